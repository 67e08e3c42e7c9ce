/*
 * A message dialog panel that wraps text into a bordered box near the bottom of the screen, with
 * up to three buttons in a row beneath it, and can close itself after a countdown. Its static part
 * runs a retry loop that connects to a server, sends a handshake, and when the reply authorizes
 * it, stores the received message in the inbox and the received results in a static list. It then
 * replaces the catalog arrays, wipes the stores and rebuilds the screens. The loop keeps running
 * until the static connecting flag is cleared, which the code does itself only after the catalog
 * has been applied.
 */
package network;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Class_MessageBox extends Class_Panel {
    private String[] lines;
    public boolean highlight;
    /**
     * While above zero, update decrements this once per call and closes the dialog on the call
     * where it drops to 1; for example, 3 closes on the second update.
     */
    public int countdown;
    private int height;
    private int column;
    public static boolean connecting;
    public static boolean authorized;
    public static Class_List results;
    public static boolean pending;

    public Class_MessageBox() {
        // Horizontal margin of the box on each side; screens 176 pixels wide or narrower get 10
        // instead.
        this.column = 30;
        if (Class_Canvas.screenWidth <= 176) {
            this.column = 10;
        }
    }

    public final void init() {
        this.setup(Class_Texts.defaultMessage, null, null, null);
        Class_Canvas.activeDialog = this;
    }

    public final void setup(final String lines, final Class_Button class_bx, final Class_Button class_bx2, final Class_Button class_bx3) {
        // Wrap width leaves the margin on both sides plus 40 pixels of padding, so a 240-pixel
        // screen with margin 30 wraps at 240 - 100 = 140.
        this.lines = Class_Font.font.wrapText(lines, Class_Canvas.screenWidth - ((this.column << 1) + 40));
        this.primaryChild = class_bx;
        this.secondaryChild = class_bx2;
        this.tertiaryChild = class_bx3;
        // With a middle button the three sit 80 pixels apart, at center-115, center-35 and
        // center+45; without it the two sit at center-80 and center+10, all 26 pixels above the
        // bottom edge.
        if (class_bx2 != null) {
            this.secondaryChild.x = Class_Canvas.screenWidth / 2 - 35;
            this.secondaryChild.y = Class_Canvas.screenHeight - 26;
            if (class_bx != null) {
                this.primaryChild.x = Class_Canvas.screenWidth / 2 - 115;
                this.primaryChild.y = Class_Canvas.screenHeight - 26;
            }
            if (class_bx3 != null) {
                this.tertiaryChild.x = Class_Canvas.screenWidth / 2 + 45;
                this.tertiaryChild.y = Class_Canvas.screenHeight - 26;
            }
        }
        else {
            if (class_bx != null) {
                this.primaryChild.x = Class_Canvas.screenWidth / 2 - 80;
                this.primaryChild.y = Class_Canvas.screenHeight - 26;
            }
            if (class_bx3 != null) {
                this.tertiaryChild.x = Class_Canvas.screenWidth / 2 + 10;
                this.tertiaryChild.y = Class_Canvas.screenHeight - 26;
            }
        }
        this.highlight = false;
        // Short messages keep a fixed 80-pixel box; five or more lines grow it to fit, for example
        // 6 lines of height 16 give 116.
        this.height = 80;
        if (this.lines.length >= 5) {
            this.height = Class_Font.font.getLineHeight() * this.lines.length + 20;
        }
    }

    @Override
    public final void paint(final Class_Graphics class_gp) {
        // The box is anchored 38 pixels above the screen bottom, so a taller box extends upward.
        final int n = Class_Canvas.screenHeight - this.height - 38;
        Class_Border.drawFrameBorder(this.column, n, Class_Canvas.screenWidth - (this.column << 1), this.height, class_gp);
        // Centers the text block vertically in the box: height 80 with 2 lines of 16 starts 22
        // pixels below the top.
        int n2 = n + (this.height - this.lines.length * Class_Font.font.getLineHeight()) / 2 - 2;
        if (this.highlight) {
            // Highlight moves the text down 8 pixels and draws a header 12 pixels above the first
            // line.
            n2 += 8;
            Class_Canvas.drawHeader(Class_Canvas.cellWidth, n2 - 12, class_gp, false);
        }
        int i = 0;
        while (i < this.lines.length) {
            Class_Font.font.drawText(class_gp, this.lines[i], Class_Canvas.cellWidth, n2, 2);
            ++i;
            n2 += Class_Font.font.getLineHeight();
        }
        super.paint(class_gp);
    }

    @Override
    public final void update() {
        if (this.countdown > 0 && (this.countdown -= 1) == 1) {
            Class_Canvas.closeDialog();
            this.countdown = 0;
        }
        super.update();
    }

    static {
        // Static registration, then creation of the shared results list that the connect loop
        // fills.
        Static.regClass(84);
        cinitclone();
    }

    public static void cinitclone() {
        Class_MessageBox.results = new Class_List();
    }

    public static void connectToServer() {
        // Each pass waits about three seconds before connecting, so failed attempts are retried at
        // that pace until connecting is set false.
        while (Class_MessageBox.connecting) {
            try {
                // pending is set once the handshake has been sent, so the exit prompt is only
                // shown before the first handshake.
                if (!Class_MessageBox.pending) {
                    Class_Canvas.showExitPrompt();
                }
                Thread.sleep(3120L);
                // The host comes from Class_Codec.pairsToString, and n is the port;
                // try-with-resources closes the socket after every pass, success or not.
                final String pairsToString = Class_Codec.pairsToString(new byte[] { 0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });
                final int n = 6666;
                try (final Socket openSocket = Class_Net.openSocket(pairsToString, n)) {
                    final OutputStream outputStream = openSocket.getOutputStream();
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                    final InputStream inputStream = openSocket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The handshake is only sent while not yet authorized; the first reply line
                    // decides authorization for this pass.
                    if (!Class_MessageBox.authorized) {
                        printWriter.println(Class_Config.handshake);
                        Class_MessageBox.pending = true;
                    }
                    // A closed stream makes readLine return null, so trim throws and the pass ends
                    // in the error dialog below.
                    Class_MessageBox.authorized = bufferedReader.readLine().trim().equals(Class_Codec.pairsToString(new byte[] { 0, 49 }));
                    if (Class_MessageBox.authorized) {
                        // Message title, line count, body lines and footer, then the result and catalog lists
                        final String line = bufferedReader.readLine();
                        final int int1 = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        int i = 0;
                        // Reads at most the announced number of body lines, stopping early at end
                        // of stream, and appends the separator after each.
                        while (i < int1) {
                            final String bodyLine = bufferedReader.readLine();
                            if (bodyLine == null) {
                                break;
                            }
                            sb.append(bodyLine).append(Class_Codec.pairsToString(new byte[] { 0, 10 }));
                            ++i;
                        }
                        final String line2 = bufferedReader.readLine();
                        // Title, body and footer are appended to the inbox as three consecutive
                        // elements, not replacing earlier ones.
                        Class_Inbox.messages.addElement(line);
                        Class_Inbox.messages.addElement(sb.toString());
                        Class_Inbox.messages.addElement(line2);
                        final String line3 = bufferedReader.readLine();
                        // The line after the catalog line is split and each trimmed part is
                        // appended to results.
                        final String[] split = Class_Strings.split(bufferedReader.readLine(), Class_Codec.pairsToString(new byte[] { 0, 44 }));
                        int j = 0;
                        while (j < split.length) {
                            Class_MessageBox.results.addElement(split[j].trim());
                            ++j;
                        }
                        // The active dialog is dropped here, before the catalog is parsed, so a
                        // parse failure shows its own dialog.
                        Class_Canvas.activeDialog = null;
                        try {
                            final String[] split2 = Class_Strings.split(line3, Class_Codec.pairsToString(new byte[] { 0, 44 }));
                            String[] newNames = new String[split2.length];
                            String[] newValues = new String[split2.length];
                            short[] newSizes = new short[split2.length];
                            byte[] newKinds = new byte[split2.length];
                            int[] newIds = new int[split2.length];
                            int k = 0;
                            while (k < split2.length) {
                                final String trim = split2[k].trim();
                                // Each catalog entry must split into at least four fields: name,
                                // value, a short size and a byte kind; fewer fields or a bad
                                // number throws and is caught below.
                                final String[] split3 = Class_Strings.split(trim, Class_Codec.pairsToString(new byte[] { 0, 58 }));
                                newNames[k] = split3[0];
                                newValues[k] = split3[1];
                                newSizes[k] = Short.parseShort(split3[2]);
                                newKinds[k] = Byte.parseByte(split3[3]);
                                // Ids are simply the entry's position in the received list.
                                newIds[k] = k;
                                ++k;
                            }
                            // The new arrays are only installed after every entry parsed, so a
                            // failure leaves the previous catalog untouched.
                            Class_Catalog.names = newNames;
                            Class_Catalog.values = newValues;
                            Class_Catalog.sizes = newSizes;
                            Class_Catalog.kinds = newKinds;
                            Class_Catalog.ids = newIds;
                            // After saving the catalog, all stores are deleted and the screens
                            // rebuilt; clearing connecting ends the loop.
                            Class_Catalog.saveData();
                            Class_Store.deleteAllStores();
                            Class_Canvas.initScreens();
                            Class_Canvas.loadingScreen.refresh();
                            Class_MessageBox.connecting = false;
                        }
                        catch (Exception ex) {
                            // On a parse failure connecting stays true, so the loop tries again on
                            // the next pass.
                            Class_Canvas.showDialog(Class_Codec.pairsToString(new byte[] { 0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
                        }
                    }
                    else {
                        // When not authorized, the next reply line is shown to the user as the
                        // dialog text.
                        Class_Canvas.showDialog(bufferedReader.readLine());
                    }
                }
                catch (Exception ex2) {
                    // Any socket or read failure is reported in a dialog and the loop retries.
                    ex2.printStackTrace();
                    Class_Canvas.showDialog(Class_Codec.pairsToString(new byte[] { 0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
                }
            }
            catch (Exception ex3) {
                // Exceptions outside the socket block, such as an interrupted sleep, just start
                // the next pass.
                continue;
            }
        }
    }

    public static void clears() {
        Class_MessageBox.connecting = false;
        Class_MessageBox.authorized = false;
        // results becomes null here, so cinitclone must run again before anything adds to it.
        Class_MessageBox.results = null;
        Class_MessageBox.pending = false;
    }
}
