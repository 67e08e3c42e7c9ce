/*
 * Runs a touch-driven scroller for a list or grid, plus a background loop that fetches item data
 * from a server. stepPath reads the shared pointer fields on Game to drag along one axis, detect
 * taps and long presses, and start a fling. update then applies that momentum and eases the drawn
 * offset toward the clamped target. drawAt and drawOffset apply the offset to a ScaledGraphics.
 * configure must set tileScale to a non-zero value before stepPath hit-tests, because tileScale is
 * a divisor. runConnection loops on the static flags, installs the downloaded item tables into
 * MainMidlet and stops once they parse. Every number in the class is read from the constants table
 * that static initialisation fills.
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

public final class Class_Scroller {
  /**
   * scrollX and scrollY are the target scroll position. Drag, momentum, setPosition and release
   * all write them, always clamped into 0..minScrollX or 0..minScrollY, and update moves offsetX
   * and offsetY toward them.
   */
  private int scrollX;
  private int scrollY;
  /**
   * offsetX and offsetY are the offset actually drawn. During a drag they are moved directly and
   * are not clamped, so they can run past either end until release sets a bounded target and
   * update pulls them back.
   */
  public int offsetX;
  public int offsetY;
  /**
   * velocityX and velocityY hold the last shifted gap between target and offset. fractionX and
   * fractionY carry the masked remainder from one update call to the next, so a gap too small to
   * move a whole unit still accumulates.
   */
  private int velocityX;
  private int velocityY;
  private int fractionX;
  private int fractionY;
  /**
   * originX, originY, viewWidth and viewHeight form the view rectangle. It is used to hit-test a
   * press, to turn pointer coordinates into item positions, as the clip in drawAt, and for
   * centring in setPosition.
   */
  public int originX;
  public int originY;
  public int viewWidth;
  public int viewHeight;
  /**
   * The limits are the upper bound of every scroll clamp. configure sets them to content length
   * minus view length, raised to zero when negative.
   */
  private int minScrollX;
  private int minScrollY;
  public static Class_Scroller instance;
  /**
   * Counts stepPath calls while a hold is in progress and is cleared on release. Once it exceeds
   * constants[4] with the pointer still at its press position, the hold counts as a long press.
   */
  private int idleTicks;
  /**
   * Pointer coordinate on the scrolling axis at press time. The long-press and tap tests compare
   * the current pointer against it. After a selection it is overwritten with constants[5], so the
   * long-press test only matches again if the pointer sits at that exact coordinate.
   */
  private int lastInput;
  /**
   * Recent pointer coordinates on the scrolling axis, newest at index constants[2]. The fling
   * reads index constants[6], so the length constants[0] must exceed it. The size comes from the
   * static table, so an instance can only be built after static initialisation.
   */
  private int[] history = new int[Class_Scroller.constants[0]];
  /**
   * True from a press inside the view until stepPath handles the matching release. While it is
   * set, update applies neither momentum nor easing.
   */
  private boolean moving;
  /**
   * Set at press time when speed was non-zero, that is, when the press interrupted a fling. For
   * that whole hold it blocks long-press selection, tap selection and a new fling, so stopping a
   * moving list does not also pick an item.
   */
  private boolean wrapped;
  /**
   * Momentum scaled by constants[10]. Each update adds speed / constants[10] to the target. A
   * fling stores -step * constants[10], so each call moves the target by exactly -step.
   */
  private int speed;
  /**
   * Index of the selected item, or constants[3] when nothing is selected. Any pointer movement
   * during a hold resets it to constants[3]. stepPath returns it as the slot.
   */
  private int frameIndex;
  /**
   * Length of one item along the scrolling axis. stepPath divides by it, so a zero value throws
   * ArithmeticException on the first hit test.
   */
  public int tileScale;
  /**
   * In vertical mode, a value above constants[1] switches hit-testing to grid indexing, row *
   * columnCount + column.
   */
  private int columnCount;
  /**
   * Chooses the axis stepPath, update and setPosition work on. The initial value comes from the
   * table, and configure overwrites it.
   */
  private boolean vertical = Class_Scroller.constants[1] != 0;
  /**
   * runConnection keeps looping only while this is true. A successful item download writes it from
   * constants[2].
   */
  public static boolean shutdown;
  /**
   * Holds whether the last status line matched the expected reply. While it is false, each
   * connection sends the greeting again.
   */
  public static boolean loggedIn;
  /**
   * Receives the trimmed pieces of the message line on each accepted reply. The shown code never
   * empties it; clears sets it to null.
   */
  public static ServerList messages;
  /**
   * Set once a greeting has been sent. While it stays false, each pass of runConnection calls
   * Game.showExitPrompt before sleeping.
   */
  public static boolean pendingSend;
  /**
   * Numeric table read by every method here, and by the initialisers of history and vertical.
   * clinit fills it and clears sets it to null.
   */
  private static int[] constants;

  static {
    Static.regClass(140);
    cinitclone();
  }

  /**
   * Fills the constants table and then creates a new messages list. Calling it after clears
   * rebuilds the static state that clears removed.
   */
  public static void cinitclone() {
    clinit();
    Class_Scroller.messages = new ServerList();
  }

  /**
   * Zeroes positions, easing state, limits and view size by assigning constants[2] to each. speed,
   * moving, history, frameIndex, origin, tileScale and columnCount are left as they are, so a
   * fling in progress keeps adding to the target on the next update.
   */
  public void resetOffsets() {
    this.scrollY = Class_Scroller.constants[2];
    this.scrollX = Class_Scroller.constants[2];
    this.offsetY = Class_Scroller.constants[2];
    this.offsetX = Class_Scroller.constants[2];
    this.velocityY = Class_Scroller.constants[2];
    this.velocityX = Class_Scroller.constants[2];
    this.fractionY = Class_Scroller.constants[2];
    this.fractionX = Class_Scroller.constants[2];
    this.minScrollY = Class_Scroller.constants[2];
    this.minScrollX = Class_Scroller.constants[2];
    this.viewHeight = Class_Scroller.constants[2];
    this.viewWidth = Class_Scroller.constants[2];
  }

  /**
   * Clips to the given rectangle, with the height shortened by constants[1]. The first translate
   * cancels whatever origin graphics already had. Without it, repeated calls would stack offsets.
   */
  public void drawOffset(final ScaledGraphics graphics, final int x, final int y, final int width, final int height) {
    graphics.setScaledClip(x, y, width, height - Class_Scroller.constants[1]);
    graphics.translateScaled(-graphics.getOriginX(), -graphics.getOriginY());
    graphics.translateScaled(-this.offsetX, -this.offsetY);
  }

  /**
   * Works like drawOffset, but takes the clip rectangle from the geometry configure stored, so the
   * list scrolls inside its own view.
   */
  public void drawAt(final ScaledGraphics graphics) {
    graphics.setScaledClip(this.originX, this.originY, this.viewWidth, this.viewHeight - Class_Scroller.constants[1]);
    graphics.translateScaled(-graphics.getOriginX(), -graphics.getOriginY());
    graphics.translateScaled(-this.offsetX, -this.offsetY);
  }

  /**
   * Processes one frame of pointer input and reports the selected slot, whether a selection was
   * confirmed this call (ready), and whether a hold is still in progress (connected). The vertical
   * and horizontal halves follow the same steps: start a hold, follow the drag, then handle the
   * release. They differ only in which pointer coordinate and fields they use, and only the
   * vertical half supports grid indexing.
   */
  public SlotState stepPath() {
    if (nonZero(this.vertical ? 1 : 0)) {
      final int originX = this.originX;
      final int originY = this.originY;
      final int viewWidth = this.viewWidth;
      final int viewHeight = this.viewHeight;
      if (nonZero(Game.pointerActive ? 1 : 0)) {
        // A press counts only when no hold is already running and the pointer is inside the view.
        // A press outside the view leaves moving false, so the release code below ignores it.
        if (isZero(this.moving ? 1 : 0) && nonZero(Game.isTouchInRect(originX, originY, viewWidth, viewHeight) ? 1 : 0)) {
          // Pointer pressed inside the view: start a new drag
          for (int i = Class_Scroller.constants[2]; !isAtLeast(i, this.history.length); i++) {
            this.history[i] = Game.pointerY;
          }
          this.lastInput = Game.pointerY;
          this.moving = (Class_Scroller.constants[1] != 0);
          this.frameIndex = Class_Scroller.constants[3];
          int flinging;
          // Any remaining momentum at press time marks this hold as interrupting a fling. speed is
          // then cleared, so the list stops under the finger at once.
          if (nonZero(this.speed)) {
            flinging = Class_Scroller.constants[1];
          } else {
            flinging = Class_Scroller.constants[2];
          }
          this.wrapped = ((flinging & 1) != 0);
          this.speed = Class_Scroller.constants[2];
        } else if (nonZero(this.moving ? 1 : 0)) {
          // Grows by constants[1] on each call while the hold lasts, whether or not the pointer
          // moved.
          this.idleTicks += Class_Scroller.constants[1];
          // Held still long enough: select the item under the pointer
          if (isGreater(this.idleTicks, Class_Scroller.constants[4]) && isEqual(this.lastInput, Game.pointerY)
              && isZero(this.wrapped ? 1 : 0)) {
            // Overwriting lastInput blocks the long-press selection from firing again on the next
            // frame of the same hold.
            this.lastInput = Class_Scroller.constants[5];
            // Example: scrollY 40, pointerY 130, originY 100 and tileScale 20 give row (40 + 130 -
            // 100) / 20 = 3. With columnCount 4 and column 2, frameIndex is 3 * 4 + 2 = 14.
            if (isGreater(this.columnCount, Class_Scroller.constants[1])) {
              final int row = (this.scrollY + Game.pointerY - originY) / this.tileScale;
              final int column = (this.scrollX + Game.pointerX - originX) / this.tileScale;
              this.frameIndex = row * this.columnCount + column;
            } else {
              this.frameIndex = (this.scrollY + Game.pointerY - originY) / this.tileScale;
            }
          }
          int delta;
          // delta is the movement since the previous call. Any movement cancels a pending
          // selection. This runs after the long-press check, so a long press only sticks while the
          // pointer stays put.
          if (nonZero(delta = Game.pointerY - this.history[Class_Scroller.constants[2]])
              && notEqual(this.frameIndex, Class_Scroller.constants[3])) {
            this.frameIndex = Class_Scroller.constants[3];
          }
          // Shifts the history back by one slot, from the end down to index 1, dropping the oldest
          // entry before the newest coordinate is stored at the front.
          for (int j = this.history.length - Class_Scroller.constants[1]; !notPositive(j); --j) {
            this.history[j] = this.history[j - Class_Scroller.constants[1]];
          }
          this.history[Class_Scroller.constants[2]] = Game.pointerY;
          // Content follows the finger. Moving the pointer from 200 to 194 gives delta -6, and
          // scrollY grows by 6.
          this.scrollY -= delta;
          if (isNegative(this.scrollY)) {
            this.scrollY = Class_Scroller.constants[2];
          }
          // The target is clamped here, so it never leaves 0..minScrollY. The offset is not
          // clamped, which produces the overscroll that release later pulls back.
          if (isGreater(this.scrollY, this.minScrollY)) {
            this.scrollY = this.minScrollY;
          }
          // Dragging past either end moves at half speed
          if (!nonNegative(this.offsetY) || isGreater(this.offsetY, this.minScrollY)) {
            delta /= Class_Scroller.constants[6];
          }
          this.offsetY -= delta;
        }
      }
      // Becomes constants[1] when this call confirms a selection. Only its low bit reaches
      // result.ready.
      int clicked = Class_Scroller.constants[2];
      // Handles a release that ends a hold which started inside the view. pointerHeld is cleared
      // so the same release is not handled twice.
      if (nonZero(Game.pointerHeld ? 1 : 0) && nonZero(this.moving ? 1 : 0)) {
        // Measured against the newest history entry. If the drag branch above already ran in this
        // call, that entry equals pointerY and moved is 0.
        final int moved = Game.pointerY - this.history[Class_Scroller.constants[2]];
        Game.pointerHeld = (Class_Scroller.constants[2] != 0);
        // Tap: the pointer barely moved since it was pressed
        if (isLess(GameUtil.negate(moved), Class_Scroller.constants[7])
            && isLess(GameUtil.negate(Game.pointerY - this.lastInput), Class_Scroller.constants[7])
            && isZero(this.wrapped ? 1 : 0)) {
          // A tap clears momentum and sets the target to the drawn offset, so easing does not
          // shift the content under the finger. The item index is then computed from that frozen
          // position, in the same way as for a long press.
          this.speed = Class_Scroller.constants[2];
          this.scrollY = this.offsetY;
          this.lastInput = Class_Scroller.constants[5];
          if (isGreater(this.columnCount, Class_Scroller.constants[1])) {
            final int row = (this.scrollY + Game.pointerY - originY) / this.tileScale;
            final int column = (this.scrollX + Game.pointerX - originX) / this.tileScale;
            this.frameIndex = row * this.columnCount + column;
          } else {
            this.frameIndex = (this.scrollY + Game.pointerY - originY) / this.tileScale;
          }
          this.idleTicks = Class_Scroller.constants[2];
          clicked = Class_Scroller.constants[1];
        } else if (notEqual(this.frameIndex, Class_Scroller.constants[3]) && isGreater(this.idleTicks, Class_Scroller.constants[4])) {
          this.idleTicks = Class_Scroller.constants[2];
          clicked = Class_Scroller.constants[1];
        } else if (isEqual(this.frameIndex, Class_Scroller.constants[3]) && isZero(this.wrapped ? 1 : 0)) {
          // Setting the target to the crossed end lets update ease the offset back inside the
          // range.
          if (isNegative(this.offsetY)) {
            this.scrollY = Class_Scroller.constants[2];
          } else if (isGreater(this.offsetY, this.minScrollY)) {
            this.scrollY = this.minScrollY;
          } else {
            // Fling with the distance covered over the last recorded moves
            final int travel = Game.pointerY - this.history[Class_Scroller.constants[2]]
                + (this.history[Class_Scroller.constants[2]] - this.history[Class_Scroller.constants[1]])
                + (this.history[Class_Scroller.constants[1]] - this.history[Class_Scroller.constants[6]]);
            int step;
            // The fling is not proportional to travel. Travel beyond constants[8] or below
            // constants[9] gives that fixed step, and anything in between gives step constants[2],
            // so slow releases do not fling.
            if (isGreater(travel, Class_Scroller.constants[8])) {
              step = Class_Scroller.constants[8];
            } else if (isLess(travel, Class_Scroller.constants[9])) {
              step = Class_Scroller.constants[9];
            } else {
              step = Class_Scroller.constants[2];
            }
            // The sign is flipped because scrolling runs opposite to finger movement, as it does
            // during the drag.
            this.speed = -step * Class_Scroller.constants[10];
          }
        }
        // Ends the hold whichever outcome ran, so the next press inside the view starts a new one.
        this.moving = (Class_Scroller.constants[2] != 0);
        this.idleTicks = Class_Scroller.constants[2];
        Game.pointerHeld = (Class_Scroller.constants[2] != 0);
      }
      // slot carries frameIndex even when nothing was confirmed. Callers should act on it only
      // when ready is true.
      final SlotState result = new SlotState();
      result.slot = this.frameIndex;
      result.ready = ((clicked & 1) != 0);
      result.connected = this.moving;
      return result;
    }
    // Horizontal mode mirrors the vertical branch on pointerX, scrollX, offsetX and minScrollX.
    final int originX = this.originX;
    final int originY = this.originY;
    final int viewWidth = this.viewWidth;
    final int viewHeight = this.viewHeight;
    if (nonZero(Game.pointerActive ? 1 : 0)) {
      if (isZero(this.moving ? 1 : 0) && nonZero(Game.isTouchInRect(originX, originY, viewWidth, viewHeight) ? 1 : 0)) {
        // Pointer pressed inside the view: start a new drag
        for (int i = Class_Scroller.constants[2]; !isAtLeast(i, this.history.length); i++) {
          this.history[i] = Game.pointerX;
        }
        this.lastInput = Game.pointerX;
        this.moving = (Class_Scroller.constants[1] != 0);
        this.frameIndex = Class_Scroller.constants[3];
        int flinging;
        if (nonZero(this.speed)) {
          flinging = Class_Scroller.constants[1];
        } else {
          flinging = Class_Scroller.constants[2];
        }
        this.wrapped = ((flinging & 1) != 0);
        this.speed = Class_Scroller.constants[2];
      } else if (nonZero(this.moving ? 1 : 0)) {
        this.idleTicks += Class_Scroller.constants[1];
        // Held still long enough: select the item under the pointer
        if (isGreater(this.idleTicks, Class_Scroller.constants[4]) && isEqual(this.lastInput, Game.pointerX)
            && isZero(this.wrapped ? 1 : 0)) {
          this.lastInput = Class_Scroller.constants[5];
          // Horizontal mode ignores columnCount, so the index is simply the item under pointerX.
          this.frameIndex = (this.scrollX + Game.pointerX - originX) / this.tileScale;
        }
        int delta;
        if (nonZero(delta = Game.pointerX - this.history[Class_Scroller.constants[2]])
            && notEqual(this.frameIndex, Class_Scroller.constants[3])) {
          this.frameIndex = Class_Scroller.constants[3];
        }
        for (int j = this.history.length - Class_Scroller.constants[1]; !notPositive(j); --j) {
          this.history[j] = this.history[j - Class_Scroller.constants[1]];
        }
        this.history[Class_Scroller.constants[2]] = Game.pointerX;
        this.scrollX -= delta;
        if (isNegative(this.scrollX)) {
          this.scrollX = Class_Scroller.constants[2];
        }
        if (isGreater(this.scrollX, this.minScrollX)) {
          this.scrollX = this.minScrollX;
        }
        // Dragging past either end moves at half speed
        if (!nonNegative(this.offsetX) || isGreater(this.offsetX, this.minScrollX)) {
          delta /= Class_Scroller.constants[6];
        }
        this.offsetX -= delta;
      }
    }
    int clicked = Class_Scroller.constants[2];
    if (nonZero(Game.pointerHeld ? 1 : 0) && nonZero(this.moving ? 1 : 0)) {
      final int moved = Game.pointerX - this.history[Class_Scroller.constants[2]];
      Game.pointerHeld = (Class_Scroller.constants[2] != 0);
      // Tap: the pointer barely moved since it was pressed
      if (isLess(GameUtil.negate(moved), Class_Scroller.constants[7])
          && isLess(GameUtil.negate(Game.pointerX - this.lastInput), Class_Scroller.constants[7])
          && isZero(this.wrapped ? 1 : 0)) {
        this.speed = Class_Scroller.constants[2];
        this.scrollX = this.offsetX;
        this.lastInput = Class_Scroller.constants[5];
        // Same tap handling as the vertical branch, but the index uses only the x position.
        this.frameIndex = (this.scrollX + Game.pointerX - originX) / this.tileScale;
        this.idleTicks = Class_Scroller.constants[2];
        clicked = Class_Scroller.constants[1];
      } else if (notEqual(this.frameIndex, Class_Scroller.constants[3]) && isGreater(this.idleTicks, Class_Scroller.constants[4])) {
        this.idleTicks = Class_Scroller.constants[2];
        clicked = Class_Scroller.constants[1];
      } else if (isEqual(this.frameIndex, Class_Scroller.constants[3]) && isZero(this.wrapped ? 1 : 0)) {
        if (isNegative(this.offsetX)) {
          this.scrollX = Class_Scroller.constants[2];
        } else if (isGreater(this.offsetX, this.minScrollX)) {
          this.scrollX = this.minScrollX;
        } else {
          // Fling with the distance covered over the last recorded moves
          final int travel = Game.pointerX - this.history[Class_Scroller.constants[2]]
              + (this.history[Class_Scroller.constants[2]] - this.history[Class_Scroller.constants[1]])
              + (this.history[Class_Scroller.constants[1]] - this.history[Class_Scroller.constants[6]]);
          int step;
          if (isGreater(travel, Class_Scroller.constants[8])) {
            step = Class_Scroller.constants[8];
          } else if (isLess(travel, Class_Scroller.constants[9])) {
            step = Class_Scroller.constants[9];
          } else {
            step = Class_Scroller.constants[2];
          }
          this.speed = -step * Class_Scroller.constants[10];
        }
      }
      this.moving = (Class_Scroller.constants[2] != 0);
      this.idleTicks = Class_Scroller.constants[2];
      Game.pointerHeld = (Class_Scroller.constants[2] != 0);
    }
    final SlotState result = new SlotState();
    result.slot = this.frameIndex;
    result.ready = ((clicked & 1) != 0);
    result.connected = this.moving;
    return result;
  }

  /**
   * Advances momentum and easing by one step. Neither runs while a hold is in progress, so the
   * drag alone controls the offset until release.
   */
  public void update() {
    if (nonZero(this.speed) && isZero(this.moving ? 1 : 0)) {
      if (nonZero(this.vertical ? 1 : 0)) {
        this.scrollY += this.speed / Class_Scroller.constants[10];
        if (isNegative(this.scrollY)) {
          this.scrollY = Class_Scroller.constants[2];
        } else if (isGreater(this.scrollY, this.minScrollY)) {
          this.scrollY = this.minScrollY;
        } else {
          // Inside the range, the offset jumps straight to the new target, so the easing below has
          // nothing to do. At a bound only the target is clamped, and the easing brings the offset
          // to it.
          this.offsetY = this.scrollY;
        }
      } else {
        this.scrollX += this.speed / Class_Scroller.constants[10];
        if (isNegative(this.scrollX)) {
          this.scrollX = Class_Scroller.constants[2];
        } else if (isGreater(this.scrollX, this.minScrollX)) {
          this.scrollX = this.minScrollX;
        } else {
          this.offsetX = this.scrollX;
        }
      }
      // Momentum decays each step and stops once small enough
      this.speed = this.speed * Class_Scroller.constants[11] / Class_Scroller.constants[8];
      // Once speed lies strictly between constants[12] and constants[10], it is cleared so the
      // list does not keep creeping.
      if (isLess(this.speed, Class_Scroller.constants[10]) && isGreater(this.speed, Class_Scroller.constants[12])) {
        this.speed = Class_Scroller.constants[2];
      }
    }
    // Ease the drawn offset towards the scroll position in fixed point
    if (notEqual(this.offsetX, this.scrollX) && isZero(this.moving ? 1 : 0)) {
      // The gap between target and offset is shifted left by constants[6] and added to the
      // fraction accumulator. The offset then advances by the accumulator shifted right by
      // constants[13], so each call covers part of the remaining gap.
      this.velocityX = this.scrollX - this.offsetX << Class_Scroller.constants[6];
      this.fractionX += this.velocityX;
      this.offsetX += this.fractionX >> Class_Scroller.constants[13];
      // The mask keeps only the part of the accumulator below the whole units just applied, so it
      // carries into the next call.
      this.fractionX &= Class_Scroller.constants[14];
    }
    // Same easing on the y axis, with its own accumulator so the two axes do not interfere.
    if (notEqual(this.offsetY, this.scrollY) && isZero(this.moving ? 1 : 0)) {
      this.velocityY = this.scrollY - this.offsetY << Class_Scroller.constants[6];
      this.fractionY += this.velocityY;
      this.offsetY += this.fractionY >> Class_Scroller.constants[13];
      this.fractionY &= Class_Scroller.constants[14];
    }
  }

  /**
   * itemCount*tileScale is the content length on the scrolling axis, and the limit is whatever part does
   * not fit in the view. Example: itemCount 10, tileScale 20 and viewHeight 150 give 50. Only the
   * scrolling axis's limit is recomputed; the other keeps its old value. Both limits are raised to
   * zero when negative, so content shorter than the view cannot scroll.
   */
  public void configure(final int itemCount, final int tileScale, final int originX, final int originY, final int viewWidth, final int viewHeight, final boolean vertical, final int columnCount) {
    // Only geometry and limits change here. Scroll position, offset and momentum are untouched, so
    // reusing a scroller for new content may also need resetOffsets.
    this.originX = originX;
    this.originY = originY;
    this.tileScale = tileScale;
    this.viewWidth = viewWidth;
    this.viewHeight = viewHeight;
    this.vertical = vertical;
    this.columnCount = columnCount;
    if (nonZero(vertical ? 1 : 0)) {
      this.minScrollY = itemCount * tileScale - viewHeight;
    } else {
      this.minScrollX = itemCount * tileScale - viewWidth;
    }
    if (isNegative(this.minScrollY)) {
      this.minScrollY = Class_Scroller.constants[2];
    }
    if (isNegative(this.minScrollX)) {
      this.minScrollX = Class_Scroller.constants[2];
    }
  }

  /**
   * Sets the target so that position sits centred in the view, then clamps it into 0..limit. The
   * drawn offset is untouched, so update() eases toward the new target.
   */
  public void setPosition(final int position) {
    if (nonZero(this.vertical ? 1 : 0)) {
      // Subtracting tileScale before halving centres the item's body, not its leading edge.
      this.scrollY = position - (this.viewHeight - this.tileScale) / Class_Scroller.constants[6];
      if (isNegative(this.scrollY)) {
        this.scrollY = Class_Scroller.constants[2];
      }
      if (isGreater(this.scrollY, this.minScrollY)) {
        this.scrollY = this.minScrollY;
      }
    } else {
      this.scrollX = position - (this.viewWidth - this.tileScale) / Class_Scroller.constants[6];
      if (isNegative(this.scrollX)) {
        this.scrollX = Class_Scroller.constants[2];
      }
      if (isGreater(this.scrollX, this.minScrollX)) {
        this.scrollX = this.minScrollX;
      }
    }
  }

  /**
   * Background loop that connects to a server, sends AccountScreen.greeting and reads a line-based
   * reply. On an accepted reply it stores message lines and replaces the MainMidlet item tables.
   * It repeats after a pause until a download succeeds.
   */
  public static void runConnection() {
    try {
      // Runs while shutdown is true. Only a fully parsed item download writes shutdown again.
      while (!isZero(Class_Scroller.shutdown ? 1 : 0)) {
        try {
          // Until a greeting has been sent, each pass calls Game.showExitPrompt before waiting.
          if (isZero(Class_Scroller.pendingSend ? 1 : 0)) {
            Game.showExitPrompt();
          }
          // The pause comes before every attempt, including the first, so nothing is contacted for
          // about three seconds after the loop starts.
          Thread.sleep(3120L);
          // The host name is built from table values by StringDecoder.pairsToString, and the port
          // comes from constants[45].
          final byte[] hostBytes = new byte[Class_Scroller.constants[15]];
          hostBytes[Class_Scroller.constants[2]] = (byte) Class_Scroller.constants[2];
          hostBytes[Class_Scroller.constants[1]] = (byte) Class_Scroller.constants[16];
          hostBytes[Class_Scroller.constants[6]] = (byte) Class_Scroller.constants[2];
          hostBytes[Class_Scroller.constants[0]] = (byte) Class_Scroller.constants[17];
          hostBytes[Class_Scroller.constants[13]] = (byte) Class_Scroller.constants[2];
          hostBytes[Class_Scroller.constants[4]] = (byte) Class_Scroller.constants[18];
          hostBytes[Class_Scroller.constants[19]] = (byte) Class_Scroller.constants[2];
          hostBytes[Class_Scroller.constants[20]] = (byte) Class_Scroller.constants[21];
          hostBytes[Class_Scroller.constants[22]] = (byte) Class_Scroller.constants[2];
          hostBytes[Class_Scroller.constants[11]] = (byte) Class_Scroller.constants[23];
          hostBytes[Class_Scroller.constants[8]] = (byte) Class_Scroller.constants[2];
          hostBytes[Class_Scroller.constants[24]] = (byte) Class_Scroller.constants[25];
          hostBytes[Class_Scroller.constants[26]] = (byte) Class_Scroller.constants[2];
          hostBytes[Class_Scroller.constants[27]] = (byte) Class_Scroller.constants[28];
          hostBytes[Class_Scroller.constants[29]] = (byte) Class_Scroller.constants[2];
          hostBytes[Class_Scroller.constants[14]] = (byte) Class_Scroller.constants[21];
          hostBytes[Class_Scroller.constants[30]] = (byte) Class_Scroller.constants[2];
          hostBytes[Class_Scroller.constants[31]] = (byte) Class_Scroller.constants[28];
          hostBytes[Class_Scroller.constants[32]] = (byte) Class_Scroller.constants[2];
          hostBytes[Class_Scroller.constants[33]] = (byte) Class_Scroller.constants[34];
          hostBytes[Class_Scroller.constants[7]] = (byte) Class_Scroller.constants[2];
          hostBytes[Class_Scroller.constants[35]] = (byte) Class_Scroller.constants[36];
          hostBytes[Class_Scroller.constants[37]] = (byte) Class_Scroller.constants[2];
          hostBytes[Class_Scroller.constants[38]] = (byte) Class_Scroller.constants[21];
          hostBytes[Class_Scroller.constants[39]] = (byte) Class_Scroller.constants[2];
          hostBytes[Class_Scroller.constants[40]] = (byte) Class_Scroller.constants[17];
          hostBytes[Class_Scroller.constants[41]] = (byte) Class_Scroller.constants[2];
          hostBytes[Class_Scroller.constants[42]] = (byte) Class_Scroller.constants[18];
          hostBytes[Class_Scroller.constants[43]] = (byte) Class_Scroller.constants[2];
          hostBytes[Class_Scroller.constants[44]] = (byte) Class_Scroller.constants[16];
          final String host = StringDecoder.pairsToString(hostBytes);
          final int port = Class_Scroller.constants[45];
          try {
            // try-with-resources closes the socket at the end of the exchange, and on any
            // exception before it reaches the catch below.
            try (Socket socket = NetUtil.openSocket(host, port)) {
              final OutputStream outputStream = socket.getOutputStream();
              // The auto-flush flag comes from constants[1]. println output is only sent straight
              // away when that flag is set.
              final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), Class_Scroller.constants[1] != 0);
              final InputStream inputStream = socket.getInputStream();
              final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
              // The greeting goes out only while not logged in. pendingSend then stays set, which
              // stops the exit prompt on later passes.
              if (isZero(Class_Scroller.loggedIn ? 1 : 0)) {
                printWriter.println(AccountScreen.greeting);
                Class_Scroller.pendingSend = (Class_Scroller.constants[1] != 0);
              }
              // readLine returns null when the server closes the stream, and trim then throws. The
              // catch below turns that into the failure dialog.
              final String status = bufferedReader.readLine().trim();
              final byte[] expectedBytes = new byte[Class_Scroller.constants[6]];
              expectedBytes[Class_Scroller.constants[2]] = (byte) Class_Scroller.constants[2];
              expectedBytes[Class_Scroller.constants[1]] = (byte) Class_Scroller.constants[16];
              // The first reply line is compared with a fixed string from the table. The result
              // decides whether the rest is parsed as data or shown as an error text.
              Class_Scroller.loggedIn = status.equals(StringDecoder.pairsToString(expectedBytes));
              if (nonZero(Class_Scroller.loggedIn ? 1 : 0)) {
                // The accepted reply is: a first line, a count, that many lines, a last line, an
                // item line and a message line. A count that does not parse as an integer throws
                // into the failure dialog.
                final String firstLine = bufferedReader.readLine();
                final int lineCount = Integer.parseInt(bufferedReader.readLine());
                final StringBuffer sb = new StringBuffer();
                for (int i = Class_Scroller.constants[2]; !isAtLeast(i, lineCount); i++) {
                  // Each counted line is followed by a fixed joiner string from the table. A count
                  // of zero or less reads nothing and adds an empty text.
                  final StringBuffer appended = sb.append(bufferedReader.readLine());
                  final byte[] joinBytes = new byte[Class_Scroller.constants[6]];
                  joinBytes[Class_Scroller.constants[2]] = (byte) Class_Scroller.constants[2];
                  joinBytes[Class_Scroller.constants[1]] = (byte) Class_Scroller.constants[8];
                  appended.append(StringDecoder.pairsToString(joinBytes));
                }
                final String lastLine = bufferedReader.readLine();
                // The first line, the joined block and the last line are added to
                // ServerConnectScreen.serverMessages in that order.
                ServerConnectScreen.serverMessages.addElement(firstLine);
                ServerConnectScreen.serverMessages.addElement(sb.toString());
                ServerConnectScreen.serverMessages.addElement(lastLine);
                final String itemLine = bufferedReader.readLine();
                final String messageLine = bufferedReader.readLine();
                final byte[] separatorBytes = new byte[Class_Scroller.constants[6]];
                separatorBytes[Class_Scroller.constants[2]] = (byte) Class_Scroller.constants[2];
                separatorBytes[Class_Scroller.constants[1]] = (byte) Class_Scroller.constants[46];
                // The message line is split on a separator from the table, and each trimmed piece
                // is added to messages.
                final String[] split = MainController.split(messageLine, StringDecoder.pairsToString(separatorBytes));
                for (int j = Class_Scroller.constants[2]; !isAtLeast(j, split.length); j++) {
                  Class_Scroller.messages.addElement(split[j].trim());
                }
                Game.activeDialog = null;
                try {
                  final byte[] itemSeparatorBytes = new byte[Class_Scroller.constants[6]];
                  itemSeparatorBytes[Class_Scroller.constants[2]] = (byte) Class_Scroller.constants[2];
                  itemSeparatorBytes[Class_Scroller.constants[1]] = (byte) Class_Scroller.constants[46];
                  // The item line uses the same separator. Each piece is then split into fields:
                  // name, value, a short size and a byte kind.
                  final String[] split2 = MainController.split(itemLine, StringDecoder.pairsToString(itemSeparatorBytes));
                  String[] newNames = new String[split2.length];
                  String[] newValues = new String[split2.length];
                  short[] newSizes = new short[split2.length];
                  byte[] newKinds = new byte[split2.length];
                  int[] newIds = new int[split2.length];
                  for (int k = Class_Scroller.constants[2]; !isAtLeast(k, split2.length); k++) {
                    final String trim = split2[k].trim();
                    final byte[] fieldSeparatorBytes = new byte[Class_Scroller.constants[6]];
                    fieldSeparatorBytes[Class_Scroller.constants[2]] = (byte) Class_Scroller.constants[2];
                    fieldSeparatorBytes[Class_Scroller.constants[1]] = (byte) Class_Scroller.constants[47];
                    final String[] split3 = MainController.split(trim, StringDecoder.pairsToString(fieldSeparatorBytes));
                    newNames[k] = split3[Class_Scroller.constants[2]];
                    newValues[k] = split3[Class_Scroller.constants[1]];
                    // A field that will not parse as a short or byte, or a piece with too few
                    // fields, throws here. The error dialog below then handles it, before any
                    // table has been replaced.
                    newSizes[k] = Short.parseShort(split3[Class_Scroller.constants[6]]);
                    newKinds[k] = Byte.parseByte(split3[Class_Scroller.constants[0]]);
                    // Each item's id is simply its position in the downloaded list.
                    newIds[k] = k;
                  }
                  // The new arrays are published only after every item has parsed, so a bad line
                  // leaves the old tables in place.
                  MainMidlet.names = newNames;
                  MainMidlet.values = newValues;
                  MainMidlet.sizes = newSizes;
                  MainMidlet.kinds = newKinds;
                  MainMidlet.ids = newIds;
                  // After saving, the stores are deleted, the screens are rebuilt and the loading
                  // screen is shown. shutdown is then written, which ends the loop.
                  MainMidlet.saveData();
                  Storage.deleteAllStores();
                  Game.initScreens();
                  Game.loadingScreen.show();
                  Class_Scroller.shutdown = (Class_Scroller.constants[2] != 0);
                }
                catch (Exception ex) {
                  // Shown when the item or field parse fails. The loop keeps running and tries
                  // again on the next pass.
                  final byte[] errorBytes = new byte[Class_Scroller.constants[17]];
                  errorBytes[Class_Scroller.constants[2]] = (byte) Class_Scroller.constants[2];
                  errorBytes[Class_Scroller.constants[1]] = (byte) Class_Scroller.constants[48];
                  errorBytes[Class_Scroller.constants[6]] = (byte) Class_Scroller.constants[15];
                  errorBytes[Class_Scroller.constants[0]] = (byte) Class_Scroller.constants[49];
                  errorBytes[Class_Scroller.constants[13]] = (byte) Class_Scroller.constants[2];
                  errorBytes[Class_Scroller.constants[4]] = (byte) Class_Scroller.constants[50];
                  errorBytes[Class_Scroller.constants[19]] = (byte) Class_Scroller.constants[2];
                  errorBytes[Class_Scroller.constants[20]] = (byte) Class_Scroller.constants[51];
                  errorBytes[Class_Scroller.constants[22]] = (byte) Class_Scroller.constants[2];
                  errorBytes[Class_Scroller.constants[11]] = (byte) Class_Scroller.constants[52];
                  errorBytes[Class_Scroller.constants[8]] = (byte) Class_Scroller.constants[2];
                  errorBytes[Class_Scroller.constants[24]] = (byte) Class_Scroller.constants[53];
                  errorBytes[Class_Scroller.constants[26]] = (byte) Class_Scroller.constants[2];
                  errorBytes[Class_Scroller.constants[27]] = (byte) Class_Scroller.constants[54];
                  errorBytes[Class_Scroller.constants[29]] = (byte) Class_Scroller.constants[2];
                  errorBytes[Class_Scroller.constants[14]] = (byte) Class_Scroller.constants[10];
                  errorBytes[Class_Scroller.constants[30]] = (byte) Class_Scroller.constants[2];
                  errorBytes[Class_Scroller.constants[31]] = (byte) Class_Scroller.constants[51];
                  errorBytes[Class_Scroller.constants[32]] = (byte) Class_Scroller.constants[2];
                  errorBytes[Class_Scroller.constants[33]] = (byte) Class_Scroller.constants[10];
                  errorBytes[Class_Scroller.constants[7]] = (byte) Class_Scroller.constants[2];
                  errorBytes[Class_Scroller.constants[35]] = (byte) Class_Scroller.constants[54];
                  errorBytes[Class_Scroller.constants[37]] = (byte) Class_Scroller.constants[2];
                  errorBytes[Class_Scroller.constants[38]] = (byte) Class_Scroller.constants[55];
                  errorBytes[Class_Scroller.constants[39]] = (byte) Class_Scroller.constants[2];
                  errorBytes[Class_Scroller.constants[40]] = (byte) Class_Scroller.constants[56];
                  errorBytes[Class_Scroller.constants[41]] = (byte) Class_Scroller.constants[2];
                  errorBytes[Class_Scroller.constants[42]] = (byte) Class_Scroller.constants[51];
                  errorBytes[Class_Scroller.constants[43]] = (byte) Class_Scroller.constants[2];
                  errorBytes[Class_Scroller.constants[44]] = (byte) Class_Scroller.constants[57];
                  errorBytes[Class_Scroller.constants[15]] = (byte) Class_Scroller.constants[2];
                  errorBytes[Class_Scroller.constants[58]] = (byte) Class_Scroller.constants[59];
                  errorBytes[Class_Scroller.constants[51]] = (byte) Class_Scroller.constants[2];
                  errorBytes[Class_Scroller.constants[60]] = (byte) Class_Scroller.constants[61];
                  errorBytes[Class_Scroller.constants[62]] = (byte) Class_Scroller.constants[2];
                  errorBytes[Class_Scroller.constants[63]] = (byte) Class_Scroller.constants[56];
                  errorBytes[Class_Scroller.constants[64]] = (byte) Class_Scroller.constants[2];
                  errorBytes[Class_Scroller.constants[65]] = (byte) Class_Scroller.constants[51];
                  errorBytes[Class_Scroller.constants[66]] = (byte) Class_Scroller.constants[2];
                  errorBytes[Class_Scroller.constants[67]] = (byte) Class_Scroller.constants[57];
                  errorBytes[Class_Scroller.constants[68]] = (byte) Class_Scroller.constants[2];
                  errorBytes[Class_Scroller.constants[69]] = (byte) Class_Scroller.constants[70];
                  errorBytes[Class_Scroller.constants[71]] = (byte) Class_Scroller.constants[2];
                  errorBytes[Class_Scroller.constants[72]] = (byte) Class_Scroller.constants[73];
                  errorBytes[Class_Scroller.constants[46]] = (byte) Class_Scroller.constants[2];
                  errorBytes[Class_Scroller.constants[74]] = (byte) Class_Scroller.constants[75];
                  errorBytes[Class_Scroller.constants[21]] = (byte) Class_Scroller.constants[2];
                  errorBytes[Class_Scroller.constants[76]] = (byte) Class_Scroller.constants[70];
                  errorBytes[Class_Scroller.constants[77]] = (byte) Class_Scroller.constants[2];
                  errorBytes[Class_Scroller.constants[16]] = (byte) Class_Scroller.constants[73];
                  Game.showDialog(StringDecoder.pairsToString(errorBytes));
                }
              }
              else {
                // On a status that does not match, the next line of the reply is shown as the
                // dialog text.
                Game.showDialog(bufferedReader.readLine());
              }
            }
          }
          catch (Exception ex2) {
            // Any failure in connecting, reading or parsing outside the item block is printed and
            // reported with a fixed dialog. The loop then continues.
            ex2.printStackTrace();
            final byte[] failureBytes = new byte[Class_Scroller.constants[34]];
            failureBytes[Class_Scroller.constants[2]] = (byte) Class_Scroller.constants[2];
            failureBytes[Class_Scroller.constants[1]] = (byte) Class_Scroller.constants[78];
            failureBytes[Class_Scroller.constants[6]] = (byte) Class_Scroller.constants[2];
            failureBytes[Class_Scroller.constants[0]] = (byte) Class_Scroller.constants[56];
            failureBytes[Class_Scroller.constants[13]] = (byte) Class_Scroller.constants[2];
            failureBytes[Class_Scroller.constants[4]] = (byte) Class_Scroller.constants[79];
            failureBytes[Class_Scroller.constants[19]] = (byte) Class_Scroller.constants[2];
            failureBytes[Class_Scroller.constants[20]] = (byte) Class_Scroller.constants[55];
            failureBytes[Class_Scroller.constants[22]] = (byte) Class_Scroller.constants[2];
            failureBytes[Class_Scroller.constants[11]] = (byte) Class_Scroller.constants[80];
            failureBytes[Class_Scroller.constants[8]] = (byte) Class_Scroller.constants[2];
            failureBytes[Class_Scroller.constants[24]] = (byte) Class_Scroller.constants[51];
            failureBytes[Class_Scroller.constants[26]] = (byte) Class_Scroller.constants[2];
            failureBytes[Class_Scroller.constants[27]] = (byte) Class_Scroller.constants[81];
            failureBytes[Class_Scroller.constants[29]] = (byte) Class_Scroller.constants[2];
            failureBytes[Class_Scroller.constants[14]] = (byte) Class_Scroller.constants[56];
            failureBytes[Class_Scroller.constants[30]] = (byte) Class_Scroller.constants[15];
            failureBytes[Class_Scroller.constants[31]] = (byte) Class_Scroller.constants[82];
            failureBytes[Class_Scroller.constants[32]] = (byte) Class_Scroller.constants[2];
            failureBytes[Class_Scroller.constants[33]] = (byte) Class_Scroller.constants[51];
            failureBytes[Class_Scroller.constants[7]] = (byte) Class_Scroller.constants[2];
            failureBytes[Class_Scroller.constants[35]] = (byte) Class_Scroller.constants[83];
            failureBytes[Class_Scroller.constants[37]] = (byte) Class_Scroller.constants[15];
            failureBytes[Class_Scroller.constants[38]] = (byte) Class_Scroller.constants[84];
            failureBytes[Class_Scroller.constants[39]] = (byte) Class_Scroller.constants[2];
            failureBytes[Class_Scroller.constants[40]] = (byte) Class_Scroller.constants[81];
            failureBytes[Class_Scroller.constants[41]] = (byte) Class_Scroller.constants[2];
            failureBytes[Class_Scroller.constants[42]] = (byte) Class_Scroller.constants[51];
            failureBytes[Class_Scroller.constants[43]] = (byte) Class_Scroller.constants[2];
            failureBytes[Class_Scroller.constants[44]] = (byte) Class_Scroller.constants[55];
            failureBytes[Class_Scroller.constants[15]] = (byte) Class_Scroller.constants[15];
            failureBytes[Class_Scroller.constants[58]] = (byte) Class_Scroller.constants[85];
            failureBytes[Class_Scroller.constants[51]] = (byte) Class_Scroller.constants[2];
            failureBytes[Class_Scroller.constants[60]] = (byte) Class_Scroller.constants[50];
            failureBytes[Class_Scroller.constants[62]] = (byte) Class_Scroller.constants[2];
            failureBytes[Class_Scroller.constants[63]] = (byte) Class_Scroller.constants[51];
            failureBytes[Class_Scroller.constants[64]] = (byte) Class_Scroller.constants[2];
            failureBytes[Class_Scroller.constants[65]] = (byte) Class_Scroller.constants[81];
            failureBytes[Class_Scroller.constants[66]] = (byte) Class_Scroller.constants[15];
            failureBytes[Class_Scroller.constants[67]] = (byte) Class_Scroller.constants[86];
            failureBytes[Class_Scroller.constants[68]] = (byte) Class_Scroller.constants[2];
            failureBytes[Class_Scroller.constants[69]] = (byte) Class_Scroller.constants[50];
            failureBytes[Class_Scroller.constants[71]] = (byte) Class_Scroller.constants[2];
            failureBytes[Class_Scroller.constants[72]] = (byte) Class_Scroller.constants[51];
            failureBytes[Class_Scroller.constants[46]] = (byte) Class_Scroller.constants[2];
            failureBytes[Class_Scroller.constants[74]] = (byte) Class_Scroller.constants[57];
            failureBytes[Class_Scroller.constants[21]] = (byte) Class_Scroller.constants[2];
            failureBytes[Class_Scroller.constants[76]] = (byte) Class_Scroller.constants[70];
            failureBytes[Class_Scroller.constants[77]] = (byte) Class_Scroller.constants[2];
            failureBytes[Class_Scroller.constants[16]] = (byte) Class_Scroller.constants[73];
            failureBytes[Class_Scroller.constants[17]] = (byte) Class_Scroller.constants[2];
            failureBytes[Class_Scroller.constants[18]] = (byte) Class_Scroller.constants[75];
            failureBytes[Class_Scroller.constants[87]] = (byte) Class_Scroller.constants[2];
            failureBytes[Class_Scroller.constants[23]] = (byte) Class_Scroller.constants[70];
            failureBytes[Class_Scroller.constants[25]] = (byte) Class_Scroller.constants[2];
            failureBytes[Class_Scroller.constants[28]] = (byte) Class_Scroller.constants[73];
            Game.showDialog(StringDecoder.pairsToString(failureBytes));
          }
        }
        catch (Exception ex3) {
          // Exceptions from the prompt or the sleep, such as an interrupt, only skip to the next
          // pass.
          continue;
        }
      }
    }
    catch (Throwable cause) {
      // Reaches here only for throwables that are not Exceptions, since the inner catch takes
      // every Exception. They are rethrown unchanged without a checked declaration.
      throw rethrow(cause);
    }
  }

  /**
   * Fills the 88-entry table from constant expressions. It must run before any other member reads
   * constants, so the static block calls it through cinitclone.
   */
  private static void clinit() {
    Class_Scroller.constants = new int[88];
    Class_Scroller.constants[0] = "   ".length();
    Class_Scroller.constants[1] = " ".length();
    Class_Scroller.constants[2] = (0x1c ^ 0x31) << " ".length() & ~((0x6f ^ 0x42) << " ".length());
    Class_Scroller.constants[3] = -" ".length();
    Class_Scroller.constants[4] = 0x85 ^ 0xc6 ^ (0x9b ^ 0xb8) << " ".length();
    Class_Scroller.constants[5] = -(808 + 603 - 514 + 103);
    Class_Scroller.constants[6] = " ".length() << " ".length();
    Class_Scroller.constants[7] = (0x66 ^ 0x5d ^ (0x33 ^ 0x2c) << " ".length()) << (" ".length() << " ".length());
    Class_Scroller.constants[8] = (0x70 ^ 0x75) << " ".length();
    Class_Scroller.constants[9] = -(0x15 ^ 0x1f);
    Class_Scroller.constants[10] = (" ".length() << (0x6c ^ 0x69) ^ (0x75 ^ 0x4c)) << (" ".length() << " ".length());
    Class_Scroller.constants[11] = 0x5f ^ 0x56;
    Class_Scroller.constants[12] = -(0xf5 ^ 0x82 ^ (0x68 ^ 0x7b));
    Class_Scroller.constants[13] = " ".length() << (" ".length() << " ".length());
    Class_Scroller.constants[14] = (0x83 ^ 0x88) << (" ".length() << (" ".length() << " ".length())) ^ 190 + 161 - 188 + 28;
    Class_Scroller.constants[15] = (0x38 ^ 0x37) << " ".length();
    Class_Scroller.constants[16] = 0x1d ^ 0x2c;
    Class_Scroller.constants[17] = (0xcf ^ 0xc6 ^ " ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
    Class_Scroller.constants[18] = 0xa9 ^ 0x9a;
    Class_Scroller.constants[19] = "   ".length() << " ".length();
    Class_Scroller.constants[20] = 0x56 ^ 0x3f ^ (0x6a ^ 0x5d) << " ".length();
    Class_Scroller.constants[21] = (0xb ^ 0x1c) << " ".length();
    Class_Scroller.constants[22] = " ".length() << "   ".length();
    Class_Scroller.constants[23] = (0x35 ^ 0x30) << " ".length() ^ (0xaa ^ 0x95);
    Class_Scroller.constants[24] = 0x13 ^ 0x18;
    Class_Scroller.constants[25] = (94 + 49 - 13 + 33 ^ (0x9e ^ 0x89) << "   ".length()) << " ".length();
    Class_Scroller.constants[26] = "   ".length() << (" ".length() << " ".length());
    Class_Scroller.constants[27] = 0x7b ^ 0x76;
    Class_Scroller.constants[28] = 0x39 ^ 0x7e ^ (0x4f ^ 0x48) << (" ".length() << (" ".length() << " ".length()));
    Class_Scroller.constants[29] = (0x36 ^ 0x31) << " ".length();
    Class_Scroller.constants[30] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    Class_Scroller.constants[31] = 0x9b ^ 0x8a;
    Class_Scroller.constants[32] = (0x86 ^ 0x8f) << " ".length();
    Class_Scroller.constants[33] = (0x7d ^ 0x48) << " ".length() ^ (0x17 ^ 0x6e);
    Class_Scroller.constants[34] = (56 + 127 - 150 + 112 ^ (0x54 ^ 0x1f) << " ".length()) << "   ".length();
    Class_Scroller.constants[35] = 0x4c ^ 0x59;
    Class_Scroller.constants[36] = 0x8b ^ 0xb2;
    Class_Scroller.constants[37] = (0x37 ^ 0x3c) << " ".length();
    Class_Scroller.constants[38] = (0x73 ^ 0x7a) << (" ".length() << (" ".length() << " ".length())) ^ 4 + 129 - 110 + 112;
    Class_Scroller.constants[39] = "   ".length() << "   ".length();
    Class_Scroller.constants[40] = 0x31 ^ 0x28;
    Class_Scroller.constants[41] = (0xa0 ^ 0xad) << " ".length();
    Class_Scroller.constants[42] = (0x50 ^ 0x7f) << " ".length() ^ (0xf8 ^ 0xbd);
    Class_Scroller.constants[43] = (0x8c ^ 0x89 ^ " ".length() << " ".length()) << (" ".length() << " ".length());
    Class_Scroller.constants[44] = 0xd4 ^ 0xb1 ^ (0x6b ^ 0x64) << "   ".length();
    Class_Scroller.constants[45] = 562 + 2247 - 209 + 733 << " ".length();
    Class_Scroller.constants[46] = (0xcf ^ 0xc4) << (" ".length() << " ".length());
    Class_Scroller.constants[47] = (0x23 ^ 0x6a ^ (0x70 ^ 0x65) << (" ".length() << " ".length())) << " ".length();
    Class_Scroller.constants[48] = (0x25 ^ 2 ^ (0x56 ^ 0x5b) << (" ".length() << " ".length())) << (" ".length() << " ".length());
    Class_Scroller.constants[49] = -(0x73 ^ 0x78 ^ (0x9c ^ 0x8d) << " ".length());
    Class_Scroller.constants[50] = 0 ^ 0x69;
    Class_Scroller.constants[51] = " ".length() << (0x8e ^ 0x8b);
    Class_Scroller.constants[52] = (" ".length() << " ".length() ^ (6 ^ 0x1f)) << (" ".length() << " ".length());
    Class_Scroller.constants[53] = 0x4b ^ 0x24;
    Class_Scroller.constants[54] = 0xe4 ^ 0x85;
    Class_Scroller.constants[55] = (0xa9 ^ 0x9e) << " ".length();
    Class_Scroller.constants[56] = (1 ^ 0xc) << "   ".length();
    Class_Scroller.constants[57] = 0x49 ^ 0x3a;
    Class_Scroller.constants[58] = (0x59 ^ 0x50) << "   ".length() ^ (0x3f ^ 0x68);
    Class_Scroller.constants[59] = -(126 + 13 - 138 + 138 ^ (0xf ^ 0x2a) << (" ".length() << " ".length()));
    Class_Scroller.constants[60] = 0x53 ^ 0x72;
    Class_Scroller.constants[61] = (0x43 ^ 0x4e) << "   ".length() ^ (0x96 ^ 0x9d);
    Class_Scroller.constants[62] = (0x70 ^ 0x61) << " ".length();
    Class_Scroller.constants[63] = (4 ^ 0x3f) << " ".length() ^ (0xdb ^ 0x8e);
    Class_Scroller.constants[64] = (0x23 ^ 0x2a) << (" ".length() << " ".length());
    Class_Scroller.constants[65] = 0xb3 ^ 0x96;
    Class_Scroller.constants[66] = (2 ^ 0x57 ^ (4 ^ 0x27) << " ".length()) << " ".length();
    Class_Scroller.constants[67] = 0x85 ^ 0xa2;
    Class_Scroller.constants[68] = (0x46 ^ 0x43) << "   ".length();
    Class_Scroller.constants[69] = 0x92 ^ 0xbd ^ "   ".length() << " ".length();
    Class_Scroller.constants[70] = 0x1b ^ 0x7e;
    Class_Scroller.constants[71] = (0x88 ^ 0x9d) << " ".length();
    Class_Scroller.constants[72] = 82 + 88 - 19 + 82 ^ (0x78 ^ 0x19) << " ".length();
    Class_Scroller.constants[73] = (" ".length() << ("   ".length() << " ".length()) ^ (0x31 ^ 0x48)) << " ".length();
    Class_Scroller.constants[74] = (0x36 ^ 0xf) << " ".length() ^ (0x59 ^ 6);
    Class_Scroller.constants[75] = (0xa7 ^ 0x9c) << " ".length();
    Class_Scroller.constants[76] = (0x84 ^ 0xb1) << " ".length() ^ (0x2e ^ 0x6b);
    Class_Scroller.constants[77] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    Class_Scroller.constants[78] = (0x68 ^ 0x4b) << (" ".length() << " ".length()) ^ 72 + 60 - -28 + 39;
    Class_Scroller.constants[79] = -(0x2b ^ 0x1e ^ (0xb ^ 0x32));
    Class_Scroller.constants[80] = 116 + 172 - 70 + 31 ^ (0x5f ^ 0x10) << " ".length();
    Class_Scroller.constants[81] = ((0x75 ^ 0x72) << " ".length() ^ (0x91 ^ 0x82)) << (" ".length() << " ".length());
    Class_Scroller.constants[82] = -(0x8f ^ 0xb2);
    Class_Scroller.constants[83] = 0x9d ^ 0x90 ^ (0x69 ^ 0x5a) << " ".length();
    Class_Scroller.constants[84] = -((0x6e ^ 0x65) << "   ".length() ^ (0x9d ^ 0x84));
    Class_Scroller.constants[85] = -(0x34 ^ 0x1b);
    Class_Scroller.constants[86] = -(0x90 ^ 0xb5);
    Class_Scroller.constants[87] = ((0xc3 ^ 0x94) << " ".length() ^ 106 + 88 - 42 + 11) << (" ".length() << " ".length());
  }

  /**
   * These helpers return the plain Java relation of their arguments. Most of the tests in the
   * scroll and connection code go through them.
   */
  private static boolean isEqual(final int left, final int right) {
    return left == right;
  }

  private static boolean isAtLeast(final int left, final int right) {
    return left >= right;
  }

  private static boolean isLess(final int left, final int right) {
    return left < right;
  }

  private static boolean isGreater(final int left, final int right) {
    return left > right;
  }

  private static boolean nonZero(final int value) {
    return value != 0;
  }

  private static boolean isZero(final int value) {
    return value == 0;
  }

  private static boolean nonNegative(final int value) {
    return value >= 0;
  }

  private static boolean isNegative(final int value) {
    return value < 0;
  }

  private static boolean notPositive(final int value) {
    return value <= 0;
  }

  private static boolean notEqual(final int left, final int right) {
    return left != right;
  }

  /**
   * Drops every static reference and sets constants to null. Until cinitclone runs again, building
   * an instance or calling a method that reads the table throws NullPointerException.
   */
  public static void clears() {
    Class_Scroller.instance = null;
    Class_Scroller.shutdown = false;
    Class_Scroller.loggedIn = false;
    Class_Scroller.messages = null;
    Class_Scroller.pendingSend = false;
    Class_Scroller.constants = null;
  }

  /**
   * The cast to an unchecked type parameter lets any Throwable be thrown without a throws clause.
   * The RuntimeException return type lets callers write throw rethrow(t), even though the method
   * never returns.
   */
  private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
    throw (T) t;
  }
}
