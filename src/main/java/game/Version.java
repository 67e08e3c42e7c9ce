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
 * An area's bounds, plus static state shared by the whole client for the connect loop.
 * runConnectLoop only reads and writes the static fields, never the instance fields.
 */
public final class Version {
   public short startX;
   public short startY;
   public short endX;
   public short endY;
   public static boolean connected;
   public static boolean authenticated;
   public static ServerList items;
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
      items = new ServerList();
   }

   public Version(final short startX, final short startY, final short endX, final short endY) {
      super();
      this.startX = startX;
      this.startY = startY;
      this.endX = endX;
      this.endY = endY;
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
               Game.showExitPrompt();
            }

            // The wait comes before the connection attempt, so even the first contact is delayed
            // by 3120 ms.
            Thread.sleep(3120L);
            // The host name is assembled byte by byte and turned into text by
            // ByteText.packBytesAsChars. Any slot not written keeps its default of zero.
            byte[] hostBytes = new byte[Version.constants[0]];
            hostBytes[Version.constants[1]] = (byte)Version.constants[1];
            hostBytes[Version.constants[2]] = (byte)Version.constants[3];
            hostBytes[Version.constants[4]] = (byte)Version.constants[1];
            hostBytes[Version.constants[5]] = (byte)Version.constants[6];
            hostBytes[Version.constants[7]] = (byte)Version.constants[1];
            hostBytes[Version.constants[8]] = (byte)Version.constants[9];
            hostBytes[Version.constants[10]] = (byte)Version.constants[1];
            hostBytes[Version.constants[11]] = (byte)Version.constants[12];
            hostBytes[Version.constants[13]] = (byte)Version.constants[1];
            hostBytes[Version.constants[14]] = (byte)Version.constants[15];
            hostBytes[Version.constants[16]] = (byte)Version.constants[1];
            hostBytes[Version.constants[17]] = (byte)Version.constants[18];
            hostBytes[Version.constants[19]] = (byte)Version.constants[1];
            hostBytes[Version.constants[20]] = (byte)Version.constants[21];
            hostBytes[Version.constants[22]] = (byte)Version.constants[1];
            hostBytes[Version.constants[23]] = (byte)Version.constants[12];
            hostBytes[Version.constants[24]] = (byte)Version.constants[1];
            hostBytes[Version.constants[25]] = (byte)Version.constants[21];
            hostBytes[Version.constants[26]] = (byte)Version.constants[1];
            hostBytes[Version.constants[27]] = (byte)Version.constants[28];
            hostBytes[Version.constants[29]] = (byte)Version.constants[1];
            hostBytes[Version.constants[30]] = (byte)Version.constants[31];
            hostBytes[Version.constants[32]] = (byte)Version.constants[1];
            hostBytes[Version.constants[33]] = (byte)Version.constants[12];
            hostBytes[Version.constants[34]] = (byte)Version.constants[1];
            hostBytes[Version.constants[35]] = (byte)Version.constants[6];
            hostBytes[Version.constants[36]] = (byte)Version.constants[1];
            hostBytes[Version.constants[37]] = (byte)Version.constants[9];
            hostBytes[Version.constants[38]] = (byte)Version.constants[1];
            hostBytes[Version.constants[39]] = (byte)Version.constants[3];
            String host = StringDecoder.pairsToString(hostBytes);
            int port = Version.constants[40];

            // Try-with-resources closes the socket at the end of every pass, whether it succeeded
            // or failed. Closing the socket also closes the streams taken from it, so every pass
            // opens a fresh connection.
            try (Socket socket = NetUtil.openSocket(host, port)) {
               OutputStream output = socket.getOutputStream();
               // The second argument turns on autoflush. The handshake written by println only
               // reaches the server before the readLine below if it is true.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), Version.constants[2] != 0);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               // Once a status has matched, later passes skip the handshake and go straight to
               // reading.
               if (!authenticated) {
                  writer.println(AccountScreen.greeting);
                  helloSent = Version.constants[2] != 0;
               }

               // Surrounding whitespace in the status line is ignored. If the server closes
               // without a line, readLine returns null and trim throws, which lands in the
               // connectError handler.
               String status = reader.readLine().trim();
               byte[] statusBytes = new byte[Version.constants[4]];
               statusBytes[Version.constants[1]] = (byte)Version.constants[1];
               statusBytes[Version.constants[2]] = (byte)Version.constants[3];
               // The flag is overwritten on every pass, so a later mismatch clears it and the
               // handshake is sent again on the next pass.
               authenticated = status.equals(StringDecoder.pairsToString(statusBytes));
               if (authenticated) {
                  String title = reader.readLine();
                  // A count that is not a number throws here and is handled by connectError, not
                  // by the parse handler further down. A count of zero or less leaves the body
                  // empty.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();
                  int lineIndex = Version.constants[1];

                  while (lineIndex < lineCount) {
                     // If the stream ends early, readLine returns null and StringBuffer.append
                     // adds the text "null" rather than failing.
                     String line = reader.readLine();
                     StringBuffer appended = body.append(line);
                     byte[] lineBreakBytes = new byte[Version.constants[4]];
                     lineBreakBytes[Version.constants[1]] = (byte)Version.constants[1];
                     lineBreakBytes[Version.constants[2]] = (byte)Version.constants[16];
                     // Every body line, including the last one, is followed by this separator.
                     appended.append(StringDecoder.pairsToString(lineBreakBytes));
                     lineIndex++;
                  }

                  String footer = reader.readLine();
                  // Each successful status adds three consecutive entries, always in the order
                  // title, body, footer. Nothing here clears earlier entries.
                  ServerConnectScreen.serverMessages.addElement(title);
                  ServerConnectScreen.serverMessages.addElement(body.toString());
                  ServerConnectScreen.serverMessages.addElement(footer);
                  // The server list line comes before the item line on the wire, but the server
                  // list is parsed last.
                  String serverData = reader.readLine();
                  String itemData = reader.readLine();
                  byte[] itemSeparatorBytes = new byte[Version.constants[4]];
                  itemSeparatorBytes[Version.constants[1]] = (byte)Version.constants[1];
                  itemSeparatorBytes[Version.constants[2]] = (byte)Version.constants[41];
                  String[] itemParts = Utils.splitString(itemData, StringDecoder.pairsToString(itemSeparatorBytes));
                  int itemIndex = Version.constants[1];

                  // items is not reset here, so each successful pass appends to whatever the list
                  // already holds. Empty pieces are added as empty strings.
                  while (itemIndex < itemParts.length) {
                     items.addElement(itemParts[itemIndex].trim());
                     itemIndex++;
                  }

                  // The selection is cleared before the ServerList arrays are replaced below.
                  Game.activeDialog = null;

                  try {
                     byte[] entrySeparatorBytes = new byte[Version.constants[4]];
                     entrySeparatorBytes[Version.constants[1]] = (byte)Version.constants[1];
                     entrySeparatorBytes[Version.constants[2]] = (byte)Version.constants[41];
                     // This separator is built from the same constants as the item separator, so
                     // both lists are split on the same text.
                     String[] entries = Utils.splitString(serverData, StringDecoder.pairsToString(entrySeparatorBytes));
                     // All five arrays are filled at the new length and replace the old ones
                     // only once every entry has parsed. A failure partway through leaves the
                     // old ones in place.
                     String[] newNames = new String[entries.length];
                     String[] newValues = new String[entries.length];
                     short[] newSizes = new short[entries.length];
                     byte[] newKinds = new byte[entries.length];
                     int[] newIds = new int[entries.length];
                     int entryIndex = Version.constants[1];

                     while (entryIndex < entries.length) {
                        String entry = entries[entryIndex].trim();
                        byte[] fieldSeparatorBytes = new byte[Version.constants[4]];
                        fieldSeparatorBytes[Version.constants[1]] = (byte)Version.constants[1];
                        fieldSeparatorBytes[Version.constants[2]] = (byte)Version.constants[42];
                        // Each entry needs at least four fields. With fewer, the index lookup
                        // throws and the parse handler shows its message.
                        String[] fields = Utils.splitString(entry, StringDecoder.pairsToString(fieldSeparatorBytes));
                        newNames[entryIndex] = fields[Version.constants[1]];
                        newValues[entryIndex] = fields[Version.constants[2]];
                        // Short.parseShort accepts only -32768 to 32767, and Byte.parseByte only
                        // -128 to 127. Anything outside those ranges or not numeric throws
                        // NumberFormatException.
                        newSizes[entryIndex] = Short.parseShort(fields[Version.constants[4]]);
                        newKinds[entryIndex] = Byte.parseByte(fields[Version.constants[5]]);
                        // order starts as the identity mapping before prepare runs. For example,
                        // three entries give {0, 1, 2}.
                        newIds[entryIndex] = entryIndex;
                        entryIndex++;
                     }
                     MainMidlet.names = newNames;
                     MainMidlet.values = newValues;
                     MainMidlet.sizes = newSizes;
                     MainMidlet.kinds = newKinds;
                     MainMidlet.ids = newIds;

                     // These calls run only after every entry has been parsed. An exception from
                     // any of them is caught by the same handler as a parse error.
                     MainMidlet.saveData();
                     Storage.deleteAllStores();
                     Game.initScreens();
                     Game.loadingScreen.show();
                     // This line is reached only when parsing and all the refresh calls finished.
                     // A failure above skips it, so connected keeps its value and the loop tries
                     // again.
                     connected = Version.constants[1] != 0;
                  } catch (Exception parseError) {
                     // The error message is assembled the same way as the host name.
                     byte[] errorBytes = new byte[Version.constants[6]];
                     errorBytes[Version.constants[1]] = (byte)Version.constants[1];
                     errorBytes[Version.constants[2]] = (byte)Version.constants[43];
                     errorBytes[Version.constants[4]] = (byte)Version.constants[0];
                     errorBytes[Version.constants[5]] = (byte)Version.constants[44];
                     errorBytes[Version.constants[7]] = (byte)Version.constants[1];
                     errorBytes[Version.constants[8]] = (byte)Version.constants[45];
                     errorBytes[Version.constants[10]] = (byte)Version.constants[1];
                     errorBytes[Version.constants[11]] = (byte)Version.constants[46];
                     errorBytes[Version.constants[13]] = (byte)Version.constants[1];
                     errorBytes[Version.constants[14]] = (byte)Version.constants[47];
                     errorBytes[Version.constants[16]] = (byte)Version.constants[1];
                     errorBytes[Version.constants[17]] = (byte)Version.constants[48];
                     errorBytes[Version.constants[19]] = (byte)Version.constants[1];
                     errorBytes[Version.constants[20]] = (byte)Version.constants[49];
                     errorBytes[Version.constants[22]] = (byte)Version.constants[1];
                     errorBytes[Version.constants[23]] = (byte)Version.constants[50];
                     errorBytes[Version.constants[24]] = (byte)Version.constants[1];
                     errorBytes[Version.constants[25]] = (byte)Version.constants[46];
                     errorBytes[Version.constants[26]] = (byte)Version.constants[1];
                     errorBytes[Version.constants[27]] = (byte)Version.constants[50];
                     errorBytes[Version.constants[29]] = (byte)Version.constants[1];
                     errorBytes[Version.constants[30]] = (byte)Version.constants[49];
                     errorBytes[Version.constants[32]] = (byte)Version.constants[1];
                     errorBytes[Version.constants[33]] = (byte)Version.constants[51];
                     errorBytes[Version.constants[34]] = (byte)Version.constants[1];
                     errorBytes[Version.constants[35]] = (byte)Version.constants[52];
                     errorBytes[Version.constants[36]] = (byte)Version.constants[1];
                     errorBytes[Version.constants[37]] = (byte)Version.constants[46];
                     errorBytes[Version.constants[38]] = (byte)Version.constants[1];
                     errorBytes[Version.constants[39]] = (byte)Version.constants[53];
                     errorBytes[Version.constants[0]] = (byte)Version.constants[1];
                     errorBytes[Version.constants[54]] = (byte)Version.constants[55];
                     errorBytes[Version.constants[46]] = (byte)Version.constants[1];
                     errorBytes[Version.constants[56]] = (byte)Version.constants[57];
                     errorBytes[Version.constants[58]] = (byte)Version.constants[1];
                     errorBytes[Version.constants[59]] = (byte)Version.constants[52];
                     errorBytes[Version.constants[60]] = (byte)Version.constants[1];
                     errorBytes[Version.constants[61]] = (byte)Version.constants[46];
                     errorBytes[Version.constants[62]] = (byte)Version.constants[1];
                     errorBytes[Version.constants[63]] = (byte)Version.constants[53];
                     errorBytes[Version.constants[64]] = (byte)Version.constants[1];
                     errorBytes[Version.constants[65]] = (byte)Version.constants[66];
                     errorBytes[Version.constants[67]] = (byte)Version.constants[1];
                     errorBytes[Version.constants[68]] = (byte)Version.constants[69];
                     errorBytes[Version.constants[41]] = (byte)Version.constants[1];
                     errorBytes[Version.constants[70]] = (byte)Version.constants[71];
                     errorBytes[Version.constants[12]] = (byte)Version.constants[1];
                     errorBytes[Version.constants[72]] = (byte)Version.constants[66];
                     errorBytes[Version.constants[73]] = (byte)Version.constants[1];
                     errorBytes[Version.constants[3]] = (byte)Version.constants[69];
                     Game.showDialog(StringDecoder.pairsToString(errorBytes));
                  }
               } else {
                  // The status did not match, so the next line is shown as the server's message.
                  // The loop then retries after the next sleep.
                  Game.showDialog(reader.readLine());
               }
            } catch (Exception connectError) {
               connectError.printStackTrace();
               byte[] failureBytes = new byte[Version.constants[28]];
               failureBytes[Version.constants[1]] = (byte)Version.constants[1];
               failureBytes[Version.constants[2]] = (byte)Version.constants[74];
               failureBytes[Version.constants[4]] = (byte)Version.constants[1];
               failureBytes[Version.constants[5]] = (byte)Version.constants[52];
               failureBytes[Version.constants[7]] = (byte)Version.constants[1];
               failureBytes[Version.constants[8]] = (byte)Version.constants[75];
               failureBytes[Version.constants[10]] = (byte)Version.constants[1];
               failureBytes[Version.constants[11]] = (byte)Version.constants[51];
               failureBytes[Version.constants[13]] = (byte)Version.constants[1];
               failureBytes[Version.constants[14]] = (byte)Version.constants[76];
               failureBytes[Version.constants[16]] = (byte)Version.constants[1];
               failureBytes[Version.constants[17]] = (byte)Version.constants[46];
               failureBytes[Version.constants[19]] = (byte)Version.constants[1];
               failureBytes[Version.constants[20]] = (byte)Version.constants[77];
               failureBytes[Version.constants[22]] = (byte)Version.constants[1];
               failureBytes[Version.constants[23]] = (byte)Version.constants[52];
               failureBytes[Version.constants[24]] = (byte)Version.constants[0];
               failureBytes[Version.constants[25]] = (byte)Version.constants[78];
               failureBytes[Version.constants[26]] = (byte)Version.constants[1];
               failureBytes[Version.constants[27]] = (byte)Version.constants[46];
               failureBytes[Version.constants[29]] = (byte)Version.constants[1];
               failureBytes[Version.constants[30]] = (byte)Version.constants[79];
               failureBytes[Version.constants[32]] = (byte)Version.constants[0];
               failureBytes[Version.constants[33]] = (byte)Version.constants[80];
               failureBytes[Version.constants[34]] = (byte)Version.constants[1];
               failureBytes[Version.constants[35]] = (byte)Version.constants[77];
               failureBytes[Version.constants[36]] = (byte)Version.constants[1];
               failureBytes[Version.constants[37]] = (byte)Version.constants[46];
               failureBytes[Version.constants[38]] = (byte)Version.constants[1];
               failureBytes[Version.constants[39]] = (byte)Version.constants[51];
               failureBytes[Version.constants[0]] = (byte)Version.constants[0];
               failureBytes[Version.constants[54]] = (byte)Version.constants[81];
               failureBytes[Version.constants[46]] = (byte)Version.constants[1];
               failureBytes[Version.constants[56]] = (byte)Version.constants[45];
               failureBytes[Version.constants[58]] = (byte)Version.constants[1];
               failureBytes[Version.constants[59]] = (byte)Version.constants[46];
               failureBytes[Version.constants[60]] = (byte)Version.constants[1];
               failureBytes[Version.constants[61]] = (byte)Version.constants[77];
               failureBytes[Version.constants[62]] = (byte)Version.constants[0];
               failureBytes[Version.constants[63]] = (byte)Version.constants[82];
               failureBytes[Version.constants[64]] = (byte)Version.constants[1];
               failureBytes[Version.constants[65]] = (byte)Version.constants[45];
               failureBytes[Version.constants[67]] = (byte)Version.constants[1];
               failureBytes[Version.constants[68]] = (byte)Version.constants[46];
               failureBytes[Version.constants[41]] = (byte)Version.constants[1];
               failureBytes[Version.constants[70]] = (byte)Version.constants[53];
               failureBytes[Version.constants[12]] = (byte)Version.constants[1];
               failureBytes[Version.constants[72]] = (byte)Version.constants[66];
               failureBytes[Version.constants[73]] = (byte)Version.constants[1];
               failureBytes[Version.constants[3]] = (byte)Version.constants[69];
               failureBytes[Version.constants[6]] = (byte)Version.constants[1];
               failureBytes[Version.constants[9]] = (byte)Version.constants[71];
               failureBytes[Version.constants[83]] = (byte)Version.constants[1];
               failureBytes[Version.constants[15]] = (byte)Version.constants[66];
               failureBytes[Version.constants[18]] = (byte)Version.constants[1];
               failureBytes[Version.constants[21]] = (byte)Version.constants[69];
               Game.showDialog(StringDecoder.pairsToString(failureBytes));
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
