/*
 * Polls a game server over a fresh socket every few seconds and keeps a per-player stat line,
 * keeping its state in static fields that other classes also read. run logs in with
 * Session.loginLine while authenticated is false and reads a status line; if the server accepts,
 * it reads a header, a counted body and a footer into MessageBoard, queues the entries of one
 * line, and parses another into new ItemTable arrays before telling ItemTable, Catalog, Game and
 * its menu to rebuild. The static initializer fills the constants table and the queue; clears
 * nulls both, so cinitclone must run again before run or getPlayerInfo is used.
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

public final class ServerData {
	/**
	 * Lookup table of ints read by index: index 4 holds 0 and is the start of every loop, index 5
	 * holds 1 and serves as true, index 44 holds the port 6666, and indexes 3 and 9 hold field
	 * positions 2 and 3.
	 */
	private static int[] constants;
	public StatType player;
	public int timestamp;
	/**
	 * Cache for getPlayerInfo, built on the first call; changing timestamp or player afterwards
	 * leaves the cached text unchanged.
	 */
	private String output;
	public static ElementList queue = null;
	public static boolean authenticated = false;
	public static boolean finished = false;
	public static boolean needsRefresh = false;

	public static void cinitclone() {
		initConstants();
		ServerData.queue = new ElementList();
	}

	public final String getPlayerInfo() {
		if (isNull(this.output)) {
			// these three types show the value divided by 1000
			if (notEquals(player.type, constants[0]) && notEquals(player.type, constants[1])
					&& notEquals(player.type, constants[2])) {
				this.output = StringUtil.replace(player.template,
						TextCodec.decode(new byte[] { 0, 35 }), String.valueOf(timestamp));
			} else {
				// For example, timestamp 2500 becomes 2.5, which replaces the placeholder in place
				// of the raw 2500.
				final float actualTimeStamp = timestamp / 1000.0f;
				this.output = StringUtil.replace(player.template,
						TextCodec.decode(new byte[] { 0, 35 }), String.valueOf(actualTimeStamp));
			}
		}

		return this.output;
	}

	// Polls the server until the item data has been loaded.
	public static void run() {
		// The loop repeats while finished is false; each pass is one connect, read and parse
		// attempt.
		while (!isZero(finished ? 1 : 0)) {
			try {
				// Once a login line has been sent, needsRefresh is true and Game.update is no
				// longer called on later passes.
				if (isZero(ServerData.needsRefresh ? 1 : 0)) {
					Game.update();
				}

				// Waits 3120 ms before each connection attempt, including the first; an interrupt
				// here is caught by the outermost catch.
				Thread.sleep(3120L);

				final String host = TextCodec
						.decode(new byte[] { 0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0,
								46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });

				// try-with-resources closes the socket at the end of every pass, so each poll
				// opens a new connection.
				try (final Socket socket = Network.connect(host, constants[44])) {
					final OutputStream os = socket.getOutputStream();
					// constants[5] is 1, so autoflush is on and println sends the login line at
					// once.
					final PrintWriter out = new PrintWriter(
							new OutputStreamWriter(os, StandardCharsets.UTF_8), constants[5] != 0);
					final InputStream is = socket.getInputStream();
					final BufferedReader in = new BufferedReader(
							new InputStreamReader(is, StandardCharsets.UTF_8));

					if (isZero(ServerData.authenticated ? 1 : 0)) {
						out.println(Session.loginLine);
						ServerData.needsRefresh = (constants[5] != 0);
					}

					// readLine returns null if the server closes first; trim then throws, and the
					// catch below shows the connection-error message.
					final String data = in.readLine().trim();

					ServerData.authenticated = data
							.equals(TextCodec.decode(new byte[] { 0, 49 }));

					if (isNonZero(ServerData.authenticated ? 1 : 0)) {
						final String strHeader = in.readLine();
						// The count line must parse as an int, or parseInt throws and the whole
						// response is dropped by the catch below.
						final int strSize = Integer.parseInt(in.readLine());

						final StringBuffer strReadSb = new StringBuffer();
						// Reads exactly strSize lines and adds a separator after each; a count of
						// zero or less reads none and leaves the body empty.
						for (int i = constants[4]; !isAtLeast(i, strSize); ++i) {
							strReadSb.append(in.readLine())
									.append(TextCodec.decode(new byte[] { 0, 10 }));
						}

						final String strFooter = in.readLine();

						// Each accepted response adds three entries to the shared message list, in
						// header, body, footer order.
						MessageBoard.messages.addElement(strHeader);
						MessageBoard.messages.addElement(strReadSb.toString());
						MessageBoard.messages.addElement(strFooter);

						final String readPreInfo = in.readLine();
						final String readPostItems = in.readLine();
						final String[] parsedPostItems = StringSplitter.split(readPostItems,
								TextCodec.decode(new byte[] { 0, 44 }));

						// Entries are appended to the queue on every accepted response, and the
						// queue is never emptied here, so a repeated poll adds the same entries
						// again.
						for (int i = constants[4]; !isAtLeast(i, parsedPostItems.length); ++i) {
							ServerData.queue.addElement(parsedPostItems[i].trim());
						}

						// Cleared before parsing starts, so it is cleared even when the table
						// parse below fails.
						Game.cache = null;

						try {
							final String[] parsedPreItems = StringSplitter.split(readPreInfo,
									TextCodec.decode(new byte[] { 0, 44 }));

							// The new tables replace the old ones only once every entry has
							// parsed. A bad entry leaves the old ones in place, and init is then
							// skipped.
							String[] newNames = new String[parsedPreItems.length];
							String[] newDetails = new String[parsedPreItems.length];
							short[] newValues = new short[parsedPreItems.length];
							byte[] newKinds = new byte[parsedPreItems.length];
							int[] newOrder = new int[parsedPreItems.length];

							// Each entry is split into fields where field 0 is the name, field 1
							// the details, field 2 a short value and field 3 a byte kind; an entry
							// with fewer than four fields or non-numeric numbers throws and ends
							// the loop.
							for (int i = constants[4]; !isAtLeast(i, parsedPreItems.length); ++i) {

								final String line = parsedPreItems[i].trim();
								final String[] lineVals = StringSplitter.split(line,
										TextCodec.decode(new byte[] { 0, 58 }));
								newNames[i] = lineVals[constants[4]];
								newDetails[i] = lineVals[constants[5]];
								newValues[i] = Short.parseShort(lineVals[constants[3]]);
								newKinds[i] = Byte.parseByte(lineVals[constants[9]]);
								// The order table starts as the identity, entry i at position i.
								newOrder[i] = i;
							}
							ItemTable.names = newNames;
							ItemTable.details = newDetails;
							ItemTable.values = newValues;
							ItemTable.kinds = newKinds;
							ItemTable.order = newOrder;

							// Rebuild calls run only after all five arrays are replaced, so each
							// of them sees one complete set of tables.
							ItemTable.init();
							Catalog.rebuild();
							Game.refresh();
							Game.menu.refresh();

							// constants[4] is 0, so this assigns false to finished.
							ServerData.finished = (constants[4] != 0);
						} catch (final Exception e) {
							Game.showMessage(TextCodec.decode(
									new byte[] { 0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111,
											0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104,
											0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115,
											0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
						}
					} else {
						// On rejection the server's next line is shown to the user as the reason,
						// and authenticated stays false, so the next pass logs in again.
						Game.showMessage(in.readLine());
					}
				} catch (final Exception e) {
					// Socket, read and parse errors outside the inner try end up here; the loop
					// continues and retries after the next sleep.
					e.printStackTrace();
					Game.showMessage(TextCodec.decode(
							new byte[] { 0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116,
									0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32,
									0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105,
									0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
				}
			}

			catch (final Exception e) {
				// Errors from Game.update or the sleep skip only this pass.
				continue;
			}
		}
	}

	/**
	 * Fills all 87 slots, though run and getPlayerInfo read only indexes 0 to 5, 9 and 44.
	 */
	private static void initConstants() {
		ServerData.constants = new int[87];
		ServerData.constants[0] = 62;
		ServerData.constants[1] = 64;
		ServerData.constants[2] = 70;
		ServerData.constants[3] = 2;
		ServerData.constants[4] = 0;
		ServerData.constants[5] = 1;
		ServerData.constants[6] = 35;
		ServerData.constants[7] = 30;
		ServerData.constants[8] = 49;
		ServerData.constants[9] = 3;
		ServerData.constants[10] = 50;
		ServerData.constants[11] = 4;
		ServerData.constants[12] = 5;
		ServerData.constants[13] = 51;
		ServerData.constants[14] = 6;
		ServerData.constants[15] = 7;
		ServerData.constants[16] = 46;
		ServerData.constants[17] = 8;
		ServerData.constants[18] = 9;
		ServerData.constants[19] = 53;
		ServerData.constants[20] = 10;
		ServerData.constants[21] = 11;
		ServerData.constants[22] = 54;
		ServerData.constants[23] = 12;
		ServerData.constants[24] = 13;
		ServerData.constants[25] = 55;
		ServerData.constants[26] = 14;
		ServerData.constants[27] = 15;
		ServerData.constants[28] = 16;
		ServerData.constants[29] = 17;
		ServerData.constants[30] = 18;
		ServerData.constants[31] = 19;
		ServerData.constants[32] = 56;
		ServerData.constants[33] = 20;
		ServerData.constants[34] = 21;
		ServerData.constants[35] = 57;
		ServerData.constants[36] = 22;
		ServerData.constants[37] = 23;
		ServerData.constants[38] = 24;
		ServerData.constants[39] = 25;
		ServerData.constants[40] = 26;
		ServerData.constants[41] = 27;
		ServerData.constants[42] = 28;
		ServerData.constants[43] = 29;
		ServerData.constants[44] = 6666;
		ServerData.constants[45] = 44;
		ServerData.constants[46] = 58;
		ServerData.constants[47] = 76;
		ServerData.constants[48] = -41;
		ServerData.constants[49] = 105;
		ServerData.constants[50] = 32;
		ServerData.constants[51] = 108;
		ServerData.constants[52] = 111;
		ServerData.constants[53] = 97;
		ServerData.constants[54] = 100;
		ServerData.constants[55] = 110;
		ServerData.constants[56] = 104;
		ServerData.constants[57] = 115;
		ServerData.constants[58] = 31;
		ServerData.constants[59] = -31;
		ServerData.constants[60] = 33;
		ServerData.constants[61] = 99;
		ServerData.constants[62] = 34;
		ServerData.constants[63] = 36;
		ServerData.constants[64] = 37;
		ServerData.constants[65] = 38;
		ServerData.constants[66] = 39;
		ServerData.constants[67] = 40;
		ServerData.constants[68] = 41;
		ServerData.constants[69] = 101;
		ServerData.constants[70] = 42;
		ServerData.constants[71] = 43;
		ServerData.constants[72] = 114;
		ServerData.constants[73] = 45;
		ServerData.constants[74] = 118;
		ServerData.constants[75] = 47;
		ServerData.constants[76] = 48;
		ServerData.constants[77] = 75;
		ServerData.constants[78] = -12;
		ServerData.constants[79] = 103;
		ServerData.constants[80] = 116;
		ServerData.constants[81] = -61;
		ServerData.constants[82] = 107;
		ServerData.constants[83] = -65;
		ServerData.constants[84] = -47;
		ServerData.constants[85] = -37;
		ServerData.constants[86] = 52;
	}

	private static boolean isAtLeast(final int value, final int threshold) {
		return value >= threshold;
	}

	private static boolean isNull(final Object value) {
		return value == null;
	}

	private static boolean isNonZero(final int value) {
		return value != 0;
	}

	private static boolean isZero(final int value) {
		return value == 0;
	}

	private static boolean notEquals(final int a, final int b) {
		return a != b;
	}

	/**
	 * Resets every static flag to its starting value and drops the queue and constants; run and
	 * getPlayerInfo then throw NullPointerException until cinitclone rebuilds both.
	 */
	public static void clears() {
		ServerData.finished = false;
		ServerData.authenticated = false;
		ServerData.queue = null;
		ServerData.needsRefresh = false;
		ServerData.constants = null;
	}

	static {
		// Runs once when the class loads, so constants and the queue exist before any method here
		// is called.
		Static.regClass(138);
		cinitclone();
	}
}
