// Stand-in for a posted task: kind 6 hands the event to the holder's event source.
package V6;

import app.core.DispatchHolder;

public class h_2 implements Runnable {
    private final DispatchHolder holder;
    private final v5.b_2 event;

    public h_2(DispatchHolder holder, int kind, v5.b_2 event) {
        this.holder = holder;
        this.event = event;
    }

    @Override
    public void run() {
        ((v5.i) holder.target).delivered.add(event);
    }
}
