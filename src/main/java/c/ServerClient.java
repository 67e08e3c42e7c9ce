/*
 * Runs a background polling loop that fetches session data from a remote server and publishes it
 * into shared static state. Each pass waits, opens a fresh socket and sends `Session.request`
 * until a reply has been accepted. When the reply matches the expected token, it reads a notice
 * block, a list of entries and a catalog. It then swaps new `Catalog` arrays in and stops the
 * loop. All strings used for the host, the protocol tokens, the separators and the user messages
 * are built at run time from the `constants` table. That table is filled once in `initConstants`,
 * so it must exist before `run` starts.
 */
package c;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Holds only static state and static methods for the polling client, plus a set of public instance
 * int fields that nothing in this class reads or writes.
 */
public final class ServerClient {
   public int value0;
   public int value1;
   public int value2;
   public int value3;
   public int value4;
   public int value5;
   public int value6;
   public int value7;
   public int value8;
   public int value9;
   public int value10;
   public int value11;
   public int value12;
   /**
    * Loop guard for `run`. If it is false when `run` is called, the method returns without
    * connecting. The method sets it to false only after a catalog has been parsed and applied, and
    * `clears` also resets it.
    */
   public static boolean loading;
   /**
    * Result of the latest reply check, recomputed on every connection. Once it is true, later
    * passes stop sending `Session.request` but still read and check a reply line.
    */
   public static boolean accepted;
   /**
    * Receives each trimmed entry from the server's entry line. It is appended to on every accepted
    * reply and is not emptied by `run`.
    */
   public static EntryList entries;
   /**
    * Becomes true after the first request line is written. From then on the waiting screen is no
    * longer shown at the top of each pass.
    */
   public static boolean requestSent;
   /**
    * Lookup table for every length, index and byte value used to build strings in `run`. It is
    * null until `initConstants` runs and again after `clears`.
    */
   private static int[] constants;

   static {
      // Class initialisation registers this class and then builds the constant table and the entry
      // list. `run` therefore finds both ready on first use.
      Static.regClass(164);
      cinitclone();
   }

   /**
    * Rebuilds the state that `clears` drops. `constants` comes first because `run` indexes it
    * before doing anything else on each pass.
    */
   public static void cinitclone() {
      initConstants();
      entries = new EntryList();
   }

   // Polls the server until the catalog has been received.
   public static void run() {
      // Each pass is one full connect, request and read cycle. A failed pass leaves `loading`
      // true, so the loop retries after the next sleep.
      while (loading) {
         try {
            // The waiting screen is shown on every pass until a request has actually been written
            // to a socket. A run of connection failures therefore keeps it up.
            if (!requestSent) {
               Game.showWaiting();
            }

            // Fixed 3120 ms pause before every attempt, including the first. An interrupt here
            // throws `InterruptedException`, which the outer catch swallows, and the loop goes on.
            Thread.sleep(3120L);
            // The host name is assembled byte by byte. The array length, every index and every
            // value come from `constants`, and `ByteText.decode` turns the finished array into
            // text.
            byte[] hostBytes = new byte[constants[0]];
            hostBytes[constants[1]] = (byte) constants[1];
            hostBytes[constants[2]] = (byte) constants[3];
            hostBytes[constants[4]] = (byte) constants[1];
            hostBytes[constants[5]] = (byte) constants[6];
            hostBytes[constants[7]] = (byte) constants[1];
            hostBytes[constants[8]] = (byte) constants[9];
            hostBytes[constants[10]] = (byte) constants[1];
            hostBytes[constants[11]] = (byte) constants[12];
            hostBytes[constants[13]] = (byte) constants[1];
            hostBytes[constants[14]] = (byte) constants[15];
            hostBytes[constants[16]] = (byte) constants[1];
            hostBytes[constants[17]] = (byte) constants[18];
            hostBytes[constants[19]] = (byte) constants[1];
            hostBytes[constants[20]] = (byte) constants[21];
            hostBytes[constants[22]] = (byte) constants[1];
            hostBytes[constants[23]] = (byte) constants[12];
            hostBytes[constants[24]] = (byte) constants[1];
            hostBytes[constants[25]] = (byte) constants[21];
            hostBytes[constants[26]] = (byte) constants[1];
            hostBytes[constants[27]] = (byte) constants[28];
            hostBytes[constants[29]] = (byte) constants[1];
            hostBytes[constants[30]] = (byte) constants[31];
            hostBytes[constants[32]] = (byte) constants[1];
            hostBytes[constants[33]] = (byte) constants[12];
            hostBytes[constants[34]] = (byte) constants[1];
            hostBytes[constants[35]] = (byte) constants[6];
            hostBytes[constants[36]] = (byte) constants[1];
            hostBytes[constants[37]] = (byte) constants[9];
            hostBytes[constants[38]] = (byte) constants[1];
            hostBytes[constants[39]] = (byte) constants[3];
            String host = ByteText.decode(hostBytes);
            // The port is a fixed value computed in `initConstants`.
            int port = constants[40];

            // Try-with-resources closes the socket at the end of every pass, whether or not it
            // succeeded. Each attempt therefore uses a new connection.
            try (Socket socket = Net.connect(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               // Auto-flush is on, so `println` pushes the request out at once, before the
               // blocking `readLine` below waits for the reply.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               // The request is written only while no accepted reply has been seen. This keeps the
               // request from being sent again after acceptance.
               if (!accepted) {
                  writer.println(Session.request);
                  requestSent = true;
               }

               // If the server closes the connection without a line, `readLine` returns null and
               // `trim` throws. That case lands in the connection-failure catch below.
               String replyLine = reader.readLine();
               String reply = replyLine.trim();
               // The expected acceptance token is built the same way as the host. It is compared
               // exactly against the trimmed reply, so any other text, including an empty line,
               // counts as rejection.
               byte[] acceptBytes = new byte[constants[4]];
               acceptBytes[constants[1]] = (byte) constants[1];
               acceptBytes[constants[2]] = (byte) constants[3];
               accepted = reply.equals(ByteText.decode(acceptBytes));
               if (accepted) {
                  // After acceptance the protocol is strictly line-ordered: title, line count,
                  // that many body lines, footer, catalog line, entry line. A non-numeric count
                  // makes `parseInt` throw, and that goes to the connection-failure catch.
                  String title = reader.readLine();
                  String lineCountLine = reader.readLine();
                  int lineCount = Integer.parseInt(lineCountLine);
                  StringBuffer body = new StringBuffer();

                  // Every body line gets a decoded separator appended after it. A count of 0
                  // yields an empty body, and a count of 2 with lines "a" and "b" yields "a",
                  // separator, "b", separator.
                  for (int line = 0; line < lineCount; line++) {
                     StringBuffer appended = body.append(reader.readLine());
                     byte[] lineBreakBytes = new byte[constants[4]];
                     lineBreakBytes[constants[1]] = (byte) constants[1];
                     lineBreakBytes[constants[2]] = (byte) constants[16];
                     appended.append(ByteText.decode(lineBreakBytes));
                  }

                  // Title, body and footer are added to `Notices.list` in that order as three
                  // consecutive elements on every accepted reply.
                  String footer = reader.readLine();
                  Notices.list.addElement(title);
                  Notices.list.addElement(body.toString());
                  Notices.list.addElement(footer);
                  // The catalog line arrives before the entry line but is parsed after it. A
                  // catalog parse failure therefore still leaves the new entries added.
                  String catalogLine = reader.readLine();
                  String entriesLine = reader.readLine();
                  byte[] listSeparatorBytes = new byte[constants[4]];
                  listSeparatorBytes[constants[1]] = (byte) constants[1];
                  listSeparatorBytes[constants[2]] = (byte) constants[41];
                  // The entry line is split on a decoded separator, and each part is trimmed
                  // before it is stored.
                  String[] entryParts = TextUtil.split(entriesLine, ByteText.decode(listSeparatorBytes));

                  for (int i = 0; i < entryParts.length; i++) {
                     entries.addElement(entryParts[i].trim());
                  }

                  // The selection is cleared before the catalog is parsed, so it stays cleared
                  // even when parsing fails.
                  Game.selection = null;

                  try {
                     byte[] catalogSeparatorBytes = new byte[constants[4]];
                     catalogSeparatorBytes[constants[1]] = (byte) constants[1];
                     catalogSeparatorBytes[constants[2]] = (byte) constants[41];
                     // Splits the catalog into items with the same separator used for entries.
                     // Each item is then split into fields by a second separator.
                     String[] catalogParts = TextUtil.split(catalogLine, ByteText.decode(catalogSeparatorBytes));
                     // All five arrays are sized to the number of catalog items and replace the
                     // old ones only once every item has parsed. If parsing fails partway, the old
                     // ones stay as they were.
                     String[] newNames = new String[catalogParts.length];
                     String[] newTexts = new String[catalogParts.length];
                     short[] newAmounts = new short[catalogParts.length];
                     byte[] newTypes = new byte[catalogParts.length];
                     int[] newOrder = new int[catalogParts.length];

                     // Each item needs at least four fields: name, text, amount and type. Fewer
                     // fields throw an index exception, and extra fields are ignored. For example,
                     // fields "a", "b", "12", "3" give name "a", text "b", amount 12, type 3 and
                     // order i.
                     for (int i = 0; i < catalogParts.length; i++) {
                        String item = catalogParts[i].trim();
                        byte[] fieldSeparatorBytes = new byte[constants[4]];
                        fieldSeparatorBytes[constants[1]] = (byte) constants[1];
                        fieldSeparatorBytes[constants[2]] = (byte) constants[42];
                        String[] fields = TextUtil.split(item, ByteText.decode(fieldSeparatorBytes));
                        newNames[i] = fields[0];
                        newTexts[i] = fields[1];
                        // An amount outside -32768..32767 or a type outside -128..127 makes the
                        // parse throw. That aborts the whole catalog through the parse-failure
                        // catch.
                        newAmounts[i] = Short.parseShort(fields[2]);
                        newTypes[i] = Byte.parseByte(fields[3]);
                        // `order` starts as the identity mapping 0..n-1, in the same order the
                        // server sent the items.
                        newOrder[i] = i;
                     }
                     Catalog.names = newNames;
                     Catalog.texts = newTexts;
                     Catalog.amounts = newAmounts;
                     Catalog.types = newTypes;
                     Catalog.order = newOrder;

                     // The dependents are refreshed only after all five arrays have been swapped,
                     // so each of them sees one consistent catalog.
                     Catalog.update();
                     Listing.refresh();
                     Game.refresh();
                     Game.view.reset();
                     // This is the only exit `run` itself takes. It happens just after a fully
                     // applied catalog.
                     loading = false;
                  } catch (Exception parseError) {
                     // Reports a catalog parse failure with a message built from `constants`.
                     // `loading` stays true, so the next pass reconnects without re-sending the
                     // request.
                     byte[] parseFailedBytes = new byte[constants[6]];
                     parseFailedBytes[constants[1]] = (byte) constants[1];
                     parseFailedBytes[constants[2]] = (byte) constants[43];
                     parseFailedBytes[constants[4]] = (byte) constants[0];
                     parseFailedBytes[constants[5]] = (byte) constants[44];
                     parseFailedBytes[constants[7]] = (byte) constants[1];
                     parseFailedBytes[constants[8]] = (byte) constants[45];
                     parseFailedBytes[constants[10]] = (byte) constants[1];
                     parseFailedBytes[constants[11]] = (byte) constants[46];
                     parseFailedBytes[constants[13]] = (byte) constants[1];
                     parseFailedBytes[constants[14]] = (byte) constants[47];
                     parseFailedBytes[constants[16]] = (byte) constants[1];
                     parseFailedBytes[constants[17]] = (byte) constants[48];
                     parseFailedBytes[constants[19]] = (byte) constants[1];
                     parseFailedBytes[constants[20]] = (byte) constants[49];
                     parseFailedBytes[constants[22]] = (byte) constants[1];
                     parseFailedBytes[constants[23]] = (byte) constants[50];
                     parseFailedBytes[constants[24]] = (byte) constants[1];
                     parseFailedBytes[constants[25]] = (byte) constants[46];
                     parseFailedBytes[constants[26]] = (byte) constants[1];
                     parseFailedBytes[constants[27]] = (byte) constants[50];
                     parseFailedBytes[constants[29]] = (byte) constants[1];
                     parseFailedBytes[constants[30]] = (byte) constants[49];
                     parseFailedBytes[constants[32]] = (byte) constants[1];
                     parseFailedBytes[constants[33]] = (byte) constants[51];
                     parseFailedBytes[constants[34]] = (byte) constants[1];
                     parseFailedBytes[constants[35]] = (byte) constants[52];
                     parseFailedBytes[constants[36]] = (byte) constants[1];
                     parseFailedBytes[constants[37]] = (byte) constants[46];
                     parseFailedBytes[constants[38]] = (byte) constants[1];
                     parseFailedBytes[constants[39]] = (byte) constants[53];
                     parseFailedBytes[constants[0]] = (byte) constants[1];
                     parseFailedBytes[constants[54]] = (byte) constants[55];
                     parseFailedBytes[constants[46]] = (byte) constants[1];
                     parseFailedBytes[constants[56]] = (byte) constants[57];
                     parseFailedBytes[constants[58]] = (byte) constants[1];
                     parseFailedBytes[constants[59]] = (byte) constants[52];
                     parseFailedBytes[constants[60]] = (byte) constants[1];
                     parseFailedBytes[constants[61]] = (byte) constants[46];
                     parseFailedBytes[constants[62]] = (byte) constants[1];
                     parseFailedBytes[constants[63]] = (byte) constants[53];
                     parseFailedBytes[constants[64]] = (byte) constants[1];
                     parseFailedBytes[constants[65]] = (byte) constants[66];
                     parseFailedBytes[constants[67]] = (byte) constants[1];
                     parseFailedBytes[constants[68]] = (byte) constants[69];
                     parseFailedBytes[constants[41]] = (byte) constants[1];
                     parseFailedBytes[constants[70]] = (byte) constants[71];
                     parseFailedBytes[constants[12]] = (byte) constants[1];
                     parseFailedBytes[constants[72]] = (byte) constants[66];
                     parseFailedBytes[constants[73]] = (byte) constants[1];
                     parseFailedBytes[constants[3]] = (byte) constants[69];
                     Game.showMessage(ByteText.decode(parseFailedBytes));
                  }
               } else {
                  // On rejection, the line after the reply is shown to the user as-is. A null from
                  // a closed stream is passed straight to `showMessage`.
                  Game.showMessage(reader.readLine());
               }
            } catch (Exception connectError) {
               // Any I/O, parse or null error raised between connecting and reading the line count
               // ends up here. The stack trace is printed and then a fixed message built from
               // `constants` is shown.
               connectError.printStackTrace();
               byte[] connectFailedBytes = new byte[constants[28]];
               connectFailedBytes[constants[1]] = (byte) constants[1];
               connectFailedBytes[constants[2]] = (byte) constants[74];
               connectFailedBytes[constants[4]] = (byte) constants[1];
               connectFailedBytes[constants[5]] = (byte) constants[52];
               connectFailedBytes[constants[7]] = (byte) constants[1];
               connectFailedBytes[constants[8]] = (byte) constants[75];
               connectFailedBytes[constants[10]] = (byte) constants[1];
               connectFailedBytes[constants[11]] = (byte) constants[51];
               connectFailedBytes[constants[13]] = (byte) constants[1];
               connectFailedBytes[constants[14]] = (byte) constants[76];
               connectFailedBytes[constants[16]] = (byte) constants[1];
               connectFailedBytes[constants[17]] = (byte) constants[46];
               connectFailedBytes[constants[19]] = (byte) constants[1];
               connectFailedBytes[constants[20]] = (byte) constants[77];
               connectFailedBytes[constants[22]] = (byte) constants[1];
               connectFailedBytes[constants[23]] = (byte) constants[52];
               connectFailedBytes[constants[24]] = (byte) constants[0];
               connectFailedBytes[constants[25]] = (byte) constants[78];
               connectFailedBytes[constants[26]] = (byte) constants[1];
               connectFailedBytes[constants[27]] = (byte) constants[46];
               connectFailedBytes[constants[29]] = (byte) constants[1];
               connectFailedBytes[constants[30]] = (byte) constants[79];
               connectFailedBytes[constants[32]] = (byte) constants[0];
               connectFailedBytes[constants[33]] = (byte) constants[80];
               connectFailedBytes[constants[34]] = (byte) constants[1];
               connectFailedBytes[constants[35]] = (byte) constants[77];
               connectFailedBytes[constants[36]] = (byte) constants[1];
               connectFailedBytes[constants[37]] = (byte) constants[46];
               connectFailedBytes[constants[38]] = (byte) constants[1];
               connectFailedBytes[constants[39]] = (byte) constants[51];
               connectFailedBytes[constants[0]] = (byte) constants[0];
               connectFailedBytes[constants[54]] = (byte) constants[81];
               connectFailedBytes[constants[46]] = (byte) constants[1];
               connectFailedBytes[constants[56]] = (byte) constants[45];
               connectFailedBytes[constants[58]] = (byte) constants[1];
               connectFailedBytes[constants[59]] = (byte) constants[46];
               connectFailedBytes[constants[60]] = (byte) constants[1];
               connectFailedBytes[constants[61]] = (byte) constants[77];
               connectFailedBytes[constants[62]] = (byte) constants[0];
               connectFailedBytes[constants[63]] = (byte) constants[82];
               connectFailedBytes[constants[64]] = (byte) constants[1];
               connectFailedBytes[constants[65]] = (byte) constants[45];
               connectFailedBytes[constants[67]] = (byte) constants[1];
               connectFailedBytes[constants[68]] = (byte) constants[46];
               connectFailedBytes[constants[41]] = (byte) constants[1];
               connectFailedBytes[constants[70]] = (byte) constants[53];
               connectFailedBytes[constants[12]] = (byte) constants[1];
               connectFailedBytes[constants[72]] = (byte) constants[66];
               connectFailedBytes[constants[73]] = (byte) constants[1];
               connectFailedBytes[constants[3]] = (byte) constants[69];
               connectFailedBytes[constants[6]] = (byte) constants[1];
               connectFailedBytes[constants[9]] = (byte) constants[71];
               connectFailedBytes[constants[83]] = (byte) constants[1];
               connectFailedBytes[constants[15]] = (byte) constants[66];
               connectFailedBytes[constants[18]] = (byte) constants[1];
               connectFailedBytes[constants[21]] = (byte) constants[69];
               // If `showMessage` throws here, the outer catch absorbs it and the loop continues.
               Game.showMessage(ByteText.decode(connectFailedBytes));
            }
         } catch (Exception ignored) {
            // keep polling
         }
      }
   }

   /**
    * Fills all 84 slots with fixed values built from XOR, shifts, sums and string lengths; `"
    * ".length()` is 1 and `"   ".length()` is 3. Java gives `+` and `-` higher precedence than
    * shifts, and shifts higher than `&`, then `^`. So `a ^ b << c` means `a ^ (b << c)`.
    */
   private static void initConstants() {
      // The size must cover the highest index `run` reads, 83. A smaller table makes `run` throw
      // on every pass, and the outer catch then loops forever.
      constants = new int[84];
      constants[0] = (0xb0 ^ 0xbf) << " ".length();
      constants[1] = (0x39 ^ 0x54 ^ (0xaf ^ 0xb6) << (" ".length() << " ".length())) << " ".length()
            & ((17 + 27 - -78 + 65 ^ (0x9a ^ 0xc3) << " ".length()) << " ".length() ^ -" ".length());
      constants[2] = " ".length();
      constants[3] = 0x67 ^ 0x76 ^ " ".length() << (0xb2 ^ 0xb7);
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = (0xd9 ^ 0xc0) << " ".length();
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 0xab ^ 0xae;
      constants[9] = 0xa ^ 0x39;
      constants[10] = "   ".length() << " ".length();
      constants[11] = (0xcd ^ 0xc6) << "   ".length() ^ (0x24 ^ 0x7b);
      constants[12] = (95 + 42 - 34 + 84 ^ (0xb8 ^ 0x93) << (" ".length() << " ".length())) << " ".length();
      constants[13] = " ".length() << "   ".length();
      constants[14] = 0x62 ^ 0x6b;
      constants[15] = 0x66 ^ 0x53;
      constants[16] = (0x70 ^ 0x75) << " ".length();
      constants[17] = (0x83 ^ 0x90) << "   ".length() ^ 67 + 92 - 54 + 42;
      constants[18] = (0x79 ^ 0x62) << " ".length();
      constants[19] = "   ".length() << (" ".length() << " ".length());
      constants[20] = 0xa1 ^ 0xac;
      constants[21] = 0x4e ^ 0x79;
      constants[22] = ((0x8e ^ 0x85) << (" ".length() << (" ".length() << " ".length())) ^ 26 + 135 - 4 + 26)
            << " ".length();
      constants[23] = (0x3e ^ 0x67) << " ".length() ^ 31 + 35 - 32 + 155;
      constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[25] = 55 + 124 - 145 + 137 ^ (0xd4 ^ 0x89) << " ".length();
      constants[26] = (0x4b ^ 0x42) << " ".length();
      constants[27] = 0x6e ^ 0x7d;
      constants[28] = ((0x55 ^ 0x58) << " ".length() ^ (0xa1 ^ 0xbc)) << "   ".length();
      constants[29] = (0x31 ^ 0x34) << (" ".length() << " ".length());
      constants[30] = (0xa9 ^ 0xbc) << "   ".length() ^ 5 + 47 - -115 + 22;
      constants[31] = (0x65 ^ 0x74) << (" ".length() << " ".length()) ^ (0x35 ^ 0x48);
      constants[32] = (5 ^ 0xe) << " ".length();
      constants[33] = 1 ^ 0x16;
      constants[34] = "   ".length() << "   ".length();
      constants[35] = 133 + 101 - 131 + 36 ^ (0xa ^ 0x43) << " ".length();
      constants[36] = ((0xaf ^ 0xb6) << " ".length() ^ (0xd ^ 0x32)) << " ".length();
      constants[37] = (0x41 ^ 0x70) << " ".length() & ~((0x17 ^ 0x26) << " ".length()) ^ (0xbc ^ 0xa7);
      constants[38] = (0x1a ^ 0x1d) << (" ".length() << " ".length());
      constants[39] = 0x8e ^ 0x93;
      // The port expression sums several grouped terms and then shifts the total left by one.
      // Because of precedence, the final `<<` applies to the whole sum.
      constants[40] = 7 + 2447 - 370 + 703 + (655 + 1213 - -69 + 388) - (962 + 122 - -3920 + 5)
            + (31 + 1537 - 244 + 291 << " ".length()) << " ".length();
      constants[41] = (0xac ^ 0xa7) << (" ".length() << " ".length());
      constants[42] = (87 + 104 - 53 + 1 ^ (0x49 ^ 2) << " ".length()) << " ".length();
      constants[43] = ((0x1b ^ 0x2c) << " ".length() ^ (0x13 ^ 0x6e)) << (" ".length() << " ".length());
      // Several slots, such as this one, hold negative values. They are used only as byte values,
      // never as lengths or indices.
      constants[44] = -(0x23 ^ 0x64 ^ (0xf6 ^ 0xc1) << " ".length());
      constants[45] = 0xda ^ 0xb3;
      constants[46] = " ".length() << ((0x6d ^ 0x4e) & ~(0x34 ^ 0x17) ^ (0x38 ^ 0x3d));
      constants[47] = (0x32 ^ 0x29) << (" ".length() << " ".length());
      constants[48] = 0xa ^ 0x65;
      constants[49] = (0x95 ^ 0x92) << (0x33 ^ 0x36) ^ 28 + 117 - 51 + 35;
      constants[50] = (0x10 ^ 9) << (" ".length() << " ".length());
      constants[51] = (0x67 ^ 0x26 ^ (0x7a ^ 0x41) << " ".length()) << " ".length();
      constants[52] = (" ".length() << (" ".length() << " ".length()) ^ (3 ^ 0xa)) << "   ".length();
      constants[53] = 0x1c ^ 0x3d ^ (0xb ^ 0x22) << " ".length();
      constants[54] = 0xa2 ^ 0xbd;
      constants[55] = -(0x88 ^ 0x97);
      constants[56] = (0x59 ^ 0x5e) << (" ".length() << (" ".length() << " ".length())) ^ (0xc9 ^ 0x98);
      constants[57] = " ".length() << (" ".length() << " ".length()) ^ (0xb ^ 0x6c);
      constants[58] = (0xa8 ^ 0xaf ^ (0x92 ^ 0x99) << " ".length()) << " ".length();
      constants[59] = 106 + 57 - 112 + 126 ^ (0xf6 ^ 0xbf) << " ".length();
      constants[60] = ((0x92 ^ 0x95) << " ".length() ^ (0xbb ^ 0xbc)) << (" ".length() << " ".length());
      constants[61] = (0x86 ^ 0x8f) << (" ".length() << " ".length()) ^ " ".length();
      constants[62] = (0xb6 ^ 0xc3 ^ (0x18 ^ 0x2b) << " ".length()) << " ".length();
      constants[63] = 0x1f ^ 0x38;
      constants[64] = ((0x2d ^ 0x20) << " ".length() ^ (0xa6 ^ 0xb9)) << "   ".length();
      constants[65] = 0x52 ^ 0x73 ^ " ".length() << "   ".length();
      constants[66] = 0x2d ^ 0x34 ^ (0x57 ^ 0x48) << (" ".length() << " ".length());
      constants[67] = (0x4f ^ 0x2c ^ (9 ^ 0x32) << " ".length()) << " ".length();
      constants[68] = (0x4f ^ 0x5a) << (" ".length() << " ".length()) ^ 47 + 100 - 38 + 18;
      constants[69] = (" ".length() << ("   ".length() << " ".length()) ^ (0x41 ^ 0x38)) << " ".length();
      constants[70] = 0x4d ^ 0x60;
      constants[71] = (103 + 101 - 157 + 112 ^ (0xeb ^ 0xc2) << (" ".length() << " ".length())) << " ".length();
      constants[72] = 0xae ^ 0x81;
      constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[74] = 0xf3 ^ 0x90 ^ (0x3a ^ 0x3f) << "   ".length();
      constants[75] = -(55 + 18 - 43 + 131 ^ 85 + 133 - 177 + 132);
      constants[76] = 0 + 157 - 18 + 110 ^ (0xed ^ 0xa2) << " ".length();
      constants[77] = (0x90 ^ 0x8d) << (" ".length() << " ".length());
      constants[78] = -(0 ^ 0x3d);
      constants[79] = 0x35 ^ 0x5e;
      constants[80] = -(0xc0 ^ 0x8b ^ (0xa6 ^ 0xa3) << " ".length());
      constants[81] = -(0xb ^ 0x24);
      constants[82] = -(55 + 54 - 46 + 82 ^ (0xee ^ 0xc3) << (" ".length() << " ".length()));
      constants[83] = (9 ^ 4) << (" ".length() << " ".length());
   }

   /**
    * Drops all shared state and stops the loop at its next check. `run` must not be restarted
    * until `cinitclone` has rebuilt `constants` and `entries`.
    */
   public static void clears() {
      loading = false;
      accepted = false;
      entries = null;
      requestSent = false;
      // With `constants` null, a `run` pass that is still sleeping throws when it wakes. The outer
      // catch absorbs that, and the loop exits because `loading` is now false.
      constants = null;
   }
}
