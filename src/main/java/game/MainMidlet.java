/*
 * Runs as the MIDlet entry point: the constructor creates the game canvas, sets the network
 * client's handler, starts the game and the connect screen's task, and startApp then shows that
 * canvas. State lives in static fields that other classes read and write, notably instance, the
 * five parallel record arrays, entries and the loop flags. networkLoop polls a server, reads a
 * status line, a block of message lines and two separator-joined lists, swaps the record arrays in
 * and persists them through saveData. Resource prefixes, charset and record names, the host and
 * the dialog texts are built at run time from the constants table through
 * StringDecoder.pairsToString, so the static initializer must fill that table before any other
 * member runs.
 */
package game;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.io.HttpConnection;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MainMidlet extends MIDlet
{
  /**
   * Set to (byte)constants[0], which is 1, during class init, and reset to 0 by clears.
   */
  public static byte mode;
  /**
   * Starts as constants[1] and is reset to 0 by clears.
   */
  public static int level;
  /**
   * Starts as the empty string; clears sets it to null.
   */
  public static String label;
  /**
   * Set by the constructor. openUrl dereferences it inside its try, so before construction or
   * after clears a call prints a NullPointerException and returns.
   */
  public static MainMidlet instance;
  /**
   * Starts as constants[2], which is 0.
   */
  public static byte code;
  /**
   * names, values, sizes, kinds and ids are parallel arrays: entry i is names[i], values[i],
   * sizes[i], kinds[i] and ids[i]. networkLoop replaces all five together, and saveData loops over
   * names.length and indexes the others, so they must keep equal lengths.
   */
  public static String[] names;
  public static String[] values;
  public static short[] sizes;
  public static byte[] kinds;
  public static int[] ids;
  /**
   * networkLoop keeps polling only while this is true. Its default is false, and a fully parsed
   * and saved reply sets it back to false, which ends the loop.
   */
  public static boolean stopped;
  /**
   * Holds whether the last status line matched the expected token. While it is false, each poll
   * sends AccountScreen.greeting before reading the reply.
   */
  public static boolean authorized;
  /**
   * Gets the trimmed items of the list line from each successful reply. It is appended to and
   * never cleared here, so it grows with every such reply.
   */
  public static ServerList entries;
  /**
   * Starts false. While it is false, each poll calls Game.showExitPrompt before sleeping, and it
   * becomes true the first time the greeting is sent.
   */
  public static boolean pending;
  /**
   * Integer table built by initConstants. Its entries serve as array sizes, slot positions and
   * byte values throughout the class, and it is read without checks, so once clears nulls it any
   * reading method throws NullPointerException.
   */
  private static int[] constants;
  // True when the last saveData call did not store the record
  private static boolean lastSaveFailed;
  
  /**
   * Registers the class with Static under the number 61, then cinitclone fills the constant table
   * and field defaults before any constructor or static method runs.
   */
  static
  {
    Static.regClass(61);
    cinitclone();
  }
  
  public MainMidlet()
  {
    // startApp shows GameCanvas.instance, so the canvas has to exist before the platform calls
    // startApp, which happens after construction.
    GameCanvas.instance = new GameCanvas();
    // Replies seen by the network client are passed to DefaultListener's single instance.
    NetworkClient.getInstance().setHandler(DefaultListener.getInstance());
    // The instance is published before the game is started, so code run from start can already
    // reach it through the static field.
    instance = this;
    new Game().start();
    // Resets TickTask.counter to constants[2], which is 0.
    TickTask.counter = constants[2];
    // The current screen is a fresh StartScreen by the time the reset task's update runs.
    Game.currentScreen = new StartScreen();
    // The start goes on through the connect screen's task (11), the one class whose update brings
    // up the connect screen: it builds the screens, loads the logo and banner the menus draw, and
    // starts the check poll, whose success branch shows the main menu.
    new ScreenResetTask().update();
  }
  
  /**
   * Runs on the first start and after each resume. It only shows the canvas made in the
   * constructor again, so nothing is rebuilt after a pause.
   */
  @Override
  protected void startApp()
  {
    Display.getDisplay(this).setCurrent(GameCanvas.instance);
  }
  
  /**
   * Pausing and destroying do no work; shutdown is the path that ends the MIDlet.
   */
  @Override
  protected void pauseApp() {}
  
  @Override
  protected void destroyApp(boolean unconditional) {}
  
  /**
   * Sets Game.running to false (constants[2] is 0, so the compare is false), asks for a garbage
   * collection, and then tells the platform the MIDlet has ended. Under MIDP, notifyDestroyed does
   * not call destroyApp.
   */
  public final void shutdown()
  {
    Game.running = constants[2] != 0;
    System.gc();
    notifyDestroyed();
  }
  
  /**
   * Hands a non-empty url to the platform and then ends the MIDlet; an empty url does nothing. A
   * failed request prints its trace and returns without ending. A null url throws
   * NullPointerException from equals, outside the try.
   */
  public static void openUrl(String url)
  {
    // The 1/0 flag is zero, so isZero is true, exactly when url is not empty.
    if (isZero(url.equals("") ? 1 : 0)) {
      try
      {
        instance.platformRequest(url);
        "".length();
        // platformRequest's boolean result is ignored, and the MIDlet ends right after any request
        // that did not throw.
        instance.notifyDestroyed();
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return;
      }
    }
    "".length();
    if (-" ".length() >= 0) {}
  }
  
  /**
   * Loads a bundled resource, named by a prefix built from a byte table plus name, and
   * returns its bytes as text. Returns "" on any failure, including a missing resource, whose null
   * stream fails on the first read.
   */
  public static String readResource(String name)
  {
    // On the Java host String's class looks only inside its own module, so the MIDlet's class
    // opens the bundled resource.
    Class midletClass = MainMidlet.class;
    // The prefix comes from a two-entry byte table whose first slot is 0. pairsToString turns it
    // into text, and name is appended after it.
    byte[] prefixBytes = new byte[constants[3]];
    prefixBytes[constants[2]] = (byte)constants[2];
    prefixBytes[constants[0]] = (byte)constants[4];
    InputStream input = midletClass.getResourceAsStream(String.valueOf(new StringBuilder(StringDecoder.pairsToString(prefixBytes)).append(name)));
    String text;
    try
    {
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      int nextByte;
      // constants[30] is -1, the value read returns at end of stream, so the loop copies the whole
      // resource byte by byte.
      while ((nextByte = input.read()) != constants[30]) {
        buffer.write(nextByte);
      }
      byte[] bytes = buffer.toByteArray();
      "".length();
      // The charset name comes from a ten-entry byte table. An unknown name makes the String
      // constructor throw UnsupportedEncodingException, which the catch also turns into "".
      byte[] charsetBytes = new byte[constants[5]];
      charsetBytes[constants[2]] = (byte)constants[2];
      charsetBytes[constants[0]] = (byte)constants[6];
      charsetBytes[constants[3]] = (byte)constants[2];
      charsetBytes[constants[7]] = (byte)constants[8];
      charsetBytes[constants[9]] = (byte)constants[2];
      charsetBytes[constants[10]] = (byte)constants[11];
      charsetBytes[constants[12]] = (byte)constants[2];
      charsetBytes[constants[13]] = (byte)constants[14];
      charsetBytes[constants[15]] = (byte)constants[2];
      charsetBytes[constants[16]] = (byte)constants[17];
      text = new String(bytes, StringDecoder.pairsToString(charsetBytes));
    }
    catch (Exception e)
    {
      // Every failure, decoding included, yields the empty string, so a caller cannot tell a
      // missing resource from an empty one.
      return "";
    }
    "".length();
    if (null != null) {
      return null;
    }
    return text;
  }
  
  /**
   * Writes the five parallel arrays as one record: a count byte, then for each entry the name and
   * value as modified UTF, the size as a short, the kind as a byte and the id as an int. The
   * record is stored through Storage.saveRecord under a name built from a byte table, and then
   * MainMenuScreen.pickRandomKind runs. lastSaveFailed is set true first and cleared only after
   * saveRecord returns, so any exception leaves it true. Exceptions are printed, not thrown.
   */
  public static void saveData()
  {
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    DataOutputStream output = new DataOutputStream(buffer);
    try
    {
      // constants[0] is 1, so the save counts as failed until the clear further down is reached.
      lastSaveFailed = constants[0] != 0;
      // writeByte keeps only the low eight bits, so a count above 255 is stored wrapped; for
      // example, 300 entries write 44. If names is null, this throws NullPointerException and the
      // save stays marked failed.
      output.writeByte(names.length);
      int i = constants[2];
      "".length();
      if ((((0xf2 ^ 0x85) << " ".length() ^ 59 + 117 - 87 + 94) & (146 + 109 - 236 + 224 ^ (0xfc ^ 0xa9) << " ".length() ^ -" ".length())) < 0) {
        return;
      }
      // If any of values, sizes, kinds or ids is shorter than names, the indexing throws, the
      // catch prints it, and lastSaveFailed stays true.
      for (; !isAtLeast(i, names.length); i++)
      {
        output.writeUTF(names[i]);
        output.writeUTF(values[i]);
        output.writeShort(sizes[i]);
        output.writeByte(MainMidlet.kinds[i]);
        output.writeInt(ids[i]);
      }
      // The record name comes from a twelve-entry byte table.
      byte[] recordBytes = new byte[constants[18]];
      recordBytes[constants[2]] = (byte)constants[2];
      recordBytes[constants[0]] = (byte)constants[19];
      recordBytes[constants[3]] = (byte)constants[2];
      recordBytes[constants[7]] = (byte)constants[20];
      recordBytes[constants[9]] = (byte)constants[2];
      recordBytes[constants[10]] = (byte)constants[21];
      recordBytes[constants[12]] = (byte)constants[2];
      recordBytes[constants[13]] = (byte)constants[22];
      recordBytes[constants[15]] = (byte)constants[2];
      recordBytes[constants[16]] = (byte)constants[23];
      recordBytes[constants[5]] = (byte)constants[2];
      recordBytes[constants[24]] = (byte)constants[25];
      Storage.saveRecord(StringDecoder.pairsToString(recordBytes), buffer.toByteArray());
      // This is the only place the flag clears, and it is reached only when saveRecord returned
      // normally.
      lastSaveFailed = constants[2] != 0;
      // The bytes were already copied out by toByteArray, so closing the stream here does not
      // affect the stored record.
      output.close();
      // Runs only after the record has been stored.
      MainMenuScreen.pickRandomKind();
    }
    catch (Exception e)
    {
      // The failure is printed and swallowed; networkLoop reads lastSaveFailed to learn the
      // outcome.
      e.printStackTrace();
      return;
    }
    "".length();
    if (-" ".length() >= " ".length() << (" ".length() << " ".length())) {
      return;
    }
  }
  
  /**
   * Fetches url over HTTP and returns the body, or null on any failure. That includes a
   * response code other than the one held in constants[26].
   */
  private static String fetchUrl(String url)
  {
    String body = "";
    try
    {
      // The cast assumes Connector returns an HTTP connection. Any other kind of connection throws
      // ClassCastException, which the catch turns into null.
      HttpConnection connection = (HttpConnection)Connector.open(url);
      // A non-matching status becomes an IOException carrying the server's message, so it ends in
      // the same null return.
      if (isNotEqual(connection.getResponseCode(), constants[26])) {
        throw new IOException(connection.getResponseMessage());
      }
      InputStream input = connection.openInputStream();
      // The charset name comes from a ten-entry byte table. An unknown name throws, and the method
      // returns null.
      byte[] charsetBytes = new byte[constants[5]];
      charsetBytes[constants[2]] = (byte)constants[2];
      charsetBytes[constants[0]] = (byte)constants[27];
      charsetBytes[constants[3]] = (byte)constants[2];
      charsetBytes[constants[7]] = (byte)constants[28];
      charsetBytes[constants[9]] = (byte)constants[2];
      charsetBytes[constants[10]] = (byte)constants[29];
      charsetBytes[constants[12]] = (byte)constants[2];
      charsetBytes[constants[13]] = (byte)constants[14];
      charsetBytes[constants[15]] = (byte)constants[2];
      charsetBytes[constants[16]] = (byte)constants[17];
      new InputStreamReader(input, StringDecoder.pairsToString(charsetBytes));
      "".length();
      if ("   ".length() == 0) {
        return null;
      }
      int nextByte;
      // Reads to end of stream (-1) and appends each byte as one char, so the body is not decoded
      // through the charset.
      while (!isEqual(nextByte = input.read(), constants[30])) {
        body = String.valueOf(new StringBuilder(String.valueOf(body)).append((char)nextByte));
      }
    }
    catch (Exception e)
    {
      return null;
    }
    "".length();
    if (((68 + 138 - 26 + 1 ^ (0x48 ^ 0x15) << " ".length()) & (0xf6 ^ 0x8b ^ (0x7b ^ 0x42) << " ".length() ^ -" ".length())) != 0) {
      return null;
    }
    return body;
  }
  
  // Polls the server while the flag is set, then stores the received entries
  public static void networkLoop()
  {
    "".length();
    if (null != null) {
      return;
    }
    // The loop runs while stopped is true. It exits only once a reply has been parsed, saved and
    // applied, because that path sets stopped to false.
    while (!isZero(stopped ? 1 : 0))
    {
      try
      {
        // Until the greeting has been sent once, so while pending is false, each pass first calls
        // Game.showExitPrompt.
        if (isZero(pending ? 1 : 0)) {
          Game.showExitPrompt();
        }
        // Each pass waits 3120 ms before connecting, including the first pass and those after a
        // failure.
        Thread.sleep(3120L);
        // The host name comes from a thirty-entry byte table, and the port is constants[57].
        byte[] hostBytes = new byte[constants[31]];
        hostBytes[constants[2]] = (byte)constants[2];
        hostBytes[constants[0]] = (byte)constants[32];
        hostBytes[constants[3]] = (byte)constants[2];
        hostBytes[constants[7]] = (byte)constants[33];
        hostBytes[constants[9]] = (byte)constants[2];
        hostBytes[constants[10]] = (byte)constants[34];
        hostBytes[constants[12]] = (byte)constants[2];
        hostBytes[constants[13]] = (byte)constants[35];
        hostBytes[constants[15]] = (byte)constants[2];
        hostBytes[constants[16]] = (byte)constants[36];
        hostBytes[constants[5]] = (byte)constants[2];
        hostBytes[constants[24]] = (byte)constants[37];
        hostBytes[constants[18]] = (byte)constants[2];
        hostBytes[constants[38]] = (byte)constants[39];
        hostBytes[constants[40]] = (byte)constants[2];
        hostBytes[constants[41]] = (byte)constants[35];
        hostBytes[constants[42]] = (byte)constants[2];
        hostBytes[constants[43]] = (byte)constants[39];
        hostBytes[constants[44]] = (byte)constants[2];
        hostBytes[constants[45]] = (byte)constants[17];
        hostBytes[constants[46]] = (byte)constants[2];
        hostBytes[constants[47]] = (byte)constants[48];
        hostBytes[constants[49]] = (byte)constants[2];
        hostBytes[constants[50]] = (byte)constants[35];
        hostBytes[constants[51]] = (byte)constants[2];
        hostBytes[constants[52]] = (byte)constants[33];
        hostBytes[constants[53]] = (byte)constants[2];
        hostBytes[constants[54]] = (byte)constants[34];
        hostBytes[constants[55]] = (byte)constants[2];
        hostBytes[constants[56]] = (byte)constants[32];
        String str1 = StringDecoder.pairsToString(hostBytes);
        int i = constants[57];
        try
        {
          // try-with-resources closes the socket at the end of each pass, so every poll opens a
          // fresh connection.
          try (Socket localSocket = NetUtil.openSocket(str1, i))
          {
            // Autoflush is on (constants[0] is 1), so println sends the greeting at once.
            PrintWriter localPrintWriter = new PrintWriter(new OutputStreamWriter(localSocket.getOutputStream(), StandardCharsets.UTF_8), constants[0] != 0);
            BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(localSocket.getInputStream(), StandardCharsets.UTF_8));
            // The greeting is sent on every pass until a status line matches. Sending it also sets
            // pending, which stops the exit prompt on later passes.
            if (isZero(authorized ? 1 : 0))
            {
              localPrintWriter.println(AccountScreen.greeting);
              pending = constants[0] != 0;
            }
            // readLine returns null at end of stream, and trim on null throws
            // NullPointerException. The catch below reports that as the failure dialog.
            String str5 = localBufferedReader.readLine().trim();
            byte[] okBytes = new byte[constants[3]];
            okBytes[constants[2]] = (byte)constants[2];
            okBytes[constants[0]] = (byte)constants[32];
            authorized = str5.equals(StringDecoder.pairsToString(okBytes));
            // After a matching status the reply must hold, in order: a title line, a count k, k
            // body lines, a closing line, the record line and the list line.
            if (isNonZero(authorized ? 1 : 0))
            {
              String str2 = localBufferedReader.readLine();
              // A count that is not a number throws NumberFormatException, which is reported by
              // the outer failure dialog.
              int k = Integer.parseInt(localBufferedReader.readLine());
              StringBuffer localStringBuffer = new StringBuffer();
              int i3 = constants[2];
              "".length();
              if (" ".length() < -" ".length()) {
                return;
              }
              // Each of the k body lines is followed by a separator from a two-entry byte table.
              // With k = 0 the body is the empty string, and a negative k also gives an empty
              // body.
              for (; !isAtLeast(i3, k); i3++)
              {
                String line = localBufferedReader.readLine();
                byte[] lineSeparatorBytes = new byte[constants[3]];
                lineSeparatorBytes[constants[2]] = (byte)constants[2];
                lineSeparatorBytes[constants[0]] = (byte)constants[5];
                localStringBuffer.append(line).append(StringDecoder.pairsToString(lineSeparatorBytes));
                "".length();
              }
              String str6 = localBufferedReader.readLine();
              // Three items are added per reply, always in the order title, body, closing line, so
              // serverMessages holds them in threes.
              ServerConnectScreen.serverMessages.addElement(str2);
              ServerConnectScreen.serverMessages.addElement(localStringBuffer.toString());
              ServerConnectScreen.serverMessages.addElement(str6);
              String str3 = localBufferedReader.readLine();
              String str7 = localBufferedReader.readLine();
              byte[] listSeparatorBytes = new byte[constants[3]];
              listSeparatorBytes[constants[2]] = (byte)constants[2];
              listSeparatorBytes[constants[0]] = (byte)constants[58];
              // The list line is split on a separator, and each item is trimmed before it is added
              // to entries.
              String[] arrayOfString3 = Utils.splitString(str7, StringDecoder.pairsToString(listSeparatorBytes));
              int m = constants[2];
              "".length();
              if (" ".length() << " ".length() >= " ".length() << (" ".length() << " ".length())) {
                return;
              }
              for (; !isAtLeast(m, arrayOfString3.length); m++) {
                entries.addElement(arrayOfString3[m].trim());
              }
              // Any open dialog is dropped before the records are parsed, so the only dialog a
              // failure shows is the error one below.
              Game.activeDialog = null;
              try
              {
                byte[] entrySeparatorBytes = new byte[constants[3]];
                entrySeparatorBytes[constants[2]] = (byte)constants[2];
                entrySeparatorBytes[constants[0]] = (byte)constants[58];
                // The record line is split with the same separator bytes as the list line.
                String[] arrayOfString4 = Utils.splitString(str3, StringDecoder.pairsToString(entrySeparatorBytes));
                // The five arrays are filled first and replace the old ones only once every
                // record has parsed. If a record fails, the old ones stay, and saveData is not
                // reached.
                String[] newNames = new String[arrayOfString4.length];
                String[] newValues = new String[arrayOfString4.length];
                short[] newSizes = new short[arrayOfString4.length];
                byte[] newKinds = new byte[arrayOfString4.length];
                int[] newIds = new int[arrayOfString4.length];
                int i2 = constants[2];
                "".length();
                if (" ".length() << " ".length() <= ((0x46 ^ 0x51) << " ".length() & ~((4 ^ 0x13) << " ".length()))) {
                  return;
                }
                for (; !isAtLeast(i2, arrayOfString4.length); i2++)
                {
                  String str4 = arrayOfString4[i2].trim();
                  byte[] fieldSeparatorBytes = new byte[constants[3]];
                  fieldSeparatorBytes[constants[2]] = (byte)constants[2];
                  fieldSeparatorBytes[constants[0]] = (byte)constants[59];
                  // Each record must split into at least four fields: name, value, size and kind.
                  // Fewer fields throw ArrayIndexOutOfBoundsException. A size outside the short
                  // range, such as 40000, which is above 32767, or a kind outside the byte range
                  // throws NumberFormatException, and the whole batch is rejected.
                  String[] arrayOfString5 = Utils.splitString(str4, StringDecoder.pairsToString(fieldSeparatorBytes));
                  newNames[i2] = arrayOfString5[constants[2]];
                  newValues[i2] = arrayOfString5[constants[0]];
                  newSizes[i2] = Short.parseShort(arrayOfString5[constants[3]]);
                  newKinds[i2] = Byte.parseByte(arrayOfString5[constants[7]]);
                  // ids are the record's position in the line, so a batch of n records gets ids 0
                  // to n-1.
                  newIds[i2] = i2;
                }
                names = newNames;
                values = newValues;
                sizes = newSizes;
                kinds = newKinds;
                ids = newIds;
                saveData();
                // A failed save stops the steps after it, so the stores are kept.
                if (lastSaveFailed) {
                  throw new IOException();
                }
                // These three steps run only after a save that succeeded, and in this order:
                // stores deleted, screens rebuilt, then the loading screen shown.
                Storage.deleteAllStores();
                Game.initScreens();
                Game.loadingScreen.show();
                // constants[2] is 0, so stopped becomes false and the loop ends after this pass.
                stopped = constants[2] != 0;
              }
              catch (Exception localException2)
              {
                // Any parse, save or rebuild failure shows a fixed message built from a byte
                // table. stopped stays true, so the next pass fetches the reply again.
                byte[] errorBytes = new byte[constants[33]];
                errorBytes[constants[2]] = (byte)constants[2];
                errorBytes[constants[0]] = (byte)constants[60];
                errorBytes[constants[3]] = (byte)constants[31];
                errorBytes[constants[7]] = (byte)constants[61];
                errorBytes[constants[9]] = (byte)constants[2];
                errorBytes[constants[10]] = (byte)constants[22];
                errorBytes[constants[12]] = (byte)constants[2];
                errorBytes[constants[13]] = (byte)constants[62];
                errorBytes[constants[15]] = (byte)constants[2];
                errorBytes[constants[16]] = (byte)constants[21];
                errorBytes[constants[5]] = (byte)constants[2];
                errorBytes[constants[24]] = (byte)constants[63];
                errorBytes[constants[18]] = (byte)constants[2];
                errorBytes[constants[38]] = (byte)constants[64];
                errorBytes[constants[40]] = (byte)constants[2];
                errorBytes[constants[41]] = (byte)constants[65];
                errorBytes[constants[42]] = (byte)constants[2];
                errorBytes[constants[43]] = (byte)constants[62];
                errorBytes[constants[44]] = (byte)constants[2];
                errorBytes[constants[45]] = (byte)constants[65];
                errorBytes[constants[46]] = (byte)constants[2];
                errorBytes[constants[47]] = (byte)constants[64];
                errorBytes[constants[49]] = (byte)constants[2];
                errorBytes[constants[50]] = (byte)constants[23];
                errorBytes[constants[51]] = (byte)constants[2];
                errorBytes[constants[52]] = (byte)constants[66];
                errorBytes[constants[53]] = (byte)constants[2];
                errorBytes[constants[54]] = (byte)constants[62];
                errorBytes[constants[55]] = (byte)constants[2];
                errorBytes[constants[56]] = (byte)constants[67];
                errorBytes[constants[31]] = (byte)constants[2];
                errorBytes[constants[68]] = (byte)constants[69];
                errorBytes[constants[62]] = (byte)constants[2];
                errorBytes[constants[70]] = (byte)constants[71];
                errorBytes[constants[72]] = (byte)constants[2];
                errorBytes[constants[73]] = (byte)constants[66];
                errorBytes[constants[74]] = (byte)constants[2];
                errorBytes[constants[75]] = (byte)constants[62];
                errorBytes[constants[76]] = (byte)constants[2];
                errorBytes[constants[77]] = (byte)constants[67];
                errorBytes[constants[78]] = (byte)constants[2];
                errorBytes[constants[79]] = (byte)constants[80];
                errorBytes[constants[81]] = (byte)constants[2];
                errorBytes[constants[82]] = (byte)constants[83];
                errorBytes[constants[58]] = (byte)constants[2];
                errorBytes[constants[14]] = (byte)constants[84];
                errorBytes[constants[35]] = (byte)constants[2];
                errorBytes[constants[4]] = (byte)constants[80];
                errorBytes[constants[85]] = (byte)constants[2];
                errorBytes[constants[32]] = (byte)constants[83];
                Game.showDialog(StringDecoder.pairsToString(errorBytes));
                "".length();
                if (" ".length() == 0) {
                  return;
                }
              }
            }
            else
            {
              // A non-matching status is followed by one line, which is shown as a dialog. stopped
              // is unchanged, so the poll repeats.
              Game.showDialog(localBufferedReader.readLine());
            }
          }
          // After a reply has been handled, the loop goes straight to its next pass.
          continue;
        }
        catch (Exception localException1)
        {
          // Connection, read and count-parse failures are printed and reported with a fixed
          // failure dialog built from a byte table, and then the loop carries on.
          localException1.printStackTrace();
          byte[] failureBytes = new byte[constants[17]];
          failureBytes[constants[2]] = (byte)constants[2];
          failureBytes[constants[0]] = (byte)constants[86];
          failureBytes[constants[3]] = (byte)constants[2];
          failureBytes[constants[7]] = (byte)constants[66];
          failureBytes[constants[9]] = (byte)constants[2];
          failureBytes[constants[10]] = (byte)constants[87];
          failureBytes[constants[12]] = (byte)constants[2];
          failureBytes[constants[13]] = (byte)constants[23];
          failureBytes[constants[15]] = (byte)constants[2];
          failureBytes[constants[16]] = (byte)constants[88];
          failureBytes[constants[5]] = (byte)constants[2];
          failureBytes[constants[24]] = (byte)constants[62];
          failureBytes[constants[18]] = (byte)constants[2];
          failureBytes[constants[38]] = (byte)constants[28];
          failureBytes[constants[40]] = (byte)constants[2];
          failureBytes[constants[41]] = (byte)constants[66];
          failureBytes[constants[42]] = (byte)constants[31];
          failureBytes[constants[43]] = (byte)constants[89];
          failureBytes[constants[44]] = (byte)constants[2];
          failureBytes[constants[45]] = (byte)constants[62];
          failureBytes[constants[46]] = (byte)constants[2];
          failureBytes[constants[47]] = (byte)constants[25];
          failureBytes[constants[49]] = (byte)constants[31];
          failureBytes[constants[50]] = (byte)constants[90];
          failureBytes[constants[51]] = (byte)constants[2];
          failureBytes[constants[52]] = (byte)constants[28];
          failureBytes[constants[53]] = (byte)constants[2];
          failureBytes[constants[54]] = (byte)constants[62];
          failureBytes[constants[55]] = (byte)constants[2];
          failureBytes[constants[56]] = (byte)constants[23];
          failureBytes[constants[31]] = (byte)constants[31];
          failureBytes[constants[68]] = (byte)constants[91];
          failureBytes[constants[62]] = (byte)constants[2];
          failureBytes[constants[70]] = (byte)constants[22];
          failureBytes[constants[72]] = (byte)constants[2];
          failureBytes[constants[73]] = (byte)constants[62];
          failureBytes[constants[74]] = (byte)constants[2];
          failureBytes[constants[75]] = (byte)constants[28];
          failureBytes[constants[76]] = (byte)constants[31];
          failureBytes[constants[77]] = (byte)constants[92];
          failureBytes[constants[78]] = (byte)constants[2];
          failureBytes[constants[79]] = (byte)constants[22];
          failureBytes[constants[81]] = (byte)constants[2];
          failureBytes[constants[82]] = (byte)constants[62];
          failureBytes[constants[58]] = (byte)constants[2];
          failureBytes[constants[14]] = (byte)constants[67];
          failureBytes[constants[35]] = (byte)constants[2];
          failureBytes[constants[4]] = (byte)constants[80];
          failureBytes[constants[85]] = (byte)constants[2];
          failureBytes[constants[32]] = (byte)constants[83];
          failureBytes[constants[33]] = (byte)constants[2];
          failureBytes[constants[34]] = (byte)constants[84];
          failureBytes[constants[93]] = (byte)constants[2];
          failureBytes[constants[36]] = (byte)constants[80];
          failureBytes[constants[37]] = (byte)constants[2];
          failureBytes[constants[39]] = (byte)constants[83];
          Game.showDialog(StringDecoder.pairsToString(failureBytes));
        }
      }
      catch (Exception localException)
      {
        // Anything thrown outside the connection block, such as an interrupted sleep or an error
        // raised while showing a dialog, skips to the next pass without a dialog.
        continue;
      }
      "".length();
      if (" ".length() != " ".length()) {
        return;
      }
    }
  }
  
  public static void cinitclone()
  {
    // The table is built first because every default below reads it. The defaults are mode 1,
    // level constants[1], label empty, code 0 and an empty ServerList.
    initConstants();
    mode = ((byte)constants[0]);
    level = constants[1];
    label = "";
    code = ((byte)constants[2]);
    entries = new ServerList();
  }
  
  // Fills the table of integer constants used throughout the class
  private static void initConstants()
  {
    // Values come from string lengths and bit operations. For example, constants[0] is 1,
    // constants[2] is 6 & ~6 = 0, constants[3] is 2 and constants[30] is -1. Every array size,
    // slot and string built elsewhere depends on these exact results, so changing an entry changes
    // everything that reads it.
    constants = new int[94];
    constants[0] = " ".length();
    constants[1] = 360 + 844 - 460 + 505 + (1047 + 1985 - 2329 + 1892)
        - (215 + 660 - 745 + 771 << (" ".length() << " ".length())) + (2225 + 3242 - 5402 + 3306)
        << (" ".length() << " ".length());
    constants[2] = "   ".length() << " ".length() & ~("   ".length() << " ".length());
    constants[3] = " ".length() << " ".length();
    constants[4] = 108 + 59 - -13 + 1 ^ (0xec ^ 0xa1) << " ".length();
    constants[5] = (0x79 ^ 0x7c) << " ".length();
    constants[6] = 0xe5 ^ 0xb0;
    constants[7] = "   ".length();
    constants[8] = (0x84 ^ 0x91) << (" ".length() << " ".length());
    constants[9] = " ".length() << (" ".length() << " ".length());
    constants[10] = 0x61 ^ 0x64;
    constants[11] = (7 ^ 0x24) << " ".length();
    constants[12] = "   ".length() << " ".length();
    constants[13] = 0x3e ^ 0x39;
    constants[14] = " ".length() << (4 ^ 3) ^ 166 + 3 - 73 + 77;
    constants[15] = " ".length() << "   ".length();
    constants[16] = 0x1c ^ 0x2b ^ (0xa0 ^ 0xbf) << " ".length();
    constants[17] = (0x67 ^ 0x60) << "   ".length();
    constants[18] = "   ".length() << (" ".length() << " ".length());
    constants[19] = ((0x9c ^ 0xa3) << " ".length() ^ (0xd ^ 0x54)) << " ".length();
    constants[20] = (0x6a ^ 0x4f) << " ".length();
    constants[21] = (0x36 ^ 0x2d) << (" ".length() << " ".length());
    constants[22] = (4 ^ 0x31) << (" ".length() << " ".length()) ^ 124 + 20 - 96 + 141;
    constants[23] = (0xe9 ^ 0x98 ^ (0xb1 ^ 0x92) << " ".length()) << " ".length();
    constants[24] = 124 + 7 - 23 + 79 ^ (0x6b ^ 0x60) << (" ".length() << (" ".length() << " ".length()));
    constants[25] = (0x3a ^ 0x59) << " ".length() ^ 131 + 168 - 182 + 56;
    constants[26] = (0x33 ^ 0x2a) << "   ".length();
    constants[27] = 0x19 ^ 0x6c;
    constants[28] = (0x6a ^ 0x77) << (" ".length() << " ".length());
    constants[29] = ((0x90 ^ 0xa9) << " ".length() ^ (0x61 ^ 0x20)) << " ".length();
    constants[30] = -" ".length();
    constants[31] = (0x94 ^ 0x9b) << " ".length();
    constants[32] = 0x41 ^ 0x70;
    constants[33] = (0x70 ^ 0x13 ^ (0x11 ^ 0x2c) << " ".length()) << " ".length();
    constants[34] = " ".length() << " ".length() ^ (0x47 ^ 0x76);
    constants[35] = (139 + 115 - 80 + 3 ^ (0x55 ^ 6) << " ".length()) << " ".length();
    constants[36] = (0x4c ^ 0x49) << (" ".length() << " ".length()) ^ (0x9c ^ 0xbd);
    constants[37] = (155 + 141 - 189 + 68 ^ (0x71 ^ 0x5c) << (" ".length() << " ".length())) << " ".length();
    constants[38] = (0x11 ^ 0x30) << (" ".length() << " ".length()) ^ 126 + 86 - 95 + 20;
    constants[39] = 0x3b ^ 0x20 ^ (6 ^ 0xd) << (" ".length() << " ".length());
    constants[40] = (0x46 ^ 0x41) << " ".length();
    constants[41] = (0x46 ^ 0x5f) << "   ".length() ^ 168 + 198 - 322 + 155;
    constants[42] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[43] = 0x58 ^ 0x49;
    constants[44] = (0x71 ^ 0x78) << " ".length();
    constants[45] = 37 + 40 - -83 + 17 ^ (0x66 ^ 0x37) << " ".length();
    constants[46] = (75 + 22 - 29 + 89 ^ (0x18 ^ 0xb) << "   ".length()) << (" ".length() << " ".length());
    constants[47] = (0xf0 ^ 0xc1) << " ".length() ^ (0x4c ^ 0x3b);
    constants[48] = 0xbc ^ 0x85;
    constants[49] = (0x57 ^ 0x5c) << " ".length();
    constants[50] = (0xbf ^ 0x84) << " ".length() ^ (0xcc ^ 0xad);
    constants[51] = "   ".length() << "   ".length();
    constants[52] = (0xfa ^ 0xa3) << " ".length() ^ 126 + 112 - 114 + 47;
    constants[53] = (0xae ^ 0xa3) << " ".length();
    constants[54] = 5 ^ 0x1e;
    constants[55] = (0x98 ^ 0x9f) << (" ".length() << " ".length());
    constants[56] = 0xba ^ 0xa7;
    constants[57] = 880 + 136 - 396 + 1699 + (1165 + 123 - 124 + 783) - (415 + 1028 - 1376 + 1022)
        + ((0x15 ^ 0x32) << (" ".length() << " ".length())) << " ".length();
    constants[58] = (0xa2 ^ 0xa9) << (" ".length() << " ".length());
    constants[59] = (0xa0 ^ 0xbd) << " ".length();
    constants[60] = (0x13 ^ 0) << (" ".length() << " ".length());
    constants[61] = -((0x44 ^ 0x5d) << " ".length() ^ (0xdd ^ 0xc6));
    constants[62] = " ".length() << (0xb8 ^ 0xbd);
    constants[63] = (6 ^ 0x31) << (" ".length() << " ".length()) ^ 32 + 153 - 135 + 129;
    constants[64] = 0x33 ^ 0x52;
    constants[65] = (94 + 44 - 42 + 87 ^ (0xe3 ^ 0xb4) << " ".length()) << (" ".length() << " ".length());
    constants[66] = (0x37 ^ 0x3a) << "   ".length();
    constants[67] = 0xce ^ 0x89 ^ (0x99 ^ 0x94) << (" ".length() << " ".length());
    constants[68] = 0xb4 ^ 0xab;
    constants[69] = -(0xaf ^ 0xb0);
    constants[70] = 0x83 ^ 0xa2;
    constants[71] = 0x52 ^ 0x31;
    constants[72] = (0x31 ^ 0x20) << " ".length();
    constants[73] = 0x4c ^ 0x6f;
    constants[74] = (0x67 ^ 0x6e) << (" ".length() << " ".length());
    constants[75] = 0x2b ^ 0x22 ^ (0x70 ^ 0x7b) << (" ".length() << " ".length());
    constants[76] = (0xa4 ^ 0xb7) << " ".length();
    constants[77] = 0x7f ^ 0x58;
    constants[78] = ((0x76 ^ 0x51) << (" ".length() << " ".length()) ^ 6 + 95 - 91 + 143) << "   ".length();
    constants[79] = 0x42 ^ 0x6b;
    constants[80] = 0xe0 ^ 0x85;
    constants[81] = (0xe3 ^ 0xa2 ^ (0x6a ^ 0x7f) << (" ".length() << " ".length())) << " ".length();
    constants[82] = 0x3e ^ 1 ^ (0x23 ^ 0x26) << (" ".length() << " ".length());
    constants[83] = ((0xc1 ^ 0xc4) << " ".length() ^ (0xf6 ^ 0xc5)) << " ".length();
    constants[84] = (0x69 ^ 0x52) << " ".length();
    constants[85] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[86] = "   ".length() << ("   ".length() << " ".length()) ^ 89 + 47 - 42 + 45;
    constants[87] = -(" ".length() << "   ".length() ^ " ".length() << (" ".length() << " ".length()));
    constants[88] = 0x5f ^ 0x38;
    constants[89] = -((0x59 ^ 0x4a) << " ".length() ^ (0x4c ^ 0x57));
    constants[90] = -(0xcc ^ 0xc3 ^ (0x6e ^ 0x49) << " ".length());
    constants[91] = -((0xb2 ^ 0xa5) << " ".length() ^ " ".length());
    constants[92] = -(0x94 ^ 0x8b ^ (0x2f ^ 0x32) << " ".length());
    constants[93] = ((0x82 ^ 0xa3) << (" ".length() << " ".length()) ^ 112 + 121 - 200 + 104)
        << (" ".length() << " ".length());
  }
  
  private static boolean isEqual(int first, int second)
  {
    return first == second;
  }
  
  /**
   * Loops negate this as their exit test, so they run while the index is below the limit; with a
   * limit of 0 the body never runs.
   */
  private static boolean isAtLeast(int value, int limit)
  {
    return value >= limit;
  }
  
  private static boolean isNotSame(Object first, Object second)
  {
    return first != second;
  }
  
  private static boolean isNotNull(Object value)
  {
    return value != null;
  }
  
  private static boolean isNull(Object value)
  {
    return value == null;
  }
  
  private static boolean isNonZero(int value)
  {
    return value != 0;
  }
  
  private static boolean isZero(int value)
  {
    return value == 0;
  }
  
  private static boolean isNotEqual(int first, int second)
  {
    return first != second;
  }
  
  /**
   * Resets every static field except lastSaveFailed to its zero value, including instance and
   * constants. Afterwards any method that reads constants throws NullPointerException until
   * initConstants runs again.
   */
  public static void clears()
  {
    mode = 0;
    level = 0;
    label = null;
    instance = null;
    code = 0;
    names = null;
    values = null;
    sizes = null;
    kinds = null;
    ids = null;
    stopped = false;
    authorized = false;
    entries = null;
    pending = false;
    constants = null;
  }
}
