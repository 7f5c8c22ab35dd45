/*
 * Keeps static counts of five props, indexed 0 to 4 in step with propNames and propDescriptions,
 * and the prop currently chosen. reset must run first; it gives each prop 10 uses and clears the
 * selection to -1.
 */
package unnamed;

public final class PropStore {
	private static int defaultCount = 0;
	public static String[] propNames = new String[] { "炸弹", "火箭", "飞机", "顺子", "双顺" };

	public static String[][] propDescriptions = new String[][] {
			new String[] { "本局使用炸弹牌", "炸弹牌" },
			new String[] { "本局使用双王牌", "双王牌" },
			new String[] { "本局使用飞机牌", "飞机牌" },
			new String[] { "本局使用顺子牌+一对2", "顺子牌+一对2" },
			new String[] { "本局使用双顺牌+一对A", "双顺牌+一对A" } };

	public static void reset() {
		defaultCount = 10;
		selectedProp = -1;
		for (int i = 0; i < 5; i++) {
			propCounts[i] = defaultCount;
		}
	}

	public static int selectedProp;

	public static void setSelectedProp(int code) {
		selectedProp = code;
	}

	public static void addCount(int code, int val) {
		propCounts[code] += val;
	}

	public static void setCount(int code, int val) {
		propCounts[code] = val;
	}

	/**
	 * A negative code, such as the -1 from reset, returns false without touching the array; a code
	 * above 4 throws.
	 */
	public static boolean consumeProp(int code) {
		if (code >= 0 && propCounts[code] > 0) {
			propCounts[code] -= 1;
			return true;
		} else {
			return false;
		}
	}

	public static int getCount(int code) {
		return propCounts[code];
	}

	public static int[] propCounts = new int[5];
}
