package game;

/**
 * An effect lying on the player, as its effects list holds them (the first commit has no file for
 * it; the quest task reads it): which skill it comes from, and how long it lasts from when it
 * began, both in seconds.
 */
public class Buff {
    public SlotDisplay template;
    public int duration;
    public int startTime;
}
