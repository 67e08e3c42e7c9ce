/*
 * Drives the local player's automation and keeps small pieces of client state in storage. The
 * actor methods scan Player.getLocal().actors, matching each actor by its thread.level, either to
 * answer lookups or, in processActors, to send attack, use or Automation requests according to
 * Automation.mode. isAccepted filters world objects against interactIds and the Player filter
 * flags. The remaining helpers split strings, edit short arrays whose cleared slots hold
 * constants[3], and serialize the name, logout and history lists into RecordStorage. All state
 * lives in static fields, so every method reads and writes the same shared values.
 */
package game;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public class GameController implements Runnable {

	/**================
	 * ACTOR METHODS
	 *================
	 */

	/**
	 * Unless either of two actor kinds is around, steps next to a close object
	 * of a fixed kind and sends an action; otherwise walks back to the base row.
	 */
	public static void approachTarget() {

		Player player = Player.getLocal();

		// The step and the action run only when hasActor finds neither an actor with thread.level
		// constants[52] nor one with constants[53].
		if (isZero(hasActor(constants[52]) ? 1 : 0) && isZero(hasActor(constants[53]) ? 1 : 0)) {

			MapObject target;

			// Only an object of kind constants[54] lying within constants[2] of the player on both
			// axes triggers the step; the action below is sent whether or not one was found.
			if (isNotNull(target = World.findObject(constants[54]))
					&& isLessThan(Math.abs(target.x - player.x), constants[2])
					&& isLessThan(Math.abs(target.y - player.y), constants[2])) {

				int x;

				// Picks a spot constants[2] away from the target on x, keeping its y: the lower
				// side when target.x exceeds constants[2], otherwise the higher side. With a step
				// of 3, target.x 10 gives 7 and target.x 2 gives 5.
				if (isGreaterThan(target.x, constants[2])) {
					x = target.x - constants[2];
				} else {
					x = target.x + constants[2];
				}

				Player.walkTo(x, target.y);
			}

			Network.getInstance().sendAction();

		} else {

			// With either actor present, the player moves along y to Config.baseY and keeps its
			// current x.
			Player.walkTo(player.x, Config.baseY);
		}
	}

	/**
	 * Runs the current automation mode over every actor of the local player.
	 */
	private static void processActors() {

		// Nothing is processed while client is a GameScreen.
		if (isNonZero(client instanceof GameScreen ? 1 : 0)) {
			return;
		}

		Actor[] actors = Player.getLocal().actors;

		// Each slot is checked against all three mode branches on its own.
		for (int i = constants[0]; !isAtLeast(i, actors.length); i++) {

			if (isZero(Automation.mode) && isNonZero(isAttackTarget(actors[i]) ? 1 : 0)) {
				Network.getInstance().sendAttack(actors[i].id);
			}

			// The use request goes out only when autoOption is set or forced.
			if (intsEqual(Automation.mode, constants[1]) && isNonZero(isAttackTarget(actors[i]) ? 1 : 0)
					&& (!isZero(Config.isSet(Config.autoOption) ? 1 : 0)
							|| isNonZero(Config.isForced(Config.autoOption) ? 1 : 0))) {
				Network.getInstance().sendUse(actors[i].id, constants[1]);
			}

			// Every slot, including null ones, is passed to Automation.handle.
			if (intsEqual(Automation.mode, constants[9])) {
				Automation.handle(actors[i]);
			}
		}
	}

	/**
	 * True only for a non-null, living actor whose thread.level equals a positive entry of
	 * attackIds. Entries that are not positive never match, and a null actor yields false.
	 */
	private static boolean isAttackTarget(Actor actor) {

		if (isNull(actor)) {
			return constants[0] != 0;
		}

		for (int i = constants[0]; !isAtLeast(i, attackIds.length); i++) {

			if (isPositive(attackIds[i]) && intsEqual(actor.thread.level, attackIds[i])
					&& isZero(actor.dead ? 1 : 0)) {
				return constants[1] != 0;
			}
		}

		return constants[0] != 0;
	}

	/**
	 * Decides from the interact list and the player's filter settings whether
	 * the object is accepted.
	 */
	public static boolean isAccepted(WorldObject object) {

		// A match against an interactIds entry above constants[3] accepts the object before any
		// filter is consulted.
		for (int i = constants[0]; !isAtLeast(i, interactIds.length); i++) {

			if (isGreaterThan(interactIds[i], constants[3]) && intsEqual(object.id, interactIds[i])) {
				return constants[1] != 0;
			}
		}

		// Objects of type constants[55] pass only with idFilterOn and an id of at least idLimit
		// minus constants[1].
		if (intsEqual(object.type, constants[55])) {

			if (isNonZero(Player.idFilterOn ? 1 : 0) && isAtLeast(object.id, Player.idLimit - constants[1])) {
				return constants[1] != 0;
			}

			return constants[0] != 0;
		}

		// Types up to constants[36], except constants[34], are decided by the first category that
		// applies: special type, graded, special, prefixed name, then acceptOthers.
		if (isAtMost(object.type, constants[36]) && !intsEqual(object.type, constants[34])) {

			if (intsEqual(object.type, constants[56])) {
				return Player.acceptSpecialType;
			}

			if (isNonZero(object.isGraded() ? 1 : 0)) {

				if (isNonZero(Player.gradeFilterOn ? 1 : 0) && isAtLeast(object.level, Player.gradeThreshold)) {
					return constants[1] != 0;
				}

				return constants[0] != 0;
			}

			if (isNonZero(object.isSpecial() ? 1 : 0)) {
				return Player.acceptSpecial;
			}

			if (intsEqual(object.type, constants[47])
					&& isNonZero(object.name.startsWith(StringCodec.decodeString("")) ? 1 : 0)) {
				return Player.acceptPrefixed;
			}

			return Player.acceptOthers;
		}

		// All other types fall through to the level filter.
		if (isNonZero(Player.levelFilterOn ? 1 : 0) && isAtLeast(object.level, Player.levelThreshold)) {
			return constants[1] != 0;
		}

		return constants[0] != 0;
	}

	/**
	 * Returns true at the first non-null actor whose thread.level equals queueId; an empty or
	 * all-null array gives false.
	 */
	public static boolean hasActor(int queueId) {

		Actor[] actors = Player.getLocal().actors;

		for (int i = constants[0]; !isAtLeast(i, actors.length); i++) {

			if (isNotNull(actors[i])) {
			
				if (intsEqual(actors[i].thread.level, queueId)) {
					return constants[1] != 0;
				}
			}
		}

		return constants[0] != 0;
	}
	
	
	
	/**
	 * Same scan as hasActor, but returns the first match in slot order, or null.
	 */
	public static Actor findActor(int queueId) {

		Actor[] actors = Player.getLocal().actors;

		for (int i = constants[0]; !isAtLeast(i, actors.length); i++) {

			if (isNotNull(actors[i])) {
			
				if (intsEqual(actors[i].thread.level, queueId)) {
					return actors[i];
				}
			}
		}

		return null;
	}
	
	public static Actor findSpawnedActor(int queueId) {

		Actor[] spawned;

		if (isNull(spawned = Player.getLocal().spawnedActors)) {

			// When the spawned list is absent, a request with code constants[10] is sent and the
			// thread blocks in Sync.waitForResponse.
			Network.getInstance().sendRequest(constants[10]);
			Sync.waitForResponse();
		}

		// Re-read after the wait, since the local copy still holds the null seen before the
		// request.
		spawned = Player.getLocal().spawnedActors;

		for (int i = constants[0]; !isAtLeast(i, spawned.length); i++) {

			if (isNotNull(spawned[i])) {
			
				if (intsEqual(spawned[i].thread.level, queueId)) {
					return spawned[i];
				}
			}
		}

		return null;
	}

	
	public static int indexOfActor(int queueId) {

		Actor[] actors = Player.getLocal().actors;

		for (int i = constants[0]; !isAtLeast(i, actors.length); i++) {

			if (isNotNull(actors[i])) {
			
				if (intsEqual(actors[i].thread.level, queueId)) {
					return i;
				}
			}
		}

		// constants[3] is returned when no slot matches.
		return constants[3];
	}

	/**
	 * Adds flags for each matching actor whose thread is verbose and 1 for each other match. Two
	 * matches, one verbose with flags 5, give 6.
	 */
	public static int countActorSlots(int queueId) {

		Actor[] actors = Player.getLocal().actors;
		int temp = constants[0];

		for (int i = constants[0]; !isAtLeast(i, actors.length); i++) {

			if (isNotNull(actors[i])) {

				if (intsEqual(actors[i].thread.level, queueId)) {
					if (isNonZero(actors[i].thread.verbose ? 1 : 0)) {
						temp += actors[i].flags;
					} else {
						temp += 1;
					}
				}
			}
		}

		return temp;
	}

	
	/**================
	 * STRING FORMATTING
	 *================
	 */

	public static String[] split(String temp, String delim) {

		
		// The first pass counts delimiter occurrences, advancing past each one, so the array gets
		// one more slot than that. With ",", "a,b,,c" gives parts a, b, an empty part and c; a
		// string without the delimiter gives one part.
		int count = constants[0];
		int delimLength = delim.length();
		int index = temp.indexOf(delim, constants[0]);

		while (!intsEqual(index, constants[3])) {

			index = temp.indexOf(delim, index + delimLength);
			count++;
		}

		String[] parts = new String[count + constants[1]];

		index = temp.indexOf(delim);

		int start = constants[0];
		int part = constants[0];

		while (!intsEqual(index, constants[3])) {

			parts[part] = temp.substring(start, index);
			start = index + delimLength;

			index = temp.indexOf(delim, start);
			part++;
		}

		// The text after the last delimiter, or the whole string, fills the final slot.
		parts[part] = temp.substring(start, temp.length());

		return parts;
	}
	
	
	
	/**================
	 * RECORD STORE: SAVE NAMES
	 *================
	 */
	private static void saveNames() {

		// Layout: current name as UTF with null written as empty, the name count as one byte so
		// only its low eight bits are kept, then each name as UTF.
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(buffer);

		try {
			
			out.writeUTF((GameController.currentName == null ? "" : GameController.currentName));

			out.writeByte(nameList.size());

			for (int i = constants[0]; !isAtLeast(i, nameList.size()); i++) {
				
				out.writeUTF((String) nameList.elementAt(i));
			}

			out.flush();
			buffer.flush();

			// On any exception the trace is printed and nothing is rethrown.
			RecordStorage.saveRecord(StringCodec
					.decodeString(""), buffer
					.toByteArray());

		} catch (Exception e) {

			e.printStackTrace();
		}
	}
	
	
	/**
	 * Writes the logout list to storage.
	 */
	public static void saveQueue() {

		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(buffer);

		try {

			// Layout: entry count as an int, then each entry as UTF; a non-String element throws
			// ClassCastException and is caught below.
			out.writeInt(logoutList.size());

			for (int i = constants[0]; !isAtLeast(i, logoutList.size()); i++) {

				out.writeUTF((String) logoutList.elementAt(i));
			}

			out.flush();
			buffer.flush();

			RecordStorage.saveRecord(StringCodec
					.decodeString(""), buffer
					.toByteArray());

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Starts at zero, so the first call sends at once.
	 */
	private static long lastMinuteTime;
	
	/**
	 * Sends an update holding the local player at most once a minute.
	 */
	public static void scheduleMinuteTask() {
		
		// Fires when compareTotals rates the time since the last send above 60000 ms; the
		// timestamp is then reset from a fresh clock read.
		if (isPositive(compareTotals(System.currentTimeMillis() - lastMinuteTime, 60000L))) {
			
			lastMinuteTime = System.currentTimeMillis();
			
			ElementList players;
			(players = new ElementList()).addElement(Player.getLocal());
			
			// An empty first list, a list holding only the local player, and code constants[8].
			Network.getInstance().sendUpdate(new ElementList(), players, constants[8]);
		}
	}
	
	
	/**================
	 * SHORT ARRAY METHODS
	 *================
	 */
	public static short[] insertIfAbsent(short[] actors, short temp) {

		// An existing value returns the array unchanged. Otherwise the first negative slot is
		// reused, or the array grows by constants[13] slots filled with constants[3] and the value
		// goes at the old length. Callers must keep the returned array, since it may be new.
		for (int i = constants[0]; !isAtLeast(i, actors.length); i++) {
			
			if (intsEqual(actors[i], temp)) {
				return actors;
			}
		}

		int slot = constants[3];
		
		for (int i = constants[0]; !isAtLeast(i, actors.length); i++) {
			
			if (isNegative(actors[i])) {
				slot = i;
				break;
			}
		}

		if (intsEqual(slot, constants[3])) {

			slot = actors.length;
			short[] grown = new short[actors.length + constants[13]];

			System.arraycopy(actors, constants[0], grown, constants[0],
					actors.length);

			for (int i = actors.length; !isAtLeast(i, grown.length); i++) {
				
				grown[i] = (short) constants[3];
			}

			actors = grown;
		}

		actors[slot] = temp;
		return actors;
	}

	/**
	 * Checks whether the value is present in the array.
	 */
	public static boolean containsShort(short[] actors, short temp) {

		for (int i = constants[0]; !isAtLeast(i, actors.length); i++) {
			
			if (intsEqual(actors[i], temp)) {
				return constants[1] != 0;
			}
		}

		return constants[0] != 0;
	}

	
	public static void compactArray(short[] actors) {

		// Moves each positive value into the first constants[3] slot at or before it and marks its
		// old slot, so positive values keep their order.
		for (int i = constants[0]; !isAtLeast(i, actors.length); i++) {
			if (isPositive(actors[i])) {
				for (int j = constants[0]; !isGreaterThan(j, i); j++) {
					if (intsEqual(actors[j], constants[3])) {
						actors[j] = actors[i];
						actors[i] = (short) constants[3];
						break;
					}
				}
			}
		}
	}

	
	
	public static void clearValue(short[] actors, short temp) {

		// Every occurrence is cleared, not only the first.
		for (int i = constants[0]; !isAtLeast(i, actors.length); i++) {
			
			if (intsEqual(actors[i], temp)) {
				actors[i] = (short) constants[3];
			}
		}
	}
	
	/**
	 * Text splits into records, each into a slot number and a pair list, and each pair into x and
	 * y. A slot's history is emptied before it is refilled, and nested catches make a bad pair or
	 * record skip only itself.
	 */
	private static void loadRecords() {

		String text;

		if (isNotNull(text = RecordStorage
				.loadText(StringCodec
						.decodeString("")))) {

			try {
				String[] records = split(
						text, StringCodec
								.decodeString(""));

				for (int slot, i = constants[0]; !isAtLeast(i, records.length); i++) {

					try {
						if (isPositive(records[i].length())) {

							String[] fields = split(records[i],
									StringCodec
											.decodeString(""));
							slot = Integer
									.parseInt(fields[constants[0]]);
							String[] pairs = split(
									fields[constants[1]],
									StringCodec
											.decodeString(""));

							historyX[slot]
									.removeAllElements();
							historyY[slot]
									.removeAllElements();

							for (int j = constants[0]; !isAtLeast(j, pairs.length);
									j++) {

								try {
									if (isPositive(
											pairs[j]
													.length())) {
										String[] pair = split(
												pairs[j],
												StringCodec
														.decodeString(""));

										historyX[slot]
												.addElement(new Integer(
														Integer.parseInt(pair[constants[0]])));
										historyY[slot]
												.addElement(new Integer(
														Integer.parseInt(pair[constants[1]])));
									}
								} catch (Exception e) {
								}
							}
						}
					} catch (Exception e) {
					}
				}
			} catch (Exception e) {
			}
		}
	}
	
	
	private static void saveRecords() {

		String temp = "";

		// Only slots with a non-empty historyX are written: the slot index, then each x and y with
		// separators, matching the layout loadRecords reads. historyY must hold at least as many
		// elements as historyX.
		for (int i = constants[0]; !isAtLeast(i, historyX.length); i++) {

			if (isPositive(historyX[i].size())) {

				String temp5 = "";

				for (int j = constants[0]; !isAtLeast(j, historyX[i].size()); j++) {
					String line = temp5
							+ historyX[i]
							.elementAt(j)
							+ StringCodec
							.decodeString("");

					temp5 = line
							+ historyY[i]
							.elementAt(j)
							+ StringCodec
							.decodeString("");
				}

				temp += i
						+ StringCodec
						.decodeString("")
						+ temp5
						+ StringCodec
						.decodeString("");
			}
		}

		RecordStorage.saveText(StringCodec
				.decodeString(""), temp);
	}	
	
	
	/**
	 * @return the counts joined into one string.
	 */
	public static String joinFlags() {

		String rv = "";

		for (int i = constants[0]; !isAtLeast(i, counts.length); i++) {
			
			// Every count except the last is followed by the separator, so n counts give n minus 1
			// separators; an empty array gives "".
			rv += (intsEqual(i, counts.length - constants[1]) ? String
					.valueOf(counts[i])
					: counts[i]
							+ StringCodec
							.decodeString(""));
		}

		return rv;
	}


	/**
	 * Shared table that supplies every integer value the methods above compare against or return.
	 */
	private static int[] constants;


	public static Screen client;
	public static Session session;
	public static GameController instance;
	
	public static boolean ready;
	
	public static int[] counts;
	public static int count;
	
	public static String currentName;
	public static ElementList nameList;
	
	public static boolean debug;
	
	public static int counter;
	
	/**
	 * Parallel lists per slot: element j of historyX and of historyY form one stored pair.
	 */
	public static ElementList[] historyX;
	public static ElementList[] historyY;
	
	public static int pendingCount;
	public static int savedY;
	public static int height;
	
	public static ElementList focusedItem;
	public static boolean enabled;
	
	public static int cacheVersion;
	public static int maxWidth;
	
	public static boolean active2;
	
	
	/**
	 * Matched against actor.thread.level in isAttackTarget, as interactIds is matched against
	 * object.id in isAccepted.
	 */
	public static short[] attackIds;
	
	public static short[] interactIds;
	
	public static ElementList logoutList;

}
