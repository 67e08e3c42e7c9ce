/*
 * Hosts the game's current Screen on a full-screen canvas and runs a blocking network loop that
 * fetches content from a server. Painting and key events go straight to the screen; pointer
 * coordinates are first divided by the canvas scale. connectLoop repeats while running is true:
 * each pass waits, connects, may send Settings.serverAddress, and on an accepted reply fills
 * News.messages, GameCanvas.messages and the Records arrays, then saves them, clears Storage and
 * rebuilds the game screens. The static flags running, registered and pending carry state from one
 * pass to the next. Every numeric value here is read from the constants table, so cinitclone must
 * run before any instance is built or the loop is entered.
 */
package c;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Graphics;

import javax.microedition.lcdui.Canvas;

public final class GameCanvas extends Canvas
{
	public static GameCanvas instance;
	
	/**
	 * Divisor for pointer coordinates, read from the constants table when an instance is built,
	 * which is why the table must exist first; as initialized it is 1.
	 */
	private int scale = constants[0];
	/**
	 * Size values returned by getScreenWidth and getScreenHeight only when scale differs from
	 * constants[0].
	 */
	private int cachedWidth;
	private int cachedHeight;
	
	/**
	 * Receives every paint, key and pointer callback, so it must be set through setScreen before
	 * the canvas is shown, or those callbacks throw a NullPointerException.
	 */
	public Screen screen;
	
	private static boolean initialized;
	
	/**
	 * Keeps connectLoop going; the loop sets it to false only after server defaults have been
	 * parsed and applied in full.
	 */
	public static boolean running;
	/**
	 * Becomes true once the server's first reply line equals the expected token; while it is false
	 * each pass sends Settings.serverAddress again.
	 */
	public static boolean registered;
	/**
	 * Trimmed items from the comma-free list line the server sends; connectLoop appends to it and
	 * clears sets it to null.
	 */
	public static MessageList messages;
	/**
	 * Becomes true after the address has been sent, so later passes skip the default notice.
	 */
	public static boolean pending;
	
	private static int[] constants;

	static {
		// Runs once when the class loads, before the constants table is built.
		Static.regClass(133);
		cinitclone();
	}
	
	/**
	 * Builds the constants table first because the flags below and every later lookup read it; it
	 * can be called again after clears to restore the table and a fresh message list.
	 */
	public static void cinitclone()
	{
		initConstants();
		
		// constants[0] is 1, so this is true.
		initialized = constants[0] != 0;
		
		messages = new MessageList();
	}
	
	public void setScreen(Screen screen)
	{
		this.screen = screen;
	}
	
	@Override
	protected void PAINT(Graphics graphics)
	{
		// Painting is handed entirely to the current screen; the canvas draws nothing itself.
		screen.render(graphics);
	}
	
	@Override
	protected void leyPressed(int keyCode)
	{
		screen.onKeyPressed(keyCode);
	}
	
	@Override
	protected void leyReleased(int keyCode)
	{
		screen.onKeyReleased(keyCode);
	}
	
	@Override
	protected void pointerDragged(int x, int y)
	{
		// Maps device pixels to screen units by integer division, e.g. x = 241 with scale 2 gives
		// 120; with the initial scale of 1 the values pass through unchanged.
		int relativeX = x / this.scale;
		int relativeY = y / this.scale;

		screen.onPointerDragged(relativeX, relativeY);
	}

	@Override
	protected void pointerPressed(int x, int y)
	{
		int relativeX = x / this.scale;
		int relativeY = y / this.scale;

		screen.onPointerPressed(relativeX, relativeY);
	}

	@Override
	protected void pointerReleased(int x, int y)
	{
		int relativeX = x / this.scale;
		int relativeY = y / this.scale;

		screen.onPointerReleased(relativeX, relativeY);
	}
	
	public GameCanvas()
	{
		// constants[0] is 1, so the canvas always asks for full-screen mode.
		this.setFullScreenMode(constants[0] != 0);
		// Publishes this canvas's scale so other code that reads Scaling.scale divides by the same
		// factor.
		Scaling.scale = this.scale;
	}
	
	public int getScreenHeight()
	{
		// When the scale equals constants[0] the live canvas height is used; otherwise the cached
		// value is returned.
		if (isEqual(this.scale, constants[0]))
		{
			return getHeight();
		}
		else
		{
			return cachedHeight;
		}
	}
	
	public int getScreenWidth()
	{
		if (isEqual(this.scale, constants[0]))
		{
			return getWidth();
		}
		else
		{
			return cachedWidth;
		}
	}
	
	/**
	 * Blocks the calling thread for at least one sleep per pass, so it must not run on the UI
	 * event thread. Any exception in a pass, including one thrown from the inner handlers, is
	 * swallowed and the loop runs again while running stays true.
	 */
	public static void connectLoop()
	{
		while (!isZero(running ? 1 : 0))
		{
			try
			{
				// Shows the default notice on each pass until the address has been sent once.
				if (isZero(pending ? 1 : 0))
				{
					Game.showDefaultNotice();
				}
				
				// Waits 3120 milliseconds before every attempt, which also spaces out retries
				// after a failure.
				Thread.sleep(3120);

				// The host name is assembled byte by byte from the constants table and turned into
				// a String by ByteText.decode; the port comes from the same table.
				byte[] hostBytes = new byte[constants[1]];
				hostBytes[constants[2]] = (byte) constants[2];
				hostBytes[constants[0]] = (byte) constants[3];
				hostBytes[constants[4]] = (byte) constants[2];
				hostBytes[constants[5]] = (byte) constants[6];
				hostBytes[constants[7]] = (byte) constants[2];
				hostBytes[constants[8]] = (byte) constants[9];
				hostBytes[constants[10]] = (byte) constants[2];
				hostBytes[constants[11]] = (byte) constants[12];
				hostBytes[constants[13]] = (byte) constants[2];
				hostBytes[constants[14]] = (byte) constants[15];
				hostBytes[constants[16]] = (byte) constants[2];
				hostBytes[constants[17]] = (byte) constants[18];
				hostBytes[constants[19]] = (byte) constants[2];
				hostBytes[constants[20]] = (byte) constants[21];
				hostBytes[constants[22]] = (byte) constants[2];
				hostBytes[constants[23]] = (byte) constants[12];
				hostBytes[constants[24]] = (byte) constants[2];
				hostBytes[constants[25]] = (byte) constants[21];
				hostBytes[constants[26]] = (byte) constants[2];
				hostBytes[constants[27]] = (byte) constants[28];
				hostBytes[constants[29]] = (byte) constants[2];
				hostBytes[constants[30]] = (byte) constants[31];
				hostBytes[constants[32]] = (byte) constants[2];
				hostBytes[constants[33]] = (byte) constants[12];
				hostBytes[constants[34]] = (byte) constants[2];
				hostBytes[constants[35]] = (byte) constants[6];
				hostBytes[constants[36]] = (byte) constants[2];
				hostBytes[constants[37]] = (byte) constants[9];
				hostBytes[constants[38]] = (byte) constants[2];
				hostBytes[constants[39]] = (byte) constants[3];
				String host = ByteText.decode(hostBytes);
				int port = constants[40];

				// try-with-resources closes the socket on every path, and its catch block also
				// covers a failed connect.
				try (Socket socket = Network.connect(host, port))
				{
					OutputStream outputStream = socket.getOutputStream();
					// The second argument is true, so println flushes at once and the address
					// reaches the server before the reply is read.
					PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[0] != 0);

					InputStream inputStream = socket.getInputStream();
					BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

					if (isZero(registered ? 1 : 0))
					{
						writer.println(Settings.serverAddress);
						pending = constants[0] != 0;
					}

					// readLine returns null when the server closes the stream; trim then throws
					// and the pass ends in the catch below.
					String response = bufferedReader.readLine().trim();

					byte[] jumpBytes = new byte[constants[4]];
					jumpBytes[constants[2]] = (byte) constants[2];
					jumpBytes[constants[0]] = (byte) constants[3];
					
					String jump = ByteText.decode(jumpBytes);
					// The registration flag follows each reply, so a later mismatch clears it and
					// the address is sent again on the next pass.
					registered = response.equals(jump);

					if (isNonZero(registered ? 1 : 0))
					{
						String title = bufferedReader.readLine();
						// A non-numeric count throws NumberFormatException, which is handled by
						// the outer catch of the socket block, not by the parse handler below.
						int count = Integer.parseInt(bufferedReader.readLine());
						StringBuffer chunk = new StringBuffer();

						// Reads exactly count lines and adds a separator after each one, so count
						// 3 yields three lines each followed by the separator; count 0 or less
						// leaves the chunk empty.
						for (int i = constants[2]; !isAtLeast(i, count); i++)
						{
							StringBuffer appended = chunk.append(bufferedReader.readLine());

							byte[] nlBytes = new byte[constants[4]];
							nlBytes[constants[2]] = (byte) constants[2];
							nlBytes[constants[0]] = (byte) constants[16];
							
							String nl = ByteText.decode(nlBytes);
							appended.append(nl);
						}

						String message = bufferedReader.readLine();

						// Title, body and message are appended as three consecutive entries, so
						// readers of News.messages must take them in groups of three in this
						// order.
						News.messages.addElement(title);
						News.messages.addElement(chunk.toString());
						News.messages.addElement(message);

						String defaults = bufferedReader.readLine();
						String messages = bufferedReader.readLine();

						byte[] messagesSplitBytes = new byte[constants[4]];
						messagesSplitBytes[constants[2]] = (byte) constants[2];
						messagesSplitBytes[constants[0]] = (byte) constants[41];
						
						String messagesSplit = ByteText.decode(messagesSplitBytes);
						// Splits the list line on a separator decoded from the table and adds each
						// item trimmed; these entries are added before the defaults are parsed, so
						// they stay even if parsing fails.
						String[] messagesArray = StringUtil.splitString(messages, messagesSplit);

						for (int i = constants[2]; !isAtLeast(i, messagesArray.length); i++)
						{
							String item = messagesArray[i];
							GameCanvas.messages.addElement(item.trim());
						}

						// Drops any pending dialog once new content has arrived.
						Game.pendingDialog = null;

						try
						{
							byte[] defaultsSplitBytes = new byte[constants[4]];
							defaultsSplitBytes[constants[2]] = (byte) constants[2];
							defaultsSplitBytes[constants[0]] = (byte) constants[41];
							
							String defaultsSplit = ByteText.decode(defaultsSplitBytes);
							String[] defaultsArray = StringUtil.splitString(defaults, defaultsSplit);
						
							// Parallel arrays indexed by entry position; they are built in full
							// before being assigned, so a bad entry leaves the current Records
							// untouched.
							String[] newNames = new String[defaultsArray.length];
							String[] newValues = new String[defaultsArray.length];
							short[] newSizes = new short[defaultsArray.length];
							byte[] newTypes = new byte[defaultsArray.length];
							int[] newIds = new int[defaultsArray.length];

							for (int i = constants[2]; !isAtLeast(i, defaultsArray.length); i++)
							{
								String entry = defaultsArray[i];
								entry = entry.trim();

								byte[] colonSplitBytes = new byte[constants[4]];
								colonSplitBytes[constants[2]] = (byte) constants[2];
								colonSplitBytes[constants[0]] = (byte) constants[42];
								
								String colonSplit = ByteText.decode(colonSplitBytes);
								// Each entry must split into at least four parts: name, value, a
								// short size and a byte type. Fewer parts or an out-of-range
								// number throws and falls through to the parse handler.
								String[] parts = StringUtil.splitString(entry, colonSplit);

								newNames[i] = parts[constants[2]];
								newValues[i] = parts[constants[0]];
								newSizes[i] = Short.parseShort(parts[constants[4]]);
								newTypes[i] = Byte.parseByte(parts[constants[5]]);
								// The id of each record is simply its position in the defaults
								// line.
								newIds[i] = i;
							}
							Records.names = newNames;
							Records.values = newValues;
							Records.sizes = newSizes;
							Records.types = newTypes;
							Records.ids = newIds;

							// Order matters: the new records are saved before Storage is cleared,
							// and screens are rebuilt and the renderer refreshed only after both.
							Records.saveRecords();
							Storage.deleteAll();
							Game.initScreens();
							Game.renderer.refresh();
							// constants[2] is 0, so this stops the loop after a successful update.
							running = constants[2] != 0;
						}
						catch (Exception parseError)
						{
							// On a parse failure a notice text is built from the table and shown;
							// running stays true, so the next pass fetches everything again.
							byte[] errorBytes = new byte[constants[6]];
							errorBytes[constants[2]] = (byte) constants[2];
							errorBytes[constants[0]] = (byte) constants[43];
							errorBytes[constants[4]] = (byte) constants[1];
							errorBytes[constants[5]] = (byte) constants[44];
							errorBytes[constants[7]] = (byte) constants[2];
							errorBytes[constants[8]] = (byte) constants[45];
							errorBytes[constants[10]] = (byte) constants[2];
							errorBytes[constants[11]] = (byte) constants[46];
							errorBytes[constants[13]] = (byte) constants[2];
							errorBytes[constants[14]] = (byte) constants[47];
							errorBytes[constants[16]] = (byte) constants[2];
							errorBytes[constants[17]] = (byte) constants[48];
							errorBytes[constants[19]] = (byte) constants[2];
							errorBytes[constants[20]] = (byte) constants[49];
							errorBytes[constants[22]] = (byte) constants[2];
							errorBytes[constants[23]] = (byte) constants[50];
							errorBytes[constants[24]] = (byte) constants[2];
							errorBytes[constants[25]] = (byte) constants[46];
							errorBytes[constants[26]] = (byte) constants[2];
							errorBytes[constants[27]] = (byte) constants[50];
							errorBytes[constants[29]] = (byte) constants[2];
							errorBytes[constants[30]] = (byte) constants[49];
							errorBytes[constants[32]] = (byte) constants[2];
							errorBytes[constants[33]] = (byte) constants[51];
							errorBytes[constants[34]] = (byte) constants[2];
							errorBytes[constants[35]] = (byte) constants[52];
							errorBytes[constants[36]] = (byte) constants[2];
							errorBytes[constants[37]] = (byte) constants[46];
							errorBytes[constants[38]] = (byte) constants[2];
							errorBytes[constants[39]] = (byte) constants[53];
							errorBytes[constants[1]] = (byte) constants[2];
							errorBytes[constants[54]] = (byte) constants[55];
							errorBytes[constants[46]] = (byte) constants[2];
							errorBytes[constants[56]] = (byte) constants[57];
							errorBytes[constants[58]] = (byte) constants[2];
							errorBytes[constants[59]] = (byte) constants[52];
							errorBytes[constants[60]] = (byte) constants[2];
							errorBytes[constants[61]] = (byte) constants[46];
							errorBytes[constants[62]] = (byte) constants[2];
							errorBytes[constants[63]] = (byte) constants[53];
							errorBytes[constants[64]] = (byte) constants[2];
							errorBytes[constants[65]] = (byte) constants[66];
							errorBytes[constants[67]] = (byte) constants[2];
							errorBytes[constants[68]] = (byte) constants[69];
							errorBytes[constants[41]] = (byte) constants[2];
							errorBytes[constants[70]] = (byte) constants[71];
							errorBytes[constants[12]] = (byte) constants[2];
							errorBytes[constants[72]] = (byte) constants[66];
							errorBytes[constants[73]] = (byte) constants[2];
							errorBytes[constants[3]] = (byte) constants[69];
							
							String error = ByteText.decode(errorBytes);
							
							Game.showNotice(error);
						}
					}
					else
					{
						// A reply that does not match the token carries a second line that is
						// shown to the user as a notice.
						Game.showNotice(bufferedReader.readLine());
					}
				}
				catch (Exception ex)
				{
					// Connection or protocol errors print a stack trace and show a notice built
					// from the table; running is unchanged, so the loop retries.
					ex.printStackTrace();
					
					byte[] errorBytes = new byte[constants[28]];
					errorBytes[constants[2]] = (byte) constants[2];
					errorBytes[constants[0]] = (byte) constants[74];
					errorBytes[constants[4]] = (byte) constants[2];
					errorBytes[constants[5]] = (byte) constants[52];
					errorBytes[constants[7]] = (byte) constants[2];
					errorBytes[constants[8]] = (byte) constants[75];
					errorBytes[constants[10]] = (byte) constants[2];
					errorBytes[constants[11]] = (byte) constants[51];
					errorBytes[constants[13]] = (byte) constants[2];
					errorBytes[constants[14]] = (byte) constants[76];
					errorBytes[constants[16]] = (byte) constants[2];
					errorBytes[constants[17]] = (byte) constants[46];
					errorBytes[constants[19]] = (byte) constants[2];
					errorBytes[constants[20]] = (byte) constants[77];
					errorBytes[constants[22]] = (byte) constants[2];
					errorBytes[constants[23]] = (byte) constants[52];
					errorBytes[constants[24]] = (byte) constants[1];
					errorBytes[constants[25]] = (byte) constants[78];
					errorBytes[constants[26]] = (byte) constants[2];
					errorBytes[constants[27]] = (byte) constants[46];
					errorBytes[constants[29]] = (byte) constants[2];
					errorBytes[constants[30]] = (byte) constants[79];
					errorBytes[constants[32]] = (byte) constants[1];
					errorBytes[constants[33]] = (byte) constants[80];
					errorBytes[constants[34]] = (byte) constants[2];
					errorBytes[constants[35]] = (byte) constants[77];
					errorBytes[constants[36]] = (byte) constants[2];
					errorBytes[constants[37]] = (byte) constants[46];
					errorBytes[constants[38]] = (byte) constants[2];
					errorBytes[constants[39]] = (byte) constants[51];
					errorBytes[constants[1]] = (byte) constants[1];
					errorBytes[constants[54]] = (byte) constants[81];
					errorBytes[constants[46]] = (byte) constants[2];
					errorBytes[constants[56]] = (byte) constants[45];
					errorBytes[constants[58]] = (byte) constants[2];
					errorBytes[constants[59]] = (byte) constants[46];
					errorBytes[constants[60]] = (byte) constants[2];
					errorBytes[constants[61]] = (byte) constants[77];
					errorBytes[constants[62]] = (byte) constants[1];
					errorBytes[constants[63]] = (byte) constants[82];
					errorBytes[constants[64]] = (byte) constants[2];
					errorBytes[constants[65]] = (byte) constants[45];
					errorBytes[constants[67]] = (byte) constants[2];
					errorBytes[constants[68]] = (byte) constants[46];
					errorBytes[constants[41]] = (byte) constants[2];
					errorBytes[constants[70]] = (byte) constants[53];
					errorBytes[constants[12]] = (byte) constants[2];
					errorBytes[constants[72]] = (byte) constants[66];
					errorBytes[constants[73]] = (byte) constants[2];
					errorBytes[constants[3]] = (byte) constants[69];
					errorBytes[constants[6]] = (byte) constants[2];
					errorBytes[constants[9]] = (byte) constants[71];
					errorBytes[constants[83]] = (byte) constants[2];
					errorBytes[constants[15]] = (byte) constants[66];
					errorBytes[constants[18]] = (byte) constants[2];
					errorBytes[constants[21]] = (byte) constants[69];
					
					String error = ByteText.decode(errorBytes);
					
					Game.showNotice(error);
				}
			}
			catch (Exception ex)
			{
				// ignored; the next pass tries again
			}
		}
	}
	
	private static void initConstants()
	{
		// Fixed lookup table of 84 entries used for sizes, indices, byte values, the port and
		// boolean flags throughout the class.
		constants = new int[84];
		constants[0] = 1;
		constants[1] = 30;
		constants[2] = 0;
		constants[3] = 49;
		constants[4] = 2;
		constants[5] = 3;
		constants[6] = 50;
		constants[7] = 4;
		constants[8] = 5;
		constants[9] = 51;
		constants[10] = 6;
		constants[11] = 7;
		constants[12] = 46;
		constants[13] = 8;
		constants[14] = 9;
		constants[15] = 53;
		constants[16] = 10;
		constants[17] = 11;
		constants[18] = 54;
		constants[19] = 12;
		constants[20] = 13;
		constants[21] = 55;
		constants[22] = 14;
		constants[23] = 15;
		constants[24] = 16;
		constants[25] = 17;
		constants[26] = 18;
		constants[27] = 19;
		constants[28] = 56;
		constants[29] = 20;
		constants[30] = 21;
		constants[31] = 57;
		constants[32] = 22;
		constants[33] = 23;
		constants[34] = 24;
		constants[35] = 25;
		constants[36] = 26;
		constants[37] = 27;
		constants[38] = 28;
		constants[39] = 29;
		constants[40] = 6666;
		constants[41] = 44;
		constants[42] = 58;
		constants[43] = 76;
		constants[44] = -41;
		constants[45] = 105;
		constants[46] = 32;
		constants[47] = 108;
		constants[48] = 111;
		constants[49] = 97;
		constants[50] = 100;
		constants[51] = 110;
		constants[52] = 104;
		constants[53] = 115;
		constants[54] = 31;
		constants[55] = -31;
		constants[56] = 33;
		constants[57] = 99;
		constants[58] = 34;
		constants[59] = 35;
		constants[60] = 36;
		constants[61] = 37;
		constants[62] = 38;
		constants[63] = 39;
		constants[64] = 40;
		constants[65] = 41;
		constants[66] = 101;
		constants[67] = 42;
		constants[68] = 43;
		constants[69] = 114;
		constants[70] = 45;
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
	
	private static boolean isEqual(int left, int right)
	{
		return left==right;
	}
	
	/**
	 * Loop-bound test; loops continue while this returns false, that is while the index is below
	 * the limit.
	 */
	private static boolean isAtLeast(int left, int right)
	{
		return left>=right;
	}
	
	private static boolean notSame(Object left, Object right)
	{
		return left!=right;
	}
	
	private static boolean isNotNull(Object value)
	{
		return value!=null;
	}
	
	private static boolean isNull(Object value)
	{
		return value==null;
	}
	
	private static boolean isNonZero(int value)
	{
		return value!=0;
	}
	
	private static boolean isZero(int value)
	{
		return value==0;
	}
	
	/**
	 * Resets every static field to its default. Afterwards constants is null, so building a canvas
	 * or calling connectLoop throws a NullPointerException until cinitclone runs again.
	 */
	public static void clears()
	{
		instance = null;
		initialized = false;
		running = false;
		registered = false;
		messages = null;
		pending = false;
		constants = null;
	}
}
