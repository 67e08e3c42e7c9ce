/*
 * Runs a polling loop that repeatedly opens a socket to a fixed host and port, sends the device
 * id, and on a positive reply installs server-sent news, fix strings and a catalog before
 * restarting the screens. Static fields carry all state between passes: done keeps the loop
 * running, authenticated decides whether the id is sent again, sent gates the exit prompt, and
 * queue collects fix strings. The static initializer fills the constants table before anything
 * else runs. runClient reads every array size, index, byte and the port from that table, so it
 * needs initialization first and stops working once clears nulls the table.
 */
package d;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

/**
 * Holds only static behaviour besides three instance fields, and it is final so it cannot be
 * subclassed.
 */
public final class Class_ServerClient
{
  public Image image = null;
  public long lastUpdate = 0L;
  /**
   * Captures the wall-clock time in milliseconds when an instance is constructed.
   */
  public long startTime = System.currentTimeMillis();
  /**
   * runClient keeps looping only while this is true; the successful catalog path reassigns it from
   * constants[1], and clears sets it false so a running loop exits at its next check.
   */
  public static boolean done;
  /**
   * Recomputed from every server reply; while false, each new connection first writes
   * Class_Device.id, and once true the id is no longer sent.
   */
  public static boolean authenticated;
  /**
   * Receives each trimmed fix string from the server; cinitclone replaces it with a new empty
   * queue and clears sets it to null.
   */
  public static Class_Queue queue;
  /**
   * While false, every loop pass calls showExitPrompt before sleeping; it becomes true as soon as
   * the id has been written.
   */
  public static boolean sent;
  /**
   * Table of every array length, index, byte value and the port that runClient uses, filled by
   * initConstants.
   */
  private static int[] constants;
  
  /**
   * Runs once when the class loads, so constants and queue exist before runClient can read them.
   */
  static
  {
    Static.regClass(120);
    // Done after Static.regClass so that registration precedes building the table and queue.
    cinitclone();
  }
  
  /**
   * Rebuilds the constants table and starts a fresh empty queue, dropping any fix strings already
   * queued; it can be called again after clears to restore usable state.
   */
  public static void cinitclone()
  {
    initConstants();
    queue = new Class_Queue();
  }
  
  /**
   * Each pass sleeps, connects, reads one reply and either installs the data or shows a dialog;
   * every failure inside a pass is caught so the loop simply tries again on the next pass.
   */
  public static void runClient()
  {
    "".length();
    if (" ".length() << " ".length() == 0) {
      return;
    }
    // Keeps polling the server every few seconds while the flag stays set
    while (!isZero(done ? 1 : 0))
    {
      try
      {
        // isZero is given the boolean as 0 or 1, so the prompt is shown on every pass until the id
        // has been sent once.
        if (isZero(sent ? 1 : 0)) {
          Class_Controller.showExitPrompt();
        }
        // The wait comes before the connection attempt, so even the first attempt starts about
        // three seconds after runClient is entered.
        Thread.sleep(3120L);
        
        String host;
        
        // The host name is assembled from the constants table byte by byte and turned into a
        // string by Class_TextCodec.pairsToString.
        byte[] hostBytes = new byte[constants[0]];
        hostBytes[constants[1]] = ((byte)constants[1]);
        hostBytes[constants[2]] = ((byte)constants[3]);
        hostBytes[constants[4]] = ((byte)constants[1]);
        hostBytes[constants[5]] = ((byte)constants[6]);
        hostBytes[constants[7]] = ((byte)constants[1]);
        hostBytes[constants[8]] = ((byte)constants[9]);
        hostBytes[constants[10]] = ((byte)constants[1]);
        hostBytes[constants[11]] = ((byte)constants[12]);
        hostBytes[constants[13]] = ((byte)constants[1]);
        hostBytes[constants[14]] = ((byte)constants[15]);
        hostBytes[constants[16]] = ((byte)constants[1]);
        hostBytes[constants[17]] = ((byte)constants[18]);
        hostBytes[constants[19]] = ((byte)constants[1]);
        hostBytes[constants[20]] = ((byte)constants[21]);
        hostBytes[constants[22]] = ((byte)constants[1]);
        hostBytes[constants[23]] = ((byte)constants[12]);
        hostBytes[constants[24]] = ((byte)constants[1]);
        hostBytes[constants[25]] = ((byte)constants[21]);
        hostBytes[constants[26]] = ((byte)constants[1]);
        hostBytes[constants[27]] = ((byte)constants[28]);
        hostBytes[constants[29]] = ((byte)constants[1]);
        hostBytes[constants[30]] = ((byte)constants[31]);
        hostBytes[constants[32]] = ((byte)constants[1]);
        hostBytes[constants[33]] = ((byte)constants[12]);
        hostBytes[constants[34]] = ((byte)constants[1]);
        hostBytes[constants[35]] = ((byte)constants[6]);
        hostBytes[constants[36]] = ((byte)constants[1]);
        hostBytes[constants[37]] = ((byte)constants[9]);
        hostBytes[constants[38]] = ((byte)constants[1]);
        hostBytes[constants[39]] = ((byte)constants[3]);
        host = Class_TextCodec.pairsToString(hostBytes);
        // The port number comes from the constants table rather than a literal.
        int i = constants[40];
        try
        {
          // try-with-resources closes the socket whether the pass succeeds or throws, so a failed
          // pass never leaves a connection open.
          try (Socket s = Class_Network.openSocket(host, i))
          {
            OutputStream output = s.getOutputStream();
            // Autoflush is on because constants[2] is one; println therefore pushes the id out at
            // once, and without it the following readLine could wait for a reply to data still
            // sitting in the buffer.
            PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0);
            InputStream input = s.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
            if (isZero(authenticated ? 1 : 0))
            {
              writer.println(Class_Device.id);
              // Marks the id as sent so later passes skip showExitPrompt.
              sent = constants[2] != 0;
            }
            // If the server closes without a line, readLine returns null and trim throws, which is
            // caught below and shown as the connection error dialog.
            String userHwid = reader.readLine().trim();
            byte[] statusBytes = new byte[constants[4]];
            statusBytes[constants[1]] = ((byte)constants[1]);
            statusBytes[constants[2]] = ((byte)constants[3]);
            // The trimmed reply must equal a short string decoded from the table; any other reply
            // leaves authenticated false, so the next pass sends the id again.
            authenticated = userHwid.equals(Class_TextCodec.pairsToString(statusBytes));
            if (isNonZero(authenticated ? 1 : 0))
            {
              // After a positive reply the protocol is strictly line-ordered: title, paragraph
              // count, that many paragraph lines, footer, catalog line, fixes line.
              String title = reader.readLine();
              // A non-numeric count throws NumberFormatException, which is caught by the outer
              // handler; a count of zero or less makes the paragraph loop run no times.
              int paragraphsLength = Integer.parseInt(reader.readLine());
              StringBuffer paragraphs = new StringBuffer();
              int k = constants[1];
              "".length();
              if (-"  ".length() >= 0) {
                return;
              }
              // Reads exactly paragraphsLength lines, so a count larger than the lines sent makes
              // readLine return null and append the text "null".
              for (; !isAtLeast(k, paragraphsLength); k++)
              {
                // Each paragraph is followed by a separator decoded from the table, so the joined
                // text also ends with one separator.
                paragraphs.append(reader.readLine());
                byte[] paragraphSuffixBytes = new byte[constants[4]];
                paragraphSuffixBytes[constants[1]] = ((byte)constants[1]);
                paragraphSuffixBytes[constants[2]] = ((byte)constants[16]);
                paragraphs.append(Class_TextCodec.pairsToString(paragraphSuffixBytes));
              }
              String footer = reader.readLine();
              // News entries are added as three consecutive elements in the order title, joined
              // paragraphs, footer, and they stay even if the catalog below fails to parse.
              Class_News.entries.addElement(title);
              Class_News.entries.addElement(paragraphs.toString());
              Class_News.entries.addElement(footer);
              // Both remaining lines are read before either is parsed, so the fixes line is taken
              // from the stream even though the catalog line comes first.
              String readLine = reader.readLine();
              String fixesLine = reader.readLine();
              byte[] delimiterBytes = new byte[constants[4]];
              delimiterBytes[constants[1]] = ((byte)constants[1]);
              delimiterBytes[constants[2]] = ((byte)constants[41]);
              // The fixes line and the catalog line are split on the same delimiter.
              String[] fixes = Class_TextUtil.split(fixesLine, Class_TextCodec.pairsToString(delimiterBytes));
              int n = constants[1];
              "".length();
              if ((0xC0 ^ 0xC5) <= 0) {
                return;
              }
              for (; !isAtLeast(n, fixes.length); n++)
              {
                // Each fix is trimmed before queueing; if clears has nulled queue this throws and
                // the pass ends in the connection error dialog.
                queue.addElement(fixes[n].trim());
              }
              // Clears the current dialog before the catalog is rebuilt.
              Class_Controller.activeDialog = null;
              try
              {
                byte[] itemDelimiterBytes = new byte[constants[4]];
                itemDelimiterBytes[constants[1]] = ((byte)constants[1]);
                itemDelimiterBytes[constants[2]] = ((byte)constants[41]);
                // Items are parsed into new local arrays, and the shared Class_Catalog arrays are
                // replaced only after every item parses, so a bad item leaves the old catalog in
                // place.
                String[] data = Class_TextUtil.split(readLine, Class_TextCodec.pairsToString(itemDelimiterBytes));
                String[] newNames = new String[data.length];
                String[] newValues = new String[data.length];
                short[] newSizes = new short[data.length];
                byte[] newKinds = new byte[data.length];
                int[] newIds = new int[data.length];
                int i2 = constants[1];
                "".length();
                if (" ".length() << " ".length() <= " ".length()) {
                  return;
                }
                // Each array slot i2 is filled from the item at the same position, so all five
                // arrays stay the same length and aligned.
                for (; !isAtLeast(i2, data.length); i2++)
                {
                  String trim = data[i2].trim();
                  byte[] fieldDelimiterBytes = new byte[constants[4]];
                  fieldDelimiterBytes[constants[1]] = ((byte)constants[1]);
                  fieldDelimiterBytes[constants[2]] = ((byte)constants[42]);
                  // Since constants[5] is three, every item needs at least four fields; a shorter
                  // item throws ArrayIndexOutOfBoundsException and lands in the catch below.
                  String[] item = Class_TextUtil.split(trim, Class_TextCodec.pairsToString(fieldDelimiterBytes));
                  newNames[i2] = item[constants[1]];
                  newValues[i2] = item[constants[2]];
                  // Short.parseShort and Byte.parseByte reject text outside their ranges, so a
                  // size above 32767 or a kind above 127 fails the whole catalog.
                  newSizes[i2] = Short.parseShort(item[constants[4]]);
                  newKinds[i2] = Byte.parseByte(item[constants[5]]);
                  // Ids are simply each item's position, 0 to length minus one.
                  newIds[i2] = i2;
                }
                // All five arrays are assigned together so that readers see a consistent catalog
                // before saveData runs.
                Class_Catalog.names = newNames;
                Class_Catalog.values = newValues;
                Class_Catalog.sizes = newSizes;
                Class_Catalog.kinds = newKinds;
                Class_Catalog.ids = newIds;
                // Saving, deleting stores, rebuilding screens and starting the loading screen
                // happen in this order only after a full catalog has been installed.
                Class_Catalog.saveData();
                Class_Storage.deleteAllStores();
                Class_Controller.initScreens();
                Class_Controller.loadingScreen.start();
                // Reassigning done here decides whether polling continues after a successful
                // update.
                done = constants[1] != 0;
              }
              catch (Exception e2)
              {
                // Any exception from parsing, saving or restarting the screens ends up here, and
                // the user sees a fixed message decoded from the table.
                byte[] errorBytes = new byte[constants[6]];
                errorBytes[constants[1]] = ((byte)constants[1]);
                errorBytes[constants[2]] = ((byte)constants[43]);
                errorBytes[constants[4]] = ((byte)constants[0]);
                errorBytes[constants[5]] = ((byte)constants[44]);
                errorBytes[constants[7]] = ((byte)constants[1]);
                errorBytes[constants[8]] = ((byte)constants[45]);
                errorBytes[constants[10]] = ((byte)constants[1]);
                errorBytes[constants[11]] = ((byte)constants[46]);
                errorBytes[constants[13]] = ((byte)constants[1]);
                errorBytes[constants[14]] = ((byte)constants[47]);
                errorBytes[constants[16]] = ((byte)constants[1]);
                errorBytes[constants[17]] = ((byte)constants[48]);
                errorBytes[constants[19]] = ((byte)constants[1]);
                errorBytes[constants[20]] = ((byte)constants[49]);
                errorBytes[constants[22]] = ((byte)constants[1]);
                errorBytes[constants[23]] = ((byte)constants[50]);
                errorBytes[constants[24]] = ((byte)constants[1]);
                errorBytes[constants[25]] = ((byte)constants[46]);
                errorBytes[constants[26]] = ((byte)constants[1]);
                errorBytes[constants[27]] = ((byte)constants[50]);
                errorBytes[constants[29]] = ((byte)constants[1]);
                errorBytes[constants[30]] = ((byte)constants[49]);
                errorBytes[constants[32]] = ((byte)constants[1]);
                errorBytes[constants[33]] = ((byte)constants[51]);
                errorBytes[constants[34]] = ((byte)constants[1]);
                errorBytes[constants[35]] = ((byte)constants[52]);
                errorBytes[constants[36]] = ((byte)constants[1]);
                errorBytes[constants[37]] = ((byte)constants[46]);
                errorBytes[constants[38]] = ((byte)constants[1]);
                errorBytes[constants[39]] = ((byte)constants[53]);
                errorBytes[constants[0]] = ((byte)constants[1]);
                errorBytes[constants[54]] = ((byte)constants[55]);
                errorBytes[constants[46]] = ((byte)constants[1]);
                errorBytes[constants[56]] = ((byte)constants[57]);
                errorBytes[constants[58]] = ((byte)constants[1]);
                errorBytes[constants[59]] = ((byte)constants[52]);
                errorBytes[constants[60]] = ((byte)constants[1]);
                errorBytes[constants[61]] = ((byte)constants[46]);
                errorBytes[constants[62]] = ((byte)constants[1]);
                errorBytes[constants[63]] = ((byte)constants[53]);
                errorBytes[constants[64]] = ((byte)constants[1]);
                errorBytes[constants[65]] = ((byte)constants[66]);
                errorBytes[constants[67]] = ((byte)constants[1]);
                errorBytes[constants[68]] = ((byte)constants[69]);
                errorBytes[constants[41]] = ((byte)constants[1]);
                errorBytes[constants[70]] = ((byte)constants[71]);
                errorBytes[constants[12]] = ((byte)constants[1]);
                errorBytes[constants[72]] = ((byte)constants[66]);
                errorBytes[constants[73]] = ((byte)constants[1]);
                errorBytes[constants[3]] = ((byte)constants[69]);
                Class_Controller.showDialog(Class_TextCodec.pairsToString(errorBytes));
                "".length();
                if (-" ".length() != -" ".length()) {
                  return;
                }
              }
              "".length();
              if (" ".length() << " ".length() <= -" ".length()) {
                return;
              }
            }
            else
            {
              // On a negative reply the server's next line is shown to the user as the dialog
              // text.
              Class_Controller.showDialog(reader.readLine());
            }
          }
          "".length();
          if ("   ".length() < -" ".length()) {
            return;
          }
          // Skips the loop tail and starts the next pass after the socket has closed.
          continue;
        }
        catch (Exception e1)
        {
          // Connection failures, stream errors and bad counts are printed and reported with a
          // fixed message; the loop then continues with another attempt.
          e1.printStackTrace();
          byte[] connectErrorBytes = new byte[constants[28]];
          connectErrorBytes[constants[1]] = ((byte)constants[1]);
          connectErrorBytes[constants[2]] = ((byte)constants[74]);
          connectErrorBytes[constants[4]] = ((byte)constants[1]);
          connectErrorBytes[constants[5]] = ((byte)constants[52]);
          connectErrorBytes[constants[7]] = ((byte)constants[1]);
          connectErrorBytes[constants[8]] = ((byte)constants[75]);
          connectErrorBytes[constants[10]] = ((byte)constants[1]);
          connectErrorBytes[constants[11]] = ((byte)constants[51]);
          connectErrorBytes[constants[13]] = ((byte)constants[1]);
          connectErrorBytes[constants[14]] = ((byte)constants[76]);
          connectErrorBytes[constants[16]] = ((byte)constants[1]);
          connectErrorBytes[constants[17]] = ((byte)constants[46]);
          connectErrorBytes[constants[19]] = ((byte)constants[1]);
          connectErrorBytes[constants[20]] = ((byte)constants[77]);
          connectErrorBytes[constants[22]] = ((byte)constants[1]);
          connectErrorBytes[constants[23]] = ((byte)constants[52]);
          connectErrorBytes[constants[24]] = ((byte)constants[0]);
          connectErrorBytes[constants[25]] = ((byte)constants[78]);
          connectErrorBytes[constants[26]] = ((byte)constants[1]);
          connectErrorBytes[constants[27]] = ((byte)constants[46]);
          connectErrorBytes[constants[29]] = ((byte)constants[1]);
          connectErrorBytes[constants[30]] = ((byte)constants[79]);
          connectErrorBytes[constants[32]] = ((byte)constants[0]);
          connectErrorBytes[constants[33]] = ((byte)constants[80]);
          connectErrorBytes[constants[34]] = ((byte)constants[1]);
          connectErrorBytes[constants[35]] = ((byte)constants[77]);
          connectErrorBytes[constants[36]] = ((byte)constants[1]);
          connectErrorBytes[constants[37]] = ((byte)constants[46]);
          connectErrorBytes[constants[38]] = ((byte)constants[1]);
          connectErrorBytes[constants[39]] = ((byte)constants[51]);
          connectErrorBytes[constants[0]] = ((byte)constants[0]);
          connectErrorBytes[constants[54]] = ((byte)constants[81]);
          connectErrorBytes[constants[46]] = ((byte)constants[1]);
          connectErrorBytes[constants[56]] = ((byte)constants[45]);
          connectErrorBytes[constants[58]] = ((byte)constants[1]);
          connectErrorBytes[constants[59]] = ((byte)constants[46]);
          connectErrorBytes[constants[60]] = ((byte)constants[1]);
          connectErrorBytes[constants[61]] = ((byte)constants[77]);
          connectErrorBytes[constants[62]] = ((byte)constants[0]);
          connectErrorBytes[constants[63]] = ((byte)constants[82]);
          connectErrorBytes[constants[64]] = ((byte)constants[1]);
          connectErrorBytes[constants[65]] = ((byte)constants[45]);
          connectErrorBytes[constants[67]] = ((byte)constants[1]);
          connectErrorBytes[constants[68]] = ((byte)constants[46]);
          connectErrorBytes[constants[41]] = ((byte)constants[1]);
          connectErrorBytes[constants[70]] = ((byte)constants[53]);
          connectErrorBytes[constants[12]] = ((byte)constants[1]);
          connectErrorBytes[constants[72]] = ((byte)constants[66]);
          connectErrorBytes[constants[73]] = ((byte)constants[1]);
          connectErrorBytes[constants[3]] = ((byte)constants[69]);
          connectErrorBytes[constants[6]] = ((byte)constants[1]);
          connectErrorBytes[constants[9]] = ((byte)constants[71]);
          connectErrorBytes[constants[83]] = ((byte)constants[1]);
          connectErrorBytes[constants[15]] = ((byte)constants[66]);
          connectErrorBytes[constants[18]] = ((byte)constants[1]);
          connectErrorBytes[constants[21]] = ((byte)constants[69]);
          Class_Controller.showDialog(Class_TextCodec.pairsToString(connectErrorBytes));
        }
      }
      catch (Exception ignored)
      {
        // Catches what escapes the inner handlers, such as an interrupted sleep, a failing prompt
        // or a null constants table, and moves on to the next pass without reporting anything.
        continue;
      }
      "".length();
      if (-" ".length() > ((109 + 26 - 119 + 133 ^ (0x64 ^ 0x29) << " ".length()) << " ".length() & (((0x62 ^ 0x4D) << " ".length() ^ (0xD0 ^ 0x81)) << " ".length() ^ -" ".length()))) {
        return;
      }
    }
  }
  
  private static void initConstants()
  {
    // The table has 84 entries, indexed 0 to 83; runClient reads its highest index, 83, only when
    // building the connection error message.
    constants = new int[84];
    // Each entry is computed at class load from XOR, shift, addition and string-length arithmetic;
    // the same entries serve as array indices, array lengths and byte values, and a cast to byte
    // keeps only the low eight bits.
    constants[0] = ((85 + 75 - 32 + 17 ^ (1 ^ 0x4E) << " ".length()) << " ".length());
    constants[1] = ((0x7C ^ 0x4B) << (" ".length() << " ".length()) ^ 93 + 20 - 57 + 135) & ((0x38 ^ 0x37) << (" ".length() << " ".length()) ^ (0x43 ^ 0x1C) ^ -" ".length());
    constants[2] = " ".length();
    constants[3] = (0x6B ^ 0x5A);
    constants[4] = (" ".length() << " ".length());
    constants[5] = "   ".length();
    constants[6] = ((119 + 10 - 120 + 136 ^ (0x16 ^ 7) << "   ".length()) << " ".length());
    constants[7] = (" ".length() << (" ".length() << " ".length()));
    constants[8] = (0x9A ^ 0x9F);
    constants[9] = (0xB4 ^ 0x87);
    constants[10] = ("   ".length() << " ".length());
    constants[11] = (0xB0 ^ 0xB7);
    constants[12] = ((0x2E ^ 0x39) << " ".length());
    constants[13] = (" ".length() << "   ".length());
    constants[14] = ((0x26 ^ 0x6D) << " ".length() ^ 67 + 105 - 129 + 116);
    constants[15] = (31 + 35 - -57 + 32 ^ (0x1E ^ 0x49) << " ".length());
    constants[16] = ((0x4B ^ 0x4E) << " ".length());
    constants[17] = (2 ^ 0x9);
    constants[18] = (((0xC3 ^ 0x88 ^ (0x34 ^ 0x31) << (" ".length() << (" ".length() << " ".length()))) << " ".length()));
    constants[19] = ("   ".length() << (" ".length() << " ".length()));
    constants[20] = (0x64 ^ 0x69);
    constants[21] = (0x88 ^ 0x85 ^ (0x4E ^ 0x53) << " ".length());
    constants[22] = ((33 + 35 - -39 + 50 ^ (0x8C ^ 0xC1) << " ".length()) << " ".length());
    constants[23] = (0x5F ^ 0x50);
    constants[24] = (" ".length() << (" ".length() << (" ".length() << " ".length())));
    constants[25] = (0xD0 ^ 0xC1);
    constants[26] = (((0xE4 ^ 0xA7) << " ".length() ^ 127 + 126 - 151 + 41) << " ".length());
    constants[27] = (0x1C ^ 0xF);
    constants[28] = ((24 + 148 - 63 + 52 ^ (0xFF ^ 0xAC) << " ".length()) << "   ".length());
    constants[29] = ((0x7F ^ 0x7A) << (" ".length() << " ".length()));
    constants[30] = (0x9F ^ 0x8A);
    constants[31] = (0x2E ^ 0x17);
    constants[32] = ((0xB5 ^ 0xBE) << " ".length());
    constants[33] = (0xB ^ 0x1C);
    constants[34] = ("   ".length() << "   ".length());
    constants[35] = (0xB2 ^ 0xAB);
    constants[36] = ((0x49 ^ 0x44) << " ".length());
    constants[37] = ((0xA2 ^ 0x85) << " ".length() ^ (0x33 ^ 0x66));
    constants[38] = ((0x1A ^ 0x49) << " ".length() ^ 48 + 96 - -15 + 2) << (" ".length() << " ".length());
    constants[39] = (9 ^ 0x14);
    constants[40] = (2382 + 1492 - 849 + 308 << " ".length());
    constants[41] = ((0x2A ^ 0x51 ^ (0x5B ^ 0x5C) << (" ".length() << (" ".length() << " ".length()))) << (" ".length() << " ".length()));
    constants[42] = ((0x56 ^ 0x4B) << " ".length());
    constants[43] = ((150 + 17 - 145 + 147 ^ (0xE6 ^ 0xBB) << " ".length()) << (" ".length() << " ".length()));
    constants[44] = (-(7 ^ 0x62 ^ (0x6D ^ 0x7E) << (" ".length() << " ".length())));
    constants[45] = (0xD8 ^ 0xB1);
    constants[46] = (" ".length() << (0xF9 ^ 0x88 ^ (0xAA ^ 0xB7) << (" ".length() << " ".length())));
    constants[47] = (((0x5B ^ 0x50) << (" ".length() << " ".length()) ^ (0x1B ^ 0x2C)) << (" ".length() << " ".length()));
    constants[48] = (0x55 ^ 0x72 ^ (0x63 ^ 0x6A) << "   ".length());
    constants[49] = ((0xA9 ^ 0xBE) << (" ".length() << " ".length()) ^ (0xA7 ^ 0x9A));
    constants[50] = (((0x78 ^ 0x7F) << (" ".length() << " ".length()) ^ (0x53 ^ 0x56)) << (" ".length() << " ".length()));
    constants[51] = ((0x15 ^ 0x22) << " ".length());
    constants[52] = ((0x25 ^ 0x28) << "   ".length());
    constants[53] = (0x69 ^ 0x1A);
    constants[54] = (0x27 ^ 0x38);
    constants[55] = (-(6 ^ 0x19));
    constants[56] = (0xF ^ 0x2E);
    constants[57] = (0xD5 ^ 0xB6);
    constants[58] = ((0x3D ^ 0x2C) << " ".length());
    constants[59] = (0x6B ^ 0x48);
    constants[60] = (((0x44 ^ 0x5F) << " ".length() ^ (0x92 ^ 0xAD)) << (" ".length() << " ".length()));
    constants[61] = (0xFE ^ 0x91 ^ (0xE5 ^ 0xC0) << " ".length());
    constants[62] = ((0x85 ^ 0xA8) << (" ".length() << " ".length()) ^ 11 + 114 - 3 + 45) << " ".length();
    constants[63] = ((0x70 ^ 0x4F) << " ".length() ^ (0x54 ^ 0xD));
    constants[64] = (((0x23 ^ 0xC) << " ".length() ^ (0xE0 ^ 0xBB)) << "   ".length());
    constants[65] = (" ".length() ^ (0x48 ^ 0x4D) << "   ".length());
    constants[66] = (200 + 172 - 267 + 110 ^ (0x47 ^ 0x1E) << " ".length());
    constants[67] = ((0xF ^ 0x1C ^ "   ".length() << " ".length()) << " ".length());
    constants[68] = (0x6C ^ 0x47);
    constants[69] = ((0x45 ^ 0x7C) << " ".length());
    constants[70] = (0x1F ^ 0x58 ^ (0x99 ^ 0xAC) << " ".length());
    constants[71] = ((0x5D ^ 0x66) << " ".length());
    constants[72] = (0x91 ^ 0xBE);
    constants[73] = ("   ".length() << (" ".length() << (" ".length() << " ".length())));
    constants[74] = (0x97 ^ 0xA6) << (" ".length() << " ".length()) ^ 111 + 7 - -4 + 21;
    constants[75] = (-((0x5B ^ 0x42) << (" ".length() << " ".length()) ^ (0x66 ^ 0x6B) << "   ".length()));
    constants[76] = (0xDC ^ 0xBB);
    constants[77] = (((0x70 ^ 0x67) << "   ".length() ^ 14 + 82 - -32 + 37) << (" ".length() << " ".length()));
    constants[78] = (-(7 + 120 - -9 + 3 ^ (0x41 ^ 0x1A) << " ".length()));
    constants[79] = (0x30 ^ 0x5B);
    constants[80] = (-(0xE5 ^ 0xA4));
    constants[81] = (-(0xBF ^ 0x90));
    constants[82] = (-((2 ^ 0x49) << " ".length() ^ 79 + 161 - 129 + 68));
    constants[83] = ((146 + 155 - 147 + 37 ^ (0xCD ^ 0x94) << " ".length()) << (" ".length() << " ".length()));
  }
  
  /**
   * Loops test the negation of this, so they run while the counter is below the limit.
   */
  private static boolean isAtLeast(int value, int limit)
  {
    return value >= limit;
  }
  
  private static boolean isNotSame(Object first, Object second)
  {
    return first != second;
  }
  
  private static boolean isNotNull(Object object)
  {
    return object != null;
  }
  
  private static boolean isNull(Object object)
  {
    return object == null;
  }
  
  /**
   * Callers turn booleans into 0 or 1 before testing them here.
   */
  private static boolean isNonZero(int value)
  {
    return value != 0;
  }
  
  private static boolean isZero(int value)
  {
    return value == 0;
  }
  
  /**
   * Resets all shared state; a running loop sees done as false and exits at its next check, and
   * cinitclone must be called before runClient is used again.
   */
  public static void clears()
  {
    done = false;
    authenticated = false;
    // Nulling queue and constants makes any pass still in progress throw, and the catch blocks in
    // runClient absorb those exceptions.
    queue = null;
    sent = false;
    constants = null;
  }
}
