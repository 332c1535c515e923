/*
 * The config's transport choice, whose default is ZUL_ANDRA_TELEPORT.
 */
package zulrah.tasks;

/**
 * How to get back to Zul-Andra: ZulAndraTeleportTask reads the teleport scroll, ZulAndraTraverseTask
 * walks.
 */
public enum TransportType
{
	ZUL_ANDRA_TELEPORT,
	WALK
}
