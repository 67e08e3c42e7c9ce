package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.GameServer;

/**
 * Packets sent by PacketSender go out through NetworkClient (once the key packet has set up the
 * cipher), the stand-in's answers come back through PacketReader and are handed to the listener.
 */
public class NetworkPacketsTest {
    /** The MIDlet started as MicroEmulator starts it: the game's classes need its device. */
    static void start() throws Exception {
        Play.start();
        Play.behindTheCheck();
    }

    @BeforeClass
    public static void startMidlet() throws Exception {
        start();
    }

    private final LinkedBlockingQueue<Packet> received = new LinkedBlockingQueue<Packet>();

    @Test
    public void packetsAreSentReadAndHandedToTheListener() throws Exception {
        GameServer server = new GameServer(0, "test");
        server.start();
        System.setProperty("game.server", "socket://127.0.0.1:" + server.getPort());
        NetworkClient client = NetworkClient.getInstance();
        client.setHandler(new ConnectionListener() {
            public void onPacket(Packet packet) {
                received.add(packet);
            }

            public void onDisconnect() {
            }

            public void connectionFailed() {
            }
        });
        client.connect("");
        for (int i = 0; i < 100 && !client.encrypted; i++) {
            Thread.sleep(50);
        }
        assertTrue(client.isReady());

        PacketSender.getInstance().sendStringTriple("ann", "secret", "");
        Packet made = received.poll(5, TimeUnit.SECONDS);
        assertEquals(118, made.type);
        assertEquals(1, made.getInput().readByte());

        // the same name again is refused, with the reason the stand-in built from it
        PacketSender.getInstance().sendStringTriple("ann", "other", "");
        Packet refused = received.poll(5, TimeUnit.SECONDS);
        assertEquals(0, refused.getInput().readByte());
        assertTrue(refused.getInput().readUTF().indexOf("ann") >= 0);

        client.disconnect();
        assertFalse(client.isReady());
        server.close();
    }

    @Test
    public void aServerThatIsNotThereIsReported() throws Exception {
        GameServer gone = new GameServer(0, "gone");
        gone.close();
        System.setProperty("game.server", "socket://127.0.0.1:" + gone.getPort());
        final LinkedBlockingQueue<String> failed = new LinkedBlockingQueue<String>();
        NetworkClient.getInstance().setHandler(new ConnectionListener() {
            public void onPacket(Packet packet) {
            }

            public void onDisconnect() {
            }

            public void connectionFailed() {
                failed.add("failed");
            }
        });
        NetworkClient.getInstance().connect("");
        assertEquals("failed", failed.poll(5, TimeUnit.SECONDS));
        assertFalse(NetworkClient.getInstance().isReady());
    }
}
