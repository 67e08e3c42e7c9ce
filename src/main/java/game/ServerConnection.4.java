/*
 * Fetches a catalog and an entry list from a remote server over a line-based text socket protocol,
 * retrying until one exchange fully succeeds. Two loops do this: the instance run() for a Runnable
 * and the static runSecond(). Each has its own flags, entry list and port, but both follow the
 * same steps: wait, connect, send ClientInfo.handshake while not yet accepted, compare the reply
 * with an expected token, then read info lines, a catalog line and an entry line. A catalog that
 * parses replaces the Catalog arrays and triggers Catalog.rebuild, Assets.load,
 * GameScreen.initManagers and a map view update before the loop's flag is cleared. Every integer,
 * flag and byte used comes from the static constants table, which the static initializer fills and
 * clears() empties.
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
 * Implements Runnable so the first connection loop can run on its own thread; runSecond is static
 * and has no Runnable of its own, so whatever calls it decides which thread it blocks.
 */
public class ServerConnection implements Runnable {
   /**
    * Loop flag for run(). Being an instance field it is per object, starts false, is set true only
    * by the constructor, and is set false by run() once a catalog has been applied.
    */
   private boolean running;
   /**
    * True once the first server answered the handshake with the expected token; while true,
    * reconnects skip sending the handshake. Static, so every instance shares it.
    */
   private static boolean accepted;
   /**
    * Entries received from the first server, appended by run(). The constructor and cinitclone
    * each install a new empty list, and clears() sets it to null.
    */
   public static StringList entries;
   /**
    * Becomes true once run() has written the handshake; while false, each loop pass first calls
    * GameScreen.showDefaultInfo.
    */
   private static boolean handshakeSent;
   /**
    * Loop flag for runSecond(). Nothing shown here sets it true, so a caller must set it before
    * calling runSecond or the method returns without connecting.
    */
   public static boolean secondRunning;
   /**
    * Counterpart of accepted for the second server; decides whether runSecond sends the handshake
    * on its next connection.
    */
   public static boolean secondAccepted;
   /**
    * Entries received from the second server. Only cinitclone gives it a new list; the constructor
    * does not touch it.
    */
   public static StringList secondEntries;
   /**
    * Counterpart of handshakeSent for runSecond; while false, each pass of that loop shows the
    * default info first.
    */
   public static boolean secondHandshakeSent;
   /**
    * Every integer the class reads comes from this table: flags, array sizes, indexes, ports and
    * byte values. It is null after clears() until cinitclone refills it.
    */
   private static int[] constants;

   static {
      Static.regClass(12);
      // Runs at class load, so the table and both lists exist before any other member is used. The
      // same method can be called later to restore them after clears().
      cinitclone();
   }

   /**
    * Rebuilds the constants table and gives both entry lists new empty instances. It leaves all
    * boolean flags as they are, so after clears() they stay false.
    */
   public static void cinitclone() {
      initConstants();
      entries = new StringList();
      secondEntries = new StringList();
   }

   /**
    * running starts false on every new object, so the guard always passes here. The block arms
    * this object's loop (constants[0] is 1, so true), resets the shared accepted and handshakeSent
    * flags to false (constants[1] is 0) and swaps in a new entries list. Because those three are
    * static, creating another object resets state that an earlier object's thread may still be
    * using.
    */
   public ServerConnection() {
      if (!this.running) {
         this.running = constants[0] != 0;
         accepted = constants[1] != 0;
         handshakeSent = constants[1] != 0;
         entries = new StringList();
      }

   }

   /**
    * Returns true as soon as any word from WordFilter.words occurs anywhere in the lower-cased
    * text, and false when the list is empty or nothing matches. Only the text is lower-cased, so a
    * list word containing upper-case letters can never match. Example: "Hello There" becomes
    * "hello there"; the word "lo t" is found at index 3, which is not -1, so the result is true.
    */
   public static boolean containsBlockedWord(String text) {
      if (WordFilter.words.size() > 0) {
         // The index starts at constants[1], which is 0, and covers every word in list order.
         for(int index = constants[1]; index < WordFilter.words.size(); ++index) {
            String word = (String)WordFilter.words.elementAt(index);
            // constants[2] is -1, the indexOf result for no match. The text is lower-cased again
            // for every word. A null text throws NullPointerException here, but only when the word
            // list is non-empty.
            if (text.toLowerCase().indexOf(word) != constants[2]) {
               // constants[0] is 1, so this returns true on the first match.
               return constants[0] != 0;
            }
         }
      }

      // constants[1] is 0, so false: reached on an empty list or when no word matched.
      return constants[1] != 0;
   }

   /**
    * Keeps trying until one exchange with the first server yields a catalog that parses, and only
    * then clears running. Each pass waits, connects, optionally sends the handshake, checks the
    * reply, and either loads data or shows a dialog. Every failure leaves running true, so the
    * next pass retries after the same wait. The outer catch swallows everything, including
    * InterruptedException from sleep, which clears the thread's interrupt status, so interrupting
    * the thread does not stop it; only running going false does.
    */
   @Override
   public void run() {
      while(this.running) {
         try {
            // handshakeSent is false before the first handshake goes out, or after the constructor
            // or clears() resets it, so the default info screen appears only on those passes.
            if (!handshakeSent) {
               GameScreen.showDefaultInfo();
            }

            // Fixed 3120 ms delay before every attempt, the first one included; it also paces the
            // retries after every kind of failure.
            Thread.sleep(3120L);
            // The host name is a 30-byte array (size from constants[3]) filled slot by slot from
            // the table and passed whole to StringDecoder.decode.
            byte[] hostBytes = new byte[constants[3]];
            hostBytes[constants[1]] = (byte)constants[1];
            hostBytes[constants[0]] = (byte)constants[4];
            hostBytes[constants[5]] = (byte)constants[1];
            hostBytes[constants[6]] = (byte)constants[7];
            hostBytes[constants[8]] = (byte)constants[1];
            hostBytes[constants[9]] = (byte)constants[10];
            hostBytes[constants[11]] = (byte)constants[1];
            hostBytes[constants[12]] = (byte)constants[13];
            hostBytes[constants[14]] = (byte)constants[1];
            hostBytes[constants[15]] = (byte)constants[16];
            hostBytes[constants[17]] = (byte)constants[1];
            hostBytes[constants[18]] = (byte)constants[19];
            hostBytes[constants[20]] = (byte)constants[1];
            hostBytes[constants[21]] = (byte)constants[22];
            hostBytes[constants[23]] = (byte)constants[1];
            hostBytes[constants[24]] = (byte)constants[13];
            hostBytes[constants[25]] = (byte)constants[1];
            hostBytes[constants[26]] = (byte)constants[27];
            hostBytes[constants[28]] = (byte)constants[1];
            hostBytes[constants[29]] = (byte)constants[30];
            hostBytes[constants[31]] = (byte)constants[1];
            hostBytes[constants[32]] = (byte)constants[33];
            hostBytes[constants[34]] = (byte)constants[1];
            hostBytes[constants[35]] = (byte)constants[13];
            hostBytes[constants[36]] = (byte)constants[1];
            hostBytes[constants[37]] = (byte)constants[4];
            hostBytes[constants[38]] = (byte)constants[1];
            hostBytes[constants[39]] = (byte)constants[4];
            hostBytes[constants[40]] = (byte)constants[1];
            hostBytes[constants[41]] = (byte)constants[4];
            String host = StringDecoder.decode(hostBytes);
            // The port comes from constants[42]; runSecond reads constants[85] instead.
            int port = constants[42];

            // try-with-resources closes the socket at the end of every pass, so each retry opens a
            // fresh connection. Any exception up to the end of this block, a failed connect
            // included, lands in the catch that shows the connection error.
            try (Socket socket = Connections.open(host, port)) {
               OutputStream outputStream = socket.getOutputStream();

               // The second argument is constants[0], so auto-flush is on and println sends the
               // handshake immediately with no explicit flush.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8)
                  , constants[0] != 0);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               // Until a reply matches, the handshake is sent on every connection. After
               // acceptance, retries caused by a bad catalog connect without sending it again.
               if (!accepted) {
                  writer.println(ClientInfo.handshake);
                  // constants[0] is 1, so this records that the handshake went out; later passes
                  // then skip showDefaultInfo.
                  handshakeSent = constants[0] != 0;
               }

               // Blocks until the server sends a line. If the stream ends first, readLine returns
               // null and trim throws NullPointerException, which the outer catch turns into the
               // connection error dialog.
               String response = reader.readLine();
               response = response.trim();
               // The expected token is decoded from a two-byte array and compared with the trimmed
               // reply, so whitespace around the server's token is ignored.
               byte[] expectedBytes = new byte[constants[5]];
               expectedBytes[constants[1]] = (byte)constants[1];
               expectedBytes[constants[0]] = (byte)constants[4];
               // Any other reply sets accepted back to false, so the next pass sends the handshake
               // again.
               accepted = response.equals(StringDecoder.decode(expectedBytes));
               if (accepted) {
                  // After an accepted token the server must send, in this order, three info lines,
                  // one catalog line and one entry line.
                  String firstLine = reader.readLine();
                  String secondLine = reader.readLine();
                  String thirdLine = reader.readLine();
                  // The three lines are appended to ServerInfo.lines without clearing it first, so
                  // every accepted pass, retries included, adds three more.
                  ServerInfo.lines.addElement(firstLine);
                  ServerInfo.lines.addElement(secondLine);
                  ServerInfo.lines.addElement(thirdLine);
                  String catalogData = reader.readLine();
                  String entryData = reader.readLine();
                  // Built from the same two table slots (constants[1], constants[43]) as the row
                  // separator below, so entries and catalog rows are split on one delimiter.
                  byte[] separatorBytes = new byte[constants[5]];
                  separatorBytes[constants[1]] = (byte)constants[1];
                  separatorBytes[constants[0]] = (byte)constants[43];
                  String[] entryParts = TextUtils.split(entryData, StringDecoder.decode(separatorBytes));

                  // Each part is trimmed before it is stored. entries must be non-null here:
                  // clears() nulls it and only the constructor or cinitclone replace it. A retry
                  // after a catalog failure appends the same entries again.
                  for(int index = constants[1]; index < entryParts.length; ++index) {
                     entries.addElement(entryParts[index].trim());
                  }

                  // Drops the current dialog before parsing, so a parse failure below can open its
                  // own.
                  GameScreen.activeDialog = null;

                  try {
                     byte[] rowSeparatorBytes = new byte[constants[5]];
                     rowSeparatorBytes[constants[1]] = (byte)constants[1];
                     rowSeparatorBytes[constants[0]] = (byte)constants[43];
                     String[] rows = TextUtils.split(catalogData, StringDecoder.decode(rowSeparatorBytes));
                     // The catalog arrays replace the old ones only once every row has parsed.
                     // A failure part way through leaves the old ones in place.
                     String[] newIds = new String[rows.length];
                     String[] newNames = new String[rows.length];
                     short[] newValues = new short[rows.length];
                     byte[] newTypes = new byte[rows.length];
                     int[] newOrder = new int[rows.length];

                     // Each row is trimmed, split on the field separator (bytes from constants[1]
                     // and constants[44]) and must have at least four fields: id, name, a short
                     // value and a byte type. Example: fields A, B, 120, 3 give id A, name B,
                     // value 120, type 3. Fewer fields throw ArrayIndexOutOfBoundsException, and a
                     // value outside -32768..32767 or a type outside -128..127 throws
                     // NumberFormatException; both end in the catch below.
                     for(int row = constants[1]; row < rows.length; ++row) {
                        String rowText = rows[row].trim();
                        byte[] fieldSeparatorBytes = new byte[constants[5]];
                        fieldSeparatorBytes[constants[1]] = (byte)constants[1];
                        fieldSeparatorBytes[constants[0]] = (byte)constants[44];
                        String[] fields = TextUtils.split(rowText, StringDecoder.decode(fieldSeparatorBytes));
                        newIds[row] = fields[constants[1]];
                        newNames[row] = fields[constants[0]];
                        newValues[row] = Short.parseShort(fields[constants[5]]);
                        newTypes[row] = Byte.parseByte(fields[constants[6]]);
                        // The order array starts as the identity, so order[i] equals i when it is
                        // assigned.
                        newOrder[row] = row;
                     }
                     // All five arrays have one slot per row and are assigned together, so a
                     // single index refers to the same row in each of them.
                     Catalog.ids = newIds;
                     Catalog.names = newNames;
                     Catalog.values = newValues;
                     Catalog.types = newTypes;
                     Catalog.order = newOrder;

                     // These calls run only after the new arrays are in place, and in this order.
                     // An exception from any of them reaches the same catch as a parse failure,
                     // but by then the Catalog arrays are already replaced, and running stays
                     // true.
                     Catalog.rebuild();
                     Assets.load();
                     GameScreen.initManagers();
                     GameScreen.mapView.update();
                     // constants[1] is 0, so running becomes false and the loop ends after this
                     // pass; this is the only way run() stops by itself.
                     this.running = constants[1] != 0;
                  } catch (Exception e) {
                     // Catalog failure message: a 50-byte array (size from constants[7]) decoded
                     // and shown with showInfoDialog. running stays true, so the pass repeats
                     // after the wait, this time without the handshake because accepted is already
                     // true.
                     byte[] messageBytes = new byte[constants[7]];
                     messageBytes[constants[1]] = (byte)constants[1];
                     messageBytes[constants[0]] = (byte)constants[45];
                     messageBytes[constants[5]] = (byte)constants[3];
                     messageBytes[constants[6]] = (byte)constants[46];
                     messageBytes[constants[8]] = (byte)constants[1];
                     messageBytes[constants[9]] = (byte)constants[47];
                     messageBytes[constants[11]] = (byte)constants[1];
                     messageBytes[constants[12]] = (byte)constants[48];
                     messageBytes[constants[14]] = (byte)constants[1];
                     messageBytes[constants[15]] = (byte)constants[49];
                     messageBytes[constants[17]] = (byte)constants[1];
                     messageBytes[constants[18]] = (byte)constants[50];
                     messageBytes[constants[20]] = (byte)constants[1];
                     messageBytes[constants[21]] = (byte)constants[51];
                     messageBytes[constants[23]] = (byte)constants[1];
                     messageBytes[constants[24]] = (byte)constants[52];
                     messageBytes[constants[25]] = (byte)constants[1];
                     messageBytes[constants[26]] = (byte)constants[48];
                     messageBytes[constants[28]] = (byte)constants[1];
                     messageBytes[constants[29]] = (byte)constants[52];
                     messageBytes[constants[31]] = (byte)constants[1];
                     messageBytes[constants[32]] = (byte)constants[51];
                     messageBytes[constants[34]] = (byte)constants[1];
                     messageBytes[constants[35]] = (byte)constants[53];
                     messageBytes[constants[36]] = (byte)constants[1];
                     messageBytes[constants[37]] = (byte)constants[54];
                     messageBytes[constants[38]] = (byte)constants[1];
                     messageBytes[constants[39]] = (byte)constants[48];
                     messageBytes[constants[40]] = (byte)constants[1];
                     messageBytes[constants[41]] = (byte)constants[55];
                     messageBytes[constants[3]] = (byte)constants[1];
                     messageBytes[constants[56]] = (byte)constants[57];
                     messageBytes[constants[48]] = (byte)constants[1];
                     messageBytes[constants[58]] = (byte)constants[59];
                     messageBytes[constants[60]] = (byte)constants[1];
                     messageBytes[constants[61]] = (byte)constants[54];
                     messageBytes[constants[62]] = (byte)constants[1];
                     messageBytes[constants[63]] = (byte)constants[48];
                     messageBytes[constants[64]] = (byte)constants[1];
                     messageBytes[constants[65]] = (byte)constants[55];
                     messageBytes[constants[66]] = (byte)constants[1];
                     messageBytes[constants[67]] = (byte)constants[68];
                     messageBytes[constants[69]] = (byte)constants[1];
                     messageBytes[constants[70]] = (byte)constants[71];
                     messageBytes[constants[43]] = (byte)constants[1];
                     messageBytes[constants[72]] = (byte)constants[73];
                     messageBytes[constants[13]] = (byte)constants[1];
                     messageBytes[constants[74]] = (byte)constants[68];
                     messageBytes[constants[75]] = (byte)constants[1];
                     messageBytes[constants[4]] = (byte)constants[71];
                     GameScreen.showInfoDialog(StringDecoder.decode(messageBytes));
                  }
               } else {
                  // On a rejected token, the server's next line is shown as the reason and the
                  // loop retries with a new handshake. If the server has closed, readLine gives
                  // null and that is passed on as is.
                  GameScreen.showInfoDialog(reader.readLine());
               }
            } catch (Exception e) {
               // Covers connect, read and protocol errors: the stack trace is printed, then a
               // 56-byte message (size from constants[30]) is decoded and shown. running is
               // unchanged, so the loop retries.
               e.printStackTrace();
               byte[] messageBytes = new byte[constants[30]];
               messageBytes[constants[1]] = (byte)constants[1];
               messageBytes[constants[0]] = (byte)constants[76];
               messageBytes[constants[5]] = (byte)constants[1];
               messageBytes[constants[6]] = (byte)constants[54];
               messageBytes[constants[8]] = (byte)constants[1];
               messageBytes[constants[9]] = (byte)constants[77];
               messageBytes[constants[11]] = (byte)constants[1];
               messageBytes[constants[12]] = (byte)constants[53];
               messageBytes[constants[14]] = (byte)constants[1];
               messageBytes[constants[15]] = (byte)constants[78];
               messageBytes[constants[17]] = (byte)constants[1];
               messageBytes[constants[18]] = (byte)constants[48];
               messageBytes[constants[20]] = (byte)constants[1];
               messageBytes[constants[21]] = (byte)constants[79];
               messageBytes[constants[23]] = (byte)constants[1];
               messageBytes[constants[24]] = (byte)constants[54];
               messageBytes[constants[25]] = (byte)constants[3];
               messageBytes[constants[26]] = (byte)constants[80];
               messageBytes[constants[28]] = (byte)constants[1];
               messageBytes[constants[29]] = (byte)constants[48];
               messageBytes[constants[31]] = (byte)constants[1];
               messageBytes[constants[32]] = (byte)constants[81];
               messageBytes[constants[34]] = (byte)constants[3];
               messageBytes[constants[35]] = (byte)constants[82];
               messageBytes[constants[36]] = (byte)constants[1];
               messageBytes[constants[37]] = (byte)constants[79];
               messageBytes[constants[38]] = (byte)constants[1];
               messageBytes[constants[39]] = (byte)constants[48];
               messageBytes[constants[40]] = (byte)constants[1];
               messageBytes[constants[41]] = (byte)constants[53];
               messageBytes[constants[3]] = (byte)constants[3];
               messageBytes[constants[56]] = (byte)constants[83];
               messageBytes[constants[48]] = (byte)constants[1];
               messageBytes[constants[58]] = (byte)constants[47];
               messageBytes[constants[60]] = (byte)constants[1];
               messageBytes[constants[61]] = (byte)constants[48];
               messageBytes[constants[62]] = (byte)constants[1];
               messageBytes[constants[63]] = (byte)constants[79];
               messageBytes[constants[64]] = (byte)constants[3];
               messageBytes[constants[65]] = (byte)constants[84];
               messageBytes[constants[66]] = (byte)constants[1];
               messageBytes[constants[67]] = (byte)constants[47];
               messageBytes[constants[69]] = (byte)constants[1];
               messageBytes[constants[70]] = (byte)constants[48];
               messageBytes[constants[43]] = (byte)constants[1];
               messageBytes[constants[72]] = (byte)constants[55];
               messageBytes[constants[13]] = (byte)constants[1];
               messageBytes[constants[74]] = (byte)constants[68];
               messageBytes[constants[75]] = (byte)constants[1];
               messageBytes[constants[4]] = (byte)constants[71];
               messageBytes[constants[7]] = (byte)constants[1];
               messageBytes[constants[10]] = (byte)constants[73];
               messageBytes[constants[16]] = (byte)constants[1];
               messageBytes[constants[19]] = (byte)constants[68];
               messageBytes[constants[22]] = (byte)constants[1];
               messageBytes[constants[27]] = (byte)constants[71];
               GameScreen.showInfoDialog(StringDecoder.decode(messageBytes));
            }
         } catch (Exception ignored) {
         }
      }

   }

   /**
    * Same retry loop as run(), for the second server, driven by the static second* fields and port
    * constants[85]. Its middle info line is a counted block of lines joined into one string.
    * Because the method is static and its flag starts false, secondRunning must be set true before
    * the call, and the method returns only once a catalog has been applied. Both loops write the
    * same Catalog arrays, ServerInfo.lines and GameScreen state, so whichever succeeds last leaves
    * its catalog in place.
    */
   public static void runSecond() {
      while(secondRunning) {
         try {
            if (!secondHandshakeSent) {
               GameScreen.showDefaultInfo();
            }

            Thread.sleep(3120L);
            // Same 30-byte layout as in run(), but several slots take different table values, so
            // the decoded host differs from the first loop's.
            byte[] hostBytes = new byte[constants[3]];
            hostBytes[constants[1]] = (byte)constants[1];
            hostBytes[constants[0]] = (byte)constants[4];
            hostBytes[constants[5]] = (byte)constants[1];
            hostBytes[constants[6]] = (byte)constants[7];
            hostBytes[constants[8]] = (byte)constants[1];
            hostBytes[constants[9]] = (byte)constants[10];
            hostBytes[constants[11]] = (byte)constants[1];
            hostBytes[constants[12]] = (byte)constants[13];
            hostBytes[constants[14]] = (byte)constants[1];
            hostBytes[constants[15]] = (byte)constants[19];
            hostBytes[constants[17]] = (byte)constants[1];
            hostBytes[constants[18]] = (byte)constants[22];
            hostBytes[constants[20]] = (byte)constants[1];
            hostBytes[constants[21]] = (byte)constants[27];
            hostBytes[constants[23]] = (byte)constants[1];
            hostBytes[constants[24]] = (byte)constants[13];
            hostBytes[constants[25]] = (byte)constants[1];
            hostBytes[constants[26]] = (byte)constants[27];
            hostBytes[constants[28]] = (byte)constants[1];
            hostBytes[constants[29]] = (byte)constants[30];
            hostBytes[constants[31]] = (byte)constants[1];
            hostBytes[constants[32]] = (byte)constants[33];
            hostBytes[constants[34]] = (byte)constants[1];
            hostBytes[constants[35]] = (byte)constants[13];
            hostBytes[constants[36]] = (byte)constants[1];
            hostBytes[constants[37]] = (byte)constants[7];
            hostBytes[constants[38]] = (byte)constants[1];
            hostBytes[constants[39]] = (byte)constants[10];
            hostBytes[constants[40]] = (byte)constants[1];
            hostBytes[constants[41]] = (byte)constants[4];
            String host = StringDecoder.decode(hostBytes);
            int port = constants[85];

            // As in run(), the socket closes at the end of each pass, and any error in this block
            // shows the connection error dialog.
            try (Socket socket = Connections.open(host, port)) {
               OutputStream outputStream = socket.getOutputStream();

               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8)
                  , constants[0] != 0);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               // The handshake repeats on every connection until secondAccepted is true.
               if (!secondAccepted) {
                  writer.println(ClientInfo.handshake);
                  secondHandshakeSent = constants[0] != 0;
               }

               String response = reader.readLine();
               response = response.trim();
               byte[] expectedBytes = new byte[constants[5]];
               expectedBytes[constants[1]] = (byte)constants[1];
               expectedBytes[constants[0]] = (byte)constants[4];
               // A non-matching reply resets secondAccepted to false, so the next connection sends
               // the handshake again.
               secondAccepted = response.equals(StringDecoder.decode(expectedBytes));
               if (secondAccepted) {
                  String firstLine = reader.readLine();
                  // A line that is not a plain integer throws NumberFormatException before the
                  // inner try, so it shows the connection error dialog rather than the catalog
                  // one. A count of zero or less reads no lines and leaves the text empty.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer text = new StringBuffer();

                  // the server sends a line count followed by that many lines of text
                  for(int lineIndex = constants[1]; lineIndex < lineCount; ++lineIndex) {
                     // Each line is followed by a separator decoded from the bytes at constants[1]
                     // and constants[17]. Example: count 2 with lines a and b builds a, separator,
                     // b, separator. If the stream ends early, readLine returns null and
                     // StringBuffer.append adds the text "null" instead of failing.
                     String line = reader.readLine();
                     text.append(line);
                     text.append(StringDecoder.decode(new byte[]{(byte)constants[1],  (byte)constants[17]}));
                  }

                  String lastLine = reader.readLine();
                  // Stored as first line, joined block, last line, so ServerInfo.lines gets three
                  // elements per accepted pass, as with run().
                  ServerInfo.lines.addElement(firstLine);
                  ServerInfo.lines.addElement(text.toString());
                  ServerInfo.lines.addElement(lastLine);
                  String catalogData = reader.readLine();
                  String entryData = reader.readLine();
                  // Same delimiter as the catalog rows, built from constants[1] and constants[43].
                  byte[] separatorBytes = new byte[constants[5]];
                  separatorBytes[constants[1]] = (byte)constants[1];
                  separatorBytes[constants[0]] = (byte)constants[43];
                  String[] entryParts = TextUtils.split(entryData, StringDecoder.decode(separatorBytes));

                  for(int index = constants[1]; index < entryParts.length; ++index) {
                     // secondEntries must be non-null here. clears() sets it to null and only
                     // cinitclone restores it, since the constructor replaces only entries.
                     secondEntries.addElement(entryParts[index].trim());
                  }

                  GameScreen.activeDialog = null;

                  try {
                     byte[] rowSeparatorBytes = new byte[constants[5]];
                     rowSeparatorBytes[constants[1]] = (byte)constants[1];
                     rowSeparatorBytes[constants[0]] = (byte)constants[43];
                     String[] rows = TextUtils.split(catalogData, StringDecoder.decode(rowSeparatorBytes));
                     String[] newIds = new String[rows.length];
                     String[] newNames = new String[rows.length];
                     short[] newValues = new short[rows.length];
                     byte[] newTypes = new byte[rows.length];
                     int[] newOrder = new int[rows.length];

                     // Same row format as run(): at least four fields, with the third parsed as a
                     // short and the fourth as a byte; any failure skips the assignments below.
                     for(int row = constants[1]; row < rows.length; ++row) {
                        String rowText = rows[row].trim();
                        byte[] fieldSeparatorBytes = new byte[constants[5]];
                        fieldSeparatorBytes[constants[1]] = (byte)constants[1];
                        fieldSeparatorBytes[constants[0]] = (byte)constants[44];
                        String[] fields = TextUtils.split(rowText, StringDecoder.decode(fieldSeparatorBytes));
                        newIds[row] = fields[constants[1]];
                        newNames[row] = fields[constants[0]];
                        newValues[row] = Short.parseShort(fields[constants[5]]);
                        newTypes[row] = Byte.parseByte(fields[constants[6]]);
                        newOrder[row] = row;
                     }
                     // These replace the same Catalog arrays that run() writes.
                     Catalog.ids = newIds;
                     Catalog.names = newNames;
                     Catalog.values = newValues;
                     Catalog.types = newTypes;
                     Catalog.order = newOrder;

                     Catalog.rebuild();
                     Assets.load();
                     GameScreen.initManagers();
                     GameScreen.mapView.update();
                     // constants[1] is 0, so secondRunning becomes false; this is the only way the
                     // loop ends by itself.
                     secondRunning = constants[1] != 0;
                  } catch (Exception e) {
                     // Same 50-byte failure message as run(). secondRunning stays true, so the
                     // pass repeats without a handshake.
                     byte[] messageBytes = new byte[constants[7]];
                     messageBytes[constants[1]] = (byte)constants[1];
                     messageBytes[constants[0]] = (byte)constants[45];
                     messageBytes[constants[5]] = (byte)constants[3];
                     messageBytes[constants[6]] = (byte)constants[46];
                     messageBytes[constants[8]] = (byte)constants[1];
                     messageBytes[constants[9]] = (byte)constants[47];
                     messageBytes[constants[11]] = (byte)constants[1];
                     messageBytes[constants[12]] = (byte)constants[48];
                     messageBytes[constants[14]] = (byte)constants[1];
                     messageBytes[constants[15]] = (byte)constants[49];
                     messageBytes[constants[17]] = (byte)constants[1];
                     messageBytes[constants[18]] = (byte)constants[50];
                     messageBytes[constants[20]] = (byte)constants[1];
                     messageBytes[constants[21]] = (byte)constants[51];
                     messageBytes[constants[23]] = (byte)constants[1];
                     messageBytes[constants[24]] = (byte)constants[52];
                     messageBytes[constants[25]] = (byte)constants[1];
                     messageBytes[constants[26]] = (byte)constants[48];
                     messageBytes[constants[28]] = (byte)constants[1];
                     messageBytes[constants[29]] = (byte)constants[52];
                     messageBytes[constants[31]] = (byte)constants[1];
                     messageBytes[constants[32]] = (byte)constants[51];
                     messageBytes[constants[34]] = (byte)constants[1];
                     messageBytes[constants[35]] = (byte)constants[53];
                     messageBytes[constants[36]] = (byte)constants[1];
                     messageBytes[constants[37]] = (byte)constants[54];
                     messageBytes[constants[38]] = (byte)constants[1];
                     messageBytes[constants[39]] = (byte)constants[48];
                     messageBytes[constants[40]] = (byte)constants[1];
                     messageBytes[constants[41]] = (byte)constants[55];
                     messageBytes[constants[3]] = (byte)constants[1];
                     messageBytes[constants[56]] = (byte)constants[57];
                     messageBytes[constants[48]] = (byte)constants[1];
                     messageBytes[constants[58]] = (byte)constants[59];
                     messageBytes[constants[60]] = (byte)constants[1];
                     messageBytes[constants[61]] = (byte)constants[54];
                     messageBytes[constants[62]] = (byte)constants[1];
                     messageBytes[constants[63]] = (byte)constants[48];
                     messageBytes[constants[64]] = (byte)constants[1];
                     messageBytes[constants[65]] = (byte)constants[55];
                     messageBytes[constants[66]] = (byte)constants[1];
                     messageBytes[constants[67]] = (byte)constants[68];
                     messageBytes[constants[69]] = (byte)constants[1];
                     messageBytes[constants[70]] = (byte)constants[71];
                     messageBytes[constants[43]] = (byte)constants[1];
                     messageBytes[constants[72]] = (byte)constants[73];
                     messageBytes[constants[13]] = (byte)constants[1];
                     messageBytes[constants[74]] = (byte)constants[68];
                     messageBytes[constants[75]] = (byte)constants[1];
                     messageBytes[constants[4]] = (byte)constants[71];
                     GameScreen.showInfoDialog(StringDecoder.decode(messageBytes));
                  }
               } else {
                  // Rejected token: the server's next line is shown and the loop retries.
                  GameScreen.showInfoDialog(reader.readLine());
               }
            } catch (Exception e) {
               // Same connection error path as run(): the stack trace is printed, the 56-byte
               // message is shown and the loop continues.
               e.printStackTrace();
               byte[] messageBytes = new byte[constants[30]];
               messageBytes[constants[1]] = (byte)constants[1];
               messageBytes[constants[0]] = (byte)constants[76];
               messageBytes[constants[5]] = (byte)constants[1];
               messageBytes[constants[6]] = (byte)constants[54];
               messageBytes[constants[8]] = (byte)constants[1];
               messageBytes[constants[9]] = (byte)constants[77];
               messageBytes[constants[11]] = (byte)constants[1];
               messageBytes[constants[12]] = (byte)constants[53];
               messageBytes[constants[14]] = (byte)constants[1];
               messageBytes[constants[15]] = (byte)constants[78];
               messageBytes[constants[17]] = (byte)constants[1];
               messageBytes[constants[18]] = (byte)constants[48];
               messageBytes[constants[20]] = (byte)constants[1];
               messageBytes[constants[21]] = (byte)constants[79];
               messageBytes[constants[23]] = (byte)constants[1];
               messageBytes[constants[24]] = (byte)constants[54];
               messageBytes[constants[25]] = (byte)constants[3];
               messageBytes[constants[26]] = (byte)constants[80];
               messageBytes[constants[28]] = (byte)constants[1];
               messageBytes[constants[29]] = (byte)constants[48];
               messageBytes[constants[31]] = (byte)constants[1];
               messageBytes[constants[32]] = (byte)constants[81];
               messageBytes[constants[34]] = (byte)constants[3];
               messageBytes[constants[35]] = (byte)constants[82];
               messageBytes[constants[36]] = (byte)constants[1];
               messageBytes[constants[37]] = (byte)constants[79];
               messageBytes[constants[38]] = (byte)constants[1];
               messageBytes[constants[39]] = (byte)constants[48];
               messageBytes[constants[40]] = (byte)constants[1];
               messageBytes[constants[41]] = (byte)constants[53];
               messageBytes[constants[3]] = (byte)constants[3];
               messageBytes[constants[56]] = (byte)constants[83];
               messageBytes[constants[48]] = (byte)constants[1];
               messageBytes[constants[58]] = (byte)constants[47];
               messageBytes[constants[60]] = (byte)constants[1];
               messageBytes[constants[61]] = (byte)constants[48];
               messageBytes[constants[62]] = (byte)constants[1];
               messageBytes[constants[63]] = (byte)constants[79];
               messageBytes[constants[64]] = (byte)constants[3];
               messageBytes[constants[65]] = (byte)constants[84];
               messageBytes[constants[66]] = (byte)constants[1];
               messageBytes[constants[67]] = (byte)constants[47];
               messageBytes[constants[69]] = (byte)constants[1];
               messageBytes[constants[70]] = (byte)constants[48];
               messageBytes[constants[43]] = (byte)constants[1];
               messageBytes[constants[72]] = (byte)constants[55];
               messageBytes[constants[13]] = (byte)constants[1];
               messageBytes[constants[74]] = (byte)constants[68];
               messageBytes[constants[75]] = (byte)constants[1];
               messageBytes[constants[4]] = (byte)constants[71];
               messageBytes[constants[7]] = (byte)constants[1];
               messageBytes[constants[10]] = (byte)constants[73];
               messageBytes[constants[16]] = (byte)constants[1];
               messageBytes[constants[19]] = (byte)constants[68];
               messageBytes[constants[22]] = (byte)constants[1];
               messageBytes[constants[27]] = (byte)constants[71];
               GameScreen.showInfoDialog(StringDecoder.decode(messageBytes));
            }
         } catch (Exception ignored) {
         }
      }

   }

   /**
    * Fills the 86-slot table that every other member reads. Slot 0 holds 1 and slot 1 holds 0;
    * both serve as true and false through != 0 and also as array indexes. Slot 2 holds -1, the
    * no-match result of indexOf. Slots 3, 7 and 30 give the byte array sizes 30, 50 and 56, and
    * slots 42 and 85 hold the two ports. The remaining slots are indexes and byte values for the
    * decoded strings, and many slots are shared, so changing one value affects every place that
    * reads that slot.
    */
   private static void initConstants() {
      constants = new int[86];
      constants[0] = 1;
      constants[1] = 0;
      constants[2] = -1;
      constants[3] = 30;
      constants[4] = 49;
      constants[5] = 2;
      constants[6] = 3;
      constants[7] = 50;
      constants[8] = 4;
      constants[9] = 5;
      constants[10] = 51;
      constants[11] = 6;
      constants[12] = 7;
      constants[13] = 46;
      constants[14] = 8;
      constants[15] = 9;
      constants[16] = 52;
      constants[17] = 10;
      constants[18] = 11;
      constants[19] = 53;
      constants[20] = 12;
      constants[21] = 13;
      constants[22] = 54;
      constants[23] = 14;
      constants[24] = 15;
      constants[25] = 16;
      constants[26] = 17;
      constants[27] = 55;
      constants[28] = 18;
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
      constants[42] = 9989;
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
      constants[85] = 6666;
   }

   /**
    * Resets both loops' shared flags and nulls the lists and the constants table. Setting
    * secondRunning false ends a running runSecond after its current pass, but no object's running
    * field is touched. Until cinitclone runs again, every method that reads constants or the lists
    * throws NullPointerException.
    */
   public static void clears() {
      accepted = false;
      entries = null;
      handshakeSent = false;
      secondRunning = false;
      secondAccepted = false;
      secondEntries = null;
      secondHandshakeSent = false;
      constants = null;
   }
}
