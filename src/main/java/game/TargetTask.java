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
		init();
		this.mode = mode;
		map = Spot.map;

		if(isZero(this.mode))
		{
			network = Spot.defaultNetwork;

		}else
		{
			network = Spot.network;
		}
	}

	@Override
	protected void run()
	{

		//declare local variables
		CharacterList l;
		int local_i;
		Actor local_op;

		if (isNonZero(shouldStop(Actor.player())?1:0))
		{
			finish(false);
			return;
		}
		else
		{
			Controller.checkMinuteTimer();
			//check if we can still run

			if (!equalInts(GameState.currentMap, map) || !equalInts(this.network, GameState.currentNetwork))
			{ //not in the required map and network yet, travel there
				travelTo(map, this.network, constants[EIGHT], constants[EIGHT]);
				return;
			}else
			{
				Actor.moveTo(Spot.x, Spot.y);

				if(equalInts(mode, ONE))
				{
					l = new CharacterList();

					if (isNotNull(geo))
					{
						local_i = ZERO;
						//collect the nearby characters that pass the filter, up to the limit
						while (lessThan(local_i, World.characters.size()) && !atLeast(l.size(), geo.offset))
						{
							local_op = (Actor) World.characters.elementAt(local_i);
							if (isNotNull(local_op) && isPositive(local_op.hp) && notEquals(local_op.kind, constants[TWO]) && notEquals(local_op.kind, constants[THREE]) && notEquals(local_op.kind, constants[FOUR])
									&& equalInts(local_op.status, constants[FIVE]) && atMost(Math.abs(Actor.player().x - local_op.x), constants[SIX]) && atMost(Math.abs(Actor.player().y - local_op.y), constants[SIX]))
							{
								l.addElement(local_op);
							}
							local_i++;
						}
						// send them once the wait time has passed
						if (isPositive(l.size()) && isNonNegative(compareLongs(System.currentTimeMillis() - geo.startTime, geo.durationMs)))
						{
							Service.getInstance().select(geo.display.id);
							Service.getInstance().sendTargets(new CharacterList(), l, constants[SEVEN]);
							geo.startTime = System.currentTimeMillis();
							geo.active = true;
							if (isZero(Controller.fullscreen?1:0))
							{
								Actor.player().say(World.labels[geo.display.id], ZERO);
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
			return TextUtil.decodeBytePairs(new byte[]
				{
					(byte) 0, (byte) 67, (byte) 0, (byte) 104, (byte) 30, (byte) -35, (byte) 0, (byte) 32, (byte) 0, (byte) 112,
					(byte) 0, (byte) 107});
		else if(equalInts(this.mode, ONE))
			return TextUtil.decodeBytePairs(new byte[]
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

	private static boolean equalInts(int i, int i1)
	{
		return i == i1;	}

	private static boolean atLeast(int i, int i1)
	{
		return i >= i1;	}

	private static boolean lessThan(int i, int i1)
	{
		return i < i1;	}

	private static boolean atMost(int i, int i1)
	{
		return i <= i1;	}

	private static boolean isNotNull(Object o)
	{
		return o != null;	}

	private static boolean isNonZero(int i)
	{
		return i != 0;	}

	private static boolean isNonNegative(int i)
	{
		return i >= 0;	}

	private static boolean isZero(int i)
	{
		return i == 0;	}

	private static boolean isPositive(int i)
	{
		return i > 0;	}

	private static boolean notEquals(int i, int i1)
	{
		return i != i1;
	}

	private static int compareLongs(long l, long l1)
	{
		return (l < l1) ? -1 : ((l == l1) ? 0 : 1);
	}

	public static void clears()
	{
		constants = null;
	}


}
