package game;

/**
 * The frames a target marker (TargetMarker) is drawn from: the sprite ids it picks by direction.
 * The first commit has no file for it (its copies call it FrameSet, SpriteSheet, ImageSet).
 */
public final class FrameSet {
    public int[] values;
}
