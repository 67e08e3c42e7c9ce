/*
 * Builds and queues the client's outgoing packets, and runs a blocking loop that fetches
 * server-list data over a plain socket. A lazily created singleton holds a Connection. Each send
 * method opens a Packet with an id from the static opcodes table, writes a fixed sequence of
 * fields through the packet's output stream, enqueues it on that Connection and usually closes it
 * afterwards. Three private builders write a sub-command byte first for packets in shared
 * families. The static block fills opcodes before any send can run, and clears() nulls the table
 * and the flags, so cinitclone must run again before further use. runConnectionLoop repeats until
 * dataLoaded turns false, and it parses each reply into MessageStore, messages and ClientConfig's
 * server arrays.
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
 * Reached through getInstance. Every packet id, sub-command and protocol constant comes from the
 * static opcodes table, so no method here can build a packet while that table is null.
 */
public final class PacketSender {
  /**
   * Keeps runConnectionLoop running while true. The loop reassigns it from opcodes[4] once a
   * server list has been applied, and clears() resets it.
   */
  public static boolean dataLoaded;
  /**
   * Holds whether the first reply line of the most recent connection matched the expected token.
   * While it is false, each new connection writes Session.handshake before reading.
   */
  public static boolean authenticated;
  /**
   * Trimmed entries from one reply line, appended on each successful pass of runConnectionLoop and
   * never emptied there. cinitclone creates it and clears() sets it to null.
   */
  public static ObjectList messages;
  /**
   * Set once the handshake line has been written. While it is false, every pass of
   * runConnectionLoop calls Game.refreshSession before connecting.
   */
  public static boolean handshakeSent;
  /**
   * Lazy singleton, created by getInstance and dropped by clears().
   */
  private static PacketSender instance;
  /**
   * Table of 140 constants filled by initOpcodes: packet ids, sub-command bytes, loop starts,
   * clamp floors, sentinels and the socket port all index into it. Many indices are shared by
   * unrelated methods, so changing one entry changes every packet that reads it.
   */
  private static int[] opcodes;
  /**
   * Last width and height passed to sendViewSize, stored only after both shorts have been written.
   */
  private int viewWidth;
  private int viewHeight;
  /**
   * Captured once when the instance is built. Every send queues its packet here instead of writing
   * to a socket directly.
   */
  private Connection connection = Connection.getInstance();

  static {
    // Registration runs before cinitclone, so the opcodes table and the message list exist by the
    // time class initialisation finishes.
    Static.regClass(6);
    cinitclone();
  }

  /**
   * Rebuilds the opcodes table and a fresh, empty messages list. The static block calls it, and it
   * must be called again after clears() before any packet is built.
   */
  public static void cinitclone() {
    initOpcodes();
    messages = new ObjectList();
  }

  /**
   * Creates the instance on the first call with no locking; later calls return the same object
   * until clears() drops it.
   */
  public static PacketSender getInstance() {
    if(isNull(instance)) {
      instance = new PacketSender();
    }

    return instance;
  }

  // The three builders below open a packet of a shared family and put the sub-command first.
  private static Packet createPacket(byte code) {
    // Uses family id opcodes[0]; the sub-command byte written next is what tells packets of this
    // family apart. On an IOException the trace is printed and the packet is still returned,
    // possibly without its sub-command.
    Packet packet = new Packet((byte)opcodes[0]);
    // the built string is discarded
    (new StringBuffer(StringCipher.decrypt(""))).append(code).toString();

    try {
      packet.getOutputStream().writeByte(code);
    } catch (IOException e) {
      e.printStackTrace();
    }

    return packet;
  }

  /**
   * Same as createPacket except that the family id comes from opcodes[1]. sendMessage and
   * sendNamedPosition build this same prefix by hand.
   */
  private static Packet createPacketAlt(byte code) {
    Packet packet = new Packet((byte)opcodes[1]);
    // the built string is discarded
    (new StringBuffer(StringCipher.decrypt(""))).append(code).toString();

    try {
      packet.getOutputStream().writeByte(code);
    } catch (IOException e) {
      e.printStackTrace();
    }

    return packet;
  }

  /**
   * Third family, with id opcodes[2]. Callers such as sendPing queue this prefix with no further
   * body.
   */
  private static Packet createPacketThree(byte code) {
    Packet packet = new Packet((byte)opcodes[2]);
    // the built string is discarded
    (new StringBuffer(StringCipher.decrypt(""))).append(code).toString();

    try {
      packet.getOutputStream().writeByte(code);
    } catch (IOException e) {
      e.printStackTrace();
    }

    return packet;
  }

  /**
   * The field order is fixed: version tag and scale bytes, the alt-control flag, screen width and
   * height as ints, two input flags, a system property string, a constant byte and a constant int
   * from opcodes[4], the language index byte, another int from opcodes[4], and a final decrypted
   * string.
   */
  public final void sendClientInfo() {
    try {
      Packet packet = createPacket((byte)opcodes[3]);
      packet.getOutputStream().writeByte(ClientConfig.versionTag);
      packet.getOutputStream().writeByte(Display.scale);
      packet.getOutputStream().writeBoolean(Game.altControls);
      packet.getOutputStream().writeInt(Game.screenWidth);
      packet.getOutputStream().writeInt(Game.screenHeight);
      packet.getOutputStream().writeBoolean(TextInput.predictiveMode);
      packet.getOutputStream().writeBoolean(Game.touchControls);
      packet.getOutputStream().writeUTF(System.getProperty(StringCipher.decrypt("")));
      packet.getOutputStream().writeByte(opcodes[4]);
      packet.getOutputStream().writeInt(opcodes[4]);
      packet.getOutputStream().writeByte(Texts.languageIndex);
      packet.getOutputStream().writeInt(opcodes[4]);
      packet.getOutputStream().writeUTF(StringCipher.decrypt(""));
      // Only IOException is caught here. If a write throws, both enqueue and close are skipped and
      // the packet is dropped unsent.
      this.connection.enqueue(packet);
      packet.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Queues a client-info packet before the login packet, so the two go out in that order on the
   * shared Connection queue.
   */
  public final void sendLogin(String login, String password, String extra) {
    getInstance().sendClientInfo();

    try {
      // The body is the login, the password, a decrypted constant, two empty strings, a string
      // loaded from Storage and then the client kind byte.
      Packet packet = createPacket((byte)opcodes[5]);
      packet.getOutputStream().writeUTF(login);
      packet.getOutputStream().writeUTF(password);
      packet.getOutputStream().writeUTF(StringCipher.decrypt(""));
      packet.getOutputStream().writeUTF("");
      packet.getOutputStream().writeUTF("");
      packet.getOutputStream().writeUTF(Storage.loadString(StringCipher.decrypt("")));
      packet.getOutputStream().writeByte(ClientConfig.kind);
      this.connection.enqueue(packet);
      packet.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Plain packet with id opcodes[6] and three UTF strings in argument order. sendTextShort reuses
   * the same id with a different body.
   */
  public final void sendTripleText(String first, String second, String third) {
    try {
      Packet packet = new Packet((byte)opcodes[6]);
      packet.getOutputStream().writeUTF(first);
      packet.getOutputStream().writeUTF(second);
      packet.getOutputStream().writeUTF(third);
      this.connection.enqueue(packet);
      packet.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Sub-command opcodes[7] in the opcodes[0] family, carrying one string. sendRequestI sends the
   * same sub-command in the opcodes[1] family with no body.
   */
  public final void sendText(String text) {
    try {
      Packet packet = createPacket((byte)opcodes[7]);
      packet.getOutputStream().writeUTF(text);
      this.connection.enqueue(packet);
      packet.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * No body and no try block: the bare id is the whole message.
   */
  public final void sendEmpty() {
    Packet packet = new Packet((byte)opcodes[8]);
    this.connection.enqueue(packet);
    packet.close();
  }

  /**
   * Both values are cut to one byte each. Any exception, including one from enqueue, is dropped
   * without a trace, and close is then skipped.
   */
  public final void sendBytePair(int first, int second) {
    Packet packet = new Packet((byte)opcodes[9]);

    try {
      packet.getOutputStream().writeByte(first);
      packet.getOutputStream().writeByte(second);
      this.connection.enqueue(packet);
      packet.close();
    } catch (Exception e) {
      // ignored
    }
  }

  /**
   * Width and height are written as shorts, so only the low 16 bits of each are sent. The fields
   * change only after both writes succeed.
   */
  public final void sendViewSize(int width, int height) {
    try {
      Packet packet = new Packet((byte)opcodes[10]);
      packet.getOutputStream().writeShort(width);
      packet.getOutputStream().writeShort(height);
      this.viewWidth = width;
      this.viewHeight = height;
      this.connection.enqueue(packet);
      packet.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds the opcodes[1] family prefix by hand with sub-command opcodes[11], then writes the
   * text. The enqueue sits outside the try, so a failed write still queues whatever was already
   * written.
   */
  public final void sendMessage(String text) {
    Packet packet = new Packet((byte)opcodes[1]);

    try {
      packet.getOutputStream().writeByte(opcodes[11]);
      packet.getOutputStream().writeUTF(text);
    } catch (Exception e) {
      e.printStackTrace();
    }

    this.connection.enqueue(packet);
  }

  /**
   * Same family with sub-command opcodes[3], the entry sendClientInfo uses in the opcodes[0]
   * family. x and y keep only their low eight bits.
   */
  public final void sendNamedPosition(String name, int x, int y) {
    Packet packet = new Packet((byte)opcodes[1]);

    try {
      packet.getOutputStream().writeByte(opcodes[3]);
      packet.getOutputStream().writeUTF(name);
      packet.getOutputStream().writeByte(x);
      packet.getOutputStream().writeByte(y);
    } catch (Exception e) {
      e.printStackTrace();
    }

    this.connection.enqueue(packet);
  }

  /**
   * Most senders below share this shape: the packet is built and filled inside try, enqueued only
   * if every write succeeds, and closed in finally after enqueue. Here the opcodes[1] family
   * carries sub-command opcodes[12] and one short; sendShortByte uses the same sub-command under
   * opcodes[2].
   */
  public final void sendShortValue(int value) {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[12]);
      packet.getOutputStream().writeShort(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Two single bytes under id opcodes[13], each cut to its low eight bits.
   */
  public final void sendPairB(int first, int second) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[13]);
      packet.getOutputStream().writeByte(first);
      packet.getOutputStream().writeByte(second);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * An int first, then a byte that keeps only the low eight bits of byteValue.
   */
  public final void sendIntByte(int intValue, int byteValue) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[14]);
      packet.getOutputStream().writeInt(intValue);
      packet.getOutputStream().writeByte(byteValue);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[2] family, sub-command opcodes[15], then a byte and a short. sendByteC uses the same
   * sub-command in the opcodes[1] family with only a byte.
   */
  public final void sendByteShort(int byteValue, int shortValue) {
    Packet packet = null;

    try {
      packet = createPacketThree((byte)opcodes[15]);
      packet.getOutputStream().writeByte(byteValue);
      packet.getOutputStream().writeShort(shortValue);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * The fields of sendByteShort in reverse order, short then byte, with sub-command opcodes[12]
   * under the opcodes[2] family.
   */
  public final void sendShortByte(int shortValue, int byteValue) {
    Packet packet = null;

    try {
      packet = createPacketThree((byte)opcodes[12]);
      packet.getOutputStream().writeShort(shortValue);
      packet.getOutputStream().writeByte(byteValue);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * One byte under id opcodes[16].
   */
  public final void sendByteValue(int value) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[16]);
      packet.getOutputStream().writeByte(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * One byte under id opcodes[17]. The shape is identical to sendByteValue and only the id
   * differs.
   */
  public final void sendByteCode(int value) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[17]);
      packet.getOutputStream().writeByte(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Same one-byte body, with id opcodes[18].
   */
  public final void sendByteIndex(int value) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[18]);
      packet.getOutputStream().writeByte(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Same one-byte body, with id opcodes[19].
   */
  public final void sendByteSelect(int value) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[19]);
      packet.getOutputStream().writeByte(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Sends the slot index, then checks the local player's item in that slot. An item whose template
   * type equals opcodes[21] also closes the game menus and calls LinkOpener.
   */
  public final void sendSelectItem(int slot) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[20]);
      packet.getOutputStream().writeByte(slot);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }

    // Runs after the packet is queued and outside the try. A slot outside the player's items array
    // therefore throws here instead of being caught.
    if(isNotNull(Actor.getPlayer().items[slot])
        && isEqual(Actor.getPlayer().items[slot].template.type, opcodes[21])) {
      GameScreen.getInstance().closeMenus();
      LinkOpener.open("");
    }
  }

  /**
   * When the access target can neither perform nor has an override, only an alert is shown and
   * nothing is sent. Otherwise the dialog is hidden and an action byte plus an int amount are
   * queued under id opcodes[22].
   */
  public final void sendMoveOrAction(int action, int amount) {
    // The booleans are mapped to ints for the helpers. The send goes ahead when either canPerform
    // or hasOverride is true.
    if(isZero(AccessCheck.canPerform(AccessCheck.target)?1:0) && !isNonZero(AccessCheck.hasOverride(AccessCheck.target)?1:0)) {
      Game.showAlert(StringCipher.decrypt(""));
    } else {
      Game.dialogScreen.hide();
      Packet packet = null;

      try {
        packet = new Packet((byte)opcodes[22]);
        packet.getOutputStream().writeByte(action);
        // An amount not greater than opcodes[10] is replaced by that entry, so the int sent is
        // never below it. An amount one above the entry is sent unchanged, and one equal to or
        // below it sends the entry itself.
        if(isAbove(amount, opcodes[10])) {
          packet.getOutputStream().writeInt(amount);
        } else {
          packet.getOutputStream().writeInt(opcodes[10]);
        }

        this.connection.enqueue(packet);
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        packet.close();
      }
    }
  }

  /**
   * Writes two bytes, then a short only when shortValue is greater than opcodes[10], so the body
   * length depends on the argument. The dialog is hidden before the try, even if a write later
   * fails.
   */
  public final void sendTripleByte(int first, int second, int shortValue) {
    Game.dialogScreen.hide();
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[23]);
      packet.getOutputStream().writeByte(first);
      packet.getOutputStream().writeByte(second);
      if(isAbove(shortValue, opcodes[10])) {
        packet.getOutputStream().writeShort(shortValue);
      }

      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * One short under id opcodes[24].
   */
  public final void sendShortCode(int value) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[24]);
      packet.getOutputStream().writeShort(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Only the opcodes[2] family prefix with sub-command opcodes[25], with no body.
   */
  public final void sendPing() {
    Packet packet = null;

    try {
      packet = createPacketThree((byte)opcodes[25]);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Bare id opcodes[26] with no body.
   */
  public final void sendDisconnect() {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[26]);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Two bytes under id opcodes[27]; the same shape as sendPairB with a different id.
   */
  public final void sendUseItem(int first, int second) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[27]);
      packet.getOutputStream().writeByte(first);
      packet.getOutputStream().writeByte(second);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * One short under id opcodes[28].
   */
  public final void sendShortAction(int value) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[28]);
      packet.getOutputStream().writeShort(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Four bytes in argument order. The first argument is already a byte, and the other three are
   * cut to their low eight bits.
   */
  public final void sendByteQuad(byte first, int second, int third, int fourth) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[29]);
      packet.getOutputStream().writeByte(first);
      packet.getOutputStream().writeByte(second);
      packet.getOutputStream().writeByte(third);
      packet.getOutputStream().writeByte(fourth);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * One short under id opcodes[30].
   */
  public final void sendShort(short value) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[30]);
      packet.getOutputStream().writeShort(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * A short and then a string under id opcodes[31]. sendShortTextByte adds a trailing byte under
   * the same id, so the two differ only in body length.
   */
  public final void sendShortText(short value, String text) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[31]);
      packet.getOutputStream().writeShort(value);
      packet.getOutputStream().writeUTF(text);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[2] family, sub-command opcodes[32], one byte. sendExtendedInt103 uses the same
   * sub-command under opcodes[1] with an int.
   */
  public final void sendDeathCode(int value) {
    Packet packet = null;

    try {
      packet = createPacketThree((byte)opcodes[32]);
      packet.getOutputStream().writeByte(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Prefix only: opcodes[2] family with sub-command opcodes[33].
   */
  public final void sendRequestA() {
    Packet packet = null;

    try {
      packet = createPacketThree((byte)opcodes[33]);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Prefix only: opcodes[2] family with sub-command opcodes[34].
   */
  public final void sendRequestB() {
    Packet packet = null;

    try {
      packet = createPacketThree((byte)opcodes[34]);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[2] family, sub-command opcodes[35], one int. sendExtendedInt105 sends the same
   * sub-command under opcodes[1].
   */
  public final void sendIntSlot(int value) {
    Packet packet = null;

    try {
      packet = createPacketThree((byte)opcodes[35]);
      packet.getOutputStream().writeInt(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[2] family, sub-command opcodes[36], one int. sendExtendedIntPair104 uses that
   * sub-command under opcodes[1] with two ints.
   */
  public final void sendIntCode(int value) {
    Packet packet = null;

    try {
      packet = createPacketThree((byte)opcodes[36]);
      packet.getOutputStream().writeInt(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Hides the dialog, then writes the bonus byte of each non-null item from index opcodes[4]
   * onward, in array order. No count is written: nulls are skipped, so two filled slots give
   * exactly two bytes.
   */
  public final void sendTileList(Item[] items) {
    Game.dialogScreen.hide();
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[37]);
      for(int i = opcodes[4]; !isAtLeast(i, items.length); ++i) {
        if(isNotNull(items[i])) {
          packet.getOutputStream().writeByte(items[i].bonus);
        }
      }

      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Writes the flag, then the selected item's bonus, then the bonus of each non-null item in the
   * array. A null selected item throws inside try, so nothing is queued.
   */
  public final void sendTileSelection(Item selected, Item[] items, boolean flag) {
    Game.dialogScreen.hide();
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[38]);
      packet.getOutputStream().writeBoolean(flag);
      packet.getOutputStream().writeByte(selected.bonus);
      for(int i = opcodes[4]; !isAtLeast(i, items.length); ++i) {
        if(isNotNull(items[i])) {
          packet.getOutputStream().writeByte(items[i].bonus);
        }
      }

      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Same body as sendTileList, with id opcodes[39].
   */
  public final void sendTileBatch(Item[] items) {
    Game.dialogScreen.hide();
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[39]);
      for(int i = opcodes[4]; !isAtLeast(i, items.length); ++i) {
        if(isNotNull(items[i])) {
          packet.getOutputStream().writeByte(items[i].bonus);
        }
      }

      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Hides the dialog and sends one item's bonus byte. A null item throws inside try, so nothing is
   * queued.
   */
  public final void sendTile(Item item) {
    Game.dialogScreen.hide();
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[40]);
      packet.getOutputStream().writeByte(item.bonus);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * One int under id opcodes[41].
   */
  public final void sendIntValueA(int value) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[41]);
      packet.getOutputStream().writeInt(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * One int under id opcodes[42].
   */
  public final void sendIntValueB(int value) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[42]);
      packet.getOutputStream().writeInt(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * One int under id opcodes[43].
   */
  public final void sendIntValueC(int value) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[43]);
      packet.getOutputStream().writeInt(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * One byte under id opcodes[44].
   */
  public final void sendByteCodeB(int value) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[44]);
      packet.getOutputStream().writeByte(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * One int under id opcodes[45].
   */
  public final void sendIntValueD(int value) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[45]);
      packet.getOutputStream().writeInt(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Bare id opcodes[46] with no body.
   */
  public final void sendRequestC() {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[46]);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Bare id opcodes[47] with no body.
   */
  public final void sendRequestD() {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[47]);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Bare id opcodes[48] with no body.
   */
  public final void sendRequestE() {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[48]);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Writes the int value, then a count byte, then bonus bytes. The count is built in a first pass
   * over the same index range and null test that the second pass uses to write the bonuses.
   */
  public final void sendIntOpt(int value, Item[] items) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[49]);
      packet.getOutputStream().writeInt(value);
      // The counter and the index both start from opcodes[4], and each non-null item adds one to
      // the counter.
      int count = opcodes[4];
      int i = opcodes[4];

      for(; !isAtLeast(i, items.length); ++i) {
        if(isNotNull(items[i])) {
          ++count;
        }
      }

      // The count is written as one byte, so only its low eight bits survive.
      packet.getOutputStream().writeByte(count);
      for(i = opcodes[4]; !isAtLeast(i, items.length); ++i) {
        if(isNotNull(items[i])) {
          packet.getOutputStream().writeByte(items[i].bonus);
        }
      }

      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Mode zero sends nothing. With both lists non-empty, the id depends on mode and the body is an
   * entry count byte, each entry's frame index byte and each actor id. With only entries or only
   * actors, a separate id is used and no count is written. With both lists empty, nothing is sent.
   */
  public final void sendItemLists(ObjectList entries, ObjectList actors, int mode) {
    Packet packet = null;

    if(isNonZero(mode)) {
      try {
        if(isPositive(entries.size()) && isPositive(actors.size())) {
          // Only two modes choose an id here. Any other non-zero mode leaves packet null, so the
          // first write throws and the catch returns without sending.
          if(isEqual(mode, opcodes[10])) {
            packet = new Packet((byte)opcodes[50]);
          } else if(isEqual(mode, opcodes[51])) {
            packet = new Packet((byte)opcodes[52]);
          }

          // Only the entry list gets a count byte; no count comes before the actor ids.
          packet.getOutputStream().writeByte(entries.size());

          for(int i = opcodes[4]; !isAtLeast(i, entries.size()); ++i) {
            ListEntry entry = (ListEntry)entries.elementAt(i);
            packet.getOutputStream().writeByte(entry.frameIndex);
          }

          for(int i = opcodes[4]; !isAtLeast(i, actors.size()); ++i) {
            Actor actor;
            // A null actor keeps its place in the sequence by sending opcodes[53] in place of an
            // id.
            if(isNotNull(actor = (Actor)actors.elementAt(i))) {
              packet.getOutputStream().writeInt(actor.id);
            } else {
              packet.getOutputStream().writeInt(opcodes[53]);
            }
          }
        } else if(isPositive(entries.size())) {
          packet = new Packet((byte)opcodes[54]);

          for(int i = opcodes[4]; !isAtLeast(i, entries.size()); ++i) {
            ListEntry entry = (ListEntry)entries.elementAt(i);
            packet.getOutputStream().writeByte(entry.frameIndex);
          }
        } else if(isPositive(actors.size())) {
          packet = new Packet((byte)opcodes[55]);

          for(int i = opcodes[4]; !isAtLeast(i, actors.size()); ++i) {
            Actor actor;
            if(isNotNull(actor = (Actor)actors.elementAt(i))) {
              packet.getOutputStream().writeInt(actor.id);
            } else {
              packet.getOutputStream().writeInt(opcodes[53]);
            }
          }
        }

        // Reached with packet still null when both lists are empty.
        if(!isNotNull(packet)) {
          return;
        }

        this.connection.enqueue(packet);
      } catch (Exception e) {
        return;
      }
    }
  }

  /**
   * One short under id opcodes[56].
   */
  public final void sendRequestF(int value) {
    Packet packet = null;

    // walks the screen entries without using them
    for(int i = opcodes[4]; !isAtLeast(i, GameScreen.entries.size()); ++i) {
      GameScreen.entries.elementAt(i);
    }

    try {
      packet = new Packet((byte)opcodes[56]);
      packet.getOutputStream().writeShort(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * One byte under id opcodes[57].
   */
  public final void sendByteF(int value) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[57]);
      packet.getOutputStream().writeByte(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Bare id opcodes[58] with no body.
   */
  public final void sendRequestG() {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[58]);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Bare id opcodes[59] with no body.
   */
  public final void sendRequestH() {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[59]);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Only first and second are written, each as a single byte.
   */
  public final void sendByteG(int first, int second, int extra) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[60]);
      packet.getOutputStream().writeByte(first);
      packet.getOutputStream().writeByte(second);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * One UTF string under id opcodes[61].
   */
  public final void sendStringC(String text) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[61]);
      packet.getOutputStream().writeUTF(text);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[1] family, sub-command opcodes[62], one string.
   */
  public final void sendStringB(String text) {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[62]);
      packet.getOutputStream().writeUTF(text);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Prefix only: opcodes[1] family with sub-command opcodes[7], which sendText uses in the
   * opcodes[0] family.
   */
  public final void sendRequestI() {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[7]);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Prefix only: opcodes[1] family with sub-command opcodes[63].
   */
  public final void sendRequestJ() {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[63]);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Prefix only: opcodes[1] family with sub-command opcodes[64].
   */
  public final void sendRequestK() {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[64]);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Prefix only: opcodes[1] family with sub-command opcodes[65].
   */
  public final void sendRequestL() {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[65]);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Prefix only: opcodes[1] family with sub-command opcodes[66].
   */
  public final void sendRequestM() {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[66]);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * One int under id opcodes[67].
   */
  public final void sendIntC(int value) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[67]);
      packet.getOutputStream().writeInt(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * One string under id opcodes[68].
   */
  public final void sendStringK(String text) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[68]);
      packet.getOutputStream().writeUTF(text);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * One int under id opcodes[69].
   */
  public final void sendIntD(int value) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[69]);
      packet.getOutputStream().writeInt(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * One int under id opcodes[70].
   */
  public final void sendIntE(int value) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[70]);
      packet.getOutputStream().writeInt(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * One int under id opcodes[71].
   */
  public final void sendIntF(int value) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[71]);
      packet.getOutputStream().writeInt(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * One int under id opcodes[72].
   */
  public final void sendIntG(int value) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[72]);
      packet.getOutputStream().writeInt(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[2] family, sub-command opcodes[73], one int. sendExtendedRequest79 sends the same
   * sub-command under opcodes[1] with no body.
   */
  public final void sendIntH(int value) {
    Packet packet = null;

    try {
      packet = createPacketThree((byte)opcodes[73]);
      packet.getOutputStream().writeInt(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * One string under id opcodes[74].
   */
  public final void sendStringD(String text) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[74]);
      packet.getOutputStream().writeUTF(text);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[1] family, sub-command opcodes[15], one byte.
   */
  public final void sendByteC(int value) {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[15]);
      packet.getOutputStream().writeByte(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[2] family, sub-command opcodes[75], one byte. sendExtendedText93 uses opcodes[75]
   * under opcodes[1] with a string.
   */
  public final void sendByteB(int value) {
    Packet packet = null;

    try {
      packet = createPacketThree((byte)opcodes[75]);
      packet.getOutputStream().writeByte(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[2] family, sub-command opcodes[76], one byte. sendExtendedText87 pairs the same
   * sub-command with a string under opcodes[1].
   */
  public final void sendByteD(int value) {
    Packet packet = null;

    try {
      packet = createPacketThree((byte)opcodes[76]);
      packet.getOutputStream().writeByte(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[2] family, sub-command opcodes[77], one byte.
   */
  public final void sendByteE(int value) {
    Packet packet = null;

    try {
      packet = createPacketThree((byte)opcodes[77]);
      packet.getOutputStream().writeByte(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Sends the local player's state as one byte. Actor.getPlayer() is called inside try, so a
   * failure there skips the enqueue.
   */
  public final void sendRequestN() {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[78]);
      packet.getOutputStream().writeByte(Actor.getPlayer().state);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Prefix only: opcodes[2] family with sub-command opcodes[79]. sendExtendedBytes88 uses that
   * sub-command under opcodes[1] with three bytes.
   */
  public final void sendRequestO() {
    Packet packet = null;

    try {
      packet = createPacketThree((byte)opcodes[79]);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[2] family, sub-command opcodes[80], one boolean.
   */
  public final void sendFlag(boolean flag) {
    Packet packet = null;

    try {
      packet = createPacketThree((byte)opcodes[80]);
      packet.getOutputStream().writeBoolean(flag);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Bare id opcodes[81] with no body.
   */
  public final void sendRequestP() {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[81]);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Prefix only: opcodes[2] family with sub-command opcodes[82]. sendExtendedByteInt85 uses it
   * under opcodes[1].
   */
  public final void sendRequestQ() {
    Packet packet = null;

    try {
      packet = createPacketThree((byte)opcodes[82]);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * One byte under id opcodes[83].
   */
  public final void sendByteH(int value) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[83]);
      packet.getOutputStream().writeByte(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * A count byte from actors.size(), then each actor's id as an int. A null element throws inside
   * try, so nothing is queued, and a list longer than 255 keeps only the count's low eight bits.
   */
  public final void sendActorIds(ObjectList actors) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[84]);
      packet.getOutputStream().writeByte(actors.size());
      for(int i = opcodes[4]; !isAtLeast(i, actors.size()); ++i) {
        Actor actor = (Actor)actors.elementAt(i);
        packet.getOutputStream().writeInt(actor.id);
      }

      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Prefix only: opcodes[2] family with sub-command opcodes[85].
   */
  public final void sendRequestR() {
    Packet packet = null;

    try {
      packet = createPacketThree((byte)opcodes[85]);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[2] family, sub-command opcodes[86], one string.
   */
  public final void sendStringG(String text) {
    Packet packet = null;

    try {
      packet = createPacketThree((byte)opcodes[86]);
      packet.getOutputStream().writeUTF(text);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * One string under id opcodes[87].
   */
  public final void sendStringH(String text) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[87]);
      packet.getOutputStream().writeUTF(text);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * One string under id opcodes[21], the same table entry that sendSelectItem compares item types
   * against.
   */
  public final void sendStringI(String text) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[21]);
      packet.getOutputStream().writeUTF(text);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * The string, then the int cut to one byte.
   */
  public final void sendStringInt(String text, int value) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[88]);
      packet.getOutputStream().writeUTF(text);
      packet.getOutputStream().writeByte(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * One string under id opcodes[89].
   */
  public final void sendStringJ(String text) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[89]);
      packet.getOutputStream().writeUTF(text);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * One string under id opcodes[90]. sendJoinedText uses the same id but adds a byte after the
   * string.
   */
  public final void sendStringE(String text) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[90]);
      packet.getOutputStream().writeUTF(text);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Two strings in argument order under id opcodes[91].
   */
  public final void sendStringPair(String first, String second) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[91]);
      packet.getOutputStream().writeUTF(first);
      packet.getOutputStream().writeUTF(second);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * One string under id opcodes[92].
   */
  public final void sendStringL(String text) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[92]);
      packet.getOutputStream().writeUTF(text);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[1] family, sub-command opcodes[93], two strings in argument order.
   */
  public final void sendStringPairB(String first, String second) {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[93]);
      packet.getOutputStream().writeUTF(first);
      packet.getOutputStream().writeUTF(second);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Writes the string, the array length as an int, the raw bytes, then flag as a single byte, so
   * the length prefix marks where the data ends and the flag begins. A null array throws at the
   * length write, so nothing is queued.
   */
  public final void sendStringTextByte(String text, byte[] data, byte flag) {
    Packet packet = null;

    try {
      packet = createPacketThree((byte)opcodes[94]);
      packet.getOutputStream().writeUTF(text);
      packet.getOutputStream().writeInt(data.length);
      packet.getOutputStream().write(data);
      packet.getOutputStream().write(flag);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[2] family, sub-command opcodes[95], one string.
   */
  public final void sendServiceText65(String text) {
    Packet packet = null;

    try {
      packet = createPacketThree((byte)opcodes[95]);
      packet.getOutputStream().writeUTF(text);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[2] family, sub-command opcodes[96], one byte. sendExtendedText70 uses that sub-command
   * under opcodes[1] with a string.
   */
  public final void sendByteI(int value) {
    Packet packet = null;

    try {
      packet = createPacketThree((byte)opcodes[96]);
      packet.getOutputStream().writeByte(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * The int is written before the text, the reverse of the parameter order.
   */
  public final void sendExtendedIntText97(String text, int value) {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[97]);
      packet.getOutputStream().writeInt(value);
      packet.getOutputStream().writeUTF(text);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[1] family, sub-command opcodes[98], one int.
   */
  public final void sendExtendedInt115(int value) {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[98]);
      packet.getOutputStream().writeInt(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Prefix only: opcodes[1] family with sub-command opcodes[99].
   */
  public final void sendExtendedRequest113() {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[99]);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Prefix only: opcodes[1] family with sub-command opcodes[100].
   */
  public final void sendExtendedRequest112() {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[100]);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Prefix only: opcodes[1] family with sub-command opcodes[101].
   */
  public final void sendExtendedRequest111() {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[101]);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Prefix only: opcodes[1] family with sub-command opcodes[102].
   */
  public final void sendExtendedRequest114() {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[102]);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[2] family, sub-command opcodes[103], one int.
   */
  public final void sendServiceInt63(int value) {
    Packet packet = null;

    try {
      packet = createPacketThree((byte)opcodes[103]);
      packet.getOutputStream().writeInt(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[2] family, sub-command opcodes[104], one int. sendExtendedSelectionText61 uses that
   * sub-command under opcodes[1].
   */
  public final void sendServiceInt61(int value) {
    Packet packet = null;

    try {
      packet = createPacketThree((byte)opcodes[104]);
      packet.getOutputStream().writeInt(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[2] family, sub-command opcodes[105], one int. sendExtendedRequest62 sends it under
   * opcodes[1] with no body.
   */
  public final void sendServiceInt62(int value) {
    Packet packet = null;

    try {
      packet = createPacketThree((byte)opcodes[105]);
      packet.getOutputStream().writeInt(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[2] family, sub-command opcodes[106], one int. sendExtendedSelection60 uses it under
   * opcodes[1].
   */
  public final void sendServiceInt60(int value) {
    Packet packet = null;

    try {
      packet = createPacketThree((byte)opcodes[106]);
      packet.getOutputStream().writeInt(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[1] family, sub-command opcodes[107], one string.
   */
  public final void sendExtendedText95(String text) {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[107]);
      packet.getOutputStream().writeUTF(text);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[1] family, sub-command opcodes[108], then the string and the value cut to one byte.
   */
  public final void sendExtendedTextByte94(String text, int value) {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[108]);
      packet.getOutputStream().writeUTF(text);
      packet.getOutputStream().writeByte(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[1] family, sub-command opcodes[75], one string.
   */
  public final void sendExtendedText93(String text) {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[75]);
      packet.getOutputStream().writeUTF(text);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Prefix only: opcodes[1] family with sub-command opcodes[109].
   */
  public final void sendExtendedRequest92() {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[109]);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[1] family, sub-command opcodes[110], one int.
   */
  public final void sendExtendedInt90(int value) {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[110]);
      packet.getOutputStream().writeInt(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[1] family, sub-command opcodes[111], one int.
   */
  public final void sendExtendedInt89(int value) {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[111]);
      packet.getOutputStream().writeInt(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Prefix only: opcodes[1] family with sub-command opcodes[112].
   */
  public final void sendExtendedRequest91() {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[112]);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[1] family, sub-command opcodes[79], three single bytes in argument order.
   */
  public final void sendExtendedBytes88(int first, int second, int third) {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[79]);
      packet.getOutputStream().writeByte(first);
      packet.getOutputStream().writeByte(second);
      packet.getOutputStream().writeByte(third);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[1] family, sub-command opcodes[76], one string.
   */
  public final void sendExtendedText87(String text) {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[76]);
      packet.getOutputStream().writeUTF(text);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[1] family, sub-command opcodes[96], one string.
   */
  public final void sendExtendedText70(String text) {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[96]);
      packet.getOutputStream().writeUTF(text);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Prefix only: opcodes[1] family with sub-command opcodes[113].
   */
  public final void sendExtendedRequest68() {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[113]);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Prefix only: opcodes[1] family with sub-command opcodes[114].
   */
  public final void sendExtendedRequest69() {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[114]);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Prefix only: opcodes[1] family with sub-command opcodes[105].
   */
  public final void sendExtendedRequest62() {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[105]);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[1] family, sub-command opcodes[82], a byte followed by an int.
   */
  public final void sendExtendedByteInt85(int byteValue, int intValue) {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[82]);
      packet.getOutputStream().writeByte(byteValue);
      packet.getOutputStream().writeInt(intValue);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[1] family, sub-command opcodes[35], one int.
   */
  public final void sendExtendedInt105(int value) {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[35]);
      packet.getOutputStream().writeInt(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[1] family, sub-command opcodes[115], one int.
   */
  public final void sendExtendedInt102(int value) {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[115]);
      packet.getOutputStream().writeInt(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[1] family, sub-command opcodes[36], two ints in argument order.
   */
  public final void sendExtendedIntPair104(int first, int second) {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[36]);
      packet.getOutputStream().writeInt(first);
      packet.getOutputStream().writeInt(second);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[1] family, sub-command opcodes[32], one int.
   */
  public final void sendExtendedInt103(int value) {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[32]);
      packet.getOutputStream().writeInt(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Prefix only: opcodes[1] family with sub-command opcodes[116].
   */
  public final void sendExtendedRequest82() {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[116]);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Prefix only: opcodes[1] family with sub-command opcodes[73].
   */
  public final void sendExtendedRequest79() {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[73]);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * The item's bonus byte, then an int. A null item throws inside try, so nothing is queued.
   */
  public final void sendSlotValue(Item item, int value) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[117]);
      packet.getOutputStream().writeByte(item.bonus);
      packet.getOutputStream().writeInt(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * One int under id opcodes[118].
   */
  public final void sendIntValue104(int value) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[118]);
      packet.getOutputStream().writeInt(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * One int under id opcodes[119].
   */
  public final void sendIntValue105(int value) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[119]);
      packet.getOutputStream().writeInt(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Sends GameScreen.selectedIndex as one byte, read at the moment of the call.
   */
  public final void sendExtendedSelection72() {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[120]);
      packet.getOutputStream().writeByte(GameScreen.selectedIndex);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * The selected index, then the text, under sub-command opcodes[104] of the opcodes[1] family.
   */
  public final void sendExtendedSelectionText61(String text) {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[104]);
      packet.getOutputStream().writeByte(GameScreen.selectedIndex);
      packet.getOutputStream().writeUTF(text);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * The selected index as one byte, under sub-command opcodes[106] of the opcodes[1] family.
   */
  public final void sendExtendedSelection60() {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[106]);
      packet.getOutputStream().writeByte(GameScreen.selectedIndex);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Makes two passes over the items. The first writes at most one bonus, for the earliest item
   * matching either of two template ids; the second writes every item matching either of two other
   * ids. No count is written, and if nothing matches the packet is queued with no body.
   */
  public final void sendFilteredTiles(Item[] items) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[121]);

      // only the first item of the first kind is written
      for(int i = opcodes[4]; !isAtLeast(i, items.length); ++i) {
        if(isNotNull(items[i])
            && (isEqual(items[i].template.id, opcodes[122]) || isEqual(items[i].template.id, opcodes[20]))) {
          packet.getOutputStream().writeByte(items[i].bonus);
          break;
        }
      }

      // Unlike the first loop, this one does not stop at a match and writes every qualifying item.
      for(int i = opcodes[4]; !isAtLeast(i, items.length); ++i) {
        if(isNotNull(items[i])
            && (isEqual(items[i].template.id, opcodes[123]) || isEqual(items[i].template.id, opcodes[124]))) {
          packet.getOutputStream().writeByte(items[i].bonus);
        }
      }

      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Hides the dialog, then writes the selected item's bonus, then the bonus of each item whose
   * template id equals any of three table entries.
   */
  public final void sendTileAndFiltered(Item selected, Item[] items) {
    Game.dialogScreen.hide();
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[125]);
      packet.getOutputStream().writeByte(selected.bonus);
      for(int i = opcodes[4]; !isAtLeast(i, items.length); ++i) {
        if(isNotNull(items[i])
            && (isEqual(items[i].template.id, opcodes[123]) || isEqual(items[i].template.id, opcodes[124])
                || isEqual(items[i].template.id, opcodes[126]))) {
          packet.getOutputStream().writeByte(items[i].bonus);
        }
      }

      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Writes the selected bonus and every item whose template id equals opcodes[128], counting those
   * matches. Too few matches shows an alert instead of queuing the packet.
   */
  public final void sendTileAndMatching(Item selected, Item[] items) {
    Game.dialogScreen.hide();
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[127]);
      packet.getOutputStream().writeByte(selected.bonus);
      int count = opcodes[4];
      for(int i = opcodes[4]; !isAtLeast(i, items.length); ++i) {
        if(isNotNull(items[i]) && isEqual(items[i].template.id, opcodes[128])) {
          packet.getOutputStream().writeByte(items[i].bonus);
          ++count;
        }
      }

      // The return inside try skips enqueue, while finally still closes the packet. count starts
      // at opcodes[4], so the threshold is compared with that start plus the number of matches.
      if(isLess(count, opcodes[39])) {
        Game.showAlert(Texts.notEnoughItemsText);
        return;
      }

      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * One short under id opcodes[129].
   */
  public final void sendShortValue113(int value) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[129]);
      packet.getOutputStream().writeShort(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Joins first and second around a decrypted separator and sends the result with a trailing byte.
   * String.valueOf and append turn a null argument into the text null instead of failing, and any
   * write error is ignored without a trace.
   */
  public final void sendJoinedText(String first, String second, byte value) {
    Packet packet = null;
    String joined = String.valueOf(new StringBuilder(String.valueOf(first)).append(StringCipher.decrypt("")).append(second));

    try {
      packet = new Packet((byte)opcodes[90]);
      packet.getOutputStream().writeUTF(joined);
      packet.getOutputStream().writeByte(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      // ignored
    } finally {
      packet.close();
    }
  }

  /**
   * Uses the same id as sendTripleText, but the body is one string followed by a short.
   */
  public final void sendTextShort(short value, String text) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[6]);
      packet.getOutputStream().writeUTF(text);
      packet.getOutputStream().writeShort(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Takes a short but writes only its low eight bits.
   */
  public final void sendShortAsByte(short value) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[130]);
      packet.getOutputStream().writeByte(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * A byte and then the text, under id opcodes[131].
   */
  public final void sendByteText(byte value, String text) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[131]);
      packet.getOutputStream().writeByte(value);
      packet.getOutputStream().writeUTF(text);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * opcodes[1] family, sub-command opcodes[132]. second is a short cut to one byte on the wire.
   */
  public final void sendExtendedBytePair(byte first, short second) {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[132]);
      packet.getOutputStream().writeByte(first);
      packet.getOutputStream().writeByte(second);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Same id and first two fields as sendShortText, with a trailing flag byte.
   */
  public final void sendShortTextByte(short value, String text, byte flag) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[31]);
      packet.getOutputStream().writeShort(value);
      packet.getOutputStream().writeUTF(text);
      packet.getOutputStream().writeByte(flag);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Seven strings in argument order. close is reached only when every write and the enqueue
   * succeed.
   */
  public final void sendTextRecord(String first, String second, String third, String fourth, String fifth, String sixth, String seventh) {
    try {
      Packet packet = new Packet((byte)opcodes[133]);
      packet.getOutputStream().writeUTF(first);
      packet.getOutputStream().writeUTF(second);
      packet.getOutputStream().writeUTF(third);
      packet.getOutputStream().writeUTF(fourth);
      packet.getOutputStream().writeUTF(fifth);
      packet.getOutputStream().writeUTF(sixth);
      packet.getOutputStream().writeUTF(seventh);
      this.connection.enqueue(packet);
      packet.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Same family and sub-command as sendExtendedBytePair, but a constant byte from opcodes[50]
   * comes first and the value second.
   */
  public final void sendExtendedByte(byte value) {
    Packet packet = null;

    try {
      packet = createPacketAlt((byte)opcodes[132]);
      packet.getOutputStream().writeByte(opcodes[50]);
      packet.getOutputStream().writeByte(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Writes the mode byte first, then a body chosen by mode. Zero adds source, target and every
   * non-null item's bonus; mode opcodes[10] adds target and the items; modes opcodes[51] and
   * opcodes[135] add only target; any other mode sends the mode byte alone.
   */
  public final void sendTileTransfer(byte mode, Item source, Item target, Item[] items) {
    Game.dialogScreen.hide();
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[134]);
      packet.getOutputStream().writeByte(mode);
      if(isZero(mode)) {
        packet.getOutputStream().writeByte(source.bonus);
        packet.getOutputStream().writeByte(target.bonus);
        // The index is stepped by opcodes[10] and narrowed to a byte after each step.
        for(int i = opcodes[4]; !isAtLeast(i, items.length); i = (byte)(i + opcodes[10])) {
          if(isNotNull(items[i])) {
            packet.getOutputStream().writeByte(items[i].bonus);
          }
        }
      } else if(isEqual(mode, opcodes[10])) {
        packet.getOutputStream().writeByte(target.bonus);
        for(int i = opcodes[4]; !isAtLeast(i, items.length); i = (byte)(i + opcodes[10])) {
          if(isNotNull(items[i])) {
            packet.getOutputStream().writeByte(items[i].bonus);
          }
        }
      } else if(isEqual(mode, opcodes[51]) || isEqual(mode, opcodes[135])) {
        packet.getOutputStream().writeByte(target.bonus);
      }

      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Hides the dialog and writes each non-null item's bonus with no count, the same body as
   * sendTileList under id opcodes[136].
   */
  public final void sendTileGroup(Item[] items) {
    Game.dialogScreen.hide();
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[136]);
      for(int i = opcodes[4]; !isAtLeast(i, items.length); ++i) {
        if(isNotNull(items[i])) {
          packet.getOutputStream().writeByte(items[i].bonus);
        }
      }

      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Id opcodes[137] is shared with sendSecondOptionShort, and the leading byte, opcodes[10] here
   * and opcodes[51] there, tells the two apart.
   */
  public final void sendFirstOptionShort(short value) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[137]);
      packet.getOutputStream().writeByte(opcodes[10]);
      packet.getOutputStream().writeShort(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * Second option of opcodes[137]. It takes an int, but writeShort sends only the low 16 bits.
   */
  public final void sendSecondOptionShort(int value) {
    Packet packet = null;

    try {
      packet = new Packet((byte)opcodes[137]);
      packet.getOutputStream().writeByte(opcodes[51]);
      packet.getOutputStream().writeShort(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      packet.close();
    }
  }

  /**
   * A constant byte from opcodes[4], then the value. Exceptions are printed.
   */
  public final void sendZeroPrefixedByte(int value) {
    try {
      Packet packet = new Packet((byte)opcodes[138]);
      packet.getOutputStream().writeByte(opcodes[4]);
      packet.getOutputStream().writeByte(value);
      this.connection.enqueue(packet);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Blocks the calling thread for the whole loop. Each pass sleeps, opens a fresh socket, sends
   * the handshake line if needed and parses a line-based reply.
   */
  public static void runConnectionLoop() {
    while (dataLoaded) {
      try {
        // Until the handshake line has been written once, the session is refreshed before every
        // attempt.
        if (!handshakeSent) {
          Game.refreshSession();
        }

        // Waits 3120 ms before every attempt, including the first, so failures are retried at that
        // pace.
        Thread.sleep(3120L);
        String host = StringCipher.decrypt("");
        int port = opcodes[139];

        // try-with-resources closes the socket at the end of each pass, so every attempt uses a
        // new connection.
        try (Socket socket = SocketHelper.open(host, port)) {
          OutputStream outputStream = socket.getOutputStream();
          // The autoflush flag comes from opcodes[10] and decides whether println reaches the
          // socket right away.
          PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), opcodes[10] != 0);
          InputStream inputStream = socket.getInputStream();
          BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

          // The handshake is written only while not authenticated; a session that matched on the
          // previous pass goes straight to reading the reply.
          if (!authenticated) {
            writer.println(Session.handshake);
            handshakeSent = opcodes[10] != 0;
          }

          // A null first line makes trim throw, which the inner catch reports as a generic error.
          authenticated = reader.readLine().trim().equals(StringCipher.decrypt(""));
          // After the token, the reply has this layout: a header line, a line count, that many
          // body lines, a footer line, a server-list line and a message line.
          if (authenticated) {
            String header = reader.readLine();
            // A non-numeric count throws NumberFormatException, which the inner catch handles.
            int lineCount = Integer.parseInt(reader.readLine());
            StringBuffer buffer = new StringBuffer();

            for (int i = opcodes[4]; !isAtLeast(i, lineCount); i++) {
              // Each body line gets a decrypted separator appended, the last one included.
              buffer.append(reader.readLine()).append(StringCipher.decrypt(""));
            }

            String footer = reader.readLine();
            // The header, the joined body and the footer are appended to MessageStore.lines as
            // three elements per successful reply.
            MessageStore.lines.addElement(header);
            MessageStore.lines.addElement(buffer.toString());
            MessageStore.lines.addElement(footer);
            String serverLine = reader.readLine();
            // The message line is split on a decrypted separator, and each trimmed part is
            // appended to messages.
            String[] parts = TextUtil.split(reader.readLine(), StringCipher.decrypt(""));

            for (int i = opcodes[4]; !isAtLeast(i, parts.length); i++) {
              messages.addElement(parts[i].trim());
            }

            // Cleared before the server list is parsed, so it stays null if parsing below fails.
            Game.currentServer = null;

            try {
              String[] servers = TextUtil.split(serverLine, StringCipher.decrypt(""));
              // Each server list is parsed into fresh arrays that go to ClientConfig only after
              // every entry has parsed, so a malformed entry leaves the previous list in place.
              String[] newServerNames = new String[servers.length];
              String[] newServerAddresses = new String[servers.length];
              short[] newServerPorts = new short[servers.length];
              byte[] newServerTypes = new byte[servers.length];
              int[] newServerIndices = new int[servers.length];

              for (int i = opcodes[4]; !isAtLeast(i, servers.length); i++) {
                // A missing field, or a port outside the signed short range such as 40000, throws
                // here and the whole list is rejected.
                String[] fields = TextUtil.split(servers[i].trim(), StringCipher.decrypt(""));
                newServerNames[i] = fields[opcodes[4]];
                newServerAddresses[i] = fields[opcodes[10]];
                newServerPorts[i] = Short.parseShort(fields[opcodes[51]]);
                newServerTypes[i] = Byte.parseByte(fields[opcodes[135]]);
                // The index records the entry's position in the reply order.
                newServerIndices[i] = i;
              }
              ClientConfig.serverNames = newServerNames;
              ClientConfig.serverAddresses = newServerAddresses;
              ClientConfig.serverPorts = newServerPorts;
              ClientConfig.serverTypes = newServerTypes;
              ClientConfig.serverIndices = newServerIndices;

              // Runs only after all five ClientConfig arrays have been replaced.
              ClientConfig.applyServerList();
              Storage.loadSettings();
              Game.onDataLoaded();
              Game.loadingScreen.hide();
              // Reassigned from opcodes[4]; when that entry is zero, the loop ends after the
              // current pass.
              dataLoaded = opcodes[4] != 0;
            } catch (Exception e) {
              // A parsing failure shows a decrypted error and leaves dataLoaded unchanged, so the
              // loop tries again.
              Game.showError(StringCipher.decrypt(""));
            }
          } else {
            // On a token mismatch, the next reply line is shown as the error and authenticated
            // stays false, so the handshake is sent again on the next pass.
            Game.showError(reader.readLine());
          }
        } catch (Exception e) {
          // Connection and read failures land here, and the loop moves on to the next pass.
          e.printStackTrace();
          Game.showError(StringCipher.decrypt(""));
        }
      } catch (Exception e) {
        // retried on the next pass
      }
    }
  }

  /**
   * Each entry is a constant expression evaluated once per cinitclone call. The array length must
   * stay above the highest index any method reads, which is 139, the port.
   */
  private static void initOpcodes() {
    opcodes = new int[140];
    opcodes[0] = -(0x2f ^ 0x32);
    opcodes[1] = -(0x40 ^ 0x5c);
    opcodes[2] = -(0x97 ^ 0xa4 ^ (0xef ^ 0xc2));
    opcodes[3] = -((0x19 ^ 0x3c) << " ".length() ^ (0xf1 ^ 0xc6));
    opcodes[4] = "   ".length() << " ".length() & ~("   ".length() << " ".length());
    opcodes[5] = -((0x2d ^ 0x44) + (0x77 ^ 0) - ((0xdc ^ 0x95) << " ".length()) + (0x57 ^ 0x66));
    opcodes[6] = (0x36 ^ 0xd) << " ".length();
    opcodes[7] = -(0x37 ^ 0x4d);
    opcodes[8] = -((0x35 ^ 0x3e) << (" ".length() << " ".length()) ^ (0x33 ^ 0xe));
    opcodes[9] = (0x11 ^ 0x66 ^ (0x7b ^ 0x7c) << (" ".length() << (" ".length() << " ".length())))
        << (" ".length() << " ".length());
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
    opcodes[51] = " ".length() << " ".length();
    opcodes[52] = (0x50 ^ 0x2d) << " ".length() ^ 168 + 162 - 268 + 117;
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
    opcodes[135] = "   ".length();
    opcodes[136] = (0xc ^ 0x57 ^ (0xa ^ 0x13) << (" ".length() << " ".length())) << " ".length();
    opcodes[137] = 0x40 ^ 0x3d;
    opcodes[138] = 9 ^ 0x42 ^ (0x5a ^ 0x45) << " ".length();
    opcodes[139] = 2391 + 365 - -388 + 189 << " ".length();
  }

  /**
   * Comparison wrappers used throughout. Loops run while !isAtLeast(i, bound) holds, that is,
   * while i is below bound.
   */
  private static boolean isEqual(int first, int second) {
    return first == second;
  }

  private static boolean isAtLeast(int value, int bound) {
    return value >= bound;
  }

  private static boolean isLess(int value, int bound) {
    return value < bound;
  }

  private static boolean isAbove(int value, int bound) {
    return value > bound;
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
   * Resets every static to its unloaded state. After this, building any packet throws until
   * cinitclone runs again, and the next getInstance builds a new instance that calls
   * Connection.getInstance() again.
   */
  public static void clears() {
    instance = null;
    dataLoaded = false;
    authenticated = false;
    messages = null;
    handshakeSent = false;
    opcodes = null;
  }
}
