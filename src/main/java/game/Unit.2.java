/*
 * Holds one game unit's health, position, facing and timing, and drives its effects. getState
 * classifies extent into one of three codes, and reset restarts the unit's timers.
 * stepTowardTargets moves the unit a fraction of the gap toward a followed Unit or a linked Actor,
 * spawns or registers an effect on arrival, and then drops that link. updateAnimation and the
 * three lookup methods branch on frameIndex2: the first picks one effect, and the others read
 * per-frame tables or small direction tables. Every tuning value is read from the shared static
 * constants array, which must be filled before any method runs.
 */
package game;

public final class Unit extends Entity {

	public static UnitInfo[] unitInfos;
	/**
	 * Per-frame tables indexed by frameIndex2 minus constants[125]; lookupPixel reads them.
	 */
	private static byte[][] chunks;
	/**
	 * Second per-frame table set with the same row offset as chunks; lookupValue reads them.
	 */
	private static byte[][] blocks;
	public int health;
	public int comboCount;
	public int posX;
	public int posY;
	public int facing = constants[4];
	public int state;
	private int timer;
	private int delay;
	private int cooldown;
	public int targetY;
	public int jumpHeight;
	public int height;
	public short frameIndex;
	public int frameIndex2;
	private Actor target;
	public int extent;
	public boolean active3;
	private long startTime = 0L;
	public Actor chaser;
	public boolean active2;
	/**
	 * Unit to move toward in stepTowardTargets; it is cleared to null once the arrival test
	 * passes.
	 */
	private Unit followTarget;
	private Actor linkedNpc;
	/**
	 * Together with attackFlag, chooses between Effects.spawn and EffectRegistry.register on
	 * arrival; set only through setDrawMode.
	 */
	private short drawMode;
	private byte animState;
	private byte attackFlag;
	private static int[] constants;

	/**
	 * Tests run in a fixed order and the first that holds decides the code, so an extent that
	 * passes intAtMost returns constants[212] before either hasFlag test is reached.
	 */
	public final int getState() {
		if (intAtMost(extent, constants[4])) {
			return constants[212];
		}
		if (hasFlag(extent, constants[5])) {
			return constants[213];
		}
		return hasFlag(extent, constants[3]) ? constants[214] : constants[212];
	}

	/**
	 * health and startTime are set before the chaser test, so a unit with a chaser still gets
	 * them; the early return then leaves state, timer, delay and cooldown unchanged.
	 */
	public final void reset() {
		health = constants[1];
		startTime = System.currentTimeMillis();
		if (isNotNull(chaser)) {
			active2 = (constants[4]
					!= 0);
			return;
		}
		active2 = (constants[4]
					!= 0);
		health = constants[1];
		state = constants[4];
		timer = constants[189];
		// delay is derived from the current facing, so facing must already hold the wanted value
		// when reset is called.
		delay = (-facing
					<< constants[5]);
		cooldown = constants[1];
	}

	public final void setFollowTarget(final Unit target) {
		followTarget = target;
	}

	public final void setRouteTarget(final Actor npc) {
		linkedNpc = npc;
	}

	/**
	 * Each target is handled in turn, and the same frame can serve both. When active3 is set, only
	 * state changes; the followTarget branch falls through, but the linkedNpc branch returns.
	 */
	private void stepTowardTargets() {
		if (isNotNull(followTarget)) {
			if (isNonZero(active3 ? 1 : 0)) {
				state = constants[3];
			} else {
				// The gap is taken before moving, so the step is gap / constants[2] with Java
				// integer division, which truncates toward zero; with a divisor of 4, a gap of -10
				// gives a step of -2.
				final int dx = followTarget.posX - posX;
				final int dy = followTarget.posY - posY;
				posX += dx
						/ constants[2];
				posY += dy
						/ constants[2];
				// Facing compares the already-moved posX with the target.
				facing = (intAtLeast(posX, followTarget.posX)
							? constants[1]
							: constants[4]);
				// Because && binds tighter than ||, this fires when the target's state equals
				// constants[4], when that state is zero, or when both |dx| and |dy| are below
				// constants[21].
				if (!intNotEquals(followTarget.state, constants[4]) || !isNonZero(followTarget.state) || intLess(MathUtil.abs(dx),
						constants[21])
						&& intLess(MathUtil.abs(dy), constants[21])) {
					// A zero attackFlag spawns an effect; otherwise registration needs both the
					// attackFlag test and drawMode above constants[124]. The link is cleared
					// either way.
					if (isZero(attackFlag)) {
						Effects.spawn(
								hasFlag(drawMode, constants[124])
										? constants[60]
										: drawMode,
								followTarget.posX, followTarget.posY,
								(isZero(facing)
										? constants[124]
										: constants[4]));
					} else if (hasFlag(attackFlag, constants[4]) && intGreater(drawMode, constants[124])) {
						EffectRegistry.register(drawMode, followTarget.posX,
								followTarget.posY, (byte) constants[4],
								(short) constants[124], isZero(facing)
										? constants[124]
										: constants[4]);
					}
					followTarget = null;
				}
			}
		}
		if (isNotNull(linkedNpc)) {
			if (isNonZero(active3 ? 1 : 0)) {
				state = constants[3];
				return;
			}
			final int dx = linkedNpc.pixelX - posX;
			final int dy = linkedNpc.pixelY - posY;
			posX += dx
					/ constants[2];
			posY += dy
					/ constants[2];
			facing = (intAtLeast(posX, linkedNpc.pixelX) ? constants[1]
						: constants[4]);
			// Arrival here also counts when the actor's kind equals constants[6] or constants[15],
			// with the same distance test as the followTarget branch.
			if (!intNotEquals(linkedNpc.kind, constants[6])
					|| !intNotEquals(linkedNpc.kind, constants[15]) || intLess(MathUtil.abs(dx),
					constants[21]) && intLess(MathUtil.abs(dy), constants[21])) {
				if (isZero(attackFlag)) {
					Effects.spawn(
							hasFlag(drawMode, constants[124])
									? constants[60]
									: drawMode,
							linkedNpc.pixelX, linkedNpc.pixelY, isZero(facing)
									? constants[124]
									: constants[4]);
				} else if (hasFlag(attackFlag, constants[4]) && intGreater(drawMode, constants[124])) {
					EffectRegistry.register(drawMode, linkedNpc.pixelX,
							linkedNpc.pixelY, (byte) constants[4],
							(short) constants[124], isZero(facing)
									? constants[124]
									: constants[4]);
				}
				linkedNpc = null;
			}
		}
	}

	public final void setDrawMode(final short drawMode2, final byte animState2, final byte attackFlag2) {
		drawMode = drawMode2;
		animState = animState2;
		attackFlag = attackFlag2;
	}

	/**
	 * Only the first matching test spawns an effect, and the method then returns, so the order of
	 * tests sets priority. The first nine tests attach to Actor.current(), and the last three
	 * attach to target.
	 */
	public final void updateAnimation() {
		final int frameIndex2 = this.frameIndex2;
		if (hasFlag(frameIndex2, constants[117])) {
			Effects.spawnOnActor(constants[85], Actor.current(),
					constants[4]);
			return;
		}
		final int frameIndex3 = this.frameIndex2;
		if (hasFlag(frameIndex3, constants[116])) {
			Effects.spawnOnActor(constants[82], Actor.current(),
					constants[4]);
			return;
		}
		final int frameIndex4 = this.frameIndex2;
		if (hasFlag(frameIndex4, constants[160])) {
			Effects.spawnOnActor(constants[91], Actor.current(),
					constants[4]);
			return;
		}
		final int frameIndex5 = this.frameIndex2;
		if (hasFlag(frameIndex5, constants[161])) {
			Effects.spawnOnActor(constants[92], Actor.current(),
					constants[4]);
			return;
		}
		final int frameIndex6 = this.frameIndex2;
		if (!intNotEquals(frameIndex6, constants[162])
				|| !intNotEquals(frameIndex6, constants[163])) {
			Effects.spawnOnActor(constants[111], Actor.current(),
					constants[5]);
			return;
		}
		final int frameIndex7 = this.frameIndex2;
		if (!intNotEquals(frameIndex7, constants[164])
				|| !intNotEquals(frameIndex7, constants[165])) {
			Effects.spawnOnActor(constants[122], Actor.current(),
					constants[4]);
			return;
		}
		final int frameIndex8 = this.frameIndex2;
		if (!intNotEquals(frameIndex8, constants[166])
				|| !intNotEquals(frameIndex8, constants[167])) {
			Effects.spawnOnActor(constants[122], Actor.current(),
					constants[4]);
			return;
		}
		final int frameIndex9 = this.frameIndex2;
		if (hasFlag(frameIndex9, constants[168])) {
			Effects.spawnOnActor(constants[181], Actor.current(),
					constants[4]);
			return;
		}
		final int frameIndex10 = this.frameIndex2;
		if (!intNotEquals(frameIndex10, constants[169])
				|| !intNotEquals(frameIndex10, constants[170])) {
			Effects.spawnOnActor(constants[184], target,
					constants[4]);
			return;
		}
		final int frameIndex11 = this.frameIndex2;
		if (hasFlag(frameIndex11, constants[157])) {
			Effects.spawnOnActor(constants[104], target,
					constants[4]);
			return;
		}
		final int frameIndex12 = this.frameIndex2;
		if (hasFlag(frameIndex12, constants[158])) {
			Effects.spawnOnActor(constants[106], target,
					constants[4]);
		}
	}

	private int lookupPixel(final int n) {
		// The row lookup and modulo run before the exception test, so the row for frameIndex2 must
		// exist and be non-empty even for the excepted frames. n must be non-negative, because
		// Java % keeps the sign of n.
		final int n2 = n % chunks[frameIndex2 - constants[125]].length;
		if (!intNotEquals(frameIndex2, constants[172])
				|| !intNotEquals(frameIndex2, constants[174])
				|| !intNotEquals(frameIndex2, constants[175])
				|| !intNotEquals(frameIndex2, constants[176])
				|| !intNotEquals(frameIndex2, constants[177])
				|| !intNotEquals(frameIndex2, constants[180])) {
			// Frames in this set never read the table and always yield constants[1].
			return constants[1];
		}
		return chunks[frameIndex2 - constants[125]][n2];
	}

	private int lookupValue(final int n) {
		// Any failure, such as a missing or empty row or a negative n, is caught and yields
		// constants[1] instead of propagating.
		try {
			final int n2 = n % blocks[frameIndex2 - constants[125]].length;
			return blocks[frameIndex2 - constants[125]][n2];
		} catch (Exception ex) {
			return constants[1];
		}
	}

	/**
	 * n is reduced modulo constants[6], and the first frame test that holds picks a small table. A
	 * remainder the table lacks, or a frame that no test matches, yields constants[1]. The first
	 * table covers only remainders 0 to 3, so remainder 4 falls through to constants[1].
	 */
	private int decodeDirection(final int n) {
		final int n2 = n % constants[6];
		if (hasFlag(frameIndex2, constants[137])) {
			final int n3 = n2;
			if (!intNotEquals(n3, 0)) {
				return constants[6];
			}
			if (!intNotEquals(n3, 1)) {
				return constants[7];
			}
			if (!intNotEquals(n3, 2)) {
				return constants[9];
			}
			if (!intNotEquals(n3, 3)) {
				return constants[8];
			}
		} else if (hasFlag(frameIndex2, constants[125])) {
			final int n4 = n2;
			if (!intNotEquals(n4, 0)) {
				return constants[4];
			}
			if (!intNotEquals(n4, 1)) {
				return constants[5];
			}
			if (!intNotEquals(n4, 2)) {
				return constants[3];
			}
			if (!intNotEquals(n4, 3)) {
				return constants[2];
			}
			if (!intNotEquals(n4, 4)) {
				return constants[6];
			}
		} else if (hasFlag(frameIndex2, constants[126])) {
			final int n5 = n2;
			if (!intNotEquals(n5, 0)) {
				return constants[1];
			}
			if (!intNotEquals(n5, 1)) {
				return constants[5];
			}
			if (!intNotEquals(n5, 2)) {
				return constants[3];
			}
			if (!intNotEquals(n5, 3)) {
				return constants[2];
			}
			if (!intNotEquals(n5, 4)) {
				return constants[6];
			}
		} else if (hasFlag(frameIndex2, constants[127])) {
			final int n6 = n2;
			if (!intNotEquals(n6, 0)) {
				return constants[1];
			}
			if (!intNotEquals(n6, 1)) {
				return constants[5];
			}
			if (!intNotEquals(n6, 2)) {
				return constants[3];
			}
			if (!intNotEquals(n6, 3)) {
				return constants[2];
			}
			if (!intNotEquals(n6, 4)) {
				return constants[6];
			}
		} else if (hasFlag(frameIndex2, constants[134])) {
			final int n7 = n2;
			if (!intNotEquals(n7, 0)) {
				return constants[5];
			}
			if (!intNotEquals(n7, 1)) {
				return constants[3];
			}
			if (!intNotEquals(n7, 2)) {
				return constants[2];
			}
			if (!intNotEquals(n7, 3)) {
				return constants[6];
			}
			if (!intNotEquals(n7, 4)) {
				return constants[7];
			}
		} else if (hasFlag(frameIndex2, constants[128])) {
			final int n8 = n2;
			if (!intNotEquals(n8, 0)) {
				return constants[4];
			}
			if (!intNotEquals(n8, 1)) {
				return constants[5];
			}
			if (!intNotEquals(n8, 2)) {
				return constants[3];
			}
			if (!intNotEquals(n8, 3)) {
				return constants[2];
			}
			if (!intNotEquals(n8, 4)) {
				return constants[6];
			}
		} else if (hasFlag(frameIndex2, constants[155])) {
			final int n9 = n2;
			if (!intNotEquals(n9, 0)) {
				return constants[6];
			}
			if (!intNotEquals(n9, 1)) {
				return constants[7];
			}
			if (!intNotEquals(n9, 2)) {
				return constants[9];
			}
			if (!intNotEquals(n9, 3)) {
				return constants[8];
			}
			if (!intNotEquals(n9, 4)) {
				return constants[10];
			}
		}
		return constants[1];
	}

}
