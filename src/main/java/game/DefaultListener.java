package game;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The listener the MIDlet hands to NetworkClient (the copies' EventHub): PacketReader passes it each
 * packet read, and it gives each answer to the part of the program that shows it. The first commit
 * has no file for it; it reads the answers in the order the game server writes them (see
 * stubs/standin/GameServer): a refused register or login shows its reason as an error, an accepted
 * login fills the character choice, a world entry places the player and sets its state, the players in the world
 * join World.entries, the map's monster kinds and monsters, the player's skills and inventory, the
 * map's NPCs, a monster kind's images and the hits on the monsters go to World, a chat line goes to
 * the channel on view, an image SpriteStore asked for by id goes to SpriteStore, the place the
 * world map's or a task's travel asked for sets the map and zone (WorldState) and the player's place on it, an
 * item offered for an SMS is put to the user (Game.showChoiceWithData; accepting it sends the SMS).
 * What the world shows (80-85, 87) goes to its class: news to NewsTicker, notices to World.labels, the
 * map's icons, the marker's focus and a lightning to World, an effect to World.effects, an icon
 * ImageCache asked for to ImageCache.
 */
public final class DefaultListener implements ConnectionListener {
    private static DefaultListener instance;
    // The servers the last accepted login listed.
    public static String[] servers = new String[0];

    public static DefaultListener getInstance() {
        if (instance == null) {
            instance = new DefaultListener();
        }
        return instance;
    }

    public final void onPacket(Packet packet) {
        DataInputStream in = packet.getInput();
        try {
            if (packet.type == 118 || packet.type == -29 && in.readByte() == -127) {
                if (in.readByte() == 0) {
                    Game.showError(in.readUTF());
                } else if (packet.type == -29) {
                    showCharacters(in);
                }
            } else if (packet.type == -28 && in.readByte() == -126) {
                GameObject.getPlayer().name = in.readUTF();
                GameObject.getPlayer().x = in.readShort();
                GameObject.getPlayer().y = in.readShort();
                GameObject.moveTo(GameObject.getPlayer().x, GameObject.getPlayer().y);
                GameObject.getPlayer().id = in.readInt();
                // the player's state: hit points, most hit points and level
                GameObject.getPlayer().hp = in.readInt();
                GameObject.getPlayer().maxHp = in.readInt();
                GameObject.getPlayer().level = in.readByte();
                // the answer the character choice waits for: its wait and notice end
                Game.isHighlighted = false;
                Game.closeDialog();
                World.getInstance().show();
                // In the world the bot's loop runs (it stops when the connection ends).
                MainController.instance.startSession();
            } else if (packet.type == 33) {
                World.entries.addElement(new WorldEntry(in.readInt(), in.readByte(), in.readUTF(), in.readBoolean()));
            } else if (packet.type == 50) {
                World.readMonsterKinds(in);
            } else if (packet.type == 51) {
                World.readMonster(in);
            } else if (packet.type == 52) {
                World.readSkills(in);
            } else if (packet.type == 53) {
                World.readInventory(in);
            } else if (packet.type == 54) {
                World.readNpcs(in);
            } else if (packet.type == -108) {
                World.readMonsterImages(in);
            } else if (packet.type == -109) {
                World.readAnimation(packet);
            } else if (packet.type == 60) {
                World.readMonsterHits(in);
            } else if (packet.type == 61) {
                World.readMonsterStrike(in);
            } else if (packet.type == 62) {
                World.readMonsterAttack(in);
            } else if (packet.type == 63) {
                // the player's experience, then the experience each level needs
                GameObject.getPlayer().exp = in.readLong();
                World.expTable = new long[in.readByte()];
                for (int i = 0; i < World.expTable.length; i++) {
                    World.expTable[i] = in.readLong();
                }
            } else if (packet.type == 24) {
                String from = in.readUTF();
                ChannelManager.getInstance().getCurrent().addFormattedLines(from, in.readUTF());
            } else if (packet.type == 15) {
                // the place the world map's travel (SlotHandler.process) or a task's (Task.travelTo)
                // asked for: the map, where the player stands on it, and the zone; the old map's
                // population goes (the new map's follows)
                World.clearWorld();
                WorldState.mapId = in.readUnsignedByte();
                GameObject.getPlayer().x = in.readShort();
                GameObject.getPlayer().y = in.readShort();
                WorldState.zoneId = in.readByte();
                GameObject.moveTo(GameObject.getPlayer().x, GameObject.getPlayer().y);
            } else if (packet.type == 70) {
                // an item offered for an SMS: the buttons' texts, the SMS number, its text, the offer
                Game.getInstance().showChoiceWithData(in.readUTF(), in.readUTF(), in.readShort(), in.readUTF(), in.readUTF());
            } else if (packet.type == 65) {
                // the image SpriteStore asked for with PacketSender.sendIntUse(id)
                SpriteStore.storeEntry(in.readInt(), Utils.readBlock(packet));
            } else if (packet.type == 80) {
                // a line of news: its text and how many ticks it holds
                NewsTicker.queueEntry(in.readUTF(), in.readShort(), Fonts.regular);
            } else if (packet.type == 81) {
                // a notice, the fields of Notice's constructor in its order
                World.labels.addElement(new Notice(in.readShort(), in.readShort(), in.readInt(), in.readUTF(), in.readByte()));
            } else if (packet.type == 82) {
                World.readIcons(in);
            } else if (packet.type == 83) {
                World.getInstance().readFocus(in);
            } else if (packet.type == 84) {
                World.readLightning(in);
            } else if (packet.type == 85) {
                // an effect that rises where it starts (x, y), then flies to the player
                World.effects.addElement(new Effect(in.readShort(), in.readShort(), GameObject.getPlayer()));
            } else if (packet.type == 87) {
                // the icon ImageCache asked for with PacketSender.sendByteCode(id)
                ImageCache.putEntry(in.readShort(), Utils.readBlock(packet));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void showCharacters(DataInputStream in) throws IOException {
        servers = new String[in.readByte()];
        for (int i = 0; i < servers.length; i++) {
            servers[i] = in.readUTF();
            in.readByte();
        }
        int count = in.readByte();
        CharacterSelect select = CharacterSelect.randomTile();
        // the select screen draws three slots; a slot with no name is an empty one
        int slots = Math.max(count, 3);
        select.slotNames = new String[slots];
        select.slotTypes = new byte[slots];
        select.slotValues = new int[slots];
        select.slotDetails = new String[slots];
        select.firstLayers = new int[slots];
        select.secondLayers = new int[slots];
        select.thirdLayers = new int[slots];
        select.fourthLayers = new int[slots];
        for (int i = 0; i < count; i++) {
            select.slotNames[i] = in.readUTF();
            select.slotTypes[i] = in.readByte();
            select.firstLayers[i] = in.readByte();
            select.slotDetails[i] = servers.length > 0 ? servers[0] : "";
        }
        // the login's waiting notice (MainMenuScreen.refresh) ends with the answer
        Game.closeDialog();
        select.show();
    }

    public final void onDisconnect() {
        Game.showExitPrompt();
    }

    public final void connectionFailed() {
        Game.showExitPrompt();
    }
}
