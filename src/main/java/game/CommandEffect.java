/*
 * Draws one text effect, either static or counting down, with or without an item icon, and also
 * runs a static loop that loads notice text and the item catalog from a server. Each instance is
 * built once; update makes a countdown (mode 1) visible when its end time passes, and draw renders
 * the effect each frame, loading icons through IconCache and asking GameClient for missing ones.
 * connectLoop shares initialized, authenticated, handshakeSent and pendingLines, and fills
 * NoticeBoard, pendingLines and ItemCatalog. All drawing and text building read the constants
 * table, so cinitclone must have run; the static initializer runs it and clears undoes it.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * 指令效果类
 * 显示带图标或倒计时的文本效果
 * 并负责与服务器的连接循环
 */
public final class CommandEffect {
    /**
     * The same id, as a decimal string, is the IconCache key and the name of the stored record the
     * icon is loaded from.
     */
    public short itemId; // 物品ID，用于查找图标
    /** 倒计时结束的时间（毫秒）；静态显示时保存构造时传入的时长 */
    long expiresAt;
    /** 指令显示的文本内容 */
    public String text;
    /** 指令显示的槽位索引，为 -1 时只显示文本，不显示图标 */
    public short slotIndex;
    /**
     * Only update sets this, and only for mode 1; nothing in this class sets it back to false.
     */
    public boolean visible; // 倒计时结束后置为真
    /**
     * Stays as given; any value other than 0 or 1 draws as static text without an icon, and draws
     * nothing when there is an icon.
     */
    private byte displayMode; // 显示模式标志，0表示静态显示，1表示倒计时显示
    /**
     * Defaults to false at class load, so connectLoop does nothing until something sets it true.
     */
    public static boolean initialized; // 为真时连接循环持续重试，数据加载成功后置为假
    /**
     * Reassigned from every first reply, and decides whether the next attempt sends the handshake.
     */
    public static boolean authenticated; // 认证标志，标记是否已通过服务器验证
    /**
     * Created in cinitclone and set to null by clears; connectLoop appends trimmed labels to it.
     */
    public static ElementList pendingLines; // 来自服务器的文本行队列
    /**
     * Once true, connectLoop stops showing the title dialog; only clears resets it.
     */
    public static boolean handshakeSent; // 握手信号发送标志，记录是否已向服务器发送握手请求

    static {
        Static.regClass(60);
        // Builds the constants table and an empty line queue at class load, before any instance or
        // static method reads them.
        cinitclone();
    }

    /**
     * 构造函数初始化指令效果对象
     * 
     * @param itemId 物品ID
     * @param slotIndex 槽位索引
     * @param duration 持续时间（秒）
     * @param text 显示文本
     * @param displayMode 显示模式（0静态，1倒计时）
     */
    public CommandEffect(short itemId, short slotIndex, long duration, String text, byte displayMode) {
        // The end time is computed first for every mode, with duration in seconds: 30 seconds at a
        // clock of 1,000,000 ms gives 1,030,000.
        expiresAt = System.currentTimeMillis() + duration * 1000;
        this.text = text;
        this.itemId = itemId;
        this.slotIndex = slotIndex;
        this.displayMode = displayMode;
        // Only mode 0 overwrites the end time; other modes keep it, but only mode 1 counts down in
        // update and draw.
        if (isZero(this.displayMode)) {
            expiresAt = duration; // 对于静态显示，expiresAt字段存储的是显示时长而非结束时间
        }
    }

    /**
     * 绘制指令效果
     * 
     * @param g 图形上下文
     * @param x X坐标
     * @param y Y坐标
     */
    public final void draw(GameGraphics g, int x, int y) {
        // constants[0] is -1, so a slot of -1 takes the text-only path and never touches the icon
        // cache or the network.
        if (isEqual(slotIndex, constants[0])) {
            // 无图标的文本效果
            if (isNotEqual(displayMode, constants[1])) {
                // The shadow is drawn first, one pixel right and down, so the main text drawn next
                // covers it; both use anchor value 1.
                GameFont.shadowFont.drawString(g, text, x + constants[1], y + constants[1], constants[1]);
                GameFont.textFont.drawString(g, text, x, y, constants[1]);
            } else {
                // 倒计时文本效果
                int remainingTime = (int) ((expiresAt - System.currentTimeMillis()) / 1000);
                // Once the remaining seconds reach zero nothing is drawn, even before update has
                // marked the effect visible.
                if (isPositive(remainingTime)) {
                    // The string is the text, a TextCodec separator and the formatted time; the
                    // shadow at x - 5, y + 1 sits one pixel left of and below the main copy at x -
                    // 4, y.
                    GameFont.shadowFont.drawString(g, new StringBuilder(String.valueOf(text)).append(TextCodec.pairsToString(new byte[] { (byte) constants[3], (byte) constants[4],(byte) constants[3], (byte) constants[7],(byte) constants[3], (byte) constants[4] })).append(formatTime(remainingTime)).toString(), x - constants[9], y + constants[1], constants[1]);
                    GameFont.textFont.drawString(g, new StringBuilder(String.valueOf(text)).append(TextCodec.pairsToString(new byte[] { (byte) constants[3], (byte) constants[4],(byte) constants[3], (byte) constants[7],(byte) constants[3], (byte) constants[4] })).append(formatTime(remainingTime)).toString(), x - constants[8], y, constants[1]);
                }
            }
        } else {
            // 有图标的效果
            CachedIcon item = (CachedIcon) IconCache.cache
                    .get(String.valueOf(itemId));
            // On a cache miss the entry is stored before the image loads, so later frames find it
            // and use the throttled retry below instead of requesting every frame.
            if (isNull(item)) {
                item = new CachedIcon();
                IconCache.cache.put(
                        String.valueOf(itemId), item);
                // The stored record is tried first; only a null image leads to a network request.
                item.image = ImageLoader.createImage(RecordStorage.loadRecord(String.valueOf(itemId)));
                if (isNull(item.image)) {
                    // Stamping the time here starts the one-minute wait before the next retry.
                    item.lastSyncTime = System.currentTimeMillis();
                    // 请求物品图标
                    GameClient.getInstance().requestIcon(itemId);
                }
            } else {
                // 如果图标仍未加载，且距上次同步超过1分钟（60000毫秒），则重新请求
                if (isNull(item.image)) {
                    // compareMillis returns 1 only when more than 60,000 ms have passed, so
                    // exactly one minute does not yet retry.
                    if (isPositive(compareMillis(System.currentTimeMillis() - item.lastSyncTime, 60000))) {
                        item.lastSyncTime = System.currentTimeMillis();
                        GameClient.getInstance().requestIcon(
                                itemId);
                    }
                }
            }
            
            // While the image is still missing, nothing is drawn this frame, not even the text.
            if (isNotNull(item) && isNotNull(item.image)) {
                // Only modes 0 and 1 draw in the icon branch; other modes draw nothing here.
                if (isZero(displayMode)) {
                    // 静态文本效果，图标绘制在文本左侧
                    int textWidth = GameFont.shadowFont.stringWidth(new StringBuilder(String.valueOf(text)).append(TextCodec
                            .pairsToString(new byte[] { (byte) constants[3], (byte) constants[4],(byte) constants[3], (byte) constants[7],(byte) constants[3], (byte) constants[4] })).toString());
                    // The width is measured on the text plus separator, and the icon starts twice
                    // its own width further left, a quarter of its height down, at anchor 0; with
                    // x at 200, a text width of 50 and an icon 16 pixels wide, the icon starts at
                    // 118.
                    g.drawImage(item.image, x - textWidth - (item.image.getWidth() << constants[1]), y + GameGraphics.imageHeight(item.image) / constants[8], constants[3]);
                    // The text starts right after the icon, at 134 in that example, with its
                    // shadow one pixel right and down at 135.
                    GameFont.shadowFont.drawString(g, text, x - textWidth - (item.image.getWidth() << constants[1]) + constants[1] + GameGraphics.imageWidth(item.image), y + constants[1] + GameGraphics.imageHeight(item.image) / constants[8], constants[3]);
                    GameFont.textFont.drawString(g, text, x - textWidth - (item.image.getWidth() << constants[1]) + GameGraphics.imageWidth(item.image), y + GameGraphics.imageHeight(item.image) / constants[8], constants[3]);
                } else if (isEqual(displayMode, constants[1])) {
                    // 倒计时文本效果
                    int remainingTime = (int) ((expiresAt - System.currentTimeMillis()) / 1000);
                    // The width is measured on the time with a shorter separator appended, not on
                    // the exact string drawn below, and the text field is not shown in this mode.
                    int textWidth = GameFont.shadowFont.stringWidth(new StringBuilder(String.valueOf(formatTime(remainingTime)))
                            .append(TextCodec.pairsToString(new byte[] { (byte) constants[3], (byte) constants[7] })).toString());
                    g.drawImage(item.image, x - textWidth - (item.image.getWidth() << constants[1]), y + GameGraphics.imageHeight(item.image) / constants[8], constants[3]);
                    // Here the separator comes before the time; placement follows the same
                    // icon-then-text layout as mode 0.
                    GameFont.shadowFont.drawString(g, new StringBuilder(TextCodec.pairsToString(new byte[] { (byte) constants[3], (byte) constants[4],
                            (byte) constants[3], (byte) constants[7],
                            (byte) constants[3], (byte) constants[4] })).append(formatTime(remainingTime))
                            .toString(), x - textWidth - (item.image.getWidth() << constants[1]) + constants[1] + GameGraphics.imageWidth(item.image), y + constants[1] + GameGraphics.imageHeight(item.image) / constants[8], constants[3]);
                    GameFont.textFont.drawString(g, new StringBuilder(TextCodec.pairsToString(new byte[] { (byte) constants[3], (byte) constants[4],
                            (byte) constants[3], (byte) constants[7],
                            (byte) constants[3], (byte) constants[4] })).append(formatTime(remainingTime))
                            .toString(), x - textWidth - (item.image.getWidth() << constants[1]) + GameGraphics.imageWidth(item.image), y + GameGraphics.imageHeight(item.image) / constants[8], constants[3]);
                }
            }
        }
    }

    // 倒计时结束后更新可见状态
    public final void update() {
        // Only countdown effects change state; a mode 0 effect, whose expiresAt holds a duration,
        // is never made visible here.
        if (isEqual(displayMode, constants[1])) {
            // The test includes equality, so the effect becomes visible in the very millisecond
            // its end time is reached.
            if (isNonNegative(compareTimes(System.currentTimeMillis() - expiresAt, 0))) {
                visible = constants[1] != 0;
            }
        }
    }

    /**
     * 格式化时间（秒）为可读字符串
     * 
     * @param seconds 总秒数
     * @return 格式化的时间字符串
     */
    private static String formatTime(int seconds) {
        // 计算时、分、秒
        int sec = seconds % constants[10];
        // constants[10] is 60, so 3,725 seconds splits into 5 seconds, 62 minutes reduced to 2,
        // and 1 hour.
        int min = (seconds / constants[10]) % constants[10];
        int hours = (seconds / constants[10]) / constants[10];
        
        // 根据时长选择不同的格式化方式
        if (isPositive(hours)) {
            // Once there is an hour the seconds are dropped, and no part is zero-padded, so 3,725
            // gives 1 and 2 joined by the separator.
            return new StringBuilder(String.valueOf(hours)).append(TextCodec.pairsToString(new byte[] { (byte) constants[3], (byte) constants[7] })).append(min).toString(); // 时与分
        } else if (isPositive(min)) {
            // 125 seconds gives 2 and 5 joined by the separator.
            return new StringBuilder(String.valueOf(min)).append(TextCodec.pairsToString(new byte[] { (byte) constants[3], (byte) constants[7] })).append(sec).toString(); // 分与秒
        } else if (isNegative(sec)) {
            // Negative input, which the icon countdown passes after expiry, reaches this case
            // because Java's remainder keeps the sign: -5 gives sec -5 and min 0, and -65 gives
            // min -1, which is not positive.
            return new StringBuilder(TextCodec.pairsToString(new byte[] { (byte) constants[3], (byte) constants[11],
                    (byte) constants[3], (byte) constants[7] })).append(sec).toString();
        } else {
            // Zero through 59 seconds print as a bare number.
            return String.valueOf(sec);
        }
    }

    /**
     * 建立网络连接
     * 循环连接服务器并处理认证流程，直到数据加载成功
     */
    public static void connectLoop() {
        // Loops only while initialized is true; a call made while it is false returns at once.
        while (!isZero(initialized ? 1 : 0)) {
            try {
                // The title dialog is shown on each pass until a handshake has been sent once.
                if (isZero(handshakeSent ? 1 : 0)) {
                    GameScreen.showTitleDialog();
                }
                // Every attempt, the first included, waits 3,120 ms first, which also spaces out
                // retries after a failure.
                Thread.sleep(3120);
                
                // 服务器地址
                String address = TextCodec.pairsToString(new byte[] { (byte) constants[3], (byte) constants[13],
                        (byte) constants[3], (byte) constants[14],
                        (byte) constants[3], (byte) constants[15],
                        (byte) constants[3], (byte) constants[17],
                        (byte) constants[3], (byte) constants[20],
                        (byte) constants[3], (byte) constants[23],
                        (byte) constants[3], (byte) constants[26],
                        (byte) constants[3], (byte) constants[17],
                        (byte) constants[3], (byte) constants[26],
                        (byte) constants[3], (byte) constants[33],
                        (byte) constants[3], (byte) constants[36],
                        (byte) constants[3], (byte) constants[17],
                        (byte) constants[3], (byte) constants[14],
                        (byte) constants[3], (byte) constants[15],
                        (byte) constants[3], (byte) constants[13] });
                // The address and port come from TextCodec and the constants table and are the
                // same on every attempt.
                int port = constants[45];
                
                // try-with-resources closes the socket at the end of each attempt, so every retry
                // opens a new connection.
                try (Socket socket = SocketHelper.openSocket(address, port)) {
                    // The third argument is true because constants[1] is 1, which turns on
                    // auto-flush so println sends the handshake at once.
                    PrintWriter out = new PrintWriter(new OutputStreamWriter(socket
                            .getOutputStream(), StandardCharsets.UTF_8),
                            constants[1] != 0);
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket
                            .getInputStream(), StandardCharsets.UTF_8));
                    
                    // 发送握手信号
                    if (isZero(CommandEffect.authenticated ? 1 : 0)) {
                        // The handshake is sent only while not authenticated; a reconnection after
                        // acceptance goes straight to reading the reply.
                        out.println(ClientInfo.handshake);
                        CommandEffect.handshakeSent = constants[1] != 0;
                    }
                    
                    // 接收服务器响应
                    String initMsg = in.readLine().trim();
                    
                    // 验证服务器响应
                    CommandEffect.authenticated = initMsg.equals(TextCodec
                            .pairsToString(new byte[] { (byte) constants[3], (byte) constants[13] }));
                    // authenticated is reassigned from every first reply, so a reply that does not
                    // match sets it back to false and the next attempt sends the handshake again.
                    if (isNonZero(CommandEffect.authenticated ? 1 : 0)) {
                        // 认证成功，继续获取数据
                        String title = in.readLine();
                        // A count that is not a number throws NumberFormatException, and a null
                        // first reply fails at trim; both end in the catch below that shows the
                        // connection message.
                        int lineCount = Integer.parseInt(in.readLine());
                        StringBuffer textBuffer = new StringBuffer();
                        // A count of zero or less reads no lines; otherwise a TextCodec separator
                        // follows each line, the last one included.
                        for (int i = constants[3]; !isGreaterOrEqual(i, lineCount); i++)
                            textBuffer.append(in.readLine())
                                    .append(TextCodec.pairsToString(new byte[] { (byte) constants[3], (byte) constants[21]
                                            }));
                        String hashKey = in.readLine();
                        // NoticeBoard gets three entries per accepted reply, in the order title,
                        // joined text, key; they are added before the catalog is parsed, so a
                        // catalog failure followed by a retry adds them again.
                        NoticeBoard.entries.addElement(title);
                        NoticeBoard.entries.addElement(textBuffer.toString());
                        NoticeBoard.entries.addElement(hashKey);
                        
                        // 获取游戏物品数据
                        String itemIds = in.readLine();
                        String labels = in.readLine();
                        // The labels line is split on a TextCodec separator, and each piece is
                        // trimmed and queued before the catalog parse, so the pieces stay queued
                        // even if parsing fails.
                        String paths[] = StringUtil.split(labels, TextCodec
                                .pairsToString(new byte[] { (byte) constants[3], (byte) constants[46] }));
                        for (int i = constants[3]; !isGreaterOrEqual(i, paths.length); i++) {
                            CommandEffect.pendingLines.addElement(paths[i].trim());
                        }
                        // The dialog is cleared before the catalog parse, whether or not the parse
                        // succeeds.
                        GameScreen.dialog = null;
                        try {
                            String recordNames[] = StringUtil.split(itemIds, TextCodec
                                    .pairsToString(new byte[] { (byte) constants[3], (byte) constants[46] }));
                            // The records are parsed into new arrays, and the catalog fields are
                            // replaced only after every record has parsed, so one malformed record
                            // leaves ItemCatalog as it was.
                            String[] newNames = new String[recordNames.length];
                            String[] newTexts = new String[recordNames.length];
                            short[] newIds = new short[recordNames.length];
                            byte[] newFlags = new byte[recordNames.length];
                            int[] newIndices = new int[recordNames.length];
                            
                            // 解析物品记录
                            for (int i = constants[3]; !isGreaterOrEqual(i, recordNames.length); i++) {
                                String record = recordNames[i].trim();
                                String infos[] = StringUtil
                                        .split(
                                                record,
                                                TextCodec
                                                        .pairsToString(new byte[] {
                                                                (byte) constants[3],
                                                                (byte) constants[7] }));
                                // Fields 0 and 1 stay as strings, field 2 must parse as a short
                                // and field 3 as a byte; a record with fewer than four fields
                                // throws ArrayIndexOutOfBoundsException, and newIndices records
                                // each record's position.
                                newNames[i] = infos[constants[3]];
                                newTexts[i] = infos[constants[1]];
                                newIds[i] = Short
                                        .parseShort(infos[constants[5]]);
                                newFlags[i] = Byte
                                        .parseByte(infos[constants[6]]);
                                newIndices[i] = i;
                            }
                            // Once these assignments run, a later failure in saving, store removal
                            // or layout keeps the new catalog while initialized stays true and the
                            // loop retries.
                            ItemCatalog.names = newNames;
                            ItemCatalog.texts = newTexts;
                            ItemCatalog.ids = newIds;
                            ItemCatalog.flags = newFlags;
                            ItemCatalog.indices = newIndices;
                            // Saving comes before RecordStorage.removeAllStores; the layout and
                            // the shop reload then run after the catalog has been replaced.
                            ItemCatalog.saveData();
                            RecordStorage.removeAllStores();
                            GameScreen.initLayout();
                            GameScreen.shoppingNPC.reload();
                            // constants[3] is 0, so this sets initialized to false, and only after
                            // every step above has succeeded; that is what ends the loop.
                            CommandEffect.initialized = constants[3] != 0;
                        } catch (Exception e) {
                            // A parse or update failure shows a wait message and leaves
                            // initialized true, so the loop reconnects after the next pause.
                            GameScreen
                                    .showWait(TextCodec
                                            .pairsToString(new byte[] {
                                                    (byte) constants[3],
                                                    (byte) constants[47],
                                                    (byte) constants[12],
                                                    (byte) constants[48],
                                                    (byte) constants[3],
                                                    (byte) constants[49],
                                                    (byte) constants[3],
                                                    (byte) constants[4],
                                                    (byte) constants[3],
                                                    (byte) constants[50],
                                                    (byte) constants[3],
                                                    (byte) constants[51],
                                                    (byte) constants[3],
                                                    (byte) constants[52],
                                                    (byte) constants[3],
                                                    (byte) constants[53],
                                                    (byte) constants[3],
                                                    (byte) constants[4],
                                                    (byte) constants[3],
                                                    (byte) constants[53],
                                                    (byte) constants[3],
                                                    (byte) constants[52],
                                                    (byte) constants[3],
                                                    (byte) constants[54],
                                                    (byte) constants[3],
                                                    (byte) constants[55],
                                                    (byte) constants[3],
                                                    (byte) constants[4],
                                                    (byte) constants[3],
                                                    (byte) constants[56],
                                                    (byte) constants[3],
                                                    (byte) constants[58],
                                                    (byte) constants[3],
                                                    (byte) constants[60],
                                                    (byte) constants[3],
                                                    (byte) constants[55],
                                                    (byte) constants[3],
                                                    (byte) constants[4],
                                                    (byte) constants[3],
                                                    (byte) constants[56],
                                                    (byte) constants[3],
                                                    (byte) constants[69],
                                                    (byte) constants[3],
                                                    (byte) constants[72],
                                                    (byte) constants[3],
                                                    (byte) constants[74],
                                                    (byte) constants[3],
                                                    (byte) constants[69],
                                                    (byte) constants[3],
                                                    (byte) constants[72] }));
                        }
                    } else {
                        // A first reply that does not match is followed by one more line, which is
                        // shown as the wait message.
                        GameScreen.showWait(in.readLine());
                    }
                } catch (Exception e) {
                    // Any socket, stream or reading failure prints the trace and shows a fixed
                    // wait message; authenticated and handshakeSent keep their last values.
                    e.printStackTrace();
                    GameScreen
                            .showWait(TextCodec
                                    .pairsToString(new byte[] {
                                            (byte) constants[3],
                                            (byte) constants[76],
                                            (byte) constants[3],
                                            (byte) constants[55],
                                            (byte) constants[3],
                                            (byte) constants[77],
                                            (byte) constants[3],
                                            (byte) constants[54],
                                            (byte) constants[3],
                                            (byte) constants[78],
                                            (byte) constants[3],
                                            (byte) constants[4],
                                            (byte) constants[3],
                                            (byte) constants[79],
                                            (byte) constants[3],
                                            (byte) constants[55],
                                            (byte) constants[12],
                                            (byte) constants[80],
                                            (byte) constants[3],
                                            (byte) constants[4],
                                            (byte) constants[3],
                                            (byte) constants[81],
                                            (byte) constants[12],
                                            (byte) constants[82],
                                            (byte) constants[3],
                                            (byte) constants[79],
                                            (byte) constants[3],
                                            (byte) constants[4],
                                            (byte) constants[3],
                                            (byte) constants[54],
                                            (byte) constants[12],
                                            (byte) constants[83],
                                            (byte) constants[3],
                                            (byte) constants[49],
                                            (byte) constants[3],
                                            (byte) constants[4],
                                            (byte) constants[3],
                                            (byte) constants[79],
                                            (byte) constants[12],
                                            (byte) constants[84],
                                            (byte) constants[3],
                                            (byte) constants[49],
                                            (byte) constants[3],
                                            (byte) constants[4],
                                            (byte) constants[3],
                                            (byte) constants[56],
                                            (byte) constants[3],
                                            (byte) constants[69],
                                            (byte) constants[3],
                                            (byte) constants[72],
                                            (byte) constants[3],
                                            (byte) constants[74],
                                            (byte) constants[3],
                                            (byte) constants[69],
                                            (byte) constants[3],
                                            (byte) constants[72] }));
                }
            } catch (Exception e) {
                // The outer catch covers the sleep and the message calls; it just starts the next
                // attempt, so no exception ends the loop while initialized is true.
                continue;
            }
        }
    }
    /**
     * The small predicates below each wrap a single comparison used throughout the class.
     */
    private static boolean isEqual(int a, int b) {
        return a == b;
    }
    private static boolean isGreaterOrEqual(int a, int b) {
        return a >= b;
    }
    private static boolean isNotNull(Object obj) {
        return obj != null;
    }
    private static boolean isNull(Object obj) {
        return obj == null;
    }
    private static boolean isNonZero(int value) {
        return value != 0;
    }
    private static boolean isZero(int value) {
        return value == 0;
    }
    private static boolean isNonNegative(int value) {
        return value >= 0;
    }
    private static boolean isNegative(int value) {
        return value < 0;
    }
    private static boolean isPositive(int value) {
        return value > 0;
    }
    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }
    /**
     * Both comparators return -1, 0 or 1 by the sign of a minus b; draw tests for 1 and update for
     * a result of zero or more.
     */
    private static int compareMillis(long a, long b) {
        return a < b ? -1 : a == b ? 0 : 1;
    }
    private static int compareTimes(long a, long b) {
        return a < b ? -1 : a == b ? 0 : 1;
    }
    /**
     * Resets all static state and drops the constants table; after this, draw, formatTime and
     * connectLoop read a null table, so cinitclone has to run again before they are used.
     */
    public static void clears() {
        initialized = false;
        authenticated = false;
        pendingLines = null;
        handshakeSent = false;
        constants = null;
    }
    /**
     * Lookup table for every small number and every byte passed to TextCodec in this class;
     * initConstants fills it.
     */
    private static int[] constants;
    /**
     * Rebuilds the table and replaces pendingLines with an empty queue, which discards any queued
     * lines.
     */
    public static void cinitclone() {
        initConstants();
        pendingLines = new ElementList();
    }
    private static void initConstants() {
        // Of the 86 entries, index 0 is -1 (the no-icon slot), 1 is 1 (the true flag and the
        // one-pixel offset), 3 is 0 (zero indices and anchors), 8 is 4 (the quarter-height
        // divisor) and 10 is 60 (the time unit).
        constants = new int[86];
        constants[0] = 0xffffffff;
        constants[1] = 0x1;
        constants[2] = 0x6;
        constants[3] = 0x0;
        constants[4] = 0x20;
        constants[5] = 0x2;
        constants[6] = 0x3;
        constants[7] = 0x3a;
        constants[8] = 0x4;
        constants[9] = 0x5;
        constants[10] = 0x3c;
        constants[11] = 0x30;
        constants[12] = 0x1e;
        constants[13] = 0x31;
        constants[14] = 0x32;
        constants[15] = 0x33;
        constants[16] = 0x7;
        constants[17] = 0x2e;
        constants[18] = 0x8;
        constants[19] = 0x9;
        constants[20] = 0x35;
        constants[21] = 0xa;
        constants[22] = 0xb;
        constants[23] = 0x36;
        constants[24] = 0xc;
        constants[25] = 0xd;
        constants[26] = 0x37;
        constants[27] = 0xe;
        constants[28] = 0xf;
        constants[29] = 0x10;
        constants[30] = 0x11;
        constants[31] = 0x12;
        constants[32] = 0x13;
        constants[33] = 0x38;
        constants[34] = 0x14;
        constants[35] = 0x15;
        constants[36] = 0x39;
        constants[37] = 0x16;
        constants[38] = 0x17;
        constants[39] = 0x18;
        constants[40] = 0x19;
        constants[41] = 0x1a;
        constants[42] = 0x1b;
        constants[43] = 0x1c;
        constants[44] = 0x1d;
        constants[45] = 0x1a0a;
        constants[46] = 0x2c;
        constants[47] = 0x4c;
        constants[48] = -0x29;
        constants[49] = 0x69;
        constants[50] = 0x6c;
        constants[51] = 0x6f;
        constants[52] = 0x61;
        constants[53] = 0x64;
        constants[54] = 0x6e;
        constants[55] = 0x68;
        constants[56] = 0x73;
        constants[57] = 0x1f;
        constants[58] = -0x1f;
        constants[59] = 0x21;
        constants[60] = 0x63;
        constants[61] = 0x22;
        constants[62] = 0x23;
        constants[63] = 0x24;
        constants[64] = 0x25;
        constants[65] = 0x26;
        constants[66] = 0x27;
        constants[67] = 0x28;
        constants[68] = 0x29;
        constants[69] = 0x65;
        constants[70] = 0x2a;
        constants[71] = 0x2b;
        constants[72] = 0x72;
        constants[73] = 0x2d;
        constants[74] = 0x76;
        constants[75] = 0x2f;
        constants[76] = 0x4b;
        constants[77] = -0xc;
        constants[78] = 0x67;
        constants[79] = 0x74;
        constants[80] = -0x3d;
        constants[81] = 0x6b;
        constants[82] = -0x41;
        constants[83] = -0x2f;
        constants[84] = -0x25;
        constants[85] = 0x34;
    }
}
