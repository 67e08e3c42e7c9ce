/*
 * Base for screens that draw a selection with up to three soft-key buttons and turn device key
 * codes and touches into activations of those menu nodes. The static half runs a blocking loop.
 * Each pass opens a socket to a host built at run time, sends a handshake until the server
 * accepts, then reads a status line. On acceptance it reads a fixed series of lines that fill
 * NewsFeed, the shared messages list and the Catalog arrays. The flags stopped, authenticated and
 * helloSent are shared by the loop and the UI code. The static initializer must build the
 * constants table before anything reads it, and clears() nulls that table again.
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

/**
 * Every array size, index, key slot, byte value, flag and the port in this class is read from the
 * constants table, so a subclass inherits that dependency through render and update.
 */
public abstract class BaseScreen {
    /**
     * Ends runConnectionLoop once true. The loop sets it only after a downloaded catalog has been
     * applied, saved and laid out; clears() resets it.
     */
    public static boolean stopped;
    /**
     * Holds the result of comparing the latest status line. While it is false, each new connection
     * sends the handshake again.
     */
    public static boolean authenticated;
    /**
     * Created by the static initializer and only ever appended to by the loop, so news lines
     * accumulate across successful passes until clears() drops it.
     */
    public static MessageList messages;
    /**
     * Turns true after the handshake is written. Until then, each loop pass shows the title dialog
     * before sleeping.
     */
    public static boolean helloSent;
    /**
     * Each of these three nodes is an optional button: null means no button is drawn or activated
     * for that slot.
     */
    MenuNode childNode;
    MenuNode rightNode;
    MenuNode leftNode;
    /**
     * Built once by initConstants. Entries are reused for unrelated purposes; for example, entry 0
     * is the clip origin, every loop start, the first byte index and the false flag. Changing one
     * entry therefore changes every place that reads it.
     */
    private static int[] constants;

    static {
        // Runs before cinitclone, so it cannot rely on the constants table or the message list
        // existing yet.
        Static.regClass(23);
        // Builds the table and the message list. Nothing in the class may index constants before
        // this returns.
        cinitclone();
    }

    /**
     * Resets the translation, clips to the whole screen, then draws the selection first and the
     * buttons second, so the buttons paint over it.
     */
    public void render(Painter graphics) {
        // Translating by the negated current origin always lands back on the screen origin; an
        // origin at (5, 7) is moved by (-5, -7) to (0, 0).
        graphics.translate(-graphics.getX(), -graphics.getY());
        // Both clip coordinates use the same table entry, and the clip spans
        // MainCanvas.screenWidth by MainCanvas.screenHeight, so any clip left by earlier drawing
        // is replaced.
        graphics.setClip(constants[0], constants[0], MainCanvas.screenWidth, MainCanvas.screenHeight);
        UiRenderer.drawSelection(graphics);
        UiRenderer.drawButtons(graphics, leftNode, rightNode, childNode);
    }

    // Latches the key slot that belongs to the given device key code; other codes are ignored.
    public void applyState(int state) {
        // Each case writes the same table-derived boolean into both keyHeld and keyPressed, so
        // update sees the press this frame. Several codes share a slot: -38 and -1, -22 and -7,
        // -21 and -6, -5 and 10, -39 and -2. Unlisted codes change nothing.
        switch(state) {
            case -38:
                // Entry 2 compared with zero is the boolean used throughout the class for setting
                // flags, including helloSent, stopped and the writer's auto-flush.
                MainCanvas.keyHeld[constants[3]] = constants[2] != 0;
                MainCanvas.keyPressed[constants[3]] = constants[2] != 0;
                break;
            case -22:
                MainCanvas.keyHeld[constants[4]] = constants[2] != 0;
                MainCanvas.keyPressed[constants[4]] = constants[2] != 0;
                break;
            case -21:
                MainCanvas.keyHeld[constants[5]] = constants[2] != 0;
                MainCanvas.keyPressed[constants[5]] = constants[2] != 0;
                break;
            case -7:
                MainCanvas.keyHeld[constants[4]] = constants[2] != 0;
                MainCanvas.keyPressed[constants[4]] = constants[2] != 0;
                break;
            case -6:
                MainCanvas.keyHeld[constants[5]] = constants[2] != 0;
                MainCanvas.keyPressed[constants[5]] = constants[2] != 0;
                break;
            case -5:
                MainCanvas.keyHeld[constants[6]] = constants[2] != 0;
                MainCanvas.keyPressed[constants[6]] = constants[2] != 0;
                break;
            case -1:
                MainCanvas.keyHeld[constants[3]] = constants[2] != 0;
                MainCanvas.keyPressed[constants[3]] = constants[2] != 0;
                break;
            case 10:
                MainCanvas.keyHeld[constants[6]] = constants[2] != 0;
                MainCanvas.keyPressed[constants[6]] = constants[2] != 0;
                break;
            case -39:
            // The empty case falls through, so both codes latch the same slot.
            case -2:
                MainCanvas.keyHeld[constants[1]] = constants[2] != 0;
                MainCanvas.keyPressed[constants[1]] = constants[2] != 0;
                break;
        }
    }

    /**
     * Checks the right node, then the left, then the child; more than one can fire in a single
     * call. A node fires when its key slot was pressed or TouchInput.canPlace accepts it. All
     * pressed and soft keys are cleared at the end, whether or not anything fired.
     */
    public void update() {

        if (rightNode != null && (MainCanvas.keyPressed[constants[6]] || TouchInput.canPlace(rightNode))) {
            // The press is consumed and the pointer flags reset before activating, so the same
            // press or touch cannot fire this node again on the next update.
            MainCanvas.keyPressed[constants[6]] = constants[0] != 0;
            MainCanvas.pointerMoved = constants[0] != 0;
            TouchInput.facing = constants[7];
            MainCanvas.pointerUp = constants[0] != 0;
            // Repeats the outer null test; rightNode is still the same field read a line earlier.
            if (rightNode != null) {
                rightNode.activate();
            }
            // facing is written again after activate, so whatever activate leaves there is
            // overwritten with the table value.
            TouchInput.facing = constants[7];
        }
        if (leftNode != null && (MainCanvas.keyPressed[constants[5]] || TouchInput.canPlace(leftNode))) {
            MainCanvas.keyPressed[constants[5]] = constants[0] != 0;
            MainCanvas.pointerMoved = constants[0] != 0;
            TouchInput.facing = constants[7];
            MainCanvas.pointerUp = constants[0] != 0;
            if (leftNode != null) {
                leftNode.activate();
            }
            TouchInput.facing = constants[7];
        }
        // Same sequence as the two blocks above, except that pointerUp is reset before facing;
        // both happen before activate, so the order makes no difference here.
        if (childNode != null && (MainCanvas.keyPressed[constants[4]] || TouchInput.canPlace(childNode))) {
            MainCanvas.keyPressed[constants[4]] = constants[0] != 0;
            MainCanvas.pointerMoved = constants[0] != 0;
            MainCanvas.pointerUp = constants[0] != 0;
            TouchInput.facing = constants[7];
            if (childNode != null) {
                childNode.activate();
            }
            TouchInput.facing = constants[7];
        }
        // Clearing here drops presses for slots no node used, so they do not carry into the next
        // frame.
        MainCanvas.clearPressedKeys();
        MainCanvas.clearSoftKeys();
    }

    /**
     * Rebuilds the table before creating a fresh message list, which replaces any earlier list.
     */
    public static void cinitclone() {
        initConstants();
        messages = new MessageList();
    }

    /**
     * Blocks the calling thread until stopped is true. Every pass sleeps first, connects, and then
     * either applies the server's data or shows a wait message, so failed attempts repeat after
     * each delay.
     */
    public static void runConnectionLoop() {
        while (!stopped) {
            try {
                if (!helloSent) {
                    // The title dialog is shown on every pass until a handshake has actually been
                    // written.
                    MainCanvas.showTitleDialog();
                }
                // The delay comes before every attempt, including the first and every retry after
                // a failure, so connections are at most one per 3120 ms. An interrupt here goes to
                // the outer catch and the loop continues.
                Thread.sleep(3120L);
                // The host text is rebuilt on each pass from a byte array whose length, positions
                // and values all come from the table, then converted by TextCodec.pairsToString.
                byte[] hostBytes = new byte[constants[8]];
                hostBytes[constants[0]] = (byte) constants[0];
                hostBytes[constants[2]] = (byte) constants[9];
                hostBytes[constants[3]] = (byte) constants[0];
                hostBytes[constants[10]] = (byte) constants[11];
                hostBytes[constants[12]] = (byte) constants[0];
                hostBytes[constants[6]] = (byte) constants[13];
                hostBytes[constants[14]] = (byte) constants[0];
                hostBytes[constants[15]] = (byte) constants[16];
                hostBytes[constants[1]] = (byte) constants[0];
                hostBytes[constants[17]] = (byte) constants[18];
                hostBytes[constants[19]] = (byte) constants[0];
                hostBytes[constants[20]] = (byte) constants[21];
                hostBytes[constants[5]] = (byte) constants[0];
                hostBytes[constants[4]] = (byte) constants[22];
                hostBytes[constants[23]] = (byte) constants[0];
                hostBytes[constants[24]] = (byte) constants[16];
                hostBytes[constants[25]] = (byte) constants[0];
                hostBytes[constants[26]] = (byte) constants[22];
                hostBytes[constants[27]] = (byte) constants[0];
                hostBytes[constants[28]] = (byte) constants[29];
                hostBytes[constants[30]] = (byte) constants[0];
                hostBytes[constants[31]] = (byte) constants[32];
                hostBytes[constants[33]] = (byte) constants[0];
                hostBytes[constants[34]] = (byte) constants[16];
                hostBytes[constants[35]] = (byte) constants[0];
                hostBytes[constants[36]] = (byte) constants[11];
                hostBytes[constants[37]] = (byte) constants[0];
                hostBytes[constants[38]] = (byte) constants[13];
                hostBytes[constants[39]] = (byte) constants[0];
                hostBytes[constants[40]] = (byte) constants[9];
                String host = TextCodec.pairsToString(hostBytes);
                // The port comes from the table, like every other value here.
                int port = constants[41];
                // try-with-resources closes the socket at the end of each pass, whether it
                // succeeds or fails. A failure in NetUtil.openSocket goes to the connection catch
                // below.
                try (Socket socket = NetUtil.openSocket(host, port)) {
                    OutputStream output = socket.getOutputStream();
                    // The second argument, read from the table, sets auto-flush. That setting
                    // decides whether println pushes the handshake out straight away.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream input = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                    // Once the server has accepted, later connections skip the handshake and go
                    // straight to reading the status line.
                    if (!authenticated) {
                        writer.println(ClientInfo.handshake);
                        helloSent = constants[2] != 0;
                    }

                    // readLine returns null at end of stream, so a closed connection makes trim
                    // throw a NullPointerException. The connection catch then shows its message.
                    String status = reader.readLine().trim();
                    byte[] okBytes = new byte[constants[3]];
                    okBytes[constants[0]] = (byte) constants[0];
                    okBytes[constants[2]] = (byte) constants[9];
                    // Any status other than the expected text leaves authenticated false, and the
                    // next line is shown as the wait message.
                    authenticated = status.equals(TextCodec.pairsToString(okBytes));
                    if (authenticated) {
                        // The server's lines must arrive in this order: first line, line count,
                        // that many body lines, last line, catalog line, message line. Reading out
                        // of order would misplace every later field.
                        String firstLine = reader.readLine();
                        // A non-numeric count throws NumberFormatException into the connection
                        // catch. A count of zero or less leaves the body empty.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();

                        // Each body line is followed by the separator, so two lines "a" and "b"
                        // give a, separator, b, separator, with a trailing separator.
                        for (int line = constants[0]; line < lineCount; line++) {
                            body.append(reader.readLine());
                            byte[] lineSeparatorBytes = new byte[constants[3]];
                            lineSeparatorBytes[constants[0]] = (byte) constants[0];
                            lineSeparatorBytes[constants[2]] = (byte) constants[19];
                            body.append(TextCodec.pairsToString(lineSeparatorBytes));
                        }

                        String lastLine = reader.readLine();
                        // Three entries are appended per successful pass (first line, joined body,
                        // last line), so readers of NewsFeed.entries see them in groups of three.
                        NewsFeed.entries.addElement(firstLine);
                        NewsFeed.entries.addElement(body.toString());
                        NewsFeed.entries.addElement(lastLine);
                        String catalogText = reader.readLine();
                        String messageText = reader.readLine();
                        byte[] listSeparatorBytes = new byte[constants[3]];
                        listSeparatorBytes[constants[0]] = (byte) constants[0];
                        listSeparatorBytes[constants[2]] = (byte) constants[42];
                        // Messages are split on the same table entry that later splits the
                        // catalog. Each trimmed part is appended, not replaced, so earlier
                        // messages stay.
                        String[] messageParts = TextUtil.split(messageText, TextCodec.pairsToString(listSeparatorBytes));

                        for (int index = constants[0]; index < messageParts.length; index++) {
                            messages.addElement(messageParts[index].trim());
                        }

                        // The dialog is dropped as soon as news and messages are stored, before
                        // the catalog is parsed, so a catalog error still shows its own wait
                        // message afterward.
                        MainCanvas.dialog = null;

                        try {
                            byte[] entrySeparatorBytes = new byte[constants[3]];
                            entrySeparatorBytes[constants[0]] = (byte) constants[0];
                            entrySeparatorBytes[constants[2]] = (byte) constants[42];
                            String[] catalogEntries = TextUtil.split(catalogText, TextCodec.pairsToString(entrySeparatorBytes));
                            // All five arrays are filled first and replace the old ones only once
                            // every entry has parsed. If parsing fails partway, the old ones stay
                            // as they were.
                            String[] newNames = new String[catalogEntries.length];
                            String[] newLabels = new String[catalogEntries.length];
                            short[] newIds = new short[catalogEntries.length];
                            byte[] newKinds = new byte[catalogEntries.length];
                            int[] newIndices = new int[catalogEntries.length];

                            for (int entryIndex = constants[0]; entryIndex < catalogEntries.length; entryIndex++) {
                                String entry = catalogEntries[entryIndex].trim();
                                byte[] fieldSeparatorBytes = new byte[constants[3]];
                                fieldSeparatorBytes[constants[0]] = (byte) constants[0];
                                fieldSeparatorBytes[constants[2]] = (byte) constants[43];
                                // Each trimmed entry is split into fields read at four table
                                // positions: name, label, short id and byte kind. Too few fields,
                                // or a non-numeric or out-of-range id or kind, throws and goes to
                                // parseError.
                                String[] fields = TextUtil.split(entry, TextCodec.pairsToString(fieldSeparatorBytes));
                                newNames[entryIndex] = fields[constants[0]];
                                newLabels[entryIndex] = fields[constants[2]];
                                // Short.parseShort accepts only -32768 to 32767 and Byte.parseByte
                                // only -128 to 127; anything outside throws.
                                newIds[entryIndex] = Short.parseShort(fields[constants[3]]);
                                newKinds[entryIndex] = Byte.parseByte(fields[constants[10]]);
                                // indices starts out as the identity mapping, each entry holding
                                // its own position.
                                newIndices[entryIndex] = entryIndex;
                            }
                            // The five arrays are assigned one after another. If saveData or
                            // anything after it throws, the catalog is already replaced, but
                            // stopped stays false and the loop tries again.
                            Catalog.names = newNames;
                            Catalog.labels = newLabels;
                            Catalog.ids = newIds;
                            Catalog.kinds = newKinds;
                            Catalog.indices = newIndices;

                            // The order is persist the new catalog, remove all stores, rebuild the
                            // layout, then start the screen transition.
                            Catalog.saveData();
                            Storage.removeAllStores();
                            MainCanvas.initLayout();
                            MainCanvas.screenTransition.start();
                            // Set last, so the loop ends only after the whole update sequence has
                            // completed. The socket is then closed on leaving the try.
                            stopped = constants[2] != 0;
                        } catch (Exception parseError) {
                            // A parse failure shows a fixed message built from the table.
                            // authenticated stays true, so the next pass reads a status line
                            // without sending another handshake.
                            byte[] parseErrorBytes = new byte[constants[11]];
                            parseErrorBytes[constants[0]] = (byte) constants[0];
                            parseErrorBytes[constants[2]] = (byte) constants[44];
                            parseErrorBytes[constants[3]] = (byte) constants[8];
                            parseErrorBytes[constants[10]] = (byte) constants[45];
                            parseErrorBytes[constants[12]] = (byte) constants[0];
                            parseErrorBytes[constants[6]] = (byte) constants[46];
                            parseErrorBytes[constants[14]] = (byte) constants[0];
                            parseErrorBytes[constants[15]] = (byte) constants[47];
                            parseErrorBytes[constants[1]] = (byte) constants[0];
                            parseErrorBytes[constants[17]] = (byte) constants[48];
                            parseErrorBytes[constants[19]] = (byte) constants[0];
                            parseErrorBytes[constants[20]] = (byte) constants[49];
                            parseErrorBytes[constants[5]] = (byte) constants[0];
                            parseErrorBytes[constants[4]] = (byte) constants[50];
                            parseErrorBytes[constants[23]] = (byte) constants[0];
                            parseErrorBytes[constants[24]] = (byte) constants[51];
                            parseErrorBytes[constants[25]] = (byte) constants[0];
                            parseErrorBytes[constants[26]] = (byte) constants[47];
                            parseErrorBytes[constants[27]] = (byte) constants[0];
                            parseErrorBytes[constants[28]] = (byte) constants[51];
                            parseErrorBytes[constants[30]] = (byte) constants[0];
                            parseErrorBytes[constants[31]] = (byte) constants[50];
                            parseErrorBytes[constants[33]] = (byte) constants[0];
                            parseErrorBytes[constants[34]] = (byte) constants[52];
                            parseErrorBytes[constants[35]] = (byte) constants[0];
                            parseErrorBytes[constants[36]] = (byte) constants[53];
                            parseErrorBytes[constants[37]] = (byte) constants[0];
                            parseErrorBytes[constants[38]] = (byte) constants[47];
                            parseErrorBytes[constants[39]] = (byte) constants[0];
                            parseErrorBytes[constants[40]] = (byte) constants[54];
                            parseErrorBytes[constants[8]] = (byte) constants[0];
                            parseErrorBytes[constants[55]] = (byte) constants[56];
                            parseErrorBytes[constants[47]] = (byte) constants[0];
                            parseErrorBytes[constants[57]] = (byte) constants[58];
                            parseErrorBytes[constants[59]] = (byte) constants[0];
                            parseErrorBytes[constants[60]] = (byte) constants[53];
                            parseErrorBytes[constants[61]] = (byte) constants[0];
                            parseErrorBytes[constants[62]] = (byte) constants[47];
                            parseErrorBytes[constants[63]] = (byte) constants[0];
                            parseErrorBytes[constants[64]] = (byte) constants[54];
                            parseErrorBytes[constants[65]] = (byte) constants[0];
                            parseErrorBytes[constants[66]] = (byte) constants[67];
                            parseErrorBytes[constants[68]] = (byte) constants[0];
                            parseErrorBytes[constants[69]] = (byte) constants[70];
                            parseErrorBytes[constants[42]] = (byte) constants[0];
                            parseErrorBytes[constants[71]] = (byte) constants[72];
                            parseErrorBytes[constants[16]] = (byte) constants[0];
                            parseErrorBytes[constants[73]] = (byte) constants[67];
                            parseErrorBytes[constants[74]] = (byte) constants[0];
                            parseErrorBytes[constants[9]] = (byte) constants[70];
                            MainCanvas.showWait(TextCodec.pairsToString(parseErrorBytes));
                        }
                    } else {
                        // On rejection the server's next line becomes the wait text. If the stream
                        // has ended, that line is null and is passed on as it is.
                        MainCanvas.showWait(reader.readLine());
                    }
                } catch (Exception connectionError) {
                    // Any failure in connecting or reading lands here: the stack trace is printed
                    // and a fixed message is shown. authenticated keeps its previous value if the
                    // status comparison never ran.
                    connectionError.printStackTrace();
                    // The message array's length, positions and values all come from the table, in
                    // the same pattern as the host and parse-error texts.
                    byte[] connectionErrorBytes = new byte[constants[29]];
                    connectionErrorBytes[constants[0]] = (byte) constants[0];
                    connectionErrorBytes[constants[2]] = (byte) constants[75];
                    connectionErrorBytes[constants[3]] = (byte) constants[0];
                    connectionErrorBytes[constants[10]] = (byte) constants[53];
                    connectionErrorBytes[constants[12]] = (byte) constants[0];
                    connectionErrorBytes[constants[6]] = (byte) constants[76];
                    connectionErrorBytes[constants[14]] = (byte) constants[0];
                    connectionErrorBytes[constants[15]] = (byte) constants[52];
                    connectionErrorBytes[constants[1]] = (byte) constants[0];
                    connectionErrorBytes[constants[17]] = (byte) constants[77];
                    connectionErrorBytes[constants[19]] = (byte) constants[0];
                    connectionErrorBytes[constants[20]] = (byte) constants[47];
                    connectionErrorBytes[constants[5]] = (byte) constants[0];
                    connectionErrorBytes[constants[4]] = (byte) constants[78];
                    connectionErrorBytes[constants[23]] = (byte) constants[0];
                    connectionErrorBytes[constants[24]] = (byte) constants[53];
                    connectionErrorBytes[constants[25]] = (byte) constants[8];
                    connectionErrorBytes[constants[26]] = (byte) constants[79];
                    connectionErrorBytes[constants[27]] = (byte) constants[0];
                    connectionErrorBytes[constants[28]] = (byte) constants[47];
                    connectionErrorBytes[constants[30]] = (byte) constants[0];
                    connectionErrorBytes[constants[31]] = (byte) constants[80];
                    connectionErrorBytes[constants[33]] = (byte) constants[8];
                    connectionErrorBytes[constants[34]] = (byte) constants[81];
                    connectionErrorBytes[constants[35]] = (byte) constants[0];
                    connectionErrorBytes[constants[36]] = (byte) constants[78];
                    connectionErrorBytes[constants[37]] = (byte) constants[0];
                    connectionErrorBytes[constants[38]] = (byte) constants[47];
                    connectionErrorBytes[constants[39]] = (byte) constants[0];
                    connectionErrorBytes[constants[40]] = (byte) constants[52];
                    connectionErrorBytes[constants[8]] = (byte) constants[8];
                    connectionErrorBytes[constants[55]] = (byte) constants[82];
                    connectionErrorBytes[constants[47]] = (byte) constants[0];
                    connectionErrorBytes[constants[57]] = (byte) constants[46];
                    connectionErrorBytes[constants[59]] = (byte) constants[0];
                    connectionErrorBytes[constants[60]] = (byte) constants[47];
                    connectionErrorBytes[constants[61]] = (byte) constants[0];
                    connectionErrorBytes[constants[62]] = (byte) constants[78];
                    connectionErrorBytes[constants[63]] = (byte) constants[8];
                    connectionErrorBytes[constants[64]] = (byte) constants[83];
                    connectionErrorBytes[constants[65]] = (byte) constants[0];
                    connectionErrorBytes[constants[66]] = (byte) constants[46];
                    connectionErrorBytes[constants[68]] = (byte) constants[0];
                    connectionErrorBytes[constants[69]] = (byte) constants[47];
                    connectionErrorBytes[constants[42]] = (byte) constants[0];
                    connectionErrorBytes[constants[71]] = (byte) constants[54];
                    connectionErrorBytes[constants[16]] = (byte) constants[0];
                    connectionErrorBytes[constants[73]] = (byte) constants[67];
                    connectionErrorBytes[constants[74]] = (byte) constants[0];
                    connectionErrorBytes[constants[9]] = (byte) constants[70];
                    connectionErrorBytes[constants[11]] = (byte) constants[0];
                    connectionErrorBytes[constants[13]] = (byte) constants[72];
                    connectionErrorBytes[constants[84]] = (byte) constants[0];
                    connectionErrorBytes[constants[18]] = (byte) constants[67];
                    connectionErrorBytes[constants[21]] = (byte) constants[0];
                    connectionErrorBytes[constants[22]] = (byte) constants[70];
                    // After this message the pass ends and the loop sleeps before trying again,
                    // since stopped is unchanged.
                    MainCanvas.showWait(TextCodec.pairsToString(connectionErrorBytes));
                }
            } catch (Exception ignored) {
                // retried on the next pass of the loop
            }
        }

    }

    /**
     * Fills all 85 entries with constant integer expressions built from string lengths, shifts,
     * XORs and additions. The result is fixed and does not depend on any state.
     */
    private static void initConstants() {
        // A new array is allocated on every call, so running cinitclone again after clears()
        // restores the table.
        constants = new int[85];
        constants[0] = ((0xba ^ 0xbf) << (" ".length() << (" ".length() << " ".length())) ^ (0x82 ^ 0x9f))
                & (3 + 131 - 43 + 106 ^ (0x17 ^ 6) << "   ".length() ^ -" ".length());
        constants[1] = " ".length() << "   ".length();
        constants[2] = " ".length();
        constants[3] = " ".length() << " ".length();
        constants[4] = 0x68 ^ 0x65;
        constants[5] = "   ".length() << (" ".length() << " ".length());
        constants[6] = 42 + 160 - 146 + 111 ^ (0x6c ^ 0x3d) << " ".length();
        constants[7] = -" ".length();
        constants[8] = (0x7c ^ 0x75 ^ "   ".length() << " ".length()) << " ".length();
        constants[9] = 0x9a ^ 0xab;
        constants[10] = "   ".length();
        constants[11] = (0x26 ^ 0x55 ^ (0x71 ^ 0x44) << " ".length()) << " ".length();
        constants[12] = " ".length() << (" ".length() << " ".length());
        constants[13] = 0x5e ^ 0x6d;
        constants[14] = "   ".length() << " ".length();
        constants[15] = 0x20 ^ 0x27;
        constants[16] = (0xd6 ^ 0xc1) << " ".length();
        constants[17] = (0x5e ^ 3) << " ".length() ^ 4 + 48 - 13 + 140;
        constants[18] = 0x85 ^ 0xb8 ^ " ".length() << "   ".length();
        constants[19] = ((0x29 ^ 0x72) << " ".length() ^ 165 + 175 - 309 + 148) << " ".length();
        constants[20] = (0x9a ^ 0x9d) << (" ".length() << " ".length()) ^ (0x85 ^ 0x92);
        constants[21] = (0xd1 ^ 0xb4 ^ (0x13 ^ 0x2c) << " ".length()) << " ".length();
        constants[22] = 116 + 61 - 50 + 46 ^ (0x71 ^ 0x3c) << " ".length();
        constants[23] = (0x49 ^ 0x4e ^ (0xdb ^ 0x88) & ~(0x94 ^ 0xc7)) << " ".length();
        constants[24] = 0x8c ^ 0x83;
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = (0x27 ^ 0x34) << "   ".length() ^ 59 + 120 - 145 + 103;
        constants[27] = ("   ".length() << (" ".length() << " ".length()) ^ (0xc6 ^ 0xc3)) << " ".length();
        constants[28] = 0xb5 ^ 0xa6;
        constants[29] = (0xd0 ^ 0xa7 ^ (0x3e ^ 0x39) << (" ".length() << (" ".length() << " ".length()))) << "   ".length();
        constants[30] = (0x26 ^ 0x1b ^ (0x65 ^ 0x62) << "   ".length()) << (" ".length() << " ".length());
        constants[31] = 0x1b ^ 0x68 ^ (0xa ^ 0x39) << " ".length();
        constants[32] = 0x90 ^ 0xa9;
        constants[33] = (0x6b ^ 0x4c ^ (0x54 ^ 0x5f) << (" ".length() << " ".length())) << " ".length();
        constants[34] = (0xe4 ^ 0xb7) << " ".length() ^ 46 + 43 - -32 + 56;
        constants[35] = "   ".length() << "   ".length();
        constants[36] = 8 ^ 0x11;
        constants[37] = (0xab ^ 0xa6) << " ".length();
        constants[38] = 0x96 ^ 0x8d;
        constants[39] = (0x12 ^ 0x15) << (" ".length() << " ".length());
        constants[40] = 0x22 ^ 0x27 ^ "   ".length() << "   ".length();
        // This entry is the port passed to NetUtil.openSocket.
        constants[41] = 299 + 1265 - 553 + 2322 << " ".length();
        constants[42] = (0xb7 ^ 0xbc) << (" ".length() << " ".length());
        constants[43] = ((0x26 ^ 0x1f) << " ".length() ^ (0x62 ^ 0xd)) << " ".length();
        constants[44] = (0x71 ^ 0 ^ (0x92 ^ 0xa3) << " ".length()) << (" ".length() << " ".length());
        constants[45] = -(0x3f ^ 0x16);
        constants[46] = 106 + 80 - 58 + 75 ^ (0xc8 ^ 0x99) << " ".length();
        constants[47] = " ".length() << (0x97 ^ 0x92);
        constants[48] = ((0x36 ^ 0x25) << " ".length() ^ (0x7e ^ 0x43)) << (" ".length() << " ".length());
        constants[49] = 0x2b ^ 0x4c ^ " ".length() << "   ".length();
        constants[50] = 0xd3 ^ 0x90 ^ (0x77 ^ 0x66) << " ".length();
        constants[51] = (0xdf ^ 0xc6) << (" ".length() << " ".length());
        constants[52] = (0x38 ^ 0x5d ^ (0x95 ^ 0xbc) << " ".length()) << " ".length();
        constants[53] = ((0x75 ^ 0x70) << "   ".length() ^ (0x2a ^ 0xf)) << "   ".length();
        constants[54] = 0x5c ^ 0x2f;
        constants[55] = 0xb2 ^ 0xad;
        constants[56] = -(0x92 ^ 0x8d);
        constants[57] = (0x48 ^ 0x63) << " ".length() ^ (0x6f ^ 0x18);
        constants[58] = 0x35 ^ 0x56;
        constants[59] = (8 + 169 - 75 + 85 ^ (0x3d ^ 0x68) << " ".length()) << " ".length();
        constants[60] = 0x1d ^ 0x3e;
        constants[61] = (0xdf ^ 0x96 ^ " ".length() << ("   ".length() << " ".length())) << (" ".length() << " ".length());
        constants[62] = (0x3b ^ 0x10) << (" ".length() << " ".length()) ^ 76 + 112 - 109 + 58;
        constants[63] = (0x49 ^ 0x5a) << " ".length();
        constants[64] = 0x17 ^ 0x30;
        constants[65] = (" ".length() << (0xa8 ^ 0xaf) ^ 64 + 69 - 10 + 10) << "   ".length();
        constants[66] = (0x2b ^ 0) << (" ".length() << " ".length()) ^ 31 + 127 - 39 + 14;
        constants[67] = 0xa5 ^ 0xc0;
        constants[68] = (0x31 ^ 0x24) << " ".length();
        constants[69] = 0x7b ^ 0x50;
        constants[70] = (0x56 ^ 0x6f) << " ".length();
        constants[71] = 0x6e ^ 0x43;
        constants[72] = (2 ^ 0x39) << " ".length();
        constants[73] = 0x60 ^ 0x4f;
        constants[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[75] = 0x34 ^ 0x7f;
        constants[76] = -(0xf2 ^ 0x91 ^ (0x5c ^ 0x33));
        constants[77] = (0x43 ^ 0x54) << (" ".length() << " ".length()) ^ (0x87 ^ 0xbc);
        constants[78] = (29 + 75 - 2 + 41 ^ (0x5b ^ 0x12) << " ".length()) << (" ".length() << " ".length());
        constants[79] = -(0xcd ^ 0x94 ^ (0xa8 ^ 0xb1) << (" ".length() << " ".length()));
        constants[80] = "   ".length() << (" ".length() << " ".length()) ^ (0xcf ^ 0xa8);
        constants[81] = -(0xe2 ^ 0xa3);
        constants[82] = -(0x34 ^ 0x1b);
        constants[83] = -((0x4f ^ 2) << " ".length() ^ 187 + 68 - 75 + 11);
        constants[84] = ((0x63 ^ 0x38) << " ".length() ^ 16 + 180 - 112 + 103) << (" ".length() << " ".length());
    }

    /**
     * Resets the flags and drops the list and the table. Since a static initializer runs only
     * once, any method that reads constants throws a NullPointerException until cinitclone is
     * called again.
     */
    public static void clears() {
        stopped = false;
        authenticated = false;
        messages = null;
        helloSent = false;
        // With the table gone, render, applyState, update and runConnectionLoop all fail on their
        // first read of it.
        constants = null;
    }
}
