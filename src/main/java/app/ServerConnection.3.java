/*
 * Runs a login exchange with a server and, once it succeeds, loads message lines, a word list and
 * a catalog index; it also hands text typed into a TextBox back to the main canvas. runLoop
 * retries every few seconds while running is true. Each attempt connects, sends the account login
 * line, reads a status line and, if that line matches the expected reply, reads a fixed sequence
 * of lines into MessageStore, messageList and the Catalog arrays. The static fields are state
 * shared across attempts, and cinitclone must fill numbers before runLoop runs, because every
 * host, separator and status text is built from its entries.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

/**
 * Each instance links one TextBox to the MainCanvas input it edits, while the static fields hold
 * the connection state that runLoop reads and updates.
 */
public final class ServerConnection implements CommandListener {

    /**
     * The canvas input that receives the typed text and is reactivated after every command.
     */
    private MainCanvas inputBox;

    /**
     * The text box whose content is copied out when the OK command arrives.
     */
    private final TextBox textInput;

    /**
     * Keeps runLoop going. It is set false only after the catalog load and screen reload all
     * succeed, or by clears.
     */
    public static boolean running;

    /**
     * Recomputed from every status reply. While it is true, the next attempt skips sending the
     * login line but still reads and checks a reply.
     */
    public static boolean loggedIn;

    /**
     * Receives one trimmed entry per word of the word-list line after a successful login. It is
     * created in cinitclone and set to null by clears.
     */
    public static StringList messageList;

    /**
     * Set once the login line has been written, and reset only by clears. Once it is true, runLoop
     * stops calling Screens.showDefault at the start of each attempt.
     */
    public static boolean requestSent;

    // Indices and byte values used to build the encoded texts below
    private static int[] numbers;

    static {
        // The registration call runs first, and cinitclone then prepares numbers and messageList
        // so that runLoop can be used straight away.
        Static.regClass(29);
        cinitclone();
    }

    /**
     * Can be called again after clears to rebuild numbers and messageList. runLoop needs numbers
     * to be set, or every attempt fails at the first byte array and only retries.
     */
    public static void cinitclone() {
        initNumbers();
        messageList = new StringList();
    }

    /**
     * Package-private. It keeps both references so that commandAction can use them on each
     * command.
     */
    ServerConnection(
        MainCanvas inputBox,
        TextBox tb
    ) {
        this.inputBox = inputBox;
        textInput = tb;
    }

    @Override
    public final void commandAction(
        Command c,
        Displayable d
    ) {
        // Only the OK label copies the typed text. Any other command, such as a cancel, leaves the
        // input's text unchanged but still returns to the canvas.
        if (c.getLabel().equals(Texts.okLabel)) {
            inputBox.setText(textInput.getString());
        }
        // Every command restores the canvas in full-screen mode and reactivates the input.
        Display.getDisplay(MainCanvas.midlet).setCurrent(MainCanvas.canvas);
        MainCanvas.canvas.setFullScreenMode(true);
        inputBox.active = true;
    }

    // Keeps contacting the server until the login reply and its data have been loaded.
    public static void runLoop() {
        // Each pass is one attempt: wait, connect, exchange lines, then either stop or try again.
        // running is checked only here, at the start of each pass.
        while (running) {
            try {
                // Until the login line has been sent once, the default screen is shown at the
                // start of each attempt.
                if (!requestSent) {
                    Screens.showDefault();
                }

                // The wait comes before the connection, so even the first attempt starts about 3.1
                // seconds after runLoop is called. An interrupt here skips to the outermost catch
                // and then to the next attempt.
                Thread.sleep(3120L);

                // The host name is rebuilt on each attempt as a byte array whose length, positions
                // and byte values all come from numbers. TextCodec.decodeString then turns it into
                // text.
                byte[] momBytes = new byte[numbers[1]];
                momBytes[numbers[2]] = (byte) numbers[2];
                momBytes[numbers[0]] = (byte) numbers[3];
                momBytes[numbers[4]] = (byte) numbers[2];
                momBytes[numbers[5]] = (byte) numbers[6];
                momBytes[numbers[7]] = (byte) numbers[2];
                momBytes[numbers[8]] = (byte) numbers[9];
                momBytes[numbers[10]] = (byte) numbers[2];
                momBytes[numbers[11]] = (byte) numbers[12];
                momBytes[numbers[13]] = (byte) numbers[2];
                momBytes[numbers[14]] = (byte) numbers[15];
                momBytes[numbers[16]] = (byte) numbers[2];
                momBytes[numbers[17]] = (byte) numbers[18];
                momBytes[numbers[19]] = (byte) numbers[2];
                momBytes[numbers[20]] = (byte) numbers[21];
                momBytes[numbers[22]] = (byte) numbers[2];
                momBytes[numbers[23]] = (byte) numbers[12];
                momBytes[numbers[24]] = (byte) numbers[2];
                momBytes[numbers[25]] = (byte) numbers[21];
                momBytes[numbers[26]] = (byte) numbers[2];
                momBytes[numbers[27]] = (byte) numbers[28];
                momBytes[numbers[29]] = (byte) numbers[2];
                momBytes[numbers[30]] = (byte) numbers[31];
                momBytes[numbers[32]] = (byte) numbers[2];
                momBytes[numbers[33]] = (byte) numbers[12];
                momBytes[numbers[34]] = (byte) numbers[2];
                momBytes[numbers[35]] = (byte) numbers[6];
                momBytes[numbers[36]] = (byte) numbers[2];
                momBytes[numbers[37]] = (byte) numbers[9];
                momBytes[numbers[38]] = (byte) numbers[2];
                momBytes[numbers[39]] = (byte) numbers[3];

                String host = TextCodec.decodeString(momBytes);
                // The port is also read from numbers rather than written as a literal.
                int port = numbers[40];

                // try-with-resources closes the socket after each attempt, whether the attempt
                // succeeds or throws. A connect failure goes to the ghostEx handler.
                try (Socket s = NetUtil.connect(host, port)) {
                    OutputStream out = s.getOutputStream();
                    // Auto-flush makes println send the login line at once. Without it, the line
                    // could stay buffered while readLine below waits for a reply.
                    PrintWriter writer = new PrintWriter(
                        new OutputStreamWriter(out, StandardCharsets.UTF_8),
                        true
                    );

                    InputStream in = s.getInputStream();
                    BufferedReader reader = new BufferedReader(
                        new InputStreamReader(in, StandardCharsets.UTF_8)
                    );

                    // The login line goes out only while not logged in, yet a status reply is read
                    // on every attempt either way.
                    if (!loggedIn) {
                        writer.println(Account.loginLine);
                        requestSent = true;
                    }

                    // readLine returns null once the server closes the stream, so trim throws here
                    // and the attempt ends in the ghostEx handler.
                    String emptyResp = reader.readLine().trim();
                    // Built the same way as the host. The trimmed first line must equal its
                    // decoded text exactly for loggedIn to become true.
                    byte[] kuteBulk = new byte[numbers[4]];
                    kuteBulk[numbers[2]] = (byte) numbers[2];
                    kuteBulk[numbers[0]] = (byte) numbers[3];

                    loggedIn = emptyResp.equals(TextCodec.decodeString(kuteBulk));
                    if (loggedIn) {
                        // After a matching status, the server must send, in order: a message line,
                        // a count, that many lines, another message line, the catalog line and the
                        // word line. A missing line, or a count that Integer.parseInt rejects,
                        // fails outside the inner try and lands in the ghostEx handler.
                        String pinkyLine = reader.readLine();
                        int c = Integer.parseInt(reader.readLine());
                        StringBuffer arenaBuf = new StringBuffer();

                        // Each counted line is followed by the separator from arenaBulk, the last
                        // one included. For a count of 2 with lines a and b, the buffer holds a,
                        // separator, b, separator. A count of zero or less leaves the buffer
                        // empty.
                        for (int h = 0; h < c; h++) {
                            arenaBuf.append(reader.readLine());

                            byte[] arenaBulk = new byte[numbers[4]];
                            arenaBulk[numbers[2]] = (byte) numbers[2];
                            arenaBulk[numbers[0]] = (byte) numbers[16];

                            arenaBuf.append(TextCodec.decodeString(arenaBulk));
                        }

                        String brainLine = reader.readLine();

                        // Every attempt that reaches this point appends three more entries,
                        // including attempts whose catalog step later fails and retries.
                        MessageStore.messages.addElement(pinkyLine);
                        MessageStore.messages.addElement(arenaBuf.toString());
                        MessageStore.messages.addElement(brainLine);

                        // pinkBer holds the catalog entries and berBlue the word list. Both are
                        // split on the same separator, because berInkyBlock and beerBulk are built
                        // identically.
                        String pinkBer = reader.readLine();
                        String berBlue = reader.readLine();

                        byte[] berInkyBlock = new byte[numbers[4]];
                        berInkyBlock[numbers[2]] = (byte) numbers[2];
                        berInkyBlock[numbers[0]] = (byte) numbers[41];

                        String[] berWords = StringUtil.split(berBlue, TextCodec.decodeString(berInkyBlock));

                        // Each word is trimmed before it is stored, so spaces around the
                        // separators are not kept.
                        for (int blink = 0; blink < berWords.length; blink++) {
                            messageList.addElement(berWords[blink].trim());
                        }

                        // The overlay is cleared before the catalog is parsed, so it is gone even
                        // when parsing fails.
                        Screens.overlay = null;

                        try {
                            byte[] beerBulk = new byte[numbers[4]];
                            beerBulk[numbers[2]] = (byte) numbers[2];
                            beerBulk[numbers[0]] = (byte) numbers[41];

                            // All five Catalog arrays share the entry count, and they are assigned
                            // only once the loop has filled them. A failure part way leaves the
                            // old ones in place.
                            String[] infoinkyBlock = StringUtil.split(pinkBer, TextCodec.decodeString(beerBulk));
                            String[] newNames = new String[infoinkyBlock.length];
                            String[] newLabels = new String[infoinkyBlock.length];
                            short[] newSizes = new short[infoinkyBlock.length];
                            byte[] newFlags = new byte[infoinkyBlock.length];
                            int[] newOffsets = new int[infoinkyBlock.length];

                            // Each entry holds a name, a label, a size and a flag
                            for (int blueMent = 0; blueMent < infoinkyBlock.length; blueMent++) {
                                // Each entry is trimmed and then split on a field separator built
                                // from a different entry of numbers than the one that split the
                                // entries.
                                String chunk = infoinkyBlock[blueMent].trim();

                                byte[] chunkyMoonBlock = new byte[numbers[4]];
                                chunkyMoonBlock[numbers[2]] = (byte) numbers[2];
                                chunkyMoonBlock[numbers[0]] = (byte) numbers[42];

                                // At least four fields are needed. Fewer throws
                                // ArrayIndexOutOfBoundsException, which the inner catch reports,
                                // and any fields past the fourth are ignored.
                                String[] dank = StringUtil.split(chunk, TextCodec.decodeString(chunkyMoonBlock));
                                newNames[blueMent] = dank[0];
                                newLabels[blueMent] = dank[1];
                                // Sizes must fit a short (-32768 to 32767) and flags a byte (-128
                                // to 127). For example, a flag of 200 makes Byte.parseByte throw,
                                // and the whole batch of new arrays is dropped.
                                newSizes[blueMent] = Short.parseShort(dank[2]);
                                newFlags[blueMent] = Byte.parseByte(dank[3]);
                                // Offsets are simply the entry positions, so the third entry gets
                                // 2.
                                newOffsets[blueMent] = blueMent;
                            }
                            Catalog.names = newNames;
                            Catalog.labels = newLabels;
                            Catalog.sizes = newSizes;
                            Catalog.flags = newFlags;
                            Catalog.offsets = newOffsets;

                            // Saving and clearing run only after the new arrays are in place. If
                            // any step from here throws, the arrays stay replaced but running
                            // stays true, so the next attempt repeats the whole exchange.
                            Catalog.saveIndex();
                            Storage.clearStores();

                            Screens.initScreens();
                            Screens.resourceLoader.reload();

                            // Reached only when every step above has succeeded. It is the one path
                            // inside runLoop that ends the loop.
                            running = false;
                        } catch (Exception x) {
                            // Status text shown when the catalog or reload step fails. It is built
                            // from numbers in the same way as the host, then decoded.
                            byte[] ghost3 = new byte[numbers[6]];
                            ghost3[numbers[2]] = (byte) numbers[2];
                            ghost3[numbers[0]] = (byte) numbers[43];
                            ghost3[numbers[4]] = (byte) numbers[1];
                            ghost3[numbers[5]] = (byte) numbers[44];
                            ghost3[numbers[7]] = (byte) numbers[2];
                            ghost3[numbers[8]] = (byte) numbers[45];
                            ghost3[numbers[10]] = (byte) numbers[2];
                            ghost3[numbers[11]] = (byte) numbers[46];
                            ghost3[numbers[13]] = (byte) numbers[2];
                            ghost3[numbers[14]] = (byte) numbers[47];
                            ghost3[numbers[16]] = (byte) numbers[2];
                            ghost3[numbers[17]] = (byte) numbers[48];
                            ghost3[numbers[19]] = (byte) numbers[2];
                            ghost3[numbers[20]] = (byte) numbers[49];
                            ghost3[numbers[22]] = (byte) numbers[2];
                            ghost3[numbers[23]] = (byte) numbers[50];
                            ghost3[numbers[24]] = (byte) numbers[2];
                            ghost3[numbers[25]] = (byte) numbers[46];
                            ghost3[numbers[26]] = (byte) numbers[2];
                            ghost3[numbers[27]] = (byte) numbers[50];
                            ghost3[numbers[29]] = (byte) numbers[2];
                            ghost3[numbers[30]] = (byte) numbers[49];
                            ghost3[numbers[32]] = (byte) numbers[2];
                            ghost3[numbers[33]] = (byte) numbers[51];
                            ghost3[numbers[34]] = (byte) numbers[2];
                            ghost3[numbers[35]] = (byte) numbers[52];
                            ghost3[numbers[36]] = (byte) numbers[2];
                            ghost3[numbers[37]] = (byte) numbers[46];
                            ghost3[numbers[38]] = (byte) numbers[2];
                            ghost3[numbers[39]] = (byte) numbers[53];
                            ghost3[numbers[1]] = (byte) numbers[2];
                            ghost3[numbers[54]] = (byte) numbers[55];
                            ghost3[numbers[46]] = (byte) numbers[2];
                            ghost3[numbers[56]] = (byte) numbers[57];
                            ghost3[numbers[58]] = (byte) numbers[2];
                            ghost3[numbers[59]] = (byte) numbers[52];
                            ghost3[numbers[60]] = (byte) numbers[2];
                            ghost3[numbers[61]] = (byte) numbers[46];
                            ghost3[numbers[62]] = (byte) numbers[2];
                            ghost3[numbers[63]] = (byte) numbers[53];
                            ghost3[numbers[64]] = (byte) numbers[2];
                            ghost3[numbers[65]] = (byte) numbers[66];
                            ghost3[numbers[67]] = (byte) numbers[2];
                            ghost3[numbers[68]] = (byte) numbers[69];
                            ghost3[numbers[41]] = (byte) numbers[2];
                            ghost3[numbers[70]] = (byte) numbers[71];
                            ghost3[numbers[12]] = (byte) numbers[2];
                            ghost3[numbers[72]] = (byte) numbers[66];
                            ghost3[numbers[73]] = (byte) numbers[2];
                            ghost3[numbers[3]] = (byte) numbers[69];

                            Screens.showStatus(TextCodec.decodeString(ghost3));
                        }

                    } else {
                        // When the status does not match, the next line is the server's own text,
                        // which is shown as it is. loggedIn is now false, so the next attempt
                        // sends the login line again.
                        String ghostResp = reader.readLine();
                        Screens.showStatus(ghostResp);
                    }
                } catch (Exception ghostEx) {
                    // Handles connect, read and parse failures outside the inner try, including
                    // replies that end early. The stack trace is printed before a fixed status
                    // text is built and shown.
                    ghostEx.printStackTrace();

                    byte[] ghost1 = new byte[numbers[28]];
                    ghost1[numbers[2]] = (byte) numbers[2];
                    ghost1[numbers[0]] = (byte) numbers[74];
                    ghost1[numbers[4]] = (byte) numbers[2];
                    ghost1[numbers[5]] = (byte) numbers[52];
                    ghost1[numbers[7]] = (byte) numbers[2];
                    ghost1[numbers[8]] = (byte) numbers[75];
                    ghost1[numbers[10]] = (byte) numbers[2];
                    ghost1[numbers[11]] = (byte) numbers[51];
                    ghost1[numbers[13]] = (byte) numbers[2];
                    ghost1[numbers[14]] = (byte) numbers[76];
                    ghost1[numbers[16]] = (byte) numbers[2];
                    ghost1[numbers[17]] = (byte) numbers[46];
                    ghost1[numbers[19]] = (byte) numbers[2];
                    ghost1[numbers[20]] = (byte) numbers[77];
                    ghost1[numbers[22]] = (byte) numbers[2];
                    ghost1[numbers[23]] = (byte) numbers[52];
                    ghost1[numbers[24]] = (byte) numbers[1];
                    ghost1[numbers[25]] = (byte) numbers[78];
                    ghost1[numbers[26]] = (byte) numbers[2];
                    ghost1[numbers[27]] = (byte) numbers[46];
                    ghost1[numbers[29]] = (byte) numbers[2];
                    ghost1[numbers[30]] = (byte) numbers[79];
                    ghost1[numbers[32]] = (byte) numbers[1];
                    ghost1[numbers[33]] = (byte) numbers[80];
                    ghost1[numbers[34]] = (byte) numbers[2];
                    ghost1[numbers[35]] = (byte) numbers[77];
                    ghost1[numbers[36]] = (byte) numbers[2];
                    ghost1[numbers[37]] = (byte) numbers[46];
                    ghost1[numbers[38]] = (byte) numbers[2];
                    ghost1[numbers[39]] = (byte) numbers[51];
                    ghost1[numbers[1]] = (byte) numbers[1];
                    ghost1[numbers[54]] = (byte) numbers[81];
                    ghost1[numbers[46]] = (byte) numbers[2];
                    ghost1[numbers[56]] = (byte) numbers[45];
                    ghost1[numbers[58]] = (byte) numbers[2];
                    ghost1[numbers[59]] = (byte) numbers[46];
                    ghost1[numbers[60]] = (byte) numbers[2];
                    ghost1[numbers[61]] = (byte) numbers[77];
                    ghost1[numbers[62]] = (byte) numbers[1];
                    ghost1[numbers[63]] = (byte) numbers[82];
                    ghost1[numbers[64]] = (byte) numbers[2];
                    ghost1[numbers[65]] = (byte) numbers[45];
                    ghost1[numbers[67]] = (byte) numbers[2];
                    ghost1[numbers[68]] = (byte) numbers[46];
                    ghost1[numbers[41]] = (byte) numbers[2];
                    ghost1[numbers[70]] = (byte) numbers[53];
                    ghost1[numbers[12]] = (byte) numbers[2];
                    ghost1[numbers[72]] = (byte) numbers[66];
                    ghost1[numbers[73]] = (byte) numbers[2];
                    ghost1[numbers[3]] = (byte) numbers[69];
                    ghost1[numbers[6]] = (byte) numbers[2];
                    ghost1[numbers[9]] = (byte) numbers[71];
                    ghost1[numbers[83]] = (byte) numbers[2];
                    ghost1[numbers[15]] = (byte) numbers[66];
                    ghost1[numbers[18]] = (byte) numbers[2];
                    ghost1[numbers[21]] = (byte) numbers[69];

                    Screens.showStatus(TextCodec.decodeString(ghost1));
                }
            } catch (Exception e) {
                // Any other failure just leads to the next attempt
                continue;
            }
        }
    }

    /**
     * Fills all 84 entries from constant expressions. runLoop uses each entry as an array length,
     * an index or a byte value, so changing one entry changes every text built from it.
     */
    private static void initNumbers() {
        numbers = new int[84];
        numbers[0] = " ".length();
        numbers[1] = (0x51 ^ 0x5e) << " ".length();
        numbers[2] = " ".length() << (" ".length() << (" ".length() << " ".length()))
                & ~(" ".length() << (" ".length() << (" ".length() << " ".length())));
        numbers[3] = (0xb0 ^ 0x93) << " ".length() ^ (0x4c ^ 0x3b);
        numbers[4] = " ".length() << " ".length();
        numbers[5] = "   ".length();
        numbers[6] = (0x19 ^ 0x34 ^ (0x38 ^ 0x35) << (" ".length() << " ".length())) << " ".length();
        numbers[7] = " ".length() << (" ".length() << " ".length());
        numbers[8] = 0x4a ^ 0x4f;
        numbers[9] = (0xb3 ^ 0xa6) << " ".length() ^ (0x44 ^ 0x5d);
        numbers[10] = "   ".length() << " ".length();
        numbers[11] = 0x40 ^ 0x47;
        numbers[12] = ((0x67 ^ 0x78) << " ".length() ^ (0xa0 ^ 0x89)) << " ".length();
        numbers[13] = " ".length() << "   ".length();
        numbers[14] = 8 ^ 0x43 ^ (0x3d ^ 0x1c) << " ".length();
        numbers[15] = 0x49 ^ 0x7c;
        numbers[16] = (0xa2 ^ 0xbd ^ (0xbb ^ 0xb6) << " ".length()) << " ".length();
        numbers[17] = 0xbd ^ 0xb6;
        numbers[18] = ((7 ^ 0x58) << " ".length() ^ 141 + 44 - 142 + 122) << " ".length();
        numbers[19] = "   ".length() << (" ".length() << " ".length());
        numbers[20] = 0x52 ^ 0x5f;
        numbers[21] = " ".length() << (0xaf ^ 0xaa) ^ (0x7f ^ 0x68);
        numbers[22] = (44 + 184 - 46 + 3 ^ (0x61 ^ 0x3e) << " ".length()) << " ".length();
        numbers[23] = 0x3e ^ 0x31;
        numbers[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        numbers[25] = (0x68 ^ 0x7f) << " ".length() ^ (0x25 ^ 0x1a);
        numbers[26] = (0x17 ^ 0x1e) << " ".length();
        numbers[27] = 75 + 38 - 51 + 71 ^ (0x11 ^ 0x5a) << " ".length();
        numbers[28] = (0xa6 ^ 0xa1) << "   ".length();
        numbers[29] = (0x42 ^ 0x27 ^ "   ".length() << (0x6f ^ 0x6a)) << (" ".length() << " ".length());
        numbers[30] = 0x27 ^ 0x32;
        numbers[31] = 0x11 ^ 0x28;
        numbers[32] = (0x2d ^ 0x1a ^ (0xb9 ^ 0xb6) << (" ".length() << " ".length())) << " ".length();
        numbers[33] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x20 ^ 7);
        numbers[34] = "   ".length() << "   ".length();
        numbers[35] = 0 + 92 - 78 + 117 ^ (0x5a ^ 0x17) << " ".length();
        numbers[36] = (0x81 ^ 0x8c) << " ".length();
        numbers[37] = 0x45 ^ 0x5e;
        numbers[38] = ((0x3e ^ 0x1b) << (" ".length() << " ".length()) ^ 145 + 49 - 77 + 30)
                << (" ".length() << " ".length());
        numbers[39] = 0x61 ^ 0x7c;
        numbers[40] = 2162 + 3057 - 3757 + 1871 << " ".length();
        numbers[41] = (0x93 ^ 0x80 ^ "   ".length() << "   ".length()) << (" ".length() << " ".length());
        numbers[42] = (0x3f ^ 0x22) << " ".length();
        numbers[43] = ((2 ^ 0x23) << " ".length() ^ (0xec ^ 0xbd)) << (" ".length() << " ".length());
        numbers[44] = -(0x19 ^ 0x30);
        numbers[45] = 0xc6 ^ 0xaf;
        numbers[46] = " ".length() << (0x6e ^ 0x35 ^ (0x9b ^ 0xb4) << " ".length());
        numbers[47] = ((0xa6 ^ 0x95) << " ".length() ^ (0xe6 ^ 0x9b)) << (" ".length() << " ".length());
        numbers[48] = 0xc3 ^ 0xac;
        numbers[49] = 0xa4 ^ 0xc5;
        numbers[50] = (0x85 ^ 0x9c) << (" ".length() << " ".length());
        numbers[51] = ((0x3e ^ 0x25) << (" ".length() << " ".length()) ^ (0xe2 ^ 0xb9)) << " ".length();
        numbers[52] = (0x48 ^ 0x45) << "   ".length();
        numbers[53] = 0xea ^ 0x93 ^ (0x42 ^ 0x47) << " ".length();
        numbers[54] = 0x8c ^ 0x93;
        numbers[55] = -(0xa4 ^ 0xbb);
        numbers[56] = 0x18 ^ 0x39;
        numbers[57] = 0xc9 ^ 0xa0 ^ (0xb9 ^ 0xbc) << " ".length();
        numbers[58] = (0x7c ^ 0x6d) << " ".length();
        numbers[59] = 136 + 72 - 130 + 109 ^ (0x23 ^ 0x30) << "   ".length();
        numbers[60] = (0xbb ^ 0xb2) << (" ".length() << " ".length());
        numbers[61] = 0x61 ^ 0x24 ^ "   ".length() << (5 ^ 0);
        numbers[62] = (120 + 71 - 100 + 44 ^ (0xa2 ^ 0x87) << (" ".length() << " ".length())) << " ".length();
        numbers[63] = 0x93 ^ 0xb4;
        numbers[64] = (0x62 ^ 0x67) << "   ".length();
        numbers[65] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x34 ^ 0xd);
        numbers[66] = 0x25 ^ 0x34 ^ (0x29 ^ 0x34) << (" ".length() << " ".length());
        numbers[67] = (0x3b ^ 0x2e) << " ".length();
        numbers[68] = (0x5a ^ 0x57) << (" ".length() << " ".length()) ^ (0x81 ^ 0x9e);
        numbers[69] = (0xb7 ^ 0x8e) << " ".length();
        numbers[70] = (0xe3 ^ 0xc2) << " ".length() ^ (0x75 ^ 0x1a);
        numbers[71] = (0xa5 ^ 0x9e) << " ".length();
        numbers[72] = 0x5e ^ 0x71;
        numbers[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        numbers[74] = 18 + 152 - 33 + 116 ^ (0xc ^ 0x57) << " ".length();
        numbers[75] = -(0x77 ^ 0x7b);
        numbers[76] = (0x21 ^ 0x10) << (" ".length() << " ".length()) ^ 85 + 40 - -9 + 29;
        numbers[77] = (0x40 ^ 0x5d) << (" ".length() << " ".length());
        numbers[78] = -((0x91 ^ 0xa2) << " ".length() ^ (0x23 ^ 0x78));
        numbers[79] = (0x87 ^ 0x82) << "   ".length() ^ (0x26 ^ 0x65);
        numbers[80] = -(0x58 ^ 0x19);
        numbers[81] = -(0x31 ^ 0x6e ^ (0x94 ^ 0x93) << (" ".length() << (" ".length() << " ".length())));
        numbers[82] = -(32 + 34 - -52 + 23 ^ (0x7e ^ 0x6b) << "   ".length());
        numbers[83] = (0x36 ^ 0x3b) << (" ".length() << " ".length());
    }

    /**
     * Resets every static field and sets numbers and messageList to null. A running loop exits at
     * its next check of running, and cinitclone must run before runLoop is used again.
     */
    public static void clears() {
        running = false;
        loggedIn = false;
        messageList = null;
        requestSent = false;
        numbers = null;
    }
}
