/*
 * Checks the left row-indicator column of a barcode, ParityTrack, together with column pruning and
 * text layout in TypedRecord. cw builds the indicator cell a left column would carry for a given
 * row, and box sizes the column's bounds. track wraps both, so tests only place cells and then
 * read back the voted metadata, the pruned column or the printed grid.
 */
package app.ads.support;

import static org.junit.Assert.*;

import com.google.zxing.ResultPoint;
import org.junit.Test;

public class ParityTrackTest {
    // Left indicator codeword for row r of a barcode with 3 columns, upper row count 4, lower 2, level 1.
    static Cell cw(int r) {
        int[] phase = {1, 5, 2};
        // Rows cycle through three phases. The third argument is (r / 3) * 30 plus the phase's
        // number and the fourth is 3 times the phase; for example, row 4 gives 35 and 3.
        return new Cell(0, 0, (r / 3) * 30 + phase[r % 3], (r % 3) * 3, -1, (byte) 1);
    }

    static Bounds box(int rows) {
        return new Bounds(new ResultPoint(0, 0), new ResultPoint(0, rows - 1), new ResultPoint(9, 0), new ResultPoint(9, rows - 1));
    }

    static ParityTrack track(int rows) {
        return new ParityTrack(box(rows), true);
    }

    @Test
    public void metadataFromVotes() {
        ParityTrack t = track(8);
        Cell[] cells = (Cell[]) t.context;
        for (int r = 0; r < 6; r++) cells[r] = cw(r);
        cells[6] = new Cell(0, 0, 4, 6, -1, (byte) 1); // row 2, outvoted
        cells[7] = new Cell(0, 0, 92, 3, -1, (byte) 1); // row 10, too high
        // The six consistent cells vote for 3 columns, level 4, value 2, upper 1 and row 6. The
        // two disagreeing cells are cleared from the column.
        Cell m = t.extractCell();
        assertEquals(3, m.columns);
        assertEquals(4, m.level);
        assertEquals(2, m.value);
        assertEquals(1, m.upper);
        assertEquals(6, m.row);
        assertNull(cells[6]);
        assertNull(cells[7]);
        assertTrue(t.toString().startsWith("IsLeft: true\n  0:   0|  1\n"));

        ParityTrack few = track(3);
        ((Cell[]) few.context)[0] = cw(0);
        // A three-row column with a single indicator cell yields no metadata.
        assertNull(few.extractCell());
    }

    @Test
    public void pruneColumnAndLayout() {
        ParityTrack t = track(12);
        Cell[] c = (Cell[]) t.context;
        int[] rows = {0, 0, 1, 1, 2, 5, 3, 2, 4};
        for (int i = 0; i < rows.length; i++) c[i] = cw(rows[i]);
        Cell meta = new Cell(3, 4, 2, 1, 0, (byte) 0);
        TypedRecord rec = new TypedRecord(meta, box(12));
        rec.pruneColumn(t);
        assertNull(c[5]); // a jump of 3 right after a kept cell
        assertNull(c[7]); // row going backwards
        assertNotNull(c[6]);
        assertNotNull(c[8]);
        ((app.ads.launch.PlatformDispatcher[]) rec.secondary)[4] = t;
        String[] lines = rec.toString().split("\n");
        assertEquals(12, lines.length);
        String empty = "    |   ".repeat(4);
        assertEquals("CW   0:" + empty + "   0|  1", lines[0]);
        assertEquals("CW   5:" + empty + "    |   ", lines[5]);
    }
}
