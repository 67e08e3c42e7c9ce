/*
 * Shows a text panel with an input field and soft keys, and runs a blocking loop that polls a
 * server until a reply has been loaded. The constructor lays out the field, openPage fills in the
 * text and keys and then installs the dialog in AppCanvas.dialog, and render, applyState and
 * update pass work to the field before the base class. connectLoop shares the static flags done,
 * authenticated and greeted across passes, and it fills Bulletin.lines, the static entry list and
 * the Catalog arrays. Every layout number and byte table is read from the constants array. The
 * static block builds that array, clears nulls it, and cinitclone must run again before the
 * constructor or connectLoop reads it.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Modal input dialog whose static side also runs the server polling loop.
 */
public final class ConnectDialog extends BaseDialog {
	/**
	 * Text from openPage wrapped to the panel width; render draws it. It stays null until openPage
	 * runs.
	 */
	private String[] wrappedLines;

	/**
	 * Horizontal inset chosen once in the constructor. It sets the field's origin and width, the
	 * wrap width and the panel width.
	 */
	private int margin;

	/**
	 * Input field placed by the constructor. openPage clears it, render paints it, and it gets
	 * keys and ticks before the base class does.
	 */
	public InputField layout;

	// keeps connectLoop running while set
	public static boolean done;

	/**
	 * Whether the last reply's first line matched the expected string. While it is true, a new
	 * connection skips the handshake. clears resets it.
	 */
	public static boolean authenticated;

	/**
	 * Trimmed entry strings from accepted replies. A new pass adds to the list and never empties
	 * it. clears sets it to null and cinitclone builds a new empty list.
	 */
	public static EntryList entries;

	/**
	 * While this is false, each pass shows the title dialog first. It is set when the handshake is
	 * sent.
	 */
	public static boolean greeted;

	static {
		// Registers the class with Static before the constants and the entry list exist.
		Static.regClass(20);
		cinitclone();
	}

	/**
	 * Rebuilds the constants array and a fresh empty entry list. The static block calls it, and it
	 * is the only way to undo clears.
	 */
	public static void cinitclone() {
		initConstants();
		ConnectDialog.entries = new EntryList();
	}

	/**
	 * Needs constants to be filled. The margin comes from one constant, and a second constant
	 * replaces it on screens no wider than a threshold. The field is indented by the margin plus a
	 * constant, measured up from the bottom edge using Metrics.originX, and narrowed by a multiple
	 * of that indent so it stays centred.
	 */
	public ConnectDialog() {
		this.margin = constants[0];
		if (AppCanvas.screenWidth <= constants[1]) {
			this.margin = constants[2];
		}

		this.layout = new InputField();
		this.layout.originX = this.margin + constants[2];
		this.layout.originY = AppCanvas.screenHeight - Metrics.originX - constants[3];
		this.layout.width = AppCanvas.screenWidth - constants[4] * (this.margin + constants[2]);
		this.layout.height = Metrics.originX + constants[4];
		this.layout.visible = constants[5] != 0;

		// The field's inner widget becomes the child node, so the base class handles it beside the
		// two soft keys, and openPage places it on the bottom row.
		this.childNode = this.layout.innerWidget;
	}

	/**
	 * Resets the field and sets its input mode, then wraps the text to the screen width less the
	 * shifted margin. It builds a new left key each call and uses the caller's right key, which
	 * may be null. Nodes are placed around the screen centre on a shared bottom row.
	 */
	public final void openPage(final String text, final SoftKey rightKey, int inputMode) {
		try {
			this.layout.setText("");
			this.layout.setInputMode(inputMode);
			this.wrappedLines = Fonts.defaultFont.wrapText(text, AppCanvas.screenWidth - (this.margin << constants[5]));
			this.leftNode = new SoftKey(Drm.commandLabel, AppCanvas.getInstance(), constants[6], null);
			this.rightNode = rightKey;
			if (this.leftNode != null) {
				this.leftNode.x = AppCanvas.screenWidth / constants[4] - constants[7];
				this.leftNode.y = AppCanvas.screenHeight - constants[8];
			}

			if (this.rightNode != null) {
				this.rightNode.x = AppCanvas.screenWidth / constants[4] - constants[9];
				this.rightNode.y = AppCanvas.screenHeight - constants[8];
			}

			if (this.childNode != null) {
				this.childNode.x = AppCanvas.screenWidth / constants[4] + constants[10];
				this.childNode.y = AppCanvas.screenHeight - constants[8];
			}

			// The dialog is installed only after every step succeeded. If any step throws, the
			// trace is printed and the previous dialog stays on screen.
			AppCanvas.dialog = this;
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	@Override
	public final void render(final Painter gp) {
		// The panel sits above the bottom by a constant plus Metrics.offsetY. Its width equals the
		// wrap width used in openPage, so the wrapped lines fit.
		AppCanvas.spriteManager.drawPanel(gp, this.margin, AppCanvas.screenHeight - constants[11] - Metrics.offsetY, AppCanvas.screenWidth - (this.margin << constants[5]), constants[12], this.wrappedLines, null);
		this.layout.paint(gp);

		// The base render comes last, so the soft keys are drawn over the panel and the field.
		super.render(gp);
	}

	@Override
	public final void applyState(final int keyCode) {
		// The key goes to the field first and then to the base class, which deals with the soft
		// keys.
		this.layout.handleKey(keyCode);
		super.applyState(keyCode);
	}

	@Override
	public final void update() {
		this.layout.tick();
		super.update();
	}

	/**
	 * Polls the server while {@code done} is set; a valid reply loads the
	 * entries and the catalog and then clears {@code done}.
	 */
	public static void connectLoop() {
		// Each pass may show the title, then waits, connects, and handles one exchange. Only a
		// change to done ends the loop. The inner catch handles socket and reply errors, so this
		// outer catch mostly sees an interrupted sleep or a failing title dialog.
		while (ConnectDialog.done) {
			try {
				if (!ConnectDialog.greeted) {
					AppCanvas.showTitleDialog();
				}

				// The wait also comes before the first attempt, so attempts are at least about 3.1
				// seconds apart.
				Thread.sleep(3120L);

				// encoded server host
				final byte[] hostBytes = new byte[constants[13]];
				hostBytes[constants[14]] = (byte) constants[14];
				hostBytes[constants[5]] = (byte) constants[15];
				hostBytes[constants[4]] = (byte) constants[14];
				hostBytes[constants[16]] = (byte) constants[17];
				hostBytes[constants[18]] = (byte) constants[14];
				hostBytes[constants[19]] = (byte) constants[20];
				hostBytes[constants[21]] = (byte) constants[14];
				hostBytes[constants[22]] = (byte) constants[23];
				hostBytes[constants[24]] = (byte) constants[14];
				hostBytes[constants[25]] = (byte) constants[26];
				hostBytes[constants[2]] = (byte) constants[14];
				hostBytes[constants[27]] = (byte) constants[28];
				hostBytes[constants[29]] = (byte) constants[14];
				hostBytes[constants[30]] = (byte) constants[31];
				hostBytes[constants[32]] = (byte) constants[14];
				hostBytes[constants[33]] = (byte) constants[23];
				hostBytes[constants[34]] = (byte) constants[14];
				hostBytes[constants[35]] = (byte) constants[31];
				hostBytes[constants[36]] = (byte) constants[14];
				hostBytes[constants[37]] = (byte) constants[38];
				hostBytes[constants[39]] = (byte) constants[14];
				hostBytes[constants[40]] = (byte) constants[41];
				hostBytes[constants[42]] = (byte) constants[14];
				hostBytes[constants[43]] = (byte) constants[23];
				hostBytes[constants[44]] = (byte) constants[14];
				hostBytes[constants[45]] = (byte) constants[17];
				hostBytes[constants[8]] = (byte) constants[14];
				hostBytes[constants[46]] = (byte) constants[20];
				hostBytes[constants[47]] = (byte) constants[14];
				hostBytes[constants[48]] = (byte) constants[15];
				// Codec.pairsToString turns the table into the host name. The port is a single
				// constant.
				final String host = Codec.pairsToString(hostBytes);
				final int port = constants[49];
				// try-with-resources closes the socket on every path, including errors, so each
				// pass opens a new connection.
				try (Socket connect = Net.connect(host, port)) {
					final OutputStream outputStream = connect.getOutputStream();
					final PrintWriter out = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[5] != 0);
					final InputStream inputStream = connect.getInputStream();
					// Both directions use UTF-8, so handshake and reply text are encoded the same
					// way at each end.
					final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
					// The handshake goes out only until some pass is accepted. After that, a
					// connection just reads the reply.
					if (!ConnectDialog.authenticated) {
						out.println(Account.handshake);
						ConnectDialog.greeted = constants[5] != 0;
					}

					// At end of stream readLine returns null and trim throws NullPointerException,
					// which falls to the catch below and shows the connect-error text.
					final String reply = bufferedReader.readLine().trim();
					final byte[] okBytes = new byte[constants[4]];
					okBytes[constants[14]] = (byte) constants[14];
					okBytes[constants[5]] = (byte) constants[15];
					// A mismatch sets the flag back to false, so the next pass sends the handshake
					// again.
					ConnectDialog.authenticated = reply.equals(Codec.pairsToString(okBytes));

					if (ConnectDialog.authenticated) {
						// An accepted reply continues with a header line, a count line, that many
						// body lines, a footer, the item line and the entry line, in that order.
						final String header = bufferedReader.readLine();
						// A non-numeric count throws NumberFormatException and reaches the
						// connect-error path. A count of zero or less leaves the body empty.
						final int lineCount = Integer.parseInt(bufferedReader.readLine());
						final StringBuffer sb = new StringBuffer();
						for (int i = constants[14]; i < lineCount; ++i) {
							// Each body line is followed by the separator string. With a count of
							// 2, the body is line1, separator, line2, separator. A null line from
							// an early end of stream is appended as the text "null".
							final StringBuffer appended = sb.append(bufferedReader.readLine());
							final byte[] lineBreak = new byte[constants[4]];
							lineBreak[constants[14]] = (byte) constants[14];
							lineBreak[constants[5]] = (byte) constants[2];
							appended.append(Codec.pairsToString(lineBreak));
						}

						final String footer = bufferedReader.readLine();
						// Header, body and footer are added in that order on every accepted pass,
						// so repeated passes add more lines.
						Bulletin.lines.addElement(header);
						Bulletin.lines.addElement(sb.toString());
						Bulletin.lines.addElement(footer);
						final String itemData = bufferedReader.readLine();
						final String entryData = bufferedReader.readLine();
						final byte[] entrySeparator = new byte[constants[4]];
						entrySeparator[constants[14]] = (byte) constants[14];
						entrySeparator[constants[5]] = (byte) constants[50];
						// Entries are split, trimmed and appended before the catalog is parsed, so
						// they are kept even if catalog parsing fails.
						final String[] entryParts = StringUtil.split(entryData, Codec.pairsToString(entrySeparator));
						for (int j = constants[14]; j < entryParts.length; ++j) {
							ConnectDialog.entries.addElement(entryParts[j].trim());
						}

						// The current dialog is removed before parsing. On failure the load-error
						// wait message is what the user sees next.
						AppCanvas.dialog = null;
						try {
							final byte[] itemSeparator = new byte[constants[4]];
							itemSeparator[constants[14]] = (byte) constants[14];
							itemSeparator[constants[5]] = (byte) constants[50];
							final String[] itemRecords = StringUtil.split(itemData, Codec.pairsToString(itemSeparator));
							// Records are parsed into new arrays, so Catalog keeps its old arrays
							// if any record fails. The arrays are swapped in only after the whole
							// loop finishes.
							String[] newItemNames = new String[itemRecords.length];
							String[] newItemLabels = new String[itemRecords.length];
							short[] newItemFlags = new short[itemRecords.length];
							byte[] newItemTypes = new byte[itemRecords.length];
							int[] newItemIds = new int[itemRecords.length];
							for (int k = constants[14]; k < itemRecords.length; ++k) {
								final String record = itemRecords[k].trim();
								final byte[] fieldSeparator = new byte[constants[4]];
								fieldSeparator[constants[14]] = (byte) constants[14];
								fieldSeparator[constants[5]] = (byte) constants[51];
								// A record with too few fields throws
								// ArrayIndexOutOfBoundsException. That ends in the load-error
								// message, and the catalog arrays stay as they were.
								final String[] fields = StringUtil.split(record, Codec.pairsToString(fieldSeparator));
								newItemNames[k] = fields[constants[14]];
								newItemLabels[k] = fields[constants[5]];
								// Flags must fit in a short and types in a byte. A value out of
								// range or not numeric throws NumberFormatException and ends in
								// the load-error message. Fields after the fourth are ignored.
								newItemFlags[k] = Short.parseShort(fields[constants[4]]);
								newItemTypes[k] = Byte.parseByte(fields[constants[16]]);
								// Ids are just the record positions, so three records give 0, 1
								// and 2.
								newItemIds[k] = k;
							}
							// All five arrays have the record count as their length, so index k
							// describes the same item in each one.
							Catalog.itemNames = newItemNames;
							Catalog.itemLabels = newItemLabels;
							Catalog.itemFlags = newItemFlags;
							Catalog.itemTypes = newItemTypes;
							Catalog.itemIds = newItemIds;

							// The order is: save the catalog, remove the stores, rebuild the
							// layout, restart the transition, and finally update done. If any of
							// these throws, the load-error message shows and done is unchanged, so
							// polling goes on even though the Catalog arrays were already
							// replaced.
							Catalog.saveData();
							Storage.removeAllStores();
							AppCanvas.initLayout();
							AppCanvas.screenTransition.restart();
							ConnectDialog.done = constants[14] != 0;
						} catch (Exception parseError) {
							// The load-error text is built from a table and shown with showWait.
							// done is not touched, so the loop tries again.
							final byte[] loadError = new byte[constants[17]];
							loadError[constants[14]] = (byte) constants[14];
							loadError[constants[5]] = (byte) constants[52];
							loadError[constants[4]] = (byte) constants[13];
							loadError[constants[16]] = (byte) constants[53];
							loadError[constants[18]] = (byte) constants[14];
							loadError[constants[19]] = (byte) constants[54];
							loadError[constants[21]] = (byte) constants[14];
							loadError[constants[22]] = (byte) constants[55];
							loadError[constants[24]] = (byte) constants[14];
							loadError[constants[25]] = (byte) constants[56];
							loadError[constants[2]] = (byte) constants[14];
							loadError[constants[27]] = (byte) constants[57];
							loadError[constants[29]] = (byte) constants[14];
							loadError[constants[30]] = (byte) constants[58];
							loadError[constants[32]] = (byte) constants[14];
							loadError[constants[33]] = (byte) constants[59];
							loadError[constants[34]] = (byte) constants[14];
							loadError[constants[35]] = (byte) constants[55];
							loadError[constants[36]] = (byte) constants[14];
							loadError[constants[37]] = (byte) constants[59];
							loadError[constants[39]] = (byte) constants[14];
							loadError[constants[40]] = (byte) constants[58];
							loadError[constants[42]] = (byte) constants[14];
							loadError[constants[43]] = (byte) constants[60];
							loadError[constants[44]] = (byte) constants[14];
							loadError[constants[45]] = (byte) constants[61];
							loadError[constants[8]] = (byte) constants[14];
							loadError[constants[46]] = (byte) constants[55];
							loadError[constants[47]] = (byte) constants[14];
							loadError[constants[48]] = (byte) constants[62];
							loadError[constants[13]] = (byte) constants[14];
							loadError[constants[63]] = (byte) constants[64];
							loadError[constants[55]] = (byte) constants[14];
							loadError[constants[65]] = (byte) constants[66];
							loadError[constants[67]] = (byte) constants[14];
							loadError[constants[9]] = (byte) constants[61];
							loadError[constants[68]] = (byte) constants[14];
							loadError[constants[69]] = (byte) constants[55];
							loadError[constants[70]] = (byte) constants[14];
							loadError[constants[71]] = (byte) constants[62];
							loadError[constants[0]] = (byte) constants[14];
							loadError[constants[72]] = (byte) constants[73];
							loadError[constants[74]] = (byte) constants[14];
							loadError[constants[3]] = (byte) constants[75];
							loadError[constants[50]] = (byte) constants[14];
							loadError[constants[76]] = (byte) constants[77];
							loadError[constants[23]] = (byte) constants[14];
							loadError[constants[78]] = (byte) constants[73];
							loadError[constants[79]] = (byte) constants[14];
							loadError[constants[15]] = (byte) constants[75];
							AppCanvas.showWait(Codec.pairsToString(loadError));
						}
					} else {
						// On a rejected reply the next line from the server is shown as the wait
						// text, and a null line is passed through as is. Polling continues and the
						// handshake is sent again.
						AppCanvas.showWait(bufferedReader.readLine());
					}
				} catch (Exception ex) {
					// Any connect, read or parse failure outside the catalog block prints a trace
					// and shows a fixed message from a table. done is unchanged, so the next pass
					// retries.
					ex.printStackTrace();
					final byte[] connectError = new byte[constants[38]];
					connectError[constants[14]] = (byte) constants[14];
					connectError[constants[5]] = (byte) constants[80];
					connectError[constants[4]] = (byte) constants[14];
					connectError[constants[16]] = (byte) constants[61];
					connectError[constants[18]] = (byte) constants[14];
					connectError[constants[19]] = (byte) constants[81];
					connectError[constants[21]] = (byte) constants[14];
					connectError[constants[22]] = (byte) constants[60];
					connectError[constants[24]] = (byte) constants[14];
					connectError[constants[25]] = (byte) constants[82];
					connectError[constants[2]] = (byte) constants[14];
					connectError[constants[27]] = (byte) constants[55];
					connectError[constants[29]] = (byte) constants[14];
					connectError[constants[30]] = (byte) constants[83];
					connectError[constants[32]] = (byte) constants[14];
					connectError[constants[33]] = (byte) constants[61];
					connectError[constants[34]] = (byte) constants[13];
					connectError[constants[35]] = (byte) constants[84];
					connectError[constants[36]] = (byte) constants[14];
					connectError[constants[37]] = (byte) constants[55];
					connectError[constants[39]] = (byte) constants[14];
					connectError[constants[40]] = (byte) constants[85];
					connectError[constants[42]] = (byte) constants[13];
					connectError[constants[43]] = (byte) constants[86];
					connectError[constants[44]] = (byte) constants[14];
					connectError[constants[45]] = (byte) constants[83];
					connectError[constants[8]] = (byte) constants[14];
					connectError[constants[46]] = (byte) constants[55];
					connectError[constants[47]] = (byte) constants[14];
					connectError[constants[48]] = (byte) constants[60];
					connectError[constants[13]] = (byte) constants[13];
					connectError[constants[63]] = (byte) constants[87];
					connectError[constants[55]] = (byte) constants[14];
					connectError[constants[65]] = (byte) constants[54];
					connectError[constants[67]] = (byte) constants[14];
					connectError[constants[9]] = (byte) constants[55];
					connectError[constants[68]] = (byte) constants[14];
					connectError[constants[69]] = (byte) constants[83];
					connectError[constants[70]] = (byte) constants[13];
					connectError[constants[71]] = (byte) constants[88];
					connectError[constants[0]] = (byte) constants[14];
					connectError[constants[72]] = (byte) constants[54];
					connectError[constants[74]] = (byte) constants[14];
					connectError[constants[3]] = (byte) constants[55];
					connectError[constants[50]] = (byte) constants[14];
					connectError[constants[76]] = (byte) constants[62];
					connectError[constants[23]] = (byte) constants[14];
					connectError[constants[78]] = (byte) constants[73];
					connectError[constants[79]] = (byte) constants[14];
					connectError[constants[15]] = (byte) constants[75];
					connectError[constants[17]] = (byte) constants[14];
					connectError[constants[20]] = (byte) constants[77];
					connectError[constants[89]] = (byte) constants[14];
					connectError[constants[26]] = (byte) constants[73];
					connectError[constants[28]] = (byte) constants[14];
					connectError[constants[31]] = (byte) constants[75];
					AppCanvas.showWait(Codec.pairsToString(connectError));
				}
			} catch (Exception ex) {
				// tried again on the next pass
				continue;
			}
		}
	}

	/**
	 * Table of ints used for layout, indices, byte values and the port. The meaning of each index
	 * is known only from where it is used. It is null after clears.
	 */
	private static int[] constants;

	/**
	 * Allocates 90 slots and computes each one from literals and string lengths alone, so every
	 * call gives the same values.
	 */
	private static void initConstants() {
		constants = new int[90];
		constants[0] = (2 + 34 - -153 + 6 ^ (0x73 ^ 0x10) << " ".length()) << "   ".length();
		constants[1] = (0xa7 ^ 0xac) << (" ".length() << (" ".length() << " ".length()));
		constants[2] = (87 + 29 - 13 + 60 ^ (0x91 ^ 0xc2) << " ".length()) << " ".length();
		constants[3] = 0x69 ^ 0x3c ^ (0x22 ^ 0x1d) << " ".length();
		constants[4] = " ".length() << " ".length();
		constants[5] = " ".length();
		constants[6] = ((0xf8 ^ 0xc7) << (0x37 ^ 0x32)) + (1283 + 577 - 834 + 561 << " ".length())
				- (287 + 314 - 517 + 533 << "   ".length()) + (626 + 267 - -2261 + 1033) << " ".length();
		constants[7] = (0xbf ^ 0xba) << (0x39 ^ 0x3c);
		constants[8] = (0x2a ^ 0x27) << " ".length();
		constants[9] = 0xa9 ^ 0x8a;
		constants[10] = (0x6b ^ 0x60) << "   ".length();
		constants[11] = 213 + 207 - 390 + 209 ^ (0x38 ^ 0x69) << " ".length();
		constants[12] = 0x63 ^ 0x26;
		constants[13] = (0x5a ^ 0x55) << " ".length();
		constants[14] = ((0x65 ^ 0x68) << (" ".length() << (" ".length() << " ".length())) ^ 170 + 137 - 175 + 61)
				<< (" ".length() << " ".length())
				& (((0x46 ^ 0x53) << " ".length() ^ (0x6e ^ 0x55)) << (" ".length() << " ".length()) ^ -" ".length());
		constants[15] = (0x4a ^ 0x1f) << " ".length() ^ 0 + 10 - -40 + 105;
		constants[16] = "   ".length();
		constants[17] = (0xdc ^ 0xc5) << " ".length();
		constants[18] = " ".length() << (" ".length() << " ".length());
		constants[19] = 3 + 110 - 17 + 35 ^ (0xe0 ^ 0xa3) << " ".length();
		constants[20] = 0x92 ^ 0xa1;
		constants[21] = "   ".length() << " ".length();
		constants[22] = 0x4c ^ 0x4b;
		constants[23] = (0x2d ^ 0x22 ^ "   ".length() << "   ".length()) << " ".length();
		constants[24] = " ".length() << "   ".length();
		constants[25] = 0x5b ^ 0x52;
		constants[26] = 0xab ^ 0xae ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[27] = 0x94 ^ 0x9f;
		constants[28] = (0x5e ^ 0x45) << " ".length();
		constants[29] = "   ".length() << (" ".length() << " ".length());
		constants[30] = 0x81 ^ 0x8c;
		constants[31] = 0x57 ^ 0x60;
		constants[32] = (0x95 ^ 0x92) << " ".length();
		constants[33] = 91 + 37 - 46 + 87 ^ (0xe ^ 0x5d) << " ".length();
		constants[34] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[35] = 0x73 ^ 0x62;
		constants[36] = ((0x56 ^ 0x51) << (" ".length() << (" ".length() << " ".length())) ^ (0xc4 ^ 0xbd)) << " ".length();
		constants[37] = (0x49 ^ 0xc) << " ".length() ^ 134 + 24 - 122 + 117;
		constants[38] = (0x10 ^ 0x17) << "   ".length();
		constants[39] = ((0x3d ^ 0x7a) << " ".length() ^ 64 + 123 - 138 + 90) << (" ".length() << " ".length());
		constants[40] = (0x10 ^ 0x37) << " ".length() ^ (0xd6 ^ 0x8d);
		constants[41] = (0x78 ^ 0x59) << " ".length() ^ (0x55 ^ 0x2e);
		constants[42] = ((7 ^ 0x1c) << " ".length() ^ (0xd ^ 0x30)) << " ".length();
		constants[43] = " ".length() << ("   ".length() << " ".length()) ^ (0x36 ^ 0x61);
		constants[44] = "   ".length() << "   ".length();
		constants[45] = (0x31 ^ 0x7e) << " ".length() ^ 118 + 97 - 120 + 40;
		constants[46] = " ".length() << (7 ^ 2) ^ (0xac ^ 0x97);
		constants[47] = ((0x83 ^ 0xb6) << " ".length() ^ (0xc0 ^ 0xad)) << (" ".length() << " ".length());
		constants[48] = 114 + 163 - 123 + 23 ^ (0x2e ^ 5) << (" ".length() << " ".length());
		constants[49] = 2638 + 2034 - 4471 + 3132 << " ".length();
		constants[50] = ((0x6f ^ 0x24) << " ".length() ^ 92 + 95 - 142 + 112) << (" ".length() << " ".length());
		constants[51] = ((4 ^ 0x11) << " ".length() ^ (0x17 ^ 0x20)) << " ".length();
		constants[52] = (0x22 ^ 0x77 ^ (0xd ^ 0x2e) << " ".length()) << (" ".length() << " ".length());
		constants[53] = -(98 + 75 - 70 + 26 ^ (0x47 ^ 0x52) << "   ".length());
		constants[54] = 0x6d ^ 0x4e ^ (0x98 ^ 0xbd) << " ".length();
		constants[55] = " ".length() << (0x66 ^ 0x63);
		constants[56] = (30 + 78 - 45 + 72 ^ (2 ^ 0x25) << (" ".length() << " ".length())) << (" ".length() << " ".length());
		constants[57] = 172 + 155 - 96 + 14 ^ (0x42 ^ 0xf) << " ".length();
		constants[58] = 118 + 119 - 205 + 95 ^ (0xca ^ 0xc5) << " ".length();
		constants[59] = (0xdf ^ 0xc6) << (" ".length() << " ".length());
		constants[60] = (0x77 ^ 0x40) << " ".length();
		constants[61] = (0x73 ^ 0x7e) << "   ".length();
		constants[62] = (5 ^ 0x12) << " ".length() ^ (0x53 ^ 0xe);
		constants[63] = 0x18 ^ 7;
		constants[64] = -(0x8f ^ 0x90);
		constants[65] = 0xe ^ 0x2f;
		constants[66] = 0x4c ^ 0x25 ^ (0x52 ^ 0x57) << " ".length();
		constants[67] = ((0x68 ^ 0x63) << "   ".length() ^ (0xdd ^ 0x94)) << " ".length();
		constants[68] = ((0x6d ^ 0x60) << "   ".length() ^ (0xe9 ^ 0x88)) << (" ".length() << " ".length());
		constants[69] = 0x9a ^ 0xbf;
		constants[70] = (0x69 ^ 0x12 ^ (0x39 ^ 0x34) << "   ".length()) << " ".length();
		constants[71] = (0x9d ^ 0x9a) << " ".length() ^ (0x9f ^ 0xb6);
		constants[72] = 37 + 56 - 21 + 67 ^ (0xd7 ^ 0x86) << " ".length();
		constants[73] = 0xe0 ^ 0x85;
		constants[74] = (0x2d ^ 0x38) << " ".length();
		constants[75] = (0x17 ^ 0x2e) << " ".length();
		constants[76] = (0x42 ^ 0x15) << " ".length() ^ 12 + 61 - 39 + 97;
		constants[77] = (188 + 101 - 143 + 105 ^ "   ".length() << ("   ".length() << " ".length())) << " ".length();
		constants[78] = 125 + 41 - 123 + 128 ^ (0xb5 ^ 0x94) << (" ".length() << " ".length());
		constants[79] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[80] = 0 + 26 - 5 + 224 ^ (0xf ^ 0x50) << " ".length();
		constants[81] = -(0x35 ^ 0x14 ^ (0xed ^ 0xc0));
		constants[82] = 0x52 ^ 0x35;
		constants[83] = ((0xb2 ^ 0xa7) << "   ".length() ^ 97 + 130 - 64 + 18) << (" ".length() << " ".length());
		constants[84] = -(0x5a ^ 0x67);
		constants[85] = 4 ^ 0x6f;
		constants[86] = -(0x52 ^ 0x13);
		constants[87] = -(0x75 ^ 0x5a);
		constants[88] = -(0x1a ^ 0x3f);
		constants[89] = ((0x7a ^ 0x57) << " ".length() ^ (0xe7 ^ 0xb0)) << (" ".length() << " ".length());
	}

	/**
	 * Resets every static flag and drops the entry list and the constants. With done false,
	 * connectLoop returns at once. The constructor, openPage and render index constants, so they
	 * need cinitclone before use.
	 */
	public static void clears() {
		ConnectDialog.done = false;
		ConnectDialog.authenticated = false;
		ConnectDialog.entries = null;
		ConnectDialog.greeted = false;
		ConnectDialog.constants = null;
	}
}
