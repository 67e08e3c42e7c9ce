package game;

/**
 * The scrolling form screen that a text input (InputField) checks for: while it is the current
 * screen, a tap is tested against the field moved up by the form's scroll offset. The first commit
 * has no file for it; only the members the text input reads are here.
 */
public class ScrollScreen {
    public static ScrollScreen instance;
    public Scroller scroller = new Scroller();

    /** The form's vertical scroll position. */
    public static final class Scroller {
        public int offset;
    }
}
