/*
 * Holds the schedule settings as static state, shows them on an MIDP form for editing, and keeps
 * them in one storage record. Class initialization fills a table of integers, and every default,
 * label, separator and record name is then built from that table, so the table must be filled
 * before any other member runs. loadSettings reads the record back into the static strings and
 * flags and parses both strings into MainController.messages and MainController.events through
 * loadTimes. The form shows the current static values. On the save command, commandAction checks
 * both texts, writes them and the two flags to the record, and refills both lists, and every
 * command ends by returning the display to GameCanvas.instance.
 */
package game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * Form that is also its own CommandListener. Each instance reads the shared static strings and
 * flags when it is built, and writes them back only when its save command succeeds. All static
 * state is shared by every instance and by the static loading methods.
 */
public class TimeSettingsForm extends Form implements CommandListener {
	
	/**
	 * Editable copy of onTimes. Its text reaches onTimes only after commandAction has parsed it
	 * without an exception.
	 */
	private TextField onTimesField;
	/**
	 * Editable copy of offTimes, with the same save rule as onTimesField.
	 */
	private TextField offTimesField;
	/**
	 * Text that is parsed into MainController.messages. It is set by cinitclone as a default,
	 * replaced by loadSettings from the record and by commandAction on save, and set to null by
	 * clears.
	 */
	public static String onTimes;
	/**
	 * Text that is parsed into MainController.events. It has the same life cycle as onTimes.
	 */
	public static String offTimes;
	public static boolean ready;
	/**
	 * State of the first entry of optionsGroup, at index constants[1], which is 0. It is stored in
	 * the record as the first boolean, after the two strings.
	 */
	public static boolean optionOne;
	/**
	 * State of the second entry of optionsGroup, at index constants[2], which is 1. It is stored
	 * as the last boolean in the record.
	 */
	public static boolean optionTwo;
	/**
	 * Two-entry group whose selection is set from optionOne and optionTwo at the end of the
	 * constructor and read back on save.
	 */
	private ChoiceGroup optionsGroup;
	/**
	 * Kept in a field because commandAction identifies the save command by reference, not by its
	 * label.
	 */
	private Command saveCommand;
	/**
	 * Shared lookup table. It is null before initConstants runs and again after clears, and any
	 * member that indexes it then throws NullPointerException.
	 */
	private static int[] constants;
	
	static {
		Static.regClass(82);
		// Runs at class load, after the registration call, so the table and both defaults exist
		// before any constructor or static method of this class can use them.
		cinitclone();
	}
	
	/**
	 * Fills the table with initConstants first, because every array size, index and byte value
	 * below reads it. It then sets both default time strings and resets the three flags to false,
	 * since constants[1] is 0 and each "!= 0" test fails. It does not touch MainController's
	 * lists. Because it is public, it can be called again after clears to restore the table and
	 * the defaults.
	 */
	public static void cinitclone() {
		initConstants();
		// Each byte array is sized from the table and filled two slots at a time. In most pairs
		// the first slot gets constants[1], which is 0, and the second gets a table value.
		// pairsToString then turns the filled array into the string.
		final byte[] onTimesBytes = new byte[constants[0]];
		onTimesBytes[constants[1]] = (byte)constants[1];
		onTimesBytes[constants[2]] = (byte)constants[3];
		onTimesBytes[constants[4]] = (byte)constants[1];
		onTimesBytes[constants[5]] = (byte)constants[6];
		onTimesBytes[constants[7]] = (byte)constants[1];
		onTimesBytes[constants[8]] = (byte)constants[9];
		onTimesBytes[constants[10]] = (byte)constants[1];
		onTimesBytes[constants[11]] = (byte)constants[12];
		onTimesBytes[constants[13]] = (byte)constants[1];
		onTimesBytes[constants[14]] = (byte)constants[15];
		onTimesBytes[constants[16]] = (byte)constants[1];
		onTimesBytes[constants[17]] = (byte)constants[18];
		onTimesBytes[constants[19]] = (byte)constants[1];
		onTimesBytes[constants[20]] = (byte)constants[3];
		onTimesBytes[constants[21]] = (byte)constants[1];
		onTimesBytes[constants[22]] = (byte)constants[6];
		onTimesBytes[constants[23]] = (byte)constants[1];
		onTimesBytes[constants[24]] = (byte)constants[9];
		onTimesBytes[constants[25]] = (byte)constants[1];
		onTimesBytes[constants[26]] = (byte)constants[12];
		onTimesBytes[constants[27]] = (byte)constants[1];
		onTimesBytes[constants[28]] = (byte)constants[29];
		onTimesBytes[constants[30]] = (byte)constants[1];
		onTimesBytes[constants[31]] = (byte)constants[18];
		onTimesBytes[constants[32]] = (byte)constants[1];
		onTimesBytes[constants[33]] = (byte)constants[3];
		onTimesBytes[constants[34]] = (byte)constants[1];
		onTimesBytes[constants[35]] = (byte)constants[6];
		onTimesBytes[constants[36]] = (byte)constants[1];
		onTimesBytes[constants[37]] = (byte)constants[9];
		onTimesBytes[constants[38]] = (byte)constants[1];
		onTimesBytes[constants[39]] = (byte)constants[15];
		onTimesBytes[constants[40]] = (byte)constants[1];
		onTimesBytes[constants[41]] = (byte)constants[3];
		// This decoded text is the default for onTimes, which loadSettings and commandAction
		// later parse as time entries for MainController.messages.
		onTimes = StringDecoder.pairsToString(onTimesBytes);
		// Same size as onTimesBytes and filled with the same pairs, except at the slots
		// constants[14], constants[28] and constants[41], where different table values are
		// written.
		final byte[] offTimesBytes = new byte[constants[0]];
		offTimesBytes[constants[1]] = (byte)constants[1];
		offTimesBytes[constants[2]] = (byte)constants[3];
		offTimesBytes[constants[4]] = (byte)constants[1];
		offTimesBytes[constants[5]] = (byte)constants[6];
		offTimesBytes[constants[7]] = (byte)constants[1];
		offTimesBytes[constants[8]] = (byte)constants[9];
		offTimesBytes[constants[10]] = (byte)constants[1];
		offTimesBytes[constants[11]] = (byte)constants[12];
		offTimesBytes[constants[13]] = (byte)constants[1];
		offTimesBytes[constants[14]] = (byte)constants[12];
		offTimesBytes[constants[16]] = (byte)constants[1];
		offTimesBytes[constants[17]] = (byte)constants[18];
		offTimesBytes[constants[19]] = (byte)constants[1];
		offTimesBytes[constants[20]] = (byte)constants[3];
		offTimesBytes[constants[21]] = (byte)constants[1];
		offTimesBytes[constants[22]] = (byte)constants[6];
		offTimesBytes[constants[23]] = (byte)constants[1];
		offTimesBytes[constants[24]] = (byte)constants[9];
		offTimesBytes[constants[25]] = (byte)constants[1];
		offTimesBytes[constants[26]] = (byte)constants[12];
		offTimesBytes[constants[27]] = (byte)constants[1];
		offTimesBytes[constants[28]] = (byte)constants[42];
		offTimesBytes[constants[30]] = (byte)constants[1];
		offTimesBytes[constants[31]] = (byte)constants[18];
		offTimesBytes[constants[32]] = (byte)constants[1];
		offTimesBytes[constants[33]] = (byte)constants[3];
		offTimesBytes[constants[34]] = (byte)constants[1];
		offTimesBytes[constants[35]] = (byte)constants[6];
		offTimesBytes[constants[36]] = (byte)constants[1];
		offTimesBytes[constants[37]] = (byte)constants[9];
		offTimesBytes[constants[38]] = (byte)constants[1];
		offTimesBytes[constants[39]] = (byte)constants[15];
		offTimesBytes[constants[40]] = (byte)constants[1];
		offTimesBytes[constants[41]] = (byte)constants[43];
		// This decoded text is the default for offTimes, which is later parsed as time entries for
		// MainController.events.
		offTimes = StringDecoder.pairsToString(offTimesBytes);
		// Because all three flags start false, a run with no stored record shows both options
		// unchecked.
		ready = constants[1] != 0;
		optionOne = constants[1] != 0;
		optionTwo = constants[1] != 0;
	}
	
	// Splits text into entries, each entry into hour and minute, and adds one LocalTime per entry to list.
	static void loadTimes(final List list, final String text) {
		// The entry separator array has length constants[4], which is 1 << 1 = 2, so it holds a
		// single pair. It is rebuilt on every call.
		final byte[] entrySeparatorBytes = new byte[constants[4]];
		entrySeparatorBytes[constants[1]] = (byte)constants[1];
		entrySeparatorBytes[constants[2]] = (byte)constants[18];
		// Each element of entries is one time entry. When entries has no elements, the loop adds
		// nothing.
		final String[] entries = MainController.split(text, StringDecoder.pairsToString(entrySeparatorBytes));
		int n = constants[1];
		"".length();
		if (-" ".length() != -" ".length()) {
			return;
		}
		// n starts at constants[1], which is 0, and stops before entries.length, so each entry is
		// visited once.
		while (!isAtLeast(n, entries.length)) {
			// trim removes spaces around a whole entry only. The hour and minute parts are passed
			// to parseInt untrimmed, so a space left next to the inner separator makes parseInt
			// throw NumberFormatException.
			final String entry = entries[n].trim();
			// The inner separator is built the same way as the entry separator: a two-slot array
			// with one pair.
			final byte[] timeSeparatorBytes = new byte[constants[4]];
			timeSeparatorBytes[constants[1]] = (byte)constants[1];
			timeSeparatorBytes[constants[2]] = (byte)constants[9];
			// If split returns fewer than two parts, reading index constants[2] (1) throws
			// ArrayIndexOutOfBoundsException. Any parts after the second are ignored.
			final String[] hourAndMinute = MainController.split(entry, StringDecoder.pairsToString(timeSeparatorBytes));
			// Example: parts "7" and "30" add LocalTime 07:30. Parts "24" and "5" make
			// LocalTime.of throw DateTimeException, because the hour must be 0 to 23 and the
			// minute 0 to 59. Every exception here goes to the caller, and entries already added
			// before the failing one stay in list.
			list.add(LocalTime.of(Integer.parseInt(hourAndMinute[constants[1]]), Integer.parseInt(hourAndMinute[constants[2]])));
			++n;
			"".length();
		}
	}
	
	// Reads the stored settings record, if any, and rebuilds both time lists from it.
	static void loadSettings() {
		// This name array must stay identical to the one built in commandAction. Otherwise save
		// and load would use different record names.
		final byte[] recordNameBytes = new byte[constants[32]];
		recordNameBytes[constants[1]] = (byte)constants[1];
		recordNameBytes[constants[2]] = (byte)constants[44];
		recordNameBytes[constants[4]] = (byte)constants[1];
		recordNameBytes[constants[5]] = (byte)constants[45];
		recordNameBytes[constants[7]] = (byte)constants[1];
		recordNameBytes[constants[8]] = (byte)constants[46];
		recordNameBytes[constants[10]] = (byte)constants[1];
		recordNameBytes[constants[11]] = (byte)constants[46];
		recordNameBytes[constants[13]] = (byte)constants[1];
		recordNameBytes[constants[14]] = (byte)constants[47];
		recordNameBytes[constants[16]] = (byte)constants[1];
		recordNameBytes[constants[17]] = (byte)constants[48];
		recordNameBytes[constants[19]] = (byte)constants[1];
		recordNameBytes[constants[20]] = (byte)constants[49];
		recordNameBytes[constants[21]] = (byte)constants[1];
		recordNameBytes[constants[22]] = (byte)constants[50];
		recordNameBytes[constants[23]] = (byte)constants[1];
		recordNameBytes[constants[24]] = (byte)constants[48];
		recordNameBytes[constants[25]] = (byte)constants[1];
		recordNameBytes[constants[26]] = (byte)constants[50];
		recordNameBytes[constants[27]] = (byte)constants[1];
		recordNameBytes[constants[28]] = (byte)constants[51];
		recordNameBytes[constants[30]] = (byte)constants[1];
		recordNameBytes[constants[31]] = (byte)constants[51];
		final byte[] record;
		// If Storage.loadRecord returns null, nothing is read: the static strings and flags keep
		// their current values and both lists are left as they are.
		if (isNotNull(record = Storage.loadRecord(StringDecoder.pairsToString(recordNameBytes)))) {
			final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(record);
			final DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
			try {
				// The read order (string, string, boolean, boolean) must match the write order in
				// commandAction. Each static is assigned as soon as its own read succeeds, so a
				// record that ends early can replace onTimes while the flags keep their old
				// values.
				onTimes = dataInputStream.readUTF();
				offTimes = dataInputStream.readUTF();
				optionOne = dataInputStream.readBoolean();
				optionTwo = dataInputStream.readBoolean();
				// loadTimes adds the parsed times to whatever the lists already hold. Only
				// commandAction clears them first.
				loadTimes(MainController.messages, onTimes);
				loadTimes(MainController.events, offTimes);
				dataInputStream.close();
				byteArrayInputStream.close();
			}
			catch (Exception ex) {
				// Any exception, such as a record that ends early or a time that does not parse,
				// ends loading with no message. The lists keep the entries parsed before the
				// failure.
				return;
			}
			"".length();
			if (-"  ".length() > 0) {
				return;
			}
		}
	}
	
	/**
	 * Appends the options group, the on-times field and the off-times field in that order, which
	 * is the order they appear on the form, and then adds the two commands. The static values are
	 * read when the constructor runs, so a form built before loadSettings shows the defaults.
	 */
	public TimeSettingsForm(final String title) {
		super(title);
		final byte[] groupLabelBytes = new byte[constants[30]];
		groupLabelBytes[constants[1]] = (byte)constants[1];
		groupLabelBytes[constants[2]] = (byte)constants[52];
		groupLabelBytes[constants[4]] = (byte)constants[1];
		groupLabelBytes[constants[5]] = (byte)constants[53];
		groupLabelBytes[constants[7]] = (byte)constants[1];
		groupLabelBytes[constants[8]] = (byte)constants[46];
		groupLabelBytes[constants[10]] = (byte)constants[1];
		groupLabelBytes[constants[11]] = (byte)constants[54];
		groupLabelBytes[constants[13]] = (byte)constants[1];
		groupLabelBytes[constants[14]] = (byte)constants[40];
		groupLabelBytes[constants[16]] = (byte)constants[1];
		groupLabelBytes[constants[17]] = (byte)constants[50];
		groupLabelBytes[constants[19]] = (byte)constants[1];
		groupLabelBytes[constants[20]] = (byte)constants[48];
		groupLabelBytes[constants[21]] = (byte)constants[1];
		groupLabelBytes[constants[22]] = (byte)constants[55];
		groupLabelBytes[constants[23]] = (byte)constants[1];
		groupLabelBytes[constants[24]] = (byte)constants[50];
		groupLabelBytes[constants[25]] = (byte)constants[1];
		groupLabelBytes[constants[26]] = (byte)constants[51];
		groupLabelBytes[constants[27]] = (byte)constants[1];
		groupLabelBytes[constants[28]] = (byte)constants[51];
		final String groupLabel = StringDecoder.pairsToString(groupLabelBytes);
		// constants[4] is 2, the value of Choice.MULTIPLE, so each of the two entries is a check
		// box that can be selected on its own.
		final int choiceType = constants[4];
		// The array has two slots. Index constants[1] (0) holds the label for optionOne and index
		// constants[2] (1) holds the label for optionTwo, matching the indexes used later with
		// setSelectedIndex and isSelected.
		final String[] optionLabels = new String[constants[4]];
		final int optionOneIndex = constants[1];
		final byte[] optionOneLabelBytes = new byte[constants[27]];
		optionOneLabelBytes[constants[1]] = (byte)constants[1];
		optionOneLabelBytes[constants[2]] = (byte)constants[56];
		optionOneLabelBytes[constants[4]] = (byte)constants[38];
		optionOneLabelBytes[constants[5]] = (byte)constants[57];
		optionOneLabelBytes[constants[7]] = (byte)constants[1];
		optionOneLabelBytes[constants[8]] = (byte)constants[48];
		optionOneLabelBytes[constants[10]] = (byte)constants[1];
		optionOneLabelBytes[constants[11]] = (byte)constants[40];
		optionOneLabelBytes[constants[13]] = (byte)constants[1];
		optionOneLabelBytes[constants[14]] = (byte)constants[49];
		optionOneLabelBytes[constants[16]] = (byte)constants[1];
		optionOneLabelBytes[constants[17]] = (byte)constants[47];
		optionOneLabelBytes[constants[19]] = (byte)constants[38];
		optionOneLabelBytes[constants[20]] = (byte)constants[58];
		optionOneLabelBytes[constants[21]] = (byte)constants[1];
		optionOneLabelBytes[constants[22]] = (byte)constants[40];
		optionOneLabelBytes[constants[23]] = (byte)constants[1];
		optionOneLabelBytes[constants[24]] = (byte)constants[50];
		optionOneLabelBytes[constants[25]] = (byte)constants[1];
		optionOneLabelBytes[constants[26]] = (byte)constants[59];
		optionLabels[optionOneIndex] = StringDecoder.pairsToString(optionOneLabelBytes);
		// The second label is built from the same leading pairs as the first, in a longer array of
		// size constants[30], and differs only in its last pairs.
		final int optionTwoIndex = constants[2];
		final byte[] optionTwoLabelBytes = new byte[constants[30]];
		optionTwoLabelBytes[constants[1]] = (byte)constants[1];
		optionTwoLabelBytes[constants[2]] = (byte)constants[56];
		optionTwoLabelBytes[constants[4]] = (byte)constants[38];
		optionTwoLabelBytes[constants[5]] = (byte)constants[57];
		optionTwoLabelBytes[constants[7]] = (byte)constants[1];
		optionTwoLabelBytes[constants[8]] = (byte)constants[48];
		optionTwoLabelBytes[constants[10]] = (byte)constants[1];
		optionTwoLabelBytes[constants[11]] = (byte)constants[40];
		optionTwoLabelBytes[constants[13]] = (byte)constants[1];
		optionTwoLabelBytes[constants[14]] = (byte)constants[49];
		optionTwoLabelBytes[constants[16]] = (byte)constants[1];
		optionTwoLabelBytes[constants[17]] = (byte)constants[47];
		optionTwoLabelBytes[constants[19]] = (byte)constants[38];
		optionTwoLabelBytes[constants[20]] = (byte)constants[58];
		optionTwoLabelBytes[constants[21]] = (byte)constants[1];
		optionTwoLabelBytes[constants[22]] = (byte)constants[40];
		optionTwoLabelBytes[constants[23]] = (byte)constants[1];
		optionTwoLabelBytes[constants[24]] = (byte)constants[50];
		optionTwoLabelBytes[constants[25]] = (byte)constants[1];
		optionTwoLabelBytes[constants[26]] = (byte)constants[60];
		optionTwoLabelBytes[constants[27]] = (byte)constants[1];
		optionTwoLabelBytes[constants[28]] = (byte)constants[60];
		optionLabels[optionTwoIndex] = StringDecoder.pairsToString(optionTwoLabelBytes);
		// The null image array gives text-only entries. The group is kept in the field so that
		// commandAction and the final setSelectedIndex calls can reach it.
		final ChoiceGroup optionsGroup = new ChoiceGroup(groupLabel, choiceType, optionLabels, null);
		this.append(this.optionsGroup = optionsGroup);
		"".length();
		// The labels of the two text fields are built from almost the same pairs.
		// offTimesLabelBytes uses size constants[59] instead of constants[61] and writes one more
		// pair at the end.
		final byte[] onTimesLabelBytes = new byte[constants[61]];
		onTimesLabelBytes[constants[1]] = (byte)constants[1];
		onTimesLabelBytes[constants[2]] = (byte)constants[40];
		onTimesLabelBytes[constants[4]] = (byte)constants[1];
		onTimesLabelBytes[constants[5]] = (byte)constants[62];
		onTimesLabelBytes[constants[7]] = (byte)constants[1];
		onTimesLabelBytes[constants[8]] = (byte)constants[47];
		onTimesLabelBytes[constants[10]] = (byte)constants[38];
		onTimesLabelBytes[constants[11]] = (byte)constants[58];
		onTimesLabelBytes[constants[13]] = (byte)constants[1];
		onTimesLabelBytes[constants[14]] = (byte)constants[40];
		onTimesLabelBytes[constants[16]] = (byte)constants[1];
		onTimesLabelBytes[constants[17]] = (byte)constants[50];
		onTimesLabelBytes[constants[19]] = (byte)constants[1];
		onTimesLabelBytes[constants[20]] = (byte)constants[59];
		onTimesLabelBytes[constants[21]] = (byte)constants[1];
		onTimesLabelBytes[constants[22]] = (byte)constants[63];
		onTimesLabelBytes[constants[23]] = (byte)constants[1];
		onTimesLabelBytes[constants[24]] = (byte)constants[64];
		onTimesLabelBytes[constants[25]] = (byte)constants[38];
		onTimesLabelBytes[constants[26]] = (byte)constants[65];
		onTimesLabelBytes[constants[27]] = (byte)constants[1];
		onTimesLabelBytes[constants[28]] = (byte)constants[47];
		onTimesLabelBytes[constants[30]] = (byte)constants[1];
		onTimesLabelBytes[constants[31]] = (byte)constants[40];
		onTimesLabelBytes[constants[32]] = (byte)constants[1];
		onTimesLabelBytes[constants[33]] = (byte)constants[66];
		onTimesLabelBytes[constants[34]] = (byte)constants[1];
		onTimesLabelBytes[constants[35]] = (byte)constants[67];
		onTimesLabelBytes[constants[36]] = (byte)constants[1];
		onTimesLabelBytes[constants[37]] = (byte)constants[53];
		onTimesLabelBytes[constants[38]] = (byte)constants[1];
		onTimesLabelBytes[constants[39]] = (byte)constants[48];
		onTimesLabelBytes[constants[40]] = (byte)constants[1];
		onTimesLabelBytes[constants[41]] = (byte)constants[49];
		onTimesLabelBytes[constants[0]] = (byte)constants[1];
		onTimesLabelBytes[constants[68]] = (byte)constants[40];
		onTimesLabelBytes[constants[69]] = (byte)constants[1];
		onTimesLabelBytes[constants[70]] = (byte)constants[49];
		onTimesLabelBytes[constants[71]] = (byte)constants[1];
		onTimesLabelBytes[constants[72]] = (byte)constants[47];
		onTimesLabelBytes[constants[63]] = (byte)constants[38];
		onTimesLabelBytes[constants[73]] = (byte)constants[58];
		onTimesLabelBytes[constants[74]] = (byte)constants[1];
		onTimesLabelBytes[constants[75]] = (byte)constants[40];
		onTimesLabelBytes[constants[18]] = (byte)constants[1];
		onTimesLabelBytes[constants[76]] = (byte)constants[77];
		onTimesLabelBytes[constants[78]] = (byte)constants[1];
		onTimesLabelBytes[constants[55]] = (byte)constants[79];
		onTimesLabelBytes[constants[43]] = (byte)constants[1];
		onTimesLabelBytes[constants[3]] = (byte)constants[77];
		onTimesLabelBytes[constants[80]] = (byte)constants[1];
		onTimesLabelBytes[constants[6]] = (byte)constants[67];
		onTimesLabelBytes[constants[12]] = (byte)constants[1];
		onTimesLabelBytes[constants[15]] = (byte)constants[40];
		onTimesLabelBytes[constants[81]] = (byte)constants[1];
		onTimesLabelBytes[constants[42]] = (byte)constants[48];
		onTimesLabelBytes[constants[29]] = (byte)constants[1];
		onTimesLabelBytes[constants[82]] = (byte)constants[67];
		onTimesLabelBytes[constants[9]] = (byte)constants[1];
		onTimesLabelBytes[constants[83]] = (byte)constants[84];
		onTimesLabelBytes[constants[85]] = (byte)constants[1];
		onTimesLabelBytes[constants[86]] = (byte)constants[53];
		onTimesLabelBytes[constants[87]] = (byte)constants[1];
		onTimesLabelBytes[constants[88]] = (byte)constants[40];
		onTimesLabelBytes[constants[89]] = (byte)constants[1];
		onTimesLabelBytes[constants[52]] = (byte)constants[90];
		onTimesLabelBytes[constants[91]] = (byte)constants[38];
		onTimesLabelBytes[constants[92]] = (byte)constants[93];
		onTimesLabelBytes[constants[94]] = (byte)constants[1];
		onTimesLabelBytes[constants[95]] = (byte)constants[53];
		onTimesLabelBytes[constants[60]] = (byte)constants[1];
		onTimesLabelBytes[constants[62]] = (byte)constants[40];
		onTimesLabelBytes[constants[56]] = (byte)constants[1];
		onTimesLabelBytes[constants[96]] = (byte)constants[18];
		onTimesLabelBytes[constants[97]] = (byte)constants[1];
		onTimesLabelBytes[constants[98]] = (byte)constants[73];
		// String.valueOf turns a null onTimes into the text "null". The constraint constants[1]
		// is 0, which is TextField.ANY. If the initial text is longer than the maximum size
		// constants[99], the TextField constructor throws IllegalArgumentException.
		this.onTimesField = new TextField(StringDecoder.pairsToString(onTimesLabelBytes), String.valueOf(TimeSettingsForm.onTimes), constants[99], constants[1]);
		this.append(this.onTimesField);
		"".length();
		final byte[] offTimesLabelBytes = new byte[constants[59]];
		offTimesLabelBytes[constants[1]] = (byte)constants[1];
		offTimesLabelBytes[constants[2]] = (byte)constants[40];
		offTimesLabelBytes[constants[4]] = (byte)constants[1];
		offTimesLabelBytes[constants[5]] = (byte)constants[62];
		offTimesLabelBytes[constants[7]] = (byte)constants[1];
		offTimesLabelBytes[constants[8]] = (byte)constants[47];
		offTimesLabelBytes[constants[10]] = (byte)constants[38];
		offTimesLabelBytes[constants[11]] = (byte)constants[58];
		offTimesLabelBytes[constants[13]] = (byte)constants[1];
		offTimesLabelBytes[constants[14]] = (byte)constants[40];
		offTimesLabelBytes[constants[16]] = (byte)constants[1];
		offTimesLabelBytes[constants[17]] = (byte)constants[50];
		offTimesLabelBytes[constants[19]] = (byte)constants[1];
		offTimesLabelBytes[constants[20]] = (byte)constants[60];
		offTimesLabelBytes[constants[21]] = (byte)constants[1];
		offTimesLabelBytes[constants[22]] = (byte)constants[60];
		offTimesLabelBytes[constants[23]] = (byte)constants[1];
		offTimesLabelBytes[constants[24]] = (byte)constants[63];
		offTimesLabelBytes[constants[25]] = (byte)constants[1];
		offTimesLabelBytes[constants[26]] = (byte)constants[64];
		offTimesLabelBytes[constants[27]] = (byte)constants[38];
		offTimesLabelBytes[constants[28]] = (byte)constants[65];
		offTimesLabelBytes[constants[30]] = (byte)constants[1];
		offTimesLabelBytes[constants[31]] = (byte)constants[47];
		offTimesLabelBytes[constants[32]] = (byte)constants[1];
		offTimesLabelBytes[constants[33]] = (byte)constants[40];
		offTimesLabelBytes[constants[34]] = (byte)constants[1];
		offTimesLabelBytes[constants[35]] = (byte)constants[66];
		offTimesLabelBytes[constants[36]] = (byte)constants[1];
		offTimesLabelBytes[constants[37]] = (byte)constants[67];
		offTimesLabelBytes[constants[38]] = (byte)constants[1];
		offTimesLabelBytes[constants[39]] = (byte)constants[53];
		offTimesLabelBytes[constants[40]] = (byte)constants[1];
		offTimesLabelBytes[constants[41]] = (byte)constants[48];
		offTimesLabelBytes[constants[0]] = (byte)constants[1];
		offTimesLabelBytes[constants[68]] = (byte)constants[49];
		offTimesLabelBytes[constants[69]] = (byte)constants[1];
		offTimesLabelBytes[constants[70]] = (byte)constants[40];
		offTimesLabelBytes[constants[71]] = (byte)constants[1];
		offTimesLabelBytes[constants[72]] = (byte)constants[49];
		offTimesLabelBytes[constants[63]] = (byte)constants[1];
		offTimesLabelBytes[constants[73]] = (byte)constants[47];
		offTimesLabelBytes[constants[74]] = (byte)constants[38];
		offTimesLabelBytes[constants[75]] = (byte)constants[58];
		offTimesLabelBytes[constants[18]] = (byte)constants[1];
		offTimesLabelBytes[constants[76]] = (byte)constants[40];
		offTimesLabelBytes[constants[78]] = (byte)constants[1];
		offTimesLabelBytes[constants[55]] = (byte)constants[77];
		offTimesLabelBytes[constants[43]] = (byte)constants[1];
		offTimesLabelBytes[constants[3]] = (byte)constants[79];
		offTimesLabelBytes[constants[80]] = (byte)constants[1];
		offTimesLabelBytes[constants[6]] = (byte)constants[77];
		offTimesLabelBytes[constants[12]] = (byte)constants[1];
		offTimesLabelBytes[constants[15]] = (byte)constants[67];
		offTimesLabelBytes[constants[81]] = (byte)constants[1];
		offTimesLabelBytes[constants[42]] = (byte)constants[40];
		offTimesLabelBytes[constants[29]] = (byte)constants[1];
		offTimesLabelBytes[constants[82]] = (byte)constants[48];
		offTimesLabelBytes[constants[9]] = (byte)constants[1];
		offTimesLabelBytes[constants[83]] = (byte)constants[67];
		offTimesLabelBytes[constants[85]] = (byte)constants[1];
		offTimesLabelBytes[constants[86]] = (byte)constants[84];
		offTimesLabelBytes[constants[87]] = (byte)constants[1];
		offTimesLabelBytes[constants[88]] = (byte)constants[53];
		offTimesLabelBytes[constants[89]] = (byte)constants[1];
		offTimesLabelBytes[constants[52]] = (byte)constants[40];
		offTimesLabelBytes[constants[91]] = (byte)constants[1];
		offTimesLabelBytes[constants[92]] = (byte)constants[90];
		offTimesLabelBytes[constants[94]] = (byte)constants[38];
		offTimesLabelBytes[constants[95]] = (byte)constants[93];
		offTimesLabelBytes[constants[60]] = (byte)constants[1];
		offTimesLabelBytes[constants[62]] = (byte)constants[53];
		offTimesLabelBytes[constants[56]] = (byte)constants[1];
		offTimesLabelBytes[constants[96]] = (byte)constants[40];
		offTimesLabelBytes[constants[97]] = (byte)constants[1];
		offTimesLabelBytes[constants[98]] = (byte)constants[18];
		offTimesLabelBytes[constants[61]] = (byte)constants[1];
		offTimesLabelBytes[constants[64]] = (byte)constants[73];
		// Same rules as the on times field: a null offTimes shows as "null", and text longer than
		// constants[99] makes the constructor throw.
		this.offTimesField = new TextField(StringDecoder.pairsToString(offTimesLabelBytes), String.valueOf(TimeSettingsForm.offTimes), constants[99], constants[1]);
		this.append(this.offTimesField);
		"".length();
		// The label for saveCommand. The array size constants[13] is 1 << 3 = 8, which gives four
		// pairs.
		final byte[] saveLabelBytes = new byte[constants[13]];
		saveLabelBytes[constants[1]] = (byte)constants[1];
		saveLabelBytes[constants[2]] = (byte)constants[44];
		saveLabelBytes[constants[4]] = (byte)constants[1];
		saveLabelBytes[constants[5]] = (byte)constants[84];
		saveLabelBytes[constants[7]] = (byte)constants[1];
		saveLabelBytes[constants[8]] = (byte)constants[100];
		saveLabelBytes[constants[10]] = (byte)constants[1];
		saveLabelBytes[constants[11]] = (byte)constants[45];
		// The command type constants[7] is 1 << (1 << 1) = 4, the value of Command.OK, and the
		// priority is constants[1], which is 0.
		this.addCommand(this.saveCommand = new Command(StringDecoder.pairsToString(saveLabelBytes), constants[7], constants[1]));
		// The second command uses type constants[11], which is 0x6e ^ 0x69 = 7, the value of
		// Command.EXIT. It is not kept in a field, so commandAction cannot name it; it is
		// recognised only by not being saveCommand.
		final byte[] returnLabelBytes = new byte[constants[19]];
		returnLabelBytes[constants[1]] = (byte)constants[1];
		returnLabelBytes[constants[2]] = (byte)constants[92];
		returnLabelBytes[constants[4]] = (byte)constants[1];
		returnLabelBytes[constants[5]] = (byte)constants[84];
		returnLabelBytes[constants[7]] = (byte)constants[1];
		returnLabelBytes[constants[8]] = (byte)constants[48];
		returnLabelBytes[constants[10]] = (byte)constants[1];
		returnLabelBytes[constants[11]] = (byte)constants[77];
		returnLabelBytes[constants[13]] = (byte)constants[1];
		returnLabelBytes[constants[14]] = (byte)constants[45];
		returnLabelBytes[constants[16]] = (byte)constants[1];
		returnLabelBytes[constants[17]] = (byte)constants[101];
		// This command, like any other that is not saveCommand, only returns to GameCanvas.instance
		// through commandAction.
		this.addCommand(new Command(StringDecoder.pairsToString(returnLabelBytes), constants[11], constants[1]));
		// Registering this form as the listener sends both commands to commandAction.
		this.setCommandListener(this);
		// The selection is set after the group is appended and after both fields are built, using
		// the static flags, so values loaded by loadSettings or stored by an earlier save show as
		// checked.
		this.optionsGroup.setSelectedIndex(constants[1], optionOne);
		this.optionsGroup.setSelectedIndex(constants[2], optionTwo);
	}
	
	// On save, stores the form values and rebuilds both time lists; any command returns to the main screen.
	@Override
	public void commandAction(final Command command, final Displayable displayable) {
		// isSame compares references. A different Command with the same label would take the
		// return path, not the save path.
		if (isSame(command, this.saveCommand)) {
			// The record is built in memory first. Nothing is stored until Storage.saveRecord
			// runs, and that happens only after both texts have parsed.
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			final DataOutputStream dataOutputStream = new DataOutputStream(out);
			try {
				// The entries are checked before anything is stored or any list is filled.
				loadTimes(new ArrayList(), this.onTimesField.getString());
				loadTimes(new ArrayList(), this.offTimesField.getString());
				// The statics change only after both checks pass. An invalid text leaves onTimes,
				// offTimes, both flags, the record and both lists as they were.
				onTimes = this.onTimesField.getString();
				offTimes = this.offTimesField.getString();
				// Indexes 0 and 1 read the same two entries that the constructor set from
				// optionOne and optionTwo.
				optionOne = this.optionsGroup.isSelected(constants[1]);
				optionTwo = this.optionsGroup.isSelected(constants[2]);
				// Writes the record in the order string, string, boolean, boolean, which
				// loadSettings reads back in the same order. writeUTF throws
				// UTFDataFormatException if the encoded text is longer than 65535 bytes, and that
				// exception is caught below.
				dataOutputStream.writeUTF(onTimes);
				dataOutputStream.writeUTF(offTimes);
				dataOutputStream.writeBoolean(optionOne);
				dataOutputStream.writeBoolean(optionTwo);
				// Same record name as in loadSettings, built from the same pairs.
				final byte[] recordNameBytes = new byte[constants[32]];
				recordNameBytes[constants[1]] = (byte)constants[1];
				recordNameBytes[constants[2]] = (byte)constants[44];
				recordNameBytes[constants[4]] = (byte)constants[1];
				recordNameBytes[constants[5]] = (byte)constants[45];
				recordNameBytes[constants[7]] = (byte)constants[1];
				recordNameBytes[constants[8]] = (byte)constants[46];
				recordNameBytes[constants[10]] = (byte)constants[1];
				recordNameBytes[constants[11]] = (byte)constants[46];
				recordNameBytes[constants[13]] = (byte)constants[1];
				recordNameBytes[constants[14]] = (byte)constants[47];
				recordNameBytes[constants[16]] = (byte)constants[1];
				recordNameBytes[constants[17]] = (byte)constants[48];
				recordNameBytes[constants[19]] = (byte)constants[1];
				recordNameBytes[constants[20]] = (byte)constants[49];
				recordNameBytes[constants[21]] = (byte)constants[1];
				recordNameBytes[constants[22]] = (byte)constants[50];
				recordNameBytes[constants[23]] = (byte)constants[1];
				recordNameBytes[constants[24]] = (byte)constants[48];
				recordNameBytes[constants[25]] = (byte)constants[1];
				recordNameBytes[constants[26]] = (byte)constants[50];
				recordNameBytes[constants[27]] = (byte)constants[1];
				recordNameBytes[constants[28]] = (byte)constants[51];
				recordNameBytes[constants[30]] = (byte)constants[1];
				recordNameBytes[constants[31]] = (byte)constants[51];
				// If saveRecord throws, the static strings and flags have already been updated,
				// but the lists are not rebuilt and nothing is logged.
				Storage.saveRecord(StringDecoder.pairsToString(recordNameBytes), out.toByteArray());
				dataOutputStream.flush();
				out.flush();
				// The confirmation text is built and logged only after saveRecord has returned, so
				// it is written only after a successful store.
				final byte[] savedNoticeBytes = new byte[constants[18]];
				savedNoticeBytes[constants[1]] = (byte)constants[1];
				savedNoticeBytes[constants[2]] = (byte)constants[61];
				savedNoticeBytes[constants[4]] = (byte)constants[2];
				savedNoticeBytes[constants[5]] = (byte)constants[102];
				savedNoticeBytes[constants[7]] = (byte)constants[1];
				savedNoticeBytes[constants[8]] = (byte)constants[53];
				savedNoticeBytes[constants[10]] = (byte)constants[1];
				savedNoticeBytes[constants[11]] = (byte)constants[40];
				savedNoticeBytes[constants[13]] = (byte)constants[1];
				savedNoticeBytes[constants[14]] = (byte)constants[77];
				savedNoticeBytes[constants[16]] = (byte)constants[1];
				savedNoticeBytes[constants[17]] = (byte)constants[103];
				savedNoticeBytes[constants[19]] = (byte)constants[1];
				savedNoticeBytes[constants[20]] = (byte)constants[47];
				savedNoticeBytes[constants[21]] = (byte)constants[1];
				savedNoticeBytes[constants[22]] = (byte)constants[40];
				savedNoticeBytes[constants[23]] = (byte)constants[2];
				savedNoticeBytes[constants[24]] = (byte)constants[24];
				savedNoticeBytes[constants[25]] = (byte)constants[38];
				savedNoticeBytes[constants[26]] = (byte)constants[104];
				savedNoticeBytes[constants[27]] = (byte)constants[1];
				savedNoticeBytes[constants[28]] = (byte)constants[46];
				savedNoticeBytes[constants[30]] = (byte)constants[1];
				savedNoticeBytes[constants[31]] = (byte)constants[40];
				savedNoticeBytes[constants[32]] = (byte)constants[1];
				savedNoticeBytes[constants[33]] = (byte)constants[46];
				savedNoticeBytes[constants[34]] = (byte)constants[1];
				savedNoticeBytes[constants[35]] = (byte)constants[67];
				savedNoticeBytes[constants[36]] = (byte)constants[1];
				savedNoticeBytes[constants[37]] = (byte)constants[103];
				savedNoticeBytes[constants[38]] = (byte)constants[1];
				savedNoticeBytes[constants[39]] = (byte)constants[48];
				savedNoticeBytes[constants[40]] = (byte)constants[1];
				savedNoticeBytes[constants[41]] = (byte)constants[67];
				savedNoticeBytes[constants[0]] = (byte)constants[1];
				savedNoticeBytes[constants[68]] = (byte)constants[40];
				savedNoticeBytes[constants[69]] = (byte)constants[1];
				savedNoticeBytes[constants[70]] = (byte)constants[77];
				savedNoticeBytes[constants[71]] = (byte)constants[1];
				savedNoticeBytes[constants[72]] = (byte)constants[105];
				savedNoticeBytes[constants[63]] = (byte)constants[1];
				savedNoticeBytes[constants[73]] = (byte)constants[48];
				savedNoticeBytes[constants[74]] = (byte)constants[1];
				savedNoticeBytes[constants[75]] = (byte)constants[49];
				MainController.log(StringDecoder.pairsToString(savedNoticeBytes));
				// Lists are rebuilt from the strings just saved, which were checked above, and
				// replace the old entries.
				MainController.messages.clear();
				loadTimes(MainController.messages, onTimes);
				MainController.events.clear();
				loadTimes(MainController.events, offTimes);
			}
			catch (Exception ex) {
				// Any failure skips the remaining save steps but still returns to GameCanvas.instance. No
				// separate error screen is shown.
				Display.getDisplay(MainMidlet.instance).setCurrent(GameCanvas.instance);
				return;
			}
			"".length();
			if (" ".length() < 0) {
				return;
			}
		}
		// Reached after a save completes or after any command other than saveCommand.
		Display.getDisplay(MainMidlet.instance).setCurrent(GameCanvas.instance);
	}
	
	// Fills the lookup table that supplies every index and byte value used in this class.
	private static void initConstants() {
		// The 106 entries, indexes 0 to 105, are computed only from literals, " ".length() (which
		// is 1) and "   ".length() (which is 3), so they come out the same on every run. Changing
		// any entry changes every array size, slot index or byte that reads it. An index that is
		// too large for its array throws ArrayIndexOutOfBoundsException.
		constants = new int[106];
		constants[0] = (101 + 119 - 82 + 7 ^ " ".length() << (0x8f ^ 0x88)) << " ".length();
		// Worked example: 0x79 ^ 0x6c is 0x15, and shifting it left by 1 gives 0x2a. The
		// right-hand side also gives 0x2a, so 0x2a & ~0x2a is 0.
		constants[1] = (0x79 ^ 0x6c) << " ".length() & ~((0x54 ^ 0x41) << " ".length());
		constants[2] = " ".length();
		constants[3] = 0x6b ^ 0x32 ^ (0x4b ^ 0x46) << "   ".length();
		// Worked example: 1 << 1 = 2, which is both the size of every separator array and the
		// value that ChoiceGroup receives as its type.
		constants[4] = " ".length() << " ".length();
		constants[5] = "   ".length();
		constants[6] = (0x31 ^ 6) << " ".length() ^ (0x5a ^ 7);
		constants[7] = " ".length() << (" ".length() << " ".length());
		constants[8] = 0x41 ^ 0x44;
		constants[9] = ("   ".length() << "   ".length() ^ (0x31 ^ 0x34)) << " ".length();
		constants[10] = "   ".length() << " ".length();
		constants[11] = 0x6e ^ 0x69;
		constants[12] = ((0x79 ^ 0x60) << " ".length() ^ (0x60 ^ 0x5f)) << (" ".length() << " ".length());
		constants[13] = " ".length() << "   ".length();
		constants[14] = 0x75 ^ 0x7c;
		constants[15] = 0x4c ^ 0x79;
		constants[16] = (0xc6 ^ 0xbf ^ (0x6c ^ 0x73) << (" ".length() << " ".length())) << " ".length();
		constants[17] = 0x31 ^ 0x3a;
		constants[18] = ((0x59 ^ 0x40) << " ".length() ^ (0x16 ^ 0x2f)) << (" ".length() << " ".length());
		constants[19] = "   ".length() << (" ".length() << " ".length());
		constants[20] = 1 ^ 0xc;
		constants[21] = (53 + 53 - -6 + 33 ^ (0x3e ^ 0x75) << " ".length()) << " ".length();
		constants[22] = 16 + 62 - -71 + 52 ^ (0xd8 ^ 0xbb) << " ".length();
		constants[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[24] = 170 + 105 - 267 + 169 ^ (6 ^ 3) << (0xa6 ^ 0xa3);
		constants[25] = (0xbc ^ 0xb5) << " ".length();
		constants[26] = 0x46 ^ 0x13 ^ (0x9c ^ 0xbf) << " ".length();
		constants[27] = (0x89 ^ 0x8c) << (" ".length() << " ".length());
		constants[28] = 24 + 81 - 65 + 127 ^ (0xf2 ^ 0xab) << " ".length();
		constants[29] = ((0x51 ^ 0xc) << " ".length() ^ 29 + 168 - 185 + 177) << "   ".length();
		constants[30] = (0x4a ^ 0x5f ^ (0x9a ^ 0x95) << " ".length()) << " ".length();
		constants[31] = 0x51 ^ 0x46;
		constants[32] = "   ".length() << "   ".length();
		constants[33] = (0xc1 ^ 0x98) << " ".length() ^ 121 + 73 - 52 + 29;
		constants[34] = (0xa3 ^ 0xae) << " ".length();
		constants[35] = 0x84 ^ 0x9f;
		constants[36] = (60 + 63 - 71 + 79 ^ (0x98 ^ 0xb9) << (" ".length() << " ".length()))
				<< (" ".length() << " ".length());
		constants[37] = 0xdd ^ 0xc0;
		constants[38] = (" ".length() << ("   ".length() << " ".length()) ^ (2 ^ 0x4d)) << " ".length();
		constants[39] = 0xbf ^ 0xa0;
		constants[40] = " ".length() << (0x20 ^ 0x25);
		constants[41] = (0x4d ^ 0x62) << (" ".length() << " ".length()) ^ 41 + 90 - 58 + 84;
		constants[42] = (0x90 ^ 0x8d) << " ".length() ^ (0x4b ^ 0x46);
		constants[43] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[44] = (0x95 ^ 0x8c) << " ".length() ^ (0x10 ^ 0x71);
		constants[45] = 0x44 ^ 0x21;
		constants[46] = (6 ^ 0x37 ^ (0x1c ^ 0x17) << (" ".length() << " ".length())) << (" ".length() << " ".length());
		constants[47] = 0xde ^ 0xab ^ (0x2c ^ 0x2b) << (" ".length() << " ".length());
		constants[48] = (49 + 140 - 108 + 82 ^ (0x61 ^ 0x44) << (" ".length() << " ".length())) << " ".length();
		constants[49] = 0x22 ^ 0x45;
		constants[50] = 89 + 240 - 283 + 195 ^ (0x3e ^ 0x61) << " ".length();
		constants[51] = ((0xae ^ 0xb7) << " ".length() ^ " ".length()) << " ".length();
		constants[52] = 0x56 ^ 0x17;
		constants[53] = 0x19 ^ 0x40 ^ (0xa4 ^ 0xaf) << (" ".length() << " ".length());
		constants[54] = 0x62 ^ 0x77 ^ (0x43 ^ 0x7e) << " ".length();
		constants[55] = 0x69 ^ 0x46;
		constants[56] = ((0x8c ^ 0x89) << (" ".length() << (" ".length() << " ".length())) ^ (0xf2 ^ 0xab))
				<< "   ".length();
		// The unary minus makes this entry negative, and so are entries 58, 65, 79, 93 and 102 to
		// 105. Casting them to byte gives negative byte values.
		constants[57] = -(0x23 ^ 8 ^ (0x36 ^ 0x2d) << (" ".length() << " ".length()));
		constants[58] = -((0x50 ^ 0x5d) << (" ".length() << " ".length()) ^ (2 ^ 0x15));
		constants[59] = (0x25 ^ 2) << " ".length();
		constants[60] = (87 + 54 - 50 + 68 ^ (0x41 ^ 0x6e) << (" ".length() << " ".length())) << " ".length();
		constants[61] = (0xd1 ^ 0xc2) << (" ".length() << " ".length());
		constants[62] = 0x42 ^ 5;
		constants[63] = (" ".length() << " ".length() ^ (0x35 ^ 0x32)) << "   ".length();
		constants[64] = 0xcf ^ 0x82;
		constants[65] = -(0x84 ^ 0xad);
		constants[66] = 0xc0 ^ 0x99 ^ (0xb9 ^ 0xa0) << " ".length();
		constants[67] = (0x17 ^ 0x1a) << "   ".length();
		constants[68] = 33 + 99 - 65 + 70 ^ (0x1b ^ 0x4e) << " ".length();
		constants[69] = (0xe5 ^ 0xaa ^ (0x6c ^ 0x4f) << " ".length()) << (" ".length() << " ".length());
		constants[70] = 0xbc ^ 0x99;
		constants[71] = ((0x56 ^ 0x5f) << (" ".length() << " ".length()) ^ (0x14 ^ 0x23)) << " ".length();
		constants[72] = 8 ^ 0x2f;
		constants[73] = 0x8e ^ 0xa7;
		constants[74] = (0xd5 ^ 0xc0) << " ".length();
		constants[75] = 53 + 122 - 75 + 29 ^ (0x13 ^ 0x46) << " ".length();
		constants[76] = 140 + 17 - 33 + 19 ^ (0x65 ^ 0x34) << " ".length();
		constants[77] = 0xed ^ 0x8e;
		constants[78] = ("   ".length() << (" ".length() << " ".length()) ^ (0x9a ^ 0x81)) << " ".length();
		constants[79] = -(0x9c ^ 0x83);
		constants[80] = ((0x24 ^ 0x2d) << " ".length() ^ (0xb4 ^ 0xbf)) << " ".length();
		constants[81] = (105 + 65 - 152 + 131 ^ (0x5e ^ 0x19) << " ".length()) << " ".length();
		constants[82] = 0x74 ^ 0x4d;
		constants[83] = 0xba ^ 0x81;
		constants[84] = (0xaf ^ 0xa0) << " ".length() ^ 80 + 79 - 61 + 29;
		constants[85] = (0xd0 ^ 0x93 ^ (0x9b ^ 0x88) << (" ".length() << " ".length())) << (" ".length() << " ".length());
		constants[86] = 0x1e ^ 0x23;
		constants[87] = (0x57 ^ 0x48) << " ".length();
		constants[88] = 0x3e ^ 1;
		constants[89] = " ".length() << ("   ".length() << " ".length());
		constants[90] = (7 ^ 0x50 ^ (0x2b ^ 0xc) << " ".length()) << (" ".length() << " ".length());
		constants[91] = ((0x51 ^ 0x60) << " ".length() ^ (0x25 ^ 0x66)) << " ".length();
		constants[92] = (0x73 ^ 0x1c) << " ".length() ^ 77 + 137 - 174 + 117;
		constants[93] = -(0x46 ^ 0x1d);
		constants[94] = (0x7f ^ 0x6e) << (" ".length() << " ".length());
		constants[95] = 60 + 42 - 73 + 172 ^ (0x8a ^ 0xa9) << (" ".length() << " ".length());
		constants[96] = (0x55 ^ 0x58) << (" ".length() << (" ".length() << " ".length())) ^ 86 + 127 - 201 + 141;
		constants[97] = (0x17 ^ 0x32) << " ".length();
		constants[98] = 0xe2 ^ 0xa9;
		// The expression gives 28613 + 15759 - 32971 + (44299 << 1) = 99999. That value is the
		// maximum size passed to both text fields.
		constants[99] = 16289 + 2643 - -3932 + 5749 + (7658 + 6681 - -382 + 1038) - (3360 + 26359 - 23330 + 26582)
				+ (26442 + 31292 - 28130 + 14695 << " ".length());
		constants[100] = (0x65 ^ 0x5e) << " ".length();
		constants[101] = (141 + 95 - 96 + 17 ^ (0x6e ^ 0x2d) << " ".length()) << (" ".length() << " ".length());
		constants[102] = -(0x55 ^ 5);
		constants[103] = -("   ".length() << "   ".length() ^ (0xbe ^ 0xb9) << "   ".length());
		constants[104] = -(0xe4 ^ 0xad);
		constants[105] = -(0x64 ^ 0x68);
	}
	
	/**
	 * This is the loop exit test in loadTimes: it returns true once i reaches n, so an empty
	 * entries array ends the loop before its first pass.
	 */
	private static boolean isAtLeast(final int i, final int n) {
		return i >= n;
	}
	
	/**
	 * Used on the result of Storage.loadRecord, so a missing record skips all reading.
	 */
	private static boolean isNotNull(final Object o) {
		return o != null;
	}
	
	/**
	 * Reference comparison only; equals is never called.
	 */
	private static boolean isSame(final Object first, final Object second) {
		return first == second;
	}
	
	/**
	 * Sets both strings to null, all three flags to false and the table to null. MainController's
	 * lists are left as they are. Until cinitclone runs again, the constructor, loadTimes,
	 * loadSettings and commandAction throw NullPointerException when they index the table.
	 */
	public static void clears() {
		onTimes = null;
		offTimes = null;
		ready = false;
		optionOne = false;
		optionTwo = false;
		// Clearing the table here is what makes every later index into it fail until cinitclone
		// fills it again.
		constants = null;
	}
}
