/*
 * A singleton text-entry bar for the game screen, plus a static background loop that loads data
 * from a server. The instance wraps an InputField with a send button and a clear button. open or
 * setLabel shows the bar, and handleCommand turns button command 8000 into a throttled submit to
 * an InputListener and command 8001 into a character delete. runLoop, while finished is true,
 * sleeps, connects, sends a greeting once and checks the reply. On a match it fills the server
 * messages, the item list and the MainMidlet catalog arrays, then stops. Every index, size and
 * command id comes from the shared constants table, which initConstants fills and clears discards.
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

public final class InputBar
implements ActionHandler {
    /**
     * Holds the single bar that getInstance returns; clears sets it back to null so the next
     * getInstance builds a fresh one.
     */
    private static InputBar instance;
    /**
     * The text field the bar wraps; paint draws it, and handleCommand reads, clears and deletes
     * from its text.
     */
    public InputField field;
    /**
     * Last text passed to open or setLabel; submit hands it to the listener with the typed text,
     * and it also becomes the field hint.
     */
    public String label;
    /**
     * constants[0] is 0, so the bar starts hidden. open and setLabel are what make it visible.
     */
    public boolean visible = InputBar.constants[0] != 0;
    /**
     * constants[1] is 8000, from ((5 << 4) ^ 45) << 6 = 125 << 6, which is the command handleCommand
     * treats as submit. The button sits at x = 1, on the same row as clearButton.
     */
    public MenuButton sendButton = new MenuButton(Texts.sendLabel, this, InputBar.constants[1], null, InputBar.constants[2], Game.screenHeight - Screen.tileHeight + InputBar.constants[2]);
    /**
     * constants[3] is 4721 + 6072 - 7526 + 4734 = 8001, the delete command in handleCommand. The x
     * position is screenWidth - 53, since 32 ^ 21 = 53.
     */
    public MenuButton clearButton = new MenuButton(Texts.closeLabel, this, InputBar.constants[3], null, Game.screenWidth - InputBar.constants[4], Game.screenHeight - Screen.tileHeight + InputBar.constants[2]);
    public MenuButton centerButton = null;
    /**
     * Set only by open, and only when that call makes the bar visible; handleCommand calls
     * onSubmit and onCancel on it.
     */
    InputListener listener;
    /**
     * Time in milliseconds of the last accepted submit; starting at 0 lets the first submit
     * through the one-second throttle.
     */
    private long lastTime = 0L;
    /**
     * runLoop repeats only while this is true and sets it false after a catalog loads in full, so
     * a caller must set it true before calling runLoop.
     */
    public static boolean finished;
    /**
     * Result of comparing the latest first reply line with the expected string; the greeting line
     * is sent only while this is false.
     */
    public static boolean authenticated;
    /**
     * Receives the trimmed entries of the item line from each authenticated reply; cinitclone
     * creates it and clears drops it.
     */
    public static ServerList items;
    /**
     * Set true once the greeting has been written; while it is false, every loop pass first calls
     * Game.showExitPrompt.
     */
    public static boolean greeted;
    /**
     * 86 ints used as array sizes, array indexes, byte values, command ids and coordinates across
     * the class; null after clears until cinitclone runs again.
     */
    private static int[] constants;

    static {
        // Registers this class with Static under the id 87 before the constant table is built.
        Static.regClass(87);
        // Must run before any InputBar is created, because the instance field initializers and the
        // constructor read constants.
        InputBar.cinitclone();
    }

    /**
     * Every entry is built from literals, so the values never change between runs; " ".length() is
     * 1 and "   ".length() is 3 throughout. For example, entry 5 is 1 << 3 = 8, entry 10 is 1 <<
     * (1 << 1) = 4, and entry 14 is 0xa9 ^ 0xae = 7.
     */
    private static void initConstants() {
        InputBar.constants = new int[86];
        InputBar.constants[0] = (0xc4 ^ 0x99) & ~(0xfa ^ 0xa7);
        InputBar.constants[1] = ((3 ^ 6) << (" ".length() << (" ".length() << " ".length())) ^ (0xc ^ 0x21))
                << ("   ".length() << " ".length());
        // Entry 2 is 1; code uses "constants[2] != 0" as true and "constants[0] != 0" as false.
        InputBar.constants[2] = " ".length();
        InputBar.constants[3] = 4721 + 6072 - 7526 + 4734;
        InputBar.constants[4] = " ".length() << (0x79 ^ 0x7c) ^ (0x14 ^ 1);
        InputBar.constants[5] = " ".length() << "   ".length();
        InputBar.constants[6] = 0xe5 ^ 0x86;
        // Entry 7 is 1 << 1 = 2, the length of each short byte array that runLoop turns into a
        // separator or the expected reply.
        InputBar.constants[7] = " ".length() << " ".length();
        InputBar.constants[8] = "   ".length();
        InputBar.constants[9] = (0x5f ^ 0x38 ^ (0x66 ^ 0x53) << " ".length()) << "   ".length();
        InputBar.constants[10] = " ".length() << (" ".length() << " ".length());
        // (0x72 ^ 0x57) & ~(0xb8 ^ 0x9d) is 0x25 & ~0x25 = 0, and 0 ^ (0x9f ^ 0x9a) = 5, so entry
        // 11 is 5.
        InputBar.constants[11] = (0x72 ^ 0x57) & ~(0xb8 ^ 0x9d) ^ (0x9f ^ 0x9a);
        InputBar.constants[12] = 99 + 89 - 27 + 68 ^ (0x61 ^ 0x40) << (" ".length() << " ".length());
        InputBar.constants[13] = "   ".length() << " ".length();
        InputBar.constants[14] = 0xa9 ^ 0xae;
        InputBar.constants[15] = (0x8e ^ 0x93) << (" ".length() << " ".length());
        // Entry 16 is 1 << (1 << (1 << 1)) = 1 << 4 = 16, used as the field x position and as
        // array index 16.
        InputBar.constants[16] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        // Entry 17 is 1 << (0x55 ^ 0x50) = 1 << 5 = 32, the width subtracted from the view width.
        InputBar.constants[17] = " ".length() << (0x55 ^ 0x50);
        // Entry 18 is (0x8d ^ 0x88) << 3 = 5 << 3 = 40, the field's maximum length.
        InputBar.constants[18] = (0x8d ^ 0x88) << "   ".length();
        // Entry 19 is (0x11 ^ 0x1e) << 1 = 15 << 1 = 30, the length of the host byte array in
        // runLoop.
        InputBar.constants[19] = (0x11 ^ 0x1e) << " ".length();
        InputBar.constants[20] = 26 + 136 - 150 + 153 ^ (0xe2 ^ 0xc7) << (" ".length() << " ".length());
        InputBar.constants[21] = ((0x7c ^ 0x73) << "   ".length() ^ (0x36 ^ 0x57)) << " ".length();
        InputBar.constants[22] = 0xb4 ^ 0x87;
        InputBar.constants[23] = (0x9d ^ 0x8a) << " ".length();
        InputBar.constants[24] = 0xbb ^ 0xb2;
        InputBar.constants[25] = (0xa1 ^ 0xa4) << " ".length();
        InputBar.constants[26] = 0x16 ^ 0x1d;
        InputBar.constants[27] = (0x17 ^ 0xc) << " ".length();
        InputBar.constants[28] = "   ".length() << (" ".length() << " ".length());
        InputBar.constants[29] = 0x9b ^ 0xb8 ^ (0x56 ^ 0x41) << " ".length();
        InputBar.constants[30] = 0x20 ^ 0x51 ^ (0x3c ^ 0x1f) << " ".length();
        InputBar.constants[31] = ((0xa1 ^ 0x8a) << " ".length() ^ (0x7e ^ 0x2f)) << " ".length();
        InputBar.constants[32] = 0x8a ^ 0x85;
        InputBar.constants[33] = 0xd7 ^ 0xc6;
        InputBar.constants[34] = ((0x66 ^ 0x59) << " ".length() ^ (0x1f ^ 0x68)) << " ".length();
        InputBar.constants[35] = (0xbd ^ 0x9e) << " ".length() ^ (0xee ^ 0xbb);
        InputBar.constants[36] = ((0x7c ^ 0x37) << " ".length() ^ 101 + 93 - 63 + 14) << "   ".length();
        InputBar.constants[37] = (0xc6 ^ 0xc3) << (" ".length() << " ".length());
        InputBar.constants[38] = 91 + 47 - 67 + 62 ^ (0xbd ^ 0xb4) << (" ".length() << (" ".length() << " ".length()));
        InputBar.constants[39] = 0x75 ^ 0x4c;
        InputBar.constants[40] = (23 + 113 - 51 + 56 ^ (0x7c ^ 0x3f) << " ".length()) << " ".length();
        InputBar.constants[41] = "   ".length() ^ (0x46 ^ 0x43) << (" ".length() << " ".length());
        InputBar.constants[42] = "   ".length() << "   ".length();
        InputBar.constants[43] = 0x78 ^ 0x61;
        InputBar.constants[44] = ((0x46 ^ 0x43) << "   ".length() ^ (0x4f ^ 0x6a)) << " ".length();
        InputBar.constants[45] = 0x5c ^ 0x47;
        InputBar.constants[46] = ((0x28 ^ 5) << (" ".length() << " ".length()) ^ 20 + 118 - -4 + 37)
                << (" ".length() << " ".length());
        InputBar.constants[47] = 0x4d ^ 0 ^ (0x47 ^ 0x42) << (" ".length() << (" ".length() << " ".length()));
        // Shift binds looser than + and -, so the whole sum is shifted left by one at the end; the
        // result is the port runLoop connects to.
        InputBar.constants[48] = 1917 + 1993 - 3191 + 1510 + (792 + 15 - -6 + 814 << " ".length()) - (2696 + 3641 - 5337 + 4247)
                + (2793 + 2533 - 4477 + 2248) << " ".length();
        InputBar.constants[49] = ((0x91 ^ 0x8c) << " ".length() ^ (0x9c ^ 0xad)) << (" ".length() << " ".length());
        InputBar.constants[50] = ((0xa3 ^ 0xb8) << " ".length() ^ (0x4b ^ 0x60)) << " ".length();
        InputBar.constants[51] = (0xbc ^ 0xaf) << (" ".length() << " ".length());
        InputBar.constants[52] = -(0x54 ^ 0x7d);
        InputBar.constants[53] = 0x3e ^ 0x57;
        InputBar.constants[54] = ((0x7e ^ 0x47) << " ".length() ^ (0x7c ^ 0x15)) << (" ".length() << " ".length());
        InputBar.constants[55] = 0x38 ^ 0x57;
        InputBar.constants[56] = (0x37 ^ 0x5e ^ (0x26 ^ 0x21) << (" ".length() << (" ".length() << " ".length())))
                << (" ".length() << " ".length());
        InputBar.constants[57] = (0x1a ^ 0x2d) << " ".length();
        InputBar.constants[58] = 0xc9 ^ 0xba;
        InputBar.constants[59] = 83 + 53 - 71 + 72 ^ (0xa ^ 0x41) << " ".length();
        InputBar.constants[60] = -(0x57 ^ 0x48);
        InputBar.constants[61] = 0x6b ^ 0x4a;
        InputBar.constants[62] = ((0x7b ^ 0x4c) << " ".length() ^ 84 + 114 - 160 + 89) << " ".length();
        InputBar.constants[63] = 0xa3 ^ 0x84 ^ " ".length() << (" ".length() << " ".length());
        InputBar.constants[64] = ((0x4f ^ 0x18) << " ".length() ^ 111 + 64 - 160 + 152) << (" ".length() << " ".length());
        InputBar.constants[65] = (0xa1 ^ 0xb4) << "   ".length() ^ 83 + 34 - 77 + 101;
        InputBar.constants[66] = (0xac ^ 0xbf) << " ".length();
        InputBar.constants[67] = (0xb7 ^ 0x8a) << " ".length() ^ (0x6a ^ 0x37);
        InputBar.constants[68] = (0x70 ^ 0x6d) << " ".length() ^ (0x2e ^ 0x3d);
        InputBar.constants[69] = 0x46 ^ 0x23;
        InputBar.constants[70] = (0x9a ^ 0x8f) << " ".length();
        InputBar.constants[71] = 0x3d ^ 0x16;
        InputBar.constants[72] = (0x99 ^ 0xa0) << " ".length();
        InputBar.constants[73] = 0x6e ^ 0x43;
        InputBar.constants[74] = ((0x25 ^ 0x62) << " ".length() ^ 156 + 48 - 36 + 13) << " ".length();
        InputBar.constants[75] = (0x78 ^ 0x7f) << "   ".length() ^ (0x84 ^ 0x93);
        InputBar.constants[76] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        InputBar.constants[77] = 0x38 ^ 0x73;
        InputBar.constants[78] = -(0xa1 ^ 0xad);
        InputBar.constants[79] = 0x6d ^ 0xa;
        InputBar.constants[80] = -(0x57 ^ 8 ^ (0x73 ^ 0x42) << " ".length());
        InputBar.constants[81] = 0xd3 ^ 0x88 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        InputBar.constants[82] = -(0x33 ^ 6 ^ (0x41 ^ 0x5c) << (" ".length() << " ".length()));
        InputBar.constants[83] = -(13 + 12 - 8 + 112 ^ (0xc9 ^ 0x9e) << " ".length());
        InputBar.constants[84] = -(0xff ^ 0xaa ^ (0x95 ^ 0x92) << (" ".length() << (" ".length() << " ".length())));
        InputBar.constants[85] = (0x32 ^ 0x3f) << (" ".length() << " ".length());
    }

    /**
     * Resets all static state. Because constants becomes null, cinitclone must run again before
     * getInstance, the constructor or runLoop is used.
     */
    public static void clears() {
        instance = null;
        finished = false;
        authenticated = false;
        items = null;
        greeted = false;
        InputBar.constants = null;
    }

    /**
     * Fills the constant table and gives items a new empty ServerList; the static block calls it
     * once, and callers can call it again after clears.
     */
    public static void cinitclone() {
        InputBar.initConstants();
        items = new ServerList();
    }

    /**
     * Builds the bar on the first call, or on the first call after clears. Later calls return the
     * same object.
     */
    public static InputBar getInstance() {
        InputBar inputBar;
        if (InputBar.isNull(instance)) {
            instance = inputBar = new InputBar();
            "".length();
            if (" ".length() << " ".length() != " ".length() << " ".length()) {
                return null;
            }
        } else {
            inputBar = instance;
        }
        return inputBar;
    }

    /**
     * Builds the field with a title decoded from bytes, places it with a margin, and gives it
     * focus and a length cap.
     */
    protected InputBar() {
        this.field = new InputField();
        // The array has constants[5] = 8 bytes; every even index gets constants[0], which is 0,
        // and each odd index gets its own table entry.
        byte[] titleBytes = new byte[InputBar.constants[5]];
        titleBytes[InputBar.constants[0]] = (byte)InputBar.constants[0];
        titleBytes[InputBar.constants[2]] = (byte)InputBar.constants[6];
        titleBytes[InputBar.constants[7]] = (byte)InputBar.constants[0];
        titleBytes[InputBar.constants[8]] = (byte)InputBar.constants[9];
        titleBytes[InputBar.constants[10]] = (byte)InputBar.constants[0];
        titleBytes[InputBar.constants[11]] = (byte)InputBar.constants[12];
        titleBytes[InputBar.constants[13]] = (byte)InputBar.constants[0];
        titleBytes[InputBar.constants[14]] = (byte)InputBar.constants[15];
        this.field.title = StringDecoder.pairsToString(titleBytes);
        this.field.x = InputBar.constants[16];
        // field.x 16 together with a width of view width - 32 (1 << 5) leaves a 16-pixel margin on
        // each side.
        this.field.width = GameCanvas.instance.getViewWidth() - InputBar.constants[17];
        // The height is two pixels more than Screen.fieldHeight, since constants[7] = 2.
        this.field.height = Screen.fieldHeight + InputBar.constants[7];
        // constants[2] is 1, so the field starts focused.
        this.field.focused = InputBar.constants[2] != 0;
        // Caps the field at constants[18] = 40 characters.
        this.field.setMaxLength(InputBar.constants[18]);
    }

    /**
     * Passes the key to the field before the check, so the check sees the key's effect. The bar
     * opens, and takes on the listener, only if the field then holds text and no dialog is active.
     * Otherwise visibility and the old listener stay as they were, while the label, hint and clear
     * caption are still updated.
     */
    public final void open(int key, InputListener inputListener, String text) {
        this.clearButton.caption = Texts.clearLabel;
        this.label = text;
        this.field.keyPressed(key);
        "".length();
        // isZero on the "is empty" test means the field is not empty.
        if (InputBar.isZero(this.field.getText().equals("") ? 1 : 0) && InputBar.isNull(Game.activeDialog)) {
            this.listener = inputListener;
            this.visible = InputBar.constants[2] != 0;
        }
        this.field.hint = text;
    }

    /**
     * Unlike open, this shows the bar even when the field is empty, leaves the listener unchanged,
     * and with a pointer enabled also opens the field's text box; with an active dialog, only the
     * caption, label and hint change.
     */
    public final void setLabel(String text) {
        this.clearButton.caption = Texts.clearLabel;
        this.label = text;
        if (InputBar.isNull(Game.activeDialog)) {
            this.visible = InputBar.constants[2] != 0;
            if (InputBar.isNonZero(Game.pointerEnabled ? 1 : 0)) {
                this.field.showTextBox();
            }
        }
        this.field.hint = text;
    }

    /**
     * Draws only the field and only while visible; sendButton and clearButton are not drawn here.
     */
    public final void paint(ScaledGraphics painter) {
        if (InputBar.isNonZero(this.visible ? 1 : 0)) {
            this.field.paint(painter);
        }
    }

    // Command 8000 submits the text (at most once a second), 8001 deletes a character.
    @Override
    public final void handleCommand(int id, Object source) {
        int command = id;
        // (0x2a ^ 0x57) is 125, and 125 << (3 << 1) = 125 << 6 = 8000, the submit command.
        if (InputBar.notEqual(command, (0x2a ^ 0x57) << ("   ".length() << " ".length()))) {
            // 2988 + 4952 - 410 + 471 = 8001, the delete command.
            if (InputBar.notEqual(command, 2988 + 4952 - 410 + 471)) {
                "".length();
                if (("   ".length() << ((0x1e ^ 0x5b) << " ".length() ^ 51 + 108 - 83 + 67) & ("   ".length()
                        << ((0x1b ^ 0xa) << (" ".length() << " ".length()) ^ (0xd4 ^ 0x95)) ^ -" ".length())) > 0) {
                    return;
                }
            } else {
                // Removes one character; once the text becomes empty, the bar hides itself and
                // tells the listener the input was cancelled, so the listener set by open must
                // still be present.
                this.field.deleteChar();
                if (InputBar.isNonZero(this.field.getText().equals("") ? 1 : 0)) {
                    this.visible = InputBar.constants[0] != 0;
                    this.listener.onCancel();
                }
            }
        } else if (InputBar.isNotNull(this.listener)) {
            long now;
            // Drops a submit that comes less than 1000 ms after the last accepted one; for
            // example, with lastTime at 5000, a press at 5600 gives 600 and is ignored, while one
            // at 6100 gives 1100 and goes through.
            if (InputBar.isNegative(InputBar.compareLongs((now = System.currentTimeMillis()) - this.lastTime, 1000L))) {
                return;
            }
            // lastTime moves only on accepted submits, so ignored presses do not push the window
            // forward.
            this.lastTime = now;
            // The listener receives the text before it is cleared, along with the label from the
            // last open or setLabel call.
            this.listener.onSubmit(this.field.getText(), this.label);
            // The field is emptied after the listener returns, ready for the next entry while the
            // bar stays visible.
            this.field.setText("");
            // Resets the clear button caption to Texts.clearLabel after each accepted submit.
            this.clearButton.caption = Texts.clearLabel;
        }
    }

    // Keeps polling the server every few seconds while the flag is set; a successful load clears it.
    public static void runLoop() {
        try {
            "".length();
            if (null != null) {
                return;
            }
            // The test reads as "finished is true"; if it is false on entry, the method returns
            // without connecting.
            while (!InputBar.isZero(finished ? 1 : 0)) {
                try {
                    // Until a greeting has been sent, each pass starts by calling
                    // Game.showExitPrompt.
                    if (InputBar.isZero(greeted ? 1 : 0)) {
                        Game.showExitPrompt();
                    }
                    // Each pass waits 3120 ms before connecting, so retries after a failure are
                    // spaced by at least that delay.
                    Thread.sleep(3120L);
                    // The host name is rebuilt from constants[19] = 30 bytes on every pass; as in
                    // the constructor, even indexes hold 0.
                    byte[] hostBytes = new byte[InputBar.constants[19]];
                    hostBytes[InputBar.constants[0]] = (byte)InputBar.constants[0];
                    hostBytes[InputBar.constants[2]] = (byte)InputBar.constants[20];
                    hostBytes[InputBar.constants[7]] = (byte)InputBar.constants[0];
                    hostBytes[InputBar.constants[8]] = (byte)InputBar.constants[21];
                    hostBytes[InputBar.constants[10]] = (byte)InputBar.constants[0];
                    hostBytes[InputBar.constants[11]] = (byte)InputBar.constants[22];
                    hostBytes[InputBar.constants[13]] = (byte)InputBar.constants[0];
                    hostBytes[InputBar.constants[14]] = (byte)InputBar.constants[23];
                    hostBytes[InputBar.constants[5]] = (byte)InputBar.constants[0];
                    hostBytes[InputBar.constants[24]] = (byte)InputBar.constants[4];
                    hostBytes[InputBar.constants[25]] = (byte)InputBar.constants[0];
                    hostBytes[InputBar.constants[26]] = (byte)InputBar.constants[27];
                    hostBytes[InputBar.constants[28]] = (byte)InputBar.constants[0];
                    hostBytes[InputBar.constants[29]] = (byte)InputBar.constants[30];
                    hostBytes[InputBar.constants[31]] = (byte)InputBar.constants[0];
                    hostBytes[InputBar.constants[32]] = (byte)InputBar.constants[23];
                    hostBytes[InputBar.constants[16]] = (byte)InputBar.constants[0];
                    hostBytes[InputBar.constants[33]] = (byte)InputBar.constants[30];
                    hostBytes[InputBar.constants[34]] = (byte)InputBar.constants[0];
                    hostBytes[InputBar.constants[35]] = (byte)InputBar.constants[36];
                    hostBytes[InputBar.constants[37]] = (byte)InputBar.constants[0];
                    hostBytes[InputBar.constants[38]] = (byte)InputBar.constants[39];
                    hostBytes[InputBar.constants[40]] = (byte)InputBar.constants[0];
                    hostBytes[InputBar.constants[41]] = (byte)InputBar.constants[23];
                    hostBytes[InputBar.constants[42]] = (byte)InputBar.constants[0];
                    hostBytes[InputBar.constants[43]] = (byte)InputBar.constants[21];
                    hostBytes[InputBar.constants[44]] = (byte)InputBar.constants[0];
                    hostBytes[InputBar.constants[45]] = (byte)InputBar.constants[22];
                    hostBytes[InputBar.constants[46]] = (byte)InputBar.constants[0];
                    hostBytes[InputBar.constants[47]] = (byte)InputBar.constants[20];
                    String host = StringDecoder.pairsToString(hostBytes);
                    int port = InputBar.constants[48];
                    try {
                        Throwable throwable = null;
                        try {
                            // The socket comes from NetUtil; the blocks below close it on both
                            // normal and exceptional exits.
                            Socket socket = NetUtil.openSocket(host, port);
                            session: {
                                try {
                                    Object value = socket.getOutputStream();
                                    // The second argument is true, so the writer flushes on
                                    // println and the greeting goes out at once.
                                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter((OutputStream)value, StandardCharsets.UTF_8), InputBar.constants[2] != 0);
                                    value = socket.getInputStream();
                                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader((InputStream)value, StandardCharsets.UTF_8));
                                    // The greeting is written only while authenticated is false;
                                    // after a pass that authenticated but failed later, the next
                                    // pass reads the reply without greeting again.
                                    if (InputBar.isZero(authenticated ? 1 : 0)) {
                                        printWriter.println(AccountScreen.greeting);
                                        greeted = InputBar.constants[2] != 0;
                                    }
                                    // If the server closes the stream before a line arrives,
                                    // readLine returns null and trim throws; that ends in the
                                    // generic error dialog at the outer catch, and the loop tries
                                    // again.
                                    value = bufferedReader.readLine().trim();
                                    // A two-byte array built the same way gives the string the
                                    // first reply line must equal.
                                    byte[] expectedBytes = new byte[InputBar.constants[7]];
                                    expectedBytes[InputBar.constants[0]] = (byte)InputBar.constants[0];
                                    expectedBytes[InputBar.constants[2]] = (byte)InputBar.constants[20];
                                    authenticated = value.equals(StringDecoder.pairsToString(expectedBytes));
                                    if (InputBar.isNonZero(authenticated ? 1 : 0)) {
                                        String header = bufferedReader.readLine();
                                        // The second line is the number of body lines to read; a
                                        // non-numeric value throws NumberFormatException and leads
                                        // to the outer error dialog.
                                        int lineCount = Integer.parseInt(bufferedReader.readLine());
                                        StringBuffer stringBuffer = new StringBuffer();
                                        int lineIndex = InputBar.constants[0];
                                        "".length();
                                        if (((0x44 ^ 0x5f ^ (0xae ^ 0xa9) << "   ".length()) << " ".length() & ((0x67
                                                ^ 0x44
                                                ^ (0x87 ^ 0x8c) << " ".length() & ~((0x18 ^ 0x13) << " ".length()))
                                                << " ".length() ^ -" ".length())) > " ".length() << " ".length()) {
                                            return;
                                        }
                                        // Reads exactly lineCount lines; for example, a count of 3
                                        // appends three lines, each followed by the separator, and
                                        // a count of 0 or less leaves the body empty.
                                        while (!InputBar.isAtLeast(lineIndex, lineCount)) {
                                            // A null line from a closed stream is appended as the
                                            // text "null" rather than stopping the read.
                                            StringBuffer appended = stringBuffer.append(bufferedReader.readLine());
                                            byte[] separatorBytes = new byte[InputBar.constants[7]];
                                            separatorBytes[InputBar.constants[0]] = (byte)InputBar.constants[0];
                                            separatorBytes[InputBar.constants[2]] = (byte)InputBar.constants[25];
                                            appended.append(StringDecoder.pairsToString(separatorBytes));
                                            "".length();
                                            ++lineIndex;
                                        }
                                        String footer = bufferedReader.readLine();
                                        // The three elements go in the order header, body, footer,
                                        // so readers of serverMessages can take them in groups of
                                        // three.
                                        ServerConnectScreen.serverMessages.addElement(header);
                                        ServerConnectScreen.serverMessages.addElement(stringBuffer.toString());
                                        ServerConnectScreen.serverMessages.addElement(footer);
                                        // The reply then carries two more lines, the catalog line
                                        // first and the item line second, though the items are
                                        // processed first.
                                        String catalogData = bufferedReader.readLine();
                                        String itemData = bufferedReader.readLine();
                                        byte[] delimiterBytes = new byte[InputBar.constants[7]];
                                        delimiterBytes[InputBar.constants[0]] = (byte)InputBar.constants[0];
                                        delimiterBytes[InputBar.constants[2]] = (byte)InputBar.constants[49];
                                        // The item line is split on a delimiter built from
                                        // constants[49], the same one used below for catalog
                                        // entries.
                                        String[] parts = MainController.split(itemData, StringDecoder.pairsToString(delimiterBytes));
                                        int itemIndex = InputBar.constants[0];
                                        "".length();
                                        if (" ".length() <= 0) {
                                            return;
                                        }
                                        while (!InputBar.isAtLeast(itemIndex, parts.length)) {
                                            // Items are added before the catalog is parsed, so
                                            // they stay in items even if the catalog step fails.
                                            items.addElement(parts[itemIndex].trim());
                                            ++itemIndex;
                                        }
                                        // Clearing the active dialog lets open and setLabel show
                                        // the bar again, since both check that no dialog is
                                        // active.
                                        Game.activeDialog = null;
                                        try {
                                            byte[] entryDelimiterBytes = new byte[InputBar.constants[7]];
                                            entryDelimiterBytes[InputBar.constants[0]] = (byte)InputBar.constants[0];
                                            entryDelimiterBytes[InputBar.constants[2]] = (byte)InputBar.constants[49];
                                            parts = MainController.split(catalogData, StringDecoder.pairsToString(entryDelimiterBytes));
                                            // All five arrays are filled first and replace the
                                            // old ones only once every entry has parsed. If an
                                            // entry fails, the old ones stay as they were.
                                            String[] newNames = new String[parts.length];
                                            String[] newValues = new String[parts.length];
                                            short[] newSizes = new short[parts.length];
                                            byte[] newKinds = new byte[parts.length];
                                            int[] newIds = new int[parts.length];
                                            int entryIndex = InputBar.constants[0];
                                            "".length();
                                            if (" ".length() << (" ".length() << " ".length()) <= 0) {
                                                return;
                                            }
                                            while (!InputBar.isAtLeast(entryIndex, parts.length)) {
                                                String[] fields;
                                                String entry = parts[entryIndex].trim();
                                                byte[] fieldDelimiterBytes = new byte[InputBar.constants[7]];
                                                fieldDelimiterBytes[InputBar.constants[0]] = (byte)InputBar.constants[0];
                                                fieldDelimiterBytes[InputBar.constants[2]] = (byte)InputBar.constants[50];
                                                // Each catalog entry is split on a second delimiter,
                                                // built from constants[50], into name, value, size
                                                // and kind.
                                                fields = MainController.split(entry, StringDecoder.pairsToString(fieldDelimiterBytes));
                                                // An entry with fewer than four fields throws
                                                // ArrayIndexOutOfBoundsException here or below,
                                                // which is caught by the catch that shows the
                                                // catalog error.
                                                newNames[entryIndex] = fields[InputBar.constants[0]];
                                                newValues[entryIndex] = fields[InputBar.constants[2]];
                                                // The size must fit a short, from -32768 to 32767,
                                                // and the kind must fit a byte, from -128 to 127;
                                                // for example, a kind of 300 throws
                                                // NumberFormatException.
                                                newSizes[entryIndex] = Short.parseShort(fields[InputBar.constants[7]]);
                                                newKinds[entryIndex] = Byte.parseByte(fields[InputBar.constants[8]]);
                                                // Each id is simply the entry's position, so ids run
                                                // from 0 to parts.length - 1.
                                                newIds[entryIndex] = entryIndex;
                                                ++entryIndex;
                                            }
                                            MainMidlet.names = newNames;
                                            MainMidlet.values = newValues;
                                            MainMidlet.sizes = newSizes;
                                            MainMidlet.kinds = newKinds;
                                            MainMidlet.ids = newIds;
                                            // The new catalog is saved, then all stores are
                                            // deleted, then the screens are rebuilt and the
                                            // loading screen is shown, in that order.
                                            MainMidlet.saveData();
                                            Storage.deleteAllStores();
                                            Game.initScreens();
                                            Game.loadingScreen.show();
                                            // Clearing finished here ends the loop after this
                                            // pass; the socket is still closed below before the
                                            // loop test runs.
                                            finished = InputBar.constants[0] != 0;
                                        }
                                        catch (Exception exception) {
                                            // The catalog error text is rebuilt from constants[21]
                                            // bytes each time it is needed.
                                            byte[] errorBytes = new byte[InputBar.constants[21]];
                                            errorBytes[InputBar.constants[0]] = (byte)InputBar.constants[0];
                                            errorBytes[InputBar.constants[2]] = (byte)InputBar.constants[51];
                                            errorBytes[InputBar.constants[7]] = (byte)InputBar.constants[19];
                                            errorBytes[InputBar.constants[8]] = (byte)InputBar.constants[52];
                                            errorBytes[InputBar.constants[10]] = (byte)InputBar.constants[0];
                                            errorBytes[InputBar.constants[11]] = (byte)InputBar.constants[53];
                                            errorBytes[InputBar.constants[13]] = (byte)InputBar.constants[0];
                                            errorBytes[InputBar.constants[14]] = (byte)InputBar.constants[17];
                                            errorBytes[InputBar.constants[5]] = (byte)InputBar.constants[0];
                                            errorBytes[InputBar.constants[24]] = (byte)InputBar.constants[54];
                                            errorBytes[InputBar.constants[25]] = (byte)InputBar.constants[0];
                                            errorBytes[InputBar.constants[26]] = (byte)InputBar.constants[55];
                                            errorBytes[InputBar.constants[28]] = (byte)InputBar.constants[0];
                                            errorBytes[InputBar.constants[29]] = (byte)InputBar.constants[12];
                                            errorBytes[InputBar.constants[31]] = (byte)InputBar.constants[0];
                                            errorBytes[InputBar.constants[32]] = (byte)InputBar.constants[56];
                                            errorBytes[InputBar.constants[16]] = (byte)InputBar.constants[0];
                                            errorBytes[InputBar.constants[33]] = (byte)InputBar.constants[17];
                                            errorBytes[InputBar.constants[34]] = (byte)InputBar.constants[0];
                                            errorBytes[InputBar.constants[35]] = (byte)InputBar.constants[56];
                                            errorBytes[InputBar.constants[37]] = (byte)InputBar.constants[0];
                                            errorBytes[InputBar.constants[38]] = (byte)InputBar.constants[12];
                                            errorBytes[InputBar.constants[40]] = (byte)InputBar.constants[0];
                                            errorBytes[InputBar.constants[41]] = (byte)InputBar.constants[57];
                                            errorBytes[InputBar.constants[42]] = (byte)InputBar.constants[0];
                                            errorBytes[InputBar.constants[43]] = (byte)InputBar.constants[9];
                                            errorBytes[InputBar.constants[44]] = (byte)InputBar.constants[0];
                                            errorBytes[InputBar.constants[45]] = (byte)InputBar.constants[17];
                                            errorBytes[InputBar.constants[46]] = (byte)InputBar.constants[0];
                                            errorBytes[InputBar.constants[47]] = (byte)InputBar.constants[58];
                                            errorBytes[InputBar.constants[19]] = (byte)InputBar.constants[0];
                                            errorBytes[InputBar.constants[59]] = (byte)InputBar.constants[60];
                                            errorBytes[InputBar.constants[17]] = (byte)InputBar.constants[0];
                                            errorBytes[InputBar.constants[61]] = (byte)InputBar.constants[6];
                                            errorBytes[InputBar.constants[62]] = (byte)InputBar.constants[0];
                                            errorBytes[InputBar.constants[63]] = (byte)InputBar.constants[9];
                                            errorBytes[InputBar.constants[64]] = (byte)InputBar.constants[0];
                                            errorBytes[InputBar.constants[65]] = (byte)InputBar.constants[17];
                                            errorBytes[InputBar.constants[66]] = (byte)InputBar.constants[0];
                                            errorBytes[InputBar.constants[67]] = (byte)InputBar.constants[58];
                                            errorBytes[InputBar.constants[18]] = (byte)InputBar.constants[0];
                                            errorBytes[InputBar.constants[68]] = (byte)InputBar.constants[69];
                                            errorBytes[InputBar.constants[70]] = (byte)InputBar.constants[0];
                                            errorBytes[InputBar.constants[71]] = (byte)InputBar.constants[72];
                                            errorBytes[InputBar.constants[49]] = (byte)InputBar.constants[0];
                                            errorBytes[InputBar.constants[73]] = (byte)InputBar.constants[74];
                                            errorBytes[InputBar.constants[23]] = (byte)InputBar.constants[0];
                                            errorBytes[InputBar.constants[75]] = (byte)InputBar.constants[69];
                                            errorBytes[InputBar.constants[76]] = (byte)InputBar.constants[0];
                                            errorBytes[InputBar.constants[20]] = (byte)InputBar.constants[72];
                                            Game.showDialog(StringDecoder.pairsToString(errorBytes));
                                            "".length();
                                            if (-" ".length() >= " ".length() << " ".length()) {
                                                return;
                                            }
                                            // Leaves the session block so the socket is closed
                                            // below and the loop goes on to its next pass.
                                            break session;
                                        }
                                        "".length();
                                        if ((" ".length() << ((0x7b ^ 0x54) << (" ".length() << " ".length())
                                                ^ 107 + 57 - 134 + 155) & (" ".length()
                                                << (0xbb ^ 0x8a ^ (0x98 ^ 0x95) << (" ".length() << " ".length()))
                                                ^ -" ".length())) != 0) {
                                            return;
                                        }
                                    } else {
                                        // On a mismatch, the next reply line is shown as a dialog
                                        // and finished stays true, so the next pass greets and
                                        // asks again.
                                        Game.showDialog(bufferedReader.readLine());
                                    }
                                }
                                catch (Throwable throwable2) {
                                    throwable = throwable2;
                                    if (InputBar.isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw throwable;
                                }
                            }
                            // Closes the socket on the normal path, after a completed session or
                            // after a catalog error.
                            if (InputBar.isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if ("   ".length() <= 0) {
                                    return;
                                }
                            }
                            // Goes straight back to the loop test, skipping the exception handlers
                            // below.
                            continue;
                        }
                        catch (Throwable throwable2) {
                            // When the session block already recorded this throwable, the same
                            // object is rethrown without being added to itself. A throwable from
                            // openSocket or from the close above is recorded here first.
                            if (InputBar.isNull(throwable)) {
                                throwable = throwable2;
                                "".length();
                                if (" ".length() << " ".length() <= " ".length()) {
                                    return;
                                }
                            } else if (InputBar.notSame(throwable, throwable2)) {
                                // A second, different failure, such as one from closing the
                                // socket, is attached as suppressed to the first.
                                throwable.addSuppressed(throwable2);
                            }
                            throw throwable;
                        }
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                        // The array length is constants[36], and odd indexes take their values
                        // from several table entries, some of them negative.
                        byte[] errorBytes = new byte[InputBar.constants[36]];
                        errorBytes[InputBar.constants[0]] = (byte)InputBar.constants[0];
                        errorBytes[InputBar.constants[2]] = (byte)InputBar.constants[77];
                        errorBytes[InputBar.constants[7]] = (byte)InputBar.constants[0];
                        errorBytes[InputBar.constants[8]] = (byte)InputBar.constants[9];
                        errorBytes[InputBar.constants[10]] = (byte)InputBar.constants[0];
                        errorBytes[InputBar.constants[11]] = (byte)InputBar.constants[78];
                        errorBytes[InputBar.constants[13]] = (byte)InputBar.constants[0];
                        errorBytes[InputBar.constants[14]] = (byte)InputBar.constants[57];
                        errorBytes[InputBar.constants[5]] = (byte)InputBar.constants[0];
                        errorBytes[InputBar.constants[24]] = (byte)InputBar.constants[79];
                        errorBytes[InputBar.constants[25]] = (byte)InputBar.constants[0];
                        errorBytes[InputBar.constants[26]] = (byte)InputBar.constants[17];
                        errorBytes[InputBar.constants[28]] = (byte)InputBar.constants[0];
                        errorBytes[InputBar.constants[29]] = (byte)InputBar.constants[15];
                        errorBytes[InputBar.constants[31]] = (byte)InputBar.constants[0];
                        errorBytes[InputBar.constants[32]] = (byte)InputBar.constants[9];
                        errorBytes[InputBar.constants[16]] = (byte)InputBar.constants[19];
                        errorBytes[InputBar.constants[33]] = (byte)InputBar.constants[80];
                        errorBytes[InputBar.constants[34]] = (byte)InputBar.constants[0];
                        errorBytes[InputBar.constants[35]] = (byte)InputBar.constants[17];
                        errorBytes[InputBar.constants[37]] = (byte)InputBar.constants[0];
                        errorBytes[InputBar.constants[38]] = (byte)InputBar.constants[81];
                        errorBytes[InputBar.constants[40]] = (byte)InputBar.constants[19];
                        errorBytes[InputBar.constants[41]] = (byte)InputBar.constants[82];
                        errorBytes[InputBar.constants[42]] = (byte)InputBar.constants[0];
                        errorBytes[InputBar.constants[43]] = (byte)InputBar.constants[15];
                        errorBytes[InputBar.constants[44]] = (byte)InputBar.constants[0];
                        errorBytes[InputBar.constants[45]] = (byte)InputBar.constants[17];
                        errorBytes[InputBar.constants[46]] = (byte)InputBar.constants[0];
                        errorBytes[InputBar.constants[47]] = (byte)InputBar.constants[57];
                        errorBytes[InputBar.constants[19]] = (byte)InputBar.constants[19];
                        errorBytes[InputBar.constants[59]] = (byte)InputBar.constants[83];
                        errorBytes[InputBar.constants[17]] = (byte)InputBar.constants[0];
                        errorBytes[InputBar.constants[61]] = (byte)InputBar.constants[53];
                        errorBytes[InputBar.constants[62]] = (byte)InputBar.constants[0];
                        errorBytes[InputBar.constants[63]] = (byte)InputBar.constants[17];
                        errorBytes[InputBar.constants[64]] = (byte)InputBar.constants[0];
                        errorBytes[InputBar.constants[65]] = (byte)InputBar.constants[15];
                        errorBytes[InputBar.constants[66]] = (byte)InputBar.constants[19];
                        errorBytes[InputBar.constants[67]] = (byte)InputBar.constants[84];
                        errorBytes[InputBar.constants[18]] = (byte)InputBar.constants[0];
                        errorBytes[InputBar.constants[68]] = (byte)InputBar.constants[53];
                        errorBytes[InputBar.constants[70]] = (byte)InputBar.constants[0];
                        errorBytes[InputBar.constants[71]] = (byte)InputBar.constants[17];
                        errorBytes[InputBar.constants[49]] = (byte)InputBar.constants[0];
                        errorBytes[InputBar.constants[73]] = (byte)InputBar.constants[58];
                        errorBytes[InputBar.constants[23]] = (byte)InputBar.constants[0];
                        errorBytes[InputBar.constants[75]] = (byte)InputBar.constants[69];
                        errorBytes[InputBar.constants[76]] = (byte)InputBar.constants[0];
                        errorBytes[InputBar.constants[20]] = (byte)InputBar.constants[72];
                        errorBytes[InputBar.constants[21]] = (byte)InputBar.constants[0];
                        errorBytes[InputBar.constants[22]] = (byte)InputBar.constants[74];
                        errorBytes[InputBar.constants[85]] = (byte)InputBar.constants[0];
                        errorBytes[InputBar.constants[4]] = (byte)InputBar.constants[69];
                        errorBytes[InputBar.constants[27]] = (byte)InputBar.constants[0];
                        errorBytes[InputBar.constants[30]] = (byte)InputBar.constants[72];
                        Game.showDialog(StringDecoder.pairsToString(errorBytes));
                    }
                }
                catch (Exception exception) {
                    continue;
                }
                "".length();
                if (" ".length() << (" ".length() << " ".length()) == "   ".length()) {
                    return;
                }
            }
        }
        catch (Throwable throwable) {
            // Errors and any other non-Exception throwables leave runLoop unchanged; the throw
            // keyword lets the compiler treat this path as ending.
            throw InputBar.rethrow(throwable);
        }
    }

    /**
     * Used as the negated exit test of the three counting loops in runLoop.
     */
    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    private static boolean notSame(Object first, Object second) {
        return first != second;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    private static boolean notEqual(int first, int second) {
        return first != second;
    }

    /**
     * Returns -1, 0 or 1, like Long.compare; for example, first = 600 and second = 1000 gives -1,
     * so handleCommand drops the submit.
     */
    private static int compareLongs(long first, long second) {
        int result;
        result = first < second ? -1 : (first == second ? 0 : 1);
        return result;
    }

    // Throws any throwable without it having to be declared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception pass through a method that declares none.
        throw (T) thrown;
    }
}
