/*
 * Holds four on/off settings and three integer percentage limits as static state. It lets the user
 * edit them on a MIDP Form, saves them as a fixed-layout record, and uses them to test game units
 * against percentage limits. Class initialization fills the lookup table, zeroes the limits and
 * then loads any stored record over them. Every label, record name and message is built from that
 * table through TextDecoder.pairsToString. On OK, commandAction parses the fields, writes the
 * statics back and calls saveSettings, while matchesCriteria reads the same statics, so accepted
 * edits apply to it at once.
 */
package d;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * Acts as both the settings screen and its own CommandListener. The settings live in static fields
 * that outlive any form instance, so each new form starts from whatever was last loaded or
 * accepted.
 */
public class SettingsForm
extends Form
implements CommandListener
{
    /**
     * Second value in the stored record and entry 0 of the options group; it must be true for
     * matchesCriteria to accept a kind-0 unit.
     */
    static boolean soundOn;
    /**
     * Third value in the record and entry 1 of the options group; it gates the kind-1 test in
     * matchesCriteria.
     */
    static boolean vibrationOn;
    /**
     * Fourth value in the record and entry 2 of the options group; it gates the kind-2 test in
     * matchesCriteria.
     */
    static boolean hintsOn;
    /**
     * First value in the record and the master switch: while false, matchesCriteria returns false
     * for every unit. On the form it shows as the mode group's entry 0 being selected.
     */
    static boolean enabled;
    /**
     * Percentage limit for kind-0 units and the first int in the record; set to zero at class load
     * until a stored record replaces it.
     */
    static int maxLevel;
    /**
     * Percentage limit for kind-1 units; second int in the record.
     */
    static int maxLives;
    /**
     * Percentage limit for kind-2 units; third int in the record.
     */
    static int maxScore;
    /**
     * Kept so commandAction can tell OK apart from the other command by reference.
     */
    private Command okCommand;
    /**
     * Three independent checkboxes bound to soundOn, vibrationOn and hintsOn by position.
     */
    private ChoiceGroup optionsGroup;
    /**
     * Single-choice group whose selected index encodes the enabled flag.
     */
    private ChoiceGroup modeGroup;
    /**
     * The three text fields carry the limits as text and are parsed only when OK is chosen.
     */
    private TextField levelField;
    private TextField livesField;
    private TextField scoreField;
    /**
     * Table behind every number this class uses: array sizes, slot indices, byte values, choice
     * and field types, and true/false results. fillConstants creates it during class
     * initialization and clears sets it to null, so any code that reads it needs cinitclone to
     * have run.
     */
    private static int[] constants;
    
    /**
     * The order matters: fillConstants runs first because every later step reads the table. The
     * limits then get constants[0], which is zero. Last, loadSettings overwrites flags and limits
     * from the stored record if one exists. With no record, the flags stay false and the limits
     * stay zero. This method is public, so calling it again after clears rebuilds the table and
     * reloads storage.
     */
    public static void cinitclone()
    {
        SettingsForm.fillConstants();
        maxLevel = SettingsForm.constants[0];
        maxLives = SettingsForm.constants[0];
        maxScore = SettingsForm.constants[0];
        SettingsForm.loadSettings();
    }
    
    /**
     * Items are appended in display order: mode group, options group, then the level, lives and
     * score fields, followed by two commands. formTitle is static so it can run inside the super
     * call, before the instance exists; it relies on the table already filled by class
     * initialization.
     */
    public SettingsForm()
    {
        super(SettingsForm.formTitle());
        // Array length, each slot index and each byte value are looked up in the table, so editing
        // any referenced table slot changes this text and every other string that uses the same
        // slot.
        byte[] optionsTitleText = new byte[SettingsForm.constants[23]];
        optionsTitleText[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        optionsTitleText[SettingsForm.constants[2]] = (byte)SettingsForm.constants[24];
        optionsTitleText[SettingsForm.constants[4]] = (byte)SettingsForm.constants[0];
        optionsTitleText[SettingsForm.constants[5]] = (byte)SettingsForm.constants[25];
        optionsTitleText[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        optionsTitleText[SettingsForm.constants[8]] = (byte)SettingsForm.constants[26];
        optionsTitleText[SettingsForm.constants[10]] = (byte)SettingsForm.constants[0];
        optionsTitleText[SettingsForm.constants[11]] = (byte)SettingsForm.constants[27];
        optionsTitleText[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        optionsTitleText[SettingsForm.constants[14]] = (byte)SettingsForm.constants[12];
        optionsTitleText[SettingsForm.constants[16]] = (byte)SettingsForm.constants[0];
        optionsTitleText[SettingsForm.constants[18]] = (byte)SettingsForm.constants[28];
        optionsTitleText[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        optionsTitleText[SettingsForm.constants[21]] = (byte)SettingsForm.constants[29];
        optionsTitleText[SettingsForm.constants[1]] = (byte)SettingsForm.constants[0];
        optionsTitleText[SettingsForm.constants[30]] = (byte)SettingsForm.constants[31];
        // The byte array goes to TextDecoder.pairsToString, which returns the String used as the
        // group title.
        String optionsTitle = TextDecoder.pairsToString(optionsTitleText);
        // Room for two mode entries: constants[4] is " ".length() << " ".length(), which is 2.
        String[] items = new String[SettingsForm.constants[4]];
        int i = SettingsForm.constants[0];
        // The two mode labels use the same length and the same slots; they differ only in the
        // values written at slots constants[2] and constants[5].
        byte[] runtimeText = new byte[SettingsForm.constants[10]];
        runtimeText[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        runtimeText[SettingsForm.constants[2]] = (byte)SettingsForm.constants[32];
        runtimeText[SettingsForm.constants[4]] = (byte)SettingsForm.constants[17];
        runtimeText[SettingsForm.constants[5]] = (byte)SettingsForm.constants[33];
        runtimeText[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        runtimeText[SettingsForm.constants[8]] = (byte)SettingsForm.constants[22];
        // Entry 0, the one selected when enabled is true.
        items[i] = TextDecoder.pairsToString(runtimeText);
        int n = SettingsForm.constants[2];
        byte[] runtimeText2 = new byte[SettingsForm.constants[10]];
        runtimeText2[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        runtimeText2[SettingsForm.constants[2]] = (byte)SettingsForm.constants[34];
        runtimeText2[SettingsForm.constants[4]] = (byte)SettingsForm.constants[17];
        runtimeText2[SettingsForm.constants[5]] = (byte)SettingsForm.constants[35];
        runtimeText2[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        runtimeText2[SettingsForm.constants[8]] = (byte)SettingsForm.constants[22];
        // Entry 1, the one selected when enabled is false.
        items[n] = TextDecoder.pairsToString(runtimeText2);
        // Choice type constants[2] is " ".length(), 1, which is ChoiceGroup.EXCLUSIVE, so exactly
        // one mode entry is selected at a time.
        this.modeGroup = new ChoiceGroup(optionsTitle, SettingsForm.constants[2], items, null);
        this.append(this.modeGroup);
        byte[] generalTitleText = new byte[SettingsForm.constants[36]];
        generalTitleText[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        generalTitleText[SettingsForm.constants[2]] = (byte)SettingsForm.constants[37];
        generalTitleText[SettingsForm.constants[4]] = (byte)SettingsForm.constants[0];
        generalTitleText[SettingsForm.constants[5]] = (byte)SettingsForm.constants[38];
        generalTitleText[SettingsForm.constants[7]] = (byte)SettingsForm.constants[17];
        generalTitleText[SettingsForm.constants[8]] = (byte)SettingsForm.constants[39];
        generalTitleText[SettingsForm.constants[10]] = (byte)SettingsForm.constants[0];
        generalTitleText[SettingsForm.constants[11]] = (byte)SettingsForm.constants[9];
        generalTitleText[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        generalTitleText[SettingsForm.constants[14]] = (byte)SettingsForm.constants[12];
        generalTitleText[SettingsForm.constants[16]] = (byte)SettingsForm.constants[0];
        generalTitleText[SettingsForm.constants[18]] = (byte)SettingsForm.constants[40];
        generalTitleText[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        generalTitleText[SettingsForm.constants[21]] = (byte)SettingsForm.constants[41];
        generalTitleText[SettingsForm.constants[1]] = (byte)SettingsForm.constants[0];
        generalTitleText[SettingsForm.constants[30]] = (byte)SettingsForm.constants[42];
        generalTitleText[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        generalTitleText[SettingsForm.constants[15]] = (byte)SettingsForm.constants[9];
        // Title of the checkbox group, built the same way from table values.
        String generalTitle = TextDecoder.pairsToString(generalTitleText);
        // Three entries, one per flag, since constants[5] is "   ".length(), 3. Their positions
        // must match the indices used at the end of the constructor and in commandAction: 0
        // soundOn, 1 vibrationOn, 2 hintsOn.
        String[] items2 = new String[SettingsForm.constants[5]];
        int n2 = SettingsForm.constants[0];
        byte[] runtimeText3 = new byte[SettingsForm.constants[20]];
        runtimeText3[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        runtimeText3[SettingsForm.constants[2]] = (byte)SettingsForm.constants[34];
        runtimeText3[SettingsForm.constants[4]] = (byte)SettingsForm.constants[0];
        runtimeText3[SettingsForm.constants[5]] = (byte)SettingsForm.constants[27];
        runtimeText3[SettingsForm.constants[7]] = (byte)SettingsForm.constants[2];
        runtimeText3[SettingsForm.constants[8]] = (byte)SettingsForm.constants[43];
        runtimeText3[SettingsForm.constants[10]] = (byte)SettingsForm.constants[17];
        runtimeText3[SettingsForm.constants[11]] = (byte)SettingsForm.constants[44];
        runtimeText3[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        runtimeText3[SettingsForm.constants[14]] = (byte)SettingsForm.constants[31];
        runtimeText3[SettingsForm.constants[16]] = (byte)SettingsForm.constants[0];
        runtimeText3[SettingsForm.constants[18]] = (byte)SettingsForm.constants[45];
        // Entry 0 of the options group, bound to soundOn.
        items2[n2] = TextDecoder.pairsToString(runtimeText3);
        int n3 = SettingsForm.constants[2];
        byte[] runtimeText4 = new byte[SettingsForm.constants[23]];
        runtimeText4[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        runtimeText4[SettingsForm.constants[2]] = (byte)SettingsForm.constants[34];
        runtimeText4[SettingsForm.constants[4]] = (byte)SettingsForm.constants[0];
        runtimeText4[SettingsForm.constants[5]] = (byte)SettingsForm.constants[9];
        runtimeText4[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        runtimeText4[SettingsForm.constants[8]] = (byte)SettingsForm.constants[31];
        runtimeText4[SettingsForm.constants[10]] = (byte)SettingsForm.constants[0];
        runtimeText4[SettingsForm.constants[11]] = (byte)SettingsForm.constants[27];
        runtimeText4[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        runtimeText4[SettingsForm.constants[14]] = (byte)SettingsForm.constants[12];
        runtimeText4[SettingsForm.constants[16]] = (byte)SettingsForm.constants[0];
        runtimeText4[SettingsForm.constants[18]] = (byte)SettingsForm.constants[46];
        runtimeText4[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        runtimeText4[SettingsForm.constants[21]] = (byte)SettingsForm.constants[31];
        runtimeText4[SettingsForm.constants[1]] = (byte)SettingsForm.constants[0];
        runtimeText4[SettingsForm.constants[30]] = (byte)SettingsForm.constants[27];
        // Entry 1, bound to vibrationOn.
        items2[n3] = TextDecoder.pairsToString(runtimeText4);
        int n4 = SettingsForm.constants[4];
        byte[] runtimeText5 = new byte[SettingsForm.constants[23]];
        runtimeText5[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        runtimeText5[SettingsForm.constants[2]] = (byte)SettingsForm.constants[34];
        runtimeText5[SettingsForm.constants[4]] = (byte)SettingsForm.constants[0];
        runtimeText5[SettingsForm.constants[5]] = (byte)SettingsForm.constants[27];
        runtimeText5[SettingsForm.constants[7]] = (byte)SettingsForm.constants[17];
        runtimeText5[SettingsForm.constants[8]] = (byte)SettingsForm.constants[47];
        runtimeText5[SettingsForm.constants[10]] = (byte)SettingsForm.constants[0];
        runtimeText5[SettingsForm.constants[11]] = (byte)SettingsForm.constants[12];
        runtimeText5[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        runtimeText5[SettingsForm.constants[14]] = (byte)SettingsForm.constants[48];
        runtimeText5[SettingsForm.constants[16]] = (byte)SettingsForm.constants[2];
        runtimeText5[SettingsForm.constants[18]] = (byte)SettingsForm.constants[49];
        runtimeText5[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        runtimeText5[SettingsForm.constants[21]] = (byte)SettingsForm.constants[31];
        runtimeText5[SettingsForm.constants[1]] = (byte)SettingsForm.constants[0];
        runtimeText5[SettingsForm.constants[30]] = (byte)SettingsForm.constants[27];
        // Entry 2, bound to hintsOn.
        items2[n4] = TextDecoder.pairsToString(runtimeText5);
        // Choice type constants[4], 2, is ChoiceGroup.MULTIPLE, so each flag can be on or off
        // independently of the others.
        this.optionsGroup = new ChoiceGroup(generalTitle, SettingsForm.constants[4], items2, null);
        this.append(this.optionsGroup);
        // The level, lives and score labels are written with identical values in their first ten
        // assignments and differ only after that.
        byte[] levelTitleText = new byte[SettingsForm.constants[12]];
        levelTitleText[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        levelTitleText[SettingsForm.constants[2]] = (byte)SettingsForm.constants[50];
        levelTitleText[SettingsForm.constants[4]] = (byte)SettingsForm.constants[0];
        levelTitleText[SettingsForm.constants[5]] = (byte)SettingsForm.constants[12];
        levelTitleText[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        levelTitleText[SettingsForm.constants[8]] = (byte)SettingsForm.constants[51];
        levelTitleText[SettingsForm.constants[10]] = (byte)SettingsForm.constants[0];
        levelTitleText[SettingsForm.constants[11]] = (byte)SettingsForm.constants[52];
        levelTitleText[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        levelTitleText[SettingsForm.constants[14]] = (byte)SettingsForm.constants[12];
        levelTitleText[SettingsForm.constants[16]] = (byte)SettingsForm.constants[0];
        levelTitleText[SettingsForm.constants[18]] = (byte)SettingsForm.constants[53];
        levelTitleText[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        levelTitleText[SettingsForm.constants[21]] = (byte)SettingsForm.constants[41];
        levelTitleText[SettingsForm.constants[1]] = (byte)SettingsForm.constants[0];
        levelTitleText[SettingsForm.constants[30]] = (byte)SettingsForm.constants[42];
        levelTitleText[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        levelTitleText[SettingsForm.constants[15]] = (byte)SettingsForm.constants[9];
        levelTitleText[SettingsForm.constants[36]] = (byte)SettingsForm.constants[0];
        levelTitleText[SettingsForm.constants[54]] = (byte)SettingsForm.constants[12];
        levelTitleText[SettingsForm.constants[55]] = (byte)SettingsForm.constants[0];
        levelTitleText[SettingsForm.constants[56]] = (byte)SettingsForm.constants[34];
        levelTitleText[SettingsForm.constants[57]] = (byte)SettingsForm.constants[0];
        levelTitleText[SettingsForm.constants[58]] = (byte)SettingsForm.constants[27];
        levelTitleText[SettingsForm.constants[59]] = (byte)SettingsForm.constants[2];
        levelTitleText[SettingsForm.constants[60]] = (byte)SettingsForm.constants[43];
        levelTitleText[SettingsForm.constants[61]] = (byte)SettingsForm.constants[17];
        levelTitleText[SettingsForm.constants[62]] = (byte)SettingsForm.constants[44];
        levelTitleText[SettingsForm.constants[63]] = (byte)SettingsForm.constants[0];
        levelTitleText[SettingsForm.constants[64]] = (byte)SettingsForm.constants[31];
        levelTitleText[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        levelTitleText[SettingsForm.constants[65]] = (byte)SettingsForm.constants[45];
        String levelTitle = TextDecoder.pairsToString(levelTitleText);
        // Opens with the current limit as text. The maximum length is constants[14]. Constraint
        // constants[4], 2, is TextField.NUMERIC, so only an integer can be typed, though the field
        // can still be left empty.
        this.levelField = new TextField(levelTitle, String.valueOf(SettingsForm.maxLevel), SettingsForm.constants[14], SettingsForm.constants[4]);
        // Append order fixes the on-screen order; the fields are read by reference, not by
        // position.
        this.append(this.levelField);
        byte[] livesTitleText = new byte[SettingsForm.constants[61]];
        livesTitleText[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        livesTitleText[SettingsForm.constants[2]] = (byte)SettingsForm.constants[50];
        livesTitleText[SettingsForm.constants[4]] = (byte)SettingsForm.constants[0];
        livesTitleText[SettingsForm.constants[5]] = (byte)SettingsForm.constants[12];
        livesTitleText[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        livesTitleText[SettingsForm.constants[8]] = (byte)SettingsForm.constants[51];
        livesTitleText[SettingsForm.constants[10]] = (byte)SettingsForm.constants[0];
        livesTitleText[SettingsForm.constants[11]] = (byte)SettingsForm.constants[52];
        livesTitleText[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        livesTitleText[SettingsForm.constants[14]] = (byte)SettingsForm.constants[12];
        livesTitleText[SettingsForm.constants[16]] = (byte)SettingsForm.constants[0];
        livesTitleText[SettingsForm.constants[18]] = (byte)SettingsForm.constants[34];
        livesTitleText[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        livesTitleText[SettingsForm.constants[21]] = (byte)SettingsForm.constants[9];
        livesTitleText[SettingsForm.constants[1]] = (byte)SettingsForm.constants[0];
        livesTitleText[SettingsForm.constants[30]] = (byte)SettingsForm.constants[31];
        livesTitleText[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        livesTitleText[SettingsForm.constants[15]] = (byte)SettingsForm.constants[27];
        livesTitleText[SettingsForm.constants[36]] = (byte)SettingsForm.constants[0];
        livesTitleText[SettingsForm.constants[54]] = (byte)SettingsForm.constants[12];
        livesTitleText[SettingsForm.constants[55]] = (byte)SettingsForm.constants[0];
        livesTitleText[SettingsForm.constants[56]] = (byte)SettingsForm.constants[66];
        livesTitleText[SettingsForm.constants[57]] = (byte)SettingsForm.constants[0];
        livesTitleText[SettingsForm.constants[58]] = (byte)SettingsForm.constants[31];
        livesTitleText[SettingsForm.constants[59]] = (byte)SettingsForm.constants[0];
        livesTitleText[SettingsForm.constants[60]] = (byte)SettingsForm.constants[27];
        String livesTitle = TextDecoder.pairsToString(livesTitleText);
        // Same size and NUMERIC constraint as the level field, showing maxLives.
        this.livesField = new TextField(livesTitle, String.valueOf(SettingsForm.maxLives), SettingsForm.constants[14], SettingsForm.constants[4]);
        this.append(this.livesField);
        byte[] scoreTitleText = new byte[SettingsForm.constants[61]];
        scoreTitleText[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        scoreTitleText[SettingsForm.constants[2]] = (byte)SettingsForm.constants[50];
        scoreTitleText[SettingsForm.constants[4]] = (byte)SettingsForm.constants[0];
        scoreTitleText[SettingsForm.constants[5]] = (byte)SettingsForm.constants[12];
        scoreTitleText[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        scoreTitleText[SettingsForm.constants[8]] = (byte)SettingsForm.constants[51];
        scoreTitleText[SettingsForm.constants[10]] = (byte)SettingsForm.constants[0];
        scoreTitleText[SettingsForm.constants[11]] = (byte)SettingsForm.constants[52];
        scoreTitleText[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        scoreTitleText[SettingsForm.constants[14]] = (byte)SettingsForm.constants[12];
        scoreTitleText[SettingsForm.constants[16]] = (byte)SettingsForm.constants[0];
        scoreTitleText[SettingsForm.constants[18]] = (byte)SettingsForm.constants[34];
        scoreTitleText[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        scoreTitleText[SettingsForm.constants[21]] = (byte)SettingsForm.constants[27];
        scoreTitleText[SettingsForm.constants[1]] = (byte)SettingsForm.constants[17];
        scoreTitleText[SettingsForm.constants[30]] = (byte)SettingsForm.constants[47];
        scoreTitleText[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        scoreTitleText[SettingsForm.constants[15]] = (byte)SettingsForm.constants[12];
        scoreTitleText[SettingsForm.constants[36]] = (byte)SettingsForm.constants[0];
        scoreTitleText[SettingsForm.constants[54]] = (byte)SettingsForm.constants[37];
        scoreTitleText[SettingsForm.constants[55]] = (byte)SettingsForm.constants[2];
        scoreTitleText[SettingsForm.constants[56]] = (byte)SettingsForm.constants[49];
        scoreTitleText[SettingsForm.constants[57]] = (byte)SettingsForm.constants[0];
        scoreTitleText[SettingsForm.constants[58]] = (byte)SettingsForm.constants[31];
        scoreTitleText[SettingsForm.constants[59]] = (byte)SettingsForm.constants[0];
        scoreTitleText[SettingsForm.constants[60]] = (byte)SettingsForm.constants[27];
        String scoreTitle = TextDecoder.pairsToString(scoreTitleText);
        // Same size and constraint, showing maxScore.
        this.scoreField = new TextField(scoreTitle, String.valueOf(SettingsForm.maxScore), SettingsForm.constants[14], SettingsForm.constants[4]);
        this.append(this.scoreField);
        // Label of the OK command, built from table values like the others.
        byte[] runtimeText6 = new byte[SettingsForm.constants[13]];
        runtimeText6[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        runtimeText6[SettingsForm.constants[2]] = (byte)SettingsForm.constants[67];
        runtimeText6[SettingsForm.constants[4]] = (byte)SettingsForm.constants[0];
        runtimeText6[SettingsForm.constants[5]] = (byte)SettingsForm.constants[46];
        runtimeText6[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        runtimeText6[SettingsForm.constants[8]] = (byte)SettingsForm.constants[68];
        runtimeText6[SettingsForm.constants[10]] = (byte)SettingsForm.constants[0];
        runtimeText6[SettingsForm.constants[11]] = (byte)SettingsForm.constants[69];
        // Command type constants[7] is 1 << (1 << 1), 4, which is Command.OK, with priority
        // constants[0], 0. commandAction matches this command by the stored reference, not by its
        // type.
        this.okCommand = new Command(TextDecoder.pairsToString(runtimeText6), SettingsForm.constants[7], SettingsForm.constants[0]);
        this.addCommand(this.okCommand);
        // Label of the second command.
        byte[] runtimeText7 = new byte[SettingsForm.constants[20]];
        runtimeText7[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        runtimeText7[SettingsForm.constants[2]] = (byte)SettingsForm.constants[3];
        runtimeText7[SettingsForm.constants[4]] = (byte)SettingsForm.constants[0];
        runtimeText7[SettingsForm.constants[5]] = (byte)SettingsForm.constants[46];
        runtimeText7[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        runtimeText7[SettingsForm.constants[8]] = (byte)SettingsForm.constants[31];
        runtimeText7[SettingsForm.constants[10]] = (byte)SettingsForm.constants[0];
        runtimeText7[SettingsForm.constants[11]] = (byte)SettingsForm.constants[26];
        runtimeText7[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        runtimeText7[SettingsForm.constants[14]] = (byte)SettingsForm.constants[69];
        runtimeText7[SettingsForm.constants[16]] = (byte)SettingsForm.constants[0];
        runtimeText7[SettingsForm.constants[18]] = (byte)SettingsForm.constants[48];
        // Not kept in a field. commandAction treats it like any non-OK command: it returns to
        // MainScreen without reading the form, so unsaved edits are discarded.
        this.addCommand(new Command(TextDecoder.pairsToString(runtimeText7), SettingsForm.constants[11], SettingsForm.constants[0]));
        // Without this the form receives no command events and neither command does anything.
        this.setCommandListener(this);
        // The starting 0 is overwritten by both branches below.
        int n7 = 0;
        // isNonZero(enabled ? 1 : 0) is just enabled. enabled picks mode index constants[0] (0)
        // and disabled picks constants[2] (1), the inverse of the mapping commandAction uses when
        // reading it back.
        if (SettingsForm.isNonZero(SettingsForm.enabled ? 1 : 0)) {
            n7 = SettingsForm.constants[0];
        } else {
            n7 = SettingsForm.constants[2];
        }
        // The second argument, constants[2] != 0, is true, so this selects the entry; in an
        // EXCLUSIVE group that also deselects the other one.
        this.modeGroup.setSelectedIndex(n7, SettingsForm.constants[2] != 0);
        // Each checkbox is set explicitly to true or false, so the form mirrors the statics
        // whichever way they stand.
        this.optionsGroup.setSelectedIndex(SettingsForm.constants[0], SettingsForm.soundOn);
        this.optionsGroup.setSelectedIndex(SettingsForm.constants[2], SettingsForm.vibrationOn);
        this.optionsGroup.setSelectedIndex(SettingsForm.constants[4], SettingsForm.hintsOn);
    }
    
    /**
     * Returns the form title built from table values. It is static because the constructor calls
     * it as the argument to super, where no instance member may be used yet.
     */
    private static String formTitle() {
        // Runtime text assembly
        byte[] runtimeText = new byte[SettingsForm.constants[1]];
        runtimeText[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        runtimeText[SettingsForm.constants[2]] = (byte)SettingsForm.constants[3];
        runtimeText[SettingsForm.constants[4]] = (byte)SettingsForm.constants[0];
        runtimeText[SettingsForm.constants[5]] = (byte)SettingsForm.constants[6];
        runtimeText[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        runtimeText[SettingsForm.constants[8]] = (byte)SettingsForm.constants[9];
        runtimeText[SettingsForm.constants[10]] = (byte)SettingsForm.constants[0];
        runtimeText[SettingsForm.constants[11]] = (byte)SettingsForm.constants[12];
        runtimeText[SettingsForm.constants[13]] = (byte)SettingsForm.constants[2];
        runtimeText[SettingsForm.constants[14]] = (byte)SettingsForm.constants[15];
        runtimeText[SettingsForm.constants[16]] = (byte)SettingsForm.constants[17];
        runtimeText[SettingsForm.constants[18]] = (byte)SettingsForm.constants[19];
        runtimeText[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        runtimeText[SettingsForm.constants[21]] = (byte)SettingsForm.constants[22];
        // Only caller is the constructor's super call.
        return TextDecoder.pairsToString(runtimeText);
    }
    
    /**
     * Reads the stored record, if any, into all seven statics. cinitclone calls it during class
     * initialization, after the table is filled.
     */
    static void loadSettings() {
        // Runtime text assembly
        byte[] runtimeText2 = new byte[SettingsForm.constants[59]];
        // This record name is built assignment for assignment like the one in saveSettings, so
        // both address the same record; a change to either must be made in both.
        runtimeText2[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        runtimeText2[SettingsForm.constants[2]] = (byte)SettingsForm.constants[52];
        runtimeText2[SettingsForm.constants[4]] = (byte)SettingsForm.constants[0];
        runtimeText2[SettingsForm.constants[5]] = (byte)SettingsForm.constants[27];
        runtimeText2[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        runtimeText2[SettingsForm.constants[8]] = (byte)SettingsForm.constants[38];
        runtimeText2[SettingsForm.constants[10]] = (byte)SettingsForm.constants[0];
        runtimeText2[SettingsForm.constants[11]] = (byte)SettingsForm.constants[31];
        runtimeText2[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        runtimeText2[SettingsForm.constants[14]] = (byte)SettingsForm.constants[45];
        runtimeText2[SettingsForm.constants[16]] = (byte)SettingsForm.constants[0];
        runtimeText2[SettingsForm.constants[18]] = (byte)SettingsForm.constants[24];
        runtimeText2[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        runtimeText2[SettingsForm.constants[21]] = (byte)SettingsForm.constants[9];
        runtimeText2[SettingsForm.constants[1]] = (byte)SettingsForm.constants[0];
        runtimeText2[SettingsForm.constants[30]] = (byte)SettingsForm.constants[26];
        runtimeText2[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        runtimeText2[SettingsForm.constants[15]] = (byte)SettingsForm.constants[27];
        runtimeText2[SettingsForm.constants[36]] = (byte)SettingsForm.constants[0];
        runtimeText2[SettingsForm.constants[54]] = (byte)SettingsForm.constants[70];
        runtimeText2[SettingsForm.constants[55]] = (byte)SettingsForm.constants[0];
        runtimeText2[SettingsForm.constants[56]] = (byte)SettingsForm.constants[69];
        runtimeText2[SettingsForm.constants[57]] = (byte)SettingsForm.constants[0];
        runtimeText2[SettingsForm.constants[58]] = (byte)SettingsForm.constants[31];
        // A null result is skipped by the check below, leaving every static as it was.
        byte[] nullCond1 = RecordStorage.loadRecord(TextDecoder.pairsToString(runtimeText2));
        if (SettingsForm.isNotNull(nullCond1)) {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(nullCond1);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            // Values are read in the exact order saveSettings writes them: four one-byte booleans,
            // then three four-byte ints, 16 bytes in all. A shorter record throws EOFException
            // part way. Values already read keep their new values, the rest keep their old ones,
            // and the empty catch hides the failure. For example, a 6-byte record sets all four
            // flags, then the first readInt needs 4 bytes with only 2 left and fails, so all three
            // limits are unchanged.
            try {
                SettingsForm.enabled = dataInputStream.readBoolean();
                SettingsForm.soundOn = dataInputStream.readBoolean();
                SettingsForm.vibrationOn = dataInputStream.readBoolean();
                SettingsForm.hintsOn = dataInputStream.readBoolean();
                SettingsForm.maxLevel = dataInputStream.readInt();
                SettingsForm.maxLives = dataInputStream.readInt();
                SettingsForm.maxScore = dataInputStream.readInt();
                // The closes sit inside the try, so they are skipped whenever a read throws.
                dataInputStream.close();
                byteArrayInputStream.close();
            }
            catch (Exception exception) {}
        }
    }
    
    /**
     * Serializes the seven statics in record order, stores them under the record name, then logs a
     * message. Any Exception, including one from RecordStorage.saveRecord, ends up in the empty
     * catch, so callers get no sign when nothing was stored.
     */
    public static void saveSettings()
    {
        // The record is assembled in memory; nothing reaches storage until saveRecord below.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            // This write order is the layout loadSettings depends on, so reorder both together.
            // Example: with enabled true, the other flags false and limits 50, 3 and 1000, the
            // record is 16 bytes: 01 00 00 00, 00 00 00 32, 00 00 00 03, 00 00 03 E8, with ints
            // written big-endian.
            dataOutputStream.writeBoolean(SettingsForm.enabled);
            dataOutputStream.writeBoolean(SettingsForm.soundOn);
            dataOutputStream.writeBoolean(SettingsForm.vibrationOn);
            dataOutputStream.writeBoolean(SettingsForm.hintsOn);
            dataOutputStream.writeInt(SettingsForm.maxLevel);
            dataOutputStream.writeInt(SettingsForm.maxLives);
            dataOutputStream.writeInt(SettingsForm.maxScore);
            // Runtime text assembly
            byte[] runtimeText2 = new byte[SettingsForm.constants[59]];
            runtimeText2[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[2]] = (byte)SettingsForm.constants[52];
            runtimeText2[SettingsForm.constants[4]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[5]] = (byte)SettingsForm.constants[27];
            runtimeText2[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[8]] = (byte)SettingsForm.constants[38];
            runtimeText2[SettingsForm.constants[10]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[11]] = (byte)SettingsForm.constants[31];
            runtimeText2[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[14]] = (byte)SettingsForm.constants[45];
            runtimeText2[SettingsForm.constants[16]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[18]] = (byte)SettingsForm.constants[24];
            runtimeText2[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[21]] = (byte)SettingsForm.constants[9];
            runtimeText2[SettingsForm.constants[1]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[30]] = (byte)SettingsForm.constants[26];
            runtimeText2[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[15]] = (byte)SettingsForm.constants[27];
            runtimeText2[SettingsForm.constants[36]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[54]] = (byte)SettingsForm.constants[70];
            runtimeText2[SettingsForm.constants[55]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[56]] = (byte)SettingsForm.constants[69];
            runtimeText2[SettingsForm.constants[57]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[58]] = (byte)SettingsForm.constants[31];
            // DataOutputStream passes each write straight to the ByteArrayOutputStream, so
            // toByteArray already holds all 16 bytes here. The flush calls that follow do not
            // change what was stored.
            RecordStorage.saveRecord(TextDecoder.pairsToString(runtimeText2), byteArrayOutputStream.toByteArray());
            dataOutputStream.flush();
            byteArrayOutputStream.flush();
            // Runtime text assembly
            byte[] runtimeText3 = new byte[SettingsForm.constants[71]];
            runtimeText3[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
            runtimeText3[SettingsForm.constants[2]] = (byte)SettingsForm.constants[37];
            runtimeText3[SettingsForm.constants[4]] = (byte)SettingsForm.constants[2];
            runtimeText3[SettingsForm.constants[5]] = (byte)SettingsForm.constants[43];
            runtimeText3[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
            runtimeText3[SettingsForm.constants[8]] = (byte)SettingsForm.constants[41];
            runtimeText3[SettingsForm.constants[10]] = (byte)SettingsForm.constants[0];
            runtimeText3[SettingsForm.constants[11]] = (byte)SettingsForm.constants[12];
            runtimeText3[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
            runtimeText3[SettingsForm.constants[14]] = (byte)SettingsForm.constants[26];
            runtimeText3[SettingsForm.constants[16]] = (byte)SettingsForm.constants[0];
            runtimeText3[SettingsForm.constants[18]] = (byte)SettingsForm.constants[6];
            runtimeText3[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
            runtimeText3[SettingsForm.constants[21]] = (byte)SettingsForm.constants[9];
            runtimeText3[SettingsForm.constants[1]] = (byte)SettingsForm.constants[0];
            runtimeText3[SettingsForm.constants[30]] = (byte)SettingsForm.constants[12];
            runtimeText3[SettingsForm.constants[23]] = (byte)SettingsForm.constants[2];
            runtimeText3[SettingsForm.constants[15]] = (byte)SettingsForm.constants[15];
            runtimeText3[SettingsForm.constants[36]] = (byte)SettingsForm.constants[17];
            runtimeText3[SettingsForm.constants[54]] = (byte)SettingsForm.constants[19];
            runtimeText3[SettingsForm.constants[55]] = (byte)SettingsForm.constants[0];
            runtimeText3[SettingsForm.constants[56]] = (byte)SettingsForm.constants[22];
            runtimeText3[SettingsForm.constants[57]] = (byte)SettingsForm.constants[0];
            runtimeText3[SettingsForm.constants[58]] = (byte)SettingsForm.constants[12];
            runtimeText3[SettingsForm.constants[59]] = (byte)SettingsForm.constants[0];
            runtimeText3[SettingsForm.constants[60]] = (byte)SettingsForm.constants[22];
            runtimeText3[SettingsForm.constants[61]] = (byte)SettingsForm.constants[0];
            runtimeText3[SettingsForm.constants[62]] = (byte)SettingsForm.constants[27];
            runtimeText3[SettingsForm.constants[63]] = (byte)SettingsForm.constants[0];
            runtimeText3[SettingsForm.constants[64]] = (byte)SettingsForm.constants[6];
            runtimeText3[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
            runtimeText3[SettingsForm.constants[65]] = (byte)SettingsForm.constants[31];
            runtimeText3[SettingsForm.constants[12]] = (byte)SettingsForm.constants[0];
            runtimeText3[SettingsForm.constants[72]] = (byte)SettingsForm.constants[27];
            runtimeText3[SettingsForm.constants[73]] = (byte)SettingsForm.constants[0];
            runtimeText3[SettingsForm.constants[74]] = (byte)SettingsForm.constants[12];
            runtimeText3[SettingsForm.constants[75]] = (byte)SettingsForm.constants[0];
            runtimeText3[SettingsForm.constants[50]] = (byte)SettingsForm.constants[26];
            runtimeText3[SettingsForm.constants[76]] = (byte)SettingsForm.constants[0];
            runtimeText3[SettingsForm.constants[77]] = (byte)SettingsForm.constants[78];
            runtimeText3[SettingsForm.constants[79]] = (byte)SettingsForm.constants[0];
            runtimeText3[SettingsForm.constants[49]] = (byte)SettingsForm.constants[31];
            runtimeText3[SettingsForm.constants[80]] = (byte)SettingsForm.constants[0];
            runtimeText3[SettingsForm.constants[81]] = (byte)SettingsForm.constants[45];
            MessageLog.logMessage(TextDecoder.pairsToString(runtimeText3));
        }
        catch (Exception exception) {}
    }
    
    /**
     * Handles both commands on this form. Only OK changes settings, and every path ends by showing
     * MainScreen.instance.
     */
    @Override
    public void commandAction(Command c, Displayable d)
    {
        // Reference comparison against the stored OK command; any other command skips straight to
        // the final screen switch.
        if (SettingsForm.isSame(c, this.okCommand))
        {
            try {
                // Empty or non-numeric text makes parseInt throw NumberFormatException. All three
                // are parsed before any setting is assigned, so a bad number changes nothing in
                // memory and saveSettings is skipped.
                int level = Integer.parseInt(this.levelField.getString());
                int lives = Integer.parseInt(this.livesField.getString());
                int score = Integer.parseInt(this.scoreField.getString());
                int n = 0;
                // Mode index 0 gives n = constants[2] (1) and any other index gives constants[0]
                // (0). The n2 & 1 below turns 1 into enabled = true and 0 into false. This inverts
                // the constructor's mapping, so a form opened right after OK shows the same mode.
                if (SettingsForm.isZero(this.modeGroup.getSelectedIndex())) {
                    n = SettingsForm.constants[2];
                }
                else {
                    n = SettingsForm.constants[0];
                }
                int n2 = n;
        SettingsForm.enabled = ((n2 & 1) != 0);
                // These indices must match the positions in items2: 0 soundOn, 1 vibrationOn, 2
                // hintsOn.
                SettingsForm.soundOn = this.optionsGroup.isSelected(SettingsForm.constants[0]);
                SettingsForm.vibrationOn = this.optionsGroup.isSelected(SettingsForm.constants[2]);
                SettingsForm.hintsOn = this.optionsGroup.isSelected(SettingsForm.constants[4]);
                // Limits are stored as typed, with no range check, and matchesCriteria compares
                // them as they are. With maxLevel -1, no kind-0 unit with non-negative current and
                // positive maximum can match, since its percent is at least 0. With 150, even full
                // units at 100 match.
                SettingsForm.maxLevel = level;
                SettingsForm.maxLives = lives;
                SettingsForm.maxScore = score;
                // Reached only after all three parses succeeded; saveSettings handles its own
                // exceptions.
                SettingsForm.saveSettings();
            }
            catch (Exception exception) {
                // Leaves through the same screen switch as the normal path; only the assignments
                // and the save are skipped when parsing fails.
                Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
                return;
            }
        }
        // The display of MainMidlet.instance switches to MainScreen.instance after either command.
        Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
    }
    
    /**
     * Returns part as a whole-number percentage of total, rounded toward negative infinity. The
     * arithmetic is done in double, so part * 100 cannot wrap: part 30000000 of 60000000 gives 50,
     * where int multiplication would overflow. Other examples: 3 of 8 is 37.5 and floors to 37,
     * and -1 of 3 is -33.33 and floors to -34.
     */
    public static int percent(int part, int total)
    {
        // A zero or negative total throws IllegalArgumentException with a table-built message, so
        // the division never sees zero. matchesCriteria does not catch it, so the exception
        // reaches its caller.
        if (SettingsForm.isNonPositive(total)) {
            // Runtime text assembly
            byte[] runtimeText2 = new byte[SettingsForm.constants[82]];
            runtimeText2[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[2]] = (byte)SettingsForm.constants[83];
            runtimeText2[SettingsForm.constants[4]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[5]] = (byte)SettingsForm.constants[46];
            runtimeText2[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[8]] = (byte)SettingsForm.constants[84];
            runtimeText2[SettingsForm.constants[10]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[11]] = (byte)SettingsForm.constants[12];
            runtimeText2[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[14]] = (byte)SettingsForm.constants[51];
            runtimeText2[SettingsForm.constants[16]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[18]] = (byte)SettingsForm.constants[52];
            runtimeText2[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[21]] = (byte)SettingsForm.constants[12];
            runtimeText2[SettingsForm.constants[1]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[30]] = (byte)SettingsForm.constants[85];
            runtimeText2[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[15]] = (byte)SettingsForm.constants[41];
            runtimeText2[SettingsForm.constants[36]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[54]] = (byte)SettingsForm.constants[86];
            runtimeText2[SettingsForm.constants[55]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[56]] = (byte)SettingsForm.constants[22];
            runtimeText2[SettingsForm.constants[57]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[58]] = (byte)SettingsForm.constants[12];
            runtimeText2[SettingsForm.constants[59]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[60]] = (byte)SettingsForm.constants[87];
            runtimeText2[SettingsForm.constants[61]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[62]] = (byte)SettingsForm.constants[69];
            runtimeText2[SettingsForm.constants[63]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[64]] = (byte)SettingsForm.constants[12];
            runtimeText2[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[65]] = (byte)SettingsForm.constants[45];
            runtimeText2[SettingsForm.constants[12]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[72]] = (byte)SettingsForm.constants[88];
            runtimeText2[SettingsForm.constants[73]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[74]] = (byte)SettingsForm.constants[69];
            runtimeText2[SettingsForm.constants[75]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[50]] = (byte)SettingsForm.constants[46];
            runtimeText2[SettingsForm.constants[76]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[77]] = (byte)SettingsForm.constants[22];
            runtimeText2[SettingsForm.constants[79]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[49]] = (byte)SettingsForm.constants[69];
            runtimeText2[SettingsForm.constants[80]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[81]] = (byte)SettingsForm.constants[88];
            runtimeText2[SettingsForm.constants[71]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[89]] = (byte)SettingsForm.constants[12];
            runtimeText2[SettingsForm.constants[90]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[91]] = (byte)SettingsForm.constants[22];
            runtimeText2[SettingsForm.constants[92]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[93]] = (byte)SettingsForm.constants[27];
            runtimeText2[SettingsForm.constants[94]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[95]] = (byte)SettingsForm.constants[46];
            runtimeText2[SettingsForm.constants[96]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[97]] = (byte)SettingsForm.constants[31];
            runtimeText2[SettingsForm.constants[98]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[99]] = (byte)SettingsForm.constants[12];
            runtimeText2[SettingsForm.constants[100]] = (byte)SettingsForm.constants[0];
            runtimeText2[SettingsForm.constants[101]] = (byte)SettingsForm.constants[92];
            throw new IllegalArgumentException(TextDecoder.pairsToString(runtimeText2));
        }
        // The cast to int saturates at Integer.MAX_VALUE or MIN_VALUE for results outside the int
        // range.
        return (int)Math.floor((double)part * 100.0 / (double)total);
    }
    
    // True when the unit's percentage for its kind is at or below the configured threshold for that kind.
    public static boolean matchesCriteria(GameUnit unit) {
        // A null unit or a false master switch returns false without looking at kind. Each branch
        // checks kind, then its flag, and only then calls percent. Short-circuiting && therefore
        // keeps percent, and its exception for maximum <= 0, away from units of another kind or
        // with their flag off.
        if (SettingsForm.isNotNull(unit) && SettingsForm.isNonZero(SettingsForm.enabled ? 1 : 0)) {
            // Kind 0 pairs soundOn with maxLevel. For example, current 20 of maximum 80 gives 25:
            // with maxLevel 30, 25 <= 30 returns true; with maxLevel 20 the test fails, the later
            // tests fail on kind, and the result is false.
            if (SettingsForm.isZero(unit.kind) && SettingsForm.isNonZero(SettingsForm.soundOn ? 1 : 0) && SettingsForm.lessOrEqual(percent(unit.current, unit.maximum), SettingsForm.maxLevel)) {
                // constants[2] is 1, so this returns true.
                return SettingsForm.constants[2] != 0;
            }
            // Kind constants[2], 1, pairs vibrationOn with maxLives.
            if (SettingsForm.intEquals(unit.kind, SettingsForm.constants[2]) && SettingsForm.isNonZero(SettingsForm.vibrationOn ? 1 : 0) && SettingsForm.lessOrEqual(percent(unit.current, unit.maximum), SettingsForm.maxLives)) {
                return SettingsForm.constants[2] != 0;
            }
            // Kind constants[4], 2, pairs hintsOn with maxScore.
            if (SettingsForm.intEquals(unit.kind, SettingsForm.constants[4]) && SettingsForm.isNonZero(SettingsForm.hintsOn ? 1 : 0) && SettingsForm.lessOrEqual(percent(unit.current, unit.maximum), SettingsForm.maxScore)) {
                return SettingsForm.constants[2] != 0;
            }
        }
        // constants[0] is 0, so this returns false. It is reached for a kind outside 0 to 2, a
        // flag that is off, or a percentage above its limit.
        return SettingsForm.constants[0] != 0;
    }
    
    /**
     * Creates a 102-slot table and fills each slot from a constant expression; the other code
     * indexes it up to constants[101]. Each call replaces the array with a new one holding the
     * same values.
     */
    private static void fillConstants() {
        // Size must stay at least one more than the highest index read anywhere in the class, or
        // an ArrayIndexOutOfBoundsException follows.
        SettingsForm.constants = new int[102];
        // Any value ANDed with its own complement is zero, so constants[0] is 0. It serves as
        // index 0, as false in constants[0] != 0, and as the starting limit.
        SettingsForm.constants[0] = (0x47 ^ 0x40) << " ".length() & ~((0x14 ^ 0x13) << " ".length());
        SettingsForm.constants[1] = (99 + 64 - 8 + 14 ^ (0x26 ^ 0x71) << " ".length()) << " ".length();
        // " ".length() is 1, so constants[2] is both index 1 and, through constants[2] != 0, the
        // value true.
        SettingsForm.constants[2] = " ".length();
        SettingsForm.constants[3] = (0xc8 ^ 0xbf) << " ".length() ^ 146 + 14 - 59 + 72;
        // 1 << 1 is 2: index 2, the ChoiceGroup.MULTIPLE type and the TextField.NUMERIC
        // constraint.
        SettingsForm.constants[4] = " ".length() << " ".length();
        // 3: the number of option entries.
        SettingsForm.constants[5] = "   ".length();
        SettingsForm.constants[6] = -(0xa6 ^ 0x86);
        // 1 << 2 is 4, used as the Command.OK type.
        SettingsForm.constants[7] = " ".length() << (" ".length() << " ".length());
        SettingsForm.constants[8] = 0x3b ^ 0x3c ^ " ".length() << " ".length();
        SettingsForm.constants[9] = 0xf0 ^ 0x99;
        SettingsForm.constants[10] = "   ".length() << " ".length();
        SettingsForm.constants[11] = 0xe ^ 0x7d ^ (0x31 ^ 0x2c) << (" ".length() << " ".length());
        SettingsForm.constants[12] = " ".length() << (149 + 98 - 92 + 38 ^ (0x82 ^ 0xb3) << (" ".length() << " ".length()));
        SettingsForm.constants[13] = " ".length() << "   ".length();
        SettingsForm.constants[14] = 2 + 15 - -108 + 50 ^ (0x34 ^ 0x67) << " ".length();
        SettingsForm.constants[15] = (0xb2 ^ 0xb5) << (" ".length() << (" ".length() << " ".length())) ^ (0x50 ^ 0x31);
        SettingsForm.constants[16] = (0xdd ^ 0x84 ^ (0x29 ^ 0x3e) << (" ".length() << " ".length())) << " ".length();
        SettingsForm.constants[17] = (0x67 ^ 0x68) << " ".length();
        SettingsForm.constants[18] = 0xbc ^ 0xb7;
        SettingsForm.constants[19] = -((0xb9 ^ 0xaa) << " ".length() ^ (0xf3 ^ 0x9c));
        SettingsForm.constants[20] = "   ".length() << (" ".length() << " ".length());
        SettingsForm.constants[21] = 0xbf ^ 0xb2;
        SettingsForm.constants[22] = (0x99 ^ 0x84) << (" ".length() << " ".length());
        SettingsForm.constants[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        SettingsForm.constants[24] = 0xe4 ^ 0xaf;
        SettingsForm.constants[25] = -(0x67 ^ 0x74);
        SettingsForm.constants[26] = 0xd0 ^ 0xb3;
        SettingsForm.constants[27] = ((0x67 ^ 0x20) << " ".length() ^ 74 + 55 - 31 + 33) << "   ".length();
        SettingsForm.constants[28] = 80 + 160 - 197 + 148 ^ (0x4a ^ 0x29) << " ".length();
        SettingsForm.constants[29] = -(0x51 ^ 0x47);
        SettingsForm.constants[30] = 0xaf ^ 0xa0;
        SettingsForm.constants[31] = ((0xdd ^ 0xc6) << (" ".length() << " ".length()) ^ (0x12 ^ 0x49)) << " ".length();
        SettingsForm.constants[32] = (0x20 ^ 1) << " ".length();
        SettingsForm.constants[33] = -((0x66 ^ 0xd) << " ".length() ^ 40 + 28 - 47 + 112);
        SettingsForm.constants[34] = (0x3e ^ 0x1f ^ (0x9f ^ 0x92) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        SettingsForm.constants[35] = -((0xe0 ^ 0xc1) << " ".length() ^ (0x7c ^ 0x6f));
        SettingsForm.constants[36] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x25 ^ 0x1c)) << " ".length();
        SettingsForm.constants[37] = (0x1e ^ 0xd) << (" ".length() << " ".length());
        SettingsForm.constants[38] = 0x7b ^ 0x14;
        SettingsForm.constants[39] = -(0xeb ^ 0xb4);
        SettingsForm.constants[40] = 168 + 159 - 157 + 41 ^ (0 ^ 0x51) << " ".length();
        SettingsForm.constants[41] = (0x4c ^ 0x21) << " ".length() ^ 61 + 58 - 2 + 58;
        SettingsForm.constants[42] = -(0x48 ^ 0x57);
        SettingsForm.constants[43] = -(0x2f ^ 0x72 ^ (0x74 ^ 0x79));
        SettingsForm.constants[44] = -(56 + 47 - -6 + 54 ^ " ".length() << (0xb8 ^ 0xbf));
        SettingsForm.constants[45] = 0x5b ^ 0x3c;
        SettingsForm.constants[46] = 0x99 ^ 0xc6 ^ (0x8d ^ 0x92) << " ".length();
        SettingsForm.constants[47] = -(0x7e ^ 0x67);
        SettingsForm.constants[48] = (0x31 ^ 0x2a) << (" ".length() << " ".length());
        SettingsForm.constants[49] = 0x43 ^ 0x6a;
        SettingsForm.constants[50] = 0x73 ^ 0x56;
        SettingsForm.constants[51] = (0x79 ^ 0x68 ^ "   ".length() << "   ".length()) << "   ".length();
        SettingsForm.constants[52] = (0x78 ^ 0x7d) << (" ".length() << (" ".length() << " ".length()));
        SettingsForm.constants[53] = 0xc8 ^ 0x93 ^ (0x74 ^ 0x71) << " ".length();
        SettingsForm.constants[54] = 0x55 ^ 0x46;
        SettingsForm.constants[55] = ((0x9e ^ 0x89) << (" ".length() << " ".length()) ^ (0x46 ^ 0x1f)) << (" ".length() << " ".length());
        SettingsForm.constants[56] = " ".length() << ("   ".length() << " ".length()) ^ (0x5d ^ 0x8);
        SettingsForm.constants[57] = (0xbe ^ 0xb5) << " ".length();
        SettingsForm.constants[58] = 0x2a ^ 0x3d;
        SettingsForm.constants[59] = "   ".length() << "   ".length();
        SettingsForm.constants[60] = 0x2f ^ 0x36;
        SettingsForm.constants[61] = (0xe ^ 0x3) << " ".length();
        SettingsForm.constants[62] = 0x45 ^ 0x5e;
        SettingsForm.constants[63] = ((0x8b ^ 0x94) << " ".length() ^ (0xf8 ^ 0xc1)) << (" ".length() << " ".length());
        SettingsForm.constants[64] = 139 + 91 - 191 + 114 ^ (0x88 ^ 0xa9) << (" ".length() << " ".length());
        SettingsForm.constants[65] = (0x66 ^ 0x45) << (" ".length() << " ".length()) ^ 43 + 131 - 121 + 94;
        SettingsForm.constants[66] = 173 + 72 - 212 + 172 ^ (0x2d ^ 0xe) << (" ".length() << " ".length());
        SettingsForm.constants[67] = 0x50 ^ 0x3;
        SettingsForm.constants[68] = (0xb0 ^ 0x8b) << " ".length();
        SettingsForm.constants[69] = (0x39 ^ 0xc) << " ".length() ^ (0x96 ^ 0x99);
        SettingsForm.constants[70] = 66 + 143 - 15 + 55 ^ (0x14 ^ 0x11) << (0x7e ^ 0x7b);
        SettingsForm.constants[71] = (0x8c ^ 0x87) << (" ".length() << " ".length());
        SettingsForm.constants[72] = 0x76 ^ 0x57;
        SettingsForm.constants[73] = (0x6c ^ 0x7d) << " ".length();
        SettingsForm.constants[74] = 0x11 ^ 0 ^ (0x60 ^ 0x79) << " ".length();
        SettingsForm.constants[75] = (0xb8 ^ 0xb1) << (" ".length() << " ".length());
        SettingsForm.constants[76] = (48 + 10 - 22 + 147 ^ (0x21 ^ 0x8) << (" ".length() << " ".length())) << " ".length();
        SettingsForm.constants[77] = (0x12 ^ 0xd) << " ".length() ^ (0x15 ^ 0xc);
        SettingsForm.constants[78] = -(0x98 ^ 0x94);
        SettingsForm.constants[79] = (0xd6 ^ 0xbb ^ (0x71 ^ 0x7c) << "   ".length()) << "   ".length();
        SettingsForm.constants[80] = (0x36 ^ 0x23) << " ".length();
        SettingsForm.constants[81] = 0x7a ^ 0x51;
        SettingsForm.constants[82] = (" ".length() ^ (0xd ^ 0xa) << (" ".length() << " ".length())) << " ".length();
        SettingsForm.constants[83] = 0xaa ^ 0x95 ^ (0x84 ^ 0xbd) << " ".length();
        SettingsForm.constants[84] = (0x15 ^ 0x1a) << "   ".length();
        SettingsForm.constants[85] = 26 + 177 - 44 + 70 ^ (0x90 ^ 0x81) << "   ".length();
        SettingsForm.constants[86] = 0x4c ^ 0x3f;
        SettingsForm.constants[87] = (0xb ^ 0x7a ^ " ".length() << ("   ".length() << " ".length())) << " ".length();
        SettingsForm.constants[88] = (31 + 93 - 40 + 81 ^ (0x9 ^ 0x2e) << (" ".length() << " ".length())) << " ".length();
        SettingsForm.constants[89] = 0x79 ^ 0x52 ^ "   ".length() << " ".length();
        SettingsForm.constants[90] = ((0x39 ^ 0x32) << "   ".length() ^ (0x74 ^ 0x3b)) << " ".length();
        SettingsForm.constants[91] = 0x13 ^ 0x64 ^ (0x36 ^ 0x3d) << "   ".length();
        SettingsForm.constants[92] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        SettingsForm.constants[93] = 0x56 ^ 0x5f ^ (0xb0 ^ 0xb7) << "   ".length();
        SettingsForm.constants[94] = ((0x89 ^ 0xa2) << (" ".length() << " ".length()) ^ 162 + 172 - 233 + 80) << " ".length();
        SettingsForm.constants[95] = (0x55 ^ 0x2e) << " ".length() ^ 92 + 137 - 171 + 139;
        SettingsForm.constants[96] = (0x8a ^ 0x87) << (" ".length() << " ".length());
        SettingsForm.constants[97] = 0x77 ^ 0x3a ^ (0x5 ^ 0xa) << "   ".length();
        SettingsForm.constants[98] = (0x16 ^ 0xd) << " ".length();
        SettingsForm.constants[99] = 0x8c ^ 0xbb;
        SettingsForm.constants[100] = (0x3b ^ 0x3c) << "   ".length();
        SettingsForm.constants[101] = 142 + 48 - 70 + 43 ^ (0xf8 ^ 0xb5) << " ".length();
    }
    
    /**
     * Plain int equality, used to compare unit.kind with table values.
     */
    private static boolean intEquals(final int n, final int n2) {
        return n == n2;
    }
    
    /**
     * Inclusive comparison: a percentage equal to the limit counts as a match in matchesCriteria.
     */
    private static boolean lessOrEqual(final int n, final int n2) {
        return n <= n2;
    }
    
    /**
     * Used both for the stored record bytes and for the unit passed to matchesCriteria.
     */
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    /**
     * Reference identity, so commandAction recognizes OK only as the exact Command object created
     * in the constructor.
     */
    private static boolean isSame(final Object o, final Object o2) {
        return o == o2;
    }
    
    /**
     * Used on booleans converted to 1 or 0, where it returns the original boolean.
     */
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    /**
     * True only for 0; commandAction uses it to detect mode index 0.
     */
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    /**
     * True for 0 and every negative number, the totals percent rejects.
     */
    private static boolean isNonPositive(final int n) {
        return n <= 0;
    }
    
    /**
     * Resets every static to its Java default and drops the table, leaving the stored record as it
     * is. Until cinitclone runs again, code that reads constants throws NullPointerException,
     * including the constructor and matchesCriteria's final return. Calling cinitclone refills the
     * table, zeroes the limits and reloads the stored values.
     */
    public static void clears() {
        SettingsForm.soundOn = false;
        SettingsForm.vibrationOn = false;
        SettingsForm.hintsOn = false;
        SettingsForm.enabled = false;
        SettingsForm.maxLevel = 0;
        SettingsForm.maxLives = 0;
        SettingsForm.maxScore = 0;
        SettingsForm.constants = null;
    }
    
    static {
        // Runs once, when the class is first initialized and before any constructor or static
        // method of this class; it registers the class with Static, then fills the table and loads
        // the stored settings.
        Static.regClass(166);
        SettingsForm.cinitclone();
    }
}
