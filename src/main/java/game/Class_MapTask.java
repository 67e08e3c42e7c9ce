/*
 * Runs one step of an automated routine on each update() call, choosing its work from whether the
 * player is dead, the current WorldState map and zone, and two static flags, waiting and linked.
 * When the player is dead it either restarts the connection on map constants[2] or hands over to
 * revive(). Otherwise it logs a status message at most every 30000 ms and then follows one of
 * three branches, picked by the flag pair. With both flags clear it travels to the configured map
 * and zone, performs a world action and sends pendingCode. With waiting set it walks to an NPC on
 * map constants[37] and sends the score. With both flags set off map constants[2] it clears them
 * again. Every branch reads the int table that the static initializer fills, so clears() leaves
 * the class unusable until cinitclone() runs again.
 */
package game;

public final class Class_MapTask extends Task
{
	/**
	 * Static, so every instance shares it; together with linked it selects which of the three
	 * branches update() runs.
	 */
	private static boolean waiting;
	private static boolean linked;
	/**
	 * Starts at 0 so the throttle imposes no wait until the first move or send stamps it; from
	 * then on a send at the NPC needs at least 2000 ms since the last move or send.
	 */
	private long lastActionTime = 0L;
	/**
	 * A code is sent only when it is positive, and the field goes back to constants[1] (which is
	 * -1, the negated length of a one-space string) once sent, so each value set from outside is
	 * sent at most once.
	 */
	public int pendingCode;
	/**
	 * While it is false the routine repeats the world action on every pass that reaches that step;
	 * it is set only once a dialog is open, after which the action stops until reset() runs.
	 */
	public boolean needsRefresh;
	/**
	 * Compared with the current time to space out the status log line.
	 */
	private long lastPingTime;
	/**
	 * A restart on map constants[2] needs this to hold, and the restart clears it, so each enable
	 * allows at most one restart.
	 */
	public boolean enabled;
	/**
	 * Stamped when the routine enters the waiting branch on map constants[37]; the waiting branch
	 * uses it to give up more than 30000 ms later.
	 */
	private long lastCheckTime;
	/**
	 * Holds 75 entries filled by initConstants(); every index, flag value and map id that the
	 * class compares against comes from it.
	 */
	private static int[] constants;

	static
	{
		// The table must be filled here, before reset(), update() or toString() can run, because
		// they all index into it.
		Static.regClass(55);
		Class_MapTask.cinitclone();
	}

	/**
	 * Calls super.reset() first, then puts both shared flags, the pending code, the enable flag
	 * and the refresh flag back to their table-derived starting values.
	 */
	public final void reset()
	{
		super.reset();
		Class_MapTask.waiting = (Class_MapTask.isNonZero(Class_MapTask.constants[0]));
		Class_MapTask.linked = (Class_MapTask.isNonZero(Class_MapTask.constants[0]));
		// constants[1] is -1, so nothing is sent until a positive code is assigned.
		this.pendingCode = Class_MapTask.constants[1];
		// constants[3] is 1 (the length of a one-space string), so enabled always starts true.
		this.enabled = (Class_MapTask.isNonZero(Class_MapTask.constants[3]));
		this.needsRefresh = (Class_MapTask.isNonZero(Class_MapTask.constants[0]));
		// Stamping the ping time here means the first status message waits a full 30000 ms after
		// reset().
		this.lastPingTime = System.currentTimeMillis();
	}

	/**
	 * Each call does at most one step and returns; several paths sleep on the calling thread for 1
	 * to 3 seconds, so a call can block for that long.
	 */
	@Override
	public final void update()
	{
		// The recovery branch only runs when isDead holds for the current player. The
		// normal state machine below runs only when it does not.
		if (Class_MapTask.isNonZero(isDead(GameObject.getPlayer()) ? Class_MapTask.constants[3] : Class_MapTask.constants[0]))
		{
			// On map constants[2], a restart happens only when both MainSettingsForm.enabled and enabled hold.
			// Otherwise update() returns without doing anything else.
			if (Class_MapTask.isEqual(WorldState.mapId, Class_MapTask.constants[2]))
			{
				// Each operand is a ternary that yields constants[3] (1) when its flag holds, so
				// isNonZero turns it back into that flag.
				if (Class_MapTask.isNonZero(MainSettingsForm.enabled ? Class_MapTask.constants[3] : Class_MapTask.constants[0])
						&& Class_MapTask.isNonZero(this.enabled != false ? Class_MapTask.constants[3] : Class_MapTask.constants[0]))
				{
					// enabled and both flags are cleared before the disconnect so that the next
					// passes do not restart again.
					this.enabled = (Class_MapTask.isNonZero(Class_MapTask.constants[0]));
					Class_MapTask.waiting = (Class_MapTask.isNonZero(Class_MapTask.constants[0]));
					Class_MapTask.linked = (Class_MapTask.isNonZero(Class_MapTask.constants[0]));
					// Starts the loading screen timer with a deadline of now.
					Game.loadingScreen.timerRunning = (Class_MapTask.isNonZero(Class_MapTask.constants[3]));
					Game.loadingScreen.deadline = System.currentTimeMillis();
					NetworkClient.getInstance().disconnect();
					Game.instance.resetInput();
				}
				else
				{
					return;
				}
			}
			else
			{
				// On any other map, the work is handed to revive().
				revive(Class_MapTask.isNonZero(Class_MapTask.constants[3]));
			}
		}
		else
		{
			// compareTimes returns 0 at exactly 30000 ms, and isNonNegative accepts 0, so the
			// message is logged once at least 30000 ms have elapsed; for example, 29999 ms gives
			// -1 and nothing is logged.
			if (Class_MapTask
					.isNonNegative(Class_MapTask.compareTimes(System.currentTimeMillis() - this.lastPingTime, 30000L)))
			{
				// encoded text, decoded at runtime
				byte[] encoded = new byte[Class_MapTask.constants[4]];
				encoded[Class_MapTask.constants[0]] = (byte) Class_MapTask.constants[0];
				encoded[Class_MapTask.constants[3]] = (byte) Class_MapTask.constants[5];
				encoded[Class_MapTask.constants[6]] = (byte) Class_MapTask.constants[0];
				encoded[Class_MapTask.constants[7]] = (byte) Class_MapTask.constants[8];
				encoded[Class_MapTask.constants[9]] = (byte) Class_MapTask.constants[0];
				encoded[Class_MapTask.constants[10]] = (byte) Class_MapTask.constants[11];
				encoded[Class_MapTask.constants[12]] = (byte) Class_MapTask.constants[0];
				encoded[Class_MapTask.constants[13]] = (byte) Class_MapTask.constants[2];
				encoded[Class_MapTask.constants[14]] = (byte) Class_MapTask.constants[0];
				encoded[Class_MapTask.constants[15]] = (byte) Class_MapTask.constants[16];
				encoded[Class_MapTask.constants[17]] = (byte) Class_MapTask.constants[0];
				encoded[Class_MapTask.constants[18]] = (byte) Class_MapTask.constants[19];
				encoded[Class_MapTask.constants[20]] = (byte) Class_MapTask.constants[0];
				encoded[Class_MapTask.constants[21]] = (byte) Class_MapTask.constants[22];
				encoded[Class_MapTask.constants[23]] = (byte) Class_MapTask.constants[0];
				encoded[Class_MapTask.constants[24]] = (byte) Class_MapTask.constants[16];
				encoded[Class_MapTask.constants[25]] = (byte) Class_MapTask.constants[0];
				encoded[Class_MapTask.constants[26]] = (byte) Class_MapTask.constants[11];
				encoded[Class_MapTask.constants[27]] = (byte) Class_MapTask.constants[0];
				encoded[Class_MapTask.constants[28]] = (byte) Class_MapTask.constants[16];
				encoded[Class_MapTask.constants[29]] = (byte) Class_MapTask.constants[0];
				encoded[Class_MapTask.constants[30]] = (byte) Class_MapTask.constants[31];
				encoded[Class_MapTask.constants[32]] = (byte) Class_MapTask.constants[0];
				encoded[Class_MapTask.constants[33]] = (byte) Class_MapTask.constants[34];
				encoded[Class_MapTask.constants[35]] = (byte) Class_MapTask.constants[0];
				encoded[Class_MapTask.constants[36]] = (byte) Class_MapTask.constants[37];
				encoded[Class_MapTask.constants[38]] = (byte) Class_MapTask.constants[0];
				encoded[Class_MapTask.constants[39]] = (byte) Class_MapTask.constants[40];
				encoded[Class_MapTask.constants[41]] = (byte) Class_MapTask.constants[0];
				encoded[Class_MapTask.constants[42]] = (byte) Class_MapTask.constants[16];
				encoded[Class_MapTask.constants[43]] = (byte) Class_MapTask.constants[0];
				encoded[Class_MapTask.constants[44]] = (byte) Class_MapTask.constants[31];
				encoded[Class_MapTask.constants[16]] = (byte) Class_MapTask.constants[0];
				encoded[Class_MapTask.constants[45]] = (byte) Class_MapTask.constants[11];
				encoded[Class_MapTask.constants[46]] = (byte) Class_MapTask.constants[0];
				encoded[Class_MapTask.constants[47]] = (byte) Class_MapTask.constants[48];
				encoded[Class_MapTask.constants[49]] = (byte) Class_MapTask.constants[0];
				encoded[Class_MapTask.constants[50]] = (byte) Class_MapTask.constants[16];
				encoded[Class_MapTask.constants[51]] = (byte) Class_MapTask.constants[0];
				encoded[Class_MapTask.constants[52]] = (byte) Class_MapTask.constants[53];
				encoded[Class_MapTask.constants[54]] = (byte) Class_MapTask.constants[0];
				encoded[Class_MapTask.constants[55]] = (byte) Class_MapTask.constants[34];
				encoded[Class_MapTask.constants[56]] = (byte) Class_MapTask.constants[0];
				encoded[Class_MapTask.constants[57]] = (byte) Class_MapTask.constants[16];
				encoded[Class_MapTask.constants[58]] = (byte) Class_MapTask.constants[0];
				encoded[Class_MapTask.constants[59]] = (byte) Class_MapTask.constants[5];
				encoded[Class_MapTask.constants[22]] = (byte) Class_MapTask.constants[0];
				encoded[Class_MapTask.constants[60]] = (byte) Class_MapTask.constants[8];
				encoded[Class_MapTask.constants[61]] = (byte) Class_MapTask.constants[0];
				encoded[Class_MapTask.constants[62]] = (byte) Class_MapTask.constants[63];
				encoded[Class_MapTask.constants[64]] = (byte) Class_MapTask.constants[0];
				encoded[Class_MapTask.constants[65]] = (byte) Class_MapTask.constants[19];
				encoded[Class_MapTask.constants[66]] = (byte) Class_MapTask.constants[0];
				encoded[Class_MapTask.constants[67]] = (byte) Class_MapTask.constants[34];
				MainController.log(StringDecoder.pairsToString(encoded));
				// Restarting the 30000 ms window only after logging keeps the message at most once
				// per window.
				this.lastPingTime = System.currentTimeMillis();
			}
			// Runs on every pass in which the player is alive, before the branch checks, including
			// passes that later return early.
			MainController.scheduleMinuteTask();
			// First branch: neither waiting nor linked is set.
			if (Class_MapTask.isZero(Class_MapTask.waiting != false ? Class_MapTask.constants[3] : Class_MapTask.constants[0])
					&& Class_MapTask.isZero(Class_MapTask.linked != false ? Class_MapTask.constants[3] : Class_MapTask.constants[0]))
			{
				// Arriving on map constants[37] moves the routine into the waiting branch, and
				// stamping lastCheckTime starts that branch's timeout.
				if (Class_MapTask.isEqual(WorldState.mapId, Class_MapTask.constants[37]))
				{
					Class_MapTask.waiting = (Class_MapTask.isNonZero(Class_MapTask.constants[3]));
					Class_MapTask.linked = (Class_MapTask.isNonZero(Class_MapTask.constants[0]));
					this.lastCheckTime = System.currentTimeMillis();
					return;
				}
				else if (!Class_MapTask.isEqual(WorldState.mapId, MainSettingsForm.minValue)
						|| Class_MapTask.isNotEqual(WorldState.zoneId, MainSettingsForm.maxValue))
				{
					// The task is away from the configured map (MainSettingsForm.minValue) or zone (maxValue).
					// It travels there, except on the three maps listed, where it sleeps 1 s and idles
					// instead. Both paths return, so the refresh action and the pending code wait
					// until the task arrives.
					if ((Class_MapTask.isNotEqual(WorldState.mapId, Class_MapTask.constants[2]))
							&& (Class_MapTask.isNotEqual(WorldState.mapId, Class_MapTask.constants[68]))
							&& (Class_MapTask.isNotEqual(WorldState.mapId, Class_MapTask.constants[69])))
					{
						// Passes constants[1] (-1) as the last two arguments.
						travelTo(MainSettingsForm.minValue, MainSettingsForm.maxValue, Class_MapTask.constants[1], Class_MapTask.constants[1]);
					}
					else
					{
						// The 1 s sleep before idle() keeps this branch from spinning on those
						// maps.
						NetUtil.sleep(1000L);
						idle();
					}
					return;
				}
				else if (Class_MapTask.isZero(this.needsRefresh != false ? Class_MapTask.constants[3] : Class_MapTask.constants[0]))
				{
					// Repeated on each pass that gets here until Game.activeDialog is non-null;
					// the 1 s sleep then gives the dialog time before the next step.
					World.doAction(Class_MapTask.constants[10], Class_MapTask.constants[3], Class_MapTask.constants[0]);
					if (Class_MapTask.isNonZero((Game.activeDialog != null) ? Class_MapTask.constants[3] : Class_MapTask.constants[0]))
					{
						this.needsRefresh = (Class_MapTask.isNonZero(Class_MapTask.constants[3]));
						NetUtil.sleep(1000L);
					}
				}
				// Reached only when the task is already on the configured map and zone, so a code
				// set while travelling waits until arrival; a value of 0 or below is never sent.
				if (Class_MapTask.isPositive(this.pendingCode))
				{
					PacketSender.getInstance().sendIntPair(this.pendingCode);
					this.pendingCode = Class_MapTask.constants[1];
				}
			}
			else if ((Class_MapTask.isNonZero(Class_MapTask.waiting != false ? Class_MapTask.constants[3] : Class_MapTask.constants[0]))
					&& (Class_MapTask.isZero(Class_MapTask.linked != false ? Class_MapTask.constants[3] : Class_MapTask.constants[0])))
			{
				// On map constants[2] both flags become set (constants[3] is 1), which hands the
				// next passes to the third branch once the map changes.
				if (Class_MapTask.isEqual(WorldState.mapId, Class_MapTask.constants[2]))
				{
					Class_MapTask.waiting = (Class_MapTask.isNonZero(Class_MapTask.constants[3]));
					Class_MapTask.linked = (Class_MapTask.isNonZero(Class_MapTask.constants[3]));
				}
				else if (Class_MapTask.isEqual(WorldState.mapId, Class_MapTask.constants[37]))
				{
					// The NPC is taken from World.getNpc with constants[0] as its argument; the
					// player is first moved onto its exact tile and only then interacts.
					Npc targetF = World.getNpc(Class_MapTask.constants[0]);
					if (Class_MapTask.isEqual(GameObject.getPlayer().x, targetF.x)
							&& Class_MapTask.isEqual(GameObject.getPlayer().y, targetF.y))
					{
						// Throttles the send: if the last move was stamped at t, the send happens
						// on the first pass at t + 2000 ms or later.
						if (Class_MapTask
								.isNonNegative(Class_MapTask.compareTimes(System.currentTimeMillis() - this.lastActionTime,
										2000L)))
						{
							// Sends constants[7] as a short together with MainSettingsForm.score
							// converted to decimal text.
							PacketSender.getInstance().sendShortAndText((short) Class_MapTask.constants[7],
									String.valueOf(MainSettingsForm.score));
							Game.closeDialog();
							NetUtil.sleep(3000L);
							// Stamped after the 3 s sleep, so the next send is at least 5000 ms
							// after this one began.
							this.lastActionTime = System.currentTimeMillis();
						}
					}
					else
					{
						// Each move is followed by a 1 s sleep and restamps lastActionTime, so the
						// send waits 2000 ms after the last step that reached the tile.
						GameObject.moveTo(targetF.x, targetF.y);
						NetUtil.sleep(1000L);
						this.lastActionTime = System.currentTimeMillis();
					}
				}
				else if (Class_MapTask
						.isPositive(Class_MapTask.compareTimes(System.currentTimeMillis() - this.lastCheckTime, 30000L)))
				{
					// isPositive rejects the 0 that compareTimes gives at exactly 30000 ms, so the
					// flags drop only after more than 30000 ms away from both maps; for example,
					// 30000 ms keeps them and 30001 ms drops them.
					Class_MapTask.waiting = (Class_MapTask.isNonZero(Class_MapTask.constants[0]));
					Class_MapTask.linked = (Class_MapTask.isNonZero(Class_MapTask.constants[0]));
				}
			}
			else if ((Class_MapTask.isNonZero(Class_MapTask.waiting != false ? Class_MapTask.constants[3] : Class_MapTask.constants[0]))
					&& (Class_MapTask.isNonZero(Class_MapTask.linked != false ? Class_MapTask.constants[3] : Class_MapTask.constants[0]))
					&& (Class_MapTask.isNotEqual(WorldState.mapId, Class_MapTask.constants[2])))
			{
				// With both flags set and the map no longer constants[2], both are cleared and the
				// next pass starts over in the first branch.
				Class_MapTask.waiting = (Class_MapTask.isNonZero(Class_MapTask.constants[0]));
				Class_MapTask.linked = (Class_MapTask.isNonZero(Class_MapTask.constants[0]));
				NetUtil.sleep(1000L);
			}
		}
	}

	/**
	 * Builds its text the same way as the status line: a byte array of length constants[46] filled
	 * from table values, then decoded by pairsToString.
	 */
	@Override
	public final String toString()
	{
		// encoded text, decoded at runtime
		byte[] encoded = new byte[Class_MapTask.constants[46]];
		encoded[Class_MapTask.constants[0]] = (byte) Class_MapTask.constants[0];
		encoded[Class_MapTask.constants[3]] = (byte) Class_MapTask.constants[70];
		encoded[Class_MapTask.constants[6]] = (byte) Class_MapTask.constants[0];
		encoded[Class_MapTask.constants[7]] = (byte) Class_MapTask.constants[34];
		encoded[Class_MapTask.constants[9]] = (byte) Class_MapTask.constants[0];
		encoded[Class_MapTask.constants[10]] = (byte) Class_MapTask.constants[53];
		encoded[Class_MapTask.constants[12]] = (byte) Class_MapTask.constants[0];
		encoded[Class_MapTask.constants[13]] = (byte) Class_MapTask.constants[2];
		encoded[Class_MapTask.constants[14]] = (byte) Class_MapTask.constants[0];
		encoded[Class_MapTask.constants[15]] = (byte) Class_MapTask.constants[16];
		encoded[Class_MapTask.constants[17]] = (byte) Class_MapTask.constants[0];
		encoded[Class_MapTask.constants[18]] = (byte) Class_MapTask.constants[71];
		encoded[Class_MapTask.constants[20]] = (byte) Class_MapTask.constants[0];
		encoded[Class_MapTask.constants[21]] = (byte) Class_MapTask.constants[2];
		encoded[Class_MapTask.constants[23]] = (byte) Class_MapTask.constants[0];
		encoded[Class_MapTask.constants[24]] = (byte) Class_MapTask.constants[72];
		encoded[Class_MapTask.constants[25]] = (byte) Class_MapTask.constants[0];
		encoded[Class_MapTask.constants[26]] = (byte) Class_MapTask.constants[19];
		encoded[Class_MapTask.constants[27]] = (byte) Class_MapTask.constants[0];
		encoded[Class_MapTask.constants[28]] = (byte) Class_MapTask.constants[16];
		encoded[Class_MapTask.constants[29]] = (byte) Class_MapTask.constants[0];
		encoded[Class_MapTask.constants[30]] = (byte) Class_MapTask.constants[71];
		encoded[Class_MapTask.constants[32]] = (byte) Class_MapTask.constants[0];
		encoded[Class_MapTask.constants[33]] = (byte) Class_MapTask.constants[73];
		encoded[Class_MapTask.constants[35]] = (byte) Class_MapTask.constants[0];
		encoded[Class_MapTask.constants[36]] = (byte) Class_MapTask.constants[63];
		encoded[Class_MapTask.constants[38]] = (byte) Class_MapTask.constants[0];
		encoded[Class_MapTask.constants[39]] = (byte) Class_MapTask.constants[16];
		encoded[Class_MapTask.constants[41]] = (byte) Class_MapTask.constants[3];
		encoded[Class_MapTask.constants[42]] = (byte) Class_MapTask.constants[26];
		encoded[Class_MapTask.constants[43]] = (byte) Class_MapTask.constants[0];
		encoded[Class_MapTask.constants[44]] = (byte) Class_MapTask.constants[74];
		encoded[Class_MapTask.constants[16]] = (byte) Class_MapTask.constants[0];
		encoded[Class_MapTask.constants[45]] = (byte) Class_MapTask.constants[63];
		return StringDecoder.pairsToString(encoded);
	}

	/**
	 * Fills the table; the static initializer calls it, and it must be called again after clears()
	 * before any instance method runs.
	 */
	public static void cinitclone()
	{
		Class_MapTask.initConstants();
	}

	// Obfuscated integer constants used throughout the class
	private static void initConstants()
	{
		// Allocates 75 slots, so indices 0 through 74 are valid, and constants[74] is the highest
		// one read.
		Class_MapTask.constants = new int[75];
		Class_MapTask.constants[0] = (0x96 ^ 0xb1) & ~(0xb5 ^ 0x92);
		// " ".length() is 1, so this entry is -1.
		Class_MapTask.constants[1] = -" ".length();
		Class_MapTask.constants[2] = 0xef ^ 0xae ^ (0x39 ^ 0x2e) << " ".length();
		// " ".length() is 1; the class uses this entry as its true value inside every flag
		// ternary.
		Class_MapTask.constants[3] = " ".length();
		Class_MapTask.constants[4] = ((0x58 ^ 5) << " ".length() ^ 114 + 34 - 29 + 42) << " ".length();
		Class_MapTask.constants[5] = (0x51 ^ 0x3e) << " ".length() ^ 115 + 94 - 142 + 122;
		Class_MapTask.constants[6] = " ".length() << " ".length();
		Class_MapTask.constants[7] = "   ".length();
		Class_MapTask.constants[8] = (0x4d ^ 0x40) << "   ".length();
		Class_MapTask.constants[9] = " ".length() << (" ".length() << " ".length());
		Class_MapTask.constants[10] = (0x29 ^ 0x62) << " ".length() ^ 67 + 109 - 103 + 74;
		Class_MapTask.constants[11] = 0xea ^ 0x8b;
		Class_MapTask.constants[12] = "   ".length() << " ".length();
		Class_MapTask.constants[13] = 0xc5 ^ 0xc2;
		Class_MapTask.constants[14] = " ".length() << "   ".length();
		Class_MapTask.constants[15] = 4 ^ 0x69 ^ (0x8f ^ 0x96) << (" ".length() << " ".length());
		Class_MapTask.constants[16] = " ".length() << (0x13 ^ 0x16);
		Class_MapTask.constants[17] = (0x2c ^ 0x29) << " ".length();
		Class_MapTask.constants[18] = (0x96 ^ 0x91) << "   ".length() ^ (0xf4 ^ 0xc7);
		Class_MapTask.constants[19] = 0x3e ^ 0x5b;
		Class_MapTask.constants[20] = "   ".length() << (" ".length() << " ".length());
		Class_MapTask.constants[21] = 0x32 ^ 0x65 ^ (0x27 ^ 0xa) << " ".length();
		Class_MapTask.constants[22] = ((0x6d ^ 0x48) << " ".length() ^ (0xdd ^ 0x80)) << " ".length();
		Class_MapTask.constants[23] = (0x57 ^ 0x40 ^ " ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
		Class_MapTask.constants[24] = 0xc ^ 0x6b ^ (0x6d ^ 0x60) << "   ".length();
		Class_MapTask.constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		Class_MapTask.constants[26] = 0x96 ^ 0x87;
		Class_MapTask.constants[27] = (0x34 ^ 0x3d) << " ".length();
		Class_MapTask.constants[28] = 0x4c ^ 0x73 ^ (0xb4 ^ 0xbf) << (" ".length() << " ".length());
		Class_MapTask.constants[29] = (0x69 ^ 0x6c) << (" ".length() << " ".length());
		Class_MapTask.constants[30] = 0x1d ^ 8;
		Class_MapTask.constants[31] = (0x7e ^ 0x33 ^ (0x37 ^ 0x22) << (" ".length() << " ".length())) << (" ".length() << " ".length());
		Class_MapTask.constants[32] = ((0x9f ^ 0x90) << "   ".length() ^ (0xa ^ 0x79)) << " ".length();
		Class_MapTask.constants[33] = (0x1e ^ 0x2b) << (" ".length() << " ".length()) ^ 109 + 132 - 94 + 48;
		Class_MapTask.constants[34] = 74 + 75 - 109 + 175 ^ (0x97 ^ 0xc6) << " ".length();
		Class_MapTask.constants[35] = "   ".length() << "   ".length();
		Class_MapTask.constants[36] = (0x54 ^ 0x7f) << " ".length() ^ (0x60 ^ 0x2f);
		Class_MapTask.constants[37] = (0x22 ^ 0x4f ^ (0xbb ^ 0x96) << " ".length()) << " ".length();
		Class_MapTask.constants[38] = ((0xa7 ^ 0xbe) << "   ".length() ^ 173 + 148 - 235 + 111) << " ".length();
		Class_MapTask.constants[39] = 88 + 0 - -58 + 43 ^ (0x74 ^ 0x27) << " ".length();
		Class_MapTask.constants[40] = 0xe ^ 0x69;
		Class_MapTask.constants[41] = (0x6a ^ 0x6d) << (" ".length() << " ".length());
		Class_MapTask.constants[42] = 0x13 ^ 0xe;
		Class_MapTask.constants[43] = ((0x3f ^ 0x26) << " ".length() ^ (0xd ^ 0x30)) << " ".length();
		Class_MapTask.constants[44] = 90 + 108 - 51 + 36 ^ (0x27 ^ 0x32) << "   ".length();
		Class_MapTask.constants[45] = 4 ^ 0x25;
		Class_MapTask.constants[46] = ("   ".length() << " ".length() ^ (0x44 ^ 0x53)) << " ".length();
		Class_MapTask.constants[47] = 0xa3 ^ 0x80;
		Class_MapTask.constants[48] = 0xbe ^ 0xc7;
		Class_MapTask.constants[49] = ((0x37 ^ 0x2c) << (" ".length() << " ".length()) ^ (0x6c ^ 9)) << (" ".length() << " ".length());
		Class_MapTask.constants[50] = 0x17 ^ 0x32;
		Class_MapTask.constants[51] = (0x5e ^ 0x4d) << " ".length();
		Class_MapTask.constants[52] = 0x2a ^ 0xd;
		Class_MapTask.constants[53] = ((0xb6 ^ 0xa3) << "   ".length() ^ 26 + 124 - -17 + 14) << (" ".length() << " ".length());
		Class_MapTask.constants[54] = (0x1f ^ 0x1a) << "   ".length();
		Class_MapTask.constants[55] = 0x2b ^ 2;
		Class_MapTask.constants[56] = (0x13 ^ 6) << " ".length();
		Class_MapTask.constants[57] = 0x2e ^ 0x21 ^ (0x29 ^ 0x20) << (" ".length() << " ".length());
		Class_MapTask.constants[58] = (0x20 ^ 0x2b) << (" ".length() << " ".length());
		Class_MapTask.constants[59] = 0xad ^ 0x80;
		Class_MapTask.constants[60] = (0x77 ^ 0x3e) << " ".length() ^ 100 + 63 - 143 + 169;
		Class_MapTask.constants[61] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		Class_MapTask.constants[62] = (0x44 ^ 0x6f) << (" ".length() << " ".length()) ^ 78 + 56 - 29 + 52;
		Class_MapTask.constants[63] = 8 ^ 0x61;
		Class_MapTask.constants[64] = ((0xa2 ^ 0xab) << "   ".length() ^ (0xe1 ^ 0xb0)) << " ".length();
		Class_MapTask.constants[65] = (0x6f ^ 0x4e) << " ".length() ^ (0x28 ^ 0x59);
		Class_MapTask.constants[66] = ((0x94 ^ 0xbb) << " ".length() ^ (9 ^ 0x5a)) << (" ".length() << " ".length());
		Class_MapTask.constants[67] = 0xbe ^ 0x8b;
		Class_MapTask.constants[68] = (0x3d ^ 0x2c) + ((0xda ^ 0xc5) << (" ".length() << " ".length())) - ((0x80 ^ 0xa7) << " ".length())
				+ ((0x70 ^ 0x51) << " ".length());
		Class_MapTask.constants[69] = 141 + 67 - 101 + 42;
		Class_MapTask.constants[70] = 0x48 ^ 0x4f ^ (0xa4 ^ 0x87) << " ".length();
		Class_MapTask.constants[71] = (0x36 ^ 0x2d) << (" ".length() << " ".length());
		Class_MapTask.constants[72] = 0x46 ^ 0x35;
		Class_MapTask.constants[73] = -((0x4a ^ 0x55) << (" ".length() << " ".length())
				^ (0x93 ^ 0x94) << (" ".length() << (" ".length() << " ".length())));
		Class_MapTask.constants[74] = -(0xdf ^ 0xb6 ^ (0x40 ^ 9));
	}

	/**
	 * These small helpers wrap single int comparisons; every branch in update() goes through them
	 * instead of using the operators inline.
	 */
	private static boolean isEqual(int left, int right)
	{
		return left == right;
	}

	private static boolean isNonZero(int value)
	{
		return value != 0;
	}

	private static boolean isZero(int value)
	{
		return value == 0;
	}

	private static boolean isNonNegative(int value)
	{
		return value >= 0;
	}

	private static boolean isPositive(int value)
	{
		return value > 0;
	}

	private static boolean isNotEqual(int left, int right)
	{
		return left != right;
	}

	/**
	 * Three-way comparison of two longs returning -1, 0 or 1; elapsed times are compared with it
	 * instead of being cast to int, so large differences do not overflow.
	 */
	private static int compareTimes(long left, long right)
	{
		return left < right ? -1 : left == right ? 0 : 1;
	}

	/**
	 * Resets the shared flags and drops the table. Until cinitclone() runs again, reset(),
	 * update() and toString() throw NullPointerException on their first table read.
	 */
	public static void clears()
	{
		// Both flags are static, so clearing them affects every instance, not only the one that
		// calls clears().
		Class_MapTask.waiting = false;
		Class_MapTask.linked = false;
		Class_MapTask.constants = null;
	}

}
