/*
 * A periodic task that moves the player between maps and, once on the chosen map, picks mobs and
 * fires the current skill at them. On a hunt map, update first waits out 15 seconds after
 * startTime. It then recomputes targetMap from the player's level and calls updateTarget below
 * level 100 or updateSelection at level 100. Off a hunt map it travels to targetMap; on arrival it
 * checks settings and the member list, then heads back toward map 157. updateTarget skips mobs
 * standing on positions recorded in slots, both routines reuse the static selection list as the
 * attack batch, and lastActionTime lets a stale target be dropped after 5 seconds.
 */
package game;

// Hunts mobs on the map that fits the player's level, casting the current skill at them
public class Class_AutoHunt extends Class_Task
{
	// Per map id: mobs whose positions are skipped when picking targets
	public static Class_ObjectList []  slots;
	/**
	 * Compared against mob.action in updateSelection and cycled among 198, 199 and 200; state -
	 * 198 indexes flags, so it must stay in that range.
	 */
	private int state;
	
	/**
	 * Compared against mob.damage in updateSelection; it starts at 0 and becomes 4 the first time
	 * the state leaves 198.
	 */
	private int variant;
	
	/**
	 * One entry per state value 198 to 200, set when that state finds no living mob; once all
	 * three are set, updateSelection only logs and returns.
	 */
	private boolean flags[];
	
	/**
	 * Static, so every instance shares it; init and the member check in update reset it, and
	 * update idles for 15 seconds after it.
	 */
	private static long startTime;
	/**
	 * Limits the arrival log in update to once per 10 seconds.
	 */
	private long lastReportTime;
	
	/**
	 * Reused batch for attack calls, cleared before each fill; being static, all instances share
	 * one list.
	 */
	private static Class_ObjectList selection;
	
	/**
	 * slots is indexed directly by Class_Map.currentMap, so map ids of 1000 or more would index
	 * past the end.
	 */
	public static void cinitclone() {
		selection = new Class_ObjectList ();
		
		slots = new Class_ObjectList [ 1000 ];
		
		for ( int i = 0; i < slots.length; i++ )
		{
			slots [ i ] = new Class_ObjectList ();
		}
	}
	
	/**
	 * Runs once at class load, registering with 137 and building the lists so slots and selection
	 * are non-null before any instance exists.
	 */
	static
	{
		Static.regClass ( 137 );
		
		cinitclone ();
	}
	
	/**
	 * Starting on a hunt map makes it the target; otherwise targetMap and targetZone come from the
	 * settings' min and max values.
	 */
	public void init ( )
	{
		super.reset ();
		
		if ( Class_Map.isHuntMap ( Class_Map.currentMap ) )
		{
			targetMap = Class_Map.currentMap;
			
			// targetMap equals the current map here, so this is always true on this branch.
			huntMap = Class_Map.isHuntMap ( targetMap );
		}
		
		else
		{
			targetMap = Class_Settings .minValue;
			targetZone = Class_Settings .maxValue;
		}
		
		state = 199;
		
		variant = 0;
		
		flags = new boolean [ 3 ];
		
		// Fresh empty lists forget every skipped position from earlier runs.
		for ( int i = 0; i < slots.length; i++ )
		{
			slots [ i ] = new Class_ObjectList ();
		}
		
		// Restarts the 15-second idle window that update enforces on a hunt map.
		startTime = System.currentTimeMillis ();
	}
	
	// Minimum player level for the current map
	private int selectPhase ( )
	{
		// Any other map returns 0, so every level passes the minimum check in update.
		switch ( Class_Map.currentMap )
		{
		case 157:
			
			return 35;
			
		case 158:
			
			return 71;
			
		case 159:
			
			return 100;
			
		default:
			
			return 0;
		}
	}
	
	// Map to hunt on for the player's level
	private int computeVariant ( )
	{
		// Example: level 50 gives 158, level 80 gives 159, level 100 gives 157; levels under 35 or
		// over 100 give 0.
		if ( Class_Player.level >= 35 && Class_Player.level < 71 )
		{
			return 158;
		}
		
		else if ( Class_Player.level >= 71 && Class_Player.level < 100 )
		{
			return 159;
		}
		
		else if ( Class_Player.level == 100 )
		{
			return 157;
		}
		
		else
		{
			return 0;
		}
	}
	
	/**
	 * Matches on targetX and targetY only, so any mob standing on a recorded spot counts, whatever
	 * object it is; an empty list gives false.
	 */
	boolean isDuplicateTarget ( final Class_Mob mob )
	{
		if (  slots [ Class_Map.currentMap ].size () > 0 )
		{
			for ( int i = 0; i <  slots [ Class_Map.currentMap ].size (); i++ )
			{
				final Class_Mob t = ( Class_Mob ) slots [ Class_Map.currentMap ]
						.elementAt ( i );
				
				if ( mob.targetX == t.targetX && mob.targetY == t.targetY )
				{
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * True for worldIndex 67 through 72 inclusive; callers skip self-casting those skills.
	 */
	boolean isValidRequest ( final Class_Skill skill )
	{
		if ( skill.display.worldIndex >= 67 && skill.display.worldIndex <= 72 )
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Used below level 100; keeps the player's target unless it is null, in mode 0, active3, on a
	 * skipped spot or idle for over 5 seconds, then takes the first qualifying mob in world order.
	 */
	void updateTarget ( )
	{
		final Class_Player p = Class_Player.getInstance ();
		
		Class_Mob target = Class_Player.getInstance ().target;
		
		if ( target == null || target.mode == 0 || target.active3 || isDuplicateTarget ( target ) || System.currentTimeMillis () - lastActionTime > 5000L )
		{
			for ( int i = 0; i < Class_World.mobs.size (); i++ )
			{
				final Class_Mob mon = ( Class_Mob ) Class_World.mobs.elementAt ( i );
				
				if ( mon != null && mon.mode != 0 && mon.mode != 1 && !mon.active3 && mon.action != 199 && mon.action != 200 && mon.action != 198 && !isDuplicateTarget ( mon ) )
				{
					target = mon;
					
					break;
				}
			}
		}
		
		// Without a current skill nothing is cast and lastActionTime is left alone.
		if ( skill != null )
		{
			final Class_Skill i = skill;
			
			if ( target != null )
			{
				// Clears the player's target and returns, so no cast happens this tick.
				if (  target.active3 || isDuplicateTarget ( target ) )
				{
					Class_Player .getInstance ().target = null;
					
					return;
				}
				else
					if ( Math.abs ( Class_Player .getInstance ().x - target.targetX ) > Class_AutoHunt.skill.defaultWidth || Math .abs ( Class_Player .getInstance ().y - target.targetY ) > Class_AutoHunt .skill .defaultHeight )
					{
						// Moving does not end the tick; the cast below still runs.
						moveTo (target);
					}
			}
			
			// Kind 2 is cast with useSkill and no target list, and only for skills outside 67–72.
			if ( i.display.name == 2 )
			{
				if (  !isValidRequest (i) )
				{
					// Cooldown gate: with startTime 1000 and durationMs 500, a call at 1400 only
					// sets active, and one at 1500 casts.
					if ( System.currentTimeMillis () - i .startTime >= i .durationMs ) 
					{
						i .startTime = System.currentTimeMillis ();
						
						Class_Service.getInstance ().selectSkill ( i.display.worldIndex );
						
						Class_Service.getInstance ().useSkill ();
						
						if ( !Class_Messages.silent )
						{
							p.chat (Class_World.skillNames[i .display.worldIndex], 0);
						}
					}
					
					else
					{
						i.active = true;
					}
				}
			}
			
			else
			{
				// Builds a batch of the target plus up to offset mobs in total, each within 100
				// horizontally and 50 vertically; for a target at (300,200), a mob at (390,240)
				// joins and one at (410,200) does not.
				selection.removeAllElements ();
				
				if ( target != null )
				{
					selection.addElement (target);
				}
				
				// Stops once the batch reaches i.offset, so an offset of 1 or less leaves only the
				// target.
				for ( int dup = 0; target != null && dup < Class_World.mobs.size () && selection.size () < i .offset; dup++ )
				{
					final Class_Mob mon;
					if (
							(mon = (( Class_Mob )Class_World.mobs.elementAt (dup))) .mode  != 0 && mon .mode  != 1 && !mon.equals (target) &&
							target. targetX - 100 <= mon.targetX && mon .targetX <= target .targetX + 100 &&
							target. targetY - 50 <= mon.targetY  && mon.targetY <= target.targetY + 50 &&
							!mon  .active3 && mon.action !=  199  && mon.action != 200 && mon.action != 198 && 
							!isDuplicateTarget ( mon )
						)
					{
						selection.addElement (mon);
					}
				}
				
				if (  selection.size () > 0 )
				{
					if (  System.currentTimeMillis () - i .startTime >= i .durationMs )
					{
						i .startTime = System.currentTimeMillis ();
						
						Class_Service.getInstance ().selectSkill ( i.display.worldIndex );
						
						Class_Service.getInstance ().attack ( selection , new Class_ObjectList  (), 1 );
						
						if ( !Class_Messages.silent )
						{
							p.chat (Class_World.skillNames[i .display.worldIndex], 0 );
						}
					}
					
					else
					{
						i .active  = true;
					}
				}
				
				// Stamped even when the cooldown blocked the cast, so the 5-second staleness runs
				// from the last attempt.
				lastActionTime = System.currentTimeMillis ();
			}
		}
	}
	
	/**
	 * Used at level 100; keeps the player's target only while it is active3 and recently acted on,
	 * otherwise scans for a mob matching both state and variant.
	 */
	void updateSelection ( )
	{
		Class_ObjectList s;
		
		Class_Mob target = Class_Player.getInstance ().target;
		
		if ( target == null || target.mode == 0 || !target.active3 || System.currentTimeMillis () - lastActionTime > 5000L )
		{
			s = Class_World.mobs;
			
			target = null;
			
			for ( int i = 0; i < s.size (); i++ )
			{
				Class_Mob mon;
				
				// This scan ignores active3, but the attack below requires it, so a mob found here
				// without active3 is not hit this tick.
				if ( ( mon = ( Class_Mob ) s.elementAt ( i ) ) != null && mon.hp > 0 && mon.mode != 0 && mon.mode != 1 && mon .action ==  state && mon .damage ==  variant )
				{
					target = mon;
					
					break;
				}
			}
			
			
			// Only after a second of inactivity, and when hasNameConflict is false, does the
			// routine advance its state.
			if ( target == null && System.currentTimeMillis () - lastActionTime > 1000L && !hasNameConflict () )
			{	
				// stays 1 while no living mob is on the map
				int decision = 1;
				
				s = Class_World .mobs;
				
				for ( int i = 0; i < s.size (); i++ )
				{
					Class_Mob mon;
					
					if ( ( mon = ( Class_Mob ) s.elementAt ( i ) ) != null && mon.hp > 0 && mon.mode != 0 && mon.mode != 1 )
					{
						decision = 0;
						break;
					}
				}
				if (  decision != 0 )
				{
					// Maps 198, 199 and 200 to flag slots 0, 1 and 2.
					flags [state - 198] = true;
					if (  flags [ 0 ] && flags[1] && flags[2] )
					{
						final byte[] chars = new byte[12];
						chars[0] = (byte) 0;
						chars[1] = (byte) 65;
						chars[2] = (byte) 0;
						chars[3] = (byte) 98;
						chars[4] = (byte) 0;
						chars[5] = (byte) 99;
						chars[6] = (byte) 0;
						chars[7] = (byte) 100;
						chars[8] = (byte) 0;
						chars[9] = (byte) 101;
						chars[10] = (byte) 0;
						chars[11] = (byte) 102;
						
						Class_Messages.logMessage (Class_Text.decodeBytePairs(chars));
						return;
					}
				}
				// Runs whether or not living mobs remain: 198 goes to 199 with map 157, 199 to 200
				// with 158, and 200 to 198 with 159.
				switch ( state )
				{
				case 198:
					
					state = 199;
					
					targetMap = 157;
					
					if (  variant == 0 )
					{
						variant = 4;
					}
					
					break;
					
				case 199:
					
					state = 200;
					
					targetMap = 158;
					
					break;
					
				case 200:
					
					state = 198;
					
					targetMap = 159;
					
					break;
				}
				return;
			}
		}
		
		if ( skill != null && target != null && target .active3 && target .action == state && target .damage == variant )
		{	
			final Class_Skill i = skill;
			
			// Kinds 1 and 3 close the distance first; they are also the only kinds that attack the
			// batch below.
			if ( i.display.name == 1 || i.display.name == 3 )
			{
				if ( Math.abs ( Class_Player .getInstance ().x - target.targetX ) > i.defaultWidth || Math .abs ( Class_Player .getInstance ().y - target.targetY ) > i .defaultHeight )
				{
					moveTo (target);
				}
			}
			
			selection.removeAllElements ();
			
			if (  target != null )
			{
				selection.addElement (target);
				
				// Unlike updateTarget, this batch does not exclude active3 mobs, actions 198–200
				// or skipped positions.
				for ( int dup = 0; dup < Class_World.mobs.size () && selection.size () < i .offset; dup++ )
				{
					final Class_Mob mon;
					if (
							(mon = (( Class_Mob )Class_World.mobs.elementAt (dup))) .mode  != 0 && mon .mode  != 1 && !mon.equals (target) &&
							target. targetX - 100 <= mon.targetX && mon .targetX <= target .targetX + 100 &&
							target. targetY - 50 <= mon.targetY  && mon.targetY <= target.targetY + 50 )
					{
						selection.addElement (mon);
					}
				}
			}
			
			// Among the other kinds, only kind 2 outside 67–72 does anything; it self-casts.
			if ( i.display.name != 1 && i.display.name != 3 )
			{
				if ( i.display.name == 2 && !isValidRequest (i) )
				{
					if (  System.currentTimeMillis () - i .startTime >= i .durationMs )
					{
						i .startTime = System.currentTimeMillis ();
						
						Class_Service.getInstance ().selectSkill ( i.display.worldIndex );
						
						Class_Service.getInstance ().useSkill ();
						
						if ( !Class_Messages.silent )
						{
							Class_Player.getInstance ().chat (Class_World.skillNames[i .display.worldIndex], 0);
						}
					}
					
					else
					{
						i.active = true;
					}
				}
			}
			
			else
				if (  System.currentTimeMillis () - i .startTime >= i .durationMs )
				{	
					Class_Service.getInstance ().selectSkill ( i.display.worldIndex );
					
					Class_Service.getInstance ().attack ( selection , new Class_ObjectList  (), 1 );
					
					i .startTime = System.currentTimeMillis ();
					
					i .active  = true;
					
					if ( !Class_Messages.silent )
					{
						Class_Player.getInstance ().chat (Class_World.skillNames[i .display.worldIndex], 0 );
					}
				}
			
			lastActionTime = System.currentTimeMillis ();
		}
	}
	
	/**
	 * True when there are at most one member, or when every member is either the player's own name
	 * or found by Class_Util.findPlayer; for members [self, X] with X not found, it is false.
	 */
	public static boolean isOwnNameUnique ( )
	{
		boolean a[];
		
		a = new boolean [ Class_World .members.size()];
		
		if (  Class_World .members.size() <= 1)
		{
			return true;
		}
		
		for ( int ch = 0; ch < Class_World .members.size (); ch++ )
		{
			final String n;
			
			if ( ( n = ((Class_Member)Class_World .members.elementAt (ch)).name ).equals ( Class_Player .getInstance ().name ) )
			{
				a [ ch ] = true;
			}
			
			else
			{
				if ( Class_Util.findPlayer ( n ) != null && !a [ ch ] )
				{
					a [ ch ] = true;
				}
			}
		}
		
		int b =  1;
		
		for ( int ch = 0; ch < a.length; ch++ )
		{
			if ( !a [ ch ] )
			{
				b = 0;
			}
		}
		
		return b != 0;
	}
	
	@ Override
	protected void update ( )
	{
		// Interruption without autoStop does nothing this tick.
		if (Class_Task.isInterrupted(Class_Player.getInstance()))
		{
			if (Class_Player.autoStop)
			{
				Class_Task.stop(true);
				return;
			}
		}
		else if (Class_Map.isHuntMap(Class_Map.currentMap))
		{
			// Within 15 seconds of startTime, it logs on every tick and does nothing else.
			if (System.currentTimeMillis()-startTime<=15000L)
			{
				final byte[] chars = new byte[28];
				chars[0] = (byte) 0;
				chars[1] = (byte) 67;
				chars[2] = (byte) 0;
				chars[3] = (byte) 104;
				chars[4] = (byte) 30;
				chars[5] = (byte) -35;
				chars[6] = (byte) 0;
				chars[7] = (byte) 32;
				chars[8] = (byte) 0;
				chars[9] = (byte) 116;
				chars[10] = (byte) 0;
				chars[11] = (byte) 104;
				chars[12] = (byte) 0;
				chars[13] = (byte) -32;
				chars[14] = (byte) 0;
				chars[15] = (byte) 110;
				chars[16] = (byte) 0;
				chars[17] = (byte) 104;
				chars[18] = (byte) 0;
				chars[19] = (byte) 32;
				chars[20] = (byte) 0;
				chars[21] = (byte) 118;
				chars[22] = (byte) 0;
				chars[23] = (byte) 105;
				chars[24] = (byte) 0;
				chars[25] = (byte) -22;
				chars[26] = (byte) 0;
				chars[27] = (byte) 110;
				
				Class_Messages.logMessage ( Class_Text.decodeBytePairs (chars));
				return;
			}
			// Example: level 80 on map 158 (minimum 71) sets targetMap to 159; this overrides the
			// map chosen by updateSelection's rotation.
			if (Class_Player.level>=selectPhase()&&Class_Player.level<=100)
			{
				targetMap = computeVariant ();
			}
			if (Class_Map.currentMap == targetMap)
			{
				if (Class_Player.level < 100)
				{
					updateTarget ();
				}
				else
				{
					updateSelection ();
				}
				// Reached after either routine, including when it returned early.
				finishStep ( -1 );
				return;
			}
			goTo ( targetMap, -2, -1, -1 );
		}
		else if (Class_Map.currentMap == targetMap && (Class_Map.currentZone == targetZone || huntMap))
		{
			if (Class_Settings.soundEnabled)
			{
				playSound ();
			}
			if (!Class_Settings .autoConnect)
			{
				// Without auto-connect it asks to return and heads for 157 without the member
				// check.
				Class_Service.getInstance ().requestReturn ();
				
				Class_Util.sleep ( 100L );
				
				targetMap = 157;
				
				huntMap = Class_Map.isHuntMap(targetMap);
				return;
			}
			if (isOwnNameUnique())
			{
				Class_Util.sleep ( 100L );
				targetMap = 157;
				huntMap = Class_Map.isHuntMap(targetMap);
				// Resetting startTime restarts the 15-second idle on the next hunt map.
				startTime = System.currentTimeMillis();
				return;
			}
			
			if (System.currentTimeMillis() - lastReportTime >= 10000L)
			{
				final byte[] chars = new byte[34];
				chars[0] = (byte) 0;
				chars[1] = (byte) 67;
				chars[2] = (byte) 0;
				chars[3] = (byte) 104;
				chars[4] = (byte) 30;
				chars[5] = (byte) -35;
				chars[6] = (byte) 0;
				chars[7] = (byte) 32;
				chars[8] = (byte) 1;
				chars[9] = (byte) 17;
				chars[10] = (byte) 30;
				chars[11] = (byte) -25;
				chars[12] = (byte) 0;
				chars[13] = (byte) 32;
				chars[14] = (byte) 0;
				chars[15] = (byte) 116;
				chars[16] = (byte) 0;
				chars[17] = (byte) 104;
				chars[18] = (byte) 0;
				chars[19] = (byte) -32;
				chars[20] = (byte) 0;
				chars[21] = (byte) 110;
				chars[22] = (byte) 0;
				chars[23] = (byte) 104;
				chars[24] = (byte) 0;
				chars[25] = (byte) 32;
				chars[26] = (byte) 0;
				chars[27] = (byte) 118;
				chars[28] = (byte) 0;
				chars[29] = (byte) 105;
				chars[30] = (byte) 0;
				chars[31] = (byte) -22;
				chars[32] = (byte) 0;
				chars[33] = (byte) 110;
				
				Class_Messages.logMessage ( Class_Text.decodeBytePairs (chars));
				
				lastReportTime = System.currentTimeMillis();
			}
		}
		else
		{
			// Still travelling, so the zone is passed along too.
			goTo ( targetMap, targetZone, -1, -1 );
		}
	}
	
	@ Override
	public String toString ( )
	{
		final byte[] chars = new byte[20];
		chars[0] = (byte) 0;
		chars[1] = (byte) 65;
		chars[2] = (byte) 0;
		chars[3] = (byte) 117;
		chars[4] = (byte) 0;
		chars[5] = (byte) 116;
		chars[6] = (byte) 0;
		chars[7] = (byte) 111;
		chars[8] = (byte) 0;
		chars[9] = (byte) 32;
		chars[10] = (byte) 0;
		chars[11] = (byte) 72;
		chars[12] = (byte) 0;
		chars[13] = (byte) 68;
		chars[14] = (byte) 0;
		chars[15] = (byte) 32;
		chars[16] = (byte) 0;
		chars[17] = (byte) 57;
		chars[18] = (byte) 0;
		chars[19] = (byte) 120;
		
		return Class_Text.decodeBytePairs (chars);
	}
	/**
	 * Afterwards slots and selection are null, so cinitclone must run again before init or either
	 * routine uses them.
	 */
	public static void clears() {
		selection = null;
		slots = null;
		startTime=0L;
	}
}
