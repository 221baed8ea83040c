// Stand-in for Play services' conditional user property.
package measurement;

public class ConditionalEvent {
    public final String appId, origin, triggerEventName;
    public final EventValue value;
    public final long creationTimestamp, triggerTimeout, timeToLive;
    public final boolean active;
    public final EventParams timedOutEvent, triggeredEvent, expiredEvent;

    public ConditionalEvent(String appId, String origin, EventValue value, long creationTimestamp, boolean active,
                            String triggerEventName, EventParams timedOutEvent, long triggerTimeout,
                            EventParams triggeredEvent, long timeToLive, EventParams expiredEvent) {
        this.appId = appId;
        this.origin = origin;
        this.value = value;
        this.creationTimestamp = creationTimestamp;
        this.active = active;
        this.triggerEventName = triggerEventName;
        this.timedOutEvent = timedOutEvent;
        this.triggerTimeout = triggerTimeout;
        this.triggeredEvent = triggeredEvent;
        this.timeToLive = timeToLive;
        this.expiredEvent = expiredEvent;
    }
}
