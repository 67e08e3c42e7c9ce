/*
 * Runs a client loop that logs in to a fixed host, reads a line-based reply, and installs the
 * received category table into Class_Categories. runConnectLoop repeats while loaded is true, and
 * clears loaded once a category table has been parsed and saved. The static fields carry state
 * between passes: authenticated decides whether the login line is sent, and pending controls the
 * default info screen. Every host name, separator and error text is built at run time from the
 * constants table, which the static initializer fills before any other code here can run.
 * Instances only bind a channel, a slot, an interval and flags.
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

public final class Class_ServerSync {
  /**
   * Read by the constructor through a byte index. Nothing here assigns it except clears(), which
   * sets it to null, so other code must fill it before any instance is built.
   */
  public static Class_Channel channels[];
  
  /**
   * Doubles as the loop condition of runConnectLoop. The caller must set it true before calling,
   * and the loop sets it false after a successful category load.
   */
  public static boolean loaded;
  
  /**
   * Once a status line matches, this stays true on later passes, so those connections read a reply
   * without sending the login line again.
   */
  public static boolean authenticated;
  
  /**
   * Collects the trimmed substitute entries from every authenticated pass. The loop only appends,
   * so entries build up over retries until clears() or cinitclone() replaces the list.
   */
  public static Class_ElementList messages;
  
  /**
   * Stays false until the first login line is written. While it is false, each pass first shows
   * the default info screen.
   */
  public static boolean pending;
  
  // Indexes and byte values used to build the encoded strings below
  private static int constants[];
  
  static {
    // The constant table must exist before the constructor or runConnectLoop reads it. That is why
    // cinitclone runs here, when the class is initialized.
    Static.regClass(163);
    cinitclone();
  }
  
  public int slot;
  
  public int interval;
  
  public short flags;
  
  public Class_Channel owner;
  
  /**
   * Builds the constant table and a new empty messages list. It is also the way to restore working
   * state after clears().
   */
  public static void cinitclone() {
    initConstantTable();
    messages = new Class_ElementList();
  }
  
  /**
   * Takes the owner from channels at channelIndex. A negative byte or an index past the array's
   * length throws, and so does a null channels array.
   */
  public Class_ServerSync(byte channelIndex, int slot, int intervalMillis, short flags) {
    owner = channels[channelIndex];
    this.slot = slot;
    // Divides by constants[0], which is 1000, with integer truncation. For example, 5000 becomes
    // 5, 2500 becomes 2 and 999 becomes 0.
    interval = intervalMillis / constants[0];
    this.flags = flags;
  }
  
  public static void runConnectLoop() {
    // Runs only while loaded is true. If loaded is false on entry, the method returns at once
    // without connecting.
    while (!isZero(loaded ? 1 : 0)) {
      // Any exception that escapes the inner handling, such as an interrupted sleep, is dropped
      // here and the next pass starts.
      try {
        if (isZero(pending ? 1 : 0)) {
          Class_App.showDefaultInfo();
        }
        // The fixed pause comes before every attempt, including the first and every retry after a
        // failure, so a server that fails at once does not cause a busy loop.
        Thread.sleep(3120L);
        // Each array in this method is sized and filled through index and value entries of
        // constants, then turned into text by Class_TextCodec.bytesToString.
        byte[] hostBytes = new byte[constants[1]];
        hostBytes[constants[2]] = (byte) constants[2];
        hostBytes[constants[3]] = (byte) constants[4];
        hostBytes[constants[5]] = (byte) constants[2];
        hostBytes[constants[6]] = (byte) constants[7];
        hostBytes[constants[8]] = (byte) constants[2];
        hostBytes[constants[9]] = (byte) constants[10];
        hostBytes[constants[11]] = (byte) constants[2];
        hostBytes[constants[12]] = (byte) constants[13];
        hostBytes[constants[14]] = (byte) constants[2];
        hostBytes[constants[15]] = (byte) constants[16];
        hostBytes[constants[17]] = (byte) constants[2];
        hostBytes[constants[18]] = (byte) constants[19];
        hostBytes[constants[20]] = (byte) constants[2];
        hostBytes[constants[21]] = (byte) constants[22];
        hostBytes[constants[23]] = (byte) constants[2];
        hostBytes[constants[24]] = (byte) constants[13];
        hostBytes[constants[25]] = (byte) constants[2];
        hostBytes[constants[26]] = (byte) constants[22];
        hostBytes[constants[27]] = (byte) constants[2];
        hostBytes[constants[28]] = (byte) constants[29];
        hostBytes[constants[30]] = (byte) constants[2];
        hostBytes[constants[31]] = (byte) constants[32];
        hostBytes[constants[33]] = (byte) constants[2];
        hostBytes[constants[34]] = (byte) constants[13];
        hostBytes[constants[35]] = (byte) constants[2];
        hostBytes[constants[36]] = (byte) constants[7];
        hostBytes[constants[37]] = (byte) constants[2];
        hostBytes[constants[38]] = (byte) constants[10];
        hostBytes[constants[39]] = (byte) constants[2];
        hostBytes[constants[40]] = (byte) constants[4];
        String host = Class_TextCodec.bytesToString(hostBytes);
        int port = constants[41];
        // Try-with-resources closes the socket at the end of every pass, so each attempt uses a
        // new connection.
        try (Socket socket = Class_Network.openSocket(host, port)) {
          OutputStream outputStream = socket.getOutputStream();
          // Auto-flush is on because constants[3] is 1. Without it, the login line could stay
          // buffered while the following readLine waits forever for a reply.
          PrintWriter writer =
              new PrintWriter(
                  new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
                  constants[3] != 0);
          InputStream inputStream = socket.getInputStream();
          BufferedReader reader =
              new BufferedReader(
                  new InputStreamReader(inputStream, StandardCharsets.UTF_8));
          // Only an unauthenticated client sends the login line. Setting pending stops the default
          // info screen from showing on later passes.
          if (isZero(authenticated ? 1 : 0)) {
            writer.println(Class_Account.loginData);
            pending = constants[3] != 0;
          }
          // A closed stream makes readLine return null, and trim then throws. The catch below
          // handles this by showing the connection error dialog.
          String response = reader.readLine().trim();
          byte[] expectedBytes = new byte[constants[5]];
          expectedBytes[constants[2]] = (byte) constants[2];
          expectedBytes[constants[3]] = (byte) constants[4];
          // The status line is compared, after trimming, with a fixed string. Any other value goes
          // to the rejection branch.
          authenticated = response.equals(Class_TextCodec.bytesToString(expectedBytes));
          if (isNonZero(authenticated ? 1 : 0)) {
            String title = reader.readLine();
            // The body line count must be a decimal integer. Anything else throws
            // NumberFormatException and ends up in the connection error dialog.
            int linesNum = Integer.parseInt(reader.readLine());
            StringBuffer message = new StringBuffer();
            // Reads exactly linesNum lines. A count of 3 appends three lines, each followed by the
            // suffix string, and a count of 0 or less leaves the message empty.
            for (int num = constants[2]; !isAtLeast(num, linesNum);
                num++) {
              byte[] suffixBytes = new byte[constants[5]];
              suffixBytes[constants[2]] = (byte) constants[2];
              suffixBytes[constants[3]] = (byte) constants[17];
              message.append(reader.readLine()).append(Class_TextCodec.bytesToString(suffixBytes));
            }
            String small = reader.readLine();
            // Title, body and the following line are appended in this fixed order, so readers of
            // messages37 can take them as consecutive triples.
            Class_Inbox.messages37.addElement(title);
            Class_Inbox.messages37.addElement(message.toString());
            Class_Inbox.messages37.addElement(small);
            // The server must send the categories line before the substitutes line. They are read
            // now but the categories are parsed only after the substitutes have been stored.
            String categories = reader.readLine();
            String substitutes = reader.readLine();
            byte[] separatorBytes = new byte[constants[5]];
            separatorBytes[constants[2]] = (byte) constants[2];
            separatorBytes[constants[3]] = (byte) constants[42];
            String[] subs = Class_TextUtil.split(substitutes, Class_TextCodec.bytesToString(separatorBytes));
            for (int i = constants[2]; !isAtLeast(i, subs.length);
                i++) {
              String substitute = subs[i].trim();
              messages.addElement(substitute);
            }
            // The active dialog is cleared before category parsing, so it stays cleared even if
            // that parsing then fails.
            Class_App.activeDialog = null;
            try {
              byte[] categorySeparatorBytes = new byte[constants[5]];
              categorySeparatorBytes[constants[2]] = (byte) constants[2];
              categorySeparatorBytes[constants[3]] = (byte) constants[42];
              String[] categoriesArray = Class_TextUtil.split(categories, Class_TextCodec.bytesToString(categorySeparatorBytes));
              // The parsed data goes into fresh arrays first, so a failure partway through leaves
              // the current Class_Categories data unchanged.
              String[] newKeys = new String[categoriesArray.length];
              String[] newValues = new String[categoriesArray.length];
              short[] newWeights = new short[categoriesArray.length];
              byte[] newFlags = new byte[categoriesArray.length];
              int[] newIndexes = new int[categoriesArray.length];
              for (int i = constants[2]; !isAtLeast(i, categoriesArray.length);
                  i++) {
                String categoryInfo = categoriesArray[i].trim();
                byte[] fieldSeparatorBytes = new byte[constants[5]];
                fieldSeparatorBytes[constants[2]] = (byte) constants[2];
                fieldSeparatorBytes[constants[3]] = (byte) constants[43];
                // Each entry needs at least four fields: key, value, weight and flag. With fewer,
                // an ArrayIndexOutOfBoundsException sends control to the parse error dialog.
                String[] info = Class_TextUtil.split(categoryInfo, Class_TextCodec.bytesToString(fieldSeparatorBytes));
                newKeys[i] = info[constants[2]];
                newValues[i] = info[constants[3]];
                // The weight must fit a short. "40000" is larger than 32767, so parsing it throws,
                // and likewise a flag of "200" fails Byte.parseByte.
                newWeights[i] = Short.parseShort(info[constants[5]]);
                newFlags[i] = Byte.parseByte(info[constants[6]]);
                // Indexes start as the identity order 0, 1, 2 and so on, matching the order of
                // entries on the wire.
                newIndexes[i] = i;
              }
              // All five arrays are replaced together only after every entry has parsed, so they
              // always have equal lengths.
              Class_Categories.keys = newKeys;
              Class_Categories.values = newValues;
              Class_Categories.weights = newWeights;
              Class_Categories.flags = newFlags;
              Class_Categories.indexes = newIndexes;
              // The order is persist, delete the old stores, reinitialize the managers, then
              // redraw, so the managers and the map are rebuilt from the newly saved table.
              Class_Categories.saveData();
              Class_Storage.deleteLegacyStores();
              Class_App.initManagers();
              Class_App.mapView.refresh();
              // Sets loaded to false because constants[2] is 0, which ends the loop after this
              // pass.
              loaded = constants[2] != 0;
            } catch (Exception e) {
              // After a parse failure, loaded stays true and authenticated stays true. The next
              // pass reconnects without logging in, and the substitutes from this pass stay in
              // messages.
              byte[] parseErrorBytes = new byte[constants[7]];
              parseErrorBytes[constants[2]] = (byte) constants[2];
              parseErrorBytes[constants[3]] = (byte) constants[44];
              parseErrorBytes[constants[5]] = (byte) constants[1];
              parseErrorBytes[constants[6]] = (byte) constants[45];
              parseErrorBytes[constants[8]] = (byte) constants[2];
              parseErrorBytes[constants[9]] = (byte) constants[46];
              parseErrorBytes[constants[11]] = (byte) constants[2];
              parseErrorBytes[constants[12]] = (byte) constants[47];
              parseErrorBytes[constants[14]] = (byte) constants[2];
              parseErrorBytes[constants[15]] = (byte) constants[48];
              parseErrorBytes[constants[17]] = (byte) constants[2];
              parseErrorBytes[constants[18]] = (byte) constants[49];
              parseErrorBytes[constants[20]] = (byte) constants[2];
              parseErrorBytes[constants[21]] = (byte) constants[50];
              parseErrorBytes[constants[23]] = (byte) constants[2];
              parseErrorBytes[constants[24]] = (byte) constants[51];
              parseErrorBytes[constants[25]] = (byte) constants[2];
              parseErrorBytes[constants[26]] = (byte) constants[47];
              parseErrorBytes[constants[27]] = (byte) constants[2];
              parseErrorBytes[constants[28]] = (byte) constants[51];
              parseErrorBytes[constants[30]] = (byte) constants[2];
              parseErrorBytes[constants[31]] = (byte) constants[50];
              parseErrorBytes[constants[33]] = (byte) constants[2];
              parseErrorBytes[constants[34]] = (byte) constants[52];
              parseErrorBytes[constants[35]] = (byte) constants[2];
              parseErrorBytes[constants[36]] = (byte) constants[53];
              parseErrorBytes[constants[37]] = (byte) constants[2];
              parseErrorBytes[constants[38]] = (byte) constants[47];
              parseErrorBytes[constants[39]] = (byte) constants[2];
              parseErrorBytes[constants[40]] = (byte) constants[54];
              parseErrorBytes[constants[1]] = (byte) constants[2];
              parseErrorBytes[constants[55]] = (byte) constants[56];
              parseErrorBytes[constants[47]] = (byte) constants[2];
              parseErrorBytes[constants[57]] = (byte) constants[58];
              parseErrorBytes[constants[59]] = (byte) constants[2];
              parseErrorBytes[constants[60]] = (byte) constants[53];
              parseErrorBytes[constants[61]] = (byte) constants[2];
              parseErrorBytes[constants[62]] = (byte) constants[47];
              parseErrorBytes[constants[63]] = (byte) constants[2];
              parseErrorBytes[constants[64]] = (byte) constants[54];
              parseErrorBytes[constants[65]] = (byte) constants[2];
              parseErrorBytes[constants[66]] = (byte) constants[67];
              parseErrorBytes[constants[68]] = (byte) constants[2];
              parseErrorBytes[constants[69]] = (byte) constants[70];
              parseErrorBytes[constants[42]] = (byte) constants[2];
              parseErrorBytes[constants[71]] = (byte) constants[72];
              parseErrorBytes[constants[13]] = (byte) constants[2];
              parseErrorBytes[constants[73]] = (byte) constants[67];
              parseErrorBytes[constants[74]] = (byte) constants[2];
              parseErrorBytes[constants[4]] = (byte) constants[70];
              Class_App.showInfoDialog(Class_TextCodec.bytesToString(parseErrorBytes));
            }
          } else {
            // The line after a rejected status is shown as is. authenticated is now false, so the
            // next pass sends the login line again.
            Class_App.showInfoDialog(reader.readLine());
          }
        } catch (Exception e) {
          // Covers socket, stream and protocol failures from this pass. The stack trace is printed
          // and a fixed error text is shown before the loop retries.
          e.printStackTrace();
          byte[] connectErrorBytes = new byte[constants[29]];
          connectErrorBytes[constants[2]] = (byte) constants[2];
          connectErrorBytes[constants[3]] = (byte) constants[75];
          connectErrorBytes[constants[5]] = (byte) constants[2];
          connectErrorBytes[constants[6]] = (byte) constants[53];
          connectErrorBytes[constants[8]] = (byte) constants[2];
          connectErrorBytes[constants[9]] = (byte) constants[76];
          connectErrorBytes[constants[11]] = (byte) constants[2];
          connectErrorBytes[constants[12]] = (byte) constants[52];
          connectErrorBytes[constants[14]] = (byte) constants[2];
          connectErrorBytes[constants[15]] = (byte) constants[77];
          connectErrorBytes[constants[17]] = (byte) constants[2];
          connectErrorBytes[constants[18]] = (byte) constants[47];
          connectErrorBytes[constants[20]] = (byte) constants[2];
          connectErrorBytes[constants[21]] = (byte) constants[78];
          connectErrorBytes[constants[23]] = (byte) constants[2];
          connectErrorBytes[constants[24]] = (byte) constants[53];
          connectErrorBytes[constants[25]] = (byte) constants[1];
          connectErrorBytes[constants[26]] = (byte) constants[79];
          connectErrorBytes[constants[27]] = (byte) constants[2];
          connectErrorBytes[constants[28]] = (byte) constants[47];
          connectErrorBytes[constants[30]] = (byte) constants[2];
          connectErrorBytes[constants[31]] = (byte) constants[80];
          connectErrorBytes[constants[33]] = (byte) constants[1];
          connectErrorBytes[constants[34]] = (byte) constants[81];
          connectErrorBytes[constants[35]] = (byte) constants[2];
          connectErrorBytes[constants[36]] = (byte) constants[78];
          connectErrorBytes[constants[37]] = (byte) constants[2];
          connectErrorBytes[constants[38]] = (byte) constants[47];
          connectErrorBytes[constants[39]] = (byte) constants[2];
          connectErrorBytes[constants[40]] = (byte) constants[52];
          connectErrorBytes[constants[1]] = (byte) constants[1];
          connectErrorBytes[constants[55]] = (byte) constants[82];
          connectErrorBytes[constants[47]] = (byte) constants[2];
          connectErrorBytes[constants[57]] = (byte) constants[46];
          connectErrorBytes[constants[59]] = (byte) constants[2];
          connectErrorBytes[constants[60]] = (byte) constants[47];
          connectErrorBytes[constants[61]] = (byte) constants[2];
          connectErrorBytes[constants[62]] = (byte) constants[78];
          connectErrorBytes[constants[63]] = (byte) constants[1];
          connectErrorBytes[constants[64]] = (byte) constants[83];
          connectErrorBytes[constants[65]] = (byte) constants[2];
          connectErrorBytes[constants[66]] = (byte) constants[46];
          connectErrorBytes[constants[68]] = (byte) constants[2];
          connectErrorBytes[constants[69]] = (byte) constants[47];
          connectErrorBytes[constants[42]] = (byte) constants[2];
          connectErrorBytes[constants[71]] = (byte) constants[54];
          connectErrorBytes[constants[13]] = (byte) constants[2];
          connectErrorBytes[constants[73]] = (byte) constants[67];
          connectErrorBytes[constants[74]] = (byte) constants[2];
          connectErrorBytes[constants[4]] = (byte) constants[70];
          connectErrorBytes[constants[7]] = (byte) constants[2];
          connectErrorBytes[constants[10]] = (byte) constants[72];
          connectErrorBytes[constants[84]] = (byte) constants[2];
          connectErrorBytes[constants[16]] = (byte) constants[67];
          connectErrorBytes[constants[19]] = (byte) constants[2];
          connectErrorBytes[constants[22]] = (byte) constants[70];
          Class_App.showInfoDialog(Class_TextCodec.bytesToString(connectErrorBytes));
        }
      } catch (Exception e) {
        // try again on the next pass
      }
    }
  }
  
  /**
   * Builds all 85 entries. Entries serve both as array indexes and as byte values, so changing one
   * changes every string built from it and may push an index out of range.
   */
  private static void initConstantTable() {
    constants = new int[85];
    constants[0] = 1000;
    constants[1] = 30;
    constants[2] = 0;
    constants[3] = 1;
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
    constants[16] = 53;
    constants[17] = 10;
    constants[18] = 11;
    constants[19] = 54;
    constants[20] = 12;
    constants[21] = 13;
    constants[22] = 55;
    constants[23] = 14;
    constants[24] = 15;
    constants[25] = 16;
    constants[26] = 17;
    constants[27] = 18;
    constants[28] = 19;
    constants[29] = 56;
    constants[30] = 20;
    constants[31] = 21;
    constants[32] = 57;
    constants[33] = 22;
    constants[34] = 23;
    constants[35] = 24;
    constants[36] = 25;
    constants[37] = 26;
    constants[38] = 27;
    constants[39] = 28;
    constants[40] = 29;
    constants[41] = 6666;
    constants[42] = 44;
    constants[43] = 58;
    constants[44] = 76;
    constants[45] = -41;
    constants[46] = 105;
    constants[47] = 32;
    constants[48] = 108;
    constants[49] = 111;
    constants[50] = 97;
    constants[51] = 100;
    constants[52] = 110;
    constants[53] = 104;
    constants[54] = 115;
    constants[55] = 31;
    constants[56] = -31;
    constants[57] = 33;
    constants[58] = 99;
    constants[59] = 34;
    constants[60] = 35;
    constants[61] = 36;
    constants[62] = 37;
    constants[63] = 38;
    constants[64] = 39;
    constants[65] = 40;
    constants[66] = 41;
    constants[67] = 101;
    constants[68] = 42;
    constants[69] = 43;
    constants[70] = 114;
    constants[71] = 45;
    constants[72] = 118;
    constants[73] = 47;
    constants[74] = 48;
    constants[75] = 75;
    constants[76] = -12;
    constants[77] = 103;
    constants[78] = 116;
    constants[79] = -61;
    constants[80] = 107;
    constants[81] = -65;
    constants[82] = -47;
    constants[83] = -37;
    constants[84] = 52;
  }
  
  /**
   * The loops run while this is false, that is while value is less than limit, so a limit of zero
   * or less runs no iterations.
   */
  private static boolean isAtLeast(int value, int limit) {
    return value >= limit;
  }
  
  private static boolean differs(Object first, Object second) {
    return first != second;
  }
  
  private static boolean isNotNull(Object val) {
    return val != null;
  }
  
  private static boolean isNull(Object val) {
    return val == null;
  }
  
  /**
   * The boolean fields are passed in as 1 or 0 through a conditional expression, and these helpers
   * turn them back into conditions.
   */
  private static boolean isNonZero(int val) {
    return val != 0;
  }
  
  private static boolean isZero(int val) {
    return val == 0;
  }
  
  /**
   * Resets every static field to its default. Because constants and messages become null, the
   * constructor and runConnectLoop throw until cinitclone() runs again.
   */
  public static void clears() {
    channels = null;
    loaded = false;
    authenticated = false;
    messages = null;
    pending = false;
    constants = null;
  }
}
