/*
 * Runs a polling loop that connects to a server about every three seconds, sends a handshake until
 * the server's first reply line matches an expected string, and then reads a fixed sequence of
 * text lines into the inbox, the message list and the item tables. All state lives in static
 * fields: loaded keeps the loop going, authenticated and greeted carry progress from one pass to
 * the next, messages collects server messages, and constants supplies every index, length and byte
 * value the methods read. The static initializer fills constants through cinitclone and
 * initConstants before any other code here can run. clears resets every static, and cinitclone
 * must run again before the table is read. Failures are shown through Class_MainScreen.showWait or
 * ignored, and the loop tries again on its next pass.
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
   * Loop condition for syncLoop. Nothing shown here sets it to true, so it must be set before the
   * loop is started, or syncLoop returns at once. A fully applied server reply sets it back to
   * false.
   */
  public static boolean loaded = false;
  /**
   * True once the server's first reply line matched the expected string. While it is false, each
   * pass sends the handshake before reading. It is recomputed from that line on every pass, so a
   * later mismatch makes the next pass send the handshake again.
   */
  public static boolean authenticated = false;
  /**
   * Receives the trimmed pieces of one server line on each pass that authenticates. It is created
   * by cinitclone and set to null by clears.
   */
  public static Class_ElementList messages;
  /**
   * Set once a handshake has been written. Until then every pass shows the title dialog before
   * sleeping.
   */
  public static boolean greeted = false;
  // table of the numeric values used throughout this class
  private static int[] constants;
  
  static {
    Static.regClass(170);
    // Runs before any instance exists, so the instance field below can size its array from the
    // table.
    cinitclone();
  }
  
  /**
   * Three ints per instance, since constants[3] is the length of a three-space string. After
   * clears, creating an instance fails until cinitclone has rebuilt the table.
   */
  public int[] values = new int[constants[3]];
  
  /**
   * Each pass waits, opens a new socket and reads the reply line by line in a fixed order. A
   * refusal, a parse failure or an I/O error leaves loaded set, so the next pass starts over on a
   * fresh connection. The method blocks the calling thread until a pass applies the item records.
   */
  public static void syncLoop() {
    // keeps polling the server while the flag is set; applying the received data clears it
    while (loaded) {
      try {
        // The title dialog appears on every pass until a handshake has gone out and greeted is
        // set.
        if (!greeted)
          Class_MainScreen.showTitleDialog();
        // The wait comes before every connection attempt, including the first. An interrupt or a
        // failure in the dialog call lands in the outermost catch, and the loop goes on.
        Thread.sleep(3120L);
        // Builds the address string for Class_Network.connect from this array through
        // Class_ByteText.pairsToString, on every pass.
        byte[] b = new byte[constants[39]];
        b[constants[40]] = (byte) constants[40];
        b[constants[1]] = (byte) constants[41];
        b[constants[2]] = (byte) constants[40];
        b[constants[3]] = (byte) constants[42];
        b[constants[21]] = (byte) constants[40];
        b[constants[4]] = (byte) constants[43];
        b[constants[5]] = (byte) constants[40];
        b[constants[6]] = (byte) constants[44];
        b[constants[26]] = (byte) constants[40];
        b[constants[7]] = (byte) constants[45];
        b[constants[8]] = (byte) constants[40];
        b[constants[9]] = (byte) constants[46];
        b[constants[31]] = (byte) constants[40];
        b[constants[10]] = (byte) constants[47];
        b[constants[11]] = (byte) constants[40];
        b[constants[12]] = (byte) constants[44];
        b[constants[36]] = (byte) constants[40];
        b[constants[13]] = (byte) constants[47];
        b[constants[14]] = (byte) constants[40];
        b[constants[15]] = (byte) constants[48];
        b[constants[49]] = (byte) constants[40];
        b[constants[16]] = (byte) constants[50];
        b[constants[17]] = (byte) constants[40];
        b[constants[18]] = (byte) constants[44];
        b[constants[51]] = (byte) constants[40];
        b[constants[0]] = (byte) constants[42];
        b[constants[52]] = (byte) constants[40];
        b[constants[53]] = (byte) constants[43];
        b[constants[54]] = (byte) constants[40];
        b[constants[55]] = (byte) constants[41];
        String str = Class_ByteText.pairsToString(b);
        // Port passed to Class_Network.connect together with the string above.
        int i2 = constants[56];
        
        // try-with-resources closes the socket on every exit from this block, including the catch
        // paths, so no connection carries over between passes.
        try (Socket localSocket = Class_Network.connect(str, i2)) {
          OutputStream localOutputStream = localSocket.getOutputStream();
          // Autoflush is on because constants[1] is 1, so println sends the handshake at once
          // instead of leaving it in the writer's buffer.
          PrintWriter localPrintWriter = new PrintWriter(new OutputStreamWriter(localOutputStream, StandardCharsets.UTF_8), constants[1] != 0);
          
          InputStream localInputStream = localSocket.getInputStream();
          BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(localInputStream, StandardCharsets.UTF_8));
          
          // Once a pass has authenticated, later passes skip the handshake and read the reply
          // directly.
          if (!authenticated) {
            localPrintWriter.println(Class_Session.handshake);
            // constants[1] is 1, so this sets greeted to true.
            greeted = constants[1] != 0;
          }
          
          // If the server closes the connection, readLine returns null and trim throws. The catch
          // at the end of this try then prints the stack trace and shows a wait message.
          String str3 = localBufferedReader.readLine();str3 = str3.trim();
          byte[] b2 = new byte[constants[2]];
          b2[constants[40]] = (byte) constants[40];
          b2[constants[1]] = (byte) constants[41];
          // The trimmed first line must equal the pairs string built from b2. Any other line
          // counts as a refusal, and the next line is shown to the user instead.
          authenticated = str3.equals(Class_ByteText.pairsToString(b2));
          if (authenticated)
          {
            // From here the reply has a fixed layout: a header line, a count n, n body lines, a
            // closing line, the item record line and the message line. A missing or extra line
            // shifts every field after it.
            String str4 = localBufferedReader.readLine();
            
            // A non-numeric count throws NumberFormatException, which is caught below. A count of
            // zero or less skips the loop and leaves the body empty. Example: a count of 2 with
            // lines A and B gives A, separator, B, separator.
            int i3 = Integer.parseInt(localBufferedReader.readLine());
            StringBuffer localStringBuffer = new StringBuffer();
            // Starts at constants[40], which is 0.
            for (int i4 = constants[40]; i4 < i3; i4++) {
              byte[] b3 = new byte[constants[2]];
              b3[constants[40]] = (byte) constants[40];
              b3[constants[1]] = (byte) constants[8];
              // Every body line is followed by the separator, the last one included, so a
              // non-empty body always ends with one.
              localStringBuffer.append(localBufferedReader.readLine()).append(Class_ByteText.pairsToString(b3));
            }
            
            String str5 = localBufferedReader.readLine();
            
            // These three inbox entries, and the messages entries added below, are stored before
            // the item records are parsed. They stay in place even if that parse fails.
            Class_Inbox.messages13.addElement(str4);
            Class_Inbox.messages13.addElement(localStringBuffer.toString());
            Class_Inbox.messages13.addElement(str5);
            
            // Holds every item record on one line. It is parsed only after the message line has
            // been read and stored.
            String str6 = localBufferedReader.readLine();
            
            String str7 = localBufferedReader.readLine();
            byte[] b4 = new byte[constants[2]];
            b4[constants[40]] = (byte) constants[40];
            b4[constants[1]] = (byte) constants[57];
            // The message line is split on a separator string, and each piece is trimmed before it
            // joins messages.
            String[] arrayOfString2 = Class_TextTools.split(str7, Class_ByteText.pairsToString(b4));
            for (int i5 = constants[40]; i5 < arrayOfString2.length; i5++) {
              messages.addElement(arrayOfString2[i5].trim());
            }
            
            // The current dialog is cleared before the records are applied. This happens even when
            // the parse below fails and a wait message is shown instead.
            Class_MainScreen.dialog = null;
            try {
              byte[] bDiv = new byte[constants[2]];
              bDiv[constants[40]] = (byte) constants[40];
              bDiv[constants[1]] = (byte) constants[57];
              // Records are split on one separator here, and each record's fields are split on the
              // separator built in bDiv3.
              String[] arrayOfString3 = Class_TextTools.split(str6, Class_ByteText.pairsToString(bDiv));
              // All five tables are filled first and replace the old ones only once every
              // record has parsed. If a record fails, the old tables stay in place.
              String[] newItemNames = new String[arrayOfString3.length];
              String[] newItemLabels = new String[arrayOfString3.length];
              short[] newItemFlags = new short[arrayOfString3.length];
              byte[] newItemTypes = new byte[arrayOfString3.length];
              int[] newItemIds = new int[arrayOfString3.length];
              // Each record needs at least four fields. Fewer throw
              // ArrayIndexOutOfBoundsException. A flags value outside the short range, or a type
              // outside the byte range, throws NumberFormatException. Either one skips every
              // assignment below.
              for (int i6 = constants[40]; i6 < arrayOfString3.length; i6++) {
                // Trimming removes blanks around the separator, so a record such as " a|b|1|2 "
                // still splits cleanly, whatever its separator is.
                String str8 = arrayOfString3[i6].trim();
                byte[] bDiv3 = new byte[constants[2]];
                bDiv3[constants[40]] = (byte) constants[40];
                bDiv3[constants[1]] = (byte) constants[58];
                String[] arrayOfString4 = Class_TextTools.split(str8, Class_ByteText.pairsToString(bDiv3));
                newItemNames[i6] = arrayOfString4[constants[40]];
                newItemLabels[i6] = arrayOfString4[constants[1]];
                newItemFlags[i6] = Short.parseShort(arrayOfString4[constants[2]]);
                newItemTypes[i6] = Byte.parseByte(arrayOfString4[constants[3]]);
                // Ids are positions in the line, so the first record gets 0, the second 1, and so
                // on.
                newItemIds[i6] = i6;
              }
              // Assigned only after the loop has finished, so all five tables come from the same
              // reply and have the same length.
              Class_Items.itemNames = newItemNames;
              Class_Items.itemLabels = newItemLabels;
              Class_Items.itemFlags = newItemFlags;
              Class_Items.itemTypes = newItemTypes;
              Class_Items.itemIds = newItemIds;
              // These calls run after the new tables are in place, so each one sees the new items.
              Class_Items.saveData();
              Class_Stores.removeAllStores();
              Class_MainScreen.initLayout();
              Class_MainScreen.screenTransition.start();
              // constants[40] works out to 28 & ~28, which is 0, so this sets loaded to false and
              // the loop ends after this pass. It is the only line in syncLoop that ends the loop.
              loaded = constants[40] != 0;
            } catch (Exception localException2) {
              // Reached on any failure while parsing or applying the records, including exceptions
              // from the calls after the table assignments. In that later case the new tables have
              // already replaced the old ones. loaded stays true, so the whole exchange repeats on
              // the next pass.
              byte[] b5 = new byte[constants[42]];
              b5[constants[40]] = (byte) constants[40];
              b5[constants[1]] = (byte) constants[59];
              b5[constants[2]] = (byte) constants[39];
              b5[constants[3]] = (byte) constants[60];
              b5[constants[21]] = (byte) constants[40];
              b5[constants[4]] = (byte) constants[23];
              b5[constants[5]] = (byte) constants[40];
              b5[constants[6]] = (byte) constants[61];
              b5[constants[26]] = (byte) constants[40];
              b5[constants[7]] = (byte) constants[62];
              b5[constants[8]] = (byte) constants[40];
              b5[constants[9]] = (byte) constants[63];
              b5[constants[31]] = (byte) constants[40];
              b5[constants[10]] = (byte) constants[64];
              b5[constants[11]] = (byte) constants[40];
              b5[constants[12]] = (byte) constants[65];
              b5[constants[36]] = (byte) constants[40];
              b5[constants[13]] = (byte) constants[61];
              b5[constants[14]] = (byte) constants[40];
              b5[constants[15]] = (byte) constants[65];
              b5[constants[49]] = (byte) constants[40];
              b5[constants[16]] = (byte) constants[64];
              b5[constants[17]] = (byte) constants[40];
              b5[constants[18]] = (byte) constants[66];
              b5[constants[51]] = (byte) constants[40];
              b5[constants[0]] = (byte) constants[67];
              b5[constants[52]] = (byte) constants[40];
              b5[constants[53]] = (byte) constants[61];
              b5[constants[54]] = (byte) constants[40];
              b5[constants[55]] = (byte) constants[68];
              b5[constants[39]] = (byte) constants[40];
              b5[constants[69]] = (byte) constants[70];
              b5[constants[61]] = (byte) constants[40];
              b5[constants[71]] = (byte) constants[72];
              b5[constants[73]] = (byte) constants[40];
              b5[constants[74]] = (byte) constants[67];
              b5[constants[75]] = (byte) constants[40];
              b5[constants[19]] = (byte) constants[61];
              b5[constants[76]] = (byte) constants[40];
              b5[constants[77]] = (byte) constants[68];
              b5[constants[78]] = (byte) constants[40];
              b5[constants[79]] = (byte) constants[80];
              b5[constants[81]] = (byte) constants[40];
              b5[constants[82]] = (byte) constants[83];
              b5[constants[57]] = (byte) constants[40];
              b5[constants[84]] = (byte) constants[85];
              b5[constants[44]] = (byte) constants[40];
              b5[constants[86]] = (byte) constants[80];
              b5[constants[87]] = (byte) constants[40];
              b5[constants[41]] = (byte) constants[83];
              Class_MainScreen.showWait(Class_ByteText.pairsToString(b5));
            }
          }
          else {
            // On a refusal, the server's next line is shown as it is. If the stream has ended,
            // showWait receives null.
            Class_MainScreen.showWait(localBufferedReader.readLine());
          }
        } catch (Exception localException3) {
          // Catches connection, read and count-parse failures for this pass. The stack trace goes
          // to standard error, a fixed wait message built from b6 is shown, and the loop
          // continues.
          localException3.printStackTrace();
          byte[] b6 = new byte[constants[48]];
          b6[constants[40]] = (byte) constants[40];
          b6[constants[1]] = (byte) constants[22];
          b6[constants[2]] = (byte) constants[40];
          b6[constants[3]] = (byte) constants[67];
          b6[constants[21]] = (byte) constants[40];
          b6[constants[4]] = (byte) constants[88];
          b6[constants[5]] = (byte) constants[40];
          b6[constants[6]] = (byte) constants[66];
          b6[constants[26]] = (byte) constants[40];
          b6[constants[7]] = (byte) constants[89];
          b6[constants[8]] = (byte) constants[40];
          b6[constants[9]] = (byte) constants[61];
          b6[constants[31]] = (byte) constants[40];
          b6[constants[10]] = (byte) constants[90];
          b6[constants[11]] = (byte) constants[40];
          b6[constants[12]] = (byte) constants[67];
          b6[constants[36]] = (byte) constants[39];
          b6[constants[13]] = (byte) constants[91];
          b6[constants[14]] = (byte) constants[40];
          b6[constants[15]] = (byte) constants[61];
          b6[constants[49]] = (byte) constants[40];
          b6[constants[16]] = (byte) constants[92];
          b6[constants[17]] = (byte) constants[39];
          b6[constants[18]] = (byte) constants[93];
          b6[constants[51]] = (byte) constants[40];
          b6[constants[0]] = (byte) constants[90];
          b6[constants[52]] = (byte) constants[40];
          b6[constants[53]] = (byte) constants[61];
          b6[constants[54]] = (byte) constants[40];
          b6[constants[55]] = (byte) constants[66];
          b6[constants[39]] = (byte) constants[39];
          b6[constants[69]] = (byte) constants[94];
          b6[constants[61]] = (byte) constants[40];
          b6[constants[71]] = (byte) constants[23];
          b6[constants[73]] = (byte) constants[40];
          b6[constants[74]] = (byte) constants[61];
          b6[constants[75]] = (byte) constants[40];
          b6[constants[19]] = (byte) constants[90];
          b6[constants[76]] = (byte) constants[39];
          b6[constants[77]] = (byte) constants[95];
          b6[constants[78]] = (byte) constants[40];
          b6[constants[79]] = (byte) constants[23];
          b6[constants[81]] = (byte) constants[40];
          b6[constants[82]] = (byte) constants[61];
          b6[constants[57]] = (byte) constants[40];
          b6[constants[84]] = (byte) constants[68];
          b6[constants[44]] = (byte) constants[40];
          b6[constants[86]] = (byte) constants[80];
          b6[constants[87]] = (byte) constants[40];
          b6[constants[41]] = (byte) constants[83];
          b6[constants[42]] = (byte) constants[40];
          b6[constants[43]] = (byte) constants[85];
          b6[constants[20]] = (byte) constants[40];
          b6[constants[45]] = (byte) constants[80];
          b6[constants[46]] = (byte) constants[40];
          b6[constants[47]] = (byte) constants[83];
          Class_MainScreen.showWait(Class_ByteText.pairsToString(b6));
        }
      } catch (Exception localException1) {
        // ignored; the next pass tries again
      }
    }
  }
  
  /**
   * Builds the constant table and a fresh messages list. It is also the way to restore that state
   * after clears.
   */
  public static void cinitclone()
  {
    // Must come first, because every index and value below is read from constants.
    initConstants();
    byte[] arrayOfByte = new byte[constants[0]];
    arrayOfByte[constants[1]] = (byte) constants[1];
    arrayOfByte[constants[2]] = (byte) constants[2];
    arrayOfByte[constants[3]] = (byte) constants[1];
    arrayOfByte[constants[4]] = (byte) constants[1];
    arrayOfByte[constants[5]] = (byte) constants[2];
    arrayOfByte[constants[6]] = (byte) constants[1];
    arrayOfByte[constants[7]] = (byte) constants[1];
    arrayOfByte[constants[8]] = (byte) constants[2];
    arrayOfByte[constants[9]] = (byte) constants[1];
    arrayOfByte[constants[10]] = (byte) constants[1];
    arrayOfByte[constants[11]] = (byte) constants[2];
    arrayOfByte[constants[12]] = (byte) constants[1];
    arrayOfByte[constants[13]] = (byte) constants[1];
    arrayOfByte[constants[14]] = (byte) constants[2];
    arrayOfByte[constants[15]] = (byte) constants[1];
    arrayOfByte[constants[16]] = (byte) constants[1];
    arrayOfByte[constants[17]] = (byte) constants[2];
    arrayOfByte[constants[18]] = (byte) constants[1];
    int[] tempArrayOfInt = new int[constants[14]];
    tempArrayOfInt[constants[1]] = constants[12];
    tempArrayOfInt[constants[2]] = constants[19];
    tempArrayOfInt[constants[3]] = constants[20];
    tempArrayOfInt[constants[21]] = constants[22];
    tempArrayOfInt[constants[4]] = constants[23];
    tempArrayOfInt[constants[5]] = constants[24];
    tempArrayOfInt[constants[6]] = constants[25];
    tempArrayOfInt[constants[26]] = constants[27];
    tempArrayOfInt[constants[7]] = constants[28];
    tempArrayOfInt[constants[8]] = constants[29];
    tempArrayOfInt[constants[9]] = constants[30];
    tempArrayOfInt[constants[31]] = constants[32];
    tempArrayOfInt[constants[10]] = constants[33];
    tempArrayOfInt[constants[11]] = constants[34];
    tempArrayOfInt[constants[12]] = constants[35];
    tempArrayOfInt[constants[36]] = constants[37];
    tempArrayOfInt[constants[13]] = constants[38];
    int[] arrayOfInt2 = new int[constants[36]];
    arrayOfInt2[constants[3]] = constants[6];
    arrayOfInt2[constants[21]] = constants[5];
    arrayOfInt2[constants[4]] = constants[5];
    arrayOfInt2[constants[5]] = constants[5];
    arrayOfInt2[constants[6]] = constants[2];
    arrayOfInt2[constants[26]] = constants[2];
    arrayOfInt2[constants[7]] = constants[3];
    arrayOfInt2[constants[8]] = constants[3];
    arrayOfInt2[constants[9]] = constants[21];
    arrayOfInt2[constants[31]] = constants[4];
    arrayOfInt2[constants[10]] = constants[4];
    arrayOfInt2[constants[11]] = constants[4];
    arrayOfInt2[constants[12]] = constants[1];
    // A new empty list replaces any earlier one, so calling this again drops the messages
    // collected so far.
    messages = new Class_ElementList();
  }
  
  /**
   * Fills a 96-entry table using XOR, shifts and sums on literals. " ".length() is 1 and "
   * ".length() is 3. For example, constants[2] is 1 << 1 = 2 and constants[21] is 1 << (1 << 1) =
   * 4. Some entries are negated and so come out negative.
   */
  private static void initConstants()
  {
    constants = new int[96];
    // In Java a shift binds tighter than XOR, so in a ^ b ^ c << d the shift is done first. Here
    // (0x4f ^ 0x60) is shifted left by 1 before the outer XORs are applied.
    constants[0] = 0xd8 ^ 0x9f ^ (0x4f ^ 0x60) << " ".length();
    constants[1] = " ".length();
    constants[2] = " ".length() << " ".length();
    constants[3] = "   ".length();
    constants[4] = (0x6e ^ 0x7d) << (" ".length() << " ".length()) ^ (0x71 ^ 0x38);
    constants[5] = "   ".length() << " ".length();
    constants[6] = 0x29 ^ 0x7e ^ (0xa9 ^ 0xac) << (" ".length() << (" ".length() << " ".length()));
    constants[7] = 0xb0 ^ 0xa7 ^ (5 ^ 0xa) << " ".length();
    constants[8] = (131 + 68 - 45 + 7 ^ (0xac ^ 0x85) << (" ".length() << " ".length())) << " ".length();
    constants[9] = 0x2d ^ 0x26;
    constants[10] = 0xb9 ^ 0xb4;
    constants[11] = ((0x4d ^ 0x4a) << (" ".length() << " ".length()) ^ (0xab ^ 0xb0)) << " ".length();
    constants[12] = 0x6a ^ 0x65;
    constants[13] = (0x52 ^ 0x7f) << " ".length() ^ (0x8b ^ 0xc0);
    constants[14] = (0x2f ^ 0x26) << " ".length();
    constants[15] = 0x58 ^ 0x4b;
    constants[16] = (0x40 ^ 0x4b) << (" ".length() << (" ".length() << " ".length())) ^ 127 + 51 - 62 + 49;
    constants[17] = (0x8e ^ 0x85) << " ".length();
    constants[18] = (0xa8 ^ 0x8b) << " ".length() ^ (0x36 ^ 0x67);
    constants[19] = 0x9b ^ 0x8e ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[20] = (151 + 61 - 208 + 163 ^ (0xfe ^ 0xab) << " ".length()) << (" ".length() << " ".length());
    constants[21] = " ".length() << (" ".length() << " ".length());
    constants[22] = 0x6e ^ 0x25;
    constants[23] = (0x10 ^ 0x2b) << (" ".length() << " ".length()) ^ 44 + 84 - 59 + 64;
    constants[24] = 104 + 95 - 162 + 90;
    constants[25] = (0x44 ^ 3) << " ".length();
    constants[26] = " ".length() << "   ".length();
    constants[27] = (0x18 ^ 0x4d) + (59 + 28 - 59 + 129) - (24 + 186 - 82 + 107) + ((0x6f ^ 0x20) << " ".length());
    constants[28] = 126 + 26 - -2 + 41;
    constants[29] = 154 + 197 - 163 + 29;
    constants[30] = ((1 ^ 0x24) << " ".length() ^ (0x40 ^ 0x17)) << "   ".length();
    constants[31] = "   ".length() << (" ".length() << " ".length());
    constants[32] = (0x80 ^ 0xc5) + (0x98 ^ 0x87) - -(0xf0 ^ 0xba) + (0x55 ^ 4);
    constants[33] = 200 + 147 - 128 + 54 + ((0x7c ^ 0x3d) << " ".length()) - (173 + 4 - 23 + 83) + (0xc9 ^ 0xbe);
    constants[34] = 147 + 182 - 145 + 21 + (0x21 ^ 6) - ((0x1a ^ 0x17) << " ".length()) + (0xf5 ^ 0xac);
    constants[35] = 156 + 52 - 196 + 149 << " ".length();
    constants[36] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[37] = 43 + 89 - 38 + 149 + ((0x91 ^ 0xa2) << " ".length())
            - ((0x66 ^ 0x77) << (" ".length() << " ".length())) + ((0x17 ^ 6) << (" ".length() << " ".length()));
    constants[38] = ((0x29 ^ 0xa) << " ".length()) + ((0x99 ^ 0x96) << "   ".length())
            - ((0x74 ^ 0x61) << (" ".length() << " ".length())) + (0xfe ^ 0xb1) << " ".length();
    constants[39] = (0xda ^ 0x8d ^ (0x3b ^ 0x30) << "   ".length()) << " ".length();
    // (0x71 ^ 0x76) is 7, shifted left by 1 << 1 = 2 to give 28, and 28 & ~28 is 0. This zero is
    // the fill byte, the first index and the value that clears loaded in syncLoop.
    constants[40] = (0x71 ^ 0x76) << (" ".length() << " ".length())
            & ~((0x89 ^ 0x8e) << (" ".length() << " ".length()));
    constants[41] = (0xaa ^ 0xb5) << (" ".length() << " ".length()) ^ (0xcc ^ 0x81);
    constants[42] = ((0x1c ^ 0x13) << " ".length() ^ (0x56 ^ 0x51)) << " ".length();
    constants[43] = 0x63 ^ 0x50;
    constants[44] = (0x25 ^ 0x32) << " ".length();
    constants[45] = 1 ^ 0x34;
    constants[46] = (0xd9 ^ 0xc2) << " ".length();
    constants[47] = (0x31 ^ 0x1e) << (" ".length() << " ".length()) ^ 4 + 82 - 60 + 113;
    constants[48] = (0xa6 ^ 0xa1) << "   ".length();
    constants[49] = (5 ^ 0) << (" ".length() << " ".length());
    constants[50] = 0x47 ^ 0x1a ^ (0x7c ^ 0x65) << (" ".length() << " ".length());
    constants[51] = "   ".length() << "   ".length();
    constants[52] = (0x84 ^ 0x89) << " ".length();
    constants[53] = 0x61 ^ 0x7a;
    constants[54] = (0x19 ^ 0x1e) << (" ".length() << " ".length());
    constants[55] = 0x95 ^ 0x88;
    // Used as the port for Class_Network.connect. Shift binds tighter than the sums, so the sum is
    // computed first and then shifted left by one.
    constants[56] = 2589 + 37 - 2408 + 3115 << " ".length();
    constants[57] = (0xd4 ^ 0xb5 ^ (0x30 ^ 5) << " ".length()) << (" ".length() << " ".length());
    constants[58] = ((0x50 ^ 0x7f) << " ".length() ^ (0xf4 ^ 0xb7)) << " ".length();
    constants[59] = (0x2e ^ 0x3d) << (" ".length() << " ".length());
    constants[60] = -(0x20 ^ 9);
    constants[61] = " ".length() << ((0x43 ^ 0x76) << " ".length() ^ (0xe2 ^ 0x8d));
    constants[62] = (0x64 ^ 0x3d ^ (0x1e ^ 0x3f) << " ".length()) << (" ".length() << " ".length());
    constants[63] = 0x4a ^ 0x25;
    constants[64] = 0x3a ^ 0x5b;
    constants[65] = (0x44 ^ 0x5d) << (" ".length() << " ".length());
    constants[66] = ((0x87 ^ 0x80) << (" ".length() << " ".length()) ^ (7 ^ 0x2c)) << " ".length();
    constants[67] = (0x2c ^ 0x21) << "   ".length();
    constants[68] = 0x77 ^ 4;
    constants[69] = 0x91 ^ 0x8e;
    constants[70] = -(0x37 ^ 0x28);
    constants[71] = 0x74 ^ 0x55;
    constants[72] = 0x13 ^ 0x70;
    constants[73] = (0xb6 ^ 0xa1 ^ "   ".length() << " ".length()) << " ".length();
    constants[74] = 0x17 ^ 0xa ^ (0x9c ^ 0x83) << " ".length();
    constants[75] = (0x4b ^ 0x42) << (" ".length() << " ".length());
    constants[76] = (93 + 111 - 150 + 85 ^ (0x60 ^ 0x73) << "   ".length()) << " ".length();
    constants[77] = " ".length() << " ".length() ^ (0xe5 ^ 0xc0);
    constants[78] = (0xc3 ^ 0xc6) << "   ".length();
    constants[79] = (0x33 ^ 0x6c) << " ".length() ^ 129 + 46 - 90 + 66;
    constants[80] = 0x54 ^ 0x31;
    constants[81] = (0xae ^ 0xbb) << " ".length();
    constants[82] = 0x9e ^ 0xb5;
    constants[83] = (75 + 18 - -9 + 35 ^ (0x5d ^ 0x56) << (" ".length() << (" ".length() << " ".length())))
            << " ".length();
    constants[84] = 3 ^ 0x6a ^ (0x42 ^ 0x53) << (" ".length() << " ".length());
    constants[85] = (0x59 ^ 0x62) << " ".length();
    constants[86] = 9 ^ 0x26;
    constants[87] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[88] = -("   ".length() << (" ".length() << " ".length()) ^ (0x7f ^ 0x30) & ~(0x56 ^ 0x19));
    constants[89] = (0x98 ^ 0xb9) << " ".length() ^ (0x2c ^ 9);
    constants[90] = (0x5a ^ 0x47) << (" ".length() << " ".length());
    constants[91] = -(0x55 ^ 0x68);
    constants[92] = 0x64 ^ 0xf;
    constants[93] = -(84 + 8 - 23 + 58 << " ".length() ^ 19 + 164 - 36 + 44);
    constants[94] = -(0x19 ^ 0x36);
    constants[95] = -(0xac ^ 0x89);
  }
  
  /**
   * Resets every static to its starting value and drops the constant table. cinitclone must run
   * again before an instance is created or syncLoop is restarted with loaded set, since both read
   * the table.
   */
  public static void clears() {
    loaded = false;
    authenticated = false;
    messages = null;
    greeted = false;
    constants = null;
  }
}
