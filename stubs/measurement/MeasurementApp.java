// Stand-in for Play services' measurement app: its components, enabled state and conditional event queue.
package measurement;

import java.util.ArrayList;

public class MeasurementApp {
    public MeasurementLog logger;
    public EventManager eventManager;
    public PropertyStore propertyStore;
    public MeasurementHelper helper;
    public final AppSettings settings = new AppSettings();
    public final EventQueue queue = new EventQueue();
    public volatile boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public AppSettings getSettings() {
        return settings;
    }

    public EventQueue getEventQueue() {
        return queue;
    }

    public static void requireLogger(Object component) {
        requireInit(component);
    }

    public static void requireMeasurement(Object component) {
        requireInit(component);
    }

    public static void requireInit(Object component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }

    public static class EventQueue extends ArrayList<ConditionalEvent> {
        public synchronized void enqueue(ConditionalEvent event) {
            add(event);
        }
    }
}
