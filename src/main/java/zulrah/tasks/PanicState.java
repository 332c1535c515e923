/*
 * Holds one static flag, written through setActive and shared by every caller.
 */
package zulrah.tasks;

/**
 * Whether a panic teleport has been made.
 */
public final class PanicState
{
	private static boolean active;

	private PanicState()
	{
	}

	public static void setActive(boolean active)
	{
		PanicState.active = active;
	}
}
