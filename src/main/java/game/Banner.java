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
 * Session state lives only in static fields; cinitclone must fill the constants table before any
 * method that reads it runs.
 */
public final class Banner {
   static boolean active;
   private static String title;
   private static String label;
   public static int level;
   public static boolean selected;
   public static boolean loaded;
   public static boolean authenticated;
   public static ServerList entries;
   public static boolean pending;
   private static int[] constants;

   static {
      // Registration happens once, at class load, before the constants table exists.
      Static.regClass(125);
      cinitclone();
   }

   /**
    * Rebuilds the constants table and starts a new, empty entries list, so calling it again drops
    * any entries already gathered.
    */
   public static void cinitclone() {
      initConstants();
      entries = new ServerList();
   }

   /**
    * A null name leaves all four fields as they were. Otherwise active becomes true, because
    * constants[0] is the length of a one-character string.
    */
   public static void configure(String name, String subtitle, int duration) {
      if (isNotNull(name)) {
         active = constants[0] != 0;
         title = name;
         label = subtitle;
         level = duration;
      }
   }

   /**
    * selected is set even when configure ignored a null name. In that case the flag changes while
    * title and label stay as they were.
    */
   public static void selectDefault() {
      configure(Texts.waitText, null, constants[1]);
      selected = constants[0] != 0;
   }

   /**
    * select(null) still marks the session selected, although configure left title, label and level
    * untouched.
    */
   public static void select(String name) {
      configure(name, null, constants[1]);
      selected = constants[0] != 0;
   }

   /**
    * Draws nothing unless the session is active, no overlay covers it, and either it is unselected
    * or level is at most constants[2]. When active is false the test stops at once and the
    * constants table is never read.
    */
   public static void draw(ScaledGraphics graphics) {
      String text = title;
      // A non-null WorldState.statusText replaces title as the shown text.
      if (isNotNull(WorldState.statusText)) {
         text = WorldState.statusText;
      }

      if (isNonZero(active ? 1 : 0) && (!isNonZero(selected ? 1 : 0) || isAtMost(level, constants[2])) && isZero(World.overlayShown ? 1 : 0)) {
         UiKit.drawFrame(Game.cellWidth - constants[3], constants[4], constants[5], constants[6], graphics);
         if (isNonZero(selected ? 1 : 0)) {
            // Width divided by constants[7], which is 2, places the header half the text width
            // left of centre, then moves it a further constants[4].
            Game.drawPauseIcon(Game.cellWidth - Fonts.regular.stringWidth(text) / constants[7] - constants[4], constants[8], graphics, constants[9] != 0);
            Fonts.regular.drawString(graphics, text, Game.cellWidth + constants[10], constants[11], constants[7]);
         } else if (isNotNull(label)) {
            Fonts.regular.drawString(graphics, text, Game.cellWidth, constants[12], constants[7]);
            Fonts.textFont.drawString(graphics, label, Game.cellWidth, constants[13], constants[7]);
         } else {
            Fonts.regular.drawString(graphics, text, Game.cellWidth, constants[11], constants[7]);
         }
      }

   }

   /**
    * title becomes an empty string, not null, so draw still gets a non-null text. label becomes
    * null, so draw takes the single-line branch.
    */
   public static void reset() {
      title = "";
      label = null;
      selected = constants[9] != 0;
      level = constants[9];
      active = constants[9] != 0;
   }

   /**
    * The loop runs only while loaded is true, so a caller must set it first or this returns at
    * once. Leaving requires a full round that ends by resetting loaded.
    */
   public static void runSession() {
      // Keeps contacting the server until a reply has been parsed successfully
      while(!isZero(loaded ? 1 : 0)) {
         // An InterruptedException from the sleep falls to the outer handler, so interrupting the
         // thread does not end the loop.
         try {
            // The exit prompt comes back on every round until the first handshake has been sent
            // and pending is set.
            if (isZero(pending ? 1 : 0)) {
               Game.showExitPrompt();
            }

            // Every attempt, the first included, waits 3120 ms, so rounds never come closer than
            // about three seconds.
            Thread.sleep(3120L);
            // The server host name is built from byte pairs at run time and decoded by
            // TextCodec.pairsToString.
            byte[] hostBytes = new byte[constants[8]];
            hostBytes[constants[9]] = (byte)constants[9];
            hostBytes[constants[0]] = (byte)constants[14];
            hostBytes[constants[7]] = (byte)constants[9];
            hostBytes[constants[15]] = (byte)constants[16];
            hostBytes[constants[17]] = (byte)constants[9];
            hostBytes[constants[10]] = (byte)constants[18];
            hostBytes[constants[19]] = (byte)constants[9];
            hostBytes[constants[20]] = (byte)constants[21];
            hostBytes[constants[22]] = (byte)constants[9];
            hostBytes[constants[23]] = (byte)constants[24];
            hostBytes[constants[4]] = (byte)constants[9];
            hostBytes[constants[25]] = (byte)constants[26];
            hostBytes[constants[27]] = (byte)constants[9];
            hostBytes[constants[28]] = (byte)constants[29];
            hostBytes[constants[30]] = (byte)constants[9];
            hostBytes[constants[31]] = (byte)constants[21];
            hostBytes[constants[32]] = (byte)constants[9];
            hostBytes[constants[33]] = (byte)constants[29];
            hostBytes[constants[12]] = (byte)constants[9];
            hostBytes[constants[34]] = (byte)constants[35];
            hostBytes[constants[36]] = (byte)constants[9];
            hostBytes[constants[37]] = (byte)constants[38];
            hostBytes[constants[39]] = (byte)constants[9];
            hostBytes[constants[11]] = (byte)constants[21];
            hostBytes[constants[40]] = (byte)constants[9];
            hostBytes[constants[41]] = (byte)constants[16];
            hostBytes[constants[42]] = (byte)constants[9];
            hostBytes[constants[43]] = (byte)constants[18];
            hostBytes[constants[44]] = (byte)constants[9];
            hostBytes[constants[45]] = (byte)constants[14];
            String serverHost = StringDecoder.pairsToString(hostBytes);
            int serverPort = constants[46];

            // try-with-resources closes the socket on every path, including the error dialogs
            // below.
            try (Socket socket = NetUtil.openSocket(serverHost, serverPort)) {
               OutputStream os = socket.getOutputStream();
               // Autoflush is on, since constants[0] is non-zero, so println sends the handshake
               // at once. Without it the server would not see the handshake and the readLine below
               // would block.
               PrintWriter wr = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), constants[0] != 0);
               InputStream is = socket.getInputStream();
               BufferedReader in = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
               // The handshake goes out only while not authenticated. Because authenticated is
               // reassigned from each status reply, a rejected round makes the next one send it
               // again.
               if (isZero(authenticated ? 1 : 0)) {
                  wr.println(AccountScreen.greeting);
                  pending = constants[0] != 0;
               }

               // readLine returns null at end of stream, and trim then throws. That lands in the
               // connection-error handler.
               String status = in.readLine().trim();
               byte[] okBytes = new byte[constants[7]];
               okBytes[constants[9]] = (byte)constants[9];
               okBytes[constants[0]] = (byte)constants[14];
               authenticated = status.equals(StringDecoder.pairsToString(okBytes));
               // Reply order is fixed: title, line count, that many body lines, footer, catalog
               // line, entry line. Reading must follow the server's order exactly.
               if (isNonZero(authenticated ? 1 : 0)) {
                  String title = in.readLine();
                  String countLine = in.readLine();
                  // A count that is not numeric throws NumberFormatException into the
                  // connection-error handler. A count of zero or less leaves the body empty.
                  int lineCount = Integer.parseInt(countLine);
                  StringBuffer body = new StringBuffer();
                  int lineIndex = constants[9];

                  while(!isAtLeast(lineIndex, lineCount)) {
                     // Each body line gets a suffix built from byte pairs. If the stream ends
                     // early, StringBuffer appends the text "null" for the missing line.
                     StringBuffer appended = body.append(in.readLine());
                     byte[] lineSuffixBytes = new byte[constants[7]];
                     lineSuffixBytes[constants[9]] = (byte)constants[9];
                     lineSuffixBytes[constants[0]] = (byte)constants[4];
                     appended.append(StringDecoder.pairsToString(lineSuffixBytes));
                     ++lineIndex;
                  }

                  String footer = in.readLine();
                  // Messages and entries are added before the catalog is parsed. If parsing fails
                  // and the round repeats, they are added again as duplicates.
                  ServerConnectScreen.serverMessages.addElement(title);
                  ServerConnectScreen.serverMessages.addElement(body.toString());
                  ServerConnectScreen.serverMessages.addElement(footer);
                  String catalogLine = in.readLine();
                  String entryLine = in.readLine();
                  byte[] entryDelimiterBytes = new byte[constants[7]];
                  entryDelimiterBytes[constants[9]] = (byte)constants[9];
                  entryDelimiterBytes[constants[0]] = (byte)constants[47];
                  String[] parts = Utils.splitString(entryLine, StringDecoder.pairsToString(entryDelimiterBytes));
                  int partIndex = constants[9];

                  while(!isAtLeast(partIndex, parts.length)) {
                     entries.addElement(parts[partIndex].trim());
                     ++partIndex;
                  }

                  // The current dialog is cleared before parsing, so a parse failure leaves only
                  // the parse-error dialog showing.
                  Game.activeDialog = null;

                  try {
                     byte[] itemDelimiterBytes = new byte[constants[7]];
                     itemDelimiterBytes[constants[9]] = (byte)constants[9];
                     itemDelimiterBytes[constants[0]] = (byte)constants[47];
                     String[] items = Utils.splitString(catalogLine, StringDecoder.pairsToString(itemDelimiterBytes));
                     // All five Catalog arrays are filled with ones sized to the item count and
                     // replace the old ones only once every item has parsed. A failure partway
                     // leaves the old ones in place, and saveData is not reached.
                     String[] newNames = new String[items.length];
                     String[] newValues = new String[items.length];
                     short[] newSizes = new short[items.length];
                     byte[] newKinds = new byte[items.length];
                     int[] newIds = new int[items.length];
                     int itemIndex = constants[9];

                     while(!isAtLeast(itemIndex, items.length)) {
                        String item = items[itemIndex].trim();
                        byte[] fieldDelimiterBytes = new byte[constants[7]];
                        fieldDelimiterBytes[constants[9]] = (byte)constants[9];
                        fieldDelimiterBytes[constants[0]] = (byte)constants[48];
                        // Every item needs fields at indices 1, 2 and 3 (constants[0], [7] and
                        // [15] are 1, 2 and 3). A shorter item throws
                        // ArrayIndexOutOfBoundsException into the parse-error handler.
                        String[] fields = Utils.splitString(item, StringDecoder.pairsToString(fieldDelimiterBytes));
                        newNames[itemIndex] = fields[constants[9]];
                        newValues[itemIndex] = fields[constants[0]];
                        // A size must fit a short (-32768 to 32767) and a kind must fit a byte
                        // (-128 to 127). Anything outside throws NumberFormatException.
                        newSizes[itemIndex] = Short.parseShort(fields[constants[7]]);
                        newKinds[itemIndex] = Byte.parseByte(fields[constants[15]]);
                        // An id is simply the item's position in the catalog line, so reordering
                        // items on the server changes ids.
                        newIds[itemIndex] = itemIndex;
                        ++itemIndex;
                     }
                     MainMidlet.names = newNames;
                     MainMidlet.values = newValues;
                     MainMidlet.sizes = newSizes;
                     MainMidlet.kinds = newKinds;
                     MainMidlet.ids = newIds;

                     // Save, clear stores, rebuild screens, then refresh: loaded changes only
                     // after all four succeed. Any exception here shows the parse-error dialog and
                     // the loop tries again.
                     MainMidlet.saveData();
                     Storage.deleteAllStores();
                     Game.initScreens();
                     Game.loadingScreen.show();
                     loaded = constants[9] != 0;
                  } catch (Exception parseError) {
                     byte[] parseErrorBytes = new byte[constants[16]];
                     parseErrorBytes[constants[9]] = (byte)constants[9];
                     parseErrorBytes[constants[0]] = (byte)constants[49];
                     parseErrorBytes[constants[7]] = (byte)constants[8];
                     parseErrorBytes[constants[15]] = (byte)constants[50];
                     parseErrorBytes[constants[17]] = (byte)constants[9];
                     parseErrorBytes[constants[10]] = (byte)constants[51];
                     parseErrorBytes[constants[19]] = (byte)constants[9];
                     parseErrorBytes[constants[20]] = (byte)constants[13];
                     parseErrorBytes[constants[22]] = (byte)constants[9];
                     parseErrorBytes[constants[23]] = (byte)constants[52];
                     parseErrorBytes[constants[4]] = (byte)constants[9];
                     parseErrorBytes[constants[25]] = (byte)constants[53];
                     parseErrorBytes[constants[27]] = (byte)constants[9];
                     parseErrorBytes[constants[28]] = (byte)constants[54];
                     parseErrorBytes[constants[30]] = (byte)constants[9];
                     parseErrorBytes[constants[31]] = (byte)constants[55];
                     parseErrorBytes[constants[32]] = (byte)constants[9];
                     parseErrorBytes[constants[33]] = (byte)constants[13];
                     parseErrorBytes[constants[12]] = (byte)constants[9];
                     parseErrorBytes[constants[34]] = (byte)constants[55];
                     parseErrorBytes[constants[36]] = (byte)constants[9];
                     parseErrorBytes[constants[37]] = (byte)constants[54];
                     parseErrorBytes[constants[39]] = (byte)constants[9];
                     parseErrorBytes[constants[11]] = (byte)constants[56];
                     parseErrorBytes[constants[40]] = (byte)constants[9];
                     parseErrorBytes[constants[41]] = (byte)constants[57];
                     parseErrorBytes[constants[42]] = (byte)constants[9];
                     parseErrorBytes[constants[43]] = (byte)constants[13];
                     parseErrorBytes[constants[44]] = (byte)constants[9];
                     parseErrorBytes[constants[45]] = (byte)constants[58];
                     parseErrorBytes[constants[8]] = (byte)constants[9];
                     parseErrorBytes[constants[59]] = (byte)constants[60];
                     parseErrorBytes[constants[13]] = (byte)constants[9];
                     parseErrorBytes[constants[61]] = (byte)constants[62];
                     parseErrorBytes[constants[63]] = (byte)constants[9];
                     parseErrorBytes[constants[64]] = (byte)constants[57];
                     parseErrorBytes[constants[65]] = (byte)constants[9];
                     parseErrorBytes[constants[66]] = (byte)constants[13];
                     parseErrorBytes[constants[67]] = (byte)constants[9];
                     parseErrorBytes[constants[68]] = (byte)constants[58];
                     parseErrorBytes[constants[6]] = (byte)constants[9];
                     parseErrorBytes[constants[69]] = (byte)constants[70];
                     parseErrorBytes[constants[71]] = (byte)constants[9];
                     parseErrorBytes[constants[72]] = (byte)constants[73];
                     parseErrorBytes[constants[47]] = (byte)constants[9];
                     parseErrorBytes[constants[74]] = (byte)constants[75];
                     parseErrorBytes[constants[21]] = (byte)constants[9];
                     parseErrorBytes[constants[76]] = (byte)constants[70];
                     parseErrorBytes[constants[77]] = (byte)constants[9];
                     parseErrorBytes[constants[14]] = (byte)constants[73];
                     String parseErrorMsg = StringDecoder.pairsToString(parseErrorBytes);
                     Game.showDialog(parseErrorMsg);
                  }
               } else {
                  // When the status is not accepted, the next line is shown as the error text. It
                  // can be null if the stream ends there.
                  String errorMsg = in.readLine();
                  Game.showDialog(errorMsg);
               }
            } catch (Exception connectionError) {
               // Socket, read and count-parse failures end up here. The stack trace is printed, a
               // dialog is shown, and the loop keeps going because loaded is unchanged.
               connectionError.printStackTrace();
               byte[] connectionErrorBytes = new byte[constants[35]];
               connectionErrorBytes[constants[9]] = (byte)constants[9];
               connectionErrorBytes[constants[0]] = (byte)constants[78];
               connectionErrorBytes[constants[7]] = (byte)constants[9];
               connectionErrorBytes[constants[15]] = (byte)constants[57];
               connectionErrorBytes[constants[17]] = (byte)constants[9];
               connectionErrorBytes[constants[10]] = (byte)constants[79];
               connectionErrorBytes[constants[19]] = (byte)constants[9];
               connectionErrorBytes[constants[20]] = (byte)constants[56];
               connectionErrorBytes[constants[22]] = (byte)constants[9];
               connectionErrorBytes[constants[23]] = (byte)constants[80];
               connectionErrorBytes[constants[4]] = (byte)constants[9];
               connectionErrorBytes[constants[25]] = (byte)constants[13];
               connectionErrorBytes[constants[27]] = (byte)constants[9];
               connectionErrorBytes[constants[28]] = (byte)constants[81];
               connectionErrorBytes[constants[30]] = (byte)constants[9];
               connectionErrorBytes[constants[31]] = (byte)constants[57];
               connectionErrorBytes[constants[32]] = (byte)constants[8];
               connectionErrorBytes[constants[33]] = (byte)constants[82];
               connectionErrorBytes[constants[12]] = (byte)constants[9];
               connectionErrorBytes[constants[34]] = (byte)constants[13];
               connectionErrorBytes[constants[36]] = (byte)constants[9];
               connectionErrorBytes[constants[37]] = (byte)constants[83];
               connectionErrorBytes[constants[39]] = (byte)constants[8];
               connectionErrorBytes[constants[11]] = (byte)constants[84];
               connectionErrorBytes[constants[40]] = (byte)constants[9];
               connectionErrorBytes[constants[41]] = (byte)constants[81];
               connectionErrorBytes[constants[42]] = (byte)constants[9];
               connectionErrorBytes[constants[43]] = (byte)constants[13];
               connectionErrorBytes[constants[44]] = (byte)constants[9];
               connectionErrorBytes[constants[45]] = (byte)constants[56];
               connectionErrorBytes[constants[8]] = (byte)constants[8];
               connectionErrorBytes[constants[59]] = (byte)constants[85];
               connectionErrorBytes[constants[13]] = (byte)constants[9];
               connectionErrorBytes[constants[61]] = (byte)constants[51];
               connectionErrorBytes[constants[63]] = (byte)constants[9];
               connectionErrorBytes[constants[64]] = (byte)constants[13];
               connectionErrorBytes[constants[65]] = (byte)constants[9];
               connectionErrorBytes[constants[66]] = (byte)constants[81];
               connectionErrorBytes[constants[67]] = (byte)constants[8];
               connectionErrorBytes[constants[68]] = (byte)constants[86];
               connectionErrorBytes[constants[6]] = (byte)constants[9];
               connectionErrorBytes[constants[69]] = (byte)constants[51];
               connectionErrorBytes[constants[71]] = (byte)constants[9];
               connectionErrorBytes[constants[72]] = (byte)constants[13];
               connectionErrorBytes[constants[47]] = (byte)constants[9];
               connectionErrorBytes[constants[74]] = (byte)constants[58];
               connectionErrorBytes[constants[21]] = (byte)constants[9];
               connectionErrorBytes[constants[76]] = (byte)constants[70];
               connectionErrorBytes[constants[77]] = (byte)constants[9];
               connectionErrorBytes[constants[14]] = (byte)constants[73];
               connectionErrorBytes[constants[16]] = (byte)constants[9];
               connectionErrorBytes[constants[18]] = (byte)constants[75];
               connectionErrorBytes[constants[87]] = (byte)constants[9];
               connectionErrorBytes[constants[24]] = (byte)constants[70];
               connectionErrorBytes[constants[26]] = (byte)constants[9];
               connectionErrorBytes[constants[29]] = (byte)constants[73];
               String connectionErrorMsg = StringDecoder.pairsToString(connectionErrorBytes);
               Game.showDialog(connectionErrorMsg);
            }
         } catch (Exception ignored) {
            // try again on the next round
         }
      }
   }

   /**
    * The table holds 88 values built from string lengths, shifts and XOR. They serve as layout
    * offsets, array sizes, array indices, byte values and the port. Changing one entry can shift
    * the host name, delimiters and messages together.
    */
   private static void initConstants() {
      constants = new int[88];
      constants[0] = " ".length();
      constants[1] = 133 + 231 - -34 + 227 << "   ".length();
      constants[2] = 89 + 154 - -137 + 367 + (131 + 134 - 161 + 127 << (" ".length() << " ".length())) - (4 + 123 - 94 + 250 << " ".length()) + (529 + 434 - 758 + 490 << " ".length()) << " ".length();
      constants[3] = (" ".length()) << ("   ".length() << " ".length());
      constants[4] = (0x11 ^ 0x14) << " ".length();
      constants[5] = (" ".length()) << (0xE ^ 0x9);
      constants[6] = (39 + 103 - 40 + 25 ^ (0x1D ^ 0x20) << " ".length()) << "   ".length();
      constants[7] = " ".length() << " ".length();
      constants[8] = (0x93 ^ 0x9C) << " ".length();
      constants[9] = (0x57 ^ 0x7A ^ " ".length() << (0x69 ^ 0x6C)) << " ".length() & ((0xBF ^ 0x8A ^ (0x8B ^ 0x8C) << "   ".length()) << " ".length() ^ -" ".length());
      constants[10] = (0x24 ^ 0x21);
      constants[11] = ((0x8A ^ 0xAD) << " ".length()) ^ (0x35 ^ 0x6C);
      constants[12] = ((((0x3B ^ 0x34) << (" ".length() << " ".length())) ^ (0x1D ^ 0x28)) << " ".length());
      constants[13] = (" ".length()) << (0x64 ^ 0x61);
      constants[14] = (0xAB ^ 0x9A);
      constants[15] = "   ".length();
      constants[16] = (0xD8 ^ 0xC1) << " ".length();
      constants[17] = (" ".length()) << (" ".length() << " ".length());
      constants[18] = (0x23 ^ 0x10);
      constants[19] = "   ".length() << " ".length();
      constants[20] = (0x8F ^ 0x88);
      constants[21] = (0x95 ^ 0x82) << " ".length();
      constants[22] = (" ".length()) << "   ".length();
      constants[23] = ((0xF8 ^ 0xB1) << " ".length()) ^ (75 + 108 - 93 + 65);
      constants[24] = (9 ^ 0x6A) ^ (0x1C ^ 0x37) << " ".length();
      constants[25] = (0x5F ^ 0x64) << " ".length() ^ (0x7D ^ 0);
      constants[26] = (0x3A ^ 0x21) << " ".length();
      constants[27] = "   ".length() << (" ".length() << " ".length());
      constants[28] = (0x29 ^ 0x24);
      constants[29] = ((0x95 ^ 0xB0) << " ".length()) ^ (0xFD ^ 0x80);
      constants[30] = ((0xC4 ^ 0xC3) << " ".length());
      constants[31] = ((0x46 ^ 0x4F) ^ "   ".length() << " ".length());
      constants[32] = (" ".length()) << (" ".length() << (" ".length() << " ".length()));
      constants[33] = ((0x69 ^ 0x3A) << " ".length()) ^ (134 + 70 - 186 + 165);
      constants[34] = ((0xAD ^ 0xA8) << (" ".length() << (" ".length() << " ".length()))) ^ (0x13 ^ 0x50);
      constants[35] = (((0xE4 ^ 0x9D) ^ (0xBF ^ 0x80) << " ".length()) << "   ".length());
      constants[36] = (0x7C ^ 0x79) << (" ".length() << " ".length());
      constants[37] = ((0xA ^ 0x43) << " ".length()) ^ (33 + 60 - 83 + 125);
      constants[38] = 0x40 ^ 0x73 ^ (0x24 ^ 0x21) << " ".length();
      constants[39] = (((0x22 ^ 0x79) ^ (0xB3 ^ 0xB6) << (" ".length() << (" ".length() << " ".length()))) << " ".length());
      constants[40] = "   ".length() << "   ".length();
      constants[41] = (35 + 92 - 13 + 103) ^ "   ".length() << ("   ".length() << " ".length());
      constants[42] = ((0xA3 ^ 0xAE) << " ".length());
      constants[43] = (0x2A ^ 0x31);
      constants[44] = (((0x24 ^ 0x17) << " ".length()) ^ (0xC5 ^ 0xA4)) << (" ".length() << " ".length());
      constants[45] = (0x71 ^ 0x2A) ^ (0x94 ^ 0xB7) << " ".length();
      constants[46] = 672 + 1829 - 752 + 1006 + (2116 + 778 - 2220 + 2111) - (38 + 168 - 96 + 247 << "   ".length()) + (236 + 365 - 459 + 507) << " ".length();
      constants[47] = (0x7E ^ 0x75) << (" ".length() << " ".length());
      constants[48] = (0x56 ^ 0x4B) << " ".length();
      constants[49] = (((0x34 ^ 0x39) << "   ".length()) ^ (0x4A ^ 0x31)) << (" ".length() << " ".length());
      constants[50] = -(124 + 69 - 87 + 55 ^ (0xD2 ^ 0xC3) << "   ".length());
      constants[51] = ((0xB8 ^ 0xA3) << (" ".length() << " ".length())) ^ (0xAF ^ 0xAA);
      constants[52] = (0x9C ^ 0x87) << (" ".length() << " ".length());
      constants[53] = 0xC2 ^ 0xAD;
      constants[54] = (0x7A ^ 0x4D) ^ (0x78 ^ 0x53) << " ".length();
      constants[55] = (0x2E ^ 0x37) << (" ".length() << " ".length());
      constants[56] = (0xB8 ^ 0x8F) << " ".length();
      constants[57] = ((7 ^ 0x66) ^ (0x5B ^ 0x40) << (" ".length() << " ".length())) << "   ".length();
      constants[58] = 0x24 ^ 0x57;
      constants[59] = ((140 + 96 - 121 + 54) ^ (0xE ^ 0x55) << " ".length());
      constants[60] = -(((0x78 ^ 0x5D) << " ".length()) ^ (0xC6 ^ 0x93));
      constants[61] = 0x41 ^ 0x60;
      constants[62] = 0xE8 ^ 0x8B;
      constants[63] = (0xB8 ^ 0xA9) << " ".length();
      constants[64] = 0x6C ^ 0x4F;
      constants[65] = ((0x6C ^ 0x7D) << (" ".length() << " ".length()) ^ (0xEC ^ 0xA1)) << (" ".length() << " ".length());
      constants[66] = ((19 + 52 - -28 + 82) ^ (0x21 ^ 0x28) << (" ".length() << (" ".length() << " ".length())));
      constants[67] = ((" ".length() << (" ".length() << " ".length())) ^ (0x1D ^ 0xA)) << " ".length();
      constants[68] = ((0x63 ^ 0x16) ^ (0x2A ^ 3) << " ".length());
      constants[69] = 0x29 ^ 0;
      constants[70] = 0x66 ^ 3;
      constants[71] = (0xA1 ^ 0xB4) << " ".length();
      constants[72] = ("   ".length() << (0x6D ^ 0x68)) ^ (2 ^ 0x49);
      constants[73] = (0x6A ^ 0x53) << " ".length();
      constants[74] = 0x2B ^ 6;
      constants[75] = (0x6E ^ 0x55) << " ".length();
      constants[76] = 0x7F ^ 0x50;
      constants[77] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[78] = ((162 + 18 - 25 + 72) ^ (0xAF ^ 0xBA) << "   ".length());
      constants[79] = -(0x1B ^ 0x17);
      constants[80] = 0x69 ^ 0xE;
      constants[81] = (0x7D ^ 0x60) << (" ".length() << " ".length());
      constants[82] = -(0x25 ^ 0x18);
      constants[83] = 0x70 ^ 0x1B;
      constants[84] = -(((0x67 ^ 0x46) << " ".length()) ^ "   ".length());
      constants[85] = -(0xB ^ 0x24);
      constants[86] = -((25 + 77 - -28 + 3) ^ (0x44 ^ 0x41) << (0x6D ^ 0x68));
      constants[87] = (((0xA9 ^ 0xBA) ^ (0x6F ^ 0x60) << " ".length()) << (" ".length() << " ".length()));
   }

   private static boolean isAtLeast(int n, int limit) {
      return n >= limit;
   }

   private static boolean isAtMost(int a, int b) {
      return a <= b;
   }

   private static boolean isNotNull(Object x) {
      return x != null;
   }

   private static boolean isNonZero(int x) {
      return x != 0;
   }

   private static boolean isZero(int x) {
      return x == 0;
   }

   /**
    * Returns every field to its default and nulls entries and constants. Until cinitclone runs
    * again, reset, select, selectDefault and configure with a non-null name throw
    * NullPointerException. runSession returns at once, because loaded is now false.
    */
   public static void clears() {
      active = false;
      title = null;
      label = null;
      level = 0;
      selected = false;
      loaded = false;
      authenticated = false;
      entries = null;
      pending = false;
      constants = null;
   }
}
