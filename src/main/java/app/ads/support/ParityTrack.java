/*
 * Derives one reference Cell from the Cell array held in the inherited context field, then prunes
 * that same array against it in place. Each non-null cell is refreshed and its value reduced
 * modulo 30. Its row picks one of three row classes, shifted by two when isLeft is false, and each
 * class feeds different tallies. extractCell builds the result from the first entry of each
 * tally's top() and then calls filterAgainst, because filtering needs that result as its target.
 */
package app.ads.support;

import app.ads.launch.PlatformDispatcher;

public final class ParityTrack extends PlatformDispatcher {
    public final boolean isLeft;

    public ParityTrack(Bounds bounds, boolean isLeft) {
        super(bounds);
        this.isLeft = isLeft;
    }

    public final Cell extractCell() {
        boolean valid = true;
        Tally columnTally = new Tally();
        Tally levelTally = new Tally();
        Tally lowerTally = new Tally();
        Tally upperTally = new Tally();
        Cell[] cells = (Cell[]) context;
        for (Cell cell : cells) {
            if (cell != null) {
                cell.refresh();
                int residue = cell.value % 30;
                // With isLeft false, row 1 lands in class (1 + 2) % 3 = 0, so the right side uses
                // the same classes offset by two rows.
                int phaseShift = !isLeft ? 2 : 0;
                // Example: value 47 gives residue 17. Class 0 adds 52 to levelTally, class 1 adds
                // 5 to upperTally and 2 to lowerTally, and class 2 adds 18 to columnTally.
                switch ((cell.row + phaseShift) % 3) {
                    case 0:
                        levelTally.add((residue * 3) + 1);
                        break;
                    case 1:
                        upperTally.add(residue / 3);
                        lowerTally.add(residue % 3);
                        break;
                    case 2:
                        columnTally.add(residue + 1);
                        break;
                }
            }
        }
        // Returns null when any tally is empty, when the column count is below 1, or when level
        // plus lower falls outside 3 to 90.
        if (columnTally.top().length == 0 || levelTally.top().length == 0 || lowerTally.top().length == 0 || upperTally.top().length == 0 || columnTally.top()[0] < 1 || levelTally.top()[0] + lowerTally.top()[0] < 3 || levelTally.top()[0] + lowerTally.top()[0] > 90) {
            valid = false;
        }
        if (!valid) {
            return null;
        }
        Cell result = new Cell(columnTally.top()[0], levelTally.top()[0], lowerTally.top()[0], upperTally.top()[0], 0, (byte) 0);
        // The array is the one context holds, so later readers of context see the pruned cells.
        filterAgainst(cells, result);
        return result;
    }

    /**
     * Nulls each cell whose row exceeds target.row, or whose residue, read through the same row
     * classes as extractCell, disagrees with target.level, with target.upper and target.value, or
     * with target.columns.
     */
    public final void filterAgainst(Cell[] cells, Cell target) {
        for (int i = 0; i < cells.length; i++) {
            if (cells[i] != null) {
                int residue = cells[i].value % 30;
                if (cells[i].row > target.row) {
                    cells[i] = null;
                } else {
                    switch ((cells[i].row + (!isLeft ? 2 : 0)) % 3) {
                        case 0:
                            if ((residue * 3) + 1 != target.level) {
                                cells[i] = null;
                                break;
                            } else {
                                break;
                            }
                        case 1:
                            if (residue / 3 != target.upper || residue % 3 != target.value) {
                                cells[i] = null;
                                break;
                            }
                            break;
                        case 2:
                            if (residue + 1 != target.columns) {
                                cells[i] = null;
                                break;
                            } else {
                                break;
                            }
                    }
                }
            }
        }
    }

    @Override
    public final String toString() {
        return "IsLeft: " + this.isLeft + "\n" + super.toString();
    }
}
