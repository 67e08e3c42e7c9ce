/*
 * Sets up a client session and runs a retry loop that pulls start-up data from a server. run opens
 * a SocketConnection through Connector and attaches its data streams to the Session. It starts
 * receive, heartbeat and send threads, sends a first Packet and prints a text built from a byte
 * array; any exception disconnects and notifies the session handler. connectLoop retries every
 * 3120 ms over a plain Socket, and after a matching reply it loads notice lines, messages and
 * RecordTable arrays, then rebuilds the screens. The loop shares state through the public static
 * flags, and every method reads the constants table, so it must be filled before either path runs.
 */
package client;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

/**
 * 建立会话连接的任务，并提供向服务器拉取初始化数据的循环。
 */
public final class ConnectTask implements Runnable {
    // 服务端连接地址
    private final String url;
    // 管理客户端网络状态和数据传输
    private Session session;
    // 为true时connectLoop持续向服务器请求初始化数据，成功后置为false
    public static boolean initialized = false;
    // 服务器应答是否为成功标识
    public static boolean authenticated = false;
    // 存储服务器下发的消息列表
    public static ElementList messages = null;
    // 标记是否已向服务器发送过请求
    public static boolean helloSent = false;
    // 运行时计算的常量表
    private static int[] constants;

    static {
        // The static initializer calls Static.regClass and then initStatics, so the constants
        // table and the messages list exist before any other member of the class can run.
        Static.regClass(38);
        initStatics();
    }

    /**
     * Fills the constants table and makes a new, empty messages list; after clears() this must be
     * called again before run or connectLoop is used. The three boolean flags are left as they
     * are.
     */
    public static void initStatics() {
        initConstants();
        messages = new ElementList();
    }

    /**
     * Keeps the session and address for run, which is the only method that reads them; a null
     * session throws a NullPointerException at the first statement of run, which is outside its
     * try block.
     */
    ConnectTask(Session session, String url) {
        this.session = session;
        // 保存服务端连接地址
        this.url = url;
    }

    /**
     * Runs on its own thread: starts the session's workers, opens the connection, sends a first
     * packet and prints a built text; any exception from the connect step onward takes the
     * recovery path in the catch block.
     */
    @Override
    public final void run() {
        // 启动接收线程
        (this.session.receiveThread = new Thread(new ReceiveTask())).start();
        // constants[0] is " ".length(), so both flags become true here; the receive thread above
        // is already running, and it is started outside the try, so it keeps running even if
        // opening the connection throws.
        this.session.running = constants[0] != 0;
        this.session.ready = constants[0] != 0;
        try {
            // 建立SocketConnection连接
            String url = this.url;
            // Connector.open returns a generic Connection; if the address gives another kind of
            // connection, the cast throws ClassCastException and control goes to the catch block.
            this.session.connection = (SocketConnection) Connector.open(url);
            // 设置输入输出流
            Session.setOutput(this.session, this.session.connection.openDataOutputStream());
            // Both streams are attached to the session before the heartbeat and send threads
            // start, so code in those threads that reads the session's streams finds them set.
            this.session.input = this.session.connection.openDataInputStream();
            // 启动心跳和发送线程
            (this.session.heartbeatThread = new Thread(Session.getSessionHolder(this.session))).start();
            // The send thread is built from the same session, so the packet passed to
            // Session.sendFrom below goes through a session whose send thread is already running.
            this.session.sendThread = new Thread(new SendTask(this.session));
            this.session.sendThread.start();
            // 记录连接时间戳
            this.session.timestamp = System.currentTimeMillis();
            // 发送首个消息
            Session.sendFrom(this.session, new Packet((byte) constants[1]));
            // running is assigned again only after the first packet has been handed to the
            // session; its value comes from constants[2].
            this.session.running = constants[2] != 0;
            SessionHandler handler = this.session.handler;
            PrintStream out = System.out;
            // The array's length and each of its slots come from the constants table;
            // ByteText.bytesToString turns the filled array into the text printed below.
            byte[] bs = new byte[constants[3]];
            bs[constants[2]] = (byte) constants[2];
            bs[constants[0]] = (byte) constants[4];
            bs[constants[5]] = (byte) constants[2];
            bs[constants[6]] = (byte) constants[7];
            bs[constants[8]] = (byte) constants[2];
            bs[constants[9]] = (byte) constants[10];
            bs[constants[11]] = (byte) constants[2];
            bs[constants[12]] = (byte) constants[10];
            bs[constants[13]] = (byte) constants[2];
            bs[constants[14]] = (byte) constants[15];
            bs[constants[16]] = (byte) constants[2];
            bs[constants[17]] = (byte) constants[18];
            bs[constants[19]] = (byte) constants[2];
            bs[constants[20]] = (byte) constants[21];
            bs[constants[22]] = (byte) constants[2];
            bs[constants[23]] = (byte) constants[24];
            bs[constants[25]] = (byte) constants[2];
            bs[constants[26]] = (byte) constants[7];
            bs[constants[27]] = (byte) constants[2];
            bs[constants[28]] = (byte) constants[29];
            // The text goes only to standard output; nothing else in this method reads bs
            // afterwards.
            out.println(ByteText.bytesToString(bs));
        } catch (Exception e) {
            // On any exception the method waits 500 ms before tearing down; an interrupt during
            // this wait is swallowed, and the teardown still happens.
            try {
                Thread.sleep(500L);
            } catch (InterruptedException ie) {
                // 被中断时直接断开
            }
            // disconnect is called on every error path, including when the exception came from
            // Connector.open before any stream or thread was set up.
            this.session.disconnect();
            // The handler may be unset, so onError is called only when one exists; the handler is
            // read from the session again here, not taken from the local copy made inside the try.
            if (isNotNull(this.session.handler)) {
                this.session.handler.onError();
            }
        }
    }

    /**
     * Polls the server until a pass reaches the end of the record update, which reassigns
     * initialized. Each pass opens a fresh socket, exchanges lines, updates the notice board,
     * messages and record arrays, and shows a notice when something goes wrong.
     */
    public static void connectLoop() {
        // The loop body runs only while initialized is true; because the field starts false,
        // connectLoop returns at once unless something sets initialized to true before the call.
        while (!isZero(initialized ? 1 : 0)) {
            // This try catches exceptions that escape the inner handlers, such as an interrupted
            // sleep or an error thrown from showing a notice, and ignores them, so the loop simply
            // tries again.
            try {
                // The default notice is shown on every pass until a request line has been written
                // to the server.
                if (isZero(helloSent ? 1 : 0)) {
                    MainScreen.showDefaultNotice();
                }
                // The delay comes before every attempt, including the first one, so the first
                // request goes out at least 3120 ms after the call.
                Thread.sleep(3120L);
                // The array is filled from the constants table and converted to text; that text is
                // the first argument to SocketOpener.open below.
                byte[] bs = new byte[constants[30]];
                bs[constants[2]] = (byte) constants[2];
                bs[constants[0]] = (byte) constants[31];
                bs[constants[5]] = (byte) constants[2];
                bs[constants[6]] = (byte) constants[32];
                bs[constants[8]] = (byte) constants[2];
                bs[constants[9]] = (byte) constants[33];
                bs[constants[11]] = (byte) constants[2];
                bs[constants[12]] = (byte) constants[34];
                bs[constants[13]] = (byte) constants[2];
                bs[constants[14]] = (byte) constants[35];
                bs[constants[16]] = (byte) constants[2];
                bs[constants[17]] = (byte) constants[36];
                bs[constants[19]] = (byte) constants[2];
                bs[constants[20]] = (byte) constants[37];
                bs[constants[22]] = (byte) constants[2];
                bs[constants[23]] = (byte) constants[34];
                bs[constants[25]] = (byte) constants[2];
                bs[constants[26]] = (byte) constants[37];
                bs[constants[27]] = (byte) constants[2];
                bs[constants[28]] = (byte) constants[38];
                bs[constants[3]] = (byte) constants[2];
                bs[constants[39]] = (byte) constants[40];
                bs[constants[41]] = (byte) constants[2];
                bs[constants[42]] = (byte) constants[34];
                bs[constants[43]] = (byte) constants[2];
                bs[constants[44]] = (byte) constants[32];
                bs[constants[45]] = (byte) constants[2];
                bs[constants[46]] = (byte) constants[33];
                bs[constants[47]] = (byte) constants[2];
                bs[constants[48]] = (byte) constants[31];
                String Message_s0 = ByteText.bytesToString(bs);
                // The value from constants[49] is the second argument to SocketOpener.open, next
                // to the text built above.
                int timeOut = constants[49];

                // try-with-resources closes the socket at the end of every pass, whether the pass
                // succeeds or throws, so each retry starts on a new connection.
                try (Socket socket = SocketOpener.open(Message_s0, timeOut)) {
                    // The autoFlush argument is constants[0] != 0, which is true, so each println
                    // sends its line at once; without that, the request line could stay in the
                    // buffer while readLine below waits for a reply.
                    PrintWriter out = new PrintWriter(
                            new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8),
                            constants[0] != 0);
                    // Requests and replies are both UTF-8 and line-based; every read in this pass
                    // uses this one reader.
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));

                    // 尚未得到成功应答时发送请求
                    if (isZero(authenticated ? 1 : 0)) {
                        // After an earlier pass has set authenticated, no request is written, but
                        // the pass still reads a reply line from the new socket.
                        out.println(ClientConfig.serverAddress);
                        // helloSent becomes true here and stays true, which stops the default
                        // notice at the top of later passes.
                        helloSent = constants[0] != 0;
                    }

                    // 读取服务器响应
                    String authResponse = in.readLine().trim();
                    // The trimmed reply must equal the short text built from bs1 exactly; if
                    // readLine returns null at end of stream, trim throws a NullPointerException,
                    // which the outer catch handles.
                    byte[] bs1 = new byte[constants[5]];
                    bs1[constants[2]] = (byte) constants[2];
                    bs1[constants[0]] = (byte) constants[31];
                    authenticated = authResponse.equals(ByteText.bytesToString(bs1));

                    // In the success branch the reads must follow this order: title, line count,
                    // that many body lines, a trailing text, the record line and then the message
                    // line.
                    if (isNonZero(authenticated ? 1 : 0)) {
                        // 公告标题
                        String n = in.readLine();
                        // 公告内容行数
                        int l = Integer.parseInt(in.readLine());
                        // Collects the body lines; if the count line is not a number,
                        // Integer.parseInt throws and the outer catch shows its notice.
                        StringBuffer c = new StringBuffer();
                        int i = constants[2];
                        // Stops when i reaches the count; for a count of 2 with lines "a" and "b",
                        // c becomes "a" + sep + "b" + sep, and a count of 0 or less leaves c
                        // empty.
                        while (!isAtLeast(i, l)) {
                            // 公告内容行
                            StringBuffer line = c.append(in.readLine());
                            byte[] bs2 = new byte[constants[5]];
                            bs2[constants[2]] = (byte) constants[2];
                            bs2[constants[0]] = (byte) constants[16];
                            // The text from bs2 is appended after every body line, including the
                            // last one, so the body always ends with it when it is not empty.
                            line.append(ByteText.bytesToString(bs2));
                            i++;
                        }
                        String txt = in.readLine();
                        // Three entries are added in a fixed order: title, body, trailing text.
                        // This happens before the record parse, so they stay even if that parse
                        // throws, and a later successful pass adds another three.
                        NoticeBoard.entries.addElement(n);
                        NoticeBoard.entries.addElement(c.toString());
                        NoticeBoard.entries.addElement(txt);
                        // The record line comes before the message line on the wire, even though
                        // the message line is handled first below.
                        String skinLine = in.readLine();
                        String messageLine = in.readLine();

                        // 更新消息列表
                        byte[] bs2 = new byte[constants[5]];
                        bs2[constants[2]] = (byte) constants[2];
                        bs2[constants[0]] = (byte) constants[50];
                        // Splits the message line on the separator built from bs2; each trimmed
                        // part is appended to the existing list, which is not cleared first.
                        String[] parts = TextUtil.splitString(messageLine, ByteText.bytesToString(bs2));
                        for (int i1 = constants[2]; !isAtLeast(i1, parts.length); i1++) {
                            messages.addElement(parts[i1].trim());
                        }

                        // The pending dialog is cleared before the record update is tried, so it
                        // stays cleared even when that update throws.
                        MainScreen.pendingDialog = null;

                        // This try covers the record parse and the steps after it; any exception
                        // inside shows the notice built in its catch, leaves initialized unchanged
                        // and so lets the loop run another pass.
                        try {
                            byte[] bs3 = new byte[constants[5]];
                            bs3[constants[2]] = (byte) constants[2];
                            bs3[constants[0]] = (byte) constants[50];
                            String[] skins = TextUtil.splitString(skinLine, ByteText.bytesToString(bs3));
                            // All five arrays are filled together and share one length. They
                            // replace the old ones only after the loop, so a failure partway
                            // through leaves the old ones in place, and saveRecords is then
                            // skipped.
                            String[] newNames = new String[skins.length];
                            String[] newValues = new String[skins.length];
                            short[] newSizes = new short[skins.length];
                            byte[] newTypes = new byte[skins.length];
                            int[] newIds = new int[skins.length];

                            // Each entry is trimmed and split on a separator built from bs4; the
                            // entry must yield at least four fields, or indexing skinData throws
                            // ArrayIndexOutOfBoundsException.
                            for (int i2 = constants[2]; !isAtLeast(i2, skins.length); i2++) {
                                String skin = skins[i2].trim();
                                byte[] bs4 = new byte[constants[5]];
                                bs4[constants[2]] = (byte) constants[2];
                                bs4[constants[0]] = (byte) constants[51];
                                String[] skinData = TextUtil.splitString(skin, ByteText.bytesToString(bs4));
                                newNames[i2] = skinData[constants[2]];
                                newValues[i2] = skinData[constants[0]];
                                // Short.parseShort accepts only -32768 to 32767, so a size field
                                // of "70000" throws NumberFormatException and the whole record
                                // update is abandoned.
                                newSizes[i2] = Short.parseShort(skinData[constants[5]]);
                                newTypes[i2] = Byte.parseByte(skinData[constants[6]]);
                                // The id is the entry's position in the server line, so the first
                                // entry gets 0 and the ids always run from 0 in order.
                                newIds[i2] = i2; // 设置索引作为ID
                            }
                            // All five arrays are assigned one after another with no lock, so code
                            // on another thread can briefly see a mix of old and new arrays.
                            RecordTable.names = newNames;
                            RecordTable.values = newValues;
                            RecordTable.sizes = newSizes;
                            RecordTable.types = newTypes;
                            RecordTable.ids = newIds;

                            // These steps run after the swap, so if one of them throws, the new
                            // arrays stay in place while initialized keeps its value and the pass
                            // is repeated.
                            RecordTable.saveRecords();
                            KeyQueue.deleteAll();
                            MainScreen.initScreens();
                            MainScreen.renderer.refresh();
                            // 初始化完成，结束循环
                            initialized = constants[2] != 0;
                        } catch (Exception e) {
                            // The notice text is built from the constants table; the pass then
                            // ends without touching initialized, so another attempt follows after
                            // the next delay.
                            byte[] bs3 = new byte[constants[32]];
                            bs3[constants[2]] = (byte) constants[2];
                            bs3[constants[0]] = (byte) constants[52];
                            bs3[constants[5]] = (byte) constants[30];
                            bs3[constants[6]] = (byte) constants[53];
                            bs3[constants[8]] = (byte) constants[2];
                            bs3[constants[9]] = (byte) constants[54];
                            bs3[constants[11]] = (byte) constants[2];
                            bs3[constants[12]] = (byte) constants[24];
                            bs3[constants[13]] = (byte) constants[2];
                            bs3[constants[14]] = (byte) constants[55];
                            bs3[constants[16]] = (byte) constants[2];
                            bs3[constants[17]] = (byte) constants[7];
                            bs3[constants[19]] = (byte) constants[2];
                            bs3[constants[20]] = (byte) constants[56];
                            bs3[constants[22]] = (byte) constants[2];
                            bs3[constants[23]] = (byte) constants[57];
                            bs3[constants[25]] = (byte) constants[2];
                            bs3[constants[26]] = (byte) constants[24];
                            bs3[constants[27]] = (byte) constants[2];
                            bs3[constants[28]] = (byte) constants[57];
                            bs3[constants[3]] = (byte) constants[2];
                            bs3[constants[39]] = (byte) constants[56];
                            bs3[constants[41]] = (byte) constants[2];
                            bs3[constants[42]] = (byte) constants[10];
                            bs3[constants[43]] = (byte) constants[2];
                            bs3[constants[44]] = (byte) constants[58];
                            bs3[constants[45]] = (byte) constants[2];
                            bs3[constants[46]] = (byte) constants[24];
                            bs3[constants[47]] = (byte) constants[2];
                            bs3[constants[48]] = (byte) constants[59];
                            bs3[constants[30]] = (byte) constants[2];
                            bs3[constants[60]] = (byte) constants[61];
                            bs3[constants[24]] = (byte) constants[2];
                            bs3[constants[62]] = (byte) constants[18];
                            bs3[constants[63]] = (byte) constants[2];
                            bs3[constants[64]] = (byte) constants[58];
                            bs3[constants[65]] = (byte) constants[2];
                            bs3[constants[66]] = (byte) constants[24];
                            bs3[constants[67]] = (byte) constants[2];
                            bs3[constants[68]] = (byte) constants[59];
                            bs3[constants[69]] = (byte) constants[2];
                            bs3[constants[70]] = (byte) constants[15];
                            bs3[constants[71]] = (byte) constants[2];
                            bs3[constants[72]] = (byte) constants[73];
                            bs3[constants[50]] = (byte) constants[2];
                            bs3[constants[74]] = (byte) constants[75];
                            bs3[constants[34]] = (byte) constants[2];
                            bs3[constants[76]] = (byte) constants[15];
                            bs3[constants[77]] = (byte) constants[2];
                            bs3[constants[31]] = (byte) constants[73];
                            MainScreen.showNotice(ByteText.bytesToString(bs3));
                        }
                    } else {
                        // 处理应答失败情况
                        MainScreen.showNotice(in.readLine());
                    }
                } catch (Exception e) {
                    // Reached for connection errors, closed streams, null reads and parse errors
                    // outside the inner try; the stack trace goes to standard error, and a built
                    // notice is shown to the user.
                    e.printStackTrace();
                    byte[] bs1 = new byte[constants[38]];
                    bs1[constants[2]] = (byte) constants[2];
                    bs1[constants[0]] = (byte) constants[78];
                    bs1[constants[5]] = (byte) constants[2];
                    bs1[constants[6]] = (byte) constants[58];
                    bs1[constants[8]] = (byte) constants[2];
                    bs1[constants[9]] = (byte) constants[79];
                    bs1[constants[11]] = (byte) constants[2];
                    bs1[constants[12]] = (byte) constants[10];
                    bs1[constants[13]] = (byte) constants[2];
                    bs1[constants[14]] = (byte) constants[80];
                    bs1[constants[16]] = (byte) constants[2];
                    bs1[constants[17]] = (byte) constants[24];
                    bs1[constants[19]] = (byte) constants[2];
                    bs1[constants[20]] = (byte) constants[21];
                    bs1[constants[22]] = (byte) constants[2];
                    bs1[constants[23]] = (byte) constants[58];
                    bs1[constants[25]] = (byte) constants[30];
                    bs1[constants[26]] = (byte) constants[81];
                    bs1[constants[27]] = (byte) constants[2];
                    bs1[constants[28]] = (byte) constants[24];
                    bs1[constants[3]] = (byte) constants[2];
                    bs1[constants[39]] = (byte) constants[29];
                    bs1[constants[41]] = (byte) constants[30];
                    bs1[constants[42]] = (byte) constants[82];
                    bs1[constants[43]] = (byte) constants[2];
                    bs1[constants[44]] = (byte) constants[21];
                    bs1[constants[45]] = (byte) constants[2];
                    bs1[constants[46]] = (byte) constants[24];
                    bs1[constants[47]] = (byte) constants[2];
                    bs1[constants[48]] = (byte) constants[10];
                    bs1[constants[30]] = (byte) constants[30];
                    bs1[constants[60]] = (byte) constants[83];
                    bs1[constants[24]] = (byte) constants[2];
                    bs1[constants[62]] = (byte) constants[54];
                    bs1[constants[63]] = (byte) constants[2];
                    bs1[constants[64]] = (byte) constants[24];
                    bs1[constants[65]] = (byte) constants[2];
                    bs1[constants[66]] = (byte) constants[21];
                    bs1[constants[67]] = (byte) constants[30];
                    bs1[constants[68]] = (byte) constants[84];
                    bs1[constants[69]] = (byte) constants[2];
                    bs1[constants[70]] = (byte) constants[54];
                    bs1[constants[71]] = (byte) constants[2];
                    bs1[constants[72]] = (byte) constants[24];
                    bs1[constants[50]] = (byte) constants[2];
                    bs1[constants[74]] = (byte) constants[59];
                    bs1[constants[34]] = (byte) constants[2];
                    bs1[constants[76]] = (byte) constants[15];
                    bs1[constants[77]] = (byte) constants[2];
                    bs1[constants[31]] = (byte) constants[73];
                    bs1[constants[32]] = (byte) constants[2];
                    bs1[constants[33]] = (byte) constants[75];
                    bs1[constants[85]] = (byte) constants[2];
                    bs1[constants[35]] = (byte) constants[15];
                    bs1[constants[36]] = (byte) constants[2];
                    bs1[constants[37]] = (byte) constants[73];
                    // After this notice the loop goes on to its next delay and attempt; the
                    // authenticated and helloSent flags keep whatever values they already had.
                    MainScreen.showNotice(ByteText.bytesToString(bs1));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Computes all 86 table entries from integer literals and string lengths; every other method
     * reads the table by index, so this must run before them, and clears() sets the table to null.
     */
    private static void initConstants() {
        // The size matches the highest index used, 85, plus one; any new index needs a bigger
        // array.
        constants = new int[86];
        // " ".length() is 1, so constants[0] is 1; it serves both as an array index and as the
        // source of true in expressions such as constants[0] != 0.
        constants[0] = " ".length();
        constants[1] = -((0x71 ^ 0x68) << (" ".length() << " ".length()) ^ 7 + 44 - -55 + 21);
        constants[2] = ((0xd7 ^ 0x8e) << " ".length() ^ 62 + 91 - 149 + 159) << (" ".length() << " ".length()) & (((0x57
                ^ 0x70) << (" ".length() << " ".length()) ^ 63 + 18 - 32 + 92) << (" ".length() << " ".length())
                ^ -" ".length());
        constants[3] = (0 ^ 5) << (" ".length() << " ".length());
        constants[4] = 6 ^ 0x45;
        constants[5] = " ".length() << " ".length();
        constants[6] = "   ".length();
        constants[7] = 158 + 179 - 321 + 217 ^ (0x55 ^ 0x16) << " ".length();
        constants[8] = " ".length() << (" ".length() << " ".length());
        constants[9] = 0x5b ^ 0x46 ^ "   ".length() << "   ".length();
        constants[10] = (0xf5 ^ 0x96 ^ (0x37 ^ 0x22) << (" ".length() << " ".length())) << " ".length();
        constants[11] = "   ".length() << " ".length();
        constants[12] = 131 + 117 - 161 + 110 ^ (0x25 ^ 0x44) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 119 + 70 - 62 + 28 ^ (0x14 ^ 0x5d) << " ".length();
        constants[15] = 0x66 ^ 3;
        constants[16] = ((0xee ^ 0xad) << " ".length() ^ 122 + 100 - 137 + 46) << " ".length();
        constants[17] = 0x38 ^ 0x33;
        constants[18] = 0xe0 ^ 0x83;
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = (0xc2 ^ 0xc7) << (" ".length() << " ".length()) ^ (0x75 ^ 0x6c);
        constants[21] = (0x44 ^ 0x59) << (" ".length() << " ".length());
        constants[22] = (154 + 140 - 160 + 25 ^ (0xa6 ^ 0xb5) << "   ".length()) << " ".length();
        constants[23] = 0x6d ^ 0x62;
        constants[24] = " ".length() << (3 ^ 6);
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = 0x90 ^ 0x81;
        constants[27] = (0xac ^ 0x91 ^ (0x3f ^ 0x32) << (" ".length() << " ".length())) << " ".length();
        constants[28] = 1 ^ 0xe ^ (0x81 ^ 0x86) << (" ".length() << " ".length());
        constants[29] = 0x66 ^ 0xd;
        constants[30] = ((0x6b ^ 0x58) << (" ".length() << " ".length()) ^ 189 + 65 - 213 + 154) << " ".length();
        constants[31] = 80 + 41 - 89 + 129 ^ (0xc8 ^ 0xc1) << (" ".length() << (" ".length() << " ".length()));
        constants[32] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0xa0 ^ 0xa9)) << " ".length();
        constants[33] = (0x54 ^ 0x5b) << (" ".length() << " ".length()) ^ (0xa5 ^ 0xaa);
        constants[34] = ((0x88 ^ 0xa1) << (" ".length() << " ".length()) ^ 172 + 159 - 161 + 9) << " ".length();
        constants[35] = (0x14 ^ 9) << " ".length() ^ (0x58 ^ 0x57);
        constants[36] = (0x20 ^ 0x3b) << " ".length();
        constants[37] = (0x3b ^ 0x72) << " ".length() ^ 65 + 55 - 50 + 95;
        constants[38] = (" ".length() << ("   ".length() << " ".length()) ^ (0x4c ^ 0xb)) << "   ".length();
        constants[39] = 0x1e ^ 0xb;
        constants[40] = 33 + 32 - 29 + 97 ^ (0xa9 ^ 0x86) << (" ".length() << " ".length());
        constants[41] = ((0x16 ^ 0xb) << " ".length() ^ (0x71 ^ 0x40)) << " ".length();
        constants[42] = 0x50 ^ 0x47;
        constants[43] = "   ".length() << "   ".length();
        constants[44] = 0x8f ^ 0xc0 ^ (0x4d ^ 0x66) << " ".length();
        constants[45] = (0x3e ^ 0x33) << " ".length();
        constants[46] = 0x8f ^ 0x94;
        constants[47] = (0xa1 ^ 0xa6) << (" ".length() << " ".length());
        constants[48] = 41 + 112 - 29 + 3 ^ (0x11 ^ 0x20) << " ".length();
        constants[49] = 2740 + 727 - 1285 + 1151 << " ".length();
        constants[50] = ((0x8f ^ 0x86) << "   ".length() ^ (0x7d ^ 0x3e)) << (" ".length() << " ".length());
        constants[51] = (0x14 ^ 9) << " ".length();
        constants[52] = (0x35 ^ 0x1c ^ (0x36 ^ 0x2b) << " ".length()) << (" ".length() << " ".length());
        constants[53] = -(0x33 ^ 0x1a);
        constants[54] = 0x1a ^ 0x7d ^ (0x80 ^ 0x87) << " ".length();
        constants[55] = ("   ".length() << " ".length() ^ (0x47 ^ 0x5a)) << (" ".length() << " ".length());
        constants[56] = 0x62 ^ 3;
        constants[57] = ((0xb ^ 0x10) << "   ".length() ^ 21 + 165 - 63 + 70) << (" ".length() << " ".length());
        constants[58] = (0xd8 ^ 0xaf ^ (0xff ^ 0xc2) << " ".length()) << "   ".length();
        constants[59] = 0x17 ^ 0x2a ^ (0xf ^ 0x28) << " ".length();
        constants[60] = 0x5a ^ 0x13 ^ (0x2c ^ 7) << " ".length();
        constants[61] = -(0x2c ^ 0x33);
        constants[62] = (0xba ^ 0xa7) << " ".length() ^ (0x12 ^ 9);
        constants[63] = (0x2b ^ 0x3a) << " ".length();
        constants[64] = (0x76 ^ 0x3b) << " ".length() ^ 40 + 53 - 28 + 120;
        constants[65] = (0x2f ^ 0x26) << (" ".length() << " ".length());
        constants[66] = 0x6d ^ 0x48;
        constants[67] = ((0x6e ^ 0x53) << " ".length() ^ (0xc4 ^ 0xad)) << " ".length();
        constants[68] = 0x9c ^ 0xbb;
        constants[69] = (0x61 ^ 0x64) << "   ".length();
        constants[70] = 0x61 ^ 0x48;
        constants[71] = ((0x48 ^ 0x47) << (" ".length() << " ".length()) ^ (0x2f ^ 6)) << " ".length();
        constants[72] = (0xc6 ^ 0x9b) << " ".length() ^ 49 + 100 - 114 + 110;
        constants[73] = ((0xe1 ^ 0xa0) << " ".length() ^ 162 + 90 - 240 + 175) << " ".length();
        constants[74] = (0x5c ^ 0x55) << " ".length() ^ (9 ^ 0x36);
        constants[75] = (0xb7 ^ 0x8c) << " ".length();
        constants[76] = 0x63 ^ 0x18 ^ (0x1d ^ 8) << (" ".length() << " ".length());
        constants[77] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[78] = (0x29 ^ 0x10) << " ".length() ^ (0xb6 ^ 0x8f);
        constants[79] = -(0x7d ^ 0x71);
        constants[80] = 0x1e ^ 0x79;
        constants[81] = -(0x8f ^ 0xb2);
        constants[82] = -(0xd7 ^ 0x96);
        constants[83] = -(13 + 66 - -25 + 35 ^ (0xe ^ 0x27) << (" ".length() << " ".length()));
        constants[84] = -(0x38 ^ 0x1d);
        constants[85] = (0xda ^ 0x93 ^ (0x78 ^ 0x69) << (" ".length() << " ".length())) << (" ".length() << " ".length());
    }

    /**
     * Resets the three flags to false and drops the message list and the constants table; after
     * this, run or connectLoop throw NullPointerException until initStatics fills the table again.
     */
    public static void clears() {
        initialized = false;
        authenticated = false;
        messages = null;
        helloSent = false;
        constants = null;
    }

    /**
     * Used as the stop test of the counting loops: a loop keeps going while the index is below the
     * bound, so a bound of 0 or less means no passes.
     */
    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    /**
     * Guards the handler call in run's error path, so a session without a handler only
     * disconnects.
     */
    private static boolean isNotNull(Object a) {
        return a != null;
    }

    /**
     * Takes a boolean flag turned into 1 or 0, so it returns true exactly when the flag was true.
     */
    private static boolean isNonZero(int a) {
        return a != 0;
    }

    /**
     * The opposite test: it returns true only for 0, which is how a false flag arrives after the 1
     * or 0 conversion.
     */
    private static boolean isZero(int a) {
        return a == 0;
    }
}
