package game;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * Form for editing five int settings and one long setting, kept in static fields so that
 * loadSettings and pollServer can use them without an instance. It also holds the polling loop
 * that fetches and stores the server index.
 */
public class ServerIndexForm extends Form implements CommandListener
{
    public static int thirdValue, secondValue, firstValue, fourthValue, fifthValue;
    public static long sixthValue;
    private TextField firstField, secondField, thirdField, fourthField, fifthField, sixthField;
    private Command okCommand;
    private ChoiceGroup optionChoice;

    public static boolean finished;
    public static boolean accepted;
    public static ServerList entries;
    public static boolean requestSent;

    private static int[] constants;
    static 
    {
        // cinitclone must run after regClass and before any constructor or buildTitle call,
        // because both read the constants table built here.
        Static.regClass(136);
        cinitclone();
    }
    public static void cinitclone()
    {
        // Every default below reads constants, so the table has to exist first.
        initConstants();
        thirdValue = constants[0];
        secondValue = constants[1];
        firstValue = constants[2];
        fourthValue = constants[3];
        fifthValue = constants[4];
        // The sixth setting has a literal default; the other five come from the table.
        sixthValue = 50L;
        entries = new ServerList();
    }

    public ServerIndexForm()
    {
        // The title builder is static because the argument to super() cannot use instance state,
        // and the table is already filled by the static initializer.
        super(buildTitle());

        this.optionChoice = new ChoiceGroup(StringDecoder.pairsToString(new byte[]{0, (byte) constants[27], 0, (byte) constants[28], 0, (byte) constants[25], 0, (byte) constants[29], 0, (byte) constants[17], 0, (byte) constants[30], 0, (byte) constants[31], 0, (byte) constants[17], 0, (byte) constants[34], 0, (byte) constants[37]}), constants[7], new String[]{StringDecoder.pairsToString(new byte[]{0, (byte) constants[38], (byte) constants[20], (byte) constants[39], 0, (byte) constants[25]}), StringDecoder.pairsToString(new byte[]{0, (byte) constants[40], (byte) constants[20], (byte) constants[41], 0, (byte) constants[25]})}, null);
        this.append(optionChoice);

        // Constraint 2 is TextField.NUMERIC and the maximum size is 9, so a field holds at most
        // nine digits, which always fits an int. An empty field can still fail parseInt when OK is
        // pressed.
        this.firstField = new TextField(StringDecoder.pairsToString(new byte[]{0, (byte) constants[31], 0, (byte) constants[43], 0, (byte) constants[28], 0, (byte) constants[17], 0, (byte) constants[44], 0, (byte) constants[43], (byte) constants[20], (byte) constants[45], 0, (byte) constants[17], 0, (byte) constants[46], 0, (byte) constants[47], 0, (byte) constants[17]}), String.valueOf(firstValue), constants[2], constants[9]);
        this.append(firstField);

        this.secondField = new TextField(StringDecoder.pairsToString(new byte[]{0, (byte) constants[31], 0, (byte) constants[43], 0, (byte) constants[28], 0, (byte) constants[17], (byte) constants[7], (byte) constants[19], 0, (byte) constants[50], 0, (byte) constants[51], 0, (byte) constants[43], 0, (byte) constants[17], 0, (byte) constants[46], 0, (byte) constants[47], 0, (byte) constants[17]}), String.valueOf(secondValue), constants[2], constants[9]);
        this.append(secondField);

        this.thirdField = new TextField(StringDecoder.pairsToString(new byte[]{0, (byte) constants[53], 0, (byte) constants[54], 0, (byte) constants[46]}), String.valueOf(thirdValue), constants[2], constants[9]);
        this.append(thirdField);

        this.fourthField = new TextField(StringDecoder.pairsToString(new byte[]{0, (byte) constants[55]}), String.valueOf(fourthValue), constants[2], constants[9]);
        this.append(fourthField);

        this.fifthField = new TextField(StringDecoder.pairsToString(new byte[]{0, (byte) constants[56]}), String.valueOf(fifthValue), constants[2], constants[9]);
        this.append(fifthField);

        this.sixthField = new TextField(StringDecoder.pairsToString(new byte[]{0, (byte) constants[57], 0, (byte) constants[17], 0, (byte) constants[46], 0, (byte) constants[47], 0, (byte) constants[17], 0, (byte) constants[58], 0, (byte) constants[37]}), String.valueOf(sixthValue), constants[2], constants[9]);
        this.append(sixthField);

        this.okCommand = new Command(StringDecoder.pairsToString(new byte[]{0, (byte) constants[59], (byte) constants[7], (byte) constants[60], 0, (byte) constants[28]}), constants[12], constants[6]);
        this.addCommand(okCommand);
        this.addCommand(new Command(StringDecoder.pairsToString(new byte[]{0, (byte) constants[40], 0, (byte) constants[43], 0, (byte) constants[29], 0, (byte) constants[50], 0, (byte) constants[25]}), constants[16], constants[6]));
        this.setCommandListener(this);

        // This selects the choice that commandAction maps back to MainController.netEnabled, so reopening
        // the form shows the stored state. Both places have to change together.
        this.optionChoice.setSelectedIndex(MainController.netEnabled?constants[6]:constants[7], constants[7]!=0);
    }

    private static String buildTitle()
    {
        return StringDecoder.pairsToString(new byte[]{0, (byte) constants[8], 0, (byte) constants[11], 0, (byte) constants[14], 0, (byte) constants[17], (byte) constants[7], (byte) constants[19], (byte) constants[20], (byte) constants[22], 0, (byte) constants[25]});
    }

    /**
     * Record layout is five ints then one long: 5 * 4 + 8 = 28 bytes, in the same order that
     * commandAction writes them. With no record, the current values are kept.
     */
    static void loadSettings()
    {
        byte[] rec;
        if((rec = Storage.loadRecord(StringDecoder.pairsToString(new byte[]{0, (byte) constants[61], 0, (byte) constants[62], 0, (byte) constants[25], 0, (byte) constants[25], 0, (byte) constants[14], 0, (byte) constants[51], 0, (byte) constants[63], 0, (byte) constants[30], 0, (byte) constants[31], 0, (byte) constants[54], 0, (byte) constants[37]}))) != null)
        {
            ByteArrayInputStream bais = new ByteArrayInputStream(rec);
            DataInputStream dis = new DataInputStream(bais);
            // A short or corrupt record sets the fields read before the failure and leaves the
            // rest at their old values. The exception is swallowed.
            try
            {
                firstValue = dis.readInt();
                secondValue = dis.readInt();
                thirdValue = dis.readInt();
                fourthValue = dis.readInt();
                fifthValue = dis.readInt();
                sixthValue = dis.readLong();
                dis.close();
                bais.close();
            }
            catch (Exception ignored){}
        }
    }

    /**
     * Every path ends on GameCanvas.instance. The catch returns early only to skip the normal
     * switch, which would show the same screen anyway.
     */
    @Override
    public void commandAction(Command command, Displayable displayable)
    {
        if(command == this.okCommand)
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            try
            {
                // The first option of the choice group enables the flag
                MainController.netEnabled = (optionChoice.getSelectedIndex() == constants[6]?constants[7]:constants[6])!=constants[6];
                // The flag and its byte record are saved before any field is parsed, so they
                // persist even if parsing below fails.
                Storage.saveByte(StringDecoder.pairsToString(new byte[]{0, (byte) constants[30], 0, (byte) constants[43], 0, (byte) constants[29], 0, (byte) constants[51], 0, (byte) constants[63], 0, (byte) constants[46], 0, (byte) constants[47], 0, (byte) constants[54], 0, (byte) constants[37]}), MainController.netEnabled?constants[7]:constants[64]);
                // Every entry is parsed before any static is assigned, so a bad entry leaves them
                // all as they were, and the settings record is not rewritten.
                int first = Integer.parseInt(firstField.getString());
                int second = Integer.parseInt(secondField.getString());
                int third = Integer.parseInt(thirdField.getString());
                int fourth = Integer.parseInt(fourthField.getString());
                int fifth = Integer.parseInt(fifthField.getString());
                sixthValue = Long.parseLong(sixthField.getString());
                firstValue = first;
                secondValue = second;
                thirdValue = third;
                fourthValue = fourth;
                fifthValue = fifth;

                // The write order must match the read order in loadSettings.
                dos.writeInt(firstValue);
                dos.writeInt(secondValue);
                dos.writeInt(thirdValue);
                dos.writeInt(fourthValue);
                dos.writeInt(fifthValue);
                dos.writeLong(sixthValue);

                // DataOutputStream writes straight through to the ByteArrayOutputStream, so
                // toByteArray already holds all 28 bytes before the flushes below.
                Storage.saveRecord(StringDecoder.pairsToString(new byte[]{0, (byte) constants[61], 0, (byte) constants[62], 0, (byte) constants[25], 0, (byte) constants[25], 0, (byte) constants[14], 0, (byte) constants[51], 0, (byte) constants[63], 0, (byte) constants[30], 0, (byte) constants[31], 0, (byte) constants[54], 0, (byte) constants[37]}), baos.toByteArray());

                dos.flush();
                baos.flush();

                MainController.log(StringDecoder.pairsToString(new byte[]{0, (byte) constants[59], (byte) constants[7], (byte) constants[60], 0, (byte) constants[28], 0, (byte) constants[17], 0, (byte) constants[44], 0, (byte) constants[11], 0, (byte) constants[14], 0, (byte) constants[17], (byte) constants[7], (byte) constants[19], (byte) constants[20], (byte) constants[22], 0, (byte) constants[25], 0, (byte) constants[17], 0, (byte) constants[25], 0, (byte) constants[43], 0, (byte) constants[11], 0, (byte) constants[51], 0, (byte) constants[43], 0, (byte) constants[17], 0, (byte) constants[44], 0, (byte) constants[78], 0, (byte) constants[51], 0, (byte) constants[63]}));
            }
            catch(Exception e)
            {
                Display.getDisplay(MainMidlet.instance).setCurrent(GameCanvas.instance);
                return;
            }
        }
        Display.getDisplay(MainMidlet.instance).setCurrent(GameCanvas.instance);
    }

    /**
     * Loops until finished is set. An InterruptedException from sleep lands in the outer catch and
     * the loop goes on, so an interrupt does not stop it.
     */
    public static void pollServer()
    {
        while(!finished)
        {
            try
            {
                // requestSent turns true once a handshake has gone out, so the default screen is
                // shown only before the first send.
                if(!requestSent)
                {
                    Game.showExitPrompt();
                }
                Thread.sleep(3120L);
                try
                {
                    // A new connection is opened each pass and closed by try-with-resources when
                    // the pass ends.
                    try(var socket = NetUtil.openSocket(StringDecoder.pairsToString(new byte[]{0, (byte) constants[83], 0, (byte) constants[84], 0, (byte) constants[85], 0, (byte) constants[86], 0, (byte) constants[87], 0, (byte) constants[88], 0, (byte) constants[89], 0, (byte) constants[86], 0, (byte) constants[89], 0, (byte) constants[90], 0, (byte) constants[91], 0, (byte) constants[86], 0, (byte) constants[84], 0, (byte) constants[85], 0, (byte) constants[83]}), constants[92]))
                    {
                        // Autoflush is on, so println sends the handshake at once. The reply is
                        // read straight after, and without the flush this side would wait on an
                        // unsent request.
                        var out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[7]!=0);
                        var in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                        // The handshake is sent only until the server accepts. After that each
                        // pass just reads the status line.
                        if(!accepted)
                        {
                            out.println(AccountScreen.greeting);
                            requestSent = constants[7]!=0;
                        }
                        // A closed stream makes readLine return null. trim then throws, and the
                        // inner catch shows the connection status.
                        accepted = in.readLine().trim().equals(StringDecoder.pairsToString(new byte[]{0, (byte) constants[83]}));
                        if(accepted)
                        {
                            String title = in.readLine();
                            // Reply after acceptance is a title line, a line count, that many
                            // content lines, one more line, a user list line and an id list line.
                            // A negative count reads no content lines. A non-numeric count throws
                            // and goes to the inner catch.
                            int lineCount = Integer.parseInt(in.readLine());
                            StringBuffer lyricsContent = new StringBuffer();
                            for (int i = constants[6]; i < lineCount; i++)
                            {
                                // Each line gets the separator appended, so 2 lines "a" and "b"
                                // give "a", sep, "b", sep.
                                lyricsContent.append(in.readLine()).append(StringDecoder.pairsToString(new byte[]{0, (byte) constants[1]}));
                            }
                            String misheard = in.readLine();
                            // Three elements are added per accepted reply, always in this order.
                            ServerConnectScreen.serverMessages.addElement(title);
                            ServerConnectScreen.serverMessages.addElement(lyricsContent.toString());
                            ServerConnectScreen.serverMessages.addElement(misheard);
                            String userList = in.readLine();
                            String userLyricsList = in.readLine();
                            String[] usersLyricsIds = Utils.splitString(userLyricsList, StringDecoder.pairsToString(new byte[]{0, (byte) constants[65]}));
                            for(int i = constants[6]; i < usersLyricsIds.length; i++)
                            {
                                // entries is only appended to here, so ids from repeated replies
                                // accumulate.
                                entries.addElement(usersLyricsIds[i].trim());
                            }
                            Game.activeDialog = null;
                            String[] indexElement;
                            try
                            {
                                String[] splitedIndex = Utils.splitString(userList, StringDecoder.pairsToString(new byte[]{0, (byte) constants[65]}));
                                // All five arrays replace the old ones only once every entry has
                                // parsed. A failure partway leaves the old ones in place.
                                String[] newNames = new String[splitedIndex.length];
                                String[] newValues = new String[splitedIndex.length];
                                short[] newSizes = new short[splitedIndex.length];
                                byte[] newKinds = new byte[splitedIndex.length];
                                int[] newIds = new int[splitedIndex.length];

                                for(int i = constants[6]; i < splitedIndex.length; i++)
                                {
                                    // Each entry needs at least four fields: name, label, a short
                                    // size and a byte flag. Fewer fields throw
                                    // ArrayIndexOutOfBoundsException, and a number out of short or
                                    // byte range throws NumberFormatException. Both end in the
                                    // status message below.
                                    indexElement = Utils.splitString(splitedIndex[i].trim(), StringDecoder.pairsToString(new byte[]{0, (byte) constants[93]}));
                                    newNames[i] = indexElement[constants[6]];
                                    newValues[i] = indexElement[constants[7]];
                                    newSizes[i] = Short.parseShort(indexElement[constants[9]]);
                                    newKinds[i] = Byte.parseByte(indexElement[constants[10]]);
                                    // The offset is just the entry's position in the list.
                                    newIds[i] = i;
                                }
                                MainMidlet.names = newNames;
                                MainMidlet.values = newValues;
                                MainMidlet.sizes = newSizes;
                                MainMidlet.kinds = newKinds;
                                MainMidlet.ids = newIds;
                                // The index is saved before the stores are cleared, and screens
                                // are rebuilt only after that, so they see the new data.
                                MainMidlet.saveData();
                                Storage.deleteAllStores();
                                Game.initScreens();
                                Game.loadingScreen.show();
                                finished = constants[6]!=0;
                            }
                            catch (Exception e)
                            {
                                Game.showDialog(StringDecoder.pairsToString(new byte[]{0, (byte) constants[59], (byte) constants[20], (byte) constants[94], 0, (byte) constants[14], 0, (byte) constants[17], 0, (byte) constants[95], 0, (byte) constants[29], 0, (byte) constants[54], 0, (byte) constants[96], 0, (byte) constants[17], 0, (byte) constants[96], 0, (byte) constants[54], 0, (byte) constants[51], 0, (byte) constants[43], 0, (byte) constants[17], 0, (byte) constants[97], 0, (byte) constants[50], 0, (byte) constants[44], 0, (byte) constants[43], 0, (byte) constants[17], 0, (byte) constants[97], 0, (byte) constants[62], 0, (byte) constants[98], 0, (byte) constants[100], 0, (byte) constants[62], 0, (byte) constants[98]}));
                            }
                        }
                        else
                        {
                            // On rejection the next line carries the text to show.
                            Game.showDialog(in.readLine());
                        }
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    Game.showDialog(StringDecoder.pairsToString(new byte[]{0, (byte) constants[31], 0, (byte) constants[43], 0, (byte) constants[78], 0, (byte) constants[51], 0, (byte) constants[63], 0, (byte) constants[17], 0, (byte) constants[25], 0, (byte) constants[43], (byte) constants[20], (byte) constants[103], 0, (byte) constants[17], 0, (byte) constants[47], (byte) constants[20], (byte) constants[104], 0, (byte) constants[25], 0, (byte) constants[17], 0, (byte) constants[51], (byte) constants[20], (byte) constants[105], 0, (byte) constants[14], 0, (byte) constants[17], 0, (byte) constants[25], (byte) constants[20], (byte) constants[106], 0, (byte) constants[14], 0, (byte) constants[17], 0, (byte) constants[97], 0, (byte) constants[62], 0, (byte) constants[98], 0, (byte) constants[100], 0, (byte) constants[62], 0, (byte) constants[98]}));
                }
            }
            catch(Exception e){}
        }
    }

    // Numeric table used for encoded string bytes, array indices and widget parameters
    private static void initConstants()
    {
        // Entries are referenced by index all through the class, so changing or reordering a value
        // changes widget text, array indices and flags elsewhere.
        constants = new int[108];
        constants[0] = (0xb3 ^ 0xbc) << (1 << 1);
        constants[1] = (0xa5 ^ 0x96 ^ (0x34 ^ 0x2f) << 1) << 1;
        constants[2] = 0x6c ^ 0x65;
        constants[3] = 346 + 69 - 304 + 312 + ((0x4f ^ 0xa) << 1) - (44 + 95 - -94 + 148)
                + (140 + 255 - 177 + 47);
        constants[4] = (0x30 ^ 0x77 ^ (0x34 ^ 0x3d) << 3) << 3;
        constants[5] = (0xae ^ 0xa9) << 1;
        constants[6] = (0x8e ^ 0x89) << (1 << 1) & ~((1 ^ 6) << (1 << 1));
        constants[7] = 1;
        constants[8] = 0x2d ^ 0x6e;
        constants[9] = 1 << 1;
        constants[10] = 3;
        constants[11] = -(0x59 ^ 0x79);
        constants[12] = 1 << (1 << 1);
        constants[13] = 132 + 76 - 105 + 34 ^ (0x17 ^ 0x34) << (1 << 1);
        constants[14] = 0x42 ^ 0x2b;
        constants[15] = 3 << 1;
        constants[16] = (0x58 ^ 0x5f) << (1 << 1) ^ (0x3b ^ 0x20);
        constants[17] = 1 << (0xc4 ^ 0xc1);
        constants[18] = 1 << 3;
        constants[19] = (0x9c ^ 0xa5) << 1 ^ (0x1d ^ 0x7e);
        constants[20] = ((0x83 ^ 0x96) << 1 ^ (0x7d ^ 0x58)) << 1;
        constants[21] = (0x97 ^ 0x8e) << (1 << 1) ^ (0x69 ^ 6);
        constants[22] = -((0xc2 ^ 0xc7) << 3 ^ (0x64 ^ 5));
        constants[23] = 3 << (1 << 1);
        constants[24] = 0xa ^ 0x7d ^ (1 ^ 0x3c) << 1;
        constants[25] = (0xb2 ^ 0xaf) << (1 << 1);
        constants[26] = (0x1e ^ 0x1b) << (1 << 1);
        constants[27] = (0x6f ^ 0x64) << 1 ^ (0x74 ^ 0x23);
        constants[28] = 3 << (1 << (1 << 1)) ^ (0xcc ^ 0x89);
        constants[29] = 0x6c ^ 3;
        constants[30] = (0x61 ^ 0x64) << (1 << (1 << 1));
        constants[31] = 0x5f ^ 0x60 ^ (0x59 ^ 0x44) << (1 << 1);
        constants[32] = 0xe8 ^ 0x9f ^ (0x47 ^ 0x48) << 3;
        constants[33] = 1 << (1 << (1 << 1));
        constants[34] = -(151 + 4 - -23 + 11 ^ 24 + 38 - 59 + 128);
        constants[35] = (1 << (3 << 1) ^ (0xf8 ^ 0xb1)) << 1;
        constants[36] = (0x91 ^ 0x86) << 3 ^ 113 + 100 - 47 + 5;
        constants[37] = 0xaf ^ 0xc2;
        constants[38] = (0x78 ^ 0x59) << 1;
        constants[39] = -((0xcb ^ 0xb8) << 1 ^ 144 + 7 - 66 + 96);
        constants[40] = (0xd0 ^ 0xc5) << (1 << 1);
        constants[41] = -(0x12 ^ 0x43);
        constants[42] = (0x8a ^ 0x81) << 1;
        constants[43] = ((0x8e ^ 0x85) << 1 ^ (0x26 ^ 0x3d)) << 3;
        constants[44] = 0xa3 ^ 0xa6 ^ (0xaa ^ 0x99) << 1;
        constants[45] = -(0xb4 ^ 0x97);
        constants[46] = (0x76 ^ 0x71) << (1 << (1 << 1));
        constants[47] = (0xdd ^ 0xc2) << (1 << 1) ^ (0x45 ^ 0x52);
        constants[48] = (8 ^ 0xf) << (1 << 1) ^ (0x49 ^ 0x40);
        constants[49] = 3 << 3;
        constants[50] = -(0x25 ^ 0x3a);
        constants[51] = ((0x19 ^ 6) << 1 ^ (0xa7 ^ 0xae)) << 1;
        constants[52] = (0x6c ^ 0x73) << (1 << 1) ^ (0x30 ^ 0x5b);
        constants[53] = 0x7f ^ 0x32;
        constants[54] = (0x5c ^ 0x65) << 1 ^ (0x49 ^ 0x5a);
        constants[55] = ((0x3d ^ 8) << 1 ^ (6 ^ 0x67)) << 3;
        constants[56] = 0xc2 ^ 0x9b;
        constants[57] = 0xa6 ^ 0x83;
        constants[58] = -(0xd8 ^ 0xc6);
        constants[59] = (0x4c ^ 0x29 ^ (0x3b ^ 0) << 1) << (1 << 1);
        constants[60] = -(0xcc ^ 0x9c);
        constants[61] = 50 + 86 - 85 + 152 ^ (0x3a ^ 0x29) << 3;
        constants[62] = 0x6f ^ 0x3c ^ (0x25 ^ 0x3e) << 1;
        constants[63] = (0xfc ^ 0x89) << 1 ^ 116 + 25 - 69 + 69;
        constants[64] = -1;
        constants[65] = ((0x5c ^ 3) << 1 ^ 38 + 168 - 59 + 34) << (1 << 1);
        constants[66] = 0x56 ^ 0x11 ^ (0xe9 ^ 0xc6) << 1;
        constants[67] = (0xba ^ 0xb7) << 1;
        constants[68] = 0x55 ^ 0x4e;
        constants[69] = (0x44 ^ 0x43) << (1 << 1);
        constants[70] = 0x2d ^ 0x30;
        constants[71] = 0x75 ^ 0x6a;
        constants[72] = 0x2d ^ 0xc;
        constants[73] = (0x1b ^ 0xa) << 1;
        constants[74] = 0x5f ^ 0x7c;
        constants[75] = (0x30 ^ 0x39) << (1 << 1);
        constants[76] = (0x89 ^ 0x9a) << 1;
        constants[77] = (0xc3 ^ 0x90) << 1 ^ 54 + 89 - 53 + 39;
        constants[78] = -(0x4a ^ 0x46);
        constants[79] = ((0xd8 ^ 0x81) << 1 ^ 28 + 36 - -69 + 50) << 3;
        constants[80] = 0x2a ^ 3;
        constants[81] = (0xbb ^ 0xae) << 1;
        constants[82] = 0x9f ^ 0xb4;
        constants[83] = 0x41 ^ 0x70;
        constants[84] = (0x4d ^ 0x54) << 1;
        constants[85] = 0xde ^ 0xa7 ^ (0x9f ^ 0xba) << 1;
        constants[86] = (0xa ^ 0x1d) << 1;
        constants[87] = 0x68 ^ 0x5d;
        constants[88] = ((0x74 ^ 0x7d) << 1 ^ (0x1b ^ 0x12)) << 1;
        constants[89] = 0x28 ^ 0x1f;
        constants[90] = (0x48 ^ 0x4f) << 3;
        constants[91] = 0x8b ^ 0xb2;
        constants[92] = 721 + 2951 - 3622 + 3283 << 1;
        constants[93] = ((0x84 ^ 0xab) << 1 ^ (0xfb ^ 0xb8)) << 1;
        constants[94] = -(0x68 ^ 0x41);
        constants[95] = (0xda ^ 0xc1) << (1 << 1);
        constants[96] = ((0x29 ^ 0x44) << 1 ^ 164 + 27 - 51 + 55) << (1 << 1);
        constants[97] = 0xb3 ^ 0xc0;
        constants[98] = ((0xb6 ^ 0xb1) << (1 << 1) ^ (0xe6 ^ 0xc3)) << 1;
        constants[99] = 27 + 162 - 35 + 13 ^ (0x4c ^ 9) << 1;
        constants[100] = ((0x97 ^ 0x84) << 1 ^ (0x34 ^ 0x29)) << 1;
        constants[101] = 4 ^ 0x29 ^ 1 << 1;
        constants[102] = 3 << (1 << (1 << 1));
        constants[103] = -((0x56 ^ 0x73) << 1 ^ (0xe5 ^ 0x92));
        constants[104] = -(0x21 ^ 0x60);
        constants[105] = -(2 ^ 0x2d);
        constants[106] = -(0x56 ^ 0x4f ^ (0x6c ^ 0x63) << (1 << 1));
        constants[107] = (0x2a ^ 0x27) << (1 << 1);
    }

    /**
     * Resets every static, including constants. After this, constructing the form or calling
     * loadSettings throws until cinitclone runs again.
     */
    public static void clears()
    {
        thirdValue = 0;
        secondValue = 0;
        firstValue = 0;
        fourthValue = 0;
        fifthValue = 0;
        sixthValue = 0L;
        finished = false;
        accepted = false;
        entries = null;
        requestSent = false;
        constants = null;
    }
}
