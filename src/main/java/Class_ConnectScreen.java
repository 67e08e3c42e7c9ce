/*
 * Runs a screen with up to three buttons, plus a loop that downloads a response and an item list
 * from a server. draw paints the background and buttons over the whole screen. setKeyFlags turns a
 * key code into a pressed slot in Class_Game, and tick reads those slots or the pointer to
 * activate buttons before clearing all key state, so a key set after a tick is only seen by the
 * next tick. connectLoop retries a socket exchange while stopped is true; it stores the response
 * in Class_Inbox, adds messages to the shared list and replaces the Class_Items arrays, clearing
 * stopped once all of that succeeds. draw, setKeyFlags, tick and connectLoop all index the static
 * constants table, which cinitclone fills and clears empties.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public abstract class Class_ConnectScreen {
	/**
	 * Activated by key slot 12 (constants[5]) or by the pointer; tick skips it while null.
	 */
	Class_Button primary;

	/**
	 * Activated by key slot 5 (constants[6]) or by the pointer; tick checks it first, so it fires
	 * before the other two within one tick.
	 */
	Class_Button secondary;

	/**
	 * Activated by key slot 13 (constants[4]) or by the pointer; tick checks it last.
	 */
	Class_Button tertiary;

	/**
	 * connectLoop keeps looping only while this is true and sets it to false after the item list
	 * is stored, so it must be true on entry for any attempt to be made.
	 */
	public static boolean stopped;

	/**
	 * Reassigned from each server status line; while it is true, connectLoop does not resend the
	 * handshake line.
	 */
	public static boolean authenticated;

	/**
	 * Shared list that connectLoop appends trimmed message parts to; cinitclone creates a fresh
	 * list and clears sets it to null.
	 */
	public static Class_MessageList messages;

	/**
	 * Set once the handshake line has been written; until then each connectLoop pass calls
	 * Class_Game.showRetry before waiting.
	 */
	public static boolean greeted;

	/**
	 * Lookup table of 85 ints used as array indexes, lengths, byte values, flags and the port;
	 * filled only by initConstants.
	 */
	private static int[] constants;

	static {
		// Class load ends by calling cinitclone, so the table and message list exist before any
		// method can index them.
		Static.regClass(23);
		cinitclone();
	}

	/**
	 * Reinitializes static state after clears; initConstants must run before the list is built
	 * because every other method reads the table.
	 */
	public static void cinitclone() {
		initConstants();
		messages = new Class_MessageList();
	}

	public void draw(Class_Surface g) {
		// Translating by the negative of the current offsets puts the origin back at the top-left
		// corner, whatever earlier drawing left behind.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		// constants[0] works out to 0 (77 & ~77), so the clip is the full screen starting at the
		// origin.
		g.setClip(constants[0], constants[0], Class_Game.screenWidth, Class_Game.screenHeight);
		Class_Painter.paintBackground(g);
		// Buttons are painted after the background so they appear on top of it.
		Class_Painter.paintButtons(g, this.primary, this.secondary, this.tertiary);
	}

	// Maps a device key code to its key slot and marks it as down and pressed
	public void setKeyFlags(int keyCode) {
		// Worked codes: -39 and -2 mark slot 8, -38 and -1 slot 2, -22 and -7 slot 13, -21 and -6
		// slot 12, -5 and 10 slot 5. Any other code returns without touching the arrays. For -39,
		// this test fails and control falls through to the final assignment; -2 reaches the same
		// place by skipping the inner block at the -2 test.
		if (notEqual(keyCode, -(0x73 ^ 0x54))) {
			if (!notEqual(keyCode, -(0x20 ^ 6))) {
				// constants[3] is 2 and constants[2] is 1, so this marks slot 2 as both down and
				// pressed.
				Class_Game.keyDown[constants[3]] = constants[2] != 0;
				Class_Game.keyPressed[constants[3]] = constants[2] != 0;
				return;
			}
			if (!notEqual(keyCode, -(0xa9 ^ 0xbf))) {
				Class_Game.keyDown[constants[4]] = constants[2] != 0;
				Class_Game.keyPressed[constants[4]] = constants[2] != 0;
				return;
			}
			if (!notEqual(keyCode, -(0x2c ^ 0x39))) {
				Class_Game.keyDown[constants[5]] = constants[2] != 0;
				Class_Game.keyPressed[constants[5]] = constants[2] != 0;
				return;
			}
			if (!notEqual(keyCode, -(0x82 ^ 0x85))) {
				Class_Game.keyDown[constants[4]] = constants[2] != 0;
				Class_Game.keyPressed[constants[4]] = constants[2] != 0;
				return;
			}
			if (!notEqual(keyCode, -(0x75 ^ 0x73))) {
				Class_Game.keyDown[constants[5]] = constants[2] != 0;
				Class_Game.keyPressed[constants[5]] = constants[2] != 0;
				return;
			}
			// Slot 5 (constants[6]) is the one tick watches for the secondary button.
			if (!notEqual(keyCode, -(1 ^ 4))) {
				Class_Game.keyDown[constants[6]] = constants[2] != 0;
				Class_Game.keyPressed[constants[6]] = constants[2] != 0;
				return;
			}
			if (notEqual(keyCode, -"  ".length())) {
				if (notEqual(keyCode, -" ".length())) {
					// 10 comes from 5 << 1; any code that fails this last test returns without
					// marking a slot.
					if (notEqual(keyCode, (0xaa ^ 0xaf) << " ".length())) {
						"".length();
						if (" ".length() << " ".length() == 0) {
							return;
						}
						return;
					}
					Class_Game.keyDown[constants[6]] = constants[2] != 0;
					Class_Game.keyPressed[constants[6]] = constants[2] != 0;
					return;
				}
				Class_Game.keyDown[constants[3]] = constants[2] != 0;
				Class_Game.keyPressed[constants[3]] = constants[2] != 0;
				return;
			}
		}
		// Reached only for -39 or -2; constants[1] is 8.
		Class_Game.keyDown[constants[1]] = constants[2] != 0;
		Class_Game.keyPressed[constants[1]] = constants[2] != 0;
	}

	public void tick() {
		// The button fires if its key slot is pressed or Class_Pointer.canMoveTo reports it; the
		// pointer call is skipped when the key already matched.
		if (notNull(this.secondary)
				&& (!isZero(Class_Game.keyPressed[constants[6]] ? 1 : 0) || nonZero(Class_Pointer.canMoveTo(this.secondary) ? 1 : 0))) {
			// constants[0] is 0, so these lines clear the pressed slot and both pending flags, and
			// constants[7] is -1 for the move direction. Clearing the slot before activate means
			// one key press fires the button only once.
			Class_Game.keyPressed[constants[6]] = constants[0] != 0;
			Class_Game.resetPending = constants[0] != 0;
			Class_Pointer.moveDirection = constants[7];
			Class_Game.actionPending = constants[0] != 0;
			if (notNull(this.secondary)) {
				this.secondary.activate();
			}

			// Written again after activate so moveDirection is -1 when the next button is checked,
			// whatever activate left in it.
			Class_Pointer.moveDirection = constants[7];
		}

		// Same pattern for the primary button, driven by slot 12 (keys -21 and -6).
		if (notNull(this.primary)
				&& (!isZero(Class_Game.keyPressed[constants[5]] ? 1 : 0) || nonZero(Class_Pointer.canMoveTo(this.primary) ? 1 : 0))) {
			Class_Game.keyPressed[constants[5]] = constants[0] != 0;
			Class_Game.resetPending = constants[0] != 0;
			Class_Pointer.moveDirection = constants[7];
			Class_Game.actionPending = constants[0] != 0;
			if (notNull(this.primary)) {
				this.primary.activate();
			}

			Class_Pointer.moveDirection = constants[7];
		}

		// Same pattern for the tertiary button, driven by slot 13 (keys -22 and -7); here
		// actionPending is cleared before moveDirection, which gives the same end state.
		if (notNull(this.tertiary)
				&& (!isZero(Class_Game.keyPressed[constants[4]] ? 1 : 0) || nonZero(Class_Pointer.canMoveTo(this.tertiary) ? 1 : 0))) {
			Class_Game.keyPressed[constants[4]] = constants[0] != 0;
			Class_Game.resetPending = constants[0] != 0;
			Class_Game.actionPending = constants[0] != 0;
			Class_Pointer.moveDirection = constants[7];
			if (notNull(this.tertiary)) {
				this.tertiary.activate();
			}

			Class_Pointer.moveDirection = constants[7];
		}

		// Key state is reset after all three checks, so a pressed slot that no button used is
		// dropped at the end of every tick.
		Class_Game.resetKeys();
		Class_Game.clearKeyHeld();
	}

	// Keeps contacting the server until the item list has been received and stored
	public static void connectLoop() {
		try {
			"".length();
			if (" ".length() << " ".length() <= 0) {
				return;
			}
			// The loop runs while stopped is true. Success sets stopped to false, ending the loop
			// at the next test; a rejected status, a parse failure or a connection error leaves it
			// true and starts another attempt.
			while (!isZero(stopped ? 1 : 0)) {
				try {
					if (isZero(greeted ? 1 : 0)) {
						Class_Game.showRetry();
					}

					// Each attempt, including the first, waits 3120 ms. An interrupt throws
					// InterruptedException, which the catch at the end of the pass turns into
					// another attempt.
					Thread.sleep(3120L);
					byte[] hostBytes = new byte[constants[8]];
					hostBytes[constants[0]] = (byte) constants[0];
					hostBytes[constants[2]] = (byte) constants[9];
					hostBytes[constants[3]] = (byte) constants[0];
					hostBytes[constants[10]] = (byte) constants[11];
					hostBytes[constants[12]] = (byte) constants[0];
					hostBytes[constants[6]] = (byte) constants[13];
					hostBytes[constants[14]] = (byte) constants[0];
					hostBytes[constants[15]] = (byte) constants[16];
					hostBytes[constants[1]] = (byte) constants[0];
					hostBytes[constants[17]] = (byte) constants[18];
					hostBytes[constants[19]] = (byte) constants[0];
					hostBytes[constants[20]] = (byte) constants[21];
					hostBytes[constants[5]] = (byte) constants[0];
					hostBytes[constants[4]] = (byte) constants[22];
					hostBytes[constants[23]] = (byte) constants[0];
					hostBytes[constants[24]] = (byte) constants[16];
					hostBytes[constants[25]] = (byte) constants[0];
					hostBytes[constants[26]] = (byte) constants[22];
					hostBytes[constants[27]] = (byte) constants[0];
					hostBytes[constants[28]] = (byte) constants[29];
					hostBytes[constants[30]] = (byte) constants[0];
					hostBytes[constants[31]] = (byte) constants[32];
					hostBytes[constants[33]] = (byte) constants[0];
					hostBytes[constants[34]] = (byte) constants[16];
					hostBytes[constants[35]] = (byte) constants[0];
					hostBytes[constants[36]] = (byte) constants[11];
					hostBytes[constants[37]] = (byte) constants[0];
					hostBytes[constants[38]] = (byte) constants[13];
					hostBytes[constants[39]] = (byte) constants[0];
					hostBytes[constants[40]] = (byte) constants[9];
					// The host name is rebuilt from the constant table and decoded on every pass;
					// the port comes from constants[41].
					String host = Class_Text.decode(hostBytes);
					int port = constants[41];

					try {
						// failure holds the first throwable of the session so a later close error
						// can be attached to it instead of replacing it.
						Throwable failure = null;
						Object ignored = null;

						try {
							// A failure to open the socket skips the session entirely and ends up
							// in the connect error handler, which reports it and lets the loop
							// retry.
							Socket socket = Class_Network.openSocket(host, port);
							session: {
								try {
									OutputStream output = socket.getOutputStream();
									// Autoflush is on (constants[2] is 1), so println sends the
									// handshake at once, before the blocking read for the status
									// line.
									PrintWriter writer = new PrintWriter(
											new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0);
									InputStream input = socket.getInputStream();
									BufferedReader reader = new BufferedReader(
											new InputStreamReader(input, StandardCharsets.UTF_8));
									// The handshake is only sent while not authenticated, so a
									// retry after an accepted status but a failed item parse goes
									// straight to reading the status.
									if (isZero(authenticated ? 1 : 0)) {
										writer.println(Class_Session.handshakeLine);
										greeted = constants[2] != 0;
									}

									// A closed stream makes readLine return null and trim throw,
									// which is handled like any other session error.
									String status = reader.readLine().trim();
									byte[] okBytes = new byte[constants[3]];
									okBytes[constants[0]] = (byte) constants[0];
									okBytes[constants[2]] = (byte) constants[9];
									// The status must equal the decoded two-byte text exactly
									// after trimming; any other reply sets authenticated to false.
									authenticated = status.equals(Class_Text.decode(okBytes));
									if (nonZero(authenticated ? 1 : 0)) {
										String header = reader.readLine();
										// The second reply line must be an integer or parseInt
										// throws, aborting the pass through the connect error
										// handler. Example: a count of 3 reads three body lines; 0
										// or a negative count reads none and leaves the body
										// empty.
										int lineCount = Integer.parseInt(reader.readLine());
										StringBuffer body = new StringBuffer();
										int lineIndex = constants[0];

										"".length();
										if (((0x9e ^ 0xb1) << " ".length()
												& ~((0x6f ^ 0x40) << " ".length())) != ((0x90 ^ 0xa1) << " ".length()
														& ~((0x8e ^ 0xbf) << " ".length()))) {
											return;
										}

										while (!greaterOrEqual(lineIndex, lineCount)) {
											// Each body line is followed by the decoded separator,
											// so a three-line body ends with the separator after
											// its last line.
											StringBuffer appended = body.append(reader.readLine());
											byte[] lineBreakBytes = new byte[constants[3]];
											lineBreakBytes[constants[0]] = (byte) constants[0];
											lineBreakBytes[constants[2]] = (byte) constants[19];
											appended.append(Class_Text.decode(lineBreakBytes));
											++lineIndex;
											"".length();
										}

										String footer = reader.readLine();
										// Header, body and footer are added in that order, three
										// entries per accepted response.
										Class_Inbox.responseLines.addElement(header);
										Class_Inbox.responseLines.addElement(body.toString());
										Class_Inbox.responseLines.addElement(footer);
										// The item line comes before the message line in the
										// reply, but the messages are stored first.
										String itemData = reader.readLine();
										String messageData = reader.readLine();
										byte[] listSeparatorBytes = new byte[constants[3]];
										listSeparatorBytes[constants[0]] = (byte) constants[0];
										listSeparatorBytes[constants[2]] = (byte) constants[42];
										String listSeparator = Class_Text.decode(listSeparatorBytes);
										// Messages and items are split on the same separator byte
										// (constants[42]).
										String[] messageParts = Class_StringUtil.split(messageData, listSeparator);
										int messageIndex = constants[0];

										"".length();
										if (-" ".length() >= " ".length() << " ".length()) {
											return;
										}

										while (!greaterOrEqual(messageIndex, messageParts.length)) {
											// Messages are appended before the item list is
											// parsed, so they remain in the shared list even if
											// parsing the items later fails.
											messages.addElement(messageParts[messageIndex].trim());
											++messageIndex;
										}

										// The current dialog is dropped once the messages have
										// been read, before the item list is parsed.
										Class_Game.dialog = null;

										try {
											byte[] itemSeparatorBytes = new byte[constants[3]];
											itemSeparatorBytes[constants[0]] = (byte) constants[0];
											itemSeparatorBytes[constants[2]] = (byte) constants[42];
											String itemSeparator = Class_Text.decode(itemSeparatorBytes);
											String[] itemEntries = Class_StringUtil.split(itemData, itemSeparator);
											// All five arrays are filled first and replace the
											// old ones only once every entry has parsed. If
											// parsing fails, the old ones stay as they were.
											String[] newItemNames = new String[itemEntries.length];
											String[] newItemLabels = new String[itemEntries.length];
											short[] newItemFlags = new short[itemEntries.length];
											byte[] newItemTypes = new byte[itemEntries.length];
											int[] newItemIds = new int[itemEntries.length];
											int itemIndex = constants[0];

											"".length();
											if (" ".length() < 0) {
												return;
											}

											// Each entry must split into at least four fields;
											// extra fields are ignored, and fewer make the
											// indexing throw into the catch below. Example:
											// "a<sep>b<sep>7<sep>2" gives name a, label b, flag 7
											// and type 2.
											while (!greaterOrEqual(itemIndex, itemEntries.length)) {
												String entry = itemEntries[itemIndex].trim();
												byte[] fieldSeparatorBytes = new byte[constants[3]];
												fieldSeparatorBytes[constants[0]] = (byte) constants[0];
												fieldSeparatorBytes[constants[2]] = (byte) constants[43];
												String fieldSeparator = Class_Text.decode(fieldSeparatorBytes);
												String[] fields = Class_StringUtil.split(entry, fieldSeparator);
												newItemNames[itemIndex] = fields[constants[0]];
												newItemLabels[itemIndex] = fields[constants[2]];
												// Flags must fit a short (-32768 to 32767) and types
												// a byte (-128 to 127), or parsing throws
												// NumberFormatException.
												newItemFlags[itemIndex] = Short.parseShort(fields[constants[3]]);
												newItemTypes[itemIndex] = Byte
														.parseByte(fields[constants[10]]);
												// Ids are simply positions in the received list, 0
												// to n-1.
												newItemIds[itemIndex] = itemIndex;
												++itemIndex;
											}
											Class_Items.itemNames = newItemNames;
											Class_Items.itemLabels = newItemLabels;
											Class_Items.itemFlags = newItemFlags;
											Class_Items.itemTypes = newItemTypes;
											Class_Items.itemIds = newItemIds;

											// These steps run after the arrays are replaced; if
											// one of them throws, the same catch reports it and
											// stopped stays true, but the new arrays are already
											// in place.
											Class_Items.saveItems();
											Class_Storage.deleteAllRecords();
											Class_Game.initScreens();
											Class_Game.renderer.refresh();
											// Clearing stopped here is the only way the loop ends
											// normally.
											stopped = constants[0] != 0;
										} catch (Exception parseError) {
											// A failure anywhere in the item block shows a fixed
											// message decoded from the constant table.
											byte[] errorBytes = new byte[constants[11]];
											errorBytes[constants[0]] = (byte) constants[0];
											errorBytes[constants[2]] = (byte) constants[44];
											errorBytes[constants[3]] = (byte) constants[8];
											errorBytes[constants[10]] = (byte) constants[45];
											errorBytes[constants[12]] = (byte) constants[0];
											errorBytes[constants[6]] = (byte) constants[46];
											errorBytes[constants[14]] = (byte) constants[0];
											errorBytes[constants[15]] = (byte) constants[47];
											errorBytes[constants[1]] = (byte) constants[0];
											errorBytes[constants[17]] = (byte) constants[48];
											errorBytes[constants[19]] = (byte) constants[0];
											errorBytes[constants[20]] = (byte) constants[49];
											errorBytes[constants[5]] = (byte) constants[0];
											errorBytes[constants[4]] = (byte) constants[50];
											errorBytes[constants[23]] = (byte) constants[0];
											errorBytes[constants[24]] = (byte) constants[51];
											errorBytes[constants[25]] = (byte) constants[0];
											errorBytes[constants[26]] = (byte) constants[47];
											errorBytes[constants[27]] = (byte) constants[0];
											errorBytes[constants[28]] = (byte) constants[51];
											errorBytes[constants[30]] = (byte) constants[0];
											errorBytes[constants[31]] = (byte) constants[50];
											errorBytes[constants[33]] = (byte) constants[0];
											errorBytes[constants[34]] = (byte) constants[52];
											errorBytes[constants[35]] = (byte) constants[0];
											errorBytes[constants[36]] = (byte) constants[53];
											errorBytes[constants[37]] = (byte) constants[0];
											errorBytes[constants[38]] = (byte) constants[47];
											errorBytes[constants[39]] = (byte) constants[0];
											errorBytes[constants[40]] = (byte) constants[54];
											errorBytes[constants[8]] = (byte) constants[0];
											errorBytes[constants[55]] = (byte) constants[56];
											errorBytes[constants[47]] = (byte) constants[0];
											errorBytes[constants[57]] = (byte) constants[58];
											errorBytes[constants[59]] = (byte) constants[0];
											errorBytes[constants[60]] = (byte) constants[53];
											errorBytes[constants[61]] = (byte) constants[0];
											errorBytes[constants[62]] = (byte) constants[47];
											errorBytes[constants[63]] = (byte) constants[0];
											errorBytes[constants[64]] = (byte) constants[54];
											errorBytes[constants[65]] = (byte) constants[0];
											errorBytes[constants[66]] = (byte) constants[67];
											errorBytes[constants[68]] = (byte) constants[0];
											errorBytes[constants[69]] = (byte) constants[70];
											errorBytes[constants[42]] = (byte) constants[0];
											errorBytes[constants[71]] = (byte) constants[72];
											errorBytes[constants[16]] = (byte) constants[0];
											errorBytes[constants[73]] = (byte) constants[67];
											errorBytes[constants[74]] = (byte) constants[0];
											errorBytes[constants[9]] = (byte) constants[70];
											Class_Game.showMessage(Class_Text.decode(errorBytes));

											"".length();
											if (-"   ".length() >= 0) {
												return;
											}
											// Leaving the labeled block skips to the normal close,
											// and the loop then retries with stopped still true
											// and authenticated still set.
											break session;
										}

										"".length();
										if ("   ".length() == " ".length() << " ".length()) {
											return;
										}
									} else {
										// When the status is rejected, the next reply line is
										// shown as the message and the loop tries again.
										Class_Game.showMessage(reader.readLine());
									}
								} catch (Throwable error) {
									// The socket is closed before the error is rethrown, so the
									// outer handler sees the socket already closed.
									failure = error;
									if (notNull(socket)) {
										socket.close();
									}
									throw failure;
								}
							}

							// Normal path: closing here covers both success and a reported parse
							// failure; an exception from close goes to the handler below with
							// failure still null.
							if (notNull(socket)) {
								socket.close();
								"".length();
								if ("   ".length() <= 0) {
									return;
								}
							}
							// Goes back to the loop test, which exits only if stopped was cleared
							// during this pass.
							continue;
						} catch (Throwable error) {
							// Keeps the first throwable and attaches any later different one as
							// suppressed; the identity check matters because addSuppressed rejects
							// a throwable suppressing itself.
							if (isNull(failure)) {
								failure = error;
								"".length();
								if ("   ".length() < 0) {
									return;
								}
							} else if (notSame(failure, error)) {
								failure.addSuppressed(error);
							}
							throw failure;
						}
					} catch (Exception connectError) {
						// Any Exception from opening, reading or closing is printed and followed
						// by a fixed message from the constant table; the pass then ends and the
						// loop retries. Errors are not caught here.
						connectError.printStackTrace();
						byte[] messageBytes = new byte[constants[29]];
						messageBytes[constants[0]] = (byte) constants[0];
						messageBytes[constants[2]] = (byte) constants[75];
						messageBytes[constants[3]] = (byte) constants[0];
						messageBytes[constants[10]] = (byte) constants[53];
						messageBytes[constants[12]] = (byte) constants[0];
						messageBytes[constants[6]] = (byte) constants[76];
						messageBytes[constants[14]] = (byte) constants[0];
						messageBytes[constants[15]] = (byte) constants[52];
						messageBytes[constants[1]] = (byte) constants[0];
						messageBytes[constants[17]] = (byte) constants[77];
						messageBytes[constants[19]] = (byte) constants[0];
						messageBytes[constants[20]] = (byte) constants[47];
						messageBytes[constants[5]] = (byte) constants[0];
						messageBytes[constants[4]] = (byte) constants[78];
						messageBytes[constants[23]] = (byte) constants[0];
						messageBytes[constants[24]] = (byte) constants[53];
						messageBytes[constants[25]] = (byte) constants[8];
						messageBytes[constants[26]] = (byte) constants[79];
						messageBytes[constants[27]] = (byte) constants[0];
						messageBytes[constants[28]] = (byte) constants[47];
						messageBytes[constants[30]] = (byte) constants[0];
						messageBytes[constants[31]] = (byte) constants[80];
						messageBytes[constants[33]] = (byte) constants[8];
						messageBytes[constants[34]] = (byte) constants[81];
						messageBytes[constants[35]] = (byte) constants[0];
						messageBytes[constants[36]] = (byte) constants[78];
						messageBytes[constants[37]] = (byte) constants[0];
						messageBytes[constants[38]] = (byte) constants[47];
						messageBytes[constants[39]] = (byte) constants[0];
						messageBytes[constants[40]] = (byte) constants[52];
						messageBytes[constants[8]] = (byte) constants[8];
						messageBytes[constants[55]] = (byte) constants[82];
						messageBytes[constants[47]] = (byte) constants[0];
						messageBytes[constants[57]] = (byte) constants[46];
						messageBytes[constants[59]] = (byte) constants[0];
						messageBytes[constants[60]] = (byte) constants[47];
						messageBytes[constants[61]] = (byte) constants[0];
						messageBytes[constants[62]] = (byte) constants[78];
						messageBytes[constants[63]] = (byte) constants[8];
						messageBytes[constants[64]] = (byte) constants[83];
						messageBytes[constants[65]] = (byte) constants[0];
						messageBytes[constants[66]] = (byte) constants[46];
						messageBytes[constants[68]] = (byte) constants[0];
						messageBytes[constants[69]] = (byte) constants[47];
						messageBytes[constants[42]] = (byte) constants[0];
						messageBytes[constants[71]] = (byte) constants[54];
						messageBytes[constants[16]] = (byte) constants[0];
						messageBytes[constants[73]] = (byte) constants[67];
						messageBytes[constants[74]] = (byte) constants[0];
						messageBytes[constants[9]] = (byte) constants[70];
						messageBytes[constants[11]] = (byte) constants[0];
						messageBytes[constants[13]] = (byte) constants[72];
						messageBytes[constants[84]] = (byte) constants[0];
						messageBytes[constants[18]] = (byte) constants[67];
						messageBytes[constants[21]] = (byte) constants[0];
						messageBytes[constants[22]] = (byte) constants[70];
						Class_Game.showMessage(Class_Text.decode(messageBytes));
					}
				} catch (Exception retryError) {
					// Exceptions from the wait, from building the host name or from the handlers
					// above only start another attempt.
					continue;
				}

				"".length();
				if (-" ".length() >= " ".length()) {
					return;
				}
			}
		} catch (Throwable undeclared$) {
			// Only non-Exception throwables can arrive here; they leave the method unchecked
			// through rethrow$.
			throw rethrow$(undeclared$);
		}
	}

	// Fills the table of integer constants used throughout this class
	private static void initConstants() {
		// Entries used as plain numbers include index 0 = 0, 2 = 1, 3 = 2, 7 = -1 and 10 = 3.
		// Changing any entry changes every index, length or byte built from it, including the key
		// slots and the decoded texts.
		constants = new int[85];
		constants[0] = ((0xba ^ 0xbf) << (" ".length() << (" ".length() << " ".length())) ^ (0x82 ^ 0x9f))
				& (3 + 131 - 43 + 106
						^ (0x17 ^ 0x6) << "   ".length() ^ -" ".length());
		constants[1] = " ".length() << "   ".length();
		constants[2] = " ".length();
		constants[3] = " ".length() << " ".length();
		constants[4] = 0x68 ^ 0x65;
		constants[5] = "   ".length() << (" ".length() << " ".length());
		constants[6] = 42 + 160 - 146 + 111
				^ (0x6c ^ 0x3d) << " ".length();
		constants[7] = -" ".length();
		constants[8] = (0x7c ^ 0x75
				^ "   ".length() << " ".length()) << " ".length();
		constants[9] = 0x9a ^ 0xab;
		constants[10] = "   ".length();
		constants[11] = (0x26 ^ 0x55
				^ (0x71 ^ 0x44) << " ".length()) << " ".length();
		constants[12] = " ".length() << (" ".length() << " ".length());
		constants[13] = 0x5e ^ 0x6d;
		constants[14] = "   ".length() << " ".length();
		constants[15] = 0x20 ^ 0x27;
		constants[16] = (0xd6 ^ 0xc1) << " ".length();
		constants[17] = (0x5e ^ 3) << " ".length()
				^ 4 + 48 - 13 + 140;
		constants[18] = 0x85 ^ 0xb8 ^ " ".length() << "   ".length();
		constants[19] = ((0x29 ^ 0x72) << " ".length()
				^ 165 + 175 - 309 + 148) << " ".length();
		constants[20] = (0x9a ^ 0x9d)
				<< (" ".length() << " ".length()) ^ (0x85 ^ 0x92);
		constants[21] = (0xd1 ^ 0xb4 ^ (0x13 ^ 0x2c) << " ".length()) << " ".length();
		constants[22] = 116 + 61 - 50 + 46
				^ (0x71 ^ 0x3c) << " ".length();
		constants[23] = (0x49 ^ 0x4e ^ (0xdb ^ 0x88) & ~(0x94 ^ 0xc7)) << " ".length();
		constants[24] = 0x8c ^ 0x83;
		constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[26] = (0x27 ^ 0x34) << "   ".length() ^ 59 + 120 - 145 + 103;
		constants[27] = ("   ".length() << (" ".length() << " ".length()) ^ (0xc6 ^ 0xc3)) << " ".length();
		constants[28] = 0xb5 ^ 0xa6;
		constants[29] = (0xd0 ^ 0xa7 ^ (0x3e ^ 0x39) << (" ".length() << (" ".length() << " ".length())))
				<< "   ".length();
		constants[30] = (0x26 ^ 0x1b ^ (0x65 ^ 0x62) << "   ".length()) << (" ".length() << " ".length());
		constants[31] = 0x1b ^ 0x68 ^ (0xa ^ 0x39) << " ".length();
		constants[32] = 0x90 ^ 0xa9;
		constants[33] = (0x6b ^ 0x4c ^ (0x54 ^ 0x5f) << (" ".length() << " ".length())) << " ".length();
		constants[34] = (0xe4 ^ 0xb7) << " ".length()
				^ 46 + 43 - -32 + 56;
		constants[35] = "   ".length() << "   ".length();
		constants[36] = 8 ^ 0x11;
		constants[37] = (0xab ^ 0xa6) << " ".length();
		constants[38] = 0x96 ^ 0x8d;
		constants[39] = (0x12 ^ 0x15) << (" ".length() << " ".length());
		constants[40] = 0x22 ^ 0x27 ^ "   ".length() << "   ".length();
		constants[41] = 299 + 1265 - 553 + 2322 << " ".length();
		constants[42] = (0xb7 ^ 0xbc) << (" ".length() << " ".length());
		constants[43] = ((0x26 ^ 0x1f) << " ".length() ^ (0x62 ^ 0xd)) << " ".length();
		constants[44] = (0x71 ^ 0 ^ (0x92 ^ 0xa3) << " ".length()) << (" ".length() << " ".length());
		constants[45] = -(0x3f ^ 0x16);
		constants[46] = 106 + 80 - 58 + 75
				^ (0xc8 ^ 0x99) << " ".length();
		constants[47] = " ".length() << (0x97 ^ 0x92);
		constants[48] = ((0x36 ^ 0x25) << " ".length()
				^ (0x7e ^ 0x43)) << (" ".length() << " ".length());
		constants[49] = 0x2b ^ 0x4c ^ " ".length() << "   ".length();
		constants[50] = 0xd3 ^ 0x90 ^ (0x77 ^ 0x66) << " ".length();
		constants[51] = (0xdf ^ 0xc6) << (" ".length() << " ".length());
		constants[52] = (0x38 ^ 0x5d ^ (0x95 ^ 0xbc) << " ".length()) << " ".length();
		constants[53] = ((0x75 ^ 0x70)
				<< "   ".length() ^ (0x2a ^ 0xf)) << "   ".length();
		constants[54] = 0x5c ^ 0x2f;
		constants[55] = 0xb2 ^ 0xad;
		constants[56] = -(0x92 ^ 0x8d);
		constants[57] = (0x48 ^ 0x63)
				<< " ".length() ^  (0x6f ^ 0x18);
		constants[58] = 0x35 ^ 0x56;
		constants[59] = (8 + 169 - 75 + 85
				^ (0x3d ^ 0x68) << " ".length()) << " ".length();
		constants[60] = 0x1d ^ 0x3e;
		constants[61] = (0xdf ^ 0x96 ^ " ".length() << ("   ".length() << " ".length()))
				<< (" ".length() << " ".length());
		constants[62] = (0x3b ^ 0x10)
				<< (" ".length() << " ".length()) ^ 76 + 112 - 109
						+ 58;
		constants[63] = (0x49 ^ 0x5a) << " ".length();
		constants[64] = 0x17 ^ 0x30;
		constants[65] = (" ".length() << (0xa8 ^ 0xaf)
				^ 64 + 69 - 10 + 10) << "   ".length();
		constants[66] = (0x2b ^ 0) << (" ".length() << " ".length())
				^ 31 + 127 - 39 + 14;
		constants[67] = 0xa5 ^ 0xc0;
		constants[68] = (0x31 ^ 0x24) << " ".length();
		constants[69] = 0x7b ^ 0x50;
		constants[70] = (0x56 ^ 0x6f) << " ".length();
		constants[71] = 0x6e ^ 0x43;
		constants[72] = (2 ^ 0x39) << " ".length();
		constants[73] = 0x60 ^ 0x4f;
		constants[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[75] = 0x34 ^ 0x7f;
		constants[76] = -(0xf2 ^ 0x91 ^ (0x5c ^ 0x33));
		constants[77] = (0x43 ^ 0x54) << (" ".length() << " ".length()) ^ (0x87 ^ 0xbc);
		constants[78] = (29 + 75 - 2 + 41
				^ (0x5b ^ 0x12) << " ".length()) << (" ".length() << " ".length());
		constants[79] = -(0xcd ^ 0x94 ^ (0xa8 ^ 0xb1) << (" ".length() << " ".length()));
		constants[80] = "   ".length() << (" ".length() << " ".length()) ^ (0xcf ^ 0xa8);
		constants[81] = -(0xe2 ^ 0xa3);
		constants[82] = -(0x34 ^ 0x1b);
		constants[83] = -((0x4f ^ 2) << " ".length()
				^ 187 + 68 - 75 + 11);
		constants[84] = ((0x63 ^ 0x38) << " ".length()
				^ 16 + 180 - 112 + 103) << (" ".length() << " ".length());
	}

	private static boolean greaterOrEqual(int value, int limit) {
		return value >= limit;
	}

	private static boolean notSame(Object first, Object second) {
		// Compares references, not equals, so two equal but distinct throwables still count as
		// different.
		return first != second;
	}

	private static boolean notNull(Object value) {
		return value != null;
	}

	private static boolean isNull(Object value) {
		return value == null;
	}

	private static boolean nonZero(int value) {
		return value != 0;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	private static boolean notEqual(int value, int other) {
		return value != other;
	}

	public static void clears() {
		// Puts all static state back to defaults; with messages and constants null, cinitclone
		// must run again before draw, setKeyFlags, tick or connectLoop are used.
		stopped = false;
		authenticated = false;
		messages = null;
		greeted = false;
		constants = null;
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// The unchecked cast is erased at run time, so any throwable is thrown as is, and the
		// caller's throws clause does not need to list it; the return type only lets callers write
		// throw rethrow$(...), and the method never returns.
		throw (T) thrown;
	}
}
