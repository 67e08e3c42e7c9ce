/*
 * Runs two loops for a networked client. An instance's run sends a client's queued packets while
 * that client stays connected. The static connectAndSync repeatedly opens a socket to a fixed
 * server and sends a handshake. On an accepted reply it reads a block of response lines, a message
 * list and an item catalogue. The two loops share no state: connectAndSync works only through the
 * static flags, and run only through its client. The static initializer builds the constants table
 * before anything reads it, and clears empties that table, so every method that reads it fails
 * until cinitclone runs again.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Implements Runnable so the sending loop can run on its own thread. Construct it before run,
 * because the constructor installs the pending list that run drains.
 */
public final class ConnectionTask implements Runnable {
	/**
	 * Supplies the connected and encrypted flags that gate sending, and the pending list that
	 * packets are taken from.
	 */
	final NetClient client;
	/**
	 * connectAndSync keeps looping only while this is true, so it must be set before the call. A
	 * fully parsed catalogue sets it again from the constants table.
	 */
	public static boolean finished;
	/**
	 * Records whether the server's first reply line matched the expected token. While it is false,
	 * every connection attempt sends the handshake line first.
	 */
	public static boolean authenticated;
	/**
	 * Holds the trimmed parts of the meta line. Each accepted sync appends to it and nothing here
	 * removes entries, so repeated syncs accumulate. clears sets it to null, and appending would
	 * then throw until cinitclone runs.
	 */
	public static ObjectList messages;
	/**
	 * Set once the handshake has been sent. Until then, every pass of connectAndSync shows the
	 * retry screen before its pause.
	 */
	public static boolean greeted;
	/**
	 * Filled by initConstants. Supplies indexes, the port, flag values and the bytes given to
	 * ByteText.packBytesAsChars.
	 */
	private static int[] constants;

	static {
		Static.regClass(109);
		// Runs during class initialization, so the table and message list exist before any method
		// of the class is used.
		cinitclone();
	}

	/**
	 * Rebuilds the constants table and replaces messages with a new empty list, dropping any
	 * entries it held. Calling this after clears restores the state that run and connectAndSync
	 * read.
	 */
	public static void cinitclone() {
		initConstants();
		messages = new ObjectList();
	}

	/**
	 * Gives the client a new empty pending list. Anything queued on the client before this point
	 * is discarded rather than sent by this task.
	 */
	public ConnectionTask(final NetClient client) {
		this.client = client;
		NetClient.setPending(client, new ObjectList());
	}

	@Override
	public final void run() {
		" ".length();
		if (("   ".length() << (0x86 ^ 0x96)) < ((" ".length() << " ".length() ^ (0x4 ^ 0xb)) & ((0x10 ^ 0x3) << " ".length() ^ (0x71 ^ 0x14) ^ -" ".length()))) { return; }
		// connected is read again on every pass, so clearing it ends the loop after the current
		// pass finishes.
		while (!isZero(this.client.connected ? 1 : 0)) {
			try {
				// Until encrypted is true, nothing is sent and queued packets simply wait in the
				// list.
				if (isNonZero(this.client.encrypted ? 1 : 0)) {
					" ".length();
					if (" ".length() << (" ".length() << " ".length()) < " ".length() << (" ".length() << " ".length())) { return; }
					// Drains the list from its head, so packets go out in the order they were
					// queued. Each packet is read and removed before it is sent, so one whose send
					// throws is not retried.
					while (!isNotPositive(NetClient.getPending(this.client).size())) {
						final Packet out = (Packet) NetClient.getPending(this.client).elementAt(ConnectionTask.constants[0]);
						NetClient.getPending(this.client).removeElementAt(ConnectionTask.constants[0]);
						NetClient.sendPacket(this.client, out);
					}
				}
				try {
					// The one-millisecond pause keeps the polling loop from spinning without rest
					// while the queue is empty or sending is not yet allowed.
					Thread.sleep(1L);
					"".length();
					if ("   ".length() != "   ".length()) { return; }
					" ".length();
				} catch (InterruptedException e2) {
					// an interrupted sleep keeps the loop running
					"".length();
					if (" ".length() != " ".length()) { return; }
				}
			} catch (Exception exception) {
				// A failure in one pass is printed and the loop carries on. One bad packet
				// therefore does not stop the packets queued after it.
				exception.printStackTrace();
				" ".length();
			}
		}
	}

	/**
	 * Blocks the calling thread in a retry loop, with one connection and one exchange per pass. A
	 * pass that parses the whole catalogue sets finished from the table. Any failure shows a
	 * message, and the loop tries again on the next pass.
	 */
	public static void connectAndSync() {
		try {
			"".length();
			if (-"   ".length() >= 0) { return; }
			while (!isZero(ConnectionTask.finished ? 1 : 0)) {
				try {
					// The retry screen appears only while the handshake has never been sent, and
					// once on every pass until then.
					if (isZero(ConnectionTask.greeted ? 1 : 0)) {
						ScreenManager.showRetry();
					}
					// The pause also runs before the very first attempt, so the earliest
					// connection happens 3120 ms after the call.
					Thread.sleep(3120L);
					// The host text is assembled at run time from entries of the constants table.
					final String serverAddress = ByteText.packBytesAsChars(new byte[] { (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[3], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[6], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[9], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[12], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[15], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[18], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[21], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[12], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[21], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[28], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[31], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[12], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[6], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[9], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[3] });
					final int prtNmb = ConnectionTask.constants[40];
					try {
						// try-with-resources closes the socket at the end of every pass, whether
						// the exchange succeeds, is rejected or throws.
						try (final Socket socket = SocketOpener.open(serverAddress, prtNmb)) {
							final OutputStream out = socket.getOutputStream();
							// The second argument is PrintWriter's autoflush setting. The
							// handshake goes out only through println, so it has to be flushed
							// before the server can answer the readLine below.
							final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), ConnectionTask.constants[2] != 0);
							final InputStream in = socket.getInputStream();
							final BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
							// After one accepted reply, later connections skip the handshake and
							// go straight to reading.
							if (isZero(ConnectionTask.authenticated ? 1 : 0)) {
								printWriter.println(ClientInfo.handshakeLine);
								ConnectionTask.greeted = (ConnectionTask.constants[2] != 0);
							}
							// readLine returns null at end of stream, so trim would then throw
							// NullPointerException. The enclosing handler turns that into the
							// connection error message.
							final String message = reader.readLine().trim();
							// The first reply line, trimmed, is compared with a two-character
							// token built from the table.
							ConnectionTask.authenticated = message.equals(ByteText.packBytesAsChars(new byte[] { (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[3] }));
							if (isNonZero(ConnectionTask.authenticated ? 1 : 0)) {
								final String idLine = reader.readLine();
								// The response layout is an id line, a count line, that many body
								// lines and a footer line. A count that is not a number throws
								// NumberFormatException and ends the pass.
								final int lineCount = Integer.parseInt(reader.readLine());
								final StringBuffer buffer = new StringBuffer();
								int i = ConnectionTask.constants[0];
								"".length();
								if (" ".length() << (0x4a ^ 0x4f) <= 0) { return; }
								// A count of zero or less reads no body lines. Each line that is
								// read is followed by a two-byte separator taken from the table.
								while (!isAtLeast(i, lineCount)) {
									buffer.append(reader.readLine()).append(ByteText.packBytesAsChars(new byte[] { (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[16] }));
									++i;
								}
								final String footer = reader.readLine();
								// The three entries are appended together, in the order id, joined
								// body, footer.
								ResponseStore.responseLines.addElement(idLine);
								ResponseStore.responseLines.addElement(buffer.toString());
								ResponseStore.responseLines.addElement(footer);
								// The item line arrives before the meta line but is parsed after
								// it. Messages are therefore already stored even if item parsing
								// later fails.
								final String itemsLine = reader.readLine();
								final String metaLine = reader.readLine();
								// The meta line is cut on a separator from the table, and each
								// part is trimmed before it is stored.
								final String[] messageParts = TextUtil.split(metaLine, ByteText.packBytesAsChars(new byte[] { (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[41] }));
								int j = ConnectionTask.constants[0];
								"".length();
								if (null != null) { return; }
								while (!isAtLeast(j, messageParts.length)) {
									ConnectionTask.messages.addElement(messageParts[j].trim());
									++j;
								}
								ScreenManager.dialog = null;
								try {
									// The item line is cut on the same separator as the meta line,
									// giving one entry per item.
									final String[] itemParts = TextUtil.split(itemsLine, ByteText.packBytesAsChars(new byte[] { (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[41] }));
									// The catalogue arrays are filled first and replace the old
									// ones only once every entry has parsed. If parsing fails
									// partway, the old ones are left in place.
									String[] newItemNames = new String[itemParts.length];
									String[] newItemLabels = new String[itemParts.length];
									short[] newItemFlags = new short[itemParts.length];
									byte[] newItemTypes = new byte[itemParts.length];
									int[] newItemIds = new int[itemParts.length];
									int k = ConnectionTask.constants[0];
									"".length();
									if (-" ".length() == " ".length()) { return; }
									while (!isAtLeast(k, itemParts.length)) {
										final String item = itemParts[k].trim();
										// Each item is cut on a second separator into fields at
										// fixed table indexes. Too few fields throws
										// ArrayIndexOutOfBoundsException, and a non-numeric flag
										// or type throws NumberFormatException. Either one leaves
										// the old catalogue in place.
										final String[] parts = TextUtil.split(item, ByteText.packBytesAsChars(new byte[] { (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[42] }));
										newItemNames[k] = parts[ConnectionTask.constants[0]];
										newItemLabels[k] = parts[ConnectionTask.constants[2]];
										newItemFlags[k] = Short.parseShort(parts[ConnectionTask.constants[4]]);
										newItemTypes[k] = Byte.parseByte(parts[ConnectionTask.constants[5]]);
										// An item's id is simply its position in the received
										// list, so the third item gets id 2.
										newItemIds[k] = k;
										++k;
									}
									ItemCatalog.itemNames = newItemNames;
									ItemCatalog.itemLabels = newItemLabels;
									ItemCatalog.itemFlags = newItemFlags;
									ItemCatalog.itemTypes = newItemTypes;
									ItemCatalog.itemIds = newItemIds;
									// The new arrays are saved first, then the stored records are
									// deleted, and only then are the screens rebuilt over the new
									// catalogue.
									ItemCatalog.saveItems();
									RecordStorage.deleteAllRecords();
									ScreenManager.initScreens();
									ScreenManager.renderer.refresh();
									// Sets finished from the constants table, which decides
									// whether the loop makes another pass.
									ConnectionTask.finished = (ConnectionTask.constants[0] != 0);
									"".length();
									if (-((0x21 ^ 0x24) << (" ".length() << (" ".length() << " ".length())) ^ (0x46 ^ 0x13)) >= 0) { return; }
								} catch (Exception e) {
									// Item parsing failed, so finished keeps its value and another
									// pass follows. Because authenticated is already true, that
									// pass sends no handshake, and it appends the response lines
									// and messages again.
									ScreenManager.showLoading(ByteText.packBytesAsChars(new byte[] { (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[43], (byte) ConnectionTask.constants[1], (byte) ConnectionTask.constants[44], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[45], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[46], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[47], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[48], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[49], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[50], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[46], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[50], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[49], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[51], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[52], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[46], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[53], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[55], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[57], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[52], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[46], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[53], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[66], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[69], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[71], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[66], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[69] }));
									"".length();
									if (((0x38 ^ 0x35) << " ".length() & ~((0xc9 ^ 0xc4) << " ".length())) > "   ".length()) { return; }
								}
							} else {
								// On rejection, the server's next line is shown as the message.
								// authenticated stays false, so the next pass sends the handshake
								// again.
								ScreenManager.showLoading(reader.readLine());
							}
						}
						// Skips the check at the end of the loop body and goes straight to the
						// next pass.
						continue;
					} catch (Exception e2) {
						e2.printStackTrace();
						// Connection or read failures land here. The error is printed, a fixed
						// message built from the table is shown, and the loop retries.
						ScreenManager.showLoading(ByteText.packBytesAsChars(new byte[] { (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[74], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[52], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[75], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[51], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[76], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[46], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[77], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[52], (byte) ConnectionTask.constants[1], (byte) ConnectionTask.constants[78], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[46], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[79], (byte) ConnectionTask.constants[1], (byte) ConnectionTask.constants[80], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[77], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[46], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[51], (byte) ConnectionTask.constants[1], (byte) ConnectionTask.constants[81], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[45], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[46], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[77], (byte) ConnectionTask.constants[1], (byte) ConnectionTask.constants[82], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[45], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[46], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[53], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[66], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[69], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[71], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[66], (byte) ConnectionTask.constants[0], (byte) ConnectionTask.constants[69] }));
					}
				} catch (Exception e3) {
					// Failures outside the socket block, such as an interrupted pause, are ignored
					// and the next pass begins.
					continue;
				}
				" ".length();
				if (" ".length() << (" ".length() << " ".length()) < "   ".length()) { return; }
			}
		} catch (Throwable t3) {
			// Any Throwable that escapes is rethrown unchanged through rethrow$, so checked
			// exceptions leave this method without being declared.
			throw rethrow$(t3);
		}
	}

	/**
	 * Allocates all 84 entries and fills each one from a constant expression. It must run before
	 * any method reads the table, and clears sets the table back to null.
	 */
	private static void initConstants() {
		constants = new int[84];
		ConnectionTask.constants[0] = ((0xb6 ^ 0xbf) << "   ".length() ^ "   ".length()) & (0x44 ^ 0x5b ^ (0xa ^ 0x1f) << (" ".length() << " ".length()) ^ -" ".length());
		ConnectionTask.constants[1] = (0x50 ^ 0x5f) << " ".length();
		ConnectionTask.constants[2] = " ".length();
		ConnectionTask.constants[3] = 0x14 ^ 0x25;
		ConnectionTask.constants[4] = " ".length() << " ".length();
		ConnectionTask.constants[5] = "   ".length();
		ConnectionTask.constants[6] = ((0x82 ^ 0x89) << (" ".length() << " ".length()) ^ (0x98 ^ 0xad)) << " ".length();
		ConnectionTask.constants[7] = " ".length() << (" ".length() << " ".length());
		ConnectionTask.constants[8] = 0x17 ^ 0x12;
		ConnectionTask.constants[9] = 0x85 ^ 0xb6;
		ConnectionTask.constants[10] = "   ".length() << " ".length();
		ConnectionTask.constants[11] = 0x19 ^ 0x1e;
		ConnectionTask.constants[12] = ((0x46 ^ 0x7d) << " ".length() ^ (0xde ^ 0xbf)) << " ".length();
		ConnectionTask.constants[13] = " ".length() << "   ".length();
		ConnectionTask.constants[14] = 0x51 ^ 0x58;
		ConnectionTask.constants[15] = (0x58 ^ 0x21) << " ".length() ^ 68 + 147 - 90 + 74;
		ConnectionTask.constants[16] = (0x76 ^ 0x17 ^ (0x2f ^ 0x36) << (" ".length() << " ".length())) << " ".length();
		ConnectionTask.constants[17] = 5 ^ 0x2c ^ (7 ^ 0x16) << " ".length();
		ConnectionTask.constants[18] = (84 + 89 - 121 + 167 ^ "   ".length() << ("   ".length() << " ".length())) << " ".length();
		ConnectionTask.constants[19] = "   ".length() << (" ".length() << " ".length());
		ConnectionTask.constants[20] = (0xfe ^ 0xab) << " ".length() ^ 64 + 139 - 40 + 4;
		ConnectionTask.constants[21] = 0xb0 ^ 0x87;
		ConnectionTask.constants[22] = (3 + 72 - 27 + 79 ^ (0x73 ^ 0x7c) << "   ".length()) << " ".length();
		ConnectionTask.constants[23] = 0x13 ^ 0xa ^ (0x1e ^ 0x15) << " ".length();
		ConnectionTask.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		ConnectionTask.constants[25] = (0x94 ^ 0x9d) << (" ".length() << " ".length()) ^ (0x6e ^ 0x5b);
		ConnectionTask.constants[26] = (8 ^ 1) << " ".length();
		ConnectionTask.constants[27] = 0x16 ^ 0x55 ^ (0x5d ^ 0x58) << (" ".length() << (" ".length() << " ".length()));
		ConnectionTask.constants[28] = ((0x5a ^ 0x4d) << (" ".length() << " ".length()) ^ (0x5b ^ 0)) << "   ".length();
		ConnectionTask.constants[29] = (0x85 ^ 0x80) << (" ".length() << " ".length());
		ConnectionTask.constants[30] = 0x59 ^ 0x4c;
		ConnectionTask.constants[31] = 117 + 28 - 115 + 115 ^ (0x10 ^ 5) << "   ".length();
		ConnectionTask.constants[32] = ((0xb6 ^ 0xb3) << (" ".length() << (" ".length() << " ".length())) ^ (0x3a ^ 0x61)) << " ".length();
		ConnectionTask.constants[33] = 0xd ^ 0x60 ^ (0x9a ^ 0xa7) << " ".length();
		ConnectionTask.constants[34] = "   ".length() << "   ".length();
		ConnectionTask.constants[35] = (0xa8 ^ 0x91) << " ".length() ^ (0x79 ^ 0x12);
		ConnectionTask.constants[36] = (0xad ^ 0xa0) << " ".length();
		ConnectionTask.constants[37] = 7 ^ 0x1c;
		ConnectionTask.constants[38] = ((0xd3 ^ 0x98) << " ".length() ^ 84 + 105 - 73 + 29) << (" ".length() << " ".length());
		ConnectionTask.constants[39] = 0x5e ^ 0x69 ^ (0x64 ^ 0x71) << " ".length();
		ConnectionTask.constants[40] = 2742 + 1974 - 3984 + 2601 << " ".length();
		ConnectionTask.constants[41] = (0x9b ^ 0x90) << (" ".length() << " ".length());
		ConnectionTask.constants[42] = (0x29 ^ 0x16 ^ (0x48 ^ 0x59) << " ".length()) << " ".length();
		ConnectionTask.constants[43] = ((0x90 ^ 0x9b) << " ".length() ^ (0x46 ^ 0x43)) << (" ".length() << " ".length());
		ConnectionTask.constants[44] = -(" ".length() ^ (0x15 ^ 0x10) << "   ".length());
		ConnectionTask.constants[45] = 0x30 ^ 0x59;
		ConnectionTask.constants[46] = " ".length() << (0xe ^ 0xb);
		ConnectionTask.constants[47] = (0xbb ^ 0xa0) << (" ".length() << " ".length());
		ConnectionTask.constants[48] = 0x12 ^ 0x7d;
		ConnectionTask.constants[49] = 239 + 175 - 241 + 80 ^ (0x3e ^ 0x19) << (" ".length() << " ".length());
		ConnectionTask.constants[50] = (0x8b ^ 0x92) << (" ".length() << " ".length());
		ConnectionTask.constants[51] = (0x8e ^ 0xb9) << " ".length();
		ConnectionTask.constants[52] = (0x5e ^ 0x53) << "   ".length();
		ConnectionTask.constants[53] = 155 + 222 - 154 + 24 ^ (0x50 ^ 0x71) << (" ".length() << " ".length());
		ConnectionTask.constants[54] = 0xab ^ 0xb4;
		ConnectionTask.constants[55] = -(0x4f ^ 0x50);
		ConnectionTask.constants[56] = 6 ^ 0x29 ^ (0x62 ^ 0x65) << " ".length();
		ConnectionTask.constants[57] = 0xda ^ 0xb9;
		ConnectionTask.constants[58] = (0x37 ^ 0x26) << " ".length();
		ConnectionTask.constants[59] = 0x7c ^ 0x5f;
		ConnectionTask.constants[60] = (0x8f ^ 0x86) << (" ".length() << " ".length());
		ConnectionTask.constants[61] = 0xa2 ^ 0xbb ^ (0x8e ^ 0x81) << (" ".length() << " ".length());
		ConnectionTask.constants[62] = (0xa ^ 0x19) << " ".length();
		ConnectionTask.constants[63] = 0x61 ^ 0x46;
		ConnectionTask.constants[64] = (0x43 ^ 0x1c ^ (0xb0 ^ 0x9d) << " ".length()) << "   ".length();
		ConnectionTask.constants[65] = 0x92 ^ 0xbb;
		ConnectionTask.constants[66] = 29 + 216 - 148 + 130 ^ (0xe6 ^ 0xa5) << " ".length();
		ConnectionTask.constants[67] = ((0xdd ^ 0xc4) << (" ".length() << " ".length()) ^ (0xca ^ 0xbb)) << " ".length();
		ConnectionTask.constants[68] = "   ".length() ^ (0x90 ^ 0x95) << "   ".length();
		ConnectionTask.constants[69] = (0 ^ 0x39) << " ".length();
		ConnectionTask.constants[70] = (0x1e ^ 0x4b) << " ".length() ^ 62 + 87 - 51 + 37;
		ConnectionTask.constants[71] = (0xb7 ^ 0x8c) << " ".length();
		ConnectionTask.constants[72] = (0xbc ^ 0xbb) << (" ".length() << (" ".length() << " ".length())) ^ (0xee ^ 0xb1);
		ConnectionTask.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		ConnectionTask.constants[74] = 116 + 34 - 31 + 20 ^ "   ".length() << ("   ".length() << " ".length());
		ConnectionTask.constants[75] = -(0x9b ^ 0x97);
		ConnectionTask.constants[76] = 0x15 ^ 0x72;
		ConnectionTask.constants[77] = ((0x26 ^ 0x7f) << " ".length() ^ 144 + 153 - 291 + 169) << (" ".length() << " ".length());
		ConnectionTask.constants[78] = -(0xa2 ^ 0x9f);
		ConnectionTask.constants[79] = (0xfc ^ 0x8b) << " ".length() ^ 128 + 35 - 48 + 18;
		ConnectionTask.constants[80] = -(0x5e ^ 0x1f);
		ConnectionTask.constants[81] = -(0x80 ^ 0xaf);
		ConnectionTask.constants[82] = -(0xac ^ 0x89);
		ConnectionTask.constants[83] = (0x17 ^ 0x1a) << (" ".length() << " ".length());
	}

	/**
	 * Bounds the counting loops: with a count of zero or less, the loop body never runs.
	 */
	private static boolean isAtLeast(final int a, final int b) {
		return a >= b;
	}

	private static boolean isNonZero(final int value) {
		return value != 0;
	}

	private static boolean isZero(final int value) {
		return value == 0;
	}

	/**
	 * Lets run stop draining as soon as the pending list is empty.
	 */
	private static boolean isNotPositive(final int value) {
		return value <= 0;
	}

	/**
	 * Resets every static field to its default. Both messages and constants become null, so
	 * connectAndSync and run would fail until cinitclone rebuilds them.
	 */
	public static void clears() {
		ConnectionTask.finished = false;
		ConnectionTask.authenticated = false;
		ConnectionTask.messages = null;
		ConnectionTask.greeted = false;
		ConnectionTask.constants = null;
	}

	/**
	 * The cast to T is unchecked and erased at run time, so the original Throwable is thrown as it
	 * is. The RuntimeException return type only lets callers write throw; this method never
	 * returns normally.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(final Throwable t) throws T {
		throw (T) t;
	}
}
