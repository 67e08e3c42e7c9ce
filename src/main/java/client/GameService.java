/*
 * Builds outgoing client packets and hands them to the shared Connection, and runs the polling
 * loop that fetches a server notice and a configuration table. Each send method creates a Message,
 * either straight from a command byte in the constants table or through one of three helpers. A
 * helper puts a sub-opcode byte after a fixed command byte. The method then writes its fields in a
 * fixed order, enqueues the message and closes it. The constants table is built in the static
 * initializer and read by the send methods, so it must exist before any send runs; clears discards
 * it. The static flags loggedIn, handshakeDone and sentGreeting carry state between iterations of
 * runConnectLoop, which also fills messages and replaces the GameConfig record arrays.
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
 * Packets are sent through one shared instance reached with getInstance. The instance holds only
 * the connection and the last view size; every other field is static, so runConnectLoop and clears
 * can work without an instance.
 */
public final class GameService {

    /**
     * Captured once when the instance is created. Every send method queues its message here, so an
     * instance keeps whatever Connection.getInstance returned at construction, even if that later
     * changes.
     */
    private Connection connection = Connection.getInstance();
    /**
     * Created lazily by getInstance and set back to null by clears; the next getInstance call
     * after a clear builds a new instance with a freshly fetched connection.
     */
    private static GameService instance;
    /**
     * Together with viewY, holds the last view size given to sendViewSize. Both are updated only
     * after both shorts were written without error, so a failed send keeps the previous values.
     */
    private int viewX;
    private int viewY;
    /**
     * runConnectLoop keeps iterating while this is true. The loop sets it to false only after a
     * configuration table has been parsed, installed and followed by the screen rebuild without
     * error.
     */
    public static boolean loggedIn;
    /**
     * Result of the latest reply check in runConnectLoop. It is true only when the first reply
     * line, trimmed, matched the expected text. While it is false, the next iteration sends the
     * greeting again before reading.
     */
    public static boolean handshakeDone;
    /**
     * Receives the trimmed entries of one server line after a successful check. It is created
     * empty in cinitclone, is only appended to by the loop, and becomes null after clears.
     */
    public static ObjectList messages;
    /**
     * Set once the greeting line has been written. While it is false, each loop iteration shows
     * the default notice before it waits and connects.
     */
    public static boolean sentGreeting;
    /**
     * Table of command bytes, sub-opcodes and small numbers read by index throughout the send
     * methods. It is built by initConstants and set to null by clears.
     */
    private static int[] constants;

    static {
        Static.regClass(6);
        // Must run during class initialisation: every send method indexes constants, so without
        // this step the first send would fail with a NullPointerException.
        cinitclone();
    }

    /**
     * Rebuilds the constants table and a fresh, empty messages list. The static initializer calls
     * it. After clears it has to be called again before any send method or runConnectLoop can run.
     */
    public static void cinitclone() {
        initConstants();
        messages = new ObjectList();
    }

    /**
     * Returns the shared instance, creating it on first use. sendLogin also goes through here to
     * queue the client info packet, so that packet uses the shared instance's connection.
     */
    public static GameService getInstance() {
        if (isNull(instance)) {
            instance = new GameService();
        }
        return instance;
    }

    /**
     * Starts a packet under the command byte in constants[0] and writes opcode as the first
     * payload byte, so the pair of command and sub-opcode identifies the packet. A write failure
     * is only printed, and the caller still gets the message back with whatever was written.
     */
    private static Message openPacket(byte opcode) {
        Message message = new Message((byte) constants[0]);
        new StringBuffer(TextDecoder.decodeHexString("")).append(opcode).toString();
        "".length();

        try {
            message.getOutput().writeByte(opcode);
        } catch (IOException e) {
            e.printStackTrace();
        }

        "".length();
        if (-" ".length() >= 0) {
            return null;
        } else {
            return message;
        }
    }

    /**
     * Works like openPacket but under the command byte in constants[1]. sendRequest and
     * sendNamedCoords build the same framing by hand, writing their sub-opcode after a
     * constants[1] message themselves.
     */
    private static Message openPacketAlt(byte opcode) {
        Message message = new Message((byte) constants[1]);
        new StringBuffer(TextDecoder.decodeHexString("")).append(opcode).toString();
        "".length();

        try {
            message.getOutput().writeByte(opcode);
        } catch (IOException e) {
            e.printStackTrace();
        }

        "".length();
        if (((0x16 ^ 0x2b) & ~(0x2d ^ 0x10)) == " ".length() << (" ".length() << " ".length())) {
            return null;
        } else {
            return message;
        }
    }

    /**
     * Works like openPacket but under the command byte in constants[2]. A sub-opcode under this
     * command is a different packet from the same sub-opcode under openPacket or openPacketAlt.
     */
    private static Message openPacketRaw(byte opcode) {
        Message message = new Message((byte) constants[2]);
        new StringBuffer(TextDecoder.decodeHexString("")).append(opcode).toString();
        "".length();

        try {
            message.getOutput().writeByte(opcode);
        } catch (IOException e) {
            e.printStackTrace();
        }

        "".length();
        if (-(0x9a ^ 0x9f) >= 0) {
            return null;
        } else {
            return message;
        }
    }

    /**
     * Sends the client description after openPacket sub-opcode constants[3]. The fields go out in
     * this order: version byte, screen scale byte, extra-info flag, width and height as ints, caps
     * lock flag, touch flag, a system property string, a zero byte, a zero int, the language id
     * byte, another zero int and a final decoded string. The fields are read back by position, so
     * any reorder or insertion changes the layout.
     */
    public final void sendClientInfo() {
        try {
            Message message;
            (message = openPacket((byte) constants[3])).getOutput().writeByte(GameConfig.version);
            message.getOutput().writeByte(Screen.scale);
            message.getOutput().writeBoolean(GameCanvas.showExtraInfo);
            message.getOutput().writeInt(GameCanvas.screenWidth);
            message.getOutput().writeInt(GameCanvas.screenHeight);
            message.getOutput().writeBoolean(Keyboard.capsLock);
            message.getOutput().writeBoolean(GameCanvas.hasTouchInput);
            message.getOutput().writeUTF(System.getProperty(TextDecoder.decodeHexString("")));
            // constants[4] is zero, so this and the two later constants[4] writes put fixed zeros
            // into the packet.
            message.getOutput().writeByte(constants[4]);
            message.getOutput().writeInt(constants[4]);
            message.getOutput().writeByte(Lang.id);
            message.getOutput().writeInt(constants[4]);
            message.getOutput().writeUTF(TextDecoder.decodeHexString(""));
            // The enqueue and close run only when every write succeeded; if a write throws,
            // control goes straight to the catch and nothing is queued.
            this.connection.enqueue(message);
            message.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        "".length();
        if (" ".length() << (" ".length() << " ".length()) < -" ".length()) {
            return;
        }
    }

    /**
     * Queues the client info packet first through the shared instance, then the login packet, so
     * both go to the connection in that order. The login packet, after openPacket sub-opcode
     * constants[5], carries account, password, a decoded constant string, two empty strings, a
     * string loaded from Storage and the GameConfig kind byte.
     */
    public final void sendLogin(String account, String password, String extra) {
        // A failure inside sendClientInfo is printed there and does not stop the login packet from
        // being built and queued.
        getInstance().sendClientInfo();

        try {
            Message message;
            (message = openPacket((byte) constants[5])).getOutput().writeUTF(account);
            message.getOutput().writeUTF(password);
            message.getOutput().writeUTF(TextDecoder.decodeHexString(""));
            message.getOutput().writeUTF("");
            message.getOutput().writeUTF("");
            // The Storage value is read at send time, so the login carries whatever was last saved
            // under that key when the call happens.
            message.getOutput().writeUTF(Storage.loadString(TextDecoder.decodeHexString("")));
            message.getOutput().writeByte(GameConfig.kind);
            this.connection.enqueue(message);
            message.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        "".length();
        if (((130 + 196 - 242 + 145 ^ (0x5a ^ 0xf) << " ".length())
                & ((0xd6 ^ 0xbd) << " ".length() ^ 131 + 113 - 150 + 59 ^ -" ".length())) != 0) {
            return;
        }
    }

    /**
     * Builds the message straight from command byte constants[6], with no sub-opcode, and writes
     * the three strings in argument order. sendShortText uses the same command byte with a
     * different payload, a string followed by a short.
     */
    public final void sendAccount(String first, String second, String third) {
        try {
            Message message;
            (message = new Message((byte) constants[6])).getOutput().writeUTF(first);
            message.getOutput().writeUTF(second);
            message.getOutput().writeUTF(third);
            this.connection.enqueue(message);
            message.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        "".length();
        if ((((0x83 ^ 0x8c) << (" ".length() << " ".length()) ^ "   ".length())
                & ((0x89 ^ 0xa8) << " ".length() ^ (0x74 ^ 9) ^ -" ".length())) != 0) {
            return;
        }
    }

    /**
     * Sends text as the only field after openPacket sub-opcode constants[7]. sendSignal10 uses the
     * same sub-opcode under the constants[1] command instead, so the two remain separate packets.
     */
    public final void sendText(String text) {
        try {
            Message message;
            (message = openPacket((byte) constants[7])).getOutput().writeUTF(text);
            this.connection.enqueue(message);
            message.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        "".length();
        if (-"  ".length() >= 0) {
            return;
        }
    }

    /**
     * Queues an empty message with command byte constants[8]. There are no fields to write, so no
     * exception handling surrounds the enqueue.
     */
    public final void sendPing() {
        Message message = new Message((byte) constants[8]);
        this.connection.enqueue(message);
        message.close();
    }

    /**
     * Writes the two values as consecutive bytes under command constants[9]. Unlike most senders,
     * a failure here is dropped without printing, and the message is neither queued nor closed.
     */
    public final void sendBytePair(int first, int second) {
        Message message = new Message((byte) constants[9]);

        try {
            message.getOutput().writeByte(first);
            message.getOutput().writeByte(second);
            this.connection.enqueue(message);
            message.close();
        } catch (Exception e) {
            return;
        }

        "".length();
        if (" ".length() != " ".length()) {
            return;
        }
    }

    /**
     * Writes x and y as shorts under command constants[10] and stores them in viewX and viewY
     * before queueing. If a write throws, the fields keep their previous values and nothing is
     * sent.
     */
    public final void sendViewSize(int x, int y) {
        try {
            Message message;
            (message = new Message((byte) constants[10])).getOutput().writeShort(x);
            message.getOutput().writeShort(y);
            this.viewX = x;
            this.viewY = y;
            this.connection.enqueue(message);
            message.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        "".length();
        if (" ".length() << (" ".length() << " ".length()) != " ".length() << (" ".length() << " ".length())) {
            return;
        }
    }

    /**
     * Writes sub-opcode constants[11] by hand after a constants[1] command, the same framing
     * openPacketAlt produces, and then the text. Both the catch and the normal path end by
     * queueing the message.
     */
    public final void sendRequest(String text) {
        Message message = new Message((byte) constants[1]);

        try {
            message.getOutput().writeByte(constants[11]);
            message.getOutput().writeUTF(text);
        } catch (Exception e) {
            e.printStackTrace();
            this.connection.enqueue(message);
            return;
        }

        "".length();
        if (-(0xac ^ 0xa8) > 0) {
            return;
        }
        this.connection.enqueue(message);
    }

    /**
     * Uses the same hand-built framing as sendRequest with sub-opcode constants[3], then the name
     * and x and y as single bytes. constants[3] is also the client info sub-opcode, but that
     * packet sits under the constants[0] command, so the two do not clash.
     */
    public final void sendNamedCoords(String name, int x, int y) {
        Message message = new Message((byte) constants[1]);

        try {
            message.getOutput().writeByte(constants[3]);
            message.getOutput().writeUTF(name);
            message.getOutput().writeByte(x);
            message.getOutput().writeByte(y);
        } catch (Exception e) {
            e.printStackTrace();
            this.connection.enqueue(message);
            return;
        }

        "".length();
        if (-"   ".length() >= 0) {
            return;
        }
        this.connection.enqueue(message);
    }

    /**
     * Writes value as a short after openPacketAlt sub-opcode constants[12]. Most senders below
     * share this try/catch/finally shape: write the fields, enqueue, print any failure, and close
     * in finally whether or not the enqueue ran.
     */
    public final void sendShortValue(int value) {
        Message message = null;

        try {
            (message = openPacketAlt((byte) constants[12])).getOutput().writeShort(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (null != null) {
            return;
        }
    }

    /**
     * Sends x and y as two bytes under command constants[13]. Coordinates must fit in a byte field
     * each.
     */
    public final void sendCoords(int x, int y) {
        Message message = null;

        try {
            (message = new Message((byte) constants[13])).getOutput().writeByte(x);
            message.getOutput().writeByte(y);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if ((0x70 ^ 0x75) <= 0) {
            return;
        }
    }

    /**
     * Sends an int followed by a byte under command constants[14]. The finally block closes the
     * message even when a write fails before the enqueue.
     */
    public final void sendIntByte(int first, int second) {
        Message message = null;

        try {
            (message = new Message((byte) constants[14])).getOutput().writeInt(first);
            message.getOutput().writeByte(second);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if ((((0x21 ^ 0x3a) << (" ".length() << " ".length()) ^ (0x95 ^ 0xc4))
                & ((0xc2 ^ 0x87) << " ".length() ^ 10 + 3 - -163 + 7 ^ -" ".length())) != 0) {
            return;
        }
    }

    /**
     * Sends a byte and then a short after openPacketRaw sub-opcode constants[15]. sendByteB uses
     * sub-opcode constants[15] under openPacketAlt, so the two are distinct packets.
     */
    public final void sendByteShort(int first, int second) {
        Message message = null;

        try {
            (message = openPacketRaw((byte) constants[15])).getOutput().writeByte(first);
            message.getOutput().writeShort(second);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() << " ".length() <= " ".length()) {
            return;
        }
    }

    /**
     * Sends a short then a byte after openPacketRaw sub-opcode constants[12]. sendShortValue uses
     * the same sub-opcode under openPacketAlt, with only a short.
     */
    public final void sendShortByte(int first, int second) {
        Message message = null;

        try {
            (message = openPacketRaw((byte) constants[12])).getOutput().writeShort(first);
            message.getOutput().writeByte(second);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() << (" ".length() << " ".length()) < ((0x72 ^ 0x79) & ~(0x4a ^ 0x41))) {
            return;
        }
    }

    /**
     * Sends one byte under command constants[16]. A failed write is printed, nothing is queued,
     * and finally still closes the message.
     */
    public final void sendByte(int value) {
        Message message = null;

        try {
            (message = new Message((byte) constants[16])).getOutput().writeByte(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if ("   ".length() <= 0) {
            return;
        }
    }

    /**
     * Sends one byte under command constants[17], handled like the other single-byte senders.
     */
    public final void sendByteValue(int value) {
        Message message = null;

        try {
            (message = new Message((byte) constants[17])).getOutput().writeByte(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() << " ".length() > " ".length() << " ".length()) {
            return;
        }
    }

    /**
     * Sends one byte under command constants[18]; constants[18] is sixteen (1 shifted left by 4).
     */
    public final void sendByteC(int value) {
        Message message = null;

        try {
            (message = new Message((byte) constants[18])).getOutput().writeByte(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (-" ".length() != -" ".length()) {
            return;
        }
    }

    /**
     * Sends one byte under command constants[19], with the usual print-and-close handling on
     * failure.
     */
    public final void sendByteD(int value) {
        Message message = null;

        try {
            (message = new Message((byte) constants[19])).getOutput().writeByte(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (null != null) {
            return;
        }
    }

    /**
     * Sends the slot as a byte under command constants[20], then checks the current player's
     * equipment in that slot. If the slot holds an item whose template group equals constants[21],
     * the method refreshes the game screen and passes an empty host to Network.setHost.
     */
    public final void sendSelect(int slot) {
        Message message = null;

        try {
            (message = new Message((byte) constants[20])).getOutput().writeByte(slot);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if ((((0x12 ^ 0xf) << " ".length() ^ (0x9e ^ 0xa3)) << (" ".length() << " ".length()) & (((8
                ^ 0x1d) << (" ".length() << " ".length()) ^ (0x7a ^ 0x29))
                << (" ".length() << " ".length()) ^ -" ".length())) < -" ".length()) {
            return;
        }

        // This lookup runs outside the try block and after the packet is already queued. The slot
        // must therefore be a valid index into the equipment array, or the exception reaches the
        // caller.
        if (isNotNull(Player.current().equipment[slot])
                && intEquals(Player.current().equipment[slot].template.group, constants[21])) {
            GameScreen.getInstance().refresh();
            Network.setHost("");
        }
    }

    /**
     * Refuses to send while Security reports the state as neither verified nor exempt, and shows a
     * prompt instead. Otherwise it clears the dialogs and sends the slot byte and an amount int
     * under command constants[22].
     */
    public final void sendUse(int slot, int amount) {
        // isZero(flag ? 1 : 0) is the negation of flag, so the test reads: not verified and not
        // exempt.
        if (isZero(Security.isVerified(Security.state) ? 1 : 0)
                && !isNonZero(Security.isExempt(Security.state) ? 1 : 0)) {
            GameCanvas.showPrompt(TextDecoder.decodeHexString(""));
        } else {
            GameCanvas.dialogs.reset();
            Message message = null;

            try {
                (message = new Message((byte) constants[22])).getOutput().writeByte(slot);
                // constants[10] is one, so any amount of one or less goes out as one. For example,
                // amount 5 is sent as 5, while amount 0 or -3 is sent as 1.
                if (intGreater(amount, constants[10])) {
                    message.getOutput().writeInt(amount);
                } else {
                    message.getOutput().writeInt(constants[10]);
                }
                this.connection.enqueue(message);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                message.close();
            }

            "".length();
            if (" ".length() << (" ".length() << " ".length()) == 0) {
                return;
            }
        }
    }

    /**
     * Clears the dialogs, then sends first and second as bytes under command constants[23]. It
     * adds amount as a short only when amount exceeds one, so the packet length differs between
     * the two cases: amount 1 sends just the two bytes, amount 7 appends the short 7.
     */
    public final void sendThreeBytes(int first, int second, int amount) {
        GameCanvas.dialogs.reset();
        Message message = null;

        try {
            (message = new Message((byte) constants[23])).getOutput().writeByte(first);
            message.getOutput().writeByte(second);
            if (intGreater(amount, constants[10])) {
                message.getOutput().writeShort(amount);
            }
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if ((((0x72 ^ 0x45) << " ".length() ^ (0x42 ^ 0x1d)) << " ".length() & ((3 + 131 - 75 + 130
                ^ (0xe1 ^ 0xc2) << (" ".length() << " ".length())) << " ".length() ^ -" ".length()))
                < -" ".length()) {
            return;
        }
    }

    /**
     * Sends one short under command constants[24].
     */
    public final void sendShortOnly(int value) {
        Message message = null;

        try {
            (message = new Message((byte) constants[24])).getOutput().writeShort(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() << (" ".length() << " ".length()) < 0) {
            return;
        }
    }

    /**
     * Sends an empty packet: only openPacketRaw's constants[2] command and sub-opcode
     * constants[25] go out.
     */
    public final void sendSignal1() {
        Message message = null;

        try {
            message = openPacketRaw((byte) constants[25]);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() << " ".length() < -" ".length()) {
            return;
        }
    }

    /**
     * Sends an empty packet under command constants[26], with no payload bytes after the command.
     */
    public final void sendSignal2() {
        Message message = null;

        try {
            message = new Message((byte) constants[26]);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() >= "   ".length()) {
            return;
        }
    }

    /**
     * Sends two bytes under command constants[27], in argument order.
     */
    public final void sendByteTwo(int first, int second) {
        Message message = null;

        try {
            (message = new Message((byte) constants[27])).getOutput().writeByte(first);
            message.getOutput().writeByte(second);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() <= 0) {
            return;
        }
    }

    /**
     * Sends one short under command constants[28].
     */
    public final void sendShortValue2(int value) {
        Message message = null;

        try {
            (message = new Message((byte) constants[28])).getOutput().writeShort(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (((111 + 103 - 179 + 146 ^ (0x82 ^ 0xa7) << (" ".length() << " ".length()))
                & ((0xa1 ^ 0xae) << " ".length() ^ (0x8e ^ 0xb1) ^ -" ".length())) != 0) {
            return;
        }
    }

    /**
     * Sends four bytes under command constants[29] in argument order, the first already typed as a
     * byte.
     */
    public final void sendFourBytes(byte first, int second, int third, int fourth) {
        Message message = null;

        try {
            (message = new Message((byte) constants[29])).getOutput().writeByte(first);
            message.getOutput().writeByte(second);
            message.getOutput().writeByte(third);
            message.getOutput().writeByte(fourth);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() << (" ".length() << " ".length()) <= "   ".length()) {
            return;
        }
    }

    /**
     * Sends one short under command constants[30].
     */
    public final void sendShort(short value) {
        Message message = null;

        try {
            (message = new Message((byte) constants[30])).getOutput().writeShort(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (null != null) {
            return;
        }
    }

    /**
     * Sends a short and then a string under command constants[31]. sendShortStringByte extends
     * this same layout with a trailing flag byte.
     */
    public final void sendShortString(short value, String text) {
        Message message = null;

        try {
            (message = new Message((byte) constants[31])).getOutput().writeShort(value);
            message.getOutput().writeUTF(text);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() << " ".length() != " ".length() << " ".length()) {
            return;
        }
    }

    /**
     * Sends one byte after openPacketRaw sub-opcode constants[32]. sendIntOpt uses that sub-opcode
     * under openPacketAlt with an int instead.
     */
    public final void sendByteX(int value) {
        Message message = null;

        try {
            (message = openPacketRaw((byte) constants[32])).getOutput().writeByte(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() << (" ".length() << " ".length()) != " ".length() << (" ".length() << " ".length())) {
            return;
        }
    }

    /**
     * Sends an empty packet with openPacketRaw sub-opcode constants[33].
     */
    public final void sendSignal3() {
        Message message = null;

        try {
            message = openPacketRaw((byte) constants[33]);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if ("   ".length() <= 0) {
            return;
        }
    }

    /**
     * Sends an empty packet with openPacketRaw sub-opcode constants[34].
     */
    public final void sendSignal4() {
        Message message = null;

        try {
            message = openPacketRaw((byte) constants[34]);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (null != null) {
            return;
        }
    }

    /**
     * Sends one int after openPacketRaw sub-opcode constants[35]. sendIntW sends the same
     * sub-opcode and field under openPacketAlt.
     */
    public final void sendInt(int value) {
        Message message = null;

        try {
            (message = openPacketRaw((byte) constants[35])).getOutput().writeInt(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() << (" ".length() << " ".length()) == 0) {
            return;
        }
    }

    /**
     * Sends one int after openPacketRaw sub-opcode constants[36]. sendIntPairB pairs that
     * sub-opcode with two ints under openPacketAlt.
     */
    public final void sendIntB(int value) {
        Message message = null;

        try {
            (message = openPacketRaw((byte) constants[36])).getOutput().writeInt(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() <= -" ".length()) {
            return;
        }
    }

    /**
     * Clears the dialogs, then writes the index byte of each non-null item, in array order, under
     * command constants[37]. No count is written, so null entries shrink the packet: [a, null, b]
     * yields a.index then b.index, and an all-null array yields an empty payload.
     */
    public final void sendItems(Item[] items) {
        GameCanvas.dialogs.reset();
        Message message = null;

        try {
            message = new Message((byte) constants[37]);

            // constants[4] is zero, so the loop runs i from 0 to items.length - 1; !intAtLeast(i,
            // n) means i < n.
            for (int i = constants[4]; !intAtLeast(i, items.length); i++) {
                if (isNotNull(items[i])) {
                    message.getOutput().writeByte(items[i].index);
                }
            }

            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() << (" ".length() << " ".length()) < 0) {
            return;
        }
    }

    /**
     * Clears the dialogs, then writes flag, the main item's index and each non-null item's index
     * under command constants[38]. A null item throws before anything is queued; the error is
     * printed and finally still closes the message.
     */
    public final void sendItemsFlag(Item item, Item[] items, boolean flag) {
        GameCanvas.dialogs.reset();
        Message message = null;

        try {
            (message = new Message((byte) constants[38])).getOutput().writeBoolean(flag);
            message.getOutput().writeByte(item.index);

            for (int i = constants[4]; !intAtLeast(i, items.length); i++) {
                if (isNotNull(items[i])) {
                    message.getOutput().writeByte(items[i].index);
                }
            }

            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() << " ".length() == " ".length()) {
            return;
        }
    }

    /**
     * Uses the same layout as sendItems, index bytes of non-null items with no count, under
     * command constants[39].
     */
    public final void sendItemsB(Item[] items) {
        GameCanvas.dialogs.reset();
        Message message = null;

        try {
            message = new Message((byte) constants[39]);

            for (int i = constants[4]; !intAtLeast(i, items.length); i++) {
                if (isNotNull(items[i])) {
                    message.getOutput().writeByte(items[i].index);
                }
            }

            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (((0x85 ^ 0x92) << (" ".length() << " ".length())
                & ~((0xb7 ^ 0xa0) << (" ".length() << " ".length()))) != 0) {
            return;
        }
    }

    /**
     * Clears the dialogs and sends one item index under command constants[40]; a null item throws,
     * is printed, and nothing is queued.
     */
    public final void sendItem(Item item) {
        GameCanvas.dialogs.reset();
        Message message = null;

        try {
            (message = new Message((byte) constants[40])).getOutput().writeByte(item.index);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (null != null) {
            return;
        }
    }

    /**
     * Sends one int under command constants[41].
     */
    public final void sendIntC(int value) {
        Message message = null;

        try {
            (message = new Message((byte) constants[41])).getOutput().writeInt(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() << " ".length() <= (" ".length() << ((0x30 ^ 0x19) << " ".length() ^ (0x5c ^ 0xb))
                & (" ".length() << ((0xb6 ^ 0xbd) << (" ".length() << (" ".length() << " ".length()))
                ^ 79 + 146 - 193 + 149) ^ -" ".length()))) {
            return;
        }
    }

    /**
     * Sends one int under command constants[42].
     */
    public final void sendIntD(int value) {
        Message message = null;

        try {
            (message = new Message((byte) constants[42])).getOutput().writeInt(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (-" ".length() > 0) {
            return;
        }
    }

    /**
     * Sends one int under command constants[43].
     */
    public final void sendIntE(int value) {
        Message message = null;

        try {
            (message = new Message((byte) constants[43])).getOutput().writeInt(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if ("   ".length() <= 0) {
            return;
        }
    }

    /**
     * Sends one byte under command constants[44].
     */
    public final void sendByteE(int value) {
        Message message = null;

        try {
            (message = new Message((byte) constants[44])).getOutput().writeByte(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (null != null) {
            return;
        }
    }

    /**
     * Sends one int under command constants[45].
     */
    public final void sendIntF(int value) {
        Message message = null;

        try {
            (message = new Message((byte) constants[45])).getOutput().writeInt(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() == 0) {
            return;
        }
    }

    /**
     * Sends an empty packet under command constants[46].
     */
    public final void sendSignal5() {
        Message message = null;

        try {
            message = new Message((byte) constants[46]);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if ("   ".length() <= 0) {
            return;
        }
    }

    /**
     * Sends an empty packet under command constants[47].
     */
    public final void sendSignal6() {
        Message message = null;

        try {
            message = new Message((byte) constants[47]);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (null != null) {
            return;
        }
    }

    /**
     * Sends an empty packet under command constants[48].
     */
    public final void sendSignal7() {
        Message message = null;

        try {
            message = new Message((byte) constants[48]);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if ("   ".length() == 0) {
            return;
        }
    }

    /**
     * Writes value, then the number of non-null items as a byte, then their indices, under command
     * constants[49]. Two passes over the same array keep the count and the list in step: [a, null,
     * b] gives count 2, then a.index and b.index.
     */
    public final void sendIntItems(int value, Item[] items) {
        Message message = null;

        try {
            (message = new Message((byte) constants[49])).getOutput().writeInt(value);
            int count = constants[4];

            for (int i = constants[4]; !intAtLeast(i, items.length); i++) {
                if (isNotNull(items[i])) {
                    count++;
                }
            }

            message.getOutput().writeByte(count);

            for (int i = constants[4]; !intAtLeast(i, items.length); i++) {
                if (isNotNull(items[i])) {
                    message.getOutput().writeByte(items[i].index);
                }
            }

            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (-"   ".length() > 0) {
            return;
        }
    }

    /**
     * Picks one of three packet shapes depending on which lists have entries. With both slots and
     * players non-empty, mode 1 picks command constants[50] and mode 2 picks constants[52]. That
     * packet holds the slot count, each slot index, then one int per player. With only slots,
     * constants[54] carries the slot indices without a count; with only players, constants[55]
     * carries the player ids.
     */
    public final void sendInventory(ObjectList slots, ObjectList players, int mode) {
        Message message = null;
        // Mode 0 skips everything, including the list checks, so nothing is queued.
        if (isNonZero(mode)) {
            try {
                if (isPositive(slots.size()) && isPositive(players.size())) {
                    // mode is checked only in this branch. Any value other than 1 or 2 leaves
                    // message null, so the next write throws and the catch returns without
                    // queueing.
                    if (intEquals(mode, constants[10])) {
                        message = new Message((byte) constants[50]);
                    } else if (intEquals(mode, constants[51])) {
                        message = new Message((byte) constants[52]);
                    }
                    // Only the slot count is written; the player ids that follow the slot indices
                    // carry no count of their own.
                    message.getOutput().writeByte(slots.size());

                    for (int i = constants[4]; !intAtLeast(i, slots.size()); i++) {
                        Slot slot = (Slot) slots.elementAt(i);
                        message.getOutput().writeByte(slot.index);
                    }

                    for (int i = constants[4]; !intAtLeast(i, players.size()); i++) {
                        Player player;
                        if (isNotNull(player = (Player) players.elementAt(i))) {
                            message.getOutput().writeInt(player.id);
                        } else {
                            // constants[53] is -1 and is sent in place of the id for a null entry,
                            // so every position in the list still produces one int.
                            message.getOutput().writeInt(constants[53]);
                        }
                    }
                } else if (isPositive(slots.size())) {
                    message = new Message((byte) constants[54]);

                    for (int i = constants[4]; !intAtLeast(i, slots.size()); i++) {
                        Slot slot = (Slot) slots.elementAt(i);
                        message.getOutput().writeByte(slot.index);
                    }
                } else if (isPositive(players.size())) {
                    message = new Message((byte) constants[55]);

                    for (int i = constants[4]; !intAtLeast(i, players.size()); i++) {
                        Player player;
                        if (isNotNull(player = (Player) players.elementAt(i))) {
                            message.getOutput().writeInt(player.id);
                        } else {
                            message.getOutput().writeInt(constants[53]);
                        }
                    }
                }

                // Reached with a null message when both lists are empty, so nothing is sent.
                if (!isNotNull(message)) {
                    return;
                }

                this.connection.enqueue(message);
            } catch (Exception e) {
                // Failures here return silently, without printing.
                return;
            }

            "".length();
            if ("   ".length() <= 0) {
                return;
            }
        }
    }

    /**
     * Sends value as one short under command constants[56].
     */
    public final void sendShortAll(int value) {
        Message message = null;

        for (int i = constants[4]; !intAtLeast(i, GameScreen.entries.size()); i++) {
            GameScreen.entries.elementAt(i);
        }

        try {
            (message = new Message((byte) constants[56])).getOutput().writeShort(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (-" ".length() >= ((0x33 ^ 0x38) << (" ".length() << " ".length())
                & ~((0x52 ^ 0x59) << (" ".length() << " ".length())))) {
            return;
        }
    }

    /**
     * Sends one byte under command constants[57]. sendByteF with no arguments is a separate
     * overload with its own command.
     */
    public final void sendByteF(int value) {
        Message message = null;

        try {
            (message = new Message((byte) constants[57])).getOutput().writeByte(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if ((" ".length() << (" ".length() << " ".length())
                & ~(" ".length() << (" ".length() << " ".length()))) >= " ".length()) {
            return;
        }
    }

    /**
     * Sends an empty packet under command constants[58].
     */
    public final void sendSignal8() {
        Message message = null;

        try {
            message = new Message((byte) constants[58]);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() << " ".length() != " ".length() << " ".length()) {
            return;
        }
    }

    /**
     * Sends an empty packet under command constants[59].
     */
    public final void sendSignal9() {
        Message message = null;

        try {
            message = new Message((byte) constants[59]);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (((0x73 ^ 0x7e) << (" ".length() << " ".length())
                & ~((0xac ^ 0xa1) << (" ".length() << " ".length()))) == " ".length() << " ".length()) {
            return;
        }
    }

    /**
     * Writes first and second as bytes under command constants[60].
     */
    public final void sendThreeByteB(int first, int second, int third) {
        Message message = null;

        try {
            (message = new Message((byte) constants[60])).getOutput().writeByte(first);
            message.getOutput().writeByte(second);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (((0x5f ^ 0xc) & ~(0x2d ^ 0x7e)) != 0) {
            return;
        }
    }

    /**
     * Sends one string under command constants[61].
     */
    public final void sendStringC(String text) {
        Message message = null;

        try {
            (message = new Message((byte) constants[61])).getOutput().writeUTF(text);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (-"   ".length() >= 0) {
            return;
        }
    }

    /**
     * Sends one string after openPacketAlt sub-opcode constants[62].
     */
    public final void sendStringD(String text) {
        Message message = null;

        try {
            (message = openPacketAlt((byte) constants[62])).getOutput().writeUTF(text);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (((0x24 ^ 0x71 ^ (0xa0 ^ 0xaf) << "   ".length()) << " ".length() & (((0x53 ^ 0x7a)
                << (" ".length() << " ".length()) ^ 75 + 95 - 113 + 80) << " ".length() ^ -" ".length()))
                > " ".length()) {
            return;
        }
    }

    /**
     * Sends an empty packet after openPacketAlt sub-opcode constants[7], the sub-opcode sendText
     * uses with a string under openPacket.
     */
    public final void sendSignal10() {
        Message message = null;

        try {
            message = openPacketAlt((byte) constants[7]);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if ("   ".length() != "   ".length()) {
            return;
        }
    }

    /**
     * Sends an empty packet after openPacketAlt sub-opcode constants[63].
     */
    public final void sendSignal11() {
        Message message = null;

        try {
            message = openPacketAlt((byte) constants[63]);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() << " ".length() < (((0xdc ^ 0x97) << " ".length() ^ 60 + 117 - 58 + 34)
                << (" ".length() << " ".length()) & ((36 + 93 - 96 + 132 ^ (0xc5 ^ 0x90) << " ".length())
                << (" ".length() << " ".length()) ^ -" ".length()))) {
            return;
        }
    }

    /**
     * Sends an empty packet after openPacketAlt sub-opcode constants[64].
     */
    public final void sendSignal12() {
        Message message = null;

        try {
            message = openPacketAlt((byte) constants[64]);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (null != null) {
            return;
        }
    }

    /**
     * Sends an empty packet after openPacketAlt sub-opcode constants[65].
     */
    public final void sendSignal13() {
        Message message = null;

        try {
            message = openPacketAlt((byte) constants[65]);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if ("   ".length() > "   ".length()) {
            return;
        }
    }

    /**
     * Sends an empty packet after openPacketAlt sub-opcode constants[66].
     */
    public final void sendSignal14() {
        Message message = null;

        try {
            message = openPacketAlt((byte) constants[66]);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() != " ".length()) {
            return;
        }
    }

    /**
     * Sends one int under command constants[67].
     */
    public final void sendIntPacket(int value) {
        Message message = null;

        try {
            (message = new Message((byte) constants[67])).getOutput().writeInt(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() << " ".length() <= ((0x71 ^ 0x5e) & ~(0x52 ^ 0x7d))) {
            return;
        }
    }

    /**
     * Sends one string under command constants[68].
     */
    public final void sendStringPacket(String text) {
        Message message = null;

        try {
            (message = new Message((byte) constants[68])).getOutput().writeUTF(text);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (-"   ".length() >= 0) {
            return;
        }
    }

    /**
     * Sends one int under command constants[69].
     */
    public final void sendIntA(int value) {
        Message message = null;

        try {
            (message = new Message((byte) constants[69])).getOutput().writeInt(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if ("   ".length() <= 0) {
            return;
        }
    }

    /**
     * Sends one int under command constants[70].
     */
    public final void sendIntH(int value) {
        Message message = null;

        try {
            (message = new Message((byte) constants[70])).getOutput().writeInt(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if ((((0xb2 ^ 0xab) << " ".length() ^ (0xb ^ 0x32))
                & (9 ^ 0x5c ^ (0x7b ^ 0x54) << " ".length() ^ -" ".length())) >= " ".length()) {
            return;
        }
    }

    /**
     * Sends one int under command constants[71].
     */
    public final void sendIntJ(int value) {
        Message message = null;

        try {
            (message = new Message((byte) constants[71])).getOutput().writeInt(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (((0x21 ^ 2) & ~(0xb8 ^ 0x9b)) >= " ".length() << " ".length()) {
            return;
        }
    }

    /**
     * Sends one int under command constants[72].
     */
    public final void sendIntK(int value) {
        Message message = null;

        try {
            (message = new Message((byte) constants[72])).getOutput().writeInt(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if ("   ".length() <= ("   ".length() << "   ".length() & ~("   ".length() << "   ".length()))) {
            return;
        }
    }

    /**
     * Sends one int after openPacketRaw sub-opcode constants[73]. sendEmptyX uses that sub-opcode
     * under openPacketAlt with no payload.
     */
    public final void sendIntL(int value) {
        Message message = null;

        try {
            (message = openPacketRaw((byte) constants[73])).getOutput().writeInt(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if ("   ".length() == " ".length() << (" ".length() << " ".length())) {
            return;
        }
    }

    /**
     * Sends one string under command constants[74].
     */
    public final void sendStringB(String text) {
        Message message = null;

        try {
            (message = new Message((byte) constants[74])).getOutput().writeUTF(text);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() << (" ".length() << " ".length()) == 0) {
            return;
        }
    }

    /**
     * Sends one byte after openPacketAlt sub-opcode constants[15], the sub-opcode sendByteShort
     * uses under openPacketRaw.
     */
    public final void sendByteB(int value) {
        Message message = null;

        try {
            (message = openPacketAlt((byte) constants[15])).getOutput().writeByte(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (2 ^ 0x37)) == 0) {
            return;
        }
    }

    /**
     * Sends one byte after openPacketRaw sub-opcode constants[75]. sendStringO sends a string
     * under the same sub-opcode via openPacketAlt.
     */
    public final void sendByteH(int value) {
        Message message = null;

        try {
            (message = openPacketRaw((byte) constants[75])).getOutput().writeByte(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (((0x2a ^ 0x75) & ~(0xde ^ 0x81)) >= " ".length()) {
            return;
        }
    }

    /**
     * Sends one byte after openPacketRaw sub-opcode constants[76]. sendStringN sends a string
     * under that sub-opcode via openPacketAlt.
     */
    public final void sendByteI(int value) {
        Message message = null;

        try {
            (message = openPacketRaw((byte) constants[76])).getOutput().writeByte(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() == 0) {
            return;
        }
    }

    /**
     * Sends one byte after openPacketRaw sub-opcode constants[77].
     */
    public final void sendByteJ(int value) {
        Message message = null;

        try {
            (message = openPacketRaw((byte) constants[77])).getOutput().writeByte(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if ((" ".length() << ((0x74 ^ 0x65) << " ".length() ^ (0xe7 ^ 0xc0))
                & (" ".length() << (0x8b ^ 0xc4 ^ (0x8a ^ 0xaf) << " ".length()) ^ -" ".length())) != 0) {
            return;
        }
    }

    /**
     * Takes no argument and sends the current player's role, read at send time, as one byte under
     * command constants[78].
     */
    public final void sendByteF() {
        Message message = null;

        try {
            (message = new Message((byte) constants[78])).getOutput().writeByte(Player.current().role);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (null != null) {
            return;
        }
    }

    /**
     * Sends an empty packet after openPacketRaw sub-opcode constants[79]. sendThreeByteC uses that
     * sub-opcode under openPacketAlt with three bytes.
     */
    public final void sendEmptyJ() {
        Message message = null;

        try {
            message = openPacketRaw((byte) constants[79]);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (-(53 + 102 - 68 + 48 ^ 94 + 69 - 52 + 20) > 0) {
            return;
        }
    }

    /**
     * Sends one boolean after openPacketRaw sub-opcode constants[80].
     */
    public final void sendBoolean(boolean value) {
        Message message = null;

        try {
            (message = openPacketRaw((byte) constants[80])).getOutput().writeBoolean(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (-" ".length() > " ".length() << (" ".length() << " ".length())) {
            return;
        }
    }

    /**
     * Sends an empty packet under command constants[81].
     */
    public final void sendEmptyK() {
        Message message = null;

        try {
            message = new Message((byte) constants[81]);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if ((118 + 69 - 96 + 42 ^ " ".length() << (0x6a ^ 0x6d)) <= 0) {
            return;
        }
    }

    /**
     * Sends an empty packet after openPacketRaw sub-opcode constants[82]. sendIntV uses that
     * sub-opcode under openPacketAlt.
     */
    public final void sendEmptyL() {
        Message message = null;

        try {
            message = openPacketRaw((byte) constants[82]);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (-(0xf6 ^ 0x97 ^ (0xb ^ 0x6e)) > 0) {
            return;
        }
    }

    /**
     * Sends one byte under command constants[83].
     */
    public final void sendByteG(int value) {
        Message message = null;

        try {
            (message = new Message((byte) constants[83])).getOutput().writeByte(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (-" ".length() == ((0x36 ^ 0x73) & ~(0xdc ^ 0x99))) {
            return;
        }
    }

    /**
     * Writes the player count as a byte, then each player's id as an int, under command
     * constants[84]. Unlike sendInventory there is no null check here: a null entry throws, the
     * error is printed, and nothing is queued.
     */
    public final void sendVector(ObjectList players) {
        Message message = null;

        try {
            (message = new Message((byte) constants[84])).getOutput().writeByte(players.size());

            for (int i = constants[4]; !intAtLeast(i, players.size()); i++) {
                Player player = (Player) players.elementAt(i);
                message.getOutput().writeInt(player.id);
            }

            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (-" ".length() != -" ".length()) {
            return;
        }
    }

    /**
     * Sends an empty packet after openPacketRaw sub-opcode constants[85].
     */
    public final void sendEmptyM() {
        Message message = null;

        try {
            message = openPacketRaw((byte) constants[85]);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() == 0) {
            return;
        }
    }

    /**
     * Sends one string after openPacketRaw sub-opcode constants[86].
     */
    public final void sendStringG(String text) {
        Message message = null;

        try {
            (message = openPacketRaw((byte) constants[86])).getOutput().writeUTF(text);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (-("   ".length() << (" ".length() << " ".length())
                & ~("   ".length() << (" ".length() << " ".length()))
                ^ " ".length() << (" ".length() << " ".length())) > 0) {
            return;
        }
    }

    /**
     * Sends one string under command constants[87].
     */
    public final void sendStringH(String text) {
        Message message = null;

        try {
            (message = new Message((byte) constants[87])).getOutput().writeUTF(text);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if ((" ".length() << "   ".length() & ~(" ".length() << "   ".length())
                & ~((0x17 ^ 0x54) & ~(0x84 ^ 0xc7))) <= -" ".length()) {
            return;
        }
    }

    /**
     * Sends one string under command constants[21].
     */
    public final void sendStringE(String text) {
        Message message = null;

        try {
            (message = new Message((byte) constants[21])).getOutput().writeUTF(text);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (-" ".length() > " ".length() << " ".length()) {
            return;
        }
    }

    /**
     * Sends a string and then a byte under command constants[88].
     */
    public final void sendStringInt(String text, int value) {
        Message message = null;

        try {
            (message = new Message((byte) constants[88])).getOutput().writeUTF(text);
            message.getOutput().writeByte(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (((0xc6 ^ 0x99) & ~(0xda ^ 0x85)) != 0) {
            return;
        }
    }

    /**
     * Sends one string under command constants[89].
     */
    public final void sendStringF(String text) {
        Message message = null;

        try {
            (message = new Message((byte) constants[89])).getOutput().writeUTF(text);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() << (" ".length() << " ".length()) == " ".length() << " ".length()) {
            return;
        }
    }

    /**
     * Sends one string under command constants[90]. sendStringByteAlt uses the same command with
     * an extra flag byte after the joined string.
     */
    public final void sendStringK(String text) {
        Message message = null;

        try {
            (message = new Message((byte) constants[90])).getOutput().writeUTF(text);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (null != null) {
            return;
        }
    }

    /**
     * Sends two strings, in argument order, under command constants[91].
     */
    public final void sendStringPair(String first, String second) {
        Message message = null;

        try {
            (message = new Message((byte) constants[91])).getOutput().writeUTF(first);
            message.getOutput().writeUTF(second);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if ((0xd3 ^ 0x84 ^ (0xec ^ 0xc5) << " ".length()) == 0) {
            return;
        }
    }

    /**
     * Sends one string under command constants[92].
     */
    public final void sendStringL(String text) {
        Message message = null;

        try {
            (message = new Message((byte) constants[92])).getOutput().writeUTF(text);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if ("   ".length() <= 0) {
            return;
        }
    }

    /**
     * Sends two strings, in argument order, after openPacketAlt sub-opcode constants[93].
     */
    public final void sendStringPairAlt(String first, String second) {
        Message message = null;

        try {
            (message = openPacketAlt((byte) constants[93])).getOutput().writeUTF(first);
            message.getOutput().writeUTF(second);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() << " ".length() == 0) {
            return;
        }
    }

    /**
     * After openPacketRaw sub-opcode constants[94], writes the name, the data length as an int,
     * the raw data bytes and then the flag. The length prefix marks where data ends and the flag
     * begins. An empty array writes length 0 and no data bytes; a null array throws before
     * anything is queued.
     */
    public final void sendBytesBlob(String name, byte[] data, byte flag) {
        Message message = null;

        try {
            (message = openPacketRaw((byte) constants[94])).getOutput().writeUTF(name);
            message.getOutput().writeInt(data.length);
            message.getOutput().write(data);
            message.getOutput().write(flag);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() << (" ".length() << " ".length()) != " ".length() << (" ".length() << " ".length())) {
            return;
        }
    }

    /**
     * Sends one string after openPacketRaw sub-opcode constants[95].
     */
    public final void sendStringI(String text) {
        Message message = null;

        try {
            (message = openPacketRaw((byte) constants[95])).getOutput().writeUTF(text);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (-(0x6f ^ 0x30 ^ (0x1a ^ 0x41)) > 0) {
            return;
        }
    }

    /**
     * Sends one byte after openPacketRaw sub-opcode constants[96]. sendStringM sends a string
     * under that sub-opcode via openPacketAlt.
     */
    public final void sendByteH2(int value) {
        Message message = null;

        try {
            (message = openPacketRaw((byte) constants[96])).getOutput().writeByte(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (null != null) {
            return;
        }
    }

    /**
     * Writes value as an int before text, the reverse of the parameter order, after openPacketAlt
     * sub-opcode constants[97].
     */
    public final void sendStringByte(String text, int value) {
        Message message = null;

        try {
            (message = openPacketAlt((byte) constants[97])).getOutput().writeInt(value);
            message.getOutput().writeUTF(text);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (-"  ".length() > 0) {
            return;
        }
    }

    /**
     * Sends one int after openPacketAlt sub-opcode constants[98].
     */
    public final void sendIntU(int value) {
        Message message = null;

        try {
            (message = openPacketAlt((byte) constants[98])).getOutput().writeInt(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (-" ".length() != -" ".length()) {
            return;
        }
    }

    /**
     * Sends an empty packet after openPacketAlt sub-opcode constants[99].
     */
    public final void sendEmptyN() {
        Message message = null;

        try {
            message = openPacketAlt((byte) constants[99]);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if ((" ".length() & (" ".length() ^ -" ".length())) != 0) {
            return;
        }
    }

    /**
     * Sends an empty packet after openPacketAlt sub-opcode constants[100].
     */
    public final void sendEmptyO() {
        Message message = null;

        try {
            message = openPacketAlt((byte) constants[100]);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if ("   ".length() != "   ".length()) {
            return;
        }
    }

    /**
     * Sends an empty packet after openPacketAlt sub-opcode constants[101].
     */
    public final void sendEmptyP() {
        Message message = null;

        try {
            message = openPacketAlt((byte) constants[101]);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() << " ".length() == 0) {
            return;
        }
    }

    /**
     * Sends an empty packet after openPacketAlt sub-opcode constants[102].
     */
    public final void sendEmptyQ() {
        Message message = null;

        try {
            message = openPacketAlt((byte) constants[102]);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if ("   ".length() < -" ".length()) {
            return;
        }
    }

    /**
     * Sends one int after openPacketRaw sub-opcode constants[103].
     */
    public final void sendIntG(int value) {
        Message message = null;

        try {
            (message = openPacketRaw((byte) constants[103])).getOutput().writeInt(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() << " ".length() < " ".length() << " ".length()) {
            return;
        }
    }

    /**
     * Sends one int after openPacketRaw sub-opcode constants[104]. sendStringN2 uses that
     * sub-opcode under openPacketAlt.
     */
    public final void sendIntR(int value) {
        Message message = null;

        try {
            (message = openPacketRaw((byte) constants[104])).getOutput().writeInt(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (((0x4f ^ 0x5c ^ (0xb8 ^ 0xb3) << " ".length()) << " ".length() & ((0x20 ^ 0x61
                ^ (0xae ^ 0xbf) << (" ".length() << " ".length())) << " ".length() ^ -" ".length())) != 0) {
            return;
        }
    }

    /**
     * Sends one int after openPacketRaw sub-opcode constants[105]. sendEmptyV uses that sub-opcode
     * under openPacketAlt.
     */
    public final void sendIntS(int value) {
        Message message = null;

        try {
            (message = openPacketRaw((byte) constants[105])).getOutput().writeInt(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() << " ".length() == 0) {
            return;
        }
    }

    /**
     * Sends one int after openPacketRaw sub-opcode constants[106]. sendEmptyZ uses that sub-opcode
     * under openPacketAlt.
     */
    public final void sendIntT(int value) {
        Message message = null;

        try {
            (message = openPacketRaw((byte) constants[106])).getOutput().writeInt(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if ("   ".length() == 0) {
            return;
        }
    }

    /**
     * Sends one string after openPacketAlt sub-opcode constants[107].
     */
    public final void sendStringJ(String text) {
        Message message = null;

        try {
            (message = openPacketAlt((byte) constants[107])).getOutput().writeUTF(text);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() << " ".length() > "   ".length()) {
            return;
        }
    }

    /**
     * Sends a string and then a byte after openPacketAlt sub-opcode constants[108].
     */
    public final void sendStringByteB(String text, int value) {
        Message message = null;

        try {
            (message = openPacketAlt((byte) constants[108])).getOutput().writeUTF(text);
            message.getOutput().writeByte(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (null != null) {
            return;
        }
    }

    /**
     * Sends one string after openPacketAlt sub-opcode constants[75], the sub-opcode sendByteH uses
     * under openPacketRaw.
     */
    public final void sendStringO(String text) {
        Message message = null;

        try {
            (message = openPacketAlt((byte) constants[75])).getOutput().writeUTF(text);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() == 0) {
            return;
        }
    }

    /**
     * Sends an empty packet after openPacketAlt sub-opcode constants[109].
     */
    public final void sendEmptyR() {
        Message message = null;

        try {
            message = openPacketAlt((byte) constants[109]);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (-"  ".length() >= 0) {
            return;
        }
    }

    /**
     * Sends one int after openPacketAlt sub-opcode constants[110].
     */
    public final void sendIntI(int value) {
        Message message = null;

        try {
            (message = openPacketAlt((byte) constants[110])).getOutput().writeInt(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (((0x1b ^ 0x7a) & ~(0x43 ^ 0x22)) <= -" ".length()) {
            return;
        }
    }

    /**
     * Sends one int after openPacketAlt sub-opcode constants[111].
     */
    public final void sendIntX(int value) {
        Message message = null;

        try {
            (message = openPacketAlt((byte) constants[111])).getOutput().writeInt(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (null != null) {
            return;
        }
    }

    /**
     * Sends an empty packet after openPacketAlt sub-opcode constants[112].
     */
    public final void sendEmptyS() {
        Message message = null;

        try {
            message = openPacketAlt((byte) constants[112]);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() << " ".length() != " ".length() << " ".length()) {
            return;
        }
    }

    /**
     * Sends three bytes, in argument order, after openPacketAlt sub-opcode constants[79].
     */
    public final void sendThreeByteC(int first, int second, int third) {
        Message message = null;

        try {
            (message = openPacketAlt((byte) constants[79])).getOutput().writeByte(first);
            message.getOutput().writeByte(second);
            message.getOutput().writeByte(third);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if ("   ".length() <= " ".length() << " ".length()) {
            return;
        }
    }

    /**
     * Sends one string after openPacketAlt sub-opcode constants[76].
     */
    public final void sendStringN(String text) {
        Message message = null;

        try {
            (message = openPacketAlt((byte) constants[76])).getOutput().writeUTF(text);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (null != null) {
            return;
        }
    }

    /**
     * Sends one string after openPacketAlt sub-opcode constants[96].
     */
    public final void sendStringM(String text) {
        Message message = null;

        try {
            (message = openPacketAlt((byte) constants[96])).getOutput().writeUTF(text);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() != " ".length()) {
            return;
        }
    }

    /**
     * Sends an empty packet after openPacketAlt sub-opcode constants[113].
     */
    public final void sendEmptyT() {
        Message message = null;

        try {
            message = openPacketAlt((byte) constants[113]);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (("   ".length() << (0x13 ^ 0x16) & ~("   ".length() << (0xc4 ^ 0xc1)))
                >= " ".length() << (" ".length() << " ".length())) {
            return;
        }
    }

    /**
     * Sends an empty packet after openPacketAlt sub-opcode constants[114].
     */
    public final void sendEmptyU() {
        Message message = null;

        try {
            message = openPacketAlt((byte) constants[114]);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if ("   ".length() <= 0) {
            return;
        }
    }

    /**
     * Sends an empty packet after openPacketAlt sub-opcode constants[105].
     */
    public final void sendEmptyV() {
        Message message = null;

        try {
            message = openPacketAlt((byte) constants[105]);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (-" ".length() >= " ".length()) {
            return;
        }
    }

    /**
     * Sends first as a byte and second as an int after openPacketAlt sub-opcode constants[82].
     */
    public final void sendIntV(int first, int second) {
        Message message = null;

        try {
            (message = openPacketAlt((byte) constants[82])).getOutput().writeByte(first);
            message.getOutput().writeInt(second);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() < 0) {
            return;
        }
    }

    /**
     * Sends one int after openPacketAlt sub-opcode constants[35].
     */
    public final void sendIntW(int value) {
        Message message = null;

        try {
            (message = openPacketAlt((byte) constants[35])).getOutput().writeInt(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (null != null) {
            return;
        }
    }

    /**
     * Sends one int after openPacketAlt sub-opcode constants[115].
     */
    public final void sendIntM(int value) {
        Message message = null;

        try {
            (message = openPacketAlt((byte) constants[115])).getOutput().writeInt(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() << (" ".length() << " ".length()) <= (((0xa4 ^ 0x8d)
                << (" ".length() << " ".length()) ^ 77 + 86 - 148 + 114) << " ".length()
                & (((0xf8 ^ 0xb7) << " ".length() ^ 16 + 155 - 41 + 57) << " ".length() ^ -" ".length()))) {
            return;
        }
    }

    /**
     * Sends two ints, in argument order, after openPacketAlt sub-opcode constants[36].
     */
    public final void sendIntPairB(int first, int second) {
        Message message = null;

        try {
            (message = openPacketAlt((byte) constants[36])).getOutput().writeInt(first);
            message.getOutput().writeInt(second);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (((0x6c ^ 0x65) << "   ".length() & ~((0x30 ^ 0x39) << "   ".length())) == -" ".length()) {
            return;
        }
    }

    /**
     * Sends one int after openPacketAlt sub-opcode constants[32].
     */
    public final void sendIntOpt(int value) {
        Message message = null;

        try {
            (message = openPacketAlt((byte) constants[32])).getOutput().writeInt(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (null != null) {
            return;
        }
    }

    /**
     * Sends an empty packet after openPacketAlt sub-opcode constants[116].
     */
    public final void sendEmptyW() {
        Message message = null;

        try {
            message = openPacketAlt((byte) constants[116]);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() < -" ".length()) {
            return;
        }
    }

    /**
     * Sends an empty packet after openPacketAlt sub-opcode constants[73].
     */
    public final void sendEmptyX() {
        Message message = null;

        try {
            message = openPacketAlt((byte) constants[73]);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if ("   ".length() <= -" ".length()) {
            return;
        }
    }

    /**
     * Sends the item's index byte and then value as an int under command constants[117]; a null
     * item throws and nothing is queued.
     */
    public final void sendItemInt(Item item, int value) {
        Message message = null;

        try {
            (message = new Message((byte) constants[117])).getOutput().writeByte(item.index);
            message.getOutput().writeInt(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (((0x1e ^ 0x3d) << " ".length() & ~((0xa1 ^ 0x82) << " ".length())) != 0) {
            return;
        }
    }

    /**
     * Sends one int under command constants[118].
     */
    public final void sendIntX2(int value) {
        Message message = null;

        try {
            (message = new Message((byte) constants[118])).getOutput().writeInt(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() == 0) {
            return;
        }
    }

    /**
     * Sends one int under command constants[119].
     */
    public final void sendIntY(int value) {
        Message message = null;

        try {
            (message = new Message((byte) constants[119])).getOutput().writeInt(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (null != null) {
            return;
        }
    }

    /**
     * Takes no argument and sends GameScreen.selectedTab, read at send time, as one byte after
     * openPacketAlt sub-opcode constants[120].
     */
    public final void sendEmptyY() {
        Message message = null;

        try {
            (message = openPacketAlt((byte) constants[120])).getOutput().writeByte(GameScreen.selectedTab);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (((0x86 ^ 0x8d) & ~(0x15 ^ 0x1e))
                < ("   ".length() << "   ".length() & ~("   ".length() << "   ".length()))) {
            return;
        }
    }

    /**
     * Sends the selected tab as a byte and then text after openPacketAlt sub-opcode
     * constants[104].
     */
    public final void sendStringN2(String text) {
        Message message = null;

        try {
            (message = openPacketAlt((byte) constants[104])).getOutput().writeByte(GameScreen.selectedTab);
            message.getOutput().writeUTF(text);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (("   ".length() << (" ".length() << (" ".length() << " ".length()))
                & ~("   ".length() << (" ".length() << (" ".length() << " ".length())))) == "   ".length()) {
            return;
        }
    }

    /**
     * Sends the selected tab as a byte after openPacketAlt sub-opcode constants[106].
     */
    public final void sendEmptyZ() {
        Message message = null;

        try {
            (message = openPacketAlt((byte) constants[106])).getOutput().writeByte(GameScreen.selectedTab);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() == ((146 + 83 - 88 + 52 ^ (0x4a ^ 0x4f) << (0x14 ^ 0x11))
                & ((0xff ^ 0x8e) << " ".length() ^ 85 + 126 - 113 + 33 ^ -" ".length()))) {
            return;
        }
    }

    /**
     * Under command constants[121], writes at most one lead item and then a list of matching
     * items, all as index bytes. The first pass matches template type constants[122] or
     * constants[20]. The second pass writes every non-null item whose type is constants[123] or
     * constants[124]. If nothing matches the first pass, the packet starts directly with the
     * second list.
     */
    public final void sendItemsFiltered(Item[] items) {
        Message message = null;

        try {
            message = new Message((byte) constants[121]);

            // only the first item of either of these two types is written
            for (int i = constants[4]; !intAtLeast(i, items.length); i++) {
                // !intNotEquals(a, b) means a == b, so this test reads: type equals constants[122]
                // or constants[20].
                if (isNotNull(items[i]) && (!intNotEquals(items[i].template.type, constants[122])
                        || intEquals(items[i].template.type, constants[20]))) {
                    message.getOutput().writeByte(items[i].index);
                    break;
                }
            }

            for (int i = constants[4]; !intAtLeast(i, items.length); i++) {
                if (isNotNull(items[i]) && (!intNotEquals(items[i].template.type, constants[123])
                        || intEquals(items[i].template.type, constants[124]))) {
                    message.getOutput().writeByte(items[i].index);
                }
            }

            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() << " ".length() > " ".length() << " ".length()) {
            return;
        }
    }

    /**
     * Clears the dialogs, then sends the main item's index under command constants[125]. It
     * follows with the index of every non-null item whose template type is constants[123],
     * constants[124] or constants[126].
     */
    public final void sendItemsPair(Item item, Item[] items) {
        GameCanvas.dialogs.reset();
        Message message = null;

        try {
            (message = new Message((byte) constants[125])).getOutput().writeByte(item.index);

            for (int i = constants[4]; !intAtLeast(i, items.length); i++) {
                if (isNotNull(items[i]) && (!intNotEquals(items[i].template.type, constants[123])
                        || !intNotEquals(items[i].template.type, constants[124])
                        || intEquals(items[i].template.type, constants[126]))) {
                    message.getOutput().writeByte(items[i].index);
                }
            }

            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() << (" ".length() << " ".length()) < 0) {
            return;
        }
    }

    /**
     * Writes the main item's index and every non-null item whose template type equals
     * constants[128], counting matches as it goes. If fewer than constants[39] matched, it shows
     * Lang.notEnoughItems and returns before queueing; the finally block still closes the message.
     */
    public final void sendItemsCounted(Item item, Item[] items) {
        GameCanvas.dialogs.reset();
        Message message = null;

        try {
            (message = new Message((byte) constants[127])).getOutput().writeByte(item.index);
            int count = constants[4];

            for (int i = constants[4]; !intAtLeast(i, items.length); i++) {
                if (isNotNull(items[i]) && intEquals(items[i].template.type, constants[128])) {
                    message.getOutput().writeByte(items[i].index);
                    count++;
                }
            }

            // The check runs after the indices are written, so a short list is discarded rather
            // than sent. The count itself is never put into the packet.
            if (intLess(count, constants[39])) {
                GameCanvas.showPrompt(Lang.notEnoughItems);
                return;
            }

            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() <= 0) {
            return;
        }
    }

    /**
     * Sends one short under command constants[129].
     */
    public final void sendShortB(int value) {
        Message message = null;

        try {
            (message = new Message((byte) constants[129])).getOutput().writeShort(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (null != null) {
            return;
        }
    }

    /**
     * Joins first and second around a decoded string into one value, then sends it and flag as a
     * byte under command constants[90], the command sendStringK uses for a lone string. Failures
     * are swallowed without printing.
     */
    public final void sendStringByteAlt(String first, String second, byte flag) {
        Message message = null;
        String combined = String.valueOf(new StringBuilder(String.valueOf(first))
                .append(TextDecoder.decodeHexString("")).append(second));

        try {
            (message = new Message((byte) constants[90])).getOutput().writeUTF(combined);
            message.getOutput().writeByte(flag);
            this.connection.enqueue(message);
        } catch (Exception e) {
        } finally {
            message.close();
        }

        "".length();
        if ((15 + 41 - 6 + 85 ^ (0xec ^ 0xad) << " ".length()) == 0) {
            return;
        }
    }

    /**
     * Writes text before value, the reverse of the parameter order, under command constants[6],
     * which sendAccount also uses for three strings.
     */
    public final void sendShortText(short value, String text) {
        Message message = null;

        try {
            (message = new Message((byte) constants[6])).getOutput().writeUTF(text);
            message.getOutput().writeShort(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() < " ".length()) {
            return;
        }
    }

    /**
     * Writes value with writeByte under command constants[130].
     */
    public final void sendShortC(short value) {
        Message message = null;

        try {
            (message = new Message((byte) constants[130])).getOutput().writeByte(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (null != null) {
            return;
        }
    }

    /**
     * Sends a byte and then a string under command constants[131].
     */
    public final void sendByteString(byte value, String text) {
        Message message = null;

        try {
            (message = new Message((byte) constants[131])).getOutput().writeByte(value);
            message.getOutput().writeUTF(text);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (((0x56 ^ 0x17) & ~(0xd7 ^ 0x96)) != 0) {
            return;
        }
    }

    /**
     * Writes first and then second with writeByte after openPacketAlt sub-opcode constants[132].
     * sendByteOnly sends the same sub-opcode with its first byte fixed.
     */
    public final void sendByteShort(byte first, short second) {
        Message message = null;

        try {
            (message = openPacketAlt((byte) constants[132])).getOutput().writeByte(first);
            message.getOutput().writeByte(second);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (-(0xb6 ^ 0xb2) > 0) {
            return;
        }
    }

    /**
     * Extends the sendShortString layout under command constants[31] with a trailing flag byte, so
     * the two share a command but differ in length.
     */
    public final void sendShortStringByte(short value, String text, byte flag) {
        Message message = null;

        try {
            (message = new Message((byte) constants[31])).getOutput().writeShort(value);
            message.getOutput().writeUTF(text);
            message.getOutput().writeByte(flag);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (-" ".length() >= " ".length()) {
            return;
        }
    }

    /**
     * Sends seven strings, in argument order, under command constants[133]. Close runs only after
     * a successful enqueue; a failed write goes to the catch without queueing.
     */
    public final void sendSevenStrings(String first, String second, String third, String fourth, String fifth,
            String sixth, String seventh) {
        try {
            Message message;
            (message = new Message((byte) constants[133])).getOutput().writeUTF(first);
            message.getOutput().writeUTF(second);
            message.getOutput().writeUTF(third);
            message.getOutput().writeUTF(fourth);
            message.getOutput().writeUTF(fifth);
            message.getOutput().writeUTF(sixth);
            message.getOutput().writeUTF(seventh);
            this.connection.enqueue(message);
            message.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        "".length();
        if (-"   ".length() > 0) {
            return;
        }
    }

    /**
     * Produces the same packet shape as sendByteShort, with the first byte fixed at constants[50],
     * which is four, followed by value.
     */
    public final void sendByteOnly(byte value) {
        Message message = null;

        try {
            (message = openPacketAlt((byte) constants[132])).getOutput().writeByte(constants[50]);
            message.getOutput().writeByte(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (" ".length() >= " ".length() << " ".length()) {
            return;
        }
    }

    /**
     * The mode byte, under command constants[134], selects the layout that follows. Mode 0 writes
     * first's index, second's index, then every non-null item. Mode 1 writes second's index, then
     * the items. Modes 2 and 3 write only second's index, and any other value sends the mode byte
     * alone. first is read only for mode 0, so it may be null for the others.
     */
    public final void sendItemsFull(byte mode, Item first, Item second, Item[] items) {
        GameCanvas.dialogs.reset();
        Message message = null;

        try {
            (message = new Message((byte) constants[134])).getOutput().writeByte(mode);
            if (isZero(mode)) {
                message.getOutput().writeByte(first.index);
                message.getOutput().writeByte(second.index);

                // The counter is narrowed to a byte after each step, so this walk needs items to
                // have at most 127 entries. With 128, the counter wraps from 127 to -128 and the
                // next access throws.
                for (int i = constants[4]; !intAtLeast(i, items.length); i = (byte) (i + constants[10])) {
                    if (isNotNull(items[i])) {
                        message.getOutput().writeByte(items[i].index);
                    }
                }
            } else if (intEquals(mode, constants[10])) {
                message.getOutput().writeByte(second.index);

                for (int i = constants[4]; !intAtLeast(i, items.length); i = (byte) (i + constants[10])) {
                    if (isNotNull(items[i])) {
                        message.getOutput().writeByte(items[i].index);
                    }
                }
            } else if (!intNotEquals(mode, constants[51]) || intEquals(mode, constants[135])) {
                message.getOutput().writeByte(second.index);
            }

            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (-" ".length() > " ".length() << " ".length()) {
            return;
        }
    }

    /**
     * Clears the dialogs and sends the index of each non-null item, with no count, under command
     * constants[136].
     */
    public final void sendItemsAll(Item[] items) {
        GameCanvas.dialogs.reset();
        Message message = null;

        try {
            message = new Message((byte) constants[136]);

            for (int i = constants[4]; !intAtLeast(i, items.length); i++) {
                if (isNotNull(items[i])) {
                    message.getOutput().writeByte(items[i].index);
                }
            }

            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (((0x34 ^ 0x27 ^ (0xb ^ 2) << "   ".length())
                & ((0x91 ^ 0xb6) << (" ".length() << " ".length()) ^ 41 + 175 - 18 + 1 ^ -" ".length()))
                == " ".length()) {
            return;
        }
    }

    /**
     * Sends leading byte 1 (constants[10]) and then value as a short under command constants[137].
     * sendShortE sends the same command with leading byte 2.
     */
    public final void sendShortD(short value) {
        Message message = null;

        try {
            (message = new Message((byte) constants[137])).getOutput().writeByte(constants[10]);
            message.getOutput().writeShort(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if (null != null) {
            return;
        }
    }

    /**
     * Sends leading byte 2 (constants[51]) and then the short, under the command shared with
     * sendShortD.
     */
    public final void sendShortE(int value) {
        Message message = null;

        try {
            (message = new Message((byte) constants[137])).getOutput().writeByte(constants[51]);
            message.getOutput().writeShort(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }

        "".length();
        if ((" ".length() << "   ".length() & (" ".length() << "   ".length() ^ -" ".length())) != ((167
                + 194 - 345 + 195 ^ (0x10 ^ 0x21) << (" ".length() << " ".length()))
                & ((0x9f ^ 0xa2) << " ".length() ^ (0x33 ^ 0x5e) ^ -" ".length()))) {
            return;
        }
    }

    /**
     * Sends leading byte 0 (constants[4]) and then value under command constants[138]. The message
     * is closed only after a successful enqueue.
     */
    public final void sendByteI2(int value) {
        try {
            Message message;
            (message = new Message((byte) constants[138])).getOutput().writeByte(constants[4]);
            message.getOutput().writeByte(value);
            this.connection.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        }

        "".length();
        if (" ".length() != " ".length()) {
            return;
        }
    }

    /**
     * Polls a server until it delivers a notice and a configuration table, then installs the table
     * and stops. Each iteration waits, opens a fresh socket, sends the greeting unless a reply
     * check has already succeeded, and compares the first reply line. On a match it reads the
     * notice and table; otherwise it shows the server's next line as a notice and tries again.
     */
    public static void runConnectLoop() {
        // The loop runs while loggedIn is true. Inside it, loggedIn is cleared only at the end of
        // a successful table install, so a failed install keeps the loop going.
        while (!isZero(loggedIn ? 1 : 0)) {
            try {
                // Shows the default notice on each pass until the greeting has been sent once.
                if (isZero(sentGreeting ? 1 : 0)) {
                    GameCanvas.showDefaultNotice();
                }

                // The pause of 3120 ms comes before every attempt, including the first. An
                // interrupt here reaches the outer catch, which just continues the loop.
                Thread.sleep(3120L);
                String host = TextDecoder.decodeHexString("");
                int port = constants[139];

                // try-with-resources closes the socket at the end of each iteration, so every
                // attempt opens a new connection to the same host and the port in constants[139].
                try (Socket socket = Sockets.open(host, port)) {
                    OutputStream output = socket.getOutputStream();
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(output,
                            StandardCharsets.UTF_8), constants[10] != 0);
                    InputStream input = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input,
                            StandardCharsets.UTF_8));
                    // The greeting is sent when no check has succeeded yet or the previous check
                    // failed, since handshakeDone is rewritten on every pass.
                    if (isZero(handshakeDone ? 1 : 0)) {
                        writer.println(Handshake.hello);
                        sentGreeting = constants[10] != 0;
                    }

                    // A null first line, which readLine returns when the stream has ended, throws
                    // on trim and lands in the catch below, which shows a notice.
                    handshakeDone = reader.readLine().trim().equals(TextDecoder.decodeHexString(""));
                    if (isNonZero(handshakeDone ? 1 : 0)) {
                        String title = reader.readLine();
                        // The line after the title gives how many body lines follow. A non-numeric
                        // value throws NumberFormatException into the same catch, and the loop
                        // tries again.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();

                        for (int line = constants[4]; !intAtLeast(line, lineCount); line++) {
                            // Each body line is appended together with the same decoded suffix
                            // string, so the body keeps one suffix per line.
                            body.append(reader.readLine()).append(TextDecoder.decodeHexString(""));
                        }

                        String footer = reader.readLine();
                        // Title, body and footer are appended as three consecutive entries, in
                        // that order, so readers of the list can take them in threes.
                        Notices.messages19.addElement(title);
                        Notices.messages19.addElement(body.toString());
                        Notices.messages19.addElement(footer);
                        // The line after the footer holds the configuration records; the next line
                        // holds the entries that go into messages.
                        String configLine = reader.readLine();
                        String[] entries = TextUtil.splitString(reader.readLine(), TextDecoder.decodeHexString(""));

                        for (int i = constants[4]; !intAtLeast(i, entries.length); i++) {
                            messages.addElement(entries[i].trim());
                        }

                        // Cleared before the table is parsed, so it stays null even if parsing
                        // then fails.
                        GameCanvas.pendingDialog = null;

                        try {
                            // Each record splits into four fields: name, value, a short size and a
                            // byte type. They sit at positions 0, 1, 2 and 3, which are
                            // constants[4], constants[10], constants[51] and constants[135].
                            String[] records = TextUtil.splitString(configLine, TextDecoder.decodeHexString(""));
                            String[] newNames = new String[records.length];
                            String[] newValues = new String[records.length];
                            short[] newSizes = new short[records.length];
                            byte[] newTypes = new byte[records.length];
                            // ids just records each record's position, so ids[i] == i after the
                            // loop.
                            int[] newIds = new int[records.length];

                            for (int i = constants[4]; !intAtLeast(i, records.length); i++) {
                                String[] fields = TextUtil.splitString(records[i].trim(), TextDecoder.decodeHexString(""));
                                newNames[i] = fields[constants[4]];
                                newValues[i] = fields[constants[10]];
                                // A record with fewer than four fields, or with a non-numeric size
                                // or type, throws here. The catch then leaves GameConfig untouched
                                // because the new arrays have not been assigned yet.
                                newSizes[i] = Short.parseShort(fields[constants[51]]);
                                newTypes[i] = Byte.parseByte(fields[constants[135]]);
                                newIds[i] = i;
                            }
                            // The five arrays are assigned only after every record has parsed, so
                            // a parse error cannot leave a partly filled table behind.
                            GameConfig.names = newNames;
                            GameConfig.values = newValues;
                            GameConfig.sizes = newSizes;
                            GameConfig.types = newTypes;
                            GameConfig.ids = newIds;

                            // Saving, wiping Storage and rebuilding screens happen only after the
                            // new table is in place. If any of them throws, the catch shows a
                            // notice and loggedIn stays true, so the loop tries again.
                            GameConfig.saveRecords();
                            Storage.deleteAll();
                            GameCanvas.initScreens();
                            GameCanvas.renderer.reset();
                            // constants[4] is zero, so this sets loggedIn to false and ends the
                            // loop after this pass.
                            loggedIn = constants[4] != 0;
                        } catch (Exception e) {
                            GameCanvas.showNotice(TextDecoder.decodeHexString(""));
                        }
                    } else {
                        // On a failed check, the server's next line is shown as the notice, and
                        // the loop waits and connects again.
                        GameCanvas.showNotice(reader.readLine());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Socket, read and count-parsing failures end up here. After the notice, the
                    // loop continues with the next attempt.
                    GameCanvas.showNotice(TextDecoder.decodeHexString(""));
                }
            } catch (Exception e) {
                continue;
            }

            "".length();
            if (" ".length() << (" ".length() << " ".length()) < " ".length()) {
                return;
            }
        }
    }

    /**
     * Fills the 140-entry table that the send methods read by index for command bytes, sub-opcodes
     * and small numbers. Every packet that uses an entry depends on its exact value, so changing
     * or moving one alters each of those packets.
     */
    private static void initConstants() {
        constants = new int[140];
        constants[0] = -(0x2f ^ 0x32);
        constants[1] = -(0x40 ^ 0x5c);
        constants[2] = -(0x97 ^ 0xa4 ^ (0xef ^ 0xc2));
        constants[3] = -((0x19 ^ 0x3c) << " ".length() ^ (0xf1 ^ 0xc6));
        // Zero, because six masked with its own complement leaves no bits; used as the start of
        // every index loop and as the value written for the fixed zero fields.
        constants[4] = "   ".length() << " ".length() & ~("   ".length() << " ".length());
        constants[5] = -((0x2d ^ 0x44) + (0x77 ^ 0) - ((0xdc ^ 0x95) << " ".length()) + (0x57 ^ 0x66));
        constants[6] = (0x36 ^ 0xd) << " ".length();
        constants[7] = -(0x37 ^ 0x4d);
        constants[8] = -((0x35 ^ 0x3e) << (" ".length() << " ".length()) ^ (0x33 ^ 0xe));
        constants[9] = (0x11 ^ 0x66 ^ (0x7b ^ 0x7c) << (" ".length() << (" ".length() << " ".length())))
                << (" ".length() << " ".length());
        // One; used as the loop step in sendItemsFull, as the amount floor in sendUse and
        // sendThreeBytes, and, compared with zero, as true for auto-flush and sentGreeting.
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
        // Twenty-four, three shifted left by three; compared with an item's template group in
        // sendSelect and used as sendStringE's command byte.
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
        // Four; used as the mode 1 command in sendInventory and written as the fixed first byte in
        // sendByteOnly.
        constants[50] = " ".length() << (" ".length() << " ".length());
        // Two; selects mode 2 in sendInventory and sendItemsFull, marks sendShortE's variant, and
        // indexes the third record field in runConnectLoop.
        constants[51] = " ".length() << " ".length();
        constants[52] = (0x50 ^ 0x2d) << " ".length() ^ 168 + 162 - 268 + 117;
        // Minus one; sendInventory writes it in place of the id of a null player.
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
        // Three; a mode value in sendItemsFull and the index of the fourth record field in
        // runConnectLoop.
        constants[135] = "   ".length();
        constants[136] = (0xc ^ 0x57 ^ (0xa ^ 0x13) << (" ".length() << " ".length())) << " ".length();
        constants[137] = 0x40 ^ 0x3d;
        constants[138] = 9 ^ 0x42 ^ (0x5a ^ 0x45) << " ".length();
        // The port runConnectLoop connects to on every attempt.
        constants[139] = 2391 + 365 - -388 + 189 << " ".length();
    }

    /**
     * Plain equality, used for the mode and type comparisons.
     */
    private static boolean intEquals(int first, int second) {
        return first == second;
    }

    /**
     * Used inverted as the loop test throughout: !intAtLeast(i, n) means i < n.
     */
    private static boolean intAtLeast(int first, int second) {
        return first >= second;
    }

    /**
     * Used once, for the minimum-count check in sendItemsCounted.
     */
    private static boolean intLess(int first, int second) {
        return first < second;
    }

    /**
     * Strict comparison, so in sendUse and sendThreeBytes an amount equal to the threshold counts
     * as not greater.
     */
    private static boolean intGreater(int first, int second) {
        return first > second;
    }

    /**
     * Guards the item and player entries that may be null inside arrays and lists.
     */
    private static boolean isNotNull(Object value) {
        return value != null;
    }

    /**
     * Used by getInstance to decide whether to create the shared instance.
     */
    private static boolean isNull(Object value) {
        return value == null;
    }

    /**
     * Called as isNonZero(flag ? 1 : 0), which is simply flag, or on the sendInventory mode.
     */
    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * Called as isZero(flag ? 1 : 0), which is !flag.
     */
    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * True only above zero, so an empty list, with size 0, counts as having no entries in
     * sendInventory.
     */
    private static boolean isPositive(int value) {
        return value > 0;
    }

    /**
     * Callers write !intNotEquals(a, b) to mean a == b.
     */
    private static boolean intNotEquals(int first, int second) {
        return first != second;
    }

    /**
     * Resets all static state, including the constants table and the messages list. Until
     * cinitclone runs again, every send method and runConnectLoop index a null constants array and
     * throw a NullPointerException.
     */
    public static void clears() {
        instance = null;
        loggedIn = false;
        handshakeDone = false;
        messages = null;
        sentGreeting = false;
        constants = null;
    }
}
