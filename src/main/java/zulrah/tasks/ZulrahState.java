/*
 * The plug-in reads and sets this through getState and setState, as DeathwalkTest does.
 */
package zulrah.tasks;

/**
 * What the plug-in is doing outside the fight. The deathwalk runs BANKING, TRANSPORTING_ZULRAH,
 * COLLECTING_ZULRAH and back to DONE.
 */
public enum ZulrahState
{
	DONE,
	BANKING,
	TRANSPORTING_ZULRAH,
	COLLECTING_ZULRAH
}
