package unnamed;

/** Reports a failure that the game goes on past. */
public final class ErrorLog {
	public static void log(Exception e) {
		// Only prints; the caller goes on with whatever state it had.
		e.printStackTrace();
	}
}
