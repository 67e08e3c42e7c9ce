package game;

/**
 * The world map's travel (the first commit has no file for it; DataLoader (147) calls it, which
 * the map's travel command 14004 starts on its own thread: the copies name it SlotLoader.load and
 * Class_SlotLoader.load, and game/MapScreen.java's comment says "travel to the selected point").
 * It asks the server for the chosen place with the request the map itself sends when a place is
 * chosen twice (PacketSender.sendByteSlot), under the waiting notice, and returns once the world
 * is there (DefaultListener sets WorldState.mapId from the answer) or after five seconds.
 * DataLoader closes the notice after it.
 */
public final class SlotHandler {
    private SlotHandler() {
    }

    public static void process(int place) {
        Game.showInfo(Texts.connectingText);
        Game.isHighlighted = true;
        PacketSender.getInstance().sendByteSlot(place);
        for (int i = 0; WorldState.mapId != place && i < 50; i++) {
            NetUtil.sleep(100L);
        }
    }
}
