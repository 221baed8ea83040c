// Stand-in for the share SDK's shared app state.
package appstate;

import orders.Snapshot;

public final class AppHolder {
    public static final AppHolder shared = new AppHolder();
    public Snapshot snapshot;
}
