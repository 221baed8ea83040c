package app.ads.support;

/**
 * A codeword (layout 1: start x, end x, value, bucket, row number) or the barcode metadata it
 * votes for (layout 0: column count, upper row count, lower row count, error correction level;
 * row is then the row count).
 */
public final class Cell {
    public final int columns;
    public final int level;
    public final int value;
    public final int upper;
    public int row;

    public Cell(int columns, int level, int value, int upper, int row, byte layout) {
        this.columns = columns;
        this.level = level;
        this.value = value;
        this.upper = upper;
        this.row = layout == 0 ? level + value : row;
    }

    /** A row indicator codeword's row number: three rows per value step of 30, one per bucket step of 3. */
    public void refresh() {
        row = (value / 30) * 3 + upper / 3;
    }
}
