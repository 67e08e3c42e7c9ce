/*
 * Draws a soft-button screen, turns device key codes into slots of Game's shared key arrays, and
 * fires the three menu buttons from those slots or from touches. keyPressed only sets slots;
 * update reads them, clears them and calls activate() on the matching button. The class also holds
 * static state for a retry loop, runConnection, which opens a socket on each pass and sends a
 * greeting while not yet connected. On an accepted reply it reads message text, a message list and
 * a server table into ServerConnectScreen, Popup.messages and the MainMidlet arrays. Every method
 * reads the static constants table, so cinitclone must have run first, as the static block does,
 * and clears() leaves the class unusable until it runs again.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

// Screen with three soft buttons and the server connection loop.
public abstract class Popup {
    // Buttons
    MenuButton leftButton;
    /**
     * Each of the three buttons may be null: update checks each one for null before testing or
     * activating it, and paint hands all three to UiKit.drawButtons as they are.
     */
    MenuButton centerButton;
    MenuButton rightButton;
    
    // The connection loop keeps running while this is set.
    public static boolean finished;
    
    // Connected.
    public static boolean connected;
    
    // Messages
    public static ServerList messages;
    
    // Handshake sent.
    public static boolean handshakeSent;
    
    // Int constants
    private static int[] constants;
    
    // Registered as class 23
    static {
        // Registration comes first, then cinitclone builds the constant table and the message
        // list, so both exist before any instance or static method of the class is used.
        Static.regClass(23);
        cinitclone();
    }
    
    /**
     * Rebuilds the constant table and gives messages a fresh, empty ServerList; being public, it
     * can set up again the state that clears() wipes.
     */
    public static void cinitclone() {
        // Constant table
        initConstants();
        messages = new ServerList();
    }
    
    /**
     * Draws in screen space: the translation is undone, the clip is set to the full screen, then
     * the selection is drawn and after it the buttons, so the buttons are painted over the
     * selection.
     */
    public void paint(final ScaledGraphics graphics) {
        // Translating by minus the current origin brings the origin back to zero, so the clip and
        // the UiKit drawing below use absolute screen coordinates whatever translation an earlier
        // painter left.
        graphics.translateScaled(-graphics.getOriginX(), -graphics.getOriginY());
        // Entry 0 is 0, so the clip runs from the top-left corner over Game.screenWidth by
        // Game.screenHeight.
        graphics.setScaledClip(constants[0], constants[0], Game.screenWidth, Game.screenHeight);
        UiKit.drawSelection(graphics);
        UiKit.drawButtons(graphics, this.leftButton, this.centerButton, this.rightButton);
    }
    
    // Marks the key state entry that belongs to the given key code.
    public void keyPressed(final int keyCode) {
        // Ten key codes map onto five slots in pairs: -39 and -2 to entry 1, -38 and -1 to entry
        // 3, -22 and -7 to entry 4, -21 and -6 to entry 5, and -5 and 10 to entry 6. Any other
        // code returns without touching either array. Entries 4, 5 and 6 are the slots update
        // reads for the right, left and center buttons.
        if (keyCode != -39) {
            if (keyCode == -38) {
                // Entry 2 is " ".length(), that is 1, so both the held state and the pressed flag
                // become true; keyPressed is not cleared here, and update clears slots 4 to 6 only
                // when it fires a button.
                Game.keyState[constants[3]] = (constants[2] != 0);
                Game.keyPressed[constants[3]] = (constants[2] != 0);
                return;
            }
            if (keyCode == -22) {
                Game.keyState[constants[4]] = (constants[2] != 0);
                Game.keyPressed[constants[4]] = (constants[2] != 0);
                return;
            }
            if (keyCode == -21) {
                Game.keyState[constants[5]] = (constants[2] != 0);
                Game.keyPressed[constants[5]] = (constants[2] != 0);
                return;
            }
            if (keyCode == -7) {
                Game.keyState[constants[4]] = (constants[2] != 0);
                Game.keyPressed[constants[4]] = (constants[2] != 0);
                return;
            }
            if (keyCode == -6) {
                Game.keyState[constants[5]] = (constants[2] != 0);
                Game.keyPressed[constants[5]] = (constants[2] != 0);
                return;
            }
            if (keyCode == -5) {
                Game.keyState[constants[6]] = (constants[2] != 0);
                Game.keyPressed[constants[6]] = (constants[2] != 0);
                return;
            }
            // Codes that matched none of the branches above reach this nesting; -1 and 10 each get
            // their slot here, and any other code except -2 returns.
            if (keyCode != -2) {
                if (keyCode != -1) {
                    if (keyCode != 10) {
                        return;
                    }
                    Game.keyState[constants[6]] = (constants[2] != 0);
                    Game.keyPressed[constants[6]] = (constants[2] != 0);
                    return;
                }
                Game.keyState[constants[3]] = (constants[2] != 0);
                Game.keyPressed[constants[3]] = (constants[2] != 0);
                return;
            }
        }
        // Reached only for -39, which skips the whole chain, and for -2, which falls out of the
        // nested test.
        Game.keyState[constants[1]] = (constants[2] != 0);
        Game.keyPressed[constants[1]] = (constants[2] != 0);
    }
    
    /**
     * The center, left and right buttons are checked in that order, each on its own, so more than
     * one can fire in one update. A button fires when it exists and either its key slot is pressed
     * or Screen.canMoveTo reports it touched. The center button uses slot entry 6, the left entry 5 and
     * the right entry 4, matching keyPressed.
     */
    public void update() {
        // The null test comes first and the key slot before the touch test, so Screen.canMoveTo is
        // called only for an existing button whose slot is not already set. Example: with slot 6
        // true, the touch test is skipped and the center button fires.
        if ((isNotNull(this.centerButton)) && (!isZero((Game.keyPressed[constants[6]]) ? 1 : 0) || isNonZero((Screen.canMoveTo(this.centerButton)) ? 1 : 0))) {
            // The pressed flag and the pointer flags are cleared before activate(), and entry 0 is 0,
            // so they become false. This keeps the same key or touch from firing the button again
            // on the next update.
            Game.keyPressed[constants[6]] = (constants[0] != 0);
            Game.pointerActive = (constants[0] != 0);
            // Entry 7 is minus one; moveDirection gets it before activate() runs, so activate()
            // starts from minus one rather than a direction left by an earlier move.
            Screen.moveDirection = constants[7];
            Game.pointerMoved = (constants[0] != 0);
            if (isNotNull(this.centerButton)) {
                this.centerButton.activate();
            }
            // Screen.moveDirection is set to entry 7 again after activate(), so whatever activate()
            // leaves there is overwritten.
            Screen.moveDirection = constants[7];
        }
        // Checked after the center block, not in an else, so a set center slot and a set left slot
        // both fire in one update; slot 5 and the pointer flags are cleared the same way before
        // activate().
        if ((isNotNull(this.leftButton)) && (!isZero((Game.keyPressed[constants[5]]) ? 1 : 0) || isNonZero((Screen.canMoveTo(this.leftButton)) ? 1 : 0))) {
            Game.keyPressed[constants[5]] = (constants[0] != 0);
            Game.pointerActive = (constants[0] != 0);
            Screen.moveDirection = constants[7];
            Game.pointerMoved = (constants[0] != 0);
            if (isNotNull(this.leftButton)) {
                this.leftButton.activate();
            }
            Screen.moveDirection = constants[7];
        }
        // Slot 4 serves the right button; the steps match the two blocks above, and clearing
        // pointerMoved before setting moveDirection changes nothing since both happen before
        // activate().
        if ((isNotNull(this.rightButton)) && (!isZero((Game.keyPressed[constants[4]]) ? 1 : 0) || isNonZero((Screen.canMoveTo(this.rightButton)) ? 1 : 0))) {
            Game.keyPressed[constants[4]] = (constants[0] != 0);
            Game.pointerActive = (constants[0] != 0);
            Game.pointerMoved = (constants[0] != 0);
            Screen.moveDirection = constants[7];
            if (isNotNull(this.rightButton)) {
                this.rightButton.activate();
            }
            Screen.moveDirection = constants[7];
        }
        // Runs on every update after all three buttons have been checked, whether or not any of
        // them fired.
        Game.resetSelectionState();
        Game.clearSelectionState();
    }
    
    // Polls the server until the server list has been loaded.
    public static void runConnection() {
        "".length();
        if (" ".length() << " ".length() <= 0) {
            return;
        }
        // finished is read at the top of each pass, and this method sets it false only after the
        // whole server table has parsed; a pass that fails in any way falls through to the next
        // pass.
        while (!isZero((Popup.finished) ? 1 : 0)) {
            try {
                // Until a greeting has gone out, each pass starts by calling
                // Game.showExitPrompt(); once the greeting is written, handshakeSent stays true
                // and later retries skip this call.
                if (isZero((Popup.handshakeSent) ? 1 : 0)) {
                    Game.showExitPrompt();
                }
                // The pause of 3120 milliseconds comes before every attempt, the first included,
                // so a failed attempt is retried after the same delay; an interrupt here is caught
                // by the outermost catch and starts the next pass.
                Thread.sleep(3120L);
                // The host name is assembled from the constant table into a byte array and turned
                // into text by StringDecoder.pairsToString; the same pattern builds every
                // separator, reply check and dialog text below.
                final byte[] array = new byte[constants[8]];
                array[constants[0]] = (byte)constants[0];
                array[constants[2]] = (byte)constants[9];
                array[constants[3]] = (byte)constants[0];
                array[constants[10]] = (byte)constants[11];
                array[constants[12]] = (byte)constants[0];
                array[constants[6]] = (byte)constants[13];
                array[constants[14]] = (byte)constants[0];
                array[constants[15]] = (byte)constants[16];
                array[constants[1]] = (byte)constants[0];
                array[constants[17]] = (byte)constants[18];
                array[constants[19]] = (byte)constants[0];
                array[constants[20]] = (byte)constants[21];
                array[constants[5]] = (byte)constants[0];
                array[constants[4]] = (byte)constants[22];
                array[constants[23]] = (byte)constants[0];
                array[constants[24]] = (byte)constants[16];
                array[constants[25]] = (byte)constants[0];
                array[constants[26]] = (byte)constants[22];
                array[constants[27]] = (byte)constants[0];
                array[constants[28]] = (byte)constants[29];
                array[constants[30]] = (byte)constants[0];
                array[constants[31]] = (byte)constants[32];
                array[constants[33]] = (byte)constants[0];
                array[constants[34]] = (byte)constants[16];
                array[constants[35]] = (byte)constants[0];
                array[constants[36]] = (byte)constants[11];
                array[constants[37]] = (byte)constants[0];
                array[constants[38]] = (byte)constants[13];
                array[constants[39]] = (byte)constants[0];
                array[constants[40]] = (byte)constants[9];
                final String host = StringDecoder.pairsToString(array);
                // The port is entry 41 of the constant table.
                final int port = Popup.constants[41];
                // A new socket is opened on each pass and try-with-resources closes it at the end
                // of the pass, whether the pass succeeds or throws; an exception from opening it
                // lands in the catch that shows the failure dialog.
                try (final Socket socket = NetUtil.openSocket(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // The second argument is true because entry 2 is 1, so println flushes at once
                    // and the greeting reaches the server before the blocking readLine below.
                    final PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), Popup.constants[2] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The greeting is written only while connected is false; after a pass that got
                    // the expected reply but then failed, connected stays true, so the next pass
                    // reads the reply without sending a greeting first.
                    if (isZero((Popup.connected) ? 1 : 0)) {
                        writer.println(AccountScreen.greeting);
                        Popup.handshakeSent = (Popup.constants[2] != 0);
                    }
                    // readLine returns null when the server closes the stream, and trim() then
                    // throws; that and any other read error go to the catch that shows the failure
                    // dialog.
                    final String reply = reader.readLine().trim();
                    final byte[] array2 = new byte[Popup.constants[3]];
                    array2[Popup.constants[0]] = (byte)Popup.constants[0];
                    array2[Popup.constants[2]] = (byte)Popup.constants[9];
                    // connected is recomputed on every pass: true only when the trimmed reply
                    // equals the two-byte string built just above, otherwise false, which leads to
                    // the else branch.
                    Popup.connected = reply.equals(StringDecoder.pairsToString(array2));
                    if (isNonZero((Popup.connected) ? 1 : 0)) {
                        final String header = reader.readLine();
                        // This line gives how many body lines follow; text that is not an integer
                        // makes parseInt throw into the failure dialog catch.
                        final int lineCount = Integer.parseInt(reader.readLine());
                        final StringBuffer body = new StringBuffer();
                        int i = Popup.constants[0];
                        "".length();
                        if (((0x9e ^ 0xb1) << " ".length() & ~((0x6f ^ 0x40) << " ".length())) != ((0x90 ^ 0xa1) << " ".length() & ~((0x8e ^ 0xbf) << " ".length()))) {
                            return;
                        }
                        // Reads exactly lineCount lines, appending each followed by a separator:
                        // with lineCount 3, lines a, b and c give a body of a, b and c each
                        // followed by the separator. Zero or a negative count reads nothing and
                        // leaves the body empty.
                        while (!isAtLeast(i, lineCount)) {
                            final StringBuffer appended = body.append(reader.readLine());
                            final byte[] array3 = new byte[Popup.constants[3]];
                            array3[Popup.constants[0]] = (byte)Popup.constants[0];
                            array3[Popup.constants[2]] = (byte)Popup.constants[19];
                            appended.append(StringDecoder.pairsToString(array3));
                            ++i;
                            "".length();
                            if (null != null) {
                                return;
                            }
                        }
                        // After the body come, in this order, a footer line, a server table line
                        // and a message line; these reads must stay in the order the server sends
                        // them.
                        final String footer = reader.readLine();
                        // Header, body and footer are appended rather than replacing anything, so
                        // each pass that gets this far adds three more elements.
                        ServerConnectScreen.serverMessages.addElement(header);
                        ServerConnectScreen.serverMessages.addElement(body.toString());
                        ServerConnectScreen.serverMessages.addElement(footer);
                        final String serverData = reader.readLine();
                        final String messageData = reader.readLine();
                        final byte[] array4 = new byte[Popup.constants[3]];
                        array4[Popup.constants[0]] = (byte)Popup.constants[0];
                        array4[Popup.constants[2]] = (byte)Popup.constants[42];
                        // The message line is split on a separator built from entry 42, the same
                        // one used for the server table below; each part is trimmed before it is
                        // added.
                        final String[] messageParts = Utils.splitString(messageData, StringDecoder.pairsToString(array4));
                        int j = Popup.constants[0];
                        "".length();
                        if (-" ".length() >= " ".length() << " ".length()) {
                            return;
                        }
                        while (!isAtLeast(j, messageParts.length)) {
                            // Messages go into the list cinitclone created; if clears() has set it
                            // to null, this throws into the failure dialog catch.
                            Popup.messages.addElement(messageParts[j].trim());
                            ++j;
                            "".length();
                            if (-1 >= 0) {
                                return;
                            }
                        }
                        // activeDialog is set to null before the table is parsed; if parsing
                        // fails, the catch below shows a new dialog.
                        Game.activeDialog = null;
                        try {
                            final byte[] array5 = new byte[Popup.constants[3]];
                            array5[Popup.constants[0]] = (byte)Popup.constants[0];
                            array5[Popup.constants[2]] = (byte)Popup.constants[42];
                            // Each entry of the server table is one item, split from serverData on
                            // the entry 42 separator.
                            final String[] entries = Utils.splitString(serverData, StringDecoder.pairsToString(array5));
                            // The five ServerList arrays are filled together with one length and
                            // by index, and replace the old ones only once every entry has parsed.
                            // If an entry throws, the old ones stay as they were.
                            String[] newNames = new String[entries.length];
                            String[] newValues = new String[entries.length];
                            short[] newSizes = new short[entries.length];
                            byte[] newKinds = new byte[entries.length];
                            int[] newIds = new int[entries.length];
                            int k = Popup.constants[0];
                            "".length();
                            if (" ".length() < 0) {
                                return;
                            }
                            // Index k runs from 0 to one below entries.length and is also stored
                            // as the item's id, so each id equals its array position.
                            while (!isAtLeast(k, entries.length)) {
                                final String entry = entries[k].trim();
                                final byte[] array6 = new byte[Popup.constants[3]];
                                array6[Popup.constants[0]] = (byte)Popup.constants[0];
                                array6[Popup.constants[2]] = (byte)Popup.constants[43];
                                // Each entry is split on a second separator and must give at least
                                // four fields: name, value, a short and a byte. Example: an entry
                                // with only three fields throws ArrayIndexOutOfBoundsException at
                                // fields[3], and a fourth field of 300 makes Byte.parseByte throw,
                                // since a byte holds only -128 to 127.
                                final String[] fields = Utils.splitString(entry, StringDecoder.pairsToString(array6));
                                newNames[k] = fields[Popup.constants[0]];
                                newValues[k] = fields[Popup.constants[2]];
                                // Short.parseShort throws for text that is not a number or lies
                                // outside -32768 to 32767, which also aborts the whole table.
                                newSizes[k] = Short.parseShort(fields[Popup.constants[3]]);
                                newKinds[k] = Byte.parseByte(fields[Popup.constants[10]]);
                                newIds[k] = k;
                                ++k;
                                "".length();
                                if (null != null) {
                                    return;
                                }
                            }
                            MainMidlet.names = newNames;
                            MainMidlet.values = newValues;
                            MainMidlet.sizes = newSizes;
                            MainMidlet.kinds = newKinds;
                            MainMidlet.ids = newIds;
                            // Once the new arrays are in place they are saved, the record stores
                            // are deleted, the screens are rebuilt and the loading screen is
                            // shown, in that order.
                            MainMidlet.saveData();
                            Storage.deleteAllStores();
                            Game.initScreens();
                            Game.loadingScreen.show();
                            // Entry 0 is 0, so finished becomes false and the while test ends the
                            // loop after this pass; no other line in the loop stops it.
                            Popup.finished = (Popup.constants[0] != 0);
                        }
                        catch (Exception ex) {
                            // Any exception while splitting or parsing the server table lands
                            // here: a dialog built from the constant table is shown, finished
                            // stays true, and the loop tries again after the next pause.
                            final byte[] array7 = new byte[Popup.constants[11]];
                            array7[Popup.constants[0]] = (byte)Popup.constants[0];
                            array7[Popup.constants[2]] = (byte)Popup.constants[44];
                            array7[Popup.constants[3]] = (byte)Popup.constants[8];
                            array7[Popup.constants[10]] = (byte)Popup.constants[45];
                            array7[Popup.constants[12]] = (byte)Popup.constants[0];
                            array7[Popup.constants[6]] = (byte)Popup.constants[46];
                            array7[Popup.constants[14]] = (byte)Popup.constants[0];
                            array7[Popup.constants[15]] = (byte)Popup.constants[47];
                            array7[Popup.constants[1]] = (byte)Popup.constants[0];
                            array7[Popup.constants[17]] = (byte)Popup.constants[48];
                            array7[Popup.constants[19]] = (byte)Popup.constants[0];
                            array7[Popup.constants[20]] = (byte)Popup.constants[49];
                            array7[Popup.constants[5]] = (byte)Popup.constants[0];
                            array7[Popup.constants[4]] = (byte)Popup.constants[50];
                            array7[Popup.constants[23]] = (byte)Popup.constants[0];
                            array7[Popup.constants[24]] = (byte)Popup.constants[51];
                            array7[Popup.constants[25]] = (byte)Popup.constants[0];
                            array7[Popup.constants[26]] = (byte)Popup.constants[47];
                            array7[Popup.constants[27]] = (byte)Popup.constants[0];
                            array7[Popup.constants[28]] = (byte)Popup.constants[51];
                            array7[Popup.constants[30]] = (byte)Popup.constants[0];
                            array7[Popup.constants[31]] = (byte)Popup.constants[50];
                            array7[Popup.constants[33]] = (byte)Popup.constants[0];
                            array7[Popup.constants[34]] = (byte)Popup.constants[52];
                            array7[Popup.constants[35]] = (byte)Popup.constants[0];
                            array7[Popup.constants[36]] = (byte)Popup.constants[53];
                            array7[Popup.constants[37]] = (byte)Popup.constants[0];
                            array7[Popup.constants[38]] = (byte)Popup.constants[47];
                            array7[Popup.constants[39]] = (byte)Popup.constants[0];
                            array7[Popup.constants[40]] = (byte)Popup.constants[54];
                            array7[Popup.constants[8]] = (byte)Popup.constants[0];
                            array7[Popup.constants[55]] = (byte)Popup.constants[56];
                            array7[Popup.constants[47]] = (byte)Popup.constants[0];
                            array7[Popup.constants[57]] = (byte)Popup.constants[58];
                            array7[Popup.constants[59]] = (byte)Popup.constants[0];
                            array7[Popup.constants[60]] = (byte)Popup.constants[53];
                            array7[Popup.constants[61]] = (byte)Popup.constants[0];
                            array7[Popup.constants[62]] = (byte)Popup.constants[47];
                            array7[Popup.constants[63]] = (byte)Popup.constants[0];
                            array7[Popup.constants[64]] = (byte)Popup.constants[54];
                            array7[Popup.constants[65]] = (byte)Popup.constants[0];
                            array7[Popup.constants[66]] = (byte)Popup.constants[67];
                            array7[Popup.constants[68]] = (byte)Popup.constants[0];
                            array7[Popup.constants[69]] = (byte)Popup.constants[70];
                            array7[Popup.constants[42]] = (byte)Popup.constants[0];
                            array7[Popup.constants[71]] = (byte)Popup.constants[72];
                            array7[Popup.constants[16]] = (byte)Popup.constants[0];
                            array7[Popup.constants[73]] = (byte)Popup.constants[67];
                            array7[Popup.constants[74]] = (byte)Popup.constants[0];
                            array7[Popup.constants[9]] = (byte)Popup.constants[70];
                            Game.showDialog(StringDecoder.pairsToString(array7));
                            "".length();
                            if (-"   ".length() >= 0) {
                                return;
                            }
                        }
                    } else {
                        // When the reply does not match, the next line from the server is shown as
                        // a dialog; connected is now false, so the next pass sends the greeting
                        // again.
                        Game.showDialog(reader.readLine());
                    }
                }
                catch (Exception ex2) {
                    // Covers connect failures, read errors, a null line, a bad line count and
                    // failures in the else branch: the stack trace is printed and a fixed dialog
                    // text built from the constant table is shown, with finished left as it was so
                    // the loop keeps retrying.
                    ex2.printStackTrace();
                    final byte[] array8 = new byte[Popup.constants[29]];
                    array8[Popup.constants[0]] = (byte)Popup.constants[0];
                    array8[Popup.constants[2]] = (byte)Popup.constants[75];
                    array8[Popup.constants[3]] = (byte)Popup.constants[0];
                    array8[Popup.constants[10]] = (byte)Popup.constants[53];
                    array8[Popup.constants[12]] = (byte)Popup.constants[0];
                    array8[Popup.constants[6]] = (byte)Popup.constants[76];
                    array8[Popup.constants[14]] = (byte)Popup.constants[0];
                    array8[Popup.constants[15]] = (byte)Popup.constants[52];
                    array8[Popup.constants[1]] = (byte)Popup.constants[0];
                    array8[Popup.constants[17]] = (byte)Popup.constants[77];
                    array8[Popup.constants[19]] = (byte)Popup.constants[0];
                    array8[Popup.constants[20]] = (byte)Popup.constants[47];
                    array8[Popup.constants[5]] = (byte)Popup.constants[0];
                    array8[Popup.constants[4]] = (byte)Popup.constants[78];
                    array8[Popup.constants[23]] = (byte)Popup.constants[0];
                    array8[Popup.constants[24]] = (byte)Popup.constants[53];
                    array8[Popup.constants[25]] = (byte)Popup.constants[8];
                    array8[Popup.constants[26]] = (byte)Popup.constants[79];
                    array8[Popup.constants[27]] = (byte)Popup.constants[0];
                    array8[Popup.constants[28]] = (byte)Popup.constants[47];
                    array8[Popup.constants[30]] = (byte)Popup.constants[0];
                    array8[Popup.constants[31]] = (byte)Popup.constants[80];
                    array8[Popup.constants[33]] = (byte)Popup.constants[8];
                    array8[Popup.constants[34]] = (byte)Popup.constants[81];
                    array8[Popup.constants[35]] = (byte)Popup.constants[0];
                    array8[Popup.constants[36]] = (byte)Popup.constants[78];
                    array8[Popup.constants[37]] = (byte)Popup.constants[0];
                    array8[Popup.constants[38]] = (byte)Popup.constants[47];
                    array8[Popup.constants[39]] = (byte)Popup.constants[0];
                    array8[Popup.constants[40]] = (byte)Popup.constants[52];
                    array8[Popup.constants[8]] = (byte)Popup.constants[8];
                    array8[Popup.constants[55]] = (byte)Popup.constants[82];
                    array8[Popup.constants[47]] = (byte)Popup.constants[0];
                    array8[Popup.constants[57]] = (byte)Popup.constants[46];
                    array8[Popup.constants[59]] = (byte)Popup.constants[0];
                    array8[Popup.constants[60]] = (byte)Popup.constants[47];
                    array8[Popup.constants[61]] = (byte)Popup.constants[0];
                    array8[Popup.constants[62]] = (byte)Popup.constants[78];
                    array8[Popup.constants[63]] = (byte)Popup.constants[8];
                    array8[Popup.constants[64]] = (byte)Popup.constants[83];
                    array8[Popup.constants[65]] = (byte)Popup.constants[0];
                    array8[Popup.constants[66]] = (byte)Popup.constants[46];
                    array8[Popup.constants[68]] = (byte)Popup.constants[0];
                    array8[Popup.constants[69]] = (byte)Popup.constants[47];
                    array8[Popup.constants[42]] = (byte)Popup.constants[0];
                    array8[Popup.constants[71]] = (byte)Popup.constants[54];
                    array8[Popup.constants[16]] = (byte)Popup.constants[0];
                    array8[Popup.constants[73]] = (byte)Popup.constants[67];
                    array8[Popup.constants[74]] = (byte)Popup.constants[0];
                    array8[Popup.constants[9]] = (byte)Popup.constants[70];
                    array8[Popup.constants[11]] = (byte)Popup.constants[0];
                    array8[Popup.constants[13]] = (byte)Popup.constants[72];
                    array8[Popup.constants[84]] = (byte)Popup.constants[0];
                    array8[Popup.constants[18]] = (byte)Popup.constants[67];
                    array8[Popup.constants[21]] = (byte)Popup.constants[0];
                    array8[Popup.constants[22]] = (byte)Popup.constants[70];
                    Game.showDialog(StringDecoder.pairsToString(array8));
                }
            }
            catch (Exception ex3) {
                // Catches what the inner handlers let through, such as an interrupt during the
                // sleep or an exception while showing the failure dialog, and goes straight to the
                // next pass.
                continue;
            }
            "".length();
            if (-" ".length() >= " ".length()) {
                return;
            }
        }
    }
    
    /**
     * Fills the 85-entry table that every other method indexes, working each entry out from string
     * lengths, shifts and XORs. Each index used elsewhere must stay below 85, and an entry must
     * not change without checking every place that uses it as an index, a flag, a byte or a
     * length.
     */
    private static void initConstants() {
        constants = new int[85];
        constants[0] = ((0xba ^ 0xbf) << (" ".length() << (" ".length() << " ".length())) ^ (0x82 ^ 0x9f))
                & (3 + 131 - 43 + 106 ^ (0x17 ^ 6) << "   ".length() ^ -" ".length());
        constants[1] = " ".length() << "   ".length();
        // Entry 2 is 1: it serves as true for the key and writer flags and as index 1 in the small
        // byte arrays.
        constants[2] = " ".length();
        constants[3] = " ".length() << " ".length();
        constants[4] = 0x68 ^ 0x65;
        constants[5] = "   ".length() << (" ".length() << " ".length());
        constants[6] = 42 + 160 - 146 + 111 ^ (0x6c ^ 0x3d) << " ".length();
        // Entry 7 is minus one, the value update stores in Screen.moveDirection before and after
        // each activate().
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
     * Serves as the loop test in runConnection, where each loop runs while its counter is below
     * the limit.
     */
    private static boolean isAtLeast(final int value, final int limit) {
        return value >= limit;
    }
    
    private static boolean notSame(final Object first, final Object second) {
        return first != second;
    }
    
    private static boolean isNotNull(final Object value) {
        return value != null;
    }
    
    private static boolean isNull(final Object value) {
        return value == null;
    }
    
    private static boolean isNonZero(final int value) {
        return value != 0;
    }
    
    private static boolean isZero(final int value) {
        return value == 0;
    }
    
    private static boolean isNotEqual(final int first, final int second) {
        return first != second;
    }
    
    /**
     * Sets every static field, the constant table and message list included, back to its default.
     * Afterwards any method that reads constants throws NullPointerException until cinitclone()
     * runs again, and runConnection's while test fails at once because finished is false.
     */
    public static void clears() {
        Popup.finished = false;
        Popup.connected = false;
        Popup.messages = null;
        Popup.handshakeSent = false;
        Popup.constants = null;
    }
}
