/*
 * A scrolling message ticker and a blocking server sync loop, sharing one table of numeric
 * constants. enqueue drops repeats, merges near-repeats into the shown or last queued message, or
 * appends to the pending queue. tick moves the shown message through five stages (scroll in, hold,
 * scroll out, pause, fetch next), and draw paints it at scrollPos inside a band starting at a
 * menu-dependent top. syncLoop retries a socket exchange until a reply parses, then fills
 * MessageBoard, lines and the Catalog arrays. Every method reads constants, so initConstants must
 * run first, which cinitclone and the static initializer ensure.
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

/**
 * All state is static and shared by draw, tick, enqueue and syncLoop; nothing here synchronizes
 * access between them.
 */
public final class Ticker {

	/**
	 * Queue of TickerMessage objects waiting to be shown: enqueue appends at the end and may
	 * extend the last element in place; tick reads firstElement and removes it.
	 */
	private static ElementList pending;

	/**
	 * Message being displayed, or null once the fetch stage finds the queue empty; draw paints
	 * nothing while it is null.
	 */
	private static TickerMessage current;

	/**
	 * Stage of tick's machine, compared against constants[4] (scroll in), constants[1] (hold),
	 * constants[10] (scroll out), constants[6] (pause) and constants[0] (fetch next).
	 */
	private static int state;

	/**
	 * Tick counter for the hold and pause stages, raised by constants[11] (1) each tick and reset
	 * on every stage change.
	 */
	private static int stateTimer;

	/**
	 * Horizontal pixel position at which draw renders current.host; set to Game.screenWidth when a
	 * message is taken, so it enters from the right edge.
	 */
	private static int scrollPos;

	/**
	 * Pixel width of the shown text, measured with the message's own font; scroll-out uses
	 * scrollPos + cursor as the text's right end.
	 */
	private static int cursor;

	/**
	 * x position where scroll-in settles and left limit for scroll-out; enqueue sets it to
	 * constants[11] when the screen width equals constants[17], and nothing here sets it back.
	 */
	private static int target;

	/**
	 * Height of the ticker band, used for both the fill and the clip in draw; tick replaces it
	 * while touch input is enabled.
	 */
	public static int baseY;

	/**
	 * syncLoop keeps looping while this is true; the success path stores constants[4] != 0 into
	 * it.
	 */
	public static boolean finished;

	/**
	 * Result of the last status check; while it is true, no handshake line is sent on the next
	 * connection.
	 */
	public static boolean authenticated;

	/**
	 * Collects the trimmed pieces of the second data line of each successful reply; it is only
	 * appended to, never cleared, here.
	 */
	public static ElementList lines;

	/**
	 * Becomes true once a handshake has been written; from then on syncLoop no longer shows the
	 * title dialog before each attempt.
	 */
	public static boolean greeted;

	/**
	 * Table behind every number in this class; it must be filled before any other method runs, and
	 * after clears sets it to null, those methods throw NullPointerException until cinitclone runs
	 * again.
	 */
	private static int[] constants;

	/**
	 * Rebuilds the constant table and resets the queue, stage, target, baseY and lines; current,
	 * scrollPos, cursor and the sync flags keep their values.
	 */
	public static void cinitclone() {
		initConstants();
		pending = new ElementList();
		// Starting in the fetch stage means the first tick pulls from pending instead of reading a
		// null current in the hold stage.
		state = constants[0];
		target = constants[1];
		baseY = constants[2];
		lines = new ElementList();
	}

	public static void draw(GameGraphics graphics) {
		int y;
		// The band's top edge depends on whether menuOpenA is set: constants[3] when it is,
		// constants[4] when not.
		if (isNonZero(!Game.menuOpenA ? 0 : 1)) {
			y = constants[3];
			"".length();
			if (" ".length() << " ".length() < " ".length()) {
				return;
			}
		} else {
			y = constants[4];
		}
		int top = y;
		int x = Game.screenWidth;
		if (isNotNull(current)) {
			// The clip is first widened to the whole screen, so the panel, drawn larger than the
			// band (from top - constants[6], width x + constants[7], height baseY + constants[8]),
			// is not cut off.
			graphics.setClip(constants[4], constants[4], Game.screenWidth, Game.screenHeight);
			// Without touch input a panel frames the band; with it the band is filled with a flat
			// rectangle instead.
			if (isZero(!Game.touchEnabled ? 0 : 1)) {
				PanelRenderer.drawPanel(constants[5], top - constants[6], x + constants[7], baseY + constants[8],
						graphics);
				"".length();
				if (-"  ".length() >= 0) {
					return;
				}
			} else {
				graphics.setColor(constants[4]);
				graphics.fillRect(constants[4], top, x, baseY);
			}
			// The clip is then narrowed to the band plus constants[0] rows, so text that has
			// scrolled past either screen edge is cut off.
			graphics.setClip(constants[4], top, x, baseY + constants[0]);
			// The text is drawn with the message's own font at x = scrollPos, constants[0] pixels
			// below the top, so moving scrollPos in tick is all the animation needs.
			current.connectionMode.drawString(graphics, current.host, scrollPos, top + constants[0],
					constants[4]);
		}
	}

	// Scrolls the current message in, holds it, scrolls it out, pauses, then takes the next queued one.
	public static void tick() {
		// With touch input the band height is forced every tick; it is set back to constants[4]
		// only when the fetch stage finds the queue empty.
		if (isNonZero(!Game.touchEnabled ? 0 : 1)) {
			baseY = constants[9];
		}

		// Scroll-in eases toward target by a third of the remaining gap, truncated toward zero;
		// with target 10 and scrollPos 300 the steps are -96, -64, -43, -29 and so on, shrinking
		// to -1 near the end.
		if (isZero(state)) {
			scrollPos += (target - scrollPos) / constants[10];
			// The test catches a gap under 3 pixels, where the one-third step would have reached
			// zero and stalled; scrollPos is then snapped to target + constants[1] so hold always
			// starts from the same spot.
			if (isLess(scrollPos - target, constants[10])) {
				scrollPos = target + constants[1];
				state = constants[1];
				stateTimer = constants[4];
			}
		} else if (isEqual(state, constants[1])) {
			// Hold leaves once the counter exceeds current.level, so a level of 5 holds for 6
			// ticks; level thus sets hold length per message.
			stateTimer += constants[11];
			if (isGreater(stateTimer, current.level)) {
				state = constants[10];
				stateTimer = constants[4];
			}
		} else if (isEqual(state, constants[10])) {
			// While the text's right end is already left of target + screenWidth - constants[12],
			// it moves constants[13] (6) pixels a tick; while it still runs past that point it
			// moves only constants[1] (2), so the hidden tail of long text crawls into view.
			if (isLess(scrollPos + cursor,
					target + Game.screenWidth - constants[12])) {
				scrollPos -= constants[13];
				"".length();
				if (-"   ".length() > 0) {
					return;
				}
			} else {
				scrollPos -= constants[1];
			}

			// Scroll-out ends when the right end passes target, that is, when the whole text has
			// left the area right of target.
			if (isLess(scrollPos + cursor, target)) {
				state = constants[6];
				stateTimer = constants[4];
			}
		} else if (isEqual(state, constants[6])) {
			// Pause between messages lasts until the counter exceeds constants[7].
			stateTimer += constants[11];
			if (isGreater(stateTimer, constants[7])) {
				state = constants[0];
				stateTimer = constants[4];
			}
		} else if (isEqual(state, constants[0])) {
			// Fetch stage: takes the oldest queued message, or clears current when nothing is
			// queued, and stays in this stage, polling every tick, until a message is taken.
			if (isPositive(pending.size())) {
				TickerMessage message = (TickerMessage) pending.firstElement();
				pending.removeElementAt(constants[4]);
				// A queued text identical to the one just shown is discarded without changing
				// stage, so the next tick looks at the following entry.
				if (isNotNull(current)
						&& isNonZero(message.host.equals(current.host) ? 1 : 0)) {
					return;
				}

				current = message;
				// The width is measured when the message becomes current, and again on a merge.
				cursor = message.connectionMode.stringWidth(current.host);
				stateTimer = constants[4];
				state = constants[4];
				// Restarting at the screen width makes the new message enter from the right edge.
				scrollPos = Game.screenWidth;
			} else {
				// With current null, draw stops painting and enqueue's merge into the shown
				// message can no longer apply.
				current = null;
				if (isNonZero(!Game.touchEnabled ? 0 : 1)) {
					baseY = constants[4];
				}
			}
		}
	}

	// Repeated texts are skipped; a text sharing its first eight characters with the shown or last
	// queued message is appended to that message instead of being queued on its own.
	public static void enqueue(String text, int level, TextFont type) {
		// msg holds the text for a new queue entry; add records whether the text was already
		// handled (dropped or merged, nonzero) or still needs appending (zero).
		String msg = text;
		int add;
		// An exact repeat of the shown text is dropped in any stage, even after it has scrolled
		// out and is waiting in the pause.
		if (isNotNull(current) && isNotNull(current.host)
				&& isNonZero(text.equals(current.host) ? 1 : 0)) {
			add = constants[11];
			"".length();
			if ("   ".length() < 0) {
				return;
			}
		} else if (isPositive(pending.size())
				&& isNonZero(text.equals(((TickerMessage) pending.lastElement()).host)
						? 1
						: 0)) {
			// An exact repeat of the last queued text is also dropped, but repeats further back in
			// the queue are not checked.
			add = constants[11];
			"".length();
			if ("   ".length() < " ".length()) {
				return;
			}
		} else if (isGreaterOrEqual(text.length(), constants[8])) {
			String lastMsg;
			// Merging into the shown message needs state below constants[10]; the hold value
			// constants[1] (2) qualifies, while scroll-out (3) and pause (4) do not, so text
			// already leaving the screen is not extended.
			if (isNotNull(current) && isNotNull(current.host)
					&& isLess(state, constants[10])
					&& isGreaterOrEqual(current.host.length(), constants[8])
					&& isNonZero(text
							.substring(constants[4], constants[8]).equals(current.host
									.substring(constants[4], constants[8]))
									? 1
									: 0)) {
				int i;
				// i ends at the first index where the texts differ, or at the end of the shorter
				// one; if the texts match up to index 11 and differ at 12, the suffix is the new
				// text from index 12, and if the new text is a prefix of the old the suffix is
				// empty.
				for (i = constants[14]; isLess(i, text.length())
						&& isLess(i, current.host.length()); i++) {
					if (isNotEqual(text.charAt(i), current.host.charAt(i))) {
						break;
					}
				}

				String suffix = text.substring(i, text.length());
				TickerMessage message = current;
				StringBuilder merged = new StringBuilder(
						String.valueOf(current.host));
				// A separator string is decoded from a byte table through TextCodec and inserted
				// between the old text and the new suffix.
				byte[] separator = new byte[constants[6]];
				separator[constants[4]] = (byte) constants[4];
				separator[constants[11]] = (byte) constants[15];
				separator[constants[1]] = (byte) constants[4];
				separator[constants[10]] = (byte) constants[16];

				// message is the same object as current, so the extended text shows on the next
				// draw.
				message.host = String.valueOf(
						merged.append(TextCodec.pairsToString(separator)).append(suffix));
				// The width is measured again so the scroll-out test sees the longer text;
				// resetting to hold with a zero counter gives the merged message a full hold, and
				// a merge during scroll-in stops the easing wherever scrollPos is.
				cursor = message.connectionMode.stringWidth(message.host);
				state = constants[1];
				stateTimer = constants[4];
				add = constants[11];
				"".length();
				if (" ".length() <= 0) {
					return;
				}
			} else if (isPositive(pending.size())
					&& isGreaterOrEqual((lastMsg = ((TickerMessage) pending.lastElement()).host)
							.length(), constants[8])
					&& isNonZero(text
							.substring(constants[4], constants[8]).equals(lastMsg
									.substring(constants[4], constants[8]))
									? 1
									: 0)) {
				int i = constants[14];
				"".length();
				if (" ".length() << (" ".length() << " ".length()) < " ".length()
						<< " ".length()) {
					return;
				}

				for (; isLess(i, text.length())
						&& isLess(i, lastMsg.length()); i++) {
					if (isNotEqual(text.charAt(i), lastMsg.charAt(i))) {
						break;
					}
				}

				// Same prefix scan as above: the suffix starts at the first differing index, and
				// the old queued text is kept whole with separator and suffix appended.
				String suffix = text.substring(i, text.length());
				StringBuffer merged = new StringBuffer(String.valueOf(lastMsg));
				byte[] separator = new byte[constants[6]];
				separator[constants[4]] = (byte) constants[4];
				separator[constants[11]] = (byte) constants[15];
				separator[constants[1]] = (byte) constants[4];
				separator[constants[10]] = (byte) constants[16];

				((TickerMessage) pending.lastElement()).host = merged
						.append(TextCodec.pairsToString(separator)).append(suffix).toString();
				"".length();
				add = constants[11];
				"".length();
				if (-" ".length() > " ".length() << (" ".length() << " ".length())) {
					return;
				}
			} else {
				// Long texts that match neither candidate fall through to a plain append.
				add = constants[4];
			}
		} else {
			add = constants[4];
		}

		// Only the append path changes the queue length; dropped and merged texts leave it as it
		// was.
		if (isZero(add)) {
			// This target change persists for every later message, since no other path here resets
			// target.
			if (isEqual(Game.screenWidth, constants[17])) {
				target = constants[11];
			}

			// Once the queue holds more than constants[7] entries, the oldest is dropped before
			// the new one is added, capping the length at constants[7] + 1.
			if (isGreater(pending.size(), constants[7])) {
				pending.removeElementAt(constants[4]);
			}

			// The constructor takes text, font, then level, a different order from enqueue's
			// parameters; level becomes the hold length tick reads.
			pending.addElement(new TickerMessage(msg, type, level));
		}
	}

	// Contacts the server again and again until the catalog data has been received and applied.
	public static void syncLoop() {
		// Any Throwable escaping the loop is rethrown unchanged through rethrow, which lets
		// checked ones pass without a throws clause.
		try {
			"".length();
			if (null != null) {
				return;
			}

			// The loop runs while finished is true and ends only when the success path stores a
			// false value into it.
			while (!isZero(finished ? 1 : 0)) {
				try {
					// Until a handshake has been sent, the title dialog is shown before every
					// attempt.
					if (isZero(greeted ? 1 : 0)) {
						Game.showTitleDialog();
					}

					// Each attempt, the first included, waits 3120 ms; an interrupt here reaches
					// the inner catch and simply starts the next attempt.
					Thread.sleep(3120L);

					// The host name is decoded from this byte table through TextCodec, and the
					// port comes from constants[45].
					byte[] hostBytes = new byte[constants[18]];
					hostBytes[constants[4]] = (byte) constants[4];
					hostBytes[constants[11]] = (byte) constants[19];
					hostBytes[constants[1]] = (byte) constants[4];
					hostBytes[constants[10]] = (byte) constants[20];
					hostBytes[constants[6]] = (byte) constants[4];
					hostBytes[constants[0]] = (byte) constants[21];
					hostBytes[constants[13]] = (byte) constants[4];
					hostBytes[constants[14]] = (byte) constants[22];
					hostBytes[constants[8]] = (byte) constants[4];
					hostBytes[constants[23]] = (byte) constants[24];
					hostBytes[constants[7]] = (byte) constants[4];
					hostBytes[constants[25]] = (byte) constants[26];
					hostBytes[constants[27]] = (byte) constants[4];
					hostBytes[constants[28]] = (byte) constants[29];
					hostBytes[constants[30]] = (byte) constants[4];
					hostBytes[constants[2]] = (byte) constants[22];
					hostBytes[constants[3]] = (byte) constants[4];
					hostBytes[constants[31]] = (byte) constants[29];
					hostBytes[constants[32]] = (byte) constants[4];
					hostBytes[constants[33]] = (byte) constants[34];
					hostBytes[constants[9]] = (byte) constants[4];
					hostBytes[constants[35]] = (byte) constants[36];
					hostBytes[constants[37]] = (byte) constants[4];
					hostBytes[constants[38]] = (byte) constants[22];
					hostBytes[constants[39]] = (byte) constants[4];
					hostBytes[constants[40]] = (byte) constants[20];
					hostBytes[constants[41]] = (byte) constants[4];
					hostBytes[constants[42]] = (byte) constants[21];
					hostBytes[constants[43]] = (byte) constants[4];
					hostBytes[constants[44]] = (byte) constants[19];
					String host = TextCodec.pairsToString(hostBytes);

					int port = constants[45];

					try {
						Socket socket = NetUtil.openSocket(
								host, port);

						// failure records the Throwable from the exchange so the finally block can
						// close the socket and attach any close error to it as suppressed.
						Throwable failure = null;

						try {
							OutputStream outputStream = socket.getOutputStream();
							// Autoflush is on (constants[11] is 1), so println sends the handshake
							// at once, before the status line is awaited.
							PrintWriter writer = new PrintWriter(
									new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
									constants[11] != 0);

							InputStream inputStream = socket.getInputStream();
							BufferedReader reader = new BufferedReader(
									new InputStreamReader(inputStream, StandardCharsets.UTF_8));

							// The handshake goes out only while the last status check failed;
							// writing it also sets greeted, which stops the title dialog on later
							// attempts.
							if (isZero(authenticated ? 1 : 0)) {
								writer.println(Session.handshake);
								greeted = constants[11] != 0;
							}

							// readLine returns null at end of stream, so a dropped connection
							// makes trim throw, and that exception ends up in the connectError
							// handler below.
							String status = reader.readLine().trim();

							byte[] okBytes = new byte[constants[1]];
							okBytes[constants[4]] = (byte) constants[4];
							okBytes[constants[11]] = (byte) constants[19];

							// The status must equal the string decoded from okBytes; any other
							// status makes the next server line appear through Game.showWait, and
							// the loop tries again with a new handshake.
							authenticated = status.equals(TextCodec.pairsToString(okBytes));
							if (isNonZero(authenticated ? 1 : 0)) {
								// A successful reply is read in this order: a header line, a count
								// line, that many body lines, a footer line, an entry data line
								// and a line data line.
								String header = reader.readLine();
								// A count that is not an integer throws NumberFormatException,
								// handled like a connection failure.
								int lineCount = Integer.parseInt(reader.readLine());
								StringBuffer body = new StringBuffer();

								int i = constants[4];
								"".length();
								if (" ".length() > "   ".length()) {
									return;
								}

								// Each body line is appended followed by the separator decoded
								// from newlineBytes, so the body keeps its line breaks as the
								// server sent them.
								for (; !isGreaterOrEqual(i, lineCount); i++) {
									StringBuffer bodyLine = body.append(
											reader.readLine());

									byte[] newlineBytes = new byte[constants[1]];
									newlineBytes[constants[4]] = (byte) constants[4];
									newlineBytes[constants[11]] = (byte) constants[7];

									bodyLine.append(TextCodec.pairsToString(newlineBytes));
									"".length();
								}

								String footer = reader.readLine();
								// Header, body and footer are appended as three consecutive
								// elements on each successful reply; nothing here removes earlier
								// ones.
								MessageBoard.messages13.addElement(header);
								MessageBoard.messages13.addElement(body.toString());
								MessageBoard.messages13.addElement(footer);

								String entryData = reader.readLine();
								String lineData = reader.readLine();

								byte[] separatorBytes = new byte[constants[1]];
								separatorBytes[constants[4]] = (byte) constants[4];
								separatorBytes[constants[11]] = (byte) constants[15];

								// The line data is split on the separator decoded from
								// separatorBytes and every trimmed piece is appended to lines;
								// this happens before entry parsing, so it stays even if parsing
								// then fails.
								String[] parts = StringUtil.split(lineData,
										TextCodec.pairsToString(separatorBytes));

								i = constants[4];
								"".length();
								if (-" ".length() == " ".length()
										<< (" ".length() << " ".length())) {
									return;
								}

								for (; !isGreaterOrEqual(i,
										parts.length); i++) {
									lines.addElement(
											parts[i].trim());
								}

								// The dialog is cleared before parsing starts, whatever the parse
								// result.
								Game.dialog = null;
								try {
									byte[] entrySeparatorBytes = new byte[constants[1]];
									entrySeparatorBytes[constants[4]] = (byte) constants[4];
									entrySeparatorBytes[constants[11]] = (byte) constants[15];

									parts = StringUtil.split(entryData,
											TextCodec.pairsToString(entrySeparatorBytes));
									// All five arrays replace the old ones only once every
									// entry has parsed. If parsing fails, the old ones stay
									// as they were.
									String[] newEntryNames = new String[parts.length];
									String[] newEntryTexts = new String[parts.length];
									short[] newEntryValues = new short[parts.length];
									byte[] newEntryKinds = new byte[parts.length];
									int[] newEntryIndices = new int[parts.length];

									i = constants[4];
									"".length();
									if ((((0x4b ^ 0x1e) << " ".length()
											^ 109 + 52 - 46 + 64)
											& ((0x59 ^ 0x56) << " ".length()
													^ (0x25 ^ 0x22) ^ -" ".length())) > 0) {
										return;
									}

									// Entries are parsed in order; when i reaches the end, the
									// completion calls (save, store removal, layout, transition)
									// run and finished is updated, all before the new arrays are
									// stored in Catalog below.
									while (true) {
										if (isGreaterOrEqual(i,
												parts.length)) {
											Catalog.saveData();
											Storage.removeAllStores();
											Game.initLayout();
											Game.screenTransition
													.start();
											finished = constants[4] != 0;
											break;
										}

										String entry = parts[i]
												.trim();

										byte[] fieldSeparatorBytes = new byte[constants[1]];
										fieldSeparatorBytes[constants[4]] = (byte) constants[4];
										fieldSeparatorBytes[constants[11]] = (byte) constants[46];

										// Each entry is split into at least four fields: name,
										// text, a short value and a byte kind. A missing field
										// throws ArrayIndexOutOfBoundsException and a bad number
										// throws NumberFormatException, and either skips the
										// assignments below.
										String[] fields = StringUtil.split(entry,
												TextCodec.pairsToString(fieldSeparatorBytes));
										newEntryNames[i] = fields[constants[4]];
										newEntryTexts[i] = fields[constants[11]];
										newEntryValues[i] = Short
												.parseShort(fields[constants[1]]);
										newEntryKinds[i] = Byte
												.parseByte(fields[constants[10]]);
										// Each entry's index is its position in the reply, so
										// entryIndices starts as 0, 1, 2 and so on.
										newEntryIndices[i] = i;

										i += constants[11];
										"".length();
									}
									Catalog.entryNames = newEntryNames;
									Catalog.entryTexts = newEntryTexts;
									Catalog.entryValues = newEntryValues;
									Catalog.entryKinds = newEntryKinds;
									Catalog.entryIndices = newEntryIndices;
								} catch (Exception parseError) {
									// On a parse failure a fixed message decoded from this byte
									// table is shown, and finished stays as it was, so the whole
									// exchange is repeated on the next attempt.
									byte[] errorBytes = new byte[constants[20]];
									errorBytes[constants[4]] = (byte) constants[4];
									errorBytes[constants[11]] = (byte) constants[47];
									errorBytes[constants[1]] = (byte) constants[18];
									errorBytes[constants[10]] = (byte) constants[48];
									errorBytes[constants[6]] = (byte) constants[4];
									errorBytes[constants[0]] = (byte) constants[49];
									errorBytes[constants[13]] = (byte) constants[4];
									errorBytes[constants[14]] = (byte) constants[16];
									errorBytes[constants[8]] = (byte) constants[4];
									errorBytes[constants[23]] = (byte) constants[50];
									errorBytes[constants[7]] = (byte) constants[4];
									errorBytes[constants[25]] = (byte) constants[51];
									errorBytes[constants[27]] = (byte) constants[4];
									errorBytes[constants[28]] = (byte) constants[52];
									errorBytes[constants[30]] = (byte) constants[4];
									errorBytes[constants[2]] = (byte) constants[53];
									errorBytes[constants[3]] = (byte) constants[4];
									errorBytes[constants[31]] = (byte) constants[16];
									errorBytes[constants[32]] = (byte) constants[4];
									errorBytes[constants[33]] = (byte) constants[53];
									errorBytes[constants[9]] = (byte) constants[4];
									errorBytes[constants[35]] = (byte) constants[52];
									errorBytes[constants[37]] = (byte) constants[4];
									errorBytes[constants[38]] = (byte) constants[54];
									errorBytes[constants[39]] = (byte) constants[4];
									errorBytes[constants[40]] = (byte) constants[55];
									errorBytes[constants[41]] = (byte) constants[4];
									errorBytes[constants[42]] = (byte) constants[16];
									errorBytes[constants[43]] = (byte) constants[4];
									errorBytes[constants[44]] = (byte) constants[56];
									errorBytes[constants[18]] = (byte) constants[4];
									errorBytes[constants[57]] = (byte) constants[58];
									errorBytes[constants[16]] = (byte) constants[4];
									errorBytes[constants[59]] = (byte) constants[60];
									errorBytes[constants[61]] = (byte) constants[4];
									errorBytes[constants[62]] = (byte) constants[55];
									errorBytes[constants[63]] = (byte) constants[4];
									errorBytes[constants[64]] = (byte) constants[16];
									errorBytes[constants[65]] = (byte) constants[4];
									errorBytes[constants[66]] = (byte) constants[56];
									errorBytes[constants[67]] = (byte) constants[4];
									errorBytes[constants[68]] = (byte) constants[69];
									errorBytes[constants[70]] = (byte) constants[4];
									errorBytes[constants[71]] = (byte) constants[72];
									errorBytes[constants[15]] = (byte) constants[4];
									errorBytes[constants[73]] = (byte) constants[74];
									errorBytes[constants[22]] = (byte) constants[4];
									errorBytes[constants[75]] = (byte) constants[69];
									errorBytes[constants[76]] = (byte) constants[4];
									errorBytes[constants[19]] = (byte) constants[72];
									Game.showWait(
											TextCodec.pairsToString(errorBytes));
									"".length();
									if (" ".length() << (" ".length()
											<< " ".length()) <= 0) {
										return;
									}
								}

								"".length();
								if (null != null) {
									return;
								}
							} else {
								// For a rejected status the following line is shown as-is; a null
								// line is passed through unchanged.
								Game.showWait(reader.readLine());
							}
						} catch (Throwable thrown) {
							// The Throwable is stored before it is rethrown so the finally block
							// knows whether closing should attach its own error.
							failure = thrown;
							throw failure;
						} finally {
							// The socket is closed on every exit from the exchange; a close error
							// during a failure is attached to that failure as suppressed instead
							// of replacing it.
							if (isNotNull(socket)) {
								if (failure == null) {
									socket.close();
									"".length();
									if (" ".length() << (" ".length()
											<< " ".length()) <= 0) {
										return;
									}
								} else {
									try {
										socket.close();
										"".length();
										if (" ".length() << (" ".length()
												<< " ".length()) <= 0) {
											return;
										}
									} catch (Throwable closeError) {
										if (isNull(failure)) {
											failure = closeError;
											"".length();
											if (" ".length() > " ".length()) {
												return;
											}
										} else if (isNotSame(failure, closeError)) {
											failure.addSuppressed(closeError);
										}
									}
								}
							}
						}
					} catch (Exception connectError) {
						// Any Exception from opening, the exchange or closing is printed and a
						// fixed message decoded from failureBytes is shown; the loop then waits
						// and tries again.
						connectError.printStackTrace();

						byte[] failureBytes = new byte[constants[34]];
						failureBytes[constants[4]] = (byte) constants[4];
						failureBytes[constants[11]] = (byte) constants[77];
						failureBytes[constants[1]] = (byte) constants[4];
						failureBytes[constants[10]] = (byte) constants[55];
						failureBytes[constants[6]] = (byte) constants[4];
						failureBytes[constants[0]] = (byte) constants[78];
						failureBytes[constants[13]] = (byte) constants[4];
						failureBytes[constants[14]] = (byte) constants[54];
						failureBytes[constants[8]] = (byte) constants[4];
						failureBytes[constants[23]] = (byte) constants[79];
						failureBytes[constants[7]] = (byte) constants[4];
						failureBytes[constants[25]] = (byte) constants[16];
						failureBytes[constants[27]] = (byte) constants[4];
						failureBytes[constants[28]] = (byte) constants[80];
						failureBytes[constants[30]] = (byte) constants[4];
						failureBytes[constants[2]] = (byte) constants[55];
						failureBytes[constants[3]] = (byte) constants[18];
						failureBytes[constants[31]] = (byte) constants[81];
						failureBytes[constants[32]] = (byte) constants[4];
						failureBytes[constants[33]] = (byte) constants[16];
						failureBytes[constants[9]] = (byte) constants[4];
						failureBytes[constants[35]] = (byte) constants[82];
						failureBytes[constants[37]] = (byte) constants[18];
						failureBytes[constants[38]] = (byte) constants[83];
						failureBytes[constants[39]] = (byte) constants[4];
						failureBytes[constants[40]] = (byte) constants[80];
						failureBytes[constants[41]] = (byte) constants[4];
						failureBytes[constants[42]] = (byte) constants[16];
						failureBytes[constants[43]] = (byte) constants[4];
						failureBytes[constants[44]] = (byte) constants[54];
						failureBytes[constants[18]] = (byte) constants[18];
						failureBytes[constants[57]] = (byte) constants[84];
						failureBytes[constants[16]] = (byte) constants[4];
						failureBytes[constants[59]] = (byte) constants[49];
						failureBytes[constants[61]] = (byte) constants[4];
						failureBytes[constants[62]] = (byte) constants[16];
						failureBytes[constants[63]] = (byte) constants[4];
						failureBytes[constants[64]] = (byte) constants[80];
						failureBytes[constants[65]] = (byte) constants[18];
						failureBytes[constants[66]] = (byte) constants[85];
						failureBytes[constants[67]] = (byte) constants[4];
						failureBytes[constants[68]] = (byte) constants[49];
						failureBytes[constants[70]] = (byte) constants[4];
						failureBytes[constants[71]] = (byte) constants[16];
						failureBytes[constants[15]] = (byte) constants[4];
						failureBytes[constants[73]] = (byte) constants[56];
						failureBytes[constants[22]] = (byte) constants[4];
						failureBytes[constants[75]] = (byte) constants[69];
						failureBytes[constants[76]] = (byte) constants[4];
						failureBytes[constants[19]] = (byte) constants[72];
						failureBytes[constants[20]] = (byte) constants[4];
						failureBytes[constants[21]] = (byte) constants[74];
						failureBytes[constants[86]] = (byte) constants[4];
						failureBytes[constants[24]] = (byte) constants[69];
						failureBytes[constants[26]] = (byte) constants[4];
						failureBytes[constants[29]] = (byte) constants[72];
						Game.showWait(
								TextCodec.pairsToString(failureBytes));
					}
				} catch (Exception ignored) {
					// Any other exception in this attempt, such as an interrupt during sleep or
					// one from showTitleDialog, moves straight to the next attempt.
					continue;
				}

				"".length();
				if (null != null) {
					return;
				}
			}
		} catch (Throwable unexpected) {
			// rethrow never returns; writing throw makes the compiler treat this path as ending.
			throw rethrow(unexpected);
		}
	}

	/**
	 * Fills all 87 entries from integer expressions; as " ".length() is 1 and "   ".length() is 3,
	 * constants[8] is 1 << 3 = 8, constants[10] is 3 and constants[13] is 3 << 1 = 6.
	 */
	private static void initConstants() {
		constants = new int[87];
		constants[0] = 0xd5 ^ 0xb4 ^ (0x8e ^ 0x97) << (" ".length() << " ".length());
		constants[1] = " ".length() << " ".length();
		constants[2] = 0x5b ^ 0x54;
		constants[3] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[4] = ((0x68 ^ 0x33) << " ".length() ^ 0 + 146 - 129 + 134) << " ".length()
				& ((106 + 29 - 15 + 15 ^ (0x14 ^ 0x47) << " ".length()) << " ".length() ^ -" ".length());
		constants[5] = -(0xc ^ 0xa);
		constants[6] = " ".length() << (" ".length() << " ".length());
		constants[7] = ((0x6c ^ 0x43) << (" ".length() << " ".length()) ^ 157 + 121 - 211 + 118) << " ".length();
		constants[8] = " ".length() << "   ".length();
		constants[9] = ((0xa0 ^ 0x8d) << (" ".length() << " ".length()) ^ 14 + 2 - -35 + 126)
				<< (" ".length() << " ".length());
		constants[10] = "   ".length();
		constants[11] = " ".length();
		constants[12] = (0x5e ^ 0x5b) << (0x73 ^ 0x76);
		constants[13] = "   ".length() << " ".length();
		constants[14] = 0x13 ^ 0x14;
		constants[15] = ((0x53 ^ 0x5a) << (" ".length() << " ".length()) ^ (0x75 ^ 0x5a))
				<< (" ".length() << " ".length());
		constants[16] = " ".length() << (0x72 ^ 0x77);
		constants[17] = " ".length() << (0xbe ^ 0xb9);
		constants[18] = (0x72 ^ 0x7d) << " ".length();
		constants[19] = 0x57 ^ 0x26 ^ " ".length() << ("   ".length() << " ".length());
		constants[20] = (90 + 101 - 153 + 97 ^ (0x3d ^ 0x72) << " ".length()) << " ".length();
		constants[21] = (0x3d ^ 0x34) << (" ".length() << (" ".length() << " ".length())) ^ 94 + 12 - 59 + 116;
		constants[22] = (0x36 ^ 0x21) << " ".length();
		constants[23] = 7 ^ 0xe;
		constants[24] = 0x7d ^ 0x48;
		constants[25] = 0xba ^ 0xb1;
		constants[26] = (0xae ^ 0xb5) << " ".length();
		constants[27] = "   ".length() << (" ".length() << " ".length());
		constants[28] = (0x97 ^ 0xaa) << " ".length() ^ (0x1d ^ 0x6a);
		constants[29] = 6 ^ 0x53 ^ (0xf ^ 0x3e) << " ".length();
		constants[30] = (0x42 ^ 0x45) << " ".length();
		constants[31] = 0xb ^ 0x72 ^ (0x45 ^ 0x48) << "   ".length();
		constants[32] = ((0x41 ^ 0x7a) << " ".length() ^ 117 + 101 - 191 + 100) << " ".length();
		constants[33] = (0x6a ^ 0x65) << (" ".length() << " ".length()) ^ (0x57 ^ 0x78);
		constants[34] = (0xef ^ 0xbc ^ (0xd ^ 0x18) << (" ".length() << " ".length())) << "   ".length();
		constants[35] = 0x4c ^ 0x59;
		constants[36] = "   ".length() << " ".length() ^ (0xac ^ 0x93);
		constants[37] = ((0x5c ^ 0x57) << " ".length() ^ (0xbc ^ 0xa1)) << " ".length();
		constants[38] = 0x8f ^ 0x98;
		constants[39] = "   ".length() << "   ".length();
		constants[40] = 30 + 31 - -15 + 145 ^ (0x8e ^ 0xbf) << (" ".length() << " ".length());
		constants[41] = (0x63 ^ 0x54 ^ (0x83 ^ 0x9e) << " ".length()) << " ".length();
		constants[42] = 0x8d ^ 0x96;
		constants[43] = (0x9a ^ 0x9d) << (" ".length() << " ".length());
		constants[44] = 0x59 ^ 0x44;
		constants[45] = ((0xb8 ^ 0xc3) << " ".length()) + (482 + 1195 - 719 + 333 << " ".length())
				- (293 + 176 - -479 + 351) + (113 + 415 - 354 + 277 << (" ".length() << " ".length())) << " ".length();
		constants[46] = (0x52 ^ 0x4f) << " ".length();
		constants[47] = ((6 ^ 0x45) << " ".length() ^ 135 + 5 - 4 + 13) << (" ".length() << " ".length());
		constants[48] = -(0x63 ^ 0x4a);
		constants[49] = (0x98 ^ 0x9d) << (" ".length() << (" ".length() << " ".length())) ^ (0x21 ^ 0x18);
		constants[50] = (0xe ^ 0x15) << (" ".length() << " ".length());
		constants[51] = 0x51 ^ 0x3e;
		constants[52] = 0x38 ^ 0x2f ^ (0xab ^ 0x90) << " ".length();
		constants[53] = (0x22 ^ 0x3b) << (" ".length() << " ".length());
		constants[54] = (0x37 ^ 0) << " ".length();
		constants[55] = (0 + 14 - -146 + 15 ^ (0xcf ^ 0x9e) << " ".length()) << "   ".length();
		constants[56] = 0x1d ^ 0xc ^ (0x45 ^ 0x74) << " ".length();
		constants[57] = 0x39 ^ 0x26;
		constants[58] = -(0xb9 ^ 0xa6);
		constants[59] = (0xba ^ 0x83) << " ".length() ^ (0x21 ^ 0x72);
		constants[60] = 0x8f ^ 0xb4 ^ (0x2e ^ 0x25) << "   ".length();
		constants[61] = (162 + 158 - 298 + 157 ^ (0x79 ^ 0x28) << " ".length()) << " ".length();
		constants[62] = 5 ^ 0x26;
		constants[63] = (0xdf ^ 0xb2 ^ (0x1c ^ 5) << (" ".length() << " ".length())) << (" ".length() << " ".length());
		constants[64] = (0x88 ^ 0x99) << "   ".length() ^ 120 + 7 - -2 + 44;
		constants[65] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ "   ".length())
				<< " ".length();
		constants[66] = 0x98 ^ 0xbf;
		constants[67] = ((0xff ^ 0xb2) << " ".length() ^ 74 + 23 - -6 + 56) << "   ".length();
		constants[68] = 0xb ^ 0x10 ^ (0x69 ^ 0x70) << " ".length();
		constants[69] = "   ".length() << (0x27 ^ 0x22) ^ (0x3a ^ 0x3f);
		constants[70] = (0x46 ^ 0x53) << " ".length();
		constants[71] = (0x43 ^ 0x10) << " ".length() ^ 62 + 82 - 118 + 115;
		constants[72] = (" ".length() << (0x8c ^ 0x89) ^ (0xa4 ^ 0xbd)) << " ".length();
		constants[73] = 0xba ^ 0x87 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[74] = (0xa4 ^ 0x9f) << " ".length();
		constants[75] = 0x1c ^ 0x33;
		constants[76] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[77] = 0x59 ^ 0x70 ^ (0x88 ^ 0xb9) << " ".length();
		constants[78] = -((0x99 ^ 0xaa) << " ".length() ^ (0xaf ^ 0x9a) << " ".length());
		constants[79] = 0xf ^ 0x4a ^ (0x34 ^ 0x25) << " ".length();
		constants[80] = (0x48 ^ 0x55) << (" ".length() << " ".length());
		constants[81] = -(0x78 ^ 0x45);
		constants[82] = 0x2e ^ 0x45;
		constants[83] = -(0x22 ^ 0x63);
		constants[84] = -(0x6a ^ 0x45);
		constants[85] = -(0x1f ^ 0x3e ^ " ".length() << (" ".length() << " ".length()));
		constants[86] = (0xb7 ^ 0xba) << (" ".length() << " ".length());
	}

	/**
	 * This and the helpers below each wrap one comparison; booleans are passed to isZero and
	 * isNonZero as 1 or 0.
	 */
	private static boolean isEqual(int first, int second) {
		if (first == second) {
			return true;
		} else {
			return false;
		}
	}

	private static boolean isGreaterOrEqual(int first, int second) {
		if (first >= second) {
			return true;
		} else {
			return false;
		}
	}

	private static boolean isLess(int first, int second) {
		if (first < second) {
			return true;
		} else {
			return false;
		}
	}

	private static boolean isGreater(int first, int second) {
		if (first > second) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Compares references, not equals, so two distinct but equal Throwables count as different.
	 */
	private static boolean isNotSame(Object first, Object second) {
		if (first != second) {
			return true;
		} else {
			return false;
		}
	}

	private static boolean isNotNull(Object value) {
		if (value != null) {
			return true;
		} else {
			return false;
		}
	}

	private static boolean isNull(Object value) {
		if (value == null) {
			return true;
		} else {
			return false;
		}
	}

	private static boolean isNonZero(int value) {
		if (value != 0) {
			return true;
		} else {
			return false;
		}
	}

	private static boolean isZero(int value) {
		if (value == 0) {
			return true;
		} else {
			return false;
		}
	}

	private static boolean isPositive(int value) {
		if (value > 0) {
			return true;
		} else {
			return false;
		}
	}

	private static boolean isNotEqual(int first, int second) {
		if (first != second) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Puts every field back to its Java default, including null for pending, lines and constants;
	 * cinitclone must be called before the ticker or sync loop is used again.
	 */
	public static void clears() {
		pending = null;
		current = null;
		state = 0;
		stateTimer = 0;
		scrollPos = 0;
		cursor = 0;
		target = 0;
		baseY = 0;
		finished = false;
		authenticated = false;
		lines = null;
		greeted = false;
		constants = null;
	}

	/**
	 * Because T is inferred as RuntimeException at the call site, a checked Throwable is thrown
	 * unchanged without being wrapped or declared.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	static {
		// Registration comes first, then cinitclone builds the constant table and queues before
		// any static method can be called.
		Static.regClass(168);
		cinitclone();
	}
}
