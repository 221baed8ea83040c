/*
 * Checks ChannelHandler in its camera modes. It routes a closed-surface failure to the setup that
 * owns the surface and records or ignores camera errors by exception type and state. It also wraps
 * a capture session and describes a future chain only once.
 */
package app.ads.launch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.os.Handler;
import android.os.Looper;
import camera2.CameraImplementation;
import camera2compat.SessionApi28;
import cameraimpl.CameraSurface;
import cameraimpl.ClosedSurfaceException;
import cameraimpl.SessionSetup;
import futures.FutureChain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import resolver.FutureCompleter;

@RunWith(RobolectricTestRunner.class)
public class ChannelHandlerCameraTest {
    @Test
    public void cameraFailures() {
        // Camera 0 starts in state 4. Two setups are attached, and only owner holds the surface
        // that will fail.
        CameraImplementation cam = new CameraImplementation("0", 4);
        CameraSurface surface = new CameraSurface();
        SessionSetup other = new SessionSetup(Collections.singletonList(new CameraSurface()));
        SessionSetup owner = new SessionSetup(Collections.singletonList(surface));
        List<Object> errors = new ArrayList<>();
        other.errorListeners.add((s, e) -> errors.add(s));
        owner.errorListeners.add((s, e) -> errors.add(s));
        owner.errorListeners.add((s, e) -> errors.add("second"));
        cam.attachState.setups.add(other);
        cam.attachState.setups.add(owner);
        ChannelHandler h = new ChannelHandler(cam, 9);

        // One failure names owner's surface; the next names a surface that no setup holds.
        h.onCameraFailure(new ClosedSurfaceException("closed", surface));
        h.onCameraFailure(new ClosedSurfaceException("closed", new CameraSurface()));
        assertTrue(errors.isEmpty()); // posted to the main looper
        shadowOf(Looper.getMainLooper()).idle();
        // Only owner's first listener runs, and only once. The other setup and the second listener
        // stay silent, and the unknown surface reports nothing.
        assertEquals(Collections.singletonList(owner), errors);
        // A cancellation is not recorded as a camera error.
        h.onCameraFailure(new CancellationException());
        assertNull(cam.error);

        // An access error in state 4 leaves the state at 4, stores an error whose cause is the
        // exception and logs the configure failure.
        h.onCameraFailure(new CameraAccessException(CameraAccessException.CAMERA_ERROR, "busy"));
        assertEquals(4, cam.state);
        assertTrue(cam.error.cause instanceof CameraAccessException);
        assertTrue(ShadowLog.getLogsForTag("Camera2CameraImpl").stream().anyMatch(l -> l.msg.contains("Unable to configure camera due to")));

        // In state 2 a timeout is logged with the camera id, and error stays null.
        cam.state = 2;
        cam.error = null;
        h.onCameraFailure(new TimeoutException());
        assertNull(cam.error);
        assertTrue(ShadowLog.getLogsForTag("Camera2CameraImpl").stream().anyMatch(l -> l.msg.equals("Unable to configure camera 0, timeout!")));

        // The session constructor wraps a null session and a main-looper handler in SessionApi28.
        ChannelHandler session = new ChannelHandler((CameraCaptureSession) null, new Handler(Looper.getMainLooper()));
        assertTrue(session.target instanceof SessionApi28);
    }

    @Test
    public void describeChainOnce() {
        FutureChain chain = new FutureChain();
        ChannelHandler h = new ChannelHandler(chain, 5);
        FutureCompleter completer = new FutureCompleter();
        // The description is the chain's text inside "FutureChain[...]", and the completer is
        // handed to the chain. A second completer throws, because the result may be set only once.
        assertEquals("FutureChain[" + chain + "]", h.describeChain(completer));
        assertSame(completer, chain.completer);
        try {
            h.describeChain(new FutureCompleter());
            fail();
        } catch (IllegalStateException e) {
            assertEquals("The result can only set once!", e.getMessage());
        }
    }
}
