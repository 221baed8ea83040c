// Stand-in for Play services' measurement flags: a value read at each use, overridable.
package measurement;

public final class MeasurementConfig {
    public static final Flag SCHEDULE_DELAY_MS = new Flag(5000L);

    public static final class Flag {
        public volatile Object value;

        Flag(Object value) {
            this.value = value;
        }

        public Object get(Object override) {
            return override != null ? override : value;
        }
    }
}
