package game;

import javax.microedition.lcdui.Graphics;

/**
 * The anchors the UI kit draws its frame corners and ornament with. The first commit has no file
 * for it; its copies name them top right, bottom left, bottom right and top centre.
 */
public final class Anchors {
    public static final int topRightCorner = Graphics.TOP | Graphics.RIGHT;
    public static final int bottomLeftCorner = Graphics.BOTTOM | Graphics.LEFT;
    public static final int bottomRightCorner = Graphics.BOTTOM | Graphics.RIGHT;
    public static final int topOrnament = Graphics.TOP | Graphics.HCENTER;
}
