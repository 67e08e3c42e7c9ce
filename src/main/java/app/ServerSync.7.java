/*
 * Polls a server for a catalog, one fresh socket connection per pass, while the static finished
 * flag is true. The first passes send Session.handshake. A reply line equal to an expected token
 * is followed by a structured body. That body feeds MessageStore.messages13, the shared messages
 * list and the Catalog arrays, which are then saved before the screen is rebuilt and the loop is
 * stopped. Failures show a wait message and the loop retries. The four static flags and the
 * constants table are shared by every method here and are reset by clears().
 */
package app;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerSync
{

	/**
	 * Static blocks and field initializers run in text order, so this registration comes before
	 * the field defaults and cinitclone below.
	 */
	static
	{
		Static.regClass(46);
	}


	/**
	 * Sized by the constructor from n, and left null when n is not one of its four cases; no
	 * entries are created here.
	 */
	public Slot[] slots;


	public static boolean finished = false;
	public static boolean authenticated = false;
	public static MessageList messages = null;
	public static boolean pending = false;


	/**
	 * This block comes after the messages = null initializer, so the MessageList it creates is the
	 * value that stays; moving it above the field declarations would let null overwrite it.
	 */
	static
	{
		cinitclone();
	}


	/**
	 * Fills the constants table before anything reads it, then gives messages a new list; clears()
	 * leaves both null, so this must be called again before the constructor or runLoop is used.
	 */
	public static void cinitclone()
	{
		initConstants();
		ServerSync.messages = new MessageList();
	}


	/**
	 * Maps n to a slot count: 0 gives 8, 1 gives 18, 2 gives 10 and 3 gives 2. The checks are
	 * separate ifs, but the four values differ, so at most one of them assigns.
	 */
	public ServerSync(final int n)
	{
		if(isZero(n))
		{
			this.slots = new Slot[constants[0]];
		}

		if(intsEqual(n, constants[1]))
		{
			this.slots = new Slot[constants[2]];
		}

		if(intsEqual(n, constants[3]))
		{
			this.slots = new Slot[constants[4]];
		}

		if(intsEqual(n, constants[5]))
		{
			this.slots = new Slot[constants[3]];
		}
	}


	// Polls the server every few seconds while the flag is set; a fully loaded catalog clears it.
	public static void runLoop()
	{
		// Runs only while finished is true, so it must be set before the call; a full catalog
		// parse sets it false and ends the loop after that pass.
		while(!isZero(ServerSync.finished ? 1 : 0))
		{
			try
			{
				// The title dialog keeps showing until a handshake has been sent, which sets
				// pending.
				if(isZero(ServerSync.pending ? 1 : 0))
				{
					MainScreen.showTitleDialog();
				}
				// Waits 3120 ms before every connection attempt, the first one included.
				Thread.sleep(3120L);
				// The host name is decoded from pairs of constants on every pass.
				final String host = TextCodec.pairsToString(new byte[]{
						(byte)constants[7],
						(byte)constants[8],
						(byte)constants[7],
						(byte)constants[9],
						(byte)constants[7],
						(byte)constants[12],
						(byte)constants[7],
						(byte)constants[15],
						(byte)constants[7],
						(byte)constants[17],
						(byte)constants[7],
						(byte)constants[19],
						(byte)constants[7],
						(byte)constants[22],
						(byte)constants[7],
						(byte)constants[15],
						(byte)constants[7],
						(byte)constants[22],
						(byte)constants[7],
						(byte)constants[28],
						(byte)constants[7],
						(byte)constants[31],
						(byte)constants[7],
						(byte)constants[15],
						(byte)constants[7],
						(byte)constants[9],
						(byte)constants[7],
						(byte)constants[12],
						(byte)constants[7],
						(byte)constants[8]
				});
				final int port = constants[40];
				// Try-with-resources closes the socket at the end of each pass, so each poll opens
				// a new connection.
				try(final Socket socket = Network.connect(host, port))
				{
					final OutputStream outputStream = socket.getOutputStream();
					// constants[1] is 1, so autoflush is on and println sends the handshake at
					// once.
					final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[1] != 0);
					final InputStream inputStream = socket.getInputStream();
					final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
					// The handshake is sent only while not authenticated. After a later catalog
					// parse failure, authenticated stays true, and the next pass reads a reply
					// without sending anything.
					if(isZero(ServerSync.authenticated ? 1 : 0))
					{
						printWriter.println(Session.handshake);
						ServerSync.pending = (constants[1] != 0);
					}
					// A closed stream makes readLine return null, and the trim then throws; the
					// catch below reports it as a connection failure.
					final String reply = bufferedReader.readLine().trim();
					// Authentication is whatever the latest reply says, so a mismatch on a later
					// pass resets it to false.
					ServerSync.authenticated = reply.equals(TextCodec.pairsToString(new byte[]{
							(byte)constants[7],
							(byte)constants[8]
					}));
					if(isNonZero(ServerSync.authenticated ? 1 : 0))
					{
						// Reply layout: header, body line count, body lines, footer, catalog entries, list entries
						final String line = bufferedReader.readLine();
						// A non-numeric count throws NumberFormatException, which the outer
						// connection catch handles.
						final int lineCount = Integer.parseInt(bufferedReader.readLine());
						final StringBuffer sb = new StringBuffer();
						// constants[7] is 0, so this reads exactly lineCount lines, and none when
						// the count is zero or negative.
						for(int i = constants[7]; !isAtLeast(i, lineCount); ++i)
						{
							final String bodyLine = bufferedReader.readLine();
							if(isNull(bodyLine))
							{
								// A stream that ends before lineCount lines aborts the pass
								// instead of storing a partial body.
								throw new EOFException();
							}
							// Each body line is followed by a decoded two-byte string, the last
							// line included.
							sb.append(bodyLine).append(TextCodec.pairsToString(new byte[]{
									(byte)constants[7],
									(byte)constants[4]
							}));
						}
						final String line2 = bufferedReader.readLine();
						// Header, joined body and footer are stored before the catalog is parsed,
						// so they stay even if parsing fails.
						MessageStore.messages13.addElement(line);
						MessageStore.messages13.addElement(sb.toString());
						MessageStore.messages13.addElement(line2);
						final String line3 = bufferedReader.readLine();
						final String line4 = bufferedReader.readLine();
						// Entries are split on a decoded delimiter and trimmed before they are
						// appended; earlier contents of messages are kept.
						final String[] split = TextUtil.split(line4, TextCodec.pairsToString(new byte[]{
								(byte)constants[7],
								(byte)constants[41]
						}));
						for(int j = constants[7]; !isAtLeast(j, split.length); ++j)
						{
							String s = split[j];
							ServerSync.messages.addElement(s.trim());
						}
						MainScreen.current = null;
						try
						{
							// Catalog entries come from the line before the list entries, so the
							// read order above must match the server's layout.
							final String[] split2 = TextUtil.split(line3, TextCodec.pairsToString(new byte[]{
									(byte)constants[7],
									(byte)constants[41]
							}));
							// All five arrays are filled first and replace the old ones
							// only once every entry has parsed, so a failure part-way
							// leaves the old ones in place.
							String[] newNames = new String[split2.length];
							String[] newLabels = new String[split2.length];
							short[] newSizes = new short[split2.length];
							byte[] newFlags = new byte[split2.length];
							int[] newIndexes = new int[split2.length];
							for(int k = constants[7]; !isAtLeast(k, split2.length); ++k)
							{
								// Each entry must hold at least four fields at indices 0, 1, 2 and
								// 3 (constants[7], [1], [3], [5]). Fewer fields throw
								// ArrayIndexOutOfBoundsException, and a size outside -32768..32767
								// or a flag outside -128..127 makes the parse throw; all of these
								// land in the catch below.
								final String[] split3 = TextUtil.split(split2[k].trim(), TextCodec.pairsToString(new byte[]{
										(byte)constants[7],
										(byte)constants[42]
								}));
								newNames[k] = split3[constants[7]];
								newLabels[k] = split3[constants[1]];
								newSizes[k] = Short.parseShort(split3[constants[3]]);
								newFlags[k] = Byte.parseByte(split3[constants[5]]);
								// Indexes start as the identity order, so entry k maps to k.
								newIndexes[k] = k;
							}
							Catalog.names = newNames;
							Catalog.labels = newLabels;
							Catalog.sizes = newSizes;
							Catalog.flags = newFlags;
							Catalog.indexes = newIndexes;
							// Saves only after all five arrays are swapped in, then drops existing
							// stores and rebuilds the layout from the new catalog.
							Catalog.saveData();
							StoreManager.removeAllStores();
							MainScreen.initLayout();
							MainScreen.screenTransition.start();
							// constants[7] is 0, so this sets finished to false and ends the loop.
							ServerSync.finished = (constants[7] != 0);
						}
						catch(Exception ex)
						{
							// On a parse failure, finished stays true and the loop polls again on
							// the next pass.
							MainScreen.showWait(TextCodec.pairsToString(new byte[]{
									(byte)constants[7],
									(byte)constants[43],
									(byte)constants[6],
									(byte)constants[44],
									(byte)constants[7],
									(byte)constants[45],
									(byte)constants[7],
									(byte)constants[46],
									(byte)constants[7],
									(byte)constants[47],
									(byte)constants[7],
									(byte)constants[48],
									(byte)constants[7],
									(byte)constants[49],
									(byte)constants[7],
									(byte)constants[50],
									(byte)constants[7],
									(byte)constants[46],
									(byte)constants[7],
									(byte)constants[50],
									(byte)constants[7],
									(byte)constants[49],
									(byte)constants[7],
									(byte)constants[51],
									(byte)constants[7],
									(byte)constants[52],
									(byte)constants[7],
									(byte)constants[46],
									(byte)constants[7],
									(byte)constants[53],
									(byte)constants[7],
									(byte)constants[55],
									(byte)constants[7],
									(byte)constants[57],
									(byte)constants[7],
									(byte)constants[52],
									(byte)constants[7],
									(byte)constants[46],
									(byte)constants[7],
									(byte)constants[53],
									(byte)constants[7],
									(byte)constants[66],
									(byte)constants[7],
									(byte)constants[69],
									(byte)constants[7],
									(byte)constants[71],
									(byte)constants[7],
									(byte)constants[66],
									(byte)constants[7],
									(byte)constants[69]
							}));
						}
					}
					else
					{
						// When not authenticated, the line after the reply is shown as the wait
						// message.
						MainScreen.showWait(bufferedReader.readLine());
					}
				}
				catch(Exception ex2)
				{
					// Socket, read and count errors end up here; the loop retries unless finished
					// has been cleared.
					ex2.printStackTrace();
					MainScreen.showWait(TextCodec.pairsToString(new byte[]{
							(byte)constants[7],
							(byte)constants[74],
							(byte)constants[7],
							(byte)constants[52],
							(byte)constants[7],
							(byte)constants[75],
							(byte)constants[7],
							(byte)constants[51],
							(byte)constants[7],
							(byte)constants[76],
							(byte)constants[7],
							(byte)constants[46],
							(byte)constants[7],
							(byte)constants[77],
							(byte)constants[7],
							(byte)constants[52],
							(byte)constants[6],
							(byte)constants[78],
							(byte)constants[7],
							(byte)constants[46],
							(byte)constants[7],
							(byte)constants[79],
							(byte)constants[6],
							(byte)constants[80],
							(byte)constants[7],
							(byte)constants[77],
							(byte)constants[7],
							(byte)constants[46],
							(byte)constants[7],
							(byte)constants[51],
							(byte)constants[6],
							(byte)constants[81],
							(byte)constants[7],
							(byte)constants[45],
							(byte)constants[7],
							(byte)constants[46],
							(byte)constants[7],
							(byte)constants[77],
							(byte)constants[6],
							(byte)constants[82],
							(byte)constants[7],
							(byte)constants[45],
							(byte)constants[7],
							(byte)constants[46],
							(byte)constants[7],
							(byte)constants[53],
							(byte)constants[7],
							(byte)constants[66],
							(byte)constants[7],
							(byte)constants[69],
							(byte)constants[7],
							(byte)constants[71],
							(byte)constants[7],
							(byte)constants[66],
							(byte)constants[7],
							(byte)constants[69]
					}));
				}
			}
			catch(Exception ex3)
			{
				// Catches what escapes the inner handlers, such as an interrupted sleep or an
				// exception thrown while showing a message, and starts the next pass.
				continue;
			}
		}
	}


	private static boolean intsEqual(final int n, final int n2)
	{
		return n == n2;
	}

	private static boolean isAtLeast(final int n, final int n2)
	{
		return n >= n2;
	}

	private static boolean notSame(final Object o, final Object o2)
	{
		return o != o2;
	}

	private static boolean isNotNull(final Object o)
	{
		return o != null;
	}

	private static boolean isNull(final Object o)
	{
		return o == null;
	}

	private static boolean isNonZero(final int n)
	{
		return n != 0;
	}

	private static boolean isZero(final int n)
	{
		return n == 0;
	}


	/**
	 * Resets all shared state, the constants table included, so nothing here works again until
	 * cinitclone runs.
	 */
	public static void clears()
	{
		ServerSync.finished = false;
		ServerSync.authenticated = false;
		ServerSync.messages = null;
		ServerSync.pending = false;
		constants = null;
	}

	private static int[] constants;

	/**
	 * The 84 entries serve as array sizes, indices, booleans, the port and the byte pairs passed
	 * to TextCodec.pairsToString; changing any entry changes every place that reads it.
	 */
	private static void initConstants()
	{
		ServerSync.constants = new int[84];
		ServerSync.constants[0] = 8;
		ServerSync.constants[1] = 1;
		ServerSync.constants[2] = 18;
		ServerSync.constants[3] = 2;
		ServerSync.constants[4] = 10;
		ServerSync.constants[5] = 3;
		ServerSync.constants[6] = 30;
		ServerSync.constants[7] = 0;
		ServerSync.constants[8] = 49;
		ServerSync.constants[9] = 50;
		ServerSync.constants[10] = 4;
		ServerSync.constants[11] = 5;
		ServerSync.constants[12] = 51;
		ServerSync.constants[13] = 6;
		ServerSync.constants[14] = 7;
		ServerSync.constants[15] = 46;
		ServerSync.constants[16] = 9;
		ServerSync.constants[17] = 53;
		ServerSync.constants[18] = 11;
		ServerSync.constants[19] = 54;
		ServerSync.constants[20] = 12;
		ServerSync.constants[21] = 13;
		ServerSync.constants[22] = 55;
		ServerSync.constants[23] = 14;
		ServerSync.constants[24] = 15;
		ServerSync.constants[25] = 16;
		ServerSync.constants[26] = 17;
		ServerSync.constants[27] = 19;
		ServerSync.constants[28] = 56;
		ServerSync.constants[29] = 20;
		ServerSync.constants[30] = 21;
		ServerSync.constants[31] = 57;
		ServerSync.constants[32] = 22;
		ServerSync.constants[33] = 23;
		ServerSync.constants[34] = 24;
		ServerSync.constants[35] = 25;
		ServerSync.constants[36] = 26;
		ServerSync.constants[37] = 27;
		ServerSync.constants[38] = 28;
		ServerSync.constants[39] = 29;
		ServerSync.constants[40] = 6666;
		ServerSync.constants[41] = 44;
		ServerSync.constants[42] = 58;
		ServerSync.constants[43] = 76;
		ServerSync.constants[44] = -41;
		ServerSync.constants[45] = 105;
		ServerSync.constants[46] = 32;
		ServerSync.constants[47] = 108;
		ServerSync.constants[48] = 111;
		ServerSync.constants[49] = 97;
		ServerSync.constants[50] = 100;
		ServerSync.constants[51] = 110;
		ServerSync.constants[52] = 104;
		ServerSync.constants[53] = 115;
		ServerSync.constants[54] = 31;
		ServerSync.constants[55] = -31;
		ServerSync.constants[56] = 33;
		ServerSync.constants[57] = 99;
		ServerSync.constants[58] = 34;
		ServerSync.constants[59] = 35;
		ServerSync.constants[60] = 36;
		ServerSync.constants[61] = 37;
		ServerSync.constants[62] = 38;
		ServerSync.constants[63] = 39;
		ServerSync.constants[64] = 40;
		ServerSync.constants[65] = 41;
		ServerSync.constants[66] = 101;
		ServerSync.constants[67] = 42;
		ServerSync.constants[68] = 43;
		ServerSync.constants[69] = 114;
		ServerSync.constants[70] = 45;
		ServerSync.constants[71] = 118;
		ServerSync.constants[72] = 47;
		ServerSync.constants[73] = 48;
		ServerSync.constants[74] = 75;
		ServerSync.constants[75] = -12;
		ServerSync.constants[76] = 103;
		ServerSync.constants[77] = 116;
		ServerSync.constants[78] = -61;
		ServerSync.constants[79] = 107;
		ServerSync.constants[80] = -65;
		ServerSync.constants[81] = -47;
		ServerSync.constants[82] = -37;
		ServerSync.constants[83] = 52;
	}
}
