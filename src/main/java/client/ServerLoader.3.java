/*
 * Runs a polling client that repeatedly connects to a fixed server, loads a message and a resource
 * index, and publishes them into shared static state. fetchData loops while finished is set. Each
 * pass sleeps, opens a socket and sends SessionData.handshake unless an earlier reply
 * authenticated, then compares the first reply line with an expected text. On a match it reads a
 * title, a counted body and a footer into MessageLog, appends the item list to items, rebuilds the
 * ResourceIndex arrays and refreshes stores and screens, and only then sets finished; otherwise it
 * shows the server's line as status. The static initializer fills the constant table before any of
 * this runs, and clears() drops that state.
 */
package client;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * All load state is static, so every instance and every caller of fetchData reads and writes the
 * same flags, item list and constant table.
 */
public final class ServerLoader {
   /**
    * Loop guard for fetchData: the loop body runs only while this is true, and the only assignment
    * in this class that ends a pass early is the one after a complete load.
    */
   public static boolean finished;
   /**
    * Recomputed from every reply, not only set once, so a reply that stops matching turns it false
    * and the next connection sends the handshake again.
    */
   public static boolean authenticated;
   /**
    * Created empty by cinitclone and only appended to by fetchData; clears sets it to null, so
    * cinitclone has to run again before another load can add items.
    */
   public static ElementList items;
   /**
    * While false, each pass first calls MainScreen.showDefault; it becomes true once a handshake
    * has been written.
    */
   public static boolean sessionOpen;
   /**
    * Table of small integers used as array lengths, indexes, byte values and the port; filled by
    * initConstants and set to null by clears.
    */
   private static int[] constants;
   /**
    * Refers to the first list given to the constructor, not to a copy.
    */
   public ElementList primary;
   /**
    * Refers to the second list given to the constructor.
    */
   public ElementList secondary;

   static {
      Static.regClass(66);
      // Running this in the static initializer makes the constant table and items exist before any
      // static method of the class is called.
      cinitclone();
   }

   /**
    * Rebuilds the constant table and replaces items with a new empty list, so it also restores the
    * state that clears removed.
    */
   public static void cinitclone() {
      initConstants();
      items = new ElementList();
   }

   /**
    * The two new lists made first are replaced at once, so both fields end up holding exactly the
    * arguments, null included.
    */
   public ServerLoader(ElementList first, ElementList second) {
      this.primary = new ElementList();
      this.secondary = new ElementList();
      this.primary = first;
      this.secondary = second;
   }

   // Polls the server while finished is set; a complete load clears the flag.
   public static void fetchData() {
      // Exceptions are handled inside the loop, so only non-Exception throwables such as Errors
      // reach the outer catch, which rethrows them unchanged.
      try {
         "".length();
         if(null != null) {
            return;
         }

         // The boolean is turned into 1 or 0 and tested, so the loop repeats while finished is
         // true.
         while(!isZero(finished?1:0)) {
            try {
               if(isZero(sessionOpen?1:0)) {
                  MainScreen.showDefault();
               }

               // The wait comes before every attempt, the first included, so the first connection
               // happens about 3.1 seconds after the call; an interrupt here is caught below and
               // the loop goes on.
               Thread.sleep(3120L);
               // The host name is built as byte pairs and turned into text by
               // ByteText.decodeBytePairs on each pass, together with the port taken from the
               // constant table.
               byte[] hostBytes = new byte[constants[0]];
               hostBytes[constants[1]] = (byte)constants[1];
               hostBytes[constants[2]] = (byte)constants[3];
               hostBytes[constants[4]] = (byte)constants[1];
               hostBytes[constants[5]] = (byte)constants[6];
               hostBytes[constants[7]] = (byte)constants[1];
               hostBytes[constants[8]] = (byte)constants[9];
               hostBytes[constants[10]] = (byte)constants[1];
               hostBytes[constants[11]] = (byte)constants[12];
               hostBytes[constants[13]] = (byte)constants[1];
               hostBytes[constants[14]] = (byte)constants[15];
               hostBytes[constants[16]] = (byte)constants[1];
               hostBytes[constants[17]] = (byte)constants[18];
               hostBytes[constants[19]] = (byte)constants[1];
               hostBytes[constants[20]] = (byte)constants[21];
               hostBytes[constants[22]] = (byte)constants[1];
               hostBytes[constants[23]] = (byte)constants[12];
               hostBytes[constants[24]] = (byte)constants[1];
               hostBytes[constants[25]] = (byte)constants[21];
               hostBytes[constants[26]] = (byte)constants[1];
               hostBytes[constants[27]] = (byte)constants[28];
               hostBytes[constants[29]] = (byte)constants[1];
               hostBytes[constants[30]] = (byte)constants[31];
               hostBytes[constants[32]] = (byte)constants[1];
               hostBytes[constants[33]] = (byte)constants[12];
               hostBytes[constants[34]] = (byte)constants[1];
               hostBytes[constants[35]] = (byte)constants[6];
               hostBytes[constants[36]] = (byte)constants[1];
               hostBytes[constants[37]] = (byte)constants[9];
               hostBytes[constants[38]] = (byte)constants[1];
               hostBytes[constants[39]] = (byte)constants[3];
               String host = ByteText.decodeBytePairs(hostBytes);
               int port = constants[40];

               try {
                  // failure records the first throwable from the session so that a later one from
                  // closing the socket can be attached to it rather than replace it.
                  Throwable failure = null;
                  Object resource = null;

                  try {
                     // A failure to connect goes straight to the catch below with failure still
                     // null and ends up as the connection-error status.
                     Socket socket = SocketOpener.open(host, port);

                     // Leaving this labeled block with break session skips the rest of the
                     // protocol but still reaches the normal socket close after it.
                     session: {
                        try {
                           OutputStream output = socket.getOutputStream();
                           // constants[2] is " ".length(), which is 1, so autoflush is on and the
                           // handshake is sent at once, before readLine blocks waiting for the
                           // answer.
                           PrintWriter writer = new PrintWriter(
                              new OutputStreamWriter(output, StandardCharsets.UTF_8),
                              constants[2] != 0
                           );
                           InputStream input = socket.getInputStream();
                           BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                           // The handshake is written only while not authenticated, so once a
                           // reply has matched, later connections go straight to reading.
                           if(isZero(authenticated?1:0)) {
                              writer.println(SessionData.handshake);
                              // Same true value as the autoflush flag, so showDefault stops being
                              // called once a handshake has gone out.
                              sessionOpen = constants[2] != 0;
                           }

                           // At end of stream readLine gives null and trim throws; that exception
                           // closes the socket, passes through both rethrowing catches and is
                           // shown as the connection-error status.
                           String reply = reader.readLine().trim();
                           byte[] okBytes = new byte[constants[4]];
                           okBytes[constants[1]] = (byte)constants[1];
                           okBytes[constants[2]] = (byte)constants[3];
                           authenticated = reply.equals(ByteText.decodeBytePairs(okBytes));
                           if(isNonZero(authenticated ? 1 : 0)) {
                              // After a matching reply the server sends, in order, a title line, a
                              // line count, that many body lines, a footer, the index line and the
                              // item line.
                              String title = reader.readLine();
                              // A count that is not an integer throws NumberFormatException and
                              // ends this pass with the connection-error status.
                              int lineCount = Integer.parseInt(reader.readLine());
                              StringBuffer body = new StringBuffer();
                              int lineIndex = constants[1];

                              "".length();
                              if(null != null) {
                                 return;
                              }

                              // Reads exactly lineCount lines and appends a decoded separator
                              // after each one, so a count of 3 gives three lines, each followed
                              // by the separator, and a count of 0 or less gives an empty body.
                              for(; !isAtLeast(lineIndex, lineCount); ++lineIndex) {
                                 StringBuffer appended = body.append(reader.readLine());
                                 byte[] lineBreakBytes = new byte[constants[4]];
                                 lineBreakBytes[constants[1]] = (byte)constants[1];
                                 lineBreakBytes[constants[2]] = (byte)constants[16];
                                 appended.append(ByteText.decodeBytePairs(lineBreakBytes));
                                 "".length();
                              }

                              String footer = reader.readLine();
                              // Title, body and footer are added as three consecutive elements in
                              // that order, so readers of MessageLog.messages can take them as a
                              // group.
                              MessageLog.messages.addElement(title);
                              MessageLog.messages.addElement(body.toString());
                              MessageLog.messages.addElement(footer);
                              String indexLine = reader.readLine();
                              String itemLine = reader.readLine();
                              byte[] itemSeparatorBytes = new byte[constants[4]];
                              itemSeparatorBytes[constants[1]] = (byte)constants[1];
                              itemSeparatorBytes[constants[2]] = (byte)constants[41];
                              // The item line is cut with the separator whose byte value is
                              // constants[41]; the index line below is cut with the same one.
                              String[] itemParts = TextUtil.split(itemLine, ByteText.decodeBytePairs(itemSeparatorBytes));
                              int itemIndex = constants[1];

                              "".length();
                              if(" ".length() << (" ".length() << " ".length()) != " ".length() << (" ".length() << " ".length())) {
                                 return;
                              }

                              // Each part is trimmed and appended after the items already held, so
                              // a later load adds to the list and repeats any item that appears
                              // again.
                              for(; !isAtLeast(itemIndex, itemParts.length); ++itemIndex) {
                                 items.addElement(itemParts[itemIndex].trim());
                              }

                              // Cleared before the index is parsed, so the overlay is gone even
                              // when parsing then fails.
                              MainScreen.overlay = null;

                              try {
                                 byte[] entrySeparatorBytes = new byte[constants[4]];
                                 entrySeparatorBytes[constants[1]] = (byte)constants[1];
                                 entrySeparatorBytes[constants[2]] = (byte)constants[41];
                                 String[] entries = TextUtil.split(indexLine, ByteText.decodeBytePairs(entrySeparatorBytes));
                                 // All five ResourceIndex arrays are filled first, share one
                                 // length, and replace the old ones only once every entry has
                                 // parsed. A failure partway leaves the old ones in place.
                                 String[] newNames = new String[entries.length];
                                 String[] newLabels = new String[entries.length];
                                 short[] newSizes = new short[entries.length];
                                 byte[] newFlags = new byte[entries.length];
                                 int[] newOffsets = new int[entries.length];
                                 int entryIndex = constants[1];

                                 "".length();
                                 if("   ".length() <= " ".length() << " ".length()) {
                                    return;
                                 }

                                 // Each entry is cut into fields by a second separator; fields[2]
                                 // and fields[3] (constants[4] is 1 << 1 and constants[5] is "
                                 // ".length() times three) give the size and flag, which must fit
                                 // a short and a byte, so a flag of 200 throws and keeps the old
                                 // arrays.
                                 for(; !isAtLeast(entryIndex, entries.length); ++entryIndex) {
                                    String entry = entries[entryIndex].trim();
                                    byte[] fieldSeparatorBytes = new byte[constants[4]];
                                    fieldSeparatorBytes[constants[1]] = (byte)constants[1];
                                    fieldSeparatorBytes[constants[2]] = (byte)constants[42];
                                    String[] fields = TextUtil.split(entry, ByteText.decodeBytePairs(fieldSeparatorBytes));
                                    newNames[entryIndex] = fields[constants[1]];
                                    newLabels[entryIndex] = fields[constants[2]];
                                    newSizes[entryIndex] = Short.parseShort(fields[constants[4]]);
                                    newFlags[entryIndex] = Byte.parseByte(fields[constants[5]]);
                                    // The offset is just the entry's position, so the third entry
                                    // gets 2.
                                    newOffsets[entryIndex] = entryIndex;
                                 }
                                 ResourceIndex.names = newNames;
                                 ResourceIndex.labels = newLabels;
                                 ResourceIndex.sizes = newSizes;
                                 ResourceIndex.flags = newFlags;
                                 ResourceIndex.offsets = newOffsets;

                                 // These four steps run after the arrays are swapped; if any of
                                 // them throws, the same parse-error status appears even though
                                 // the new index is already in place, and finished is not set.
                                 ResourceIndex.saveIndex();
                                 StoreManager.clearStores();
                                 MainScreen.initScreens();
                                 MainScreen.resourceLoader.reload();
                                 // Reached only when parsing and every refresh step succeeded.
                                 finished = constants[1] != 0;
                              } catch (Exception parseError) {
                                 byte[] parseErrorBytes = new byte[constants[6]];
                                 parseErrorBytes[constants[1]] = (byte)constants[1];
                                 parseErrorBytes[constants[2]] = (byte)constants[43];
                                 parseErrorBytes[constants[4]] = (byte)constants[0];
                                 parseErrorBytes[constants[5]] = (byte)constants[44];
                                 parseErrorBytes[constants[7]] = (byte)constants[1];
                                 parseErrorBytes[constants[8]] = (byte)constants[45];
                                 parseErrorBytes[constants[10]] = (byte)constants[1];
                                 parseErrorBytes[constants[11]] = (byte)constants[46];
                                 parseErrorBytes[constants[13]] = (byte)constants[1];
                                 parseErrorBytes[constants[14]] = (byte)constants[47];
                                 parseErrorBytes[constants[16]] = (byte)constants[1];
                                 parseErrorBytes[constants[17]] = (byte)constants[48];
                                 parseErrorBytes[constants[19]] = (byte)constants[1];
                                 parseErrorBytes[constants[20]] = (byte)constants[49];
                                 parseErrorBytes[constants[22]] = (byte)constants[1];
                                 parseErrorBytes[constants[23]] = (byte)constants[50];
                                 parseErrorBytes[constants[24]] = (byte)constants[1];
                                 parseErrorBytes[constants[25]] = (byte)constants[46];
                                 parseErrorBytes[constants[26]] = (byte)constants[1];
                                 parseErrorBytes[constants[27]] = (byte)constants[50];
                                 parseErrorBytes[constants[29]] = (byte)constants[1];
                                 parseErrorBytes[constants[30]] = (byte)constants[49];
                                 parseErrorBytes[constants[32]] = (byte)constants[1];
                                 parseErrorBytes[constants[33]] = (byte)constants[51];
                                 parseErrorBytes[constants[34]] = (byte)constants[1];
                                 parseErrorBytes[constants[35]] = (byte)constants[52];
                                 parseErrorBytes[constants[36]] = (byte)constants[1];
                                 parseErrorBytes[constants[37]] = (byte)constants[46];
                                 parseErrorBytes[constants[38]] = (byte)constants[1];
                                 parseErrorBytes[constants[39]] = (byte)constants[53];
                                 parseErrorBytes[constants[0]] = (byte)constants[1];
                                 parseErrorBytes[constants[54]] = (byte)constants[55];
                                 parseErrorBytes[constants[46]] = (byte)constants[1];
                                 parseErrorBytes[constants[56]] = (byte)constants[57];
                                 parseErrorBytes[constants[58]] = (byte)constants[1];
                                 parseErrorBytes[constants[59]] = (byte)constants[52];
                                 parseErrorBytes[constants[60]] = (byte)constants[1];
                                 parseErrorBytes[constants[61]] = (byte)constants[46];
                                 parseErrorBytes[constants[62]] = (byte)constants[1];
                                 parseErrorBytes[constants[63]] = (byte)constants[53];
                                 parseErrorBytes[constants[64]] = (byte)constants[1];
                                 parseErrorBytes[constants[65]] = (byte)constants[66];
                                 parseErrorBytes[constants[67]] = (byte)constants[1];
                                 parseErrorBytes[constants[68]] = (byte)constants[69];
                                 parseErrorBytes[constants[41]] = (byte)constants[1];
                                 parseErrorBytes[constants[70]] = (byte)constants[71];
                                 parseErrorBytes[constants[12]] = (byte)constants[1];
                                 parseErrorBytes[constants[72]] = (byte)constants[66];
                                 parseErrorBytes[constants[73]] = (byte)constants[1];
                                 parseErrorBytes[constants[3]] = (byte)constants[69];
                                 MainScreen.showStatus(ByteText.decodeBytePairs(parseErrorBytes));
                                 "".length();
                                 if((" ".length() ^ " ".length() << (" ".length() << " ".length())) == 0) {
                                    return;
                                 }

                                 // Jumps to the close after the labeled block instead of
                                 // continuing the protocol.
                                 break session;
                              }

                              "".length();
                              if(" ".length() << " ".length() < " ".length() << " ".length()) {
                                 return;
                              }
                           } else {
                              // When the reply does not match, the server's next line is shown as
                              // the status, and because authenticated is now false the next pass
                              // sends the handshake again.
                              MainScreen.showStatus(reader.readLine());
                           }
                        } catch (Throwable sessionError) {
                           failure = sessionError;
                           if(isNotNull(socket)) {
                              socket.close();
                           }

                           throw failure;
                        }
                     }

                     // Normal path: the socket is closed after a full load, a mismatch or a
                     // handled parse error.
                     if(isNotNull(socket)) {
                        socket.close();
                        "".length();
                        if(((0x46 ^ 0x73) << " ".length() ^ (0x3b ^ 0x54)) <= 0) {
                           return;
                        }
                     }

                     // Goes straight to the next pass; the loop guard decides whether there is
                     // one.
                     continue;
                  } catch (Throwable caught) {
                     if(isNull(failure)) {
                        failure = caught;
                        "".length();
                        if(((7 ^ 0x46) & ~(0xf2 ^ 0xb3)) >= " ".length() << (" ".length() << " ".length())) {
                           return;
                        }
                     } else if(isNotSame(failure, caught)) {
                        failure.addSuppressed(caught);
                     }

                     throw failure;
                  }
               } catch (Exception connectError) {
                  connectError.printStackTrace();
                  byte[] connectErrorBytes = new byte[constants[28]];
                  connectErrorBytes[constants[1]] = (byte)constants[1];
                  connectErrorBytes[constants[2]] = (byte)constants[74];
                  connectErrorBytes[constants[4]] = (byte)constants[1];
                  connectErrorBytes[constants[5]] = (byte)constants[52];
                  connectErrorBytes[constants[7]] = (byte)constants[1];
                  connectErrorBytes[constants[8]] = (byte)constants[75];
                  connectErrorBytes[constants[10]] = (byte)constants[1];
                  connectErrorBytes[constants[11]] = (byte)constants[51];
                  connectErrorBytes[constants[13]] = (byte)constants[1];
                  connectErrorBytes[constants[14]] = (byte)constants[76];
                  connectErrorBytes[constants[16]] = (byte)constants[1];
                  connectErrorBytes[constants[17]] = (byte)constants[46];
                  connectErrorBytes[constants[19]] = (byte)constants[1];
                  connectErrorBytes[constants[20]] = (byte)constants[77];
                  connectErrorBytes[constants[22]] = (byte)constants[1];
                  connectErrorBytes[constants[23]] = (byte)constants[52];
                  connectErrorBytes[constants[24]] = (byte)constants[0];
                  connectErrorBytes[constants[25]] = (byte)constants[78];
                  connectErrorBytes[constants[26]] = (byte)constants[1];
                  connectErrorBytes[constants[27]] = (byte)constants[46];
                  connectErrorBytes[constants[29]] = (byte)constants[1];
                  connectErrorBytes[constants[30]] = (byte)constants[79];
                  connectErrorBytes[constants[32]] = (byte)constants[0];
                  connectErrorBytes[constants[33]] = (byte)constants[80];
                  connectErrorBytes[constants[34]] = (byte)constants[1];
                  connectErrorBytes[constants[35]] = (byte)constants[77];
                  connectErrorBytes[constants[36]] = (byte)constants[1];
                  connectErrorBytes[constants[37]] = (byte)constants[46];
                  connectErrorBytes[constants[38]] = (byte)constants[1];
                  connectErrorBytes[constants[39]] = (byte)constants[51];
                  connectErrorBytes[constants[0]] = (byte)constants[0];
                  connectErrorBytes[constants[54]] = (byte)constants[81];
                  connectErrorBytes[constants[46]] = (byte)constants[1];
                  connectErrorBytes[constants[56]] = (byte)constants[45];
                  connectErrorBytes[constants[58]] = (byte)constants[1];
                  connectErrorBytes[constants[59]] = (byte)constants[46];
                  connectErrorBytes[constants[60]] = (byte)constants[1];
                  connectErrorBytes[constants[61]] = (byte)constants[77];
                  connectErrorBytes[constants[62]] = (byte)constants[0];
                  connectErrorBytes[constants[63]] = (byte)constants[82];
                  connectErrorBytes[constants[64]] = (byte)constants[1];
                  connectErrorBytes[constants[65]] = (byte)constants[45];
                  connectErrorBytes[constants[67]] = (byte)constants[1];
                  connectErrorBytes[constants[68]] = (byte)constants[46];
                  connectErrorBytes[constants[41]] = (byte)constants[1];
                  connectErrorBytes[constants[70]] = (byte)constants[53];
                  connectErrorBytes[constants[12]] = (byte)constants[1];
                  connectErrorBytes[constants[72]] = (byte)constants[66];
                  connectErrorBytes[constants[73]] = (byte)constants[1];
                  connectErrorBytes[constants[3]] = (byte)constants[69];
                  connectErrorBytes[constants[6]] = (byte)constants[1];
                  connectErrorBytes[constants[9]] = (byte)constants[71];
                  connectErrorBytes[constants[83]] = (byte)constants[1];
                  connectErrorBytes[constants[15]] = (byte)constants[66];
                  connectErrorBytes[constants[18]] = (byte)constants[1];
                  connectErrorBytes[constants[21]] = (byte)constants[69];
                  MainScreen.showStatus(ByteText.decodeBytePairs(connectErrorBytes));
               }
            } catch (Exception ignored) {
               continue;
            }

            "".length();
            if(-" ".length() != -" ".length()) {
               return;
            }
         }
      } catch (Throwable thrown) {
         // sneakyThrow never returns, so throw only satisfies flow analysis, and the original
         // throwable leaves unwrapped.
         throw sneakyThrow(thrown);
      }
   }

   // Fills the table of small integers used throughout this class.
   private static void initConstants() {
      // Indexes 0 to 83 are all used; each value is computed at run time from string lengths,
      // shifts and XOR, where " ".length() is 1 and "   ".length() is 3, so for example
      // constants[7] is 1 << (1 << 1), which is 4.
      constants = new int[84];
      constants[0] = ((0x24 ^ 0xf) << (" ".length() << " ".length()) ^ 83 + 111 - 132 + 101) << " ".length();
      constants[1] = (13 + 76 - -45 + 3 ^ (0x74 ^ 0x35) << " ".length()) << "   ".length()
         & (("   ".length() ^ " ".length() << "   ".length()) << "   ".length() ^ -" ".length());
      // Equal to 1; used as the true value for the autoflush flag and sessionOpen, and as an
      // index.
      constants[2] = " ".length();
      constants[3] = 0x67 ^ 0x56;
      // 1 << 1 gives 2, the length of each one-character separator array and the index of the size
      // field.
      constants[4] = " ".length() << " ".length();
      // Equal to 3, the index of the flag field in an index entry.
      constants[5] = "   ".length();
      constants[6] = (0x48 ^ 0x51) << " ".length();
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 0x30 ^ 0x35;
      constants[9] = 1 ^ 0x32;
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0x59 ^ 0x5e;
      constants[12] = ("   ".length() << " ".length() ^ (0xbd ^ 0xac)) << " ".length();
      constants[13] = " ".length() << "   ".length();
      constants[14] = 0x1f ^ 0x16;
      constants[15] = (0x64 ^ 0x61) << (0 ^ 5) ^ 30 + 5 - 21 + 135;
      constants[16] = (0x7b ^ 0x7e) << " ".length();
      constants[17] = " ".length() << (" ".length() << " ".length()) ^ (0xab ^ 0xa4);
      constants[18] = (0xbc ^ 0xa7) << " ".length();
      constants[19] = "   ".length() << (" ".length() << " ".length());
      constants[20] = (4 ^ 0x19) << " ".length() ^ (0x84 ^ 0xb3);
      constants[21] = (0xa7 ^ 0xa0) << " ".length() ^ (0x40 ^ 0x79);
      constants[22] = ((0xa0 ^ 0x99) << " ".length() ^ (0xc8 ^ 0xbd)) << " ".length();
      constants[23] = 21 + 157 - 63 + 48 ^ (0x9c ^ 0xb7) << (" ".length() << " ".length());
      constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[25] = 0x2d ^ 0x3c;
      constants[26] = ("   ".length() << (" ".length() << " ".length()) ^ (0xc5 ^ 0xc0)) << " ".length();
      constants[27] = 0x8a ^ 0x99;
      constants[28] = (0xbb ^ 0xbc) << "   ".length();
      constants[29] = (0x56 ^ 7 ^ (0x19 ^ 0xc) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constants[30] = 0x4a ^ 0x5f;
      constants[31] = (0x63 ^ 0x4c) << (" ".length() << " ".length()) ^ 64 + 15 - 61 + 115;
      constants[32] = (0x9c ^ 0x97) << " ".length();
      constants[33] = 0xaa ^ 0xbd;
      constants[34] = "   ".length() << "   ".length();
      constants[35] = 0x7b ^ 0x62;
      constants[36] = (0x2a ^ 0x27) << " ".length();
      constants[37] = (0x28 ^ 0x17) << " ".length() ^ (0xcc ^ 0xa9);
      constants[38] = (0x72 ^ 0x75) << (" ".length() << " ".length());
      constants[39] = 0x2e ^ 0x33;
      constants[40] = 573 + 381 - -460 + 1733 + (1895 + 1037 - 2494 + 1591) - (981 + 715 - -35 + 116 << " ".length())
         + (372 + 247 - -588 + 644) << " ".length();
      constants[41] = (87 + 100 - 156 + 136 ^ (0xa9 ^ 0x82) << (" ".length() << " ".length()))
         << (" ".length() << " ".length());
      constants[42] = ((0x3e ^ 0x21) << (" ".length() << " ".length()) ^ (0x38 ^ 0x59)) << " ".length();
      constants[43] = (0xba ^ 0xa9) << (" ".length() << " ".length());
      constants[44] = -(" ".length() << (0x45 ^ 0x40) ^ (0xb4 ^ 0xbd));
      constants[45] = (0xf ^ 0x26) << " ".length() ^ (0x8e ^ 0xb5);
      constants[46] = " ".length() << (0 ^ 5);
      constants[47] = ((0xaf ^ 0xbc) << "   ".length() ^ 23 + 121 - 26 + 13) << (" ".length() << " ".length());
      constants[48] = 0x50 ^ 0x39 ^ "   ".length() << " ".length();
      constants[49] = 0x34 ^ 0x55;
      constants[50] = (2 ^ 0x1b) << (" ".length() << " ".length());
      constants[51] = (0x6f ^ 0x58) << " ".length();
      constants[52] = (0xb9 ^ 0xb4) << "   ".length();
      constants[53] = 0xdd ^ 0xae;
      constants[54] = 0xbc ^ 0xa3;
      constants[55] = -(0x82 ^ 0x9d);
      constants[56] = 25 + 104 - 107 + 121 ^ (0x5c ^ 0xb) << " ".length();
      constants[57] = (0x7a ^ 0x63) << (" ".length() << " ".length()) ^ (0x62 ^ 0x65);
      constants[58] = (0xab ^ 0xba) << " ".length();
      constants[59] = 0xd0 ^ 0xa9 ^ (0xee ^ 0xc3) << " ".length();
      constants[60] = ((0x96 ^ 0x83) << "   ".length() ^ 3 + 155 - 98 + 101) << (" ".length() << " ".length());
      constants[61] = 0x35 ^ 0x10;
      constants[62] = (0x8f ^ 0x9c) << " ".length();
      constants[63] = 0x52 ^ 0x75;
      constants[64] = (0xf ^ 0xa) << "   ".length();
      constants[65] = 0xbe ^ 0x97;
      constants[66] = 0x18 ^ 0x5f ^ (0xb ^ 0x1a) << " ".length();
      constants[67] = (135 + 148 - 282 + 176 ^ (0xa8 ^ 0x81) << (" ".length() << " ".length())) << " ".length();
      constants[68] = 0x10 ^ 0x2f ^ (0xb1 ^ 0xb4) << (" ".length() << " ".length());
      constants[69] = (18 + 40 - 51 + 162 ^ (0x28 ^ 0x21) << (" ".length() << (" ".length() << " ".length())))
         << " ".length();
      constants[70] = 0xec ^ 0x8d ^ (6 ^ 0x15) << (" ".length() << " ".length());
      constants[71] = ((0x6b ^ 0x6c) << " ".length() ^ (0x7e ^ 0x4b)) << " ".length();
      constants[72] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x33 ^ 0xc);
      constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[74] = 0x3b ^ 0x70;
      constants[75] = -(0x8f ^ 0x83);
      constants[76] = 0xf ^ 0x1a ^ (0x15 ^ 0x2c) << " ".length();
      constants[77] = (0x3c ^ 0x21) << (" ".length() << " ".length());
      constants[78] = -(0x53 ^ 0x6e);
      constants[79] = (0x11 ^ 0x3a) << " ".length() ^ (0xab ^ 0x96);
      constants[80] = -((0x37 ^ 8) << " ".length() ^ (0xbc ^ 0x83));
      constants[81] = -(42 + 135 - 28 + 10 ^ (0xaf ^ 0xa4) << (" ".length() << (" ".length() << " ".length())));
      constants[82] = -((0x88 ^ 0xa7) << " ".length() ^ (0x3d ^ 0x46));
      constants[83] = (" ".length() << (0x68 ^ 0x6d) ^ (0xb0 ^ 0x9d)) << (" ".length() << " ".length());
   }

   /**
    * Loop stop test: a loop ends when its index reaches the limit, and a limit of 0 or below ends
    * it before any step.
    */
   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   /**
    * Reference comparison only; two distinct throwables with equal contents count as different.
    */
   private static boolean isNotSame(Object first, Object second) {
      return first != second;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   /**
    * Used with booleans turned into 1 or 0, so it is true exactly when the flag was true.
    */
   private static boolean isNonZero(int value) {
      return value != 0;
   }

   /**
    * True exactly when the given flag was false.
    */
   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * After this the polling loop does not run, since finished is false, and both items and the
    * constant table are null until cinitclone runs again.
    */
   public static void clears() {
      finished = false;
      authenticated = false;
      items = null;
      sessionOpen = false;
      constants = null;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so no cast happens at run time and the throwable is
      // thrown as it is, checked exceptions included, without being declared.
      throw (T) thrown;
   }
}
