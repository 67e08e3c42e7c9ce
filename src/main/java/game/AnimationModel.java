package game;

/**
 * No first-commit file holds this: an animation as AnimationEffect decodes it from the server's
 * bytes. entries are the image regions, handlers the frames (x offsets, y offsets and region index
 * of each part), keys the frame order.
 */
public final class AnimationModel {
    public Region[] entries;
    public ByteTables[] handlers;
    public short[] keys;
    // When the model was last asked for, and when it was made (purgeModels drops it 10 minutes on).
    public long lastReceived;
    public long startedAt = System.currentTimeMillis();
}
