/*
 * Shows a connect screen that draws the game world, a logo, a header box and the session handshake
 * text, and fetches game data from a server. pickRandomType loads the two logo images from a
 * bundled resource, starts a worker thread and returns the shared instance. show lays out the box
 * and picks the next level, render draws each frame, and onPause scrolls the backdrop.
 * runNetworkLoop polls the server while loaded is set, sending Session.handshake until a status
 * matches, then fills messages and items and swaps new entry arrays into DataStore. Every method
 * reads the constants table, so cinitclone must have run first, and clears leaves the class
 * unusable until it runs again.
 */
package game;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

/**
 * Keeps one shared instance in a static field, and nearly all of its state is static and shared
 * with other classes.
 */
public class ConnectScreen extends Screen {
   /**
    * Created lazily by pickRandomType and dropped by clears, so the next pickRandomType call
    * builds a fresh screen.
    */
   private static ConnectScreen instance;
   /**
    * Null until pickRandomType loads it, and it stays null when the image bytes cannot be decoded;
    * render skips drawing it then.
    */
   private static Image logo;
   /**
    * Set in show from the screen size; boxWidth and boxHeight only feed the position math, and
    * render draws the box with its own fixed size.
    */
   private int boxWidth;
   private int boxHeight;
   private int boxX;
   private int boxY;
   /**
    * Gets title, body and footer in that order on each verified reply; cinitclone and
    * pickRandomType replace it with an empty list.
    */
   public static ElementList messages;
   /**
    * Header text built once in show and kept until clears sets it to null.
    */
   private static String message;
   /**
    * Loop condition of runNetworkLoop; nothing here sets it true, and a pass that applies the
    * server data sets it false to stop polling.
    */
   public static boolean loaded;
   /**
    * Result of the last status comparison; while it is false, each connection sends the handshake
    * line first.
    */
   public static boolean verified;
   /**
    * Trimmed parts of the server's item line; it is not cleared between passes, so a repeated pass
    * appends the parts again.
    */
   public static ElementList items;
   /**
    * Set once a handshake line is sent; while it is false, each pass first calls
    * MainCanvas.showTitleDialog.
    */
   public static boolean greeted;
   /**
    * Int table indexed by every other method for lengths, indices, coordinates and text bytes;
    * null before initConstants and after clears.
    */
   private static int[] constants;

   static {
      // Registers the class by id, and only then fills the statics, so cinitclone runs once at
      // class load.
      Static.regClass(131);
      cinitclone();
   }

   /**
    * Refills constants and resets the two lists and the header text, so it can prepare the class
    * again after clears; it leaves the flags, logo and instance as they are.
    */
   public static void cinitclone() {
      // Runs first because the lines below and every other method index the table.
      initConstants();
      messages = new ElementList();
      message = null;
      items = new ElementList();
   }

   /**
    * Each call reloads both images, empties messages and starts another worker thread before
    * returning the shared instance.
    */
   public static ConnectScreen pickRandomType() {
      // The resource name is built from the constants table, and TextCodec.pairsToString turns the
      // finished array into the String passed to decodeField.
      byte[] resourceName = new byte[constants[0]];
      resourceName[constants[1]] = (byte)constants[1];
      resourceName[constants[2]] = (byte)constants[3];
      resourceName[constants[4]] = (byte)constants[1];
      resourceName[constants[5]] = (byte)constants[6];
      resourceName[constants[7]] = (byte)constants[1];
      resourceName[constants[8]] = (byte)constants[9];
      resourceName[constants[10]] = (byte)constants[1];
      resourceName[constants[11]] = (byte)constants[12];
      resourceName[constants[13]] = (byte)constants[1];
      resourceName[constants[14]] = (byte)constants[12];
      resourceName[constants[15]] = (byte)constants[1];
      resourceName[constants[16]] = (byte)constants[17];
      resourceName[constants[18]] = (byte)constants[1];
      resourceName[constants[19]] = (byte)constants[20];
      resourceName[constants[21]] = (byte)constants[1];
      resourceName[constants[22]] = (byte)constants[23];
      resourceName[constants[24]] = (byte)constants[1];
      resourceName[constants[25]] = (byte)constants[26];
      // Section 0 of the resource holds the image bytes; a decode failure leaves logo null instead
      // of throwing, but a resource with no such section throws out of this method.
      logo = loadImage(decodeField(TextCodec.pairsToString(resourceName), constants[1]));
      // The same name is built and decoded a second time, so Session.logo is a separate Image made
      // from the same bytes.
      byte[] sessionResourceName = new byte[constants[0]];
      sessionResourceName[constants[1]] = (byte)constants[1];
      sessionResourceName[constants[2]] = (byte)constants[3];
      sessionResourceName[constants[4]] = (byte)constants[1];
      sessionResourceName[constants[5]] = (byte)constants[6];
      sessionResourceName[constants[7]] = (byte)constants[1];
      sessionResourceName[constants[8]] = (byte)constants[9];
      sessionResourceName[constants[10]] = (byte)constants[1];
      sessionResourceName[constants[11]] = (byte)constants[12];
      sessionResourceName[constants[13]] = (byte)constants[1];
      sessionResourceName[constants[14]] = (byte)constants[12];
      sessionResourceName[constants[15]] = (byte)constants[1];
      sessionResourceName[constants[16]] = (byte)constants[17];
      sessionResourceName[constants[18]] = (byte)constants[1];
      sessionResourceName[constants[19]] = (byte)constants[20];
      sessionResourceName[constants[21]] = (byte)constants[1];
      sessionResourceName[constants[22]] = (byte)constants[23];
      sessionResourceName[constants[24]] = (byte)constants[1];
      sessionResourceName[constants[25]] = (byte)constants[26];
      Session.logo = loadImage(decodeField(TextCodec.pairsToString(sessionResourceName), constants[1]));
      // Drops any texts an earlier loop collected.
      messages = new ElementList();
      // The worker is started on every call, even when an instance already exists.
      startWorker();
      // Lazy singleton: later calls return the same screen.
      if (instance == null) {
         instance = new ConnectScreen();
      }

      return instance;
   }

   // Reads a resource, picks one section of it and parses its values as bytes.
   private static byte[] decodeField(String name, int index) {
      String content = DataStore.readResource(name);
      byte[] sectionSeparator = new byte[constants[21]];
      sectionSeparator[constants[1]] = (byte)constants[1];
      sectionSeparator[constants[2]] = (byte)constants[27];
      sectionSeparator[constants[4]] = (byte)constants[1];
      sectionSeparator[constants[5]] = (byte)constants[28];
      sectionSeparator[constants[7]] = (byte)constants[1];
      sectionSeparator[constants[8]] = (byte)constants[29];
      sectionSeparator[constants[10]] = (byte)constants[1];
      sectionSeparator[constants[11]] = (byte)constants[30];
      sectionSeparator[constants[13]] = (byte)constants[1];
      sectionSeparator[constants[14]] = (byte)constants[26];
      sectionSeparator[constants[15]] = (byte)constants[1];
      sectionSeparator[constants[16]] = (byte)constants[31];
      sectionSeparator[constants[18]] = (byte)constants[1];
      sectionSeparator[constants[19]] = (byte)constants[27];
      // String.split treats the separator as a regular expression and drops trailing empty parts;
      // an index past the last section throws ArrayIndexOutOfBoundsException to the caller.
      String section = content.split(TextCodec.pairsToString(sectionSeparator))[index];
      byte[] valueSeparator = new byte[constants[4]];
      valueSeparator[constants[1]] = (byte)constants[1];
      valueSeparator[constants[2]] = (byte)constants[32];
      // Each part becomes one output byte, so the result is as long as the part count after the
      // split.
      String[] values = section.split(TextCodec.pairsToString(valueSeparator));
      byte[] result = new byte[values.length];

      // Empty parts and parts outside Byte's range keep the default 0. For example, the parts 12,
      // -5, 300 and an empty one give 12, -5, 0, 0, since Byte.parseByte accepts -128 to 127 with
      // an optional sign.
      for (int n = constants[1]; n < values.length; n++) {
         if (!values[n].equals("")) {
            try {
               result[n] = Byte.parseByte(values[n]);
            } catch (Exception e) {
               // values that are not bytes stay zero
            }
         }
      }

      return result;
   }

   /**
    * Wraps the bytes in a stream for Image.createImage and returns null on any failure, which
    * callers treat as no image.
    */
   private static Image loadImage(byte[] data) {
      ByteArrayInputStream stream = new ByteArrayInputStream(data);

      try {
         return Image.createImage(stream);
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Loads the stage, lays out the box and caches the header text each time the screen is shown.
    */
   @Override
   public final void show() {
      Backdrop.height = MainCanvas.screenHeight;
      // With launchMode 2, stage 0 is loaded; otherwise the stage is Level.index, which the lines
      // below reset for the next show.
      if (MainCanvas.launchMode == constants[4]) {
         MainCanvas.loadStage(constants[1]);
      } else {
         MainCanvas.loadStage(Level.index);
      }

      // Runs after the stage is loaded and before the overlay is dropped and the layout is
      // computed.
      super.show();
      if (Backdrop.overlay != null) {
         Backdrop.overlay = null;
      }

      // Picks the next level from the clock. Millis mod 9 gives 0 to 8, and 5 or 6 are mapped to
      // 4, so neither ever comes out. For example, 1004 ms gives 1004 mod 9 = 5, stored as 4,
      // while 1000 ms gives 1.
      Level.index = (byte)((int)(System.currentTimeMillis() % 9L));
      if (Level.index == constants[8] || Level.index == constants[10]) {
         Level.index = (byte)constants[7];
      }

      // constants[2] is 1, so this passes true; the start offset of 100 is also the value onPause
      // wraps back to.
      Backdrop.setVisible(constants[2] != 0);
      Backdrop.scrollX = constants[33];
      // The box is 120 by 38 and centred horizontally: a 240-wide screen gives boxX = 120 - 60 =
      // 60. Vertically it is centred and moved down 22, so a 320-high screen gives boxY = 160 - 19
      // + 22 = 163.
      this.boxWidth = constants[3];
      this.boxHeight = constants[34];
      this.boxX = MainCanvas.screenWidth / constants[4] - this.boxWidth / constants[4];
      this.boxY = MainCanvas.screenHeight / constants[4] - this.boxHeight / constants[4] + constants[35];
      // Built only once per preparation of the class, because message stays set until clears;
      // render draws it in the box.
      if (message == null) {
         byte[] text = new byte[constants[36]];
         text[constants[1]] = (byte)constants[1];
         text[constants[2]] = (byte)constants[37];
         text[constants[4]] = (byte)constants[1];
         text[constants[5]] = (byte)constants[38];
         text[constants[7]] = (byte)constants[1];
         text[constants[8]] = (byte)constants[39];
         text[constants[10]] = (byte)constants[1];
         text[constants[11]] = (byte)constants[23];
         text[constants[13]] = (byte)constants[1];
         text[constants[14]] = (byte)constants[26];
         text[constants[15]] = (byte)constants[1];
         text[constants[16]] = (byte)constants[40];
         text[constants[18]] = (byte)constants[1];
         text[constants[19]] = (byte)constants[39];
         text[constants[21]] = (byte)constants[1];
         text[constants[22]] = (byte)constants[41];
         text[constants[24]] = (byte)constants[1];
         text[constants[25]] = (byte)constants[37];
         text[constants[0]] = (byte)constants[1];
         text[constants[42]] = (byte)constants[43];
         text[constants[44]] = (byte)constants[1];
         text[constants[45]] = (byte)constants[17];
         text[constants[35]] = (byte)constants[1];
         text[constants[46]] = (byte)constants[47];
         text[constants[48]] = (byte)constants[1];
         text[constants[49]] = (byte)constants[38];
         text[constants[50]] = (byte)constants[1];
         text[constants[51]] = (byte)constants[30];
         message = TextCodec.pairsToString(text);
      }

   }

   /**
    * Draws in a fixed order: black clear, world, logo, box, header, handshake, then the base
    * screen, with the soft keys last so they sit on top.
    */
   @Override
   public final void render(Painter g) {
      g.setColor(constants[1]);
      g.fillRect(constants[1], constants[1], MainCanvas.screenWidth, MainCanvas.screenHeight);
      MainCanvas.renderWorld(g);
      // The logo is centred 50 pixels above the box and is skipped when its image failed to load.
      if (logo != null) {
         g.drawImage(logo, MainCanvas.centerX, this.boxY - constants[52], constants[5]);
      }

      // Drawn 120 wide and 30 high, not the 38 held in boxHeight.
      Widgets.drawBox(this.boxX, this.boxY, constants[3], constants[53], g);
      Fonts.title.drawText(g, message, MainCanvas.centerX, this.boxY + constants[11], constants[4]);
      // Session.handshake is drawn small near the top-right corner, 5 pixels in from each edge.
      Fonts.small.drawTextColored(g, Session.handshake, MainCanvas.screenWidth - constants[8], constants[8], constants[2], Fonts.color);
      super.render(g);
      // Soft keys are hidden while a dialog is open; runNetworkLoop clears MainCanvas.dialog once
      // data arrives.
      if (MainCanvas.dialog == null) {
         Widgets.drawSoftKeys(g, leftHandler, upHandler, downHandler);
      }

   }

   /**
    * Moves the backdrop one pixel per call and wraps it. On a 240-wide screen the limit is 240 * 3
    * + 100 = 820, so reaching 821 resets the offset to 100.
    */
   @Override
   public final void onPause() {
      Backdrop.scrollX += constants[2];
      if (Backdrop.scrollX > MainCanvas.screenWidth * constants[5] + constants[33]) {
         Backdrop.scrollX = constants[33];
      }

      super.onPause();
   }

   /**
    * Runs a ConnectTask on a new thread; no reference to the thread is kept here.
    */
   private static void startWorker() {
      (new Thread(new ConnectTask())).start();
   }

   // Polls the server while the flag is set and stores the data it sends.
   public static void runNetworkLoop() {
      // Polls only while loaded is true. Each pass waits 3120 ms and opens a fresh socket, then
      // either stores the reply and clears loaded or shows a message and tries again.
      while (loaded) {
         try {
            // The title dialog is shown on every pass until a handshake has been sent.
            if (!greeted) {
               MainCanvas.showTitleDialog();
            }

            Thread.sleep(3120L);
            // Host name and port come from the constants table; each pass opens a new connection,
            // and try-with-resources closes it.
            byte[] hostBytes = new byte[constants[53]];
            hostBytes[constants[1]] = (byte)constants[1];
            hostBytes[constants[2]] = (byte)constants[6];
            hostBytes[constants[4]] = (byte)constants[1];
            hostBytes[constants[5]] = (byte)constants[52];
            hostBytes[constants[7]] = (byte)constants[1];
            hostBytes[constants[8]] = (byte)constants[54];
            hostBytes[constants[10]] = (byte)constants[1];
            hostBytes[constants[11]] = (byte)constants[17];
            hostBytes[constants[13]] = (byte)constants[1];
            hostBytes[constants[14]] = (byte)constants[55];
            hostBytes[constants[15]] = (byte)constants[1];
            hostBytes[constants[16]] = (byte)constants[56];
            hostBytes[constants[18]] = (byte)constants[1];
            hostBytes[constants[19]] = (byte)constants[57];
            hostBytes[constants[21]] = (byte)constants[1];
            hostBytes[constants[22]] = (byte)constants[17];
            hostBytes[constants[24]] = (byte)constants[1];
            hostBytes[constants[25]] = (byte)constants[57];
            hostBytes[constants[0]] = (byte)constants[1];
            hostBytes[constants[42]] = (byte)constants[58];
            hostBytes[constants[44]] = (byte)constants[1];
            hostBytes[constants[45]] = (byte)constants[59];
            hostBytes[constants[35]] = (byte)constants[1];
            hostBytes[constants[46]] = (byte)constants[17];
            hostBytes[constants[48]] = (byte)constants[1];
            hostBytes[constants[49]] = (byte)constants[52];
            hostBytes[constants[50]] = (byte)constants[1];
            hostBytes[constants[51]] = (byte)constants[54];
            hostBytes[constants[36]] = (byte)constants[1];
            hostBytes[constants[60]] = (byte)constants[6];
            String host = TextCodec.pairsToString(hostBytes);
            int port = constants[61];

            try (Socket socket = Net.connect(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               // Auto-flush is on because constants[2] is 1, so println sends the handshake at
               // once instead of leaving it in the buffer.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               // The handshake is sent only until a status matches; greeted is set here even if
               // the status then fails.
               if (!verified) {
                  writer.println(Session.handshake);
                  greeted = constants[2] != 0;
               }

               // readLine returns null when the server closes early, and trim then throws, so a
               // cut connection lands in the failure catch below.
               String status = reader.readLine().trim();
               byte[] statusBytes = new byte[constants[4]];
               statusBytes[constants[1]] = (byte)constants[1];
               statusBytes[constants[2]] = (byte)constants[6];
               // Any other status stores false here, so the next connection sends the handshake
               // again.
               verified = status.equals(TextCodec.pairsToString(statusBytes));
               if (verified) {
                  // After a good status the reply holds a title line, a line count, that many body
                  // lines, a footer, an entry line and an item line.
                  String title = reader.readLine();
                  // A non-numeric count throws NumberFormatException outside the inner try, so it
                  // shows the connection failure message, not the parse error.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer buffer = new StringBuffer();

                  // Each body line gets the same suffix appended, and a count of 0 or less leaves
                  // the body empty. With count 2 and lines a and b, the body is a, suffix, b,
                  // suffix.
                  for (int line = constants[1]; line < lineCount; line++) {
                     StringBuffer appended = buffer.append(reader.readLine());
                     byte[] lineSuffix = new byte[constants[4]];
                     lineSuffix[constants[1]] = (byte)constants[1];
                     lineSuffix[constants[2]] = (byte)constants[15];
                     appended.append(TextCodec.pairsToString(lineSuffix));
                  }

                  String footer = reader.readLine();
                  // These three are added before the entries parse, so a pass that fails parsing
                  // and is retried adds another triple.
                  messages.addElement(title);
                  messages.addElement(buffer.toString());
                  messages.addElement(footer);
                  String entryList = reader.readLine();
                  String itemList = reader.readLine();
                  byte[] itemSeparator = new byte[constants[4]];
                  itemSeparator[constants[1]] = (byte)constants[1];
                  itemSeparator[constants[2]] = (byte)constants[32];
                  // Items are added before the entry line is checked, so they stay even if parsing
                  // fails later.
                  String[] itemParts = StringUtil.split(itemList, TextCodec.pairsToString(itemSeparator));

                  for (int n = constants[1]; n < itemParts.length; n++) {
                     items.addElement(itemParts[n].trim());
                  }

                  // Closing the dialog lets render draw the soft keys again.
                  MainCanvas.dialog = null;

                  try {
                     byte[] entrySeparator = new byte[constants[4]];
                     entrySeparator[constants[1]] = (byte)constants[1];
                     entrySeparator[constants[2]] = (byte)constants[32];
                     String[] entries = StringUtil.split(entryList, TextCodec.pairsToString(entrySeparator));
                     // The five arrays are parallel: index n in each describes entry n. They
                     // replace the DataStore arrays only once every entry has parsed, so a
                     // failure partway leaves the old ones in place.
                     String[] newEntryNames = new String[entries.length];
                     String[] newEntryLabels = new String[entries.length];
                     short[] newEntryValues = new short[entries.length];
                     byte[] newEntryKinds = new byte[entries.length];
                     int[] newEntryOrder = new int[entries.length];

                     // Each entry needs at least four fields: name, label, a short value from
                     // -32768 to 32767 and a byte kind from -128 to 127. Fewer fields or a bad
                     // number throws into the catch below. Order starts as the identity, so entry
                     // 2 gets order 2.
                     for (int n = constants[1]; n < entries.length; n++) {
                        String entry = entries[n].trim();
                        byte[] fieldSeparator = new byte[constants[4]];
                        fieldSeparator[constants[1]] = (byte)constants[1];
                        fieldSeparator[constants[2]] = (byte)constants[62];
                        String[] fields = StringUtil.split(entry, TextCodec.pairsToString(fieldSeparator));
                        newEntryNames[n] = fields[constants[1]];
                        newEntryLabels[n] = fields[constants[2]];
                        newEntryValues[n] = Short.parseShort(fields[constants[4]]);
                        newEntryKinds[n] = Byte.parseByte(fields[constants[5]]);
                        newEntryOrder[n] = n;
                     }
                     // Assigned only after the loop, so all five arrays come from the same reply.
                     DataStore.entryNames = newEntryNames;
                     DataStore.entryLabels = newEntryLabels;
                     DataStore.entryValues = newEntryValues;
                     DataStore.entryKinds = newEntryKinds;
                     DataStore.entryOrder = newEntryOrder;

                     // The new entries are then applied through DataStore, DataIndex, the canvas
                     // and the menu in this order, and clearing loaded ends the loop.
                     DataStore.applyEntries();
                     DataIndex.build();
                     MainCanvas.reloadData();
                     MainCanvas.menu.refresh();
                     loaded = constants[1] != 0;
                  } catch (Exception e) {
                     // A bad entry or a failing step above shows this fixed message and leaves
                     // loaded set, so the next pass fetches again.
                     byte[] parseError = new byte[constants[52]];
                     parseError[constants[1]] = (byte)constants[1];
                     parseError[constants[2]] = (byte)constants[63];
                     parseError[constants[4]] = (byte)constants[53];
                     parseError[constants[5]] = (byte)constants[64];
                     parseError[constants[7]] = (byte)constants[1];
                     parseError[constants[8]] = (byte)constants[65];
                     parseError[constants[10]] = (byte)constants[1];
                     parseError[constants[11]] = (byte)constants[66];
                     parseError[constants[13]] = (byte)constants[1];
                     parseError[constants[14]] = (byte)constants[67];
                     parseError[constants[15]] = (byte)constants[1];
                     parseError[constants[16]] = (byte)constants[30];
                     parseError[constants[18]] = (byte)constants[1];
                     parseError[constants[19]] = (byte)constants[31];
                     parseError[constants[21]] = (byte)constants[1];
                     parseError[constants[22]] = (byte)constants[33];
                     parseError[constants[24]] = (byte)constants[1];
                     parseError[constants[25]] = (byte)constants[66];
                     parseError[constants[0]] = (byte)constants[1];
                     parseError[constants[42]] = (byte)constants[33];
                     parseError[constants[44]] = (byte)constants[1];
                     parseError[constants[45]] = (byte)constants[31];
                     parseError[constants[35]] = (byte)constants[1];
                     parseError[constants[46]] = (byte)constants[23];
                     parseError[constants[48]] = (byte)constants[1];
                     parseError[constants[49]] = (byte)constants[29];
                     parseError[constants[50]] = (byte)constants[1];
                     parseError[constants[51]] = (byte)constants[66];
                     parseError[constants[36]] = (byte)constants[1];
                     parseError[constants[60]] = (byte)constants[68];
                     parseError[constants[53]] = (byte)constants[1];
                     parseError[constants[69]] = (byte)constants[70];
                     parseError[constants[66]] = (byte)constants[1];
                     parseError[constants[71]] = (byte)constants[41];
                     parseError[constants[72]] = (byte)constants[1];
                     parseError[constants[73]] = (byte)constants[29];
                     parseError[constants[74]] = (byte)constants[1];
                     parseError[constants[75]] = (byte)constants[66];
                     parseError[constants[34]] = (byte)constants[1];
                     parseError[constants[76]] = (byte)constants[68];
                     parseError[constants[77]] = (byte)constants[1];
                     parseError[constants[78]] = (byte)constants[79];
                     parseError[constants[80]] = (byte)constants[1];
                     parseError[constants[81]] = (byte)constants[38];
                     parseError[constants[32]] = (byte)constants[1];
                     parseError[constants[82]] = (byte)constants[83];
                     parseError[constants[17]] = (byte)constants[1];
                     parseError[constants[9]] = (byte)constants[79];
                     parseError[constants[84]] = (byte)constants[1];
                     parseError[constants[6]] = (byte)constants[38];
                     MainCanvas.showWait(TextCodec.pairsToString(parseError));
                  }
               } else {
                  // On a rejected status, the server's next line is shown as the wait message.
                  MainCanvas.showWait(reader.readLine());
               }
            } catch (Exception e) {
               // Any connect, read or count failure prints the trace and shows a fixed failure
               // message, and loaded stays set, so the loop retries.
               e.printStackTrace();
               byte[] failure = new byte[constants[58]];
               failure[constants[1]] = (byte)constants[1];
               failure[constants[2]] = (byte)constants[85];
               failure[constants[4]] = (byte)constants[1];
               failure[constants[5]] = (byte)constants[29];
               failure[constants[7]] = (byte)constants[1];
               failure[constants[8]] = (byte)constants[86];
               failure[constants[10]] = (byte)constants[1];
               failure[constants[11]] = (byte)constants[23];
               failure[constants[13]] = (byte)constants[1];
               failure[constants[14]] = (byte)constants[26];
               failure[constants[15]] = (byte)constants[1];
               failure[constants[16]] = (byte)constants[66];
               failure[constants[18]] = (byte)constants[1];
               failure[constants[19]] = (byte)constants[12];
               failure[constants[21]] = (byte)constants[1];
               failure[constants[22]] = (byte)constants[29];
               failure[constants[24]] = (byte)constants[53];
               failure[constants[25]] = (byte)constants[87];
               failure[constants[0]] = (byte)constants[1];
               failure[constants[42]] = (byte)constants[66];
               failure[constants[44]] = (byte)constants[1];
               failure[constants[45]] = (byte)constants[28];
               failure[constants[35]] = (byte)constants[53];
               failure[constants[46]] = (byte)constants[88];
               failure[constants[48]] = (byte)constants[1];
               failure[constants[49]] = (byte)constants[12];
               failure[constants[50]] = (byte)constants[1];
               failure[constants[51]] = (byte)constants[66];
               failure[constants[36]] = (byte)constants[1];
               failure[constants[60]] = (byte)constants[23];
               failure[constants[53]] = (byte)constants[53];
               failure[constants[69]] = (byte)constants[89];
               failure[constants[66]] = (byte)constants[1];
               failure[constants[71]] = (byte)constants[65];
               failure[constants[72]] = (byte)constants[1];
               failure[constants[73]] = (byte)constants[66];
               failure[constants[74]] = (byte)constants[1];
               failure[constants[75]] = (byte)constants[12];
               failure[constants[34]] = (byte)constants[53];
               failure[constants[76]] = (byte)constants[90];
               failure[constants[77]] = (byte)constants[1];
               failure[constants[78]] = (byte)constants[65];
               failure[constants[80]] = (byte)constants[1];
               failure[constants[81]] = (byte)constants[66];
               failure[constants[32]] = (byte)constants[1];
               failure[constants[82]] = (byte)constants[68];
               failure[constants[17]] = (byte)constants[1];
               failure[constants[9]] = (byte)constants[79];
               failure[constants[84]] = (byte)constants[1];
               failure[constants[6]] = (byte)constants[38];
               failure[constants[52]] = (byte)constants[1];
               failure[constants[54]] = (byte)constants[83];
               failure[constants[91]] = (byte)constants[1];
               failure[constants[55]] = (byte)constants[79];
               failure[constants[56]] = (byte)constants[1];
               failure[constants[57]] = (byte)constants[38];
               MainCanvas.showWait(TextCodec.pairsToString(failure));
            }
         } catch (Exception e) {
            // try again on the next pass
         }
      }
   }

   /**
    * Fills the 92 slots that every method indexes; it must run before any other method, and clears
    * sets the table back to null.
    */
   private static void initConstants() {
      constants = new int[92];
      constants[0] = 18;
      constants[1] = 0;
      constants[2] = 1;
      constants[3] = 120;
      constants[4] = 2;
      constants[5] = 3;
      constants[6] = 49;
      constants[7] = 4;
      constants[8] = 5;
      constants[9] = 47;
      constants[10] = 6;
      constants[11] = 7;
      constants[12] = 116;
      constants[13] = 8;
      constants[14] = 9;
      constants[15] = 10;
      constants[16] = 11;
      constants[17] = 46;
      constants[18] = 12;
      constants[19] = 13;
      constants[20] = 112;
      constants[21] = 14;
      constants[22] = 15;
      constants[23] = 110;
      constants[24] = 16;
      constants[25] = 17;
      constants[26] = 103;
      constants[27] = 95;
      constants[28] = 107;
      constants[29] = 104;
      constants[30] = 111;
      constants[31] = 97;
      constants[32] = 44;
      constants[33] = 100;
      constants[34] = 38;
      constants[35] = 22;
      constants[36] = 28;
      constants[37] = 84;
      constants[38] = 114;
      constants[39] = 117;
      constants[40] = 68;
      constants[41] = 99;
      constants[42] = 19;
      constants[43] = 86;
      constants[44] = 20;
      constants[45] = 21;
      constants[46] = 23;
      constants[47] = 80;
      constants[48] = 24;
      constants[49] = 25;
      constants[50] = 26;
      constants[51] = 27;
      constants[52] = 50;
      constants[53] = 30;
      constants[54] = 51;
      constants[55] = 53;
      constants[56] = 54;
      constants[57] = 55;
      constants[58] = 56;
      constants[59] = 57;
      constants[60] = 29;
      constants[61] = 6666;
      constants[62] = 58;
      constants[63] = 76;
      constants[64] = -41;
      constants[65] = 105;
      constants[66] = 32;
      constants[67] = 108;
      constants[68] = 115;
      constants[69] = 31;
      constants[70] = -31;
      constants[71] = 33;
      constants[72] = 34;
      constants[73] = 35;
      constants[74] = 36;
      constants[75] = 37;
      constants[76] = 39;
      constants[77] = 40;
      constants[78] = 41;
      constants[79] = 101;
      constants[80] = 42;
      constants[81] = 43;
      constants[82] = 45;
      constants[83] = 118;
      constants[84] = 48;
      constants[85] = 75;
      constants[86] = -12;
      constants[87] = -61;
      constants[88] = -65;
      constants[89] = -47;
      constants[90] = -37;
      constants[91] = 52;
   }

   /**
    * Drops the instance, logo, lists, header text and table, and resets all three flags. Until
    * cinitclone runs again, any method that reads constants throws NullPointerException, and
    * Session.logo is left as it is.
    */
   public static void clears() {
      instance = null;
      logo = null;
      messages = null;
      message = null;
      loaded = false;
      verified = false;
      items = null;
      greeted = false;
      constants = null;
   }
}
