/*
 * Routes canvas drawing, key and pointer events to the current Class_Screen and runs a polling
 * loop that fetches text, entry and item data over a socket. The static initializer builds the
 * constants table before anything else, and the constructor, the two size getters and connect all
 * read array sizes, indexes, byte values and the port from it. Each pass of connect optionally
 * ticks the game, waits, opens a fresh socket, sends the session handshake while not yet
 * authorized, then reads a fixed sequence of reply lines into Class_Info.texts, entries and the
 * Class_Items arrays. clears resets all static state.
 */
package b;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Graphics;

import javax.microedition.lcdui.Canvas;

public final class Class_GameCanvas extends Canvas
{
    /**
     * Shared handle to a canvas; in this class it is only written by clears, which sets it to
     * null.
     */
    public static Class_GameCanvas instance;
    /**
     * Receives every paint, key and pointer call, so setScreen must have run before the first
     * event is delivered.
     */
    public Class_Screen screen;
    /**
     * Divisor for pointer coordinates and the value the size getters compare against the table's
     * first entry; set once in the constructor, and it must not be zero or the pointer handlers
     * throw ArithmeticException.
     */
    private int scale;
    /**
     * Width returned by getScreenWidth once scale no longer equals the table's first entry; it is
     * not recomputed in either getter.
     */
    private int scaledWidth;
    private int scaledHeight;
    /**
     * Set in cinitclone from the table's first entry and put back to false by clears.
     */
    private static boolean initialized;
    /**
     * Loop condition for connect; it is checked only at the top of each pass and is reassigned
     * there only after a complete item parse, or by clears.
     */
    public static boolean loading;
    /**
     * Result of the last status comparison; while false each pass writes the handshake before
     * reading, and once true later passes skip the handshake.
     */
    public static boolean authorized;
    /**
     * Collects trimmed entry parts from every authorized pass; it is only ever appended to here,
     * so repeated passes add to earlier entries rather than replacing them.
     */
    public static Class_TextList entries;
    /**
     * Once the handshake has been written this is set from the table, and while it is true connect
     * skips Class_Game.tick before each wait.
     */
    public static boolean sent;
    /**
     * Table of 84 ints built by loadConst; it must be filled before the constructor or connect
     * runs, and clears sets it to null.
     */
    private static int[] constants;
    
    static {
        Static.regClass(133);
        // cinitclone is public, so after clears has nulled the table, the flag and the list,
        // calling it again rebuilds all three in the same order.
        cinitclone();
    }
    
    /**
     * Order matters here: loadConst must fill the table before initialized reads its first entry,
     * and a new, empty entries list replaces whatever list was there before.
     */
    public static void cinitclone() {
        loadConst();
        Class_GameCanvas.initialized = (Class_GameCanvas.constants[0] != 0);
        Class_GameCanvas.entries = new Class_TextList();
    }
    
    /**
     * The table's first entry sets the pointer divisor, full-screen mode and the shared
     * Class_Config.scale at once, so all three agree when construction finishes; the static
     * initializer has always run by the time an instance exists.
     */
    public Class_GameCanvas() {
        super();
        this.scale = Class_GameCanvas.constants[0];
        this.setFullScreenMode(Class_GameCanvas.constants[0] != 0);
        Class_Config.scale = Class_GameCanvas.constants[0];
    }
    
    /**
     * Replaces the target of all later paint, key and pointer calls; the previous screen gets no
     * further events from this canvas.
     */
    public final void setScreen(final Class_Screen screen) {
        this.screen = screen;
    }
    
    /**
     * Drawing is delegated entirely to the current screen with the Graphics passed in; the canvas
     * draws nothing itself.
     */
    @Override
    protected final void PAINT(final Graphics graphics) {
        this.screen.paint(graphics);
    }
    
    /**
     * Key codes pass through unchanged, with no scaling or mapping.
     */
    @Override
    protected final void leyPressed(final int n) {
        this.screen.keyPressed(n);
    }
    
    /**
     * Release codes also pass through unchanged, so the screen sees press and release with the
     * same code.
     */
    @Override
    protected final void leyReleased(final int n) {
        this.screen.keyReleased(n);
    }
    
    /**
     * Integer division maps device pixels to screen units and drops the remainder: with scale 2, a
     * drag at (101, 50) reaches the screen as (50, 25).
     */
    protected final void pointerDragged(final int n, final int n2) {
        this.screen.pointerDragged(n / this.scale, n2 / this.scale);
    }
    
    /**
     * Uses the same division as pointerDragged, so press, drag and release all arrive in one
     * coordinate unit.
     */
    protected final void pointerPressed(final int n, final int n2) {
        this.screen.pointerPressed(n / this.scale, n2 / this.scale);
    }
    
    /**
     * Same scaling again; a release at (3, 3) with scale 2 arrives as (1, 1).
     */
    protected final void pointerReleased(final int n, final int n2) {
        this.screen.pointerReleased(n / this.scale, n2 / this.scale);
    }
    
    /**
     * While scale still equals the table's first entry, the canvas's live getHeight is returned;
     * any other scale switches to the stored scaledHeight.
     */
    public final int getScreenHeight() {
        int height;
        if (this.scale == Class_GameCanvas.constants[0]) {
            height = this.getHeight();
        }
        else {
            height = this.scaledHeight;
        }
        return height;
    }
    
    /**
     * Mirrors getScreenHeight for the width, using getWidth or scaledWidth under the same test.
     */
    public final int getScreenWidth() {
        int width;
        if (this.scale == Class_GameCanvas.constants[0]) {
            width = this.getWidth();
        }
        else {
            width = this.scaledWidth;
        }
        return width;
    }
    
    /**
     * Blocks the calling thread for as long as loading stays true, running one full
     * connect-and-read pass per loop; a pass that fails anywhere simply leads to the next one
     * after the wait.
     */
    public static void connect() {
        // Because the flag is read only here, setting loading false from elsewhere takes effect
        // only after the current pass, including its socket reads, has finished.
        while (Class_GameCanvas.loading) {
            try {
                if (!Class_GameCanvas.sent) {
                    Class_Game.tick();
                }
                // A fixed 3120 ms wait precedes every attempt, including the first, and also paces
                // retries after a failed pass.
                Thread.sleep(3120L);
                // The host name is assembled byte by byte into an array whose size, slots and
                // values all come from the table, then turned into a String by Class_Text.decode.
                final byte[] array = new byte[Class_GameCanvas.constants[1]];
                array[Class_GameCanvas.constants[2]] = (byte)Class_GameCanvas.constants[2];
                array[Class_GameCanvas.constants[0]] = (byte)Class_GameCanvas.constants[3];
                array[Class_GameCanvas.constants[4]] = (byte)Class_GameCanvas.constants[2];
                array[Class_GameCanvas.constants[5]] = (byte)Class_GameCanvas.constants[6];
                array[Class_GameCanvas.constants[7]] = (byte)Class_GameCanvas.constants[2];
                array[Class_GameCanvas.constants[8]] = (byte)Class_GameCanvas.constants[9];
                array[Class_GameCanvas.constants[10]] = (byte)Class_GameCanvas.constants[2];
                array[Class_GameCanvas.constants[11]] = (byte)Class_GameCanvas.constants[12];
                array[Class_GameCanvas.constants[13]] = (byte)Class_GameCanvas.constants[2];
                array[Class_GameCanvas.constants[14]] = (byte)Class_GameCanvas.constants[15];
                array[Class_GameCanvas.constants[16]] = (byte)Class_GameCanvas.constants[2];
                array[Class_GameCanvas.constants[17]] = (byte)Class_GameCanvas.constants[18];
                array[Class_GameCanvas.constants[19]] = (byte)Class_GameCanvas.constants[2];
                array[Class_GameCanvas.constants[20]] = (byte)Class_GameCanvas.constants[21];
                array[Class_GameCanvas.constants[22]] = (byte)Class_GameCanvas.constants[2];
                array[Class_GameCanvas.constants[23]] = (byte)Class_GameCanvas.constants[12];
                array[Class_GameCanvas.constants[24]] = (byte)Class_GameCanvas.constants[2];
                array[Class_GameCanvas.constants[25]] = (byte)Class_GameCanvas.constants[21];
                array[Class_GameCanvas.constants[26]] = (byte)Class_GameCanvas.constants[2];
                array[Class_GameCanvas.constants[27]] = (byte)Class_GameCanvas.constants[28];
                array[Class_GameCanvas.constants[29]] = (byte)Class_GameCanvas.constants[2];
                array[Class_GameCanvas.constants[30]] = (byte)Class_GameCanvas.constants[31];
                array[Class_GameCanvas.constants[32]] = (byte)Class_GameCanvas.constants[2];
                array[Class_GameCanvas.constants[33]] = (byte)Class_GameCanvas.constants[12];
                array[Class_GameCanvas.constants[34]] = (byte)Class_GameCanvas.constants[2];
                array[Class_GameCanvas.constants[35]] = (byte)Class_GameCanvas.constants[6];
                array[Class_GameCanvas.constants[36]] = (byte)Class_GameCanvas.constants[2];
                array[Class_GameCanvas.constants[37]] = (byte)Class_GameCanvas.constants[9];
                array[Class_GameCanvas.constants[38]] = (byte)Class_GameCanvas.constants[2];
                array[Class_GameCanvas.constants[39]] = (byte)Class_GameCanvas.constants[3];
                final String host = Class_Text.decode(array);
                final int port = Class_GameCanvas.constants[40];
                // try-with-resources closes the socket at the end of every pass, whether it
                // succeeded or threw, so each pass opens a fresh connection; a failure in
                // openSocket itself goes to the catch below.
                try (final Socket socket = Class_Net.openSocket(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // The second PrintWriter argument sets autoflush; println pushes the handshake
                    // out at once only when that argument is true.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), Class_GameCanvas.constants[0] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The handshake line goes out only while not yet authorized, and sent is set
                    // right after, so the tick is skipped on later passes.
                    if (!Class_GameCanvas.authorized) {
                        printWriter.println(Class_Session.handshake);
                        Class_GameCanvas.sent = (Class_GameCanvas.constants[0] != 0);
                    }
                    // The first reply line is the status; readLine returns null at end of stream,
                    // and calling trim on null throws, which lands in the catch at the end of the
                    // socket block.
                    final String status = bufferedReader.readLine().trim();
                    final byte[] array2 = new byte[Class_GameCanvas.constants[4]];
                    array2[Class_GameCanvas.constants[2]] = (byte)Class_GameCanvas.constants[2];
                    array2[Class_GameCanvas.constants[0]] = (byte)Class_GameCanvas.constants[3];
                    // authorized becomes true only on an exact match with the decoded expected
                    // status; any other reply sets it false, so the next pass writes the handshake
                    // again.
                    Class_GameCanvas.authorized = status.equals(Class_Text.decode(array2));
                    if (Class_GameCanvas.authorized) {
                        // After a match the reply must follow this order: title, line count, that
                        // many body lines, footer, item line, entry line; reading out of this
                        // order would assign every field wrongly.
                        final String title = bufferedReader.readLine();
                        // A non-numeric count throws NumberFormatException into the outer catch of
                        // the socket block; a count of zero or less leaves the body empty.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer text = new StringBuffer();
                        // Each body line is followed by a decoded separator, so the body always
                        // ends with one: lines "a" and "b" give "a" + sep + "b" + sep.
                        for (int line = Class_GameCanvas.constants[2]; line < lineCount; line++) {
                            final StringBuffer appended = text.append(bufferedReader.readLine());
                            final byte[] separator = new byte[Class_GameCanvas.constants[4]];
                            separator[Class_GameCanvas.constants[2]] = (byte)Class_GameCanvas.constants[2];
                            separator[Class_GameCanvas.constants[0]] = (byte)Class_GameCanvas.constants[16];
                            appended.append(Class_Text.decode(separator));
                        }
                        final String footer = bufferedReader.readLine();
                        // Title, body and footer are appended as a triple on every authorized
                        // pass, so repeated passes add further triples after earlier ones instead
                        // of replacing them.
                        Class_Info.texts.addElement(title);
                        Class_Info.texts.addElement(text.toString());
                        Class_Info.texts.addElement(footer);
                        final String itemData = bufferedReader.readLine();
                        final String entryData = bufferedReader.readLine();
                        final byte[] array4 = new byte[Class_GameCanvas.constants[4]];
                        array4[Class_GameCanvas.constants[2]] = (byte)Class_GameCanvas.constants[2];
                        array4[Class_GameCanvas.constants[0]] = (byte)Class_GameCanvas.constants[41];
                        // The entry line is split on a decoded separator, and each part is trimmed
                        // and appended to entries after anything already there.
                        final String[] entryParts = Class_StringUtil.split(entryData, Class_Text.decode(array4));
                        for (int k = Class_GameCanvas.constants[2]; k < entryParts.length; k++) {
                            Class_GameCanvas.entries.addElement(entryParts[k].trim());
                        }
                        // The current game is cleared before item parsing starts, so it stays null
                        // even when the parse below fails.
                        Class_Game.current = null;
                        try {
                            final byte[] array5 = new byte[Class_GameCanvas.constants[4]];
                            array5[Class_GameCanvas.constants[2]] = (byte)Class_GameCanvas.constants[2];
                            array5[Class_GameCanvas.constants[0]] = (byte)Class_GameCanvas.constants[41];
                            // Items are split on a separator built from the same table values as
                            // the one used for entries.
                            final String[] items = Class_StringUtil.split(itemData, Class_Text.decode(array5));
                            // All five item arrays are filled first and replace the old ones only
                            // once every item has parsed. If an item fails, the old ones stay as
                            // they were.
                            String[] newNames = new String[items.length];
                            String[] newLabels = new String[items.length];
                            short[] newSizes = new short[items.length];
                            byte[] newFlags = new byte[items.length];
                            int[] newIndexes = new int[items.length];
                            // Each trimmed item is split into fields; four of them, picked by
                            // table indexes, become a name, a label, a short and a byte, and a
                            // field that is missing or does not parse throws into the catch below.
                            for (int n = Class_GameCanvas.constants[2]; n < items.length; n++) {
                                final String item = items[n].trim();
                                final byte[] array6 = new byte[Class_GameCanvas.constants[4]];
                                array6[Class_GameCanvas.constants[2]] = (byte)Class_GameCanvas.constants[2];
                                array6[Class_GameCanvas.constants[0]] = (byte)Class_GameCanvas.constants[42];
                                final String[] fields = Class_StringUtil.split(item, Class_Text.decode(array6));
                                newNames[n] = fields[Class_GameCanvas.constants[2]];
                                newLabels[n] = fields[Class_GameCanvas.constants[0]];
                                newSizes[n] = Short.parseShort(fields[Class_GameCanvas.constants[4]]);
                                newFlags[n] = Byte.parseByte(fields[Class_GameCanvas.constants[5]]);
                                // indexes starts as the identity order, so item n maps to n: three
                                // items give 0, 1, 2.
                                newIndexes[n] = n;
                            }
                            Class_Items.names = newNames;
                            Class_Items.labels = newLabels;
                            Class_Items.sizes = newSizes;
                            Class_Items.flags = newFlags;
                            Class_Items.indexes = newIndexes;
                            // loadData runs only after all five arrays have been replaced, so it
                            // always sees arrays of one length; stores are removed, the confirm
                            // prompt shown and the main menu rebuilt afterwards, in that order.
                            Class_Items.loadData();
                            Class_Store.removeAllStores();
                            Class_Game.showConfirm();
                            Class_Game.mainMenu.rebuild();
                            // loading is reassigned only on this success path; a failed item parse
                            // leaves it as it was, so the loop comes round again.
                            Class_GameCanvas.loading = (Class_GameCanvas.constants[2] != 0);
                        }
                        catch (Exception ex) {
                            // On an item failure a decoded message is shown, and loading, the item
                            // arrays and authorized all stay as they were, so the next pass reads
                            // without writing the handshake.
                            final byte[] array7 = new byte[Class_GameCanvas.constants[6]];
                            array7[Class_GameCanvas.constants[2]] = (byte)Class_GameCanvas.constants[2];
                            array7[Class_GameCanvas.constants[0]] = (byte)Class_GameCanvas.constants[43];
                            array7[Class_GameCanvas.constants[4]] = (byte)Class_GameCanvas.constants[1];
                            array7[Class_GameCanvas.constants[5]] = (byte)Class_GameCanvas.constants[44];
                            array7[Class_GameCanvas.constants[7]] = (byte)Class_GameCanvas.constants[2];
                            array7[Class_GameCanvas.constants[8]] = (byte)Class_GameCanvas.constants[45];
                            array7[Class_GameCanvas.constants[10]] = (byte)Class_GameCanvas.constants[2];
                            array7[Class_GameCanvas.constants[11]] = (byte)Class_GameCanvas.constants[46];
                            array7[Class_GameCanvas.constants[13]] = (byte)Class_GameCanvas.constants[2];
                            array7[Class_GameCanvas.constants[14]] = (byte)Class_GameCanvas.constants[47];
                            array7[Class_GameCanvas.constants[16]] = (byte)Class_GameCanvas.constants[2];
                            array7[Class_GameCanvas.constants[17]] = (byte)Class_GameCanvas.constants[48];
                            array7[Class_GameCanvas.constants[19]] = (byte)Class_GameCanvas.constants[2];
                            array7[Class_GameCanvas.constants[20]] = (byte)Class_GameCanvas.constants[49];
                            array7[Class_GameCanvas.constants[22]] = (byte)Class_GameCanvas.constants[2];
                            array7[Class_GameCanvas.constants[23]] = (byte)Class_GameCanvas.constants[50];
                            array7[Class_GameCanvas.constants[24]] = (byte)Class_GameCanvas.constants[2];
                            array7[Class_GameCanvas.constants[25]] = (byte)Class_GameCanvas.constants[46];
                            array7[Class_GameCanvas.constants[26]] = (byte)Class_GameCanvas.constants[2];
                            array7[Class_GameCanvas.constants[27]] = (byte)Class_GameCanvas.constants[50];
                            array7[Class_GameCanvas.constants[29]] = (byte)Class_GameCanvas.constants[2];
                            array7[Class_GameCanvas.constants[30]] = (byte)Class_GameCanvas.constants[49];
                            array7[Class_GameCanvas.constants[32]] = (byte)Class_GameCanvas.constants[2];
                            array7[Class_GameCanvas.constants[33]] = (byte)Class_GameCanvas.constants[51];
                            array7[Class_GameCanvas.constants[34]] = (byte)Class_GameCanvas.constants[2];
                            array7[Class_GameCanvas.constants[35]] = (byte)Class_GameCanvas.constants[52];
                            array7[Class_GameCanvas.constants[36]] = (byte)Class_GameCanvas.constants[2];
                            array7[Class_GameCanvas.constants[37]] = (byte)Class_GameCanvas.constants[46];
                            array7[Class_GameCanvas.constants[38]] = (byte)Class_GameCanvas.constants[2];
                            array7[Class_GameCanvas.constants[39]] = (byte)Class_GameCanvas.constants[53];
                            array7[Class_GameCanvas.constants[1]] = (byte)Class_GameCanvas.constants[2];
                            array7[Class_GameCanvas.constants[54]] = (byte)Class_GameCanvas.constants[55];
                            array7[Class_GameCanvas.constants[46]] = (byte)Class_GameCanvas.constants[2];
                            array7[Class_GameCanvas.constants[56]] = (byte)Class_GameCanvas.constants[57];
                            array7[Class_GameCanvas.constants[58]] = (byte)Class_GameCanvas.constants[2];
                            array7[Class_GameCanvas.constants[59]] = (byte)Class_GameCanvas.constants[52];
                            array7[Class_GameCanvas.constants[60]] = (byte)Class_GameCanvas.constants[2];
                            array7[Class_GameCanvas.constants[61]] = (byte)Class_GameCanvas.constants[46];
                            array7[Class_GameCanvas.constants[62]] = (byte)Class_GameCanvas.constants[2];
                            array7[Class_GameCanvas.constants[63]] = (byte)Class_GameCanvas.constants[53];
                            array7[Class_GameCanvas.constants[64]] = (byte)Class_GameCanvas.constants[2];
                            array7[Class_GameCanvas.constants[65]] = (byte)Class_GameCanvas.constants[66];
                            array7[Class_GameCanvas.constants[67]] = (byte)Class_GameCanvas.constants[2];
                            array7[Class_GameCanvas.constants[68]] = (byte)Class_GameCanvas.constants[69];
                            array7[Class_GameCanvas.constants[41]] = (byte)Class_GameCanvas.constants[2];
                            array7[Class_GameCanvas.constants[70]] = (byte)Class_GameCanvas.constants[71];
                            array7[Class_GameCanvas.constants[12]] = (byte)Class_GameCanvas.constants[2];
                            array7[Class_GameCanvas.constants[72]] = (byte)Class_GameCanvas.constants[66];
                            array7[Class_GameCanvas.constants[73]] = (byte)Class_GameCanvas.constants[2];
                            array7[Class_GameCanvas.constants[3]] = (byte)Class_GameCanvas.constants[69];
                            Class_Game.showMessage(Class_Text.decode(array7));
                        }
                    }
                    else {
                        // When the status does not match, the line after it is passed to
                        // showMessage as it is.
                        Class_Game.showMessage(bufferedReader.readLine());
                    }
                }
                catch (Exception ex) {
                    // Any connection, read or count error outside the item block is printed and
                    // reported with a decoded message; loading is left as it is, so the loop
                    // retries after the next wait.
                    ex.printStackTrace();
                    final byte[] array3 = new byte[Class_GameCanvas.constants[28]];
                    array3[Class_GameCanvas.constants[2]] = (byte)Class_GameCanvas.constants[2];
                    array3[Class_GameCanvas.constants[0]] = (byte)Class_GameCanvas.constants[74];
                    array3[Class_GameCanvas.constants[4]] = (byte)Class_GameCanvas.constants[2];
                    array3[Class_GameCanvas.constants[5]] = (byte)Class_GameCanvas.constants[52];
                    array3[Class_GameCanvas.constants[7]] = (byte)Class_GameCanvas.constants[2];
                    array3[Class_GameCanvas.constants[8]] = (byte)Class_GameCanvas.constants[75];
                    array3[Class_GameCanvas.constants[10]] = (byte)Class_GameCanvas.constants[2];
                    array3[Class_GameCanvas.constants[11]] = (byte)Class_GameCanvas.constants[51];
                    array3[Class_GameCanvas.constants[13]] = (byte)Class_GameCanvas.constants[2];
                    array3[Class_GameCanvas.constants[14]] = (byte)Class_GameCanvas.constants[76];
                    array3[Class_GameCanvas.constants[16]] = (byte)Class_GameCanvas.constants[2];
                    array3[Class_GameCanvas.constants[17]] = (byte)Class_GameCanvas.constants[46];
                    array3[Class_GameCanvas.constants[19]] = (byte)Class_GameCanvas.constants[2];
                    array3[Class_GameCanvas.constants[20]] = (byte)Class_GameCanvas.constants[77];
                    array3[Class_GameCanvas.constants[22]] = (byte)Class_GameCanvas.constants[2];
                    array3[Class_GameCanvas.constants[23]] = (byte)Class_GameCanvas.constants[52];
                    array3[Class_GameCanvas.constants[24]] = (byte)Class_GameCanvas.constants[1];
                    array3[Class_GameCanvas.constants[25]] = (byte)Class_GameCanvas.constants[78];
                    array3[Class_GameCanvas.constants[26]] = (byte)Class_GameCanvas.constants[2];
                    array3[Class_GameCanvas.constants[27]] = (byte)Class_GameCanvas.constants[46];
                    array3[Class_GameCanvas.constants[29]] = (byte)Class_GameCanvas.constants[2];
                    array3[Class_GameCanvas.constants[30]] = (byte)Class_GameCanvas.constants[79];
                    array3[Class_GameCanvas.constants[32]] = (byte)Class_GameCanvas.constants[1];
                    array3[Class_GameCanvas.constants[33]] = (byte)Class_GameCanvas.constants[80];
                    array3[Class_GameCanvas.constants[34]] = (byte)Class_GameCanvas.constants[2];
                    array3[Class_GameCanvas.constants[35]] = (byte)Class_GameCanvas.constants[77];
                    array3[Class_GameCanvas.constants[36]] = (byte)Class_GameCanvas.constants[2];
                    array3[Class_GameCanvas.constants[37]] = (byte)Class_GameCanvas.constants[46];
                    array3[Class_GameCanvas.constants[38]] = (byte)Class_GameCanvas.constants[2];
                    array3[Class_GameCanvas.constants[39]] = (byte)Class_GameCanvas.constants[51];
                    array3[Class_GameCanvas.constants[1]] = (byte)Class_GameCanvas.constants[1];
                    array3[Class_GameCanvas.constants[54]] = (byte)Class_GameCanvas.constants[81];
                    array3[Class_GameCanvas.constants[46]] = (byte)Class_GameCanvas.constants[2];
                    array3[Class_GameCanvas.constants[56]] = (byte)Class_GameCanvas.constants[45];
                    array3[Class_GameCanvas.constants[58]] = (byte)Class_GameCanvas.constants[2];
                    array3[Class_GameCanvas.constants[59]] = (byte)Class_GameCanvas.constants[46];
                    array3[Class_GameCanvas.constants[60]] = (byte)Class_GameCanvas.constants[2];
                    array3[Class_GameCanvas.constants[61]] = (byte)Class_GameCanvas.constants[77];
                    array3[Class_GameCanvas.constants[62]] = (byte)Class_GameCanvas.constants[1];
                    array3[Class_GameCanvas.constants[63]] = (byte)Class_GameCanvas.constants[82];
                    array3[Class_GameCanvas.constants[64]] = (byte)Class_GameCanvas.constants[2];
                    array3[Class_GameCanvas.constants[65]] = (byte)Class_GameCanvas.constants[45];
                    array3[Class_GameCanvas.constants[67]] = (byte)Class_GameCanvas.constants[2];
                    array3[Class_GameCanvas.constants[68]] = (byte)Class_GameCanvas.constants[46];
                    array3[Class_GameCanvas.constants[41]] = (byte)Class_GameCanvas.constants[2];
                    array3[Class_GameCanvas.constants[70]] = (byte)Class_GameCanvas.constants[53];
                    array3[Class_GameCanvas.constants[12]] = (byte)Class_GameCanvas.constants[2];
                    array3[Class_GameCanvas.constants[72]] = (byte)Class_GameCanvas.constants[66];
                    array3[Class_GameCanvas.constants[73]] = (byte)Class_GameCanvas.constants[2];
                    array3[Class_GameCanvas.constants[3]] = (byte)Class_GameCanvas.constants[69];
                    array3[Class_GameCanvas.constants[6]] = (byte)Class_GameCanvas.constants[2];
                    array3[Class_GameCanvas.constants[9]] = (byte)Class_GameCanvas.constants[71];
                    array3[Class_GameCanvas.constants[83]] = (byte)Class_GameCanvas.constants[2];
                    array3[Class_GameCanvas.constants[15]] = (byte)Class_GameCanvas.constants[66];
                    array3[Class_GameCanvas.constants[18]] = (byte)Class_GameCanvas.constants[2];
                    array3[Class_GameCanvas.constants[21]] = (byte)Class_GameCanvas.constants[69];
                    Class_Game.showMessage(Class_Text.decode(array3));
                }
            }
            catch (Exception ex) {
                // Errors outside the socket block, such as an interrupted sleep, a failing tick or
                // an exception raised inside either error handler, are ignored and the loop
                // re-checks loading.
                continue;
            }
        }
    }
    
    /**
     * Allocates a fresh 84-entry table and fills every slot from constant expressions alone, so
     * each call yields the same values and depends on no other state.
     */
    private static void loadConst() {
        constants = new int[84];
        constants[0] = " ".length();
        constants[1] = (0xb0 ^ 0xbf) << " ".length();
        constants[2] = (0x7a ^ 0x4b) << " ".length() & ~((0x1f ^ 0x2e) << " ".length());
        constants[3] = 0x9f ^ 0xae;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (72 + 159 - 114 + 100 ^ "   ".length() << ("   ".length() << " ".length())) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0xc1 ^ 0x82 ^ (0x45 ^ 0x66) << " ".length();
        constants[9] = 4 ^ 0x37;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x2c ^ 0x2b;
        constants[12] = ((0xc3 ^ 0xc6) << " ".length() ^ (3 ^ 0x1e)) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0xf ^ 6;
        constants[15] = 0xe7 ^ 0xbc ^ (0x16 ^ 0x21) << " ".length();
        constants[16] = (" ".length() << (" ".length() << " ".length()) ^ " ".length()) << " ".length();
        constants[17] = 0xba ^ 0xb1;
        constants[18] = (0xc ^ 0x51 ^ (0x44 ^ 0x67) << " ".length()) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x4a ^ 0x47;
        constants[21] = 0xbc ^ 0x8b;
        constants[22] = ((0x80 ^ 0x8d) << " ".length() ^ (0x7c ^ 0x61)) << " ".length();
        constants[23] = 0x45 ^ 0x4a;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 11 + 123 - 0 + 7 ^ (0xe ^ 0x29) << (" ".length() << " ".length());
        constants[26] = (" ".length() << (0x51 ^ 0x54) ^ (0xec ^ 0xc5)) << " ".length();
        constants[27] = 0xa7 ^ 0xb4;
        constants[28] = (0x8a ^ 0x8d) << "   ".length();
        constants[29] = (99 + 57 - 109 + 100 ^ (0x16 ^ 0x5d) << " ".length()) << (" ".length() << " ".length());
        constants[30] = 30 + 118 - 121 + 128 ^ (0xc7 ^ 0x80) << " ".length();
        constants[31] = 0x69 ^ 0x50;
        constants[32] = (" ".length() << ("   ".length() << " ".length()) ^ (0xfa ^ 0xb1)) << " ".length();
        constants[33] = 0xb4 ^ 0x89 ^ (0x5d ^ 0x48) << " ".length();
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0x8e ^ 0x97;
        constants[36] = (105 + 59 - 139 + 104 ^ (0xb6 ^ 0x95) << (" ".length() << " ".length())) << " ".length();
        constants[37] = 0x35 ^ 0x2e;
        constants[38] = (0xf ^ 8) << (" ".length() << " ".length());
        constants[39] = 0x45 ^ 0x5e ^ "   ".length() << " ".length();
        constants[40] = 221 + 1822 - 1565 + 2855 << " ".length();
        constants[41] = (0xad ^ 0xa6) << (" ".length() << " ".length());
        constants[42] = (0x73 ^ 0x6e) << " ".length();
        constants[43] = (0x21 ^ 0xa ^ (0xab ^ 0xac) << "   ".length()) << (" ".length() << " ".length());
        constants[44] = -((0xa7 ^ 0x98) << " ".length() ^ (0xd8 ^ 0x8f));
        constants[45] = 5 ^ 0x6c;
        constants[46] = " ".length() << (0x56 ^ 0x13 ^ " ".length() << ("   ".length() << " ".length()));
        constants[47] = ((0xd0 ^ 0xbf) << " ".length() ^ 11 + 85 - -63 + 38) << (" ".length() << " ".length());
        constants[48] = 0x44 ^ 0x2b;
        constants[49] = (5 ^ 0x10) << (" ".length() << " ".length()) ^ (0xac ^ 0x99);
        constants[50] = ((0x6a ^ 9) & ~(0x66 ^ 5) ^ (0xbd ^ 0xa4)) << (" ".length() << " ".length());
        constants[51] = (0x5a ^ 0x6d) << " ".length();
        constants[52] = (0xa9 ^ 0xa4) << "   ".length();
        constants[53] = 0xde ^ 0xb7 ^ (0x88 ^ 0x85) << " ".length();
        constants[54] = 0x67 ^ 0x78;
        constants[55] = -((0x63 ^ 0x72) << " ".length() ^ (0x5f ^ 0x62));
        constants[56] = 0xe6 ^ 0xc7;
        constants[57] = 0xee ^ 0x89 ^ " ".length() << (" ".length() << " ".length());
        constants[58] = (0x8e ^ 0x9f) << " ".length();
        constants[59] = 8 ^ 0x2b;
        constants[60] = ((0x38 ^ 0x1f) << (" ".length() << " ".length()) ^ 93 + 52 - 37 + 41)
                << (" ".length() << " ".length());
        constants[61] = 0 ^ 0xf ^ (0x21 ^ 0x34) << " ".length();
        constants[62] = (0x52 ^ 0x41) << " ".length();
        constants[63] = 0xb1 ^ 0x96;
        constants[64] = (0x2b ^ 0x2e) << "   ".length();
        constants[65] = (0x29 ^ 0x20) << "   ".length() ^ (0x2a ^ 0x4b);
        constants[66] = 0x30 ^ 0xf ^ (0x9c ^ 0xb1) << " ".length();
        constants[67] = (0x95 ^ 0xb2 ^ (0x63 ^ 0x7a) << " ".length()) << " ".length();
        constants[68] = 0x49 ^ 0x62;
        constants[69] = (0x82 ^ 0xbb) << " ".length();
        constants[70] = 0x20 ^ 5 ^ " ".length() << "   ".length();
        constants[71] = (0x47 ^ 0x7c) << " ".length();
        constants[72] = 0x91 ^ 0xbe;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = (0x71 ^ 0x16) << " ".length() ^ 109 + 103 - 207 + 128;
        constants[75] = -(0x25 ^ 0x29);
        constants[76] = 0x12 ^ 0x75;
        constants[77] = (0xdd ^ 0xc0) << (" ".length() << " ".length());
        constants[78] = -((0x30 ^ 0xb) << " ".length() ^ (0xf0 ^ 0xbb));
        constants[79] = "   ".length() ^ (0x42 ^ 0x4f) << "   ".length();
        constants[80] = -(0x34 ^ 0x75);
        constants[81] = -(0x10 ^ 0x61 ^ (0x2e ^ 1) << " ".length());
        constants[82] = -(0x3b ^ 0x1e);
        constants[83] = ((0x85 ^ 0xaa) << " ".length() ^ (0x4c ^ 0x1f)) << (" ".length() << " ".length());
    }
    
    /**
     * Resets every static field to its default, including the table; the constructor and connect
     * read constants, and connect appends to entries, so cinitclone must run again before any of
     * them is used.
     */
    public static void clears() {
        Class_GameCanvas.instance = null;
        Class_GameCanvas.initialized = false;
        Class_GameCanvas.loading = false;
        Class_GameCanvas.authorized = false;
        Class_GameCanvas.entries = null;
        Class_GameCanvas.sent = false;
        Class_GameCanvas.constants = null;
    }
}
