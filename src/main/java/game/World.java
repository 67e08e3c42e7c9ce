package game;

import java.util.Vector;

/**
 * Id 85: the in-game screen, the world the player walks in. The first commit has no file for it;
 * these are the members the built callers use. The view is the part of the world on the screen,
 * placed at the camera; the lists hold what the world shows.
 */
public final class World extends Screen implements ActionHandler {
    public static World instance;
    public static int viewWidth;
    public static int viewHeight;
    public static int floorY;
    public static int cameraX;
    public static int cameraY;
    public static Vector entities;
    public static Vector effects;
    public static Vector items;
    public static Vector labels;
    // The characters (players), monsters and NPCs on the current map.
    public static Vector characters;
    public static Vector monsters;
    public static Vector npcs;
    // While the world is inactive (loading, or a panel over it) it takes no walking orders.
    public static boolean active;
    public static boolean panelOpen;
    // Set while the chat line takes the number keys.
    public static boolean inputLocked;
    public static byte chatChannel;
    // The running event's time limit and its start, in seconds.
    public int timeLimit;
    public int timeStart;

    static {
        Static.regClass(85);
        cinitclone();
    }

    public static void cinitclone() {
        entities = new Vector();
        effects = new Vector();
        items = new Vector();
        labels = new Vector();
        characters = new Vector();
        monsters = new Vector();
        npcs = new Vector();
    }

    public World() {
        instance = this;
        refresh();
    }

    public static World getInstance() {
        if (instance == null) {
            instance = new World();
        }
        return instance;
    }

    // The view takes the whole screen; its floor is its bottom edge.
    public static void refresh() {
        viewWidth = Game.screenWidth;
        viewHeight = Game.screenHeight;
        floorY = viewHeight;
    }

    // The map's population goes; the engine empties the other lists itself.
    public static void clearWorld() {
        characters.removeAllElements();
        monsters.removeAllElements();
        npcs.removeAllElements();
    }

    public static void resetCamera() {
        cameraX = 0;
        cameraY = 0;
    }

    public static void setActive(boolean value) {
        active = value;
    }

    public static boolean isBusy() {
        return !active || panelOpen;
    }

    public final void closePanel() {
        panelOpen = false;
    }

    @Override
    public final void render(ScaledGraphics graphics) {
        Game.drawBackground(graphics);
        super.render(graphics);
    }

    // The engine calls it last in each frame, over dialogs; the first commit holds nothing it draws.
    public static void drawOverlay(ScaledGraphics graphics) {
    }

    // A command the world does not know goes on to the engine.
    public final void handleCommand(int command, Object data) {
        Game.instance.handleCommand(command, data);
    }

    public static void clears() {
        instance = null;
        viewWidth = 0;
        viewHeight = 0;
        floorY = 0;
        cameraX = 0;
        cameraY = 0;
        entities = null;
        effects = null;
        items = null;
        labels = null;
        characters = null;
        monsters = null;
        npcs = null;
        active = false;
        panelOpen = false;
        inputLocked = false;
        chatChannel = 0;
    }
}
