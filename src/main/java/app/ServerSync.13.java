/*
 * Runs a background polling loop that repeatedly connects to a server, reads a line-based reply
 * and loads it into the app's shared stores. Each pass of randomKind waits and opens a socket.
 * While not yet authenticated it sends Config.serverAddress, then it reads a status line. On a
 * match it reads a message block, a record line and an item line. It appends the messages and
 * items, swaps in new RecordTable arrays and rebuilds the screens. All state sits in static fields
 * shared with the rest of the app, and the int table that supplies bytes, indexes, flags and the
 * port must be built by cinitclone before randomKind reads it; the static initializer does this at
 * class load, and clears tears it down.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * A Task whose update hook rebuilds screens, while the static randomKind loop does the network
 * sync on whatever thread calls it.
 */
public class ServerSync extends Task {
   /**
    * Loop condition for randomKind. It is reset to false by clears, and inside the loop it is
    * assigned only after every record has parsed, so connection or parse failures leave polling
    * running.
    */
   public static boolean finished;
   /**
    * Holds the result of the most recent status-line comparison; while it is false each pass
    * starts by sending the server address, and a mismatched status resets it so the next pass
    * sends again.
    */
   public static boolean authenticated;
   /**
    * Collects trimmed entries from every item line received. It is created in cinitclone and set
    * to null by clears, so a pass after clears fails inside the loop's catch until cinitclone runs
    * again.
    */
   public static ItemList items;
   /**
    * When true, the default notice is skipped at the start of each pass. It is set after the
    * address is sent and reset by clears.
    */
   public static boolean pendingRequest;
   /**
    * Shared table read for the host bytes, separator bytes, field indexes, flags, notice bytes and
    * port. Every read in randomKind depends on initConstants55 having filled it.
    */
   private static int[] constants58;

   public ServerSync() {}

   @Override
   public final void update() {
      App.initScreens();
      MessageStore.getInstance().refresh();
   }

   // Polls the server every few seconds while the flag is set; a fully parsed record list clears it.
   public static void randomKind() {
      while (finished) {
         // This outer try also covers the sleep, so an InterruptedException is swallowed and the
         // loop carries on with the next pass rather than stopping.
         try {
            // The default notice appears on passes before the address has been sent, and not after
            // pendingRequest has been set.
            if (!pendingRequest) {
               App.showDefaultNotice();
            }

            // The wait comes before the connect, so even the first attempt is delayed by about
            // three seconds.
            Thread.sleep(3120L);
            // The host text is rebuilt from table bytes on every pass rather than cached.
            String host = TextCodec.bytesToString(new byte[]{
                  (byte) constants58[1], (byte) constants58[3], (byte) constants58[1], (byte) constants58[6]
                , (byte) constants58[1], (byte) constants58[9], (byte) constants58[1], (byte) constants58[12]
                , (byte) constants58[1], (byte) constants58[15], (byte) constants58[1], (byte) constants58[18]
                , (byte) constants58[1], (byte) constants58[21], (byte) constants58[1], (byte) constants58[12]
                , (byte) constants58[1], (byte) constants58[21], (byte) constants58[1], (byte) constants58[28]
                , (byte) constants58[1], (byte) constants58[31], (byte) constants58[1], (byte) constants58[12]
                , (byte) constants58[1], (byte) constants58[6], (byte) constants58[1], (byte) constants58[9]
                , (byte) constants58[1], (byte) constants58[3]}
            );
            int port = constants58[40];

            // try-with-resources closes the socket at the end of each pass, whether the pass
            // succeeds or throws.
            try (Socket socket = Network.connect(host, port)) {
               OutputStream output = socket.getOutputStream();
               // The second argument is PrintWriter's auto-flush flag. When it is true, println
               // pushes the address out at once, which matters because the code then blocks on
               // readLine waiting for the reply.
               PrintWriter writer = new PrintWriter(
                           new OutputStreamWriter(output, StandardCharsets.UTF_8)
                         , constants58[2] != 0
                     );
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(
                           new InputStreamReader(input, StandardCharsets.UTF_8)
                     );
               // After one matching status, later passes send nothing and go straight to reading
               // the server's reply.
               if (!authenticated) {
                  writer.println(Config.serverAddress);
                  pendingRequest = constants58[2] != 0;
               }

               // If the server closes the stream first, readLine returns null and trim throws a
               // NullPointerException, which lands in the connection-error catch below.
               String status = reader.readLine().trim();
               // The status is compared after trimming, so surrounding spaces or a trailing
               // carriage return do not cause a mismatch.
               authenticated = status.equals(TextCodec.bytesToString(new byte[]{
                           (byte) constants58[1], (byte) constants58[3]
                     }));
               // Reply order on a match is a head line, a count line, that many body lines
               // (counted from the table's start index), a tail line, a record line and an item
               // line.
               if (authenticated) {
                  String messageHead = reader.readLine();
                  // A non-numeric count throws NumberFormatException, which is caught as a
                  // connection error. A count not above the start index leaves the body empty.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer messageBody = new StringBuffer();

                  for (int line = constants58[1]; line < lineCount; ++line) {
                     // Each body line is followed by a separator string from the table, so the
                     // stored body keeps its line breaks as one string.
                     messageBody.append(reader.readLine()).append(TextCodec.bytesToString(new byte[]{
                                 (byte) constants58[1], (byte) constants58[16]}));
                  }

                  String messageTail = reader.readLine();
                  // Head, body and tail are appended in that order. They are added before records
                  // are parsed, so they stay even if record parsing fails.
                  MessageStore.messages19.addElement(messageHead);
                  MessageStore.messages19.addElement(messageBody.toString());
                  MessageStore.messages19.addElement(messageTail);
                  String recordLine = reader.readLine();
                  String itemLine = reader.readLine();
                  String itemSeparator = TextCodec.bytesToString(new byte[]{
                                 (byte) constants58[1], (byte) constants58[41]}
                        );
                  // The item line is split with the same two table bytes that later split the
                  // record line.
                  String[] itemParts = StringUtil.splitString(itemLine, itemSeparator);
                  int itemIndex = constants58[1];

                  while (itemIndex < itemParts.length) {
                     // Nothing here clears items first, so entries from every successful pass pile
                     // up in the list.
                     items.addElement(itemParts[itemIndex].trim());
                     ++itemIndex;
                  }

                  App.pendingDialog = null;

                  try {
                     String recordSeparator = TextCodec.bytesToString(new byte[]{
                           (byte) constants58[1], (byte) constants58[41]
                     });
                     String[] records = StringUtil.splitString(recordLine, recordSeparator);
                     // All five arrays are filled with the record count and replace the old
                     // ones only once every record has parsed. A failure partway leaves the
                     // old ones in place and skips saveRecords.
                     String[] newNames = new String[records.length];
                     String[] newValues = new String[records.length];
                     short[] newSizes = new short[records.length];
                     byte[] newTypes = new byte[records.length];
                     int[] newIds = new int[records.length];
                     int recordIndex = constants58[1];

                     while (recordIndex < records.length) {
                        // Each record is trimmed before splitting, so spaces around the record
                        // separator do not end up in the first or last field.
                        String record = records[recordIndex].trim();
                        String[] fields = StringUtil.splitString(record
                              , TextCodec.bytesToString(new byte[]{
                                       (byte) constants58[1], (byte) constants58[42]}));
                        // A record with too few fields throws ArrayIndexOutOfBoundsException here
                        // or below, which the parseError catch handles.
                        newNames[recordIndex] = fields[constants58[1]];
                        newValues[recordIndex] = fields[constants58[2]];
                        // Short.parseShort rejects text outside the short range, so a size of
                        // "40000" throws NumberFormatException and aborts the whole swap.
                        newSizes[recordIndex] = Short.parseShort(fields[constants58[4]]);
                        newTypes[recordIndex] = Byte.parseByte(fields[constants58[5]]);
                        // Ids are simply the record's position, so ids[i] equals i for each new
                        // entry.
                        newIds[recordIndex] = recordIndex;
                        ++recordIndex;
                     }
                     RecordTable.names = newNames;
                     RecordTable.values = newValues;
                     RecordTable.sizes = newSizes;
                     RecordTable.types = newTypes;
                     RecordTable.ids = newIds;

                     // The new tables are saved before Storage.deleteAll runs, and only then are
                     // the screens and renderer rebuilt from them.
                     RecordTable.saveRecords();
                     Storage.deleteAll();
                     App.initScreens();
                     App.renderer.refresh();
                     // This is the only place inside randomKind that assigns the loop flag.
                     finished = constants58[1] != 0;
                  } catch (Exception parseError) {
                     // On a parse failure the messages and items from this pass are already
                     // stored. The notice is shown and the loop polls again.
                     App.showNotice(TextCodec.bytesToString(new byte[]{
                              (byte) constants58[1], (byte) constants58[43], (byte) constants58[0], (byte) constants58[44]
                            , (byte) constants58[1], (byte) constants58[45], (byte) constants58[1], (byte) constants58[46]
                            , (byte) constants58[1], (byte) constants58[47], (byte) constants58[1], (byte) constants58[48]
                            , (byte) constants58[1], (byte) constants58[49], (byte) constants58[1], (byte) constants58[50]
                            , (byte) constants58[1], (byte) constants58[46], (byte) constants58[1], (byte) constants58[50]
                            , (byte) constants58[1], (byte) constants58[49], (byte) constants58[1], (byte) constants58[51]
                            , (byte) constants58[1], (byte) constants58[52], (byte) constants58[1], (byte) constants58[46]
                            , (byte) constants58[1], (byte) constants58[53], (byte) constants58[1], (byte) constants58[55]
                            , (byte) constants58[1], (byte) constants58[57], (byte) constants58[1], (byte) constants58[52]
                            , (byte) constants58[1], (byte) constants58[46], (byte) constants58[1], (byte) constants58[53]
                            , (byte) constants58[1], (byte) constants58[66], (byte) constants58[1], (byte) constants58[69]
                            , (byte) constants58[1], (byte) constants58[71], (byte) constants58[1], (byte) constants58[66]
                            , (byte) constants58[1], (byte) constants58[69]}
                     ));
                  }
               } else {
                  // A non-matching status is followed by one line of text, which is shown to the
                  // user as the notice.
                  App.showNotice(reader.readLine());
               }
            } catch (Exception connectionError) {
               // The trace is printed and a notice shown, but the flags are untouched, so the next
               // pass retries with the same authentication state.
               connectionError.printStackTrace();
               App.showNotice(TextCodec.bytesToString(new byte[]{
                        (byte) constants58[1], (byte) constants58[74], (byte) constants58[1], (byte) constants58[52]
                      , (byte) constants58[1], (byte) constants58[75], (byte) constants58[1], (byte) constants58[51]
                      , (byte) constants58[1], (byte) constants58[76], (byte) constants58[1], (byte) constants58[46]
                      , (byte) constants58[1], (byte) constants58[77], (byte) constants58[1], (byte) constants58[52]
                      , (byte) constants58[0], (byte) constants58[78], (byte) constants58[1], (byte) constants58[46]
                      , (byte) constants58[1], (byte) constants58[79], (byte) constants58[0], (byte) constants58[80]
                      , (byte) constants58[1], (byte) constants58[77], (byte) constants58[1], (byte) constants58[46]
                      , (byte) constants58[1], (byte) constants58[51], (byte) constants58[0], (byte) constants58[81]
                      , (byte) constants58[1], (byte) constants58[45], (byte) constants58[1], (byte) constants58[46]
                      , (byte) constants58[1], (byte) constants58[77], (byte) constants58[0], (byte) constants58[82]
                      , (byte) constants58[1], (byte) constants58[45], (byte) constants58[1], (byte) constants58[46]
                      , (byte) constants58[1], (byte) constants58[53], (byte) constants58[1], (byte) constants58[66]
                      , (byte) constants58[1], (byte) constants58[69], (byte) constants58[1], (byte) constants58[71]
                      , (byte) constants58[1], (byte) constants58[66], (byte) constants58[1], (byte) constants58[69]}
               ));
            }
         } catch (Exception retry) {
            // Any failure here simply waits for the next polling pass.
            continue;
         }
      }
   }

   /**
    * Fills the 84-entry table from literal XORs, shifts, sums and the lengths of one- and
    * three-space strings. Nothing else in the class writes the entries, so the table must be built
    * before randomKind runs.
    */
   private static void initConstants55() {
      constants58 = new int[84];
      constants58[0] = (0x2a ^ 0x25) << " ".length();
      constants58[1] = "   ".length() & ~"   ".length();
      constants58[2] = " ".length();
      constants58[3] = 0x15 ^ 0x24;
      constants58[4] = " ".length() << " ".length();
      constants58[5] = "   ".length();
      constants58[6] = (26 + 10 - 26 + 117 ^ (0x74 ^ 0x47) << " ".length()) << " ".length();
      constants58[7] = " ".length() << (" ".length() << " ".length());
      constants58[8] = 0x42 ^ 0x47;
      constants58[9] = 0xf ^ 0x2c ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants58[10] = "   ".length() << " ".length();
      constants58[11] = 0x42 ^ 0x45;
      constants58[12] = (0x42 ^ 0x55) << " ".length();
      constants58[13] = " ".length() << "   ".length();
      constants58[14] = 0x7f ^ 0x76;
      constants58[15] = (0x12 ^ 0xf) << " ".length() ^ (0x90 ^ 0x9f);
      constants58[16] = (0 + 133 - 122 + 148 ^ (0x17 ^ 0x5a) << " ".length()) << " ".length();
      constants58[17] = 0x99 ^ 0x92;
      constants58[18] = (0x84 ^ 0x9f) << " ".length();
      constants58[19] = "   ".length() << (" ".length() << " ".length());
      constants58[20] = (0x58 ^ 0x17) << " ".length() ^ 76 + 67 - 7 + 11;
      constants58[21] = 0x1b ^ 0x2c;
      constants58[22] = (0x3e ^ 0x39) << " ".length();
      constants58[23] = 0x25 ^ 8 ^ (0xaf ^ 0xbe) << " ".length();
      constants58[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants58[25] = 0xac ^ 0x95 ^ (0x4a ^ 0x4f) << "   ".length();
      constants58[26] = (0x1e ^ 0x55 ^ (0xa5 ^ 0x84) << " ".length()) << " ".length();
      constants58[27] = (0 ^ 5) << (" ".length() << (" ".length() << " ".length())) ^ (0x63 ^ 0x20);
      constants58[28] = (0x22 ^ 0x25) << "   ".length();
      constants58[29] = (0x10 ^ 0x15) << (" ".length() << " ".length());
      constants58[30] = 0x44 ^ 0x79 ^ (0x35 ^ 0x30) << "   ".length();
      constants58[31] = 0x3f ^ 0x6a ^ (0x88 ^ 0x93) << (" ".length() << " ".length());
      constants58[32] = (" ".length() << " ".length() ^ (0x82 ^ 0x8b)) << " ".length();
      constants58[33] = (0x56 ^ 5) & ~(7 ^ 0x54) ^ (0x57 ^ 0x40);
      constants58[34] = "   ".length() << "   ".length();
      constants58[35] = 0x36 ^ 0x65 ^ (8 ^ 0x2d) << " ".length();
      constants58[36] = (0x5b ^ 0x56) << " ".length();
      constants58[37] = 0x34 ^ 0x2f;
      constants58[38] = ((0xc ^ 0x21) << (" ".length() << " ".length()) ^ 116 + 40 - 118 + 141)
         << (" ".length() << " ".length());
      constants58[39] = 61 + 89 - -31 + 0 ^ (0x4d ^ 0x58) << "   ".length();
      constants58[40] = (479 + 366 - 591 + 435 << " ".length()) + (206 + 92 - 130 + 39 << (" ".length() << " ".length()))
         - (89 + 259 - 147 + 118) + (59 + 273 - 117 + 508 << " ".length()) << " ".length();
      constants58[41] = (0xc4 ^ 0xab ^ (0x86 ^ 0x9f) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constants58[42] = (0x3e ^ 0x6d ^ (0x73 ^ 0x54) << " ".length()) << " ".length();
      constants58[43] = (0x94 ^ 0x87) << (" ".length() << " ".length());
      constants58[44] = -((0x14 ^ 1) << (" ".length() << " ".length()) ^ (0x13 ^ 0x6e));
      constants58[45] = 0x10 ^ 0x25 ^ (0x9f ^ 0x88) << (" ".length() << " ".length());
      constants58[46] = " ".length() << ((0xbe ^ 0xb1) << " ".length() ^ (0xb3 ^ 0xa8));
      constants58[47] = ((0xd2 ^ 0x89) << " ".length() ^ 159 + 117 - 232 + 129) << (" ".length() << " ".length());
      constants58[48] = 0xf5 ^ 0x9a;
      constants58[49] = 0x15 ^ 0x74;
      constants58[50] = (0x76 ^ 0x4d ^ (0x31 ^ 0x20) << " ".length()) << (" ".length() << " ".length());
      constants58[51] = (0x92 ^ 0xa5) << " ".length();
      constants58[52] = (5 ^ 8) << "   ".length();
      constants58[53] = 0x30 ^ 0x43;
      constants58[54] = 0x58 ^ 0x33 ^ (0xb6 ^ 0xab) << (" ".length() << " ".length());
      constants58[55] = -((0x55 ^ 0xa) << " ".length() ^ 103 + 35 - -20 + 3);
      constants58[56] = 0x66 ^ 0x47;
      constants58[57] = 7 ^ 0x4e ^ (0x2b ^ 0x3e) << " ".length();
      constants58[58] = ((0x18 ^ 0x3b) << " ".length() ^ (0xff ^ 0xa8)) << " ".length();
      constants58[59] = 0xf6 ^ 0xad ^ (0xc ^ 3) << "   ".length();
      constants58[60] = (0x46 ^ 0x4f) << (" ".length() << " ".length());
      constants58[61] = 0x68 ^ 0x4d;
      constants58[62] = (0x32 ^ 0x21) << " ".length();
      constants58[63] = 0x3b ^ 0x1c;
      constants58[64] = (97 + 64 - 2 + 8 ^ (4 ^ 0x55) << " ".length()) << "   ".length();
      constants58[65] = 0x82 ^ 0xab;
      constants58[66] = (8 ^ 0x11) << (" ".length() << " ".length()) ^ " ".length();
      constants58[67] = (0x3e ^ 0x2b) << " ".length();
      constants58[68] = (0x8f ^ 0x9e) << " ".length() ^ (0x19 ^ 0x10);
      constants58[69] = (73 + 141 - 155 + 128 ^ (0xf4 ^ 0xb5) << " ".length()) << " ".length();
      constants58[70] = 0x7a ^ 0xf ^ (0xa1 ^ 0xaa) << "   ".length();
      constants58[71] = (0x5a ^ 0x61) << " ".length();
      constants58[72] = (0x9d ^ 0x86) << " ".length() ^ (0x5b ^ 0x42);
      constants58[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants58[74] = 0x1e ^ 0x55;
      constants58[75] = -(0xb8 ^ 0xb4);
      constants58[76] = 0x19 ^ 0x7e;
      constants58[77] = (0x16 ^ 0xb) << (" ".length() << " ".length());
      constants58[78] = -(0x95 ^ 0xb0 ^ "   ".length() << "   ".length());
      constants58[79] = 0xdf ^ 0xb4;
      constants58[80] = -(0xef ^ 0xae);
      constants58[81] = -(0x35 ^ 0x1a);
      constants58[82] = -((0x20 ^ 0x6f) << " ".length() ^ 150 + 42 - 24 + 19);
      constants58[83] = (0x70 ^ 0x3d ^ " ".length() << ("   ".length() << " ".length())) << (" ".length() << " ".length());
   }

   /**
    * Resets every static field to its default and drops the table. randomKind then exits at its
    * next check, and cinitclone has to run again before anything reads constants58 or items.
    */
   public static void clears() {
      finished = false;
      authenticated = false;
      items = null;
      pendingRequest = false;
      constants58 = null;
   }

   static {
      // Registration with Static happens before cinitclone, so it runs before the table or the
      // item list exists.
      Static.regClass(11);
      cinitclone();
   }

   /**
    * Builds the table first and then a fresh ItemList. It is public so the state that clears
    * removes can be rebuilt without reloading the class.
    */
   public static void cinitclone() {
      initConstants55();
      items = new ItemList();
   }
}
