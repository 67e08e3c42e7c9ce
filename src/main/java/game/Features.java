package game;

/**
 * The paid-feature check PacketSender.sendFlagged makes before it sends (the first commit has no
 * file for it): the feature in use, whether it is free, whether it was bought. Nothing in the
 * program records a purchase, so no feature is free or bought and the check stays in force.
 */
public final class Features {
    public static int current;

    public static boolean isAvailable(int feature) {
        return false;
    }

    public static boolean isPurchased(int feature) {
        return false;
    }
}
