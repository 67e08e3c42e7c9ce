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
 * Settings live in static fields shared by every instance, so a new form shows whatever the last
 * load or save left there, and a save here changes what the rest of the program reads.
 */
public class TimeSettingsForm extends Form implements CommandListener {
	
	private TextField serverField;
	private TextField userField;
	public static String serverUrl;
	public static String userName;
	public static boolean flagUnused;
	public static boolean optionOne;
	public static boolean optionTwo;
	private ChoiceGroup optionsGroup;
	private Command saveCommand;
	private static int[] constants;
	
	static {
		Static.regClass(82);
		// Must run before any other use of this class, since every index and byte value in it
		// comes from the constants table that cinitclone fills.
		cinitclone();
	}
	
	/**
	 * Sets the defaults that stay in effect when no stored record exists. initConstants has to run
	 * first because every later line reads from constants.
	 */
	public static void cinitclone() {
		initConstants();
		final byte[] arrby = new byte[constants[0]];
		arrby[constants[1]] = (byte)constants[1];
		arrby[constants[2]] = (byte)constants[3];
		arrby[constants[4]] = (byte)constants[1];
		arrby[constants[5]] = (byte)constants[6];
		arrby[constants[7]] = (byte)constants[1];
		arrby[constants[8]] = (byte)constants[9];
		arrby[constants[10]] = (byte)constants[1];
		arrby[constants[11]] = (byte)constants[12];
		arrby[constants[13]] = (byte)constants[1];
		arrby[constants[14]] = (byte)constants[15];
		arrby[constants[16]] = (byte)constants[1];
		arrby[constants[17]] = (byte)constants[18];
		arrby[constants[19]] = (byte)constants[1];
		arrby[constants[20]] = (byte)constants[3];
		arrby[constants[21]] = (byte)constants[1];
		arrby[constants[22]] = (byte)constants[6];
		arrby[constants[23]] = (byte)constants[1];
		arrby[constants[24]] = (byte)constants[9];
		arrby[constants[25]] = (byte)constants[1];
		arrby[constants[26]] = (byte)constants[12];
		arrby[constants[27]] = (byte)constants[1];
		arrby[constants[28]] = (byte)constants[29];
		arrby[constants[30]] = (byte)constants[1];
		arrby[constants[31]] = (byte)constants[18];
		arrby[constants[32]] = (byte)constants[1];
		arrby[constants[33]] = (byte)constants[3];
		arrby[constants[34]] = (byte)constants[1];
		arrby[constants[35]] = (byte)constants[6];
		arrby[constants[36]] = (byte)constants[1];
		arrby[constants[37]] = (byte)constants[9];
		arrby[constants[38]] = (byte)constants[1];
		arrby[constants[39]] = (byte)constants[15];
		arrby[constants[40]] = (byte)constants[1];
		arrby[constants[41]] = (byte)constants[3];
		// This decoded text is the default for serverUrl, which loadSettings and commandAction
		// later parse as time entries for MainController.messages.
		serverUrl = StringDecoder.pairsToString(arrby);
		final byte[] arrby2 = new byte[constants[0]];
		arrby2[constants[1]] = (byte)constants[1];
		arrby2[constants[2]] = (byte)constants[3];
		arrby2[constants[4]] = (byte)constants[1];
		arrby2[constants[5]] = (byte)constants[6];
		arrby2[constants[7]] = (byte)constants[1];
		arrby2[constants[8]] = (byte)constants[9];
		arrby2[constants[10]] = (byte)constants[1];
		arrby2[constants[11]] = (byte)constants[12];
		arrby2[constants[13]] = (byte)constants[1];
		arrby2[constants[14]] = (byte)constants[12];
		arrby2[constants[16]] = (byte)constants[1];
		arrby2[constants[17]] = (byte)constants[18];
		arrby2[constants[19]] = (byte)constants[1];
		arrby2[constants[20]] = (byte)constants[3];
		arrby2[constants[21]] = (byte)constants[1];
		arrby2[constants[22]] = (byte)constants[6];
		arrby2[constants[23]] = (byte)constants[1];
		arrby2[constants[24]] = (byte)constants[9];
		arrby2[constants[25]] = (byte)constants[1];
		arrby2[constants[26]] = (byte)constants[12];
		arrby2[constants[27]] = (byte)constants[1];
		arrby2[constants[28]] = (byte)constants[42];
		arrby2[constants[30]] = (byte)constants[1];
		arrby2[constants[31]] = (byte)constants[18];
		arrby2[constants[32]] = (byte)constants[1];
		arrby2[constants[33]] = (byte)constants[3];
		arrby2[constants[34]] = (byte)constants[1];
		arrby2[constants[35]] = (byte)constants[6];
		arrby2[constants[36]] = (byte)constants[1];
		arrby2[constants[37]] = (byte)constants[9];
		arrby2[constants[38]] = (byte)constants[1];
		arrby2[constants[39]] = (byte)constants[15];
		arrby2[constants[40]] = (byte)constants[1];
		arrby2[constants[41]] = (byte)constants[43];
		// This decoded text is the default for userName, which is later parsed as time entries for
		// MainController.events.
		userName = StringDecoder.pairsToString(arrby2);
		// constants[1] is a value ANDed with its own complement, so it is 0 and all three flags
		// start out false.
		flagUnused = constants[1] != 0;
		optionOne = constants[1] != 0;
		optionTwo = constants[1] != 0;
	}
	
	// Splits s into entries, each entry into hour and minute, and adds one LocalTime per entry to list.
	static void loadTimes(final List list, final String s) {
		final byte[] arrby = new byte[constants[4]];
		arrby[constants[1]] = (byte)constants[1];
		arrby[constants[2]] = (byte)constants[18];
		// Each element of split is one time entry. When split has no elements, the loop adds
		// nothing.
		final String[] split = MainController.split(s, StringDecoder.pairsToString(arrby));
		int n = constants[1];
		"".length();
		if (-" ".length() != -" ".length()) {
			return;
		}
		// n starts at constants[1], which is 0, and stops before split.length, so each entry is
		// visited once.
		while (!isAtLeast(n, split.length)) {
			final String trim = split[n].trim();
			final byte[] arrby2 = new byte[constants[4]];
			arrby2[constants[1]] = (byte)constants[1];
			arrby2[constants[2]] = (byte)constants[9];
			// The entry is split again: index 0 is the hour and index 1 the minute. Any further
			// parts are ignored.
			final String[] split2 = MainController.split(trim, StringDecoder.pairsToString(arrby2));
			// Throws NumberFormatException for a non-numeric part and
			// ArrayIndexOutOfBoundsException when the minute part is absent. Throws
			// DateTimeException when the hour is outside 0–23 or the minute outside 0–59. Entries
			// added before the failing one stay in the list.
			list.add(LocalTime.of(Integer.parseInt(split2[constants[1]]), Integer.parseInt(split2[constants[2]])));
			++n;
			"".length();
		}
	}
	
	// Reads the stored settings record, if any, and rebuilds both time lists from it.
	static void loadSettings() {
		// The record name must be built from exactly the same table entries as in commandAction,
		// or settings saved there are never found here.
		final byte[] arrby = new byte[constants[32]];
		arrby[constants[1]] = (byte)constants[1];
		arrby[constants[2]] = (byte)constants[44];
		arrby[constants[4]] = (byte)constants[1];
		arrby[constants[5]] = (byte)constants[45];
		arrby[constants[7]] = (byte)constants[1];
		arrby[constants[8]] = (byte)constants[46];
		arrby[constants[10]] = (byte)constants[1];
		arrby[constants[11]] = (byte)constants[46];
		arrby[constants[13]] = (byte)constants[1];
		arrby[constants[14]] = (byte)constants[47];
		arrby[constants[16]] = (byte)constants[1];
		arrby[constants[17]] = (byte)constants[48];
		arrby[constants[19]] = (byte)constants[1];
		arrby[constants[20]] = (byte)constants[49];
		arrby[constants[21]] = (byte)constants[1];
		arrby[constants[22]] = (byte)constants[50];
		arrby[constants[23]] = (byte)constants[1];
		arrby[constants[24]] = (byte)constants[48];
		arrby[constants[25]] = (byte)constants[1];
		arrby[constants[26]] = (byte)constants[50];
		arrby[constants[27]] = (byte)constants[1];
		arrby[constants[28]] = (byte)constants[51];
		arrby[constants[30]] = (byte)constants[1];
		arrby[constants[31]] = (byte)constants[51];
		final byte[] loadRecord;
		// With no stored record, nothing changes and the defaults from cinitclone stay in place.
		if (isNotNull(loadRecord = Storage.loadRecord(StringDecoder.pairsToString(arrby)))) {
			final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(loadRecord);
			final DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
			try {
				// Reads must follow the write order in commandAction: two UTF strings, then
				// optionOne, then optionTwo.
				serverUrl = dataInputStream.readUTF();
				userName = dataInputStream.readUTF();
				optionOne = dataInputStream.readBoolean();
				optionTwo = dataInputStream.readBoolean();
				// Parsing starts only after all four fields are read, so a bad time entry still
				// leaves the new strings and flags assigned.
				loadTimes(MainController.messages, serverUrl);
				loadTimes(MainController.events, userName);
				dataInputStream.close();
				byteArrayInputStream.close();
			}
			catch (Exception ex) {
				// Any failure ends the load without further action. Fields assigned before the
				// failure keep their new values, and lists may hold the entries parsed so far.
				return;
			}
			"".length();
			if (-"  ".length() > 0) {
				return;
			}
		}
	}
	
	public TimeSettingsForm(final String s) {
		super(s);
		final byte[] arrby = new byte[constants[30]];
		arrby[constants[1]] = (byte)constants[1];
		arrby[constants[2]] = (byte)constants[52];
		arrby[constants[4]] = (byte)constants[1];
		arrby[constants[5]] = (byte)constants[53];
		arrby[constants[7]] = (byte)constants[1];
		arrby[constants[8]] = (byte)constants[46];
		arrby[constants[10]] = (byte)constants[1];
		arrby[constants[11]] = (byte)constants[54];
		arrby[constants[13]] = (byte)constants[1];
		arrby[constants[14]] = (byte)constants[40];
		arrby[constants[16]] = (byte)constants[1];
		arrby[constants[17]] = (byte)constants[50];
		arrby[constants[19]] = (byte)constants[1];
		arrby[constants[20]] = (byte)constants[48];
		arrby[constants[21]] = (byte)constants[1];
		arrby[constants[22]] = (byte)constants[55];
		arrby[constants[23]] = (byte)constants[1];
		arrby[constants[24]] = (byte)constants[50];
		arrby[constants[25]] = (byte)constants[1];
		arrby[constants[26]] = (byte)constants[51];
		arrby[constants[27]] = (byte)constants[1];
		arrby[constants[28]] = (byte)constants[51];
		final String pairsToString = StringDecoder.pairsToString(arrby);
		// constants[4] is 1 << 1, i.e. 2, which is Choice.MULTIPLE, so each option is toggled on
		// its own. The same value sizes the label array at two slots.
		final int n = constants[4];
		final String[] array = new String[constants[4]];
		// Slot 0 (constants[1]) maps to optionOne and slot 1 (constants[2]) to optionTwo.
		// commandAction and the last two lines of this constructor use the same indexes, so they
		// must change together.
		final int n2 = constants[1];
		final byte[] arrby2 = new byte[constants[27]];
		arrby2[constants[1]] = (byte)constants[1];
		arrby2[constants[2]] = (byte)constants[56];
		arrby2[constants[4]] = (byte)constants[38];
		arrby2[constants[5]] = (byte)constants[57];
		arrby2[constants[7]] = (byte)constants[1];
		arrby2[constants[8]] = (byte)constants[48];
		arrby2[constants[10]] = (byte)constants[1];
		arrby2[constants[11]] = (byte)constants[40];
		arrby2[constants[13]] = (byte)constants[1];
		arrby2[constants[14]] = (byte)constants[49];
		arrby2[constants[16]] = (byte)constants[1];
		arrby2[constants[17]] = (byte)constants[47];
		arrby2[constants[19]] = (byte)constants[38];
		arrby2[constants[20]] = (byte)constants[58];
		arrby2[constants[21]] = (byte)constants[1];
		arrby2[constants[22]] = (byte)constants[40];
		arrby2[constants[23]] = (byte)constants[1];
		arrby2[constants[24]] = (byte)constants[50];
		arrby2[constants[25]] = (byte)constants[1];
		arrby2[constants[26]] = (byte)constants[59];
		array[n2] = StringDecoder.pairsToString(arrby2);
		final int n3 = constants[2];
		final byte[] arrby3 = new byte[constants[30]];
		arrby3[constants[1]] = (byte)constants[1];
		arrby3[constants[2]] = (byte)constants[56];
		arrby3[constants[4]] = (byte)constants[38];
		arrby3[constants[5]] = (byte)constants[57];
		arrby3[constants[7]] = (byte)constants[1];
		arrby3[constants[8]] = (byte)constants[48];
		arrby3[constants[10]] = (byte)constants[1];
		arrby3[constants[11]] = (byte)constants[40];
		arrby3[constants[13]] = (byte)constants[1];
		arrby3[constants[14]] = (byte)constants[49];
		arrby3[constants[16]] = (byte)constants[1];
		arrby3[constants[17]] = (byte)constants[47];
		arrby3[constants[19]] = (byte)constants[38];
		arrby3[constants[20]] = (byte)constants[58];
		arrby3[constants[21]] = (byte)constants[1];
		arrby3[constants[22]] = (byte)constants[40];
		arrby3[constants[23]] = (byte)constants[1];
		arrby3[constants[24]] = (byte)constants[50];
		arrby3[constants[25]] = (byte)constants[1];
		arrby3[constants[26]] = (byte)constants[60];
		arrby3[constants[27]] = (byte)constants[1];
		arrby3[constants[28]] = (byte)constants[60];
		array[n3] = StringDecoder.pairsToString(arrby3);
		final ChoiceGroup optionsGroup = new ChoiceGroup(pairsToString, n, array, null);
		this.append(this.optionsGroup = optionsGroup);
		"".length();
		final byte[] arrby4 = new byte[constants[61]];
		arrby4[constants[1]] = (byte)constants[1];
		arrby4[constants[2]] = (byte)constants[40];
		arrby4[constants[4]] = (byte)constants[1];
		arrby4[constants[5]] = (byte)constants[62];
		arrby4[constants[7]] = (byte)constants[1];
		arrby4[constants[8]] = (byte)constants[47];
		arrby4[constants[10]] = (byte)constants[38];
		arrby4[constants[11]] = (byte)constants[58];
		arrby4[constants[13]] = (byte)constants[1];
		arrby4[constants[14]] = (byte)constants[40];
		arrby4[constants[16]] = (byte)constants[1];
		arrby4[constants[17]] = (byte)constants[50];
		arrby4[constants[19]] = (byte)constants[1];
		arrby4[constants[20]] = (byte)constants[59];
		arrby4[constants[21]] = (byte)constants[1];
		arrby4[constants[22]] = (byte)constants[63];
		arrby4[constants[23]] = (byte)constants[1];
		arrby4[constants[24]] = (byte)constants[64];
		arrby4[constants[25]] = (byte)constants[38];
		arrby4[constants[26]] = (byte)constants[65];
		arrby4[constants[27]] = (byte)constants[1];
		arrby4[constants[28]] = (byte)constants[47];
		arrby4[constants[30]] = (byte)constants[1];
		arrby4[constants[31]] = (byte)constants[40];
		arrby4[constants[32]] = (byte)constants[1];
		arrby4[constants[33]] = (byte)constants[66];
		arrby4[constants[34]] = (byte)constants[1];
		arrby4[constants[35]] = (byte)constants[67];
		arrby4[constants[36]] = (byte)constants[1];
		arrby4[constants[37]] = (byte)constants[53];
		arrby4[constants[38]] = (byte)constants[1];
		arrby4[constants[39]] = (byte)constants[48];
		arrby4[constants[40]] = (byte)constants[1];
		arrby4[constants[41]] = (byte)constants[49];
		arrby4[constants[0]] = (byte)constants[1];
		arrby4[constants[68]] = (byte)constants[40];
		arrby4[constants[69]] = (byte)constants[1];
		arrby4[constants[70]] = (byte)constants[49];
		arrby4[constants[71]] = (byte)constants[1];
		arrby4[constants[72]] = (byte)constants[47];
		arrby4[constants[63]] = (byte)constants[38];
		arrby4[constants[73]] = (byte)constants[58];
		arrby4[constants[74]] = (byte)constants[1];
		arrby4[constants[75]] = (byte)constants[40];
		arrby4[constants[18]] = (byte)constants[1];
		arrby4[constants[76]] = (byte)constants[77];
		arrby4[constants[78]] = (byte)constants[1];
		arrby4[constants[55]] = (byte)constants[79];
		arrby4[constants[43]] = (byte)constants[1];
		arrby4[constants[3]] = (byte)constants[77];
		arrby4[constants[80]] = (byte)constants[1];
		arrby4[constants[6]] = (byte)constants[67];
		arrby4[constants[12]] = (byte)constants[1];
		arrby4[constants[15]] = (byte)constants[40];
		arrby4[constants[81]] = (byte)constants[1];
		arrby4[constants[42]] = (byte)constants[48];
		arrby4[constants[29]] = (byte)constants[1];
		arrby4[constants[82]] = (byte)constants[67];
		arrby4[constants[9]] = (byte)constants[1];
		arrby4[constants[83]] = (byte)constants[84];
		arrby4[constants[85]] = (byte)constants[1];
		arrby4[constants[86]] = (byte)constants[53];
		arrby4[constants[87]] = (byte)constants[1];
		arrby4[constants[88]] = (byte)constants[40];
		arrby4[constants[89]] = (byte)constants[1];
		arrby4[constants[52]] = (byte)constants[90];
		arrby4[constants[91]] = (byte)constants[38];
		arrby4[constants[92]] = (byte)constants[93];
		arrby4[constants[94]] = (byte)constants[1];
		arrby4[constants[95]] = (byte)constants[53];
		arrby4[constants[60]] = (byte)constants[1];
		arrby4[constants[62]] = (byte)constants[40];
		arrby4[constants[56]] = (byte)constants[1];
		arrby4[constants[96]] = (byte)constants[18];
		arrby4[constants[97]] = (byte)constants[1];
		arrby4[constants[98]] = (byte)constants[73];
		// String.valueOf turns a null serverUrl into the text "null". The constraint constants[1]
		// is 0, which is TextField.ANY. If the initial text is longer than the maximum size
		// constants[99], the TextField constructor throws IllegalArgumentException.
		this.serverField = new TextField(StringDecoder.pairsToString(arrby4), String.valueOf(TimeSettingsForm.serverUrl), constants[99], constants[1]);
		this.append(this.serverField);
		"".length();
		final byte[] arrby5 = new byte[constants[59]];
		arrby5[constants[1]] = (byte)constants[1];
		arrby5[constants[2]] = (byte)constants[40];
		arrby5[constants[4]] = (byte)constants[1];
		arrby5[constants[5]] = (byte)constants[62];
		arrby5[constants[7]] = (byte)constants[1];
		arrby5[constants[8]] = (byte)constants[47];
		arrby5[constants[10]] = (byte)constants[38];
		arrby5[constants[11]] = (byte)constants[58];
		arrby5[constants[13]] = (byte)constants[1];
		arrby5[constants[14]] = (byte)constants[40];
		arrby5[constants[16]] = (byte)constants[1];
		arrby5[constants[17]] = (byte)constants[50];
		arrby5[constants[19]] = (byte)constants[1];
		arrby5[constants[20]] = (byte)constants[60];
		arrby5[constants[21]] = (byte)constants[1];
		arrby5[constants[22]] = (byte)constants[60];
		arrby5[constants[23]] = (byte)constants[1];
		arrby5[constants[24]] = (byte)constants[63];
		arrby5[constants[25]] = (byte)constants[1];
		arrby5[constants[26]] = (byte)constants[64];
		arrby5[constants[27]] = (byte)constants[38];
		arrby5[constants[28]] = (byte)constants[65];
		arrby5[constants[30]] = (byte)constants[1];
		arrby5[constants[31]] = (byte)constants[47];
		arrby5[constants[32]] = (byte)constants[1];
		arrby5[constants[33]] = (byte)constants[40];
		arrby5[constants[34]] = (byte)constants[1];
		arrby5[constants[35]] = (byte)constants[66];
		arrby5[constants[36]] = (byte)constants[1];
		arrby5[constants[37]] = (byte)constants[67];
		arrby5[constants[38]] = (byte)constants[1];
		arrby5[constants[39]] = (byte)constants[53];
		arrby5[constants[40]] = (byte)constants[1];
		arrby5[constants[41]] = (byte)constants[48];
		arrby5[constants[0]] = (byte)constants[1];
		arrby5[constants[68]] = (byte)constants[49];
		arrby5[constants[69]] = (byte)constants[1];
		arrby5[constants[70]] = (byte)constants[40];
		arrby5[constants[71]] = (byte)constants[1];
		arrby5[constants[72]] = (byte)constants[49];
		arrby5[constants[63]] = (byte)constants[1];
		arrby5[constants[73]] = (byte)constants[47];
		arrby5[constants[74]] = (byte)constants[38];
		arrby5[constants[75]] = (byte)constants[58];
		arrby5[constants[18]] = (byte)constants[1];
		arrby5[constants[76]] = (byte)constants[40];
		arrby5[constants[78]] = (byte)constants[1];
		arrby5[constants[55]] = (byte)constants[77];
		arrby5[constants[43]] = (byte)constants[1];
		arrby5[constants[3]] = (byte)constants[79];
		arrby5[constants[80]] = (byte)constants[1];
		arrby5[constants[6]] = (byte)constants[77];
		arrby5[constants[12]] = (byte)constants[1];
		arrby5[constants[15]] = (byte)constants[67];
		arrby5[constants[81]] = (byte)constants[1];
		arrby5[constants[42]] = (byte)constants[40];
		arrby5[constants[29]] = (byte)constants[1];
		arrby5[constants[82]] = (byte)constants[48];
		arrby5[constants[9]] = (byte)constants[1];
		arrby5[constants[83]] = (byte)constants[67];
		arrby5[constants[85]] = (byte)constants[1];
		arrby5[constants[86]] = (byte)constants[84];
		arrby5[constants[87]] = (byte)constants[1];
		arrby5[constants[88]] = (byte)constants[53];
		arrby5[constants[89]] = (byte)constants[1];
		arrby5[constants[52]] = (byte)constants[40];
		arrby5[constants[91]] = (byte)constants[1];
		arrby5[constants[92]] = (byte)constants[90];
		arrby5[constants[94]] = (byte)constants[38];
		arrby5[constants[95]] = (byte)constants[93];
		arrby5[constants[60]] = (byte)constants[1];
		arrby5[constants[62]] = (byte)constants[53];
		arrby5[constants[56]] = (byte)constants[1];
		arrby5[constants[96]] = (byte)constants[40];
		arrby5[constants[97]] = (byte)constants[1];
		arrby5[constants[98]] = (byte)constants[18];
		arrby5[constants[61]] = (byte)constants[1];
		arrby5[constants[64]] = (byte)constants[73];
		// Same rules as the server field: a null userName shows as "null", and text longer than
		// constants[99] makes the constructor throw.
		this.userField = new TextField(StringDecoder.pairsToString(arrby5), String.valueOf(TimeSettingsForm.userName), constants[99], constants[1]);
		this.append(this.userField);
		"".length();
		final byte[] arrby6 = new byte[constants[13]];
		arrby6[constants[1]] = (byte)constants[1];
		arrby6[constants[2]] = (byte)constants[44];
		arrby6[constants[4]] = (byte)constants[1];
		arrby6[constants[5]] = (byte)constants[84];
		arrby6[constants[7]] = (byte)constants[1];
		arrby6[constants[8]] = (byte)constants[100];
		arrby6[constants[10]] = (byte)constants[1];
		arrby6[constants[11]] = (byte)constants[45];
		// Only this exact Command instance triggers a save. commandAction compares by reference,
		// not by label.
		this.addCommand(this.saveCommand = new Command(StringDecoder.pairsToString(arrby6), constants[7], constants[1]));
		final byte[] arrby7 = new byte[constants[19]];
		arrby7[constants[1]] = (byte)constants[1];
		arrby7[constants[2]] = (byte)constants[92];
		arrby7[constants[4]] = (byte)constants[1];
		arrby7[constants[5]] = (byte)constants[84];
		arrby7[constants[7]] = (byte)constants[1];
		arrby7[constants[8]] = (byte)constants[48];
		arrby7[constants[10]] = (byte)constants[1];
		arrby7[constants[11]] = (byte)constants[77];
		arrby7[constants[13]] = (byte)constants[1];
		arrby7[constants[14]] = (byte)constants[45];
		arrby7[constants[16]] = (byte)constants[1];
		arrby7[constants[17]] = (byte)constants[101];
		// This command, like any other that is not saveCommand, only returns to MainScreen through
		// commandAction.
		this.addCommand(new Command(StringDecoder.pairsToString(arrby7), constants[11], constants[1]));
		this.setCommandListener(this);
		// The checkboxes reflect the static flags as they are now, whether they hold the
		// cinitclone defaults or values from loadSettings.
		this.optionsGroup.setSelectedIndex(constants[1], optionOne);
		this.optionsGroup.setSelectedIndex(constants[2], optionTwo);
	}
	
	// On save, stores the form values and rebuilds both time lists; any command returns to the main screen.
	@Override
	public void commandAction(final Command command, final Displayable displayable) {
		if (isSame(command, this.saveCommand)) {
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			final DataOutputStream dataOutputStream = new DataOutputStream(out);
			try {
				// The entries are checked before anything is stored or any list is filled.
				loadTimes(new ArrayList(), this.serverField.getString());
				loadTimes(new ArrayList(), this.userField.getString());
				// The statics are updated before anything is written. A failure later in this
				// block still leaves them holding the form values, even if the record was not
				// stored.
				serverUrl = this.serverField.getString();
				userName = this.userField.getString();
				optionOne = this.optionsGroup.isSelected(constants[1]);
				optionTwo = this.optionsGroup.isSelected(constants[2]);
				// This write order is the record layout that loadSettings reads back, so change
				// both together. writeUTF throws UTFDataFormatException when a string's encoded
				// form exceeds 65535 bytes, and then no record is saved.
				dataOutputStream.writeUTF(serverUrl);
				dataOutputStream.writeUTF(userName);
				dataOutputStream.writeBoolean(optionOne);
				dataOutputStream.writeBoolean(optionTwo);
				final byte[] arrby = new byte[constants[32]];
				arrby[constants[1]] = (byte)constants[1];
				arrby[constants[2]] = (byte)constants[44];
				arrby[constants[4]] = (byte)constants[1];
				arrby[constants[5]] = (byte)constants[45];
				arrby[constants[7]] = (byte)constants[1];
				arrby[constants[8]] = (byte)constants[46];
				arrby[constants[10]] = (byte)constants[1];
				arrby[constants[11]] = (byte)constants[46];
				arrby[constants[13]] = (byte)constants[1];
				arrby[constants[14]] = (byte)constants[47];
				arrby[constants[16]] = (byte)constants[1];
				arrby[constants[17]] = (byte)constants[48];
				arrby[constants[19]] = (byte)constants[1];
				arrby[constants[20]] = (byte)constants[49];
				arrby[constants[21]] = (byte)constants[1];
				arrby[constants[22]] = (byte)constants[50];
				arrby[constants[23]] = (byte)constants[1];
				arrby[constants[24]] = (byte)constants[48];
				arrby[constants[25]] = (byte)constants[1];
				arrby[constants[26]] = (byte)constants[50];
				arrby[constants[27]] = (byte)constants[1];
				arrby[constants[28]] = (byte)constants[51];
				arrby[constants[30]] = (byte)constants[1];
				arrby[constants[31]] = (byte)constants[51];
				// The record name must match the one built in loadSettings.
				Storage.saveRecord(StringDecoder.pairsToString(arrby), ((ByteArrayOutputStream)out).toByteArray());
				dataOutputStream.flush();
				out.flush();
				final byte[] arrby2 = new byte[constants[18]];
				arrby2[constants[1]] = (byte)constants[1];
				arrby2[constants[2]] = (byte)constants[61];
				arrby2[constants[4]] = (byte)constants[2];
				arrby2[constants[5]] = (byte)constants[102];
				arrby2[constants[7]] = (byte)constants[1];
				arrby2[constants[8]] = (byte)constants[53];
				arrby2[constants[10]] = (byte)constants[1];
				arrby2[constants[11]] = (byte)constants[40];
				arrby2[constants[13]] = (byte)constants[1];
				arrby2[constants[14]] = (byte)constants[77];
				arrby2[constants[16]] = (byte)constants[1];
				arrby2[constants[17]] = (byte)constants[103];
				arrby2[constants[19]] = (byte)constants[1];
				arrby2[constants[20]] = (byte)constants[47];
				arrby2[constants[21]] = (byte)constants[1];
				arrby2[constants[22]] = (byte)constants[40];
				arrby2[constants[23]] = (byte)constants[2];
				arrby2[constants[24]] = (byte)constants[24];
				arrby2[constants[25]] = (byte)constants[38];
				arrby2[constants[26]] = (byte)constants[104];
				arrby2[constants[27]] = (byte)constants[1];
				arrby2[constants[28]] = (byte)constants[46];
				arrby2[constants[30]] = (byte)constants[1];
				arrby2[constants[31]] = (byte)constants[40];
				arrby2[constants[32]] = (byte)constants[1];
				arrby2[constants[33]] = (byte)constants[46];
				arrby2[constants[34]] = (byte)constants[1];
				arrby2[constants[35]] = (byte)constants[67];
				arrby2[constants[36]] = (byte)constants[1];
				arrby2[constants[37]] = (byte)constants[103];
				arrby2[constants[38]] = (byte)constants[1];
				arrby2[constants[39]] = (byte)constants[48];
				arrby2[constants[40]] = (byte)constants[1];
				arrby2[constants[41]] = (byte)constants[67];
				arrby2[constants[0]] = (byte)constants[1];
				arrby2[constants[68]] = (byte)constants[40];
				arrby2[constants[69]] = (byte)constants[1];
				arrby2[constants[70]] = (byte)constants[77];
				arrby2[constants[71]] = (byte)constants[1];
				arrby2[constants[72]] = (byte)constants[105];
				arrby2[constants[63]] = (byte)constants[1];
				arrby2[constants[73]] = (byte)constants[48];
				arrby2[constants[74]] = (byte)constants[1];
				arrby2[constants[75]] = (byte)constants[49];
				// Logged only after saveRecord returns without throwing.
				MainController.log(StringDecoder.pairsToString(arrby2));
				// Lists are rebuilt from the strings just saved, which were checked above, and
				// replace the old entries.
				MainController.messages.clear();
				loadTimes(MainController.messages, serverUrl);
				MainController.events.clear();
				loadTimes(MainController.events, userName);
			}
			catch (Exception ex) {
				// Any failure skips the remaining save steps but still returns to MainScreen. No
				// separate error screen is shown.
				Display.getDisplay(MainMidlet.instance).setCurrent(GameCanvas.instance);
				return;
			}
			"".length();
			if (" ".length() < 0) {
				return;
			}
		}
		// Reached after a successful save and for every command other than saveCommand.
		Display.getDisplay(MainMidlet.instance).setCurrent(GameCanvas.instance);
	}
	
	// Fills the lookup table that supplies every index and byte value used in this class.
	private static void initConstants() {
		// The table must be filled before any index or byte value is read. Its entries depend on
		// nothing outside this method, so each call produces the same table.
		constants = new int[106];
		constants[0] = (101 + 119 - 82 + 7 ^ " ".length() << (0x8f ^ 0x88)) << " ".length();
		constants[1] = (0x79 ^ 0x6c) << " ".length() & ~((0x54 ^ 0x41) << " ".length());
		constants[2] = " ".length();
		constants[3] = 0x6b ^ 0x32 ^ (0x4b ^ 0x46) << "   ".length();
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
		constants[99] = 16289 + 2643 - -3932 + 5749 + (7658 + 6681 - -382 + 1038) - (3360 + 26359 - 23330 + 26582)
				+ (26442 + 31292 - 28130 + 14695 << " ".length());
		constants[100] = (0x65 ^ 0x5e) << " ".length();
		constants[101] = (141 + 95 - 96 + 17 ^ (0x6e ^ 0x2d) << " ".length()) << (" ".length() << " ".length());
		constants[102] = -(0x55 ^ 5);
		constants[103] = -("   ".length() << "   ".length() ^ (0xbe ^ 0xb9) << "   ".length());
		constants[104] = -(0xe4 ^ 0xad);
		constants[105] = -(0x64 ^ 0x68);
	}
	
	private static boolean isAtLeast(final int i, final int n) {
		return i >= n;
	}
	
	private static boolean isNotNull(final Object o) {
		return o != null;
	}
	
	private static boolean isSame(final Object o, final Object o2) {
		return o == o2;
	}
	
	/**
	 * Resets every static to null or false, including constants. After this, cinitclone must run
	 * again before the constructor, loadTimes, loadSettings or commandAction is used, or reading
	 * constants throws NullPointerException.
	 */
	public static void clears() {
		serverUrl = null;
		userName = null;
		flagUnused = false;
		optionOne = false;
		optionTwo = false;
		constants = null;
	}
}
