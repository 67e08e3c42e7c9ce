/*
 * Runs a background client that keeps contacting a server until it delivers a message block, a
 * list of lines and a set of item records, then stores them and rebuilds the screens. runLoop
 * opens a socket to a host and port built from intTable and writes Session.handshake while not yet
 * authenticated. It compares the first reply line with an expected token. On a match it reads a
 * fixed sequence of lines into MessageStore, lines and ItemTable; otherwise the server's next line
 * is shown as an error. The static flags are shared with other classes, and cinitclone must have
 * run (as the static initializer does) before runLoop touches intTable.
 */
package network;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

/**
 * Instances are a thin wrapper over a Hashtable, while all the sync state is static and shared
 * with the UI classes.
 */
public final class ServerSync {
   static {
      Static.regClass(65);
      // Fills intTable and creates lines right after registration, so both exist before any static
      // method here can be called.
      cinitclone();
   }

   /**
    * Public, so callers can also reach the Hashtable directly; lookup and store only forward to
    * it.
    */
   public Hashtable table = new Hashtable();
   /**
    * Defaults to false, so runLoop returns at once unless it is set before the call; a successful
    * item load reassigns it from the table.
    */
   public static boolean running;
   /**
    * Holds whether the latest reply matched the accepted token; while true, later connections skip
    * writing the handshake.
    */
   public static boolean authenticated;
   /**
    * Receives the trimmed entries of the line data; created by cinitclone and nulled by clears.
    */
   public static ElementList lines;
   /**
    * While false, each pass of runLoop shows the exit prompt before sleeping; it becomes true once
    * the handshake has been written.
    */
   public static boolean greeted;
   /**
    * Table of indices and byte values read by runLoop for the port, field positions, flags and
    * every encoded string.
    */
   private static int[] intTable;

   /**
    * Hashtable returns null for an absent key and throws NullPointerException for a null key.
    */
   public final Object lookup(Object key) {
      return this.table.get(key);
   }

   @Override
   public final boolean equals(Object other) {
      // Delegates to the Hashtable, so the result is true only when other is a Map holding the
      // same entries.
      return this.table.equals(other);
   }

   public final void store(Object key, Object value) {
      // Hashtable throws NullPointerException when either the key or the value is null.
      this.table.put(key, value);
   }

   // Retries the server handshake every few seconds until the item data has been loaded.
   public static void runLoop() {
      // Each pass makes one connection attempt; the outermost catch swallows any exception, so
      // failures lead to another attempt rather than ending the loop.
      while(running) {
         try {
            if (!greeted) {
               UiController.showExitPrompt();
            }

            // The delay comes before every attempt, including the first, so about 3.1 seconds pass
            // between tries.
            Thread.sleep(3120L);
            String host = TextCodec.pairsToString(new byte[]{
               (byte)intTable[1], (byte)intTable[3], (byte)intTable[1], (byte)intTable[6], (byte)intTable[1], (byte)intTable[9], (byte)intTable[1], (byte)intTable[12],
               (byte)intTable[1], (byte)intTable[15], (byte)intTable[1], (byte)intTable[18], (byte)intTable[1], (byte)intTable[21], (byte)intTable[1], (byte)
               intTable[12], (byte)intTable[1], (byte)intTable[21], (byte)intTable[1], (byte)intTable[28], (byte)intTable[1], (byte)intTable[31], (byte)intTable[1],
                  (byte)intTable[12], (byte)intTable[1], (byte)intTable[6], (byte)intTable[1], (byte)intTable[9], (byte)intTable[1], (byte)intTable[3]
            });
            // The port is a fixed table entry, built together with the host string before each
            // connection.
            int port = intTable[40];

            try {
               Socket socket = SocketOpener.open(host, port);
               // Keeps the first throwable so that an error from closing the socket is attached as
               // suppressed instead of replacing it.
               Throwable failure = null;

               try {
                  OutputStream outputStream = socket.getOutputStream();
                  // intTable[2] is 1, so autoflush is on and println sends the handshake without
                  // an explicit flush.
                  PrintWriter writer = new PrintWriter(
                     new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), intTable[2] != 0
                  );
                  InputStream inputStream = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                  if (!authenticated) {
                     writer.println(Session.handshake);
                     // Since intTable[2] is 1, this sets greeted to true, and the exit prompt
                     // stops appearing on later passes.
                     greeted = intTable[2] != 0;
                  }

                  // readLine returns null at end of stream, so a closed connection makes trim
                  // throw; that exception reaches the outer handler and shows the connection
                  // error.
                  String reply = reader.readLine().trim();
                  // The assignment inside the condition stores the comparison result, so a
                  // rejected reply also clears authenticated and the next pass writes the
                  // handshake again.
                  if (authenticated = reply.equals(TextCodec.pairsToString(new byte[]{(byte)intTable[1], (byte)intTable[3]}))) {
                     // The reads must follow the server's order: title, body line count, that many
                     // body lines, footer, item data, then line data.
                     String title = reader.readLine();
                     // A count line that is not a decimal integer throws NumberFormatException,
                     // which is handled by the outer catch like any I/O failure.
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer body = new StringBuffer();

                     for(int i = intTable[1]; i < lineCount; ++i) {
                        // Each body line is followed by a separator from the table, so the three
                        // message elements keep the body as one joined string.
                        body.append(reader.readLine()).append(TextCodec.pairsToString(new byte[]{(byte)intTable[1], (byte)intTable[16]}));
                     }

                     String footer = reader.readLine();
                     // Three elements are appended in a fixed order, title, body and footer, and
                     // are added even if item parsing fails later.
                     MessageStore.messages27.addElement(title);
                     MessageStore.messages27.addElement(body.toString());
                     MessageStore.messages27.addElement(footer);
                     String itemData = reader.readLine();
                     String lineData = reader.readLine();
                     String[] entries = TextUtil.split(lineData, TextCodec.pairsToString(new byte[]{(byte)intTable[1], (byte)intTable[41]}));

                     for(int i = intTable[1]; i < entries.length; ++i) {
                        lines.addElement(entries[i].trim());
                     }

                     // Clears the active dialog before the item records are parsed.
                     UiController.activeDialog = null;

                     try {
                        // Item records use the same separator as the line data, while fields
                        // within a record use a different one.
                        String[] records = TextUtil.split(itemData, TextCodec.pairsToString(new byte[]{(byte)intTable[1], (byte)intTable[41]}));
                        // All five arrays are filled with the record count and replace the old
                        // ones only once every record has parsed. If parsing fails partway,
                        // ItemTable keeps the old arrays and saveData is not reached.
                        String[] newNames = new String[records.length];
                        String[] newValues = new String[records.length];
                        short[] newSizes = new short[records.length];
                        byte[] newKinds = new byte[records.length];
                        int[] newIds = new int[records.length];

                        for(int i = intTable[1]; i < records.length; ++i) {
                           String record = records[i].trim();
                           // A record with too few fields throws ArrayIndexOutOfBoundsException,
                           // which is caught below like a parse error.
                           String[] fields = TextUtil.split(record, TextCodec.pairsToString(new byte[]{(byte)intTable[1], (byte)intTable[42]}));
                           newNames[i] = fields[intTable[1]];
                           newValues[i] = fields[intTable[2]];
                           // Sizes must fit in a short; for example "40000" exceeds 32767 and
                           // throws NumberFormatException, and "200" would fail the same way for
                           // the byte in kinds.
                           newSizes[i] = Short.parseShort(fields[intTable[4]]);
                           newKinds[i] = Byte.parseByte(fields[intTable[5]]);
                           // Ids are just the record positions, so the first record gets id 0 and
                           // the tenth gets id 9.
                           newIds[i] = i;
                        }
                        ItemTable.names = newNames;
                        ItemTable.values = newValues;
                        ItemTable.sizes = newSizes;
                        ItemTable.kinds = newKinds;
                        ItemTable.ids = newIds;

                        // Called only after all five arrays have been replaced, so the data being
                        // saved is the newly parsed set.
                        ItemTable.saveData();
                        StoreManager.deleteAllStores();
                        UiController.initScreens();
                        UiController.loadingScreen.refresh();
                        // The loop condition is checked at the top of the next pass, so whether
                        // the loop ends depends on this table entry.
                        running = intTable[1] != 0;
                     } catch (Exception e) {
                        // On a parse failure, running and authenticated keep their values, so the
                        // next pass reconnects without writing the handshake again.
                        UiController.showError(
                           TextCodec.pairsToString(
                              new byte[]{
                                 (byte)intTable[1], (byte)intTable[43], (byte)intTable[0], (byte)intTable[44], (byte)intTable[1], (byte)intTable[45], (byte)intTable[1], (byte)
                                 intTable[46], (byte)intTable[1], (byte)intTable[47], (byte)intTable[1], (byte)intTable[48], (byte)intTable[1], (byte)intTable[49],
                                    (byte)intTable[1], (byte)intTable[50], (byte)intTable[1], (byte)intTable[46], (byte)intTable[1], (byte)intTable[50], (byte)intTable[1],
                                       (byte)intTable[49], (byte)intTable[1], (byte)intTable[51], (byte)intTable[1], (byte)intTable[52], (byte)intTable[1], (byte)
                                       intTable[46], (byte)intTable[1], (byte)intTable[53], (byte)intTable[1], (byte)intTable[55], (byte)intTable[1], (byte)intTable[57],
                                          (byte)intTable[1], (byte)intTable[52], (byte)intTable[1], (byte)intTable[46], (byte)intTable[1], (byte)intTable[53], (byte)
                                          intTable[1], (byte)intTable[66], (byte)intTable[1], (byte)intTable[69], (byte)intTable[1], (byte)intTable[71], (byte)
                                          intTable[1], (byte)intTable[66], (byte)intTable[1], (byte)intTable[69]
                              }
                           )
                        );
                     }
                  } else {
                     // On a rejected reply the server's next line is shown as the error text.
                     UiController.showError(reader.readLine());
                  }
               } catch (Throwable t) {
                  failure = t;
                  // Rethrows after recording, so the finally block can close the socket and the
                  // outer catch still receives the original exception.
                  throw t;
               } finally {
                  // When closing fails after a successful exchange, the exception from close
                  // propagates to the outer catch and the connection error is shown.
                  if (socket != null) {
                     if (failure != null) {
                        try {
                           socket.close();
                        } catch (Throwable closeError) {
                           failure.addSuppressed(closeError);
                        }
                     } else {
                        socket.close();
                     }
                  }
               }
            } catch (Exception e) {
               // Covers connect, read and protocol failures outside item parsing; the trace is
               // printed and an encoded message is shown, then the loop continues.
               e.printStackTrace();
               UiController.showError(
                  TextCodec.pairsToString(
                     new byte[]{
                        (byte)intTable[1], (byte)intTable[74], (byte)intTable[1], (byte)intTable[52], (byte)intTable[1], (byte)intTable[75], (byte)intTable[1], (byte)
                        intTable[51], (byte)intTable[1], (byte)intTable[76], (byte)intTable[1], (byte)intTable[46], (byte)intTable[1], (byte)intTable[77], (byte)intTable[1], (byte)
                        intTable[52], (byte)intTable[0], (byte)intTable[78], (byte)intTable[1], (byte)intTable[46], (byte)intTable[1], (byte)intTable[79], (byte)intTable[0],
                           (byte)intTable[80], (byte)intTable[1], (byte)intTable[77], (byte)intTable[1], (byte)intTable[46], (byte)intTable[1], (byte)intTable[51], (byte)
                           intTable[0], (byte)intTable[81], (byte)intTable[1], (byte)intTable[45], (byte)intTable[1], (byte)intTable[46], (byte)intTable[1], (byte)intTable[77],
                              (byte)intTable[0], (byte)intTable[82], (byte)intTable[1], (byte)intTable[45], (byte)intTable[1], (byte)intTable[46], (byte)intTable[1], (byte)
                              intTable[53], (byte)intTable[1], (byte)intTable[66], (byte)intTable[1], (byte)intTable[69], (byte)intTable[1], (byte)intTable[71], (byte)
                              intTable[1], (byte)intTable[66], (byte)intTable[1], (byte)intTable[69]
                     }
                  )
               );
            }
         } catch (Exception ignored) {
         }
      }
   }

   // Fills the table of indices and byte values used to build the encoded strings.
   private static void initConstants() {
      // Holds 84 entries; the highest index runLoop reads is 82.
      intTable = new int[84];
      // Each entry is a constant expression; " ".length() is 1 and "   ".length() is 3, so they
      // serve as small shift counts.
      intTable[0] = ((0xc2 ^ 0x81) << " ".length() ^ 47 + 11 - 20 + 99) << " ".length();
      intTable[1] = (0xa5 ^ 0x84) << " ".length() & ~((0x94 ^ 0xb5) << " ".length());
      intTable[2] = 1;
      intTable[3] = (0x43 ^ 0x74) << " ".length() ^ (0x7d ^ 0x22);
      intTable[4] = 2;
      intTable[5] = 3;
      intTable[6] = (0x96 ^ 0x8f) << " ".length();
      intTable[7] = 1 << 2;
      intTable[8] = (0xca ^ 0xab) << " ".length() ^ 128 + 113 - 210 + 168;
      intTable[9] = (0xa0 ^ 0x85) << " ".length() ^ (0xa ^ 0x73);
      intTable[10] = "   ".length() << " ".length();
      intTable[11] = 0x8a ^ 0x8d;
      intTable[12] = (24 + 118 - -58 + 15 ^ "   ".length() << ("   ".length() << " ".length())) << " ".length();
      intTable[13] = 3 << 3 - 1 ^ 5 & 4;
      intTable[14] = 0xbd ^ 0xb2 ^ "   ".length() << " ".length();
      intTable[15] = (0xfe ^ 0xa3) << " ".length() ^ 139 + 104 - 213 + 113;
      intTable[16] = (153 + 51 - 71 + 46 ^ (0x41 ^ 0x1a) << " ".length()) << " ".length();
      intTable[17] = 0x5a ^ 0x45 ^ (0x84 ^ 0x81) << (" ".length() << " ".length());
      intTable[18] = (107 + 129 - 214 + 137 ^ (0x2f ^ 0xe) << (" ".length() << " ".length())) << " ".length();
      intTable[19] = "   ".length() << (" ".length() << " ".length());
      intTable[20] = 0xcc ^ 0xc1;
      intTable[21] = 202 + 94 - 171 + 118 ^ (0x90 ^ 0xa1) << (" ".length() << " ".length());
      intTable[22] = ((0x4e ^ 0x61) << (" ".length() << " ".length()) ^ 29 + 64 - -92 + 2) << " ".length();
      intTable[23] = 11 + 105 - 71 + 142 ^ (0xaa ^ 0x87) << (" ".length() << " ".length());
      intTable[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      intTable[25] = 0x43 ^ 0x52;
      intTable[26] = ((0x36 ^ 0x23) << "   ".length() ^ 6 + 17 - -93 + 45) << " ".length();
      intTable[27] = 0x1f ^ 0xc;
      intTable[28] = (33 + 27 - -34 + 35 ^ (0x77 ^ 0x34) << " ".length()) << "   ".length();
      intTable[29] = (135 + 4 - 77 + 83 ^ (0xe1 ^ 0xc4) << (" ".length() << " ".length()))
         << (" ".length() << " ".length());
      intTable[30] = 0x28 ^ 0x3d;
      intTable[31] = 0x5d ^ 0x64;
      intTable[32] = (0x87 ^ 0x8c) << " ".length();
      intTable[33] = (0x2d ^ 0x38) << "   ".length() ^ 163 + 89 - 197 + 136;
      intTable[34] = "   ".length() << "   ".length();
      intTable[35] = 0x85 ^ 0x9c;
      intTable[36] = ((0x36 ^ 1) << " ".length() ^ (0xd4 ^ 0xb7)) << " ".length();
      intTable[37] = (0xe9 ^ 0xc0) << (" ".length() << " ".length()) ^ 46 + 139 - 51 + 57;
      intTable[38] = (0x7e ^ 0x79) << (" ".length() << " ".length());
      intTable[39] = 0xb6 ^ 0xab;
      intTable[40] = ("   ".length() << ("   ".length() << " ".length())) + (791 + 1161 - 1940 + 1853)
         - (1453 + 1446 - 2843 + 1443) + (1185 + 587 - -70 + 933) << " ".length();
      intTable[41] = ((0x5f ^ 0x52) << "   ".length() ^ (0x19 ^ 0x7a)) << (" ".length() << " ".length());
      intTable[42] = (0x27 ^ 0x2c ^ (0xc ^ 7) << " ".length()) << " ".length();
      intTable[43] = (0x26 ^ 0x35) << (" ".length() << " ".length());
      // Some entries are negative; the (byte) casts in runLoop keep them as signed byte values.
      intTable[44] = -(1 ^ 0x28);
      intTable[45] = 0x51 ^ 0x2c ^ (0x66 ^ 0x63) << (" ".length() << " ".length());
      intTable[46] = " ".length() << (0x5f ^ 0x50 ^ (0xc3 ^ 0xc6) << " ".length());
      intTable[47] = ((0xe9 ^ 0xa8) << " ".length() ^ 144 + 50 - 130 + 89) << (" ".length() << " ".length());
      intTable[48] = 0xa ^ 0x65;
      intTable[49] = (0x8f ^ 0x8a) << (" ".length() << (" ".length() << " ".length())) ^ (0x20 ^ 0x11);
      intTable[50] = ((0x61 ^ 0x74) << " ".length() ^ (0x5c ^ 0x6f)) << (" ".length() << " ".length());
      intTable[51] = (0x20 ^ 0x4b ^ (0xc ^ 0x1b) << (" ".length() << " ".length())) << " ".length();
      intTable[52] = ((0x6b ^ 0x58) << " ".length() ^ (0x43 ^ 0x28)) << "   ".length();
      intTable[53] = "   ".length() << (" ".length() << " ".length()) ^ 92 + 46 - 16 + 5;
      intTable[54] = (0xbd ^ 0xa8) << (" ".length() << " ".length()) ^ (0x42 ^ 9);
      intTable[55] = -(37 + 98 - 109 + 135 ^ (0xfe ^ 0xa1) << " ".length());
      intTable[56] = 0x24 ^ 0x41 ^ (0xa9 ^ 0xb8) << (" ".length() << " ".length());
      intTable[57] = 0x7b ^ 0x18;
      intTable[58] = (0x70 ^ 0x61) << " ".length();
      intTable[59] = 0x39 ^ 0x1a;
      intTable[60] = (0x21 ^ 0x28) << (" ".length() << " ".length());
      intTable[61] = 0x30 ^ 0x15;
      intTable[62] = (158 + 149 - 278 + 138 ^ (0x52 ^ 0x7f) << (" ".length() << " ".length())) << " ".length();
      intTable[63] = 0x31 ^ 0x60 ^ (0x1f ^ 0x24) << " ".length();
      intTable[64] = ((0x87 ^ 0x98) << " ".length() ^ (0x27 ^ 0x1c)) << "   ".length();
      intTable[65] = (0x1a ^ 5) << " ".length() ^ (0x52 ^ 0x45);
      intTable[66] = (0x69 ^ 0x3a) << " ".length() ^ 73 + 69 - 43 + 96;
      intTable[67] = ((0x8b ^ 0x9a) << "   ".length() ^ 12 + 19 - -79 + 47) << " ".length();
      intTable[68] = 0x15 ^ 0x3e;
      intTable[69] = (0x8d ^ 0xb4) << " ".length();
      intTable[70] = 0x3d ^ 0x10;
      intTable[71] = ((0x86 ^ 0x8b) << " ".length() ^ (0xae ^ 0x8f)) << " ".length();
      intTable[72] = 0x8d ^ 0xa2;
      intTable[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      intTable[74] = 0x33 ^ 0x78;
      intTable[75] = -(0xd ^ 0x2c ^ (0x61 ^ 0x4c));
      intTable[76] = 112 + 111 - 144 + 48 << " ".length() ^ 52 + 147 - 65 + 19;
      intTable[77] = ((0x5b ^ 0x7c) << " ".length() ^ (0xd7 ^ 0x84)) << (" ".length() << " ".length());
      intTable[78] = -(" ".length() ^ (0xbd ^ 0xb2) << (" ".length() << " ".length()));
      intTable[79] = 0x76 ^ 0x41 ^ (0x53 ^ 0x44) << (" ".length() << " ".length());
      intTable[80] = -(0x66 ^ 0x31 ^ (0x49 ^ 0x42) << " ".length());
      intTable[81] = -((0x38 ^ 0x3d) << "   ".length() ^ (0x98 ^ 0x9f));
      intTable[82] = -(0x79 ^ 0x5c);
      intTable[83] = (0x36 ^ 0x3b) << (" ".length() << " ".length());
   }

   /**
    * Resets all static state; afterwards runLoop cannot read intTable or add to lines until
    * cinitclone runs again.
    */
   public static void clears() {
      running = false;
      authenticated = false;
      lines = null;
      greeted = false;
      intTable = null;
   }

   /**
    * Builds intTable first and then a new, empty lines list; it is called from the static
    * initializer and can restore state after clears.
    */
   public static void cinitclone() {
      initConstants();
      lines = new ElementList();
   }
}
