package game;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.GameServer;

/**
 * In the world, a chat line typed is sent to the game server stand-in, which passes it to every
 * player in the world; the line that comes back is shown in the sender's channel.
 */
public class NetworkChatTest {
    @BeforeClass
    public static void startMidlet() throws Exception {
        NetworkPacketsTest.start();
    }

    @Test
    public void aLineSentComesBackAndIsShown() throws Exception {
        GameServer server = NetworkLoginTest.connect();
        PacketSender.getInstance().sendPlayerIdLogin("ann", "secret", "");
        PacketSender.getInstance().sendTextByte("Ann", 1, 2);
        PacketSender.getInstance().sendText("Ann");
        // the chat input's command, as the game hands it the typed line
        Game.instance.handleCommand(8889, "hello all");
        ChatChannel channel = ChannelManager.getInstance().getCurrent();
        for (int i = 0; i < 100 && String.valueOf(channel.lines).indexOf("hello all") < 0; i++) {
            Thread.sleep(50);
        }
        assertTrue(String.valueOf(channel.lines).indexOf("hello all") >= 0);
        NetworkClient.getInstance().disconnect();
        server.close();
    }
}
