/*
 * Holds process-wide connection state in static fields and runs a polling loop that fetches server
 * content. configure, useDefault and useHost set the host, label and port and mark the state
 * active. render draws that state on a panel, and reset and clears wipe it. runConnectionLoop
 * keeps opening a socket, sends a handshake until a status line matches, then reads a message, a
 * list of entries and an app catalog, installs the catalog and stops. Almost every number is read
 * from the constants table, so after clears nulls it those methods throw until cinitclone rebuilds
 * it.
 */
package f;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Class_Connection
{
	/**
	 * Set true by configure when the host is non-null; render draws nothing while this is false.
	 */
	static boolean active;
	private static String host;
	private static String label;
	/**
	 * Compared by render against 4990 (constants[2]); useDefault and useHost set it to 5000.
	 */
	public static int port;
	/**
	 * Set by useDefault and useHost; render uses it to choose between the counter layout and the
	 * text-only layouts.
	 */
	public static boolean connected;
	/**
	 * runConnectionLoop keeps iterating while this is true and clears it itself only after a
	 * catalog is installed without an exception.
	 */
	public static boolean loaded;
	/**
	 * Recomputed from every status line the server sends; while false, each new connection resends
	 * the handshake.
	 */
	public static boolean authenticated;
	/**
	 * Trimmed tokens from the entries line are appended here on every successful read, so entries
	 * from repeated reads accumulate.
	 */
	public static Class_ElementList entries;
	/**
	 * Set once the handshake has been sent; until then every loop pass calls showDefault before
	 * sleeping.
	 */
	public static boolean greeted;
	private static int[] constants;
	
	static 
	{
		// Registers the class with Static under 125, then builds the constants table and the
		// entries list that the rest of the class depends on.
		Static.regClass(125);
		cinitclone();
	}
	/**
	 * Can be called again after clears to rebuild the table and a fresh, empty entries list.
	 */
	public static void cinitclone()
	{
		initConstants();
		entries = new Class_ElementList();
	}
	/**
	 * A null host leaves every field unchanged, including active. Otherwise active becomes true
	 * (constants[0] is 1) and all three values are stored.
	 */
	public static void configure(String host, String label, int port)
	{
		if(Class_Connection.isNotNull(host))
		{
			Class_Connection.active = Class_Connection.constants[0] != 0;
			Class_Connection.host = host;
			Class_Connection.label = label;
			Class_Connection.port = port;
		}
	}
	public static void useDefault()
	{
		// Uses port 5000 (constants[1]) and no label, then sets connected to true even if
		// configure ignored a null defaultText.
		Class_Connection.configure(Class_Strings.defaultText, null, Class_Connection.constants[1]);
		Class_Connection.connected = Class_Connection.constants[0] != 0;
	}
	public static void useHost(String name)
	{
		// Same as useDefault but with a caller-supplied host; a null name still sets connected
		// true.
		Class_Connection.configure(name, null, Class_Connection.constants[1]);
		Class_Connection.connected = Class_Connection.constants[0] != 0;
	}
	public static void render(Class_Graphics g)
	{
		// A non-null notice text replaces the host as the line shown on top.
		String topText = Class_Connection.host;
		if(Class_Connection.isNotNull(Class_Notice.text))
		{
			topText = Class_Notice.text;
		}
		// Draws only when active, no popup is shown, and either not connected or port is at most
		// 4990. After useHost the port is 5000 and connected is true, so 5000 <= 4990 fails and
		// nothing is drawn.
		if(Class_Connection.isNonZero(Class_Connection.active ? 1 : 0) && (!Class_Connection.isNonZero(Class_Connection.connected ? 1 : 0) || Class_Connection.isAtMost(Class_Connection.port, Class_Connection.constants[2])) && Class_Connection.isZero(Class_Popup.shown ? 1 : 0))
		{
			// Panel is placed 64 pixels left of tileWidth, 10 down, 128 wide and 40 tall.
			Class_Frame.drawPanel(Class_MainCanvas.tileWidth - Class_Connection.constants[3], Class_Connection.constants[4], Class_Connection.constants[5], Class_Connection.constants[6], g);
			if(Class_Connection.isNonZero(Class_Connection.connected ? 1 : 0))
			{
				// Counter x is tileWidth minus half the text width minus 10: a 40-pixel text gives
				// tileWidth - 30. It sits at y 30, with false (constants[9] is 0) as the last
				// argument. The text then goes 5 to the right at y 23.
				Class_MainCanvas.drawCounter(Class_MainCanvas.tileWidth - Class_Fonts.primary.stringWidth(topText) / Class_Connection.constants[7] - Class_Connection.constants[4], Class_Connection.constants[8], g, Class_Connection.constants[9] != 0);
				Class_Fonts.primary.drawString(g, topText, Class_MainCanvas.tileWidth + Class_Connection.constants[10], Class_Connection.constants[11], Class_Connection.constants[7]);
			}
			else if(Class_Connection.isNotNull(Class_Connection.label))
			{
				// Two-line layout: top text at y 18 in the primary font, label below at y 32 in
				// the secondary font.
				Class_Fonts.primary.drawString(g, topText, Class_MainCanvas.tileWidth, Class_Connection.constants[12], Class_Connection.constants[7]);
				Class_Fonts.secondary.drawString(g, Class_Connection.label, Class_MainCanvas.tileWidth, Class_Connection.constants[13], Class_Connection.constants[7]);
			}
			else
			{
				// Single-line layout without a label, at the same y 23 as the connected text.
				Class_Fonts.primary.drawString(g, topText, Class_MainCanvas.tileWidth, Class_Connection.constants[11], Class_Connection.constants[7]);
			}
		}
	}
	/**
	 * Unlike clears, this keeps the constants table and entries, so the class stays usable. Host
	 * becomes an empty string rather than null, and port, connected and active all take the 0 held
	 * in constants[9].
	 */
	public static void reset()
	{
		Class_Connection.host = "";
		Class_Connection.label = null;
		Class_Connection.connected = Class_Connection.constants[9] != 0;
		Class_Connection.port = Class_Connection.constants[9];
		Class_Connection.active = Class_Connection.constants[9] != 0;
	}
	/**
	 * Blocks the calling thread; the condition is re-read on each pass, so the loop ends only when
	 * loaded turns false.
	 */
	public static void runConnectionLoop()
	{
		while(!Class_Connection.isZero(Class_Connection.loaded ? 1 : 0))
		{
			try
			{
				if(Class_Connection.isZero(Class_Connection.greeted ? 1 : 0))
				{
					Class_MainCanvas.showDefault();
				}
				// Waits 3120 ms before every attempt, including the first, so failed attempts
				// retry at that interval.
				Thread.sleep(3120L);
				// The decoded string and the 6666 from constants[46] are the two arguments passed
				// to Class_Sockets.open.
				String region = Class_Codec.decodeBytePairs(new byte[] {(byte) Class_Connection.constants[9], (byte) Class_Connection.constants[14], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[16], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[18], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[21], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[24], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[26], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[29], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[21], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[29], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[35], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[38], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[21], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[16], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[18], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[14]});
				int offset = Class_Connection.constants[46];
				try
				{
					// try-with-resources closes the socket at the end of each pass, so every
					// attempt uses a new connection.
					try(Socket s = Class_Sockets.open(region, offset))
					{
						OutputStream outputStream = s.getOutputStream();
						// Auto-flush is on (constants[0] is 1), so each println is sent at once
						// without an explicit flush.
						PrintWriter outStream = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), Class_Connection.constants[0] != 0);
						InputStream inputStream = s.getInputStream();
						BufferedReader inStream = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
						if(Class_Connection.isZero(Class_Connection.authenticated ? 1 : 0))
						{
							outStream.println(Class_ClientInfo.handshake);
							Class_Connection.greeted = Class_Connection.constants[0] != 0;
						}
						// If the stream ends first, readLine returns null and trim throws a
						// NullPointerException. The catch below reports a status and the loop
						// retries.
						String response = inStream.readLine().trim();
						// Compared against a decoded reply string; any other line leaves
						// authenticated false, so the next connection resends the handshake.
						Class_Connection.authenticated = response.equals(Class_Codec.decodeBytePairs(new byte[] {(byte) Class_Connection.constants[9], (byte) Class_Connection.constants[14]}));
						if(Class_Connection.isNonZero(Class_Connection.authenticated ? 1 : 0))
						{
							// The reply is read in a fixed order: title, line count, that many
							// body lines, footer, apps line, entries line.
							String title = inStream.readLine();
							String lineCountStr = inStream.readLine();
							// A non-numeric count throws before anything is queued; a count of 0
							// or less gives an empty body.
							int lineCount = Integer.parseInt(lineCountStr);
							StringBuffer body = new StringBuffer();
							// Stops early if the stream ends. Each line gets a decoded separator
							// appended, so a count of 3 yields three lines, each followed by it.
							for(int i = Class_Connection.constants[9]; !Class_Connection.isAtLeast(i, lineCount); ++i)
							{
								String bodyLine = inStream.readLine();
								if(Class_Connection.isNull(bodyLine))
								{
									break;
								}
								body.append(bodyLine).append(Class_Codec.decodeBytePairs(new byte[] {(byte) Class_Connection.constants[9], (byte) Class_Connection.constants[4]}));
							}
							String footer = inStream.readLine();
							// Title, body and footer are queued before the catalog is parsed, so
							// they stay queued even if parsing fails. Every successful pass queues
							// another three.
							Class_MessageBox.messages.addElement(title);
							Class_MessageBox.messages.addElement(body.toString());
							Class_MessageBox.messages.addElement(footer);
							String appsLine = inStream.readLine();
							String entriesLine = inStream.readLine();
							// Split on a decoded separator; each token is trimmed before it is
							// appended.
							String[] entryTokens = Class_TextUtil.split(entriesLine, Class_Codec.decodeBytePairs(new byte[] {(byte) Class_Connection.constants[9], (byte) Class_Connection.constants[47]}));
							for(int i = Class_Connection.constants[9]; !Class_Connection.isAtLeast(i, entryTokens.length); ++i)
							{
								Class_Connection.entries.addElement(entryTokens[i].trim());
							}
							// The cache is dropped before the catalog parse, whether or not
							// parsing later succeeds.
							Class_MainCanvas.cache = null;
							try
							{
								// Each app record must split into at least four fields: name,
								// label, a size in short range (-32768..32767) and a flag in byte
								// range. A shorter or unparsable record throws, so the catalog
								// arrays are left as they were and loaded stays true.
								String[] appTokens = Class_TextUtil.split(appsLine, Class_Codec.decodeBytePairs(new byte[] {(byte) Class_Connection.constants[9], (byte) Class_Connection.constants[47]}));
								// All five parallel arrays are filled completely before any is
								// published, so a bad record leaves the old catalog whole.
								String[] newNames = new String[appTokens.length];
								String[] newLabels = new String[appTokens.length];
								short[] newSizes = new short[appTokens.length];
								byte[] newFlags = new byte[appTokens.length];
								int[] newOffsets = new int[appTokens.length];
								for(int i = Class_Connection.constants[9]; !Class_Connection.isAtLeast(i, appTokens.length); ++i)
								{
									String appRecord = appTokens[i].trim();
									String[] appAttrs = Class_TextUtil.split(appRecord, Class_Codec.decodeBytePairs(new byte[] {(byte) Class_Connection.constants[9], (byte) Class_Connection.constants[48]}));
									newNames[i] = appAttrs[Class_Connection.constants[9]];
									newLabels[i] = appAttrs[Class_Connection.constants[0]];
									newSizes[i] = Short.parseShort(appAttrs[Class_Connection.constants[7]]);
									newFlags[i] = Byte.parseByte(appAttrs[Class_Connection.constants[15]]);
									// Offsets are just the record positions 0, 1, 2 and so on, in
									// server order.
									newOffsets[i] = i;
								}
								// Publishes the new arrays, then saves the index, clears stores
								// and rebuilds screens and resources. loaded goes false last, so
								// the loop stops only if every one of these calls returned without
								// throwing.
								Class_Catalog.names = newNames;
								Class_Catalog.labels = newLabels;
								Class_Catalog.sizes = newSizes;
								Class_Catalog.flags = newFlags;
								Class_Catalog.offsets = newOffsets;
								Class_Catalog.saveIndex();
								Class_Storage.clearStores();
								Class_MainCanvas.initScreens();
								Class_MainCanvas.resourceLoader.reload();
								Class_Connection.loaded = Class_Connection.constants[9] != 0;
							}
							catch(Exception pe)
							{
								// On a parse failure a fixed decoded status is shown, loaded stays
								// true and the next pass retries the whole exchange.
								Class_MainCanvas.showStatus(Class_Codec.decodeBytePairs(new byte[] {(byte) Class_Connection.constants[9], (byte) Class_Connection.constants[49], (byte) Class_Connection.constants[8], (byte) Class_Connection.constants[50], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[51], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[13], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[52], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[53], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[54], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[55], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[13], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[55], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[54], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[56], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[57], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[13], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[58], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[60], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[62], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[57], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[13], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[58], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[70], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[73], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[75], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[70], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[73]}));
							}
						}
						else
						{
							// A non-matching reply is followed by one more line, which is shown to
							// the user as the status text.
							Class_MainCanvas.showStatus(inStream.readLine());
						}
					}
				}
				catch(Exception e)
				{
					// Covers connect, I/O and count-parsing failures: prints the trace, shows a
					// fixed decoded status and leaves loaded true so the loop retries.
					e.printStackTrace();
					Class_MainCanvas.showStatus(Class_Codec.decodeBytePairs(new byte[] {(byte) Class_Connection.constants[9], (byte) Class_Connection.constants[78], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[57], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[79], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[56], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[80], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[13], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[81], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[57], (byte) Class_Connection.constants[8], (byte) Class_Connection.constants[82], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[13], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[83], (byte) Class_Connection.constants[8], (byte) Class_Connection.constants[84], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[81], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[13], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[56], (byte) Class_Connection.constants[8], (byte) Class_Connection.constants[85], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[51], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[13], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[81], (byte) Class_Connection.constants[8], (byte) Class_Connection.constants[86], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[51], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[13], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[58], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[70], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[73], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[75], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[70], (byte) Class_Connection.constants[9], (byte) Class_Connection.constants[73]}));
				}
			}
			catch(Exception ee)
			{
				// Swallows anything thrown outside the socket block, including an
				// InterruptedException from sleep, so an interrupt does not end the loop.
				continue;
			}
		}
	}
	private static void initConstants()
	{
		// Holds 88 values. Index 0 (1) and index 9 (0) serve throughout as true/false and as the
		// zero start of every loop.
		constants = new int[88];
		constants[0] = 1;
		constants[1] = 5000;
		constants[2] = 4990;
		constants[3] = 64;
		constants[4] = 10;
		constants[5] = 128;
		constants[6] = 40;
		constants[7] = 2;
		constants[8] = 30;
		constants[9] = 0;
		constants[10] = 5;
		constants[11] = 23;
		constants[12] = 18;
		constants[13] = 32;
		constants[14] = 49;
		constants[15] = 3;
		constants[16] = 50;
		constants[17] = 4;
		constants[18] = 51;
		constants[19] = 6;
		constants[20] = 7;
		constants[21] = 46;
		constants[22] = 8;
		constants[23] = 9;
		constants[24] = 53;
		constants[25] = 11;
		constants[26] = 54;
		constants[27] = 12;
		constants[28] = 13;
		constants[29] = 55;
		constants[30] = 14;
		constants[31] = 15;
		constants[32] = 16;
		constants[33] = 17;
		constants[34] = 19;
		constants[35] = 56;
		constants[36] = 20;
		constants[37] = 21;
		constants[38] = 57;
		constants[39] = 22;
		constants[40] = 24;
		constants[41] = 25;
		constants[42] = 26;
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
		constants[55] = 100;
		constants[56] = 110;
		constants[57] = 104;
		constants[58] = 115;
		constants[59] = 31;
		constants[60] = -31;
		constants[61] = 33;
		constants[62] = 99;
		constants[63] = 34;
		constants[64] = 35;
		constants[65] = 36;
		constants[66] = 37;
		constants[67] = 38;
		constants[68] = 39;
		constants[69] = 41;
		constants[70] = 101;
		constants[71] = 42;
		constants[72] = 43;
		constants[73] = 114;
		constants[74] = 45;
		constants[75] = 118;
		constants[76] = 47;
		constants[77] = 48;
		constants[78] = 75;
		constants[79] = -12;
		constants[80] = 103;
		constants[81] = 116;
		constants[82] = -61;
		constants[83] = 107;
		constants[84] = -65;
		constants[85] = -47;
		constants[86] = -37;
		constants[87] = 52;
	}
	/**
	 * Both comparisons are inclusive; the loops above stop when the index reaches the length.
	 */
	private static boolean isAtLeast(int a, int b)
	{
		return a >= b;
	}
	private static boolean isAtMost(int a, int b)
	{
		return a <= b;
	}
	/**
	 * Nulls constants and entries as well as the state, so any later method that indexes constants
	 * or adds to entries throws a NullPointerException until cinitclone runs.
	 */
	public static void clears()
	{
		Class_Connection.active = false;
		host = null;
		label = null;
		Class_Connection.port = 0;
		Class_Connection.connected = false;
		Class_Connection.loaded = false;
		Class_Connection.authenticated = false;
		Class_Connection.entries = null;
		Class_Connection.greeted = false;
		Class_Connection.constants = null;
	}
	private static boolean isNotSame(Object a, Object b)
	{
		return a != b;
	}
	private static boolean isNotNull(Object a)
	{
		return a != null;
	}
	private static boolean isNull(Object a)
	{
		return a == null;
	}
	private static boolean isNonZero(int a)
	{
		return a != 0;
	}
	private static boolean isZero(int a)
	{
		return a == 0;
	}
}
