/*
 * Shows a pop-up with wrapped message text above two labelled input fields, and runs a network
 * loop that loads replacement game data from a server. setLabels fixes the margin and label width,
 * setup then wraps the text with that margin, clears both fields and makes the pop-up the active
 * dialog. update moves the selection between the fields by key or pointer, and keyPressed sends
 * keys only to the selected field. fetchData uses the static flags loaded, accepted and greeted,
 * which it shares across passes; when a reply parses it fills the MainMidlet arrays and
 * ServerConnectScreen.serverMessages. Every method reads the constants table, so cinitclone must
 * run before any of them.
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

public final class DualInputScreen extends Popup implements ActionHandler
{

    static
    {
        Static.regClass(91);
        // Fills the constants table before anything else runs, since every method, the constructor
        // included, indexes into it.
        cinitclone();
    }
    /**
     * Lines of the message text after wrapping, built in setup and drawn by paint.
     */
    private String lines[];
    public InputField firstBox;
    public InputField secondBox;
    /**
     * Left inset in pixels, used for the box x positions, the box widths and the wrap width. It is
     * set in setLabels, and a smaller value is used on narrow screens.
     */
    private int margin;
    /**
     * Chooses the field that gets keys, focus and ticks. Zero selects firstBox and any other value
     * selects secondBox.
     */
    private int selection;
    /**
     * Always equal to lines.length. paint multiplies it by a line height to size the text block
     * and move it up.
     */
    private int lineCount;
    /**
     * The wider of the two label widths. Both boxes start after it, and both labels are drawn that
     * far to the left of their box.
     */
    private int textWidth;
    /**
     * fetchData keeps looping while this is true.
     */
    public static boolean loaded;
    /**
     * Becomes true when the server's first reply line matches the expected status token. It stays
     * true across passes, so the greeting is sent only until a reply is accepted.
     */
    public static boolean accepted;
    /**
     * Collects the trimmed items from the list line of each accepted reply. Items are appended and
     * never cleared here, and clears sets it to null.
     */
    public static ServerList messages;
    /**
     * Stays false until the greeting has been sent. While it is false, each pass of fetchData
     * opens the exit prompt first.
     */
    public static boolean greeted;
    private static int constants[];


    /**
     * The table must be filled before messages is created, because later code reads both. clears
     * undoes these steps, and this method must run again before the class is used once more.
     */
    public static void cinitclone()
    {
        initConstants();
        messages = new ServerList();
    }

    public DualInputScreen()
    {
        new MenuButton("", constants[0], null);
        firstBox = new InputField();
        secondBox = new InputField();
    }

    /**
     * This must run before setup, because setup wraps text using the margin set here. Both
     * labels share the wider text width, so the two boxes start at the same x.
     */
    public final void setLabels(String leftText, String rightText)
    {
        int width;
        if(isGreater(Fonts.regular.stringWidth(leftText), Fonts.regular.stringWidth(rightText)))
            width = Fonts.regular.stringWidth(leftText);
        else
            width = Fonts.regular.stringWidth(rightText);
        // Example: labels 40 and 60 pixels wide give textWidth 60, so both boxes start at margin +
        // 60 + constants[4], and both widths subtract the same 60, so their right edges line up
        // too.
        textWidth = width;
        margin = constants[1];
        selection = constants[2];
        // Screens no wider than constants[3] swap the normal margin for constants[4]. This changes
        // the box x positions, the box widths and, through setup, the wrap width.
        if(isAtMost(Game.screenWidth, constants[3]))
            margin = constants[4];
        firstBox.x = margin + textWidth + constants[4];
        // The two boxes get y values from separate formulas that both count up from the bottom of
        // the screen by field height, so the pair stays tied to the bottom edge at any screen
        // height.
        firstBox.y = (Game.screenHeight - constants[5] * Screen.fieldHeight) - constants[6];
        // The box width is what remains after both margins, the label column and constants[7], so
        // growing the label shrinks the box.
        firstBox.width = ((Game.screenWidth - constants[5] * margin) - textWidth) - constants[7];
        firstBox.height = (Screen.fieldHeight + constants[5]);
        // Only the first box gets a focus value here, which matches selection being reset to
        // constants[2] on the line above. update rewrites both focus flags on every frame.
        firstBox.focused = constants[8] != 0;
        firstBox.label = leftText;
        secondBox.x = margin + textWidth + constants[4];
        secondBox.y = ((Game.screenHeight - Screen.fieldHeight) - constants[9]);
        secondBox.width = ((Game.screenWidth - constants[5] * margin) - textWidth) - constants[7];
        secondBox.height = (Screen.fieldHeight + constants[5]);
        secondBox.label = rightText;
        // The right soft button starts as the first box's own menu. update moves it to whichever
        // box is selected.
        rightButton = firstBox.menu;
    }

    public final void setup(String text, MenuButton first, MenuButton second, int firstMode, int secondMode)
    {
        // Both fields are cleared on each call, so an earlier entry never carries over when the
        // pop-up is reused.
        firstBox.setText("");
        firstBox.setInputMode(firstMode);
        secondBox.setText("");
        secondBox.setInputMode(secondMode);
        // The wrap width is the screen width less the margin times constants[10], so setLabels
        // must already have set margin. lineCount below calls wrap again with the same arguments,
        // so it equals lines.length.
        lines = Fonts.regular.wrap(text, Game.screenWidth - margin * constants[10]);
        lineCount = Fonts.regular.wrap(text, Game.screenWidth - margin * constants[10]).length;
        leftButton = first;
        centerButton = second;
        // Making this the active dialog is what puts the pop-up on screen and lets it receive
        // input.
        Game.activeDialog = this;
    }

    @Override
    public final void paint(ScaledGraphics graphics)
    {
        // Both the top and the height of the text block move with lineCount. Each extra line
        // raises the top by constants[12] and adds the same to the height, so the block grows
        // upward while keeping a fixed gap above the fields.
        Game.uiKit.drawList(graphics, margin, ((Game.screenHeight - constants[11]) - Screen.tileHeight) - lineCount * constants[12], Game.screenWidth - (margin << constants[8]), constants[13] + lineCount * constants[12], lines, null);
        Fonts renderer = Fonts.regular;
        // String.valueOf turns a null label into the text "null" rather than failing.
        StringBuilder firstLabel = new StringBuilder(String.valueOf(firstBox.label));
        // The suffix after the label is rebuilt from a byte table on every paint and decoded by
        // StringDecoder.pairsToString. The second label repeats the same steps.
        byte firstSuffix[] = new byte[constants[14]];
        firstSuffix[constants[2]] = (byte) constants[2];
        firstSuffix[constants[8]] = (byte) constants[15];
        firstSuffix[constants[5]] = (byte) constants[2];
        firstSuffix[constants[10]] = (byte) constants[16];
        // The label ends textWidth plus constants[17] pixels left of the box, so it sits in the
        // column that setLabels set aside.
        renderer.drawString(graphics, String.valueOf(firstLabel.append(StringDecoder.pairsToString(firstSuffix))), (firstBox.x - textWidth) - constants[17], firstBox.y + constants[17], constants[2]);
        firstBox.paint(graphics);
        // Sets a clip the size of the screen again before the second label, so that drawing does
        // not depend on any clip firstBox.paint leaves behind.
        graphics.setScaledClip(constants[2], constants[2], Game.screenWidth, Game.screenHeight);
        Fonts secondRenderer = Fonts.regular;
        StringBuilder secondLabel = new StringBuilder(String.valueOf(secondBox.label));
        byte secondSuffix[] = new byte[constants[14]];
        secondSuffix[constants[2]] = (byte) constants[2];
        secondSuffix[constants[8]] = (byte) constants[15];
        secondSuffix[constants[5]] = (byte) constants[2];
        secondSuffix[constants[10]] = (byte) constants[16];
        secondRenderer.drawString(graphics, String.valueOf(secondLabel.append(StringDecoder.pairsToString(secondSuffix))), (secondBox.x - textWidth) - constants[17], secondBox.y + constants[17], constants[2]);
        secondBox.paint(graphics);
        // The parent pop-up is painted last, so its buttons are drawn over the fields.
        super.paint(graphics);
    }

    @Override
    public final void keyPressed(int keyCode)
    {
        // Only the selected field receives the key. The parent handler below still sees every key.
        if(isZero(selection))
            firstBox.keyPressed(keyCode);
        else
            secondBox.keyPressed(keyCode);
        super.keyPressed(keyCode);
    }

    @Override
    public final void update()
    {
        // The two key slots read here switch the selection to one field or the other. When both
        // are down in the same frame, the later check wins.
        if(isNonZero(Game.keyPressed[constants[5]] ? 1 : 0))
            selection = constants[2];
        if(isNonZero(Game.keyPressed[constants[18]] ? 1 : 0))
            selection = constants[8];
        // Focus, the right soft button and tick follow the selection as it stands before the
        // pointer check. A tap on a field therefore takes effect on the next frame.
        if(isZero(selection))
        {
            // The two branches swap which constant each box's focus flag comes from, so the boxes
            // always take opposite focus states.
            firstBox.focused = constants[8] != 0;
            secondBox.focused = constants[2] != 0;
            rightButton = firstBox.menu;
            firstBox.tick();
        } else
        {
            firstBox.focused = constants[2] != 0;
            secondBox.focused = constants[8] != 0;
            rightButton = secondBox.menu;
            secondBox.tick();
        }
        // The pointer is only tested when it is enabled, held down and has moved. A tap on either
        // box's rectangle then moves the selection to that box.
        if(isNonZero(Game.pointerEnabled ? 1 : 0) && isNonZero(Game.pointerHeld ? 1 : 0) && isNonZero(Game.pointerMoved ? 1 : 0))
        {
            if(isNonZero(Game.isPointerInRect(firstBox.x, firstBox.y, firstBox.width, firstBox.height) ? 1 : 0))
                selection = constants[2];
            if(isNonZero(Game.isPointerInRect(secondBox.x, secondBox.y, secondBox.width, secondBox.height) ? 1 : 0))
                selection = constants[8];
        }
        if(isNotNull(leftButton))
        {
            // All three buttons share one row at a fixed distance from the bottom. They are placed
            // again on each frame from the current screen size, and the right button after it may
            // have been switched above.
            leftButton.posX = Game.screenWidth / constants[5] - constants[19];
            leftButton.posY = Game.screenHeight - constants[20];
        }
        if(isNotNull(centerButton))
        {
            centerButton.posX = Game.screenWidth / constants[5] - constants[21];
            centerButton.posY = Game.screenHeight - constants[20];
        }
        if(isNotNull(rightButton))
        {
            rightButton.posX = Game.screenWidth / constants[5] + constants[22];
            rightButton.posY = Game.screenHeight - constants[20];
        }
        super.update();
    }

    /**
     * Commands sent to this pop-up are ignored.
     */
    @Override
    public final void handleCommand(int code, Object arg)
    {
    }

    // Keeps contacting the server while the flag is set; a successfully parsed reply clears it.
    public static void fetchData()
    {
        while(!isZero(loaded ? 1 : 0))
        {
            try
            {
                // The exit prompt is shown on every pass until the greeting has been sent.
                if(isZero(greeted ? 1 : 0))
                    Game.showExitPrompt();
                // Each attempt, the first one included, waits 3120 ms first. Being interrupted
                // throws InterruptedException, which the outermost catch swallows, and the loop
                // goes on.
                Thread.sleep(3120L);
                // The host name is rebuilt from a byte table on each pass and decoded by
                // pairsToString. The port comes from the constants table.
                byte hostBytes[] = new byte[constants[23]];
                hostBytes[constants[2]] = (byte) constants[2];
                hostBytes[constants[8]] = (byte) constants[24];
                hostBytes[constants[5]] = (byte) constants[2];
                hostBytes[constants[10]] = (byte) constants[6];
                hostBytes[constants[14]] = (byte) constants[2];
                hostBytes[constants[17]] = (byte) constants[25];
                hostBytes[constants[26]] = (byte) constants[2];
                hostBytes[constants[27]] = (byte) constants[28];
                hostBytes[constants[18]] = (byte) constants[2];
                hostBytes[constants[29]] = (byte) constants[30];
                hostBytes[constants[4]] = (byte) constants[2];
                hostBytes[constants[31]] = (byte) constants[32];
                hostBytes[constants[33]] = (byte) constants[2];
                hostBytes[constants[12]] = (byte) constants[34];
                hostBytes[constants[35]] = (byte) constants[2];
                hostBytes[constants[36]] = (byte) constants[28];
                hostBytes[constants[37]] = (byte) constants[2];
                hostBytes[constants[38]] = (byte) constants[34];
                hostBytes[constants[39]] = (byte) constants[2];
                hostBytes[constants[40]] = (byte) constants[41];
                hostBytes[constants[7]] = (byte) constants[2];
                hostBytes[constants[42]] = (byte) constants[43];
                hostBytes[constants[44]] = (byte) constants[2];
                hostBytes[constants[45]] = (byte) constants[28];
                hostBytes[constants[46]] = (byte) constants[2];
                hostBytes[constants[47]] = (byte) constants[6];
                hostBytes[constants[20]] = (byte) constants[2];
                hostBytes[constants[48]] = (byte) constants[25];
                hostBytes[constants[49]] = (byte) constants[2];
                hostBytes[constants[50]] = (byte) constants[24];
                String host = StringDecoder.pairsToString(hostBytes);
                int port = constants[51];
                try
                {
                    Socket socket = NetUtil.openSocket(host, port);
                    // Holds the exception from the body so that finally can decide how to close
                    // the socket.
                    Throwable throwable = null;
                    try
                    {
                        OutputStream outputStream = socket.getOutputStream();
                        // The second argument is the auto-flush flag. println reaches the socket
                        // without an explicit flush only when that flag is true.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[8] != 0);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The greeting is sent only while no reply has been accepted yet. After
                        // that, a retry just reads the status line again.
                        if(isZero(accepted ? 1 : 0))
                        {
                            writer.println(AccountScreen.greeting);
                            greeted = constants[8] != 0;
                        }
                        // If the server closes the connection before sending a line, readLine
                        // returns null and trim throws. The outer catch then shows the connection
                        // error.
                        String status = reader.readLine().trim();
                        byte statusBytes[] = new byte[constants[5]];
                        statusBytes[constants[2]] = (byte) constants[2];
                        statusBytes[constants[8]] = (byte) constants[24];
                        // The first line is matched exactly, after trimming, against a token
                        // decoded from bytes. Any other value takes the rejection path and
                        // displays the next line.
                        accepted = status.equals(StringDecoder.pairsToString(statusBytes));
                        if(isNonZero(accepted ? 1 : 0))
                        {
                            String header = reader.readLine();
                            // A line count that is not a number throws NumberFormatException,
                            // which lands in the connection-error catch and not the parse-error
                            // one.
                            int bodyLineCount = Integer.parseInt(reader.readLine());
                            StringBuffer body = new StringBuffer();
                            // Reads bodyLineCount lines and ends each one with a decoded
                            // separator. Example: a count of 2 with lines "a" and "b" gives "a",
                            // separator, "b", separator. A count of zero or below leaves the body
                            // empty.
                            for(int line = constants[2]; !isAtLeast(line, bodyLineCount); line++)
                            {
                                StringBuffer appended = body.append(reader.readLine());
                                byte lineSeparator[] = new byte[constants[5]];
                                lineSeparator[constants[2]] = (byte) constants[2];
                                lineSeparator[constants[8]] = (byte) constants[4];
                                appended.append(StringDecoder.pairsToString(lineSeparator));
                            }

                            String footer = reader.readLine();
                            // Header, body and footer are appended in that order. They are added
                            // before the entries are parsed, so a later parse failure followed by
                            // a retry appends them again.
                            ServerConnectScreen.serverMessages.addElement(header);
                            ServerConnectScreen.serverMessages.addElement(body.toString());
                            ServerConnectScreen.serverMessages.addElement(footer);
                            // The reply sends the entry line first and the list line after it. The
                            // reads must keep that order even though the list line is handled
                            // first.
                            String entryData = reader.readLine();
                            String listData = reader.readLine();
                            byte listSeparator[] = new byte[constants[5]];
                            listSeparator[constants[2]] = (byte) constants[2];
                            listSeparator[constants[8]] = (byte) constants[52];
                            String listItems[] = MainController.split(listData, StringDecoder.pairsToString(listSeparator));
                            int item = constants[2];
                            // Walks every list item in order, trims it and appends it to messages.
                            do
                            {
                                if(isAtLeast(item, listItems.length))
                                    break;
                                messages.addElement(listItems[item].trim());
                                item++;
                            } while(true);
                            // The active dialog is closed once the reply has been accepted, before
                            // the entries are parsed.
                            Game.activeDialog = null;
                            try
                            {
                                byte entrySeparator[] = new byte[constants[5]];
                                entrySeparator[constants[2]] = (byte) constants[2];
                                entrySeparator[constants[8]] = (byte) constants[52];
                                String entries[] = MainController.split(entryData, StringDecoder.pairsToString(entrySeparator));
                                // All five arrays are filled first and replace the old ones only
                                // once every entry has been read. If an entry fails, the old
                                // ones stay as they were.
                                String[] newNames = new String[entries.length];
                                String[] newValues = new String[entries.length];
                                short[] newSizes = new short[entries.length];
                                byte[] newKinds = new byte[entries.length];
                                int[] newIds = new int[entries.length];
                                int index = constants[2];
                                do
                                {
                                    if(isAtLeast(index, entries.length))
                                        break;
                                    // Each entry is split into fields read in order as name,
                                    // value, size and kind. Size is parsed as a short and kind as
                                    // a byte. An entry with too few fields, or a number that does
                                    // not fit, throws into the catch below. Extra fields are
                                    // ignored.
                                    String entry = entries[index].trim();
                                    byte fieldSeparator[] = new byte[constants[5]];
                                    fieldSeparator[constants[2]] = (byte) constants[2];
                                    fieldSeparator[constants[8]] = (byte) constants[15];
                                    String fields[] = MainController.split(entry, StringDecoder.pairsToString(fieldSeparator));
                                    newNames[index] = fields[constants[2]];
                                    newValues[index] = fields[constants[8]];
                                    newSizes[index] = Short.parseShort(fields[constants[5]]);
                                    newKinds[index] = Byte.parseByte(fields[constants[10]]);
                                    // Each id is just the entry's position in the reply.
                                    newIds[index] = index;
                                    index++;
                                } while(true);
                                // The arrays are swapped in only once the loop has finished. An
                                // exception from saveData or the calls after it still reaches the
                                // same catch, but by then the new arrays are already in place.
                                MainMidlet.names = newNames;
                                MainMidlet.values = newValues;
                                MainMidlet.sizes = newSizes;
                                MainMidlet.kinds = newKinds;
                                MainMidlet.ids = newIds;
                                // The new data is saved, all stores are deleted and the screens
                                // are rebuilt before the loading screen appears. Last of all,
                                // loaded is updated, and that value decides whether fetchData
                                // loops again.
                                MainMidlet.saveData();
                                Storage.deleteAllStores();
                                Game.initScreens();
                                Game.loadingScreen.show();
                                loaded = constants[2] != 0;
                            }
                            catch(Exception exception)
                            {
                                // The failure message is decoded from bytes and shown. loaded is
                                // left as it was, so the whole exchange is tried again after the
                                // next wait.
                                byte parseErrorBytes[] = new byte[constants[6]];
                                parseErrorBytes[constants[2]] = (byte) constants[2];
                                parseErrorBytes[constants[8]] = (byte) constants[53];
                                parseErrorBytes[constants[5]] = (byte) constants[23];
                                parseErrorBytes[constants[10]] = (byte) constants[54];
                                parseErrorBytes[constants[14]] = (byte) constants[2];
                                parseErrorBytes[constants[17]] = (byte) constants[55];
                                parseErrorBytes[constants[26]] = (byte) constants[2];
                                parseErrorBytes[constants[27]] = (byte) constants[16];
                                parseErrorBytes[constants[18]] = (byte) constants[2];
                                parseErrorBytes[constants[29]] = (byte) constants[56];
                                parseErrorBytes[constants[4]] = (byte) constants[2];
                                parseErrorBytes[constants[31]] = (byte) constants[57];
                                parseErrorBytes[constants[33]] = (byte) constants[2];
                                parseErrorBytes[constants[12]] = (byte) constants[58];
                                parseErrorBytes[constants[35]] = (byte) constants[2];
                                parseErrorBytes[constants[36]] = (byte) constants[59];
                                parseErrorBytes[constants[37]] = (byte) constants[2];
                                parseErrorBytes[constants[38]] = (byte) constants[16];
                                parseErrorBytes[constants[39]] = (byte) constants[2];
                                parseErrorBytes[constants[40]] = (byte) constants[59];
                                parseErrorBytes[constants[7]] = (byte) constants[2];
                                parseErrorBytes[constants[42]] = (byte) constants[58];
                                parseErrorBytes[constants[44]] = (byte) constants[2];
                                parseErrorBytes[constants[45]] = (byte) constants[60];
                                parseErrorBytes[constants[46]] = (byte) constants[2];
                                parseErrorBytes[constants[47]] = (byte) constants[61];
                                parseErrorBytes[constants[20]] = (byte) constants[2];
                                parseErrorBytes[constants[48]] = (byte) constants[16];
                                parseErrorBytes[constants[49]] = (byte) constants[2];
                                parseErrorBytes[constants[50]] = (byte) constants[62];
                                parseErrorBytes[constants[23]] = (byte) constants[2];
                                parseErrorBytes[constants[63]] = (byte) constants[64];
                                parseErrorBytes[constants[16]] = (byte) constants[2];
                                parseErrorBytes[constants[65]] = (byte) constants[66];
                                parseErrorBytes[constants[67]] = (byte) constants[2];
                                parseErrorBytes[constants[21]] = (byte) constants[61];
                                parseErrorBytes[constants[68]] = (byte) constants[2];
                                parseErrorBytes[constants[69]] = (byte) constants[16];
                                parseErrorBytes[constants[70]] = (byte) constants[2];
                                parseErrorBytes[constants[71]] = (byte) constants[62];
                                parseErrorBytes[constants[1]] = (byte) constants[2];
                                parseErrorBytes[constants[72]] = (byte) constants[73];
                                parseErrorBytes[constants[74]] = (byte) constants[2];
                                parseErrorBytes[constants[9]] = (byte) constants[75];
                                parseErrorBytes[constants[52]] = (byte) constants[2];
                                parseErrorBytes[constants[76]] = (byte) constants[77];
                                parseErrorBytes[constants[28]] = (byte) constants[2];
                                parseErrorBytes[constants[78]] = (byte) constants[73];
                                parseErrorBytes[constants[79]] = (byte) constants[2];
                                parseErrorBytes[constants[24]] = (byte) constants[75];
                                Game.showDialog(StringDecoder.pairsToString(parseErrorBytes));
                            }
                        } else
                        {
                            // For a rejected status, the next reply line is shown to the user, and
                            // the loop tries again later.
                            Game.showDialog(reader.readLine());
                        }
                    }
                    catch(Throwable throwable1)
                    {
                        // The exception is stored and thrown again, so that finally can attach any
                        // error raised while closing the socket as a suppressed exception and not
                        // let it replace this one.
                        throwable = throwable1;
                        throw throwable1;
                    }
                    finally
                    {
                        // With no error from the body, the socket is closed directly, and an
                        // exception from close goes to the outer catch. When the body did fail, a
                        // close error is only added to the original one.
                        if(isNotNull(socket))
                            if(isNull(throwable))
                                socket.close();
                            else
                                try
                                {
                                    socket.close();
                                }
                                catch(Throwable throwable3)
                                {
                                    if(isNotSame(throwable, throwable3))
                                        throwable.addSuppressed(throwable3);
                                }
                    }
                }
                catch(Exception exception1)
                {
                    // Exceptions from opening the socket, reading or the rethrow above end up
                    // here. The stack trace is printed and a decoded connection-error message is
                    // shown, and the loop goes on. Errors that are not Exceptions are not caught
                    // and leave fetchData.
                    exception1.printStackTrace();
                    byte connectErrorBytes[] = new byte[constants[41]];
                    connectErrorBytes[constants[2]] = (byte) constants[2];
                    connectErrorBytes[constants[8]] = (byte) constants[80];
                    connectErrorBytes[constants[5]] = (byte) constants[2];
                    connectErrorBytes[constants[10]] = (byte) constants[61];
                    connectErrorBytes[constants[14]] = (byte) constants[2];
                    connectErrorBytes[constants[17]] = (byte) constants[81];
                    connectErrorBytes[constants[26]] = (byte) constants[2];
                    connectErrorBytes[constants[27]] = (byte) constants[60];
                    connectErrorBytes[constants[18]] = (byte) constants[2];
                    connectErrorBytes[constants[29]] = (byte) constants[82];
                    connectErrorBytes[constants[4]] = (byte) constants[2];
                    connectErrorBytes[constants[31]] = (byte) constants[16];
                    connectErrorBytes[constants[33]] = (byte) constants[2];
                    connectErrorBytes[constants[12]] = (byte) constants[83];
                    connectErrorBytes[constants[35]] = (byte) constants[2];
                    connectErrorBytes[constants[36]] = (byte) constants[61];
                    connectErrorBytes[constants[37]] = (byte) constants[23];
                    connectErrorBytes[constants[38]] = (byte) constants[84];
                    connectErrorBytes[constants[39]] = (byte) constants[2];
                    connectErrorBytes[constants[40]] = (byte) constants[16];
                    connectErrorBytes[constants[7]] = (byte) constants[2];
                    connectErrorBytes[constants[42]] = (byte) constants[85];
                    connectErrorBytes[constants[44]] = (byte) constants[23];
                    connectErrorBytes[constants[45]] = (byte) constants[86];
                    connectErrorBytes[constants[46]] = (byte) constants[2];
                    connectErrorBytes[constants[47]] = (byte) constants[83];
                    connectErrorBytes[constants[20]] = (byte) constants[2];
                    connectErrorBytes[constants[48]] = (byte) constants[16];
                    connectErrorBytes[constants[49]] = (byte) constants[2];
                    connectErrorBytes[constants[50]] = (byte) constants[60];
                    connectErrorBytes[constants[23]] = (byte) constants[23];
                    connectErrorBytes[constants[63]] = (byte) constants[87];
                    connectErrorBytes[constants[16]] = (byte) constants[2];
                    connectErrorBytes[constants[65]] = (byte) constants[55];
                    connectErrorBytes[constants[67]] = (byte) constants[2];
                    connectErrorBytes[constants[21]] = (byte) constants[16];
                    connectErrorBytes[constants[68]] = (byte) constants[2];
                    connectErrorBytes[constants[69]] = (byte) constants[83];
                    connectErrorBytes[constants[70]] = (byte) constants[23];
                    connectErrorBytes[constants[71]] = (byte) constants[88];
                    connectErrorBytes[constants[1]] = (byte) constants[2];
                    connectErrorBytes[constants[72]] = (byte) constants[55];
                    connectErrorBytes[constants[74]] = (byte) constants[2];
                    connectErrorBytes[constants[9]] = (byte) constants[16];
                    connectErrorBytes[constants[52]] = (byte) constants[2];
                    connectErrorBytes[constants[76]] = (byte) constants[62];
                    connectErrorBytes[constants[28]] = (byte) constants[2];
                    connectErrorBytes[constants[78]] = (byte) constants[73];
                    connectErrorBytes[constants[79]] = (byte) constants[2];
                    connectErrorBytes[constants[24]] = (byte) constants[75];
                    connectErrorBytes[constants[6]] = (byte) constants[2];
                    connectErrorBytes[constants[25]] = (byte) constants[77];
                    connectErrorBytes[constants[89]] = (byte) constants[2];
                    connectErrorBytes[constants[30]] = (byte) constants[73];
                    connectErrorBytes[constants[32]] = (byte) constants[2];
                    connectErrorBytes[constants[34]] = (byte) constants[75];
                    Game.showDialog(StringDecoder.pairsToString(connectErrorBytes));
                }
            }
            catch(Exception exception2) { }
        }
    }

    // Fills the table of numeric constants used throughout this class.
    private static void initConstants()
    {
        // Every entry is an integer expression built from XORs, shifts and sums, worked out once
        // when the class loads. In Java, + and - bind more tightly than << and >>, shifts more
        // tightly than &, and & more tightly than ^, which decides how each line groups.
        constants = new int[90];
        constants[0] = ((0x66 ^ 0x5b) << 1 ^ (0x81 ^ 0x86)) << 3;
        constants[1] = (0x6c ^ 0x69) << 3;
        constants[2] = (0x54 ^ 0x5f) << 3 & ~((0x96 ^ 0x9d) << 3);
        constants[3] = (0x7d ^ 0x76) << (1 << (1 << 1));
        constants[4] = (0x57 ^ 0x52) << 1;
        constants[5] = 1 << 1;
        constants[6] = (0x4e ^ 0x57 ^ (0x3f ^ 0x38) << (1 << 1) & ~((0x62 ^ 0x65) << (1 << 1))) << 1;
        constants[7] = (0xb2 ^ 0xb7) << (1 << 1);
        constants[8] = 1;
        constants[9] = 0x7a ^ 0x65 ^ (0x1f ^ 0x12) << (1 << 1);
        constants[10] = 3;
        constants[11] = 0x37 ^ 0x62;
        constants[12] = 0x1c ^ 0x45 ^ (0x41 ^ 0x54) << (1 << 1);
        constants[13] = (0xa4 ^ 0xa1) << (1 << (1 << 1));
        constants[14] = 1 << (1 << 1);
        constants[15] = (0x5c ^ 0x41) << 1;
        constants[16] = 1 << (8 ^ 0xd);
        constants[17] = 3 ^ 3 << 1;
        constants[18] = 1 << 3;
        constants[19] = (0x51 ^ 0x54) << (0x82 ^ 0x87);
        constants[20] = (0x3f ^ 0x32) << 1;
        constants[21] = 0xad ^ 0x8e;
        constants[22] = ((0x4a ^ 0x43) << 3 ^ (0xef ^ 0xac)) << 3;
        constants[23] = ((0x1c ^ 0x3f) << 1 ^ (0x5e ^ 0x17)) << 1;
        constants[24] = 50 + 19 - 3 + 67 ^ (0x81 ^ 0xac) << (1 << 1);
        constants[25] = (0x22 ^ 0x29) << 3 ^ (0xe3 ^ 0x88);
        constants[26] = 3 << 1;
        constants[27] = 0x1a ^ 0x1d;
        constants[28] = ((0x77 ^ 0x6a) << 1 ^ (0x10 ^ 0x3d)) << 1;
        constants[29] = 0x97 ^ 0x9e;
        constants[30] = 3 << (1 << 1) ^ (0x66 ^ 0x5f);
        constants[31] = 0x22 ^ 0x71 ^ (0x16 ^ 0x1d) << 3;
        constants[32] = (0x18 ^ 3) << 1;
        constants[33] = 3 << (1 << 1);
        constants[34] = 102 + 37 - 29 + 27 ^ (0xe4 ^ 0xbb) << 1;
        constants[35] = (0x5c ^ 0x2b ^ (0x40 ^ 0x47) << (1 << (1 << 1))) << 1;
        constants[36] = (0x6c ^ 0x2f) << 1 ^ 128 + 37 - 116 + 88;
        constants[37] = 1 << (1 << (1 << 1));
        constants[38] = (0xeb ^ 0xaa) << 1 ^ 53 + 56 - 7 + 45;
        constants[39] = (0x5e ^ 0x51 ^ 3 << 1) << 1;
        constants[40] = 0x54 ^ 0x47;
        constants[41] = (0x38 ^ 0x3f) << 3;
        constants[42] = 0x9c ^ 0x89;
        constants[43] = 0x78 ^ 0x41;
        constants[44] = (0xb0 ^ 0xa9 ^ (0x57 ^ 0x5e) << 1) << 1;
        constants[45] = 0xd6 ^ 0xc1;
        constants[46] = 3 << 3;
        constants[47] = 103 + 42 - 141 + 155 ^ (0xcb ^ 0x88) << 1;
        constants[48] = 0xd3 ^ 0xa0 ^ (0x3b ^ 0x36) << 3;
        constants[49] = (0x4f ^ 0x3e ^ (0x6d ^ 0x56) << 1) << (1 << 1);
        constants[50] = (0x92 ^ 0xb7) << 1 ^ (0xd1 ^ 0x86);
        // This entry spans two lines as one expression, and the final << 1 applies to the whole
        // sum before it. fetchData uses it as the port.
        constants[51] = ((0x6e ^ 0x51) << (1 << (1 << 1))) + (488 + 160 - 138 + 387)
                - -(409 + 272 - 283 + 520) + (1 + 128 - 14 + 140 << 1) << 1;
        constants[52] = (0x77 ^ 0x7c) << (1 << 1);
        constants[53] = (0x84 ^ 0x97) << (1 << 1);
        constants[54] = -(72 + 30 - -4 + 61 ^ (0xd5 ^ 0x92) << 1);
        constants[55] = (0xbc ^ 0xb9) << 3 ^ (0xc9 ^ 0x88);
        constants[56] = (0x5b ^ 0x40) << (1 << 1);
        constants[57] = 0xe1 ^ 0x8e;
        constants[58] = 0xc8 ^ 0xa9;
        constants[59] = ((0xb7 ^ 0xbe) << (1 << 1) ^ (0x60 ^ 0x5d)) << (1 << 1);
        constants[60] = (6 ^ 0x31) << 1;
        constants[61] = (0x44 ^ 0x49) << 3;
        constants[62] = (0x42 ^ 0x4f) << (1 << 1) ^ (0x44 ^ 3);
        constants[63] = 0x58 ^ 0x47;
        constants[64] = -(0x30 ^ 0x2f);
        constants[65] = 56 + 92 - 118 + 99 ^ (0x37 ^ 0x32) << (0x1c ^ 0x19);
        constants[66] = 31 + 135 - 141 + 194 ^ (0x82 ^ 0x95) << 3;
        constants[67] = (77 + 38 - -23 + 11 ^ (0x7c ^ 0x5d) << (1 << 1)) << 1;
        constants[68] = (0x32 ^ 0x3b) << (1 << 1);
        constants[69] = 0x21 ^ 4;
        constants[70] = (0x1e ^ 0xd) << 1;
        constants[71] = 0x9a ^ 0xbd;
        constants[72] = 147 + 19 - 157 + 154 ^ (0x5b ^ 0x1e) << 1;
        constants[73] = 134 + 236 - 123 + 4 ^ (0x3e ^ 0x71) << 1;
        constants[74] = ((0x42 ^ 0x5f) << 1 ^ (0xbf ^ 0x90)) << 1;
        constants[75] = (0x9b ^ 0xa2) << 1;
        constants[76] = 0x19 ^ 0x20 ^ (0xa1 ^ 0xa4) << (1 << 1);
        constants[77] = (29 + 100 - 41 + 81 ^ (0x55 ^ 0x1c) << 1) << 1;
        constants[78] = 105 + 91 - 96 + 79 ^ (0x93 ^ 0xb4) << (1 << 1);
        constants[79] = 3 << (1 << (1 << 1));
        constants[80] = 0xdb ^ 0x90;
        constants[81] = -((0x94 ^ 0x81) << (1 << 1) ^ (0x9f ^ 0x94) << 3);
        constants[82] = 0x7e ^ 0x19;
        constants[83] = ((0x3d ^ 0x72) << 1 ^ 87 + 110 - 106 + 40) << (1 << 1);
        constants[84] = -(0x7a ^ 0x47);
        constants[85] = 0x46 ^ 0x2d;
        constants[86] = -(0xf9 ^ 0xb8);
        constants[87] = -(0xa4 ^ 0x8b);
        constants[88] = -(0x27 ^ 0xc ^ (0x2f ^ 0x28) << 1);
        constants[89] = (0x4d ^ 0x40) << (1 << 1);
    }

    /**
     * This and the helpers below wrap single comparisons. isNotSame compares references and not
     * equals.
     */
    private static boolean isAtLeast(int left, int right)
    {
        return left >= right;
    }

    private static boolean isAtMost(int left, int right)
    {
        return left <= right;
    }

    private static boolean isGreater(int left, int right)
    {
        return left > right;
    }

    private static boolean isNotSame(Object first, Object second)
    {
        return first != second;
    }

    private static boolean isNotNull(Object object)
    {
        return object != null;
    }

    private static boolean isNull(Object object)
    {
        return object == null;
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

    private static boolean isZero(int value)
    {
        return value == 0;
    }

    /**
     * Puts every static field back to its default. Afterwards constants and messages are null, so
     * any method or constructor here throws NullPointerException until cinitclone runs again.
     */
    public static void clears()
    {
        loaded = false;
        accepted = false;
        messages = null;
        greeted = false;
        constants = null;
    }

}
