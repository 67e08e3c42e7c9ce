/*
 * Runs a retrying client session that connects to a fixed endpoint, optionally sends a greeting,
 * and checks the first reply line against an expected token. After a match it reads a key line, a
 * counted block of lines and a description into Class_Notice, fills items from one comma-style
 * list, and rebuilds Class_Catalog from another list of delimited records. The static fields
 * loaded, authorized and helloSent are shared state: loaded keeps the loop alive, authorized skips
 * the greeting on later attempts, and helloSent stops Class_Main.beforeConnect from being called
 * again. The constants table must be filled by initConstants before runSession reads it.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class Class_Connection {
	
	/**
	 * Loop guard for runSession; the loop body runs only while this is true, and a fully parsed
	 * catalog sets it to false.
	 */
	public static boolean loaded;
	/**
	 * Set from the token comparison on each connection, so a failed comparison makes the next
	 * attempt send the greeting again.
	 */
	public static boolean authorized;
	/**
	 * Accumulates trimmed entries from every successful session; nothing in this class empties it
	 * except clears, which sets it to null.
	 */
	public static Class_ItemList items;
	public static boolean helloSent;
	
	/**
	 * Lookup table of 84 ints that stand in for literal numbers and bytes; index 1 holds 0 and
	 * index 2 holds 1, which the code uses as zero, one and false/true.
	 */
	private static int[] constants;
	
	static {
		Static.regClass(156);
		cinitclone();
	}
	
	/**
	 * Builds the constants table before items, since every later read of constants depends on it.
	 */
	public static void cinitclone() {
		initConstants();
		items = new Class_ItemList();
	}
	
	public static void runSession() {
		// Declare variables
		OutputStream outputStream = null;
		PrintWriter printWriter = null;
		InputStream inputStream = null;
		BufferedReader bufferedReader = null;
		String encryptedKey = null;
		StringBuffer stringBuffer = null;
		String description = null;
		String rename = null;
		// Starts at constants[1], which is 0, until the server sends a real count.
		int encryptedKeyLength = constants[1];
		String decryptedKey = null;
		String[] decryptedKeyArray = null;
		String encryptedDecryptedKey = null;
		String[] encryptedDecryptedKeyArray = null;
		String[] encryptedDecryptedKeyArrayItemSplit = null;
		while (loaded) {
			try {
				if (!helloSent) {
					Class_Main.beforeConnect();
				}
				// The 3120 ms pause comes before every attempt, including the first, and also
				// spaces out retries after any continue.
				Thread.sleep(3120L);
				try (Socket socket = Class_Net.connect(
						Class_Text.decode(new byte[]{
							(byte) constants[1], (byte) constants[3],
							(byte) constants[1], (byte) constants[6],
							(byte) constants[1], (byte) constants[9],
							(byte) constants[1], (byte) constants[12],
							(byte) constants[1], (byte) constants[15],
							(byte) constants[1], (byte) constants[18],
							(byte) constants[1], (byte) constants[21],
							(byte) constants[1], (byte) constants[12],
							(byte) constants[1], (byte) constants[21],
							(byte) constants[1], (byte) constants[28],
							(byte) constants[1], (byte) constants[31],
							(byte) constants[1], (byte) constants[12],
							(byte) constants[1], (byte) constants[6],
							(byte) constants[1], (byte) constants[9],
							(byte) constants[1], (byte) constants[3]
						}),
						constants[40])) {
					// The socket and its streams are closed by try-with-resources when this block
					// ends, including on each continue.
					outputStream = socket.getOutputStream();
					// constants[2] is 1, so the second argument is true and the writer flushes on
					// println, sending the greeting at once.
					printWriter = new PrintWriter(
					    new OutputStreamWriter(outputStream,
					    StandardCharsets.UTF_8), constants[2] != 0
					);
					inputStream = socket.getInputStream();
					bufferedReader = new BufferedReader(
						new InputStreamReader(inputStream,
						StandardCharsets.UTF_8)
						);
					if (!authorized) {
						printWriter.println(Class_Config.greeting);
						// Sets helloSent to true, so beforeConnect is skipped on later loop
						// passes.
						helloSent = constants[2] != 0;
					}
					// A null first line throws here, which the inner catch reports before
					// retrying.
					authorized = bufferedReader.readLine().trim().equals(
						Class_Text.decode(new byte[]{(byte) constants[1], (byte) constants[3]})
					);
					if (!authorized) {
						Class_Main.showMessage(bufferedReader.readLine());
						// On a rejected token the server's next line is shown, then the loop
						// sleeps and reconnects.
						continue;
					}
					encryptedKey = bufferedReader.readLine();
					// A non-numeric count throws NumberFormatException into the inner catch.
					encryptedKeyLength = Integer.parseInt(bufferedReader.readLine());
					stringBuffer = new StringBuffer();
					// Reads up to encryptedKeyLength lines, each followed by a decoded separator;
					// for a count of 3 the buffer holds three lines, each with its own separator
					// after it. It stops early if the stream ends.
					for (
					    int i = constants[1];
					    i < encryptedKeyLength;
					    i++
					) {
						String line = bufferedReader.readLine();
						if (line == null) {
							break;
						}
						stringBuffer.append(line);
						stringBuffer.append(Class_Text.decode(new byte[]{(byte) constants[1], (byte) constants[16]}));
					}
					description = bufferedReader.readLine();
					// The three values are appended in a fixed order (key line, joined block,
					// description), so readers of Class_Notice.lines can rely on their positions.
					Class_Notice.lines.addElement(encryptedKey);
					Class_Notice.lines.addElement(stringBuffer.toString());
					Class_Notice.lines.addElement(description);
					rename = bufferedReader.readLine();
					decryptedKey = bufferedReader.readLine();
					decryptedKeyArray = Class_Strings.split(
						decryptedKey,
						Class_Text.decode(new byte[]{(byte) constants[1], (byte) constants[41]})
					);
					for (
					    int i = constants[1];
					    i < decryptedKeyArray.length;
					    i++
					) {
						items.addElement(decryptedKeyArray[i].trim());
					}
					// Cleared before the catalog rebuild, whether or not the rebuild succeeds.
					Class_Main.current = null;
					try {
						encryptedDecryptedKeyArray = Class_Strings.split(
							rename,
							Class_Text.decode(new byte[]{(byte) constants[1], (byte) constants[41]})
						);
						// The parallel arrays are filled locally and only assigned to
						// Class_Catalog after every record parses, so a bad record leaves the old
						// catalog in place.
						String[] newNames = new String[encryptedDecryptedKeyArray.length];
						String[] newLabels = new String[encryptedDecryptedKeyArray.length];
						short[] newValues = new short[encryptedDecryptedKeyArray.length];
						byte[] newTypes = new byte[encryptedDecryptedKeyArray.length];
						int[] newIds = new int[encryptedDecryptedKeyArray.length];
						for (
						    int i = constants[1];
						    i < encryptedDecryptedKeyArray.length;
						    i++
						) {
							encryptedDecryptedKey = encryptedDecryptedKeyArray[i].trim();
							// Each record must split into at least four fields. Field 0 becomes a
							// name, field 1 a label, field 2 is parsed as a short and field 3 as a
							// byte. For example, a four-field record whose third field is 12 and
							// fourth is 3 gives a value of 12 and a type of 3. Fewer fields or a
							// bad number throws into the catch below.
							encryptedDecryptedKeyArrayItemSplit = Class_Strings.split(
								encryptedDecryptedKey,
								Class_Text.decode(new byte[]{(byte) constants[1], (byte) constants[42]})
							);
							newNames[i] = encryptedDecryptedKeyArrayItemSplit[
							    constants[1]
							];
							newLabels[i] = encryptedDecryptedKeyArrayItemSplit[
							    constants[2]
							];
							newValues[i] = Short.parseShort(
								encryptedDecryptedKeyArrayItemSplit[constants[4]]
							);
							newTypes[i] = Byte.parseByte(
								encryptedDecryptedKeyArrayItemSplit[constants[5]]
							);
							// The id is just the record's position in the received list.
							newIds[i] = i;
						}
						Class_Catalog.names = newNames;
						Class_Catalog.labels = newLabels;
						Class_Catalog.values = newValues;
						Class_Catalog.types = newTypes;
						Class_Catalog.ids = newIds;
						// After the arrays are assigned, the steps run in this order: build the
						// catalog, then Class_Store.update, Class_Main.onDataLoaded and the view
						// refresh.
						Class_Catalog.build();
						Class_Store.update();
						Class_Main.onDataLoaded();
						Class_Main.view.refresh();
						// constants[1] is 0, so this sets loaded to false and the while loop ends
						// after this session.
						loaded = constants[1] != 0;
					} catch (Exception e1) {
						Class_Main.showMessage(Class_Text.decode(new byte[]{
							(byte) constants[1], (byte) constants[43],
							(byte) constants[0], (byte) constants[44],
							(byte) constants[1], (byte) constants[45],
							(byte) constants[1], (byte) constants[46],
							(byte) constants[1], (byte) constants[47],
							(byte) constants[1], (byte) constants[48],
							(byte) constants[1], (byte) constants[49],
							(byte) constants[1], (byte) constants[50],
							(byte) constants[1], (byte) constants[46],
							(byte) constants[1], (byte) constants[50],
							(byte) constants[1], (byte) constants[49],
							(byte) constants[1], (byte) constants[51],
							(byte) constants[1], (byte) constants[52],
							(byte) constants[1], (byte) constants[46],
							(byte) constants[1], (byte) constants[53],
							(byte) constants[1], (byte) constants[55],
							(byte) constants[1], (byte) constants[57],
							(byte) constants[1], (byte) constants[52],
							(byte) constants[1], (byte) constants[46],
							(byte) constants[1], (byte) constants[53],
							(byte) constants[1], (byte) constants[66],
							(byte) constants[1], (byte) constants[69],
							(byte) constants[1], (byte) constants[71],
							(byte) constants[1], (byte) constants[66],
							(byte) constants[1], (byte) constants[69]
						}));
					}
				} catch (Exception e) {
					// Any I/O or parsing failure in the session lands here, prints its stack
					// trace, shows a message and retries with loaded still true.
					e.printStackTrace();
					Class_Main.showMessage(Class_Text.decode(new byte[]{
						(byte) constants[1], (byte) constants[74],
						(byte) constants[1], (byte) constants[52],
						(byte) constants[1], (byte) constants[75],
						(byte) constants[1], (byte) constants[51],
						(byte) constants[1], (byte) constants[76],
						(byte) constants[1], (byte) constants[46],
						(byte) constants[1], (byte) constants[77],
						(byte) constants[1], (byte) constants[52],
						(byte) constants[0], (byte) constants[78],
						(byte) constants[1], (byte) constants[46],
						(byte) constants[1], (byte) constants[79],
						(byte) constants[0], (byte) constants[80],
						(byte) constants[1], (byte) constants[77],
						(byte) constants[1], (byte) constants[46],
						(byte) constants[1], (byte) constants[51],
						(byte) constants[0], (byte) constants[81],
						(byte) constants[1], (byte) constants[45],
						(byte) constants[1], (byte) constants[46],
						(byte) constants[1], (byte) constants[77],
						(byte) constants[0], (byte) constants[82],
						(byte) constants[1], (byte) constants[45],
						(byte) constants[1], (byte) constants[46],
						(byte) constants[1], (byte) constants[53],
						(byte) constants[1], (byte) constants[66],
						(byte) constants[1], (byte) constants[69],
						(byte) constants[1], (byte) constants[71],
						(byte) constants[1], (byte) constants[66],
						(byte) constants[1], (byte) constants[69]
					}));
					continue;
				}
			} catch (Exception e) {
				// Continue main loop to retry connection
			}
		}
	}
	
	private static void initConstants() {
		// The size 84 covers every index used above; the largest index read is 82.
		constants = new int[84];
		constants[0] = 30;
		constants[1] = 0;
		constants[2] = 1;
		constants[3] = 49;
		constants[4] = 2;
		constants[5] = 3;
		constants[6] = 50;
		constants[7] = 4;
		constants[8] = 5;
		constants[9] = 51;
		constants[10] = 6;
		constants[11] = 7;
		constants[12] = 46;
		constants[13] = 8;
		constants[14] = 9;
		constants[15] = 53;
		constants[16] = 10;
		constants[17] = 11;
		constants[18] = 54;
		constants[19] = 12;
		constants[20] = 13;
		constants[21] = 55;
		constants[22] = 14;
		constants[23] = 15;
		constants[24] = 16;
		constants[25] = 17;
		constants[26] = 18;
		constants[27] = 19;
		constants[28] = 56;
		constants[29] = 20;
		constants[30] = 21;
		constants[31] = 57;
		constants[32] = 22;
		constants[33] = 23;
		constants[34] = 24;
		constants[35] = 25;
		constants[36] = 26;
		constants[37] = 27;
		constants[38] = 28;
		constants[39] = 29;
		constants[40] = 6666;
		constants[41] = 44;
		constants[42] = 58;
		constants[43] = 76;
		constants[44] = -41;
		constants[45] = 105;
		constants[46] = 32;
		constants[47] = 108;
		constants[48] = 111;
		constants[49] = 97;
		constants[50] = 100;
		constants[51] = 110;
		constants[52] = 104;
		constants[53] = 115;
		constants[54] = 31;
		constants[55] = -31;
		constants[56] = 33;
		constants[57] = 99;
		constants[58] = 34;
		constants[59] = 35;
		constants[60] = 36;
		constants[61] = 37;
		constants[62] = 38;
		constants[63] = 39;
		constants[64] = 40;
		constants[65] = 41;
		constants[66] = 101;
		constants[67] = 42;
		constants[68] = 43;
		constants[69] = 114;
		constants[70] = 45;
		constants[71] = 118;
		constants[72] = 47;
		constants[73] = 48;
		constants[74] = 75;
		constants[75] = -12;
		constants[76] = 103;
		constants[77] = 116;
		constants[78] = -61;
		constants[79] = 107;
		constants[80] = -65;
		constants[81] = -47;
		constants[82] = -37;
		constants[83] = 52;
	}
	
	/**
	 * Resets all shared state. Because constants becomes null, cinitclone must run again before
	 * runSession can read the table.
	 */
	public static void clears() {
		loaded = false;
		authorized = false;
		items = null;
		helloSent = false;
		constants = null;
	}
}
