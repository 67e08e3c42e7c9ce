/*
 * Animates and draws small sprite effects, and also runs a polling loop that fetches server
 * content and installs it. Each instance holds a position, a type and a frame counter: advance()
 * moves the frame on per tick, and draw() uses the type to pick a sprite sheet and cut the current
 * frame from it. runNetworkLoop() is static and shares the flags finished, handshakeOk and
 * sentHello and the messages vector with other classes. It repeats connect, handshake, read and
 * parse until one pass installs new tables. The constants table is built by the static initializer
 * before any member is used, and clears() drops it along with the shared state.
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
import java.util.Vector;

public final class AnimatedEffect {
   private int   x;
   private int   y;
   /**
    * Index of the current cell in the sprite strip. It starts at constants[0], which is 0 because
    * both sides of the & are the same value (54), and x & ~x is 0.
    */
   public int    frame = constants[0] ;
   private int   type;
   /**
    * Counts advance() calls for the types that step every other tick. It is never reset, so the
    * step rhythm continues for the life of the effect.
    */
   private int   tickCount = constants[0] ;
   /**
    * The polling loop runs only while this is true, and it must be true before runNetworkLoop is
    * called. It is set false only after a pass installs the new tables.
    */
   public static boolean               finished ;
   /**
    * Result of the last reply comparison, kept across passes. While it is false, each new
    * connection writes the greeting first.
    */
   public static boolean               handshakeOk ;
   /**
    * Trimmed entries from the server's message line are appended here on each matched reply, and
    * entries from earlier passes stay. cinitclone creates it and clears() sets it to null.
    */
   public static Vector messages;
   /**
    * Set once the greeting has been written. Until then, each pass starts by calling
    * Game.showExitPrompt.
    */
   public static boolean               sentHello ;

   /**
    * The field initializers for frame and tickCount read constants, so the static initializer must
    * already have filled it; normal class initialization guarantees this unless clears() has run.
    */
   public AnimatedEffect(int x, int y, int type) {
      this.x = x;
      this.y = y;
      this.type = type;
   }

   /**
    * Never caps or resets frame. Any limit against the sheet length has to be applied by whoever
    * calls this.
    */
   public final void advance() {
      // constants[1] is 1 and constants[2] is 2, so type 1 steps every second call: after calls 1
      // to 4, tickCount is 1, 2, 3, 4 and frame is 0, 1, 1, 2.
      if (intsEqual(this.type, constants[1] )) {
         this.tickCount += constants[ 1];
         if (isZero(this.tickCount % constants[2] )) {
            ++this.frame;
         }
      } else if (isZero(this.type)) {
         ++this.frame;
      } else if (!notEquals(this.type, constants[2] ) || !notEquals(this.type, constants[3] ) || !notEquals(this.type, constants[4] ) || intsEqual(this.type, constants[5] )) {
         this.tickCount += constants[ 1];
         if (isZero(this.tickCount % constants[2] )) {
            ++this.frame;
         }
      }

   }

   /**
    * Each type selects one image. The source offset is frame times that type's cell step, so frame
    * must stay inside the image's strip. Types outside 0 to 5 draw nothing.
    */
   public final void draw(ScaledGraphics canvas) {
      if (isZero(this.type)) {
         // Type 0 uses square cells of constants[3] (3) and draws at the raw position. Frame 2
         // starts at offset 6.
         canvas.drawScaledRegion(Images.dotEffect, constants[0] , this.frame * constants[3] , constants[ 3], constants[ 3], constants[0] , this.x, this.y, constants[0] );
         "".length();
      } else if (intsEqual(this.type, constants[1] )) {
         // Type 1 uses square cells of constants[6] and passes constants[7] in the last argument,
         // where every other type passes 0 or constants[6].
         canvas.drawScaledRegion(Images.largeEffect, constants[0] , this.frame *  constants[6], constants[ 6], constants[ 6], constants[0] , this.x, this.y, constants[7] );
         "".length();
      } else if (intsEqual(this.type, constants[2] )) {
         // Type 2 steps by constants[8] but passes constants[9] in the next argument. Like types 3
         // to 5, it is drawn offset by constants[6] and constants[4] from its position.
         canvas.drawScaledRegion(Images.tallEffect, constants[0] , this.frame *  constants[8], constants[ 9], constants[ 8], constants[0] , this.x + constants[ 6], this.y + constants[ 4], constants[6] );
         "".length();
      } else if (intsEqual(this.type, constants[3] )) {
         // Shifting by constants[3] (3) multiplies by 8, which matches the cell size constants[10]
         // = 1 << 3 = 8. Frame 2 starts at 16.
         canvas.drawScaledRegion(Images.smallEffect, constants[0] , this.frame << constants[ 3], constants[10] , constants[ 10], constants[0] , this.x + constants[ 6], this.y + constants[ 4], constants[6] );
         "".length();
      } else if (intsEqual(this.type, constants[4] )) {
         // Same geometry as type 3, drawn from a different image.
         canvas.drawScaledRegion(Images.smallEffectAlt, constants[0] , this.frame << constants[ 3], constants[10] , constants[ 10], constants[0] , this.x + constants[ 6], this.y + constants[ 4], constants[6] );
         "".length();
      } else if (intsEqual(this.type, constants[5] )) {
         // Type 5 uses square cells of constants[9], with the offsets shared by types 2 to 4.
         canvas.drawScaledRegion(Images.mediumEffect, constants[0] , this.frame *  constants[9], constants[ 9], constants[ 9], constants[0] , this.x + constants[ 6], this.y + constants[ 4], constants[6] );
      }

   }

   /**
    * Blocks the calling thread: each pass sleeps 3120 ms, then does socket I/O, and the method
    * returns only once finished is false. If finished is already false on entry, it returns at
    * once.
    */
   public static void runNetworkLoop() {
      try {
         "".length();
         if (" ".length() << (" ".length() << " ".length()) < 0) {
            return;
         }

         // Keeps polling the server while the flag is set; a complete load clears it.
         while (!isZero(finished ? 1 : 0)) {
            try {
               // sentHello is set only after the greeting is written, so every pass before that
               // first shows the exit prompt.
               if (isZero(sentHello ? 1 : 0)) {
                  Game.showExitPrompt();
               }
               // Spaces out the attempts. An interrupt here is caught by the outermost inner catch
               // and the loop simply starts the next pass.
               Thread.sleep(3120L);
               // The host name is built from byte pairs through StringDecoder on every pass, and
               // the port comes from constants[41].
               byte[] hostBytes = new byte[constants[11]];
               hostBytes[constants[0]] = (byte) constants[0];
               hostBytes[constants[1]] = (byte) constants[12];
               hostBytes[constants[2]] = (byte) constants[0];
               hostBytes[constants[3]] = (byte) constants[13];
               hostBytes[constants[4]] = (byte) constants[0];
               hostBytes[constants[5]] = (byte) constants[14];
               hostBytes[constants[15]] = (byte) constants[0];
               hostBytes[constants[16]] = (byte) constants[17];
               hostBytes[constants[10]] = (byte) constants[0];
               hostBytes[constants[18]] = (byte) constants[19];
               hostBytes[constants[20]] = (byte) constants[0];
               hostBytes[constants[21]] = (byte) constants[22];
               hostBytes[constants[23]] = (byte) constants[0];
               hostBytes[constants[24]] = (byte) constants[25];
               hostBytes[constants[9]] = (byte) constants[0];
               hostBytes[constants[8]] = (byte) constants[17];
               hostBytes[constants[26]] = (byte) constants[0];
               hostBytes[constants[27]] = (byte) constants[25];
               hostBytes[constants[28]] = (byte) constants[0];
               hostBytes[constants[29]] = (byte) constants[30];
               hostBytes[constants[6]] = (byte) constants[0];
               hostBytes[constants[31]] = (byte) constants[32];
               hostBytes[constants[33]] = (byte) constants[0];
               hostBytes[constants[34]] = (byte) constants[17];
               hostBytes[constants[35]] = (byte) constants[0];
               hostBytes[constants[36]] = (byte) constants[13];
               hostBytes[constants[37]] = (byte) constants[0];
               hostBytes[constants[38]] = (byte) constants[14];
               hostBytes[constants[39]] = (byte) constants[0];
               hostBytes[constants[40]] = (byte) constants[12];
               String host = StringDecoder.pairsToString(hostBytes);
               int port = constants[41];
               // try-with-resources closes the socket at the end of every pass, whether it
               // succeeded or failed, so each attempt opens a fresh connection.
               try (Socket socket = NetUtil.openSocket(host, port)) {
                  OutputStream outputStream = socket.getOutputStream();
                  // The second argument evaluates to true, so autoflush is on and println sends
                  // the greeting at once, before the blocking read below.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                        StandardCharsets.UTF_8), constants[1] != 0);
                  InputStream inputStream = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                        StandardCharsets.UTF_8));
                  // Once a reply has matched, later passes skip the greeting and go straight to
                  // reading.
                  if (isZero(handshakeOk ? 1 : 0)) {
                     writer.println(AccountScreen.greeting);
                     sentHello = constants[1] != 0;
                  }
                  // readLine returns null when the server closes without a line. trim() on null
                  // then throws NullPointerException, which ends in the connection-error dialog
                  // below.
                  String reply = reader.readLine().trim();
                  // The expected reply is decoded from a two-byte pair array. The comparison
                  // result is stored in handshakeOk and persists into later passes.
                  byte[] expectedBytes = new byte[constants[2]];
                  expectedBytes[constants[0]] = (byte) constants[0];
                  expectedBytes[constants[1]] = (byte) constants[12];
                  handshakeOk = reply.equals(StringDecoder.pairsToString(expectedBytes));
                  if (isNonZero(handshakeOk ? 1 : 0)) {
                     // After a matching reply, the server must send, in this order: a header line,
                     // a count line, that many body lines, a footer line, an item line and a
                     // message line.
                     String header = reader.readLine();
                     // A count that is not a number throws NumberFormatException and shows the
                     // connection-error dialog. A zero or negative count reads no body lines.
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer body = new StringBuffer();
                     for (int line = constants[0]; !isAtLeast(line, lineCount); line++) {
                        // Every body line is followed by the decoded suffix, including the last
                        // one. Two lines a and b become a, suffix, b, suffix.
                        StringBuffer appended = body.append(reader.readLine());
                        byte[] suffixBytes = new byte[constants[2]];
                        suffixBytes[constants[0]] = (byte) constants[0];
                        suffixBytes[constants[1]] = (byte) constants[20];
                        appended.append(StringDecoder.pairsToString(suffixBytes));
                     }
                     String footer = reader.readLine();
                     // Each matched reply adds exactly three entries to serverMessages, in the
                     // order header, body, footer, even if item parsing fails later.
                     ServerConnectScreen.serverMessages.addElement(header);
                     ServerConnectScreen.serverMessages.addElement(body.toString());
                     ServerConnectScreen.serverMessages.addElement(footer);
                     String itemData = reader.readLine();
                     String messageData = reader.readLine();
                     byte[] listDelimiterBytes = new byte[constants[2]];
                     listDelimiterBytes[constants[0]] = (byte) constants[0];
                     listDelimiterBytes[constants[1]] = (byte) constants[42];
                     // The message line is split on a decoded delimiter, and each piece is trimmed
                     // before it is appended.
                     String[] messageParts = Utils.splitString(messageData, StringDecoder.pairsToString(listDelimiterBytes));
                     for (int index = constants[0]; !isAtLeast(index, messageParts.length); index++) {
                        messages.addElement(messageParts[index].trim());
                     }
                     // Any dialog left by an earlier pass is dropped before parsing. A parse
                     // failure below shows a new one.
                     Game.activeDialog = null;
                     try {
                        byte[] itemDelimiterBytes = new byte[constants[2]];
                        itemDelimiterBytes[constants[0]] = (byte) constants[0];
                        itemDelimiterBytes[constants[1]] = (byte) constants[42];
                        // Items are split on the same delimiter bytes as the message line.
                        String[] items = Utils.splitString(itemData, StringDecoder.pairsToString(itemDelimiterBytes));
                        // The tables replace the old ones only once every item has parsed.
                        // If a later item fails, the old ones stay until a pass completes.
                        String[] newNames = new String[items.length];
                        String[] newValues = new String[items.length];
                        short[] newSizes = new short[items.length];
                        byte[] newKinds = new byte[items.length];
                        int[] newIds = new int[items.length];
                        // Each trimmed item must split into at least four fields: name, value, a
                        // short size and a byte kind; its id is its position. For example, fields
                        // "a", "b", "12", "3" at index 0 give size 12, kind 3 and id 0. Fewer
                        // fields throw ArrayIndexOutOfBoundsException, and bad numbers throw
                        // NumberFormatException; both show the parse-error dialog.
                        for (int index = constants[0]; !isAtLeast(index, items.length); index++) {
                           String item = items[index].trim();
                           byte[] fieldDelimiterBytes = new byte[constants[2]];
                           fieldDelimiterBytes[constants[0]] = (byte) constants[0];
                           fieldDelimiterBytes[constants[1]] = (byte) constants[43];
                           String[] fields = Utils.splitString(item, StringDecoder.pairsToString(fieldDelimiterBytes));
                           newNames[index] = fields[constants[0]];
                           newValues[index] = fields[constants[1]];
                           newSizes[index] = Short.parseShort(fields[constants[2]]);
                           newKinds[index] = Byte.parseByte(fields[constants[3]]);
                           newIds[index] = index;
                        }
                        // The five arrays are assigned one after another, all with the same
                        // length, so index i refers to the same item in each.
                        MainMidlet.names = newNames;
                        MainMidlet.values = newValues;
                        MainMidlet.sizes = newSizes;
                        MainMidlet.kinds = newKinds;
                        MainMidlet.ids = newIds;
                        // These calls run after the tables are swapped and in this order. finished
                        // is cleared only if all of them return without throwing; otherwise the
                        // parse-error dialog shows and the next pass retries.
                        MainMidlet.saveData();
                        Storage.deleteAllStores();
                        Game.initScreens();
                        Game.loadingScreen.show();
                        // constants[0] is 0, so this sets finished to false, and the while
                        // condition ends the loop after this pass.
                        finished = constants[0] != 0;
                     } catch (Exception parseError) {
                        // The parse-error text is decoded from byte pairs, and the loop keeps
                        // retrying after it is shown.
                        byte[] parseErrorBytes = new byte[constants[13]];
                        parseErrorBytes[constants[0]] = (byte) constants[0];
                        parseErrorBytes[constants[1]] = (byte) constants[44];
                        parseErrorBytes[constants[2]] = (byte) constants[11];
                        parseErrorBytes[constants[3]] = (byte) constants[45];
                        parseErrorBytes[constants[4]] = (byte) constants[0];
                        parseErrorBytes[constants[5]] = (byte) constants[46];
                        parseErrorBytes[constants[15]] = (byte) constants[0];
                        parseErrorBytes[constants[16]] = (byte) constants[47];
                        parseErrorBytes[constants[10]] = (byte) constants[0];
                        parseErrorBytes[constants[18]] = (byte) constants[48];
                        parseErrorBytes[constants[20]] = (byte) constants[0];
                        parseErrorBytes[constants[21]] = (byte) constants[49];
                        parseErrorBytes[constants[23]] = (byte) constants[0];
                        parseErrorBytes[constants[24]] = (byte) constants[50];
                        parseErrorBytes[constants[9]] = (byte) constants[0];
                        parseErrorBytes[constants[8]] = (byte) constants[51];
                        parseErrorBytes[constants[26]] = (byte) constants[0];
                        parseErrorBytes[constants[27]] = (byte) constants[47];
                        parseErrorBytes[constants[28]] = (byte) constants[0];
                        parseErrorBytes[constants[29]] = (byte) constants[51];
                        parseErrorBytes[constants[6]] = (byte) constants[0];
                        parseErrorBytes[constants[31]] = (byte) constants[50];
                        parseErrorBytes[constants[33]] = (byte) constants[0];
                        parseErrorBytes[constants[34]] = (byte) constants[52];
                        parseErrorBytes[constants[35]] = (byte) constants[0];
                        parseErrorBytes[constants[36]] = (byte) constants[53];
                        parseErrorBytes[constants[37]] = (byte) constants[0];
                        parseErrorBytes[constants[38]] = (byte) constants[47];
                        parseErrorBytes[constants[39]] = (byte) constants[0];
                        parseErrorBytes[constants[40]] = (byte) constants[54];
                        parseErrorBytes[constants[11]] = (byte) constants[0];
                        parseErrorBytes[constants[55]] = (byte) constants[56];
                        parseErrorBytes[constants[47]] = (byte) constants[0];
                        parseErrorBytes[constants[7]] = (byte) constants[57];
                        parseErrorBytes[constants[58]] = (byte) constants[0];
                        parseErrorBytes[constants[59]] = (byte) constants[53];
                        parseErrorBytes[constants[60]] = (byte) constants[0];
                        parseErrorBytes[constants[61]] = (byte) constants[47];
                        parseErrorBytes[constants[62]] = (byte) constants[0];
                        parseErrorBytes[constants[63]] = (byte) constants[54];
                        parseErrorBytes[constants[64]] = (byte) constants[0];
                        parseErrorBytes[constants[65]] = (byte) constants[66];
                        parseErrorBytes[constants[67]] = (byte) constants[0];
                        parseErrorBytes[constants[68]] = (byte) constants[69];
                        parseErrorBytes[constants[42]] = (byte) constants[0];
                        parseErrorBytes[constants[70]] = (byte) constants[71];
                        parseErrorBytes[constants[17]] = (byte) constants[0];
                        parseErrorBytes[constants[72]] = (byte) constants[66];
                        parseErrorBytes[constants[73]] = (byte) constants[0];
                        parseErrorBytes[constants[12]] = (byte) constants[69];
                        Game.showDialog(StringDecoder.pairsToString(parseErrorBytes));
                     }
                  } else {
                     // A non-matching reply is followed by one more line, which is shown as a
                     // dialog. handshakeOk stays false, so the next pass sends the greeting again.
                     Game.showDialog(reader.readLine());
                  }
               } catch (Exception e) {
                  e.printStackTrace();
                  byte[] connectErrorBytes = new byte[constants[30]];
                  connectErrorBytes[constants[0]] = (byte) constants[0];
                  connectErrorBytes[constants[1]] = (byte) constants[74];
                  connectErrorBytes[constants[2]] = (byte) constants[0];
                  connectErrorBytes[constants[3]] = (byte) constants[53];
                  connectErrorBytes[constants[4]] = (byte) constants[0];
                  connectErrorBytes[constants[5]] = (byte) constants[75];
                  connectErrorBytes[constants[15]] = (byte) constants[0];
                  connectErrorBytes[constants[16]] = (byte) constants[52];
                  connectErrorBytes[constants[10]] = (byte) constants[0];
                  connectErrorBytes[constants[18]] = (byte) constants[76];
                  connectErrorBytes[constants[20]] = (byte) constants[0];
                  connectErrorBytes[constants[21]] = (byte) constants[47];
                  connectErrorBytes[constants[23]] = (byte) constants[0];
                  connectErrorBytes[constants[24]] = (byte) constants[77];
                  connectErrorBytes[constants[9]] = (byte) constants[0];
                  connectErrorBytes[constants[8]] = (byte) constants[53];
                  connectErrorBytes[constants[26]] = (byte) constants[11];
                  connectErrorBytes[constants[27]] = (byte) constants[78];
                  connectErrorBytes[constants[28]] = (byte) constants[0];
                  connectErrorBytes[constants[29]] = (byte) constants[47];
                  connectErrorBytes[constants[6]] = (byte) constants[0];
                  connectErrorBytes[constants[31]] = (byte) constants[79];
                  connectErrorBytes[constants[33]] = (byte) constants[11];
                  connectErrorBytes[constants[34]] = (byte) constants[80];
                  connectErrorBytes[constants[35]] = (byte) constants[0];
                  connectErrorBytes[constants[36]] = (byte) constants[77];
                  connectErrorBytes[constants[37]] = (byte) constants[0];
                  connectErrorBytes[constants[38]] = (byte) constants[47];
                  connectErrorBytes[constants[39]] = (byte) constants[0];
                  connectErrorBytes[constants[40]] = (byte) constants[52];
                  connectErrorBytes[constants[11]] = (byte) constants[11];
                  connectErrorBytes[constants[55]] = (byte) constants[81];
                  connectErrorBytes[constants[47]] = (byte) constants[0];
                  connectErrorBytes[constants[7]] = (byte) constants[46];
                  connectErrorBytes[constants[58]] = (byte) constants[0];
                  connectErrorBytes[constants[59]] = (byte) constants[47];
                  connectErrorBytes[constants[60]] = (byte) constants[0];
                  connectErrorBytes[constants[61]] = (byte) constants[77];
                  connectErrorBytes[constants[62]] = (byte) constants[11];
                  connectErrorBytes[constants[63]] = (byte) constants[82];
                  connectErrorBytes[constants[64]] = (byte) constants[0];
                  connectErrorBytes[constants[65]] = (byte) constants[46];
                  connectErrorBytes[constants[67]] = (byte) constants[0];
                  connectErrorBytes[constants[68]] = (byte) constants[47];
                  connectErrorBytes[constants[42]] = (byte) constants[0];
                  connectErrorBytes[constants[70]] = (byte) constants[54];
                  connectErrorBytes[constants[17]] = (byte) constants[0];
                  connectErrorBytes[constants[72]] = (byte) constants[66];
                  connectErrorBytes[constants[73]] = (byte) constants[0];
                  connectErrorBytes[constants[12]] = (byte) constants[69];
                  connectErrorBytes[constants[13]] = (byte) constants[0];
                  connectErrorBytes[constants[14]] = (byte) constants[71];
                  connectErrorBytes[constants[83]] = (byte) constants[0];
                  connectErrorBytes[constants[19]] = (byte) constants[66];
                  connectErrorBytes[constants[22]] = (byte) constants[0];
                  connectErrorBytes[constants[25]] = (byte) constants[69];
                  Game.showDialog(StringDecoder.pairsToString(connectErrorBytes));
               }
            } catch (Exception ignored) {
               continue;
            }
         }

      } catch (Throwable thrown) {
         // Any Throwable that escapes the loop, including an Error, is rethrown unchanged through
         // rethrow, without being wrapped.
         throw rethrow(thrown);
      }
   }

/**
 * Filled with 84 values when the class is initialized. Indices, sizes, types and byte values above
 * all read it, so after clears() the constructor and runNetworkLoop's body throw
 * NullPointerException until cinitclone runs again.
 */
private static int[] constants;
/**
 * Rebuilds constants and starts an empty messages vector. The three flags are not touched, so
 * after clears() they stay false.
 */
public static void cinitclone() {
	initConstants();
	messages = new Vector();
}
static {
	Static.regClass(76);
	// Runs after the Static registration and before any instance can exist, so the field
	// initializers that read constants find it filled.
	cinitclone();
}
	/**
	 * Each entry is computed from XORs, shifts and string lengths. Entries 0 to 5 come to 0 to 5
	 * and serve both as array indices and as the type numbers checked in advance() and draw().
	 */
	private static void initConstants() {
		constants = new int[84];
		constants[0] = (0x81 ^ 0x9a) << " ".length() & ~((0x49 ^ 0x52) << " ".length());
		constants[1] = " ".length();
		constants[2] = " ".length() << " ".length();
		constants[3] = "   ".length();
		constants[4] = " ".length() << (" ".length() << " ".length());
		constants[5] = 0x2b ^ 0x2e;
		constants[6] = (0x8a ^ 0x8f) << (" ".length() << " ".length());
		constants[7] = 0x6d ^ 0x58 ^ (0x43 ^ 0x46) << (" ".length() << " ".length());
		constants[8] = 0xd3 ^ 0x8c ^ (0x51 ^ 0x54) << (" ".length() << (" ".length() << " ".length()));
		constants[9] = (0x11 ^ 0x16) << " ".length();
		constants[10] = " ".length() << "   ".length();
		constants[11] = (34 + 173 - 24 + 6 ^ (0x14 ^ 0x4d) << " ".length()) << " ".length();
		constants[12] = 0x21 ^ 0x10;
		constants[13] = (0xaa ^ 0xb3) << " ".length();
		constants[14] = 0x9c ^ 0xaf;
		constants[15] = "   ".length() << " ".length();
		constants[16] = (0xa4 ^ 0x87) << " ".length() ^ (0x56 ^ 0x17);
		constants[17] = ((0x5b ^ 0x5e) << (" ".length() << (" ".length() << " ".length())) ^ (0xc ^ 0x4b)) << " ".length();
		constants[18] = 0x12 ^ 0x1b;
		constants[19] = 0xa ^ 0x3f;
		constants[20] = (93 + 104 - 149 + 97 ^ (0x31 ^ 0x14) << (" ".length() << " ".length())) << " ".length();
		constants[21] = (0xff ^ 0xc0) << " ".length() ^ (0x60 ^ 0x15);
		constants[22] = (" ".length() << ("   ".length() << " ".length()) ^ (0xd4 ^ 0x8f)) << " ".length();
		constants[23] = "   ".length() << (" ".length() << " ".length());
		constants[24] = (0x8e ^ 0x83) << (" ".length() << " ".length()) ^ (0x32 ^ 0xb);
		constants[25] = (0xb5 ^ 0xb0) << "   ".length() ^ (0x82 ^ 0x9d);
		constants[26] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[27] = 0x31 ^ 0x20;
		constants[28] = (129 + 57 - 85 + 42 ^ (0x2d ^ 0x6e) << " ".length()) << " ".length();
		constants[29] = 0xd5 ^ 0x9c ^ (0x99 ^ 0xb4) << " ".length();
		constants[30] = (0x71 ^ 0x76) << "   ".length();
		constants[31] = 0x2f ^ 0x3a;
		constants[32] = (0x42 ^ 0x4d) << "   ".length() ^ (0x57 ^ 0x16);
		constants[33] = (0x55 ^ 0x5e) << " ".length();
		constants[34] = 0xb1 ^ 0xa6;
		constants[35] = "   ".length() << "   ".length();
		constants[36] = 0x72 ^ 0x2b ^ " ".length() << ("   ".length() << " ".length());
		constants[37] = ((0x2d ^ 0x34) << (" ".length() << " ".length()) ^ (0x4c ^ 0x25)) << " ".length();
		constants[38] = 0x24 ^ 0x3f;
		constants[39] = ((0x1d ^ 0x3a) << " ".length() ^ (0x14 ^ 0x5d)) << (" ".length() << " ".length());
		constants[40] = 0x8f ^ 0x92;
		constants[41] = 28 + 3135 - 1173 + 1343 << " ".length();
		constants[42] = ((0xbf ^ 0x8a) << " ".length() ^ (0xd ^ 0x6c)) << (" ".length() << " ".length());
		constants[43] = ((0x62 ^ 0x49) << (" ".length() << " ".length()) ^ 31 + 42 - -104 + 0) << " ".length();
		constants[44] = (0xa4 ^ 0xbd ^ (0x59 ^ 0x5c) << " ".length()) << (" ".length() << " ".length());
		constants[45] = -(0xac ^ 0x85);
		constants[46] = 0xe9 ^ 0x80;
		constants[47] = " ".length() << (0x8e ^ 0x8b);
		constants[48] = ((3 ^ 0x1c) << " ".length() ^ (0xab ^ 0x8e)) << (" ".length() << " ".length());
		constants[49] = 0x43 ^ 0x10 ^ (5 ^ 0xa) << (" ".length() << " ".length());
		constants[50] = (0x4a ^ 0x5b) << " ".length() ^ (0x61 ^ 0x22);
		constants[51] = ((0x1f ^ 0x38) << " ".length() ^ (0x66 ^ 0x31)) << (" ".length() << " ".length());
		constants[52] = (0x6b ^ 0x5c) << " ".length();
		constants[53] = (0x4e ^ 0x1f ^ (0x61 ^ 0x76) << (" ".length() << " ".length())) << "   ".length();
		constants[54] = 0x23 ^ 0x50;
		constants[55] = 0x8c ^ 0x93;
		constants[56] = -((0x94 ^ 0xa9) << " ".length() ^ (0x75 ^ 0x10));
		constants[57] = (0x36 ^ 1) << " ".length() ^ (0x27 ^ 0x2a);
		constants[58] = (0x62 ^ 0x75 ^ "   ".length() << " ".length()) << " ".length();
		constants[59] = (0x2d ^ 0x7e) << " ".length() ^ 131 + 90 - 97 + 9;
		constants[60] = (75 + 45 - 16 + 57 ^ (0x8f ^ 0x9a) << "   ".length()) << (" ".length() << " ".length());
		constants[61] = 0xff ^ 0xac ^ (0xbe ^ 0x85) << " ".length();
		constants[62] = (0x2f ^ 0 ^ (0xb4 ^ 0xbb) << (" ".length() << " ".length())) << " ".length();
		constants[63] = 0x57 ^ 0x70;
		constants[64] = (0x20 ^ 0x25) << "   ".length();
		constants[65] = 0x5f ^ 0x76 ^ (0xbe ^ 0x95) << " ".length() & ~((0x74 ^ 0x5f) << " ".length());
		constants[66] = 0xc7 ^ 0xa2;
		constants[67] = ((0x46 ^ 0x63) << " ".length() ^ (0x7e ^ 0x21)) << " ".length();
		constants[68] = 0x84 ^ 0xaf;
		constants[69] = (0xa1 ^ 0x98) << " ".length();
		constants[70] = 0x4e ^ 0x1b ^ (0xb3 ^ 0xbc) << "   ".length();
		constants[71] = ((0x3c ^ 0x29) << (" ".length() << " ".length()) ^ (0xd0 ^ 0xbf)) << " ".length();
		constants[72] = 0xc4 ^ 0xa7 ^ (0x9d ^ 0x8e) << (" ".length() << " ".length());
		constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[74] = (0x7b ^ 0x1e) << " ".length() ^ 40 + 124 - 115 + 80;
		constants[75] = -(0x3e ^ 0x6d ^ (0xf0 ^ 0xaf));
		constants[76] = 0x4f ^ 0x28;
		constants[77] = (0x6e ^ 0x73) << (" ".length() << " ".length());
		constants[78] = -("   ".length() << (0x47 ^ 0x42) ^ (0x10 ^ 0x4d));
		constants[79] = (0x75 ^ 0x7e) << (" ".length() << " ".length()) ^ (0x45 ^ 2);
		constants[80] = -((0xa9 ^ 0x9a) << (" ".length() << " ".length()) ^ 109 + 114 - 205 + 123);
		constants[81] = -(0xed ^ 0xc2);
		constants[82] = -("   ".length() << " ".length() ^ (0xa5 ^ 0x86));
		constants[83] = (6 ^ 0xb) << (" ".length() << " ".length());
	}
/**
 * Each helper returns the plain result of its one operator; the methods above call these instead
 * of writing the comparison inline.
 */
private static boolean intsEqual(int a, int b) {
return a == b;
}
private static boolean isAtLeast(int a, int b) {
	return a >= b;
}
private static boolean isNonZero(int a) {
	return a != 0;
}
private static boolean isZero(int a) {
	return a == 0;
}
private static boolean notEquals(int a, int b) {
	return a != b;
}
	/**
	 * Resets all three flags to false and drops messages and constants. A later runNetworkLoop
	 * call returns without a pass, because finished is false.
	 */
	public static void clears() {
		finished = false;
		handshakeOk = false;
		messages = null;
		sentHello = false;
		constants = null;
	}
/**
 * The unchecked cast to T lets the compiler accept throwing any Throwable without declaring it.
 * The RuntimeException return type only lets callers write throw rethrow(x); the method never
 * returns normally.
 */
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
	throw (T) thrown;
}
}
