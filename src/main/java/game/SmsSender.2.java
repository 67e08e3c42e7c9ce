package game;

import java.io.PrintStream;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import javax.microedition.io.Connector;

/**
 * Sends one text message to url on the thread that runs it. It reports through onSent or onError.
 */
public final class SmsSender
implements Runnable {
    private final Callback onError;
    private final String suffix;
    private final Callback onSent;
    private final String text;
    private final String url;
    private static int[] codes;

    SmsSender(String url, String text, String suffix, Callback onSent, Callback onError) {
        this.url = url;
        this.text = text;
        this.suffix = suffix;
        this.onSent = onSent;
        this.onError = onError;
    }

    @Override
    public final void run() {
        // Any Exception, including a failed cast, fires onError instead. Errors are not caught.
        MessageConnection messageConnection = null;
        try {
            Object object = null;
            MessageConnection openedConnection = messageConnection = (MessageConnection)Connector.open(this.url);
            // If clears() has run, this read throws NullPointerException after the connection is
            // already open, and onError fires.
            byte[] encoded = new byte[codes[0]];
            encoded[codes[1]] = (byte) codes[1];
            encoded[codes[2]] = (byte) codes[3];
            encoded[codes[4]] = (byte) codes[1];
            encoded[codes[5]] = (byte) codes[6];
            encoded[codes[7]] = (byte) codes[1];
            encoded[codes[8]] = (byte) codes[9];
            encoded[codes[10]] = (byte) codes[1];
            encoded[codes[11]] = (byte) codes[3];
            String decoded = StringCodec.bytesToString(encoded);
            // The cast throws ClassCastException, which is caught below, unless the built type
            // yields a TextMessage.
            TextMessage textMessage = (TextMessage)openedConnection.newMessage(decoded);
            // The same url serves as both the connection target and the message address.
            textMessage.setAddress(this.url);
            textMessage.setPayloadText(this.text);
            // Blocks this thread until the send completes or fails.
            messageConnection.send(textMessage);
            // The log line is printed only after a successful send. It is the head text, the
            // message text, the middle text and then the suffix.
            PrintStream out = System.out;
            byte[] logHead = new byte[codes[12]];
            logHead[codes[1]] = (byte) codes[1];
            logHead[codes[2]] = (byte) codes[13];
            logHead[codes[4]] = (byte) codes[1];
            logHead[codes[5]] = (byte) codes[14];
            logHead[codes[7]] = (byte) codes[1];
            logHead[codes[8]] = (byte) codes[13];
            logHead[codes[10]] = (byte) codes[1];
            logHead[codes[11]] = (byte) codes[15];
            logHead[codes[0]] = (byte) codes[1];
            logHead[codes[16]] = (byte) codes[17];
            logHead[codes[18]] = (byte) codes[1];
            logHead[codes[19]] = (byte) codes[20];
            logHead[codes[21]] = (byte) codes[1];
            logHead[codes[22]] = (byte) codes[3];
            logHead[codes[23]] = (byte) codes[1];
            logHead[codes[24]] = (byte) codes[20];
            logHead[codes[25]] = (byte) codes[1];
            logHead[codes[26]] = (byte) codes[27];
            logHead[codes[28]] = (byte) codes[1];
            logHead[codes[29]] = (byte) codes[15];
            StringBuilder builder = new StringBuilder(StringCodec.bytesToString(logHead)).append(this.text);
            byte[] logMiddle = new byte[codes[21]];
            logMiddle[codes[1]] = (byte) codes[1];
            logMiddle[codes[2]] = (byte) codes[30];
            logMiddle[codes[4]] = (byte) codes[1];
            logMiddle[codes[5]] = (byte) codes[15];
            logMiddle[codes[7]] = (byte) codes[1];
            logMiddle[codes[8]] = (byte) codes[3];
            logMiddle[codes[10]] = (byte) codes[1];
            logMiddle[codes[11]] = (byte) codes[31];
            logMiddle[codes[0]] = (byte) codes[1];
            logMiddle[codes[16]] = (byte) codes[27];
            logMiddle[codes[18]] = (byte) codes[1];
            logMiddle[codes[19]] = (byte) codes[15];
            out.println(String.valueOf(builder.append(StringCodec.bytesToString(logMiddle)).append(this.suffix)));
            // This sits inside the try, so an exception thrown by onSent also fires onError, and
            // both callbacks run.
            this.onSent.fire();
        }
        catch (Exception exception) {
            this.onError.fire();
            return;
        }
        finally {
            if (messageConnection != null) {
                try {
                    messageConnection.close();
                }
                catch (Exception closeException) {
                }
            }
        }
        "".length();
        if (" ".length() << (" ".length() << " ".length()) <= 0) return;
    }

    // Fills the constant table the class reads its numbers from.
    private static void initCodes() {
        // Indexes used as array positions must stay below the lengths codes[0], codes[12] and
        // codes[21].
        codes = new int[32];
        codes[0] = " ".length() << "   ".length();
        codes[1] = (20 + 59 - 17 + 191 ^ "   ".length() << ("   ".length() << " ".length()))
                & (0x7f ^ 2 ^ " ".length() << ("   ".length() << " ".length()) ^ -" ".length());
        codes[2] = " ".length();
        codes[3] = (0xbb ^ 0xa6) << (" ".length() << " ".length());
        codes[4] = " ".length() << " ".length();
        codes[5] = "   ".length();
        codes[6] = (0x82 ^ 0xb9) << (" ".length() << " ".length()) ^ 113 + 85 - 195 + 134;
        codes[7] = " ".length() << (" ".length() << " ".length());
        codes[8] = 0x61 ^ 0x64;
        codes[9] = (" ".length() << (0x93 ^ 0x94) ^ 18 + 41 - -28 + 56) << "   ".length();
        codes[10] = "   ".length() << " ".length();
        codes[11] = 0x15 ^ 0x12;
        codes[12] = ((0xb2 ^ 0xa3) << "   ".length() ^ 11 + 87 - 20 + 63) << (" ".length() << " ".length());
        codes[13] = (3 ^ 0xa) << "   ".length() ^ (0xac ^ 0xb7);
        codes[14] = 54 + 82 - 31 + 94 ^ (0x72 ^ 0x37) << " ".length();
        codes[15] = " ".length() << (0xe6 ^ 0xc5 ^ (0xd4 ^ 0xc7) << " ".length());
        codes[16] = 6 ^ 0xf;
        codes[17] = (0x5d ^ 0x46 ^ " ".length() << " ".length()) << (" ".length() << " ".length());
        codes[18] = (0x48 ^ 0x47 ^ (0x2b ^ 0x2e) << " ".length()) << " ".length();
        codes[19] = 0x39 ^ 0x32;
        codes[20] = 0x32 ^ 0x53;
        codes[21] = "   ".length() << (" ".length() << " ".length());
        codes[22] = 0xcc ^ 0xc1;
        codes[23] = (0x8c ^ 0x8b) << " ".length();
        codes[24] = 0x9a ^ 0x95;
        codes[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        codes[26] = (0xe5 ^ 0xb4) << " ".length() ^ 16 + 102 - 91 + 152;
        codes[27] = ((0xa0 ^ 0x9d) << " ".length() ^ (0x1f ^ 0x78)) << " ".length();
        codes[28] = ((0xbc ^ 0xbb) << "   ".length() ^ (0x62 ^ 0x53)) << " ".length();
        codes[29] = 0x2c ^ 0xd ^ (0x28 ^ 0x31) << " ".length();
        codes[30] = (0 ^ 0xb) << (" ".length() << " ".length());
        codes[31] = 0x99 ^ 0x84 ^ (7 ^ 0x3e) << " ".length();
    }

    public static void clears() {
        // run() then reports onError on its next call, rather than throwing out of the thread.
        codes = null;
    }

    public static void cinitclone() {
        SmsSender.initCodes();
    }

    static {
        // Registration comes before the table fill.
        Static.regClass(181);
        SmsSender.cinitclone();
    }
}
