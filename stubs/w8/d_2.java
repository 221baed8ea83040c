// Stand-in for kotlinx Flow: m collects into a collector.
package w8;

import kotlin.coroutines.Continuation;

public interface d_2 {
    Object m(e_2 collector, Continuation continuation);
}
