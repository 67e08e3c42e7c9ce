package game;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Id 70: the state of the world the player stands in: which map, which zone of it and which
 * background scenery are current. The first commit has no file for it.
 */
public final class WorldState {
    public static int mapId;
    public static int previousMapId;
    public static int zoneId;
    public static int backgroundId;
    // A text the banner shows in place of its own while it is set.
    public static String statusText;
    // The world map: its image while it is shown, its areas, the names of its 193 locations (the
    // nodes the world map screen places; hidden texts) and its hint line.
    public static Image mapImage;
    public static Vector areas;
    public static String[] locationNames;
    public static String mapHint;

    static {
        Static.regClass(70);
        cinitclone();
    }

    public static void cinitclone() {
        init();
        areas = new Vector();
        locationNames = new String[193];
        for (int i = 0; i < locationNames.length; i++) {
            locationNames[i] = StringDecoder.decode("");
        }
        mapHint = StringDecoder.decode("");
    }


    // The engine calls this once when it starts: no map yet and the first background.
    public static void init() {
        mapId = 0;
        zoneId = 0;
        backgroundId = 0;
    }

    public static void loadMap() {
        mapImage = Game.loadImage(StringDecoder.decode(""));
    }

    public static void unloadMap() {
        mapImage = null;
    }

    // A map the client knows: one of the world map's locations.
    public static boolean isValidMap(int id) {
        return id >= 0 && id < locationNames.length;
    }

    // The maps without zones, where any zone will do; the first commit lists none of them.
    public static boolean isSpecialMap(int id) {
        return false;
    }

    public static boolean hasZones(int id) {
        return !isSpecialMap(id);
    }

    public static void clears() {
        mapId = 0;
        zoneId = 0;
        backgroundId = 0;
        statusText = null;
        previousMapId = 0;
        mapImage = null;
        areas = null;
        locationNames = null;
        mapHint = null;
    }
}
