/*
 * Runs a retrying client. While the loaded flag is set, it waits, opens a socket to a host and
 * port built from the constants table, sends AccountScreen.greeting until the server accepts, and
 * reads a line-based reply. On an accepted reply it adds a title, a counted block of quality lines
 * and an alert to ServerConnectScreen.serverMessages, and splits one line into items for the
 * shared messages list. It then parses another line into records that replace the MainMidlet
 * arrays before saving and rebuilding screens. The static initializer sets up the shared state
 * through cinitclone, clears tears it down, and the constructor reads the shared entries array.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class NetLoader {
	/**
	 * Shared by all instances. The constructor indexes it, so it must be assigned before any
	 * NetLoader is built, and clears sets it back to null.
	 */
	public static Entity[] entries;
	/**
	 * stride is size divided by constants[0] using integer division, so any remainder is dropped.
	 */
	public int slot, stride;
	public short kind;
	public Entity owner;

	/**
	 * Gates runClient's loop, whose body runs only while this is true. A fully successful parse
	 * sets it to whether constants[2] is nonzero.
	 */
	public static boolean loaded;
	/**
	 * Set from each server reply. While it is false every new connection sends the greeting again;
	 * once it is true later connections skip the greeting.
	 */
	public static boolean authorized;
	/**
	 * Collects trimmed items split from the background line. Successful passes append without
	 * clearing, so items from repeated passes pile up.
	 */
	public static ServerList messages;
	/**
	 * False until the greeting has been sent once. While it is false, each retry pass first calls
	 * Game.showExitPrompt.
	 */
	public static boolean greeted;
	/**
	 * Int table filled by initConstants. Every host byte, port, field index, separator and dialog
	 * text in runClient is built from it, so it must be filled before runClient or the constructor
	 * runs.
	 */
	private static int[] constants;

	static {
		// Registration runs before cinitclone, so the table and the list exist before class
		// initialization finishes.
		Static.regClass(163);
		cinitclone();
	}

	public static void cinitclone() {
		// The table is filled first. Calling cinitclone again rebuilds the table and replaces
		// messages with a new empty list, which drops any collected items.
		initConstants();
		messages = new ServerList();
	}

	// 构造函数
	public NetLoader(byte index, int slot, int size, short kind) {
		// A negative index or one past the array end throws ArrayIndexOutOfBoundsException, and a
		// null entries array throws NullPointerException.
		this.owner = entries[index];
		this.slot = slot;
		// For example, if size were 10 and constants[0] were 4, stride would be 2.
		this.stride = size / constants[0];
		this.kind = kind;
	}

	/**
	 * Blocks the calling thread. Each pass sleeps before connecting, so even a successful pass
	 * costs the delay. Any exception outside the socket block, including an interrupt during the
	 * sleep, just starts the next pass.
	 */
	public static void runClient() {
		// loaded 为 true 时持续重试
		while (!isZero(loaded ? 1 : 0)) {
			try {
				// 1. 显示重试信息
				if (isZero(greeted ? 1 : 0)) {
					// Shown on every pass until a greeting has gone out on some connection.
					Game.showExitPrompt();
				}
				// 2. 等待一段时间再重试
				Thread.sleep(3120);

				// 3. 连接到服务器
				String host = StringDecoder
						.pairsToString(
								new byte[] { (byte) constants[2], (byte) constants[4], (byte) constants[2],
										(byte) constants[7], (byte) constants[2], (byte) constants[10],
										(byte) constants[2], (byte) constants[13], (byte) constants[2],
										(byte) constants[16], (byte) constants[2], (byte) constants[19],
										(byte) constants[2], (byte) constants[22], (byte) constants[2],
										(byte) constants[13], (byte) constants[2], (byte) constants[22],
										(byte) constants[2], (byte) constants[29], (byte) constants[2],
										(byte) constants[32], (byte) constants[2], (byte) constants[13],
										(byte) constants[2], (byte) constants[7], (byte) constants[2],
										(byte) constants[10], (byte) constants[2], (byte) constants[4] });
				// Host and port are rebuilt from the table on every pass.
				int port = constants[41];

				// The try-with-resources closes the socket on every path. Failures in connecting
				// or reading land in the catch below, which shows a dialog and lets the loop try
				// again.
				try (Socket socket = NetUtil.openSocket(host, port)) {
					// Autoflush is on because constants[3] is 1, so println sends the greeting at
					// once without an explicit flush.
					PrintWriter writer = new PrintWriter(
							new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8),
							constants[3] != 0);
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));

					// 4. 发送握手消息
					if (isZero(authorized ? 1 : 0)) {
						writer.println(AccountScreen.greeting);
						// With greeted true, later passes skip the exit prompt.
						greeted = (constants[3] != 0);
					}

					// 5. 检查服务器响应
					String response = reader.readLine().trim();
					// readLine returns null if the server closes before replying, and trim then
					// throws a NullPointerException that the connection-error catch handles. Any
					// reply other than the expected short string goes to the else branch, which
					// reads one more line as error text.
					authorized = response.equals(StringDecoder.pairsToString(new byte[] { (byte) constants[2],
							(byte) constants[4] }));

					// 6. 根据响应结果处理
					if (isNonZero(authorized ? 1 : 0)) {
						// 6.1 读取标题
						String alertTitle = reader.readLine();

						// 6.2 读取"质量"数据
						int qualityLines = Integer.parseInt(reader.readLine());
						StringBuffer quality = new StringBuffer();
						// The loop reads from index constants[2] up to, but not including,
						// qualityLines. Each line is followed by a separator from the table, so
						// the last line ends with it too. A non-numeric count throws
						// NumberFormatException before the inner try and reaches the
						// connection-error dialog.
						for (int i = constants[2]; !isAtLeast(i, qualityLines); i++) {
							quality.append(reader.readLine())
									.append(StringDecoder.pairsToString(new byte[] { (byte) constants[2], (byte) constants[17] }));
						}

						// 6.3 读取警报
						String alert = reader.readLine();
						// Each accepted reply adds three entries in this order: title, quality
						// block, alert.
						ServerConnectScreen.serverMessages.addElement(alertTitle);
						ServerConnectScreen.serverMessages.addElement(quality.toString());
						ServerConnectScreen.serverMessages.addElement(alert);

						// 6.4 读取背景数据
						String lang = reader.readLine();
						String bgImg = reader.readLine();
						String[] xdata = Utils.splitString(bgImg, StringDecoder.pairsToString(new byte[] { (byte) constants[2],
								(byte) constants[42] }));
						// 分割项
						for (int i = constants[2]; !isAtLeast(i, xdata.length); i++) {
							messages.addElement(xdata[i].trim());
						}
						// 6.5 初始化 xdata 数组
						Game.activeDialog = null;
						// Only failures from here to the end of this block reach the parse-error
						// dialog. Errors in the earlier reads go to the outer connection handler.
						try {
							String[] xdata1 = Utils
									.splitString(lang,
											StringDecoder.pairsToString(new byte[] { (byte) constants[2],
													(byte) constants[42] }));

							// 6.6 初始化各个数组并填充

							String[] newNames = new String[xdata1.length];
							// The arrays replace the old ones only once every record has
							// parsed. If a record fails, the old ones stay and the catch
							// below runs.
							String[] newValues = new String[xdata1.length];
							short[] newSizes = new short[xdata1.length];
							byte[] newKinds = new byte[xdata1.length];
							int[] newIds = new int[xdata1.length];

							// Each record is trimmed and split by a separator. A record with too
							// few fields throws ArrayIndexOutOfBoundsException. A size outside the
							// short range, or a kind outside -128..127, throws
							// NumberFormatException.
							for (int i = constants[2]; !isAtLeast(i, xdata1.length); i++) {
								// 6.7 分割每个项
								String[] xdata2 = Utils
										.splitString(xdata1[i].trim(),
												StringDecoder.pairsToString(new byte[] { (byte) constants[2],
														(byte) constants[43] }));

								// 6.8 填充数组
								newNames[i] = xdata2[constants[2]];
								newValues[i] = xdata2[constants[3]];
								newSizes[i] = Short.parseShort(xdata2[constants[5]]);
								newKinds[i] = Byte.parseByte(xdata2[constants[6]]);
								// An id is the record's position in the server list, so the record
								// at index 2 gets id 2.
								newIds[i] = i;
							}
							// The five arrays are assigned one after another and share one length,
							// one slot per record.
							MainMidlet.names = newNames;
							MainMidlet.values = newValues;
							MainMidlet.sizes = newSizes;
							MainMidlet.kinds = newKinds;
							MainMidlet.ids = newIds;

							// 6.9 保存数据
							MainMidlet.saveData();
							Storage.deleteAllStores();
							Game.initScreens();
							Game.loadingScreen.show();
							// Set last, so a failure in any step above leaves the flag unchanged
							// for the loop.
							loaded = (constants[2] != 0);

						} catch (final Exception e) {
							// 6.10 处理错误
							Game.showDialog(StringDecoder.pairsToString(new byte[] { (byte) constants[2],
									(byte) constants[44], (byte) constants[1], (byte) constants[45],
									(byte) constants[2], (byte) constants[46], (byte) constants[2],
									(byte) constants[47], (byte) constants[2], (byte) constants[48],
									(byte) constants[2], (byte) constants[49], (byte) constants[2],
									(byte) constants[50], (byte) constants[2], (byte) constants[51],
									(byte) constants[2], (byte) constants[47], (byte) constants[2],
									(byte) constants[51], (byte) constants[2], (byte) constants[50],
									(byte) constants[2], (byte) constants[52], (byte) constants[2],
									(byte) constants[53], (byte) constants[2], (byte) constants[47],
									(byte) constants[2], (byte) constants[54], (byte) constants[1],
									(byte) constants[56], (byte) constants[2], (byte) constants[58],
									(byte) constants[2], (byte) constants[53], (byte) constants[2],
									(byte) constants[47], (byte) constants[2], (byte) constants[54],
									(byte) constants[2], (byte) constants[67], (byte) constants[2],
									(byte) constants[70], (byte) constants[2], (byte) constants[72],
									(byte) constants[2], (byte) constants[67], (byte) constants[2],
									(byte) constants[70] }));

						}
					} else {
						// 7. 处理登录失败
						final String errMsg = reader.readLine();
						// The text comes straight from the server. It is null if the connection
						// closed first.
						Game.showDialog(errMsg);
					}
				} catch (final Exception e) {
					// 8. 处理连接错误
					e.printStackTrace();
					// Shows a fixed dialog for any connection or read failure, after which the
					// loop starts its next pass.
					Game.showDialog(StringDecoder.pairsToString(new byte[] { (byte) constants[2], (byte) constants[75],
							(byte) constants[2], (byte) constants[53], (byte) constants[2], (byte) constants[76],
							(byte) constants[2], (byte) constants[52], (byte) constants[2], (byte) constants[77],
							(byte) constants[2], (byte) constants[47], (byte) constants[2], (byte) constants[78],
							(byte) constants[2], (byte) constants[53], (byte) constants[1], (byte) constants[79],
							(byte) constants[2], (byte) constants[47], (byte) constants[2], (byte) constants[80],
							(byte) constants[1], (byte) constants[81], (byte) constants[2], (byte) constants[78],
							(byte) constants[2], (byte) constants[47], (byte) constants[2], (byte) constants[52],
							(byte) constants[1], (byte) constants[82], (byte) constants[2], (byte) constants[46],
							(byte) constants[2], (byte) constants[47], (byte) constants[2], (byte) constants[78],
							(byte) constants[1], (byte) constants[83], (byte) constants[2], (byte) constants[46],
							(byte) constants[2], (byte) constants[47], (byte) constants[2], (byte) constants[54],
							(byte) constants[2], (byte) constants[67], (byte) constants[2], (byte) constants[70],
							(byte) constants[2], (byte) constants[72], (byte) constants[2], (byte) constants[67],
							(byte) constants[2], (byte) constants[70] }));
				}
			} catch (final Exception e) {
				// 其他异常：直接进入下一轮重试
				continue;
			}
		}
	}

	/**
	 * Fills the table's 85 slots from pure integer expressions. The string lengths used are 1 and
	 * 3, and the results do not depend on order or outside state.
	 */
	private static void initConstants() {
		constants = new int[85];
		constants[0] = (0x7b ^ 6) << "   ".length();
		constants[1] = ((0x39 ^ 0x76) << " ".length() ^ 139 + 35 - 60 + 31) << " ".length();
		constants[2] = (0x70 ^ 0x67 ^ " ".length() << " ".length()) << " ".length() & (((0x54 ^ 0x59)
				<< (" ".length() << (" ".length() << " ".length())) ^ 63 + 142 - 103 + 95) << " ".length()
				^ -" ".length());
		constants[3] = " ".length();
		constants[4] = 0xb9 ^ 0x88;
		constants[5] = " ".length() << " ".length();
		constants[6] = "   ".length();
		constants[7] = (0x8a ^ 0xc3 ^ (0x41 ^ 0x44) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
		constants[8] = " ".length() << (" ".length() << " ".length());
		constants[9] = 4 ^ 1;
		constants[10] = 0x4c ^ 0x7f;
		constants[11] = "   ".length() << " ".length();
		constants[12] = 0xa6 ^ 0xa1;
		constants[13] = (2 ^ 0x15) << " ".length();
		constants[14] = " ".length() << "   ".length();
		constants[15] = 0x1a ^ 0xd ^ (0xb7 ^ 0xb8) << " ".length();
		constants[16] = 0x11 ^ 0x52 ^ (0xfe ^ 0xc5) << " ".length();
		constants[17] = (" ".length() << (0x3a ^ 0x3d) ^ 23 + 83 - 94 + 121) << " ".length();
		constants[18] = 0x61 ^ 0x6a;
		constants[19] = (97 + 21 - 43 + 52 ^ (0x15 ^ 0xc) << (" ".length() << " ".length())) << " ".length();
		constants[20] = "   ".length() << (" ".length() << " ".length());
		constants[21] = 0x70 ^ 0x7d;
		constants[22] = 9 ^ 0x3e;
		constants[23] = (0x30 ^ 0x37) << " ".length();
		constants[24] = 62 + 10 - -50 + 7 ^ (0xe1 ^ 0xa6) << " ".length();
		constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[26] = 0x27 ^ 0x36;
		constants[27] = (1 ^ 8) << " ".length();
		constants[28] = 0xa0 ^ 0xb3;
		constants[29] = (120 + 14 - -27 + 34 ^ (0x92 ^ 0xa3) << (" ".length() << " ".length())) << "   ".length();
		constants[30] = (0x1a ^ 0x2b ^ (0 ^ 0xd) << (" ".length() << " ".length())) << (" ".length() << " ".length());
		constants[31] = 0x17 ^ 2;
		constants[32] = 0x72 ^ 0x4b;
		constants[33] = ((0xa2 ^ 0xb5) << (" ".length() << " ".length()) ^ (0xd5 ^ 0x82)) << " ".length();
		constants[34] = 0x9c ^ 0x8b;
		constants[35] = "   ".length() << "   ".length();
		constants[36] = 0xb7 ^ 0x8a ^ (0x69 ^ 0x60) << (" ".length() << " ".length());
		constants[37] = (0xcf ^ 0xc2) << " ".length();
		constants[38] = 0xbd ^ 0xa6;
		constants[39] = ((0x3e ^ 0x73) << " ".length() ^ 57 + 123 - 61 + 38) << (" ".length() << " ".length());
		constants[40] = (0x2e ^ 0x41) << " ".length() ^ 6 + 28 - -150 + 11;
		constants[41] = 2970 + 635 - 2449 + 2177 << " ".length();
		constants[42] = (0x85 ^ 0x8e) << (" ".length() << " ".length());
		constants[43] = (0x8c ^ 0xab ^ (0x72 ^ 0x6f) << " ".length()) << " ".length();
		constants[44] = (0x5d ^ 0x4e) << (" ".length() << " ".length());
		constants[45] = -((0x62 ^ 0x71) << (" ".length() << " ".length()) ^ (0xd2 ^ 0xb7));
		constants[46] = "   ".length() << "   ".length() ^ (0xe ^ 0x7f);
		constants[47] = " ".length() << (64 + 161 - 219 + 171 ^ (3 ^ 0x2e) << (" ".length() << " ".length()));
		constants[48] = (0x7b ^ 0x40 ^ " ".length() << (0x66 ^ 0x63)) << (" ".length() << " ".length());
		constants[49] = 0xd0 ^ 0xbf;
		constants[50] = (0x55 ^ 0x52) << (" ".length() << " ".length()) ^ (0xda ^ 0xa7);
		constants[51] = (0xb7 ^ 0xae) << (" ".length() << " ".length());
		constants[52] = (0x73 ^ 0x44) << " ".length();
		constants[53] = (124 + 14 - 13 + 80 ^ "   ".length() << ("   ".length() << " ".length())) << "   ".length();
		constants[54] = (0x33 ^ 0xa) << (" ".length() << " ".length()) ^ 104 + 125 - 180 + 102;
		constants[55] = 81 + 109 - 60 + 1 ^ (0x3c ^ 0x1b) << (" ".length() << " ".length());
		constants[56] = -((0x37 ^ 0x24) << " ".length() ^ (4 ^ 0x3d));
		constants[57] = 0x77 ^ 0x56;
		constants[58] = 0x72 ^ 0x11;
		constants[59] = (0x70 ^ 0x61) << " ".length();
		constants[60] = 0x4e ^ 0x6d;
		constants[61] = (0x8e ^ 0x87) << (" ".length() << " ".length());
		constants[62] = 0x27 ^ 2;
		constants[63] = (0x95 ^ 0x86) << " ".length();
		constants[64] = 0xa4 ^ 0x95 ^ (0x80 ^ 0x8b) << " ".length();
		constants[65] = (0x9b ^ 0x9e) << "   ".length();
		constants[66] = 0x13 ^ 0xe ^ (0x53 ^ 0x5e) << (" ".length() << " ".length());
		constants[67] = (0x8b ^ 0xa2) << " ".length() ^ (0x94 ^ 0xa3);
		constants[68] = (0x1c ^ 9) << " ".length();
		constants[69] = 0xa7 ^ 0x8c;
		constants[70] = ((0x23 ^ 0xa) << (" ".length() << " ".length()) ^ 110 + 90 - 98 + 55) << " ".length();
		constants[71] = 0x78 ^ 0x55;
		constants[72] = (0x68 ^ 0x53) << " ".length();
		constants[73] = 176 + 131 - 183 + 61 ^ (0xcd ^ 0x86) << " ".length();
		constants[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[75] = 0xd8 ^ 0x93;
		constants[76] = -(0x15 ^ 0x19);
		constants[77] = 153 + 61 - 48 + 63 ^ (0xe3 ^ 0xa2) << " ".length();
		constants[78] = ((0x9e ^ 0x87) << " ".length() ^ (0x92 ^ 0xbd)) << (" ".length() << " ".length());
		constants[79] = -(0x55 ^ 0x68);
		constants[80] = (0x2e ^ 0x2b) << (" ".length() << (" ".length() << " ".length())) ^ (0x88 ^ 0xb3);
		constants[81] = -(0x84 ^ 0xc5);
		constants[82] = -(0x35 ^ 4 ^ (0x4c ^ 0x43) << " ".length());
		constants[83] = -(0x2f ^ 0xa);
		constants[84] = ((0xa7 ^ 0xbe) << "   ".length() ^ 180 + 124 - 178 + 71) << (" ".length() << " ".length());
	}

	// 工具方法
	private static boolean isZero(int value) {
		// Used to test flags that were converted to 1 or 0.
		return value == 0;
	}

	private static boolean isNonZero(int value) {
		// True for any nonzero value, not only 1.
		return value != 0;
	}

	private static boolean isAtLeast(int value, int limit) {
		// Used as the loop stop test, so loops continue while value is below limit.
		return value >= limit;
	}

	/**
	 * Resets all static state to defaults. Because constants becomes null, runClient and the
	 * constructor throw NullPointerException until cinitclone runs again.
	 */
	public static void clears() {
		entries = null;

		loaded = false;
		authorized = false;
		messages = null;
		greeted = false;
		constants = null;
	}
}
