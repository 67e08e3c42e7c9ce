package game;

/**
 * The ground of the map under the actors (no file in the first commit: written from its callers,
 * Actor's update and updateWander; game/Monster.java calls TileMap.tileFlagsAt and groundOffset,
 * game/Creature.java CollisionMap.collides and adjustY, game/Monster.2.java Terrain.isBlocked and
 * alignY). The map is cut in tiles of 24 pixels, each with its flags (2: ground that a falling actor
 * bounces off and a roaming one is put back on). No message of the first commit carries a map's
 * tiles, so flags stays empty: open ground everywhere.
 */
public final class TileMap {
    // Where a strike's ground effects stand below their target's point.
    public static int groundOffset;
    // The flags of each tile, by row and column.
    public static byte[][] flags;

    public static int tileFlagsAt(int x, int y) {
        int row = y / 24;
        int column = x / 24;
        if (flags == null || row < 0 || row >= flags.length || column < 0 || column >= flags[row].length) {
            return 0;
        }
        return flags[row][column];
    }

    // Whether the tile under (x, y) has every flag of mask.
    public static boolean collides(int x, int y, int mask) {
        return (tileFlagsAt(x, y) & mask) == mask;
    }

    // The top of the tile row y falls in.
    public static int adjustY(int y) {
        return y / 24 * 24;
    }
}
