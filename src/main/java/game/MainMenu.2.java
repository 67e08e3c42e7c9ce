/*
 * Runs a game's main menu screen. show() picks a background level, sizes and centres the menu box,
 * builds the shared buttons once, and chooses three or four rows depending on whether a saved or
 * typed account name exists. update() and handleInput() move selectedIndex and map it to a button
 * in buttonGroups; onCommand() then acts on the fired id: log in, play, list servers, pick a
 * server or confirm. Account strings, buttons, server index and the loading/connected flags used
 * by networkLoop() are static and shared. cinitclone() fills them from Settings; clears() nulls
 * them, so cinitclone() must run again before show(), paint() or update() dereference the strings.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;

public final class MainMenu
        extends Screen
        implements CommandListener {
    /**
     * Size of the menu box, set in show(): 170x175, or 126x160 on most screens.
     */
    private int width;
    private int height;
    /**
     * Top-left corner that centres the box on the screen; paint() and the pointer hit test both
     * measure rows from it.
     */
    private int originX;
    private int originY;
    /**
     * Row under the cursor, or -1 for none (touch start). It also indexes the matching row of
     * buttonGroups, so row i fires button i.
     */
    private int selectedIndex = -1;
    /**
     * Row labels: three without an account name, four with one, where account is row 0 and the
     * others shift down by one.
     */
    private static String[] menuItems;
    public static String userName;
    public static String password;
    /**
     * Credentials typed but not yet used; command 1003 or 10001 moves them into userName/password,
     * saves them and resets both to "".
     */
    public static String inputName;
    public static String inputSecret;
    private static MenuCommand startButton;
    private static MenuCommand optionsButton;
    private static MenuCommand backButton;
    private static MenuCommand exitButton;
    private static MenuCommand unusedButton;
    /**
     * Row 0 holds start, options and exit (ids 1000-1002) for the three-row menu. Row 1 puts
     * backButton (1003) first, matching the account row of the four-row menu.
     */
    private static MenuCommand[][] buttonGroups;
    /**
     * Server entry chosen by selectServer(), persisted through Settings.
     */
    private static int serverIndex;
    /**
     * Countdown state: countdownEnd is a start time in ms, and the countdown lasts 31 s from it;
     * secondsLeft stays -1 while idle.
     */
    public boolean countdownActive = false;
    public long countdownEnd = 0;
    private long secondsLeft = -1;
    /**
     * networkLoop() keeps polling while this is true and clears it once a server list is applied.
     */
    public static boolean loading;
    /**
     * True after the last reply matched the expected first line; while true the greeting line is
     * not sent again.
     */
    public static boolean connected;
    public static ItemList announcements;
    /**
     * Set once the greeting has been sent; until then each poll first shows the default notice.
     */
    public static boolean greeted;

    @Override
    public final void show() {
        Scenery.height = GameCanvas.screenHeight;
        // Level 2 is never reused as the menu background; otherwise the level randomized by the
        // previous show() is loaded.
        if (2 == GameCanvas.currentLevel) {
            GameCanvas.loadLevel(0);
        } else {
            GameCanvas.loadLevel(World.levelId);
        }
        super.show();
        // Drops cached scenery so the newly loaded level is drawn fresh.
        if (null != Scenery.cache) {
            Scenery.cache = null;
        }
        // Milliseconds mod 9 gives 0..8; 5 and 6 become 4, so the next background is one of 0-4, 7
        // or 8.
        World.levelId = (byte)(System.currentTimeMillis() % 9);
        if (5 == World.levelId || 6 == World.levelId) {
            World.levelId = 4;
        }
        Scenery.setScrolling(true);
        Scenery.offset = 100;
        // Only a 128-wide screen taller than 208 keeps the large box. Example, 240x320: box
        // 126x160, originX 120-63=57, originY 160-80=80, and no 10 px lift because 320 > 250.
        this.width = 170;
        this.height = 175;
        if (GameCanvas.screenWidth != 128 || GameCanvas.screenHeight <= 208) {
            this.width = 126;
            this.height = 160;
        }
        this.originX = GameCanvas.screenWidth / 2 - this.width / 2;
        this.originY = GameCanvas.screenHeight / 2 - this.height / 2;
        if (GameCanvas.screenHeight <= 250) {
            this.originY -= 10;
        }
        // Right soft key routes id 8885 to GameCanvas, not to this menu.
        this.rightPanel = new MenuCommand(Strings.decode(""), GameCanvas.instance, 8885, null);
        this.leftPanel = null;
        this.selectedIndex = -1;
        // Keypad devices start with row 0 highlighted; touch devices start with no selection.
        if (!GameCanvas.hasTouchInput) {
            this.selectedIndex = 0;
        }
        if (GameCanvas.hasTouchInput && GameCanvas.screenWidth >= 320) {
            this.rightPanel.posX = GameCanvas.screenWidth / 2 + 88;
        }
        // Buttons are built once and shared by every show(); cinitclone() and clears() null them
        // so they are rebuilt. On touch devices their labels are empty because rows are tapped
        // directly.
        if (null == startButton) {
            startButton = new MenuCommand(GameCanvas.hasTouchInput ? "" : Texts.selectLabel, this, 1000, null);
            optionsButton = new MenuCommand(GameCanvas.hasTouchInput ? "" : Texts.selectLabel, this, 1001, null);
            exitButton = new MenuCommand(GameCanvas.hasTouchInput ? "" : Texts.selectLabel, this, 1002, null);
            MainMenu.backButton = new MenuCommand(GameCanvas.hasTouchInput ? "" : Texts.selectLabel, this, 1003, null);
            buttonGroups = new MenuCommand[][]{{startButton, optionsButton, exitButton}, {MainMenu.backButton, startButton, optionsButton, exitButton}};
        }
        // && binds tighter than ||, so this reads as (saved name present and non-empty) or typed
        // name non-empty; inputName must not be null here.
        if (null != userName && userName.equals("") == false || inputName.equals("") == false) {
            menuItems = new String[]{Texts.accountItem, Texts.loginItem, Texts.playItem, Texts.serverItem};
        } else {
            menuItems = new String[]{Texts.loginItem, Texts.playItem, Texts.serverItem};
        }
        // The server list and ServerConfig.hello default to entry 0; the stored index replaces
        // them only when it lies in 0..values.length-1.
        GameCanvas.transitionScreen.selectedIndex = 0;
        ServerConfig.hello = ServerConfig.values[0];
        if (Settings.getInt(Strings.decode("")) > -1 && Settings.getInt(Strings.decode("")) < ServerConfig.values.length) {
            GameCanvas.transitionScreen.selectedIndex = Settings.getInt(Strings.decode(""));
            ServerConfig.hello = ServerConfig.values[Settings.getInt(Strings.decode(""))];
        }
        // A twelve-part random digit string is generated only when the setting has never been
        // stored.
        if (null == Settings.getString(Strings.decode(""))) {
            Settings.putString(Strings.decode(""), MainMenu.randomDigits());
        }
    }

    @Override
    public final void paint(Surface surface) {
        surface.setColor(0);
        surface.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        GameCanvas.paintLevel(surface);
        // Logo is centred on cellWidth and sits 10 px below originY.
        surface.drawImage(Resources.logo, GameCanvas.cellWidth - Resources.logo.getWidth() / 2, this.originY + 10 - Resources.logo.getHeight() / 2, 0);
        if (!GameCanvas.hasTouchInput && GameCanvas.transitionScreen.selectedIndex == -1) {
            GameCanvas.transitionScreen.selectedIndex = 0;
        }
        // Rows start 50 px below originY; each is 28 px tall with a 35 px stride. Example with
        // originY 80: row 2 spans y 200 to 228.
        int _y = this.originY + 50;
        for (int i = 0; i < MainMenu.menuItems.length; ++i) {
            surface.setColor(UiPainter.lightColor);
            surface.fillRect(this.originX + 10, _y + i * 35, this.width - 20, 28);
            UiPainter.drawFrame(this.originX + 10, _y + i * 35, this.width - 20, 28, surface);
            // The selected row is filled again in the highlight colour over the light fill.
            if (i == this.selectedIndex) {
                surface.setColor(UiPainter.highlightColor);
                surface.fillRect(this.originX + 10, _y + i * 35, this.width - 20, 28);
                UiPainter.drawFrame(this.originX + 10, _y + i * 35, this.width - 20, 28, surface);
            }
            if (i < MainMenu.menuItems.length) {
                // In the three-row menu row 2 is the server item; a stored index of -1 is clamped
                // to entry 0 before the name is appended.
                if (userName.equals("") && inputName.equals("")) {
                    if (i == 2) {
                        String _s = ServerConfig.names[Math.max(0, Settings.getInt(Strings.decode("")))];
                        BitmapFont.menuFont.drawString(surface, String.valueOf(new StringBuilder(String.valueOf(MainMenu.menuItems[i])).append(_s).toString()), this.originX + this.width / 2, _y + i * 35 + 8, 2);
                    } else {
                        BitmapFont.menuFont.drawString(surface, MainMenu.menuItems[i], this.originX + this.width / 2, _y + i * 35 + 8, 2);
                    }
                } else if (i == 0) {
                    String _s;
                    if (inputName.equals("") == false) {
                        _s = String.valueOf(new StringBuilder(Strings.decode("")).append(MainMenu.maskString(inputName)).toString());
                    } else if (userName.startsWith(Strings.decode(""))) {
                        _s = "";
                    } else {
                        _s = String.valueOf(new StringBuilder(Strings.decode("")).append(MainMenu.maskString(userName)).toString());
                    }
                    BitmapFont.menuFont.drawString(surface, String.valueOf(new StringBuilder(String.valueOf(MainMenu.menuItems[i])).append(_s).toString()), this.originX + this.width / 2, _y + i * 35 + 8, 2);
                } else if (i == 3) {
                    BitmapFont.menuFont.drawString(surface, String.valueOf(new StringBuilder(String.valueOf(MainMenu.menuItems[i])).append(ServerConfig.names[Math.max(0, Settings.getInt(Strings.decode("")))]).toString()), this.originX + this.width / 2, _y + i * 35 + 8, 2);
                } else {
                    BitmapFont.menuFont.drawString(surface, MainMenu.menuItems[i], this.originX + this.width / 2, _y + i * 35 + 8, 2);
                }
            }
        }
        // The countdown appears in the top-left corner only while seconds remain.
        if (this.secondsLeft > 0) {
            String _s = String.valueOf(new StringBuilder(Strings.decode("")).append(this.secondsLeft).append(Strings.decode("")).toString());
            BitmapFont.smallFont.drawStringColored(surface, _s, 5, 5, 0, BitmapFont.defaultColor);
        }
        // Soft keys are not drawn while a dialog is pending.
        if (null == GameCanvas.pendingDialog) {
            UiPainter.drawSoftKeys(surface, this.leftPanel, this.topPanel, this.rightPanel);
        }
        super.paint(surface);
    }

    /**
     * Builds one decoded unit per character, so the result repeats that unit text.length() times;
     * "abc" gives three. A null text throws.
     */
    public static String maskString(String text) {
        StringBuilder maskedText = new StringBuilder();
        for (int i = 0; i < text.length(); ++i) {
            maskedText.append(Strings.decode(""));
        }
        return maskedText.toString();
    }

    @Override
    public final void update() {
        // Keeps topPanel on the button of the selected row so the soft key fires it; with
        // selectedIndex -1 or out of range, topPanel keeps its old value.
        if (MainMenu.userName.equals("") && MainMenu.inputName.equals("")) {
            if (this.selectedIndex > -1 && this.selectedIndex < MainMenu.buttonGroups[0].length) {
                this.topPanel = MainMenu.buttonGroups[0][this.selectedIndex];
            }
        } else if (this.selectedIndex > -1 && this.selectedIndex < MainMenu.buttonGroups[1].length) {
            this.topPanel = MainMenu.buttonGroups[1][this.selectedIndex];
        }
        // Scenery scrolls one step per update and wraps to 100 past 3*screenWidth+100; at width
        // 240 that is after 740.
        Scenery.offset += 1;
        if (Scenery.offset > GameCanvas.screenWidth * 3 + 100) {
            Scenery.offset = 100;
        }
        if (this.countdownActive && this.countdownEnd > 0) {
            // Time left is derived from the start time plus 31 s; with countdownEnd = now-1000
            // this gives 30. At zero or below the countdown resets and Network.refresh() runs
            // once.
            this.secondsLeft = (this.countdownEnd + 31000 - System.currentTimeMillis()) / 1000;
            if (this.secondsLeft <= 0) {
                this.countdownActive = false;
                this.countdownEnd = 0;
                this.secondsLeft = -1;
                Network.refresh();
            }
        }
        // Seconds and nanos are zeroed so the time can match minute-precision entries in
        // chatLines. Setting autoLogin stops a second refresh in the same minute or later.
        LocalTime currentTime = LocalTime.now();
        currentTime = currentTime.withSecond(0).withNano(0);
        if (TextUtil.chatLines.contains(currentTime) && !Options.autoLogin && Options.firstOption) {
            Network.refresh();
            Options.autoLogin = true;
        }
        super.update();
    }

    @Override
    public final void handleInput() {
        // Keys 2/4 move up and 8/6 move down, both wrapping. With 3 rows, down from 2 gives 0 and
        // up from 0 gives 2. When both directions are held, up wins.
        if (!GameCanvas.keyHeld[2] && !GameCanvas.keyHeld[4]) {
            if (GameCanvas.keyHeld[8] || GameCanvas.keyHeld[6]) {
                this.selectedIndex += 1;
                if (this.selectedIndex > MainMenu.menuItems.length - 1) {
                    this.selectedIndex = 0;
                }
            }
        } else {
            --this.selectedIndex;
            if (this.selectedIndex < 0) {
                this.selectedIndex = MainMenu.menuItems.length - 1;
            }
        }
        // Rows are hit-tested from originY+45 over 170 px. The row is only recomputed while the
        // pointer moves: pointerY = originY+120 gives 75/35 = 2. Every call with the pointer held
        // fires that row's button; rows past the group length are skipped.
        if (GameCanvas.pointerHeld && GameCanvas.isPointerInRect(this.originX + 10, this.originY + 45, this.width - 10, 170)) {
            if (GameCanvas.pointerMoved) {
                this.selectedIndex = (GameCanvas.pointerY - (this.originY + 45)) / 35;
            }
            if (MainMenu.userName.equals("") && MainMenu.inputName.equals("")) {
                if (this.selectedIndex > -1 && this.selectedIndex < MainMenu.buttonGroups[0].length) {
                    MainMenu.buttonGroups[0][this.selectedIndex].fire();
                }
            } else if (this.selectedIndex > -1 && this.selectedIndex < MainMenu.buttonGroups[1].length) {
                MainMenu.buttonGroups[1][this.selectedIndex].fire();
            }
        }
        super.handleInput();
        // Key flags are cleared after each pass so one press moves the cursor only once.
        GameCanvas.clearKeyFlags();
    }

    private void refreshScreen() {
        // Shows info notice 5 when the music player is not ready, then returns to the main menu.
        if (!MusicPlayer.getInstance().ready) {
            GameCanvas.showInfo(5);
        }
        GameCanvas.showMainMenu();
    }

    public static boolean hasSavedLogin() {
        // True for a non-null name that is empty or starts with the stored prefix. Callers add a
        // non-empty check, so only prefixed saved names lead to confirmation.
        return null != userName && (userName.startsWith(Strings.decode("")) || userName.equals("") == true);
    }

    /**
     * Concatenates twelve values from RandomUtil.nextInt(0, 9) as decimal text.
     */
    public static String randomDigits() {
        String randomDigits = "";
        for (int i = 0; i < 12; ++i) {
            String _s = Integer.toString(RandomUtil.nextInt(0, 9));
            randomDigits = String.valueOf(new StringBuilder(String.valueOf(randomDigits)).append(_s).toString());
        }
        return randomDigits;
    }

    @Override
    public final void onCommand(int n, Object object) {
        // Ids from 20000 on pick an entry of the server list
        if (n >= 20000) {
            if (MusicPlayer.getInstance().isPlaying()) {
                MusicPlayer.getInstance().stop();
            }
            // Example: id 20003 selects entry 3. Case 1002 builds one id per entry of
            // ServerConfig.names, so n2 indexes the parallel arrays that networkLoop() fills
            // together.
            int n2 = n - 20000;
            GameCanvas.transitionScreen.active = false;
            ServerConfig.hello = ServerConfig.values[n2];
            ServerConfig.slotCount = ServerConfig.sizes[n2];
            ServerConfig.kind = ServerConfig.types[n2];
            Settings.putInt(Strings.decode(""), n2);
            GameCanvas.transitionScreen.selectedIndex = n2;
        } else {
            switch (n) {
                case 1000: {
                    // With a prefixed saved name, login waits for confirmation through 10001;
                    // otherwise it logs in at once with the stored constant arguments.
                    if (MainMenu.hasSavedLogin() && MainMenu.userName.equals("") == false) {
                        GameCanvas.showButtons(Texts.confirmTitle, new MenuCommand(Texts.accountItem, this, 10001, null), new MenuCommand(Texts.cancelLabel, GameCanvas.instance, 8882, null));
                        break;
                    }
                    this.refreshScreen();
                    LoginClient.getInstance().login(Strings.decode(""), Strings.decode(""), Strings.decode(""));
                    break;
                }
                case 1001: {
                    // Playing asks for confirmation (10004) only when a prefixed saved name exists
                    // and nothing is typed.
                    if (MainMenu.hasSavedLogin() && MainMenu.userName.equals("") == false && MainMenu.inputName.equals("")) {
                        GameCanvas.showButtons(Texts.confirmTitle, new MenuCommand(Texts.continueLabel, this, 10004, null), new MenuCommand(Texts.cancelLabel, GameCanvas.instance, 8882, null));
                        break;
                    }
                    GameCanvas.gameScreen.show();
                    break;
                }
                case 1002: {
                    // Lists every server under ids 20000+i; on keypad devices the saved index,
                    // when not -1, preselects ServerConfig.ids of that entry.
                    ItemList items = new ItemList();
                    for (int i = 0; i < ServerConfig.names.length; ++i) {
                        items.addElement(new MenuCommand(ServerConfig.names[i], this, i + 20000, null));
                    }
                    GameCanvas.transitionScreen.setItems(items);
                    if (Settings.getInt(Strings.decode("")) != -1 && !GameCanvas.hasTouchInput) {
                        GameCanvas.transitionScreen.selectedIndex = ServerConfig.ids[Settings.getInt(Strings.decode(""))];
                        break;
                    }
                    break;
                }
                case 1003: {
                    this.refreshScreen();
                    // Typed credentials replace and persist the saved ones before login uses
                    // userName/password.
                    if (MainMenu.inputName.equals("") == false) {
                        MainMenu.userName = MainMenu.inputName;
                        MainMenu.password = MainMenu.inputSecret;
                        MainMenu.inputName = "";
                        MainMenu.inputSecret = "";
                        Settings.putString(Strings.decode(""), MainMenu.userName);
                        Settings.putString(Strings.decode(""), MainMenu.password);
                    }
                    LoginClient.getInstance().login(MainMenu.userName, MainMenu.password, Strings.decode(""));
                    break;
                }
                case 10001: {
                    // Unlike 1003, the login call runs first and the typed credentials are moved
                    // and saved afterwards.
                    this.refreshScreen();
                    LoginClient.getInstance().login(Strings.decode(""), Strings.decode(""), Strings.decode(""));
                    if (MainMenu.inputName.equals("") == false) {
                        MainMenu.userName = MainMenu.inputName;
                        MainMenu.password = MainMenu.inputSecret;
                        MainMenu.inputName = "";
                        MainMenu.inputSecret = "";
                        Settings.putString(Strings.decode(""), MainMenu.userName);
                        Settings.putString(Strings.decode(""), MainMenu.password);
                    }
                    break;
                }
                case 10004: {
                    // Dismisses the confirmation dialog before the game screen opens.
                    GameCanvas.pendingDialog = null;
                    GameCanvas.gameScreen.show();
                }
            }
        }
    }

    public static void restoreServer() {
        serverIndex = Settings.getInt(Strings.decode(""));
        // An out-of-range stored index, such as -1 or names.length, falls back to entry 0.
        if (serverIndex >= 0 && serverIndex <= ServerConfig.names.length - 1) {
            MainMenu.selectServer(serverIndex);
        } else {
            MainMenu.selectServer(0);
        }
    }

    public static void selectServer(int n) {
        // Stops music, persists the index, copies that entry's value, size and type into
        // ServerConfig, reloads texts with argument 0, and moves the server list selection to
        // ServerConfig.ids[n].
        if (MusicPlayer.getInstance().isPlaying()) {
            MusicPlayer.getInstance().stop();
        }
        serverIndex = n;
        Settings.putInt(Strings.decode(""), serverIndex);
        ServerConfig.hello = ServerConfig.values[MainMenu.serverIndex];
        ServerConfig.slotCount = ServerConfig.sizes[MainMenu.serverIndex];
        ServerConfig.kind = ServerConfig.types[MainMenu.serverIndex];
        Texts.load(0);
        GameCanvas.transitionScreen.selectedIndex = ServerConfig.ids[MainMenu.serverIndex];
    }

    // Polls the server until the game data has been received.
    public static void networkLoop() {
        // Blocks the calling thread, waiting 3120 ms before each attempt on port 6666. Any
        // exception, including an interrupted sleep, ends only the current pass.
        while (loading) {
            try {
                if (!greeted) {
                    GameCanvas.showDefaultNotice();
                }
                Thread.sleep(3120);
                String serverUrl = Strings.decode("");
                int serverPort = 6666;
                try {
                    try (Socket socket = Network.openSocket(serverUrl, serverPort);){
                        PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
                        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                        // The greeting is sent only until a reply has matched; greeted then stops
                        // the default notice.
                        if (!connected) {
                            out.println(Resources.serverAddress);
                            greeted = true;
                        }
                        // The reply is line based: status, then on a match a title, a count N, N
                        // message lines joined with a separator, an end line, a config line and an
                        // announcement line. A closed stream makes readLine() return null and the
                        // pass fails.
                        String initialResponse = in.readLine().trim();
                        connected = initialResponse.equals(Strings.decode(""));
                        if (connected) {
                            String title = in.readLine();
                            int messageCount = Integer.parseInt(in.readLine());
                            StringBuffer combinedMessage = new StringBuffer();
                            for (int i = 0; i < messageCount; ++i) {
                                combinedMessage.append(in.readLine()).append(Strings.decode(""));
                            }
                            String endMessage = in.readLine();
                            MessageBoard.messages.addElement(title);
                            MessageBoard.messages.addElement(combinedMessage.toString());
                            MessageBoard.messages.addElement(endMessage);
                            String configData = in.readLine();
                            String rawAdditionalInfo = in.readLine();
                            String[] additionalInfo = TextUtil.splitString(rawAdditionalInfo, Strings.decode(""));
                            for (int i = 0; i < additionalInfo.length; ++i) {
                                MainMenu.announcements.addElement(additionalInfo[i].trim());
                            }
                            GameCanvas.pendingDialog = null;
                            try {
                                // Each config entry splits into name, value, short size and byte
                                // type; ids are just positions. All arrays are filled before any
                                // is assigned, so a parse error leaves ServerConfig unchanged and
                                // the loop tries again.
                                String[] configFiles = TextUtil.splitString(configData, Strings.decode(""));
                                String[] newNames = new String[configFiles.length];
                                String[] newValues = new String[configFiles.length];
                                short[] newSizes = new short[configFiles.length];
                                byte[] newTypes = new byte[configFiles.length];
                                int[] newIds = new int[configFiles.length];
                                for (int j = 0; j < configFiles.length; ++j) {
                                    String[] loadedConfig = TextUtil.splitString(configFiles[j].trim(), Strings.decode(""));
                                    newNames[j] = loadedConfig[0];
                                    newValues[j] = loadedConfig[1];
                                    newSizes[j] = Short.parseShort(loadedConfig[2]);
                                    newTypes[j] = Byte.parseByte(loadedConfig[3]);
                                    newIds[j] = j;
                                }
                                ServerConfig.names = newNames;
                                ServerConfig.values = newValues;
                                ServerConfig.sizes = newSizes;
                                ServerConfig.types = newTypes;
                                ServerConfig.ids = newIds;
                                // Once the new lists are saved, Settings is emptied, screens are
                                // rebuilt and the renderer shown; clearing loading ends the loop.
                                ServerConfig.saveRecords();
                                Settings.deleteAll();
                                GameCanvas.initScreens();
                                GameCanvas.renderer.show();
                                MainMenu.loading = false;
                            }
                            catch (Exception e) {
                                GameCanvas.showNotice(Strings.decode(""));
                            }
                        } else {
                            // On a non-matching status the next line is shown as the notice text.
                            GameCanvas.showNotice(in.readLine());
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    GameCanvas.showNotice(Strings.decode(""));
                }
            }
            catch (Exception exception) {
                // try again on the next pass
            }
        }
    }

    static {
        // Registers the class under id 52, then fills the statics through cinitclone().
        Static.regClass(52);
        MainMenu.cinitclone();
    }

    public static void cinitclone() {
        // Typed fields start as "" and buttons as null so show() rebuilds them. Saved credentials
        // missing from Settings become "", since paint(), update() and onCommand() call equals on
        // them.
        inputName = "";
        inputSecret = "";
        startButton = null;
        optionsButton = null;
        backButton = null;
        exitButton = null;
        unusedButton = null;
        buttonGroups = null;
        userName = Settings.getString(Strings.decode(""));
        password = Settings.getString(Strings.decode(""));
        if (null == userName) {
            userName = "";
        }
        if (null == password) {
            password = "";
        }
        announcements = new ItemList();
    }

    /**
     * Resets every static to null, 0 or false; announcements also becomes null.
     */
    public static void clears() {
        menuItems = null;
        userName = null;
        password = null;
        inputName = null;
        inputSecret = null;
        startButton = null;
        optionsButton = null;
        backButton = null;
        exitButton = null;
        unusedButton = null;
        buttonGroups = null;
        serverIndex = 0;
        loading = false;
        connected = false;
        announcements = null;
        greeted = false;
    }
}
