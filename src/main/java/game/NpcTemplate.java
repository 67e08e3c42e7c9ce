package game;

/**
 * What an NPC offers (the first commit has no file for it; the quest tasks read it): the rows of
 * its menu, each row's first column the option's text.
 */
public class NpcTemplate {
    public String[][] menu = new String[0][];
}
