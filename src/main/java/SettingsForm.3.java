/*
 * Presents a settings form with two or three exclusive-choice groups and two commands, reads the
 * initial selections from static fields of Settings, and writes the chosen values back when the
 * save command fires. Every title, label, option and message is built at run time: a byte array is
 * filled at positions taken from a shared static int table and passed to
 * StringDecoder.decryptString. The table must therefore be filled before any instance is built. A
 * listener on the level group adds or removes the third group as its selection crosses a
 * threshold. commandAction either stores the settings and returns to MainScreen.instance, or shows
 * an error Alert and stays on the form.
 */
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * Acts as its own CommandListener and ItemStateListener. The constructor registers itself for both
 * after all items and commands exist, so the platform routes this form's command presses and item
 * edits to commandAction and itemStateChanged.
 */
public class SettingsForm extends Form implements CommandListener, ItemStateListener  {
    /**
     * Two-option group. Its option at constantTable[1] stands for Settings.alerted being true: the
     * constructor selects that option from the setting, and commandAction reads it back with
     * isSelected on the same index.
     */
    private ChoiceGroup enabledGroup;
    /**
     * Its zero-based selected index equals Settings.level minus constantTable[7]. commandAction
     * adds the same offset back when saving, and itemStateChanged uses the index to decide whether
     * modeGroup is shown.
     */
    private ChoiceGroup levelGroup;
    /**
     * Always constructed, but appended only when the level threshold is met, so it can exist
     * without being an item of the form. commandAction reads it in either case. Its option at
     * constantTable[2] stands for Settings.scaleY equal to constantTable[10].
     */
    private ChoiceGroup modeGroup;
    /**
     * Kept as a field so commandAction can recognise it by reference. The second command added in
     * the constructor is not stored, so any command other than this one takes the path that
     * returns to the main screen without saving.
     */
    private Command saveCommand;
    // Indices and byte values used to build the encoded strings.
    private static int[] constantTable;
    
    /**
     * Needs constantTable already filled. The static initializer guarantees this unless clears()
     * has run since, in which case titleBytes() throws a NullPointerException before the Form is
     * set up.
     */
    public SettingsForm() {
        // A call to super must be the first statement, so the title bytes come from a static
        // helper that does not touch instance fields. Any exception from the helper or the decoder
        // aborts construction before a single item is appended.
        super(StringDecoder.decryptString(titleBytes()));
        // Each label follows the same pattern: an array sized from the table, filled slot by slot,
        // then handed to StringDecoder.decryptString. Slots never assigned keep Java's default of
        // zero, and every index written must stay below the array length or an
        // ArrayIndexOutOfBoundsException escapes from the constructor.
        final byte[] bytes = new byte[constantTable[40]];
        bytes[constantTable[1]] = (byte) constantTable[1];
        bytes[constantTable[2]] = (byte) constantTable[57];
        bytes[constantTable[4]] = (byte) constantTable[17];
        bytes[constantTable[5]] = (byte) constantTable[58];
        bytes[constantTable[7]] = (byte) constantTable[1];
        bytes[constantTable[8]] = (byte) constantTable[22];
        bytes[constantTable[10]] = (byte) constantTable[1];
        bytes[constantTable[11]] = (byte) constantTable[12];
        bytes[constantTable[13]] = (byte) constantTable[1];
        bytes[constantTable[14]] = (byte) constantTable[59];
        bytes[constantTable[16]] = (byte) constantTable[1];
        bytes[constantTable[18]] = (byte) constantTable[12];
        bytes[constantTable[20]] = (byte) constantTable[1];
        bytes[constantTable[21]] = (byte) constantTable[60];
        bytes[constantTable[23]] = (byte) constantTable[17];
        bytes[constantTable[24]] = (byte) constantTable[61];
        bytes[constantTable[25]] = (byte) constantTable[1];
        bytes[constantTable[15]] = (byte) constantTable[22];
        bytes[constantTable[27]] = (byte) constantTable[1];
        bytes[constantTable[28]] = (byte) constantTable[12];
        bytes[constantTable[30]] = (byte) constantTable[1];
        bytes[constantTable[31]] = (byte) constantTable[62];
        bytes[constantTable[32]] = (byte) constantTable[1];
        bytes[constantTable[33]] = (byte) constantTable[29];
        bytes[constantTable[35]] = (byte) constantTable[1];
        bytes[constantTable[36]] = (byte) constantTable[22];
        bytes[constantTable[37]] = (byte) constantTable[1];
        bytes[constantTable[38]] = (byte) constantTable[34];
        // The resulting string becomes the label of enabledGroup.
        final String decryptString = StringDecoder.decryptString(bytes);
        // constantTable[2] is " ".length(), which is 1. In MIDP that is the value of
        // Choice.EXCLUSIVE, so every group built with this type allows exactly one selected option
        // at a time.
        final int choiceType = constantTable[2];
        // Option array for enabledGroup, with two slots because constantTable[4] is " ".length()
        // shifted left by one. Both slots must be filled, because the ChoiceGroup constructor
        // throws NullPointerException when any element of the string array is null.
        final String[] array = new String[constantTable[4]];
        final int n = constantTable[1];
        final byte[] bytes2 = new byte[constantTable[10]];
        bytes2[constantTable[1]] = (byte) constantTable[1];
        bytes2[constantTable[2]] = (byte) constantTable[57];
        bytes2[constantTable[4]] = (byte) constantTable[17];
        bytes2[constantTable[5]] = (byte) constantTable[58];
        bytes2[constantTable[7]] = (byte) constantTable[1];
        bytes2[constantTable[8]] = (byte) constantTable[22];
        // First option, at index constantTable[1]. The constructor's final lines select this index
        // when Settings.alerted is true, and commandAction turns its selection back into alerted
        // being true.
        array[n] = StringDecoder.decryptString(bytes2);
        final int index = constantTable[2];
        final byte[] bytes3 = new byte[constantTable[10]];
        bytes3[constantTable[1]] = (byte) constantTable[1];
        bytes3[constantTable[2]] = (byte) constantTable[60];
        bytes3[constantTable[4]] = (byte) constantTable[17];
        bytes3[constantTable[5]] = (byte) constantTable[61];
        bytes3[constantTable[7]] = (byte) constantTable[1];
        bytes3[constantTable[8]] = (byte) constantTable[22];
        // Second option, at index constantTable[2], which the constructor selects when
        // Settings.alerted is false.
        array[index] = StringDecoder.decryptString(bytes3);
        // Appended first to the new, empty Form, so enabledGroup is item 0. The null image array
        // gives text-only options.
        this.append(this.enabledGroup = new ChoiceGroup(decryptString, choiceType, array, null));
        final byte[] bytes4 = new byte[constantTable[35]];
        bytes4[constantTable[1]] = (byte) constantTable[1];
        bytes4[constantTable[2]] = (byte) constantTable[63];
        bytes4[constantTable[4]] = (byte) constantTable[1];
        bytes4[constantTable[5]] = (byte) constantTable[26];
        bytes4[constantTable[7]] = (byte) constantTable[1];
        bytes4[constantTable[8]] = (byte) constantTable[64];
        bytes4[constantTable[10]] = (byte) constantTable[1];
        bytes4[constantTable[11]] = (byte) constantTable[12];
        bytes4[constantTable[13]] = (byte) constantTable[1];
        bytes4[constantTable[14]] = (byte) constantTable[39];
        bytes4[constantTable[16]] = (byte) constantTable[1];
        bytes4[constantTable[18]] = (byte) constantTable[42];
        bytes4[constantTable[20]] = (byte) constantTable[1];
        bytes4[constantTable[21]] = (byte) constantTable[39];
        bytes4[constantTable[23]] = (byte) constantTable[1];
        bytes4[constantTable[24]] = (byte) constantTable[45];
        bytes4[constantTable[25]] = (byte) constantTable[1];
        bytes4[constantTable[15]] = (byte) constantTable[12];
        bytes4[constantTable[27]] = (byte) constantTable[1];
        bytes4[constantTable[28]] = (byte) constantTable[50];
        bytes4[constantTable[30]] = (byte) constantTable[17];
        bytes4[constantTable[31]] = (byte) constantTable[53];
        bytes4[constantTable[32]] = (byte) constantTable[1];
        bytes4[constantTable[33]] = (byte) constantTable[56];
        // The resulting string becomes the label of levelGroup.
        final String decryptString2 = StringDecoder.decryptString(bytes4);
        final int choiceType2 = constantTable[2];
        // Option array for levelGroup, filled below at thirteen indices. Every slot up to the
        // array's length must hold a string before the ChoiceGroup is built, because a null entry
        // makes its constructor throw.
        final String[] array2 = new String[constantTable[21]];
        final int n2 = constantTable[1];
        final byte[] bytes5 = new byte[constantTable[7]];
        bytes5[constantTable[1]] = (byte) constantTable[1];
        bytes5[constantTable[2]] = (byte) constantTable[65];
        bytes5[constantTable[4]] = (byte) constantTable[1];
        bytes5[constantTable[5]] = (byte) constantTable[66];
        // Options are stored in display order. Index i here corresponds to a stored Settings.level
        // of i plus constantTable[7], per the conversions at the end of the constructor and in
        // commandAction.
        array2[n2] = StringDecoder.decryptString(bytes5);
        final int index2 = constantTable[2];
        final byte[] bytes6 = new byte[constantTable[7]];
        bytes6[constantTable[1]] = (byte) constantTable[1];
        bytes6[constantTable[2]] = (byte) constantTable[65];
        bytes6[constantTable[4]] = (byte) constantTable[1];
        bytes6[constantTable[5]] = (byte) constantTable[67];
        array2[index2] = StringDecoder.decryptString(bytes6);
        final int index3 = constantTable[4];
        final byte[] bytes7 = new byte[constantTable[7]];
        bytes7[constantTable[1]] = (byte) constantTable[1];
        bytes7[constantTable[2]] = (byte) constantTable[65];
        bytes7[constantTable[4]] = (byte) constantTable[1];
        bytes7[constantTable[5]] = (byte) constantTable[68];
        array2[index3] = StringDecoder.decryptString(bytes7);
        final int index4 = constantTable[5];
        final byte[] bytes8 = new byte[constantTable[7]];
        bytes8[constantTable[1]] = (byte) constantTable[1];
        bytes8[constantTable[2]] = (byte) constantTable[65];
        bytes8[constantTable[4]] = (byte) constantTable[1];
        bytes8[constantTable[5]] = (byte) constantTable[69];
        array2[index4] = StringDecoder.decryptString(bytes8);
        final int index5 = constantTable[7];
        final byte[] bytes9 = new byte[constantTable[7]];
        bytes9[constantTable[1]] = (byte) constantTable[1];
        bytes9[constantTable[2]] = (byte) constantTable[65];
        bytes9[constantTable[4]] = (byte) constantTable[1];
        bytes9[constantTable[5]] = (byte) constantTable[70];
        array2[index5] = StringDecoder.decryptString(bytes9);
        final int index6 = constantTable[8];
        final byte[] bytes10 = new byte[constantTable[7]];
        bytes10[constantTable[1]] = (byte) constantTable[1];
        bytes10[constantTable[2]] = (byte) constantTable[65];
        bytes10[constantTable[4]] = (byte) constantTable[1];
        bytes10[constantTable[5]] = (byte) constantTable[71];
        array2[index6] = StringDecoder.decryptString(bytes10);
        final int index7 = constantTable[10];
        final byte[] bytes11 = new byte[constantTable[10]];
        bytes11[constantTable[1]] = (byte) constantTable[1];
        bytes11[constantTable[2]] = (byte) constantTable[65];
        bytes11[constantTable[4]] = (byte) constantTable[1];
        bytes11[constantTable[5]] = (byte) constantTable[72];
        bytes11[constantTable[7]] = (byte) constantTable[1];
        bytes11[constantTable[8]] = (byte) constantTable[73];
        array2[index7] = StringDecoder.decryptString(bytes11);
        final int index8 = constantTable[11];
        final byte[] bytes12 = new byte[constantTable[10]];
        bytes12[constantTable[1]] = (byte) constantTable[1];
        bytes12[constantTable[2]] = (byte) constantTable[65];
        bytes12[constantTable[4]] = (byte) constantTable[1];
        bytes12[constantTable[5]] = (byte) constantTable[72];
        bytes12[constantTable[7]] = (byte) constantTable[1];
        bytes12[constantTable[8]] = (byte) constantTable[72];
        array2[index8] = StringDecoder.decryptString(bytes12);
        final int index9 = constantTable[13];
        final byte[] bytes13 = new byte[constantTable[10]];
        bytes13[constantTable[1]] = (byte) constantTable[1];
        bytes13[constantTable[2]] = (byte) constantTable[65];
        bytes13[constantTable[4]] = (byte) constantTable[1];
        bytes13[constantTable[5]] = (byte) constantTable[72];
        bytes13[constantTable[7]] = (byte) constantTable[1];
        bytes13[constantTable[8]] = (byte) constantTable[74];
        array2[index9] = StringDecoder.decryptString(bytes13);
        final int index10 = constantTable[14];
        final byte[] bytes14 = new byte[constantTable[10]];
        bytes14[constantTable[1]] = (byte) constantTable[1];
        bytes14[constantTable[2]] = (byte) constantTable[65];
        bytes14[constantTable[4]] = (byte) constantTable[1];
        bytes14[constantTable[5]] = (byte) constantTable[72];
        bytes14[constantTable[7]] = (byte) constantTable[1];
        bytes14[constantTable[8]] = (byte) constantTable[75];
        array2[index10] = StringDecoder.decryptString(bytes14);
        final int index11 = constantTable[16];
        final byte[] bytes15 = new byte[constantTable[10]];
        bytes15[constantTable[1]] = (byte) constantTable[1];
        bytes15[constantTable[2]] = (byte) constantTable[65];
        bytes15[constantTable[4]] = (byte) constantTable[1];
        bytes15[constantTable[5]] = (byte) constantTable[72];
        bytes15[constantTable[7]] = (byte) constantTable[1];
        bytes15[constantTable[8]] = (byte) constantTable[66];
        array2[index11] = StringDecoder.decryptString(bytes15);
        final int index12 = constantTable[18];
        final byte[] bytes16 = new byte[constantTable[10]];
        bytes16[constantTable[1]] = (byte) constantTable[1];
        bytes16[constantTable[2]] = (byte) constantTable[65];
        bytes16[constantTable[4]] = (byte) constantTable[1];
        bytes16[constantTable[5]] = (byte) constantTable[72];
        bytes16[constantTable[7]] = (byte) constantTable[1];
        bytes16[constantTable[8]] = (byte) constantTable[67];
        array2[index12] = StringDecoder.decryptString(bytes16);
        final int index13 = constantTable[20];
        final byte[] bytes17 = new byte[constantTable[10]];
        bytes17[constantTable[1]] = (byte) constantTable[1];
        bytes17[constantTable[2]] = (byte) constantTable[65];
        bytes17[constantTable[4]] = (byte) constantTable[1];
        bytes17[constantTable[5]] = (byte) constantTable[72];
        bytes17[constantTable[7]] = (byte) constantTable[1];
        bytes17[constantTable[8]] = (byte) constantTable[68];
        array2[index13] = StringDecoder.decryptString(bytes17);
        // Appended second, so levelGroup is item 1. Its selection changes drive itemStateChanged.
        this.append(this.levelGroup = new ChoiceGroup(decryptString2, choiceType2, array2, null));
        final byte[] bytes18 = new byte[constantTable[51]];
        bytes18[constantTable[1]] = (byte) constantTable[1];
        bytes18[constantTable[2]] = (byte) constantTable[76];
        bytes18[constantTable[4]] = (byte) constantTable[1];
        bytes18[constantTable[5]] = (byte) constantTable[42];
        bytes18[constantTable[7]] = (byte) constantTable[1];
        bytes18[constantTable[8]] = (byte) constantTable[39];
        bytes18[constantTable[10]] = (byte) constantTable[1];
        bytes18[constantTable[11]] = (byte) constantTable[45];
        bytes18[constantTable[13]] = (byte) constantTable[1];
        bytes18[constantTable[14]] = (byte) constantTable[12];
        bytes18[constantTable[16]] = (byte) constantTable[1];
        bytes18[constantTable[18]] = (byte) constantTable[50];
        bytes18[constantTable[20]] = (byte) constantTable[17];
        bytes18[constantTable[21]] = (byte) constantTable[53];
        bytes18[constantTable[23]] = (byte) constantTable[1];
        bytes18[constantTable[24]] = (byte) constantTable[56];
        bytes18[constantTable[25]] = (byte) constantTable[1];
        bytes18[constantTable[15]] = (byte) constantTable[12];
        bytes18[constantTable[27]] = (byte) constantTable[1];
        bytes18[constantTable[28]] = (byte) constantTable[65];
        bytes18[constantTable[30]] = (byte) constantTable[1];
        bytes18[constantTable[31]] = (byte) constantTable[70];
        bytes18[constantTable[32]] = (byte) constantTable[1];
        bytes18[constantTable[33]] = (byte) constantTable[12];
        bytes18[constantTable[35]] = (byte) constantTable[1];
        bytes18[constantTable[36]] = (byte) constantTable[77];
        bytes18[constantTable[37]] = (byte) constantTable[1];
        bytes18[constantTable[38]] = (byte) constantTable[78];
        bytes18[constantTable[40]] = (byte) constantTable[1];
        bytes18[constantTable[41]] = (byte) constantTable[39];
        bytes18[constantTable[17]] = (byte) constantTable[1];
        bytes18[constantTable[43]] = (byte) constantTable[45];
        bytes18[constantTable[12]] = (byte) constantTable[1];
        bytes18[constantTable[44]] = (byte) constantTable[12];
        bytes18[constantTable[46]] = (byte) constantTable[2];
        bytes18[constantTable[47]] = (byte) constantTable[15];
        bytes18[constantTable[48]] = (byte) constantTable[1];
        bytes18[constantTable[49]] = (byte) constantTable[79];
        // The resulting string becomes the label of modeGroup.
        final String decryptString3 = StringDecoder.decryptString(bytes18);
        final int choiceType3 = constantTable[2];
        // Two options again. On save, a selection at constantTable[2] writes constantTable[10] to
        // Settings.scaleY, and any other selection writes constantTable[8].
        final String[] array3 = new String[constantTable[4]];
        final int n3 = constantTable[1];
        final byte[] bytes19 = new byte[constantTable[13]];
        bytes19[constantTable[1]] = (byte) constantTable[2];
        bytes19[constantTable[2]] = (byte) constantTable[25];
        bytes19[constantTable[4]] = (byte) constantTable[1];
        bytes19[constantTable[5]] = (byte) constantTable[79];
        bytes19[constantTable[7]] = (byte) constantTable[1];
        bytes19[constantTable[8]] = (byte) constantTable[12];
        bytes19[constantTable[10]] = (byte) constantTable[1];
        bytes19[constantTable[11]] = (byte) constantTable[68];
        array3[n3] = StringDecoder.decryptString(bytes19);
        final int index14 = constantTable[2];
        final byte[] bytes20 = new byte[constantTable[13]];
        bytes20[constantTable[1]] = (byte) constantTable[2];
        bytes20[constantTable[2]] = (byte) constantTable[25];
        bytes20[constantTable[4]] = (byte) constantTable[1];
        bytes20[constantTable[5]] = (byte) constantTable[79];
        bytes20[constantTable[7]] = (byte) constantTable[1];
        bytes20[constantTable[8]] = (byte) constantTable[12];
        bytes20[constantTable[10]] = (byte) constantTable[1];
        bytes20[constantTable[11]] = (byte) constantTable[69];
        array3[index14] = StringDecoder.decryptString(bytes20);
        // Built whether or not it is shown, so itemStateChanged can append it later without
        // rebuilding it, and commandAction can read it even while it is off the form.
        this.modeGroup = new ChoiceGroup(decryptString3, choiceType3, array3, null);
        // Shown only when the stored level is at least constantTable[13]. itemStateChanged tests
        // the level index against constantTable[7] instead. Because the stored level is the index
        // plus constantTable[7], the two tests agree only while constantTable[13] equals twice
        // constantTable[7].
        if (intAtLeast(Settings.level, constantTable[13])) {
            // Appended third, so it sits at form index 2. That is the position itemStateChanged
            // inspects before deleting it.
            this.append(this.modeGroup);
        }
        final byte[] bytes21 = new byte[constantTable[13]];
        bytes21[constantTable[1]] = (byte) constantTable[1];
        bytes21[constantTable[2]] = (byte) constantTable[80];
        bytes21[constantTable[4]] = (byte) constantTable[1];
        bytes21[constantTable[5]] = (byte) constantTable[26];
        bytes21[constantTable[7]] = (byte) constantTable[1];
        bytes21[constantTable[8]] = (byte) constantTable[81];
        bytes21[constantTable[10]] = (byte) constantTable[1];
        bytes21[constantTable[11]] = (byte) constantTable[82];
        // Uses type constantTable[7] and priority constantTable[1]. commandAction compares only
        // this instance by reference, so it is the one command that writes Settings.
        this.saveCommand = new Command(StringDecoder.decryptString(bytes21), constantTable[7], constantTable[1]);
        this.addCommand(this.saveCommand);
        final byte[] bytes22 = new byte[constantTable[20]];
        bytes22[constantTable[1]] = (byte) constantTable[1];
        bytes22[constantTable[2]] = (byte) constantTable[3];
        bytes22[constantTable[4]] = (byte) constantTable[1];
        bytes22[constantTable[5]] = (byte) constantTable[26];
        bytes22[constantTable[7]] = (byte) constantTable[1];
        bytes22[constantTable[8]] = (byte) constantTable[39];
        bytes22[constantTable[10]] = (byte) constantTable[1];
        bytes22[constantTable[11]] = (byte) constantTable[50];
        bytes22[constantTable[13]] = (byte) constantTable[1];
        bytes22[constantTable[14]] = (byte) constantTable[82];
        bytes22[constantTable[16]] = (byte) constantTable[1];
        bytes22[constantTable[18]] = (byte) constantTable[83];
        final String decryptString4 = StringDecoder.decryptString(bytes22);
        // Type and priority for the second command come from constantTable[11] and
        // constantTable[2]. These affect only how the platform presents it, since commandAction
        // never inspects a command's type or priority.
        final int commandType = constantTable[11];
        final int commandPriority = constantTable[2];
        // Created inline and not kept. commandAction therefore reaches this command only through
        // the fall-through that shows MainScreen.instance without saving.
        this.addCommand(new Command(decryptString4, commandType, commandPriority));
        // Registered before the initial selections are applied. MIDP does not call
        // itemStateChanged for selection changes made by the application, so the setSelectedIndex
        // calls below do not trigger it during construction.
        this.setCommandListener(this);
        this.setItemStateListener(this);
        // The second argument, constantTable[2] != 0, is true because constantTable[2] is 1, so
        // each call selects rather than deselects. In an exclusive group, selecting one option
        // clears the other. isNonZero on a 1-or-0 value simply restores the boolean.
        this.enabledGroup.setSelectedIndex(isNonZero(Settings.alerted ? 1 : 0) ? constantTable[1] : constantTable[2], constantTable[2] != 0);
        // Settings.level minus constantTable[7] must be a valid option index of levelGroup.
        // Outside that range, ChoiceGroup.setSelectedIndex throws IndexOutOfBoundsException out of
        // the constructor, since nothing here catches it.
        this.levelGroup.setSelectedIndex(Settings.level - constantTable[7], constantTable[2] != 0);
        // A scaleY equal to constantTable[10] selects the option at constantTable[2]. Any other
        // value selects the option at constantTable[1], so a later save always writes one of the
        // two values commandAction knows.
        this.modeGroup.setSelectedIndex(intEquals(Settings.scaleY, constantTable[10]) ? constantTable[2] : constantTable[1], constantTable[2] != 0);
    }

    // Builds the encoded title before the superclass constructor runs.
    private static byte[] titleBytes() {
        // Returns a fresh array on each call. Every index written must stay below
        // constantTable[0], or an ArrayIndexOutOfBoundsException is raised inside the super
        // argument, before the form exists.
        final byte[] bytes = new byte[constantTable[0]];
        bytes[constantTable[1]] = (byte) constantTable[1];
        bytes[constantTable[2]] = (byte) constantTable[3];
        bytes[constantTable[4]] = (byte) constantTable[1];
        bytes[constantTable[5]] = (byte) constantTable[6];
        bytes[constantTable[7]] = (byte) constantTable[1];
        bytes[constantTable[8]] = (byte) constantTable[9];
        bytes[constantTable[10]] = (byte) constantTable[1];
        bytes[constantTable[11]] = (byte) constantTable[12];
        bytes[constantTable[13]] = (byte) constantTable[2];
        bytes[constantTable[14]] = (byte) constantTable[15];
        bytes[constantTable[16]] = (byte) constantTable[17];
        bytes[constantTable[18]] = (byte) constantTable[19];
        bytes[constantTable[20]] = (byte) constantTable[1];
        bytes[constantTable[21]] = (byte) constantTable[22];
        bytes[constantTable[23]] = (byte) constantTable[1];
        bytes[constantTable[24]] = (byte) constantTable[12];
        bytes[constantTable[25]] = (byte) constantTable[1];
        bytes[constantTable[15]] = (byte) constantTable[26];
        bytes[constantTable[27]] = (byte) constantTable[1];
        bytes[constantTable[28]] = (byte) constantTable[29];
        bytes[constantTable[30]] = (byte) constantTable[1];
        bytes[constantTable[31]] = (byte) constantTable[22];
        bytes[constantTable[32]] = (byte) constantTable[1];
        bytes[constantTable[33]] = (byte) constantTable[34];
        bytes[constantTable[35]] = (byte) constantTable[1];
        bytes[constantTable[36]] = (byte) constantTable[12];
        bytes[constantTable[37]] = (byte) constantTable[1];
        bytes[constantTable[38]] = (byte) constantTable[39];
        bytes[constantTable[40]] = (byte) constantTable[1];
        bytes[constantTable[41]] = (byte) constantTable[42];
        bytes[constantTable[17]] = (byte) constantTable[1];
        bytes[constantTable[43]] = (byte) constantTable[39];
        bytes[constantTable[12]] = (byte) constantTable[1];
        bytes[constantTable[44]] = (byte) constantTable[45];
        bytes[constantTable[46]] = (byte) constantTable[1];
        bytes[constantTable[47]] = (byte) constantTable[12];
        bytes[constantTable[48]] = (byte) constantTable[1];
        bytes[constantTable[49]] = (byte) constantTable[50];
        bytes[constantTable[51]] = (byte) constantTable[17];
        bytes[constantTable[52]] = (byte) constantTable[53];
        bytes[constantTable[54]] = (byte) constantTable[1];
        bytes[constantTable[55]] = (byte) constantTable[56];
        // Returned as built; the constructor passes it straight to StringDecoder.decryptString to
        // produce the Form title.
        return bytes;
    }
    
    /**
     * Dispatches on the command by reference. The save command copies the three selections into
     * Settings and logs a message; every other command, and any save that completes without an
     * exception, makes MainScreen.instance current.
     */
    @Override
	public final void commandAction(final Command command, final Displayable displayable) {
        // Compared with ==, so only the exact Command object created in the constructor counts as
        // save, whatever its label or type.
        if (sameReference(command, this.saveCommand)) {
            // Everything from reading the groups to logging sits in one try block. An exception at
            // any step leaves the earlier Settings assignments in place, because nothing rolls
            // them back.
            try {
                // alerted becomes true only when the option at constantTable[1] is selected, the
                // same index the constructor selects for true.
                Settings.alerted = this.enabledGroup.isSelected(constantTable[1]);
                // Inverse of the constructor's subtraction. Adding constantTable[7] to the
                // zero-based index gives the stored level, so index 0 is saved as constantTable[7]
                // and each later option adds one.
                Settings.level = this.levelGroup.getSelectedIndex() + constantTable[7];
                // modeGroup is read even when it is not on the form. In that case its selection is
                // still the one set in the constructor, so a hidden group saves the mode that was
                // loaded.
                Settings.scaleY = (isNonZero(this.modeGroup.isSelected(constantTable[2]) ? 1 : 0) ? constantTable[10] : constantTable[8]);
                // The log message is assembled only after all three settings are assigned, so it
                // is written only when those assignments succeeded.
                final byte[] bytes = new byte[constantTable[84]];
                bytes[constantTable[1]] = (byte) constantTable[1];
                bytes[constantTable[2]] = (byte) constantTable[85];
                bytes[constantTable[4]] = (byte) constantTable[2];
                bytes[constantTable[5]] = (byte) constantTable[86];
                bytes[constantTable[7]] = (byte) constantTable[1];
                bytes[constantTable[8]] = (byte) constantTable[29];
                bytes[constantTable[10]] = (byte) constantTable[1];
                bytes[constantTable[11]] = (byte) constantTable[12];
                bytes[constantTable[13]] = (byte) constantTable[1];
                bytes[constantTable[14]] = (byte) constantTable[50];
                bytes[constantTable[16]] = (byte) constantTable[1];
                bytes[constantTable[18]] = (byte) constantTable[6];
                bytes[constantTable[20]] = (byte) constantTable[1];
                bytes[constantTable[21]] = (byte) constantTable[9];
                bytes[constantTable[23]] = (byte) constantTable[1];
                bytes[constantTable[24]] = (byte) constantTable[12];
                bytes[constantTable[25]] = (byte) constantTable[2];
                bytes[constantTable[15]] = (byte) constantTable[15];
                bytes[constantTable[27]] = (byte) constantTable[17];
                bytes[constantTable[28]] = (byte) constantTable[19];
                bytes[constantTable[30]] = (byte) constantTable[1];
                bytes[constantTable[31]] = (byte) constantTable[22];
                bytes[constantTable[32]] = (byte) constantTable[1];
                bytes[constantTable[33]] = (byte) constantTable[12];
                bytes[constantTable[35]] = (byte) constantTable[1];
                bytes[constantTable[36]] = (byte) constantTable[22];
                bytes[constantTable[37]] = (byte) constantTable[1];
                bytes[constantTable[38]] = (byte) constantTable[87];
                bytes[constantTable[40]] = (byte) constantTable[1];
                bytes[constantTable[41]] = (byte) constantTable[6];
                bytes[constantTable[17]] = (byte) constantTable[1];
                bytes[constantTable[43]] = (byte) constantTable[39];
                bytes[constantTable[12]] = (byte) constantTable[1];
                bytes[constantTable[44]] = (byte) constantTable[87];
                bytes[constantTable[46]] = (byte) constantTable[1];
                bytes[constantTable[47]] = (byte) constantTable[12];
                bytes[constantTable[48]] = (byte) constantTable[1];
                bytes[constantTable[49]] = (byte) constantTable[50];
                bytes[constantTable[51]] = (byte) constantTable[1];
                bytes[constantTable[52]] = (byte) constantTable[88];
                bytes[constantTable[54]] = (byte) constantTable[1];
                bytes[constantTable[55]] = (byte) constantTable[39];
                bytes[constantTable[0]] = (byte) constantTable[1];
                bytes[constantTable[65]] = (byte) constantTable[45];
                // Settings.log runs inside the try, so a failure while logging also produces the
                // error Alert and skips the return to the main screen.
                Settings.log(StringDecoder.decryptString(bytes));
            } catch (Exception ex) {
                // The Display comes from MainMidlet.instance, and the alert title and text are
                // built the same way as the labels.
                final Display display = Display.getDisplay(MainMidlet.instance);
                // This catch block has no handler of its own, so any exception thrown while
                // building or showing the alert propagates out of commandAction to the platform.
                final byte[] titleBytes = new byte[constantTable[10]];
                titleBytes[constantTable[1]] = (byte) constantTable[1];
                titleBytes[constantTable[2]] = (byte) constantTable[85];
                titleBytes[constantTable[4]] = (byte) constantTable[17];
                titleBytes[constantTable[5]] = (byte) constantTable[89];
                titleBytes[constantTable[7]] = (byte) constantTable[1];
                titleBytes[constantTable[8]] = (byte) constantTable[9];
                final String alertTitle = StringDecoder.decryptString(titleBytes);
                // The text array is sized by constantTable[90]; every position written below must
                // lie under that length.
                final byte[] textBytes = new byte[constantTable[90]];
                textBytes[constantTable[1]] = (byte) constantTable[1];
                textBytes[constantTable[2]] = (byte) constantTable[3];
                textBytes[constantTable[4]] = (byte) constantTable[1];
                textBytes[constantTable[5]] = (byte) constantTable[91];
                textBytes[constantTable[7]] = (byte) constantTable[1];
                textBytes[constantTable[8]] = (byte) constantTable[12];
                textBytes[constantTable[10]] = (byte) constantTable[1];
                textBytes[constantTable[11]] = (byte) constantTable[83];
                textBytes[constantTable[13]] = (byte) constantTable[17];
                textBytes[constantTable[14]] = (byte) constantTable[89];
                textBytes[constantTable[16]] = (byte) constantTable[1];
                textBytes[constantTable[18]] = (byte) constantTable[9];
                textBytes[constantTable[20]] = (byte) constantTable[1];
                textBytes[constantTable[21]] = (byte) constantTable[12];
                textBytes[constantTable[23]] = (byte) constantTable[1];
                textBytes[constantTable[24]] = (byte) constantTable[64];
                textBytes[constantTable[25]] = (byte) constantTable[17];
                textBytes[constantTable[15]] = (byte) constantTable[92];
                textBytes[constantTable[27]] = (byte) constantTable[1];
                textBytes[constantTable[28]] = (byte) constantTable[93];
                textBytes[constantTable[30]] = (byte) constantTable[1];
                textBytes[constantTable[31]] = (byte) constantTable[12];
                textBytes[constantTable[32]] = (byte) constantTable[1];
                textBytes[constantTable[33]] = (byte) constantTable[94];
                textBytes[constantTable[35]] = (byte) constantTable[1];
                textBytes[constantTable[36]] = (byte) constantTable[26];
                textBytes[constantTable[37]] = (byte) constantTable[1];
                textBytes[constantTable[38]] = (byte) constantTable[95];
                textBytes[constantTable[40]] = (byte) constantTable[1];
                textBytes[constantTable[41]] = (byte) constantTable[12];
                textBytes[constantTable[17]] = (byte) constantTable[1];
                textBytes[constantTable[43]] = (byte) constantTable[96];
                textBytes[constantTable[12]] = (byte) constantTable[1];
                textBytes[constantTable[44]] = (byte) constantTable[97];
                textBytes[constantTable[46]] = (byte) constantTable[1];
                textBytes[constantTable[47]] = (byte) constantTable[93];
                textBytes[constantTable[48]] = (byte) constantTable[1];
                textBytes[constantTable[49]] = (byte) constantTable[12];
                textBytes[constantTable[51]] = (byte) constantTable[1];
                textBytes[constantTable[52]] = (byte) constantTable[64];
                textBytes[constantTable[54]] = (byte) constantTable[1];
                textBytes[constantTable[55]] = (byte) constantTable[82];
                textBytes[constantTable[0]] = (byte) constantTable[1];
                textBytes[constantTable[65]] = (byte) constantTable[98];
                textBytes[constantTable[84]] = (byte) constantTable[1];
                textBytes[constantTable[99]] = (byte) constantTable[12];
                textBytes[constantTable[95]] = (byte) constantTable[1];
                textBytes[constantTable[59]] = (byte) constantTable[83];
                textBytes[constantTable[73]] = (byte) constantTable[17];
                textBytes[constantTable[72]] = (byte) constantTable[100];
                textBytes[constantTable[74]] = (byte) constantTable[1];
                textBytes[constantTable[75]] = (byte) constantTable[9];
                textBytes[constantTable[66]] = (byte) constantTable[1];
                textBytes[constantTable[67]] = (byte) constantTable[12];
                textBytes[constantTable[68]] = (byte) constantTable[1];
                textBytes[constantTable[69]] = (byte) constantTable[50];
                textBytes[constantTable[70]] = (byte) constantTable[1];
                textBytes[constantTable[71]] = (byte) constantTable[6];
                textBytes[constantTable[101]] = (byte) constantTable[1];
                textBytes[constantTable[102]] = (byte) constantTable[9];
                textBytes[constantTable[103]] = (byte) constantTable[1];
                textBytes[constantTable[104]] = (byte) constantTable[12];
                textBytes[constantTable[105]] = (byte) constantTable[2];
                textBytes[constantTable[106]] = (byte) constantTable[15];
                textBytes[constantTable[107]] = (byte) constantTable[17];
                textBytes[constantTable[62]] = (byte) constantTable[19];
                textBytes[constantTable[57]] = (byte) constantTable[1];
                textBytes[constantTable[3]] = (byte) constantTable[22];
                textBytes[constantTable[108]] = (byte) constantTable[1];
                textBytes[constantTable[109]] = (byte) constantTable[44];
                // Alert with no image and type ERROR. Passing an Alert to setCurrent restores the
                // displayable that was current, this form, once the alert is dismissed, so the
                // user can retry the save.
                display.setCurrent(new Alert(alertTitle, StringDecoder.decryptString(textBytes), null, AlertType.ERROR));
                // Returning here skips the switch to MainScreen.instance, leaving the form behind
                // the alert.
                return;
            }
        }
        // Reached by every command other than save, and by a save whose try block finished without
        // an exception.
        Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
    }
    
    /**
     * Keeps modeGroup on the form exactly when the level index is at least constantTable[7]. Since
     * the stored level is the index plus constantTable[7], that means a level of at least twice
     * constantTable[7].
     */
    public final void itemStateChanged(final Item item) {
        // Only levelGroup changes matter; edits to enabledGroup or modeGroup leave the form's
        // layout unchanged.
        if (sameReference(item, this.levelGroup)) {
            // For example, an index equal to constantTable[7] passes this test, while the index
            // one below it takes the removal branch.
            if (intAtLeast(this.levelGroup.getSelectedIndex(), constantTable[7])) {
                // constantTable[5] is "   ".length(), which is 3. Fewer than three items means
                // modeGroup is absent, so this avoids appending it twice; Form.append throws
                // IllegalStateException for an item already owned by a Form.
                if (intLessThan(this.size(), constantTable[5])) {
                    this.append(this.modeGroup);
                }
            }
            else if (intAtLeast(this.size(), constantTable[5]) && sameReference(this.get(constantTable[4]), this.modeGroup)) {
                // constantTable[4] is 2, the position modeGroup takes when appended third. The
                // size check, evaluated first through the short-circuiting &&, keeps get from
                // throwing on a two-item form, and the reference check ensures only modeGroup is
                // deleted.
                this.delete(constantTable[4]);
            }
        }
    }
    
    /**
     * Refills constantTable. The static initializer calls it once, and it must be called again
     * after clears() before any form is built or any save is handled.
     */
    public static void cinitclone() {
        initConstantTable();
    }
    
    /**
     * Allocates a new 110-entry array and assigns every index from 0 to 109 from a constant
     * integer expression. The values depend on no input, so each refill yields the same table.
     */
    private static void initConstantTable() {
        constantTable = new int[110];
        constantTable[0] = (0x51 ^ 0x44) << " ".length();
        // In Java, + and - bind tighter than <<, which binds tighter than & and then ^. The right
        // operand therefore reads as ((0xe4 ^ 0xa3) << 1) ^ (43 + 162 - 22 + 6) ^ -1, and the
        // entry is the bitwise AND of two such terms.
        constantTable[1] = ((0x78 ^ 0x5d) << " ".length() ^ (0xfe ^ 0x87))
                & ((0xe4 ^ 0xa3) << " ".length() ^ 43 + 162 - 22 + 6 ^ -" ".length());
        // " ".length() is 1, and the three-space literal's length is 3. Many entries below are
        // built from these two values with shifts.
        constantTable[2] = " ".length();
        constantTable[3] = " ".length() & ~" ".length() ^ (0x7f ^ 0x3c);
        constantTable[4] = " ".length() << " ".length();
        constantTable[5] = "   ".length();
        constantTable[6] = -(0x41 ^ 0x61);
        // Worked example: 1 << (1 << 1) is 1 << 2, which is 4. This is the offset between
        // levelGroup's index and Settings.level.
        constantTable[7] = " ".length() << (" ".length() << " ".length());
        constantTable[8] = 0x27 ^ 0x64 ^ (0x79 ^ 0x5a) << " ".length();
        constantTable[9] = 0xa8 ^ 0x87 ^ (0x7e ^ 0x5d) << " ".length();
        // Worked example: 3 << 1 is 6, the scaleY value that selects modeGroup's option at
        // constantTable[2].
        constantTable[10] = "   ".length() << " ".length();
        constantTable[11] = (0xda ^ 0x89) << " ".length() ^ 50 + 81 - 60 + 90;
        constantTable[12] = " ".length() << (3 ^ 6);
        // Worked example: 1 << 3 is 8, exactly twice constantTable[7]. The constructor's level
        // threshold and itemStateChanged's index threshold therefore agree.
        constantTable[13] = " ".length() << "   ".length();
        constantTable[14] = 0x2f ^ 0x26;
        constantTable[15] = 0x49 ^ 0x58;
        constantTable[16] = (0x71 ^ 0x4e ^ (0x18 ^ 5) << " ".length()) << " ".length();
        constantTable[17] = (0xd5 ^ 0x92 ^ (0xa1 ^ 0xa8) << "   ".length()) << " ".length();
        constantTable[18] = 0x65 ^ 0x6e;
        constantTable[19] = -(0x64 ^ 0x2d);
        constantTable[20] = "   ".length() << (" ".length() << " ".length());
        constantTable[21] = 0x25 ^ 0x74 ^ (0x65 ^ 0x72) << (" ".length() << " ".length());
        constantTable[22] = (0x62 ^ 0x7f) << (" ".length() << " ".length());
        constantTable[23] = (0x74 ^ 0x73) << " ".length();
        constantTable[24] = 0x1a ^ 0x15;
        constantTable[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constantTable[26] = 0xe5 ^ 0x84;
        constantTable[27] = (0x3f ^ 0x36) << " ".length();
        constantTable[28] = (0xbd ^ 0xa8) << (" ".length() << " ".length()) ^ (0x67 ^ 0x20);
        constantTable[29] = 72 + 106 - 153 + 186 ^ (0x33 ^ 0x60) << " ".length();
        constantTable[30] = (0x4f ^ 0x4a) << (" ".length() << " ".length());
        constantTable[31] = 0x8e ^ 0x9b;
        constantTable[32] = (122 + 94 - 120 + 53 ^ (0x68 ^ 0x27) << " ".length()) << " ".length();
        constantTable[33] = 0xd ^ 0x64 ^ (0x98 ^ 0xa7) << " ".length();
        constantTable[34] = 0xd6 ^ 0xb9;
        constantTable[35] = "   ".length() << "   ".length();
        constantTable[36] = 0x61 ^ 0x78;
        constantTable[37] = (0xae ^ 0xa3) << " ".length();
        constantTable[38] = 0xc1 ^ 0xb8 ^ (0x1b ^ 0x2a) << " ".length();
        constantTable[39] = (0x69 ^ 0x5e) << " ".length();
        constantTable[40] = (0x19 ^ 0x1e) << (" ".length() << " ".length());
        constantTable[41] = 0x81 ^ 0x9c;
        constantTable[42] = -(0x94 ^ 0x8a);
        constantTable[43] = 0x85 ^ 0x8a ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
        constantTable[44] = (0x61 ^ 0x2c) << " ".length() ^ 134 + 83 - 134 + 104;
        constantTable[45] = 0xfe ^ 0x99;
        constantTable[46] = (0x4b ^ 0x5a) << " ".length();
        constantTable[47] = (0x51 ^ 0x4a) << " ".length() ^ (0x88 ^ 0x9d);
        constantTable[48] = ((0xd7 ^ 0xc6) << " ".length() ^ (0x41 ^ 0x6a)) << (" ".length() << " ".length());
        constantTable[49] = 0x13 ^ 0x36;
        constantTable[50] = 0x76 ^ 0x15;
        constantTable[51] = ((0xad ^ 0x9a) << " ".length() ^ (0x28 ^ 0x55)) << " ".length();
        constantTable[52] = 0x2f ^ 0x10 ^ "   ".length() << "   ".length();
        constantTable[53] = -((0xf0 ^ 0x87) << " ".length() ^ 43 + 141 - 65 + 62);
        constantTable[54] = ((0x73 ^ 0x78) << " ".length() ^ (0x24 ^ 0x37)) << "   ".length();
        constantTable[55] = 0x4b ^ 0x10 ^ (0x97 ^ 0xae) << " ".length();
        constantTable[56] = ((0x1b ^ 0x24) << " ".length() ^ (0x1f ^ 0x66)) << (" ".length() << (" ".length() << " ".length()));
        constantTable[57] = (0x6c ^ 0x4d) << " ".length();
        constantTable[58] = -(0xc6 ^ 0x95);
        constantTable[59] = 0x84 ^ 0xab;
        constantTable[60] = (0xa0 ^ 0xb5) << (" ".length() << " ".length());
        constantTable[61] = -(0x3e ^ 0x6f);
        constantTable[62] = 0xd8 ^ 0x99;
        constantTable[63] = "   ".length() ^ (0x9a ^ 0xbd) << " ".length();
        constantTable[64] = (0x51 ^ 0x5e) << "   ".length();
        constantTable[65] = 0xec ^ 0xc7;
        constantTable[66] = ((0x6e ^ 0x35) << " ".length() ^ 76 + 33 - -41 + 37) << (" ".length() << " ".length());
        constantTable[67] = 0x91 ^ 0xa4;
        constantTable[68] = (0x8c ^ 0xc1 ^ (0xc ^ 0x27) << " ".length()) << " ".length();
        constantTable[69] = 0x71 ^ 0x14 ^ (0x25 ^ 0xc) << " ".length();
        constantTable[70] = (0xc7 ^ 0xc0) << "   ".length();
        constantTable[71] = 0x61 ^ 0x58;
        constantTable[72] = 0x99 ^ 0xa8;
        constantTable[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constantTable[74] = (0x67 ^ 0x4e ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constantTable[75] = 24 + 57 - 11 + 59 ^ (0x35 ^ 0x6c) << " ".length();
        constantTable[76] = ((0x34 ^ 7) << " ".length() ^ (0x49 ^ 8)) << " ".length();
        constantTable[77] = (0xa7 ^ 0xba ^ " ".length() << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constantTable[78] = -(0xc7 ^ 0xc0);
        constantTable[79] = -(0x70 ^ 0x6f);
        constantTable[80] = 0xe9 ^ 0xba;
        constantTable[81] = (0xae ^ 0x95) << " ".length();
        constantTable[82] = (0x51 ^ 0x24) << " ".length() ^ 114 + 10 - -11 + 8;
        constantTable[83] = (0x29 ^ 0x32) << (" ".length() << " ".length());
        constantTable[84] = (0x32 ^ 0x39) << (" ".length() << " ".length());
        constantTable[85] = ((0xbf ^ 0x90) << " ".length() ^ (0xf6 ^ 0xbb)) << (" ".length() << " ".length());
        constantTable[86] = -(0x11 ^ 0x41);
        constantTable[87] = ((0xe ^ 0x23) << " ".length() ^ (2 ^ 0x55)) << "   ".length();
        constantTable[88] = -((0x25 ^ 4) << (" ".length() << " ".length()) ^ (0xaa ^ 0xbb) << "   ".length());
        constantTable[89] = -(0xc5 ^ 0x96 ^ (0xa8 ^ 0x95) << " ".length());
        constantTable[90] = (0x2f ^ 0xc) << " ".length();
        constantTable[91] = -((0x27 ^ 0x62) << " ".length() ^ 115 + 81 - 132 + 71);
        constantTable[92] = -(0x67 ^ 0x28 ^ (0x31 ^ 0x38) << " ".length());
        constantTable[93] = (0xad ^ 0xaa) << (0x82 ^ 0x87) ^ 37 + 90 - 92 + 118;
        constantTable[94] = (0x52 ^ 0x6b) << " ".length();
        constantTable[95] = (4 ^ 0x13) << " ".length();
        constantTable[96] = (0x26 ^ 0x2f) << "   ".length();
        constantTable[97] = -(7 ^ 0x1a);
        constantTable[98] = 0x33 ^ 0x5e;
        constantTable[99] = 0x4a ^ 0x67;
        constantTable[100] = -(187 + 116 - 299 + 205 ^ (0x16 ^ 0x51) << " ".length());
        constantTable[101] = (0x61 ^ 0x7c) << " ".length();
        constantTable[102] = 119 + 72 - 78 + 14 << " ".length() ^ 159 + 162 - 215 + 91;
        constantTable[103] = (0x71 ^ 0x7e) << (" ".length() << " ".length());
        constantTable[104] = 0x4a ^ 0x77;
        constantTable[105] = (9 ^ 0x3a ^ (0xae ^ 0xa5) << (" ".length() << " ".length())) << " ".length();
        constantTable[106] = 116 + 47 - 71 + 47 ^ (0x4e ^ 0x63) << (" ".length() << " ".length());
        constantTable[107] = " ".length() << ("   ".length() << " ".length());
        constantTable[108] = (0x36 ^ 0x5b ^ (8 ^ 0x17) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constantTable[109] = (0xa3 ^ 0x9e) << " ".length() ^ (0x5e ^ 0x61);
    }
    
    /**
     * Returns n == n2 unchanged; used for the scaleY check in the constructor.
     */
    private static boolean intEquals(final int n, final int n2) {
        return n == n2;
    }
    
    /**
     * Returns n >= n2 unchanged; used for both the constructor's and the listener's threshold
     * tests.
     */
    private static boolean intAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    /**
     * Returns n < n2 unchanged; used to check the form's item count before appending modeGroup.
     */
    private static boolean intLessThan(final int n, final int n2) {
        return n < n2;
    }
    
    /**
     * Reference identity, not equals, so commands and items are matched only when they are the
     * same objects this form created.
     */
    private static boolean sameReference(final Object o, final Object o2) {
        return o == o2;
    }
    
    /**
     * True for any non-zero int. Callers pass the result of a boolean ?: 1 : 0, so it returns that
     * boolean.
     */
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    /**
     * Drops the table reference. Until cinitclone() runs again, any method here that reads
     * constantTable, including the constructor, the save path and the level listener, throws
     * NullPointerException.
     */
    public static void clears() {
        constantTable = null;
    }
    
    static {
        // Runs before the table is filled. cinitclone() then fills constantTable, so the table
        // exists before the first constructor call reads it.
        Static.regClass(10);
        cinitclone();
    }
}
