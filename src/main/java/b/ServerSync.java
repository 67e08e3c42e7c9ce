/*
 * Polls a server on a fixed 3120 ms cycle while the static flag `finished` is set. Each round
 * opens a new socket, sends `ClientInfo.handshake` when not yet verified, and compares the first
 * reply line with an expected token. On a match it reads a title, body and footer into
 * `MessageStore.messages13`, appends item names to `items`, and replaces the five `ItemCatalog`
 * arrays from a prices line. All state is static and shared with other classes, and `constants`
 * must be built by `cinitclone()` before `run()` reads it. `clears()` resets every field,
 * including `constants`, so `cinitclone()` has to run again before the next `run()`.
 */
package b;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerSync {
	public static int attempts;
	public static long elapsedMillis = 0;
	public static boolean paused;
	/**
	 * Loop flag for `run()`: polling continues only while it is true, and a fully parsed prices
	 * line reassigns it at the end of that round.
	 */
	public static boolean finished = false;
	/**
	 * Result of the latest token check. While false, each connection starts by sending the
	 * handshake; once true, later connections skip it.
	 */
	public static boolean verified = false;
	/**
	 * Item names appended by each successful round; `cinitclone()` creates it empty and `clears()`
	 * sets it to null.
	 */
	public static ItemList items = null;
	/**
	 * Set once the handshake has been written; until then each loop pass shows the title dialog
	 * again.
	 */
	public static boolean sentHello = false;

	/**
	 * Integer table that supplies every array size, index, byte value and the port used in
	 * `run()`; null until `initConstants()` runs.
	 */
	private static int[] constants = null;


	static {
		int moduleIdValue = 49;
		// Registration happens before `cinitclone()`, so the class is registered even if building
		// the fields fails.
		Static.regClass(moduleIdValue);
		cinitclone();
	}


	/**
	 * Builds `constants` first and then a fresh empty `items`. Callers that have run `clears()`
	 * must call this again, because `run()` reads `constants` on every pass.
	 */
	public static void cinitclone() {
		initConstants();

		items = new ItemList();
	}

	// Polls the server for as long as the flag stays set; it is cleared once the item data has loaded.
	public static void run() {
		// The loop re-reads the static flag on each pass, so another thread setting it false stops
		// polling after the current round.
		while(finished) {
			try {
				if(!sentHello) {
					MainCanvas.showTitleDialog();
				}

				// The sleep comes before the first connection too, so every attempt, including the
				// first, waits 3120 ms.
				Thread.sleep(3120);

				// Builds the host name as a byte table, which `ByteText.pairsToString` turns into
				// a string; the port is taken from `constants[40]`.
				byte[] bytesValue = new byte[constants[0]];
				bytesValue[constants[1]] = (byte) constants[1];
				bytesValue[constants[2]] = (byte) constants[3];
				bytesValue[constants[4]] = (byte) constants[1];
				bytesValue[constants[5]] = (byte) constants[6];
				bytesValue[constants[7]] = (byte) constants[1];
				bytesValue[constants[8]] = (byte) constants[9];
				bytesValue[constants[10]] = (byte) constants[1];
				bytesValue[constants[11]] = (byte) constants[12];
				bytesValue[constants[13]] = (byte) constants[1];
				bytesValue[constants[14]] = (byte) constants[15];
				bytesValue[constants[16]] = (byte) constants[1];
				bytesValue[constants[17]] = (byte) constants[18];
				bytesValue[constants[19]] = (byte) constants[1];
				bytesValue[constants[20]] = (byte) constants[21];
				bytesValue[constants[22]] = (byte) constants[1];
				bytesValue[constants[23]] = (byte) constants[12];
				bytesValue[constants[24]] = (byte) constants[1];
				bytesValue[constants[25]] = (byte) constants[21];
				bytesValue[constants[26]] = (byte) constants[1];
				bytesValue[constants[27]] = (byte) constants[28];
				bytesValue[constants[29]] = (byte) constants[1];
				bytesValue[constants[30]] = (byte) constants[31];
				bytesValue[constants[32]] = (byte) constants[1];
				bytesValue[constants[33]] = (byte) constants[12];
				bytesValue[constants[34]] = (byte) constants[1];
				bytesValue[constants[35]] = (byte) constants[6];
				bytesValue[constants[36]] = (byte) constants[1];
				bytesValue[constants[37]] = (byte) constants[9];
				bytesValue[constants[38]] = (byte) constants[1];
				bytesValue[constants[39]] = (byte) constants[3];
				String stringValue = ByteText.pairsToString(bytesValue);
				int intValue = constants[40];

				// Try-with-resources closes the socket at the end of each round, so every poll
				// uses a new connection.
				try(Socket socket = Connections.open(stringValue, intValue)) {
					OutputStream output = socket.getOutputStream();
					// The autoflush argument is true because `constants[2]` is 1, so each
					// `println` reaches the socket at once.
					PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), (constants[2] != 0));
					InputStream inputStream = socket.getInputStream();
					BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
					if (verified == false) {
						writer.println(ClientInfo.handshake);
						sentHello = (constants[2] != 0);
					}

					stringValue = reader.readLine().trim();
					bytesValue = new byte[constants[4]];
					bytesValue[constants[1]] = (byte) constants[1];
					bytesValue[constants[2]] = (byte) constants[3];
					// The match is reassigned every round, so a later mismatch sets it back to
					// false and the next connection sends the handshake again.
					verified = stringValue.equals(ByteText.pairsToString(bytesValue));

					if(verified != false) {
						// Reply layout after a match: a title line, a line count, that many body
						// lines, a footer line, a prices line, then an items line.
						String titleLine = reader.readLine();
						// A count that is not a number throws into the connection catch. A count
						// of zero or less skips the loop and leaves the body empty.
						int count = Integer.parseInt(reader.readLine());
						StringBuffer messageBuffer = new StringBuffer();
						// Each body line is followed by a short separator string built from a
						// two-byte table, so three lines give three separators.
						for(int index = constants[1]; index < count; index++) {
							messageBuffer.append(reader.readLine());
							bytesValue = new byte[constants[4]];
							bytesValue[constants[1]] = (byte) constants[1];
							bytesValue[constants[2]] = (byte) constants[16];
							messageBuffer.append(ByteText.pairsToString(bytesValue));
						}

						String footerLine = reader.readLine();
						// The three values are appended in order as consecutive elements: title,
						// joined body, footer.
						MessageStore.messages13.addElement(titleLine);
						MessageStore.messages13.addElement(messageBuffer.toString());
						MessageStore.messages13.addElement(footerLine);


						String pricesLine = reader.readLine();
						String itemsLine = reader.readLine();

						bytesValue = new byte[constants[4]];
						bytesValue[constants[1]] = (byte) constants[1];
						bytesValue[constants[2]] = (byte) constants[41];
						// The items line is split on a separator, and each piece is trimmed before
						// being appended. `items` is not emptied first, so repeated successful
						// rounds add to the existing list.
						String[] itemsSplit = StringUtil.split(itemsLine, ByteText.pairsToString(bytesValue));

						for (int splitIndex = constants[1]; splitIndex < itemsSplit.length; splitIndex++)
							items.addElement(itemsSplit[splitIndex].trim());


						MainCanvas.activeDialog = null;
						try {
							bytesValue = new byte[constants[4]];
							bytesValue[constants[1]] = (byte) constants[1];
							bytesValue[constants[2]] = (byte) constants[41];
							String[] pricesSplit = StringUtil.split(pricesLine, ByteText.pairsToString(bytesValue));

							// All five arrays are filled together and share one index per entry.
							// They replace the old ones only once every entry has parsed, so if
							// parsing throws partway the old ones stay.
							String[] newItemNames = new String[pricesSplit.length];
							// Each array is sized to the number of price entries, so entry k of
							// one array matches entry k of the others.
							String[] newItemLabels = new String[pricesSplit.length];
							short[] newItemFlags = new short[pricesSplit.length];
							byte[] newItemTypes = new byte[pricesSplit.length];
							int[] newItemIds = new int[pricesSplit.length];

							// Each entry is split into fields and read at four indices, the
							// largest being `constants[5]`, which is 3. An entry with fewer than
							// four fields throws, and the old arrays stay in place.
							for (int priceIndex = constants[1]; priceIndex < pricesSplit.length; priceIndex++) {
								String pricePart = pricesSplit[priceIndex].trim();

								bytesValue = new byte[constants[4]];
								bytesValue[constants[1]] = (byte) constants[1];
								bytesValue[constants[2]] = (byte) constants[42];
								String[] parts = StringUtil.split(pricePart, ByteText.pairsToString(bytesValue));
								newItemNames[priceIndex] = parts[constants[1]];
								newItemLabels[priceIndex] = parts[constants[2]];
								// `Short.parseShort` accepts -32768 to 32767 and `Byte.parseByte`
								// accepts -128 to 127. A type field such as "300" throws
								// `NumberFormatException`.
								newItemFlags[priceIndex] = Short.parseShort(parts[constants[4]]);
								newItemTypes[priceIndex] = Byte.parseByte(parts[constants[5]]);
								// The id is simply the entry's position, so the third entry gets
								// id 2.
								newItemIds[priceIndex] = priceIndex;
							}
							// The fields are replaced only after the loop has parsed every entry,
							// which gives the all-or-nothing swap described above.
							ItemCatalog.itemNames = newItemNames;
							ItemCatalog.itemLabels = newItemLabels;
							ItemCatalog.itemFlags = newItemFlags;
							ItemCatalog.itemTypes = newItemTypes;
							ItemCatalog.itemIds = newItemIds;

							// These steps run after the five fields have been replaced and only
							// when parsing succeeded; any exception they throw also lands in the
							// catch below.
							ItemCatalog.saveData();
							StoreManager.removeAllStores();
							MainCanvas.initLayout();

							MainCanvas.screenTransition.reset();
							// This reassigns the loop flag from `constants[1]`; the loop condition
							// checks it before the next round.
							finished = (constants[1] != 0);
						} catch (Exception priceException) {
							bytesValue = new byte[constants[6]];
							bytesValue[constants[1]] = (byte) constants[1];
							bytesValue[constants[2]] = (byte) constants[43];
							bytesValue[constants[4]] = (byte) constants[0];
							bytesValue[constants[5]] = (byte) constants[44];
							bytesValue[constants[7]] = (byte) constants[1];
							bytesValue[constants[8]] = (byte) constants[45];
							bytesValue[constants[10]] = (byte) constants[1];
							bytesValue[constants[11]] = (byte) constants[46];
							bytesValue[constants[13]] = (byte) constants[1];
							bytesValue[constants[14]] = (byte) constants[47];
							bytesValue[constants[16]] = (byte) constants[1];
							bytesValue[constants[17]] = (byte) constants[48];
							bytesValue[constants[19]] = (byte) constants[1];
							bytesValue[constants[20]] = (byte) constants[49];
							bytesValue[constants[22]] = (byte) constants[1];
							bytesValue[constants[23]] = (byte) constants[50];
							bytesValue[constants[24]] = (byte) constants[1];
							bytesValue[constants[25]] = (byte) constants[46];
							bytesValue[constants[26]] = (byte) constants[1];
							bytesValue[constants[27]] = (byte) constants[50];
							bytesValue[constants[29]] = (byte) constants[1];
							bytesValue[constants[30]] = (byte) constants[49];
							bytesValue[constants[32]] = (byte) constants[1];
							bytesValue[constants[33]] = (byte) constants[51];
							bytesValue[constants[34]] = (byte) constants[1];
							bytesValue[constants[35]] = (byte) constants[52];
							bytesValue[constants[36]] = (byte) constants[1];
							bytesValue[constants[37]] = (byte) constants[46];
							bytesValue[constants[38]] = (byte) constants[1];
							bytesValue[constants[39]] = (byte) constants[53];
							bytesValue[constants[0]] = (byte) constants[1];
							bytesValue[constants[54]] = (byte) constants[55];
							bytesValue[constants[46]] = (byte) constants[1];
							bytesValue[constants[56]] = (byte) constants[57];
							bytesValue[constants[58]] = (byte) constants[1];
							bytesValue[constants[59]] = (byte) constants[52];
							bytesValue[constants[60]] = (byte) constants[1];
							bytesValue[constants[61]] = (byte) constants[46];
							bytesValue[constants[62]] = (byte) constants[1];
							bytesValue[constants[63]] = (byte) constants[53];
							bytesValue[constants[64]] = (byte) constants[1];
							bytesValue[constants[65]] = (byte) constants[66];
							bytesValue[constants[67]] = (byte) constants[1];
							bytesValue[constants[68]] = (byte) constants[69];
							bytesValue[constants[41]] = (byte) constants[1];
							bytesValue[constants[70]] = (byte) constants[71];
							bytesValue[constants[12]] = (byte) constants[1];
							bytesValue[constants[72]] = (byte) constants[66];
							bytesValue[constants[73]] = (byte) constants[1];
							bytesValue[constants[3]] = (byte) constants[69];
							MainCanvas.showMessage(ByteText.pairsToString(bytesValue));
						}
					} else {
						// On a token mismatch the server's next line is shown as the error text,
						// and the loop continues.
						String errorMessage = reader.readLine();
						MainCanvas.showMessage(errorMessage);
					}
				} catch (Exception connectionException) {
					connectionException.printStackTrace();

					bytesValue = new byte[constants[28]];
					bytesValue[constants[1]] = (byte) constants[1];
					bytesValue[constants[2]] = (byte) constants[74];
					bytesValue[constants[4]] = (byte) constants[1];
					bytesValue[constants[5]] = (byte) constants[52];
					bytesValue[constants[7]] = (byte) constants[1];
					bytesValue[constants[8]] = (byte) constants[75];
					bytesValue[constants[10]] = (byte) constants[1];
					bytesValue[constants[11]] = (byte) constants[51];
					bytesValue[constants[13]] = (byte) constants[1];
					bytesValue[constants[14]] = (byte) constants[76];
					bytesValue[constants[16]] = (byte) constants[1];
					bytesValue[constants[17]] = (byte) constants[46];
					bytesValue[constants[19]] = (byte) constants[1];
					bytesValue[constants[20]] = (byte) constants[77];
					bytesValue[constants[22]] = (byte) constants[1];
					bytesValue[constants[23]] = (byte) constants[52];
					bytesValue[constants[24]] = (byte) constants[0];
					bytesValue[constants[25]] = (byte) constants[78];
					bytesValue[constants[26]] = (byte) constants[1];
					bytesValue[constants[27]] = (byte) constants[46];
					bytesValue[constants[29]] = (byte) constants[1];
					bytesValue[constants[30]] = (byte) constants[79];
					bytesValue[constants[32]] = (byte) constants[0];
					bytesValue[constants[33]] = (byte) constants[80];
					bytesValue[constants[34]] = (byte) constants[1];
					bytesValue[constants[35]] = (byte) constants[77];
					bytesValue[constants[36]] = (byte) constants[1];
					bytesValue[constants[37]] = (byte) constants[46];
					bytesValue[constants[38]] = (byte) constants[1];
					bytesValue[constants[39]] = (byte) constants[51];
					bytesValue[constants[0]] = (byte) constants[0];
					bytesValue[constants[54]] = (byte) constants[81];
					bytesValue[constants[46]] = (byte) constants[1];
					bytesValue[constants[56]] = (byte) constants[45];
					bytesValue[constants[58]] = (byte) constants[1];
					bytesValue[constants[59]] = (byte) constants[46];
					bytesValue[constants[60]] = (byte) constants[1];
					bytesValue[constants[61]] = (byte) constants[77];
					bytesValue[constants[62]] = (byte) constants[0];
					bytesValue[constants[63]] = (byte) constants[82];
					bytesValue[constants[64]] = (byte) constants[1];
					bytesValue[constants[65]] = (byte) constants[45];
					bytesValue[constants[67]] = (byte) constants[1];
					bytesValue[constants[68]] = (byte) constants[46];
					bytesValue[constants[41]] = (byte) constants[1];
					bytesValue[constants[70]] = (byte) constants[53];
					bytesValue[constants[12]] = (byte) constants[1];
					bytesValue[constants[72]] = (byte) constants[66];
					bytesValue[constants[73]] = (byte) constants[1];
					bytesValue[constants[3]] = (byte) constants[69];
					bytesValue[constants[6]] = (byte) constants[1];
					bytesValue[constants[9]] = (byte) constants[71];
					bytesValue[constants[83]] = (byte) constants[1];
					bytesValue[constants[15]] = (byte) constants[66];
					bytesValue[constants[18]] = (byte) constants[1];
					bytesValue[constants[21]] = (byte) constants[69];
					MainCanvas.showMessage(ByteText.pairsToString(bytesValue));
				}
			} catch(Exception exception) {

			}
		}
	}

	/**
	 * Fills 84 entries from constant integer expressions; every index `run()` reads lies between 0
	 * and 83. Some entries are plain: `constants[2]` is 1, `constants[4]` is 2, `constants[5]` is
	 * 3 and `constants[7]` is 4.
	 */
	private static void initConstants() {
		constants = new int[84];
		constants[0] = (((0x90 ^ 0x9F) << 1));
		constants[1] = ((((0xB ^ 0) << 1) & ~((0xCE ^ 0xC5) << 1)));
		constants[2] = (1);
		constants[3] = (9 + 87 - -72 + 17 ^ ((5 ^ 0x14) << 3));
		constants[4] = (1 << 1);
		constants[5] = (3);
		constants[6] = (((0x7D ^ 0x64) << 1));
		constants[7] = (1 << 1 << 1);
		constants[8] = (0x39 ^ 0x5E ^ ((0xF6 ^ 0xC7) << 1));
		constants[9] = (0x53 ^ 0x60);
		constants[10] = (3 << 1);
		constants[11] = (0x9A ^ 0x83 ^ ((0x5F ^ 0x50) << 1));
		constants[12] = (((0x9E ^ 0x89) << 1));
		constants[13] = (1 << 3);
		constants[14] = (0xB7 ^ 0xBE);
		constants[15] = (0x5C ^ 0x69);
		constants[16] = (((0x85 ^ 0x80) << 1));
		constants[17] = (0x96 ^ 0x9D);
		constants[18] = ((0xB4 ^ 0x93 ^ ((0x5A ^ 0x55) << (1 << 1))) << 1);
		constants[19] = (3 << (1 << 1));
		constants[20] = (0x5B ^ 0x56);
		constants[21] = (0x8E ^ 0xB9);
		constants[22] = ((0xC7 ^ 0x9A ^ ((0x65 ^ 0x48) << 1)) << 1);
		constants[23] = (0x92 ^ 0x9D);
		constants[24] = (1 << (1 << (1 << 1)));
		constants[25] = (178 + 135 - 284 + 180 ^ (3 << (3 << 1)));
		constants[26] = (((0x72 ^ 0x7B) << 1));
		constants[27] = (0 ^ 0x13);
		constants[28] = (((0xAC ^ 0xAB) << 3));
		constants[29] = ((0xB6 ^ 0x9B ^ ((0x7C ^ 0x79) << 3)) << (1 << 1));
		constants[30] = (((0x51 ^ 0x72) << (1 << 1))) ^ (53 + 142 - 77 + 35);
		constants[31] = (((0xFD ^ 0x80) << 1)) ^ (79 + 170 - 186 + 132);
		constants[32] = (((1 << (0x63 ^ 0x66)) ^ (0x50 ^ 0x7B)) << 1);
		constants[33] = (((0x99 ^ 0x8A) << 1)) ^ (0x88 ^ 0xB9);
		constants[34] = (3 << 3);
		constants[35] = (63 + 139 - 54 + 39) ^ ((0x69 ^ 0x38) << 1);
		constants[36] = (((0xB ^ 6) << 1));
		constants[37] = 0x70 ^ 0x19 ^ ((0x74 ^ 0x4D) << 1);
		constants[38] = (((0xBF ^ 0xB8) << (1 << 1)));
		constants[39] = (103 + 12 - -15 + 33 ^ ((0x1A ^ 0x45) << 1));
		constants[40] = ((955 + 1024 - 1821 + 965 << 1) + (424 + 771 - 36 + 660)
				- (178 + 739 - 565 + 415 << (1 << 1)) + ((0xE8 ^ 0xA1) << (0x70 ^ 0x75)) << 1);
		constants[41] = (0x47 ^ 0x4C) << (1 << 1);
		constants[42] = (((0x24 ^ 0x21) << (1 << 1)) ^ (0x61 ^ 0x68)) << 1;
		constants[43] = (0x21 ^ 0x32) << (1 << 1);
		constants[44] = -(0x89 ^ 0xA0);
		constants[45] = 0x54 ^ 0x3D;
		constants[46] = 1 << (0x6F ^ 0x4C ^ ((0x37 ^ 0x24) << 1));
		constants[47] = ((0xF1 ^ 0x8A) ^ (3 << (0x95 ^ 0x90))) << (1 << 1);
		constants[48] = (0x42 ^ 0x4B) << 3 ^ (9 ^ 0x2E);
		constants[49] = 0xED ^ 0x8C;
		constants[50] = ((3 << (0x87 ^ 0x82)) ^ (0x2D ^ 0x54)) << (1 << 1);
		constants[51] = ((178 + 97 - 272 + 190) ^ (0xBB ^ 0xC0) << 1) << 1;
		constants[52] = (((0x3E ^ 0x39) << (1 << (1 << 1))) ^ (0xFD ^ 0x80)) << 3;
		constants[53] = 0x80 ^ 0xBD ^ ((0xBF ^ 0x98) << 1);
		constants[54] = (0x7F ^ 0x60);
		constants[55] = -(0x33 ^ 0x1E ^ ((2 ^ 0x1B) << 1));
		constants[56] = (0x9C ^ 0xBD);
		constants[57] = 71 + 136 - 70 + 24 ^ ((0x33 ^ 0x52) << 1);
		constants[58] = (50 + 89 - 127 + 127 ^ (6 ^ 0x4B) << 1) << 1;
		constants[59] = (0x53 ^ 0x70);
		constants[60] = ((3 ^ 0xA)) << (1 << 1);
		constants[61] = (0x6D ^ 0x48);
		constants[62] = (((0xD5 ^ 0xC6) << 1) ^ (0xC ^ 0x39)) << 1;
		constants[63] = (0x4B ^ 0x6C);
		constants[64] = ((3 << 1) ^ 3) << 3;
		constants[65] = (0x62 ^ 0x4B);
		constants[66] = (((9 ^ 0xC) << 1 ^ (0x50 ^ 0x3F)));
		constants[67] = (((0x76 ^ 0x63) << 1));
		constants[68] = (0xA2 ^ 0x89);
		constants[69] = ((0x21 ^ 8) << (1 << 1) ^ 29 + 110 - 119 + 137) << 1;
		constants[70] = ((0x94 ^ 0x9B) << 1) ^ (0x8F ^ 0xBC);
		constants[71] = ((0x4F ^ 0x74) << 1);
		constants[72] = (((20 + 58 - 59 + 126) ^ (0xF9 ^ 0xA6) << 1));
		constants[73] = (3 << (1 << (1 << 1)));
		constants[74] = 0x7A ^ 0x31;
		constants[75] = -(0x76 ^ 0x7A);
		constants[76] = (0x26 ^ 0x3B) << 3 ^ 141 + 60 - 200 + 142;
		constants[77] = ((0xB3 ^ 0xAE)) << (1 << 1);
		constants[78] = -(0xBE ^ 0x83);
		constants[79] = ((0x14 ^ 0xD) << 1) ^ (0x1E ^ 0x47);
		constants[80] = -((0xB ^ 0x60) << 1 ^ 17 + 6 - -78 + 50);
		constants[81] = -(0x6F ^ 0x40);
		constants[82] = -(0x23 ^ 6);
		constants[83] = (((0x55 ^ 0x4C) << 1) ^ (0x8C ^ 0xB3)) << (1 << 1);
	}

	/**
	 * Returns every static field to its default. Because `finished` becomes false, a later `run()`
	 * returns at once, and `cinitclone()` must be called to rebuild `constants` and `items`.
	 */
	public static void clears() {
		attempts = 0;
		elapsedMillis = 0;
		paused = false;
		finished = false;
		verified = false;
		items = null;
		sentHello = false;
		constants = null;
	}
}
