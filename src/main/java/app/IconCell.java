/*
 * Draws one icon at a grid position and, through static state, runs a polling loop that logs in to
 * a server, pulls a message and catalog data, and installs them. Each IconCell turns its column
 * and row into pixel coordinates once, then draws the image stored in Resources.images under its
 * iconId. runConnectionLoop keeps cycling while connecting is true: it sleeps, opens a socket,
 * sends Account.login until authorized, then reads a fixed sequence of lines and fills
 * Inbox.messages, messages and Catalog. Every number comes from the constants table, so cinitclone
 * must have run before any constructor or loop pass, and clears empties that table again.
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

import javax.microedition.lcdui.Image;

/**
 * An instance holds only an icon id and a computed position. All connection state lives in static
 * fields, shared by every cell and by whichever thread runs the loop.
 */
public final class IconCell {
    // Lookup table for the numeric literals used by this class.
    private static int[] constants;
    /**
     * Public and set from outside. findSprite turns it into its decimal string on every draw, so a
     * change shows up on the next draw.
     */
    public int iconId;
    /**
     * Pixel position, fixed once in the constructor. Moving a cell to another grid slot needs a
     * new instance.
     */
    private int x;
    private int y;
    /**
     * runConnectionLoop runs only while this is true. It clears the flag itself only after a full
     * catalog load succeeds; clears also resets it.
     */
    public static boolean connecting;
    /**
     * Reassigned from the server's first reply line on every pass. While it is false, each pass
     * sends Account.login again.
     */
    public static boolean authorized;
    /**
     * Receives each trimmed piece of the server's message line. cinitclone replaces it and clears
     * sets it to null.
     */
    public static TextList messages;
    /**
     * Set once the login line has been written. Until then, each pass calls
     * Controller.updateStatus before sleeping.
     */
    public static boolean helloSent;

    static {
        // Runs once when the class loads, so the table and list exist before any instance is
        // built.
        Static.regClass(171);
        cinitclone();
    }

    /**
     * Rebuilds the table and puts a new empty TextList in messages. Calling it is the way to
     * restore state after clears.
     */
    public static void cinitclone() {
        initConstants();
        messages = new TextList();
    }

    /**
     * Cells are 24 pixels apart. For example, column 2 and row 1 give x = 2*24+12 = 60 and y =
     * 1*24+24+3 = 51, so even row 0 starts one full cell down.
     */
    public IconCell(int column, int row) {
        this.x = column * constants[0] + constants[1];
        this.y = row * constants[0] + constants[0] + constants[2];
    }

    /**
     * Returns the image stored under the decimal form of iconId, or null when none is stored. The
     * isNotNull test only passes the lookup result through unchanged.
     */
    private Object findSprite() {
        Object sprite;
        if (isNotNull(sprite = Resources.images.get(String.valueOf(this.iconId)))) {
            return sprite;
        }
        return null;
    }

    public final void draw(Painter painter) {
        // The sprite is looked up twice, once for the null test and once to draw. Nothing is drawn
        // while Controller.iconsHidden is true or no image is stored. The last drawImage argument
        // is table entry 3, which is 33.
        if (isZero(Controller.iconsHidden ? 1 : 0) && isNotNull(this.findSprite())) {
            painter.drawImage((Image) this.findSprite(), this.x,
                    this.y,
                    constants[3]);
        }

    }

    // Polls the server while connecting is set; a successful load clears it.
    public static void runConnectionLoop() {

        // Each boolean becomes 1 or 0 for isZero, so the loop continues while connecting is true.
        // A change to the flag is only seen at the top of the next pass.
        while (!isZero(connecting ? 1 : 0)) {
            try {
                // Runs before every sleep until the login line has gone out once.
                if (isZero(helloSent ? 1 : 0)) {
                    Controller.updateStatus();
                }

                // The pause comes before every attempt, including the first. An interrupt here
                // falls to the outermost catch, and the loop goes on.
                Thread.sleep(3120L);
                // The host name is rebuilt from table bytes on every pass.
                String host = Decoder.bytesToString(new byte[]{(byte) constants[5],
                        (byte) constants[7],
                        (byte) constants[5],
                        (byte) constants[9],
                        (byte) constants[5],
                        (byte) constants[12],
                        (byte) constants[5],
                        (byte) constants[15],
                        (byte) constants[5],
                        (byte) constants[18],
                        (byte) constants[5],
                        (byte) constants[21],
                        (byte) constants[5],
                        (byte) constants[23],
                        (byte) constants[5],
                        (byte) constants[15],
                        (byte) constants[5],
                        (byte) constants[23],
                        (byte) constants[5],
                        (byte) constants[30],
                        (byte) constants[5],
                        (byte) constants[33],
                        (byte) constants[5],
                        (byte) constants[15],
                        (byte) constants[5],
                        (byte) constants[9],
                        (byte) constants[5],
                        (byte) constants[12],
                        (byte) constants[5],
                        (byte) constants[7]
                });
                // The port is table entry 41 and is the same on every pass.
                int port = constants[41];

                try {
                    // A failure to connect skips the whole reply sequence and goes straight to the
                    // connectionError handler.
                    Socket socket = Network.openSocket(host, port);

                    try {
                        OutputStream outputStream = socket.getOutputStream();
                        // Table entry 6 is 1, so auto-flush is on and println sends the login at
                        // once without a flush call.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[6] != 0);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The login is sent only while not authorized. After an authorized pass,
                        // later passes go straight to reading.
                        if (isZero(authorized ? 1 : 0)) {
                            writer.println(Account.login);
                            helloSent = constants[6] != 0;
                        }

                        // A closed stream gives null here, so trim throws. That failure, and any
                        // other below, closes the socket through the Throwable handler.
                        String line = reader.readLine().trim();
                        // Because authorized is reassigned on every pass, a reply that does not
                        // match makes the next pass send the login again.
                        authorized = line.equals(Decoder.bytesToString(new byte[]{(byte) constants[5],
                                (byte) constants[7]
                        }));
                        if (isNonZero(authorized ? 1 : 0)) {
                            // After a matching first line, the reply is read in this order:
                            // subject, body-line count, body lines, footer, catalog line, message
                            // line.
                            String subject = reader.readLine();
                            // A line that is not a number throws NumberFormatException, which ends
                            // up in the connectionError handler. A count of zero or less gives an
                            // empty body.
                            int bodyLines = Integer.parseInt(reader.readLine());
                            StringBuffer body = new StringBuffer();

                            // Reads exactly bodyLines lines, with lineIndex running from 0 to
                            // bodyLines-1.
                            for (int lineIndex = constants[5]; !isAtLeast(lineIndex, bodyLines); ++lineIndex) {
                                String bodyLine = reader.readLine();
                                // Every body line, the last one included, is followed by a
                                // separator string built from the table.
                                body.append(bodyLine).append(Decoder.bytesToString(new byte[]{(byte) constants[5],
                                        (byte) constants[19]
                                }));
                            }

                            String footer = reader.readLine();
                            // Subject, body and footer are appended as three consecutive entries.
                            // This happens before the catalog is parsed, so they stay in
                            // Inbox.messages even when the catalog load fails and a later pass
                            // runs.
                            Inbox.messages.addElement(subject);
                            Inbox.messages.addElement(body.toString());
                            Inbox.messages.addElement(footer);
                            // The catalog line arrives before the message line, but the message
                            // line is processed first.
                            String clearTextsStr = reader.readLine();
                            String messagesStr = reader.readLine();
                            // Splits on a delimiter built from the table. The catalog line below
                            // is split on the same delimiter.
                            String[] parts = TextUtil.split(messagesStr, Decoder.bytesToString(new byte[]{(byte) constants[5],
                                    (byte) constants[42]
                            }));

                            for (int partIndex = constants[5]; !isAtLeast(partIndex, parts.length); ++partIndex) {
                                messages.addElement(parts[partIndex].trim());
                            }

                            // Runs before the catalog parse, so it happens even when the catalog
                            // load fails.
                            Controller.cachedView = null;

                            // Parses into fresh arrays and assigns them to Catalog only after
                            // every entry has parsed. A bad entry therefore leaves the previous
                            // Catalog arrays in place.
                            try {
                                parts = TextUtil.split(clearTextsStr, Decoder.bytesToString(new byte[]{(byte) constants[5],
                                        (byte) constants[42]
                                }));
                                String[] newKeys = new String[parts.length];
                                String[] newValues = new String[parts.length];
                                short[] newWeights = new short[parts.length];
                                byte[] newFlags = new byte[parts.length];
                                int[] newIndexes = new int[parts.length];

                                // Each entry must split into at least four fields: key, value,
                                // weight and flags, at indices 0, 1, 2 and 3. For example, fields
                                // "k", "v", "300", "1" give weight 300 and flag 1. A flag of "200"
                                // throws, because it is out of byte range, and so do fewer than
                                // four fields; loadError catches both.
                                for (int entryIndex = constants[5]; !isAtLeast(entryIndex, parts.length); ++entryIndex) {
                                    String entry = parts[entryIndex].trim();
                                    String[] fields = TextUtil.split(entry, Decoder.bytesToString(new byte[]{(byte) constants[5],
                                            (byte) constants[43]
                                    }));
                                    newKeys[entryIndex] = fields[constants[5]];
                                    newValues[entryIndex] = fields[constants[6]];
                                    newWeights[entryIndex] = Short.parseShort(fields[constants[8]]);
                                    newFlags[entryIndex] = Byte.parseByte(fields[constants[2]]);
                                    // Indexes start as the identity mapping, so entry n gets n.
                                    newIndexes[entryIndex] = entryIndex;
                                }
                                // The five arrays are assigned one after another. Readers on
                                // another thread could briefly see new keys alongside old values.
                                Catalog.keys = newKeys;
                                Catalog.values = newValues;
                                Catalog.weights = newWeights;
                                Catalog.flags = newFlags;
                                Catalog.indexes = newIndexes;

                                // Order of steps: persist, delete legacy stores, rebuild managers,
                                // refresh the view, then stop the loop. If any step throws,
                                // Catalog already holds the new arrays but connecting stays true,
                                // so the loop runs another pass.
                                Catalog.saveData();
                                Storage.deleteLegacyStores();
                                Controller.initManagers();
                                Controller.view.refresh();
                                // Table entry 5 is 0, so this sets connecting to false. It is the
                                // only place the loop ends itself.
                                connecting = constants[5] != 0;
                            } catch (Exception loadError) {
                                // The error text is built from table bytes. connecting is left as
                                // it was, so the loop tries again after the next sleep.
                                Controller.showInfoDialog(Decoder.bytesToString(new byte[]{(byte) constants[5],
                                        (byte) constants[44],
                                        (byte) constants[4],
                                        (byte) constants[45],
                                        (byte) constants[5],
                                        (byte) constants[46],
                                        (byte) constants[5],
                                        (byte) constants[47],
                                        (byte) constants[5],
                                        (byte) constants[48],
                                        (byte) constants[5],
                                        (byte) constants[49],
                                        (byte) constants[5],
                                        (byte) constants[50],
                                        (byte) constants[5],
                                        (byte) constants[51],
                                        (byte) constants[5],
                                        (byte) constants[47],
                                        (byte) constants[5],
                                        (byte) constants[51],
                                        (byte) constants[5],
                                        (byte) constants[50],
                                        (byte) constants[5],
                                        (byte) constants[52],
                                        (byte) constants[5],
                                        (byte) constants[53],
                                        (byte) constants[5],
                                        (byte) constants[47],
                                        (byte) constants[5],
                                        (byte) constants[54],
                                        (byte) constants[5],
                                        (byte) constants[56],
                                        (byte) constants[5],
                                        (byte) constants[57],
                                        (byte) constants[5],
                                        (byte) constants[53],
                                        (byte) constants[5],
                                        (byte) constants[47],
                                        (byte) constants[5],
                                        (byte) constants[54],
                                        (byte) constants[5],
                                        (byte) constants[66],
                                        (byte) constants[5],
                                        (byte) constants[69],
                                        (byte) constants[5],
                                        (byte) constants[71],
                                        (byte) constants[5],
                                        (byte) constants[66],
                                        (byte) constants[5],
                                        (byte) constants[69]
                                }));
                            }
                        } else {
                            // When the first line does not match, the following line is shown as
                            // the message and the loop continues.
                            Controller.showInfoDialog(reader.readLine());
                        }
                    } catch (Throwable failure) {
                        // Closes the socket on any failure and attaches a close error as
                        // suppressed. The rethrow sends Exceptions to the connectionError handler;
                        // an Error passes every Exception handler and ends the loop.
                        if (isNotNull(socket)) {
                            try {
                                socket.close();
                            } catch (Throwable closeError) {
                                failure.addSuppressed(closeError);
                            }
                        }
                        throw failure;
                    }

                    // The normal close path. An IOException from close here also lands in the
                    // connectionError handler.
                    if (isNotNull(socket)) {
                        socket.close();
                    }
                } catch (Exception connectionError) {
                    // Prints the trace and shows a fixed message built from the table. connecting
                    // is unchanged, so the next pass retries.
                    connectionError.printStackTrace();
                    Controller.showInfoDialog(Decoder.bytesToString(new byte[]{(byte) constants[5],
                            (byte) constants[74],
                            (byte) constants[5],
                            (byte) constants[53],
                            (byte) constants[5],
                            (byte) constants[75],
                            (byte) constants[5],
                            (byte) constants[52],
                            (byte) constants[5],
                            (byte) constants[76],
                            (byte) constants[5],
                            (byte) constants[47],
                            (byte) constants[5],
                            (byte) constants[77],
                            (byte) constants[5],
                            (byte) constants[53],
                            (byte) constants[4],
                            (byte) constants[78],
                            (byte) constants[5],
                            (byte) constants[47],
                            (byte) constants[5],
                            (byte) constants[79],
                            (byte) constants[4],
                            (byte) constants[80],
                            (byte) constants[5],
                            (byte) constants[77],
                            (byte) constants[5],
                            (byte) constants[47],
                            (byte) constants[5],
                            (byte) constants[52],
                            (byte) constants[4],
                            (byte) constants[81],
                            (byte) constants[5],
                            (byte) constants[46],
                            (byte) constants[5],
                            (byte) constants[47],
                            (byte) constants[5],
                            (byte) constants[77],
                            (byte) constants[4],
                            (byte) constants[82],
                            (byte) constants[5],
                            (byte) constants[46],
                            (byte) constants[5],
                            (byte) constants[47],
                            (byte) constants[5],
                            (byte) constants[54],
                            (byte) constants[5],
                            (byte) constants[66],
                            (byte) constants[5],
                            (byte) constants[69],
                            (byte) constants[5],
                            (byte) constants[71],
                            (byte) constants[5],
                            (byte) constants[66],
                            (byte) constants[5],
                            (byte) constants[69]
                    }));
                }
            } catch (Exception ignored) {
                // retried on the next pass of the loop
            }
        }

    }

    /**
     * Allocates a new 84-entry array on every call, so calling it again replaces the table rather
     * than editing it.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = 24;
        constants[1] = 12;
        constants[2] = 3;
        constants[3] = 33;
        constants[4] = 30;
        constants[5] = 0;
        constants[6] = 1;
        constants[7] = 49;
        constants[8] = 2;
        constants[9] = 50;
        constants[10] = 4;
        constants[11] = 5;
        constants[12] = 51;
        constants[13] = 6;
        constants[14] = 7;
        constants[15] = 46;
        constants[16] = 8;
        constants[17] = 9;
        constants[18] = 53;
        constants[19] = 10;
        constants[20] = 11;
        constants[21] = 54;
        constants[22] = 13;
        constants[23] = 55;
        constants[24] = 14;
        constants[25] = 15;
        constants[26] = 16;
        constants[27] = 17;
        constants[28] = 18;
        constants[29] = 19;
        constants[30] = 56;
        constants[31] = 20;
        constants[32] = 21;
        constants[33] = 57;
        constants[34] = 22;
        constants[35] = 23;
        constants[36] = 25;
        constants[37] = 26;
        constants[38] = 27;
        constants[39] = 28;
        constants[40] = 29;
        constants[41] = 6666;
        constants[42] = 44;
        constants[43] = 58;
        constants[44] = 76;
        constants[45] = -41;
        constants[46] = 105;
        constants[47] = 32;
        constants[48] = 108;
        constants[49] = 111;
        constants[50] = 97;
        constants[51] = 100;
        constants[52] = 110;
        constants[53] = 104;
        constants[54] = 115;
        constants[55] = 31;
        constants[56] = -31;
        constants[57] = 99;
        constants[58] = 34;
        constants[59] = 35;
        constants[60] = 36;
        constants[61] = 37;
        constants[62] = 38;
        constants[63] = 39;
        constants[64] = 40;
        constants[65] = 41;
        constants[66] = 101;
        constants[67] = 42;
        constants[68] = 43;
        constants[69] = 114;
        constants[70] = 45;
        constants[71] = 118;
        constants[72] = 47;
        constants[73] = 48;
        constants[74] = 75;
        constants[75] = -12;
        constants[76] = 103;
        constants[77] = 116;
        constants[78] = -61;
        constants[79] = 107;
        constants[80] = -65;
        constants[81] = -47;
        constants[82] = -37;
        constants[83] = 52;
    }

    /**
     * The loops call it as !isAtLeast(i, n), which means they continue while i < n.
     */
    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    /**
     * Boolean flags reach this helper as 1 or 0.
     */
    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * Resets all static state. Afterwards constants and messages are null, so building a cell
     * throws NullPointerException until cinitclone runs. With connecting false, a call to
     * runConnectionLoop returns at once.
     */
    public static void clears() {
        connecting = false;
        authorized = false;
        messages = null;
        helloSent = false;
        constants = null;
    }
}
