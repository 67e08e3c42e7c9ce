package game;

/**
 * The type Target task.
 *
 * Travels to a fixed spot and, in mode 1, sends the nearby characters that match a filter.
 */
public class TargetTask extends Task
{

	/**
	 * The Mode.
	 */
	private int mode;

	/**
	 * The constant ZERO.
	 */
	private static final int ZERO = 0;

	/**
	 * The constant ONE.
	 */
	private static final int ONE = 1;

	/**
	 * The constant TWO.
	 */
	private static final int TWO = 2;

	/**
	 * The constant THREE.
	 */
	private static final int THREE = 3;

	/**
	 * The constant FOUR.
	 */
	private static final int FOUR = 4;

	/**
	 * The constant FIVE.
	 */
	private static final int FIVE = 5;

	/**
	 * The constant SIX.
	 */
	private static final int SIX = 6;

	/**
	 * The constant SEVEN.
	 */
	private static final int SEVEN = 7;

	/**
	 * The constant EIGHT.
	 */
	private static final int EIGHT = 8;

	private static int[] constants;

	static
	{
		Static.regClass(34);
		cinitclone();
	}

	/**
	 * Instantiates a new Target task.
	 *
	 * @param mode the mode
	 */
	public TargetTask(int mode)
	{
		reset();
		this.mode = mode;
		targetMap = ServerIndexForm.firstValue;

		if(isZero(this.mode))
		{
			targetZone = ServerIndexForm.secondValue;

		}else
		{
			targetZone = ServerIndexForm.thirdValue;
		}
	}

	@Override
	protected void update()
	{

		//declare local variables
		ServerList targets;
		int index;
		GameObject character;

		if (isNonZero(isDead(GameObject.getPlayer())?1:0))
		{
			revive(false);
			return;
		}
		else
		{
			MainController.scheduleMinuteTask();
			//check if we can still run

			if (!equalInts(WorldState.mapId, targetMap) || !equalInts(this.targetZone, WorldState.zoneId))
			{ //not in the required map and network yet, travel there
				travelTo(targetMap, this.targetZone, constants[EIGHT], constants[EIGHT]);
				return;
			}else
			{
				GameObject.moveTo(ServerIndexForm.fourthValue, ServerIndexForm.fifthValue);

				if(equalInts(mode, ONE))
				{
					targets = new ServerList();

					if (isNotNull(skill))
					{
						index = ZERO;
						//collect the nearby characters that pass the filter, up to the limit
						while (lessThan(index, World.characters.size()) && !atLeast(targets.size(), skill.offsetA))
						{
							character = (GameObject) World.characters.elementAt(index);
							if (isNotNull(character) && isPositive(character.hp) && notEquals(character.kind, constants[TWO]) && notEquals(character.kind, constants[THREE]) && notEquals(character.kind, constants[FOUR])
									&& equalInts(character.status, constants[FIVE]) && atMost(Math.abs(GameObject.getPlayer().x - character.x), constants[SIX]) && atMost(Math.abs(GameObject.getPlayer().y - character.y), constants[SIX]))
							{
								targets.addElement(character);
							}
							index++;
						}
						// send them once the wait time has passed
						if (isPositive(targets.size()) && isNonNegative(compareLongs(System.currentTimeMillis() - skill.startTime, skill.duration)))
						{
							PacketSender.getInstance().sendShortCode(skill.display.id);
							PacketSender.getInstance().sendUnitIds(new ServerList(), targets, constants[SEVEN]);
							skill.startTime = System.currentTimeMillis();
							skill.highlighted = true;
							if (isZero(MainController.dirty?1:0))
							{
								GameObject.getPlayer().useSkill(World.skills[skill.display.id], ZERO);
							}
						}
					}
				}
			}
		}
	}

	@Override
	public String toString()
	{
		if(this.mode == ZERO)
			return StringDecoder.pairsToString(new byte[]
				{
					(byte) 0, (byte) 67, (byte) 0, (byte) 104, (byte) 30, (byte) -35, (byte) 0, (byte) 32, (byte) 0, (byte) 112,
					(byte) 0, (byte) 107});
		else if(equalInts(this.mode, ONE))
			return StringDecoder.pairsToString(new byte[]
				{ (byte) 1, (byte) 16, (byte) 0, (byte) -31, (byte) 0, (byte) 110, (byte) 0, (byte) 104, (byte) 0, (byte) 32,
					(byte) 0, (byte) 112, (byte) 0, (byte) 107});

		return "";
	}
	
	public static void cinitclone()
	{
		fillConstants();
	}

	private static void fillConstants()
	{
		constants = new int[] {0, 1, 14, 5, 15, 3, 50, 2, -1, 12, 67, 104, 4, 30, -35, 6, 7, 32, 8, 9, 112, 10, 11, 107, 16, -31, 110, 13};
	}

	private static boolean equalInts(int left, int right)
	{
		return left == right;	}

	private static boolean atLeast(int left, int right)
	{
		return left >= right;	}

	private static boolean lessThan(int left, int right)
	{
		return left < right;	}

	private static boolean atMost(int left, int right)
	{
		return left <= right;	}

	private static boolean isNotNull(Object value)
	{
		return value != null;	}

	private static boolean isNonZero(int value)
	{
		return value != 0;	}

	private static boolean isNonNegative(int value)
	{
		return value >= 0;	}

	private static boolean isZero(int value)
	{
		return value == 0;	}

	private static boolean isPositive(int value)
	{
		return value > 0;	}

	private static boolean notEquals(int left, int right)
	{
		return left != right;
	}

	private static int compareLongs(long left, long right)
	{
		return (left < right) ? -1 : ((left == right) ? 0 : 1);
	}

	public static void clears()
	{
		constants = null;
	}


}
