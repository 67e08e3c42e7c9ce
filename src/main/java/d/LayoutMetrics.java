/*
 * Holds nine layout integers that every new instance copies slot by slot from a nine-entry static
 * table. cinitclone fills the table before it builds the shared instance, because the constructor
 * reads the table. createInstance points the shared reference at a fresh copy, so field changes
 * made through the old instance are not carried over.
 */
package d;

public class LayoutMetrics {

	public int originX;

	public int originY;

	public int stride;

	public int padding;

	public int spacing;

	public int margin;

	public int offsetX;

	public int offsetY;

	public int lastIndex;

	public static LayoutMetrics instance;

	private static int[] lookupTable;

	static {
		Static.regClass(144);
		cinitclone();
	}

	public LayoutMetrics() {
		originX = lookupTable[0];
		originY = lookupTable[1];
		stride = lookupTable[2];
		padding = lookupTable[3];
		spacing = lookupTable[4];
		margin = lookupTable[5];
		offsetX = lookupTable[6];
		offsetY = lookupTable[7];
		lastIndex = lookupTable[8];
	}

	public static void cinitclone() {
		initTable();
		instance = new LayoutMetrics();
	}

	public static LayoutMetrics createInstance() {
		return instance = new LayoutMetrics();
	}

	private static void initTable() {
		lookupTable = new int[9];
		lookupTable[0] = (0xB2 ^ 0x93) & ~(0x8F ^ 0xAE);
		lookupTable[1] = 0x48 ^ 0x45;
		lookupTable[2] = "   ".length() << " ".length();
		lookupTable[3] = " ".length() << (" ".length() << " ".length());
		lookupTable[4] = (0x9E ^ 0xB7) << " ".length() ^ (0xDB ^ 0x82);
		lookupTable[5] = " ".length() << " ".length();
		lookupTable[6] = 0x89 ^ 0x8E;
		lookupTable[7] = " ".length() << "   ".length();
		lookupTable[8] = 0x66 ^ 0x69;
	}

	/**
	 * After this, every construction throws NullPointerException on the table until cinitclone
	 * runs again.
	 */
	public static void clears() {
		instance = null;
		lookupTable = null;
	}
}
