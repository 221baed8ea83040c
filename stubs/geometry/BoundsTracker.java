// Stand-in for Flutter's TextInputPlugin bounds step: grows min/max x and y by a transformed point.
package geometry;

public class BoundsTracker {
    private final boolean affine;
    private final double[] m;
    private final double[] b;

    public BoundsTracker(boolean affine, double[] m, double[] bounds) {
        this.affine = affine;
        this.m = m;
        this.b = bounds;
    }

    public void include(double x, double y) {
        double w = affine ? 1 : 1 / (m[3] * x + m[7] * y + m[15]);
        double tx = (m[0] * x + m[4] * y + m[12]) * w;
        double ty = (m[1] * x + m[5] * y + m[13]) * w;
        b[0] = Math.min(b[0], tx);
        b[1] = Math.max(b[1], tx);
        b[2] = Math.min(b[2], ty);
        b[3] = Math.max(b[3], ty);
    }
}
