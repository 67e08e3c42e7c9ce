package game;

/**
 * The chat view's state, as ChatChannel (id 178) reads it: whether the view is open, the line it
 * shows, and a scroll to the newest line. The first commit has no file for it.
 */
public final class ChatScreen {
    public static boolean isOpen;
    public static int scrollLine;
    private static ChatScreen instance;

    public static ChatScreen getInstance() {
        if (instance == null) {
            instance = new ChatScreen();
        }
        return instance;
    }

    // Shows the current channel's last line.
    public final void scrollToEnd() {
        scrollLine = ChannelManager.getInstance().getCurrent().lines.size() - 1;
    }
}
