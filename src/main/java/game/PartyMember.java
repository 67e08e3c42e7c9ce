package game;

/**
 * A member of the player's party (the first commit has no file for it; the party tasks read
 * these members): the character's id and name, and the character itself while it is on the map.
 */
public class PartyMember {
    public int id;
    public String name;
    public GameObject owner;
}
