/*
 * ConnectScreen is a task that, on each update, revives a dead player, moves the player back to
 * the map and zone recorded in init, or else hands its level to process. Its static runLoop
 * repeatedly opens a socket to a fixed host and port, sends AccountScreen.greeting while not yet
 * accepted, and on acceptance reads a fixed sequence of lines into
 * ServerConnectScreen.serverMessages, messages and five parallel MainMidlet tables before saving
 * them and rebuilding the game screens. The host name, separators and dialog texts are built from
 * byte arrays filled through the constants table and turned into strings by
 * StringDecoder.pairsToString. The static flags loaded, accepted and helloSent carry state from
 * one runLoop pass to the next. clears resets those flags and drops the constants table, so
 * cinitclone must run again before any method here reads constants.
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

public class ConnectScreen extends Task {
	/**
	 * loaded keeps runLoop going while it is true, and the success path clears it; accepted is
	 * overwritten on every pass with whether the server's first reply matched the expected text,
	 * and while it is false each pass sends the greeting.
	 */
	public static boolean loaded, accepted;
	/**
	 * Collects the trimmed items split from the server's message list; each accepted pass appends
	 * to it without clearing, and clears sets it to null.
	 */
	public static ServerList messages;
	/**
	 * Passed to process on each update and also chooses which middle text toString appends.
	 */
	public int level;
	/**
	 * Becomes true once the greeting has been written; while it is false, each pass of runLoop
	 * calls Game.showExitPrompt before sleeping.
	 */
	public static boolean helloSent;
	// numeric table used for array sizes, indices and encoded text bytes
	private static int[] constants;
	static {
		Static.regClass(35);
		// Runs cinitclone during class initialisation, so constants exists before any instance or
		// runLoop reads it.
		cinitclone();
	}

	/**
	 * Builds constants before messages, and can be called again after clears to restore both.
	 */
	public static void cinitclone() {
		initConstants();
		messages = new ServerList();
	}

	/**
	 * The base task state is reset first, then the current map and zone are recorded as the target
	 * that update pulls the player back to.
	 */
	public void init(int level) {
		super.reset();
		this.targetMap = WorldState.mapId;
		this.targetZone = WorldState.zoneId;
		this.level = level;
	}

	@Override
	protected void update() {
		// The branches are tried in order: death, then position, then process, so only one of them
		// acts per update. revive gets constants[0] != 0, which is true because constants[0] is
		// the length of a one-space string, that is 1.
		if (isNonZero(isDead(GameObject.getPlayer()) ? 1 : 0))
			revive(constants[0] != 0);
		else if (isNonZero(GameObject.keepPosition ? 1 : 0) && (!intEquals(WorldState.mapId, this.targetMap)
				|| intNotEquals(WorldState.zoneId, this.targetZone))) {
			// Only reached when keepPosition is set and the map or zone differs; e.g. target map
			// 3, zone 2 with the player in map 3, zone 5 fails the zone test, so travelTo(3, 2,
			// -1, -1) runs, since constants[1] is minus one, and process is skipped for that
			// update.
			travelTo(this.targetMap, this.targetZone, constants[1], constants[1]);
			return;
		} else
			process(level);
	}

	@Override
	public String toString() {
		// The result is prefix, then a middle text chosen by level, then a suffix, each decoded
		// from its own byte array. Positions not assigned below keep the default 0.
		byte[] prefixBytes = new byte[constants[2]];
		prefixBytes[constants[3]] = (byte) constants[3];
		prefixBytes[constants[0]] = (byte) constants[4];
		prefixBytes[constants[5]] = (byte) constants[3];
		prefixBytes[constants[6]] = (byte) constants[7];
		prefixBytes[constants[8]] = (byte) constants[3];
		prefixBytes[constants[9]] = (byte) constants[10];
		prefixBytes[constants[11]] = (byte) constants[3];
		prefixBytes[constants[12]] = (byte) constants[13];
		prefixBytes[constants[14]] = (byte) constants[3];
		prefixBytes[constants[15]] = (byte) constants[2];
		prefixBytes[constants[16]] = (byte) constants[0];
		prefixBytes[constants[17]] = (byte) constants[18];
		prefixBytes[constants[19]] = (byte) constants[3];
		prefixBytes[constants[20]] = (byte) constants[21];
		prefixBytes[constants[22]] = (byte) constants[3];
		prefixBytes[constants[23]] = (byte) constants[24];
		prefixBytes[constants[25]] = (byte) constants[3];
		prefixBytes[constants[18]] = (byte) constants[26];
		prefixBytes[constants[27]] = (byte) constants[3];
		prefixBytes[constants[28]] = (byte) constants[2];
		prefixBytes[constants[29]] = (byte) constants[3];
		prefixBytes[constants[30]] = (byte) constants[24];
		prefixBytes[constants[31]] = (byte) constants[3];
		prefixBytes[constants[32]] = (byte) constants[33];
		prefixBytes[constants[34]] = (byte) constants[0];
		prefixBytes[constants[35]] = (byte) constants[36];
		prefixBytes[constants[37]] = (byte) constants[38];
		prefixBytes[constants[39]] = (byte) constants[40];
		prefixBytes[constants[41]] = (byte) constants[3];
		prefixBytes[constants[42]] = (byte) constants[43];
		prefixBytes[constants[38]] = (byte) constants[3];
		prefixBytes[constants[44]] = (byte) constants[45];
		// The builder is seeded with the decoded prefix so the two appends below extend it in
		// order.
		StringBuilder builder = new StringBuilder(StringDecoder.pairsToString(prefixBytes));
		String middle;
		// Only a level equal to constants[0], which is 1, picks the first array; any other level,
		// such as 0 or 2, picks the second.
		if (intEquals(level, constants[0])) {
			byte[] firstLevelBytes = new byte[constants[14]];
			firstLevelBytes[constants[3]] = (byte) constants[3];
			firstLevelBytes[constants[0]] = (byte) constants[46];
			firstLevelBytes[constants[5]] = (byte) constants[3];
			firstLevelBytes[constants[6]] = (byte) constants[47];
			firstLevelBytes[constants[8]] = (byte) constants[3];
			firstLevelBytes[constants[9]] = (byte) constants[48];
			firstLevelBytes[constants[11]] = (byte) constants[3];
			firstLevelBytes[constants[12]] = (byte) constants[47];
			middle = StringDecoder.pairsToString(firstLevelBytes);
		} else {
			byte[] otherLevelBytes = new byte[constants[27]];
			otherLevelBytes[constants[3]] = (byte) constants[3];
			otherLevelBytes[constants[0]] = (byte) constants[49];
			otherLevelBytes[constants[5]] = (byte) constants[3];
			otherLevelBytes[constants[6]] = (byte) constants[43];
			otherLevelBytes[constants[8]] = (byte) constants[3];
			otherLevelBytes[constants[9]] = (byte) constants[2];
			otherLevelBytes[constants[11]] = (byte) constants[3];
			otherLevelBytes[constants[12]] = (byte) constants[50];
			otherLevelBytes[constants[14]] = (byte) constants[3];
			otherLevelBytes[constants[15]] = (byte) constants[26];
			otherLevelBytes[constants[16]] = (byte) constants[3];
			otherLevelBytes[constants[17]] = (byte) constants[7];
			otherLevelBytes[constants[19]] = (byte) constants[3];
			otherLevelBytes[constants[20]] = (byte) constants[51];
			otherLevelBytes[constants[22]] = (byte) constants[38];
			otherLevelBytes[constants[23]] = (byte) constants[52];
			otherLevelBytes[constants[25]] = (byte) constants[3];
			otherLevelBytes[constants[18]] = (byte) constants[24];
			middle = StringDecoder.pairsToString(otherLevelBytes);
		}
		// append returns the same builder, so withLevel and builder are one object.
		StringBuilder withLevel = builder.append(middle);
		// constants[5] is 1 shifted left by 1, so the suffix array has two elements.
		byte[] suffixBytes = new byte[constants[5]];
		suffixBytes[constants[3]] = (byte) constants[3];
		suffixBytes[constants[0]] = (byte) constants[53];
		return String.valueOf(withLevel.append(StringDecoder.pairsToString(suffixBytes)));
	}

	/**
	 * Blocks the caller: each pass sleeps, connects, and handles one exchange with the server. If
	 * loaded is false on entry the method returns at once without connecting.
	 */
	public static void runLoop() {
		try {
			// The loop runs while loaded is true; only the fully successful path below sets it to
			// false.
			while (!isZero(loaded ? 1 : 0))
				try {
					if (isZero(helloSent ? 1 : 0))
						Game.showExitPrompt();
					// A fixed 3120 ms wait comes before every attempt, including the first, so
					// retries after a failure are spaced by it too.
					Thread.sleep(3120L);
					// The host name is rebuilt and decoded on every pass; the port comes from
					// constants[63].
					byte[] hostBytes = new byte[constants[38]];
					hostBytes[constants[3]] = (byte) constants[3];
					hostBytes[constants[0]] = (byte) constants[54];
					hostBytes[constants[5]] = (byte) constants[3];
					hostBytes[constants[6]] = (byte) constants[55];
					hostBytes[constants[8]] = (byte) constants[3];
					hostBytes[constants[9]] = (byte) constants[56];
					hostBytes[constants[11]] = (byte) constants[3];
					hostBytes[constants[12]] = (byte) constants[57];
					hostBytes[constants[14]] = (byte) constants[3];
					hostBytes[constants[15]] = (byte) constants[58];
					hostBytes[constants[16]] = (byte) constants[3];
					hostBytes[constants[17]] = (byte) constants[59];
					hostBytes[constants[19]] = (byte) constants[3];
					hostBytes[constants[20]] = (byte) constants[60];
					hostBytes[constants[22]] = (byte) constants[3];
					hostBytes[constants[23]] = (byte) constants[57];
					hostBytes[constants[25]] = (byte) constants[3];
					hostBytes[constants[18]] = (byte) constants[60];
					hostBytes[constants[27]] = (byte) constants[3];
					hostBytes[constants[28]] = (byte) constants[61];
					hostBytes[constants[29]] = (byte) constants[3];
					hostBytes[constants[30]] = (byte) constants[62];
					hostBytes[constants[31]] = (byte) constants[3];
					hostBytes[constants[32]] = (byte) constants[57];
					hostBytes[constants[34]] = (byte) constants[3];
					hostBytes[constants[35]] = (byte) constants[55];
					hostBytes[constants[37]] = (byte) constants[3];
					hostBytes[constants[39]] = (byte) constants[56];
					hostBytes[constants[41]] = (byte) constants[3];
					hostBytes[constants[42]] = (byte) constants[54];
					String string = StringDecoder.pairsToString(hostBytes);
					int port = constants[63];
					// This try turns any Exception from the connection into a printed stack trace
					// and a failure dialog, and the loop then goes on; an Error passes the loop's
					// catch too and reaches the method's outer catch, ending runLoop.
					try {
						// closes the socket like try-with-resources, keeping the first failure
						Throwable primary = null;
						try {
							Socket socket = NetUtil.openSocket(string, port);
							try {
								OutputStream outputstream = socket.getOutputStream();
								PrintWriter printwriter = (new PrintWriter(
										new OutputStreamWriter(outputstream, StandardCharsets.UTF_8), constants[0] != 0));
								InputStream inputstream = socket.getInputStream();
								BufferedReader bufferedreader = (new BufferedReader(
										new InputStreamReader(inputstream, StandardCharsets.UTF_8)));
								// The greeting goes out only while not yet accepted; helloSent
								// stays true afterwards even if a later reply is rejected.
								if (isZero(accepted ? 1 : 0)) {
									printwriter.println(AccountScreen.greeting);
									helloSent = (constants[0] != 0);
								}
								// readLine returns null if the server closes the stream, and trim
								// then throws NullPointerException, which lands in the catch that
								// shows the failure dialog.
								String reply = bufferedreader.readLine().trim();
								byte[] acceptBytes = new byte[constants[5]];
								acceptBytes[constants[3]] = (byte) constants[3];
								acceptBytes[constants[0]] = (byte) constants[54];
								// accepted is replaced on every pass, so a rejection after an
								// earlier acceptance makes the next pass send the greeting again.
								accepted = (reply.equals(StringDecoder.pairsToString(acceptBytes)));
								if (isNonZero(accepted ? 1 : 0)) {
									// After acceptance the server sends, in order: a first line, a
									// line count, that many lines, a last line, an entry list and
									// a message list. E.g. a count of 2 reads two body lines, each
									// followed by the separator string.
									String firstLine = bufferedreader.readLine();
									// A count that is not a number throws NumberFormatException
									// before anything is added to serverMessages.
									int lineCount = Integer.parseInt(bufferedreader.readLine());
									StringBuffer stringbuffer = new StringBuffer();
									int lineIndex = constants[3];
									// Reads while lineIndex is below lineCount, so a count of zero
									// or less reads no body lines.
									while (!intAtLeast(lineIndex, lineCount)) {
										// StringBuffer.append writes the text null for a null
										// line, so a short stream does not stop this loop.
										StringBuffer appended = stringbuffer.append(bufferedreader.readLine());
										byte[] separatorBytes = new byte[constants[5]];
										separatorBytes[constants[3]] = (byte) constants[3];
										separatorBytes[constants[0]] = (byte) constants[16];
										appended.append(StringDecoder.pairsToString(separatorBytes));
										lineIndex++;
									}
									String lastLine = bufferedreader.readLine();
									// The three parts go into serverMessages in the order they
									// were read: first line, joined body, last line.
									ServerConnectScreen.serverMessages.addElement(firstLine);
									ServerConnectScreen.serverMessages.addElement(stringbuffer.toString());
									ServerConnectScreen.serverMessages.addElement(lastLine);
									String entryList = bufferedreader.readLine();
									String messageList = bufferedreader.readLine();
									byte[] listSeparatorBytes = new byte[constants[5]];
									listSeparatorBytes[constants[3]] = (byte) constants[3];
									listSeparatorBytes[constants[0]] = (byte) constants[64];
									// Each item is trimmed before it is added, so spaces around
									// separators are dropped.
									String[] strings = MainController.split(messageList, StringDecoder.pairsToString(listSeparatorBytes));
									for (int index = constants[3]; !intAtLeast(index,
											strings.length); index++)
										messages.addElement(strings[index].trim());
									// The active dialog is cleared before the entries are parsed,
									// so the error dialog below, if shown, is the only one open.
									Game.activeDialog = null;
									try {
										byte[] entrySeparatorBytes = new byte[constants[5]];
										entrySeparatorBytes[constants[3]] = (byte) constants[3];
										entrySeparatorBytes[constants[0]] = (byte) constants[64];
										// The separator is built from the same bytes as
										// listSeparatorBytes, so both lists use one separator.
										String[] entries = MainController.split(entryList, StringDecoder.pairsToString(entrySeparatorBytes));
										// All five tables are filled first and replace the old
										// ones only once every entry has parsed. If an entry
										// fails halfway, the old ones stay, and saveData is
										// skipped.
										String[] newNames = new String[entries.length];
										String[] newValues = new String[entries.length];
										short[] newSizes = new short[entries.length];
										byte[] newKinds = new byte[entries.length];
										int[] newIds = new int[entries.length];
										for (int entryIndex = constants[3]; !intAtLeast(entryIndex, entries.length); entryIndex++) {
											String entry = entries[entryIndex].trim();
											byte[] fieldSeparatorBytes = new byte[constants[5]];
											fieldSeparatorBytes[constants[3]] = (byte) constants[3];
											fieldSeparatorBytes[constants[0]] = (byte) constants[65];
											// Each entry needs at least four fields, read as name,
											// value, size and kind. Fewer fields throw
											// ArrayIndexOutOfBoundsException; a size outside the
											// short range or a kind outside the byte range, e.g.
											// kind 300 against a byte maximum of 127, throws
											// NumberFormatException. Each of these leads to the
											// error dialog.
											String[] fields = MainController.split(entry, StringDecoder.pairsToString(fieldSeparatorBytes));
											newNames[entryIndex] = fields[constants[3]];
											newValues[entryIndex] = fields[constants[0]];
											newSizes[entryIndex] = (Short.parseShort(fields[constants[5]]));
											newKinds[entryIndex] = (Byte.parseByte(fields[constants[6]]));
											// ids are just the entry positions, 0 to
											// entries.length - 1.
											newIds[entryIndex] = entryIndex;
										}
										// The tables are assigned one after another, so saveData
										// sees all five new tables together.
										MainMidlet.names = newNames;
										MainMidlet.values = newValues;
										MainMidlet.sizes = newSizes;
										MainMidlet.kinds = newKinds;
										MainMidlet.ids = newIds;
										MainMidlet.saveData();
										// Runs only after saveData returns; if saveData throws,
										// the stores are kept and the error dialog is shown.
										Storage.deleteAllStores();
										Game.initScreens();
										Game.loadingScreen.show();
										// constants[3] is (7 << 3) & ~(7 << 3), which is 0, so
										// loaded becomes false and the while condition ends
										// runLoop after this pass.
										loaded = constants[3] != 0;
									} catch (Exception exception) {
										byte[] errorBytes = new byte[constants[55]];
										errorBytes[constants[3]] = (byte) constants[3];
										errorBytes[constants[0]] = (byte) constants[66];
										errorBytes[constants[5]] = (byte) constants[38];
										errorBytes[constants[6]] = (byte) constants[67];
										errorBytes[constants[8]] = (byte) constants[3];
										errorBytes[constants[9]] = (byte) constants[43];
										errorBytes[constants[11]] = (byte) constants[3];
										errorBytes[constants[12]] = (byte) constants[2];
										errorBytes[constants[14]] = (byte) constants[3];
										errorBytes[constants[15]] = (byte) constants[48];
										errorBytes[constants[16]] = (byte) constants[3];
										errorBytes[constants[17]] = (byte) constants[13];
										errorBytes[constants[19]] = (byte) constants[3];
										errorBytes[constants[20]] = (byte) constants[68];
										errorBytes[constants[22]] = (byte) constants[3];
										errorBytes[constants[23]] = (byte) constants[69];
										errorBytes[constants[25]] = (byte) constants[3];
										errorBytes[constants[18]] = (byte) constants[2];
										errorBytes[constants[27]] = (byte) constants[3];
										errorBytes[constants[28]] = (byte) constants[69];
										errorBytes[constants[29]] = (byte) constants[3];
										errorBytes[constants[30]] = (byte) constants[68];
										errorBytes[constants[31]] = (byte) constants[3];
										errorBytes[constants[32]] = (byte) constants[24];
										errorBytes[constants[34]] = (byte) constants[3];
										errorBytes[constants[35]] = (byte) constants[26];
										errorBytes[constants[37]] = (byte) constants[3];
										errorBytes[constants[39]] = (byte) constants[2];
										errorBytes[constants[41]] = (byte) constants[3];
										errorBytes[constants[42]] = (byte) constants[70];
										errorBytes[constants[38]] = (byte) constants[3];
										errorBytes[constants[44]] = (byte) constants[21];
										errorBytes[constants[2]] = (byte) constants[3];
										errorBytes[constants[71]] = (byte) constants[50];
										errorBytes[constants[72]] = (byte) constants[3];
										errorBytes[constants[73]] = (byte) constants[26];
										errorBytes[constants[74]] = (byte) constants[3];
										errorBytes[constants[75]] = (byte) constants[2];
										errorBytes[constants[76]] = (byte) constants[3];
										errorBytes[constants[77]] = (byte) constants[70];
										errorBytes[constants[45]] = (byte) constants[3];
										errorBytes[constants[53]] = (byte) constants[47];
										errorBytes[constants[78]] = (byte) constants[3];
										errorBytes[constants[79]] = (byte) constants[80];
										errorBytes[constants[64]] = (byte) constants[3];
										errorBytes[constants[81]] = (byte) constants[82];
										errorBytes[constants[57]] = (byte) constants[3];
										errorBytes[constants[83]] = (byte) constants[47];
										errorBytes[constants[84]] = (byte) constants[3];
										errorBytes[constants[54]] = (byte) constants[80];
										Game.showDialog(StringDecoder.pairsToString(errorBytes));
									}
								} else {
									// On rejection the server's next line is shown as information
									// and the loop keeps polling.
									String message = bufferedreader.readLine();
									Game.showInfo(message);
								}
							} catch (Throwable throwable) {
								// The failure is recorded before the socket is closed, so if close
								// also throws, the outer catch can attach that second throwable to
								// it as suppressed.
								primary = throwable;
								if (isNotNull(socket))
									socket.close();
								throw throwable;
							}
							// Normal-path close; if it throws, primary is still null and the close
							// failure becomes the one rethrown.
							if (isNotNull(socket))
								socket.close();
						} catch (Throwable throwable) {
							// A failure with no earlier one becomes primary; a different one is
							// suppressed under primary; the same object is not added to itself,
							// which addSuppressed would reject.
							if (isNull(primary))
								primary = throwable;
							else if (notSame(primary, throwable))
								primary.addSuppressed(throwable);
							throw primary;
						}
					} catch (Exception exception) {
						// The trace is printed before the generic failure dialog, which gives the
						// user no detail.
						exception.printStackTrace();
						byte[] failureBytes = new byte[constants[61]];
						failureBytes[constants[3]] = (byte) constants[3];
						failureBytes[constants[0]] = (byte) constants[85];
						failureBytes[constants[5]] = (byte) constants[3];
						failureBytes[constants[6]] = (byte) constants[26];
						failureBytes[constants[8]] = (byte) constants[3];
						failureBytes[constants[9]] = (byte) constants[86];
						failureBytes[constants[11]] = (byte) constants[3];
						failureBytes[constants[12]] = (byte) constants[24];
						failureBytes[constants[14]] = (byte) constants[3];
						failureBytes[constants[15]] = (byte) constants[33];
						failureBytes[constants[16]] = (byte) constants[3];
						failureBytes[constants[17]] = (byte) constants[2];
						failureBytes[constants[19]] = (byte) constants[3];
						failureBytes[constants[20]] = (byte) constants[10];
						failureBytes[constants[22]] = (byte) constants[3];
						failureBytes[constants[23]] = (byte) constants[26];
						failureBytes[constants[25]] = (byte) constants[38];
						failureBytes[constants[18]] = (byte) constants[52];
						failureBytes[constants[27]] = (byte) constants[3];
						failureBytes[constants[28]] = (byte) constants[2];
						failureBytes[constants[29]] = (byte) constants[3];
						failureBytes[constants[30]] = (byte) constants[87];
						failureBytes[constants[31]] = (byte) constants[38];
						failureBytes[constants[32]] = (byte) constants[88];
						failureBytes[constants[34]] = (byte) constants[3];
						failureBytes[constants[35]] = (byte) constants[10];
						failureBytes[constants[37]] = (byte) constants[3];
						failureBytes[constants[39]] = (byte) constants[2];
						failureBytes[constants[41]] = (byte) constants[3];
						failureBytes[constants[42]] = (byte) constants[24];
						failureBytes[constants[38]] = (byte) constants[38];
						failureBytes[constants[44]] = (byte) constants[89];
						failureBytes[constants[2]] = (byte) constants[3];
						failureBytes[constants[71]] = (byte) constants[43];
						failureBytes[constants[72]] = (byte) constants[3];
						failureBytes[constants[73]] = (byte) constants[2];
						failureBytes[constants[74]] = (byte) constants[3];
						failureBytes[constants[75]] = (byte) constants[10];
						failureBytes[constants[76]] = (byte) constants[38];
						failureBytes[constants[77]] = (byte) constants[90];
						failureBytes[constants[45]] = (byte) constants[3];
						failureBytes[constants[53]] = (byte) constants[43];
						failureBytes[constants[78]] = (byte) constants[3];
						failureBytes[constants[79]] = (byte) constants[2];
						failureBytes[constants[64]] = (byte) constants[3];
						failureBytes[constants[81]] = (byte) constants[70];
						failureBytes[constants[57]] = (byte) constants[3];
						failureBytes[constants[83]] = (byte) constants[47];
						failureBytes[constants[84]] = (byte) constants[3];
						failureBytes[constants[54]] = (byte) constants[80];
						failureBytes[constants[55]] = (byte) constants[3];
						failureBytes[constants[56]] = (byte) constants[82];
						failureBytes[constants[91]] = (byte) constants[3];
						failureBytes[constants[58]] = (byte) constants[47];
						failureBytes[constants[59]] = (byte) constants[3];
						failureBytes[constants[60]] = (byte) constants[80];
						Game.showDialog(StringDecoder.pairsToString(failureBytes));
					}
				} catch (Exception exception) {
					// the next pass of the loop tries again
				}
		} catch (Throwable undeclared) {
			// rethrowUnchecked throws the Throwable itself, so the throw here is never reached; it
			// only lets the compiler accept a method with no throws clause.
			throw rethrowUnchecked(undeclared);
		}
	}

	/**
	 * Every entry is a fixed number built from string lengths, shifts and XORs, and other code
	 * uses entries by position as array sizes, indices and byte values, so changing one entry
	 * changes every array and text that uses it. In Java, + binds tighter than <<, and << tighter
	 * than & and ^, which decides how each line groups.
	 */
	private static void initConstants() {
		// Sized 92 so that the highest index set below, 91, fits.
		constants = new int[92];
		constants[0] = " ".length();
		constants[1] = -" ".length();
		constants[2] = " ".length()
				<< ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x57 ^ 0x62));
		// Worked example: 0x67 ^ 0x60 is 7 and 7 << 3 is 56, and 56 & ~56 is 0; the for loops also
		// start from this entry.
		constants[3] = (0x67 ^ 0x60) << "   ".length() & ~((0x77 ^ 0x70) << "   ".length());
		constants[4] = (8 ^ 0x21) << " ".length() ^ (0xb2 ^ 0xa1);
		constants[5] = " ".length() << " ".length();
		constants[6] = "   ".length();
		constants[7] = 0x1e ^ 0x6b;
		constants[8] = " ".length() << (" ".length() << " ".length());
		constants[9] = 0x2e ^ 0x2b;
		constants[10] = (0x63 ^ 0x7e) << (" ".length() << " ".length());
		constants[11] = "   ".length() << " ".length();
		constants[12] = 0xe6 ^ 0xbf ^ (6 ^ 0x29) << " ".length();
		constants[13] = 0x71 ^ 0x1e;
		constants[14] = " ".length() << "   ".length();
		constants[15] = 0xad ^ 0xa4;
		constants[16] = (174 + 110 - 238 + 151
				^ "   ".length() << ("   ".length() << " ".length())) << " ".length();
		constants[17] = (0x23 ^ 0x36) << "   ".length() ^ 65 + 49 - 16 + 65;
		constants[18] = (0x4a ^ 0x67) << " ".length() ^ (0x24 ^ 0x6f);
		constants[19] = "   ".length() << (" ".length() << " ".length());
		constants[20] = 0x49 ^ 0x44;
		constants[21] = -(0xa6 ^ 0xb9);
		constants[22] = ((7 ^ 0x26) << (" ".length() << " ".length()) ^ 15 + 77 - 4 + 43)
				<< " ".length();
		constants[23] = 0xb4 ^ 0xbb;
		constants[24] = ((0x46 ^ 0x5b) << " ".length() ^ (0xb3 ^ 0xbe)) << " ".length();
		constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[26] = (0x60 ^ 0x6d) << "   ".length();
		constants[27] = ((0x26 ^ 1) << (" ".length() << " ".length()) ^ 29 + 8 - -76 + 36)
				<< " ".length();
		constants[28] = 0x3c ^ 0x2f;
		constants[29] = (0x28 ^ 0x2d) << (" ".length() << " ".length());
		constants[30] = 0xa2 ^ 0xb7;
		constants[31] = (0x12 ^ 0x19) << " ".length();
		constants[32] = 0x5d ^ 0x78 ^ (0x18 ^ 1) << " ".length();
		constants[33] = 0x6c ^ 0x65 ^ (3 ^ 0x34) << " ".length();
		constants[34] = "   ".length() << "   ".length();
		constants[35] = 0xac ^ 0x87 ^ (0x7f ^ 0x66) << " ".length();
		constants[36] = -(151 + 87 - 81 + 66 ^ 32 + 138 - 89 + 62);
		constants[37] = (0x8c ^ 0x81) << " ".length();
		constants[38] = (0x6b ^ 0x50 ^ (0x55 ^ 0x58) << (" ".length() << " ".length()))
				<< " ".length();
		constants[39] = (0x5d ^ 0x7c) << " ".length() ^ (0xd0 ^ 0x89);
		constants[40] = -((0x5b ^ 0x70) << " ".length() ^ (0x51 ^ 0x24));
		constants[41] = (0x1f ^ 0x76 ^ (0x44 ^ 0x73) << " ".length())
				<< (" ".length() << " ".length());
		constants[42] = (0x5c ^ 0x7f) << (" ".length() << " ".length()) ^ 89 + 125 - 189 + 120;
		constants[43] = 0x33 ^ 0x5a;
		constants[44] = (0x1a ^ 0xd) << " ".length() ^ (0xbb ^ 0x8a);
		constants[45] = (0x71 ^ 0x74) << "   ".length();
		constants[46] = ("   ".length() << "   ".length() ^ (0x33 ^ 0x3e))
				<< (" ".length() << " ".length());
		constants[47] = 0xee ^ 0x8b;
		constants[48] = ((0x73 ^ 0x66) << " ".length() ^ (0x98 ^ 0xa9))
				<< (" ".length() << " ".length());
		constants[49] = (0x78 ^ 0x69) << (" ".length() << " ".length());
		constants[50] = 0x8f ^ 0xc0 ^ (0xaa ^ 0xa1) << (" ".length() << " ".length());
		constants[51] = 0xf3 ^ 0x86 ^ "   ".length() << (" ".length() << " ".length());
		constants[52] = -(0x91 ^ 0xac);
		constants[53] = (0x36 ^ 0x31) << " ".length() ^ (0xb7 ^ 0x90);
		constants[54] = 0x25 ^ 0x14;
		constants[55] = (39 + 6 - -82 + 2
				^ (0xb6 ^ 0xa5) << "   ".length()) << " ".length();
		constants[56] = 0x63 ^ 0x50;
		constants[57] = (0x9c ^ 0x8b) << " ".length();
		constants[58] = 0xad ^ 0x98;
		constants[59] = (0x8b ^ 0x90) << " ".length();
		constants[60] = (0x80 ^ 0xb9) << " ".length() ^ (0x20 ^ 0x65);
		constants[61] = (0x16 ^ 0x11) << "   ".length();
		constants[62] = 8 ^ 0x31;
		// Because + binds tighter than <<, the whole sum is shifted left by one at the end; the
		// result is the port runLoop connects to.
		constants[63] = 195 + 1329 - 1412 + 2477
				+ (11 + 73 - -50 + 53 << (" ".length() << (" ".length()
						<< " ".length())))
				- (855 + 234 - 326 + 254 << (" ".length() << " ".length()))
				+ (17 + 28 - -319 + 91 << (" ".length() << " ".length())) << " ".length();
		constants[64] = (0xa4 ^ 0xaf) << (" ".length() << " ".length());
		constants[65] = (0xcd ^ 0xc6 ^ (0x56 ^ 0x5d) << " ".length()) << " ".length();
		constants[66] = (0x20 ^ 0x33) << (" ".length() << " ".length());
		constants[67] = -(0xb2 ^ 0x9b);
		constants[68] = " ".length() << (" ".length() << (" ".length() << " ".length()))
				^ (0x78 ^ 9);
		constants[69] = ((0xc5 ^ 0xc0) << (" ".length() << " ".length())
				^ (0x8c ^ 0x81))
				<< (" ".length() << " ".length());
		constants[70] = 32 + 18 - -61 + 104
				^ (0xb2 ^ 0x9b) << (" ".length() << " ".length());
		constants[71] = 0x97 ^ 0xb6;
		constants[72] = (0x9a ^ 0x8b) << " ".length();
		constants[73] = (3 ^ 0xa) << " ".length() ^ (0x29 ^ 0x18);
		constants[74] = ((6 ^ 0x1d) << " ".length() ^ (0x34 ^ 0xb))
				<< (" ".length() << " ".length());
		constants[75] = 0xa3 ^ 0x86;
		constants[76] = ((0xc ^ 0x13) << " ".length() ^ (0xaf ^ 0x82)) << " ".length();
		constants[77] = (0x52 ^ 0x5b) << " ".length() ^ (0xbf ^ 0x8a);
		constants[78] = (0x6a ^ 0x7f) << " ".length();
		constants[79] = " ".length() << (" ".length() << " ".length()) ^ (0x27 ^ 8);
		constants[80] = (0x85 ^ 0xbc) << " ".length();
		constants[81] = 67 + 105 - 161 + 178
				^ (0x4c ^ 0x45) << (" ".length() << (" ".length() << " ".length()));
		constants[82] = ((0x82 ^ 0x97) << "   ".length() ^ 135 + 30 - 50 + 32)
				<< " ".length();
		constants[83] = "   ".length() << (0x4b ^ 0x4e) ^ (0x1b ^ 0x54);
		constants[84] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[85] = 0xc7 ^ 0x8c;
		constants[86] = -("   ".length()
				<< (" ".length() << " ".length())
				^ (0x77 ^ 0x72) << (" ".length()
						<< (" ".length()
								<< " ".length()))
						& ~((0x2b ^ 0x2e)
								<< (" ".length() << (" ".length()
										<< " ".length()))));
		constants[87] = 0x79 ^ 0x12;
		constants[88] = -(0xb6 ^ 0x8b ^ (6 ^ 0x19) << (" ".length() << " ".length()));
		constants[89] = -((0x95 ^ 0x82) << " ".length() ^ " ".length());
		constants[90] = -(0x61 ^ 0x72
				^ (0x53 ^ 0x48) << " ".length());
		constants[91] = (0xbd ^ 0xc0
				^ (0x51 ^ 0x56)
						<< (" ".length()
								<< (" ".length()
										<< " ".length())))
				<< (" ".length() << " ".length());
	}

	private static boolean intEquals(int left, int right) {
		return left == right;
	}

	/**
	 * Callers use it negated as a loop guard, so !intAtLeast(i, n) means i < n.
	 */
	private static boolean intAtLeast(int left, int right) {
		return left >= right;
	}

	private static boolean notSame(Object object, Object other) {
		return object != other;
	}

	private static boolean isNotNull(Object object) {
		return object != null;
	}

	private static boolean isNull(Object object) {
		return object == null;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	private static boolean intNotEquals(int left, int right) {
		return left != right;
	}

	/**
	 * Resets the three flags and drops messages and constants; until cinitclone runs again, any
	 * method that reads constants throws NullPointerException.
	 */
	public static void clears() {
		loaded = false;
		accepted = false;
		messages = null;
		helloSent = false;
		constants = null;
	}

	/**
	 * The cast to T is unchecked and is erased, so no check happens at run time and the original
	 * throwable is thrown unchanged while the compiler sees a method that needs no throws clause.
	 */
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable x) throws T {
		throw (T) x;
	}
}
