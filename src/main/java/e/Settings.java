/*
 * Holds one shared Settings object whose nine int fields are copied in order from a fixed
 * nine-entry table, for example secondValue 13 and ninthValue 15. The static block registers index
 * 144 with Static and runs cinitclone. cinitclone must fill the table before building the
 * instance, because the constructor reads it. clears() nulls both, so constructing a Settings then
 * fails with NullPointerException until cinitclone runs again.
 */
package e;

public class Settings {

    public static Settings instance;
    public int firstValue;
    public int secondValue;
    public int thirdValue;
    public int fourthValue;
    public int fifthValue;
    public int sixthValue;
    public int seventhValue;
    public int eighthValue;
    public int ninthValue;

    private static int[] settingValues;

    public Settings() {
        this.firstValue = settingValues[0];
        this.secondValue = settingValues[1];
        this.thirdValue = settingValues[2];
        this.fourthValue = settingValues[3];
        this.fifthValue = settingValues[4];
        this.sixthValue = settingValues[5];
        this.seventhValue = settingValues[6];
        this.eighthValue = settingValues[7];
        this.ninthValue = settingValues[8];
    }

    // Replaces the shared instance with a fresh one holding the default values
    public static Settings createInstance() {
        // Code that read the earlier instance keeps that old object; only the static field moves
        // to the new one.
        instance = new Settings();
        return instance;
    }

    private static void initSettingValues() {
        settingValues = new int[9];
        settingValues[0] = 0;
        settingValues[1] = 13;
        settingValues[2] = 6;
        settingValues[3] = 4;
        settingValues[4] = 11;
        settingValues[5] = 2;
        settingValues[6] = 7;
        settingValues[7] = 8;
        settingValues[8] = 15;
    }

    public static void cinitclone() {
        initSettingValues();
        instance = new Settings();
    }

    public static void clears() {
        instance = null;
        settingValues = null;
    }

    static {
        Static.regClass(144);
        Settings.cinitclone();
    }
}
