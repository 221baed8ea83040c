// Stand-in for the ads overlay plugin's event sender: its overlay state and the events it sent.
package overlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OverlayEventHandler {
    public String overlayId;
    public Object overlayData;
    public boolean active;
    public final List<Object[]> sent = new ArrayList<>();

    public void sendEvent(String name, HashMap arguments) {
        sent.add(new Object[] {name, arguments});
    }
}
