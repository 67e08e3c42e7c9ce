package game;

/**
 * Runs one automated battle round per tick. Which stage runs is chosen by the two static flags, so
 * every instance shares one stage.
 */
public class AutoBattleTask extends AutoTask {
	private long lastRetryTime = 0L;

	private long lastAttackTime;

	private long lastSendTime;

	// Together these two flags track which stage of the routine is running.
	private static boolean active;

	private static boolean paused;

	private long lastMoveTime;

	private long lastStartTime;

	// Integer constants shared by the methods of this class.
	private static int[] self;

	/**
	 * Puts both flags back to the value of self[0], the same state cinitclone sets, so the next
	 * tick starts from the first stage.
	 */
	public final void resetState() {
		super.reset();
		active = (self[0] != 0);
		paused = (self[0] != 0);
	}

	@Override
	protected void tick() {
		// Recovery takes priority over every stage. If the map is already self[1], nothing is done
		// this tick.
		if (shouldRecover(Actor.getPlayer())) {
			if (GameMap.mapId != self[1]) {
				recover(self[2] != 0);
			}
		} else if (!active && !paused) {
			// The first stage waits for map self[3]. lastStartTime starts the 30 s limit checked
			// further down.
			if (GameMap.mapId == self[3]) {
				active = (self[2] != 0);
				paused = (self[0] != 0);
				lastStartTime = System.currentTimeMillis();
			} else if (GameMap.mapId == AutoConfig.mapId && GameMap.zoneId == AutoConfig.zoneId) {
				Waypoint leaders = World.getWaypoint(self[0]);
				// The player must stand exactly on the waypoint before any request goes out. The
				// one-second sleep gives each move time to finish.
				if (Actor.getPlayer().x != leaders.x
						|| Actor.getPlayer().y != leaders.y) {
					Actor.moveTo(leaders.x, leaders.y);
					Threads.sleep(1000L);
				} else {
					// A request goes out at most every 5 s. lastSendTime starts at 0, so the first
					// match sends at once. Null actor names are allowed here because the call is
					// made on AutoConfig.playerName.
					for (int i = self[0]; i < World.actors.size(); i++) {
						Actor connected = (Actor) World.actors
								.elementAt(i);
						if (AutoConfig.playerName.equals(connected.name)
								&& System.currentTimeMillis() - lastSendTime >= 5000L) {
							Service
									.getInstance()
									.sendRequest((short) self[4], AutoConfig.playerName);
							Dialogs.closeAll();
							lastSendTime = System.currentTimeMillis();
							break;
						}
					}
				}
			} else if (GameMap.mapId != self[1]
					&& GameMap.mapId != self[5]
					&& GameMap.mapId != self[6]) {
				travelTo(AutoConfig.mapId, AutoConfig.zoneId,
						self[7], self[7]);
			} else {
				Threads.sleep(1000L);
				idle();
			}
		} else if (active && !paused) {
			if (GameMap.mapId == self[1]) {
				// Setting lastAttackTime here holds back the first attack by 59 s.
				active = (self[2] != 0);
				paused = (self[2] != 0);
				lastAttackTime = System.currentTimeMillis();
			} else if (GameMap.mapId == self[3]) {
				Waypoint token = World.getWaypoint(self[0]);
				if (Actor.getPlayer().x != token.x
						|| Actor.getPlayer().y != token.y) {
					Actor.moveTo(token.x, token.y);
					Threads.sleep(1000L);
					lastRetryTime = System.currentTimeMillis();
				} else if (System.currentTimeMillis() - lastRetryTime >= 3000L) {
					Service.getInstance().sendRequest((short) self[8],
							String.valueOf(AutoConfig.score));
					Dialogs.closeAll();
					Threads.sleep(3000L);
					lastRetryTime = System.currentTimeMillis();
				}
			} else if (System.currentTimeMillis() - lastStartTime > 30000L) {
				active = (self[0] != 0);
				paused = (self[0] != 0);
			}
		} else if (active && paused) {
			if (GameMap.mapId != self[1]) {
				active = (self[0] != 0);
				paused = (self[0] != 0);
				lastAttackTime = System.currentTimeMillis();
				Threads.sleep(2000L);
			} else {
				// lastAttackTime is not updated by attacks, so once 59 s have passed, every tick
				// attacks.
				if (System.currentTimeMillis() - lastAttackTime >= 59000L) {
					Actor targetTank = null;
					for (int i = self[0]; i < World.actors.size(); i++) {
						Actor candidate = (Actor) World.actors
								.elementAt(i);

						// candidate.name may be null here because the call is made on
						// AutoConfig.playerName.
						if (!AutoConfig.playerName.equals(candidate.name)) {
							continue;
						}
						targetTank = candidate;
						break;
					}

					if (targetTank == null) {
						// With roundSeconds 300, roundStartSeconds 1000 and a current time of
						// 1320, the time left is -20, so the stage resets.
						int currentTime = (int) (System
								.currentTimeMillis() / 1000L);
						// Round time left, in seconds
						if (World.getState().roundSeconds
								- (currentTime - World.getState().roundStartSeconds) <= 0) {
							active = (self[0] != 0);
							paused = (self[0] != 0);
							lastAttackTime = System.currentTimeMillis();
							Threads.sleep(2000L);
						}
					} else if (AutoTask.currentSkill != null && targetTank.hp > 0) {
						Skill menu = AutoTask.currentSkill;
						Actor player = Actor.getPlayer();

						if (menu.template.type == self[4]) {
							Service.getInstance().selectSkill(menu.template.id);
							Service.getInstance().useSkill();
						} else {
							boolean inHoming = (menu.template.type == self[2]);
							boolean targetInStopRange = (menu.template.type == self[8]);
							// Range is a box. With defaultWidth 40 and margin m, the x distance
							// may be at most 40 + m.
							boolean playerInRange = ((Math.abs(player.x
									- targetTank.x) <= menu.defaultWidth
									+ self[9]) && Math
									.abs(player.y - targetTank.y) <= menu.defaultHeight
									+ self[9]);

							// Only these two skill types approach, and at most once every 1.5 s.
							if ((inHoming || targetInStopRange)
									&& !playerInRange
									&& System.currentTimeMillis() - lastMoveTime > 1500L) {
								AutoTask.approach(targetTank, 50L);
								lastMoveTime = System.currentTimeMillis();
							}

							// Both lists are cleared so the attack names only targetTank and no
							// mobs.
							mobTargets.removeAllElements();
							actorTargets.removeAllElements();
							actorTargets.addElement(targetTank);

							Service.getInstance().selectSkill(menu.template.id);
							Service.getInstance().attack(mobTargets, actorTargets, self[4]);
						}

						// With durationMs 1000 started at t, the skill restarts at t + 1050. The
						// 50 ms is added slack.
						if (System.currentTimeMillis() - menu.startTime >= menu.durationMs + 50L) {
							menu.startTime = System.currentTimeMillis();
							menu.active = (self[2] != 0);
							if (!Settings.fullscreen) {
								Actor.getPlayer().showEffect(World.skillTemplates[menu.template.id], self[0]);
							}
						}
						lastActionTime = System.currentTimeMillis();
					}
				}
			}
		}
	}

	// Builds the display name from UTF-16 byte pairs.
	@Override
	public String toString() {
		// Every index written must be below self[10], or this throws.
		byte[] buf = new byte[self[10]];
		buf[self[0]] = ((byte) self[0]);
		buf[self[2]] = ((byte) self[11]);
		buf[self[4]] = ((byte) self[0]);
		buf[self[8]] = ((byte) self[12]);
		buf[self[13]] = ((byte) self[0]);
		buf[self[14]] = ((byte) self[15]);
		buf[self[16]] = ((byte) self[0]);
		buf[self[17]] = ((byte) self[1]);
		buf[self[18]] = ((byte) self[0]);
		buf[self[19]] = ((byte) self[10]);
		buf[self[20]] = ((byte) self[0]);
		buf[self[21]] = ((byte) self[22]);
		buf[self[23]] = ((byte) self[0]);
		buf[self[24]] = ((byte) self[25]);
		buf[self[26]] = ((byte) self[0]);
		buf[self[27]] = ((byte) self[3]);
		buf[self[28]] = ((byte) self[0]);
		buf[self[29]] = ((byte) self[10]);
		buf[self[30]] = ((byte) self[0]);
		buf[self[31]] = ((byte) self[32]);
		buf[self[33]] = ((byte) self[0]);
		buf[self[34]] = ((byte) self[35]);
		buf[self[36]] = ((byte) self[0]);
		buf[self[37]] = ((byte) self[25]);
		buf[self[38]] = ((byte) self[0]);
		buf[self[39]] = ((byte) self[10]);
		buf[self[40]] = ((byte) self[2]);
		buf[self[41]] = ((byte) self[29]);
		buf[self[42]] = ((byte) self[0]);
		buf[self[43]] = ((byte) self[44]);
		buf[self[9]] = ((byte) self[0]);
		buf[self[45]] = ((byte) self[25]);
		return TextCodec.decodeBytePairs(buf);
	}

	/**
	 * The table must be built before the flags read self[0].
	 */
	public static void cinitclone() {
		initIntTable();
		active = (self[0] != 0);
		paused = (self[0] != 0);
	}

	/**
	 * After this, tick, resetState and toString throw until cinitclone runs again.
	 */
	public static void clears() {
		active = false;
		paused = false;
		self = null;
	}

	static {
		Static.regClass(21);
		cinitclone();
	}

	/**
	 * All 46 slots are filled. Every index read in this class is below 46.
	 */
	private static void initIntTable() {
		self = new int[46];
		self[0] = (0x66 ^ 0x61) << 3 & ~((0x92 ^ 0x95) << 3);
		self[1] = 0x4d ^ 0x22;
		self[2] = 1;
		self[3] = (0x2c ^ 0x1b) << 1;
		self[4] = 1 << 1;
		self[5] = ((0x6b ^ 0x6c) << 1) + ((0x7b ^ 0x74) << (1 << 1))
				- (1 << (3 << 1)) + (0xc6 ^ 0xb1);
		self[6] = (1 << 3) + ((0x61 ^ 0x72) << (1 << 1)) - (0x41 ^ 0x58)
				+ ((0x48 ^ 0x65) << 1);
		self[7] = -1;
		self[8] = 3;
		self[9] = ((0xc ^ 5) << 3 ^ (0x20 ^ 0x67)) << 1;
		self[10] = 1 << (0x87 ^ 0x94 ^ (0x88 ^ 0x83) << 1);
		self[11] = 0xe2 ^ 0xa3;
		self[12] = 0x5d ^ 8 ^ 1 << (0x59 ^ 0x5c);
		self[13] = 1 << (1 << 1);
		self[14] = 0xc6 ^ 0xc3;
		self[15] = ((0x22 ^ 0x6b) << 1 ^ 130 + 49 - 117 + 81) << (1 << 1);
		self[16] = 3 << 1;
		self[17] = 0xbf ^ 0xb0 ^ 1 << 3;
		self[18] = 1 << 3;
		self[19] = 0x8a ^ 0x83;
		self[20] = (0x3d ^ 0x38) << 1;
		self[21] = 0x17 ^ 0x1c;
		self[22] = 0x5d ^ 0x7e ^ (0x93 ^ 0x86) << (1 << 1);
		self[23] = 3 << (1 << 1);
		self[24] = 0x63 ^ 0x6e;
		self[25] = 0x26 ^ 0x4f;
		self[26] = (0x75 ^ 0x72) << 1;
		self[27] = 0x11 ^ 0x1e;
		self[28] = 1 << (1 << (1 << 1));
		self[29] = 0x7f ^ 0x60 ^ (0xa3 ^ 0xa4) << 1;
		self[30] = (0xb4 ^ 0xbd) << 1;
		self[31] = 0x15 ^ 6;
		self[32] = ((0x48 ^ 5) << 1 ^ 93 + 88 - 158 + 106) << (1 << 1);
		self[33] = (0x3c ^ 0x39) << (1 << 1);
		self[34] = 0x55 ^ 0x40;
		self[35] = -(57 + 32 - 54 + 92 ^ (0xe8 ^ 0x9b));
		self[36] = (6 ^ 0xd) << 1;
		self[37] = 2 ^ 0x15;
		self[38] = 3 << 3;
		self[39] = 1 << (1 << 1) ^ (0x4f ^ 0x52);
		self[40] = ((0x91 ^ 0xa0) << 1 ^ (0x6d ^ 2)) << 1;
		self[41] = 0x8d ^ 0x96;
		self[42] = (0x88 ^ 0x8f) << (1 << 1);
		self[43] = 0xb9 ^ 0xa4;
		self[44] = -((0xd ^ 4) << (1 << 1) ^ 1 << (1 << 1));
		self[45] = 0x79 ^ 0x66;
	}
}
