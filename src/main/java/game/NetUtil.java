package game;

import java.io.IOException;
import java.net.Socket;

/**
 * Id 62: the socket helper every server loop opens its connection with. The first commit has no
 * file for it. The host is the setting game.host, this machine unless set; the host the caller
 * names is not used.
 */
public final class NetUtil {
    static {
        Static.regClass(62);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static Socket openSocket(String host, int port) throws IOException {
        return new Socket(System.getProperty("game.host", "127.0.0.1"), port);
    }

    // The link dropped, or the engine's countdown ran out: back to the login screen with the
    // connection notice.
    public static void handleLostConnection() {
        Game.closeDialog();
        Game.accountScreen.show();
        Game.showTitle();
    }

    // The bot tasks wait between server requests with this; an interrupt ends the wait early.
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException interrupted) {
        }
    }

    public static void clears() {
    }
}
