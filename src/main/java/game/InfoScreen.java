package game;

/**
 * The info screen: while it is current, Screen.render writes two lines and a label/value pair at
 * (textX, textY). No file of the first commit holds it, nor sets these values; Screen's copies call
 * its parts InfoScreen, InfoText and Session.getInstance() (StatsScreen, PlayerStats and
 * Progress.getInstance() in game/GameScreen.java). These are the members Screen reads.
 */
public class InfoScreen extends Screen {
    public static int textX;
    public static int textY;
    public static String firstLine;
    public static String secondLine;
    public static String label;
    public static String value;
}
