package game;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Id 119: the game's text styles, each a device font in one colour, and the styles themselves as
 * statics. The first commit has no file for it and no font art, so the device font draws the
 * text. Positions are in the unscaled units of ScaledGraphics; anchor 0 puts x at the left of
 * the text, 1 at its right and 2 at its middle, y at its top.
 */
public final class Fonts {
    public static Fonts regular;
    public static Fonts textFont;
    public static Fonts alertFont;
    public static Fonts shadowFont;
    public static Fonts hudFont;
    public static Fonts titleFont;
    public static Fonts menuFont;
    public static Fonts smallFont;
    public static Fonts largeFont;
    public static Fonts numberFont;
    public static Fonts boldFont;
    public static Fonts whiteFont;
    public static Fonts grayFont;
    public static Fonts blackFont;
    public static Fonts redFont;
    public static Fonts greenFont;
    public static Fonts blueFont;
    public static Fonts yellowFont;
    // Colours text is drawn in apart from its style's own: the small text's, and the highlight.
    public static int smallFontColor;
    public static int accentColor;
    public final int color;
    private final int style;
    private final int size;
    private Font font;

    static {
        Static.regClass(119);
        cinitclone();
    }

    public static void cinitclone() {
        regular = new Fonts(0xFFFFFF, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        textFont = new Fonts(0xFFFFFF, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        alertFont = new Fonts(0xFF0000, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        shadowFont = new Fonts(0x000000, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        hudFont = new Fonts(0xFFFFFF, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        titleFont = new Fonts(0xFFFFFF, Font.STYLE_BOLD, Font.SIZE_LARGE);
        menuFont = new Fonts(0xFFFFFF, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        smallFont = new Fonts(0xFFFFFF, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        largeFont = new Fonts(0xFFFFFF, Font.STYLE_PLAIN, Font.SIZE_LARGE);
        numberFont = new Fonts(0xFFFFFF, Font.STYLE_BOLD, Font.SIZE_SMALL);
        boldFont = new Fonts(0xFFFFFF, Font.STYLE_BOLD, Font.SIZE_SMALL);
        whiteFont = new Fonts(0xFFFFFF, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        grayFont = new Fonts(0x808080, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        blackFont = new Fonts(0x000000, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        redFont = new Fonts(0xFF0000, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        greenFont = new Fonts(0x00FF00, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        blueFont = new Fonts(0x0000FF, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        yellowFont = new Fonts(0xFFFF00, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        smallFontColor = smallFont.color;
        accentColor = yellowFont.color;
    }

    public Fonts(int color, int style, int size) {
        this.color = color;
        this.style = style;
        this.size = size;
    }

    // The screens that use many styles load them when shown and unload them when hidden.
    public final void load() {
        if (this.font == null) {
            this.font = Font.getFont(Font.FACE_PROPORTIONAL, this.style, this.size);
        }
    }

    public final void unload() {
        this.font = null;
    }

    public final int getHeight() {
        this.load();
        return this.font.getHeight() / ScaledGraphics.scale;
    }

    public final int stringWidth(String text) {
        this.load();
        return this.font.stringWidth(text) / ScaledGraphics.scale;
    }

    public final void drawString(ScaledGraphics g, String text, int x, int y, int anchor) {
        this.drawStringWithColor(g, text, x, y, anchor, this.color);
    }

    public final void drawStringWithColor(ScaledGraphics g, String text, int x, int y, int anchor, int color) {
        this.load();
        Graphics graphics = g.graphics;
        graphics.setFont(this.font);
        graphics.setColor(color);
        int horizontal = anchor == 1 ? Graphics.RIGHT : anchor == 2 ? Graphics.HCENTER : Graphics.LEFT;
        graphics.drawString(text, x * ScaledGraphics.scale, y * ScaledGraphics.scale, horizontal | Graphics.TOP);
    }

    // The text over its shadow, drawn one pixel down and right in the shadow's style.
    public final void drawString(ScaledGraphics g, String text, int x, int y, int anchor, Fonts shadow) {
        shadow.drawString(g, text, x + 1, y + 1, anchor);
        this.drawString(g, text, x, y, anchor);
    }

    // Splits text at spaces into lines no wider than width; a word wider than width stands alone.
    public final String[] wrap(String text, int width) {
        Vector lines = new Vector();
        StringBuffer line = new StringBuffer();
        int start = 0;
        while (start <= text.length()) {
            int end = text.indexOf(' ', start);
            if (end < 0) {
                end = text.length();
            }
            String word = text.substring(start, end);
            if (line.length() > 0 && this.stringWidth(line + " " + word) > width) {
                lines.addElement(line.toString());
                line.setLength(0);
            }
            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(word);
            start = end + 1;
        }
        lines.addElement(line.toString());
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    public static void clears() {
        regular = null;
        textFont = null;
        alertFont = null;
        shadowFont = null;
        hudFont = null;
        titleFont = null;
        menuFont = null;
        smallFont = null;
        largeFont = null;
        numberFont = null;
        boldFont = null;
        whiteFont = null;
        grayFont = null;
        blackFont = null;
        redFont = null;
        greenFont = null;
        blueFont = null;
        yellowFont = null;
        smallFontColor = 0;
        accentColor = 0;
    }
}
