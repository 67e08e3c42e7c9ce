package client;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class PacketReader implements Runnable {
    private Session session;

    public static boolean loggedIn;

    public static boolean handshakeOk;
    public static EntryList messages;
    public static boolean greeted;

    private static int[] constants;

    private static final int READ_CHUNK = 8192;

    static {
        Static.regClass(5);
        cinitclone();
    }

    public static void cinitclone() {
        initConstants();
        messages = new EntryList();
    }

    PacketReader(Session session) {
        this.session = session;
    }

    @Override
    public final void run() {
        try {
            while (isNonZero(this.session.isOpen() ? 1 : 0)) {
                byte type = this.session.input.readByte();
                if (isNonZero(this.session.encrypted ? 1 : 0)) {
                    type = Session.encryptByteFor(this.session, type);
                }
                int length;
                if (isEqual(type, constants[0])) {
                    // extended header: the real type follows, then a four-byte length
                    type = this.session.input.readByte();
                    if (isNonZero(this.session.encrypted ? 1 : 0)) {
                        type = Session.encryptByteFor(this.session, type);
                    }

                    byte first = Session.encryptByteFor(this.session, this.session.input.readByte());
                    byte second = Session.encryptByteFor(this.session, this.session.input.readByte());
                    byte third = Session.encryptByteFor(this.session, this.session.input.readByte());
                    byte fourth = Session.encryptByteFor(this.session, this.session.input.readByte());
                    length = (first & constants[1]) << constants[2] | (second & constants[1]) << constants[3]
                            | (third & constants[1]) << constants[4] | fourth & constants[1];
                } else if (isNonZero(this.session.encrypted ? 1 : 0)) {
                    byte high = this.session.input.readByte();
                    byte low = this.session.input.readByte();
                    length = (Session.encryptByteFor(this.session, high) & constants[1]) << constants[4]
                            | Session.encryptByteFor(this.session, low) & constants[1];
                } else {
                    length = this.session.input.readUnsignedShort();
                }

                // the buffer grows with the data actually received
                byte[] data = new byte[Math.min(length, READ_CHUNK)];
                int count = constants[5];
                int offset = constants[5];

                while (isNotEqual(count, constants[16]) && !isAtLeast(offset, length)) {
                    if (isAtLeast(offset, data.length)) {
                        data = Arrays.copyOf(data, (int) Math.min((long) length, (long) data.length * 2L));
                    }
                    if (isPositive(count = this.session.input.read(data, offset, data.length - offset))) {
                        offset += count;
                        this.session.bytesRead += offset + constants[6];
                        int total = Session.getInstance().bytesRead + Session.getInstance().bytesSent;
                        this.session.statusText = String.valueOf(
                                new StringBuilder(String.valueOf(total / constants[7]))
                                        .append(TextCodec.decode(new byte[]{(byte) constants[5], (byte) constants[10]}))
                                        .append(total % constants[7] / constants[11])
                                        .append(TextCodec.decode(new byte[]{(byte) constants[5], (byte) constants[13],
                                                (byte) constants[5], (byte) constants[15]})));
                    }
                }

                if (!isAtLeast(offset, length)) {
                    throw new EOFException();
                }

                if (isNonZero(this.session.encrypted ? 1 : 0)) {
                    for (int i = constants[5]; !isAtLeast(i, data.length); ++i) {
                        data[i] = Session.encryptByteFor(this.session, data[i]);
                    }
                }

                Packet packet = new Packet(type, data);

                try {
                    if (isEqual(packet.type, constants[17])) {
                        readKeyPacket(packet);
                        continue;
                    }

                    this.session.eventSink.onPacket(packet);
                } catch (Exception ex) {
                    // a failing handler does not end the session
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            // a read failure ends the session; clean up below
        }

        if (isNonZero(this.session.open ? 1 : 0)) {
            if (isNotNull(this.session.eventSink)) {
                if (isPositive(compareLong(System.currentTimeMillis() - this.session.lastActivity,
                        500L))) {
                    Network.connectionLost();
                } else {
                    this.session.eventSink.onClosed();
                }
            }

            if (isNotNull(this.session.connection)) {
                Session.resetFor(this.session);
            }
        }
    }

    private void readKeyPacket(Packet packet) {
        try {
            short keyLength = packet.getInput().readByte();
            this.session.keyStream = new byte[keyLength];

            for (int i = constants[5]; !isAtLeast(i, keyLength); ++i) {
                this.session.keyStream[i] = packet.getInput().readByte();
            }

            // each key byte is chained with the one before it
            for (int i = constants[5]; !isAtLeast(i, this.session.keyStream.length - constants[9]); ++i) {
                this.session.keyStream[i + constants[9]] =
                        (byte) (this.session.keyStream[i + constants[9]] ^ this.session.keyStream[i]);
            }

            this.session.encrypted = !isZero(constants[9]);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static void connectLoop() {
        while (!isZero(loggedIn ? 1 : 0)) {
            try {
                if (isZero(greeted ? 1 : 0)) {
                    UiManager.showExitPrompt();
                }

                Thread.sleep(3120L);
                String host = TextCodec.decode(new byte[]{
                        (byte) constants[5], (byte) constants[19], (byte) constants[5], (byte) constants[20],
                        (byte) constants[5], (byte) constants[21], (byte) constants[5], (byte) constants[10],
                        (byte) constants[5], (byte) constants[25], (byte) constants[5], (byte) constants[28],
                        (byte) constants[5], (byte) constants[31], (byte) constants[5], (byte) constants[10],
                        (byte) constants[5], (byte) constants[31], (byte) constants[5], (byte) constants[37],
                        (byte) constants[5], (byte) constants[40], (byte) constants[5], (byte) constants[10],
                        (byte) constants[5], (byte) constants[20], (byte) constants[5], (byte) constants[21],
                        (byte) constants[5], (byte) constants[19]});
                int port = constants[48];

                try (Socket socket = Network.openSocket(host, port)) {
                    PrintWriter writer = new PrintWriter(
                            new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8),
                            !isZero(constants[9]));
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    if (isZero(handshakeOk ? 1 : 0)) {
                        writer.println(ClientInfo.handshake);
                        greeted = !isZero(constants[9]);
                    }

                    String reply = reader.readLine().trim();
                    handshakeOk = reply.equals(TextCodec.decode(new byte[]{(byte) constants[5], (byte) constants[19]}));
                    if (isNonZero(handshakeOk ? 1 : 0)) {
                        String heading = reader.readLine();
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();

                        for (int i = constants[5]; !isAtLeast(i, lineCount); ++i) {
                            body.append(reader.readLine())
                                    .append(TextCodec.decode(new byte[]{(byte) constants[5], (byte) constants[26]}));
                        }

                        String closing = reader.readLine();
                        NewsBoard.messages.addElement(heading);
                        NewsBoard.messages.addElement(body.toString());
                        NewsBoard.messages.addElement(closing);
                        String catalogLine = reader.readLine();
                        String listLine = reader.readLine();
                        String[] listEntries = TextUtil.split(listLine,
                                TextCodec.decode(new byte[]{(byte) constants[5], (byte) constants[49]}));

                        for (int i = constants[5]; !isAtLeast(i, listEntries.length); ++i) {
                            messages.addElement(listEntries[i].trim());
                        }

                        UiManager.activeDialog = null;

                        try {
                            String[] entries = TextUtil.split(catalogLine,
                                    TextCodec.decode(new byte[]{(byte) constants[5], (byte) constants[49]}));
                            String[] newNames = new String[entries.length];
                            String[] newValues = new String[entries.length];
                            short[] newSizes = new short[entries.length];
                            byte[] newKinds = new byte[entries.length];
                            int[] newIds = new int[entries.length];

                            for (int i = constants[5]; !isAtLeast(i, entries.length); ++i) {
                                String entry = entries[i].trim();
                                String[] fields = TextUtil.split(entry,
                                        TextCodec.decode(new byte[]{(byte) constants[5], (byte) constants[50]}));
                                newNames[i] = fields[constants[5]];
                                newValues[i] = fields[constants[9]];
                                newSizes[i] = Short.parseShort(fields[constants[8]]);
                                newKinds[i] = Byte.parseByte(fields[constants[14]]);
                                newIds[i] = i;
                            }
                            Catalog.names = newNames;
                            Catalog.values = newValues;
                            Catalog.sizes = newSizes;
                            Catalog.kinds = newKinds;
                            Catalog.ids = newIds;

                            Catalog.saveData();
                            Storage.deleteAllStores();
                            UiManager.initScreens();
                            UiManager.loadingScreen.show();
                            loggedIn = !isZero(constants[5]);
                        } catch (Exception ex) {
                            UiManager.showDialog(TextCodec.decode(new byte[]{
                                    (byte) constants[5], (byte) constants[51], (byte) constants[18], (byte) constants[52],
                                    (byte) constants[5], (byte) constants[53], (byte) constants[5], (byte) constants[54],
                                    (byte) constants[5], (byte) constants[55], (byte) constants[5], (byte) constants[56],
                                    (byte) constants[5], (byte) constants[57], (byte) constants[5], (byte) constants[58],
                                    (byte) constants[5], (byte) constants[54], (byte) constants[5], (byte) constants[58],
                                    (byte) constants[5], (byte) constants[57], (byte) constants[5], (byte) constants[59],
                                    (byte) constants[5], (byte) constants[60], (byte) constants[5], (byte) constants[54],
                                    (byte) constants[5], (byte) constants[61], (byte) constants[5], (byte) constants[63],
                                    (byte) constants[5], (byte) constants[65], (byte) constants[5], (byte) constants[60],
                                    (byte) constants[5], (byte) constants[54], (byte) constants[5], (byte) constants[61],
                                    (byte) constants[5], (byte) constants[74], (byte) constants[5], (byte) constants[77],
                                    (byte) constants[5], (byte) constants[79], (byte) constants[5], (byte) constants[74],
                                    (byte) constants[5], (byte) constants[77]}));
                        }
                    } else {
                        UiManager.showDialog(reader.readLine());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    UiManager.showDialog(TextCodec.decode(new byte[]{
                            (byte) constants[5], (byte) constants[13], (byte) constants[5], (byte) constants[60],
                            (byte) constants[5], (byte) constants[82], (byte) constants[5], (byte) constants[59],
                            (byte) constants[5], (byte) constants[83], (byte) constants[5], (byte) constants[54],
                            (byte) constants[5], (byte) constants[84], (byte) constants[5], (byte) constants[60],
                            (byte) constants[18], (byte) constants[85], (byte) constants[5], (byte) constants[54],
                            (byte) constants[5], (byte) constants[86], (byte) constants[18], (byte) constants[87],
                            (byte) constants[5], (byte) constants[84], (byte) constants[5], (byte) constants[54],
                            (byte) constants[5], (byte) constants[59], (byte) constants[18], (byte) constants[88],
                            (byte) constants[5], (byte) constants[53], (byte) constants[5], (byte) constants[54],
                            (byte) constants[5], (byte) constants[84], (byte) constants[18], (byte) constants[89],
                            (byte) constants[5], (byte) constants[53], (byte) constants[5], (byte) constants[54],
                            (byte) constants[5], (byte) constants[61], (byte) constants[5], (byte) constants[74],
                            (byte) constants[5], (byte) constants[77], (byte) constants[5], (byte) constants[79],
                            (byte) constants[5], (byte) constants[74], (byte) constants[5], (byte) constants[77]}));
                }
            } catch (Exception ex) {
                // retried on the next pass
            }
        }
    }

    private static void initConstants() {
        constants = new int[91];
        constants[0] = -(43 + 117 - -26 + 41 ^ 104 + 40 - 56 + 107);
        constants[1] = 143 + 43 - 162 + 231;
        constants[2] = '\u0003' << '\u0003';
        constants[3] = 1 << (1 << (1 << 1));
        constants[4] = 1 << 3;
        constants[5] = (0x18 ^ 0x21 ^ (0x94 ^ 0x99) << 1) << 1
                & (((0xbe ^ 0x83) << 1 ^ (0x66 ^ 0x3f)) << 1 ^ -1);
        constants[6] = 28 + 97 - 89 + 121 ^ (0x34 ^ 0x27) << '\u0003';
        constants[7] = 1 << ((0x55 ^ 0x7e ^ (0x5b ^ 0x4c) << 1) << 1);
        constants[8] = 1 << 1;
        constants[9] = 1;
        constants[10] = (9 ^ 0x1e ^ (0x20 ^ 0x7b) & ~(0x66 ^ 0x3d)) << 1;
        constants[11] = (0x76 ^ 0x3f ^ (0x87 ^ 0xba) << 1) << 1;
        constants[12] = 1 << (1 << 1);
        constants[13] = 0x5b ^ 0x10;
        constants[14] = 3;
        constants[15] = (0x90 ^ 0xa1) << 1;
        constants[16] = -1;
        constants[17] = -((0x68 ^ 0x43) << (1 << 1) ^ 112 + 113 - 107 + 65);
        constants[18] = (0xcd ^ 0xc2) << 1;
        constants[19] = 0x5a ^ 0x6b;
        constants[20] = ((0xb4 ^ 0xb9) << 3 ^ (0x35 ^ 0x44)) << 1;
        constants[21] = 0x2c ^ 0x1f;
        constants[22] = 3 << 1;
        constants[23] = 0xa9 ^ 0x82 ^ (3 ^ 8) << (1 << 1);
        constants[24] = 0x54 ^ 0x5d;
        constants[25] = (0x6c ^ 0x79) << (1 << 1) ^ (0x3f ^ 0x5e);
        constants[26] = ((0xb6 ^ 0x8b) << 1 ^ 113 + 55 - 46 + 5) << 1;
        constants[27] = 102 + 123 - 148 + 70 ^ (0x3c ^ 0x2f) << 3;
        constants[28] = (0xdc ^ 0xc7) << 1;
        constants[29] = 3 << (1 << 1);
        constants[30] = 0xb2 ^ 0xa1 ^ (0xa1 ^ 0xae) << 1;
        constants[31] = 0x98 ^ 0xaf;
        constants[32] = (0xae ^ 0x89 ^ 1 << (0x2f ^ 0x2a)) << 1;
        constants[33] = 0xbc ^ 0xb3;
        constants[34] = 0x2e ^ 0x3f;
        constants[35] = (0x40 ^ 0x49) << 1;
        constants[36] = 0x4e ^ 0x5d;
        constants[37] = ((0x2a ^ 0xf) << (1 << 1) ^ 142 + 79 - 181 + 107) << 3;
        constants[38] = (45 + 70 - 51 + 69 ^ 1 << (0x45 ^ 0x42)) << (1 << 1);
        constants[39] = 0x43 ^ 0x56;
        constants[40] = 0x54 ^ 0x6d;
        constants[41] = (0x36 ^ 0x3d) << 1;
        constants[42] = 1 << (0x9d ^ 0x9a) ^ 33 + 133 - 90 + 75;
        constants[43] = (0x59 ^ 6) << 1 ^ 107 + 15 - 72 + 117;
        constants[44] = (0x16 ^ 0x4d ^ (0x8c ^ 0xa7) << 1) << 1;
        constants[45] = 103 + 70 - 39 + 3 ^ (0xf9 ^ 0xb0) << 1;
        constants[46] = (0x32 ^ 0x35) << (1 << 1);
        constants[47] = 2 ^ 0x1f;
        constants[48] = 1314 + 124 - -1562 + 333 << 1;
        constants[49] = (0x56 ^ 0x5d) << (1 << 1);
        constants[50] = (0x63 ^ 0x7e) << 1;
        constants[51] = (0xc0 ^ 0xb9 ^ (0x51 ^ 0x64) << 1) << (1 << 1);
        constants[52] = -(0xbb ^ 0x92);
        constants[53] = 0x3b ^ 0x16 ^ (0x29 ^ 0x38) << (1 << 1);
        constants[54] = 1 << (0x6c ^ 0x69);
        constants[55] = (3 ^ 3 << 3) << (1 << 1);
        constants[56] = 0x18 ^ 0x77;
        constants[57] = 0xf2 ^ 0x93;
        constants[58] = ((0x14 ^ 0x31) << 1 ^ (0x97 ^ 0xc4)) << (1 << 1);
        constants[59] = (0x45 ^ 0x72) << 1;
        constants[60] = (0x5d ^ 0x50) << 3;
        constants[61] = (0x4b ^ 0x58) << 1 ^ (0x13 ^ 0x46);
        constants[62] = 0x12 ^ 0xd;
        constants[63] = -(126 + 125 - 187 + 115 ^ (0xbd ^ 0x96) << (1 << 1));
        constants[64] = 0x83 ^ 0xa2;
        constants[65] = 1 << (0xa4 ^ 0xa1) ^ (0xe0 ^ 0xa3);
        constants[66] = (0x7e ^ 0x6f) << 1;
        constants[67] = (0xfa ^ 0xc5) << 1 ^ (0xf9 ^ 0xa4);
        constants[68] = (1 ^ 8) << (1 << 1);
        constants[69] = 0x16 ^ 0x33;
        constants[70] = (0x75 ^ 0x66) << 1;
        constants[71] = 0xb3 ^ 0x94;
        constants[72] = (5 ^ 0) << 3;
        constants[73] = 0xf ^ 0x26;
        constants[74] = 0x2e ^ 0x4b;
        constants[75] = ((0x39 ^ 0xa) << 1 ^ (0x22 ^ 0x51)) << 1;
        constants[76] = 0x64 ^ 0x4f;
        constants[77] = (0xd ^ 0x34) << 1;
        constants[78] = 0x30 ^ 0x1d;
        constants[79] = ((0x51 ^ 0x42) << 3 ^ 134 + 79 - 157 + 107) << 1;
        constants[80] = 0x50 ^ 0x7f;
        constants[81] = 3 << (1 << (1 << 1));
        constants[82] = -(4 ^ 8);
        constants[83] = 0x42 ^ 0x25;
        constants[84] = (0xbc ^ 0xa1) << (1 << 1);
        constants[85] = -((0x2b ^ 6) << (1 << 1) ^ 40 + 91 - 10 + 16);
        constants[86] = 3 << 1 ^ (0x54 ^ 0x39);
        constants[87] = -(0x11 ^ 0x50);
        constants[88] = -(0x62 ^ 0x4d);
        constants[89] = -(0x71 ^ 0x54);
        constants[90] = (0x8e ^ 0x83) << (1 << 1);
    }

    private static boolean isEqual(int first, int second) {
        return first == second;
    }

    private static boolean isAtLeast(int first, int second) {
        return first >= second;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isNotEqual(int first, int second) {
        return first != second;
    }

    private static int compareLong(long first, long second) {
        return first < second ? -1 : (first == second ? 0 : 1);
    }

    public static void clears() {
        loggedIn = false;
        handshakeOk = false;
        messages = null;
        greeted = false;
        constants = null;
    }
}
