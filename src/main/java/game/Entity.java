/*
 * Holds a positioned game object whose deltas are measured from its starting point, and, through
 * static members, runs the loop that polls a game server and installs what it sends. Instances and
 * the network loop share the constants table filled by initConstants, which the static initializer
 * runs through cinitclone before any constructor or connect can read it. connect keeps
 * reconnecting while ready is set. On each pass it may send a greeting, then reads a status line,
 * messages, a notice list and an item catalog, and hands them to ServerConnectScreen, the
 * Entity.messages vector and the MainMidlet arrays. clears resets every static field, so
 * cinitclone must run again before any further use.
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
import java.util.Vector;

/**
 * Instances keep a start point (originX, originY) and a current point (x, y); deltaX and deltaY
 * hold shifted values that the constructors and setPosition compute.
 */
public final class Entity {
	public int originX;
	public int originY;
	public int x;
	public int y;
	/**
	 * Arithmetic right shifts of a coordinate difference round toward negative infinity: -5 >> 1
	 * is -3, not -2. In the first constructor only deltaX is a shift; its deltaY is a fixed table
	 * entry.
	 */
	public int deltaX;
	public int deltaY;
	public int type;
	/**
	 * Looked up by id in Class_Registry when the object is built, so every entity with the same id
	 * shares the result of that lookup.
	 */
	public ServerEntry template;
	public byte state;
	public GameObject owner;
	/**
	 * Read from the constants table during field initialization, so the table must already be
	 * filled; after clears this line throws NullPointerException.
	 */
	public boolean visible = constants[0] != 0;
	public long timer = 0L;
	/**
	 * Loop condition of connect, checked at the start of each pass.
	 */
	public static boolean ready;
	/**
	 * Overwritten on every pass from the server's status line; while it is false, each pass sends
	 * the greeting first.
	 */
	public static boolean authenticated;
	/**
	 * Receives one trimmed entry per piece of the server's message line. clears sets it to null,
	 * so adding to it fails until cinitclone builds a new Vector.
	 */
	public static Vector messages;
	/**
	 * While false, every poll first calls Game.showExitPrompt. connect assigns it from the table
	 * right after sending the greeting, and clears resets it to false.
	 */
	public static boolean pending;
	// Obfuscated integer table used for indices, lengths and encoded text.
	private static int[] constants;
	static {
		// Registration with Static happens before cinitclone, so it comes before the table fill
		// and the creation of the messages vector.
		Static.regClass(111);
		cinitclone();
	}

	/**
	 * Rebuilds the static state that clears removes: it refills the constants table and starts an
	 * empty messages vector. ready, authenticated and pending keep their current values.
	 */
	public static void cinitclone() {
		initConstants();
		messages = new Vector();
	}

	/**
	 * Starts at originX with a separate current y and takes deltaX from the distance between
	 * originX and offset. Subtraction binds tighter than the shift, so the whole difference is
	 * shifted. state keeps its default zero.
	 */
	public Entity(final short type, final short templateId, final int offset, final int originY, final int originX, final int y) {
		this.type = type;
		this.template = Class_Registry.findById(templateId);
		this.originX = originX;
		this.originY = originY;
		this.x = originX;
		this.y = y;
		this.deltaX = originX - offset >> constants[1];
		this.deltaY = constants[2];
	}

	/**
	 * Places the object at its origin, so both deltas keep their default zero, and takes state
	 * from the table.
	 */
	public Entity(final short type, final short templateId, final int x, final int y) {
		this.type = type;
		this.template = Class_Registry.findById(templateId);
		this.x = x;
		this.originX = x;
		this.y = y;
		this.originY = y;
		this.state = (byte) constants[3];
	}

	/**
	 * Deltas are measured from the origin, not from the previous position, so calling this twice
	 * with the same point gives the same result whatever came before. state is set from the same
	 * table entry that serves as the shift.
	 */
	public final void setPosition(final int x, final int y) {
		this.x = x;
		this.y = y;
		this.deltaX = x - this.originX >> constants[1];
		this.deltaY = y - this.originY >> constants[1];
		this.state = (byte) constants[1];
	}

	// Polls the server while ready is set, reading the response lines and item catalog.
	public static void connect() {
		try
		{
		"".length();
		if(null != null)
		{
			return;
		}
		// The loop ends only once something sets ready to false, such as clears or the assignment
		// after a successful catalog install.
		while (!isZero(ready ? 1 : 0)) {
			try {
				// Skipped once pending is set, so the exit prompt appears before every wait until
				// a greeting has gone out.
				if (isZero(pending ? 1 : 0)) {
					Game.showExitPrompt();
				}
				// The fixed pause of 3120 ms comes before each attempt, including the first, so
				// the first connection opens about three seconds after connect is called.
				Thread.sleep(3120L);
				// The first argument for NetUtil.openSocket is rebuilt from this byte array on
				// every pass and decoded by StringDecoder.pairsToString; the second comes from
				// constants[40].
				final byte[] array = new byte[constants[4]];
				array[constants[0]] = (byte) constants[0];
				array[constants[3]] = (byte) constants[5];
				array[constants[1]] = (byte) constants[0];
				array[constants[6]] = (byte) constants[7];
				array[constants[8]] = (byte) constants[0];
				array[constants[2]] = (byte) constants[9];
				array[constants[10]] = (byte) constants[0];
				array[constants[11]] = (byte) constants[12];
				array[constants[13]] = (byte) constants[0];
				array[constants[14]] = (byte) constants[15];
				array[constants[16]] = (byte) constants[0];
				array[constants[17]] = (byte) constants[18];
				array[constants[19]] = (byte) constants[0];
				array[constants[20]] = (byte) constants[21];
				array[constants[22]] = (byte) constants[0];
				array[constants[23]] = (byte) constants[12];
				array[constants[24]] = (byte) constants[0];
				array[constants[25]] = (byte) constants[21];
				array[constants[26]] = (byte) constants[0];
				array[constants[27]] = (byte) constants[28];
				array[constants[29]] = (byte) constants[0];
				array[constants[30]] = (byte) constants[31];
				array[constants[32]] = (byte) constants[0];
				array[constants[33]] = (byte) constants[12];
				array[constants[34]] = (byte) constants[0];
				array[constants[35]] = (byte) constants[7];
				array[constants[36]] = (byte) constants[0];
				array[constants[37]] = (byte) constants[9];
				array[constants[38]] = (byte) constants[0];
				array[constants[39]] = (byte) constants[5];
				final String packBytesAsChars = StringDecoder.pairsToString(array);
				final int n = constants[40];
				try {
					// Holds any throwable raised while the socket is in use, so the outer handler
					// can tell whether a later close error should be attached to it or thrown on
					// its own.
					Throwable failure = null;
					try {
						final Socket socket = NetUtil.openSocket(packBytesAsChars, n);
						// Leaving this block normally, or by the break in the catalog handler,
						// reaches the socket close below; a throwable takes the handler path,
						// which closes the socket itself.
						handled: {
							try {
								final OutputStream outputStream = socket.getOutputStream();
								// The auto-flush flag comes from the table. With auto-flush on,
								// println sends the greeting at once, which matters because the
								// next step blocks waiting for the reply.
								final PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[3] != 0);
								final InputStream inputStream = socket.getInputStream();
								final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
								// The greeting is sent only while not authenticated, so passes
								// after a matching reply only read from the server.
								if (isZero(authenticated ? 1 : 0)) {
									writer.println(AccountScreen.greeting);
									pending = (constants[3] != 0);
								}
								// readLine returns null when the server closes the stream, and
								// trim then throws NullPointerException, which the Exception
								// handler below turns into the failure dialog.
								final String status = bufferedReader.readLine().trim();
								final byte[] array2 = new byte[constants[1]];
								array2[constants[0]] = (byte) constants[0];
								array2[constants[3]] = (byte) constants[5];
								// Because this comparison is redone on every pass, a reply that
								// does not match sends the greeting again on the next pass.
								authenticated = status.equals(StringDecoder.pairsToString(array2));
								if (isNonZero(authenticated ? 1 : 0)) {
									// After a match the reply is read strictly in this order: a
									// first line, a count N, N lines, one more line, the catalog
									// line and the message line.
									final String readLine = bufferedReader.readLine();
									// Text that is not a number throws NumberFormatException and
									// is handled like any other read failure. A count of zero or
									// less reads no lines and leaves the joined text empty.
									final int int1 = Integer.parseInt(bufferedReader.readLine());
									final StringBuffer sb = new StringBuffer();
									int n4 = constants[0];
									"".length();
									if (" ".length() << " ".length() >= " ".length() << (" ".length() << " ".length())) {
										return;
									}
									// Each line read is followed by a decoded separator, so a
									// count of 3 yields three lines, each ending with that
									// separator.
									while (!isAtLeast(n4, int1)) {
										final StringBuffer sb2 = sb.append(bufferedReader.readLine());
										final byte[] array3 = new byte[constants[1]];
										array3[constants[0]] = (byte) constants[0];
										array3[constants[3]] = (byte) constants[16];
										sb2.append(StringDecoder.pairsToString(array3));
										"".length();
										++n4;
									}
									final String line2 = bufferedReader.readLine();
									// The three pieces go to ServerConnectScreen.serverMessages in
									// reply order: first line, joined block, closing line.
									ServerConnectScreen.serverMessages.addElement(readLine);
									ServerConnectScreen.serverMessages.addElement(sb.toString());
									ServerConnectScreen.serverMessages.addElement(line2);
									// The catalog line comes before the message line, and both are
									// read before anything is installed.
									final String line3 = bufferedReader.readLine();
									final String line4 = bufferedReader.readLine();
									final byte[] array4 = new byte[constants[1]];
									array4[constants[0]] = (byte) constants[0];
									array4[constants[3]] = (byte) constants[41];
									final String[] split = Utils.splitString(line4, StringDecoder.pairsToString(array4));
									int n5 = constants[0];
									"".length();
									if (-" ".length() >= " ".length() << " ".length()) {
										return;
									}
									// Every piece of the message line is trimmed and appended.
									// Earlier entries stay, so each matching reply adds to the
									// vector rather than replacing it.
									while (!isAtLeast(n5, split.length)) {
										Entity.messages.addElement(split[n5].trim());
										++n5;
									}
									// Done before the catalog parse, so whatever dialog was
									// showing is dropped once a matching reply arrives.
									Game.activeDialog = null;
									// The five catalog arrays replace the old ones only once every
									// record has parsed. A record can throw if it has fewer than
									// four fields, a flag outside -32768..32767, or a type outside
									// -128..127. The arrays then stay as they were, and saving,
									// record deletion and the screen refresh are skipped.
									try {
										final byte[] array5 = new byte[constants[1]];
										array5[constants[0]] = (byte) constants[0];
										array5[constants[3]] = (byte) constants[41];
										final String[] split2 = Utils.splitString(line3, StringDecoder.pairsToString(array5));
										String[] newNames = new String[split2.length];
										String[] newValues = new String[split2.length];
										short[] newSizes = new short[split2.length];
										byte[] newKinds = new byte[split2.length];
										int[] newIds = new int[split2.length];
										int n6 = constants[0];
										"".length();
										if (((240 + 242 - 394 + 155 ^ (0xD0 ^ 0x85) << " ".length()) & ((0x41 ^ 0x4C) << "   ".length() ^ (0x14 ^ 0x25) ^ -" ".length())) > (((0xB6 ^ 0xB1) << "   ".length() ^ (0x60 ^ 0xD)) & ((0x97 ^ 0x8E) << " ".length() ^ (0xF6 ^ 0x91) ^ -" ".length()))) {
											return;
										}
										// Each record is split on a decoded separator into its
										// fields, and each id equals the record's index in the
										// split catalog line, so the same index in all five arrays
										// describes one item.
										while (!isAtLeast(n6, split2.length)) {
											final String trim = split2[n6].trim();
											final byte[] array6 = new byte[constants[1]];
											array6[constants[0]] = (byte) constants[0];
											array6[constants[3]] = (byte) constants[42];
											final String[] split3 = Utils.splitString(trim, StringDecoder.pairsToString(array6));
											newNames[n6] = split3[constants[0]];
											newValues[n6] = split3[constants[3]];
											newSizes[n6] = Short.parseShort(split3[constants[1]]);
											newKinds[n6] = Byte.parseByte(split3[constants[6]]);
											newIds[n6] = n6;
											++n6;
										}
										MainMidlet.names = newNames;
										MainMidlet.values = newValues;
										MainMidlet.sizes = newSizes;
										MainMidlet.kinds = newKinds;
										MainMidlet.ids = newIds;
										// Once the new catalog is in place it is saved, the stores
										// are cleared, the screens are rebuilt and the loading
										// screen is shown. ready is reassigned last, and that
										// decides whether the outer loop runs again.
										MainMidlet.saveData();
										Storage.deleteAllStores();
										Game.initScreens();
										Game.loadingScreen.show();
										ready = (constants[0] != 0);
									}
									catch (Exception ex) {
										// The dialog text is decoded from this byte array. break
										// handled then jumps to the socket close, leaving ready
										// unchanged so the loop retries after the next pause.
										final byte[] array7 = new byte[constants[7]];
										array7[constants[0]] = (byte) constants[0];
										array7[constants[3]] = (byte) constants[43];
										array7[constants[1]] = (byte) constants[4];
										array7[constants[6]] = (byte) constants[44];
										array7[constants[8]] = (byte) constants[0];
										array7[constants[2]] = (byte) constants[45];
										array7[constants[10]] = (byte) constants[0];
										array7[constants[11]] = (byte) constants[46];
										array7[constants[13]] = (byte) constants[0];
										array7[constants[14]] = (byte) constants[47];
										array7[constants[16]] = (byte) constants[0];
										array7[constants[17]] = (byte) constants[48];
										array7[constants[19]] = (byte) constants[0];
										array7[constants[20]] = (byte) constants[49];
										array7[constants[22]] = (byte) constants[0];
										array7[constants[23]] = (byte) constants[50];
										array7[constants[24]] = (byte) constants[0];
										array7[constants[25]] = (byte) constants[46];
										array7[constants[26]] = (byte) constants[0];
										array7[constants[27]] = (byte) constants[50];
										array7[constants[29]] = (byte) constants[0];
										array7[constants[30]] = (byte) constants[49];
										array7[constants[32]] = (byte) constants[0];
										array7[constants[33]] = (byte) constants[51];
										array7[constants[34]] = (byte) constants[0];
										array7[constants[35]] = (byte) constants[52];
										array7[constants[36]] = (byte) constants[0];
										array7[constants[37]] = (byte) constants[46];
										array7[constants[38]] = (byte) constants[0];
										array7[constants[39]] = (byte) constants[53];
										array7[constants[4]] = (byte) constants[0];
										array7[constants[54]] = (byte) constants[55];
										array7[constants[46]] = (byte) constants[0];
										array7[constants[56]] = (byte) constants[57];
										array7[constants[58]] = (byte) constants[0];
										array7[constants[59]] = (byte) constants[52];
										array7[constants[60]] = (byte) constants[0];
										array7[constants[61]] = (byte) constants[46];
										array7[constants[62]] = (byte) constants[0];
										array7[constants[63]] = (byte) constants[53];
										array7[constants[64]] = (byte) constants[0];
										array7[constants[65]] = (byte) constants[66];
										array7[constants[67]] = (byte) constants[0];
										array7[constants[68]] = (byte) constants[69];
										array7[constants[41]] = (byte) constants[0];
										array7[constants[70]] = (byte) constants[71];
										array7[constants[12]] = (byte) constants[0];
										array7[constants[72]] = (byte) constants[66];
										array7[constants[73]] = (byte) constants[0];
										array7[constants[5]] = (byte) constants[69];
										Game.showDialog(StringDecoder.pairsToString(array7));
										"".length();
										if (-" ".length() >= 0) {
											return;
										}
										break handled;
									}
									"".length();
									if (-" ".length() == " ".length() << (" ".length() << " ".length())) {
										return;
									}
								} else {
									// A status that does not match is followed by one more line,
									// which is shown as a dialog; the loop tries again after the
									// next pause.
									Game.showDialog(bufferedReader.readLine());
								}
							}
							catch (Throwable t) {
								// The socket is closed before the rethrow, so a failure during
								// reading does not leave the connection open. failure is recorded
								// first so that a close error can be attached to it.
								failure = t;
								if (isNotNull(socket)) {
									socket.close();
								}
								throw failure;
							}
						}
						// Normal path: close the socket, then continue to the next pass, skipping
						// the trailing code at the end of the loop.
						if (isNotNull(socket)) {
							socket.close();
							"".length();
							if (-" ".length() >= 0) {
								return;
							}
						}
						continue;
					}
					catch (Throwable t2) {
						// Works like try-with-resources. If the body did not fail, the close error
						// itself is thrown; if it did, the close error is added as suppressed and
						// the original stays the primary cause.
						if (isNull(failure)) {
							failure = t2;
							"".length();
							if (null != null) {
								return;
							}
						}
						else if (isNotSame(failure, t2)) {
							failure.addSuppressed(t2);
						}
						throw failure;
					}
				}
				catch (Exception ex) {
					// Any Exception from opening, reading or parsing lands here: the stack trace
					// is printed, a decoded dialog is shown and the loop moves on to the next
					// pause. An Error is not an Exception, so it passes on to the handler around
					// the whole loop.
					ex.printStackTrace();
					final byte[] array8 = new byte[constants[28]];
					array8[constants[0]] = (byte) constants[0];
					array8[constants[3]] = (byte) constants[74];
					array8[constants[1]] = (byte) constants[0];
					array8[constants[6]] = (byte) constants[52];
					array8[constants[8]] = (byte) constants[0];
					array8[constants[2]] = (byte) constants[75];
					array8[constants[10]] = (byte) constants[0];
					array8[constants[11]] = (byte) constants[51];
					array8[constants[13]] = (byte) constants[0];
					array8[constants[14]] = (byte) constants[76];
					array8[constants[16]] = (byte) constants[0];
					array8[constants[17]] = (byte) constants[46];
					array8[constants[19]] = (byte) constants[0];
					array8[constants[20]] = (byte) constants[77];
					array8[constants[22]] = (byte) constants[0];
					array8[constants[23]] = (byte) constants[52];
					array8[constants[24]] = (byte) constants[4];
					array8[constants[25]] = (byte) constants[78];
					array8[constants[26]] = (byte) constants[0];
					array8[constants[27]] = (byte) constants[46];
					array8[constants[29]] = (byte) constants[0];
					array8[constants[30]] = (byte) constants[79];
					array8[constants[32]] = (byte) constants[4];
					array8[constants[33]] = (byte) constants[80];
					array8[constants[34]] = (byte) constants[0];
					array8[constants[35]] = (byte) constants[77];
					array8[constants[36]] = (byte) constants[0];
					array8[constants[37]] = (byte) constants[46];
					array8[constants[38]] = (byte) constants[0];
					array8[constants[39]] = (byte) constants[51];
					array8[constants[4]] = (byte) constants[4];
					array8[constants[54]] = (byte) constants[81];
					array8[constants[46]] = (byte) constants[0];
					array8[constants[56]] = (byte) constants[45];
					array8[constants[58]] = (byte) constants[0];
					array8[constants[59]] = (byte) constants[46];
					array8[constants[60]] = (byte) constants[0];
					array8[constants[61]] = (byte) constants[77];
					array8[constants[62]] = (byte) constants[4];
					array8[constants[63]] = (byte) constants[82];
					array8[constants[64]] = (byte) constants[0];
					array8[constants[65]] = (byte) constants[45];
					array8[constants[67]] = (byte) constants[0];
					array8[constants[68]] = (byte) constants[46];
					array8[constants[41]] = (byte) constants[0];
					array8[constants[70]] = (byte) constants[53];
					array8[constants[12]] = (byte) constants[0];
					array8[constants[72]] = (byte) constants[66];
					array8[constants[73]] = (byte) constants[0];
					array8[constants[5]] = (byte) constants[69];
					array8[constants[7]] = (byte) constants[0];
					array8[constants[9]] = (byte) constants[71];
					array8[constants[83]] = (byte) constants[0];
					array8[constants[15]] = (byte) constants[66];
					array8[constants[18]] = (byte) constants[0];
					array8[constants[21]] = (byte) constants[69];
					Game.showDialog(StringDecoder.pairsToString(array8));
				}
			}
			catch (Exception ex2) {
				continue;
			}
			"".length();
			if (-" ".length() >= 0) {
				return;
			}
		}
		}
		catch (Throwable t3) {
			// Rethrows any Throwable unchanged, checked ones included, without declaring them.
			throw sneakyThrow(t3);
		}
	}

	/**
	 * The constructors, setPosition and connect all index into this table, so it must be filled
	 * before any of them runs.
	 */
	private static void initConstants() {
		constants = new int[84];
		constants[0] = (0x8D ^ 0x88) << "   ".length() & ~((0x9 ^ 0xC) << "   ".length());
		constants[1] = " ".length() << " ".length();
		constants[2] = 2 ^ 7;
		constants[3] = " ".length();
		constants[4] = ((0x69 ^ 0x60) << " ".length() ^ (0xA3 ^ 0xBE)) << " ".length();
		constants[5] = (0x11 ^ 0x1A) << (" ".length() << (" ".length() << " ".length())) ^ 92 + 117 - 119 + 39;
		constants[6] = "   ".length();
		constants[7] = (0xD9 ^ 0x9E ^ (0x51 ^ 0x7E) << " ".length()) << " ".length();
		constants[8] = " ".length() << (" ".length() << " ".length());
		constants[9] = 24 + 123 - 92 + 108 ^ (0x44 ^ 0x4D) << (" ".length() << (" ".length() << " ".length()));
		constants[10] = "   ".length() << " ".length();
		constants[11] = (0xE6 ^ 0x85) << " ".length() ^ 15 + 78 - -72 + 28;
		constants[12] = ((0x70 ^ 0x51) << " ".length() ^ (0x38 ^ 0x6D)) << " ".length();
		constants[13] = " ".length() << "   ".length();
		constants[14] = 0x54 ^ 0x2F ^ (0x4B ^ 0x72) << " ".length();
		constants[15] = 57 + 216 - 205 + 173 ^ (0xA7 ^ 0x96) << (" ".length() << " ".length());
		constants[16] = (111 + 88 - 125 + 99 ^ (0x18 ^ 0xD) << "   ".length()) << " ".length();
		constants[17] = 0x11 ^ 0x48 ^ (0x64 ^ 0x4D) << " ".length();
		constants[18] = ((0xC5 ^ 0x80) << " ".length() ^ 13 + 81 - 69 + 120) << " ".length();
		constants[19] = "   ".length() << (" ".length() << " ".length());
		constants[20] = 0xB5 ^ 0xB8;
		constants[21] = 0x9B ^ 0xAC;
		constants[22] = (0x40 ^ 0x69 ^ (0x93 ^ 0x84) << " ".length()) << " ".length();
		constants[23] = 180 + 105 - 100 + 4 ^ (0x6 ^ 0x5F) << " ".length();
		constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[25] = (0x98 ^ 0x9D) << "   ".length() ^ (0x13 ^ 0x2A);
		constants[26] = (0x96 ^ 0x9F) << " ".length();
		constants[27] = 0x5E ^ 0x4D;
		constants[28] = ((0x34 ^ 0x2B) << " ".length() ^ (0x92 ^ 0xAB)) << "   ".length();
		constants[29] = ((0x53 ^ 0x72) << (" ".length() << " ".length()) ^ 82 + 71 - 29 + 5) << (" ".length() << " ".length());
		constants[30] = 0x47 ^ 0x3A ^ (0x3C ^ 0x31) << "   ".length();
		constants[31] = 0x84 ^ 0xBD;
		constants[32] = (0x63 ^ 0x68) << " ".length();
		constants[33] = 0x2C ^ 0x17 ^ (0x1C ^ 0x17) << (" ".length() << " ".length());
		constants[34] = "   ".length() << "   ".length();
		constants[35] = (0x51 ^ 0x56) << " ".length() ^ (0x7F ^ 0x68);
		constants[36] = (0x7D ^ 0x70) << " ".length();
		constants[37] = 0x9D ^ 0xB8 ^ (0x50 ^ 0x4F) << " ".length();
		constants[38] = ((0x32 ^ 0x37) << (" ".length() << (" ".length() << " ".length())) ^ (0x6C ^ 0x3B)) << (" ".length() << " ".length());
		constants[39] = (0x7 ^ 0x2) << " ".length() ^ (0x61 ^ 0x76);
		constants[40] = 1378 + 1683 - 2777 + 2603 + (112 + 45 - -42 + 330 << " ".length()) - ((0x21 ^ 0x12) << (0x62 ^ 0x67)) + (40 + 78 - 6 + 143 << (" ".length() << " ".length())) << " ".length();
		constants[41] = (0x89 ^ 0x82) << (" ".length() << " ".length());
		constants[42] = (0x3C ^ 0x21) << " ".length();
		constants[43] = (0x95 ^ 0x86) << (" ".length() << " ".length());
		constants[44] = -((0xDA ^ 0x9D) << " ".length() ^ 2 + 60 - -100 + 5);
		constants[45] = 0x79 ^ 0x40 ^ (0x9A ^ 0x9F) << (" ".length() << (" ".length() << " ".length()));
		constants[46] = " ".length() << (0x27 ^ 0x22);
		constants[47] = (92 + 75 - 155 + 129 ^ (0x62 ^ 0x29) << " ".length()) << (" ".length() << " ".length());
		constants[48] = 0x10 ^ 0x7F;
		constants[49] = 0xE9 ^ 0xB8 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[50] = ((0x2B ^ 0x46) << " ".length() ^ 43 + 176 - 59 + 35) << (" ".length() << " ".length());
		constants[51] = (148 + 26 - 63 + 42 ^ (0x6C ^ 0x3B) << " ".length()) << " ".length();
		constants[52] = (171 + 172 - 293 + 127 ^ (0xA4 ^ 0x8B) << (" ".length() << " ".length())) << "   ".length();
		constants[53] = 0x73 ^ 0x0;
		constants[54] = 152 + 104 - 254 + 163 ^ (0x65 ^ 0x38) << " ".length();
		constants[55] = -((0x22 ^ 0x3D) << (" ".length() << " ".length()) ^ (0x56 ^ 0x35));
		constants[56] = (0x30 ^ 0x15) << " ".length() ^ (0x3 ^ 0x68);
		constants[57] = 0x16 ^ 0x75;
		constants[58] = (0x62 ^ 0x73) << " ".length();
		constants[59] = " ".length() << "   ".length() ^ (0x66 ^ 0x4D);
		constants[60] = (0x9A ^ 0x93) << (" ".length() << " ".length());
		constants[61] = 0x13 ^ 0x36;
		constants[62] = (0x47 ^ 0x54) << " ".length();
		constants[63] = (0x8B ^ 0x9A) << (" ".length() << " ".length()) ^ (0xC0 ^ 0xA3);
		constants[64] = (0x50 ^ 0x55) << "   ".length();
		constants[65] = (0x62 ^ 0x7B) << " ".length() ^ (0x3E ^ 0x25);
		constants[66] = 0xE8 ^ 0x8D;
		constants[67] = (0xE1 ^ 0xC4 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
		constants[68] = 0x3C ^ 0x31 ^ (0x58 ^ 0x4B) << " ".length();
		constants[69] = ("   ".length() ^ (0x16 ^ 0xB) << " ".length()) << " ".length();
		constants[70] = 0x85 ^ 0xA8;
		constants[71] = (0x8A ^ 0xB1) << " ".length();
		constants[72] = 0x3A ^ 0x3 ^ (0x4E ^ 0x45) << " ".length();
		constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[74] = 0x47 ^ 0xC;
		constants[75] = -((0x3C ^ 0x3B) << " ".length() ^ " ".length() << " ".length());
		constants[76] = (0x7 ^ 0x2A) << " ".length() ^ (0x12 ^ 0x2F);
		constants[77] = (0x8 ^ 0x15) << (" ".length() << " ".length());
		constants[78] = -(0x58 ^ 0x65);
		constants[79] = 0x6D ^ 0x6;
		constants[80] = -((0x6E ^ 0x7D) << (" ".length() << " ".length()) ^ (0x23 ^ 0x2E));
		constants[81] = -((0x31 ^ 0x2A) << (" ".length() << " ".length()) ^ (0x7F ^ 0x3C));
		constants[82] = -(0x66 ^ 0x43);
		constants[83] = (0xB9 ^ 0xB4) << (" ".length() << " ".length());
	}

	/**
	 * isAtLeast(index, count) ends a loop once the index reaches its count, so a count of zero or
	 * less runs no iterations.
	 */
	private static boolean isAtLeast(final int left, final int right) {
		return left >= right;
	}

	/**
	 * Compares identity, not equals, which is what the suppressed-exception check needs.
	 */
	private static boolean isNotSame(final Object left, final Object right) {
		return left != right;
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
	 * Drops all static state, including the table and the messages vector, so the next use of
	 * either throws NullPointerException unless cinitclone runs first. Setting ready to false also
	 * ends a running connect loop at its next check.
	 */
	public static void clears() {
		Entity.ready = false;
		Entity.authenticated = false;
		Entity.messages = null;
		Entity.pending = false;
		Entity.constants = null;
	}

	/**
	 * The unchecked cast to T is erased, so the throwable is thrown as it is. At the call site T
	 * is inferred as RuntimeException, which lets connect throw checked exceptions without a
	 * throws clause. The method never returns normally; its return type only lets callers write
	 * throw.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T)t;
	}
}
