package game;

import javax.microedition.lcdui.Image;

/**
 * The UI images the screens draw (soft keys, panel tiles). The first commit has no file for it and
 * ships no art, so each is a blank (transparent) placeholder of the size its callers cut from it.
 */
public final class Images {
    public static Image softKeyActive;
    public static Image softKeyIdle;
    // six 29x27 tiles, one above the other (UiKit.drawPanel)
    public static Image panelSheet;
    // a button's face and its face while pressed (MenuButton.paint)
    public static Image buttonImage;
    public static Image buttonHoverImage;

    static {
        cinitclone();
    }

    public static void cinitclone() {
        softKeyActive = blank(70, 20);
        softKeyIdle = blank(70, 20);
        panelSheet = blank(29, 162);
        buttonImage = blank(40, 20);
        buttonHoverImage = blank(40, 20);
    }

    private static Image blank(int width, int height) {
        return Image.createRGBImage(new int[width * height], width, height, true);
    }

    public static void clears() {
        softKeyActive = null;
        softKeyIdle = null;
        panelSheet = null;
        buttonImage = null;
        buttonHoverImage = null;
    }
}
