package net.runelite.api.widgets;

/**
 * Stand-in for the client's widget address: a group and a child in it.
 */
public class WidgetInfo
{
	private final int groupId;
	private final int childId;

	public WidgetInfo(int groupId, int childId)
	{
		this.groupId = groupId;
		this.childId = childId;
	}

	public int getId()
	{
		return groupId << 16 | childId;
	}
}
