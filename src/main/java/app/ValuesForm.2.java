/*
 * Lets the user view and edit five integers held in static fields, and keeps them in a stored
 * record, using an LCDUI form with five text fields and two commands. The static initializer fills
 * the shared constants table and sets all five values to one default entry. loadValues can then
 * replace them from the record. The constructor shows whatever values are current at that moment.
 * Saving parses the fields, writes the record, copies the numbers into the static fields and logs.
 * Either command returns the display to MainScreen.instance. Every label, title and record name is
 * decoded by StringCodec from bytes taken out of the constants table, so the table must be filled
 * before any of this runs.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

public class ValuesForm extends Form implements CommandListener
{

	/**
	 * One field per static value. Each is filled from its value only when the form is constructed,
	 * so a later change to the static value is not shown on an existing form.
	 */
	private TextField firstField;
	private TextField secondField;
	private TextField thirdField;
	private TextField fourthField;
	private TextField fifthField;
	/**
	 * Compared by reference in commandAction. Any command other than this one takes the plain
	 * return path.
	 */
	private Command saveCommand;
	private Command backCommand;
	
	/**
	 * Class-wide state shared by every ValuesForm instance and visible to other classes. The
	 * static initializer sets these, loadValues and a successful save overwrite them, and clears
	 * zeroes them.
	 */
	public static int firstValue;
	public static int secondValue;
	public static int thirdValue;
	public static int fourthValue;
	public static int fifthValue;
	
	/**
	 * Table of integers read as byte values for StringCodec and as int arguments to the LCDUI
	 * constructors. It stays null until initConstants runs, and clears sets it back to null.
	 */
	private static int[] constants;
	
	static 
	{
		// Static.regClass runs first in class initialization, before the table and the defaults
		// are set up.
		Static.regClass(59);
		cinitclone();
	}
	
	/**
	 * Public so the table and the defaults can be set up again, for example after clears has
	 * nulled the table.
	 */
	public static void cinitclone()
	{
		// Must come first, because each of the following assignments reads constants[0] and would
		// throw NullPointerException on a null table.
		initConstants();
		firstValue = constants[0];
		secondValue = constants[0];
		thirdValue = constants[0];
		fourthValue = constants[0];
		fifthValue = constants[0];
	}
	
	public ValuesForm()
	{
		// The title comes from a static helper because it has to be passed to super(...), before
		// any instance field exists. It depends only on the table the static initializer already
		// filled.
		super(buildTitle());
		
		// The five labels are built from byte arrays that differ only in the entry at array
		// position 19 (34, 38, 39, 40, 41). In every field, the initial text is the current static
		// value in decimal, and maxSize and constraints come from constants[9] and constants[5].
		firstField = new TextField(StringCodec.bytesToString(new byte[] { (byte) constants[2],
														(byte) constants[25],
														(byte) constants[2],
														(byte) constants[26],
														(byte) constants[2],
														(byte) constants[13],
														(byte) constants[2],
														(byte) constants[27],
														(byte) constants[2],
														(byte) constants[28],
														(byte) constants[2],
														(byte) constants[10],
														(byte) constants[2],
														(byte) constants[29],
														(byte) constants[2],
														(byte) constants[29],
														(byte) constants[2],
														(byte) constants[13],
														(byte) constants[2],
														(byte) constants[34],
														(byte) constants[2],
														(byte) constants[37]}),
														String.valueOf(firstValue),
														constants[9],
														constants[5]);
		
		secondField = new TextField(StringCodec.bytesToString(new byte[] { (byte) constants[2],
														(byte) constants[25],
														(byte) constants[2],
														(byte) constants[26],
														(byte) constants[2],
														(byte) constants[13],
														(byte) constants[2],
														(byte) constants[27],
														(byte) constants[2],
														(byte) constants[28],
														(byte) constants[2],
														(byte) constants[10],
														(byte) constants[2],
														(byte) constants[29],
														(byte) constants[2],
														(byte) constants[29],
														(byte) constants[2],
														(byte) constants[13],
														(byte) constants[2],
														(byte) constants[38],
														(byte) constants[2],
														(byte) constants[37]}),
														String.valueOf(secondValue),
														constants[9],
														constants[5]);
		
		thirdField = new TextField(StringCodec.bytesToString(new byte[] { (byte) constants[2],
													(byte) constants[25],
													(byte) constants[2],
													(byte) constants[26],
													(byte) constants[2],
													(byte) constants[13],
													(byte) constants[2],
													(byte) constants[27],
													(byte) constants[2],
													(byte) constants[28],
													(byte) constants[2],
													(byte) constants[10],
													(byte) constants[2],
													(byte) constants[29],
													(byte) constants[2],
													(byte) constants[29],
													(byte) constants[2],
													(byte) constants[13],
													(byte) constants[2],
													(byte) constants[39],
													(byte) constants[2],
													(byte) constants[37]}),
													String.valueOf(thirdValue),
													constants[9],
													constants[5]);
		
		fourthField = new TextField(StringCodec.bytesToString(new byte[] { (byte) constants[2],
														(byte) constants[25],
														(byte) constants[2],
														(byte) constants[26],
														(byte) constants[2],
														(byte) constants[13],
														(byte) constants[2],
														(byte) constants[27],
														(byte) constants[2],
														(byte) constants[28],
														(byte) constants[2],
														(byte) constants[10],
														(byte) constants[2],
														(byte) constants[29],
														(byte) constants[2],
														(byte) constants[29],
														(byte) constants[2],
														(byte) constants[13],
														(byte) constants[2],
														(byte) constants[40],
														(byte) constants[2],
														(byte) constants[37]}),
														String.valueOf(fourthValue),
														constants[9],
														constants[5]);
		
		fifthField = new TextField(StringCodec.bytesToString(new byte[] { (byte) constants[2],
									(byte) constants[25],
									(byte) constants[2],
									(byte) constants[26],
									(byte) constants[2],
									(byte) constants[13],
									(byte) constants[2],
									(byte) constants[27],
									(byte) constants[2],
									(byte) constants[28],
									(byte) constants[2],
									(byte) constants[10],
									(byte) constants[2],
									(byte) constants[29],
									(byte) constants[2],
									(byte) constants[29],
									(byte) constants[2],
									(byte) constants[13],
									(byte) constants[2],
									(byte) constants[41],
									(byte) constants[2],
									(byte) constants[37]}),
									String.valueOf(fifthValue),
									constants[9],
									constants[5]);
		
		// Fields are appended in this order, and that is the order the user sees them in.
		append(firstField);
		append(secondField);
		append(thirdField);
		append(fourthField);
		append(fifthField);
		
		// Command(label, commandType, priority): the save command takes its type from constants[8]
		// and its priority from constants[3]. The back command below uses constants[5] for both.
		saveCommand = new Command(StringCodec.bytesToString(new byte[] { (byte) constants[2],
									(byte) constants[42],
									(byte) constants[3],
									(byte) constants[43],
									(byte) constants[2],
									(byte) constants[44]}),
									constants[8],
									constants[3]);
		
		backCommand = new Command(StringCodec.bytesToString(new byte[] { (byte) constants[2],
									(byte) constants[45],
									(byte) constants[2],
									(byte) constants[46],
									(byte) constants[2],
									(byte) constants[47],
									(byte) constants[2],
									(byte) constants[48],
									(byte) constants[2],
									(byte) constants[23]}),
									constants[5],
									constants[5]);
		
		addCommand(saveCommand);
		addCommand(backCommand);
		
		// Sends both commands to this form's own commandAction.
		this.setCommandListener(this);

		
	}

	// The title has to be built before the superclass constructor runs.
	private static String buildTitle()
	{
		// Decoded from fourteen table entries through StringCodec. Calling this after clears,
		// before cinitclone has run again, would fail on the null table.
		return StringCodec.bytesToString(new byte[] 
							{
								(byte) constants[2],
								(byte) constants[4],
								(byte) constants[2],
								(byte) constants[7],
								(byte) constants[2],
								(byte) constants[10],
								(byte) constants[2],
								(byte) constants[13],
								(byte) constants[3],
								(byte) constants[16],
								(byte) constants[18],
								(byte) constants[20],
								(byte) constants[2],
								(byte) constants[23]
							});
	}
	
	/**
	 * Package-private and static, so it works without a form instance. It only updates the static
	 * values, and a form built afterwards picks them up.
	 */
	static void loadValues()
	{
		// The record name bytes here are the same entries, in the same order, as the name used by
		// Storage.saveRecord in commandAction, so this reads the record a save writes.
		byte[] data = Storage.loadRecord(StringCodec.bytesToString(new byte[] 
				{
					(byte) constants[2],
					(byte) constants[27],
					(byte) constants[2],
					(byte) constants[50],
					(byte) constants[2],
					(byte) constants[23],
					(byte) constants[2],
					(byte) constants[23],
					(byte) constants[2],
					(byte) constants[10],
					(byte) constants[2],
					(byte) constants[51],
					(byte) constants[2],
					(byte) constants[52],
					(byte) constants[2],
					(byte) constants[27],
					(byte) constants[2],
					(byte) constants[28],
					(byte) constants[2],
					(byte) constants[10],
					(byte) constants[2],
					(byte) constants[29],
					(byte) constants[2],
					(byte) constants[29]
				}));
		
		// When Storage returns null, nothing changes and the five values keep their defaults or
		// earlier values.
		if(isNotNull(data))
		{
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bais);
			
			try
			{
				// Reads in the same order commandAction writes. Each readInt takes four big-endian
				// bytes, so a complete record is 20 bytes. If the data is shorter, say 8 bytes,
				// the first two values are updated, the third readInt throws EOFException, and the
				// rest stay as they were.
				firstValue = dis.readInt();
				secondValue = dis.readInt();
				thirdValue = dis.readInt();
				fourthValue = dis.readInt();
				fifthValue = dis.readInt();
				
				// These closes are skipped when a read throws, because the empty catch below
				// swallows every exception.
				dis.close();
				bais.close();
			}
			catch (Exception e) {}
		}
	}
	
	@Override
	public void commandAction(Command com, Displayable dis)
	{
		// Identity comparison: only the exact saveCommand object saves. Any other command falls
		// through to the display switch at the end.
		if(isSameObject(com, saveCommand))
		{
			// Declared as OutputStream, so it is cast back to ByteArrayOutputStream when its bytes
			// are taken for the record.
			OutputStream os = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(os);
			
			try
			{
				// All five fields are parsed before anything is written. An empty or non-integer
				// field throws NumberFormatException, so nothing is saved. The values in memory
				// are only updated once the record has been stored.
				int parsedFirst = Integer.parseInt(firstField.getString());
				int parsedSecond = Integer.parseInt(secondField.getString());
				int parsedThird = Integer.parseInt(thirdField.getString());
				int parsedFourth = Integer.parseInt(fourthField.getString());
				int parsedFifth = Integer.parseInt(fifthField.getString());
				
				// DataOutputStream writes each int straight into the byte array as four big-endian
				// bytes, giving the 20-byte layout loadValues expects.
				dos.writeInt(parsedFirst);
				dos.writeInt(parsedSecond);
				dos.writeInt(parsedThird);
				dos.writeInt(parsedFourth);
				dos.writeInt(parsedFifth);
				
				// Uses the same record name as loadValues. If saveRecord throws, the static values
				// below are not touched and control goes to the catch.
				Storage.saveRecord(StringCodec.bytesToString(new byte[] {
												(byte) constants[2],
												(byte) constants[27],
												(byte) constants[2],
												(byte) constants[50],
												(byte) constants[2],
												(byte) constants[23],
												(byte) constants[2],
												(byte) constants[23],
												(byte) constants[2],
												(byte) constants[10],
												(byte) constants[2],
												(byte) constants[51],
												(byte) constants[2],
												(byte) constants[52],
												(byte) constants[2],
												(byte) constants[27],
												(byte) constants[2],
												(byte) constants[28],
												(byte) constants[2],
												(byte) constants[10],
												(byte) constants[2],
												(byte) constants[29],
												(byte) constants[2],
												(byte) constants[29]
												}), ((ByteArrayOutputStream)os).toByteArray());
				
				// Reached only after saveRecord returns, so the static values change only when the
				// store call succeeded.
				firstValue = parsedFirst;
				secondValue = parsedSecond;
				thirdValue = parsedThird;
				fourthValue = parsedFourth;
				fifthValue = parsedFifth;
				
				// Comes after toByteArray has already been taken. The bytes written by writeInt
				// were already in the array by then, so the record is complete.
				dos.flush();
				os.flush();
				
				// Logged only on a successful save. Its message bytes begin with the same entries
				// as the save command's label.
				Log.log(StringCodec.bytesToString(new byte[] { 
										(byte) constants[2],
										(byte) constants[42],
										(byte) constants[3],
										(byte) constants[43],
										(byte) constants[2],
										(byte) constants[44],
										(byte) constants[2],
										(byte) constants[13],
										(byte) constants[2],
										(byte) constants[55],
										(byte) constants[2],
										(byte) constants[7],
										(byte) constants[2],
										(byte) constants[10],
										(byte) constants[2],
										(byte) constants[13],
										(byte) constants[3],
										(byte) constants[16],
										(byte) constants[18],
										(byte) constants[20],
										(byte) constants[2],
										(byte) constants[23],
										(byte) constants[2],
										(byte) constants[13],
										(byte) constants[2],
										(byte) constants[23],
										(byte) constants[2],
										(byte) constants[46],
										(byte) constants[2],
										(byte) constants[7],
										(byte) constants[2],
										(byte) constants[51],
										(byte) constants[2],
										(byte) constants[46],
										(byte) constants[2],
										(byte) constants[13],
										(byte) constants[2],
										(byte) constants[55],
										(byte) constants[2],
										(byte) constants[69],
										(byte) constants[2],
										(byte) constants[51],
										(byte) constants[2],
										(byte) constants[52]
										}));
				
			}
			catch (Exception e) 
			{
				// Any failure, such as a bad number or an exception from Storage, leaves the form
				// without saving or logging. It returns early, so the shared switch below is not
				// reached twice.
				Display.getDisplay(AppMidlet.instance).setCurrent(MainScreen.instance);
				return;
			}
		}
		
		// Reached by the back command and by every command other than save, as well as after a
		// successful save. Each path through commandAction ends on MainScreen.instance.
		Display.getDisplay(AppMidlet.instance).setCurrent(MainScreen.instance);
		
	}
	
	// Fills the table of integer constants used for indices, sizes and encoded text bytes.
	private static void initConstants()
	{
		// Allocates a fresh 74-entry array on each call, which replaces any earlier table. Each
		// entry is computed from string lengths, XORs, shifts and arithmetic rather than written
		// as a literal.
		constants = new int[74];
		constants[0] = -" ".length();
		constants[1] = (12 + 82 - 90 + 163 ^ (0xd ^ 8) << (0xbf ^ 0xba)) << " ".length();
		constants[2] = (0x5f ^ 0x52) & ~(0xb0 ^ 0xbd);
		constants[3] = " ".length();
		constants[4] = 0x2d ^ 0x6e;
		constants[5] = " ".length() << " ".length();
		constants[6] = "   ".length();
		constants[7] = -((0x2e ^ 7) << (" ".length() << " ".length()) ^ (6 ^ 0x27) << (" ".length() << " ".length()));
		constants[8] = " ".length() << (" ".length() << " ".length());
		constants[9] = 0x39 ^ 0x3c;
		constants[10] = (0xe ^ 0x1d) << (" ".length() << " ".length()) ^ (0x67 ^ 0x42);
		constants[11] = "   ".length() << " ".length();
		constants[12] = 0x56 ^ 0x51;
		constants[13] = " ".length() << (" ".length() << "   ".length() ^ (0x4c ^ 0x41));
		constants[14] = " ".length() << "   ".length();
		constants[15] = 0x74 ^ 0x7d;
		constants[16] = 0x63 ^ 0x66 ^ (0x53 ^ 0x56) << (" ".length() << " ".length());
		constants[17] = (0xb4 ^ 0xb1) << " ".length();
		constants[18] = (21 + 66 - -1 + 57 ^ (0x38 ^ 0x77) << " ".length()) << " ".length();
		constants[19] = 0xb3 ^ 0xa6 ^ (0x26 ^ 0x29) << " ".length();
		constants[20] = -((0x82 ^ 0x8f) << (" ".length() << " ".length()) ^ (0x63 ^ 0x1e));
		constants[21] = "   ".length() << (" ".length() << " ".length());
		constants[22] = 0xb2 ^ 0xbf;
		constants[23] = (62 + 1 - -110 + 10 ^ (0x7b ^ 0x2e) << " ".length()) << (" ".length() << " ".length());
		constants[24] = (0xca ^ 0xc1) << " ".length();
		constants[25] = (0x68 ^ 0x77) << "   ".length() ^ 53 + 169 - 209 + 164;
		constants[26] = (0xbf ^ 0xb2 ^ (0x11 ^ 0x16) << (" ".length() << " ".length())) << (" ".length() << " ".length());
		constants[27] = (0x4a ^ 0x51) << " ".length() ^ (0x58 ^ 0x3d);
		constants[28] = 0xea ^ 0x81;
		constants[29] = (0xb ^ 0x10) << (" ".length() << " ".length());
		constants[30] = 132 + 155 - 229 + 133 ^ (0x56 ^ 0x5d) << (" ".length() << (" ".length() << " ".length()));
		constants[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[32] = (0xb8 ^ 0xb1) << " ".length();
		constants[33] = 0xb1 ^ 0xa2;
		constants[34] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ " ".length();
		constants[35] = (0x51 ^ 0x54) << (" ".length() << " ".length());
		constants[36] = 0x30 ^ 0x25;
		constants[37] = (0x3c ^ 0x21) << " ".length();
		constants[38] = (0x41 ^ 0x2a ^ (0x2e ^ 0x17) << " ".length()) << " ".length();
		constants[39] = 0x73 ^ 0x40;
		constants[40] = (0x21 ^ 0x2c) << (" ".length() << " ".length());
		constants[41] = (0x62 ^ 0x6d) << " ".length() ^ (0x5a ^ 0x71);
		constants[42] = (0x1a ^ 9) << (" ".length() << " ".length());
		constants[43] = -(0xfa ^ 0xaa);
		constants[44] = 0x43 ^ 0x36;
		constants[45] = ((0xbb ^ 0x90) << (" ".length() << " ".length()) ^ 133 + 57 - 23 + 18)
				<< (" ".length() << " ".length());
		constants[46] = (0x15 ^ 4 ^ (0x7d ^ 0x7a) << (" ".length() << " ".length())) << "   ".length();
		constants[47] = 0x4e ^ 0x21;
		constants[48] = -(0xb9 ^ 0x94 ^ (0x14 ^ 0xd) << " ".length());
		constants[49] = "   ".length() << "   ".length();
		constants[50] = 0x4a ^ 0x2f;
		constants[51] = (0x9a ^ 0xad) << " ".length();
		constants[52] = 0xcb ^ 0xac;
		constants[53] = 0x63 ^ 0x74;
		constants[54] = (0xad ^ 0xa6) << (" ".length() << " ".length());
		constants[55] = 0xb ^ 0x68;
		constants[56] = 0x21 ^ 0x38;
		constants[57] = (0xa0 ^ 0xad) << " ".length();
		constants[58] = 7 + 148 - 53 + 65 ^ (0x9a ^ 0xb5) << (" ".length() << " ".length());
		constants[59] = (0x8e ^ 0x89) << (" ".length() << " ".length());
		constants[60] = 0x4f ^ 0x52;
		constants[61] = (0x79 ^ 0x72) << " ".length() ^ (0x33 ^ 0x3a);
		constants[62] = 17 + 135 - 17 + 2 ^ (0x8a ^ 0x9f) << "   ".length();
		constants[63] = (0x48 ^ 0x59) << " ".length();
		constants[64] = 0x18 ^ 0x3b;
		constants[65] = (77 + 22 - 23 + 53 ^ (0x95 ^ 0x84) << "   ".length()) << (" ".length() << " ".length());
		constants[66] = 0x12 ^ 0x37;
		constants[67] = (136 + 103 - 166 + 110 ^ (0x83 ^ 0xaa) << (" ".length() << " ".length())) << " ".length();
		constants[68] = 67 + 117 - 111 + 54 ^ (0x67 ^ 0x6c) << "   ".length();
		constants[69] = -(0x5f ^ 0x4a ^ (0xb9 ^ 0xa0));
		constants[70] = (0x4b ^ 0x4e) << "   ".length();
		constants[71] = (6 ^ 0x2f) << " ".length() ^ (0x78 ^ 3);
		constants[72] = ((0x1d ^ 0x58) << " ".length() ^ 52 + 152 - 108 + 63) << " ".length();
		constants[73] = 0x28 ^ 3;
		
	}
	
	/**
	 * Used by loadValues to tell a missing record apart from one with data.
	 */
	private static boolean isNotNull(Object obj)
	{
		return obj != null;
	}
	
	private static boolean isSameObject(Object obj, Object cmp)
	{
		// Reference equality, not equals. It matches only the very Command object stored in the
		// field.
		return obj == cmp;
	}

	/**
	 * Zeroes all five values and drops the table. Constructing a form, calling loadValues or
	 * saving after this throws NullPointerException until cinitclone is called again.
	 */
	public static void clears()
	{
		firstValue = 0;
		secondValue = 0;
		thirdValue = 0;
		fourthValue = 0;
		fifthValue = 0;
		
		// Clearing the table means the next cinitclone has to rebuild it through initConstants
		// before anything reads it.
		constants = null;
	}
	
}
