/*
 * Keeps the text lines of one chat tab and, through static state, runs the loop that fetches
 * startup data from a remote server. addSection and addLines wrap text with TextFont, append it to
 * the instance's lines, trim the list and scroll the message view if it was showing this tab's
 * last line. sync sleeps, opens a socket, sends the session handshake if not yet authenticated,
 * and on an accepted reply fills ServerData.messages, the entries list and ItemCatalog before
 * refreshing the game screen. The static flags loaded, authenticated and sent carry its progress
 * between rounds. Most indexes, sizes and byte values come from the constants table, which must be
 * built before any of this runs.
 */
package c;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * One instance holds the lines of one tab in ChatTabs; addSection and addLines compare the
 * selected tab with this instance by reference, not by equals.
 */
public final class ServerConnection {
	/**
	 * Shown lines of this tab, kept within the table's limit by trimLines;
	 * MessageView.selectedIndex is compared against its last index to decide whether to scroll.
	 */
	public ElementList lines;
	public String host;
	public int port;
	/**
	 * sync polls only while this is true and returns at once when it is false; the success path
	 * reassigns it from a table entry.
	 */
	public static boolean loaded;
	/**
	 * Result of the last reply check; it persists across rounds, so while it is false each round
	 * sends the handshake before reading.
	 */
	public static boolean authenticated;
	/**
	 * Receives one trimmed string per separated field of an accepted reply; appended to, and only
	 * replaced by cinitclone or nulled by clears.
	 */
	public static ElementList entries;
	/**
	 * Set once the handshake has been written; while it is false, each round shows the connecting
	 * screen before sleeping.
	 */
	public static boolean sent;
	/**
	 * Positional table read by index everywhere in this class; it is null after clears until
	 * cinitclone runs again.
	 */
	private static int[] constants;
    
	static {
		Static.regClass(178);
		// Runs during class initialization, so the table and the entries list exist before any
		// static or instance method of this class can run.
		cinitclone();
	}

	/**
	 * Rebuilds the table and starts an empty entries list; it does not reset loaded, authenticated
	 * or sent, so after clears those stay false.
	 */
	public static void cinitclone() {
		initConstants();
		entries = new ElementList();
	}

	/**
	 * Stores host and port as given; the line list starts empty.
	 */
	public ServerConnection(final String host, final int port) {
		this.lines = new ElementList();
		this.host = host;
		this.port = port;
	}

	/**
	 * Leaves host null and port zero; only the line list is created.
	 */
	public ServerConnection() {
		this.lines = new ElementList();
	}

	/**
	 * Adds a heading line built from a decoded prefix and text, then one line per wrapped piece of
	 * section, each with its own decoded prefix. Example: a section that wraps into three pieces
	 * adds four lines in all before trimming.
	 */
	public final void addSection(final String text, final String section) {
		int i = ServerConnection.constants[0];
		// The scroll decision is taken before any line is added, so it tests whether the view was
		// on the last line of this tab beforehand. Example: with 10 lines and selectedIndex 9, the
		// view follows the new lines; with selectedIndex 5 it stays put.
		if (isNonZero(MessageView.active ? 1 : 0) && isSame(ChatTabs.getInstance().getSelected(), this) && isEqual(MessageView.selectedIndex, lines.size() - ServerConnection.constants[1])) {
			i = ServerConnection.constants[1];
		}
		ElementList lines = this.lines;
		// The byte array is passed to TextCodec.decode, and the resulting prefix is joined in
		// front of text to form the heading line.
		final byte[] array = new byte[ServerConnection.constants[2]];
		array[ServerConnection.constants[0]] = (byte) ServerConnection.constants[0];
		array[ServerConnection.constants[1]] = (byte) ServerConnection.constants[3];
		array[ServerConnection.constants[4]] = (byte) ServerConnection.constants[0];
		array[ServerConnection.constants[5]] = (byte) ServerConnection.constants[6];
		array[ServerConnection.constants[7]] = (byte) ServerConnection.constants[0];
		array[ServerConnection.constants[8]] = (byte) ServerConnection.constants[9];
		lines.addElement(String.valueOf(new StringBuilder(TextCodec.decode(array)).append(text)));
		// Wraps section to the width held in the table; each element of the returned list becomes
		// one stored line.
		final ElementList a = TextFont.instance.wrap(section, ServerConnection.constants[10]);
		int j = ServerConnection.constants[0];
		"".length();
		if ("   ".length() < 0) {
			return;
		}
		// Runs once per wrapped piece in order, so the pieces keep their reading order below the
		// heading; an empty wrap result adds only the heading.
		while (!isAtLeast(j, a.size())) {
			final ElementList lines2 = this.lines;
			final byte[] array2 = new byte[ServerConnection.constants[7]];
			array2[ServerConnection.constants[0]] = (byte) ServerConnection.constants[0];
			array2[ServerConnection.constants[1]] = (byte) ServerConnection.constants[3];
			array2[ServerConnection.constants[4]] = (byte) ServerConnection.constants[0];
			array2[ServerConnection.constants[5]] = (byte) ServerConnection.constants[11];
			lines2.addElement(String.valueOf(new StringBuilder(TextCodec.decode(array2)).append(a.elementAt(j))));
			++j;
		}
		// Trimming runs before the scroll so the size limit holds after each call, however many
		// lines were added, and the last line scrolled to is still there.
		this.trimLines();
		// Scrolls only when the earlier check found this tab active and at its last line, so a
		// reader scrolled back is not moved.
		if (isNonZero(i)) {
			MessageView.getInstance().scrollToBottom();
		}
	}

	// Removes lines after the first one until the size limit is met.
	private void trimLines() {
		"".length();
		if ("   ".length() <= " ".length() << " ".length()) {
			return;
		}
		// Removes at the table's index rather than the head, so the entry at the lowest position
		// survives while older lines after it are dropped one by one until the size is at most the
		// limit.
		while (!isAtMost(this.lines.size(), ServerConnection.constants[12])) {
			this.lines.removeElementAt(ServerConnection.constants[1]);
		}
	}

	/**
	 * Appends wrapped text with no prefix, trims, and scrolls under the same rule as addSection.
	 */
	public final void addLines(final String s) {
		int i = ServerConnection.constants[0];
		// Checked before appending, like addSection, so it reflects the view position prior to the
		// new lines.
		if (isNonZero(MessageView.active ? 1 : 0) && isSame(ChatTabs.getInstance().getSelected(), this) && isEqual(MessageView.selectedIndex, this.lines.size() - ServerConnection.constants[1])) {
			i = ServerConnection.constants[1];
		}
		// Wraps to the same table width as addSection, so both methods produce lines of the same
		// maximum width.
		final ElementList a = TextFont.instance.wrap(s, ServerConnection.constants[10]);
		int j = ServerConnection.constants[0];
		"".length();
		if (" ".length() << " ".length() > "   ".length()) {
			return;
		}
		// Adds every wrapped piece in order; an empty wrap result leaves the lines unchanged apart
		// from trimming.
		while (!isAtLeast(j, a.size())) {
			this.lines.addElement(a.elementAt(j));
			++j;
		}
		this.trimLines();
		if (isNonZero(i)) {
			MessageView.getInstance().scrollToBottom();
		}
	}

	// Polls the server and applies the received data until loading has finished.
	public static void sync() {
		// Wraps the whole loop so that any throwable escaping the inner handlers, such as an
		// Error, is rethrown unchecked and ends sync.
		try {
			while (true) {
				// The loop condition reads loaded each time round, so only a change to loaded, or
				// an escaping throwable, stops polling.
				while (!isZero(loaded ? 1 : 0)) {
					try {
						"".length();
						if (" ".length() == ((0xbe ^ 0xa1) << " ".length() & ~((0x50 ^ 0x4f) << " ".length()))) {
							return;
						}
						// Shows the connecting screen on every round until the handshake has been
						// sent once.
						if (isZero(sent ? 1 : 0)) {
							GameScreen.showConnecting();
						}
						// Waits before each connection attempt, including the first; an
						// InterruptedException from here is caught below and polling simply
						// continues.
						Thread.sleep(3120L);
						final byte[] array = new byte[ServerConnection.constants[13]];
						array[ServerConnection.constants[0]] = (byte) ServerConnection.constants[0];
						array[ServerConnection.constants[1]] = (byte) ServerConnection.constants[14];
						array[ServerConnection.constants[4]] = (byte) ServerConnection.constants[0];
						array[ServerConnection.constants[5]] = (byte) ServerConnection.constants[12];
						array[ServerConnection.constants[7]] = (byte) ServerConnection.constants[0];
						array[ServerConnection.constants[8]] = (byte) ServerConnection.constants[6];
						array[ServerConnection.constants[2]] = (byte) ServerConnection.constants[0];
						array[ServerConnection.constants[15]] = (byte) ServerConnection.constants[16];
						array[ServerConnection.constants[17]] = (byte) ServerConnection.constants[0];
						array[ServerConnection.constants[18]] = (byte) ServerConnection.constants[19];
						array[ServerConnection.constants[20]] = (byte) ServerConnection.constants[0];
						array[ServerConnection.constants[21]] = (byte) ServerConnection.constants[22];
						array[ServerConnection.constants[23]] = (byte) ServerConnection.constants[0];
						array[ServerConnection.constants[24]] = (byte) ServerConnection.constants[25];
						array[ServerConnection.constants[26]] = (byte) ServerConnection.constants[0];
						array[ServerConnection.constants[27]] = (byte) ServerConnection.constants[16];
						array[ServerConnection.constants[28]] = (byte) ServerConnection.constants[0];
						array[ServerConnection.constants[29]] = (byte) ServerConnection.constants[25];
						array[ServerConnection.constants[30]] = (byte) ServerConnection.constants[0];
						array[ServerConnection.constants[31]] = (byte) ServerConnection.constants[32];
						array[ServerConnection.constants[33]] = (byte) ServerConnection.constants[0];
						array[ServerConnection.constants[34]] = (byte) ServerConnection.constants[35];
						array[ServerConnection.constants[36]] = (byte) ServerConnection.constants[0];
						array[ServerConnection.constants[37]] = (byte) ServerConnection.constants[16];
						array[ServerConnection.constants[38]] = (byte) ServerConnection.constants[0];
						array[ServerConnection.constants[39]] = (byte) ServerConnection.constants[12];
						array[ServerConnection.constants[40]] = (byte) ServerConnection.constants[0];
						array[ServerConnection.constants[41]] = (byte) ServerConnection.constants[6];
						array[ServerConnection.constants[42]] = (byte) ServerConnection.constants[0];
						array[ServerConnection.constants[43]] = (byte) ServerConnection.constants[14];
						// Host for the connection, decoded from the byte array built just above.
						final String a = TextCodec.decode(array);
						// Port taken from the table and passed with the host to
						// Network.openSocket.
						final int n = ServerConnection.constants[44];
						try {
							Throwable t = null;
							Object t2 = null;
							try {
								// If opening fails, t is still null, so the handler below adopts
								// that failure as t and rethrows it to the outer Exception
								// handler, which reports it.
								final Socket a2 = Network.openSocket(a, n);
								readResponse: {
									try {
										final OutputStream outputStream = a2.getOutputStream();
										// The boolean comes from a table entry and turns on
										// autoflush, so println pushes the handshake out without
										// an explicit flush.
										final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), ServerConnection.constants[1] != 0);
										final InputStream inputStream = a2.getInputStream();
										final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
										// The handshake goes out only while not authenticated;
										// once a reply has been accepted, later rounds just read.
										if (isZero(ServerConnection.authenticated ? 1 : 0)) {
											printWriter.println(Session.handshake);
											ServerConnection.sent = (ServerConnection.constants[1] != 0);
										}
										// readLine returns null if the server closes the stream,
										// and trim then throws; that path closes the socket and
										// ends in the reporting handler below.
										final String trim = bufferedReader.readLine().trim();
										final byte[] array2 = new byte[ServerConnection.constants[4]];
										array2[ServerConnection.constants[0]] = (byte) ServerConnection.constants[0];
										array2[ServerConnection.constants[1]] = (byte) ServerConnection.constants[14];
										// Accepted only when the trimmed first line equals the
										// decoded token exactly; any other reply clears
										// authenticated, so the next round resends the handshake.
										ServerConnection.authenticated = trim.equals(TextCodec.decode(array2));
										if (isNonZero(ServerConnection.authenticated ? 1 : 0)) {
											// An accepted reply is read as a fixed sequence: a
											// title line, a count, that many body lines, a closing
											// line, an item record line and an entry line.
											final String line = bufferedReader.readLine();
											// A non-numeric count throws NumberFormatException,
											// which takes the same close-and-report path as a read
											// failure.
											final int int1 = Integer.parseInt(bufferedReader.readLine());
											final StringBuffer sb = new StringBuffer();
											int k = ServerConnection.constants[0];
											"".length();
											if (null != null) {
												return;
											}
											// Joins the body lines, each followed by a decoded
											// separator. Example: count 2 with lines a and b gives
											// a, separator, b, separator. A count of zero or less
											// gives an empty string.
											while (!isAtLeast(k, int1)) {
												final StringBuffer append = sb.append(bufferedReader.readLine());
												final byte[] array3 = new byte[ServerConnection.constants[4]];
												array3[ServerConnection.constants[0]] = (byte) ServerConnection.constants[0];
												array3[ServerConnection.constants[1]] = (byte) ServerConnection.constants[20];
												append.append(TextCodec.decode(array3));
												"".length();
												++k;
											}
											final String line2 = bufferedReader.readLine();
											// The three message parts are stored in reply order;
											// they are added before the catalog is parsed, so they
											// remain even if parsing fails.
											ServerData.messages.addElement(line);
											ServerData.messages.addElement(sb.toString());
											ServerData.messages.addElement(line2);
											final String line3 = bufferedReader.readLine();
											final String line4 = bufferedReader.readLine();
											final byte[] array4 = new byte[ServerConnection.constants[4]];
											array4[ServerConnection.constants[0]] = (byte) ServerConnection.constants[0];
											array4[ServerConnection.constants[1]] = (byte) ServerConnection.constants[45];
											// Splits the entry line on a decoded separator; each
											// piece is trimmed and appended after any entries from
											// earlier rounds.
											final String[] a3 = TextUtil.split(line4, TextCodec.decode(array4));
											int n2 = ServerConnection.constants[0];
											"".length();
											if (-" ".length() >= 0) {
												return;
											}
											while (!isAtLeast(n2, a3.length)) {
												ServerConnection.entries.addElement(a3[n2].trim());
												++n2;
											}
											// Cleared before the catalog is parsed, so it is null
											// whether or not parsing succeeds.
											GameScreen.cache = null;
											try {
												final byte[] array5 = new byte[ServerConnection.constants[4]];
												array5[ServerConnection.constants[0]] = (byte) ServerConnection.constants[0];
												array5[ServerConnection.constants[1]] = (byte) ServerConnection.constants[45];
												final String[] a4 = TextUtil.split(line3, TextCodec.decode(array5));
												// All five arrays are filled first and replace the
												// old ones only once every record has parsed. A
												// failure partway leaves the old ones in place.
												String[] newNames = new String[a4.length];
												String[] newDescriptions = new String[a4.length];
												short[] newPrices = new short[a4.length];
												byte[] newLevels = new byte[a4.length];
												int[] newIndices = new int[a4.length];
												int n3 = ServerConnection.constants[0];
												"".length();
												if ("   ".length() == " ".length() << " ".length()) {
													return;
												}
												while (!isAtLeast(n3, a4.length)) {
													final byte[] array6 = new byte[ServerConnection.constants[4]];
													array6[ServerConnection.constants[0]] = (byte) ServerConnection.constants[0];
													array6[ServerConnection.constants[1]] = (byte) ServerConnection.constants[46];
													// Splits one trimmed record into fields; a record
													// with too few fields throws
													// ArrayIndexOutOfBoundsException, which the handler
													// below treats like any parse failure.
													final String[] a5 = TextUtil.split(a4[n3].trim(), TextCodec.decode(array6));
													newNames[n3] = a5[ServerConnection.constants[0]];
													newDescriptions[n3] = a5[ServerConnection.constants[1]];
													// Short.parseShort and Byte.parseByte throw on text
													// outside their ranges, for example a price of 40000
													// or a level of 200, and that also leaves the old
													// arrays in place.
													newPrices[n3] = Short.parseShort(a5[ServerConnection.constants[4]]);
													newLevels[n3] = Byte.parseByte(a5[ServerConnection.constants[5]]);
													// Each entry of the index array equals its own
													// position, so item n starts out mapped to record n.
													newIndices[n3] = n3;
													++n3;
												}
												ItemCatalog.names = newNames;
												ItemCatalog.descriptions = newDescriptions;
												ItemCatalog.prices = newPrices;
												ItemCatalog.levels = newLevels;
												ItemCatalog.indices = newIndices;
												// These calls run after the new arrays are
												// installed, so if one of them throws, the handler
												// below reports it but the new arrays stay.
												ItemCatalog.build();
												ItemIcons.load();
												GameScreen.refresh();
												GameScreen.menu.rebuild();
												// Reached only when parsing and the refresh calls
												// succeeded; the table entry decides whether this
												// round stops the loop.
												ServerConnection.loaded = (ServerConnection.constants[0] != 0);
											} catch (Exception ex) {
												final byte[] array7 = new byte[ServerConnection.constants[12]];
												array7[ServerConnection.constants[0]] = (byte) ServerConnection.constants[0];
												array7[ServerConnection.constants[1]] = (byte) ServerConnection.constants[47];
												array7[ServerConnection.constants[4]] = (byte) ServerConnection.constants[13];
												array7[ServerConnection.constants[5]] = (byte) ServerConnection.constants[48];
												array7[ServerConnection.constants[7]] = (byte) ServerConnection.constants[0];
												array7[ServerConnection.constants[8]] = (byte) ServerConnection.constants[49];
												array7[ServerConnection.constants[2]] = (byte) ServerConnection.constants[0];
												array7[ServerConnection.constants[15]] = (byte) ServerConnection.constants[50];
												array7[ServerConnection.constants[17]] = (byte) ServerConnection.constants[0];
												array7[ServerConnection.constants[18]] = (byte) ServerConnection.constants[51];
												array7[ServerConnection.constants[20]] = (byte) ServerConnection.constants[0];
												array7[ServerConnection.constants[21]] = (byte) ServerConnection.constants[52];
												array7[ServerConnection.constants[23]] = (byte) ServerConnection.constants[0];
												array7[ServerConnection.constants[24]] = (byte) ServerConnection.constants[53];
												array7[ServerConnection.constants[26]] = (byte) ServerConnection.constants[0];
												array7[ServerConnection.constants[27]] = (byte) ServerConnection.constants[54];
												array7[ServerConnection.constants[28]] = (byte) ServerConnection.constants[0];
												array7[ServerConnection.constants[29]] = (byte) ServerConnection.constants[50];
												array7[ServerConnection.constants[30]] = (byte) ServerConnection.constants[0];
												array7[ServerConnection.constants[31]] = (byte) ServerConnection.constants[54];
												array7[ServerConnection.constants[33]] = (byte) ServerConnection.constants[0];
												array7[ServerConnection.constants[34]] = (byte) ServerConnection.constants[53];
												array7[ServerConnection.constants[36]] = (byte) ServerConnection.constants[0];
												array7[ServerConnection.constants[37]] = (byte) ServerConnection.constants[55];
												array7[ServerConnection.constants[38]] = (byte) ServerConnection.constants[0];
												array7[ServerConnection.constants[39]] = (byte) ServerConnection.constants[56];
												array7[ServerConnection.constants[40]] = (byte) ServerConnection.constants[0];
												array7[ServerConnection.constants[41]] = (byte) ServerConnection.constants[50];
												array7[ServerConnection.constants[42]] = (byte) ServerConnection.constants[0];
												array7[ServerConnection.constants[43]] = (byte) ServerConnection.constants[57];
												array7[ServerConnection.constants[13]] = (byte) ServerConnection.constants[0];
												array7[ServerConnection.constants[58]] = (byte) ServerConnection.constants[59];
												array7[ServerConnection.constants[50]] = (byte) ServerConnection.constants[0];
												array7[ServerConnection.constants[60]] = (byte) ServerConnection.constants[3];
												array7[ServerConnection.constants[61]] = (byte) ServerConnection.constants[0];
												array7[ServerConnection.constants[62]] = (byte) ServerConnection.constants[56];
												array7[ServerConnection.constants[63]] = (byte) ServerConnection.constants[0];
												array7[ServerConnection.constants[64]] = (byte) ServerConnection.constants[50];
												array7[ServerConnection.constants[65]] = (byte) ServerConnection.constants[0];
												array7[ServerConnection.constants[66]] = (byte) ServerConnection.constants[57];
												array7[ServerConnection.constants[67]] = (byte) ServerConnection.constants[0];
												array7[ServerConnection.constants[68]] = (byte) ServerConnection.constants[69];
												array7[ServerConnection.constants[70]] = (byte) ServerConnection.constants[0];
												array7[ServerConnection.constants[71]] = (byte) ServerConnection.constants[72];
												array7[ServerConnection.constants[45]] = (byte) ServerConnection.constants[0];
												array7[ServerConnection.constants[73]] = (byte) ServerConnection.constants[74];
												array7[ServerConnection.constants[16]] = (byte) ServerConnection.constants[0];
												array7[ServerConnection.constants[75]] = (byte) ServerConnection.constants[69];
												array7[ServerConnection.constants[11]] = (byte) ServerConnection.constants[0];
												array7[ServerConnection.constants[14]] = (byte) ServerConnection.constants[72];
												// Shows a decoded message when the catalog step
												// fails; the socket is still closed on the way out
												// of the labeled block.
												GameScreen.showMessage(TextCodec.decode(array7));
												"".length();
												if (" ".length() << " ".length() == ("   ".length() << "   ".length() & ("   ".length() << "   ".length() ^ -" ".length()) & ((0x44 ^ 0x49 ^ (0x85 ^ 0xaa) << " ".length()) & ((0x46 ^ 0x59) << " ".length() ^ (0x26 ^ 0x4b) ^ -" ".length()) ^ -" ".length()))) {
													return;
												}
												// Leaves the labeled block so control reaches the
												// normal socket close and then the next round.
												break readResponse;
											}
											"".length();
											if (null != null) {
												return;
											}
										} else {
											// On a rejected reply, the next line from the server
											// is shown as the message; if the stream has ended,
											// null is passed on.
											GameScreen.showMessage(bufferedReader.readLine());
										}
									} catch (Throwable error) {
										t = error;
										// Closes the socket before rethrowing so a read or parse
										// failure does not leave it open; if close itself throws,
										// that exception reaches the handler below, where it is
										// attached as suppressed.
										if (isNotNull(a2)) {
											a2.close();
										}
										throw t;
									}
								}
								// Normal exit from the labeled block, after success, a rejected
								// reply or a reported catalog failure, closes the socket here.
								if (isNotNull(a2)) {
									a2.close();
									"".length();
									if ((0x3d ^ 0xc ^ (0x27 ^ 0x2a) << (" ".length() << " ".length())) == 0x0) {
										return;
									}
								}
								// Goes back to the loop test, so loaded is read again before any
								// further sleep.
								continue;
							} catch (Throwable closeError) {
								// With t null, the caught throwable came from openSocket or from
								// the close just above, and it becomes the one rethrown.
								if (isNull(t)) {
									t = closeError;
									"".length();
									if (" ".length() < ((0xd ^ 0x2a ^ (0x7c ^ 0x7b) << (" ".length() << " ".length())) & (49 + 9 - -111 + 10 ^ (0xd ^ 0x1c) << "   ".length() ^ -" ".length()))) {
										return;
									}
								} else if (isNotSame(t, closeError)) {
									// A close failure that follows an earlier error is kept as
									// suppressed on the original, so the first cause is what gets
									// reported.
									t.addSuppressed(closeError);
								}
								throw t;
							}
						} catch (Exception ex2) {
							// Any Exception from opening, reading or closing lands here: the trace
							// is printed and a decoded message is shown, then the loop goes on.
							ex2.printStackTrace();
							final byte[] array8 = new byte[ServerConnection.constants[32]];
							array8[ServerConnection.constants[0]] = (byte) ServerConnection.constants[0];
							array8[ServerConnection.constants[1]] = (byte) ServerConnection.constants[76];
							array8[ServerConnection.constants[4]] = (byte) ServerConnection.constants[0];
							array8[ServerConnection.constants[5]] = (byte) ServerConnection.constants[56];
							array8[ServerConnection.constants[7]] = (byte) ServerConnection.constants[0];
							array8[ServerConnection.constants[8]] = (byte) ServerConnection.constants[77];
							array8[ServerConnection.constants[2]] = (byte) ServerConnection.constants[0];
							array8[ServerConnection.constants[15]] = (byte) ServerConnection.constants[55];
							array8[ServerConnection.constants[17]] = (byte) ServerConnection.constants[0];
							array8[ServerConnection.constants[18]] = (byte) ServerConnection.constants[78];
							array8[ServerConnection.constants[20]] = (byte) ServerConnection.constants[0];
							array8[ServerConnection.constants[21]] = (byte) ServerConnection.constants[50];
							array8[ServerConnection.constants[23]] = (byte) ServerConnection.constants[0];
							array8[ServerConnection.constants[24]] = (byte) ServerConnection.constants[79];
							array8[ServerConnection.constants[26]] = (byte) ServerConnection.constants[0];
							array8[ServerConnection.constants[27]] = (byte) ServerConnection.constants[56];
							array8[ServerConnection.constants[28]] = (byte) ServerConnection.constants[13];
							array8[ServerConnection.constants[29]] = (byte) ServerConnection.constants[80];
							array8[ServerConnection.constants[30]] = (byte) ServerConnection.constants[0];
							array8[ServerConnection.constants[31]] = (byte) ServerConnection.constants[50];
							array8[ServerConnection.constants[33]] = (byte) ServerConnection.constants[0];
							array8[ServerConnection.constants[34]] = (byte) ServerConnection.constants[81];
							array8[ServerConnection.constants[36]] = (byte) ServerConnection.constants[13];
							array8[ServerConnection.constants[37]] = (byte) ServerConnection.constants[82];
							array8[ServerConnection.constants[38]] = (byte) ServerConnection.constants[0];
							array8[ServerConnection.constants[39]] = (byte) ServerConnection.constants[79];
							array8[ServerConnection.constants[40]] = (byte) ServerConnection.constants[0];
							array8[ServerConnection.constants[41]] = (byte) ServerConnection.constants[50];
							array8[ServerConnection.constants[42]] = (byte) ServerConnection.constants[0];
							array8[ServerConnection.constants[43]] = (byte) ServerConnection.constants[55];
							array8[ServerConnection.constants[13]] = (byte) ServerConnection.constants[13];
							array8[ServerConnection.constants[58]] = (byte) ServerConnection.constants[83];
							array8[ServerConnection.constants[50]] = (byte) ServerConnection.constants[0];
							array8[ServerConnection.constants[60]] = (byte) ServerConnection.constants[49];
							array8[ServerConnection.constants[61]] = (byte) ServerConnection.constants[0];
							array8[ServerConnection.constants[62]] = (byte) ServerConnection.constants[50];
							array8[ServerConnection.constants[63]] = (byte) ServerConnection.constants[0];
							array8[ServerConnection.constants[64]] = (byte) ServerConnection.constants[79];
							array8[ServerConnection.constants[65]] = (byte) ServerConnection.constants[13];
							array8[ServerConnection.constants[66]] = (byte) ServerConnection.constants[84];
							array8[ServerConnection.constants[67]] = (byte) ServerConnection.constants[0];
							array8[ServerConnection.constants[68]] = (byte) ServerConnection.constants[49];
							array8[ServerConnection.constants[70]] = (byte) ServerConnection.constants[0];
							array8[ServerConnection.constants[71]] = (byte) ServerConnection.constants[50];
							array8[ServerConnection.constants[45]] = (byte) ServerConnection.constants[0];
							array8[ServerConnection.constants[73]] = (byte) ServerConnection.constants[57];
							array8[ServerConnection.constants[16]] = (byte) ServerConnection.constants[0];
							array8[ServerConnection.constants[75]] = (byte) ServerConnection.constants[69];
							array8[ServerConnection.constants[11]] = (byte) ServerConnection.constants[0];
							array8[ServerConnection.constants[14]] = (byte) ServerConnection.constants[72];
							array8[ServerConnection.constants[12]] = (byte) ServerConnection.constants[0];
							array8[ServerConnection.constants[6]] = (byte) ServerConnection.constants[74];
							array8[ServerConnection.constants[85]] = (byte) ServerConnection.constants[0];
							array8[ServerConnection.constants[19]] = (byte) ServerConnection.constants[69];
							array8[ServerConnection.constants[22]] = (byte) ServerConnection.constants[0];
							array8[ServerConnection.constants[25]] = (byte) ServerConnection.constants[72];
							GameScreen.showMessage(TextCodec.decode(array8));
						}
					} catch (Exception ex3) {
						// Swallows failures from the sleep, the messages and the screen calls
						// above, so polling continues; an interrupt does not stop it.
						continue;
					}
					"".length();
					if (((0x76 ^ 0x55) & ~(1 ^ 0x22)) != 0x0) {
						return;
					}
					continue;
				}
				// Reached when loaded is false, whether at the first check or after a round that
				// cleared it.
				return;
			}
		} catch (Throwable undeclared) {
			// The generic rethrow lets any throwable, checked or not, leave sync without a throws
			// clause.
			throw rethrow(undeclared);
		}
	}

	// Table of integer constants used throughout this class.
	private static void initConstants() {
		(ServerConnection.constants = new int[86])[0] = ((" ".length() ^ "   ".length() << " ".length()) << " ".length() & ((182 + 49 - 81 + 33 ^ (0x54 ^ 0x5f) << (" ".length() << (" ".length() << " ".length()))) << " ".length() ^ -" ".length()));
		// Every one of the 86 slots is filled here; an entry may be used as an index, an array
		// length, a byte value or a flag in several places, so changing one slot affects all of
		// its uses.
		ServerConnection.constants[1] = " ".length();
		ServerConnection.constants[2] = "   ".length() << " ".length();
		ServerConnection.constants[3] = 9 ^ 0x6a;
		ServerConnection.constants[4] = " ".length() << " ".length();
		ServerConnection.constants[5] = "   ".length();
		ServerConnection.constants[6] = (0x76 ^ 0x47) << " ".length() ^ (0x62 ^ 0x33);
		ServerConnection.constants[7] = " ".length() << (" ".length() << " ".length());
		ServerConnection.constants[8] = 0xb2 ^ 0xb7;
		ServerConnection.constants[9] = " ".length() << ("   ".length() << " ".length());
		// Slot 10 is the wrap width passed to TextFont in addSection and addLines.
		ServerConnection.constants[10] = (0xc0 ^ 0xc5) << (0x80 ^ 0x85);
		ServerConnection.constants[11] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		// Slot 12 is the line limit in trimLines and is also used as an array length and an index
		// in sync.
		ServerConnection.constants[12] = (0xa9 ^ 0xb0) << " ".length();
		ServerConnection.constants[13] = (75 + 5 - 77 + 130 ^ (0xd3 ^ 0x96) << " ".length()) << " ".length();
		ServerConnection.constants[14] = (0x2e ^ 0x2b) << " ".length() ^ (0x61 ^ 0x5a);
		ServerConnection.constants[15] = (0x9b ^ 0xb6) << (" ".length() << " ".length()) ^ 157 + 130 - 177 + 69;
		ServerConnection.constants[16] = (0x2b ^ 0x3c) << " ".length();
		ServerConnection.constants[17] = " ".length() << "   ".length();
		ServerConnection.constants[18] = 0x15 ^ 0x12 ^ (0x9e ^ 0x99) << " ".length();
		ServerConnection.constants[19] = 0x17 ^ 0x70 ^ (0x33 ^ 0x1a) << " ".length();
		ServerConnection.constants[20] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x42 ^ 0x77)) << " ".length();
		ServerConnection.constants[21] = (0x39 ^ 0x66) << " ".length() ^ 179 + 6 - 151 + 147;
		ServerConnection.constants[22] = (9 ^ 0x12) << " ".length();
		ServerConnection.constants[23] = "   ".length() << (" ".length() << " ".length());
		ServerConnection.constants[24] = 0xc ^ 0x1;
		ServerConnection.constants[25] = (0xc7 ^ 0xc2) << "   ".length() ^ (0xf ^ 0x10);
		ServerConnection.constants[26] = (0x64 ^ 0x63) << " ".length();
		ServerConnection.constants[27] = 64 + 140 - 169 + 110 ^ (0x50 ^ 0x1f) << " ".length();
		ServerConnection.constants[28] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		ServerConnection.constants[29] = (0x60 ^ 0x21) << " ".length() ^ 73 + 56 - 12 + 30;
		ServerConnection.constants[30] = (0x39 ^ 0x30) << " ".length();
		ServerConnection.constants[31] = 0xa7 ^ 0xb4;
		ServerConnection.constants[32] = (0x95 ^ 0x92) << "   ".length();
		ServerConnection.constants[33] = (" ".length() << ("   ".length() << " ".length()) ^ (0x28 ^ 0x6d)) << (" ".length() << " ".length());
		ServerConnection.constants[34] = 0x56 ^ 0x51 ^ (0x96 ^ 0x9f) << " ".length();
		ServerConnection.constants[35] = 0x15 ^ 0x2c;
		ServerConnection.constants[36] = (156 + 138 - 291 + 164 ^ (0xf ^ 0x24) << (" ".length() << " ".length())) << " ".length();
		ServerConnection.constants[37] = 0x2d ^ 0x42 ^ (0x28 ^ 0x27) << "   ".length();
		ServerConnection.constants[38] = "   ".length() << "   ".length();
		ServerConnection.constants[39] = 0x92 ^ 0xc1 ^ (0x28 ^ 0xd) << " ".length();
		ServerConnection.constants[40] = (8 + 30 - 26 + 169 ^ (0x3d ^ 0x2a) << "   ".length()) << " ".length();
		ServerConnection.constants[41] = 9 + 137 - -25 + 6 ^ (0xfa ^ 0xaf) << " ".length();
		ServerConnection.constants[42] = ((0x6a ^ 0x77) << " ".length() ^ (0x6e ^ 0x53)) << (" ".length() << " ".length());
		ServerConnection.constants[43] = (0xb6 ^ 0x95) << " ".length() ^ (0x4e ^ 0x15);
		// Slot 44 is the port that sync passes to Network.openSocket.
		ServerConnection.constants[44] = 95 + 3 - 10 + 87 + (550 + 261 - 756 + 944) - -(217 + 714 - 416 + 1548) + ("   ".length() << (0x2c ^ 0x29)) << " ".length();
		ServerConnection.constants[45] = (0xcb ^ 0xc0) << (" ".length() << " ".length());
		ServerConnection.constants[46] = ((0xab ^ 0xbe) << (" ".length() << " ".length()) ^ (0xd7 ^ 0x9e)) << " ".length();
		ServerConnection.constants[47] = (0x10 ^ 0x7f ^ (6 ^ 0x19) << (" ".length() << " ".length())) << (" ".length() << " ".length());
		ServerConnection.constants[48] = -(2 ^ 0x2b);
		ServerConnection.constants[49] = 0x30 ^ 0x59;
		ServerConnection.constants[50] = " ".length() << (0xe ^ 0x27 ^ (0x2e ^ 0x25) << (" ".length() << " ".length()));
		ServerConnection.constants[51] = ((0x94 ^ 0x8b) << (" ".length() << " ".length()) ^ (0x5f ^ 0x38)) << (" ".length() << " ".length());
		ServerConnection.constants[52] = 0xcc ^ 0x9b ^ (0x92 ^ 0x95) << "   ".length();
		ServerConnection.constants[53] = 0x4e ^ 0x2f;
		ServerConnection.constants[54] = (0x93 ^ 0x8a) << (" ".length() << " ".length());
		ServerConnection.constants[55] = (0x2f ^ 0x44 ^ (0xa6 ^ 0xb1) << (" ".length() << " ".length())) << " ".length();
		ServerConnection.constants[56] = (0xa8 ^ 0xa5) << "   ".length();
		ServerConnection.constants[57] = 0x1b ^ 0x68;
		ServerConnection.constants[58] = 113 + 44 - 42 + 50 ^ (2 ^ 0x5f) << " ".length();
		ServerConnection.constants[59] = -(0x20 ^ 0x3f);
		ServerConnection.constants[60] = 0xb9 ^ 0x98;
		ServerConnection.constants[61] = (22 + 20 - -10 + 75 ^ (0xf4 ^ 0xc3) << " ".length()) << " ".length();
		ServerConnection.constants[62] = 0xb4 ^ 0x87 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
		ServerConnection.constants[63] = ("   ".length() << (0x40 ^ 0x45) ^ (0xd3 ^ 0xba)) << (" ".length() << " ".length());
		ServerConnection.constants[64] = (0x12 ^ 0x1b) << "   ".length() ^ (0xc7 ^ 0xaa);
		ServerConnection.constants[65] = (0x23 ^ 0x14 ^ (0xbe ^ 0xb7) << (" ".length() << " ".length())) << " ".length();
		ServerConnection.constants[66] = 0x78 ^ 0x5f;
		ServerConnection.constants[67] = (0x51 ^ 0x54) << "   ".length();
		ServerConnection.constants[68] = 0xb3 ^ 0x9a;
		ServerConnection.constants[69] = 0x88 ^ 0x91 ^ (0x52 ^ 0x4d) << (" ".length() << " ".length());
		ServerConnection.constants[70] = (0x2f ^ 0x3a) << " ".length();
		ServerConnection.constants[71] = (0x1a ^ 0x55) << " ".length() ^ 62 + 1 - 19 + 137;
		ServerConnection.constants[72] = ("   ".length() ^ (0x35 ^ 0x28) << " ".length()) << " ".length();
		ServerConnection.constants[73] = (0x32 ^ 0x67) << " ".length() ^ 116 + 101 - 161 + 79;
		ServerConnection.constants[74] = (0x26 ^ 0x1d) << " ".length();
		ServerConnection.constants[75] = 0x47 ^ 0x68;
		ServerConnection.constants[76] = 181 + 61 - 2 + 9 ^ (0x15 ^ 0x4c) << " ".length();
		ServerConnection.constants[77] = -(0xd8 ^ 0xb9 ^ (0x7e ^ 0x13));
		ServerConnection.constants[78] = 0xec ^ 0x8b;
		ServerConnection.constants[79] = (0x26 ^ 0x1 ^ (0x1b ^ 0x6) << " ".length()) << (" ".length() << " ".length());
		ServerConnection.constants[80] = -(0x80 ^ 0xbd);
		ServerConnection.constants[81] = "   ".length() << " ".length() ^ (0x42 ^ 0x2f);
		ServerConnection.constants[82] = -(0x55 ^ 0x32 ^ (0x72 ^ 0x61) << " ".length());
		ServerConnection.constants[83] = -("   ".length() << "   ".length() ^ (0x1d ^ 0x2a));
		ServerConnection.constants[84] = -(0x2f ^ 0x3a ^ "   ".length() << (" ".length() << (" ".length() << " ".length())));
		ServerConnection.constants[85] = (0x35 ^ 0x38) << (" ".length() << " ".length());
	}

	/**
	 * These helpers each return the plain result of a single comparison operator; object
	 * comparisons test reference identity, not equals.
	 */
	private static boolean isEqual(final int n, final int n2) {
		return n == n2;
	}

	private static boolean isAtLeast(final int n, final int n2) {
		return n >= n2;
	}

	private static boolean isAtMost(final int n, final int n2) {
		return n <= n2;
	}

	private static boolean isNotSame(final Object o, final Object o2) {
		return o != o2;
	}

	private static boolean isSame(final Object o, final Object o2) {
		return o == o2;
	}

	private static boolean isNotNull(final Object o) {
		return o != null;
	}

	private static boolean isNull(final Object o) {
		return o == null;
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	private static boolean isZero(final int n) {
		return n == 0;
	}

	/**
	 * Resets the flags and drops the entries list and the table; any method that indexes the table
	 * or adds to entries throws NullPointerException until cinitclone runs again.
	 */
	public static void clears() {
		ServerConnection.loaded = false;
		ServerConnection.authenticated = false;
		ServerConnection.entries = null;
		ServerConnection.sent = false;
		ServerConnection.constants = null;
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original throwable is thrown unchanged,
		// checked or not; the RuntimeException return type only lets callers write it after throw.
		throw (T) thrown;
	}
}
