/*
 * Moves a homing item toward the first actor in World.actors, and separately runs a static polling
 * loop that pulls notice text, messages and a replacement catalog from a server. Each call to
 * update advances the item by one tick. While phase is positive and below constants[7], the item
 * falls under a steady pull and re-aims at its stored target when its vertical speed hits one
 * exact value. Otherwise it chases the actor and removes itself from World.items on contact. Every
 * member reads the shared constants table, which cinitclone fills from the static initializer, so
 * it is ready before update or runClient runs.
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

public final class HomingItem {
   /**
    * Position in world units; update adds velX and velY to it before it re-aims, so each tick
    * moves along the previous tick's heading.
    */
   private int posX;
   private int posY;
   private int velX;
   private int velY;
   /**
    * Counts homing ticks and wraps to constants[1] when it reaches thresholds[constants[1]].
    */
   private int timer;
   /**
    * Aim point, written only in the homing branch; the falling branch reuses whatever was stored
    * last, or zero if homing has not run yet.
    */
   private int targetX;
   private int targetY;
   /**
    * Passed as the second argument to MathUtil.scaledCos and scaledSin when the velocity is set.
    * It is reset to constants[6] on re-aim and grows by constants[3] on every homing tick.
    */
   private int angle;
   /**
    * Chooses the update branch: positive and below constants[7] means falling, anything else means
    * homing.
    */
   private int phase;
   /**
    * Shared by all items; cinitclone fills it and clears nulls it.
    */
   private static int[] thresholds;
   /**
    * runClient repeats its connect-and-read cycle for as long as this is true; a fully applied
    * catalog sets it to constants[1] != 0.
    */
   public static boolean loaded;
   /**
    * Set from the first status line of each exchange; while false, the next exchange sends
    * Session.request again.
    */
   public static boolean linked;
   public static MessageList messages;
   /**
    * Becomes true once a request has been written, which stops later passes from calling
    * Game.showConnecting.
    */
   public static boolean requested;
   /**
    * Read by every method, including the helpers' callers; null after clears, so update and
    * runClient would then throw NullPointerException until cinitclone runs again.
    */
   private static int[] constants;


   static {
      Static.regClass(73);
      // Runs at class load so the constants table exists before any instance is created or
      // runClient starts.
      cinitclone();
   }
   
   /**
    * initConstants must come first because every array length and index below is read from
    * constants. Only the third array is kept, as thresholds, and messages starts as a new, empty
    * MessageList.
    */
   public static void cinitclone() {
      initConstants();
      int[] first = new int[constants[0]];
      first[constants[1]] = constants[2];
      first[constants[3]] = constants[4];
      first[constants[5]] = constants[6];
      int[] firstCopy = first;
      int[] second = new int[constants[0]];
      second[constants[1]] = constants[2];
      second[constants[3]] = constants[4];
      second[constants[5]] = constants[6];
      int[] secondCopy = second;
      int[] limits = new int[constants[0]];
      limits[constants[1]] = constants[7];
      limits[constants[3]] = constants[3];
      limits[constants[5]] = constants[7];
      thresholds = limits;
      messages = new MessageList();
   }

   /**
    * Advances one tick; the caller is expected to call it repeatedly, and the homing branch reads
    * World.actors.elementAt(constants[1]) each time.
    */
   public final void update() {
      if(isPositive(phase)&&isLess(phase,constants[7])) {
         posX+=velX;
         posY+=velY;
         // The vertical speed grows by constants[5] every falling tick, whatever the horizontal
         // speed does.
         velY+=constants[5];
         // The two checks pull velX back toward the range from constants[8] to constants[5] by one
         // constants[3] step per tick. A value far outside that range therefore takes several
         // ticks to return.
         if(isLess(velX,constants[8])) {
            velX+=constants[3];
         }

         if(isGreater(velX,constants[5])) {
            velX-=constants[3];
         }

         // The test is exact equality while velY changes by a fixed step, so it fires only if velY
         // lands on constants[9]. If velY steps past that value, the item keeps falling without
         // re-aiming.
         if(isEqual(velY,constants[9])) {
            if(isEqual(phase,constants[5])) {
               phase=constants[1];
               "".length();
               if((" ".length()<<"   ".length()&(" ".length()<<"   ".length()^-" ".length()))!=0) {
                  return;
               }
            } else {
               // constants[7] fails the phase < constants[7] guard, so the next update takes the
               // homing branch. The constants[1] case above stays falling only if that value is
               // positive and below constants[7].
               phase=constants[7];
            }

            // Resetting angle before the two scaled calls means the new velocity uses constants[6]
            // as its scale, pointed from the current position to the stored target.
            angle=constants[6];
            velX=MathUtil.scaledCos(MathUtil.angle(targetX-posX,targetY-posY),angle);
            velY=MathUtil.scaledSin(MathUtil.angle(targetX-posX,targetY-posY),angle);
            "".length();
            if("   ".length()<0) {
               return;
            }
         }
      } else {
         // Home in on the first actor and disappear once inside its bounds
         Actor player = (Actor)World.actors.elementAt(constants[1]);
         // The target is the actor's x and a point halfHeight above its y, which the containment
         // test below treats as the box centre.
         targetX=player.x;
         targetY=player.y-player.halfHeight;
         // Position moves with last tick's velocity first; the aim is recomputed only afterwards.
         posX+=velX;
         posY+=velY;
         // angle grows every homing tick, so the scale passed to scaledCos and scaledSin rises the
         // longer the chase lasts.
         angle+=constants[3];
         velX=MathUtil.scaledCos(MathUtil.angle(targetX-posX,targetY-posY),angle);
         velY=MathUtil.scaledSin(MathUtil.angle(targetX-posX,targetY-posY),angle);
         timer+=constants[3];
         // timer grows by one constants[3] step per tick and resets only on exact equality with
         // the threshold.
         if(isEqual(timer,thresholds[constants[1]])) {
            timer=constants[1];
         }

         // All four bounds are strict. For example, with targetX 100 and halfWidth 10, posX must
         // lie between 91 and 109 inclusive; an item exactly at 90 or 110 keeps chasing.
         if(isLess(posX,targetX+player.halfWidth)&&isGreater(posX,targetX-player.halfWidth)&&isLess(posY,targetY+player.halfHeight)&&isGreater(posY,targetY-player.halfHeight)) {
            // The item leaves World.items but keeps its fields; nothing else here stops further
            // update calls on it.
            World.items.removeElement(this);
            "".length();
         }
      }

   }

   /**
    * Blocks its caller. Each pass sleeps, opens one socket and reads one reply, and the pass
    * repeats while loaded is true. Exceptions inside a pass are reported or ignored, and the loop
    * goes on; only non-Exception throwables leave the method.
    */
   public static void runClient() {
      try {
         "".length();
         if((0x2b^0x40^(0xf6^0xc1)<<" ".length())==0) {
            return;
         }

         // Poll the server until the received data has been applied
         while(!isZero(loaded?1:0)) {
            try {
               // The connecting screen shows on every pass until a request has gone out.
               if(isZero(requested?1:0)) {
                  Game.showConnecting();
               }

               // The pause comes before each attempt, the first included, so even a working server
               // answers no sooner than 3120 ms after the call.
               Thread.sleep(3120L);
               // The host name is rebuilt from the constants table on every pass rather than kept
               // in a field.
               String host = StringCodec.pairsToString(new byte[]{(byte)constants[1], (byte)constants[11], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[13], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[19], (byte)constants[1], (byte)constants[22], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[22], (byte)constants[1], (byte)constants[29], (byte)constants[1], (byte)constants[32], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[13], (byte)constants[1], (byte)constants[11]});
               int port = constants[41];

               try {
                  Throwable primary = null;

                  try {
                     Socket socket = Network.connect(host,port);
                     exchange: {
                        try {
                           OutputStream outputStream = socket.getOutputStream();
                           // The second argument is PrintWriter's autoflush flag, so whether
                           // println sends the request at once depends on constants[3] being
                           // nonzero.
                           PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,StandardCharsets.UTF_8),constants[3]!=0);
                           InputStream inputStream = socket.getInputStream();
                           BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,StandardCharsets.UTF_8));
                           if(isZero(linked?1:0)) {
                              writer.println(Session.request);
                              requested=constants[3]!=0;
                           }

                           // If the server closes before sending a line, readLine returns null and
                           // trim throws. That failure travels through the Throwable handlers to
                           // the connection-error message.
                           String status = reader.readLine().trim();
                           // Any other status makes the branch below show the next line as a
                           // message, applies nothing, and keeps requesting on later passes.
                           linked = status.equals(StringCodec.pairsToString(new byte[]{(byte)constants[1], (byte)constants[11]}));
                           if(isNonZero(linked?1:0)) {
                              String title = reader.readLine();
                              // A count that is not an integer throws NumberFormatException here.
                              // Because this is outside the parse try, it surfaces as the
                              // connection-error message, not the parse-error one.
                              int lineCount = Integer.parseInt(reader.readLine());
                              StringBuffer body = new StringBuffer();
                              int line = constants[1];
                              "".length();
                              if((((0x53^0x1e)<<" ".length()^7+176-10+16)<<" ".length()&(((0x6b^0x36)<<" ".length()^120+38-74+73)<<" ".length()^-" ".length()))>0) {
                                 return;
                              }

                              // Reads exactly lineCount lines, each followed by a separator; zero
                              // or a negative count leaves the body empty. If the stream ends
                              // early, StringBuffer.append(null) adds the text "null".
                              while(!isAtLeast(line,lineCount)) {
                                 body.append(reader.readLine()).append(StringCodec.pairsToString(new byte[]{(byte)constants[1], (byte)constants[2]}));
                                 line++;
                                 "".length();
                              }

                              String footer = reader.readLine();
                              // Three entries are appended in a fixed order: title, body, footer.
                              // Nothing clears Notice.lines first, so each linked pass adds three
                              // more, even when the catalog below fails to parse.
                              Notice.lines.addElement(title);
                              Notice.lines.addElement(body.toString());
                              Notice.lines.addElement(footer);
                              String catalogData = reader.readLine();
                              String messageData = reader.readLine();
                              String[] messageParts = TextUtil.split(messageData,StringCodec.pairsToString(new byte[]{(byte)constants[1], (byte)constants[42]}));
                              int index = constants[1];
                              "".length();
                              if(((0x4a^0x61)<<" ".length()&~((0x84^0xaf)<<" ".length()))<0) {
                                 return;
                              }

                              // Parts are trimmed and appended to the existing messages, so
                              // messages from earlier passes stay in the list.
                              for(; !isAtLeast(index,messageParts.length); ++index) {
                                 messages.addElement(messageParts[index].trim());
                              }

                              // Cleared before the catalog is parsed, so it is reset even if
                              // parsing fails.
                              Game.cachedList = null;

                              try {
                                 String[] entries = TextUtil.split(catalogData,StringCodec.pairsToString(new byte[]{(byte)constants[1], (byte)constants[42]}));
                                 // All five arrays are filled first and replace the old ones
                                 // only once every entry has parsed. A failure part way
                                 // through leaves the old ones in place.
                                 String[] newNames = new String[entries.length];
                                 String[] newDetails = new String[entries.length];
                                 short[] newValues = new short[entries.length];
                                 byte[] newTypes = new byte[entries.length];
                                 int[] newIndices = new int[entries.length];

                                 int entryIndex = constants[1];
                                 "".length();
                                 if(" ".length()==0) {
                                    return;
                                 }

                                 while(!isAtLeast(entryIndex,entries.length)) {
                                    String entry = entries[entryIndex].trim();
                                    String[] fields = TextUtil.split(entry,StringCodec.pairsToString(new byte[]{(byte)constants[1], (byte)constants[43]}));
                                    // Each entry needs at least four fields. A short entry throws
                                    // ArrayIndexOutOfBoundsException, and a value outside the
                                    // type's range fails to parse: a type field of 200 exceeds
                                    // Byte's maximum of 127. Either way the parse-error message is
                                    // shown.
                                    newNames[entryIndex] = fields[constants[1]];
                                    newDetails[entryIndex] = fields[constants[3]];
                                    newValues[entryIndex] = Short.parseShort(fields[constants[5]]);
                                    newTypes[entryIndex] = Byte.parseByte(fields[constants[0]]);
                                    // indices is filled with each entry's own position, so entry 3
                                    // maps to 3.
                                    newIndices[entryIndex] = entryIndex;
                                    ++entryIndex;
                                 }
                                 Catalog.names = newNames;
                                 Catalog.details = newDetails;
                                 Catalog.values = newValues;
                                 Catalog.types = newTypes;
                                 Catalog.indices = newIndices;

                                 // These run only after all five Catalog arrays are replaced, so
                                 // they see the new data. Any exception they throw also lands in
                                 // the parse-error handler below, after the arrays have already
                                 // been swapped.
                                 Catalog.saveData();
                                 Storage.removeAllStores();
                                 Game.refresh();
                                 Game.screen.rebuild();
                                 // Set only when every step above completes; it is what the while
                                 // test reads before the next pass.
                                 loaded = constants[1]!=0;
                              } catch (Exception parseError) {
                                 Game.showMessage(StringCodec.pairsToString(new byte[]{(byte)constants[1], (byte)constants[44], (byte)constants[10], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[47], (byte)constants[1], (byte)constants[48], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[47], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[47], (byte)constants[1], (byte)constants[54], (byte)constants[1], (byte)constants[56], (byte)constants[1], (byte)constants[58], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[47], (byte)constants[1], (byte)constants[54], (byte)constants[1], (byte)constants[67], (byte)constants[1], (byte)constants[70], (byte)constants[1], (byte)constants[72], (byte)constants[1], (byte)constants[67], (byte)constants[1], (byte)constants[70]}));
                                 "".length();
                                 if(((0xa8^0xb9)&~(0x9d^0x8c))>="   ".length()) {
                                    return;
                                 }
                                 // Skips the rest of the exchange and goes straight to closing the
                                 // socket, so a bad catalog still ends the pass normally and the
                                 // loop retries.
                                 break exchange;
                              }

                              "".length();
                              if(" ".length()<<" ".length()<=-" ".length()) {
                                 return;
                              }
                           } else {
                              // When not linked, the server's next line is shown as is; a null
                              // from a closed stream would be passed straight to Game.showMessage.
                              Game.showMessage(reader.readLine());
                           }
                        } catch (Throwable error) {
                           // primary is recorded before the close so that the outer handler can
                           // tell this error apart from one thrown by close.
                           primary = error;
                           if(isNotNull(socket)) {
                              socket.close();
                           }

                           // Rethrown after the socket is closed, so the outer handler receives
                           // the original error.
                           throw primary;
                        }
                     }

                     // The normal path closes the socket here, the only close on the success and
                     // parse-error paths.
                     if(isNotNull(socket)) {
                        socket.close();
                        "".length();
                        if(null != null) {
                           return;
                        }
                     }
                     // Moves to the next pass of the while loop, skipping the trailing check
                     // below.
                     continue;
                  } catch (Throwable failure) {
                     // Keep the first failure and attach any later one to it
                     if(isNull(primary)) {
                        // primary is null only when Network.connect itself threw, before the
                        // exchange began.
                        primary = failure;
                        "".length();
                        if(((0x6d^0x56^(0x7a^0x73)<<" ".length())<<" ".length()&(("   ".length()<<(0x8a^0x8f)^(0xd9^0x90))<<" ".length()^-" ".length()))!=0) {
                           return;
                        }
                     } else if(isNotSame(primary,failure)) {
                        // For example, if reading fails and then socket.close also throws, the
                        // read error is rethrown with the close error attached as suppressed.
                        primary.addSuppressed(failure);
                     }

                     throw primary;
                  }
               } catch (Exception connectError) {
                  // Catches any Exception from connecting, reading or closing. It prints the
                  // trace, shows a fixed message and lets the loop retry; Errors pass through to
                  // the outermost handler.
                  connectError.printStackTrace();
                  Game.showMessage(StringCodec.pairsToString(new byte[]{(byte)constants[1], (byte)constants[75], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[76], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[47], (byte)constants[1], (byte)constants[78], (byte)constants[1], (byte)constants[53], (byte)constants[10], (byte)constants[79], (byte)constants[1], (byte)constants[47], (byte)constants[1], (byte)constants[80], (byte)constants[10], (byte)constants[81], (byte)constants[1], (byte)constants[78], (byte)constants[1], (byte)constants[47], (byte)constants[1], (byte)constants[52], (byte)constants[10], (byte)constants[82], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[47], (byte)constants[1], (byte)constants[78], (byte)constants[10], (byte)constants[83], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[47], (byte)constants[1], (byte)constants[54], (byte)constants[1], (byte)constants[67], (byte)constants[1], (byte)constants[70], (byte)constants[1], (byte)constants[72], (byte)constants[1], (byte)constants[67], (byte)constants[1], (byte)constants[70]}));
               }
            } catch (Exception ignored) {
               // Covers an InterruptedException from Thread.sleep and failures while showing
               // messages. Interrupting the thread therefore does not end the loop.
               continue;
            }

            "".length();
            if(-"   ".length()>=0) {
               return;
            }
         }
      } catch (Throwable undeclared) {
         // Throwables reach the caller unchanged and unwrapped.
         throw rethrow(undeclared);
      }
   }


   // Fills the table of encoded integer constants used throughout this class
   private static void initConstants() {
      // Every index from 0 to 84 is assigned, and each value depends only on literal arithmetic.
      // Repeat calls therefore rebuild the same table.
      constants = new int[85];
      constants[0] = "   ".length();
      constants[1] = ((0xa8^0xad)<<" ".length()^(0x30^0x1f))<<" ".length()
            &((0xe0^0xa9^(0x32^0x29)<<(" ".length()<<" ".length()))<<" ".length()^-" ".length());
      constants[2] = (71+120-114+54^(0xd3^0x90)<<" ".length())<<" ".length();
      constants[3] = " ".length();
      constants[4] = (0xc7^0xc0)<<"   ".length()^(0x75^0x48);
      constants[5] = " ".length()<<" ".length();
      constants[6] = (0xa4^0xad)<<(" ".length()<<(" ".length()<<" ".length()))^45+25-49+134;
      constants[7] = " ".length()<<(" ".length()<<" ".length());
      constants[8] = -"  ".length();
      constants[9] = "   ".length()<<" ".length();
      constants[10] = (0x18^0x17)<<" ".length();
      constants[11] = 0xd6^0xc3^(0xb^2)<<(" ".length()<<" ".length());
      constants[12] = ((0x3d^0x2e)<<"   ".length()^84+22- -20+3)<<" ".length();
      constants[13] = 0xc5^0xae^(0x30^0x3b)<<"   ".length();
      constants[14] = 0x68^0x6f;
      constants[15] = (0x63^0x74)<<" ".length();
      constants[16] = " ".length()<<"   ".length();
      constants[17] = (0x43^0x26)<<" ".length()^45+114-18+54;
      constants[18] = 0x8d^0xb8;
      constants[19] = (0x2a^0x31)<<" ".length();
      constants[20] = "   ".length()<<(" ".length()<<" ".length());
      constants[21] = (8^0xd)<<(" ".length()<<" ".length())^(0x92^0x8b);
      constants[22] = 57+94-2+32^(0x17^0x56)<<" ".length();
      constants[23] = (0x27^0x14^(0x3f^0x32)<<(" ".length()<<" ".length()))<<" ".length();
      constants[24] = 0xa2^0xad;
      constants[25] = " ".length()<<(" ".length()<<(" ".length()<<" ".length()));
      constants[26] = (0x4e^0xd)<<" ".length()^81+12-85+143;
      constants[27] = (0x23^0x2a)<<" ".length();
      constants[28] = 110+3- -21+37^(0x2d^0x3a)<<"   ".length();
      constants[29] = (0xa6^0xa1)<<"   ".length();
      constants[30] = ((0x62^0x49)<<(" ".length()<<" ".length())^56+144-186+155)
            <<(" ".length()<<" ".length());
      constants[31] = 0x82^0x97;
      constants[32] = 0x96^0xaf;
      constants[33] = (0x43^0x48)<<" ".length();
      constants[34] = 0x98^0x8f;
      constants[35] = "   ".length()<<"   ".length();
      constants[36] = 0xd8^0xc1;
      constants[37] = (0x90^0x9d)<<" ".length();
      constants[38] = 0x6d^0x28^(0xba^0x95)<<" ".length();
      constants[39] = (" ".length()<<"   ".length()^(0xaa^0xa5))<<(" ".length()<<" ".length());
      constants[40] = 0x42^0x5f;
      constants[41] = 763+1902-1389+2057<<" ".length();
      constants[42] = ((0x5d^0x40)<<(" ".length()<<" ".length())^30+60-32+69)
            <<(" ".length()<<" ".length());
      constants[43] = (0x34^0x29)<<" ".length();
      constants[44] = (0x4a^0x59)<<(" ".length()<<" ".length());
      constants[45] = -(87+62-65+95^(0x25^0x68)<<" ".length());
      constants[46] = 0xe9^0x80;
      constants[47] = " ".length()<<(0x95^0x90);
      constants[48] = (0x44^0x5f)<<(" ".length()<<" ".length());
      constants[49] = 0x57^0x38;
      constants[50] = 0xd8^0xb9;
      constants[51] = (0xbe^0xa7)<<(" ".length()<<" ".length());
      constants[52] = (0xca^0x8f^(0x5a^0x63)<<" ".length())<<" ".length();
      constants[53] = ((0x32^0x37)<<(0x98^0x9d)^101+44-77+105)<<"   ".length();
      constants[54] = 0x66^0x15;
      constants[55] = (0x57^0x46)<<" ".length()^(0x35^8);
      constants[56] = -(0x8c^0x93);
      constants[57] = 0x3e^0x1f;
      constants[58] = 0x24^0x47;
      constants[59] = (0xe2^0xaf^(0x75^0x62)<<(" ".length()<<" ".length()))<<" ".length();
      constants[60] = 0xa^0x29;
      constants[61] = (98+45-3+23^(0xd7^0x82)<<" ".length())<<(" ".length()<<" ".length());
      constants[62] = (0x54^0x53)<<(0x2f^0x2a)^112+182-256+159;
      constants[63] = (0x40^0x53)<<" ".length();
      constants[64] = 0x6c^0x4b;
      constants[65] = (0x92^0x97)<<"   ".length();
      constants[66] = 0x88^0xa1;
      constants[67] = (0x48^0x77)<<" ".length()^(0x11^0xa);
      constants[68] = (0x46^0x53)<<" ".length();
      constants[69] = 0xc6^0xad^" ".length()<<("   ".length()<<" ".length());
      constants[70] = (0x15^0x2c)<<" ".length();
      constants[71] = (0x22^0x3d)<<" ".length()^(0x7e^0x6d);
      constants[72] = (7+53- -71+56^" ".length()<<(0x6c^0x6b))<<" ".length();
      constants[73] = 0xf^0x20;
      constants[74] = "   ".length()<<(" ".length()<<(" ".length()<<" ".length()));
      constants[75] = 4^0x4f;
      constants[76] = -(94+129-210+148^125+71-84+61);
      constants[77] = 0x79^0x22^(0xa1^0xae)<<(" ".length()<<" ".length());
      constants[78] = (96+50-23+56^(0xfe^0xa9)<<" ".length())<<(" ".length()<<" ".length());
      constants[79] = -(0xfa^0xc1^"   ".length()<<" ".length());
      constants[80] = 0x70^0x1b;
      constants[81] = -(9^0x48);
      constants[82] = -((0xad^0xa8)<<(" ".length()<<(" ".length()<<" ".length()))^31+79-16+33);
      constants[83] = -(60+154-207+152^(0x17^0x4a)<<" ".length());
      constants[84] = (0x3a^0x37)<<(" ".length()<<" ".length());
   }

   /**
    * These predicates wrap single comparisons. isAtLeast serves as the loop-exit test, so the
    * loops run while the counter is below the bound.
    */
   private static boolean isEqual(int left, int right) {
      return left == right;
   }

   private static boolean isAtLeast(int left, int right) {
      return left >= right;
   }

   private static boolean isLess(int left, int right) {
      return left < right;
   }

   private static boolean isGreater(int left, int right) {
      return left > right;
   }

   private static boolean isNotSame(Object left, Object right) {
      return left != right;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   /**
    * Drops all static state without stopping a runClient loop already running. After this, a new
    * pass or update call reads a null constants table or null messages, and stays that way until
    * cinitclone runs again.
    */
   public static void clears() {
      thresholds = null;
      loaded = false;
      linked = false;
      messages = null;
      requested = false;
      constants = null;
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
