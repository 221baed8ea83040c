package app.ads.support;

import geometry.Point;

/** The bounding box of a barcode: its four corners and the image rows it spans. */
public final class Bounds {
    public final Point leftStart;
    public final Point leftEnd;
    public final Point rightStart;
    public final Point rightEnd;
    public final int minId;
    public final int maxId;

    public Bounds(Point leftStart, Point leftEnd, Point rightStart, Point rightEnd) {
        this.leftStart = leftStart;
        this.leftEnd = leftEnd;
        this.rightStart = rightStart;
        this.rightEnd = rightEnd;
        minId = (int) Math.min(leftStart.y, rightStart.y);
        maxId = (int) Math.max(leftEnd.y, rightEnd.y);
    }

    public Bounds(Bounds other) {
        this(other.leftStart, other.leftEnd, other.rightStart, other.rightEnd);
    }
}
