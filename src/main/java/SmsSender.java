import java.io.PrintStream;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import javax.microedition.io.Connector;

/**
 * Sends one text message when run, normally on its own thread, and reports through onSent or
 * onError.
 */
public final class SmsSender implements Runnable {
    private final String address;
    private final String text;
    private final String suffix;
    private final Callback onSent;
    private final Callback onError;
    private static int[] constants;

    static {
        Static.regClass(181);
        cinitclone();
    }

    /**
     * All five values are stored as given. address serves both to open the connection and as the
     * message destination.
     */
    SmsSender(String address, String text, String suffix, Callback onSent, Callback onError) {
        this.address = address;
        this.text = text;
        this.suffix = suffix;
        this.onSent = onSent;
        this.onError = onError;
    }

    @Override
    public final void run() {
        MessageConnection conn = null;
        try {
            // Any exception from opening, building or sending ends the run in onError, and nothing
            // is printed.
            conn = (MessageConnection) Connector.open(address);
            byte[] typeBytes = new byte[constants[0]];
            typeBytes[constants[1]] = (byte) constants[1];
            typeBytes[constants[2]] = (byte) constants[3];
            typeBytes[constants[4]] = (byte) constants[1];
            typeBytes[constants[5]] = (byte) constants[6];
            typeBytes[constants[7]] = (byte) constants[1];
            typeBytes[constants[8]] = (byte) constants[9];
            typeBytes[constants[10]] = (byte) constants[1];
            typeBytes[constants[11]] = (byte) constants[3];
            // The message type name is decoded at run time and passed to newMessage.
            TextMessage msg = (TextMessage) conn.newMessage(StringCodec.decode(typeBytes));
            msg.setAddress(address);
            msg.setPayloadText(text);
            // Once send returns, the message is out. A later exception from the log line or from
            // onSent still runs onError, so onError does not prove that nothing was sent.
            conn.send(msg);
            // The log line is the decoded prefix, the message text, the decoded separator, then
            // suffix.
            PrintStream out = System.out;
            byte[] prefixBytes = new byte[constants[12]];
            prefixBytes[constants[1]] = (byte) constants[1];
            prefixBytes[constants[2]] = (byte) constants[13];
            prefixBytes[constants[4]] = (byte) constants[1];
            prefixBytes[constants[5]] = (byte) constants[14];
            prefixBytes[constants[7]] = (byte) constants[1];
            prefixBytes[constants[8]] = (byte) constants[13];
            prefixBytes[constants[10]] = (byte) constants[1];
            prefixBytes[constants[11]] = (byte) constants[15];
            prefixBytes[constants[0]] = (byte) constants[1];
            prefixBytes[constants[16]] = (byte) constants[17];
            prefixBytes[constants[18]] = (byte) constants[1];
            prefixBytes[constants[19]] = (byte) constants[20];
            prefixBytes[constants[21]] = (byte) constants[1];
            prefixBytes[constants[22]] = (byte) constants[3];
            prefixBytes[constants[23]] = (byte) constants[1];
            prefixBytes[constants[24]] = (byte) constants[20];
            prefixBytes[constants[25]] = (byte) constants[1];
            prefixBytes[constants[26]] = (byte) constants[27];
            prefixBytes[constants[28]] = (byte) constants[1];
            prefixBytes[constants[29]] = (byte) constants[15];
            StringBuilder builder = new StringBuilder(StringCodec.decode(prefixBytes)).append(text);
            byte[] separatorBytes = new byte[constants[21]];
            separatorBytes[constants[1]] = (byte) constants[1];
            separatorBytes[constants[2]] = (byte) constants[30];
            separatorBytes[constants[4]] = (byte) constants[1];
            separatorBytes[constants[5]] = (byte) constants[15];
            separatorBytes[constants[7]] = (byte) constants[1];
            separatorBytes[constants[8]] = (byte) constants[3];
            separatorBytes[constants[10]] = (byte) constants[1];
            separatorBytes[constants[11]] = (byte) constants[31];
            separatorBytes[constants[0]] = (byte) constants[1];
            separatorBytes[constants[16]] = (byte) constants[27];
            separatorBytes[constants[18]] = (byte) constants[1];
            separatorBytes[constants[19]] = (byte) constants[15];
            out.println(String.valueOf(builder.append(StringCodec.decode(separatorBytes)).append(suffix)));
            // onSent runs on the thread that executes run, not on the caller's thread.
            onSent.activate();
        } catch (Exception ex) {
            onError.activate();
            return;
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (Exception ignored) {
                }
            }
        }
        "".length();
        if (" ".length() << (" ".length() << " ".length()) <= 0) {
            return;
        }
    }

    /**
     * Must run before run(). After clears() the table is null, and run() fails into onError.
     */
    public static void cinitclone() {
        initConstants();
    }

    private static void initConstants() {
        // The table has 32 entries. constants[0] is both the length of the type buffer and an
        // index into the prefix and separator buffers.
        constants = new int[32];
        constants[0] = " ".length() << "   ".length();
        constants[1] = (20 + 59 - 17 + 191 ^ "   ".length() << ("   ".length() << " ".length()))
                & (0x7f ^ 2 ^ " ".length() << ("   ".length() << " ".length()) ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = (0xbb ^ 0xa6) << (" ".length() << " ".length());
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0x82 ^ 0xb9) << (" ".length() << " ".length()) ^ 113 + 85 - 195 + 134;
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x61 ^ 0x64;
        constants[9] = (" ".length() << (0x93 ^ 0x94) ^ 18 + 41 - -28 + 56) << "   ".length();
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x15 ^ 0x12;
        constants[12] = ((0xb2 ^ 0xa3) << "   ".length() ^ 11 + 87 - 20 + 63) << (" ".length() << " ".length());
        constants[13] = (3 ^ 0xa) << "   ".length() ^ (0xac ^ 0xb7);
        constants[14] = 54 + 82 - 31 + 94 ^ (0x72 ^ 0x37) << " ".length();
        constants[15] = " ".length() << (0xe6 ^ 0xc5 ^ (0xd4 ^ 0xc7) << " ".length());
        constants[16] = 6 ^ 0xf;
        constants[17] = (0x5d ^ 0x46 ^ " ".length() << " ".length()) << (" ".length() << " ".length());
        constants[18] = (0x48 ^ 0x47 ^ (0x2b ^ 0x2e) << " ".length()) << " ".length();
        constants[19] = 0x39 ^ 0x32;
        constants[20] = 0x32 ^ 0x53;
        constants[21] = "   ".length() << (" ".length() << " ".length());
        constants[22] = 0xcc ^ 0xc1;
        constants[23] = (0x8c ^ 0x8b) << " ".length();
        constants[24] = 0x9a ^ 0x95;
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = (0xe5 ^ 0xb4) << " ".length() ^ 16 + 102 - 91 + 152;
        constants[27] = ((0xa0 ^ 0x9d) << " ".length() ^ (0x1f ^ 0x78)) << " ".length();
        constants[28] = ((0xbc ^ 0xbb) << "   ".length() ^ (0x62 ^ 0x53)) << " ".length();
        constants[29] = 0x2c ^ 0xd ^ (0x28 ^ 0x31) << " ".length();
        constants[30] = (0 ^ 0xb) << (" ".length() << " ".length());
        constants[31] = 0x99 ^ 0x84 ^ (7 ^ 0x3e) << " ".length();
    }

    /**
     * Nulls the table. run() then throws NullPointerException inside its try block, so onError
     * fires.
     */
    public static void clears() {
        constants = null;
    }
}
