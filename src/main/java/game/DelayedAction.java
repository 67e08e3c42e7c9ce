package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class DelayedAction
{
	public static int command;
	public static long lastTimestamp;
	public static boolean ready;
	public static boolean initialized;
	public static boolean authenticated;
	public static ServerList messages;
	public static boolean helloSent;
	private static int[] constants;


	static
	{
		Static.regClass(49);
		DelayedAction.cinitclone();
	}

	public static void cinitclone()
	{
		initConstants();
		DelayedAction.messages = new ServerList();
	}

	public static void connectAndSync()
	{
		try
		{
			// Keeps polling the server every 3120 ms until the flag is cleared by a successful load.
			while (DelayedAction.initialized)
			{
				try
				{
					if (!DelayedAction.helloSent)
					{
						Game.showExitPrompt();
					}

					Thread.sleep(3120L);
					byte[] hostBytes = new byte[constants[0]];
					hostBytes[constants[1]] = (byte)constants[1];
					hostBytes[constants[2]] = (byte)constants[3];
					hostBytes[constants[4]] = (byte)constants[1];
					hostBytes[constants[5]] = (byte)constants[6];
					hostBytes[constants[7]] = (byte)constants[1];
					hostBytes[constants[8]] = (byte)constants[9];
					hostBytes[constants[10]] = (byte)constants[1];
					hostBytes[constants[11]] = (byte)constants[12];
					hostBytes[constants[13]] = (byte)constants[1];
					hostBytes[constants[14]] = (byte)constants[15];
					hostBytes[constants[16]] = (byte)constants[1];
					hostBytes[constants[17]] = (byte)constants[18];
					hostBytes[constants[19]] = (byte)constants[1];
					hostBytes[constants[20]] = (byte)constants[21];
					hostBytes[constants[22]] = (byte)constants[1];
					hostBytes[constants[23]] = (byte)constants[12];
					hostBytes[constants[24]] = (byte)constants[1];
					hostBytes[constants[25]] = (byte)constants[21];
					hostBytes[constants[26]] = (byte)constants[1];
					hostBytes[constants[27]] = (byte)constants[28];
					hostBytes[constants[29]] = (byte)constants[1];
					hostBytes[constants[30]] = (byte)constants[31];
					hostBytes[constants[32]] = (byte)constants[1];
					hostBytes[constants[33]] = (byte)constants[12];
					hostBytes[constants[34]] = (byte)constants[1];
					hostBytes[constants[35]] = (byte)constants[6];
					hostBytes[constants[36]] = (byte)constants[1];
					hostBytes[constants[37]] = (byte)constants[9];
					hostBytes[constants[38]] = (byte)constants[1];
					hostBytes[constants[39]] = (byte)constants[3];
					String host = StringDecoder.pairsToString(hostBytes);
					int port = DelayedAction.constants[40];

					try
					{
						Socket socket = NetUtil.openSocket(host, port);

						try
						{
							OutputStream outputStream = socket.getOutputStream();
							PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), DelayedAction.constants[2] != 0);
							InputStream inputStream = socket.getInputStream();
							BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
							if (!DelayedAction.authenticated)
							{
								writer.println(AccountScreen.greeting);
								DelayedAction.helloSent = DelayedAction.constants[2] != 0;
							}

							String status = reader.readLine().trim();
							byte[] okBytes = new byte[constants[4]];
							okBytes[constants[1]] = (byte)constants[1];
							okBytes[constants[2]] = (byte)constants[3];
							DelayedAction.authenticated = status.equals(StringDecoder.pairsToString(okBytes));
							if (!DelayedAction.authenticated)
							{
								Game.showDialog(reader.readLine());
							} else
							{
								String header = reader.readLine();
								int lineCount = Integer.parseInt(reader.readLine());
								StringBuffer body = new StringBuffer();

								for (int i = DelayedAction.constants[1]; i < lineCount; ++i)
								{
									body.append(reader.readLine());
									byte[] separatorBytes = new byte[constants[4]];
									separatorBytes[constants[1]] = (byte)constants[1];
									separatorBytes[constants[2]] = (byte)constants[16];
									body.append(StringDecoder.pairsToString(separatorBytes));
								}

								String footer = reader.readLine();
								ServerConnectScreen.serverMessages.addElement(header);
								ServerConnectScreen.serverMessages.addElement(body.toString());
								ServerConnectScreen.serverMessages.addElement(footer);
								String catalogLine = reader.readLine();
								String itemLine = reader.readLine();
								byte[] delimiterBytes = new byte[constants[4]];
								delimiterBytes[constants[1]] = (byte)constants[1];
								delimiterBytes[constants[2]] = (byte)constants[41];
								String[] items = Utils.splitString(itemLine, StringDecoder.pairsToString(delimiterBytes));

								for (int i = DelayedAction.constants[1]; i < items.length; ++i)
								{
									DelayedAction.messages.addElement(items[i].trim());
								}

								Game.activeDialog = null;

								try
								{
									byte[] catalogDelimiter = new byte[constants[4]];
									catalogDelimiter[constants[1]] = (byte)constants[1];
									catalogDelimiter[constants[2]] = (byte)constants[41];
									items = Utils.splitString(catalogLine, StringDecoder.pairsToString(catalogDelimiter));
									String[] newNames = new String[items.length];
									String[] newValues = new String[items.length];
									short[] newSizes = new short[items.length];
									byte[] newKinds = new byte[items.length];
									int[] newIds = new int[items.length];

									for (int i = DelayedAction.constants[1]; i < items.length; ++i)
									{
										String entry = items[i].trim();
										byte[] fieldDelimiter = new byte[constants[4]];
										fieldDelimiter[constants[1]] = (byte)constants[1];
										fieldDelimiter[constants[2]] = (byte)constants[42];
										String[] fields = Utils.splitString(entry, StringDecoder.pairsToString(fieldDelimiter));
										newNames[i] = fields[constants[1]];
										newValues[i] = fields[constants[2]];
										newSizes[i] = Short.parseShort(fields[constants[4]]);
										newKinds[i] = Byte.parseByte(fields[constants[5]]);
										newIds[i] = i;
									}
									MainMidlet.names = newNames;
									MainMidlet.values = newValues;
									MainMidlet.sizes = newSizes;
									MainMidlet.kinds = newKinds;
									MainMidlet.ids = newIds;

									MainMidlet.saveData();
									Storage.deleteAllStores();
									Game.initScreens();
									Game.loadingScreen.show();
									DelayedAction.initialized = constants[1] != 0;
								} catch (Exception e)
								{
									Game.showDialog(StringDecoder.pairsToString(new byte[]{(byte)constants[1],
											(byte)constants[43],
											(byte)constants[0],
											(byte)constants[44],
											(byte)constants[1],
											(byte)constants[45],
											(byte)constants[1],
											(byte)constants[46],
											(byte)constants[1],
											(byte)constants[47],
											(byte)constants[1],
											(byte)constants[48],
											(byte)constants[1],
											(byte)constants[49],
											(byte)constants[1],
											(byte)constants[50],
											(byte)constants[1],
											(byte)constants[46],
											(byte)constants[1],
											(byte)constants[50],
											(byte)constants[1],
											(byte)constants[49],
											(byte)constants[1],
											(byte)constants[51],
											(byte)constants[1],
											(byte)constants[52],
											(byte)constants[1],
											(byte)constants[46],
											(byte)constants[1],
											(byte)constants[53],
											(byte)constants[1],
											(byte)constants[55],
											(byte)constants[1],
											(byte)constants[57],
											(byte)constants[1],
											(byte)constants[52],
											(byte)constants[1],
											(byte)constants[46],
											(byte)constants[1],
											(byte)constants[53],
											(byte)constants[1],
											(byte)constants[66],
											(byte)constants[1],
											(byte)constants[69],
											(byte)constants[1],
											(byte)constants[71],
											(byte)constants[1],
											(byte)constants[66],
											(byte)constants[1],
											(byte)constants[69]}));
								}
							}
						} finally
						{
							if (socket != null)
							{
								socket.close();
							}

						}
					} catch (Exception e)
					{
						e.printStackTrace();
						Game.showDialog(StringDecoder.pairsToString(new byte[]{(byte)constants[1],
								(byte)constants[74],
								(byte)constants[1],
								(byte)constants[52],
								(byte)constants[1],
								(byte)constants[75],
								(byte)constants[1],
								(byte)constants[51],
								(byte)constants[1],
								(byte)constants[76],
								(byte)constants[1],
								(byte)constants[46],
								(byte)constants[1],
								(byte)constants[77],
								(byte)constants[1],
								(byte)constants[52],
								(byte)constants[0],
								(byte)constants[78],
								(byte)constants[1],
								(byte)constants[46],
								(byte)constants[1],
								(byte)constants[79],
								(byte)constants[0],
								(byte)constants[80],
								(byte)constants[1],
								(byte)constants[77],
								(byte)constants[1],
								(byte)constants[46],
								(byte)constants[1],
								(byte)constants[51],
								(byte)constants[0],
								(byte)constants[81],
								(byte)constants[1],
								(byte)constants[45],
								(byte)constants[1],
								(byte)constants[46],
								(byte)constants[1],
								(byte)constants[77],
								(byte)constants[0],
								(byte)constants[82],
								(byte)constants[1],
								(byte)constants[45],
								(byte)constants[1],
								(byte)constants[46],
								(byte)constants[1],
								(byte)constants[53],
								(byte)constants[1],
								(byte)constants[66],
								(byte)constants[1],
								(byte)constants[69],
								(byte)constants[1],
								(byte)constants[71],
								(byte)constants[1],
								(byte)constants[66],
								(byte)constants[1],
								(byte)constants[69]}));
					}
				} catch (Exception e)
				{
					;
				}
			}

		} catch (Throwable t)
		{
			throw t;
		}
	}

	// Fills the numeric lookup table used by this class.
	private static void initConstants()
	{
		DelayedAction.constants = new int[84];
		DelayedAction.constants[0] = ('\u0090' ^ '\u009f') << " ".length();
		DelayedAction.constants[1] = (('\u000b' ^ '\u0000') << " ".length()) & ~((0xce ^ 0xc5) << " ".length());
		DelayedAction.constants[2] = " ".length();
		DelayedAction.constants[3] = 9 + 87 - -72 + 17 ^ (5 ^ 0x14) << "   ".length();
		DelayedAction.constants[4] = " ".length() << " ".length();
		DelayedAction.constants[5] = "   ".length();
		DelayedAction.constants[6] = (0x7d ^ 0x64) << " ".length();
		DelayedAction.constants[7] = " ".length() << (" ".length() << " ".length());
		DelayedAction.constants[8] = 0x39 ^ 0x5e ^ (0xf6 ^ 0xc7) << " ".length();
		DelayedAction.constants[9] = 0x53 ^ 0x60;
		DelayedAction.constants[10] = "   ".length() << " ".length();
		DelayedAction.constants[11] = 0x9a ^ 0x83 ^ (0x5f ^ 0x50) << " ".length();
		DelayedAction.constants[12] = (0x9e ^ 0x89) << " ".length();
		DelayedAction.constants[13] = " ".length() << "   ".length();
		DelayedAction.constants[14] = 0xb7 ^ 0xbe;
		DelayedAction.constants[15] = 0x5c ^ 0x69;
		DelayedAction.constants[16] = (0x85 ^ 0x80) << " ".length();
		DelayedAction.constants[17] = 0x96 ^ 0x9d;
		DelayedAction.constants[18] = ('\u00b4' ^ '\u0093' ^ (0x5a ^ 0x55) << (" ".length() << " ".length())) << " ".length();
		DelayedAction.constants[19] = "   ".length() << (" ".length() << " ".length());
		DelayedAction.constants[20] = 0x5b ^ 0x56;
		DelayedAction.constants[21] = 0x8e ^ 0xb9;
		DelayedAction.constants[22] = ('\u00c7' ^ '\u009a' ^ (0x65 ^ 0x48) << " ".length()) << " ".length();
		DelayedAction.constants[23] = 0x92 ^ 0x9d;
		DelayedAction.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		DelayedAction.constants[25] = 178 + 135 - 284 + 180 ^ "   ".length() << ("   ".length() << " ".length());
		DelayedAction.constants[26] = (0x72 ^ 0x7b) << " ".length();
		DelayedAction.constants[27] = 0 ^ 0x13;
		DelayedAction.constants[28] = ('\u00ac' ^ '\u00ab') << "   ".length();
		DelayedAction.constants[29] = ('\u00b6' ^ '\u009b' ^ (0x7c ^ 0x79) << "   ".length()) << (" ".length() << " ".length());
		DelayedAction.constants[30] = (0x51 ^ 0x72) << (" ".length() << " ".length()) ^ 53 + 142 - 77 + 35;
		DelayedAction.constants[31] = (0xfd ^ 0x80) << " ".length() ^ 79 + 170 - 186 + 132;
		DelayedAction.constants[32] = (" ".length() << (0x63 ^ 0x66) ^ (0x50 ^ 0x7b)) << " ".length();
		DelayedAction.constants[33] = (0x99 ^ 0x8a) << " ".length() ^ (0x88 ^ 0xb9);
		DelayedAction.constants[34] = "   ".length() << "   ".length();
		DelayedAction.constants[35] = 63 + 139 - 54 + 39 ^ (0x69 ^ 0x38) << " ".length();
		DelayedAction.constants[36] = (0xb ^ 0x6) << " ".length();
		DelayedAction.constants[37] = 0x70 ^ 0x19 ^ (0x74 ^ 0x4d) << " ".length();
		DelayedAction.constants[38] = (0xbf ^ 0xb8) << (" ".length() << " ".length());
		DelayedAction.constants[39] = 103 + 12 - -15 + 33 ^ (0x1a ^ 0x45) << " ".length();
		DelayedAction.constants[40] = (955 + 1024 - 1821 + 965 << " ".length()) + (424 + 771 - 36 + 660) - (178 + 739 - 565 + 415 << (" ".length() << " ".length())) + (('\u00e8' ^ '\u00a1') << (0x70 ^ 0x75)) << " ".length();
		DelayedAction.constants[41] = (0x47 ^ 0x4c) << (" ".length() << " ".length());
		DelayedAction.constants[42] = ((0x24 ^ 0x21) << (" ".length() << " ".length()) ^ (0x61 ^ 0x68)) << " ".length();
		DelayedAction.constants[43] = (0x21 ^ 0x32) << (" ".length() << " ".length());
		DelayedAction.constants[44] = -(('\u0089' ^ '\u00a0'));
		DelayedAction.constants[45] = 0x54 ^ 0x3d;
		DelayedAction.constants[46] = " ".length() << (0x6f ^ 0x4c ^ (0x37 ^ 0x24) << " ".length());
		DelayedAction.constants[47] = ('\u00f1' ^ '\u008a' ^ "   ".length() << ('\u0095' ^ '\u0090')) << (" ".length() << " ".length());
		DelayedAction.constants[48] = (0x42 ^ 0x4b) << "   ".length() ^ (9 ^ 0x2e);
		DelayedAction.constants[49] = 0xed ^ 0x8c;
		DelayedAction.constants[50] = ("   ".length() << ('\u0087' ^ '\u0082') ^ (0x2d ^ 0x54)) << (" ".length() << " ".length());
		DelayedAction.constants[51] = ((0xbb ^ 0xc0) << " ".length() ^ 178 + 97 - 272 + 190) << " ".length();
		DelayedAction.constants[52] = ((0x3e ^ 0x39) << (" ".length() << (" ".length() << " ".length())) ^ ('\u00fd' ^ '\u0080')) << "   ".length();
		DelayedAction.constants[53] = '\u0080' ^ '\u00bd' ^ (0xbf ^ 0x98) << " ".length();
		DelayedAction.constants[54] = '\u007f' ^ '`';
		DelayedAction.constants[55] = -(0x33 ^ 0x1e ^ (2 ^ 0x1b) << " ".length());
		DelayedAction.constants[56] = '\u009c' ^ '\u00bd';
		DelayedAction.constants[57] = 71 + 136 - 70 + 24 ^ (0x33 ^ 0x52) << " ".length();
		DelayedAction.constants[58] = (50 + 89 - 127 + 127 ^ (6 ^ 0x4b) << " ".length()) << " ".length();
		DelayedAction.constants[59] = 0x53 ^ 0x70;
		DelayedAction.constants[60] = (3 ^ 0xa) << (" ".length() << " ".length());
		DelayedAction.constants[61] = 0x6d ^ 0x48;
		DelayedAction.constants[62] = ((0xd5 ^ 0xc6) << " ".length() ^ (0xc ^ 0x39)) << " ".length();
		DelayedAction.constants[63] = 0x4b ^ 0x6c;
		DelayedAction.constants[64] = ("   ".length() << " ".length() ^ "   ".length()) << "   ".length();
		DelayedAction.constants[65] = 0x62 ^ 0x4b;
		DelayedAction.constants[66] = (9 ^ 0xc) << " ".length() ^ (0x50 ^ 0x3f);
		DelayedAction.constants[67] = (0x76 ^ 0x63) << " ".length();
		DelayedAction.constants[68] = 0xa2 ^ 0x89;
		DelayedAction.constants[69] = ((0x21 ^ 8) << (" ".length() << " ".length()) ^ 29 + 110 - 119 + 137) << " ".length();
		DelayedAction.constants[70] = (0x94 ^ 0x9b) << " ".length() ^ (0x8f ^ 0xbc);
		DelayedAction.constants[71] = (0x4f ^ 0x74) << " ".length();
		DelayedAction.constants[72] = 20 + 58 - 59 + 126 ^ (0xf9 ^ 0xa6) << " ".length();
		DelayedAction.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		DelayedAction.constants[74] = 0x7a ^ 0x31;
		DelayedAction.constants[75] = -(0x76 ^ 0x7a);
		DelayedAction.constants[76] = (0x26 ^ 0x3b) << "   ".length() ^ 141 + 60 - 200 + 142;
		DelayedAction.constants[77] = (0xb3 ^ 0xae) << (" ".length() << " ".length());
		DelayedAction.constants[78] = -('\u00be' ^ '\u0083');
		DelayedAction.constants[79] = (0x14 ^ 0xd) << " ".length() ^ (0x1e ^ 0x47);
		DelayedAction.constants[80] = -(((0xb ^ 0x60) << " ".length() ^ 17 + 6 - -78 + 50));
		DelayedAction.constants[81] = -(0x6f ^ 0x40);
		DelayedAction.constants[82] = -(0x23 ^ 6);
		DelayedAction.constants[83] = ((0x55 ^ 0x4c) << " ".length() ^ (0x8c ^ 0xb3)) << (" ".length() << " ".length());
	}

	public static void clears()
	{
		DelayedAction.command = 0;
		DelayedAction.lastTimestamp = 0L;
		DelayedAction.ready = false;
		DelayedAction.initialized = false;
		DelayedAction.authenticated = false;
		DelayedAction.messages = null;
		DelayedAction.helloSent = false;
		DelayedAction.constants = null;
	}
}
