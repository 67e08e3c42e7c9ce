/*
 * Connects to a fixed host on port 6666 in a retry loop, checks the server's reply, and loads text
 * lines, a list of entries and an item table into shared static state. runSessionLoop repeats
 * until loaded becomes true. The static flags authenticated and greeted carry over between passes,
 * so the greeting is sent only while the session is unauthenticated. On success, freshly parsed
 * arrays replace Class_ItemTable's arrays, and then rebuild and refresh calls run in
 * Class_ItemTable, Class_Catalog and Class_Client. Strings for the wire and for messages are built
 * at runtime from the constants table, so cinitclone must run before the loop, and clears wipes
 * all static state.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Class_Session
{
	public int slot;
	public Class_Cell[] cells;

	/**
	 * Set true only after every item has parsed and every refresh call has returned; it is the
	 * only exit condition of runSessionLoop.
	 */
	public static boolean loaded = false;
	/**
	 * Kept across passes: once a server reply matches, later passes skip sending the greeting, and
	 * a pass that fails later still counts as authenticated.
	 */
	public static boolean authenticated = false;
	public static Class_StringList entries;
	/**
	 * Set once the greeting has been sent; while it is false, each pass first calls
	 * Class_Client.beforeConnect.
	 */
	public static boolean greeted = false;
	// values used to build the encoded byte arrays, plus the server port
	private static int[] constants;

	static {
		// The static initializer calls cinitclone, so constants and entries exist before any
		// static method of this class can run.
		Static.regClass(80);
		cinitclone();
	}

	/**
	 * Fills constants before creating entries. After clears, this must be called again, or each
	 * pass of runSessionLoop fails at its first constants access and is retried.
	 */
	public static void cinitclone() {
		initConstants();
		entries = new Class_StringList();
	}

	/**
	 * Blocks the calling thread, one connection per pass, until loaded is true. Any exception not
	 * handled inside a pass reaches the last catch and starts the next pass.
	 */
	public static void runSessionLoop() {
		while (!Class_Session.loaded) {
			try {
				if (Class_Session.greeted == false) {
					Class_Client.beforeConnect();
				}
				// Waits 1000 * 3 + 120 = 3120 ms before each attempt. An InterruptedException here
				// skips the rest of the pass and goes on to the next one.
				Thread.sleep(1000 * 3 + 120);

				String host;
				{
					// The host string comes from a 30-byte array (constants[0] = 30). Each index
					// and byte value is taken from constants and then passed through
					// Class_StringCodec.fromBytes.
					byte[] bytes = new byte[constants[0]];
					bytes[constants[1]] = (byte) constants[1];
					bytes[constants[2]] = (byte) constants[3];
					bytes[constants[4]] = (byte) constants[1];
					bytes[constants[5]] = (byte) constants[6];
					bytes[constants[7]] = (byte) constants[1];
					bytes[constants[8]] = (byte) constants[9];
					bytes[constants[10]] = (byte) constants[1];
					bytes[constants[11]] = (byte) constants[12];
					bytes[constants[13]] = (byte) constants[1];
					bytes[constants[14]] = (byte) constants[15];
					bytes[constants[16]] = (byte) constants[1];
					bytes[constants[17]] = (byte) constants[18];
					bytes[constants[19]] = (byte) constants[1];
					bytes[constants[20]] = (byte) constants[21];
					bytes[constants[22]] = (byte) constants[1];
					bytes[constants[23]] = (byte) constants[12];
					bytes[constants[24]] = (byte) constants[1];
					bytes[constants[25]] = (byte) constants[21];
					bytes[constants[26]] = (byte) constants[1];
					bytes[constants[27]] = (byte) constants[28];
					bytes[constants[29]] = (byte) constants[1];
					bytes[constants[30]] = (byte) constants[31];
					bytes[constants[32]] = (byte) constants[1];
					bytes[constants[33]] = (byte) constants[12];
					bytes[constants[34]] = (byte) constants[1];
					bytes[constants[35]] = (byte) constants[6];
					bytes[constants[36]] = (byte) constants[1];
					bytes[constants[37]] = (byte) constants[9];
					bytes[constants[38]] = (byte) constants[1];
					bytes[constants[39]] = (byte) constants[3];
					host = Class_StringCodec.fromBytes(bytes);
				}

				int port = constants[40];

				// try-with-resources closes the socket on every exit path, including when the
				// catch below handles a read or parse failure.
				try (Socket sock = Class_Net.openSocket(host, port)) {
					OutputStream o = sock.getOutputStream();
					// constants[2] is 1, so autoflush is on and println sends the greeting at
					// once, before the blocking readLine below waits for the reply.
					PrintWriter os = new PrintWriter(new OutputStreamWriter(o,
							StandardCharsets.UTF_8), constants[2] != 0);

					InputStream i = sock.getInputStream();
					BufferedReader is = new BufferedReader(new InputStreamReader(i,
							StandardCharsets.UTF_8));

					if (Class_Session.authenticated == false) {
						os.println(Class_Login.greeting);
						// constants[2] != 0 evaluates to true.
						Class_Session.greeted = constants[2] != 0;
					}

					// If the server closes without sending a line, readLine returns null and trim
					// throws a NullPointerException. The catch below handles it, shows its
					// message, and the loop retries.
					String who = is.readLine().trim();

					{
						// The expected reply is a two-byte string built from constants. Any other
						// reply leaves authenticated false and takes the else branch.
						byte[] bytes = new byte[constants[4]];
						bytes[constants[1]] = (byte) constants[1];
						bytes[constants[2]] = (byte) constants[3];
						Class_Session.authenticated = who.equals(Class_StringCodec.fromBytes(bytes));
					}

					if (Class_Session.authenticated) {
						// The reads must follow the server's order: a first line, a line count,
						// that many lines, a closing line, the item line, and then the entries
						// line.
						String s1 = is.readLine();
						// number of lines that follow
						int len = Integer.parseInt(is.readLine());
						StringBuffer sb = new StringBuffer();
						// The loop starts at constants[1] = 0. A count of 0 or less gives an empty
						// s, and a stream that ends early stops the loop with fewer lines than
						// announced. Each line is followed by a two-byte separator, so a count of
						// 3 yields line1+sep+line2+sep+line3+sep.
						for (int lineIndex = constants[1]; lineIndex < len; lineIndex++) {
							String line = is.readLine();
							if (line == null) {
								break;
							}
							sb.append(line);
							{
								byte[] bytes = new byte[constants[4]];
								bytes[constants[1]] = (byte) constants[1];
								bytes[constants[2]] = (byte) constants[16];
								sb.append(Class_StringCodec.fromBytes(bytes));
							}
						}
						String s = sb.toString();
						String s2 = is.readLine();
						// The three strings are appended in protocol order: first line, joined
						// block, closing line.
						Class_Inbox.lines.addElement(s1);
						Class_Inbox.lines.addElement(s);
						Class_Inbox.lines.addElement(s2);
						// The item line is only read here; it is split inside the inner try below,
						// so a bad item line produces the inner message, not the connection
						// message.
						String hash = is.readLine();

						String[] onlinePlayers = null;
						{
							byte[] bytes = new byte[constants[4]];
							bytes[constants[1]] = (byte) constants[1];
							bytes[constants[2]] = (byte) constants[41];
							// The entries line is split with the same two-byte separator as the
							// item line at 146.
							onlinePlayers = Class_StringUtil.split(is.readLine(),
									Class_StringCodec.fromBytes(bytes));
						}

						for (int i2 = constants[1]; i2 < onlinePlayers.length; i2++) {
							// Entries are trimmed and appended to the shared list before item
							// parsing, so they are added even if the item parse then fails.
							Class_Session.entries.addElement(onlinePlayers[i2].trim());
						}
						// pending is cleared whether or not the item parse below succeeds.
						Class_Client.pending = null;
						try {
							String[] itemHash = null;
							{
								byte[] bytes = new byte[constants[4]];
								bytes[constants[1]] = (byte) constants[1];
								bytes[constants[2]] = (byte) constants[41];
								itemHash = Class_StringUtil.split(hash, Class_StringCodec.fromBytes(bytes));
							}

							// The five arrays are parallel: position i in each one describes the
							// same item, and all have the item count as their length.
							String[] newNames = new String[itemHash.length];
							String[] newLabels = new String[itemHash.length];
							short[] newAmounts = new short[itemHash.length];
							byte[] newKinds = new byte[itemHash.length];
							int[] newIndices = new int[itemHash.length];

							for (int itemIndex = constants[1]; itemIndex < itemHash.length; itemIndex++) {
								String s3 = itemHash[itemIndex].trim();
								String[] ss;
								{
									byte[] bytes = new byte[constants[4]];
									bytes[constants[1]] = (byte) constants[1];
									// Fields within one item use a different two-byte separator
									// from the one between items.
									bytes[constants[2]] = (byte) constants[42];
									ss = Class_StringUtil.split(s3, Class_StringCodec.fromBytes(bytes));
								}

								// Each item must split into at least four fields: name, label,
								// amount and kind. Fewer fields, a value outside the short or byte
								// range, or non-numeric text throws. That lands in the inner
								// catch, and the arrays stay as they were.
								newNames[itemIndex] = ss[constants[1]];
								newLabels[itemIndex] = ss[constants[2]];
								// For example, an amount field of "40000" is beyond the short
								// maximum of 32767 and throws NumberFormatException.
								newAmounts[itemIndex] = Short.parseShort(ss[constants[4]]);
								newKinds[itemIndex] = Byte.parseByte(ss[constants[5]]);
								// Indices start as the identity mapping, so item 0 maps to 0, item
								// 1 to 1, and so on.
								newIndices[itemIndex] = itemIndex;
							}
							// The arrays are published only after the whole loop succeeds, so
							// readers never see a mix of old and new items.
							Class_ItemTable.names = newNames;
							Class_ItemTable.labels = newLabels;
							Class_ItemTable.amounts = newAmounts;
							Class_ItemTable.kinds = newKinds;
							Class_ItemTable.indices = newIndices;

							// rebuild runs after all five arrays are assigned, and only then are
							// the catalog and view refreshed.
							Class_ItemTable.rebuild();
							Class_Catalog.refresh();
							Class_Client.onDataLoaded();
							Class_Client.view.refresh();

							// Setting loaded to true ends the while loop once this pass's try
							// block closes the socket.
							Class_Session.loaded = constants[2] != 0;
						} catch (Exception e1) {
							// Builds a 50-byte message (constants[6] = 50) and shows it. loaded
							// stays false, so the next pass reconnects, and authenticated stays
							// true, so no greeting is sent.
							byte[] messageBytes = new byte[constants[6]];
							messageBytes[constants[1]] = (byte) constants[1];
							messageBytes[constants[2]] = (byte) constants[43];
							messageBytes[constants[4]] = (byte) constants[0];
							messageBytes[constants[5]] = (byte) constants[44];
							messageBytes[constants[7]] = (byte) constants[1];
							messageBytes[constants[8]] = (byte) constants[45];
							messageBytes[constants[10]] = (byte) constants[1];
							messageBytes[constants[11]] = (byte) constants[46];
							messageBytes[constants[13]] = (byte) constants[1];
							messageBytes[constants[14]] = (byte) constants[47];
							messageBytes[constants[16]] = (byte) constants[1];
							messageBytes[constants[17]] = (byte) constants[48];
							messageBytes[constants[19]] = (byte) constants[1];
							messageBytes[constants[20]] = (byte) constants[49];
							messageBytes[constants[22]] = (byte) constants[1];
							messageBytes[constants[23]] = (byte) constants[50];
							messageBytes[constants[24]] = (byte) constants[1];
							messageBytes[constants[25]] = (byte) constants[46];
							messageBytes[constants[26]] = (byte) constants[1];
							messageBytes[constants[27]] = (byte) constants[50];
							messageBytes[constants[29]] = (byte) constants[1];
							messageBytes[constants[30]] = (byte) constants[49];
							messageBytes[constants[32]] = (byte) constants[1];
							messageBytes[constants[33]] = (byte) constants[51];
							messageBytes[constants[34]] = (byte) constants[1];
							messageBytes[constants[35]] = (byte) constants[52];
							messageBytes[constants[36]] = (byte) constants[1];
							messageBytes[constants[37]] = (byte) constants[46];
							messageBytes[constants[38]] = (byte) constants[1];
							messageBytes[constants[39]] = (byte) constants[53];
							messageBytes[constants[0]] = (byte) constants[1];
							messageBytes[constants[54]] = (byte) constants[55];
							messageBytes[constants[46]] = (byte) constants[1];
							messageBytes[constants[56]] = (byte) constants[57];
							messageBytes[constants[58]] = (byte) constants[1];
							messageBytes[constants[59]] = (byte) constants[52];
							messageBytes[constants[60]] = (byte) constants[1];
							messageBytes[constants[61]] = (byte) constants[46];
							messageBytes[constants[62]] = (byte) constants[1];
							messageBytes[constants[63]] = (byte) constants[53];
							messageBytes[constants[64]] = (byte) constants[1];
							messageBytes[constants[65]] = (byte) constants[66];
							messageBytes[constants[67]] = (byte) constants[1];
							messageBytes[constants[68]] = (byte) constants[69];
							messageBytes[constants[41]] = (byte) constants[1];
							messageBytes[constants[70]] = (byte) constants[71];
							messageBytes[constants[12]] = (byte) constants[1];
							messageBytes[constants[72]] = (byte) constants[66];
							messageBytes[constants[73]] = (byte) constants[1];
							messageBytes[constants[3]] = (byte) constants[69];
							Class_Client.showMessage(Class_StringCodec.fromBytes(messageBytes));
						}
					} else {
						// When the reply does not match, the server's next line is shown as the
						// message and the loop retries after the next delay.
						Class_Client.showMessage(is.readLine());
					}
				} catch (Exception e) {
					// Handles failures in connecting, reading, parsing the line count, or
					// splitting entries. It prints the trace and shows a 56-byte message
					// (constants[28] = 56).
					e.printStackTrace();

					byte[] messageBytes = new byte[constants[28]];
					messageBytes[constants[1]] = (byte) constants[1];
					messageBytes[constants[2]] = (byte) constants[74];
					messageBytes[constants[4]] = (byte) constants[1];
					messageBytes[constants[5]] = (byte) constants[52];
					messageBytes[constants[7]] = (byte) constants[1];
					messageBytes[constants[8]] = (byte) constants[75];
					messageBytes[constants[10]] = (byte) constants[1];
					messageBytes[constants[11]] = (byte) constants[51];
					messageBytes[constants[13]] = (byte) constants[1];
					messageBytes[constants[14]] = (byte) constants[76];
					messageBytes[constants[16]] = (byte) constants[1];
					messageBytes[constants[17]] = (byte) constants[46];
					messageBytes[constants[19]] = (byte) constants[1];
					messageBytes[constants[20]] = (byte) constants[77];
					messageBytes[constants[22]] = (byte) constants[1];
					messageBytes[constants[23]] = (byte) constants[52];
					messageBytes[constants[24]] = (byte) constants[0];
					messageBytes[constants[25]] = (byte) constants[78];
					messageBytes[constants[26]] = (byte) constants[1];
					messageBytes[constants[27]] = (byte) constants[46];
					messageBytes[constants[29]] = (byte) constants[1];
					messageBytes[constants[30]] = (byte) constants[79];
					messageBytes[constants[32]] = (byte) constants[0];
					messageBytes[constants[33]] = (byte) constants[80];
					messageBytes[constants[34]] = (byte) constants[1];
					messageBytes[constants[35]] = (byte) constants[77];
					messageBytes[constants[36]] = (byte) constants[1];
					messageBytes[constants[37]] = (byte) constants[46];
					messageBytes[constants[38]] = (byte) constants[1];
					messageBytes[constants[39]] = (byte) constants[51];
					messageBytes[constants[0]] = (byte) constants[0];
					messageBytes[constants[54]] = (byte) constants[81];
					messageBytes[constants[46]] = (byte) constants[1];
					messageBytes[constants[56]] = (byte) constants[45];
					messageBytes[constants[58]] = (byte) constants[1];
					messageBytes[constants[59]] = (byte) constants[46];
					messageBytes[constants[60]] = (byte) constants[1];
					messageBytes[constants[61]] = (byte) constants[77];
					messageBytes[constants[62]] = (byte) constants[0];
					messageBytes[constants[63]] = (byte) constants[82];
					messageBytes[constants[64]] = (byte) constants[1];
					messageBytes[constants[65]] = (byte) constants[45];
					messageBytes[constants[67]] = (byte) constants[1];
					messageBytes[constants[68]] = (byte) constants[46];
					messageBytes[constants[41]] = (byte) constants[1];
					messageBytes[constants[70]] = (byte) constants[53];
					messageBytes[constants[12]] = (byte) constants[1];
					messageBytes[constants[72]] = (byte) constants[66];
					messageBytes[constants[73]] = (byte) constants[1];
					messageBytes[constants[3]] = (byte) constants[69];
					messageBytes[constants[6]] = (byte) constants[1];
					messageBytes[constants[9]] = (byte) constants[71];
					messageBytes[constants[83]] = (byte) constants[1];
					messageBytes[constants[15]] = (byte) constants[66];
					messageBytes[constants[18]] = (byte) constants[1];
					messageBytes[constants[21]] = (byte) constants[69];
					Class_Client.showMessage(Class_StringCodec.fromBytes(messageBytes));
				}
			} catch (Exception e) {
				// ignored; the next pass retries
				continue;
			}
		}
	}

	/**
	 * Holds 84 values. constants[1] = 0 and constants[2] = 1 also serve as loop starts, array
	 * indices and the true flag, constants[4] = 2 sizes the two-byte separators, and constants[40]
	 * = 6666 is the port.
	 */
	private static void initConstants() {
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
	 * Resets every static field, including setting entries and constants to null. cinitclone must
	 * run before runSessionLoop is used again, and adding to entries in the meantime would throw.
	 */
	public static void clears() {
		Class_Session.loaded = false;
		Class_Session.authenticated = false;
		Class_Session.entries = null;
		Class_Session.greeted = false;
		Class_Session.constants = null;
	}
}
