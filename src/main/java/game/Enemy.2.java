/*
 * Drives one enemy's movement for a tick and picks which frame of its shared EnemyData entry to
 * draw, then tests position and frame against the camera rectangle. updatePhysics reads the entry
 * that frameIndex2 selects from the static frames table and branches on its slot code. It steps
 * posX and posY by a speed built from the entry's level, flips facing and cycleLength when the
 * enemy drifts outside a modeCode-wide window around targetX and targetY, and may change state,
 * timer and lastTime. isBlocked then reads the resulting frame and position, so frames and
 * constants must be filled before it runs.
 */
package game;

public final class Enemy extends Entity 
{
  /**
   * Static table shared by every Enemy; frameIndex2 picks the entry whose slot, level, modeCode,
   * payload and images drive this instance.
   */
  public static EnemyData frames[];

  public int health;
  public int comboCount;
  public int posX;
  public int posY;
  private int frame;
  /**
   * facing multiplies the horizontal step, and updatePhysics only ever sets it to constants[4] or
   * constants[124].
   */
  public int facing = Enemy.constants[4];
  /**
   * Vertical counterpart of facing: posY grows by a speed times cycleLength, and the value flips
   * between constants[4] and constants[124] at the bounds around targetY.
   */
  private int cycleLength = Enemy.constants[4];
  public int state;
  /**
   * A chaser sets all three of these, and turns or terrain contact reset timer.
   */
  private int timer, delay, cooldown;
  public int targetX;
  public int targetY;
  public int height;
  public short frameIndex;
  public boolean onGround;
  public boolean dead;
  public boolean confused;
  public int frameIndex2;
  public boolean active3;
  /**
   * Index into the entry's payload, used for the frame whenever active3 is set.
   */
  private int animFrame2 = Enemy.constants[1];
  private long lastTime;
  /**
   * When non-null in the slot-4 branch, overlay's mode and position decide whether the enemy
   * speeds up and which way it turns.
   */
  public GameObject overlay;
  private boolean dirty;
  private boolean hitRight;
  /**
   * Read only when active2 is set; its duration, shifted left by constants[3], becomes delay.
   */
  public GameObject chaser;
  public boolean active2;
  /**
   * Set to constants[124] whenever a vertical step is taken in slot 4.
   */
  private byte bobIndex;  
  // Table of numeric constants used throughout the class
  private static int[] constants;

    // Moves the enemy along the movement pattern of its type and picks the frame to draw
    private void updatePhysics() {
        // Any exception in the body, such as an index past the end of frames or payload, ends the
        // tick and leaves the fields already changed as they are.
        try {
            if (isNonZero(Game.loaded ? 1 : 0))return;
            // A chaser resets state and the three timers but does not return, so the movement
            // below still runs in the same tick.
            if (isNonZero(active2 ? 1 : 0)) {
                state = constants[4];
                delay = chaser.duration << constants[3];
                timer = constants[189];
                cooldown = constants[1];
                }
            if (isNonZero(dead ? 1 : 0))return;
            // Grounded or confused enemies don't move this tick and show frame constants[1].
            if (!isZero(onGround ? 1 : 0) || isNonZero(confused ? 1 : 0)) {
                frame = constants[1];
                return;
                }
            // slot picks the movement pattern: 0 stays put, 1 to 3 walk horizontally, 4 moves on
            // both axes or follows overlay, 5 moves on both axes and checks terrain; any other
            // value changes nothing further.
            byte slot = frames[frameIndex2].slot;
            if (!isNotEqual(slot, 0)) {
                // Only the entry at constants[134] changes state while idle.
                if (isEqual(frameIndex2, constants[134])) {
                    state = constants[10];
                    }
                frame = constants[1];
                return;
                }
            int level;
            if (!isNotEqual(slot, 1) || !isNotEqual(slot, 2) || !isNotEqual(slot, 3)) {
                // level is the horizontal speed; at exactly constants[4] the whole update is
                // skipped on ticks where frameCounter % constants[5] equals constants[4].
                if (isEqual(level = frames[frameIndex2].level, constants[4])) {
                    if (isEqual(Clock.frameCounter % constants[5], constants[4]))return;
                    }
                else if (isGreater(level, constants[5])) {
                    // Faster entries get a bonus from frameIndex; the byte cast wraps any sum
                    // above 127.
                    level = (byte)(level + frameIndex % constants[5]);
                    }
                else if (isEqual(Clock.frameCounter % constants[5], constants[4]) && isNonZero(frames[frameIndex2].level)) {
                    level = (byte)(level - constants[4]);
                    }
                posX += level * facing;
                // When random(constants[1], modeCode) lands on modeCode / constants[3], state
                // becomes constants[5] and lastTime records the wall-clock time.
                if (isEqual(MathUtil.random(constants[1], frames[frameIndex2].modeCode), frames[frameIndex2].modeCode / constants[3])) {
                    state = constants[5];
                    lastTime = System.currentTimeMillis();
                    }
                // Turn window: with targetX 100 and modeCode 20, posX 121 sets facing to
                // constants[124], posX 79 sets it to constants[4], and 80 to 120 keeps the current
                // facing.
                if (isGreater(posX, targetX + frames[frameIndex2].modeCode)) {
                    facing = constants[124];
                    // Entries constants[125] and constants[128] also switch state to constants[10]
                    // on a turn.
                    if (!isNotEqual(frameIndex2, constants[125]) || isEqual(frameIndex2, constants[128])) {
                        state = constants[10];
                        timer = constants[1];
                        }
                    }
                else if (isLess(posX, targetX - frames[frameIndex2].modeCode)) {
                    facing = constants[4];
                    if (!isNotEqual(frameIndex2, constants[125]) || isEqual(frameIndex2, constants[128])) {
                        state = constants[10];
                        timer = constants[1];
                        }
                    }
                // Without active3, entries below constants[125] alternate between two fixed frames
                // by frameCounter % constants[2]; the rest take the frame from lookupPixel on the
                // frame counter.
                if (isZero(active3 ? 1 : 0)) {
                    if (isLess(frameIndex2, constants[125])) {
                        int next;
                        if (isGreater(Clock.frameCounter % constants[2], constants[4])) {
                            next = constants[1];
                            }
                        else {
                            next = constants[4];
                            }
                        frame = next;
                        return;
                        }
                    frame = lookupPixel(Clock.frameCounter);
                    return;
                    }
                frame = frames[frameIndex2].payload[animFrame2];
                return;
                }
            if (!isNotEqual(slot, 4)) {
                // Entries below constants[190] move freely on both axes; the rest follow overlay.
                if (isLess(frameIndex2, constants[190])) {
                    level = (byte)(frames[frameIndex2].level + frameIndex % constants[5]);
                    posX += level * facing;
                    // A vertical step happens only on ticks where frameCounter % constants[11]
                    // exceeds constants[5], and never for the four listed entries.
                    if (isGreater(Clock.frameCounter % constants[11], constants[5]) && isNotEqual(frameIndex2, constants[191])
                            && isNotEqual(frameIndex2, constants[192]) && isNotEqual(frameIndex2, constants[193]) && isNotEqual(frameIndex2, constants[194])) {
                        bobIndex = (byte) constants[124];
                        posY += level * cycleLength;
                        }
                    if (isGreater(posX, targetX + frames[frameIndex2].modeCode)) {
                        facing = constants[124];
                        // Unlike slots 1 to 3, timer resets on every turn here, whatever the
                        // entry.
                        if (!isNotEqual(frameIndex2, constants[126]) || isEqual(frameIndex2, constants[127])) {
                            state = constants[10];
                            }
                        timer = constants[1];
                        }
                    else if (isLess(posX, targetX - frames[frameIndex2].modeCode)) {
                        facing = constants[4];
                        if (!isNotEqual(frameIndex2, constants[126]) || isEqual(frameIndex2, constants[127])) {
                            state = constants[10];
                            }
                        timer = constants[1];
                        }
                    // The high bound is a fixed offset from targetY, while the low bound shifts
                    // with the frame counter, so the vertical turn point varies tick to tick.
                    if (isGreater(posY, targetY + constants[25])) {
                        cycleLength = constants[124];
                        }
                    else if (isLess(posY, targetY - (constants[21] + Clock.frameCounter % constants[11]))) {
                        cycleLength = constants[4];
                        }
                    if (isNonZero(active3 ? 1 : 0)) {
                        frame = frames[frameIndex2].payload[animFrame2];
                        return;
                        }
                    if (isLess(frameIndex2, constants[125])) {
                        int next;
                        if (isGreater(Clock.frameCounter % constants[2], constants[4])) {
                            next = constants[1];
                            }
                        else {
                            next = constants[4];
                            }
                        frame = next;
                        return;
                        }
                    frame = lookupPixel(Clock.frameCounter);
                    return;
                    }
                // With no overlay, these entries neither move nor change frame.
                if (isNotNull(overlay)) {
                    level = frames[frameIndex2].level;
                    // baseLevel keeps the unboosted speed so the vertical step ignores the overlay
                    // boost.
                    byte baseLevel = frames[frameIndex2].level;
                    // When overlay.mode is neither constants[4] nor constants[7] and distance()
                    // puts it farther than modeCode away, the horizontal speed rises by
                    // constants[5].
                    if (isNotEqual(overlay.mode, constants[4]) && isNotEqual(overlay.mode, constants[7])
                            && isGreater(distance(posX, posY, overlay.x, overlay.y), frames[frameIndex2].modeCode)) {
                        level = (byte)(frames[frameIndex2].level + constants[5]);
                        }
                    level = (byte)(level + frameIndex % constants[5]);
                    byte verticalLevel = (byte)(baseLevel + frameIndex % constants[5]);
                    // In these modes the enemy turns inside the usual window around targetX and
                    // clears both flags. In the other two modes it turns only once it strays
                    // modeCode past targetX, and the flags keep that turn across later ticks.
                    if (isNotEqual(overlay.mode, constants[4]) && isNotEqual(overlay.mode, constants[7])) {
                        hitRight = constants[1] != 0;
                        dirty = constants[1] != 0;
                        if (isLessOrEqual(posX, targetX + frames[frameIndex2].modeCode)) {
                            if (isLess(posX, targetX - frames[frameIndex2].modeCode)) {
                                facing = constants[4];
                                if (!isNotEqual(frameIndex2, constants[126]) || isEqual(frameIndex2, constants[127])) {
                                    state = constants[10];
                                    }
                                timer = constants[1];
                                }
                            }
                        else {
                            facing = constants[124];
                            if (!isNotEqual(frameIndex2, constants[126]) || isEqual(frameIndex2, constants[127])) {
                                state = constants[10];
                                }
                            timer = constants[1];
                            }
                        }
                    else if (isGreaterOrEqual(posX - targetX, frames[frameIndex2].modeCode)) {
                        dirty = constants[4] != 0;
                        hitRight = constants[1] != 0;
                        }
                    else if (isGreaterOrEqual(targetX - posX, frames[frameIndex2].modeCode)) {
                        hitRight = constants[4] != 0;
                        dirty = constants[1] != 0;
                        }
                    if (isNonZero(dirty ? 1 : 0)) {
                        facing = constants[124];
                        }
                    if (isNonZero(hitRight ? 1 : 0)) {
                        facing = constants[4];
                        }
                    // hitRight is applied after dirty, so if both were set facing ends at
                    // constants[4].
                    posX += level * facing;
                    if (isGreater(Clock.frameCounter % constants[11], constants[5]) && isNotEqual(frameIndex2, constants[191])
                            && isNotEqual(frameIndex2, constants[192]) && isNotEqual(frameIndex2, constants[193]) && isNotEqual(frameIndex2, constants[194])) {
                        bobIndex = (byte) constants[124];
                        posY += verticalLevel * cycleLength;
                        }
                    if (isGreater(posY, targetY + constants[25])) {
                        cycleLength = constants[124];
                        }
                    else if (isLess(posY, targetY - (constants[21] + Clock.frameCounter % constants[11]))) {
                        cycleLength = constants[4];
                        }
                    // With active3 set, this branch returns without touching frame.
                    if (isZero(active3 ? 1 : 0)) {
                        if (isLess(frameIndex2, constants[125])) {
                            int next;
                            if (isGreater(Clock.frameCounter % constants[2], constants[4])) {
                                next = constants[1];
                                }
                            else {
                                next = constants[4];
                                }
                            frame = next;
                            return;
                            }
                        frame = lookupPixel(Clock.frameCounter);
                        return;
                        }
                    }
                return;
                }
            if (isNotEqual(slot, 5))return;
            // Slot 5 adds a second frame-counter variation to the vertical speed on top of the
            // horizontal one.
            level = (byte)(frames[frameIndex2].level + frameIndex % constants[5]);
            posX += level * facing;
            level = (byte)(level + (Clock.frameCounter + frameIndex) % constants[5]);
            if (isGreater(Clock.frameCounter % constants[11], constants[5])) {
                posY += level * cycleLength;
                }
            if (isGreater(posX, targetX + frames[frameIndex2].modeCode)) {
                facing = constants[124];
                // Here every turn sets state: constants[10] for the two listed entries and
                // constants[5] for all others.
                if (isNotEqual(frameIndex2, constants[126]) && isNotEqual(frameIndex2, constants[127])) {
                    state = constants[5];
                    }
                else {
                    state = constants[10];
                    }
                timer = constants[1];
                }
            else if (isLess(posX, targetX - frames[frameIndex2].modeCode)) {
                facing = constants[4];
                if (isNotEqual(frameIndex2, constants[126]) && isNotEqual(frameIndex2, constants[127])) {
                    state = constants[5];
                    }
                else {
                    state = constants[10];
                    }
                timer = constants[1];
                }
            if (isGreater(posY, targetY + constants[25])) {
                cycleLength = constants[124];
                }
            else if (isLess(posY, targetY - (constants[21] + Clock.frameCounter % constants[11]))) {
                cycleLength = constants[4];
                }
            // On terrain contact cycleLength becomes constants[124]. On ticks where frameCounter %
            // constants[11] exceeds constants[6], posY is also snapped by Terrain.snap and state
            // becomes constants[2].
            if (isNonZero(Terrain.collides(posX, posY, constants[5]) ? 1 : 0)) {
                if (isGreater(Clock.frameCounter % constants[11], constants[6])) {
                    posY = Terrain.snap(posY);
                    state = constants[2];
                    timer = constants[1];
                    }
                cycleLength = constants[124];
                }
            if (!isZero(active3 ? 1 : 0)) {
                frame = frames[frameIndex2].payload[animFrame2];
                return;
                }
            if (isLess(frameIndex2, constants[125])) {
                int next;
                if (isGreater(Clock.frameCounter % constants[2], constants[4])) {
                    // Slot 5 alternates between constants[3] and constants[4], not constants[1]
                    // and constants[4].
                    next = constants[3];
                    }
                else {
                    next = constants[4];
                    }
                frame = next;
                return;
                }
            frame = lookupPixel(Clock.frameCounter);
            return;
            }
        catch (Exception ignored) {
            return;
            }
        }

  /**
   * Returns the shared array element, the same object every Enemy with this frameIndex2 reads.
   */
  public final EnemyData currentFrame()
    {
    return frames[frameIndex2];
    }

  /**
   * Yields the constants[1]-based result when the enemy lies outside the camera rectangle
   * (extended by constants[31] past its height), when its entry or frame image is missing, or for
   * certain entry and state or frame pairs. Otherwise the result depends only on whether state is
   * nonzero.
   */
  public final boolean isBlocked()
    {
    if (isLess(posX, Camera.x))
      return constants[1] != 0;
    if (isGreater(posX, Camera.x + Camera.width))
      return constants[1] != 0;
    if (isLess(posY, Camera.y))
      return constants[1] != 0;
    if (isGreater(posY, Camera.y + Camera.height + constants[31]))
      return constants[1] != 0;
    if (isNull(frames[frameIndex2]))
      return constants[1] != 0;
    if (isZero(active3 ? 1 : 0))
      {
      // These image checks run only without active3; with active3 the frame holds a payload value
      // instead.
      if (isGreaterOrEqual(frame, frames[frameIndex2].images.length))
        return constants[1] != 0;
      if (isNull(frames[frameIndex2].images[frame]))
        return constants[1] != 0;
      // Entries constants[126], constants[127] and constants[129] fail when state equals
      // constants[8]; entry constants[134] fails on frame constants[4] or 0.
      if (isNotEqual(frameIndex2, constants[126]) && isNotEqual(frameIndex2, constants[127]) && isNotEqual(frameIndex2, constants[129]))
        {
        if (isEqual(frameIndex2, constants[134]) && (!isNotEqual(frame, constants[4]) || isZero(frame)))
          return constants[1] != 0;
        }
      else if (isEqual(state, constants[8]))
        return constants[1] != 0;
      }
    if (isNonZero(state))
      return constants[4] != 0;
    return constants[1] != 0;
    }
}
