/*
 * Downloads the application's content from a server and installs it, retrying until a load
 * succeeds. connectLoop runs the session: it pauses, opens a socket to a host and port built from
 * the constants table, sends the client handshake if not yet authenticated, and checks the
 * server's reply. On acceptance it reads a code block into Class_Messages.messages27, queues
 * function entries, and rebuilds the Class_Variables arrays before saving and starting the
 * screens. All state is static and shared: the static initializer builds the constants table and
 * queue, which connectLoop needs, and clears releases them and resets the flags.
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

/**
 * Holds only static session state plus three instance fields that no method here touches; every
 * method is static.
 */
public final class Class_ServerConnection
{
  /**
   * Loop flag for connectLoop: the loop keeps going only while this is true, so it must be set
   * before the call.
   */
  public static boolean done;
  /**
   * Result of the most recent handshake check; once true, later connections skip sending the
   * handshake line.
   */
  public static boolean authenticated;
  /**
   * Receives the trimmed function entries from each accepted load; entries are appended and never
   * removed here.
   */
  public static Class_Queue queue;
  /**
   * Becomes true once the handshake line has been written, which stops the exit prompt from
   * appearing before later attempts.
   */
  public static boolean helloSent;
  /**
   * Lookup table of ints that connectLoop uses as array sizes, array indices, byte values and the
   * port; null until initConstants runs and again after clears.
   */
  private static int[] constants;
  public short rawShort;
  public byte rawByteFirst;
  public byte rawByteSecond;
  
  /**
   * Registers the class through Static.regClass with id 54, then builds the constants table and
   * queue before any static method can run.
   */
  static
  {
    Static.regClass(54);
    cinitclone();
  }
  
  /**
   * Rebuilds state in an order that matters: the constants table first, then a fresh queue.
   * Calling it after clears restores what connectLoop needs.
   */
  public static void cinitclone()
  {
    initConstants();
    queue = new Class_Queue();
  }
  
  // Connects to the server again and again while done is set; a successful load clears it.
  public static void connectLoop() { int port;
    // Each pass is one connection attempt. Apart from Errors, every failure is caught inside the
    // loop, so only a successful load, which reassigns done, or an outside change to done ends it.
    while (!isZero(done ? 1 : 0)) {
      try {
        // Until the handshake has been sent at least once, the exit prompt is shown again before
        // every attempt.
        if (isZero(helloSent ? 1 : 0)) {
          Class_App.showExitPrompt();
        }
        // The 3120 ms pause also comes before the first attempt, and it spaces out retries after a
        // failed one.
        Thread.sleep(3120);
        

        // The host name is assembled one byte at a time from table entries, and
        // Class_ByteString.pairsToString turns the byte pairs into a String.
        byte[] encHostBytes4 = new byte[constants[0]];encHostBytes4[constants[1]] = ((byte)constants[1]);encHostBytes4[constants[2]] = ((byte)constants[3]);encHostBytes4[constants[4]] = ((byte)constants[1]);encHostBytes4[constants[5]] = ((byte)constants[6]);encHostBytes4[constants[7]] = ((byte)constants[1]);encHostBytes4[constants[8]] = ((byte)constants[9]);encHostBytes4[constants[10]] = ((byte)constants[1]);encHostBytes4[constants[11]] = ((byte)constants[12]);encHostBytes4[constants[13]] = ((byte)constants[1]);encHostBytes4[constants[14]] = ((byte)constants[15]);encHostBytes4[constants[16]] = ((byte)constants[1]);encHostBytes4[constants[17]] = ((byte)constants[18]);encHostBytes4[constants[19]] = ((byte)constants[1]);encHostBytes4[constants[20]] = ((byte)constants[21]);encHostBytes4[constants[22]] = ((byte)constants[1]);encHostBytes4[constants[23]] = ((byte)constants[12]);encHostBytes4[constants[24]] = ((byte)constants[1]);encHostBytes4[constants[25]] = ((byte)constants[21]);encHostBytes4[constants[26]] = ((byte)constants[1]);encHostBytes4[constants[27]] = ((byte)constants[28]);encHostBytes4[constants[29]] = ((byte)constants[1]);encHostBytes4[constants[30]] = ((byte)constants[31]);encHostBytes4[constants[32]] = ((byte)constants[1]);encHostBytes4[constants[33]] = ((byte)constants[12]);encHostBytes4[constants[34]] = ((byte)constants[1]);encHostBytes4[constants[35]] = ((byte)constants[6]);encHostBytes4[constants[36]] = ((byte)constants[1]);encHostBytes4[constants[37]] = ((byte)constants[9]);encHostBytes4[constants[38]] = ((byte)constants[1]);encHostBytes4[constants[39]] = ((byte)constants[3]);String encHostName = Class_ByteString.pairsToString(encHostBytes4);
        // The port is also taken from the table, so changing the server means changing
        // initConstants.
        port = constants[40];
        


        // The socket is closed by hand in the finally block below. primaryError records any
        // failure from the body so that an exception thrown by close is attached to it as
        // suppressed and does not replace it.
        try { Socket socket = Class_Sockets.openSocket(encHostName, port);Throwable primaryError = null;
          try
          {
            OutputStream os = socket.getOutputStream();
            // The autoflush flag is constants[2] != 0, and constants[2] is the length of a
            // one-character string, so each println is flushed right away and the server sees the
            // handshake at once.
            PrintWriter writer = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), constants[2] != 0);
            
            InputStream is = socket.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
            
            // After a successful handshake, a reconnect writes nothing, but the code still reads a
            // reply line and checks it again below.
            if (isZero(authenticated ? 1 : 0)) {
              writer.println(Class_ClientInfo.handshake);
              // Uses the same table entry as the autoflush flag, so this always sets helloSent to
              // true.
              helloSent = (constants[2] != 0);
            }
            
            // If the server closes the stream, readLine returns null and trim throws. The
            // exception goes through the finally block to the outer catch, which shows the
            // connection-error dialog.
            String handshakeResp = reader.readLine().trim();
            byte[] encHandshakeRespBytes2 = new byte[constants[4]];encHandshakeRespBytes2[constants[1]] = ((byte)constants[1]);encHandshakeRespBytes2[constants[2]] = ((byte)constants[3]);
            // The reply must equal a short string decoded from a two-byte array. The check runs on
            // every connection, so a rejected reply resets authenticated to false and the next
            // attempt sends the handshake again.
            authenticated = handshakeResp.equals(Class_ByteString.pairsToString(encHandshakeRespBytes2));
            
            if (!isNonZero(authenticated ? 1 : 0))
            {
              // On rejection the server's next line is shown as a dialog. done is left as it was,
              // so the loop pauses and tries again.
              Class_App.showDialog(reader.readLine());
            }
            else
            {

              // Accepted replies continue in a fixed line order: an opening line, a line count,
              // that many body lines, a closing line, an imports line and a functions line. A
              // missing or short line fails the whole attempt.
              String initCode = reader.readLine();
              // A count that is not a number throws NumberFormatException before anything has been
              // stored, and the connection-error path handles it.
              int codeLength = Integer.parseInt(reader.readLine());
              

              StringBuffer codeBuffer = new StringBuffer();
              int lineIndex = constants[1];
              // Reads exactly codeLength lines. A count not greater than the start index reads
              // none and leaves the buffer empty.
              while (!isAtLeast(lineIndex, codeLength)) {
                String line = reader.readLine();
                codeBuffer.append(line);
                


                // A two-byte separator string is appended after every body line, including the
                // last, so line boundaries survive in the joined text. A null line is appended as
                // the text "null" rather than stopping the loop.
                byte[] encHandshakeRespBytes = new byte[constants[4]];encHandshakeRespBytes[constants[1]] = ((byte)constants[1]);encHandshakeRespBytes[constants[2]] = ((byte)constants[16]);codeBuffer.append(Class_ByteString.pairsToString(encHandshakeRespBytes));
                
                lineIndex++;
              }
              
              String initCode2 = reader.readLine();
              // The three strings are added as consecutive elements in protocol order: opening
              // line, joined body, closing line. They are added before the imports and functions
              // are parsed, so they stay even if that later parsing fails.
              Class_Messages.messages27.addElement(initCode);
              Class_Messages.messages27.addElement(codeBuffer.toString());
              Class_Messages.messages27.addElement(initCode2);
              

              String imports = reader.readLine();
              String functions = reader.readLine();
              

              byte[] encHandshakeRespBytes5 = new byte[constants[4]];encHandshakeRespBytes5[constants[1]] = ((byte)constants[1]);encHandshakeRespBytes5[constants[2]] = ((byte)constants[41]);
              // Splits the functions line on a one-character separator decoded from the table. The
              // same separator is used again below to split the imports line.
              String[] functionArray = Class_Text.split(functions, Class_ByteString.pairsToString(encHandshakeRespBytes5));
              
              int index = constants[1];
              while (!isAtLeast(index, functionArray.length)) {
                // Entries are trimmed and queued in their original order. The queue is not cleared
                // first, so repeated successful loads add to what earlier loads queued.
                queue.addElement(functionArray[index].trim());
                
                index++;
              }
              // Clears the app's active dialog reference before the variables are applied.
              Class_App.activeDialog = null;
              
              // Only failures in this block reach the load-error dialog below: a missing field, a
              // non-numeric size or kind, or a failure in the save and screen steps. The messages
              // and queued functions added above remain in place.
              try
              {
                byte[] encHandshakeRespBytes3 = new byte[constants[4]];encHandshakeRespBytes3[constants[1]] = ((byte)constants[1]);encHandshakeRespBytes3[constants[2]] = ((byte)constants[41]);
                String[] variableArray = Class_Text.split(imports, Class_ByteString.pairsToString(encHandshakeRespBytes3));
                
                // The five parallel arrays are filled completely before any is published, so a
                // parse failure partway through leaves the previous Class_Variables arrays
                // untouched.
                String[] newNames = new String[variableArray.length];
                String[] newValues = new String[variableArray.length];
                short[] newSizes = new short[variableArray.length];
                byte[] newKinds = new byte[variableArray.length];
                int[] newIds = new int[variableArray.length];
                
                int i = constants[1];
                while (!isAtLeast(i, variableArray.length)) {
                  String variable = variableArray[i].trim();
                  
                  byte[] encHandshakeRespBytes1 = new byte[constants[4]];encHandshakeRespBytes1[constants[1]] = ((byte)constants[1]);encHandshakeRespBytes1[constants[2]] = ((byte)constants[42]);
                  // Each import entry is split again on a different separator into fields for
                  // name, value, size and kind. An entry with too few fields throws
                  // ArrayIndexOutOfBoundsException.
                  String[] parts = Class_Text.split(variable, Class_ByteString.pairsToString(encHandshakeRespBytes1));
                  
                  newNames[i] = parts[constants[1]];
                  newValues[i] = parts[constants[2]];
                  // Short.parseShort rejects values outside -32768..32767, and Byte.parseByte
                  // rejects values outside -128..127; either rejection sends control to the
                  // load-error dialog.
                  newSizes[i] = Short.parseShort(parts[constants[4]]);
                  newKinds[i] = Byte.parseByte(parts[constants[5]]);
                  // Ids are simply each entry's position in the imports line, so entry 3 gets id
                  // 3.
                  newIds[i] = i;
                  i++;
                }
                // All five arrays are swapped in together, and all share the same length and index
                // order, so index i describes one variable in every array.
                Class_Variables.names = newNames;
                Class_Variables.values = newValues;
                Class_Variables.sizes = newSizes;
                Class_Variables.kinds = newKinds;
                Class_Variables.ids = newIds;
                
                // After saving, it deletes all stores, builds the screens and finishes the loading
                // screen, in that order. If any step throws, done is not reassigned and the loop
                // retries.
                Class_Variables.saveData();
                Class_Stores.deleteAllStores();
                Class_App.initScreens();
                Class_App.loadingScreen.finish();
                // Assigned last, after every step above has succeeded, and taken from the table
                // rather than written literally.
                done = constants[1] != 0;
              } catch (Exception loadError) {
                // Builds the load-error text from table bytes and shows it. done is unchanged, so
                // another full download follows after the pause.
                byte[] encHandshakeRespBytes6 = new byte[constants[6]];encHandshakeRespBytes6[constants[1]] = ((byte)constants[1]);encHandshakeRespBytes6[constants[2]] = ((byte)constants[43]);encHandshakeRespBytes6[constants[4]] = ((byte)constants[0]);encHandshakeRespBytes6[constants[5]] = ((byte)constants[44]);encHandshakeRespBytes6[constants[7]] = ((byte)constants[1]);encHandshakeRespBytes6[constants[8]] = ((byte)constants[45]);encHandshakeRespBytes6[constants[10]] = ((byte)constants[1]);encHandshakeRespBytes6[constants[11]] = ((byte)constants[46]);encHandshakeRespBytes6[constants[13]] = ((byte)constants[1]);encHandshakeRespBytes6[constants[14]] = ((byte)constants[47]);encHandshakeRespBytes6[constants[16]] = ((byte)constants[1]);encHandshakeRespBytes6[constants[17]] = ((byte)constants[48]);encHandshakeRespBytes6[constants[19]] = ((byte)constants[1]);encHandshakeRespBytes6[constants[20]] = ((byte)constants[49]);encHandshakeRespBytes6[constants[22]] = ((byte)constants[1]);encHandshakeRespBytes6[constants[23]] = ((byte)constants[50]);encHandshakeRespBytes6[constants[24]] = ((byte)constants[1]);encHandshakeRespBytes6[constants[25]] = ((byte)constants[46]);encHandshakeRespBytes6[constants[26]] = ((byte)constants[1]);encHandshakeRespBytes6[constants[27]] = ((byte)constants[50]);encHandshakeRespBytes6[constants[29]] = ((byte)constants[1]);encHandshakeRespBytes6[constants[30]] = ((byte)constants[49]);encHandshakeRespBytes6[constants[32]] = ((byte)constants[1]);encHandshakeRespBytes6[constants[33]] = ((byte)constants[51]);encHandshakeRespBytes6[constants[34]] = ((byte)constants[1]);encHandshakeRespBytes6[constants[35]] = ((byte)constants[52]);encHandshakeRespBytes6[constants[36]] = ((byte)constants[1]);encHandshakeRespBytes6[constants[37]] = ((byte)constants[46]);encHandshakeRespBytes6[constants[38]] = ((byte)constants[1]);encHandshakeRespBytes6[constants[39]] = ((byte)constants[53]);encHandshakeRespBytes6[constants[0]] = ((byte)constants[1]);encHandshakeRespBytes6[constants[54]] = ((byte)constants[55]);encHandshakeRespBytes6[constants[46]] = ((byte)constants[1]);encHandshakeRespBytes6[constants[56]] = ((byte)constants[57]);encHandshakeRespBytes6[constants[58]] = ((byte)constants[1]);encHandshakeRespBytes6[constants[59]] = ((byte)constants[52]);encHandshakeRespBytes6[constants[60]] = ((byte)constants[1]);encHandshakeRespBytes6[constants[61]] = ((byte)constants[46]);encHandshakeRespBytes6[constants[62]] = ((byte)constants[1]);encHandshakeRespBytes6[constants[63]] = ((byte)constants[53]);encHandshakeRespBytes6[constants[64]] = ((byte)constants[1]);encHandshakeRespBytes6[constants[65]] = ((byte)constants[66]);encHandshakeRespBytes6[constants[67]] = ((byte)constants[1]);encHandshakeRespBytes6[constants[68]] = ((byte)constants[69]);encHandshakeRespBytes6[constants[41]] = ((byte)constants[1]);encHandshakeRespBytes6[constants[70]] = ((byte)constants[71]);encHandshakeRespBytes6[constants[12]] = ((byte)constants[1]);encHandshakeRespBytes6[constants[72]] = ((byte)constants[66]);encHandshakeRespBytes6[constants[73]] = ((byte)constants[1]);encHandshakeRespBytes6[constants[3]] = ((byte)constants[69]);Class_App.showDialog(Class_ByteString.pairsToString(encHandshakeRespBytes6));
              }
            }
          } catch (Throwable thrown) { primaryError = thrown;throw thrown;
          } finally {
            // The null check cannot fail here, because openSocket's result is only used after the
            // call has returned.
            if (socket != null) {
              if (primaryError != null) {
                // When the body has already failed, a failure from close is kept as a suppressed
                // exception so the original cause reaches the catch below.
                try { socket.close(); } catch (Throwable closeError) { primaryError.addSuppressed(closeError); }
              } else {
                socket.close();
              }
            }
          }
        } catch (Exception connectError) {
          // Catches socket, I/O and protocol-parsing failures alike: it prints the stack trace,
          // then shows a fixed connection-error message built from table bytes. The outer loop
          // then pauses and retries.
          connectError.printStackTrace();
          
          byte[] encHandshakeRespBytes7 = new byte[constants[28]];encHandshakeRespBytes7[constants[1]] = ((byte)constants[1]);encHandshakeRespBytes7[constants[2]] = ((byte)constants[74]);encHandshakeRespBytes7[constants[4]] = ((byte)constants[1]);encHandshakeRespBytes7[constants[5]] = ((byte)constants[52]);encHandshakeRespBytes7[constants[7]] = ((byte)constants[1]);encHandshakeRespBytes7[constants[8]] = ((byte)constants[75]);encHandshakeRespBytes7[constants[10]] = ((byte)constants[1]);encHandshakeRespBytes7[constants[11]] = ((byte)constants[51]);encHandshakeRespBytes7[constants[13]] = ((byte)constants[1]);encHandshakeRespBytes7[constants[14]] = ((byte)constants[76]);encHandshakeRespBytes7[constants[16]] = ((byte)constants[1]);encHandshakeRespBytes7[constants[17]] = ((byte)constants[46]);encHandshakeRespBytes7[constants[19]] = ((byte)constants[1]);encHandshakeRespBytes7[constants[20]] = ((byte)constants[77]);encHandshakeRespBytes7[constants[22]] = ((byte)constants[1]);encHandshakeRespBytes7[constants[23]] = ((byte)constants[52]);encHandshakeRespBytes7[constants[24]] = ((byte)constants[0]);encHandshakeRespBytes7[constants[25]] = ((byte)constants[78]);encHandshakeRespBytes7[constants[26]] = ((byte)constants[1]);encHandshakeRespBytes7[constants[27]] = ((byte)constants[46]);encHandshakeRespBytes7[constants[29]] = ((byte)constants[1]);encHandshakeRespBytes7[constants[30]] = ((byte)constants[79]);encHandshakeRespBytes7[constants[32]] = ((byte)constants[0]);encHandshakeRespBytes7[constants[33]] = ((byte)constants[80]);encHandshakeRespBytes7[constants[34]] = ((byte)constants[1]);encHandshakeRespBytes7[constants[35]] = ((byte)constants[77]);encHandshakeRespBytes7[constants[36]] = ((byte)constants[1]);encHandshakeRespBytes7[constants[37]] = ((byte)constants[46]);encHandshakeRespBytes7[constants[38]] = ((byte)constants[1]);encHandshakeRespBytes7[constants[39]] = ((byte)constants[51]);encHandshakeRespBytes7[constants[0]] = ((byte)constants[0]);encHandshakeRespBytes7[constants[54]] = ((byte)constants[81]);encHandshakeRespBytes7[constants[46]] = ((byte)constants[1]);encHandshakeRespBytes7[constants[56]] = ((byte)constants[45]);encHandshakeRespBytes7[constants[58]] = ((byte)constants[1]);encHandshakeRespBytes7[constants[59]] = ((byte)constants[46]);encHandshakeRespBytes7[constants[60]] = ((byte)constants[1]);encHandshakeRespBytes7[constants[61]] = ((byte)constants[77]);encHandshakeRespBytes7[constants[62]] = ((byte)constants[0]);encHandshakeRespBytes7[constants[63]] = ((byte)constants[82]);encHandshakeRespBytes7[constants[64]] = ((byte)constants[1]);encHandshakeRespBytes7[constants[65]] = ((byte)constants[45]);encHandshakeRespBytes7[constants[67]] = ((byte)constants[1]);encHandshakeRespBytes7[constants[68]] = ((byte)constants[46]);encHandshakeRespBytes7[constants[41]] = ((byte)constants[1]);encHandshakeRespBytes7[constants[70]] = ((byte)constants[53]);encHandshakeRespBytes7[constants[12]] = ((byte)constants[1]);encHandshakeRespBytes7[constants[72]] = ((byte)constants[66]);encHandshakeRespBytes7[constants[73]] = ((byte)constants[1]);encHandshakeRespBytes7[constants[3]] = ((byte)constants[69]);encHandshakeRespBytes7[constants[6]] = ((byte)constants[1]);encHandshakeRespBytes7[constants[9]] = ((byte)constants[71]);encHandshakeRespBytes7[constants[83]] = ((byte)constants[1]);encHandshakeRespBytes7[constants[15]] = ((byte)constants[66]);encHandshakeRespBytes7[constants[18]] = ((byte)constants[1]);encHandshakeRespBytes7[constants[21]] = ((byte)constants[69]);Class_App.showDialog(Class_ByteString.pairsToString(encHandshakeRespBytes7));
        }
        
      } catch (Exception ignored) {}
    }
  }
  
  /**
   * Fills all 84 entries using XOR, shifts, additions and string lengths. Every value is fixed at
   * build time, but entries serve as sizes, indices and byte values in connectLoop, so changing
   * one changes every array that uses it.
   */
  private static void initConstants() {
    constants = new int[84];
    constants[0] = (0x6a ^ 0x65) << " ".length();
    constants[1] = (82 + 187 - 264 + 192 ^ (0x43 ^ 0x50) << "   ".length()) & (0x1b ^ 0x7e ^ (0xa ^ 0xd) << "   ".length() ^ -" ".length());
    constants[2] = " ".length();
    constants[3] = 0x9d ^ 0xac;
    constants[4] = " ".length() << " ".length();
    constants[5] = "   ".length();
    constants[6] = (0xf ^ 0x16) << " ".length();
    constants[7] = " ".length() << (" ".length() << " ".length());
    constants[8] = 9 ^ 0x70 ^ (0x11 ^ 0xe) << (" ".length() << " ".length());
    constants[9] = " ".length() << (0x2a ^ 0x2d) ^ 141 + 141 - 117 + 14;
    constants[10] = "   ".length() << " ".length();
    constants[11] = (0xfc ^ 0xc5) << " ".length() ^ (0xc4 ^ 0xb1);
    constants[12] = ((0x69 ^ 0x4a) << " ".length() ^ (0x6d ^ 0x3c)) << " ".length();
    constants[13] = " ".length() << "   ".length();
    constants[14] = 0x3e ^ 0x37;
    constants[15] = 0xf5 ^ 0xc0;
    constants[16] = (0x56 ^ 0x53) << " ".length();
    constants[17] = 49 + 51 - 26 + 113 ^ (0xa0 ^ 0xab) << (" ".length() << (" ".length() << " ".length()));
    constants[18] = (0x77 ^ 0x6c) << " ".length();
    constants[19] = "   ".length() << (" ".length() << " ".length());
    constants[20] = 0x2e ^ 0x11 ^ (0x2b ^ 0x32) << " ".length();
    constants[21] = (0xa1 ^ 0xa4) << "   ".length() ^ (0xdd ^ 0xc2);
    constants[22] = (0x8f ^ 0x88) << " ".length();
    constants[23] = 143 + 8 - 5 + 39 ^ (0x17 ^ 0x4c) << " ".length();
    constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[25] = 0x6c ^ 0x7d;
    constants[26] = (0x7a ^ 0x73) << " ".length();
    constants[27] = (0x37 ^ 0x1a) << " ".length() ^ (0xf2 ^ 0xbb);
    constants[28] = (0x76 ^ 0x71) << "   ".length();
    constants[29] = (0x45 ^ 0x64 ^ (0xb3 ^ 0xba) << (" ".length() << " ".length())) << (" ".length() << " ".length());
    constants[30] = 0x7b ^ 0x38 ^ (0x5b ^ 0x70) << " ".length();
    constants[31] = (0x33 ^ 0x24) << "   ".length() ^ 109 + 99 - 190 + 111;
    constants[32] = (" ".length() ^ (0xa2 ^ 0xa7) << " ".length()) << " ".length();
    constants[33] = 17 + 159 - 83 + 82 ^ (0x8d ^ 0x9a) << "   ".length();
    constants[34] = "   ".length() << "   ".length();
    constants[35] = 0x6c ^ 0x4b ^ (0xd9 ^ 0xc6) << " ".length();
    constants[36] = (0 + 113 - 87 + 111 ^ (0x6c ^ 0x4d) << (" ".length() << " ".length())) << " ".length();
    constants[37] = 101 + 125 - 111 + 20 ^ (0x91 ^ 0xb6) << (" ".length() << " ".length());
    constants[38] = (68 + 124 - 142 + 81 ^ (0x78 ^ 0x59) << (" ".length() << " ".length())) << (" ".length() << " ".length());
    constants[39] = 0x75 ^ 0x52 ^ (0xde ^ 0xc3) << " ".length();
    // The port comes from this entry. It is a sum of several terms shifted left by one, so the
    // result is always even.
    constants[40] = 93 + 372 - 174 + 604 + (1805 + 875 - 659 + 228) - (183 + 1218 - 209 + 1557) + (1058 + 71 - 546 + 886 << " ".length()) << " ".length();
    constants[41] = ((0xf7 ^ 0xbc) << " ".length() ^ 11 + 123 - 26 + 49) << (" ".length() << " ".length());
    constants[42] = (" ".length() << (" ".length() << " ".length()) ^ (0x55 ^ 0x4c)) << " ".length();
    constants[43] = (126 + 205 - 186 + 70 ^ (0x70 ^ 0x41) << (" ".length() << " ".length())) << (" ".length() << " ".length());
    constants[44] = -(0xe ^ 0x27);
    constants[45] = 0x3d ^ 0x54;
    constants[46] = " ".length() << (0x99 ^ 0x9c);
    constants[47] = (0x25 ^ 0x3e) << (" ".length() << " ".length());
    constants[48] = 0x43 ^ 0x2c;
    constants[49] = 0x35 ^ 0x54;
    constants[50] = ("   ".length() ^ (0x5c ^ 0x51) << " ".length()) << (" ".length() << " ".length());
    constants[51] = ((0x9e ^ 0xbf) << " ".length() ^ (0xdc ^ 0xa9)) << " ".length();
    constants[52] = ((0x66 ^ 0x73) << (" ".length() << " ".length()) ^ (0x62 ^ 0x3b)) << "   ".length();
    constants[53] = 127 + 113 - 179 + 142 ^ (0x51 ^ 0x46) << "   ".length();
    constants[54] = 0x69 ^ 0x76;
    constants[55] = -(" ".length() << (" ".length() << " ".length()) ^ (0xa ^ 0x11));
    constants[56] = 0x49 ^ 0x68;
    constants[57] = " ".length() << "   ".length() ^ (0xcb ^ 0xa0);
    constants[58] = ((0x1f ^ 0x42) << " ".length() ^ 135 + 0 - 121 + 157) << " ".length();
    constants[59] = 47 + 31 - -47 + 4 ^ (0xc9 ^ 0x98) << " ".length();
    constants[60] = (0x9a ^ 0x93) << (" ".length() << " ".length());
    constants[61] = 6 ^ 0x23;
    constants[62] = (0x97 ^ 0x84) << " ".length();
    constants[63] = 0x5a ^ 0x7d;
    constants[64] = (0x2a ^ 9 ^ (0x53 ^ 0x40) << " ".length()) << "   ".length();
    constants[65] = (0x73 ^ 0x4e) << " ".length() ^ (0x2f ^ 0x7c);
    constants[66] = (0x43 ^ 0x44) << (0x43 ^ 0x46) ^ 125 + 99 - 115 + 24;
    constants[67] = (0x3d ^ 0x2c ^ " ".length() << (" ".length() << " ".length())) << " ".length();
    constants[68] = " ".length() << (0x35 ^ 0x32) ^ 5 + 113 - -15 + 38;
    constants[69] = (0xff ^ 0xc6) << " ".length();
    constants[70] = 0x1c ^ 0x23 ^ (0xbc ^ 0xb5) << " ".length();
    constants[71] = (0xbf ^ 0x84) << " ".length();
    constants[72] = 0x92 ^ 0xbd;
    constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[74] = 0xd ^ 0x6c ^ (0x68 ^ 0x7d) << " ".length();
    constants[75] = -(123 + 101 - 210 + 121 ^ 103 + 100 - 100 + 36);
    constants[76] = (0x3a ^ 0x29) << " ".length() ^ (0x41 ^ 0);
    constants[77] = (0x55 ^ 0x48) << (" ".length() << " ".length());
    constants[78] = -(126 + 127 - 236 + 156 ^ (0x84 ^ 0x8d) << (" ".length() << (" ".length() << " ".length())));
    constants[79] = 5 ^ 0x62 ^ "   ".length() << (" ".length() << " ".length());
    constants[80] = -(0x44 ^ 5);
    constants[81] = -(0x73 ^ 0x5c);
    constants[82] = -(0x8c ^ 0xa9);
    constants[83] = (" ".length() << "   ".length() ^ (0xb ^ 0xe)) << (" ".length() << " ".length());
  }
  
  /**
   * Used as the exit test for every counting loop in connectLoop: a loop stops once its index
   * reaches the length or count.
   */
  private static boolean isAtLeast(int paramInt1, int paramInt2) {
    return paramInt1 >= paramInt2;
  }
  
  /**
   * Used only to test authenticated after converting it to 1 or 0.
   */
  private static boolean isNonZero(int paramInt) {
    return paramInt != 0;
  }
  
  /**
   * Used to test done and helloSent after converting them to 1 or 0.
   */
  private static boolean isZero(int paramInt) {
    return paramInt == 0;
  }
  
  /**
   * Resets the flags and drops the queue and the constants table. Because done becomes false,
   * connectLoop will not run while the table is null; cinitclone must run before another
   * connection.
   */
  public static void clears()
  {
    done = false;
    authenticated = false;
    queue = null;
    helloSent = false;
    constants = null;
  }
}
