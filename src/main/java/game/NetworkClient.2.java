/*
 * Manages one game server connection. It holds the streams and worker threads, and writes each
 * outgoing packet as a type byte, a two-byte length and the payload. Once encryption is on, it
 * applies a repeating-key XOR, with separate read and write positions into the key. A single
 * instance is created at class load, and other classes in the package reach its private state
 * through the static accessors. A separate static loop polls a fixed server over a plain socket,
 * sends a handshake, and on success loads news text, server messages and the server list before
 * clearing the flag that keeps it running.
 */
package game;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.io.SocketConnection;

/**
 * The static setup creates the one instance that getInstance returns; most fields are public, so
 * callers read and set connection state directly.
 */
public final class NetworkClient {
	/**
	 * Set in cinitclone and set to null by clears, so getInstance returns null after clears until
	 * cinitclone runs again.
	 */
	protected static NetworkClient instance;
	public boolean running = false;
	public ConnectionListener listener;
	/**
	 * open and active together gate connect, which starts a new attempt only when both are false;
	 * cleanup sets both false.
	 */
	public boolean open;
	public boolean active;
	/**
	 * Built with a reference to this client; enqueue reaches the message list through it.
	 */
	private final ConnectionHandler handler = new ConnectionHandler(this);
	public Thread sendThread;
	public Thread receiveThread;
	public Thread pingThread;
	public Thread timerThread;
	/**
	 * Running counter that writePacket raises by 5 per packet plus the payload length; cleanup
	 * does not reset it.
	 */
	public int bytesWritten;
	public int messageCount;
	public SocketConnection connection;
	public DataInputStream input;
	private DataOutputStream output;
	/**
	 * When true, writePacket XORs the type, the payload and, for most types, the length with
	 * cipherKey; connect and cleanup set it back to false.
	 */
	boolean encrypted;
	/**
	 * Must be non-null and non-empty whenever encrypted is true, because encode and decodeByte
	 * index it directly; cleanup sets it to null.
	 */
	public byte[] cipherKey = null;
	/**
	 * Next key index for decoding received bytes, kept apart from writePos so the two directions
	 * advance independently; each must stay in step with the peer's own counter.
	 */
	private byte readPos;
	private byte writePos;
	long lastActivity;
	public static boolean shutdown;
	/**
	 * Assigned only through setMessages; enqueue appends here and cleanup empties it, so it must
	 * be set before either runs.
	 */
	private ItemList messages;
	/**
	 * runLoop keeps polling while this is true and sets it false once the server list has loaded.
	 */
	public static boolean stopped;
	public String name = "";
	/**
	 * True once the server's first reply matches the expected text; while it is false, each poll
	 * sends the handshake again.
	 */
	public static boolean handshakeOk;
	/**
	 * Collects trimmed server messages from every successful poll; entries are appended here,
	 * never replaced.
	 */
	public static ItemList serverMessages;
	/**
	 * Set after the handshake line is sent; while it is false, each poll first calls
	 * Game.updateWaiting.
	 */
	public static boolean flagSent;
	// Table of values used to assemble the encoded text below.
	private static int[] codes;
	
	static {
		Static.regClass(114);
		// Runs once at class load, so codes and the instance exist before any other method is
		// used.
		cinitclone();
	}

	public static void cinitclone() {
		// initCodes must come first, because connect, writePacket and runLoop read codes whenever
		// they build text.
		initCodes();
		instance = new NetworkClient();
		serverMessages = new ItemList();
	}
	
	public static NetworkClient getInstance(){
		return instance;
	}

	public final boolean isOpen() {
		return this.open;
	}

	public final void setListener(ConnectionListener l) {
		this.listener = l;
	}

	/**
	 * Logs the target, then prepares a ConnectTask for host only when no connection is open or
	 * active; otherwise the call only logs.
	 */
	public final void connect(String host) {
		// Builds the log prefix one byte at a time. Both the index and the value come from codes,
		// and TextCodec.bytesToString turns the array into text; every other fixed text in this
		// class is produced the same way.
		byte[] prefix = new byte[codes[1]];
		prefix[codes[0]] = (byte) codes[0];
		prefix[codes[2]] = (byte) codes[3];
		prefix[codes[4]] = (byte) codes[0];
		prefix[codes[5]] = (byte) codes[6];
		prefix[codes[7]] = (byte) codes[0];
		prefix[codes[8]] = (byte) codes[9];
		prefix[codes[10]] = (byte) codes[0];
		prefix[codes[11]] = (byte) codes[9];
		prefix[codes[12]] = (byte) codes[0];
		prefix[codes[13]] = (byte) codes[14];
		prefix[codes[15]] = (byte) codes[0];
		prefix[codes[16]] = (byte) codes[3];
		prefix[codes[17]] = (byte) codes[0];
		prefix[codes[18]] = (byte) codes[19];
		prefix[codes[20]] = (byte) codes[0];
		prefix[codes[21]] = (byte) codes[22];
		prefix[codes[23]] = (byte) codes[0];
		prefix[codes[24]] = (byte) codes[19];
		prefix[codes[25]] = (byte) codes[0];
		prefix[codes[26]] = (byte) codes[6];
		prefix[codes[27]] = (byte) codes[0];
		prefix[codes[28]] = (byte) codes[22];
		StringBuilder builder = new StringBuilder(TextCodec.bytesToString(prefix)).append(host);
		byte[] separator = new byte[codes[4]];
		separator[codes[0]] = (byte) codes[0];
		separator[codes[2]] = (byte) codes[29];
		// Prints the prefix, host, a separator and ServerList.currentServer before the state
		// check, so every call logs even when it then does nothing.
		System.out.println(String.valueOf(builder.append(TextCodec.bytesToString(separator)).append(ServerList.currentServer)));
		if (isZero(this.open ? 1 : 0) && isZero(this.active ? 1 : 0)) {
			// Each new attempt begins unencoded, with no connection, until encrypted is set again.
			this.encrypted = false;
			this.connection = null;
			// Stored in sendThread, where cleanup later finds it and interrupts it if it is alive.
			this.sendThread = new Thread(new ConnectTask(this, host));
			WorkerPool.startWorker();
		}
	}

	/**
	 * Queues the packet instead of writing it; the list belongs to the handler's owner, and the
	 * handler was built with this client.
	 */
	public final void enqueue(final Packet packet) {
		this.handler.owner.messages.addElement(packet);
	}

	/**
	 * synchronized so that the type, length and payload of one packet never interleave with
	 * another caller's bytes, and so writePos advances in a single order.
	 */
	private synchronized void writePacket(final Packet packet) {
		final byte[] data = packet.toBytes();
		try {
			// Encoding the type byte uses up one key position.
			if (isNonZero(this.encrypted ? 1 : 0)) {
				this.output.writeByte(this.encode(packet.type));
			} else {
				this.output.writeByte(packet.type);
			}
			byte[] label = new byte[codes[30]];
			label[codes[0]] = (byte) codes[0];
			label[codes[2]] = (byte) codes[3];
			label[codes[4]] = (byte) codes[0];
			label[codes[5]] = (byte) codes[31];
			label[codes[7]] = (byte) codes[0];
			label[codes[8]] = (byte) codes[32];
			label[codes[10]] = (byte) codes[0];
			label[codes[11]] = (byte) codes[22];
			label[codes[12]] = (byte) codes[0];
			label[codes[13]] = (byte) codes[33];
			label[codes[15]] = (byte) codes[0];
			label[codes[16]] = (byte) codes[14];
			label[codes[17]] = (byte) codes[0];
			label[codes[18]] = (byte) codes[9];
			label[codes[20]] = (byte) codes[0];
			label[codes[21]] = (byte) codes[32];
			label[codes[23]] = (byte) codes[0];
			label[codes[24]] = (byte) codes[22];
			label[codes[25]] = (byte) codes[0];
			label[codes[26]] = (byte) codes[34];
			label[codes[27]] = (byte) codes[0];
			label[codes[28]] = (byte) codes[34];
			label[codes[1]] = (byte) codes[0];
			label[codes[35]] = (byte) codes[34];
			label[codes[36]] = (byte) codes[0];
			label[codes[37]] = (byte) codes[38];
			label[codes[39]] = (byte) codes[0];
			label[codes[40]] = (byte) codes[22];
			new StringBuffer(TextCodec.bytesToString(label)).append(packet.type).toString();
			if (isNotNull((Object) data)) {
				final int size = data.length;
				// The encrypted length goes out as two encoded bytes, high byte first, and uses
				// two key positions; a size of 300 gives bytes 1 and 44. Otherwise writeShort
				// writes the same big-endian order in plain form, so type -31 sends a plain length
				// even when its type byte and payload are encoded.
				if (notEquals(packet.type, -31) && isNonZero(this.encrypted ? 1 : 0)) {
					this.output.writeByte(this.encode((byte) (size >> 8)));
					this.output.writeByte(this.encode((byte) size));
				} else {
					this.output.writeShort(size);
				}
				// Encodes the payload in place in the array returned by toBytes, one key position
				// per byte, so writePos moves forward by data.length.
				if (isNonZero(this.encrypted ? 1 : 0)) {
					for (int i = 0; !isGreaterOrEqual(i, data.length); ++i) {
						data[i] = this.encode(data[i]);
					}
				}
				this.output.write(data);
				// A 10-byte payload, for example, adds 15 to the counter.
				this.bytesWritten += 5 + data.length;
			} else {
				// With no payload, a plain zero length is written even when encrypted is true, and
				// the key position does not move for it.
				this.output.writeShort(0);
				this.bytesWritten += 5;
			}
			this.output.flush();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	// XORs the byte with the next key byte, wrapping around the key.
	private byte encode(final byte data) {
		byte[] key = this.cipherKey;
		byte pos = this.writePos;
		// Uses the current position, then advances it; the wrap happens after use. With a 4-byte
		// key, positions run 0, 1, 2, 3; after the fourth call writePos is 4, which the check
		// turns back to 0.
		this.writePos = (byte) (pos + 1);
		// Masking with 0xFF and casting keeps the result in byte range; because XOR undoes itself,
		// the same key position both encodes and decodes a byte.
		byte result = (byte) (key[pos] & 0xFF ^ data & 0xFF);
		if (isGreaterOrEqual(this.writePos, this.cipherKey.length)) {
			this.writePos %= this.cipherKey.length;
		}
		return result;
	}

	/**
	 * Stops the engine first, then tears down the connection state.
	 */
	public final void disconnect() {
		Engine.instance.stop();
		this.cleanup();
	}

	/**
	 * Resets the key and both positions to 0 so a later session starts from the key's first byte,
	 * then empties the queue and releases the streams and threads.
	 */
	private void cleanup() {
		this.cipherKey = null;
		this.readPos = 0;
		this.writePos = 0;
		this.encrypted = false;
		this.open = false;
		this.active = false;
		// Requires setMessages to have run, since messages is dereferenced here before anything is
		// closed.
		this.messages.removeAllElements();
		// One try block covers every close and interrupt, so an exception from an earlier step
		// skips the later ones and is only printed.
		try {
			if (isNotNull((Object) this.connection)) {
				this.connection.close();
				this.connection = null;
			}
			if (isNotNull((Object) this.output)) {
				this.output.close();
				this.output = null;
			}
			if (isNotNull((Object) this.input)) {
				this.input.close();
				this.input = null;
			}
			if (isNotNull((Object) this.pingThread)) {
				// Only live threads are interrupted, but each reference is dropped either way.
				if (isNonZero(this.pingThread.isAlive() ? 1 : 0)) {
					this.pingThread.interrupt();
				}
				this.pingThread = null;
			}
			if (isNotNull((Object) this.timerThread)) {
				if (isNonZero(this.timerThread.isAlive() ? 1 : 0)) {
					this.timerThread.interrupt();
				}
				this.timerThread = null;
			}
			if (isNotNull((Object) this.sendThread)) {
				if (isNonZero(this.sendThread.isAlive() ? 1 : 0)) {
					this.sendThread.interrupt();
				}
				this.sendThread = null;
			}
			if (isNotNull((Object) this.receiveThread)) {
				if (isNonZero(this.receiveThread.isAlive() ? 1 : 0)) {
					this.receiveThread.interrupt();
				}
				this.receiveThread = null;
			}
			System.gc();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Static accessors that let other classes in the package reach this client's private fields
	 * and methods; sendPacket goes through the synchronized writePacket.
	 */
	static void setOutput(final NetworkClient x0, final DataOutputStream x1) {
		x0.output = x1;
	}

	static ConnectionHandler getHandler(final NetworkClient x0) {
		return x0.handler;
	}

	static void sendPacket(final NetworkClient x0, final Packet x1) {
		x0.writePacket(x1);
	}

	static void setMessages(final NetworkClient x0, final ItemList x1) {
		x0.messages = x1;
	}

	static ItemList getMessages(final NetworkClient x0) {
		return x0.messages;
	}

	/**
	 * Runs the full cleanup but, unlike disconnect, does not stop Engine.instance.
	 */
	static void resetState(final NetworkClient x0) {
		x0.cleanup();
	}

	// XORs a received byte with the next key byte, wrapping around the key.
	static byte decodeByte(final NetworkClient x0, final byte x1) {
		byte[] key = x0.cipherKey;
		byte pos = x0.readPos;
		x0.readPos = (byte) (pos + 1);
		byte result = (byte) (key[pos] & 0xFF ^ x1 & 0xFF);
		// Wraps readPos the same way encode wraps writePos, so receiving never shifts the sending
		// position.
		if (isGreaterOrEqual(x0.readPos, x0.cipherKey.length)) {
			x0.readPos %= x0.cipherKey.length;
		}
		return result;
	}

	/**
	 * Loops while stopped is true. Each pass waits, opens a fresh socket to a fixed address and
	 * port, and ends the loop only when the server list loads; any failure shows a dialog or is
	 * skipped, and the next pass retries.
	 */
	public static void runLoop() {
		while (NetworkClient.stopped) {
			try {
				if (isZero(NetworkClient.flagSent ? 1 : 0)) {
					Game.updateWaiting();
				}
				// Waits about three seconds before every attempt, the first one included.
				Thread.sleep(3120L);
				// Builds the server address text from codes; the port is fixed just below.
				byte[] addressBytes = new byte[codes[43]];
				addressBytes[codes[0]] = (byte) codes[0];
				addressBytes[codes[2]] = (byte) codes[44];
				addressBytes[codes[4]] = (byte) codes[0];
				addressBytes[codes[5]] = (byte) codes[45];
				addressBytes[codes[7]] = (byte) codes[0];
				addressBytes[codes[8]] = (byte) codes[46];
				addressBytes[codes[10]] = (byte) codes[0];
				addressBytes[codes[11]] = (byte) codes[47];
				addressBytes[codes[12]] = (byte) codes[0];
				addressBytes[codes[13]] = (byte) codes[48];
				addressBytes[codes[15]] = (byte) codes[0];
				addressBytes[codes[16]] = (byte) codes[49];
				addressBytes[codes[17]] = (byte) codes[0];
				addressBytes[codes[18]] = (byte) codes[50];
				addressBytes[codes[20]] = (byte) codes[0];
				addressBytes[codes[21]] = (byte) codes[47];
				addressBytes[codes[23]] = (byte) codes[0];
				addressBytes[codes[24]] = (byte) codes[50];
				addressBytes[codes[25]] = (byte) codes[0];
				addressBytes[codes[26]] = (byte) codes[51];
				addressBytes[codes[27]] = (byte) codes[0];
				addressBytes[codes[28]] = (byte) codes[52];
				addressBytes[codes[1]] = (byte) codes[0];
				addressBytes[codes[35]] = (byte) codes[47];
				addressBytes[codes[36]] = (byte) codes[0];
				addressBytes[codes[37]] = (byte) codes[45];
				addressBytes[codes[39]] = (byte) codes[0];
				addressBytes[codes[40]] = (byte) codes[46];
				addressBytes[codes[30]] = (byte) codes[0];
				addressBytes[codes[53]] = (byte) codes[44];
				String serverAddress = TextCodec.bytesToString(addressBytes);
				int serverPort = 6666;
				// try-with-resources closes the socket at the end of each pass, whether it
				// succeeded or not.
				try (Socket s = Sockets.open(serverAddress, serverPort)) {
					OutputStream out = s.getOutputStream();
					PrintWriter pw = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), true);
					InputStream in = s.getInputStream();
					BufferedReader br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
					// The handshake goes out only while handshakeOk is false; the PrintWriter was
					// created with autoflush, so println sends it at once.
					if (isZero(NetworkClient.handshakeOk ? 1 : 0)) {
						pw.println(ClientInfo.handshake);
						NetworkClient.flagSent = true;
					}
					// readLine returns null on a closed stream, and trim then throws, which the
					// catch below turns into the failure dialog.
					String response = br.readLine().trim();
					byte[] okBytes = new byte[codes[4]];
					okBytes[codes[0]] = (byte) codes[0];
					okBytes[codes[2]] = (byte) codes[44];
					// handshakeOk is recomputed on every pass, so a mismatched reply makes the
					// next pass send the handshake again.
					NetworkClient.handshakeOk = response.equals(TextCodec.bytesToString(okBytes));
					if (isNonZero(NetworkClient.handshakeOk ? 1 : 0)) {
						// After a matching reply the server sends a version line, a count line,
						// that many text lines, one more line, the server entry line and the
						// messages line.
						String version = br.readLine();
						String activeDialogRaw = br.readLine();
						// A count that is not a number throws NumberFormatException, which the
						// outer catch handles, not loadErr.
						int lines = Integer.parseInt(activeDialogRaw);
						StringBuffer activeDialog = new StringBuffer();
						// Reads at most lines lines and stops early at end of stream; each line is
						// followed by a fixed line-end text, so a count of 2 with lines a and b
						// gives a, end, b, end.
						for (int i = 0; !isGreaterOrEqual(i, lines); ++i) {
							String text = br.readLine();
							if (!isNotNull((Object) text)) {
								break;
							}
							StringBuffer line = activeDialog.append(text);
							byte[] lineEnd = new byte[codes[4]];
							lineEnd[codes[0]] = (byte) codes[0];
							lineEnd[codes[2]] = (byte) codes[15];
							line.append(TextCodec.bytesToString(lineEnd));
						}
						String fun = br.readLine();
						// Adds three entries in a fixed order: the version, the joined text, and
						// the line after them, each passed on as read.
						News.messages37.addElement(version);
						News.messages37.addElement(activeDialog.toString());
						News.messages37.addElement(fun);

						String active1 = br.readLine();
						String serverMessagesRaw = br.readLine();
						byte[] listSeparator = new byte[codes[4]];
						listSeparator[codes[0]] = (byte) codes[0];
						listSeparator[codes[2]] = (byte) codes[55];
						// Splits the messages line on a separator built from codes and trims every
						// piece.
						String[] serverMessagesData = Engine.split(serverMessagesRaw, TextCodec.bytesToString(listSeparator));
						for (int j = 0; !isGreaterOrEqual(j, serverMessagesData.length); ++j) {
							NetworkClient.serverMessages.addElement(serverMessagesData[j].trim());
						}
						Game.activeDialog = null;
						try {
							byte[] serverSeparator = new byte[codes[4]];
							serverSeparator[codes[0]] = (byte) codes[0];
							serverSeparator[codes[2]] = (byte) codes[55];
							String[] servers2 = Engine.split(active1, TextCodec.bytesToString(serverSeparator));
							// The new parallel arrays are filled first and assigned to ServerList
							// only after every entry parses, so a bad entry leaves the previous
							// list in place.
							String[] newKeys = new String[servers2.length];
							String[] newValues = new String[servers2.length];
							short[] newWeights = new short[servers2.length];
							byte[] newFlags = new byte[servers2.length];
							int[] newIndexes = new int[servers2.length];
							for (int k = 0; !isGreaterOrEqual(k, servers2.length); ++k) {
								String entry = servers2[k].trim();
								byte[] fieldSeparator = new byte[codes[4]];
								fieldSeparator[codes[0]] = (byte) codes[0];
								fieldSeparator[codes[2]] = (byte) codes[29];
								// Each entry needs at least four fields: key, value, a short
								// weight and a byte flag. Fewer fields, or a weight or flag that
								// does not parse, throws into loadErr; indexes records each
								// entry's position k.
								String[] parts = Engine.split(entry, TextCodec.bytesToString(fieldSeparator));
								newKeys[k] = parts[0];
								newValues[k] = parts[1];
								newWeights[k] = Short.parseShort(parts[2]);
								newFlags[k] = Byte.parseByte(parts[3]);
								newIndexes[k] = k;
							}
							ServerList.keys = newKeys;
							ServerList.values = newValues;
							ServerList.weights = newWeights;
							ServerList.flags = newFlags;
							ServerList.indexes = newIndexes;
							// Save, store cleanup, manager setup and map reload run in this order;
							// stopped is cleared last, so the loop ends only if all of them
							// succeed.
							ServerList.saveData();
							Storage.deleteLegacyStores();
							Game.initManagers();
							Game.mapView.reload();
							NetworkClient.stopped = false;
						} catch (Exception loadErr) {
							// On any load error, shows a fixed message built from codes. stopped
							// stays true, so the next pass retries, and server messages already
							// added above remain.
							byte[] message = new byte[codes[45]];
							message[codes[0]] = (byte) codes[0];
							message[codes[2]] = (byte) codes[56];
							message[codes[4]] = (byte) codes[43];
							message[codes[5]] = (byte) codes[57];
							message[codes[7]] = (byte) codes[0];
							message[codes[8]] = (byte) codes[58];
							message[codes[10]] = (byte) codes[0];
							message[codes[11]] = (byte) codes[22];
							message[codes[12]] = (byte) codes[0];
							message[codes[13]] = (byte) codes[59];
							message[codes[15]] = (byte) codes[0];
							message[codes[16]] = (byte) codes[6];
							message[codes[17]] = (byte) codes[0];
							message[codes[18]] = (byte) codes[60];
							message[codes[20]] = (byte) codes[0];
							message[codes[21]] = (byte) codes[32];
							message[codes[23]] = (byte) codes[0];
							message[codes[24]] = (byte) codes[22];
							message[codes[25]] = (byte) codes[0];
							message[codes[26]] = (byte) codes[32];
							message[codes[27]] = (byte) codes[0];
							message[codes[28]] = (byte) codes[60];
							message[codes[1]] = (byte) codes[0];
							message[codes[35]] = (byte) codes[9];
							message[codes[36]] = (byte) codes[0];
							message[codes[37]] = (byte) codes[61];
							message[codes[39]] = (byte) codes[0];
							message[codes[40]] = (byte) codes[22];
							message[codes[30]] = (byte) codes[0];
							message[codes[53]] = (byte) codes[33];
							message[codes[43]] = (byte) codes[0];
							message[codes[62]] = (byte) codes[41];
							message[codes[22]] = (byte) codes[0];
							message[codes[63]] = (byte) codes[3];
							message[codes[64]] = (byte) codes[0];
							message[codes[65]] = (byte) codes[61];
							message[codes[66]] = (byte) codes[0];
							message[codes[67]] = (byte) codes[22];
							message[codes[68]] = (byte) codes[0];
							message[codes[69]] = (byte) codes[33];
							message[codes[70]] = (byte) codes[0];
							message[codes[71]] = (byte) codes[14];
							message[codes[72]] = (byte) codes[0];
							message[codes[73]] = (byte) codes[74];
							message[codes[55]] = (byte) codes[0];
							message[codes[34]] = (byte) codes[75];
							message[codes[47]] = (byte) codes[0];
							message[codes[76]] = (byte) codes[14];
							message[codes[77]] = (byte) codes[0];
							message[codes[44]] = (byte) codes[74];
							Game.showInfoDialog(TextCodec.bytesToString(message));
						}
					} else {
						// On a mismatched reply, the server's next line is shown to the user as it
						// is.
						String errorMsg = br.readLine();
						Game.showInfoDialog(errorMsg);
					}
				} catch (Exception ex2) {
					// Covers socket errors, missing lines and bad counts: it prints the trace,
					// shows a fixed failure message, and the loop tries again.
					ex2.printStackTrace();
					byte[] message = new byte[codes[51]];
					message[codes[0]] = (byte) codes[0];
					message[codes[2]] = (byte) codes[78];
					message[codes[4]] = (byte) codes[0];
					message[codes[5]] = (byte) codes[61];
					message[codes[7]] = (byte) codes[0];
					message[codes[8]] = (byte) codes[79];
					message[codes[10]] = (byte) codes[0];
					message[codes[11]] = (byte) codes[9];
					message[codes[12]] = (byte) codes[0];
					message[codes[13]] = (byte) codes[80];
					message[codes[15]] = (byte) codes[0];
					message[codes[16]] = (byte) codes[22];
					message[codes[17]] = (byte) codes[0];
					message[codes[18]] = (byte) codes[19];
					message[codes[20]] = (byte) codes[0];
					message[codes[21]] = (byte) codes[61];
					message[codes[23]] = (byte) codes[43];
					message[codes[24]] = (byte) codes[81];
					message[codes[25]] = (byte) codes[0];
					message[codes[26]] = (byte) codes[22];
					message[codes[27]] = (byte) codes[0];
					message[codes[28]] = (byte) codes[82];
					message[codes[1]] = (byte) codes[43];
					message[codes[35]] = (byte) codes[83];
					message[codes[36]] = (byte) codes[0];
					message[codes[37]] = (byte) codes[19];
					message[codes[39]] = (byte) codes[0];
					message[codes[40]] = (byte) codes[22];
					message[codes[30]] = (byte) codes[0];
					message[codes[53]] = (byte) codes[9];
					message[codes[43]] = (byte) codes[43];
					message[codes[62]] = (byte) codes[84];
					message[codes[22]] = (byte) codes[0];
					message[codes[63]] = (byte) codes[58];
					message[codes[64]] = (byte) codes[0];
					message[codes[65]] = (byte) codes[22];
					message[codes[66]] = (byte) codes[0];
					message[codes[67]] = (byte) codes[19];
					message[codes[68]] = (byte) codes[43];
					message[codes[69]] = (byte) codes[85];
					message[codes[70]] = (byte) codes[0];
					message[codes[71]] = (byte) codes[58];
					message[codes[72]] = (byte) codes[0];
					message[codes[73]] = (byte) codes[22];
					message[codes[55]] = (byte) codes[0];
					message[codes[34]] = (byte) codes[33];
					message[codes[47]] = (byte) codes[0];
					message[codes[76]] = (byte) codes[14];
					message[codes[77]] = (byte) codes[0];
					message[codes[44]] = (byte) codes[74];
					message[codes[45]] = (byte) codes[0];
					message[codes[46]] = (byte) codes[75];
					message[codes[86]] = (byte) codes[0];
					message[codes[48]] = (byte) codes[14];
					message[codes[49]] = (byte) codes[0];
					message[codes[50]] = (byte) codes[74];
					Game.showInfoDialog(TextCodec.bytesToString(message));
				}
			} catch (Exception ex) {
				// Exceptions outside the socket block, such as an interrupted sleep, skip to the
				// next pass without ending the loop.
				continue;
			}
		}
	}

	private static void initCodes() {
		// Fills codes with 87 values computed from constant expressions; every text built in this
		// class reads its indexes and values from here, so entries must keep their positions.
		codes = new int[87];
		codes[0] = (0x1e ^ 0x4d) & ~(0xd5 ^ 0x86);
		codes[1] = ((0x3e ^ 0x69) << " ".length() ^ 64 + 15 - -21 + 65) << " ".length();
		codes[2] = " ".length();
		codes[3] = 0x1b ^ 0x76 ^ (0x8b ^ 0x8c) << " ".length();
		codes[4] = " ".length() << " ".length();
		codes[5] = "   ".length();
		codes[6] = 0x2a ^ 0x45;
		codes[7] = " ".length() << (" ".length() << " ".length());
		codes[8] = 0xbb ^ 0xbe ^ (0x5b ^ 0x72) & ~(0x15 ^ 0x3c);
		codes[9] = (0xb5 ^ 0x82) << " ".length();
		codes[10] = "   ".length() << " ".length();
		codes[11] = 0x94 ^ 0x93;
		codes[12] = " ".length() << "   ".length();
		codes[13] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x81 ^ 0xb8);
		codes[14] = 50 + 24 - -55 + 86 ^ (0x10 ^ 0x49) << " ".length();
		codes[15] = ((0x38 ^ 0x2d) << " ".length() ^ (0x85 ^ 0xaa)) << " ".length();
		codes[16] = 0xa2 ^ 0xa9;
		codes[17] = "   ".length() << (" ".length() << " ".length());
		codes[18] = 0x91 ^ 0x9c;
		codes[19] = (0x54 ^ 0x71 ^ (0x7c ^ 0x7b) << "   ".length()) << (" ".length() << " ".length());
		codes[20] = (109 + 115 - 99 + 68 ^ (0xc1 ^ 0xa2) << " ".length()) << " ".length();
		codes[21] = 0xa9 ^ 0xa6;
		codes[22] = " ".length() << (0x5b ^ 0x5e);
		codes[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		codes[24] = 0xa4 ^ 0xb5;
		codes[25] = (0x2e ^ 0x27) << " ".length();
		codes[26] = "   ".length() << "   ".length() ^ (0x8c ^ 0x87);
		codes[27] = (17 + 172 - 150 + 140 ^ (0x2b ^ 0x70) << " ".length()) << (" ".length() << " ".length());
		codes[28] = 119 + 28 - 96 + 84 ^ (0x5c ^ 0x15) << " ".length();
		codes[29] = (0xd9 ^ 0xc4) << " ".length();
		codes[30] = (0xc4 ^ 0xc3) << (" ".length() << " ".length());
		codes[31] = 67 + 57 - -41 + 28 ^ (0x93 ^ 0xb8) << (" ".length() << " ".length());
		codes[32] = (0 ^ 0x19) << (" ".length() << " ".length());
		codes[33] = 0x26 ^ 0x55;
		codes[34] = (0x47 ^ 0x70) << " ".length() ^ (0x57 ^ 0x14);
		codes[35] = 0xb5 ^ 0xa2;
		codes[36] = "   ".length() << "   ".length();
		codes[37] = (0x58 ^ 0x6b) << " ".length() ^ 102 + 117 - 173 + 81;
		codes[38] = (0xb4 ^ 0xab) << " ".length();
		codes[39] = (0x32 ^ 0x3f) << " ".length();
		codes[40] = 0xb8 ^ 0xa3;
		codes[41] = -(0x27 ^ 0x1a ^ (0x32 ^ 0x23) << " ".length());
		codes[42] = (0xd0 ^ 0x93) + ((0x80 ^ 0xb1) << (" ".length() << " ".length())) - (119 + 38 - 13 + 107)
				+ (193 + 155 - 328 + 223);
		codes[43] = (0x27 ^ 0x28) << " ".length();
		codes[44] = " ".length() << (" ".length() << " ".length()) ^ (0x57 ^ 0x62);
		codes[45] = (0x7d ^ 0x64) << " ".length();
		codes[46] = 0x61 ^ 0x52;
		codes[47] = ((0x76 ^ 0x79) << " ".length() ^ (0x66 ^ 0x6f)) << " ".length();
		codes[48] = 165 + 163 - 237 + 82 ^ (6 ^ 0x15) << "   ".length();
		codes[49] = ((0x75 ^ 0x20) << " ".length() ^ 73 + 90 - 54 + 68) << " ".length();
		codes[50] = 0x12 ^ 0x25;
		codes[51] = (0xb5 ^ 0xa0 ^ (0x64 ^ 0x6d) << " ".length()) << "   ".length();
		codes[52] = 0x19 ^ 0x20;
		codes[53] = 0xbb ^ 0xa6;
		codes[54] = 2580 + 2475 - 4785 + 3063 << " ".length();
		codes[55] = (0x43 ^ 2 ^ (0x71 ^ 0x54) << " ".length()) << (" ".length() << " ".length());
		codes[56] = (0xf ^ 0x1c) << (" ".length() << " ".length());
		codes[57] = -((0xa ^ 0x2b) << (" ".length() << " ".length()) ^ 136 + 15 - 34 + 56);
		codes[58] = 64 + 135 - 65 + 103 ^ (9 ^ 0x28) << (" ".length() << " ".length());
		codes[59] = (0xa8 ^ 0x95 ^ (0x13 ^ 0) << " ".length()) << (" ".length() << " ".length());
		codes[60] = 0xe8 ^ 0xaf ^ (0x8b ^ 0x98) << " ".length();
		codes[61] = (0x9a ^ 0x97) << "   ".length();
		codes[62] = (0x6d ^ 0x7c) << " ".length() ^ (0x42 ^ 0x7f);
		codes[63] = 22 + 27 - 2 + 110 ^ (0x5e ^ 0x71) << (" ".length() << " ".length());
		codes[64] = (0xb4 ^ 0xa5) << " ".length();
		codes[65] = 0x2b ^ 8;
		codes[66] = (0x35 ^ 0x3c) << (" ".length() << " ".length());
		codes[67] = 116 + 27 - -3 + 7 ^ (0x8d ^ 0xa2) << (" ".length() << " ".length());
		codes[68] = (0xb1 ^ 0xa2) << " ".length();
		codes[69] = 0xe ^ 0x29;
		codes[70] = (0x36 ^ 0x33) << "   ".length();
		codes[71] = 1 ^ 0x28;
		codes[72] = (0x6d ^ 0x78) << " ".length();
		codes[73] = " ".length() << (0xc3 ^ 0xc4) ^ 33 + 139 - 93 + 92;
		codes[74] = (0xa1 ^ 0x98) << " ".length();
		codes[75] = (0x81 ^ 0x90 ^ (0x99 ^ 0x8c) << " ".length()) << " ".length();
		codes[76] = (0xa ^ 0x19) << " ".length() ^ (9 ^ 0);
		codes[77] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		codes[78] = 0x68 ^ 0x1b ^ (9 ^ 0xe) << "   ".length();
		codes[79] = -((0x8c ^ 0xb3) << " ".length() ^ (0x8f ^ 0xb6) << " ".length());
		codes[80] = 0xf6 ^ 0x91;
		codes[81] = -(0x76 ^ 0x4b);
		codes[82] = (0x10 ^ 0xb) << "   ".length() ^ 100 + 81 - 60 + 58;
		codes[83] = -(0x45 ^ 4);
		codes[84] = -(0x93 ^ 0xbc);
		codes[85] = -(0xaa ^ 0x8f);
		codes[86] = ("   ".length() << (0x50 ^ 0x55) ^ (0x1d ^ 0x70)) << (" ".length() << " ".length());
	}

	/**
	 * Small predicates used throughout the conditions above; booleans reach isZero and isNonZero
	 * as 1 or 0.
	 */
	private static boolean notEquals(final int n, final int n2) {
		return n != n2;
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	private static boolean isNotNull(final Object o) {
		return o != null;
	}

	private static boolean isZero(final int n) {
		return n == 0;
	}

	private static boolean isGreaterOrEqual(final int n, final int n2) {
		return n >= n2;
	}

	/**
	 * Resets all static state. Afterwards getInstance returns null, and any text building that
	 * reads codes fails until cinitclone runs again.
	 */
	public static void clears() {
		instance = null;
		shutdown = false;
		stopped = false;
		handshakeOk = false;
		serverMessages = null;
		flagSent = false;
		codes = null;
	}
}
