package game;

import javax.microedition.lcdui.Image;

/**
 * The images the screens and effects draw (soft keys, panel tiles, buttons, effect and projectile
 * strips). The first commit has no file for it and ships no art, so each is a blank (transparent)
 * placeholder of the size its callers cut from it.
 */
public final class Images {
    // how many frames each blank effect strip holds
    private static final int EFFECT_FRAMES = 8;
    public static Image softKeyActive;
    public static Image softKeyIdle;
    // six 29x27 tiles, one above the other (UiKit.drawPanel)
    public static Image panelSheet;
    // a button's face and its face while pressed (MenuButton.paint)
    public static Image buttonImage;
    public static Image buttonHoverImage;
    // the effect strips AnimatedEffect cuts its frames from, one frame under the other
    // (frame size: dot 3x3, large 20x20, tall 14x15, small 8x8, medium 14x14)
    public static Image dotEffect;
    public static Image largeEffect;
    public static Image tallEffect;
    public static Image smallEffect;
    public static Image smallEffectAlt;
    public static Image mediumEffect;
    // the projectile sheet Projectile cuts from: 31 wide, frames of 23 one under the other
    public static Image projectileImage;

    static {
        cinitclone();
    }

    public static void cinitclone() {
        softKeyActive = blank(70, 20);
        softKeyIdle = blank(70, 20);
        panelSheet = blank(29, 162);
        buttonImage = blank(40, 20);
        buttonHoverImage = blank(40, 20);
        dotEffect = blank(3, 3 * EFFECT_FRAMES);
        largeEffect = blank(20, 20 * EFFECT_FRAMES);
        tallEffect = blank(14, 15 * EFFECT_FRAMES);
        smallEffect = blank(8, 8 * EFFECT_FRAMES);
        smallEffectAlt = blank(8, 8 * EFFECT_FRAMES);
        mediumEffect = blank(14, 14 * EFFECT_FRAMES);
        projectileImage = blank(31, 23 * 4);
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
        dotEffect = null;
        largeEffect = null;
        tallEffect = null;
        smallEffect = null;
        smallEffectAlt = null;
        mediumEffect = null;
        projectileImage = null;
    }
}
