package game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The socket-loop classes' own work that no other test runs, from the MIDlet's start, behind the
 * check: the connect timeout (106) that the game server's connect task starts beside each connect.
 */
public class SocketLoopClassesTest {
    @BeforeClass
    public static void startMidlet() throws Exception {
        Play.start();
        Play.behindTheCheck();
    }

    // The main menu's play row connects; a connect that hangs (a server on this machine whose
    // accept queue is full and that never accepts) is given up after 20 s: the session is reset and
    // the listener shows its notice.
    @Test
    public void aConnectThatHangsIsGivenUpAfterTwentySeconds() throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        Vector<Socket> queued = new Vector<Socket>();
        try (ServerSocket silent = new ServerSocket(0, 1, loopback)) {
            // fill the accept queue until a further connect no longer gets through
            for (int i = 0; i < 20; i++) {
                Socket socket = new Socket();
                try {
                    socket.connect(new InetSocketAddress(loopback, silent.getLocalPort()), 1000);
                    queued.addElement(socket);
                } catch (java.io.IOException full) {
                    socket.close();
                    break;
                }
            }
            System.setProperty("game.server", "socket://127.0.0.1:" + silent.getLocalPort());
            NetworkClient client = NetworkClient.getInstance();
            Play.key(Play.DOWN);
            Play.key(Play.FIRE);
            Thread.sleep(10000);
            assertTrue("still connecting after 10 s", client.running);
            assertFalse(NetworkClient.dirty);
            // the play row's own waiting notice dropped, so that the listener's is the one seen
            Game.activeDialog = null;
            for (int i = 0; i < 300 && client.running; i++) {
                Thread.sleep(100);
            }
            assertFalse("given up", client.running);
            assertTrue(NetworkClient.dirty);
            assertSame("the listener's notice", Game.dialogScreen, Game.activeDialog);
        } finally {
            for (Socket socket : queued) {
                socket.close();
            }
        }
    }
}
