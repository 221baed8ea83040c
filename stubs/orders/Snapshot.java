// Stand-in for the share SDK's state snapshot.
package orders;

public class Snapshot {
    public static FloatListener snapshot;
}
