package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public abstract class BaseHandler {
   public static ServerList firstList;
   public static ServerList secondList;
   public static ServerList thirdList;
   public static ServerList fourthList;
   public static boolean connecting = false;
   public static boolean accepted = false;
   public static ServerList serverEntries;
   public static boolean requestSent = false;
   private static int[] codes;

   static {
      Static.regClass(31);
      cinitclone();
   }

   public static void cinitclone() {
      initCodes();
      firstList = new ServerList();
      secondList = new ServerList();
      thirdList = new ServerList();
      fourthList = new ServerList();
      serverEntries = new ServerList();
   }

   public abstract void refresh();

   public abstract void handle(ScaledGraphics graphics);

   // Polls the server until the item table has been received and stored.
   public static void connectLoop() {
      // The loop only starts if connecting was set beforehand, and cinitclone() must have run
      // since any clears() call, because every attempt reads codes. The only assignment to
      // connecting in here comes after the item table is saved, so every failure path leads to
      // another attempt.
      while(!isZero(connecting ? 1 : 0)) {
         try {
            // The default notice is shown only until the server address has been sent once. After
            // that, requestSent stays set for good.
            if (isZero(requestSent ? 1 : 0)) {
               Game.showExitPrompt();
            }

            // Every attempt waits 3.12 seconds first, including the very first one, so the
            // earliest connection is made about three seconds after the call.
            Thread.sleep(3120L);
            byte[] hostBytes = new byte[codes[0]];
            hostBytes[codes[1]] = (byte)codes[1];
            hostBytes[codes[2]] = (byte)codes[3];
            hostBytes[codes[4]] = (byte)codes[1];
            hostBytes[codes[5]] = (byte)codes[6];
            hostBytes[codes[7]] = (byte)codes[1];
            hostBytes[codes[8]] = (byte)codes[9];
            hostBytes[codes[10]] = (byte)codes[1];
            hostBytes[codes[11]] = (byte)codes[12];
            hostBytes[codes[13]] = (byte)codes[1];
            hostBytes[codes[14]] = (byte)codes[15];
            hostBytes[codes[16]] = (byte)codes[1];
            hostBytes[codes[17]] = (byte)codes[18];
            hostBytes[codes[19]] = (byte)codes[1];
            hostBytes[codes[20]] = (byte)codes[21];
            hostBytes[codes[22]] = (byte)codes[1];
            hostBytes[codes[23]] = (byte)codes[12];
            hostBytes[codes[24]] = (byte)codes[1];
            hostBytes[codes[25]] = (byte)codes[21];
            hostBytes[codes[26]] = (byte)codes[1];
            hostBytes[codes[27]] = (byte)codes[28];
            hostBytes[codes[29]] = (byte)codes[1];
            hostBytes[codes[30]] = (byte)codes[31];
            hostBytes[codes[32]] = (byte)codes[1];
            hostBytes[codes[33]] = (byte)codes[12];
            hostBytes[codes[34]] = (byte)codes[1];
            hostBytes[codes[35]] = (byte)codes[6];
            hostBytes[codes[36]] = (byte)codes[1];
            hostBytes[codes[37]] = (byte)codes[9];
            hostBytes[codes[38]] = (byte)codes[1];
            hostBytes[codes[39]] = (byte)codes[3];
            String host = StringDecoder.pairsToString(hostBytes);
            int port = codes[40];

            try {
               // Each attempt opens a new socket, and try-with-resources closes it again whatever
               // the outcome.
               try (Socket socket = NetUtil.openSocket(host, port)) {
                  OutputStream output = socket.getOutputStream();
                  // The autoFlush flag matters here: without it, println would stay buffered and
                  // readLine below would block waiting for a reply to an address that was never
                  // sent.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), codes[2] != 0);
                  InputStream input = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                  // The address is sent only while accepted is false. After an accepted reply
                  // whose item data failed to parse, the next attempt sends nothing and still
                  // expects a status line first.
                  if (isZero(accepted ? 1 : 0)) {
                     writer.println(AccountScreen.greeting);
                     requestSent = codes[2] != 0;
                  }

                  // A closed stream makes readLine return null. Trim then throws, and the outer
                  // catch shows the failure notice and retries.
                  String reply = reader.readLine().trim();
                  byte[] okBytes = new byte[codes[4]];
                  okBytes[codes[1]] = (byte)codes[1];
                  okBytes[codes[2]] = (byte)codes[3];
                  // Surrounding whitespace is removed before the comparison, so the server may pad
                  // the status line.
                  accepted = reply.equals(StringDecoder.pairsToString(okBytes));
                  // Expected line order after an accepted status: title, body line count, that
                  // many body lines, footer, item data, entry data. A rejected status is followed
                  // by one notice line instead.
                  if (isNonZero(accepted ? 1 : 0)) {
                     String title = reader.readLine();
                     // A non-numeric count throws outside the inner try, so it reaches the outer
                     // catch and the failure notice. A zero or negative count gives an empty body.
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer body = new StringBuffer();

                     for(int line = codes[1]; !reachedEnd(line, lineCount); ++line) {
                        // append returns the same buffer, so the separator below goes straight
                        // into body after each line.
                        StringBuffer appended = body.append(reader.readLine());
                        byte[] newlineBytes = new byte[codes[4]];
                        newlineBytes[codes[1]] = (byte)codes[1];
                        newlineBytes[codes[2]] = (byte)codes[16];
                        appended.append(StringDecoder.pairsToString(newlineBytes));
                     }

                     String footer = reader.readLine();
                     // Messages and entries are stored before the item data is parsed. If parsing
                     // fails, they stay, and the next attempt adds them again.
                     ServerConnectScreen.serverMessages.addElement(title);
                     ServerConnectScreen.serverMessages.addElement(body.toString());
                     ServerConnectScreen.serverMessages.addElement(footer);
                     String itemData = reader.readLine();
                     String entryData = reader.readLine();
                     byte[] separatorBytes = new byte[codes[4]];
                     separatorBytes[codes[1]] = (byte)codes[1];
                     separatorBytes[codes[2]] = (byte)codes[41];
                     String[] entries = Utils.splitString(entryData, StringDecoder.pairsToString(separatorBytes));
                     int entry = codes[1];

                     while(!reachedEnd(entry, entries.length)) {
                        serverEntries.addElement(entries[entry].trim());
                        ++entry;
                     }

                     // The pending dialog is cleared as soon as the server accepts, even if the
                     // item data later fails to parse.
                     Game.activeDialog = null;

                     try {
                        byte[] itemSeparatorBytes = new byte[codes[4]];
                        itemSeparatorBytes[codes[1]] = (byte)codes[1];
                        itemSeparatorBytes[codes[2]] = (byte)codes[41];
                        String[] items = Utils.splitString(itemData, StringDecoder.pairsToString(itemSeparatorBytes));
                        // All five arrays are filled first and replace the old ones only once
                        // every item has parsed. If parsing fails partway, the old ones stay, and
                        // saveRecords below is not reached.
                        String[] newNames = new String[items.length];
                        String[] newValues = new String[items.length];
                        short[] newSizes = new short[items.length];
                        byte[] newKinds = new byte[items.length];
                        int[] newIds = new int[items.length];

                        // each item carries name, value, size and type
                        for(int index = codes[1]; !reachedEnd(index, items.length); ++index) {
                           String item = items[index].trim();
                           byte[] fieldSeparatorBytes = new byte[codes[4]];
                           fieldSeparatorBytes[codes[1]] = (byte)codes[1];
                           fieldSeparatorBytes[codes[2]] = (byte)codes[42];
                           // An item with fewer fields than are indexed here throws
                           // ArrayIndexOutOfBoundsException, which is caught below.
                           String[] fields = Utils.splitString(item, StringDecoder.pairsToString(fieldSeparatorBytes));
                           newNames[index] = fields[codes[1]];
                           newValues[index] = fields[codes[2]];
                           // Values outside -32768..32767 for size or -128..127 for type make the
                           // parse throw NumberFormatException. The error notice is shown and the
                           // loop retries.
                           newSizes[index] = Short.parseShort(fields[codes[4]]);
                           newKinds[index] = Byte.parseByte(fields[codes[5]]);
                           // An item's id is always its position in the received list.
                           newIds[index] = index;
                        }
                        MainMidlet.names = newNames;
                        MainMidlet.values = newValues;
                        MainMidlet.sizes = newSizes;
                        MainMidlet.kinds = newKinds;
                        MainMidlet.ids = newIds;

                        // The new table is saved before the cache is cleared and the screens are
                        // rebuilt, so the rebuilt screens see the new items.
                        MainMidlet.saveData();
                        Storage.deleteAllStores();
                        Game.initScreens();
                        Game.loadingScreen.show();
                        // This is the only way the loop ends normally: it happens after a
                        // complete, parsed item table.
                        connecting = codes[1] != 0;
                     } catch (Exception parseError) {
                        byte[] errorBytes = new byte[codes[6]];
                        errorBytes[codes[1]] = (byte)codes[1];
                        errorBytes[codes[2]] = (byte)codes[43];
                        errorBytes[codes[4]] = (byte)codes[0];
                        errorBytes[codes[5]] = (byte)codes[44];
                        errorBytes[codes[7]] = (byte)codes[1];
                        errorBytes[codes[8]] = (byte)codes[45];
                        errorBytes[codes[10]] = (byte)codes[1];
                        errorBytes[codes[11]] = (byte)codes[46];
                        errorBytes[codes[13]] = (byte)codes[1];
                        errorBytes[codes[14]] = (byte)codes[47];
                        errorBytes[codes[16]] = (byte)codes[1];
                        errorBytes[codes[17]] = (byte)codes[48];
                        errorBytes[codes[19]] = (byte)codes[1];
                        errorBytes[codes[20]] = (byte)codes[49];
                        errorBytes[codes[22]] = (byte)codes[1];
                        errorBytes[codes[23]] = (byte)codes[50];
                        errorBytes[codes[24]] = (byte)codes[1];
                        errorBytes[codes[25]] = (byte)codes[46];
                        errorBytes[codes[26]] = (byte)codes[1];
                        errorBytes[codes[27]] = (byte)codes[50];
                        errorBytes[codes[29]] = (byte)codes[1];
                        errorBytes[codes[30]] = (byte)codes[49];
                        errorBytes[codes[32]] = (byte)codes[1];
                        errorBytes[codes[33]] = (byte)codes[51];
                        errorBytes[codes[34]] = (byte)codes[1];
                        errorBytes[codes[35]] = (byte)codes[52];
                        errorBytes[codes[36]] = (byte)codes[1];
                        errorBytes[codes[37]] = (byte)codes[46];
                        errorBytes[codes[38]] = (byte)codes[1];
                        errorBytes[codes[39]] = (byte)codes[53];
                        errorBytes[codes[0]] = (byte)codes[1];
                        errorBytes[codes[54]] = (byte)codes[55];
                        errorBytes[codes[46]] = (byte)codes[1];
                        errorBytes[codes[56]] = (byte)codes[57];
                        errorBytes[codes[58]] = (byte)codes[1];
                        errorBytes[codes[59]] = (byte)codes[52];
                        errorBytes[codes[60]] = (byte)codes[1];
                        errorBytes[codes[61]] = (byte)codes[46];
                        errorBytes[codes[62]] = (byte)codes[1];
                        errorBytes[codes[63]] = (byte)codes[53];
                        errorBytes[codes[64]] = (byte)codes[1];
                        errorBytes[codes[65]] = (byte)codes[66];
                        errorBytes[codes[67]] = (byte)codes[1];
                        errorBytes[codes[68]] = (byte)codes[69];
                        errorBytes[codes[41]] = (byte)codes[1];
                        errorBytes[codes[70]] = (byte)codes[71];
                        errorBytes[codes[12]] = (byte)codes[1];
                        errorBytes[codes[72]] = (byte)codes[66];
                        errorBytes[codes[73]] = (byte)codes[1];
                        errorBytes[codes[3]] = (byte)codes[69];
                        Game.showDialog(StringDecoder.pairsToString(errorBytes));
                     }
                  } else {
                     // For a rejected status, the next line is shown as is. If the server sends
                     // nothing more, null is passed on.
                     Game.showDialog(reader.readLine());
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
               byte[] failureBytes = new byte[codes[28]];
               failureBytes[codes[1]] = (byte)codes[1];
               failureBytes[codes[2]] = (byte)codes[74];
               failureBytes[codes[4]] = (byte)codes[1];
               failureBytes[codes[5]] = (byte)codes[52];
               failureBytes[codes[7]] = (byte)codes[1];
               failureBytes[codes[8]] = (byte)codes[75];
               failureBytes[codes[10]] = (byte)codes[1];
               failureBytes[codes[11]] = (byte)codes[51];
               failureBytes[codes[13]] = (byte)codes[1];
               failureBytes[codes[14]] = (byte)codes[76];
               failureBytes[codes[16]] = (byte)codes[1];
               failureBytes[codes[17]] = (byte)codes[46];
               failureBytes[codes[19]] = (byte)codes[1];
               failureBytes[codes[20]] = (byte)codes[77];
               failureBytes[codes[22]] = (byte)codes[1];
               failureBytes[codes[23]] = (byte)codes[52];
               failureBytes[codes[24]] = (byte)codes[0];
               failureBytes[codes[25]] = (byte)codes[78];
               failureBytes[codes[26]] = (byte)codes[1];
               failureBytes[codes[27]] = (byte)codes[46];
               failureBytes[codes[29]] = (byte)codes[1];
               failureBytes[codes[30]] = (byte)codes[79];
               failureBytes[codes[32]] = (byte)codes[0];
               failureBytes[codes[33]] = (byte)codes[80];
               failureBytes[codes[34]] = (byte)codes[1];
               failureBytes[codes[35]] = (byte)codes[77];
               failureBytes[codes[36]] = (byte)codes[1];
               failureBytes[codes[37]] = (byte)codes[46];
               failureBytes[codes[38]] = (byte)codes[1];
               failureBytes[codes[39]] = (byte)codes[51];
               failureBytes[codes[0]] = (byte)codes[0];
               failureBytes[codes[54]] = (byte)codes[81];
               failureBytes[codes[46]] = (byte)codes[1];
               failureBytes[codes[56]] = (byte)codes[45];
               failureBytes[codes[58]] = (byte)codes[1];
               failureBytes[codes[59]] = (byte)codes[46];
               failureBytes[codes[60]] = (byte)codes[1];
               failureBytes[codes[61]] = (byte)codes[77];
               failureBytes[codes[62]] = (byte)codes[0];
               failureBytes[codes[63]] = (byte)codes[82];
               failureBytes[codes[64]] = (byte)codes[1];
               failureBytes[codes[65]] = (byte)codes[45];
               failureBytes[codes[67]] = (byte)codes[1];
               failureBytes[codes[68]] = (byte)codes[46];
               failureBytes[codes[41]] = (byte)codes[1];
               failureBytes[codes[70]] = (byte)codes[53];
               failureBytes[codes[12]] = (byte)codes[1];
               failureBytes[codes[72]] = (byte)codes[66];
               failureBytes[codes[73]] = (byte)codes[1];
               failureBytes[codes[3]] = (byte)codes[69];
               failureBytes[codes[6]] = (byte)codes[1];
               failureBytes[codes[9]] = (byte)codes[71];
               failureBytes[codes[83]] = (byte)codes[1];
               failureBytes[codes[15]] = (byte)codes[66];
               failureBytes[codes[18]] = (byte)codes[1];
               failureBytes[codes[21]] = (byte)codes[69];
               Game.showDialog(StringDecoder.pairsToString(failureBytes));
               continue;
            }

            continue;
         } catch (Exception ignored) {
            continue;
         }
      }

   }

   /**
    * Fills the table of constants that connectLoop uses for array sizes, indices and byte values.
    * It must run before connectLoop, and the static initializer makes sure it does.
    */
   private static void initCodes() {
      codes = new int[84];
      codes[0] = (0xec ^ 0xb9 ^ (0x1e ^ 0x33) << " ".length()) << " ".length();
      codes[1] = (0x52 ^ 0x4f) & ~(0x2f ^ 0x32);
      codes[2] = " ".length();
      codes[3] = "   ".length() << (" ".length() << " ".length()) ^ (0xa2 ^ 0x9f);
      codes[4] = " ".length() << " ".length();
      codes[5] = "   ".length();
      codes[6] = ((0x56 ^ 0x17) << " ".length() ^ 63 + 116 - 92 + 68) << " ".length();
      codes[7] = " ".length() << " ".length() << " ".length();
      codes[8] = 0x32 ^ 0x37;
      codes[9] = 0x59 ^ 0x6a;
      codes[10] = "   ".length() << " ".length();
      codes[11] = 0x51 ^ 0x56;
      codes[12] = (0x74 ^ 0x67 ^ " ".length() << " ".length() << " ".length()) << " ".length();
      codes[13] = " ".length() << "   ".length();
      codes[14] = (5 ^ 8) << "   ".length() ^ (0x75 ^ 0x14);
      codes[15] = 0x35 ^ 0x72 ^ (0x54 ^ 0x6d) << " ".length();
      codes[16] = (0x50 ^ 0x55) << " ".length();
      codes[17] = 0xa8 ^ 0xa3;
      codes[18] = ((0x9a ^ 0x9f) << (0x11 ^ 0x14) ^ 37 + 110 - 114 + 154) << " ".length();
      codes[19] = "   ".length() << (" ".length() << " ".length());
      codes[20] = (0x18 ^ 0x4d) << " ".length() ^ 42 + 34 - -2 + 89;
      codes[21] = 0x65 ^ 0 ^ (0x46 ^ 0x6f) << " ".length();
      codes[22] = (0xac ^ 0xc7 ^ (0x15 ^ 0xe) << (" ".length() << " ".length())) << " ".length();
      codes[23] = "   ".length() << (" ".length() << " ".length()) ^ "   ".length();
      codes[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      codes[25] = 0xd6 ^ 0xaf ^ (0x99 ^ 0x94) << "   ".length();
      codes[26] = ((0x32 ^ 0x19) << (" ".length() << " ".length()) ^ 148 + 153 - 273 + 137) << " ".length();
      codes[27] = (0x47 ^ 0x4c) << (" ".length() << (" ".length() << " ".length())) ^ 97 + 122 - 147 + 91;
      codes[28] = (0x57 ^ 0x50) << "   ".length();
      codes[29] = (6 ^ 3) << (" ".length() << " ".length());
      codes[30] = 0xf3 ^ 0x92 ^ (0xa3 ^ 0xbe) << (" ".length() << " ".length());
      codes[31] = 0x46 ^ 0x7f;
      codes[32] = ((0x13 ^ 2) << (" ".length() << " ".length()) ^ (0xe6 ^ 0xa9)) << " ".length();
      codes[33] = 113 + 87 - 43 + 2 ^ (0x1b ^ 0xa) << "   ".length();
      codes[34] = "   ".length() << "   ".length();
      codes[35] = 0x7e ^ 0x47 ^ " ".length() << (0x9c ^ 0x99);
      codes[36] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0xe ^ 0x33)) << " ".length();
      codes[37] = 0x48 ^ 0x51 ^ " ".length() << " ".length();
      codes[38] = ((0x32 ^ 0x29) << (" ".length() << " ".length()) ^ (0x47 ^ 0x2c)) << (" ".length() << " ".length());
      codes[39] = (0x6a ^ 0x61) << " ".length() ^ (0x96 ^ 0x9d);
      codes[40] = 443 + 1911 - 2103 + 3082 << " ".length();
      codes[41] = ((0x28 ^ 0x2d) << " ".length() ^ " ".length()) << (" ".length() << " ".length());
      codes[42] = (0x5a ^ 0x21 ^ (0x61 ^ 0x52) << " ".length()) << " ".length();
      codes[43] = (9 ^ 0x1a) << (" ".length() << " ".length());
      codes[44] = -(0x69 ^ 0x40);
      codes[45] = 0x10 ^ 0x79;
      codes[46] = " ".length() << (" ".length() << " ".length() ^ 0x7);
      codes[47] = (0x94 ^ 0x8f) << (" ".length() << " ".length());
      codes[48] = 0xd8 ^ 0xb7;
      codes[49] = (0x7c ^ 0x17) << " ".length() ^ 131 + 122 - 199 + 129;
      codes[50] = (" ".length() ^ "   ".length() << "   ".length()) << (" ".length() << " ".length());
      codes[51] = (0x65 ^ 0x52) << " ".length();
      codes[52] = (0x5d ^ 0x50) << "   ".length();
      codes[53] = 0x54 ^ 0x27;
      codes[54] = 0xb ^ 0x14;
      codes[55] = -(0xda ^ 0xc5);
      codes[56] = 72 + 103 - 123 + 123 ^ (0x2a ^ 0x6d) << " ".length();
      codes[57] = (0 ^ 0x33) << " ".length() ^ (0x8a ^ 0x8f);
      codes[58] = ((0x5c ^ 0x5b) << (" ".length() << (" ".length() << " ".length())) ^ (0xf0 ^ 0x91)) << " ".length();
      codes[59] = (0x51 ^ 0x40) << " ".length() ^ " ".length();
      codes[60] = (0x6a ^ 0x63) << (" ".length() << " ".length());
      codes[61] = 0x26 ^ 3;
      codes[62] = (0xa7 ^ 0xb4) << " ".length();
      codes[63] = 0x80 ^ 0xa7;
      codes[64] = (0x3e ^ 0x57 ^ (0x3f ^ 0x24) << (" ".length() << " ".length())) << "   ".length();
      codes[65] = 0xec ^ 0xb3 ^ (0x74 ^ 0x4f) << " ".length();
      codes[66] = 0x72 ^ 0x17;
      codes[67] = (0x5a ^ 0x4f) << " ".length();
      codes[68] = (0x8c ^ 0x89) << (" ".length() << (" ".length() << " ".length())) ^ (0x2c ^ 0x57);
      codes[69] = (0xbb ^ 0x82) << " ".length();
      codes[70] = (0xd0 ^ 0x9b) << " ".length() ^ 164 + 120 - 122 + 25;
      codes[71] = ((0x55 ^ 0x10) << " ".length() ^ 120 + 61 - 169 + 165) << " ".length();
      codes[72] = 72 + 19 - 35 + 79 ^ (0x6b ^ 0x7e) << "   ".length();
      codes[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      codes[74] = 0x71 ^ 0x3a;
      codes[75] = -(0x1b ^ 0x17);
      codes[76] = 0x46 ^ 0x21;
      codes[77] = (0x2f ^ 0x32) << (" ".length() << " ".length());
      codes[78] = -(0xb2 ^ 0x8f);
      codes[79] = 0x47 ^ 0x2c;
      codes[80] = -(0x5c ^ 0x1d);
      codes[81] = -(42 + 6 - 24 + 149 ^ (0x37 ^ 0x76) << " ".length());
      codes[82] = -((0 ^ 0x3d) << " ".length() ^ (0xf1 ^ 0xae));
      codes[83] = (0x1d ^ 0x10) << (" ".length() << " ".length());
   }

   /**
    * True once the index has reached the limit, so a loop starting at the limit or above never
    * runs its body.
    */
   private static boolean reachedEnd(int index, int limit) {
      return index >= limit;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * Resets all shared state. codes becomes null, so cinitclone() has to run again before
    * connectLoop is used. Otherwise each attempt fails on the first codes access and is swallowed
    * by the outer catch.
    */
   public static void clears() {
      firstList = null;
      secondList = null;
      thirdList = null;
      fourthList = null;
      connecting = false;
      accepted = false;
      serverEntries = null;
      requestSent = false;
      codes = null;
   }
}
