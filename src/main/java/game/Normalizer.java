package game;

/**
 * The form an item name is looked up in (the first commit has no file for it; the item lists call
 * it): without the spaces around it and in lower case.
 */
public final class Normalizer {
    private Normalizer() {
    }

    public static String normalize(String name) {
        return name.trim().toLowerCase();
    }
}
