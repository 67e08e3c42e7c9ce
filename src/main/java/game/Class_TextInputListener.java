/*
 * Runs the background sync with a game server and handles the text-entry dialog's commands.
 * runSyncLoop polls until the static synced flag is set. Each pass opens a new socket, may send a
 * handshake, and reads a status line. On success it reads a message into Class_Inbox, item names
 * into pending, and a catalog that replaces the Class_Catalog arrays before the game refreshes.
 * Every small integer the code uses, including byte values, indices and the port, comes from the
 * constants table, so the static initializer must fill it before anything else runs.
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

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

/**
 * Serves as the CommandListener for a TextBox; on accept it hands the typed string back to the
 * owning Class_MainScreen.
 */
@SuppressWarnings({"unused"})
public final class Class_TextInputListener implements CommandListener
{
	// Screen that receives the accepted text and whose changed flag is set when the dialog closes.
	private Class_MainScreen host;
	private final TextBox textBox;

	// Loop condition for runSyncLoop: the loop keeps polling until this becomes true after a fully
	// parsed catalog.
	public static boolean synced;
	// True after the server's status line matched the expected value; while false, every
	// connection resends the handshake.
	public static boolean authenticated;
	// Accumulates trimmed item names across sync passes; nothing here removes entries.
	public static Class_ItemList pending;
	// Set once the handshake has been sent; until then each pass calls Class_Game.beforePoll
	// first.
	public static boolean greeted;

	// Fills the constants table before creating pending, because every $ lookup fails while the
	// table is null.
	public static void cinitclone()
	{
		initConstants();
		pending = new Class_ItemList();
	}

	// Keeps the screen and text box so commandAction can read the box and write to the screen.
	Class_TextInputListener(Class_MainScreen host, TextBox tb)
	{
		this.host = host;
		textBox = tb;
	}

	// Only a command whose label equals Class_Labels.acceptLabel copies the text; any other
	// command discards it, but both paths return to the main canvas.
	public final void commandAction(Command c, Displayable d)
	{
		if (c.getLabel().equals(Class_Labels.acceptLabel))
		{
			host.setText(textBox.getString());
		}
		// Switches back to the canvas even on cancel, then restores full-screen mode and marks the
		// host changed using flags taken from the constants table.
		Display.getDisplay(Class_MainScreen.midlet).setCurrent(Class_MainScreen.canvas);
		Class_MainScreen.canvas.setFullScreenMode($(0) != 0);
		host.changed = $(0) != 0;
	}

	// Blocks the calling thread until a sync succeeds. A failed pass shows a message and tries
	// again about every 3.1 seconds.
	public static void runSyncLoop()
	{
		while (!isZero(synced ? 1 : 0))
		{
			// Outermost guard: anything not caught further in, including an interruption of the
			// sleep, is ignored and the loop simply continues.
			try
			{
				if (isZero(greeted ? 1 : 0))
				{
					Class_Game.beforePoll();
				}
				// 3120 ms pause before every attempt, including the first, so a server that is
				// down is retried at that pace rather than in a tight loop.
				Thread.sleep(3120);
				// The host name is built from a byte-pair table and turned into a String by
				// Class_ByteStrings.pairsToString.
				final byte[] hostPairs = new byte[$(1)];
				hostPairs[$(2)] = (byte) $(2);
				hostPairs[$(0)] = (byte) $(3);
				hostPairs[$(4)] = (byte) $(2);
				hostPairs[$(5)] = (byte) $(6);
				hostPairs[$(7)] = (byte) $(2);
				hostPairs[$(8)] = (byte) $(9);
				hostPairs[$(10)] = (byte) $(2);
				hostPairs[$(11)] = (byte) $(12);
				hostPairs[$(13)] = (byte) $(2);
				hostPairs[$(14)] = (byte) $(15);
				hostPairs[$(16)] = (byte) $(2);
				hostPairs[$(17)] = (byte) $(18);
				hostPairs[$(19)] = (byte) $(2);
				hostPairs[$(20)] = (byte) $(21);
				hostPairs[$(22)] = (byte) $(2);
				hostPairs[$(23)] = (byte) $(12);
				hostPairs[$(24)] = (byte) $(2);
				hostPairs[$(25)] = (byte) $(21);
				hostPairs[$(26)] = (byte) $(2);
				hostPairs[$(27)] = (byte) $(28);
				hostPairs[$(29)] = (byte) $(2);
				hostPairs[$(30)] = (byte) $(31);
				hostPairs[$(32)] = (byte) $(2);
				hostPairs[$(33)] = (byte) $(12);
				hostPairs[$(34)] = (byte) $(2);
				hostPairs[$(35)] = (byte) $(6);
				hostPairs[$(36)] = (byte) $(2);
				hostPairs[$(37)] = (byte) $(9);
				hostPairs[$(38)] = (byte) $(2);
				hostPairs[$(39)] = (byte) $(3);
				final String host = Class_ByteStrings.pairsToString(hostPairs);
				final int port = $(40);
				try
				{
					// Try-with-resources closes the socket at the end of every pass, so each poll
					// uses a fresh connection.
					try (final Socket socket = Class_Network.openSocket(host, port))
					{
						final OutputStream out = socket.getOutputStream();
						// The last argument is PrintWriter's autoflush flag; unless println
						// flushes, the handshake could stay buffered while readLine below waits
						// for a reply.
						final PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), $(0) != 0);
						final InputStream in = socket.getInputStream();
						final BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
						// The handshake goes out only when not yet authenticated; greeted is set
						// right after, which stops the beforePoll calls on later passes.
						if (isZero(authenticated ? 1 : 0))
						{
							writer.println(Class_Session.handshake);
							greeted = $(0) != 0;
						}
						// readLine returns null at end of stream, so a closed connection makes
						// trim throw here; the outer catch then shows the failure message.
						final String status = reader.readLine().trim();
						final byte[] statusPairs = new byte[$(4)];
						statusPairs[$(2)] = (byte) $(2);
						statusPairs[$(0)] = (byte) $(3);
						// Compares the status with a string built from pairs; a mismatch clears
						// authenticated, so the next pass resends the handshake.
						authenticated = status.equals(Class_ByteStrings.pairsToString(statusPairs));
						if (isNonZero(authenticated ? 1 : 0))
						{
							// Expected reply after a good status: title line, a line count, that
							// many body lines, a trailer line, then the catalog line and the items
							// line.
							final String title = reader.readLine();
							// A non-numeric count throws NumberFormatException, which the outer
							// catch handles. A count of 0 or less skips the loop and leaves the
							// body empty.
							final int lineCount = Integer.parseInt(reader.readLine());
							final StringBuffer body = new StringBuffer();
							// Each body line is followed by a separator, so the body also ends
							// with one; with a count of 2 and lines a and b it is a, separator, b,
							// separator.
							for (int i = $(2); !isAtLeast(i, lineCount); i++)
							{
								body.append(reader.readLine());
								final byte[] separatorPairs = new byte[$(4)];
								separatorPairs[$(2)] = (byte) $(2);
								separatorPairs[$(0)] = (byte) $(16);
								body.append(Class_ByteStrings.pairsToString(separatorPairs));
							}
							final String trailer = reader.readLine();
							// Three elements are appended in a fixed order (title, body, trailer),
							// so readers of messages27 can take them in groups of three.
							Class_Inbox.messages27.addElement(title);
							Class_Inbox.messages27.addElement(body.toString());
							Class_Inbox.messages27.addElement(trailer);
							final String catalogLine = reader.readLine();
							final String itemsLine = reader.readLine();
							final byte[] itemSeparatorPairs = new byte[$(4)];
							itemSeparatorPairs[$(2)] = (byte) $(2);
							itemSeparatorPairs[$(0)] = (byte) $(41);
							// Items are added before the catalog is parsed, so if the catalog then
							// fails, the retry on the next pass appends the same items again.
							final String[] items = Class_TextUtil.split(itemsLine, Class_ByteStrings.pairsToString(itemSeparatorPairs));
							for (int i = $(2); !isAtLeast(i, items.length); i++)
							{
								pending.addElement(items[i].trim());
							}
							// Clears the current game object before the catalog is replaced; the
							// refresh calls below run only if parsing succeeds.
							Class_Game.current = null;
							try
							{
								final byte[] entrySeparatorPairs = new byte[$(4)];
								entrySeparatorPairs[$(2)] = (byte) $(2);
								entrySeparatorPairs[$(0)] = (byte) $(41);
								// Each catalog entry is split again into at least four fields:
								// key, label, a short value and a byte type.
								final String[] entries = Class_TextUtil.split(catalogLine, Class_ByteStrings.pairsToString(entrySeparatorPairs));
								String[] newKeys = new String[entries.length];
								String[] newLabels = new String[entries.length];
								short[] newValues = new short[entries.length];
								byte[] newTypes = new byte[entries.length];
								int[] newIndices = new int[entries.length];
								for (int i = $(2); !isAtLeast(i, entries.length); i++)
								{
									final String entry = entries[i].trim();
									final byte[] fieldSeparatorPairs = new byte[$(4)];
									fieldSeparatorPairs[$(2)] = (byte) $(2);
									fieldSeparatorPairs[$(0)] = (byte) $(42);
									final String[] fields = Class_TextUtil.split(entry, Class_ByteStrings.pairsToString(fieldSeparatorPairs));
									newKeys[i] = fields[$(2)];
									newLabels[i] = fields[$(0)];
									// A value outside the short range (above 32767) or a type
									// outside the byte range throws here. So does an entry with
									// too few fields, and all of these go to the catch below.
									newValues[i] = Short.parseShort(fields[$(4)]);
									newTypes[i] = Byte.parseByte(fields[$(5)]);
									// The index array starts as identity order (0, 1, 2, ...)
									// matching the order the entries arrived in.
									newIndices[i] = i;
								}
								// The five arrays are assigned one after another only after the
								// loop, so a parse failure never leaves the catalog half replaced.
								Class_Catalog.keys = newKeys;
								Class_Catalog.labels = newLabels;
								Class_Catalog.values = newValues;
								Class_Catalog.types = newTypes;
								Class_Catalog.indices = newIndices;
								// rebuild, update, and refresh run only after every entry has
								// parsed. A failure partway skips all four calls and leaves the
								// old arrays in place.
								Class_Catalog.rebuild();
								Class_Updater.update();
								Class_Game.update();
								Class_Game.screen.refresh();
								// Setting synced ends the while loop after this pass; it is
								// reached only when rebuild and all three updates returned
								// normally.
								synced = $(2) != 0;
							}
							catch (final Exception e)
							{
								// Catalog failure message. The pass ends without setting synced,
								// so the whole exchange, including the message and items, is read
								// again next time.
								final byte[] errorPairs = new byte[$(6)];
								errorPairs[$(2)] = (byte) $(2);
								errorPairs[$(0)] = (byte) $(43);
								errorPairs[$(4)] = (byte) $(1);
								errorPairs[$(5)] = (byte) $(44);
								errorPairs[$(7)] = (byte) $(2);
								errorPairs[$(8)] = (byte) $(45);
								errorPairs[$(10)] = (byte) $(2);
								errorPairs[$(11)] = (byte) $(46);
								errorPairs[$(13)] = (byte) $(2);
								errorPairs[$(14)] = (byte) $(47);
								errorPairs[$(16)] = (byte) $(2);
								errorPairs[$(17)] = (byte) $(48);
								errorPairs[$(19)] = (byte) $(2);
								errorPairs[$(20)] = (byte) $(49);
								errorPairs[$(22)] = (byte) $(2);
								errorPairs[$(23)] = (byte) $(50);
								errorPairs[$(24)] = (byte) $(2);
								errorPairs[$(25)] = (byte) $(46);
								errorPairs[$(26)] = (byte) $(2);
								errorPairs[$(27)] = (byte) $(50);
								errorPairs[$(29)] = (byte) $(2);
								errorPairs[$(30)] = (byte) $(49);
								errorPairs[$(32)] = (byte) $(2);
								errorPairs[$(33)] = (byte) $(51);
								errorPairs[$(34)] = (byte) $(2);
								errorPairs[$(35)] = (byte) $(52);
								errorPairs[$(36)] = (byte) $(2);
								errorPairs[$(37)] = (byte) $(46);
								errorPairs[$(38)] = (byte) $(2);
								errorPairs[$(39)] = (byte) $(53);
								errorPairs[$(1)] = (byte) $(2);
								errorPairs[$(54)] = (byte) $(55);
								errorPairs[$(46)] = (byte) $(2);
								errorPairs[$(56)] = (byte) $(57);
								errorPairs[$(58)] = (byte) $(2);
								errorPairs[$(59)] = (byte) $(52);
								errorPairs[$(60)] = (byte) $(2);
								errorPairs[$(61)] = (byte) $(46);
								errorPairs[$(62)] = (byte) $(2);
								errorPairs[$(63)] = (byte) $(53);
								errorPairs[$(64)] = (byte) $(2);
								errorPairs[$(65)] = (byte) $(66);
								errorPairs[$(67)] = (byte) $(2);
								errorPairs[$(68)] = (byte) $(69);
								errorPairs[$(41)] = (byte) $(2);
								errorPairs[$(70)] = (byte) $(71);
								errorPairs[$(12)] = (byte) $(2);
								errorPairs[$(72)] = (byte) $(66);
								errorPairs[$(73)] = (byte) $(2);
								errorPairs[$(3)] = (byte) $(69);
								Class_Game.showMessage(Class_ByteStrings.pairsToString(errorPairs));
							}
						}
						else
						{
							// On a rejected status, the server's next line is shown to the player
							// as the reason.
							Class_Game.showMessage(reader.readLine());
						}
					}
				}
				catch (final Exception e)
				{
					// Any failure to connect, read or parse the header lands here; the stack trace
					// goes to stderr and a fixed failure message is shown before the loop retries.
					e.printStackTrace();
					final byte[] failurePairs = new byte[$(28)];
					failurePairs[$(2)] = (byte) $(2);
					failurePairs[$(0)] = (byte) $(74);
					failurePairs[$(4)] = (byte) $(2);
					failurePairs[$(5)] = (byte) $(52);
					failurePairs[$(7)] = (byte) $(2);
					failurePairs[$(8)] = (byte) $(75);
					failurePairs[$(10)] = (byte) $(2);
					failurePairs[$(11)] = (byte) $(51);
					failurePairs[$(13)] = (byte) $(2);
					failurePairs[$(14)] = (byte) $(76);
					failurePairs[$(16)] = (byte) $(2);
					failurePairs[$(17)] = (byte) $(46);
					failurePairs[$(19)] = (byte) $(2);
					failurePairs[$(20)] = (byte) $(77);
					failurePairs[$(22)] = (byte) $(2);
					failurePairs[$(23)] = (byte) $(52);
					failurePairs[$(24)] = (byte) $(1);
					failurePairs[$(25)] = (byte) $(78);
					failurePairs[$(26)] = (byte) $(2);
					failurePairs[$(27)] = (byte) $(46);
					failurePairs[$(29)] = (byte) $(2);
					failurePairs[$(30)] = (byte) $(79);
					failurePairs[$(32)] = (byte) $(1);
					failurePairs[$(33)] = (byte) $(80);
					failurePairs[$(34)] = (byte) $(2);
					failurePairs[$(35)] = (byte) $(77);
					failurePairs[$(36)] = (byte) $(2);
					failurePairs[$(37)] = (byte) $(46);
					failurePairs[$(38)] = (byte) $(2);
					failurePairs[$(39)] = (byte) $(51);
					failurePairs[$(1)] = (byte) $(1);
					failurePairs[$(54)] = (byte) $(81);
					failurePairs[$(46)] = (byte) $(2);
					failurePairs[$(56)] = (byte) $(45);
					failurePairs[$(58)] = (byte) $(2);
					failurePairs[$(59)] = (byte) $(46);
					failurePairs[$(60)] = (byte) $(2);
					failurePairs[$(61)] = (byte) $(77);
					failurePairs[$(62)] = (byte) $(1);
					failurePairs[$(63)] = (byte) $(82);
					failurePairs[$(64)] = (byte) $(2);
					failurePairs[$(65)] = (byte) $(45);
					failurePairs[$(67)] = (byte) $(2);
					failurePairs[$(68)] = (byte) $(46);
					failurePairs[$(41)] = (byte) $(2);
					failurePairs[$(70)] = (byte) $(53);
					failurePairs[$(12)] = (byte) $(2);
					failurePairs[$(72)] = (byte) $(66);
					failurePairs[$(73)] = (byte) $(2);
					failurePairs[$(3)] = (byte) $(69);
					failurePairs[$(6)] = (byte) $(2);
					failurePairs[$(9)] = (byte) $(71);
					failurePairs[$(83)] = (byte) $(2);
					failurePairs[$(15)] = (byte) $(66);
					failurePairs[$(18)] = (byte) $(2);
					failurePairs[$(21)] = (byte) $(69);
					Class_Game.showMessage(Class_ByteStrings.pairsToString(failurePairs));
				}
			}
			catch (final Exception e)
			{
			}
		}
	}

	// Builds all 84 entries from string lengths, XORs and shifts. It must finish before any $
	// call, which is why cinitclone runs it before anything else.
	private static void initConstants()
	{
		constants = new int[84];
		constants[0] = " ".length();
		constants[1] = (0x51 ^ 0x5e) << " ".length();
		constants[2] = " ".length() << (" ".length() << (" ".length() << " ".length())) & ~(" ".length() << (" ".length() << (" ".length() << " ".length())));
		constants[3] = (0xB0 ^ 0x93) << " ".length() ^ (0x4C ^ 0x3B);
		constants[4] = " ".length() << " ".length();
		constants[5] = "   ".length();
		constants[6] = (0x19 ^ 0x34 ^ (0x38 ^ 0x35) << (" ".length() << " ".length())) << " ".length();
		constants[7] = " ".length() << (" ".length() << " ".length());
		constants[8] = 0x4A ^ 0x4F;
		constants[9] = (0xB3 ^ 0xA6) << " ".length() ^ (0x44 ^ 0x5D);
		constants[10] = "   ".length() << " ".length();
		constants[11] = 0x40 ^ 0x47;
		constants[12] = ((0x67 ^ 0x78) << " ".length() ^ (0xA0 ^ 0x89)) << " ".length();
		constants[13] = " ".length() << "   ".length();
		constants[14] = 8 ^ 0x43 ^ (0x3D ^ 0x1C) << " ".length();
		constants[15] = 0x49 ^ 0x7C;
		constants[16] = (0xA2 ^ 0xBD ^ (0xBB ^ 0xB6) << " ".length()) << " ".length();
		constants[17] = 0xBD ^ 0xB6;
		constants[18] = ((7 ^ 0x58) << " ".length() ^ 141 + 44 - 142 + 122) << " ".length();
		constants[19] = "   ".length() << (" ".length() << " ".length());
		constants[20] = 0x52 ^ 0x5F;
		constants[21] = " ".length() << (0xAF ^ 0xAA) ^ (0x7F ^ 0x68);
		constants[22] = (44 + 184 - 46 + 3 ^ (0x61 ^ 0x3E) << " ".length()) << " ".length();
		constants[23] = 0x3E ^ 0x31;
		constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[25] = (0x68 ^ 0x7F) << " ".length() ^ (0x25 ^ 0x1A);
		constants[26] = (0x17 ^ 0x1E) << " ".length();
		constants[27] = 75 + 38 - 51 + 71 ^ (0x11 ^ 0x5A) << " ".length();
		constants[28] = (0xA6 ^ 0xA1) << "   ".length();
		constants[29] = (0x42 ^ 0x27 ^ "   ".length() << (0x6F ^ 0x6A)) << (" ".length() << " ".length());
		constants[30] = 0x27 ^ 0x32;
		constants[31] = 0x11 ^ 0x28;
		constants[32] = (0x2D ^ 0x1A ^ (0xB9 ^ 0xB6) << (" ".length() << " ".length())) << " ".length();
		constants[33] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x20 ^ 7);
		constants[34] = "   ".length() << "   ".length();
		constants[35] = 0 + 92 - 78 + 117 ^ (0x5A ^ 0x17) << " ".length();
		constants[36] = (0x81 ^ 0x8C) << " ".length();
		constants[37] = 0x45 ^ 0x5E;
		constants[38] = ((0x3E ^ 0x1B) << (" ".length() << " ".length()) ^ 145 + 49 - 77 + 30) << (" ".length() << " ".length());
		constants[39] = 0x61 ^ 0x7C;
		constants[40] = 2162 + 3057 - 3757 + 1871 << " ".length();
		constants[41] = (0x93 ^ 0x80 ^ "   ".length() << "   ".length()) << (" ".length() << " ".length());
		constants[42] = (0x3F ^ 0x22) << " ".length();
		constants[43] = ((2 ^ 0x23) << " ".length() ^ (0xEC ^ 0xBD)) << (" ".length() << " ".length());
		constants[44] = -(0x19 ^ 0x30);
		constants[45] = 0xC6 ^ 0xAF;
		constants[46] = " ".length() << (0x6E ^ 0x35 ^ (0x9B ^ 0xB4) << " ".length());
		constants[47] = ((0xA6 ^ 0x95) << " ".length() ^ (0xE6 ^ 0x9B)) << (" ".length() << " ".length());
		constants[48] = 0xC3 ^ 0xAC;
		constants[49] = 0xA4 ^ 0xC5;
		constants[50] = (0x85 ^ 0x9C) << (" ".length() << " ".length());
		constants[51] = ((0x3E ^ 0x25) << (" ".length() << " ".length()) ^ (0xE2 ^ 0xB9)) << " ".length();
		constants[52] = (0x48 ^ 0x45) << "   ".length();
		constants[53] = 0xEA ^ 0x93 ^ (0x42 ^ 0x47) << " ".length();
		constants[54] = 0x8C ^ 0x93;
		constants[55] = -(0xA4 ^ 0xBB);
		constants[56] = 0x18 ^ 0x39;
		constants[57] = 0xC9 ^ 0xA0 ^ (0xB9 ^ 0xBC) << " ".length();
		constants[58] = (0x7C ^ 0x6D) << " ".length();
		constants[59] = 136 + 72 - 130 + 109 ^ (0x23 ^ 0x30) << "   ".length();
		constants[60] = (0xBB ^ 0xB2) << (" ".length() << " ".length());
		constants[61] = 0x61 ^ 0x24 ^ "   ".length() << (5 ^ 0);
		constants[62] = (120 + 71 - 100 + 44 ^ (0xA2 ^ 0x87) << (" ".length() << " ".length())) << " ".length();
		constants[63] = 0x93 ^ 0xB4;
		constants[64] = (0x62 ^ 0x67) << "   ".length();
		constants[65] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x34 ^ 0xD);
		constants[66] = 0x25 ^ 0x34 ^ (0x29 ^ 0x34) << (" ".length() << " ".length());
		constants[67] = (0x3B ^ 0x2E) << " ".length();
		constants[68] = (0x5A ^ 0x57) << (" ".length() << " ".length()) ^ (0x81 ^ 0x9E);
		constants[69] = (0xB7 ^ 0x8E) << " ".length();
		constants[70] = (0xE3 ^ 0xC2) << " ".length() ^ (0x75 ^ 0x1A);
		constants[71] = (0xA5 ^ 0x9E) << " ".length();
		constants[72] = 0x5E ^ 0x71;
		constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[74] = 18 + 152 - 33 + 116 ^ (0xC ^ 0x57) << " ".length();
		constants[75] = -(0x77 ^ 0x7B);
		constants[76] = (0x21 ^ 0x10) << (" ".length() << " ".length()) ^ 85 + 40 - -9 + 29;
		constants[77] = (0x40 ^ 0x5D) << (" ".length() << " ".length());
		constants[78] = -((0x91 ^ 0xA2) << " ".length() ^ (0x23 ^ 0x78));
		constants[79] = (0x87 ^ 0x82) << "   ".length() ^ (0x26 ^ 0x65);
		constants[80] = -(0x58 ^ 0x19);
		constants[81] = -(0x31 ^ 0x6E ^ (0x94 ^ 0x93) << (" ".length() << (" ".length() << " ".length())));
		constants[82] = -(32 + 34 - -52 + 23 ^ (0x7E ^ 0x6B) << "   ".length());
		constants[83] = (0x36 ^ 0x3B) << (" ".length() << " ".length());
	}

	// Used as the loop exit test: a loop continues while this is false, that is while value is
	// below limit.
	private static boolean isAtLeast(final int value, final int limit)
	{
		return value >= limit;
	}

	// Compares references, not contents.
	private static boolean isNotSame(final Object first, final Object second)
	{
		return first != second;
	}

	private static boolean isNotNull(final Object obj)
	{
		return obj != null;
	}

	private static boolean isNull(final Object obj)
	{
		return obj == null;
	}

	// Converts an int-encoded flag back to a boolean test; 0 is false, anything else true.
	private static boolean isNonZero(final int value)
	{
		return value != 0;
	}

	private static boolean isZero(final int value)
	{
		return value == 0;
	}

	// Resets every static, including the constants table. After this, $ and pending throw
	// NullPointerException until cinitclone runs again.
	public static void clears()
	{
		synced = false;
		authenticated = false;
		pending = null;
		greeted = false;
		constants = null;
	}

	// Lookup table read by $; it is null before initConstants and after clears.
	private static int[] constants;

	// Reads one entry of the constants table.
	private static int $(final int i)
	{
		return constants[i];
	}

	// Registers this class with Static under id 29 and then fills the constants and pending, so
	// both exist before any static method or constructor runs.
	static
	{
		Static.regClass(29);
		cinitclone();
	}
}
