// Stand-in for a library service connection: hands the bound binder to its owner.
package binding;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.ads.launch.TaskRunnable;

public class BindingConnection implements ServiceConnection {
    public Object owner;

    public BindingConnection(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        new TaskRunnable(this, 0, binder).run();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
