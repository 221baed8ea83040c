// Stand-in for a coroutine scope whose job bounds a collection.
package scope;

import kotlinx.coroutines.CoroutineScope;

public interface Scope extends CoroutineScope {
}
