/*
 * Holds nine int settings that each object copies from a static nine-entry table into its own
 * public fields, plus one shared instance. Class loading fills the table and then creates that
 * instance. clears() nulls both, and constructing again before cinitclone() throws
 * NullPointerException.
 */
package game;

public class Class_SlotSettings {
    /**
     * Null after clears() until cinitclone() or newInstance() runs.
     */
    public static Class_SlotSettings instance = null;

    public int fourthSlot;
    public int secondSlot;
    public int ninthSlot;
    public int sixthSlot;
    public int thirdSlot;
    public int fifthSlot;
    public int seventhSlot;
    public int firstSlot;
    public int eighthSlot;
    private static int[] slotValues;

    /**
     * The fields firstSlot to ninthSlot take indices 0 to 8 in order, whatever order they are
     * declared in.
     */
    public Class_SlotSettings() {
        this.firstSlot = slotValues[0];
        this.secondSlot = slotValues[1];
        this.thirdSlot = slotValues[2];
        this.fourthSlot = slotValues[3];
        this.fifthSlot = slotValues[4];
        this.sixthSlot = slotValues[5];
        this.seventhSlot = slotValues[6];
        this.eighthSlot = slotValues[7];
        this.ninthSlot = slotValues[8];
    }

    static {
        Static.regClass(144);
        cinitclone();
    }

    public static void cinitclone() {
        // Must run before the constructor, which reads slotValues.
        initSlotValues();
        instance = new Class_SlotSettings();
    }

    // Replaces the shared instance with one holding the default slot values.
    public static Class_SlotSettings newInstance() {
        // Changes made to the old instance's fields are lost.
        instance = new Class_SlotSettings();
        return instance;
    }

    private static void initSlotValues() {
        // Nine entries, exactly the number the constructor reads.
        slotValues = new int[9];
        slotValues[0] = (178 ^ 147) & ~(143 ^ 174);
        slotValues[1] = 72 ^ 69;
        slotValues[2] = "   ".length() << " ".length();
        slotValues[3] = " ".length() << (" ".length() << " ".length());
        slotValues[4] = (158 ^ 183) << " ".length() ^ (219 ^ 130);
        slotValues[5] = " ".length() << " ".length();
        slotValues[6] = 137 ^ 142;
        slotValues[7] = " ".length() << "   ".length();
        slotValues[8] = 102 ^ 105;
    }

    public static void clears() {
        instance = null;
        slotValues = null;
    }
}
