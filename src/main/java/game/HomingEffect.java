/*
 * Drives a flying effect and a background server poll. An instance flies in an arc while its state
 * is 1 to 3, pulled down by constant gravity. It then steers at the first actor with growing speed
 * until it falls inside that actor's box and removes itself from the scene's effect list. The
 * static runSession loop reconnects repeatedly and sends a greeting until the status line matches.
 * It then reads announcements, an item line and a catalog line into Announcements, itemList and
 * Catalog before clearing loading. Every numeric constant is read from constantTable, which the
 * static initializer fills through cinitclone, so that must run before either path.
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

public final class HomingEffect
{

    /**
     * Position, moved by the current velocity on every update.
     */
    private int x;
    private int y;
    /**
     * Per-update displacement; gravity and damping adjust it in the arc phase, and homing
     * recomputes it from speed on each update.
     */
    private int velocityX;
    private int velocityY;
    /**
     * Animation frame index, wrapped at frameCounts[0] during homing.
     */
    private int frame;
    /**
     * Aim point; only the homing branch refreshes it, and the arc branch reads the stored value
     * when it first aims.
     */
    private int targetX;
    private int targetY;
    /**
     * Homing speed, set to 11 when the arc ends and raised by 1 per homing update.
     */
    private int speed;
    /**
     * Phase selector; values 1 to 3 arc, anything else homes.
     */
    private int state;
    /**
     * Frame limits per animation; update reads only index 0.
     */
    private static int[] frameCounts;
    /**
     * Keeps runSession looping; cleared once a catalog has been fully applied.
     */
    public static boolean loading;
    /**
     * Result of the last status check; while false, each pass resends the greeting.
     */
    public static boolean connected;
    public static ItemList itemList;
    /**
     * Set when the first greeting goes out, so the connecting screen shows only before that.
     */
    public static boolean requestSent;
    /**
     * Holds every numeric literal the class uses, read by index and filled by initConstantTable.
     */
    private static int[] constantTable;

    // States 1 to 3 fly in an arc; any other state homes in on the first actor and ends on contact.
    public final void update()
    {
        // With the table values this test is 0 < state < 4.
        if(state > 0 && state < constantTable[7])
        {
            x += velocityX;
            y += velocityY;
            // Gravity: velocityY grows by 2 on each update.
            velocityY += constantTable[5];
            // Horizontal speed is pulled back by 1 toward the band -2..2, so a velocityX of 5 goes
            // 4, 3, 2 and then stays.
            if(velocityX < constantTable[8])
                velocityX += constantTable[3];
            if(velocityX > constantTable[5])
                velocityX -= constantTable[3];
            // The arc ends on the update where velocityY becomes exactly 6. Starting at -4 it
            // reads -2, 0, 2, 4, 6, so the switch comes on the fifth update. Because the step is
            // 2, only an even start at or below 6 reaches it.
            if(velocityY == constantTable[9])
            {
                // State 2 becomes 0, and states 1 and 3 become 4; both leave the arc range, so the
                // next call takes the homing branch.
                if(state == constantTable[5])
                    state = constantTable[1];
                else
                    state = constantTable[7];
                speed = constantTable[6];
                // Both components use the same angle from the current position to the stored
                // target, scaled by speed.
                velocityX = MathUtil.scaleX(MathUtil.angle(targetX - x, targetY - y), speed);
                velocityY = MathUtil.scaleY(MathUtil.angle(targetX - x, targetY - y), speed);
            }
            // Returning here keeps the frame counter and the contact test out of the arc phase.
            return;
        }
        // The target is always element 0 of GameScene.actors; an empty vector makes elementAt
        // throw.
        Actor target = (Actor)GameScene.actors.elementAt(constantTable[1]);
        targetX = target.x;
        // The aim point is the actor's x, with its y raised by its height.
        targetY = target.y - target.height;
        // Position moves by the previous velocity before re-aiming, so each step follows the last
        // update's heading.
        x += velocityX;
        y += velocityY;
        // Speed climbs 11, 12, 13 and on from the switch, so the effect keeps closing in.
        speed += constantTable[3];
        velocityX = MathUtil.scaleX(MathUtil.angle(targetX - x, targetY - y), speed);
        velocityY = MathUtil.scaleY(MathUtil.angle(targetX - x, targetY - y), speed);
        // The frame counts 0 to 3 and wraps at frameCounts[0], which is 4.
        frame += constantTable[3];
        if(frame == frameCounts[constantTable[1]])
            frame = constantTable[1];
        // Contact means strictly within one width of targetX on either side and one height of
        // targetY on either side.
        if(x < targetX + target.width && x > targetX - target.width && y < targetY + target.height && y > targetY - target.height)
            GameScene.effects.removeElement(this);
    }

    // Polls the server while loading is set; a successful reply fills the announcements, the item list and the catalog.
    public static void runSession()
    {
        // The loop ends only when a reply is fully applied, or when loading is set false
        // elsewhere, such as by clears.
        while(loading)
        {
            try
            {
                if(!requestSent)
                    MainScreen.showConnecting();
                // Every attempt, the first included, waits 3120 ms before connecting.
                Thread.sleep(3120L);
                String host = StringCodec.bytesToString(new byte[] {
                    (byte) constantTable[1], (byte) constantTable[11], (byte) constantTable[1], (byte) constantTable[12], (byte) constantTable[1], (byte) constantTable[13], (byte) constantTable[1],
                    (byte) constantTable[15], (byte) constantTable[1], (byte) constantTable[18], (byte) constantTable[1], (byte) constantTable[19], (byte) constantTable[1],
                    (byte) constantTable[22], (byte) constantTable[1], (byte) constantTable[15], (byte) constantTable[1], (byte) constantTable[22], (byte) constantTable[1],
                    (byte) constantTable[29], (byte) constantTable[1], (byte) constantTable[32], (byte) constantTable[1], (byte) constantTable[15], (byte) constantTable[1],
                    (byte) constantTable[12], (byte) constantTable[1], (byte) constantTable[13], (byte) constantTable[1], (byte) constantTable[11]
                });
                int port = constantTable[41];
                // Try-with-resources closes the socket after each pass, so every poll opens a new
                // connection.
                try(Socket socket = NetUtil.openSocket(host, port))
                {
                    OutputStream outputstream = socket.getOutputStream();
                    // The flag evaluates to true, so the writer flushes on each println and the
                    // greeting leaves at once.
                    PrintWriter printwriter = new PrintWriter(new OutputStreamWriter(outputstream, StandardCharsets.UTF_8), constantTable[3] != 0);
                    InputStream inputstream = socket.getInputStream();
                    BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(inputstream, StandardCharsets.UTF_8));
                    // The greeting is sent only while no matching status has been received.
                    if(!connected)
                    {
                        printwriter.println(ClientInfo.greeting);
                        requestSent = constantTable[3] != 0;
                    }
                    // A closed stream yields null here, and trim then throws into the catch below,
                    // which shows the connection error message.
                    String status = bufferedreader.readLine().trim();
                    // Compared against the string StringCodec builds from two table bytes.
                    connected = status.equals(StringCodec.bytesToString(new byte[] {
                        (byte) constantTable[1], (byte) constantTable[11]
                    }));
                    if(connected)
                    {
                        // A successful reply is read in this order: title, line count, that many
                        // body lines, footer, catalog line, item line.
                        String title = bufferedreader.readLine();
                        // A non-numeric count throws NumberFormatException, which the connection
                        // catch below handles.
                        int lineCount = Integer.parseInt(bufferedreader.readLine());
                        StringBuffer stringbuffer = new StringBuffer();
                        // Each body line is followed by a separator string, so three lines give
                        // three separators, one of them trailing.
                        for(int line = constantTable[1]; line < lineCount; line++)
                            stringbuffer.append(bufferedreader.readLine()).append(StringCodec.bytesToString(new byte[] {
                                (byte) constantTable[1], (byte) constantTable[2]
                            }));

                        String footer = bufferedreader.readLine();
                        // Each successful reply appends three entries: title, joined body and
                        // footer.
                        Announcements.entries.addElement(title);
                        Announcements.entries.addElement(stringbuffer.toString());
                        Announcements.entries.addElement(footer);
                        String catalogLine = bufferedreader.readLine();
                        String itemLine = bufferedreader.readLine();
                        String itemSeparator = StringCodec.bytesToString(new byte[] {
                            (byte) constantTable[1], (byte) constantTable[42]
                        });
                        // Items and catalog entries are split on the same separator, built from
                        // table index 42.
                        String items[] = StringUtil.split(itemLine, itemSeparator);
                        int item = constantTable[1];
                        do
                        {
                            if(item >= items.length)
                                break;
                            // Each piece is trimmed before it is appended to itemList.
                            itemList.addElement(items[item].trim());
                            item++;
                        } while(true);
                        // Cleared before the catalog parse, so it stays cleared even if that parse
                        // fails.
                        MainScreen.pending = null;
                        try
                        {
                            String entrySeparator = StringCodec.bytesToString(new byte[] {
                                (byte) constantTable[1], (byte) constantTable[42]
                            });
                            String entries[] = StringUtil.split(catalogLine, entrySeparator);
                            // The catalog is built in fresh local arrays and assigned only after
                            // every entry parses, so a bad entry leaves Catalog unchanged.
                            String[] newNames = new String[entries.length];
                            String[] newDetails = new String[entries.length];
                            short[] newIds = new short[entries.length];
                            byte[] newTypes = new byte[entries.length];
                            int[] newOrder = new int[entries.length];
                            int index = constantTable[1];
                            do
                            {
                                if(index >= entries.length)
                                    break;
                                String entry = entries[index].trim();
                                String fieldSeparator = StringCodec.bytesToString(new byte[] {
                                    (byte) constantTable[1], (byte) constantTable[43]
                                });
                                // An entry needs four fields: name, details, a short id and a byte
                                // type. Too few fields, non-numeric values or an id outside
                                // -32768..32767 throw into the catch below.
                                String fields[] = StringUtil.split(entry, fieldSeparator);
                                newNames[index] = fields[constantTable[1]];
                                newDetails[index] = fields[constantTable[3]];
                                newIds[index] = Short.parseShort(fields[constantTable[5]]);
                                newTypes[index] = Byte.parseByte(fields[constantTable[0]]);
                                // Order starts as the identity 0, 1, 2 and so on.
                                newOrder[index] = index;
                                index++;
                            } while(true);
                            // All five arrays are replaced before Catalog.update and the reload
                            // chain run, so those calls see one consistent catalog.
                            Catalog.names = newNames;
                            Catalog.details = newDetails;
                            Catalog.ids = newIds;
                            Catalog.types = newTypes;
                            Catalog.order = newOrder;
                            Catalog.update();
                            DataStore.reload();
                            MainScreen.reload();
                            MainScreen.menu.refresh();
                            // The expression is false, so loading is cleared and the loop exits
                            // after this pass.
                            loading = constantTable[1] != 0;
                        }
                        catch(Exception exception)
                        {
                            // A catalog failure shows a message and leaves loading set, so polling
                            // goes on. The next successful reply appends its announcements and
                            // items after the ones already added.
                            MainScreen.showMessage(StringCodec.bytesToString(new byte[] {
                                (byte) constantTable[1], (byte) constantTable[44], (byte) constantTable[10], (byte) constantTable[45], (byte) constantTable[1], (byte) constantTable[46], (byte) constantTable[1], (byte) constantTable[47], (byte) constantTable[1], (byte) constantTable[48],
                                (byte) constantTable[1], (byte) constantTable[49], (byte) constantTable[1], (byte) constantTable[50], (byte) constantTable[1], (byte) constantTable[51], (byte) constantTable[1], (byte) constantTable[47], (byte) constantTable[1], (byte) constantTable[51],
                                (byte) constantTable[1], (byte) constantTable[50], (byte) constantTable[1], (byte) constantTable[52], (byte) constantTable[1], (byte) constantTable[53], (byte) constantTable[1], (byte) constantTable[47], (byte) constantTable[1], (byte) constantTable[54],
                                (byte) constantTable[1], (byte) constantTable[56], (byte) constantTable[1], (byte) constantTable[58], (byte) constantTable[1], (byte) constantTable[53], (byte) constantTable[1], (byte) constantTable[47], (byte) constantTable[1], (byte) constantTable[54],
                                (byte) constantTable[1], (byte) constantTable[67], (byte) constantTable[1], (byte) constantTable[70], (byte) constantTable[1], (byte) constantTable[72], (byte) constantTable[1], (byte) constantTable[67], (byte) constantTable[1], (byte) constantTable[70]
                            }));
                        }
                    } else
                    {
                        // On a rejected status the next server line is shown, and since connected
                        // is false the next pass resends the greeting.
                        MainScreen.showMessage(bufferedreader.readLine());
                    }
                }
                catch(Exception exception)
                {
                    // Connection, read and count errors print a stack trace and show a fixed
                    // message; loading stays set, so polling continues.
                    exception.printStackTrace();
                    MainScreen.showMessage(StringCodec.bytesToString(new byte[] {
                        (byte) constantTable[1], (byte) constantTable[75], (byte) constantTable[1], (byte) constantTable[53], (byte) constantTable[1], (byte) constantTable[76], (byte) constantTable[1], (byte) constantTable[52], (byte) constantTable[1], (byte) constantTable[77],
                        (byte) constantTable[1], (byte) constantTable[47], (byte) constantTable[1], (byte) constantTable[78], (byte) constantTable[1], (byte) constantTable[53], (byte) constantTable[10], (byte) constantTable[79], (byte) constantTable[1], (byte) constantTable[47],
                        (byte) constantTable[1], (byte) constantTable[80], (byte) constantTable[10], (byte) constantTable[81], (byte) constantTable[1], (byte) constantTable[78], (byte) constantTable[1], (byte) constantTable[47], (byte) constantTable[1], (byte) constantTable[52],
                        (byte) constantTable[10], (byte) constantTable[82], (byte) constantTable[1], (byte) constantTable[46], (byte) constantTable[1], (byte) constantTable[47], (byte) constantTable[1], (byte) constantTable[78], (byte) constantTable[10], (byte) constantTable[83],
                        (byte) constantTable[1], (byte) constantTable[46], (byte) constantTable[1], (byte) constantTable[47], (byte) constantTable[1], (byte) constantTable[54], (byte) constantTable[1], (byte) constantTable[67], (byte) constantTable[1], (byte) constantTable[70],
                        (byte) constantTable[1], (byte) constantTable[72], (byte) constantTable[1], (byte) constantTable[67], (byte) constantTable[1], (byte) constantTable[70]
                    }));
                }
            }
            catch(Exception exception)
            {
                // Catches failures outside the connection block, such as an interrupted sleep; the
                // loop then tries again while loading holds.
                continue;
            }
        }
    }

    /**
     * Fills the 85-entry table that every index lookup in this class reads; update, runSession and
     * cinitclone's array setup all depend on it.
     */
    private static void initConstantTable()
    {
        constantTable = new int[85];
        constantTable[0] = 3;
        constantTable[1] = 0;
        constantTable[2] = 10;
        constantTable[3] = 1;
        constantTable[4] = 5;
        constantTable[5] = 2;
        constantTable[6] = 11;
        constantTable[7] = 4;
        constantTable[8] = -2;
        constantTable[9] = 6;
        constantTable[10] = 30;
        constantTable[11] = 49;
        constantTable[12] = 50;
        constantTable[13] = 51;
        constantTable[14] = 7;
        constantTable[15] = 46;
        constantTable[16] = 8;
        constantTable[17] = 9;
        constantTable[18] = 53;
        constantTable[19] = 54;
        constantTable[20] = 12;
        constantTable[21] = 13;
        constantTable[22] = 55;
        constantTable[23] = 14;
        constantTable[24] = 15;
        constantTable[25] = 16;
        constantTable[26] = 17;
        constantTable[27] = 18;
        constantTable[28] = 19;
        constantTable[29] = 56;
        constantTable[30] = 20;
        constantTable[31] = 21;
        constantTable[32] = 57;
        constantTable[33] = 22;
        constantTable[34] = 23;
        constantTable[35] = 24;
        constantTable[36] = 25;
        constantTable[37] = 26;
        constantTable[38] = 27;
        constantTable[39] = 28;
        constantTable[40] = 29;
        constantTable[41] = 6666;
        constantTable[42] = 44;
        constantTable[43] = 58;
        constantTable[44] = 76;
        constantTable[45] = -41;
        constantTable[46] = 105;
        constantTable[47] = 32;
        constantTable[48] = 108;
        constantTable[49] = 111;
        constantTable[50] = 97;
        constantTable[51] = 100;
        constantTable[52] = 110;
        constantTable[53] = 104;
        constantTable[54] = 115;
        constantTable[55] = 31;
        constantTable[56] = -31;
        constantTable[57] = 33;
        constantTable[58] = 99;
        constantTable[59] = 34;
        constantTable[60] = 35;
        constantTable[61] = 36;
        constantTable[62] = 37;
        constantTable[63] = 38;
        constantTable[64] = 39;
        constantTable[65] = 40;
        constantTable[66] = 41;
        constantTable[67] = 101;
        constantTable[68] = 42;
        constantTable[69] = 43;
        constantTable[70] = 114;
        constantTable[71] = 45;
        constantTable[72] = 118;
        constantTable[73] = 47;
        constantTable[74] = 48;
        constantTable[75] = 75;
        constantTable[76] = -12;
        constantTable[77] = 103;
        constantTable[78] = 116;
        constantTable[79] = -61;
        constantTable[80] = 107;
        constantTable[81] = -65;
        constantTable[82] = -47;
        constantTable[83] = -37;
        constantTable[84] = 52;
    }

    /**
     * Resets all static state. Afterwards constantTable is null, so update throws
     * NullPointerException until cinitclone runs again.
     */
    public static void clears()
    {
        frameCounts = null;
        loading = false;
        connected = false;
        itemList = null;
        requestSent = false;
        constantTable = null;
    }

    public static void cinitclone()
    {
        // The table has to exist first, because every size and value below is read from it.
        initConstantTable();
        int firstFrames[] = new int[constantTable[0]];
        firstFrames[constantTable[1]] = constantTable[2];
        firstFrames[constantTable[3]] = constantTable[4];
        firstFrames[constantTable[5]] = constantTable[6];
        int secondFrames[] = new int[constantTable[0]];
        secondFrames[constantTable[1]] = constantTable[2];
        secondFrames[constantTable[3]] = constantTable[4];
        secondFrames[constantTable[5]] = constantTable[6];
        // Counts becomes {4, 1, 4} from table indices 7, 3 and 7, so update's frame wraps at 4.
        int counts[] = new int[constantTable[0]];
        counts[constantTable[1]] = constantTable[7];
        counts[constantTable[3]] = constantTable[3];
        counts[constantTable[5]] = constantTable[7];
        frameCounts = counts;
        // A new ItemList, which runSession later fills.
        itemList = new ItemList();
    }


    /**
     * Runs Static.regClass(73) and then cinitclone when the class loads, so the table exists
     * before any method reads it.
     */
    static 
    {
        Static.regClass(73);
        cinitclone();
    }
}
