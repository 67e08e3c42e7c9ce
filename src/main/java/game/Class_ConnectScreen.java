/*
 * Drives a connect screen and the client loop behind it. getInstance loads two copies of a logo
 * image from a resource table, replaces the message list, starts a Class_ClientTask thread and
 * returns the shared screen. show lays out a centred frame and builds the footer text, and render
 * and onUpdate draw the frame and scroll the backdrop. runClient is a polling loop that opens a
 * socket, sends Class_Globals.handshake and, on an accepted reply, fills messages, roster and the
 * Class_DataTable arrays before moving to the loading screen. Every number comes from the
 * constants table that the static initializer fills, and clears resets all static state.
 */
package game;

import java.io.ByteArrayInputStream;

import javax.microedition.lcdui.Image;

/**
 * Only one screen object is kept, but most of the state is static, so runClient works on class
 * fields and never touches the screen instance.
 */
public class Class_ConnectScreen extends Class_Screen {
    /**
     * getInstance creates this lazily, and clears sets it back to null, so the next getInstance
     * builds a fresh screen.
     */
    private static Class_ConnectScreen instance;
    /**
     * Stays null when the image bytes cannot be decoded, and render then skips drawing it.
     */
    private static Image logo;
    /**
     * These are read only inside show, to centre the frame. render draws the frame size from
     * constants directly.
     */
    private int boxWidth, boxHeight;
    /**
     * show computes this corner, and render places the logo, the frame and the footer relative to
     * it.
     */
    private int boxX, boxY;
    /**
     * getInstance swaps in a new empty list. Each accepted server reply appends three entries: the
     * room info, the joined message lines and the moderator line.
     */
    public static Class_ElementList messages;
    /**
     * Built once in show and kept until cinitclone or clears sets it back to null.
     */
    private static String footer;
    // the client keeps contacting the server while polling is true
    public static boolean polling, connected;
/**
 * Filled with trimmed names from the server's full name list. Nothing here empties it before
 * adding, so names from several replies pile up.
 */
public static Class_ElementList roster;
/**
 * Becomes true once the handshake line has been written. While it is false, every pass of
 * runClient shows the exit prompt before waiting.
 */
public static boolean sentHello;
static {Static.regClass(131); cinitclone();}
    /**
     * Puts the static fields back to their starting values. It is needed again after clears, which
     * leaves constants null, so every later lookup would throw NullPointerException until this
     * runs.
     */
    public static void cinitclone() {
	initConstants();
	messages = new Class_ElementList();
	footer = null;
	roster = new Class_ElementList();
}public static Class_ConnectScreen getInstance() {
	// This array is filled slot by slot and handed to Class_TextDecoder.pairsToString. The
	// resulting string names the resource that parseByteTable reads, and section constants[1] of
	// that resource holds the image bytes.
	byte[] logoResource = new byte[constants[0]];
	logoResource[constants[1]] = (byte) constants[1];
	logoResource[constants[2]] = (byte) constants[3];
	logoResource[constants[4]] = (byte) constants[1];
	logoResource[constants[5]] = (byte) constants[6];
	logoResource[constants[7]] = (byte) constants[1];
	logoResource[constants[8]] = (byte) constants[9];
	logoResource[constants[10]] = (byte) constants[1];
	logoResource[constants[11]] = (byte) constants[12];
	logoResource[constants[13]] = (byte) constants[1];
	logoResource[constants[14]] = (byte) constants[12];
	logoResource[constants[15]] = (byte) constants[1];
	logoResource[constants[16]] = (byte) constants[17];
	logoResource[constants[18]] = (byte) constants[1];
	logoResource[constants[19]] = (byte) constants[20];
	logoResource[constants[21]] = (byte) constants[1];
	logoResource[constants[22]] = (byte) constants[23];
	logoResource[constants[24]] = (byte) constants[1];
	logoResource[constants[25]] = (byte) constants[26];
	// loadImage turns a bad image into null. parseByteTable can still throw, for example when the
	// section is missing, and that exception leaves getInstance.
	logo = loadImage(parseByteTable(Class_TextDecoder.pairsToString(logoResource), constants[1]));
	// Same slots and values as logoResource, so Class_Globals.logo is decoded from the same
	// section as logo, as a separate Image object.
	byte[] globalLogoResource = new byte[constants[0]];
	globalLogoResource[constants[1]] = (byte) constants[1];
	globalLogoResource[constants[2]] = (byte) constants[3];
	globalLogoResource[constants[4]] = (byte) constants[1];
	globalLogoResource[constants[5]] = (byte) constants[6];
	globalLogoResource[constants[7]] = (byte) constants[1];
	globalLogoResource[constants[8]] = (byte) constants[9];
	globalLogoResource[constants[10]] = (byte) constants[1];
	globalLogoResource[constants[11]] = (byte) constants[12];
	globalLogoResource[constants[13]] = (byte) constants[1];
	globalLogoResource[constants[14]] = (byte) constants[12];
	globalLogoResource[constants[15]] = (byte) constants[1];
	globalLogoResource[constants[16]] = (byte) constants[17];
	globalLogoResource[constants[18]] = (byte) constants[1];
	globalLogoResource[constants[19]] = (byte) constants[20];
	globalLogoResource[constants[21]] = (byte) constants[1];
	globalLogoResource[constants[22]] = (byte) constants[23];
	globalLogoResource[constants[24]] = (byte) constants[1];
	globalLogoResource[constants[25]] = (byte) constants[26];
	Class_Globals.logo = loadImage(parseByteTable(Class_TextDecoder.pairsToString(globalLogoResource), constants[1]));
        // Every call replaces messages and starts one more Class_ClientTask thread, even when
        // instance already exists, so repeated calls start repeated threads.
        messages = new Class_ElementList();startWorker();
	// Lazy creation: only the first call after class init or clears constructs a screen.
	if (isNull(instance)) {
            instance = new Class_ConnectScreen();
        }
        return instance;
    }
    // Reads a resource, picks one of its sections and parses that section as a list of bytes
    private static byte[] parseByteTable(String string, int i) {

		// The resource name and both delimiters go to String.split, which treats them as regular
		// expressions and drops trailing empty pieces.
		String table = Class_DataTable.readResource(string);
		// The section delimiter is rebuilt from its own byte array on every call rather than
		// cached.
		byte[] delimiter = new byte[constants[21]];
		delimiter[constants[1]] = (byte) constants[1];
		delimiter[constants[2]] = (byte) constants[27];
		delimiter[constants[4]] = (byte) constants[1];
		delimiter[constants[5]] = (byte) constants[28];
		delimiter[constants[7]] = (byte) constants[1];
		delimiter[constants[8]] = (byte) constants[29];
		delimiter[constants[10]] = (byte) constants[1];
		delimiter[constants[11]] = (byte) constants[30];
		delimiter[constants[13]] = (byte) constants[1];
		delimiter[constants[14]] = (byte) constants[26];
		delimiter[constants[15]] = (byte) constants[1];
		delimiter[constants[16]] = (byte) constants[31];
		delimiter[constants[18]] = (byte) constants[1];
		delimiter[constants[19]] = (byte) constants[27];
		// Index i picks the section. An index past the last section throws
		// ArrayIndexOutOfBoundsException, and this method does not catch it.
		String row = table.split(Class_TextDecoder.pairsToString(delimiter))[i];
		delimiter = new byte[constants[4]];
		delimiter[constants[1]] = (byte) constants[1];
		delimiter[constants[2]] = (byte) constants[32];
		// Entries keep their position. For a row whose entries are "12", "" and "-5", the result
		// is {12, 0, -5}, because the empty entry is skipped and keeps the array's default zero.
		String[] entries = row.split(Class_TextDecoder.pairsToString(delimiter));
		byte[] bytes = new byte[entries.length];
		for (int index = constants[1]; !isAtLeast(index, entries.length); index++) {

			// True only for a non-empty entry. Byte.parseByte accepts -128 to 127, so an entry
			// such as "200" throws and its slot stays 0.
			if (isZero(entries[index].equals("") ? 1 : 0)) {
				try {
					bytes[index] = Byte.parseByte(entries[index]);
				} catch (Exception ignored) {
					// entries that are not a byte stay 0
				}
			}
		}
		return bytes;
	}
    /**
     * Wraps the bytes in a stream for Image.createImage. Any exception while decoding yields null
     * instead of being thrown.
     */
    private static Image loadImage(byte[] is) {
	ByteArrayInputStream bytearrayinputstream
	    = new ByteArrayInputStream(is);
	try {
	    return Image.createImage(bytearrayinputstream);
	} catch (Exception exception) {
	    return null;
	}
    }
    @Override
    public final void show() {
	// The backdrop is stretched to the full screen height before the scene is chosen.
	Class_Backdrop.height = Class_Game.screenHeight;
	// When Class_Game.screenState equals constants[4] (1 << 1 = 2), scene constants[1] is forced.
	// Otherwise the index picked on the previous show is used.
	if (isEqual(Class_Game.screenState, constants[4]))
	    Class_Game.setScene(constants[1]);
	else
	    Class_Game.setScene(Class_Settings.sceneIndex);
	// super.show runs after the scene is set and before the cache is dropped and the frame is laid
	// out.
	super.show();
	// After the cache is dropped, the next visit's scene comes from the clock. millis % 9 gives 0
	// to 8, and a result equal to constants[8] or constants[10] is replaced by constants[7]. For
	// example, a remainder of 6, which is constants[10], becomes 4.
	if (isNotNull(Class_Backdrop.cache))
	    Class_Backdrop.cache = null;
	// pick the scene for the next visit from the clock
	if (!isNotEqual(Class_Settings.sceneIndex
			= (byte) (int) (System.currentTimeMillis() % 9L),
			constants[8])
	    || isEqual(Class_Settings.sceneIndex, constants[10]))
	    Class_Settings.sceneIndex = (byte) constants[7];
	// constants[2] is 1, so this always passes true, and scrolling restarts from constants[33].
	Class_Backdrop.setVisible(constants[2] != 0);
	Class_Backdrop.scrollX = constants[33];
	// The frame is centred by halving the screen and frame sizes separately, with integer
	// division. On a 240-pixel-wide screen with the frame width constants[3] = 15 << 3 = 120, boxX
	// is 120 - 60 = 60. boxY also gets an extra downward shift of constants[35].
	boxWidth = constants[3];
	boxHeight = constants[34];
	boxX = (Class_Game.screenWidth / constants[4]
	       - boxWidth / constants[4]);
	boxY = (Class_Game.screenHeight / constants[4]
	       - boxHeight / constants[4]) + constants[35];
	// The footer string is decoded only on the first show after init or clears, and reused after
	// that.
	if (isNull(footer)) {
	    byte[] is = new byte[constants[36]];
	    is[constants[1]] = (byte) constants[1];
	    is[constants[2]] = (byte) constants[37];
	    is[constants[4]] = (byte) constants[1];
	    is[constants[5]] = (byte) constants[38];
	    is[constants[7]] = (byte) constants[1];
	    is[constants[8]] = (byte) constants[39];
	    is[constants[10]] = (byte) constants[1];
	    is[constants[11]] = (byte) constants[23];
	    is[constants[13]] = (byte) constants[1];
	    is[constants[14]] = (byte) constants[26];
	    is[constants[15]] = (byte) constants[1];
	    is[constants[16]] = (byte) constants[40];
	    is[constants[18]] = (byte) constants[1];
	    is[constants[19]] = (byte) constants[39];
	    is[constants[21]] = (byte) constants[1];
	    is[constants[22]] = (byte) constants[41];
	    is[constants[24]] = (byte) constants[1];
	    is[constants[25]] = (byte) constants[37];
	    is[constants[0]] = (byte) constants[1];
	    is[constants[42]] = (byte) constants[43];
	    is[constants[44]] = (byte) constants[1];
	    is[constants[45]] = (byte) constants[17];
	    is[constants[35]] = (byte) constants[1];
	    is[constants[46]] = (byte) constants[47];
	    is[constants[48]] = (byte) constants[1];
	    is[constants[49]] = (byte) constants[38];
	    is[constants[50]] = (byte) constants[1];
	    is[constants[51]] = (byte) constants[30];
	    footer = Class_TextDecoder.pairsToString(is);
	}
    }
    @Override
    public final void render(Class_Painter graphics) {
	// The whole screen is filled with colour constants[1] first, so nothing from the previous
	// frame shows around the backdrop.
	graphics.setColor(constants[1]);
	graphics.fillScaledRect(constants[1], constants[1],
				Class_Game.screenWidth, Class_Game.screenHeight);
	Class_Game.drawBackground(graphics);
	// The logo sits constants[52] above boxY, so moving the frame moves the logo with it.
	if (isNotNull(logo))
	    graphics.drawScaledImage(logo, Class_Game.cellWidth,
				     boxY - constants[52], constants[5]);
	// The drawn width constants[3] equals boxWidth. The drawn height constants[53] is a separate
	// value from boxHeight, which only affects the vertical centring.
	Class_Widgets.drawFrameBorder(boxX, boxY, constants[3],
				 constants[53], graphics);
	Class_Fonts.titleFont.drawText(graphics, footer, Class_Game.cellWidth,
		     boxY + constants[11], constants[4]);
	// The handshake text goes near the top-right corner, constants[8] in from the right edge and
	// constants[8] down from the top.
	Class_Fonts.smallFont.drawTextStyled(graphics, Class_Globals.handshake,
		     Class_Game.screenWidth - constants[8], constants[8],
		     constants[2], Class_Fonts.smallFontStyle);
	// super.render draws after the frame and the text, so its output lies on top of them.
	super.render(graphics);
	// Buttons stay hidden while a dialog is open. runClient clears activeDialog once a reply is
	// accepted, which brings them back.
	if (isNull(Class_Game.activeDialog))
	    Class_Widgets.drawButtons(graphics, leftButton, middleButton, rightButton);
    }
    @Override
    public final void onUpdate() {
	// The backdrop advances one step per update. Once the offset passes three screen widths plus
	// the start value, it jumps back. On a 240-wide screen that happens after 721 steps.
	if (isGreater((Class_Backdrop.scrollX += constants[2]), Class_Game.screenWidth * constants[5] + constants[33]))
	    Class_Backdrop.scrollX = constants[33];
	super.onUpdate();
    }
    /**
     * No reference to the thread is kept, so nothing here can join or interrupt it. Only the
     * polling flag ends runClient.
     */
    private static void startWorker() {
	new Thread(new Class_ClientTask()).start();
    }
/**
 * Loops until one reply has been fully loaded or polling turns false. Nothing in this class sets
 * polling to true, so the loop ends at once unless that happens before the call. Each pass waits
 * 3120 ms before connecting, so failed attempts repeat roughly every three seconds plus the
 * connect time.
 */
public static void runClient() {
        while (polling) {
            try {
                // Until the handshake has been written once, each pass shows the exit prompt
                // before waiting.
                if (sentHello == false) Class_Game.showExitPrompt();
                // An InterruptedException from the sleep falls to the outermost catch, which
                // ignores it, and the loop simply goes on.
                Thread.sleep(3120);byte[] hostBytes = new byte[constants[53]];
		hostBytes[constants[1]] = (byte) constants[1];
		hostBytes[constants[2]] = (byte) constants[6];
		hostBytes[constants[4]] = (byte) constants[1];
		hostBytes[constants[5]] = (byte) constants[52];
		hostBytes[constants[7]] = (byte) constants[1];
		hostBytes[constants[8]] = (byte) constants[54];
		hostBytes[constants[10]] = (byte) constants[1];
		hostBytes[constants[11]] = (byte) constants[17];
		hostBytes[constants[13]] = (byte) constants[1];
		hostBytes[constants[14]] = (byte) constants[55];
		hostBytes[constants[15]] = (byte) constants[1];
		hostBytes[constants[16]] = (byte) constants[56];
		hostBytes[constants[18]] = (byte) constants[1];
		hostBytes[constants[19]] = (byte) constants[57];
		hostBytes[constants[21]] = (byte) constants[1];
		hostBytes[constants[22]] = (byte) constants[17];
		hostBytes[constants[24]] = (byte) constants[1];
		hostBytes[constants[25]] = (byte) constants[57];
		hostBytes[constants[0]] = (byte) constants[1];
		hostBytes[constants[42]] = (byte) constants[58];
		hostBytes[constants[44]] = (byte) constants[1];
		hostBytes[constants[45]] = (byte) constants[59];
		hostBytes[constants[35]] = (byte) constants[1];
		hostBytes[constants[46]] = (byte) constants[17];
		hostBytes[constants[48]] = (byte) constants[1];
		hostBytes[constants[49]] = (byte) constants[52];
		hostBytes[constants[50]] = (byte) constants[1];
		hostBytes[constants[51]] = (byte) constants[54];
		hostBytes[constants[36]] = (byte) constants[1];
		hostBytes[constants[60]] = (byte) constants[6];
		String host = Class_TextDecoder.pairsToString(hostBytes);
		// The host string and the port constants[61] are rebuilt on every pass rather than cached.
		int port = constants[61];

                // try-with-resources closes the socket at the end of each pass, whether the reply
                // was accepted, rejected or failed, so each retry opens a new connection.
                try (java.net.Socket socket = Class_Network.openSocket(host, port)) {
                    // Autoflush is on because constants[2] is 1, so println sends the handshake at
                    // once without an explicit flush.
                    java.io.PrintWriter writer = new java.io.PrintWriter(
                        new java.io.OutputStreamWriter(socket.getOutputStream(), java.nio.charset.StandardCharsets.UTF_8), constants[2] != 0);
                    java.io.BufferedReader reader = new java.io.BufferedReader(
                        new java.io.InputStreamReader(socket.getInputStream(), java.nio.charset.StandardCharsets.UTF_8));
                    // The handshake is sent only while not connected. After a matching reply,
                    // later passes read a reply without sending anything.
                    if (connected == false) {
                        writer.println(Class_Globals.handshake);
                        sentHello = constants[2] != 0;
                    }
                    // readLine returns null when the server closes the stream. trim then throws
                    // NullPointerException, which the outer catch turns into the failure dialog.
                    String response = reader.readLine().trim();
                    byte[] expectedBytes = new byte[constants[4]];
                    expectedBytes[constants[1]] = (byte) constants[1];
                    expectedBytes[constants[2]] = (byte) constants[6];
                    // connected records only whether this reply matched. Any other reply sets it
                    // back to false, so the next pass sends the handshake again.
                    connected = response.equals(Class_TextDecoder.pairsToString(expectedBytes));
                    // On an accepted reply the server sends, line by line: the room info, a
                    // message count, that many message lines, a moderator line, the user's own
                    // rows and the full name list. On a rejected reply, one more line is read and
                    // shown as a system dialog.
                    if (connected) {
                        String roomInfo = reader.readLine();
                        // A non-numeric count throws NumberFormatException here, outside the inner
                        // try, so it leads to the failure dialog rather than the parse-error
                        // dialog.
                        int messageCount = Integer.parseInt(reader.readLine());
                        StringBuffer roomMessage = new StringBuffer();
                        // Each message line is followed by the separator, so the joined text ends
                        // with one too. A count of 0 or below runs no iterations and leaves the
                        // text empty.
                        for (int line = constants[1]; !isAtLeast(line, messageCount); line++) {
                            roomMessage.append(reader.readLine());
                            byte[] separatorBytes = new byte[constants[4]];
                            separatorBytes[constants[1]] = (byte) constants[1];
                            separatorBytes[constants[2]] = (byte) constants[15];
                            roomMessage.append(Class_TextDecoder.pairsToString(separatorBytes));
                        }
                        String moderator = reader.readLine();
                        // The three entries are appended before the name lists are parsed, so they
                        // stay even if parsing below fails.
                        messages.addElement(roomInfo);
                        messages.addElement(roomMessage.toString());
                        messages.addElement(moderator);
                        String myNames = reader.readLine();
                        String allNames = reader.readLine();
                        byte[] listDelimiter = new byte[constants[4]];
                        listDelimiter[constants[1]] = (byte) constants[1];
                        listDelimiter[constants[2]] = (byte) constants[32];
                        // Each name is trimmed before it joins the roster, and entries from
                        // earlier passes are not removed.
                        java.lang.String[] userNames = Class_TextUtil.split(allNames, Class_TextDecoder.pairsToString(listDelimiter));
                        for (int n = constants[1]; !isAtLeast(n, userNames.length); n++) roster.addElement((userNames[n]).trim());
                        // Closing any open dialog lets render draw the buttons again.
                        Class_Game.activeDialog = null;
                        try {
                            byte[] rowDelimiter = new byte[constants[4]];
                            rowDelimiter[constants[1]] = (byte) constants[1];
                            rowDelimiter[constants[2]] = (byte) constants[32];
                            // Rows of myNames are split on the same delimiter as the name list.
                            // Each row is split again on constants[62] into four columns: name,
                            // value, size and kind.
                            String[] myRows = Class_TextUtil.split(myNames, Class_TextDecoder.pairsToString(rowDelimiter));
                            java.lang.String[] newNames = new java.lang.String[myRows.length];
                            java.lang.String[] newValues = new java.lang.String[myRows.length];
                            short[] newSizes = new short[myRows.length];
                            byte[] newKinds = new byte[myRows.length];
                            int[] newIds = new int[myRows.length];
                            // Results go into fresh arrays first. A malformed row, such as one
                            // missing its fourth column or with a size outside the short range of
                            // -32768 to 32767, throws before any Class_DataTable array is
                            // replaced.
                            for (int row = constants[1]; !isAtLeast(row, myRows.length); row++) {
                                String rawRow = myRows[row].trim();
                                byte[] columnDelimiter = new byte[constants[4]];
                                columnDelimiter[constants[1]] = (byte) constants[1];
                                columnDelimiter[constants[2]] = (byte) constants[62];
                                String[] myCols = Class_TextUtil.split(rawRow, Class_TextDecoder.pairsToString(columnDelimiter));
                                newNames[row] = myCols[constants[1]];
                                newValues[row] = myCols[constants[2]];
                                newSizes[row] = Short.parseShort(myCols[constants[4]]);
                                newKinds[row] = Byte.parseByte(myCols[constants[5]]);
                                // Ids are just row positions: the third row gets id 2, whatever
                                // its content.
                                newIds[row] = row;
                            }
                            // All five arrays are replaced together, and only after every row has
                            // parsed, so they always share one length.
                            Class_DataTable.names = newNames;
                            Class_DataTable.values = newValues;
                            Class_DataTable.sizes = newSizes;
                            Class_DataTable.kinds = newKinds;
                            Class_DataTable.ids = newIds;
                            // After the new table is saved, all stores are deleted and the screens
                            // rebuilt, and only then is the loading screen shown.
                            Class_DataTable.saveData();
                            Class_Storage.deleteAllStores();
                            Class_Game.initScreens();
			    Class_Game.loadingScreen.show();
                            // Clearing polling ends the loop after this pass. It is the only way
                            // the loop ends on success.
                            polling = constants[1] != 0;
                        } catch (Exception lol) {
                            // A parse failure shows a fixed error dialog and leaves polling true,
                            // so the loop tries again. messages and roster keep what this pass
                            // already appended.
                            byte[] errorBytes = new byte[constants[52]];
                            errorBytes[constants[1]] = (byte) constants[1];
                            errorBytes[constants[2]] = (byte) constants[63];
                            errorBytes[constants[4]] = (byte) constants[53];
                            errorBytes[constants[5]] = (byte) constants[64];
                            errorBytes[constants[7]] = (byte) constants[1];
                            errorBytes[constants[8]] = (byte) constants[65];
                            errorBytes[constants[10]] = (byte) constants[1];
                            errorBytes[constants[11]] = (byte) constants[66];
                            errorBytes[constants[13]] = (byte) constants[1];
                            errorBytes[constants[14]] = (byte) constants[67];
                            errorBytes[constants[15]] = (byte) constants[1];
                            errorBytes[constants[16]] = (byte) constants[30];
                            errorBytes[constants[18]] = (byte) constants[1];
                            errorBytes[constants[19]] = (byte) constants[31];
                            errorBytes[constants[21]] = (byte) constants[1];
                            errorBytes[constants[22]] = (byte) constants[33];
                            errorBytes[constants[24]] = (byte) constants[1];
                            errorBytes[constants[25]] = (byte) constants[66];
                            errorBytes[constants[0]] = (byte) constants[1];
                            errorBytes[constants[42]] = (byte) constants[33];
                            errorBytes[constants[44]] = (byte) constants[1];
                            errorBytes[constants[45]] = (byte) constants[31];
                            errorBytes[constants[35]] = (byte) constants[1];
                            errorBytes[constants[46]] = (byte) constants[23];
                            errorBytes[constants[48]] = (byte) constants[1];
                            errorBytes[constants[49]] = (byte) constants[29];
                            errorBytes[constants[50]] = (byte) constants[1];
                            errorBytes[constants[51]] = (byte) constants[66];
                            errorBytes[constants[36]] = (byte) constants[1];
                            errorBytes[constants[60]] = (byte) constants[68];
                            errorBytes[constants[53]] = (byte) constants[1];
                            errorBytes[constants[69]] = (byte) constants[70];
                            errorBytes[constants[66]] = (byte) constants[1];
                            errorBytes[constants[71]] = (byte) constants[41];
                            errorBytes[constants[72]] = (byte) constants[1];
                            errorBytes[constants[73]] = (byte) constants[29];
                            errorBytes[constants[74]] = (byte) constants[1];
                            errorBytes[constants[75]] = (byte) constants[66];
                            errorBytes[constants[34]] = (byte) constants[1];
                            errorBytes[constants[76]] = (byte) constants[68];
                            errorBytes[constants[77]] = (byte) constants[1];
                            errorBytes[constants[78]] = (byte) constants[79];
                            errorBytes[constants[80]] = (byte) constants[1];
                            errorBytes[constants[81]] = (byte) constants[38];
                            errorBytes[constants[32]] = (byte) constants[1];
                            errorBytes[constants[82]] = (byte) constants[83];
                            errorBytes[constants[17]] = (byte) constants[1];
                            errorBytes[constants[9]] = (byte) constants[79];
                            errorBytes[constants[84]] = (byte) constants[1];
                            errorBytes[constants[6]] = (byte) constants[38];
                            Class_Game.createSystemDialog(Class_TextDecoder.pairsToString(errorBytes));
                        }
                    } else Class_Game.createSystemDialog(reader.readLine());
                } catch (Exception e) {
                    // Any connection or protocol failure is printed and reported with a fixed
                    // dialog. polling stays true, so the next pass tries again.
                    e.printStackTrace();
                    byte[] failBytes = new byte[constants[58]];
                    failBytes[constants[1]] = (byte) constants[1];
                    failBytes[constants[2]] = (byte) constants[85];
                    failBytes[constants[4]] = (byte) constants[1];
                    failBytes[constants[5]] = (byte) constants[29];
                    failBytes[constants[7]] = (byte) constants[1];
                    failBytes[constants[8]] = (byte) constants[86];
                    failBytes[constants[10]] = (byte) constants[1];
                    failBytes[constants[11]] = (byte) constants[23];
                    failBytes[constants[13]] = (byte) constants[1];
                    failBytes[constants[14]] = (byte) constants[26];
                    failBytes[constants[15]] = (byte) constants[1];
                    failBytes[constants[16]] = (byte) constants[66];
                    failBytes[constants[18]] = (byte) constants[1];
                    failBytes[constants[19]] = (byte) constants[12];
                    failBytes[constants[21]] = (byte) constants[1];
                    failBytes[constants[22]] = (byte) constants[29];
                    failBytes[constants[24]] = (byte) constants[53];
                    failBytes[constants[25]] = (byte) constants[87];
                    failBytes[constants[0]] = (byte) constants[1];
                    failBytes[constants[42]] = (byte) constants[66];
                    failBytes[constants[44]] = (byte) constants[1];
                    failBytes[constants[45]] = (byte) constants[28];
                    failBytes[constants[35]] = (byte) constants[53];
                    failBytes[constants[46]] = (byte) constants[88];
                    failBytes[constants[48]] = (byte) constants[1];
                    failBytes[constants[49]] = (byte) constants[12];
                    failBytes[constants[50]] = (byte) constants[1];
                    failBytes[constants[51]] = (byte) constants[66];
                    failBytes[constants[36]] = (byte) constants[1];
                    failBytes[constants[60]] = (byte) constants[23];
                    failBytes[constants[53]] = (byte) constants[53];
                    failBytes[constants[69]] = (byte) constants[89];
                    failBytes[constants[66]] = (byte) constants[1];
                    failBytes[constants[71]] = (byte) constants[65];
                    failBytes[constants[72]] = (byte) constants[1];
                    failBytes[constants[73]] = (byte) constants[66];
                    failBytes[constants[74]] = (byte) constants[1];
                    failBytes[constants[75]] = (byte) constants[12];
                    failBytes[constants[34]] = (byte) constants[53];
                    failBytes[constants[76]] = (byte) constants[90];
                    failBytes[constants[77]] = (byte) constants[1];
                    failBytes[constants[78]] = (byte) constants[65];
                    failBytes[constants[80]] = (byte) constants[1];
                    failBytes[constants[81]] = (byte) constants[66];
                    failBytes[constants[32]] = (byte) constants[1];
                    failBytes[constants[82]] = (byte) constants[68];
                    failBytes[constants[17]] = (byte) constants[1];
                    failBytes[constants[9]] = (byte) constants[79];
                    failBytes[constants[84]] = (byte) constants[1];
                    failBytes[constants[6]] = (byte) constants[38];
                    failBytes[constants[52]] = (byte) constants[1];
                    failBytes[constants[54]] = (byte) constants[83];
                    failBytes[constants[91]] = (byte) constants[1];
                    failBytes[constants[55]] = (byte) constants[79];
                    failBytes[constants[56]] = (byte) constants[1];
                    failBytes[constants[57]] = (byte) constants[38];
                    Class_Game.createSystemDialog(Class_TextDecoder.pairsToString(failBytes));
                }
            } catch (Exception ignored) {}
        }
    }
    // lookup table for the numbers used throughout this class
    private static int[] constants;
/**
 * Fills the table that every other method indexes into. Each entry is a fixed integer built from
 * shifts and XORs; for example, constants[4] is 1 << 1 = 2 and constants[10] is 3 << 1 = 6.
 */
private static void initConstants() {
	// Holds 92 slots, indexes 0 to 91. Index 91 is the highest any method here reads.
	constants = new int[92];
	constants[0] = (0x31 ^ 0x38) << 1;
	constants[1] = (176 + 166 - 164 + 15 ^ (0x64 ^ 0x45) << (1 << 1))
			 & ((0xdd ^ 0x9e) << 1 ^ 37 + 169 - 114 + 103 ^ -1);
	constants[2] = 1;
	constants[3] = (6 ^ 9) << 3;
	constants[4] = 1 << 1;
	constants[5] = 3;
	constants[6] = 0x90 ^ 0xa1;
	constants[7] = 1 << (1 << 1);
	constants[8] = 0x60 ^ 0x6b ^ (0xb9 ^ 0xbe) << 1;
	constants[9] = 0x80 ^ 0xaf;
	constants[10] = 3 << 1;
	constants[11] = 0x28 ^ 0x2f;
	constants[12] = (0x64 ^ 0x79) << (1 << 1);
	constants[13] = 1 << 3;
	constants[14] = 0x2d ^ 0x5e ^ (0xa3 ^ 0x9e) << 1;
	constants[15] = (0x7d ^ 0x78) << 1;
	constants[16] = 25 + 108 - 75 + 73 ^ (0x61 ^ 0x70) << 3;
	constants[17] = (6 ^ 0x11) << 1;
	constants[18] = 3 << (1 << 1);
	constants[19] = 0x3f ^ 0x32;
	constants[20] = ((0xf7 ^ 0x94) << 1 ^ 49 + 15 - -2 + 127)
			  << (1 << (1 << 1));
	constants[21] = (0x72 ^ 0x75) << 1;
	constants[22] = 0x4d ^ 0x42;
	constants[23] = (0 ^ 0x37) << 1;
	constants[24] = 1 << (1 << (1 << 1));
	constants[25] = 0x73 ^ 0x62;
	constants[26] = (0x1d ^ 0x18) << 1 ^ (0x52 ^ 0x3f);
	constants[27] = 0xc9 ^ 0x96;
	constants[28] = 0x79 ^ 0x12;
	constants[29] = (1 << (0x5d ^ 0x58) ^ (0x7a ^ 0x57)) << 3;
	constants[30] = 212 + 236 - 205 + 8 ^ (0x16 ^ 0x33) << (1 << 1);
	constants[31] = (0x2f ^ 0x20) << (1 << (1 << 1)) ^ 116 + 115 - 90 + 4;
	constants[32] = ((0xb ^ 0x3a) << 1 ^ (3 ^ 0x6a)) << (1 << 1);
	constants[33] = (0x4e ^ 0x57) << (1 << 1);
	constants[34] = (0x52 ^ 0x41) << 1;
	constants[35] = (0xf6 ^ 0xc3 ^ (0x5e ^ 0x41) << 1) << 1;
	constants[36] = (0x89 ^ 0x8e) << (1 << 1);
	constants[37] = (52 + 40 - 5 + 42 ^ (0x25 ^ 0) << (1 << 1))
			  << (1 << 1);
	constants[38] = (0xbe ^ 0x87) << 1;
	constants[39] = (0x4b ^ 0x46) << 1 ^ (3 ^ 0x6c);
	constants[40] = (53 + 133 - 12 + 9 ^ (0x27 ^ 0x74) << 1) << (1 << 1);
	constants[41] = 0xec ^ 0x8f;
	constants[42] = (0x48 ^ 0x61) << 1 ^ (0x74 ^ 0x35);
	constants[43] = (142 + 53 - 47 + 23 ^ 1 << (0x29 ^ 0x2e)) << 1;
	constants[44] = (0x68 ^ 0x6d) << (1 << 1);
	constants[45] = 0x25 ^ 0x30;
	constants[46] = 0x7f ^ 0x68;
	constants[47] = (0x84 ^ 0x81) << (1 << (1 << 1));
	constants[48] = 3 << 3;
	constants[49] = 0xe7 ^ 0xa8 ^ (0xaa ^ 0x81) << 1;
	constants[50] = ((0x3d ^ 0x16) << 1 ^ (0xf4 ^ 0xaf)) << 1;
	constants[51] = 0x46 ^ 0x5d;
	constants[52] = (0x62 ^ 0x7b) << 1;
	constants[53] = ((8 ^ 0x6f) << 1 ^ 14 + 48 - -82 + 49) << 1;
	constants[54] = (0x77 ^ 0x7a) << (1 << 1) ^ (0xb8 ^ 0xbf);
	constants[55] = 0x11 ^ 0x24;
	constants[56] = ((0x6d ^ 0x7a) << 3 ^ 52 + 138 - 118 + 91) << 1;
	constants[57] = 0xa6 ^ 0x91;
	constants[58] = (0x18 ^ 0x1f) << 3;
	constants[59] = 0x7b ^ 0x28 ^ (0x10 ^ 0x25) << 1;
	constants[60] = (0x6f ^ 0x40) << (1 << 1) ^ 105 + 68 - 132 + 120;
	constants[61] = 1607 + 499 - 133 + 1360 << 1;
	constants[62] = (0x32 ^ 0x2f) << 1;
	constants[63] = ((0xce ^ 0xc5) << (1 << 1) ^ (0 ^ 0x3f)) << (1 << 1);
	constants[64] = -(0xea ^ 0xc3);
	constants[65] = 0xde ^ 0xb7;
	constants[66] = 1 << (0x83 ^ 0x86);
	constants[67] = (0xba ^ 0x8b ^ (9 ^ 0x1c) << 1) << (1 << 1);
	constants[68] = (0x89 ^ 0xb2) << (1 << 1) ^ 132 + 150 - 271 + 148;
	constants[69] = (0x5b ^ 0x6c) << (1 << 1) ^ 176 + 121 - 172 + 70;
	constants[70] = -(0x3f ^ 0x20);
	constants[71] = 0 ^ 0x21;
	constants[72] = ((0x34 ^ 0x23) << 3 ^ 146 + 48 - 35 + 10) << 1;
	constants[73] = 1 << (1 << 1) ^ (0xa8 ^ 0x8f);
	constants[74] = ((0x1f ^ 0x3e) << 1 ^ (0xe4 ^ 0xaf)) << (1 << 1);
	constants[75] = 0x22 ^ 7;
	constants[76] = (5 ^ 0x2e) << (1 << 1) ^ 100 + 20 - 116 + 135;
	constants[77] = ((0x2e ^ 0x27) << 3 ^ (0x5d ^ 0x10)) << 3;
	constants[78] = 0xef ^ 0xc6;
	constants[79] = 0x35 ^ 0x50;
	constants[80] = ((0xae ^ 0xb9) << (1 << 1) ^ (0x4c ^ 5)) << 1;
	constants[81] = 0x10 ^ 0x3b;
	constants[82] = 0x7d ^ 0x46 ^ (0x20 ^ 0x2b) << 1;
	constants[83] = (0x56 ^ 0x3f ^ (0xe9 ^ 0xc0) << 1) << 1;
	constants[84] = 3 << (1 << (1 << 1));
	constants[85] = (0x3f ^ 2) << (1 << 1) ^ 68 + 125 - 66 + 64;
	constants[86] = -((0x55 ^ 0x1c) << 1 ^ (0xf8 ^ 0xb7) << 1);
	constants[87] = -(0x3a ^ 0x1f ^ 3 << 3);
	constants[88] = -(0xea ^ 0xa9 ^ 1 << 1);
	constants[89] = -(7 ^ 0x52 ^ (0x2e ^ 0x13) << 1);
	constants[90] = -((0x53 ^ 0x44) << 1 ^ (0x54 ^ 0x5f));
	constants[91] = (0xbf ^ 0xc4 ^ (0x47 ^ 0x7c) << 1) << (1 << 1);
    }
    /**
     * Each of these helpers wraps a single operator. In parseByteTable, isZero(cond ? 1 : 0)
     * therefore holds exactly when cond is false.
     */
    private static boolean isEqual(int i, int other) {
	return i == other;
    }
    private static boolean isAtLeast(int i, int other) {
	return i >= other;
    }
    private static boolean isGreater(int i, int other) {
	return i > other;
    }
    private static boolean isNotNull(Object object) {
	return object != null;
    }
    private static boolean isNull(Object object) {
	return object == null;
    }
    private static boolean isZero(int i) {
	return i == 0;
    }
    private static boolean isNotEqual(int i, int other) {
	return i != other;
    }
    /**
     * Sets every static field, including constants, to null or false. With polling false, a
     * running client loop stops before its next pass. cinitclone must run before the class is used
     * again.
     */
    public static void clears() {
	instance = null;
	logo = null;
	messages = null;
	footer = null;
	polling = false;
	connected = false;
	roster = null;
	sentHello = false;
	constants = null;
    }
}
