package standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.Hashtable;
import java.util.Vector;

/**
 * STAND-IN for the game's server, which is not part of this project and is not rebuilt. It
 * listens on loopback only and speaks the client's own framing (game/NetworkClient writes it,
 * game/PacketReader reads it): a type byte, a two-byte length and the data; after the key packet
 * (type -27) both sides XOR every byte with the chained key. It answers only what login, server
 * and character choice, entering the world and chat need, always from what the client sent:
 *
 *   client sends                                  stand-in answers
 *   -27 (empty)                                   -27 [key length][key]   (key drawn at random)
 *   118 name, password, extra (register)          118 [1] | [0] reason    (name already taken)
 *   -29 -127 name, password, ... (login)          -29 -127 [1] servers characters | [0] reason
 *       servers: [count] {name, players online}; characters: [count] {name, class, look}
 *   -28 -125 name, look, class (new character)    -29 -127 [1] ... again, with the new one
 *   -28 -126 name (choose character)              -28 -126 name, x, y, id, hit points, most hit
 *                                                 points, level (entering the world: the middle
 *                                                 of the view size the client sent; 100, 100, 1);
 *                                                 then 33 id, class, name, online for every player
 *                                                 in the world, to every player in it
 *   65 id (an image SpriteStore asks for)         65 id, [length] image   (no art: a plain
 *                                                 16x16 square in SPRITE's colour)
 *   1 width, height (view size)                   (kept for the world entry)
 *   100 place (the world map's travel)            15 place, x, y (the middle of the view), zone 0,
 *                                                 then that map's 54 NPCs, 50 monster kinds and
 *                                                 51 monsters, as on entering the world
 *   -28 -104 map, zone (a task's travel)          15 map, x, y, zone, then the same
 *   24 text (chat line)                           24 name, text to every client in the world
 *   -17 (ping)                                    -17
 *   (world part) on entering the world            52 the player's skills, 53 its inventory,
 *                                                 54 the map's NPCs, 50 monster kinds,
 *                                                 51 each monster
 *   -28 -108 kind (a monster kind's images)       -108 kind, [count] {length, image} (plain
 *                                                 24x24 squares in MONSTER's colour)
 *   16 or 11 slot (use an item)                   53 the inventory, one fewer in the slot
 *   60 keys (attack on monsters)                  60 [count] {key, hit points, x, y} to all
 *                                                 then, a second later, 61 key, state 3, effect
 *                                                 -1, row 0, kind 0 for each one left alive: it
 *                                                 strikes back once it has flinched (at half its
 *                                                 hit points or less: its kind's animation, kind
 *                                                 id, row 0, 1; an archer: 62 key, effect -1,
 *                                                 row 0, kind 0, it shoots)
 *   -30 -109 1|0 id (an animation's model|image)  -109 1|0 id, [length] model|image (no art:
 *                                                 four frames of one plain 16x16 square
 *                                                 in ANIMATION's colour)
 *   (train part) -30 -105 key (the chosen target)  as 60 with that one key: the player strikes it
 *   (forms part) 40 template id (talk to an NPC)   also 70 accept, cancel, SMS number, SMS text, offer:
 *                                                 that NPC offers an item for an SMS
 *   (shows part) on entering the world            80 news (text, ticks) to every player in it,
 *                                                 82 the map's icons
 *   40 template (an NPC's menu)                   also 83 a focus on that NPC (the client's marker)
 *   15 id (an icon ImageCache asks for)           87 id, [length] image (a plain grey square)
 *   16 or 11 slot (use an item)                   also 81 a notice counting down 30 s, the
 *                                                 item's icon
 *   60 keys (attack on monsters)                  also 85 an effect from each one killed to the
 *                                                 player; on more than one, 84 a lightning to
 *                                                 where each was struck
 *   (bot part) on entering the world, and after  63 the player's experience (10 for each
 *   each attack on monsters (60, -30 -105)        monster it has killed), then the experience
 *                                                 each level needs: [10] {100, 100, 200, ...}
 *
 * Accounts live in memory: register() or `name:password,...` given on the command line.
 * Start: java -cp target/classes standin.GameServer [port] [name:password,...] (port 7070 is
 * where the client looks unless -Dgame.server=socket://127.0.0.1:PORT says otherwise).
 */
public final class GameServer implements Runnable {
    private final ServerSocket socket;
    private final Hashtable accounts = new Hashtable();
    private final Hashtable characters = new Hashtable();
    private final Vector inWorld = new Vector();
    // each map's monsters by the map's id (see Client.showMonsters)
    private final Hashtable maps = new Hashtable();
    private final String name;
    // the colours of the server's plain art: a sprite frame, a monster kind's frames, an animation's image
    public static final int SPRITE = 0xC08040, MONSTER = 0x40A040, ANIMATION = 0xE0E040;

    public GameServer(int port, String name) throws IOException {
        this.socket = new ServerSocket(port, 8, InetAddress.getLoopbackAddress());
        this.name = name;
    }

    // The server's art: a square of one colour, as a PNG.
    static ByteArrayOutputStream plain(int size, int color) throws IOException {
        java.awt.image.BufferedImage square = new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics graphics = square.getGraphics();
        graphics.setColor(new java.awt.Color(color));
        graphics.fillRect(0, 0, size, size);
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(square, "png", image);
        return image;
    }

    public static void main(String[] args) throws IOException {
        GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 7070, "stand-in");
        for (int i = 1; i < args.length; i++) {
            for (String account : args[i].split(",")) {
                String[] fields = account.split(":", 2);
                server.register(fields[0], fields.length > 1 ? fields[1] : "");
            }
        }
        System.out.println("game server stand-in on 127.0.0.1:" + server.getPort());
        server.run();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public synchronized boolean register(String account, String password) {
        if (accounts.containsKey(account)) {
            return false;
        }
        accounts.put(account, password);
        characters.put(account, new Vector());
        return true;
    }

    // The monsters of a map: {key, hit points, x, y, kind}, made when its first player comes.
    synchronized Vector monstersOf(int map) {
        Vector monsters = (Vector) maps.get(map);
        if (monsters == null) {
            maps.put(map, monsters = new Vector());
        }
        return monsters;
    }

    public Thread start() {
        Thread thread = new Thread(this);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    public void close() throws IOException {
        socket.close();
    }

    public void run() {
        try {
            while (true) {
                final Client client = new Client(socket.accept());
                Thread thread = new Thread(() -> client.serve());
                thread.setDaemon(true);
                thread.start();
            }
        } catch (IOException closed) {
        }
    }

    /** One client's link: its streams, its key and what it has told the server so far. */
    private final class Client {
        private final Socket link;
        private final DataInputStream in;
        private final DataOutputStream out;
        private byte[] key;
        private int readIndex;
        private int writeIndex;
        private String account;
        private String character;
        private int viewWidth;
        private int viewHeight;
        // (world part) the character's items: {template id, how many} by slot
        private int[][] inventory;
        // the monsters of the map the player is on (the world entry's is map 0)
        private Vector monsters = monstersOf(0);
        // (bot part) the character's experience: 10 for each monster it kills
        private long exp;

        Client(Socket link) throws IOException {
            this.link = link;
            this.in = new DataInputStream(link.getInputStream());
            this.out = new DataOutputStream(link.getOutputStream());
        }

        void serve() {
            try {
                while (true) {
                    byte type = in.readByte();
                    if (key != null) {
                        type = decode(type);
                    }
                    int length = key != null && type != -31
                            ? (decode(in.readByte()) & 255) << 8 | decode(in.readByte()) & 255
                            : in.readUnsignedShort();
                    byte[] data = new byte[length];
                    in.readFully(data);
                    for (int i = 0; key != null && i < data.length; i++) {
                        data[i] = decode(data[i]);
                    }
                    handle(type, new DataInputStream(new ByteArrayInputStream(data)));
                }
            } catch (IOException ended) {
                inWorld.removeElement(this);
                try {
                    link.close();
                } catch (IOException ignored) {
                }
            }
        }

        private void handle(byte type, DataInputStream data) throws IOException {
            // (world part) -28 -108 kind: a monster kind's images
            data.mark(3);
            if (type == -28 && data.readByte() == -108) {
                sendMonsterImages(data.readShort());
                return;
            }
            data.reset();
            // (effects part) -30 -109 1|0 id: an animation's model or image (the client's AnimationEffect)
            if (type == -30 && data.readByte() == -109) {
                sendAnimation(data.readByte(), data.readShort());
                return;
            }
            data.reset();
            // (bot part) -28 -104 map, zone: a task's travel (Task.travelTo), answered as the map's
            if (type == -28 && data.readByte() == -104 && character != null) {
                travel(data.readInt(), data.readInt());
                return;
            }
            data.reset();
            if (type == 65) {
                // the server has no art: a plain 16x16 square for any id asked for
                ByteArrayOutputStream image = plain(16, SPRITE);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream answer = new DataOutputStream(bytes);
                answer.writeInt(data.readInt());
                answer.writeInt(image.size());
                answer.write(image.toByteArray());
                send(type, bytes.toByteArray());
            } else if (type == -27) {
                byte[] sent = new byte[8];
                new SecureRandom().nextBytes(sent);
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                reply.write(sent.length);
                reply.write(sent);
                send((byte) -27, reply.toByteArray());
                // the client chains each key byte with the one before it
                key = sent.clone();
                for (int i = 0; i < key.length - 1; i++) {
                    key[i + 1] ^= key[i];
                }
            } else if (type == 118) {
                String account = data.readUTF();
                boolean made = register(account, data.readUTF());
                reply(type, null, made, made ? null : "the name " + account + " is taken");
            } else if (type == -29 && data.readByte() == -127) {
                String account = data.readUTF();
                String password = data.readUTF();
                Object known = accounts.get(account);
                if (known == null) {
                    reply(type, -127, false, "no account " + account);
                } else if (!known.equals(password)) {
                    reply(type, -127, false, "wrong password for " + account);
                } else {
                    this.account = account;
                    sendCharacters();
                }
            } else if (type == -28 && data.available() > 1) {
                byte code = data.readByte();
                String chosen = data.readUTF();
                Vector own = account == null ? null : (Vector) characters.get(account);
                if (own != null && code == -125 && find(own, chosen) == null) {
                    // name, then the class and the look the client picked
                    own.addElement(new Object[] {chosen, new Byte(data.readByte()), new Byte(data.readByte())});
                    sendCharacters();
                } else if (own != null && code == -126 && find(own, chosen) != null) {
                    character = chosen;
                    inWorld.addElement(this);
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    DataOutputStream entry = new DataOutputStream(bytes);
                    entry.writeByte(-126);
                    entry.writeUTF(chosen);
                    entry.writeShort(viewWidth / 2);
                    entry.writeShort(viewHeight / 2);
                    entry.writeInt(inWorld.indexOf(this));
                    // (bot part) the player's state: hit points, most hit points, level
                    entry.writeInt(100);
                    entry.writeInt(100);
                    entry.writeByte(1);
                    send(type, bytes.toByteArray());
                    // everyone in the world learns who is there now, this player included
                    for (int i = 0; i < inWorld.size(); i++) {
                        for (int j = 0; j < inWorld.size(); j++) {
                            ((Client) inWorld.elementAt(i)).present((Client) inWorld.elementAt(j));
                        }
                    }
                    showSkills(((Byte) find(own, chosen)[1]).byteValue());
                    inventory = new int[][] {{1, 5}, {2, 3}, {0, 0}, {3, 2}};
                    sendInventory();
                    showNpcs(viewWidth / 2, viewHeight / 2);
                    showMonsters(viewWidth / 2, viewHeight / 2);
                    showTheMap(viewWidth / 2, viewHeight / 2);
                    sendExperience();
                }
            } else if (type == 100 && character != null) {
                // (loaders part) the world map's travel: the player is on the chosen map, at the
                // middle of its view, zone 0 (15 is the icon request: the map's icons make it)
                travel(data.readByte(), 0);
            } else if (type == 1) {
                viewWidth = data.readShort();
                viewHeight = data.readShort();
            } else if (type == 24 && character != null) {
                String line = data.readUTF();
                for (int i = 0; i < inWorld.size(); i++) {
                    ((Client) inWorld.elementAt(i)).chat(character, line);
                }
            } else if (type == -17) {
                send(type, new byte[0]);
            } else if ((type == 16 || type == 11) && inventory != null) {
                useItem(data.readByte());
            } else if (type == 60 && character != null) {
                hitMonsters(data);
            } else if (type == 40 && character != null) {
                // the player asks for an NPC's menu: (shows part) the marker points it at the NPC,
                // (forms part) the NPC offers its item for an SMS, a second later: once the marker
                // has flown (its box would cover the marker's way)
                short npc = data.readShort();
                focusOn(npc);
                new Thread(() -> {
                    try {
                        Thread.sleep(1000);
                        offerForSms(npc);
                    } catch (Exception gone) {
                        // the player left
                    }
                }).start();
            } else if (type == 15 && character != null) {
                // (shows part) an icon the client asked for by id
                sendIcon(data.readByte());
            } else if (type == -30 && character != null && data.readByte() == -105) {
                strikeTarget(data.readInt());
            }
        }

        // The player is on the map and zone asked for, at the middle of its view (15: map, x, y, zone).
        private void travel(int map, int zone) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream place = new DataOutputStream(bytes);
            place.writeByte(map);
            place.writeShort(viewWidth / 2);
            place.writeShort(viewHeight / 2);
            place.writeByte(zone);
            send((byte) 15, bytes.toByteArray());
            // the new map's NPCs and monsters, as on the world entry
            monsters = monstersOf(map);
            showNpcs(viewWidth / 2, viewHeight / 2);
            showMonsters(viewWidth / 2, viewHeight / 2);
        }

        private void present(Client other) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream entry = new DataOutputStream(bytes);
            entry.writeInt(inWorld.indexOf(other));
            entry.writeByte(((Byte) find((Vector) characters.get(other.account), other.character)[1]).byteValue());
            entry.writeUTF(other.character);
            entry.writeBoolean(true);
            send((byte) 33, bytes.toByteArray());
        }

        private void chat(String from, String line) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream text = new DataOutputStream(bytes);
            text.writeUTF(from);
            text.writeUTF(line);
            send((byte) 24, bytes.toByteArray());
        }

        private void sendCharacters() throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream list = new DataOutputStream(bytes);
            list.writeByte(-127);
            list.writeByte(1);
            list.writeByte(1);
            list.writeUTF(name);
            list.writeByte(inWorld.size());
            Vector own = (Vector) characters.get(account);
            list.writeByte(own.size());
            for (int i = 0; i < own.size(); i++) {
                Object[] character = (Object[]) own.elementAt(i);
                list.writeUTF((String) character[0]);
                list.writeByte(((Byte) character[1]).byteValue());
                list.writeByte(((Byte) character[2]).byteValue());
            }
            send((byte) -29, bytes.toByteArray());
        }

        // ---- skills, items, NPCs and monsters (added by the world part; network: please keep this section apart) ----

        /**
         * On entering the world the player learns the map's monster kinds (50: count, then id,
         * name, level, type) and each monster on it (51: the fields of the client's Actor
         * constructor). A map's monsters are made when its first player enters or travels there, in a
         * row below and right of the point where that player stands, and they stay while the server runs.
         */
        private void showMonsters(int x, int y) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream kinds = new DataOutputStream(bytes);
            // a monster that walks to and fro and lunges at who hits it, and an archer that stands
            // and shoots: move kind (1 walks, 0 stands), speed, range, attack, most hit points,
            // facing, no standing frames and no attack rows of their own
            kinds.writeByte(2);
            for (int kind = 0; kind < 2; kind++) {
                kinds.writeShort(kind + 1);
                kinds.writeUTF(kind == 0 ? "monster" : "archer");
                kinds.writeByte(1);
                kinds.writeByte(0);
                kinds.writeByte(kind == 0 ? 1 : 0);
                kinds.writeByte(kind == 0 ? 4 : 0);
                kinds.writeShort(24);
                kinds.writeShort(0);
                kinds.writeInt(50);
                kinds.writeByte(0);
                kinds.writeByte(0);
                kinds.writeByte(0);
            }
            send((byte) 50, bytes.toByteArray());
            synchronized (monsters) {
                if (monsters.isEmpty()) {
                    for (int i = 0; i < 4; i++) {
                        // key, hit points, x, y, kind (the fourth is an archer)
                        monsters.addElement(new int[] {i + 1, 50, x + 30 + 40 * i, y + 40, i / 3});
                    }
                }
                for (int i = 0; i < monsters.size(); i++) {
                    int[] monster = (int[]) monsters.elementAt(i);
                    bytes = new ByteArrayOutputStream();
                    DataOutputStream entry = new DataOutputStream(bytes);
                    entry.writeShort(monster[0]);
                    // can move, enabled, blocked, solid, arrived
                    entry.writeBoolean(true);
                    entry.writeBoolean(false);
                    entry.writeBoolean(false);
                    entry.writeBoolean(false);
                    entry.writeBoolean(false);
                    // kind (index into the kinds above), level, hit points, defense, most hit points
                    entry.writeByte(monster[4]);
                    entry.writeByte(0);
                    entry.writeInt(monster[1]);
                    // an archer's defense is the size its shots are drawn at (the client's Projectile)
                    entry.writeShort(monster[4] == 0 ? 0 : 20);
                    entry.writeInt(50);
                    entry.writeShort(monster[2]);
                    entry.writeShort(monster[3]);
                    // state (a monster walks, an archer stands), attack power, chasing, initialized
                    entry.writeByte(monster[4] == 0 ? 5 : 2);
                    entry.writeByte(5);
                    entry.writeBoolean(false);
                    entry.writeBoolean(true);
                    send((byte) 51, bytes.toByteArray());
                }
            }
        }

        // The images of a monster kind the client asks for: the server has no art, so three plain
        // 24x24 squares, one for each frame the client draws (standing, walking, hurt).
        private void sendMonsterImages(short kind) throws IOException {
            ByteArrayOutputStream image = plain(24, MONSTER);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream images = new DataOutputStream(bytes);
            images.writeShort(kind);
            images.writeByte(3);
            for (int i = 0; i < 3; i++) {
                images.writeShort(image.size());
                images.write(image.toByteArray());
            }
            send((byte) -108, bytes.toByteArray());
        }

        /**
         * The player attacks the monsters whose keys it sent (60: one byte each): each loses 10
         * hit points and walks at the player (where it entered the world); every player on the
         * map learns the result (60: count, then key, hit points left, x, y). A monster with
         * none left leaves the map.
         */
        private void hitMonsters(DataInputStream data) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream hits = new DataOutputStream(bytes);
            Vector hit = new Vector();
            Vector struck = new Vector();
            synchronized (monsters) {
                while (data.available() > 0) {
                    byte key = data.readByte();
                    for (int i = 0; i < monsters.size(); i++) {
                        int[] monster = (int[]) monsters.elementAt(i);
                        if (monster[0] == key) {
                            monster[1] = Math.max(0, monster[1] - 10);
                            // (shows part) where it was struck
                            struck.addElement(new int[] {monster[2], monster[3]});
                            // a monster walks at the player, an archer keeps its place
                            if (monster[4] == 0) {
                                monster[2] = viewWidth / 2 + 20;
                                monster[3] = viewHeight / 2;
                            }
                            hit.addElement(monster);
                        }
                    }
                }
                hits.writeByte(hit.size());
                for (int i = 0; i < hit.size(); i++) {
                    int[] monster = (int[]) hit.elementAt(i);
                    hits.writeShort(monster[0]);
                    hits.writeInt(monster[1]);
                    hits.writeShort(monster[2]);
                    hits.writeShort(monster[3]);
                    if (monster[1] == 0 && monsters.removeElement(monster)) {
                        exp += 10;
                    }
                }
            }
            for (int i = 0; i < inWorld.size(); i++) {
                if (((Client) inWorld.elementAt(i)).monsters == monsters) {
                    ((Client) inWorld.elementAt(i)).send((byte) 60, bytes.toByteArray());
                }
            }
            showStrikes(hit, struck);
            sendExperience();
            // each monster left alive strikes the player who hit it (61: key, the attacking state,
            // the client's own default effect (-1), its first frame row, an effect (not an item);
            // a wounded one its kind's animation), a second later: once it has flinched
            final Vector strikes = new Vector();
            for (int i = 0; i < hit.size(); i++) {
                int[] monster = (int[]) hit.elementAt(i);
                if (monster[1] > 0) {
                    bytes = new ByteArrayOutputStream();
                    DataOutputStream strike = new DataOutputStream(bytes);
                    strike.writeShort(monster[0]);
                    // an archer shoots from where it stands (62: key, no effect of its own, row 0, kind 0)
                    if (monster[4] == 0) {
                        strike.writeByte(3);
                    }
                    // a monster at half its hit points or less strikes with its kind's animation
                    // (the kind's id, 1: an animation), one with more with the client's own effect
                    boolean wounded = monster[4] == 0 && monster[1] <= 25;
                    strike.writeShort(wounded ? monster[4] + 1 : -1);
                    strike.writeByte(0);
                    strike.writeByte(wounded ? 1 : 0);
                    strikes.addElement(new Object[] {Byte.valueOf((byte) (monster[4] == 0 ? 61 : 62)), bytes.toByteArray()});
                }
            }
            new Thread(() -> {
                try {
                    Thread.sleep(1000);
                    for (int i = 0; i < strikes.size(); i++) {
                        Object[] strike = (Object[]) strikes.elementAt(i);
                        send(((Byte) strike[0]).byteValue(), (byte[]) strike[1]);
                    }
                } catch (Exception gone) {
                    // the player left
                }
            }).start();
        }

        /**
         * An animation the client asked for by id (-109: 1 and the id, then its model; 0 and the
         * id, then its image): the server has no art, so one region of a plain 16x16 square, and
         * four frames (shown in turn) that each draw it above the point the animation plays at.
         */
        private void sendAnimation(byte part, short id) throws IOException {
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            DataOutputStream model = new DataOutputStream(data);
            if (part == 1) {
                // regions: [count] {unused, x, y, width, height}
                model.write(new byte[] {1, 0, 0, 0, 16, 16});
                // frames: [count] {[parts] {x, y, region}}, then the order they are shown in
                model.writeShort(4);
                for (int frame = 0; frame < 4; frame++) {
                    model.writeByte(1);
                    model.writeShort(-8);
                    model.writeShort(-16);
                    model.writeByte(0);
                }
                model.writeShort(4);
                for (int frame = 0; frame < 4; frame++) {
                    model.writeShort(frame);
                }
            } else {
                plain(16, ANIMATION).writeTo(data);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream answer = new DataOutputStream(bytes);
            answer.writeByte(part);
            answer.writeShort(id);
            answer.writeInt(data.size());
            answer.write(data.toByteArray());
            send((byte) -109, bytes.toByteArray());
        }

        /** (train part) The monster the player chose as its target (by its key) takes its strike. */
        private void strikeTarget(int key) throws IOException {
            hitMonsters(new DataInputStream(new ByteArrayInputStream(new byte[] {(byte) key})));
        }

        /**
         * The player's skills (52: count, then id, icon, cooldown in ms, reach x and y, targets,
         * level): two for the class the character was made with, the second one reaching further
         * and hitting three targets.
         */
        private void showSkills(byte kind) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream skills = new DataOutputStream(bytes);
            skills.writeByte(2);
            for (int i = 1; i <= 2; i++) {
                skills.writeShort(kind * 2 + i);
                skills.writeShort(kind * 2 + i);
                skills.writeInt(1000 * i);
                skills.writeShort(40 * i);
                skills.writeShort(30 * i);
                skills.writeByte(i == 1 ? 1 : 3);
                skills.writeByte(1);
            }
            send((byte) 52, bytes.toByteArray());
        }

        /**
         * The map's NPCs (54: templates: count, then id, name, head, body and leg part sets; NPCs:
         * count, then id, state, x, y, template index): one guide, 40 to the right of and 60 below
         * the point where the player enters.
         */
        private void showNpcs(int x, int y) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream npcs = new DataOutputStream(bytes);
            npcs.writeByte(1);
            npcs.writeShort(1);
            npcs.writeUTF("guide");
            npcs.writeByte(2);
            npcs.writeByte(9);
            npcs.writeByte(10);
            npcs.writeByte(1);
            npcs.writeShort(1);
            npcs.writeByte(1);
            npcs.writeShort(x + 40);
            npcs.writeShort(y + 60);
            npcs.writeByte(0);
            send((byte) 54, bytes.toByteArray());
        }

        /**
         * The player's inventory (53: size, count, then slot, template id, how many): a new
         * character starts with five of item 1, three of item 2 and, in slot 3, two of item 3.
         * Using an item (16 or 11 slot) takes one from its stack, and the inventory is sent again.
         */
        private void sendInventory() throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream items = new DataOutputStream(bytes);
            int count = 0;
            for (int i = 0; i < inventory.length; i++) {
                count += inventory[i][1] > 0 ? 1 : 0;
            }
            items.writeByte(20);
            items.writeByte(count);
            for (int i = 0; i < inventory.length; i++) {
                if (inventory[i][1] > 0) {
                    items.writeByte(i);
                    items.writeShort(inventory[i][0]);
                    items.writeShort(inventory[i][1]);
                }
            }
            send((byte) 53, bytes.toByteArray());
        }

        private void useItem(byte slot) throws IOException {
            if (slot >= 0 && slot < inventory.length && inventory[slot][1] > 0) {
                inventory[slot][1]--;
                sendInventory();
                showItemNotice(inventory[slot][0]);
            }
        }

        /**
         * (bot part) The player's experience and the experience each level needs (63: experience,
         * [count] {experience}): level n needs 100 n, so each monster killed at level 1 is 10 per
         * cent of it.
         */
        private void sendExperience() throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream experience = new DataOutputStream(bytes);
            experience.writeLong(exp);
            experience.writeByte(10);
            for (int level = 0; level < 10; level++) {
                experience.writeLong(100L * Math.max(level, 1));
            }
            send((byte) 63, bytes.toByteArray());
        }

        // ---- end of skills, items, NPCs and monsters ----

        /** (forms part) The NPC talked to offers its item for an SMS to a number of its own (70). */
        private void offerForSms(short npc) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream offer = new DataOutputStream(bytes);
            offer.writeUTF("Buy");
            offer.writeUTF("Later");
            offer.writeShort(8100 + npc);
            offer.writeUTF("ITEM " + npc + " " + character);
            offer.writeUTF("NPC " + npc + " offers item " + npc + " for an SMS to " + (8100 + npc));
            send((byte) 70, bytes.toByteArray());
        }

        // ---- (shows part) what the world shows: news, notices, icons, the marker, effects ----

        /**
         * What a player entering the world is shown: to every player in it, a line of news (80:
         * text, ticks it holds) that it came; to it, an icon over the guide's tile (82: count, then
         * image id, column, row).
         */
        private void showTheMap(int x, int y) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream news = new DataOutputStream(bytes);
            news.writeUTF(character + " has entered the world");
            news.writeShort(30);
            for (int i = 0; i < inWorld.size(); i++) {
                ((Client) inWorld.elementAt(i)).send((byte) 80, bytes.toByteArray());
            }
            bytes = new ByteArrayOutputStream();
            DataOutputStream icons = new DataOutputStream(bytes);
            icons.writeByte(1);
            icons.writeShort(7);
            icons.writeByte((x + 40) / 24);
            icons.writeByte((y + 60) / 24 - 2);
            send((byte) 82, bytes.toByteArray());
        }

        /** A focus on the NPC made from that template (83: template, at most 40 ticks, the marker's three frames). */
        private void focusOn(short template) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream focus = new DataOutputStream(bytes);
            focus.writeShort(template);
            focus.writeShort(40);
            for (int frame = 0; frame < 3; frame++) {
                focus.writeShort(1500 + frame);
            }
            send((byte) 83, bytes.toByteArray());
        }

        /**
         * An icon by id (87: id, [length] image): the server has no art, so a plain grey 16x16
         * square, so that where the client draws it can be seen.
         */
        private void sendIcon(byte id) throws IOException {
            ByteArrayOutputStream image = plain(16, 0x808080);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream answer = new DataOutputStream(bytes);
            answer.writeShort(id);
            answer.writeInt(image.size());
            answer.write(image.toByteArray());
            send((byte) 87, bytes.toByteArray());
        }

        /**
         * An item used: a notice counting down the 30 seconds it lasts, with the item's icon (81:
         * icon, mode 0, seconds, text, style 1: counts down).
         */
        private void showItemNotice(int item) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream notice = new DataOutputStream(bytes);
            notice.writeShort(item);
            notice.writeShort(0);
            notice.writeInt(30);
            notice.writeUTF("item " + item);
            notice.writeByte(1);
            send((byte) 81, bytes.toByteArray());
        }

        /**
         * After an attack, to the player who made it: when it hit more than one monster, a
         * lightning from where the player entered to where each was struck (84: colour, x, y,
         * count, then x, y); for each monster it killed, an effect that rises where it fell and
         * flies to the player (85: x, y).
         */
        private void showStrikes(Vector hit, Vector struck) throws IOException {
            // a monster hit more than once in the attack counts once, where it was first struck
            Vector places = new Vector();
            for (int i = 0; i < hit.size(); i++) {
                if (hit.indexOf(hit.elementAt(i)) == i) {
                    places.addElement(struck.elementAt(i));
                    if (((int[]) hit.elementAt(i))[1] == 0) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        DataOutputStream effect = new DataOutputStream(bytes);
                        effect.writeShort(((int[]) struck.elementAt(i))[0]);
                        effect.writeShort(((int[]) struck.elementAt(i))[1]);
                        send((byte) 85, bytes.toByteArray());
                    }
                }
            }
            if (places.size() > 1) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream lightning = new DataOutputStream(bytes);
                lightning.writeInt(0x6060FF);
                lightning.writeShort(viewWidth / 2);
                lightning.writeShort(viewHeight / 2);
                lightning.writeByte(places.size());
                for (int i = 0; i < places.size(); i++) {
                    lightning.writeShort(((int[]) places.elementAt(i))[0]);
                    lightning.writeShort(((int[]) places.elementAt(i))[1]);
                }
                send((byte) 84, bytes.toByteArray());
            }
        }

        private Object[] find(Vector own, String name) {
            for (int i = 0; i < own.size(); i++) {
                if (((Object[]) own.elementAt(i))[0].equals(name)) {
                    return (Object[]) own.elementAt(i);
                }
            }
            return null;
        }

        private void reply(byte type, Integer code, boolean done, String reason) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream answer = new DataOutputStream(bytes);
            if (code != null) {
                answer.writeByte(code);
            }
            answer.writeByte(done ? 1 : 0);
            if (reason != null) {
                answer.writeUTF(reason);
            }
            send(type, bytes.toByteArray());
        }

        private synchronized void send(byte type, byte[] data) throws IOException {
            boolean coded = key != null;
            out.writeByte(coded ? encode(type) : type);
            if (coded) {
                out.writeByte(encode((byte) (data.length >> 8)));
                out.writeByte(encode((byte) data.length));
                for (int i = 0; i < data.length; i++) {
                    data[i] = encode(data[i]);
                }
            } else {
                out.writeShort(data.length);
            }
            out.write(data);
            out.flush();
        }

        private byte decode(byte value) {
            byte result = (byte) (key[readIndex] ^ value);
            readIndex = (readIndex + 1) % key.length;
            return result;
        }

        private byte encode(byte value) {
            byte result = (byte) (key[writeIndex] ^ value);
            writeIndex = (writeIndex + 1) % key.length;
            return result;
        }
    }
}
