/*
 * Polls a remote server for notice text, messages and a catalog, and tests whether a stored
 * position lies within the current view. The static connectLoop repeats a cycle of sleeping,
 * connecting, optionally logging in, checking the reply and reading data, for as long as connected
 * is true. On an accepted reply it fills Class_Notice.lines and messages, then parses the catalog
 * into parallel arrays in Class_Catalog and refreshes stores, screens and resources. The
 * constructor picks a shared current entity from Class_View.entities, which isNearby then reads
 * along with the view rectangle. cinitclone must set up the static state before any method reads
 * constants, and clears tears it down.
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

/**
 * Each instance holds a position and small counters. The static half holds one shared connection
 * state for the whole program, so every marker sees the same current entity, message list and
 * flags.
 */
public final class Class_Marker {

    public byte flags;
    /**
     * Compared against Class_View.viewX and viewWidth in isNearby, in the same units as the view
     * rectangle.
     */
    public int posX;
    /**
     * Compared against Class_View.viewY and viewHeight in isNearby, where the lower edge is pushed
     * down by the margin constants[1].
     */
    public int posY;
    public int state;
    public int ticks;

    /**
     * Set by the constructor to the last entity in Class_View.entities whose action matches
     * constants[4]. It keeps its old value when no entity matches, and it is read by isNearby.
     */
    public static Class_Entity current;
    /**
     * Loop condition of connectLoop. That loop sets it to false only after a catalog has been
     * swapped in and every refresh call has returned.
     */
    public static boolean connected;
    /**
     * Result of comparing the server's first reply line with an expected token. While it is false,
     * each connectLoop pass sends the login line first.
     */
    public static boolean authenticated;
    /**
     * Created by cinitclone and appended to by connectLoop. It is never cleared before appending,
     * so each accepted reply adds its parts after any earlier ones.
     */
    public static Class_MessageList messages;
    /**
     * Becomes true once a login line has been sent. From then on connectLoop skips
     * Class_Game.showDefault at the start of each pass.
     */
    public static boolean pending;

    static {
        // Registers the class with Static before the field setup runs, so registration happens
        // even if setup throws.
        Static.regClass(0x7B);
        cinitclone();
    }

    public static void cinitclone() {
        // Must come first, because every other static method here indexes into constants and would
        // throw a NullPointerException on a null array.
        initConstants();
        messages = new Class_MessageList();
    }

    // Inside the visible area (with a margin below) and not hidden by the current entity's mode.
    public final boolean isNearby() {
        // Every failing bounds test and the matching-mode case yield constants[0] != 0. Only the
        // final fall-through yields constants[3] != 0. The bounds are inclusive: with viewX 0 and
        // viewWidth 100, posX 100 passes the right-edge test and 101 fails it. A null current
        // skips the mode test and goes to the fall-through branch.
        return intBelow(posX, Class_View.viewX) ? constants[0] != 0 : (intAbove(posX, Class_View.viewX + Class_View.viewWidth) ? constants[0] != 0 : (intBelow(posY, Class_View.viewY) ? constants[0] != 0 : (intAbove(posY, Class_View.viewY + Class_View.viewHeight + constants[1]) ? constants[0] != 0 : (!(isNotNull(current) && intEquals(current.mode, constants[2])) ? constants[3] != 0 : (constants[0] != 0)))));
    }

    /**
     * Stores the given position and resets ticks and flags to the same base constant, then rescans
     * the shared entity list to refresh the static current.
     */
    public Class_Marker(final int posX, final int posY) {
        this.ticks = constants[0];
        this.flags = (byte)constants[0];
        this.posX = posX;
        this.posY = posY;
        // Walks the whole list without breaking, so a later match overwrites an earlier one. An
        // empty list leaves current unchanged.
        for (int index = constants[0]; !intAtLeast(index, Class_View.entities.size()); ++index) {
            final Class_Entity entity;
            if (intEquals((entity = (Class_Entity) Class_View.entities.elementAt(index)).action, constants[4])) {
                Class_Marker.current = entity;
            }
        }
    }

    // Polls the server every few seconds until the catalog has been loaded.
    public static void connectLoop() {
        // Runs zero times if connected is still false when called. Each pass is one full
        // connection attempt, and a failed attempt simply leads to the next pass.
        while (!isZero(connected ? 1 : 0)) {
            try {
                // Shows the default screen only before the first login line has gone out.
                if (isZero(pending ? 1 : 0)) {
                    Class_Game.showDefault();
                }
                // Fixed delay of 3120 ms before every attempt, including the first, which spaces
                // out retries after a failure.
                Thread.sleep(3120L);
                // The host name is assembled byte by byte, then turned into a String by
                // Class_TextCodec.decodeString.
                final byte[] hostBytes = new byte[constants[1]];
                hostBytes[constants[0]] = (byte)constants[0];
                hostBytes[constants[3]] = (byte)constants[5];
                hostBytes[constants[6]] = (byte)constants[0];
                hostBytes[constants[7]] = (byte)constants[8];
                hostBytes[constants[9]] = (byte)constants[0];
                hostBytes[constants[10]] = (byte)constants[11];
                hostBytes[constants[12]] = (byte)constants[0];
                hostBytes[constants[13]] = (byte)constants[14];
                hostBytes[constants[2]] = (byte)constants[0];
                hostBytes[constants[15]] = (byte)constants[16];
                hostBytes[constants[17]] = (byte)constants[0];
                hostBytes[constants[18]] = (byte)constants[19];
                hostBytes[constants[20]] = (byte)constants[0];
                hostBytes[constants[21]] = (byte)constants[22];
                hostBytes[constants[23]] = (byte)constants[0];
                hostBytes[constants[24]] = (byte)constants[14];
                hostBytes[constants[25]] = (byte)constants[0];
                hostBytes[constants[26]] = (byte)constants[22];
                hostBytes[constants[27]] = (byte)constants[0];
                hostBytes[constants[28]] = (byte)constants[29];
                hostBytes[constants[30]] = (byte)constants[0];
                hostBytes[constants[31]] = (byte)constants[32];
                hostBytes[constants[33]] = (byte)constants[0];
                hostBytes[constants[34]] = (byte)constants[14];
                hostBytes[constants[35]] = (byte)constants[0];
                hostBytes[constants[36]] = (byte)constants[8];
                hostBytes[constants[37]] = (byte)constants[0];
                hostBytes[constants[38]] = (byte)constants[11];
                hostBytes[constants[39]] = (byte)constants[0];
                hostBytes[constants[40]] = (byte)constants[5];
                final String host = Class_TextCodec.decodeString(hostBytes);
                // The port comes from the constants table, like every other number in this method.
                final int port = constants[41];
                // try-with-resources closes the socket at the end of each pass, whether it
                // succeeds or throws, so every attempt opens a fresh connection.
                try (final Socket socket = Class_Network.openSocket(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // Auto-flush is on, so println sends the login line at once. Without it the
                    // following readLine could block while the line sits in the buffer.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The login line is sent only while unauthenticated. The server reply is read
                    // on every pass either way.
                    if (isZero(Class_Marker.authenticated ? 1 : 0)) {
                        printWriter.println(Class_Account.loginLine);
                        Class_Marker.pending = (true);
                    }
                    // A closed stream makes readLine return null, and trim then throws. The inner
                    // catch handles that and shows the connect-error status.
                    final String reply = bufferedReader.readLine().trim();
                    final byte[] replyBytes = new byte[constants[6]];
                    replyBytes[constants[0]] = (byte)constants[0];
                    replyBytes[constants[3]] = (byte)constants[5];
                    // Whitespace around the reply is ignored because of the trim above. Any other
                    // text counts as rejection and leads to the else branch, which shows the next
                    // line as a status.
                    Class_Marker.authenticated = reply.equals(Class_TextCodec.decodeString(replyBytes));
                    if (isNonZero(Class_Marker.authenticated ? 1 : 0)) {
                        // The accepted reply is followed by a fixed sequence of lines: title, line
                        // count, that many body lines, footer, catalog line and message line. The
                        // order of the reads below must match it.
                        final String noticeTitle = bufferedReader.readLine();
                        // A non-numeric count throws NumberFormatException, and the inner catch
                        // reports it as a connection error. A count of zero or less gives an empty
                        // body.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        int lineIndex = constants[0];
                        while (!intAtLeast(lineIndex, lineCount)) {
                            // Each body line is followed by the separator built from lineEndBytes,
                            // including the last one. For example, a count of 2 with lines "a" and
                            // "b" yields "a", separator, "b", separator.
                            sb.append(bufferedReader.readLine());
                            final byte[] lineEndBytes = new byte[constants[6]];
                            lineEndBytes[constants[0]] = (byte)constants[0];
                            lineEndBytes[constants[3]] = (byte)constants[17];
                            sb.append(Class_TextCodec.decodeString(lineEndBytes));
                            lineIndex++;
                        }
                        final String noticeFooter = bufferedReader.readLine();
                        // Adds three elements per accepted reply, in title, body, footer order,
                        // without removing earlier ones.
                        Class_Notice.lines.addElement(noticeTitle);
                        Class_Notice.lines.addElement(sb.toString());
                        Class_Notice.lines.addElement(noticeFooter);
                        // The catalog line is only parsed after the notice and messages are
                        // stored, so a bad catalog still leaves those additions in place.
                        final String catalogData = bufferedReader.readLine();
                        final String messageData = bufferedReader.readLine();
                        final byte[] separatorBytes = new byte[constants[6]];
                        separatorBytes[constants[0]] = (byte)constants[0];
                        separatorBytes[constants[3]] = (byte)constants[42];
                        // Splits the message line on a separator string built from separatorBytes.
                        // Each part is trimmed before being added.
                        final String[] messageParts = Class_Strings.split(messageData, Class_TextCodec.decodeString(separatorBytes));
                        int messageIndex = constants[0];
                        while (!intAtLeast(messageIndex, messageParts.length)) {
                            Class_Marker.messages.addElement(messageParts[messageIndex].trim());
                            messageIndex++;
                        }
                        // The overlay is dropped before catalog parsing starts, so it is gone even
                        // when parsing fails.
                        Class_Game.overlay = (null);
                        // Any failure in here shows the load-error status and leaves connected
                        // true, so the loop tries again. The catalog arrays are replaced only
                        // once every entry has parsed, so a parse failure leaves them as they
                        // were.
                        try {
                            final byte[] entrySeparatorBytes = new byte[constants[6]];
                            entrySeparatorBytes[constants[0]] = (byte)constants[0];
                            entrySeparatorBytes[constants[3]] = (byte)constants[42];
                            // entrySeparatorBytes is filled the same way as separatorBytes, so
                            // catalog entries and messages are split on the same string.
                            final String[] entries = Class_Strings.split(catalogData, Class_TextCodec.decodeString(entrySeparatorBytes));
                            String[] newNames = new String[entries.length];
                            String[] newDescriptions = new String[entries.length];
                            short[] newValues = new short[entries.length];
                            byte[] newTypes = new byte[entries.length];
                            // The new arrays are parallel, with entry i's name, description,
                            // value, type and order all at index i.
                            int[] newOrder = new int[entries.length];
                            int entryIndex = constants[0];
                            while (!intAtLeast(entryIndex, entries.length)) {
                                final String entry = entries[entryIndex].trim();
                                final byte[] fieldSeparatorBytes = new byte[constants[6]];
                                fieldSeparatorBytes[constants[0]] = (byte)constants[0];
                                fieldSeparatorBytes[constants[3]] = (byte)constants[43];
                                // Each entry must have at least four fields, read in the order
                                // name, description, value, type. Fewer fields throw
                                // ArrayIndexOutOfBoundsException, which the catch below reports as
                                // a load error.
                                final String[] fields = Class_Strings.split(entry, Class_TextCodec.decodeString(fieldSeparatorBytes));
                                newNames[entryIndex] = fields[constants[0]];
                                newDescriptions[entryIndex] = fields[constants[3]];
                                // The value must fit a short, from -32768 to 32767, and the type
                                // must fit a byte, from -128 to 127. Anything else throws
                                // NumberFormatException.
                                newValues[entryIndex] = Short.parseShort(fields[constants[6]]);
                                newTypes[entryIndex] = Byte.parseByte(fields[constants[7]]);
                                // The initial order is the identity: entry 3 gets order 3.
                                newOrder[entryIndex] = entryIndex;
                                entryIndex++;
                            }
                            // All five arrays are replaced together, only after the loop finishes,
                            // so readers never see arrays of different lengths coming from this
                            // method.
                            Class_Catalog.names = newNames;
                            Class_Catalog.descriptions = newDescriptions;
                            Class_Catalog.values = newValues;
                            Class_Catalog.types = newTypes;
                            Class_Catalog.order = newOrder;
                            // If saveIndex or any later refresh call throws, the new arrays are
                            // already in place but connected stays true, so the next pass fetches
                            // and swaps them again.
                            Class_Catalog.saveIndex();
                            Class_Store.clearStores();
                            Class_Game.initScreens();
                            Class_Game.resourceLoader.reload();
                            // The only place the loop ends. It comes after every refresh call has
                            // returned.
                            Class_Marker.connected = false;
                        }
                        catch (Exception ex) {
                            // A fixed status string is assembled byte by byte and shown when any
                            // catalog entry fails to parse or a refresh step throws.
                            final byte[] loadErrorBytes = new byte[constants[8]];
                            loadErrorBytes[constants[0]] = (byte)constants[0];
                            loadErrorBytes[constants[3]] = (byte)constants[44];
                            loadErrorBytes[constants[6]] = (byte)constants[1];
                            loadErrorBytes[constants[7]] = (byte)constants[45];
                            loadErrorBytes[constants[9]] = (byte)constants[0];
                            loadErrorBytes[constants[10]] = (byte)constants[46];
                            loadErrorBytes[constants[12]] = (byte)constants[0];
                            loadErrorBytes[constants[13]] = (byte)constants[47];
                            loadErrorBytes[constants[2]] = (byte)constants[0];
                            loadErrorBytes[constants[15]] = (byte)constants[48];
                            loadErrorBytes[constants[17]] = (byte)constants[0];
                            loadErrorBytes[constants[18]] = (byte)constants[49];
                            loadErrorBytes[constants[20]] = (byte)constants[0];
                            loadErrorBytes[constants[21]] = (byte)constants[50];
                            loadErrorBytes[constants[23]] = (byte)constants[0];
                            loadErrorBytes[constants[24]] = (byte)constants[51];
                            loadErrorBytes[constants[25]] = (byte)constants[0];
                            loadErrorBytes[constants[26]] = (byte)constants[47];
                            loadErrorBytes[constants[27]] = (byte)constants[0];
                            loadErrorBytes[constants[28]] = (byte)constants[51];
                            loadErrorBytes[constants[30]] = (byte)constants[0];
                            loadErrorBytes[constants[31]] = (byte)constants[50];
                            loadErrorBytes[constants[33]] = (byte)constants[0];
                            loadErrorBytes[constants[34]] = (byte)constants[52];
                            loadErrorBytes[constants[35]] = (byte)constants[0];
                            loadErrorBytes[constants[36]] = (byte)constants[53];
                            loadErrorBytes[constants[37]] = (byte)constants[0];
                            loadErrorBytes[constants[38]] = (byte)constants[47];
                            loadErrorBytes[constants[39]] = (byte)constants[0];
                            loadErrorBytes[constants[40]] = (byte)constants[54];
                            loadErrorBytes[constants[1]] = (byte)constants[0];
                            loadErrorBytes[constants[55]] = (byte)constants[56];
                            loadErrorBytes[constants[47]] = (byte)constants[0];
                            loadErrorBytes[constants[57]] = (byte)constants[58];
                            loadErrorBytes[constants[59]] = (byte)constants[0];
                            loadErrorBytes[constants[60]] = (byte)constants[53];
                            loadErrorBytes[constants[61]] = (byte)constants[0];
                            loadErrorBytes[constants[62]] = (byte)constants[47];
                            loadErrorBytes[constants[63]] = (byte)constants[0];
                            loadErrorBytes[constants[64]] = (byte)constants[54];
                            loadErrorBytes[constants[65]] = (byte)constants[0];
                            loadErrorBytes[constants[66]] = (byte)constants[67];
                            loadErrorBytes[constants[68]] = (byte)constants[0];
                            loadErrorBytes[constants[69]] = (byte)constants[70];
                            loadErrorBytes[constants[42]] = (byte)constants[0];
                            loadErrorBytes[constants[71]] = (byte)constants[72];
                            loadErrorBytes[constants[14]] = (byte)constants[0];
                            loadErrorBytes[constants[73]] = (byte)constants[67];
                            loadErrorBytes[constants[74]] = (byte)constants[0];
                            loadErrorBytes[constants[5]] = (byte)constants[70];
                            Class_Game.showStatus(Class_TextCodec.decodeString(loadErrorBytes));
                        }
                    }
                    else {
                        // On a rejected reply, the next line from the server is shown as the
                        // status text. If that line is missing, the status is null.
                        Class_Game.showStatus(bufferedReader.readLine());
                    }
                }
                catch (Exception e) {
                    // Covers socket, read and count failures for this pass. The stack trace goes
                    // to standard error before the fixed connect-error text is shown, and the loop
                    // continues.
                    e.printStackTrace();
                    final byte[] connectErrorBytes = new byte[constants[29]];
                    connectErrorBytes[constants[0]] = (byte)constants[0];
                    connectErrorBytes[constants[3]] = (byte)constants[75];
                    connectErrorBytes[constants[6]] = (byte)constants[0];
                    connectErrorBytes[constants[7]] = (byte)constants[53];
                    connectErrorBytes[constants[9]] = (byte)constants[0];
                    connectErrorBytes[constants[10]] = (byte)constants[76];
                    connectErrorBytes[constants[12]] = (byte)constants[0];
                    connectErrorBytes[constants[13]] = (byte)constants[52];
                    connectErrorBytes[constants[2]] = (byte)constants[0];
                    connectErrorBytes[constants[15]] = (byte)constants[77];
                    connectErrorBytes[constants[17]] = (byte)constants[0];
                    connectErrorBytes[constants[18]] = (byte)constants[47];
                    connectErrorBytes[constants[20]] = (byte)constants[0];
                    connectErrorBytes[constants[21]] = (byte)constants[78];
                    connectErrorBytes[constants[23]] = (byte)constants[0];
                    connectErrorBytes[constants[24]] = (byte)constants[53];
                    connectErrorBytes[constants[25]] = (byte)constants[1];
                    connectErrorBytes[constants[26]] = (byte)constants[79];
                    connectErrorBytes[constants[27]] = (byte)constants[0];
                    connectErrorBytes[constants[28]] = (byte)constants[47];
                    connectErrorBytes[constants[30]] = (byte)constants[0];
                    connectErrorBytes[constants[31]] = (byte)constants[80];
                    connectErrorBytes[constants[33]] = (byte)constants[1];
                    connectErrorBytes[constants[34]] = (byte)constants[81];
                    connectErrorBytes[constants[35]] = (byte)constants[0];
                    connectErrorBytes[constants[36]] = (byte)constants[78];
                    connectErrorBytes[constants[37]] = (byte)constants[0];
                    connectErrorBytes[constants[38]] = (byte)constants[47];
                    connectErrorBytes[constants[39]] = (byte)constants[0];
                    connectErrorBytes[constants[40]] = (byte)constants[52];
                    connectErrorBytes[constants[1]] = (byte)constants[1];
                    connectErrorBytes[constants[55]] = (byte)constants[82];
                    connectErrorBytes[constants[47]] = (byte)constants[0];
                    connectErrorBytes[constants[57]] = (byte)constants[46];
                    connectErrorBytes[constants[59]] = (byte)constants[0];
                    connectErrorBytes[constants[60]] = (byte)constants[47];
                    connectErrorBytes[constants[61]] = (byte)constants[0];
                    connectErrorBytes[constants[62]] = (byte)constants[78];
                    connectErrorBytes[constants[63]] = (byte)constants[1];
                    connectErrorBytes[constants[64]] = (byte)constants[83];
                    connectErrorBytes[constants[65]] = (byte)constants[0];
                    connectErrorBytes[constants[66]] = (byte)constants[46];
                    connectErrorBytes[constants[68]] = (byte)constants[0];
                    connectErrorBytes[constants[69]] = (byte)constants[47];
                    connectErrorBytes[constants[42]] = (byte)constants[0];
                    connectErrorBytes[constants[71]] = (byte)constants[54];
                    connectErrorBytes[constants[14]] = (byte)constants[0];
                    connectErrorBytes[constants[73]] = (byte)constants[67];
                    connectErrorBytes[constants[74]] = (byte)constants[0];
                    connectErrorBytes[constants[5]] = (byte)constants[70];
                    connectErrorBytes[constants[8]] = (byte)constants[0];
                    connectErrorBytes[constants[11]] = (byte)constants[72];
                    connectErrorBytes[constants[84]] = (byte)constants[0];
                    connectErrorBytes[constants[16]] = (byte)constants[67];
                    connectErrorBytes[constants[19]] = (byte)constants[0];
                    connectErrorBytes[constants[22]] = (byte)constants[70];
                    Class_Game.showStatus(Class_TextCodec.decodeString(connectErrorBytes));
                }
            }
            catch (Exception ignored) {}
        }
    }

    /**
     * Fills the 85-slot table that supplies every index, array length, byte value, comparison
     * value and port used in this class. It must run before any of them are read.
     */
    private static void initConstants() {
        constants = new int[85];
        constants[0] = ((0x55 ^ 0x18) & ~(0x3F ^ 0x72));
        constants[1] = (0xA5 ^ 0xAA) << " ".length();
        constants[2] = " ".length() << "   ".length();
        constants[3] = " ".length();
        constants[4] = (" ".length() << ("   ".length() << " ".length()) ^ (0x7E ^ 0x5B)) << " ".length();
        constants[5] = (0x67 ^ 0x56);
        constants[6] = " ".length() << " ".length();
        constants[7] = "   ".length();
        constants[8] = (0x42 ^ 0x4B ^ " ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[9] = " ".length() << " ".length() << " ".length();
        constants[10] = (0x30 ^ 0x35);
        constants[11] = (0xCD ^ 0xAA ^ (0x8F ^ 0x9A) << " ".length() << " ".length());
        constants[12] = "   ".length() << " ".length();
        constants[13] = (0x45 ^ 0x42);
        constants[14] = ((0xBA ^ 0x91) << " ".length() << " ".length() ^ 0x67 + 0x39 - 0x3D + 0x58) << " ".length();
        constants[15] = 0x52 + 0x39 - 0x29 + 0x37 ^ (0x83 ^ 0x8A) << (" ".length() << (" ".length() << " ".length()));
        constants[16] = (0xB7 ^ 0x82);
        constants[17] = (0x68 ^ 1 ^ (0x59 ^ 0x42) << " ".length() << " ".length()) << " ".length();
        constants[18] = (0xAF ^ 0xA4);
        constants[19] = ((0x17 ^ 0x34) << " ".length() ^ (0x25 ^ 0x78)) << " ".length();
        constants[20] = "   ".length() << " ".length() << " ".length();
        constants[21] = (0x2B ^ 0x26);
        constants[22] = (0x2B ^ 0x1C);
        constants[23] = (0x64 ^ 0x63) << " ".length();
        constants[24] = (0x11 ^ 0x74 ^ (0x29 ^ 0x1C) << " ".length());
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = ("   ".length() << "   ".length() ^ (0x8B ^ 0x82));
        constants[27] = ((0xE ^ 0x57) << " ".length() ^ 0x20 + 0x93 - 0x50 + 0x58) << " ".length();
        constants[28] = (0xA ^ 0x19);
        constants[29] = (0x1E ^ 0x19) << "   ".length();
        constants[30] = (0x84 ^ 0x81) << " ".length() << " ".length();
        constants[31] = (0x6D ^ 0x78);
        constants[32] = ((0xC7 ^ 0xC2) << " ".length() ^ (0x20 ^ 0x13));
        constants[33] = (0x4C ^ 0x47) << " ".length();
        constants[34] = 3 ^ 0x14;
        constants[35] = "   ".length() << "   ".length();
        constants[36] = (0x4F ^ 0x56);
        constants[37] = (0x8D ^ 0x80) << " ".length();
        constants[38] = ((0x26 ^ 0x3D) << "   ".length() ^ 0x8B + 0x1C - 0x7C + 0x98);
        constants[39] = (0x48 ^ 0x4F) << " ".length() << " ".length();
        constants[40] = 0x56 ^ 0x4B;
        constants[41] = 1914 + 455 - 1625 + 2589 << " ".length();
        constants[42] = ((0x21 ^ 0x26) ^ "   ".length() << " ".length() << " ".length()) << " ".length() << " ".length();
        constants[43] = ((0x54 ^ 0x77) << " ".length() ^ (0xE9 ^ 0xB2)) << " ".length();
        constants[44] = (0xBF ^ 0xAC) << " ".length() << " ".length();
        constants[45] = -(0x4A ^ 0x63);
        constants[46] = (0x59 ^ 0x56) << (" ".length() << (" ".length() << " ".length())) ^ 0x37 + 0x95 - 0xAA + 0x77;
        constants[47] = " ".length() << (0x6B + 0x62 - 0x41 + 0x2B ^ (0x1F ^ 0x46) << " ".length());
        constants[48] = (0xA ^ 0x11) << " ".length() << " ".length();
        constants[49] = (0x31 ^ 0x5E);
        constants[50] = 0x57 ^ 0x36;
        constants[51] = ((0x7 ^ 0x14) << " ".length() << " ".length() ^ (0x71 ^ 0x24)) << " ".length() << " ".length();
        constants[52] = ((0x3B ^ 0x16) << " ".length() ^ (0xFC ^ 0x91)) << " ".length();
        constants[53] = (0x33 ^ 0x3E) << "   ".length();
        constants[54] = (0x26 ^ 0x55);
        constants[55] = 0x10 ^ 0xF;
        constants[56] = -(0x2B ^ 0x34);
        constants[57] = 0x33 ^ 4 ^ (0xC ^ 7) << " ".length();
        constants[58] = (0x1E ^ 0x7D);
        constants[59] = (0x3C ^ 0x2D) << " ".length();
        constants[60] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0xC ^ 0x3F);
        constants[61] = ("   ".length() << " ".length() << " ".length() ^ (0x91 ^ 0x94)) << " ".length() << " ".length();
        constants[62] = (0x80 ^ 0xA5);
        constants[63] = ((0x50 ^ 0x71) << " ".length() << " ".length() ^ 0x1B + 0x37 - -25 + 0x2C) << " ".length();
        constants[64] = (0x2B ^ 0x42) ^ (0x34 ^ 0x13) << " ".length();
        constants[65] = (0xEE ^ 0x97 ^ (0xA2 ^ 0xBD) << " ".length() << " ".length()) << "   ".length();
        constants[66] = (0x3E ^ 0x7B) << " ".length() ^ 0x2E + 0x5 - -110 + 0x2;
        constants[67] = (0x6B ^ 0x56) << " ".length() << " ".length() ^ 0x73 + 0x31 - 0x17 + 0x4;
        constants[68] = ((0x10 ^ 0x3) << " ".length() ^ (0x73 ^ 0x40)) << " ".length();
        constants[69] = (0x79 ^ 0x58) << " ".length() ^ (0xE9 ^ 0x80);
        constants[70] = ((0x8E ^ 0x89) << " ".length() ^ (0x46 ^ 0x71)) << " ".length();
        constants[71] = (0x62 ^ 0x73) ^ (0xBA ^ 0xB5) << " ".length() << " ".length();
        constants[72] = ((0xD0 ^ 0xC3) << "   ".length() ^ 0x7B + 0x82 - 0xCB + 0x71) << " ".length();
        constants[73] = (0x1C ^ 0x55) ^ (0x39 ^ 0xA) << " ".length();
        constants[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[75] = 4 ^ 0x4F;
        constants[76] = -((0xFE ^ 0xB3) << " ".length() ^ (0x3 ^ 0x48) << " ".length());
        constants[77] = (0x71 ^ 0x16);
        constants[78] = ((0xC6 ^ 0xA7) ^ (0x17 ^ 0x8) << " ".length() << " ".length()) << " ".length() << " ".length();
        constants[79] = -(0x52 ^ 0x6F);
        constants[80] = 0x3F ^ 0x54;
        constants[81] = -(0x76 ^ 0x71 ^ (0x45 ^ 0x66) << " ".length());
        constants[82] = -(0xEB ^ 0xC4);
        constants[83] = -(0x80 ^ 0xA5);
        constants[84] = (0x9D ^ 0x90) << " ".length() << " ".length();
    }

    /**
     * These helpers each return the plain comparison of their operands. The control flow in this
     * class goes through them instead of writing the operators inline.
     */
    private static boolean intEquals(final int n, final int n2) {
        return n == n2;
    }

    private static boolean intAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean intBelow(final int n, final int n2) {
        return n < n2;
    }

    private static boolean intAbove(final int n, final int n2) {
        return n > n2;
    }

    private static boolean notSame(final Object o, final Object o2) {
        return o != o2;
    }

    /**
     * Returns true exactly when o is non-null, going through an int flag.
     */
    private static boolean isNotNull(final Object o) {
        int n;
        if (o != null) {
            n = 1;
        }
        else {
            n = 0;
        }
        return n != 0;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    /**
     * Resets every static field to its default and drops the constants table and message list.
     * After this, connectLoop, isNearby and the constructor throw until cinitclone runs again.
     */
    public static void clears() {
        current = null;
        connected = false;
        authenticated = false;
        messages = null;
        pending = false;
        constants = null;
    }

    /**
     * Set to null by clears. Only initConstants allocates it.
     */
    private static int[] constants;
}
