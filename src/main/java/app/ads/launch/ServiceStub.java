/*
 * Wraps a binder, turning null into null, and checks whether a binder is alive.
 */
package app.ads.launch;

import android.os.IBinder;
import android.os.RemoteException;

public final class ServiceStub {
    public final IBinder remote;

    private ServiceStub(IBinder remote) {
        this.remote = remote;
    }

    public static ServiceStub asInterface(IBinder binder) {
        return binder == null ? null : new ServiceStub(binder);
    }

    public static void verifyBinder(IBinder binder) throws RemoteException {
        // pingBinder returns false once the remote process has died, and that case becomes a
        // RemoteException.
        if (!binder.pingBinder()) {
            throw new RemoteException("binder is dead");
        }
    }
}
