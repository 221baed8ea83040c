// Stand-in for a listener given a list of items.
package V5;

import java.util.List;

public interface i {
    void k(List list);
}
