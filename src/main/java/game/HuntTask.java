package game;

/**
 * Keeps the player at one hunting spot and, in one mode, attacks nearby creatures with the active
 * skill slot.
 */
public class HuntTask extends Task {

	/**
	 * Picks the target map and decides whether the attack step runs. toString returns text for two
	 * mode values and an empty string for any other.
	 */
	private int mode;
	
	/**
	 * The static initializer fills this. After clears() it is null, so process and toString throw
	 * NullPointerException until cinitclone runs again.
	 */
	private static int[] constants;

	static {
		Static.regClass(34);
		HuntTask.cinitclone();
	}
	
	/**
	 * Every mode uses the same area. Only mode zero picks thresholdC as the map; any other value
	 * picks thresholdB.
	 */
	public HuntTask(final int mode) {
		this.init();
		this.mode = mode;
		this.targetArea = HuntSettings.thresholdA;
		if (isZero(this.mode)) {
			this.targetMap = HuntSettings.thresholdC;
		}
		else {
			this.targetMap = HuntSettings.thresholdB;
		}
	}
	
	@Override
	protected void process() {
		// The stop check runs before refresh or movement, so a stopped task sends no further
		// requests.
		if (isNonZero(this.shouldStop(Creature.getPlayer()) ? 1 : 0)) {
			this.finish(constants[0] != 0);
		}
		else {
			Bot.refresh();
			// Both area and map must match. Otherwise this pass only travels.
			if (isEqual(MapInfo.currentArea, this.targetArea) && isEqual(this.targetMap, MapInfo.currentMap)) {
				// The player is moved to the spot on every pass, even when no attack follows.
				Creature.moveTo(HuntSettings.thresholdD, HuntSettings.thresholdE);
				if (isEqual(this.mode, constants[1])) {
					final TargetList list = new TargetList();
					if (isNotNull(Task.activeSkill)) {
						final SkillSlot state = Task.activeSkill;
						// collect nearby attackable creatures, up to the slot's target limit
						for (int i = constants[0]; isLessThan(i, World.creatures.size()) && !isAtLeast(list.size(), state.rowIndex); i++) {
							final Creature pokemon = (Creature) World.creatures.elementAt(i);
							// A creature qualifies only if it has positive hp, is not one of three
							// excluded type ids, has the required category and lies within the
							// same limit on both axes. That area is a square, not a circle.
							if (isNotNull(pokemon) && isPositive(pokemon.hp) && isNotEqual(pokemon.typeId, constants[2]) && isNotEqual(pokemon.typeId, constants[3]) && isNotEqual(pokemon.typeId, constants[4]) && isEqual(pokemon.category, constants[5]) && isAtMost(Math.abs(Creature.getPlayer().x - pokemon.x), constants[6]) && isAtMost(Math.abs(Creature.getPlayer().y - pokemon.y), constants[6])) {
								list.addElement(pokemon);
							}
						}
						// attack only once the slot's cooldown has passed
						if (isPositive(list.size()) && isNonNegative(compareLong(System.currentTimeMillis() - state.startTime, state.duration))) {
							// The skill is selected before the attack request is sent.
							RequestSender.getInstance().selectSkill(state.parent.id);
							RequestSender.getInstance().attack(new TargetList(), list, constants[7]);
							// Resetting startTime restarts the cooldown. Elapsed time exactly
							// equal to duration already counts as ready.
							state.startTime = System.currentTimeMillis();
							state.animating = (constants[1] != 0);
							// The skill name is shown over the player only when fullscreen2 is
							// off.
							if (isZero(Bot.fullscreen2 ? 1 : 0)) {
								Creature.getPlayer().showText(World.skillNames[state.parent.id], constants[0]);
							}
						}
					}
				}
			}
			else {
				// This branch runs whenever either area or map differs. Both trailing arguments
				// are the same constant.
				this.travelTo(this.targetArea, this.targetMap, constants[8], constants[8]);
			}
		}
	}
	
	@Override
	public String toString() {
		// Each mode builds its label from its own fixed byte table, turned into text by TextCodec.
		if (isZero(this.mode)) {
			final byte[] array = new byte[constants[9]];
			array[constants[0]] = (byte)constants[0];
			array[constants[1]] = (byte)constants[10];
			array[constants[7]] = (byte)constants[0];
			array[constants[5]] = (byte)constants[11];
			array[constants[12]] = (byte)constants[13];
			array[constants[3]] = (byte)constants[14];
			array[constants[15]] = (byte)constants[0];
			array[constants[16]] = (byte)constants[17];
			array[constants[18]] = (byte)constants[0];
			array[constants[19]] = (byte)constants[20];
			array[constants[21]] = (byte)constants[0];
			array[constants[22]] = (byte)constants[23];
			return TextCodec.bytesToString(array);
		}
		else {
			if (isEqual(this.mode, constants[1])) {
				final byte[] array2 = new byte[constants[2]];
				array2[constants[0]] = (byte)constants[1];
				array2[constants[1]] = (byte)constants[24];
				array2[constants[7]] = (byte)constants[0];
				array2[constants[5]] = (byte)constants[25];
				array2[constants[12]] = (byte)constants[0];
				array2[constants[3]] = (byte)constants[26];
				array2[constants[15]] = (byte)constants[0];
				array2[constants[16]] = (byte)constants[11];
				array2[constants[18]] = (byte)constants[0];
				array2[constants[19]] = (byte)constants[17];
				array2[constants[21]] = (byte)constants[0];
				array2[constants[22]] = (byte)constants[20];
				array2[constants[9]] = (byte)constants[0];
				array2[constants[27]] = (byte)constants[23];
				return TextCodec.bytesToString(array2);
			}
		}
		// Modes without a table get an empty label.
		return "";
	}

	public static void cinitclone() {
		fillConstants();
	}

	private static void fillConstants() {
		(HuntTask.constants = new int[28])[0] = ((0xB7 ^ 0x88) & ~(0x4F ^ 0x70));
		HuntTask.constants[1] = " ".length();
		HuntTask.constants[2] = ((((0x49 ^ 0x6E) << " ".length()) ^ (0x17 ^ 0x5E)) << " ".length());
		HuntTask.constants[3] = (0x15 ^ 0x10);
		HuntTask.constants[4] = (0xE8 ^ 0xB3 ^ (0x37 ^ 0x22) << (" ".length() << " ".length()));
		HuntTask.constants[5] = "   ".length();
		HuntTask.constants[6] = ((143 + 120 - 219 + 105 ^ (0x7D ^ 0x5E) << (" ".length() << " ".length())) << " ".length());
		HuntTask.constants[7] = " ".length() << " ".length();
		HuntTask.constants[8] = -" ".length();
		HuntTask.constants[9] = "   ".length() << (" ".length() << " ".length());
		HuntTask.constants[10] = (" ".length() << (0xAD ^ 0xA8) ^ (0xA5 ^ 0xC6));
		HuntTask.constants[11] = (((0x3F ^ 0x2E) << " ".length() ^ (0x99 ^ 0xB6)) << "   ".length());
		HuntTask.constants[12] = " ".length() << (" ".length() << " ".length());
		HuntTask.constants[13] = (0x2B ^ 0x24) << " ".length();
		HuntTask.constants[14] = -((0x2C ^ 0x25) << (" ".length() << (" ".length() << " ".length())) ^ 33 + 29 - -106 + 11);
		HuntTask.constants[15] = "   ".length() << " ".length();
		HuntTask.constants[16] = (0xA6 ^ 0xA1);
		HuntTask.constants[17] = " ".length() << (0x86 ^ 0x83);
		HuntTask.constants[18] = " ".length() << "   ".length();
		HuntTask.constants[19] = (0x76 ^ 0x7F);
		HuntTask.constants[20] = (0x3E ^ 0x39) << (" ".length() << (" ".length() << " ".length()));
		HuntTask.constants[21] = ((0x63 ^ 0x68) << (" ".length() << " ".length()) ^ (0x64 ^ 0x4D)) << " ".length();
		HuntTask.constants[22] = (88 + 162 - 129 + 62 ^ (0x8C ^ 0xA3) << (" ".length() << " ".length()));
		HuntTask.constants[23] = (173 + 78 - 200 + 176 ^ (0xA9 ^ 0xB8) << "   ".length());
		HuntTask.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		HuntTask.constants[25] = -(0x74 ^ 0x6B);
		HuntTask.constants[26] = (0x44 ^ 0x73) << " ".length();
		HuntTask.constants[27] = (0x7F ^ 0x28 ^ (0x70 ^ 0x5D) << " ".length());
	}
	
	/**
	 * Each helper returns exactly the plain Java comparison it wraps.
	 */
	private static boolean isEqual(final int n, final int n2) {
		return n == n2;
	}
	
	private static boolean isAtLeast(final int n, final int n2) {
		return n >= n2;
	}
	
	private static boolean isLessThan(final int n, final int n2) {
		return n < n2;
	}
	
	private static boolean isAtMost(final int n, final int n2) {
		return n <= n2;
	}
	
	private static boolean isNotNull(final Object o) {
		return o != null;
	}
	
	private static boolean isNonZero(final int n) {
		return n != 0;
	}
	
	private static boolean isZero(final int n) {
		return n == 0;
	}
	
	private static boolean isNonNegative(final int n) {
		return n >= 0;
	}
	
	private static boolean isPositive(final int n) {
		return n > 0;
	}
	
	private static boolean isNotEqual(final int n, final int n2) {
		return n != n2;
	}
	
	/**
	 * Returns -1, 0 or 1 for two longs, so elapsed times beyond int range still compare correctly.
	 */
	private static int compareLong(final long n, final long n2) {
		return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
	}

	/**
	 * After this the class cannot run until cinitclone fills the table again.
	 */
	public static void clears() {
		HuntTask.constants = null;
	}
}
