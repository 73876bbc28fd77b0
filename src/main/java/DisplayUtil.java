/**
 * Static helpers for laying out tile grids and for formatting a number shown in place of a base
 * value.
 */
public final class DisplayUtil  {
    public static void iterateGrid(int offsetX, int offsetY, int amountX, int width, int gapX, int amountY, int height, int gapY, TileVisitor target) {
        for (int y=0; y<amountY; y++) {
            for (int x=0; x<amountX; x++) {
                // Tiles are numbered row by row: with amountX 3, width 16 and gapX 2, tile x=2,
                // y=1 sits at offsetX+36 and gets index 5.
                target.visit(x,y, offsetX + (width + gapX)*x, offsetY + (height + gapY)*y, y*amountX+x);
            }
        }
    }

    /**
     * A null baseValue returns just the number; otherwise formatting codes show value struck
     * through, followed by baseValue.
     */
    public static String formatStruckValue(int value, Integer baseValue) {
        return baseValue == null ? value+"" : String.format("§c§m%d§r §a%d§r", value, baseValue);
    }
    

    private DisplayUtil() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

}
