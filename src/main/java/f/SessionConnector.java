/*
 * Connects to a remote server in a retry loop and loads the item table and text data it sends. A
 * handshake is sent only until a reply authenticates; after a positive reply the stream is read in
 * a fixed order: a title, a counted block of lines, a file name, an item list and a message list.
 * The item list is parsed into parallel arrays that replace ItemTable's arrays, after which the
 * item store and UI are refreshed. The static flags are shared by every call. clears() resets them
 * and nulls messageList, so initStatics() must run before the next sync adds messages.
 */
package f;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class SessionConnector {
	/**
	 * Set only after the item table is installed and the UI refreshed; it is the sole exit
	 * condition of the sync loop.
	 */
	public static boolean loaded;
	/**
	 * Taken from the first reply line of each connection; while true, later connections skip
	 * sending the handshake.
	 */
	public static boolean authenticated;
	public static MessageList messageList;
	/**
	 * Set once the handshake is sent; while true, retries skip prepareConnection().
	 */
	public static boolean pendingReset;
	public boolean connected;

	public CatalogToken catalog;

	public int index;

	public SessionState state;

	public SessionType type;

	static {
		Static.regClass(179);
		initStatics();
	}

	public static void initStatics() {
		messageList = new MessageList();
	}

	public static void connectAndSync() {
		// Retries every few seconds until the server has sent the item table and it has been loaded.
		while (!loaded) {
			try {
				if (!pendingReset) {
					ClientUi.prepareConnection();
				}
				// The delay also runs before the first attempt, so each try waits 3120 ms.
				Thread.sleep(3120L);
				String server = ByteText.decode(new byte[] { 0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46,
						0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });
				int port = 6666;
				// try-with-resources closes the socket after each attempt, so every retry opens a
				// new connection.
				try (Socket socket = Connections.open(server, port)) {
					OutputStream outStream = socket.getOutputStream();
					// Autoflush makes println send the handshake at once, before the reply is
					// awaited.
					PrintWriter out = new PrintWriter(new OutputStreamWriter(outStream, StandardCharsets.UTF_8), true);
					InputStream in = socket.getInputStream();
					BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
					if (!authenticated) {
						out.println(ClientInfo.handshake);
						pendingReset = true;
					}
					// If the stream ends, readLine() yields null and trim() throws, which lands in
					// the catch below and the loop retries.
					String response = reader.readLine().trim();
					authenticated = response.equals(ByteText.decode(new byte[] { 0, 49 }));
					if (authenticated) {
						String title = reader.readLine();
						// The count says how many following lines form the block, e.g. "3" reads
						// three lines, each followed by the decoded separator.
						int lineCount = Integer.parseInt(reader.readLine());
						StringBuffer buffer = new StringBuffer();
						for (int i = 0; i < lineCount; i++) {
							buffer.append(reader.readLine()).append(ByteText.decode(new byte[] { 0, 10 }));
						}
						String fileName = reader.readLine();
						ReceivedData.entries.addElement(title);
						ReceivedData.entries.addElement(buffer.toString());
						ReceivedData.entries.addElement(fileName);
						String encodedList = reader.readLine();
						String encodedA = reader.readLine();
						String[] list = TextUtil.split(encodedA, ByteText.decode(new byte[] { 0, 44 }));
						for (int i = 0; i < list.length; i++) {
							messageList.addElement(list[i].trim());
						}
						ClientUi.cachedData = null;
						try {
							String[] listA = TextUtil.split(encodedList, ByteText.decode(new byte[] { 0, 44 }));
							// The arrays are filled completely before any is assigned, so a bad
							// entry leaves ItemTable unchanged.
							String[] newNames = new String[listA.length];
							String[] newDescriptions = new String[listA.length];
							short[] newIds = new short[listA.length];
							byte[] newTypes = new byte[listA.length];
							int[] newOrder = new int[listA.length];
							for (int i = 0; i < listA.length; i++) {
								String lineA = listA[i].trim();
								// Each entry needs four fields: name, description, a short id and
								// a byte type; a missing or non-numeric field throws into the
								// catch below.
								String[] parts = TextUtil.split(lineA, ByteText.decode(new byte[] { 0, 58 }));
								newNames[i] = parts[0];
								newDescriptions[i] = parts[1];
								newIds[i] = Short.parseShort(parts[2]);
								newTypes[i] = Byte.parseByte(parts[3]);
								newOrder[i] = i;
							}
							ItemTable.names = newNames;
							ItemTable.descriptions = newDescriptions;
							ItemTable.ids = newIds;
							ItemTable.types = newTypes;
							ItemTable.order = newOrder;
							ItemTable.rebuild();
							ItemStore.update();
							ClientUi.reloadData();
							ClientUi.mainView.refresh();
							// If parsing fails, loaded stays false and the loop reconnects;
							// messages already added stay in messageList and are appended again.
							loaded = true;
						} catch (Exception e) {
							ClientUi.showMessage(ByteText.decode(new byte[] { 0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0,
									111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0,
									99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
						}
					} else {
						// On rejection the server's next line is shown as the message.
						ClientUi.showMessage(reader.readLine());
					}
				} catch (Exception e) {
					e.printStackTrace();
					ClientUi.showMessage(ByteText.decode(new byte[] { 0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0,
							116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32,
							0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
				}
			} catch (Exception e) {
				// Covers interruption of the sleep and failures in prepareConnection(); the loop
				// simply tries again.
				continue;
			}
		}
	}

	public final int getCurrentValue() {
		// Requires catalog to be set and index to be within its slots array.
		return this.catalog.slots[this.index].value;
	}

	public static void clears() {
		loaded = false;
		authenticated = false;
		SessionConnector.messageList = null;
		SessionConnector.pendingReset = false;
	}

}
