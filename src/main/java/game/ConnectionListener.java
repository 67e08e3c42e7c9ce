package game;

/**
 * What the network client (NetworkClient, id 114) tells about its link: each packet read, and the
 * ways the link ends. The first commit has no file for it; the program's listener implements it
 * and the MIDlet hands it to NetworkClient.setHandler.
 */
public interface ConnectionListener {
    // A packet read by PacketReader, other than the key packet.
    void onPacket(Packet packet);

    // The server closed the link soon after it was opened.
    void onDisconnect();

    // The socket could not be opened.
    void connectionFailed();

    // The link was still connecting when ConnectTimeout's wait ran out.
    void onDisconnected();
}
