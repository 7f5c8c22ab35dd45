/*
 * Mutable integer coordinate pair with public fields; toString gives "pt", then x and y.
 */
package unnamed;

public final class Point {
    public int x;
    public int y;

    public Point() {
    }

    public Point(final int x, final int y) {
        super();
        this.x = x;
        this.y = y;
    }

    public final String toString() {
        return "pt " + x + " " + y;
    }
}
