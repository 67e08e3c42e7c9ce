package game;

/**
 * A single-pass task that walks to an NPC, opens a menu tab and sends every non-null inventory
 * item by id.
 */
public class InventoryItemTask extends Task {
	
	private static int[] constants;

	static {
		Static.regClass(74);
		cinitclone();
	}
	
	public InventoryItemTask() {
		this.init();
	}
	
	@Override
	protected void process() {
		// When the stop check passes, the task finishes without moving or sending anything.
		if (isNonZero(this.shouldStop(Creature.getPlayer()) ? 1 : 0)) {
			this.finish(constants[0] != 0);
		}
		else {
			// walk to the NPC first when it is out of reach
			if (isNotNull(World.findNpc(constants[1]))) {
				// The NPC counts as out of reach if either axis distance exceeds the limit.
				// findNpc is called again for each coordinate, so every call must still return
				// non-null.
				if (!isAtMost(Math.abs(World.findNpc(constants[1]).x - Creature.getPlayer().x), constants[2]) || isGreaterThan(Math.abs(World.findNpc(constants[1]).y - Creature.getPlayer().y), constants[2])) {
					Creature.moveTo(World.findNpc(constants[1]).x, World.findNpc(constants[1]).y);
					// A fixed one-second pause follows the move. Nothing checks that the player
					// arrived.
					Timing.sleep(1000L);
				}
			}
			// The tab is opened even when the NPC was not found.
			World.getMenu().openTab(constants[3]);
			Timing.sleep(1000L);
			// inventoryCount only gates the loop. The loop itself walks the whole array and skips
			// null slots.
			if (isPositive(Bot.inventoryCount())) {
				for (int i = constants[0]; !isAtLeast(i, Creature.getPlayer().inventoryItems.length); ++i) {
					final Item waypoint = Creature.getPlayer().inventoryItems[i];
					if (isNotNull(waypoint)) {
						RequestSender.getInstance().sendInventoryItem(waypoint.id);
						// The 100 ms pause spaces out the per-item requests.
						Timing.sleep(100L);
					}
				}
			}
			Timing.sleep(2000L);
			// Clearing currentTask ends the task after one pass, without calling finish.
			Bot.currentTask = null;
		}
	}
	
	@Override
	public String toString() {
		final byte[] array = new byte[constants[4]];
		array[constants[0]] = (byte)constants[0];
		array[constants[5]] = (byte)constants[6];
		array[constants[7]] = (byte)constants[8];
		array[constants[9]] = (byte)constants[10];
		array[constants[3]] = (byte)constants[0];
		array[constants[1]] = (byte)constants[11];
		array[constants[12]] = (byte)constants[0];
		array[constants[13]] = (byte)constants[14];
		array[constants[15]] = (byte)constants[5];
		array[constants[16]] = (byte)constants[17];
		array[constants[18]] = (byte)constants[8];
		array[constants[19]] = (byte)constants[20];
		return TextCodec.bytesToString(array);
	}

	/**
	 * This must run before process or toString can be used again after clears.
	 */
	public static void cinitclone() {
		fillConstants();
	}

	private static void fillConstants() {
		(InventoryItemTask.constants = new int[21])[0] = (((0x16 ^ 0x13) << (" ".length() << (" ".length() << " ".length())) ^ 0xB6 ^ 0xFF) << " ".length() & (((0xC5 ^ 0x82) << " ".length() ^ 46 + 142 - 162 + 125) << " ".length() ^ -" ".length()));
		InventoryItemTask.constants[1] = (11 + 0 - -140 + 38 ^ (0x3 ^ 0x14) << "   ".length());
		InventoryItemTask.constants[2] = ((0x1B ^ 0xC) << "   ".length() ^ 43 + 156 - 129 + 109) << " ".length();
		InventoryItemTask.constants[3] = " ".length() << (" ".length() << " ".length());
		InventoryItemTask.constants[4] = "   ".length() << (" ".length() << " ".length());
		InventoryItemTask.constants[5] = " ".length();
		InventoryItemTask.constants[6] = (0x66 ^ 0x25);
		InventoryItemTask.constants[7] = " ".length() << " ".length();
		InventoryItemTask.constants[8] = ((0x11 ^ 0x6) << "   ".length() ^ 155 + 105 - 257 + 180) << " ".length();
		InventoryItemTask.constants[9] = "   ".length();
		InventoryItemTask.constants[10] = -(0x14 ^ 0x4F);
		InventoryItemTask.constants[11] = (18 + 22 - 10 + 145 ^ (0xF8 ^ 0xA1) << " ".length()) << (" ".length() << " ".length());
		InventoryItemTask.constants[12] = "   ".length() << " ".length();
		InventoryItemTask.constants[13] = (0xB8 ^ 0xBF);
		InventoryItemTask.constants[14] = " ".length() << (0xE8 ^ 0x8D ^ "   ".length() << (0x73 ^ 0x76));
		InventoryItemTask.constants[15] = " ".length() << "   ".length();
		InventoryItemTask.constants[16] = (0x94 ^ 0x83) << (" ".length() << " ".length()) ^ (0x93 ^ 0xC6);
		InventoryItemTask.constants[17] = 0x2E ^ 0x79 ^ (0x93 ^ 0xB0) << " ".length();
		InventoryItemTask.constants[18] = (74 + 58 - -6 + 57 ^ (0xA5 ^ 0xC6) << " ".length()) << " ".length();
		InventoryItemTask.constants[19] = (0x79 ^ 0x2 ^ (0x4E ^ 0x49) << (" ".length() << (" ".length() << " ".length())));
		InventoryItemTask.constants[20] = -((0x17 ^ 0x2) << " ".length() ^ (0x11 ^ 0x16));
	}

	private static boolean isAtLeast(final int n, final int n2) {
		return n >= n2;
	}
	
	private static boolean isAtMost(final int n, final int n2) {
		return n <= n2;
	}
	
	private static boolean isGreaterThan(final int n, final int n2) {
		return n > n2;
	}
	
	private static boolean isNotNull(final Object o) {
		return o != null;
	}
	
	private static boolean isNonZero(final int n) {
		return n != 0;
	}
	
	private static boolean isPositive(final int n) {
		return n > 0;
	}

	public static void clears() {
		InventoryItemTask.constants = null;
	}
}
