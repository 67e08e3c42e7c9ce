/*
 * Turns a numbered entry into text by putting its number, either plain or split into hundreds and
 * a remainder, into the entry type's host template, and for some port values it adds a range
 * suffix. The static side runs a polling client. runClient waits, connects to a fixed host and
 * port, and sends a handshake until the server accepts it. It then reads a message block, a list
 * of items and a content index. A fully parsed index replaces the ContentIndex arrays, and the
 * index is then saved before the stores are cleared, the screens rebuilt, resources reloaded and
 * the loop stopped. Every method reads its numbers and text bytes from the shared constants table,
 * so initConstants must run first, and clears leaves the class unusable until cinitclone runs
 * again.
 */
package f;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public
final
class NumberedEntry
{
/**
 * Value put into the host template by buildCode and buildLabel.
 */
public int number;
public byte kind;
/**
 * Type record chosen by the constructor: its host is the template, its count picks the number
 * format and its port picks the label form.
 */
public EntryType entry;
/**
 * Loop flag for runClient, which runs only while this is true; a successfully applied index sets
 * it false, so the loop ends after that pass.
 */
public static boolean running;
/**
 * Whether the last server reply matched the expected acceptance text; while true, later
 * connections skip the handshake and read straight away.
 */
public static boolean authenticated;
/**
 * Receives the trimmed items from each accepted reply; cinitclone gives it a fresh list and clears
 * sets it to null.
 */
public static ItemList messages;
/**
 * Set once the handshake has been written; until then each loop pass first calls
 * Controller.showDefault.
 */
public static boolean handshakeSent;
/**
 * Lookup table of numbers and text bytes that every method here reads by index; it is null after
 * clears.
 */
private static int[] constants;
static
    {
    Static.regClass(16);
    cinitclone();
    }


public
static
void cinitclone()
    {
    // Rebuilds the state that clears drops, so this must be called before the class is used again
    // after clears.
    initConstants();
    messages = new ItemList();
    }


public
NumberedEntry()
    {
    }


public
NumberedEntry(int typeIndex, int number)
    {
    this.number = number;
    // Picks the type record by position; an index outside EntryTypes.all throws
    // ArrayIndexOutOfBoundsException.
    entry = EntryTypes.all[typeIndex];
    }


public
String buildCode()
    {
    // Types whose count is 9 get the hundreds form from formatNumber, so 1250 becomes 12, the
    // separator, then 5; all other types get String.valueOf(number).
    if (isEqual(entry.count, constants[0]))
        {
        String formatted = formatNumber(number);
        String template = entry.host;
        // Every occurrence of the placeholder text decoded from the table is replaced in the host
        // template.
        return TextUtil.replaceAll(template, ByteText.decode(new byte[]{ (byte)constants[2], (byte)constants[4] }), formatted);
        }
    String template = entry.host;
    return TextUtil.replaceAll(template, ByteText.decode(new byte[]{ (byte)constants[2], (byte)constants[4] }), String.valueOf(number));
    }

private
static
String formatNumber(int value)
    {
    // Whole hundreds return just the quotient: 1200 gives 12.
    if (isZero(value % constants[5]))
        return String.valueOf(value / constants[5]);
    // Whole tens keep one digit after the separator: 1250 gives 12, the separator, then 5, since
    // 1250 % 100 / 10 is 5.
    if (isZero(value % constants[6]))
        return String.valueOf((new StringBuilder(String.valueOf(value / constants[5]))).append(ByteText.decode(new byte[]{ (byte)constants[2], (byte)constants[7] })).append(value % constants[5] / constants[6]));
    else
        return String.valueOf((new StringBuilder(String.valueOf(value / constants[5]))).append(ByteText.decode(new byte[]{ (byte)constants[2], (byte)constants[7] })).append(value % constants[5] / constants[6]).append(value % constants[6]));
    }


public
String buildLabel()
    {
    // Ports 0, 1 and 21 to 26 fall through to the 50-wide range at the end of the method.
    if (isNonZero(entry.port) && isNotEqual(entry.port, constants[3]) && isNotEqual(entry.port, constants[8]) && isNotEqual(entry.port, constants[9]) && isNotEqual(entry.port, constants[10]) && isNotEqual(entry.port, constants[11]) && isNotEqual(entry.port, constants[12]) && isNotEqual(entry.port, constants[13]))
        {
        // Ports 6 to 9 and 19 fall through to the 10-wide range.
        if (isNotEqual(entry.port, constants[14]) && isNotEqual(entry.port, constants[15]) && isNotEqual(entry.port, constants[16]) && isNotEqual(entry.port, constants[0]) && isNotEqual(entry.port, constants[17]))
            {
            // Ports 2 to 5, 10 to 15, 17, 18 and 20 fall through to the 5-wide range.
            if (isNotEqual(entry.port, constants[1]) && isNotEqual(entry.port, constants[18]) && isNotEqual(entry.port, constants[19]) && isNotEqual(entry.port, constants[20]) && isNotEqual(entry.port, constants[6]) && isNotEqual(entry.port, constants[21]) && isNotEqual(entry.port, constants[22]) && isNotEqual(entry.port, constants[23]) && isNotEqual(entry.port, constants[24]) && isNotEqual(entry.port, constants[25]) && isNotEqual(entry.port, constants[26]) && isNotEqual(entry.port, constants[27]) && isNotEqual(entry.port, constants[28]))
                {
                // Port 16 gets a 3-wide range, and any other port gets the code with no range.
                if (isEqual(entry.port, constants[29]))
                    {
                    // The range ends at number and starts width minus one below it, so number 9
                    // gives a start of 7.
                    int rangeStart = (number - constants[18]) + constants[3];
                    // The result is the template with the plain number, then decoded opening text,
                    // the start, a separator, the number and closing text.
                    return String.valueOf((new StringBuilder(String.valueOf(TextUtil.replaceAll(entry.host, ByteText.decode(new byte[]{ (byte)constants[2], (byte)constants[4] }), String.valueOf(number))))).append(ByteText.decode(new byte[]{ (byte)constants[2], (byte)constants[30], (byte)constants[2], (byte)constants[31] })).append(rangeStart).append(ByteText.decode(new byte[]{ (byte)constants[2], (byte)constants[32] })).append(number).append(ByteText.decode(new byte[]{ (byte)constants[2], (byte)constants[33] })));
                    }
                // Same format choice as buildCode, including the hundreds form for count 9.
                if (isEqual(entry.count, constants[0]))
                    {
                    String formatted = formatNumber(number);
                    return TextUtil.replaceAll(entry.host, ByteText.decode(new byte[]{ (byte)constants[2], (byte)constants[4] }), formatted);
                    }
                return TextUtil.replaceAll(entry.host, ByteText.decode(new byte[]{ (byte)constants[2], (byte)constants[4] }), String.valueOf(number));
                }
            // Number 20 gives a start of 16.
            int rangeStart = (number - constants[20]) + constants[3];
            return String.valueOf((new StringBuilder(String.valueOf(TextUtil.replaceAll(entry.host, ByteText.decode(new byte[]{ (byte)constants[2], (byte)constants[4] }), String.valueOf(number))))).append(ByteText.decode(new byte[]{ (byte)constants[2], (byte)constants[30], (byte)constants[2], (byte)constants[31] })).append(rangeStart).append(ByteText.decode(new byte[]{ (byte)constants[2], (byte)constants[32] })).append(number).append(ByteText.decode(new byte[]{ (byte)constants[2], (byte)constants[33] })));
            }
        // Number 30 gives a start of 21.
        int rangeStart = (number - constants[6]) + constants[3];
        return String.valueOf((new StringBuilder(String.valueOf(TextUtil.replaceAll(entry.host, ByteText.decode(new byte[]{ (byte)constants[2], (byte)constants[4] }), String.valueOf(number))))).append(ByteText.decode(new byte[]{ (byte)constants[2], (byte)constants[30], (byte)constants[2], (byte)constants[31] })).append(rangeStart).append(ByteText.decode(new byte[]{ (byte)constants[2], (byte)constants[32] })).append(number).append(ByteText.decode(new byte[]{ (byte)constants[2], (byte)constants[33] })));
        }
    // Number 100 gives a start of 51; nothing clamps the start, so a number below 50 gives zero or
    // less.
    int rangeStart = (number - constants[34]) + constants[3];
    return String.valueOf((new StringBuilder(String.valueOf(TextUtil.replaceAll(entry.host, ByteText.decode(new byte[]{ (byte)constants[2], (byte)constants[4] }), String.valueOf(number))))).append(ByteText.decode(new byte[]{ (byte)constants[2], (byte)constants[30], (byte)constants[2], (byte)constants[31] })).append(rangeStart).append(ByteText.decode(new byte[]{ (byte)constants[2], (byte)constants[32] })).append(number).append(ByteText.decode(new byte[]{ (byte)constants[2], (byte)constants[33] })));
    }


public
static
void clears()
    {
    // Drops all shared state, including the table, so any method that reads constants afterwards
    // throws NullPointerException until cinitclone runs.
    running = false;
    authenticated = false;
    messages = null;
    handshakeSent = false;
    constants = null;
    }


public
static
void runClient()
    {
    try
        {
        // If running is already false on entry, the method returns without connecting.
        while (!isZero(running ? 1 : 0))
            {
            try
                {
                // The default screen is shown on every pass before the handshake has gone out, so
                // it stays up across failed attempts.
                if (isZero(handshakeSent ? 1 : 0))
                    Controller.showDefault();
                // The wait comes before each connection, including the first; an interrupt here is
                // swallowed by the per-pass catch and the loop goes on.
                Thread.sleep(3120L);
                String host = ByteText.decode(new byte[]{ (byte)constants[2], (byte)constants[36], (byte)constants[2], (byte)constants[34], (byte)constants[2], (byte)constants[37], (byte)constants[2], (byte)constants[7], (byte)constants[2], (byte)constants[38], (byte)constants[2], (byte)constants[39], (byte)constants[2], (byte)constants[40], (byte)constants[2], (byte)constants[7], (byte)constants[2], (byte)constants[40], (byte)constants[2], (byte)constants[41], (byte)constants[2], (byte)constants[42], (byte)constants[2], (byte)constants[7], (byte)constants[2], (byte)constants[34], (byte)constants[2], (byte)constants[37], (byte)constants[2], (byte)constants[36] });
                // Port 6666 from the table; the host is text decoded from the table.
                int port = constants[46];

                try (Socket socket = Connector.open(host, port))
                    {
                    OutputStream output = socket.getOutputStream();
                    // The second argument is true, so each println is flushed at once and the
                    // handshake reaches the server before the reply is read.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[3] != 0);
                    InputStream input = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                    // The handshake is sent only until the server accepts; after that, reconnects
                    // start reading at once.
                    if (isZero(authenticated ? 1 : 0))
                        {
                        writer.println(ClientInfo.handshake);
                        handshakeSent = constants[3] != 0;
                        }
                    // If the server closes without sending a line, readLine returns null and trim
                    // throws NullPointerException, which the connection-failure catch handles.
                    String reply = reader.readLine().trim();
                    // Acceptance is worked out again from each reply, so a later rejection clears
                    // it and the next pass sends the handshake again.
                    authenticated = reply.equals(ByteText.decode(new byte[]{ (byte)constants[2], (byte)constants[36] }));
                    if (isNonZero(authenticated ? 1 : 0))
                        {
                        // After acceptance the reply is a header line, a line count, that many
                        // body lines, a footer, an index line and an item line.
                        String header = reader.readLine();
                        String lineCountText = reader.readLine();
                        // A non-numeric count throws NumberFormatException, which is reported as a
                        // connection failure.
                        int lineCount = Integer.parseInt(lineCountText);
                        StringBuffer body = new StringBuffer();
                        int line = constants[2];

                        // Each body line is stored followed by a decoded line-end text; a count of
                        // zero or less gives an empty body.
                        while (!isAtLeast(line, lineCount))
                            {
                            String bodyLine = reader.readLine();
                            // A stream that ends early raises EOFException instead of storing a
                            // short body.
                            if (bodyLine == null)
                                throw new EOFException();
                            body.append(bodyLine).append(ByteText.decode(new byte[]{ (byte)constants[2], (byte)constants[6] }));
                            line++;
                            }

                        String footer = reader.readLine();
                        // Header, body and footer go to Inbox.messages in that order before the
                        // index is parsed, so they stay there even if the index fails.
                        Inbox.messages.addElement(header);
                        Inbox.messages.addElement(body.toString());
                        Inbox.messages.addElement(footer);
                        String indexLine = reader.readLine();
                        String itemLine = reader.readLine();
                        String separator = ByteText.decode(new byte[]{ (byte)constants[2], (byte)constants[47] });
                        // The item line is split on the decoded separator, and each item is
                        // trimmed before it is appended.
                        String[] items = Splitter.split(itemLine, separator);
                        int item = constants[2];

                        while (!isAtLeast(item, items.length))
                            {
                            messages.addElement(items[item].trim());
                            item++;
                            }

                        Controller.overlay = null;

                        try
                            {
                            String recordSeparator = ByteText.decode(new byte[]{ (byte)constants[2], (byte)constants[47] });
                            String[] records = Splitter.split(indexLine, recordSeparator);
                            // The new index arrays replace the old ones only once every record has
                            // parsed. If a record fails, the old arrays stay as they were.
                            String[] newNames = new String[records.length];
                            String[] newLabels = new String[records.length];
                            short[] newSizes = new short[records.length];
                            byte[] newFlags = new byte[records.length];
                            int[] newOffsets = new int[records.length];
                            int record = constants[2];

                            // Each record is split into name, label, size and flag. Fewer than
                            // four fields, or a size or flag outside short or byte range, throws,
                            // which leaves the current arrays in place.
                            while (!isAtLeast(record, records.length))
                                {
                                String recordText = records[record].trim();
                                String fieldSeparator = ByteText.decode(new byte[]{ (byte)constants[2], (byte)constants[48] });
                                String[] fields = Splitter.split(recordText, fieldSeparator);
                                newNames[record] = fields[constants[2]];
                                newLabels[record] = fields[constants[3]];
                                newSizes[record] = Short.parseShort(fields[constants[1]]);
                                newFlags[record] = Byte.parseByte(fields[constants[18]]);
                                // The stored offset is the record's position in the index line.
                                newOffsets[record] = record;
                                record++;
                                }
                            ContentIndex.names = newNames;
                            ContentIndex.labels = newLabels;
                            ContentIndex.sizes = newSizes;
                            ContentIndex.flags = newFlags;
                            ContentIndex.offsets = newOffsets;

                            // Runs only after all five arrays are in place, so saving and the
                            // rebuild steps that follow see one consistent new index.
                            ContentIndex.saveIndex();
                            Storage.clearStores();
                            Controller.initScreens();
                            Controller.resourceLoader.reload();
                            // Setting running false and continuing closes the socket and ends the
                            // loop at its next check.
                            running = constants[2] != 0;
                            continue;
                            }
                        catch (Exception ignored)
                            {
                            // A failed parse shows a status and continues with running still true.
                            // After the next wait the client reconnects without a handshake,
                            // because authenticated stays true, and reads a whole reply again,
                            // appending its messages and items once more.
                            Controller.showStatus(ByteText.decode(new byte[]{ (byte)constants[2], (byte)constants[49], (byte)constants[35], (byte)constants[50], (byte)constants[2], (byte)constants[51], (byte)constants[2], (byte)constants[30], (byte)constants[2], (byte)constants[52], (byte)constants[2], (byte)constants[53], (byte)constants[2], (byte)constants[54], (byte)constants[2], (byte)constants[5], (byte)constants[2], (byte)constants[30], (byte)constants[2], (byte)constants[5], (byte)constants[2], (byte)constants[54], (byte)constants[2], (byte)constants[55], (byte)constants[2], (byte)constants[56], (byte)constants[2], (byte)constants[30], (byte)constants[2], (byte)constants[57], (byte)constants[2], (byte)constants[59], (byte)constants[2], (byte)constants[61], (byte)constants[2], (byte)constants[56], (byte)constants[2], (byte)constants[30], (byte)constants[2], (byte)constants[57], (byte)constants[2], (byte)constants[67], (byte)constants[2], (byte)constants[70], (byte)constants[2], (byte)constants[71], (byte)constants[2], (byte)constants[67], (byte)constants[2], (byte)constants[70] }));
                            continue;
                            }
                        }
                    // On rejection the next server line is shown as the status; if that line is
                    // missing, showStatus receives null.
                    Controller.showStatus(reader.readLine());
                    }
                catch (Exception e)
                    {
                    // Connection, read and count failures are printed, a fixed status text is
                    // shown, and the loop retries after its next wait.
                    e.printStackTrace();
                    Controller.showStatus(ByteText.decode(new byte[]{ (byte)constants[2], (byte)constants[74], (byte)constants[2], (byte)constants[56], (byte)constants[2], (byte)constants[75], (byte)constants[2], (byte)constants[55], (byte)constants[2], (byte)constants[76], (byte)constants[2], (byte)constants[30], (byte)constants[2], (byte)constants[77], (byte)constants[2], (byte)constants[56], (byte)constants[35], (byte)constants[78], (byte)constants[2], (byte)constants[30], (byte)constants[2], (byte)constants[79], (byte)constants[35], (byte)constants[80], (byte)constants[2], (byte)constants[77], (byte)constants[2], (byte)constants[30], (byte)constants[2], (byte)constants[55], (byte)constants[35], (byte)constants[81], (byte)constants[2], (byte)constants[51], (byte)constants[2], (byte)constants[30], (byte)constants[2], (byte)constants[77], (byte)constants[35], (byte)constants[82], (byte)constants[2], (byte)constants[51], (byte)constants[2], (byte)constants[30], (byte)constants[2], (byte)constants[57], (byte)constants[2], (byte)constants[67], (byte)constants[2], (byte)constants[70], (byte)constants[2], (byte)constants[71], (byte)constants[2], (byte)constants[67], (byte)constants[2], (byte)constants[70] }));
                    }
                }
            catch (Exception ignored)
                {
                }
            }
        }
    catch (Throwable t)
        {
        // Only throwables that are not Exceptions get past the per-pass catch, and they leave the
        // method unchecked through rethrow$.
        throw rethrow$(t);
        }
    }


private
static
void initConstants()
    {
    // Fills the 84-entry table that every other method reads by position, so changing an entry
    // changes both the numeric rules and the decoded texts that use it.
    constants = new int[84];
    constants[0] = 9;
    constants[1] = 2;
    constants[2] = 0;
    constants[3] = 1;
    constants[4] = 35;
    constants[5] = 100;
    constants[6] = 10;
    constants[7] = 46;
    constants[8] = 21;
    constants[9] = 22;
    constants[10] = 23;
    constants[11] = 24;
    constants[12] = 25;
    constants[13] = 26;
    constants[14] = 6;
    constants[15] = 7;
    constants[16] = 8;
    constants[17] = 19;
    constants[18] = 3;
    constants[19] = 4;
    constants[20] = 5;
    constants[21] = 11;
    constants[22] = 12;
    constants[23] = 13;
    constants[24] = 14;
    constants[25] = 15;
    constants[26] = 17;
    constants[27] = 18;
    constants[28] = 20;
    constants[29] = 16;
    constants[30] = 32;
    constants[31] = 40;
    constants[32] = 45;
    constants[33] = 41;
    constants[34] = 50;
    constants[35] = 30;
    constants[36] = 49;
    constants[37] = 51;
    constants[38] = 53;
    constants[39] = 54;
    constants[40] = 55;
    constants[41] = 56;
    constants[42] = 57;
    constants[43] = 27;
    constants[44] = 28;
    constants[45] = 29;
    constants[46] = 6666;
    constants[47] = 44;
    constants[48] = 58;
    constants[49] = 76;
    constants[50] = -41;
    constants[51] = 105;
    constants[52] = 108;
    constants[53] = 111;
    constants[54] = 97;
    constants[55] = 110;
    constants[56] = 104;
    constants[57] = 115;
    constants[58] = 31;
    constants[59] = -31;
    constants[60] = 33;
    constants[61] = 99;
    constants[62] = 34;
    constants[63] = 36;
    constants[64] = 37;
    constants[65] = 38;
    constants[66] = 39;
    constants[67] = 101;
    constants[68] = 42;
    constants[69] = 43;
    constants[70] = 114;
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


private
static
boolean isEqual(int left, int right)
    {
    return left == right;
    }


private
static
boolean isAtLeast(int left, int right)
    {
    // Loops here run while their index is below the limit, so a limit of zero or less runs no
    // pass.
    return left >= right;
    }


private
static
boolean isNonZero(int value)
    {
    return value != 0;
    }


private
static
boolean isZero(int value)
    {
    return value == 0;
    }


private
static
boolean isNotEqual(int left, int right)
    {
    return left != right;
    }


// Rethrows any throwable without declaring it.
@SuppressWarnings("unchecked")
private
static
<T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
    // The cast to T is unchecked and erased, so the throwable is thrown unchanged whether it is
    // checked or not; the RuntimeException return type only lets callers write throw, since the
    // method never returns normally.
    throw (T) thrown;
    }
}
