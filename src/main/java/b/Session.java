/*
 * Provides a single on-screen text field with a send button (command 8000) and a delete button
 * (command 8001) that hands typed text to an InputListener, plus a static connectLoop that
 * downloads messages, a queue and a server list from a fixed host. open and update show the field,
 * onEvent reacts to the buttons, and send paints the field while it is active. connectLoop shares
 * the static flags finished, authenticated and greeted, which clears resets together with the
 * instance and the queue.
 */
package b;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Session implements CommandHandler {
	/**
	 * Created on the first getInstance call and dropped by clears, so the next call builds a fresh
	 * field.
	 */
	private static Session instance;
	/**
	 * send paints the field only while this is set, and deleting the last character in onEvent
	 * clears it.
	 */
	public boolean active = false;
	InputListener listener;
	/**
	 * Time of the last accepted send in milliseconds, checked by the one-second guard in onEvent.
	 */
	private long lastTime = 0;
	public InputField session;
	/**
	 * The ids 8000 and 8001 are the commands that onEvent switches on.
	 */
	public Button retryTimer = new Button(
			Texts.send, this, 8000, null, 1, MainCanvas.screenHeight - Layout.offsetY + 1);
	public Button pollTimer = new Button(
			Texts.close, this, 8001, null, MainCanvas.screenWidth - 53, MainCanvas.screenHeight - Layout.offsetY + 1);
	public Button idleTimer = null;
	public String message;
	/**
	 * connectLoop keeps running only while this is true.
	 */
	public static boolean finished;
	public static boolean authenticated;
	/**
	 * Filled from the comma-split queue line of a server reply; clears leaves it null until
	 * cinitclone runs again.
	 */
	public static StringList queue;
	public static boolean greeted;

	static {
		Static.regClass(87);
		cinitclone();
	}

	public static void cinitclone() {
		queue = new StringList();
	}

	public static Session getInstance() {
		return isNull(instance) ? (Session.instance = new Session()) : instance;
	}

	protected Session() {
		this.session = new InputField();
		final InputField editor = this.session;
		final byte[] bytes = new byte[8];
		bytes[0] = 0;
		bytes[1] = 99;
		bytes[2] = 0;
		bytes[3] = 104;
		bytes[4] = 0;
		bytes[5] = 97;
		bytes[6] = 0;
		bytes[7] = 116;
		editor.title = TextCodec.pairsToString(bytes);
		// A 16-pixel margin on each side: the field starts at x 16 and is 32 pixels narrower than
		// the screen.
		this.session.originX = 16;
		this.session.width = Screen.instance.getScreenWidth() - 32;
		this.session.height = Layout.originX + 2;
		this.session.visible = true;
		this.session.setMaxLength(40);
	}

	public final void open(final int key, final InputListener listener, final String message) {
		this.pollTimer.label = Texts.delete;
		this.message = message;
		// The key goes to the field first, so activation depends on whether this key leaves any
		// text.
		this.session.handleKey(key);
		if (!this.session.getText().equals("") && isNull(MainCanvas.dialog)) {
			// The listener is replaced only when the field activates, which also requires that no
			// dialog is open.
			this.listener = listener;
			this.active = true;
		}
		this.session.placeholder = message;
	}

	public final void update(final String message) {
		this.pollTimer.label = Texts.delete;
		this.message = message;
		// Unlike open, this activates even with empty text; on touch screens it also opens the
		// editor.
		if (isNull(MainCanvas.dialog)) {
			this.active = true;
			if (MainCanvas.touchEnabled) {
				this.session.openEditor();
			}
		}
		this.session.placeholder = message;
	}

	/**
	 * Despite its name, this only paints the field when it is active.
	 */
	public final void send(final GraphicsContext context) {
		if (this.active) {
			this.session.paint(context);
		}
	}

	@Override
	public final void onEvent(final int command, final Object target) {
		int n;
		if ((n = command) != 8000) {
			if (n != 8001) {
				return;
			}
			// Each delete press removes one character; once the text is empty the field hides and
			// the listener gets onCancel.
			this.session.deleteBackward();
			if (this.session.getText().equals("")) {
				this.active = false;
				this.listener.onCancel();
			}
			return;
		} else {
			if (isNotNull(this.listener)) {
				final long currentTime = System.currentTimeMillis();
				// Ignore repeated sends within one second
				if (currentTime - this.lastTime < 1000L) {
					return;
				}
				this.lastTime = currentTime;
				this.listener.onSubmit(this.session.getText(), this.message);
				this.session.setText("");
				this.pollTimer.label = Texts.delete;
			}
			return;
		}
	}

	public static void connectLoop() {
		// Keeps retrying until the server list has been loaded
		while (Session.finished) {
			try {
				if (!Session.greeted) {
					MainCanvas.showTitleDialog();
				}
				// The 3120 ms pause comes before every attempt, including the first.
				Thread.sleep(3120L);
				final String host = TextCodec.pairsToString((new byte[] { 0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 }));
				final int port = 6666;
				try (final Socket socket = Network.connect(host, port)) {
					final OutputStream outputStream = socket.getOutputStream();
					final PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
					final InputStream inputStream = socket.getInputStream();
					final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
					// The handshake is sent only until a reply authenticates, and greeted stops
					// the title dialog from showing again.
					if (!Session.authenticated) {
						writer.println(Protocol.handshake);
						Session.greeted = true;
					}
					Session.authenticated = reader.readLine().trim().equals(TextCodec.pairsToString((new byte[] { 0, 49 })));
					if (Session.authenticated) {
						final String header = reader.readLine();
						// A reply holds a header, a line count, that many body lines, a footer, a
						// server line and a queue line, read in that order.
						final int lineCount = Integer.parseInt(reader.readLine());
						final StringBuffer body = new StringBuffer();
						int line = 0;
						for (; !isAtLeast(line, lineCount); ++line) {
							body.append(reader.readLine()).append(TextCodec.pairsToString((new byte[] { 0, 10 })));
						}
						final String footer = reader.readLine();
						// Header, joined body and footer are added as three separate entries.
						MessageStore.messages13.addElement(header);
						MessageStore.messages13.addElement(body.toString());
						MessageStore.messages13.addElement(footer);
						final String serverLine = reader.readLine();
						final String queueLine = reader.readLine();
						final String[] queueItems = StringUtils.split(queueLine, TextCodec.pairsToString((new byte[] { 0, 44 })));
						int n = 0;
						for (; !isAtLeast(n, queueItems.length); ++n) {
							Session.queue.addElement(queueItems[n].trim());
						}
						try {
							MainCanvas.dialog = null;
							final String[] entries = StringUtils.split(serverLine, TextCodec.pairsToString((new byte[] { 0, 44 })));
							String[] newNames = new String[entries.length];
							String[] newHosts = new String[entries.length];
							short[] newPorts = new short[entries.length];
							byte[] newTypes = new byte[entries.length];
							int[] newIds = new int[entries.length];
							int n2 = 0;
							while (!isAtLeast(n2, entries.length)) {
								final String entry = entries[n2].trim();
								// Each entry has four fields: name, host, port parsed as a short
								// and type parsed as a byte, and its id is its position, so the
								// third entry gets id 2.
								final String[] parts = StringUtils.split(entry, TextCodec.pairsToString((new byte[] { 0, 58 })));
								newNames[n2] = parts[0];
								newHosts[n2] = parts[1];
								newPorts[n2] = Short.parseShort(parts[2]);
								newTypes[n2] = Byte.parseByte(parts[3]);
								newIds[n2] = n2;
								++n2;
							}
							// The new arrays are assigned only after every entry parses, so a
							// parse failure in the loop keeps the previous table and shows a
							// message instead.
							ServerTable.names = newNames;
							ServerTable.hosts = newHosts;
							ServerTable.ports = newPorts;
							ServerTable.types = newTypes;
							ServerTable.ids = newIds;
							ServerTable.saveData();
							RecordStores.removeAllStores();
							MainCanvas.initLayout();
							MainCanvas.screenTransition.refresh();
							// Success ends the loop; any failed pass leaves finished set and
							// repeats after the next pause.
							Session.finished = false;
						}
						catch (Exception listError) {
							MainCanvas.showWait(TextCodec.pairsToString((new byte[] { 0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 })));
						}
					} else {
						// On rejection, the next reply line is shown as the wait message.
						MainCanvas.showWait(reader.readLine());
					}
				}
				catch (Exception connectError) {
					// A connect or read failure prints the trace and shows a message, and the loop
					// tries again.
					connectError.printStackTrace();
					MainCanvas.showWait(TextCodec.pairsToString((new byte[] { 0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 })));
				}
			}
			catch (Exception ex) {
				// retried on the next pass
			}
		}
	}

	private static boolean isAtLeast(final int n, final int n2) {
		return n >= n2;
	}

	private static boolean isNotNull(final Object o) {
		return o != null;
	}

	private static boolean isNull(final Object o) {
		return o == null;
	}

	public static void clears() {
		Session.instance = null;
		Session.finished = false;
		Session.authenticated = false;
		Session.queue = null;
		Session.greeted = false;
	}
}
