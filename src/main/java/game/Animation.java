package game;

/**
 * No first-commit file holds this: a frame sequence of the world's animation tables
 * (World.animations, World.parts), as WorldEffect and Npc read it: each frame is an image of
 * SpriteStore and its offset from the anchor point.
 */
public final class Animation {
    public AnimationPart[] handlers;
    public int slot;
}
