package game;

/**
 * An entry of the bot menu's queue (BotMenu.sendQueue): case 106 lists each by its name and hands
 * it to case 108 (the copies call it ServerEntry: host, version, and Place: name, mapId; case
 * 108's use of it stays in a comment). The first commit has no file for it, and no line of it
 * fills the queue.
 */
public final class Message {
    public String name;
}
