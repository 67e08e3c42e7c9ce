/*
 * Packets carry a one-byte type with either a write side (a byte buffer behind a DataOutputStream)
 * or a read side (a DataInputStream over given bytes), and a read packet is forwarded to
 * MainController.sendMessage as it is built. The static part runs a blocking sync loop: while
 * syncPending is set it waits, connects to a fixed host and port, sends a greeting if not yet
 * authenticated, and reads a line-based reply. An accepted reply fills
 * ServerConnectScreen.serverMessages and entries, then replaces the five MainMidlet catalog
 * arrays, saves them and rebuilds the screens. The four static flags are shared between passes,
 * clears resets them, and cinitclone must run again after clears before a sync reaches the store
 * list.
 */
package game;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * A packet built with the no-argument constructor has type zero and no streams, so outputBytes,
 * getInput and getOutput only work on packets from the typed constructors.
 */
public final class Packet {
    public byte type;
    /**
     * The output pair is set only by the one-argument constructor and the input pair only by the
     * two-argument one, so one of the pairs is always null.
     */
    private ByteArrayOutputStream outBuffer = null;
    private DataOutputStream output = null;
    private ByteArrayInputStream inBuffer = null;
    private DataInputStream input = null;
    // connectAndSync keeps looping while this is set
    public static boolean syncPending;
    /**
     * Recomputed on every connection from the server's first reply line, and while false each
     * connection starts by sending the greeting.
     */
    public static boolean authenticated;
    /**
     * Holds the trimmed pieces of the store line; it is appended to and never cleared here, so
     * repeated accepted replies accumulate entries.
     */
    public static ServerList entries;
    /**
     * Set once the greeting is written; until then every loop pass calls Game.showExitPrompt
     * before waiting.
     */
    public static boolean handshakeSent;

    public Packet() {
    }

    public Packet(byte type) {
        this.type = type;
        this.outBuffer = new ByteArrayOutputStream();
        this.output = new DataOutputStream(this.outBuffer);
    }

    /**
     * DataOutputStream writes straight into outBuffer, so every value written through getOutput so
     * far is in the returned array, which is a fresh copy each call.
     */
    public final byte[] outputBytes() {
        return this.outBuffer.toByteArray();
    }

    public final DataInputStream getInput() {
        return this.input;
    }

    public final DataOutputStream getOutput() {
        return this.output;
    }

    /**
     * Closing the ByteArrayOutputStream has no effect on its contents, so outputBytes still works
     * afterwards; an IOException from the input close skips the output close.
     */
    public final void closeStreams() {
        try {
            if (null != this.input) {
                this.input.close();
            }

            if (null == this.output) {
                return;
            }

            this.output.close();
            return;
        } catch (IOException ignored) {
        }
    }

    /**
     * Building a read packet also hands its type and data right away to MainController.sendMessage.
     */
    public Packet(byte type, byte[] data) {
        this.type = type;
        this.inBuffer = new ByteArrayInputStream(data);
        // ByteArrayInputStream keeps the caller's array rather than a copy, so the stream must be
        // ready before sendMessage receives the same array.
        this.input = new DataInputStream(this.inBuffer);
        MainController.sendMessage(type, data);
    }

    /**
     * Blocks the calling thread until a pass succeeds or syncPending is cleared elsewhere; each
     * failure shows a dialog and the loop tries again, and exceptions outside the inner handlers
     * are swallowed.
     */
    public static void connectAndSync() {
        while (syncPending) {
            try {
                String logMessage;
                if (!handshakeSent) {
                    Game.showExitPrompt();
                }
                // The 3120 ms wait comes before every attempt, including the first, so it also
                // spaces out retries.
                int delay = 3120;
                Thread.sleep((long) delay);

                // The host name is built from this byte table through StringDecoder.pairsToString.
                byte[] nameBytes = new byte[30];
                nameBytes[0] = 0;   nameBytes[1] = 49;
                nameBytes[2] = 0;   nameBytes[3] = 50;
                nameBytes[4] = 0;   nameBytes[5] = 51;
                nameBytes[6] = 0;   nameBytes[7] = 46;
                nameBytes[8] = 0;   nameBytes[9] = 53;
                nameBytes[10] = 0;  nameBytes[11] = 54;
                nameBytes[12] = 0;  nameBytes[13] = 55;
                nameBytes[14] = 0;  nameBytes[15] = 46;
                nameBytes[16] = 0;  nameBytes[17] = 55;
                nameBytes[18] = 0;  nameBytes[19] = 56;
                nameBytes[20] = 0;  nameBytes[21] = 57;
                nameBytes[22] = 0;  nameBytes[23] = 46;
                nameBytes[24] = 0;  nameBytes[25] = 50;
                nameBytes[26] = 0;  nameBytes[27] = 51;
                nameBytes[28] = 0;  nameBytes[29] = 49;
                String hostname = StringDecoder.pairsToString(nameBytes);

                int port = 6666;

                try {
                    Socket socket = NetUtil.openSocket(hostname, port);
                    // Records the body's throwable so that a failure while closing is added to it
                    // as suppressed instead of replacing it.
                    Throwable primaryError = null;

                    // the socket is closed the way a try-with-resources block closes it
                    try {
                        OutputStream outputStream = socket.getOutputStream();
                        PrintWriter writer = new PrintWriter(
                                new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(
                                new InputStreamReader(inputStream, StandardCharsets.UTF_8));

                        // A pass that follows an accepted handshake with a failed catalog parse
                        // skips the greeting, because authenticated stays true.
                        if (!authenticated) {
                            writer.println(AccountScreen.greeting);
                            handshakeSent = true;
                        }

                        // At end of stream readLine returns null, trim then throws, and the outer
                        // handler shows the connection failure dialog.
                        String response = reader.readLine();
                        response = response.trim();

                        byte[] handshakeBytes = new byte[2];
                        handshakeBytes[0] = 0; handshakeBytes[1] = 49;
                        String handshakeString = StringDecoder.pairsToString(handshakeBytes);

                        // The decoded handshake string is the only accepted reply; any other line
                        // clears authenticated and takes the else branch, which reads one more
                        // line as the message to show.
                        authenticated = response.equals(handshakeString);

                        if (authenticated) {
                            // The accepted reply must then send, in order: a title, a count, that
                            // many body lines, a footer, the product line and the store line.
                            String messageTitle = reader.readLine();
                            // A count that is not a number throws into the outer handler; zero or
                            // a negative count leaves the body empty.
                            int messageCount = Integer.parseInt(reader.readLine());

                            StringBuffer messageBuffer = new StringBuffer();
                            // Each body line is followed by the separator decoded from s1, so
                            // three lines give three line-separator pairs with one after the last.
                            for (int i = 0; i < messageCount; i++) {
                                messageBuffer.append(reader.readLine());
                                byte[] s1 = new byte[2];
                                s1[0] = 0; s1[1] = 10;
                                messageBuffer.append(StringDecoder.pairsToString(s1));
                            }
                            String messageFooter = reader.readLine();

                            // Title, body and footer are added even when the product parse below
                            // fails, so each retry adds another three elements.
                            ServerConnectScreen.serverMessages.addElement(messageTitle);
                            ServerConnectScreen.serverMessages.addElement(messageBuffer.toString());
                            ServerConnectScreen.serverMessages.addElement(messageFooter);

                            String productLine = reader.readLine();
                            String storeLine = reader.readLine();

                            byte[] s2 = new byte[2];
                            s2[0] = 0; s2[1] = 44;
                            String[] storeSplit = Utils.splitString(storeLine, StringDecoder.pairsToString(s2));

                            for (int i = 0; i < storeSplit.length; i++) {
                                entries.addElement(storeSplit[i].trim());
                            }

                            // The dialog is cleared before parsing, so a parse failure replaces it
                            // with the error dialog.
                            Game.activeDialog = null;

                            try {
                                byte[] s3 = new byte[2];
                                s3[0] = 0; s3[1] = 44;
                                String[] productSplit = Utils.splitString(productLine, StringDecoder.pairsToString(s3));

                                // All five arrays are filled first and replace the old ones only
                                // once every entry has parsed, so a failure partway through
                                // leaves Catalog with the old arrays, and saveData is not
                                // reached.
                                String[] newNames = new String[productSplit.length];
                                String[] newValues = new String[productSplit.length];
                                short[] newSizes = new short[productSplit.length];
                                byte[] newKinds = new byte[productSplit.length];
                                int[] newIds = new int[productSplit.length];

                                // Each entry needs at least four fields after splitting on the s4
                                // separator; for fields name, value, 300, 5 the entry gets size
                                // 300 and kind 5, while a kind of 200 fails Byte.parseByte (range
                                // -128 to 127) and jumps to the error dialog.
                                for (int i = 0; i < productSplit.length; i++) {
                                    String productEntry = productSplit[i].trim();
                                    byte[] s4 = new byte[2];
                                    s4[0] = 0; s4[1] = 58;
                                    String[] productFields = Utils.splitString(productEntry, StringDecoder.pairsToString(s4));

                                    newNames[i] = productFields[0];
                                    newValues[i] = productFields[1];
                                    newSizes[i] = Short.parseShort(productFields[2]);
                                    newKinds[i] = Byte.parseByte(productFields[3]);
                                    // Ids are simply positions, so the first entry gets 0 and the
                                    // fourth gets 3.
                                    newIds[i] = i;
                                }
                                MainMidlet.names = newNames;
                                MainMidlet.values = newValues;
                                MainMidlet.sizes = newSizes;
                                MainMidlet.kinds = newKinds;
                                MainMidlet.ids = newIds;

                                // The save, store reset, screen rebuild and loading screen all run
                                // before syncPending is cleared; if any of them throws, the new
                                // arrays are already in place and the loop retries.
                                MainMidlet.saveData();
                                Storage.deleteAllStores();
                                Game.initScreens();
                                Game.loadingScreen.show();
                                syncPending = false;
                            } catch (Exception exception) {
                                // A fixed message is built from this byte table and shown; the
                                // loop then continues.
                                byte[] errorBytes = new byte[50];
                                errorBytes[0] = 0; errorBytes[1] = 76;
                                errorBytes[2] = 30; errorBytes[3] = -41;
                                errorBytes[4] = 0; errorBytes[5] = 105;
                                errorBytes[6] = 0; errorBytes[7] = 32;
                                errorBytes[8] = 0; errorBytes[9] = 108;
                                errorBytes[10] = 0; errorBytes[11] = 111;
                                errorBytes[12] = 0; errorBytes[13] = 97;
                                errorBytes[14] = 0; errorBytes[15] = 100;
                                errorBytes[16] = 0; errorBytes[17] = 32;
                                errorBytes[18] = 0; errorBytes[19] = 100;
                                errorBytes[20] = 0; errorBytes[21] = 97;
                                errorBytes[22] = 0; errorBytes[23] = 110;
                                errorBytes[24] = 0; errorBytes[25] = 104;
                                errorBytes[26] = 0; errorBytes[27] = 32;
                                errorBytes[28] = 0; errorBytes[29] = 115;
                                errorBytes[30] = 0; errorBytes[31] = -31;
                                errorBytes[32] = 0; errorBytes[33] = 99;
                                errorBytes[34] = 0; errorBytes[35] = 104;
                                errorBytes[36] = 0; errorBytes[37] = 32;
                                errorBytes[38] = 0; errorBytes[39] = 115;
                                errorBytes[40] = 0; errorBytes[41] = 101;
                                errorBytes[42] = 0; errorBytes[43] = 114;
                                errorBytes[44] = 0; errorBytes[45] = 118;
                                errorBytes[46] = 0; errorBytes[47] = 101;
                                errorBytes[48] = 0; errorBytes[49] = 114;

                                logMessage = StringDecoder.pairsToString(errorBytes);
                                Game.showDialog(logMessage);
                            }
                        } else {
                            logMessage = reader.readLine();
                            Game.showDialog(logMessage);
                        }
                    } catch (Throwable error) {
                        primaryError = error;
                        throw error;
                    } finally {
                        if (socket != null) {
                            if (primaryError != null) {
                                try {
                                    socket.close();
                                } catch (Throwable closeError) {
                                    primaryError.addSuppressed(closeError);
                                }
                            } else {
                                // A close failure with no earlier error propagates as well, so it
                                // also shows the failure dialog.
                                socket.close();
                            }
                        }
                    }
                } catch (Exception exception) {
                    // Covers failed connects, read failures and bad counts, all shown with one
                    // fixed message built from failureBytes.
                    exception.printStackTrace();

                    byte[] failureBytes = new byte[56];
                    failureBytes[0] = 0;   failureBytes[1] = 75;
                    failureBytes[2] = 0;   failureBytes[3] = 104;
                    failureBytes[4] = 0;   failureBytes[5] = -12;
                    failureBytes[6] = 0;   failureBytes[7] = 110;
                    failureBytes[8] = 0;   failureBytes[9] = 103;
                    failureBytes[10] = 0;  failureBytes[11] = 32;
                    failureBytes[12] = 0;  failureBytes[13] = 116;
                    failureBytes[14] = 0;  failureBytes[15] = 104;
                    failureBytes[16] = 30; failureBytes[17] = -61;
                    failureBytes[18] = 0;  failureBytes[19] = 32;
                    failureBytes[20] = 0;  failureBytes[21] = 107;
                    failureBytes[22] = 30; failureBytes[23] = -65;
                    failureBytes[24] = 0;  failureBytes[25] = 116;
                    failureBytes[26] = 0;  failureBytes[27] = 32;
                    failureBytes[28] = 0;  failureBytes[29] = 110;
                    failureBytes[30] = 30; failureBytes[31] = -47;
                    failureBytes[32] = 0;  failureBytes[33] = 105;
                    failureBytes[34] = 0;  failureBytes[35] = 32;
                    failureBytes[36] = 0;  failureBytes[37] = 116;
                    failureBytes[38] = 30; failureBytes[39] = -37;
                    failureBytes[40] = 0;  failureBytes[41] = 105;
                    failureBytes[42] = 0;  failureBytes[43] = 32;
                    failureBytes[44] = 0;  failureBytes[45] = 115;
                    failureBytes[46] = 0;  failureBytes[47] = 101;
                    failureBytes[48] = 0;  failureBytes[49] = 114;
                    failureBytes[50] = 0;  failureBytes[51] = 118;
                    failureBytes[52] = 0;  failureBytes[53] = 101;
                    failureBytes[54] = 0;  failureBytes[55] = 114;

                    logMessage = StringDecoder.pairsToString(failureBytes);
                    Game.showDialog(logMessage);
                }
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * Stops the loop after its current pass and forgets the handshake state; entries becomes null,
     * so a later sync that reaches the store list throws until cinitclone runs again.
     */
    public static void clears() {
        syncPending = false;
        authenticated = false;
        entries = null;
        handshakeSent = false;
    }

    /**
     * Creates a new empty list, dropping any collected entries.
     */
    public static void cinitclone() {
        entries = new ServerList();
    }

    static {
        // The registration runs before entries is first created, and cinitclone here gives entries
        // its initial list.
        Static.regClass(56);
        cinitclone();
    }
}
