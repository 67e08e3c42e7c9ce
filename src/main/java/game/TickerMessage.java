package game;

/**
 * One text waiting in, or shown by, the news tickers (Ticker, NewsTicker): the text, the style it
 * is drawn in and how many steps it holds still. The first commit has no file for it. A text
 * queued without a style and hold gets the regular style and the hold of 20 steps that the game
 * passes for its own notices.
 */
public final class TickerMessage {
    public String text;
    public Fonts font;
    public int duration;

    public TickerMessage(String text) {
        this(text, Fonts.regular, 20);
    }

    public TickerMessage(String text, Fonts font, int duration) {
        this.text = text;
        this.font = font;
        this.duration = duration;
    }
}
