package client;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerSession {
    public String header = "";
    public int state;
    public int retryCount;
    public int port;
    public int timeout;
    public int lineCount;
    public int sentCount;
    public int errorCount;
    public int pollDelay;
    public String
            userName = "",
            sessionToken = "",
            output = "",
            script = "";
    public int depth;
    public int maxDepth;
    public Item[] items;
    public static boolean running;
    public static boolean authenticated;
    public static ElementList lines;
    public static boolean pendingSend;

    static {
        Static.regClass(24);
        cinitclone();
    }

    public static void cinitclone() {
        lines = new ElementList();
    }

    public ServerSession() {
        new ElementList();
    }

    public final void parseResponse(String str) {
        // Each non-blank line is split into fields. The second field is a number that selects the
        // prefix and label, the third is unpacked, and the fourth is appended unchanged. A line
        // with too few fields or a non-numeric kind is dropped, and the following lines are still
        // processed.
        String[] strArr = TextUtil.splitString(str, ByteStrings.bytesToString(new byte[]{0, 10}));
        this.output = "";
        try {
            for (int i4 = 0; i4 < strArr.length; i4++) {
                String strTrim = strArr[i4].trim();
                if ((strTrim.equals("") ? 1 : 0) == 0) {
                    try {
                        String[] strArrUnpackString = TextUtil.splitString(strTrim, ByteStrings.bytesToString(new byte[]{0, 44}));
                        String str2 = strArrUnpackString[0];
                        // The second field selects how the entry is formatted; unknown kinds are kept as they are.
                        switch (Integer.parseInt(strArrUnpackString[1])) {
                            case 0:
                                // Kinds 0 and 4 join their label directly to the name, while the
                                // other kinds put a separator before it.
                                str2 = ByteStrings.bytesToString(new byte[]{0, 99, 0, 48}) + str2 + Labels.labels[1]
                                        + ByteStrings.bytesToString(new byte[]{0, 32}) + TextUtil.unpackString(strArrUnpackString[2])
                                        + ByteStrings.bytesToString(new byte[]{0, 32}) + Labels.labels[0]
                                        + ByteStrings.bytesToString(new byte[]{0, 32}) + strArrUnpackString[3];
                                break;
                            case 1:
                                str2 = ByteStrings.bytesToString(new byte[]{0, 99, 0, 49}) + str2
                                        + ByteStrings.bytesToString(new byte[]{0, 32}) + Labels.labels[2]
                                        + ByteStrings.bytesToString(new byte[]{0, 32}) + TextUtil.unpackString(strArrUnpackString[2])
                                        + ByteStrings.bytesToString(new byte[]{0, 32}) + Labels.labels[0]
                                        + ByteStrings.bytesToString(new byte[]{0, 32}) + strArrUnpackString[3];
                                break;
                            case 2:
                                str2 = ByteStrings.bytesToString(new byte[]{0, 99, 0, 50}) + str2
                                        + ByteStrings.bytesToString(new byte[]{0, 32}) + Labels.labels[3]
                                        + ByteStrings.bytesToString(new byte[]{0, 32}) + TextUtil.unpackString(strArrUnpackString[2])
                                        + ByteStrings.bytesToString(new byte[]{0, 32}) + Labels.labels[0]
                                        + ByteStrings.bytesToString(new byte[]{0, 32}) + strArrUnpackString[3];
                                break;
                            case 3:
                                str2 = ByteStrings.bytesToString(new byte[]{0, 99, 0, 49}) + str2
                                        + ByteStrings.bytesToString(new byte[]{0, 32}) + Labels.labels[4]
                                        + ByteStrings.bytesToString(new byte[]{0, 32}) + TextUtil.unpackString(strArrUnpackString[2])
                                        + ByteStrings.bytesToString(new byte[]{0, 32}) + Labels.labels[0]
                                        + ByteStrings.bytesToString(new byte[]{0, 32}) + strArrUnpackString[3];
                                break;
                            case 4:
                                str2 = ByteStrings.bytesToString(new byte[]{0, 99, 0, 49}) + str2 + Labels.labels[5]
                                        + ByteStrings.bytesToString(new byte[]{0, 32}) + TextUtil.unpackString(strArrUnpackString[2])
                                        + ByteStrings.bytesToString(new byte[]{0, 32}) + Labels.labels[0]
                                        + ByteStrings.bytesToString(new byte[]{0, 32}) + strArrUnpackString[3];
                                break;
                            case 5:
                                str2 = ByteStrings.bytesToString(new byte[]{0, 99, 0, 50}) + str2
                                        + ByteStrings.bytesToString(new byte[]{0, 32}) + Labels.labels[6]
                                        + ByteStrings.bytesToString(new byte[]{0, 32}) + TextUtil.unpackString(strArrUnpackString[2])
                                        + ByteStrings.bytesToString(new byte[]{0, 32}) + Labels.labels[0]
                                        + ByteStrings.bytesToString(new byte[]{0, 32}) + strArrUnpackString[3];
                        }
                        this.output += str2 + ByteStrings.bytesToString(new byte[]{0, 10});
                    } catch (Exception unused) {
                    }
                }
            }
        } catch (Exception unused2) {
        }
    }

    // Keeps reconnecting until the server data has been received and stored.
    public static void runConnectionLoop() {
        while (running) {
            try {
                if ((pendingSend ? 1 : 0) == 0) {
                    App.showDefaultNotice();
                }
                // The client waits 3120 ms before every attempt, including the first. An interrupt
                // is swallowed by the outer catch and the loop continues.
                Thread.sleep(3120L);
                String strBytesToString = ByteStrings.bytesToString(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46,
                        0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                int i2 = 6666;
                try {
                    Socket socketA = Network.openSocket(strBytesToString, i2);
                    try {
                        PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(socketA.getOutputStream(), StandardCharsets.UTF_8),
                                true);
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socketA.getInputStream(), StandardCharsets.UTF_8));
                        // The client sends Config.serverAddress only while not yet authenticated.
                        // pendingSend then stays true even if this attempt fails, which stops the
                        // default notice from showing on later passes.
                        if ((authenticated ? 1 : 0) == 0) {
                            printWriter.println(Config.serverAddress);
                            pendingSend = true;
                        }
                        // The first reply line must equal the expected marker. A closed stream
                        // gives null here, and the resulting exception is reported through the
                        // connection-failure notice below.
                        authenticated = bufferedReader.readLine().trim().equals(ByteStrings.bytesToString(new byte[]{0, 49}));
                        if ((authenticated ? 1 : 0) != 0) {
                            // The reads must follow the server's order: a line, a count, that many
                            // lines, a line, the record line, then the list line. A count that is
                            // not a number throws, and a count of zero or less reads no body
                            // lines.
                            String line = bufferedReader.readLine();
                            int count = Integer.parseInt(bufferedReader.readLine());
                            StringBuffer stringBuffer = new StringBuffer();
                            for (int i3 = 0; !(i3 >= count); i3++) {
                                stringBuffer.append(bufferedReader.readLine()).append(ByteStrings.bytesToString(new byte[]{0, 10}));
                            }
                            String line2 = bufferedReader.readLine();
                            // These three entries and the list entries below stay added even if
                            // record parsing fails. The next pass then appends them again.
                            Messages.messages19.addElement(line);
                            Messages.messages19.addElement(stringBuffer.toString());
                            Messages.messages19.addElement(line2);
                            String line3 = bufferedReader.readLine();
                            String line4 = bufferedReader.readLine();
                            String[] strArrSplitString = TextSplitter.splitString(line4, ByteStrings.bytesToString(new byte[]{0, 44}));
                            for (int i4 = 0; i4 < strArrSplitString.length; i4++) {
                                lines.addElement(strArrSplitString[i4].trim());
                            }
                            App.cache = null;
                            try {
                                String[] strArrSplitString2 = TextSplitter.splitString(line3, ByteStrings.bytesToString(new byte[]{0, 44}));
                                String[] newNames = new String[strArrSplitString2.length];
                                String[] newValues = new String[strArrSplitString2.length];
                                short[] newSizes = new short[strArrSplitString2.length];
                                byte[] newTypes = new byte[strArrSplitString2.length];
                                int[] newIds = new int[strArrSplitString2.length];
                                for (int i5 = 0; i5 < strArrSplitString2.length; i5++) {
                                    String strTrim = strArrSplitString2[i5].trim();
                                    byte[] bArr = new byte[2];
                                    bArr[0] = (byte) 0;
                                    bArr[1] = (byte) 58;
                                    // Each record needs at least four fields: name, value, size
                                    // and type. A shorter record, or a size outside -32768..32767
                                    // or a type outside -128..127, throws into the catch below,
                                    // leaving the Records arrays as they were.
                                    String[] strArrSplitString3 = TextSplitter.splitString(strTrim, ByteStrings.bytesToString(bArr));
                                    newNames[i5] = strArrSplitString3[0];
                                    newValues[i5] = strArrSplitString3[1];
                                    newSizes[i5] = Short.parseShort(strArrSplitString3[2]);
                                    newTypes[i5] = Byte.parseByte(strArrSplitString3[3]);
                                    // Ids are the record positions, so three records get ids 0, 1
                                    // and 2.
                                    newIds[i5] = i5;
                                }
                                Records.names = newNames;
                                Records.values = newValues;
                                Records.sizes = newSizes;
                                Records.types = newTypes;
                                Records.ids = newIds;
                                // The new records are saved before Storage is emptied and the
                                // screens are rebuilt. running is cleared only after all of these
                                // succeed, so any failure keeps the loop retrying.
                                Records.saveRecords();
                                Storage.deleteAll();
                                App.initScreens();
                                App.renderer.refresh();
                                running = false;
                            } catch (Exception unused) {
                                App.showNotice(ByteStrings.bytesToString(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97,
                                        0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32,
                                        0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                            }
                        } else {
                            // After a rejection, the server's next line becomes the notice text.
                            App.showNotice(bufferedReader.readLine());
                        }
                    } catch (Throwable th) {
                        // This closes the socket on any failure and attaches a close error as
                        // suppressed before rethrowing. An Error is not caught by either handler
                        // below and leaves the loop.
                        if (socketA != null) {
                            try {
                                socketA.close();
                            } catch (Throwable closeError) {
                                th.addSuppressed(closeError);
                            }
                        }
                        throw th;
                    }
                    if (socketA != null) {
                        socketA.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    App.showNotice(ByteStrings.bytesToString(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104,
                            30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105,
                            0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                }
            } catch (Exception unused2) {
            }
        }
    }

    /**
     * This leaves lines null. cinitclone must run before runConnectionLoop is used again,
     * otherwise adding list entries throws.
     */
    public static void clears() {
        running = false;
        authenticated = false;
        lines = null;
        pendingSend = false;
    }
}
