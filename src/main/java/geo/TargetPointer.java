/*
 * Animates a pointer sprite that eases toward the scene's current target object or target sprite,
 * and runs a static polling loop that downloads data from a server. Each step() call works out an
 * aim point on the target, moves the position by a shifted velocity, and calls reset() to detach
 * the pointer once it is inside the target's box or the cooldown reaches zero. draw() turns the
 * bearing to the target into a sector and looks up the image and transform for it. The lookup
 * tables and every other number come from the constants table, which must be built before any
 * other member is used. The network loop sends a handshake, reads a text block into Inbox and
 * records into DataStore, then refreshes the game and clears ready to stop.
 */
package geo;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class TargetPointer {
	/**
	 * step() lowers this only while it is positive and resets the pointer whenever it is zero, so
	 * its value limits how many steps the pointer may chase a target.
	 */
	public int cooldown = constants[39];
	/**
	 * Public current position; step() moves it toward targetX/targetY, and draw() paints the frame
	 * here.
	 */
	public int posX;
	public int posY;
	/**
	 * Aim point, recomputed from the scene's target at the start of each step() that has a target.
	 */
	private int targetX;
	private int targetY;
	/**
	 * Per-axis motion state in scaled units: acceleration is the shifted gap, velocity sums it,
	 * and position moves by velocity shifted right.
	 */
	private int accelX;
	private int accelY;
	private int velX;
	private int velY;
	private Scene scene;
	/**
	 * Image set whose buffer entries draw() picks through frameIndices.
	 */
	private ImageSet tiles = null;

	/**
	 * Maps a frame number to an index into tiles.buffer; any slot not written in cinitclone keeps
	 * Java's default 0.
	 */
	private static byte[] frameIndices;
	/**
	 * Sector boundaries: draw() treats entries i and i+1 as the inclusive lower and upper bound of
	 * sector i.
	 */
	private static int[] thresholds;
	/**
	 * Per-frame value passed to ImageUtil.drawFrame next to the image; its length is also the
	 * cutoff above which draw() falls back to frame constants[39].
	 */
	private static int[] frameIds;

	/**
	 * Loop condition of runNetworkLoop; the successful record load clears it, which ends the loop.
	 */
	public static boolean ready;
	/**
	 * Recomputed from the status line on every connection; while false, the next connection sends
	 * the handshake again.
	 */
	public static boolean authenticated;
	/**
	 * Collects every trimmed item from each successful response; repeated items are appended
	 * again, not merged.
	 */
	public static MessageList messages;
	/**
	 * Set once a handshake has been sent; until then each pass of the loop shows the default info
	 * first.
	 */
	public static boolean sendPending;
	/**
	 * Filled by initConstants; every array size, index, shift, bound, byte and the port in this
	 * class are read from it.
	 */
	private static int[] constants;

	static {
		Static.regClass(18);
		// Registration happens before the tables exist; cinitclone is public, so the same setup
		// can run again after clears() has nulled everything.
		cinitclone();
	}

	public static void cinitclone() {
		// Must come first, because every length and index below reads the constants table.
		initConstants();
		byte[] indices = new byte[constants[0]];
		indices[constants[1]] = (byte) constants[1];
		indices[constants[2]] = (byte) constants[2];
		indices[constants[3]] = (byte) constants[1];
		indices[constants[4]] = (byte) constants[1];
		indices[constants[5]] = (byte) constants[2];
		indices[constants[6]] = (byte) constants[1];
		indices[constants[7]] = (byte) constants[1];
		indices[constants[8]] = (byte) constants[2];
		indices[constants[9]] = (byte) constants[1];
		indices[constants[10]] = (byte) constants[1];
		indices[constants[11]] = (byte) constants[2];
		indices[constants[12]] = (byte) constants[1];
		indices[constants[13]] = (byte) constants[1];
		indices[constants[14]] = (byte) constants[2];
		indices[constants[15]] = (byte) constants[1];
		indices[constants[16]] = (byte) constants[1];
		indices[constants[17]] = (byte) constants[2];
		indices[constants[18]] = (byte) constants[1];
		// The static field is assigned only after all slots are written.
		frameIndices = indices;
		// angle boundaries of the direction sectors
		int[] bounds = new int[constants[14]];
		bounds[constants[1]] = constants[12];
		bounds[constants[2]] = constants[19];
		bounds[constants[3]] = constants[20];
		bounds[constants[21]] = constants[22];
		bounds[constants[4]] = constants[23];
		bounds[constants[5]] = constants[24];
		bounds[constants[6]] = constants[25];
		bounds[constants[26]] = constants[27];
		bounds[constants[7]] = constants[28];
		bounds[constants[8]] = constants[29];
		bounds[constants[9]] = constants[30];
		bounds[constants[31]] = constants[32];
		bounds[constants[10]] = constants[33];
		bounds[constants[11]] = constants[34];
		bounds[constants[12]] = constants[35];
		bounds[constants[36]] = constants[37];
		bounds[constants[13]] = constants[38];
		thresholds = bounds;
		// Sized by constants[36], the same value draw() uses as its cutoff, so any frame draw()
		// picks stays inside this array.
		int[] transforms = new int[constants[36]];
		transforms[constants[3]] = constants[6];
		transforms[constants[21]] = constants[5];
		transforms[constants[4]] = constants[5];
		transforms[constants[5]] = constants[5];
		transforms[constants[6]] = constants[2];
		transforms[constants[26]] = constants[2];
		transforms[constants[7]] = constants[3];
		transforms[constants[8]] = constants[3];
		transforms[constants[9]] = constants[21];
		transforms[constants[31]] = constants[4];
		transforms[constants[10]] = constants[4];
		transforms[constants[11]] = constants[4];
		transforms[constants[12]] = constants[1];
		frameIds = transforms;
		// A new list is created here, so running cinitclone again after clears() starts with no
		// messages.
		messages = new MessageList();
	}

	/**
	 * Only the references are kept; position, velocity and target start at Java defaults, and
	 * cooldown starts at its field initializer.
	 */
	public TargetPointer(Scene scene, ImageSet tiles) {
		this.scene = scene;
		this.tiles = tiles;
	}

	// Moves the pointer toward its target; resets once it is inside the target or the cooldown has run out.
	public final void step() {
		// The chase runs only when the scene has a target object or a target sprite; with neither,
		// control falls through to reset().
		if (!isNull(scene.targetObject) || isNotNull(scene.targetSprite)) {
			// When both are set, the target object wins over the sprite.
			if (isNotNull(scene.targetObject)) {
				targetX = scene.targetObject.x;
				// The aim point is offset from the target's y by height / constants[21]; the same
				// divisor later sets the half-size of the arrival box.
				targetY = scene.targetObject.y - scene.targetObject.height / constants[21];
			} else if (isNotNull(scene.targetSprite)) {
				targetX = scene.targetSprite.x;
				targetY = scene.targetSprite.y - scene.targetSprite.height / constants[21];
			}
			// Both gaps are taken before either axis moves, so the snap tests and the shift choice
			// all use where this step began.
			int deltaX = targetX - posX;
			int deltaY = targetY - posY;
			// The signed sum deltaX + deltaY, not a distance, picks the shift: it is tested
			// against constants[40] first, then constants[41]; otherwise constants[21] stays.
			int shift = constants[21];
			if (isLess(deltaX + deltaY, constants[40])) {
				shift = constants[3];
			} else if (isLess(deltaX + deltaY, constants[41])) {
				shift = constants[2];
			}

			// An axis already on its target is left alone, and its velocity is not updated.
			if (isNotEqual(posX, targetX)) {
				// A small positive gap below constants[4], or a negative gap above constants[42],
				// snaps the axis exactly onto the target instead of taking another eased step.
				if (isPositive(deltaX) && isLess(deltaX, constants[4])) {
					posX = targetX;
				} else if (isNegative(deltaX) && isGreater(deltaX, constants[42])) {
					posX = targetX;
				} else {
					// Subtraction binds tighter than <<, so the whole gap is shifted. For example,
					// a gap of 10 with shift s moves posX by (velX + (10 << constants[2])) >> s.
					accelX = targetX - posX << constants[2];
					velX += accelX;
					posX += velX >> shift;
					// Only the bits also set in constants[12] survive; the masked velocity is what
					// the next step adds to.
					velX &= constants[12];
				}
			}

			// Same easing as the X axis, using deltaY and velY.
			if (isNotEqual(posY, targetY)) {
				if (isPositive(deltaY) && isLess(deltaY, constants[4])) {
					posY = targetY;
				} else if (isNegative(deltaY) && isGreater(deltaY, constants[42])) {
					posY = targetY;
				} else {
					accelY = targetY - posY << constants[2];
					velY += accelY;
					posY += velY >> shift;
					velY &= constants[12];
				}
			}

			// Edges start from the same table entry as cooldown and are replaced below with the
			// target's box.
			int left = constants[39];
			int top = constants[39];
			int right = constants[39];
			int bottom = constants[39];
			// The box is centred on the aim point, with half-width and half-height of width and
			// height / constants[21], taken from the same target chosen above.
			if (isNotNull(scene.targetObject)) {
				left = targetX - scene.targetObject.width / constants[21];
				right = targetX + scene.targetObject.width / constants[21];
				top = targetY - scene.targetObject.height / constants[21];
				bottom = targetY + scene.targetObject.height / constants[21];
			} else if (isNotNull(scene.targetSprite)) {
				left = targetX - scene.targetSprite.width / constants[21];
				right = targetX + scene.targetSprite.width / constants[21];
				top = targetY - scene.targetSprite.height / constants[21];
				bottom = targetY + scene.targetSprite.height / constants[21];
			}

			// Lowered by constants[1] only while positive, so a negative cooldown is never counted
			// down.
			if (isPositive(cooldown)) {
				cooldown -= constants[1];
			}

			// The chase continues only while cooldown is nonzero and the position is outside the
			// box. The bottom test isGreater equals !isLessOrEqual, so all four edges count as
			// inside.
			if (isNonZero(cooldown) && (!isGreaterOrEqual(posX, left)
					|| !isLessOrEqual(posX, right)
					|| !isGreaterOrEqual(posY, top)
					|| isGreater(posY, bottom))) {
				return;
			}
		}
		// Reached when there is no target, the cooldown is zero, or the pointer has arrived.
		reset();
	}

	/**
	 * Detaches the pointer from the scene and clears all motion state to constants[39]. The
	 * position is cleared too, so a reused pointer starts from that value rather than from where
	 * it stopped.
	 */
	private void reset() {
		scene.pointer = null;
		int zero = constants[39];
		velY = zero;
		velX = zero;
		accelY = zero;
		accelX = zero;
		targetY = zero;
		targetX = zero;
		posY = zero;
		posX = zero;
		scene.invalidate();
		// Converting the boolean to 0 or 1 and testing for nonzero is just a test of
		// scene.visible; repaint runs only for a visible scene, while invalidate always runs.
		if (isNonZero(scene.visible ? 1 : 0)) {
			scene.repaint();
		}
	}

	// Picks the frame and transform for the direction toward the target.
	public final void draw(DrawContext context) {
		// The y gap is negated, so a target higher on screen (smaller y) gives a positive vertical
		// component to the bearing.
		int angle = MathUtil.bearing(targetX - posX, -(targetY - posY));
		int sector = constants[39];
		int frame;

		// Scans sectors in order and takes the first i with thresholds[i] <= angle <=
		// thresholds[i+1]; an angle equal to a shared bound therefore picks the lower sector.
		while (true) {
			// After thresholds.length - 1 ranges with no match, the angle falls outside every
			// sector and frame constants[39] is used.
			if (isGreaterOrEqual(sector, thresholds.length - constants[1])) {
				frame = constants[39];
				break;
			}

			if (!isGreaterOrEqual(angle, thresholds[sector])
					|| !isLessOrEqual(angle, thresholds[sector + constants[1]])) {
				sector++;
				continue;
			}

			// Sectors at or beyond constants[36], the length of frameIds, also map to frame
			// constants[39], which keeps frameIds[frame] in range.
			if (isGreaterOrEqual(sector, constants[36])) {
				frame = constants[39];
			} else {
				frame = sector;
			}
			break;
		}

		try {
			// frameIndices picks the image in tiles.buffer, frameIds supplies the per-frame value,
			// and the pointer is drawn at its current position.
			ImageUtil.drawFrame(context, tiles.buffer[frameIndices[frame]], posX, posY, frameIds[frame], constants[3]);
		} catch (Exception e) {
			return;
		}
	}

	// Keeps polling the server while ready is set.
	public static void runNetworkLoop() {
		// Any Throwable that escapes the loop is rethrown unchanged through rethrow, without
		// wrapping.
		try {
			// ready is read at the top of each pass; the successful load clears it, so the loop
			// exits after that pass.
			while (!isZero(ready ? 1 : 0)) {
				try {
					// The default info shows each pass until a handshake has been sent.
					if (isZero(sendPending ? 1 : 0)) {
						GameController.showDefaultInfo();
					}
					// The fixed pause comes before every attempt, including the first.
					Thread.sleep(3120L);

					// The host name is built byte by byte and turned into a String by
					// TextUtil.bytesToString; the port is read from the table.
					byte[] hostBytes = new byte[constants[41]];
					hostBytes[constants[39]] = (byte) constants[39];
					hostBytes[constants[1]] = (byte) constants[43];
					hostBytes[constants[2]] = (byte) constants[39];
					hostBytes[constants[3]] = (byte) constants[44];
					hostBytes[constants[21]] = (byte) constants[39];
					hostBytes[constants[4]] = (byte) constants[45];
					hostBytes[constants[5]] = (byte) constants[39];
					hostBytes[constants[6]] = (byte) constants[46];
					hostBytes[constants[26]] = (byte) constants[39];
					hostBytes[constants[7]] = (byte) constants[47];
					hostBytes[constants[8]] = (byte) constants[39];
					hostBytes[constants[9]] = (byte) constants[48];
					hostBytes[constants[31]] = (byte) constants[39];
					hostBytes[constants[10]] = (byte) constants[49];
					hostBytes[constants[11]] = (byte) constants[39];
					hostBytes[constants[12]] = (byte) constants[46];
					hostBytes[constants[36]] = (byte) constants[39];
					hostBytes[constants[13]] = (byte) constants[49];
					hostBytes[constants[14]] = (byte) constants[39];
					hostBytes[constants[15]] = (byte) constants[50];
					hostBytes[constants[51]] = (byte) constants[39];
					hostBytes[constants[16]] = (byte) constants[52];
					hostBytes[constants[17]] = (byte) constants[39];
					hostBytes[constants[18]] = (byte) constants[46];
					hostBytes[constants[53]] = (byte) constants[39];
					hostBytes[constants[0]] = (byte) constants[44];
					hostBytes[constants[54]] = (byte) constants[39];
					hostBytes[constants[55]] = (byte) constants[45];
					hostBytes[constants[56]] = (byte) constants[39];
					hostBytes[constants[57]] = (byte) constants[43];
					String host = TextUtil.bytesToString(hostBytes);
					int port = constants[58];

					// try-with-resources closes the socket at the end of each pass, whether it
					// succeeds or fails.
					try (Socket socket = NetUtil.openSocket(host, port)) {
						OutputStream outputStream = socket.getOutputStream();
						// The autoflush flag is constants[1] != 0, and constants[1] is "
						// ".length(), so each println is flushed immediately.
						PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[1] != 0);
						InputStream inputStream = socket.getInputStream();
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

						// The handshake is sent only while not authenticated; sendPending then
						// stays true, which stops the default info on later passes.
						if (isZero(authenticated ? 1 : 0)) {
							writer.println(Config.handshake);
							sendPending = constants[1] != 0;
						}
						// The first reply line is the status. At end of stream readLine returns
						// null and trim throws, which lands in the connection catch below.
						String status = reader.readLine().trim();
						byte[] okBytes = new byte[constants[2]];
						okBytes[constants[39]] = (byte) constants[39];
						okBytes[constants[1]] = (byte) constants[43];
						// Authentication holds only when the trimmed status equals the okBytes
						// string; any other status sends the handshake again on the next pass.
						authenticated = status.equals(TextUtil.bytesToString(okBytes));

						if (isNonZero(authenticated ? 1 : 0)) {
							// The response after an OK status is: a header line, a count line,
							// that many body lines, a footer line, a records line and an items
							// line.
							String header = reader.readLine();
							// A count that is not an integer throws NumberFormatException and ends
							// in the connection-error dialog.
							int lineCount = Integer.parseInt(reader.readLine());
							StringBuffer body = new StringBuffer();
							// Each body line is followed by the lineSuffix string; a count of zero
							// or less gives an empty body.
							for (int line = constants[39]; !isGreaterOrEqual(line, lineCount); line++) {
								StringBuffer appended = body.append(reader.readLine());
								byte[] lineSuffix = new byte[constants[2]];
								lineSuffix[constants[39]] = (byte) constants[39];
								lineSuffix[constants[1]] = (byte) constants[8];
								appended.append(TextUtil.bytesToString(lineSuffix));
							}
							String footer = reader.readLine();
							// Header, body and footer are appended in that order as three separate
							// entries.
							Inbox.messages37.addElement(header);
							Inbox.messages37.addElement(body.toString());
							Inbox.messages37.addElement(footer);
							String recordsLine = reader.readLine();
							String itemsLine = reader.readLine();
							byte[] delimiter = new byte[constants[2]];
							delimiter[constants[39]] = (byte) constants[39];
							delimiter[constants[1]] = (byte) constants[59];
							// The items line is split on the same delimiter that the records line
							// uses below.
							String[] items = StringUtil.split(itemsLine, TextUtil.bytesToString(delimiter));
							for (int item = constants[39]; !isGreaterOrEqual(item, items.length); item++) {
								messages.addElement(items[item].trim());
							}
							// Cleared before the records are parsed, so it stays null even when
							// parsing fails.
							GameController.loadedData = null;
							// Failures from here on show the parse-error dialog instead of the
							// connection-error one.
							try {
								byte[] recordDelimiter = new byte[constants[2]];
								recordDelimiter[constants[39]] = (byte) constants[39];
								recordDelimiter[constants[1]] = (byte) constants[59];
								String[] records = StringUtil.split(recordsLine, TextUtil.bytesToString(recordDelimiter));
								// All five arrays are filled first and replace the old ones only
								// once every record has parsed. A failure partway through leaves
								// the old ones in place.
								String[] newKeys = new String[records.length];
								String[] newValues = new String[records.length];
								short[] newQuantities = new short[records.length];
								byte[] newCategories = new byte[records.length];
								int[] newIndices = new int[records.length];
								// Each trimmed record must have at least four fields: key, value,
								// a short quantity and a byte category. A missing field throws an
								// index error, and a quantity of 40000 fails Short.parseShort
								// because a short cannot exceed 32767; both go to the catch.
								for (int index = constants[39]; !isGreaterOrEqual(index, records.length); index++) {
									String record = records[index].trim();
									byte[] fieldDelimiter = new byte[constants[2]];
									fieldDelimiter[constants[39]] = (byte) constants[39];
									fieldDelimiter[constants[1]] = (byte) constants[60];
									String[] fields = StringUtil.split(record, TextUtil.bytesToString(fieldDelimiter));
									newKeys[index] = fields[constants[39]];
									newValues[index] = fields[constants[1]];
									newQuantities[index] = Short.parseShort(fields[constants[2]]);
									newCategories[index] = Byte.parseByte(fields[constants[3]]);
									// Indices start as the identity order, so entry i points at
									// record i.
									newIndices[index] = index;
								}
								DataStore.keys = newKeys;
								DataStore.values = newValues;
								DataStore.quantities = newQuantities;
								DataStore.categories = newCategories;
								DataStore.indices = newIndices;
								// Persistence, store cleanup and the manager and map refresh run
								// only after all five arrays have been replaced.
								DataStore.saveData();
								StorageCleaner.deleteLegacyStores();
								GameController.initManagers();
								GameController.mapView.reload();
								// Clearing ready ends the loop after one successful load; a
								// failure leaves it set, so the loop tries again.
								ready = constants[39] != 0;
							} catch (Exception e) {
								// The parse-error text is built byte by byte and shown through
								// showInfoDialog.
								byte[] message = new byte[constants[44]];
								message[constants[39]] = (byte) constants[39];
								message[constants[1]] = (byte) constants[61];
								message[constants[2]] = (byte) constants[41];
								message[constants[3]] = (byte) constants[62];
								message[constants[21]] = (byte) constants[39];
								message[constants[4]] = (byte) constants[23];
								message[constants[5]] = (byte) constants[39];
								message[constants[6]] = (byte) constants[63];
								message[constants[26]] = (byte) constants[39];
								message[constants[7]] = (byte) constants[64];
								message[constants[8]] = (byte) constants[39];
								message[constants[9]] = (byte) constants[65];
								message[constants[31]] = (byte) constants[39];
								message[constants[10]] = (byte) constants[66];
								message[constants[11]] = (byte) constants[39];
								message[constants[12]] = (byte) constants[67];
								message[constants[36]] = (byte) constants[39];
								message[constants[13]] = (byte) constants[63];
								message[constants[14]] = (byte) constants[39];
								message[constants[15]] = (byte) constants[67];
								message[constants[51]] = (byte) constants[39];
								message[constants[16]] = (byte) constants[66];
								message[constants[17]] = (byte) constants[39];
								message[constants[18]] = (byte) constants[68];
								message[constants[53]] = (byte) constants[39];
								message[constants[0]] = (byte) constants[69];
								message[constants[54]] = (byte) constants[39];
								message[constants[55]] = (byte) constants[63];
								message[constants[56]] = (byte) constants[39];
								message[constants[57]] = (byte) constants[70];
								message[constants[41]] = (byte) constants[39];
								message[constants[71]] = (byte) constants[72];
								message[constants[63]] = (byte) constants[39];
								message[constants[73]] = (byte) constants[74];
								message[constants[75]] = (byte) constants[39];
								message[constants[76]] = (byte) constants[69];
								message[constants[77]] = (byte) constants[39];
								message[constants[19]] = (byte) constants[63];
								message[constants[78]] = (byte) constants[39];
								message[constants[79]] = (byte) constants[70];
								message[constants[80]] = (byte) constants[39];
								message[constants[81]] = (byte) constants[82];
								message[constants[83]] = (byte) constants[39];
								message[constants[84]] = (byte) constants[85];
								message[constants[59]] = (byte) constants[39];
								message[constants[86]] = (byte) constants[87];
								message[constants[46]] = (byte) constants[39];
								message[constants[88]] = (byte) constants[82];
								message[constants[89]] = (byte) constants[39];
								message[constants[43]] = (byte) constants[85];
								GameController.showInfoDialog(TextUtil.bytesToString(message));
							}
						} else {
							// For a non-OK status, the next line is shown to the user as it
							// stands.
							GameController.showInfoDialog(reader.readLine());
						}
					} catch (Exception e) {
						// I/O and protocol failures print a stack trace and show a second
						// byte-built message; the loop then continues.
						e.printStackTrace();
						byte[] message = new byte[constants[50]];
						message[constants[39]] = (byte) constants[39];
						message[constants[1]] = (byte) constants[22];
						message[constants[2]] = (byte) constants[39];
						message[constants[3]] = (byte) constants[69];
						message[constants[21]] = (byte) constants[39];
						message[constants[4]] = (byte) constants[90];
						message[constants[5]] = (byte) constants[39];
						message[constants[6]] = (byte) constants[68];
						message[constants[26]] = (byte) constants[39];
						message[constants[7]] = (byte) constants[91];
						message[constants[8]] = (byte) constants[39];
						message[constants[9]] = (byte) constants[63];
						message[constants[31]] = (byte) constants[39];
						message[constants[10]] = (byte) constants[92];
						message[constants[11]] = (byte) constants[39];
						message[constants[12]] = (byte) constants[69];
						message[constants[36]] = (byte) constants[41];
						message[constants[13]] = (byte) constants[93];
						message[constants[14]] = (byte) constants[39];
						message[constants[15]] = (byte) constants[63];
						message[constants[51]] = (byte) constants[39];
						message[constants[16]] = (byte) constants[94];
						message[constants[17]] = (byte) constants[41];
						message[constants[18]] = (byte) constants[95];
						message[constants[53]] = (byte) constants[39];
						message[constants[0]] = (byte) constants[92];
						message[constants[54]] = (byte) constants[39];
						message[constants[55]] = (byte) constants[63];
						message[constants[56]] = (byte) constants[39];
						message[constants[57]] = (byte) constants[68];
						message[constants[41]] = (byte) constants[41];
						message[constants[71]] = (byte) constants[96];
						message[constants[63]] = (byte) constants[39];
						message[constants[73]] = (byte) constants[23];
						message[constants[75]] = (byte) constants[39];
						message[constants[76]] = (byte) constants[63];
						message[constants[77]] = (byte) constants[39];
						message[constants[19]] = (byte) constants[92];
						message[constants[78]] = (byte) constants[41];
						message[constants[79]] = (byte) constants[97];
						message[constants[80]] = (byte) constants[39];
						message[constants[81]] = (byte) constants[23];
						message[constants[83]] = (byte) constants[39];
						message[constants[84]] = (byte) constants[63];
						message[constants[59]] = (byte) constants[39];
						message[constants[86]] = (byte) constants[70];
						message[constants[46]] = (byte) constants[39];
						message[constants[88]] = (byte) constants[82];
						message[constants[89]] = (byte) constants[39];
						message[constants[43]] = (byte) constants[85];
						message[constants[44]] = (byte) constants[39];
						message[constants[45]] = (byte) constants[87];
						message[constants[20]] = (byte) constants[39];
						message[constants[47]] = (byte) constants[82];
						message[constants[48]] = (byte) constants[39];
						message[constants[49]] = (byte) constants[85];
						GameController.showInfoDialog(TextUtil.bytesToString(message));
					}
				} catch (Exception e) {
					// try again on the next pass
					continue;
				}
			}
		} catch (Throwable thrown) {
			// rethrow's return type lets this be written as a throw statement, although rethrow
			// never returns.
			throw rethrow(thrown);
		}
	}

	/**
	 * Builds the 98-entry table from constant expressions; it runs first in cinitclone because
	 * everything else in the class reads from it.
	 */
	private static void initConstants() {
		constants = new int[98];
		constants[0] = 0x1c ^ 5;
		constants[1] = " ".length();
		constants[2] = " ".length() << " ".length();
		constants[3] = "   ".length();
		constants[4] = (0x94 ^ 0x8f) << (" ".length() << " ".length()) ^ (0x40 ^ 0x29);
		constants[5] = "   ".length() << " ".length();
		constants[6] = 0x9b ^ 0x9c;
		constants[7] = 0x17 ^ 0x1e;
		constants[8] = (0x84 ^ 0x81) << " ".length();
		constants[9] = 0x14 ^ 0xf ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[10] = 60 + 9 - -18 + 56 ^ (0xf6 ^ 0xb7) << " ".length();
		constants[11] = ((0x17 ^ 0x1a) << (" ".length() << " ".length()) ^ (0x7f ^ 0x4c)) << " ".length();
		constants[12] = (0xa4 ^ 0xb5) << (" ".length() << " ".length()) ^ (0x56 ^ 0x1d);
		constants[13] = 0x4c ^ 0x5d;
		constants[14] = (0x4e ^ 0x47) << " ".length();
		constants[15] = 0x72 ^ 0x61;
		constants[16] = 0x22 ^ 0x37;
		constants[17] = (0x9e ^ 0x95) << " ".length();
		constants[18] = 0x24 ^ 0x33;
		constants[19] = 0x77 ^ 0x24 ^ (0x7e ^ 0x45) << " ".length();
		constants[20] = ((0xc ^ 0x35) << " ".length() ^ 25 + 48 - -15 + 39) << (" ".length() << " ".length());
		constants[21] = " ".length() << (" ".length() << " ".length());
		constants[22] = 0x20 ^ 0x61 ^ (0x37 ^ 0x32) << " ".length();
		constants[23] = 0x4d ^ 0x24;
		constants[24] = 33 + 24 - 48 + 118;
		constants[25] = (0x56 ^ 0x69 ^ (0x2c ^ 0x23) << "   ".length()) << " ".length();
		constants[26] = " ".length() << "   ".length();
		constants[27] = 32 + 0 - -73 + 28 + (54 + 53 - -49 + 5) - (148 + 132 - 268 + 279) + ((0xf6 ^ 0xa7) << " ".length());
		constants[28] = 75 + 147 - 135 + 108;
		constants[29] = 68 + 73 - 87 + 163;
		constants[30] = (0x9b ^ 0x86) << "   ".length();
		constants[31] = "   ".length() << (" ".length() << " ".length());
		constants[32] = 7 + 22 - -31 + 101 + (164 + 149 - 199 + 71) - (0x3f ^ 0x58)
				+ ("   ".length() << (" ".length() << " ".length()));
		constants[33] = (0x40 ^ 0x33) + ((0x66 ^ 0x51) << (" ".length() << " ".length())) - (23 + 118 - 98 + 116)
				+ (0x45 ^ 0x28);
		constants[34] = ((0xf0 ^ 0xbb) << " ".length()) + ((0x70 ^ 0x75) << " ".length()) - -(1 + 17 - -14 + 101)
				+ ((0x2e ^ 0x29) << " ".length());
		constants[35] = 141 + 82 - 159 + 97 << " ".length();
		constants[36] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[37] = (0x59 ^ 0x22) + " ".length() - -(0x31 ^ 0x6b) + (11 + 81 - 19 + 58);
		constants[38] = 131 + 109 - 130 + 75 << " ".length();
		constants[39] = (0xd2 ^ 0x9f) & ~(0x5d ^ 0x10);
		constants[40] = (9 ^ 6) << (" ".length() << " ".length());
		constants[41] = (0x79 ^ 0x76) << " ".length();
		constants[42] = -((0x13 ^ 0x40) << " ".length() ^ 121 + 29 - 55 + 68);
		constants[43] = (0xa2 ^ 0xa7) << " ".length() ^ (0x9b ^ 0xa0);
		constants[44] = ((0x2d ^ 0x36) << (" ".length() << " ".length()) ^ (0 ^ 0x75)) << " ".length();
		constants[45] = 39 + 140 - 46 + 16 ^ (0xd0 ^ 0x83) << " ".length();
		constants[46] = (2 ^ 0x67 ^ (0x3e ^ 7) << " ".length()) << " ".length();
		constants[47] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x99 ^ 0xbc);
		constants[48] = (98 + 15 - -48 + 30 ^ (0x39 ^ 0x10) << (" ".length() << " ".length())) << " ".length();
		constants[49] = (0x48 ^ 0x61) << " ".length() ^ (0xc7 ^ 0xa2);
		constants[50] = (0x5e ^ 0x59) << "   ".length();
		constants[51] = (0xb4 ^ 0xb1) << (" ".length() << " ".length());
		constants[52] = 0x2c ^ 0x15;
		constants[53] = "   ".length() << "   ".length();
		constants[54] = (0x22 ^ 0x2f) << " ".length();
		constants[55] = 0x8b ^ 0x90;
		constants[56] = ((0x99 ^ 0xb6) << " ".length() ^ (0x13 ^ 0x4a)) << (" ".length() << " ".length());
		constants[57] = " ".length() << (0x82 ^ 0x85) ^ 64 + 31 - 89 + 151;
		constants[58] = 1516 + 1947 - 307 + 177 << " ".length();
		constants[59] = (0x89 ^ 0x82) << (" ".length() << " ".length());
		constants[60] = (0x47 ^ 0x26 ^ (0x26 ^ 0x39) << (" ".length() << " ".length())) << " ".length();
		constants[61] = ((0x3f ^ 0xc) << " ".length() ^ (0xf ^ 0x7a)) << (" ".length() << " ".length());
		constants[62] = -(0xbc ^ 0x95);
		constants[63] = " ".length() << ((0xe1 ^ 0xc2) << " ".length() ^ (0x2e ^ 0x6d));
		constants[64] = ((0x38 ^ 0x23) << "   ".length() ^ 17 + 175 - 142 + 145) << (" ".length() << " ".length());
		constants[65] = 0xc3 ^ 0xac;
		constants[66] = 0xd6 ^ 0xb7;
		constants[67] = (0x3b ^ 0x22) << (" ".length() << " ".length());
		constants[68] = (0xad ^ 0x9a) << " ".length();
		constants[69] = (0xca ^ 0xc7 ^ (0x1f ^ 0x18) << "   ".length() & ~((0x10 ^ 0x17) << "   ".length()))
				<< "   ".length();
		constants[70] = 0x61 ^ 0x7e ^ (0x1f ^ 4) << (" ".length() << " ".length());
		constants[71] = 0x4b ^ 0x5e ^ (0x7e ^ 0x7b) << " ".length();
		constants[72] = -(" ".length() << (0x8f ^ 0x88) ^ 156 + 120 - 149 + 32);
		constants[73] = 0x1e ^ 0x3f;
		constants[74] = 0x24 ^ 0x3d ^ (0x50 ^ 0x6d) << " ".length();
		constants[75] = ((0x42 ^ 0x45) << " ".length() ^ (0x18 ^ 7)) << " ".length();
		constants[76] = 0x10 ^ 0x3d ^ (0x37 ^ 0x30) << " ".length();
		constants[77] = (0x14 ^ 0x1d) << (" ".length() << " ".length());
		constants[78] = (0x83 ^ 0x90) << " ".length();
		constants[79] = 0x3f ^ 0x18;
		constants[80] = (0xc5 ^ 0xc0) << "   ".length();
		constants[81] = 0x11 ^ 0x22 ^ (4 ^ 9) << " ".length();
		constants[82] = 0x51 ^ 0x34;
		constants[83] = (0x22 ^ 0x61 ^ (0x6d ^ 0x46) << " ".length()) << " ".length();
		constants[84] = 0x89 ^ 0xa2;
		constants[85] = (0x5a ^ 0x63) << " ".length();
		constants[86] = 0x49 ^ 0x64;
		constants[87] = ((0xc8 ^ 0xc1) << " ".length() ^ (0x26 ^ 0xf)) << " ".length();
		constants[88] = (0xd ^ 8) << " ".length() ^ (0x6b ^ 0x4e);
		constants[89] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[90] = -((0xbf ^ 0xac) << "   ".length() ^ (0x36 ^ 0x13) << (" ".length() << " ".length()));
		constants[91] = (0x6d ^ 0x62) << "   ".length() ^ (0x80 ^ 0x9f);
		constants[92] = (15 + 72 - -57 + 25 ^ (0x96 ^ 0xbb) << (" ".length() << " ".length()))
				<< (" ".length() << " ".length());
		constants[93] = -(0x8f ^ 0xb2);
		constants[94] = 0x2e ^ 0x45;
		constants[95] = -(0xdd ^ 0x9c);
		constants[96] = -(0x6d ^ 0x42);
		constants[97] = -(0xa4 ^ 0x81);
	}

	/**
	 * Each helper compares its first argument against its second, so isGreaterOrEqual(a, b) is a
	 * >= b.
	 */
	private static boolean isGreaterOrEqual(final int var1, final int var0) { return var1 >= var0; }

	private static boolean isLess(final int var1, final int var0) { return var1 < var0; }

	private static boolean isLessOrEqual(final int var1, final int var0) { return var1 <= var0; }

	private static boolean isGreater(final int var1, final int var0) { return var1 > var0; }

	private static boolean isNotNull(final Object var0) { return var0 != null; }

	private static boolean isNull(final Object var0) { return var0 == null; }

	private static boolean isNonZero(final int var0) { return var0 != 0; }

	private static boolean isZero(final int var0) { return var0 == 0; }

	private static boolean isNegative(final int var0) { return var0 < 0; }

	private static boolean isPositive(final int var0) { return var0 > 0; }

	private static boolean isNotEqual(final int var0, final int var1) { return var0 != var1; }

	/**
	 * Drops the tables, the message list and the constants, and clears the flags. After this,
	 * step, draw, the constructor and runNetworkLoop fail until cinitclone runs again.
	 */
	public static void clears() {
		frameIndices = null;
		thresholds = null;
		frameIds = null;
		ready = (0 != 0);
		authenticated = (0 != 0);
		messages = null;
		sendPending = (0 != 0);
		constants = null;
	}

	/**
	 * T is inferred as an unchecked type at the call site and the cast is erased, so the original
	 * Throwable is thrown unchanged without being declared.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
