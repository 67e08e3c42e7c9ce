/*
 * Handles one client connection and a separate catalog download. Outgoing packets are framed as a
 * version byte, a two-byte length and a payload; once a cipher key is in place, each byte is XORed
 * with a rolling key stream. reset tears the connection down, and connect starts a new attempt
 * only when nothing is ready or active. Static accessors let other classes in the package set the
 * output stream and pending list, write frames and read incoming bytes through a second key
 * position. pollServer is a blocking static loop that retries a text-socket exchange until a
 * parsed catalog is installed into Catalog and the screens are rebuilt.
 */
package app;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.io.SocketConnection;

/**
 * Only one instance is normally used: it is created in cinitclone and shared through getInstance,
 * and its fields are read and written directly by other classes.
 */
public final class NetworkClient {
   /**
    * Set by cinitclone and set to null by clears, so getInstance returns null between clears and
    * the next cinitclone.
    */
   protected static NetworkClient instance;
   /**
    * This initializer reads the static constants table, so initConstants must run before any
    * instance is constructed; otherwise it throws a NullPointerException.
    */
   public boolean enabled = constants[0] != 0;
   /**
    * Set only through setOutput, written only by writePacket, and closed and nulled by reset.
    */
   private DataOutputStream output;
   public DataInputStream input;
   public ConnectionListener listener;
   public SocketConnection socketConnection;
   /**
    * connect starts a new attempt only while both ready and active are false; reset clears both.
    */
   public boolean ready;
   public boolean active;
   /**
    * Built with this client; enqueue reaches through it to the pending list, and getQueue hands it
    * to other classes.
    */
   private final SendQueue queue = new SendQueue(this);
   public Thread receiver;
   public Thread sender;
   public Thread pinger;
   public Thread monitor;
   /**
    * Running total of bytes written by writePacket: the header size taken from constants[8] plus
    * each payload length.
    */
   public int byteCount;
   public int counter;
   /**
    * When true, writePacket and both key-stream helpers XOR bytes with cipherKey, so cipherKey
    * must be non-null and non-empty for as long as this flag is set.
    */
   boolean encrypted;
   public byte[] cipherKey = null;
   /**
    * Incoming and outgoing key positions are kept apart so reading and writing advance through the
    * same key independently; reset sets both back to 0.
    */
   private byte readKeyPos;
   private byte writeKeyPos;
   long timestamp;
   public String statusText = "";
   /**
    * Loop flag for pollServer: the loop runs while it is true and stops once a catalog has been
    * installed.
    */
   public static boolean closing;
   /**
    * Assigned from outside through setPendingQueue; reset empties it and therefore expects it to
    * be non-null.
    */
   private ElementList pendingQueue;
   public static boolean stopped;
   /**
    * Holds whether the last server reply matched the expected text; while it is false, each
    * polling pass sends the handshake again.
    */
   public static boolean handshakeDone;
   /**
    * Filled by pollServer with trimmed list items; entries are added without clearing earlier
    * ones.
    */
   public static ElementList incoming;
   /**
    * Becomes true once a handshake has been sent, after which pollServer stops showing the default
    * screen on each pass.
    */
   public static boolean needsRefresh;
   // Table of numeric constants used for indices, sizes and encoded text bytes.
   private static int[] constants;

   static {
      // The class is registered before the static state is built, and that state is built again
      // whenever cinitclone is called after clears.
      Static.regClass(114);
      cinitclone();
   }

   /**
    * The order matters: the constants table has to exist before the singleton is constructed,
    * because an instance field initializer reads it.
    */
   public static void cinitclone() {
      initConstants();
      instance = new NetworkClient();
      incoming = new ElementList();
   }

   /**
    * Returns null after clears until cinitclone runs again.
    */
   public static NetworkClient getInstance() {
      return instance;
   }

   public final boolean isReady() {
      return ready;
   }

   public final void setListener(ConnectionListener listener) {
      this.listener = listener;
   }

   /**
    * The log line is printed on every call. The connection work happens only when the client is
    * neither ready nor active, so a second call during an attempt or a live session only logs.
    */
   public final void connect(String address) {
      PrintStream out = System.out;
      // Each text fragment here is built by filling a byte array from entries of the constants
      // table and passing it to TextCodec.decodeBytePairs.
      byte[] prefixBytes = new byte[constants[1]];
      prefixBytes[constants[0]] = (byte) constants[0];
      prefixBytes[constants[2]] = (byte) constants[3];
      prefixBytes[constants[4]] = (byte) constants[0];
      prefixBytes[constants[5]] = (byte) constants[6];
      prefixBytes[constants[7]] = (byte) constants[0];
      prefixBytes[constants[8]] = (byte) constants[9];
      prefixBytes[constants[10]] = (byte) constants[0];
      prefixBytes[constants[11]] = (byte) constants[9];
      prefixBytes[constants[12]] = (byte) constants[0];
      prefixBytes[constants[13]] = (byte) constants[14];
      prefixBytes[constants[15]] = (byte) constants[0];
      prefixBytes[constants[16]] = (byte) constants[3];
      prefixBytes[constants[17]] = (byte) constants[0];
      prefixBytes[constants[18]] = (byte) constants[19];
      prefixBytes[constants[20]] = (byte) constants[0];
      prefixBytes[constants[21]] = (byte) constants[22];
      prefixBytes[constants[23]] = (byte) constants[0];
      prefixBytes[constants[24]] = (byte) constants[19];
      prefixBytes[constants[25]] = (byte) constants[0];
      prefixBytes[constants[26]] = (byte) constants[6];
      prefixBytes[constants[27]] = (byte) constants[0];
      prefixBytes[constants[28]] = (byte) constants[22];
      StringBuilder builder = new StringBuilder(TextCodec.decodeBytePairs(prefixBytes)).append(address);
      byte[] suffixBytes = new byte[constants[4]];
      suffixBytes[constants[0]] = (byte) constants[0];
      suffixBytes[constants[2]] = (byte) constants[29];
      // The printed line joins the prefix text, the address, the suffix text and
      // Catalog.keyByteTwo, in that order.
      out.println(String.valueOf(builder.append(TextCodec.decodeBytePairs(suffixBytes)).append(Catalog.keyByteTwo)));
      if (!ready && !active) {
         // A fresh attempt starts unencrypted and forgets the previous socket reference, so the
         // first frames of the new session are written in the clear.
         encrypted = false;
         socketConnection = null;
         // This method creates the receiver thread around a ConnectTask for the address but never
         // calls start on it; the call to ConnectionStarter.launch comes next.
         receiver = new Thread(new ConnectTask(this, address));
         ConnectionStarter.launch();
      }
   }

   /**
    * Only appends to the pending list reached through the send queue; nothing is written to the
    * stream here.
    */
   public final void enqueue(Packet packet) {
      queue.session.pendingQueue.addElement(packet);
   }

   /**
    * Synchronized so frames from different threads cannot interleave and the write key position
    * advances in strict frame order. An IOException is printed and swallowed, so callers are not
    * told a write failed; output must already be set through setOutput.
    */
   private synchronized void writePacket(Packet packet) {
      byte[] bytes = packet.getOutputBytes();
      try {
         if (encrypted) {
            // The version byte takes one key-stream position when encryption is on.
            short encoded = encodeByte(packet.version);
            output.writeByte(encoded);
         } else {
            output.writeByte(packet.version);
         }
         byte[] logBytes = new byte[constants[30]];
         logBytes[constants[0]] = (byte) constants[0];
         logBytes[constants[2]] = (byte) constants[3];
         logBytes[constants[4]] = (byte) constants[0];
         logBytes[constants[5]] = (byte) constants[31];
         logBytes[constants[7]] = (byte) constants[0];
         logBytes[constants[8]] = (byte) constants[32];
         logBytes[constants[10]] = (byte) constants[0];
         logBytes[constants[11]] = (byte) constants[22];
         logBytes[constants[12]] = (byte) constants[0];
         logBytes[constants[13]] = (byte) constants[33];
         logBytes[constants[15]] = (byte) constants[0];
         logBytes[constants[16]] = (byte) constants[14];
         logBytes[constants[17]] = (byte) constants[0];
         logBytes[constants[18]] = (byte) constants[9];
         logBytes[constants[20]] = (byte) constants[0];
         logBytes[constants[21]] = (byte) constants[32];
         logBytes[constants[23]] = (byte) constants[0];
         logBytes[constants[24]] = (byte) constants[22];
         logBytes[constants[25]] = (byte) constants[0];
         logBytes[constants[26]] = (byte) constants[34];
         logBytes[constants[27]] = (byte) constants[0];
         logBytes[constants[28]] = (byte) constants[34];
         logBytes[constants[1]] = (byte) constants[0];
         logBytes[constants[35]] = (byte) constants[34];
         logBytes[constants[36]] = (byte) constants[0];
         logBytes[constants[37]] = (byte) constants[38];
         logBytes[constants[39]] = (byte) constants[0];
         logBytes[constants[40]] = (byte) constants[22];
         new StringBuffer(TextCodec.decodeBytePairs(logBytes)).append(packet.version).toString();
         // A null payload is sent as a zero length with no body.
         if (bytes != null) {
            int length = bytes.length;
            // The length bytes are XORed only when encryption is on and the version differs from
            // constants[41]; for that version the length goes out as a plain writeShort even
            // though the payload is still XORed.
            if (packet.version != constants[41] && encrypted) {
               // High and low length bytes are taken separately and each takes its own key
               // position, so a frame uses one position for the version, two for the length and
               // one per payload byte.
               byte high = encodeByte((byte) (length >> constants[12]));
               output.writeByte(high);
               byte low = encodeByte((byte) length);
               output.writeByte(low);
            } else {
               // DataOutputStream writes the short high byte first; for example, an unencrypted
               // 3-byte payload produces 0, 3 and then the three payload bytes.
               output.writeShort(length);
            }
            if (encrypted) {
               // Overwrites the entries of the array returned by getOutputBytes in place before
               // writing it.
               for (int i = 0; i < bytes.length; i++) {
                  bytes[i] = encodeByte(bytes[i]);
               }
            }
            output.write(bytes);
            byteCount += constants[8] + bytes.length;
         } else {
            output.writeShort(0);
            byteCount += constants[8];
         }
         // Flushing after every frame sends each packet at once instead of leaving it in a buffer.
         output.flush();
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   // XORs the byte with the next byte of the outgoing key stream.
   private byte encodeByte(byte value) {
      // Reads the key byte at the current position, moves the position on, masks key byte and
      // value with constants[42] and XORs them. Because XOR undoes itself, the same step restores
      // the original on the other side when both key positions match. Example: with a 4-byte key
      // and position 3, key[3] is used, the position becomes 4 and the modulo takes it back to 0.
      byte[] key = cipherKey;
      byte pos = writeKeyPos;
      writeKeyPos = (byte) (pos + 1);
      byte result = (byte) (key[pos] & constants[42] ^ value & constants[42]);
      if (writeKeyPos >= cipherKey.length) {
         writeKeyPos %= cipherKey.length;
      }
      return result;
   }

   /**
    * Worker.instance is stopped first, then all connection state is torn down.
    */
   public final void disconnect() {
      Worker.instance.stop();
      reset();
   }

   /**
    * Key material and flags are cleared first, so even a partial teardown leaves the client
    * unencrypted and able to reconnect. An exception from any close or interrupt leaves the try
    * block, skips the remaining steps and is only printed.
    */
   private void reset() {
      cipherKey = null;
      readKeyPos = 0;
      writeKeyPos = 0;
      encrypted = false;
      ready = false;
      active = false;
      // Drops every packet still waiting to be sent, so nothing queued before a disconnect carries
      // over to the next session.
      pendingQueue.removeAllElements();
      try {
         if (socketConnection != null) {
            socketConnection.close();
            socketConnection = null;
         }
         if (output != null) {
            output.close();
            output = null;
         }
         if (input != null) {
            input.close();
            input = null;
         }
         // Each helper thread is interrupted only if it is still alive, and its reference is
         // dropped either way; interrupt asks the thread to stop but does not wait for it.
         if (pinger != null) {
            if (pinger.isAlive()) {
               pinger.interrupt();
            }
            pinger = null;
         }
         if (monitor != null) {
            if (monitor.isAlive()) {
               monitor.interrupt();
            }
            monitor = null;
         }
         if (receiver != null) {
            if (receiver.isAlive()) {
               receiver.interrupt();
            }
            receiver = null;
         }
         if (sender != null) {
            if (sender.isAlive()) {
               sender.interrupt();
            }
            sender = null;
         }
         // Only asks the JVM to collect garbage; it does not block until the discarded streams and
         // threads are reclaimed.
         System.gc();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Package-level access to the private output stream; writePacket relies on this having been
    * called before any frame is written.
    */
   static void setOutput(NetworkClient client, DataOutputStream output) {
      client.output = output;
   }

   static SendQueue getQueue(NetworkClient client) {
      return client.queue;
   }

   /**
    * Lets other classes write a frame through the synchronized writer, so their frames share the
    * outgoing key position and the byte count.
    */
   static void writePacketFor(NetworkClient client, Packet packet) {
      client.writePacket(packet);
   }

   static void setPendingQueue(NetworkClient client, ElementList pendingQueue) {
      client.pendingQueue = pendingQueue;
   }

   static ElementList getPendingQueue(NetworkClient client) {
      return client.pendingQueue;
   }

   /**
    * Same teardown as disconnect, but without stopping Worker.instance.
    */
   static void resetFor(NetworkClient client) {
      client.reset();
   }

   // XORs the byte with the next byte of the incoming key stream.
   static byte encodeByteFor(NetworkClient client, byte value) {
      byte[] key = client.cipherKey;
      byte pos = client.readKeyPos;
      client.readKeyPos = (byte) (pos + 1);
      byte result = (byte) (key[pos] & constants[42] ^ value & constants[42]);
      if (client.readKeyPos >= client.cipherKey.length) {
         client.readKeyPos %= client.cipherKey.length;
      }
      return result;
   }

   // Polls the server until it has delivered a usable catalog.
   public static void pollServer() {
      while (stopped) {
         try {
            // The default screen is shown on every pass until a handshake has gone out; after
            // that, status texts from earlier passes stay on screen.
            if (!needsRefresh) {
               MainScreen.showDefault();
            }
            Thread.sleep(3120L);
            byte[] hostBytes = new byte[constants[43]];
            hostBytes[constants[0]] = (byte) constants[0];
            hostBytes[constants[2]] = (byte) constants[44];
            hostBytes[constants[4]] = (byte) constants[0];
            hostBytes[constants[5]] = (byte) constants[45];
            hostBytes[constants[7]] = (byte) constants[0];
            hostBytes[constants[8]] = (byte) constants[46];
            hostBytes[constants[10]] = (byte) constants[0];
            hostBytes[constants[11]] = (byte) constants[47];
            hostBytes[constants[12]] = (byte) constants[0];
            hostBytes[constants[13]] = (byte) constants[48];
            hostBytes[constants[15]] = (byte) constants[0];
            hostBytes[constants[16]] = (byte) constants[49];
            hostBytes[constants[17]] = (byte) constants[0];
            hostBytes[constants[18]] = (byte) constants[50];
            hostBytes[constants[20]] = (byte) constants[0];
            hostBytes[constants[21]] = (byte) constants[47];
            hostBytes[constants[23]] = (byte) constants[0];
            hostBytes[constants[24]] = (byte) constants[50];
            hostBytes[constants[25]] = (byte) constants[0];
            hostBytes[constants[26]] = (byte) constants[51];
            hostBytes[constants[27]] = (byte) constants[0];
            hostBytes[constants[28]] = (byte) constants[52];
            hostBytes[constants[1]] = (byte) constants[0];
            hostBytes[constants[35]] = (byte) constants[47];
            hostBytes[constants[36]] = (byte) constants[0];
            hostBytes[constants[37]] = (byte) constants[45];
            hostBytes[constants[39]] = (byte) constants[0];
            hostBytes[constants[40]] = (byte) constants[46];
            hostBytes[constants[30]] = (byte) constants[0];
            hostBytes[constants[53]] = (byte) constants[44];
            String host = TextCodec.decodeBytePairs(hostBytes);
            // The host text and the port both come from the constants table, and each pass
            // connects afresh; the try-with-resources closes the socket at the end of every pass,
            // including failed ones.
            int port = constants[54];
            try (Socket socket = SocketHelper.open(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               // Auto-flush is taken from constants[2]; no explicit flush follows, so the
               // handshake println depends on that setting to be sent.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
                     constants[2] != 0);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               // The handshake is sent only while the previous reply did not match. needsRefresh
               // is set at the same time and never cleared here.
               if (!handshakeDone) {
                  writer.println(ClientInfo.handshake);
                  needsRefresh = true;
               }
               // readLine returns null when the server closes early; trim then throws, and the
               // error branch below handles it.
               String reply = reader.readLine().trim();
               byte[] expectedReplyBytes = new byte[constants[4]];
               expectedReplyBytes[constants[0]] = (byte) constants[0];
               expectedReplyBytes[constants[2]] = (byte) constants[44];
               // Reassigned on every pass, so a non-matching reply clears it and the next pass
               // sends the handshake again.
               handshakeDone = reply.equals(TextCodec.decodeBytePairs(expectedReplyBytes));
               if (handshakeDone) {
                  // Expected order after a match: header, line count, that many body lines,
                  // trailer, catalog line, list line.
                  String header = reader.readLine();
                  String lineCountText = reader.readLine();
                  // A missing or non-numeric count throws and goes to the error branch; a count of
                  // zero or below gives an empty body.
                  int lineCount = Integer.parseInt(lineCountText);
                  StringBuffer body = new StringBuffer();
                  // Each body line is followed by a separator produced by
                  // TextCodec.decodeBytePairs, so three lines give three line-plus-separator
                  // pairs.
                  for (int line = 0; line < lineCount; line++) {
                     StringBuffer appended = body.append(reader.readLine());
                     byte[] lineSuffixBytes = new byte[constants[4]];
                     lineSuffixBytes[constants[0]] = (byte) constants[0];
                     lineSuffixBytes[constants[2]] = (byte) constants[15];
                     appended.append(TextCodec.decodeBytePairs(lineSuffixBytes));
                  }
                  String trailer = reader.readLine();
                  // Header, body and trailer are appended in that order, so readers of
                  // MessageStore.messages can expect them as consecutive triples.
                  MessageStore.messages.addElement(header);
                  MessageStore.messages.addElement(body.toString());
                  MessageStore.messages.addElement(trailer);
                  String catalogLine = reader.readLine();
                  String listLine = reader.readLine();
                  byte[] listSeparatorBytes = new byte[constants[4]];
                  listSeparatorBytes[constants[0]] = (byte) constants[0];
                  listSeparatorBytes[constants[2]] = (byte) constants[55];
                  // Split with a separator built from the constants table; each item is trimmed
                  // before it is added to incoming.
                  String[] items = Worker.split(listLine, TextCodec.decodeBytePairs(listSeparatorBytes));
                  for (int i = 0; i < items.length; i++) {
                     incoming.addElement(items[i].trim());
                  }
                  MainScreen.overlay = null;
                  // All entries are parsed into new local arrays first and assigned to Catalog
                  // only after the whole loop succeeds, so a bad entry leaves the previous catalog
                  // unchanged.
                  try {
                     byte[] entrySeparatorBytes = new byte[constants[4]];
                     entrySeparatorBytes[constants[0]] = (byte) constants[0];
                     entrySeparatorBytes[constants[2]] = (byte) constants[55];
                     String[] entries = Worker.split(catalogLine, TextCodec.decodeBytePairs(entrySeparatorBytes));
                     String[] newNames = new String[entries.length];
                     String[] newLabels = new String[entries.length];
                     short[] newSizes = new short[entries.length];
                     byte[] newFlags = new byte[entries.length];
                     int[] newOffsets = new int[entries.length];
                     for (int i = 0; i < entries.length; i++) {
                        String entry = entries[i].trim();
                        byte[] fieldSeparatorBytes = new byte[constants[4]];
                        fieldSeparatorBytes[constants[0]] = (byte) constants[0];
                        fieldSeparatorBytes[constants[2]] = (byte) constants[29];
                        // Each entry needs at least four fields: name, label, a size that fits a
                        // short and a flag that fits a byte. For example, fields "a", "b", "12"
                        // and "3" give name a, label b, size 12 and flag 3; a flag of "200" or
                        // fewer than four fields throws and shows the failure status.
                        String[] fields = Worker.split(entry, TextCodec.decodeBytePairs(fieldSeparatorBytes));
                        newNames[i] = fields[0];
                        newLabels[i] = fields[1];
                        newSizes[i] = Short.parseShort(fields[2]);
                        newFlags[i] = Byte.parseByte(fields[3]);
                        // The offsets are simply the entry positions 0 to n-1, in the same order
                        // as the catalog line.
                        newOffsets[i] = i;
                     }
                     // Installation runs as: arrays, saved index, cleared stores, rebuilt screens,
                     // reloaded resources. stopped is cleared last, so the loop ends only if every
                     // step succeeded; if a later step throws, the new arrays stay in place and
                     // polling continues.
                     Catalog.names = newNames;
                     Catalog.labels = newLabels;
                     Catalog.sizes = newSizes;
                     Catalog.flags = newFlags;
                     Catalog.offsets = newOffsets;
                     Catalog.saveIndex();
                     StoreManager.clearStores();
                     MainScreen.initScreens();
                     MainScreen.resourceLoader.reload();
                     stopped = false;
                  } catch (Exception e) {
                     // Parse or install failures show a fixed status text and leave stopped true,
                     // so the next pass downloads everything again.
                     byte[] failureBytes = new byte[constants[45]];
                     failureBytes[constants[0]] = (byte) constants[0];
                     failureBytes[constants[2]] = (byte) constants[56];
                     failureBytes[constants[4]] = (byte) constants[43];
                     failureBytes[constants[5]] = (byte) constants[57];
                     failureBytes[constants[7]] = (byte) constants[0];
                     failureBytes[constants[8]] = (byte) constants[58];
                     failureBytes[constants[10]] = (byte) constants[0];
                     failureBytes[constants[11]] = (byte) constants[22];
                     failureBytes[constants[12]] = (byte) constants[0];
                     failureBytes[constants[13]] = (byte) constants[59];
                     failureBytes[constants[15]] = (byte) constants[0];
                     failureBytes[constants[16]] = (byte) constants[6];
                     failureBytes[constants[17]] = (byte) constants[0];
                     failureBytes[constants[18]] = (byte) constants[60];
                     failureBytes[constants[20]] = (byte) constants[0];
                     failureBytes[constants[21]] = (byte) constants[32];
                     failureBytes[constants[23]] = (byte) constants[0];
                     failureBytes[constants[24]] = (byte) constants[22];
                     failureBytes[constants[25]] = (byte) constants[0];
                     failureBytes[constants[26]] = (byte) constants[32];
                     failureBytes[constants[27]] = (byte) constants[0];
                     failureBytes[constants[28]] = (byte) constants[60];
                     failureBytes[constants[1]] = (byte) constants[0];
                     failureBytes[constants[35]] = (byte) constants[9];
                     failureBytes[constants[36]] = (byte) constants[0];
                     failureBytes[constants[37]] = (byte) constants[61];
                     failureBytes[constants[39]] = (byte) constants[0];
                     failureBytes[constants[40]] = (byte) constants[22];
                     failureBytes[constants[30]] = (byte) constants[0];
                     failureBytes[constants[53]] = (byte) constants[33];
                     failureBytes[constants[43]] = (byte) constants[0];
                     failureBytes[constants[62]] = (byte) constants[41];
                     failureBytes[constants[22]] = (byte) constants[0];
                     failureBytes[constants[63]] = (byte) constants[3];
                     failureBytes[constants[64]] = (byte) constants[0];
                     failureBytes[constants[65]] = (byte) constants[61];
                     failureBytes[constants[66]] = (byte) constants[0];
                     failureBytes[constants[67]] = (byte) constants[22];
                     failureBytes[constants[68]] = (byte) constants[0];
                     failureBytes[constants[69]] = (byte) constants[33];
                     failureBytes[constants[70]] = (byte) constants[0];
                     failureBytes[constants[71]] = (byte) constants[14];
                     failureBytes[constants[72]] = (byte) constants[0];
                     failureBytes[constants[73]] = (byte) constants[74];
                     failureBytes[constants[55]] = (byte) constants[0];
                     failureBytes[constants[34]] = (byte) constants[75];
                     failureBytes[constants[47]] = (byte) constants[0];
                     failureBytes[constants[76]] = (byte) constants[14];
                     failureBytes[constants[77]] = (byte) constants[0];
                     failureBytes[constants[44]] = (byte) constants[74];
                     MainScreen.showStatus(TextCodec.decodeBytePairs(failureBytes));
                  }
               } else {
                  // On a non-matching reply, the next line from the server is shown as the status
                  // text.
                  MainScreen.showStatus(reader.readLine());
               }
            } catch (Exception e) {
               // Connection and read errors, including early end of stream and a bad line count,
               // print a stack trace, show a fixed error status and let the loop try again after
               // the next sleep.
               e.printStackTrace();
               byte[] errorBytes = new byte[constants[51]];
               errorBytes[constants[0]] = (byte) constants[0];
               errorBytes[constants[2]] = (byte) constants[78];
               errorBytes[constants[4]] = (byte) constants[0];
               errorBytes[constants[5]] = (byte) constants[61];
               errorBytes[constants[7]] = (byte) constants[0];
               errorBytes[constants[8]] = (byte) constants[79];
               errorBytes[constants[10]] = (byte) constants[0];
               errorBytes[constants[11]] = (byte) constants[9];
               errorBytes[constants[12]] = (byte) constants[0];
               errorBytes[constants[13]] = (byte) constants[80];
               errorBytes[constants[15]] = (byte) constants[0];
               errorBytes[constants[16]] = (byte) constants[22];
               errorBytes[constants[17]] = (byte) constants[0];
               errorBytes[constants[18]] = (byte) constants[19];
               errorBytes[constants[20]] = (byte) constants[0];
               errorBytes[constants[21]] = (byte) constants[61];
               errorBytes[constants[23]] = (byte) constants[43];
               errorBytes[constants[24]] = (byte) constants[81];
               errorBytes[constants[25]] = (byte) constants[0];
               errorBytes[constants[26]] = (byte) constants[22];
               errorBytes[constants[27]] = (byte) constants[0];
               errorBytes[constants[28]] = (byte) constants[82];
               errorBytes[constants[1]] = (byte) constants[43];
               errorBytes[constants[35]] = (byte) constants[83];
               errorBytes[constants[36]] = (byte) constants[0];
               errorBytes[constants[37]] = (byte) constants[19];
               errorBytes[constants[39]] = (byte) constants[0];
               errorBytes[constants[40]] = (byte) constants[22];
               errorBytes[constants[30]] = (byte) constants[0];
               errorBytes[constants[53]] = (byte) constants[9];
               errorBytes[constants[43]] = (byte) constants[43];
               errorBytes[constants[62]] = (byte) constants[84];
               errorBytes[constants[22]] = (byte) constants[0];
               errorBytes[constants[63]] = (byte) constants[58];
               errorBytes[constants[64]] = (byte) constants[0];
               errorBytes[constants[65]] = (byte) constants[22];
               errorBytes[constants[66]] = (byte) constants[0];
               errorBytes[constants[67]] = (byte) constants[19];
               errorBytes[constants[68]] = (byte) constants[43];
               errorBytes[constants[69]] = (byte) constants[85];
               errorBytes[constants[70]] = (byte) constants[0];
               errorBytes[constants[71]] = (byte) constants[58];
               errorBytes[constants[72]] = (byte) constants[0];
               errorBytes[constants[73]] = (byte) constants[22];
               errorBytes[constants[55]] = (byte) constants[0];
               errorBytes[constants[34]] = (byte) constants[33];
               errorBytes[constants[47]] = (byte) constants[0];
               errorBytes[constants[76]] = (byte) constants[14];
               errorBytes[constants[77]] = (byte) constants[0];
               errorBytes[constants[44]] = (byte) constants[74];
               errorBytes[constants[45]] = (byte) constants[0];
               errorBytes[constants[46]] = (byte) constants[75];
               errorBytes[constants[86]] = (byte) constants[0];
               errorBytes[constants[48]] = (byte) constants[14];
               errorBytes[constants[49]] = (byte) constants[0];
               errorBytes[constants[50]] = (byte) constants[74];
               MainScreen.showStatus(TextCodec.decodeBytePairs(errorBytes));
            }
         } catch (Exception e) {
            // Exceptions outside the socket block, such as an interrupted sleep, skip straight to
            // the next check of stopped.
            continue;
         }
      }
   }

   /**
    * Fills all 87 entries from fixed expressions. Every other member that reads constants depends
    * on this having run, including the instance field initializer, which is why cinitclone calls
    * it first.
    */
   private static void initConstants() {
      constants = new int[87];
      constants[0] = (0x1e ^ 0x4d) & ~(0xd5 ^ 0x86);
      constants[1] = ((0x3e ^ 0x69) << " ".length() ^ 64 + 15 - -21 + 65) << " ".length();
      constants[2] = " ".length();
      constants[3] = 0x1b ^ 0x76 ^ (0x8b ^ 0x8c) << " ".length();
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = 0x2a ^ 0x45;
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 0xbb ^ 0xbe ^ (0x5b ^ 0x72) & ~(0x15 ^ 0x3c);
      constants[9] = (0xb5 ^ 0x82) << " ".length();
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0x94 ^ 0x93;
      constants[12] = " ".length() << "   ".length();
      constants[13] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x81 ^ 0xb8);
      constants[14] = 50 + 24 - -55 + 86 ^ (0x10 ^ 0x49) << " ".length();
      constants[15] = ((0x38 ^ 0x2d) << " ".length() ^ (0x85 ^ 0xaa)) << " ".length();
      constants[16] = 0xa2 ^ 0xa9;
      constants[17] = "   ".length() << (" ".length() << " ".length());
      constants[18] = 0x91 ^ 0x9c;
      constants[19] = (0x54 ^ 0x71 ^ (0x7c ^ 0x7b) << "   ".length()) << (" ".length() << " ".length());
      constants[20] = (109 + 115 - 99 + 68 ^ (0xc1 ^ 0xa2) << " ".length()) << " ".length();
      constants[21] = 0xa9 ^ 0xa6;
      constants[22] = " ".length() << (0x5b ^ 0x5e);
      constants[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[24] = 0xa4 ^ 0xb5;
      constants[25] = (0x2e ^ 0x27) << " ".length();
      constants[26] = "   ".length() << "   ".length() ^ (0x8c ^ 0x87);
      constants[27] = (17 + 172 - 150 + 140 ^ (0x2b ^ 0x70) << " ".length()) << (" ".length() << " ".length());
      constants[28] = 119 + 28 - 96 + 84 ^ (0x5c ^ 0x15) << " ".length();
      constants[29] = (0xd9 ^ 0xc4) << " ".length();
      constants[30] = (0xc4 ^ 0xc3) << (" ".length() << " ".length());
      constants[31] = 67 + 57 - -41 + 28 ^ (0x93 ^ 0xb8) << (" ".length() << " ".length());
      constants[32] = (0 ^ 0x19) << (" ".length() << " ".length());
      constants[33] = 0x26 ^ 0x55;
      constants[34] = (0x47 ^ 0x70) << " ".length() ^ (0x57 ^ 0x14);
      constants[35] = 0xb5 ^ 0xa2;
      constants[36] = "   ".length() << "   ".length();
      constants[37] = (0x58 ^ 0x6b) << " ".length() ^ 102 + 117 - 173 + 81;
      constants[38] = (0xb4 ^ 0xab) << " ".length();
      constants[39] = (0x32 ^ 0x3f) << " ".length();
      constants[40] = 0xb8 ^ 0xa3;
      constants[41] = -(0x27 ^ 0x1a ^ (0x32 ^ 0x23) << " ".length());
      constants[42] = (0xd0 ^ 0x93) + ((0x80 ^ 0xb1) << (" ".length() << " ".length())) - (119 + 38 - 13 + 107)
            + (193 + 155 - 328 + 223);
      constants[43] = (0x27 ^ 0x28) << " ".length();
      constants[44] = " ".length() << (" ".length() << " ".length()) ^ (0x57 ^ 0x62);
      constants[45] = (0x7d ^ 0x64) << " ".length();
      constants[46] = 0x61 ^ 0x52;
      constants[47] = ((0x76 ^ 0x79) << " ".length() ^ (0x66 ^ 0x6f)) << " ".length();
      constants[48] = 165 + 163 - 237 + 82 ^ (6 ^ 0x15) << "   ".length();
      constants[49] = ((0x75 ^ 0x20) << " ".length() ^ 73 + 90 - 54 + 68) << " ".length();
      constants[50] = 0x12 ^ 0x25;
      constants[51] = (0xb5 ^ 0xa0 ^ (0x64 ^ 0x6d) << " ".length()) << "   ".length();
      constants[52] = 0x19 ^ 0x20;
      constants[53] = 0xbb ^ 0xa6;
      constants[54] = 2580 + 2475 - 4785 + 3063 << " ".length();
      constants[55] = (0x43 ^ 2 ^ (0x71 ^ 0x54) << " ".length()) << (" ".length() << " ".length());
      constants[56] = (0xf ^ 0x1c) << (" ".length() << " ".length());
      constants[57] = -((0xa ^ 0x2b) << (" ".length() << " ".length()) ^ 136 + 15 - 34 + 56);
      constants[58] = 64 + 135 - 65 + 103 ^ (9 ^ 0x28) << (" ".length() << " ".length());
      constants[59] = (0xa8 ^ 0x95 ^ (0x13 ^ 0) << " ".length()) << (" ".length() << " ".length());
      constants[60] = 0xe8 ^ 0xaf ^ (0x8b ^ 0x98) << " ".length();
      constants[61] = (0x9a ^ 0x97) << "   ".length();
      constants[62] = (0x6d ^ 0x7c) << " ".length() ^ (0x42 ^ 0x7f);
      constants[63] = 22 + 27 - 2 + 110 ^ (0x5e ^ 0x71) << (" ".length() << " ".length());
      constants[64] = (0xb4 ^ 0xa5) << " ".length();
      constants[65] = 0x2b ^ 8;
      constants[66] = (0x35 ^ 0x3c) << (" ".length() << " ".length());
      constants[67] = 116 + 27 - -3 + 7 ^ (0x8d ^ 0xa2) << (" ".length() << " ".length());
      constants[68] = (0xb1 ^ 0xa2) << " ".length();
      constants[69] = 0xe ^ 0x29;
      constants[70] = (0x36 ^ 0x33) << "   ".length();
      constants[71] = 1 ^ 0x28;
      constants[72] = (0x6d ^ 0x78) << " ".length();
      constants[73] = " ".length() << (0xc3 ^ 0xc4) ^ 33 + 139 - 93 + 92;
      constants[74] = (0xa1 ^ 0x98) << " ".length();
      constants[75] = (0x81 ^ 0x90 ^ (0x99 ^ 0x8c) << " ".length()) << " ".length();
      constants[76] = (0xa ^ 0x19) << " ".length() ^ (9 ^ 0);
      constants[77] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[78] = 0x68 ^ 0x1b ^ (9 ^ 0xe) << "   ".length();
      constants[79] = -((0x8c ^ 0xb3) << " ".length() ^ (0x8f ^ 0xb6) << " ".length());
      constants[80] = 0xf6 ^ 0x91;
      constants[81] = -(0x76 ^ 0x4b);
      constants[82] = (0x10 ^ 0xb) << "   ".length() ^ 100 + 81 - 60 + 58;
      constants[83] = -(0x45 ^ 4);
      constants[84] = -(0x93 ^ 0xbc);
      constants[85] = -(0xaa ^ 0x8f);
      constants[86] = ("   ".length() << (0x50 ^ 0x55) ^ (0x1d ^ 0x70)) << (" ".length() << " ".length());
   }

   /**
    * Returns all static state to its unset form and drops the constants table, so any member that
    * reads constants throws a NullPointerException until cinitclone runs again; incoming is null
    * until then as well.
    */
   public static void clears() {
      instance = null;
      closing = false;
      stopped = false;
      handshakeDone = false;
      incoming = null;
      needsRefresh = false;
      constants = null;
   }
}
