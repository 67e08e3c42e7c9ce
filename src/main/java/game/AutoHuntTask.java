/*
 * Runs a hunting routine one tick at a time. update first handles death, then takes one of three
 * paths: a special-map path that picks a target map from player progress and fights there, a
 * destination path that checks settings and party state on targetMap, or travel toward targetMap.
 * Both fighting routines, attackNearest and scanTargets, read Task.skill, share the static
 * candidates list, and stamp lastAttackTime, which drives their 5000 ms target reselection. reset
 * must run before the first update, because it sizes flags, sets phase and zone, clears the
 * per-map queues and starts the shared startTime window. The statics come from the static block
 * and are nulled by clears.
 */
package game;

public class AutoHuntTask extends Task
{
	/**
	 * Time of the last status log on the destination path, used to space those logs at least 10000
	 * ms apart. It starts at 0, so the first check after construction passes at once.
	 */
	private long lastSendTime;
	/**
	 * Shared by attackNearest and scanTargets and emptied at the start of each use, so its
	 * contents only mean something during one call. Entries are the target followed by its
	 * neighbours, in that order, when handed to sendUnitIds.
	 */
	private static ServerList candidates;
	/**
	 * Compared with monster.action in scanTargets. reset sets it to constants[2], and scanTargets
	 * moves it along a fixed cycle of phase ids when no matching monster is found.
	 */
	private int phase;
	/**
	 * Compared with monster.attackPower in scanTargets. reset sets it to constants[1], and it only
	 * changes when scanTargets finds it zero during one phase transition.
	 */
	private int zone;
	/**
	 * One slot per phase, indexed by phase minus constants[14], and set when that phase ends with
	 * no living monster on the map. reset allocates it with constants[3] slots.
	 */
	private boolean[] flags;
	/**
	 * One list per map id, indexed by WorldState.mapId, so every map id used must be below
	 * constants[0] or the lookups throw.
	 */
	public static ServerList[] queues;
	/**
	 * Static, so it is shared across all instances. reset restarts it, and so does the party check
	 * in update. The special-map path of update idles for 15000 ms after this time.
	 */
	private static long startTime;
	/**
	 * Every size, index, bound and id in the class is read from here, so initConstants must run
	 * before any other static member is touched. clears sets it to null.
	 */
	private static int[] constants;

	/**
	 * Registers the class with Static.regClass(137) and then builds the statics. cinitclone calls
	 * initConstants itself, because the queue array size and the loop start both come from
	 * constants.
	 */
	static
	{
		Static.regClass(137);
		cinitclone();
	}

	/**
	 * Rebuilds the static lists: a new empty candidates list and a queues array of constants[0]
	 * slots, each filled with a new ServerList from index constants[1] upward. It recomputes
	 * constants first, so it can restore the statics after clears has nulled them.
	 */
	public static void cinitclone()
	{
		initConstants();
		AutoHuntTask.candidates = new ServerList();
		AutoHuntTask.queues = new ServerList[AutoHuntTask.constants[0]];
		int i = AutoHuntTask.constants[1];
		"".length();
		if(-" ".length()>=0)
		{
			return;
		}
		while(!isAtLeast(i,AutoHuntTask.queues.length))
		{
			AutoHuntTask.queues[i] = new ServerList();
		  i++;
		}
	}

	/**
	 * Prepares a run. On a special map the task targets the map it is already on; elsewhere it
	 * takes the destination from FilterSettings.value1 and value2. It then resets the phase state,
	 * replaces every per-map queue and restarts startTime.
	 */
	public void reset()
	{
		super.reset();
		// This branch leaves targetZone untouched, so it keeps whatever value an earlier run gave
		// it.
		if(isNonZero(WorldState.isSpecialMap(WorldState.mapId)?1:0))
		{
			this.targetMap = WorldState.mapId;
			// anyZone lets update accept this map without a zone match.
			this.anyZone = WorldState.isSpecialMap(this.targetMap);
			"".length();
			if(-" ".length()>" ".length())
			{
				return;
			}
		}
		else
		{
			// Only this branch sets targetZone, and only this branch leaves anyZone unchanged from
			// any earlier value.
			this.targetMap = FilterSettings.value1;
			this.targetZone = FilterSettings.value2;
		}
		// scanTargets only advances phase when it equals one of its known phase ids, so phase has
		// to start at one of them.
		this.phase = AutoHuntTask.constants[2];
		this.zone = AutoHuntTask.constants[1];
		// Fresh flags, so a phase marked as cleared in an earlier run does not count toward the
		// all-cleared check in scanTargets.
		this.flags = new boolean[AutoHuntTask.constants[3]];
		int i = AutoHuntTask.constants[1];
		"".length();
		if(((0x3E ^ 0x2D) & ~(0x10 ^ 0x3))>0)
		{
			return;
		}
		// Replacing each list instead of emptying it drops every queued position that
		// isAlreadyQueued would otherwise match.
		while(!isAtLeast(i,AutoHuntTask.queues.length))
		{
			AutoHuntTask.queues[i] = new ServerList();
		  i++;
		}
		// Starts the 15000 ms window that update's special-map path spends only logging. Example:
		// a reset at time T and an update at T+9000 gives 9000 <= 15000, so update logs and
		// returns; at T+15001 fighting starts.
		AutoHuntTask.startTime = System.currentTimeMillis();
	}

	/**
	 * Maps three known map ids to a progress threshold; any other map gives constants[1]. update
	 * switches to resolveTier() only once progress reaches this threshold.
	 */
	private int resolveMode()
	{
		int mapId;
		// Checks three literal map ids in turn and returns constants[4], constants[5] or
		// constants[6] for the first match.
		if(isNotEqual(mapId = WorldState.mapId,26+27- -40+64))
		{
			if(isNotEqual(mapId,(0x69 ^ 0x26) << " ".length()))
			{
				if(isNotEqual(mapId,112+7-114+154))
				{
					"".length();
					if(" ".length()<<" ".length()<=-" ".length())
					{
						return((0x17 ^ 0x10) << " ".length() ^ (0x3B ^ 0x1C)) << " ".length() & (((0x63 ^ 0x7A) << (" ".length() << " ".length()) ^ (0x5D ^ 0x10)) << " ".length() ^ -" ".length());
					}
					return AutoHuntTask.constants[1];
				}
				return AutoHuntTask.constants[6];
			}
			return AutoHuntTask.constants[5];
		}
		return AutoHuntTask.constants[4];
	}

	/**
	 * Picks the target map from progress bands: [constants[4], constants[5]) gives
	 * constants[7], [constants[5], constants[6]) gives constants[8], exactly constants[6] gives
	 * constants[9], and anything else gives constants[1]. The bands are half-open, so a state
	 * equal to a lower bound falls into the higher band.
	 */
	private int resolveTier()
	{
		// GameObject.getPlayer().progress is read again for every comparison, so every check uses
		// the current value.
		if(isAtLeast(GameObject.getPlayer().progress,AutoHuntTask.constants[4]) && isBelow(GameObject.getPlayer().progress,AutoHuntTask.constants[5]))
		{
			return AutoHuntTask.constants[7];
		}
		if(isAtLeast(GameObject.getPlayer().progress,AutoHuntTask.constants[5]) && isBelow(GameObject.getPlayer().progress,AutoHuntTask.constants[6]))
		{
			return AutoHuntTask.constants[8];
		}
		if(isEqualInt(GameObject.getPlayer().progress,AutoHuntTask.constants[6]))
		{
			return AutoHuntTask.constants[9];
		}
		return AutoHuntTask.constants[1];
	}

	/**
	 * Matches by position only, so a different monster standing on a queued (targetX, targetY) also
	 * counts as queued. An empty queue for the map always answers false.
	 */
	boolean isAlreadyQueued(final Actor monster)
	{
		// Indexing by WorldState.mapId means the queue of whatever map the player is on is
		// searched, not the queue of targetMap.
		if(isPositive(AutoHuntTask.queues[WorldState.mapId].size()))
		{
			int i = AutoHuntTask.constants[1];
			"".length();
			if(((0x7D ^ 0x3A) << " ".length() ^ 101+23-49+64) <= 0)
			{
				return("   ".length() << (0x5A ^ 0x5F ^ (0x64 ^ 0x6F) << (" ".length() << " ".length()) & ~((0xE ^ 5) << (" ".length() << " ".length()))) & ("   ".length() << (" ".length() << (" ".length() << " ".length()) ^ " ".length()) ^ -" ".length()) & ((119+41-45+26 ^ (0x17 ^ 0x46) << " ".length()) << " ".length() & (((0xC9 ^ 0xC0) << " ".length() ^ (0xF ^ 0x32)) << " ".length() ^ -" ".length()) ^ -" ".length()) & 1) != 0;
			}
			// Linear scan that returns on the first queued entry at the same targetX and targetY,
			// so the cost grows with the queue length.
			while(!isAtLeast(i,AutoHuntTask.queues[WorldState.mapId].size()))
			{
				final Actor queued = (Actor)AutoHuntTask.queues[WorldState.mapId].elementAt(i);
				if(isEqualInt(monster.targetX,queued.targetX) && isEqualInt(monster.targetY,queued.targetY))
				{
					return(AutoHuntTask.constants[10]!=0);
				}
				i++;
			}
		}
		return AutoHuntTask.constants[1]!=0;
	}

	/**
	 * True when the action's display.id lies in the inclusive range constants[11] to constants[12].
	 * Such actions are never cast through the single-target path.
	 */
	boolean isEligible(final ItemSlot action)
	{
		// Both bounds are inclusive. An id exactly equal to constants[11] or to constants[12]
		// counts as eligible.
		if(isAtLeast(action.display.id,AutoHuntTask.constants[11]) && isAtMost(action.display.id,AutoHuntTask.constants[12]))
		{
			return(AutoHuntTask.constants[10]!=0);
		}
		return AutoHuntTask.constants[1]!=0;
	}

	/**
	 * Used while progress is below constants[6]. It keeps or picks a target, walks into the
	 * action's reach, then casts once the action's cooldown has passed.
	 */
	void attackNearest()
	{
		final GameObject player = GameObject.getPlayer();
		// Only the local variable changes when a new target is picked below. player.mobTarget is
		// written only when a target is dropped, where it is set to null.
		Actor currentTarget = GameObject.getPlayer().mobTarget;
		// A new target is chosen when the current one is missing, has status 0, is marked or
		// queued, or more than 5000 ms have passed since lastAttackTime.
		if(!isNotNull(currentTarget) || !isNonZero(currentTarget.state) || !isZero(currentTarget.chasing?1:0) || !isZero(isAlreadyQueued(currentTarget)?1:0) || isPositive(compareMillis(System.currentTimeMillis()-this.lastAttackTime,5000L)))
		{
			int i = AutoHuntTask.constants[1];
			"".length();
			if(null!=null)
			{
				return;
			}
			// This takes the first match in World.monsters order and compares no distances. If
			// nothing matches, currentTarget keeps its previous value.
			while(!isAtLeast(i,World.monsters.size()))
			{
				final Actor monster = (Actor)World.monsters.elementAt(i);
				// The action ids skipped here, constants[2], constants[13] and constants[14], are
				// the phase values scanTargets hunts. Monsters that are chasing are also skipped,
				// so this routine only takes unmarked monsters in other actions, and scanTargets
				// takes the marked ones.
				if(isNotNull(monster) && isNonZero(monster.state) && isNotEqual(monster.state,AutoHuntTask.constants[10]) && isZero(monster.chasing?1:0) && isNotEqual(monster.action,AutoHuntTask.constants[2]) && isNotEqual(monster.action,AutoHuntTask.constants[13]) && isNotEqual(monster.action,AutoHuntTask.constants[14]) && isZero(isAlreadyQueued(monster)?1:0))
				{
					currentTarget = monster;
					"".length();
					if((((0x92 ^ 0xB9) << (" ".length() << " ".length()) ^ 23+134-156+188) << " ".length() & (((0xD0 ^ 0xC1) << (" ".length() << " ".length()) ^ (0x1A ^ 0x4F)) << " ".length() ^ -" ".length())) == " ".length() << (" ".length() << " ".length()))
					{
						return;
					}
					break;
				}
				else
				{
					i++;
				}
			}
		}
		// Without a Task.skill the selection above has no effect: nothing is approached, cast or
		// timestamped this tick.
		if(isNotNull(Task.skill))
		{
			final ItemSlot currentAction = Task.skill;
			if(isNotNull(currentTarget))
			{
				// A target that has become chasing or queued since it was chosen is dropped, and
				// player.mobTarget is cleared. The tick ends there, and the next call picks again.
				if(!isZero(currentTarget.chasing?1:0) || isNonZero(isAlreadyQueued(currentTarget)?1:0))
				{
					currentTarget = null;
					GameObject.getPlayer().mobTarget = null;
					return;
				}
				// Moves only when the target is more than Task.skill.originX away horizontally or more
				// than Task.skill.originY vertically. Example: with width 40, a target 41 px to the
				// side triggers a move and one 40 px away does not.
				if(!isAtMost(Math.abs(GameObject.getPlayer().x-currentTarget.targetX),Task.skill.originX) || isAbove(Math.abs(GameObject.getPlayer().y-currentTarget.targetY),Task.skill.originY))
				{
					this.approach(currentTarget);
				}
			}
			// Actions of type constants[15] take the single-target path, which sends the player id
			// and no target list. Every other type takes the area path below.
			if(isEqualInt(currentAction.display.type,AutoHuntTask.constants[15]))
			{
				// Eligible actions in this path do nothing at all: they are neither cast nor
				// highlighted.
				if(isZero(this.isEligible(currentAction)?1:0))
				{
					// Casts once the time since startTime is at least duration. Example: startTime
					// 1000 and duration 3000 at time 3999 gives 2999, so the action is only
					// highlighted; at 4000 it gives exactly 3000 and it casts.
					if(isNonNegative(compareMillis(System.currentTimeMillis()-currentAction.startTime,currentAction.duration)))
					{
						// startTime is stamped before the packets go out, so the next cast waits a
						// full duration from this send.
						currentAction.startTime = System.currentTimeMillis();
						PacketSender.getInstance().sendShortCode(currentAction.display.id);
						PacketSender.getInstance().sendPlayerId();
						// While MainController.dirty is set, the packet is still sent but the
						// action is not applied locally.
						if(isZero(MainController.dirty?1:0))
						{
							// World.skills is indexed by display.id, so the id must lie within
							// that array.
							player.useSkill(World.skills[currentAction.display.id],AutoHuntTask.constants[1]);
							"".length();
							if((((0xDD ^ 0x96) << " ".length() ^ 10+123-95+109) & (117+141-249+172 ^ (0x88 ^ 0x83) << (" ".length() << (" ".length() << " ".length())) ^ -" ".length())) != 0)
							{
								return;
							}
						}
					}
					else
					{
						// Marks the action as cooling down. This method never clears the mark.
						currentAction.highlighted = (AutoHuntTask.constants[10]!=0);
						"".length();
						if((((0x7F ^ 0x3A) << " ".length() ^ 21+128-28+14) << " ".length() & ((115+84-173+101 ^ (0x5F ^ 0x66) << " ".length()) << " ".length() ^ -" ".length())) > 0)
						{
							return;
						}
					}
				}
			}
			else
			{
				// candidates is one shared static list rebuilt on every call, and the target, if
				// any, is its first entry.
				AutoHuntTask.candidates.removeAllElements();
				// With no target the list stays empty, the neighbour loop does not run and nothing
				// is cast, but lastAttackTime still advances.
				if(isNotNull(currentTarget))
				{
					AutoHuntTask.candidates.addElement(currentTarget);
				}
				int i = AutoHuntTask.constants[1];
				"".length();
				if(-(0x12 ^ 0x16)>0)
				{
					return;
				}
				// Stops at currentAction.offsetA entries including the main target. Example: offsetA 3
				// means the target plus at most two neighbours.
				while(isNotNull(currentTarget) && isBelow(i,World.monsters.size()) && !isAtLeast(AutoHuntTask.candidates.size(),currentAction.offsetA))
				{
					final Actor monster;
					// A neighbour must lie within constants[6] horizontally and constants[16]
					// vertically of the main target, with inclusive edges, so a monster exactly
					// constants[6] to the side still qualifies. It must also pass the same status,
					// chasing, action and queue filters as a main target.
					if(isNonZero((monster = (Actor)World.monsters.elementAt(i)).state) && isNotEqual(monster.state,AutoHuntTask.constants[10]) && isZero(monster.equals(currentTarget)?1:0) && isAtMost(currentTarget.targetX-AutoHuntTask.constants[6],monster.targetX) && isAtMost(monster.targetX,currentTarget.targetX+AutoHuntTask.constants[6]) && isAtMost(currentTarget.targetY-AutoHuntTask.constants[16],monster.targetY) && isAtMost(monster.targetY,currentTarget.targetY+AutoHuntTask.constants[16]) && isZero(monster.chasing?1:0) && isNotEqual(monster.action,AutoHuntTask.constants[2]) && isNotEqual(monster.action,AutoHuntTask.constants[13]) && isNotEqual(monster.action,AutoHuntTask.constants[14]) && isZero(isAlreadyQueued(monster)?1:0))
					{
						AutoHuntTask.candidates.addElement(monster);
					}
					i++;
				}
				// With offsetA of 1 or less the loop adds nothing, and only the main target is
				// sent.
				if(isPositive(AutoHuntTask.candidates.size()))
				{
					if(isNonNegative(compareMillis(System.currentTimeMillis()-currentAction.startTime,currentAction.duration)))
					{
						currentAction.startTime = System.currentTimeMillis();
						PacketSender.getInstance().sendShortCode(currentAction.display.id);
						// sendUnitIds gets the candidates in order with the main target first, an
						// empty second list, and constants[10].
						PacketSender.getInstance().sendUnitIds(AutoHuntTask.candidates,new ServerList(),AutoHuntTask.constants[10]);
						if(isZero(MainController.dirty?1:0))
						{
							player.useSkill(World.skills[currentAction.display.id],AutoHuntTask.constants[1]);
							"".length();
							if(-"  ".length()>0)
							{
								return;
							}
						}
					}
					else
					{
						currentAction.highlighted = (AutoHuntTask.constants[10]!=0);
					}
				}
				// lastAttackTime only advances on the area path, so the 5000 ms reselection timer
				// keeps running during single-target casts.
				this.lastAttackTime = System.currentTimeMillis();
			}
		}
	}

	/**
	 * Used once progress reaches constants[6]. Works only on monsters whose action equals
	 * phase and attackPower equals zone, and moves on when none are left.
	 */
	void scanTargets()
	{
		Actor currentTarget;
		// Searches again when the target is missing, has status 0, is not marked, or more than
		// 5000 ms have passed since lastAttackTime.
		if(!isNotNull(currentTarget = GameObject.getPlayer().mobTarget) || !isNonZero(currentTarget.state) || !isNonZero(currentTarget.chasing?1:0) || isPositive(compareInterval(System.currentTimeMillis()-this.lastAttackTime,5000L)))
		{
			final java.util.Vector monsters = World.monsters;
			int i = AutoHuntTask.constants[1];
			Actor found;
			while(true)
			{
				if(isAtLeast(i,monsters.size()))
				{
					found = null;
					"".length();
					if(-" ".length()>0)
					{
						return;
					}
					break;
				}
				final Actor monster;
				// Skips null entries, monsters with baseX of 0 or below, and dead or
				// constants[10]-status monsters, as well as monsters whose action or attackPower
				// differs from the current phase and zone. The first match in list order wins.
				if(!isNotNull(monster = (Actor)monsters.elementAt(i)) || !isPositive(monster.baseX) || !isNonZero(monster.state) || !isNotEqual(monster.state,AutoHuntTask.constants[10]) || !isEqualInt(monster.action,this.phase) || !isEqualInt(monster.attackPower,this.zone))
				{
					i++;
					"".length();
					if("   ".length() <= " ".length())
					{
						return;
					}
					continue;
				}
				found = monster;
				"".length();
				if(-" ".length() == " ".length() << " ".length())
				{
					return;
				}
				break;
			}
			// A null here makes the cast block below a no-op this tick. That includes the case
			// where the 1000 ms wait below has not yet passed.
			currentTarget = found;
			// Advancing needs more than 1000 ms since lastAttackTime and a task that is not idle,
			// so a phase is only left after that long without a cast.
			if(isNull(found) && isPositive(compareInterval(System.currentTimeMillis()-this.lastAttackTime,1000L)) && isZero(this.isCollecting()?1:0))
			{
				final java.util.Vector remaining = World.monsters;
				int j = AutoHuntTask.constants[1];
				int cleared;
				while(true)
				{
					// A second scan that ignores action and zone. cleared stays set only when no
					// monster with positive baseX and a live status remains on the map at all.
					if(isAtLeast(j,remaining.size()))
					{
						cleared = AutoHuntTask.constants[10];
						"".length();
						if(" ".length() << (" ".length() << " ".length()) <= " ".length() << " ".length())
						{
							return;
						}
						break;
					}
					final Actor monster;
					if(!isNotNull(monster = (Actor)remaining.elementAt(j)) || !isPositive(monster.baseX) || !isNonZero(monster.state) || !isNotEqual(monster.state,AutoHuntTask.constants[10]))
					{
						j++;
						"".length();
						if(-" ".length() > "   ".length())
						{
							return;
						}
						continue;
					}
					cleared = AutoHuntTask.constants[1];
					"".length();
					if(" ".length() << (" ".length() << " ".length()) != " ".length() << (" ".length() << " ".length()))
					{
						return;
					}
					break;
				}
				if(isNonZero(cleared))
				{
					// remember that the current phase has no living monsters left
					this.flags[this.phase-AutoHuntTask.constants[14]] = (AutoHuntTask.constants[10]!=0);
					// Once all three flags are set, a message built from the byte table is logged
					// and the method returns before the phase-advance step. The task then stays on
					// its current phase, logging again whenever the same conditions recur.
					if(isNonZero(this.flags[AutoHuntTask.constants[1]]?1:0) && isNonZero(this.flags[AutoHuntTask.constants[10]]?1:0) && isNonZero(this.flags[AutoHuntTask.constants[15]]?1:0))
					{
						final byte[] array = new byte[AutoHuntTask.constants[17]];
						array[AutoHuntTask.constants[1]] = (byte)AutoHuntTask.constants[1];
						array[AutoHuntTask.constants[10]] = (byte)AutoHuntTask.constants[18];
						array[AutoHuntTask.constants[15]] = (byte)AutoHuntTask.constants[1];
						array[AutoHuntTask.constants[3]] = (byte)AutoHuntTask.constants[19];
						array[AutoHuntTask.constants[20]] = (byte)AutoHuntTask.constants[1];
						array[AutoHuntTask.constants[21]] = (byte)AutoHuntTask.constants[22];
						array[AutoHuntTask.constants[23]] = (byte)AutoHuntTask.constants[1];
						array[AutoHuntTask.constants[24]] = (byte)AutoHuntTask.constants[6];
						array[AutoHuntTask.constants[25]] = (byte)AutoHuntTask.constants[1];
						array[AutoHuntTask.constants[26]] = (byte)AutoHuntTask.constants[27];
						array[AutoHuntTask.constants[28]] = (byte)AutoHuntTask.constants[1];
						array[AutoHuntTask.constants[29]] = (byte)AutoHuntTask.constants[30];
						MainController.log(StringDecoder.pairsToString(array));
						"".length();
						if((" ".length() << "   ".length() & ~(" ".length() << "   ".length())) != 0x0)
						{
							return;
						}
						return;
					}
				}
				// advance to the next phase and its map
				final int phase = this.phase;
				// Each of three literal phase ids leads to the next phase and a new targetMap. Any
				// other phase falls through and stays as it is. A new targetMap makes update
				// travel on the next tick unless resolveTier overwrites it first.
				if(isNotEqual(phase,(0x4C ^ 0x2F) << " ".length()))
				{
					if(isNotEqual(phase,22+113- -33+31))
					{
						if(isNotEqual(phase,(0x7D ^ 0x64) << "   ".length()))
						{
							"".length();
							if(null!=null)
							{
								return;
							}
						}
						else
						{
							this.phase = AutoHuntTask.constants[14];
							this.targetMap = AutoHuntTask.constants[8];
						}
						"".length();
						if(-(0x2E ^ 0x2A)>=0)
						{
							return;
						}
						return;
					}
					this.phase = AutoHuntTask.constants[13];
					this.targetMap = AutoHuntTask.constants[7];
					"".length();
					if("   ".length()<((0x71 ^ 0x4C) & ~(0x6A ^ 0x57)))
					{
						return;
					}
					return;
				}
				this.phase = AutoHuntTask.constants[2];
				this.targetMap = AutoHuntTask.constants[9];
				// zone is only replaced while it is zero, so it changes at most once per reset, on
				// this transition.
				if(isZero(this.zone))
				{
					this.zone = AutoHuntTask.constants[20];
					"".length();
					if(((0xBD ^ 0x96) & ~(0x70 ^ 0x5B))!=0)
					{
						return;
					}
				}
				return;
			}
		}
		// Casting needs a skill and a target that is still chasing and still matches phase and
		// zone. A target that drifted out of the phase is skipped without being cleared.
		if(isNotNull(Task.skill) && isNotNull(currentTarget) && isNonZero(currentTarget.chasing?1:0) && isEqualInt(currentTarget.action,this.phase) && isEqualInt(currentTarget.attackPower,this.zone))
		{
			final ItemSlot currentAction = Task.skill;
			// Only actions of type constants[10] or constants[3] walk into reach. Other types cast
			// from wherever the player stands.
			if((!isNotEqual(currentAction.display.type,AutoHuntTask.constants[10]) || isEqualInt(currentAction.display.type,AutoHuntTask.constants[3])) && (!isAtMost(Math.abs(GameObject.getPlayer().x-currentTarget.targetX),currentAction.originX) || isAbove(Math.abs(GameObject.getPlayer().y-currentTarget.targetY),currentAction.originY)))
			{
				this.approach(currentTarget);
			}
			AutoHuntTask.candidates.removeAllElements();
			if(isNotNull(currentTarget))
			{
				AutoHuntTask.candidates.addElement(currentTarget);
				int i = AutoHuntTask.constants[1];
				"".length();
				if(((0x98 ^ 0x8F) << " ".length() & ~((0x5F ^ 0x48) << " ".length())) != 0x0)
				{
					return;
				}
				while(isBelow(i,World.monsters.size()) && !isAtLeast(AutoHuntTask.candidates.size(),currentAction.offsetA))
				{
					final Actor monster;
					// Unlike attackNearest, neighbours here only need a live status and a place
					// inside the box; chasing, action and queue state are not checked.
					if(isNonZero((monster = (Actor)World.monsters.elementAt(i)).state) && isNotEqual(monster.state,AutoHuntTask.constants[10]) && isZero(monster.equals(currentTarget)?1:0) && isAtMost(currentTarget.targetX-AutoHuntTask.constants[6],monster.targetX) && isAtMost(monster.targetX,currentTarget.targetX+AutoHuntTask.constants[6]) && isAtMost(currentTarget.targetY-AutoHuntTask.constants[16],monster.targetY) && isAtMost(monster.targetY,currentTarget.targetY+AutoHuntTask.constants[16]))
					{
						AutoHuntTask.candidates.addElement(monster);
					}
					i++;
				}
			}
			// Types other than constants[10] and constants[3] cast on the player alone, and only
			// when the type is constants[15] and the action is not eligible. Any other type does
			// nothing.
			if(isNotEqual(currentAction.display.type,AutoHuntTask.constants[10]) && !isEqualInt(currentAction.display.type,AutoHuntTask.constants[3]))
			{
				if(isEqualInt(currentAction.display.type,AutoHuntTask.constants[15]) && isZero(this.isEligible(currentAction)?1:0))
				{
					if(isNonNegative(compareInterval(System.currentTimeMillis()-currentAction.startTime,currentAction.duration)))
					{
						currentAction.startTime = System.currentTimeMillis();
						PacketSender.getInstance().sendShortCode(currentAction.display.id);
						PacketSender.getInstance().sendPlayerId();
						if(isZero(MainController.dirty?1:0))
						{
							GameObject.getPlayer().useSkill(World.skills[currentAction.display.id],AutoHuntTask.constants[1]);
							"".length();
							if(" ".length() << (" ".length() << " ".length()) <= " ".length())
							{
								return;
							}
						}
					}
					else
					{
						currentAction.highlighted = (AutoHuntTask.constants[10]!=0);
					}
				}
			}
			else if(isNonNegative(compareInterval(System.currentTimeMillis()-currentAction.startTime,currentAction.duration)))
			{
				PacketSender.getInstance().sendShortCode(currentAction.display.id);
				PacketSender.getInstance().sendUnitIds(AutoHuntTask.candidates,new ServerList(),AutoHuntTask.constants[10]);
				currentAction.startTime = System.currentTimeMillis();
				currentAction.highlighted = (AutoHuntTask.constants[10]!=0);
				if(isZero(MainController.dirty?1:0))
				{
					GameObject.getPlayer().useSkill(World.skills[currentAction.display.id],AutoHuntTask.constants[1]);
					"".length();
					if(-(0x8F ^ 0x8B)>0)
					{
						return;
					}
				}
			}
			// Stamped whenever the cast block runs, cast or not. This both holds off the 5000 ms
			// reselection and delays the 1000 ms phase advance above.
			this.lastAttackTime = System.currentTimeMillis();
		}
	}

	/**
	 * Marks each party member as present when it is the player, or when GameUtil.findByName
	 * returns something for its name. result starts at constants[10] and drops to constants[1] as
	 * soon as any member is absent. A party of constants[10] or fewer members returns the
	 * constants[10] result straight away. A null member name would throw at equals.
	 */
	public static boolean hasNameConflict()
	{
		final boolean[] present = new boolean[World.partyMembers.size()];
		if(isAbove(World.partyMembers.size(),AutoHuntTask.constants[10]))
		{
			int i = AutoHuntTask.constants[1];
			"".length();
			if(" ".length()>="   ".length())
			{
				return(((0x12 ^ 0x5D) << " ".length() ^ 64+13-2+76) << "   ".length() & (((0x1A ^ 0x4F) << " ".length() ^ 41+92-99+129) << "   ".length() ^ -" ".length()) & 1) != 0;
			}
			while(!isAtLeast(i,World.partyMembers.size()))
			{
				final String name = ((PartyMember)World.partyMembers.elementAt(i)).name;
				if(isNonZero(name.equals(GameObject.getPlayer().name)?1:0))
				{
					present[i] = (AutoHuntTask.constants[10]!=0);
					"".length();
					if(-((0x96 ^ 0x81) << " ".length() ^ (0x3A ^ 0x2F) << " ".length())>=0)
					{
						return("   ".length() << (" ".length() << " ".length()) & ("   ".length() << (" ".length() << " ".length()) ^ -" ".length()) & 1) != 0;
					}
				}
				else if(isNotNull(GameUtil.findByName(name)) && isZero(present[i]?1:0))
				{
					present[i] = (AutoHuntTask.constants[10]!=0);
				}
				i++;
			}
			int result = AutoHuntTask.constants[10];
			int j = AutoHuntTask.constants[1];
			"".length();
			if(((0x1F ^ 0x22) & ~(0xF ^ 0x32))<0)
			{
				return((0x37 ^ 0x6A) & ~(0x5E ^ 3) & 1) != 0;
			}
			while(!isAtLeast(j,present.length))
			{
				if(isZero(present[j]?1:0))
				{
					result = AutoHuntTask.constants[1];
				}
				j++;
			}
			return(result & 1) != 0;
		}
		return AutoHuntTask.constants[10]!=0;
	}

	/**
	 * A dead player with GameObject.autoRevive set hands over through Task.revive and does nothing
	 * else. A dead player without autoRevive does nothing at all this tick.
	 */
	@Override
	protected void update()
	{
		// Task.isDead is checked before anything else, so a dead player never travels, fights or
		// logs.
		if(isNonZero(Task.isDead(GameObject.getPlayer())?1:0))
		{
			if(isNonZero(GameObject.autoRevive?1:0))
			{
				Task.revive(AutoHuntTask.constants[10]!=0);
				return;
			}
		}
		else if(isNonZero(WorldState.isSpecialMap(WorldState.mapId)?1:0))
		{
			// Within 15000 ms of startTime this branch logs a message built from the byte table on
			// every tick and does nothing else.
			if(isNonPositive(compareDeadline(System.currentTimeMillis()-AutoHuntTask.startTime,15000L)))
			{
				final byte[] array = new byte[AutoHuntTask.constants[31]];
				array[AutoHuntTask.constants[1]] = (byte)AutoHuntTask.constants[1];
				array[AutoHuntTask.constants[10]] = (byte)AutoHuntTask.constants[11];
				array[AutoHuntTask.constants[15]] = (byte)AutoHuntTask.constants[1];
				array[AutoHuntTask.constants[3]] = (byte)AutoHuntTask.constants[32];
				array[AutoHuntTask.constants[20]] = (byte)AutoHuntTask.constants[33];
				array[AutoHuntTask.constants[21]] = (byte)AutoHuntTask.constants[34];
				array[AutoHuntTask.constants[23]] = (byte)AutoHuntTask.constants[1];
				array[AutoHuntTask.constants[24]] = (byte)AutoHuntTask.constants[35];
				array[AutoHuntTask.constants[25]] = (byte)AutoHuntTask.constants[1];
				array[AutoHuntTask.constants[26]] = (byte)AutoHuntTask.constants[36];
				array[AutoHuntTask.constants[28]] = (byte)AutoHuntTask.constants[1];
				array[AutoHuntTask.constants[29]] = (byte)AutoHuntTask.constants[32];
				array[AutoHuntTask.constants[17]] = (byte)AutoHuntTask.constants[1];
				array[AutoHuntTask.constants[37]] = (byte)AutoHuntTask.constants[38];
				array[AutoHuntTask.constants[39]] = (byte)AutoHuntTask.constants[1];
				array[AutoHuntTask.constants[40]] = (byte)AutoHuntTask.constants[41];
				array[AutoHuntTask.constants[42]] = (byte)AutoHuntTask.constants[1];
				array[AutoHuntTask.constants[43]] = (byte)AutoHuntTask.constants[32];
				array[AutoHuntTask.constants[44]] = (byte)AutoHuntTask.constants[1];
				array[AutoHuntTask.constants[45]] = (byte)AutoHuntTask.constants[35];
				array[AutoHuntTask.constants[46]] = (byte)AutoHuntTask.constants[1];
				array[AutoHuntTask.constants[47]] = (byte)AutoHuntTask.constants[48];
				array[AutoHuntTask.constants[49]] = (byte)AutoHuntTask.constants[1];
				array[AutoHuntTask.constants[50]] = (byte)AutoHuntTask.constants[51];
				array[AutoHuntTask.constants[52]] = (byte)AutoHuntTask.constants[1];
				array[AutoHuntTask.constants[53]] = (byte)AutoHuntTask.constants[54];
				array[AutoHuntTask.constants[55]] = (byte)AutoHuntTask.constants[1];
				array[AutoHuntTask.constants[56]] = (byte)AutoHuntTask.constants[41];
				MainController.log(StringDecoder.pairsToString(array));
				return;
			}
			// The mode is picked again from progress only when it is at least this map's
			// threshold and at most constants[6].
			if(isAtLeast(GameObject.getPlayer().progress,this.resolveMode()) && isAtMost(GameObject.getPlayer().progress,AutoHuntTask.constants[6]))
			{
				this.targetMap = this.resolveTier();
			}
			// Once on targetMap the routine is chosen by progress: attackNearest below
			// constants[6], scanTargets otherwise. collect(constants[57]) runs after either one on
			// every tick spent on this map.
			if(isEqualInt(WorldState.mapId,this.targetMap))
			{
				if(isBelow(GameObject.getPlayer().progress,AutoHuntTask.constants[6]))
				{
					this.attackNearest();
					"".length();
					if(" ".length() << (" ".length() << " ".length()) <= " ".length() << " ".length())
					{
						return;
					}
				}
				else
				{
					this.scanTargets();
				}
				this.collect(AutoHuntTask.constants[57]);
				return;
			}
			// Not on the mode map yet, so travel there, passing constants[58] where the other
			// branch passes targetZone.
			this.travelTo(this.targetMap,AutoHuntTask.constants[58],AutoHuntTask.constants[57],AutoHuntTask.constants[57]);
			"".length();
			if(" ".length() << (" ".length() << " ".length()) < 0)
			{
				return;
			}
		}
		else if(isEqualInt(WorldState.mapId,this.targetMap) && (!isNotEqual(WorldState.zoneId,this.targetZone) || isNonZero(this.anyZone?1:0)))
		{
			// Reached on the mode map when the zone matches targetZone or anyZone is set.
			if(isNonZero(ChoiceSettingsForm.thirdFlag?1:0))
			{
				// refreshTask runs before the enabled check, so it happens even on a tick that
				// then retargets away.
				this.refreshTask();
			}
			// With hunting off, the stop goes out (its copy game/TargetingTask.java names it sendNoArgP:
			// the sender's p(), sendEmptyP) and the task retargets to constants[9], recomputing anyZone
			// for that map.
			if(!isNonZero(FilterSettings.enabled?1:0))
			{
				PacketSender.getInstance().sendEmptyP();
				// NetUtil.sleep blocks the thread running update for 100 ms before the retarget.
				NetUtil.sleep(100L);
				this.targetMap = AutoHuntTask.constants[9];
				this.anyZone = WorldState.isSpecialMap(this.targetMap);
				return;
			}
			// When every party member is present by the hasNameConflict rule, the task retargets
			// to constants[9] and restarts startTime. If that map is special, it then waits out a
			// new 15000 ms window there.
			if(isNonZero(hasNameConflict()?1:0))
			{
				NetUtil.sleep(100L);
				this.targetMap = AutoHuntTask.constants[9];
				this.anyZone = WorldState.isSpecialMap(this.targetMap);
				AutoHuntTask.startTime = System.currentTimeMillis();
				return;
			}
			// Logs at most once per 10000 ms. Example: lastSendTime 20000 at time 29999 gives
			// 9999, so nothing is logged; at 30000 it gives exactly 10000 and the message goes
			// out.
			if(isNonNegative(compareDeadline(System.currentTimeMillis()-this.lastSendTime,10000L)))
			{
				final byte[] array = new byte[AutoHuntTask.constants[59]];
				array[AutoHuntTask.constants[1]] = (byte)AutoHuntTask.constants[1];
				array[AutoHuntTask.constants[10]] = (byte)AutoHuntTask.constants[11];
				array[AutoHuntTask.constants[15]] = (byte)AutoHuntTask.constants[1];
				array[AutoHuntTask.constants[3]] = (byte)AutoHuntTask.constants[32];
				array[AutoHuntTask.constants[20]] = (byte)AutoHuntTask.constants[33];
				array[AutoHuntTask.constants[21]] = (byte)AutoHuntTask.constants[34];
				array[AutoHuntTask.constants[23]] = (byte)AutoHuntTask.constants[1];
				array[AutoHuntTask.constants[24]] = (byte)AutoHuntTask.constants[35];
				array[AutoHuntTask.constants[25]] = (byte)AutoHuntTask.constants[10];
				array[AutoHuntTask.constants[26]] = (byte)AutoHuntTask.constants[43];
				array[AutoHuntTask.constants[28]] = (byte)AutoHuntTask.constants[33];
				array[AutoHuntTask.constants[29]] = (byte)AutoHuntTask.constants[60];
				array[AutoHuntTask.constants[17]] = (byte)AutoHuntTask.constants[1];
				array[AutoHuntTask.constants[37]] = (byte)AutoHuntTask.constants[35];
				array[AutoHuntTask.constants[39]] = (byte)AutoHuntTask.constants[1];
				array[AutoHuntTask.constants[40]] = (byte)AutoHuntTask.constants[36];
				array[AutoHuntTask.constants[42]] = (byte)AutoHuntTask.constants[1];
				array[AutoHuntTask.constants[43]] = (byte)AutoHuntTask.constants[32];
				array[AutoHuntTask.constants[44]] = (byte)AutoHuntTask.constants[1];
				array[AutoHuntTask.constants[45]] = (byte)AutoHuntTask.constants[38];
				array[AutoHuntTask.constants[46]] = (byte)AutoHuntTask.constants[1];
				array[AutoHuntTask.constants[47]] = (byte)AutoHuntTask.constants[41];
				array[AutoHuntTask.constants[49]] = (byte)AutoHuntTask.constants[1];
				array[AutoHuntTask.constants[50]] = (byte)AutoHuntTask.constants[32];
				array[AutoHuntTask.constants[52]] = (byte)AutoHuntTask.constants[1];
				array[AutoHuntTask.constants[53]] = (byte)AutoHuntTask.constants[35];
				array[AutoHuntTask.constants[55]] = (byte)AutoHuntTask.constants[1];
				array[AutoHuntTask.constants[56]] = (byte)AutoHuntTask.constants[48];
				array[AutoHuntTask.constants[31]] = (byte)AutoHuntTask.constants[1];
				array[AutoHuntTask.constants[61]] = (byte)AutoHuntTask.constants[51];
				array[AutoHuntTask.constants[33]] = (byte)AutoHuntTask.constants[1];
				array[AutoHuntTask.constants[62]] = (byte)AutoHuntTask.constants[54];
				array[AutoHuntTask.constants[35]] = (byte)AutoHuntTask.constants[1];
				array[AutoHuntTask.constants[63]] = (byte)AutoHuntTask.constants[41];
				MainController.log(StringDecoder.pairsToString(array));
				// Stamped only after the log, so a failure inside MainController.log leaves the
				// timer where it was and the next tick tries again.
				this.lastSendTime = System.currentTimeMillis();
				"".length();
				if(-"  ".length()>0)
				{
					return;
				}
			}
		}
		else
		{
			// Neither on a special map nor at the destination: keep travelling to mode in zone
			// targetZone.
			this.travelTo(this.targetMap,this.targetZone,AutoHuntTask.constants[57],AutoHuntTask.constants[57]);
		}
	}

	/**
	 * Builds the display label from a byte table through StringDecoder.pairsToString.
	 */
	@Override
	public String toString()
	{
		final byte[] array = new byte[AutoHuntTask.constants[46]];
		array[AutoHuntTask.constants[1]] = (byte)AutoHuntTask.constants[1];
		array[AutoHuntTask.constants[10]] = (byte)AutoHuntTask.constants[18];
		array[AutoHuntTask.constants[15]] = (byte)AutoHuntTask.constants[1];
		array[AutoHuntTask.constants[3]] = (byte)AutoHuntTask.constants[64];
		array[AutoHuntTask.constants[20]] = (byte)AutoHuntTask.constants[1];
		array[AutoHuntTask.constants[21]] = (byte)AutoHuntTask.constants[36];
		array[AutoHuntTask.constants[23]] = (byte)AutoHuntTask.constants[1];
		array[AutoHuntTask.constants[24]] = (byte)AutoHuntTask.constants[65];
		array[AutoHuntTask.constants[25]] = (byte)AutoHuntTask.constants[1];
		array[AutoHuntTask.constants[26]] = (byte)AutoHuntTask.constants[35];
		array[AutoHuntTask.constants[28]] = (byte)AutoHuntTask.constants[1];
		array[AutoHuntTask.constants[29]] = (byte)AutoHuntTask.constants[12];
		array[AutoHuntTask.constants[17]] = (byte)AutoHuntTask.constants[1];
		array[AutoHuntTask.constants[37]] = (byte)AutoHuntTask.constants[66];
		array[AutoHuntTask.constants[39]] = (byte)AutoHuntTask.constants[1];
		array[AutoHuntTask.constants[40]] = (byte)AutoHuntTask.constants[35];
		array[AutoHuntTask.constants[42]] = (byte)AutoHuntTask.constants[1];
		array[AutoHuntTask.constants[43]] = (byte)AutoHuntTask.constants[67];
		array[AutoHuntTask.constants[44]] = (byte)AutoHuntTask.constants[1];
		array[AutoHuntTask.constants[45]] = (byte)AutoHuntTask.constants[68];
		return StringDecoder.pairsToString(array);
	}

	private static void initConstants()
	{
		// Every index read elsewhere in the class, up to 68, falls within these 69 slots.
		AutoHuntTask.constants = new int[69];
		AutoHuntTask.constants[0] = ((0x84 ^ 0x99) << "   ".length() ^ 6+72-46+117) << "   ".length();
		AutoHuntTask.constants[1] = (0x7F ^ 0x5A) << " ".length() & ~((5 ^ 0x20) << " ".length());
		AutoHuntTask.constants[2] = 1+181-26+43;
		AutoHuntTask.constants[3] = "   ".length();
		AutoHuntTask.constants[4] = (0x40 ^ 0x47) << " ".length() ^ (0x31 ^ 0x1C);
		AutoHuntTask.constants[5] = 0x5A ^ 0x63 ^ (0x55 ^ 0x6A) << " ".length();
		AutoHuntTask.constants[6] = (0x35 ^ 0x2C) << (" ".length() << " ".length());
		AutoHuntTask.constants[7] = (6 ^ 0x49) << " ".length();
		AutoHuntTask.constants[8] = (0x77 ^ 0x36) + ((0x72 ^ 0x3F) << " ".length()) - ((0x64 ^ 0x41) << " ".length()) + ((0x4C ^ 0x4B) << " ".length());
		AutoHuntTask.constants[9] = 56+38- -6+57;
		AutoHuntTask.constants[10] = " ".length();
		AutoHuntTask.constants[11] = 0x14 ^ 0x57 ^ "   ".length() << "   ".length() & ~("   ".length() << "   ".length());
		AutoHuntTask.constants[12] = (0x6D ^ 0x64) << "   ".length();
		AutoHuntTask.constants[13] = (0x10 ^ 0x75 ^ (0x73 ^ 0x6C) << (" ".length() << " ".length())) << "   ".length();
		AutoHuntTask.constants[14] = ((0x9A ^ 0xB7) << " ".length() ^ (0x80 ^ 0xB9)) << " ".length();
		AutoHuntTask.constants[15] = " ".length() << " ".length();
		AutoHuntTask.constants[16] = ((0xA8 ^ 0xB9) << (" ".length() << " ".length()) ^ (0xD0 ^ 0x8D)) << " ".length();
		AutoHuntTask.constants[17] = "   ".length() << (" ".length() << " ".length());
		AutoHuntTask.constants[18] = 213+95-126+69 ^ (0x79 ^ 0x24) << " ".length();
		AutoHuntTask.constants[19] = (0x27 ^ 0x16) << " ".length();
		AutoHuntTask.constants[20] = " ".length() << (" ".length() << " ".length());
		AutoHuntTask.constants[21] = 0x63 ^ 0x66;
		AutoHuntTask.constants[22] = 0xF5 ^ 0x96;
		AutoHuntTask.constants[23] = "   ".length() << " ".length();
		AutoHuntTask.constants[24] = 0x2F ^ 0x28;
		AutoHuntTask.constants[25] = " ".length() << "   ".length();
		AutoHuntTask.constants[26] = 0xCF ^ 0xC6;
		AutoHuntTask.constants[27] = 0x98 ^ 0xA3 ^ (0x4B ^ 0x64) << " ".length();
		AutoHuntTask.constants[28] = (0xDA ^ 0x97 ^ (0xA6 ^ 0xAF) << "   ".length()) << " ".length();
		AutoHuntTask.constants[29] = (0x99 ^ 0xB4) << (" ".length() << " ".length()) ^ 7+12- -93+79;
		AutoHuntTask.constants[30] = (" ".length() ^ (0xA2 ^ 0xBB) << " ".length()) << " ".length();
		AutoHuntTask.constants[31] = (118+19-27+21 ^ (0x3A ^ 0x1B) << (" ".length() << " ".length())) << (" ".length() << " ".length());
		AutoHuntTask.constants[32] = (0x3C ^ 0x31) << "   ".length();
		AutoHuntTask.constants[33] = (0x64 ^ 1 ^ (0x3A ^ 0xF) << " ".length()) << " ".length();
		AutoHuntTask.constants[34] = -(0xB0 ^ 0x93);
		AutoHuntTask.constants[35] = " ".length() << (0x1B ^ 0x1E);
		AutoHuntTask.constants[36] = (0x8D ^ 0x90) << (" ".length() << " ".length());
		AutoHuntTask.constants[37] = (0x5D ^ 0x66) << " ".length() ^ (0xC1 ^ 0xBA);
		AutoHuntTask.constants[38] = -(0 ^ 0x20);
		AutoHuntTask.constants[39] = (0x4F ^ 0x32 ^ (0xA2 ^ 0x9F) << " ".length()) << " ".length();
		AutoHuntTask.constants[40] = 11+5- -131+6 ^ (0x48 ^ 3) << " ".length();
		AutoHuntTask.constants[41] = ((0xD ^ 0x52) << " ".length() ^ 83+111-188+131) << " ".length();
		AutoHuntTask.constants[42] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		AutoHuntTask.constants[43] = 0xD7 ^ 0xC6;
		AutoHuntTask.constants[44] = ((0x41 ^ 0x5E) << " ".length() ^ (0xB4 ^ 0x83)) << " ".length();
		AutoHuntTask.constants[45] = 0x31 ^ 0x22;
		AutoHuntTask.constants[46] = (0x91 ^ 0x94) << (" ".length() << " ".length());
		AutoHuntTask.constants[47] = 6 ^ 0x35 ^ (0x4E ^ 0x5D) << " ".length();
		AutoHuntTask.constants[48] = (0x2A ^ 0x11) << " ".length();
		AutoHuntTask.constants[49] = ((0x64 ^ 0x37) << " ".length() ^ 12+139-102+124) << " ".length();
		AutoHuntTask.constants[50] = 152+106-190+93 ^ (0xCC ^ 0x97) << " ".length();
		AutoHuntTask.constants[51] = 0x88 ^ 0x9F ^ (0x5C ^ 0x63) << " ".length();
		AutoHuntTask.constants[52] = "   ".length() << "   ".length();
		AutoHuntTask.constants[53] = 149+211-150+11 ^ (0xC ^ 0x3D) << (" ".length() << " ".length());
		AutoHuntTask.constants[54] = -((0xBA ^ 0xB3) << " ".length() ^ " ".length() << (" ".length() << " ".length()));
		AutoHuntTask.constants[55] = (0x13 ^ 0x34 ^ (0x16 ^ 3) << " ".length()) << " ".length();
		AutoHuntTask.constants[56] = 0x93 ^ 0x88;
		AutoHuntTask.constants[57] = -" ".length();
		AutoHuntTask.constants[58] = -"  ".length();
		AutoHuntTask.constants[59] = ((0x53 ^ 0x58) << (" ".length() << (" ".length() << " ".length())) ^ 130+101-118+48) << " ".length();
		AutoHuntTask.constants[60] = -(0x6B ^ 0x72);
		AutoHuntTask.constants[61] = 0x41 ^ 0x5C;
		AutoHuntTask.constants[62] = 0x3A ^ 0x25;
		AutoHuntTask.constants[63] = 13+100- -10+12 ^ (0x34 ^ 0x67) << " ".length();
		AutoHuntTask.constants[64] = 9 ^ 0x7C;
		AutoHuntTask.constants[65] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ 114+77-90+26;
		AutoHuntTask.constants[66] = (39+54- -80+40 ^ (0x25 ^ 0x14) << (" ".length() << " ".length())) << (" ".length() << " ".length());
		AutoHuntTask.constants[67] = (0x99 ^ 0x96) << (" ".length() << " ".length()) ^ (0xB2 ^ 0xB7);
		AutoHuntTask.constants[68] = (0x22 ^ 0x2D) << "   ".length();
	}

	private static boolean isEqualInt(final int left, final int right)
	{
		return left == right;
	}

	private static boolean isAtLeast(final int left, final int right)
	{
		return left >= right;
	}

	private static boolean isBelow(final int left, final int right)
	{
		return left < right;
	}

	private static boolean isAtMost(final int left, final int right)
	{
		return left <= right;
	}

	private static boolean isAbove(final int left, final int right)
	{
		return left > right;
	}

	private static boolean isNotNull(final Object value)
	{
		return value != null;
	}

	private static boolean isNull(final Object value)
	{
		return value == null;
	}

	private static boolean isNonZero(final int value)
	{
		return value != 0;
	}

	private static boolean isZero(final int value)
	{
		return value == 0;
	}

	private static boolean isNonNegative(final int value)
	{
		return value >= 0;
	}

	private static boolean isNonPositive(final int value)
	{
		return value <= 0;
	}

	private static boolean isPositive(final int value)
	{
		return value > 0;
	}

	private static boolean isNotEqual(final int left, final int right)
	{
		return left != right;
	}

	/**
	 * All three compare helpers return the sign of left minus right as -1, 0 or 1 without
	 * subtracting. Callers test the sign: compareMillis(5001, 5000) gives 1, which passes
	 * isPositive, while 5000 gives 0, which does not.
	 */
	private static int compareMillis(final long left, final long right)
	{
		return (left < right) ? -1 : ((left == right) ? 0 : 1);
	}

	private static int compareInterval(final long left, final long right)
	{
		return (left < right) ? -1 : ((left == right) ? 0 : 1);
	}

	private static int compareDeadline(final long left, final long right)
	{
		return (left < right) ? -1 : ((left == right) ? 0 : 1);
	}

	/**
	 * Nulls the shared statics. Any later use of constants, queues or candidates, including reset
	 * and update, throws NullPointerException until cinitclone rebuilds them.
	 */
	public static void clears()
	{
		AutoHuntTask.candidates = null;
		AutoHuntTask.queues = null;
		AutoHuntTask.startTime = 0L;
		AutoHuntTask.constants = null;
	}
}
