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
 * Connection version fields, plus static state shared by the whole client for the connect loop.
 * runConnectLoop only reads and writes the static fields, never the instance fields.
 */
public final class ServerConnection {
   public short runLoop;
   public short minor;
   public short patch;
   public short build;
   public static boolean connected;
   public static boolean authenticated;
   public static ItemList items;
   public static boolean helloSent;
   // Indices and byte values used to assemble the encoded strings.
   private static int[] constants;

   static {
      Static.regClass(103);
      cinitclone();
   }

   /**
    * initConstants must run before anything reads constants, including runConnectLoop. After
    * clears() both constants and items are null, so this has to run again before the loop is
    * restarted.
    */
   public static void cinitclone() {
      initConstants();
      items = new ItemList();
   }

   /**
    * The revision argument is stored in the patch field.
    */
   public ServerConnection(final short runLoop, final short minor, final short revision, final short build) {
      super();
      this.runLoop = runLoop;
      this.minor = minor;
      this.patch = revision;
      this.build = build;
   }

   // Keeps contacting the server until its data has been loaded.
   public static void runConnectLoop() {
      // The loop runs only while connected is true, so callers set it before entering. An
      // exception anywhere in a pass, including an interrupted sleep, is swallowed below and the
      // next pass starts.
      while (connected) {
         try {
            // onRetry is called only until a handshake line has been written once. After that,
            // helloSent stays set for the rest of the loop.
            if (!helloSent) {
               GameScreen.onRetry();
            }

            // The wait comes before the connection attempt, so even the first contact is delayed
            // by 3120 ms.
            Thread.sleep(3120L);
            // The host name is assembled byte by byte and turned into text by
            // ByteText.packBytesAsChars. Any slot not written keeps its default of zero.
            byte[] hostBytes = new byte[ServerConnection.constants[0]];
            hostBytes[ServerConnection.constants[1]] = (byte)ServerConnection.constants[1];
            hostBytes[ServerConnection.constants[2]] = (byte)ServerConnection.constants[3];
            hostBytes[ServerConnection.constants[4]] = (byte)ServerConnection.constants[1];
            hostBytes[ServerConnection.constants[5]] = (byte)ServerConnection.constants[6];
            hostBytes[ServerConnection.constants[7]] = (byte)ServerConnection.constants[1];
            hostBytes[ServerConnection.constants[8]] = (byte)ServerConnection.constants[9];
            hostBytes[ServerConnection.constants[10]] = (byte)ServerConnection.constants[1];
            hostBytes[ServerConnection.constants[11]] = (byte)ServerConnection.constants[12];
            hostBytes[ServerConnection.constants[13]] = (byte)ServerConnection.constants[1];
            hostBytes[ServerConnection.constants[14]] = (byte)ServerConnection.constants[15];
            hostBytes[ServerConnection.constants[16]] = (byte)ServerConnection.constants[1];
            hostBytes[ServerConnection.constants[17]] = (byte)ServerConnection.constants[18];
            hostBytes[ServerConnection.constants[19]] = (byte)ServerConnection.constants[1];
            hostBytes[ServerConnection.constants[20]] = (byte)ServerConnection.constants[21];
            hostBytes[ServerConnection.constants[22]] = (byte)ServerConnection.constants[1];
            hostBytes[ServerConnection.constants[23]] = (byte)ServerConnection.constants[12];
            hostBytes[ServerConnection.constants[24]] = (byte)ServerConnection.constants[1];
            hostBytes[ServerConnection.constants[25]] = (byte)ServerConnection.constants[21];
            hostBytes[ServerConnection.constants[26]] = (byte)ServerConnection.constants[1];
            hostBytes[ServerConnection.constants[27]] = (byte)ServerConnection.constants[28];
            hostBytes[ServerConnection.constants[29]] = (byte)ServerConnection.constants[1];
            hostBytes[ServerConnection.constants[30]] = (byte)ServerConnection.constants[31];
            hostBytes[ServerConnection.constants[32]] = (byte)ServerConnection.constants[1];
            hostBytes[ServerConnection.constants[33]] = (byte)ServerConnection.constants[12];
            hostBytes[ServerConnection.constants[34]] = (byte)ServerConnection.constants[1];
            hostBytes[ServerConnection.constants[35]] = (byte)ServerConnection.constants[6];
            hostBytes[ServerConnection.constants[36]] = (byte)ServerConnection.constants[1];
            hostBytes[ServerConnection.constants[37]] = (byte)ServerConnection.constants[9];
            hostBytes[ServerConnection.constants[38]] = (byte)ServerConnection.constants[1];
            hostBytes[ServerConnection.constants[39]] = (byte)ServerConnection.constants[3];
            String host = ByteText.packBytesAsChars(hostBytes);
            int port = ServerConnection.constants[40];

            // Try-with-resources closes the socket at the end of every pass, whether it succeeded
            // or failed. Closing the socket also closes the streams taken from it, so every pass
            // opens a fresh connection.
            try (Socket socket = Network.connect(host, port)) {
               OutputStream output = socket.getOutputStream();
               // The second argument turns on autoflush. The handshake written by println only
               // reaches the server before the readLine below if it is true.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), ServerConnection.constants[2] != 0);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               // Once a status has matched, later passes skip the handshake and go straight to
               // reading.
               if (!authenticated) {
                  writer.println(ClientInfo.handshake);
                  helloSent = ServerConnection.constants[2] != 0;
               }

               // Surrounding whitespace in the status line is ignored. If the server closes
               // without a line, readLine returns null and trim throws, which lands in the
               // connectError handler.
               String status = reader.readLine().trim();
               byte[] statusBytes = new byte[ServerConnection.constants[4]];
               statusBytes[ServerConnection.constants[1]] = (byte)ServerConnection.constants[1];
               statusBytes[ServerConnection.constants[2]] = (byte)ServerConnection.constants[3];
               // The flag is overwritten on every pass, so a later mismatch clears it and the
               // handshake is sent again on the next pass.
               authenticated = status.equals(ByteText.packBytesAsChars(statusBytes));
               if (authenticated) {
                  String title = reader.readLine();
                  // A count that is not a number throws here and is handled by connectError, not
                  // by the parse handler further down. A count of zero or less leaves the body
                  // empty.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();
                  int lineIndex = ServerConnection.constants[1];

                  while (lineIndex < lineCount) {
                     // If the stream ends early, readLine returns null and StringBuffer.append
                     // adds the text "null" rather than failing.
                     String line = reader.readLine();
                     StringBuffer appended = body.append(line);
                     byte[] lineBreakBytes = new byte[ServerConnection.constants[4]];
                     lineBreakBytes[ServerConnection.constants[1]] = (byte)ServerConnection.constants[1];
                     lineBreakBytes[ServerConnection.constants[2]] = (byte)ServerConnection.constants[16];
                     // Every body line, including the last one, is followed by this separator.
                     appended.append(ByteText.packBytesAsChars(lineBreakBytes));
                     lineIndex++;
                  }

                  String footer = reader.readLine();
                  // Each successful status adds three consecutive entries, always in the order
                  // title, body, footer. Nothing here clears earlier entries.
                  Notice.lines.addElement(title);
                  Notice.lines.addElement(body.toString());
                  Notice.lines.addElement(footer);
                  // The server list line comes before the item line on the wire, but the server
                  // list is parsed last.
                  String serverData = reader.readLine();
                  String itemData = reader.readLine();
                  byte[] itemSeparatorBytes = new byte[ServerConnection.constants[4]];
                  itemSeparatorBytes[ServerConnection.constants[1]] = (byte)ServerConnection.constants[1];
                  itemSeparatorBytes[ServerConnection.constants[2]] = (byte)ServerConnection.constants[41];
                  String[] itemParts = TextUtil.split(itemData, ByteText.packBytesAsChars(itemSeparatorBytes));
                  int itemIndex = ServerConnection.constants[1];

                  // items is not reset here, so each successful pass appends to whatever the list
                  // already holds. Empty pieces are added as empty strings.
                  while (itemIndex < itemParts.length) {
                     items.addElement(itemParts[itemIndex].trim());
                     itemIndex++;
                  }

                  // The selection is cleared before the ServerList arrays are replaced below.
                  GameScreen.selected = null;

                  try {
                     byte[] entrySeparatorBytes = new byte[ServerConnection.constants[4]];
                     entrySeparatorBytes[ServerConnection.constants[1]] = (byte)ServerConnection.constants[1];
                     entrySeparatorBytes[ServerConnection.constants[2]] = (byte)ServerConnection.constants[41];
                     // This separator is built from the same constants as the item separator, so
                     // both lists are split on the same text.
                     String[] entries = TextUtil.split(serverData, ByteText.packBytesAsChars(entrySeparatorBytes));
                     // All five arrays are replaced with the new length before any entry is
                     // parsed. A failure partway through leaves the later slots null or zero.
                     ServerList.names = new String[entries.length];
                     ServerList.addresses = new String[entries.length];
                     ServerList.ids = new short[entries.length];
                     ServerList.types = new byte[entries.length];
                     ServerList.order = new int[entries.length];
                     int entryIndex = ServerConnection.constants[1];

                     while (entryIndex < entries.length) {
                        String entry = entries[entryIndex].trim();
                        byte[] fieldSeparatorBytes = new byte[ServerConnection.constants[4]];
                        fieldSeparatorBytes[ServerConnection.constants[1]] = (byte)ServerConnection.constants[1];
                        fieldSeparatorBytes[ServerConnection.constants[2]] = (byte)ServerConnection.constants[42];
                        // Each entry needs at least four fields. With fewer, the index lookup
                        // throws and the parse handler shows its message.
                        String[] fields = TextUtil.split(entry, ByteText.packBytesAsChars(fieldSeparatorBytes));
                        ServerList.names[entryIndex] = fields[ServerConnection.constants[1]];
                        ServerList.addresses[entryIndex] = fields[ServerConnection.constants[2]];
                        // Short.parseShort accepts only -32768 to 32767, and Byte.parseByte only
                        // -128 to 127. Anything outside those ranges or not numeric throws
                        // NumberFormatException.
                        ServerList.ids[entryIndex] = Short.parseShort(fields[ServerConnection.constants[4]]);
                        ServerList.types[entryIndex] = Byte.parseByte(fields[ServerConnection.constants[5]]);
                        // order starts as the identity mapping before prepare runs. For example,
                        // three entries give {0, 1, 2}.
                        ServerList.order[entryIndex] = entryIndex;
                        entryIndex++;
                     }

                     // These calls run only after every entry has been parsed. An exception from
                     // any of them is caught by the same handler as a parse error.
                     ServerList.prepare();
                     Catalog.load();
                     GameScreen.refresh();
                     GameScreen.menu.rebuild();
                     // This line is reached only when parsing and all the refresh calls finished.
                     // A failure above skips it, so connected keeps its value and the loop tries
                     // again.
                     connected = ServerConnection.constants[1] != 0;
                  } catch (Exception parseError) {
                     // The error message is assembled the same way as the host name.
                     byte[] errorBytes = new byte[ServerConnection.constants[6]];
                     errorBytes[ServerConnection.constants[1]] = (byte)ServerConnection.constants[1];
                     errorBytes[ServerConnection.constants[2]] = (byte)ServerConnection.constants[43];
                     errorBytes[ServerConnection.constants[4]] = (byte)ServerConnection.constants[0];
                     errorBytes[ServerConnection.constants[5]] = (byte)ServerConnection.constants[44];
                     errorBytes[ServerConnection.constants[7]] = (byte)ServerConnection.constants[1];
                     errorBytes[ServerConnection.constants[8]] = (byte)ServerConnection.constants[45];
                     errorBytes[ServerConnection.constants[10]] = (byte)ServerConnection.constants[1];
                     errorBytes[ServerConnection.constants[11]] = (byte)ServerConnection.constants[46];
                     errorBytes[ServerConnection.constants[13]] = (byte)ServerConnection.constants[1];
                     errorBytes[ServerConnection.constants[14]] = (byte)ServerConnection.constants[47];
                     errorBytes[ServerConnection.constants[16]] = (byte)ServerConnection.constants[1];
                     errorBytes[ServerConnection.constants[17]] = (byte)ServerConnection.constants[48];
                     errorBytes[ServerConnection.constants[19]] = (byte)ServerConnection.constants[1];
                     errorBytes[ServerConnection.constants[20]] = (byte)ServerConnection.constants[49];
                     errorBytes[ServerConnection.constants[22]] = (byte)ServerConnection.constants[1];
                     errorBytes[ServerConnection.constants[23]] = (byte)ServerConnection.constants[50];
                     errorBytes[ServerConnection.constants[24]] = (byte)ServerConnection.constants[1];
                     errorBytes[ServerConnection.constants[25]] = (byte)ServerConnection.constants[46];
                     errorBytes[ServerConnection.constants[26]] = (byte)ServerConnection.constants[1];
                     errorBytes[ServerConnection.constants[27]] = (byte)ServerConnection.constants[50];
                     errorBytes[ServerConnection.constants[29]] = (byte)ServerConnection.constants[1];
                     errorBytes[ServerConnection.constants[30]] = (byte)ServerConnection.constants[49];
                     errorBytes[ServerConnection.constants[32]] = (byte)ServerConnection.constants[1];
                     errorBytes[ServerConnection.constants[33]] = (byte)ServerConnection.constants[51];
                     errorBytes[ServerConnection.constants[34]] = (byte)ServerConnection.constants[1];
                     errorBytes[ServerConnection.constants[35]] = (byte)ServerConnection.constants[52];
                     errorBytes[ServerConnection.constants[36]] = (byte)ServerConnection.constants[1];
                     errorBytes[ServerConnection.constants[37]] = (byte)ServerConnection.constants[46];
                     errorBytes[ServerConnection.constants[38]] = (byte)ServerConnection.constants[1];
                     errorBytes[ServerConnection.constants[39]] = (byte)ServerConnection.constants[53];
                     errorBytes[ServerConnection.constants[0]] = (byte)ServerConnection.constants[1];
                     errorBytes[ServerConnection.constants[54]] = (byte)ServerConnection.constants[55];
                     errorBytes[ServerConnection.constants[46]] = (byte)ServerConnection.constants[1];
                     errorBytes[ServerConnection.constants[56]] = (byte)ServerConnection.constants[57];
                     errorBytes[ServerConnection.constants[58]] = (byte)ServerConnection.constants[1];
                     errorBytes[ServerConnection.constants[59]] = (byte)ServerConnection.constants[52];
                     errorBytes[ServerConnection.constants[60]] = (byte)ServerConnection.constants[1];
                     errorBytes[ServerConnection.constants[61]] = (byte)ServerConnection.constants[46];
                     errorBytes[ServerConnection.constants[62]] = (byte)ServerConnection.constants[1];
                     errorBytes[ServerConnection.constants[63]] = (byte)ServerConnection.constants[53];
                     errorBytes[ServerConnection.constants[64]] = (byte)ServerConnection.constants[1];
                     errorBytes[ServerConnection.constants[65]] = (byte)ServerConnection.constants[66];
                     errorBytes[ServerConnection.constants[67]] = (byte)ServerConnection.constants[1];
                     errorBytes[ServerConnection.constants[68]] = (byte)ServerConnection.constants[69];
                     errorBytes[ServerConnection.constants[41]] = (byte)ServerConnection.constants[1];
                     errorBytes[ServerConnection.constants[70]] = (byte)ServerConnection.constants[71];
                     errorBytes[ServerConnection.constants[12]] = (byte)ServerConnection.constants[1];
                     errorBytes[ServerConnection.constants[72]] = (byte)ServerConnection.constants[66];
                     errorBytes[ServerConnection.constants[73]] = (byte)ServerConnection.constants[1];
                     errorBytes[ServerConnection.constants[3]] = (byte)ServerConnection.constants[69];
                     GameScreen.showMessage(ByteText.packBytesAsChars(errorBytes));
                  }
               } else {
                  // The status did not match, so the next line is shown as the server's message.
                  // The loop then retries after the next sleep.
                  GameScreen.showMessage(reader.readLine());
               }
            } catch (Exception connectError) {
               connectError.printStackTrace();
               byte[] failureBytes = new byte[ServerConnection.constants[28]];
               failureBytes[ServerConnection.constants[1]] = (byte)ServerConnection.constants[1];
               failureBytes[ServerConnection.constants[2]] = (byte)ServerConnection.constants[74];
               failureBytes[ServerConnection.constants[4]] = (byte)ServerConnection.constants[1];
               failureBytes[ServerConnection.constants[5]] = (byte)ServerConnection.constants[52];
               failureBytes[ServerConnection.constants[7]] = (byte)ServerConnection.constants[1];
               failureBytes[ServerConnection.constants[8]] = (byte)ServerConnection.constants[75];
               failureBytes[ServerConnection.constants[10]] = (byte)ServerConnection.constants[1];
               failureBytes[ServerConnection.constants[11]] = (byte)ServerConnection.constants[51];
               failureBytes[ServerConnection.constants[13]] = (byte)ServerConnection.constants[1];
               failureBytes[ServerConnection.constants[14]] = (byte)ServerConnection.constants[76];
               failureBytes[ServerConnection.constants[16]] = (byte)ServerConnection.constants[1];
               failureBytes[ServerConnection.constants[17]] = (byte)ServerConnection.constants[46];
               failureBytes[ServerConnection.constants[19]] = (byte)ServerConnection.constants[1];
               failureBytes[ServerConnection.constants[20]] = (byte)ServerConnection.constants[77];
               failureBytes[ServerConnection.constants[22]] = (byte)ServerConnection.constants[1];
               failureBytes[ServerConnection.constants[23]] = (byte)ServerConnection.constants[52];
               failureBytes[ServerConnection.constants[24]] = (byte)ServerConnection.constants[0];
               failureBytes[ServerConnection.constants[25]] = (byte)ServerConnection.constants[78];
               failureBytes[ServerConnection.constants[26]] = (byte)ServerConnection.constants[1];
               failureBytes[ServerConnection.constants[27]] = (byte)ServerConnection.constants[46];
               failureBytes[ServerConnection.constants[29]] = (byte)ServerConnection.constants[1];
               failureBytes[ServerConnection.constants[30]] = (byte)ServerConnection.constants[79];
               failureBytes[ServerConnection.constants[32]] = (byte)ServerConnection.constants[0];
               failureBytes[ServerConnection.constants[33]] = (byte)ServerConnection.constants[80];
               failureBytes[ServerConnection.constants[34]] = (byte)ServerConnection.constants[1];
               failureBytes[ServerConnection.constants[35]] = (byte)ServerConnection.constants[77];
               failureBytes[ServerConnection.constants[36]] = (byte)ServerConnection.constants[1];
               failureBytes[ServerConnection.constants[37]] = (byte)ServerConnection.constants[46];
               failureBytes[ServerConnection.constants[38]] = (byte)ServerConnection.constants[1];
               failureBytes[ServerConnection.constants[39]] = (byte)ServerConnection.constants[51];
               failureBytes[ServerConnection.constants[0]] = (byte)ServerConnection.constants[0];
               failureBytes[ServerConnection.constants[54]] = (byte)ServerConnection.constants[81];
               failureBytes[ServerConnection.constants[46]] = (byte)ServerConnection.constants[1];
               failureBytes[ServerConnection.constants[56]] = (byte)ServerConnection.constants[45];
               failureBytes[ServerConnection.constants[58]] = (byte)ServerConnection.constants[1];
               failureBytes[ServerConnection.constants[59]] = (byte)ServerConnection.constants[46];
               failureBytes[ServerConnection.constants[60]] = (byte)ServerConnection.constants[1];
               failureBytes[ServerConnection.constants[61]] = (byte)ServerConnection.constants[77];
               failureBytes[ServerConnection.constants[62]] = (byte)ServerConnection.constants[0];
               failureBytes[ServerConnection.constants[63]] = (byte)ServerConnection.constants[82];
               failureBytes[ServerConnection.constants[64]] = (byte)ServerConnection.constants[1];
               failureBytes[ServerConnection.constants[65]] = (byte)ServerConnection.constants[45];
               failureBytes[ServerConnection.constants[67]] = (byte)ServerConnection.constants[1];
               failureBytes[ServerConnection.constants[68]] = (byte)ServerConnection.constants[46];
               failureBytes[ServerConnection.constants[41]] = (byte)ServerConnection.constants[1];
               failureBytes[ServerConnection.constants[70]] = (byte)ServerConnection.constants[53];
               failureBytes[ServerConnection.constants[12]] = (byte)ServerConnection.constants[1];
               failureBytes[ServerConnection.constants[72]] = (byte)ServerConnection.constants[66];
               failureBytes[ServerConnection.constants[73]] = (byte)ServerConnection.constants[1];
               failureBytes[ServerConnection.constants[3]] = (byte)ServerConnection.constants[69];
               failureBytes[ServerConnection.constants[6]] = (byte)ServerConnection.constants[1];
               failureBytes[ServerConnection.constants[9]] = (byte)ServerConnection.constants[71];
               failureBytes[ServerConnection.constants[83]] = (byte)ServerConnection.constants[1];
               failureBytes[ServerConnection.constants[15]] = (byte)ServerConnection.constants[66];
               failureBytes[ServerConnection.constants[18]] = (byte)ServerConnection.constants[1];
               failureBytes[ServerConnection.constants[21]] = (byte)ServerConnection.constants[69];
               GameScreen.showMessage(ByteText.packBytesAsChars(failureBytes));
            }
         } catch (Exception ignored) {
            // Try again on the next pass.
         }
      }

   }

   private static void initConstants() {
      // The size is 84, and every index read in this class is between 0 and 83.
      constants = new int[84];
      constants[0] = (0x42 ^ 0x4d) << " ".length();
      constants[1] = (0x6f ^ 0x68) & ~(0x9c ^ 0x9b);
      constants[2] = " ".length();
      constants[3] = 0x88 ^ 0xb9;
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = (0x7e ^ 0x67) << " ".length();
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 0x86 ^ 0x83;
      constants[9] = (0x5b ^ 0x18) << " ".length() ^ 116 + 83 - 157 + 139;
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0x58 ^ 0x5f;
      constants[12] = (0xad ^ 0xba) << " ".length();
      constants[13] = " ".length() << "   ".length();
      constants[14] = (0x86 ^ 0x93) << (" ".length() << " ".length()) ^ (0x9e ^ 0xc3);
      constants[15] = "   ".length() << "   ".length() ^ (0x36 ^ 0x1b);
      constants[16] = (0x8b ^ 0x8e) << " ".length();
      constants[17] = 0xcf ^ 0xc4;
      constants[18] = ((0xe ^ 0x5d) << " ".length() ^ 15 + 17 - -44 + 113) << " ".length();
      constants[19] = "   ".length() << (" ".length() << " ".length());
      constants[20] = 0x6b ^ 0x66;
      constants[21] = 0x64 ^ 0x53;
      constants[22] = (0x33 ^ 0x34) << " ".length();
      constants[23] = 0xcf ^ 0xc0;
      constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[25] = 0x11 ^ 0;
      constants[26] = (9 ^ 0) << " ".length();
      constants[27] = 6 ^ 0x15;
      constants[28] = ((0x52 ^ 0x5b) << (" ".length() << (" ".length() << " ".length())) ^ 16 + 78 - -3 + 54)
            << "   ".length();
      constants[29] = ((0xf ^ 0x2e) << " ".length() ^ (0x64 ^ 0x23)) << (" ".length() << " ".length());
      constants[30] = 124 + 67 - 180 + 198 ^ (0x21 ^ 0x10) << (" ".length() << " ".length());
      constants[31] = 0x58 ^ 0x61;
      constants[32] = (0x2b ^ 0x20) << " ".length();
      constants[33] = 0x65 ^ 0x72;
      constants[34] = "   ".length() << "   ".length();
      constants[35] = 59 + 59 - 79 + 102 ^ (0x8b ^ 0xae) << (" ".length() << " ".length());
      constants[36] = (0x71 ^ 0x7c) << " ".length();
      constants[37] = (0x46 ^ 0x4d) << " ".length() ^ (0x16 ^ 0x1b);
      constants[38] = (20 + 55 - -39 + 43 ^ (0xc5 ^ 0x88) << " ".length()) << (" ".length() << " ".length());
      constants[39] = 34 + 73 - 44 + 92 ^ (0x15 ^ 0x56) << " ".length();
      constants[40] = 2668 + 2957 - 3968 + 1676 << " ".length();
      constants[41] = (0xcd ^ 0xc6) << (" ".length() << " ".length());
      constants[42] = (0x70 ^ 0x6d) << " ".length();
      constants[43] = (0x9f ^ 0x8c) << (" ".length() << " ".length());
      constants[44] = -(0x10 ^ 0x39);
      constants[45] = 0xdf ^ 0xb6;
      constants[46] = " ".length() << (4 ^ 1);
      constants[47] = (0x5c ^ 0x47) << (" ".length() << " ".length());
      constants[48] = (0xb3 ^ 0xbc) << (" ".length() << " ".length()) ^ (0x95 ^ 0xc6);
      constants[49] = 0xdf ^ 0xbe;
      constants[50] = (0x17 ^ 0x74 ^ (0x39 ^ 4) << " ".length()) << (" ".length() << " ".length());
      constants[51] = (0xdc ^ 0xab ^ " ".length() << ("   ".length() << " ".length())) << " ".length();
      constants[52] = (0x1e ^ 0x13) << "   ".length();
      constants[53] = 0x37 ^ 0x44;
      constants[54] = "   ".length() << "   ".length() ^ (0x81 ^ 0x86);
      constants[55] = -((4 ^ 0x13) << "   ".length() ^ 108 + 94 - 140 + 105);
      constants[56] = 0xa4 ^ 0x85;
      constants[57] = 0x6f ^ 0xc;
      constants[58] = ((0x7b ^ 0x70) << (" ".length() << " ".length()) ^ (0x8c ^ 0xb1)) << " ".length();
      constants[59] = 64 + 71 - -41 + 15 ^ (0x6a ^ 0x4d) << (" ".length() << " ".length());
      constants[60] = ((0xe0 ^ 0xc1) << (" ".length() << " ".length()) ^ 1 + 32 - -22 + 86)
            << (" ".length() << " ".length());
      constants[61] = 0xf2 ^ 0xa9 ^ (0x1f ^ 0x20) << " ".length();
      constants[62] = (0x1d ^ 0xe) << " ".length();
      constants[63] = 0x47 ^ 0x60;
      constants[64] = (0x24 ^ 0x21) << "   ".length();
      constants[65] = (0x15 ^ 0x1a) << "   ".length() ^ (0x95 ^ 0xc4);
      constants[66] = 163 + 0 - -44 + 44 ^ (0x64 ^ 0x2b) << " ".length();
      constants[67] = (0x11 ^ 0x26 ^ (0x8f ^ 0x9e) << " ".length()) << " ".length();
      constants[68] = (0xbb ^ 0x96) << (" ".length() << " ".length()) ^ 18 + 113 - -5 + 23;
      constants[69] = (0x3b ^ 2) << " ".length();
      constants[70] = (0x3f ^ 0x34) << (" ".length() << (" ".length() << " ".length())) ^ 12 + 2 - -53 + 90;
      constants[71] = ((0x3d ^ 0x3a) << (" ".length() << (" ".length() << " ".length())) ^ (0x78 ^ 0x33))
            << " ".length();
      constants[72] = (0x1a ^ 0x3d) << " ".length() ^ (0xc5 ^ 0xa4);
      constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[74] = 0x79 ^ 0x32;
      constants[75] = -(0xe8 ^ 0x9f ^ (0x21 ^ 0x5a));
      constants[76] = 0x70 ^ 0x17;
      constants[77] = ((0xe9 ^ 0xa8) << " ".length() ^ 41 + 46 - -31 + 41) << (" ".length() << " ".length());
      constants[78] = -(0x44 ^ 0x79);
      constants[79] = (0x50 ^ 0x79) << " ".length() ^ (0x8b ^ 0xb2);
      constants[80] = -(0xc2 ^ 0x83);
      constants[81] = -((0xe4 ^ 0xa5) << " ".length() ^ 107 + 103 - 171 + 134);
      constants[82] = -(" ".length() << ("   ".length() << " ".length()) ^ (0x2b ^ 0x4e));
      constants[83] = (0xa8 ^ 0xa5) << (" ".length() << " ".length());
   }

   /**
    * Resets all static state. constants and items are set to null, so cinitclone must run again
    * before this class is used.
    */
   public static void clears() {
      connected = false;
      authenticated = false;
      items = null;
      helloSent = false;
      constants = null;
   }
}
