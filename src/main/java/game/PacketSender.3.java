/*
 * Encodes each outgoing client message as a Packet and queues it on the NetworkConnection captured
 * by the sender, and also runs a polling loop that fetches news, messages and the resource index
 * over a line-based text socket. A send method builds a packet around an id byte from the
 * constants table, or uses one of three group helpers that add a sub-command byte. It then writes
 * its fields in a fixed order, enqueues the packet and closes its streams. getInstance lazily
 * creates one shared sender, and the static initializer fills the constants table and message list
 * first, since every method reads them. Shared state is static: the login and loading flags that
 * runConnectionLoop updates, the lists it appends to, and GameCanvas, Actor, GameWorld and
 * ResourceIndex globals that some packets read or reset.
 */
package game;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/*
 * Builds the client's outgoing packets and hands them to the network connection.
 */

public final class PacketSender
{
    /**
     * Captured once when the instance is built, so every packet from this sender goes to the
     * connection NetworkConnection.getInstance returned at that moment, not to one looked up per
     * send.
     */
    private NetworkConnection connection = NetworkConnection.getInstance();
    /**
     * Created lazily by getInstance and set back to null by clears, after which the next
     * getInstance call builds a fresh sender.
     */
    private static PacketSender stub;
    /**
     * viewWidth and viewHeight hold the last size sendViewSize wrote without error.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Continue flag for runConnectionLoop: the loop only runs while this is true, and only the
     * loop's fully successful path reassigns it.
     */
    public static boolean dataLoaded;
    /**
     * Set in every connection pass from the server's first reply line; while it is false, each
     * pass prints the handshake line before reading.
     */
    public static boolean loginOk;
    /**
     * Receives the trimmed entries of the split message line read after a successful login;
     * created in cinitclone and nulled by clears.
     */
    public static ObjectVector messages;
    /**
     * Becomes true once the handshake has been printed; until then each pass shows the default
     * screen before sleeping.
     */
    public static boolean helloSent;
    /**
     * Packet ids, sub-command bytes, loop bounds, mode values, parser field indices and the port,
     * read by almost every method; filled by initConstants and nulled by clears.
     */
    private static int[] constants;

    /**
     * Fills constants before creating messages. The static block runs only once per class load, so
     * this public entry point is the way to rebuild both after clears has nulled them.
     */
    public static void cinitclone()
    {
        initConstants();
        PacketSender.messages = new ObjectVector();
    }

    static
    {
        // Static.regClass is called before the tables exist; cinitclone must finish here before
        // any send method can run, because every packet id is read from constants.
        Static.regClass(6);
        cinitclone();
    }

    /**
     * Returns the shared sender, creating it on the first call or after clears; creation also
     * captures the NetworkConnection instance used for all later sends.
     */
    public static PacketSender getInstance()
    {
        if (isNull(stub))
        {
            stub = new PacketSender();
        }
        return stub;
    }

    // Packets of the first command group carry their sub-command as the first byte.
    private static Packet commandPacket(final byte b)
    {
        // The group id goes into the Packet constructor and the sub-command byte is the first
        // field written, so callers append their own fields after it. If that write throws, the
        // trace is printed and the packet is still returned, just without its sub-command byte.
        final Packet packet = new Packet((byte)constants[0]);
        // builds a label that is not used afterwards
        new StringBuffer(StringDecoder.decodeString("")).append(b).toString();
        try
        {
            packet.getOutputStream().writeByte(b);
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
        return packet;
    }

    // Packets of the second command group carry their sub-command as the first byte.
    private static Packet requestPacket(final byte b)
    {
        // Same layout as commandPacket but under group id constants[1]; sendChat and
        // sendLabeledPair build packets of this group by hand instead of calling here.
        final Packet packet = new Packet((byte)constants[1]);
        // builds a label that is not used afterwards
        new StringBuffer(StringDecoder.decodeString("")).append(b).toString();
        try
        {
            packet.getOutputStream().writeByte(b);
        }
        catch (IOException obj)
        {
            obj.printStackTrace();
        }
        return packet;
    }

    // Packets of the third command group carry their sub-command as the first byte.
    private static Packet actionPacket(final byte b)
    {
        // Group id constants[2]. The same table entry can be a sub-command in one group and
        // something else elsewhere; constants[12] is the sub-command both for requestPacket in
        // sendShort and for this helper in sendShortByte.
        final Packet packet = new Packet((byte)constants[2]);
        // builds a label that is not used afterwards
        new StringBuffer(StringDecoder.decodeString("")).append(b).toString();
        try
        {
            packet.getOutputStream().writeByte(b);
        }
        catch (IOException obj)
        {
            obj.printStackTrace();
        }
        return packet;
    }

    /**
     * Field order after the command-group sub-command constants[3]: ResourceIndex.shutdown byte,
     * DeviceInfo.platformId byte, legacyInput boolean, screen width and height as ints,
     * NetworkState.connected and hasPointerEvents booleans, a system property string, constants[4]
     * as a byte then an int, languageId byte, constants[4] as an int, then a decoded string.
     */
    public final void sendClientInfo()
    {
        try
        {
            final Packet packet = commandPacket((byte)constants[3]);
            packet.getOutputStream().writeByte(ResourceIndex.shutdown);
            packet.getOutputStream().writeByte(DeviceInfo.platformId);
            packet.getOutputStream().writeBoolean(GameCanvas.legacyInput);
            packet.getOutputStream().writeInt(GameCanvas.screenWidth);
            packet.getOutputStream().writeInt(GameCanvas.screenHeight);
            packet.getOutputStream().writeBoolean(NetworkState.connected);
            packet.getOutputStream().writeBoolean(GameCanvas.hasPointerEvents);
            // The property key comes from the decoder; writeUTF prefixes the text with a two-byte
            // length, so a ten-character ASCII value takes twelve bytes.
            packet.getOutputStream().writeUTF(System.getProperty(StringDecoder.decodeString("")));
            packet.getOutputStream().writeByte(constants[4]);
            packet.getOutputStream().writeInt(constants[4]);
            packet.getOutputStream().writeByte(Localization.languageId);
            packet.getOutputStream().writeInt(constants[4]);
            packet.getOutputStream().writeUTF(StringDecoder.decodeString(""));
            // Enqueue comes before closeStreams, the order used throughout; an IOException
            // part-way through skips both, so a partly written packet is never queued here.
            connection.enqueue(packet);
            packet.closeStreams();
        }
        catch (IOException obj)
        {
            obj.printStackTrace();
        }
    }

    /**
     * Queues the client info packet first through getInstance, so device details reach the queue
     * ahead of the credentials. Then str and str2, a decoded string, two empty strings, the text
     * Storage.loadText returns for a decoded key, and ResourceIndex.keyByteTwo are written.
     */
    public final void sendLogin(final String str, final String str2, final String str3)
    {
        getInstance().sendClientInfo();
        try
        {
            final Packet packet = commandPacket((byte)constants[5]);
            packet.getOutputStream().writeUTF(str);
            packet.getOutputStream().writeUTF(str2);
            packet.getOutputStream().writeUTF(StringDecoder.decodeString(""));
            // Each empty string still costs two bytes on the wire, the zero length prefix that
            // writeUTF always writes.
            packet.getOutputStream().writeUTF("");
            packet.getOutputStream().writeUTF("");
            packet.getOutputStream().writeUTF(Storage.loadText(StringDecoder.decodeString("")));
            packet.getOutputStream().writeByte(ResourceIndex.keyByteTwo);
            connection.enqueue(packet);
            packet.closeStreams();
        }
        catch (IOException obj)
        {
            obj.printStackTrace();
        }
    }

    /**
     * A raw packet with id constants[6] holding three strings in argument order; sendShortNamed
     * reuses the same id with a string-then-short body. Any exception, not only IOException, is
     * printed and the packet is dropped.
     */
    public final void sendStringTriple(final String str, final String str2, final String str3)
    {
        try
        {
            final Packet packet = new Packet((byte)constants[6]);
            packet.getOutputStream().writeUTF(str);
            packet.getOutputStream().writeUTF(str2);
            packet.getOutputStream().writeUTF(str3);
            connection.enqueue(packet);
            packet.closeStreams();
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
    }

    /**
     * Command-group packet with sub-command constants[7] and one string; requestPacket with the
     * same entry gives the bodiless sendUpdateRequest, a different packet.
     */
    public final void sendText(final String s)
    {
        try
        {
            final Packet packet = commandPacket((byte)constants[7]);
            packet.getOutputStream().writeUTF(s);
            connection.enqueue(packet);
            packet.closeStreams();
        }
        catch (IOException obj)
        {
            obj.printStackTrace();
        }
    }

    /**
     * An id-only packet: nothing is written after the id, so the method has no try block and
     * enqueues unconditionally.
     */
    public final void sendPing()
    {
        final Packet packet = new Packet((byte)constants[8]);
        connection.enqueue(packet);
        packet.closeStreams();
    }

    /**
     * Writes i then j with writeByte, which keeps only the low eight bits of each, so 300 goes out
     * as 44. Any failure is swallowed without a trace and skips both enqueue and close.
     */
    public final void sendBytePair(final int i, final int j)
    {
        final Packet packet = new Packet((byte)constants[9]);
        try
        {
            packet.getOutputStream().writeByte(i);
            packet.getOutputStream().writeByte(j);
            connection.enqueue(packet);
            packet.closeStreams();
        }
        catch (Exception ex) {}
    }

    /**
     * Each dimension is written as a 16-bit short, so a value above 65535 wraps, for example 70000
     * is sent as 4464.
     */
    public final void sendViewSize(final int viewWidth, final int viewHeight)
    {
        try
        {
            final Packet packet = new Packet((byte)constants[10]);
            packet.getOutputStream().writeShort(viewWidth);
            packet.getOutputStream().writeShort(viewHeight);
            // The fields are updated only after both shorts are written, so a failed write leaves
            // the previously sent size recorded.
            this.viewWidth = viewWidth;
            this.viewHeight = viewHeight;
            connection.enqueue(packet);
            packet.closeStreams();
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
    }

    /**
     * Builds the requestPacket layout inline: group id constants[1], sub-command constants[11],
     * then the chat text.
     */
    public final void sendChat(final String utf)
    {
        final Packet packet = new Packet((byte)constants[1]);
        try
        {
            packet.getOutputStream().writeByte(constants[11]);
            packet.getOutputStream().writeUTF(utf);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        // Enqueued outside the try, so a failed write still queues whatever bytes were written
        // before the failure.
        connection.enqueue(packet);
    }

    /**
     * Second group again, with sub-command constants[3], then the label string and two single
     * bytes b1 and b2.
     */
    public final void sendLabeledPair(final String utf, final int b1, final int b2)
    {
        final Packet packet = new Packet((byte)constants[1]);
        try
        {
            packet.getOutputStream().writeByte(constants[3]);
            packet.getOutputStream().writeUTF(utf);
            packet.getOutputStream().writeByte(b1);
            packet.getOutputStream().writeByte(b2);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        connection.enqueue(packet);
    }

    /**
     * requestPacket with sub-command constants[12] followed by one short; the finally block calls
     * closeStreams on every path, after a successful enqueue or after a printed failure.
     */
    public final void sendShort(final int i)
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[12]);
            packet.getOutputStream().writeShort(i);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[13] with i and j as single bytes, each truncated to its low eight bits.
     */
    public final void sendTilePair(final int i, final int j)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[13]);
            packet.getOutputStream().writeByte(i);
            packet.getOutputStream().writeByte(j);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[14]: a four-byte big-endian int, then one byte, so i = 258 and j = 1 produce
     * the body 00 00 01 02 01.
     */
    public final void sendIntByte(final int i, final int j)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[14]);
            packet.getOutputStream().writeInt(i);
            packet.getOutputStream().writeByte(j);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Third group, sub-command constants[15]: a byte then a short. sendByteTarget uses the same
     * entry as a sub-command under the second group with only a byte.
     */
    public final void sendByteShort(final int i, final int j)
    {
        Packet packet = null;
        try
        {
            packet = actionPacket((byte)constants[15]);
            packet.getOutputStream().writeByte(i);
            packet.getOutputStream().writeShort(j);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Third group, sub-command constants[12], with the fields in the reverse order of
     * sendByteShort: the short first, then the byte.
     */
    public final void sendShortByte(final int i, final int j)
    {
        Packet packet = null;
        try
        {
            packet = actionPacket((byte)constants[12]);
            packet.getOutputStream().writeShort(i);
            packet.getOutputStream().writeByte(j);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * sendByte, sendCode, sendFlag and sendIndex share one shape, a single byte after the id, and
     * differ only in their id entry: constants[16], [17], [18] and [19].
     */
    public final void sendByte(final int i)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[16]);
            packet.getOutputStream().writeByte(i);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[17]; the int argument is cut to its low byte, so -1 and 255 arrive as the same
     * byte.
     */
    public final void sendCode(final int i)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[17]);
            packet.getOutputStream().writeByte(i);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[18] with one byte.
     */
    public final void sendFlag(final int i)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[18]);
            packet.getOutputStream().writeByte(i);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[19] with one byte.
     */
    public final void sendIndex(final int i)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[19]);
            packet.getOutputStream().writeByte(i);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Sends the slot byte under id constants[20], then, when that player slot is filled and its
     * config category equals constants[21], refreshes the game world and calls Platform.useHost.
     */
    public final void selectSlot(final int i)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[20]);
            packet.getOutputStream().writeByte(i);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
        // The check runs after the packet has been queued and closed, so the server hears of the
        // selection even when no local refresh follows; i must be a valid index into the player's
        // slots or this line throws after sending.
        if (isNotNull(Actor.getPlayer().slots[i]) && isEqual(Actor.getPlayer().slots[i].config.category, constants[21]))
        {
            GameWorld.getInstance().refresh();
            Platform.useHost("");
        }
    }

    /**
     * Sends nothing and shows a decoded message when the current account is neither verified nor a
     * guest; otherwise resets the dialog and sends a byte plus an int that is never below
     * constants[10].
     */
    public final void sendOptionValue(final int i, final int i2)
    {
        // Both flags are turned into 0 or 1 before testing, so the condition reads: not verified
        // and not a guest.
        if (isZero(Account.isVerified(Account.current) ? 1 : 0) && !isNonZero(Account.isGuest(Account.current) ? 1 : 0))
        {
            GameCanvas.showMessage(StringDecoder.decodeString(""));
        }
        else
        {
            GameCanvas.dialog.reset();
            Packet packet = null;
            try
            {
                packet = new Packet((byte)constants[22]);
                packet.getOutputStream().writeByte(i);
                // Any i2 at or below constants[10] is replaced by constants[10] itself, so the int
                // the server receives is never below that floor.
                if (isGreaterThan(i2, constants[10]))
                {
                    packet.getOutputStream().writeInt(i2);
                }
                else
                {
                    packet.getOutputStream().writeInt(constants[10]);
                }
                connection.enqueue(packet);
            }
            catch (Exception obj)
            {
                obj.printStackTrace();
            }
            finally
            {
                packet.closeStreams();
            }
        }
    }

    /**
     * Writes i and i2 as bytes and adds i3 as a short only when it exceeds constants[10], so the
     * body is either two or four bytes and the receiver must tell the cases apart by length.
     */
    public final void sendModeValue(final int i, final int i2, final int i3)
    {
        // The dialog is reset before the packet is built, so it is cleared even if a later write
        // fails.
        GameCanvas.dialog.reset();
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[23]);
            packet.getOutputStream().writeByte(i);
            packet.getOutputStream().writeByte(i2);
            if (isGreaterThan(i3, constants[10]))
            {
                packet.getOutputStream().writeShort(i3);
            }
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[24] with one short.
     */
    public final void sendShortId(final int i)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[24]);
            packet.getOutputStream().writeShort(i);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Third-group packet with sub-command constants[25] and no further fields.
     */
    public final void sendAck()
    {
        Packet packet = null;
        try
        {
            packet = actionPacket((byte)constants[25]);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id-only packet under constants[26], closed in finally like the other builders.
     */
    public final void sendRequest()
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[26]);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[27] with two bytes i then j; the same shape as sendTilePair under a different
     * id.
     */
    public final void sendPointerByte(final int i, final int j)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[27]);
            packet.getOutputStream().writeByte(i);
            packet.getOutputStream().writeByte(j);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[28] with one short.
     */
    public final void sendAltShort(final int i)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[28]);
            packet.getOutputStream().writeShort(i);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[29] with four bytes in argument order; b is already a byte, while i, j and k
     * are cut to their low eight bits.
     */
    public final void sendFourBytes(final byte b, final int i, final int j, final int k)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[29]);
            packet.getOutputStream().writeByte(b);
            packet.getOutputStream().writeByte(i);
            packet.getOutputStream().writeByte(j);
            packet.getOutputStream().writeByte(k);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[30]; the short is written as two big-endian bytes, so -1 goes out as FF FF.
     */
    public final void sendShortRaw(final short i)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[30]);
            packet.getOutputStream().writeShort(i);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[31], a short then a string; sendShortStringByte uses the same id and appends a
     * trailing byte, so the receiver must accept both lengths.
     */
    public final void sendShortString(final short i, final String utf)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[31]);
            packet.getOutputStream().writeShort(i);
            packet.getOutputStream().writeUTF(utf);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Third group, sub-command constants[32], one byte; sendIntTarget puts an int under the same
     * entry in the second group.
     */
    public final void sendDirectByte(final int value)
    {
        Packet packet = null;
        try
        {
            packet = actionPacket((byte)constants[32]);
            packet.getOutputStream().writeByte(value);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Third-group packet with no body and sub-command constants[33].
     */
    public final void sendCancel()
    {
        Packet packet = null;
        try
        {
            packet = actionPacket((byte)constants[33]);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Third-group packet with no body and sub-command constants[34]; it differs from sendCancel
     * only in that byte.
     */
    public final void sendReset()
    {
        Packet packet = null;
        try
        {
            packet = actionPacket((byte)constants[34]);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Third group, sub-command constants[35], one int; sendIntLevel uses the same entry under the
     * second group.
     */
    public final void sendInt(final int value)
    {
        Packet packet = null;
        try
        {
            packet = actionPacket((byte)constants[35]);
            packet.getOutputStream().writeInt(value);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Third group, sub-command constants[36], one int; sendIntPairB uses this entry under the
     * second group with two ints.
     */
    public final void sendTimestamp(final int value)
    {
        Packet packet = null;
        try
        {
            packet = actionPacket((byte)constants[36]);
            packet.getOutputStream().writeInt(value);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Resets the dialog, then writes one rank byte per non-null entry with no count and no slot
     * positions, so if the walk covers a, null, b the body is a.rank then b.rank and the receiver
     * cannot tell which slot was empty.
     */
    public final void sendItemIds(final Item[] array)
    {
        GameCanvas.dialog.reset();
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[37]);
            // The walk starts at constants[4] and steps by constants[10]; the loop exits once the
            // index reaches array.length.
            int i = constants[4];
            while (!isAtLeast(i, array.length))
            {
                if (isNotNull(array[i]))
                {
                    packet.getOutputStream().writeByte(array[i].rank);
                }
                i += constants[10];
            }
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Writes the flag boolean first, then the lead item's rank, then ranks of non-null entries; a
     * null item throws before enqueue and the trace is printed, so nothing is queued.
     */
    public final void sendItemsWithFlag(final Item item, final Item[] array, final boolean b)
    {
        GameCanvas.dialog.reset();
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[38]);
            packet.getOutputStream().writeBoolean(b);
            packet.getOutputStream().writeByte(item.rank);
            int i = constants[4];
            while (!isAtLeast(i, array.length))
            {
                if (isNotNull(array[i]))
                {
                    packet.getOutputStream().writeByte(array[i].rank);
                }
                i += constants[10];
            }
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Same body as sendItemIds under id constants[39]: rank bytes only, with no count written.
     */
    public final void sendItemsCounted(final Item[] array)
    {
        GameCanvas.dialog.reset();
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[39]);
            int i = constants[4];
            while (!isAtLeast(i, array.length))
            {
                if (isNotNull(array[i]))
                {
                    packet.getOutputStream().writeByte(array[i].rank);
                }
                i += constants[10];
            }
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Resets the dialog and sends one item's rank byte under id constants[40]; a null item throws
     * inside the try and nothing is queued.
     */
    public final void sendItemId(final Item item)
    {
        GameCanvas.dialog.reset();
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[40]);
            packet.getOutputStream().writeByte(item.rank);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[41] with one four-byte int.
     */
    public final void sendCount(final int value)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[41]);
            packet.getOutputStream().writeInt(value);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[42] with one four-byte int.
     */
    public final void sendIntValue(final int value)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[42]);
            packet.getOutputStream().writeInt(value);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[43] with one four-byte int.
     */
    public final void sendAmount(final int i)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[43]);
            packet.getOutputStream().writeInt(i);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[44] with one byte, so a value above 255 keeps only its low eight bits.
     */
    public final void sendLevel(final int i)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[44]);
            packet.getOutputStream().writeByte(i);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[45] with one four-byte int.
     */
    public final void sendDuration(final int value)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[45]);
            packet.getOutputStream().writeInt(value);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id-only packet under constants[46].
     */
    public final void sendHeartbeat()
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[46]);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id-only packet under constants[47].
     */
    public final void sendQuit()
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[47]);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id-only packet under constants[48].
     */
    public final void sendRefresh()
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[48]);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Writes the int i, then a byte count of non-null entries, then their ranks. Both loops walk
     * the same range, so the count matches the number of rank bytes after it: entries a, null, b
     * give 2, a.rank, b.rank.
     */
    public final void sendIndexedItems(final int i, final Item[] array)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[49]);
            packet.getOutputStream().writeInt(i);
            int i2 = constants[4];
            int j = constants[4];
            while (!isAtLeast(j, array.length))
            {
                if (isNotNull(array[j]))
                {
                    ++i2;
                }
                ++j;
            }
            // The count is a single byte, so 256 non-null entries would arrive as a count of 0.
            packet.getOutputStream().writeByte(i2);
            j = constants[4];
            while (!isAtLeast(j, array.length))
            {
                if (isNotNull(array[j]))
                {
                    packet.getOutputStream().writeByte(array[j].rank);
                }
                ++j;
            }
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    public final void sendUnitUpdate(final ObjectVector skills, final ObjectVector actors, final int i)
    {
        Packet packet = null;
        // A zero i sends nothing at all and leaves both lists untouched.
        if (isNonZero(i))
        {
            try
            {
                // Three layouts: both lists non-empty, only skills, or only actors. When both are
                // empty, packet stays null and the check at the end returns without queuing.
                if (isPositive(skills.size()) && isPositive(actors.size()))
                {
                    // In the combined case the id depends on i: constants[10] selects
                    // constants[50] and constants[51] selects constants[52]. Any other non-zero i
                    // leaves packet null, the next write throws NullPointerException, and the
                    // empty catch drops it, so nothing is sent.
                    if (isEqual(i, constants[10]))
                    {
                        packet = new Packet((byte)constants[50]);
                    }
                    else if (isEqual(i, constants[51]))
                    {
                        packet = new Packet((byte)constants[52]);
                    }
                    // Only the skill list gets a count byte; the actor ids that follow carry no
                    // count and run to the end of the packet.
                    packet.getOutputStream().writeByte(skills.size());
                    int j = constants[4];
                    while (!isAtLeast(j, skills.size()))
                    {
                        final Skill skill = (Skill)skills.elementAt(j);
                        packet.getOutputStream().writeByte(skill.cycle);
                        ++j;
                    }
                    j = constants[4];
                    while (!isAtLeast(j, actors.size()))
                    {
                        final Actor actor;
                        if (isNotNull(actor = (Actor)actors.elementAt(j)))
                        {
                            packet.getOutputStream().writeInt(actor.id);
                        }
                        else
                        {
                            // A null actor is written as constants[53], so every list position
                            // still takes four bytes and later ids stay aligned.
                            packet.getOutputStream().writeInt(constants[53]);
                        }
                        ++j;
                    }
                }
                else if (isPositive(skills.size()))
                {
                    // Skills only: cycle bytes with no count under id constants[54].
                    packet = new Packet((byte)constants[54]);
                    int k = constants[4];
                    while (!isAtLeast(k, skills.size()))
                    {
                        final Skill skill2 = (Skill)skills.elementAt(k);
                        packet.getOutputStream().writeByte(skill2.cycle);
                        ++k;
                    }
                }
                else if (isPositive(actors.size()))
                {
                    // Actors only: ids under constants[55], again with constants[53] written for
                    // null entries.
                    packet = new Packet((byte)constants[55]);
                    int l = constants[4];
                    while (!isAtLeast(l, actors.size()))
                    {
                        final Actor actor2;
                        if (isNotNull(actor2 = (Actor)actors.elementAt(l)))
                        {
                            packet.getOutputStream().writeInt(actor2.id);
                        }
                        else
                        {
                            packet.getOutputStream().writeInt(constants[53]);
                        }
                        ++l;
                    }
                }
                // Reached with a null packet only when neither list has elements.
                if (!isNotNull(packet))
                {
                    return;
                }
                connection.enqueue(packet);
            }
            catch (Exception ex) {}
        }
    }

    public final void sendEntityId(final int i)
    {
        Packet packet = null;
        // walks the entity list without using the elements
        for (int j = constants[4]; !isAtLeast(j, GameWorld.entities.size()); ++j)
        {
            GameWorld.entities.elementAt(j);
        }
        try
        {
            // The packet carries only i as a short under id constants[56]; nothing from the entity
            // walk above goes into it.
            packet = new Packet((byte)constants[56]);
            packet.getOutputStream().writeShort(i);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[57] with one byte.
     */
    public final void sendByteAlt(final int i)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[57]);
            packet.getOutputStream().writeByte(i);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id-only packet under constants[58].
     */
    public final void sendClose()
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[58]);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id-only packet under constants[59].
     */
    public final void sendLeave()
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[59]);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[60] with i and j written as single bytes.
     */
    public final void sendSlotAction(final int i, final int j, final int k)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[60]);
            packet.getOutputStream().writeByte(i);
            packet.getOutputStream().writeByte(j);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[61] with one length-prefixed string.
     */
    public final void sendString(final String utf)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[61]);
            packet.getOutputStream().writeUTF(utf);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Second group, sub-command constants[62], then one string.
     */
    public final void sendNamedString(final String utf)
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[62]);
            packet.getOutputStream().writeUTF(utf);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * sendUpdateRequest, sendSyncRequest, sendStopRequest, sendPauseRequest and sendResumeRequest
     * are bodiless second-group packets that differ only in the sub-command entry: 7, 63, 64, 65
     * and 66.
     */
    public final void sendUpdateRequest()
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[7]);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Second-group packet with sub-command constants[63] and no body.
     */
    public final void sendSyncRequest()
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[63]);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Second-group packet with sub-command constants[64] and no body.
     */
    public final void sendStopRequest()
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[64]);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Second-group packet with sub-command constants[65] and no body.
     */
    public final void sendPauseRequest()
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[65]);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Second-group packet with sub-command constants[66] and no body.
     */
    public final void sendResumeRequest()
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[66]);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[67] with one int; sendIntId, sendIntCount, sendIntSlot and sendIntAmount have
     * the same shape under ids 69 to 72.
     */
    public final void sendIntFlag(final int value)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[67]);
            packet.getOutputStream().writeInt(value);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[68] with one string.
     */
    public final void sendStringKey(final String utf)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[68]);
            packet.getOutputStream().writeUTF(utf);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[69] with one int.
     */
    public final void sendIntId(final int value)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[69]);
            packet.getOutputStream().writeInt(value);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[70] with one int.
     */
    public final void sendIntCount(final int value)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[70]);
            packet.getOutputStream().writeInt(value);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[71] with one int.
     */
    public final void sendIntSlot(final int value)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[71]);
            packet.getOutputStream().writeInt(value);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[72] with one int.
     */
    public final void sendIntAmount(final int value)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[72]);
            packet.getOutputStream().writeInt(value);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Third group, sub-command constants[73], one int; sendEmptyAg uses the same entry as a
     * bodiless second-group packet.
     */
    public final void sendIntOffset(final int i)
    {
        Packet packet = null;
        try
        {
            packet = actionPacket((byte)constants[73]);
            packet.getOutputStream().writeInt(i);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[74] with one string.
     */
    public final void sendFileName(final String utf)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[74]);
            packet.getOutputStream().writeUTF(utf);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Second group, sub-command constants[15], one byte.
     */
    public final void sendByteTarget(final int i)
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[15]);
            packet.getOutputStream().writeByte(i);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Third group, sub-command constants[75], one byte; sendStringO sends a string under the same
     * entry in the second group.
     */
    public final void sendByteAmount(final int i)
    {
        Packet packet = null;
        try
        {
            packet = actionPacket((byte)constants[75]);
            packet.getOutputStream().writeByte(i);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Third group, sub-command constants[76], one byte; sendStringQ pairs the same entry with a
     * string in the second group.
     */
    public final void sendByteRank(final int i)
    {
        Packet packet = null;
        try
        {
            packet = actionPacket((byte)constants[76]);
            packet.getOutputStream().writeByte(i);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Third group, sub-command constants[77], one byte.
     */
    public final void sendByteMode(final int i)
    {
        Packet packet = null;
        try
        {
            packet = actionPacket((byte)constants[77]);
            packet.getOutputStream().writeByte(i);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Reads the level from Actor.getPlayer() at send time and writes it as one byte, so a level of
     * 300 would arrive as 44.
     */
    public final void sendOwnRank()
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[78]);
            packet.getOutputStream().writeByte(Actor.getPlayer().level);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Third group, sub-command constants[79], no body; sendCodeTriple sends three bytes under the
     * same entry in the second group.
     */
    public final void sendSwitch()
    {
        Packet packet = null;
        try
        {
            packet = actionPacket((byte)constants[79]);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Third group, sub-command constants[80]; writeBoolean sends one byte, 1 for true and 0 for
     * false.
     */
    public final void sendFlagBool(final boolean b)
    {
        Packet packet = null;
        try
        {
            packet = actionPacket((byte)constants[80]);
            packet.getOutputStream().writeBoolean(b);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id-only packet under constants[81]; no string or byte fields are written.
     */
    public final void sendStringBytePairIgnored()
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[81]);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Third group, sub-command constants[82], no body; sendIntPair uses the same entry in the
     * second group.
     */
    public final void sendStopIgnored()
    {
        Packet packet = null;
        try
        {
            packet = actionPacket((byte)constants[82]);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[83] with one byte.
     */
    public final void sendByteSlotIgnored(final int i)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[83]);
            packet.getOutputStream().writeByte(i);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Writes the list size as a count byte, then actor ids as ints. Unlike sendUnitUpdate there is
     * no replacement value for a null element, so a null throws, the trace is printed and the
     * packet is not queued.
     */
    public final void sendUnitIds(final ObjectVector actors)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[84]);
            packet.getOutputStream().writeByte(actors.size());
            int i = constants[4];
            while (!isAtLeast(i, actors.size()))
            {
                final Actor actor = (Actor)actors.elementAt(i);
                packet.getOutputStream().writeInt(actor.id);
                ++i;
            }
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Third group, sub-command constants[85], no body.
     */
    public final void sendVoidIgnored()
    {
        Packet packet = null;
        try
        {
            packet = actionPacket((byte)constants[85]);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Third group, sub-command constants[86], one string.
     */
    public final void sendStringSeven(final String utf)
    {
        Packet packet = null;
        try
        {
            packet = actionPacket((byte)constants[86]);
            packet.getOutputStream().writeUTF(utf);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[87] with one string.
     */
    public final void sendStringHash(final String utf)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[87]);
            packet.getOutputStream().writeUTF(utf);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[21] with one string; the same entry is the slot category that selectSlot
     * compares against.
     */
    public final void sendStringAlt(final String utf)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[21]);
            packet.getOutputStream().writeUTF(utf);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[88], a string then one byte; n is cut to its low eight bits.
     */
    public final void sendStringByteInt(final String utf, final int n)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[88]);
            packet.getOutputStream().writeUTF(utf);
            packet.getOutputStream().writeByte(n);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[89] with one string.
     */
    public final void sendStringJ(final String utf)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[89]);
            packet.getOutputStream().writeUTF(utf);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[90] with one string; sendStringTwoBytes uses the same id with a joined string
     * and a trailing byte.
     */
    public final void sendStringK(final String utf)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[90]);
            packet.getOutputStream().writeUTF(utf);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[91] with two strings in argument order.
     */
    public final void sendStringPair(final String utf, final String utf2)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[91]);
            packet.getOutputStream().writeUTF(utf);
            packet.getOutputStream().writeUTF(utf2);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[92] with one string.
     */
    public final void sendStringL(final String utf)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[92]);
            packet.getOutputStream().writeUTF(utf);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Second group, sub-command constants[93], two strings in argument order.
     */
    public final void sendStringPairAlt(final String utf, final String utf2)
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[93]);
            packet.getOutputStream().writeUTF(utf);
            packet.getOutputStream().writeUTF(utf2);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Third group, sub-command constants[94]: a string, the array length as an int, the raw bytes,
     * then b as one byte. A three-byte array adds 4 + 3 + 1 = 8 bytes after the string; the length
     * field tells the receiver where the array ends and b begins.
     */
    public final void sendStringBytePair(final String utf, final byte[] array, final byte b)
    {
        Packet packet = null;
        try
        {
            packet = actionPacket((byte)constants[94]);
            packet.getOutputStream().writeUTF(utf);
            packet.getOutputStream().writeInt(array.length);
            packet.getOutputStream().write(array);
            packet.getOutputStream().write(b);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Third group, sub-command constants[95], one string.
     */
    public final void sendStringM(final String utf)
    {
        Packet packet = null;
        try
        {
            packet = actionPacket((byte)constants[95]);
            packet.getOutputStream().writeUTF(utf);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Third group, sub-command constants[96]; the int is written with writeByte, so only its low
     * eight bits travel.
     */
    public final void sendIntMark(final int value)
    {
        Packet packet = null;
        try
        {
            packet = actionPacket((byte)constants[96]);
            packet.getOutputStream().writeByte(value);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Second group, sub-command constants[97]. The int is written before the string, the reverse
     * of the parameter order, so the receiver reads four bytes and then the length-prefixed text.
     */
    public final void sendStringInt(final String utf, final int v)
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[97]);
            packet.getOutputStream().writeInt(v);
            packet.getOutputStream().writeUTF(utf);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Second group, sub-command constants[98], one int.
     */
    public final void sendIntIntValue(final int value)
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[98]);
            packet.getOutputStream().writeInt(value);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Bodiless second-group packet, sub-command constants[99]; sendEmptyS, sendEmptyT and
     * sendEmptyU follow with entries 100, 101 and 102.
     */
    public final void sendEmptyR()
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[99]);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Bodiless second-group packet, sub-command constants[100].
     */
    public final void sendEmptyS()
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[100]);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Bodiless second-group packet, sub-command constants[101].
     */
    public final void sendEmptyT()
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[101]);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Bodiless second-group packet, sub-command constants[102].
     */
    public final void sendEmptyU()
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[102]);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Third group, sub-command constants[103], one int.
     */
    public final void sendIntE(final int value)
    {
        Packet packet = null;
        try
        {
            packet = actionPacket((byte)constants[103]);
            packet.getOutputStream().writeInt(value);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Third group, sub-command constants[104], one int; sendStringRMarked uses the same entry
     * under the second group.
     */
    public final void sendIntG(final int value)
    {
        Packet packet = null;
        try
        {
            packet = actionPacket((byte)constants[104]);
            packet.getOutputStream().writeInt(value);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Third group, sub-command constants[105], one int; sendEmptyAe uses the same entry as a
     * bodiless second-group packet.
     */
    public final void sendIntMarkH(final int value)
    {
        Packet packet = null;
        try
        {
            packet = actionPacket((byte)constants[105]);
            packet.getOutputStream().writeInt(value);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Third group, sub-command constants[106], one int; sendEmptyAi uses this entry under the
     * second group with a map id byte.
     */
    public final void sendIntPacket(final int value)
    {
        Packet packet = null;
        try
        {
            packet = actionPacket((byte)constants[106]);
            packet.getOutputStream().writeInt(value);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Second group, sub-command constants[107], one string.
     */
    public final void sendStringN(final String utf)
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[107]);
            packet.getOutputStream().writeUTF(utf);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Second group, sub-command constants[108], a string then one byte.
     */
    public final void sendStringByte(final String utf, final int i)
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[108]);
            packet.getOutputStream().writeUTF(utf);
            packet.getOutputStream().writeByte(i);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Second group, sub-command constants[75], one string.
     */
    public final void sendStringO(final String utf)
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[75]);
            packet.getOutputStream().writeUTF(utf);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Bodiless second-group packet, sub-command constants[109].
     */
    public final void sendEmptyV()
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[109]);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Second group, sub-command constants[110], one int.
     */
    public final void sendIntRate(final int value)
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[110]);
            packet.getOutputStream().writeInt(value);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Second group, sub-command constants[111], one int.
     */
    public final void sendIntMax(final int value)
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[111]);
            packet.getOutputStream().writeInt(value);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Bodiless second-group packet, sub-command constants[112].
     */
    public final void sendEmptyAa()
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[112]);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Second group, sub-command constants[79], three bytes in argument order, each cut to its low
     * eight bits.
     */
    public final void sendCodeTriple(final int b, final int b2, final int b3)
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[79]);
            packet.getOutputStream().writeByte(b);
            packet.getOutputStream().writeByte(b2);
            packet.getOutputStream().writeByte(b3);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Second group, sub-command constants[76], one string.
     */
    public final void sendStringQ(final String utf)
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[76]);
            packet.getOutputStream().writeUTF(utf);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Second group, sub-command constants[96], one string.
     */
    public final void sendStringR(final String utf)
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[96]);
            packet.getOutputStream().writeUTF(utf);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Bodiless second-group packet, sub-command constants[113].
     */
    public final void sendEmptyAc()
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[113]);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Bodiless second-group packet, sub-command constants[114].
     */
    public final void sendEmptyAd()
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[114]);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Bodiless second-group packet, sub-command constants[105].
     */
    public final void sendEmptyAe()
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[105]);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Second group, sub-command constants[82]: i as one byte, then i2 as an int, a five-byte body
     * after the sub-command.
     */
    public final void sendIntPair(final int i, final int i2)
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[82]);
            packet.getOutputStream().writeByte(i);
            packet.getOutputStream().writeInt(i2);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Second group, sub-command constants[35], one int.
     */
    public final void sendIntLevel(final int i)
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[35]);
            packet.getOutputStream().writeInt(i);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Second group, sub-command constants[115], one int.
     */
    public final void sendIntPower(final int value)
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[115]);
            packet.getOutputStream().writeInt(value);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Second group, sub-command constants[36], two ints in argument order, eight bytes of body.
     */
    public final void sendIntPairB(final int i, final int value)
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[36]);
            packet.getOutputStream().writeInt(i);
            packet.getOutputStream().writeInt(value);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Second group, sub-command constants[32], one int.
     */
    public final void sendIntTarget(final int value)
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[32]);
            packet.getOutputStream().writeInt(value);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Bodiless second-group packet, sub-command constants[116].
     */
    public final void sendEmptyAf()
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[116]);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Bodiless second-group packet, sub-command constants[73].
     */
    public final void sendEmptyAg()
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[73]);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[117]: the item's rank byte, then i as an int; a null item throws before
     * enqueue.
     */
    public final void sendItemCount(final Item item, final int i)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[117]);
            packet.getOutputStream().writeByte(item.rank);
            packet.getOutputStream().writeInt(i);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[118] with one int.
     */
    public final void sendIntAction(final int value)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[118]);
            packet.getOutputStream().writeInt(value);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[119] with one int.
     */
    public final void sendIntTarget2(final int value)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[119]);
            packet.getOutputStream().writeInt(value);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Second group, sub-command constants[120], followed by GameWorld.currentMapId as one byte,
     * read when the method runs.
     */
    public final void sendEmptyAh()
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[120]);
            packet.getOutputStream().writeByte(GameWorld.currentMapId);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Second group, sub-command constants[104]: the current map id byte, then the string.
     */
    public final void sendStringRMarked(final String utf)
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[104]);
            packet.getOutputStream().writeByte(GameWorld.currentMapId);
            packet.getOutputStream().writeUTF(utf);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Second group, sub-command constants[106], with the current map id as its only body byte.
     */
    public final void sendEmptyAi()
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[106]);
            packet.getOutputStream().writeByte(GameWorld.currentMapId);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    public final void sendItemsFiltered(final Item[] array)
    {
        Packet packet = null;
        try
        {
            // The body has two parts: at most one leading rank whose kind is constants[122] or
            // constants[20], then the ranks of kind constants[123] or constants[124]. With no
            // leading match the body starts directly with the second part, and nothing marks where
            // the parts meet.
            packet = new Packet((byte)constants[121]);
            // only the first item of either leading kind is written here
            int i = constants[4];
            while (!isAtLeast(i, array.length))
            {
                if (isNotNull(array[i]) && (isEqual(array[i].config.kind, constants[122]) || isEqual(array[i].config.kind, constants[20])))
                {
                    packet.getOutputStream().writeByte(array[i].rank);
                    break;
                }
                ++i;
            }
            // The second walk restarts from constants[4], so items placed before the leading one
            // are still considered.
            int j = constants[4];
            while (!isAtLeast(j, array.length))
            {
                if (isNotNull(array[j]) && (isEqual(array[j].config.kind, constants[123]) || isEqual(array[j].config.kind, constants[124])))
                {
                    packet.getOutputStream().writeByte(array[j].rank);
                }
                ++j;
            }
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Resets the dialog, writes the target rank, then ranks of entries whose kind is
     * constants[123], constants[124] or constants[126]; nulls and other kinds are skipped with no
     * placeholder.
     */
    public final void sendItemsWithTarget(final Item item, final Item[] array)
    {
        GameCanvas.dialog.reset();
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[125]);
            packet.getOutputStream().writeByte(item.rank);
            int i = constants[4];
            while (!isAtLeast(i, array.length))
            {
                if (isNotNull(array[i]) && (isEqual(array[i].config.kind, constants[123]) || isEqual(array[i].config.kind, constants[124]) || isEqual(array[i].config.kind, constants[126])))
                {
                    packet.getOutputStream().writeByte(array[i].rank);
                }
                ++i;
            }
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    public final void sendItemsCountedB(final Item item, final Item[] array)
    {
        GameCanvas.dialog.reset();
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[127]);
            packet.getOutputStream().writeByte(item.rank);
            // n counts only the rank bytes actually written, which are the non-null entries of
            // kind constants[128].
            int n = constants[4];
            int i = constants[4];
            while (!isAtLeast(i, array.length))
            {
                if (isNotNull(array[i]) && isEqual(array[i].config.kind, constants[128]))
                {
                    packet.getOutputStream().writeByte(array[i].rank);
                    ++n;
                }
                ++i;
            }
            // Fewer matches than constants[39] shows the too-few-items message and skips enqueue,
            // though the finally block still closes the streams; with a threshold t, t - 1 matches
            // send nothing and t matches send the packet.
            if (isLessThan(n, constants[39]))
            {
                GameCanvas.showMessage(Localization.tooFewItemsMessage);
            }
            else
            {
                connection.enqueue(packet);
            }
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[129]; the argument goes out as a short, keeping its low 16 bits.
     */
    public final void sendIntSkipShort(final int i)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[129]);
            packet.getOutputStream().writeShort(i);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Joins s, a decoded separator and s2 before the try, so the join itself is outside the catch.
     * A null s or s2 is written as the text null, because String.valueOf and StringBuilder.append
     * both do that.
     */
    public final void sendStringTwoBytes(final String s, final String s2, final byte b)
    {
        Packet packet = null;
        final String s3 = new StringBuilder(String.valueOf(s)).append(StringDecoder.decodeString("")).append(s2).toString();
        try
        {
            // Sent with b under id constants[90], the id sendStringK uses; failures inside the try
            // are swallowed without a trace.
            packet = new Packet((byte)constants[90]);
            packet.getOutputStream().writeUTF(s3);
            packet.getOutputStream().writeByte(b);
            connection.enqueue(packet);
        }
        catch (Exception ex) {}
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[6], shared with sendStringTriple; the string is written first and then the
     * short, the reverse of the parameter order.
     */
    public final void sendShortNamed(final short i, final String s)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[6]);
            packet.getOutputStream().writeUTF(s);
            packet.getOutputStream().writeShort(i);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[130]; writeByte keeps only the low eight bits of the short, so 300 is sent as
     * 44.
     */
    public final void sendShortOnly(final short value)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[130]);
            packet.getOutputStream().writeByte(value);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[131], a byte then a string.
     */
    public final void sendByteString(final byte value, final String s)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[131]);
            packet.getOutputStream().writeByte(value);
            packet.getOutputStream().writeUTF(s);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Second group, sub-command constants[132]; value2 also goes through writeByte, so a short of
     * 300 arrives as 44.
     */
    public final void sendByteShortPair(final byte value, final short value2)
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[132]);
            packet.getOutputStream().writeByte(value);
            packet.getOutputStream().writeByte(value2);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[31], the same id as sendShortString: a short, a string, and then one extra
     * trailing byte.
     */
    public final void sendShortStringByte(final short value, final String s, final byte value2)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[31]);
            packet.getOutputStream().writeShort(value);
            packet.getOutputStream().writeUTF(s);
            packet.getOutputStream().writeByte(value2);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Seven strings in argument order under id constants[133]. There is no finally block, so
     * closeStreams runs only when every write and the enqueue succeed; a null string throws and
     * the packet is dropped.
     */
    public final void sendStringTriple2(final String utf, final String utf2, final String utf3, final String utf4, final String utf5, final String utf6, final String utf7)
    {
        try
        {
            final Packet packet = new Packet((byte)constants[133]);
            packet.getOutputStream().writeUTF(utf);
            packet.getOutputStream().writeUTF(utf2);
            packet.getOutputStream().writeUTF(utf3);
            packet.getOutputStream().writeUTF(utf4);
            packet.getOutputStream().writeUTF(utf5);
            packet.getOutputStream().writeUTF(utf6);
            packet.getOutputStream().writeUTF(utf7);
            connection.enqueue(packet);
            packet.closeStreams();
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
    }

    /**
     * Same group and sub-command as sendByteShortPair, but the first body byte is fixed at
     * constants[50] and the argument follows it.
     */
    public final void sendByteOnlyAlt(final byte value)
    {
        Packet packet = null;
        try
        {
            packet = requestPacket((byte)constants[132]);
            packet.getOutputStream().writeByte(constants[50]);
            packet.getOutputStream().writeByte(value);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    public final void sendItemsByMode(final byte b, final Item item, final Item otherItem, final Item[] array)
    {
        GameCanvas.dialog.reset();
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[134]);
            packet.getOutputStream().writeByte(b);
            // The mode byte b decides the rest. Zero sends item, otherItem and the list ranks;
            // constants[10] sends otherItem and the list; constants[51] or constants[135] send
            // otherItem alone; any other mode sends only the mode byte.
            if (isZero(b))
            {
                packet.getOutputStream().writeByte(item.rank);
                packet.getOutputStream().writeByte(otherItem.rank);
                // List ranks here follow the same null-skipping walk as sendItemIds, so no count
                // or slot positions are sent.
                byte b2 = (byte)constants[4];
                while (!isAtLeast(b2, array.length))
                {
                    if (isNotNull(array[b2]))
                    {
                        packet.getOutputStream().writeByte(array[b2].rank);
                    }
                    b2 += (byte)constants[10];
                }
            }
            else if (isEqual(b, constants[10]))
            {
                packet.getOutputStream().writeByte(otherItem.rank);
                byte b3 = (byte)constants[4];
                while (!isAtLeast(b3, array.length))
                {
                    if (isNotNull(array[b3]))
                    {
                        packet.getOutputStream().writeByte(array[b3].rank);
                    }
                    b3 += (byte)constants[10];
                }
            }
            else if (!isNotEqual(b, constants[51]) || isEqual(b, constants[135]))
            {
                // Reached when b equals constants[51] or constants[135]; the negated isNotEqual is
                // a plain equality test.
                packet.getOutputStream().writeByte(otherItem.rank);
            }
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Resets the dialog, then sends the ranks of non-null entries under id constants[136], the
     * same body shape as sendItemIds.
     */
    public final void sendItemsAll(final Item[] array)
    {
        GameCanvas.dialog.reset();
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[136]);
            int i = constants[4];
            while (!isAtLeast(i, array.length))
            {
                if (isNotNull(array[i]))
                {
                    packet.getOutputStream().writeByte(array[i].rank);
                }
                ++i;
            }
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * sendShortCode and sendShortTarget share id constants[137] and are told apart by their first
     * byte, constants[10] here and constants[51] in sendShortTarget, followed by a short.
     */
    public final void sendShortCode(final short i)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[137]);
            packet.getOutputStream().writeByte(constants[10]);
            packet.getOutputStream().writeShort(i);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Same id as sendShortCode, marked with constants[51]; the int is cut to its low 16 bits by
     * writeShort.
     */
    public final void sendShortTarget(final int i)
    {
        Packet packet = null;
        try
        {
            packet = new Packet((byte)constants[137]);
            packet.getOutputStream().writeByte(constants[51]);
            packet.getOutputStream().writeShort(i);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
        finally
        {
            packet.closeStreams();
        }
    }

    /**
     * Id constants[138]: a constants[4] byte, then n as one byte, so n keeps only its low eight
     * bits.
     */
    public final void sendIntPayload(final int n)
    {
        try
        {
            final Packet packet = new Packet((byte)constants[138]);
            packet.getOutputStream().writeByte(constants[4]);
            packet.getOutputStream().writeByte(n);
            connection.enqueue(packet);
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
        }
    }

    // Polls the server until the resource index has been received and loaded.
    public static void runConnectionLoop()
    {
        // Runs only while dataLoaded is true. Each pass opens a fresh connection, and only the
        // fully successful path reassigns the flag, so any failure leads to another pass.
        while (!isZero(PacketSender.dataLoaded ? 1 : 0))
        {
            try
            {
                // Until the handshake has been printed once, every pass shows the default screen
                // before waiting.
                if (isZero(PacketSender.helloSent ? 1 : 0))
                {
                    GameCanvas.showDefault();
                }
                // Every pass, the first included, waits 3120 ms, just over three seconds, before
                // connecting; this also spaces out retries after a failed pass.
                Thread.sleep(3120L);
                final String s = StringDecoder.decodeString("");
                final int n = constants[139];
                // Host is a decoded string and the port is constants[139]; try-with-resources
                // closes the socket at the end of each pass, whether it succeeded or threw.
                try (Socket socket = SocketConnector.open(s, n))
                {
                    // Both streams use UTF-8, and autoflush comes from constants[10], so when that
                    // flag is true println pushes the handshake out immediately.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[10] != 0);
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    // The handshake is printed only while loginOk is false; once a pass has logged
                    // in, later passes read the reply without sending it.
                    if (isZero(PacketSender.loginOk ? 1 : 0))
                    {
                        printWriter.println(Protocol.handshake);
                        PacketSender.helloSent = (constants[10] != 0);
                    }
                    // The first reply line, trimmed, is compared with a decoded token. At end of
                    // stream readLine returns null, and the resulting NullPointerException falls
                    // to the inner catch.
                    PacketSender.loginOk = bufferedReader.readLine().trim().equals(StringDecoder.decodeString(""));
                    if (isNonZero(PacketSender.loginOk ? 1 : 0))
                    {
                        // Successful reply layout: a title line, a line count, that many body
                        // lines, a footer line, the resource index line, then a delimited message
                        // line.
                        final String line = bufferedReader.readLine();
                        // A count line of 3 consumes the next three lines; a non-numeric count
                        // throws NumberFormatException, which the inner catch turns into a status
                        // message.
                        final int int1 = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        for (int i = constants[4]; !isAtLeast(i, int1); ++i)
                        {
                            // Each body line is followed by a decoded separator, so lines a, b and
                            // c become a, sep, b, sep, c, sep, ending with a separator.
                            sb.append(bufferedReader.readLine()).append(StringDecoder.decodeString(""));
                        }
                        final String line2 = bufferedReader.readLine();
                        // Three entries are appended in order, title, joined body, footer; entries
                        // from earlier passes are not removed.
                        NewsBoard.messages.addElement(line);
                        NewsBoard.messages.addElement(sb.toString());
                        NewsBoard.messages.addElement(line2);
                        final String line3 = bufferedReader.readLine();
                        final String[] split = TextUtil.split(bufferedReader.readLine(), StringDecoder.decodeString(""));
                        for (int j = constants[4]; !isAtLeast(j, split.length); ++j)
                        {
                            // Entries are trimmed and appended; a later successful pass appends
                            // again rather than replacing earlier ones.
                            PacketSender.messages.addElement(split[j].trim());
                        }
                        // The overlay is cleared before the index is parsed, so it is gone even if
                        // parsing then fails.
                        GameCanvas.overlay = null;
                        try
                        {
                            final String[] split2 = TextUtil.split(line3, StringDecoder.decodeString(""));
                            // All five arrays are filled locally and assigned only after every
                            // record parses, so one bad record leaves the old ResourceIndex arrays
                            // untouched.
                            String[] newNames = new String[split2.length];
                            String[] newLabels = new String[split2.length];
                            short[] newSizes = new short[split2.length];
                            byte[] newFlags = new byte[split2.length];
                            int[] newOffsets = new int[split2.length];
                            for (int k = constants[4]; !isAtLeast(k, split2.length); ++k)
                            {
                                // Fields at indices constants[4], constants[10], constants[51] and
                                // constants[135] become name, label, size and flag. A record
                                // missing a field throws ArrayIndexOutOfBoundsException, and a
                                // size of 40000, outside the short range, throws
                                // NumberFormatException; both fail the whole index.
                                final String[] split3 = TextUtil.split(split2[k].trim(), StringDecoder.decodeString(""));
                                newNames[k] = split3[constants[4]];
                                newLabels[k] = split3[constants[10]];
                                newSizes[k] = Short.parseShort(split3[constants[51]]);
                                newFlags[k] = Byte.parseByte(split3[constants[135]]);
                                // Offsets are just record positions, so the record at position k
                                // gets offset k.
                                newOffsets[k] = k;
                            }
                            ResourceIndex.names = newNames;
                            ResourceIndex.labels = newLabels;
                            ResourceIndex.sizes = newSizes;
                            ResourceIndex.flags = newFlags;
                            ResourceIndex.offsets = newOffsets;
                            // With the new arrays in place, the index is saved, the stores
                            // cleared, the screens rebuilt and the loader reset, in that order,
                            // before the loop flag is reassigned.
                            ResourceIndex.saveIndex();
                            Storage.clearStores();
                            GameCanvas.initScreens();
                            GameCanvas.resourceLoader.reset();
                            // This is the value the while test re-reads; any parse failure above
                            // skips it, so the loop makes another pass.
                            PacketSender.dataLoaded = (constants[4] != 0);
                        }
                        catch (Exception ex)
                        {
                            // Index parse failures show a decoded status and leave dataLoaded
                            // unchanged, while loginOk stays true from this pass.
                            GameCanvas.showStatus(StringDecoder.decodeString(""));
                        }
                    }
                    else
                    {
                        // On a rejected login the server's next line becomes the status text.
                        GameCanvas.showStatus(bufferedReader.readLine());
                    }
                }
                catch (Exception ex)
                {
                    // Connection, read and count-parse failures print the trace and show a decoded
                    // status; the pass ends and the socket is closed.
                    ex.printStackTrace();
                    GameCanvas.showStatus(StringDecoder.decodeString(""));
                }
            }
            catch (Exception ex2)
            {
                // a failed pass is retried on the next turn of the loop
            }
        }
    }

    // Packet ids and other numbers used by this class.
    private static void initConstants()
    {
        (PacketSender.constants = new int[140])[0] = -(0x2F ^ 0x32);
        // Entries 1 and 2 are the requestPacket and actionPacket group ids; entry 1 is also the id
        // sendChat and sendLabeledPair build by hand, and entry 0 is the commandPacket group id.
        PacketSender.constants[1] = -(0x40 ^ 0x5C);
        PacketSender.constants[2] = -(0x97 ^ 0xA4 ^ (0xEF ^ 0xC2));
        PacketSender.constants[3] = -((0x19 ^ 0x3C) << " ".length() ^ (0xF1 ^ 0xC6));
        // Entry 4 is where each array or list walk starts, the filler written by sendClientInfo
        // and sendIntPayload, and the value runConnectionLoop turns into dataLoaded.
        PacketSender.constants[4] = ("   ".length() << " ".length() & ~("   ".length() << " ".length()));
        PacketSender.constants[5] = -((0x2D ^ 0x44) + (0x77 ^ 0x0) - ((0xDC ^ 0x95) << " ".length()) + (0x57 ^ 0x66));
        PacketSender.constants[6] = (0x36 ^ 0xD) << " ".length();
        PacketSender.constants[7] = -(0x37 ^ 0x4D);
        PacketSender.constants[8] = -((0x35 ^ 0x3E) << (" ".length() << " ".length()) ^ (0x33 ^ 0xE));
        PacketSender.constants[9] = (0x11 ^ 0x66 ^ (0x7B ^ 0x7C) << (" ".length() << (" ".length() << " ".length()))) << (" ".length() << " ".length());
        // Entry 10 is the item-loop step, the PrintWriter autoflush flag, the floor in
        // sendOptionValue, a mode value in sendUnitUpdate, sendItemsByMode and sendShortCode, and
        // the label field index in the resource parser.
        PacketSender.constants[10] = " ".length();
        PacketSender.constants[11] = -(0x8F ^ 0xA0 ^ (0x36 ^ 0x67));
        PacketSender.constants[12] = -(0x2B ^ 0x47);
        PacketSender.constants[13] = (0x18 ^ 0xD) << " ".length();
        PacketSender.constants[14] = (0xA7 ^ 0x88) << " ".length();
        PacketSender.constants[15] = -((0x43 ^ 0x48) << "   ".length() ^ (0xA ^ 0x3F));
        PacketSender.constants[16] = 0xA6 ^ 0xA9;
        PacketSender.constants[17] = (0x62 ^ 0x79) << (" ".length() << " ".length());
        PacketSender.constants[18] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        PacketSender.constants[19] = 0x10 ^ 0x1;
        // Entry 20 is selectSlot's packet id and also one of the leading item kinds in
        // sendItemsFiltered.
        PacketSender.constants[20] = 0xC8 ^ 0x9B ^ (0xB1 ^ 0xBA) << "   ".length();
        // Entry 21 is sendStringAlt's packet id and also the slot category selectSlot checks
        // before refreshing.
        PacketSender.constants[21] = "   ".length() << "   ".length();
        PacketSender.constants[22] = ((0x9B ^ 0xC6) << " ".length() ^ 65 + 16 - -94 + 14) << " ".length();
        PacketSender.constants[23] = 0x11 ^ 0x44 ^ (0x1C ^ 0x17) << "   ".length();
        PacketSender.constants[24] = 0x9B ^ 0xB2;
        PacketSender.constants[25] = -((0x14 ^ 0x1B) << (" ".length() << " ".length()) ^ (0x4D ^ 0x3C));
        PacketSender.constants[26] = (0x5 ^ 0xC) << (" ".length() << " ".length());
        PacketSender.constants[27] = "   ".length() << (" ".length() << " ".length());
        PacketSender.constants[28] = ((0x98 ^ 0x91) << (" ".length() << " ".length()) ^ (0x71 ^ 0x50)) << "   ".length();
        PacketSender.constants[29] = 0x99 ^ 0x84;
        PacketSender.constants[30] = ((0x4C ^ 0x61) << " ".length() ^ (0x5A ^ 0x11)) << " ".length();
        PacketSender.constants[31] = (0x10 ^ 0x7) << (" ".length() << " ".length());
        PacketSender.constants[32] = -(0xD2 ^ 0x97 ^ (0xAF ^ 0xBE) << " ".length());
        PacketSender.constants[33] = -(229 + 179 - 405 + 238 ^ (0xEC ^ 0xA1) << " ".length());
        PacketSender.constants[34] = -(0xDF ^ 0xB5);
        PacketSender.constants[35] = -(0x10 ^ 0x79);
        PacketSender.constants[36] = -(0xEF ^ 0x87);
        PacketSender.constants[37] = (0x9C ^ 0xB1) << (" ".length() << " ".length()) ^ 159 + 22 - 170 + 156;
        PacketSender.constants[38] = 0x22 ^ 0x37;
        // Entry 39 is sendItemsCounted's packet id and also the minimum match count in
        // sendItemsCountedB.
        PacketSender.constants[39] = (34 + 7 - -50 + 98 ^ (0xB3 ^ 0xA4) << "   ".length()) << (" ".length() << " ".length());
        PacketSender.constants[40] = (0x1B ^ 0x10) << " ".length();
        PacketSender.constants[41] = ((0xA8 ^ 0xA7) << " ".length() ^ (0x87 ^ 0x92)) << (" ".length() << " ".length());
        PacketSender.constants[42] = 91 + 10 - -110 + 28 ^ (0x8C ^ 0xAF) << (" ".length() << " ".length());
        PacketSender.constants[43] = (0x0 ^ 0x35) << " ".length();
        PacketSender.constants[44] = (0x45 ^ 0x42) << " ".length() ^ (0x32 ^ 0x57);
        PacketSender.constants[45] = (136 + 30 - 73 + 56 ^ (0x8A ^ 0xA7) << (" ".length() << " ".length())) << " ".length();
        PacketSender.constants[46] = ((0x5 ^ 0x3C) << " ".length() ^ (0xFD ^ 0x88)) << "   ".length();
        PacketSender.constants[47] = 0xBE ^ 0x87;
        PacketSender.constants[48] = (0x67 ^ 0x70) << " ".length();
        PacketSender.constants[49] = 0xE9 ^ 0xC4;
        // Entry 50 is a packet id in sendUnitUpdate and the fixed first byte in sendByteOnlyAlt.
        PacketSender.constants[50] = " ".length() << (" ".length() << " ".length());
        // Entry 51 is a mode value in sendUnitUpdate, sendItemsByMode and sendShortTarget, and the
        // size field index in the resource parser.
        PacketSender.constants[51] = " ".length() << " ".length();
        PacketSender.constants[52] = (0x50 ^ 0x2D) << " ".length() ^ 168 + 162 - 268 + 117;
        // Entry 53 is the int written in place of a null actor's id in sendUnitUpdate.
        PacketSender.constants[53] = -" ".length();
        PacketSender.constants[54] = (0x60 ^ 0x6F) << (" ".length() << " ".length());
        PacketSender.constants[55] = 0x99 ^ 0xA4;
        PacketSender.constants[56] = -((0x5E ^ 0x5B) << (" ".length() << (" ".length() << " ".length())) ^ (0xEF ^ 0xC0) << " ".length());
        PacketSender.constants[57] = -((0x89 ^ 0xAC) << (" ".length() << " ".length()) ^ (0x22 ^ 0x31) << "   ".length());
        PacketSender.constants[58] = -(0x50 ^ 0x59);
        PacketSender.constants[59] = -(0x9F ^ 0x95);
        PacketSender.constants[60] = (0xB7 ^ 0xB2) << " ".length() ^ (0x73 ^ 0x56);
        PacketSender.constants[61] = -(0xEE ^ 0xB5 ^ (0x69 ^ 0x7A) << (" ".length() << " ".length()));
        PacketSender.constants[62] = -(0xF ^ 0x41);
        PacketSender.constants[63] = -(0xDF ^ 0xA6);
        PacketSender.constants[64] = -(0x7F ^ 0x4A ^ (0x42 ^ 0xF));
        PacketSender.constants[65] = -(0xC3 ^ 0xB4);
        PacketSender.constants[66] = -(0x0 ^ 0x65);
        PacketSender.constants[67] = 0x80 ^ 0x9D ^ (0x19 ^ 0x2) << " ".length();
        PacketSender.constants[68] = 0xFF ^ 0xC4;
        PacketSender.constants[69] = (0xA ^ 0x3 ^ "   ".length() << (" ".length() << " ".length())) << (" ".length() << (" ".length() << " ".length()));
        PacketSender.constants[70] = 188 + 51 - 135 + 97 ^ (0x11 ^ 0x2) << "   ".length();
        PacketSender.constants[71] = (0x5A ^ 0x69) << " ".length() ^ (0x6E ^ 0x49);
        PacketSender.constants[72] = ((0x77 ^ 0x66) << (" ".length() << " ".length()) ^ (0x8 ^ 0x5D)) << (" ".length() << " ".length());
        PacketSender.constants[73] = -(0x66 ^ 0x29);
        PacketSender.constants[74] = 0x48 ^ 0x7;
        PacketSender.constants[75] = -(212 + 161 - 347 + 197 ^ (0xEC ^ 0xAD) << " ".length());
        PacketSender.constants[76] = -((0x31 ^ 0x2C) << (" ".length() << " ".length()) ^ (0x7D ^ 0x5E));
        PacketSender.constants[77] = -((0x35 ^ 0x6A) & ~(0xD2 ^ 0x8D) ^ (0x4C ^ 0x67) << " ".length());
        PacketSender.constants[78] = (0xBE ^ 0x9B) << " ".length();
        PacketSender.constants[79] = -(0xDC ^ 0x84);
        PacketSender.constants[80] = -(0xF4 ^ 0xB8);
        PacketSender.constants[81] = 0xFA ^ 0xA9;
        PacketSender.constants[82] = -(0xED ^ 0xAE ^ (0x6A ^ 0x61) << " ".length());
        PacketSender.constants[83] = (0x2D ^ 0x34) << (" ".length() << " ".length());
        PacketSender.constants[84] = 0x9 ^ 0x5A ^ (0x97 ^ 0xB2) << " ".length();
        PacketSender.constants[85] = -((0xFD ^ 0xC2) << " ".length() ^ (0x7C ^ 0x69) << " ".length());
        PacketSender.constants[86] = -(0x48 ^ 0x1B);
        PacketSender.constants[87] = (0x1E ^ 0x17) << (" ".length() << (" ".length() << " ".length())) ^ 46 + 89 - 57 + 57;
        PacketSender.constants[88] = 0x15 ^ 0x48;
        PacketSender.constants[89] = -(0x87 ^ 0x93);
        PacketSender.constants[90] = -(0xB2 ^ 0xA7);
        PacketSender.constants[91] = -((0x78 ^ 0x6F) << " ".length() ^ (0x82 ^ 0x85) << "   ".length());
        PacketSender.constants[92] = -(0x5B ^ 0x48);
        PacketSender.constants[93] = -((0x72 ^ 0x67) << " ".length() ^ (0x54 ^ 0x1D));
        PacketSender.constants[94] = -(0xD4 ^ 0x97);
        PacketSender.constants[95] = -(0x6 ^ 0x45 ^ " ".length() << " ".length());
        PacketSender.constants[96] = -(0xCB ^ 0x8D);
        PacketSender.constants[97] = -(0xF4 ^ 0x95);
        PacketSender.constants[98] = -(0xD ^ 0x7E);
        PacketSender.constants[99] = -(0x2 ^ 0x73);
        PacketSender.constants[100] = -(0xB2 ^ 0xC2);
        PacketSender.constants[101] = -(0xD3 ^ 0xBC);
        PacketSender.constants[102] = -(0x73 ^ 0x1);
        PacketSender.constants[103] = -(0x3F ^ 0x0);
        PacketSender.constants[104] = -(0x74 ^ 0x49);
        PacketSender.constants[105] = -(0x7A ^ 0x44);
        PacketSender.constants[106] = -(0x79 ^ 0x0 ^ (0x22 ^ 0x67));
        PacketSender.constants[107] = -(0x56 ^ 0x9);
        PacketSender.constants[108] = -(0x36 ^ 0x68);
        PacketSender.constants[109] = -(0xDE ^ 0x82);
        PacketSender.constants[110] = -(0x3E ^ 0x64);
        PacketSender.constants[111] = -(0xD ^ 0x54);
        PacketSender.constants[112] = -(" ".length() << ("   ".length() << " ".length()) ^ (0x49 ^ 0x52));
        PacketSender.constants[113] = -((0x19 ^ 0x2) << (" ".length() << " ".length()) ^ (0x20 ^ 0x25) << "   ".length());
        PacketSender.constants[114] = -(160 + 169 - 269 + 195 ^ (0x4C ^ 0x11) << " ".length());
        PacketSender.constants[115] = -(0x7E ^ 0x18);
        PacketSender.constants[116] = -(0x38 ^ 0x6A);
        PacketSender.constants[117] = (0x75 ^ 0x46) << " ".length();
        PacketSender.constants[118] = (0xA ^ 0x7) << "   ".length();
        PacketSender.constants[119] = 0x57 ^ 0x40 ^ (0x59 ^ 0x66) << " ".length();
        PacketSender.constants[120] = -((0x23 ^ 0x2A) << " ".length() ^ (0x3B ^ 0x16) << " ".length());
        PacketSender.constants[121] = (0xAA ^ 0x95 ^ " ".length() << "   ".length()) << " ".length();
        // Entries 122, 123, 124, 126 and 128 are item kinds compared in the filtered item senders,
        // while 125 and 127 are packet ids.
        PacketSender.constants[122] = (0x69 ^ 0x66 ^ (0xA8 ^ 0xAD) << " ".length()) << " ".length();
        PacketSender.constants[123] = 299 + 63 - 9 + 102;
        PacketSender.constants[124] = (0x44 ^ 0xF ^ (0x90 ^ 0xA9) << " ".length()) << "   ".length();
        PacketSender.constants[125] = 113 + 44 - 151 + 201 ^ (0x53 ^ 0x56) << (0xB8 ^ 0xBD);
        PacketSender.constants[126] = 381 + 134 - 257 + 199;
        PacketSender.constants[127] = (0xA ^ 0x5 ^ " ".length() << "   ".length()) << (" ".length() << (" ".length() << " ".length()));
        PacketSender.constants[128] = (0x96 ^ 0xC7) + (48 + 129 - 129 + 129) - ((0x63 ^ 0x78) << " ".length()) + (0xA9 ^ 0xBE) << " ".length();
        PacketSender.constants[129] = (0x9F ^ 0x86) << (" ".length() << " ".length()) ^ (0x40 ^ 0x55);
        PacketSender.constants[130] = 0x3B ^ 0x8 ^ (0x5F ^ 0x4E) << (" ".length() << " ".length());
        PacketSender.constants[131] = 0x3B ^ 0x42;
        PacketSender.constants[132] = (125 + 58 - 182 + 188 ^ " ".length() << (0xB8 ^ 0xBF)) << " ".length();
        PacketSender.constants[133] = 0x7F ^ 0x4;
        PacketSender.constants[134] = ((0xC3 ^ 0xC6) << " ".length() ^ (0x72 ^ 0x67)) << (" ".length() << " ".length());
        // Entry 135 is the flag field index in the resource parser and a mode value in
        // sendItemsByMode.
        PacketSender.constants[135] = "   ".length();
        PacketSender.constants[136] = (0xC ^ 0x57 ^ (0xA ^ 0x13) << (" ".length() << " ".length())) << " ".length();
        PacketSender.constants[137] = 0x40 ^ 0x3D;
        PacketSender.constants[138] = 0x9 ^ 0x42 ^ (0x5A ^ 0x45) << " ".length();
        // Entry 139 is the port runConnectionLoop connects to.
        PacketSender.constants[139] = 2391 + 365 - -388 + 189 << " ".length();
    }

    /**
     * The comparison helpers below each return the plain Java operator result for their arguments.
     */
    private static boolean isEqual(final int n, final int n2)
    {
        return n == n2;
    }

    /**
     * Loops here continue while !isAtLeast(i, n), that is while i < n, so an empty array or list
     * makes zero passes.
     */
    private static boolean isAtLeast(final int n, final int n2)
    {
        return n >= n2;
    }

    private static boolean isLessThan(final int n, final int n2)
    {
        return n < n2;
    }

    private static boolean isGreaterThan(final int n, final int n2)
    {
        return n > n2;
    }

    private static boolean isNotNull(final Object o)
    {
        return o != null;
    }

    private static boolean isNull(final Object o)
    {
        return o == null;
    }

    private static boolean isNonZero(final int n)
    {
        return n != 0;
    }

    private static boolean isZero(final int n)
    {
        return n == 0;
    }

    /**
     * Zero is not positive, which is how sendUnitUpdate treats an empty list.
     */
    private static boolean isPositive(final int n)
    {
        return n > 0;
    }

    private static boolean isNotEqual(final int n, final int n2)
    {
        return n != n2;
    }

    /**
     * Nulls the singleton, the message list and the constants table and clears all three flags.
     * Until cinitclone runs again, send methods read a null table, and the next getInstance call
     * builds a new sender with a fresh connection lookup.
     */
    public static void clears()
    {
        PacketSender.stub = null;
        PacketSender.dataLoaded = false;
        PacketSender.loginOk = false;
        PacketSender.messages = null;
        PacketSender.helloSent = false;
        PacketSender.constants = null;
    }
}
