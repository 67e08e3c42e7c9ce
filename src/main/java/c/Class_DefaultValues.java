/*
 * Gives each instance nine int slots copied from a static table of defaults. After the static
 * block registers id 144 with Static, cinitclone builds that table and the shared instance, and
 * Static can rerun or drop this state by id.
 */
package c;

public class Class_DefaultValues {
	public int slot0;
	public int slot1;
	public int slot2;
	public int slot3;
	public int slot4;
	public int slot5;
	public int slot6;
	public int slot7;
	public int slot8;
	static {
		Static.regClass(144);
		cinitclone();
	}

	private static void initSlotValues() {
		// The table ends up as 0, 13, 6, 4, 11, 2, 7, 8, 15; for example, slot 2 is 3 << 1 = 6.
		slotValues = new int[9];
		slotValues[0] = 0;
		slotValues[1] = 13;
		slotValues[2] = "   ".length() << " ".length();
		slotValues[3] = " ".length() << (1 << " ".length());
		slotValues[4] = 11;
		slotValues[5] = " ".length() << " ".length();
		slotValues[6] = 7;
		slotValues[7] = " ".length() << "   ".length();
		slotValues[8] = 15;
	}

	public static void cinitclone() {
		initSlotValues();
		instance = new Class_DefaultValues();
	}

	private static int[] slotValues;
	// Shared instance, replaced by newInstance() and dropped by clears()
	public static Class_DefaultValues instance;

	/**
	 * Reads the table, so it fails after clears() until cinitclone() runs again.
	 */
	public Class_DefaultValues() {
		super();
		this.slot0 = slotValues[0];
		this.slot1 = slotValues[1];
		this.slot2 = slotValues[2];
		this.slot3 = slotValues[3];
		this.slot4 = slotValues[4];
		this.slot5 = slotValues[5];
		this.slot6 = slotValues[6];
		this.slot7 = slotValues[7];
		this.slot8 = slotValues[8];
	}

	public static Class_DefaultValues newInstance() {
		instance = new Class_DefaultValues();
		return instance;
	}

	public static void clears() {
		instance = null;
		slotValues = null;
	}
}
