package game;

/**
 * What an NPC is (the first commit has no file for it; the quest tasks and the NPCs read it): its
 * id and name, the three parts it is drawn from (indexes into World.parts), and the rows of its
 * menu, each row's first column the option's text.
 */
public class NpcTemplate {
    public int id;
    public String name;
    public int headPartId;
    public int bodyPartId;
    public int legPartId;
    public String[][] menu = new String[0][];
}
