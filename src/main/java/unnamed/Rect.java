/*
 * Holds a rectangle as four public int edges, set by the constructor or left 0.
 */
package unnamed;

/**为JavaME提供矩形类支持*/
public class Rect {
	public int left, top, right, bottom;

	public Rect() {}
	
	public Rect(int l, int t, int r, int b) {
		left = l;
		top = t;
		right = r;
		bottom = b;
	}
}
