/*
 * Shows a bottom-anchored message dialog while a blocking loop fetches startup data from a server
 * and installs it into shared game state. Class loading fills a table of integer constants that
 * sizes the layout, supplies list indices and provides the bytes of encoded texts. That table must
 * exist before any instance is built or connect() runs. layout() wraps text into lines and places
 * up to three soft buttons, render() draws the frame and those stored lines, and update() counts
 * down toward closing the dialog. connect() reads a fixed line-by-line reply into the
 * announcements, the static message list and the item catalog, and clears finished once all of it
 * is applied; clears() resets the static flags and drops both the constants table and the message
 * list.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * 连接对话框类，负责显示连接状态和网络连接逻辑
 * 继承自BaseDialog，用于显示连接进度并处理与服务器的通信
 *
 */
public final class ConnectDialog extends BaseDialog {
    
    // 连接循环标志，为true时connect()持续尝试连接，成功解析数据后置为false
    public static boolean finished = false;
    
    // 身份验证标志，标记服务器是否已返回确认应答
    public static boolean authorized = false;
    
    // 消息集合，用于存储从服务器接收的消息
    public static TextList messages;
    
    // 问候标志，标记是否已向服务器发送握手消息
    public static boolean greeted = false;
    
    // 常量数组，存储布局尺寸、端口和编码文本所用的整数常量
    private static int[] constants;
    
    // 是否显示状态栏图标
    public boolean hasIcon;
    
    // 倒计时计数器，用于控制对话框自动关闭
    public int countdown;
    
    // 消息行列表，存储将要显示的消息行文本
    private String[] lines;
    
    // 对话框高度，基于行数计算
    private int height;
    
    // 对话框左右两侧的边距
    private int column = constants[0];

    static {
        Static.regClass(84);
        // cinitclone() has to finish before any instance exists, because the column field
        // initializer of every new dialog reads constants[0].
        cinitclone();
    }

    /**
     * 初始化静态字段和常量
     * 初始化常量数组并创建消息集合
     */
    public static void cinitclone() {
        // The constants are built before the message list, and connect() later appends the
        // server's message parts to that list.
        initConstants();
        messages = new TextList();
    }
    
    /**
     * 构造函数，创建对话框实例并设置基本属性
     * 根据屏幕宽度调整边距
     */
    public ConnectDialog() {
        // 如果屏幕宽度小于等于预设值，使用较小的边距
        if (atMost(MainCanvas.screenWidth, constants[1])) {
            // The narrower margin applies when the screen width is at most constants[1]; on wider
            // screens the value from the column initializer stays.
            this.column = constants[2];
        }

    }

    /**
     * 显示对话框
     * 设置对话框的消息内容和按钮，并将当前对话框指向此实例
     */
    public final void show() {
        // lines and height are filled before this instance is published as MainCanvas.dialog,
        // since render() reads both; no buttons are passed, so only the wrapped message is shown.
        layout(Texts.connectMessage, null, null, null);
        MainCanvas.dialog = this;
    }

    /**
     * 设置对话框的布局和内容
     *
     * @param text 要显示的消息文本
     * @param leftButton 左侧按钮
     * @param rightButton 第二个按钮，存在时位于其余两个按钮之间
     * @param centerButton 第三个按钮，位于右侧
     */
    public final void layout(String text, SoftButton leftButton, SoftButton rightButton, SoftButton centerButton) {
        // 将长文本按屏幕宽度分割为多行
        this.lines = Fonts.regular.wrap(text, MainCanvas.screenWidth - ((this.column << constants[3]) + constants[4]));
        // The wrap width above is the screen width minus both side margins (column << 1 doubles
        // it) minus constants[4]. Each button argument may be null; a null slot is stored as null
        // and its positioning below is skipped.
        this.leftNode = leftButton;
        this.rightNode = rightButton;
        this.childNode = centerButton;
        // With a middle button present, all present buttons share the row at screenHeight -
        // constants[7], and every x is an offset from the screen centre, screenWidth / 2, since
        // constants[5] is 2.
        if (isNotNull(this.rightNode)) {
            // 第二个按钮存在时，三个按钮沿屏幕底部排列
            this.rightNode.x = (MainCanvas.screenWidth / constants[5]) - constants[6];
            this.rightNode.y = MainCanvas.screenHeight - constants[7];
            if (isNotNull(this.leftNode)) {
                // The left button sits constants[8] left of centre and the third button
                // constants[9] right of it, so the middle one lies between them.
                this.leftNode.x = (MainCanvas.screenWidth / constants[5]) - constants[8];
                this.leftNode.y = MainCanvas.screenHeight - constants[7];
            }
            if (isNotNull(this.childNode)) {
                this.childNode.x = (MainCanvas.screenWidth / constants[5]) + constants[9];
                this.childNode.y = MainCanvas.screenHeight - constants[7];
            }
        } else {
            // 第二个按钮不存在时，其余按钮分列屏幕底部中线两侧
            if (isNotNull(this.leftNode)) {
                // Without a middle button the left and third buttons use other offsets,
                // constants[10] left of centre and constants[2] right of it.
                this.leftNode.x = (MainCanvas.screenWidth / constants[5]) - constants[10];
                this.leftNode.y = MainCanvas.screenHeight - constants[7];
            }
            if (isNotNull(this.childNode)) {
                this.childNode.x = (MainCanvas.screenWidth / constants[5]) + constants[2];
                this.childNode.y = MainCanvas.screenHeight - constants[7];
            }
        }
        // constants[11] evaluates to zero, so layout() always leaves hasIcon false; the icon
        // branch in render() runs only if hasIcon is set after layout().
        this.hasIcon = constants[11] != 0;
        // 默认对话框高度
        this.height = constants[10];
        // Below constants[12] lines the default height stays; at or above it the height becomes
        // lines times line height plus constants[13] of padding. Example: if the line height were
        // 14, five lines would give 70 + constants[13].
        if (atLeast(this.lines.length, constants[12])) {
            // 如果行数达到或超过阈值，根据行数调整对话框高度
            this.height = (this.lines.length * Fonts.regular.getLineHeight()) + constants[13];
        }
    }

    /**
     * 渲染对话框到图形上下文
     *
     * @param g 图形上下文
     */
    @Override
    public final void render(DrawContext g) {
        // 对话框顶部的纵坐标，距屏幕底部留出边距
        int frameY = (MainCanvas.screenHeight - this.height) - constants[14];
        // 绘制对话框边框和背景
        Frames.drawFrame(this.column, frameY, MainCanvas.screenWidth - (this.column << constants[3]), this.height, g);
        // 计算文本垂直位置
        int textY = frameY + (((this.height - (this.lines.length * Fonts.regular.getLineHeight())) / constants[5])
                - constants[5]);
        // Above, the frame spans the screen width minus both margins and its top sits
        // constants[14] above where the height would reach the screen bottom. textY centres the
        // text block: half the spare height is added to frameY and 2 is subtracted. Example:
        // height 60 with two 15-pixel lines leaves 30 spare, so text starts 15 - 2 = 13 below the
        // frame top.
        if (isNonZero(this.hasIcon ? 1 : 0)) {
            // 如果有状态栏图标，绘制状态栏并调整文本位置
            int shiftedY = textY + 8;
            // With the icon, text moves down 8 pixels and the status bar is drawn constants[15]
            // above the new text top; the last argument is false because constants[11] is zero.
            MainCanvas.drawStatusBar(MainCanvas.cellWidth, shiftedY - constants[15], g, constants[11] != 0);
            textY = shiftedY;
        }
        // Drawing starts at index constants[11], which is zero, and each line advances textY by
        // one line height, matching the block height measured in layout().
        for (int i = constants[11]; !atLeast(i, this.lines.length); i++) {
            // 绘制每一行文本
            Fonts.regular.drawText(g, this.lines[i], MainCanvas.cellWidth, textY, constants[5]);
            textY += Fonts.regular.getLineHeight();
        }
        // BaseDialog's drawing runs after the frame and text, so it paints over them.
        super.render(g);
    }

    /**
     * 更新对话框状态
     * 处理倒计时逻辑
     */
    @Override
    public final void update() {
        // 如果倒计时大于0，减少倒计时计数器
        if (isPositive(this.countdown)) {
            // Only a positive countdown moves. It drops by one per update, and the dialog closes
            // on the update that brings it to 1, after which the counter is set to 0. Example: a
            // start of 4 closes on the third update (3, 2, 1); a start of 1 just drops to 0
            // without closing.
            this.countdown -= constants[3];
            // 当倒计时结束时，关闭对话框
            if (isEqual(this.countdown, constants[3])) {
                MainCanvas.closeDialog();
                this.countdown = constants[11];
            }
        }
        // The base update runs whether or not the countdown was active.
        super.update();
    }

    /**
     * 连接方法
     * 在finished为true期间循环连接服务器，处理身份验证和数据请求
     */
    public static void connect() {
        // Loops while finished is true; finished starts false, so a caller must set it to true
        // first or the method returns at once. Each pass opens a new connection, and this method
        // clears finished only after a full reply has been applied.
        while (!isZero(finished ? 1 : 0)) {
            // The outer catch drops anything thrown outside the socket block, such as an
            // InterruptedException from the sleep, and the loop simply tries again.
            try {
                // The title dialog is shown on every pass until a handshake has been sent, and
                // each attempt, the first included, waits 3120 ms before connecting.
                if (isZero(greeted ? 1 : 0)) {
                    MainCanvas.showTitleDialog();
                }
                // 每次连接前等待
                Thread.sleep(3120);
                // 服务器地址和端口
                String serverHost = TextCodec.pairsToString(new byte[]{(byte) constants[11], (byte) constants[16], (byte) constants[11], (byte) constants[18], (byte) constants[11], (byte) constants[20], (byte) constants[11], (byte) constants[23], (byte) constants[11], (byte) constants[26], (byte) constants[11], (byte) constants[28], (byte) constants[11], (byte) constants[30], (byte) constants[11], (byte) constants[23], (byte) constants[11], (byte) constants[30], (byte) constants[11], (byte) constants[37], (byte) constants[11], (byte) constants[39], (byte) constants[11], (byte) constants[23], (byte) constants[11], (byte) constants[18], (byte) constants[11], (byte) constants[20], (byte) constants[11], (byte) constants[16]});
                // The host text is assembled from constant bytes by TextCodec.pairsToString, and
                // the port comes from the same constants table.
                int serverPort = constants[47];
                // try-with-resources closes the socket after each attempt, successful or not, so
                // every retry starts on a fresh connection.
                try (Socket socket = Connections.open(serverHost, serverPort)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // constants[3] is 1, so autoflush is on and println sends the handshake
                    // immediately.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
                            constants[3] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The handshake is sent only while no reply has matched yet; once authorized
                    // is true, later connections skip it and go straight to reading. The first
                    // handshake sets greeted, which stops the title dialog on later passes.
                    if (isZero(authorized ? 1 : 0)) {
                        // 发送握手消息
                        writer.println(ClientInfo.handshake);
                        greeted = constants[3] != 0;
                    }
                    // 读取服务器响应并与确认应答比较
                    String response = reader.readLine().trim();
                    // readLine() returns null at end of stream, so a connection closed before the
                    // first line makes the trim above throw NullPointerException, handled by the
                    // connection catch below. That trimmed line must equal this decoded text
                    // exactly to count as authorized.
                    String okReply = TextCodec.pairsToString(new byte[]{(byte) constants[11], (byte) constants[16]});
                    authorized = response.equals(okReply);
                    if (isNonZero(authorized ? 1 : 0)) {
                        // 身份验证成功，读取标题、行数和内容
                        String title = reader.readLine();
                        // After the title the reply carries a line count, that many content lines,
                        // a link, an item line and a message line, in that order. A non-numeric
                        // count makes parseInt throw NumberFormatException, handled by the
                        // connection catch; a count of zero or less leaves content empty.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer content = new StringBuffer();
                        for (int i = constants[11]; !atLeast(i, lineCount); i++) {
                            // 拼接每一行内容
                            content.append(reader.readLine()).append(TextCodec.pairsToString(new byte[]{(byte) constants[11], (byte) constants[2]}));
                        }
                        // Each content line gets the separator text appended, the last one
                        // included, before the link line is read.
                        String link = reader.readLine();
                        // 将标题、内容和链接添加到公告集合中
                        Announcements.messages.addElement(title);
                        // Each successful reply adds exactly three elements to the announcements,
                        // in title, content, link order, so they can be read back as triples.
                        Announcements.messages.addElement(content.toString());
                        Announcements.messages.addElement(link);
                        // 读取物品数据和消息内容
                        String itemString = reader.readLine();
                        // 分割消息列表
                        String[] messageParts = TextUtil.split(reader.readLine(), TextCodec.pairsToString(new byte[]{(byte) constants[11], (byte) constants[48]}));
                        // Each part is trimmed and appended after whatever the static messages
                        // list already holds; the list is not cleared first.
                        for (int i2 = constants[11]; !atLeast(i2, messageParts.length); i2++) {
                            // 将每条消息添加到消息集合中
                            messages.addElement(messageParts[i2].trim());
                        }
                        // The current dialog is cleared before the item line is parsed, whether or
                        // not that parsing later succeeds.
                        MainCanvas.dialog = null;
                        try {
                            // 分割并解析物品数据
                            String[] itemEntries = TextUtil.split(itemString, TextCodec.pairsToString(new byte[]{(byte) constants[11], (byte) constants[48]}));
                            // The catalog arrays replace the old ones only once the loop has
                            // filled them; if an entry fails, the old ones stay as they were.
                            String[] newItemNames = new String[itemEntries.length];
                            // All five arrays take the entry count as length, so index i3
                            // addresses one item across all of them.
                            String[] newItemLabels = new String[itemEntries.length];
                            short[] newItemFlags = new short[itemEntries.length];
                            byte[] newItemTypes = new byte[itemEntries.length];
                            // 初始化物品ID数组
                            int[] newItemIds = new int[itemEntries.length];
                            // Each entry must split into at least four fields: name, label, flag
                            // and type at indices 0, 1, 2 and 3 (constants[11], [3], [5], [17]).
                            // Fewer fields throw ArrayIndexOutOfBoundsException; a flag outside
                            // -32768..32767 or a type outside -128..127 throws
                            // NumberFormatException; either goes to the catch below.
                            for (int i3 = constants[11]; !atLeast(i3, itemEntries.length); i3++) {
                                // 分割物品属性
                                String[] itemAttrs = TextUtil.split(itemEntries[i3].trim(), TextCodec.pairsToString(new byte[]{(byte) constants[11], (byte) constants[49]}));
                                newItemNames[i3] = itemAttrs[constants[11]];
                                newItemLabels[i3] = itemAttrs[constants[3]];
                                newItemFlags[i3] = Short.parseShort(itemAttrs[constants[5]]);
                                newItemTypes[i3] = Byte.parseByte(itemAttrs[constants[17]]);
                                // 设置物品ID为数组索引
                                newItemIds[i3] = i3;
                            }
                            // The five catalog arrays are assigned together, so they stay equal in
                            // length and index-aligned.
                            ItemCatalog.itemNames = newItemNames;
                            ItemCatalog.itemLabels = newItemLabels;
                            ItemCatalog.itemFlags = newItemFlags;
                            ItemCatalog.itemTypes = newItemTypes;
                            ItemCatalog.itemIds = newItemIds;
                            // 保存数据并重置存储
                            ItemCatalog.saveData();
                            // Saving, store removal, layout and the screen transition run only
                            // after the new arrays are in place; an exception in any of them also
                            // goes to the catch below.
                            StoreManager.removeAllStores();
                            MainCanvas.initLayout();
                            MainCanvas.screenTransition.start();
                            // constants[11] is zero, so this sets finished to false and the loop
                            // ends after this pass. If anything in this block throws, finished
                            // stays true and the loop reconnects; authorized is already true by
                            // then, so that retry sends no handshake.
                            finished = constants[11] != 0;
                        } catch (Exception e) {
                            // 处理解析异常
                            MainCanvas.showWait(TextCodec.pairsToString(new byte[]{(byte) constants[11], (byte) constants[50], (byte) constants[0], (byte) constants[51], (byte) constants[11], (byte) constants[52], (byte) constants[11], (byte) constants[53], (byte) constants[11], (byte) constants[54], (byte) constants[11], (byte) constants[55], (byte) constants[11], (byte) constants[56], (byte) constants[11], (byte) constants[57], (byte) constants[11], (byte) constants[53], (byte) constants[11], (byte) constants[57], (byte) constants[11], (byte) constants[56], (byte) constants[11], (byte) constants[58], (byte) constants[11], (byte) constants[59], (byte) constants[11], (byte) constants[53], (byte) constants[11], (byte) constants[8], (byte) constants[11], (byte) constants[61], (byte) constants[11], (byte) constants[63], (byte) constants[11], (byte) constants[59], (byte) constants[11], (byte) constants[53], (byte) constants[11], (byte) constants[8], (byte) constants[11], (byte) constants[69], (byte) constants[11], (byte) constants[72], (byte) constants[11], (byte) constants[73], (byte) constants[11], (byte) constants[69], (byte) constants[11], (byte) constants[72]}));
                        }
                    } else {
                        // 身份验证失败，显示等待信息
                        MainCanvas.showWait(reader.readLine());
                    }
                } catch (Exception e2) {
                    // A failure anywhere in the socket block, from opening the connection to a
                    // short or malformed reply, prints the stack trace and shows a fixed wait
                    // message; finished is unchanged, so the loop retries after the next sleep.
                    e2.printStackTrace();
                    // 连接失败，显示错误信息
                    MainCanvas.showWait(TextCodec.pairsToString(new byte[]{(byte) constants[11], (byte) constants[76], (byte) constants[11], (byte) constants[59], (byte) constants[11], (byte) constants[77], (byte) constants[11], (byte) constants[58], (byte) constants[11], (byte) constants[78], (byte) constants[11], (byte) constants[53], (byte) constants[11], (byte) constants[79], (byte) constants[11], (byte) constants[59], (byte) constants[0], (byte) constants[80], (byte) constants[11], (byte) constants[53], (byte) constants[11], (byte) constants[81], (byte) constants[0], (byte) constants[82], (byte) constants[11], (byte) constants[79], (byte) constants[11], (byte) constants[53], (byte) constants[11], (byte) constants[58], (byte) constants[0], (byte) constants[83], (byte) constants[11], (byte) constants[52], (byte) constants[11], (byte) constants[53], (byte) constants[11], (byte) constants[79], (byte) constants[0], (byte) constants[84], (byte) constants[11], (byte) constants[52], (byte) constants[11], (byte) constants[53], (byte) constants[11], (byte) constants[8], (byte) constants[11], (byte) constants[69], (byte) constants[11], (byte) constants[72], (byte) constants[11], (byte) constants[73], (byte) constants[11], (byte) constants[69], (byte) constants[11], (byte) constants[72]}));
                }
                // 捕获并忽略所有异常
            } catch (Exception e5) {
            }
        }
    }
    
    /**
     * 初始化常量数组
     * 存储布局尺寸、端口和编码文本所用的常量
     */
    private static void initConstants() {
        // Each slot is an integer expression where " ".length() is 1 and "   ".length() is 3; Java
        // binds + and - before <<, << before ^, and ^ before &.
        constants = new int[86];
        constants[0] = (0x78 ^ 0x77) << " ".length();
        constants[1] = (0x72 ^ 0x37 ^ (0x23 ^ 4) << " ".length()) << (" ".length() << (" ".length() << " ".length()));
        constants[2] = ((0x29 ^ 0xa) << (" ".length() << " ".length()) ^ 83 + 31 - 52 + 75) << " ".length();
        // Evaluates to 1: the countdown step, the shift that doubles margins, field index 1 and
        // true when compared with zero.
        constants[3] = " ".length();
        constants[4] = (0x57 ^ 0x52) << "   ".length();
        // 1 << 1 = 2: the centring divisor, the text offset in render() and field index 2.
        constants[5] = " ".length() << " ".length();
        constants[6] = (0x95 ^ 0x82) << (" ".length() << " ".length()) ^ 34 + 63 - 49 + 79;
        constants[7] = (0x89 ^ 0xbc ^ (0xae ^ 0xa9) << "   ".length()) << " ".length();
        constants[8] = 117 + 55 - -11 + 18 ^ (0xe3 ^ 0xbe) << " ".length();
        constants[9] = (0x5c ^ 0x11) << " ".length() ^ 7 + 142 - 39 + 73;
        constants[10] = (0x6e ^ 0x5b ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << (" ".length() << (" ".length() << " ".length()));
        // Both operands of & compute the same value, the right one XORed with -1 (its complement),
        // so the result is 0: the loop start, field index 0 and false in this class.
        constants[11] = (42 + 139 - 101 + 125 ^ (0x72 ^ 0x61) << "   ".length()) & ((0x1b ^ 0) << "   ".length() ^ 39 + 137 - 118 + 83 ^ -" ".length());
        constants[12] = 7 ^ 0x34 ^ (0x30 ^ 0x2b) << " ".length();
        constants[13] = ((0x1a ^ 0xf) << "   ".length() ^ 41 + 156 - 153 + 129) << (" ".length() << " ".length());
        constants[14] = (0xbc ^ 0xaf) << " ".length();
        constants[15] = "   ".length() << (" ".length() << " ".length());
        constants[16] = (0x74 ^ 0x7d) << "   ".length() ^ (0x3d ^ 0x44);
        // Evaluates to 3, the index of the type field in an item entry.
        constants[17] = "   ".length();
        constants[18] = (0x54 ^ 0x4d) << " ".length();
        constants[19] = " ".length() << (" ".length() << " ".length());
        constants[20] = 0x57 ^ 0x64;
        constants[21] = "   ".length() << " ".length();
        constants[22] = 0x9a ^ 0x9d;
        constants[23] = (0x61 ^ 0x76) << " ".length();
        constants[24] = " ".length() << "   ".length();
        constants[25] = 13 + 9 - -27 + 156 ^ (0x87 ^ 0xb6) << (" ".length() << " ".length());
        constants[26] = 0x64 ^ 0x51;
        constants[27] = 0xc ^ 0x35 ^ (0xd ^ 0x14) << " ".length();
        constants[28] = ((0x6c ^ 0x77) << " ".length() ^ (0x97 ^ 0xba)) << " ".length();
        constants[29] = (0x19 ^ 0x4c) << " ".length() ^ 125 + 92 - 161 + 111;
        constants[30] = (0x78 ^ 0x3d) << " ".length() ^ 154 + 168 - 275 + 142;
        constants[31] = ((0xa6 ^ 0xad) << " ".length() ^ (8 ^ 0x19)) << " ".length();
        constants[32] = 61 + 34 - 57 + 121 ^ (0xa3 ^ 0xaa) << (" ".length() << (" ".length() << " ".length()));
        constants[33] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[34] = 0x77 ^ 0x66;
        constants[35] = ((0x99 ^ 0xc2) << " ".length() ^ 112 + 60 - 60 + 79) << " ".length();
        constants[36] = 0x5d ^ 0x4e;
        constants[37] = ((0x28 ^ 0x15) << " ".length() ^ (0x3a ^ 0x47)) << "   ".length();
        constants[38] = 0x71 ^ 0x64;
        constants[39] = 4 ^ 0x5f ^ (0x90 ^ 0xa1) << " ".length();
        constants[40] = (0x61 ^ 2 ^ (0x37 ^ 0x3a) << "   ".length()) << " ".length();
        constants[41] = 0x72 ^ 0x65;
        constants[42] = "   ".length() << "   ".length();
        constants[43] = 0x79 ^ 0x48 ^ (0x76 ^ 0x73) << "   ".length();
        constants[44] = 0x30 ^ 0x2b;
        constants[45] = (0x14 ^ 0x13) << (" ".length() << " ".length());
        constants[46] = (0x57 ^ 0x58) << (" ".length() << " ".length()) ^ (0x1e ^ 0x3f);
        constants[47] = ((0x60 ^ 0x15) << (" ".length() << (" ".length() << " ".length()))) + (1245 + 1262 - 1577 + 349) - ((0xae ^ 0xa9) << ("   ".length() << " ".length())) + (295 + 121 - 236 + 135 << " ".length()) << " ".length();
        constants[48] = (0 + 121 - 77 + 97 ^ (0xda ^ 0x99) << " ".length()) << (" ".length() << " ".length());
        constants[49] = (" ".length() << (" ".length() << " ".length()) ^ (0x27 ^ 0x3e)) << " ".length();
        constants[50] = ((0xbf ^ 0xb6) << (" ".length() << (" ".length() << " ".length())) ^ 43 + 125 - 70 + 33) << (" ".length() << " ".length());
        constants[51] = -(0x8d ^ 0xa4);
        constants[52] = 0x2a ^ 0x41 ^ " ".length() << " ".length();
        constants[53] = " ".length() << (0xb9 ^ 0xbc);
        constants[54] = (0xe ^ 0x15) << (" ".length() << " ".length());
        constants[55] = 0xcf ^ 0xa0;
        constants[56] = (0x1f ^ 6) << "   ".length() ^ 44 + 103 - 107 + 129;
        constants[57] = ((0xa6 ^ 0x89) << " ".length() ^ (7 ^ 0x40)) << (" ".length() << " ".length());
        constants[58] = ((1 ^ 0x48) << " ".length() ^ 152 + 14 - 59 + 58) << " ".length();
        constants[59] = (0xb ^ 6) << "   ".length();
        constants[60] = 0xa6 ^ 0xb9;
        constants[61] = -((0x70 ^ 0x7f) << (" ".length() << " ".length()) ^ (0x18 ^ 0x3b));
        constants[62] = 0x82 ^ 0xa3;
        constants[63] = 0x67 ^ 4;
        constants[64] = (0x46 ^ 0x57) << " ".length();
        constants[65] = ((0x50 ^ 0x63) << " ".length() ^ (0xe ^ 0x61)) << (" ".length() << " ".length());
        constants[66] = (4 ^ 0x2d) << (" ".length() << " ".length()) ^ 32 + 31 - -18 + 48;
        constants[67] = 0x2c ^ 0x3d ^ (0x4a ^ 0x51) << " ".length();
        constants[68] = 0xb6 ^ 0x9f;
        constants[69] = (0x47 ^ 0x4a) << " ".length() ^ 66 + 125 - 93 + 29;
        constants[70] = (0x43 ^ 0x56) << " ".length();
        constants[71] = (0x84 ^ 0x81) << (" ".length() << (" ".length() << " ".length())) ^ (0xee ^ 0x95);
        constants[72] = (0x58 ^ 0x7f ^ (0xb9 ^ 0xb6) << " ".length()) << " ".length();
        constants[73] = (0x45 ^ 0x4c ^ (0xa9 ^ 0xb0) << " ".length()) << " ".length();
        constants[74] = (0x37 ^ 0xe) << " ".length() ^ (0xf8 ^ 0xa5);
        constants[75] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[76] = 48 + 93 - 67 + 179 ^ (0x6e ^ 0x35) << " ".length();
        constants[77] = -((0xdf ^ 0x90) << " ".length() ^ (6 ^ 0x4f) << " ".length());
        constants[78] = 0x5d ^ 0x3a;
        constants[79] = ((0x33 ^ 0x36) << (" ".length() << (" ".length() << " ".length())) ^ (0x5c ^ 0x11)) << (" ".length() << " ".length());
        constants[80] = -(0xff ^ 0xc2);
        constants[81] = 0xcd ^ 0xa6;
        constants[82] = -(0xe4 ^ 0xa5);
        constants[83] = -((2 ^ 0x2f) << (" ".length() << " ".length()) ^ 148 + 48 - 186 + 145);
        constants[84] = -(0x77 ^ 0x52);
        constants[85] = (124 + 162 - 115 + 6 ^ (0x5f ^ 0x70) << (" ".length() << " ".length())) << (" ".length() << " ".length());
    }
    
    /**
     * 辅助方法，检查两个整数是否相等
     *
     * @param n1 第一个整数
     * @param n2 第二个整数
     * @return 如果两个整数相等返回true，否则返回false
     */
    private static boolean isEqual(int n1, int n2) {
        // Used by update() to detect the countdown reaching 1.
        return n1 == n2;
    }
    
    /**
     * 辅助方法，检查第一个整数是否大于等于第二个整数
     *
     * @param n1 第一个整数
     * @param n2 第二个整数
     * @return 如果第一个整数大于等于第二个整数返回true，否则返回false
     */
    private static boolean atLeast(int n1, int n2) {
        // Serves as the exit test of every index loop here (stop once i >= length) and as the
        // line-count threshold in layout().
        return n1 >= n2;
    }
    
    /**
     * 辅助方法，检查第一个整数是否小于等于第二个整数
     *
     * @param n1 第一个整数
     * @param n2 第二个整数
     * @return 如果第一个整数小于等于第二个整数返回true，否则返回false
     */
    private static boolean atMost(int n1, int n2) {
        // Used by the constructor to pick the narrower margin on small screens.
        return n1 <= n2;
    }
    
    /**
     * 辅助方法，检查对象是否不为null
     *
     * @param obj 要检查的对象
     * @return 如果对象不为null返回true，否则返回false
     */
    private static boolean isNotNull(Object obj) {
        // Guards each optional button in layout(); a null button is stored but not positioned.
        return obj != null;
    }
    
    /**
     * 辅助方法，检查整数是否不为0
     *
     * @param n 要检查的整数
     * @return 如果整数不为0返回true，否则返回false
     */
    private static boolean isNonZero(int n) {
        // Callers pass booleans converted to 1 or 0, so this is true exactly when the flag was
        // true.
        return n != 0;
    }
    
    /**
     * 辅助方法，检查整数是否为0
     *
     * @param n 要检查的整数
     * @return 如果整数为0返回true，否则返回false
     */
    private static boolean isZero(int n) {
        // Same conversion as isNonZero; connect() uses it to test finished, greeted and
        // authorized.
        return n == 0;
    }
    
    /**
     * 辅助方法，检查整数是否大于0
     *
     * @param n 要检查的整数
     * @return 如果整数大于0返回true，否则返回false
     */
    private static boolean isPositive(int n) {
        // Only a countdown above zero is decremented in update(); zero and negative values are
        // left unchanged.
        return n > 0;
    }
    
    /**
     * 静态清理方法，释放类级资源
     */
    public static void clears() {
        // 重置网络连接状态
        finished = false;
        // After this, constants and messages are null, so creating a dialog or calling layout() or
        // render() throws NullPointerException until cinitclone() rebuilds both.
        authorized = false;
        messages = null;
        greeted = false;

        // 重置常量数组引用
        constants = null;
    }
}
