package game;

/**
 * No first-commit file holds this: the table of option types (ConnectionInfo, id 67) that
 * SlotEntry(index, slot) looks an item option's type up in.
 */
public final class ConnectionTable {
    public static ConnectionInfo[] connections;
}
