/*
 * Holds one entry's nine public fields and runs a static polling loop against a server. Each pass
 * of `run` opens a new socket and may send `Class_Session.request`. It compares the first reply
 * line with an expected token; on a match it reads a header, a line-counted body, a trailer, a
 * record line and an entry line. The header, body and trailer go to `Class_Response.rsp`, the
 * split entry line goes to the shared `entries` list, and the record line is parsed into new
 * arrays that replace those in `Class_Catalog`, followed by commit, storage wipe, reload and
 * refresh. The flags `pending`, `handshakeOk` and `requestSent` carry state between passes, and
 * the static initializer must fill the `constants` table before any method reads it.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Class_Record {
    /**
     * The constructor's nine arguments land in these fields in declaration order, first to `pid`
     * through ninth to `st`.
     */
    public short pid;
    public byte lv;
    public byte jb;
    public String nm;
    public String pt;
    public byte el;
    public short ex;
    public short ip;
    public boolean st;
    /**
     * Keeps `run` looping while true; the loop can only end once a pass stores a false value here.
     */
    public static boolean pending;
    /**
     * Recomputed from each first reply line; while false, every pass sends the request again.
     */
    public static boolean handshakeOk;
    /**
     * Shared list that each successful handshake appends to; it is never emptied here, so a pass
     * that fails later at record parsing still leaves its entries, and the next pass adds them
     * again.
     */
    public static Class_ElementList entries;
    /**
     * Stays false until the request line has been written, and `Class_Main.beforeRequest` is
     * called on every pass until then.
     */
    public static boolean requestSent;
    /**
     * Index table that every other method reads in place of literals; it is null before
     * `initConstants` runs and after `clears`, and any read at those times throws
     * `NullPointerException`.
     */
    private static int[] constants;

    /**
     * Stores the nine values in order, with no range checks, so out-of-range levels are only
     * caught by the two range tests below.
     */
    public Class_Record(short first, byte second, byte third, String fourth, String fifth, byte sixth, short seventh, short eighth, boolean ninth) {
        this.pid = first;
        this.lv = second;
        this.jb = third;
        this.nm = fourth;
        this.pt = fifth;
        this.el = sixth;
        this.ex = seventh;
        this.ip = eighth;
        this.st = ninth;
    }

    /**
     * Tests `lv` against the inclusive range from zero to `constants[0]`. Because `lv` is a signed
     * byte, a negative level such as -5 fails `isNonNegative` and takes the `constants[2]` branch.
     */
    public final boolean inLowRange() {
        if (isNonNegative(this.lv) && isAtMost(this.lv, constants[0])) {
            return constants[1] != 0;
        }
        return constants[2] != 0;
    }

    /**
     * Same shape as `inLowRange`, with the inclusive bounds `constants[3]` and `constants[4]`. If
     * the lower bound were above the upper one, no level could pass and the result would always
     * come from `constants[2]`.
     */
    public final boolean inHighRange() {
        if (isAtLeast(this.lv, constants[3]) && isAtMost(this.lv, constants[4])) {
            return constants[1] != 0;
        }
        return constants[2] != 0;
    }

    /**
     * Blocks the calling thread for as long as `pending` stays true, waiting 3120 ms before each
     * connection attempt. The outermost catch swallows anything thrown by `beforeRequest` or the
     * sleep, including an interrupt, and the loop then simply starts its next pass.
     */
    public static void run() {
        while (!isZero(pending ? 1 : 0)) {
            try {
                if (isZero(requestSent ? 1 : 0)) {
                    Class_Main.beforeRequest();
                }

                // The sleep comes before the connection on every pass, so even the first attempt
                // is delayed and a failing server is retried at this fixed interval.
                Thread.sleep(3120);

                // 解码服务器地址
                byte[] hostBytes = new byte[constants[5]];
                // The host table is filled pair by pair, with both indexes and values taken from
                // `constants`, and then packed into the host string; editing any referenced
                // `constants` entry also changes this address.
                hostBytes[constants[2]] = (byte) constants[2];
                hostBytes[constants[1]] = (byte) constants[6];
                hostBytes[constants[7]] = (byte) constants[2];
                hostBytes[constants[8]] = (byte) constants[9];
                hostBytes[constants[10]] = (byte) constants[2];
                hostBytes[constants[11]] = (byte) constants[12];
                hostBytes[constants[13]] = (byte) constants[2];
                hostBytes[constants[14]] = (byte) constants[15];
                hostBytes[constants[16]] = (byte) constants[2];
                hostBytes[constants[17]] = (byte) constants[18];
                hostBytes[constants[19]] = (byte) constants[2];
                hostBytes[constants[20]] = (byte) constants[21];
                hostBytes[constants[22]] = (byte) constants[2];
                hostBytes[constants[23]] = (byte) constants[24];
                hostBytes[constants[25]] = (byte) constants[2];
                hostBytes[constants[0]] = (byte) constants[15];
                hostBytes[constants[26]] = (byte) constants[2];
                hostBytes[constants[27]] = (byte) constants[24];
                hostBytes[constants[28]] = (byte) constants[2];
                hostBytes[constants[29]] = (byte) constants[30];
                hostBytes[constants[31]] = (byte) constants[2];
                hostBytes[constants[32]] = (byte) constants[33];
                hostBytes[constants[34]] = (byte) constants[2];
                hostBytes[constants[3]] = (byte) constants[15];
                hostBytes[constants[35]] = (byte) constants[2];
                hostBytes[constants[4]] = (byte) constants[9];
                hostBytes[constants[36]] = (byte) constants[2];
                hostBytes[constants[37]] = (byte) constants[12];
                hostBytes[constants[38]] = (byte) constants[2];
                hostBytes[constants[39]] = (byte) constants[6];
                String host = Class_Codec.pack(hostBytes);
                
                // The port also comes from the table; if it fell outside the valid port range, the
                // connect call would throw into the catch below.
                int port = constants[40];

                // Try-with-resources closes the socket at the end of every pass, whether it
                // succeeded or failed, so no connection is reused across passes.
                try (Socket socket = Class_Connector.connect(host, port)) {
                    // The boolean argument is `PrintWriter`'s autoFlush flag; only when it is true
                    // does `println` push the request out before the reply is awaited.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[1] != 0);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));

                    if (isZero(handshakeOk ? 1 : 0)) {
                        // The request is written only while the previous handshake has not
                        // matched, and `requestSent` is set right after, so `beforeRequest` stops
                        // being called.
                        writer.println(Class_Session.request);
                        requestSent = constants[1] != 0;
                    }

                    // If the server closes without sending a line, `readLine` returns null and
                    // `trim` throws, which lands in the outer connection catch and shows its
                    // message.
                    String reply = reader.readLine().trim();

                    // 解码应答校验字符串
                    byte[] tokenBytes = new byte[constants[7]];
                    tokenBytes[constants[2]] = (byte) constants[2];
                    tokenBytes[constants[1]] = (byte) constants[6];
                    handshakeOk = reply.equals(Class_Codec.pack(tokenBytes));

                    if (isNonZero(handshakeOk ? 1 : 0)) {
                        // The reply after a matched token must arrive in this order: header, body
                        // line count, that many body lines, trailer, record line, entry line.
                        String header = reader.readLine();

                        // 读取正文行数
                        String lenStr = reader.readLine();
                        // A non-numeric count throws `NumberFormatException` outside the inner
                        // try, so it is reported through the outer catch's message and not the
                        // record-parsing one.
                        int len = Integer.parseInt(lenStr);

                        // 逐行读取正文
                        StringBuffer bodyBuffer = new StringBuffer();
                        // Reads exactly `len` further lines. For example, with `len` = 3 the body
                        // becomes line1+sep+line2+sep+line3+sep, and a count of zero or less gives
                        // an empty body.
                        for (int i = constants[2]; !isAtLeast(i, len); i++) {
                            bodyBuffer.append(reader.readLine());
                            // The separator is rebuilt on each iteration from the same constants,
                            // so every body line is followed by the identical string.
                            byte[] suffixBytes = new byte[constants[7]];
                            suffixBytes[constants[2]] = (byte) constants[2];
                            suffixBytes[constants[1]] = (byte) constants[19];
                            bodyBuffer.append(Class_Codec.pack(suffixBytes));
                        }
                        String body = bodyBuffer.toString();

                        String trailer = reader.readLine();

                        // The three parts are appended in a fixed order and the list is not
                        // cleared first, so consumers must read them in header, body, trailer
                        // order after any earlier elements.
                        Class_Response.rsp.addElement(header);
                        Class_Response.rsp.addElement(body);
                        Class_Response.rsp.addElement(trailer);

                        String recordStr = reader.readLine();
                        String entryStr = reader.readLine();

                        // The entry line is split on a delimiter built from `constants[41]`, and
                        // each piece is trimmed before it is stored.
                        byte[] delimiterBytes = new byte[constants[7]];
                        delimiterBytes[constants[2]] = (byte) constants[2];
                        delimiterBytes[constants[1]] = (byte) constants[41];
                        String[] entryArray = Class_Text.split(entryStr, Class_Codec.pack(delimiterBytes));

                        for (int i = constants[2]; !isAtLeast(i, entryArray.length); i++) {
                            entries.addElement(entryArray[i].trim());
                        }

                        // `current` is cleared before the records are parsed, so it stays null
                        // even if parsing fails and the loop retries.
                        Class_Main.current = null;

                        try {
                            // Same index and value pair as the entry delimiter, so records and
                            // entries are split on the same string.
                            byte[] delimiterBytes2 = new byte[constants[7]];
                            delimiterBytes2[constants[2]] = (byte) constants[2];
                            delimiterBytes2[constants[1]] = (byte) constants[41];

                            String[] records = Class_Text.split(recordStr, Class_Codec.pack(delimiterBytes2));

                            // 初始化数组
                            String[] newTitles = new String[records.length];
                            String[] newDetails = new String[records.length];
                            short[] newAmounts = new short[records.length];
                            byte[] newTypes = new byte[records.length];
                            int[] newIndices = new int[records.length];

                            for (int i = constants[2]; !isAtLeast(i, records.length); i++) {
                                String record = records[i].trim();
                                byte[] fieldDelimiterBytes = new byte[constants[7]];
                                fieldDelimiterBytes[constants[2]] = (byte) constants[2];
                                // Fields within a record use a separate delimiter from
                                // `constants[42]`, distinct from the record separator's value
                                // index.
                                fieldDelimiterBytes[constants[1]] = (byte) constants[42];
                                // Each record must split into at least four fields. Fewer fields
                                // raise an index error that lands in the catch below, leaving the
                                // Catalog arrays as they were.
                                String[] fields = Class_Text.split(record, Class_Codec.pack(fieldDelimiterBytes));

                                // Four fields are taken from fixed positions given by
                                // `constants[2]`, `[1]`, `[7]` and `[8]`; any fields beyond these
                                // are ignored.
                                newTitles[i] = fields[constants[2]];
                                newDetails[i] = fields[constants[1]];
                                // Amount and type must fit `short` and `byte`, so a value outside
                                // those ranges throws and the whole batch is dropped.
                                newAmounts[i] = Short.parseShort(fields[constants[7]]);
                                newTypes[i] = Byte.parseByte(fields[constants[8]]);
                                // The indices array is the identity order, so three records give
                                // {0, 1, 2}.
                                newIndices[i] = i; // 记录序号
                            }
                            // All five arrays are swapped in together before `commit`, so `commit`
                            // sees a consistent set of equal-length arrays.
                            Class_Catalog.titles = newTitles;
                            Class_Catalog.details = newDetails;
                            Class_Catalog.amounts = newAmounts;
                            Class_Catalog.types = newTypes;
                            Class_Catalog.indices = newIndices;

                            Class_Catalog.commit();

                            // The wipe, reload and refresh run only after a successful commit, in
                            // this order, so the reload works from the new catalog rather than
                            // stale stored records.
                            Class_Storage.deleteAllRecords();

                            Class_Main.reload();

                            Class_Main.renderer.refresh();

                            // Set only on this fully successful path, which lets the loop exit
                            // after the current pass.
                            pending = constants[2] != 0; // 标记完成

                        } catch (Exception e1) {
                            // 解码错误提示文本
                            byte[] errBytes = new byte[constants[9]];
                            errBytes[constants[2]] = (byte) constants[2];
                            errBytes[constants[1]] = (byte) constants[43];
                            errBytes[constants[7]] = (byte) constants[5];
                            errBytes[constants[8]] = (byte) constants[44];
                            errBytes[constants[10]] = (byte) constants[2];
                            errBytes[constants[11]] = (byte) constants[45];
                            errBytes[constants[13]] = (byte) constants[2];
                            errBytes[constants[14]] = (byte) constants[46];
                            errBytes[constants[16]] = (byte) constants[2];
                            errBytes[constants[17]] = (byte) constants[47];
                            errBytes[constants[19]] = (byte) constants[2];
                            errBytes[constants[20]] = (byte) constants[48];
                            errBytes[constants[22]] = (byte) constants[2];
                            errBytes[constants[23]] = (byte) constants[49];
                            errBytes[constants[25]] = (byte) constants[2];
                            errBytes[constants[0]] = (byte) constants[50];
                            errBytes[constants[26]] = (byte) constants[2];
                            errBytes[constants[27]] = (byte) constants[46];
                            errBytes[constants[28]] = (byte) constants[2];
                            errBytes[constants[29]] = (byte) constants[50];
                            errBytes[constants[31]] = (byte) constants[2];
                            errBytes[constants[32]] = (byte) constants[49];
                            errBytes[constants[34]] = (byte) constants[2];
                            errBytes[constants[3]] = (byte) constants[51];
                            errBytes[constants[35]] = (byte) constants[2];
                            errBytes[constants[4]] = (byte) constants[52];
                            errBytes[constants[36]] = (byte) constants[2];
                            errBytes[constants[37]] = (byte) constants[46];
                            errBytes[constants[38]] = (byte) constants[2];
                            errBytes[constants[39]] = (byte) constants[53];
                            errBytes[constants[5]] = (byte) constants[2];
                            errBytes[constants[54]] = (byte) constants[55];
                            errBytes[constants[46]] = (byte) constants[2];
                            errBytes[constants[56]] = (byte) constants[57];
                            errBytes[constants[58]] = (byte) constants[2];
                            errBytes[constants[59]] = (byte) constants[52];
                            errBytes[constants[60]] = (byte) constants[2];
                            errBytes[constants[61]] = (byte) constants[46];
                            errBytes[constants[62]] = (byte) constants[2];
                            errBytes[constants[63]] = (byte) constants[53];
                            errBytes[constants[64]] = (byte) constants[2];
                            errBytes[constants[65]] = (byte) constants[66];
                            errBytes[constants[67]] = (byte) constants[2];
                            errBytes[constants[68]] = (byte) constants[69];
                            errBytes[constants[41]] = (byte) constants[2];
                            errBytes[constants[70]] = (byte) constants[71];
                            errBytes[constants[15]] = (byte) constants[2];
                            errBytes[constants[72]] = (byte) constants[66];
                            errBytes[constants[73]] = (byte) constants[2];
                            errBytes[constants[6]] = (byte) constants[69];
                            Class_Main.showMessage(Class_Codec.pack(errBytes));
                        }

                    } else {
                        // When the token does not match, the next line is shown to the user as
                        // sent by the server, and the request is resent on the next pass because
                        // `handshakeOk` is false.
                        Class_Main.showMessage(reader.readLine());
                    }

                } catch (Exception e) {
                    // Covers connect, read and count-parse failures; the stack trace is printed
                    // first, then a fixed message built from `constants` is shown, and the loop
                    // carries on.
                    e.printStackTrace();

                    // 解码错误提示文本
                    byte[] errBytes2 = new byte[constants[30]];
                    errBytes2[constants[2]] = (byte) constants[2];
                    errBytes2[constants[1]] = (byte) constants[74];
                    errBytes2[constants[7]] = (byte) constants[2];
                    errBytes2[constants[8]] = (byte) constants[52];
                    errBytes2[constants[10]] = (byte) constants[2];
                    errBytes2[constants[11]] = (byte) constants[75];
                    errBytes2[constants[13]] = (byte) constants[2];
                    errBytes2[constants[14]] = (byte) constants[51];
                    errBytes2[constants[16]] = (byte) constants[2];
                    errBytes2[constants[17]] = (byte) constants[76];
                    errBytes2[constants[19]] = (byte) constants[2];
                    errBytes2[constants[20]] = (byte) constants[46];
                    errBytes2[constants[22]] = (byte) constants[2];
                    errBytes2[constants[23]] = (byte) constants[77];
                    errBytes2[constants[25]] = (byte) constants[2];
                    errBytes2[constants[0]] = (byte) constants[52];
                    errBytes2[constants[26]] = (byte) constants[5];
                    errBytes2[constants[27]] = (byte) constants[78];
                    errBytes2[constants[28]] = (byte) constants[2];
                    errBytes2[constants[29]] = (byte) constants[46];
                    errBytes2[constants[31]] = (byte) constants[2];
                    errBytes2[constants[32]] = (byte) constants[79];
                    errBytes2[constants[34]] = (byte) constants[5];
                    errBytes2[constants[3]] = (byte) constants[80];
                    errBytes2[constants[35]] = (byte) constants[2];
                    errBytes2[constants[4]] = (byte) constants[77];
                    errBytes2[constants[36]] = (byte) constants[2];
                    errBytes2[constants[37]] = (byte) constants[46];
                    errBytes2[constants[38]] = (byte) constants[2];
                    errBytes2[constants[39]] = (byte) constants[51];
                    errBytes2[constants[5]] = (byte) constants[5];
                    errBytes2[constants[54]] = (byte) constants[81];
                    errBytes2[constants[46]] = (byte) constants[2];
                    errBytes2[constants[56]] = (byte) constants[45];
                    errBytes2[constants[58]] = (byte) constants[2];
                    errBytes2[constants[59]] = (byte) constants[46];
                    errBytes2[constants[60]] = (byte) constants[2];
                    errBytes2[constants[61]] = (byte) constants[77];
                    errBytes2[constants[62]] = (byte) constants[5];
                    errBytes2[constants[63]] = (byte) constants[82];
                    errBytes2[constants[64]] = (byte) constants[2];
                    errBytes2[constants[65]] = (byte) constants[45];
                    errBytes2[constants[67]] = (byte) constants[2];
                    errBytes2[constants[68]] = (byte) constants[46];
                    errBytes2[constants[41]] = (byte) constants[2];
                    errBytes2[constants[70]] = (byte) constants[53];
                    errBytes2[constants[15]] = (byte) constants[2];
                    errBytes2[constants[72]] = (byte) constants[66];
                    errBytes2[constants[73]] = (byte) constants[2];
                    errBytes2[constants[6]] = (byte) constants[69];
                    errBytes2[constants[9]] = (byte) constants[2];
                    errBytes2[constants[12]] = (byte) constants[71];
                    errBytes2[constants[83]] = (byte) constants[2];
                    errBytes2[constants[18]] = (byte) constants[66];
                    errBytes2[constants[21]] = (byte) constants[2];
                    errBytes2[constants[24]] = (byte) constants[69];
                    Class_Main.showMessage(Class_Codec.pack(errBytes2));
                }

            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Fills all 84 slots with values computed from integer expressions; it must run before any
     * range test or `run` pass, which is why `cinitclone` calls it from the static initializer.
     */
    private static void initConstants() {
        int n = 84;
        constants = new int[n];
        constants[0] = 0xa8 ^ 0xa7;
        constants[1] = " ".length();
        constants[2] = (0xe4 ^ 0xb3 ^ (0x92 ^ 0x9d) << "   ".length()) & ((0x6a ^ 0x61) << " ".length() ^ (0x4e ^ 0x77) ^ -" ".length());
        constants[3] = (0x74 ^ 0x53) << (" ".length() << " ".length()) ^ 41 + 59 - -12 + 27;
        constants[4] = 0x63 ^ 0x7a;
        constants[5] = (112 + 153 - 248 + 150 ^ (0x38 ^ 0x2d) << "   ".length()) << " ".length();
        constants[6] = 0x25 ^ 0x14;
        constants[7] = " ".length() << " ".length();
        constants[8] = "   ".length();
        constants[9] = (124 + 122 - 191 + 128 ^ (0xff ^ 0xa8) << " ".length()) << " ".length();
        constants[10] = " ".length() << (" ".length() << " ".length());
        constants[11] = 0x35 ^ 0x30;
        constants[12] = (0xb6 ^ 0x97) << " ".length() ^ (0xb2 ^ 0xc3);
        constants[13] = "   ".length() << " ".length();
        constants[14] = (7 ^ 0x12) << "   ".length() ^ 124 + 18 - -15 + 18;
        constants[15] = (0x60 ^ 0x6d ^ (0xcd ^ 0xc0) << " ".length()) << " ".length();
        constants[16] = " ".length() << "   ".length();
        constants[17] = 0x83 ^ 0x8a;
        constants[18] = 0x9c ^ 0xa9;
        constants[19] = (128 + 54 - 106 + 97 ^ (0xba ^ 0xaf) << "   ".length()) << " ".length();
        constants[20] = (0xf3 ^ 0xaa) << " ".length() ^ 138 + 102 - 78 + 23;
        constants[21] = (0x8b ^ 0x90) << " ".length();
        constants[22] = "   ".length() << (" ".length() << " ".length());
        constants[23] = 0x2f ^ 0x5e ^ (0x8a ^ 0x95) << (" ".length() << " ".length());
        constants[24] = " ".length() << (0x37 ^ 0x30) ^ 112 + 130 - 191 + 132;
        constants[25] = (0x70 ^ 0x77) << " ".length();
        constants[26] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[27] = 0x18 ^ 0x23 ^ (0x43 ^ 0x56) << " ".length();
        constants[28] = (0xb1 ^ 0xb8) << " ".length();
        constants[29] = 0xa2 ^ 0xb1;
        constants[30] = (0x21 ^ 0x26) << "   ".length();
        constants[31] = ("   ".length() << ("   ".length() << " ".length()) ^ 64 + 0 - -14 + 119) << (" ".length() << " ".length());
        constants[32] = 0xa7 ^ 0xb2;
        constants[33] = 0x7e ^ 0x25 ^ (0x59 ^ 0x68) << " ".length();
        constants[34] = (0x86 ^ 0x8d ^ (0x55 ^ 0x1a) & ~(0x2c ^ 0x63)) << " ".length();
        constants[35] = "   ".length() << "   ".length();
        constants[36] = (0x33 ^ 0x3e) << " ".length();
        constants[37] = 0x77 ^ 0x6c;
        constants[38] = ((0x19 ^ 0x22) << " ".length() ^ (0xff ^ 0x8e)) << (" ".length() << " ".length());
        constants[39] = 0xc9 ^ 0x8e ^ (0x6b ^ 0x46) << " ".length();
        constants[40] = 2855 + 1092 - 2296 + 1682 << " ".length();
        constants[41] = ((0xa3 ^ 0xc6) << " ".length() ^ 42 + 121 - 128 + 158) << (" ".length() << " ".length());
        constants[42] = (0x5f ^ 0x76 ^ (0x11 ^ 0x1c) << (" ".length() << " ".length())) << " ".length();
        constants[43] = (0x9a ^ 0x89) << (" ".length() << " ".length());
        constants[44] = -(0x73 ^ 0x5c ^ "   ".length() << " ".length());
        constants[45] = 0x5d ^ 0x26 ^ (0x84 ^ 0x8d) << " ".length();
        constants[46] = " ".length() << ((0x4d ^ 0xa) << " ".length() ^ 103 + 32 - 112 + 116);
        constants[47] = (0xc2 ^ 0xbb ^ (0x19 ^ 0x28) << " ".length()) << (" ".length() << " ".length());
        constants[48] = 0xc3 ^ 0xac;
        constants[49] = 0x6b ^ 0xa;
        constants[50] = (0x72 ^ 0x6b) << (" ".length() << " ".length());
        constants[51] = ((0x30 ^ 0x1d) << " ".length() ^ (0x35 ^ 0x58)) << " ".length();
        constants[52] = ((0x6d ^ 0x5a) << " ".length() ^ (0x1e ^ 0x7d)) << "   ".length();
        constants[53] = "   ".length() << "   ".length() ^ (0x54 ^ 0x3f);
        constants[54] = 3 + 67 - -20 + 67 ^ (0x3f ^ 0x7e) << " ".length();
        constants[55] = -(0xb6 ^ 0xa9);
        constants[56] = 0x91 ^ 0xb0;
        constants[57] = 0x8e ^ 0xad ^ " ".length() << ("   ".length() << " ".length());
        constants[58] = (0x24 ^ 0x35) << " ".length();
        constants[59] = (0xdb ^ 0xc4) << " ".length() ^ (0x81 ^ 0x9c);
        constants[60] = (0x85 ^ 0x8c) << (" ".length() << " ".length());
        constants[61] = (0x7a ^ 0x4d) << " ".length() ^ (0x19 ^ 0x52);
        constants[62] = ((0x42 ^ 0x4d) << "   ".length() ^ (0x63 ^ 8)) << " ".length();
        constants[63] = (0x45 ^ 0x4a) << "   ".length() ^ (0x65 ^ 0x3a);
        constants[64] = (0xb7 ^ 0xb2) << "   ".length();
        constants[65] = 0x14 ^ 0x3d;
        constants[66] = 62 + 125 - 42 + 56 ^ (3 ^ 0x28) << (" ".length() << " ".length());
        constants[67] = (129 + 66 - 181 + 139 ^ (0x20 ^ 0x03) << (" ".length() << " ".length())) << " ".length();
        constants[68] = (0xa0 ^ 0xab) << (" ".length() << " ".length()) ^ (0x29 ^ 0x2e);
        constants[69] = ((0xc4 ^ 0xc1) << (" ".length() << (" ".length() << " ".length())) ^ (0x79 ^ 0x10)) << " ".length();
        constants[70] = 90 + 24 - 59 + 128 ^ (0x44 ^ 0x09) << " ".length();
        constants[71] = (0xe2 ^ 0x97 ^ (0x79 ^ 0x5e) << " ".length()) << " ".length();
        constants[72] = 0x39 ^ 0x16;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 198 + 29 - 8 + 6 ^ (0x65 ^ 0x30) << " ".length();
        constants[75] = -((0x0a ^ 0x45) << " ".length() ^ (0x71 ^ 0x38) << " ".length());
        constants[76] = (0x19 ^ 0x00) << " ".length() ^ (0x5b ^ 0x0e);
        constants[77] = (0x3d ^ 0x20) << (" ".length() << " ".length());
        constants[78] = -((0x63 ^ 0x64) << (" ".length() << (" ".length() << " ".length())) ^ (4 ^ 0x49));
        constants[79] = 0x5a ^ 0x31;
        constants[80] = -((0xa3 ^ 0x8c) << " ".length() ^ (0x95 ^ 0x8a));
        constants[81] = -(0x69 ^ 0x46);
        constants[82] = -(0x58 ^ 0x7d);
        constants[83] = (0xd2 ^ 0xaf ^ (0xb3 ^ 0xb4) << (" ".length() << (" ".length() << " ".length()))) << (" ".length() << " ".length());
    }

    /**
     * Loop bounds are written as `!isAtLeast(i, n)`, which is plain `i < n`.
     */
    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }

    private static boolean isAtMost(int n, int n2) {
        return n <= n2;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    /**
     * Boolean flags are turned into 0 or 1 before they reach this test, so `isZero(flag ? 1 : 0)`
     * is true exactly when the flag is false.
     */
    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNonNegative(int n) {
        return n >= 0;
    }

    /**
     * Resets every static field to its default and drops the table and list. After this, `run` and
     * the range tests throw `NullPointerException` until `cinitclone` runs again.
     */
    public static void clears() {
        pending = false;
        handshakeOk = false;
        entries = null;
        requestSent = false;
        constants = null;
    }

    /**
     * Rebuilds the table and gives `entries` a new empty list; entries appended before this call
     * are not carried over.
     */
    public static void cinitclone() {
        initConstants();
        entries = new Class_ElementList();
    }

    static {
        // The class registers itself with `Static.regClass` before its statics are built, and
        // `cinitclone` then fills `constants` and `entries` once, when the class is loaded.
        Static.regClass(36);
        cinitclone();
    }
}
