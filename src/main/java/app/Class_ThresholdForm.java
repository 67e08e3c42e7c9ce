/*
 * Keeps one shared set of threshold settings: an enabled switch, three per-kind switches and three
 * integer percentages. It edits them on an MIDP form, stores them as a single record and tests
 * entities against them. The static initializer fills the integer lookup table, zeroes the
 * thresholds and loads any stored record, so the static fields already hold saved values before a
 * form is built. The constructor copies the statics into its choice groups and text fields, and
 * commandAction copies them back on the OK command and calls saveSettings. matchesSettings turns
 * an entity's health and comboCount into a percentage and compares it with the threshold for that
 * entity's rangeA.
 */
package app;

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
 * All settings live in static fields, so every instance of the form and every caller of
 * matchesSettings see the same values. An instance only reads them when it is constructed and
 * writes them when its save command runs, so a form built earlier keeps showing the values it was
 * built with.
 */
public class Class_ThresholdForm extends Form implements CommandListener {
	/**
	 * The three option flags line up with optionsGroup indices 0, 1 and 2 and with entity rangeA
	 * values 0, 1 and 2 in matchesSettings. A flag that is false turns off the threshold test for
	 * its kind, whatever its value field holds.
	 */
	static boolean optionOne;
	static boolean optionTwo;
	static boolean optionThree;
	/**
	 * Master switch read first by matchesSettings; when false that method returns false for any
	 * entity. In the mode group it maps to index 0 for true and index 1 for false.
	 */
	static boolean enabled; // 启用开关
	/**
	 * Thresholds compared with the result of percent using less-than-or-equal. They start at 0 in
	 * cinitclone and are then replaced by the stored record, if one exists and can be read.
	 */
	static int valueOne;
	static int valueTwo;
	static int valueThree;
	/**
	 * Kept as a field so commandAction can tell the save command from the other command by
	 * identity.
	 */
	private Command saveCommand;
	/**
	 * Multiple-choice group whose three boxes mirror optionOne, optionTwo and optionThree by
	 * index.
	 */
	private ChoiceGroup optionsGroup;
	/**
	 * Exclusive two-entry group standing for the enabled flag.
	 */
	private ChoiceGroup modeGroup;
	/**
	 * Numeric fields whose text is parsed back into valueOne, valueTwo and valueThree when the
	 * user saves.
	 */
	private TextField valueOneField;
	private TextField valueTwoField;
	private TextField valueThreeField;
	/**
	 * Lookup table that supplies the array lengths, array indices, byte values and library flag
	 * values used across the class. It is null after clears, and most methods here then fail with
	 * a NullPointerException until cinitclone refills it.
	 */
	private static int[] constants;

	static {
		// Runs once when the class loads. cinitclone comes after regClass and must finish before
		// any constructor or static method reads the table.
		Static.regClass(166);
		cinitclone();
	}

	/**
	 * Order matters: the table has to exist before the defaults are read from it, and the defaults
	 * have to be set before loadSettings. That way a missing or unreadable record leaves known
	 * values in place. Calling it again after clears restores a working class, though it reloads
	 * the stored settings rather than keeping the cleared ones.
	 */
	public static void cinitclone() {
		initConstants();
		// constants[0] is 0, so this reads constants[0] again and gives 0. All three thresholds
		// therefore default to 0 when no record is stored.
		Class_ThresholdForm.valueOne = constants[Class_ThresholdForm.constants[0]];
		Class_ThresholdForm.valueTwo = constants[Class_ThresholdForm.constants[0]];
		Class_ThresholdForm.valueThree = constants[Class_ThresholdForm.constants[0]];
		// May overwrite some or all of the flags and thresholds set above, depending on how much
		// of the stored record can be read.
		Class_ThresholdForm.loadSettings();
	}

	/**
	 * Builds the form from the current static values. Each label and choice string is assembled as
	 * a byte array, with lengths and positions taken from the table, and turned into text by
	 * Class_TextDecoder.bytesToString. The static initializer has always run by the time a
	 * constructor executes, so the table is filled here unless clears was called without a
	 * following cinitclone.
	 */
	public Class_ThresholdForm() {
		super(Class_TextDecoder.bytesToString(Class_ThresholdForm.titleBytes()));
		// The byte array is 16 long (constants[23] is 1 shifted left by 2 bits and then by 2 more,
		// which gives 16), and it becomes the mode group's label.
		byte[] loc1 = new byte[Class_ThresholdForm.constants[23]];
		loc1[Class_ThresholdForm.constants[0]] = (byte)Class_ThresholdForm.constants[0];
		loc1[Class_ThresholdForm.constants[2]] = (byte)Class_ThresholdForm.constants[24];
		loc1[Class_ThresholdForm.constants[4]] = (byte)Class_ThresholdForm.constants[0];
		loc1[Class_ThresholdForm.constants[5]] = (byte)Class_ThresholdForm.constants[25];
		loc1[Class_ThresholdForm.constants[7]] = (byte)Class_ThresholdForm.constants[0];
		loc1[Class_ThresholdForm.constants[8]] = (byte)Class_ThresholdForm.constants[26];
		loc1[Class_ThresholdForm.constants[10]] = (byte)Class_ThresholdForm.constants[0];
		loc1[Class_ThresholdForm.constants[11]] = (byte)Class_ThresholdForm.constants[27];
		loc1[Class_ThresholdForm.constants[13]] = (byte)Class_ThresholdForm.constants[0];
		loc1[Class_ThresholdForm.constants[14]] = (byte)Class_ThresholdForm.constants[12];
		loc1[Class_ThresholdForm.constants[16]] = (byte)Class_ThresholdForm.constants[0];
		loc1[Class_ThresholdForm.constants[18]] = (byte)Class_ThresholdForm.constants[28];
		loc1[Class_ThresholdForm.constants[20]] = (byte)Class_ThresholdForm.constants[0];
		loc1[Class_ThresholdForm.constants[21]] = (byte)Class_ThresholdForm.constants[29];
		loc1[Class_ThresholdForm.constants[1]] = (byte)Class_ThresholdForm.constants[0];
		loc1[Class_ThresholdForm.constants[30]] = (byte)Class_ThresholdForm.constants[31];
		String loc2 = Class_TextDecoder.bytesToString(loc1);
		// The choice type is 1, which is Choice.EXCLUSIVE in MIDP, so exactly one of the two
		// entries can be selected at a time.
		int loc3 = Class_ThresholdForm.constants[2];
		// Two entries (constants[4] is 2). Index 0 is the entry that stands for enabled and index
		// 1 the one for disabled, as the mapping lines further down and in commandAction show.
		String[] loc4 = new String[Class_ThresholdForm.constants[4]];
		int loc5 = Class_ThresholdForm.constants[0];
		// Six bytes (constants[10] is 3 shifted left by 1) for the first entry's text.
		byte[] loc6 = new byte[Class_ThresholdForm.constants[10]];
		loc6[Class_ThresholdForm.constants[0]] = (byte)Class_ThresholdForm.constants[0];
		loc6[Class_ThresholdForm.constants[2]] = (byte)Class_ThresholdForm.constants[32];
		loc6[Class_ThresholdForm.constants[4]] = (byte)Class_ThresholdForm.constants[17];
		loc6[Class_ThresholdForm.constants[5]] = (byte)Class_ThresholdForm.constants[33];
		loc6[Class_ThresholdForm.constants[7]] = (byte)Class_ThresholdForm.constants[0];
		loc6[Class_ThresholdForm.constants[8]] = (byte)Class_ThresholdForm.constants[22];
		loc4[loc5] = Class_TextDecoder.bytesToString(loc6);
		int loc7 = Class_ThresholdForm.constants[2];
		byte[] loc8 = new byte[Class_ThresholdForm.constants[10]];
		loc8[Class_ThresholdForm.constants[0]] = (byte)Class_ThresholdForm.constants[0];
		loc8[Class_ThresholdForm.constants[2]] = (byte)Class_ThresholdForm.constants[34];
		loc8[Class_ThresholdForm.constants[4]] = (byte)Class_ThresholdForm.constants[17];
		loc8[Class_ThresholdForm.constants[5]] = (byte)Class_ThresholdForm.constants[35];
		loc8[Class_ThresholdForm.constants[7]] = (byte)Class_ThresholdForm.constants[0];
		loc8[Class_ThresholdForm.constants[8]] = (byte)Class_ThresholdForm.constants[22];
		loc4[loc7] = Class_TextDecoder.bytesToString(loc8);
		// Passing null for the image array gives text-only entries.
		this.modeGroup = new ChoiceGroup(loc2, loc3, loc4, null);
		this.append(this.modeGroup);
		byte[] loc9 = new byte[Class_ThresholdForm.constants[36]];
		loc9[Class_ThresholdForm.constants[0]] = (byte)Class_ThresholdForm.constants[0];
		loc9[Class_ThresholdForm.constants[2]] = (byte)Class_ThresholdForm.constants[37];
		loc9[Class_ThresholdForm.constants[4]] = (byte)Class_ThresholdForm.constants[0];
		loc9[Class_ThresholdForm.constants[5]] = (byte)Class_ThresholdForm.constants[38];
		loc9[Class_ThresholdForm.constants[7]] = (byte)Class_ThresholdForm.constants[17];
		loc9[Class_ThresholdForm.constants[8]] = (byte)Class_ThresholdForm.constants[39];
		loc9[Class_ThresholdForm.constants[10]] = (byte)Class_ThresholdForm.constants[0];
		loc9[Class_ThresholdForm.constants[11]] = (byte)Class_ThresholdForm.constants[9];
		loc9[Class_ThresholdForm.constants[13]] = (byte)Class_ThresholdForm.constants[0];
		loc9[Class_ThresholdForm.constants[14]] = (byte)Class_ThresholdForm.constants[12];
		loc9[Class_ThresholdForm.constants[16]] = (byte)Class_ThresholdForm.constants[0];
		loc9[Class_ThresholdForm.constants[18]] = (byte)Class_ThresholdForm.constants[40];
		loc9[Class_ThresholdForm.constants[20]] = (byte)Class_ThresholdForm.constants[0];
		loc9[Class_ThresholdForm.constants[21]] = (byte)Class_ThresholdForm.constants[41];
		loc9[Class_ThresholdForm.constants[1]] = (byte)Class_ThresholdForm.constants[0];
		loc9[Class_ThresholdForm.constants[30]] = (byte)Class_ThresholdForm.constants[42];
		loc9[Class_ThresholdForm.constants[23]] = (byte)Class_ThresholdForm.constants[0];
		loc9[Class_ThresholdForm.constants[15]] = (byte)Class_ThresholdForm.constants[9];
		String loc10 = Class_TextDecoder.bytesToString(loc9);
		// The choice type is 2, which is Choice.MULTIPLE, so each of the three boxes can be ticked
		// on its own.
		int loc11 = Class_ThresholdForm.constants[4];
		// Three entries (constants[5] is 2 XOR 1, which is 3), stored at indices 0, 1 and 2 in the
		// same order as the three option flags.
		String[] loc12 = new String[Class_ThresholdForm.constants[5]];
		int loc13 = Class_ThresholdForm.constants[0];
		byte[] loc14 = new byte[Class_ThresholdForm.constants[20]];
		loc14[Class_ThresholdForm.constants[0]] = (byte)Class_ThresholdForm.constants[0];
		loc14[Class_ThresholdForm.constants[2]] = (byte)Class_ThresholdForm.constants[34];
		loc14[Class_ThresholdForm.constants[4]] = (byte)Class_ThresholdForm.constants[0];
		loc14[Class_ThresholdForm.constants[5]] = (byte)Class_ThresholdForm.constants[27];
		loc14[Class_ThresholdForm.constants[7]] = (byte)Class_ThresholdForm.constants[2];
		loc14[Class_ThresholdForm.constants[8]] = (byte)Class_ThresholdForm.constants[43];
		loc14[Class_ThresholdForm.constants[10]] = (byte)Class_ThresholdForm.constants[17];
		loc14[Class_ThresholdForm.constants[11]] = (byte)Class_ThresholdForm.constants[44];
		loc14[Class_ThresholdForm.constants[13]] = (byte)Class_ThresholdForm.constants[0];
		loc14[Class_ThresholdForm.constants[14]] = (byte)Class_ThresholdForm.constants[31];
		loc14[Class_ThresholdForm.constants[16]] = (byte)Class_ThresholdForm.constants[0];
		loc14[Class_ThresholdForm.constants[18]] = (byte)Class_ThresholdForm.constants[45];
		loc12[loc13] = Class_TextDecoder.bytesToString(loc14);
		int loc15 = Class_ThresholdForm.constants[2];
		byte[] loc16 = new byte[Class_ThresholdForm.constants[23]];
		loc16[Class_ThresholdForm.constants[0]] = (byte)Class_ThresholdForm.constants[0];
		loc16[Class_ThresholdForm.constants[2]] = (byte)Class_ThresholdForm.constants[34];
		loc16[Class_ThresholdForm.constants[4]] = (byte)Class_ThresholdForm.constants[0];
		loc16[Class_ThresholdForm.constants[5]] = (byte)Class_ThresholdForm.constants[9];
		loc16[Class_ThresholdForm.constants[7]] = (byte)Class_ThresholdForm.constants[0];
		loc16[Class_ThresholdForm.constants[8]] = (byte)Class_ThresholdForm.constants[31];
		loc16[Class_ThresholdForm.constants[10]] = (byte)Class_ThresholdForm.constants[0];
		loc16[Class_ThresholdForm.constants[11]] = (byte)Class_ThresholdForm.constants[27];
		loc16[Class_ThresholdForm.constants[13]] = (byte)Class_ThresholdForm.constants[0];
		loc16[Class_ThresholdForm.constants[14]] = (byte)Class_ThresholdForm.constants[12];
		loc16[Class_ThresholdForm.constants[16]] = (byte)Class_ThresholdForm.constants[0];
		loc16[Class_ThresholdForm.constants[18]] = (byte)Class_ThresholdForm.constants[46];
		loc16[Class_ThresholdForm.constants[20]] = (byte)Class_ThresholdForm.constants[0];
		loc16[Class_ThresholdForm.constants[21]] = (byte)Class_ThresholdForm.constants[31];
		loc16[Class_ThresholdForm.constants[1]] = (byte)Class_ThresholdForm.constants[0];
		loc16[Class_ThresholdForm.constants[30]] = (byte)Class_ThresholdForm.constants[27];
		loc12[loc15] = Class_TextDecoder.bytesToString(loc16);
		int loc17 = Class_ThresholdForm.constants[4];
		byte[] loc18 = new byte[Class_ThresholdForm.constants[23]];
		loc18[Class_ThresholdForm.constants[0]] = (byte)Class_ThresholdForm.constants[0];
		loc18[Class_ThresholdForm.constants[2]] = (byte)Class_ThresholdForm.constants[34];
		loc18[Class_ThresholdForm.constants[4]] = (byte)Class_ThresholdForm.constants[0];
		loc18[Class_ThresholdForm.constants[5]] = (byte)Class_ThresholdForm.constants[27];
		loc18[Class_ThresholdForm.constants[7]] = (byte)Class_ThresholdForm.constants[17];
		loc18[Class_ThresholdForm.constants[8]] = (byte)Class_ThresholdForm.constants[47];
		loc18[Class_ThresholdForm.constants[10]] = (byte)Class_ThresholdForm.constants[0];
		loc18[Class_ThresholdForm.constants[11]] = (byte)Class_ThresholdForm.constants[12];
		loc18[Class_ThresholdForm.constants[13]] = (byte)Class_ThresholdForm.constants[0];
		loc18[Class_ThresholdForm.constants[14]] = (byte)Class_ThresholdForm.constants[48];
		loc18[Class_ThresholdForm.constants[16]] = (byte)Class_ThresholdForm.constants[2];
		loc18[Class_ThresholdForm.constants[18]] = (byte)Class_ThresholdForm.constants[49];
		loc18[Class_ThresholdForm.constants[20]] = (byte)Class_ThresholdForm.constants[0];
		loc18[Class_ThresholdForm.constants[21]] = (byte)Class_ThresholdForm.constants[31];
		loc18[Class_ThresholdForm.constants[1]] = (byte)Class_ThresholdForm.constants[0];
		loc18[Class_ThresholdForm.constants[30]] = (byte)Class_ThresholdForm.constants[27];
		loc12[loc17] = Class_TextDecoder.bytesToString(loc18);
		// Label loc10 comes from an 18-byte array (constants[36]) and the entries come from loc12.
		this.optionsGroup = new ChoiceGroup(loc10, loc11, loc12, null);
		this.append(this.optionsGroup);
		byte[] loc19 = new byte[Class_ThresholdForm.constants[12]];
		loc19[Class_ThresholdForm.constants[0]] = (byte)Class_ThresholdForm.constants[0];
		loc19[Class_ThresholdForm.constants[2]] = (byte)Class_ThresholdForm.constants[50];
		loc19[Class_ThresholdForm.constants[4]] = (byte)Class_ThresholdForm.constants[0];
		loc19[Class_ThresholdForm.constants[5]] = (byte)Class_ThresholdForm.constants[12];
		loc19[Class_ThresholdForm.constants[7]] = (byte)Class_ThresholdForm.constants[0];
		loc19[Class_ThresholdForm.constants[8]] = (byte)Class_ThresholdForm.constants[51];
		loc19[Class_ThresholdForm.constants[10]] = (byte)Class_ThresholdForm.constants[0];
		loc19[Class_ThresholdForm.constants[11]] = (byte)Class_ThresholdForm.constants[52];
		loc19[Class_ThresholdForm.constants[13]] = (byte)Class_ThresholdForm.constants[0];
		loc19[Class_ThresholdForm.constants[14]] = (byte)Class_ThresholdForm.constants[12];
		loc19[Class_ThresholdForm.constants[16]] = (byte)Class_ThresholdForm.constants[0];
		loc19[Class_ThresholdForm.constants[18]] = (byte)Class_ThresholdForm.constants[53];
		loc19[Class_ThresholdForm.constants[20]] = (byte)Class_ThresholdForm.constants[0];
		loc19[Class_ThresholdForm.constants[21]] = (byte)Class_ThresholdForm.constants[41];
		loc19[Class_ThresholdForm.constants[1]] = (byte)Class_ThresholdForm.constants[0];
		loc19[Class_ThresholdForm.constants[30]] = (byte)Class_ThresholdForm.constants[42];
		loc19[Class_ThresholdForm.constants[23]] = (byte)Class_ThresholdForm.constants[0];
		loc19[Class_ThresholdForm.constants[15]] = (byte)Class_ThresholdForm.constants[9];
		loc19[Class_ThresholdForm.constants[36]] = (byte)Class_ThresholdForm.constants[0];
		loc19[Class_ThresholdForm.constants[54]] = (byte)Class_ThresholdForm.constants[12];
		loc19[Class_ThresholdForm.constants[55]] = (byte)Class_ThresholdForm.constants[0];
		loc19[Class_ThresholdForm.constants[56]] = (byte)Class_ThresholdForm.constants[34];
		loc19[Class_ThresholdForm.constants[57]] = (byte)Class_ThresholdForm.constants[0];
		loc19[Class_ThresholdForm.constants[58]] = (byte)Class_ThresholdForm.constants[27];
		loc19[Class_ThresholdForm.constants[59]] = (byte)Class_ThresholdForm.constants[2];
		loc19[Class_ThresholdForm.constants[60]] = (byte)Class_ThresholdForm.constants[43];
		loc19[Class_ThresholdForm.constants[61]] = (byte)Class_ThresholdForm.constants[17];
		loc19[Class_ThresholdForm.constants[62]] = (byte)Class_ThresholdForm.constants[44];
		loc19[Class_ThresholdForm.constants[63]] = (byte)Class_ThresholdForm.constants[0];
		loc19[Class_ThresholdForm.constants[64]] = (byte)Class_ThresholdForm.constants[31];
		loc19[Class_ThresholdForm.constants[17]] = (byte)Class_ThresholdForm.constants[0];
		loc19[Class_ThresholdForm.constants[65]] = (byte)Class_ThresholdForm.constants[45];
		// The arguments give a maximum size of 9 characters (constants[14]) and constraints of 2,
		// which is TextField.NUMERIC, so only an optionally signed integer can be typed. Nine
		// characters cannot overflow an int: 999999999 is below 2147483647, and -99999999 is far
		// above the minimum, so parseInt later fails only on empty text or a lone minus sign. The
		// initial text is the current valueOne.
		this.valueOneField = new TextField(Class_TextDecoder.bytesToString(loc19), String.valueOf(Class_ThresholdForm.valueOne),
				Class_ThresholdForm.constants[14], Class_ThresholdForm.constants[4]);
		this.append(this.valueOneField);
		byte[] loc20 = new byte[Class_ThresholdForm.constants[61]];
		loc20[Class_ThresholdForm.constants[0]] = (byte)Class_ThresholdForm.constants[0];
		loc20[Class_ThresholdForm.constants[2]] = (byte)Class_ThresholdForm.constants[50];
		loc20[Class_ThresholdForm.constants[4]] = (byte)Class_ThresholdForm.constants[0];
		loc20[Class_ThresholdForm.constants[5]] = (byte)Class_ThresholdForm.constants[12];
		loc20[Class_ThresholdForm.constants[7]] = (byte)Class_ThresholdForm.constants[0];
		loc20[Class_ThresholdForm.constants[8]] = (byte)Class_ThresholdForm.constants[51];
		loc20[Class_ThresholdForm.constants[10]] = (byte)Class_ThresholdForm.constants[0];
		loc20[Class_ThresholdForm.constants[11]] = (byte)Class_ThresholdForm.constants[52];
		loc20[Class_ThresholdForm.constants[13]] = (byte)Class_ThresholdForm.constants[0];
		loc20[Class_ThresholdForm.constants[14]] = (byte)Class_ThresholdForm.constants[12];
		loc20[Class_ThresholdForm.constants[16]] = (byte)Class_ThresholdForm.constants[0];
		loc20[Class_ThresholdForm.constants[18]] = (byte)Class_ThresholdForm.constants[34];
		loc20[Class_ThresholdForm.constants[20]] = (byte)Class_ThresholdForm.constants[0];
		loc20[Class_ThresholdForm.constants[21]] = (byte)Class_ThresholdForm.constants[9];
		loc20[Class_ThresholdForm.constants[1]] = (byte)Class_ThresholdForm.constants[0];
		loc20[Class_ThresholdForm.constants[30]] = (byte)Class_ThresholdForm.constants[31];
		loc20[Class_ThresholdForm.constants[23]] = (byte)Class_ThresholdForm.constants[0];
		loc20[Class_ThresholdForm.constants[15]] = (byte)Class_ThresholdForm.constants[27];
		loc20[Class_ThresholdForm.constants[36]] = (byte)Class_ThresholdForm.constants[0];
		loc20[Class_ThresholdForm.constants[54]] = (byte)Class_ThresholdForm.constants[12];
		loc20[Class_ThresholdForm.constants[55]] = (byte)Class_ThresholdForm.constants[0];
		loc20[Class_ThresholdForm.constants[56]] = (byte)Class_ThresholdForm.constants[66];
		loc20[Class_ThresholdForm.constants[57]] = (byte)Class_ThresholdForm.constants[0];
		loc20[Class_ThresholdForm.constants[58]] = (byte)Class_ThresholdForm.constants[31];
		loc20[Class_ThresholdForm.constants[59]] = (byte)Class_ThresholdForm.constants[0];
		loc20[Class_ThresholdForm.constants[60]] = (byte)Class_ThresholdForm.constants[27];
		// Same size and constraints as the first field, prefilled with valueTwo.
		this.valueTwoField = new TextField(Class_TextDecoder.bytesToString(loc20), String.valueOf(Class_ThresholdForm.valueTwo),
				Class_ThresholdForm.constants[14], Class_ThresholdForm.constants[4]);
		this.append(this.valueTwoField);
		byte[] loc21 = new byte[Class_ThresholdForm.constants[61]];
		loc21[Class_ThresholdForm.constants[0]] = (byte)Class_ThresholdForm.constants[0];
		loc21[Class_ThresholdForm.constants[2]] = (byte)Class_ThresholdForm.constants[50];
		loc21[Class_ThresholdForm.constants[4]] = (byte)Class_ThresholdForm.constants[0];
		loc21[Class_ThresholdForm.constants[5]] = (byte)Class_ThresholdForm.constants[12];
		loc21[Class_ThresholdForm.constants[7]] = (byte)Class_ThresholdForm.constants[0];
		loc21[Class_ThresholdForm.constants[8]] = (byte)Class_ThresholdForm.constants[51];
		loc21[Class_ThresholdForm.constants[10]] = (byte)Class_ThresholdForm.constants[0];
		loc21[Class_ThresholdForm.constants[11]] = (byte)Class_ThresholdForm.constants[52];
		loc21[Class_ThresholdForm.constants[13]] = (byte)Class_ThresholdForm.constants[0];
		loc21[Class_ThresholdForm.constants[14]] = (byte)Class_ThresholdForm.constants[12];
		loc21[Class_ThresholdForm.constants[16]] = (byte)Class_ThresholdForm.constants[0];
		loc21[Class_ThresholdForm.constants[18]] = (byte)Class_ThresholdForm.constants[34];
		loc21[Class_ThresholdForm.constants[20]] = (byte)Class_ThresholdForm.constants[0];
		loc21[Class_ThresholdForm.constants[21]] = (byte)Class_ThresholdForm.constants[27];
		loc21[Class_ThresholdForm.constants[1]] = (byte)Class_ThresholdForm.constants[17];
		loc21[Class_ThresholdForm.constants[30]] = (byte)Class_ThresholdForm.constants[47];
		loc21[Class_ThresholdForm.constants[23]] = (byte)Class_ThresholdForm.constants[0];
		loc21[Class_ThresholdForm.constants[15]] = (byte)Class_ThresholdForm.constants[12];
		loc21[Class_ThresholdForm.constants[36]] = (byte)Class_ThresholdForm.constants[0];
		loc21[Class_ThresholdForm.constants[54]] = (byte)Class_ThresholdForm.constants[37];
		loc21[Class_ThresholdForm.constants[55]] = (byte)Class_ThresholdForm.constants[2];
		loc21[Class_ThresholdForm.constants[56]] = (byte)Class_ThresholdForm.constants[49];
		loc21[Class_ThresholdForm.constants[57]] = (byte)Class_ThresholdForm.constants[0];
		loc21[Class_ThresholdForm.constants[58]] = (byte)Class_ThresholdForm.constants[31];
		loc21[Class_ThresholdForm.constants[59]] = (byte)Class_ThresholdForm.constants[0];
		loc21[Class_ThresholdForm.constants[60]] = (byte)Class_ThresholdForm.constants[27];
		// Same size and constraints again, prefilled with valueThree, which commandAction later
		// reads as its third value.
		this.valueThreeField = new TextField(Class_TextDecoder.bytesToString(loc21), String.valueOf(Class_ThresholdForm.valueThree),
				Class_ThresholdForm.constants[14], Class_ThresholdForm.constants[4]);
		this.append(this.valueThreeField);
		byte[] loc22 = new byte[Class_ThresholdForm.constants[13]];
		loc22[Class_ThresholdForm.constants[0]] = (byte)Class_ThresholdForm.constants[0];
		loc22[Class_ThresholdForm.constants[2]] = (byte)Class_ThresholdForm.constants[67];
		loc22[Class_ThresholdForm.constants[4]] = (byte)Class_ThresholdForm.constants[0];
		loc22[Class_ThresholdForm.constants[5]] = (byte)Class_ThresholdForm.constants[46];
		loc22[Class_ThresholdForm.constants[7]] = (byte)Class_ThresholdForm.constants[0];
		loc22[Class_ThresholdForm.constants[8]] = (byte)Class_ThresholdForm.constants[68];
		loc22[Class_ThresholdForm.constants[10]] = (byte)Class_ThresholdForm.constants[0];
		loc22[Class_ThresholdForm.constants[11]] = (byte)Class_ThresholdForm.constants[69];
		// Type 4 is Command.OK and the priority is 0. This object is stored so that commandAction
		// can match it by reference.
		this.saveCommand = new Command(Class_TextDecoder.bytesToString(loc22), Class_ThresholdForm.constants[7],
				Class_ThresholdForm.constants[0]);
		this.addCommand(this.saveCommand);
		byte[] loc23 = new byte[Class_ThresholdForm.constants[20]];
		loc23[Class_ThresholdForm.constants[0]] = (byte)Class_ThresholdForm.constants[0];
		loc23[Class_ThresholdForm.constants[2]] = (byte)Class_ThresholdForm.constants[3];
		loc23[Class_ThresholdForm.constants[4]] = (byte)Class_ThresholdForm.constants[0];
		loc23[Class_ThresholdForm.constants[5]] = (byte)Class_ThresholdForm.constants[46];
		loc23[Class_ThresholdForm.constants[7]] = (byte)Class_ThresholdForm.constants[0];
		loc23[Class_ThresholdForm.constants[8]] = (byte)Class_ThresholdForm.constants[31];
		loc23[Class_ThresholdForm.constants[10]] = (byte)Class_ThresholdForm.constants[0];
		loc23[Class_ThresholdForm.constants[11]] = (byte)Class_ThresholdForm.constants[26];
		loc23[Class_ThresholdForm.constants[13]] = (byte)Class_ThresholdForm.constants[0];
		loc23[Class_ThresholdForm.constants[14]] = (byte)Class_ThresholdForm.constants[69];
		loc23[Class_ThresholdForm.constants[16]] = (byte)Class_ThresholdForm.constants[0];
		loc23[Class_ThresholdForm.constants[18]] = (byte)Class_ThresholdForm.constants[48];
		// Type 7 is Command.EXIT. It is not stored, so in commandAction it takes the same path as
		// any command that is not saveCommand: straight back to the main screen with nothing
		// changed.
		Command loc24 = new Command(Class_TextDecoder.bytesToString(loc23), Class_ThresholdForm.constants[11],
				Class_ThresholdForm.constants[0]);
		this.addCommand(loc24);
		// The form handles its own commands; without this call neither command would reach
		// commandAction.
		this.setCommandListener(this);
		ChoiceGroup loc25 = this.modeGroup;
		// Maps the flag to an entry index. When enabled is true, isNonZero(1) is true, the
		// negation is false and index constants[0], which is 0, is chosen. When it is false, index
		// 1 is chosen.
		int loc26 = !isNonZero(Class_ThresholdForm.enabled ? 1 : 0) ? Class_ThresholdForm.constants[2]
				: Class_ThresholdForm.constants[0];
		// constants[2] is 1, so the flag is true; in an exclusive group this selects the chosen
		// entry and clears the other.
		loc25.setSelectedIndex(loc26, Class_ThresholdForm.constants[2] != 0);
		// Each box is set to its stored flag, so unticked boxes are explicitly cleared rather than
		// left in whatever state the group was created with.
		this.optionsGroup.setSelectedIndex(Class_ThresholdForm.constants[0], Class_ThresholdForm.optionOne);
		this.optionsGroup.setSelectedIndex(Class_ThresholdForm.constants[2], Class_ThresholdForm.optionTwo);
		this.optionsGroup.setSelectedIndex(Class_ThresholdForm.constants[4], Class_ThresholdForm.optionThree);
	}

	// Encoded form title; built in a helper so it can be passed to super().
	private static byte[] titleBytes() {
		// The length and every position come from the table, so this helper is only valid after
		// initConstants has run, and the static initializer guarantees that before any constructor
		// calls it.
		byte[] loc2 = new byte[Class_ThresholdForm.constants[1]];
		loc2[Class_ThresholdForm.constants[0]] = (byte) Class_ThresholdForm.constants[0];
		loc2[Class_ThresholdForm.constants[2]] = (byte) Class_ThresholdForm.constants[3];
		loc2[Class_ThresholdForm.constants[4]] = (byte) Class_ThresholdForm.constants[0];
		loc2[Class_ThresholdForm.constants[5]] = (byte) Class_ThresholdForm.constants[6];
		loc2[Class_ThresholdForm.constants[7]] = (byte) Class_ThresholdForm.constants[0];
		loc2[Class_ThresholdForm.constants[8]] = (byte) Class_ThresholdForm.constants[9];
		loc2[Class_ThresholdForm.constants[10]] = (byte) Class_ThresholdForm.constants[0];
		loc2[Class_ThresholdForm.constants[11]] = (byte) Class_ThresholdForm.constants[12];
		loc2[Class_ThresholdForm.constants[13]] = (byte) Class_ThresholdForm.constants[2];
		loc2[Class_ThresholdForm.constants[14]] = (byte) Class_ThresholdForm.constants[15];
		loc2[Class_ThresholdForm.constants[16]] = (byte) Class_ThresholdForm.constants[17];
		loc2[Class_ThresholdForm.constants[18]] = (byte) Class_ThresholdForm.constants[19];
		loc2[Class_ThresholdForm.constants[20]] = (byte) Class_ThresholdForm.constants[0];
		loc2[Class_ThresholdForm.constants[21]] = (byte) Class_ThresholdForm.constants[22];
		return loc2;
	}

	/**
	 * Reads the stored settings record into the static fields. It is called from cinitclone, and
	 * nothing is read when no record comes back.
	 */
	static void loadSettings() {
		// The record name is 24 bytes long (constants[59] is 3 shifted left by 3). saveSettings
		// builds the same bytes in the same order, so both address one record; changing the name
		// in one method without the other would make saved settings invisible to loading.
		byte[] loc1 = new byte[Class_ThresholdForm.constants[59]];
		loc1[Class_ThresholdForm.constants[0]] = (byte)Class_ThresholdForm.constants[0];
		loc1[Class_ThresholdForm.constants[2]] = (byte)Class_ThresholdForm.constants[52];
		loc1[Class_ThresholdForm.constants[4]] = (byte)Class_ThresholdForm.constants[0];
		loc1[Class_ThresholdForm.constants[5]] = (byte)Class_ThresholdForm.constants[27];
		loc1[Class_ThresholdForm.constants[7]] = (byte)Class_ThresholdForm.constants[0];
		loc1[Class_ThresholdForm.constants[8]] = (byte)Class_ThresholdForm.constants[38];
		loc1[Class_ThresholdForm.constants[10]] = (byte)Class_ThresholdForm.constants[0];
		loc1[Class_ThresholdForm.constants[11]] = (byte)Class_ThresholdForm.constants[31];
		loc1[Class_ThresholdForm.constants[13]] = (byte)Class_ThresholdForm.constants[0];
		loc1[Class_ThresholdForm.constants[14]] = (byte)Class_ThresholdForm.constants[45];
		loc1[Class_ThresholdForm.constants[16]] = (byte)Class_ThresholdForm.constants[0];
		loc1[Class_ThresholdForm.constants[18]] = (byte)Class_ThresholdForm.constants[24];
		loc1[Class_ThresholdForm.constants[20]] = (byte)Class_ThresholdForm.constants[0];
		loc1[Class_ThresholdForm.constants[21]] = (byte)Class_ThresholdForm.constants[9];
		loc1[Class_ThresholdForm.constants[1]] = (byte)Class_ThresholdForm.constants[0];
		loc1[Class_ThresholdForm.constants[30]] = (byte)Class_ThresholdForm.constants[26];
		loc1[Class_ThresholdForm.constants[23]] = (byte)Class_ThresholdForm.constants[0];
		loc1[Class_ThresholdForm.constants[15]] = (byte)Class_ThresholdForm.constants[27];
		loc1[Class_ThresholdForm.constants[36]] = (byte)Class_ThresholdForm.constants[0];
		loc1[Class_ThresholdForm.constants[54]] = (byte)Class_ThresholdForm.constants[70];
		loc1[Class_ThresholdForm.constants[55]] = (byte)Class_ThresholdForm.constants[0];
		loc1[Class_ThresholdForm.constants[56]] = (byte)Class_ThresholdForm.constants[69];
		loc1[Class_ThresholdForm.constants[57]] = (byte)Class_ThresholdForm.constants[0];
		loc1[Class_ThresholdForm.constants[58]] = (byte)Class_ThresholdForm.constants[31];
		// A null result leaves every field at its earlier value, which after cinitclone means the
		// zero defaults.
		byte[] loc2 = Class_RecordStorage.loadRecord(Class_TextDecoder.bytesToString(loc1));
		if (Class_ThresholdForm.isNotNull(loc2)) {
			ByteArrayInputStream loc3 = new ByteArrayInputStream(loc2);
			DataInputStream loc4 = new DataInputStream(loc3);
			try {
				// Read order and types must match the write order in saveSettings exactly: four
				// booleans, then three ints. A record shorter than 16 bytes makes a read throw
				// EOFException partway through. The empty catch then keeps the fields already read
				// with their new values and the rest with their old ones.
				Class_ThresholdForm.enabled = loc4.readBoolean();
				Class_ThresholdForm.optionOne = loc4.readBoolean();
				Class_ThresholdForm.optionTwo = loc4.readBoolean();
				Class_ThresholdForm.optionThree = loc4.readBoolean();
				Class_ThresholdForm.valueOne = loc4.readInt();
				Class_ThresholdForm.valueTwo = loc4.readInt();
				Class_ThresholdForm.valueThree = loc4.readInt();
				// Closing is reached only when all seven reads succeed.
				loc4.close();
				loc3.close();
				
			} catch (Exception loc5) {}
		}
	}

	/**
	 * Serializes the seven settings into one byte array, stores it under the same record name
	 * loadSettings reads and then writes a log line. Every exception is caught and dropped, so
	 * callers such as commandAction cannot tell whether the record was written.
	 */
	public static void saveSettings() {
		ByteArrayOutputStream loc1 = new ByteArrayOutputStream();
		DataOutputStream loc2 = new DataOutputStream(loc1);
		try {
			// Layout is one byte per boolean and four big-endian bytes per int, so the record is 4
			// + 3 × 4 = 16 bytes. Reordering or adding writes changes the format that loadSettings
			// expects.
			loc2.writeBoolean(Class_ThresholdForm.enabled);
			loc2.writeBoolean(Class_ThresholdForm.optionOne);
			loc2.writeBoolean(Class_ThresholdForm.optionTwo);
			loc2.writeBoolean(Class_ThresholdForm.optionThree);
			loc2.writeInt(Class_ThresholdForm.valueOne);
			loc2.writeInt(Class_ThresholdForm.valueTwo);
			loc2.writeInt(Class_ThresholdForm.valueThree);
			// Same 24-byte name as in loadSettings, built from the same table entries.
			byte[] loc3 = new byte[Class_ThresholdForm.constants[59]];
			loc3[Class_ThresholdForm.constants[0]] = (byte)Class_ThresholdForm.constants[0];
			loc3[Class_ThresholdForm.constants[2]] = (byte)Class_ThresholdForm.constants[52];
			loc3[Class_ThresholdForm.constants[4]] = (byte)Class_ThresholdForm.constants[0];
			loc3[Class_ThresholdForm.constants[5]] = (byte)Class_ThresholdForm.constants[27];
			loc3[Class_ThresholdForm.constants[7]] = (byte)Class_ThresholdForm.constants[0];
			loc3[Class_ThresholdForm.constants[8]] = (byte)Class_ThresholdForm.constants[38];
			loc3[Class_ThresholdForm.constants[10]] = (byte)Class_ThresholdForm.constants[0];
			loc3[Class_ThresholdForm.constants[11]] = (byte)Class_ThresholdForm.constants[31];
			loc3[Class_ThresholdForm.constants[13]] = (byte)Class_ThresholdForm.constants[0];
			loc3[Class_ThresholdForm.constants[14]] = (byte)Class_ThresholdForm.constants[45];
			loc3[Class_ThresholdForm.constants[16]] = (byte)Class_ThresholdForm.constants[0];
			loc3[Class_ThresholdForm.constants[18]] = (byte)Class_ThresholdForm.constants[24];
			loc3[Class_ThresholdForm.constants[20]] = (byte)Class_ThresholdForm.constants[0];
			loc3[Class_ThresholdForm.constants[21]] = (byte)Class_ThresholdForm.constants[9];
			loc3[Class_ThresholdForm.constants[1]] = (byte)Class_ThresholdForm.constants[0];
			loc3[Class_ThresholdForm.constants[30]] = (byte)Class_ThresholdForm.constants[26];
			loc3[Class_ThresholdForm.constants[23]] = (byte)Class_ThresholdForm.constants[0];
			loc3[Class_ThresholdForm.constants[15]] = (byte)Class_ThresholdForm.constants[27];
			loc3[Class_ThresholdForm.constants[36]] = (byte)Class_ThresholdForm.constants[0];
			loc3[Class_ThresholdForm.constants[54]] = (byte)Class_ThresholdForm.constants[70];
			loc3[Class_ThresholdForm.constants[55]] = (byte)Class_ThresholdForm.constants[0];
			loc3[Class_ThresholdForm.constants[56]] = (byte)Class_ThresholdForm.constants[69];
			loc3[Class_ThresholdForm.constants[57]] = (byte)Class_ThresholdForm.constants[0];
			loc3[Class_ThresholdForm.constants[58]] = (byte)Class_ThresholdForm.constants[31];
			// DataOutputStream passes each write straight through to the byte array stream, so
			// toByteArray already holds all 16 bytes even though the flush calls come after it.
			Class_RecordStorage.saveRecord(Class_TextDecoder.bytesToString(loc3), loc1.toByteArray());
			loc2.flush();
			loc1.flush();
			// Bytes for the log text passed to Class_Log.log.
			byte[] loc4 = new byte[Class_ThresholdForm.constants[71]];
			loc4[Class_ThresholdForm.constants[0]] = (byte)Class_ThresholdForm.constants[0];
			loc4[Class_ThresholdForm.constants[2]] = (byte)Class_ThresholdForm.constants[37];
			loc4[Class_ThresholdForm.constants[4]] = (byte)Class_ThresholdForm.constants[2];
			loc4[Class_ThresholdForm.constants[5]] = (byte)Class_ThresholdForm.constants[43];
			loc4[Class_ThresholdForm.constants[7]] = (byte)Class_ThresholdForm.constants[0];
			loc4[Class_ThresholdForm.constants[8]] = (byte)Class_ThresholdForm.constants[41];
			loc4[Class_ThresholdForm.constants[10]] = (byte)Class_ThresholdForm.constants[0];
			loc4[Class_ThresholdForm.constants[11]] = (byte)Class_ThresholdForm.constants[12];
			loc4[Class_ThresholdForm.constants[13]] = (byte)Class_ThresholdForm.constants[0];
			loc4[Class_ThresholdForm.constants[14]] = (byte)Class_ThresholdForm.constants[26];
			loc4[Class_ThresholdForm.constants[16]] = (byte)Class_ThresholdForm.constants[0];
			loc4[Class_ThresholdForm.constants[18]] = (byte)Class_ThresholdForm.constants[6];
			loc4[Class_ThresholdForm.constants[20]] = (byte)Class_ThresholdForm.constants[0];
			loc4[Class_ThresholdForm.constants[21]] = (byte)Class_ThresholdForm.constants[9];
			loc4[Class_ThresholdForm.constants[1]] = (byte)Class_ThresholdForm.constants[0];
			loc4[Class_ThresholdForm.constants[30]] = (byte)Class_ThresholdForm.constants[12];
			loc4[Class_ThresholdForm.constants[23]] = (byte)Class_ThresholdForm.constants[2];
			loc4[Class_ThresholdForm.constants[15]] = (byte)Class_ThresholdForm.constants[15];
			loc4[Class_ThresholdForm.constants[36]] = (byte)Class_ThresholdForm.constants[17];
			loc4[Class_ThresholdForm.constants[54]] = (byte)Class_ThresholdForm.constants[19];
			loc4[Class_ThresholdForm.constants[55]] = (byte)Class_ThresholdForm.constants[0];
			loc4[Class_ThresholdForm.constants[56]] = (byte)Class_ThresholdForm.constants[22];
			loc4[Class_ThresholdForm.constants[57]] = (byte)Class_ThresholdForm.constants[0];
			loc4[Class_ThresholdForm.constants[58]] = (byte)Class_ThresholdForm.constants[12];
			loc4[Class_ThresholdForm.constants[59]] = (byte)Class_ThresholdForm.constants[0];
			loc4[Class_ThresholdForm.constants[60]] = (byte)Class_ThresholdForm.constants[22];
			loc4[Class_ThresholdForm.constants[61]] = (byte)Class_ThresholdForm.constants[0];
			loc4[Class_ThresholdForm.constants[62]] = (byte)Class_ThresholdForm.constants[27];
			loc4[Class_ThresholdForm.constants[63]] = (byte)Class_ThresholdForm.constants[0];
			loc4[Class_ThresholdForm.constants[64]] = (byte)Class_ThresholdForm.constants[6];
			loc4[Class_ThresholdForm.constants[17]] = (byte)Class_ThresholdForm.constants[0];
			loc4[Class_ThresholdForm.constants[65]] = (byte)Class_ThresholdForm.constants[31];
			loc4[Class_ThresholdForm.constants[12]] = (byte)Class_ThresholdForm.constants[0];
			loc4[Class_ThresholdForm.constants[72]] = (byte)Class_ThresholdForm.constants[27];
			loc4[Class_ThresholdForm.constants[73]] = (byte)Class_ThresholdForm.constants[0];
			loc4[Class_ThresholdForm.constants[74]] = (byte)Class_ThresholdForm.constants[12];
			loc4[Class_ThresholdForm.constants[75]] = (byte)Class_ThresholdForm.constants[0];
			loc4[Class_ThresholdForm.constants[50]] = (byte)Class_ThresholdForm.constants[26];
			loc4[Class_ThresholdForm.constants[76]] = (byte)Class_ThresholdForm.constants[0];
			loc4[Class_ThresholdForm.constants[77]] = (byte)Class_ThresholdForm.constants[78];
			loc4[Class_ThresholdForm.constants[79]] = (byte)Class_ThresholdForm.constants[0];
			loc4[Class_ThresholdForm.constants[49]] = (byte)Class_ThresholdForm.constants[31];
			loc4[Class_ThresholdForm.constants[80]] = (byte)Class_ThresholdForm.constants[0];
			loc4[Class_ThresholdForm.constants[81]] = (byte)Class_ThresholdForm.constants[45];
			// The log call runs only when saveRecord returned without throwing, because an
			// exception there jumps past it to the empty catch.
			Class_Log.log(Class_TextDecoder.bytesToString(loc4));
			
		} catch (Exception loc5) {}
	}

	/**
	 * Handles both commands on the form. Only the save command changes settings; every path ends
	 * by showing Class_MainScreen.instance from the display of Class_MainMidlet.instance, so the
	 * form is left whether saving happened, failed or was never asked for.
	 */
	@Override
	public void commandAction(Command arg0, Displayable arg1) {
		// Commands are matched by reference to the stored object, so a different Command with the
		// same label would not count as save.
		if (Class_ThresholdForm.isSame(arg0, this.saveCommand)) {
			try {
				// Each parse throws NumberFormatException on empty text or a lone minus sign. The
				// values are parsed before any setting changes, so nothing is updated and the
				// catch returns without saving.
				int loc3 = Integer.parseInt(this.valueOneField.getString());
				int loc4 = Integer.parseInt(this.valueTwoField.getString());
				int loc5 = Integer.parseInt(this.valueThreeField.getString());
				int loc1;
				// Reverses the constructor's mapping. Selected index 0 gives loc1 = 1 and enabled
				// true. Index 1 is not zero, so loc1 = 0 and enabled is false.
				if (!Class_ThresholdForm.isZero(this.modeGroup.getSelectedIndex())) {
					loc1 = Class_ThresholdForm.constants[0];
				} else {
					loc1 = Class_ThresholdForm.constants[2];
				}
				// loc1 is only ever 0 or 1, so testing its lowest bit is the same as testing it
				// against zero.
				Class_ThresholdForm.enabled = (loc1 & 1) != 0;
				// Checkbox states are read in index order 0, 1, 2 into the three option flags,
				// matching how the constructor set them.
				Class_ThresholdForm.optionOne = this.optionsGroup.isSelected(Class_ThresholdForm.constants[0]);
				Class_ThresholdForm.optionTwo = this.optionsGroup.isSelected(Class_ThresholdForm.constants[2]);
				Class_ThresholdForm.optionThree = this.optionsGroup.isSelected(Class_ThresholdForm.constants[4]);
				// The parsed values are assigned only here, after all three parses and the flag
				// reads have succeeded, so a failure leaves the old thresholds in place.
				Class_ThresholdForm.valueOne = loc3;
				Class_ThresholdForm.valueTwo = loc4;
				Class_ThresholdForm.valueThree = loc5;
				// saveSettings catches its own exceptions, so the catch below is reached by a
				// failed parse, not by a storage error.
				Class_ThresholdForm.saveSettings();
				
			} catch (Exception loc2) {
				// The early return only skips the identical call at the end; the user sees the
				// same screen as after a successful save.
				Display.getDisplay(Class_MainMidlet.instance).setCurrent(Class_MainScreen.instance);
				return;
			}
		}
		// Reached after a successful save and for any other command, including the exit command
		// added in the constructor.
		Display.getDisplay(Class_MainMidlet.instance).setCurrent(Class_MainScreen.instance);
	}

	/**
	 * Whole-number percentage of arg0 relative to arg1, rounded toward negative infinity. For
	 * example, 37 of 50 gives floor(74.0) = 74, 1 of 3 gives floor(33.33…) = 33, and -1 of 3 gives
	 * floor(-33.33…) = -34.
	 */
	public static int percent(int arg0, int arg1) {
		// Zero and negative divisors are rejected before dividing, so the method never returns a
		// result derived from Infinity or NaN.
		if (isNotPositive(arg1)) {
			// Bytes for the exception message, built only on this failing path. This is the only
			// place in percent that reads the table.
			byte[] loc1 = new byte[Class_ThresholdForm.constants[82]];
			loc1[Class_ThresholdForm.constants[0]] = (byte)Class_ThresholdForm.constants[0];
			loc1[Class_ThresholdForm.constants[2]] = (byte)Class_ThresholdForm.constants[83];
			loc1[Class_ThresholdForm.constants[4]] = (byte)Class_ThresholdForm.constants[0];
			loc1[Class_ThresholdForm.constants[5]] = (byte)Class_ThresholdForm.constants[46];
			loc1[Class_ThresholdForm.constants[7]] = (byte)Class_ThresholdForm.constants[0];
			loc1[Class_ThresholdForm.constants[8]] = (byte)Class_ThresholdForm.constants[84];
			loc1[Class_ThresholdForm.constants[10]] = (byte)Class_ThresholdForm.constants[0];
			loc1[Class_ThresholdForm.constants[11]] = (byte)Class_ThresholdForm.constants[12];
			loc1[Class_ThresholdForm.constants[13]] = (byte)Class_ThresholdForm.constants[0];
			loc1[Class_ThresholdForm.constants[14]] = (byte)Class_ThresholdForm.constants[51];
			loc1[Class_ThresholdForm.constants[16]] = (byte)Class_ThresholdForm.constants[0];
			loc1[Class_ThresholdForm.constants[18]] = (byte)Class_ThresholdForm.constants[52];
			loc1[Class_ThresholdForm.constants[20]] = (byte)Class_ThresholdForm.constants[0];
			loc1[Class_ThresholdForm.constants[21]] = (byte)Class_ThresholdForm.constants[12];
			loc1[Class_ThresholdForm.constants[1]] = (byte)Class_ThresholdForm.constants[0];
			loc1[Class_ThresholdForm.constants[30]] = (byte)Class_ThresholdForm.constants[85];
			loc1[Class_ThresholdForm.constants[23]] = (byte)Class_ThresholdForm.constants[0];
			loc1[Class_ThresholdForm.constants[15]] = (byte)Class_ThresholdForm.constants[41];
			loc1[Class_ThresholdForm.constants[36]] = (byte)Class_ThresholdForm.constants[0];
			loc1[Class_ThresholdForm.constants[54]] = (byte)Class_ThresholdForm.constants[86];
			loc1[Class_ThresholdForm.constants[55]] = (byte)Class_ThresholdForm.constants[0];
			loc1[Class_ThresholdForm.constants[56]] = (byte)Class_ThresholdForm.constants[22];
			loc1[Class_ThresholdForm.constants[57]] = (byte)Class_ThresholdForm.constants[0];
			loc1[Class_ThresholdForm.constants[58]] = (byte)Class_ThresholdForm.constants[12];
			loc1[Class_ThresholdForm.constants[59]] = (byte)Class_ThresholdForm.constants[0];
			loc1[Class_ThresholdForm.constants[60]] = (byte)Class_ThresholdForm.constants[87];
			loc1[Class_ThresholdForm.constants[61]] = (byte)Class_ThresholdForm.constants[0];
			loc1[Class_ThresholdForm.constants[62]] = (byte)Class_ThresholdForm.constants[69];
			loc1[Class_ThresholdForm.constants[63]] = (byte)Class_ThresholdForm.constants[0];
			loc1[Class_ThresholdForm.constants[64]] = (byte)Class_ThresholdForm.constants[12];
			loc1[Class_ThresholdForm.constants[17]] = (byte)Class_ThresholdForm.constants[0];
			loc1[Class_ThresholdForm.constants[65]] = (byte)Class_ThresholdForm.constants[45];
			loc1[Class_ThresholdForm.constants[12]] = (byte)Class_ThresholdForm.constants[0];
			loc1[Class_ThresholdForm.constants[72]] = (byte)Class_ThresholdForm.constants[88];
			loc1[Class_ThresholdForm.constants[73]] = (byte)Class_ThresholdForm.constants[0];
			loc1[Class_ThresholdForm.constants[74]] = (byte)Class_ThresholdForm.constants[69];
			loc1[Class_ThresholdForm.constants[75]] = (byte)Class_ThresholdForm.constants[0];
			loc1[Class_ThresholdForm.constants[50]] = (byte)Class_ThresholdForm.constants[46];
			loc1[Class_ThresholdForm.constants[76]] = (byte)Class_ThresholdForm.constants[0];
			loc1[Class_ThresholdForm.constants[77]] = (byte)Class_ThresholdForm.constants[22];
			loc1[Class_ThresholdForm.constants[79]] = (byte)Class_ThresholdForm.constants[0];
			loc1[Class_ThresholdForm.constants[49]] = (byte)Class_ThresholdForm.constants[69];
			loc1[Class_ThresholdForm.constants[80]] = (byte)Class_ThresholdForm.constants[0];
			loc1[Class_ThresholdForm.constants[81]] = (byte)Class_ThresholdForm.constants[88];
			loc1[Class_ThresholdForm.constants[71]] = (byte)Class_ThresholdForm.constants[0];
			loc1[Class_ThresholdForm.constants[89]] = (byte)Class_ThresholdForm.constants[12];
			loc1[Class_ThresholdForm.constants[90]] = (byte)Class_ThresholdForm.constants[0];
			loc1[Class_ThresholdForm.constants[91]] = (byte)Class_ThresholdForm.constants[22];
			loc1[Class_ThresholdForm.constants[92]] = (byte)Class_ThresholdForm.constants[0];
			loc1[Class_ThresholdForm.constants[93]] = (byte)Class_ThresholdForm.constants[27];
			loc1[Class_ThresholdForm.constants[94]] = (byte)Class_ThresholdForm.constants[0];
			loc1[Class_ThresholdForm.constants[95]] = (byte)Class_ThresholdForm.constants[46];
			loc1[Class_ThresholdForm.constants[96]] = (byte)Class_ThresholdForm.constants[0];
			loc1[Class_ThresholdForm.constants[97]] = (byte)Class_ThresholdForm.constants[31];
			loc1[Class_ThresholdForm.constants[98]] = (byte)Class_ThresholdForm.constants[0];
			loc1[Class_ThresholdForm.constants[99]] = (byte)Class_ThresholdForm.constants[12];
			loc1[Class_ThresholdForm.constants[100]] = (byte)Class_ThresholdForm.constants[0];
			loc1[Class_ThresholdForm.constants[101]] = (byte)Class_ThresholdForm.constants[92];
			// Unchecked, so it reaches the caller unchanged; matchesSettings does not catch it.
			throw new IllegalArgumentException(Class_TextDecoder.bytesToString(loc1));
		}
		// Multiplying by 100.0 works in double, so a large arg0 such as 30000000 does not overflow
		// as int arithmetic would (30000000 × 100 exceeds the int range). A quotient beyond the
		// int range is clamped by the cast to Integer.MAX_VALUE or MIN_VALUE.
		return (int) Math.floor(arg0 * 100.0 / arg1);
	}

	// True when the entity's percentage is at or below the threshold configured for its kind.
	public static boolean matchesSettings(Class_Entity arg0) {
		// A null entity or a cleared master switch skips every branch and falls through to false.
		if (isNotNull(arg0) && isNonZero(Class_ThresholdForm.enabled ? 1 : 0)) {
			// Kind 0 uses optionOne and valueOne. Because && short-circuits, percent runs only
			// when the kind matches and its option is on, and only then can a comboCount of 0 or
			// less throw out of this method. Example: health 30 and comboCount 120 give percent
			// 25, which matches when valueOne is 25 or more.
			if (isZero(arg0.rangeA) && isNonZero(Class_ThresholdForm.optionOne ? 1 : 0) && isAtMost(percent(arg0.health, arg0.comboCount),
					Class_ThresholdForm.valueOne)) {
				// constants[2] is 1, so this returns true; the next two branches do the same for
				// kinds 1 and 2 with their own flag and threshold.
				return Class_ThresholdForm.constants[2] != 0;
			} else if (isEqual(arg0.rangeA, Class_ThresholdForm.constants[2]) && isNonZero(Class_ThresholdForm.optionTwo ? 1 : 0)
					&& isAtMost(percent(arg0.health, arg0.comboCount), Class_ThresholdForm.valueTwo)) {
				// Kind 1 uses optionTwo and valueTwo. Only one branch can apply, since each
				// compares rangeA with a different value.
				return Class_ThresholdForm.constants[2] != 0;
			} else if (isEqual(arg0.rangeA, Class_ThresholdForm.constants[4]) && isNonZero(Class_ThresholdForm.optionThree ? 1 : 0)
					&& isAtMost(percent(arg0.health, arg0.comboCount), Class_ThresholdForm.valueThree)) {
				// Kind 2 uses optionThree and valueThree.
				return Class_ThresholdForm.constants[2] != 0;
			}
		}
		// constants[0] is 0, so this is false. It covers rangeA values other than 0, 1 and 2,
		// kinds whose option is off and percentages above the threshold.
		return Class_ThresholdForm.constants[0] != 0;
	}

	// Fills the lookup table used for array indices and encoded characters.
	private static void initConstants() {
		// Exactly 102 entries, indices 0 to 101, which is the highest index the class reads. The
		// expressions follow Java precedence: + and - bind tighter than << and >>, which bind
		// tighter than &, then ^. Several entries are built from earlier ones, mainly
		// constants[2], so the assignments must stay in this order.
		Class_ThresholdForm.constants = new int[102];
		// Evaluates to 0: 71 ^ 64 is 7, shifted left gives 14, and 14 & ~14 is 0.
		Class_ThresholdForm.constants[0] = (71 ^ 64) << 1 & ~((20 ^ 19) << 1);
		Class_ThresholdForm.constants[1] = (99 + 64 - 8 + 14 ^ (38 ^ 113) << 1) << 1;
		// 1, used as the shift amount or shifted value in many later entries, so it must be set
		// before them.
		Class_ThresholdForm.constants[2] = 1;
		Class_ThresholdForm.constants[3] = (200 ^ 191) << Class_ThresholdForm.constants[2] ^ 146 + 14 - 59 + 72;
		// 1 << 1 = 2; this is the value passed as Choice.MULTIPLE and as TextField.NUMERIC in the
		// constructor.
		Class_ThresholdForm.constants[4] = Class_ThresholdForm.constants[2] << Class_ThresholdForm.constants[2];
		// 2 ^ 1 = 3, the entry count of the options group.
		Class_ThresholdForm.constants[5] = Class_ThresholdForm.constants[4] ^ Class_ThresholdForm.constants[2];
		Class_ThresholdForm.constants[6] = -(166 ^ 134);
		// 2 << 1 = 4, used as the save command's type.
		Class_ThresholdForm.constants[7] = Class_ThresholdForm.constants[4] << Class_ThresholdForm.constants[2];
		Class_ThresholdForm.constants[8] = 59 ^ 60 ^ Class_ThresholdForm.constants[2] << Class_ThresholdForm.constants[2];
		Class_ThresholdForm.constants[9] = 240 ^ 153;
		Class_ThresholdForm.constants[10] = Class_ThresholdForm.constants[5] << Class_ThresholdForm.constants[2];
		// Shift binds before XOR: 49 ^ 44 is 29, shifted by 2 gives 116, and 14 ^ 125 ^ 116 is 115
		// ^ 116, which is 7. That value is used as the second command's type.
		Class_ThresholdForm.constants[11] = 14 ^ 125 ^ (49 ^ 44) << Class_ThresholdForm.constants[4];
		Class_ThresholdForm.constants[12] = Class_ThresholdForm.constants[2] << (149 + 98 - 92 + 38 ^ (130 ^ 179) << Class_ThresholdForm.constants[4]);
		Class_ThresholdForm.constants[13] = Class_ThresholdForm.constants[2] << Class_ThresholdForm.constants[5];
		// Addition first: 2 + 15 + 108 + 50 = 175. Then 52 ^ 103 = 83, shifted by 1 gives 166, and
		// 175 ^ 166 = 9, the text fields' maximum size.
		Class_ThresholdForm.constants[14] = 2 + 15 - -108 + 50 ^ (52 ^ 103) << Class_ThresholdForm.constants[2];
		Class_ThresholdForm.constants[15] = (178 ^ 181) << (Class_ThresholdForm.constants[2] << Class_ThresholdForm.constants[4]) ^ (80 ^ 49);
		Class_ThresholdForm.constants[16] = (221 ^ 132 ^ (41 ^ 62) << Class_ThresholdForm.constants[4]) << Class_ThresholdForm.constants[2];
		Class_ThresholdForm.constants[17] = (103 ^ 104) << Class_ThresholdForm.constants[2];
		Class_ThresholdForm.constants[18] = 188 ^ 183;
		Class_ThresholdForm.constants[19] = -((185 ^ 170) << Class_ThresholdForm.constants[2] ^ (243 ^ 156));
		Class_ThresholdForm.constants[20] = Class_ThresholdForm.constants[5] << Class_ThresholdForm.constants[4];
		Class_ThresholdForm.constants[21] = 191 ^ 178;
		Class_ThresholdForm.constants[22] = (153 ^ 132) << Class_ThresholdForm.constants[4];
		// 1 << (1 << 2) = 1 << 4 = 16.
		Class_ThresholdForm.constants[23] = Class_ThresholdForm.constants[2] << (Class_ThresholdForm.constants[2] << Class_ThresholdForm.constants[4]);
		Class_ThresholdForm.constants[24] = 228 ^ 175;
		Class_ThresholdForm.constants[25] = -(103 ^ 116);
		Class_ThresholdForm.constants[26] = 208 ^ 179;
		Class_ThresholdForm.constants[27] = ((103 ^ 32) << Class_ThresholdForm.constants[2] ^ 74 + 55 - 31 + 33) << Class_ThresholdForm.constants[5];
		Class_ThresholdForm.constants[28] = 80 + 160 - 197 + 148 ^ (74 ^ 41) << Class_ThresholdForm.constants[2];
		Class_ThresholdForm.constants[29] = -(81 ^ 71);
		Class_ThresholdForm.constants[30] = 175 ^ 160;
		Class_ThresholdForm.constants[31] = ((221 ^ 198) << Class_ThresholdForm.constants[4] ^ (18 ^ 73)) << Class_ThresholdForm.constants[2];
		Class_ThresholdForm.constants[32] = (32 ^ 1) << Class_ThresholdForm.constants[2];
		Class_ThresholdForm.constants[33] = -(((102 ^ 13) << Class_ThresholdForm.constants[2]) ^ 40 + 28 - 47 + 112);
		Class_ThresholdForm.constants[34] = (62 ^ 31 ^ (159 ^ 146) << Class_ThresholdForm.constants[4]) << Class_ThresholdForm.constants[4];
		Class_ThresholdForm.constants[35] = -((224 ^ 193) << Class_ThresholdForm.constants[2] ^ (124 ^ 111));
		Class_ThresholdForm.constants[36] = (Class_ThresholdForm.constants[5] << Class_ThresholdForm.constants[4] << Class_ThresholdForm.constants[4]
				^ 37 ^ 28) << Class_ThresholdForm.constants[2];
		Class_ThresholdForm.constants[37] = (30 ^ 13) << Class_ThresholdForm.constants[4];
		Class_ThresholdForm.constants[38] = 123 ^ 20;
		Class_ThresholdForm.constants[39] = -(235 ^ 180);
		Class_ThresholdForm.constants[40] = 168 + 159 - 157 + 41 ^ (0 ^ 81) << Class_ThresholdForm.constants[2];
		Class_ThresholdForm.constants[41] = (76 ^ 33) << Class_ThresholdForm.constants[2] ^ 61 + 58 - 2 + 58;
		Class_ThresholdForm.constants[42] = -(72 ^ 87);
		Class_ThresholdForm.constants[43] = -(47 ^ 114 ^ (116 ^ 121));
		Class_ThresholdForm.constants[44] = -(56 + 47 - -6 + 54 ^ Class_ThresholdForm.constants[2] << (184 ^ 191));
		Class_ThresholdForm.constants[45] = 91 ^ 60;
		Class_ThresholdForm.constants[46] = 153 ^ 198 ^ (141 ^ 146) << Class_ThresholdForm.constants[2];
		Class_ThresholdForm.constants[47] = -(126 ^ 103);
		Class_ThresholdForm.constants[48] = (49 ^ 42) << Class_ThresholdForm.constants[4];
		Class_ThresholdForm.constants[49] = 67 ^ 106;
		Class_ThresholdForm.constants[50] = 115 ^ 86;
		Class_ThresholdForm.constants[51] = (121 ^ 104 ^ Class_ThresholdForm.constants[5] << Class_ThresholdForm.constants[5]) << Class_ThresholdForm.constants[5];
		Class_ThresholdForm.constants[52] = (120 ^ 125) << (Class_ThresholdForm.constants[2] << Class_ThresholdForm.constants[4]);
		Class_ThresholdForm.constants[53] = 200 ^ 147 ^ (116 ^ 113) << Class_ThresholdForm.constants[2];
		Class_ThresholdForm.constants[54] = 85 ^ 70;
		Class_ThresholdForm.constants[55] = ((158 ^ 137) << Class_ThresholdForm.constants[4] ^ (70 ^ 31))
				<< Class_ThresholdForm.constants[4];
		Class_ThresholdForm.constants[56] = Class_ThresholdForm.constants[2] << (Class_ThresholdForm.constants[5] << Class_ThresholdForm.constants[2]) ^ (93 ^ 8);
		Class_ThresholdForm.constants[57] = (190 ^ 181) << Class_ThresholdForm.constants[2];
		Class_ThresholdForm.constants[58] = 42 ^ 61;
		Class_ThresholdForm.constants[59] = Class_ThresholdForm.constants[5] << Class_ThresholdForm.constants[5];
		Class_ThresholdForm.constants[60] = 47 ^ 54;
		Class_ThresholdForm.constants[61] = (14 ^ 3) << Class_ThresholdForm.constants[2];
		Class_ThresholdForm.constants[62] = 69 ^ 94;
		Class_ThresholdForm.constants[63] = ((139 ^ 148) << Class_ThresholdForm.constants[2] ^ (248 ^ 193)) << (Class_ThresholdForm.constants[2] << Class_ThresholdForm.constants[2]);
		Class_ThresholdForm.constants[64] = 139 + 91 - 191 + 114 ^ (136 ^ 169) << (Class_ThresholdForm.constants[2] << Class_ThresholdForm.constants[2]);
		Class_ThresholdForm.constants[65] = (102 ^ 69) << (Class_ThresholdForm.constants[2] << Class_ThresholdForm.constants[2])
				^ 43 + 131 - 121 + 94;
		Class_ThresholdForm.constants[66] = 173 + 72 - 212 + 172 ^ (45 ^ 14) << (Class_ThresholdForm.constants[2] << Class_ThresholdForm.constants[2]);
		Class_ThresholdForm.constants[67] = 80 ^ 3;
		Class_ThresholdForm.constants[68] = (176 ^ 139) << Class_ThresholdForm.constants[2];
		Class_ThresholdForm.constants[69] = (57 ^ 12) << Class_ThresholdForm.constants[2] ^ (150 ^ 153);
		Class_ThresholdForm.constants[70] = 66 + 143 - 15 + 55 ^ (20 ^ 17) << (126 ^ 123);
		Class_ThresholdForm.constants[71] = (140 ^ 135) << (Class_ThresholdForm.constants[2] << Class_ThresholdForm.constants[2]);
		Class_ThresholdForm.constants[72] = 118 ^ 87;
		Class_ThresholdForm.constants[73] = (108 ^ 125) << Class_ThresholdForm.constants[2];
		Class_ThresholdForm.constants[74] = 17 ^ 0 ^ (96 ^ 121) << Class_ThresholdForm.constants[2];
		Class_ThresholdForm.constants[75] = (184 ^ 177) << (Class_ThresholdForm.constants[2] << Class_ThresholdForm.constants[2]);
		Class_ThresholdForm.constants[76] = (48 + 10 - 22 + 147 ^ (33 ^ 8) << (Class_ThresholdForm.constants[2] << Class_ThresholdForm.constants[2])) << Class_ThresholdForm.constants[2];
		Class_ThresholdForm.constants[77] = (18 ^ 13) << Class_ThresholdForm.constants[2] ^ (21 ^ 12);
		Class_ThresholdForm.constants[78] = -(152 ^ 148);
		Class_ThresholdForm.constants[79] = (214 ^ 187 ^ (113 ^ 124) << Class_ThresholdForm.constants[5]) << Class_ThresholdForm.constants[5];
		Class_ThresholdForm.constants[80] = (54 ^ 35) << Class_ThresholdForm.constants[2];
		Class_ThresholdForm.constants[81] = 122 ^ 81;
		Class_ThresholdForm.constants[82] = (1 ^ (13 ^ 10) << (Class_ThresholdForm.constants[2] << Class_ThresholdForm.constants[2]))
				<< Class_ThresholdForm.constants[2];
		Class_ThresholdForm.constants[83] = 170 ^ 149 ^ (132 ^ 189) << Class_ThresholdForm.constants[2];
		Class_ThresholdForm.constants[84] = (21 ^ 26) << Class_ThresholdForm.constants[5];
		Class_ThresholdForm.constants[85] = 26 + 177 - 44 + 70 ^ (144 ^ 129) << Class_ThresholdForm.constants[5];
		Class_ThresholdForm.constants[86] = 76 ^ 63;
		Class_ThresholdForm.constants[87] = (11 ^ 122 ^ Class_ThresholdForm.constants[2] << (Class_ThresholdForm.constants[5] << Class_ThresholdForm.constants[2]))
				<< Class_ThresholdForm.constants[2];
		Class_ThresholdForm.constants[88] = (31 + 93 - 40 + 81 ^ (9 ^ 46) << (Class_ThresholdForm.constants[2] << Class_ThresholdForm.constants[2])) << Class_ThresholdForm.constants[2];
		Class_ThresholdForm.constants[89] = 121 ^ 82 ^ Class_ThresholdForm.constants[5] << Class_ThresholdForm.constants[2];
		Class_ThresholdForm.constants[90] = ((57 ^ 50) << Class_ThresholdForm.constants[5] ^ (116 ^ 59)) << Class_ThresholdForm.constants[2];
		Class_ThresholdForm.constants[91] = 19 ^ 100 ^ (54 ^ 61) << Class_ThresholdForm.constants[5];
		Class_ThresholdForm.constants[92] = Class_ThresholdForm.constants[5] << (Class_ThresholdForm.constants[2] << (Class_ThresholdForm.constants[2] << Class_ThresholdForm.constants[2]));
		Class_ThresholdForm.constants[93] = 86 ^ 95 ^ (176 ^ 183) << Class_ThresholdForm.constants[5];
		Class_ThresholdForm.constants[94] = ((137 ^ 162) << (Class_ThresholdForm.constants[2] << Class_ThresholdForm.constants[2])
				^ 162 + 172 - 233 + 80) << Class_ThresholdForm.constants[2];
		Class_ThresholdForm.constants[95] = ((85 ^ 46) << Class_ThresholdForm.constants[2] ^ 92 + 137 - 171 + 139);
		Class_ThresholdForm.constants[96] = (138 ^ 135) << (Class_ThresholdForm.constants[2] << Class_ThresholdForm.constants[2]);
		Class_ThresholdForm.constants[97] = 119 ^ 58 ^ (5 ^ 10) << Class_ThresholdForm.constants[5];
		Class_ThresholdForm.constants[98] = (22 ^ 13) << Class_ThresholdForm.constants[2];
		Class_ThresholdForm.constants[99] = 140 ^ 187;
		Class_ThresholdForm.constants[100] = (59 ^ 60) << Class_ThresholdForm.constants[5];
		Class_ThresholdForm.constants[101] = 142 + 48 - 70 + 43 ^ (248 ^ 181) << Class_ThresholdForm.constants[2];
	}

	/**
	 * The small predicates below wrap single comparisons; each returns exactly its operator's
	 * result with no side effects.
	 */
	private static boolean isEqual(int arg0, int arg1) {
		return arg0 == arg1;
	}

	/**
	 * Inclusive bound, so a percentage equal to the threshold counts as a match in
	 * matchesSettings.
	 */
	private static boolean isAtMost(int arg0, int arg1) {
		return arg0 <= arg1;
	}

	private static boolean isNotNull(Object arg0) {
		return arg0 != null;
	}

	/**
	 * Reference identity, not equals, which is what commandAction relies on to recognise
	 * saveCommand.
	 */
	private static boolean isSame(Object arg0, Object arg1) {
		return arg0 == arg1;
	}

	/**
	 * Paired with the ternaries that turn the boolean flags into 0 or 1 before testing them.
	 */
	private static boolean isNonZero(int arg0) {
		return arg0 != 0;
	}

	private static boolean isZero(int arg0) {
		return arg0 == 0;
	}

	/**
	 * Zero counts as not positive, so percent rejects a divisor of 0 as well as negative ones.
	 */
	private static boolean isNotPositive(int arg0) {
		return arg0 <= 0;
	}

	/**
	 * Sets every setting to false or 0 in memory only; the stored record is untouched, so the next
	 * cinitclone loads the saved values back.
	 */
	public static void clears()
	{
		Class_ThresholdForm.optionOne = false;
		Class_ThresholdForm.optionTwo = false;
		Class_ThresholdForm.optionThree = false;
		Class_ThresholdForm.enabled = false;
		Class_ThresholdForm.valueOne = 0;
		Class_ThresholdForm.valueTwo = 0;
		Class_ThresholdForm.valueThree = 0;
		// The static initializer does not run again, so after this line cinitclone must be called
		// before constructing a form or calling loadSettings, saveSettings, matchesSettings, or
		// percent with a divisor of 0 or less.
		Class_ThresholdForm.constants = null;
	}

}
