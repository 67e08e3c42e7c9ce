package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Registry {

	private static LookupTable registry;

	public static boolean loaded;

	public static boolean authenticated;

	public static ServerList lines;

	public static boolean greeted;
	private static int[] intTable;

	static {
		Static.regClass(68);
		cinitclone();
	}

	/**
	 * Rebuilds the table, the registry and lines, but leaves the four flags as they are. After
	 * clears, this is what makes the class usable again.
	 */
	public static void cinitclone() {

		initTable();
		registry = new LookupTable();
		lines = new ServerList();

	}

	/**
	 * Keys are boxed as Short both here and in lookup, so stored keys and looked-up keys are
	 * always the same type.
	 */
	public static void register(ItemSlot entry) {

		registry.put(new Short(entry.spacing), entry);

	}

	public static ItemSlot lookup(short key) {

		return (ItemSlot) registry.get(new Short(key));

	}

	// Polls the server while the flag is set; a successful load clears it.
	public static void connect() {

		// The loop only runs if loaded is already true on entry. Line 200 is the only place inside
		// the loop that clears it, and only after the whole catalog has been applied. Any failure
		// leaves it true and the loop tries again.
		while (loaded) {

			// This catch swallows everything, including an interrupt during the sleep, so
			// interrupting the thread does not end the loop while loaded is true.
			try {

				if (!greeted)
					Game.showExitPrompt();

				// The delay runs before every attempt, including the first, so no connection is
				// made for 3120 ms after entry.
				Thread.sleep(3120);

				// The host text is assembled from intTable entries and passed through
				// ByteText.pairsToString. The array size and every index come from the table, so
				// changing the order or values in initTable changes the host.
				byte[] pattern = new byte[intTable[0]];
				pattern[intTable[1]] = (byte) intTable[1];
				pattern[intTable[2]] = (byte) intTable[3];
				pattern[intTable[4]] = (byte) intTable[1];
				pattern[intTable[5]] = (byte) intTable[6];
				pattern[intTable[7]] = (byte) intTable[1];
				pattern[intTable[8]] = (byte) intTable[9];
				pattern[intTable[10]] = (byte) intTable[1];
				pattern[intTable[11]] = (byte) intTable[12];
				pattern[intTable[13]] = (byte) intTable[1];
				pattern[intTable[14]] = (byte) intTable[15];
				pattern[intTable[16]] = (byte) intTable[1];
				pattern[intTable[17]] = (byte) intTable[18];
				pattern[intTable[19]] = (byte) intTable[1];
				pattern[intTable[20]] = (byte) intTable[21];
				pattern[intTable[22]] = (byte) intTable[1];
				pattern[intTable[23]] = (byte) intTable[12];
				pattern[intTable[24]] = (byte) intTable[1];
				pattern[intTable[25]] = (byte) intTable[21];
				pattern[intTable[26]] = (byte) intTable[1];
				pattern[intTable[27]] = (byte) intTable[28];
				pattern[intTable[29]] = (byte) intTable[1];
				pattern[intTable[30]] = (byte) intTable[31];
				pattern[intTable[32]] = (byte) intTable[1];
				pattern[intTable[33]] = (byte) intTable[12];
				pattern[intTable[34]] = (byte) intTable[1];
				pattern[intTable[35]] = (byte) intTable[6];
				pattern[intTable[36]] = (byte) intTable[1];
				pattern[intTable[37]] = (byte) intTable[9];
				pattern[intTable[38]] = (byte) intTable[1];
				pattern[intTable[39]] = (byte) intTable[3];
				final String host = StringDecoder.pairsToString(pattern);
				int port = intTable[40];

				try {

					// A new socket is opened and closed on every pass of the loop. Nothing from
					// the connection is kept between attempts.
					try (Socket socket = NetUtil.openSocket(host, port)) {

						OutputStream stream = socket.getOutputStream();
						// Auto-flush is on so that println sends the handshake immediately, before
						// the blocking read below.
						PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(
								stream,
								StandardCharsets.UTF_8),
								true);
						InputStream stream2 = socket.getInputStream();
						BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
								stream2,
								StandardCharsets.UTF_8));

						// The handshake is sent only until the server has accepted one. Setting
						// greeted here stops the title dialog from reappearing on later passes.
						if (!authenticated)

						{

							printWriter.println(AccountScreen.greeting);
							greeted = true;
						}

						// If the stream ends, readLine returns null and trim throws. The outer
						// catch then shows its wait message and the loop retries.
						String response = bufferedReader.readLine().trim();
						byte[] probe = new byte[intTable[4]];
						probe[intTable[1]] = (byte) intTable[1];
						probe[intTable[2]] = (byte) intTable[3];

						// Acceptance means the first reply line, after trimming, equals the probe
						// text built just above.
						authenticated = response


								.equals(StringDecoder.pairsToString(probe));

						if (authenticated) {

							// The reply is read in a fixed order: a title line, a count line, that
							// many body lines, one line stored as-is, the item list, then the
							// change log. Reading out of order shifts every later field.
							String wrapperTitle = bufferedReader.readLine();
							String countLine = bufferedReader.readLine();
							// A count line that is not a number throws here and is handled by the
							// outer catch. A count of zero leaves the body empty.
							int count = Integer.parseInt(countLine);
							StringBuffer buff = new StringBuffer();

							// The separator is appended after every body line, including the last.
							// For example, a count of 2 gives line, separator, line, separator.
							for (int a = 0; !(a >= count); ++a) {

								buff.append(bufferedReader.readLine());
								byte[] sep = new byte[intTable[4]];
								sep[intTable[1]] = (byte) intTable[1];
								sep[intTable[2]] = (byte) intTable[16];
								buff.append(StringDecoder.pairsToString(sep));
							}

							response = bufferedReader.readLine();
							// messages13 and lines are appended to and never cleared here. If the
							// catalog parse below fails, the next accepted round adds these
							// entries a second time.
							ServerConnectScreen.serverMessages.addElement(wrapperTitle);
							ServerConnectScreen.serverMessages.addElement(buff.toString());
							ServerConnectScreen.serverMessages.addElement(response);
							response = bufferedReader.readLine();
							String changeLog = bufferedReader.readLine();
							byte[] sep = new byte[intTable[4]];
							sep[intTable[1]] = (byte) intTable[1];
							sep[intTable[2]] = (byte) intTable[41];

							String[] tokens = Utils.splitString(changeLog,
									StringDecoder.pairsToString(sep));

							for (int a = 0; !(a >= tokens.length); ++a) {

								lines.addElement(tokens[a].trim());
							}

							// The dialog is cleared before the catalog is parsed, so a parse
							// failure leaves no dialog and only the wait message set in the catch.
							Game.activeDialog = null;

							// Errors in this block are reported with their own message, separate
							// from connection errors, and loaded stays true.
							try {

								byte[] sep2 = new byte[intTable[4]];
								sep2[intTable[1]] = (byte) intTable[1];
								sep2[intTable[2]] = (byte) intTable[41];

								tokens = Utils.splitString(response,
										StringDecoder.pairsToString(sep2));
								// These five arrays are parallel: index a in each one describes
								// the same item, so they must all keep the length of tokens.
								String[] newNames = new String[tokens.length];
								String[] newValues = new String[tokens.length];
								short[] newSizes = new short[tokens.length];
								byte[] newKinds = new byte[tokens.length];
								int[] newIds = new int[tokens.length];

								for (int a = 0; !(a >= tokens.length); ++a) {

									String entry = tokens[a].trim();

									byte[] sep3 = new byte[intTable[4]];
									sep3[intTable[1]] = (byte) intTable[1];
									sep3[intTable[2]] = (byte) intTable[42];

									// Each entry needs at least four fields. Fewer fields throw
									// ArrayIndexOutOfBoundsException, and any extra fields are
									// ignored. The flags must fit a short and the type must fit a
									// byte (-128 to 127), or parsing throws.
									String[] tokens2 = Utils.splitString(entry,
											StringDecoder.pairsToString(sep3));
									newNames[a] = tokens2[0];
									newValues[a] = tokens2[1];
									newSizes[a] = Short.parseShort(tokens2[2]);
									newKinds[a] = Byte.parseByte(tokens2[3]);
									// An item's id is its position in the server's list, so
									// reordering the list changes the ids.
									newIds[a] = a;
								}
								MainMidlet.names = newNames;
								MainMidlet.values = newValues;
								MainMidlet.sizes = newSizes;
								MainMidlet.kinds = newKinds;
								MainMidlet.ids = newIds;

								// All four steps must succeed before loaded is cleared. An
								// exception in any of them restarts the loop with the new catalog
								// already assigned.
								MainMidlet.saveData();
								Storage.deleteAllStores();
								Game.initScreens();
								Game.loadingScreen.show();
								loaded = false;
							}

							catch (Exception e) {

								byte[] sep3 = new byte[intTable[6]];
								sep3[intTable[1]] = (byte) intTable[1];
								sep3[intTable[2]] = (byte) intTable[43];
								sep3[intTable[4]] = (byte) intTable[0];
								sep3[intTable[5]] = (byte) intTable[44];
								sep3[intTable[7]] = (byte) intTable[1];
								sep3[intTable[8]] = (byte) intTable[45];
								sep3[intTable[10]] = (byte) intTable[1];
								sep3[intTable[11]] = (byte) intTable[46];
								sep3[intTable[13]] = (byte) intTable[1];
								sep3[intTable[14]] = (byte) intTable[47];
								sep3[intTable[16]] = (byte) intTable[1];
								sep3[intTable[17]] = (byte) intTable[48];
								sep3[intTable[19]] = (byte) intTable[1];
								sep3[intTable[20]] = (byte) intTable[49];
								sep3[intTable[22]] = (byte) intTable[1];
								sep3[intTable[23]] = (byte) intTable[50];
								sep3[intTable[24]] = (byte) intTable[1];
								sep3[intTable[25]] = (byte) intTable[46];
								sep3[intTable[26]] = (byte) intTable[1];
								sep3[intTable[27]] = (byte) intTable[50];
								sep3[intTable[29]] = (byte) intTable[1];
								sep3[intTable[30]] = (byte) intTable[49];
								sep3[intTable[32]] = (byte) intTable[1];
								sep3[intTable[33]] = (byte) intTable[51];
								sep3[intTable[34]] = (byte) intTable[1];
								sep3[intTable[35]] = (byte) intTable[52];
								sep3[intTable[36]] = (byte) intTable[1];
								sep3[intTable[37]] = (byte) intTable[46];
								sep3[intTable[38]] = (byte) intTable[1];
								sep3[intTable[39]] = (byte) intTable[53];
								sep3[intTable[0]] = (byte) intTable[1];
								sep3[intTable[54]] = (byte) intTable[55];
								sep3[intTable[46]] = (byte) intTable[1];
								sep3[intTable[56]] = (byte) intTable[57];
								sep3[intTable[58]] = (byte) intTable[1];
								sep3[intTable[59]] = (byte) intTable[52];
								sep3[intTable[60]] = (byte) intTable[1];
								sep3[intTable[61]] = (byte) intTable[46];
								sep3[intTable[62]] = (byte) intTable[1];
								sep3[intTable[63]] = (byte) intTable[53];
								sep3[intTable[64]] = (byte) intTable[1];
								sep3[intTable[65]] = (byte) intTable[66];
								sep3[intTable[67]] = (byte) intTable[1];
								sep3[intTable[68]] = (byte) intTable[69];
								sep3[intTable[41]] = (byte) intTable[1];
								sep3[intTable[70]] = (byte) intTable[71];
								sep3[intTable[12]] = (byte) intTable[1];
								sep3[intTable[72]] = (byte) intTable[66];
								sep3[intTable[73]] = (byte) intTable[1];
								sep3[intTable[3]] = (byte) intTable[69];
								Game.showDialog(StringDecoder.pairsToString(sep3));
							}
						}

						else {

							// On rejection, the server's next line is shown as the wait message
							// and the loop polls again.
							Game.showDialog(bufferedReader.readLine());
						}
					}
				}

				catch (Exception e) {

					// This catch covers socket errors, end of stream, and a bad count line. It
					// shows a fixed message and leaves loaded unchanged.
					e.printStackTrace();

					byte[] sep3 = new byte[intTable[28]];
					sep3[intTable[1]] = (byte) intTable[1];
					sep3[intTable[2]] = (byte) intTable[74];
					sep3[intTable[4]] = (byte) intTable[1];
					sep3[intTable[5]] = (byte) intTable[52];
					sep3[intTable[7]] = (byte) intTable[1];
					sep3[intTable[8]] = (byte) intTable[75];
					sep3[intTable[10]] = (byte) intTable[1];
					sep3[intTable[11]] = (byte) intTable[51];
					sep3[intTable[13]] = (byte) intTable[1];
					sep3[intTable[14]] = (byte) intTable[76];
					sep3[intTable[16]] = (byte) intTable[1];
					sep3[intTable[17]] = (byte) intTable[46];
					sep3[intTable[19]] = (byte) intTable[1];
					sep3[intTable[20]] = (byte) intTable[77];
					sep3[intTable[22]] = (byte) intTable[1];
					sep3[intTable[23]] = (byte) intTable[52];
					sep3[intTable[24]] = (byte) intTable[0];
					sep3[intTable[25]] = (byte) intTable[78];
					sep3[intTable[26]] = (byte) intTable[1];
					sep3[intTable[27]] = (byte) intTable[46];
					sep3[intTable[29]] = (byte) intTable[1];
					sep3[intTable[30]] = (byte) intTable[79];
					sep3[intTable[32]] = (byte) intTable[0];
					sep3[intTable[33]] = (byte) intTable[80];
					sep3[intTable[34]] = (byte) intTable[1];
					sep3[intTable[35]] = (byte) intTable[77];
					sep3[intTable[36]] = (byte) intTable[1];
					sep3[intTable[37]] = (byte) intTable[46];
					sep3[intTable[38]] = (byte) intTable[1];
					sep3[intTable[39]] = (byte) intTable[51];
					sep3[intTable[0]] = (byte) intTable[0];
					sep3[intTable[54]] = (byte) intTable[81];
					sep3[intTable[46]] = (byte) intTable[1];
					sep3[intTable[56]] = (byte) intTable[45];
					sep3[intTable[58]] = (byte) intTable[1];
					sep3[intTable[59]] = (byte) intTable[46];
					sep3[intTable[60]] = (byte) intTable[1];
					sep3[intTable[61]] = (byte) intTable[77];
					sep3[intTable[62]] = (byte) intTable[0];
					sep3[intTable[63]] = (byte) intTable[82];
					sep3[intTable[64]] = (byte) intTable[1];
					sep3[intTable[65]] = (byte) intTable[45];
					sep3[intTable[67]] = (byte) intTable[1];
					sep3[intTable[68]] = (byte) intTable[46];
					sep3[intTable[41]] = (byte) intTable[1];
					sep3[intTable[70]] = (byte) intTable[53];
					sep3[intTable[12]] = (byte) intTable[1];
					sep3[intTable[72]] = (byte) intTable[66];
					sep3[intTable[73]] = (byte) intTable[1];
					sep3[intTable[3]] = (byte) intTable[69];
					sep3[intTable[6]] = (byte) intTable[1];
					sep3[intTable[9]] = (byte) intTable[71];
					sep3[intTable[83]] = (byte) intTable[1];
					sep3[intTable[15]] = (byte) intTable[66];
					sep3[intTable[18]] = (byte) intTable[1];
					sep3[intTable[21]] = (byte) intTable[69];
					Game.showDialog(StringDecoder.pairsToString(sep3));
				}
			}

			catch (Exception e) {
			}
		}
	}

	/**
	 * Each entry is computed by an expression instead of written as a literal. connect depends on
	 * the index positions, so entries must not be reordered or removed. This must run before
	 * connect, which the static initializer ensures.
	 */
	private static void initTable() {

		intTable = new int[84];

		intTable[0] = ((0xe5 ^ 0xc0) << (" ".length() << " ".length()) ^ 106 + 42 - 102 + 109) << " ".length();
		intTable[1] = ((0x3a ^ 0x67) << " ".length() ^ 47 + 24 - 67 + 167) << (" ".length() << " ".length())
				& ((0x2e ^ 0x67 ^ (0x70 ^ 0x7b) << "   ".length()) << (" ".length() << " ".length()) ^ -" ".length());
		intTable[2] = " ".length();
		intTable[3] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ " ".length();
		intTable[4] = " ".length() << " ".length();
		intTable[5] = "   ".length();
		intTable[6] = ((0x4b ^ 0x60) << (" ".length() << " ".length()) ^ 16 + 30 - -25 + 110) << " ".length();
		intTable[7] = " ".length() << (" ".length() << " ".length());
		intTable[8] = 0x2e ^ 0x2b;
		intTable[9] = 0x7b ^ 0x48;
		intTable[10] = "   ".length() << " ".length();
		intTable[11] = 7 ^ 0;
		intTable[12] = (0xbe ^ 0xa9) << " ".length();
		intTable[13] = " ".length() << "   ".length();
		intTable[14] = 45 + 162 - 203 + 159 ^ (0xcb ^ 0x9e) << " ".length();
		intTable[15] = 0xa ^ 0x3f;
		intTable[16] = (4 ^ 1) << " ".length();
		intTable[17] = 0x34 ^ 0x2b ^ (0xc1 ^ 0xc4) << (" ".length() << " ".length());
		intTable[18] = (0x18 ^ 0x31 ^ (0x9f ^ 0x86) << " ".length()) << " ".length();
		intTable[19] = "   ".length() << (" ".length() << " ".length());
		intTable[20] = 0xb5 ^ 0xb8;
		intTable[21] = 0x60 ^ 0x57;
		intTable[22] = (0x41 ^ 0x46) << " ".length();
		intTable[23] = (0x65 ^ 0x40) << (" ".length() << " ".length()) ^ 116 + 64 - 128 + 103;
		intTable[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		intTable[25] = 0xdf ^ 0xaa ^ (0x10 ^ 9) << (" ".length() << " ".length());
		intTable[26] = (0xa9 ^ 0x90 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
		intTable[27] = 0x15 ^ 6;
		intTable[28] = (16 + 126 - 124 + 111 ^ (0xd1 ^ 0x92) << " ".length()) << "   ".length();
		intTable[29] = ((0x57 ^ 0x4a) << (" ".length() << " ".length()) ^ (0x18 ^ 0x69))
				<< (" ".length() << " ".length());
		intTable[30] = 0x42 ^ 0x57;
		intTable[31] = 0x15 ^ 0x24 ^ " ".length() << "   ".length();
		intTable[32] = (0x78 ^ 0x73) << " ".length();
		intTable[33] = 0x68 ^ 0x7f;
		intTable[34] = "   ".length() << "   ".length();
		intTable[35] = 0x54 ^ 0x4d;
		intTable[36] = (0xc8 ^ 0xc5) << " ".length();
		intTable[37] = 7 ^ 0x5a ^ (0x85 ^ 0xa6) << " ".length();
		intTable[38] = (100 + 34 - 61 + 70 ^ (0x44 ^ 0x55) << "   ".length()) << (" ".length() << " ".length());
		intTable[39] = 0x23 ^ 0x6c ^ (0x94 ^ 0xbd) << " ".length();
		intTable[40] = ((0xe4 ^ 0xbf) << " ".length())
				+ (119 + 80 - 156 + 96 << (" ".length() << (" ".length() << " ".length())))
				- (9 + 4 - -162 + 76 << " ".length()) + (1225 + 449 - 1145 + 900) << " ".length();
		intTable[41] = ((0x51 ^ 0x44) << "   ".length() ^ 92 + 22 - -3 + 46) << (" ".length() << " ".length());
		intTable[42] = (0x50 ^ 0x4d) << " ".length();
		intTable[43] = (0x89 ^ 0x8e ^ (0x5a ^ 0x5f) << (" ".length() << " ".length())) << (" ".length() << " ".length());
		intTable[44] = -(0x8e ^ 0xa7);
		intTable[45] = 0x55 ^ 0x74 ^ (0x33 ^ 0x3a) << "   ".length();
		intTable[46] = " ".length() << (0xa0 ^ 0xa5);
		intTable[47] = (1 ^ 0x48 ^ (0xa2 ^ 0x8b) << " ".length()) << (" ".length() << " ".length());
		intTable[48] = 0x74 ^ 0x23 ^ (0x63 ^ 0x64) << "   ".length();
		intTable[49] = 0x4b ^ 0x2a;
		intTable[50] = (0x44 ^ 0x5d) << (" ".length() << " ".length());
		intTable[51] = (0xb3 ^ 0x82 ^ "   ".length() << " ".length()) << " ".length();
		intTable[52] = (0xc9 ^ 0xc4) << "   ".length();
		intTable[53] = (0xf3 ^ 0x90) << " ".length() ^ 63 + 140 - 170 + 148;
		intTable[54] = 0x93 ^ 0x8c;
		intTable[55] = -(0xd9 ^ 0xc6);
		intTable[56] = 0x47 ^ 0x66;
		intTable[57] = 0x6f ^ 0xc;
		intTable[58] = ((0x3a ^ 0x31) << (" ".length() << " ".length()) ^ (0xaf ^ 0x92)) << " ".length();
		intTable[59] = 0x5b ^ 0x78;
		intTable[60] = (0xca ^ 0xc3) << (" ".length() << " ".length());
		intTable[61] = 0xbb ^ 0x90 ^ (0x6b ^ 0x6c) << " ".length();
		intTable[62] = (0x51 ^ 0x42) << " ".length();
		intTable[63] = 0x7d ^ 0x5a;
		intTable[64] = (0xa7 ^ 0xa2) << "   ".length();
		intTable[65] = (0x4f ^ 0x62) << " ".length() ^ (0xf6 ^ 0x85);
		intTable[66] = 0xe2 ^ 0x87;
		intTable[67] = (0 ^ 0x15) << " ".length();
		intTable[68] = 0x26 ^ 0xd;
		intTable[69] = (8 ^ 0x2f ^ (0x97 ^ 0x98) << " ".length()) << " ".length();
		intTable[70] = 0x17 ^ 0x3a;
		intTable[71] = (0xc3 ^ 0xba ^ (0x49 ^ 0x68) << " ".length()) << " ".length();
		intTable[72] = 0x23 ^ 0xc;
		intTable[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		intTable[74] = 0x88 ^ 0xc3;
		intTable[75] = -((0x91 ^ 0x96) << (" ".length() << (" ".length() << " ".length()))
				^ (0x3a ^ 0x25) << (" ".length() << " ".length()));
		intTable[76] = 0xcc ^ 0xab;
		intTable[77] = (0x6a ^ 0x77) << (" ".length() << " ".length());
		intTable[78] = -(0x4a ^ 0x3f ^ (0x47 ^ 0x4e) << "   ".length());
		intTable[79] = (0xaa ^ 0x9f) << (" ".length() << " ".length()) ^ 24 + 128 - -20 + 19;
		intTable[80] = -(0x8e ^ 0xa9 ^ (0x1c ^ 0x2f) << " ".length());
		intTable[81] = -(0xbb ^ 0x94);
		intTable[82] = -(" ".length() << (0x94 ^ 0x91) ^ (0x91 ^ 0x94));
		intTable[83] = ((0x28 ^ 0x27) << " ".length() ^ (0x32 ^ 0x21)) << (" ".length() << " ".length());
	}

	/**
	 * After this call, register, lookup and connect's table reads all hit null fields until
	 * cinitclone runs again. With loaded false, connect returns at once.
	 */
	public static void clears() {

		registry = null;
		loaded = false;
		authenticated = false;
		lines = null;
		greeted = false;
		intTable = null;
	}
}
