/*
 * Shows a settings form with a five-item multiple-choice group and six numeric fields, and runs a
 * server fetch that retries until it succeeds; both paths share this class's public statics. A
 * form copies the statics into its items when it is built. Saving parses the fields, writes the
 * numbers and flags back, stores them as one line through Storage, may send a copy through
 * PacketSender, and then returns to GameCanvas. runNetworkLoop waits, connects, sends a greeting
 * while not connected and reads a fixed sequence of lines. Once the record line parses, it
 * replaces the MainMidlet arrays and stops. Every label, separator and the host are built from
 * constantTable, so cinitclone must run before either path.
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

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * Serves both as the form the player sees and, through its statics, as the shared holder of
 * settings and connection state. The instance part covers the display and the save command. The
 * static part holds public values that runNetworkLoop, cinitclone and clears change without
 * needing any instance.
 */
public class ExtendedSettingsForm extends Form implements CommandListener {
    /**
     * The six numeric fields. The constructor fills them from firstValue to sixthValue in that
     * order, and commandAction reads them back in the same order. Each form creates them once, so
     * a value changed elsewhere later does not appear until a new form is built.
     */
    private TextField firstField;
    private TextField secondField;
    private TextField thirdField;
    private TextField fourthField;
    private TextField fifthField;
    private TextField sixthField;
    /**
     * Kept so commandAction can recognise the save command by identity. The second command added
     * in the constructor is not stored, so any command other than this one takes the plain return
     * path.
     */
    private Command saveCommand;
    /**
     * A multiple-selection group whose five items, at indexes 0 to 4, map in order to optionOne
     * through optionFive, both when the constructor sets them and when commandAction reads them.
     */
    private ChoiceGroup optionGroup;
    /**
     * Option flags. They are copied into the group when a form is built, written back only by a
     * save whose six numbers all parse, and reset to false by clears. Their declaration order
     * differs from their index order, which runs from optionOne at 0 to optionFive at 4.
     */
    public static boolean optionThree;
    public static boolean optionOne;
    public static boolean optionTwo;
    public static boolean optionFour;
    public static boolean optionFive;
    /**
     * The integer settings start at 0, except fifthValue and sixthValue, which cinitclone takes
     * from entries 0 and 1. They change only when a save gets as far as their own field.
     */
    public static int secondValue;
    /**
     * firstValue to fourthValue begin at 0 when the class loads, so the first four text fields
     * show 0 until a save stores other numbers.
     */
    public static int firstValue;
    public static int fourthValue;
    public static int thirdValue;
    /**
     * fifthValue starts as table entry 0 and sixthValue as entry 1. Working the expressions in
     * initConstantTable through gives 72 and 22, and these are the texts the last two fields show
     * on a fresh form.
     */
    public static int fifthValue;
    public static int sixthValue;
    /**
     * The condition of runNetworkLoop. A pass runs only while this is true, so the method returns
     * at once if it is false when called. The loop itself sets it to false after a record line has
     * fully parsed, and clears does the same.
     */
    public static boolean running;
    /**
     * Records whether the first line of the last session matched the expected reply. While it is
     * false, each session sends AccountScreen.greeting before reading. A mismatch sets it back to
     * false, so the greeting goes out again on the next pass.
     */
    public static boolean connected;
    /**
     * runNetworkLoop adds one trimmed entry per part of each message line. Entries build up across
     * sessions; nothing in this class removes them, though cinitclone and clears replace the whole
     * list.
     */
    public static ServerList messages;
    /**
     * Set to true right after the greeting is sent and reset only by clears. While it is false,
     * every pass of runNetworkLoop calls Game.showExitPrompt before sleeping.
     */
    public static boolean pendingAck;
    /**
     * The shared integer table built by initConstantTable. Nearly every array length, position,
     * byte value and library argument in this class is read from it, so it must be non-null before
     * the constructor, commandAction or runNetworkLoop runs.
     */
    private static int[] constantTable;

    static {
        // Runs once when the class loads. It passes 165 to Static.regClass and then calls
        // cinitclone, so the table and the default values exist before any constructor or static
        // method of this class can execute.
        Static.regClass(165);
        cinitclone();
    }

    /**
     * Builds the table first because the next two assignments read entries 0 and 1 from it. After
     * clears has set the table to null, reversing that order would throw NullPointerException. It
     * also replaces messages with a new ServerList, dropping the entries gathered by earlier
     * sessions.
     */
    public static void cinitclone() {
        initConstantTable();
        fifthValue = constantTable[0];
        sixthValue = constantTable[1];
        messages = new ServerList();
    }

    /**
     * Builds the whole form in display order: the option group, then the six fields, then the two
     * commands, and last the checkbox states. Every label is made the same way, by writing a byte
     * array two positions at a time from table entries and passing it to
     * StringDecoder.pairsToString. The table must therefore exist, and after clears this throws
     * NullPointerException.
     */
    public ExtendedSettingsForm() {
        // The title bytes come from formTitleBytes because a constructor must call super before
        // any other statement, and a static method call can run inside that argument.
        super(StringDecoder.pairsToString(formTitleBytes()));
        // Entry 15 works out to 8, so this array holds eight bytes. The eight writes below reach
        // positions 0 to 7 through entries 3, 4, 6, 7, 9, 10, 12 and 13, which work out to 0
        // through 7 in that order.
        byte[] groupLabelBytes = new byte[constantTable[15]];
        groupLabelBytes[constantTable[3]] = (byte) constantTable[3];
        groupLabelBytes[constantTable[4]] = (byte) constantTable[46];
        groupLabelBytes[constantTable[6]] = (byte) constantTable[3];
        groupLabelBytes[constantTable[7]] = (byte) constantTable[47];
        groupLabelBytes[constantTable[9]] = (byte) constantTable[3];
        groupLabelBytes[constantTable[10]] = (byte) constantTable[24];
        groupLabelBytes[constantTable[12]] = (byte) constantTable[3];
        groupLabelBytes[constantTable[13]] = (byte) constantTable[48];
        String label = StringDecoder.pairsToString(groupLabelBytes);
        // Entry 6 is 2, the value of Choice.MULTIPLE in MIDP, so each of the five items can be
        // checked on its own, matching the five independent option flags.
        int choiceType = constantTable[6];
        // Entry 10 is 5, giving one slot per option. The slot indexes below come from entries 3,
        // 4, 6, 7 and 9, which are 0 to 4.
        String[] choices = new String[constantTable[10]];
        int firstIndex = constantTable[3];
        byte[] firstChoiceBytes = new byte[constantTable[29]];
        firstChoiceBytes[constantTable[3]] = (byte) constantTable[3];
        firstChoiceBytes[constantTable[4]] = (byte) constantTable[0];
        firstChoiceBytes[constantTable[6]] = (byte) constantTable[3];
        firstChoiceBytes[constantTable[7]] = (byte) constantTable[31];
        firstChoiceBytes[constantTable[9]] = (byte) constantTable[3];
        firstChoiceBytes[constantTable[10]] = (byte) constantTable[34];
        firstChoiceBytes[constantTable[12]] = (byte) constantTable[3];
        firstChoiceBytes[constantTable[13]] = (byte) constantTable[36];
        firstChoiceBytes[constantTable[15]] = (byte) constantTable[3];
        firstChoiceBytes[constantTable[16]] = (byte) constantTable[14];
        firstChoiceBytes[constantTable[18]] = (byte) constantTable[4];
        firstChoiceBytes[constantTable[20]] = (byte) constantTable[17];
        firstChoiceBytes[constantTable[22]] = (byte) constantTable[19];
        firstChoiceBytes[constantTable[23]] = (byte) constantTable[43];
        firstChoiceBytes[constantTable[25]] = (byte) constantTable[3];
        firstChoiceBytes[constantTable[26]] = (byte) constantTable[34];
        firstChoiceBytes[constantTable[27]] = (byte) constantTable[3];
        firstChoiceBytes[constantTable[17]] = (byte) constantTable[36];
        // Slot 0 is filled first and the others follow in index order. That order decides which
        // label sits next to which option flag, because the flags are matched to the group by
        // index.
        choices[firstIndex] = StringDecoder.pairsToString(firstChoiceBytes);
        int secondIndex = constantTable[4];
        byte[] secondChoiceBytes = new byte[constantTable[1]];
        secondChoiceBytes[constantTable[3]] = (byte) constantTable[3];
        secondChoiceBytes[constantTable[4]] = (byte) constantTable[49];
        secondChoiceBytes[constantTable[6]] = (byte) constantTable[19];
        secondChoiceBytes[constantTable[7]] = (byte) constantTable[50];
        secondChoiceBytes[constantTable[9]] = (byte) constantTable[3];
        secondChoiceBytes[constantTable[10]] = (byte) constantTable[34];
        secondChoiceBytes[constantTable[12]] = (byte) constantTable[3];
        secondChoiceBytes[constantTable[13]] = (byte) constantTable[28];
        secondChoiceBytes[constantTable[15]] = (byte) constantTable[3];
        secondChoiceBytes[constantTable[16]] = (byte) constantTable[14];
        secondChoiceBytes[constantTable[18]] = (byte) constantTable[3];
        secondChoiceBytes[constantTable[20]] = (byte) constantTable[51];
        secondChoiceBytes[constantTable[22]] = (byte) constantTable[3];
        secondChoiceBytes[constantTable[23]] = (byte) constantTable[8];
        secondChoiceBytes[constantTable[25]] = (byte) constantTable[3];
        secondChoiceBytes[constantTable[26]] = (byte) constantTable[11];
        secondChoiceBytes[constantTable[27]] = (byte) constantTable[3];
        secondChoiceBytes[constantTable[17]] = (byte) constantTable[14];
        secondChoiceBytes[constantTable[29]] = (byte) constantTable[3];
        secondChoiceBytes[constantTable[30]] = (byte) constantTable[28];
        secondChoiceBytes[constantTable[32]] = (byte) constantTable[3];
        secondChoiceBytes[constantTable[33]] = (byte) constantTable[52];
        choices[secondIndex] = StringDecoder.pairsToString(secondChoiceBytes);
        int thirdIndex = constantTable[6];
        byte[] thirdChoiceBytes = new byte[constantTable[27]];
        thirdChoiceBytes[constantTable[3]] = (byte) constantTable[3];
        thirdChoiceBytes[constantTable[4]] = (byte) constantTable[46];
        thirdChoiceBytes[constantTable[6]] = (byte) constantTable[3];
        thirdChoiceBytes[constantTable[7]] = (byte) constantTable[47];
        thirdChoiceBytes[constantTable[9]] = (byte) constantTable[3];
        thirdChoiceBytes[constantTable[10]] = (byte) constantTable[24];
        thirdChoiceBytes[constantTable[12]] = (byte) constantTable[3];
        thirdChoiceBytes[constantTable[13]] = (byte) constantTable[48];
        thirdChoiceBytes[constantTable[15]] = (byte) constantTable[3];
        thirdChoiceBytes[constantTable[16]] = (byte) constantTable[14];
        thirdChoiceBytes[constantTable[18]] = (byte) constantTable[4];
        thirdChoiceBytes[constantTable[20]] = (byte) constantTable[17];
        thirdChoiceBytes[constantTable[22]] = (byte) constantTable[3];
        thirdChoiceBytes[constantTable[23]] = (byte) constantTable[31];
        thirdChoiceBytes[constantTable[25]] = (byte) constantTable[3];
        thirdChoiceBytes[constantTable[26]] = (byte) constantTable[34];
        choices[thirdIndex] = StringDecoder.pairsToString(thirdChoiceBytes);
        int fourthIndex = constantTable[7];
        // The first eighteen writes of this array repeat firstChoiceBytes position for position
        // with the same values. Further pairs then follow, so its length entry, 53, is larger than
        // entry 29 used for the first choice.
        byte[] fourthChoiceBytes = new byte[constantTable[53]];
        fourthChoiceBytes[constantTable[3]] = (byte) constantTable[3];
        fourthChoiceBytes[constantTable[4]] = (byte) constantTable[0];
        fourthChoiceBytes[constantTable[6]] = (byte) constantTable[3];
        fourthChoiceBytes[constantTable[7]] = (byte) constantTable[31];
        fourthChoiceBytes[constantTable[9]] = (byte) constantTable[3];
        fourthChoiceBytes[constantTable[10]] = (byte) constantTable[34];
        fourthChoiceBytes[constantTable[12]] = (byte) constantTable[3];
        fourthChoiceBytes[constantTable[13]] = (byte) constantTable[36];
        fourthChoiceBytes[constantTable[15]] = (byte) constantTable[3];
        fourthChoiceBytes[constantTable[16]] = (byte) constantTable[14];
        fourthChoiceBytes[constantTable[18]] = (byte) constantTable[4];
        fourthChoiceBytes[constantTable[20]] = (byte) constantTable[17];
        fourthChoiceBytes[constantTable[22]] = (byte) constantTable[19];
        fourthChoiceBytes[constantTable[23]] = (byte) constantTable[43];
        fourthChoiceBytes[constantTable[25]] = (byte) constantTable[3];
        fourthChoiceBytes[constantTable[26]] = (byte) constantTable[34];
        fourthChoiceBytes[constantTable[27]] = (byte) constantTable[3];
        fourthChoiceBytes[constantTable[17]] = (byte) constantTable[36];
        fourthChoiceBytes[constantTable[29]] = (byte) constantTable[3];
        fourthChoiceBytes[constantTable[30]] = (byte) constantTable[14];
        fourthChoiceBytes[constantTable[32]] = (byte) constantTable[3];
        fourthChoiceBytes[constantTable[33]] = (byte) constantTable[24];
        fourthChoiceBytes[constantTable[1]] = (byte) constantTable[3];
        fourthChoiceBytes[constantTable[35]] = (byte) constantTable[28];
        fourthChoiceBytes[constantTable[37]] = (byte) constantTable[3];
        fourthChoiceBytes[constantTable[38]] = (byte) constantTable[54];
        fourthChoiceBytes[constantTable[39]] = (byte) constantTable[3];
        fourthChoiceBytes[constantTable[40]] = (byte) constantTable[48];
        fourthChoiceBytes[constantTable[41]] = (byte) constantTable[3];
        fourthChoiceBytes[constantTable[42]] = (byte) constantTable[14];
        fourthChoiceBytes[constantTable[19]] = (byte) constantTable[3];
        fourthChoiceBytes[constantTable[44]] = (byte) constantTable[34];
        fourthChoiceBytes[constantTable[14]] = (byte) constantTable[3];
        fourthChoiceBytes[constantTable[45]] = (byte) constantTable[28];
        fourthChoiceBytes[constantTable[2]] = (byte) constantTable[3];
        fourthChoiceBytes[constantTable[55]] = (byte) constantTable[56];
        fourthChoiceBytes[constantTable[57]] = (byte) constantTable[3];
        fourthChoiceBytes[constantTable[58]] = (byte) constantTable[59];
        choices[fourthIndex] = StringDecoder.pairsToString(fourthChoiceBytes);
        int fifthIndex = constantTable[9];
        // The longest label array. Its positions reach into table entries above 100, and its last
        // write goes through entry 130. Like the other labels, any position the code does not
        // write would keep the default byte 0.
        byte[] fifthChoiceBytes = new byte[constantTable[60]];
        fifthChoiceBytes[constantTable[3]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[4]] = (byte) constantTable[49];
        fifthChoiceBytes[constantTable[6]] = (byte) constantTable[19];
        fifthChoiceBytes[constantTable[7]] = (byte) constantTable[61];
        fifthChoiceBytes[constantTable[9]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[10]] = (byte) constantTable[62];
        fifthChoiceBytes[constantTable[12]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[13]] = (byte) constantTable[14];
        fifthChoiceBytes[constantTable[15]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[16]] = (byte) constantTable[60];
        fifthChoiceBytes[constantTable[18]] = (byte) constantTable[4];
        fifthChoiceBytes[constantTable[20]] = (byte) constantTable[63];
        fifthChoiceBytes[constantTable[22]] = (byte) constantTable[4];
        fifthChoiceBytes[constantTable[23]] = (byte) constantTable[64];
        fifthChoiceBytes[constantTable[25]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[26]] = (byte) constantTable[34];
        fifthChoiceBytes[constantTable[27]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[17]] = (byte) constantTable[36];
        fifthChoiceBytes[constantTable[29]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[30]] = (byte) constantTable[65];
        fifthChoiceBytes[constantTable[32]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[33]] = (byte) constantTable[0];
        fifthChoiceBytes[constantTable[1]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[35]] = (byte) constantTable[66];
        fifthChoiceBytes[constantTable[37]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[38]] = (byte) constantTable[67];
        fifthChoiceBytes[constantTable[39]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[40]] = (byte) constantTable[68];
        fifthChoiceBytes[constantTable[41]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[42]] = (byte) constantTable[69];
        fifthChoiceBytes[constantTable[19]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[44]] = (byte) constantTable[70];
        fifthChoiceBytes[constantTable[14]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[45]] = (byte) constantTable[14];
        fifthChoiceBytes[constantTable[2]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[55]] = (byte) constantTable[71];
        fifthChoiceBytes[constantTable[57]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[58]] = (byte) constantTable[48];
        fifthChoiceBytes[constantTable[53]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[72]] = (byte) constantTable[14];
        fifthChoiceBytes[constantTable[65]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[69]] = (byte) constantTable[24];
        fifthChoiceBytes[constantTable[73]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[74]] = (byte) constantTable[75];
        fifthChoiceBytes[constantTable[70]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[76]] = (byte) constantTable[77];
        fifthChoiceBytes[constantTable[78]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[79]] = (byte) constantTable[28];
        fifthChoiceBytes[constantTable[80]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[81]] = (byte) constantTable[14];
        fifthChoiceBytes[constantTable[82]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[83]] = (byte) constantTable[84];
        fifthChoiceBytes[constantTable[85]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[86]] = (byte) constantTable[8];
        fifthChoiceBytes[constantTable[87]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[88]] = (byte) constantTable[14];
        fifthChoiceBytes[constantTable[89]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[67]] = (byte) constantTable[84];
        fifthChoiceBytes[constantTable[90]] = (byte) constantTable[19];
        fifthChoiceBytes[constantTable[91]] = (byte) constantTable[61];
        fifthChoiceBytes[constantTable[92]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[93]] = (byte) constantTable[62];
        fifthChoiceBytes[constantTable[94]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[95]] = (byte) constantTable[14];
        fifthChoiceBytes[constantTable[96]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[46]] = (byte) constantTable[62];
        fifthChoiceBytes[constantTable[97]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[5]] = (byte) constantTable[98];
        fifthChoiceBytes[constantTable[66]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[99]] = (byte) constantTable[34];
        fifthChoiceBytes[constantTable[100]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[101]] = (byte) constantTable[65];
        fifthChoiceBytes[constantTable[0]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[102]] = (byte) constantTable[71];
        fifthChoiceBytes[constantTable[103]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[104]] = (byte) constantTable[48];
        fifthChoiceBytes[constantTable[49]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[105]] = (byte) constantTable[14];
        fifthChoiceBytes[constantTable[106]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[107]] = (byte) constantTable[77];
        fifthChoiceBytes[constantTable[108]] = (byte) constantTable[19];
        fifthChoiceBytes[constantTable[109]] = (byte) constantTable[110];
        fifthChoiceBytes[constantTable[111]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[112]] = (byte) constantTable[34];
        fifthChoiceBytes[constantTable[113]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[114]] = (byte) constantTable[14];
        fifthChoiceBytes[constantTable[115]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[116]] = (byte) constantTable[24];
        fifthChoiceBytes[constantTable[117]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[118]] = (byte) constantTable[75];
        fifthChoiceBytes[constantTable[119]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[120]] = (byte) constantTable[77];
        fifthChoiceBytes[constantTable[121]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[122]] = (byte) constantTable[28];
        fifthChoiceBytes[constantTable[123]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[124]] = (byte) constantTable[14];
        fifthChoiceBytes[constantTable[125]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[31]] = (byte) constantTable[126];
        fifthChoiceBytes[constantTable[51]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[77]] = (byte) constantTable[8];
        fifthChoiceBytes[constantTable[52]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[54]] = (byte) constantTable[48];
        fifthChoiceBytes[constantTable[127]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[36]] = (byte) constantTable[14];
        fifthChoiceBytes[constantTable[28]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[11]] = (byte) constantTable[84];
        fifthChoiceBytes[constantTable[128]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[71]] = (byte) constantTable[51];
        fifthChoiceBytes[constantTable[84]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[59]] = (byte) constantTable[28];
        fifthChoiceBytes[constantTable[34]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[48]] = (byte) constantTable[52];
        fifthChoiceBytes[constantTable[129]] = (byte) constantTable[3];
        fifthChoiceBytes[constantTable[130]] = (byte) constantTable[69];
        choices[fifthIndex] = StringDecoder.pairsToString(fifthChoiceBytes);
        // A null image array leaves the items without icons. The group is created only after all
        // five labels exist, because the ChoiceGroup constructor takes the complete string array
        // at once.
        optionGroup = new ChoiceGroup(label, choiceType, choices, null);
        // Appended first, so the option group sits above the text fields. Form item numbers follow
        // append order, which puts the group at 0 and the six fields at 1 to 6.
        append(optionGroup);
        "".length();
        // Entry 39 works out to 26, exactly the number of writes below, so every byte of this
        // label is set before it is turned into a string.
        byte[] firstLabelBytes = new byte[constantTable[39]];
        firstLabelBytes[constantTable[3]] = (byte) constantTable[3];
        firstLabelBytes[constantTable[4]] = (byte) constantTable[101];
        firstLabelBytes[constantTable[6]] = (byte) constantTable[3];
        firstLabelBytes[constantTable[7]] = (byte) constantTable[11];
        firstLabelBytes[constantTable[9]] = (byte) constantTable[19];
        firstLabelBytes[constantTable[10]] = (byte) constantTable[131];
        firstLabelBytes[constantTable[12]] = (byte) constantTable[3];
        firstLabelBytes[constantTable[13]] = (byte) constantTable[14];
        firstLabelBytes[constantTable[15]] = (byte) constantTable[3];
        firstLabelBytes[constantTable[16]] = (byte) constantTable[28];
        firstLabelBytes[constantTable[18]] = (byte) constantTable[3];
        firstLabelBytes[constantTable[20]] = (byte) constantTable[31];
        firstLabelBytes[constantTable[22]] = (byte) constantTable[3];
        firstLabelBytes[constantTable[23]] = (byte) constantTable[34];
        firstLabelBytes[constantTable[25]] = (byte) constantTable[3];
        firstLabelBytes[constantTable[26]] = (byte) constantTable[36];
        firstLabelBytes[constantTable[27]] = (byte) constantTable[3];
        firstLabelBytes[constantTable[17]] = (byte) constantTable[14];
        firstLabelBytes[constantTable[29]] = (byte) constantTable[4];
        firstLabelBytes[constantTable[30]] = (byte) constantTable[17];
        firstLabelBytes[constantTable[32]] = (byte) constantTable[19];
        firstLabelBytes[constantTable[33]] = (byte) constantTable[43];
        firstLabelBytes[constantTable[1]] = (byte) constantTable[3];
        firstLabelBytes[constantTable[35]] = (byte) constantTable[34];
        firstLabelBytes[constantTable[37]] = (byte) constantTable[3];
        firstLabelBytes[constantTable[38]] = (byte) constantTable[36];
        // Entry 16 is 9 and entry 6 is 2. The field therefore takes at most nine characters under
        // TextField.NUMERIC, which in MIDP allows digits with an optional minus sign. The starting
        // text is the current firstValue, so the form shows whatever the last save or the default
        // left.
        firstField = new TextField(StringDecoder.pairsToString(firstLabelBytes), String.valueOf(firstValue), constantTable[16], constantTable[6]);
        append(firstField);
        "".length();
        byte[] secondLabelBytes = new byte[constantTable[41]];
        secondLabelBytes[constantTable[3]] = (byte) constantTable[3];
        secondLabelBytes[constantTable[4]] = (byte) constantTable[108];
        secondLabelBytes[constantTable[6]] = (byte) constantTable[3];
        secondLabelBytes[constantTable[7]] = (byte) constantTable[28];
        secondLabelBytes[constantTable[9]] = (byte) constantTable[3];
        secondLabelBytes[constantTable[10]] = (byte) constantTable[132];
        secondLabelBytes[constantTable[12]] = (byte) constantTable[3];
        secondLabelBytes[constantTable[13]] = (byte) constantTable[24];
        secondLabelBytes[constantTable[15]] = (byte) constantTable[3];
        secondLabelBytes[constantTable[16]] = (byte) constantTable[14];
        secondLabelBytes[constantTable[18]] = (byte) constantTable[3];
        secondLabelBytes[constantTable[20]] = (byte) constantTable[28];
        secondLabelBytes[constantTable[22]] = (byte) constantTable[3];
        secondLabelBytes[constantTable[23]] = (byte) constantTable[31];
        secondLabelBytes[constantTable[25]] = (byte) constantTable[3];
        secondLabelBytes[constantTable[26]] = (byte) constantTable[34];
        secondLabelBytes[constantTable[27]] = (byte) constantTable[3];
        secondLabelBytes[constantTable[17]] = (byte) constantTable[36];
        secondLabelBytes[constantTable[29]] = (byte) constantTable[3];
        secondLabelBytes[constantTable[30]] = (byte) constantTable[14];
        secondLabelBytes[constantTable[32]] = (byte) constantTable[4];
        secondLabelBytes[constantTable[33]] = (byte) constantTable[17];
        secondLabelBytes[constantTable[1]] = (byte) constantTable[19];
        secondLabelBytes[constantTable[35]] = (byte) constantTable[43];
        secondLabelBytes[constantTable[37]] = (byte) constantTable[3];
        secondLabelBytes[constantTable[38]] = (byte) constantTable[34];
        secondLabelBytes[constantTable[39]] = (byte) constantTable[3];
        secondLabelBytes[constantTable[40]] = (byte) constantTable[36];
        secondField = new TextField(StringDecoder.pairsToString(secondLabelBytes), String.valueOf(secondValue), constantTable[16], constantTable[6]);
        append(secondField);
        "".length();
        // Its first 26 bytes equal firstLabelBytes, and the remaining pairs extend it.
        // secondLabelBytes and fourthLabelBytes share a prefix in the same way.
        byte[] thirdLabelBytes = new byte[constantTable[78]];
        thirdLabelBytes[constantTable[3]] = (byte) constantTable[3];
        thirdLabelBytes[constantTable[4]] = (byte) constantTable[101];
        thirdLabelBytes[constantTable[6]] = (byte) constantTable[3];
        thirdLabelBytes[constantTable[7]] = (byte) constantTable[11];
        thirdLabelBytes[constantTable[9]] = (byte) constantTable[19];
        thirdLabelBytes[constantTable[10]] = (byte) constantTable[131];
        thirdLabelBytes[constantTable[12]] = (byte) constantTable[3];
        thirdLabelBytes[constantTable[13]] = (byte) constantTable[14];
        thirdLabelBytes[constantTable[15]] = (byte) constantTable[3];
        thirdLabelBytes[constantTable[16]] = (byte) constantTable[28];
        thirdLabelBytes[constantTable[18]] = (byte) constantTable[3];
        thirdLabelBytes[constantTable[20]] = (byte) constantTable[31];
        thirdLabelBytes[constantTable[22]] = (byte) constantTable[3];
        thirdLabelBytes[constantTable[23]] = (byte) constantTable[34];
        thirdLabelBytes[constantTable[25]] = (byte) constantTable[3];
        thirdLabelBytes[constantTable[26]] = (byte) constantTable[36];
        thirdLabelBytes[constantTable[27]] = (byte) constantTable[3];
        thirdLabelBytes[constantTable[17]] = (byte) constantTable[14];
        thirdLabelBytes[constantTable[29]] = (byte) constantTable[4];
        thirdLabelBytes[constantTable[30]] = (byte) constantTable[17];
        thirdLabelBytes[constantTable[32]] = (byte) constantTable[19];
        thirdLabelBytes[constantTable[33]] = (byte) constantTable[43];
        thirdLabelBytes[constantTable[1]] = (byte) constantTable[3];
        thirdLabelBytes[constantTable[35]] = (byte) constantTable[34];
        thirdLabelBytes[constantTable[37]] = (byte) constantTable[3];
        thirdLabelBytes[constantTable[38]] = (byte) constantTable[36];
        thirdLabelBytes[constantTable[39]] = (byte) constantTable[3];
        thirdLabelBytes[constantTable[40]] = (byte) constantTable[65];
        thirdLabelBytes[constantTable[41]] = (byte) constantTable[3];
        thirdLabelBytes[constantTable[42]] = (byte) constantTable[84];
        thirdLabelBytes[constantTable[19]] = (byte) constantTable[19];
        thirdLabelBytes[constantTable[44]] = (byte) constantTable[50];
        thirdLabelBytes[constantTable[14]] = (byte) constantTable[3];
        thirdLabelBytes[constantTable[45]] = (byte) constantTable[34];
        thirdLabelBytes[constantTable[2]] = (byte) constantTable[3];
        thirdLabelBytes[constantTable[55]] = (byte) constantTable[28];
        thirdLabelBytes[constantTable[57]] = (byte) constantTable[3];
        thirdLabelBytes[constantTable[58]] = (byte) constantTable[14];
        thirdLabelBytes[constantTable[53]] = (byte) constantTable[3];
        thirdLabelBytes[constantTable[72]] = (byte) constantTable[51];
        thirdLabelBytes[constantTable[65]] = (byte) constantTable[3];
        thirdLabelBytes[constantTable[69]] = (byte) constantTable[8];
        thirdLabelBytes[constantTable[73]] = (byte) constantTable[3];
        thirdLabelBytes[constantTable[74]] = (byte) constantTable[11];
        thirdLabelBytes[constantTable[70]] = (byte) constantTable[3];
        thirdLabelBytes[constantTable[76]] = (byte) constantTable[69];
        // Uses the same nine-character numeric limit as the other fields, with thirdValue as its
        // starting text.
        thirdField = new TextField(StringDecoder.pairsToString(thirdLabelBytes), String.valueOf(ExtendedSettingsForm.thirdValue), constantTable[16], constantTable[6]);
        append(thirdField);
        "".length();
        byte[] fourthLabelBytes = new byte[constantTable[80]];
        fourthLabelBytes[constantTable[3]] = (byte) constantTable[3];
        fourthLabelBytes[constantTable[4]] = (byte) constantTable[108];
        fourthLabelBytes[constantTable[6]] = (byte) constantTable[3];
        fourthLabelBytes[constantTable[7]] = (byte) constantTable[28];
        fourthLabelBytes[constantTable[9]] = (byte) constantTable[3];
        fourthLabelBytes[constantTable[10]] = (byte) constantTable[132];
        fourthLabelBytes[constantTable[12]] = (byte) constantTable[3];
        fourthLabelBytes[constantTable[13]] = (byte) constantTable[24];
        fourthLabelBytes[constantTable[15]] = (byte) constantTable[3];
        fourthLabelBytes[constantTable[16]] = (byte) constantTable[14];
        fourthLabelBytes[constantTable[18]] = (byte) constantTable[3];
        fourthLabelBytes[constantTable[20]] = (byte) constantTable[28];
        fourthLabelBytes[constantTable[22]] = (byte) constantTable[3];
        fourthLabelBytes[constantTable[23]] = (byte) constantTable[31];
        fourthLabelBytes[constantTable[25]] = (byte) constantTable[3];
        fourthLabelBytes[constantTable[26]] = (byte) constantTable[34];
        fourthLabelBytes[constantTable[27]] = (byte) constantTable[3];
        fourthLabelBytes[constantTable[17]] = (byte) constantTable[36];
        fourthLabelBytes[constantTable[29]] = (byte) constantTable[3];
        fourthLabelBytes[constantTable[30]] = (byte) constantTable[14];
        fourthLabelBytes[constantTable[32]] = (byte) constantTable[4];
        fourthLabelBytes[constantTable[33]] = (byte) constantTable[17];
        fourthLabelBytes[constantTable[1]] = (byte) constantTable[19];
        fourthLabelBytes[constantTable[35]] = (byte) constantTable[43];
        fourthLabelBytes[constantTable[37]] = (byte) constantTable[3];
        fourthLabelBytes[constantTable[38]] = (byte) constantTable[34];
        fourthLabelBytes[constantTable[39]] = (byte) constantTable[3];
        fourthLabelBytes[constantTable[40]] = (byte) constantTable[36];
        fourthLabelBytes[constantTable[41]] = (byte) constantTable[3];
        fourthLabelBytes[constantTable[42]] = (byte) constantTable[65];
        fourthLabelBytes[constantTable[19]] = (byte) constantTable[3];
        fourthLabelBytes[constantTable[44]] = (byte) constantTable[84];
        fourthLabelBytes[constantTable[14]] = (byte) constantTable[19];
        fourthLabelBytes[constantTable[45]] = (byte) constantTable[50];
        fourthLabelBytes[constantTable[2]] = (byte) constantTable[3];
        fourthLabelBytes[constantTable[55]] = (byte) constantTable[34];
        fourthLabelBytes[constantTable[57]] = (byte) constantTable[3];
        fourthLabelBytes[constantTable[58]] = (byte) constantTable[28];
        fourthLabelBytes[constantTable[53]] = (byte) constantTable[3];
        fourthLabelBytes[constantTable[72]] = (byte) constantTable[14];
        fourthLabelBytes[constantTable[65]] = (byte) constantTable[3];
        fourthLabelBytes[constantTable[69]] = (byte) constantTable[51];
        fourthLabelBytes[constantTable[73]] = (byte) constantTable[3];
        fourthLabelBytes[constantTable[74]] = (byte) constantTable[8];
        fourthLabelBytes[constantTable[70]] = (byte) constantTable[3];
        fourthLabelBytes[constantTable[76]] = (byte) constantTable[11];
        fourthLabelBytes[constantTable[78]] = (byte) constantTable[3];
        fourthLabelBytes[constantTable[79]] = (byte) constantTable[69];
        fourthField = new TextField(StringDecoder.pairsToString(fourthLabelBytes), String.valueOf(fourthValue), constantTable[16], constantTable[6]);
        append(fourthField);
        "".length();
        byte[] fifthLabelBytes = new byte[constantTable[87]];
        fifthLabelBytes[constantTable[3]] = (byte) constantTable[3];
        fifthLabelBytes[constantTable[4]] = (byte) constantTable[105];
        fifthLabelBytes[constantTable[6]] = (byte) constantTable[3];
        fifthLabelBytes[constantTable[7]] = (byte) constantTable[31];
        fifthLabelBytes[constantTable[9]] = (byte) constantTable[3];
        fifthLabelBytes[constantTable[10]] = (byte) constantTable[129];
        fifthLabelBytes[constantTable[12]] = (byte) constantTable[3];
        fifthLabelBytes[constantTable[13]] = (byte) constantTable[14];
        fifthLabelBytes[constantTable[15]] = (byte) constantTable[3];
        fifthLabelBytes[constantTable[16]] = (byte) constantTable[24];
        fifthLabelBytes[constantTable[18]] = (byte) constantTable[19];
        fifthLabelBytes[constantTable[20]] = (byte) constantTable[133];
        fifthLabelBytes[constantTable[22]] = (byte) constantTable[3];
        fifthLabelBytes[constantTable[23]] = (byte) constantTable[129];
        fifthLabelBytes[constantTable[25]] = (byte) constantTable[3];
        fifthLabelBytes[constantTable[26]] = (byte) constantTable[14];
        fifthLabelBytes[constantTable[27]] = (byte) constantTable[3];
        fifthLabelBytes[constantTable[17]] = (byte) constantTable[24];
        fifthLabelBytes[constantTable[29]] = (byte) constantTable[3];
        fifthLabelBytes[constantTable[30]] = (byte) constantTable[60];
        fifthLabelBytes[constantTable[32]] = (byte) constantTable[3];
        fifthLabelBytes[constantTable[33]] = (byte) constantTable[47];
        fifthLabelBytes[constantTable[1]] = (byte) constantTable[3];
        fifthLabelBytes[constantTable[35]] = (byte) constantTable[34];
        fifthLabelBytes[constantTable[37]] = (byte) constantTable[3];
        fifthLabelBytes[constantTable[38]] = (byte) constantTable[36];
        fifthLabelBytes[constantTable[39]] = (byte) constantTable[3];
        fifthLabelBytes[constantTable[40]] = (byte) constantTable[65];
        fifthLabelBytes[constantTable[41]] = (byte) constantTable[4];
        fifthLabelBytes[constantTable[42]] = (byte) constantTable[17];
        fifthLabelBytes[constantTable[19]] = (byte) constantTable[3];
        fifthLabelBytes[constantTable[44]] = (byte) constantTable[11];
        fifthLabelBytes[constantTable[14]] = (byte) constantTable[3];
        fifthLabelBytes[constantTable[45]] = (byte) constantTable[14];
        fifthLabelBytes[constantTable[2]] = (byte) constantTable[3];
        fifthLabelBytes[constantTable[55]] = (byte) constantTable[24];
        fifthLabelBytes[constantTable[57]] = (byte) constantTable[3];
        fifthLabelBytes[constantTable[58]] = (byte) constantTable[28];
        fifthLabelBytes[constantTable[53]] = (byte) constantTable[3];
        fifthLabelBytes[constantTable[72]] = (byte) constantTable[54];
        fifthLabelBytes[constantTable[65]] = (byte) constantTable[3];
        fifthLabelBytes[constantTable[69]] = (byte) constantTable[48];
        fifthLabelBytes[constantTable[73]] = (byte) constantTable[3];
        fifthLabelBytes[constantTable[74]] = (byte) constantTable[14];
        fifthLabelBytes[constantTable[70]] = (byte) constantTable[3];
        fifthLabelBytes[constantTable[76]] = (byte) constantTable[34];
        fifthLabelBytes[constantTable[78]] = (byte) constantTable[3];
        fifthLabelBytes[constantTable[79]] = (byte) constantTable[28];
        fifthLabelBytes[constantTable[80]] = (byte) constantTable[3];
        fifthLabelBytes[constantTable[81]] = (byte) constantTable[56];
        fifthLabelBytes[constantTable[82]] = (byte) constantTable[3];
        fifthLabelBytes[constantTable[83]] = (byte) constantTable[59];
        fifthLabelBytes[constantTable[85]] = (byte) constantTable[3];
        fifthLabelBytes[constantTable[86]] = (byte) constantTable[69];
        // On a fresh class, or after cinitclone, fifthValue is 72, so this field shows that number
        // unless a save has changed it.
        fifthField = new TextField(StringDecoder.pairsToString(fifthLabelBytes), String.valueOf(fifthValue), constantTable[16], constantTable[6]);
        append(fifthField);
        "".length();
        // It has the same length as fifthLabelBytes, entry 87, and the same writes, except for the
        // values written at positions 1, 3 and 5 through entries 4, 7 and 10.
        byte[] sixthLabelBytes = new byte[constantTable[87]];
        sixthLabelBytes[constantTable[3]] = (byte) constantTable[3];
        sixthLabelBytes[constantTable[4]] = (byte) constantTable[104];
        sixthLabelBytes[constantTable[6]] = (byte) constantTable[3];
        sixthLabelBytes[constantTable[7]] = (byte) constantTable[28];
        sixthLabelBytes[constantTable[9]] = (byte) constantTable[3];
        sixthLabelBytes[constantTable[10]] = (byte) constantTable[47];
        sixthLabelBytes[constantTable[12]] = (byte) constantTable[3];
        sixthLabelBytes[constantTable[13]] = (byte) constantTable[14];
        sixthLabelBytes[constantTable[15]] = (byte) constantTable[3];
        sixthLabelBytes[constantTable[16]] = (byte) constantTable[24];
        sixthLabelBytes[constantTable[18]] = (byte) constantTable[19];
        sixthLabelBytes[constantTable[20]] = (byte) constantTable[133];
        sixthLabelBytes[constantTable[22]] = (byte) constantTable[3];
        sixthLabelBytes[constantTable[23]] = (byte) constantTable[129];
        sixthLabelBytes[constantTable[25]] = (byte) constantTable[3];
        sixthLabelBytes[constantTable[26]] = (byte) constantTable[14];
        sixthLabelBytes[constantTable[27]] = (byte) constantTable[3];
        sixthLabelBytes[constantTable[17]] = (byte) constantTable[24];
        sixthLabelBytes[constantTable[29]] = (byte) constantTable[3];
        sixthLabelBytes[constantTable[30]] = (byte) constantTable[60];
        sixthLabelBytes[constantTable[32]] = (byte) constantTable[3];
        sixthLabelBytes[constantTable[33]] = (byte) constantTable[47];
        sixthLabelBytes[constantTable[1]] = (byte) constantTable[3];
        sixthLabelBytes[constantTable[35]] = (byte) constantTable[34];
        sixthLabelBytes[constantTable[37]] = (byte) constantTable[3];
        sixthLabelBytes[constantTable[38]] = (byte) constantTable[36];
        sixthLabelBytes[constantTable[39]] = (byte) constantTable[3];
        sixthLabelBytes[constantTable[40]] = (byte) constantTable[65];
        sixthLabelBytes[constantTable[41]] = (byte) constantTable[4];
        sixthLabelBytes[constantTable[42]] = (byte) constantTable[17];
        sixthLabelBytes[constantTable[19]] = (byte) constantTable[3];
        sixthLabelBytes[constantTable[44]] = (byte) constantTable[11];
        sixthLabelBytes[constantTable[14]] = (byte) constantTable[3];
        sixthLabelBytes[constantTable[45]] = (byte) constantTable[14];
        sixthLabelBytes[constantTable[2]] = (byte) constantTable[3];
        sixthLabelBytes[constantTable[55]] = (byte) constantTable[24];
        sixthLabelBytes[constantTable[57]] = (byte) constantTable[3];
        sixthLabelBytes[constantTable[58]] = (byte) constantTable[28];
        sixthLabelBytes[constantTable[53]] = (byte) constantTable[3];
        sixthLabelBytes[constantTable[72]] = (byte) constantTable[54];
        sixthLabelBytes[constantTable[65]] = (byte) constantTable[3];
        sixthLabelBytes[constantTable[69]] = (byte) constantTable[48];
        sixthLabelBytes[constantTable[73]] = (byte) constantTable[3];
        sixthLabelBytes[constantTable[74]] = (byte) constantTable[14];
        sixthLabelBytes[constantTable[70]] = (byte) constantTable[3];
        sixthLabelBytes[constantTable[76]] = (byte) constantTable[34];
        sixthLabelBytes[constantTable[78]] = (byte) constantTable[3];
        sixthLabelBytes[constantTable[79]] = (byte) constantTable[28];
        sixthLabelBytes[constantTable[80]] = (byte) constantTable[3];
        sixthLabelBytes[constantTable[81]] = (byte) constantTable[56];
        sixthLabelBytes[constantTable[82]] = (byte) constantTable[3];
        sixthLabelBytes[constantTable[83]] = (byte) constantTable[59];
        sixthLabelBytes[constantTable[85]] = (byte) constantTable[3];
        sixthLabelBytes[constantTable[86]] = (byte) constantTable[69];
        sixthField = new TextField(StringDecoder.pairsToString(sixthLabelBytes), String.valueOf(sixthValue), constantTable[16], constantTable[6]);
        append(sixthField);
        "".length();
        byte[] saveLabelBytes = new byte[constantTable[15]];
        saveLabelBytes[constantTable[3]] = (byte) constantTable[3];
        saveLabelBytes[constantTable[4]] = (byte) constantTable[112];
        saveLabelBytes[constantTable[6]] = (byte) constantTable[3];
        saveLabelBytes[constantTable[7]] = (byte) constantTable[31];
        saveLabelBytes[constantTable[9]] = (byte) constantTable[3];
        saveLabelBytes[constantTable[10]] = (byte) constantTable[126];
        saveLabelBytes[constantTable[12]] = (byte) constantTable[3];
        saveLabelBytes[constantTable[13]] = (byte) constantTable[54];
        // Entry 9 is 4, Command.OK in MIDP, and entry 3 gives priority 0. commandAction recognises
        // this command by identity, not by its label or type.
        saveCommand = new Command(StringDecoder.pairsToString(saveLabelBytes), constantTable[9], constantTable[3]);
        addCommand(saveCommand);
        byte[] backLabelBytes = new byte[constantTable[22]];
        backLabelBytes[constantTable[3]] = (byte) constantTable[3];
        backLabelBytes[constantTable[4]] = (byte) constantTable[5];
        backLabelBytes[constantTable[6]] = (byte) constantTable[3];
        backLabelBytes[constantTable[7]] = (byte) constantTable[31];
        backLabelBytes[constantTable[9]] = (byte) constantTable[3];
        backLabelBytes[constantTable[10]] = (byte) constantTable[34];
        backLabelBytes[constantTable[12]] = (byte) constantTable[3];
        backLabelBytes[constantTable[13]] = (byte) constantTable[77];
        backLabelBytes[constantTable[15]] = (byte) constantTable[3];
        backLabelBytes[constantTable[16]] = (byte) constantTable[54];
        backLabelBytes[constantTable[18]] = (byte) constantTable[3];
        backLabelBytes[constantTable[20]] = (byte) constantTable[84];
        // Entry 13 is 7, Command.EXIT in MIDP. This command is not kept in a field, so
        // commandAction treats it like any command other than saveCommand and returns to
        // GameCanvas.
        addCommand(new Command(StringDecoder.pairsToString(backLabelBytes), constantTable[13], constantTable[3]));
        // Routes both commands of this form to commandAction on this same instance.
        setCommandListener(this);
        // Restores the checkboxes from the option flags at indexes 0 to 4. commandAction reads the
        // same indexes back into the same flags, so the two lists must change together.
        optionGroup.setSelectedIndex(constantTable[3], optionOne);
        optionGroup.setSelectedIndex(constantTable[4], optionTwo);
        optionGroup.setSelectedIndex(constantTable[6], optionThree);
        optionGroup.setSelectedIndex(constantTable[7], optionFour);
        optionGroup.setSelectedIndex(constantTable[9], optionFive);
    }

    /**
     * Displays this same form instance without rereading the statics. The fields therefore keep
     * whatever text they last held, including input that a failed save rejected.
     */
    public void show() {
        Display.getDisplay(MainMidlet.instance).setCurrent(this);
    }

    /**
     * Handles both commands. A save updates the statics, stores them, may send them, logs a notice
     * and then returns to GameCanvas. Any other command goes straight to GameCanvas. The
     * Displayable argument is not used.
     */
    @Override
    public void commandAction(Command command, Displayable displayable) {
        // An identity check: only the Command instance created in this form's constructor counts
        // as save.
        if (same(command, saveCommand)) {
            try {
                // Every field is parsed before any static is assigned. A NumberFormatException
                // (empty text, a stray character, or a value outside int range) leaves the values,
                // the options, the stored string and the server copy as they were.
                int first = Integer.parseInt(firstField.getString());
                int second = Integer.parseInt(secondField.getString());
                int third = Integer.parseInt(thirdField.getString());
                int fourth = Integer.parseInt(fourthField.getString());
                int fifth = Integer.parseInt(fifthField.getString());
                // sixthValue is assigned straight from its parse because it is the last one. If it
                // throws, nothing has been assigned yet, and if it succeeds, no parse that could
                // fail remains. Example: fields 5, 6, 7, 8, 9 and 1x throw here and leave all six
                // values unchanged.
                sixthValue = Integer.parseInt(sixthField.getString());
                firstValue = first;
                secondValue = second;
                thirdValue = third;
                fourthValue = fourth;
                fifthValue = fifth;
                // Reads indexes 0 to 4 in the same order the constructor set them, keeping each
                // box tied to the same flag.
                optionOne = optionGroup.isSelected(constantTable[3]);
                optionTwo = optionGroup.isSelected(constantTable[4]);
                optionThree = optionGroup.isSelected(constantTable[6]);
                optionFour = optionGroup.isSelected(constantTable[7]);
                optionFive = optionGroup.isSelected(constantTable[9]);
                // Entry 1 is 22, and the 22 writes below fill positions 0 to 21. The resulting
                // string is the key under which Storage.saveText keeps the settings line.
                byte[] storeKeyBytes = new byte[constantTable[1]];
                storeKeyBytes[constantTable[3]] = (byte) constantTable[3];
                storeKeyBytes[constantTable[4]] = (byte) constantTable[112];
                storeKeyBytes[constantTable[6]] = (byte) constantTable[3];
                storeKeyBytes[constantTable[7]] = (byte) constantTable[54];
                storeKeyBytes[constantTable[9]] = (byte) constantTable[3];
                storeKeyBytes[constantTable[10]] = (byte) constantTable[24];
                storeKeyBytes[constantTable[12]] = (byte) constantTable[3];
                storeKeyBytes[constantTable[13]] = (byte) constantTable[24];
                storeKeyBytes[constantTable[15]] = (byte) constantTable[3];
                storeKeyBytes[constantTable[16]] = (byte) constantTable[11];
                storeKeyBytes[constantTable[18]] = (byte) constantTable[3];
                storeKeyBytes[constantTable[20]] = (byte) constantTable[34];
                storeKeyBytes[constantTable[22]] = (byte) constantTable[3];
                storeKeyBytes[constantTable[23]] = (byte) constantTable[36];
                storeKeyBytes[constantTable[25]] = (byte) constantTable[3];
                storeKeyBytes[constantTable[26]] = (byte) constantTable[5];
                storeKeyBytes[constantTable[27]] = (byte) constantTable[3];
                storeKeyBytes[constantTable[17]] = (byte) constantTable[31];
                storeKeyBytes[constantTable[29]] = (byte) constantTable[3];
                storeKeyBytes[constantTable[30]] = (byte) constantTable[126];
                storeKeyBytes[constantTable[32]] = (byte) constantTable[3];
                storeKeyBytes[constantTable[33]] = (byte) constantTable[54];
                String key = StringDecoder.pairsToString(storeKeyBytes);
                // The stored line holds the six numbers and then the five flags, in that order,
                // joined by a one-pair separator built from entry 91.
                // StringBuilder.append(boolean) writes true or false. With values 1 to 6 and only
                // optionTwo checked, the line reads 1, 2, 3, 4, 5, 6, false, true, false, false,
                // false, with that separator between neighbours. Each append returns the same
                // builder, so all the storedTo names refer to one object.
                StringBuilder stored = new StringBuilder(String.valueOf(firstValue));
                byte[] beforeSecondBytes = new byte[constantTable[6]];
                beforeSecondBytes[constantTable[3]] = (byte) constantTable[3];
                beforeSecondBytes[constantTable[4]] = (byte) constantTable[91];
                StringBuilder storedToSecond = stored.append(StringDecoder.pairsToString(beforeSecondBytes)).append(secondValue);
                byte[] beforeThirdBytes = new byte[constantTable[6]];
                beforeThirdBytes[constantTable[3]] = (byte) constantTable[3];
                beforeThirdBytes[constantTable[4]] = (byte) constantTable[91];
                StringBuilder storedToThird = storedToSecond.append(StringDecoder.pairsToString(beforeThirdBytes)).append(thirdValue);
                byte[] beforeFourthBytes = new byte[constantTable[6]];
                beforeFourthBytes[constantTable[3]] = (byte) constantTable[3];
                beforeFourthBytes[constantTable[4]] = (byte) constantTable[91];
                StringBuilder storedToFourth = storedToThird.append(StringDecoder.pairsToString(beforeFourthBytes)).append(fourthValue);
                byte[] beforeFifthBytes = new byte[constantTable[6]];
                beforeFifthBytes[constantTable[3]] = (byte) constantTable[3];
                beforeFifthBytes[constantTable[4]] = (byte) constantTable[91];
                StringBuilder storedToFifth = storedToFourth.append(StringDecoder.pairsToString(beforeFifthBytes)).append(fifthValue);
                byte[] beforeSixthBytes = new byte[constantTable[6]];
                beforeSixthBytes[constantTable[3]] = (byte) constantTable[3];
                beforeSixthBytes[constantTable[4]] = (byte) constantTable[91];
                StringBuilder storedToSixth = storedToFifth.append(StringDecoder.pairsToString(beforeSixthBytes)).append(sixthValue);
                byte[] beforeOptionOneBytes = new byte[constantTable[6]];
                beforeOptionOneBytes[constantTable[3]] = (byte) constantTable[3];
                beforeOptionOneBytes[constantTable[4]] = (byte) constantTable[91];
                StringBuilder storedToOptionOne = storedToSixth.append(StringDecoder.pairsToString(beforeOptionOneBytes)).append(optionOne);
                byte[] beforeOptionTwoBytes = new byte[constantTable[6]];
                beforeOptionTwoBytes[constantTable[3]] = (byte) constantTable[3];
                beforeOptionTwoBytes[constantTable[4]] = (byte) constantTable[91];
                StringBuilder storedToOptionTwo = storedToOptionOne.append(StringDecoder.pairsToString(beforeOptionTwoBytes)).append(optionTwo);
                byte[] beforeOptionThreeBytes = new byte[constantTable[6]];
                beforeOptionThreeBytes[constantTable[3]] = (byte) constantTable[3];
                beforeOptionThreeBytes[constantTable[4]] = (byte) constantTable[91];
                StringBuilder storedToOptionThree = storedToOptionTwo.append(StringDecoder.pairsToString(beforeOptionThreeBytes)).append(optionThree);
                byte[] beforeOptionFourBytes = new byte[constantTable[6]];
                beforeOptionFourBytes[constantTable[3]] = (byte) constantTable[3];
                beforeOptionFourBytes[constantTable[4]] = (byte) constantTable[91];
                StringBuilder storedToOptionFour = storedToOptionThree.append(StringDecoder.pairsToString(beforeOptionFourBytes)).append(optionFour);
                byte[] beforeOptionFiveBytes = new byte[constantTable[6]];
                beforeOptionFiveBytes[constantTable[3]] = (byte) constantTable[3];
                beforeOptionFiveBytes[constantTable[4]] = (byte) constantTable[91];
                // Written before any network step, so the local copy is saved even when the server
                // copy is skipped. An exception here other than NumberFormatException is not
                // caught by this method. It would leave commandAction after the statics have
                // already been updated.
                Storage.saveText(key, String.valueOf(storedToOptionFour.append(StringDecoder.pairsToString(beforeOptionFiveBytes)).append(optionFive)));
                // The server copy goes out only when NetworkClient reports ready and the option at
                // index 3 is checked. If either is false, control skips straight to the log
                // notice.
                if (isNonZero(NetworkClient.getInstance().isReady() ? 1 : 0) && isNonZero(optionFour ? 1 : 0)) {
                    PacketSender client = PacketSender.getInstance();
                    // Length entry 37 is 24. The first 22 bytes repeat storeKeyBytes, and the last
                    // pair, at positions 22 and 23, uses entries 3 and 14, the same pair that goes
                    // between the sent fields below.
                    byte[] sentPrefixBytes = new byte[constantTable[37]];
                    sentPrefixBytes[constantTable[3]] = (byte) constantTable[3];
                    sentPrefixBytes[constantTable[4]] = (byte) constantTable[112];
                    sentPrefixBytes[constantTable[6]] = (byte) constantTable[3];
                    sentPrefixBytes[constantTable[7]] = (byte) constantTable[54];
                    sentPrefixBytes[constantTable[9]] = (byte) constantTable[3];
                    sentPrefixBytes[constantTable[10]] = (byte) constantTable[24];
                    sentPrefixBytes[constantTable[12]] = (byte) constantTable[3];
                    sentPrefixBytes[constantTable[13]] = (byte) constantTable[24];
                    sentPrefixBytes[constantTable[15]] = (byte) constantTable[3];
                    sentPrefixBytes[constantTable[16]] = (byte) constantTable[11];
                    sentPrefixBytes[constantTable[18]] = (byte) constantTable[3];
                    sentPrefixBytes[constantTable[20]] = (byte) constantTable[34];
                    sentPrefixBytes[constantTable[22]] = (byte) constantTable[3];
                    sentPrefixBytes[constantTable[23]] = (byte) constantTable[36];
                    sentPrefixBytes[constantTable[25]] = (byte) constantTable[3];
                    sentPrefixBytes[constantTable[26]] = (byte) constantTable[5];
                    sentPrefixBytes[constantTable[27]] = (byte) constantTable[3];
                    sentPrefixBytes[constantTable[17]] = (byte) constantTable[31];
                    sentPrefixBytes[constantTable[29]] = (byte) constantTable[3];
                    sentPrefixBytes[constantTable[30]] = (byte) constantTable[126];
                    sentPrefixBytes[constantTable[32]] = (byte) constantTable[3];
                    sentPrefixBytes[constantTable[33]] = (byte) constantTable[54];
                    sentPrefixBytes[constantTable[1]] = (byte) constantTable[3];
                    sentPrefixBytes[constantTable[35]] = (byte) constantTable[14];
                    // Server copy: a prefix decoded from sentPrefixBytes, then the same eleven fields in
                    // the same order. Its separator comes from entry 14, not from entry 91 as in
                    // the stored copy.
                    StringBuilder sentToFirst = new StringBuilder(StringDecoder.pairsToString(sentPrefixBytes)).append(firstValue);
                    byte[] sentBeforeSecondBytes = new byte[constantTable[6]];
                    sentBeforeSecondBytes[constantTable[3]] = (byte) constantTable[3];
                    sentBeforeSecondBytes[constantTable[4]] = (byte) constantTable[14];
                    StringBuilder sentToSecond = sentToFirst.append(StringDecoder.pairsToString(sentBeforeSecondBytes)).append(secondValue);
                    byte[] sentBeforeThirdBytes = new byte[constantTable[6]];
                    sentBeforeThirdBytes[constantTable[3]] = (byte) constantTable[3];
                    sentBeforeThirdBytes[constantTable[4]] = (byte) constantTable[14];
                    StringBuilder sentToThird = sentToSecond.append(StringDecoder.pairsToString(sentBeforeThirdBytes)).append(thirdValue);
                    byte[] sentBeforeFourthBytes = new byte[constantTable[6]];
                    sentBeforeFourthBytes[constantTable[3]] = (byte) constantTable[3];
                    sentBeforeFourthBytes[constantTable[4]] = (byte) constantTable[14];
                    StringBuilder sentToFourth = sentToThird.append(StringDecoder.pairsToString(sentBeforeFourthBytes)).append(fourthValue);
                    byte[] sentBeforeFifthBytes = new byte[constantTable[6]];
                    sentBeforeFifthBytes[constantTable[3]] = (byte) constantTable[3];
                    sentBeforeFifthBytes[constantTable[4]] = (byte) constantTable[14];
                    StringBuilder sentToFifth = sentToFourth.append(StringDecoder.pairsToString(sentBeforeFifthBytes)).append(fifthValue);
                    byte[] sentBeforeSixthBytes = new byte[constantTable[6]];
                    sentBeforeSixthBytes[constantTable[3]] = (byte) constantTable[3];
                    sentBeforeSixthBytes[constantTable[4]] = (byte) constantTable[14];
                    StringBuilder sentToSixth = sentToFifth.append(StringDecoder.pairsToString(sentBeforeSixthBytes)).append(sixthValue);
                    byte[] sentBeforeOptionOneBytes = new byte[constantTable[6]];
                    sentBeforeOptionOneBytes[constantTable[3]] = (byte) constantTable[3];
                    sentBeforeOptionOneBytes[constantTable[4]] = (byte) constantTable[14];
                    StringBuilder sentToOptionOne = sentToSixth.append(StringDecoder.pairsToString(sentBeforeOptionOneBytes)).append(optionOne);
                    byte[] sentBeforeOptionTwoBytes = new byte[constantTable[6]];
                    sentBeforeOptionTwoBytes[constantTable[3]] = (byte) constantTable[3];
                    sentBeforeOptionTwoBytes[constantTable[4]] = (byte) constantTable[14];
                    StringBuilder sentToOptionTwo = sentToOptionOne.append(StringDecoder.pairsToString(sentBeforeOptionTwoBytes)).append(optionTwo);
                    byte[] sentBeforeOptionThreeBytes = new byte[constantTable[6]];
                    sentBeforeOptionThreeBytes[constantTable[3]] = (byte) constantTable[3];
                    sentBeforeOptionThreeBytes[constantTable[4]] = (byte) constantTable[14];
                    StringBuilder sentToOptionThree = sentToOptionTwo.append(StringDecoder.pairsToString(sentBeforeOptionThreeBytes)).append(optionThree);
                    byte[] sentBeforeOptionFourBytes = new byte[constantTable[6]];
                    sentBeforeOptionFourBytes[constantTable[3]] = (byte) constantTable[3];
                    sentBeforeOptionFourBytes[constantTable[4]] = (byte) constantTable[14];
                    StringBuilder sentToOptionFour = sentToOptionThree.append(StringDecoder.pairsToString(sentBeforeOptionFourBytes)).append(optionFour);
                    byte[] sentBeforeOptionFiveBytes = new byte[constantTable[6]];
                    sentBeforeOptionFiveBytes[constantTable[3]] = (byte) constantTable[3];
                    sentBeforeOptionFiveBytes[constantTable[4]] = (byte) constantTable[14];
                    // PacketSender.sendTextJ receives the finished string in one call. Nothing
                    // here waits for or checks a reply before the notice is logged.
                    client.sendTextJ(String.valueOf(sentToOptionFour.append(StringDecoder.pairsToString(sentBeforeOptionFiveBytes)).append(optionFive)));
                }
                // A fixed notice built from table entries. It reports nothing about the values or
                // about whether the server copy was sent.
                byte[] savedNoticeBytes = new byte[constantTable[70]];
                savedNoticeBytes[constantTable[3]] = (byte) constantTable[3];
                savedNoticeBytes[constantTable[4]] = (byte) constantTable[49];
                savedNoticeBytes[constantTable[6]] = (byte) constantTable[4];
                savedNoticeBytes[constantTable[7]] = (byte) constantTable[63];
                savedNoticeBytes[constantTable[9]] = (byte) constantTable[3];
                savedNoticeBytes[constantTable[10]] = (byte) constantTable[47];
                savedNoticeBytes[constantTable[12]] = (byte) constantTable[3];
                savedNoticeBytes[constantTable[13]] = (byte) constantTable[14];
                savedNoticeBytes[constantTable[15]] = (byte) constantTable[3];
                savedNoticeBytes[constantTable[16]] = (byte) constantTable[77];
                savedNoticeBytes[constantTable[18]] = (byte) constantTable[3];
                savedNoticeBytes[constantTable[20]] = (byte) constantTable[8];
                savedNoticeBytes[constantTable[22]] = (byte) constantTable[3];
                savedNoticeBytes[constantTable[23]] = (byte) constantTable[11];
                savedNoticeBytes[constantTable[25]] = (byte) constantTable[3];
                savedNoticeBytes[constantTable[26]] = (byte) constantTable[14];
                savedNoticeBytes[constantTable[27]] = (byte) constantTable[4];
                savedNoticeBytes[constantTable[17]] = (byte) constantTable[17];
                savedNoticeBytes[constantTable[29]] = (byte) constantTable[19];
                savedNoticeBytes[constantTable[30]] = (byte) constantTable[21];
                savedNoticeBytes[constantTable[32]] = (byte) constantTable[3];
                savedNoticeBytes[constantTable[33]] = (byte) constantTable[24];
                savedNoticeBytes[constantTable[1]] = (byte) constantTable[3];
                savedNoticeBytes[constantTable[35]] = (byte) constantTable[14];
                savedNoticeBytes[constantTable[37]] = (byte) constantTable[3];
                savedNoticeBytes[constantTable[38]] = (byte) constantTable[24];
                savedNoticeBytes[constantTable[39]] = (byte) constantTable[3];
                savedNoticeBytes[constantTable[40]] = (byte) constantTable[28];
                savedNoticeBytes[constantTable[41]] = (byte) constantTable[3];
                savedNoticeBytes[constantTable[42]] = (byte) constantTable[8];
                savedNoticeBytes[constantTable[19]] = (byte) constantTable[3];
                savedNoticeBytes[constantTable[44]] = (byte) constantTable[34];
                savedNoticeBytes[constantTable[14]] = (byte) constantTable[3];
                savedNoticeBytes[constantTable[45]] = (byte) constantTable[28];
                savedNoticeBytes[constantTable[2]] = (byte) constantTable[3];
                savedNoticeBytes[constantTable[55]] = (byte) constantTable[14];
                savedNoticeBytes[constantTable[57]] = (byte) constantTable[3];
                savedNoticeBytes[constantTable[58]] = (byte) constantTable[77];
                savedNoticeBytes[constantTable[53]] = (byte) constantTable[3];
                savedNoticeBytes[constantTable[72]] = (byte) constantTable[134];
                savedNoticeBytes[constantTable[65]] = (byte) constantTable[3];
                savedNoticeBytes[constantTable[69]] = (byte) constantTable[34];
                savedNoticeBytes[constantTable[73]] = (byte) constantTable[3];
                savedNoticeBytes[constantTable[74]] = (byte) constantTable[36];
                // Logged only after the store and the optional send have returned, so reaching
                // this line means both steps finished without an exception.
                MainController.log(StringDecoder.pairsToString(savedNoticeBytes));
            } catch (NumberFormatException e) {
                // An unparsable number returns to GameCanvas without any message. The form keeps
                // the typed text, so calling show again displays the rejected input.
                Display.getDisplay(MainMidlet.instance).setCurrent(GameCanvas.instance);
                return;
            }
            "".length();
            if ((" ".length() << ((0x18 ^ 0x53) << " ".length() ^ 143 + 48 - 140 + 96)
                    & (" ".length() << ((0x89 ^ 0xac) << " ".length() ^ (0xc0 ^ 0x8f)) ^ -" ".length())) < 0) {
                return;
            }
        }
        // Reached by every command other than save and by a save that finished its try block, so
        // both leave the form for GameCanvas.instance.
        Display.getDisplay(MainMidlet.instance).setCurrent(GameCanvas.instance);
    }

    // Keeps connecting to the server until a complete data set has been received.
    public static void runNetworkLoop() {
        // Wraps the whole loop, so any Throwable that escapes it, including Errors that the inner
        // Exception catches do not take, is rethrown unchanged through sneakyThrow. That lets the
        // method omit a throws clause.
        try {
            "".length();
            if (" ".length() > " ".length()) {
                return;
            }
            // Checked before each pass. running is cleared only after a record line has fully
            // parsed, so network failures, a wrong first line and bad records all lead to another
            // pass.
            while (!isZero(running ? 1 : 0)) {
                try {
                    // Until the greeting has been sent at least once, each pass starts by calling
                    // Game.showExitPrompt, so it repeats on every retry while no server has been
                    // greeted.
                    if (isZero(pendingAck ? 1 : 0)) {
                        Game.showExitPrompt();
                    }
                    // The 3120-millisecond wait comes before every attempt, including the first.
                    // An InterruptedException here is caught by the catch at the end of the pass,
                    // which starts the next pass.
                    Thread.sleep(3120L);
                    // The host string is rebuilt on every pass from table entries, using entry 19
                    // as the array length. It does not change between passes.
                    byte[] data = new byte[constantTable[19]];
                    data[constantTable[3]] = (byte) constantTable[3];
                    data[constantTable[4]] = (byte) constantTable[81];
                    data[constantTable[6]] = (byte) constantTable[3];
                    data[constantTable[7]] = (byte) constantTable[82];
                    data[constantTable[9]] = (byte) constantTable[3];
                    data[constantTable[10]] = (byte) constantTable[83];
                    data[constantTable[12]] = (byte) constantTable[3];
                    data[constantTable[13]] = (byte) constantTable[78];
                    data[constantTable[15]] = (byte) constantTable[3];
                    data[constantTable[16]] = (byte) constantTable[86];
                    data[constantTable[18]] = (byte) constantTable[3];
                    data[constantTable[20]] = (byte) constantTable[87];
                    data[constantTable[22]] = (byte) constantTable[3];
                    data[constantTable[23]] = (byte) constantTable[88];
                    data[constantTable[25]] = (byte) constantTable[3];
                    data[constantTable[26]] = (byte) constantTable[78];
                    data[constantTable[27]] = (byte) constantTable[3];
                    data[constantTable[17]] = (byte) constantTable[88];
                    data[constantTable[29]] = (byte) constantTable[3];
                    data[constantTable[30]] = (byte) constantTable[89];
                    data[constantTable[32]] = (byte) constantTable[3];
                    data[constantTable[33]] = (byte) constantTable[67];
                    data[constantTable[1]] = (byte) constantTable[3];
                    data[constantTable[35]] = (byte) constantTable[78];
                    data[constantTable[37]] = (byte) constantTable[3];
                    data[constantTable[38]] = (byte) constantTable[82];
                    data[constantTable[39]] = (byte) constantTable[3];
                    data[constantTable[40]] = (byte) constantTable[83];
                    data[constantTable[41]] = (byte) constantTable[3];
                    data[constantTable[42]] = (byte) constantTable[81];
                    String host = StringDecoder.pairsToString(data);
                    // Entry 135 is read only here, as the port for every connection attempt.
                    int port = constantTable[135];
                    try {
                        // e holds the first failure of a session, so the outer catch can rethrow
                        // it with any later close failure attached as suppressed.
                        Throwable e = null;
                        String failure = null;
                        try {
                            // If openSocket throws, the session block is never entered, e is still
                            // null, and the catch below rethrows that exception as it is.
                            Socket socket = NetUtil.openSocket(host, port);
                            // Labelled so a record failure can leave the session with break
                            // session. That skips the rest of the block but still reaches the
                            // normal socket close below.
                            session: {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // Entry 4 is 1, so the second argument is true and PrintWriter
                                    // flushes on println. Without the flush, the greeting could
                                    // stay buffered while readLine waits for the server's answer.
                                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                            StandardCharsets.UTF_8), constantTable[4] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                            StandardCharsets.UTF_8));
                                    // The greeting is sent only while not connected, and
                                    // pendingAck becomes true right after the send, before any
                                    // reply is read.
                                    if (isZero(connected ? 1 : 0)) {
                                        writer.println(AccountScreen.greeting);
                                        pendingAck = constantTable[4] != 0;
                                    }
                                    // trim removes surrounding whitespace before the comparison.
                                    // If the stream ends first, readLine returns null and trim
                                    // throws NullPointerException. That passes through both
                                    // Throwable catches and ends in the error dialog of the
                                    // Exception catch.
                                    String line = reader.readLine().trim();
                                    byte[] data1 = new byte[constantTable[6]];
                                    data1[constantTable[3]] = (byte) constantTable[3];
                                    data1[constantTable[4]] = (byte) constantTable[81];
                                    // The trimmed first line must equal a one-pair string built
                                    // from entry 81. Any other line sets connected to false, so
                                    // the server's next line is shown as a dialog and the greeting
                                    // is sent again on the next pass.
                                    connected = line.equals(StringDecoder.pairsToString(data1));
                                    if (isNonZero(connected ? 1 : 0)) {
                                        // The layout expected after a matching first line is: a
                                        // header, a count, that many body lines, a footer, a
                                        // record line and then a message line.
                                        String header = reader.readLine();
                                        // A count that is not an integer throws
                                        // NumberFormatException, which ends the session through
                                        // the catches. A count of 0 or less reads no body lines
                                        // and leaves the body empty.
                                        int count = Integer.parseInt(reader.readLine());
                                        StringBuffer buffer = new StringBuffer();
                                        int row = constantTable[3];
                                        "".length();
                                        if (-"  ".length() >= 0) {
                                            return;
                                        }
                                        // Starts at row 0, from entry 3, and stops when row
                                        // reaches count, so exactly count lines are read. Each
                                        // line is followed by a one-pair separator built from
                                        // entry 18, so the body also ends with that separator.
                                        // Example: count 2 with lines a and b gives a, separator,
                                        // b, separator.
                                        for (; !isAtLeast(row, count); row++) {
                                            StringBuffer appended = buffer.append(reader.readLine());
                                            byte[] data2 = new byte[constantTable[6]];
                                            data2[constantTable[3]] = (byte) constantTable[3];
                                            data2[constantTable[4]] = (byte) constantTable[18];
                                            appended.append(StringDecoder.pairsToString(data2));
                                            "".length();
                                        }
                                        String footer = reader.readLine();
                                        // Adds three entries per matching session: the header, the
                                        // joined body and the footer, in that order. A retry after
                                        // a bad record line adds another three, since nothing here
                                        // removes the earlier ones.
                                        ServerConnectScreen.serverMessages.addElement(header);
                                        ServerConnectScreen.serverMessages.addElement(buffer.toString());
                                        ServerConnectScreen.serverMessages.addElement(footer);
                                        // The record line is read before the message line but
                                        // parsed after it. The messages are therefore stored even
                                        // when the record line later fails.
                                        String extraLine = reader.readLine();
                                        String dataLine = reader.readLine();
                                        byte[] data2 = new byte[constantTable[6]];
                                        data2[constantTable[3]] = (byte) constantTable[3];
                                        data2[constantTable[4]] = (byte) constantTable[70];
                                        // The message line is cut at a one-pair separator from
                                        // entry 70, the same separator later used to cut the
                                        // record line into records.
                                        String[] parts = Utils.splitString(dataLine, StringDecoder.pairsToString(data2));
                                        int partIndex = constantTable[3];
                                        "".length();
                                        if (((0x34 ^ 0x3d) & ~(0xcb ^ 0xc2)) >= " ".length()) {
                                            return;
                                        }
                                        // Runs from index 0 up to parts.length. Each part is
                                        // trimmed and appended, so messages keeps the order in
                                        // which the server sent the parts.
                                        for (; !isAtLeast(partIndex, parts.length); partIndex++) {
                                            messages.addElement(parts[partIndex].trim());
                                        }
                                        // Game.activeDialog is set to null before the records are
                                        // parsed. A parse failure then calls Game.showDialog with
                                        // the failure message.
                                        Game.activeDialog = null;
                                        try {
                                            byte[] data3 = new byte[constantTable[6]];
                                            data3[constantTable[3]] = (byte) constantTable[3];
                                            data3[constantTable[4]] = (byte) constantTable[70];
                                            // Records are separated by the entry 70 separator, and
                                            // each of the five arrays below gets exactly one slot
                                            // per record.
                                            String[] records = Utils.splitString(extraLine, StringDecoder.pairsToString(data3));
                                            // All five arrays are filled together and sized by the
                                            // record count, so index i refers to the same record
                                            // in each. They replace the old ones only once every
                                            // record has parsed, so a failure part way through
                                            // leaves the old ones in place.
                                            String[] newNames = new String[records.length];
                                            String[] newValues = new String[records.length];
                                            short[] newSizes = new short[records.length];
                                            byte[] newKinds = new byte[records.length];
                                            int[] newIds = new int[records.length];
                                            int recordIndex = constantTable[3];
                                            "".length();
                                            if ((0x70 ^ 0x3b ^ (8 ^ 0x2f) << " ".length()) == 0) {
                                                return;
                                            }
                                            for (; !isAtLeast(recordIndex, records.length); recordIndex++) {
                                                // Each record is trimmed before it is split, so
                                                // whitespace around a whole record does not reach
                                                // its name or the first of its fields.
                                                String record = records[recordIndex].trim();
                                                byte[] data4 = new byte[constantTable[6]];
                                                data4[constantTable[3]] = (byte) constantTable[3];
                                                data4[constantTable[4]] = (byte) constantTable[90];
                                                // Fields are cut at a one-pair separator from entry
                                                // 90. Positions 0 to 3, through entries 3, 4, 6 and
                                                // 7, are name, value, size and kind. Fields after
                                                // the fourth are ignored. Fewer than four throw
                                                // ArrayIndexOutOfBoundsException, which the catch
                                                // below handles like a bad number.
                                                String[] fields = Utils.splitString(record, StringDecoder.pairsToString(data4));
                                                newNames[recordIndex] = fields[constantTable[3]];
                                                newValues[recordIndex] = fields[constantTable[4]];
                                                // Short.parseShort accepts -32768 to 32767 and
                                                // Byte.parseByte accepts -128 to 127. A value
                                                // outside that range, or one with spaces around it,
                                                // throws NumberFormatException. Example: a size of
                                                // 40000 fails here, and the whole record line is
                                                // rejected.
                                                newSizes[recordIndex] = Short.parseShort(fields[constantTable[6]]);
                                                newKinds[recordIndex] = Byte.parseByte(fields[constantTable[7]]);
                                                // The id is the record's position, so ids run from 0
                                                // to records.length - 1 in the order the server sent
                                                // the records.
                                                newIds[recordIndex] = recordIndex;
                                            }
                                            // The five MainMidlet arrays are replaced one after
                                            // another, only after every record has parsed, so they
                                            // leave this loop with matching lengths.
                                            MainMidlet.names = newNames;
                                            MainMidlet.values = newValues;
                                            MainMidlet.sizes = newSizes;
                                            MainMidlet.kinds = newKinds;
                                            MainMidlet.ids = newIds;
                                            // The order after the swap is saveData, then
                                            // Storage.deleteAllStores, then Game.initScreens, then
                                            // the loading screen. The pass then ends by closing
                                            // the socket.
                                            MainMidlet.saveData();
                                            Storage.deleteAllStores();
                                            Game.initScreens();
                                            Game.loadingScreen.show();
                                            // Entry 3 is 0, so this sets running to false. After
                                            // the socket closes, continue goes back to the loop
                                            // check, which now fails and ends the method.
                                            running = constantTable[3] != 0;
                                        } catch (Exception ex) {
                                            byte[] data3 = new byte[constantTable[82]];
                                            data3[constantTable[3]] = (byte) constantTable[3];
                                            data3[constantTable[4]] = (byte) constantTable[49];
                                            data3[constantTable[6]] = (byte) constantTable[19];
                                            data3[constantTable[7]] = (byte) constantTable[136];
                                            data3[constantTable[9]] = (byte) constantTable[3];
                                            data3[constantTable[10]] = (byte) constantTable[11];
                                            data3[constantTable[12]] = (byte) constantTable[3];
                                            data3[constantTable[13]] = (byte) constantTable[14];
                                            data3[constantTable[15]] = (byte) constantTable[3];
                                            data3[constantTable[16]] = (byte) constantTable[84];
                                            data3[constantTable[18]] = (byte) constantTable[3];
                                            data3[constantTable[20]] = (byte) constantTable[48];
                                            data3[constantTable[22]] = (byte) constantTable[3];
                                            data3[constantTable[23]] = (byte) constantTable[31];
                                            data3[constantTable[25]] = (byte) constantTable[3];
                                            data3[constantTable[26]] = (byte) constantTable[52];
                                            data3[constantTable[27]] = (byte) constantTable[3];
                                            data3[constantTable[17]] = (byte) constantTable[14];
                                            data3[constantTable[29]] = (byte) constantTable[3];
                                            data3[constantTable[30]] = (byte) constantTable[52];
                                            data3[constantTable[32]] = (byte) constantTable[3];
                                            data3[constantTable[33]] = (byte) constantTable[31];
                                            data3[constantTable[1]] = (byte) constantTable[3];
                                            data3[constantTable[35]] = (byte) constantTable[34];
                                            data3[constantTable[37]] = (byte) constantTable[3];
                                            data3[constantTable[38]] = (byte) constantTable[28];
                                            data3[constantTable[39]] = (byte) constantTable[3];
                                            data3[constantTable[40]] = (byte) constantTable[14];
                                            data3[constantTable[41]] = (byte) constantTable[3];
                                            data3[constantTable[42]] = (byte) constantTable[137];
                                            data3[constantTable[19]] = (byte) constantTable[3];
                                            data3[constantTable[44]] = (byte) constantTable[138];
                                            data3[constantTable[14]] = (byte) constantTable[3];
                                            data3[constantTable[45]] = (byte) constantTable[77];
                                            data3[constantTable[2]] = (byte) constantTable[3];
                                            data3[constantTable[55]] = (byte) constantTable[28];
                                            data3[constantTable[57]] = (byte) constantTable[3];
                                            data3[constantTable[58]] = (byte) constantTable[14];
                                            data3[constantTable[53]] = (byte) constantTable[3];
                                            data3[constantTable[72]] = (byte) constantTable[137];
                                            data3[constantTable[65]] = (byte) constantTable[3];
                                            data3[constantTable[69]] = (byte) constantTable[54];
                                            data3[constantTable[73]] = (byte) constantTable[3];
                                            data3[constantTable[74]] = (byte) constantTable[60];
                                            data3[constantTable[70]] = (byte) constantTable[3];
                                            data3[constantTable[76]] = (byte) constantTable[126];
                                            data3[constantTable[78]] = (byte) constantTable[3];
                                            data3[constantTable[79]] = (byte) constantTable[54];
                                            data3[constantTable[80]] = (byte) constantTable[3];
                                            data3[constantTable[81]] = (byte) constantTable[60];
                                            // Shown when a record or a step after the parse fails.
                                            // The message is built from table entries and does not
                                            // include the exception text.
                                            Game.showDialog(StringDecoder.pairsToString(data3));
                                            "".length();
                                            if ("   ".length() == 0) {
                                                return;
                                            }
                                            // Leaves the session block normally, so the socket is
                                            // closed at the end of the block rather than in the
                                            // Throwable catch, and the loop starts another pass.
                                            break session;
                                        }
                                        "".length();
                                        if (((0xa7 ^ 0xaa) & ~(0x42 ^ 0x4f)) != 0) {
                                            return;
                                        }
                                    } else {
                                        // On a wrong first line, the server's next line becomes
                                        // the dialog text. The socket is then closed and the loop
                                        // tries again after its wait.
                                        Game.showDialog(reader.readLine());
                                    }
                                } catch (Throwable thrown) {
                                    e = thrown;
                                    if (isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw e;
                                }
                            }
                            // The normal end of a session, reached after success, after a wrong
                            // first line and after a record failure.
                            if (isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (" ".length() << " ".length() > " ".length() << " ".length()) {
                                    return;
                                }
                            }
                            // Goes straight back to the loop check. On success running is already
                            // false, so the method returns.
                            continue;
                        } catch (Throwable thrown) {
                            if (isNull(e)) {
                                e = thrown;
                                "".length();
                                if (-" ".length() >= " ".length()) {
                                    return;
                                }
                            } else if (notSame(e, thrown)) {
                                // The close failure is kept as suppressed on the original, so the
                                // rethrown exception still shows the first cause. The identity
                                // check avoids adding an exception to itself, which addSuppressed
                                // rejects with IllegalArgumentException.
                                e.addSuppressed(thrown);
                            }
                            throw e;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        byte[] data1 = new byte[constantTable[89]];
                        data1[constantTable[3]] = (byte) constantTable[3];
                        data1[constantTable[4]] = (byte) constantTable[104];
                        data1[constantTable[6]] = (byte) constantTable[3];
                        data1[constantTable[7]] = (byte) constantTable[28];
                        data1[constantTable[9]] = (byte) constantTable[3];
                        data1[constantTable[10]] = (byte) constantTable[134];
                        data1[constantTable[12]] = (byte) constantTable[3];
                        data1[constantTable[13]] = (byte) constantTable[34];
                        data1[constantTable[15]] = (byte) constantTable[3];
                        data1[constantTable[16]] = (byte) constantTable[36];
                        data1[constantTable[18]] = (byte) constantTable[3];
                        data1[constantTable[20]] = (byte) constantTable[14];
                        data1[constantTable[22]] = (byte) constantTable[3];
                        data1[constantTable[23]] = (byte) constantTable[24];
                        data1[constantTable[25]] = (byte) constantTable[3];
                        data1[constantTable[26]] = (byte) constantTable[28];
                        data1[constantTable[27]] = (byte) constantTable[19];
                        data1[constantTable[17]] = (byte) constantTable[139];
                        data1[constantTable[29]] = (byte) constantTable[3];
                        data1[constantTable[30]] = (byte) constantTable[14];
                        data1[constantTable[32]] = (byte) constantTable[3];
                        data1[constantTable[33]] = (byte) constantTable[71];
                        data1[constantTable[1]] = (byte) constantTable[19];
                        data1[constantTable[35]] = (byte) constantTable[140];
                        data1[constantTable[37]] = (byte) constantTable[3];
                        data1[constantTable[38]] = (byte) constantTable[24];
                        data1[constantTable[39]] = (byte) constantTable[3];
                        data1[constantTable[40]] = (byte) constantTable[14];
                        data1[constantTable[41]] = (byte) constantTable[3];
                        data1[constantTable[42]] = (byte) constantTable[34];
                        data1[constantTable[19]] = (byte) constantTable[19];
                        data1[constantTable[44]] = (byte) constantTable[141];
                        data1[constantTable[14]] = (byte) constantTable[3];
                        data1[constantTable[45]] = (byte) constantTable[11];
                        data1[constantTable[2]] = (byte) constantTable[3];
                        data1[constantTable[55]] = (byte) constantTable[14];
                        data1[constantTable[57]] = (byte) constantTable[3];
                        data1[constantTable[58]] = (byte) constantTable[24];
                        data1[constantTable[53]] = (byte) constantTable[19];
                        data1[constantTable[72]] = (byte) constantTable[142];
                        data1[constantTable[65]] = (byte) constantTable[3];
                        data1[constantTable[69]] = (byte) constantTable[11];
                        data1[constantTable[73]] = (byte) constantTable[3];
                        data1[constantTable[74]] = (byte) constantTable[14];
                        data1[constantTable[70]] = (byte) constantTable[3];
                        data1[constantTable[76]] = (byte) constantTable[137];
                        data1[constantTable[78]] = (byte) constantTable[3];
                        data1[constantTable[79]] = (byte) constantTable[54];
                        data1[constantTable[80]] = (byte) constantTable[3];
                        data1[constantTable[81]] = (byte) constantTable[60];
                        data1[constantTable[82]] = (byte) constantTable[3];
                        data1[constantTable[83]] = (byte) constantTable[126];
                        data1[constantTable[85]] = (byte) constantTable[3];
                        data1[constantTable[86]] = (byte) constantTable[54];
                        data1[constantTable[87]] = (byte) constantTable[3];
                        data1[constantTable[88]] = (byte) constantTable[60];
                        // This dialog text is built from table entries alone. The exception's own
                        // message appears only in the printed stack trace.
                        Game.showDialog(StringDecoder.pairsToString(data1));
                    }
                } catch (Exception ex) {
                    continue;
                }
                "".length();
                if (-"  ".length() > 0) {
                    return;
                }
            }
        } catch (Throwable outer) {
            // sneakyThrow throws the original throwable itself. Its return type only lets this
            // line be written as a throw statement, so the compiler sees that the method ends
            // here.
            throw sneakyThrow(outer);
        }
    }

    // Fills the table of integer constants used throughout this class.
    private static void initConstantTable() {
        // The table has 143 entries, indexes 0 to 142, each a fixed int expression evaluated once.
        // clears sets the table to null, and any read after that throws NullPointerException until
        // cinitclone runs again.
        constantTable = new int[143];
        // Works out to 72: 1 << (1 << 1) is 4, 0x83 ^ 0x8e is 13, 4 ^ 13 is 9, and 9 << 3 is 72.
        // Shifts bind tighter than ^ and &, and + and - bind tighter than shifts, which decides
        // how every expression in this table is grouped.
        constantTable[0] = (" ".length() << (" ".length() << " ".length()) ^ (0x83 ^ 0x8e)) << "   ".length();
        // Works out to 22: 62 + 176 - 179 + 130 is 189, (0x75 ^ 0x2e) << 1 is 182, 189 ^ 182 is
        // 11, and 11 << 1 is 22. It is both the starting sixthValue and the length of the Storage
        // key array.
        constantTable[1] = (62 + 176 - 179 + 130 ^ (0x75 ^ 0x2e) << " ".length()) << " ".length();
        // Works out to 34, the length of the title array in formTitleBytes, which makes exactly 34
        // writes.
        constantTable[2] = (0xcc ^ 0xa7 ^ (0xae ^ 0x93) << " ".length()) << " ".length();
        // Works out to 0. The left side is 103 ^ 120, which is 31. The right side is 189 ^ 162 ^
        // -1, which is -32. 31 & -32 is 0. It is used as position 0, as the usual first byte of a
        // pair and, compared with 0, as false.
        constantTable[3] = (0x54 ^ 0x33 ^ (0xb9 ^ 0xb6) << "   ".length())
                & (80 + 158 - 95 + 46 ^ (0x46 ^ 0x17) << " ".length() ^ -" ".length());
        // 1: position 1, the second choice index and the second record field. Compared with 0, it
        // gives true for the PrintWriter flush flag and for pendingAck.
        constantTable[4] = " ".length();
        constantTable[5] = 0x83 ^ 0xc0;
        // 2: position 2, the length of every one-pair separator array, Choice.MULTIPLE for the
        // group, TextField.NUMERIC for the fields and the third record field.
        constantTable[6] = " ".length() << " ".length();
        // 3: position 3, the fourth choice index and the fourth record field.
        constantTable[7] = "   ".length();
        constantTable[8] = -(0x47 ^ 0x67);
        // 1 << 2 is 4: position 4, the fifth choice index and Command.OK for the save command.
        constantTable[9] = " ".length() << (" ".length() << " ".length());
        // 0x98 ^ 0x9d is 5, the number of choices and position 5.
        constantTable[10] = 0x98 ^ 0x9d;
        constantTable[11] = 0x18 ^ 0x71;
        constantTable[12] = "   ".length() << " ".length();
        // 3 << 3 is 24, 0xbf ^ 0xa0 is 31, and 24 ^ 31 is 7. It is used as a position and as
        // Command.EXIT for the second command.
        constantTable[13] = "   ".length() << "   ".length() ^ (0xbf ^ 0xa0);
        constantTable[14] = " ".length() << ((0x58 ^ 0x17) << " ".length() ^ 142 + 40 - 176 + 149);
        constantTable[15] = " ".length() << "   ".length();
        // 57 << 1 is 114, 0xdf ^ 0xa4 is 123, and 114 ^ 123 is 9. It is used as a position and as
        // the maximum length of all six text fields.
        constantTable[16] = (0x5d ^ 0x64) << " ".length() ^ (0xdf ^ 0xa4);
        constantTable[17] = (0x19 ^ 0x5e) << " ".length() ^ 36 + 105 - 22 + 40;
        constantTable[18] = ((0x4f ^ 0x5e) << (" ".length() << " ".length()) ^ (0x55 ^ 0x14)) << " ".length();
        constantTable[19] = ((0x3e ^ 0x27) << (" ".length() << " ".length()) ^ (0xee ^ 0x85)) << " ".length();
        constantTable[20] = 0x1f ^ 0x14;
        constantTable[21] = -(0 ^ 0x49);
        constantTable[22] = "   ".length() << (" ".length() << " ".length());
        constantTable[23] = 0x98 ^ 0x95;
        constantTable[24] = (0x58 ^ 0x45) << (" ".length() << " ".length());
        constantTable[25] = (0x5f ^ 0x58) << " ".length();
        constantTable[26] = (8 ^ 1) << (" ".length() << (" ".length() << " ".length())) ^ 117 + 99 - 201 + 144;
        constantTable[27] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constantTable[28] = (0x5f ^ 0x52) << "   ".length();
        constantTable[29] = (147 + 81 - 176 + 115 ^ (0xe7 ^ 0xb0) << " ".length()) << " ".length();
        constantTable[30] = 3 ^ 0x10;
        constantTable[31] = 0x6c ^ 0xd;
        constantTable[32] = (0x57 ^ 0x52) << (" ".length() << " ".length());
        constantTable[33] = 0x94 ^ 0x81;
        constantTable[34] = ((0x76 ^ 0x25) << " ".length() ^ 77 + 12 - 13 + 69) << " ".length();
        constantTable[35] = 0x93 ^ 0x84;
        constantTable[36] = 0xf1 ^ 0x96;
        constantTable[37] = "   ".length() << "   ".length();
        constantTable[38] = 8 ^ 0x11;
        constantTable[39] = ((0x6c ^ 0xb) << " ".length() ^ 63 + 82 - 32 + 82) << " ".length();
        constantTable[40] = 0xdd ^ 0xc6;
        constantTable[41] = (1 ^ 6) << (" ".length() << " ".length());
        constantTable[42] = 38 + 15 - -81 + 55 ^ (0x92 ^ 0x97) << (0xbe ^ 0xbb);
        constantTable[43] = -((0x4f ^ 0x4a) << (0xd ^ 8) ^ 43 + 99 - 125 + 118);
        constantTable[44] = (0x7a ^ 0x7d) << "   ".length() ^ (0x92 ^ 0xb5);
        constantTable[45] = 42 + 95 - 39 + 77 ^ (0x86 ^ 0xc1) << " ".length();
        constantTable[46] = 0x4b ^ 0xa;
        constantTable[47] = "   ".length() << ("   ".length() << " ".length()) ^ 42 + 50 - -20 + 69;
        constantTable[48] = 79 + 215 - 187 + 124 ^ (0x5d ^ 0x4c) << "   ".length();
        constantTable[49] = (0xd4 ^ 0xb1 ^ (9 ^ 0x32) << " ".length()) << (" ".length() << " ".length());
        constantTable[50] = -(139 + 57 - 21 + 12 ^ (0x78 ^ 0x39) << " ".length());
        constantTable[51] = (0x51 ^ 0x60) << " ".length();
        constantTable[52] = (0x52 ^ 0x4b) << (" ".length() << " ".length());
        constantTable[53] = (0x80 ^ 0x93) << " ".length();
        constantTable[54] = 0x3e ^ 0x5b;
        constantTable[55] = 8 ^ 0x25 ^ (0x63 ^ 0x64) << " ".length();
        constantTable[56] = -(0x68 ^ 0x65);
        constantTable[57] = (1 + 127 - 108 + 163 ^ (0x66 ^ 0x39) << " ".length()) << (" ".length() << " ".length());
        constantTable[58] = (0x76 ^ 0x51) << (" ".length() << " ".length()) ^ 15 + 116 - 100 + 154;
        constantTable[59] = 0xf6 ^ 0x9b;
        constantTable[60] = (0x18 ^ 0x21) << " ".length();
        constantTable[61] = -(0x28 ^ 0x73);
        constantTable[62] = (0x1d ^ 2) << "   ".length() ^ 95 + 17 - -11 + 6;
        constantTable[63] = -(0x28 ^ 0x78);
        constantTable[64] = -((0x14 ^ 0x65) << " ".length() ^ 59 + 173 - 76 + 33);
        constantTable[65] = (0x58 ^ 0x5d) << "   ".length();
        constantTable[66] = (0x76 ^ 0x67) << (" ".length() << " ".length());
        constantTable[67] = 7 ^ 0x3e;
        constantTable[68] = (0xb ^ 4) << "   ".length();
        constantTable[69] = 0xf9 ^ 0x94 ^ (0x8e ^ 0x9f) << (" ".length() << " ".length());
        constantTable[70] = (0xcc ^ 0xc7) << (" ".length() << " ".length());
        constantTable[71] = (0xa9 ^ 0xa6) << " ".length() ^ (0x57 ^ 0x22);
        constantTable[72] = 0x6d ^ 0x46 ^ "   ".length() << (" ".length() << " ".length());
        constantTable[73] = (0x52 ^ 0x47) << " ".length();
        constantTable[74] = 9 ^ 0x22;
        constantTable[75] = -(167 + 131 - 231 + 116 ^ (0x2e ^ 7) << (" ".length() << " ".length()));
        constantTable[76] = 0x2e ^ 0xb ^ " ".length() << "   ".length();
        constantTable[77] = 8 ^ 0x6b;
        constantTable[78] = (115 + 52 - 127 + 91 ^ (0x15 ^ 0x30) << (" ".length() << " ".length())) << " ".length();
        constantTable[79] = 0xdb ^ 0xc4 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constantTable[80] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constantTable[81] = (0x7c ^ 0x73) << (" ".length() << (" ".length() << " ".length())) ^ 40 + 188 - 68 + 33;
        constantTable[82] = (0x9c ^ 0x85) << " ".length();
        constantTable[83] = 0x2d ^ 0x1e;
        constantTable[84] = (0xe ^ 0x15) << (" ".length() << " ".length());
        constantTable[85] = (0x23 ^ 0x2e) << (" ".length() << " ".length());
        constantTable[86] = 87 + 115 - 66 + 5 ^ (0xb1 ^ 0xa6) << "   ".length();
        constantTable[87] = (0x55 ^ 0x4e) << " ".length();
        constantTable[88] = 0x31 ^ 6;
        constantTable[89] = (0xa2 ^ 0xa5) << "   ".length();
        constantTable[90] = ((0x21 ^ 0x24) << (5 ^ 0) ^ 5 + 184 - 179 + 179) << " ".length();
        constantTable[91] = (0xd5 ^ 0xc6) << " ".length() ^ (0x1e ^ 3);
        constantTable[92] = (167 + 111 - 152 + 75 ^ (0x44 ^ 0x27) << " ".length()) << (" ".length() << " ".length());
        constantTable[93] = 0x53 ^ 0x6e;
        constantTable[94] = (144 + 132 - 204 + 77 ^ (0x1d ^ 0x58) << " ".length()) << " ".length();
        constantTable[95] = 0x26 ^ 0x19;
        constantTable[96] = " ".length() << ("   ".length() << " ".length());
        constantTable[97] = ((0x50 ^ 0x75) << (" ".length() << " ".length()) ^ 103 + 26 - -52 + 0) << " ".length();
        constantTable[98] = -(0x97 ^ 0x81);
        constantTable[99] = 0x6d ^ 0x28;
        constantTable[100] = (209 + 168 - 238 + 88 ^ "   ".length() << ("   ".length() << " ".length())) << " ".length();
        constantTable[101] = 0xea ^ 0xad;
        constantTable[102] = 0xf0 ^ 0xb9;
        constantTable[103] = (0x6d ^ 0x48) << " ".length();
        constantTable[104] = 0x5d ^ 0x16;
        constantTable[105] = (0x2d ^ 0x36) << " ".length() ^ (0x3c ^ 0x47);
        constantTable[106] = (0xe7 ^ 0xc0) << " ".length();
        constantTable[107] = (0x66 ^ 0x23) << " ".length() ^ 181 + 34 - 18 + 0;
        constantTable[108] = ((0x16 ^ 0x3b) << " ".length() ^ (0x47 ^ 0x18))
                << (" ".length() << (" ".length() << " ".length()));
        constantTable[109] = 0x5f ^ 0xe;
        constantTable[110] = -(0xc9 ^ 0x90);
        constantTable[111] = ((0x20 ^ 0x29) << (" ".length() << " ".length()) ^ (7 ^ 0xa)) << " ".length();
        constantTable[112] = 0xfa ^ 0xa9;
        constantTable[113] = ("   ".length() << "   ".length() ^ (0x14 ^ 0x19)) << (" ".length() << " ".length());
        constantTable[114] = 0x45 ^ 0x10;
        constantTable[115] = (0xbe ^ 0x95) << " ".length();
        constantTable[116] = 0x60 ^ 0x37;
        constantTable[117] = ((0x17 ^ 0x1e) << (" ".length() << (" ".length() << " ".length())) ^ 97 + 105 - 60 + 13)
                << "   ".length();
        constantTable[118] = (0xfa ^ 0x91) << " ".length() ^ 123 + 84 - 68 + 4;
        constantTable[119] = (0x24 ^ 9) << " ".length();
        constantTable[120] = (0x67 ^ 0x70) << " ".length() ^ (0x7e ^ 0xb);
        constantTable[121] = (0x45 ^ 0x3c ^ (0x92 ^ 0xa5) << " ".length()) << (" ".length() << " ".length());
        constantTable[122] = 0x38 ^ 0x65;
        constantTable[123] = (5 ^ 0x2a) << " ".length();
        constantTable[124] = 0xe3 ^ 0xbc;
        constantTable[125] = "   ".length() << (0x45 ^ 0x40);
        constantTable[126] = (" ".length() << "   ".length() ^ (0xb5 ^ 0x86)) << " ".length();
        constantTable[127] = ((0x8d ^ 0x94) << " ".length() ^ " ".length()) << " ".length();
        constantTable[128] = (0x2f ^ 0x1a) << " ".length();
        constantTable[129] = (0x7a ^ 0x7d) << (" ".length() << (" ".length() << " ".length()));
        constantTable[130] = 0xef ^ 0x9e;
        constantTable[131] = -(0xaa ^ 0x8d ^ " ".length() << (" ".length() << " ".length()));
        constantTable[132] = -(0x16 ^ 0x73 ^ (1 ^ 0x62));
        constantTable[133] = -(0x31 ^ 0x62);
        constantTable[134] = -(0xe9 ^ 0xba ^ (0x32 ^ 0x6d));
        // Read only as the port in runNetworkLoop.
        constantTable[135] = 1241 + 647 - -752 + 693 << " ".length();
        constantTable[136] = -((0x33 ^ 0x3e) << "   ".length() ^ (0xd4 ^ 0x95));
        constantTable[137] = 0x7a ^ 9;
        constantTable[138] = -((0xa ^ 5) << " ".length() ^ " ".length());
        constantTable[139] = -(0x66 ^ 0x5b);
        constantTable[140] = -((0x1a ^ 5) << "   ".length() ^ 25 + 119 - 136 + 177);
        constantTable[141] = -(0x65 ^ 0x4a);
        constantTable[142] = -(0xf ^ 0x2a);
    }

    /**
     * Returns a new 34-byte array on each call, entry 2 long, with all 34 positions written for
     * the form title.
     */
    private static byte[] formTitleBytes() {
        byte[] data = new byte[constantTable[2]];
        data[constantTable[3]] = (byte) constantTable[3];
        data[constantTable[4]] = (byte) constantTable[5];
        data[constantTable[6]] = (byte) constantTable[3];
        data[constantTable[7]] = (byte) constantTable[8];
        data[constantTable[9]] = (byte) constantTable[3];
        data[constantTable[10]] = (byte) constantTable[11];
        data[constantTable[12]] = (byte) constantTable[3];
        data[constantTable[13]] = (byte) constantTable[14];
        data[constantTable[15]] = (byte) constantTable[4];
        data[constantTable[16]] = (byte) constantTable[17];
        data[constantTable[18]] = (byte) constantTable[19];
        data[constantTable[20]] = (byte) constantTable[21];
        data[constantTable[22]] = (byte) constantTable[3];
        data[constantTable[23]] = (byte) constantTable[24];
        data[constantTable[25]] = (byte) constantTable[3];
        data[constantTable[26]] = (byte) constantTable[14];
        data[constantTable[27]] = (byte) constantTable[3];
        data[constantTable[17]] = (byte) constantTable[28];
        data[constantTable[29]] = (byte) constantTable[3];
        data[constantTable[30]] = (byte) constantTable[31];
        data[constantTable[32]] = (byte) constantTable[3];
        data[constantTable[33]] = (byte) constantTable[34];
        data[constantTable[1]] = (byte) constantTable[3];
        data[constantTable[35]] = (byte) constantTable[36];
        data[constantTable[37]] = (byte) constantTable[3];
        data[constantTable[38]] = (byte) constantTable[14];
        data[constantTable[39]] = (byte) constantTable[4];
        data[constantTable[40]] = (byte) constantTable[17];
        data[constantTable[41]] = (byte) constantTable[19];
        data[constantTable[42]] = (byte) constantTable[43];
        data[constantTable[19]] = (byte) constantTable[3];
        data[constantTable[44]] = (byte) constantTable[34];
        data[constantTable[14]] = (byte) constantTable[3];
        data[constantTable[45]] = (byte) constantTable[36];
        return data;
    }

    /**
     * Same as value >= limit. The loops call it negated, so they run while the index is below the bound.
     */
    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    /**
     * A reference comparison used on Throwables, where identity rather than equals decides whether
     * addSuppressed may be called.
     */
    private static boolean notSame(Object first, Object second) {
        return first != second;
    }

    /**
     * The identity test commandAction uses to recognise saveCommand.
     */
    private static boolean same(Object first, Object second) {
        return first == second;
    }

    /**
     * Guards both socket closes, so a null socket skips close.
     */
    private static boolean isNotNull(Object object) {
        return object != null;
    }

    /**
     * True when no session failure has been recorded yet, which tells the outer catch to rethrow
     * the current throwable itself.
     */
    private static boolean isNull(Object object) {
        return object == null;
    }

    /**
     * Callers pass 1 or 0 derived from a boolean, so this is true exactly when that boolean was
     * true.
     */
    private static boolean isNonZero(int n) {
        return n != 0;
    }

    /**
     * The counterpart of isNonZero. runNetworkLoop uses it on running, connected and pendingAck.
     */
    private static boolean isZero(int n) {
        return n == 0;
    }

    /**
     * Resets every static to its Java default. messages and constantTable become null, so the
     * constructor, commandAction and runNetworkLoop all throw NullPointerException until
     * cinitclone runs again. running becomes false, so a loop still running exits at its next
     * check.
     */
    public static void clears() {
        // The flags go back to false, so a form built after cinitclone shows all five boxes
        // unchecked.
        optionThree = false;
        optionOne = false;
        optionTwo = false;
        optionFour = false;
        optionFive = false;
        // All six values become 0, including fifthValue and sixthValue, which only cinitclone sets
        // back to their table values of 72 and 22.
        secondValue = 0;
        firstValue = 0;
        fourthValue = 0;
        thirdValue = 0;
        fifthValue = 0;
        sixthValue = 0;
        running = false;
        // With connected false, the next session sends the greeting again.
        connected = false;
        messages = null;
        // With pendingAck false, the next pass of runNetworkLoop calls Game.showExitPrompt again.
        pendingAck = false;
        constantTable = null;
    }

    /**
     * Throws its argument without wrapping it. The cast to the type variable is unchecked, so
     * nothing is checked at run time, and checked exceptions pass out of methods that do not
     * declare them. The declared return type is never produced.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
