package game;

/**
 * What a skill is (the first commit has no file for it; ItemSlot.display points at it, and the
 * tasks read it): its id, which the server knows it by, and its type (1 and 3 strike from a
 * distance, 2 hits the targets around the player, 4 is cast on a fallen party member).
 */
public class SlotDisplay {
    public int id;
    public int type;
}
