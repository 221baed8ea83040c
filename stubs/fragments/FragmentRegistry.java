// Stand-in for AndroidX FragmentManager: its host, parent fragment and lifecycle callbacks dispatcher.
package fragments;

import app.ads.launch.MultiModeHolder;
import hosting.HostContext;

public class FragmentRegistry {
    public static class Host {
        public HostContext context;
    }

    public Host host;
    public FragmentNode parent;
    public final MultiModeHolder lifecycleDispatcher = new MultiModeHolder(this);
}
