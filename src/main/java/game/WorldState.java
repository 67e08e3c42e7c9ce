package game;

/**
 * Id 70: the state of the world the player stands in: which map, which zone of it and which
 * background scenery are current. The first commit has no file for it.
 */
public final class WorldState {
    public static int mapId;
    public static int zoneId;
    public static int backgroundId;
    // A text the banner shows in place of its own while it is set.
    public static String statusText;

    static {
        Static.regClass(70);
        cinitclone();
    }

    public static void cinitclone() {
        init();
    }

    // The engine calls this once when it starts: no map yet and the first background.
    public static void init() {
        mapId = 0;
        zoneId = 0;
        backgroundId = 0;
    }

    public static void clears() {
        mapId = 0;
        zoneId = 0;
        backgroundId = 0;
        statusText = null;
    }
}
