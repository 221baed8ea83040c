/*
 * When run, writes the inactive flag into the receiver's target, which must be a HandlerHolder or
 * the cast throws. The kind argument is not stored.
 */
package app.camera.dispatch;

import alarm.HandlerHolder;
import app.push.receiver.DispatchReceiver;

public final class BatteryStateTask implements Runnable {
    private final DispatchReceiver receiver;
    private final boolean inactive;

    public BatteryStateTask(DispatchReceiver receiver, boolean inactive, int kind) {
        this.receiver = receiver;
        this.inactive = inactive;
    }

    @Override
    public void run() {
        ((HandlerHolder) receiver.target).batteryInactive = inactive;
    }
}
