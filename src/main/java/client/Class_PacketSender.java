/*
 * Builds the client's outgoing messages and queues them on a shared Class_Connection, and also
 * runs a blocking socket poll that loads startup data from a server. Each send method makes a
 * Class_Packet whose header byte comes from the static opcodes table, writes typed fields in a
 * fixed order through the packet's output stream, enqueues it and in most cases closes its
 * streams. Three private factories put a sub-code byte in front of the payload under three
 * different headers, so the header and the sub-code together pick the message. The opcodes table
 * must be filled by cinitclone before any send, because every header and several loop bounds and
 * constants are read from it; clears empties it again. pollServer loops while loggedIn is true and
 * copies news lines, message items and entry definitions from the server's line-based replies into
 * Class_News, messages and Class_Settings.
 */
package client;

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
 * Holds one shared sender for the instance methods, while the static fields carry polling state
 * that other classes read and set directly.
 */
public final class Class_PacketSender {
   /**
    * Fetched once, when the sender is constructed; every instance send method queues its packet on
    * this same connection object.
    */
   private Class_Connection connection = Class_Connection.getInstance();
   /**
    * Filled by initOpcodes during class initialization and set to null by clears; every send
    * method indexes it for its header byte, so it has to be filled before any packet is built.
    */
   private static int[] opcodes;
   /**
    * Created on first use by getInstance and dropped by clears, after which the next getInstance
    * builds a new sender and fetches the connection again.
    */
   private static Class_PacketSender instance;
   /**
    * Set only by sendViewSize, and only after both of its shorts were written without an
    * exception.
    */
   private int viewWidth;
   private int viewHeight;
   /**
    * pollServer keeps looping while this is true and reassigns it from opcodes[4] once a poll has
    * applied the server's entry data.
    */
   public static boolean loggedIn;
   /**
    * Reassigned from the first reply line on every poll; while it is false, each new connection
    * begins by sending Class_Device.clientInfo.
    */
   public static boolean authenticated;
   /**
    * Created in cinitclone and extended by pollServer with each trimmed item of the server's
    * message line; items from later polls are appended after earlier ones.
    */
   public static Class_ObjectList messages;
   /**
    * Set once the client info line has been written; until then every pass of the polling loop
    * also calls Class_Game.updateLoading.
    */
   public static boolean handshakeSent;

   /**
    * Fills the opcode table before creating the message list; the static initializer calls it, and
    * it is the call that rebuilds the state clears wipes.
    */
   public static void cinitclone() {
      initOpcodes();
      messages = new Class_ObjectList();
   }

   /**
    * Returns the shared sender, creating it on the first call or on the first call after clears.
    */
   public static Class_PacketSender getInstance() {
      if (isNull(instance)) {
         instance = new Class_PacketSender();
      }

      return instance;
   }

   /**
    * Builds a packet under header opcodes[0] whose first payload byte is the sub-code p, so
    * callers append their own fields after it. A failure while writing the sub-code is printed and
    * the packet is still returned.
    */
   private static Class_Packet createPacket(byte p) {
      Class_Packet s = new Class_Packet((byte)opcodes[0]);
      new StringBuffer(Class_Strings.decodeString("")).append(p).toString();

      try {
         s.getOutputStream().writeByte(p);
      } catch (IOException e) {
         e.printStackTrace();
      }

      return s;
   }

   /**
    * Same layout as createPacket but under header opcodes[1]; sendText and sendTextPoint build
    * this same header-plus-sub-code layout by hand.
    */
   private static Class_Packet createPacketRaw(byte p) {
      Class_Packet s = new Class_Packet((byte)opcodes[1]);
      new StringBuffer(Class_Strings.decodeString("")).append(p).toString();

      try {
         s.getOutputStream().writeByte(p);
      } catch (IOException e) {
         e.printStackTrace();
      }

      return s;
   }

   /**
    * Same layout under header opcodes[2]; a sub-code used both here and in createPacketRaw, such
    * as opcodes[12] or opcodes[15], is told apart only by the header byte.
    */
   private static Class_Packet createPacketFramed(byte p) {
      Class_Packet s = new Class_Packet((byte)opcodes[2]);
      new StringBuffer(Class_Strings.decodeString("")).append(p).toString();

      try {
         s.getOutputStream().writeByte(p);
      } catch (IOException e) {
         e.printStackTrace();
      }

      return s;
   }

   /**
    * Queues the session start packet of thirteen fields, numbers and flags first and two strings
    * interleaved, in an order the server's reader has to follow field by field. Only IOException
    * is caught here, so runtime exceptions reach the caller.
    */
   public final void sendLogin() {
      try {
         Class_Packet s = createPacket((byte)opcodes[3]);
         s.getOutputStream().writeByte(Class_Settings.keyByte);
         s.getOutputStream().writeByte(Class_Display.scale);
         s.getOutputStream().writeBoolean(Class_Game.isDemo);
         // Screen width and height go out as full four-byte ints, whereas sendViewSize sends its
         // sizes as two-byte shorts.
         s.getOutputStream().writeInt(Class_Game.screenWidth);
         s.getOutputStream().writeInt(Class_Game.screenHeight);
         s.getOutputStream().writeBoolean(Class_Account.registered);
         s.getOutputStream().writeBoolean(Class_Game.touchEnabled);
         // System.getProperty returns null for an unset key, and writeUTF on null throws
         // NullPointerException, which the IOException handler below does not catch.
         s.getOutputStream().writeUTF(System.getProperty(Class_Strings.decodeString("")));
         // The three opcodes[4] fields and the Class_Texts.mode byte hold fixed positions;
         // removing or reordering one shifts every later field the server reads.
         s.getOutputStream().writeByte(opcodes[4]);
         s.getOutputStream().writeInt(opcodes[4]);
         s.getOutputStream().writeByte(Class_Texts.mode);
         s.getOutputStream().writeInt(opcodes[4]);
         s.getOutputStream().writeUTF(Class_Strings.decodeString(""));
         // The packet is queued before its streams are closed, the order most senders in this
         // class follow.
         this.connection.enqueue(s);
         s.closeStreams();
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   /**
    * Queues the login packet first and then the credential packet, so both go out in that order on
    * the shared connection.
    */
   public final void sendAccount(String username, String password, String pin) {
      getInstance().sendLogin();

      try {
         Class_Packet s = createPacket((byte)opcodes[5]);
         // Username and password lead the payload, followed by a fixed decoded string and two
         // empty strings that keep the later fields at their expected positions.
         s.getOutputStream().writeUTF(username);
         s.getOutputStream().writeUTF(password);
         s.getOutputStream().writeUTF(Class_Strings.decodeString(""));
         s.getOutputStream().writeUTF("");
         s.getOutputStream().writeUTF("");
         // A text resource is loaded by name and sent as its own string, just before the
         // keyByteTwo byte that ends the packet.
         s.getOutputStream().writeUTF(Class_Resources.loadText(Class_Strings.decodeString("")));
         s.getOutputStream().writeByte(Class_Settings.keyByteTwo);
         this.connection.enqueue(s);
         s.closeStreams();
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   /**
    * Built with new Class_Packet directly, so there is no sub-code byte and the payload is just
    * three strings. writeUTF throws on a null argument or on text whose modified UTF-8 form
    * exceeds 65535 bytes, and then nothing is queued.
    */
   public final void sendChatMessage(String message, String to, String from) {
      try {
         Class_Packet s = new Class_Packet((byte)opcodes[6]);
         s.getOutputStream().writeUTF(message);
         s.getOutputStream().writeUTF(to);
         s.getOutputStream().writeUTF(from);
         this.connection.enqueue(s);
         s.closeStreams();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Sends one string after sub-code opcodes[7] under header opcodes[0]; sendRawEmpty7 uses the
    * same sub-code under the raw header with no payload.
    */
   public final void sendCommand(String command) {
      try {
         Class_Packet s = createPacket((byte)opcodes[7]);
         s.getOutputStream().writeUTF(command);
         this.connection.enqueue(s);
         s.closeStreams();
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   /**
    * Header-only packet: nothing is written, so no checked exception can arise and no try block is
    * needed.
    */
   public final void sendKeepAlive() {
      Class_Packet s = new Class_Packet((byte)opcodes[8]);
      this.connection.enqueue(s);
      s.closeStreams();
   }

   /**
    * Writes two bytes; any exception is dropped without being printed, so a failed write leaves no
    * sign at all.
    */
   public final void sendBytePair(int id, int val2) {
      Class_Packet s = new Class_Packet((byte)opcodes[9]);

      try {
         s.getOutputStream().writeByte(id);
         s.getOutputStream().writeByte(val2);
         this.connection.enqueue(s);
         s.closeStreams();
      } catch (Exception e) {
      }

   }

   /**
    * Sends the view size as two shorts and remembers it; each value keeps only its low 16 bits, so
    * 70000 arrives as 4464.
    */
   public final void sendViewSize(int x, int y) {
      try {
         Class_Packet s = new Class_Packet((byte)opcodes[10]);
         s.getOutputStream().writeShort(x);
         s.getOutputStream().writeShort(y);
         // The fields change only after both writes succeeded, so a failed write leaves the
         // previous size recorded.
         this.viewWidth = x;
         this.viewHeight = y;
         this.connection.enqueue(s);
         s.closeStreams();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Builds the raw layout by hand: header opcodes[1], then sub-code opcodes[11], then the text,
    * the same bytes createPacketRaw would produce for that sub-code.
    */
   public final void sendText(String text) {
      Class_Packet s = new Class_Packet((byte)opcodes[1]);

      try {
         s.getOutputStream().writeByte(opcodes[11]);
         s.getOutputStream().writeUTF(text);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.enqueue(s);
   }

   /**
    * Same hand-built raw layout with sub-code opcodes[3], the value sendLogin uses under header
    * opcodes[0]; x and y go out as single bytes, so 300 would arrive as 44.
    */
   public final void sendTextPoint(String text, int x, int y) {
      Class_Packet s = new Class_Packet((byte)opcodes[1]);

      try {
         s.getOutputStream().writeByte(opcodes[3]);
         s.getOutputStream().writeUTF(text);
         s.getOutputStream().writeByte(x);
         s.getOutputStream().writeByte(y);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.enqueue(s);
   }

   /**
    * Raw sub-code opcodes[12] and one short; sendShortByte puts the same sub-code under the framed
    * header with a different field layout.
    */
   public final void sendShortValue(int value) {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[12]);
         s.getOutputStream().writeShort(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         // Runs after the enqueue or after a failed write, so the packet's streams are released in
         // both cases; the senders below repeat this declare-outside, close-in-finally pattern.
         s.closeStreams();
      }

   }

   /**
    * Two single bytes under header opcodes[13], the same shape as sendBytePair but with its own
    * header and with failures printed.
    */
   public final void sendByteByte(int id, int val2) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[13]);
         s.getOutputStream().writeByte(id);
         s.getOutputStream().writeByte(val2);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * A four-byte id followed by one byte, six payload bytes in all.
    */
   public final void sendIntByte(int id, int val2) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[14]);
         s.getOutputStream().writeInt(id);
         s.getOutputStream().writeByte(val2);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Framed sub-code opcodes[15], then a byte and a short; sendRawByte15 uses that sub-code under
    * the raw header with a single byte.
    */
   public final void sendByteShort(int id, int val2) {
      Class_Packet s = null;

      try {
         s = createPacketFramed((byte)opcodes[15]);
         s.getOutputStream().writeByte(id);
         s.getOutputStream().writeShort(val2);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Framed sub-code opcodes[12] with a short first and a byte after, the reverse of
    * sendByteShort's order, so the server has to read them in this order.
    */
   public final void sendShortByte(int id, int val2) {
      Class_Packet s = null;

      try {
         s = createPacketFramed((byte)opcodes[12]);
         s.getOutputStream().writeShort(id);
         s.getOutputStream().writeByte(val2);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * One byte under header opcodes[16]; an int argument keeps only its low eight bits, so 256 goes
    * out as 0.
    */
   public final void sendByteValue(int value) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[16]);
         s.getOutputStream().writeByte(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * One byte under header opcodes[17]; indexes above 255 wrap, so index 258 would reach the
    * server as 2.
    */
   public final void sendByteIndex(int index) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[17]);
         s.getOutputStream().writeByte(index);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * The slot number is written as one byte under header opcodes[18], with no check against any
    * inventory size here.
    */
   public final void sendByteSlot(int slot) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[18]);
         s.getOutputStream().writeByte(slot);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * One byte under header opcodes[19]; the code is sent unchanged apart from truncation to eight
    * bits.
    */
   public final void sendByteCode(int code) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[19]);
         s.getOutputStream().writeByte(code);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Sends the target byte and then, after the packet is queued and closed, checks the local
    * entity at that index. target has to be a valid index into Class_Player's entities array, or
    * the check throws after the packet has already gone to the queue.
    */
   public final void sendSelectCreature(int target) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[20]);
         s.getOutputStream().writeByte(target);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

      // Only an existing entity whose baseX.baseX equals opcodes[21] triggers the world refresh
      // and the navigator call; a null slot or any other value leaves local state as it was.
      if (isNotNull(Class_Player.getInstance().entities[target]) && isEqual(Class_Player.getInstance().entities[target].baseX.baseX, opcodes[21])) {
         Class_World.getInstance().refresh();
         Class_Navigator.connect("");
      }

   }

   /**
    * Sends a direction byte and an entity int unless the feature check below stops it.
    */
   public final void sendMoveOrUse(int direction, int entity) {
      // Blocked only when the mode is neither enabled nor visible, in which case an error is shown
      // and nothing is sent; either flag alone lets the move go out. The booleans become 1 or 0 so
      // the int helpers can test them.
      if (isZero(Class_Features.isEnabled(Class_Features.mode) ? 1 : 0) && !isNonZero(Class_Features.isVisible(Class_Features.mode) ? 1 : 0)) {
         Class_Game.showError(Class_Strings.decodeString(""));
      } else {
         // The dialog is hidden before the packet is built, so it stays hidden even if writing
         // later fails.
         Class_Game.dialogBox.hide();
         Class_Packet s = null;

         try {
            s = new Class_Packet((byte)opcodes[22]);
            s.getOutputStream().writeByte(direction);
            // Entity values at or below opcodes[10] are replaced by opcodes[10] itself, so the int
            // field never carries a smaller value.
            if (isGreater(entity, opcodes[10])) {
               s.getOutputStream().writeInt(entity);
            } else {
               s.getOutputStream().writeInt(opcodes[10]);
            }

            this.connection.enqueue(s);
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            s.closeStreams();
         }

      }
   }

   /**
    * Hides the dialog, then sends command and id bytes and, for large enough param values, a
    * trailing short.
    */
   public final void sendTripleCommand(int command, int id, int param) {
      Class_Game.dialogBox.hide();
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[23]);
         s.getOutputStream().writeByte(command);
         s.getOutputStream().writeByte(id);
         // The short is added only when param exceeds opcodes[10]; otherwise the packet ends after
         // two bytes, and the server has to tell the two forms apart by length.
         if (isGreater(param, opcodes[10])) {
            s.getOutputStream().writeShort(param);
         }

         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * One short under header opcodes[24]; action values wrap to 16 bits.
    */
   public final void sendShortAction(int action) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[24]);
         s.getOutputStream().writeShort(action);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Framed sub-code opcodes[25] with nothing after it, so the sub-code byte is the whole message.
    */
   public final void sendNoArgA() {
      Class_Packet s = null;

      try {
         s = createPacketFramed((byte)opcodes[25]);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Header-only packet under opcodes[26], like sendKeepAlive but with failures printed and the
    * streams closed in finally.
    */
   public final void sendNoArgB() {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[26]);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Header opcodes[27] followed by two single bytes; both arguments are cut to eight bits.
    */
   public final void sendByteIntPair(int first, int second) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[27]);
         s.getOutputStream().writeByte(first);
         s.getOutputStream().writeByte(second);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * One short under header opcodes[28], so slot indexes up to 65535 keep every bit.
    */
   public final void sendShortIndex(int slotIndex) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[28]);
         s.getOutputStream().writeShort(slotIndex);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Four bytes under header opcodes[29] in argument order A, index, id, B; A is already a byte,
    * and the int arguments are cut to eight bits.
    */
   public final void sendByteQuad(byte A, int index, int id, int B) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[29]);
         s.getOutputStream().writeByte(A);
         s.getOutputStream().writeByte(index);
         s.getOutputStream().writeByte(id);
         s.getOutputStream().writeByte(B);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * A short argument is sent as exactly two bytes under header opcodes[30], with nothing lost.
    */
   public final void sendShort(short value) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[30]);
         s.getOutputStream().writeShort(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Short code, then text, under header opcodes[31]; sendShortTextByte31 uses the same header
    * with a trailing byte, so the server has to separate the two by length.
    */
   public final void sendShortText(short code, String text) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[31]);
         s.getOutputStream().writeShort(code);
         s.getOutputStream().writeUTF(text);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Framed sub-code opcodes[32] with one byte; sendRawInt32 pairs that sub-code with a four-byte
    * int under the raw header.
    */
   public final void sendSlotByte(int slot) {
      Class_Packet s = null;

      try {
         s = createPacketFramed((byte)opcodes[32]);
         s.getOutputStream().writeByte(slot);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Framed sub-code opcodes[33] alone; the sub-code carries the whole request.
    */
   public final void sendNoArgC() {
      Class_Packet s = null;

      try {
         s = createPacketFramed((byte)opcodes[33]);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Framed sub-code opcodes[34] alone, differing from sendNoArgC only in the sub-code.
    */
   public final void sendNoArgD() {
      Class_Packet s = null;

      try {
         s = createPacketFramed((byte)opcodes[34]);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Framed sub-code opcodes[35] plus a four-byte int; sendRawInt35 sends the same shape under the
    * raw header.
    */
   public final void sendIntSlot(int slot) {
      Class_Packet s = null;

      try {
         s = createPacketFramed((byte)opcodes[35]);
         s.getOutputStream().writeInt(slot);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Framed sub-code opcodes[36] plus one int; sendRawIntPair36 sends two ints under the raw
    * header with that sub-code.
    */
   public final void sendIntValue(int value) {
      Class_Packet s = null;

      try {
         s = createPacketFramed((byte)opcodes[36]);
         s.getOutputStream().writeInt(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Hides the dialog and sends the likes byte of each non-null slot in array order, with no count
    * and no positions. For slots [a, null, b] the payload is a.likes then b.likes, so the reader
    * learns the item count only from the packet length. A null array throws inside the try and
    * nothing is queued.
    */
   public final void sendSlotList(Class_Item[] slots) {
      Class_Game.dialogBox.hide();
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[37]);

         for(int i = opcodes[4]; isLessThan(i, slots.length); i++) {
            if (isNotNull(slots[i])) {
               s.getOutputStream().writeByte(slots[i].likes);
            }
         }

         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Flag first, then the chosen slot's likes byte, then the likes of every non-null inventory
    * entry; a null slot throws before the list is written, so nothing is queued.
    */
   public final void sendSlotListFlag(Class_Item slot, Class_Item[] inventory, boolean flag) {
      Class_Game.dialogBox.hide();
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[38]);
         s.getOutputStream().writeBoolean(flag);
         s.getOutputStream().writeByte(slot.likes);

         for(int i = opcodes[4]; isLessThan(i, inventory.length); i++) {
            if (isNotNull(inventory[i])) {
               s.getOutputStream().writeByte(inventory[i].likes);
            }
         }

         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Header opcodes[39] followed by the likes bytes of the non-null inventory entries, the same
    * layout as sendSlotList and sendSlotList136, which differ only in header.
    */
   public final void sendSlotArray(Class_Item[] inventory) {
      Class_Game.dialogBox.hide();
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[39]);

         for(int i = opcodes[4]; isLessThan(i, inventory.length); i++) {
            if (isNotNull(inventory[i])) {
               s.getOutputStream().writeByte(inventory[i].likes);
            }
         }

         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Single likes byte of one item; a null item throws inside the try and is printed instead of
    * sent.
    */
   public final void sendSlot(Class_Item slot) {
      Class_Game.dialogBox.hide();
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[40]);
         s.getOutputStream().writeByte(slot.likes);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Four-byte item id under header opcodes[41], so ids beyond the byte and short ranges survive
    * intact.
    */
   public final void sendIntItem(int itemId) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[41]);
         s.getOutputStream().writeInt(itemId);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * One full int under header opcodes[42].
    */
   public final void sendIntB(int val1) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[42]);
         s.getOutputStream().writeInt(val1);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * One int under header opcodes[43]; sendIntD has the same layout under its own header.
    */
   public final void sendIntC(int delay) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[43]);
         s.getOutputStream().writeInt(delay);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * One byte under header opcodes[44], truncated to eight bits.
    */
   public final void sendByteC(int code) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[44]);
         s.getOutputStream().writeByte(code);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * One int under header opcodes[45], the counterpart of sendIntC.
    */
   public final void sendIntD(int delay) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[45]);
         s.getOutputStream().writeInt(delay);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * No field follows header opcodes[46]; the header byte alone makes up the message.
    */
   public final void sendPlayerIdNoArg() {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[46]);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Header-only packet under opcodes[47].
    */
   public final void sendNoArgE() {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[47]);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Header-only packet under opcodes[48].
    */
   public final void sendNoArgF() {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[48]);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Writes an int, then a count byte, then one likes byte per non-null slot.
    */
   public final void sendCountedSlots(int value, Class_Item[] slots) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[49]);
         s.getOutputStream().writeInt(value);
         // The first pass only counts, because the count has to be written before the item bytes
         // and the stream cannot be rewound, so the slots are scanned twice.
         int count = opcodes[4];

         for(int i = opcodes[4]; isLessThan(i, slots.length); i++) {
            if (isNotNull(slots[i])) {
               count++;
            }
         }

         // count grew by one for each slot the second loop writes, which lets the reader know how
         // many likes bytes follow; as a single byte it wraps above 255 while every item is still
         // written.
         s.getOutputStream().writeByte(count);

         for(int i = opcodes[4]; isLessThan(i, slots.length); i++) {
            if (isNotNull(slots[i])) {
               s.getOutputStream().writeByte(slots[i].likes);
            }
         }

         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Sends selected options and players under one of four headers, chosen by which lists are
    * non-empty and, when both are, by mode. A zero mode sends nothing, and exceptions here are
    * swallowed without output.
    */
   public final void sendSelection(Class_ObjectList options, Class_ObjectList players, int mode) {
      Class_Packet s = null;
      if (isNonZero(mode)) {
         try {
            if (isPositive(options.size()) && isPositive(players.size())) {
               // With both lists filled, mode opcodes[10] selects header opcodes[50] and mode
               // opcodes[51] selects header opcodes[52].
               if (isEqual(mode, opcodes[10])) {
                  s = new Class_Packet((byte)opcodes[50]);
               } else if (isEqual(mode, opcodes[51])) {
                  s = new Class_Packet((byte)opcodes[52]);
               }

               // Only this combined form carries an options count; the player ids after the codes
               // have none, so the reader takes them from the remaining length.
               s.getOutputStream().writeByte(options.size());

               for(int i = opcodes[4]; isLessThan(i, options.size()); i++) {
                  Class_Option option = (Class_Option)options.elementAt(i);
                  s.getOutputStream().writeByte(option.code);
               }

               for(int i = opcodes[4]; isLessThan(i, players.size()); i++) {
                  Class_Player player = (Class_Player)players.elementAt(i);
                  // A null player is sent as opcodes[53] in place of an id, so the list still
                  // yields one int per position.
                  if (isNotNull(player)) {
                     s.getOutputStream().writeInt(player.id);
                  } else {
                     s.getOutputStream().writeInt(opcodes[53]);
                  }
               }
            } else if (isPositive(options.size())) {
               s = new Class_Packet((byte)opcodes[54]);

               for(int i = opcodes[4]; isLessThan(i, options.size()); i++) {
                  Class_Option option = (Class_Option)options.elementAt(i);
                  s.getOutputStream().writeByte(option.code);
               }
            } else if (isPositive(players.size())) {
               s = new Class_Packet((byte)opcodes[55]);

               for(int i = opcodes[4]; isLessThan(i, players.size()); i++) {
                  Class_Player player = (Class_Player)players.elementAt(i);
                  if (isNotNull(player)) {
                     s.getOutputStream().writeInt(player.id);
                  } else {
                     s.getOutputStream().writeInt(opcodes[53]);
                  }
               }
            }

            // Both lists empty leaves s null, and the method returns without queuing anything.
            if (!isNotNull(s)) {
               return;
            }

            this.connection.enqueue(s);
         } catch (Exception e) {
         }
      }
   }

   /**
    * Sends one short under header opcodes[56]; values wrap to 16 bits.
    */
   public final void sendShort56(int value) {
      Class_Packet s = null;

      for(int i = opcodes[4]; isLessThan(i, Class_World.pendingItems.size()); i++) {
         Class_World.pendingItems.elementAt(i);
      }

      try {
         s = new Class_Packet((byte)opcodes[56]);
         s.getOutputStream().writeShort(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * One byte under header opcodes[57].
    */
   public final void sendByte57(int value) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[57]);
         s.getOutputStream().writeByte(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Header-only packet under opcodes[58].
    */
   public final void sendEmpty58() {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[58]);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Header-only packet under opcodes[59].
    */
   public final void sendEmpty59() {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[59]);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Header opcodes[60] with first and second as single bytes.
    */
   public final void sendBytePair60(int first, int second, int third) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[60]);
         s.getOutputStream().writeByte(first);
         s.getOutputStream().writeByte(second);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * A single string under header opcodes[61]; writeUTF puts the two-byte length in front, so the
    * reader knows where it ends.
    */
   public final void sendText61(String text) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[61]);
         s.getOutputStream().writeUTF(text);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[62] followed by one string.
    */
   public final void sendRawText62(String text) {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[62]);
         s.getOutputStream().writeUTF(text);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[7] alone; the same sub-code under header opcodes[0] carries a command
    * string in sendCommand.
    */
   public final void sendRawEmpty7() {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[7]);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[63] with no payload.
    */
   public final void sendRawEmpty63() {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[63]);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[64] with no payload.
    */
   public final void sendRawEmpty64() {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[64]);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[65] with no payload.
    */
   public final void sendRawEmpty65() {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[65]);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[66] with no payload.
    */
   public final void sendRawEmpty66() {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[66]);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * One int under header opcodes[67].
    */
   public final void sendInt67(int value) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[67]);
         s.getOutputStream().writeInt(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * One string under header opcodes[68].
    */
   public final void sendText68(String text) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[68]);
         s.getOutputStream().writeUTF(text);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * One int under header opcodes[69]; the int senders that follow differ only in header.
    */
   public final void sendInt69(int value) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[69]);
         s.getOutputStream().writeInt(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * One int under header opcodes[70].
    */
   public final void sendInt70(int value) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[70]);
         s.getOutputStream().writeInt(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * One int under header opcodes[71].
    */
   public final void sendInt71(int value) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[71]);
         s.getOutputStream().writeInt(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * One int under header opcodes[72].
    */
   public final void sendInt72(int value) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[72]);
         s.getOutputStream().writeInt(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Framed sub-code opcodes[73] with an int; sendRawEmpty73 sends that sub-code under the raw
    * header with no payload.
    */
   public final void sendFramedInt73(int value) {
      Class_Packet s = null;

      try {
         s = createPacketFramed((byte)opcodes[73]);
         s.getOutputStream().writeInt(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * One string under header opcodes[74].
    */
   public final void sendText74(String text) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[74]);
         s.getOutputStream().writeUTF(text);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[15] with one byte; the framed form in sendByteShort adds a short after
    * the byte.
    */
   public final void sendRawByte15(int value) {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[15]);
         s.getOutputStream().writeByte(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Framed sub-code opcodes[75] with one byte; sendRawText75 sends a string under the raw header
    * with that sub-code.
    */
   public final void sendFramedByte75(int value) {
      Class_Packet s = null;

      try {
         s = createPacketFramed((byte)opcodes[75]);
         s.getOutputStream().writeByte(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Framed sub-code opcodes[76] with one byte; sendRawText76 is its raw, string-carrying
    * counterpart.
    */
   public final void sendFramedByte76(int value) {
      Class_Packet s = null;

      try {
         s = createPacketFramed((byte)opcodes[76]);
         s.getOutputStream().writeByte(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Framed sub-code opcodes[77] with one byte.
    */
   public final void sendFramedByte77(int value) {
      Class_Packet s = null;

      try {
         s = createPacketFramed((byte)opcodes[77]);
         s.getOutputStream().writeByte(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Sends the player's current stateCode as one byte, read from Class_Player at call time rather
    * than passed in.
    */
   public final void sendPlayerState() {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[78]);
         s.getOutputStream().writeByte(Class_Player.getInstance().stateCode);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Framed sub-code opcodes[79] alone; under the raw header the same sub-code carries three bytes
    * in sendRawByteTriple79.
    */
   public final void sendFramedEmpty79() {
      Class_Packet s = null;

      try {
         s = createPacketFramed((byte)opcodes[79]);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Framed sub-code opcodes[80] and a boolean, which writeBoolean sends as one byte, 1 for true
    * and 0 for false.
    */
   public final void sendFlag(boolean flag) {
      Class_Packet s = null;

      try {
         s = createPacketFramed((byte)opcodes[80]);
         s.getOutputStream().writeBoolean(flag);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Header-only packet under opcodes[81].
    */
   public final void sendEmpty81() {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[81]);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Framed sub-code opcodes[82] alone; sendRawByteInt82 sends a byte and an int under the raw
    * header with that sub-code.
    */
   public final void sendFramedEmpty82() {
      Class_Packet s = null;

      try {
         s = createPacketFramed((byte)opcodes[82]);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * One byte under header opcodes[83].
    */
   public final void sendByte83(int value) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[83]);
         s.getOutputStream().writeByte(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Count byte then one int id per player. A null element throws while writing and nothing is
    * queued; a list of 256 players sends a count byte of 0 while still writing all 256 ids.
    */
   public final void sendPlayerIds(Class_ObjectList players) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[84]);
         s.getOutputStream().writeByte(players.size());

         for(int i = opcodes[4]; isLessThan(i, players.size()); i++) {
            Class_Player player = (Class_Player)players.elementAt(i);
            s.getOutputStream().writeInt(player.id);
         }

         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Framed sub-code opcodes[85] alone.
    */
   public final void sendFramedEmpty85() {
      Class_Packet s = null;

      try {
         s = createPacketFramed((byte)opcodes[85]);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Framed sub-code opcodes[86] followed by one string.
    */
   public final void sendFramedText86(String text) {
      Class_Packet s = null;

      try {
         s = createPacketFramed((byte)opcodes[86]);
         s.getOutputStream().writeUTF(text);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * One string under header opcodes[87].
    */
   public final void sendText87(String text) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[87]);
         s.getOutputStream().writeUTF(text);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * One string under header opcodes[21], the same table entry sendSelectCreature compares entity
    * values against.
    */
   public final void sendText21(String text) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[21]);
         s.getOutputStream().writeUTF(text);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Text first, then one byte, under header opcodes[88].
    */
   public final void sendText88(String text, int value) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[88]);
         s.getOutputStream().writeUTF(text);
         s.getOutputStream().writeByte(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * One string under header opcodes[89].
    */
   public final void sendText89(String text) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[89]);
         s.getOutputStream().writeUTF(text);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * One string under header opcodes[90]; sendJoinedText uses that header with a trailing flag
    * byte.
    */
   public final void sendText90(String text) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[90]);
         s.getOutputStream().writeUTF(text);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Two strings under header opcodes[91], each with its own length prefix, so either may be
    * empty.
    */
   public final void sendTextPair91(String first, String second) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[91]);
         s.getOutputStream().writeUTF(first);
         s.getOutputStream().writeUTF(second);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * One string under header opcodes[92].
    */
   public final void sendText92(String text) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[92]);
         s.getOutputStream().writeUTF(text);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[93] followed by two strings.
    */
   public final void sendRawTextPair93(String first, String second) {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[93]);
         s.getOutputStream().writeUTF(first);
         s.getOutputStream().writeUTF(second);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Framed sub-code opcodes[94], the name, the byte count, the raw bytes and a final flag. The
    * length prefix tells the reader where the data ends and the flag begins; a null data array
    * throws at the length and nothing is queued.
    */
   public final void sendData(String name, byte[] data, byte flag) {
      Class_Packet s = null;

      try {
         s = createPacketFramed((byte)opcodes[94]);
         s.getOutputStream().writeUTF(name);
         s.getOutputStream().writeInt(data.length);
         s.getOutputStream().write(data);
         s.getOutputStream().write(flag);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Framed sub-code opcodes[95] with one string.
    */
   public final void sendFramedText95(String text) {
      Class_Packet s = null;

      try {
         s = createPacketFramed((byte)opcodes[95]);
         s.getOutputStream().writeUTF(text);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Framed sub-code opcodes[96] with one byte; sendRawText96 sends a string under the raw header
    * with that sub-code.
    */
   public final void sendFramedByte96(int value) {
      Class_Packet s = null;

      try {
         s = createPacketFramed((byte)opcodes[96]);
         s.getOutputStream().writeByte(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * The int is written before the text, the reverse of the parameter order, so the server reads
    * value first.
    */
   public final void sendRawIntText97(String text, int value) {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[97]);
         s.getOutputStream().writeInt(value);
         s.getOutputStream().writeUTF(text);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[98] with one int.
    */
   public final void sendRawInt98(int value) {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[98]);
         s.getOutputStream().writeInt(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[99] with no payload.
    */
   public final void sendRawEmpty99() {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[99]);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[100] with no payload.
    */
   public final void sendRawEmpty100() {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[100]);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[101] with no payload.
    */
   public final void sendRawEmpty101() {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[101]);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[102] with no payload.
    */
   public final void sendRawEmpty102() {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[102]);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Framed sub-code opcodes[103] with one int.
    */
   public final void sendFramedInt103(int value) {
      Class_Packet s = null;

      try {
         s = createPacketFramed((byte)opcodes[103]);
         s.getOutputStream().writeInt(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Framed sub-code opcodes[104] with one int; the raw form in sendRawActiveText104 carries the
    * active index and a string.
    */
   public final void sendFramedInt104(int value) {
      Class_Packet s = null;

      try {
         s = createPacketFramed((byte)opcodes[104]);
         s.getOutputStream().writeInt(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Framed sub-code opcodes[105] with one int; sendRawEmpty105 sends the raw form without
    * payload.
    */
   public final void sendFramedInt105(int value) {
      Class_Packet s = null;

      try {
         s = createPacketFramed((byte)opcodes[105]);
         s.getOutputStream().writeInt(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Framed sub-code opcodes[106] with one int; sendRawActive106 sends the raw form with the
    * active index.
    */
   public final void sendFramedInt106(int value) {
      Class_Packet s = null;

      try {
         s = createPacketFramed((byte)opcodes[106]);
         s.getOutputStream().writeInt(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[107] with one string.
    */
   public final void sendRawText107(String text) {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[107]);
         s.getOutputStream().writeUTF(text);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[108], the text, then one byte.
    */
   public final void sendRawTextByte108(String text, int value) {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[108]);
         s.getOutputStream().writeUTF(text);
         s.getOutputStream().writeByte(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[75] with one string; the framed form in sendFramedByte75 carries a byte
    * instead.
    */
   public final void sendRawText75(String text) {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[75]);
         s.getOutputStream().writeUTF(text);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[109] with no payload.
    */
   public final void sendRawEmpty109() {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[109]);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[110] with one int.
    */
   public final void sendRawInt110(int value) {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[110]);
         s.getOutputStream().writeInt(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[111] with one int.
    */
   public final void sendRawInt111(int value) {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[111]);
         s.getOutputStream().writeInt(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[112] with no payload.
    */
   public final void sendRawEmpty112() {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[112]);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[79] and three single bytes, each cut to eight bits.
    */
   public final void sendRawByteTriple79(int first, int second, int third) {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[79]);
         s.getOutputStream().writeByte(first);
         s.getOutputStream().writeByte(second);
         s.getOutputStream().writeByte(third);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[76] with one string.
    */
   public final void sendRawText76(String text) {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[76]);
         s.getOutputStream().writeUTF(text);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[96] with one string.
    */
   public final void sendRawText96(String text) {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[96]);
         s.getOutputStream().writeUTF(text);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[113] with no payload.
    */
   public final void sendRawEmpty113() {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[113]);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[114] with no payload.
    */
   public final void sendRawEmpty114() {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[114]);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[105] with no payload.
    */
   public final void sendRawEmpty105() {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[105]);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[82], a byte and then a four-byte int.
    */
   public final void sendRawByteInt82(int first, int second) {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[82]);
         s.getOutputStream().writeByte(first);
         s.getOutputStream().writeInt(second);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[35] with one int, the same shape sendIntSlot uses under the framed
    * header.
    */
   public final void sendRawInt35(int value) {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[35]);
         s.getOutputStream().writeInt(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[115] with one int.
    */
   public final void sendRawInt115(int value) {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[115]);
         s.getOutputStream().writeInt(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[36] with two ints in argument order.
    */
   public final void sendRawIntPair36(int first, int second) {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[36]);
         s.getOutputStream().writeInt(first);
         s.getOutputStream().writeInt(second);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[32] with one int.
    */
   public final void sendRawInt32(int value) {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[32]);
         s.getOutputStream().writeInt(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[116] with no payload.
    */
   public final void sendRawEmpty116() {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[116]);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[73] with no payload.
    */
   public final void sendRawEmpty73() {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[73]);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * The item's likes byte and then an int; a null item throws before either is written and
    * nothing is queued.
    */
   public final void sendSlotInt(Class_Item slot, int value) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[117]);
         s.getOutputStream().writeByte(slot.likes);
         s.getOutputStream().writeInt(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * One int under header opcodes[118].
    */
   public final void sendInt118(int value) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[118]);
         s.getOutputStream().writeInt(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * One int under header opcodes[119].
    */
   public final void sendInt119(int value) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[119]);
         s.getOutputStream().writeInt(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Sends Class_World.activeIndex as read at call time, so it has to be set before this call.
    */
   public final void sendRawActive120() {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[120]);
         s.getOutputStream().writeByte(Class_World.activeIndex);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * The active index byte comes before the text, so the server reads the index first.
    */
   public final void sendRawActiveText104(String text) {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[104]);
         s.getOutputStream().writeByte(Class_World.activeIndex);
         s.getOutputStream().writeUTF(text);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[106] with the current active index as its only field.
    */
   public final void sendRawActive106() {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[106]);
         s.getOutputStream().writeByte(Class_World.activeIndex);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Builds one packet from two filtered passes over the same slots; an item with a null
    * definition throws inside the try and nothing is queued.
    */
   public final void sendSortedSlots(Class_Item[] slots) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[121]);

         // only the first item of these two categories is written
         for(int i = opcodes[4]; isLessThan(i, slots.length); i++) {
            if (isNotNull(slots[i]) && (isEqual(slots[i].definition.category, opcodes[122]) || isEqual(slots[i].definition.category, opcodes[20]))) {
               s.getOutputStream().writeByte(slots[i].likes);
               break;
            }
         }

         // This pass has no break, so every item of categories opcodes[123] and opcodes[124]
         // follows in array order; if the first pass found nothing, the first byte already belongs
         // to this pass.
         for(int i = opcodes[4]; isLessThan(i, slots.length); i++) {
            if (isNotNull(slots[i]) && (isEqual(slots[i].definition.category, opcodes[123]) || isEqual(slots[i].definition.category, opcodes[124]))) {
               s.getOutputStream().writeByte(slots[i].likes);
            }
         }

         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Chosen slot first, then every non-null item in any of three categories; the categories
    * opcodes[123] and opcodes[124] are shared with sendSortedSlots, plus opcodes[126].
    */
   public final void sendSlotWithFiltered(Class_Item slot, Class_Item[] slots) {
      Class_Game.dialogBox.hide();
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[125]);
         s.getOutputStream().writeByte(slot.likes);

         for(int i = opcodes[4]; isLessThan(i, slots.length); i++) {
            if (isNotNull(slots[i]) && (isEqual(slots[i].definition.category, opcodes[123]) || isEqual(slots[i].definition.category, opcodes[124]) || isEqual(slots[i].definition.category, opcodes[126]))) {
               s.getOutputStream().writeByte(slots[i].likes);
            }
         }

         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   public final void sendSlotWithMatching(Class_Item slot, Class_Item[] slots) {
      Class_Game.dialogBox.hide();
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[127]);
         s.getOutputStream().writeByte(slot.likes);
         // count starts at opcodes[4] and rises with each byte written, so it measures matching
         // items rather than the whole array; opcodes[39] is the smallest count that gets sent.
         int count = opcodes[4];

         for(int i = opcodes[4]; isLessThan(i, slots.length); i++) {
            if (isNotNull(slots[i]) && isEqual(slots[i].definition.category, opcodes[128])) {
               s.getOutputStream().writeByte(slots[i].likes);
               count++;
            }
         }

         // too few matching items: show an error instead of sending
         if (isLessThan(count, opcodes[39])) {
            // The built packet is dropped rather than queued, and the finally block still closes
            // its streams.
            Class_Game.showError(Class_Texts.notEnoughItemsText);
         } else {
            this.connection.enqueue(s);
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * One short under header opcodes[129].
    */
   public final void sendShort129(int value) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[129]);
         s.getOutputStream().writeShort(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Joins the two strings with a decoded separator and sends the result with a flag byte;
    * exceptions are dropped without output.
    */
   public final void sendJoinedText(String first, String second, byte flag) {
      Class_Packet s = null;
      // String.valueOf and StringBuilder.append both turn a null argument into the text "null", so
      // a null part does not throw here.
      String joined = String.valueOf(new StringBuilder(String.valueOf(first)).append(Class_Strings.decodeString("")).append(second));

      try {
         s = new Class_Packet((byte)opcodes[90]);
         s.getOutputStream().writeUTF(joined);
         s.getOutputStream().writeByte(flag);
         this.connection.enqueue(s);
      } catch (Exception e) {
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Text first, then the short, under header opcodes[6], the header sendChatMessage uses for
    * three strings; only the layout differs.
    */
   public final void sendTextShort6(short value, String text) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[6]);
         s.getOutputStream().writeUTF(text);
         s.getOutputStream().writeShort(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * writeByte keeps the short's low eight bits, so 300 reaches the server as 44.
    */
   public final void sendShortAsByte130(short value) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[130]);
         s.getOutputStream().writeByte(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * A byte, then the text, under header opcodes[131].
    */
   public final void sendByteText131(byte value, String text) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[131]);
         s.getOutputStream().writeByte(value);
         s.getOutputStream().writeUTF(text);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Raw sub-code opcodes[132]; the short second argument is also sent as a single byte, losing
    * its high bits.
    */
   public final void sendRawBytePair132(byte first, short second) {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[132]);
         s.getOutputStream().writeByte(first);
         s.getOutputStream().writeByte(second);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Like sendShortText with one more byte at the end, under the same header opcodes[31].
    */
   public final void sendShortTextByte31(short code, String text, byte value) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[31]);
         s.getOutputStream().writeShort(code);
         s.getOutputStream().writeUTF(text);
         s.getOutputStream().writeByte(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Seven strings in argument order under header opcodes[133]; the streams are closed only when
    * every write and the enqueue succeed.
    */
   public final void sendDetails(String first, String second, String third, String fourth, String fifth, String sixth, String seventh) {
      try {
         Class_Packet s = new Class_Packet((byte)opcodes[133]);
         s.getOutputStream().writeUTF(first);
         s.getOutputStream().writeUTF(second);
         s.getOutputStream().writeUTF(third);
         s.getOutputStream().writeUTF(fourth);
         s.getOutputStream().writeUTF(fifth);
         s.getOutputStream().writeUTF(sixth);
         s.getOutputStream().writeUTF(seventh);
         this.connection.enqueue(s);
         s.closeStreams();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Same raw sub-code as sendRawBytePair132, with its first byte fixed to opcodes[50] so only the
    * second is chosen by the caller.
    */
   public final void sendRawFlaggedByte132(byte value) {
      Class_Packet s = null;

      try {
         s = createPacketRaw((byte)opcodes[132]);
         s.getOutputStream().writeByte(opcodes[50]);
         s.getOutputStream().writeByte(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Hides the dialog, then sends kind and a layout that depends on it; any kind not handled below
    * sends the kind byte alone.
    */
   public final void sendExchange(byte kind, Class_Item first, Class_Item second, Class_Item[] items) {
      Class_Game.dialogBox.hide();
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[134]);
         s.getOutputStream().writeByte(kind);
         // Kind zero carries both chosen items and then every non-null entry of items.
         if (isZero(kind)) {
            s.getOutputStream().writeByte(first.likes);
            s.getOutputStream().writeByte(second.likes);

            for(int i = opcodes[4]; isLessThan(i, items.length); i = (byte)(i + opcodes[10])) {
               if (isNotNull(items[i])) {
                  s.getOutputStream().writeByte(items[i].likes);
               }
            }
         } else if (isEqual(kind, opcodes[10])) {
            // Kind opcodes[10] leaves out the first item but still lists the non-null entries.
            s.getOutputStream().writeByte(second.likes);

            for(int i = opcodes[4]; isLessThan(i, items.length); i = (byte)(i + opcodes[10])) {
               if (isNotNull(items[i])) {
                  s.getOutputStream().writeByte(items[i].likes);
               }
            }
         } else if (isEqual(kind, opcodes[51]) || isEqual(kind, opcodes[135])) {
            // Kinds opcodes[51] and opcodes[135] send only the second item's likes byte.
            s.getOutputStream().writeByte(second.likes);
         }

         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Header opcodes[136] with the likes of each non-null slot, the same layout as sendSlotList.
    */
   public final void sendSlotList136(Class_Item[] slots) {
      Class_Game.dialogBox.hide();
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[136]);

         for(int i = opcodes[4]; isLessThan(i, slots.length); i++) {
            if (isNotNull(slots[i])) {
               s.getOutputStream().writeByte(slots[i].likes);
            }
         }

         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Shares header opcodes[137] with sendSecondShort137; the leading byte opcodes[10] marks which
    * of the two shorts this is.
    */
   public final void sendFirstShort137(short value) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[137]);
         s.getOutputStream().writeByte(opcodes[10]);
         s.getOutputStream().writeShort(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * Same header with leading byte opcodes[51]; the int argument is cut to 16 bits by writeShort.
    */
   public final void sendSecondShort137(int value) {
      Class_Packet s = null;

      try {
         s = new Class_Packet((byte)opcodes[137]);
         s.getOutputStream().writeByte(opcodes[51]);
         s.getOutputStream().writeShort(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         s.closeStreams();
      }

   }

   /**
    * A leading opcodes[4] byte and then the value; the streams are not closed in this method.
    */
   public final void sendByte138(int value) {
      try {
         Class_Packet s = new Class_Packet((byte)opcodes[138]);
         s.getOutputStream().writeByte(opcodes[4]);
         s.getOutputStream().writeByte(value);
         this.connection.enqueue(s);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   // Polls the server until the startup data has been read and applied.
   public static void pollServer() {
      // Loops while loggedIn is true and blocks the calling thread the whole time.
      while (!isZero(loggedIn ? 1 : 0)) {
         try {
            if (isZero(handshakeSent ? 1 : 0)) {
               Class_Game.updateLoading();
            }

            // Waits 3120 milliseconds before every attempt, the first one included.
            Thread.sleep(3120L);
            String host = Class_Strings.decodeString("");
            int port = opcodes[139];

            // try-with-resources closes the socket at the end of each pass, so every poll opens a
            // new connection to the same host and port from opcodes[139].
            try (Socket socket = Class_SocketFactory.open(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               // The second argument is PrintWriter's autoFlush flag; println sends the line only
               // once it is flushed, and readLine below waits for the reply.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), opcodes[10] != 0);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               if (isZero(authenticated ? 1 : 0)) {
                  writer.println(Class_Device.clientInfo);
                  handshakeSent = opcodes[10] != 0;
               }

               // Reassigned from every reply; a null first line makes trim throw and lands in the
               // catch below, and a mismatch sends the client info again on the next pass.
               authenticated = reader.readLine().trim().equals(Class_Strings.decodeString(""));
               if (isNonZero(authenticated ? 1 : 0)) {
                  String title = reader.readLine();
                  // A count line that is not a number throws NumberFormatException and the catch
                  // below shows a message.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer buffer = new StringBuffer();

                  for(int i = opcodes[4]; isLessThan(i, lineCount); i++) {
                     // Each body line is followed by the decoded separator, so the body keeps its
                     // line breaks in one string.
                     buffer.append(reader.readLine()).append(Class_Strings.decodeString(""));
                  }

                  String footer = reader.readLine();
                  // Title, body and footer are added on every successful pass, so repeated polls
                  // append further copies.
                  Class_News.lines.addElement(title);
                  Class_News.lines.addElement(buffer.toString());
                  Class_News.lines.addElement(footer);
                  String entryList = reader.readLine();
                  String[] items = Class_TextUtil.split(reader.readLine(), Class_Strings.decodeString(""));

                  for(int i = opcodes[4]; isLessThan(i, items.length); i++) {
                     messages.addElement(items[i].trim());
                  }

                  // Cleared before the entries are parsed, so it is null even when parsing fails.
                  Class_Game.pendingState = null;

                  try {
                     String[] entries = Class_TextUtil.split(entryList, Class_Strings.decodeString(""));
                     // New arrays are filled first and assigned only after every entry has parsed,
                     // so one bad entry leaves the old Class_Settings arrays unchanged.
                     String[] newEntryNames = new String[entries.length];
                     String[] newEntryLabels = new String[entries.length];
                     short[] newEntryIds = new short[entries.length];
                     byte[] newEntryTypes = new byte[entries.length];
                     int[] newEntryIndices = new int[entries.length];

                     for(int i = opcodes[4]; isLessThan(i, entries.length); i++) {
                        // Each entry needs fields at indexes opcodes[4], opcodes[10], opcodes[51]
                        // and opcodes[135]; a shorter entry throws ArrayIndexOutOfBoundsException
                        // and the catch below shows a message.
                        String[] parts = Class_TextUtil.split(entries[i].trim(), Class_Strings.decodeString(""));
                        newEntryNames[i] = parts[opcodes[4]];
                        newEntryLabels[i] = parts[opcodes[10]];
                        // parseShort accepts only -32768 to 32767 and parseByte only -128 to 127,
                        // so an id of "40000" or a type of "300" aborts the whole update.
                        newEntryIds[i] = Short.parseShort(parts[opcodes[51]]);
                        newEntryTypes[i] = Byte.parseByte(parts[opcodes[135]]);
                        newEntryIndices[i] = i;
                     }
                     Class_Settings.entryNames = newEntryNames;
                     Class_Settings.entryLabels = newEntryLabels;
                     Class_Settings.entryIds = newEntryIds;
                     Class_Settings.entryTypes = newEntryTypes;
                     Class_Settings.entryIndices = newEntryIndices;

                     // Runs only after the new arrays are in place, so refreshEntries, reload and
                     // initialize see the new definitions.
                     Class_Settings.refreshEntries();
                     Class_Resources.reload();
                     Class_Game.initialize();
                     Class_Game.statusPanel.hide();
                     // Reassigned from opcodes[4] after a complete update; the loop condition
                     // reads it again on the next pass.
                     loggedIn = opcodes[4] != 0;
                  } catch (Exception e) {
                     Class_Game.showMessage(Class_Strings.decodeString(""));
                  }
               } else {
                  // When the reply does not match, the next line is shown to the user as the
                  // server's message.
                  Class_Game.showMessage(reader.readLine());
               }
            } catch (Exception e) {
               e.printStackTrace();
               // Any failure during connection or reading is printed and reported, and the loop
               // tries again after the next sleep.
               Class_Game.showMessage(Class_Strings.decodeString(""));
            }
         } catch (Exception e) {
         }
      }
   }

   // Packet opcodes and other constants, indexed by position.
   private static void initOpcodes() {
      // All 140 slots, index 0 through 139, are assigned here once at class initialization.
      // Several slots serve both as headers and as plain constants, so changing one value can
      // affect unrelated methods.
      opcodes = new int[140];
      opcodes[0] = -(0x2f ^ 0x32);
      opcodes[1] = -(0x40 ^ 0x5c);
      opcodes[2] = -(0x97 ^ 0xa4 ^ (0xef ^ 0xc2));
      opcodes[3] = -((0x19 ^ 0x3c) << " ".length() ^ (0xf1 ^ 0xc6));
      // Used as the start index of every loop in this class, as the starting value of counts and
      // as padding fields in sendLogin.
      opcodes[4] = "   ".length() << " ".length() & ~("   ".length() << " ".length());
      opcodes[5] = -((0x2d ^ 0x44) + (0x77 ^ 0) - ((0xdc ^ 0x95) << " ".length()) + (0x57 ^ 0x66));
      opcodes[6] = (0x36 ^ 0xd) << " ".length();
      opcodes[7] = -(0x37 ^ 0x4d);
      opcodes[8] = -((0x35 ^ 0x3e) << (" ".length() << " ".length()) ^ (0x33 ^ 0xe));
      opcodes[9] = (0x11 ^ 0x66 ^ (0x7b ^ 0x7c) << (" ".length() << (" ".length() << " ".length())))
            << (" ".length() << " ".length());
      // Used as the PrintWriter autoFlush flag, the entity lower bound, a selection mode, an
      // exchange kind and a field index in pollServer.
      opcodes[10] = " ".length();
      opcodes[11] = -(0x8f ^ 0xa0 ^ (0x36 ^ 0x67));
      opcodes[12] = -(0x2b ^ 0x47);
      opcodes[13] = (0x18 ^ 0xd) << " ".length();
      opcodes[14] = (0xa7 ^ 0x88) << " ".length();
      opcodes[15] = -((0x43 ^ 0x48) << "   ".length() ^ (0xa ^ 0x3f));
      opcodes[16] = 0xa6 ^ 0xa9;
      opcodes[17] = (0x62 ^ 0x79) << (" ".length() << " ".length());
      opcodes[18] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      opcodes[19] = 0x10 ^ 1;
      opcodes[20] = 0xc8 ^ 0x9b ^ (0xb1 ^ 0xba) << "   ".length();
      opcodes[21] = "   ".length() << "   ".length();
      opcodes[22] = ((0x9b ^ 0xc6) << " ".length() ^ 65 + 16 - -94 + 14) << " ".length();
      opcodes[23] = 0x11 ^ 0x44 ^ (0x1c ^ 0x17) << "   ".length();
      opcodes[24] = 0x9b ^ 0xb2;
      opcodes[25] = -((0x14 ^ 0x1b) << (" ".length() << " ".length()) ^ (0x4d ^ 0x3c));
      opcodes[26] = (5 ^ 0xc) << (" ".length() << " ".length());
      opcodes[27] = "   ".length() << (" ".length() << " ".length());
      opcodes[28] = ((0x98 ^ 0x91) << (" ".length() << " ".length()) ^ (0x71 ^ 0x50)) << "   ".length();
      opcodes[29] = 0x99 ^ 0x84;
      opcodes[30] = ((0x4c ^ 0x61) << " ".length() ^ (0x5a ^ 0x11)) << " ".length();
      opcodes[31] = (0x10 ^ 7) << (" ".length() << " ".length());
      opcodes[32] = -(0xd2 ^ 0x97 ^ (0xaf ^ 0xbe) << " ".length());
      opcodes[33] = -(229 + 179 - 405 + 238 ^ (0xec ^ 0xa1) << " ".length());
      opcodes[34] = -(0xdf ^ 0xb5);
      opcodes[35] = -(0x10 ^ 0x79);
      opcodes[36] = -(0xef ^ 0x87);
      opcodes[37] = (0x9c ^ 0xb1) << (" ".length() << " ".length()) ^ 159 + 22 - 170 + 156;
      opcodes[38] = 0x22 ^ 0x37;
      opcodes[39] = (34 + 7 - -50 + 98 ^ (0xb3 ^ 0xa4) << "   ".length()) << (" ".length() << " ".length());
      opcodes[40] = (0x1b ^ 0x10) << " ".length();
      opcodes[41] = ((0xa8 ^ 0xa7) << " ".length() ^ (0x87 ^ 0x92)) << (" ".length() << " ".length());
      opcodes[42] = 91 + 10 - -110 + 28 ^ (0x8c ^ 0xaf) << (" ".length() << " ".length());
      opcodes[43] = (0 ^ 0x35) << " ".length();
      opcodes[44] = (0x45 ^ 0x42) << " ".length() ^ (0x32 ^ 0x57);
      opcodes[45] = (136 + 30 - 73 + 56 ^ (0x8a ^ 0xa7) << (" ".length() << " ".length())) << " ".length();
      opcodes[46] = ((5 ^ 0x3c) << " ".length() ^ (0xfd ^ 0x88)) << "   ".length();
      opcodes[47] = 0xbe ^ 0x87;
      opcodes[48] = (0x67 ^ 0x70) << " ".length();
      opcodes[49] = 0xe9 ^ 0xc4;
      opcodes[50] = " ".length() << (" ".length() << " ".length());
      // Used as a selection mode, an exchange kind, a leading byte in sendSecondShort137 and a
      // field index in pollServer.
      opcodes[51] = " ".length() << " ".length();
      opcodes[52] = (0x50 ^ 0x2d) << " ".length() ^ 168 + 162 - 268 + 117;
      // Sent in place of the id of a null player in sendSelection.
      opcodes[53] = -" ".length();
      opcodes[54] = (0x60 ^ 0x6f) << (" ".length() << " ".length());
      opcodes[55] = 0x99 ^ 0xa4;
      opcodes[56] = -((0x5e ^ 0x5b) << (" ".length() << (" ".length() << " ".length())) ^ (0xef ^ 0xc0) << " ".length());
      opcodes[57] = -((0x89 ^ 0xac) << (" ".length() << " ".length()) ^ (0x22 ^ 0x31) << "   ".length());
      opcodes[58] = -(0x50 ^ 0x59);
      opcodes[59] = -(0x9f ^ 0x95);
      opcodes[60] = (0xb7 ^ 0xb2) << " ".length() ^ (0x73 ^ 0x56);
      opcodes[61] = -(0xee ^ 0xb5 ^ (0x69 ^ 0x7a) << (" ".length() << " ".length()));
      opcodes[62] = -(0xf ^ 0x41);
      opcodes[63] = -(0xdf ^ 0xa6);
      opcodes[64] = -(0x7f ^ 0x4a ^ (0x42 ^ 0xf));
      opcodes[65] = -(0xc3 ^ 0xb4);
      opcodes[66] = -(0 ^ 0x65);
      opcodes[67] = 0x80 ^ 0x9d ^ (0x19 ^ 2) << " ".length();
      opcodes[68] = 0xff ^ 0xc4;
      opcodes[69] = (0xa ^ 3 ^ "   ".length() << (" ".length() << " ".length()))
            << (" ".length() << (" ".length() << " ".length()));
      opcodes[70] = 188 + 51 - 135 + 97 ^ (0x11 ^ 2) << "   ".length();
      opcodes[71] = (0x5a ^ 0x69) << " ".length() ^ (0x6e ^ 0x49);
      opcodes[72] = ((0x77 ^ 0x66) << (" ".length() << " ".length()) ^ (8 ^ 0x5d)) << (" ".length() << " ".length());
      opcodes[73] = -(0x66 ^ 0x29);
      opcodes[74] = 0x48 ^ 7;
      opcodes[75] = -(212 + 161 - 347 + 197 ^ (0xec ^ 0xad) << " ".length());
      opcodes[76] = -((0x31 ^ 0x2c) << (" ".length() << " ".length()) ^ (0x7d ^ 0x5e));
      opcodes[77] = -((0x35 ^ 0x6a) & ~(0xd2 ^ 0x8d) ^ (0x4c ^ 0x67) << " ".length());
      opcodes[78] = (0xbe ^ 0x9b) << " ".length();
      opcodes[79] = -(0xdc ^ 0x84);
      opcodes[80] = -(0xf4 ^ 0xb8);
      opcodes[81] = 0xfa ^ 0xa9;
      opcodes[82] = -(0xed ^ 0xae ^ (0x6a ^ 0x61) << " ".length());
      opcodes[83] = (0x2d ^ 0x34) << (" ".length() << " ".length());
      opcodes[84] = 9 ^ 0x5a ^ (0x97 ^ 0xb2) << " ".length();
      opcodes[85] = -((0xfd ^ 0xc2) << " ".length() ^ (0x7c ^ 0x69) << " ".length());
      opcodes[86] = -(0x48 ^ 0x1b);
      opcodes[87] = (0x1e ^ 0x17) << (" ".length() << (" ".length() << " ".length())) ^ 46 + 89 - 57 + 57;
      opcodes[88] = 0x15 ^ 0x48;
      opcodes[89] = -(0x87 ^ 0x93);
      opcodes[90] = -(0xb2 ^ 0xa7);
      opcodes[91] = -((0x78 ^ 0x6f) << " ".length() ^ (0x82 ^ 0x85) << "   ".length());
      opcodes[92] = -(0x5b ^ 0x48);
      opcodes[93] = -((0x72 ^ 0x67) << " ".length() ^ (0x54 ^ 0x1d));
      opcodes[94] = -(0xd4 ^ 0x97);
      opcodes[95] = -(6 ^ 0x45 ^ " ".length() << " ".length());
      opcodes[96] = -(0xcb ^ 0x8d);
      opcodes[97] = -(0xf4 ^ 0x95);
      opcodes[98] = -(0xd ^ 0x7e);
      opcodes[99] = -(2 ^ 0x73);
      opcodes[100] = -(0xb2 ^ 0xc2);
      opcodes[101] = -(0xd3 ^ 0xbc);
      opcodes[102] = -(0x73 ^ 1);
      opcodes[103] = -(0x3f ^ 0);
      opcodes[104] = -(0x74 ^ 0x49);
      opcodes[105] = -(0x7a ^ 0x44);
      opcodes[106] = -(0x79 ^ 0 ^ (0x22 ^ 0x67));
      opcodes[107] = -(0x56 ^ 9);
      opcodes[108] = -(0x36 ^ 0x68);
      opcodes[109] = -(0xde ^ 0x82);
      opcodes[110] = -(0x3e ^ 0x64);
      opcodes[111] = -(0xd ^ 0x54);
      opcodes[112] = -(" ".length() << ("   ".length() << " ".length()) ^ (0x49 ^ 0x52));
      opcodes[113] = -((0x19 ^ 2) << (" ".length() << " ".length()) ^ (0x20 ^ 0x25) << "   ".length());
      opcodes[114] = -(160 + 169 - 269 + 195 ^ (0x4c ^ 0x11) << " ".length());
      opcodes[115] = -(0x7e ^ 0x18);
      opcodes[116] = -(0x38 ^ 0x6a);
      opcodes[117] = (0x75 ^ 0x46) << " ".length();
      opcodes[118] = (0xa ^ 7) << "   ".length();
      opcodes[119] = 0x57 ^ 0x40 ^ (0x59 ^ 0x66) << " ".length();
      opcodes[120] = -((0x23 ^ 0x2a) << " ".length() ^ (0x3b ^ 0x16) << " ".length());
      opcodes[121] = (0xaa ^ 0x95 ^ " ".length() << "   ".length()) << " ".length();
      opcodes[122] = (0x69 ^ 0x66 ^ (0xa8 ^ 0xad) << " ".length()) << " ".length();
      opcodes[123] = 299 + 63 - 9 + 102;
      opcodes[124] = (0x44 ^ 0xf ^ (0x90 ^ 0xa9) << " ".length()) << "   ".length();
      opcodes[125] = 113 + 44 - 151 + 201 ^ (0x53 ^ 0x56) << (0xb8 ^ 0xbd);
      opcodes[126] = 381 + 134 - 257 + 199;
      opcodes[127] = (0xa ^ 5 ^ " ".length() << "   ".length()) << (" ".length() << (" ".length() << " ".length()));
      opcodes[128] = (0x96 ^ 0xc7) + (48 + 129 - 129 + 129) - ((0x63 ^ 0x78) << " ".length()) + (0xa9 ^ 0xbe)
            << " ".length();
      opcodes[129] = (0x9f ^ 0x86) << (" ".length() << " ".length()) ^ (0x40 ^ 0x55);
      opcodes[130] = 0x3b ^ 8 ^ (0x5f ^ 0x4e) << (" ".length() << " ".length());
      opcodes[131] = 0x3b ^ 0x42;
      opcodes[132] = (125 + 58 - 182 + 188 ^ " ".length() << (0xb8 ^ 0xbf)) << " ".length();
      opcodes[133] = 0x7f ^ 4;
      opcodes[134] = ((0xc3 ^ 0xc6) << " ".length() ^ (0x72 ^ 0x67)) << (" ".length() << " ".length());
      // Used as an exchange kind in sendExchange and as the type field index in pollServer.
      opcodes[135] = "   ".length();
      opcodes[136] = (0xc ^ 0x57 ^ (0xa ^ 0x13) << (" ".length() << " ".length())) << " ".length();
      opcodes[137] = 0x40 ^ 0x3d;
      opcodes[138] = 9 ^ 0x42 ^ (0x5a ^ 0x45) << " ".length();
      // The port pollServer connects to on every pass.
      opcodes[139] = 2391 + 365 - -388 + 189 << " ".length();
   }

   private static boolean isEqual(int a, int b) {
      return a == b;
   }

   private static boolean isLessThan(int a, int b) {
      return a < b;
   }

   private static boolean isGreater(int a, int b) {
      return a > b;
   }

   private static boolean isNotNull(Object o) {
      return o != null;
   }

   private static boolean isNull(Object o) {
      return o == null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   /**
    * pollServer and sendMoveOrUse convert booleans to 1 or 0 before calling this, so it also
    * serves as a logical not.
    */
   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * Strictly greater than zero, so sendSelection treats empty lists as absent.
    */
   private static boolean isPositive(int value) {
      return value > 0;
   }

   /**
    * Resets every static field, the opcode table included, so cinitclone has to run again before
    * any send method or getInstance user builds a packet.
    */
   public static void clears() {
      instance = null;
      loggedIn = false;
      authenticated = false;
      messages = null;
      handshakeSent = false;
      opcodes = null;
   }

   static {
      // Runs once when the class is first initialized, registering it with Static and then filling
      // the opcode table and message list before getInstance can be used.
      Static.regClass(6);
      cinitclone();
   }
}
