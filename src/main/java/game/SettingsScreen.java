package game;

/**
 * Id 25: the screen Game.initScreens creates as Game.settingsScreen; the first commit has no file
 * for it and no caller reads a member of it.
 */
public final class SettingsScreen {
    static {
        Static.regClass(25);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
