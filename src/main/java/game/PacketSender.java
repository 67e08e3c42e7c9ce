/*
 * Builds and queues the client's command packets for the game server, and runs a separate
 * text-based polling loop that fetches server info before login. Each sender makes a Packet whose
 * constructor takes a command byte read from the constants table, writes its fields in a fixed
 * order through the packet's output stream, hands it to the shared NetworkClient with enqueue and
 * then, in most senders, closes the packet's streams. The helpers openPacket, openShortPacket and
 * openLongPacket add a second sub-code byte under one of three grouping commands. The constants
 * table is filled by the static initializer and nulled by clears(), so cinitclone must run again
 * before any sender is used after a reset. runClientLoop uses its own socket, appends to the
 * static lists and replaces MainMidlet's tables once a reply parses.
 */
package game;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * A lazily created singleton; apart from the last view size it keeps no per-instance state, and
 * all the protocol numbers live in the static constants table.
 */
public final class PacketSender {
   /**
    * Captured once, when the singleton is built; a different NetworkClient instance is only picked
    * up after clears() drops this object and getInstance builds a new one.
    */
   private NetworkClient connection = NetworkClient.getInstance();
   /**
    * Set by getInstance on first use and reset to null by clears().
    */
   private static PacketSender instance;
   /**
    * Written only by sendViewSize, after both shorts are written, so together with viewHeight it
    * holds the last size put into a packet.
    */
   private int viewWidth;
   private int viewHeight;
   /**
    * runClientLoop keeps polling while this is true and sets it false once server data has been
    * parsed and applied; clears() also resets it to false.
    */
   public static boolean dataLoaded;
   /**
    * Holds whether the server's last first reply line matched the expected text; while it is
    * false, each polling round sends the greeting line again.
    */
   public static boolean handshakeDone;
   /**
    * Created by cinitclone, filled by runClientLoop and nulled by clears(); the loop only appends,
    * so lines from several successful rounds accumulate.
    */
   public static ServerList statusLines;
   /**
    * Becomes true when the greeting is first written; while it is false, every polling round shows
    * the exit prompt before sleeping.
    */
   public static boolean greeted;

   /**
    * Table of every command code, sub-code, comparison value and the polling port, read by index
    * throughout; its 140 slots are filled by initConstants and the array is nulled by clears(),
    * after which any sender throws until cinitclone runs again.
    */
   private static int[] constants;

   /**
    * Creates the instance on the first call and returns the same one afterwards, until clears()
    * nulls it and the next call builds a fresh one.
    */
   public static PacketSender getInstance() {
      if(isNull(instance)) {
         instance = new PacketSender();
      }

      return instance;
   }

   /**
    * Starts a packet in the group whose command byte is constants[0] and writes the given sub-code
    * as its first payload byte; an IOException is only printed, and the packet is still returned
    * with whatever was written.
    */
   private static Packet openPacket(byte code) {
      Packet packet = new Packet((byte)constants[0]);

      try {
         packet.getOutput().writeByte(code);
      } catch (IOException e) {
         e.printStackTrace();
      }

      return packet;
   }

   /**
    * Same as openPacket but under the group command constants[1]; sendText and sendTextByte build
    * this same two-byte header inline instead of calling here.
    */
   private static Packet openShortPacket(byte code) {
      Packet packet = new Packet((byte)constants[1]);

      try {
         packet.getOutput().writeByte(code);
      } catch (IOException e) {
         e.printStackTrace();
      }

      return packet;
   }

   /**
    * Group command constants[2]. Sub-codes are only distinct within one group, so one constants
    * index can name different commands in different groups: constants[15] is sendByteAndShort here
    * but sendByteTarget under openShortPacket.
    */
   private static Packet openLongPacket(byte code) {
      Packet packet = new Packet((byte)constants[2]);

      try {
         packet.getOutput().writeByte(code);
      } catch (IOException e) {
         e.printStackTrace();
      }

      return packet;
   }

   /**
    * Sends the device description as one packet: mode and scale bytes, the pointer flag, screen
    * width and height as four-byte ints, the caps-lock and legacy-key flags, a platform string,
    * then constants[4] (zero) as a byte and an int, the language byte, another zero int and a
    * decoded string; the receiver reads by position, so the order of writes is the wire layout.
    */
   public final void sendClientInfo() {
      try {
         Packet packet = openPacket((byte)constants[3]);
         packet.getOutput().writeByte(MainMidlet.mode);
         packet.getOutput().writeByte(ScaledGraphics.scale);
         packet.getOutput().writeBoolean(Game.pointerEnabled);
         // Screen sizes go out as four-byte ints here, whereas sendViewSize sends its sizes as
         // two-byte shorts.
         packet.getOutput().writeInt(Game.screenWidth);
         packet.getOutput().writeInt(Game.screenHeight);
         packet.getOutput().writeBoolean(InputField.capsLock);
         packet.getOutput().writeBoolean(Game.legacyKeys);
         // The platform property's name is hidden and reads as "": no such property, so none is sent.
         String platformKey = StringDecoder.decode("");
         packet.getOutput().writeUTF(platformKey.length() > 0 ? System.getProperty(platformKey) : "");
         packet.getOutput().writeByte(constants[4]);
         packet.getOutput().writeInt(constants[4]);
         packet.getOutput().writeByte(Texts.language);
         packet.getOutput().writeInt(constants[4]);
         packet.getOutput().writeUTF(StringDecoder.decode(""));
         // The packet is handed to enqueue before its streams are closed; an exception from any
         // write skips both, so nothing is queued.
         this.connection.enqueue(packet);
         packet.closeStreams();
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   /**
    * Always queues a client-info packet first, so the server receives the device description
    * before the credentials that follow in a second packet.
    */
   public final void sendPlayerIdLogin(String userId, String pwd, String ignored) {
      getInstance().sendClientInfo();

      try {
         // Login layout: user id, password, a decoded string, two empty strings, a value read from
         // local storage under a decoded key, then MainMidlet.code as one byte.
         Packet packet = openPacket((byte)constants[5]);
         packet.getOutput().writeUTF(userId);
         packet.getOutput().writeUTF(pwd);
         packet.getOutput().writeUTF(StringDecoder.decode(""));
         packet.getOutput().writeUTF("");
         packet.getOutput().writeUTF("");
         packet.getOutput().writeUTF(Storage.loadText(StringDecoder.decode("")));
         packet.getOutput().writeByte(MainMidlet.code);
         this.connection.enqueue(packet);
         packet.closeStreams();
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   /**
    * Uses the command byte constants[6] with no sub-code; sendShortText uses the same command with
    * a text-then-short layout, so the two share a code but not a layout.
    */
   public final void sendStringTriple(String name, String password, String extra) {
      try {
         Packet packet = new Packet((byte)constants[6]);
         packet.getOutput().writeUTF(name);
         packet.getOutput().writeUTF(password);
         packet.getOutput().writeUTF(extra);
         this.connection.enqueue(packet);
         packet.closeStreams();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Sub-code constants[7] in the openPacket group; the same index under openShortPacket is the
    * payload-free sendEmptyM.
    */
   public final void sendName(String name) {
      try {
         Packet packet = openPacket((byte)constants[7]);
         packet.getOutput().writeUTF(name);
         this.connection.enqueue(packet);
         packet.closeStreams();
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   /**
    * Carries only the command byte, so there is no write that could throw and no try block is
    * needed.
    */
   public final void sendPing() {
      Packet packet = new Packet((byte)constants[8]);
      this.connection.enqueue(packet);
      packet.closeStreams();
   }

   /**
    * Two single bytes; writeByte keeps only the low eight bits, so a value of 300 is sent as 44.
    * Any failure is dropped by the empty catch with no message.
    */
   public final void sendByteValues(int playerId, int slotIndex) {
      Packet packet = new Packet((byte)constants[9]);

      try {
         packet.getOutput().writeByte(playerId);
         packet.getOutput().writeByte(slotIndex);
         this.connection.enqueue(packet);
         packet.closeStreams();
      } catch (Exception e) {
      }

   }

   /**
    * Each size is written as a two-byte short, so 320 by 240 takes four payload bytes; the fields
    * are updated only after both writes succeed, before the packet is queued.
    */
   public final void sendViewSize(int width, int height) {
      try {
         Packet packet = new Packet((byte)constants[10]);
         packet.getOutput().writeShort(width);
         packet.getOutput().writeShort(height);
         this.viewWidth = width;
         this.viewHeight = height;
         this.connection.enqueue(packet);
         packet.closeStreams();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Builds the constants[1] group header by hand with sub-code constants[11]; on a write error
    * the packet is still enqueued with whatever was written before the failure, so both paths
    * queue it.
    */
   public final void sendText(String text) {
      Packet packet = new Packet((byte)constants[1]);

      try {
         packet.getOutput().writeByte(constants[11]);
         packet.getOutput().writeUTF(text);
      } catch (Exception e) {
         e.printStackTrace();
         this.connection.enqueue(packet);
         return;
      }

      this.connection.enqueue(packet);
   }

   /**
    * Sub-code constants[3] under the constants[1] group, while sendClientInfo uses constants[3]
    * under constants[0]; text is followed by two single bytes.
    */
   public final void sendTextByte(String text, int byteVal, int byteVal2) {
      Packet packet = new Packet((byte)constants[1]);

      try {
         packet.getOutput().writeByte(constants[3]);
         packet.getOutput().writeUTF(text);
         packet.getOutput().writeByte(byteVal);
         packet.getOutput().writeByte(byteVal2);
      } catch (Exception e) {
         e.printStackTrace();
         this.connection.enqueue(packet);
         return;
      }

      this.connection.enqueue(packet);
   }

   /**
    * The finally block closes the streams whether or not the write succeeded; the value goes out
    * as a two-byte short.
    */
   public final void sendShortValue(int value) {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[12]);
         packet.getOutput().writeShort(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Two single bytes under command constants[13]; values outside 0 to 255 keep only their low
    * eight bits.
    */
   public final void sendByteFlag(int value, int value2) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[13]);
         packet.getOutput().writeByte(value);
         packet.getOutput().writeByte(value2);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * A four-byte int followed by one byte, five payload bytes after the command.
    */
   public final void sendIntAndByte(int intVal, int byteVal) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[14]);
         packet.getOutput().writeInt(intVal);
         packet.getOutput().writeByte(byteVal);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Byte then short under sub-code constants[15] of the openLongPacket group.
    */
   public final void sendByteAndShort(int byteVal, int shortVal) {
      Packet packet = null;

      try {
         packet = openLongPacket((byte)constants[15]);
         packet.getOutput().writeByte(byteVal);
         packet.getOutput().writeShort(shortVal);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Short then byte, the reverse of sendByteAndShort, under sub-code constants[12] of the long
    * group; sendShortValue uses constants[12] in the short group.
    */
   public final void sendShortAndByte(int shortVal, int byteVal) {
      Packet packet = null;

      try {
         packet = openLongPacket((byte)constants[12]);
         packet.getOutput().writeShort(shortVal);
         packet.getOutput().writeByte(byteVal);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One byte under command constants[16]; like the next few one-byte senders, only the value's
    * low eight bits reach the packet.
    */
   public final void sendByteCode(int value) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[16]);
         packet.getOutput().writeByte(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One byte under command constants[17].
    */
   public final void sendByteSell(int value) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[17]);
         packet.getOutput().writeByte(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One byte under command constants[18].
    */
   public final void sendByteEvent(int value) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[18]);
         packet.getOutput().writeByte(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One byte under command constants[19].
    */
   public final void sendByteOption(int value) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[19]);
         packet.getOutput().writeByte(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * After the one-byte packet is queued, value is also used as an index into the player's
    * inventory; that check runs outside the try, so value must be a valid inventory index or the
    * array access throws to the caller.
    */
   public final void sendByteAction(int value) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[20]);
         packet.getOutput().writeByte(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

      // When the slot holds an item whose config type equals constants[21], the world view is
      // refreshed and the banner selection is reset; constants[21] is also the command byte of
      // sendTextG, so that entry serves two roles.
      if(isNotNull(GameObject.getPlayer().inventory[value]) && isEqual(GameObject.getPlayer().inventory[value].config.type, constants[21])) {
         World.refresh();
         Banner.select("");
      }

   }

   /**
    * Sends only when the current feature is available or purchased; otherwise a decoded error
    * message is shown and no packet is built.
    */
   public final void sendFlagged(int kind, int amount) {
      // True only when the feature is neither available nor purchased; the booleans are turned
      // into 1 or 0 so the integer helpers can test them.
      if(isZero(Features.isAvailable(Features.current)?1:0) && !isNonZero(Features.isPurchased(Features.current)?1:0)) {
         Game.showError(StringDecoder.decode(""));
      } else {
         // The dialog screen is shown before the packet is built, so it appears even if a write
         // later fails.
         Game.dialogScreen.show();
         Packet packet = null;

         try {
            packet = new Packet((byte)constants[22]);
            packet.getOutput().writeByte(kind);
            // Amounts not above constants[10] (one) are sent as one: an amount of 0 or -5 goes out
            // as 1, while 7 goes out as 7.
            if(isAbove(amount, constants[10])) {
               packet.getOutput().writeInt(amount);
            } else {
               packet.getOutput().writeInt(constants[10]);
            }

            this.connection.enqueue(packet);
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            packet.closeStreams();
         }

      }
   }

   /**
    * The packet length varies: the optional short is written only when extra is above one, so
    * extra of 1 gives two payload bytes and extra of 5 gives four.
    */
   public final void sendByteIntCodeTwo(int first, int second, int extra) {
      Game.dialogScreen.show();
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[23]);
         packet.getOutput().writeByte(first);
         packet.getOutput().writeByte(second);
         if(isAbove(extra, constants[10])) {
            packet.getOutput().writeShort(extra);
         }

         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One two-byte short under command constants[24].
    */
   public final void sendShortCode(int value) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[24]);
         packet.getOutput().writeShort(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Carries only the sub-code byte constants[25] of the long group, with no further payload.
    */
   public final void sendEmptyD() {
      Packet packet = null;

      try {
         packet = openLongPacket((byte)constants[25]);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Only the command byte constants[26]; unlike the group-based empty senders, no sub-code
    * follows.
    */
   public final void sendEmptyE() {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[26]);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Both arguments are written as single bytes under command constants[27].
    */
   public final void sendByteInt(int byteVal1, int byteVal2) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[27]);
         packet.getOutput().writeByte(byteVal1);
         packet.getOutput().writeByte(byteVal2);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One short under command constants[28]; only the low 16 bits of value are sent.
    */
   public final void sendShortIndex(int value) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[28]);
         packet.getOutput().writeShort(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Four single bytes in argument order; the three int arguments are cut to their low eight bits.
    */
   public final void sendFourBytes(byte byte1, int int1, int int2, int int3) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[29]);
         packet.getOutput().writeByte(byte1);
         packet.getOutput().writeByte(int1);
         packet.getOutput().writeByte(int2);
         packet.getOutput().writeByte(int3);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One short under command constants[30].
    */
   public final void sendShortOnly(short value) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[30]);
         packet.getOutput().writeShort(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Short then text under command constants[31]; sendShortTextByte uses the same command and
    * begins with the same two fields, then adds a byte.
    */
   public final void sendShortAndText(short value, String text) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[31]);
         packet.getOutput().writeShort(value);
         packet.getOutput().writeUTF(text);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One byte under long-group sub-code constants[32]; the same index in the short group is
    * sendIntOptional, which carries an int.
    */
   public final void sendByteIndex(int value) {
      Packet packet = null;

      try {
         packet = openLongPacket((byte)constants[32]);
         packet.getOutput().writeByte(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Only the long-group sub-code constants[33].
    */
   public final void sendEmptyF() {
      Packet packet = null;

      try {
         packet = openLongPacket((byte)constants[33]);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Only the long-group sub-code constants[34].
    */
   public final void sendEmptyG() {
      Packet packet = null;

      try {
         packet = openLongPacket((byte)constants[34]);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One int under long-group sub-code constants[35]; under openShortPacket the same index is
    * sendIntDeath.
    */
   public final void sendIntIndex(int value) {
      Packet packet = null;

      try {
         packet = openLongPacket((byte)constants[35]);
         packet.getOutput().writeInt(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One int under long-group sub-code constants[36]; under openShortPacket the same index is
    * sendIntPairD with two ints.
    */
   public final void sendIntCode(int value) {
      Packet packet = null;

      try {
         packet = openLongPacket((byte)constants[36]);
         packet.getOutput().writeInt(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Writes the bonus byte of each non-null slot with no count in front, so the payload length
    * equals the number of filled slots: five slots with two nulls give three bytes.
    */
   public final void sendPieceAll(Item[] pieces) {
      Game.dialogScreen.show();
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[37]);

         // Loops start at constants[4], which is zero, and !isAtLeast(i, n) reads as i < n.
         for(int i = constants[4]; !isAtLeast(i, pieces.length); ++i) {
            if(isNotNull(pieces[i])) {
               packet.getOutput().writeByte(pieces[i].bonus);
            }
         }

         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Layout: the flag as one byte, the chosen piece's bonus, then the bonus of every non-null slot
    * in the array; a piece that is also in the array is written twice.
    */
   public final void sendPieceMove(Item piece, Item[] pieces, boolean flag) {
      Game.dialogScreen.show();
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[38]);
         packet.getOutput().writeBoolean(flag);
         packet.getOutput().writeByte(piece.bonus);

         for(int i = constants[4]; !isAtLeast(i, pieces.length); ++i) {
            if(isNotNull(pieces[i])) {
               packet.getOutput().writeByte(pieces[i].bonus);
            }
         }

         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Same layout as sendPieceAll under command constants[39]; constants[39] also serves as the
    * minimum count in sendPieceGroupB.
    */
   public final void sendPieceBatch(Item[] pieces) {
      Game.dialogScreen.show();
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[39]);

         for(int i = constants[4]; !isAtLeast(i, pieces.length); ++i) {
            if(isNotNull(pieces[i])) {
               packet.getOutput().writeByte(pieces[i].bonus);
            }
         }

         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * The dialog screen is shown first, then one bonus byte is sent; a null piece makes the read
    * throw, which is printed, and nothing is queued.
    */
   public final void sendPiece(Item piece) {
      Game.dialogScreen.show();
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[40]);
         packet.getOutput().writeByte(piece.bonus);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One int under command constants[41].
    */
   public final void sendLengthValue(int value) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[41]);
         packet.getOutput().writeInt(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One int under command constants[42], a single value despite the method name.
    */
   public final void sendIntPair(int value) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[42]);
         packet.getOutput().writeInt(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One int under command constants[43].
    */
   public final void sendIntCount(int value) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[43]);
         packet.getOutput().writeInt(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One byte under command constants[44].
    */
   public final void sendByteLevel(int value) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[44]);
         packet.getOutput().writeByte(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One int under command constants[45].
    */
   public final void sendIntLevel(int value) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[45]);
         packet.getOutput().writeInt(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Only the command byte constants[46].
    */
   public final void sendEmptyH() {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[46]);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Only the command byte constants[47].
    */
   public final void sendEmptyI() {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[47]);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Only the command byte constants[48].
    */
   public final void sendEmptyJ() {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[48]);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Two passes over the array: the first counts the non-null slots and the second writes their
    * bonuses, so the count byte matches the bytes that follow; six slots with two nulls give the
    * int, a count of 4, then four bonus bytes.
    */
   public final void sendIntPairB(int intVal, Item[] pieces) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[49]);
         packet.getOutput().writeInt(intVal);
         int count = constants[4];

         for(int i = constants[4]; !isAtLeast(i, pieces.length); ++i) {
            if(isNotNull(pieces[i])) {
               ++count;
            }
         }

         packet.getOutput().writeByte(count);

         for(int i = constants[4]; !isAtLeast(i, pieces.length); ++i) {
            if(isNotNull(pieces[i])) {
               packet.getOutput().writeByte(pieces[i].bonus);
            }
         }

         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Picks one of three layouts depending on which lists are non-empty; a mode of zero sends
    * nothing at all.
    */
   public final void sendUnitIds(ServerList cells, ServerList units, int mode) {
      Packet packet = null;
      if(isNonZero(mode)) {
         try {
            if(isPositive(cells.size()) && isPositive(units.size())) {
               // With both lists filled, mode one selects command constants[50] and mode two
               // selects constants[52].
               if(isEqual(mode, constants[10])) {
                  packet = new Packet((byte)constants[50]);
               } else if(isEqual(mode, constants[51])) {
                  packet = new Packet((byte)constants[52]);
               }

               // Only the combined layout starts with a cell count, which tells the receiver where
               // the cell bytes end and the unit ids begin.
               packet.getOutput().writeByte(cells.size());

               for(int i = constants[4]; !isAtLeast(i, cells.size()); ++i) {
                  Actor cell = (Actor)cells.elementAt(i);
                  // Each cell contributes its jitter field as one byte.
                  packet.getOutput().writeByte(cell.jitter);
               }

               for(int i = constants[4]; !isAtLeast(i, units.size()); ++i) {
                  GameObject unit = (GameObject)units.elementAt(i);
                  if(isNotNull(unit)) {
                     packet.getOutput().writeInt(unit.id);
                  } else {
                     // A null unit is written as constants[53], which is -1, so every slot still
                     // takes four bytes and later ids keep their positions.
                     packet.getOutput().writeInt(constants[53]);
                  }
               }
            } else if(isPositive(cells.size())) {
               packet = new Packet((byte)constants[54]);

               for(int i = constants[4]; !isAtLeast(i, cells.size()); ++i) {
                  Actor cell = (Actor)cells.elementAt(i);
                  packet.getOutput().writeByte(cell.jitter);
               }
            } else if(isPositive(units.size())) {
               packet = new Packet((byte)constants[55]);

               for(int i = constants[4]; !isAtLeast(i, units.size()); ++i) {
                  GameObject unit = (GameObject)units.elementAt(i);
                  if(isNotNull(unit)) {
                     packet.getOutput().writeInt(unit.id);
                  } else {
                     packet.getOutput().writeInt(constants[53]);
                  }
               }
            }

            // Reached with packet still null only when both lists are empty, in which case nothing
            // is queued.
            if(!isNotNull(packet)) {
               return;
            }

            this.connection.enqueue(packet);
         } catch (Exception e) {
         }

      }
   }

   /**
    * One short under command constants[56].
    */
   public final void sendShortRecord(int value) {
      Packet packet = null;

      for(int i = constants[4]; !isAtLeast(i, World.items.size()); ++i) {
         World.items.elementAt(i);
      }

      try {
         packet = new Packet((byte)constants[56]);
         packet.getOutput().writeShort(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One byte under command constants[57].
    */
   public final void sendByteRecord(int value) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[57]);
         packet.getOutput().writeByte(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Only the command byte constants[58].
    */
   public final void sendEmptyK() {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[58]);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Only the command byte constants[59].
    */
   public final void sendEmptyL() {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[59]);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Writes byteVal1 then byteVal2 as single bytes under command constants[60].
    */
   public final void sendByteAndByte(int byteVal1, int byteVal2, int byteVal3) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[60]);
         packet.getOutput().writeByte(byteVal1);
         packet.getOutput().writeByte(byteVal2);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One UTF string under command constants[61].
    */
   public final void sendTextA(String text) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[61]);
         packet.getOutput().writeUTF(text);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One UTF string under short-group sub-code constants[62].
    */
   public final void sendTextB(String text) {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[62]);
         packet.getOutput().writeUTF(text);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Only the short-group sub-code constants[7]; under openPacket the same index is sendName.
    */
   public final void sendEmptyM() {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[7]);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Only the short-group sub-code constants[63].
    */
   public final void sendEmptyN() {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[63]);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Only the short-group sub-code constants[64].
    */
   public final void sendEmptyO() {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[64]);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Only the short-group sub-code constants[65].
    */
   public final void sendEmptyP() {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[65]);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Only the short-group sub-code constants[66].
    */
   public final void sendEmptyQ() {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[66]);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One int under command constants[67].
    */
   public final void sendIntSlotRaw(int value) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[67]);
         packet.getOutput().writeInt(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One UTF string under command constants[68]; writeUTF adds a two-byte length, so text whose
    * encoded form is over 65535 bytes throws and nothing is queued.
    */
   public final void sendTextC(String text) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[68]);
         packet.getOutput().writeUTF(text);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One int under command constants[69].
    */
   public final void sendIntTrade(int value) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[69]);
         packet.getOutput().writeInt(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One int under command constants[70].
    */
   public final void sendIntDrop(int value) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[70]);
         packet.getOutput().writeInt(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One int under command constants[71].
    */
   public final void sendIntUse(int value) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[71]);
         packet.getOutput().writeInt(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One int under command constants[72].
    */
   public final void sendIntCast(int value) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[72]);
         packet.getOutput().writeInt(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One int under long-group sub-code constants[73]; the short-group sender with that index,
    * sendEmptyAG, has no payload.
    */
   public final void sendIntB(int value) {
      Packet packet = null;

      try {
         packet = openLongPacket((byte)constants[73]);
         packet.getOutput().writeInt(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One UTF string under command constants[74].
    */
   public final void sendTextD(String text) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[74]);
         packet.getOutput().writeUTF(text);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One byte under short-group sub-code constants[15]; the long group uses that index for
    * sendByteAndShort.
    */
   public final void sendByteTarget(int value) {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[15]);
         packet.getOutput().writeByte(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One byte under long-group sub-code constants[75]; the short-group sender with that index,
    * sendTextSecond, carries a string instead.
    */
   public final void sendByteMove(int value) {
      Packet packet = null;

      try {
         packet = openLongPacket((byte)constants[75]);
         packet.getOutput().writeByte(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Carries one byte under long-group sub-code constants[76]; the short-group sender with that
    * index is sendTextP.
    */
   public final void sendEmptyAA(int value) {
      Packet packet = null;

      try {
         packet = openLongPacket((byte)constants[76]);
         packet.getOutput().writeByte(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One byte under long-group sub-code constants[77].
    */
   public final void sendByteBuy(int value) {
      Packet packet = null;

      try {
         packet = openLongPacket((byte)constants[77]);
         packet.getOutput().writeByte(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Sends the current player's state as one byte; if getPlayer() returns null the read throws
    * inside the try, the error is printed and no packet is queued.
    */
   public final void sendPlayerId() {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[78]);
         packet.getOutput().writeByte(GameObject.getPlayer().state);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Only the long-group sub-code constants[79]; the short group uses that index for
    * sendByteAndOptional.
    */
   public final void sendEmptyS() {
      Packet packet = null;

      try {
         packet = openLongPacket((byte)constants[79]);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * writeBoolean sends one byte, 1 for true and 0 for false.
    */
   public final void sendFlag(boolean flag) {
      Packet packet = null;

      try {
         packet = openLongPacket((byte)constants[80]);
         packet.getOutput().writeBoolean(flag);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Only the command byte constants[81].
    */
   public final void sendEmptyT() {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[81]);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Only the long-group sub-code constants[82]; the short-group sender with that index is
    * sendIntPairC.
    */
   public final void sendEmptyU() {
      Packet packet = null;

      try {
         packet = openLongPacket((byte)constants[82]);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One byte under command constants[83].
    */
   public final void sendByteSlot(int value) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[83]);
         packet.getOutput().writeByte(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * A count byte followed by each unit's id as an int; a null element or one that is not a
    * GameObject throws inside the try, so the error is printed and nothing is queued.
    */
   public final void sendPieceList(ServerList units) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[84]);
         packet.getOutput().writeByte(units.size());

         for(int i = constants[4]; !isAtLeast(i, units.size()); ++i) {
            GameObject unit = (GameObject)units.elementAt(i);
            packet.getOutput().writeInt(unit.id);
         }

         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Only the long-group sub-code constants[85].
    */
   public final void sendEmptyV() {
      Packet packet = null;

      try {
         packet = openLongPacket((byte)constants[85]);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One UTF string under long-group sub-code constants[86].
    */
   public final void sendTextE(String text) {
      Packet packet = null;

      try {
         packet = openLongPacket((byte)constants[86]);
         packet.getOutput().writeUTF(text);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One UTF string under command constants[87].
    */
   public final void sendTextF(String text) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[87]);
         packet.getOutput().writeUTF(text);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One UTF string under command constants[21], the same table entry sendByteAction compares item
    * types against.
    */
   public final void sendTextG(String text) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[21]);
         packet.getOutput().writeUTF(text);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Text then one byte; intVal keeps only its low eight bits.
    */
   public final void sendTextInt(String text, int intVal) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[88]);
         packet.getOutput().writeUTF(text);
         packet.getOutput().writeByte(intVal);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One UTF string under command constants[89].
    */
   public final void sendTextJ(String text) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[89]);
         packet.getOutput().writeUTF(text);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One UTF string under command constants[90]; sendStringBytePairAlt uses the same command and
    * adds a byte after the text.
    */
   public final void sendTextH(String text) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[90]);
         packet.getOutput().writeUTF(text);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Two UTF strings in argument order, each with its own length prefix so the receiver can split
    * them.
    */
   public final void sendMessageTwo(String text1, String text2) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[91]);
         packet.getOutput().writeUTF(text1);
         packet.getOutput().writeUTF(text2);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One UTF string under command constants[92].
    */
   public final void sendTextK(String text) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[92]);
         packet.getOutput().writeUTF(text);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Two UTF strings under short-group sub-code constants[93].
    */
   public final void sendStringPairAltB(String text1, String text2) {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[93]);
         packet.getOutput().writeUTF(text1);
         packet.getOutput().writeUTF(text2);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * The raw bytes have no delimiter of their own, so their length is sent as an int first; then
    * comes a single trailing byte from write(int). A null data array throws inside the try and
    * nothing is queued.
    */
   public final void sendBlob(String text, byte[] data, byte byte1) {
      Packet packet = null;

      try {
         packet = openLongPacket((byte)constants[94]);
         packet.getOutput().writeUTF(text);
         packet.getOutput().writeInt(data.length);
         packet.getOutput().write(data);
         packet.getOutput().write(byte1);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One UTF string under long-group sub-code constants[95].
    */
   public final void sendTextL(String text) {
      Packet packet = null;

      try {
         packet = openLongPacket((byte)constants[95]);
         packet.getOutput().writeUTF(text);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One byte under long-group sub-code constants[96]; the short group uses that index for
    * sendTextO.
    */
   public final void sendByteIndexValue(int value) {
      Packet packet = null;

      try {
         packet = openLongPacket((byte)constants[96]);
         packet.getOutput().writeByte(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * The count int is written before the text, the reverse of the parameter order.
    */
   public final void sendTextCount(String text, int count) {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[97]);
         packet.getOutput().writeInt(count);
         packet.getOutput().writeUTF(text);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One int under short-group sub-code constants[98].
    */
   public final void sendIntNote(int value) {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[98]);
         packet.getOutput().writeInt(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Only the short-group sub-code constants[99].
    */
   public final void sendEmptyW() {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[99]);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Only the short-group sub-code constants[100].
    */
   public final void sendEmptyX() {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[100]);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Only the short-group sub-code constants[101].
    */
   public final void sendEmptyY() {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[101]);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Only the short-group sub-code constants[102].
    */
   public final void sendEmptyZ() {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[102]);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One int under long-group sub-code constants[103].
    */
   public final void sendIntSkill(int value) {
      Packet packet = null;

      try {
         packet = openLongPacket((byte)constants[103]);
         packet.getOutput().writeInt(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One int under long-group sub-code constants[104]; the short group uses that index for
    * sendTextQ.
    */
   public final void sendIntSpell(int value) {
      Packet packet = null;

      try {
         packet = openLongPacket((byte)constants[104]);
         packet.getOutput().writeInt(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One int under long-group sub-code constants[105]; the short-group sender with that index,
    * sendEmptyAE, has no payload.
    */
   public final void sendIntEquip(int value) {
      Packet packet = null;

      try {
         packet = openLongPacket((byte)constants[105]);
         packet.getOutput().writeInt(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One int under long-group sub-code constants[106]; the short group uses that index for
    * sendEmptyAI.
    */
   public final void sendIntUnequip(int value) {
      Packet packet = null;

      try {
         packet = openLongPacket((byte)constants[106]);
         packet.getOutput().writeInt(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One UTF string under short-group sub-code constants[107].
    */
   public final void sendStringKlm(String text) {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[107]);
         packet.getOutput().writeUTF(text);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Text then one byte under short-group sub-code constants[108].
    */
   public final void sendTextAndByteB(String text, int byteVal) {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[108]);
         packet.getOutput().writeUTF(text);
         packet.getOutput().writeByte(byteVal);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One UTF string under short-group sub-code constants[75].
    */
   public final void sendTextSecond(String text) {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[75]);
         packet.getOutput().writeUTF(text);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Only the short-group sub-code constants[109].
    */
   public final void sendEmptyAB() {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[109]);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One int under short-group sub-code constants[110].
    */
   public final void sendIntJoinAlt(int value) {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[110]);
         packet.getOutput().writeInt(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One int under short-group sub-code constants[111].
    */
   public final void sendIntJoin(int value) {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[111]);
         packet.getOutput().writeInt(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Only the short-group sub-code constants[112].
    */
   public final void sendEmptyAA2() {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[112]);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Three single bytes in argument order under short-group sub-code constants[79].
    */
   public final void sendByteAndOptional(int byteVal1, int byteVal2, int byteVal3) {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[79]);
         packet.getOutput().writeByte(byteVal1);
         packet.getOutput().writeByte(byteVal2);
         packet.getOutput().writeByte(byteVal3);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One UTF string under short-group sub-code constants[76].
    */
   public final void sendTextP(String text) {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[76]);
         packet.getOutput().writeUTF(text);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One UTF string under short-group sub-code constants[96].
    */
   public final void sendTextO(String text) {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[96]);
         packet.getOutput().writeUTF(text);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Only the short-group sub-code constants[113].
    */
   public final void sendEmptyAC() {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[113]);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Only the short-group sub-code constants[114].
    */
   public final void sendEmptyAD() {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[114]);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Only the short-group sub-code constants[105].
    */
   public final void sendEmptyAE() {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[105]);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One byte then a four-byte int under short-group sub-code constants[82].
    */
   public final void sendIntPairC(int byteVal, int intVal) {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[82]);
         packet.getOutput().writeByte(byteVal);
         packet.getOutput().writeInt(intVal);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One int under short-group sub-code constants[35].
    */
   public final void sendIntDeath(int value) {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[35]);
         packet.getOutput().writeInt(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One int under short-group sub-code constants[115].
    */
   public final void sendIntAmount(int value) {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[115]);
         packet.getOutput().writeInt(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Two ints in argument order under short-group sub-code constants[36].
    */
   public final void sendIntPairD(int intVal1, int intVal2) {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[36]);
         packet.getOutput().writeInt(intVal1);
         packet.getOutput().writeInt(intVal2);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One int under short-group sub-code constants[32].
    */
   public final void sendIntOptional(int value) {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[32]);
         packet.getOutput().writeInt(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Only the short-group sub-code constants[116].
    */
   public final void sendEmptyAF() {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[116]);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Only the short-group sub-code constants[73].
    */
   public final void sendEmptyAG() {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[73]);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * The piece's bonus byte then a four-byte int; a null piece throws before anything is queued.
    */
   public final void sendByteIntCodeB(Item piece, int intVal) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[117]);
         packet.getOutput().writeByte(piece.bonus);
         packet.getOutput().writeInt(intVal);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One int under command constants[118].
    */
   public final void sendIntDecline(int intVal) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[118]);
         packet.getOutput().writeInt(intVal);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One int under command constants[119].
    */
   public final void sendIntTurn(int value) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[119]);
         packet.getOutput().writeInt(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Sends the current World.chatChannel as one byte; sendTextQ and sendEmptyAI also begin with
    * the channel after their sub-codes.
    */
   public final void sendEmptyAH() {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[120]);
         packet.getOutput().writeByte(World.chatChannel);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Channel byte first, then the text, so the receiver knows the channel before reading the
    * message.
    */
   public final void sendTextQ(String text) {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[104]);
         packet.getOutput().writeByte(World.chatChannel);
         packet.getOutput().writeUTF(text);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   public final void sendEmptyAI() {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[106]);
         packet.getOutput().writeByte(World.chatChannel);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Two loops over the same array write into one packet: one bonus byte from the first loop, then
    * a byte for each piece that matches the second test.
    */
   public final void sendPieceListFiltered(Item[] pieces) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[121]);

         // only the first matching piece is written here
         for(int i = constants[4]; !isAtLeast(i, pieces.length); ++i) {
            // !isNotEqual(a, b) is plain equality, so this matches template id constants[122] or
            // constants[20].
            if(isNotNull(pieces[i]) && (!isNotEqual(pieces[i].config.templateId, constants[122]) || isEqual(pieces[i].config.templateId, constants[20]))) {
               packet.getOutput().writeByte(pieces[i].bonus);
               break;
            }
         }

         // Unlike the first loop this one does not stop, so every piece with template id
         // constants[123] or constants[124] contributes a byte.
         for(int j = constants[4]; !isAtLeast(j, pieces.length); ++j) {
            if(isNotNull(pieces[j]) && (!isNotEqual(pieces[j].config.templateId, constants[123]) || isEqual(pieces[j].config.templateId, constants[124]))) {
               packet.getOutput().writeByte(pieces[j].bonus);
            }
         }

         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Writes the chosen piece's bonus, then the bonus of each piece whose template id equals
    * constants[123], constants[124] or constants[126].
    */
   public final void sendPieceRouteTwo(Item piece, Item[] pieces) {
      Game.dialogScreen.show();
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[125]);
         packet.getOutput().writeByte(piece.bonus);

         for(int i = constants[4]; !isAtLeast(i, pieces.length); ++i) {
            if(isNotNull(pieces[i]) && (!isNotEqual(pieces[i].config.templateId, constants[123]) || !isNotEqual(pieces[i].config.templateId, constants[124]) || isEqual(pieces[i].config.templateId, constants[126]))) {
               packet.getOutput().writeByte(pieces[i].bonus);
            }
         }

         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Writes and counts the pieces whose template id equals constants[128], and queues the packet
    * only when at least constants[39] of them were found.
    */
   public final void sendPieceGroupB(Item piece, Item[] pieces) {
      Game.dialogScreen.show();
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[127]);
         packet.getOutput().writeByte(piece.bonus);
         int count = constants[4];

         for(int i = constants[4]; !isAtLeast(i, pieces.length); ++i) {
            if(isNotNull(pieces[i]) && isEqual(pieces[i].config.templateId, constants[128])) {
               packet.getOutput().writeByte(pieces[i].bonus);
               ++count;
            }
         }

         // Too few matches shows an error and returns before enqueue; the finally block still
         // closes the streams, so the unsent packet is released.
         if(isBelow(count, constants[39])) {
            Game.showError(Texts.notEnoughPiecesText);
            return;
         }

         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * The value goes out as a two-byte short, so only its low 16 bits are sent: 70000 arrives as
    * 4464.
    */
   public final void sendIntRequest(int value) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[129]);
         packet.getOutput().writeShort(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Joins the two parts with a decoded separator into a single string, then sends it with one
    * byte under command constants[90]; failures are dropped by the empty catch.
    */
   public final void sendStringBytePairAlt(String part1, String part2, byte infoByte) {
      Packet packet = null;
      // String.valueOf and StringBuilder.append both turn a null argument into the text "null", so
      // null parts do not throw here.
      String combined = (new StringBuilder(String.valueOf(part1)))
              .append(StringDecoder.decode(""))
              .append(part2)
              .toString();

      try {
         packet = new Packet((byte)constants[90]);
         packet.getOutput().writeUTF(combined);
         packet.getOutput().writeByte(infoByte);
         this.connection.enqueue(packet);
      } catch (Exception e) {
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Text first, then the short, although the parameters are in the other order.
    */
   public final void sendShortText(short value, String text) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[6]);
         packet.getOutput().writeUTF(text);
         packet.getOutput().writeShort(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Writes the short as a single byte, so only its low eight bits are sent.
    */
   public final void sendShortOnlyB(short value) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[130]);
         packet.getOutput().writeByte(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * One byte then a UTF string under command constants[131].
    */
   public final void sendByteText(byte value, String text) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[131]);
         packet.getOutput().writeByte(value);
         packet.getOutput().writeUTF(text);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Both values go out as single bytes after short-group sub-code constants[132], the same
    * sub-code sendByteOnly uses with a fixed first byte.
    */
   public final void sendByteShort(byte byteVal, short shortVal) {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[132]);
         packet.getOutput().writeByte(byteVal);
         packet.getOutput().writeByte(shortVal);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Short, text, then one byte under command constants[31], extending the layout of
    * sendShortAndText.
    */
   public final void sendShortTextByte(short shortVal, String text, byte byteVal) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[31]);
         packet.getOutput().writeShort(shortVal);
         packet.getOutput().writeUTF(text);
         packet.getOutput().writeByte(byteVal);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Seven UTF strings in argument order; the streams are closed only on success, since the close
    * sits inside the try.
    */
   public final void sendTextsSeven(String text1, String text2, String text3, String text4, String text5, String text6, String text7) {
      try {
         Packet packet = new Packet((byte)constants[133]);
         packet.getOutput().writeUTF(text1);
         packet.getOutput().writeUTF(text2);
         packet.getOutput().writeUTF(text3);
         packet.getOutput().writeUTF(text4);
         packet.getOutput().writeUTF(text5);
         packet.getOutput().writeUTF(text6);
         packet.getOutput().writeUTF(text7);
         this.connection.enqueue(packet);
         packet.closeStreams();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * A fixed first byte, constants[50] (four), then the argument, under sub-code constants[132];
    * sendByteShort uses the same sub-code but supplies both bytes itself.
    */
   public final void sendByteOnly(byte byteVal) {
      Packet packet = null;

      try {
         packet = openShortPacket((byte)constants[132]);
         packet.getOutput().writeByte(constants[50]);
         packet.getOutput().writeByte(byteVal);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * The first byte picks the layout: 0 sends source, destination and all non-null pieces; 1 sends
    * destination and pieces; 2 or 3 send only the destination; any other value sends just that
    * first byte.
    */
   public final void sendPieceRoute(byte byteVal, Item sourcePiece, Item destinationPiece, Item[] pieces) {
      Game.dialogScreen.show();
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[134]);
         packet.getOutput().writeByte(byteVal);
         // Layout 0 needs both pieces; a null source or destination throws inside the try and
         // nothing is queued.
         if(isZero(byteVal)) {
            packet.getOutput().writeByte(sourcePiece.bonus);
            packet.getOutput().writeByte(destinationPiece.bonus);

            for(int i = constants[4]; !isAtLeast(i, pieces.length); i = (byte)(i + constants[10])) {
               if(isNotNull(pieces[i])) {
                  packet.getOutput().writeByte(pieces[i].bonus);
               }
            }
         } else if(isEqual(byteVal, constants[10])) {
            packet.getOutput().writeByte(destinationPiece.bonus);

            for(int i = constants[4]; !isAtLeast(i, pieces.length); i = (byte)(i + constants[10])) {
               if(isNotNull(pieces[i])) {
                  packet.getOutput().writeByte(pieces[i].bonus);
               }
            }
         } else if(!isNotEqual(byteVal, constants[51]) || isEqual(byteVal, constants[135])) {
            packet.getOutput().writeByte(destinationPiece.bonus);
         }

         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Same non-null bonus list as sendPieceAll, under command constants[136].
    */
   public final void sendPieceAllB(Item[] pieces) {
      Game.dialogScreen.show();
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[136]);

         for(int i = constants[4]; !isAtLeast(i, pieces.length); ++i) {
            if(isNotNull(pieces[i])) {
               packet.getOutput().writeByte(pieces[i].bonus);
            }
         }

         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Shares command constants[137] with sendShortIntCode; the leading byte, constants[10] (one)
    * here and constants[51] (two) there, tells the two apart.
    */
   public final void sendShortCommand(short value) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[137]);
         packet.getOutput().writeByte(constants[10]);
         packet.getOutput().writeShort(value);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * Leading byte constants[51], then the value as a short.
    */
   public final void sendShortIntCode(int shortVal) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[137]);
         packet.getOutput().writeByte(constants[51]);
         packet.getOutput().writeShort(shortVal);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.closeStreams();
      }

   }

   /**
    * A leading byte constants[4] (zero), then the value as one byte; the streams are not closed in
    * this method.
    */
   public final void sendByteIntCode(int intVal) {
      Packet packet = null;

      try {
         packet = new Packet((byte)constants[138]);
         packet.getOutput().writeByte(constants[4]);
         packet.getOutput().writeByte(intVal);
         this.connection.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   // Polls the server for its info and server list while the flag stays set.
   public static void runClientLoop() {
      // Runs only while dataLoaded is true; a false value on entry returns at once.
      while(!isZero(dataLoaded?1:0)) {
         try {
            // The exit prompt is shown on each round until the greeting has been sent once.
            if(isZero(greeted?1:0)) {
               Game.showExitPrompt();
            }

            // Waits a little over three seconds before each connection attempt, which spaces out
            // the retries after any failure.
            Thread.sleep(3120L);
            String host = StringDecoder.decode("");
            // The port is the last table entry, constants[139].
            int port = constants[139];

            // try-with-resources closes the socket at the end of every round, whether it succeeds
            // or throws.
            try (Socket socket = NetUtil.openSocket(host, port)) {
               OutputStream out = socket.getOutputStream();
               // constants[10] is one, so autoflush is on and each println is sent at once.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[10] != 0);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               // The greeting is sent on every round until a reply has matched, and greeted is set
               // so the exit prompt stops appearing.
               if(isZero(handshakeDone?1:0)) {
                  writer.println(AccountScreen.greeting);
                  greeted = constants[10] != 0;
               }

               // readLine returns null at the end of the stream, so a closed connection throws
               // here and is handled by the catch below.
               handshakeDone = reader.readLine().trim().equals(StringDecoder.decode(""));
               if(isNonZero(handshakeDone?1:0)) {
                  String readLine = reader.readLine();
                  // The third line gives how many following lines to gather; a non-numeric line
                  // throws NumberFormatException and ends the round through the catch.
                  int totalLeaderboards = Integer.parseInt(reader.readLine());
                  StringBuffer sb1 = new StringBuffer();

                  // Each gathered line is followed by a decoded separator; a count of 3 reads
                  // three lines into one string.
                  for(int i = constants[4]; !isAtLeast(i, totalLeaderboards); ++i) {
                     sb1.append(reader.readLine()).append(StringDecoder.decode(""));
                  }

                  String systems = reader.readLine();
                  // The message line, the gathered block and the next line are added to
                  // serverMessages in that order.
                  ServerConnectScreen.serverMessages.addElement(readLine);
                  ServerConnectScreen.serverMessages.addElement(sb1.toString());
                  ServerConnectScreen.serverMessages.addElement(systems);
                  String companies = reader.readLine();
                  // The line after the entry list is split and each trimmed piece is appended to
                  // statusLines.
                  String[] stringArray = Utils.splitString(reader.readLine(), StringDecoder.decode(""));

                  for(int i = constants[4]; !isAtLeast(i, stringArray.length); ++i) {
                     statusLines.addElement(stringArray[i].trim());
                  }

                  // Cleared before the entry list is parsed, so no stale dialog stays active
                  // whatever the outcome.
                  Game.activeDialog = null;

                  try {
                     // The entries are parsed into local arrays first, so a bad entry leaves
                     // MainMidlet's previous tables untouched.
                     String[] activeDialog = Utils.splitString(companies, StringDecoder.decode(""));
                     String[] newNames = new String[activeDialog.length];
                     String[] newValues = new String[activeDialog.length];
                     short[] newSizes = new short[activeDialog.length];
                     byte[] newKinds = new byte[activeDialog.length];
                     int[] newIds = new int[activeDialog.length];

                     // Each entry must split into at least four fields: name, value, a short size
                     // and a byte kind; its id is its position, so three entries get ids 0, 1 and
                     // 2.
                     for(int k = constants[4]; !isAtLeast(k, activeDialog.length); ++k) {
                        String[] activeDialogParts = Utils.splitString(activeDialog[k].trim(), StringDecoder.decode(""));
                        newNames[k] = activeDialogParts[constants[4]];
                        newValues[k] = activeDialogParts[constants[10]];
                        newSizes[k] = Short.parseShort(activeDialogParts[constants[51]]);
                        newKinds[k] = Byte.parseByte(activeDialogParts[constants[135]]);
                        newIds[k] = k;
                     }
                     // The five arrays are replaced together only after every entry has parsed.
                     MainMidlet.names = newNames;
                     MainMidlet.values = newValues;
                     MainMidlet.sizes = newSizes;
                     MainMidlet.kinds = newKinds;
                     MainMidlet.ids = newIds;

                     // The new tables are saved, the stores are cleared, the screens are rebuilt
                     // and the loading screen is shown, in that order.
                     MainMidlet.saveData();
                     Storage.deleteAllStores();
                     Game.initScreens();
                     Game.loadingScreen.show();
                     // constants[4] is zero, so this sets dataLoaded to false and ends the loop
                     // after this round.
                     dataLoaded = constants[4] != 0;
                  } catch (Exception e) {
                     // A parse failure keeps the old tables and shows a decoded message, and the
                     // loop tries again on the next round.
                     Game.showDialog(StringDecoder.decode(""));
                  }
               } else {
                  // On a mismatched first line the next line is shown as the message, and
                  // handshakeDone stays false so the greeting is resent.
                  Game.showDialog(reader.readLine());
               }
            } catch (Exception e) {
               // Socket, read and number errors land here; the round ends with a message and the
               // outer loop retries after the sleep.
               e.printStackTrace();
               Game.showDialog(StringDecoder.decode(""));
            }
         } catch (Exception e) {
         }
      }
   }

   /**
    * Fills the table from integer and string-length arithmetic, so every entry is fixed each time
    * this runs; it must run before any sender or the polling loop reads the table.
    */
   private static void initConstants() {
      // 140 slots, covering the highest index used, constants[139].
      constants = new int[140];
      constants[0] = -(0x2f ^ 0x32);
      constants[1] = -(0x40 ^ 0x5c);
      constants[2] = -(0x97 ^ 0xa4 ^ (0xef ^ 0xc2));
      constants[3] = -((0x19 ^ 0x3c) << " ".length() ^ (0xf1 ^ 0xc6));
      // A value ANDed with its own complement is zero, so constants[4] is zero; it serves as the
      // start index of every loop.
      constants[4] = "   ".length() << " ".length() & ~("   ".length() << " ".length());
      constants[5] = -((0x2d ^ 0x44) + (0x77 ^ 0) - ((0xdc ^ 0x95) << " ".length()) + (0x57 ^ 0x66));
      constants[6] = (0x36 ^ 0xd) << " ".length();
      constants[7] = -(0x37 ^ 0x4d);
      constants[8] = -((0x35 ^ 0x3e) << (" ".length() << " ".length()) ^ (0x33 ^ 0xe));
      constants[9] = (0x11 ^ 0x66 ^ (0x7b ^ 0x7c) << (" ".length() << (" ".length() << " ".length())))
              << (" ".length() << " ".length());
      // The length of a one-space string, so constants[10] is one.
      constants[10] = " ".length();
      constants[11] = -(0x8f ^ 0xa0 ^ (0x36 ^ 0x67));
      constants[12] = -(0x2b ^ 0x47);
      constants[13] = (0x18 ^ 0xd) << " ".length();
      constants[14] = (0xa7 ^ 0x88) << " ".length();
      constants[15] = -((0x43 ^ 0x48) << "   ".length() ^ (0xa ^ 0x3f));
      constants[16] = 0xa6 ^ 0xa9;
      constants[17] = (0x62 ^ 0x79) << (" ".length() << " ".length());
      constants[18] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[19] = 0x10 ^ 1;
      constants[20] = 0xc8 ^ 0x9b ^ (0xb1 ^ 0xba) << "   ".length();
      constants[21] = "   ".length() << "   ".length();
      constants[22] = ((0x9b ^ 0xc6) << " ".length() ^ 65 + 16 - -94 + 14) << " ".length();
      constants[23] = 0x11 ^ 0x44 ^ (0x1c ^ 0x17) << "   ".length();
      constants[24] = 0x9b ^ 0xb2;
      constants[25] = -((0x14 ^ 0x1b) << (" ".length() << " ".length()) ^ (0x4d ^ 0x3c));
      constants[26] = (5 ^ 0xc) << (" ".length() << " ".length());
      constants[27] = "   ".length() << (" ".length() << " ".length());
      constants[28] = ((0x98 ^ 0x91) << (" ".length() << " ".length()) ^ (0x71 ^ 0x50)) << "   ".length();
      constants[29] = 0x99 ^ 0x84;
      constants[30] = ((0x4c ^ 0x61) << " ".length() ^ (0x5a ^ 0x11)) << " ".length();
      constants[31] = (0x10 ^ 7) << (" ".length() << " ".length());
      constants[32] = -(0xd2 ^ 0x97 ^ (0xaf ^ 0xbe) << " ".length());
      constants[33] = -(229 + 179 - 405 + 238 ^ (0xec ^ 0xa1) << " ".length());
      constants[34] = -(0xdf ^ 0xb5);
      constants[35] = -(0x10 ^ 0x79);
      constants[36] = -(0xef ^ 0x87);
      constants[37] = (0x9c ^ 0xb1) << (" ".length() << " ".length()) ^ 159 + 22 - 170 + 156;
      constants[38] = 0x22 ^ 0x37;
      constants[39] = (34 + 7 - -50 + 98 ^ (0xb3 ^ 0xa4) << "   ".length()) << (" ".length() << " ".length());
      constants[40] = (0x1b ^ 0x10) << " ".length();
      constants[41] = ((0xa8 ^ 0xa7) << " ".length() ^ (0x87 ^ 0x92)) << (" ".length() << " ".length());
      constants[42] = 91 + 10 - -110 + 28 ^ (0x8c ^ 0xaf) << (" ".length() << " ".length());
      constants[43] = (0 ^ 0x35) << " ".length();
      constants[44] = (0x45 ^ 0x42) << " ".length() ^ (0x32 ^ 0x57);
      constants[45] = (136 + 30 - 73 + 56 ^ (0x8a ^ 0xa7) << (" ".length() << " ".length())) << " ".length();
      constants[46] = ((5 ^ 0x3c) << " ".length() ^ (0xfd ^ 0x88)) << "   ".length();
      constants[47] = 0xbe ^ 0x87;
      constants[48] = (0x67 ^ 0x70) << " ".length();
      constants[49] = 0xe9 ^ 0xc4;
      constants[50] = " ".length() << (" ".length() << " ".length());
      constants[51] = " ".length() << " ".length();
      constants[52] = (0x50 ^ 0x2d) << " ".length() ^ 168 + 162 - 268 + 117;
      // Negated one, used by sendUnitIds for a null unit.
      constants[53] = -" ".length();
      constants[54] = (0x60 ^ 0x6f) << (" ".length() << " ".length());
      constants[55] = 0x99 ^ 0xa4;
      constants[56] = -((0x5e ^ 0x5b) << (" ".length() << (" ".length() << " ".length())) ^ (0xef ^ 0xc0) << " ".length());
      constants[57] = -((0x89 ^ 0xac) << (" ".length() << " ".length()) ^ (0x22 ^ 0x31) << "   ".length());
      constants[58] = -(0x50 ^ 0x59);
      constants[59] = -(0x9f ^ 0x95);
      constants[60] = (0xb7 ^ 0xb2) << " ".length() ^ (0x73 ^ 0x56);
      constants[61] = -(0xee ^ 0xb5 ^ (0x69 ^ 0x7a) << (" ".length() << " ".length()));
      constants[62] = -(0xf ^ 0x41);
      constants[63] = -(0xdf ^ 0xa6);
      constants[64] = -(0x7f ^ 0x4a ^ (0x42 ^ 0xf));
      constants[65] = -(0xc3 ^ 0xb4);
      constants[66] = -(0 ^ 0x65);
      constants[67] = 0x80 ^ 0x9d ^ (0x19 ^ 2) << " ".length();
      constants[68] = 0xff ^ 0xc4;
      constants[69] = (0xa ^ 3 ^ "   ".length() << (" ".length() << " ".length()))
              << (" ".length() << (" ".length() << " ".length()));
      constants[70] = 188 + 51 - 135 + 97 ^ (0x11 ^ 2) << "   ".length();
      constants[71] = (0x5a ^ 0x69) << " ".length() ^ (0x6e ^ 0x49);
      constants[72] = ((0x77 ^ 0x66) << (" ".length() << " ".length()) ^ (8 ^ 0x5d)) << (" ".length() << " ".length());
      constants[73] = -(0x66 ^ 0x29);
      constants[74] = 0x48 ^ 7;
      constants[75] = -(212 + 161 - 347 + 197 ^ (0xec ^ 0xad) << " ".length());
      constants[76] = -((0x31 ^ 0x2c) << (" ".length() << " ".length()) ^ (0x7d ^ 0x5e));
      constants[77] = -((0x35 ^ 0x6a) & ~(0xd2 ^ 0x8d) ^ (0x4c ^ 0x67) << " ".length());
      constants[78] = (0xbe ^ 0x9b) << " ".length();
      constants[79] = -(0xdc ^ 0x84);
      constants[80] = -(0xf4 ^ 0xb8);
      constants[81] = 0xfa ^ 0xa9;
      constants[82] = -(0xed ^ 0xae ^ (0x6a ^ 0x61) << " ".length());
      constants[83] = (0x2d ^ 0x34) << (" ".length() << " ".length());
      constants[84] = 9 ^ 0x5a ^ (0x97 ^ 0xb2) << " ".length();
      constants[85] = -((0xfd ^ 0xc2) << " ".length() ^ (0x7c ^ 0x69) << " ".length());
      constants[86] = -(0x48 ^ 0x1b);
      constants[87] = (0x1e ^ 0x17) << (" ".length() << (" ".length() << " ".length())) ^ 46 + 89 - 57 + 57;
      constants[88] = 0x15 ^ 0x48;
      constants[89] = -(0x87 ^ 0x93);
      constants[90] = -(0xb2 ^ 0xa7);
      constants[91] = -((0x78 ^ 0x6f) << " ".length() ^ (0x82 ^ 0x85) << "   ".length());
      constants[92] = -(0x5b ^ 0x48);
      constants[93] = -((0x72 ^ 0x67) << " ".length() ^ (0x54 ^ 0x1d));
      constants[94] = -(0xd4 ^ 0x97);
      constants[95] = -(6 ^ 0x45 ^ " ".length() << " ".length());
      constants[96] = -(0xcb ^ 0x8d);
      constants[97] = -(0xf4 ^ 0x95);
      constants[98] = -(0xd ^ 0x7e);
      constants[99] = -(2 ^ 0x73);
      constants[100] = -(0xb2 ^ 0xc2);
      constants[101] = -(0xd3 ^ 0xbc);
      constants[102] = -(0x73 ^ 1);
      constants[103] = -(0x3f ^ 0);
      constants[104] = -(0x74 ^ 0x49);
      constants[105] = -(0x7a ^ 0x44);
      constants[106] = -(0x79 ^ 0 ^ (0x22 ^ 0x67));
      constants[107] = -(0x56 ^ 9);
      constants[108] = -(0x36 ^ 0x68);
      constants[109] = -(0xde ^ 0x82);
      constants[110] = -(0x3e ^ 0x64);
      constants[111] = -(0xd ^ 0x54);
      constants[112] = -(" ".length() << ("   ".length() << " ".length()) ^ (0x49 ^ 0x52));
      constants[113] = -((0x19 ^ 2) << (" ".length() << " ".length()) ^ (0x20 ^ 0x25) << "   ".length());
      constants[114] = -(160 + 169 - 269 + 195 ^ (0x4c ^ 0x11) << " ".length());
      constants[115] = -(0x7e ^ 0x18);
      constants[116] = -(0x38 ^ 0x6a);
      constants[117] = (0x75 ^ 0x46) << " ".length();
      constants[118] = (0xa ^ 7) << "   ".length();
      constants[119] = 0x57 ^ 0x40 ^ (0x59 ^ 0x66) << " ".length();
      constants[120] = -((0x23 ^ 0x2a) << " ".length() ^ (0x3b ^ 0x16) << " ".length());
      constants[121] = (0xaa ^ 0x95 ^ " ".length() << "   ".length()) << " ".length();
      constants[122] = (0x69 ^ 0x66 ^ (0xa8 ^ 0xad) << " ".length()) << " ".length();
      constants[123] = 299 + 63 - 9 + 102;
      constants[124] = (0x44 ^ 0xf ^ (0x90 ^ 0xa9) << " ".length()) << "   ".length();
      constants[125] = 113 + 44 - 151 + 201 ^ (0x53 ^ 0x56) << (0xb8 ^ 0xbd);
      constants[126] = 381 + 134 - 257 + 199;
      constants[127] = (0xa ^ 5 ^ " ".length() << "   ".length()) << (" ".length() << (" ".length() << " ".length()));
      constants[128] = (0x96 ^ 0xc7) + (48 + 129 - 129 + 129) - ((0x63 ^ 0x78) << " ".length()) + (0xa9 ^ 0xbe)
              << " ".length();
      constants[129] = (0x9f ^ 0x86) << (" ".length() << " ".length()) ^ (0x40 ^ 0x55);
      constants[130] = 0x3b ^ 8 ^ (0x5f ^ 0x4e) << (" ".length() << " ".length());
      constants[131] = 0x3b ^ 0x42;
      constants[132] = (125 + 58 - 182 + 188 ^ " ".length() << (0xb8 ^ 0xbf)) << " ".length();
      constants[133] = 0x7f ^ 4;
      constants[134] = ((0xc3 ^ 0xc6) << " ".length() ^ (0x72 ^ 0x67)) << (" ".length() << " ".length());
      constants[135] = "   ".length();
      constants[136] = (0xc ^ 0x57 ^ (0xa ^ 0x13) << (" ".length() << " ".length())) << " ".length();
      constants[137] = 0x40 ^ 0x3d;
      constants[138] = 9 ^ 0x42 ^ (0x5a ^ 0x45) << " ".length();
      constants[139] = 2391 + 365 - -388 + 189 << " ".length();
   }

   /**
    * Small comparison helpers used instead of inline operators throughout the class.
    */
   private static boolean isEqual(int left, int right) {
      return left == right;
   }

   /**
    * Loops use !isAtLeast(i, n), which is i < n.
    */
   private static boolean isAtLeast(int left, int right) {
      return left >= right;
   }

   private static boolean isBelow(int left, int right) {
      return left < right;
   }

   private static boolean isAbove(int left, int right) {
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
    * Callers often write !isNotEqual(a, b), which is the same as a == b.
    */
   private static boolean isNotEqual(int left, int right) {
      return left != right;
   }

   /**
    * Builds the constants table and a fresh statusLines list; called from the static initializer
    * and needed again after clears().
    */
   public static void cinitclone() {
      initConstants();
      statusLines = new ServerList();
   }

   /**
    * Resets all static state; afterwards getInstance builds a new instance, and cinitclone must
    * run before any sender because constants is null.
    */
   public static void clears() {
      instance = null;
      dataLoaded = false;
      handshakeDone = false;
      statusLines = null;
      greeted = false;
      constants = null;
   }

   static {
      // The class is registered first, then the table and list are built, so both exist before any
      // static method can be called.
      Static.regClass(6);
      cinitclone();
   }
}
