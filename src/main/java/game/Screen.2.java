/*
 * Base class for game screens: it draws a background with up to three commands, maps device key
 * codes onto engine key slots, fires a command when its slot is pressed or Hero.canMoveTo accepts
 * it, and runs a blocking loop that fetches a message and catalog from a server. The instance
 * methods work with the three command fields, while the connection loop shares static state
 * (connecting, authenticated, greetingSent, pendingMessages) with other classes. Every method
 * reads the static constants table for indexes, sizes and byte values, so initConstants must run
 * first; the static initializer does this through cinitclone, and clears() empties the table
 * again.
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

/**
 * Subclasses supply the three commands; draw, updateFlags and update are the per-frame entry
 * points, and connectAndSync is a static loop that any caller may run.
 */
public abstract class Screen {
   /**
    * Keeps connectAndSync looping while true. Within this class it is only ever set false, after a
    * catalog has been fully applied, so a caller must set it true before starting the loop.
    */
   public static boolean connecting;
   /**
    * Recomputed on each pass from the server's first reply line. Once it is true, later passes
    * skip sending the handshake.
    */
   public static boolean authenticated;
   /**
    * Receives the trimmed parts of one server line, one element per part, and only grows here
    * until clears() sets it to null.
    */
   public static StringList pendingMessages;
   /**
    * Set once the handshake has been written; until then each pass first calls Engine.showDefault.
    */
   public static boolean greetingSent;
   /**
    * Fired by update through the key slot at constants[5], which updateFlags sets for codes -21
    * and -6.
    */
   Command firstChild;
   /**
    * Fired by update through the key slot at constants[6], which updateFlags sets for codes -5 and
    * 10.
    */
   Command secondChild;
   /**
    * Fired by update through the key slot at constants[4], which updateFlags sets for codes -22
    * and -7.
    */
   Command thirdChild;
   /**
    * Shared lookup table of array indexes, lengths, key slots and byte values used throughout the
    * class; null after clears() until cinitclone rebuilds it.
    */
   private static int[] constants;

   static {
      // Registration runs before the table is built, and cinitclone then creates both the table
      // and the message list before any instance method can read them.
      Static.regClass(23);
      cinitclone();
   }

   /**
    * Subtracting the current scaled translation moves the origin back to the screen corner, so the
    * clip covers the whole screen whatever offset an earlier draw left. The background is painted
    * before the commands, so the commands appear on top.
    */
   public void draw(Painter painter) {
      painter.translate(-painter.getScaledTranslateX(), -painter.getScaledTranslateY());
      painter.setClip(constants[0], constants[0], Engine.screenWidth, Engine.screenHeight);
      Renderer.drawBackground(painter);
      Renderer.drawCommands(painter, this.firstChild, this.secondChild, this.thirdChild);
   }

   // Maps device key codes to key slots; unknown codes are ignored.
   public void updateFlags(int keyCode) {
      // Codes come in pairs that share a slot: -39 and -2, -38 and -1, -22 and -7, -21 and -6, and
      // -5 and 10. Each match sets both keyDown and keyPressed, and update clears both at the end
      // of the frame, so a key event counts for one update.
      if(!notEquals(keyCode, -39)) {
         Engine.keyDown[constants[1]] = constants[2] != 0;
         Engine.keyPressed[constants[1]] = constants[2] != 0;
      } else if(!notEquals(keyCode, -38)) {
         Engine.keyDown[constants[3]] = constants[2] != 0;
         Engine.keyPressed[constants[3]] = constants[2] != 0;
      } else if(!notEquals(keyCode, -22)) {
         Engine.keyDown[constants[4]] = constants[2] != 0;
         Engine.keyPressed[constants[4]] = constants[2] != 0;
      } else if(!notEquals(keyCode, -21)) {
         Engine.keyDown[constants[5]] = constants[2] != 0;
         Engine.keyPressed[constants[5]] = constants[2] != 0;
      } else if(!notEquals(keyCode, -7)) {
         Engine.keyDown[constants[4]] = constants[2] != 0;
         Engine.keyPressed[constants[4]] = constants[2] != 0;
      } else if(!notEquals(keyCode, -6)) {
         Engine.keyDown[constants[5]] = constants[2] != 0;
         Engine.keyPressed[constants[5]] = constants[2] != 0;
      } else if(!notEquals(keyCode, -5)) {
         Engine.keyDown[constants[6]] = constants[2] != 0;
         Engine.keyPressed[constants[6]] = constants[2] != 0;
      } else if(!notEquals(keyCode, -2)) {
         Engine.keyDown[constants[1]] = constants[2] != 0;
         Engine.keyPressed[constants[1]] = constants[2] != 0;
      } else if(!notEquals(keyCode, -1)) {
         Engine.keyDown[constants[3]] = constants[2] != 0;
         Engine.keyPressed[constants[3]] = constants[2] != 0;
      } else if(!notEquals(keyCode, 10)) {
         Engine.keyDown[constants[6]] = constants[2] != 0;
         Engine.keyPressed[constants[6]] = constants[2] != 0;
      }
   }

   /**
    * Builds the table before creating the list. Calling it again after clears() restores the state
    * that the other methods need.
    */
   public static void cinitclone() {
      initConstants();
      pendingMessages = new StringList();
   }

   /**
    * Checks the commands in a fixed order: second, then first, then third. A command fires when it
    * is non-null and either its key slot was pressed or Hero.canMoveTo returns true for it, so one
    * frame can fire more than one command.
    */
   public void update() {
      if(isNotNull(this.secondChild) && (isNonZero(Engine.keyPressed[constants[6]]?1:0) || isNonZero(Hero.canMoveTo(this.secondChild)?1:0))) {
         // Clearing the slot and both pointer flags before fire means that the command's code, and
         // anything later this frame, reads them as unset.
         Engine.keyPressed[constants[6]] = constants[0] != 0;
         Engine.pointerMoved = constants[0] != 0;
         Hero.facing = constants[7];
         Engine.pointerHeld = constants[0] != 0;
         if(isNotNull(this.secondChild)) {
            this.secondChild.fire();
         }

         // Facing is set again after fire, overwriting any change the command made to it.
         Hero.facing = constants[7];
      }

      // Uses the same steps as the block above, for the first command and slot constants[5].
      if(isNotNull(this.firstChild) && (isNonZero(Engine.keyPressed[constants[5]]?1:0) || isNonZero(Hero.canMoveTo(this.firstChild)?1:0))) {
         Engine.keyPressed[constants[5]] = constants[0] != 0;
         Engine.pointerMoved = constants[0] != 0;
         Hero.facing = constants[7];
         Engine.pointerHeld = constants[0] != 0;
         if(isNotNull(this.firstChild)) {
            this.firstChild.fire();
         }

         Hero.facing = constants[7];
      }

      // Uses the same steps for the third command and slot constants[4]; here facing is set after
      // the pointer flags rather than before them.
      if(isNotNull(this.thirdChild) && (isNonZero(Engine.keyPressed[constants[4]]?1:0) || isNonZero(Hero.canMoveTo(this.thirdChild)?1:0))) {
         Engine.keyPressed[constants[4]] = constants[0] != 0;
         Engine.pointerMoved = constants[0] != 0;
         Engine.pointerHeld = constants[0] != 0;
         Hero.facing = constants[7];
         if(isNotNull(this.thirdChild)) {
            this.thirdChild.fire();
         }

         Hero.facing = constants[7];
      }

      // Wiping every pressed and held flag at the end of the frame means updateFlags must report a
      // key again before it can fire a command on a later update.
      Engine.clearKeyPressed();
      Engine.clearKeyDown();
   }

   // Polls the server until the catalog has been received and loaded.
   public static void connectAndSync() {
      // Each pass opens a new socket. When the reply does not match, or reading or parsing fails,
      // connecting stays set and the loop tries again after the next sleep.
      while(isNonZero(connecting?1:0)) {
         try {
            if(isZero(greetingSent?1:0)) {
               Engine.showDefault();
            }

            // The wait happens before every attempt, including the first, so a successful sync
            // takes at least 3.12 seconds. An interruption here lands in the outermost catch, and
            // the loop goes on.
            Thread.sleep(3120L);
            // The host name is assembled from table values and decoded by
            // TextCodec.decodeBytePairs; the port is taken from the same table at constants[41].
            byte[] addressBytes = new byte[constants[8]];
            addressBytes[constants[0]] = (byte) constants[0];
            addressBytes[constants[2]] = (byte) constants[9];
            addressBytes[constants[3]] = (byte) constants[0];
            addressBytes[constants[10]] = (byte) constants[11];
            addressBytes[constants[12]] = (byte) constants[0];
            addressBytes[constants[6]] = (byte) constants[13];
            addressBytes[constants[14]] = (byte) constants[0];
            addressBytes[constants[15]] = (byte) constants[16];
            addressBytes[constants[1]] = (byte) constants[0];
            addressBytes[constants[17]] = (byte) constants[18];
            addressBytes[constants[19]] = (byte) constants[0];
            addressBytes[constants[20]] = (byte) constants[21];
            addressBytes[constants[5]] = (byte) constants[0];
            addressBytes[constants[4]] = (byte) constants[22];
            addressBytes[constants[23]] = (byte) constants[0];
            addressBytes[constants[24]] = (byte) constants[16];
            addressBytes[constants[25]] = (byte) constants[0];
            addressBytes[constants[26]] = (byte) constants[22];
            addressBytes[constants[27]] = (byte) constants[0];
            addressBytes[constants[28]] = (byte) constants[29];
            addressBytes[constants[30]] = (byte) constants[0];
            addressBytes[constants[31]] = (byte) constants[32];
            addressBytes[constants[33]] = (byte) constants[0];
            addressBytes[constants[34]] = (byte) constants[16];
            addressBytes[constants[35]] = (byte) constants[0];
            addressBytes[constants[36]] = (byte) constants[11];
            addressBytes[constants[37]] = (byte) constants[0];
            addressBytes[constants[38]] = (byte) constants[13];
            addressBytes[constants[39]] = (byte) constants[0];
            addressBytes[constants[40]] = (byte) constants[9];
            String address = TextCodec.decodeBytePairs(addressBytes);
            int port = constants[41];
            try {
               // The socket is closed on both the normal path and the failure path below.
               Socket socket = Network.openSocket(address, port);

               try {
                  OutputStream output = socket.getOutputStream();
                  // The second argument turns on auto-flush, since " ".length() gives constants[2]
                  // = 1, so println sends the handshake before the reply is awaited.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0);
                  InputStream input = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                  if(isZero(authenticated?1:0)) {
                     writer.println(ClientInfo.handshake);
                     greetingSent = constants[2] != 0;
                  }

                  // If the server closes the stream, readLine returns null and trim throws, which
                  // the connectError handler below reports after the socket has been closed.
                  String reply = reader.readLine().trim();
                  byte[] expectedReplyBytes = new byte[constants[3]];
                  expectedReplyBytes[constants[0]] = (byte) constants[0];
                  expectedReplyBytes[constants[2]] = (byte) constants[9];
                  // Only an exact match with the decoded reply, after trimming, counts as success.
                  authenticated = reply.equals(TextCodec.decodeBytePairs(expectedReplyBytes));
                  if(isNonZero(authenticated?1:0)) {
                     // After a match the server must send, in order: a title line, a line count,
                     // that many body lines, a footer line, a catalog line and a pending-messages
                     // line.
                     String title = reader.readLine();
                     // A count that is not a number throws outside the catalog try block, so it is
                     // reported by the connect-failure handler rather than the parse-failure one.
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer body = new StringBuffer();

                     // Each body line is followed by a decoded separator. For example, a count of
                     // 2 with lines "a" and "b" gives "a", separator, "b", separator. A count of
                     // zero or less leaves the body empty.
                     for(int line = constants[0]; !greaterOrEqual(line, lineCount); ++line) {
                        StringBuffer appended = body.append(reader.readLine());
                        byte[] separatorBytes = new byte[constants[3]];
                        separatorBytes[constants[0]] = (byte) constants[0];
                        separatorBytes[constants[2]] = (byte) constants[19];
                        appended.append(TextCodec.decodeBytePairs(separatorBytes));
                     }

                     String footer = reader.readLine();
                     // Three elements are appended in a fixed order (title, body, footer), and
                     // this happens on every authenticated pass.
                     MessageBoard.messages.addElement(title);
                     MessageBoard.messages.addElement(body.toString());
                     MessageBoard.messages.addElement(footer);
                     String catalogLine = reader.readLine();
                     String pendingLine = reader.readLine();
                     byte[] listDelimiterBytes = new byte[constants[3]];
                     listDelimiterBytes[constants[0]] = (byte) constants[0];
                     listDelimiterBytes[constants[2]] = (byte) constants[42];
                     // The pending line and the catalog line are both split with the delimiter
                     // decoded from constants[42], so they use the same separator.
                     String[] pendingParts = StringUtil.split(pendingLine, TextCodec.decodeBytePairs(listDelimiterBytes));
                     int pendingIndex = constants[0];

                     while(!greaterOrEqual(pendingIndex, pendingParts.length)) {
                        pendingMessages.addElement(pendingParts[pendingIndex].trim());
                        ++pendingIndex;
                     }

                     // The overlay is removed as soon as the server data has been read, before the
                     // catalog is parsed, so a later parse failure does not bring it back.
                     Engine.overlay = null;

                     try {
                        byte[] entryDelimiterBytes = new byte[constants[3]];
                        entryDelimiterBytes[constants[0]] = (byte) constants[0];
                        entryDelimiterBytes[constants[2]] = (byte) constants[42];
                        String[] entries = StringUtil.split(catalogLine, TextCodec.decodeBytePairs(entryDelimiterBytes));
                        // All five arrays are filled first and replace the old ones only once
                        // every entry has parsed. A failure partway leaves the old ones in place.
                        String[] newNames = new String[entries.length];
                        String[] newLabels = new String[entries.length];
                        short[] newSizes = new short[entries.length];
                        byte[] newFlags = new byte[entries.length];
                        int[] newOffsets = new int[entries.length];
                        int entryIndex = constants[0];

                        while(!greaterOrEqual(entryIndex, entries.length)) {
                           // Each entry is trimmed and then split into fields. Fields 0 to 3 are
                           // required, and any extra fields are ignored.
                           String entry = entries[entryIndex].trim();
                           byte[] fieldDelimiterBytes = new byte[constants[3]];
                           fieldDelimiterBytes[constants[0]] = (byte) constants[0];
                           fieldDelimiterBytes[constants[2]] = (byte) constants[43];
                           String[] fields = StringUtil.split(entry, TextCodec.decodeBytePairs(fieldDelimiterBytes));
                           // An entry with fewer than four fields throws
                           // ArrayIndexOutOfBoundsException, which is caught below, leaving the
                           // live catalog unchanged.
                           newNames[entryIndex] = fields[constants[0]];
                           newLabels[entryIndex] = fields[constants[2]];
                           // Short.parseShort accepts -32768 to 32767, so a size of "40000" throws
                           // NumberFormatException and aborts the whole update.
                           newSizes[entryIndex] = Short.parseShort(fields[constants[3]]);
                           // Byte.parseByte accepts -128 to 127; a flag such as "200" fails the
                           // same way.
                           newFlags[entryIndex] = Byte.parseByte(fields[constants[10]]);
                           // The offset is just the entry's position in the line, so the third
                           // entry gets offset 2.
                           newOffsets[entryIndex] = entryIndex;
                           ++entryIndex;
                        }
                        // The swap happens only after every entry has parsed. An exception in the
                        // steps that follow still reaches the catch below, but by then the new
                        // arrays are already live.
                        Catalog.names = newNames;
                        Catalog.labels = newLabels;
                        Catalog.sizes = newSizes;
                        Catalog.flags = newFlags;
                        Catalog.offsets = newOffsets;

                        // The index is saved before the stores are cleared, and the screens are
                        // rebuilt before resources are reloaded. Only when all four steps succeed
                        // does the loop stop.
                        Catalog.saveIndex();
                        Storage.clearStores();
                        Engine.initScreens();
                        Engine.resourceLoader.reload();
                        // This is the only place in the class that ends the loop.
                        connecting = constants[0] != 0;
                     } catch (Exception parseError) {
                        // A fixed status message is decoded from the table and shown. Connecting
                        // stays set, so the whole exchange is repeated on the next pass.
                        byte[] parseErrorBytes = new byte[constants[11]];
                        parseErrorBytes[constants[0]] = (byte) constants[0];
                        parseErrorBytes[constants[2]] = (byte) constants[44];
                        parseErrorBytes[constants[3]] = (byte) constants[8];
                        parseErrorBytes[constants[10]] = (byte) constants[45];
                        parseErrorBytes[constants[12]] = (byte) constants[0];
                        parseErrorBytes[constants[6]] = (byte) constants[46];
                        parseErrorBytes[constants[14]] = (byte) constants[0];
                        parseErrorBytes[constants[15]] = (byte) constants[47];
                        parseErrorBytes[constants[1]] = (byte) constants[0];
                        parseErrorBytes[constants[17]] = (byte) constants[48];
                        parseErrorBytes[constants[19]] = (byte) constants[0];
                        parseErrorBytes[constants[20]] = (byte) constants[49];
                        parseErrorBytes[constants[5]] = (byte) constants[0];
                        parseErrorBytes[constants[4]] = (byte) constants[50];
                        parseErrorBytes[constants[23]] = (byte) constants[0];
                        parseErrorBytes[constants[24]] = (byte) constants[51];
                        parseErrorBytes[constants[25]] = (byte) constants[0];
                        parseErrorBytes[constants[26]] = (byte) constants[47];
                        parseErrorBytes[constants[27]] = (byte) constants[0];
                        parseErrorBytes[constants[28]] = (byte) constants[51];
                        parseErrorBytes[constants[30]] = (byte) constants[0];
                        parseErrorBytes[constants[31]] = (byte) constants[50];
                        parseErrorBytes[constants[33]] = (byte) constants[0];
                        parseErrorBytes[constants[34]] = (byte) constants[52];
                        parseErrorBytes[constants[35]] = (byte) constants[0];
                        parseErrorBytes[constants[36]] = (byte) constants[53];
                        parseErrorBytes[constants[37]] = (byte) constants[0];
                        parseErrorBytes[constants[38]] = (byte) constants[47];
                        parseErrorBytes[constants[39]] = (byte) constants[0];
                        parseErrorBytes[constants[40]] = (byte) constants[54];
                        parseErrorBytes[constants[8]] = (byte) constants[0];
                        parseErrorBytes[constants[55]] = (byte) constants[56];
                        parseErrorBytes[constants[47]] = (byte) constants[0];
                        parseErrorBytes[constants[57]] = (byte) constants[58];
                        parseErrorBytes[constants[59]] = (byte) constants[0];
                        parseErrorBytes[constants[60]] = (byte) constants[53];
                        parseErrorBytes[constants[61]] = (byte) constants[0];
                        parseErrorBytes[constants[62]] = (byte) constants[47];
                        parseErrorBytes[constants[63]] = (byte) constants[0];
                        parseErrorBytes[constants[64]] = (byte) constants[54];
                        parseErrorBytes[constants[65]] = (byte) constants[0];
                        parseErrorBytes[constants[66]] = (byte) constants[67];
                        parseErrorBytes[constants[68]] = (byte) constants[0];
                        parseErrorBytes[constants[69]] = (byte) constants[70];
                        parseErrorBytes[constants[42]] = (byte) constants[0];
                        parseErrorBytes[constants[71]] = (byte) constants[72];
                        parseErrorBytes[constants[16]] = (byte) constants[0];
                        parseErrorBytes[constants[73]] = (byte) constants[67];
                        parseErrorBytes[constants[74]] = (byte) constants[0];
                        parseErrorBytes[constants[9]] = (byte) constants[70];
                        Engine.showStatus(TextCodec.decodeBytePairs(parseErrorBytes));
                     }
                  } else {
                     // On a non-matching reply the server's next line is shown as the status, and
                     // the loop tries again later.
                     String status = reader.readLine();
                     Engine.showStatus(status);
                  }
               } catch (Throwable bodyError) {
                  try {
                     if(isNotNull(socket)) {
                        socket.close();
                     }
                  } catch (Throwable closeError) {
                     bodyError.addSuppressed(closeError);
                  }

                  throw bodyError;
               }

               // On the normal path the socket is closed here instead of in the handler above.
               if(isNotNull(socket)) {
                  socket.close();
               }
            } catch (Exception connectError) {
               connectError.printStackTrace();
               byte[] connectErrorBytes = new byte[constants[29]];
               connectErrorBytes[constants[0]] = (byte) constants[0];
               connectErrorBytes[constants[2]] = (byte) constants[75];
               connectErrorBytes[constants[3]] = (byte) constants[0];
               connectErrorBytes[constants[10]] = (byte) constants[53];
               connectErrorBytes[constants[12]] = (byte) constants[0];
               connectErrorBytes[constants[6]] = (byte) constants[76];
               connectErrorBytes[constants[14]] = (byte) constants[0];
               connectErrorBytes[constants[15]] = (byte) constants[52];
               connectErrorBytes[constants[1]] = (byte) constants[0];
               connectErrorBytes[constants[17]] = (byte) constants[77];
               connectErrorBytes[constants[19]] = (byte) constants[0];
               connectErrorBytes[constants[20]] = (byte) constants[47];
               connectErrorBytes[constants[5]] = (byte) constants[0];
               connectErrorBytes[constants[4]] = (byte) constants[78];
               connectErrorBytes[constants[23]] = (byte) constants[0];
               connectErrorBytes[constants[24]] = (byte) constants[53];
               connectErrorBytes[constants[25]] = (byte) constants[8];
               connectErrorBytes[constants[26]] = (byte) constants[79];
               connectErrorBytes[constants[27]] = (byte) constants[0];
               connectErrorBytes[constants[28]] = (byte) constants[47];
               connectErrorBytes[constants[30]] = (byte) constants[0];
               connectErrorBytes[constants[31]] = (byte) constants[80];
               connectErrorBytes[constants[33]] = (byte) constants[8];
               connectErrorBytes[constants[34]] = (byte) constants[81];
               connectErrorBytes[constants[35]] = (byte) constants[0];
               connectErrorBytes[constants[36]] = (byte) constants[78];
               connectErrorBytes[constants[37]] = (byte) constants[0];
               connectErrorBytes[constants[38]] = (byte) constants[47];
               connectErrorBytes[constants[39]] = (byte) constants[0];
               connectErrorBytes[constants[40]] = (byte) constants[52];
               connectErrorBytes[constants[8]] = (byte) constants[8];
               connectErrorBytes[constants[55]] = (byte) constants[82];
               connectErrorBytes[constants[47]] = (byte) constants[0];
               connectErrorBytes[constants[57]] = (byte) constants[46];
               connectErrorBytes[constants[59]] = (byte) constants[0];
               connectErrorBytes[constants[60]] = (byte) constants[47];
               connectErrorBytes[constants[61]] = (byte) constants[0];
               connectErrorBytes[constants[62]] = (byte) constants[78];
               connectErrorBytes[constants[63]] = (byte) constants[8];
               connectErrorBytes[constants[64]] = (byte) constants[83];
               connectErrorBytes[constants[65]] = (byte) constants[0];
               connectErrorBytes[constants[66]] = (byte) constants[46];
               connectErrorBytes[constants[68]] = (byte) constants[0];
               connectErrorBytes[constants[69]] = (byte) constants[47];
               connectErrorBytes[constants[42]] = (byte) constants[0];
               connectErrorBytes[constants[71]] = (byte) constants[54];
               connectErrorBytes[constants[16]] = (byte) constants[0];
               connectErrorBytes[constants[73]] = (byte) constants[67];
               connectErrorBytes[constants[74]] = (byte) constants[0];
               connectErrorBytes[constants[9]] = (byte) constants[70];
               connectErrorBytes[constants[11]] = (byte) constants[0];
               connectErrorBytes[constants[13]] = (byte) constants[72];
               connectErrorBytes[constants[84]] = (byte) constants[0];
               connectErrorBytes[constants[18]] = (byte) constants[67];
               connectErrorBytes[constants[21]] = (byte) constants[0];
               connectErrorBytes[constants[22]] = (byte) constants[70];
               Engine.showStatus(TextCodec.decodeBytePairs(connectErrorBytes));
            }
         } catch (Exception ignored) {
            // try again on the next pass
         }
      }

   }

   /**
    * Fills all 85 slots with values computed from literal expressions. Other methods read only
    * these slots, so this must run before any of them.
    */
   private static void initConstants() {
      constants = new int[85];
      constants[0] = ((0xba ^ 0xbf) << (" ".length() << (" ".length() << " ".length())) ^ (0x82 ^ 0x9f))
              & (3 + 131 - 43 + 106 ^ (0x17 ^ 6) << "   ".length() ^ -" ".length());
      constants[1] = " ".length() << "   ".length();
      constants[2] = " ".length();
      constants[3] = " ".length() << " ".length();
      constants[4] = 0x68 ^ 0x65;
      constants[5] = "   ".length() << (" ".length() << " ".length());
      constants[6] = 42 + 160 - 146 + 111 ^ (0x6c ^ 0x3d) << " ".length();
      constants[7] = -" ".length();
      constants[8] = (0x7c ^ 0x75 ^ "   ".length() << " ".length()) << " ".length();
      constants[9] = 0x9a ^ 0xab;
      constants[10] = "   ".length();
      constants[11] = (0x26 ^ 0x55 ^ (0x71 ^ 0x44) << " ".length()) << " ".length();
      constants[12] = " ".length() << (" ".length() << " ".length());
      constants[13] = 0x5e ^ 0x6d;
      constants[14] = "   ".length() << " ".length();
      constants[15] = 0x20 ^ 0x27;
      constants[16] = (0xd6 ^ 0xc1) << " ".length();
      constants[17] = (0x5e ^ 3) << " ".length() ^ 4 + 48 - 13 + 140;
      constants[18] = 0x85 ^ 0xb8 ^ " ".length() << "   ".length();
      constants[19] = ((0x29 ^ 0x72) << " ".length() ^ 165 + 175 - 309 + 148) << " ".length();
      constants[20] = (0x9a ^ 0x9d) << (" ".length() << " ".length()) ^ (0x85 ^ 0x92);
      constants[21] = (0xd1 ^ 0xb4 ^ (0x13 ^ 0x2c) << " ".length()) << " ".length();
      constants[22] = 116 + 61 - 50 + 46 ^ (0x71 ^ 0x3c) << " ".length();
      constants[23] = (0x49 ^ 0x4e ^ (0xdb ^ 0x88) & ~(0x94 ^ 0xc7)) << " ".length();
      constants[24] = 0x8c ^ 0x83;
      constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[26] = (0x27 ^ 0x34) << "   ".length() ^ 59 + 120 - 145 + 103;
      constants[27] = ("   ".length() << (" ".length() << " ".length()) ^ (0xc6 ^ 0xc3)) << " ".length();
      constants[28] = 0xb5 ^ 0xa6;
      constants[29] = (0xd0 ^ 0xa7 ^ (0x3e ^ 0x39) << (" ".length() << (" ".length() << " ".length()))) << "   ".length();
      constants[30] = (0x26 ^ 0x1b ^ (0x65 ^ 0x62) << "   ".length()) << (" ".length() << " ".length());
      constants[31] = 0x1b ^ 0x68 ^ (0xa ^ 0x39) << " ".length();
      constants[32] = 0x90 ^ 0xa9;
      constants[33] = (0x6b ^ 0x4c ^ (0x54 ^ 0x5f) << (" ".length() << " ".length())) << " ".length();
      constants[34] = (0xe4 ^ 0xb7) << " ".length() ^ 46 + 43 - -32 + 56;
      constants[35] = "   ".length() << "   ".length();
      constants[36] = 8 ^ 0x11;
      constants[37] = (0xab ^ 0xa6) << " ".length();
      constants[38] = 0x96 ^ 0x8d;
      constants[39] = (0x12 ^ 0x15) << (" ".length() << " ".length());
      constants[40] = 0x22 ^ 0x27 ^ "   ".length() << "   ".length();
      constants[41] = 299 + 1265 - 553 + 2322 << " ".length();
      constants[42] = (0xb7 ^ 0xbc) << (" ".length() << " ".length());
      constants[43] = ((0x26 ^ 0x1f) << " ".length() ^ (0x62 ^ 0xd)) << " ".length();
      constants[44] = (0x71 ^ 0 ^ (0x92 ^ 0xa3) << " ".length()) << (" ".length() << " ".length());
      constants[45] = -(0x3f ^ 0x16);
      constants[46] = 106 + 80 - 58 + 75 ^ (0xc8 ^ 0x99) << " ".length();
      constants[47] = " ".length() << (0x97 ^ 0x92);
      constants[48] = ((0x36 ^ 0x25) << " ".length() ^ (0x7e ^ 0x43)) << (" ".length() << " ".length());
      constants[49] = 0x2b ^ 0x4c ^ " ".length() << "   ".length();
      constants[50] = 0xd3 ^ 0x90 ^ (0x77 ^ 0x66) << " ".length();
      constants[51] = (0xdf ^ 0xc6) << (" ".length() << " ".length());
      constants[52] = (0x38 ^ 0x5d ^ (0x95 ^ 0xbc) << " ".length()) << " ".length();
      constants[53] = ((0x75 ^ 0x70) << "   ".length() ^ (0x2a ^ 0xf)) << "   ".length();
      constants[54] = 0x5c ^ 0x2f;
      constants[55] = 0xb2 ^ 0xad;
      constants[56] = -(0x92 ^ 0x8d);
      constants[57] = (0x48 ^ 0x63) << " ".length() ^ (0x6f ^ 0x18);
      constants[58] = 0x35 ^ 0x56;
      constants[59] = (8 + 169 - 75 + 85 ^ (0x3d ^ 0x68) << " ".length()) << " ".length();
      constants[60] = 0x1d ^ 0x3e;
      constants[61] = (0xdf ^ 0x96 ^ " ".length() << ("   ".length() << " ".length())) << (" ".length() << " ".length());
      constants[62] = (0x3b ^ 0x10) << (" ".length() << " ".length()) ^ 76 + 112 - 109 + 58;
      constants[63] = (0x49 ^ 0x5a) << " ".length();
      constants[64] = 0x17 ^ 0x30;
      constants[65] = (" ".length() << (0xa8 ^ 0xaf) ^ 64 + 69 - 10 + 10) << "   ".length();
      constants[66] = (0x2b ^ 0) << (" ".length() << " ".length()) ^ 31 + 127 - 39 + 14;
      constants[67] = 0xa5 ^ 0xc0;
      constants[68] = (0x31 ^ 0x24) << " ".length();
      constants[69] = 0x7b ^ 0x50;
      constants[70] = (0x56 ^ 0x6f) << " ".length();
      constants[71] = 0x6e ^ 0x43;
      constants[72] = (2 ^ 0x39) << " ".length();
      constants[73] = 0x60 ^ 0x4f;
      constants[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[75] = 0x34 ^ 0x7f;
      constants[76] = -(0xf2 ^ 0x91 ^ (0x5c ^ 0x33));
      constants[77] = (0x43 ^ 0x54) << (" ".length() << " ".length()) ^ (0x87 ^ 0xbc);
      constants[78] = (29 + 75 - 2 + 41 ^ (0x5b ^ 0x12) << " ".length()) << (" ".length() << " ".length());
      constants[79] = -(0xcd ^ 0x94 ^ (0xa8 ^ 0xb1) << (" ".length() << " ".length()));
      constants[80] = "   ".length() << (" ".length() << " ".length()) ^ (0xcf ^ 0xa8);
      constants[81] = -(0xe2 ^ 0xa3);
      constants[82] = -(0x34 ^ 0x1b);
      constants[83] = -((0x4f ^ 2) << " ".length() ^ 187 + 68 - 75 + 11);
      constants[84] = ((0x63 ^ 0x38) << " ".length() ^ 16 + 180 - 112 + 103) << (" ".length() << " ".length());
   }

   /**
    * Loop conditions call this negated, so !greaterOrEqual(i, n) means i < n; for n = 0 the body
    * never runs.
    */
   private static boolean greaterOrEqual(int left, int right) {
      return left >= right;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean notEquals(int left, int right) {
      return left != right;
   }

   /**
    * After this, constants and pendingMessages are null, so draw, updateFlags, update and
    * connectAndSync throw NullPointerException until cinitclone runs again. Connecting is false,
    * so connectAndSync would also return at once.
    */
   public static void clears() {
      connecting = false;
      authenticated = false;
      pendingMessages = null;
      greetingSent = false;
      constants = null;
   }
}
