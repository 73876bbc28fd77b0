/**
 * Called by DisplayUtil.iterateGrid for each tile: grid column and row, left and top pixel edge, and
 * the row-major index.
 */
public interface TileVisitor {
    /**
     * The index is row-major: row times the column count, plus the column.
     */
    void visit(int column, int row, int left, int top, int index);
}
