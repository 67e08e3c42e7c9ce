/*
 * Keeps a set of application settings in public static fields, stores them as one record through
 * RecordStorage, and edits them on a MIDP Form. The static initializer builds the constants table
 * and the default values. load() then replaces the defaults with the stored record when it can be
 * read, and creates the single form, whose constructor copies the statics into text fields and
 * choice groups. On the save command, commandAction parses and checks the inputs into locals,
 * copies them to the statics, adjusts a few of them, writes them back in the field order load()
 * reads, and returns to the main canvas. itemStateChanged shows the volume and offset fields only
 * while the third mode choice is selected.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * One screen that edits the static settings. It registers itself as both its own command listener
 * and its own item state listener, so commandAction and itemStateChanged both run against this
 * instance's fields. Only load() constructs it, because the constructor is private.
 */
public final class SettingsForm extends Form implements CommandListener, ItemStateListener {

    /**
     * Index 0 of enabledGroup stands for true, and index 1 for false. When this is false, a save
     * keeps startHour and startMinute as they were and ignores whatever is in their text fields.
     */
    public static boolean enabled;
    /**
     * Saved trimmed of surrounding whitespace. initFields sets it to the empty string and clears()
     * sets it to null, and load() replaces it with the first value read from the record.
     */
    public static String label;
    /**
     * Must pass Validator.isValid before a save is accepted. A saved 0 is stored as constants[3],
     * which is -1.
     */
    public static int width;
    /**
     * Taken from heightField by Integer.parseInt with no range check beyond what the parse and the
     * field's size limit impose.
     */
    public static int height;
    /**
     * Parsed from countField and stored unchanged; initFields starts it at constants[3], which is
     * -1.
     */
    public static int count;
    /**
     * Parsed from limitField. That field allows any text, so a non-numeric entry only fails when a
     * save parses it.
     */
    public static int limit;
    /**
     * Parsed from delayField, whose maximum size is constants[20] characters, and stored without a
     * range check.
     */
    public static int delay;
    /**
     * Changes only on a save with the enabled choice selected and a parsed hour between
     * constants[0] and constants[49] inclusive. It is saved together with startMinute.
     */
    public static int startHour;
    /**
     * Changes only together with startHour. The parsed minute must lie between constants[0] and
     * constants[123] inclusive.
     */
    public static int startMinute;
    /**
     * Parsed as a short. If Validator.isValid and Validator.isAllowed both reject the parsed
     * value, a save stores constants[3], which is -1, instead.
     */
    public static short level;
    /**
     * The selected index of modeGroup, which has three choices. Index 2 (constants[7]) is the one
     * that adds volumeField and offsetField to the form.
     */
    public static byte mode;
    /**
     * Parsed with Byte.parseByte, so text outside the byte range makes the save fail with the
     * error alert and leaves every static unchanged.
     */
    public static byte volume;
    /**
     * Edited through offsetField, which exists only on screen while mode index 2 is selected. It
     * is still parsed from that field on every save.
     */
    public static int offset;
    /**
     * Index into the six choices of styleGroup. A stored value outside 0 to 5 makes the
     * constructor's setSelectedIndex call throw.
     */
    public static byte style;
    /**
     * Index into alignGroup's two choices, stored as a byte.
     */
    public static byte align;
    /**
     * Index into toneGroup's two choices, stored as a byte.
     */
    public static byte tone;
    /**
     * The single check box of vibrateGroup. Saving with it set also sets
     * Engine.dialogController.active to false.
     */
    public static boolean vibrate;
    /**
     * Parsed with Byte.parseByte from a one-character field. A save caps it at constants[15],
     * which is 6.
     */
    public static byte brightness;
    /**
     * Check box 0 of optionsGroup.
     */
    public static boolean invert;
    /**
     * Check box 1 of optionsGroup; initFields turns it on by default.
     */
    public static boolean sound;
    /**
     * Check box 2 of optionsGroup.
     */
    public static boolean repeat;
    
    private final TextField delayField;
    private final TextField startHourField;
    private final TextField startMinuteField;
    private final TextField levelField;
    /**
     * Created by the constructor but never appended. It is only inserted at form index 12 while
     * mode index 2 is selected, yet a save parses it either way.
     */
    private final TextField volumeField;
    /**
     * Paired with volumeField. It goes in at form index 13, right after volumeField, and is
     * removed before it.
     */
    private final TextField offsetField;
    /**
     * EXCLUSIVE group with two choices. The selected index is compared with constants[0] to derive
     * enabled.
     */
    private final ChoiceGroup enabledGroup;
    /**
     * EXCLUSIVE group with three choices. It ends up at form index 11, so positions 12 and 13 are
     * the slots for the optional pair.
     */
    private final ChoiceGroup modeGroup;
    private final ChoiceGroup styleGroup;
    private final ChoiceGroup alignGroup;
    private final ChoiceGroup toneGroup;
    private final ChoiceGroup vibrateGroup;
    /**
     * MULTIPLE group whose boxes 0, 1 and 2 feed invert, sound and repeat.
     */
    private final ChoiceGroup optionsGroup;
    private final TextField brightnessField;
    private final TextField labelField;
    private final TextField widthField;
    private final TextField heightField;
    private final TextField countField;
    private final TextField limitField;
    /**
     * Kept so commandAction can tell saving apart from the other command by identity. The second
     * command is not stored, and any command that is not this one just leaves the form.
     */
    private final Command saveCommand;
    
    /**
     * Set by load(). getInstance() returns null before the first load() and after clears().
     */
    private static SettingsForm instance;
    
    // Table of small integers used for the encoded strings, sizes and indexes.
    private static int[] constants;
    
    /**
     * Builds every item from the current statics, so initFields must have run, and load() normally
     * too, before this executes. Items are appended in a fixed order, and itemStateChanged relies
     * on the resulting positions.
     */
    private SettingsForm() {
        // decodeTitle is static because an argument to super() cannot touch instance members of an
        // object that is not yet built.
        super(decodeTitle());
        
        // Builds the label text for volumeField: a byte array whose length, indexes and values all
        // come from the constants table, turned into a String by TextCodec.bytesToString.
        byte tmp1[] = new byte[constants[40]];
        tmp1[constants[0]] = (byte) constants[0];
        tmp1[constants[8]] = (byte) constants[41];
        tmp1[constants[7]] = (byte) constants[0];
        tmp1[constants[11]] = (byte) constants[42];
        tmp1[constants[13]] = (byte) constants[0];
        tmp1[constants[5]] = (byte) constants[43];
        tmp1[constants[15]] = (byte) constants[0];
        tmp1[constants[6]] = (byte) constants[44];
        tmp1[constants[17]] = (byte) constants[0];
        tmp1[constants[18]] = (byte) constants[37];
        tmp1[constants[20]] = (byte) constants[0];
        tmp1[constants[21]] = (byte) constants[10];
        tmp1[constants[23]] = (byte) constants[38];
        tmp1[constants[24]] = (byte) constants[45];
        tmp1[constants[26]] = (byte) constants[0];
        tmp1[constants[27]] = (byte) constants[16];
        tmp1[constants[29]] = (byte) constants[0];
        tmp1[constants[30]] = (byte) constants[37];
        tmp1[constants[32]] = (byte) constants[0];
        tmp1[constants[33]] = (byte) constants[46];
        tmp1[constants[9]] = (byte) constants[0];
        tmp1[constants[47]] = (byte) constants[48];
        tmp1[constants[2]] = (byte) constants[0];
        tmp1[constants[49]] = (byte) constants[50];
        tmp1[constants[51]] = (byte) constants[0];
        tmp1[constants[52]] = (byte) constants[53];
        tmp1[constants[54]] = (byte) constants[0];
        tmp1[constants[55]] = (byte) constants[37];
        // Maximum size constants[7] (2 characters) and constraints 2, which is the MIDP value of
        // TextField.NUMERIC. A stored value whose text is longer than 2 characters makes the
        // TextField constructor throw IllegalArgumentException.
        volumeField = new TextField(TextCodec.bytesToString(tmp1), String.valueOf(volume), constants[7], constants[7]);
        
        // Builds the label for offsetField in the same table-driven way.
        byte tmp2[] = new byte[constants[56]];
        tmp2[constants[0]] = (byte) constants[0];
        tmp2[constants[8]] = (byte) constants[35];
        tmp2[constants[7]] = (byte) constants[0];
        tmp2[constants[11]] = (byte) constants[12];
        tmp2[constants[13]] = (byte) constants[38];
        tmp2[constants[5]] = (byte) constants[57];
        tmp2[constants[15]] = (byte) constants[0];
        tmp2[constants[6]] = (byte) constants[37];
        tmp2[constants[17]] = (byte) constants[8];
        tmp2[constants[18]] = (byte) constants[30];
        tmp2[constants[20]] = (byte) constants[38];
        tmp2[constants[21]] = (byte) constants[58];
        tmp2[constants[23]] = (byte) constants[0];
        tmp2[constants[24]] = (byte) constants[16];
        tmp2[constants[26]] = (byte) constants[0];
        tmp2[constants[27]] = (byte) constants[37];
        tmp2[constants[29]] = (byte) constants[8];
        tmp2[constants[30]] = (byte) constants[30];
        tmp2[constants[32]] = (byte) constants[38];
        tmp2[constants[33]] = (byte) constants[59];
        tmp2[constants[9]] = (byte) constants[0];
        tmp2[constants[47]] = (byte) constants[37];
        tmp2[constants[2]] = (byte) constants[8];
        tmp2[constants[49]] = (byte) constants[30];
        tmp2[constants[51]] = (byte) constants[0];
        tmp2[constants[52]] = (byte) constants[48];
        tmp2[constants[54]] = (byte) constants[0];
        tmp2[constants[55]] = (byte) constants[43];
        tmp2[constants[40]] = (byte) constants[0];
        tmp2[constants[60]] = (byte) constants[44];
        tmp2[constants[38]] = (byte) constants[0];
        tmp2[constants[61]] = (byte) constants[37];
        tmp2[constants[37]] = (byte) constants[0];
        tmp2[constants[62]] = (byte) constants[63];
        tmp2[constants[64]] = (byte) constants[0];
        tmp2[constants[65]] = (byte) constants[37];
        tmp2[constants[66]] = (byte) constants[0];
        tmp2[constants[67]] = (byte) constants[68];
        tmp2[constants[69]] = (byte) constants[0];
        tmp2[constants[70]] = (byte) constants[71];
        tmp2[constants[72]] = (byte) constants[0];
        tmp2[constants[73]] = (byte) constants[37];
        // Same size and NUMERIC constraint as volumeField, so only two characters of the int
        // offset can be typed, even though it is parsed and stored as a full int.
        offsetField = new TextField(TextCodec.bytesToString(tmp2), String.valueOf(offset), constants[7], constants[7]);
        
        // Title of enabledGroup, built from the constants table.
        byte tmp3[] = new byte[constants[54]];
        tmp3[constants[0]] = (byte) constants[0];
        tmp3[constants[8]] = (byte) constants[74];
        tmp3[constants[7]] = (byte) constants[38];
        tmp3[constants[11]] = (byte) constants[75];
        tmp3[constants[13]] = (byte) constants[0];
        tmp3[constants[5]] = (byte) constants[37];
        tmp3[constants[15]] = (byte) constants[8];
        tmp3[constants[6]] = (byte) constants[30];
        tmp3[constants[17]] = (byte) constants[0];
        tmp3[constants[18]] = (byte) constants[14];
        tmp3[constants[20]] = (byte) constants[0];
        tmp3[constants[21]] = (byte) constants[37];
        tmp3[constants[23]] = (byte) constants[0];
        tmp3[constants[24]] = (byte) constants[76];
        tmp3[constants[26]] = (byte) constants[0];
        tmp3[constants[27]] = (byte) constants[36];
        tmp3[constants[29]] = (byte) constants[0];
        tmp3[constants[30]] = (byte) constants[46];
        tmp3[constants[32]] = (byte) constants[0];
        tmp3[constants[33]] = (byte) constants[37];
        tmp3[constants[9]] = (byte) constants[0];
        tmp3[constants[47]] = (byte) constants[77];
        tmp3[constants[2]] = (byte) constants[0];
        tmp3[constants[49]] = (byte) constants[78];
        tmp3[constants[51]] = (byte) constants[0];
        tmp3[constants[52]] = (byte) constants[79];
        // Two choice strings. Index 0 is the one that means enabled, matching the setSelectedIndex
        // call near the end of the constructor and the comparison in commandAction.
        String[] choices1 = new String[constants[7]];
        byte tmp4[] = new byte[constants[15]];
        tmp4[constants[0]] = (byte) constants[0];
        tmp4[constants[8]] = (byte) constants[80];
        tmp4[constants[7]] = (byte) constants[38];
        tmp4[constants[11]] = (byte) constants[58];
        tmp4[constants[13]] = (byte) constants[0];
        tmp4[constants[5]] = (byte) constants[25];
        choices1[constants[0]] = TextCodec.bytesToString(tmp4);
        byte tmp5[] = new byte[constants[15]];
        tmp5[constants[0]] = (byte) constants[0];
        tmp5[constants[8]] = (byte) constants[74];
        tmp5[constants[7]] = (byte) constants[38];
        tmp5[constants[11]] = (byte) constants[81];
        tmp5[constants[13]] = (byte) constants[0];
        tmp5[constants[5]] = (byte) constants[25];
        choices1[constants[8]] = TextCodec.bytesToString(tmp5);
        // Appended first, so it sits at form index 0.
        append(enabledGroup = new ChoiceGroup(TextCodec.bytesToString(tmp3), ChoiceGroup.EXCLUSIVE, choices1, null));
        
        // Label for startHourField.
        byte tmp6[] = new byte[constants[54]];
        tmp6[constants[0]] = (byte) constants[0];
        tmp6[constants[8]] = (byte) constants[82];
        tmp6[constants[7]] = (byte) constants[0];
        tmp6[constants[11]] = (byte) constants[14];
        tmp6[constants[13]] = (byte) constants[38];
        tmp6[constants[5]] = (byte) constants[83];
        tmp6[constants[15]] = (byte) constants[0];
        tmp6[constants[6]] = (byte) constants[37];
        tmp6[constants[17]] = (byte) constants[0];
        tmp6[constants[18]] = (byte) constants[19];
        tmp6[constants[20]] = (byte) constants[0];
        tmp6[constants[21]] = (byte) constants[22];
        tmp6[constants[23]] = (byte) constants[0];
        tmp6[constants[24]] = (byte) constants[25];
        tmp6[constants[26]] = (byte) constants[0];
        tmp6[constants[27]] = (byte) constants[28];
        tmp6[constants[29]] = (byte) constants[0];
        tmp6[constants[30]] = (byte) constants[37];
        tmp6[constants[32]] = (byte) constants[0];
        tmp6[constants[33]] = (byte) constants[77];
        tmp6[constants[9]] = (byte) constants[0];
        tmp6[constants[47]] = (byte) constants[78];
        tmp6[constants[2]] = (byte) constants[0];
        tmp6[constants[49]] = (byte) constants[53];
        tmp6[constants[51]] = (byte) constants[0];
        tmp6[constants[52]] = (byte) constants[37];
        // Form index 1, with a two-character NUMERIC limit.
        append(startHourField = new TextField(TextCodec.bytesToString(tmp6), String.valueOf(startHour), constants[7], constants[7]));
        
        // Label for startMinuteField.
        byte tmp7[] = new byte[constants[40]];
        tmp7[constants[0]] = (byte) constants[0];
        tmp7[constants[8]] = (byte) constants[84];
        tmp7[constants[7]] = (byte) constants[0];
        tmp7[constants[11]] = (byte) constants[12];
        tmp7[constants[13]] = (byte) constants[0];
        tmp7[constants[5]] = (byte) constants[85];
        tmp7[constants[15]] = (byte) constants[0];
        tmp7[constants[6]] = (byte) constants[25];
        tmp7[constants[17]] = (byte) constants[0];
        tmp7[constants[18]] = (byte) constants[37];
        tmp7[constants[20]] = (byte) constants[0];
        tmp7[constants[21]] = (byte) constants[19];
        tmp7[constants[23]] = (byte) constants[0];
        tmp7[constants[24]] = (byte) constants[22];
        tmp7[constants[26]] = (byte) constants[0];
        tmp7[constants[27]] = (byte) constants[25];
        tmp7[constants[29]] = (byte) constants[0];
        tmp7[constants[30]] = (byte) constants[28];
        tmp7[constants[32]] = (byte) constants[0];
        tmp7[constants[33]] = (byte) constants[37];
        tmp7[constants[9]] = (byte) constants[0];
        tmp7[constants[47]] = (byte) constants[77];
        tmp7[constants[2]] = (byte) constants[0];
        tmp7[constants[49]] = (byte) constants[78];
        tmp7[constants[51]] = (byte) constants[0];
        tmp7[constants[52]] = (byte) constants[53];
        tmp7[constants[54]] = (byte) constants[0];
        tmp7[constants[55]] = (byte) constants[37];
        // Form index 2, with the same two-character NUMERIC limit as the hour field.
        append(startMinuteField = new TextField(TextCodec.bytesToString(tmp7), String.valueOf(startMinute), constants[7], constants[7]));
        
        // Label for delayField.
        byte tmp8[] = new byte[constants[64]];
        tmp8[constants[0]] = (byte) constants[0];
        tmp8[constants[8]] = (byte) constants[86];
        tmp8[constants[7]] = (byte) constants[0];
        tmp8[constants[11]] = (byte) constants[22];
        tmp8[constants[13]] = (byte) constants[0];
        tmp8[constants[5]] = (byte) constants[37];
        tmp8[constants[15]] = (byte) constants[0];
        tmp8[constants[6]] = (byte) constants[10];
        tmp8[constants[17]] = (byte) constants[8];
        tmp8[constants[18]] = (byte) constants[87];
        tmp8[constants[20]] = (byte) constants[38];
        tmp8[constants[21]] = (byte) constants[88];
        tmp8[constants[23]] = (byte) constants[0];
        tmp8[constants[24]] = (byte) constants[10];
        tmp8[constants[26]] = (byte) constants[0];
        tmp8[constants[27]] = (byte) constants[37];
        tmp8[constants[29]] = (byte) constants[0];
        tmp8[constants[30]] = (byte) constants[76];
        tmp8[constants[32]] = (byte) constants[0];
        tmp8[constants[33]] = (byte) constants[89];
        tmp8[constants[9]] = (byte) constants[0];
        tmp8[constants[47]] = (byte) constants[14];
        tmp8[constants[2]] = (byte) constants[0];
        tmp8[constants[49]] = (byte) constants[37];
        tmp8[constants[51]] = (byte) constants[8];
        tmp8[constants[52]] = (byte) constants[30];
        tmp8[constants[54]] = (byte) constants[0];
        tmp8[constants[55]] = (byte) constants[36];
        tmp8[constants[40]] = (byte) constants[0];
        tmp8[constants[60]] = (byte) constants[14];
        tmp8[constants[38]] = (byte) constants[0];
        tmp8[constants[61]] = (byte) constants[53];
        tmp8[constants[37]] = (byte) constants[0];
        tmp8[constants[62]] = (byte) constants[37];
        // Form index 3. The maximum size is constants[20] instead of 2, and the constraint is
        // NUMERIC.
        append(delayField = new TextField(TextCodec.bytesToString(tmp8), String.valueOf(delay), constants[20], constants[7]));
        
        // Label for labelField.
        byte tmp9[] = new byte[constants[51]];
        tmp9[constants[0]] = (byte) constants[8];
        tmp9[constants[8]] = (byte) constants[29];
        tmp9[constants[7]] = (byte) constants[38];
        tmp9[constants[11]] = (byte) constants[90];
        tmp9[constants[13]] = (byte) constants[0];
        tmp9[constants[5]] = (byte) constants[14];
        tmp9[constants[15]] = (byte) constants[0];
        tmp9[constants[6]] = (byte) constants[37];
        tmp9[constants[17]] = (byte) constants[0];
        tmp9[constants[18]] = (byte) constants[25];
        tmp9[constants[20]] = (byte) constants[0];
        tmp9[constants[21]] = (byte) constants[12];
        tmp9[constants[23]] = (byte) constants[38];
        tmp9[constants[24]] = (byte) constants[91];
        tmp9[constants[26]] = (byte) constants[0];
        tmp9[constants[27]] = (byte) constants[37];
        tmp9[constants[29]] = (byte) constants[0];
        tmp9[constants[30]] = (byte) constants[76];
        tmp9[constants[32]] = (byte) constants[0];
        tmp9[constants[33]] = (byte) constants[36];
        tmp9[constants[9]] = (byte) constants[0];
        tmp9[constants[47]] = (byte) constants[53];
        tmp9[constants[2]] = (byte) constants[0];
        tmp9[constants[49]] = (byte) constants[37];
        // Form index 4. Constraints constants[0] is 0, the MIDP value of TextField.ANY, so free
        // text is accepted, up to constants[37] characters.
        append(labelField = new TextField(TextCodec.bytesToString(tmp9), label, constants[37], constants[0]));
        
        // Label for widthField.
        byte tmp10[] = new byte[constants[54]];
        tmp10[constants[0]] = (byte) constants[0];
        tmp10[constants[8]] = (byte) constants[92];
        tmp10[constants[7]] = (byte) constants[0];
        tmp10[constants[11]] = (byte) constants[48];
        tmp10[constants[13]] = (byte) constants[0];
        tmp10[constants[5]] = (byte) constants[16];
        tmp10[constants[15]] = (byte) constants[0];
        tmp10[constants[6]] = (byte) constants[37];
        tmp10[constants[17]] = (byte) constants[0];
        tmp10[constants[18]] = (byte) constants[76];
        tmp10[constants[20]] = (byte) constants[0];
        tmp10[constants[21]] = (byte) constants[89];
        tmp10[constants[23]] = (byte) constants[0];
        tmp10[constants[24]] = (byte) constants[14];
        tmp10[constants[26]] = (byte) constants[0];
        tmp10[constants[27]] = (byte) constants[37];
        tmp10[constants[29]] = (byte) constants[8];
        tmp10[constants[30]] = (byte) constants[30];
        tmp10[constants[32]] = (byte) constants[0];
        tmp10[constants[33]] = (byte) constants[36];
        tmp10[constants[9]] = (byte) constants[0];
        tmp10[constants[47]] = (byte) constants[14];
        tmp10[constants[2]] = (byte) constants[0];
        tmp10[constants[49]] = (byte) constants[53];
        tmp10[constants[51]] = (byte) constants[0];
        tmp10[constants[52]] = (byte) constants[37];
        // Form index 5. A three-character NUMERIC field, so a stored width wider than three
        // characters would make this constructor throw.
        append(widthField = new TextField(TextCodec.bytesToString(tmp10), String.valueOf(width), constants[11], constants[7]));
        
        // Label for heightField.
        byte tmp11[] = new byte[constants[54]];
        tmp11[constants[0]] = (byte) constants[0];
        tmp11[constants[8]] = (byte) constants[93];
        tmp11[constants[7]] = (byte) constants[0];
        tmp11[constants[11]] = (byte) constants[12];
        tmp11[constants[13]] = (byte) constants[0];
        tmp11[constants[5]] = (byte) constants[22];
        tmp11[constants[15]] = (byte) constants[0];
        tmp11[constants[6]] = (byte) constants[37];
        tmp11[constants[17]] = (byte) constants[0];
        tmp11[constants[18]] = (byte) constants[76];
        tmp11[constants[20]] = (byte) constants[0];
        tmp11[constants[21]] = (byte) constants[89];
        tmp11[constants[23]] = (byte) constants[0];
        tmp11[constants[24]] = (byte) constants[14];
        tmp11[constants[26]] = (byte) constants[0];
        tmp11[constants[27]] = (byte) constants[37];
        tmp11[constants[29]] = (byte) constants[8];
        tmp11[constants[30]] = (byte) constants[30];
        tmp11[constants[32]] = (byte) constants[0];
        tmp11[constants[33]] = (byte) constants[36];
        tmp11[constants[9]] = (byte) constants[0];
        tmp11[constants[47]] = (byte) constants[14];
        tmp11[constants[2]] = (byte) constants[0];
        tmp11[constants[49]] = (byte) constants[53];
        tmp11[constants[51]] = (byte) constants[0];
        tmp11[constants[52]] = (byte) constants[37];
        // Form index 6, with three NUMERIC characters.
        append(heightField = new TextField(TextCodec.bytesToString(tmp11), String.valueOf(height), constants[11], constants[7]));
        
        // Label for countField.
        byte tmp12[] = new byte[constants[38]];
        tmp12[constants[0]] = (byte) constants[0];
        tmp12[constants[8]] = (byte) constants[92];
        tmp12[constants[7]] = (byte) constants[0];
        tmp12[constants[11]] = (byte) constants[48];
        tmp12[constants[13]] = (byte) constants[0];
        tmp12[constants[5]] = (byte) constants[16];
        tmp12[constants[15]] = (byte) constants[0];
        tmp12[constants[6]] = (byte) constants[37];
        tmp12[constants[17]] = (byte) constants[0];
        tmp12[constants[18]] = (byte) constants[31];
        tmp12[constants[20]] = (byte) constants[0];
        tmp12[constants[21]] = (byte) constants[48];
        tmp12[constants[23]] = (byte) constants[0];
        tmp12[constants[24]] = (byte) constants[43];
        tmp12[constants[26]] = (byte) constants[0];
        tmp12[constants[27]] = (byte) constants[12];
        tmp12[constants[29]] = (byte) constants[0];
        tmp12[constants[30]] = (byte) constants[37];
        tmp12[constants[32]] = (byte) constants[0];
        tmp12[constants[33]] = (byte) constants[34];
        tmp12[constants[9]] = (byte) constants[38];
        tmp12[constants[47]] = (byte) constants[94];
        tmp12[constants[2]] = (byte) constants[0];
        tmp12[constants[49]] = (byte) constants[43];
        tmp12[constants[51]] = (byte) constants[0];
        tmp12[constants[52]] = (byte) constants[44];
        tmp12[constants[54]] = (byte) constants[0];
        tmp12[constants[55]] = (byte) constants[53];
        tmp12[constants[40]] = (byte) constants[0];
        tmp12[constants[60]] = (byte) constants[37];
        // Form index 7, with three NUMERIC characters.
        append(countField = new TextField(TextCodec.bytesToString(tmp12), String.valueOf(count), constants[11], constants[7]));
        
        // Label for limitField. Its byte sequence differs from countField's only in the second
        // value.
        byte tmp13[] = new byte[constants[38]];
        tmp13[constants[0]] = (byte) constants[0];
        tmp13[constants[8]] = (byte) constants[93];
        tmp13[constants[7]] = (byte) constants[0];
        tmp13[constants[11]] = (byte) constants[12];
        tmp13[constants[13]] = (byte) constants[0];
        tmp13[constants[5]] = (byte) constants[22];
        tmp13[constants[15]] = (byte) constants[0];
        tmp13[constants[6]] = (byte) constants[37];
        tmp13[constants[17]] = (byte) constants[0];
        tmp13[constants[18]] = (byte) constants[31];
        tmp13[constants[20]] = (byte) constants[0];
        tmp13[constants[21]] = (byte) constants[48];
        tmp13[constants[23]] = (byte) constants[0];
        tmp13[constants[24]] = (byte) constants[43];
        tmp13[constants[26]] = (byte) constants[0];
        tmp13[constants[27]] = (byte) constants[12];
        tmp13[constants[29]] = (byte) constants[0];
        tmp13[constants[30]] = (byte) constants[37];
        tmp13[constants[32]] = (byte) constants[0];
        tmp13[constants[33]] = (byte) constants[34];
        tmp13[constants[9]] = (byte) constants[38];
        tmp13[constants[47]] = (byte) constants[94];
        tmp13[constants[2]] = (byte) constants[0];
        tmp13[constants[49]] = (byte) constants[43];
        tmp13[constants[51]] = (byte) constants[0];
        tmp13[constants[52]] = (byte) constants[44];
        tmp13[constants[54]] = (byte) constants[0];
        tmp13[constants[55]] = (byte) constants[53];
        tmp13[constants[40]] = (byte) constants[0];
        tmp13[constants[60]] = (byte) constants[37];
        // Form index 8. Constraints constants[0] (TextField.ANY) lets non-digits in, and those
        // fail Integer.parseInt on save, which shows the error alert.
        append(limitField = new TextField(TextCodec.bytesToString(tmp13), String.valueOf(limit), constants[11], constants[0]));
        
        // Label for levelField.
        byte tmp14[] = new byte[constants[95]];
        tmp14[constants[0]] = (byte) constants[0];
        tmp14[constants[8]] = (byte) constants[92];
        tmp14[constants[7]] = (byte) constants[0];
        tmp14[constants[11]] = (byte) constants[48];
        tmp14[constants[13]] = (byte) constants[0];
        tmp14[constants[5]] = (byte) constants[16];
        tmp14[constants[15]] = (byte) constants[0];
        tmp14[constants[6]] = (byte) constants[37];
        tmp14[constants[17]] = (byte) constants[0];
        tmp14[constants[18]] = (byte) constants[96];
        tmp14[constants[20]] = (byte) constants[0];
        tmp14[constants[21]] = (byte) constants[74];
        tmp14[constants[23]] = (byte) constants[8];
        tmp14[constants[24]] = (byte) constants[29];
        tmp14[constants[26]] = (byte) constants[0];
        tmp14[constants[27]] = (byte) constants[37];
        tmp14[constants[29]] = (byte) constants[0];
        tmp14[constants[30]] = (byte) constants[72];
        tmp14[constants[32]] = (byte) constants[0];
        tmp14[constants[33]] = (byte) constants[43];
        tmp14[constants[9]] = (byte) constants[0];
        tmp14[constants[47]] = (byte) constants[34];
        tmp14[constants[2]] = (byte) constants[0];
        tmp14[constants[49]] = (byte) constants[37];
        tmp14[constants[51]] = (byte) constants[8];
        tmp14[constants[52]] = (byte) constants[30];
        tmp14[constants[54]] = (byte) constants[0];
        tmp14[constants[55]] = (byte) constants[97];
        tmp14[constants[40]] = (byte) constants[0];
        tmp14[constants[60]] = (byte) constants[43];
        tmp14[constants[38]] = (byte) constants[0];
        tmp14[constants[61]] = (byte) constants[12];
        tmp14[constants[37]] = (byte) constants[0];
        tmp14[constants[62]] = (byte) constants[37];
        tmp14[constants[64]] = (byte) constants[0];
        tmp14[constants[65]] = (byte) constants[98];
        tmp14[constants[66]] = (byte) constants[0];
        tmp14[constants[67]] = (byte) constants[22];
        tmp14[constants[69]] = (byte) constants[0];
        tmp14[constants[70]] = (byte) constants[97];
        tmp14[constants[72]] = (byte) constants[0];
        tmp14[constants[73]] = (byte) constants[14];
        tmp14[constants[56]] = (byte) constants[0];
        tmp14[constants[63]] = (byte) constants[73];
        tmp14[constants[99]] = (byte) constants[0];
        tmp14[constants[100]] = (byte) constants[53];
        tmp14[constants[101]] = (byte) constants[0];
        tmp14[constants[102]] = (byte) constants[37];
        // Form index 9, with three NUMERIC characters for a short value.
        append(levelField = new TextField(TextCodec.bytesToString(tmp14), String.valueOf(level), constants[11], constants[7]));
        
        // Title of styleGroup.
        byte tmp15[] = new byte[constants[51]];
        tmp15[constants[0]] = (byte) constants[0];
        tmp15[constants[8]] = (byte) constants[19];
        tmp15[constants[7]] = (byte) constants[0];
        tmp15[constants[11]] = (byte) constants[22];
        tmp15[constants[13]] = (byte) constants[0];
        tmp15[constants[5]] = (byte) constants[25];
        tmp15[constants[15]] = (byte) constants[0];
        tmp15[constants[6]] = (byte) constants[28];
        tmp15[constants[17]] = (byte) constants[0];
        tmp15[constants[18]] = (byte) constants[37];
        tmp15[constants[20]] = (byte) constants[0];
        tmp15[constants[21]] = (byte) constants[46];
        tmp15[constants[23]] = (byte) constants[0];
        tmp15[constants[24]] = (byte) constants[22];
        tmp15[constants[26]] = (byte) constants[0];
        tmp15[constants[27]] = (byte) constants[48];
        tmp15[constants[29]] = (byte) constants[0];
        tmp15[constants[30]] = (byte) constants[37];
        tmp15[constants[32]] = (byte) constants[8];
        tmp15[constants[33]] = (byte) constants[30];
        tmp15[constants[9]] = (byte) constants[38];
        tmp15[constants[47]] = (byte) constants[59];
        tmp15[constants[2]] = (byte) constants[0];
        tmp15[constants[49]] = (byte) constants[79];
        // Six choice strings, for indexes 0 through 5 (constants[0], [8], [7], [11], [13], [5]).
        String[] choices2 = new String[constants[15]];
        byte tmp16[] = new byte[constants[32]];
        tmp16[constants[0]] = (byte) constants[0];
        tmp16[constants[8]] = (byte) constants[93];
        tmp16[constants[7]] = (byte) constants[0];
        tmp16[constants[11]] = (byte) constants[28];
        tmp16[constants[13]] = (byte) constants[0];
        tmp16[constants[5]] = (byte) constants[37];
        tmp16[constants[15]] = (byte) constants[0];
        tmp16[constants[6]] = (byte) constants[25];
        tmp16[constants[17]] = (byte) constants[38];
        tmp16[constants[18]] = (byte) constants[75];
        tmp16[constants[20]] = (byte) constants[0];
        tmp16[constants[21]] = (byte) constants[37];
        tmp16[constants[23]] = (byte) constants[0];
        tmp16[constants[24]] = (byte) constants[46];
        tmp16[constants[26]] = (byte) constants[0];
        tmp16[constants[27]] = (byte) constants[22];
        tmp16[constants[29]] = (byte) constants[0];
        tmp16[constants[30]] = (byte) constants[48];
        choices2[constants[0]] = TextCodec.bytesToString(tmp16);
        byte tmp17[] = new byte[constants[26]];
        tmp17[constants[0]] = (byte) constants[0];
        tmp17[constants[8]] = (byte) constants[77];
        tmp17[constants[7]] = (byte) constants[8];
        tmp17[constants[11]] = (byte) constants[87];
        tmp17[constants[13]] = (byte) constants[38];
        tmp17[constants[5]] = (byte) constants[103];
        tmp17[constants[15]] = (byte) constants[0];
        tmp17[constants[6]] = (byte) constants[14];
        tmp17[constants[17]] = (byte) constants[0];
        tmp17[constants[18]] = (byte) constants[37];
        tmp17[constants[20]] = (byte) constants[0];
        tmp17[constants[21]] = (byte) constants[104];
        tmp17[constants[23]] = (byte) constants[0];
        tmp17[constants[24]] = (byte) constants[86];
        choices2[constants[8]] = TextCodec.bytesToString(tmp17);
        byte tmp18[] = new byte[constants[26]];
        tmp18[constants[0]] = (byte) constants[0];
        tmp18[constants[8]] = (byte) constants[77];
        tmp18[constants[7]] = (byte) constants[8];
        tmp18[constants[11]] = (byte) constants[87];
        tmp18[constants[13]] = (byte) constants[38];
        tmp18[constants[5]] = (byte) constants[103];
        tmp18[constants[15]] = (byte) constants[0];
        tmp18[constants[6]] = (byte) constants[14];
        tmp18[constants[17]] = (byte) constants[0];
        tmp18[constants[18]] = (byte) constants[37];
        tmp18[constants[20]] = (byte) constants[0];
        tmp18[constants[21]] = (byte) constants[105];
        tmp18[constants[23]] = (byte) constants[0];
        tmp18[constants[24]] = (byte) constants[86];
        choices2[constants[7]] = TextCodec.bytesToString(tmp18);
        byte tmp19[] = new byte[constants[26]];
        tmp19[constants[0]] = (byte) constants[0];
        tmp19[constants[8]] = (byte) constants[77];
        tmp19[constants[7]] = (byte) constants[8];
        tmp19[constants[11]] = (byte) constants[87];
        tmp19[constants[13]] = (byte) constants[38];
        tmp19[constants[5]] = (byte) constants[103];
        tmp19[constants[15]] = (byte) constants[0];
        tmp19[constants[6]] = (byte) constants[14];
        tmp19[constants[17]] = (byte) constants[0];
        tmp19[constants[18]] = (byte) constants[37];
        tmp19[constants[20]] = (byte) constants[0];
        tmp19[constants[21]] = (byte) constants[106];
        tmp19[constants[23]] = (byte) constants[0];
        tmp19[constants[24]] = (byte) constants[86];
        choices2[constants[11]] = TextCodec.bytesToString(tmp19);
        byte tmp20[] = new byte[constants[26]];
        tmp20[constants[0]] = (byte) constants[0];
        tmp20[constants[8]] = (byte) constants[77];
        tmp20[constants[7]] = (byte) constants[8];
        tmp20[constants[11]] = (byte) constants[87];
        tmp20[constants[13]] = (byte) constants[38];
        tmp20[constants[5]] = (byte) constants[103];
        tmp20[constants[15]] = (byte) constants[0];
        tmp20[constants[6]] = (byte) constants[14];
        tmp20[constants[17]] = (byte) constants[0];
        tmp20[constants[18]] = (byte) constants[37];
        tmp20[constants[20]] = (byte) constants[0];
        tmp20[constants[21]] = (byte) constants[107];
        tmp20[constants[23]] = (byte) constants[0];
        tmp20[constants[24]] = (byte) constants[86];
        choices2[constants[13]] = TextCodec.bytesToString(tmp20);
        byte tmp21[] = new byte[constants[9]];
        tmp21[constants[0]] = (byte) constants[0];
        tmp21[constants[8]] = (byte) constants[92];
        tmp21[constants[7]] = (byte) constants[0];
        tmp21[constants[11]] = (byte) constants[22];
        tmp21[constants[13]] = (byte) constants[0];
        tmp21[constants[5]] = (byte) constants[48];
        tmp21[constants[15]] = (byte) constants[0];
        tmp21[constants[6]] = (byte) constants[37];
        tmp21[constants[17]] = (byte) constants[0];
        tmp21[constants[18]] = (byte) constants[25];
        tmp21[constants[20]] = (byte) constants[38];
        tmp21[constants[21]] = (byte) constants[45];
        tmp21[constants[23]] = (byte) constants[0];
        tmp21[constants[24]] = (byte) constants[25];
        tmp21[constants[26]] = (byte) constants[0];
        tmp21[constants[27]] = (byte) constants[37];
        tmp21[constants[29]] = (byte) constants[0];
        tmp21[constants[30]] = (byte) constants[10];
        tmp21[constants[32]] = (byte) constants[38];
        tmp21[constants[33]] = (byte) constants[108];
        choices2[constants[5]] = TextCodec.bytesToString(tmp21);
        // EXCLUSIVE group at form index 10.
        append(styleGroup = new ChoiceGroup(TextCodec.bytesToString(tmp15), ChoiceGroup.EXCLUSIVE, choices2, null));
        
        // Title of modeGroup.
        byte tmp22[] = new byte[constants[38]];
        tmp22[constants[0]] = (byte) constants[0];
        tmp22[constants[8]] = (byte) constants[41];
        tmp22[constants[7]] = (byte) constants[0];
        tmp22[constants[11]] = (byte) constants[78];
        tmp22[constants[13]] = (byte) constants[0];
        tmp22[constants[5]] = (byte) constants[37];
        tmp22[constants[15]] = (byte) constants[0];
        tmp22[constants[6]] = (byte) constants[43];
        tmp22[constants[17]] = (byte) constants[0];
        tmp22[constants[18]] = (byte) constants[42];
        tmp22[constants[20]] = (byte) constants[0];
        tmp22[constants[21]] = (byte) constants[43];
        tmp22[constants[23]] = (byte) constants[0];
        tmp22[constants[24]] = (byte) constants[44];
        tmp22[constants[26]] = (byte) constants[0];
        tmp22[constants[27]] = (byte) constants[37];
        tmp22[constants[29]] = (byte) constants[0];
        tmp22[constants[30]] = (byte) constants[10];
        tmp22[constants[32]] = (byte) constants[38];
        tmp22[constants[33]] = (byte) constants[45];
        tmp22[constants[9]] = (byte) constants[0];
        tmp22[constants[47]] = (byte) constants[16];
        tmp22[constants[2]] = (byte) constants[0];
        tmp22[constants[49]] = (byte) constants[37];
        tmp22[constants[51]] = (byte) constants[0];
        tmp22[constants[52]] = (byte) constants[74];
        tmp22[constants[54]] = (byte) constants[0];
        tmp22[constants[55]] = (byte) constants[80];
        tmp22[constants[40]] = (byte) constants[0];
        tmp22[constants[60]] = (byte) constants[79];
        // Three choice strings. Index 2 is the one itemStateChanged reacts to.
        String[] choices3 = new String[constants[11]];
        byte tmp23[] = new byte[constants[51]];
        tmp23[constants[0]] = (byte) constants[0];
        tmp23[constants[8]] = (byte) constants[1];
        tmp23[constants[7]] = (byte) constants[0];
        tmp23[constants[11]] = (byte) constants[22];
        tmp23[constants[13]] = (byte) constants[38];
        tmp23[constants[5]] = (byte) constants[109];
        tmp23[constants[15]] = (byte) constants[0];
        tmp23[constants[6]] = (byte) constants[37];
        tmp23[constants[17]] = (byte) constants[0];
        tmp23[constants[18]] = (byte) constants[43];
        tmp23[constants[20]] = (byte) constants[0];
        tmp23[constants[21]] = (byte) constants[12];
        tmp23[constants[23]] = (byte) constants[0];
        tmp23[constants[24]] = (byte) constants[14];
        tmp23[constants[26]] = (byte) constants[38];
        tmp23[constants[27]] = (byte) constants[110];
        tmp23[constants[29]] = (byte) constants[0];
        tmp23[constants[30]] = (byte) constants[46];
        tmp23[constants[32]] = (byte) constants[0];
        tmp23[constants[33]] = (byte) constants[37];
        tmp23[constants[9]] = (byte) constants[0];
        tmp23[constants[47]] = (byte) constants[34];
        tmp23[constants[2]] = (byte) constants[38];
        tmp23[constants[49]] = (byte) constants[111];
        choices3[constants[0]] = TextCodec.bytesToString(tmp23);
        byte tmp24[] = new byte[constants[32]];
        tmp24[constants[0]] = (byte) constants[0];
        tmp24[constants[8]] = (byte) constants[77];
        tmp24[constants[7]] = (byte) constants[38];
        tmp24[constants[11]] = (byte) constants[112];
        tmp24[constants[13]] = (byte) constants[0];
        tmp24[constants[5]] = (byte) constants[43];
        tmp24[constants[15]] = (byte) constants[0];
        tmp24[constants[6]] = (byte) constants[44];
        tmp24[constants[17]] = (byte) constants[0];
        tmp24[constants[18]] = (byte) constants[37];
        tmp24[constants[20]] = (byte) constants[0];
        tmp24[constants[21]] = (byte) constants[48];
        tmp24[constants[23]] = (byte) constants[0];
        tmp24[constants[24]] = (byte) constants[22];
        tmp24[constants[26]] = (byte) constants[0];
        tmp24[constants[27]] = (byte) constants[25];
        tmp24[constants[29]] = (byte) constants[0];
        tmp24[constants[30]] = (byte) constants[28];
        choices3[constants[8]] = TextCodec.bytesToString(tmp24);
        byte tmp25[] = new byte[constants[2]];
        tmp25[constants[0]] = (byte) constants[0];
        tmp25[constants[8]] = (byte) constants[41];
        tmp25[constants[7]] = (byte) constants[0];
        tmp25[constants[11]] = (byte) constants[12];
        tmp25[constants[13]] = (byte) constants[38];
        tmp25[constants[5]] = (byte) constants[58];
        tmp25[constants[15]] = (byte) constants[0];
        tmp25[constants[6]] = (byte) constants[43];
        tmp25[constants[17]] = (byte) constants[0];
        tmp25[constants[18]] = (byte) constants[37];
        tmp25[constants[20]] = (byte) constants[0];
        tmp25[constants[21]] = (byte) constants[34];
        tmp25[constants[23]] = (byte) constants[0];
        tmp25[constants[24]] = (byte) constants[36];
        tmp25[constants[26]] = (byte) constants[0];
        tmp25[constants[27]] = (byte) constants[37];
        tmp25[constants[29]] = (byte) constants[0];
        tmp25[constants[30]] = (byte) constants[76];
        tmp25[constants[32]] = (byte) constants[0];
        tmp25[constants[33]] = (byte) constants[36];
        tmp25[constants[9]] = (byte) constants[0];
        tmp25[constants[47]] = (byte) constants[46];
        choices3[constants[7]] = TextCodec.bytesToString(tmp25);
        // Form index 11. The optional fields are inserted just after this position.
        append(modeGroup = new ChoiceGroup(TextCodec.bytesToString(tmp22), ChoiceGroup.EXCLUSIVE, choices3, null));
        
        // Title of alignGroup.
        byte tmp26[] = new byte[constants[69]];
        tmp26[constants[0]] = (byte) constants[0];
        tmp26[constants[8]] = (byte) constants[41];
        tmp26[constants[7]] = (byte) constants[38];
        tmp26[constants[11]] = (byte) constants[113];
        tmp26[constants[13]] = (byte) constants[0];
        tmp26[constants[5]] = (byte) constants[22];
        tmp26[constants[15]] = (byte) constants[0];
        tmp26[constants[6]] = (byte) constants[37];
        tmp26[constants[17]] = (byte) constants[0];
        tmp26[constants[18]] = (byte) constants[25];
        tmp26[constants[20]] = (byte) constants[0];
        tmp26[constants[21]] = (byte) constants[12];
        tmp26[constants[23]] = (byte) constants[0];
        tmp26[constants[24]] = (byte) constants[14];
        tmp26[constants[26]] = (byte) constants[38];
        tmp26[constants[27]] = (byte) constants[113];
        tmp26[constants[29]] = (byte) constants[0];
        tmp26[constants[30]] = (byte) constants[22];
        tmp26[constants[32]] = (byte) constants[0];
        tmp26[constants[33]] = (byte) constants[37];
        tmp26[constants[9]] = (byte) constants[0];
        tmp26[constants[47]] = (byte) constants[14];
        tmp26[constants[2]] = (byte) constants[0];
        tmp26[constants[49]] = (byte) constants[25];
        tmp26[constants[51]] = (byte) constants[0];
        tmp26[constants[52]] = (byte) constants[114];
        tmp26[constants[54]] = (byte) constants[0];
        tmp26[constants[55]] = (byte) constants[46];
        tmp26[constants[40]] = (byte) constants[0];
        tmp26[constants[60]] = (byte) constants[37];
        tmp26[constants[38]] = (byte) constants[0];
        tmp26[constants[61]] = (byte) constants[25];
        tmp26[constants[37]] = (byte) constants[0];
        tmp26[constants[62]] = (byte) constants[12];
        tmp26[constants[64]] = (byte) constants[0];
        tmp26[constants[65]] = (byte) constants[115];
        tmp26[constants[66]] = (byte) constants[0];
        tmp26[constants[67]] = (byte) constants[79];
        // Two choice strings. Their byte sequences match the second entry of modeGroup and the
        // title of optionsGroup.
        String[] choices4 = new String[constants[7]];
        byte tmp27[] = new byte[constants[32]];
        tmp27[constants[0]] = (byte) constants[0];
        tmp27[constants[8]] = (byte) constants[77];
        tmp27[constants[7]] = (byte) constants[38];
        tmp27[constants[11]] = (byte) constants[112];
        tmp27[constants[13]] = (byte) constants[0];
        tmp27[constants[5]] = (byte) constants[43];
        tmp27[constants[15]] = (byte) constants[0];
        tmp27[constants[6]] = (byte) constants[44];
        tmp27[constants[17]] = (byte) constants[0];
        tmp27[constants[18]] = (byte) constants[37];
        tmp27[constants[20]] = (byte) constants[0];
        tmp27[constants[21]] = (byte) constants[48];
        tmp27[constants[23]] = (byte) constants[0];
        tmp27[constants[24]] = (byte) constants[22];
        tmp27[constants[26]] = (byte) constants[0];
        tmp27[constants[27]] = (byte) constants[25];
        tmp27[constants[29]] = (byte) constants[0];
        tmp27[constants[30]] = (byte) constants[28];
        choices4[constants[0]] = TextCodec.bytesToString(tmp27);
        byte tmp28[] = new byte[constants[51]];
        tmp28[constants[0]] = (byte) constants[0];
        tmp28[constants[8]] = (byte) constants[1];
        tmp28[constants[7]] = (byte) constants[0];
        tmp28[constants[11]] = (byte) constants[22];
        tmp28[constants[13]] = (byte) constants[38];
        tmp28[constants[5]] = (byte) constants[109];
        tmp28[constants[15]] = (byte) constants[0];
        tmp28[constants[6]] = (byte) constants[37];
        tmp28[constants[17]] = (byte) constants[0];
        tmp28[constants[18]] = (byte) constants[43];
        tmp28[constants[20]] = (byte) constants[0];
        tmp28[constants[21]] = (byte) constants[12];
        tmp28[constants[23]] = (byte) constants[0];
        tmp28[constants[24]] = (byte) constants[14];
        tmp28[constants[26]] = (byte) constants[38];
        tmp28[constants[27]] = (byte) constants[110];
        tmp28[constants[29]] = (byte) constants[0];
        tmp28[constants[30]] = (byte) constants[46];
        tmp28[constants[32]] = (byte) constants[0];
        tmp28[constants[33]] = (byte) constants[37];
        tmp28[constants[9]] = (byte) constants[0];
        tmp28[constants[47]] = (byte) constants[34];
        tmp28[constants[2]] = (byte) constants[38];
        tmp28[constants[49]] = (byte) constants[111];
        choices4[constants[8]] = TextCodec.bytesToString(tmp28);
        // EXCLUSIVE group at form index 12, or 14 once the optional pair is inserted.
        append(alignGroup = new ChoiceGroup(TextCodec.bytesToString(tmp26), ChoiceGroup.EXCLUSIVE, choices4, null));
        
        // Title of optionsGroup.
        byte tmp29[] = new byte[constants[51]];
        tmp29[constants[0]] = (byte) constants[0];
        tmp29[constants[8]] = (byte) constants[1];
        tmp29[constants[7]] = (byte) constants[0];
        tmp29[constants[11]] = (byte) constants[22];
        tmp29[constants[13]] = (byte) constants[38];
        tmp29[constants[5]] = (byte) constants[109];
        tmp29[constants[15]] = (byte) constants[0];
        tmp29[constants[6]] = (byte) constants[37];
        tmp29[constants[17]] = (byte) constants[0];
        tmp29[constants[18]] = (byte) constants[43];
        tmp29[constants[20]] = (byte) constants[0];
        tmp29[constants[21]] = (byte) constants[12];
        tmp29[constants[23]] = (byte) constants[0];
        tmp29[constants[24]] = (byte) constants[14];
        tmp29[constants[26]] = (byte) constants[38];
        tmp29[constants[27]] = (byte) constants[110];
        tmp29[constants[29]] = (byte) constants[0];
        tmp29[constants[30]] = (byte) constants[46];
        tmp29[constants[32]] = (byte) constants[0];
        tmp29[constants[33]] = (byte) constants[37];
        tmp29[constants[9]] = (byte) constants[0];
        tmp29[constants[47]] = (byte) constants[34];
        tmp29[constants[2]] = (byte) constants[38];
        tmp29[constants[49]] = (byte) constants[111];
        // Three check-box strings, in the order invert, sound, repeat as read and written
        // elsewhere.
        String[] choices5 = new String[constants[11]];
        byte tmp30[] = new byte[constants[40]];
        tmp30[constants[0]] = (byte) constants[0];
        tmp30[constants[8]] = (byte) constants[1];
        tmp30[constants[7]] = (byte) constants[0];
        tmp30[constants[11]] = (byte) constants[22];
        tmp30[constants[13]] = (byte) constants[38];
        tmp30[constants[5]] = (byte) constants[109];
        tmp30[constants[15]] = (byte) constants[0];
        tmp30[constants[6]] = (byte) constants[37];
        tmp30[constants[17]] = (byte) constants[0];
        tmp30[constants[18]] = (byte) constants[43];
        tmp30[constants[20]] = (byte) constants[0];
        tmp30[constants[21]] = (byte) constants[34];
        tmp30[constants[23]] = (byte) constants[0];
        tmp30[constants[24]] = (byte) constants[37];
        tmp30[constants[26]] = (byte) constants[8];
        tmp30[constants[27]] = (byte) constants[30];
        tmp30[constants[29]] = (byte) constants[0];
        tmp30[constants[30]] = (byte) constants[97];
        tmp30[constants[32]] = (byte) constants[0];
        tmp30[constants[33]] = (byte) constants[43];
        tmp30[constants[9]] = (byte) constants[0];
        tmp30[constants[47]] = (byte) constants[12];
        tmp30[constants[2]] = (byte) constants[0];
        tmp30[constants[49]] = (byte) constants[37];
        tmp30[constants[51]] = (byte) constants[0];
        tmp30[constants[52]] = (byte) constants[74];
        tmp30[constants[54]] = (byte) constants[0];
        tmp30[constants[55]] = (byte) constants[19];
        choices5[constants[0]] = TextCodec.bytesToString(tmp30);
        byte tmp31[] = new byte[constants[40]];
        tmp31[constants[0]] = (byte) constants[0];
        tmp31[constants[8]] = (byte) constants[1];
        tmp31[constants[7]] = (byte) constants[0];
        tmp31[constants[11]] = (byte) constants[22];
        tmp31[constants[13]] = (byte) constants[38];
        tmp31[constants[5]] = (byte) constants[109];
        tmp31[constants[15]] = (byte) constants[0];
        tmp31[constants[6]] = (byte) constants[37];
        tmp31[constants[17]] = (byte) constants[0];
        tmp31[constants[18]] = (byte) constants[43];
        tmp31[constants[20]] = (byte) constants[0];
        tmp31[constants[21]] = (byte) constants[34];
        tmp31[constants[23]] = (byte) constants[0];
        tmp31[constants[24]] = (byte) constants[37];
        tmp31[constants[26]] = (byte) constants[8];
        tmp31[constants[27]] = (byte) constants[30];
        tmp31[constants[29]] = (byte) constants[0];
        tmp31[constants[30]] = (byte) constants[97];
        tmp31[constants[32]] = (byte) constants[0];
        tmp31[constants[33]] = (byte) constants[43];
        tmp31[constants[9]] = (byte) constants[0];
        tmp31[constants[47]] = (byte) constants[12];
        tmp31[constants[2]] = (byte) constants[0];
        tmp31[constants[49]] = (byte) constants[37];
        tmp31[constants[51]] = (byte) constants[0];
        tmp31[constants[52]] = (byte) constants[74];
        tmp31[constants[54]] = (byte) constants[0];
        tmp31[constants[55]] = (byte) constants[96];
        choices5[constants[8]] = TextCodec.bytesToString(tmp31);
        byte tmp32[] = new byte[constants[40]];
        tmp32[constants[0]] = (byte) constants[0];
        tmp32[constants[8]] = (byte) constants[1];
        tmp32[constants[7]] = (byte) constants[0];
        tmp32[constants[11]] = (byte) constants[22];
        tmp32[constants[13]] = (byte) constants[38];
        tmp32[constants[5]] = (byte) constants[109];
        tmp32[constants[15]] = (byte) constants[0];
        tmp32[constants[6]] = (byte) constants[37];
        tmp32[constants[17]] = (byte) constants[0];
        tmp32[constants[18]] = (byte) constants[43];
        tmp32[constants[20]] = (byte) constants[0];
        tmp32[constants[21]] = (byte) constants[34];
        tmp32[constants[23]] = (byte) constants[0];
        tmp32[constants[24]] = (byte) constants[37];
        tmp32[constants[26]] = (byte) constants[0];
        tmp32[constants[27]] = (byte) constants[76];
        tmp32[constants[29]] = (byte) constants[0];
        tmp32[constants[30]] = (byte) constants[89];
        tmp32[constants[32]] = (byte) constants[0];
        tmp32[constants[33]] = (byte) constants[14];
        tmp32[constants[9]] = (byte) constants[0];
        tmp32[constants[47]] = (byte) constants[37];
        tmp32[constants[2]] = (byte) constants[8];
        tmp32[constants[49]] = (byte) constants[30];
        tmp32[constants[51]] = (byte) constants[0];
        tmp32[constants[52]] = (byte) constants[36];
        tmp32[constants[54]] = (byte) constants[0];
        tmp32[constants[55]] = (byte) constants[14];
        choices5[constants[7]] = TextCodec.bytesToString(tmp32);
        // MULTIPLE, so each box is set and read on its own rather than as one selected index.
        append(optionsGroup = new ChoiceGroup(TextCodec.bytesToString(tmp29), ChoiceGroup.MULTIPLE, choices5, null));
        
        // Title of toneGroup.
        byte tmp33[] = new byte[constants[69]];
        tmp33[constants[0]] = (byte) constants[0];
        tmp33[constants[8]] = (byte) constants[41];
        tmp33[constants[7]] = (byte) constants[0];
        tmp33[constants[11]] = (byte) constants[12];
        tmp33[constants[13]] = (byte) constants[0];
        tmp33[constants[5]] = (byte) constants[14];
        tmp33[constants[15]] = (byte) constants[38];
        tmp33[constants[6]] = (byte) constants[110];
        tmp33[constants[17]] = (byte) constants[0];
        tmp33[constants[18]] = (byte) constants[46];
        tmp33[constants[20]] = (byte) constants[0];
        tmp33[constants[21]] = (byte) constants[37];
        tmp33[constants[23]] = (byte) constants[0];
        tmp33[constants[24]] = (byte) constants[34];
        tmp33[constants[26]] = (byte) constants[38];
        tmp33[constants[27]] = (byte) constants[111];
        tmp33[constants[29]] = (byte) constants[0];
        tmp33[constants[30]] = (byte) constants[37];
        tmp33[constants[32]] = (byte) constants[8];
        tmp33[constants[33]] = (byte) constants[30];
        tmp33[constants[9]] = (byte) constants[0];
        tmp33[constants[47]] = (byte) constants[97];
        tmp33[constants[2]] = (byte) constants[0];
        tmp33[constants[49]] = (byte) constants[43];
        tmp33[constants[51]] = (byte) constants[0];
        tmp33[constants[52]] = (byte) constants[12];
        tmp33[constants[54]] = (byte) constants[0];
        tmp33[constants[55]] = (byte) constants[37];
        tmp33[constants[40]] = (byte) constants[0];
        tmp33[constants[60]] = (byte) constants[98];
        tmp33[constants[38]] = (byte) constants[0];
        tmp33[constants[61]] = (byte) constants[22];
        tmp33[constants[37]] = (byte) constants[0];
        tmp33[constants[62]] = (byte) constants[97];
        tmp33[constants[64]] = (byte) constants[0];
        tmp33[constants[65]] = (byte) constants[14];
        tmp33[constants[66]] = (byte) constants[0];
        tmp33[constants[67]] = (byte) constants[79];
        // Two choice strings.
        String[] choices6 = new String[constants[7]];
        byte tmp34[] = new byte[constants[2]];
        tmp34[constants[0]] = (byte) constants[0];
        tmp34[constants[8]] = (byte) constants[80];
        tmp34[constants[7]] = (byte) constants[38];
        tmp34[constants[11]] = (byte) constants[116];
        tmp34[constants[13]] = (byte) constants[0];
        tmp34[constants[5]] = (byte) constants[37];
        tmp34[constants[15]] = (byte) constants[0];
        tmp34[constants[6]] = (byte) constants[98];
        tmp34[constants[17]] = (byte) constants[0];
        tmp34[constants[18]] = (byte) constants[22];
        tmp34[constants[20]] = (byte) constants[0];
        tmp34[constants[21]] = (byte) constants[48];
        tmp34[constants[23]] = (byte) constants[0];
        tmp34[constants[24]] = (byte) constants[37];
        tmp34[constants[26]] = (byte) constants[0];
        tmp34[constants[27]] = (byte) constants[117];
        tmp34[constants[29]] = (byte) constants[0];
        tmp34[constants[30]] = (byte) constants[28];
        tmp34[constants[32]] = (byte) constants[0];
        tmp34[constants[33]] = (byte) constants[118];
        tmp34[constants[9]] = (byte) constants[0];
        tmp34[constants[47]] = (byte) constants[118];
        choices6[constants[0]] = TextCodec.bytesToString(tmp34);
        byte tmp35[] = new byte[constants[26]];
        tmp35[constants[0]] = (byte) constants[0];
        tmp35[constants[8]] = (byte) constants[80];
        tmp35[constants[7]] = (byte) constants[0];
        tmp35[constants[11]] = (byte) constants[114];
        tmp35[constants[13]] = (byte) constants[0];
        tmp35[constants[5]] = (byte) constants[46];
        tmp35[constants[15]] = (byte) constants[0];
        tmp35[constants[6]] = (byte) constants[37];
        tmp35[constants[17]] = (byte) constants[0];
        tmp35[constants[18]] = (byte) constants[12];
        tmp35[constants[20]] = (byte) constants[38];
        tmp35[constants[21]] = (byte) constants[113];
        tmp35[constants[23]] = (byte) constants[0];
        tmp35[constants[24]] = (byte) constants[25];
        choices6[constants[8]] = TextCodec.bytesToString(tmp35);
        // EXCLUSIVE group that follows optionsGroup.
        append(toneGroup = new ChoiceGroup(TextCodec.bytesToString(tmp33), ChoiceGroup.EXCLUSIVE, choices6, null));
        
        // Label for brightnessField.
        byte tmp36[] = new byte[constants[72]];
        tmp36[constants[0]] = (byte) constants[0];
        tmp36[constants[8]] = (byte) constants[19];
        tmp36[constants[7]] = (byte) constants[0];
        tmp36[constants[11]] = (byte) constants[22];
        tmp36[constants[13]] = (byte) constants[0];
        tmp36[constants[5]] = (byte) constants[25];
        tmp36[constants[15]] = (byte) constants[0];
        tmp36[constants[6]] = (byte) constants[28];
        tmp36[constants[17]] = (byte) constants[0];
        tmp36[constants[18]] = (byte) constants[37];
        tmp36[constants[20]] = (byte) constants[0];
        tmp36[constants[21]] = (byte) constants[31];
        tmp36[constants[23]] = (byte) constants[0];
        tmp36[constants[24]] = (byte) constants[48];
        tmp36[constants[26]] = (byte) constants[0];
        tmp36[constants[27]] = (byte) constants[43];
        tmp36[constants[29]] = (byte) constants[0];
        tmp36[constants[30]] = (byte) constants[12];
        tmp36[constants[32]] = (byte) constants[0];
        tmp36[constants[33]] = (byte) constants[37];
        tmp36[constants[9]] = (byte) constants[0];
        tmp36[constants[47]] = (byte) constants[34];
        tmp36[constants[2]] = (byte) constants[38];
        tmp36[constants[49]] = (byte) constants[94];
        tmp36[constants[51]] = (byte) constants[0];
        tmp36[constants[52]] = (byte) constants[43];
        tmp36[constants[54]] = (byte) constants[0];
        tmp36[constants[55]] = (byte) constants[44];
        tmp36[constants[40]] = (byte) constants[0];
        tmp36[constants[60]] = (byte) constants[37];
        tmp36[constants[38]] = (byte) constants[0];
        tmp36[constants[61]] = (byte) constants[16];
        tmp36[constants[37]] = (byte) constants[0];
        tmp36[constants[62]] = (byte) constants[12];
        tmp36[constants[64]] = (byte) constants[0];
        tmp36[constants[65]] = (byte) constants[119];
        tmp36[constants[66]] = (byte) constants[0];
        tmp36[constants[67]] = (byte) constants[53];
        tmp36[constants[69]] = (byte) constants[0];
        tmp36[constants[70]] = (byte) constants[37];
        // Maximum size constants[8] (1 character) with NUMERIC constraint. A typed value above 6
        // is capped on save, and a lone minus sign fails Byte.parseByte.
        append(brightnessField = new TextField(TextCodec.bytesToString(tmp36), String.valueOf(brightness), constants[8], constants[7]));
        
        // Title of vibrateGroup.
        byte tmp37[] = new byte[constants[38]];
        tmp37[constants[0]] = (byte) constants[0];
        tmp37[constants[8]] = (byte) constants[19];
        tmp37[constants[7]] = (byte) constants[0];
        tmp37[constants[11]] = (byte) constants[10];
        tmp37[constants[13]] = (byte) constants[0];
        tmp37[constants[5]] = (byte) constants[10];
        tmp37[constants[15]] = (byte) constants[0];
        tmp37[constants[6]] = (byte) constants[37];
        tmp37[constants[17]] = (byte) constants[0];
        tmp37[constants[18]] = (byte) constants[16];
        tmp37[constants[20]] = (byte) constants[0];
        tmp37[constants[21]] = (byte) constants[12];
        tmp37[constants[23]] = (byte) constants[38];
        tmp37[constants[24]] = (byte) constants[111];
        tmp37[constants[26]] = (byte) constants[0];
        tmp37[constants[27]] = (byte) constants[37];
        tmp37[constants[29]] = (byte) constants[0];
        tmp37[constants[30]] = (byte) constants[25];
        tmp37[constants[32]] = (byte) constants[0];
        tmp37[constants[33]] = (byte) constants[12];
        tmp37[constants[9]] = (byte) constants[0];
        tmp37[constants[47]] = (byte) constants[22];
        tmp37[constants[2]] = (byte) constants[0];
        tmp37[constants[49]] = (byte) constants[48];
        tmp37[constants[51]] = (byte) constants[0];
        tmp37[constants[52]] = (byte) constants[37];
        tmp37[constants[54]] = (byte) constants[0];
        tmp37[constants[55]] = (byte) constants[96];
        tmp37[constants[40]] = (byte) constants[8];
        tmp37[constants[60]] = (byte) constants[29];
        // A single choice string, so this group works as one on/off check box.
        String[] choices7 = new String[constants[8]];
        byte tmp38[] = new byte[constants[69]];
        tmp38[constants[0]] = (byte) constants[0];
        tmp38[constants[8]] = (byte) constants[74];
        tmp38[constants[7]] = (byte) constants[38];
        tmp38[constants[11]] = (byte) constants[75];
        tmp38[constants[13]] = (byte) constants[0];
        tmp38[constants[5]] = (byte) constants[37];
        tmp38[constants[15]] = (byte) constants[0];
        tmp38[constants[6]] = (byte) constants[25];
        tmp38[constants[17]] = (byte) constants[0];
        tmp38[constants[18]] = (byte) constants[12];
        tmp38[constants[20]] = (byte) constants[0];
        tmp38[constants[21]] = (byte) constants[28];
        tmp38[constants[23]] = (byte) constants[0];
        tmp38[constants[24]] = (byte) constants[97];
        tmp38[constants[26]] = (byte) constants[0];
        tmp38[constants[27]] = (byte) constants[25];
        tmp38[constants[29]] = (byte) constants[0];
        tmp38[constants[30]] = (byte) constants[37];
        tmp38[constants[32]] = (byte) constants[0];
        tmp38[constants[33]] = (byte) constants[120];
        tmp38[constants[9]] = (byte) constants[0];
        tmp38[constants[47]] = (byte) constants[48];
        tmp38[constants[2]] = (byte) constants[0];
        tmp38[constants[49]] = (byte) constants[37];
        tmp38[constants[51]] = (byte) constants[0];
        tmp38[constants[52]] = (byte) constants[34];
        tmp38[constants[54]] = (byte) constants[0];
        tmp38[constants[55]] = (byte) constants[36];
        tmp38[constants[40]] = (byte) constants[0];
        tmp38[constants[60]] = (byte) constants[28];
        tmp38[constants[38]] = (byte) constants[0];
        tmp38[constants[61]] = (byte) constants[37];
        tmp38[constants[37]] = (byte) constants[0];
        tmp38[constants[62]] = (byte) constants[76];
        tmp38[constants[64]] = (byte) constants[38];
        tmp38[constants[65]] = (byte) constants[121];
        tmp38[constants[66]] = (byte) constants[0];
        tmp38[constants[67]] = (byte) constants[14];
        choices7[constants[0]] = TextCodec.bytesToString(tmp38);
        // MULTIPLE group holding one box, read with isSelected(0) on save.
        append(vibrateGroup = new ChoiceGroup(TextCodec.bytesToString(tmp37), ChoiceGroup.MULTIPLE, choices7, null));
        
        // Places the optional pair when the form opens in mode 2. constants[23] is 3<<2 = 12 and
        // constants[24] is 158^147 = 13, so they land right after modeGroup at index 11 and push
        // the later items down by two.
        if (mode == constants[7]) {
            super.insert(constants[23], volumeField);
            super.insert(constants[24], offsetField);
        }
        
        // Label of the save command.
        byte tmp39[] = new byte[constants[17]];
        tmp39[constants[0]] = (byte) constants[0];
        tmp39[constants[8]] = (byte) constants[122];
        tmp39[constants[7]] = (byte) constants[0];
        tmp39[constants[11]] = (byte) constants[48];
        tmp39[constants[13]] = (byte) constants[0];
        tmp39[constants[5]] = (byte) constants[34];
        tmp39[constants[15]] = (byte) constants[0];
        tmp39[constants[6]] = (byte) constants[114];
        // Command type constants[13] is 1<<2 = 4, the MIDP value of Command.OK, with priority 1.
        addCommand(saveCommand = new Command(TextCodec.bytesToString(tmp39), constants[13], constants[8]));
        
        // Label of the second command.
        byte tmp40[] = new byte[constants[23]];
        tmp40[constants[0]] = (byte) constants[0];
        tmp40[constants[8]] = (byte) constants[35];
        tmp40[constants[7]] = (byte) constants[0];
        tmp40[constants[11]] = (byte) constants[48];
        tmp40[constants[13]] = (byte) constants[0];
        tmp40[constants[5]] = (byte) constants[43];
        tmp40[constants[15]] = (byte) constants[0];
        tmp40[constants[6]] = (byte) constants[10];
        tmp40[constants[17]] = (byte) constants[0];
        tmp40[constants[18]] = (byte) constants[114];
        tmp40[constants[20]] = (byte) constants[0];
        tmp40[constants[21]] = (byte) constants[76];
        
        // Type constants[11] is 3, the MIDP value of Command.CANCEL. With no reference kept,
        // commandAction treats it like any non-save command and returns to the main canvas without
        // saving.
        addCommand(new Command(TextCodec.bytesToString(tmp40), constants[11], constants[8]));
        
        // Both listeners are registered before the selections below are set.
        setCommandListener(this);
        setItemStateListener(this);
        
        // constants[8] != 0 is true, so the matching EXCLUSIVE entry becomes selected. For
        // example, enabled=false selects index 1. A stored index outside a group's range makes
        // setSelectedIndex throw IndexOutOfBoundsException, as MIDP specifies.
        enabledGroup.setSelectedIndex(enabled ? constants[0] : constants[8], constants[8] != 0);
        styleGroup.setSelectedIndex(style, constants[8] != 0);
        modeGroup.setSelectedIndex(mode, constants[8] != 0);
        alignGroup.setSelectedIndex(align, constants[8] != 0);
        toneGroup.setSelectedIndex(tone, constants[8] != 0);
        // In MULTIPLE groups the boolean sets each box on or off directly, so each flag maps to
        // one box index.
        vibrateGroup.setSelectedIndex(constants[0], vibrate);
        optionsGroup.setSelectedIndex(constants[0], invert);
        optionsGroup.setSelectedIndex(constants[8], sound);
        optionsGroup.setSelectedIndex(constants[7], repeat);
    }
    
    /**
     * Reads the stored record into the statics when one exists, then builds the single form from
     * them. Without a record, or after a read failure, the form shows whatever values the statics
     * hold at that point.
     */
    public static void load() {
        // Builds the record name. The same byte sequence appears in the catch below and in
        // commandAction, and all three must stay identical or saving and loading would use
        // different records.
        final byte tmp[] = new byte[constants[9]];
        tmp[constants[0]] = (byte) constants[0];
        tmp[constants[8]] = (byte) constants[10];
        tmp[constants[7]] = (byte) constants[0];
        tmp[constants[11]] = (byte) constants[12];
        tmp[constants[13]] = (byte) constants[0];
        tmp[constants[5]] = (byte) constants[14];
        tmp[constants[15]] = (byte) constants[0];
        tmp[constants[6]] = (byte) constants[16];
        tmp[constants[17]] = (byte) constants[0];
        tmp[constants[18]] = (byte) constants[19];
        tmp[constants[20]] = (byte) constants[0];
        tmp[constants[21]] = (byte) constants[22];
        tmp[constants[23]] = (byte) constants[0];
        tmp[constants[24]] = (byte) constants[25];
        tmp[constants[26]] = (byte) constants[0];
        tmp[constants[27]] = (byte) constants[28];
        tmp[constants[29]] = (byte) constants[0];
        tmp[constants[30]] = (byte) constants[31];
        tmp[constants[32]] = (byte) constants[0];
        tmp[constants[33]] = (byte) constants[34];
        
        // A null result means nothing is stored yet, so the default values from initFields stay in
        // place.
        byte[] data = RecordStorage.loadRecord(TextCodec.bytesToString(tmp));
        if (data != null) {
            final ByteArrayInputStream bais = new ByteArrayInputStream(data);
            final DataInputStream dis = new DataInputStream(bais);
            try {
                // The read order must match the write order in commandAction field for field.
                // Reordering either side would shift every later value into the wrong field.
                label = dis.readUTF();
                width = dis.readInt();
                height = dis.readInt();
                count = dis.readInt();
                limit = dis.readInt();
                delay = dis.readInt();
                startHour = dis.readInt();
                startMinute = dis.readInt();
                enabled = dis.readBoolean();
                level = dis.readShort();
                style = dis.readByte();
                mode = dis.readByte();
                volume = dis.readByte();
                align = dis.readByte();
                offset = dis.readInt();
                tone = dis.readByte();
                vibrate = dis.readBoolean();
                brightness = dis.readByte();
                invert = dis.readBoolean();
                sound = dis.readBoolean();
                repeat = dis.readBoolean();
            } catch (Exception ex) {
                // Unreadable settings: drop the stored record.
                final byte tmp2[] = new byte[constants[9]];
                // Reaches here on any exception during reading, such as an EOFException from a
                // record shorter than the full field list. Fields read before the failure keep
                // their new values, and later ones keep their earlier values.
                tmp2[constants[0]] = (byte) constants[0];
                tmp2[constants[8]] = (byte) constants[10];
                tmp2[constants[7]] = (byte) constants[0];
                tmp2[constants[11]] = (byte) constants[12];
                tmp2[constants[13]] = (byte) constants[0];
                tmp2[constants[5]] = (byte) constants[14];
                tmp2[constants[15]] = (byte) constants[0];
                tmp2[constants[6]] = (byte) constants[16];
                tmp2[constants[17]] = (byte) constants[0];
                tmp2[constants[18]] = (byte) constants[19];
                tmp2[constants[20]] = (byte) constants[0];
                tmp2[constants[21]] = (byte) constants[22];
                tmp2[constants[23]] = (byte) constants[0];
                tmp2[constants[24]] = (byte) constants[25];
                tmp2[constants[26]] = (byte) constants[0];
                tmp2[constants[27]] = (byte) constants[28];
                tmp2[constants[29]] = (byte) constants[0];
                tmp2[constants[30]] = (byte) constants[31];
                tmp2[constants[32]] = (byte) constants[0];
                tmp2[constants[33]] = (byte) constants[34];
                
                // Deleting the unreadable record means the next load() finds none and keeps
                // defaults, until a successful save writes a fresh one.
                RecordStorage.deleteRecord(TextCodec.bytesToString(tmp2));
            } finally {
                // Close failures are ignored because the data has already been read or abandoned.
                try {
                    dis.close();
                    bais.close();
                } catch (IOException ex) {
                }
            }
        }
        
        // Built after the read so the items start from the loaded values. Calling load() again
        // replaces the previous instance.
        instance = new SettingsForm();
    }
    
    /**
     * Handles both commands. Saving may end on an error alert and stay on this form, while other
     * commands, or a successful save, switch to the main canvas.
     */
    @Override
    public final void commandAction(Command c, Displayable d) {
        // Identity comparison with the stored command. Any other command skips straight to the
        // navigation at the end.
        if (c == saveCommand) {
            try {
                // Every value is read into a local first, so an early return below leaves the
                // statics as they were.
                final boolean enabledValue = enabledGroup.getSelectedIndex() == constants[0];
                // When disabled, the current hour and minute are carried through unchanged, so the
                // later assignment rewrites the same values.
                int hourValue = startHour;
                int minuteValue = startMinute;
                if (enabledValue) {
                    // Both fields are parsed before either range check, so a non-numeric hour or
                    // minute goes to the outer catch and its general error alert instead of the
                    // range alerts.
                    final int hour = Integer.parseInt(startHourField.getString());
                    final int minute = Integer.parseInt(startMinuteField.getString());
                    // Inclusive bounds. An hour equal to constants[49] passes, while one above it,
                    // or a negative one, fails.
                    if (hour < constants[0] || hour > constants[49]) {
                        
                        // Alert title. All five error alerts in this method build this same byte
                        // sequence.
                        final byte tmp1[] = new byte[constants[15]];
                        tmp1[constants[0]] = (byte) constants[0];
                        tmp1[constants[8]] = (byte) constants[96];
                        tmp1[constants[7]] = (byte) constants[38];
                        tmp1[constants[11]] = (byte) constants[124];
                        tmp1[constants[13]] = (byte) constants[0];
                        tmp1[constants[5]] = (byte) constants[14];
                        
                        // Message for an out-of-range hour.
                        final byte tmp2[] = new byte[constants[72]];
                        tmp2[constants[0]] = (byte) constants[0];
                        tmp2[constants[8]] = (byte) constants[82];
                        tmp2[constants[7]] = (byte) constants[0];
                        tmp2[constants[11]] = (byte) constants[14];
                        tmp2[constants[13]] = (byte) constants[38];
                        tmp2[constants[5]] = (byte) constants[83];
                        tmp2[constants[15]] = (byte) constants[0];
                        tmp2[constants[6]] = (byte) constants[37];
                        tmp2[constants[17]] = (byte) constants[0];
                        tmp2[constants[18]] = (byte) constants[16];
                        tmp2[constants[20]] = (byte) constants[0];
                        tmp2[constants[21]] = (byte) constants[12];
                        tmp2[constants[23]] = (byte) constants[38];
                        tmp2[constants[24]] = (byte) constants[108];
                        tmp2[constants[26]] = (byte) constants[0];
                        tmp2[constants[27]] = (byte) constants[14];
                        tmp2[constants[29]] = (byte) constants[0];
                        tmp2[constants[30]] = (byte) constants[37];
                        tmp2[constants[32]] = (byte) constants[0];
                        tmp2[constants[33]] = (byte) constants[25];
                        tmp2[constants[9]] = (byte) constants[38];
                        tmp2[constants[47]] = (byte) constants[112];
                        tmp2[constants[2]] = (byte) constants[0];
                        tmp2[constants[49]] = (byte) constants[37];
                        tmp2[constants[51]] = (byte) constants[0];
                        tmp2[constants[52]] = (byte) constants[95];
                        tmp2[constants[54]] = (byte) constants[0];
                        tmp2[constants[55]] = (byte) constants[37];
                        tmp2[constants[40]] = (byte) constants[8];
                        tmp2[constants[60]] = (byte) constants[30];
                        tmp2[constants[38]] = (byte) constants[38];
                        tmp2[constants[61]] = (byte) constants[113];
                        tmp2[constants[37]] = (byte) constants[0];
                        tmp2[constants[62]] = (byte) constants[43];
                        tmp2[constants[64]] = (byte) constants[0];
                        tmp2[constants[65]] = (byte) constants[37];
                        tmp2[constants[66]] = (byte) constants[0];
                        tmp2[constants[67]] = (byte) constants[126];
                        tmp2[constants[69]] = (byte) constants[0];
                        tmp2[constants[70]] = (byte) constants[127];
                        
                        // Calling setCurrent with only an Alert returns to the displayable that
                        // was current, which is this form, after the alert is dismissed, so the
                        // user can correct the field.
                        Display.getDisplay(MainMidlet.instance).setCurrent(new Alert(TextCodec.bytesToString(tmp1), TextCodec.bytesToString(tmp2), null, AlertType.ERROR));
                        // Returning here skips both the save and the switch to the main canvas,
                        // leaving every static unchanged.
                        return;
                    } else if (minute < constants[0] || minute > constants[123]) {
                        
                        // The minute is checked only after the hour passes. Its title bytes match
                        // the hour case.
                        final byte tmp1[] = new byte[constants[15]];
                        tmp1[constants[0]] = (byte) constants[0];
                        tmp1[constants[8]] = (byte) constants[96];
                        tmp1[constants[7]] = (byte) constants[38];
                        tmp1[constants[11]] = (byte) constants[124];
                        tmp1[constants[13]] = (byte) constants[0];
                        tmp1[constants[5]] = (byte) constants[14];
                        
                        // Message for an out-of-range minute.
                        final byte tmp2[] = new byte[constants[56]];
                        tmp2[constants[0]] = (byte) constants[0];
                        tmp2[constants[8]] = (byte) constants[84];
                        tmp2[constants[7]] = (byte) constants[0];
                        tmp2[constants[11]] = (byte) constants[12];
                        tmp2[constants[13]] = (byte) constants[0];
                        tmp2[constants[5]] = (byte) constants[85];
                        tmp2[constants[15]] = (byte) constants[0];
                        tmp2[constants[6]] = (byte) constants[25];
                        tmp2[constants[17]] = (byte) constants[0];
                        tmp2[constants[18]] = (byte) constants[37];
                        tmp2[constants[20]] = (byte) constants[0];
                        tmp2[constants[21]] = (byte) constants[16];
                        tmp2[constants[23]] = (byte) constants[0];
                        tmp2[constants[24]] = (byte) constants[12];
                        tmp2[constants[26]] = (byte) constants[38];
                        tmp2[constants[27]] = (byte) constants[108];
                        tmp2[constants[29]] = (byte) constants[0];
                        tmp2[constants[30]] = (byte) constants[14];
                        tmp2[constants[32]] = (byte) constants[0];
                        tmp2[constants[33]] = (byte) constants[37];
                        tmp2[constants[9]] = (byte) constants[0];
                        tmp2[constants[47]] = (byte) constants[25];
                        tmp2[constants[2]] = (byte) constants[38];
                        tmp2[constants[49]] = (byte) constants[112];
                        tmp2[constants[51]] = (byte) constants[0];
                        tmp2[constants[52]] = (byte) constants[37];
                        tmp2[constants[54]] = (byte) constants[0];
                        tmp2[constants[55]] = (byte) constants[95];
                        tmp2[constants[40]] = (byte) constants[0];
                        tmp2[constants[60]] = (byte) constants[37];
                        tmp2[constants[38]] = (byte) constants[8];
                        tmp2[constants[61]] = (byte) constants[30];
                        tmp2[constants[37]] = (byte) constants[38];
                        tmp2[constants[62]] = (byte) constants[113];
                        tmp2[constants[64]] = (byte) constants[0];
                        tmp2[constants[65]] = (byte) constants[43];
                        tmp2[constants[66]] = (byte) constants[0];
                        tmp2[constants[67]] = (byte) constants[37];
                        tmp2[constants[69]] = (byte) constants[0];
                        tmp2[constants[70]] = (byte) constants[105];
                        tmp2[constants[72]] = (byte) constants[0];
                        tmp2[constants[73]] = (byte) constants[125];
                        
                        // Shown the same way as the hour alert, with the form as the screen to
                        // return to.
                        Display.getDisplay(MainMidlet.instance).setCurrent(new Alert(TextCodec.bytesToString(tmp1), TextCodec.bytesToString(tmp2), null, AlertType.ERROR));
                        // Again leaves every static unchanged and stays on the form.
                        return;
                    } else {
                        // Hour and minute are kept together, and only after both range checks
                        // pass.
                        hourValue = hour;
                        minuteValue = minute;
                    }
                }
                
                // A parse failure partway through, or an invalid width, returns before any static
                // is assigned. In both cases no record is written.
                final int delayValue = Integer.parseInt(delayField.getString());
                // Short.parseShort rejects values outside -32768 to 32767, although the
                // three-character field cannot hold such text.
                final short levelValue = Short.parseShort(levelField.getString());
                // Selected indexes are small, so narrowing them to byte keeps the value.
                final byte styleValue = (byte) styleGroup.getSelectedIndex();
                final byte modeValue = (byte) modeGroup.getSelectedIndex();
                // Parsed even when volumeField is not on the form, so its text still has to be a
                // valid byte.
                final byte volumeValue = Byte.parseByte(volumeField.getString());
                final int offsetValue = Integer.parseInt(offsetField.getString());
                // trim() removes leading and trailing spaces before storing. An all-space entry
                // becomes the empty string.
                final String labelValue = labelField.getString().trim();
                final int widthValue = Integer.parseInt(widthField.getString());
                final int heightValue = Integer.parseInt(heightField.getString());
                final int countValue = Integer.parseInt(countField.getString());
                final int limitValue = Integer.parseInt(limitField.getString());
                final byte alignValue = (byte) alignGroup.getSelectedIndex();
                final byte toneValue = (byte) toneGroup.getSelectedIndex();
                // Box 0 of the single-box vibrate group.
                final boolean vibrateValue = vibrateGroup.isSelected(constants[0]);
                final byte brightnessValue = Byte.parseByte(brightnessField.getString());
                final boolean invertValue = optionsGroup.isSelected(constants[0]);
                final boolean soundValue = optionsGroup.isSelected(constants[8]);
                final boolean repeatValue = optionsGroup.isSelected(constants[7]);
                
                // Width is the only value checked by Validator before assignment. Level's check
                // happens after assignment and only replaces the value instead of rejecting the
                // save.
                if (!Validator.isValid(widthValue)) {
                    
                    // Same alert title as the range errors.
                    final byte tmp1[] = new byte[constants[15]];
                    tmp1[constants[0]] = (byte) constants[0];
                    tmp1[constants[8]] = (byte) constants[96];
                    tmp1[constants[7]] = (byte) constants[38];
                    tmp1[constants[11]] = (byte) constants[124];
                    tmp1[constants[13]] = (byte) constants[0];
                    tmp1[constants[5]] = (byte) constants[14];
                    
                    // Message for an invalid width.
                    final byte tmp2[] = new byte[constants[128]];
                    tmp2[constants[0]] = (byte) constants[0];
                    tmp2[constants[8]] = (byte) constants[92];
                    tmp2[constants[7]] = (byte) constants[0];
                    tmp2[constants[11]] = (byte) constants[48];
                    tmp2[constants[13]] = (byte) constants[0];
                    tmp2[constants[5]] = (byte) constants[16];
                    tmp2[constants[15]] = (byte) constants[0];
                    tmp2[constants[6]] = (byte) constants[37];
                    tmp2[constants[17]] = (byte) constants[0];
                    tmp2[constants[18]] = (byte) constants[76];
                    tmp2[constants[20]] = (byte) constants[0];
                    tmp2[constants[21]] = (byte) constants[89];
                    tmp2[constants[23]] = (byte) constants[0];
                    tmp2[constants[24]] = (byte) constants[14];
                    tmp2[constants[26]] = (byte) constants[0];
                    tmp2[constants[27]] = (byte) constants[37];
                    tmp2[constants[29]] = (byte) constants[8];
                    tmp2[constants[30]] = (byte) constants[30];
                    tmp2[constants[32]] = (byte) constants[0];
                    tmp2[constants[33]] = (byte) constants[36];
                    tmp2[constants[9]] = (byte) constants[0];
                    tmp2[constants[47]] = (byte) constants[14];
                    tmp2[constants[2]] = (byte) constants[0];
                    tmp2[constants[49]] = (byte) constants[37];
                    tmp2[constants[51]] = (byte) constants[0];
                    tmp2[constants[52]] = (byte) constants[16];
                    tmp2[constants[54]] = (byte) constants[0];
                    tmp2[constants[55]] = (byte) constants[12];
                    tmp2[constants[40]] = (byte) constants[38];
                    tmp2[constants[60]] = (byte) constants[108];
                    tmp2[constants[38]] = (byte) constants[0];
                    tmp2[constants[61]] = (byte) constants[14];
                    tmp2[constants[37]] = (byte) constants[0];
                    tmp2[constants[62]] = (byte) constants[37];
                    tmp2[constants[64]] = (byte) constants[0];
                    tmp2[constants[65]] = (byte) constants[76];
                    tmp2[constants[66]] = (byte) constants[0];
                    tmp2[constants[67]] = (byte) constants[36];
                    tmp2[constants[69]] = (byte) constants[0];
                    tmp2[constants[70]] = (byte) constants[37];
                    tmp2[constants[72]] = (byte) constants[0];
                    tmp2[constants[73]] = (byte) constants[46];
                    tmp2[constants[56]] = (byte) constants[0];
                    tmp2[constants[63]] = (byte) constants[48];
                    tmp2[constants[99]] = (byte) constants[0];
                    tmp2[constants[100]] = (byte) constants[16];
                    tmp2[constants[101]] = (byte) constants[0];
                    tmp2[constants[102]] = (byte) constants[37];
                    tmp2[constants[95]] = (byte) constants[0];
                    tmp2[constants[129]] = (byte) constants[74];
                    tmp2[constants[126]] = (byte) constants[0];
                    tmp2[constants[127]] = (byte) constants[120];
                    tmp2[constants[104]] = (byte) constants[8];
                    tmp2[constants[105]] = (byte) constants[87];
                    tmp2[constants[106]] = (byte) constants[38];
                    tmp2[constants[107]] = (byte) constants[83];
                    tmp2[constants[130]] = (byte) constants[0];
                    tmp2[constants[125]] = (byte) constants[43];
                    tmp2[constants[53]] = (byte) constants[0];
                    tmp2[constants[123]] = (byte) constants[44];
                    tmp2[constants[68]] = (byte) constants[0];
                    tmp2[constants[71]] = (byte) constants[62];
                    
                    // This returns without writing, and the statics keep their earlier values.
                    Display.getDisplay(MainMidlet.instance).setCurrent(new Alert(TextCodec.bytesToString(tmp1), TextCodec.bytesToString(tmp2), null, AlertType.ERROR));
                    return;
                } else {
                    // Assigned only after every check passes, so a rejected value never leaves a
                    // new setting behind.
                    enabled = enabledValue;
                    startHour = hourValue;
                    startMinute = minuteValue;
                    delay = delayValue;
                    level = levelValue;
                    style = styleValue;
                    mode = modeValue;
                    volume = volumeValue;
                    offset = offsetValue;
                    label = labelValue;
                    width = widthValue;
                    height = heightValue;
                    count = countValue;
                    limit = limitValue;
                    align = alignValue;
                    tone = toneValue;
                    vibrate = vibrateValue;
                    brightness = brightnessValue;
                    invert = invertValue;
                    sound = soundValue;
                    repeat = repeatValue;
                    // Caps after assignment, so the stored and saved value is at most
                    // constants[15], which is 3<<1 = 6. For example, typing 9 saves 6, while a
                    // negative entry is kept as typed.
                    if (brightness > constants[15]) {
                        brightness = (byte) constants[15];
                    }
                    if (vibrate) {
                        // constants[0] != 0 evaluates to false. It is set only when vibrate is on,
                        // and nothing here sets it back to true when vibrate is off.
                        Engine.dialogController.active = constants[0] != 0;
                    }
                    // Reached only when Validator.isValid accepted 0. The 0 is then replaced by
                    // constants[3], which is -1, before writing.
                    if (width == constants[0]) {
                        width = constants[3];
                    }
                    // The replacement value constants[3] is -1. It is written directly and is not
                    // rechecked against Validator.
                    if (!Validator.isValid(level) && !Validator.isAllowed(level)) {
                        level = (short) constants[3];
                    }
                    
                    // Serializes into memory first, so the record is written in one saveRecord
                    // call.
                    final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    final DataOutputStream dos = new DataOutputStream(baos);
                    try {
                        // Same order as load(). The fixes above are applied before this, so the
                        // record holds the adjusted values.
                        dos.writeUTF(label);
                        dos.writeInt(width);
                        dos.writeInt(height);
                        dos.writeInt(count);
                        dos.writeInt(limit);
                        dos.writeInt(delay);
                        dos.writeInt(startHour);
                        dos.writeInt(startMinute);
                        dos.writeBoolean(enabled);
                        dos.writeShort(level);
                        dos.writeByte(style);
                        dos.writeByte(mode);
                        dos.writeByte(volume);
                        dos.writeByte(align);
                        dos.writeInt(offset);
                        dos.writeByte(tone);
                        dos.writeBoolean(vibrate);
                        dos.writeByte(brightness);
                        dos.writeBoolean(invert);
                        dos.writeBoolean(sound);
                        dos.writeBoolean(repeat);
                        
                        // Same record name bytes as in load().
                        final byte tmp1[] = new byte[constants[9]];
                        tmp1[constants[0]] = (byte) constants[0];
                        tmp1[constants[8]] = (byte) constants[10];
                        tmp1[constants[7]] = (byte) constants[0];
                        tmp1[constants[11]] = (byte) constants[12];
                        tmp1[constants[13]] = (byte) constants[0];
                        tmp1[constants[5]] = (byte) constants[14];
                        tmp1[constants[15]] = (byte) constants[0];
                        tmp1[constants[6]] = (byte) constants[16];
                        tmp1[constants[17]] = (byte) constants[0];
                        tmp1[constants[18]] = (byte) constants[19];
                        tmp1[constants[20]] = (byte) constants[0];
                        tmp1[constants[21]] = (byte) constants[22];
                        tmp1[constants[23]] = (byte) constants[0];
                        tmp1[constants[24]] = (byte) constants[25];
                        tmp1[constants[26]] = (byte) constants[0];
                        tmp1[constants[27]] = (byte) constants[28];
                        tmp1[constants[29]] = (byte) constants[0];
                        tmp1[constants[30]] = (byte) constants[31];
                        tmp1[constants[32]] = (byte) constants[0];
                        tmp1[constants[33]] = (byte) constants[34];
                        
                        // If this throws, the statics have already changed but the record keeps
                        // its previous content. The catch below shows an alert and stays on the
                        // form.
                        RecordStorage.saveRecord(TextCodec.bytesToString(tmp1), baos.toByteArray());
                        
                        // Runs only after the record was written, using the hour and minute just
                        // stored.
                        Engine.dayOfMonth = Engine.dayOfWeekFor(startHour, startMinute);
                        
                        // Log text, built from the constants table like the labels.
                        final byte tmp2[] = new byte[constants[99]];
                        tmp2[constants[0]] = (byte) constants[0];
                        tmp2[constants[8]] = (byte) constants[96];
                        tmp2[constants[7]] = (byte) constants[8];
                        tmp2[constants[11]] = (byte) constants[87];
                        tmp2[constants[13]] = (byte) constants[0];
                        tmp2[constants[5]] = (byte) constants[22];
                        tmp2[constants[15]] = (byte) constants[0];
                        tmp2[constants[6]] = (byte) constants[37];
                        tmp2[constants[17]] = (byte) constants[0];
                        tmp2[constants[18]] = (byte) constants[10];
                        tmp2[constants[20]] = (byte) constants[0];
                        tmp2[constants[21]] = (byte) constants[36];
                        tmp2[constants[23]] = (byte) constants[0];
                        tmp2[constants[24]] = (byte) constants[14];
                        tmp2[constants[26]] = (byte) constants[0];
                        tmp2[constants[27]] = (byte) constants[37];
                        tmp2[constants[29]] = (byte) constants[8];
                        tmp2[constants[30]] = (byte) constants[30];
                        tmp2[constants[32]] = (byte) constants[38];
                        tmp2[constants[33]] = (byte) constants[39];
                        tmp2[constants[9]] = (byte) constants[0];
                        tmp2[constants[47]] = (byte) constants[25];
                        tmp2[constants[2]] = (byte) constants[0];
                        tmp2[constants[49]] = (byte) constants[37];
                        tmp2[constants[51]] = (byte) constants[0];
                        tmp2[constants[52]] = (byte) constants[25];
                        tmp2[constants[54]] = (byte) constants[0];
                        tmp2[constants[55]] = (byte) constants[12];
                        tmp2[constants[40]] = (byte) constants[0];
                        tmp2[constants[60]] = (byte) constants[36];
                        tmp2[constants[38]] = (byte) constants[0];
                        tmp2[constants[61]] = (byte) constants[43];
                        tmp2[constants[37]] = (byte) constants[0];
                        tmp2[constants[62]] = (byte) constants[12];
                        tmp2[constants[64]] = (byte) constants[0];
                        tmp2[constants[65]] = (byte) constants[37];
                        tmp2[constants[66]] = (byte) constants[0];
                        tmp2[constants[67]] = (byte) constants[10];
                        tmp2[constants[69]] = (byte) constants[0];
                        tmp2[constants[70]] = (byte) constants[89];
                        tmp2[constants[72]] = (byte) constants[0];
                        tmp2[constants[73]] = (byte) constants[43];
                        tmp2[constants[56]] = (byte) constants[0];
                        tmp2[constants[63]] = (byte) constants[44];
                        
                        Engine.log(TextCodec.bytesToString(tmp2));
                        // The byte array was already taken above. DataOutputStream keeps no buffer
                        // of its own, so the bytes had already reached baos and these flushes do
                        // not change what was saved.
                        dos.flush();
                        baos.flush();
                    } catch (Exception ex) {
                        
                        // Handles failures while writing, saving, computing or logging.
                        final byte tmp1[] = new byte[constants[15]];
                        tmp1[constants[0]] = (byte) constants[0];
                        tmp1[constants[8]] = (byte) constants[96];
                        tmp1[constants[7]] = (byte) constants[38];
                        tmp1[constants[11]] = (byte) constants[124];
                        tmp1[constants[13]] = (byte) constants[0];
                        tmp1[constants[5]] = (byte) constants[14];
                        
                        // This message's bytes are the same as the outer catch's, so write
                        // failures and parse failures look the same to the user.
                        final byte tmp2[] = new byte[constants[131]];
                        tmp2[constants[0]] = (byte) constants[0];
                        tmp2[constants[8]] = (byte) constants[35];
                        tmp2[constants[7]] = (byte) constants[0];
                        tmp2[constants[11]] = (byte) constants[132];
                        tmp2[constants[13]] = (byte) constants[0];
                        tmp2[constants[5]] = (byte) constants[37];
                        tmp2[constants[15]] = (byte) constants[0];
                        tmp2[constants[6]] = (byte) constants[76];
                        tmp2[constants[17]] = (byte) constants[38];
                        tmp2[constants[18]] = (byte) constants[124];
                        tmp2[constants[20]] = (byte) constants[0];
                        tmp2[constants[21]] = (byte) constants[14];
                        tmp2[constants[23]] = (byte) constants[0];
                        tmp2[constants[24]] = (byte) constants[37];
                        tmp2[constants[26]] = (byte) constants[0];
                        tmp2[constants[27]] = (byte) constants[50];
                        tmp2[constants[29]] = (byte) constants[38];
                        tmp2[constants[30]] = (byte) constants[108];
                        tmp2[constants[32]] = (byte) constants[0];
                        tmp2[constants[33]] = (byte) constants[133];
                        tmp2[constants[9]] = (byte) constants[0];
                        tmp2[constants[47]] = (byte) constants[37];
                        tmp2[constants[2]] = (byte) constants[0];
                        tmp2[constants[49]] = (byte) constants[120];
                        tmp2[constants[51]] = (byte) constants[0];
                        tmp2[constants[52]] = (byte) constants[48];
                        tmp2[constants[54]] = (byte) constants[0];
                        tmp2[constants[55]] = (byte) constants[101];
                        tmp2[constants[40]] = (byte) constants[0];
                        tmp2[constants[60]] = (byte) constants[37];
                        tmp2[constants[38]] = (byte) constants[0];
                        tmp2[constants[61]] = (byte) constants[1];
                        tmp2[constants[37]] = (byte) constants[0];
                        tmp2[constants[62]] = (byte) constants[88];
                        tmp2[constants[64]] = (byte) constants[0];
                        tmp2[constants[65]] = (byte) constants[133];
                        tmp2[constants[66]] = (byte) constants[0];
                        tmp2[constants[67]] = (byte) constants[37];
                        tmp2[constants[69]] = (byte) constants[0];
                        tmp2[constants[70]] = (byte) constants[50];
                        tmp2[constants[72]] = (byte) constants[0];
                        tmp2[constants[73]] = (byte) constants[114];
                        tmp2[constants[56]] = (byte) constants[0];
                        tmp2[constants[63]] = (byte) constants[46];
                        tmp2[constants[99]] = (byte) constants[0];
                        tmp2[constants[100]] = (byte) constants[37];
                        tmp2[constants[101]] = (byte) constants[0];
                        tmp2[constants[102]] = (byte) constants[76];
                        tmp2[constants[95]] = (byte) constants[38];
                        tmp2[constants[129]] = (byte) constants[121];
                        tmp2[constants[126]] = (byte) constants[0];
                        tmp2[constants[127]] = (byte) constants[14];
                        tmp2[constants[104]] = (byte) constants[0];
                        tmp2[constants[105]] = (byte) constants[37];
                        tmp2[constants[106]] = (byte) constants[0];
                        tmp2[constants[107]] = (byte) constants[10];
                        tmp2[constants[130]] = (byte) constants[0];
                        tmp2[constants[125]] = (byte) constants[36];
                        tmp2[constants[53]] = (byte) constants[0];
                        tmp2[constants[123]] = (byte) constants[14];
                        tmp2[constants[68]] = (byte) constants[0];
                        tmp2[constants[71]] = (byte) constants[37];
                        tmp2[constants[128]] = (byte) constants[8];
                        tmp2[constants[79]] = (byte) constants[30];
                        tmp2[constants[134]] = (byte) constants[38];
                        tmp2[constants[19]] = (byte) constants[39];
                        tmp2[constants[80]] = (byte) constants[0];
                        tmp2[constants[35]] = (byte) constants[25];
                        tmp2[constants[77]] = (byte) constants[0];
                        tmp2[constants[135]] = (byte) constants[62];
                        
                        Display.getDisplay(MainMidlet.instance).setCurrent(new Alert(TextCodec.bytesToString(tmp1), TextCodec.bytesToString(tmp2), null, AlertType.ERROR));
                        // Returns before the navigation, even though the statics already hold the
                        // new values.
                        return;
                    } finally {
                        // Runs on both success and failure, and ignores close errors on in-memory
                        // streams.
                        try {
                            baos.close();
                            dos.close();
                        } catch (IOException ioex) {
                        }
                    }
                }
            } catch (Exception ex) {
                
                // Catches parse failures, Validator exceptions and exceptions from the item
                // getters, and shows the same general error alert.
                final byte tmp1[] = new byte[constants[15]];
                tmp1[constants[0]] = (byte) constants[0];
                tmp1[constants[8]] = (byte) constants[96];
                tmp1[constants[7]] = (byte) constants[38];
                tmp1[constants[11]] = (byte) constants[124];
                tmp1[constants[13]] = (byte) constants[0];
                tmp1[constants[5]] = (byte) constants[14];
                
                final byte tmp2[] = new byte[constants[131]];
                tmp2[constants[0]] = (byte) constants[0];
                tmp2[constants[8]] = (byte) constants[35];
                tmp2[constants[7]] = (byte) constants[0];
                tmp2[constants[11]] = (byte) constants[132];
                tmp2[constants[13]] = (byte) constants[0];
                tmp2[constants[5]] = (byte) constants[37];
                tmp2[constants[15]] = (byte) constants[0];
                tmp2[constants[6]] = (byte) constants[76];
                tmp2[constants[17]] = (byte) constants[38];
                tmp2[constants[18]] = (byte) constants[124];
                tmp2[constants[20]] = (byte) constants[0];
                tmp2[constants[21]] = (byte) constants[14];
                tmp2[constants[23]] = (byte) constants[0];
                tmp2[constants[24]] = (byte) constants[37];
                tmp2[constants[26]] = (byte) constants[0];
                tmp2[constants[27]] = (byte) constants[50];
                tmp2[constants[29]] = (byte) constants[38];
                tmp2[constants[30]] = (byte) constants[108];
                tmp2[constants[32]] = (byte) constants[0];
                tmp2[constants[33]] = (byte) constants[133];
                tmp2[constants[9]] = (byte) constants[0];
                tmp2[constants[47]] = (byte) constants[37];
                tmp2[constants[2]] = (byte) constants[0];
                tmp2[constants[49]] = (byte) constants[120];
                tmp2[constants[51]] = (byte) constants[0];
                tmp2[constants[52]] = (byte) constants[48];
                tmp2[constants[54]] = (byte) constants[0];
                tmp2[constants[55]] = (byte) constants[101];
                tmp2[constants[40]] = (byte) constants[0];
                tmp2[constants[60]] = (byte) constants[37];
                tmp2[constants[38]] = (byte) constants[0];
                tmp2[constants[61]] = (byte) constants[1];
                tmp2[constants[37]] = (byte) constants[0];
                tmp2[constants[62]] = (byte) constants[88];
                tmp2[constants[64]] = (byte) constants[0];
                tmp2[constants[65]] = (byte) constants[133];
                tmp2[constants[66]] = (byte) constants[0];
                tmp2[constants[67]] = (byte) constants[37];
                tmp2[constants[69]] = (byte) constants[0];
                tmp2[constants[70]] = (byte) constants[50];
                tmp2[constants[72]] = (byte) constants[0];
                tmp2[constants[73]] = (byte) constants[114];
                tmp2[constants[56]] = (byte) constants[0];
                tmp2[constants[63]] = (byte) constants[46];
                tmp2[constants[99]] = (byte) constants[0];
                tmp2[constants[100]] = (byte) constants[37];
                tmp2[constants[101]] = (byte) constants[0];
                tmp2[constants[102]] = (byte) constants[76];
                tmp2[constants[95]] = (byte) constants[38];
                tmp2[constants[129]] = (byte) constants[121];
                tmp2[constants[126]] = (byte) constants[0];
                tmp2[constants[127]] = (byte) constants[14];
                tmp2[constants[104]] = (byte) constants[0];
                tmp2[constants[105]] = (byte) constants[37];
                tmp2[constants[106]] = (byte) constants[0];
                tmp2[constants[107]] = (byte) constants[10];
                tmp2[constants[130]] = (byte) constants[0];
                tmp2[constants[125]] = (byte) constants[36];
                tmp2[constants[53]] = (byte) constants[0];
                tmp2[constants[123]] = (byte) constants[14];
                tmp2[constants[68]] = (byte) constants[0];
                tmp2[constants[71]] = (byte) constants[37];
                tmp2[constants[128]] = (byte) constants[8];
                tmp2[constants[79]] = (byte) constants[30];
                tmp2[constants[134]] = (byte) constants[38];
                tmp2[constants[19]] = (byte) constants[39];
                tmp2[constants[80]] = (byte) constants[0];
                tmp2[constants[35]] = (byte) constants[25];
                tmp2[constants[77]] = (byte) constants[0];
                tmp2[constants[135]] = (byte) constants[62];
                
                Display.getDisplay(MainMidlet.instance).setCurrent(new Alert(TextCodec.bytesToString(tmp1), TextCodec.bytesToString(tmp2), null, AlertType.ERROR));
                // Stays on the form with every static unchanged when the failure came before the
                // assignment block.
                return;
            }
        }
        // Reached by a successful save or by any other command, and switches to the main canvas.
        Display.getDisplay(MainMidlet.instance).setCurrent(MainCanvas.instance);
        // constants[8] != 0 is true, so the canvas is put in full-screen mode each time it is
        // shown again from here.
        MainCanvas.instance.setFullScreenMode(constants[8] != 0);
    }
    
    /**
     * Adds or removes the optional pair whenever the mode choice changes, keeping them at form
     * indexes 12 and 13 directly after modeGroup.
     */
    public final void itemStateChanged(final Item item) {
        if (item == modeGroup) {
            // The third mode shows two extra fields right after the mode choice.
            if (modeGroup.getSelectedIndex() == constants[7]) {
                // The identity checks stop a second insert when a notification arrives while mode
                // 2 is already selected and the fields are in place.
                if (super.get(constants[23]) != volumeField) {
                    super.insert(constants[23], volumeField);
                }
                if (super.get(constants[24]) != offsetField) {
                    super.insert(constants[24], offsetField);
                }
            } else {
                // constants[26] is 7<<1 = 14, so the form must have at least 14 items before index
                // 13 is looked at. The offset field is removed first, so removing it does not
                // shift volumeField away from index 12.
                if (super.size() >= constants[26] && super.get(constants[24]) == offsetField) {
                    super.delete(constants[24]);
                }
                // constants[24] is 13, so index 12 exists. Had volumeField been deleted first,
                // offsetField would have moved to index 12 and the check at 13 would have missed
                // it.
                if (super.size() >= constants[24] && super.get(constants[23]) == volumeField) {
                    super.delete(constants[23]);
                }
            }
        }
    }
    
    /**
     * Builds the form title from the constants table. It is static because the constructor passes
     * it to super().
     */
    private static String decodeTitle() {
        final byte tmp2[] = new byte[constants[26]];
        tmp2[constants[0]] = (byte) constants[0];
        tmp2[constants[8]] = (byte) constants[35];
        tmp2[constants[7]] = (byte) constants[0];
        tmp2[constants[11]] = (byte) constants[36];
        tmp2[constants[13]] = (byte) constants[0];
        tmp2[constants[5]] = (byte) constants[14];
        tmp2[constants[15]] = (byte) constants[0];
        tmp2[constants[6]] = (byte) constants[37];
        tmp2[constants[17]] = (byte) constants[8];
        tmp2[constants[18]] = (byte) constants[30];
        tmp2[constants[20]] = (byte) constants[38];
        tmp2[constants[21]] = (byte) constants[39];
        tmp2[constants[23]] = (byte) constants[0];
        tmp2[constants[24]] = (byte) constants[25];
        
        return TextCodec.bytesToString(tmp2);
    }
    
    /**
     * Returns the form built by the latest load(), or null before any load() and after clears().
     */
    public static SettingsForm getInstance() {
        return instance;
    }
    
    /**
     * Resets every static to zero, false or null and drops the form. Because constants becomes
     * null, load(), the constructor and commandAction would throw NullPointerException until
     * initFields runs again.
     */
    public static void clears() {
        enabled = false;
        label = null;
        width = 0;
        height = 0;
        count = 0;
        limit = 0;
        delay = 0;
        startHour = 0;
        startMinute = 0;
        level = 0;
        mode = 0;
        volume = 0;
        offset = 0;
        style = 0;
        align = 0;
        tone = 0;
        vibrate = false;
        brightness = 0;
        invert = false;
        sound = false;
        repeat = false;
        instance = null;
        // Releasing the table forces initConstants to be called, through initFields, before any
        // string or index can be built again.
        constants = null;
    }
    
    /**
     * Sets the default values that load() may later replace. It rebuilds the constants table
     * first, so calling it after clears() restores a usable state.
     */
    public static void initFields() {
        // Must come first because every default below is read from the table.
        initConstants();
        // constants[0] is 0, since its expression ANDs 0x31 with its own complement, so this sets
        // enabled to false.
        enabled = constants[0] != 0;
        label = "";
        width = constants[1];
        height = constants[2];
        count = constants[3];
        limit = constants[3];
        delay = constants[4];
        startHour = constants[3];
        startMinute = constants[3];
        level = (short)constants[3];
        mode = (byte)constants[0];
        volume = (byte)constants[5];
        offset = constants[6];
        style = (byte)constants[7];
        align = (byte)constants[0];
        tone = (byte)constants[0];
        vibrate = constants[0] != 0;
        brightness = (byte)constants[0];
        invert = constants[0] != 0;
        // constants[8] is 1, so sound starts on, while vibrate and invert start off.
        sound = constants[8] != 0;
    }
    
    static {
        // Runs once when the class is first used, so the defaults and the table exist before any
        // other member runs.
        Static.regClass(28);
        initFields();
    }
    
    /**
     * Fills a 136-entry table from integer literal expressions. Java precedence applies: + and -
     * bind before <<, and << before ^. For example, entry 24 is (0x4f << 1) ^ 147 = 158 ^ 147 =
     * 13, and entry 5 is 195 ^ 198 = 5.
     */
    private static void initConstants() {
        // Allocated fresh on each call, so clears() followed by initFields yields a new, fully
        // filled table.
        constants = new int[136];
        constants[0] = (0x3c ^ 0xd) & ~(0x65 ^ 0x54);
        constants[1] = ((0x9c ^ 0xbf) << 1 ^ (0x48 ^ 7)) << 3;
        constants[2] = (0x7d ^ 0x76) << 1;
        constants[3] = -1;
        constants[4] = (145 + 18 - 33 + 75 ^ (0xb1 ^ 0xba) << (1 << (1 << 1))) << 3;
        constants[5] = 107 + 4 - 30 + 114 ^ (0xd0 ^ 0xb3) << 1;
        constants[6] = 0x52 ^ 0x55;
        constants[7] = 1 << 1;
        constants[8] = 1;
        constants[9] = (171 + 135 - 170 + 39 ^ (0x63 ^ 0x36) << 1) << (1 << 1);
        constants[10] = 0xdb ^ 0xb8;
        constants[11] = 3;
        constants[12] = (7 ^ 0xa) << 3;
        constants[13] = 1 << (1 << 1);
        constants[14] = 0x1e ^ 0x53 ^ (0xa7 ^ 0xae) << (1 << 1);
        constants[15] = 3 << 1;
        constants[16] = ((0x21 ^ 0xc) << 1 ^ (0x6a ^ 0x37)) << (1 << (1 << 1));
        constants[17] = 1 << 3;
        constants[18] = 0x64 ^ 0x6d;
        constants[19] = 0xc7 ^ 0x98 ^ (0x13 ^ 0x1c) << 1;
        constants[20] = (0x3f ^ 0x6e ^ (0x92 ^ 0x87) << (1 << 1)) << 1;
        constants[21] = 0xcc ^ 0xc7;
        constants[22] = 230 + 128 - 223 + 100 ^ (0x43 ^ 0xc) << 1;
        constants[23] = 3 << (1 << 1);
        constants[24] = (0xf8 ^ 0xb7) << 1 ^ 97 + 109 - 140 + 81;
        constants[25] = (0x51 ^ 0x4c) << (1 << 1);
        constants[26] = (0x3a ^ 0x3d) << 1;
        constants[27] = (0x60 ^ 0x53) << (1 << 1) ^ 193 + 134 - 173 + 41;
        constants[28] = 0x72 ^ 0x1d;
        constants[29] = 1 << (1 << (1 << 1));
        constants[30] = 0x75 ^ 0x32 ^ (0x98 ^ 0xb3) << 1;
        constants[31] = ((0xf ^ 0x3a) << 1 ^ (0xd4 ^ 0xa7)) << (1 << 1);
        constants[32] = (0x45 ^ 0x4c) << 1;
        constants[33] = 0x7d ^ 0x6e;
        constants[34] = (0x76 ^ 0x4d) << 1;
        constants[35] = 0xe2 ^ 0xa1;
        constants[36] = -((0xf2 ^ 0xc3) << 1 ^ (0x9e ^ 0xbf) << 1);
        constants[37] = 1 << (0x39 ^ 0x3c);
        constants[38] = (0xaf ^ 0xa0) << 1;
        constants[39] = -((0xd3 ^ 0x98) & ~(0x8b ^ 0xc0) ^ (0x56 ^ 0x1f));
        constants[40] = ((0xb5 ^ 0x90) << 1 ^ (0 ^ 0x4d)) << (1 << 1);
        constants[41] = (0xba ^ 0x9d) << 1;
        constants[42] = -(0x53 ^ 0x4d);
        constants[43] = (141 + 77 - 47 + 6 ^ (8 ^ 0x4b) << 1) << 1;
        constants[44] = 0xa0 ^ 0xa5 ^ (0x31 ^ 0) << 1;
        constants[45] = -(211 + 73 - 265 + 216 ^ (0x9a ^ 0x91) << (1 << (1 << 1)));
        constants[46] = 0x72 ^ 0x1f;
        constants[47] = 17 + 74 - -87 + 3 ^ (0x7d ^ 0x78) << (0x52 ^ 0x57);
        constants[48] = 0x13 ^ 0x72;
        constants[49] = 0x50 ^ 0x47;
        constants[50] = ((0x9c ^ 0xb1) << (1 << 1) ^ 135 + 45 - 78 + 85) << 3;
        constants[51] = 3 << 3;
        constants[52] = (0x1a ^ 0x2d) << 1 ^ (0xb2 ^ 0xc5);
        constants[53] = (194 + 220 - 389 + 196 ^ 3 << (3 << 1)) << 1;
        constants[54] = (0x52 ^ 0x5f) << 1;
        constants[55] = 0x43 ^ 0x58;
        constants[56] = (0x99 ^ 0x8c) << 1;
        constants[57] = -(0x22 ^ 0x15);
        constants[58] = -(194 + 83 - 217 + 145 ^ (0xb ^ 0x44) << 1);
        constants[59] = -((0x33 ^ 0x10) << (1 << 1) ^ 14 + 63 - 62 + 146);
        constants[60] = 0x2a ^ 0x37;
        constants[61] = (0x73 ^ 0x6c) << (1 << 1) ^ (0x44 ^ 0x27);
        constants[62] = 0x77 ^ 0x56;
        constants[63] = (0xa2 ^ 0xbd) << 1 ^ (0x44 ^ 0x51);
        constants[64] = ((0x31 ^ 0x38) << (1 << 1) ^ (0x35 ^ 0)) << 1;
        constants[65] = 0x76 ^ 0x55;
        constants[66] = (0x45 ^ 0x56 ^ (0x8e ^ 0x83) << 1) << (1 << 1);
        constants[67] = 0x62 ^ 0x47;
        constants[68] = (0x4a ^ 0x45) << (1 << 1);
        constants[69] = (0x84 ^ 0x97) << 1;
        constants[70] = 0x77 ^ 0x50;
        constants[71] = 87 + 61 - 70 + 53 ^ (0x64 ^ 0x3b) << 1;
        constants[72] = ((0x93 ^ 0xb6) << 1 ^ (0x2f ^ 0x60)) << 3;
        constants[73] = 0x4a ^ 5 ^ (0x80 ^ 0xb3) << 1;
        constants[74] = (0xb6 ^ 0xa3) << (1 << 1);
        constants[75] = -(0x8c ^ 0x83);
        constants[76] = (0x6c ^ 0x77) << (1 << 1);
        constants[77] = ((0xc3 ^ 0x88) << 1 ^ 37 + 79 - 16 + 35) << (1 << 1);
        constants[78] = (0x11 ^ 0x44 ^ (0x31 ^ 0xe) << 1) << 1;
        constants[79] = 0x63 ^ 0x44 ^ 3 << 3;
        constants[80] = (0xb1 ^ 0x90) << 1;
        constants[81] = -(0x8a ^ 0x9d ^ (6 ^ 0x25) << 1);
        constants[82] = (0x45 ^ 0x40) << 1 ^ (0x48 ^ 5);
        constants[83] = -(0x54 ^ 0x59 ^ (6 ^ 0x11) << 1);
        constants[84] = (0x80 ^ 0x85) << (1 << (1 << 1));
        constants[85] = -(0x23 ^ 0x7e ^ (0x65 ^ 0x3e));
        constants[86] = (0x85 ^ 0x8e) << 3;
        constants[87] = -((0x39 ^ 0) << 1 ^ (0x33 ^ 0x22) << 1);
        constants[88] = -(0x84 ^ 0x99);
        constants[89] = -((0xf8 ^ 0xad) << 1 ^ (0x3d ^ 0x6e) << 1);
        constants[90] = -(0x17 ^ 0x72 ^ (0x26 ^ 3) << 1);
        constants[91] = -(0x50 ^ 0x49);
        constants[92] = (0x29 ^ 0x3a) << (1 << 1) ^ 1;
        constants[93] = 0xc5 ^ 0x8e;
        constants[94] = -(0xf ^ 0x3c);
        constants[95] = 3 << (1 << (1 << 1));
        constants[96] = (0x32 ^ 0x2b ^ (0x13 ^ 0x16) << 1) << (1 << 1);
        constants[97] = -(0x81 ^ 0x9e);
        constants[98] = 0xdd ^ 0xac;
        constants[99] = ((0x12 ^ 0x15) << 1 ^ (0x61 ^ 0x64)) << (1 << 1);
        constants[100] = 6 ^ 0x77 ^ (0x8c ^ 0x9b) << (1 << 1);
        constants[101] = (0x47 ^ 0x74 ^ (0x32 ^ 0x3b) << (1 << 1)) << 1;
        constants[102] = 0x3b ^ 0x14;
        constants[103] = -(0x4a ^ 0x6f);
        constants[104] = (0x2c ^ 0x21) << (1 << 1);
        constants[105] = 0x62 ^ 0x57;
        constants[106] = ((0x88 ^ 0x9b) << 3 ^ 90 + 82 - 158 + 117) << 1;
        constants[107] = 0x5d ^ 0x18 ^ (0x7c ^ 0x45) << 1;
        constants[108] = -((0x26 ^ 0x57) << 1 ^ 96 + 72 - -19 + 4);
        constants[109] = -((0xdc ^ 0xc1) << 1 ^ (0x6a ^ 0x59));
        constants[110] = -(0x4b ^ 0x2e ^ (0xbf ^ 0xa8) << (1 << 1));
        constants[111] = -(145 + 28 - 46 + 48 ^ (0x8b ^ 0xa6) << (1 << 1));
        constants[112] = -(0x62 ^ 0x77);
        constants[113] = -(0x36 ^ 0x77);
        constants[114] = (0x7e ^ 0x7b) << (0x92 ^ 0x97) ^ 147 + 6 - 55 + 99;
        constants[115] = -(0x53 ^ 0x47);
        constants[116] = -(0x30 ^ 1);
        constants[117] = (0xf5 ^ 0xc4) << 1;
        constants[118] = (0x1a ^ 0x29) << 1 ^ (0x86 ^ 0x93);
        constants[119] = -(0xcf ^ 0xb2 ^ (0xa8 ^ 0x95) << 1);
        constants[120] = (0x45 ^ 0x7c) << 1;
        constants[121] = -(0x38 ^ 0x67);
        constants[122] = 0xeb ^ 0xb8;
        constants[123] = (0x54 ^ 0x5b) << (1 << 1) ^ (0x2a ^ 0x2d);
        constants[124] = -(0x98 ^ 0xb1);
        constants[125] = (0x64 ^ 0x7f) << (1 << 1) ^ (0x62 ^ 0x37);
        constants[126] = ((0x62 ^ 0x4b) << (1 << 1) ^ 18 + 96 - 19 + 94) << 1;
        constants[127] = 0x95 ^ 0xa6;
        constants[128] = (0x77 ^ 0x4a ^ (0x7b ^ 0x6a) << 1) << 1;
        constants[129] = 0x41 ^ 0x70;
        constants[130] = (0xa1 ^ 0xa6) << 3;
        constants[131] = (0x26 ^ 5) << 1;
        constants[132] = -(0x15 ^ 0x26 ^ (0xa9 ^ 0xb6) << 1);
        constants[133] = 0xbb ^ 0xc2;
        constants[134] = 1 << (3 << 1);
        constants[135] = (0x35 ^ 0x38) << (1 << (1 << 1)) ^ 11 + 42 - 13 + 109;
    }

}
