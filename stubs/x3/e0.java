// Stand-in for the measurement preferences: session flags and times, stored referrer, session timeout.
package x3;

public class e0 {
    public final Bool l = new Bool();
    public final Num p = new Num();
    public final Num q = new Num();
    public final Text v = new Text();
    public long timeout = 1800000L;

    public boolean B(long now) {
        return now - p.value > timeout;
    }

    public static class Bool {
        public boolean value;

        public void b(boolean v) {
            value = v;
        }

        public boolean a() {
            return value;
        }
    }

    public static class Num {
        public long value;

        public void b(long v) {
            value = v;
        }
    }

    public static class Text {
        public String value;

        public String j() {
            return value;
        }
    }
}
