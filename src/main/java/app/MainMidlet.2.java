/*
 * Runs the MIDlet's life cycle and a background sync over a socket, keeping the synced entries in
 * static parallel arrays and writing them to a record store. Loading the class runs initStatics,
 * which fills the constants table that many other methods index for array sizes, positions and
 * byte values, so that table must exist before those calls. The constructor builds the canvas and
 * game state, and startApp puts that canvas on the display. runSyncLoop polls the server while
 * ready is true: it sends a handshake until a reply is accepted, then reads messages, items and
 * entries, stores the entries through saveData and clears ready. readResource, fetchText and
 * openUrl are separate helpers for bundled text, HTTP text and platform requests, and clears
 * resets all static state.
 */
package app;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.io.HttpConnection;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MainMidlet extends MIDlet {
   /**
    * Set from the constants table by initStatics and reset by clears.
    */
   public static byte versionTag;
   public static int sessionId;
   public static String status;
   public static MainMidlet instance;
   public static byte kind;
   /**
    * keys, values, weights, flags and indexes are parallel arrays: position i in each describes
    * one entry. saveData reads the first keys.length positions of all five, and runSyncLoop
    * replaces all five together.
    */
   public static String[] keys;
   public static String[] values;
   public static short[] weights;
   public static byte[] flags;
   /**
    * Holds each entry's position in the list it was parsed from, so entry 0 gets 0, entry 1 gets
    * 1, and so on.
    */
   public static int[] indexes;
   /**
    * runSyncLoop keeps looping only while this is true, and clears it after a sync round has fully
    * stored its entries.
    */
   public static boolean ready;
   /**
    * True after the server's first reply line matched the accept text. While it is false, each
    * connection sends the handshake before reading.
    */
   public static boolean verified;
   /**
    * Receives one trimmed string per item part on each verified sync round. It is appended to and
    * not cleared in this class.
    */
   public static ItemList items;
   /**
    * Set once the handshake has been sent. While it is false, every sync round shows the default
    * info before sleeping. Within this class only clears() resets it.
    */
   public static boolean pending;
   // Lookup table of encoded integer constants, filled by initConstants()
   private static int[] constants;
   // True when the last saveData call did not store the record
   private static boolean lastSaveFailed;

   static {
      // initStatics runs when the class loads, so constants is filled before the constructor or
      // any static method reads it.
      Static.regClass(61);
      initStatics();
   }

   public static void initStatics() {
      // Must come first: the fields set below are read out of the table this call builds.
      initConstants();
      versionTag = (byte)constants[0];
      sessionId = constants[1];
      status = "";
      kind = (byte)constants[2];
      items = new ItemList();
   }

   /**
    * Builds the canvas before startApp needs it, wires the dispatcher's listener, and publishes
    * this object in instance, which openUrl relies on. Game is started before its first screen is
    * assigned.
    */
   public MainMidlet() {
      MainCanvas.instance = new MainCanvas();
      Dispatcher.getInstance().setListener(DefaultListener.getInstance());
      instance = this;
      new Game().start10();
      Config.counter = constants[2];
      Game.currentScreen = new StartScreen();
   }

   @Override
   protected void destroyApp(boolean unconditional) {
   }

   @Override
   protected void pauseApp() {
   }

   @Override
   protected void startApp() {
      // Shows the canvas built in the constructor each time the MIDlet starts or resumes.
      Display.getDisplay(this).setCurrent(MainCanvas.instance);
   }

   public final void exitApp() {
      // Game.stopRequested is set before the MIDlet asks to be destroyed.
      Game.stopRequested = constants[2] != 0;
      // A collection is only requested here, and notifyDestroyed then tells the platform the
      // MIDlet is done.
      System.gc();
      this.notifyDestroyed();
   }

   /**
    * Hands a URL to the platform and then ends the MIDlet. An empty string does nothing.
    */
   public static void openUrl(String url) {
      // True only for a non-empty url. A null url throws a NullPointerException here, before the
      // try, so the caller receives it.
      if(isZero(url.equals("") ? 1 : 0)) {
         try {
            // The boolean result of platformRequest is ignored; the MIDlet is destroyed after any
            // request that does not throw. A thrown exception is printed, and the MIDlet keeps
            // running.
            instance.platformRequest(url);
            "".length();
            instance.notifyDestroyed();
         } catch (Exception e) {
            e.printStackTrace();
            return;
         }

         "".length();
         if(-" ".length() >= 0) {
            return;
         }
      }

   }

   /**
    * Loads a bundled resource and returns its whole content as text, or an empty string on any
    * failure.
    */
   public static String readResource(String name) {
      // The resource is looked up through String's class, with a short prefix text assembled from
      // the constants table and placed before name.
      Class type = "".getClass();
      byte[] prefixBytes = new byte[constants[3]];
      prefixBytes[constants[2]] = (byte)constants[2];
      prefixBytes[constants[0]] = (byte)constants[4];
      // getResourceAsStream returns null when nothing matches. The first read below then throws,
      // and the catch turns that into an empty string.
      InputStream stream = type.getResourceAsStream(String.valueOf((new StringBuilder(TextDecoder.bytesToString(prefixBytes))).append(name)));

      try {
         // The whole resource is read, byte by byte, to the end of the stream.
         ByteArrayOutputStream buffer = new ByteArrayOutputStream();
         int next;
         // The loop ends on constants[30], the end-of-stream value returned by InputStream.read.
         while ((next = stream.read()) != constants[30]) {
            buffer.write(next);
         }
         byte[] data = buffer.toByteArray();
         "".length();
         // The charset name for decoding is assembled from constants before use. An unknown name
         // makes the String constructor throw, and the result is then an empty string.
         byte[] charsetBytes = new byte[constants[5]];
         charsetBytes[constants[2]] = (byte)constants[2];
         charsetBytes[constants[0]] = (byte)constants[6];
         charsetBytes[constants[3]] = (byte)constants[2];
         charsetBytes[constants[7]] = (byte)constants[8];
         charsetBytes[constants[9]] = (byte)constants[2];
         charsetBytes[constants[10]] = (byte)constants[11];
         charsetBytes[constants[12]] = (byte)constants[2];
         charsetBytes[constants[13]] = (byte)constants[14];
         charsetBytes[constants[15]] = (byte)constants[2];
         charsetBytes[constants[16]] = (byte)constants[17];
         String text = new String(data, TextDecoder.bytesToString(charsetBytes));
         return text;
      } catch (Exception e) {
         return "";
      }
   }

   /**
    * Writes the parallel entry arrays into one byte block and stores it as a single record.
    * Failures are printed, not thrown, so callers must read lastSaveFailed to learn the outcome.
    */
   public static void saveData() {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream output = new DataOutputStream(bytes);

      try {
         // Set before any write, so an exception anywhere below, including a null keys array,
         // leaves it true.
         lastSaveFailed = true;
         // writeByte keeps only the low 8 bits of the count. With 300 keys it writes 44 while the
         // loop still writes 300 entries, so the count is only correct for up to 255 keys.
         output.writeByte(keys.length);

         // Each entry is written in a fixed order: key and value as modified UTF, then a 2-byte
         // weight, a 1-byte flag and a 4-byte index. Any of the other four arrays shorter than
         // keys makes an index exception, which the catch reports.
         for(int index = constants[2]; !isGreaterOrEqual(index, keys.length); ++index) {
            output.writeUTF(keys[index]);
            output.writeUTF(values[index]);
            output.writeShort(weights[index]);
            output.writeByte(flags[index]);
            output.writeInt(indexes[index]);
         }

         // The record name is assembled from constants before use.
         byte[] nameBytes = new byte[constants[18]];
         nameBytes[constants[2]] = (byte)constants[2];
         nameBytes[constants[0]] = (byte)constants[19];
         nameBytes[constants[3]] = (byte)constants[2];
         nameBytes[constants[7]] = (byte)constants[20];
         nameBytes[constants[9]] = (byte)constants[2];
         nameBytes[constants[10]] = (byte)constants[21];
         nameBytes[constants[12]] = (byte)constants[2];
         nameBytes[constants[13]] = (byte)constants[22];
         nameBytes[constants[15]] = (byte)constants[2];
         nameBytes[constants[16]] = (byte)constants[23];
         nameBytes[constants[5]] = (byte)constants[2];
         nameBytes[constants[24]] = (byte)constants[25];
         // Only after saveRecord returns normally is the save marked successful. An exception from
         // it skips the reset below.
         Storage.saveRecord(TextDecoder.bytesToString(nameBytes), bytes.toByteArray());
         lastSaveFailed = false;
         output.close();
         Tiles.randomTile();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Fetches a URL over HTTP and returns its body as text, or null when the response code differs
    * from the expected one or any step throws.
    */
   private static String fetchText(String url) {
      String text = "";

      String result;
      try {
         HttpConnection connection;
         // A response code other than constants[26] becomes an IOException carrying the server's
         // message, which the catch turns into null.
         if(notEquals((connection = (HttpConnection)Connector.open(url)).getResponseCode(), constants[26])) {
            throw new IOException(connection.getResponseMessage());
         }

         InputStream stream = connection.openInputStream();
         byte[] charsetBytes = new byte[constants[5]];
         charsetBytes[constants[2]] = (byte)constants[2];
         charsetBytes[constants[0]] = (byte)constants[27];
         charsetBytes[constants[3]] = (byte)constants[2];
         charsetBytes[constants[7]] = (byte)constants[28];
         charsetBytes[constants[9]] = (byte)constants[2];
         charsetBytes[constants[10]] = (byte)constants[29];
         charsetBytes[constants[12]] = (byte)constants[2];
         charsetBytes[constants[13]] = (byte)constants[14];
         charsetBytes[constants[15]] = (byte)constants[2];
         charsetBytes[constants[16]] = (byte)constants[17];
         new InputStreamReader(stream, TextDecoder.bytesToString(charsetBytes));
         "".length();
         if("   ".length() == 0) {
            return null;
         }

         int read;
         // Each byte becomes one char with no decoding, so a multi-byte character is split: byte
         // 0xC3 becomes char U+00C3. Building the string again for every byte makes the cost grow
         // with the square of the body length.
         while(!isEqual(read = stream.read(), constants[30])) {
            text = String.valueOf(new StringBuilder(String.valueOf(text)).append((char)read));
         }

         result = text;
      } catch (Exception e) {
         return null;
      }

      "".length();
      if(((68 + 138 - 26 + 1 ^ (0x48 ^ 0x15) << " ".length()) & (0xF6 ^ 0x8B ^ (0x7B ^ 0x42) << " ".length() ^ -" ".length())) != 0) {
         return null;
      } else {
         return result;
      }
   }

   /**
    * Polls the sync server in rounds until a round stores its entries and clears ready. Each round
    * waits, connects, reads a line-based reply and shows the result to the user. Errors in one
    * round are shown and the loop goes on.
    */
   public static void runSyncLoop() {
      try {
         "".length();
         if(null != null) {
            return;
         }

         // Checked at the top of each round, so clearing ready lets the current round finish
         // before the loop ends.
         while(!isZero(ready?1:0)) {
            try {
               // While the handshake has not yet been sent, every round first shows the default
               // info.
               if(isZero(pending?1:0)) {
                  Game.showDefaultInfo();
               }

               // A pause of 3120 ms comes before every connection, including the first. An
               // interrupt throws here, and the catch below shows the error dialog and starts the
               // next round.
               Thread.sleep(3120L);
               byte[] hostBytes = new byte[constants[31]];
               hostBytes[constants[2]] = (byte)constants[2];
               hostBytes[constants[0]] = (byte)constants[32];
               hostBytes[constants[3]] = (byte)constants[2];
               hostBytes[constants[7]] = (byte)constants[33];
               hostBytes[constants[9]] = (byte)constants[2];
               hostBytes[constants[10]] = (byte)constants[34];
               hostBytes[constants[12]] = (byte)constants[2];
               hostBytes[constants[13]] = (byte)constants[35];
               hostBytes[constants[15]] = (byte)constants[2];
               hostBytes[constants[16]] = (byte)constants[36];
               hostBytes[constants[5]] = (byte)constants[2];
               hostBytes[constants[24]] = (byte)constants[37];
               hostBytes[constants[18]] = (byte)constants[2];
               hostBytes[constants[38]] = (byte)constants[39];
               hostBytes[constants[40]] = (byte)constants[2];
               hostBytes[constants[41]] = (byte)constants[35];
               hostBytes[constants[42]] = (byte)constants[2];
               hostBytes[constants[43]] = (byte)constants[39];
               hostBytes[constants[44]] = (byte)constants[2];
               hostBytes[constants[45]] = (byte)constants[17];
               hostBytes[constants[46]] = (byte)constants[2];
               hostBytes[constants[47]] = (byte)constants[48];
               hostBytes[constants[49]] = (byte)constants[2];
               hostBytes[constants[50]] = (byte)constants[35];
               hostBytes[constants[51]] = (byte)constants[2];
               hostBytes[constants[52]] = (byte)constants[33];
               hostBytes[constants[53]] = (byte)constants[2];
               hostBytes[constants[54]] = (byte)constants[34];
               hostBytes[constants[55]] = (byte)constants[2];
               hostBytes[constants[56]] = (byte)constants[32];
               // The host name and port come from the constants table. The host bytes are turned
               // into text each round.
               String host = TextDecoder.bytesToString(hostBytes);
               int port = constants[57];

               try {
                  Throwable primary = null;

                  try {
                     // One socket per round. The code after this reproduces try-with-resources by
                     // hand: the socket is closed on both the normal path and the failing path.
                     Socket socket = Sockets.connect(host, port);

                     try {
                        OutputStream outputStream = socket.getOutputStream();
                        // Auto-flush is on, since constants[0] is 1, so println sends the
                        // handshake right away and the reply can be read without a separate flush.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[0] != 0);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The handshake goes out only while not verified. Once accepted, later
                        // rounds send nothing and just read the server's reply.
                        if(isZero(verified?1:0)) {
                           writer.println(Session.handshake);
                           pending = constants[0] != 0;
                        }

                        // readLine returns null when the server closes first, and trim then throws
                        // a NullPointerException. That ends the round through the error dialog
                        // below.
                        String reply = reader.readLine().trim();
                        byte[] acceptBytes = new byte[constants[3]];
                        acceptBytes[constants[2]] = (byte)constants[2];
                        acceptBytes[constants[0]] = (byte)constants[32];
                        // Recomputed every round, so a reply that no longer matches the accept
                        // text clears verified and the next round sends the handshake again.
                        verified = reply.equals(TextDecoder.bytesToString(acceptBytes));
                        if(isNonZero(verified?1:0)) {
                           // After acceptance the server sends a title line, a line count, that
                           // many body lines, a footer line, an entry line and an item line, in
                           // that order.
                           String title = reader.readLine();
                           // A count that is not a number throws NumberFormatException, which is
                           // handled as a failed round.
                           int lineCount = Integer.parseInt(reader.readLine());
                           StringBuffer body = new StringBuffer();

                           // Each body line is followed by a break text assembled from constants,
                           // so a count of 2 with lines a and b gives a, break, b, break. A count
                           // of 0 or less gives an empty body.
                           for(int lineIndex = constants[2]; !isGreaterOrEqual(lineIndex, lineCount); ++lineIndex) {
                              StringBuffer line = body.append(reader.readLine());
                              byte[] breakBytes = new byte[constants[3]];
                              breakBytes[constants[2]] = (byte)constants[2];
                              breakBytes[constants[0]] = (byte)constants[5];
                              line.append(TextDecoder.bytesToString(breakBytes));
                              "".length();
                           }

                           String footer = reader.readLine();
                           // Title, body and footer are appended as three separate elements in
                           // that order. These additions and the items below happen before the
                           // entries are parsed, so they stay even when parsing fails and the
                           // round runs again.
                           Messages.messages37.addElement(title);
                           Messages.messages37.addElement(body.toString());
                           Messages.messages37.addElement(footer);
                           String entryData = reader.readLine();
                           String itemData = reader.readLine();
                           byte[] itemSeparator = new byte[constants[3]];
                           itemSeparator[constants[2]] = (byte)constants[2];
                           itemSeparator[constants[0]] = (byte)constants[58];
                           // Items and entries are split on the same separator text. Each item
                           // part is trimmed before it is stored.
                           String[] itemParts = TextUtil.split(itemData, TextDecoder.bytesToString(itemSeparator));

                           for(int itemIndex = constants[2]; !isGreaterOrEqual(itemIndex, itemParts.length); ++itemIndex) {
                              items.addElement(itemParts[itemIndex].trim());
                           }

                           // Any open dialog is dropped before parsing, so a parse failure below
                           // opens a fresh info dialog.
                           Game.activeDialog = null;

                           try {
                              byte[] entrySeparator = new byte[constants[3]];
                              entrySeparator[constants[2]] = (byte)constants[2];
                              entrySeparator[constants[0]] = (byte)constants[58];
                              String[] entries = TextUtil.split(entryData, TextDecoder.bytesToString(entrySeparator));
                              // These arrays are filled first and reassigned only once every entry
                              // has parsed. If a later entry fails, all five keep the old arrays,
                              // and saveData is not reached for this round.
                              String[] newKeys = new String[entries.length];
                              String[] newValues = new String[entries.length];
                              short[] newWeights = new short[entries.length];
                              byte[] newFlags = new byte[entries.length];
                              int[] newIndexes = new int[entries.length];

                              for(int entryIndex = constants[2]; !isGreaterOrEqual(entryIndex, entries.length); ++entryIndex) {
                                 String entry = entries[entryIndex].trim();
                                 byte[] fieldSeparator = new byte[constants[3]];
                                 fieldSeparator[constants[2]] = (byte)constants[2];
                                 fieldSeparator[constants[0]] = (byte)constants[59];
                                 // An entry needs at least four fields: key, value, a weight that
                                 // must fit a short (so 40000 throws) and a flag that must fit a
                                 // byte (so 200 throws). With fewer fields, or a field that is not
                                 // a number, an exception jumps to the catch before any array is
                                 // replaced.
                                 String[] fields = TextUtil.split(entry, TextDecoder.bytesToString(fieldSeparator));
                                 newKeys[entryIndex] = fields[constants[2]];
                                 newValues[entryIndex] = fields[constants[0]];
                                 newWeights[entryIndex] = Short.parseShort(fields[constants[3]]);
                                 newFlags[entryIndex] = Byte.parseByte(fields[constants[7]]);
                                 // The index is the entry's position in the received line, not a
                                 // value sent by the server.
                                 newIndexes[entryIndex] = entryIndex;
                              }
                              keys = newKeys;
                              values = newValues;
                              weights = newWeights;
                              flags = newFlags;
                              indexes = newIndexes;

                              // The order matters. The entries are saved before the legacy stores
                              // are deleted, so stored data exists before old records go. ready is
                              // cleared last, so if any step here throws, ready stays true and the
                              // next round tries the whole sync again. saveData catches its own
                              // exceptions, so a failed save is checked here and stops the steps
                              // after it.
                              MainMidlet.saveData();
                              if(lastSaveFailed) {
                                 // Turns the failed save into an exception, so the deletion,
                                 // refresh and clearing of ready below are skipped.
                                 throw new IOException();
                              }
                              Storage.deleteLegacyStores();
                              Game.initManagers();
                              Game.mapView.refresh();
                              ready = constants[2] != 0;
                           } catch (Exception parseError) {
                              // Any failure in parsing, saving or the steps after them lands here.
                              // The user sees a message assembled from constants, and ready stays
                              // true, so the next round repeats the sync.
                              byte[] messageBytes = new byte[constants[33]];
                              messageBytes[constants[2]] = (byte)constants[2];
                              messageBytes[constants[0]] = (byte)constants[60];
                              messageBytes[constants[3]] = (byte)constants[31];
                              messageBytes[constants[7]] = (byte)constants[61];
                              messageBytes[constants[9]] = (byte)constants[2];
                              messageBytes[constants[10]] = (byte)constants[22];
                              messageBytes[constants[12]] = (byte)constants[2];
                              messageBytes[constants[13]] = (byte)constants[62];
                              messageBytes[constants[15]] = (byte)constants[2];
                              messageBytes[constants[16]] = (byte)constants[21];
                              messageBytes[constants[5]] = (byte)constants[2];
                              messageBytes[constants[24]] = (byte)constants[63];
                              messageBytes[constants[18]] = (byte)constants[2];
                              messageBytes[constants[38]] = (byte)constants[64];
                              messageBytes[constants[40]] = (byte)constants[2];
                              messageBytes[constants[41]] = (byte)constants[65];
                              messageBytes[constants[42]] = (byte)constants[2];
                              messageBytes[constants[43]] = (byte)constants[62];
                              messageBytes[constants[44]] = (byte)constants[2];
                              messageBytes[constants[45]] = (byte)constants[65];
                              messageBytes[constants[46]] = (byte)constants[2];
                              messageBytes[constants[47]] = (byte)constants[64];
                              messageBytes[constants[49]] = (byte)constants[2];
                              messageBytes[constants[50]] = (byte)constants[23];
                              messageBytes[constants[51]] = (byte)constants[2];
                              messageBytes[constants[52]] = (byte)constants[66];
                              messageBytes[constants[53]] = (byte)constants[2];
                              messageBytes[constants[54]] = (byte)constants[62];
                              messageBytes[constants[55]] = (byte)constants[2];
                              messageBytes[constants[56]] = (byte)constants[67];
                              messageBytes[constants[31]] = (byte)constants[2];
                              messageBytes[constants[68]] = (byte)constants[69];
                              messageBytes[constants[62]] = (byte)constants[2];
                              messageBytes[constants[70]] = (byte)constants[71];
                              messageBytes[constants[72]] = (byte)constants[2];
                              messageBytes[constants[73]] = (byte)constants[66];
                              messageBytes[constants[74]] = (byte)constants[2];
                              messageBytes[constants[75]] = (byte)constants[62];
                              messageBytes[constants[76]] = (byte)constants[2];
                              messageBytes[constants[77]] = (byte)constants[67];
                              messageBytes[constants[78]] = (byte)constants[2];
                              messageBytes[constants[79]] = (byte)constants[80];
                              messageBytes[constants[81]] = (byte)constants[2];
                              messageBytes[constants[82]] = (byte)constants[83];
                              messageBytes[constants[58]] = (byte)constants[2];
                              messageBytes[constants[14]] = (byte)constants[84];
                              messageBytes[constants[35]] = (byte)constants[2];
                              messageBytes[constants[4]] = (byte)constants[80];
                              messageBytes[constants[85]] = (byte)constants[2];
                              messageBytes[constants[32]] = (byte)constants[83];
                              Game.showInfoDialog(TextDecoder.bytesToString(messageBytes));
                              "".length();
                              if(" ".length() == 0) {
                                 return;
                              }
                           }

                           "".length();
                           if(null != null) {
                              return;
                           }
                        } else {
                           // When the reply is not the accept text, the server's next line is
                           // shown to the user as is.
                           String message = reader.readLine();
                           Game.showInfoDialog(message);
                        }
                     } catch (Throwable failure) {
                        // The first failure is kept as the primary throwable so that a failure
                        // while closing the socket can be added to it.
                        primary = failure;
                        if(isNotNull(socket)) {
                           socket.close();
                        }

                        // Rethrown after the socket is closed, so the outer handlers see the
                        // original failure.
                        throw primary;
                     }

                     // Normal path: the socket is closed before the next round begins.
                     if(isNotNull(socket)) {
                        socket.close();
                        "".length();
                        if(" ".length() << " ".length() <= -" ".length()) {
                           return;
                        }
                     }

                     // Goes straight back to the ready check, so a round that succeeded shows no
                     // dialog.
                     continue;
                  } catch (Throwable error) {
                     // A throwable from closing on the normal path becomes primary. If close fails
                     // after an earlier failure, the close error is attached as suppressed, and
                     // the original is rethrown.
                     if(isNull(primary)) {
                        primary = error;
                        "".length();
                        if(" ".length() << " ".length() >= " ".length() << (" ".length() << " ".length())) {
                           return;
                        }
                     } else if(notSame(primary, error)) {
                        primary.addSuppressed(error);
                     }

                     throw primary;
                  }
               } catch (Exception e) {
                  // Any exception from a round, including connect, read and close failures, is
                  // printed and followed by an error dialog with a message assembled from
                  // constants. The loop then goes on to the next round.
                  e.printStackTrace();
                  byte[] errorBytes = new byte[constants[17]];
                  errorBytes[constants[2]] = (byte)constants[2];
                  errorBytes[constants[0]] = (byte)constants[86];
                  errorBytes[constants[3]] = (byte)constants[2];
                  errorBytes[constants[7]] = (byte)constants[66];
                  errorBytes[constants[9]] = (byte)constants[2];
                  errorBytes[constants[10]] = (byte)constants[87];
                  errorBytes[constants[12]] = (byte)constants[2];
                  errorBytes[constants[13]] = (byte)constants[23];
                  errorBytes[constants[15]] = (byte)constants[2];
                  errorBytes[constants[16]] = (byte)constants[88];
                  errorBytes[constants[5]] = (byte)constants[2];
                  errorBytes[constants[24]] = (byte)constants[62];
                  errorBytes[constants[18]] = (byte)constants[2];
                  errorBytes[constants[38]] = (byte)constants[28];
                  errorBytes[constants[40]] = (byte)constants[2];
                  errorBytes[constants[41]] = (byte)constants[66];
                  errorBytes[constants[42]] = (byte)constants[31];
                  errorBytes[constants[43]] = (byte)constants[89];
                  errorBytes[constants[44]] = (byte)constants[2];
                  errorBytes[constants[45]] = (byte)constants[62];
                  errorBytes[constants[46]] = (byte)constants[2];
                  errorBytes[constants[47]] = (byte)constants[25];
                  errorBytes[constants[49]] = (byte)constants[31];
                  errorBytes[constants[50]] = (byte)constants[90];
                  errorBytes[constants[51]] = (byte)constants[2];
                  errorBytes[constants[52]] = (byte)constants[28];
                  errorBytes[constants[53]] = (byte)constants[2];
                  errorBytes[constants[54]] = (byte)constants[62];
                  errorBytes[constants[55]] = (byte)constants[2];
                  errorBytes[constants[56]] = (byte)constants[23];
                  errorBytes[constants[31]] = (byte)constants[31];
                  errorBytes[constants[68]] = (byte)constants[91];
                  errorBytes[constants[62]] = (byte)constants[2];
                  errorBytes[constants[70]] = (byte)constants[22];
                  errorBytes[constants[72]] = (byte)constants[2];
                  errorBytes[constants[73]] = (byte)constants[62];
                  errorBytes[constants[74]] = (byte)constants[2];
                  errorBytes[constants[75]] = (byte)constants[28];
                  errorBytes[constants[76]] = (byte)constants[31];
                  errorBytes[constants[77]] = (byte)constants[92];
                  errorBytes[constants[78]] = (byte)constants[2];
                  errorBytes[constants[79]] = (byte)constants[22];
                  errorBytes[constants[81]] = (byte)constants[2];
                  errorBytes[constants[82]] = (byte)constants[62];
                  errorBytes[constants[58]] = (byte)constants[2];
                  errorBytes[constants[14]] = (byte)constants[67];
                  errorBytes[constants[35]] = (byte)constants[2];
                  errorBytes[constants[4]] = (byte)constants[80];
                  errorBytes[constants[85]] = (byte)constants[2];
                  errorBytes[constants[32]] = (byte)constants[83];
                  errorBytes[constants[33]] = (byte)constants[2];
                  errorBytes[constants[34]] = (byte)constants[84];
                  errorBytes[constants[93]] = (byte)constants[2];
                  errorBytes[constants[36]] = (byte)constants[80];
                  errorBytes[constants[37]] = (byte)constants[2];
                  errorBytes[constants[39]] = (byte)constants[83];
                  Game.showInfoDialog(TextDecoder.bytesToString(errorBytes));
               }
            } catch (Exception e) {
               // An exception thrown while showing the error dialog is dropped, and the loop goes
               // on to the next round.
               continue;
            }

            "".length();
            if(" ".length() != " ".length()) {
               return;
            }
         }
      } catch (Throwable thrown) {
         // Only throwables that are not Exceptions reach this point, such as Errors. They leave
         // the method unchanged, without a throws clause.
         throw sneakyThrow(thrown);
      }

   }

   /**
    * Fills all 94 slots of the table that the rest of the class indexes. Each value comes from
    * string lengths, shifts and xors, so nothing is read from outside. Every slot is set before
    * any method can use it.
    */
   private static void initConstants() {
      constants = new int[94];
      constants[0] = " ".length();
      constants[1] = 360 + 844 - 460 + 505 + (1047 + 1985 - 2329 + 1892) - (215 + 660 - 745 + 771 << (" ".length() << " ".length())) + (2225 + 3242 - 5402 + 3306) << (" ".length() << " ".length());
      constants[2] = "   ".length() << " ".length() & ~("   ".length() << " ".length());
      constants[3] = " ".length() << " ".length();
      constants[4] = 108 + 59 - -13 + 1 ^ (0xEC ^ 0xA1) << " ".length();
      constants[5] = (0x79 ^ 0x7C) << " ".length();
      constants[6] = 0xE5 ^ 0xB0;
      constants[7] = "   ".length();
      constants[8] = (0x84 ^ 0x91) << (" ".length() << " ".length());
      constants[9] = " ".length() << (" ".length() << " ".length());
      constants[10] = 0x61 ^ 0x64;
      constants[11] = (7 ^ 0x24) << " ".length();
      constants[12] = "   ".length() << " ".length();
      constants[13] = 0x3E ^ 0x39;
      constants[14] = " ".length() << (4 ^ 3) ^ 166 + 3 - 73 + 77;
      constants[15] = " ".length() << "   ".length();
      constants[16] = 0x1C ^ 0x2B ^ (0xA0 ^ 0xBF) << " ".length();
      constants[17] = (0x67 ^ 0x60) << "   ".length();
      constants[18] = "   ".length() << (" ".length() << " ".length());
      constants[19] = ((0x9C ^ 0xA3) << " ".length() ^ (0xD ^ 0x54)) << " ".length();
      constants[20] = (0x6A ^ 0x4F) << " ".length();
      constants[21] = (0x36 ^ 0x2D) << (" ".length() << " ".length());
      constants[22] = (4 ^ 0x31) << (" ".length() << " ".length()) ^ 124 + 20 - 96 + 141;
      constants[23] = (0xE9 ^ 0x98 ^ (0xB1 ^ 0x92) << " ".length()) << " ".length();
      constants[24] = 124 + 7 - 23 + 79 ^ (0x6B ^ 0x60) << (" ".length() << (" ".length() << " ".length()));
      constants[25] = (0x3A ^ 0x59) << " ".length() ^ 131 + 168 - 182 + 56;
      constants[26] = (0x33 ^ 0x2A) << "   ".length();
      constants[27] = 0x19 ^ 0x6C;
      constants[28] = (0x6A ^ 0x77) << (" ".length() << " ".length());
      constants[29] = ((0x90 ^ 0xA9) << " ".length() ^ (0x61 ^ 0x20)) << " ".length();
      // Equals -1, the value InputStream.read returns at end of stream. Both read loops stop on
      // this slot.
      constants[30] = -" ".length();
      constants[31] = (0x94 ^ 0x9B) << " ".length();
      constants[32] = 0x41 ^ 0x70;
      constants[33] = (0x70 ^ 0x13 ^ (0x11 ^ 0x2C) << " ".length()) << " ".length();
      constants[34] = " ".length() << " ".length() ^ (0x47 ^ 0x76);
      constants[35] = (139 + 115 - 80 + 3 ^ (0x55 ^ 6) << " ".length()) << " ".length();
      constants[36] = (0x4C ^ 0x49) << (" ".length() << " ".length()) ^ (0x9C ^ 0xBD);
      constants[37] = (155 + 141 - 189 + 68 ^ (0x71 ^ 0x5C) << (" ".length() << " ".length())) << " ".length();
      constants[38] = (0x11 ^ 0x30) << (" ".length() << " ".length()) ^ 126 + 86 - 95 + 20;
      constants[39] = 0x3B ^ 0x20 ^ (6 ^ 0xD) << (" ".length() << " ".length());
      constants[40] = (0x46 ^ 0x41) << " ".length();
      constants[41] = (0x46 ^ 0x5F) << "   ".length() ^ 168 + 198 - 322 + 155;
      constants[42] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[43] = 0x58 ^ 0x49;
      constants[44] = (0x71 ^ 0x78) << " ".length();
      constants[45] = 37 + 40 - -83 + 17 ^ (0x66 ^ 0x37) << " ".length();
      constants[46] = (75 + 22 - 29 + 89 ^ (0x18 ^ 0xB) << "   ".length()) << (" ".length() << " ".length());
      constants[47] = (0xF0 ^ 0xC1) << " ".length() ^ (0x4C ^ 0x3B);
      constants[48] = 0xBC ^ 0x85;
      constants[49] = (0x57 ^ 0x5C) << " ".length();
      constants[50] = (0xBF ^ 0x84) << " ".length() ^ (0xCC ^ 0xAD);
      constants[51] = "   ".length() << "   ".length();
      constants[52] = (0xFA ^ 0xA3) << " ".length() ^ 126 + 112 - 114 + 47;
      constants[53] = (0xAE ^ 0xA3) << " ".length();
      constants[54] = 5 ^ 0x1E;
      constants[55] = (0x98 ^ 0x9F) << (" ".length() << " ".length());
      constants[56] = 0xBA ^ 0xA7;
      constants[57] = 880 + 136 - 396 + 1699 + (1165 + 123 - 124 + 783) - (415 + 1028 - 1376 + 1022) + ((0x15 ^ 0x32) << (" ".length() << " ".length())) << " ".length();
      constants[58] = (0xA2 ^ 0xA9) << (" ".length() << " ".length());
      constants[59] = (0xA0 ^ 0xBD) << " ".length();
      constants[60] = (0x13 ^ 0) << (" ".length() << " ".length());
      constants[61] = -((0x44 ^ 0x5D) << " ".length() ^ (0xDD ^ 0xC6));
      constants[62] = " ".length() << (0xB8 ^ 0xBD);
      constants[63] = (6 ^ 0x31) << (" ".length() << " ".length()) ^ 32 + 153 - 135 + 129;
      constants[64] = 0x33 ^ 0x52;
      constants[65] = (94 + 44 - 42 + 87 ^ (0xE3 ^ 0xB4) << " ".length()) << (" ".length() << " ".length());
      constants[66] = (0x37 ^ 0x3A) << "   ".length();
      constants[67] = 0xCE ^ 0x89 ^ (0x99 ^ 0x94) << (" ".length() << " ".length());
      constants[68] = 0xB4 ^ 0xAB;
      constants[69] = -(0xAF ^ 0xB0);
      constants[70] = 0x83 ^ 0xA2;
      constants[71] = 0x52 ^ 0x31;
      constants[72] = (0x31 ^ 0x20) << " ".length();
      constants[73] = 0x4C ^ 0x6F;
      constants[74] = (0x67 ^ 0x6E) << (" ".length() << " ".length());
      constants[75] = 0x2B ^ 0x22 ^ (0x70 ^ 0x7B) << (" ".length() << " ".length());
      constants[76] = (0xA4 ^ 0xB7) << " ".length();
      constants[77] = 0x7F ^ 0x58;
      constants[78] = ((0x76 ^ 0x51) << (" ".length() << " ".length()) ^ 6 + 95 - 91 + 143) << "   ".length();
      constants[79] = 0x42 ^ 0x6B;
      constants[80] = 0xE0 ^ 0x85;
      constants[81] = (0xE3 ^ 0xA2 ^ (0x6A ^ 0x7F) << (" ".length() << " ".length())) << " ".length();
      constants[82] = 0x3E ^ 1 ^ (0x23 ^ 0x26) << (" ".length() << " ".length());
      constants[83] = ((0xC1 ^ 0xC4) << " ".length() ^ (0xF6 ^ 0xC5)) << " ".length();
      constants[84] = (0x69 ^ 0x52) << " ".length();
      constants[85] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[86] = "   ".length() << ("   ".length() << " ".length()) ^ 89 + 47 - 42 + 45;
      constants[87] = -(" ".length() << "   ".length() ^ " ".length() << (" ".length() << " ".length()));
      constants[88] = 0x5F ^ 0x38;
      constants[89] = -((0x59 ^ 0x4A) << " ".length() ^ (0x4C ^ 0x57));
      constants[90] = -(0xCC ^ 0xC3 ^ (0x6E ^ 0x49) << " ".length());
      constants[91] = -((0xB2 ^ 0xA5) << " ".length() ^ " ".length());
      constants[92] = -(0x94 ^ 0x8B ^ (0x2F ^ 0x32) << " ".length());
      constants[93] = ((0x82 ^ 0xA3) << (" ".length() << " ".length()) ^ 112 + 121 - 200 + 104) << (" ".length() << " ".length());
   }

   /**
    * Plain comparisons kept as helpers. Each returns the result of the single operator it
    * contains.
    */
   private static boolean isEqual(int left, int right) {
      return left == right;
   }

   private static boolean isGreaterOrEqual(int left, int right) {
      return left >= right;
   }

   private static boolean notSame(Object left, Object right) {
      return left != right;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean notEquals(int left, int right) {
      return left != right;
   }

   /**
    * Resets every static field to its default, including instance and the constants table. After
    * this, methods that index constants or use items or instance throw a NullPointerException
    * until initStatics runs again and a new MIDlet object sets instance.
    */
   public static void clears() {
      versionTag = (byte)0;
      sessionId = 0;
      status = null;
      instance = null;
      kind = (byte)0;
      keys = null;
      values = null;
      weights = null;
      flags = null;
      indexes = null;
      ready = 0 != 0;
      verified = 0 != 0;
      items = null;
      pending = 0 != 0;
      constants = null;
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased at run time, so the throwable passes through whether
      // it is checked or not. The RuntimeException return type lets a caller write throw
      // sneakyThrow(x), which the compiler treats as ending the method.
      throw (T) thrown;
   }
}
