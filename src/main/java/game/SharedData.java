package game;

/**
 * Id 95: the engine creates it when it starts and keeps it in Game.resources; the first commit
 * has no file for it and no caller reads a member of it.
 */
public final class SharedData {
    static {
        Static.regClass(95);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
