package game;

/**
 * No first-commit file holds this: one frame of an Animation.
 */
public final class AnimationPart {
    public int imageId;
    public int offsetX;
    public int offsetY;
}
