/*
 * Holds nine integer settings copied from a static table that initValues fills when the class
 * loads; the static block registers index 144 with Static and then cinitclone builds the table and
 * a shared instance. The constructor reads the table slot by slot, so after clears nulls it,
 * cinitclone must run again before create, or construction throws NullPointerException.
 */
package f;

public class Class_gy {
	public static Class_gy instance;
	
	public int offsetB;
	public int sizeC;
	public int stepD;
	public int countE;
	public int scaleF;
	public int gapG;
	public int limitH;
	public int widthI;
	public int heightJ;
	
	private static int[] values;

	static {
		Static.regClass(144);
		cinitclone();
	}
	
	
	public Class_gy() {
		this.offsetB = values[0];
		this.sizeC = values[1];
		this.stepD = values[2];
		this.countE = values[3];
		this.scaleF = values[4];
		this.gapG = values[5];
		this.limitH = values[6];
		this.widthI = values[7];
		this.heightJ = values[8];
		
	}
	
	public static void cinitclone() {
		initValues();
		instance = new Class_gy();
	}
	
	public static Class_gy create() {
		instance = new Class_gy();
		return instance;
	}
	
	private static void initValues() {
		values = new int[9];
		values[0] = 0;
		values[1] = 13;
		// Each slot is a fixed expression of literal lengths, shifts and XOR, so every call yields
		// the same table.
		values[2] = "   ".length() << " ".length();
		values[3] = " ".length() << (" ".length() << " ".length());
		values[4] = 11;
		values[5] = " ".length() << " ".length();
		values[6] = "   ".length() << "  ".length() ^ (0x59 ^ 0x52);
		values[7] = " ".length() << "   ".length();
		values[8] = 15;
	
	}
	
	public static void clears() {
		instance = null;
		values = null;
	}
}
