/*
 * Runs the network side of the app. A polling loop repeatedly connects to a fixed server and does
 * a line-based exchange. It applies what it receives to the inbox, the message list and the
 * catalog. A command handler returns from the address text box to the main canvas. The address and
 * every text the loop sends, compares or shows are rebuilt at run time from byte arrays through
 * TextCodec.pairsToString, with each index and value read from the shared constants table;
 * clears() empties that table, so cinitclone() must run again before either the loop or the
 * handler is used.
 */
package b;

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

public final class ConnectionController implements CommandListener
{
	/**
	 * Screen whose text is replaced when OK is chosen and whose changed flag is set on every
	 * command.
	 */
	private MainView owner;
	/**
	 * Source of the new text; it is read only when the OK command arrives.
	 */
	private final TextBox addressBox;

	/**
	 * connectLoop runs only while this is true, so it must be set before the loop is entered; a
	 * successful catalog update sets it back to false.
	 */
	public static boolean stopped;
	/**
	 * Set from the server's first reply line on each pass; while it is false, each new connection
	 * starts by sending the handshake line.
	 */
	public static boolean authenticated;
	/**
	 * Receives the trimmed entries of the server's items line; cinitclone creates a new one and
	 * clears() sets it to null.
	 */
	public static MessageList messages;
	/**
	 * Set once the handshake has been sent; until then, every pass first shows the title dialog.
	 */
	public static boolean greeted;

	// table of small integers used as indexes and values for the encoded text arrays
	private static int[] constants;

	static
	{
		Static.regClass(29);
		cinitclone();
	}

	/**
	 * Rebuilds the constants table and creates a new, empty MessageList. It is needed again after
	 * clears(), since every encoded text and every flag test reads constants.
	 */
	public static void cinitclone()
	{
		initConstants();

		messages = new MessageList();
	}

	ConnectionController(MainView owner, TextBox addressBox)
	{
		this.owner= owner;
		this.addressBox= addressBox;
	}

	@Override
	public final void commandAction(Command command, Displayable displayable)
	{
		// constants[0] is 1 and constants[2] is 0, so the ternary gives 1 only when the label
		// equals the OK label; any other command skips the text update but still returns to the
		// canvas.
		if (0!=(command.getLabel().equals(Labels.okLabel) ? constants[0] : constants[2]))
			owner.setText(addressBox.getString());

		Display.getDisplay(MainView.midlet).setCurrent(MainView.canvas);
		// constants[0] is 1, so this always turns full-screen mode on and always marks the owner
		// as changed.
		MainView.canvas.setFullScreenMode(constants[0]!=0);
		owner.changed=(constants[0]!=0);
	}

	/**
	 * Blocks the calling thread: each pass waits, opens one socket, does one exchange and closes
	 * it. Any failure is shown to the user, and the next pass tries again; the loop ends only when
	 * stopped is false at the top of a pass.
	 */
	public static void connectLoop()
	{
		// keeps polling while the flag is set; it is cleared once the received catalog has been applied
		while (0!=(stopped ? constants[0] : constants[2]))
		{
			try
			{
				if (0==(greeted ? constants[0] : constants[2]))
					UiManager.showTitleDialog();
				// The pause comes before every attempt, including the first, so a failing server
				// is retried about every 3.12 seconds plus connection time.
				Thread.sleep(3120L);

				// Each of the 30 slots, indexes 0 to 29, is set once from the table before
				// conversion; the resulting string is the address handed to Connections.open.
				byte[] addressBytes = new byte[constants[1]];
				addressBytes[constants[2]] = (byte)(constants[2]);
				addressBytes[constants[0]] = (byte)(constants[3]);
				addressBytes[constants[4]] = (byte)(constants[2]);
				addressBytes[constants[5]] = (byte)(constants[6]);
				addressBytes[constants[7]] = (byte)(constants[2]);
				addressBytes[constants[8]] = (byte)(constants[9]);
				addressBytes[constants[10]] = (byte)(constants[2]);
				addressBytes[constants[11]] = (byte)(constants[12]);
				addressBytes[constants[13]] = (byte)(constants[2]);
				addressBytes[constants[14]] = (byte)(constants[15]);
				addressBytes[constants[16]] = (byte)(constants[2]);
				addressBytes[constants[17]] = (byte)(constants[18]);
				addressBytes[constants[19]] = (byte)(constants[2]);
				addressBytes[constants[20]] = (byte)(constants[21]);
				addressBytes[constants[22]] = (byte)(constants[2]);
				addressBytes[constants[23]] = (byte)(constants[12]);
				addressBytes[constants[24]] = (byte)(constants[2]);
				addressBytes[constants[25]] = (byte)(constants[21]);
				addressBytes[constants[26]] = (byte)(constants[2]);
				addressBytes[constants[27]] = (byte)(constants[28]);
				addressBytes[constants[29]] = (byte)(constants[2]);
				addressBytes[constants[30]] = (byte)(constants[31]);
				addressBytes[constants[32]] = (byte)(constants[2]);
				addressBytes[constants[33]] = (byte)(constants[12]);
				addressBytes[constants[34]] = (byte)(constants[2]);
				addressBytes[constants[35]] = (byte)(constants[6]);
				addressBytes[constants[36]] = (byte)(constants[2]);
				addressBytes[constants[37]] = (byte)(constants[9]);
				addressBytes[constants[38]] = (byte)(constants[2]);
				addressBytes[constants[39]] = (byte)(constants[3]);
				String address= TextCodec.pairsToString(addressBytes);
				// constants[40] holds 6666.
				int port= constants[40];
				// try-with-resources closes the socket at the end of each pass, whether the
				// exchange succeeds or throws.
				try (Socket sock= Connections.open(address, port))
				{
					OutputStream out= sock.getOutputStream();
					// Auto-flush is on because constants[0] is 1, so each println is sent at once;
					// without it the handshake could sit in the buffer while this side blocks in
					// readLine waiting for the reply.
					PrintWriter pw= new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[0]!=0);
					InputStream in= sock.getInputStream();
					BufferedReader br= new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));

					if (0==(authenticated ? constants[0] : constants[2]))
					{
						pw.println(Session.handshake);

						greeted= (constants[0]!=0);
					}

					// readLine returns null at end of stream, so a closed connection throws here
					// and ends in the connection-error handler below.
					String s= br.readLine().trim();

					byte[] replyBytes = new byte[constants[4]];
					replyBytes[constants[2]] = (byte)(constants[2]);
					replyBytes[constants[0]] = (byte)(constants[3]);
					// Compared with a two-byte encoded reply. Any other first line clears
					// authenticated, so the next pass sends the handshake again, and the following
					// line is shown as a status text.
					authenticated= (s.equals(TextCodec.pairsToString(replyBytes)));
					if (0!=(authenticated ? constants[0] : constants[2]))
					{
						String from=br.readLine();
						// A non-numeric count throws NumberFormatException and is handled as a
						// connection error. With a count of 3, the loop reads three lines and the
						// body becomes line1, sep, line2, sep, line3, sep, with each line followed
						// by the same separator; a count of 0 or less gives an empty body.
						int length= Integer.parseInt(br.readLine());
						StringBuffer sb= new StringBuffer();
						for (int i= constants[2]; !(i>=length); ++i)
						{
							sb.append(br.readLine());
							byte[] separatorBytes = new byte[constants[4]];
							separatorBytes[constants[2]] = (byte)(constants[2]);
							separatorBytes[constants[0]] = (byte)(constants[16]);
							sb.append(TextCodec.pairsToString(separatorBytes));
						} //for

						String subject= br.readLine();

						// Appended as three consecutive elements in the order sender, body,
						// subject, before the catalog is parsed; any later pass that gets this far
						// appends another such triple.
						Inbox.messages13.addElement(from);
						Inbox.messages13.addElement(sb.toString());
						Inbox.messages13.addElement(subject);

						String cat= br.readLine();
						String items= br.readLine();

						byte[] listDelimiterBytes = new byte[constants[4]];
						listDelimiterBytes[constants[2]] = (byte)(constants[2]);
						listDelimiterBytes[constants[0]] = (byte)(constants[41]);
						// The same encoded delimiter is used here and for splitting the catalog
						// line below.
						String[] list= TextUtil.split(items, TextCodec.pairsToString(listDelimiterBytes));
						for (int i= constants[2]; !(i>=list.length); ++i)
							messages.addElement(list[i].trim());
						// Reset to null once the new entries have been added to messages.
						UiManager.cachedItems= null;

						try
						{
							byte[] catDelimiterBytes = new byte[constants[4]];
							catDelimiterBytes[constants[2]] = (byte)(constants[2]);
							catDelimiterBytes[constants[0]] = (byte)(constants[41]);
							String[] itemsList= TextUtil.split(cat, TextCodec.pairsToString(catDelimiterBytes));
							// Five parallel arrays with one slot per entry, all sharing index i.
							// They replace the old ones only once every entry has parsed, so a
							// failure partway leaves the old ones in place and saveData is not
							// called.
							String[] newItemNames = new String[itemsList.length];
							String[] newItemLabels = new String[itemsList.length];
							short[] newItemSizes = new short[itemsList.length];
							byte[] newItemFlags = new byte[itemsList.length];
							int[] newItemIndexes = new int[itemsList.length];
							for (int i= constants[2]; !(i>=itemsList.length); ++i)
							{
								String item= itemsList[i].trim();
								byte[] fieldDelimiterBytes = new byte[constants[4]];
								fieldDelimiterBytes[constants[2]] = (byte)(constants[2]);
								fieldDelimiterBytes[constants[0]] = (byte)(constants[42]);
								// Each entry needs at least four fields: name, label, size and
								// flag. Fewer fields throw ArrayIndexOutOfBoundsException; a size
								// outside the short range or a flag outside -128..127 throws
								// NumberFormatException. Both end in the load-error message, and
								// any fields after the fourth are ignored.
								String[] b= TextUtil.split(item, TextCodec.pairsToString(fieldDelimiterBytes));
								newItemNames[i]=b[constants[2]];
								newItemLabels[i]=b[constants[0]];
								newItemSizes[i]=Short.parseShort(b[constants[4]]);
								newItemFlags[i]=Byte.parseByte(b[constants[5]]);
								// The index array starts as the identity mapping, so for example
								// entry 2 maps to 2.
								newItemIndexes[i]=i;
							} //for
							Catalog.itemNames = newItemNames;
							Catalog.itemLabels = newItemLabels;
							Catalog.itemSizes = newItemSizes;
							Catalog.itemFlags = newItemFlags;
							Catalog.itemIndexes = newItemIndexes;
							// saveData runs only after all five arrays are swapped in; if it or a
							// later step throws, the new arrays stay in place, the error text is
							// still shown and stopped stays true.
							Catalog.saveData();

							StoreManager.removeAllStores();
							UiManager.initLayout();
							UiManager.screenTransition.start();
							// constants[2] is 0, so this sets stopped to false and the loop ends
							// after this pass.
							stopped = constants[2] != 0;
						}
						catch (Exception e2)
						{
							// The load-error text is built from the table the same way; the loop
							// keeps running, and the next pass repeats the whole exchange.
							byte[] loadErrorBytes = new byte[constants[6]];
							loadErrorBytes[constants[2]] = (byte)(constants[2]);
							loadErrorBytes[constants[0]] = (byte)(constants[43]);
							loadErrorBytes[constants[4]] = (byte)(constants[1]);
							loadErrorBytes[constants[5]] = (byte)(constants[44]);
							loadErrorBytes[constants[7]] = (byte)(constants[2]);
							loadErrorBytes[constants[8]] = (byte)(constants[45]);
							loadErrorBytes[constants[10]] = (byte)(constants[2]);
							loadErrorBytes[constants[11]] = (byte)(constants[46]);
							loadErrorBytes[constants[13]] = (byte)(constants[2]);
							loadErrorBytes[constants[14]] = (byte)(constants[47]);
							loadErrorBytes[constants[16]] = (byte)(constants[2]);
							loadErrorBytes[constants[17]] = (byte)(constants[48]);
							loadErrorBytes[constants[19]] = (byte)(constants[2]);
							loadErrorBytes[constants[20]] = (byte)(constants[49]);
							loadErrorBytes[constants[22]] = (byte)(constants[2]);
							loadErrorBytes[constants[23]] = (byte)(constants[50]);
							loadErrorBytes[constants[24]] = (byte)(constants[2]);
							loadErrorBytes[constants[25]] = (byte)(constants[46]);
							loadErrorBytes[constants[26]] = (byte)(constants[2]);
							loadErrorBytes[constants[27]] = (byte)(constants[50]);
							loadErrorBytes[constants[29]] = (byte)(constants[2]);
							loadErrorBytes[constants[30]] = (byte)(constants[49]);
							loadErrorBytes[constants[32]] = (byte)(constants[2]);
							loadErrorBytes[constants[33]] = (byte)(constants[51]);
							loadErrorBytes[constants[34]] = (byte)(constants[2]);
							loadErrorBytes[constants[35]] = (byte)(constants[52]);
							loadErrorBytes[constants[36]] = (byte)(constants[2]);
							loadErrorBytes[constants[37]] = (byte)(constants[46]);
							loadErrorBytes[constants[38]] = (byte)(constants[2]);
							loadErrorBytes[constants[39]] = (byte)(constants[53]);
							loadErrorBytes[constants[1]] = (byte)(constants[2]);
							loadErrorBytes[constants[54]] = (byte)(constants[55]);
							loadErrorBytes[constants[46]] = (byte)(constants[2]);
							loadErrorBytes[constants[56]] = (byte)(constants[57]);
							loadErrorBytes[constants[58]] = (byte)(constants[2]);
							loadErrorBytes[constants[59]] = (byte)(constants[52]);
							loadErrorBytes[constants[60]] = (byte)(constants[2]);
							loadErrorBytes[constants[61]] = (byte)(constants[46]);
							loadErrorBytes[constants[62]] = (byte)(constants[2]);
							loadErrorBytes[constants[63]] = (byte)(constants[53]);
							loadErrorBytes[constants[64]] = (byte)(constants[2]);
							loadErrorBytes[constants[65]] = (byte)(constants[66]);
							loadErrorBytes[constants[67]] = (byte)(constants[2]);
							loadErrorBytes[constants[68]] = (byte)(constants[69]);
							loadErrorBytes[constants[41]] = (byte)(constants[2]);
							loadErrorBytes[constants[70]] = (byte)(constants[71]);
							loadErrorBytes[constants[12]] = (byte)(constants[2]);
							loadErrorBytes[constants[72]] = (byte)(constants[66]);
							loadErrorBytes[constants[73]] = (byte)(constants[2]);
							loadErrorBytes[constants[3]] = (byte)(constants[69]);
							UiManager.showWait(TextCodec.pairsToString(loadErrorBytes));
						}
					}
					else
						UiManager.showWait(br.readLine());
				}
				catch (Exception e)
				{
					// Handles socket, read and parse failures of the exchange, including a null
					// line at end of stream. The stack trace goes to standard error and a fixed
					// encoded message is shown while the loop goes on.
					e.printStackTrace();

					byte[] connectErrorBytes = new byte[constants[28]];
					connectErrorBytes[constants[2]] = (byte)(constants[2]);
					connectErrorBytes[constants[0]] = (byte)(constants[74]);
					connectErrorBytes[constants[4]] = (byte)(constants[2]);
					connectErrorBytes[constants[5]] = (byte)(constants[52]);
					connectErrorBytes[constants[7]] = (byte)(constants[2]);
					connectErrorBytes[constants[8]] = (byte)(constants[75]);
					connectErrorBytes[constants[10]] = (byte)(constants[2]);
					connectErrorBytes[constants[11]] = (byte)(constants[51]);
					connectErrorBytes[constants[13]] = (byte)(constants[2]);
					connectErrorBytes[constants[14]] = (byte)(constants[76]);
					connectErrorBytes[constants[16]] = (byte)(constants[2]);
					connectErrorBytes[constants[17]] = (byte)(constants[46]);
					connectErrorBytes[constants[19]] = (byte)(constants[2]);
					connectErrorBytes[constants[20]] = (byte)(constants[77]);
					connectErrorBytes[constants[22]] = (byte)(constants[2]);
					connectErrorBytes[constants[23]] = (byte)(constants[52]);
					connectErrorBytes[constants[24]] = (byte)(constants[1]);
					connectErrorBytes[constants[25]] = (byte)(constants[78]);
					connectErrorBytes[constants[26]] = (byte)(constants[2]);
					connectErrorBytes[constants[27]] = (byte)(constants[46]);
					connectErrorBytes[constants[29]] = (byte)(constants[2]);
					connectErrorBytes[constants[30]] = (byte)(constants[79]);
					connectErrorBytes[constants[32]] = (byte)(constants[1]);
					connectErrorBytes[constants[33]] = (byte)(constants[80]);
					connectErrorBytes[constants[34]] = (byte)(constants[2]);
					connectErrorBytes[constants[35]] = (byte)(constants[77]);
					connectErrorBytes[constants[36]] = (byte)(constants[2]);
					connectErrorBytes[constants[37]] = (byte)(constants[46]);
					connectErrorBytes[constants[38]] = (byte)(constants[2]);
					connectErrorBytes[constants[39]] = (byte)(constants[51]);
					connectErrorBytes[constants[1]] = (byte)(constants[1]);
					connectErrorBytes[constants[54]] = (byte)(constants[81]);
					connectErrorBytes[constants[46]] = (byte)(constants[2]);
					connectErrorBytes[constants[56]] = (byte)(constants[45]);
					connectErrorBytes[constants[58]] = (byte)(constants[2]);
					connectErrorBytes[constants[59]] = (byte)(constants[46]);
					connectErrorBytes[constants[60]] = (byte)(constants[2]);
					connectErrorBytes[constants[61]] = (byte)(constants[77]);
					connectErrorBytes[constants[62]] = (byte)(constants[1]);
					connectErrorBytes[constants[63]] = (byte)(constants[82]);
					connectErrorBytes[constants[64]] = (byte)(constants[2]);
					connectErrorBytes[constants[65]] = (byte)(constants[45]);
					connectErrorBytes[constants[67]] = (byte)(constants[2]);
					connectErrorBytes[constants[68]] = (byte)(constants[46]);
					connectErrorBytes[constants[41]] = (byte)(constants[2]);
					connectErrorBytes[constants[70]] = (byte)(constants[53]);
					connectErrorBytes[constants[12]] = (byte)(constants[2]);
					connectErrorBytes[constants[72]] = (byte)(constants[66]);
					connectErrorBytes[constants[73]] = (byte)(constants[2]);
					connectErrorBytes[constants[3]] = (byte)(constants[69]);
					connectErrorBytes[constants[6]] = (byte)(constants[2]);
					connectErrorBytes[constants[9]] = (byte)(constants[71]);
					connectErrorBytes[constants[83]] = (byte)(constants[2]);
					connectErrorBytes[constants[15]] = (byte)(constants[66]);
					connectErrorBytes[constants[18]] = (byte)(constants[2]);
					connectErrorBytes[constants[21]] = (byte)(constants[69]);
					UiManager.showWait(TextCodec.pairsToString(connectErrorBytes));
				}
			}
			catch (Exception e)
			{
				// retried on the next pass
			} //try

		} //loop

	}

	/**
	 * Fills the 84-slot table that every encoded array and flag test reads. Slots 0 and 2 hold 1
	 * and 0 and act as true and false. Other slots serve both as array indexes and as byte values,
	 * so changing one value changes every array that uses it.
	 */
	private static void initConstants()
	{
		constants = new int[84];
		constants[0 ] = 1;
		constants[1 ] = 30;
		constants[2 ] = 0;
		constants[3 ] = 49;
		constants[4 ] = 2;
		constants[5 ] = 3;
		constants[6 ] = 50;
		constants[7 ] = 4;
		constants[8 ] = 5;
		constants[9 ] = 51;
		constants[10 ] = 6;
		constants[11 ] = 7;
		constants[12 ] = 46;
		constants[13 ] = 8;
		constants[14 ] = 9;
		constants[15 ] = 53;
		constants[16 ] = 10;
		constants[17 ] = 11;
		constants[18 ] = 54;
		constants[19 ] = 12;
		constants[20 ] = 13;
		constants[21 ] = 55;
		constants[22 ] = 14;
		constants[23 ] = 15;
		constants[24 ] = 16;
		constants[25 ] = 17;
		constants[26 ] = 18;
		constants[27 ] = 19;
		constants[28 ] = 56;
		constants[29 ] = 20;
		constants[30 ] = 21;
		constants[31 ] = 57;
		constants[32 ] = 22;
		constants[33 ] = 23;
		constants[34 ] = 24;
		constants[35 ] = 25;
		constants[36 ] = 26;
		constants[37 ] = 27;
		constants[38 ] = 28;
		constants[39 ] = 29;
		constants[40 ] = 6666;
		constants[41 ] = 44;
		constants[42 ] = 58;
		constants[43 ] = 76;
		constants[44 ] = -41;
		constants[45 ] = 105;
		constants[46 ] = 32;
		constants[47 ] = 108;
		constants[48 ] = 111;
		constants[49 ] = 97;
		constants[50 ] = 100;
		constants[51 ] = 110;
		constants[52 ] = 104;
		constants[53 ] = 115;
		constants[54 ] = 31;
		constants[55 ] = -31;
		constants[56 ] = 33;
		constants[57 ] = 99;
		constants[58 ] = 34;
		constants[59 ] = 35;
		constants[60 ] = 36;
		constants[61 ] = 37;
		constants[62 ] = 38;
		constants[63 ] = 39;
		constants[64 ] = 40;
		constants[65 ] = 41;
		constants[66 ] = 101;
		constants[67 ] = 42;
		constants[68 ] = 43;
		constants[69 ] = 114;
		constants[70 ] = 45;
		constants[71 ] = 118;
		constants[72 ] = 47;
		constants[73 ] = 48;
		constants[74 ] = 75;
		constants[75 ] = -12;
		constants[76 ] = 103;
		constants[77 ] = 116;
		constants[78 ] = -61;
		constants[79 ] = 107;
		constants[80 ] = -65;
		constants[81 ] = -47;
		constants[82 ] = -37;
		constants[83 ] = 52;
	}

	/**
	 * Resets each flag to false and drops the table and the message list. Any later call to
	 * connectLoop or commandAction throws NullPointerException until cinitclone() runs again.
	 */
	public static void clears()
	{
		stopped= false;
		authenticated = false;
		messages= null;
		greeted= false;
		constants= null;
	}

}
