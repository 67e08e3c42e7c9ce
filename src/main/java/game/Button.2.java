/*
 * Provides a tappable on-screen button and a background loop that polls a game server for data. A
 * button is laid out by a constructor, drawn each frame by paint, and checked by release, which
 * calls hitTest against the shared GameCanvas pointer flags and then activate to send its action
 * to a listener or to the Game instance. The static runServerLoop reads the flag fields, connects,
 * sends a handshake, and on an accepted reply fills Inbox.items and messages and replaces the
 * ItemTable arrays. The static constants table must be built, through the static block or
 * cinitclone, before any instance is created or any method runs, because field initializers
 * already read it.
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

import javax.microedition.lcdui.Image;

public final class Button {
  /**
   * runServerLoop keeps iterating while this is true; a fully parsed item table sets it back to
   * false, which ends the loop.
   */
  public static boolean stopped;
  
  /**
   * Overwritten on every server reply: true only when the first reply line matches the expected
   * token, and while false each connection resends the handshake.
   */
  public static boolean authenticated;
  
  /**
   * Created by cinitclone and set to null by clears; runServerLoop appends the trimmed parts of
   * the server's list line here on every accepted reply without clearing earlier ones.
   */
  public static ElementList messages;
  
  /**
   * Once the handshake has been written this stays true, which stops runServerLoop from calling
   * GameCanvas.showWaiting on later passes.
   */
  public static boolean helloSent;
  
  public String label;
  
  public String[] lines;
  
  public int actionId;
  
  public ButtonListener listener;
  
  public Object payload;
  
  /**
   * Field initializers run before each constructor body, so constructors that don't set x, y,
   * width or height keep these defaults; constants[0] is 0, so x and y start at 0.
   */
  public int x = constants[0];
  
  public int y = constants[0];
  
  public int width = Layout.offsetX;
  
  public int height = Layout.offsetY;
  
  /**
   * constants[0] is 0, so a new button starts unpressed.
   */
  public boolean pressed = ((constants[0] != 0));
  
  private Image normalIcon;
  
  private Image pressedIcon;
  
  /**
   * When set, paint draws only this image and skips the label and the background.
   */
  public Image icon;
  
  // table of small integers the code below reads its numbers from
  private static int[] constants;
  
  static {
    // Registration runs before cinitclone; the order matters only in that the table must exist
    // before the first instance is built.
    Static.regClass(158);
    cinitclone();
  }
  
  /**
   * Sets every layout field explicitly, unlike the shorter constructors, which rely on the field
   * defaults and leave x and y at 0 unless given.
   */
  public Button(String label, ButtonListener listener, int actionId, Object payload, int x, int y) {
    this.label = label;
    this.actionId = actionId;
    this.listener = listener;
    this.payload = payload;
    this.x = x;
    this.y = y;
    this.width = Layout.offsetX;
    this.height = Layout.offsetY;
    this.normalIcon = null;
    this.pressedIcon = null;
  }
  
  /**
   * Leaves x and y at 0, and release only acts when both are positive, so such a button must be
   * repositioned before it can be tapped through release.
   */
  public Button(String label, ButtonListener listener, int actionId, Object payload) {
    this.label = label;
    this.actionId = actionId;
    this.listener = listener;
    this.payload = payload;
  }
  
  public Button(String label, int actionId, Object payload) {
    this.label = label;
    this.actionId = actionId;
    this.payload = payload;
  }
  
  /**
   * With no listener, activate sends a positive actionId to Game.getInstance().handleAction with a
   * null payload.
   */
  public Button(String label, int actionId) {
    this.label = label;
    this.actionId = actionId;
  }
  
  // the second argument is not used
  public Button(String label, int ignored, int x, int y) {
    // actionId is forced to constants[0], which is 0, so activate never dispatches anything for a
    // button built this way.
    this.label = label;
    this.actionId = constants[0];
    this.x = x;
    this.y = y;
  }
  
  public final void activate() {
    // Only ids above zero are dispatched; zero or negative ids make the call a no-op.
    if (isPositive(this.actionId)) {
      // A listener takes priority; the game-wide handler is the fallback, so setting a listener
      // fully replaces the default routing.
      if (isNotNull(this.listener)) {
        this.listener.onAction(this.actionId, this.payload);
      } else {
        Game.getInstance().handleAction(this.actionId, this.payload);
      } 
    } else {
      return;
    } 
  }
  
  public final void paint(Renderer g) {
    if (isNotNull(this.icon)) {
      // Positions the icon at the button origin plus half the icon size (constants[1] is 2) with
      // anchor constants[2]; for a 40x20 icon at (10, 10) the point passed is (30, 20).
      g.drawImage(this.icon, this.x + Renderer.imageWidth(this.icon) / constants[1], this.y + Renderer.imageHeight(this.icon) / constants[1], constants[2]);
    } else {
      // This compares references, not contents: only a label that is the very same "" instance
      // skips the background, while any other empty string still gets it.
      if (differs(this.label, "")) {
        // pressed selects the background image, so the pressed look appears only after hitTest has
        // set the flag during the same frame.
        if (isZero((this.pressed ? 1 : 0))) {
          g.drawImage(Game.buttonImage, this.x, this.y, constants[0]);
        } else {
          g.drawImage(Game.buttonPressedImage, this.x, this.y, constants[0]);
        } 
      } 
      // The label is drawn even when empty, offset by constants[3] and constants[4] (36 and 6)
      // from the button origin.
      BitmapFont.defaultFont.drawString(g, this.label, this.x + constants[3], this.y + constants[4], constants[1]);
    } 
  }
  
  public final boolean hitTest() {
    // pressed is cleared at the start of every test, so it only stays true while the pointer is
    // both inside and held on this frame.
    this.pressed = (constants[0] != 0);
    // The hit area is grown by constants[2] (3) on the left and top and by constants[4] (6) in
    // width and height, a 3-pixel margin on every side; a 50x20 button at (10, 10) accepts (7, 7)
    // through (63, 37).
    if (isNonZero((GameCanvas.isPointerInside(this.x - constants[2], this.y - constants[2], this.width + constants[4], this.height + constants[4]) ? 1 : 0))) {
      if (isNonZero((GameCanvas.pointerHeld ? 1 : 0)))
        this.pressed = (constants[5] != 0); 
      // A hit needs both the released and the tapped flags in the same frame; holding alone only
      // changes the look.
      if (isNonZero((GameCanvas.pointerReleased ? 1 : 0)) && isNonZero((GameCanvas.pointerTapped ? 1 : 0)))
        return (constants[5] != 0); 
    } 
    return (constants[0] != 0);
  }
  
  public final void release() {
    // Buttons with x or y at 0 or below never react here, and because && short-circuits, hitTest
    // does not run for them either, so their pressed flag is not touched.
    if (isPositive(this.x) && isPositive(this.y) && isNonZero((hitTest() ? 1 : 0))) {
      activate();
      // Clearing the shared held flag and pressed after the action keeps the same press from
      // showing as held or being handled again on the next frame.
      GameCanvas.pointerHeld = (constants[0] != 0);
      this.pressed = (constants[0] != 0);
    } 
  }
  
  // keeps asking the server for data every few seconds for as long as the flag is set
  public static void runServerLoop() {
    while (!isZero((stopped ? 1 : 0))) {
      try {
        // The waiting screen is shown only until the first handshake has been written.
        if (isZero((helloSent ? 1 : 0)))
          GameCanvas.showWaiting(); 
        // Every attempt, the first included, waits about three seconds before connecting; an
        // InterruptedException here falls through to the outer empty catch and the loop simply
        // checks the flag again.
        Thread.sleep(3120L);
        // The host name is built as bytes from the constants table and converted by
        // TextCodec.decode, then paired with the port from constants[41].
        byte[] hostBytes = new byte[constants[6]];
        hostBytes[constants[0]] = (byte)constants[0];
        hostBytes[constants[5]] = (byte)constants[7];
        hostBytes[constants[1]] = (byte)constants[0];
        hostBytes[constants[2]] = (byte)constants[8];
        hostBytes[constants[9]] = (byte)constants[0];
        hostBytes[constants[10]] = (byte)constants[11];
        hostBytes[constants[4]] = (byte)constants[0];
        hostBytes[constants[12]] = (byte)constants[13];
        hostBytes[constants[14]] = (byte)constants[0];
        hostBytes[constants[15]] = (byte)constants[16];
        hostBytes[constants[17]] = (byte)constants[0];
        hostBytes[constants[18]] = (byte)constants[19];
        hostBytes[constants[20]] = (byte)constants[0];
        hostBytes[constants[21]] = (byte)constants[22];
        hostBytes[constants[23]] = (byte)constants[0];
        hostBytes[constants[24]] = (byte)constants[13];
        hostBytes[constants[25]] = (byte)constants[0];
        hostBytes[constants[26]] = (byte)constants[22];
        hostBytes[constants[27]] = (byte)constants[0];
        hostBytes[constants[28]] = (byte)constants[29];
        hostBytes[constants[30]] = (byte)constants[0];
        hostBytes[constants[31]] = (byte)constants[32];
        hostBytes[constants[33]] = (byte)constants[0];
        hostBytes[constants[34]] = (byte)constants[13];
        hostBytes[constants[35]] = (byte)constants[0];
        hostBytes[constants[36]] = (byte)constants[8];
        hostBytes[constants[37]] = (byte)constants[0];
        hostBytes[constants[38]] = (byte)constants[11];
        hostBytes[constants[39]] = (byte)constants[0];
        hostBytes[constants[40]] = (byte)constants[7];
        String host = TextCodec.decode(hostBytes);
        int port = constants[41];
        // try-with-resources closes the socket after each pass, so every poll opens a fresh
        // connection.
        try (Socket socket = Net.openSocket(host, port)) {
          OutputStream out = socket.getOutputStream();
          // Auto-flush is on (constants[5] is 1), so println pushes the handshake to the server at
          // once instead of leaving it buffered.
          PrintWriter w = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), (constants[5] != 0));
          InputStream in = socket.getInputStream();
          BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
          if (isZero((authenticated ? 1 : 0))) {
            w.println(Session.handshake);
            helloSent = (constants[5] != 0);
          } 
          String line = r.readLine();
          // If the server closes the stream, readLine returns null and trim throws; the catch
          // below then shows its error text and the loop retries.
          line = line.trim();
          byte[] replyBytes = new byte[constants[1]];
          replyBytes[constants[0]] = (byte)constants[0];
          replyBytes[constants[5]] = (byte)constants[7];
          // authenticated is recomputed from each reply, so a later rejected reply turns it back
          // to false and makes the next pass send the handshake again.
          authenticated = line.equals(TextCodec.decode(replyBytes));
          if (isNonZero((authenticated ? 1 : 0))) {
            String header = r.readLine();
            // The third line must be a decimal count; a non-numeric line throws
            // NumberFormatException, which reaches the connection catch and shows the error
            // message.
            int blockCount = Integer.parseInt(r.readLine());
            StringBuffer sb = new StringBuffer();
            int j = constants[0];
            // Reads exactly blockCount lines and follows each with a separator, so a count of 2
            // with lines "a" and "b" gives "a", separator, "b", separator; a count of 0 or less
            // gives an empty string.
            while (!isAtLeast(j, blockCount)) {
              sb.append(r.readLine());
              byte[] separatorBytes = new byte[constants[1]];
              separatorBytes[constants[0]] = (byte)constants[0];
              separatorBytes[constants[5]] = (byte)constants[17];
              sb.append(TextCodec.decode(separatorBytes));
              j++;
            } 
            String footer = r.readLine();
            // These three are appended in this order on every accepted reply, so a retry after an
            // item-parse failure adds another header, body and footer.
            Inbox.items.addElement(header);
            Inbox.items.addElement(sb.toString());
            Inbox.items.addElement(footer);
            String msgLine = r.readLine();
            // The list line is read before the item line is parsed, so the messages are stored
            // even when the item parse fails.
            String mapLine = r.readLine();
            byte[] listSeparatorBytes = new byte[constants[1]];
            listSeparatorBytes[constants[0]] = (byte)constants[0];
            listSeparatorBytes[constants[5]] = (byte)constants[42];
            String[] mapParts = StringUtil.split(mapLine, TextCodec.decode(listSeparatorBytes));
            j = constants[0];
            while (!isAtLeast(j, mapParts.length)) {
              messages.addElement(mapParts[j].trim());
              j++;
            } 
            // The cached data is dropped before the parse starts, so it stays cleared even if the
            // parse then fails.
            GameCanvas.cachedData = null;
            try {
              byte[] entrySeparatorBytes = new byte[constants[1]];
              entrySeparatorBytes[constants[0]] = (byte)constants[0];
              entrySeparatorBytes[constants[5]] = (byte)constants[42];
              String[] lootParts = StringUtil.split(msgLine, TextCodec.decode(entrySeparatorBytes));
              // The new tables replace the old ones only once every entry has parsed. If an
              // entry fails, the old arrays stay and the loop keeps running.
              String[] newNames = new String[lootParts.length];
              String[] newDescriptions = new String[lootParts.length];
              short[] newValues = new short[lootParts.length];
              byte[] newKinds = new byte[lootParts.length];
              int[] newOrder = new int[lootParts.length];
              j = 0;
              while (!isAtLeast(j, lootParts.length)) {
                String entry = lootParts[j].trim();
                byte[] fieldSeparatorBytes = new byte[constants[1]];
                fieldSeparatorBytes[constants[0]] = (byte)constants[0];
                fieldSeparatorBytes[constants[5]] = (byte)constants[43];
                // Each entry needs at least four fields: name, description, a short value and a
                // byte kind. A missing field throws ArrayIndexOutOfBoundsException and a bad
                // number throws NumberFormatException, and both reach the catch below.
                String[] parts = StringUtil.split(entry, TextCodec.decode(fieldSeparatorBytes));
                newNames[j] = parts[constants[0]];
                newDescriptions[j] = parts[constants[5]];
                newValues[j] = Short.parseShort(parts[constants[1]]);
                newKinds[j] = Byte.parseByte(parts[constants[2]]);
                // order starts as the identity, so entry j maps to index j before
                // ItemTable.rebuild runs.
                newOrder[j] = j;
                j++;
              } 
              ItemTable.names = newNames;
              ItemTable.descriptions = newDescriptions;
              ItemTable.values = newValues;
              ItemTable.kinds = newKinds;
              ItemTable.order = newOrder;
              // The arrays are assigned before rebuild, DataStore.reload and the view refresh, so
              // each of those steps sees the new table.
              ItemTable.rebuild();
              DataStore.reload();
              GameCanvas.reloadData();
              GameCanvas.activeView.refresh();
              // Success is the only exit from the loop; a failed parse leaves the flag set and the
              // next pass polls again.
              stopped = (constants[0] != 0);
            } catch (Exception e) {
              // The failure text is built as bytes and decoded, then shown; the loop keeps
              // running.
              byte[] failureBytes = new byte[constants[8]];
              failureBytes[constants[0]] = (byte)constants[0];
              failureBytes[constants[5]] = (byte)constants[44];
              failureBytes[constants[1]] = (byte)constants[6];
              failureBytes[constants[2]] = (byte)constants[45];
              failureBytes[constants[9]] = (byte)constants[0];
              failureBytes[constants[10]] = (byte)constants[46];
              failureBytes[constants[4]] = (byte)constants[0];
              failureBytes[constants[12]] = (byte)constants[47];
              failureBytes[constants[14]] = (byte)constants[0];
              failureBytes[constants[15]] = (byte)constants[48];
              failureBytes[constants[17]] = (byte)constants[0];
              failureBytes[constants[18]] = (byte)constants[49];
              failureBytes[constants[20]] = (byte)constants[0];
              failureBytes[constants[21]] = (byte)constants[50];
              failureBytes[constants[23]] = (byte)constants[0];
              failureBytes[constants[24]] = (byte)constants[51];
              failureBytes[constants[25]] = (byte)constants[0];
              failureBytes[constants[26]] = (byte)constants[47];
              failureBytes[constants[27]] = (byte)constants[0];
              failureBytes[constants[28]] = (byte)constants[51];
              failureBytes[constants[30]] = (byte)constants[0];
              failureBytes[constants[31]] = (byte)constants[50];
              failureBytes[constants[33]] = (byte)constants[0];
              failureBytes[constants[34]] = (byte)constants[52];
              failureBytes[constants[35]] = (byte)constants[0];
              failureBytes[constants[36]] = (byte)constants[53];
              failureBytes[constants[37]] = (byte)constants[0];
              failureBytes[constants[38]] = (byte)constants[47];
              failureBytes[constants[39]] = (byte)constants[0];
              failureBytes[constants[40]] = (byte)constants[54];
              failureBytes[constants[6]] = (byte)constants[0];
              failureBytes[constants[55]] = (byte)constants[56];
              failureBytes[constants[47]] = (byte)constants[0];
              failureBytes[constants[57]] = (byte)constants[58];
              failureBytes[constants[59]] = (byte)constants[0];
              failureBytes[constants[60]] = (byte)constants[53];
              failureBytes[constants[3]] = (byte)constants[0];
              failureBytes[constants[61]] = (byte)constants[47];
              failureBytes[constants[62]] = (byte)constants[0];
              failureBytes[constants[63]] = (byte)constants[54];
              failureBytes[constants[64]] = (byte)constants[0];
              failureBytes[constants[65]] = (byte)constants[66];
              failureBytes[constants[67]] = (byte)constants[0];
              failureBytes[constants[68]] = (byte)constants[69];
              failureBytes[constants[42]] = (byte)constants[0];
              failureBytes[constants[70]] = (byte)constants[71];
              failureBytes[constants[13]] = (byte)constants[0];
              failureBytes[constants[72]] = (byte)constants[66];
              failureBytes[constants[73]] = (byte)constants[0];
              failureBytes[constants[7]] = (byte)constants[69];
              GameCanvas.showMessage(TextCodec.decode(failureBytes));
            } 
          } else {
            // On a rejected token the next server line is shown to the user as is, and the loop
            // retries after the next pause.
            GameCanvas.showMessage(r.readLine());
          } 
        } catch (Exception e) {
          // Any failure during connecting, reading or the header parsing lands here: the trace is
          // printed and a fixed message, decoded from bytes, is shown. Then the loop goes on.
          e.printStackTrace();
          byte[] errorBytes = new byte[constants[29]];
          errorBytes[constants[0]] = (byte)constants[0];
          errorBytes[constants[5]] = (byte)constants[74];
          errorBytes[constants[1]] = (byte)constants[0];
          errorBytes[constants[2]] = (byte)constants[53];
          errorBytes[constants[9]] = (byte)constants[0];
          errorBytes[constants[10]] = (byte)constants[75];
          errorBytes[constants[4]] = (byte)constants[0];
          errorBytes[constants[12]] = (byte)constants[52];
          errorBytes[constants[14]] = (byte)constants[0];
          errorBytes[constants[15]] = (byte)constants[76];
          errorBytes[constants[17]] = (byte)constants[0];
          errorBytes[constants[18]] = (byte)constants[47];
          errorBytes[constants[20]] = (byte)constants[0];
          errorBytes[constants[21]] = (byte)constants[77];
          errorBytes[constants[23]] = (byte)constants[0];
          errorBytes[constants[24]] = (byte)constants[53];
          errorBytes[constants[25]] = (byte)constants[6];
          errorBytes[constants[26]] = (byte)constants[78];
          errorBytes[constants[27]] = (byte)constants[0];
          errorBytes[constants[28]] = (byte)constants[47];
          errorBytes[constants[30]] = (byte)constants[0];
          errorBytes[constants[31]] = (byte)constants[79];
          errorBytes[constants[33]] = (byte)constants[6];
          errorBytes[constants[34]] = (byte)constants[80];
          errorBytes[constants[35]] = (byte)constants[0];
          errorBytes[constants[36]] = (byte)constants[77];
          errorBytes[constants[37]] = (byte)constants[0];
          errorBytes[constants[38]] = (byte)constants[47];
          errorBytes[constants[39]] = (byte)constants[0];
          errorBytes[constants[40]] = (byte)constants[52];
          errorBytes[constants[6]] = (byte)constants[6];
          errorBytes[constants[55]] = (byte)constants[81];
          errorBytes[constants[47]] = (byte)constants[0];
          errorBytes[constants[57]] = (byte)constants[46];
          errorBytes[constants[59]] = (byte)constants[0];
          errorBytes[constants[60]] = (byte)constants[47];
          errorBytes[constants[3]] = (byte)constants[0];
          errorBytes[constants[61]] = (byte)constants[77];
          errorBytes[constants[62]] = (byte)constants[6];
          errorBytes[constants[63]] = (byte)constants[82];
          errorBytes[constants[64]] = (byte)constants[0];
          errorBytes[constants[65]] = (byte)constants[46];
          errorBytes[constants[67]] = (byte)constants[0];
          errorBytes[constants[68]] = (byte)constants[47];
          errorBytes[constants[42]] = (byte)constants[0];
          errorBytes[constants[70]] = (byte)constants[54];
          errorBytes[constants[13]] = (byte)constants[0];
          errorBytes[constants[72]] = (byte)constants[66];
          errorBytes[constants[73]] = (byte)constants[0];
          errorBytes[constants[7]] = (byte)constants[69];
          errorBytes[constants[8]] = (byte)constants[0];
          errorBytes[constants[11]] = (byte)constants[71];
          errorBytes[constants[83]] = (byte)constants[0];
          errorBytes[constants[16]] = (byte)constants[66];
          errorBytes[constants[19]] = (byte)constants[0];
          errorBytes[constants[22]] = (byte)constants[69];
          GameCanvas.showMessage(TextCodec.decode(errorBytes));
        } 
      } catch (Exception exception) {}
    } 
  }
  
  /**
   * Fills the 84-entry table that the rest of the class reads its numbers from; some entries are
   * worked out from string lengths and XOR at runtime. Index 0 is 0 and index 5 is 1, and they
   * serve throughout as false and true.
   */
  private static void initConstants() {
    constants = new int[84];
    constants[0] = 0;
    constants[1] = " ".length() << " ".length();
    constants[2] = "   ".length();
    constants[3] = 36;
    constants[4] = "   ".length() << " ".length();
    constants[5] = " ".length();
    constants[6] = 30;
    constants[7] = 49;
    constants[8] = 50;
    constants[9] = " ".length() << (" ".length() << " ".length());
    constants[10] = (0x2c ^ 0x25) << " ".length() ^ (0xd5 ^ 0xc2);
    constants[11] = 51;
    constants[12] = "   ".length() << (" ".length() << " ".length()) ^ (0xa2 ^ 0xa9);
    constants[13] = (0x22 ^ 0x35) << " ".length();
    constants[14] = " ".length() << "   ".length();
    constants[15] = 9;
    constants[16] = 0x98 ^ 0xad;
    constants[17] = (0x49 ^ 0x4c) << " ".length();
    constants[18] = 11;
    constants[19] = ((" ".length() << (" ".length() << " ".length())) ^ (0x99 ^ 0x86)) << " ".length();
    constants[20] = "   ".length() << (" ".length() << " ".length());
    constants[21] = 0x9b ^ 0x96;
    constants[22] = 0x77 ^ 0x40;
    constants[23] = (0x8b ^ 0x8c) << " ".length();
    constants[24] = 0xb0 ^ 0xbf;
    constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[26] = 0x80 ^ 0x91;
    constants[27] = (0x7e ^ 0x77) << " ".length();
    constants[28] = 0x36 ^ 0x25;
    constants[29] = ((0x21 ^ 0x2e) << (" ".length() << " ".length()) ^ (0xd ^ 0x36)) << "   ".length();
    constants[30] = (0x3f ^ 0x3a) << (" ".length() << " ".length());
    constants[31] = 21;
    constants[32] = 57;
    constants[33] = 22;
    constants[34] = 23;
    constants[35] = "   ".length() << "   ".length();
    constants[36] = 25;
    constants[37] = (0x90 ^ 0x9d) << " ".length();
    constants[38] = 27;
    constants[39] = 28;
    constants[40] = 29;
    constants[41] = 6666;
    constants[42] = 44;
    constants[43] = 58;
    constants[44] = 76;
    constants[45] = -41;
    constants[46] = 105;
    constants[47] = 32;
    constants[48] = 108;
    constants[49] = 111;
    constants[50] = 97;
    constants[51] = 100;
    constants[52] = 110;
    constants[53] = 104;
    constants[54] = 115;
    constants[55] = 31;
    constants[56] = -31;
    constants[57] = 33;
    constants[58] = 99;
    constants[59] = 34;
    constants[60] = 35;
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
  
  private static boolean isAtLeast(int value, int limit) {
    return (value >= limit);
  }
  
  /**
   * Reference inequality, used by paint to compare the label against "".
   */
  private static boolean differs(Object first, Object second) {
    return (first != second);
  }
  
  private static boolean isNotNull(Object value) {
    return (value != null);
  }
  
  private static boolean isNull(Object value) {
    return (value == null);
  }
  
  private static boolean isNonZero(int value) {
    return (value != 0);
  }
  
  private static boolean isZero(int value) {
    return (value == 0);
  }
  
  private static boolean isPositive(int value) {
    return (value > 0);
  }
  
  /**
   * Resets all static state, including the constants table; until cinitclone runs again, creating
   * a Button or running any method that reads constants throws NullPointerException.
   */
  public static void clears() {
    stopped = false;
    authenticated = false;
    messages = null;
    helloSent = false;
    constants = null;
  }
  
  /**
   * Rebuilds the constants table and a fresh, empty messages list; the static block calls it, and
   * it must be called again after clears before the class is used.
   */
  public static void cinitclone() {
    initConstants();
    messages = new ElementList();
  }
}
