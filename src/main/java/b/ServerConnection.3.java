/*
 * Runs a polling connection to a server and loads the catalog and message data it sends into
 * shared static stores. A static initializer fills the constants table and the message queue
 * before any constructor or loop runs. Each pass of connectLoop waits, opens a socket, sends a
 * handshake until authenticated, and checks the first reply line. On an accepted reply it reads
 * message text, a queue list and a catalog block, then swaps new catalog arrays into CatalogData
 * and rebuilds the screen. Failures only show a wait message, and the loop tries again on its next
 * pass.
 */
package b;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Instances only carry a host, a mode and a level; all connection work and the state it shares
 * live in static members, so they are shared by every instance.
 */
public final class ServerConnection {
	/**
	 * Set by both constructors; connectLoop does not read it and builds its own host string
	 * instead.
	 */
	public String host;
	ConnectionMode connectionMode;
	// the connect loop keeps running while this is set; it is cleared once the server data is loaded
	public static boolean done;
	/**
	 * Becomes true once the server's first reply line matches the expected text; while false,
	 * every pass sends the handshake line before reading.
	 */
	public static boolean authenticated;
	/**
	 * Receives each trimmed entry of the server's queue list; entries are appended and never
	 * removed here, so repeated successful passes add to what is already queued.
	 */
	public static MessageList messageQueue;
	/**
	 * While false, every pass opens the title dialog before sleeping; it is set right after the
	 * handshake line is written.
	 */
	public static boolean greetingSent;
	/**
	 * The one-argument constructor reads this default from the constants table, so it depends on
	 * initConstants having run first.
	 */
	public int level;
	/**
	 * Filled once by initConstants with 84 entries and read as indexes, lengths, byte values and
	 * the port throughout connectLoop; it is null after clears() until cinitclone runs again.
	 */
	private static int[] constants;

	static {
		// Registration comes before cinitclone, so constants and messageQueue are ready before any
		// constructor or static method of this class runs.
		Static.regClass(58);
		cinitclone();
	}

	/**
	 * Rebuilds the constants table and starts an empty message queue. It must be called again
	 * after clears(), because clears() nulls both and the constructor and connectLoop would then
	 * throw NullPointerException.
	 */
	public static void cinitclone() {
		initConstants();
		messageQueue = new MessageList();
	}

	/**
	 * Uses the default mode and the default level held in constants[0].
	 */
	public ServerConnection(String host) {
		connectionMode = ConnectionMode.DEFAULT;
		this.host = host;
		level = constants[0];
	}

	public ServerConnection(String host, ConnectionMode connectionMode, int level) {
		this.connectionMode = connectionMode;
		this.host = host;
		this.level = level;
	}

	/**
	 * Blocks the calling thread for as long as done is set, making one connection attempt per pass
	 * after a 3120 ms sleep. Nothing in the loop body lets an exception end the loop, so the only
	 * exit is the done assignment after a full catalog load. Any pass that fails, including one
	 * where the server rejects the client, leaves the static state for the next pass to retry
	 * against.
	 */
	public static void connectLoop() {
		while (!isZero(done ? 1 : 0)) {
			try {
				if (isZero(greetingSent ? 1 : 0)) {
					MainScreen.showTitleDialog();
				}
				Thread.sleep(3120L);
				// The host name is rebuilt from this byte array on every pass by
				// PairCodec.pairsToString, rather than held in a field.
				byte[] array12 = new byte[constants[1]];
				array12[constants[2]] = (byte) constants[2];
				array12[constants[3]] = (byte) constants[4];
				array12[constants[5]] = (byte) constants[2];
				array12[constants[6]] = (byte) constants[7];
				array12[constants[8]] = (byte) constants[2];
				array12[constants[9]] = (byte) constants[10];
				array12[constants[11]] = (byte) constants[2];
				array12[constants[12]] = (byte) constants[13];
				array12[constants[14]] = (byte) constants[2];
				array12[constants[15]] = (byte) constants[16];
				array12[constants[17]] = (byte) constants[2];
				array12[constants[18]] = (byte) constants[19];
				array12[constants[20]] = (byte) constants[2];
				array12[constants[21]] = (byte) constants[22];
				array12[constants[23]] = (byte) constants[2];
				array12[constants[24]] = (byte) constants[13];
				array12[constants[25]] = (byte) constants[2];
				array12[constants[26]] = (byte) constants[22];
				array12[constants[27]] = (byte) constants[2];
				array12[constants[28]] = (byte) constants[29];
				array12[constants[0]] = (byte) constants[2];
				array12[constants[30]] = (byte) constants[31];
				array12[constants[32]] = (byte) constants[2];
				array12[constants[33]] = (byte) constants[13];
				array12[constants[34]] = (byte) constants[2];
				array12[constants[35]] = (byte) constants[7];
				array12[constants[36]] = (byte) constants[2];
				array12[constants[37]] = (byte) constants[10];
				array12[constants[38]] = (byte) constants[2];
				array12[constants[39]] = (byte) constants[4];
				final String string = PairCodec.pairsToString(array12);
				final int port = constants[40];
				try {
					// The try-with-resources closes the socket on every path, including the
					// parse-error branch and any exception thrown while reading.
					try (final Socket socket = SocketOpener.open(string, port)) {
						// The flag is constants[3] != 0, and constants[3] is " ".length(), so the
						// writer auto-flushes and println sends the handshake at once.
						final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(),
								StandardCharsets.UTF_8), constants[3] != 0);
						final BufferedReader bufferedReader = new BufferedReader(
								new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
						if (isZero(authenticated ? 1 : 0)) {
							printWriter.println(HandshakeInfo.handshake);
							// The same constants[3] != 0 expression gives true, so the title
							// dialog stops appearing from the next pass on.
							greetingSent = constants[3] != 0;
						}
						// If the server closes the stream first, readLine returns null and trim
						// throws NullPointerException, which goes to the connectError handler
						// below.
						final String reply = bufferedReader.readLine().trim();
						byte[] array13 = new byte[constants[5]];
						array13[constants[2]] = (byte) constants[2];
						array13[constants[3]] = (byte) constants[4];
						// Because this is reassigned on every pass, a later mismatched reply turns
						// authentication off again, and the handshake is re-sent on the next pass.
						authenticated = reply.equals(PairCodec.pairsToString(array13));
						if (isNonZero(authenticated ? 1 : 0)) {
							// A successful reply is read in a fixed line order: a header line, a
							// count, that many body lines, a trailer line, a catalog line and a
							// queue line. Reading out of that order would misplace every later
							// field.
							final String line = bufferedReader.readLine();
							// A non-numeric count throws NumberFormatException, which the
							// connectError handler catches. A count of zero or less gives an empty
							// body.
							final int lineCount = Integer.parseInt(bufferedReader.readLine());
							final StringBuffer body = new StringBuffer();
							for (int i = constants[2]; !isAtLeast(i, lineCount); ++i) {
								byte[] lineSuffix = new byte[constants[5]];
								lineSuffix[constants[2]] = (byte) constants[2];
								lineSuffix[constants[3]] = (byte) constants[17];
								// Each body line is followed by the same decoded suffix, so the
								// line breaks within the body are kept in the stored text.
								body.append(bufferedReader.readLine()).append(PairCodec.pairsToString(lineSuffix));
							}
							final String line2 = bufferedReader.readLine();
							// These three go in before the catalog is parsed, so they stay in
							// messages13 even if the catalog parse below fails.
							MessageStore.messages13.addElement(line);
							MessageStore.messages13.addElement(body.toString());
							MessageStore.messages13.addElement(line2);
							final String line3 = bufferedReader.readLine();
							final String line4 = bufferedReader.readLine();
							byte[] listSeparator = new byte[constants[5]];
							listSeparator[constants[2]] = (byte) constants[2];
							listSeparator[constants[3]] = (byte) constants[41];
							final String[] split = TextUtil.split(line4, PairCodec.pairsToString(listSeparator));
							for (int j = constants[2]; !isAtLeast(j, split.length); ++j) {
								messageQueue.addElement(split[j].trim());
							}
							// Clearing the cached content makes the screen rebuild from the new
							// data rather than show the old copy.
							MainScreen.cachedContent = null;
							try {
								byte[] entrySeparator = new byte[constants[5]];
								entrySeparator[constants[2]] = (byte) constants[2];
								entrySeparator[constants[3]] = (byte) constants[41];
								// The catalog line holds one entry per separator. Each entry must
								// hold at least four fields split by a second separator: a name, a
								// description, a short value and a byte code.
								final String[] split2 = TextUtil.split(line3, PairCodec.pairsToString(entrySeparator));
								// The parsed values go into fresh local arrays, and CatalogData
								// keeps its old arrays until every entry has parsed, so one bad
								// entry leaves the stored catalog whole.
								String[] newEntryNames = new String[split2.length];
								String[] newEntryDescriptions = new String[split2.length];
								short[] newEntryValues = new short[split2.length];
								byte[] newEntryCodes = new byte[split2.length];
								int[] newEntryOrder = new int[split2.length];
								for (int k = constants[2]; !isAtLeast(k, split2.length); ++k) {
									byte[] fieldSeparator = new byte[constants[5]];
									fieldSeparator[constants[2]] = (byte) constants[2];
									fieldSeparator[constants[3]] = (byte) constants[42];
									final String[] split3 = TextUtil.split(split2[k].trim(),
											PairCodec.pairsToString(fieldSeparator));
									newEntryNames[k] = split3[constants[2]];
									newEntryDescriptions[k] = split3[constants[3]];
									// A value outside the range of short or byte, or a field that
									// is not numeric, throws NumberFormatException here. An entry
									// with too few fields throws ArrayIndexOutOfBoundsException
									// when it is indexed.
									newEntryValues[k] = Short.parseShort(split3[constants[5]]);
									newEntryCodes[k] = Byte.parseByte(split3[constants[6]]);
									// The starting order is the order of arrival, so entry k sits
									// at position k.
									newEntryOrder[k] = k;
								}
								CatalogData.entryNames = newEntryNames;
								CatalogData.entryDescriptions = newEntryDescriptions;
								CatalogData.entryValues = newEntryValues;
								CatalogData.entryCodes = newEntryCodes;
								CatalogData.entryOrder = newEntryOrder;
								// Saving happens after all five arrays are swapped in, so the
								// saved data is taken from one consistent catalog.
								CatalogData.saveData();
								StoreManager.removeAllStores();
								MainScreen.initLayout();
								MainScreen.screenTransition.reset();
								// This is the only write to done inside the loop. It happens only
								// after the catalog is saved and the screen is reset, so the
								// loop's exit condition is decided solely by a full load.
								done = constants[2] != 0;
							} catch (Exception parseError) {
								byte[] array14 = new byte[constants[7]];
								array14[constants[2]] = (byte) constants[2];
								array14[constants[3]] = (byte) constants[43];
								array14[constants[5]] = (byte) constants[1];
								array14[constants[6]] = (byte) constants[44];
								array14[constants[8]] = (byte) constants[2];
								array14[constants[9]] = (byte) constants[45];
								array14[constants[11]] = (byte) constants[2];
								array14[constants[12]] = (byte) constants[46];
								array14[constants[14]] = (byte) constants[2];
								array14[constants[15]] = (byte) constants[47];
								array14[constants[17]] = (byte) constants[2];
								array14[constants[18]] = (byte) constants[48];
								array14[constants[20]] = (byte) constants[2];
								array14[constants[21]] = (byte) constants[49];
								array14[constants[23]] = (byte) constants[2];
								array14[constants[24]] = (byte) constants[50];
								array14[constants[25]] = (byte) constants[2];
								array14[constants[26]] = (byte) constants[46];
								array14[constants[27]] = (byte) constants[2];
								array14[constants[28]] = (byte) constants[50];
								array14[constants[0]] = (byte) constants[2];
								array14[constants[30]] = (byte) constants[49];
								array14[constants[32]] = (byte) constants[2];
								array14[constants[33]] = (byte) constants[51];
								array14[constants[34]] = (byte) constants[2];
								array14[constants[35]] = (byte) constants[52];
								array14[constants[36]] = (byte) constants[2];
								array14[constants[37]] = (byte) constants[46];
								array14[constants[38]] = (byte) constants[2];
								array14[constants[39]] = (byte) constants[53];
								array14[constants[1]] = (byte) constants[2];
								array14[constants[54]] = (byte) constants[55];
								array14[constants[46]] = (byte) constants[2];
								array14[constants[56]] = (byte) constants[57];
								array14[constants[58]] = (byte) constants[2];
								array14[constants[59]] = (byte) constants[52];
								array14[constants[60]] = (byte) constants[2];
								array14[constants[61]] = (byte) constants[46];
								array14[constants[62]] = (byte) constants[2];
								array14[constants[63]] = (byte) constants[53];
								array14[constants[64]] = (byte) constants[2];
								array14[constants[65]] = (byte) constants[66];
								array14[constants[67]] = (byte) constants[2];
								array14[constants[68]] = (byte) constants[69];
								array14[constants[41]] = (byte) constants[2];
								array14[constants[70]] = (byte) constants[71];
								array14[constants[13]] = (byte) constants[2];
								array14[constants[72]] = (byte) constants[66];
								array14[constants[73]] = (byte) constants[2];
								array14[constants[4]] = (byte) constants[69];
								final String string2 = PairCodec.pairsToString(array14);
								MainScreen.showWait(string2);
							}
						} else {
							// When the first reply does not match, the server's next line is shown
							// to the user as the wait message, so the server controls that text.
							final String line5 = bufferedReader.readLine();
							MainScreen.showWait(line5);
						}
					}
				} catch (Exception connectError) {
					connectError.printStackTrace();
					byte[] array15 = new byte[constants[29]];
					array15[constants[2]] = (byte) constants[2];
					array15[constants[3]] = (byte) constants[74];
					array15[constants[5]] = (byte) constants[2];
					array15[constants[6]] = (byte) constants[52];
					array15[constants[8]] = (byte) constants[2];
					array15[constants[9]] = (byte) constants[75];
					array15[constants[11]] = (byte) constants[2];
					array15[constants[12]] = (byte) constants[51];
					array15[constants[14]] = (byte) constants[2];
					array15[constants[15]] = (byte) constants[76];
					array15[constants[17]] = (byte) constants[2];
					array15[constants[18]] = (byte) constants[46];
					array15[constants[20]] = (byte) constants[2];
					array15[constants[21]] = (byte) constants[77];
					array15[constants[23]] = (byte) constants[2];
					array15[constants[24]] = (byte) constants[52];
					array15[constants[25]] = (byte) constants[1];
					array15[constants[26]] = (byte) constants[78];
					array15[constants[27]] = (byte) constants[2];
					array15[constants[28]] = (byte) constants[46];
					array15[constants[0]] = (byte) constants[2];
					array15[constants[30]] = (byte) constants[79];
					array15[constants[32]] = (byte) constants[1];
					array15[constants[33]] = (byte) constants[80];
					array15[constants[34]] = (byte) constants[2];
					array15[constants[35]] = (byte) constants[77];
					array15[constants[36]] = (byte) constants[2];
					array15[constants[37]] = (byte) constants[46];
					array15[constants[38]] = (byte) constants[2];
					array15[constants[39]] = (byte) constants[51];
					array15[constants[1]] = (byte) constants[1];
					array15[constants[54]] = (byte) constants[81];
					array15[constants[46]] = (byte) constants[2];
					array15[constants[56]] = (byte) constants[45];
					array15[constants[58]] = (byte) constants[2];
					array15[constants[59]] = (byte) constants[46];
					array15[constants[60]] = (byte) constants[2];
					array15[constants[61]] = (byte) constants[77];
					array15[constants[62]] = (byte) constants[1];
					array15[constants[63]] = (byte) constants[82];
					array15[constants[64]] = (byte) constants[2];
					array15[constants[65]] = (byte) constants[45];
					array15[constants[67]] = (byte) constants[2];
					array15[constants[68]] = (byte) constants[46];
					array15[constants[41]] = (byte) constants[2];
					array15[constants[70]] = (byte) constants[53];
					array15[constants[13]] = (byte) constants[2];
					array15[constants[72]] = (byte) constants[66];
					array15[constants[73]] = (byte) constants[2];
					array15[constants[4]] = (byte) constants[69];
					array15[constants[7]] = (byte) constants[2];
					array15[constants[10]] = (byte) constants[71];
					array15[constants[83]] = (byte) constants[2];
					array15[constants[16]] = (byte) constants[66];
					array15[constants[19]] = (byte) constants[2];
					array15[constants[22]] = (byte) constants[69];
					final String string3 = PairCodec.pairsToString(array15);
					MainScreen.showWait(string3);
				}
			} catch (Exception ex) {
				// ignored; the next pass tries again
			}
		}
	}

	/**
	 * Every entry is a constant expression built from literals and string lengths, so the table
	 * holds the same values on every call. Indexes 0 through 83 are all assigned, matching the
	 * array length.
	 */
	private static void initConstants() {
		constants = new int[84];
		constants[0] = ((8 ^ 0x19) << (" ".length() << " ".length()) ^ (0xcb ^ 0x8a)) << (" ".length() << " ".length());
		constants[1] = ("   ".length() << (" ".length() << " ".length()) ^ "   ".length()) << " ".length();
		constants[2] = (0x44 ^ 0x49) & ~(0x94 ^ 0x99);
		constants[3] = " ".length();
		constants[4] = 0xb0 ^ 0xa7 ^ (0x46 ^ 0x55) << " ".length();
		constants[5] = " ".length() << " ".length();
		constants[6] = "   ".length();
		constants[7] = ("   ".length() << (" ".length() << " ".length()) ^ (0x27 ^ 0x32)) << " ".length();
		constants[8] = " ".length() << (" ".length() << " ".length());
		constants[9] = 0xfb ^ 0x82 ^ (0x1a ^ 5) << (" ".length() << " ".length());
		constants[10] = 0x47 ^ 0x68 ^ (0x37 ^ 0x30) << (" ".length() << " ".length());
		constants[11] = "   ".length() << " ".length();
		constants[12] = 0x7e ^ 0x79;
		constants[13] = (0x87 ^ 0x90) << " ".length();
		constants[14] = " ".length() << "   ".length();
		constants[15] = 0x9f ^ 0x96;
		constants[16] = 33 + 6 - -59 + 61 ^ (0xc8 ^ 0x9d) << " ".length();
		constants[17] = (0xc1 ^ 0xc4) << " ".length();
		constants[18] = (0x25 ^ 0xa) << " ".length() ^ (0x4d ^ 0x18);
		constants[19] = (129 + 136 - 106 + 10 ^ (6 ^ 0x5f) << " ".length()) << " ".length();
		constants[20] = "   ".length() << (" ".length() << " ".length());
		constants[21] = 0x10 ^ 0x1d;
		constants[22] = 0x82 ^ 0xa3 ^ (0x5c ^ 0x57) << " ".length();
		constants[23] = ((0x57 ^ 0x5c) << (" ".length() << " ".length()) ^ (7 ^ 0x2c)) << " ".length();
		constants[24] = 0xe5 ^ 0xa2 ^ (0x68 ^ 0x61) << "   ".length();
		constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[26] = (0x5e ^ 0x55) << (" ".length() << " ".length()) ^ (6 ^ 0x3b);
		constants[27] = ("   ".length() << "   ".length() ^ (0x46 ^ 0x57)) << " ".length();
		constants[28] = (2 ^ 0x1f) << (" ".length() << " ".length()) ^ (0x69 ^ 0xe);
		constants[29] = (0xa ^ 0xd) << "   ".length();
		constants[30] = 0x6b ^ 0xc ^ (0x20 ^ 0x19) << " ".length();
		constants[31] = 0x41 ^ 0x78;
		constants[32] = (0xaa ^ 0xb7 ^ (0x79 ^ 0x72) << " ".length()) << " ".length();
		constants[33] = 0x58 ^ 0x4f;
		constants[34] = "   ".length() << "   ".length();
		constants[35] = 0xda ^ 0xc3;
		constants[36] = ((0xa6 ^ 0x97) << " ".length() ^ (0x6c ^ 3)) << " ".length();
		constants[37] = 0xaa ^ 0xb1;
		constants[38] = ((0x3a ^ 0x35) << " ".length() ^ (0x6b ^ 0x72)) << (" ".length() << " ".length());
		constants[39] = (0xa8 ^ 0xb7) << " ".length() ^ (0xa1 ^ 0x82);
		constants[40] = 799 + 3199 - 1927 + 1262 << " ".length();
		constants[41] = (0xb5 ^ 0xbe) << (" ".length() << " ".length());
		constants[42] = (0x72 ^ 0x77 ^ "   ".length() << "   ".length()) << " ".length();
		constants[43] = (0x30 ^ 0xd ^ (0x63 ^ 0x74) << " ".length()) << (" ".length() << " ".length());
		constants[44] = -((0x7e ^ 0x67) << " ".length() ^ (0x62 ^ 0x79));
		constants[45] = 3 ^ 0x6a;
		constants[46] = " ".length() << ((0x5a ^ 1) << " ".length() ^ 55 + 178 - 231 + 177);
		constants[47] = (0x7a ^ 0x61) << (" ".length() << " ".length());
		constants[48] = 0x3c ^ 0x53;
		constants[49] = 0x14 ^ 0x77 ^ " ".length() << " ".length();
		constants[50] = (0x25 ^ 0x3c) << (" ".length() << " ".length());
		constants[51] = (0xc ^ 0x3b) << " ".length();
		constants[52] = (0x8e ^ 0x83) << "   ".length();
		constants[53] = 0x5d ^ 0x2e;
		constants[54] = (0x51 ^ 0x6c) << " ".length() ^ (0xdd ^ 0xb8);
		constants[55] = -((0xec ^ 0xa3) << " ".length() ^ 101 + 30 - 41 + 39);
		constants[56] = 0x5e ^ 0x4d ^ (9 ^ 0x10) << " ".length();
		constants[57] = 0xb ^ 0x68;
		constants[58] = (0x73 ^ 2 ^ "   ".length() << (0x6f ^ 0x6a)) << " ".length();
		constants[59] = 0x20 ^ 0x57 ^ (0xbc ^ 0xa9) << (" ".length() << " ".length());
		constants[60] = (104 + 45 - 80 + 86 ^ (0xd6 ^ 0x9f) << " ".length()) << (" ".length() << " ".length());
		constants[61] = 0x4c ^ 0x69;
		constants[62] = (0x7c ^ 0x6f) << " ".length();
		constants[63] = 0x1a ^ 0x3d;
		constants[64] = (0x21 ^ 0x48 ^ (0x1e ^ 5) << (" ".length() << " ".length())) << "   ".length();
		constants[65] = 0x72 ^ 0x5b;
		constants[66] = 0x11 ^ 0x74;
		constants[67] = (0x5c ^ 0x49) << " ".length();
		constants[68] = 0x1d ^ 0x36;
		constants[69] = (0xfb ^ 0xc2) << " ".length();
		constants[70] = 0x58 ^ 0x75;
		constants[71] = (0x5b ^ 0x4c ^ (0x4e ^ 0x45) << (" ".length() << " ".length())) << " ".length();
		constants[72] = (0x69 ^ 0x6e) << " ".length() ^ (0x31 ^ 0x10);
		constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[74] = 0xde ^ 0xc3 ^ (0x55 ^ 0x7e) << " ".length();
		constants[75] = -(0x8b ^ 0x87);
		constants[76] = (0x6d ^ 0x5c) << (" ".length() << " ".length()) ^ 121 + 78 - 166 + 130;
		constants[77] = ((0x97 ^ 0x82) << " ".length() ^ (0x79 ^ 0x4e)) << (" ".length() << " ".length());
		constants[78] = -((0xf4 ^ 0xb9) << " ".length() ^ 37 + 134 - 104 + 100);
		constants[79] = 0x15 ^ 0x7e;
		constants[80] = -((0xf2 ^ 0x8b) << " ".length() ^ 148 + 71 - 95 + 55);
		constants[81] = -(0x15 ^ 0x3a);
		constants[82] = -(0x10 ^ 0x35);
		constants[83] = (0xa2 ^ 0xaf) << (" ".length() << " ".length());
	}

	private static boolean isZero(final int n) {
		return n == 0;
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	/**
	 * Used as a negated loop test, so !isAtLeast(i, n) continues while i < n.
	 */
	private static boolean isAtLeast(final int n, final int n2) {
		return n >= n2;
	}

	/**
	 * Resets the shared state to its pre-initialization values. After this, messageQueue and
	 * constants are null and must be rebuilt with cinitclone before the class is used again.
	 * Instance fields are not touched.
	 */
	public static void clears() {
		done = false;
		authenticated = false;
		messageQueue = null;
		greetingSent = false;
		constants = null;
	}
}
