/*
 * Tracks a timed cooldown on a slot and draws it as an 18-pixel square overlay centred on a point,
 * which can flash between two colours. isActive reports whether the cooldown is still running. The
 * static connectToServer loop runs while running is true and repeatedly contacts a fixed host. It
 * sends a handshake until the status line is accepted, then reads announcement text, a server list
 * and catalog records, installs the catalog and clears running to stop. Every magic number comes
 * from the constants table, which the static initializer fills through cinitclone; clears nulls
 * it, so cinitclone must run again before instances or the loop are used.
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

public final class CooldownSlot {
   /**
    * Supplies the attempts value that draw passes to FramePainter.drawFrame as the frame's first
    * argument.
    */
   public SlotPanel parent;
   public int pendingCount;
   public int retryCount;
   public int rowIndex;
   public int columnIndex;
   public int defaultWidth;
   public int defaultHeight;
   /**
    * Cooldown length in milliseconds, measured against startTime using System.currentTimeMillis in
    * draw and isActive.
    */
   public int duration;
   /**
    * When true, draw alternates the overlay colour; draw resets it to false once the cooldown has
    * run out.
    */
   public boolean animating;
   public SlotItem[] items;
   public short slotIndex;
   /**
    * Wall-clock start of the cooldown in milliseconds; elapsed time is always computed as now
    * minus this value.
    */
   public long startTime;
   private static int[] constants;
   /**
    * Becomes true once the server's status line matches the expected value, and stops the
    * handshake from being sent again.
    */
   public static boolean accepted;
   /**
    * Loop flag for connectToServer; the loop exits only when this is false at the top of an
    * iteration.
    */
   public static boolean running;
   /**
    * Receives trimmed server-list entries; each accepted reply appends to it and nothing here
    * removes them.
    */
   public static ElementList serverList;
   /**
    * Set after the handshake is sent, so later iterations skip MainScreen.showDefaultInfo.
    */
   public static boolean requested;

   public CooldownSlot() {
      // constants[0] is 0, so every new slot starts with animating false; the constants table must
      // already be filled.
      this.animating = constants[0] != 0;
   }

   /**
    * Draws the frame first, then the overlay only while elapsed time is below duration, so the
    * overlay sits on top of the frame.
    */
   public final void draw(int x, int y, GameGraphics g) {
      FramePainter.drawFrame(g, this.parent.attempts, x, y, constants[0], SlotLayout.columnCount);
      long now = System.currentTimeMillis();
      if(isNegative(compareTimes(now - this.startTime, (long)this.duration))) {
         g.setColor(constants[1]);
         // constants[2] is 6 and constants[3] is 2, so within every six frames counters 3, 4 and 5
         // use the second colour (constants[4]) and 0 to 2 use the first, giving a flash while
         // animating is true.
         if(isNonZero(this.animating?1:0) && isGreater(MainScreen.frameCounter % constants[2], constants[3])) {
            g.setColor(constants[4]);
         }

         // The overlay shrinks from the top as the elapsed time grows
         int elapsedHeight = (int)((now - this.startTime) * 18L / (long)this.duration);
         // constants[5] is 9 and constants[6] is 18, so the overlay is an 18 by 18 area centred on
         // x, y; for duration 1000 and 500 ms elapsed, elapsedHeight is 500*18/1000 = 9, giving a
         // rectangle from y to y+9 that is 9 pixels tall.
         g.fillRect(x - constants[5], y - constants[5] + elapsedHeight, constants[6], constants[6] - elapsedHeight);
      } else {
         // Once the cooldown has run out, the flash is switched off, so a later cooldown only
         // flashes if animating is set again.
         this.animating = constants[0] != 0;
      }

   }

   public final boolean isActive() {
      // Returns true (constants[7] is 1) while elapsed milliseconds are below duration and false
      // (constants[0] is 0) from the moment they reach it.
      return isNegative(compareElapsed(System.currentTimeMillis() - this.startTime, (long)this.duration))?constants[7] != 0:constants[0] != 0;
   }

   public final int getWidth() {
      // While Utils.active is set, the width comes from Utils.height rather than from this slot's
      // own defaultWidth.
      return isNonZero(Utils.active?1:0)?Utils.height:this.defaultWidth;
   }

   public final int getHeight() {
      // While Utils.debugMode is set, the height comes from Utils.cursor2 instead of
      // defaultHeight.
      return isNonZero(Utils.debugMode?1:0)?Utils.cursor2:this.defaultHeight;
   }

   /**
    * Blocks the calling thread until a reply has been parsed and installed; each iteration waits
    * 3120 ms before connecting, so retries are spaced by at least that delay.
    */
   public static void connectToServer() {
      while(!isZero(running?1:0)) {
         try {
            if(isZero(requested?1:0)) {
               MainScreen.showDefaultInfo();
            }

            // An InterruptedException here skips to the outer catch and starts the next iteration
            // without connecting.
            Thread.sleep(3120L);
            // Encoded host name
            byte[] hostBytes = new byte[constants[8]];
            hostBytes[constants[0]] = (byte)constants[0];
            hostBytes[constants[7]] = (byte)constants[9];
            hostBytes[constants[3]] = (byte)constants[0];
            hostBytes[constants[10]] = (byte)constants[11];
            hostBytes[constants[12]] = (byte)constants[0];
            hostBytes[constants[13]] = (byte)constants[14];
            hostBytes[constants[2]] = (byte)constants[0];
            hostBytes[constants[15]] = (byte)constants[16];
            hostBytes[constants[17]] = (byte)constants[0];
            hostBytes[constants[5]] = (byte)constants[18];
            hostBytes[constants[19]] = (byte)constants[0];
            hostBytes[constants[20]] = (byte)constants[21];
            hostBytes[constants[22]] = (byte)constants[0];
            hostBytes[constants[23]] = (byte)constants[24];
            hostBytes[constants[25]] = (byte)constants[0];
            hostBytes[constants[26]] = (byte)constants[16];
            hostBytes[constants[27]] = (byte)constants[0];
            hostBytes[constants[28]] = (byte)constants[24];
            hostBytes[constants[6]] = (byte)constants[0];
            hostBytes[constants[29]] = (byte)constants[30];
            hostBytes[constants[31]] = (byte)constants[0];
            hostBytes[constants[32]] = (byte)constants[33];
            hostBytes[constants[34]] = (byte)constants[0];
            hostBytes[constants[35]] = (byte)constants[16];
            hostBytes[constants[36]] = (byte)constants[0];
            hostBytes[constants[37]] = (byte)constants[11];
            hostBytes[constants[38]] = (byte)constants[0];
            hostBytes[constants[39]] = (byte)constants[14];
            hostBytes[constants[40]] = (byte)constants[0];
            hostBytes[constants[41]] = (byte)constants[9];
            // The host string is rebuilt from a 30-byte array (constants[8]) on every attempt; the
            // port is the fixed value in constants[42].
            String host = TextCodec.decode(hostBytes);
            int port = constants[42];

            try {
               Socket socket = Connections.open(host, port);

               try {
                  OutputStream output = socket.getOutputStream();
                  // Autoflush is on (constants[7] is 1), so println sends the handshake line at
                  // once, before the blocking readLine below.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[7] != 0);
                  InputStream input = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                  // Only sent while accepted is false; after an accepted status, later attempts go
                  // straight to reading the status line.
                  if(isZero(accepted?1:0)) {
                     writer.println(ClientInfo.handshake);
                     requested = constants[7] != 0;
                  }

                  // If the server closes the stream, readLine returns null and trim throws; the
                  // outer connection catch then shows its error dialog.
                  String status = reader.readLine().trim();
                  byte[] expectedStatus = new byte[constants[3]];
                  expectedStatus[constants[0]] = (byte)constants[0];
                  expectedStatus[constants[7]] = (byte)constants[9];
                  // The expected status is a 2-byte array (constants[3]); the comparison is exact,
                  // after trimming the received line.
                  accepted = status.equals(TextCodec.decode(expectedStatus));
                  if(isNonZero(accepted?1:0)) {
                     String title = reader.readLine();
                     // The reply must give the body's line count as a decimal line; a non-number
                     // throws NumberFormatException into the connection catch, and zero or a
                     // negative count gives an empty body.
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer body = new StringBuffer();

                     // Reads exactly lineCount lines and appends a decoded 2-byte suffix after
                     // each one; for lineCount 3, the body is line1, suffix, line2, suffix, line3,
                     // suffix.
                     for(int line = constants[0]; !isAtLeast(line, lineCount); line++) {
                        StringBuffer appended = body.append(reader.readLine());
                        byte[] lineSuffix = new byte[constants[3]];
                        lineSuffix[constants[0]] = (byte)constants[0];
                        lineSuffix[constants[7]] = (byte)constants[19];
                        appended.append(TextCodec.decode(lineSuffix));
                     }

                     String footer = reader.readLine();
                     // Title, body and footer are appended in that order on every accepted reply,
                     // so a retry appends another three entries.
                     Announcements.entries.addElement(title);
                     Announcements.entries.addElement(body.toString());
                     Announcements.entries.addElement(footer);
                     // On the wire, catalog data comes before the list line, but the list is
                     // processed first and the catalog afterwards.
                     String catalogData = reader.readLine();
                     String listData = reader.readLine();
                     byte[] separator = new byte[constants[3]];
                     separator[constants[0]] = (byte)constants[0];
                     separator[constants[7]] = (byte)constants[43];
                     // The list separator and the catalog record separator are both built from
                     // constants[43], so both lines are split on the same delimiter.
                     String[] entries = Utils.split(listData, TextCodec.decode(separator));

                     for(int i = constants[0]; !isAtLeast(i, entries.length); i++) {
                        String entry = entries[i].trim();
                        serverList.addElement(entry);
                     }

                     // Clears the current dialog before parsing, so a catalog parse failure leaves
                     // only its own message on screen.
                     MainScreen.activeDialog = null;

                     try {
                        byte[] itemSeparator = new byte[constants[3]];
                        itemSeparator[constants[0]] = (byte)constants[0];
                        itemSeparator[constants[7]] = (byte)constants[43];
                        String[] records = Utils.split(catalogData, TextCodec.decode(itemSeparator));
                        // All five arrays are filled first and replace the old ones only once
                        // every record has parsed. A failure partway leaves Catalog with the old
                        // arrays, and saveData is not reached.
                        String[] newKeys = new String[records.length];
                        String[] newValues = new String[records.length];
                        short[] newWeights = new short[records.length];
                        byte[] newFlags = new byte[records.length];
                        int[] newIndexes = new int[records.length];

                        // Each record is trimmed and split into fields 0 to 3, which become key,
                        // value, weight and flag; fewer than four fields throws
                        // ArrayIndexOutOfBoundsException, and a weight outside the short range or
                        // a flag outside the byte range throws NumberFormatException, ending in
                        // the parse catch.
                        for(int index = constants[0]; !isAtLeast(index, records.length); index++) {
                           String record = records[index].trim();
                           byte[] fieldSeparator = new byte[constants[3]];
                           fieldSeparator[constants[0]] = (byte)constants[0];
                           fieldSeparator[constants[7]] = (byte)constants[44];
                           // The field separator comes from constants[44], which differs from the
                           // record separator.
                           String[] fields = Utils.split(record, TextCodec.decode(fieldSeparator));
                           newKeys[index] = fields[constants[0]];
                           newValues[index] = fields[constants[7]];
                           newWeights[index] = Short.parseShort(fields[constants[3]]);
                           newFlags[index] = Byte.parseByte(fields[constants[10]]);
                           // Indexes start as the identity order 0 to n-1, matching each record's
                           // position in the line.
                           newIndexes[index] = index;
                        }
                        // The arrays are replaced together after the loop, so readers of Catalog
                        // do not see a mix of old and new lengths once this block finishes.
                        Catalog.keys = newKeys;
                        Catalog.values = newValues;
                        Catalog.weights = newWeights;
                        Catalog.flags = newFlags;
                        Catalog.indexes = newIndexes;

                        // Persists the new catalog before the legacy stores are deleted and the
                        // managers and map view are rebuilt from it.
                        Catalog.saveData();
                        StorageCleaner.deleteLegacyStores();
                        MainScreen.initManagers();
                        MainScreen.mapView.reload();
                        // Setting running to false ends the while loop after this iteration; the
                        // finally block still closes the socket first.
                        running = constants[0] != 0;
                     } catch (Exception parseError) {
                        // On a parse failure, a 50-byte message (constants[11]) is shown and
                        // continue starts a new attempt; running stays true and accepted stays
                        // true, so the next attempt sends no handshake.
                        byte[] message = new byte[constants[11]];
                        message[constants[0]] = (byte)constants[0];
                        message[constants[7]] = (byte)constants[45];
                        message[constants[3]] = (byte)constants[8];
                        message[constants[10]] = (byte)constants[46];
                        message[constants[12]] = (byte)constants[0];
                        message[constants[13]] = (byte)constants[47];
                        message[constants[2]] = (byte)constants[0];
                        message[constants[15]] = (byte)constants[48];
                        message[constants[17]] = (byte)constants[0];
                        message[constants[5]] = (byte)constants[49];
                        message[constants[19]] = (byte)constants[0];
                        message[constants[20]] = (byte)constants[50];
                        message[constants[22]] = (byte)constants[0];
                        message[constants[23]] = (byte)constants[51];
                        message[constants[25]] = (byte)constants[0];
                        message[constants[26]] = (byte)constants[52];
                        message[constants[27]] = (byte)constants[0];
                        message[constants[28]] = (byte)constants[48];
                        message[constants[6]] = (byte)constants[0];
                        message[constants[29]] = (byte)constants[52];
                        message[constants[31]] = (byte)constants[0];
                        message[constants[32]] = (byte)constants[51];
                        message[constants[34]] = (byte)constants[0];
                        message[constants[35]] = (byte)constants[53];
                        message[constants[36]] = (byte)constants[0];
                        message[constants[37]] = (byte)constants[54];
                        message[constants[38]] = (byte)constants[0];
                        message[constants[39]] = (byte)constants[48];
                        message[constants[40]] = (byte)constants[0];
                        message[constants[41]] = (byte)constants[55];
                        message[constants[8]] = (byte)constants[0];
                        message[constants[56]] = (byte)constants[57];
                        message[constants[48]] = (byte)constants[0];
                        message[constants[58]] = (byte)constants[59];
                        message[constants[60]] = (byte)constants[0];
                        message[constants[61]] = (byte)constants[54];
                        message[constants[62]] = (byte)constants[0];
                        message[constants[63]] = (byte)constants[48];
                        message[constants[64]] = (byte)constants[0];
                        message[constants[65]] = (byte)constants[55];
                        message[constants[66]] = (byte)constants[0];
                        message[constants[67]] = (byte)constants[68];
                        message[constants[69]] = (byte)constants[0];
                        message[constants[70]] = (byte)constants[71];
                        message[constants[43]] = (byte)constants[0];
                        message[constants[72]] = (byte)constants[73];
                        message[constants[16]] = (byte)constants[0];
                        message[constants[74]] = (byte)constants[68];
                        message[constants[75]] = (byte)constants[0];
                        message[constants[9]] = (byte)constants[71];
                        String text = TextCodec.decode(message);
                        MainScreen.showInfoDialog(text);
                        // continue passes through the finally block, so the socket is closed
                        // before the next iteration sleeps.
                        continue;
                     }
                  } else {
                     // A rejected status shows the server's next line as the dialog text; accepted
                     // stays false, so the next attempt sends the handshake again.
                     MainScreen.showInfoDialog(reader.readLine());
                  }
               } finally {
                  // Runs on success, on the parse-failure continue and on any exception, so each
                  // attempt's socket is closed before the next one.
                  if(isNotNull(socket)) {
                     socket.close();
                  }

               }
            } catch (Exception connectionError) {
               // Catches failures from opening the socket, null lines, a bad line count or writer
               // and reader setup; it shows a 56-byte message (constants[30]), and the loop
               // retries after the next sleep.
               connectionError.printStackTrace();
               byte[] message = new byte[constants[30]];
               message[constants[0]] = (byte)constants[0];
               message[constants[7]] = (byte)constants[76];
               message[constants[3]] = (byte)constants[0];
               message[constants[10]] = (byte)constants[54];
               message[constants[12]] = (byte)constants[0];
               message[constants[13]] = (byte)constants[77];
               message[constants[2]] = (byte)constants[0];
               message[constants[15]] = (byte)constants[53];
               message[constants[17]] = (byte)constants[0];
               message[constants[5]] = (byte)constants[78];
               message[constants[19]] = (byte)constants[0];
               message[constants[20]] = (byte)constants[48];
               message[constants[22]] = (byte)constants[0];
               message[constants[23]] = (byte)constants[79];
               message[constants[25]] = (byte)constants[0];
               message[constants[26]] = (byte)constants[54];
               message[constants[27]] = (byte)constants[8];
               message[constants[28]] = (byte)constants[80];
               message[constants[6]] = (byte)constants[0];
               message[constants[29]] = (byte)constants[48];
               message[constants[31]] = (byte)constants[0];
               message[constants[32]] = (byte)constants[81];
               message[constants[34]] = (byte)constants[8];
               message[constants[35]] = (byte)constants[82];
               message[constants[36]] = (byte)constants[0];
               message[constants[37]] = (byte)constants[79];
               message[constants[38]] = (byte)constants[0];
               message[constants[39]] = (byte)constants[48];
               message[constants[40]] = (byte)constants[0];
               message[constants[41]] = (byte)constants[53];
               message[constants[8]] = (byte)constants[8];
               message[constants[56]] = (byte)constants[83];
               message[constants[48]] = (byte)constants[0];
               message[constants[58]] = (byte)constants[47];
               message[constants[60]] = (byte)constants[0];
               message[constants[61]] = (byte)constants[48];
               message[constants[62]] = (byte)constants[0];
               message[constants[63]] = (byte)constants[79];
               message[constants[64]] = (byte)constants[8];
               message[constants[65]] = (byte)constants[84];
               message[constants[66]] = (byte)constants[0];
               message[constants[67]] = (byte)constants[47];
               message[constants[69]] = (byte)constants[0];
               message[constants[70]] = (byte)constants[48];
               message[constants[43]] = (byte)constants[0];
               message[constants[72]] = (byte)constants[55];
               message[constants[16]] = (byte)constants[0];
               message[constants[74]] = (byte)constants[68];
               message[constants[75]] = (byte)constants[0];
               message[constants[9]] = (byte)constants[71];
               message[constants[11]] = (byte)constants[0];
               message[constants[14]] = (byte)constants[73];
               message[constants[85]] = (byte)constants[0];
               message[constants[18]] = (byte)constants[68];
               message[constants[21]] = (byte)constants[0];
               message[constants[24]] = (byte)constants[71];
               String text = TextCodec.decode(message);
               MainScreen.showInfoDialog(text);
            }
         } catch (Exception ignored) {
            // Any other failure just waits for the next attempt
            continue;
         }
      }

   }

   /**
    * Fills the 86-entry table used throughout the class; many entries serve both as values and as
    * array positions, for example constants[3] is 2 for two-byte arrays and for field index 2.
    */
   private static void initConstants() {
      constants = new int[86];
      constants[0] = 0;
      constants[1] = 3355443;
      constants[2] = 6;
      constants[3] = 2;
      constants[4] = 4473924;
      constants[5] = 9;
      constants[6] = 18;
      constants[7] = 1;
      constants[8] = 30;
      constants[9] = 49;
      constants[10] = 3;
      constants[11] = 50;
      constants[12] = 4;
      constants[13] = 5;
      constants[14] = 51;
      constants[15] = 7;
      constants[16] = 46;
      constants[17] = 8;
      constants[18] = 53;
      constants[19] = 10;
      constants[20] = 11;
      constants[21] = 54;
      constants[22] = 12;
      constants[23] = 13;
      constants[24] = 55;
      constants[25] = 14;
      constants[26] = 15;
      constants[27] = 16;
      constants[28] = 17;
      constants[29] = 19;
      constants[30] = 56;
      constants[31] = 20;
      constants[32] = 21;
      constants[33] = 57;
      constants[34] = 22;
      constants[35] = 23;
      constants[36] = 24;
      constants[37] = 25;
      constants[38] = 26;
      constants[39] = 27;
      constants[40] = 28;
      constants[41] = 29;
      constants[42] = 6666;
      constants[43] = 44;
      constants[44] = 58;
      constants[45] = 76;
      constants[46] = -41;
      constants[47] = 105;
      constants[48] = 32;
      constants[49] = 108;
      constants[50] = 111;
      constants[51] = 97;
      constants[52] = 100;
      constants[53] = 110;
      constants[54] = 104;
      constants[55] = 115;
      constants[56] = 31;
      constants[57] = -31;
      constants[58] = 33;
      constants[59] = 99;
      constants[60] = 34;
      constants[61] = 35;
      constants[62] = 36;
      constants[63] = 37;
      constants[64] = 38;
      constants[65] = 39;
      constants[66] = 40;
      constants[67] = 41;
      constants[68] = 101;
      constants[69] = 42;
      constants[70] = 43;
      constants[71] = 114;
      constants[72] = 45;
      constants[73] = 118;
      constants[74] = 47;
      constants[75] = 48;
      constants[76] = 75;
      constants[77] = -12;
      constants[78] = 103;
      constants[79] = 116;
      constants[80] = -61;
      constants[81] = 107;
      constants[82] = -65;
      constants[83] = -47;
      constants[84] = -37;
      constants[85] = 52;
   }

   /**
    * Rebuilds the constants table and starts a new empty serverList; this is the only shown way to
    * restore the statics after clears.
    */
   public static void cinitclone() {
      initConstants();
      serverList = new ElementList();
   }

   static {
      // Registers the class with Static before the table is filled, so the class is registered
      // even if cinitclone throws.
      Static.regClass(89);
      cinitclone();
   }

   /**
    * Loop helper: true once a0 has reached a1, so the loops above stop at the bound.
    */
   private static boolean isAtLeast(int a0, int a1) {
      return a0 >= a1;
   }

   private static boolean isGreater(int a0, int a1) {
      return a0 > a1;
   }

   private static boolean isNotNull(Object a0) {
      return a0 != null;
   }

   private static boolean isNonZero(int a0) {
      return a0 != 0;
   }

   private static boolean isZero(int a0) {
      return a0 == 0;
   }

   private static boolean isNegative(int a0) {
      return a0 < 0;
   }

   /**
    * Three-way comparison giving -1, 0 or 1; draw treats only -1 as a running cooldown.
    */
   private static int compareTimes(long a0, long a1) {
      return a0 < a1?-1:(a0 == a1?0:1);
   }

   /**
    * Same three-way comparison as compareTimes, used only by isActive.
    */
   private static int compareElapsed(long a0, long a1) {
      return a0 < a1?-1:(a0 == a1?0:1);
   }

   /**
    * Resets the statics to their defaults and nulls constants and serverList; after this,
    * constructing a slot, draw, isActive or connectToServer throws NullPointerException until
    * cinitclone runs again.
    */
   public static void clears() {
      running = false;
      accepted = false;
      serverList = null;
      requested = false;
      constants = null;
   }
}
