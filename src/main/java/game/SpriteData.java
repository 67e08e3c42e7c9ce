package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

/**
 * Holds per-instance fields plus the static connection state. Instance field initializers read the
 * constant table, so the table must be built before any instance is created.
 */
public final class SpriteData {
	public byte type;
	public byte state;
	public byte level;
	public byte mode = (byte) SpriteData.constants[0];
	public short id;
	public int value;
	public String name;
	public Image[] images;
	public ServerEntry[] figures;
	public Item[] tracks;
	public byte[] data;
	public byte[][] rows;
	public byte[][] slots = new byte[SpriteData.constants[1]][];
	public byte[] extra;
	public byte[] slotFlags = new byte[SpriteData.constants[1]];
	// What an actor of this kind does (Actor's update, from the server's kind list, World.readMonsterKinds):
	// how it moves (0 stands, 1-3 walks to and fro, 4 roams, 5 roams over the ground), its speed, how far
	// it goes from its point and reaches, its attack, its most hit points, whether it turns to face its
	// target (positive), the frames it stands in and the rows of frames it attacks with.
	public byte moveKind;
	public byte speed;
	public short range;
	public short attackType;
	public int maxHealth;
	public byte facing;
	public byte[] idleFrames;
	public byte[][] attackFrames;
	// The kind's special flag (game/TrainingTask.java reads it as template.special): no message of
	// the first commit sets it, so it stays false.
	public boolean isElite;
	public static boolean loaded;
	public static boolean authenticated;
	public static ServerList messages;
	public static boolean helloSent;
	private static int[] constants;

	/**
	 * Builds the table before the message list. Every size and index in runSyncLoop reads it, so
	 * this must run again after clears() before syncing or creating an instance.
	 */
	public static void cinitclone() {
		initConstants();
		messages = new ServerList();
	}

	/*
	 * Polls the server until loading is flagged as done. Each pass sends the
	 * handshake if needed, checks the reply line and, when accepted, reads the
	 * title, the body, the footer, the entry table and the message list.
	 */
	public static void runSyncLoop() {
		// The only exit is loaded becoming true. Every failure path leaves it unchanged, so the
		// loop keeps reconnecting.
		while (isZero(loaded ? 1 : 0)) {
			try {
				// The connecting screen shows only until the handshake has been sent once. After
				// that, retries run without it.
				if (isZero(helloSent ? 1 : 0)) {
					Game.showExitPrompt();
				}
				// Waits before every attempt, including the first, so failed passes retry at a
				// fixed 3120 ms pace.
				Thread.sleep(3120L);
				// The host name is assembled byte by byte and converted through StringDecoder at
				// each pass.
				byte[] bs = new byte[constants[2]];
				bs[constants[0]] = (byte) constants[0];
				bs[constants[3]] = (byte) constants[4];
				bs[constants[5]] = (byte) constants[0];
				bs[constants[6]] = (byte) constants[7];
				bs[constants[1]] = (byte) constants[0];
				bs[constants[8]] = (byte) constants[9];
				bs[constants[10]] = (byte) constants[0];
				bs[constants[11]] = (byte) constants[12];
				bs[constants[13]] = (byte) constants[0];
				bs[constants[14]] = (byte) constants[15];
				bs[constants[16]] = (byte) constants[0];
				bs[constants[17]] = (byte) constants[18];
				bs[constants[19]] = (byte) constants[0];
				bs[constants[20]] = (byte) constants[21];
				bs[constants[22]] = (byte) constants[0];
				bs[constants[23]] = (byte) constants[12];
				bs[constants[24]] = (byte) constants[0];
				bs[constants[25]] = (byte) constants[21];
				bs[constants[26]] = (byte) constants[0];
				bs[constants[27]] = (byte) constants[28];
				bs[constants[29]] = (byte) constants[0];
				bs[constants[30]] = (byte) constants[31];
				bs[constants[32]] = (byte) constants[0];
				bs[constants[33]] = (byte) constants[12];
				bs[constants[34]] = (byte) constants[0];
				bs[constants[35]] = (byte) constants[7];
				bs[constants[36]] = (byte) constants[0];
				bs[constants[37]] = (byte) constants[9];
				bs[constants[38]] = (byte) constants[0];
				bs[constants[39]] = (byte) constants[4];
				String host = StringDecoder.pairsToString(bs);
				int port = constants[40];
				// Try-with-resources closes the socket at the end of every pass, so each retry
				// opens a fresh connection.
				try (Socket socket = NetUtil.openSocket(host, port)) {
					OutputStream outputstream
					= socket.getOutputStream();
					PrintWriter printwriter
					= new PrintWriter(new OutputStreamWriter
									    (outputstream,
									     StandardCharsets.UTF_8),
							  constants[3] != 0);
					InputStream inputstream
					= socket.getInputStream();
					BufferedReader bufferedreader
					= new BufferedReader(new InputStreamReader
									      (inputstream,
									       StandardCharsets.UTF_8));
					// The handshake is sent only while not authenticated. A pass that follows an
					// accepted reply reconnects and reads the reply line without sending it.
					if (isZero(authenticated ? 1 : 0)) {
						printwriter
						.println(AccountScreen.greeting);
						// constants[3] is 1, so this marks the handshake as sent.
						helloSent = constants[3] != 0;
					}
					// readLine returns null when the server closes early. trim then throws, and
					// the outer catch shows the connection error.
					String reply = bufferedreader.readLine().trim();
					byte[] okBytes = new byte[constants[5]];
					okBytes[constants[0]] = (byte) constants[0];
					okBytes[constants[3]] = (byte) constants[4];
					// Reassigned on every pass. Any reply other than the expected token clears
					// authenticated, so the next pass sends the handshake again.
					authenticated
					= reply
					  .equals(StringDecoder.pairsToString
						  (okBytes));
					if (isNonZero(authenticated ? 1 : 0)) {
						// The server must send, in this order: title, body line count, that many
						// body lines, footer, entry table line, message line.
						String title
						    = bufferedreader.readLine();
						// A non-numeric count throws before anything is added to ResultStore. A
						// count of zero or less gives an empty body.
						int lineCount
						    = Integer.parseInt
						      (bufferedreader.readLine());
						StringBuffer stringbuffer
						    = new StringBuffer();
						int line = 0;
						for (/**/;
						     !isAtLeast(line, lineCount);
						     line++) {
							// Each body line is followed by a two-byte separator. A null line
							// (stream ended) is appended as the text "null".
							stringbuffer.append
							    (bufferedreader
							     .readLine());
							byte[] lineBreak
							    = (new byte[constants[5]]);
							lineBreak[constants[0]]
							    = (byte) constants[0];
							lineBreak[constants[3]] =
							    (byte) constants[16];
							stringbuffer
							    .append
							    (StringDecoder
							     .pairsToString
							     (lineBreak));
						}
						String footer
						    = bufferedreader.readLine();
						// Adds three elements per accepted pass. A pass that later fails in the
						// table step still leaves its three, and a retry adds three more.
						ServerConnectScreen.serverMessages.addElement(title);
						ServerConnectScreen.serverMessages.addElement
						    (stringbuffer.toString());
						ServerConnectScreen.serverMessages.addElement(footer);
						String entryData
						    = bufferedreader.readLine();
						String messageData
						    = bufferedreader.readLine();
						byte[] listSeparator
						    = new byte[constants[5]];
						listSeparator[constants[0]] = (byte) constants[0];
						listSeparator[constants[3]] = (byte) constants[41];
						// Each part is trimmed before it is stored. Messages accumulate across
						// passes; they are never cleared here.
						String[] messageParts
						    = Utils.splitString
						      (messageData,
						       StringDecoder.pairsToString(listSeparator));
						for (int index
						     = 0;
						     (!isAtLeast
						      (index,
						       messageParts.length));
						     index++) {
							messages.addElement
							    (messageParts[index]
							     .trim());
						}
						// Cleared before parsing the table, so the next dialog shown replaces the
						// connecting one.
						Game.activeDialog = null;
						try {
							byte[] entrySeparator
							    = new byte[constants[5]];
							entrySeparator[constants[0]]
							    = (byte) constants[0];
							entrySeparator[constants[3]] =
							    (byte) constants[41];
							String[] entries
							    = Utils.splitString
								  (entryData,
								   StringDecoder.pairsToString
								       (entrySeparator));
							// The five parallel arrays are indexed by entry position and replace
							// MainMidlet's only once every entry has parsed.
							String[] newNames =
							    new String[entries.length];
							String[] newValues =
							    new String[entries.length];
							short[] newSizes =
							    new short[entries.length];
							byte[] newKinds =
							    new byte[entries.length];
							int[] newIds =
							    new int[entries.length];
							int entryIndex = 0;
							for (/**/;
							     !isAtLeast(entryIndex,
									entries.length);
							     entryIndex++) {
								// Each entry needs at least four fields: key, value, weight and
								// flag. Fewer fields, or a weight outside the short range or a
								// flag outside the byte range, throws into the load-error branch.
								String entry
								    = entries[entryIndex].trim();
								byte[] fieldSeparator
								    = new byte[constants[5]];
								fieldSeparator[constants[0]]
								    = (byte) constants[0];
								fieldSeparator[constants[3]] =
								    (byte) constants[42];
								String[] fields
								    = Utils.splitString
									  (entry,
									   StringDecoder.pairsToString
									       (fieldSeparator));
								newNames[entryIndex]
								    = fields[0];
								newValues[entryIndex]
								    = fields[constants[3]];
								newSizes[entryIndex]
								    = Short.parseShort
									  (fields[constants[5]]);
								newKinds[entryIndex]
								    = Byte.parseByte
									  (fields[constants[6]]);
								// Starts as the identity mapping, entry i at index i.
								newIds[entryIndex]
								    = entryIndex;
							}
							MainMidlet.names = newNames;
							MainMidlet.values = newValues;
							MainMidlet.sizes = newSizes;
							MainMidlet.kinds = newKinds;
							MainMidlet.ids = newIds;
							// Reached only after every entry has parsed, so a bad entry never gets
							// saved. A failure in any of these setup calls also lands in the
							// load-error branch.
							MainMidlet.saveData();
							Storage.deleteAllStores();
							Game.initScreens();
							Game.loadingScreen.show();
							loaded = constants[3] != 0;
						} catch (Exception exception) {
							byte[] loadErrorBytes
							    = new byte[constants[7]];
							loadErrorBytes[constants[0]] = (byte) constants[0];
							loadErrorBytes[constants[3]] = (byte) constants[43];
							loadErrorBytes[constants[5]] = (byte) constants[2];
							loadErrorBytes[constants[6]] = (byte) constants[44];
							loadErrorBytes[constants[1]] = (byte) constants[0];
							loadErrorBytes[constants[8]] = (byte) constants[45];
							loadErrorBytes[constants[10]] = (byte) constants[0];
							loadErrorBytes[constants[11]] = (byte) constants[46];
							loadErrorBytes[constants[13]] = (byte) constants[0];
							loadErrorBytes[constants[14]] = (byte) constants[47];
							loadErrorBytes[constants[16]] = (byte) constants[0];
							loadErrorBytes[constants[17]] = (byte) constants[48];
							loadErrorBytes[constants[19]] = (byte) constants[0];
							loadErrorBytes[constants[20]] = (byte) constants[49];
							loadErrorBytes[constants[22]] = (byte) constants[0];
							loadErrorBytes[constants[23]] = (byte) constants[50];
							loadErrorBytes[constants[24]] = (byte) constants[0];
							loadErrorBytes[constants[25]] = (byte) constants[46];
							loadErrorBytes[constants[26]] = (byte) constants[0];
							loadErrorBytes[constants[27]] = (byte) constants[50];
							loadErrorBytes[constants[29]] = (byte) constants[0];
							loadErrorBytes[constants[30]] = (byte) constants[49];
							loadErrorBytes[constants[32]] = (byte) constants[0];
							loadErrorBytes[constants[33]] = (byte) constants[51];
							loadErrorBytes[constants[34]] = (byte) constants[0];
							loadErrorBytes[constants[35]] = (byte) constants[52];
							loadErrorBytes[constants[36]] = (byte) constants[0];
							loadErrorBytes[constants[37]] = (byte) constants[46];
							loadErrorBytes[constants[38]] = (byte) constants[0];
							loadErrorBytes[constants[39]] = (byte) constants[53];
							loadErrorBytes[constants[2]] = (byte) constants[0];
							loadErrorBytes[constants[54]] = (byte) constants[55];
							loadErrorBytes[constants[46]] = (byte) constants[0];
							loadErrorBytes[constants[56]] = (byte) constants[57];
							loadErrorBytes[constants[58]] = (byte) constants[0];
							loadErrorBytes[constants[59]] = (byte) constants[52];
							loadErrorBytes[constants[60]] = (byte) constants[0];
							loadErrorBytes[constants[61]] = (byte) constants[46];
							loadErrorBytes[constants[62]] = (byte) constants[0];
							loadErrorBytes[constants[63]] = (byte) constants[53];
							loadErrorBytes[constants[64]] = (byte) constants[0];
							loadErrorBytes[constants[65]] = (byte) constants[66];
							loadErrorBytes[constants[67]] = (byte) constants[0];
							loadErrorBytes[constants[68]] = (byte) constants[69];
							loadErrorBytes[constants[41]] = (byte) constants[0];
							loadErrorBytes[constants[70]] = (byte) constants[71];
							loadErrorBytes[constants[12]] = (byte) constants[0];
							loadErrorBytes[constants[72]] = (byte) constants[66];
							loadErrorBytes[constants[73]] = (byte) constants[0];
							loadErrorBytes[constants[4]] = (byte) constants[69];
							Game.showDialog
							    (StringDecoder.pairsToString
							     (loadErrorBytes));
						}
					} else {
						// On a refused handshake the server's next line is shown as the dialog
						// text. It is null if the stream ended.
						Game.showDialog
						    (bufferedreader.readLine());
					}
				} catch (Exception exception) {
					exception.printStackTrace();
					byte[] connectErrorBytes = new byte[constants[28]];
					connectErrorBytes[constants[0]] = (byte) constants[0];
					connectErrorBytes[constants[3]] = (byte) constants[74];
					connectErrorBytes[constants[5]] = (byte) constants[0];
					connectErrorBytes[constants[6]] = (byte) constants[52];
					connectErrorBytes[constants[1]] = (byte) constants[0];
					connectErrorBytes[constants[8]] = (byte) constants[75];
					connectErrorBytes[constants[10]] = (byte) constants[0];
					connectErrorBytes[constants[11]] = (byte) constants[51];
					connectErrorBytes[constants[13]] = (byte) constants[0];
					connectErrorBytes[constants[14]] = (byte) constants[76];
					connectErrorBytes[constants[16]] = (byte) constants[0];
					connectErrorBytes[constants[17]] = (byte) constants[46];
					connectErrorBytes[constants[19]] = (byte) constants[0];
					connectErrorBytes[constants[20]] = (byte) constants[77];
					connectErrorBytes[constants[22]] = (byte) constants[0];
					connectErrorBytes[constants[23]] = (byte) constants[52];
					connectErrorBytes[constants[24]] = (byte) constants[2];
					connectErrorBytes[constants[25]] = (byte) constants[78];
					connectErrorBytes[constants[26]] = (byte) constants[0];
					connectErrorBytes[constants[27]] = (byte) constants[46];
					connectErrorBytes[constants[29]] = (byte) constants[0];
					connectErrorBytes[constants[30]] = (byte) constants[79];
					connectErrorBytes[constants[32]] = (byte) constants[2];
					connectErrorBytes[constants[33]] = (byte) constants[80];
					connectErrorBytes[constants[34]] = (byte) constants[0];
					connectErrorBytes[constants[35]] = (byte) constants[77];
					connectErrorBytes[constants[36]] = (byte) constants[0];
					connectErrorBytes[constants[37]] = (byte) constants[46];
					connectErrorBytes[constants[38]] = (byte) constants[0];
					connectErrorBytes[constants[39]] = (byte) constants[51];
					connectErrorBytes[constants[2]] = (byte) constants[2];
					connectErrorBytes[constants[54]] = (byte) constants[81];
					connectErrorBytes[constants[46]] = (byte) constants[0];
					connectErrorBytes[constants[56]] = (byte) constants[45];
					connectErrorBytes[constants[58]] = (byte) constants[0];
					connectErrorBytes[constants[59]] = (byte) constants[46];
					connectErrorBytes[constants[60]] = (byte) constants[0];
					connectErrorBytes[constants[61]] = (byte) constants[77];
					connectErrorBytes[constants[62]] = (byte) constants[2];
					connectErrorBytes[constants[63]] = (byte) constants[82];
					connectErrorBytes[constants[64]] = (byte) constants[0];
					connectErrorBytes[constants[65]] = (byte) constants[45];
					connectErrorBytes[constants[67]] = (byte) constants[0];
					connectErrorBytes[constants[68]] = (byte) constants[46];
					connectErrorBytes[constants[41]] = (byte) constants[0];
					connectErrorBytes[constants[70]] = (byte) constants[53];
					connectErrorBytes[constants[12]] = (byte) constants[0];
					connectErrorBytes[constants[72]] = (byte) constants[66];
					connectErrorBytes[constants[73]] = (byte) constants[0];
					connectErrorBytes[constants[4]] = (byte) constants[69];
					connectErrorBytes[constants[7]] = (byte) constants[0];
					connectErrorBytes[constants[9]] = (byte) constants[71];
					connectErrorBytes[constants[83]] = (byte) constants[0];
					connectErrorBytes[constants[15]] = (byte) constants[66];
					connectErrorBytes[constants[18]] = (byte) constants[0];
					connectErrorBytes[constants[21]] = (byte) constants[69];
					Game.showDialog
					    (StringDecoder.pairsToString(connectErrorBytes));
				}
			} catch (Exception exception) {
				// retried on the next pass
				continue;
			}
		}
	}

	// Numeric table for array sizes, indexes, the port and the encoded text bytes.
	private static void initConstants() {
		// Indexes 0 to 83 are all read somewhere in this class.
		constants = new int[84];
		constants[0] = ((0x90 ^ 0x81) << (1 << 1) ^ (0xd9 ^ 0x90)) << 1
			& (((0xf1 ^ 0xae) << 1 ^ 165 + 89 - 211 + 136) << 1 ^ -1);
		constants[1] = 1 << (1 << 1);
		constants[2] = (0x29 ^ 0x26) << 1;
		constants[3] = 1;
		constants[4] = 0x81 ^ 0x9e ^ (0xe ^ 0x19) << 1;
		constants[5] = 1 << 1;
		constants[6] = 3;
		constants[7] = (0x24 ^ 0x3d) << 1;
		constants[8] = 0x17 ^ 0x12;
		constants[9] = 0xba ^ 0x89;
		constants[10] = 3 << 1;
		constants[11] = 27 + 107 - 29 + 44 ^ (0x3f ^ 0x76) << 1;
		constants[12] = (0x78 ^ 0x6f) << 1;
		constants[13] = 1 << 3;
		constants[14] = 0x1a ^ 0x13;
		constants[15] = 4 + 70 - 53 + 114 ^ (0x5b ^ 2) << 1;
		constants[16] = (70 + 129 - 136 + 94 ^ (0x83 ^ 0x90) << 3) << 1;
		constants[17] = 0x28 ^ 0x71 ^ (0xa8 ^ 0x81) << 1;
		constants[18] = (0x27 ^ 0x4e ^ (0xad ^ 0x94) << 1) << 1;
		constants[19] = 3 << (1 << 1);
		constants[20] = (0xab ^ 0xa0) << (1 << 1) ^ (0x7c ^ 0x5d);
		constants[21] = 108 + 91 - 163 + 151 ^ (0x43 ^ 0x60) << (1 << 1);
		constants[22] = (0x8b ^ 0xb6 ^ (0x3a ^ 0x27) << 1) << 1;
		constants[23] = 0x9a ^ 0x95;
		constants[24] = 1 << (1 << (1 << 1));
		constants[25] = 0xa6 ^ 0xbf ^ 1 << 3;
		constants[26] = (0x88 ^ 0x81) << 1;
		constants[27] = (0x66 ^ 0x6b) << 1 ^ (0x8a ^ 0x83);
		constants[28] = (6 ^ 1) << 3;
		constants[29] = (0x19 ^ 0x58 ^ (0x8a ^ 0x9b) << (1 << 1)) << (1 << 1);
		constants[30] = 0x73 ^ 0x66;
		constants[31] = 0xbb ^ 0x82;
		constants[32] = ((0x77 ^ 0x7e) << (1 << 1) ^ (0x1f ^ 0x30)) << 1;
		constants[33] = 2 ^ 0x15;
		constants[34] = 3 << 3;
		constants[35] = 105 + 117 - 177 + 90 ^ (4 ^ 0x4b) << 1;
		constants[36] = (105 + 89 - 109 + 72 ^ (0x4b ^ 0x42) << (1 << (1 << 1)))
			<< 1;
		constants[37] = 0xdb ^ 0xc0;
		constants[38] = ((0x4d ^ 0x56) << 1 ^ (0xb2 ^ 0x83)) << (1 << 1);
		constants[39] = 39 + 52 - 61 + 111 ^ (0x11 ^ 0x18) << (1 << (1 << 1));
		constants[40] = 39 + 312 - 350 + 490 + (1524 + 2333 - 2275 + 1197) - ((0 ^ 0x25) << (0x76 ^ 0x73))
			+ (469 + 218 - 628 + 1188) << 1;
		constants[41] = ((0x1d ^ 0x2e) << 1 ^ (0x77 ^ 0x1a)) << (1 << 1);
		constants[42] = (75 + 27 - 72 + 133 ^ (0xc1 ^ 0x9e) << 1) << 1;
		constants[43] = (0x67 ^ 0x74) << (1 << 1);
		constants[44] = -((0x35 ^ 0x20) << 1 ^ 3);
		constants[45] = 94 + 79 - 43 + 113 ^ (0x11 ^ 0x5c) << 1;
		constants[46] = 1 << ((0xd ^ 0x5e) << 1 ^ 133 + 138 - 243 + 135);
		constants[47] = (79 + 50 - 84 + 84 ^ (8 ^ 0x45) << 1) << (1 << 1);
		constants[48] = 0x25 ^ 0x6a ^ 1 << (0x2e ^ 0x2b);
		constants[49] = 0x33 ^ 0x52;
		constants[50] = (118 + 135 - 229 + 147 ^ (0xf6 ^ 0xaf) << 1) << (1 << 1);
		constants[51] = (0xd ^ 0x3a) << 1;
		constants[52] = ((0x85 ^ 0x90) << 3 ^ 35 + 83 - 40 + 87) << 3;
		constants[53] = (0x15 ^ 0x1a) << (1 << 1) ^ (0x2c ^ 0x63);
		constants[54] = 0x4c ^ 0x53;
		constants[55] = -(0x9f ^ 0x80);
		constants[56] = 0x5d ^ 0x28 ^ (0xd7 ^ 0xc2) << (1 << 1);
		constants[57] = 0xa7 ^ 0xc4;
		constants[58] = (0x2a ^ 0x3f ^ 1 << (1 << 1)) << 1;
		constants[59] = 0x99 ^ 0xba;
		constants[60] = ((0xcb ^ 0xc0) << (1 << (1 << 1)) ^ 31 + 119 - 24 + 59)
			<< (1 << 1);
		constants[61] = 0x33 ^ 0x16;
		constants[62] = ((0x3d ^ 0x30) << (1 << (1 << 1)) ^ 173 + 130 - 282 + 174)
			<< 1;
		constants[63] = 0x97 ^ 0xb0;
		constants[64] = ((0x96 ^ 0x93) << (1 << 1) ^ (0x20 ^ 0x31)) << 3;
		constants[65] = 0x9e ^ 0xb7;
		constants[66] = (0x4c ^ 0x71) << 1 ^ (0x27 ^ 0x38);
		constants[67] = ((0x2d ^ 0x7e) << 1 ^ 112 + 63 - 153 + 157) << 1;
		constants[68] = (3 ^ 0x1c) << (1 << 1) ^ (0x6e ^ 0x39);
		constants[69] = (1 << 3 ^ (0x80 ^ 0xb1)) << 1;
		constants[70] = (0x3a ^ 0x7d) << 1 ^ 102 + 120 - 173 + 114;
		constants[71] = (0xae ^ 0x95) << 1;
		constants[72] = 0x40 ^ 0x6f;
		constants[73] = 3 << (1 << (1 << 1));
		constants[74] = 0x50 ^ 0x13 ^ 1 << 3;
		constants[75] = -(0x17 ^ 0x1b);
		constants[76] = 0x21 ^ 0x46;
		constants[77] = (0x48 ^ 0x55) << (1 << 1);
		constants[78] = -((0xba ^ 0xab) << (1 << 1) ^ (0xdb ^ 0xa2));
		constants[79] = 0xcc ^ 0xa7;
		constants[80] = -(0x2e ^ 0x6f);
		constants[81] = -((0x3d ^ 0xa) << 1 ^ (0x3b ^ 0x7a));
		constants[82] = -(133 + 147 - 213 + 112 ^ (0x69 ^ 0x22) << 1);
		constants[83] = (0xbc ^ 0xb1) << (1 << 1);
	}

	/**
	 * Loop guard: true once the counter reaches the limit, so loops run for counts 0 to limit - 1.
	 */
	private static boolean isAtLeast(int i, int limit) {
		return i >= limit;
	}

	private static boolean isNonZero(int i) {
		return i != 0;
	}

	private static boolean isZero(int i) {
		return i == 0;
	}

	static {
		// Registers class id 107, then builds the table and message list, before any instance or
		// sync call can read them.
		Static.regClass(107);
		cinitclone();
	}

	/**
	 * Resets all static state, including the table. Until cinitclone runs again, runSyncLoop and
	 * new instances fail on the null table, and a fresh pass shows the connecting screen again.
	 */
	public static void clears() {
		loaded = false;
		authenticated = false;
		messages = null;
		helloSent = false;
		constants = null;
	}

	// game/GameController.2.java's isSpecial() on the kind is its special flag.
	public boolean isSpecial() {
		return isElite;
	}
}
