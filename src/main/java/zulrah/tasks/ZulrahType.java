/*
 * Each form pairs the NPC id that HostTest.as swaps in on a form change with the attack style
 * ZulrahPhase reports for it.
 */
package zulrah.tasks;

/**
 * Zulrah's forms, each its own NPC id.
 */
public enum ZulrahType
{
	GREEN(2042, AttackStyle.RANGED),
	MAGMA(2043, AttackStyle.MELEE),
	TANZ(2044, AttackStyle.MAGIC);

	private final int npcId;
	private final AttackStyle attackStyle;

	ZulrahType(int npcId, AttackStyle attackStyle)
	{
		this.npcId = npcId;
		this.attackStyle = attackStyle;
	}

	public int getNpcId()
	{
		return npcId;
	}

	public AttackStyle getAttackStyle()
	{
		return attackStyle;
	}
}
