/*
 * Keeps a game client's link to a server and formats its text replies. runClientLoop polls the
 * server while g_Connected is set: it opens a socket to a host and port built from the consts
 * table and sends the login until the reply is accepted. It then reads a fixed sequence of lines
 * into the news list, the messages list and the catalog arrays, and refreshes the game screens.
 * processResponse turns a block of coded lines into readable text in responseText. All of the
 * encoded strings depend on the consts table, so the static initializer, or cinitclone, must have
 * run before either method and again after clears.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Class_ServerSession
{
  public String hostName = "";
  public int portNumber;
  public int retryCount;
  public int timeoutMs;
  public int bufferSize;
  public int maxMessages;
  public int lastCode;
  public int errorCount;
  public int sequence;
  public String userName = "";
  public String password = "";
  /**
   * Rebuilt from empty by each processResponse call, and holds only that call's result.
   */
  public String responseText = "";
  public String sessionToken = "";
  public int readCount;
  public int writeCount;
  public Class_Entry[] entries;

  /**
   * Condition of the polling loop, checked once before each pass of runClientLoop.
   */
  public static boolean g_Connected;
  /**
   * Set from the first reply line of every pass. Once it is true, later passes skip sending the
   * login and only read.
   */
  public static boolean accepted;
  /**
   * Receives the trimmed items of the online list on each accepted reply. Nothing here empties it
   * between passes, so repeated accepts add to it.
   */
  public static Class_ElementList messages;
  /**
   * Set once the login has been written; until then each pass shows the connecting screen.
   */
  public static boolean o_Logged;
  // Lookup table used to build the encoded strings and the port below.
  private static int[] consts;

  static
  {
    Static.regClass(24);
    // Runs once when the class loads. Calling cinitclone again later rebuilds the table and the
    // list after clears has dropped them.
    cinitclone();
  }

  public static void cinitclone()
  {
    // The table must exist first, because every encoded string and the port read from it.
    initConstants();
    messages = new Class_ElementList();
  }

  public Class_ServerSession()
  {
    new Class_ElementList();
  }

  public final void processResponse(String data)
  {
    // Splits the input on the same separator that is appended after each output line at the end of
    // the loop, so the result keeps one entry per input line. This line sits outside the try
    // blocks, so a null data or a cleared table throws to the caller.
    String responseArr[] = Class_TextUtil.split(data, Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[3]}));
    this.responseText = "";
    try {
      // The loop starts at the first element.
      for (int i = consts[1]; i < responseArr.length; i++) {
        String numAndText = responseArr[i].trim();
        // Blank lines are dropped and add nothing, not even a separator.
        if (numAndText.equals("")) continue;
        try
        {
          // Each line is split into fields. One holds the shown text, one is parsed as the numeric
          // code that picks the format, one is passed through decodeText, and one is appended at
          // the end unchanged.
          String[] temp = Class_TextUtil.split(numAndText, Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[4]}));
          String text = temp[consts[1]];
          int gender = Integer.parseInt(temp[consts[2]]);
          Object line;
          // Each known code chooses its own prefix and label from Class_Labels.texts, and every
          // branch ends with the decoded field, a shared label and the last field.
          if (gender == consts[1]) {
            line = new StringBuilder(
            String.valueOf(Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[6], (byte) consts[1], (byte) consts[8]})) + text) + Class_Labels.texts[consts[2]] +
             (Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[9]})) + Class_TextUtil.decodeText(temp[consts[0]]) +
             (Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[9]})) + Class_Labels.texts[consts[1]] +
             (Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[9]})) + temp[consts[7]];
          }
          else if (gender == consts[2]) {
            line = new StringBuilder(
              String.valueOf(Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[6], (byte) consts[1], (byte) consts[10]})) + text) + 
              (Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[9]})) + Class_Labels.texts[consts[0]] +
              (Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[9]})) + Class_TextUtil.decodeText(temp[consts[0]]) +
              (Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[9]})) + Class_Labels.texts[consts[1]] +
              (Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[9]})) + temp[consts[7]];
          }
          else if (gender == consts[0]) {
            line = new StringBuilder(
              String.valueOf(Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[6], (byte) consts[1], (byte) consts[11]})) + text) + 
              (Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[9]})) + Class_Labels.texts[consts[7]] +
              (Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[9]})) + Class_TextUtil.decodeText(temp[consts[0]]) +
              (Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[9]})) + Class_Labels.texts[consts[1]] +
              (Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[9]})) + temp[consts[7]];
          }
          else if (gender == consts[7]) {
            line = new StringBuilder(
              String.valueOf(Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[6], (byte) consts[1], (byte) consts[10]})) + text) + 
              (Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[9]})) + Class_Labels.texts[consts[5]] +
              (Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[9]})) + Class_TextUtil.decodeText(temp[consts[0]]) +
              (Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[9]})) + Class_Labels.texts[consts[1]] +
              (Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[9]})) + temp[consts[7]];
          }
          else if (gender == consts[5]) {
            line = new StringBuilder(
              String.valueOf(Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[6], (byte) consts[1], (byte) consts[10]})) + text) + 
              Class_Labels.texts[consts[12]] +
              (Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[9]})) + Class_TextUtil.decodeText(temp[consts[0]]) +
              (Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[9]})) + Class_Labels.texts[consts[1]] +
              (Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[9]})) + temp[consts[7]];
          }
          else if (gender == consts[12]) {
            line = new StringBuilder(
              String.valueOf(Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[6], (byte) consts[1], (byte) consts[11]})) + text) + 
              (Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[9]})) + Class_Labels.texts[consts[13]] +
              (Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[9]})) + Class_TextUtil.decodeText(temp[consts[0]]) +
              (Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[9]})) + Class_Labels.texts[consts[1]] +
              (Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[9]})) + temp[consts[7]];
          }
          else
          {
            // A code matched by no branch keeps only the plain text field, with no prefix or
            // labels.
            line = text;
          }
          // A line with too few fields or a code that is not a number throws before this append,
          // and the inner catch skips just that line; the lines after it are still processed.
          this.responseText = (this.responseText + (String) line + (Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[3]})));
        } catch (Exception ignored) {
        }
      }
    } catch (Exception ignored) {
    }
  }

  // Polls the server while g_Connected is set; the login is sent until the server accepts it,
  // after which the reply data is loaded and the polling stops.
  public static void runClientLoop()
  {
    for (; g_Connected; )
      try {
        if (!o_Logged) Class_Game.showConnecting();
        // The wait comes before the connect, so even the first attempt is delayed by about three
        // seconds. An interrupt here lands in the outermost catch and the loop simply continues.
        Thread.sleep(3120L);
        String pi = Class_ByteString.bytesToString(new byte[]{
          (byte) consts[1], (byte) consts[10], (byte) consts[1], (byte) consts[11], (byte) consts[1], (byte) consts[15],
          (byte) consts[1], (byte) consts[17], (byte) consts[1], (byte) consts[20], (byte) consts[1], (byte) consts[22],
          (byte) consts[1], (byte) consts[25], (byte) consts[1], (byte) consts[17], (byte) consts[1], (byte) consts[25],
          (byte) consts[1], (byte) consts[32], (byte) consts[1], (byte) consts[35], (byte) consts[1], (byte) consts[17],
          (byte) consts[1], (byte) consts[11], (byte) consts[1], (byte) consts[15], (byte) consts[1], (byte) consts[10]});
        int pp = consts[44];
        try {
          // A new socket is opened on every pass and closed in the finally below; no connection
          // carries over between passes.
          Socket sh = Class_Net.connect(pi, pp);
          // Holds the first failure so that an error from closing the socket is attached to it as
          // suppressed rather than replacing it.
          Throwable primaryError = null;
          String resp = "";
          try
          {
            OutputStream os = sh.getOutputStream();
            // The second argument is the autoflush flag. Without a flush after println, the login
            // would stay buffered while readLine below waits for a reply.
            PrintWriter pw = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), consts[2] != 0);
            InputStream is = sh.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
            if (!accepted) {
              pw.println(Class_Login.request);
              o_Logged = consts[2] != 0;
            }
            // readLine returns null if the server closes the stream, and trim then throws. The
            // catch further down reports that as a connection failure.
            resp = br.readLine().trim();
            accepted = (resp.equals(Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[10]})));
            if (accepted) {
              String names = br.readLine();
              // The reply after acceptance must come in this order: names, a line count, that many
              // body lines, title, catalog line, online list. A count that is not a number throws
              // outside the catalog's own try. It is then reported as a connection failure, while
              // accepted stays true.
              int numlines = Integer.parseInt(br.readLine());
              StringBuffer sb = new StringBuffer();
              // A count of zero or less leaves the body empty. A missing line is appended as the
              // text null, and each line is followed by the line separator.
              for (int ii = consts[1]; ii < numlines; ii++)
                sb.append(br.readLine()).append(Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[3]}));
              String title = br.readLine();
              // Three entries are added in a fixed order, names then body then title, so readers
              // of Class_News.lines can find each by position.
              Class_News.lines.addElement(names);
              Class_News.lines.addElement(sb.toString());
              Class_News.lines.addElement(title);
              String mn = br.readLine();
              String onl = br.readLine();
              for (String k : Class_Splitter.split(onl, Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[4]})))
                messages.addElement(k.trim());
              // The current selection is cleared before the catalog arrays are swapped, so it
              // never points into the replaced data.
              Class_Game.selection = null;
              try {
                String[] parts = Class_Splitter.split(mn, Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[4]}));
                // The arrays are filled first and replace the old ones only once every entry
                // has parsed. A bad entry partway through leaves the old ones in place.
                String[] newNames = new String[parts.length];
                String[] newDescriptions = new String[parts.length];
                short[] newPrices = new short[parts.length];
                byte[] newKinds = new byte[parts.length];
                int[] newIds = new int[parts.length];
                for (int pc = consts[1]; pc < parts.length; pc++) {
                  String part = parts[pc].trim();
                  // Each catalog item needs at least four fields: name, description, price and
                  // kind. Missing fields, a price outside the short range (for example 40000), or
                  // a kind outside the byte range throw into the catch below.
                  String[] details = Class_Splitter.split(part, Class_ByteString.bytesToString(new byte[]{(byte) consts[1], (byte) consts[45]}));
                  newNames[pc] = details[0];
                  newDescriptions[pc] = details[consts[2]];
                  newPrices[pc] = Short.parseShort(details[consts[0]]);
                  newKinds[pc] = Byte.parseByte(details[consts[7]]);
                  // Ids are just each item's position in the server's list, so an item's id
                  // changes if the server reorders the list.
                  newIds[pc] = pc;
                }
                Class_Catalog.names = newNames;
                Class_Catalog.descriptions = newDescriptions;
                Class_Catalog.prices = newPrices;
                Class_Catalog.kinds = newKinds;
                Class_Catalog.ids = newIds;
                // build runs only after all five arrays hold the new data; the shop reset and
                // screen reloads follow in that order so each sees the rebuilt catalog.
                Class_Catalog.build();
                Class_Shop.reset();
                Class_Game.refresh();
                Class_Game.menu.reload();
                // The loop condition is reassigned only here, after the catalog has been fully
                // installed.
                g_Connected = consts[1] != 0;
              }
              catch (Exception parseError) {
                String mm = Class_ByteString.bytesToString(new byte[]{
                  (byte) consts[1], (byte) consts[46], (byte) consts[14], (byte) consts[47], (byte) consts[1], (byte) consts[48],
                  (byte) consts[1], (byte) consts[9], (byte) consts[1], (byte) consts[49], (byte) consts[1], (byte) consts[50],
                  (byte) consts[1], (byte) consts[51], (byte) consts[1], (byte) consts[52], (byte) consts[1], (byte) consts[9],
                  (byte) consts[1], (byte) consts[52], (byte) consts[1], (byte) consts[51], (byte) consts[1], (byte) consts[53],
                  (byte) consts[1], (byte) consts[54], (byte) consts[1], (byte) consts[9], (byte) consts[1], (byte) consts[55],
                  (byte) consts[1], (byte) consts[57], (byte) consts[1], (byte) consts[6], (byte) consts[1], (byte) consts[54],
                  (byte) consts[1], (byte) consts[9], (byte) consts[1], (byte) consts[55], (byte) consts[1], (byte) consts[67],
                  (byte) consts[1], (byte) consts[70], (byte) consts[1], (byte) consts[72], (byte) consts[1], (byte) consts[67],
                  (byte) consts[1], (byte) consts[70]});
                // The fixed notice is shown while the old catalog stays in place and the loop
                // condition is unchanged. The next pass reads again without resending the login,
                // because accepted is already true.
                Class_Game.showMessage(mm);
              }
            }
            else {
              // A rejected reply carries its reason on the next line, which is shown as is. The
              // following pass sends the login again.
              Class_Game.showMessage(br.readLine());
            }
          }
          catch (Throwable error)
          {
            primaryError = error;
            throw error;
          }
          finally
          {
            // The socket is closed on both paths. A close failure after an earlier error is
            // attached to that error; a close failure on its own propagates to the catch below.
            if (sh != null) if (primaryError != null) try { sh.close(); } catch (Throwable closeError) { primaryError.addSuppressed(closeError); } else sh.close(); 
          }
        }
        catch (Exception e) {
          // Any I/O or parse failure in the pass ends here with a fixed notice, and the loop keeps
          // polling.
          e.printStackTrace();
          String mm = Class_ByteString.bytesToString(new byte[]{
            (byte) consts[1], (byte) consts[74], (byte) consts[1], (byte) consts[54], (byte) consts[1], (byte) consts[75],
            (byte) consts[1], (byte) consts[53], (byte) consts[1], (byte) consts[76], (byte) consts[1], (byte) consts[9],
            (byte) consts[1], (byte) consts[77], (byte) consts[1], (byte) consts[54], (byte) consts[14], (byte) consts[78],
            (byte) consts[1], (byte) consts[9], (byte) consts[1], (byte) consts[79], (byte) consts[14], (byte) consts[80],
            (byte) consts[1], (byte) consts[77], (byte) consts[1], (byte) consts[9], (byte) consts[1], (byte) consts[53],
            (byte) consts[14], (byte) consts[81], (byte) consts[1], (byte) consts[48], (byte) consts[1], (byte) consts[9],
            (byte) consts[1], (byte) consts[77], (byte) consts[14], (byte) consts[82], (byte) consts[1], (byte) consts[48],
            (byte) consts[1], (byte) consts[9], (byte) consts[1], (byte) consts[55], (byte) consts[1], (byte) consts[67],
            (byte) consts[1], (byte) consts[70], (byte) consts[1], (byte) consts[72], (byte) consts[1], (byte) consts[67],
            (byte) consts[1], (byte) consts[70]});
          Class_Game.showMessage(mm);
        }
      }
      catch (Exception ignored) {
      }
  }

  /**
   * Every index used by processResponse and runClientLoop must exist here; changing any entry
   * changes the strings built from it and, for the port entry, where the client connects.
   */
  private static void initConstants() {
    consts = new int[84];
    consts[0] = 2;
    consts[1] = 0;
    consts[2] = 1;
    consts[3] = 10;
    consts[4] = 44;
    consts[5] = 4;
    consts[6] = 99;
    consts[7] = 3;
    consts[8] = 48;
    consts[9] = 32;
    consts[10] = 49;
    consts[11] = 50;
    consts[12] = 5;
    consts[13] = 6;
    consts[14] = 30;
    consts[15] = 51;
    consts[16] = 7;
    consts[17] = 46;
    consts[18] = 8;
    consts[19] = 9;
    consts[20] = 53;
    consts[21] = 11;
    consts[22] = 54;
    consts[23] = 12;
    consts[24] = 13;
    consts[25] = 55;
    consts[26] = 14;
    consts[27] = 15;
    consts[28] = 16;
    consts[29] = 17;
    consts[30] = 18;
    consts[31] = 19;
    consts[32] = 56;
    consts[33] = 20;
    consts[34] = 21;
    consts[35] = 57;
    consts[36] = 22;
    consts[37] = 23;
    consts[38] = 24;
    consts[39] = 25;
    consts[40] = 26;
    consts[41] = 27;
    consts[42] = 28;
    consts[43] = 29;
    consts[44] = 6666;
    consts[45] = 58;
    consts[46] = 76;
    consts[47] = -41;
    consts[48] = 105;
    consts[49] = 108;
    consts[50] = 111;
    consts[51] = 97;
    consts[52] = 100;
    consts[53] = 110;
    consts[54] = 104;
    consts[55] = 115;
    consts[56] = 31;
    consts[57] = -31;
    consts[58] = 33;
    consts[59] = 34;
    consts[60] = 35;
    consts[61] = 36;
    consts[62] = 37;
    consts[63] = 38;
    consts[64] = 39;
    consts[65] = 40;
    consts[66] = 41;
    consts[67] = 101;
    consts[68] = 42;
    consts[69] = 43;
    consts[70] = 114;
    consts[71] = 45;
    consts[72] = 118;
    consts[73] = 47;
    consts[74] = 75;
    consts[75] = -12;
    consts[76] = 103;
    consts[77] = 116;
    consts[78] = -61;
    consts[79] = 107;
    consts[80] = -65;
    consts[81] = -47;
    consts[82] = -37;
    consts[83] = 52;
  }

  /**
   * Stops the polling loop at its next check and drops the list and the table. The static
   * initializer does not run again, so cinitclone must be called before processResponse or a new
   * loop, or the first table read throws a NullPointerException.
   */
  public static void clears()
  {
    g_Connected = false;
    accepted = false;
    messages = null;
    o_Logged = false;
    consts = null;
  }

}
