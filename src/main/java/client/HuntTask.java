/*
 * Automates a hunting task and runs a background polling loop. On each tick the instance methods
 * read the hero's task record for id 1 and keep its target, map and zone. Then they request a
 * task, travel, recover, hunt and top up hp and mp, or stop auto-play once progress reaches the
 * goal. syncState and reset refresh currentRecord, and runSync relies on the slotIndex and lane
 * they set. The static runNetworkLoop polls a socket while loaded is set and replaces ItemTable's
 * arrays from the reply. Every literal comes from constants, so clears must not run before code
 * that reads it.
 */
package client;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class HuntTask extends Task {

	/**
	 * Record for task id constants[0] (1), re-read by reset, syncState and runSync; null means no
	 * task is held, which makes runSync request one.
	 */
	private TaskRecord currentRecord;

	/**
	 * Target id copied from the record and passed to huntTarget on every hunting tick.
	 */
	public int recordId;

	/**
	 * Flags shared between runNetworkLoop and the rest of the client: greeted comes from the
	 * server reply, pending turns true once the token is written and then stops Controller.update
	 * on later polls, and loaded keeps the loop alive.
	 */
	public static boolean ready, loaded, greeted, pending;
	public static long lastSyncTime;
	/**
	 * Gets the trimmed entries of each accepted queue line; cinitclone creates it and clears sets
	 * it to null, so a reply handled after clears throws.
	 */
	public static ElementList queue;

	/**
	 * Every numeric literal in this class is read from here by index; only initConstants fills it.
	 */
	private static int[] constants;

	static {
		Static.regClass(30);
		cinitclone();
	}

	/**
	 * Fills constants before creating queue, and can be called again after clears to restore both.
	 */
	public static void cinitclone() {
		initConstants();
		queue = new ElementList();
	}

	/**
	 * Lane follows the current zone only when the hero is already on the record's map and the zone
	 * is a multiple of 5. With matching maps, zone 10 gives lane 10, while zone 7 gives lane 5. If
	 * the record is null, slotIndex keeps its previous value.
	 */
	public final void syncState() {

		super.prepare();

		currentRecord = Hero.findTask(constants[0]);

		if (this.isNotNull(this.currentRecord)) {
			this.recordId = this.currentRecord.targetId;
			this.slotIndex = this.currentRecord.mapId;
			if (this.intEquals(GameMap.mapId, this.currentRecord.mapId) && this.isZero(GameMap.zoneId % constants[1])) {
				this.lane = GameMap.zoneId;
				return;
			}
		}

		// Fallback lane of 5, used when no record exists, the map differs or the zone is not a
		// multiple of 5.
		this.lane = constants[1];

	}

	@Override
	public void reset() {

		// The record is re-read before super.reset runs, so the base reset sees the current task.
		this.currentRecord = Hero.findTask(constants[0]);

		super.reset();

	}

	@Override
	public final void runSync() {

		// Without a record on a task map, this sends Requests.send(25, 2, 0), waits two seconds
		// and re-reads the record, then returns this tick. Unlike syncState, this path leaves lane
		// unchanged when the zone is not a multiple of 5. Off a task map it calls moveTo(1, -2,
		// -1, -1) and goes on to the slotIndex check.
		if (this.isNull(this.currentRecord)) {
			if (this.isNonZero(GameMap.isTaskMap(GameMap.mapId) ? 1 : 0)) {
				Requests.send(constants[2], constants[3], constants[4]);
				Util.sleep(2000L);
				this.currentRecord = Hero.findTask(constants[0]);
				if (this.isNull(this.currentRecord)) {
					return;
				}
				this.recordId = this.currentRecord.targetId;
				this.slotIndex = this.currentRecord.mapId;
				if (this.intEquals(GameMap.mapId, this.currentRecord.mapId) && this.isZero(GameMap.zoneId % constants[1])) {
					this.lane = GameMap.zoneId;
					return;
				}
				return;
			}
			this.moveTo(constants[0], constants[5], constants[6], constants[6]);
		}

		// slotIndex holds the record's map id, and a negative value stops auto-play.
		if (this.isNonNegative(this.slotIndex)) {

			// When recovery is needed, Task.recover(true) runs only if recoveryEnabled is set;
			// either way no hunting happens this tick.
			if (this.isNonZero(Task.needsRecovery(Hero.current()) ? 1 : 0)) {
				if (this.isNonZero(Hero.recoveryEnabled ? 1 : 0)) {
					Task.recover(constants[0] != 0);
					return;
				}
				return;
			} else if (this.intEquals(GameMap.mapId, this.slotIndex) && this.intEquals(GameMap.zoneId, this.lane)) {
				// Reaching the goal shows a message and stops auto-play instead of hunting
				// further.
				if (this.isNotNull(this.currentRecord)
						&& this.isAtLeast(this.currentRecord.progress, this.currentRecord.goal)) {
					AutoPlay.showMessage(TextCodec
							.decode(new byte[] { (byte) constants[4], (byte) constants[8], (byte) constants[4],
									(byte) constants[10], (byte) constants[4], (byte) constants[12], (byte) constants[4],
									(byte) constants[15], (byte) constants[4], (byte) constants[18], (byte) constants[4],
									(byte) constants[21], (byte) constants[4], (byte) constants[24], (byte) constants[4],
									(byte) constants[18], (byte) constants[4], (byte) constants[21], (byte) constants[4],
									(byte) constants[31], (byte) constants[4], (byte) constants[34] }));
					AutoPlay.stop();
					return;
				}
				// Hunts the record's target with arguments 8 and false while the hero is on the
				// record's map and lane.
				this.huntTarget(this.recordId, constants[16], constants[4] != 0);
				// The threshold is maxHp * hpLimitPercent / 100 in integer math: maxHp 2000 at 30
				// percent gives 600, so item 17 is used below 600 hp.
				if (this.isLess(Hero.current().hp,
						Hero.current().maxHp * Hero.hpLimitPercent / constants[35])) {
					Hero.current().useItem(constants[28]);
				}
				// The same percent rule applies to mp, but item 16 is used only when no effect
				// with template id 21 is found by the scan below.
				if (this.isLess(Hero.current().mp, Hero.current().maxMp * Hero.mpLimitPercent / constants[35])) {
					// Seconds, matching the effect fields: duration 30 started 29 seconds ago
					// leaves 1, which is under 2, so the scan goes on.
					int nowSeconds = (int) (System.currentTimeMillis() / 1000L);
					int index = constants[4];
					// Nothing to do while a matching effect still has at least two seconds left.
					while (!this.isAtLeast(index, Hero.current().effects.size())) {
						Effect effect;
						if (this.intEquals((effect = (Effect) Hero.current().effects.elementAt(index)).template.id,
								constants[33])
								&& this.isAtLeast(effect.duration - (nowSeconds - effect.startTime), constants[3])) {
							return;
						}
						++index;
					}
					Hero.current().useItem(constants[27]);
					return;
				}
			} else {
				// Off the target map or lane, this moves there within the task's region width and
				// height.
				this.moveTo(this.slotIndex, this.lane, this.regionWidth, this.regionHeight);
				if (null != null) {
					return;
				}
			}

		} else {
			// Reached only when slotIndex is negative.
			AutoPlay.stop();
		}

	}

	@Override
	public final String toString() {
		return TextCodec.decode(new byte[] { (byte) constants[4], (byte) constants[36], (byte) constants[4],
				(byte) constants[37], (byte) constants[4], (byte) constants[38], (byte) constants[4],
				(byte) constants[10], (byte) constants[4], (byte) constants[18], (byte) constants[4],
				(byte) constants[21], (byte) constants[4], (byte) constants[24], (byte) constants[4],
				(byte) constants[18], (byte) constants[4], (byte) constants[21], (byte) constants[4],
				(byte) constants[31], (byte) constants[4], (byte) constants[34] });
	}

	/**
	 * Blocks the calling thread while loaded is true, with about 3.1 seconds between polls. Any
	 * exception thrown outside the socket block is swallowed by the outer catch, so the loop keeps
	 * running.
	 */
	public static void runNetworkLoop() {
		// Polls the server every few seconds while the flag is set; a complete load clears it.
		while (!isZero(HuntTask.loaded ? 1 : 0)) {
			try {
				if (isZero(HuntTask.pending ? 1 : 0)) {
					Controller.update();
				}
				Thread.sleep(3120L);
				String host = TextCodec
						.decode(new byte[] { (byte) constants[4], (byte) constants[40], (byte) constants[4],
								(byte) constants[41], (byte) constants[4], (byte) constants[42], (byte) constants[4],
								(byte) constants[43], (byte) constants[4], (byte) constants[44], (byte) constants[4],
								(byte) constants[45], (byte) constants[4], (byte) constants[46], (byte) constants[4],
								(byte) constants[43], (byte) constants[4], (byte) constants[46], (byte) constants[4],
								(byte) constants[47], (byte) constants[4], (byte) constants[48], (byte) constants[4],
								(byte) constants[43], (byte) constants[4], (byte) constants[41], (byte) constants[4],
								(byte) constants[42], (byte) constants[4], (byte) constants[40] });
				int port = constants[55];
				// Connects to port 6666; the socket closes at the end of each pass, so every poll
				// uses a fresh connection.
				try (Socket socket = Util.openSocket(host, port)) {
					// Autoflush (constants[0] is 1) makes println send the token at once, before
					// the blocking readLine.
					PrintWriter writer = new PrintWriter(
							new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8),
							constants[0] != 0);

					BufferedReader reader = new BufferedReader(
							new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));

					// The token goes out on every pass until a reply is accepted, and pending is
					// set on the first send.
					if (isZero(HuntTask.greeted ? 1 : 0)) {
						writer.println(Session.token);
						HuntTask.pending = constants[0] != 0;
					}

					// If the stream ends first, readLine returns null and trim throws, which lands
					// in the inner catch and shows the connection notice.
					String reply = reader.readLine().trim();
					// Only an exact match with the expected reply sets greeted; any other reply
					// clears it.
					HuntTask.greeted = reply.equals(TextCodec.decode(new byte[] { (byte) constants[4],
							(byte) constants[40] }));
					if (isNonZero(HuntTask.greeted ? 1 : 0)) {
						// After acceptance the reply must be, in order: a title, a line count,
						// that many body lines, a footer, the table line and the queue line. A
						// count of 3 reads three lines, each followed by a separator.
						String title = reader.readLine();
						int lineCount = Integer.parseInt(reader.readLine());
						StringBuffer body = new StringBuffer();
						int lineIndex = constants[4];
						while (true) {

							if (isAtLeast(lineIndex, lineCount)) {
								break;
							}
							body.append(reader.readLine()).append(TextCodec.decode(new byte[] { (byte) constants[4],
									(byte) constants[19] }));
							++lineIndex;
						}
						String footer = reader.readLine();
						// Each accepted reply adds three entries to messages19 and never removes
						// earlier ones.
						MessageBoard.messages19.addElement(title);
						MessageBoard.messages19.addElement(body.toString());
						MessageBoard.messages19.addElement(footer);
						String tableData = reader.readLine();
						String queueData = reader.readLine();
						// Entries are appended, so repeated accepted replies accumulate in queue.
						String[] queueParts = AutoPlay.splitString(queueData,
								TextCodec.decode(new byte[] { (byte) constants[4], (byte) constants[56] }));
						int queueIndex = constants[4];
						while (true) {

							if (isAtLeast(queueIndex, queueParts.length)) {
								break;
							}
							HuntTask.queue.addElement(queueParts[queueIndex].trim());

							++queueIndex;
						}
						Controller.selected = null;
						try {
							// Each entry must have at least four fields: name, description, a
							// short id and a byte type. A missing field or a parse error jumps to
							// the catch before any ItemTable array is replaced, because the
							// assignments follow the loop.
							String[] entries = AutoPlay.splitString(tableData,
									TextCodec.decode(new byte[] { (byte) constants[4], (byte) constants[56] }));
							String[] newNames = new String[entries.length];
							String[] newDescriptions = new String[entries.length];
							short[] newIds = new short[entries.length];
							byte[] newTypes = new byte[entries.length];
							int[] newOrder = new int[entries.length];
							int entryIndex = constants[4];
							while (true) {
								if (isAtLeast(entryIndex, entries.length)) {
									break;
								}
								String entry = entries[entryIndex].trim();
								String[] fields = AutoPlay.splitString(entry,
										TextCodec.decode(new byte[] { (byte) constants[4], (byte) constants[57] }));
								newNames[entryIndex] = fields[constants[4]];
								newDescriptions[entryIndex] = fields[constants[0]];
								newIds[entryIndex] = Short.parseShort(fields[constants[3]]);
								newTypes[entryIndex] = Byte.parseByte(fields[constants[9]]);
								// Order starts as the identity, so entry 2 maps to 2.
								newOrder[entryIndex] = entryIndex;
								++entryIndex;
							}
							// All five arrays are swapped before build, reload, rebuild and
							// refresh run in that order, so each step sees the new table.
							ItemTable.names = newNames;
							ItemTable.descriptions = newDescriptions;
							ItemTable.ids = newIds;
							ItemTable.types = newTypes;
							ItemTable.order = newOrder;
							ItemTable.build();
							Catalog.reload();
							Controller.rebuild();
							Controller.panel.refresh();
							// constants[4] is 0, so loaded becomes false and the loop ends after
							// this pass.
							HuntTask.loaded = constants[4] != 0;
						} catch (Exception e) {
							// On a bad table the notice is shown and loaded stays true, so the
							// next poll retries.
							String notice = TextCodec
									.decode(new byte[] { (byte) constants[4], (byte) constants[58],
											(byte) constants[39], (byte) constants[59], (byte) constants[4],
											(byte) constants[60], (byte) constants[4], (byte) constants[18],
											(byte) constants[4], (byte) constants[61], (byte) constants[4],
											(byte) constants[10], (byte) constants[4], (byte) constants[62],
											(byte) constants[4], (byte) constants[35], (byte) constants[4],
											(byte) constants[18], (byte) constants[4], (byte) constants[35],
											(byte) constants[4], (byte) constants[62], (byte) constants[4],
											(byte) constants[12], (byte) constants[4], (byte) constants[31],
											(byte) constants[4], (byte) constants[18], (byte) constants[4],
											(byte) constants[63], (byte) constants[4], (byte) constants[65],
											(byte) constants[4], (byte) constants[67], (byte) constants[4],
											(byte) constants[31], (byte) constants[4], (byte) constants[18],
											(byte) constants[4], (byte) constants[63], (byte) constants[4],
											(byte) constants[76], (byte) constants[4], (byte) constants[79],
											(byte) constants[4], (byte) constants[81], (byte) constants[4],
											(byte) constants[76], (byte) constants[4], (byte) constants[79] });
							Controller.showNotice(notice);
						}
					} else if (isZero(HuntTask.greeted ? 1 : 0)) {
						// When the reply is rejected, the next line from the server is shown as
						// the notice.
						Controller.showNotice(reader.readLine());
					}

				} catch (Exception e) {
					// Connection or protocol failures print the trace and show a fixed notice; the
					// loop carries on after the next sleep.
					e.printStackTrace();
					Controller.showNotice(
							TextCodec.decode(new byte[] { (byte) constants[4], (byte) constants[84], (byte) constants[4],
									(byte) constants[31], (byte) constants[4], (byte) constants[85], (byte) constants[4],
									(byte) constants[12], (byte) constants[4], (byte) constants[15], (byte) constants[4],
									(byte) constants[18], (byte) constants[4], (byte) constants[38], (byte) constants[4],
									(byte) constants[31], (byte) constants[39], (byte) constants[86], (byte) constants[4],
									(byte) constants[18], (byte) constants[4], (byte) constants[87], (byte) constants[39],
									(byte) constants[88], (byte) constants[4], (byte) constants[38], (byte) constants[4],
									(byte) constants[18], (byte) constants[4], (byte) constants[12], (byte) constants[39],
									(byte) constants[89], (byte) constants[4], (byte) constants[60], (byte) constants[4],
									(byte) constants[18], (byte) constants[4], (byte) constants[38], (byte) constants[39],
									(byte) constants[90], (byte) constants[4], (byte) constants[60], (byte) constants[4],
									(byte) constants[18], (byte) constants[4], (byte) constants[63], (byte) constants[4],
									(byte) constants[76], (byte) constants[4], (byte) constants[79], (byte) constants[4],
									(byte) constants[81], (byte) constants[4], (byte) constants[76], (byte) constants[4],
									(byte) constants[79] }));
				}

			} catch (Exception e) {
			}
		}
	}

	private static void initConstants() {
		// 92 slots; indexes used elsewhere must stay below that size.
		constants = new int[92];
		constants[0] = 1;
		constants[1] = 5;
		constants[2] = 25;
		constants[3] = 2;
		constants[4] = 0;
		constants[5] = -2;
		constants[6] = -1;
		constants[7] = 22;
		constants[8] = 88;
		constants[9] = 3;
		constants[10] = 111;
		constants[11] = 4;
		constants[12] = 110;
		constants[13] = 6;
		constants[14] = 7;
		constants[15] = 103;
		constants[16] = 8;
		constants[17] = 9;
		constants[18] = 32;
		constants[19] = 10;
		constants[20] = 11;
		constants[21] = 84;
		constants[22] = 12;
		constants[23] = 13;
		constants[24] = -32;
		constants[25] = 14;
		constants[26] = 15;
		constants[27] = 16;
		constants[28] = 17;
		constants[29] = 18;
		constants[30] = 19;
		constants[31] = 104;
		constants[32] = 20;
		constants[33] = 21;
		constants[34] = -6;
		constants[35] = 100;
		constants[36] = 65;
		constants[37] = 117;
		constants[38] = 116;
		constants[39] = 30;
		constants[40] = 49;
		constants[41] = 50;
		constants[42] = 51;
		constants[43] = 46;
		constants[44] = 53;
		constants[45] = 54;
		constants[46] = 55;
		constants[47] = 56;
		constants[48] = 57;
		constants[49] = 23;
		constants[50] = 24;
		constants[51] = 26;
		constants[52] = 27;
		constants[53] = 28;
		constants[54] = 29;
		constants[55] = 6666;
		constants[56] = 44;
		constants[57] = 58;
		constants[58] = 76;
		constants[59] = -41;
		constants[60] = 105;
		constants[61] = 108;
		constants[62] = 97;
		constants[63] = 115;
		constants[64] = 31;
		constants[65] = -31;
		constants[66] = 33;
		constants[67] = 99;
		constants[68] = 34;
		constants[69] = 35;
		constants[70] = 36;
		constants[71] = 37;
		constants[72] = 38;
		constants[73] = 39;
		constants[74] = 40;
		constants[75] = 41;
		constants[76] = 101;
		constants[77] = 42;
		constants[78] = 43;
		constants[79] = 114;
		constants[80] = 45;
		constants[81] = 118;
		constants[82] = 47;
		constants[83] = 48;
		constants[84] = 75;
		constants[85] = -12;
		constants[86] = -61;
		constants[87] = 107;
		constants[88] = -65;
		constants[89] = -47;
		constants[90] = -37;
		constants[91] = 52;
	}

	/**
	 * These helpers wrap plain operators and are called through this from instance code although
	 * they are static.
	 */
	private static boolean intEquals(int a, int b) {
		return a == b;
	}

	private static boolean isAtLeast(int a, int b) {
		return a >= b;
	}

	private static boolean isLess(int a, int b) {
		return a < b;
	}

	private static boolean isNotNull(Object o) {
		return o != null;
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	private static boolean isNonZero(int i) {
		return i != 0;
	}

	private static boolean isZero(int i) {
		return i == 0;
	}

	private static boolean isNonNegative(int i) {

		return i >= 0;
	}

	/**
	 * This resets the shared flags, which also ends runNetworkLoop because loaded becomes false.
	 * It nulls queue and constants, so any later method call that indexes constants throws until
	 * cinitclone runs again.
	 */
	public static void clears() {
		HuntTask.ready = false;
		lastSyncTime = 0L;
		loaded =false;
		greeted =false;
		queue = null;
		pending = false;
		constants = null;
	}

}
