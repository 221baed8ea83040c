/*
 * Connection state; binder and state are volatile, so other threads see updates without the lock.
 */
package app.ads.launch;

import android.content.Context;

public class ServiceOwner {
    public final Object lock = new Object();
    public Context context;
    public Object connection;
    public volatile Object binder;
    public volatile int state;
}
