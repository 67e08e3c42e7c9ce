package client;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Connection state is kept in static fields, so every caller shares one sync loop; the instance
 * fields are not read here.
 */
public final class ServerConnection {

	public int port;
	public String hostName;
	public DataRecord[] records;
	/**
	 * The loop in connectAndSync runs only while this is true, so it must be set before the call.
	 * It is cleared after a full successful load, or by clears().
	 */
	public static boolean finished;
	/**
	 * Recomputed from every server reply; while it stays true, later passes skip sending the
	 * handshake.
	 */
	public static boolean authenticated;
	public static ItemList messages;
	/**
	 * Set once the handshake has been written; until then every pass shows the exit prompt first.
	 */
	public static boolean greeted;
	// Number table from which the encoded strings and the port below are built
	private static int[] constantTable;

	static {
		Static.regClass(157);
		// The table must exist before any code builds a host name or a reply string from it.
		cinitclone();
	}

	/**
	 * Calling this again rebuilds the table and replaces the channel list, which drops any
	 * channels already collected.
	 */
	public static void cinitclone() {
		initConstantTable();
		messages = new ItemList();
	}

	// Polls the server while the flag is set; the flag is cleared once the server data has been loaded
	public static void connectAndSync() {
		while (finished) {

			// An interrupt during the sleep, or an exception thrown from inside a catch block,
			// lands in the outer catch and is ignored. The loop then carries on, so an interrupt
			// does not stop it.
			try {

				if (!greeted) {
					AppController.showExitPrompt();
				}

				// Every attempt, including the first, waits 3120 ms, so failures are retried at
				// that pace.
				Thread.sleep(3120);

				String host = TextCodec.pairsToString(
						new byte[] { (byte) constantTable[1], (byte) constantTable[3], (byte) constantTable[1],
								(byte) constantTable[6], (byte) constantTable[1], (byte) constantTable[9],
								(byte) constantTable[1], (byte) constantTable[12], (byte) constantTable[1],
								(byte) constantTable[15], (byte) constantTable[1], (byte) constantTable[18],
								(byte) constantTable[1], (byte) constantTable[21], (byte) constantTable[1],
								(byte) constantTable[12], (byte) constantTable[1], (byte) constantTable[21],
								(byte) constantTable[1], (byte) constantTable[28], (byte) constantTable[1],
								(byte) constantTable[31], (byte) constantTable[1], (byte) constantTable[12],
								(byte) constantTable[1], (byte) constantTable[6], (byte) constantTable[1],
								(byte) constantTable[9], (byte) constantTable[1], (byte) constantTable[3] });

				int port = constantTable[40];

				// try-with-resources closes the socket at the end of each pass, so each attempt
				// opens a fresh connection.
				try (Socket socket = SocketOpener.open(host, port)) {
					OutputStream out = socket.getOutputStream();
					// Auto-flush makes println send the handshake at once; otherwise the readLine
					// below could block while the handshake is still buffered.
					PrintWriter writer = new PrintWriter(
							new OutputStreamWriter(out, StandardCharsets.UTF_8),
							true);
					InputStream in = socket.getInputStream();
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(in, StandardCharsets.UTF_8));

					if (!authenticated) {

						writer.println(Session.handshake);

						greeted = true;
					}

					// The reply is read line by line in a fixed order: status, verb, row count,
					// rows, type, metadata, channels. If the stream ends early, readLine returns
					// null and the call throws, which leads to the connection-error dialog.
					String helloResponse = reader.readLine().trim();

					// A non-matching reply sets this back to false, so the handshake is sent again
					// on the next pass.
					authenticated = helloResponse.equals(TextCodec
							.pairsToString(
									new byte[] { (byte) constantTable[1], (byte) constantTable[3] }));
					if (authenticated) {

						String responseVerb = reader.readLine();
						String messageStatus = reader.readLine();

						// A value that is not a number throws and ends the pass in the outer
						// catch. Zero or a negative count yields an empty body.
						int amoutOfRows = Integer.parseInt(messageStatus);

						StringBuffer messageBuilder = new StringBuffer();
						for (int i = 0; i < amoutOfRows; i++) {
							messageBuilder.append(reader.readLine())
									.append(TextCodec.pairsToString(
											new byte[] { (byte) constantTable[1], (byte) constantTable[16] }));
						}

						String messageType = reader.readLine();

						String messageMeta = reader.readLine();
						String rawChannels = reader.readLine();

						String[] channels = StringTools.split(rawChannels,
								TextCodec.pairsToString(
										new byte[] { (byte) constantTable[1], (byte) constantTable[41] }));

						AppController.activeDialog = null;

						// Metadata errors are caught separately, so they show their own dialog.
						// Because finished stays true, the loop retries.
						try {
							String[] composant = StringTools.split(messageMeta,
									TextCodec.pairsToString(
											new byte[] { (byte) constantTable[1], (byte) constantTable[41] }));
							// These five arrays run in parallel, and index i describes one entry
							// in all of them. They replace the old ones only once every entry
							// has parsed, so a failure partway through leaves the old ones in
							// place.
							String[] newNames = new String[composant.length];
							String[] newValues = new String[composant.length];
							short[] newSizes = new short[composant.length];
							byte[] newKinds = new byte[composant.length];
							int[] newIds = new int[composant.length];

							for (int i = 0; i < composant.length; i++) {
								String dataConversion = composant[i].trim();

								// Each entry needs at least four fields; fewer throws an index
								// exception, which the catch below handles.
								String[] compo = StringTools.split(dataConversion,
										TextCodec.pairsToString(
												new byte[] { (byte) constantTable[1], (byte) constantTable[42] }));
								newNames[i] = compo[0];
								newValues[i] = compo[1];
								// The size must fit in -32768..32767 and the kind in -128..127, or
								// parsing throws.
								newSizes[i] = Short.parseShort(compo[2]);
								newKinds[i] = Byte.parseByte(compo[3]);
								newIds[i] = i;
							}
							ItemTable.names = newNames;
							ItemTable.values = newValues;
							ItemTable.sizes = newSizes;
							ItemTable.kinds = newKinds;
							ItemTable.ids = newIds;
							// These three entries are always appended together in this order: verb,
							// body, type. They and the channels are stored only once the metadata has
							// parsed, so a pass that fails and is retried adds none of them.
							Inbox.messages27.addElement(responseVerb);
							Inbox.messages27.addElement(messageBuilder.toString());
							Inbox.messages27.addElement(messageType);
							for (int i = 0; i < channels.length; i++) {
								messages.addElement(channels[i].trim());
							}
							// The data is saved before the stores are deleted and the screens are
							// rebuilt.
							ItemTable.saveData();

							StoreManager.deleteAllStores();

							AppController.initScreens();

							AppController.loadingScreen.show();

							// This is cleared last, so the loop ends only after every step above
							// has succeeded; any exception leaves it true for a retry.
							finished = false;

						} catch (Exception e) {
							AppController.showDialog(TextCodec.pairsToString(
									new byte[] { (byte) constantTable[1], (byte) constantTable[43],
											(byte) constantTable[0], (byte) constantTable[44],
											(byte) constantTable[1], (byte) constantTable[45],
											(byte) constantTable[1], (byte) constantTable[46],
											(byte) constantTable[1], (byte) constantTable[47],
											(byte) constantTable[1], (byte) constantTable[48],
											(byte) constantTable[1], (byte) constantTable[49],
											(byte) constantTable[1], (byte) constantTable[50],
											(byte) constantTable[1], (byte) constantTable[46],
											(byte) constantTable[1], (byte) constantTable[50],
											(byte) constantTable[1], (byte) constantTable[49],
											(byte) constantTable[1], (byte) constantTable[51],
											(byte) constantTable[1], (byte) constantTable[52],
											(byte) constantTable[1], (byte) constantTable[46],
											(byte) constantTable[1], (byte) constantTable[53],
											(byte) constantTable[1], (byte) constantTable[55],
											(byte) constantTable[1], (byte) constantTable[57],
											(byte) constantTable[1], (byte) constantTable[52],
											(byte) constantTable[1], (byte) constantTable[46],
											(byte) constantTable[1], (byte) constantTable[53],
											(byte) constantTable[1], (byte) constantTable[66],
											(byte) constantTable[1], (byte) constantTable[69],
											(byte) constantTable[1], (byte) constantTable[71],
											(byte) constantTable[1], (byte) constantTable[66],
											(byte) constantTable[1], (byte) constantTable[69] }));
						}
					} else {
						AppController.showDialog(reader.readLine());
					}
				} catch (Exception e) {
					// Any I/O or parse failure in this pass shows the dialog, and the loop keeps
					// running.
					e.printStackTrace();
					AppController.showDialog(TextCodec.pairsToString(
							new byte[] { (byte) constantTable[1], (byte) constantTable[74],
									(byte) constantTable[1], (byte) constantTable[52],
									(byte) constantTable[1], (byte) constantTable[75],
									(byte) constantTable[1], (byte) constantTable[51],
									(byte) constantTable[1], (byte) constantTable[76],
									(byte) constantTable[1], (byte) constantTable[46],
									(byte) constantTable[1], (byte) constantTable[77],
									(byte) constantTable[1], (byte) constantTable[52],
									(byte) constantTable[0], (byte) constantTable[78],
									(byte) constantTable[1], (byte) constantTable[46],
									(byte) constantTable[1], (byte) constantTable[79],
									(byte) constantTable[0], (byte) constantTable[80],
									(byte) constantTable[1], (byte) constantTable[77],
									(byte) constantTable[1], (byte) constantTable[46],
									(byte) constantTable[1], (byte) constantTable[51],
									(byte) constantTable[0], (byte) constantTable[81],
									(byte) constantTable[1], (byte) constantTable[45],
									(byte) constantTable[1], (byte) constantTable[46],
									(byte) constantTable[1], (byte) constantTable[77],
									(byte) constantTable[0], (byte) constantTable[82],
									(byte) constantTable[1], (byte) constantTable[45],
									(byte) constantTable[1], (byte) constantTable[46],
									(byte) constantTable[1], (byte) constantTable[53],
									(byte) constantTable[1], (byte) constantTable[66],
									(byte) constantTable[1], (byte) constantTable[69],
									(byte) constantTable[1], (byte) constantTable[71],
									(byte) constantTable[1], (byte) constantTable[66],
									(byte) constantTable[1], (byte) constantTable[69] }));
				}
			} catch (Exception ignored) {
			}
		}
	}

	private static void initConstantTable() {
		// Holds 84 entries; every index read in this class is below that.
		constantTable = new int[84];
		constantTable[0] = (0x17 ^ 0x4c ^ (0x70 ^ 0x65) << (" ".length() << " ".length())) << " ".length();
		constantTable[1] = (0xc ^ 0x6f ^ (0x9e ^ 0x9b) << "   ".length())
				& (5 ^ 0x6c ^ (0x67 ^ 0x76) << " ".length() ^ -" ".length());
		constantTable[2] = " ".length();
		constantTable[3] = 0xf0 ^ 0xc1;
		constantTable[4] = " ".length() << " ".length();
		constantTable[5] = "   ".length();
		constantTable[6] = (" ".length() << ("   ".length() << " ".length()) ^ (0x5b ^ 2)) << " ".length();
		constantTable[7] = " ".length() << (" ".length() << " ".length());
		constantTable[8] = 0x59 ^ 0x5c;
		constantTable[9] = 0x41 ^ 0x72;
		constantTable[10] = "   ".length() << " ".length();
		constantTable[11] = (0x18 ^ 0x4b) << " ".length() ^ 18 + 107 - -22 + 14;
		constantTable[12] = ((4 ^ 1) << (0x64 ^ 0x61) ^ 141 + 154 - 145 + 33) << " ".length();
		constantTable[13] = " ".length() << "   ".length();
		constantTable[14] = 0x46 ^ 0x4f;
		constantTable[15] = 0xd ^ 0x38;
		constantTable[16] = (0x7d ^ 0x78) << " ".length();
		constantTable[17] = 122 + 83 - 181 + 137 ^ (0xe0 ^ 0xb5) << " ".length();
		constantTable[18] = ((0x78 ^ 0x69) << (" ".length() << " ".length()) ^ (0xfa ^ 0xa5)) << " ".length();
		constantTable[19] = "   ".length() << (" ".length() << " ".length());
		constantTable[20] = 74 + 10 - -115 + 4 ^ (0x7a ^ 0x19) << " ".length();
		constantTable[21] = (0x4b ^ 0x14) << " ".length() ^ 87 + 9 - 22 + 63;
		constantTable[22] = (148 + 145 - 173 + 71 ^ (0x6c ^ 0x7b) << "   ".length()) << " ".length();
		constantTable[23] = (0x8b ^ 0xb6) << " ".length() ^ (2 ^ 0x77);
		constantTable[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constantTable[25] = (1 ^ 0x5c) << " ".length() ^ 15 + 104 - -8 + 44;
		constantTable[26] = ((0x3d ^ 0x28) << (" ".length() << " ".length()) ^ (0x35 ^ 0x68)) << " ".length();
		constantTable[27] = 0xaf ^ 0xbc;
		constantTable[28] = (29 + 19 - 26 + 137 ^ (0xd3 ^ 0xc0) << "   ".length()) << "   ".length();
		constantTable[29] = (0x9c ^ 0x99) << (" ".length() << " ".length());
		constantTable[30] = 18 + 129 - 142 + 146 ^ (0x57 ^ 0x16) << " ".length();
		constantTable[31] = 0xfc ^ 0xc5;
		constantTable[32] = (0x4e ^ 0x45) << " ".length();
		constantTable[33] = 0x23 ^ 0x34;
		constantTable[34] = "   ".length() << "   ".length();
		constantTable[35] = 0x48 ^ 0x51;
		constantTable[36] = ((0x6e ^ 0x77) << (" ".length() << " ".length()) ^ (0x21 ^ 0x48)) << " ".length();
		constantTable[37] = 0xaf ^ 0xb4;
		constantTable[38] = ((0x4f ^ 0x7c) << " ".length() ^ (0x5a ^ 0x3b)) << (" ".length() << " ".length());
		constantTable[39] = 0x58 ^ 0x45;
		constantTable[40] = 101 + 1900 - -322 + 396 + (310 + 640 - 519 + 236 << " ".length()) - (467 + 2050 - 1657 + 1663)
				+ (973 + 147 - 764 + 1447) << " ".length();
		constantTable[41] = (0x38 ^ 0x33) << (" ".length() << " ".length());
		constantTable[42] = (0xef ^ 0x88 ^ (0xb4 ^ 0x89) << " ".length()) << " ".length();
		constantTable[43] = (0x41 ^ 0x52) << (" ".length() << " ".length());
		constantTable[44] = -(34 + 105 - 99 + 107 ^ (0xdf ^ 0x82) << " ".length());
		constantTable[45] = 0x65 ^ 0xc;
		constantTable[46] = " ".length() << ((5 ^ 0xe) << " ".length() ^ (0x8e ^ 0x9d));
		constantTable[47] = (0xdc ^ 0xc7) << (" ".length() << " ".length());
		constantTable[48] = (0xde ^ 0xb9) << " ".length() ^ 36 + 69 - -39 + 17;
		constantTable[49] = (0x8d ^ 0xa4) << (" ".length() << " ".length()) ^ 29 + 63 - 68 + 173;
		constantTable[50] = ((0x2d ^ 0x74) << " ".length() ^ 20 + 126 - -19 + 6) << (" ".length() << " ".length());
		constantTable[51] = (0x6a ^ 0x5d) << " ".length();
		constantTable[52] = (0x1d ^ 0x10) << "   ".length();
		constantTable[53] = (0x44 ^ 0x39) << " ".length() ^ 17 + 28 - 16 + 108;
		constantTable[54] = 0xa9 ^ 0xb6;
		constantTable[55] = -(0x6d ^ 0x72);
		constantTable[56] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x17 ^ 0x26);
		constantTable[57] = 0x5e ^ 0x3d;
		constantTable[58] = (0x4c ^ 0x5d) << " ".length();
		constantTable[59] = 68 + 126 - 182 + 123 ^ (0x3f ^ 0x16) << (" ".length() << " ".length());
		constantTable[60] = (0xc9 ^ 0xc0) << (" ".length() << " ".length());
		constantTable[61] = (4 ^ 0xf) << (" ".length() << (" ".length() << " ".length())) ^ 3 + 145 - 20 + 21;
		constantTable[62] = ((0x36 ^ 0x33) << " ".length() ^ (0x38 ^ 0x21)) << " ".length();
		constantTable[63] = (0x89 ^ 0x8e) << (0xa2 ^ 0xa7) ^ 99 + 153 - 57 + 4;
		constantTable[64] = (0x3b ^ 0x3e) << "   ".length();
		constantTable[65] = 0x8e ^ 0xb5 ^ (0x8b ^ 0x82) << " ".length();
		constantTable[66] = 0x2a ^ 0x4f;
		constantTable[67] = ((0x6f ^ 0x36) << " ".length() ^ 136 + 142 - 137 + 26) << " ".length();
		constantTable[68] = (0x11 ^ 0x30) << (" ".length() << " ".length()) ^ 156 + 10 - 28 + 37;
		constantTable[69] = (0x87 ^ 0xbe) << " ".length();
		constantTable[70] = (0xb9 ^ 0xa4) << "   ".length() ^ 103 + 184 - 183 + 93;
		constantTable[71] = (0x4b ^ 0x50 ^ " ".length() << (0x6b ^ 0x6e)) << " ".length();
		constantTable[72] = 0x2c ^ 3;
		constantTable[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constantTable[74] = (0xcf ^ 0xc2) << " ".length() ^ (0x4e ^ 0x1f);
		constantTable[75] = -((0x7b ^ 0x1c) << " ".length() ^ (0x10 ^ 0x71) << " ".length());
		constantTable[76] = 0xc3 ^ 0x92 ^ (0x19 ^ 2) << " ".length();
		constantTable[77] = (0x52 ^ 0x6f ^ " ".length() << (0xbb ^ 0xbe)) << (" ".length() << " ".length());
		constantTable[78] = -(177 + 76 - 225 + 163 ^ (0x84 ^ 0xc5) << " ".length());
		constantTable[79] = "   ".length() ^ (0x2c ^ 0x21) << "   ".length();
		constantTable[80] = -(0x16 ^ 0x6f ^ (0x39 ^ 0x3e) << "   ".length());
		constantTable[81] = -(1 ^ 0x2e);
		constantTable[82] = -(64 + 113 - 107 + 59 ^ (0x21 ^ 8) << (" ".length() << " ".length()));
		constantTable[83] = (0x7a ^ 0x55 ^ (0x8f ^ 0x9e) << " ".length()) << (" ".length() << " ".length());
	}

	/**
	 * This nulls the table and the channel list, so cinitclone must run again before
	 * connectAndSync or any channel is added. A pass already in progress then fails in its catch
	 * blocks and stops at the next loop check.
	 */
	public static void clears() {
		finished = false;
		authenticated = false;
		messages = null;
		greeted = false;
		constantTable = null;
	}
}
