/*
 * Runs a client polling loop that talks to a game server over a line-based text protocol and loads
 * its data into shared static state. pickRandomType repeats a round while connected is true: it
 * sleeps, opens a socket, sends the handshake if needed, and reads one reply line that decides
 * whether the session is accepted. On acceptance it reads a message block into Inbox, queue
 * entries into queue, and an item list that replaces the ItemCatalog arrays. Failures are reported
 * through ScreenManager.showWait. Every literal the loop uses comes from the constants table, so
 * initConstants must run before the first round.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * The class's state is held only in static fields, so every caller shares one connection status,
 * one queue and one constants table. perform is the Action entry point that redraws from that
 * state.
 */
public class ServerConnection extends Action {
	/**
	 * connected keeps pickRandomType looping. authenticated records whether the last reply matched
	 * the accepted string, and it decides whether the next round resends the handshake.
	 */
	public static boolean connected, authenticated;
	/**
	 * Holds the trimmed queue entries from each authenticated round. New entries are appended and
	 * are never cleared here, so later rounds add to earlier ones.
	 */
	public static ElementQueue queue;
	/**
	 * Set once the handshake has been sent. Until then, each round first calls
	 * ScreenManager.beginConnect.
	 */
	public static boolean greeted;
	/**
	 * Every index, length, byte value and the port used by pickRandomType are read from this
	 * table. It is null until initConstants runs and again after clears.
	 */
	private static int[] constants;

	static {
		// Registration runs before cinitclone, so the constants table and queue are ready as soon
		// as the class is loaded.
		Static.regClass(11);
		cinitclone();
	}
	/**
	 * Rebuilds the constants table and replaces queue with an empty one. This is the way to
	 * restore the state that clears wipes.
	 */
	static public void cinitclone() {
		initConstants();
		queue = new ElementQueue();
	}

	@Override
	public final void perform() {
		ScreenManager.refresh();
		Inbox.getInstance().reload();
	}

	// Keeps retrying until the server has delivered the item list.
	static public void pickRandomType() {
		// The loop checks connected only at the top of each round. A round that has already
		// started always finishes before the loop can stop. If connected is false on entry, no
		// round runs at all.
		while (connected) {
			try {
				// Connection UI is started only before the first greeting, so a failed round after
				// a handshake does not restart it.
				if (!greeted) {
					ScreenManager.beginConnect();
				}
				// Each attempt, including the first, waits here first, which spaces out retries.
				// An interrupt during this sleep skips the rest of the round and falls to the
				// empty outer catch, and the loop then continues.
				Thread.sleep(3120L);
				// The host string is rebuilt from table entries on every round and decoded by
				// ByteStrings.pairsToString. Every later separator and message is built the same
				// way.
				byte[] host = new byte[constants[0]];
				host[constants[1]] = (byte) constants[1];
				host[constants[2]] = (byte) constants[3];
				host[constants[4]] = (byte) constants[1];
				host[constants[5]] = (byte) constants[6];
				host[constants[7]] = (byte) constants[1];
				host[constants[8]] = (byte) constants[9];
				host[constants[10]] = (byte) constants[1];
				host[constants[11]] = (byte) constants[12];
				host[constants[13]] = (byte) constants[1];
				host[constants[14]] = (byte) constants[15];
				host[constants[16]] = (byte) constants[1];
				host[constants[17]] = (byte) constants[18];
				host[constants[19]] = (byte) constants[1];
				host[constants[20]] = (byte) constants[21];
				host[constants[22]] = (byte) constants[1];
				host[constants[23]] = (byte) constants[12];
				host[constants[24]] = (byte) constants[1];
				host[constants[25]] = (byte) constants[21];
				host[constants[26]] = (byte) constants[1];
				host[constants[27]] = (byte) constants[28];
				host[constants[29]] = (byte) constants[1];
				host[constants[30]] = (byte) constants[31];
				host[constants[32]] = (byte) constants[1];
				host[constants[33]] = (byte) constants[12];
				host[constants[34]] = (byte) constants[1];
				host[constants[35]] = (byte) constants[6];
				host[constants[36]] = (byte) constants[1];
				host[constants[37]] = (byte) constants[9];
				host[constants[38]] = (byte) constants[1];
				host[constants[39]] = (byte) constants[3];
				final String address = ByteStrings.pairsToString(host);
				// The port is one table entry and is fixed for every round.
				final int port = constants[40];

				try {

					// try-with-resources closes the socket at the end of every round, whether the
					// round succeeds or throws. Each retry therefore opens a new connection.
					try (Socket socket = Net.openSocket(address, port)) {

						final OutputStream outputStream = socket.getOutputStream();
						// Both streams use UTF-8 explicitly, so the text does not depend on the
						// platform charset. The PrintWriter autoflush flag is derived from a table
						// entry.
						final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), (constants[2] != 0));
						final InputStream inputStream = socket.getInputStream();
						final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
						// The handshake is sent only when the previous round did not authenticate.
						// After a successful round, the next connection goes straight to reading
						// the reply.
						if ((!authenticated)) {
							printWriter.println(Protocol.handshake);
							greeted = (constants[2] != 0);
						}
						// If the server closes the stream before sending a line, readLine returns
						// null and trim throws. The inner catch then reports that as a connection
						// failure.
						final String reply = bufferedReader.readLine().trim();
						byte[] accepted = new byte[constants[4]];
						accepted[constants[1]] = (byte) constants[1];
						accepted[constants[2]] = (byte) constants[3];
						// authenticated is overwritten on every round, so one rejected reply
						// resets it to false. That also makes the next round send the handshake
						// again.
						authenticated = reply.equals(ByteStrings.pairsToString(accepted));

						if (authenticated) {
							final String header = bufferedReader.readLine();
							// The message block has three parts: a header line, a line count, and
							// then that many body lines. A count that is not a number makes
							// parseInt throw, which ends the round in the inner catch.
							final int lineCount = Integer.parseInt(bufferedReader.readLine());
							final StringBuffer sb = new StringBuffer();
							// Each body line is followed by the separator string, including the
							// last one. For example, a count of 2 with lines a and b gives a,
							// separator, b, separator. A count of zero or less gives an empty
							// body.
							for (int i = constants[1]; i < lineCount; ++i) {
								sb.append(bufferedReader.readLine());
								byte[] separator = new byte[constants[4]];
								separator[constants[1]] = (byte) constants[1];
								separator[constants[2]] = (byte) constants[16];
								sb.append(ByteStrings.pairsToString(separator));
							}
							final String footer = bufferedReader.readLine();
							// Header, joined body and footer are appended in that order, before
							// the item data is parsed. They stay in the inbox even if the catalog
							// load below fails.
							Inbox.messages.addElement(header);
							Inbox.messages.addElement(sb.toString());
							Inbox.messages.addElement(footer);
							// The item line comes before the queue line. Both must be read in this
							// order because they are positional in the stream.
							final String itemData = bufferedReader.readLine();
							final String queueData = bufferedReader.readLine();

							byte[] listSeparator = new byte[constants[4]];
							listSeparator[constants[1]] = (byte) constants[1];
							listSeparator[constants[2]] = (byte) constants[41];
							// The queue line is split on the separator string, and each piece is
							// trimmed before it is queued. Empty pieces are queued as empty
							// strings.
							final String[] queueEntries = TextUtil.split(queueData, ByteStrings.pairsToString(listSeparator));
							for (int j = constants[1]; j < queueEntries.length; ++j) {
								queue.addElement(queueEntries[j].trim());
							}

							// The dialog is cleared before the catalog parse starts, so a parse
							// failure replaces it with the showWait message instead of leaving the
							// old dialog on screen.
							ScreenManager.dialog = null;
							try {
								byte[] itemSeparator = new byte[constants[4]];
								itemSeparator[constants[1]] = (byte) constants[1];
								itemSeparator[constants[2]] = (byte) constants[41];
								final String[] items = TextUtil.split(itemData, ByteStrings.pairsToString(itemSeparator));
								// The catalog arrays replace the old ones only once every item
								// has parsed. If a later item fails, the old ones stay as they
								// were.
								String[] newItemNames = new String[items.length];
								String[] newItemLabels = new String[items.length];
								short[] newItemFlags = new short[items.length];
								byte[] newItemTypes = new byte[items.length];
								int[] newItemIds = new int[items.length];

								for (int k = constants[1]; k < items.length; ++k) {
									// Each item is trimmed and split into fields. Four fields are
									// picked by table indices into name, label, flags and type.
									// Too few fields throws ArrayIndexOutOfBoundsException, which
									// is handled by the catch below.
									final String item = items[k].trim();
									byte[] fieldSeparator = new byte[constants[4]];
									fieldSeparator[constants[1]] = (byte) constants[1];
									fieldSeparator[constants[2]] = (byte) constants[42];
									final String[] fields = TextUtil.split(item, ByteStrings.pairsToString(fieldSeparator));

									newItemNames[k] = fields[constants[1]];
									newItemLabels[k] = fields[constants[2]];
									// Short.parseShort and Byte.parseByte throw
									// NumberFormatException for text that is not a number or is
									// out of range, and that aborts the whole catalog load.
									newItemFlags[k] = Short.parseShort(fields[constants[4]]);
									newItemTypes[k] = Byte.parseByte(fields[constants[5]]);
									// An item's id is its position in the received list. The first
									// item gets 0, the second 1, and so on, so ids change if the
									// server reorders the list.
									newItemIds[k] = k;
								}
								ItemCatalog.itemNames = newItemNames;
								ItemCatalog.itemLabels = newItemLabels;
								ItemCatalog.itemFlags = newItemFlags;
								ItemCatalog.itemTypes = newItemTypes;
								ItemCatalog.itemIds = newItemIds;
								// rebuild runs only after all five arrays are assigned, so it sees
								// a consistent set of the same length. Stores are then dropped,
								// and the screen is refreshed and its transition restarted.
								ItemCatalog.rebuild();
								Stores.removeAllStores();
								ScreenManager.refresh();
								ScreenManager.screenTransition.restart();
								// connected is taken from a table entry. When that entry is zero,
								// the loop ends after this successful load; otherwise another
								// round follows.
								connected = (constants[1] != 0);
							}
							catch (Exception ex) {
								// This branch leaves connected unchanged, so the loop retries with
								// a new connection after the next sleep. The message shown is
								// decoded from table entries.
								byte[] loadFailed = new byte[constants[6]];
								loadFailed[constants[1]] = (byte) constants[1];
								loadFailed[constants[2]] = (byte) constants[43];
								loadFailed[constants[4]] = (byte) constants[0];
								loadFailed[constants[5]] = (byte) constants[44];
								loadFailed[constants[7]] = (byte) constants[1];
								loadFailed[constants[8]] = (byte) constants[45];
								loadFailed[constants[10]] = (byte) constants[1];
								loadFailed[constants[11]] = (byte) constants[46];
								loadFailed[constants[13]] = (byte) constants[1];
								loadFailed[constants[14]] = (byte) constants[47];
								loadFailed[constants[16]] = (byte) constants[1];
								loadFailed[constants[17]] = (byte) constants[48];
								loadFailed[constants[19]] = (byte) constants[1];
								loadFailed[constants[20]] = (byte) constants[49];
								loadFailed[constants[22]] = (byte) constants[1];
								loadFailed[constants[23]] = (byte) constants[50];
								loadFailed[constants[24]] = (byte) constants[1];
								loadFailed[constants[25]] = (byte) constants[46];
								loadFailed[constants[26]] = (byte) constants[1];
								loadFailed[constants[27]] = (byte) constants[50];
								loadFailed[constants[29]] = (byte) constants[1];
								loadFailed[constants[30]] = (byte) constants[49];
								loadFailed[constants[32]] = (byte) constants[1];
								loadFailed[constants[33]] = (byte) constants[51];
								loadFailed[constants[34]] = (byte) constants[1];
								loadFailed[constants[35]] = (byte) constants[52];
								loadFailed[constants[36]] = (byte) constants[1];
								loadFailed[constants[37]] = (byte) constants[46];
								loadFailed[constants[38]] = (byte) constants[1];
								loadFailed[constants[39]] = (byte) constants[53];
								loadFailed[constants[0]] = (byte) constants[1];
								loadFailed[constants[54]] = (byte) constants[55];
								loadFailed[constants[46]] = (byte) constants[1];
								loadFailed[constants[56]] = (byte) constants[57];
								loadFailed[constants[58]] = (byte) constants[1];
								loadFailed[constants[59]] = (byte) constants[52];
								loadFailed[constants[60]] = (byte) constants[1];
								loadFailed[constants[61]] = (byte) constants[46];
								loadFailed[constants[62]] = (byte) constants[1];
								loadFailed[constants[63]] = (byte) constants[53];
								loadFailed[constants[64]] = (byte) constants[1];
								loadFailed[constants[65]] = (byte) constants[66];
								loadFailed[constants[67]] = (byte) constants[1];
								loadFailed[constants[68]] = (byte) constants[69];
								loadFailed[constants[41]] = (byte) constants[1];
								loadFailed[constants[70]] = (byte) constants[71];
								loadFailed[constants[12]] = (byte) constants[1];
								loadFailed[constants[72]] = (byte) constants[66];
								loadFailed[constants[73]] = (byte) constants[1];
								loadFailed[constants[3]] = (byte) constants[69];
								ScreenManager.showWait(ByteStrings.pairsToString(loadFailed));
							}
						} else {
							// When the reply does not match, the server's next line is shown as
							// the wait message. A null line is passed on unchanged.
							ScreenManager.showWait(bufferedReader.readLine());
						}
					}
				}
				catch (Exception e) {
					// Socket, read and parse errors outside the catalog step all end up here. The
					// trace is printed, a fixed message is shown, and connected is left as it is,
					// so the loop tries again.
					e.printStackTrace();
					byte[] connectFailed = new byte[constants[28]];
					connectFailed[constants[1]] = (byte) constants[1];
					connectFailed[constants[2]] = (byte) constants[74];
					connectFailed[constants[4]] = (byte) constants[1];
					connectFailed[constants[5]] = (byte) constants[52];
					connectFailed[constants[7]] = (byte) constants[1];
					connectFailed[constants[8]] = (byte) constants[75];
					connectFailed[constants[10]] = (byte) constants[1];
					connectFailed[constants[11]] = (byte) constants[51];
					connectFailed[constants[13]] = (byte) constants[1];
					connectFailed[constants[14]] = (byte) constants[76];
					connectFailed[constants[16]] = (byte) constants[1];
					connectFailed[constants[17]] = (byte) constants[46];
					connectFailed[constants[19]] = (byte) constants[1];
					connectFailed[constants[20]] = (byte) constants[77];
					connectFailed[constants[22]] = (byte) constants[1];
					connectFailed[constants[23]] = (byte) constants[52];
					connectFailed[constants[24]] = (byte) constants[0];
					connectFailed[constants[25]] = (byte) constants[78];
					connectFailed[constants[26]] = (byte) constants[1];
					connectFailed[constants[27]] = (byte) constants[46];
					connectFailed[constants[29]] = (byte) constants[1];
					connectFailed[constants[30]] = (byte) constants[79];
					connectFailed[constants[32]] = (byte) constants[0];
					connectFailed[constants[33]] = (byte) constants[80];
					connectFailed[constants[34]] = (byte) constants[1];
					connectFailed[constants[35]] = (byte) constants[77];
					connectFailed[constants[36]] = (byte) constants[1];
					connectFailed[constants[37]] = (byte) constants[46];
					connectFailed[constants[38]] = (byte) constants[1];
					connectFailed[constants[39]] = (byte) constants[51];
					connectFailed[constants[0]] = (byte) constants[0];
					connectFailed[constants[54]] = (byte) constants[81];
					connectFailed[constants[46]] = (byte) constants[1];
					connectFailed[constants[56]] = (byte) constants[45];
					connectFailed[constants[58]] = (byte) constants[1];
					connectFailed[constants[59]] = (byte) constants[46];
					connectFailed[constants[60]] = (byte) constants[1];
					connectFailed[constants[61]] = (byte) constants[77];
					connectFailed[constants[62]] = (byte) constants[0];
					connectFailed[constants[63]] = (byte) constants[82];
					connectFailed[constants[64]] = (byte) constants[1];
					connectFailed[constants[65]] = (byte) constants[45];
					connectFailed[constants[67]] = (byte) constants[1];
					connectFailed[constants[68]] = (byte) constants[46];
					connectFailed[constants[41]] = (byte) constants[1];
					connectFailed[constants[70]] = (byte) constants[53];
					connectFailed[constants[12]] = (byte) constants[1];
					connectFailed[constants[72]] = (byte) constants[66];
					connectFailed[constants[73]] = (byte) constants[1];
					connectFailed[constants[3]] = (byte) constants[69];
					connectFailed[constants[6]] = (byte) constants[1];
					connectFailed[constants[9]] = (byte) constants[71];
					connectFailed[constants[83]] = (byte) constants[1];
					connectFailed[constants[15]] = (byte) constants[66];
					connectFailed[constants[18]] = (byte) constants[1];
					connectFailed[constants[21]] = (byte) constants[69];
					ScreenManager.showWait(ByteStrings.pairsToString(connectFailed));
				}
			}
			catch (Exception e) {}
		}
	}

	private static void initConstants() {
		// The table has 84 entries, and each one is computed by integer arithmetic on literals and
		// string lengths. The indices used in pickRandomType must stay in step with these slots.
		// Changing one entry changes every array, string or index that reads it.
		constants = new int[84];
		constants[0] = (0x2a ^ 0x25) << " ".length();
		constants[1] = "   ".length() & ~"   ".length();
		constants[2] = " ".length();
		constants[3] = 0x15 ^ 0x24;
		constants[4] = " ".length() << " ".length();
		constants[5] = "   ".length();
		constants[6] = (26 + 10 - 26 + 117 ^ (0x74 ^ 0x47) << " ".length()) << " ".length();
		constants[7] = " ".length() << (" ".length() << " ".length());
		constants[8] = 0x42 ^ 0x47;
		constants[9] = 0xf ^ 0x2c ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[10] = "   ".length() << " ".length();
		constants[11] = 0x42 ^ 0x45;
		constants[12] = (0x42 ^ 0x55) << " ".length();
		constants[13] = " ".length() << "   ".length();
		constants[14] = 0x7f ^ 0x76;
		constants[15] = (0x12 ^ 0xf) << " ".length() ^ (0x90 ^ 0x9f);
		constants[16] = (0 + 133 - 122 + 148 ^ (0x17 ^ 0x5a) << " ".length()) << " ".length();
		constants[17] = 0x99 ^ 0x92;
		constants[18] = (0x84 ^ 0x9f) << " ".length();
		constants[19] = "   ".length() << (" ".length() << " ".length());
		constants[20] = (0x58 ^ 0x17) << " ".length() ^ 76 + 67 - 7 + 11;
		constants[21] = 0x1b ^ 0x2c;
		constants[22] = (0x3e ^ 0x39) << " ".length();
		constants[23] = 0x25 ^ 8 ^ (0xaf ^ 0xbe) << " ".length();
		constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[25] = 0xac ^ 0x95 ^ (0x4a ^ 0x4f) << "   ".length();
		constants[26] = (0x1e ^ 0x55 ^ (0xa5 ^ 0x84) << " ".length()) << " ".length();
		constants[27] = (0 ^ 5) << (" ".length() << (" ".length() << " ".length())) ^ (0x63 ^ 0x20);
		constants[28] = (0x22 ^ 0x25) << "   ".length();
		constants[29] = (0x10 ^ 0x15) << (" ".length() << " ".length());
		constants[30] = 0x44 ^ 0x79 ^ (0x35 ^ 0x30) << "   ".length();
		constants[31] = 0x3f ^ 0x6a ^ (0x88 ^ 0x93) << (" ".length() << " ".length());
		constants[32] = (" ".length() << " ".length() ^ (0x82 ^ 0x8b)) << " ".length();
		constants[33] = (0x56 ^ 5) & ~(7 ^ 0x54) ^ (0x57 ^ 0x40);
		constants[34] = "   ".length() << "   ".length();
		constants[35] = 0x36 ^ 0x65 ^ (8 ^ 0x2d) << " ".length();
		constants[36] = (0x5b ^ 0x56) << " ".length();
		constants[37] = 0x34 ^ 0x2f;
		constants[38] = ((0xc ^ 0x21) << (" ".length() << " ".length()) ^ 116 + 40 - 118 + 141)
				<< (" ".length() << " ".length());
		constants[39] = 61 + 89 - -31 + 0 ^ (0x4d ^ 0x58) << "   ".length();
		constants[40] = (479 + 366 - 591 + 435 << " ".length()) + (206 + 92 - 130 + 39 << (" ".length() << " ".length()))
				- (89 + 259 - 147 + 118) + (59 + 273 - 117 + 508 << " ".length()) << " ".length();
		constants[41] = (0xc4 ^ 0xab ^ (0x86 ^ 0x9f) << (" ".length() << " ".length())) << (" ".length() << " ".length());
		constants[42] = (0x3e ^ 0x6d ^ (0x73 ^ 0x54) << " ".length()) << " ".length();
		constants[43] = (0x94 ^ 0x87) << (" ".length() << " ".length());
		constants[44] = -((0x14 ^ 1) << (" ".length() << " ".length()) ^ (0x13 ^ 0x6e));
		constants[45] = 0x10 ^ 0x25 ^ (0x9f ^ 0x88) << (" ".length() << " ".length());
		constants[46] = " ".length() << ((0xbe ^ 0xb1) << " ".length() ^ (0xb3 ^ 0xa8));
		constants[47] = ((0xd2 ^ 0x89) << " ".length() ^ 159 + 117 - 232 + 129) << (" ".length() << " ".length());
		constants[48] = 0xf5 ^ 0x9a;
		constants[49] = 0x15 ^ 0x74;
		constants[50] = (0x76 ^ 0x4d ^ (0x31 ^ 0x20) << " ".length()) << (" ".length() << " ".length());
		constants[51] = (0x92 ^ 0xa5) << " ".length();
		constants[52] = (5 ^ 8) << "   ".length();
		constants[53] = 0x30 ^ 0x43;
		constants[54] = 0x58 ^ 0x33 ^ (0xb6 ^ 0xab) << (" ".length() << " ".length());
		constants[55] = -((0x55 ^ 0xa) << " ".length() ^ 103 + 35 - -20 + 3);
		constants[56] = 0x66 ^ 0x47;
		constants[57] = 7 ^ 0x4e ^ (0x2b ^ 0x3e) << " ".length();
		constants[58] = ((0x18 ^ 0x3b) << " ".length() ^ (0xff ^ 0xa8)) << " ".length();
		constants[59] = 0xf6 ^ 0xad ^ (0xc ^ 3) << "   ".length();
		constants[60] = (0x46 ^ 0x4f) << (" ".length() << " ".length());
		constants[61] = 0x68 ^ 0x4d;
		constants[62] = (0x32 ^ 0x21) << " ".length();
		constants[63] = 0x3b ^ 0x1c;
		constants[64] = (97 + 64 - 2 + 8 ^ (4 ^ 0x55) << " ".length()) << "   ".length();
		constants[65] = 0x82 ^ 0xab;
		constants[66] = (8 ^ 0x11) << (" ".length() << " ".length()) ^ " ".length();
		constants[67] = (0x3e ^ 0x2b) << " ".length();
		constants[68] = (0x8f ^ 0x9e) << " ".length() ^ (0x19 ^ 0x10);
		constants[69] = (73 + 141 - 155 + 128 ^ (0xf4 ^ 0xb5) << " ".length()) << " ".length();
		constants[70] = 0x7a ^ 0xf ^ (0xa1 ^ 0xaa) << "   ".length();
		constants[71] = (0x5a ^ 0x61) << " ".length();
		constants[72] = (0x9d ^ 0x86) << " ".length() ^ (0x5b ^ 0x42);
		constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[74] = 0x1e ^ 0x55;
		constants[75] = -(0xb8 ^ 0xb4);
		constants[76] = 0x19 ^ 0x7e;
		constants[77] = (0x16 ^ 0xb) << (" ".length() << " ".length());
		constants[78] = -(0x95 ^ 0xb0 ^ "   ".length() << "   ".length());
		constants[79] = 0xdf ^ 0xb4;
		constants[80] = -(0xef ^ 0xae);
		constants[81] = -(0x35 ^ 0x1a);
		constants[82] = -((0x20 ^ 0x6f) << " ".length() ^ 150 + 42 - 24 + 19);
		constants[83] = (0x70 ^ 0x3d ^ " ".length() << ("   ".length() << " ".length())) << (" ".length() << " ".length());
	}

	/**
	 * Resets all static state. queue and constants become null, so cinitclone must run again
	 * before queue is used or any round runs. Because connected is false, a call to pickRandomType
	 * that starts after this returns at once.
	 */
	public static void clears() {
		connected = false;
		authenticated = false;
		queue = null;
		greeted = false;
		constants = null;
	}
}
