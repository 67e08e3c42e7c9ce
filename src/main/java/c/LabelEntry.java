package c;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class LabelEntry {
	static {
		Static.regClass(16);
		cinitclone();
	}

	public static void cinitclone() {
		initConstants();
		messages = new MessageList();
	}

	public LabelEntry() {
	}
	public LabelEntry(int configIndex, int offset) {
		this.offset = offset;
		this.config = ConfigTable.configs[configIndex];
	}

	public int offset;
	public byte marker;

	public EntryConfig config;

	public static boolean finished;
	public static boolean authenticated;
	public static MessageList messages;
	public static boolean greeted;

	public final String buildLabel() {
		if (isEqual(config.version, constants[0])) {
			String index = formatIndex(offset);
			return TextUtil.replaceAll(config.label, ByteText.bytesToString(new byte[] {(byte) constants[2], (byte) constants[4]}), index);
		} else {
			return TextUtil.replaceAll(config.label, ByteText.bytesToString(new byte[] {(byte) constants[2], (byte) constants[4]}), String.valueOf(offset));
		}
	}

	// Whole hundreds give the major part; the remainder is appended as tens and, if present, units.
	private static String formatIndex(int index) {
		if (isZero(index % constants[5])) {
			return String.valueOf(index / constants[5]);
		} else if (isZero(index % constants[6])) {
			return new StringBuilder(String.valueOf(index / constants[5])).append(ByteText.bytesToString(new byte[] {(byte) constants[2], (byte) constants[7]})).append((index % constants[5]) / constants[6]).toString();
		} else {
			return new StringBuilder(String.valueOf(index / constants[5])).append(ByteText.bytesToString(new byte[] {(byte) constants[2], (byte) constants[7]})).append((index % constants[5]) / constants[6]).append(index % constants[6]).toString();
		}
	}

	public final String buildDetailedLabel() {
		String out = null;
		int val = constants[2];
		if (isNonZero(config.count) && isNotEqual(config.count, constants[3]) && isNotEqual(config.count, constants[8]) && isNotEqual(config.count, constants[9]) && isNotEqual(config.count, constants[10]) && isNotEqual(config.count, constants[11]) && isNotEqual(config.count, constants[12]) && isNotEqual(config.count, constants[13])) {
			if (isNotEqual(config.count, constants[14]) && isNotEqual(config.count, constants[15]) && isNotEqual(config.count, constants[16]) && isNotEqual(config.count, constants[0]) && isNotEqual(config.count, constants[17])) {
				if (isNotEqual(config.count, constants[1]) && isNotEqual(config.count, constants[18]) && isNotEqual(config.count, constants[19]) && isNotEqual(config.count, constants[20]) && isNotEqual(config.count, constants[6]) && isNotEqual(config.count, constants[21]) && isNotEqual(config.count, constants[22]) && isNotEqual(config.count, constants[23]) && isNotEqual(config.count, constants[24]) && isNotEqual(config.count, constants[25]) && isNotEqual(config.count, constants[26]) && isNotEqual(config.count, constants[27]) && isNotEqual(config.count, constants[28])) {
					if (isEqual(config.count, constants[29])) {
						int val2 = offset - constants[18] + constants[3];
						out = new StringBuilder(String.valueOf(TextUtil.replaceAll(config.label, ByteText.bytesToString(new byte[] {(byte) constants[2], (byte) constants[4]}), String.valueOf(offset)))).append(ByteText.bytesToString(new byte[] {(byte) constants[2], (byte) constants[30], (byte) constants[2], (byte) constants[31]})).append(val2).append(ByteText.bytesToString(new byte[] {(byte) constants[2], (byte) constants[32]})).append(offset).append(ByteText.bytesToString(new byte[] {(byte) constants[2], (byte) constants[33]})).toString();
					} else if (isEqual(config.version, constants[0])) {
						String index = formatIndex(offset);
						out = TextUtil.replaceAll(config.label, ByteText.bytesToString(new byte[] {(byte) constants[2], (byte) constants[4]}), index);
					} else {
						out = TextUtil.replaceAll(config.label, ByteText.bytesToString(new byte[] {(byte) constants[2], (byte) constants[4]}), String.valueOf(offset));
					}
				} else {
					int val2 = offset - constants[20] + constants[3];
					out = new StringBuilder(String.valueOf(TextUtil.replaceAll(config.label, ByteText.bytesToString(new byte[] {(byte) constants[2], (byte) constants[4]}), String.valueOf(offset)))).append(ByteText.bytesToString(new byte[] {(byte) constants[2], (byte) constants[30], (byte) constants[2], (byte) constants[31]})).append(val2).append(ByteText.bytesToString(new byte[] {(byte) constants[2], (byte) constants[32]})).append(offset).append(ByteText.bytesToString(new byte[] {(byte) constants[2], (byte) constants[33]})).toString();
				}
			} else {
				int val2 = offset - constants[6] + constants[3];
				out = new StringBuilder(String.valueOf(TextUtil.replaceAll(config.label, ByteText.bytesToString(new byte[] {(byte) constants[2], (byte) constants[4]}), String.valueOf(offset)))).append(ByteText.bytesToString(new byte[] {(byte) constants[2], (byte) constants[30], (byte) constants[2], (byte) constants[31]})).append(val2).append(ByteText.bytesToString(new byte[] {(byte) constants[2], (byte) constants[32]})).append(offset).append(ByteText.bytesToString(new byte[] {(byte) constants[2], (byte) constants[33]})).toString();
			}
		} else {
			int val2 = offset - constants[34] + constants[3];
			out = new StringBuilder(String.valueOf(TextUtil.replaceAll(config.label, ByteText.bytesToString(new byte[] {(byte) constants[2], (byte) constants[4]}), String.valueOf(offset)))).append(ByteText.bytesToString(new byte[] {(byte) constants[2], (byte) constants[30], (byte) constants[2], (byte) constants[31]})).append(val2).append(ByteText.bytesToString(new byte[] {(byte) constants[2], (byte) constants[32]})).append(offset).append(ByteText.bytesToString(new byte[] {(byte) constants[2], (byte) constants[33]})).toString();
		}
		return out;
	}

	// Keeps polling the server while the flag is set; a complete record list clears it.
	public static void runClient() {
		while (!isZero(finished ? 1 : 0)) {
			try {
				if (isZero(greeted ? 1 : 0)) {
					MainCanvas.showDefaultNotice();
				}
				Thread.sleep(3120L);
				try (Socket socket = SocketOpener.open(ByteText.bytesToString(new byte[] {(byte) constants[2], (byte) constants[36], (byte) constants[2], (byte) constants[34], (byte) constants[2], (byte) constants[37], (byte) constants[2], (byte) constants[7], (byte) constants[2], (byte) constants[38], (byte) constants[2], (byte) constants[39], (byte) constants[2], (byte) constants[40], (byte) constants[2], (byte) constants[7], (byte) constants[2], (byte) constants[40], (byte) constants[2], (byte) constants[41], (byte) constants[2], (byte) constants[42], (byte) constants[2], (byte) constants[7], (byte) constants[2], (byte) constants[34], (byte) constants[2], (byte) constants[37], (byte) constants[2], (byte) constants[36]}), constants[46])) {
					OutputStream out = socket.getOutputStream();
					PrintWriter printwriter = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[3] != 0);
					InputStream in = socket.getInputStream();
					BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
					if (isZero(authenticated ? 1 : 0)) {
						printwriter.println(ClientInfo.serverAddress);
						greeted = constants[3] != 0;
					}
					String s = bufferedreader.readLine().trim();
					authenticated = s.equals(ByteText.bytesToString(new byte[] {(byte) constants[2], (byte) constants[36]}));
					if (isNonZero(authenticated ? 1 : 0)) {
						String noticeHeader = bufferedreader.readLine();
						String countStr = bufferedreader.readLine();
						int count = Integer.parseInt(countStr);
						StringBuffer noticeBuf = new StringBuffer();
						int i = constants[2];
						for (; !isAtLeast(i, count); i++) {
							noticeBuf.append(bufferedreader.readLine()).append(ByteText.bytesToString(new byte[] {(byte) constants[2], (byte) constants[6]}));
						}
						String noticeFooter = bufferedreader.readLine();
						NoticeBoard.messages19.addElement(noticeHeader);
						NoticeBoard.messages19.addElement(noticeBuf.toString());
						NoticeBoard.messages19.addElement(noticeFooter);
						String recordsStr = bufferedreader.readLine();
						String messagesStr = bufferedreader.readLine();
						String[] messageParts = StringSplitter.splitString(messagesStr, ByteText.bytesToString(new byte[] {(byte) constants[2], (byte) constants[47]}));
						for (int j = constants[2]; !isAtLeast(j, messageParts.length); j++) {
							messages.addElement(messageParts[j].trim());
						}
						MainCanvas.pendingDialog = null;
						try {
							String[] records = StringSplitter.splitString(recordsStr, ByteText.bytesToString(new byte[] {(byte) constants[2], (byte) constants[47]}));
							String[] newNames = new String[records.length];
							String[] newValues = new String[records.length];
							short[] newSizes = new short[records.length];
							byte[] newTypes = new byte[records.length];
							int[] newIds = new int[records.length];
							int k = constants[2];
							for (; !isAtLeast(k, records.length); k++) {
								String record = records[k].trim();
								String[] parts = StringSplitter.splitString(record, ByteText.bytesToString(new byte[] {(byte) constants[2], (byte) constants[48]}));
								newNames[k] = parts[constants[2]];
								newValues[k] = parts[constants[3]];
								newSizes[k] = Short.parseShort(parts[constants[1]]);
								newTypes[k] = Byte.parseByte(parts[constants[18]]);
								newIds[k] = k;
							}
							RecordTable.names = newNames;
							RecordTable.values = newValues;
							RecordTable.sizes = newSizes;
							RecordTable.types = newTypes;
							RecordTable.ids = newIds;
							RecordTable.saveRecords();
							RecordCleaner.deleteAll();
							MainCanvas.initScreens();
							MainCanvas.renderer.refresh();
							finished = constants[2] != 0;
						} catch (Exception e) {
							MainCanvas.showNotice(ByteText.bytesToString(new byte[] {(byte) constants[2], (byte) constants[49], (byte) constants[35], (byte) constants[50], (byte) constants[2], (byte) constants[51], (byte) constants[2], (byte) constants[30], (byte) constants[2], (byte) constants[52], (byte) constants[2], (byte) constants[53], (byte) constants[2], (byte) constants[54], (byte) constants[2], (byte) constants[5], (byte) constants[2], (byte) constants[30], (byte) constants[2], (byte) constants[5], (byte) constants[2], (byte) constants[54], (byte) constants[2], (byte) constants[55], (byte) constants[2], (byte) constants[56], (byte) constants[2], (byte) constants[30], (byte) constants[2], (byte) constants[57], (byte) constants[2], (byte) constants[59], (byte) constants[2], (byte) constants[61], (byte) constants[2], (byte) constants[56], (byte) constants[2], (byte) constants[30], (byte) constants[2], (byte) constants[57], (byte) constants[2], (byte) constants[67], (byte) constants[2], (byte) constants[70], (byte) constants[2], (byte) constants[71], (byte) constants[2], (byte) constants[67], (byte) constants[2], (byte) constants[70]}));
						}
					} else {
						MainCanvas.showNotice(bufferedreader.readLine());
					}
				} catch (Exception e) {
					e.printStackTrace();
					MainCanvas.showNotice(ByteText.bytesToString(new byte[] {(byte) constants[2], (byte) constants[74], (byte) constants[2], (byte) constants[56], (byte) constants[2], (byte) constants[75], (byte) constants[2], (byte) constants[55], (byte) constants[2], (byte) constants[76], (byte) constants[2], (byte) constants[30], (byte) constants[2], (byte) constants[77], (byte) constants[2], (byte) constants[56], (byte) constants[35], (byte) constants[78], (byte) constants[2], (byte) constants[30], (byte) constants[2], (byte) constants[79], (byte) constants[35], (byte) constants[80], (byte) constants[2], (byte) constants[77], (byte) constants[2], (byte) constants[30], (byte) constants[2], (byte) constants[55], (byte) constants[35], (byte) constants[81], (byte) constants[2], (byte) constants[51], (byte) constants[2], (byte) constants[30], (byte) constants[2], (byte) constants[77], (byte) constants[35], (byte) constants[82], (byte) constants[2], (byte) constants[51], (byte) constants[2], (byte) constants[30], (byte) constants[2], (byte) constants[57], (byte) constants[2], (byte) constants[67], (byte) constants[2], (byte) constants[70], (byte) constants[2], (byte) constants[71], (byte) constants[2], (byte) constants[67], (byte) constants[2], (byte) constants[70]}));
				}
			} catch (Exception e) {
				// a failed wait or notice is ignored; the next round tries again
				continue;
			}
		}
	}

	private static void initConstants() {
		constants = new int[84];
		constants[0] = 9;
		constants[1] = 2;
		constants[2] = 0;
		constants[3] = 1;
		constants[4] = 35;
		constants[5] = 100;
		constants[6] = 10;
		constants[7] = 46;
		constants[8] = 21;
		constants[9] = 22;
		constants[10] = 23;
		constants[11] = 24;
		constants[12] = 25;
		constants[13] = 26;
		constants[14] = 6;
		constants[15] = 7;
		constants[16] = 8;
		constants[17] = 19;
		constants[18] = 3;
		constants[19] = 4;
		constants[20] = 5;
		constants[21] = 11;
		constants[22] = 12;
		constants[23] = 13;
		constants[24] = 14;
		constants[25] = 15;
		constants[26] = 17;
		constants[27] = 18;
		constants[28] = 20;
		constants[29] = 16;
		constants[30] = 32;
		constants[31] = 40;
		constants[32] = 45;
		constants[33] = 41;
		constants[34] = 50;
		constants[35] = 30;
		constants[36] = 49;
		constants[37] = 51;
		constants[38] = 53;
		constants[39] = 54;
		constants[40] = 55;
		constants[41] = 56;
		constants[42] = 57;
		constants[43] = 27;
		constants[44] = 28;
		constants[45] = 29;
		constants[46] = 6666;
		constants[47] = 44;
		constants[48] = 58;
		constants[49] = 76;
		constants[50] = -41;
		constants[51] = 105;
		constants[52] = 108;
		constants[53] = 111;
		constants[54] = 97;
		constants[55] = 110;
		constants[56] = 104;
		constants[57] = 115;
		constants[58] = 31;
		constants[59] = -31;
		constants[60] = 33;
		constants[61] = 99;
		constants[62] = 34;
		constants[63] = 36;
		constants[64] = 37;
		constants[65] = 38;
		constants[66] = 39;
		constants[67] = 101;
		constants[68] = 42;
		constants[69] = 43;
		constants[70] = 114;
		constants[71] = 118;
		constants[72] = 47;
		constants[73] = 48;
		constants[74] = 75;
		constants[75] = -12;
		constants[76] = 103;
		constants[77] = 116;
		constants[78] = -61;
		constants[79] = 107;
		constants[80] = -65;
		constants[81] = -47;
		constants[82] = -37;
		constants[83] = 52;
	}

	private static boolean isEqual(int i, int j) {return i == j;}
	private static boolean isAtLeast(int i, int j) {return i >= j;}
	private static boolean isNonZero(int i) {return i != 0;}
	private static boolean isZero(int i) {return i == 0;}
	private static boolean isNotEqual(int i, int j) {return i != j;}

	private static int[] constants;

	public static void clears() {
		finished = false;
		authenticated = false;
		messages = null;
		greeted = false;
		constants = null;
	}
}
