/*
 * Canvas that hands painting and input to a swappable Scene and runs a blocking loop that syncs
 * with a server. Pointer coordinates are divided by a scale taken from a constant table. The
 * static initializer builds that table through init() before the constructor or any other member
 * can read it. Each syncLoop pass sleeps, connects, may send a session handshake, and on an
 * accepted status reads a message, chat lines and an item table, installs the items into ItemTable
 * and rebuilds game screens. The static flags syncing, logged and handshakeSent carry state
 * between passes, and clears() resets every static, the table included.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Graphics;

import javax.microedition.lcdui.Canvas;

public final class GameCanvas extends Canvas
{
    /**
     * Shared canvas reference; the code here only resets it, in clears().
     */
    public static GameCanvas instance;
    /**
     * Receives every paint and input event below; it must be set through setScene before the
     * canvas gets events, since each handler dereferences it with no null check.
     */
    public Scene scene;
    /**
     * Divisor for pointer coordinates and the switch in getScreenWidth and getScreenHeight; set
     * once in the constructor from the constant table.
     */
    private int scale;
    /**
     * Returned by getScreenWidth in place of the live canvas width when scale differs from
     * constants[0].
     */
    private int width;
    /**
     * Returned by getScreenHeight in place of the live canvas height when scale differs from
     * constants[0].
     */
    private int height;
    /**
     * Recomputed from constants[0] in cinitclone and reset by clears().
     */
    private static boolean initialized;
    /**
     * Loop condition of syncLoop, which keeps polling while this is true; reassigned after an item
     * table is applied, and set false by clears().
     */
    public static boolean syncing;
    /**
     * Holds the result of the last status comparison; while true, the next pass sends
     * Session.handshakeLine. A rejected status therefore stops the handshake on later passes.
     */
    public static boolean logged;
    /**
     * Collects the trimmed chat lines from each accepted sync; recreated by cinitclone and nulled
     * by clears().
     */
    public static ChatLog chat;
    /**
     * Set once a handshake line has been written; from then on each loop pass calls Game.showRetry
     * before sleeping.
     */
    public static boolean handshakeSent;
    /**
     * Table of 84 ints supplying array sizes, indices, byte values, the port and flags for the
     * whole class; filled by init() and null after clears(), after which any member that indexes
     * it throws NullPointerException.
     */
    private static int[] constants;

    /**
     * Reads the scale from the table, turns on full-screen mode when constants[0] is nonzero, and
     * publishes the scale to ScreenInfo so other code divides by the same value; the static
     * initializer has filled the table before this can run.
     */
    public GameCanvas()
    {
        super();
        this.scale = GameCanvas.constants[0];
        this.setFullScreenMode(GameCanvas.constants[0] != 0);
        ScreenInfo.scale = this.scale;
    }

    static {
        // Registers the class with Static, then builds the table; cinitclone must finish before
        // any constructor or static method reads constants.
        Static.regClass(133);
        cinitclone();
    }
    
    /**
     * Rebuilds the table and chat log and recomputes initialized; it can be called again after
     * clears() to restore what the static block set up, since that block runs only once per class
     * load.
     */
    public static void cinitclone()
    {
        // Must come before the next line, which reads constants[0].
        init();
        GameCanvas.initialized = (GameCanvas.constants[0] != 0);
        GameCanvas.chat = new ChatLog();
    }

    /**
     * Replaces the scene that gets later paint and input events; passing null makes the next event
     * throw NullPointerException.
     */
    public final void setScene(final Scene me) {
        this.scene = me;
    }

    @Override
    protected final void PAINT(final Graphics g) {
        this.scene.paint(g);
    }

    /**
     * Key codes reach the scene unchanged, unlike pointer coordinates.
     */
    @Override
    protected final void leyPressed(final int keyCode) {
        this.scene.keyPressed(keyCode);
    }

    @Override
    protected final void leyReleased(final int keyCode) {
        this.scene.keyReleased(keyCode);
    }

    /**
     * Integer division maps screen pixels to scene pixels and truncates: with scale 2, a drag at
     * (301, 99) reaches the scene as (150, 49). A scale of zero would make this throw
     * ArithmeticException.
     */
    protected final void pointerDragged(int x, int y) {
        this.scene.pointerDragged(x / this.scale, y / this.scale);
    }

    /**
     * Same scaling as pointerDragged, so press, drag and release coordinates line up in scene
     * space.
     */
    protected final void pointerPressed(int x, int y) {
        this.scene.pointerPressed(x / this.scale, y / this.scale);
    }

    protected final void pointerReleased(int x, int y) {
        this.scene.pointerReleased(x / this.scale, y / this.scale);
    }

    /**
     * When scale equals constants[0], the live canvas height is returned; any other scale returns
     * the stored height field.
     */
    public final int getScreenHeight() {
        return this.scale == GameCanvas.constants[0] ? this.getHeight() : this.height;
    }

    /**
     * Same rule as getScreenHeight, using the live canvas width or the stored width field.
     */
    public final int getScreenWidth() {
        return this.scale == GameCanvas.constants[0] ? this.getWidth() : this.width;
    }

    // Polls the server until the item table has been received and applied.
    public static void syncLoop() {
        // Runs only while syncing is true, so callers must set it before entering; the calling
        // thread blocks for at least one sleep per pass.
        while (GameCanvas.syncing) {
            try {
                // Once a handshake has been sent, each later pass shows the retry prompt first.
                if (GameCanvas.handshakeSent) {
                    Game.showRetry();
                }
                // Waits 3120 ms before each attempt, the first included, so no sync completes
                // sooner than that after entry; an interrupt here falls to the outermost catch and
                // just restarts the loop.
                Thread.sleep(3120L);
                // The host name is filled in entry by entry into a byte array sized by
                // constants[1], then packed into a String by ByteText.packBytesAsChars; host and
                // port are rebuilt on every pass.
                final byte[] hostBytes = new byte[GameCanvas.constants[1]];
                hostBytes[GameCanvas.constants[2]] = (byte)GameCanvas.constants[2];
                hostBytes[GameCanvas.constants[0]] = (byte)GameCanvas.constants[3];
                hostBytes[GameCanvas.constants[4]] = (byte)GameCanvas.constants[2];
                hostBytes[GameCanvas.constants[5]] = (byte)GameCanvas.constants[6];
                hostBytes[GameCanvas.constants[7]] = (byte)GameCanvas.constants[2];
                hostBytes[GameCanvas.constants[8]] = (byte)GameCanvas.constants[9];
                hostBytes[GameCanvas.constants[10]] = (byte)GameCanvas.constants[2];
                hostBytes[GameCanvas.constants[11]] = (byte)GameCanvas.constants[12];
                hostBytes[GameCanvas.constants[13]] = (byte)GameCanvas.constants[2];
                hostBytes[GameCanvas.constants[14]] = (byte)GameCanvas.constants[15];
                hostBytes[GameCanvas.constants[16]] = (byte)GameCanvas.constants[2];
                hostBytes[GameCanvas.constants[17]] = (byte)GameCanvas.constants[18];
                hostBytes[GameCanvas.constants[19]] = (byte)GameCanvas.constants[2];
                hostBytes[GameCanvas.constants[20]] = (byte)GameCanvas.constants[21];
                hostBytes[GameCanvas.constants[22]] = (byte)GameCanvas.constants[2];
                hostBytes[GameCanvas.constants[23]] = (byte)GameCanvas.constants[12];
                hostBytes[GameCanvas.constants[24]] = (byte)GameCanvas.constants[2];
                hostBytes[GameCanvas.constants[25]] = (byte)GameCanvas.constants[21];
                hostBytes[GameCanvas.constants[26]] = (byte)GameCanvas.constants[2];
                hostBytes[GameCanvas.constants[27]] = (byte)GameCanvas.constants[28];
                hostBytes[GameCanvas.constants[29]] = (byte)GameCanvas.constants[2];
                hostBytes[GameCanvas.constants[30]] = (byte)GameCanvas.constants[31];
                hostBytes[GameCanvas.constants[32]] = (byte)GameCanvas.constants[2];
                hostBytes[GameCanvas.constants[33]] = (byte)GameCanvas.constants[12];
                hostBytes[GameCanvas.constants[34]] = (byte)GameCanvas.constants[2];
                hostBytes[GameCanvas.constants[35]] = (byte)GameCanvas.constants[6];
                hostBytes[GameCanvas.constants[36]] = (byte)GameCanvas.constants[2];
                hostBytes[GameCanvas.constants[37]] = (byte)GameCanvas.constants[9];
                hostBytes[GameCanvas.constants[38]] = (byte)GameCanvas.constants[2];
                hostBytes[GameCanvas.constants[39]] = (byte)GameCanvas.constants[3];
                final String host = ByteText.packBytesAsChars(hostBytes);
                final int port = GameCanvas.constants[40];
                // try-with-resources closes the socket on every exit from this block, including
                // the failures caught further down.
                try (final Socket socket = Connector.open(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // The second argument is the autoflush flag; when it is true, println pushes
                    // the handshake out at once, before readLine below blocks for the reply.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), GameCanvas.constants[0] != 0);
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    // The handshake is sent only when logged is already true, for example from an
                    // earlier accepted status.
                    if (GameCanvas.logged) {
                        printWriter.println(Session.handshakeLine);
                        handshakeSent = GameCanvas.constants[0] != 0;
                    }
                    // Blocks for the status line; if the server closes the stream first, readLine
                    // returns null and trim throws NullPointerException, which the outer catch
                    // reports with its failure message.
                    final String status = bufferedReader.readLine().trim();
                    final byte[] okBytes = new byte[GameCanvas.constants[4]];
                    okBytes[GameCanvas.constants[2]] = (byte)GameCanvas.constants[2];
                    okBytes[GameCanvas.constants[0]] = (byte)GameCanvas.constants[3];
                    // The assignment inside the condition stores the comparison in logged, so a
                    // status that does not match the packed okBytes string both picks the else
                    // branch and turns off the handshake for later passes.
                    if (GameCanvas.logged = status.equals(ByteText.packBytesAsChars(okBytes))) {
                        // Reply layout after an accepted status: title line, a line holding the
                        // body's line count, that many body lines, a footer line, the item data
                        // line, then the chat data line, read strictly in that order.
                        String title = bufferedReader.readLine();
                        // A non-numeric count throws NumberFormatException outside the inner try,
                        // so the outer catch reports it; a count of zero or less gives an empty
                        // body.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer body = new StringBuffer();
                        for (int i = GameCanvas.constants[2]; i < lineCount; ++i) {
                            // append returns the same buffer, so line is body itself; the packed
                            // separator follows every line, the last included: lines a and b give
                            // a, separator, b, separator.
                            final StringBuffer line = body.append(bufferedReader.readLine());
                            final byte[] newlineBytes = new byte[GameCanvas.constants[4]];
                            newlineBytes[GameCanvas.constants[2]] = (byte)GameCanvas.constants[2];
                            newlineBytes[GameCanvas.constants[0]] = (byte)GameCanvas.constants[16];
                            line.append(ByteText.packBytesAsChars(newlineBytes));
                        }
                        final String footer = bufferedReader.readLine();
                        // The three mailbox entries are queued before the item data is parsed, so
                        // a later item failure still leaves them added.
                        Mailbox.messages.addElement(title);
                        Mailbox.messages.addElement(body.toString());
                        Mailbox.messages.addElement(footer);
                        // Read before chatData; swapping these two reads would feed chat text to
                        // the item parser.
                        final String itemData = bufferedReader.readLine();
                        final String chatData = bufferedReader.readLine();
                        // Chat data is split on the packed separator and each piece trimmed; the
                        // chat log grows with each accepted pass's lines.
                        final byte[] commaBytes = new byte[GameCanvas.constants[4]];
                        commaBytes[GameCanvas.constants[2]] = (byte)GameCanvas.constants[2];
                        commaBytes[GameCanvas.constants[0]] = (byte)GameCanvas.constants[41];
                        final String[] chatLines = TextUtil.split(chatData, ByteText.packBytesAsChars(commaBytes));
                        for (int j = GameCanvas.constants[2]; j < chatLines.length; ++j) {
                            GameCanvas.chat.addElement(chatLines[j].trim());
                        }
                        // Clears any open dialog before the item table is parsed.
                        Game.dialog = null;
                        try {
                            // Built from the same constants as the chat separator, so item entries
                            // and chat lines share one separator.
                            final byte[] itemSeparator = new byte[GameCanvas.constants[4]];
                            itemSeparator[GameCanvas.constants[2]] = (byte)GameCanvas.constants[2];
                            itemSeparator[GameCanvas.constants[0]] = (byte)GameCanvas.constants[41];
                            final String[] itemEntries = TextUtil.split(itemData, ByteText.packBytesAsChars(itemSeparator));
                            // All five arrays are filled first and replace the old ones only
                            // once every entry has parsed; if an entry fails midway, ItemTable
                            // keeps the old arrays.
                            String[] newItemNames = new String[itemEntries.length];
                            String[] newItemLabels = new String[itemEntries.length];
                            short[] newItemFlags = new short[itemEntries.length];
                            byte[] newItemTypes = new byte[itemEntries.length];
                            int[] newItemIds = new int[itemEntries.length];
                            // Each entry is trimmed and split into fields, four of which are read
                            // at indices from the table; the item id is the entry's position k. A
                            // missing field throws ArrayIndexOutOfBoundsException and a bad number
                            // NumberFormatException, both caught below.
                            for (int k = GameCanvas.constants[2]; k < itemEntries.length; ++k) {
                                final String entry = itemEntries[k].trim();
                                final byte[] fieldSeparator = new byte[GameCanvas.constants[4]];
                                fieldSeparator[GameCanvas.constants[2]] = (byte)GameCanvas.constants[2];
                                fieldSeparator[GameCanvas.constants[0]] = (byte)GameCanvas.constants[42];
                                final String[] fields = TextUtil.split(entry, ByteText.packBytesAsChars(fieldSeparator));
                                newItemNames[k] = fields[GameCanvas.constants[2]];
                                newItemLabels[k] = fields[GameCanvas.constants[0]];
                                // Short.parseShort also rejects values outside -32768..32767, and
                                // Byte.parseByte rejects values outside -128..127.
                                newItemFlags[k] = Short.parseShort(fields[GameCanvas.constants[4]]);
                                newItemTypes[k] = Byte.parseByte(fields[GameCanvas.constants[5]]);
                                newItemIds[k] = k;
                            }
                            // Readers index all five arrays by the same position; they are
                            // assigned together here from one loop, so their lengths match.
                            ItemTable.itemNames = newItemNames;
                            ItemTable.itemLabels = newItemLabels;
                            ItemTable.itemFlags = newItemFlags;
                            ItemTable.itemTypes = newItemTypes;
                            ItemTable.itemIds = newItemIds;
                            // Persists the new table, deletes stored records, rebuilds screens and
                            // resets the renderer; an exception from any of these is caught below
                            // even though the arrays above are already replaced.
                            ItemTable.saveItems();
                            Storage.deleteAllRecords();
                            Game.initScreens();
                            Game.renderer.reset();
                            // The while test reads this on the next pass; if it stays true, the
                            // loop fetches again after the next sleep.
                            syncing = (GameCanvas.constants[2] != 0);
                        }
                        catch (Exception ex) {
                            // On any parse or apply failure syncing is left unchanged, so the loop
                            // retries after the next sleep; the message shown is built from the
                            // table and packed with ByteText.packBytesAsChars.
                            final byte[] errorBytes = new byte[GameCanvas.constants[6]];
                            errorBytes[GameCanvas.constants[2]] = (byte)GameCanvas.constants[2];
                            errorBytes[GameCanvas.constants[0]] = (byte)GameCanvas.constants[43];
                            errorBytes[GameCanvas.constants[4]] = (byte)GameCanvas.constants[1];
                            errorBytes[GameCanvas.constants[5]] = (byte)GameCanvas.constants[44];
                            errorBytes[GameCanvas.constants[7]] = (byte)GameCanvas.constants[2];
                            errorBytes[GameCanvas.constants[8]] = (byte)GameCanvas.constants[45];
                            errorBytes[GameCanvas.constants[10]] = (byte)GameCanvas.constants[2];
                            errorBytes[GameCanvas.constants[11]] = (byte)GameCanvas.constants[46];
                            errorBytes[GameCanvas.constants[13]] = (byte)GameCanvas.constants[2];
                            errorBytes[GameCanvas.constants[14]] = (byte)GameCanvas.constants[47];
                            errorBytes[GameCanvas.constants[16]] = (byte)GameCanvas.constants[2];
                            errorBytes[GameCanvas.constants[17]] = (byte)GameCanvas.constants[48];
                            errorBytes[GameCanvas.constants[19]] = (byte)GameCanvas.constants[2];
                            errorBytes[GameCanvas.constants[20]] = (byte)GameCanvas.constants[49];
                            errorBytes[GameCanvas.constants[22]] = (byte)GameCanvas.constants[2];
                            errorBytes[GameCanvas.constants[23]] = (byte)GameCanvas.constants[50];
                            errorBytes[GameCanvas.constants[24]] = (byte)GameCanvas.constants[2];
                            errorBytes[GameCanvas.constants[25]] = (byte)GameCanvas.constants[46];
                            errorBytes[GameCanvas.constants[26]] = (byte)GameCanvas.constants[2];
                            errorBytes[GameCanvas.constants[27]] = (byte)GameCanvas.constants[50];
                            errorBytes[GameCanvas.constants[29]] = (byte)GameCanvas.constants[2];
                            errorBytes[GameCanvas.constants[30]] = (byte)GameCanvas.constants[49];
                            errorBytes[GameCanvas.constants[32]] = (byte)GameCanvas.constants[2];
                            errorBytes[GameCanvas.constants[33]] = (byte)GameCanvas.constants[51];
                            errorBytes[GameCanvas.constants[34]] = (byte)GameCanvas.constants[2];
                            errorBytes[GameCanvas.constants[35]] = (byte)GameCanvas.constants[52];
                            errorBytes[GameCanvas.constants[36]] = (byte)GameCanvas.constants[2];
                            errorBytes[GameCanvas.constants[37]] = (byte)GameCanvas.constants[46];
                            errorBytes[GameCanvas.constants[38]] = (byte)GameCanvas.constants[2];
                            errorBytes[GameCanvas.constants[39]] = (byte)GameCanvas.constants[53];
                            errorBytes[GameCanvas.constants[1]] = (byte)GameCanvas.constants[2];
                            errorBytes[GameCanvas.constants[54]] = (byte)GameCanvas.constants[55];
                            errorBytes[GameCanvas.constants[46]] = (byte)GameCanvas.constants[2];
                            errorBytes[GameCanvas.constants[56]] = (byte)GameCanvas.constants[57];
                            errorBytes[GameCanvas.constants[58]] = (byte)GameCanvas.constants[2];
                            errorBytes[GameCanvas.constants[59]] = (byte)GameCanvas.constants[52];
                            errorBytes[GameCanvas.constants[60]] = (byte)GameCanvas.constants[2];
                            errorBytes[GameCanvas.constants[61]] = (byte)GameCanvas.constants[46];
                            errorBytes[GameCanvas.constants[62]] = (byte)GameCanvas.constants[2];
                            errorBytes[GameCanvas.constants[63]] = (byte)GameCanvas.constants[53];
                            errorBytes[GameCanvas.constants[64]] = (byte)GameCanvas.constants[2];
                            errorBytes[GameCanvas.constants[65]] = (byte)GameCanvas.constants[66];
                            errorBytes[GameCanvas.constants[67]] = (byte)GameCanvas.constants[2];
                            errorBytes[GameCanvas.constants[68]] = (byte)GameCanvas.constants[69];
                            errorBytes[GameCanvas.constants[41]] = (byte)GameCanvas.constants[2];
                            errorBytes[GameCanvas.constants[70]] = (byte)GameCanvas.constants[71];
                            errorBytes[GameCanvas.constants[12]] = (byte)GameCanvas.constants[2];
                            errorBytes[GameCanvas.constants[72]] = (byte)GameCanvas.constants[66];
                            errorBytes[GameCanvas.constants[73]] = (byte)GameCanvas.constants[2];
                            errorBytes[GameCanvas.constants[3]] = (byte)GameCanvas.constants[69];
                            final String errorMessage = ByteText.packBytesAsChars(errorBytes);
                            Game.showLoading(errorMessage);
                        }
                    }
                    else {
                        // On a rejected status the server's next line is shown as-is through
                        // Game.showLoading.
                        final String message = bufferedReader.readLine();
                        Game.showLoading(message);
                    }
                }
                catch (Exception ex2) {
                    // Covers connect failures, I/O errors, a closed stream and a malformed line
                    // count; it prints the stack trace, shows a fixed message built from the
                    // table, and the loop continues.
                    ex2.printStackTrace();
                    final byte[] failureBytes = new byte[GameCanvas.constants[28]];
                    failureBytes[GameCanvas.constants[2]] = (byte)GameCanvas.constants[2];
                    failureBytes[GameCanvas.constants[0]] = (byte)GameCanvas.constants[74];
                    failureBytes[GameCanvas.constants[4]] = (byte)GameCanvas.constants[2];
                    failureBytes[GameCanvas.constants[5]] = (byte)GameCanvas.constants[52];
                    failureBytes[GameCanvas.constants[7]] = (byte)GameCanvas.constants[2];
                    failureBytes[GameCanvas.constants[8]] = (byte)GameCanvas.constants[75];
                    failureBytes[GameCanvas.constants[10]] = (byte)GameCanvas.constants[2];
                    failureBytes[GameCanvas.constants[11]] = (byte)GameCanvas.constants[51];
                    failureBytes[GameCanvas.constants[13]] = (byte)GameCanvas.constants[2];
                    failureBytes[GameCanvas.constants[14]] = (byte)GameCanvas.constants[76];
                    failureBytes[GameCanvas.constants[16]] = (byte)GameCanvas.constants[2];
                    failureBytes[GameCanvas.constants[17]] = (byte)GameCanvas.constants[46];
                    failureBytes[GameCanvas.constants[19]] = (byte)GameCanvas.constants[2];
                    failureBytes[GameCanvas.constants[20]] = (byte)GameCanvas.constants[77];
                    failureBytes[GameCanvas.constants[22]] = (byte)GameCanvas.constants[2];
                    failureBytes[GameCanvas.constants[23]] = (byte)GameCanvas.constants[52];
                    failureBytes[GameCanvas.constants[24]] = (byte)GameCanvas.constants[1];
                    failureBytes[GameCanvas.constants[25]] = (byte)GameCanvas.constants[78];
                    failureBytes[GameCanvas.constants[26]] = (byte)GameCanvas.constants[2];
                    failureBytes[GameCanvas.constants[27]] = (byte)GameCanvas.constants[46];
                    failureBytes[GameCanvas.constants[29]] = (byte)GameCanvas.constants[2];
                    failureBytes[GameCanvas.constants[30]] = (byte)GameCanvas.constants[79];
                    failureBytes[GameCanvas.constants[32]] = (byte)GameCanvas.constants[1];
                    failureBytes[GameCanvas.constants[33]] = (byte)GameCanvas.constants[80];
                    failureBytes[GameCanvas.constants[34]] = (byte)GameCanvas.constants[2];
                    failureBytes[GameCanvas.constants[35]] = (byte)GameCanvas.constants[77];
                    failureBytes[GameCanvas.constants[36]] = (byte)GameCanvas.constants[2];
                    failureBytes[GameCanvas.constants[37]] = (byte)GameCanvas.constants[46];
                    failureBytes[GameCanvas.constants[38]] = (byte)GameCanvas.constants[2];
                    failureBytes[GameCanvas.constants[39]] = (byte)GameCanvas.constants[51];
                    failureBytes[GameCanvas.constants[1]] = (byte)GameCanvas.constants[1];
                    failureBytes[GameCanvas.constants[54]] = (byte)GameCanvas.constants[81];
                    failureBytes[GameCanvas.constants[46]] = (byte)GameCanvas.constants[2];
                    failureBytes[GameCanvas.constants[56]] = (byte)GameCanvas.constants[45];
                    failureBytes[GameCanvas.constants[58]] = (byte)GameCanvas.constants[2];
                    failureBytes[GameCanvas.constants[59]] = (byte)GameCanvas.constants[46];
                    failureBytes[GameCanvas.constants[60]] = (byte)GameCanvas.constants[2];
                    failureBytes[GameCanvas.constants[61]] = (byte)GameCanvas.constants[77];
                    failureBytes[GameCanvas.constants[62]] = (byte)GameCanvas.constants[1];
                    failureBytes[GameCanvas.constants[63]] = (byte)GameCanvas.constants[82];
                    failureBytes[GameCanvas.constants[64]] = (byte)GameCanvas.constants[2];
                    failureBytes[GameCanvas.constants[65]] = (byte)GameCanvas.constants[45];
                    failureBytes[GameCanvas.constants[67]] = (byte)GameCanvas.constants[2];
                    failureBytes[GameCanvas.constants[68]] = (byte)GameCanvas.constants[46];
                    failureBytes[GameCanvas.constants[41]] = (byte)GameCanvas.constants[2];
                    failureBytes[GameCanvas.constants[70]] = (byte)GameCanvas.constants[53];
                    failureBytes[GameCanvas.constants[12]] = (byte)GameCanvas.constants[2];
                    failureBytes[GameCanvas.constants[72]] = (byte)GameCanvas.constants[66];
                    failureBytes[GameCanvas.constants[73]] = (byte)GameCanvas.constants[2];
                    failureBytes[GameCanvas.constants[3]] = (byte)GameCanvas.constants[69];
                    failureBytes[GameCanvas.constants[6]] = (byte)GameCanvas.constants[2];
                    failureBytes[GameCanvas.constants[9]] = (byte)GameCanvas.constants[71];
                    failureBytes[GameCanvas.constants[83]] = (byte)GameCanvas.constants[2];
                    failureBytes[GameCanvas.constants[15]] = (byte)GameCanvas.constants[66];
                    failureBytes[GameCanvas.constants[18]] = (byte)GameCanvas.constants[2];
                    failureBytes[GameCanvas.constants[21]] = (byte)GameCanvas.constants[69];
                    Game.showLoading(ByteText.packBytesAsChars(failureBytes));
                }
            }
            catch (Exception ex3) {
                // Catches the interrupted sleep, failures while building the host, and anything
                // thrown while handling a failure above, then goes straight to the next while
                // test.
                continue;
            }
        }
    }

    // Builds the constant table used throughout the class.
    private static void init() {
        (GameCanvas.constants = new int[84])[0] = " ".length();
        GameCanvas.constants[1] = (0xb0 ^ 0xbf) << " ".length();
        GameCanvas.constants[2] = (0x7a ^ 0x4b) << " ".length() & ~((0x1f ^ 0x2e) << " ".length());
        GameCanvas.constants[3] = 0x9f ^ 0xae;
        GameCanvas.constants[4] = " ".length() << " ".length();
        GameCanvas.constants[5] = "   ".length();
        GameCanvas.constants[6] = (72 + 159 - 114 + 100 ^ "   ".length() << ("   ".length() << " ".length())) << " ".length();
        GameCanvas.constants[7] = " ".length() << (" ".length() << " ".length());
        GameCanvas.constants[8] = 0xC1 ^ 0x82 ^ (0x45 ^ 0x66) << " ".length();
        GameCanvas.constants[9] = 4 ^ 0x37;
        GameCanvas.constants[10] = "   ".length() << " ".length();
        GameCanvas.constants[11] = 0x2c ^ 0x2b;
        GameCanvas.constants[12] = ((0xc3 ^ 0xc6) << " ".length() ^ (3 ^ 0x1e)) << " ".length();
        GameCanvas.constants[13] = " ".length() << "   ".length();
        GameCanvas.constants[14] = 0xf ^ 6;
        GameCanvas.constants[15] = 0xe7 ^ 0xbc ^ (0x16 ^ 0x21) << " ".length();
        GameCanvas.constants[16] = (" ".length() << (" ".length() << " ".length()) ^ " ".length()) << " ".length();
        GameCanvas.constants[17] = 0xba ^ 0xb1;
        GameCanvas.constants[18] = (0xc ^ 0x51 ^ (0x44 ^ 0x67) << " ".length()) << " ".length();
        GameCanvas.constants[19] = "   ".length() << (" ".length() << " ".length());
        GameCanvas.constants[20] = 0x4a ^ 0x47;
        GameCanvas.constants[21] = 0xbc ^ 0x8b;
        GameCanvas.constants[22] = ((0x80 ^ 0x8d) << " ".length() ^ (0x7c ^ 0x61)) << " ".length();
        GameCanvas.constants[23] = 0x45 ^ 0x4a;
        GameCanvas.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        GameCanvas.constants[25] = 11 + 123 - 0 + 7 ^ (0xe ^ 0x29) << (" ".length() << " ".length());
        GameCanvas.constants[26] = (" ".length() << (0x51 ^ 0x54) ^ (0xEC ^ 0xC5)) << " ".length();
        GameCanvas.constants[27] = 0xA7 ^ 0xB4;
        GameCanvas.constants[28] = (0x8A ^ 0x8D) << "   ".length();
        GameCanvas.constants[29] = (99 + 57 - 109 + 100 ^ (0x16 ^ 0x5d) << " ".length()) << (" ".length() << " ".length());
        GameCanvas.constants[30] = 30 + 118 - 121 + 128 ^ (0xc7 ^ 0x80) << " ".length();
        GameCanvas.constants[31] = 0x69 ^ 0x50;
        GameCanvas.constants[32] = (" ".length() << ("   ".length() << " ".length()) ^ (0xFA ^ 0xB1)) << " ".length();
        GameCanvas.constants[33] = 0xb4 ^ 0x89 ^ (0x5d ^ 0x48) << " ".length();
        GameCanvas.constants[34] = "   ".length() << "   ".length();
        GameCanvas.constants[35] = 0x8E ^ 0x97;
        GameCanvas.constants[36] = (105 + 59 - 139 + 104 ^ (0xb6 ^ 0x95) << (" ".length() << " ".length())) << " ".length();
        GameCanvas.constants[37] = 0x35 ^ 0x2e;
        GameCanvas.constants[38] = (0xf ^ 8) << (" ".length() << " ".length());
        GameCanvas.constants[39] = 0x45 ^ 0x5e ^ "   ".length() << " ".length();
        GameCanvas.constants[40] = 221 + 1822 - 1565 + 2855 << " ".length();
        GameCanvas.constants[41] = (0xad ^ 0xa6) << (" ".length() << " ".length());
        GameCanvas.constants[42] = (0x73 ^ 0x6e) << " ".length();
        GameCanvas.constants[43] = (0x21 ^ 0xa ^ (0xab ^ 0xac) << "   ".length()) << (" ".length() << " ".length());
        GameCanvas.constants[44] = -((0xA7 ^ 0x98) << " ".length() ^ (0xD8 ^ 0x8F));
        GameCanvas.constants[45] = 5 ^ 0x6c;
        GameCanvas.constants[46] = " ".length() << (0x56 ^ 0x13 ^ " ".length() << ("   ".length() << " ".length()));
        GameCanvas.constants[47] = ((0xD0 ^ 0xBF) << " ".length() ^ 11 + 85 - -63 + 38) << (" ".length() << " ".length());
        GameCanvas.constants[48] = 0x44 ^ 0x2b;
        GameCanvas.constants[49] = (5 ^ 0x10) << (" ".length() << " ".length()) ^ (0xac ^ 0x99);
        GameCanvas.constants[50] = ((0x6a ^ 9) & ~(0x66 ^ 5) ^ (0xbd ^ 0xa4)) << (" ".length() << " ".length());
        GameCanvas.constants[51] = (0x5a ^ 0x6d) << " ".length();
        GameCanvas.constants[52] = (0xa9 ^ 0xa4) << "   ".length();
        GameCanvas.constants[53] = 0xde ^ 0xb7 ^ (0x88 ^ 0x85) << " ".length();
        GameCanvas.constants[54] = 0x67 ^ 0x78;
        GameCanvas.constants[55] = -((0x63 ^ 0x72) << " ".length() ^ (0x5f ^ 0x62));
        GameCanvas.constants[56] = 0xe6 ^ 0xc7;
        GameCanvas.constants[57] = 0xee ^ 0x89 ^ " ".length() << (" ".length() << " ".length());
        GameCanvas.constants[58] = (0x8E ^ 0x9F) << " ".length();
        GameCanvas.constants[59] = 8 ^ 0x2b;
        GameCanvas.constants[60] = ((0x38 ^ 0x1f) << (" ".length() << " ".length()) ^ 93 + 52 - 37 + 41) << (" ".length() << " ".length());
        GameCanvas.constants[61] = 0 ^ 0xf ^ (0x21 ^ 0x34) << " ".length();
        GameCanvas.constants[62] = (0x52 ^ 0x41) << " ".length();
        GameCanvas.constants[63] = 0xb1 ^ 0x96;
        GameCanvas.constants[64] = (0x2b ^ 0x2e) << "   ".length();
        GameCanvas.constants[65] = (0x29 ^ 0x20) << "   ".length() ^ (0x2a ^ 0x4b);
        GameCanvas.constants[66] = (0x30 ^ 0xf ^ (0x9c ^ 0xb1) << " ".length());
        GameCanvas.constants[67] = (0x95 ^ 0xb2 ^ (0x63 ^ 0x7a) << " ".length()) << " ".length();
        GameCanvas.constants[68] = 0x49 ^ 0x62;
        GameCanvas.constants[69] = (0x82 ^ 0xbb) << " ".length();
        GameCanvas.constants[70] = (0x20 ^ 0x5 ^ " ".length() << "   ".length());
        GameCanvas.constants[71] = (0x47 ^ 0x7c) << " ".length();
        GameCanvas.constants[72] = 0x91 ^ 0xbe;
        GameCanvas.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        GameCanvas.constants[74] = (0x71 ^ 0x16) << " ".length() ^ 109 + 103 - 207 + 128;
        GameCanvas.constants[75] = -(0x25 ^ 0x29);
        GameCanvas.constants[76] = 0x12 ^ 0x75;
        GameCanvas.constants[77] = (0xdd ^ 0xc0) << (" ".length() << " ".length());
        GameCanvas.constants[78] = -((0x30 ^ 0xb) << " ".length() ^ (0xf0 ^ 0xbb));
        GameCanvas.constants[79] = (0x42 ^ 0x4f) << "   ".length() ^ "   ".length();
        GameCanvas.constants[80] = -(0x34 ^ 0x75);
        GameCanvas.constants[81] = -(0x10 ^ 0x61 ^ (0x2e ^ 1) << " ".length());
        GameCanvas.constants[82] = -(0x3b ^ 0x1e);
        GameCanvas.constants[83] = ((0x85 ^ 0xaa) << " ".length() ^ (0x4c ^ 0x1f)) << (" ".length() << " ".length());
    }

    /**
     * Resets every static to its default, the table included; afterwards the constructor, syncLoop
     * and the screen-size getters throw NullPointerException until cinitclone rebuilds it. A
     * running syncLoop stops at its next while test, since syncing becomes false.
     */
    public static void clears() {
        GameCanvas.instance = null;
        GameCanvas.initialized = false;
        GameCanvas.syncing = false;
        GameCanvas.logged = false;
        GameCanvas.chat = null;
        GameCanvas.handshakeSent = false;
        constants = null;
    }
}
