package game;

import java.util.Vector;

/**
 * The word list that PollTask.matchesKeyword checks text against (its copies read it as
 * WordFilter.words); the first commit has no file that holds it.
 */
public final class WordFilter {
    public static Vector words = new Vector();
}
