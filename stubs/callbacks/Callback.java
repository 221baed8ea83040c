// Stand-in for a search callback taking the found cards.
package callbacks;

import java.util.List;

public interface Callback {
    void accept(List<Object> cards);
}
