package game;

/**
 * What a NetworkClient tells about its connection: each packet received, a disconnect right after
 * connecting, and a connect that failed. The first commit has no file for it; these are the
 * members its callers (PacketReader, ConnectTask) use. DefaultListener is the one the MIDlet sets.
 */
public interface ConnectionListener {
    void onPacket(Packet packet);

    void onDisconnect();

    void connectionFailed();
}
