package game;

/**
 * A single-pass task that walks to an NPC, opens a menu tab and sends every non-null storage item
 * by id.
 */
public class StorageItemTask extends Task {

	private static int[] constants;

	static {
		Static.regClass(0);
		cinitclone();
	}

	public StorageItemTask() {
		this.init();
	}

	@Override
	protected void process() {
		// When the stop check passes, the task finishes before any movement or request.
		if ((isNonZero(this.shouldStop(Creature.getPlayer()) ? 1 : 0))) {
			finish(constants[0] != 0);
		} else {
			// walk to the NPC first when it is out of reach
			if (isNotNull(World.findNpc(constants[1]))) {
				// Either axis beyond the limit triggers the walk. Each findNpc call must still
				// return non-null for the coordinates read.
				if (!isAtMost(Math.abs(World.findNpc(constants[1]).x - Creature.getPlayer().x), constants[2]) || isGreaterThan(Math.abs(World.findNpc(constants[1]).y - Creature.getPlayer().y), constants[2])) {
					Creature.moveTo(World.findNpc(constants[1]).x, World.findNpc(constants[1]).y);
					// A fixed one-second pause follows the move, with no arrival check.
					Timing.sleep(1000L);
				}
			}
			// The tab opens even when no NPC was found.
			World.getMenu().openTab(constants[3]);
			Timing.sleep(1000L);
			// storageCount only decides whether the loop runs. Null slots inside the array are
			// skipped individually.
			if (isPositive(Bot.storageCount())) {
				for (int i = constants[0];!isAtLeast(i, Creature.getPlayer().storageItems.length);++i) {
					final Item waypoint = Creature.getPlayer().storageItems[i];
					if (isNotNull(waypoint)) {
						RequestSender.getInstance().sendStorageItem(waypoint.id);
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
		array[constants[0]] = (byte) constants[0];
		array[constants[5]] = (byte) constants[6];
		array[constants[7]] = (byte) constants[8];
		array[constants[9]] = (byte) constants[10];
		array[constants[3]] = (byte) constants[0];
		array[constants[1]] = (byte) constants[11];
		array[constants[12]] = (byte) constants[0];
		array[constants[13]] = (byte) constants[14];
		array[constants[15]] = (byte) constants[5];
		array[constants[16]] = (byte) constants[17];
		array[constants[18]] = (byte) constants[8];
		array[constants[19]] = (byte) constants[20];
		return TextCodec.bytesToString(array);
	}

	/**
	 * This must run again after clears before the class is used.
	 */
	public static void cinitclone() {
		fillConstants();
	}

	private static void fillConstants() {
		(StorageItemTask.constants = new int[21])[0] = ((0x77 ^ 0x72) << (" ".length() << " ".length()) & ~((0xB2 ^ 0xB7) << (" ".length() << " ".length())));
		StorageItemTask.constants[1] = (0xAE ^ 0xAB);
		StorageItemTask.constants[2] = (0x51 ^ 0x5A) << " ".length();
		StorageItemTask.constants[3] = (" ".length() << (" ".length() << " ".length()));
		StorageItemTask.constants[4] = "   ".length() << (" ".length() << " ".length());
		StorageItemTask.constants[5] = " ".length();
		StorageItemTask.constants[6] = ((0x90 ^ 0xAF) << " ".length() ^ (0x0 ^ 0x6D)) << (" ".length() << " ".length());
		StorageItemTask.constants[7] = " ".length() << " ".length();
		StorageItemTask.constants[8] = (" ".length() << ("   ".length() << " ".length()) ^ (0x13 ^ 0x5C)) << " ".length();
		StorageItemTask.constants[9] = "   ".length();
		StorageItemTask.constants[10] = -(91 + 88 - 40 + 84 ^ (0x94 ^ 0xB5) << (" ".length() << " ".length()));
		StorageItemTask.constants[11] = (0xCD ^ 0xBC) ^ " ".length() << "   ".length();
		StorageItemTask.constants[12] = "   ".length() << " ".length();
		StorageItemTask.constants[13] = (0xFE ^ 0x9D) << " ".length() ^ 190 + 87 - 136 + 52;
		StorageItemTask.constants[14] = " ".length() << (0x15 ^ 0x10);
		StorageItemTask.constants[15] = " ".length() << "   ".length();
		StorageItemTask.constants[16] = 0xD ^ 0x4;
		StorageItemTask.constants[17] = (0xA ^ 0x1B);
		StorageItemTask.constants[18] = (0x76 ^ 0x73) << " ".length();
		StorageItemTask.constants[19] = (6 + 131 - 19 + 35 ^ (0xC8 ^ 0x81) << " ".length());
		StorageItemTask.constants[20] = -((0x20 ^ 0x2D) << "   ".length() ^ (0x7 ^ 0x42));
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
		StorageItemTask.constants = null;
	}
}
