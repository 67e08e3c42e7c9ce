package game;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Id 85: the in-game screen, the world the player walks in, and what the client knows of it. The
 * first commit has no file for it; these are the members the built callers use. The view is the
 * part of the world on the screen, placed at the camera; the lists hold what the world shows.
 */
public final class World extends Screen implements ActionHandler, InputListener {
    public static World instance;
    public static int viewWidth;
    public static int viewHeight;
    // Where a view smaller than the screen (the character preview) stands on it.
    public static int viewLeft;
    public static int viewTop;
    public static int floorY;
    // The map's extent in tiles of 24 (an actor thrown beyond it comes back at its origin, Actor's
    // state 1); the first commit holds no map size, so the map is the view (refresh).
    public static int minTileX;
    public static int maxTileX;
    public static int maxTileY;
    // Set when a monster's heavy strike lands on the player, shakeTicks counting from its start
    // (Actor's update); no first-commit file draws the shake.
    public static int screenShake;
    public static int shakeTicks;
    public static int cameraX;
    public static int cameraY;
    // The world entries (id 7), effects, items lying on the map and floating labels.
    public static Vector entries;
    public static Vector effects;
    public static Vector items;
    public static Vector labels;
    // The icons the server places on the map's tiles (Class_GridIcon, 171).
    public static Vector icons;
    // The characters (players), monsters and NPCs on the current map, and the player's party.
    public static Vector characters;
    public static Vector monsters;
    public static Vector npcs;
    public static Vector partyMembers;
    // While the world is inactive (loading) it takes no walking orders; a panel over it (an NPC
    // menu) keeps it busy too.
    public static boolean active;
    public static Object panel;
    // While set, the banner is not drawn over the world.
    public static boolean overlayShown;
    // Set while the chat line takes the number keys.
    public static boolean inputLocked;
    public static byte chatChannel;
    // The backdrop image the title screens keep; they drop it when shown.
    public static Image cache;
    public static NpcTemplate[] npcTemplates;
    // The skill templates by id; the player's skill bar (five slots) and the id of the skill in use.
    public static SlotDisplay[] skills;
    public static ItemSlot[] skillSlots;
    public static int activeSkillId;
    // Collecting what lies around: on or off, and which kind (set by the bot's chat command).
    public static boolean autoCollect;
    public static int collectMode;
    // What each upgrade level costs.
    public static int[] levelCosts;
    // Where the player takes and hands in quests, and the NPC the current quest points at.
    public static byte homeMap;
    public static byte homeNpc;
    public static short questNpc;
    // The world's animations (quest marks, effects) and the part sprite sets characters wear.
    public static Animation[] animations;
    public static Animation[] parts;
    // The experience each level needs, and what the upgrade tasks work with: per upgrade level, the
    // primary and secondary value for a small, large and disabled item (Class_PlanValues, 148).
    public static long[] expTable;
    public static int expansionCount;
    public static int focusIndex;
    public static int maxUpgrade;
    public static int groupStone;
    public static int[] smallPrimary;
    public static int[] smallSecondary;
    public static int[] largePrimary;
    public static int[] largeSecondary;
    public static int[] disabledPrimary;
    public static int[] disabledSecondary;
    public static int[] tertiaryIndices;
    public static int[] combineCosts;
    public static Item upgradeItem;
    public static Item[] upgradeMaterials;
    public static Item[] combineStones;
    // The running event's time limit and its start, in seconds.
    public int timeLimit;
    public int timeStart;
    // The marker flying to the focused character or object (TargetMarker calls back when it lands);
    // with autoAdvance the focus then moves on to the next character.
    public TargetMarker marker;
    public GameObject focusedUnit;
    public GameObject focusedObject;
    public boolean autoAdvance;
    // The bot menu's panels over the world: the state they return to, the picked row and slot,
    // the list's first row and the panel's size, and the command the world's soft key gives.
    public int state;
    public int backState;
    public int action;
    // The world's soft key (the left one), which gives the action.
    public MenuButton menuButton;
    public static int selectedIndex;
    public static int scroll;
    public static int panelWidth;
    public static int panelHeight;
    // The keys (Game's key slots) of the skill bar's five slots.
    private static final int[] SKILL_KEYS = {1, 3, 7, 9, 0};

    static {
        Static.regClass(85);
        cinitclone();
    }

    public static void cinitclone() {
        skillSlots = new ItemSlot[5];
        entries = new Vector();
        effects = new Vector();
        items = new Vector();
        labels = new Vector();
        icons = new Vector();
        characters = new Vector();
        monsters = new Vector();
        npcs = new Vector();
        partyMembers = new Vector();
        // The part sets the characters wear come with the server's data, which no first-commit file
        // reads: until then each of the 29 sets the screens index is one blank frame (image 0).
        parts = new Animation[29];
        for (int i = 0; i < parts.length; i++) {
            parts[i] = new Animation();
            parts[i].handlers = new AnimationPart[] {new AnimationPart()};
        }
        // The effects' animations come with that data too: until then each of the 180 the code
        // spawns (the highest, 179, is Monster's) is four blank frames (image 0), so an effect is
        // drawn for three ticks after the one that creates it and then ends.
        animations = new Animation[180];
        for (int i = 0; i < animations.length; i++) {
            animations[i] = new Animation();
            animations[i].slot = i;
            animations[i].handlers = new AnimationPart[] {new AnimationPart(), new AnimationPart(), new AnimationPart(), new AnimationPart()};
        }
    }

    // The left soft key opens the bot menu (Game hands 100 to BotMenu) until a command sets another
    // action; the right one opens the world map.
    public World() {
        instance = this;
        refresh();
        this.menuButton = new MenuButton(Texts.menuLabel, this, this.action = 100, null);
        this.firstButton = this.menuButton;
        this.thirdButton = new MenuButton(Texts.thirdButtonText, this, 47, null);
    }

    public static World getInstance() {
        if (instance == null) {
            instance = new World();
        }
        return instance;
    }

    // The view takes the whole screen; its floor is its bottom edge.
    public static void refresh() {
        viewWidth = Game.screenWidth;
        viewHeight = Game.screenHeight;
        floorY = viewHeight;
        maxTileX = viewWidth / 24;
        maxTileY = viewHeight / 24;
    }

    public static void configure(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    // The map's population goes; the engine empties the other lists itself.
    public static void clearWorld() {
        characters.removeAllElements();
        monsters.removeAllElements();
        npcs.removeAllElements();
    }

    public static void resetCamera() {
        cameraX = 0;
        cameraY = 0;
    }

    public static void setActive(boolean value) {
        active = value;
    }

    public static boolean isBusy() {
        return !active || panel != null;
    }

    public final void closePanel() {
        panel = null;
    }

    // The NPC of the current map made from that template.
    public static Npc getNpc(int templateId) {
        for (int i = 0; i < npcs.size(); i++) {
            Npc npc = (Npc) npcs.elementAt(i);
            if (npc.template.id == templateId) {
                return npc;
            }
        }
        return null;
    }

    public static void focusNpc(int templateId) {
        GameObject.getPlayer().npcTarget = getNpc(templateId);
    }

    // Picks a row of an NPC's menu, as the engine does when the player picks it.
    public static void doAction(int templateId, int row, int subRow) {
        PacketSender.getInstance().sendFourBytes((byte) 0, templateId, row, subRow);
    }

    // The NPC menu is closed once its row is sent.
    public static void refreshMenu() {
        panel = null;
        Game.inputHandler.active = false;
    }

    public static byte homeMapId() {
        return homeMap;
    }

    public static byte homeNpcId() {
        return homeNpc;
    }

    public static short getQuestNpcId() {
        return questNpc;
    }

    // Whether the player can walk straight to the character: the first commit holds no map
    // obstacles, so every character on the map can be reached.
    public static boolean isReachable(GameObject character) {
        return true;
    }

    // The world map's location under the cursor: none is picked by any rule in the first commit.
    public static int getSelectedLocation() {
        return -1;
    }

    // The name the world map gives the map.
    public static String getMapName(int mapId) {
        return WorldState.locationNames[mapId];
    }

    // Each frame the camera centres the view on the player.
    public static void updateCamera() {
        GameObject player = GameObject.getPlayer();
        cameraX = player.x - viewWidth / 2;
        cameraY = player.y - viewHeight / 2;
    }

    public static void setViewport(int width, int height) {
        panelWidth = width;
        panelHeight = height;
    }

    // The monster on the map made from that definition.
    public static Actor getTarget(int id) {
        for (int i = 0; i < monsters.size(); i++) {
            Actor monster = (Actor) monsters.elementAt(i);
            if (Actor.definitions[monster.action].id == id) {
                return monster;
            }
        }
        return null;
    }

    /**
     * The monster kinds of the map, as the server lists them on entering it: a count, then for each
     * its id, name, level and type, and what its actors' update reads of it: how it moves, its
     * speed, range, attack, most hit points, whether it faces its target, its standing frames and its
     * rows of attack frames (each a count, then the frames). Actor.definitions holds them by index
     * (an actor's action).
     */
    public static void readMonsterKinds(DataInputStream in) throws IOException {
        Actor.definitions = new SpriteData[in.readByte()];
        for (int i = 0; i < Actor.definitions.length; i++) {
            SpriteData kind = Actor.definitions[i] = new SpriteData();
            kind.id = in.readShort();
            kind.name = in.readUTF();
            kind.level = in.readByte();
            kind.type = in.readByte();
            kind.moveKind = in.readByte();
            kind.speed = in.readByte();
            kind.range = in.readShort();
            kind.attackType = in.readShort();
            kind.maxHealth = in.readInt();
            kind.facing = in.readByte();
            kind.idleFrames = readFrames(in);
            // a kind with no frames of its own has none (null): the update tests for that
            int rows = in.readByte();
            if (rows > 0) {
                kind.attackFrames = new byte[rows][];
                for (int row = 0; row < rows; row++) {
                    kind.attackFrames[row] = readFrames(in);
                }
            }
        }
    }

    private static byte[] readFrames(DataInputStream in) throws IOException {
        int count = in.readByte();
        if (count == 0) {
            return null;
        }
        byte[] frames = new byte[count];
        in.readFully(frames);
        return frames;
    }

    // A monster the server places on the map: the fields of Actor's constructor, in its order.
    public static void readMonster(DataInputStream in) throws IOException {
        monsters.addElement(new Actor(in.readShort(), in.readBoolean(), in.readBoolean(), in.readBoolean(), in.readBoolean(), in.readBoolean(),
                in.readByte(), in.readByte(), in.readInt(), in.readShort(), in.readInt(), in.readShort(), in.readShort(), in.readByte(), in.readByte(),
                in.readBoolean(), in.readBoolean()));
    }

    /**
     * The images of a monster kind, the server's answer to the request the first actor of the kind
     * sends (PacketSender.sendShortValue): the kind, a count, then each image's bytes.
     */
    public static void readMonsterImages(DataInputStream in) throws IOException {
        SpriteData kind = Actor.definitions[in.readShort()];
        Image[] images = new Image[in.readByte()];
        for (int i = 0; i < images.length; i++) {
            byte[] data = new byte[in.readShort()];
            in.readFully(data);
            images[i] = ServerConnectScreen.createImage(data);
        }
        kind.images = images;
    }

    /**
     * The monsters the player's attack hit (the answer to PacketSender.sendUnitIds): for each its
     * key, the hit points it has left and where it goes now; one with none left leaves the map,
     * any other flinches first (Actor.startCountdown).
     */
    public static void readMonsterHits(DataInputStream in) throws IOException {
        for (int count = in.readByte(); count > 0; count--) {
            Actor monster = Actor.findByKey(in.readShort());
            int hitPoints = in.readInt();
            short x = in.readShort();
            short y = in.readShort();
            if (monster != null) {
                monster.baseX = hitPoints;
                monster.targetX = x;
                monster.targetY = y;
                if (hitPoints <= 0) {
                    monsters.removeElement(monster);
                } else {
                    monster.startCountdown();
                }
            }
        }
    }

    /**
     * A monster strikes the player (the server sends it to the player it strikes): its key, the
     * state it takes (3: attacking), and the effect it spawns where it reaches the player, the
     * attack's frame row and whether it is an effect (0) or an item (1), as Actor.setStyle keeps
     * them; the monster's update then takes it to the player (Actor.setTargetBox) and strikes it
     * there (Actor.setTarget: its own attack, once the link is served).
     */
    public static void readMonsterStrike(DataInputStream in) throws IOException {
        Actor monster = Actor.findByKey(in.readShort());
        byte state = in.readByte();
        short effect = in.readShort();
        byte row = in.readByte();
        byte kind = in.readByte();
        if (monster != null) {
            monster.setStyle(effect, row, kind);
            monster.setTarget(GameObject.getPlayer());
            monster.setTargetBox(GameObject.getPlayer());
            monster.state = state;
        }
    }

    /**
     * A monster attacks the player from where it stands, by its own update (the server sends it to
     * the player it attacks): its key, and the effect it spawns (-1: none, its kind's own attack), the
     * attack's frame row and whether it is an effect (0) or an animation (1), as Actor.setStyle keeps
     * them; Actor.setTarget starts the attack (state 3).
     */
    public static void readMonsterAttack(DataInputStream in) throws IOException {
        Actor monster = Actor.findByKey(in.readShort());
        short effect = in.readShort();
        byte row = in.readByte();
        byte kind = in.readByte();
        if (monster != null) {
            monster.setStyle(effect, row, kind);
            monster.setTarget(GameObject.getPlayer());
        }
    }

    /**
     * An animation an AnimationEffect asked the server for (PacketSender.sendByteAndShort: 1 and
     * its id for the model, 0 and its id for the image): what comes back goes to AnimationEffect's
     * storeModel or storeImage, which the first commit holds with no caller.
     */
    public static void readAnimation(Packet packet) throws IOException {
        DataInputStream in = packet.getInput();
        if (in.readByte() == 1) {
            AnimationEffect.storeModel(in.readShort(), Utils.readBlock(packet));
        } else {
            AnimationEffect.storeImage(in.readShort(), Utils.readBlock(packet));
        }
    }

    /**
     * The player's skills, as the server lists them on entering the world: a count, then for each
     * its id, icon, cooldown (ms), reach in x and y, how many targets it hits and its level. Each
     * becomes a template in World.skills and a slot among the player's skills; the first five
     * fill the skill bar.
     */
    public static void readSkills(DataInputStream in) throws IOException {
        int count = in.readByte();
        SlotDisplay[] templates = new SlotDisplay[0];
        GameObject.getPlayer().skills.removeAllElements();
        for (int i = 0; i < count; i++) {
            ItemSlot slot = new ItemSlot();
            slot.display = new SlotDisplay();
            slot.display.id = in.readShort();
            slot.display.sprite = in.readShort();
            slot.duration = in.readInt();
            slot.originX = in.readShort();
            slot.originY = in.readShort();
            slot.offsetA = in.readByte();
            slot.offsetB = in.readByte();
            if (slot.display.id >= templates.length) {
                SlotDisplay[] grown = new SlotDisplay[slot.display.id + 1];
                System.arraycopy(templates, 0, grown, 0, templates.length);
                templates = grown;
            }
            templates[slot.display.id] = slot.display;
            GameObject.getPlayer().skills.addElement(slot);
            if (i < skillSlots.length) {
                skillSlots[i] = slot;
            }
        }
        skills = templates;
    }

    /**
     * The map's NPCs, as the server sends them on entering it: a count of templates, each its id,
     * name and head, body and leg part sets; then a count of NPCs, each its id, state, place and
     * template (an index into the templates).
     */
    public static void readNpcs(DataInputStream in) throws IOException {
        NpcTemplate[] templates = new NpcTemplate[in.readByte()];
        for (int i = 0; i < templates.length; i++) {
            templates[i] = new NpcTemplate();
            templates[i].id = in.readShort();
            templates[i].name = in.readUTF();
            templates[i].headPartId = in.readByte();
            templates[i].bodyPartId = in.readByte();
            templates[i].legPartId = in.readByte();
        }
        // one table under two names: Npc's constructor reads Npc.templates, the tasks World's
        npcTemplates = Npc.templates = templates;
        npcs.removeAllElements();
        for (int count = in.readByte(); count > 0; count--) {
            Npc npc = new Npc(in.readShort(), in.readByte(), in.readShort(), in.readShort(), in.readByte());
            // it stands where it is placed (as an Actor's target starts at its own position)
            npc.targetX = npc.x;
            npc.targetY = npc.y;
            npcs.addElement(npc);
        }
    }

    /**
     * The player's inventory, as the server sends it on entering the world and after each change:
     * its size, a count of items, then for each its slot, its template id and how many it holds.
     */
    public static void readInventory(DataInputStream in) throws IOException {
        Item[] inventory = new Item[in.readByte()];
        for (int count = in.readByte(); count > 0; count--) {
            Item item = new Item();
            item.rank = in.readByte();
            // the template by its id alone: no first-commit file fills the template table
            // (Class_Registry) from the server's data
            item.config = new ServerEntry(in.readShort(), (byte) 0, (byte) 0, "", "", (byte) 0, (short) 0, (short) 0, false);
            item.count = in.readShort();
            inventory[item.rank] = item;
        }
        GameObject.getPlayer().inventory = inventory;
    }

    /**
     * The icons the server places on the map's tiles on entering it: a count, then for each the
     * image it shows (its id in ImageCache, which loads it or asks the server for it), its column
     * and its row.
     */
    public static void readIcons(DataInputStream in) throws IOException {
        icons.removeAllElements();
        for (int count = in.readByte(); count > 0; count--) {
            short image = in.readShort();
            Class_GridIcon icon = new Class_GridIcon(in.readByte(), in.readByte());
            icon.index = image;
            ImageCache.getEntry(image);
            icons.addElement(icon);
        }
    }

    /**
     * The server points the player at an NPC: its template, how many ticks the marker may fly at
     * most, and the three frames it is drawn from by direction (FrameSet). The marker starts at the
     * player and flies to the NPC (TargetMarker), then calls onMarkerDone.
     */
    public final void readFocus(DataInputStream in) throws IOException {
        this.focusedObject = getNpc(in.readShort());
        int delay = in.readShort();
        FrameSet frames = new FrameSet();
        frames.values = new int[] {in.readShort(), in.readShort(), in.readShort()};
        this.marker = new TargetMarker(this, frames);
        this.marker.delay = delay;
        this.marker.posX = GameObject.getPlayer().x;
        this.marker.posY = GameObject.getPlayer().y;
    }

    /**
     * A lightning the server shows (LightningEffect.spawn, which adds it to BaseHandler.firstList):
     * its colour, where it starts, then a count of the points it strikes, each x and y.
     */
    public static void readLightning(DataInputStream in) throws IOException {
        int color = in.readInt();
        MapPoint head = new MapPoint(in.readShort(), in.readShort());
        Vector targets = new Vector();
        for (int count = in.readByte(); count > 0; count--) {
            targets.addElement(new MapPoint(in.readShort(), in.readShort()));
        }
        LightningEffect.spawn(targets, head, false, color);
    }

    public final void showInfo(String title, String text, boolean scrolled) {
        Game.showInfo(title + text);
    }

    // The rows (texts) are the panel's; the engine's menu takes the list's two buttons until it is closed.
    public final void showList(String title, ServerList rows, MenuButton accept, MenuButton cancel) {
        selectedIndex = 0;
        panel = rows;
        ServerList buttons = new ServerList();
        buttons.addElement(accept);
        buttons.addElement(cancel);
        Game.inputHandler.setItems(buttons);
    }

    public final void closeList() {
        panel = null;
        Game.inputHandler.active = false;
    }

    public final void perform(int command, Object data) {
        this.handleCommand(command, data);
    }

    public final void setAction(int command) {
        this.action = command;
        this.menuButton.actionId = command;
    }

    public static GameObject findPlayer(int id) {
        for (int i = 0; i < characters.size(); i++) {
            GameObject character = (GameObject) characters.elementAt(i);
            if (character.id == id) {
                return character;
            }
        }
        return null;
    }

    // The marker has framed its target: the object it marked is done with.
    public final void onMarkerDone() {
        this.focusedObject = null;
    }

    // Focuses the character after the focused one on the map, the first when none is focused.
    public final void advance() {
        int next = characters.indexOf(this.focusedUnit) + 1;
        this.focusedUnit = next < characters.size() ? (GameObject) characters.elementAt(next) : null;
    }

    // Each tick the world steps the player (the arrows and 2, 4, 6, 8 walk it while held, unless a
    // panel, the menu or the chat line takes the keys), centres the camera on it, and steps its
    // population, its effects, the handlers over it and the ticker line (Game queues its notices
    // there); an effect that ends takes itself off its list, so the lists are walked from the end.
    @Override
    public final void onUpdate() {
        // the list's panel goes once its menu has closed (the right soft key, a command taken)
        if (!Game.inputHandler.active) {
            panel = null;
        }
        GameObject player = GameObject.getPlayer();
        if (!isBusy() && !Game.inputHandler.active && !InputBar.getInstance().visible) {
            int dx = (Game.keyState[6] ? 4 : 0) - (Game.keyState[4] ? 4 : 0);
            int dy = (Game.keyState[8] ? 4 : 0) - (Game.keyState[2] ? 4 : 0);
            if (dx != 0 || dy != 0) {
                GameObject.moveTo(player.x + dx, player.y + dy);
            }
        }
        player.update();
        updateCamera();
        update(npcs);
        update(monsters);
        update(characters);
        updateShows();
        for (int i = BaseHandler.firstList.size() - 1; i >= 0; i--) {
            ((BaseHandler) BaseHandler.firstList.elementAt(i)).refresh();
        }
        Ticker.advance();
        if (InputBar.getInstance().visible) {
            InputBar.getInstance().field.tick();
        }
    }

    // The keys around the buttons (Screen's), while no dialog or menu takes them: unless the chat
    // line does, * and # stand for the left and right soft keys and 1, 3, 7, 9 and 0 pick the skill
    // bar's slot whose skill the player uses; then the presses are used up.
    @Override
    public final void updateButtons() {
        boolean ownKeys = Game.activeDialog == null && !Game.inputHandler.active;
        boolean worldKeys = ownKeys && !InputBar.getInstance().visible;
        if (worldKeys) {
            Game.keyPressed[12] |= Game.keyPressed[10];
            Game.keyPressed[13] |= Game.keyPressed[11];
        }
        super.updateButtons();
        for (int i = 0; worldKeys && i < skillSlots.length; i++) {
            if (Game.keyPressed[SKILL_KEYS[i]] && skillSlots[i] != null) {
                GameObject.getPlayer().currentSkill = skillSlots[i];
                activeSkillId = skillSlots[i].display.id;
            }
        }
        if (ownKeys) {
            Game.resetSelectionState();
        }
    }

    private static void update(Vector objects) {
        for (int i = objects.size() - 1; i >= 0; i--) {
            ((GameObject) objects.elementAt(i)).update();
        }
    }

    // The frame starts cleared, as the other screens do. What stands in the world is drawn where
    // the camera puts it (the graphics moved by the camera around it), then what stays on the
    // screen: the skill bar, the chat, the ticker, the buttons, a list the bot menu shows.
    @Override
    public final void render(ScaledGraphics graphics) {
        graphics.setColor(0);
        graphics.fillScaledRect(0, 0, Game.screenWidth, Game.screenHeight);
        Game.drawBackground(graphics);
        graphics.translateScaled(-cameraX, -cameraY);
        draw(npcs, graphics);
        draw(monsters, graphics);
        draw(characters, graphics);
        GameObject.getPlayer().draw(graphics);
        drawShows(graphics);
        for (int i = BaseHandler.firstList.size() - 1; i >= 0; i--) {
            ((BaseHandler) BaseHandler.firstList.elementAt(i)).handle(graphics);
        }
        graphics.translateScaled(cameraX, cameraY);
        // The skill bar: five 18-pixel slots side by side, centred above the soft key row.
        for (int i = 0; i < skillSlots.length; i++) {
            if (skillSlots[i] != null) {
                skillSlots[i].render(viewWidth / 2 + (i - 2) * 20, viewHeight - 36, graphics);
            }
        }
        drawChat(graphics);
        Ticker.render(graphics);
        drawNotices(graphics);
        super.render(graphics);
        drawList(graphics);
        InputBar.getInstance().paint(graphics);
    }

    // The chat channel on view: its last three lines, above the skill bar. ChatChannel and
    // ChannelManager head a line with a colour code (c and a digit): it is read, not drawn; no file
    // gives the digits' colours, so the rest is drawn in the font's colour.
    private static void drawChat(ScaledGraphics graphics) {
        ServerList lines = ChannelManager.getInstance().getCurrent().lines;
        int lineHeight = Fonts.regular.getHeight();
        for (int i = Math.max(0, lines.size() - 3); i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            if (line.length() > 1 && line.charAt(0) == 'c' && Character.isDigit(line.charAt(1))) {
                line = line.substring(2);
            }
            Fonts.regular.drawString(graphics, line, 2, viewHeight - 48 - (lines.size() - i) * lineHeight, 0, Fonts.shadowFont);
        }
    }

    // The list (showList) in a frame below the line Screen.render draws at the top and above the
    // menu, its marked row (selectedIndex) on the other fill and in the accent colour; the rows
    // above it go off the frame's top when it passes the frame's end.
    private static void drawList(ScaledGraphics graphics) {
        ServerList rows = (ServerList) panel;
        if (rows == null) {
            return;
        }
        int lineHeight = Fonts.regular.getHeight();
        int shown = Math.min(rows.size(), (viewHeight - Screen.tileHeight - 130) / lineHeight);
        int first = Math.max(0, selectedIndex - shown + 1);
        UiKit.drawFrame(10, 56, viewWidth - 20, Math.max(1, shown) * lineHeight + 4, graphics);
        for (int i = 0; i < shown; i++) {
            boolean marked = first + i == selectedIndex;
            if (marked) {
                UiKit.drawFillB(12, 58 + i * lineHeight, viewWidth - 24, lineHeight, graphics);
            }
            (marked ? Fonts.yellowFont : Fonts.regular).drawString(graphics, (String) rows.elementAt(first + i), 14, 58 + i * lineHeight, 0);
        }
    }

    // A key the world gives no other use (a letter, a space: not a digit, * or #) opens the chat
    // line with it; while the line is open it takes the keys; while a list is over the world, up
    // and down move its marked row.
    @Override
    public final void onTick(int keyCode) {
        InputBar bar = InputBar.getInstance();
        if (bar.visible) {
            bar.field.keyPressed(keyCode);
        } else if (keyCode >= 32 && (keyCode < 48 || keyCode > 57) && keyCode != 35 && keyCode != 42 && !Game.inputHandler.active) {
            bar.open(keyCode, this, Texts.inputPrompt);
        } else if (panel != null) {
            // the arrows, 2 and 8, as the engine reads them (Game.keyPressed)
            int step = keyCode == -1 || keyCode == -38 || keyCode == 50 ? -1 : keyCode == -2 || keyCode == -39 || keyCode == 56 ? 1 : 0;
            selectedIndex = Math.max(0, Math.min(((ServerList) panel).size() - 1, selectedIndex + step));
        }
    }

    // The line sent from the chat line is a chat command if MainController knows it, else it goes
    // to the chat (Game's 8889).
    public final void onSubmit(String text, String label) {
        if (!MainController.handleCommand(text)) {
            Game.instance.handleCommand(8889, text);
        }
    }

    // The chat line has hidden itself.
    public final void onCancel() {
    }

    private static void draw(Vector objects, ScaledGraphics graphics) {
        for (int i = objects.size() - 1; i >= 0; i--) {
            ((GameObject) objects.elementAt(i)).draw(graphics);
        }
    }

    // What the server has the world show: its effects (Effect, 27, which take themselves off the
    // list when they end), the marker, the notices (a countdown notice leaves once expired) and the
    // news ticker.
    private void updateShows() {
        for (int i = effects.size() - 1; i >= 0; i--) {
            ((Effect) effects.elementAt(i)).update();
        }
        if (this.marker != null) {
            this.marker.update();
        }
        for (int i = labels.size() - 1; i >= 0; i--) {
            Notice notice = (Notice) labels.elementAt(i);
            notice.checkExpired();
            if (notice.expired) {
                labels.removeElementAt(i);
            }
        }
        NewsTicker.update();
    }

    // The map's icons, the effects and the marker, placed in the world.
    private void drawShows(ScaledGraphics graphics) {
        for (int i = 0; i < icons.size(); i++) {
            ((Class_GridIcon) icons.elementAt(i)).draw(graphics);
        }
        for (int i = effects.size() - 1; i >= 0; i--) {
            ((Effect) effects.elementAt(i)).draw(graphics);
        }
        if (this.marker != null) {
            this.marker.draw(graphics);
        }
    }

    // On the screen: the notices one under another at its right edge, below the news band, then
    // the news band.
    private static void drawNotices(ScaledGraphics graphics) {
        graphics.translateScaled(-graphics.getOriginX(), -graphics.getOriginY());
        graphics.setScaledClip(0, 0, Game.screenWidth, Game.screenHeight);
        for (int i = 0; i < labels.size(); i++) {
            ((Notice) labels.elementAt(i)).draw(graphics, viewWidth - 2, 40 + i * 18);
        }
        NewsTicker.draw(graphics);
    }

    // The engine calls it last in each frame, over dialogs; the first commit holds nothing it draws.
    public static void drawOverlay(ScaledGraphics graphics) {
    }

    // The right soft key's 47 opens the world map (its back key shows the world again); a command
    // the world does not know goes on to the engine.
    public final void handleCommand(int command, Object data) {
        if (command == 47) {
            WorldMapScreen.getInstance().show();
        } else {
            Game.instance.handleCommand(command, data);
        }
    }

    public static void clears() {
        instance = null;
        minTileX = 0;
        maxTileX = 0;
        maxTileY = 0;
        screenShake = 0;
        shakeTicks = 0;
        viewWidth = 0;
        viewHeight = 0;
        viewLeft = 0;
        viewTop = 0;
        floorY = 0;
        cameraX = 0;
        cameraY = 0;
        entries = null;
        effects = null;
        items = null;
        labels = null;
        icons = null;
        characters = null;
        monsters = null;
        npcs = null;
        partyMembers = null;
        active = false;
        panel = null;
        overlayShown = false;
        inputLocked = false;
        chatChannel = 0;
        cache = null;
        npcTemplates = null;
        skills = null;
        skillSlots = null;
        activeSkillId = 0;
        autoCollect = false;
        collectMode = 0;
        levelCosts = null;
        homeMap = 0;
        homeNpc = 0;
        questNpc = 0;
        animations = null;
        parts = null;
        groupStone = 0;
        selectedIndex = 0;
        scroll = 0;
        panelWidth = 0;
        panelHeight = 0;
        expTable = null;
        expansionCount = 0;
        focusIndex = 0;
        maxUpgrade = 0;
        smallPrimary = null;
        smallSecondary = null;
        largePrimary = null;
        largeSecondary = null;
        disabledPrimary = null;
        disabledSecondary = null;
        tertiaryIndices = null;
        combineCosts = null;
        upgradeItem = null;
        upgradeMaterials = null;
        combineStones = null;
    }
}
