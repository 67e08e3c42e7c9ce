package game;

/**
 * The type Inventory task.
 *
 * Walks near a character, opens a tab and uses every inventory item of the player.
 */
public class InventoryTask extends Task
{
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

	private static int[] constants;

	static
	{

		Static.regClass(0);
		cinitclone();
	}

	/**
	 * Instantiates a new Inventory task.
	 */
	public InventoryTask()
	{
		reset();
	}

	@Override
	protected void update()
	{
		if (isNonZero(isDead(GameObject.getPlayer())?1:0))
		{
			revive(false);
			return;
		}else
		{

			// move near the character
			if (isNotNull(World.getNpc(constants[ONE])))
			{
				if (!atMost(Math.abs(World.getNpc(constants[ONE]).x - GameObject.getPlayer().x), constants[TWO]) || greaterThan(Math.abs(World.getNpc(constants[ONE]).y - GameObject.getPlayer().y), constants[TWO]))
				{
					GameObject.moveTo(World.getNpc(constants[ONE]).x, World.getNpc(constants[ONE]).y);
					NetUtil.sleep(1000L);
				}
			}

			// open the tab
			World.getInstance().handleCommand(constants[THREE], null);
			NetUtil.sleep(1000L);

			//for each slot
			if (isPositive(MainController.countFreeSlots()))
			{
				int index = ZERO;

				while (!atLeast(index, GameObject.getPlayer().inventory.length))
				{
					Item item = GameObject.getPlayer().inventory[index];
					if (isNotNull(item))
					{
						PacketSender.getInstance().sendByteEvent(item.rank);
						NetUtil.sleep(100L);
					}
					index++;
				}

			}

			NetUtil.sleep(2000L);
			MainController.client = null;
		}
	}

	@Override
	public String toString()
	{
		return StringDecoder.pairsToString(new byte[]
			{(byte) 0, (byte) 76, (byte) 30, (byte) -91, (byte) 0, (byte) 121, (byte) 0, (byte) 32, (byte) 1, (byte) 17, (byte) 30, (byte) -45});
	}
	
	public static void cinitclone()
	{
		fillConstants();
	}

	private static void fillConstants()
	{
		constants = new int[] {0, 5, 22, 4, 12, 1, 76, 2, 30, 3, -91, 121, 6, 7, 32, 8, 9, 17, 10, 11, -45};
	}

	private static boolean atLeast(int left, int right)
	{
		return left >= right;	}

	private static boolean atMost(int left, int right)
	{
		return left <= right;	}

	private static boolean greaterThan(int left, int right)
	{
		return left > right;	}

	private static boolean isNotNull(Object value)
	{
		return value != null;	}

	private static boolean isNonZero(int i)
	{
		return i != 0;	}

	private static boolean isPositive(int i)
	{
		return i > 0;	}

	public static void clears()
	{
		constants = null;
	}
}
