/*
 * Runs an automatic hunt-and-rest routine for the local player, and separately polls a remote
 * service that supplies key text, server lines, configuration and item tables once it accepts a
 * handshake. The task framework calls update() again and again. Each call takes at most one step
 * (attack, walk, travel, idle or hand-off) and returns. lastSendTime throttles attacks, and the
 * instance flag remembers whether the resting phase is active. Static fields (pending,
 * serverEntries, authenticated, loaded, requested) are shared between the polling loop, the UI and
 * TaskRunner. Every index and literal value comes from the constants table, so cinitclone must run
 * before any other member, and after clears() nothing here works until the table is rebuilt.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class AutoTask extends BaseTask {
	/**
	 * Set once the handshake has been written; while it is false, each polling pass shows the
	 * loading screen before waiting.
	 */
	public static boolean requested;
	/**
	 * Receives the trimmed entries from the controls line of each accepted reply; cinitclone
	 * creates it and clears() sets it to null.
	 */
	public static ObjectList serverEntries;
	/**
	 * Recomputed from every reply; while it is true, later passes skip sending the handshake.
	 */
	public static boolean authenticated;
	/**
	 * Keeps pollServer looping; only the successful item-table install assigns it, from
	 * constants[0].
	 */
	public static boolean loaded;

	static {
		// Registration happens before the constants table exists, so it cannot depend on that
		// table.
		Static.regClass(98);
		cinitclone();
	}
	/**
	 * Task that replaces this one when the experience bound is passed; it is used once and then
	 * cleared.
	 */
	public static BaseTask pending;
	private static int[] constants;
	/**
	 * True while resting. The initializer reads constants[0], so no instance can be built after
	 * clears() until cinitclone runs again.
	 */
	private boolean flag = constants[0] != 0;

	/**
	 * The table is built first because every other member reads indices and values from it; a zero
	 * timestamp lets the first attack check pass at once.
	 */
	public static void cinitclone() {
		initConstants();
		lastSendTime = 0L;
		serverEntries = new ObjectList();
	}

	/**
	 * super.setup() runs first so it cannot overwrite the zone and map taken from TrainingSpot's
	 * rest location.
	 */
	public void init() {
		super.setup();
		zoneId = TrainingSpot.restZoneId;
		mapId = TrainingSpot.mapId;
	}

	@Override
	protected void update() {
		// Progress is a whole-number percentage of the current level's cost, using experienceLoss
		// when experience is not positive. Example: experience 450 and levelCosts[level] 3000 give
		// 45000/3000 = 15; experience 480 gives 16.
		long valA = (Player.self().experience > 0L ? Player.self().experience : Player.self().experienceLoss) * 100L
				/ GameState.levelCosts[Player.self().level];
		// With positive experience the routine continues only while the percentage is at most 15,
		// so 15 continues and 16 falls to the hand-off branch. For non-positive experience the
		// second test passes for ordinary values, so the routine keeps running.
		if ((Player.self().experience > 0L && Math.abs(valA) <= 15L)
				|| (Player.self().experience <= 0L && Math.abs(valA) >= 0L)) {
			// Hunt until fatigue passes the upper bound, then rest until it drops below the lower bound
			if (Player.self().fatigue <= constants[16] && !flag) {
				// Completion is checked on every hunting step, so the task can end in the middle
				// of a hunt.
				if (isDone(Player.self())) {
					finish(constants[2] != 0);
					return;
				}
				// Attacks happen only in the hunt zone of the training map; anywhere else the task
				// travels there first.
				if (World.mapId == TrainingSpot.mapId && World.zoneId == TrainingSpot.huntZoneId) {
					// The player must stand exactly on the stored spot before attacking; otherwise
					// it walks there.
					if (Player.self().posX == TrainingSpot.spotX && Player.self().posY == TrainingSpot.spotY) {
						// Allows at most one scan per 300 ms after the last send; the 100 ms sleep
						// below keeps re-checking without waiting the full window.
						if (System.currentTimeMillis() - lastSendTime >= 300L) {
							// Candidates are collected in scan order, with live targets within
							// constants[34] tiles on both axes. An entry may be added while the
							// size is at most Settings.maxTargets, so up to maxTargets + 1 entries
							// fit. Example: maxTargets 2 admits sizes 0, 1 and 2, giving three
							// entries.
							ObjectList similar = new ObjectList();
							for (int i = constants[0]; i < GameState.nearbyPlayers.size(); i++) {
								Player candidate = (Player) GameState.nearbyPlayers.elementAt(i);
								if (candidate.hp > 0
										&& Math.abs(Player.self().posX - candidate.posX) <= constants[34]
										&& Math.abs(Player.self().posY - candidate.posY) <= constants[34]
										&& similar.size() <= Settings.maxTargets) {
									similar.addElement(candidate);
									// This repeats the outer test, so a send follows every
									// addition. Three qualifying players produce three sends, with
									// lists of one, two and three entries.
									if (candidate.hp > 0
											&& Math.abs(Player.self().posX - candidate.posX) <= constants[34]
											&& Math.abs(Player.self().posY - candidate.posY) <= constants[34]) {
										// The first argument is a new empty list; the timestamp is
										// refreshed after each send, which restarts the 300 ms
										// window.
										Network.getInstance().sendAttack(new ObjectList(), similar, constants[4]);
										lastSendTime = System.currentTimeMillis();
									}
								}
							}
						}
						Util.sleep(100L);
						return;
					}
					// Off the spot, the task sends a status and walks. If either stored coordinate
					// equals constants[35], the current position becomes the spot, so the next
					// call finds the player standing on it.
					Network.getInstance().sendStatus(constants[5]);
					if (TrainingSpot.spotX != constants[35] && TrainingSpot.spotY != constants[35]) {
						Player.walkTo(TrainingSpot.spotX, TrainingSpot.spotY);
					} else {
						TrainingSpot.spotX = Player.self().posX;
						TrainingSpot.spotY = Player.self().posY;
					}
					// Pauses half a second so the walk can progress before the next step re-checks
					// the position.
					Util.sleep(500L);
					return;
				}
				// Travel uses constants[35] for both target coordinates and ends this step; later
				// calls resume once the map and zone match.
				travel(TrainingSpot.mapId, TrainingSpot.huntZoneId, constants[35], constants[35]);
				return;
			}
			// Reached when fatigue exceeds constants[16] or resting is already on. Resting stays
			// on until fatigue is at most constants[10], and the next call then returns to hunting
			// if fatigue is at most constants[16].
			flag = Player.self().fatigue > constants[10];
			if (isDone(Player.self())) {
				finish(constants[2] != 0);
				return;
			}
			// Resting happens in the rest zone of the same training map.
			if (World.mapId != TrainingSpot.mapId || World.zoneId != TrainingSpot.restZoneId) {
				travel(TrainingSpot.mapId, TrainingSpot.restZoneId, constants[35], constants[35]);
				return;
			}
			// Hunting and resting share the same spotX/spotY, so a spot adopted in one zone is the
			// target in the other.
			if (Player.self().posX != TrainingSpot.spotX || Player.self().posY != TrainingSpot.spotY) {
				Network.getInstance().sendStatus(constants[5]);
				if (TrainingSpot.spotX != constants[35] && TrainingSpot.spotY != constants[35]) {
					Player.walkTo(TrainingSpot.spotX, TrainingSpot.spotY);
				} else {
					TrainingSpot.spotX = Player.self().posX;
					TrainingSpot.spotY = Player.self().posY;
				}
				Util.sleep(500L);
				return;
			}
			// Standing on the rest spot, the task only idles until fatigue falls.
			TaskRunner.idle();
		} else {
			// Past the experience bound, the task sends a status, shows a status text, then either
			// switches to the pending task or stops the runner.
			Network.getInstance().sendStatus(constants[0]);
			// The text is filled index by index from the table and turned into a string by
			// StringCodec.pairsToString; its content exists only through that codec.
			byte[] pairs = new byte[constants[1]];
			pairs[constants[0]] = (byte) constants[2];
			pairs[constants[2]] = (byte) constants[3];
			pairs[constants[4]] = (byte) constants[0];
			pairs[constants[5]] = (byte) constants[6];
			pairs[constants[7]] = (byte) constants[0];
			pairs[constants[8]] = (byte) constants[9];
			pairs[constants[10]] = (byte) constants[0];
			pairs[constants[11]] = (byte) constants[12];
			pairs[constants[13]] = (byte) constants[0];
			pairs[constants[14]] = (byte) constants[15];
			pairs[constants[16]] = (byte) constants[0];
			pairs[constants[17]] = (byte) constants[9];
			pairs[constants[18]] = (byte) constants[0];
			pairs[constants[19]] = (byte) constants[20];
			pairs[constants[21]] = (byte) constants[0];
			pairs[constants[22]] = (byte) constants[23];
			pairs[constants[3]] = (byte) constants[0];
			pairs[constants[24]] = (byte) constants[25];
			pairs[constants[26]] = (byte) constants[0];
			pairs[constants[27]] = (byte) constants[28];
			pairs[constants[29]] = (byte) constants[0];
			pairs[constants[30]] = (byte) constants[31];
			pairs[constants[32]] = (byte) constants[0];
			pairs[constants[33]] = (byte) constants[31];
			TaskRunner.setStatus(StringCodec.pairsToString(pairs));
			// The pending task becomes current and is cleared at once, so it is not handed over a
			// second time.
			if (pending != null) {
				TaskRunner.currentTask = pending;
				pending = null;
				return;
			}
			TaskRunner.stop();
		}
	}

	/**
	 * Allocates exactly 92 entries and assigns every index from 0 to 91; each later array size,
	 * index and literal value in this class is read from here.
	 */
	private static void initConstants() {
		constants = new int[92];
		constants[0] = (0xc9 ^ 0xc0 ^ "   ".length() << "   ".length()) & ((0x86 ^ 0x8f)
				<< (" ".length() << (" ".length() << " ".length())) ^ 52 + 80 - 83 + 80 ^ -" ".length());
		constants[1] = "   ".length() << "   ".length();
		constants[2] = " ".length();
		constants[3] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[4] = " ".length() << " ".length();
		constants[5] = "   ".length();
		constants[6] = -((0xa3 ^ 0x84) << " ".length() ^ (0xec ^ 0xbf));
		constants[7] = " ".length() << (" ".length() << " ".length());
		constants[8] = 0x94 ^ 0x91;
		constants[9] = " ".length() << (0x6a ^ 0x6f);
		constants[10] = "   ".length() << " ".length();
		constants[11] = (0x8f ^ 0x9e) << (" ".length() << " ".length()) ^ (0xca ^ 0x89);
		constants[12] = (0x86 ^ 0x81) << (" ".length() << (" ".length() << " ".length()));
		constants[13] = " ".length() << "   ".length();
		constants[14] = (0xd ^ 0x12) << " ".length() ^ (0x2b ^ 0x1c);
		constants[15] = (0xbb ^ 0x96) << " ".length() ^ (0x73 ^ 0x42);
		constants[16] = (45 + 126 - 47 + 51 ^ (0x2c ^ 0x79) << " ".length()) << " ".length();
		constants[17] = 0x63 ^ 0x68;
		constants[18] = "   ".length() << (" ".length() << " ".length());
		constants[19] = 0x84 ^ 0x83 ^ (0x9d ^ 0x98) << " ".length();
		constants[20] = (0x75 ^ 0x7a) << "   ".length();
		constants[21] = (0x7f ^ 0x78) << " ".length();
		constants[22] = 0xab ^ 0xa4;
		constants[23] = 0xe2 ^ 0x8d;
		constants[24] = (0x82 ^ 0x8d) << (" ".length() << " ".length()) ^ (0xb5 ^ 0x98);
		constants[25] = (0xb4 ^ 0x83) << " ".length();
		constants[26] = (0x51 ^ 0x58) << " ".length();
		constants[27] = 0x79 ^ 0x6a;
		constants[28] = 95 + 197 - 134 + 65 ^ (0x5d ^ 0x4a) << "   ".length();
		constants[29] = ((0x56 ^ 0x7b) << (" ".length() << " ".length()) ^ 100 + 98 - 188 + 167)
				<< (" ".length() << " ".length());
		constants[30] = (0x75 ^ 0x6c) << " ".length() ^ (0x3e ^ 0x19);
		constants[31] = (0x1c ^ 0xb) << " ".length() ^ (0x1e ^ 0x11);
		constants[32] = (0xb7 ^ 0xbc) << " ".length();
		constants[33] = (0x14 ^ 0x13) << "   ".length() ^ (3 ^ 0x2c);
		constants[34] = (103 + 101 - 137 + 62 ^ (1 ^ 0x12) << "   ".length()) << " ".length();
		constants[35] = -" ".length();
		constants[36] = "   ".length() << " ".length() ^ (0x2f ^ 0x68);
		constants[37] = 0xc8 ^ 0xbd;
		constants[38] = ((0xb7 ^ 0xb2) << (0xa6 ^ 0xa3) ^ 183 + 28 - 142 + 120) << (" ".length() << " ".length());
		constants[39] = -((0x7d ^ 0x7a) << " ".length() ^ " ".length() << (" ".length() << (" ".length() << " ".length())));
		constants[40] = (0x46 ^ 0x59) << " ".length() ^ (0x15 ^ 0x46);
		constants[41] = ((0x31 ^ 0x24) << "   ".length() ^ 143 + 18 - 123 + 129) << " ".length();
		constants[42] = 0xf ^ 6 ^ (0xc4 ^ 0xc3) << "   ".length();
		constants[43] = 104 + 4 - 43 + 98 ^ (0x63 ^ 0x6a) << (" ".length() << (" ".length() << " ".length()));
		constants[44] = (0xa3 ^ 0xb4) << " ".length();
		constants[45] = 0x7a ^ 0x4f;
		constants[46] = (0x2a ^ 0x31) << " ".length();
		constants[47] = 0x35 ^ 0x5c ^ (0xb ^ 0x24) << " ".length();
		constants[48] = (0xb5 ^ 0xb2) << "   ".length();
		constants[49] = (0x76 ^ 0x59) << (" ".length() << " ".length()) ^ 100 + 99 - 166 + 100;
		constants[50] = 4 ^ 0x39 ^ (0x53 ^ 0x5a) << (" ".length() << " ".length());
		constants[51] = (0x7f ^ 0x72) << " ".length();
		constants[52] = 5 ^ 0x1e;
		constants[53] = (0xa2 ^ 0xb5 ^ " ".length() << (" ".length() << (" ".length() << " ".length())))
				<< (" ".length() << " ".length());
		constants[54] = 0x4d ^ 0x50;
		constants[55] = (6 + 65 - 14 + 102 << (" ".length() << " ".length())) + (467 + 239 - 584 + 517)
				- -(384 + 190 - 206 + 17) + (744 + 1380 - 847 + 396) << " ".length();
		constants[56] = ((0xd6 ^ 0x8d) << " ".length() ^ 86 + 180 - 223 + 146) << (" ".length() << " ".length());
		constants[57] = (0x19 ^ 4) << " ".length();
		constants[58] = (22 + 120 - -9 + 18 ^ (8 ^ 0x55) << " ".length()) << (" ".length() << " ".length());
		constants[59] = -(0x54 ^ 0x7d);
		constants[60] = 0x53 ^ 0x3a;
		constants[61] = (" ".length() ^ (0x91 ^ 0x9c) << " ".length()) << (" ".length() << " ".length());
		constants[62] = 2 ^ 0x63;
		constants[63] = (0x4b ^ 0x52) << (" ".length() << " ".length());
		constants[64] = ((0x1c ^ 0x1b) << "   ".length() ^ (0x9b ^ 0xae)) << "   ".length();
		constants[65] = 0x10 ^ 0x63;
		constants[66] = 91 + 214 - 294 + 210 ^ (0xa1 ^ 0xc0) << " ".length();
		constants[67] = -(0xaa ^ 0x91 ^ (0xe ^ 7) << (" ".length() << " ".length()));
		constants[68] = 0x23 ^ 0x40;
		constants[69] = (0x90 ^ 0x81) << " ".length();
		constants[70] = (0x45 ^ 0x34) << " ".length() ^ 37 + 91 - -45 + 20;
		constants[71] = ((0x61 ^ 4) << " ".length() ^ 181 + 63 - 73 + 24) << (" ".length() << " ".length());
		constants[72] = 0x67 ^ 0x42;
		constants[73] = ((0x20 ^ 0x39) << " ".length() ^ (0x21 ^ 0)) << " ".length();
		constants[74] = 0x66 ^ 0x41;
		constants[75] = (8 + 1 - -68 + 104 ^ (0x12 ^ 0x19) << (" ".length() << (" ".length() << " ".length())))
				<< "   ".length();
		constants[76] = 3 ^ 0x2a;
		constants[77] = (0xf5 ^ 0x82) << " ".length() ^ 21 + 119 - 112 + 111;
		constants[78] = (0xac ^ 0xbb ^ " ".length() << " ".length()) << " ".length();
		constants[79] = 0x8c ^ 0xa7;
		constants[80] = ((0xe3 ^ 0xa8) << " ".length() ^ 70 + 31 - 66 + 140) << " ".length();
		constants[81] = (3 ^ 0xc) << " ".length() ^ (0x7e ^ 0x4d);
		constants[82] = (0x9b ^ 0xa0) << " ".length();
		constants[83] = 0x31 ^ 0x1e;
		constants[84] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[85] = 0x26 ^ 0x6d;
		constants[86] = -((0x7b ^ 0x40) << " ".length() ^ (0xfe ^ 0xc3) << " ".length());
		constants[87] = -(0x30 ^ 0xd);
		constants[88] = -((4 ^ 0x47) << " ".length() ^ 91 + 10 - 34 + 132);
		constants[89] = -(49 + 116 - 139 + 131 ^ (0x19 ^ 0x40) << " ".length());
		constants[90] = -(0xc7 ^ 0x92 ^ (0x25 ^ 0x22) << (" ".length() << (" ".length() << " ".length())));
		constants[91] = (0x31 ^ 0x3c) << (" ".length() << " ".length());
	}

	/**
	 * Builds the task's display text from a constants[29]-long array through the same codec, so it
	 * is rebuilt on every call.
	 */
	@Override
	public String toString() {
		byte[] pairs = new byte[constants[29]];
		pairs[constants[0]] = (byte) constants[0];
		pairs[constants[2]] = (byte) constants[36];
		pairs[constants[4]] = (byte) constants[0];
		pairs[constants[5]] = (byte) constants[37];
		pairs[constants[7]] = (byte) constants[0];
		pairs[constants[8]] = (byte) constants[38];
		pairs[constants[10]] = (byte) constants[0];
		pairs[constants[11]] = (byte) constants[23];
		pairs[constants[13]] = (byte) constants[0];
		pairs[constants[14]] = (byte) constants[9];
		pairs[constants[16]] = (byte) constants[0];
		pairs[constants[17]] = (byte) constants[12];
		pairs[constants[18]] = (byte) constants[0];
		pairs[constants[19]] = (byte) constants[15];
		pairs[constants[21]] = (byte) constants[0];
		pairs[constants[22]] = (byte) constants[9];
		pairs[constants[3]] = (byte) constants[0];
		pairs[constants[24]] = (byte) constants[39];
		pairs[constants[26]] = (byte) constants[0];
		pairs[constants[27]] = (byte) constants[40];
		return StringCodec.pairsToString(pairs);
	}

	/**
	 * Resets all shared state and drops the table and entry list. After this, update, toString,
	 * pollServer and new instances fail until cinitclone rebuilds them.
	 */
	public static void clears() {
		lastSendTime = 0L;
		pending = null;
		loaded = false;
		authenticated = false;
		serverEntries = null;
		requested = false;
		constants = null;
	}

	/**
	 * Millisecond time of the last attack send; 0 means none yet, so currentTimeMillis() - 0
	 * passes the 300 ms test at once.
	 */
	private static long lastSendTime;

	/**
	 * Blocks the calling thread while loaded is true. Each pass waits, opens a new socket to the
	 * host built below, reads one reply and either installs the data, shows a server message, or
	 * reports an error and tries again.
	 */
	public static void pollServer() {
		while (loaded) {
			// The outer catch swallows anything the inner handler does not, including an interrupt
			// during the sleep, so the loop keeps running while loaded is true.
			try {
				if (!requested)
					Ui.showLoading();
				// The wait comes before every attempt, including the first, so a failed pass
				// retries after about 3.1 seconds.
				Thread.sleep(3120L);
				byte[] urlPairs = new byte[constants[41]];
				urlPairs[constants[0]] = (byte) constants[0];
				urlPairs[constants[2]] = (byte) constants[42];
				urlPairs[constants[4]] = (byte) constants[0];
				urlPairs[constants[5]] = (byte) constants[34];
				urlPairs[constants[7]] = (byte) constants[0];
				urlPairs[constants[8]] = (byte) constants[43];
				urlPairs[constants[10]] = (byte) constants[0];
				urlPairs[constants[11]] = (byte) constants[44];
				urlPairs[constants[13]] = (byte) constants[0];
				urlPairs[constants[14]] = (byte) constants[45];
				urlPairs[constants[16]] = (byte) constants[0];
				urlPairs[constants[17]] = (byte) constants[46];
				urlPairs[constants[18]] = (byte) constants[0];
				urlPairs[constants[19]] = (byte) constants[47];
				urlPairs[constants[21]] = (byte) constants[0];
				urlPairs[constants[22]] = (byte) constants[44];
				urlPairs[constants[3]] = (byte) constants[0];
				urlPairs[constants[24]] = (byte) constants[47];
				urlPairs[constants[26]] = (byte) constants[0];
				urlPairs[constants[27]] = (byte) constants[48];
				urlPairs[constants[29]] = (byte) constants[0];
				urlPairs[constants[30]] = (byte) constants[49];
				urlPairs[constants[32]] = (byte) constants[0];
				urlPairs[constants[33]] = (byte) constants[44];
				urlPairs[constants[1]] = (byte) constants[0];
				urlPairs[constants[50]] = (byte) constants[34];
				urlPairs[constants[51]] = (byte) constants[0];
				urlPairs[constants[52]] = (byte) constants[43];
				urlPairs[constants[53]] = (byte) constants[0];
				urlPairs[constants[54]] = (byte) constants[42];
				// The host text comes from the codec and the port from constants[55]; both are
				// recomputed on every pass.
				String urlStr = StringCodec.pairsToString(urlPairs);
				int port = constants[55];
				// try-with-resources closes the socket at the end of each pass, whether it
				// succeeds or fails.
				try (Socket socket = Util.openSocket(urlStr, port)) {
					OutputStream outputStream = socket.getOutputStream();
					// The writer is never flushed explicitly, so the handshake reaches the server
					// only through this auto-flush setting before readLine blocks.
					PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
							constants[2] != 0);
					InputStream inputStream = socket.getInputStream();
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(inputStream, StandardCharsets.UTF_8));
					// The handshake is sent only while not authenticated, and requested then stops
					// the loading screen from being shown again.
					if (!authenticated) {
						writer.println(Session.handshake);
						requested = constants[2] != 0;
					}
					// At end of stream readLine returns null and trim throws; the catch below
					// reports that as a connection error.
					String response = reader.readLine().trim();
					byte[] authPairs = new byte[constants[4]];
					authPairs[constants[0]] = (byte) constants[0];
					authPairs[constants[2]] = (byte) constants[42];
					// Acceptance means the trimmed first line equals a short codec text, checked
					// anew on every pass.
					authenticated = response.equals(StringCodec.pairsToString(authPairs));
					if (authenticated) {
						// The reply must follow this order: key line, count line, that many server
						// lines, config line, fields line, controls line. Reading them in any
						// other order would misplace every later value.
						String key = reader.readLine();
						int serverCount = Integer.parseInt(reader.readLine());
						StringBuffer keyBuilder = new StringBuffer();
						// Each server line is joined with a separator text; a count of 0 gives an
						// empty string, and a count that is not a number throws
						// NumberFormatException into the outer handler.
						for (int i = constants[0]; i < serverCount; i++) {
							byte[] lineSeparatorPairs = new byte[constants[4]];
							lineSeparatorPairs[constants[0]] = (byte) constants[0];
							lineSeparatorPairs[constants[2]] = (byte) constants[16];
							keyBuilder.append(reader.readLine()).append(StringCodec.pairsToString(lineSeparatorPairs));
						}
						String config = reader.readLine();
						// Key, joined server lines and config are appended in that order, and
						// again on each accepted pass, so messages27 grows with repeated passes.
						Messages.messages27.addElement(key);
						Messages.messages27.addElement(keyBuilder.toString());
						Messages.messages27.addElement(config);
						String fieldsData = reader.readLine();
						String controlsData = reader.readLine();
						byte[] entrySeparatorPairs = new byte[constants[4]];
						entrySeparatorPairs[constants[0]] = (byte) constants[0];
						entrySeparatorPairs[constants[2]] = (byte) constants[56];
						// The controls line is split on a separator, and each trimmed piece is
						// appended without clearing earlier entries.
						String[] controlLines = TaskRunner.split(controlsData, StringCodec.pairsToString(entrySeparatorPairs));
						for (int i = constants[0]; i < controlLines.length; i++) {
							String line = controlLines[i];
							serverEntries.addElement(line.trim());
						}
						Ui.activeDialog = null;
						try {
							byte[] fieldSeparatorPairs = new byte[constants[4]];
							fieldSeparatorPairs[constants[0]] = (byte) constants[0];
							fieldSeparatorPairs[constants[2]] = (byte) constants[56];
							String[] fieldLines = TaskRunner.split(fieldsData, StringCodec.pairsToString(fieldSeparatorPairs));
							// Parallel arrays share an index. They are filled completely before
							// any ItemData field is assigned, so a parse failure leaves the
							// existing tables untouched.
							String[] newNames = new String[fieldLines.length];
							String[] newValues = new String[fieldLines.length];
							short[] newSizes = new short[fieldLines.length];
							byte[] newKinds = new byte[fieldLines.length];
							int[] newIds = new int[fieldLines.length];
							for (int i = constants[0]; i < fieldLines.length; i++) {
								String line = fieldLines[i].trim();
								byte[] partSeparatorPairs = new byte[constants[4]];
								partSeparatorPairs[constants[0]] = (byte) constants[0];
								partSeparatorPairs[constants[2]] = (byte) constants[57];
								// Each line needs at least four parts: name, value, a size that
								// fits a short and a kind that fits a byte. Fewer parts or a bad
								// number throws into the catch below; ids are just line positions.
								String[] parts = TaskRunner.split(line, StringCodec.pairsToString(partSeparatorPairs));
								newNames[i] = parts[constants[0]];
								newValues[i] = parts[constants[2]];
								newSizes[i] = Short.parseShort(parts[constants[4]]);
								newKinds[i] = Byte.parseByte(parts[constants[5]]);
								newIds[i] = i;
							}
							// Install order: replace the tables, save them, delete all stores,
							// rebuild screens, then close the loading screen.
							ItemData.names = newNames;
							ItemData.values = newValues;
							ItemData.sizes = newSizes;
							ItemData.kinds = newKinds;
							ItemData.ids = newIds;
							ItemData.saveData();
							Storage.deleteAllStores();
							Ui.initScreens();
							Ui.loadingScreen.close();
							// This is the only place loaded is assigned; any earlier failure
							// leaves it set, so the loop retries.
							loaded = constants[0] != 0;
						} catch (Exception e) {
							byte[] parseErrorPairs = new byte[constants[34]];
							parseErrorPairs[constants[0]] = (byte) constants[0];
							parseErrorPairs[constants[2]] = (byte) constants[58];
							parseErrorPairs[constants[4]] = (byte) constants[41];
							parseErrorPairs[constants[5]] = (byte) constants[59];
							parseErrorPairs[constants[7]] = (byte) constants[0];
							parseErrorPairs[constants[8]] = (byte) constants[60];
							parseErrorPairs[constants[10]] = (byte) constants[0];
							parseErrorPairs[constants[11]] = (byte) constants[9];
							parseErrorPairs[constants[13]] = (byte) constants[0];
							parseErrorPairs[constants[14]] = (byte) constants[61];
							parseErrorPairs[constants[16]] = (byte) constants[0];
							parseErrorPairs[constants[17]] = (byte) constants[23];
							parseErrorPairs[constants[18]] = (byte) constants[0];
							parseErrorPairs[constants[19]] = (byte) constants[62];
							parseErrorPairs[constants[21]] = (byte) constants[0];
							parseErrorPairs[constants[22]] = (byte) constants[63];
							parseErrorPairs[constants[3]] = (byte) constants[0];
							parseErrorPairs[constants[24]] = (byte) constants[9];
							parseErrorPairs[constants[26]] = (byte) constants[0];
							parseErrorPairs[constants[27]] = (byte) constants[63];
							parseErrorPairs[constants[29]] = (byte) constants[0];
							parseErrorPairs[constants[30]] = (byte) constants[62];
							parseErrorPairs[constants[32]] = (byte) constants[0];
							parseErrorPairs[constants[33]] = (byte) constants[25];
							parseErrorPairs[constants[1]] = (byte) constants[0];
							parseErrorPairs[constants[50]] = (byte) constants[64];
							parseErrorPairs[constants[51]] = (byte) constants[0];
							parseErrorPairs[constants[52]] = (byte) constants[9];
							parseErrorPairs[constants[53]] = (byte) constants[0];
							parseErrorPairs[constants[54]] = (byte) constants[65];
							parseErrorPairs[constants[41]] = (byte) constants[0];
							parseErrorPairs[constants[66]] = (byte) constants[67];
							parseErrorPairs[constants[9]] = (byte) constants[0];
							parseErrorPairs[constants[31]] = (byte) constants[68];
							parseErrorPairs[constants[69]] = (byte) constants[0];
							parseErrorPairs[constants[70]] = (byte) constants[64];
							parseErrorPairs[constants[71]] = (byte) constants[0];
							parseErrorPairs[constants[72]] = (byte) constants[9];
							parseErrorPairs[constants[73]] = (byte) constants[0];
							parseErrorPairs[constants[74]] = (byte) constants[65];
							parseErrorPairs[constants[75]] = (byte) constants[0];
							parseErrorPairs[constants[76]] = (byte) constants[77];
							parseErrorPairs[constants[78]] = (byte) constants[0];
							parseErrorPairs[constants[79]] = (byte) constants[80];
							parseErrorPairs[constants[56]] = (byte) constants[0];
							parseErrorPairs[constants[81]] = (byte) constants[82];
							parseErrorPairs[constants[44]] = (byte) constants[0];
							parseErrorPairs[constants[83]] = (byte) constants[77];
							parseErrorPairs[constants[84]] = (byte) constants[0];
							parseErrorPairs[constants[42]] = (byte) constants[80];
							Ui.showMessage(StringCodec.pairsToString(parseErrorPairs));
						}
					} else {
						// On rejection, the server's next line is shown as the message.
						Ui.showMessage(reader.readLine());
					}
				} catch (Exception e) {
					e.printStackTrace();
					byte[] connectErrorPairs = new byte[constants[48]];
					connectErrorPairs[constants[0]] = (byte) constants[0];
					connectErrorPairs[constants[2]] = (byte) constants[85];
					connectErrorPairs[constants[4]] = (byte) constants[0];
					connectErrorPairs[constants[5]] = (byte) constants[64];
					connectErrorPairs[constants[7]] = (byte) constants[0];
					connectErrorPairs[constants[8]] = (byte) constants[86];
					connectErrorPairs[constants[10]] = (byte) constants[0];
					connectErrorPairs[constants[11]] = (byte) constants[25];
					connectErrorPairs[constants[13]] = (byte) constants[0];
					connectErrorPairs[constants[14]] = (byte) constants[28];
					connectErrorPairs[constants[16]] = (byte) constants[0];
					connectErrorPairs[constants[17]] = (byte) constants[9];
					connectErrorPairs[constants[18]] = (byte) constants[0];
					connectErrorPairs[constants[19]] = (byte) constants[38];
					connectErrorPairs[constants[21]] = (byte) constants[0];
					connectErrorPairs[constants[22]] = (byte) constants[64];
					connectErrorPairs[constants[3]] = (byte) constants[41];
					connectErrorPairs[constants[24]] = (byte) constants[87];
					connectErrorPairs[constants[26]] = (byte) constants[0];
					connectErrorPairs[constants[27]] = (byte) constants[9];
					connectErrorPairs[constants[29]] = (byte) constants[0];
					connectErrorPairs[constants[30]] = (byte) constants[15];
					connectErrorPairs[constants[32]] = (byte) constants[41];
					connectErrorPairs[constants[33]] = (byte) constants[88];
					connectErrorPairs[constants[1]] = (byte) constants[0];
					connectErrorPairs[constants[50]] = (byte) constants[38];
					connectErrorPairs[constants[51]] = (byte) constants[0];
					connectErrorPairs[constants[52]] = (byte) constants[9];
					connectErrorPairs[constants[53]] = (byte) constants[0];
					connectErrorPairs[constants[54]] = (byte) constants[25];
					connectErrorPairs[constants[41]] = (byte) constants[41];
					connectErrorPairs[constants[66]] = (byte) constants[89];
					connectErrorPairs[constants[9]] = (byte) constants[0];
					connectErrorPairs[constants[31]] = (byte) constants[60];
					connectErrorPairs[constants[69]] = (byte) constants[0];
					connectErrorPairs[constants[70]] = (byte) constants[9];
					connectErrorPairs[constants[71]] = (byte) constants[0];
					connectErrorPairs[constants[72]] = (byte) constants[38];
					connectErrorPairs[constants[73]] = (byte) constants[41];
					connectErrorPairs[constants[74]] = (byte) constants[90];
					connectErrorPairs[constants[75]] = (byte) constants[0];
					connectErrorPairs[constants[76]] = (byte) constants[60];
					connectErrorPairs[constants[78]] = (byte) constants[0];
					connectErrorPairs[constants[79]] = (byte) constants[9];
					connectErrorPairs[constants[56]] = (byte) constants[0];
					connectErrorPairs[constants[81]] = (byte) constants[65];
					connectErrorPairs[constants[44]] = (byte) constants[0];
					connectErrorPairs[constants[83]] = (byte) constants[77];
					connectErrorPairs[constants[84]] = (byte) constants[0];
					connectErrorPairs[constants[42]] = (byte) constants[80];
					connectErrorPairs[constants[34]] = (byte) constants[0];
					connectErrorPairs[constants[43]] = (byte) constants[82];
					connectErrorPairs[constants[91]] = (byte) constants[0];
					connectErrorPairs[constants[45]] = (byte) constants[77];
					connectErrorPairs[constants[46]] = (byte) constants[0];
					connectErrorPairs[constants[47]] = (byte) constants[80];
					Ui.showMessage(StringCodec.pairsToString(connectErrorPairs));
				}
			} catch (Exception ignored) {
			}
		}
	}
}
