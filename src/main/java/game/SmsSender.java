/*
 * Sends one text message when run as a Runnable and reports the outcome through one of two
 * MenuButton callbacks. run opens a MessageConnection to the address and creates a text message
 * whose type string StringDecoder.pairsToString builds from a byte table. It sends the message,
 * then prints a line made of two built fragments around the text, with the suffix at the end.
 * onSent fires only after both the send and the printed line succeed. An exception from opening,
 * building, sending or printing fires onFailed instead. The connection is closed whenever it was
 * opened.
 */
package game;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import javax.microedition.io.Connector;

public final class SmsSender implements Runnable {
    /**
     * Used both as the URL given to Connector and as the message's destination address.
     */
    private final String address;
    private final String text;
    /**
     * Appended only to the printed line, never to the payload that is sent.
     */
    private final String suffix;
    /**
     * Normally exactly one callback fires per run. If onSent itself throws, the catch then fires
     * onFailed as well.
     */
    private final MenuButton onSent;
    private final MenuButton onFailed;
    private static int[] constants;

    static {
        Static.regClass(181);
        cinitclone();
    }

    /**
     * Stores the arguments unchecked. A null onSent only shows up inside run and ends in onFailed,
     * while a null onFailed makes the exception escape from the catch.
     */
    SmsSender(String address, String text, String suffix, MenuButton onSent, MenuButton onFailed) {
        this.address = address;
        this.text = text;
        this.suffix = suffix;
        this.onSent = onSent;
        this.onFailed = onFailed;
    }

    // Отправляет SMS и сообщает результат через обратные вызовы.
    @Override
    public final void run() {
        MessageConnection conn = null;
        try {
            // If opening fails, or the opened connection is not a MessageConnection, the cast
            // throws and onFailed runs while conn is still null.
            conn = (MessageConnection) Connector
                    .open(address);
            byte[] type = new byte[constants[0]];
            type[constants[1]] = (byte) constants[1];
            type[constants[2]] = (byte) constants[3];
            type[constants[4]] = (byte) constants[1];
            type[constants[5]] = (byte) constants[6];
            type[constants[7]] = (byte) constants[1];
            type[constants[8]] = (byte) constants[9];
            type[constants[10]] = (byte) constants[1];
            type[constants[11]] = (byte) constants[3];
            // The result of newMessage is cast to TextMessage, so a type that yields another kind
            // of message fails over to onFailed.
            TextMessage msg = (TextMessage) conn.newMessage(StringDecoder.pairsToString(type));
            msg.setAddress(address);
            msg.setPayloadText(text);
            // Everything after send only produces the console line. An exception there still
            // reports failure, even though the message has already gone out.
            conn.send(msg);
            byte[] prefix = new byte[constants[12]];
            prefix[constants[1]] = (byte) constants[1];
            prefix[constants[2]] = (byte) constants[13];
            prefix[constants[4]] = (byte) constants[1];
            prefix[constants[5]] = (byte) constants[14];
            prefix[constants[7]] = (byte) constants[1];
            prefix[constants[8]] = (byte) constants[13];
            prefix[constants[10]] = (byte) constants[1];
            prefix[constants[11]] = (byte) constants[15];
            prefix[constants[0]] = (byte) constants[1];
            prefix[constants[16]] = (byte) constants[17];
            prefix[constants[18]] = (byte) constants[1];
            prefix[constants[19]] = (byte) constants[20];
            prefix[constants[21]] = (byte) constants[1];
            prefix[constants[22]] = (byte) constants[3];
            prefix[constants[23]] = (byte) constants[1];
            prefix[constants[24]] = (byte) constants[20];
            prefix[constants[25]] = (byte) constants[1];
            prefix[constants[26]] = (byte) constants[27];
            prefix[constants[28]] = (byte) constants[1];
            prefix[constants[29]] = (byte) constants[15];
            StringBuilder builder = new StringBuilder(StringDecoder.pairsToString(prefix)).append(text);
            byte[] middle = new byte[constants[21]];
            middle[constants[1]] = (byte) constants[1];
            middle[constants[2]] = (byte) constants[30];
            middle[constants[4]] = (byte) constants[1];
            middle[constants[5]] = (byte) constants[15];
            middle[constants[7]] = (byte) constants[1];
            middle[constants[8]] = (byte) constants[3];
            middle[constants[10]] = (byte) constants[1];
            middle[constants[11]] = (byte) constants[31];
            middle[constants[0]] = (byte) constants[1];
            middle[constants[16]] = (byte) constants[27];
            middle[constants[18]] = (byte) constants[1];
            middle[constants[19]] = (byte) constants[15];
            // The printed line is the prefix fragment, then the payload text, then the middle
            // fragment, then the suffix.
            System.out.println(String.valueOf(builder.append(StringDecoder.pairsToString(middle)).append(suffix)));
            onSent.activate();
        } catch (Exception ex) {
            onFailed.activate();
        } finally {
            // Close errors are swallowed so they cannot override the callback that has already
            // fired.
            if (conn != null) {
                try {
                    conn.close();
                } catch (Exception ignored) {
                }
            }
        }

    }

    /**
     * Only rebuilds the table. After clears nulls it, run fails at the first read of the table and
     * reports through onFailed.
     */
    public static void cinitclone() {
        initConstants();
    }

    /**
     * Builds the 32-entry table that supplies the array sizes, indexes and byte values of the
     * three byte tables in run.
     */
    private static void initConstants() {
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

    public static void clears() {
        constants = null;
    }
}
