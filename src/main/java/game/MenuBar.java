package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

public final class MenuBar implements MenuHandler {
    private MenuEntry focusItem = new MenuEntry(Texts.selectLabel, MenuBar.constants[0]);
    private ObjectList items;
    private MenuEntry homeItem;
    private MenuEntry pendingItem;
    public int selected;
    private static int scrollPos;
    private static int targetScroll;
    private static int maxScroll;
    private static int fadeTimer;
    public boolean active;
    private int itemHeight;
    private int startX;
    private int startY;
    private int viewHeight;
    private int scrollY;
    private static Image iconNormal;
    private static Image iconHighlight;
    boolean touching;
    public boolean soundPending;
    private int scrollLimit;
    private int dragFrames;
    private int lastScroll;
    private int[] history;
    private boolean flinging;
    private boolean edgeBounce;
    private int fadeFrames;
    private int delta;
    private int subPixel;
    private int velocity;
    public byte timeout;
    public static boolean stopped;
    public static boolean connected;
    public static ObjectList messages;
    public static boolean pendingUpdate;
    // Shared numeric values, filled by initConstants().
    private static int[] constants;

    static {
        Static.regClass(53);
        cinitclone();
    }

    public static void cinitclone() {
        initConstants();
        MenuBar.iconNormal = MainCanvas.loadImage(StringPool.get(""));
        MenuBar.iconHighlight = MainCanvas.loadImage(StringPool.get(""));
        MenuBar.messages = new ObjectList();
    }

    public MenuBar() {
        this.homeItem = MainCanvas.touchMode ? null : new MenuEntry(Texts.closeLabel, MenuBar.constants[0], MainCanvas.screenWidth - MenuBar.constants[1], MainCanvas.screenHeight - SoftKeyBar.height + MenuBar.constants[2]);
        this.pendingItem = null;
        this.history = new int[MenuBar.constants[3]];
    }

    public final void setItems(ObjectList list) {
        this.touching = (MenuBar.constants[0] != 0);
        this.soundPending = (MenuBar.constants[0] != 0);
        Popup.current = null;
        Overlay.hide();
        if (list.size() == 0) {
            return;
        }
        this.items = list;
        this.itemHeight = MenuBar.constants[4];
        this.viewHeight = MenuBar.constants[4];
        for (int i = MenuBar.constants[0]; i < list.size(); ++i) {
            final MenuEntry item = (MenuEntry) list.elementAt(i);
            if (Fonts.normal.stringWidth(item.label) > this.itemHeight - MenuBar.constants[5]) {
                item.options = Fonts.normal.wrap(item.label, this.itemHeight - MenuBar.constants[5]);
            }
        }
        this.startX = (MainCanvas.screenWidth - list.size() * this.itemHeight) / MenuBar.constants[6];
        if (this.startX < MenuBar.constants[2]) {
            this.startX = MenuBar.constants[2];
        }
        this.startY = MainCanvas.screenHeight - this.viewHeight - (StatusBar.height + MenuBar.constants[2]);
        if (MainCanvas.touchMode) {
            this.startY -= MenuBar.constants[3];
        }
        this.scrollY = this.startY;
        this.active = (MenuBar.constants[2] != 0);
        this.selected = MenuBar.constants[0];
        maxScroll = this.items.size() * this.itemHeight - MainCanvas.screenWidth;
        if (maxScroll < 0) {
            maxScroll = MenuBar.constants[0];
        }
        scrollPos = MenuBar.constants[0];
        MenuBar.targetScroll = MenuBar.constants[0];
        fadeTimer = MenuBar.constants[7];
        this.scrollLimit = list.size() * this.itemHeight - MenuBar.constants[2];
        if (this.scrollLimit > MainCanvas.screenWidth - MenuBar.constants[6]) {
            this.scrollLimit = MainCanvas.screenWidth - MenuBar.constants[6];
        }
        if (MainCanvas.touchMode) {
            this.selected = MenuBar.constants[8];
        }
    }

    public final void update() {
        if (!this.active) {
            return;
        }
        if (this.timeout > 0) {
            --this.timeout;
        }
        boolean touched = MenuBar.constants[0] != 0;
        if (MainCanvas.keys[MenuBar.constants[6]] || MainCanvas.keys[MenuBar.constants[9]]) {
            touched = (MenuBar.constants[2] != 0);
            --this.selected;
            if (this.selected < 0) {
                this.selected = this.items.size() - MenuBar.constants[2];
            }
        } else if (MainCanvas.keys[MenuBar.constants[5]] || MainCanvas.keys[MenuBar.constants[10]]) {
            touched = (MenuBar.constants[2] != 0);
            ++this.selected;
            if (this.selected > this.items.size() - MenuBar.constants[2]) {
                this.selected = MenuBar.constants[0];
            }
        } else if (MainCanvas.keys[MenuBar.constants[11]]) {
            if (this.pendingItem != null) {
                if (this.pendingItem.actionId > 0) {
                    if (this.pendingItem.listener == MainScreen.getInstance()) {
                        MainScreen.getInstance().handleAction(this.pendingItem.actionId, this.pendingItem.data);
                    } else {
                        onEvent(this.pendingItem.actionId, this.pendingItem.data);
                    }
                }
            } else {
                this.fadeFrames = MenuBar.constants[6];
            }
        } else if (MainCanvas.keys[MenuBar.constants[12]]) {
            if (this.focusItem.actionId > 0) {
                onEvent(this.focusItem.actionId, this.focusItem.data);
            } else {
                this.fadeFrames = MenuBar.constants[6];
            }
        } else if (!this.touching && (MainCanvas.keys[MenuBar.constants[13]] || SoftKeyBar.isPressed(this.homeItem))) {
            this.active = (MenuBar.constants[0] != 0);
            Overlay.hide();
            if (this.soundPending) {
                Connection.getInstance().send((byte) MenuBar.constants[2], GameState.getInstance().player.character.id, MainCanvas.profile.index, MenuBar.constants[0]);
                this.soundPending = (MenuBar.constants[0] != 0);
            }
        }
        this.pendingItem = null;
        // A removable server entry gets a delete action on the fire key.
        if (MainScreen.serverListMode && !MainCanvas.touchMode && this.selected != MenuBar.constants[8]) {
            final MenuEntry item = (MenuEntry) this.items.elementAt(this.selected);
            final ServerEntry conn;
            if ((conn = ServerList.getInstance().find(item.label)) != null && conn.port == MenuBar.constants[6]) {
                this.pendingItem = new MenuEntry(Texts.deleteLabel, this, MenuBar.constants[14], conn);
            }
        }
        if (touched) {
            scrollPos = this.selected * this.itemHeight + this.itemHeight - MainCanvas.screenWidth / MenuBar.constants[6];
            if (scrollPos > maxScroll) {
                scrollPos = maxScroll;
            }
            if (scrollPos < 0) {
                scrollPos = MenuBar.constants[0];
            }
            if (this.selected == this.items.size() - MenuBar.constants[2] || this.selected == 0) {
                MenuBar.targetScroll = scrollPos;
            }
        }
        // A release outside the bar closes the menu.
        if (this.timeout <= 0 && !this.touching && MainCanvas.pointerReleased && !MainCanvas.pointerIn(this.startX, this.startY, this.scrollLimit, this.viewHeight) && !this.flinging) {
            this.dragFrames = (this.lastScroll = MenuBar.constants[0]);
            this.flinging = (MenuBar.constants[0] != 0);
            this.active = (MenuBar.constants[0] != 0);
            MainCanvas.pointerReleased = (MenuBar.constants[0] != 0);
            return;
        }
        if (MainCanvas.pointerDown) {
            if (!this.flinging && MainCanvas.pointerIn(this.startX, this.startY, this.scrollLimit, this.viewHeight)) {
                for (int i = MenuBar.constants[0]; i < this.history.length; ++i) {
                    this.history[i] = MainCanvas.pointerX;
                }
                this.lastScroll = MainCanvas.pointerX;
                this.flinging = (MenuBar.constants[2] != 0);
                this.edgeBounce = this.velocity != 0;
                this.velocity = MenuBar.constants[0];
            } else if (this.flinging) {
                this.dragFrames += MenuBar.constants[2];
                if (this.dragFrames > MenuBar.constants[11] && MainCanvas.pointerX == this.lastScroll && !this.edgeBounce) {
                    this.lastScroll = MenuBar.constants[15];
                    this.selected = (MenuBar.scrollPos + MainCanvas.pointerX - this.startX) / this.itemHeight;
                }
                int delta = MainCanvas.pointerX - this.history[MenuBar.constants[0]];
                if (delta != 0 && this.selected != MenuBar.constants[8]) {
                    this.selected = MenuBar.constants[8];
                }
                for (int j = this.history.length - MenuBar.constants[2]; j > 0; --j) {
                    this.history[j] = this.history[j - MenuBar.constants[2]];
                }
                this.history[MenuBar.constants[0]] = MainCanvas.pointerX;
                MenuBar.scrollPos -= delta;
                if (MenuBar.scrollPos < 0) {
                    MenuBar.scrollPos = MenuBar.constants[0];
                }
                if (MenuBar.scrollPos > maxScroll) {
                    MenuBar.scrollPos = maxScroll;
                }
                // Dragging past either end moves the view at half speed.
                if (MenuBar.targetScroll < 0 || MenuBar.targetScroll > maxScroll) {
                    delta /= MenuBar.constants[6];
                }
                MenuBar.targetScroll -= delta;
            }
        }
        if (MainCanvas.pointerReleased && this.flinging) {
            final int releaseDelta = MainCanvas.pointerX - this.history[MenuBar.constants[0]];
            MainCanvas.pointerReleased = (MenuBar.constants[0] != 0);
            if (MathUtil.abs(releaseDelta) < MenuBar.constants[16] && MathUtil.abs(MainCanvas.pointerX - this.lastScroll) < MenuBar.constants[16] && !this.edgeBounce) {
                this.velocity = MenuBar.constants[0];
                MenuBar.scrollPos = MenuBar.targetScroll;
                this.lastScroll = MenuBar.constants[15];
                this.selected = (MenuBar.scrollPos + MainCanvas.pointerX - this.startX) / this.itemHeight;
                this.dragFrames = MenuBar.constants[0];
                this.fadeFrames = MenuBar.constants[17];
            } else if (this.selected != MenuBar.constants[8] && this.dragFrames > MenuBar.constants[11]) {
                this.dragFrames = MenuBar.constants[0];
                this.fadeFrames = MenuBar.constants[2];
            } else if (this.selected == MenuBar.constants[8] && !this.edgeBounce) {
                if (MenuBar.targetScroll < 0) {
                    MenuBar.scrollPos = MenuBar.constants[0];
                } else if (MenuBar.targetScroll > maxScroll) {
                    MenuBar.scrollPos = maxScroll;
                } else {
                    final int speed = MainCanvas.pointerX - this.history[MenuBar.constants[0]] + (this.history[MenuBar.constants[0]] - this.history[MenuBar.constants[2]]) + (this.history[MenuBar.constants[2]] - this.history[MenuBar.constants[6]]);
                    final int step;
                    if (speed > MenuBar.constants[17]) {
                        step = MenuBar.constants[17];
                    } else if (speed < MenuBar.constants[18]) {
                        step = MenuBar.constants[18];
                    } else {
                        step = MenuBar.constants[0];
                    }
                    this.velocity = -step * MenuBar.constants[19];
                }
            }
            this.flinging = (MenuBar.constants[0] != 0);
            this.dragFrames = MenuBar.constants[0];
            MainCanvas.pointerReleased = (MenuBar.constants[0] != 0);
        }
        MainCanvas.clearKeys();
        MainCanvas.clearPointer();
    }

    public final void paint(final Painter gp) {
        try {
            gp.translate(-gp.getX(), -gp.getY());
            gp.translate(-MenuBar.targetScroll, MenuBar.constants[0]);
            if (MainCanvas.touchMode) {
                for (int i = MenuBar.constants[0]; i < this.items.size(); ++i) {
                    if (i == this.selected) {
                        gp.drawImage(MenuBar.iconHighlight, this.startX + i * this.itemHeight + MenuBar.constants[2], this.scrollY + MenuBar.constants[2], MenuBar.constants[0]);
                    } else {
                        gp.drawImage(MenuBar.iconNormal, this.startX + i * this.itemHeight + MenuBar.constants[2], this.scrollY + MenuBar.constants[2], MenuBar.constants[0]);
                    }
                    String[] lines;
                    if ((lines = ((MenuEntry) this.items.elementAt(i)).options) == null) {
                        lines = new String[MenuBar.constants[2]];
                        lines[MenuBar.constants[0]] = ((MenuEntry) this.items.elementAt(i)).label;
                    }
                    final int textY = this.scrollY + (this.viewHeight - lines.length * MenuBar.constants[20]) / MenuBar.constants[6] + MenuBar.constants[2];
                    for (int j = MenuBar.constants[0]; j < lines.length; ++j) {
                        // Marked server names blink between the two fonts.
                        if (MainScreen.serverListMode && ServerList.getInstance().isMarked(lines[j])) {
                            if (MainCanvas.frameCount % MenuBar.constants[17] > MenuBar.constants[11]) {
                                Fonts.highlight.drawString(gp, lines[j], this.startX + i * this.itemHeight + this.itemHeight / MenuBar.constants[6] - MenuBar.constants[6], textY + j * MenuBar.constants[20], MenuBar.constants[6]);
                            } else {
                                Fonts.normal.drawString(gp, lines[j], this.startX + i * this.itemHeight + this.itemHeight / MenuBar.constants[6] - MenuBar.constants[6], textY + j * MenuBar.constants[20], MenuBar.constants[6]);
                            }
                        } else {
                            Fonts.normal.drawString(gp, lines[j], this.startX + i * this.itemHeight + this.itemHeight / MenuBar.constants[6] - MenuBar.constants[6], textY + j * MenuBar.constants[20], MenuBar.constants[6]);
                        }
                    }
                }
            } else {
                for (int i = MenuBar.constants[0]; i < this.items.size(); ++i) {
                    if (i == this.selected) {
                        gp.drawImage(MenuBar.iconHighlight, this.startX + i * this.itemHeight + MenuBar.constants[2], this.scrollY + MenuBar.constants[2] - MenuBar.constants[21], MenuBar.constants[0]);
                    } else {
                        gp.drawImage(MenuBar.iconNormal, this.startX + i * this.itemHeight + MenuBar.constants[2], this.scrollY + MenuBar.constants[2] - MenuBar.constants[21], MenuBar.constants[0]);
                    }
                    String[] lines;
                    if ((lines = ((MenuEntry) this.items.elementAt(i)).options) == null) {
                        lines = new String[MenuBar.constants[2]];
                        lines[MenuBar.constants[0]] = ((MenuEntry) this.items.elementAt(i)).label;
                    }
                    final int textY = this.scrollY + (this.viewHeight - lines.length * MenuBar.constants[20]) / MenuBar.constants[6] + MenuBar.constants[2] - MenuBar.constants[21];
                    for (int j = MenuBar.constants[0]; j < lines.length; ++j) {
                        if (MainScreen.serverListMode && ServerList.getInstance().isMarked(lines[j])) {
                            if (MainCanvas.frameCount % MenuBar.constants[17] > MenuBar.constants[11]) {
                                Fonts.highlight.drawString(gp, lines[j], this.startX + i * this.itemHeight + this.itemHeight / MenuBar.constants[6] - MenuBar.constants[6], textY + j * MenuBar.constants[20], MenuBar.constants[6]);
                            } else {
                                Fonts.normal.drawString(gp, lines[j], this.startX + i * this.itemHeight + this.itemHeight / MenuBar.constants[6] - MenuBar.constants[6], textY + j * MenuBar.constants[20], MenuBar.constants[6]);
                            }
                        } else {
                            Fonts.normal.drawString(gp, lines[j], this.startX + i * this.itemHeight + this.itemHeight / MenuBar.constants[6] - MenuBar.constants[6], textY + j * MenuBar.constants[20], MenuBar.constants[6]);
                        }
                    }
                }
            }
            gp.translate(-gp.getX(), -gp.getY());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void animate() {
        if (this.velocity != 0 && !this.flinging) {
            final int scrollPos = MenuBar.scrollPos + this.velocity / MenuBar.constants[19];
            MenuBar.scrollPos = scrollPos;
            if (scrollPos < 0) {
                MenuBar.scrollPos = MenuBar.constants[0];
            } else if (MenuBar.scrollPos > maxScroll) {
                MenuBar.scrollPos = maxScroll;
            } else {
                MenuBar.targetScroll = MenuBar.scrollPos;
            }
            this.velocity = this.velocity * MenuBar.constants[22] / MenuBar.constants[17];
            if (this.velocity < MenuBar.constants[19] && this.velocity > MenuBar.constants[23]) {
                this.velocity = MenuBar.constants[0];
            }
        }
        // Ease the drawn offset towards the scroll position in sixteenths of a pixel.
        if (MenuBar.targetScroll != MenuBar.scrollPos && !this.flinging) {
            this.delta = MenuBar.scrollPos - MenuBar.targetScroll << MenuBar.constants[6];
            this.subPixel += this.delta;
            MenuBar.targetScroll += this.subPixel >> MenuBar.constants[9];
            this.subPixel &= MenuBar.constants[24];
        }
        if (this.scrollY > this.startY) {
            int n = (this.scrollY - this.startY) >> MenuBar.constants[2];
            if (n < MenuBar.constants[2]) {
                n = MenuBar.constants[2];
            }
            this.scrollY -= n;
        }
        if (fadeTimer != 0) {
            fadeTimer >>= MenuBar.constants[2];
            if (fadeTimer < 0) {
                fadeTimer = MenuBar.constants[0];
            }
        }
        if (this.fadeFrames > 0) {
            --this.fadeFrames;
            MainScreen.serverListMode = false;
            if (this.fadeFrames == 0) {
                this.active = (MenuBar.constants[0] != 0);
                final MenuEntry item;
                if (this.selected >= 0 && (item = (MenuEntry) this.items.elementAt(this.selected)) != null) {
                    item.activate();
                }
            }
        }
    }

    @Override
    public final void onEvent(final int n, final Object items) {
        if (n == MenuBar.constants[14]) {
            final ServerEntry conn = (ServerEntry) items;
            this.items.removeAllElements();
            ServerList.getInstance().remove(conn.host);
            ServerList.getInstance().servers.removeElement(conn);
            for (int i = MenuBar.constants[0]; i < ServerList.getInstance().servers.size(); ++i) {
                final ServerEntry entry = (ServerEntry) ServerList.getInstance().servers.elementAt(i);
                this.items.addElement(new MenuEntry(entry.host, null, MenuBar.constants[25], new Integer(i)));
            }
            this.items.addElement(new MenuEntry(Texts.listExtraLabel, null, MenuBar.constants[26], null));
            this.items.addElement(new MenuEntry(Texts.listEndLabel, null, MenuBar.constants[27], null));
            for (int j = MenuBar.constants[0]; j < this.items.size(); ++j) {
                final MenuEntry item = (MenuEntry) this.items.elementAt(j);
                if (Fonts.normal.stringWidth(item.label) > this.itemHeight - MenuBar.constants[5]) {
                    item.options = Fonts.normal.wrap(item.label, this.itemHeight - MenuBar.constants[5]);
                }
            }
            maxScroll = this.items.size() * this.itemHeight - MainCanvas.screenWidth;
            if (maxScroll < 0) {
                maxScroll = MenuBar.constants[0];
            }
            MenuBar.scrollPos = this.selected * this.itemHeight + this.itemHeight - MainCanvas.screenWidth / MenuBar.constants[6];
            if (MenuBar.scrollPos > maxScroll) {
                MenuBar.scrollPos = maxScroll;
            }
            if (MenuBar.scrollPos < 0) {
                MenuBar.scrollPos = MenuBar.constants[0];
            }
            if (this.selected != this.items.size() - MenuBar.constants[2] && this.selected != 0) {
                return;
            }
            MenuBar.targetScroll = MenuBar.scrollPos;
        }
    }

    // Polls the server until a valid reply has been received and applied.
    public static void fetchData() {
        while (MenuBar.stopped) {
            try {
                if (!MenuBar.pendingUpdate) {
                    MainCanvas.showWaiting();
                }
                Thread.sleep(3120L);
                final String host = StringPool.get("");
                final int port = MenuBar.constants[28];
                try (final Socket socket = NetUtil.connect(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), MenuBar.constants[2] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (!MenuBar.connected) {
                        printWriter.println(ClientInfo.handshake);
                        MenuBar.pendingUpdate = (MenuBar.constants[2] != 0);
                    }
                    MenuBar.connected = bufferedReader.readLine().trim().equals(StringPool.get(""));
                    if (MenuBar.connected) {
                        final String title = bufferedReader.readLine();
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        for (int i = MenuBar.constants[0]; i < lineCount; ++i) {
                            sb.append(bufferedReader.readLine()).append(StringPool.get(""));
                        }
                        final String footer = bufferedReader.readLine();
                        NewsFeed.entries.addElement(title);
                        NewsFeed.entries.addElement(sb.toString());
                        NewsFeed.entries.addElement(footer);
                        final String catalogData = bufferedReader.readLine();
                        for (final String value : TextUtil.split(bufferedReader.readLine(), StringPool.get(""))) {
                            messages.addElement(value.trim());
                        }
                        MainCanvas.cache = null;
                        try {
                            final String[] entries = TextUtil.split(catalogData, StringPool.get(""));
                            Catalog.names = new String[entries.length];
                            Catalog.descriptions = new String[entries.length];
                            Catalog.values = new short[entries.length];
                            Catalog.kinds = new byte[entries.length];
                            Catalog.order = new int[entries.length];
                            for (int k = MenuBar.constants[0]; k < entries.length; ++k) {
                                final String[] fields = TextUtil.split(entries[k].trim(), StringPool.get(""));
                                Catalog.names[k] = fields[MenuBar.constants[0]];
                                Catalog.descriptions[k] = fields[MenuBar.constants[2]];
                                Catalog.values[k] = Short.parseShort(fields[MenuBar.constants[6]]);
                                Catalog.kinds[k] = Byte.parseByte(fields[MenuBar.constants[3]]);
                                Catalog.order[k] = k;
                            }
                            Catalog.build();
                            Shop.refresh();
                            MainCanvas.reload();
                            MainCanvas.menu.rebuild();
                            MenuBar.stopped = (MenuBar.constants[0] != 0);
                        } catch (Exception parseError) {
                            MainCanvas.showMessage(StringPool.get(""));
                        }
                    } else {
                        MainCanvas.showMessage(bufferedReader.readLine());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    MainCanvas.showMessage(StringPool.get(""));
                }
            } catch (Exception ignored) {
            }
        }
    }

    private static void initConstants() {
        MenuBar.constants = new int[29];
        MenuBar.constants[0] = 0;
        MenuBar.constants[1] = 71;
        MenuBar.constants[2] = 1;
        MenuBar.constants[3] = 3;
        MenuBar.constants[4] = 60;
        MenuBar.constants[5] = 8;
        MenuBar.constants[6] = 2;
        MenuBar.constants[7] = 50;
        MenuBar.constants[8] = -1;
        MenuBar.constants[9] = 4;
        MenuBar.constants[10] = 6;
        MenuBar.constants[11] = 5;
        MenuBar.constants[12] = 12;
        MenuBar.constants[13] = 13;
        MenuBar.constants[14] = 1000;
        MenuBar.constants[15] = -1000;
        MenuBar.constants[16] = 20;
        MenuBar.constants[17] = 10;
        MenuBar.constants[18] = -10;
        MenuBar.constants[19] = 100;
        MenuBar.constants[20] = 14;
        MenuBar.constants[21] = 23;
        MenuBar.constants[22] = 9;
        MenuBar.constants[23] = -100;
        MenuBar.constants[24] = 15;
        MenuBar.constants[25] = 12001;
        MenuBar.constants[26] = 12006;
        MenuBar.constants[27] = 12008;
        MenuBar.constants[28] = 6666;
    }

    public static void clears() {
        MenuBar.messages = null;
        MenuBar.iconHighlight = null;
        MenuBar.iconNormal = null;
        MenuBar.scrollPos = 0;
        MenuBar.targetScroll = 0;
        MenuBar.maxScroll = 0;
        MenuBar.fadeTimer = 0;
        MenuBar.constants = null;
        MenuBar.stopped = false;
        MenuBar.connected = false;
        MenuBar.pendingUpdate = false;
    }

}
