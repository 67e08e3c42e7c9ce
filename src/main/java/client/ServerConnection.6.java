/*
 * Runs the client's polling loop: it opens a socket to a fixed server, reads a greeting, and
 * downloads server info, messages and a file catalog until one download succeeds. Each pass sends
 * a handshake line unless the previous pass was accepted. After an accepted greeting it reads, in
 * order, a title line, a line count, that many MOTD lines, another line, a catalog line and a
 * message line. On success the catalog arrays are swapped in and screens and resources are
 * rebuilt, which ends the loop. Every string the class needs is built at run time from
 * constantTable through StringDecoder, so cinitclone must have run first.
 */
package client;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class ServerConnection {
	/**
	 * Holds small array indexes and lengths, byte values for StringDecoder and the port; filled by
	 * initConstantTable and read throughout runConnectionLoop.
	 */
	private static int[] constantTable;
	static {
		// Registration runs before cinitclone, so constantTable and messages are set before any
		// static method can be called.
		Static.regClass(156);
		cinitclone();
	}
	public static boolean finished;

	/**
	 * Recomputed on every pass from the server's first line; while true, the next pass skips
	 * sending the handshake.
	 */
	public static boolean authenticated;

	/**
	 * Grows across successful passes, since pieces are appended and never removed; clears sets it
	 * to null.
	 */
	public static ItemList messages;

	/**
	 * Set once a handshake has been written; until then each pass shows the default screen before
	 * sleeping.
	 */
	public static boolean helloSent;

	/**
	 * Fills the table before creating messages; clears nulls both, so this must run again before
	 * the loop can be reused.
	 */
	public static void cinitclone() {
		initConstantTable();
		messages = new ItemList();
	}

	public static void runConnectionLoop() {
		// Keeps polling the server while finished is set; a successful download clears it.
		while (!isZero(finished ? 1 : 0)) {
			try {
				// Only before the first handshake; afterwards the current screen is left in place
				// between attempts.
				if (isZero(helloSent ? 1 : 0))
					ScreenManager.showDefault();
				// Every attempt, including the first, waits 3120 ms; an InterruptedException here
				// falls to the outermost catch and the loop simply goes round again.
				Thread.sleep(3120L);
				// A 30-byte buffer (constantTable[0]) whose bytes all come from table entries;
				// StringDecoder.decode turns it into the host name.
				byte[] bs = new byte[constantTable[0]];
				bs[constantTable[1]] = (byte) constantTable[1];
				bs[constantTable[2]] = (byte) constantTable[3];
				bs[constantTable[4]] = (byte) constantTable[1];
				bs[constantTable[5]] = (byte) constantTable[6];
				bs[constantTable[7]] = (byte) constantTable[1];
				bs[constantTable[8]] = (byte) constantTable[9];
				bs[constantTable[10]] = (byte) constantTable[1];
				bs[constantTable[11]] = (byte) constantTable[12];
				bs[constantTable[13]] = (byte) constantTable[1];
				bs[constantTable[14]] = (byte) constantTable[15];
				bs[constantTable[16]] = (byte) constantTable[1];
				bs[constantTable[17]] = (byte) constantTable[18];
				bs[constantTable[19]] = (byte) constantTable[1];
				bs[constantTable[20]] = (byte) constantTable[21];
				bs[constantTable[22]] = (byte) constantTable[1];
				bs[constantTable[23]] = (byte) constantTable[12];
				bs[constantTable[24]] = (byte) constantTable[1];
				bs[constantTable[25]] = (byte) constantTable[21];
				bs[constantTable[26]] = (byte) constantTable[1];
				bs[constantTable[27]] = (byte) constantTable[28];
				bs[constantTable[29]] = (byte) constantTable[1];
				bs[constantTable[30]] = (byte) constantTable[31];
				bs[constantTable[32]] = (byte) constantTable[1];
				bs[constantTable[33]] = (byte) constantTable[12];
				bs[constantTable[34]] = (byte) constantTable[1];
				bs[constantTable[35]] = (byte) constantTable[6];
				bs[constantTable[36]] = (byte) constantTable[1];
				bs[constantTable[37]] = (byte) constantTable[9];
				bs[constantTable[38]] = (byte) constantTable[1];
				bs[constantTable[39]] = (byte) constantTable[3];
				String host = StringDecoder.decode(bs);

				// Entry 40 holds the port, 6666.
				int port = constantTable[40];

				try (Socket socket = Connections.open(host, port)) {
					// try with resources finnishes by calling the close() method
					OutputStream outputStream = socket.getOutputStream();
					// Auto-flush is on because constantTable[2] is 1, so the handshake println
					// reaches the server before the readLine below waits for its reply.
					PrintWriter writer = new PrintWriter(
							new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
							constantTable[2] != 0);
					InputStream inputStream = socket.getInputStream();
					BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

					if (isZero(authenticated ? 1 : 0)) {
						writer.println(ClientInfo.handshake);
						// constantTable[2] is 1, so this always sets true.
						helloSent = constantTable[2] != 0;
					}

					// A closed stream makes readLine return null and trim throw; that is caught at
					// the end of the socket block and reported as a status.
					String line1 = reader.readLine().trim();
					// Two-byte buffer decoded to the expected greeting; any other first line
					// leaves authenticated false, so the next pass resends the handshake.
					byte[] bs1 = new byte[constantTable[4]];
					bs1[constantTable[1]] = (byte) constantTable[1];
					bs1[constantTable[2]] = (byte) constantTable[3];
					authenticated = line1.equals(StringDecoder.decode(bs1));
					if (isNonZero(authenticated ? 1 : 0)) {

						String line2 = reader.readLine();
						// A non-numeric count throws NumberFormatException, handled like a network
						// error; zero or a negative count skips the loop and leaves the MOTD
						// empty.
						int linesInMOTD = Integer.parseInt(reader.readLine());
						StringBuffer motd = new StringBuffer();

						// Each MOTD line is followed by a decoded separator, the last one
						// included: a count of 2 with lines a and b gives a, separator, b,
						// separator.
						for (int j = constantTable[1]; !isGreaterOrEqual(j, linesInMOTD); j++) {
							motd.append(reader.readLine()); // do not trim!
							byte[] bs2 = new byte[constantTable[4]];
							bs2[constantTable[1]] = (byte) constantTable[1];
							bs2[constantTable[2]] = (byte) constantTable[16];
							motd.append(StringDecoder.decode(bs2));
						}

						String line3 = reader.readLine();

						// Appended in this fixed order on every accepted pass, so a retry after a
						// failed catalog parse adds another three entries.
						ServerInfo.entries.addElement(line2);
						ServerInfo.entries.addElement(motd.toString());
						ServerInfo.entries.addElement(line3);

						String line4 = reader.readLine();

						String line5 = reader.readLine();

						byte[] bs2 = new byte[constantTable[4]];
						bs2[constantTable[1]] = (byte) constantTable[1];
						bs2[constantTable[2]] = (byte) constantTable[41];
						// The message line is split on a separator built from constantTable[41],
						// the same byte used for the catalog split below; each trimmed piece is
						// appended to messages.
						String[] mColon_splited = TextUtil.split(line5, StringDecoder.decode(bs2));

						for (int l = constantTable[1]; !isGreaterOrEqual(l, mColon_splited.length); l++)
							messages.addElement(mColon_splited[l].trim());

						// Cleared before parsing, so it stays null even when the catalog parse
						// fails.
						ScreenManager.overlay = null;
						try {
							byte[] bs3 = new byte[constantTable[4]];
							bs3[constantTable[1]] = (byte) constantTable[1];
							bs3[constantTable[2]] = (byte) constantTable[41];
							String[] xColon_splited = TextUtil.split(line4, StringDecoder.decode(bs3));
							// Five parallel arrays of one length, built locally so the Catalog
							// fields are only touched after every entry has parsed.
							String[] newNames = new String[xColon_splited.length];
							String[] newLabels = new String[xColon_splited.length];
							short[] newSizes = new short[xColon_splited.length];
							byte[] newFlags = new byte[xColon_splited.length];
							int[] newOffsets = new int[xColon_splited.length];

							for (int m = constantTable[1]; !isGreaterOrEqual(m, xColon_splited.length); m++) {
								String filestring = xColon_splited[m].trim();
								byte[] bs4 = new byte[constantTable[4]];
								bs4[constantTable[1]] = (byte) constantTable[1];
								bs4[constantTable[2]] = (byte) constantTable[42];
								// Fields use a separator from constantTable[42], which differs
								// from the one between entries.
								String[] filestringColon_splited = TextUtil.split(filestring, StringDecoder.decode(bs4));
								// 0: name, 1: label, 2: size, 3: flags
								newNames[m] = filestringColon_splited[constantTable[1]];
								newLabels[m] = filestringColon_splited[constantTable[2]];
								// Size and flag values outside the short or byte range, or
								// non-numeric ones, throw NumberFormatException. An entry with
								// fewer than four fields throws ArrayIndexOutOfBoundsException.
								// Either lands in the catch below before the Catalog arrays are
								// replaced, so they stay as they were.
								newSizes[m] = Short.parseShort(filestringColon_splited[constantTable[4]]);
								newFlags[m] = Byte.parseByte(filestringColon_splited[constantTable[5]]);
								// Offsets are just the entry positions: three entries give 0, 1,
								// 2.
								newOffsets[m] = m;
							}
							// All five arrays are assigned before the follow-up calls run. An
							// exception from saveIndex, clearStores, initScreens or reload also
							// lands in the catch below, but by then the arrays are already
							// replaced.
							Catalog.names = newNames;
							Catalog.labels = newLabels;
							Catalog.sizes = newSizes;
							Catalog.flags = newFlags;
							Catalog.offsets = newOffsets;
							Catalog.saveIndex();
							Storage.clearStores();
							ScreenManager.initScreens();
							ScreenManager.resourceLoader.reload();
							// constantTable[1] is 0, so this clears finished and the while loop
							// stops after this pass.
							finished = constantTable[1] != 0;

						} catch (Exception e) {
							// Status text for a catalog failure, 50 bytes long (constantTable[6]);
							// finished stays true, so the next pass tries again after the sleep.
							byte[] bs3 = new byte[constantTable[6]];
							bs3[constantTable[1]] = (byte) constantTable[1];
							bs3[constantTable[2]] = (byte) constantTable[43];
							bs3[constantTable[4]] = (byte) constantTable[0];
							bs3[constantTable[5]] = (byte) constantTable[44];
							bs3[constantTable[7]] = (byte) constantTable[1];
							bs3[constantTable[8]] = (byte) constantTable[45];
							bs3[constantTable[10]] = (byte) constantTable[1];
							bs3[constantTable[11]] = (byte) constantTable[46];
							bs3[constantTable[13]] = (byte) constantTable[1];
							bs3[constantTable[14]] = (byte) constantTable[47];
							bs3[constantTable[16]] = (byte) constantTable[1];
							bs3[constantTable[17]] = (byte) constantTable[48];
							bs3[constantTable[19]] = (byte) constantTable[1];
							bs3[constantTable[20]] = (byte) constantTable[49];
							bs3[constantTable[22]] = (byte) constantTable[1];
							bs3[constantTable[23]] = (byte) constantTable[50];
							bs3[constantTable[24]] = (byte) constantTable[1];
							bs3[constantTable[25]] = (byte) constantTable[46];
							bs3[constantTable[26]] = (byte) constantTable[1];
							bs3[constantTable[27]] = (byte) constantTable[50];
							bs3[constantTable[29]] = (byte) constantTable[1];
							bs3[constantTable[30]] = (byte) constantTable[49];
							bs3[constantTable[32]] = (byte) constantTable[1];
							bs3[constantTable[33]] = (byte) constantTable[51];
							bs3[constantTable[34]] = (byte) constantTable[1];
							bs3[constantTable[35]] = (byte) constantTable[52];
							bs3[constantTable[36]] = (byte) constantTable[1];
							bs3[constantTable[37]] = (byte) constantTable[46];
							bs3[constantTable[38]] = (byte) constantTable[1];
							bs3[constantTable[39]] = (byte) constantTable[53];
							bs3[constantTable[0]] = (byte) constantTable[1];
							bs3[constantTable[54]] = (byte) constantTable[55];
							bs3[constantTable[46]] = (byte) constantTable[1];
							bs3[constantTable[56]] = (byte) constantTable[57];
							bs3[constantTable[58]] = (byte) constantTable[1];
							bs3[constantTable[59]] = (byte) constantTable[52];
							bs3[constantTable[60]] = (byte) constantTable[1];
							bs3[constantTable[61]] = (byte) constantTable[46];
							bs3[constantTable[62]] = (byte) constantTable[1];
							bs3[constantTable[63]] = (byte) constantTable[53];
							bs3[constantTable[64]] = (byte) constantTable[1];
							bs3[constantTable[65]] = (byte) constantTable[66];
							bs3[constantTable[67]] = (byte) constantTable[1];
							bs3[constantTable[68]] = (byte) constantTable[69];
							bs3[constantTable[41]] = (byte) constantTable[1];
							bs3[constantTable[70]] = (byte) constantTable[71];
							bs3[constantTable[12]] = (byte) constantTable[1];
							bs3[constantTable[72]] = (byte) constantTable[66];
							bs3[constantTable[73]] = (byte) constantTable[1];
							bs3[constantTable[3]] = (byte) constantTable[69];
							ScreenManager.showStatus(StringDecoder.decode(bs3));
						}
					} else {
						// When the greeting does not match, the server's next line is shown as the
						// status instead.
						ScreenManager.showStatus(reader.readLine());
					}

				} catch (Exception e) {
					// Reached by connect failures, reads of a closed stream, a bad MOTD count and
					// any other error before the catalog parse; the trace is printed and a 56-byte
					// status (constantTable[28]) is shown.
					e.printStackTrace();
					byte[] bs1 = new byte[constantTable[28]];
					bs1[constantTable[1]] = (byte) constantTable[1];
					bs1[constantTable[2]] = (byte) constantTable[74];
					bs1[constantTable[4]] = (byte) constantTable[1];
					bs1[constantTable[5]] = (byte) constantTable[52];
					bs1[constantTable[7]] = (byte) constantTable[1];
					bs1[constantTable[8]] = (byte) constantTable[75];
					bs1[constantTable[10]] = (byte) constantTable[1];
					bs1[constantTable[11]] = (byte) constantTable[51];
					bs1[constantTable[13]] = (byte) constantTable[1];
					bs1[constantTable[14]] = (byte) constantTable[76];
					bs1[constantTable[16]] = (byte) constantTable[1];
					bs1[constantTable[17]] = (byte) constantTable[46];
					bs1[constantTable[19]] = (byte) constantTable[1];
					bs1[constantTable[20]] = (byte) constantTable[77];
					bs1[constantTable[22]] = (byte) constantTable[1];
					bs1[constantTable[23]] = (byte) constantTable[52];
					bs1[constantTable[24]] = (byte) constantTable[0];
					bs1[constantTable[25]] = (byte) constantTable[78];
					bs1[constantTable[26]] = (byte) constantTable[1];
					bs1[constantTable[27]] = (byte) constantTable[46];
					bs1[constantTable[29]] = (byte) constantTable[1];
					bs1[constantTable[30]] = (byte) constantTable[79];
					bs1[constantTable[32]] = (byte) constantTable[0];
					bs1[constantTable[33]] = (byte) constantTable[80];
					bs1[constantTable[34]] = (byte) constantTable[1];
					bs1[constantTable[35]] = (byte) constantTable[77];
					bs1[constantTable[36]] = (byte) constantTable[1];
					bs1[constantTable[37]] = (byte) constantTable[46];
					bs1[constantTable[38]] = (byte) constantTable[1];
					bs1[constantTable[39]] = (byte) constantTable[51];
					bs1[constantTable[0]] = (byte) constantTable[0];
					bs1[constantTable[54]] = (byte) constantTable[81];
					bs1[constantTable[46]] = (byte) constantTable[1];
					bs1[constantTable[56]] = (byte) constantTable[45];
					bs1[constantTable[58]] = (byte) constantTable[1];
					bs1[constantTable[59]] = (byte) constantTable[46];
					bs1[constantTable[60]] = (byte) constantTable[1];
					bs1[constantTable[61]] = (byte) constantTable[77];
					bs1[constantTable[62]] = (byte) constantTable[0];
					bs1[constantTable[63]] = (byte) constantTable[82];
					bs1[constantTable[64]] = (byte) constantTable[1];
					bs1[constantTable[65]] = (byte) constantTable[45];
					bs1[constantTable[67]] = (byte) constantTable[1];
					bs1[constantTable[68]] = (byte) constantTable[46];
					bs1[constantTable[41]] = (byte) constantTable[1];
					bs1[constantTable[70]] = (byte) constantTable[53];
					bs1[constantTable[12]] = (byte) constantTable[1];
					bs1[constantTable[72]] = (byte) constantTable[66];
					bs1[constantTable[73]] = (byte) constantTable[1];
					bs1[constantTable[3]] = (byte) constantTable[69];
					bs1[constantTable[6]] = (byte) constantTable[1];
					bs1[constantTable[9]] = (byte) constantTable[71];
					bs1[constantTable[83]] = (byte) constantTable[1];
					bs1[constantTable[15]] = (byte) constantTable[66];
					bs1[constantTable[18]] = (byte) constantTable[1];
					bs1[constantTable[21]] = (byte) constantTable[69];
					ScreenManager.showStatus(StringDecoder.decode(bs1));
				}
			}
			catch (Exception e) {
				// ignored; the next pass of the loop retries
			}
		}
	}

	/**
	 * 84 entries: values 0 to 49 mostly serve as indexes and lengths, entry 40 is the port, and
	 * the rest are byte values fed to StringDecoder. Changing an entry changes every array that
	 * reads it.
	 */
	private static void initConstantTable() {
		constantTable = new int[84];
		constantTable[0] = 30;
		constantTable[1] = 0;
		constantTable[2] = 1;
		constantTable[3] = 49;
		constantTable[4] = 2;
		constantTable[5] = 3;
		constantTable[6] = 50;
		constantTable[7] = 4;
		constantTable[8] = 5;
		constantTable[9] = 51;
		constantTable[10] = 6;
		constantTable[11] = 7;
		constantTable[12] = 46;
		constantTable[13] = 8;
		constantTable[14] = 9;
		constantTable[15] = 53;
		constantTable[16] = 10;
		constantTable[17] = 11;
		constantTable[18] = 54;
		constantTable[19] = 12;
		constantTable[20] = 13;
		constantTable[21] = 55;
		constantTable[22] = 14;
		constantTable[23] = 15;
		constantTable[24] = 16;
		constantTable[25] = 17;
		constantTable[26] = 18;
		constantTable[27] = 19;
		constantTable[28] = 56;
		constantTable[29] = 20;
		constantTable[30] = 21;
		constantTable[31] = 57;
		constantTable[32] = 22;
		constantTable[33] = 23;
		constantTable[34] = 24;
		constantTable[35] = 25;
		constantTable[36] = 26;
		constantTable[37] = 27;
		constantTable[38] = 28;
		constantTable[39] = 29;
		constantTable[40] = 6666;
		constantTable[41] = 44;
		constantTable[42] = 58;
		constantTable[43] = 76;
		constantTable[44] = -41;
		constantTable[45] = 105;
		constantTable[46] = 32;
		constantTable[47] = 108;
		constantTable[48] = 111;
		constantTable[49] = 97;
		constantTable[50] = 100;
		constantTable[51] = 110;
		constantTable[52] = 104;
		constantTable[53] = 115;
		constantTable[54] = 31;
		constantTable[55] = -31;
		constantTable[56] = 33;
		constantTable[57] = 99;
		constantTable[58] = 34;
		constantTable[59] = 35;
		constantTable[60] = 36;
		constantTable[61] = 37;
		constantTable[62] = 38;
		constantTable[63] = 39;
		constantTable[64] = 40;
		constantTable[65] = 41;
		constantTable[66] = 101;
		constantTable[67] = 42;
		constantTable[68] = 43;
		constantTable[69] = 114;
		constantTable[70] = 45;
		constantTable[71] = 118;
		constantTable[72] = 47;
		constantTable[73] = 48;
		constantTable[74] = 75;
		constantTable[75] = -12;
		constantTable[76] = 103;
		constantTable[77] = 116;
		constantTable[78] = -61;
		constantTable[79] = 107;
		constantTable[80] = -65;
		constantTable[81] = -47;
		constantTable[82] = -37;
		constantTable[83] = 52;
	}

	/**
	 * Used as the loop bound: a loop stops once its index reaches the length or count.
	 */
	private static boolean isGreaterOrEqual(int int1, int int2) {
		return int1 >= int2;
	}

	/**
	 * The complement of isZero, used for the authenticated check.
	 */
	private static boolean isNonZero(int int1) {
		return int1 != 0;
	}

	/**
	 * Applied to flags converted to 1 or 0, so true gives false here.
	 */
	private static boolean isZero(int int1) {
		return int1 == 0;
	}

	/**
	 * Resets all four flags and drops messages and constantTable. runConnectionLoop reads the
	 * table at once, so cinitclone must run again before it.
	 */
	public static void clears() {
		finished = false;
		authenticated = false;
		// frees message cache
		messages = null;
		helloSent = false;

		constantTable = null;

	}
}
