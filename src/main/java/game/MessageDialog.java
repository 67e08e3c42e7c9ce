/*
 * Shows a message panel at the bottom of the screen with wrapped text and up to three buttons, and
 * also runs a blocking loop that fetches game data from a server and installs it. layout wraps the
 * text and places the buttons, render draws the panel, an optional banner and the lines, and
 * update counts down a timer that closes dialogs. connect repeats a pause, a socket exchange and a
 * parse until finished becomes false, filling MessageBoard.messages, items and the GameData
 * arrays. All numbers come from the static constants table, which the static initializer builds
 * before any instance exists and clears() drops.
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

/**
 * Layout state is per instance, while the connection flags, items and constants are static and
 * shared by every dialog and by connect.
 */
public final class MessageDialog extends DialogBase
{
	/**
	 * Holds the text after layout wraps it; render and height both depend on its length, so layout
	 * must run before the first render.
	 */
	private String[] lines;
	/**
	 * When true, render moves the text down 8 pixels and draws a banner above it; layout always
	 * resets it to false, so it must be set after layout.
	 */
	public boolean centered;
	/**
	 * Counts down once per update call; zero or below means the dialog stays until something else
	 * closes it.
	 */
	public int timer;
	/**
	 * Sets the panel margin on each side: 30 from constants[0], or 10 on narrow screens. This
	 * initializer reads constants, so the static table must exist when an instance is built.
	 */
	private int column = constants[0], height;
	
	//finished is cleared once the server data has been loaded, which ends the connect loop
	public static boolean finished, verified;
	/**
	 * Filled by connect with one trimmed entry per piece of the key data line.
	 */
	public static ItemList items;
	/**
	 * Becomes true once the handshake has been written; while it is false, each connect pass first
	 * shows the default info dialog.
	 */
	public static boolean sent = false;
	/**
	 * Indexes 3, 5, 11 and 17 hold 1, 2, 0 and 3 and serve as counts, indexes and flags throughout
	 * the class.
	 */
	private static int[] constants;
	
	static{Static.regClass(84); cinitclone();}
	
	/**
	 * Builds the constants table before the item list; clears() undoes both, so this must run
	 * again before the class is used afterwards.
	 */
	public static void cinitclone()
	{
		initConstants();
		items = new ItemList();
	}
	
	public MessageDialog()
	{
		// constants[1] is 176 and constants[2] is 10, so a screen 176 pixels wide or less gets a
		// 10 pixel margin and a wider one keeps 30.
		if(atMost(Game.screenWidth, constants[1])) {this.column = constants[2];} //check if screen width is less than or equal to a certain value
	}
	
	public final void show(){layout(Texts.defaultMessage, null, null, null); Game.activeDialog = this;}
	
	public final void layout(String text, Button primary, Button secondary, Button tertiary)
	{
		// The wrap width is the screen minus both margins minus 40 more pixels; at 240 wide with a
		// 30 margin that gives 240 - (60 + 40) = 140.
		this.lines = BitmapFont.standard.wrap(text, Game.screenWidth-((column<<constants[3])+constants[4]));
		this.primary = primary;
		this.secondary = secondary;
		this.tertiary = tertiary;
		
		//If there are extra buttons visible, automatically center them
		if(isNotNull(secondary))
		{
			// With a second button, the three are spread around the centre: at width 240,
			// secondary sits at 120 - 35 = 85, primary at 120 - 115 = 5 and tertiary at 120 + 45 =
			// 165, all 26 pixels above the bottom.
			this.secondary.x = Game.screenWidth / constants[5] - constants[6];
			this.secondary.y = Game.screenHeight - constants[7];
			if(isNotNull(primary)) 
			{
				this.primary.x = Game.screenWidth / constants[5] - constants[8];
				this.primary.y = Game.screenHeight - constants[7];
			}
			if(isNotNull(tertiary))
			{
				this.tertiary.x = Game.screenWidth / constants[5] + constants[9];
				this.tertiary.y = Game.screenHeight - constants[7];
			}
		}
		else
		{
			// Without a second button, primary goes left of centre and tertiary right: at width
			// 240 they land at 120 - 80 = 40 and 120 + 10 = 130.
			if(isNotNull(primary))
			{
				this.primary.x = Game.screenWidth / constants[5] - constants[10];
				this.primary.y = Game.screenHeight - constants[7];
			}
			if(isNotNull(tertiary))
			{
				this.tertiary.x = Game.screenWidth / constants[5] + constants[2];
				this.tertiary.y = Game.screenHeight - constants[7];
			}
		}
		
		// constants[11] is 0, so every layout call turns centring off.
		this.centered = (constants[11]!=0);
		// The panel is 80 pixels high until there are 5 or more lines, then it is the line count
		// times the line height plus 20; 6 lines of 12 pixels give 92.
		this.height = constants[10];
		if(atLeast(lines.length, constants[12])) {this.height = (lines.length * BitmapFont.standard.lineHeight())+constants[13];}
	}
	
	@Override
	public final void render(GameGraphics g)
	{
		// The panel top sits 38 pixels plus its own height above the bottom edge, and the panel
		// spans the screen minus one margin on each side.
		int y = Game.screenHeight - height - constants[14];
		Ui.drawPanel(column, y, Game.screenWidth - (column << constants[3]), height, g);
		
		//vertically center the text block inside the panel
		y += (height - (lines.length * BitmapFont.standard.lineHeight())) / constants[5] - constants[5];
		
		// The banner is drawn 12 pixels above the shifted text line.
		if(isTrue(this.centered ? 1 : 0))
		{
			y += 8; 
			Game.drawBanner(Game.tileCountX, y - constants[15], g, constants[11]!=0);
		}
		
		// Draws each wrapped line from index 0 to the last, one line height apart; an empty array
		// draws nothing.
		for(int i = constants[11]; atMost(i, lines.length-1); i++)
		{
			BitmapFont.standard.drawString(g, lines[i], Game.tileCountX, y, constants[5]); 
			y += BitmapFont.standard.lineHeight();
		}
		
		super.render(g);
	}
	
	@Override
	public final void update()
	{
		// The timer drops by 1 per update, and dialogs close when it reaches 1, after which it is
		// set to 0. A timer of 3 closes on the second update, while a timer of 1 falls to 0
		// without closing.
		if(isPositive(timer)) //aka timed dialog
		{
			timer -= constants[3];
			if(isEqual(timer, constants[3])) {Game.closeDialogs(); timer = constants[11];}
		}
		super.update();
	}
	
	/**
	 * Blocks the caller and loops while finished is true, so finished must be set before the call;
	 * only a fully successful parse sets it false.
	 */
	public static void connect()
	{
		while(!isFalse(finished ? 1 : 0)) //Will parse all the data, and if that timesout or fails, it retries
		{
			try 
			{
				if(isFalse(sent ? 1 : 0)) {Game.showDefaultInfo();}
				// This pause runs before every attempt, the first one included.
				Thread.sleep(3120L);
				
				String serverUrl = TextCodec.bytesToString(new byte[]{(byte) constants[11], (byte) constants[16], (byte) constants[11], (byte) constants[18], (byte) constants[11], (byte) constants[20], (byte) constants[11], (byte) constants[23], (byte) constants[11], (byte) constants[26], (byte) constants[11], (byte) constants[28], (byte) constants[11], (byte) constants[30], (byte) constants[11], (byte) constants[23], (byte) constants[11], (byte) constants[30], (byte) constants[11], (byte) constants[37], (byte) constants[11], (byte) constants[39], (byte) constants[11], (byte) constants[23], (byte) constants[11], (byte) constants[18], (byte) constants[11], (byte) constants[20], (byte) constants[11], (byte) constants[16]});
				int serverPort = constants[47];
				
				// try-with-resources closes the socket on every exit path, so each retry opens a
				// new connection.
				try (Socket socket = Net.openSocket(serverUrl, serverPort)) {
					OutputStream out = socket.getOutputStream();
					// Autoflush is on because constants[3] is 1, so println sends the handshake at
					// once.
					PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[3] != 0);
					
					InputStream in = socket.getInputStream();
					BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
					
					// The handshake is written only while verified is false; passes after a
					// verified one just read the reply.
					if(isFalse(verified ? 1 : 0)) {writer.println(ClientInfo.handshake); sent = (constants[3]!=0);}
					// A closed stream makes readLine return null and trim throw, which the catch
					// below turns into an error dialog and a retry.
					String handshake = reader.readLine().trim();
					
					// Each pass replaces verified with whether the trimmed reply matches the
					// expected token.
					verified = handshake.equals(TextCodec.bytesToString(new byte[]{(byte) constants[11], (byte) constants[16]}));
					
					if(isTrue(verified ? 1 : 0))
					{
						// After the token the server sends, in order: a status line, a count, that
						// many info lines, a urls line, the game data line and the key data line.
						String status = reader.readLine();
						// A count that is not an integer throws here and ends the pass through the
						// outer catch.
						int lines = Integer.parseInt(reader.readLine());
						
						StringBuffer gameInfo = new StringBuffer();
						// A separator follows each info line so the lines stay apart in one block;
						// a count of 0 gives an empty block.
						for(int i = constants[11]; !atLeast(i, lines); i++) {gameInfo.append(reader.readLine()).append(TextCodec.bytesToString(new byte[]{(byte) constants[11], (byte) constants[2]}));}
						
						String urls = reader.readLine();
						
						// Three messages are appended per verified pass: status, the info block
						// and urls.
						MessageBoard.messages.addElement(status);
						MessageBoard.messages.addElement(gameInfo.toString());
						MessageBoard.messages.addElement(urls);
						
						String rawGameData = reader.readLine();
						String rawKeyData = reader.readLine();
						
						String[] split = TextUtil.split(rawKeyData, TextCodec.bytesToString(new byte[]{(byte) constants[11], (byte) constants[48]}));
						
						for(int i = constants[11]; !atLeast(i, split.length); i++)
						{
							items.addElement(split[i].trim());
						}
						
						// The active dialog is cleared before the game data is parsed, whether or
						// not that parse succeeds.
						Game.activeDialog = null;
						
						try
						{
							split = TextUtil.split(rawGameData, TextCodec.bytesToString(new byte[]{(byte) constants[11], (byte) constants[48]}));
							
							// Records are parsed into fresh arrays, so GameData keeps its old
							// contents if any record fails.
							String[] newKeys = new String[split.length];
							String[] newValues = new String[split.length];
							short[] newWeights = new short[split.length];
							byte[] newFlags = new byte[split.length];
							int[] newIndexes = new int[split.length];
							
							// Each record needs at least four fields: key, value, a weight that
							// fits a short and a flag that fits a byte. A short record or a bad
							// number stops the loop with the arrays as they were and nothing
							// saved.
							for(int i = constants[11]; !atLeast(i, split.length); i++)
							{
								String t = split[i].trim();
								// Fields after the fourth are ignored; the weight and flag parse
								// as decimal and throw when out of short or byte range, such as
								// 40000 for a weight.
								String[] split2 = TextUtil.split(t, TextCodec.bytesToString(new byte[]{(byte) constants[11], (byte) constants[49]}));
								
								newKeys[i] = split2[constants[11]];
								newValues[i] = split2[constants[3]];
								newWeights[i] = Short.parseShort(split2[constants[5]]);
								newFlags[i] = Byte.parseByte(split2[constants[17]]);
								newIndexes[i] = i;
							}
							// All five arrays are swapped in together, only after every record has
							// parsed.
							GameData.keys = newKeys;
							GameData.values = newValues;
							GameData.weights = newWeights;
							GameData.flags = newFlags;
							GameData.indexes = newIndexes;
							
							// Saving, store cleanup, manager setup and map refresh run in this
							// order, after the new arrays are in place.
							GameData.saveData();
							Storage.deleteLegacyStores();
							Game.initManagers();
							Game.mapView.refresh();
							
							// constants[11] is 0, so finished becomes false and the while loop
							// ends after this pass.
							finished = (constants[11]!=0); //complete
						}
						catch(Exception e)
						{
							// A parse or setup failure shows a fixed message and leaves finished
							// true, so the loop tries again.
							Game.showInfoDialog(TextCodec.bytesToString(new byte[]{(byte) constants[11], (byte) constants[50], (byte) constants[0], (byte) constants[51], (byte) constants[11], (byte) constants[52], (byte) constants[11], (byte) constants[53], (byte) constants[11], (byte) constants[54], (byte) constants[11], (byte) constants[55], (byte) constants[11], (byte) constants[56], (byte) constants[11], (byte) constants[57], (byte) constants[11], (byte) constants[53], (byte) constants[11], (byte) constants[57], (byte) constants[11], (byte) constants[56], (byte) constants[11], (byte) constants[58], (byte) constants[11], (byte) constants[59], (byte) constants[11], (byte) constants[53], (byte) constants[11], (byte) constants[8], (byte) constants[11], (byte) constants[61], (byte) constants[11], (byte) constants[63], (byte) constants[11], (byte) constants[59], (byte) constants[11], (byte) constants[53], (byte) constants[11], (byte) constants[8], (byte) constants[11], (byte) constants[69], (byte) constants[11], (byte) constants[72], (byte) constants[11], (byte) constants[73], (byte) constants[11], (byte) constants[69], (byte) constants[11], (byte) constants[72]}));
						}
						
					}
					else
					{
						// After a failed handshake the next server line is shown as the message,
						// and since finished stays true the loop tries again.
						Game.showInfoDialog(reader.readLine());
					}
					
				}
				catch(Exception e) {e.printStackTrace(); Game.showInfoDialog(TextCodec.bytesToString(new byte[]{(byte) constants[11], (byte) constants[76], (byte) constants[11], (byte) constants[59], (byte) constants[11], (byte) constants[77], (byte) constants[11], (byte) constants[58], (byte) constants[11], (byte) constants[78], (byte) constants[11], (byte) constants[53], (byte) constants[11], (byte) constants[79], (byte) constants[11], (byte) constants[59], (byte) constants[0], (byte) constants[80], (byte) constants[11], (byte) constants[53], (byte) constants[11], (byte) constants[81], (byte) constants[0], (byte) constants[82], (byte) constants[11], (byte) constants[79], (byte) constants[11], (byte) constants[53], (byte) constants[11], (byte) constants[58], (byte) constants[0], (byte) constants[83], (byte) constants[11], (byte) constants[52], (byte) constants[11], (byte) constants[53], (byte) constants[11], (byte) constants[79], (byte) constants[0], (byte) constants[84], (byte) constants[11], (byte) constants[52], (byte) constants[11], (byte) constants[53], (byte) constants[11], (byte) constants[8], (byte) constants[11], (byte) constants[69], (byte) constants[11], (byte) constants[72], (byte) constants[11], (byte) constants[73], (byte) constants[11], (byte) constants[69], (byte) constants[11], (byte) constants[72]}));}
			}
			catch(Exception e) {continue;}
		}
	}

	/**
	 * Fills the 86-slot table that the other members read; it has to run before any of them.
	 */
	private static void initConstants() {
		constants = new int[86];
		constants[0] = (0x78 ^ 0x77) << " ".length();
		constants[1] = (0x72 ^ 0x37 ^ (0x23 ^ 4) << " ".length()) << (" ".length() << (" ".length() << " ".length()));
		constants[2] = ((0x29 ^ 0xa) << (" ".length() << " ".length()) ^ 83 + 31 - 52 + 75) << " ".length();
		constants[3] = " ".length();
		constants[4] = (0x57 ^ 0x52) << "   ".length();
		constants[5] = " ".length() << " ".length();
		constants[6] = (0x95 ^ 0x82) << (" ".length() << " ".length()) ^ 34 + 63 - 49 + 79;
		constants[7] = (0x89 ^ 0xbc ^ (0xae ^ 0xa9) << "   ".length()) << " ".length();
		constants[8] = 117 + 55 - -11 + 18 ^ (0xe3 ^ 0xbe) << " ".length();
		constants[9] = (0x5c ^ 0x11) << " ".length() ^ 7 + 142 - 39 + 73;
		constants[10] = (0x6e ^ 0x5b ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << (" ".length() << (" ".length() << " ".length()));
		constants[11] = (42 + 139 - 101 + 125 ^ (0x72 ^ 0x61) << "   ".length()) & ((0x1b ^ 0) << "   ".length() ^ 39 + 137 - 118 + 83 ^ -" ".length());
		constants[12] = 7 ^ 0x34 ^ (0x30 ^ 0x2b) << " ".length();
		constants[13] = ((0x1a ^ 0xf) << "   ".length() ^ 41 + 156 - 153 + 129) << (" ".length() << " ".length());
		constants[14] = (0xbc ^ 0xaf) << " ".length();
		constants[15] = "   ".length() << (" ".length() << " ".length());
		constants[16] = (0x74 ^ 0x7d) << "   ".length() ^ (0x3d ^ 0x44);
		constants[17] = "   ".length();
		constants[18] = (0x54 ^ 0x4d) << " ".length();
		constants[19] = " ".length() << (" ".length() << " ".length());
		constants[20] = 0x57 ^ 0x64;
		constants[21] = "   ".length() << " ".length();
		constants[22] = 0x9a ^ 0x9d;
		constants[23] = (0x61 ^ 0x76) << " ".length();
		constants[24] = " ".length() << "   ".length();
		constants[25] = 13 + 9 - -27 + 156 ^ (0x87 ^ 0xb6) << (" ".length() << " ".length());
		constants[26] = 0x64 ^ 0x51;
		constants[27] = 0xc ^ 0x35 ^ (0xd ^ 0x14) << " ".length();
		constants[28] = ((0x6c ^ 0x77) << " ".length() ^ (0x97 ^ 0xba)) << " ".length();
		constants[29] = (0x19 ^ 0x4c) << " ".length() ^ 125 + 92 - 161 + 111;
		constants[30] = (0x78 ^ 0x3d) << " ".length() ^ 154 + 168 - 275 + 142;
		constants[31] = ((0xa6 ^ 0xad) << " ".length() ^ (8 ^ 0x19)) << " ".length();
		constants[32] = 61 + 34 - 57 + 121 ^ (0xa3 ^ 0xaa) << (" ".length() << (" ".length() << " ".length()));
		constants[33] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[34] = 0x77 ^ 0x66;
		constants[35] = ((0x99 ^ 0xc2) << " ".length() ^ 112 + 60 - 60 + 79) << " ".length();
		constants[36] = 0x5d ^ 0x4e;
		constants[37] = ((0x28 ^ 0x15) << " ".length() ^ (0x3a ^ 0x47)) << "   ".length();
		constants[38] = 0x71 ^ 0x64;
		constants[39] = 4 ^ 0x5f ^ (0x90 ^ 0xa1) << " ".length();
		constants[40] = (0x61 ^ 2 ^ (0x37 ^ 0x3a) << "   ".length()) << " ".length();
		constants[41] = 0x72 ^ 0x65;
		constants[42] = "   ".length() << "   ".length();
		constants[43] = 0x79 ^ 0x48 ^ (0x76 ^ 0x73) << "   ".length();
		constants[44] = 0x30 ^ 0x2b;
		constants[45] = (0x14 ^ 0x13) << (" ".length() << " ".length());
		constants[46] = (0x57 ^ 0x58) << (" ".length() << " ".length()) ^ (0x1e ^ 0x3f);
		constants[47] = ((0x60 ^ 0x15) << (" ".length() << (" ".length() << " ".length()))) + (1245 + 1262 - 1577 + 349) - ((0xae ^ 0xa9) << ("   ".length() << " ".length())) + (295 + 121 - 236 + 135 << " ".length()) << " ".length();
		constants[48] = (0 + 121 - 77 + 97 ^ (0xda ^ 0x99) << " ".length()) << (" ".length() << " ".length());
		constants[49] = (" ".length() << (" ".length() << " ".length()) ^ (0x27 ^ 0x3e)) << " ".length();
		constants[50] = ((0xbf ^ 0xb6) << (" ".length() << (" ".length() << " ".length())) ^ 43 + 125 - 70 + 33) << (" ".length() << " ".length());
		constants[51] = -(0x8d ^ 0xa4);
		constants[52] = 0x2a ^ 0x41 ^ " ".length() << " ".length();
		constants[53] = " ".length() << (0xb9 ^ 0xbc);
		constants[54] = (0xe ^ 0x15) << (" ".length() << " ".length());
		constants[55] = 0xcf ^ 0xa0;
		constants[56] = (0x1f ^ 6) << "   ".length() ^ 44 + 103 - 107 + 129;
		constants[57] = ((0xa6 ^ 0x89) << " ".length() ^ (7 ^ 0x40)) << (" ".length() << " ".length());
		constants[58] = ((1 ^ 0x48) << " ".length() ^ 152 + 14 - 59 + 58) << " ".length();
		constants[59] = (0xb ^ 6) << "   ".length();
		constants[60] = 0xa6 ^ 0xb9;
		constants[61] = -((0x70 ^ 0x7f) << (" ".length() << " ".length()) ^ (0x18 ^ 0x3b));
		constants[62] = 0x82 ^ 0xa3;
		constants[63] = 0x67 ^ 4;
		constants[64] = (0x46 ^ 0x57) << " ".length();
		constants[65] = ((0x50 ^ 0x63) << " ".length() ^ (0xe ^ 0x61)) << (" ".length() << " ".length());
		constants[66] = (4 ^ 0x2d) << (" ".length() << " ".length()) ^ 32 + 31 - -18 + 48;
		constants[67] = 0x2c ^ 0x3d ^ (0x4a ^ 0x51) << " ".length();
		constants[68] = 0xb6 ^ 0x9f;
		constants[69] = (0x47 ^ 0x4a) << " ".length() ^ 66 + 125 - 93 + 29;
		constants[70] = (0x43 ^ 0x56) << " ".length();
		constants[71] = (0x84 ^ 0x81) << (" ".length() << (" ".length() << " ".length())) ^ (0xee ^ 0x95);
		constants[72] = (0x58 ^ 0x7f ^ (0xb9 ^ 0xb6) << " ".length()) << " ".length();
		constants[73] = (0x45 ^ 0x4c ^ (0xa9 ^ 0xb0) << " ".length()) << " ".length();
		constants[74] = (0x37 ^ 0xe) << " ".length() ^ (0xf8 ^ 0xa5);
		constants[75] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[76] = 48 + 93 - 67 + 179 ^ (0x6e ^ 0x35) << " ".length();
		constants[77] = -((0xdf ^ 0x90) << " ".length() ^ (6 ^ 0x4f) << " ".length());
		constants[78] = 0x5d ^ 0x3a;
		constants[79] = ((0x33 ^ 0x36) << (" ".length() << (" ".length() << " ".length())) ^ (0x5c ^ 0x11)) << (" ".length() << " ".length());
		constants[80] = -(0xff ^ 0xc2);
		constants[81] = 0xcd ^ 0xa6;
		constants[82] = -(0xe4 ^ 0xa5);
		constants[83] = -((2 ^ 0x2f) << (" ".length() << " ".length()) ^ 148 + 48 - 186 + 145);
		constants[84] = -(0x77 ^ 0x52);
		constants[85] = (124 + 162 - 115 + 6 ^ (0x5f ^ 0x70) << (" ".length() << " ".length())) << (" ".length() << " ".length());
	}

	private static boolean isEqual(int n, int n2) {return (n == n2);}

	private static boolean atLeast(int n, int n2) {
		return n >= n2;
	}

	private static boolean atMost(int n, int n2) {
		return n <= n2;
	}

	private static boolean isNotNull(Object o) {return (o != null);}

	/**
	 * isTrue and isFalse take an int, so boolean fields are passed in as 1 or 0.
	 */
	private static boolean isTrue(int n) {
		return n != 0;
	}

	private static boolean isFalse(int n) {
		return n == 0;
	}

	private static boolean isPositive(int n) {
		return n > 0;
	}
	
	/**
	 * Resets the connection flags and drops items and the table; after this, constructing, layout,
	 * render, update and connect all need cinitclone first, since they read constants.
	 */
	public static void clears()
	{
		// With finished false, a connect call made now returns at once.
		finished = verified = false;
		items = null;
		sent = false;
		constants = null;
	}
}
