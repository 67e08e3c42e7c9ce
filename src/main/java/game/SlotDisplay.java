package game;

/**
 * No first-commit file holds this: what a skill slot (ItemSlot) shows, the skill's id and the
 * SpriteStore image of its icon.
 */
public final class SlotDisplay {
    public int id;
    public int sprite;
}
