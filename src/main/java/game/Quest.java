package game;

/**
 * A quest of the player's (the first commit has no file for it; the quest tasks read these
 * members). The quest is done once progress reaches goal; its monsters (slot) live on mapId.
 */
public class Quest {
    public int id;
    public int slot;
    public int mapId;
    public int progress;
    public int goal;
}
