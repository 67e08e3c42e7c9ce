package game;

/**
 * The set a ValueCursor (179) keeps beside its host (its copies call it EntrySet, Target,
 * SessionState and PageCache). The first commit has no file for it, and no member of it is called.
 */
public final class EntrySet {
}
