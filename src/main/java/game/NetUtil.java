package game;

import java.io.IOException;
import java.net.Socket;

/**
 * Id 62: the socket helper every server loop opens its connection with. The first commit has no
 * file for it. The setting game.host points every socket at another host (this machine in runs
 * and tests); without it the host the caller names is used.
 */
public final class NetUtil {
    static {
        Static.regClass(62);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static Socket openSocket(String host, int port) throws IOException {
        return new Socket(System.getProperty("game.host", host), port);
    }

    public static void clears() {
    }
}
