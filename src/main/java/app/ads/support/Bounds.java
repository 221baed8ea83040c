/*
 * Keeps the four corners and derives the row span from their y values. The copy constructor
 * recomputes that span from the same corners.
 */
package app.ads.support;

import com.google.zxing.ResultPoint;

/** The bounding box of a barcode: its four corners and the image rows it spans. */
public final class Bounds {
    public final ResultPoint leftStart;
    public final ResultPoint leftEnd;
    public final ResultPoint rightStart;
    public final ResultPoint rightEnd;
    public final int minId;
    public final int maxId;

    public Bounds(ResultPoint leftStart, ResultPoint leftEnd, ResultPoint rightStart, ResultPoint rightEnd) {
        this.leftStart = leftStart;
        this.leftEnd = leftEnd;
        this.rightStart = rightStart;
        this.rightEnd = rightEnd;
        // Takes the higher of the two start corners, truncated: start y values of 10.7 and 12.2
        // give minId 10.
        minId = (int) Math.min(leftStart.getY(), rightStart.getY());
        // Takes the lower of the two end corners: end y values of 40.9 and 38.0 give maxId 40.
        maxId = (int) Math.max(leftEnd.getY(), rightEnd.getY());
    }

    public Bounds(Bounds other) {
        this(other.leftStart, other.leftEnd, other.rightStart, other.rightEnd);
    }
}
