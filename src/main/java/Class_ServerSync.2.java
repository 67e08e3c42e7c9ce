/*
 * Runs two client loops against a remote server, and both build their texts and numbers from the
 * static table n, which initConstants fills. run repeats a prepare, load, connect and request
 * cycle with fixed pauses until the running flag drops or the login screen shows. syncWithServer
 * keeps opening a socket until one reply has been fully parsed: it sends the handshake, reads a
 * status line, and on success fills Class_Inbox.items, the shared messages list and the
 * Class_Channels arrays. The static flags loaded, authenticated and helloSent carry progress from
 * pass to pass. clears nulls messages and n, so cinitclone must run again before either loop is
 * used.
 */
import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class Class_ServerSync implements Runnable {
	// number table used to build the byte arrays below
	private static int[] n;

	/**
	 * Set only after a reply has been parsed into the channel arrays, which ends the
	 * syncWithServer loop.
	 */
	public static boolean loaded;
	/**
	 * Holds whether the last status line matched the expected reply. While it is true, later
	 * passes skip sending the handshake.
	 */
	public static boolean authenticated;
	public static Class_StringList messages;
	/**
	 * Once true, syncWithServer stops calling Class_Main.prepare at the start of each pass.
	 */
	public static boolean helloSent;

	static {
		Static.regClass(78);
		// The table must be filled before anything reads n, so it is built during class setup.
		cinitclone();
	}

	public static void cinitclone() {
		initConstants();
		messages = new Class_StringList();
	}

	/**
	 * Leaves n and messages null, so a later call that reads either fails until cinitclone runs
	 * again.
	 */
	public static void clears() {
		loaded = false;
		authenticated = false;
		messages = null;
		helloSent = false;
		n = null;
	}

	@Override
	public void run() {
		while (true) {
			// An InterruptedException from either sleep is printed, and the cycle goes on to the
			// exit check instead of ending the thread.
			try {
				Class_Main.prepare();
				Class_Loader.getInstance().load();
				Thread.sleep(5000L);
				// n[0] is 5.
				Class_Main.setMode(n[0]);
				Class_Connector.getInstance().connect(Class_Account.name, Class_Account.key, Class_Text.decode(new byte[]
						{ (byte) n[2], (byte) n[4], (byte) n[2], (byte) n[7], (byte) n[2], (byte) n[9], (byte) n[2], (byte) n[7], (byte) n[2], (byte) n[14], }));
				Class_Util.pause(10000L);
				Class_Connector.getInstance().request(Class_Settings.current);
				Class_Util.pause(5000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// Checked after every cycle, so a full connect and request round always completes
			// before the thread can stop.
			if (!Class_Util.running || Class_Main.screen == Class_Screens.login) {
				return;
			}
		}
	}

	public static void syncWithServer() {
		// Each pass waits 3120 ms before connecting, so failures retry at that pace.
		while (!loaded) {
			try {
				if (!helloSent) {
					Class_Main.prepare();
				}

				Thread.sleep(3120L);

				String host = Class_Text.decode(new byte[]
					{ (byte) n[2], (byte) n[9], (byte) n[2], (byte) n[4], (byte) n[2], (byte) n[16], (byte) n[2], (byte) n[7], (byte) n[2], (byte) n[17], (byte) n[2], (byte) n[19], (byte) n[2], (byte) n[14], (byte) n[2], (byte) n[7], (byte) n[2], (byte) n[14], (byte) n[2], (byte) n[28], (byte) n[2], (byte) n[31], (byte) n[2], (byte) n[7], (byte) n[2], (byte) n[4], (byte) n[2], (byte) n[16], (byte) n[2], (byte) n[9], });

				String received;

				int ttlMessages;

				StringBuffer sb;
				// The port is n[40], which is 6666. try-with-resources closes the socket however
				// the block exits.
				try (Socket socket = Class_Util.openSocket(host, n[40])) {
					OutputStream stream = socket.getOutputStream();
					// Autoflush is on because n[3] is 1, so println sends the handshake at once.
					PrintWriter pw = new PrintWriter(new OutputStreamWriter(stream, StandardCharsets.UTF_8), n[3] != 0);
					InputStream is = socket.getInputStream();
					BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));

					if (!authenticated) {
						pw.println(Class_Handshake.message);
						helloSent = n[3] != 0;
					}

					// The trimmed first line decides success by matching a fixed decoded reply.
					received = br.readLine().trim();
					authenticated = received.equals(Class_Text.decode(new byte[]
						{ (byte) n[2], (byte) n[9], }));

					if (authenticated) {
						// On success the reply is read in a fixed order: a header line, a count,
						// that many body lines, a trailer, the channel list and the user list.
						received = br.readLine();
						ttlMessages = Integer.parseInt(br.readLine());
						sb = new StringBuffer();

						// A separator is appended after every body line, so a count of 3 reads
						// three lines and adds the separator three times. A stream that ends early
						// throws EOFException, which the outer catch handles.
						for (int i = n[2]; i < ttlMessages; i++) {
							String line = br.readLine();
							if (line == null) {
								throw new EOFException();
							}
							sb.append(line + Class_Text.decode(new byte[]
								{ (byte) n[2], (byte) n[1], }));
						}

						String trailer = br.readLine();
						// Header, joined body and trailer go into the inbox as three entries, in
						// that order.
						Class_Inbox.items.addElement(received);
						Class_Inbox.items.addElement(sb.toString());
						Class_Inbox.items.addElement(trailer);
						String notices = br.readLine();
						String privateusers = br.readLine();
						String[] privateMessagesArr = Class_Strings.split(privateusers, Class_Text.decode(new byte[]
							{ (byte) n[2], (byte) n[41], }));

						// Entries are appended to the shared list without clearing it first.
						for (int i = n[2]; i < privateMessagesArr.length; i++) {
							messages.addElement(privateMessagesArr[i].trim());
						}

						Class_Main.selected = null;

						try {
							String[] channels = Class_Strings.split(notices, Class_Text.decode(new byte[]
								{ (byte) n[2], (byte) n[41], }));

							// The new arrays replace the old ones only once every entry has
							// parsed, so a bad entry leaves the old ones in place.
							String[] newNames = new String[channels.length];
							String[] newLabels = new String[channels.length];
							short[] newShortValues = new short[channels.length];
							byte[] newByteValues = new byte[channels.length];
							int[] newIndices = new int[channels.length];

							String channel;
							String[] fields;
							// Each entry must split into at least four fields: name, label, a
							// short and a byte, at indices 0 to 3. A missing field, a non-number,
							// or a value outside the short or byte range throws and goes to the
							// catch below.
							for (int i = n[2]; i < channels.length; i++) {
								channel = channels[i].trim();
								fields = Class_Strings.split(channel, Class_Text.decode(new byte[]
									{ (byte) n[2], (byte) n[42], }));

								newNames[i] = fields[n[2]];
								newLabels[i] = fields[n[3]];
								newShortValues[i] = Short.parseShort(fields[n[5]]);
								newByteValues[i] = Byte.parseByte(fields[n[6]]);
								newIndices[i] = i;
							}
							Class_Channels.names = newNames;
							Class_Channels.labels = newLabels;
							Class_Channels.shortValues = newShortValues;
							Class_Channels.byteValues = newByteValues;
							Class_Channels.indices = newIndices;

							Class_Channels.rebuild();
							Class_Panel.refresh();
							Class_Main.update();
							Class_Main.view.invalidate();
							// n[3] is 1, so this sets loaded to true and ends the outer loop.
							loaded = n[3] != 0;
						} catch (Exception e) {
							// A failed channel parse leaves loaded false and the old arrays in
							// place, so the next pass tries again.
							Class_Main.showMessage(Class_Text.decode(new byte[]
								{ (byte) n[2], (byte) n[43], (byte) n[15], (byte) n[44], (byte) n[2], (byte) n[45], (byte) n[2], (byte) n[46], (byte) n[2], (byte) n[47], (byte) n[2], (byte) n[48], (byte) n[2], (byte) n[49], (byte) n[2], (byte) n[50], (byte) n[2], (byte) n[46], (byte) n[2], (byte) n[50], (byte) n[2], (byte) n[49], (byte) n[2], (byte) n[51], (byte) n[2], (byte) n[52], (byte) n[2], (byte) n[46], (byte) n[2], (byte) n[53], (byte) n[2], (byte) n[55], (byte) n[2], (byte) n[57], (byte) n[2], (byte) n[52], (byte) n[2], (byte) n[46], (byte) n[2], (byte) n[53], (byte) n[2], (byte) n[66], (byte) n[2], (byte) n[69], (byte) n[2], (byte) n[71], (byte) n[2], (byte) n[66], (byte) n[2], (byte) n[69], }));
						}
					} else {
						// When the status line does not match, the line after it is shown to the
						// user.
						Class_Main.showMessage(br.readLine());
					}
				} catch (Exception e) {
					e.printStackTrace();
					Class_Main.showMessage(Class_Text.decode(new byte[]
						{ (byte) n[2], (byte) n[74], (byte) n[2], (byte) n[52], (byte) n[2], (byte) n[75], (byte) n[2], (byte) n[51], (byte) n[2], (byte) n[76], (byte) n[2], (byte) n[46], (byte) n[2], (byte) n[77], (byte) n[2], (byte) n[52], (byte) n[15], (byte) n[78], (byte) n[2], (byte) n[46], (byte) n[2], (byte) n[79], (byte) n[15], (byte) n[80], (byte) n[2], (byte) n[77], (byte) n[2], (byte) n[46], (byte) n[2], (byte) n[51], (byte) n[15], (byte) n[81], (byte) n[2], (byte) n[45], (byte) n[2], (byte) n[46], (byte) n[2], (byte) n[77], (byte) n[15], (byte) n[82], (byte) n[2], (byte) n[45], (byte) n[2], (byte) n[46], (byte) n[2], (byte) n[53], (byte) n[2], (byte) n[66], (byte) n[2], (byte) n[69], (byte) n[2], (byte) n[71], (byte) n[2], (byte) n[66], (byte) n[2], (byte) n[69], }));
				}
			} catch (Exception e) {
				// try again on the next pass
			}
		}
	}

	private static void initConstants() {
		// All 84 slots are filled, and the same entries serve above as byte values, counts and
		// field indices.
		n = new int[84];
		n[0] = 5;
		n[1] = 10;
		n[2] = 0;
		n[3] = 1;
		n[4] = 50;
		n[5] = 2;
		n[6] = 3;
		n[7] = 46;
		n[8] = 4;
		n[9] = 49;
		n[10] = 6;
		n[11] = 7;
		n[12] = 8;
		n[13] = 9;
		n[14] = 55;
		n[15] = 30;
		n[16] = 51;
		n[17] = 53;
		n[18] = 11;
		n[19] = 54;
		n[20] = 12;
		n[21] = 13;
		n[22] = 14;
		n[23] = 15;
		n[24] = 16;
		n[25] = 17;
		n[26] = 18;
		n[27] = 19;
		n[28] = 56;
		n[29] = 20;
		n[30] = 21;
		n[31] = 57;
		n[32] = 22;
		n[33] = 23;
		n[34] = 24;
		n[35] = 25;
		n[36] = 26;
		n[37] = 27;
		n[38] = 28;
		n[39] = 29;
		n[40] = 6666;
		n[41] = 44;
		n[42] = 58;
		n[43] = 76;
		n[44] = -41;
		n[45] = 105;
		n[46] = 32;
		n[47] = 108;
		n[48] = 111;
		n[49] = 97;
		n[50] = 100;
		n[51] = 110;
		n[52] = 104;
		n[53] = 115;
		n[54] = 31;
		n[55] = -31;
		n[56] = 33;
		n[57] = 99;
		n[58] = 34;
		n[59] = 35;
		n[60] = 36;
		n[61] = 37;
		n[62] = 38;
		n[63] = 39;
		n[64] = 40;
		n[65] = 41;
		n[66] = 101;
		n[67] = 42;
		n[68] = 43;
		n[69] = 114;
		n[70] = 45;
		n[71] = 118;
		n[72] = 47;
		n[73] = 48;
		n[74] = 75;
		n[75] = -12;
		n[76] = 103;
		n[77] = 116;
		n[78] = -61;
		n[79] = 107;
		n[80] = -65;
		n[81] = -47;
		n[82] = -37;
		n[83] = 52;
	}

}
