package unnamed;

/** Position and size of one placed item of a frame. */
public final class LayoutRect {
	/**
	 * Offsets from the point a frame is drawn at, not screen positions.
	 */
	public int x;
	public int y;
	public int width;
	public int height;
}
