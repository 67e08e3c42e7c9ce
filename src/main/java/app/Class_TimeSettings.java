/*
 * Lets the user edit two texts of times and two checkbox flags on an LCDUI form, stores them as
 * one record, and turns each text into LocalTime entries for Class_Scheduler. The values live in
 * static fields shared by every instance: class loading fills them with defaults through
 * cinitclone, loadSettings replaces them from the stored record, and the constructor copies them
 * into the form's widgets. On save, commandAction first checks both texts with parseTimes, then
 * copies the widgets back into the statics, writes them in the same order loadSettings reads them,
 * and appends the parsed times to Class_Scheduler.messages and events. Both commands end on the
 * main screen.
 */
package app;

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

public class Class_TimeSettings extends Form implements CommandListener{
	/**
	 * The two text fields are built from primaryText and secondaryText, and optionGroup holds the
	 * two checkbox states. The fields are kept so that commandAction can read what the user typed.
	 */
	private TextField primaryField, secondaryField;
	private ChoiceGroup optionGroup;
	private Command saveCommand;
	
	/**
	 * primaryText feeds Class_Scheduler.messages and secondaryText feeds Class_Scheduler.events,
	 * both through parseTimes.
	 */
	public static String primaryText ,secondaryText;
	/**
	 * In this class ready is only ever set to false. firstOption and secondOption mirror checkbox
	 * 0 and checkbox 1 of optionGroup.
	 */
	public static boolean ready, firstOption, secondOption ;
	
	// Splits the text into entries and adds each hour/minute pair to the list
	static void parseTimes(List list, String text) {
		// The text is split on one separator into entries, and each trimmed entry is then split on
		// a second separator into its hour and minute parts.
		String[] lines = Class_Scheduler.split(text, Class_StringDecoder.pairsToString(new byte[] {0, 44}));
		for (int i = 0; !isPastEnd(i, lines.length); i++) {
		    // Only the whole entry is trimmed, so a space next to the inner separator leaves a
		    // part such as " 5", and Integer.parseInt then throws NumberFormatException.
		    String trimmedLine = lines[i].trim();
		    String[] timeParts = Class_Scheduler.split(trimmedLine, Class_StringDecoder.pairsToString(new byte[] {0, 58}));
		    // For parts 7 and 5 this adds LocalTime 07:05. An entry with one part throws
		    // ArrayIndexOutOfBoundsException, and an hour of 24 throws DateTimeException. Parts
		    // after the second are ignored, and entries parsed before a failure stay in the list.
		    list.add(LocalTime.of(Integer.parseInt(timeParts[0]), Integer.parseInt(timeParts[1])));
		}
	}

	static void loadSettings() {
		String encodedKey = Class_StringDecoder.pairsToString(new byte[] {
				0, 83, 0, 101, 
	            0, 116, 0, 116, 
	            0, 105, 0, 110, 
	            0, 103, 0, 79, 
	            0, 110, 0, 79, 
	            0, 102, 0, 102
	        }
	);
		// A null result means nothing is stored yet, and the defaults from cinitclone are kept.
		byte[] data = Class_RecordStorage.loadRecord(encodedKey);
		if (isNotNull(data)) {
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream dais = new DataInputStream(bais);
		    try {
				// The values are read in the same order commandAction writes them: two UTF
				// strings, then two booleans. Changing either side alone shifts every later value.
				primaryText = dais.readUTF();
			    secondaryText = dais.readUTF();
			    firstOption = dais.readBoolean();
			    secondOption = dais.readBoolean();
			    
			    // The times are appended to the scheduler lists without clearing them first.
			    parseTimes(Class_Scheduler.messages, primaryText);
			    parseTimes(Class_Scheduler.events, secondaryText);

			    dais.close();
			    // If a read or parse throws, values assigned before the failure stay in the static
			    // fields, and entries added before it stay in the lists.
			    bais.close();
			} catch (Exception e) {
				// keep the defaults if the stored data can't be read
			}
		}
	}
	
	public Class_TimeSettings(String title) {
        super(title);

        String optionTitle = Class_StringDecoder.pairsToString(new byte[] {
        		0, 65, 0, 117, 
                0, 116, 0, 111, 
                0, 32, 0, 79, 
                0, 110, 0, 47, 
                0, 79, 0, 102, 
                0, 102
        		}
		);

        // These two entries become checkboxes 0 and 1, which match firstOption and secondOption.
        String[] options = {
        		Class_StringDecoder.pairsToString(new byte[] {
                        0, 72, 30, -71, 
                        0, 110, 0, 32, 
                        0, 103, 0, 105, 
                        30, -35, 0, 32, 
                        0, 79, 0, 78
                	}
        		), 
        		Class_StringDecoder.pairsToString(new byte[] {
                        0, 72, 30, -71, 
                        0, 110, 0, 32, 
                        0, 103, 0, 105, 
                        30, -35, 0, 32, 
                        0, 79, 0, 70, 
                        0, 70
                    }
        		)
        };

        // MULTIPLE makes each entry an independent checkbox, so both can be on at once.
        optionGroup = new ChoiceGroup(
        		optionTitle, 
        		ChoiceGroup.MULTIPLE, 
        		options, 
        		null
        );
        
        append(optionGroup);
        
        String primaryTitle = Class_StringDecoder.pairsToString(new byte[] {
        		0, 32, 0, 71, 
                0, 105, 30, -35, 
                0, 32, 0, 79, 
                0, 78, 0, 40, 
                0, 77, 30, -41, 
                0, 105, 0, 32, 
                0, 107, 0, 104, 
                0, 117, 0, 110, 
                0, 103, 0, 32, 
                0, 103, 0, 105, 
                30, -35, 0, 32, 
                0, 99, 0, -31, 
                0, 99, 0, 104, 
                0, 32, 0, 110, 
                0, 104, 0, 97, 
                0, 117, 0, 32, 
                0, 100, 30, -91, 
                0, 117, 0, 32, 
                0, 44, 0, 41
        		}
		);
        
        // String.valueOf turns a null text, as left by clears, into the literal text "null" in the
        // field. The maximum size is 99999 characters.
        primaryField = new TextField(
        		primaryTitle, 
        		String.valueOf(primaryText), 
        		99999, 
        		TextField.ANY
        );
        
        append(primaryField);
        
        String secondaryTitle = Class_StringDecoder.pairsToString(new byte[] {
        		0, 32, 0, 71, 
                0, 105, 30, -35, 
                0, 32, 0, 79, 
                0, 70, 0, 70, 
                0, 40, 0, 77, 
                30, -41, 0, 105, 
                0, 32, 0, 107, 
                0, 104, 0, 117, 
                0, 110, 0, 103, 
                0, 32, 0, 103, 
                0, 105, 30, -35, 
                0, 32, 0, 99, 
                0, -31, 0, 99, 
                0, 104, 0, 32, 
                0, 110, 0, 104, 
                0, 97, 0, 117, 
                0, 32, 0, 100, 
                30, -91, 0, 117, 
                0, 32, 0, 44, 
                0, 41
        	}
		);
        
        secondaryField = new TextField(
        		secondaryTitle, 
        		String.valueOf(secondaryText), 
        		99999, 
        		TextField.ANY
        );
        
        append(secondaryField);
        
        String saveTitle = Class_StringDecoder.pairsToString(new byte[] {
        		0, 83, 0, 97, 
                0, 118, 0, 101
        	}
		);
        

        // commandAction tells this command apart by reference, so the instance must be kept in
        // saveCommand.
        saveCommand = new Command(saveTitle, Command.OK, 0);
        addCommand(saveCommand);

        String returnTitle = Class_StringDecoder.pairsToString(new byte[] {
				0, 67, 0, 97, 
                0, 110, 0, 99, 
                0, 101, 0, 108
			}
		);
        
        // The other command is not stored because any command that is not saveCommand only returns
        // to the main screen.
        Command returnCommand = new Command(returnTitle, Command.EXIT, 0);
        addCommand(returnCommand);
        
        setCommandListener(this);

        // The checkboxes are set after the group is built and added, using the current static
        // flags.
        optionGroup.setSelectedIndex(0, firstOption);
        optionGroup.setSelectedIndex(1, secondOption);
	}

	@Override
	public void commandAction(Command cmd, Displayable dsp) {
		// isSame compares references, so only this form's own saveCommand triggers the save path.
		if (isSame(cmd, saveCommand)) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        DataOutputStream dos = new DataOutputStream(baos);
	        try {
	        	// The entries are checked before anything is stored or any list is filled.
	        	parseTimes(new ArrayList(), primaryField.getString());
	        	parseTimes(new ArrayList(), secondaryField.getString());
	        	// The statics are assigned only after both checks pass. A bad entry therefore
	        	// changes nothing and leads straight to the catch.
	        	primaryText = primaryField.getString();
	        	secondaryText = secondaryField.getString();
	        	firstOption = optionGroup.isSelected(0);
	        	secondOption = optionGroup.isSelected(1);

	            // The write order must match the read order in loadSettings.
	            dos.writeUTF(primaryText);
	            dos.writeUTF(secondaryText);
	            dos.writeBoolean(firstOption);
	            dos.writeBoolean(secondOption);
	            
	            String encodedKey = Class_StringDecoder.pairsToString(new byte[] {
	            		0, 83, 0, 101, 
	                    0, 116, 0, 116, 
	                    0, 105, 0, 110, 
	                    0, 103, 0, 79, 
	                    0, 110, 0, 79, 
	                    0, 102, 0, 102
	                }
			);

	            byte[] data = baos.toByteArray();
	            // The text was checked above, so only text that parses is stored here.
	            Class_RecordStorage.saveRecord(encodedKey, data);
	            
	            dos.flush();
	            baos.flush();
	            
	            // The notice is sent only after the record has been saved. If saving throws, the
	            // notice is not sent and the lists are not filled.
	            Class_Scheduler.sendCommand(Class_StringDecoder.pairsToString(new byte[] {
	            		0, 76, 1, -80, 
	                    0, 117, 0, 32, 
	                    0, 99, 0, -32, 
	                    0, 105, 0, 32, 
	                    1, 17, 30, -73, 
	                    0, 116, 0, 32, 
	                    0, 116, 0, 104, 
	                    0, -32, 0, 110, 
	                    0, 104, 0, 32, 
	                    0, 99, 0, -12, 
	                    0, 110, 0, 103
	                }
				)
			);
	            // Заполняем messages и events
			    parseTimes(Class_Scheduler.messages, primaryText);
			    parseTimes(Class_Scheduler.events, secondaryText);
	        } catch (Exception e) {
	        	// The return skips the last line, which would show the same screen again.
	        	Display.getDisplay(Class_MainMidlet.instance).setCurrent(Class_MainScreen.instance);
	        	return;
	        }
		}
	    Display.getDisplay(Class_MainMidlet.instance).setCurrent(Class_MainScreen.instance);
	}
	
	private static void initConstantTable() {
        // The table has 106 entries. In this class only index 1 is read, in cinitclone.
        constantTable = new int[106];
        constantTable[0] = 34;
        constantTable[1] = 0;
        constantTable[2] = 1;
        constantTable[3] = 49;
        constantTable[4] = 2;
        constantTable[5] = 3;
        constantTable[6] = 51;
        constantTable[7] = 4;
        constantTable[8] = 5;
        constantTable[9] = 58;
        constantTable[10] = 6;
        constantTable[11] = 7;
        constantTable[12] = 52;
        constantTable[13] = 8;
        constantTable[14] = 9;
        constantTable[15] = 53;
        constantTable[16] = 10;
        constantTable[17] = 11;
        constantTable[18] = 44;
        constantTable[19] = 12;
        constantTable[20] = 13;
        constantTable[21] = 14;
        constantTable[22] = 15;
        constantTable[23] = 16;
        constantTable[24] = 17;
        constantTable[25] = 18;
        constantTable[26] = 19;
        constantTable[27] = 20;
        constantTable[28] = 21;
        constantTable[29] = 56;
        constantTable[30] = 22;
        constantTable[31] = 23;
        constantTable[32] = 24;
        constantTable[33] = 25;
        constantTable[34] = 26;
        constantTable[35] = 27;
        constantTable[36] = 28;
        constantTable[37] = 29;
        constantTable[38] = 30;
        constantTable[39] = 31;
        constantTable[40] = 32;
        constantTable[41] = 33;
        constantTable[42] = 55;
        constantTable[43] = 48;
        constantTable[44] = 83;
        constantTable[45] = 101;
        constantTable[46] = 116;
        constantTable[47] = 105;
        constantTable[48] = 110;
        constantTable[49] = 103;
        constantTable[50] = 79;
        constantTable[51] = 102;
        constantTable[52] = 65;
        constantTable[53] = 117;
        constantTable[54] = 111;
        constantTable[55] = 47;
        constantTable[56] = 72;
        constantTable[57] = -71;
        constantTable[58] = -35;
        constantTable[59] = 78;
        constantTable[60] = 70;
        constantTable[61] = 76;
        constantTable[62] = 71;
        constantTable[63] = 40;
        constantTable[64] = 77;
        constantTable[65] = -41;
        constantTable[66] = 107;
        constantTable[67] = 104;
        constantTable[68] = 35;
        constantTable[69] = 36;
        constantTable[70] = 37;
        constantTable[71] = 38;
        constantTable[72] = 39;
        constantTable[73] = 41;
        constantTable[74] = 42;
        constantTable[75] = 43;
        constantTable[76] = 45;
        constantTable[77] = 99;
        constantTable[78] = 46;
        constantTable[79] = -31;
        constantTable[80] = 50;
        constantTable[81] = 54;
        constantTable[82] = 57;
        constantTable[83] = 59;
        constantTable[84] = 97;
        constantTable[85] = 60;
        constantTable[86] = 61;
        constantTable[87] = 62;
        constantTable[88] = 63;
        constantTable[89] = 64;
        constantTable[90] = 100;
        constantTable[91] = 66;
        constantTable[92] = 67;
        constantTable[93] = -91;
        constantTable[94] = 68;
        constantTable[95] = 69;
        constantTable[96] = 73;
        constantTable[97] = 74;
        constantTable[98] = 75;
        constantTable[99] = 99999;
        constantTable[100] = 118;
        constantTable[101] = 108;
        constantTable[102] = -80;
        constantTable[103] = -32;
        constantTable[104] = -73;
        constantTable[105] = -12;
    }
	
	private static int[] constantTable;

	private static boolean isPastEnd(int i, int length) {
		// The loop in parseTimes stops once i reaches the entry count, so every index it reads is
		// in range.
		return i >= length;
	}
	
	private static boolean isNotNull(Object obj) {
		return obj != null;
	}
	
	/**
	 * This compares object identity, not equals.
	 */
	private static boolean isSame(Object obj1, Object obj2) {
		return obj1 == obj2;
	}

	static {
		// Static.regClass runs before cinitclone, so registration happens before any default is
		// set.
		Static.regClass(82);
		cinitclone();
	}
	  
	public static void cinitclone() {
		// The table must be built first because index 1 is read below. clears sets the table to
		// null, and rebuilding it here lets cinitclone run again after clears.
		initConstantTable();
	    primaryText = Class_StringDecoder.pairsToString(new byte[] { 
	    		0, 49, 0, 51,
	            0, 58, 0, 52, 
	            0, 53, 0, 44, 
	            0, 49, 0, 51, 
	            0, 58, 0, 52, 
	            0, 56, 0, 44, 
	            0, 49, 0, 51, 
	            0, 58, 0, 53, 
	            0, 49
	    }
	  	);
		secondaryText = Class_StringDecoder.pairsToString(new byte[] { 
				0, 49, 0, 51,
				0, 58, 0, 52, 
				0, 52, 0, 44, 
				0, 49, 0, 51, 
				0, 58, 0, 52, 
				0, 55, 0, 44, 
				0, 49, 0, 51, 
				0, 58, 0, 53, 
				0, 48
		}
		);
		// constantTable[1] is 0, so all three flags start false.
		ready = (constantTable[1] != 0);
		firstOption = (constantTable[1] != 0);
		secondOption = (constantTable[1] != 0);
	}
	/**
	 * This resets every static field of the class, including the table. A form built after this
	 * call shows the text "null" in both fields until cinitclone or loadSettings runs.
	 */
	public static void clears() {
		primaryText = null;
		secondaryText = null;
		ready = false;
		firstOption = false;
		secondOption = false;
		constantTable = null;
	}
}
