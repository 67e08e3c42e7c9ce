/*
 * Keeps one shared game-server session: a socket connection, its data streams, its worker threads,
 * and an optional per-byte XOR key applied to traffic. Packets are queued through enqueue for the
 * session's worker, and send writes them as a type byte, a two-byte length and the body,
 * enciphered when encrypted is set. Reading code reaches the private stream, key and pending-list
 * fields only through the package-level static accessors, and decodes with encipherByteFor so
 * incoming and outgoing key positions advance separately. A separate static loop, receiveLoop,
 * polls a fixed host on a text protocol and, on a positive reply, replaces the MainMidlet record
 * arrays and reloads the screens. reset tears the whole session down and is what disconnect ends
 * with.
 */
package game;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.io.SocketConnection;

public final class NetworkClient {
   /**
    * Singleton created in cinitclone and cleared by clears; getInstance simply returns whatever is
    * stored here, including null after clears.
    */
   protected static NetworkClient instance;
   /**
    * Evaluated from constants when the instance is constructed, so initConstants must already have
    * run; cinitclone keeps that order.
    */
   public boolean enabled = (NetworkClient.constants[0] != 0);
   private DataOutputStream output;
   public DataInputStream input;
   public ConnectionListener handler;
   public SocketConnection connection;
   public boolean ready;
   public boolean running;
   /**
    * Worker bound to this client for the life of the object; enqueue drops packets into its hub's
    * pending list rather than writing to the socket.
    */
   private final ConnectionWorker sessionHolder = new ConnectionWorker(this);
   public Thread connectThread;
   public Thread readThread;
   public Thread timeoutThread;
   public Thread sendThread;
   public int bytesSent;
   public int pendingCount;
   boolean encrypted;
   /**
    * XOR key shared by both directions; null until a session sets it, and cleared again by reset.
    */
   public byte[] key = null;
   /**
    * Separate read and write positions into key, so incoming and outgoing bytes each walk the key
    * in their own order.
    */
   private byte readKeyIndex;
   private byte writeKeyIndex;
   long timestamp;
   public String name = "";
   public static boolean dirty, loading, authenticated;
   /**
    * Set from outside through setPending; reset empties it, so it must be assigned before the
    * first reset.
    */
   private ServerList pending;
   public static ServerList messages;
   public static boolean resendPending;
   /**
    * Filled once by initConstants and read by almost every method, including field initializers;
    * clears nulls it.
    */
   private static int[] constants;

	static {
		// Registration runs before cinitclone so it happens even if building the instance fails.
		Static.regClass(114);
		cinitclone();
	}

	/**
	 * Order matters: constants first, because the NetworkClient constructor reads them, then the
	 * singleton, then the shared message list filled later by receiveLoop.
	 */
	public static void cinitclone() {
		initConstants();
		instance = new NetworkClient();
		messages = new ServerList();
	}

   public static NetworkClient getInstance() {
      return instance;
   }

   public final boolean isReady() {
      return this.ready;
   }

   public final void setHandler(ConnectionListener handler) {
      this.handler = handler;
   }

   /**
    * The address argument only appears in the log line; the connect thread always targets the
    * configured server property. Nothing happens unless the client is neither ready nor running,
    * so repeated calls during a live session are ignored.
    */
   public final void connect(String address) {
      System.out.println(new StringBuilder(StringDecoder.pairsToString(new byte[]{
            (byte) constants[0], (byte) constants[3], (byte) constants[0], (byte) constants[6],
            (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[9],
            (byte) constants[0], (byte) constants[14], (byte) constants[0], (byte) constants[3],
            (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[22],
            (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[6],
            (byte) constants[0], (byte) constants[22]}))
         .append(address).append(StringDecoder.pairsToString(new byte[]{(byte) constants[0], (byte) constants[29]}))
         .append(MainMidlet.code));
      if (!this.ready && !this.running) {
         // Each new attempt starts unencrypted with no connection, using the same flag expression
         // reset uses.
         this.encrypted = constants[0] != 0;
         this.connection = null;
         // The game server's address is a setting (-Dgame.server), this machine by default.
         this.connectThread = new Thread(new ConnectTask(this, System.getProperty("game.server", "socket://127.0.0.1:7070")));
         // The connect thread is only created here; the worker started on the next line runs
         // independently of it.
         ServerClient.startWorker();
      }
   }

   /**
    * Appends to the worker's queue instead of calling send, so callers on any thread never touch
    * the output stream directly.
    */
   public final void enqueue(Packet msg) {
      this.sessionHolder.hub.pending.addElement(msg);
   }

   /**
    * Synchronized because writeKeyIndex advances on every enciphered byte; two overlapping sends
    * would interleave their bytes and desynchronise the key position from the receiver's.
    */
   private synchronized void send(Packet msg) {
      // Body is fetched before writing anything, so a null body still gets a type byte and an
      // explicit length field.
      byte[] body = msg.outputBytes();

      try {
         if (this.encrypted) {
            this.output.writeByte(this.encipherByte(msg.type));
         } else {
            this.output.writeByte(msg.type);
         }

         new StringBuffer(StringDecoder.pairsToString(new byte[]{
               (byte) constants[0], (byte) constants[3], (byte) constants[0], (byte) constants[31],
               (byte) constants[0], (byte) constants[32], (byte) constants[0], (byte) constants[22],
               (byte) constants[0], (byte) constants[33], (byte) constants[0], (byte) constants[14],
               (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[32],
               (byte) constants[0], (byte) constants[22], (byte) constants[0], (byte) constants[34],
               (byte) constants[0], (byte) constants[34], (byte) constants[0], (byte) constants[34],
               (byte) constants[0], (byte) constants[38], (byte) constants[0], (byte) constants[22]}))
            .append(msg.type).toString();
         // Frame layout is type byte, then a two-byte length, then the body bytes.
         if (body != null) {
            int length = body.length;
            // When encrypted and the type differs from constants[41], the length goes out as two
            // separately enciphered bytes, high byte first: a 300-byte body sends 1 (300 >> 8)
            // then 44 (300 & 0xFF). Otherwise writeShort sends the same big-endian pair in clear.
            if (msg.type != constants[41] && this.encrypted) {
               this.output.writeByte(this.encipherByte((byte)(length >> constants[12])));
               this.output.writeByte(this.encipherByte((byte)length));
            } else {
               this.output.writeShort(length);
            }

            // Body bytes are enciphered in place in the array returned by outputBytes, after the
            // length bytes, so the key position continues from the header.
            if (this.encrypted) {
               for(int i = constants[0]; i < body.length; i++) {
                  body[i] = this.encipherByte(body[i]);
               }
            }

            this.output.write(body);
            // The counter adds a fixed per-packet overhead constant plus the body length.
            this.bytesSent += constants[8] + body.length;
         } else {
            this.output.writeShort(constants[0]);
            this.bytesSent += constants[8];
         }

         // Flushed per packet so each frame leaves as soon as it is written.
         this.output.flush();
      } catch (IOException e) {
         // Write failures are printed and swallowed; the caller gets no signal and the session
         // state is left unchanged.
         e.printStackTrace();
      }
   }

   // XORs the value with the next byte of the key, wrapping the write index around the key
   private byte encipherByte(byte value) {
      // The index advances by constants[2], the length of a one-space string, so consecutive bytes
      // use consecutive key bytes. With a 4-byte key the index runs 0, 1, 2, 3 and the modulo
      // brings 4 back to 0.
      byte keyByte = this.key[this.writeKeyIndex];
      this.writeKeyIndex += constants[2];
      // Both operands go through the same constants[42] mask before the XOR, so the result depends
      // only on the masked bits of value and key byte.
      int mask = constants[42] & keyByte;
      int maskedValue = value & constants[42];

      byte result = (byte)(mask ^ maskedValue);
      if (this.writeKeyIndex >= this.key.length) {
         this.writeKeyIndex = (byte)(this.writeKeyIndex % this.key.length);
      }

      return result;
   }

   /**
    * Stops the main controller before reset, so whatever it drives halts before the streams and
    * threads it may use are closed.
    */
   public final void disconnect() {
      MainController.instance.stop();
      this.reset();
   }

   /**
    * Key and both indices are cleared together, so any later session starts both directions at the
    * start of a fresh key.
    */
   private void reset() {
      this.key = null;
      this.readKeyIndex = (byte)constants[0];
      this.writeKeyIndex = (byte)constants[0];
      this.encrypted = constants[0] != 0;
      this.ready = constants[0] != 0;
      this.running = constants[0] != 0;
      // Queued packets from the old session are dropped so they are never sent on a new
      // connection.
      this.pending.removeAllElements();

      // One try block covers every close and interrupt; an exception in an early step skips the
      // later ones and is only printed.
      try {
         if (this.connection != null) {
            this.connection.close();
            this.connection = null;
         }

         if (this.output != null) {
            this.output.close();
            this.output = null;
         }

         if (this.input != null) {
            this.input.close();
            this.input = null;
         }

         // Each thread is interrupted only if still alive and then the reference is dropped, so
         // connect can create new ones.
         if (this.timeoutThread != null) {
            if (this.timeoutThread.isAlive()) {
               this.timeoutThread.interrupt();
            }

            this.timeoutThread = null;
         }

         if (this.sendThread != null) {
            if (this.sendThread.isAlive()) {
               this.sendThread.interrupt();
            }

            this.sendThread = null;
         }

         if (this.connectThread != null) {
            if (this.connectThread.isAlive()) {
               this.connectThread.interrupt();
            }

            this.connectThread = null;
         }

         if (this.readThread != null) {
            if (this.readThread.isAlive()) {
               this.readThread.interrupt();
            }

            this.readThread = null;
         }

         // Requests collection after the streams and threads are released.
         System.gc();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Static package-level accessors let session helper classes reach the private stream, worker,
    * send method, pending list and reset.
    */
   static void setOutput(NetworkClient client, DataOutputStream stream) {
      client.output = stream;
   }

   static ConnectionWorker getSessionHolder(NetworkClient client) {
      return client.sessionHolder;
   }

   /**
    * Goes through the synchronized send, so packets sent from outside this class keep the same
    * write ordering.
    */
   static void sendFrom(NetworkClient client, Packet msg) {
      client.send(msg);
   }

   static void setPending(NetworkClient client, ServerList list) {
      client.pending = list;
   }

   static ServerList getPending(NetworkClient client) {
      return client.pending;
   }

   static void resetFor(NetworkClient client) {
      client.reset();
   }

   // Same XOR as encipherByte, but advancing the read index
   static byte encipherByteFor(NetworkClient client, byte chrByte) {
      byte keyByte = client.key[client.readKeyIndex];
      client.readKeyIndex += constants[2];
      int mask = constants[42] & keyByte;
      int maskedValue = chrByte & constants[42];

      byte result = (byte)(mask ^ maskedValue);
      // Same wrap rule as the write side: once the index reaches key.length it is reduced modulo
      // the key length.
      if (client.readKeyIndex >= client.key.length) {
         client.readKeyIndex = (byte)(client.readKeyIndex % client.key.length);
      }

      return result;
   }

   /**
    * Runs until loading is cleared, which only happens after a full successful reply has been
    * applied; every failure path leaves loading set and the loop retries.
    */
   public static void receiveLoop() {
      while (loading) {
         try {
            // The prompt is shown only until a greeting has been sent once; after that, retries
            // stay silent.
            if (!resendPending) {
               Game.showExitPrompt();
            }

            // The pause comes before each attempt; an interrupt while sleeping lands in the outer
            // catch and the loop simply tries again.
            Thread.sleep(3120L);
            String host = StringDecoder.pairsToString(new byte[]{
                  (byte) constants[0], (byte) constants[44], (byte) constants[0], (byte) constants[45],
                  (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[47],
                  (byte) constants[0], (byte) constants[48], (byte) constants[0], (byte) constants[49],
                  (byte) constants[0], (byte) constants[50], (byte) constants[0], (byte) constants[47],
                  (byte) constants[0], (byte) constants[50], (byte) constants[0], (byte) constants[51],
                  (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[47],
                  (byte) constants[0], (byte) constants[45], (byte) constants[0], (byte) constants[46],
                  (byte) constants[0], (byte) constants[44]});

            // Try-with-resources closes the socket after every attempt, successful or not; the
            // port is constants[54].
            try (Socket socket = NetUtil.openSocket(host, constants[54])) {
               // Autoflush is enabled (constants[2] is non-zero), so each println leaves
               // immediately.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[2] != 0);
               BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));

               // The greeting is sent only while not authenticated; resendPending then suppresses
               // the exit prompt on later rounds.
               if (!authenticated) {
                  writer.println(AccountScreen.greeting);
                  resendPending = constants[2] != 0;
               }

               // The first line tells whether the reply carries data; otherwise the next line is shown as a notice
               String response = reader.readLine().trim();
               // The assignment sets authenticated from the first reply line on every attempt, so
               // a rejected reply clears it and the greeting is sent again next round.
               if (authenticated = response.equals(StringDecoder.pairsToString(new byte[]{(byte) constants[0], (byte) constants[44]}))) {
                  String title = reader.readLine();
                  // A non-numeric count line throws NumberFormatException, which reaches the outer
                  // catch and shows the connection-error dialog.
                  String countLine = reader.readLine();
                  int lineCount = Integer.parseInt(countLine);
                  StringBuffer body = new StringBuffer();

                  // Reads at most the announced number of body lines and stops early at end of
                  // stream, joining lines with a separator string.
                  for(int i = constants[0]; i < lineCount; i++) {
                     String line = reader.readLine();
                     if (line == null) {
                        break;
                     }

                     body.append(line).append(StringDecoder.pairsToString(new byte[]{(byte) constants[0], (byte) constants[15]}));
                  }

                  String footer = reader.readLine();
                  // Title, body and footer are added as three consecutive entries, even if footer
                  // is null after an early end of stream.
                  ServerConnectScreen.serverMessages.addElement(title);
                  ServerConnectScreen.serverMessages.addElement(body.toString());
                  ServerConnectScreen.serverMessages.addElement(footer);
                  String recordsLine = reader.readLine();
                  String itemsLine = reader.readLine();
                  // Each item is trimmed and appended to the static messages list; earlier entries
                  // are kept, so repeated successful rounds accumulate.
                  String[] items = Utils.splitString(itemsLine, StringDecoder.pairsToString(new byte[]{(byte) constants[0], (byte) constants[55]}));

                  for(int i = constants[0]; i < items.length; i++) {
                     messages.addElement(items[i].trim());
                  }

                  Game.activeDialog = null;

                  try {
                     // Rows are parsed into new arrays first, so a bad row leaves the existing
                     // MainMidlet arrays untouched.
                     String[] rows = Utils.splitString(recordsLine, StringDecoder.pairsToString(new byte[]{(byte) constants[0], (byte) constants[55]}));
                     String[] newNames = new String[rows.length];
                     String[] newValues = new String[rows.length];
                     short[] newSizes = new short[rows.length];
                     byte[] newKinds = new byte[rows.length];
                     int[] newIds = new int[rows.length];

                     for(int i = constants[0]; i < rows.length; i++) {
                        // Each row must have at least four fields: name, value, a short size and a
                        // byte kind, read from indexes 0, 1, 2 (constants[4]) and 3
                        // (constants[5]). A missing field or unparsable number throws and lands in
                        // the parse-error dialog below.
                        String[] fields = Utils.splitString(rows[i].trim(), StringDecoder.pairsToString(new byte[]{(byte) constants[0], (byte) constants[29]}));
                        newNames[i] = fields[constants[0]];
                        newValues[i] = fields[constants[2]];
                        newSizes[i] = Short.parseShort(fields[constants[4]]);
                        newKinds[i] = Byte.parseByte(fields[constants[5]]);
                        // Ids are simply row positions, so the third row gets id 2.
                        newIds[i] = i;
                     }
                     // All five arrays are swapped only after every row parsed, keeping them the
                     // same length.
                     MainMidlet.names = newNames;
                     MainMidlet.values = newValues;
                     MainMidlet.sizes = newSizes;
                     MainMidlet.kinds = newKinds;
                     MainMidlet.ids = newIds;

                     // Persists the new records, wipes stored data, rebuilds and shows the loading
                     // screen, then clears loading to end the loop.
                     MainMidlet.saveData();
                     Storage.deleteAllStores();
                     Game.initScreens();
                     Game.loadingScreen.show();
                     loading = constants[0] != 0;
                  } catch (Exception parseError) {
                     // On a parse failure loading stays set, so the loop waits and polls again.
                     Game.showDialog(StringDecoder.pairsToString(new byte[]{
                           (byte) constants[0], (byte) constants[56], (byte) constants[43], (byte) constants[57],
                           (byte) constants[0], (byte) constants[58], (byte) constants[0], (byte) constants[22],
                           (byte) constants[0], (byte) constants[59], (byte) constants[0], (byte) constants[6],
                           (byte) constants[0], (byte) constants[60], (byte) constants[0], (byte) constants[32],
                           (byte) constants[0], (byte) constants[22], (byte) constants[0], (byte) constants[32],
                           (byte) constants[0], (byte) constants[60], (byte) constants[0], (byte) constants[9],
                           (byte) constants[0], (byte) constants[61], (byte) constants[0], (byte) constants[22],
                           (byte) constants[0], (byte) constants[33], (byte) constants[0], (byte) constants[41],
                           (byte) constants[0], (byte) constants[3], (byte) constants[0], (byte) constants[61],
                           (byte) constants[0], (byte) constants[22], (byte) constants[0], (byte) constants[33],
                           (byte) constants[0], (byte) constants[14], (byte) constants[0], (byte) constants[74],
                           (byte) constants[0], (byte) constants[75], (byte) constants[0], (byte) constants[14],
                           (byte) constants[0], (byte) constants[74]}));
                  }
               } else {
                  // Rejected reply: the second line is shown as the notice and the loop continues.
                  Game.showDialog(reader.readLine());
               }
            } catch (Exception e) {
               e.printStackTrace();
               // Any network or reading failure, including a null line reaching trim, ends up here
               // with a generic dialog.
               Game.showDialog(StringDecoder.pairsToString(new byte[]{
                     (byte) constants[0], (byte) constants[78], (byte) constants[0], (byte) constants[61],
                     (byte) constants[0], (byte) constants[79], (byte) constants[0], (byte) constants[9],
                     (byte) constants[0], (byte) constants[80], (byte) constants[0], (byte) constants[22],
                     (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[61],
                     (byte) constants[43], (byte) constants[81], (byte) constants[0], (byte) constants[22],
                     (byte) constants[0], (byte) constants[82], (byte) constants[43], (byte) constants[83],
                     (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[22],
                     (byte) constants[0], (byte) constants[9], (byte) constants[43], (byte) constants[84],
                     (byte) constants[0], (byte) constants[58], (byte) constants[0], (byte) constants[22],
                     (byte) constants[0], (byte) constants[19], (byte) constants[43], (byte) constants[85],
                     (byte) constants[0], (byte) constants[58], (byte) constants[0], (byte) constants[22],
                     (byte) constants[0], (byte) constants[33], (byte) constants[0], (byte) constants[14],
                     (byte) constants[0], (byte) constants[74], (byte) constants[0], (byte) constants[75],
                     (byte) constants[0], (byte) constants[14], (byte) constants[0], (byte) constants[74]}));
            }
         } catch (Exception ignored) {
         }
      }
   }

   /**
    * Fills all 87 entries from fixed expressions; it must run before any NetworkClient is
    * constructed or any other method runs.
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
    * Clears the static state; cinitclone must run again before the class is used, since
    * constructors and methods read constants and instance.
    */
   public static void clears() {
   	instance = null;
   	dirty = false;
   	loading = false;
   	authenticated = false;
   	messages = null;
   	resendPending = false;
   	constants = null;
   }
}
