// Stand-in for CameraX's Camera2CameraImpl: keeps its state, attached session setups and log.
package camera2;

import android.util.Log;
import cameracore.StateError;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CameraImplementation {
    public int state;
    public StateError error;
    public final AttachState attachState = new AttachState();
    public final Info cameraInfo;

    public CameraImplementation(String cameraId, int state) {
        cameraInfo = new Info(cameraId);
        this.state = state;
    }

    public void debugLog(String message, Throwable t) {
        Log.d("Camera2CameraImpl", "{" + cameraInfo.cameraId + "} " + message, t);
    }

    /**
     * Only stores both values; Camera2CameraImpl also publishes the new state to its observers.
     */
    public void setState(int state, StateError error, boolean notify) {
        this.state = state;
        this.error = error;
    }

    public static class AttachState {
        public final List<Object> setups = new ArrayList<>();

        public Collection getAttachedSetups() {
            return setups;
        }
    }

    public static class Info {
        public final String cameraId;

        Info(String cameraId) {
            this.cameraId = cameraId;
        }
    }
}
