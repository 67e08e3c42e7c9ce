package game;

/**
 * A quest of the player's (the first commit has no file for it; the quest tasks read these
 * members). The quest is done once progress reaches goal; its monsters (slot) live on mapId. The
 * player's current quest (GameObject.quest) is walked step by step.
 */
public class Quest {
    // The step the player is on, of the steps of the quest.
    public int step;
    public int[] steps = new int[0];
    public int id;
    public int slot;
    public int mapId;
    public int progress;
    public int goal;
}
