// Stand-in for AndroidX's FragmentManager: launched requests and the fragments by id.
package ui;

import java.util.ArrayDeque;
import java.util.HashMap;

public class FragmentHost {
    public final ArrayDeque<LaunchedRequest> launchedRequests = new ArrayDeque<>();
    public final Store fragmentStore = new Store();

    public static class Store extends HashMap<String, Page> {
        public Page findById(String id) {
            return get(id);
        }
    }
}
