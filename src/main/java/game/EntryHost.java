package game;

/**
 * The table that a ValueCursor (179) points into (its copies call it EntryHost, Table, CatalogToken
 * and Store); the cursor reads only entries[index].value. The first commit has no file for it.
 */
public final class EntryHost {
    public NamedValue[] entries;
}
