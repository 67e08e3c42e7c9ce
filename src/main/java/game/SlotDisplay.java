package game;

/**
 * No first-commit file holds this: what a skill slot (ItemSlot) shows, the skill's id and the
 * SpriteStore image of its icon, its type and its highest level.
 */
public final class SlotDisplay {
    public int id;
    public int sprite;
    // How the skill strikes (1 and 3 from a distance, 2 the targets around the user, 4 revives).
    public int type;
    // The highest level the skill can be learnt to.
    public int maxLevel;
}
