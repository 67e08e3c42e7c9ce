/*
 * Draws one actor per call: a shadow-like underlay, the sprite or its pieces, an overlay, then
 * status decorations such as a health bar, a label and effect frames. Nearly every index, offset,
 * color and threshold comes from the shared constants table, so behaviour changes with its
 * contents rather than with this code. Sprite data is looked up through spriteSets by frameIndex2,
 * or through currentFrame(), whose zones and pageSets give per-piece source rectangles. Drawing
 * order is underlay, body, overlay, then decorations. A failure while drawing the body is caught
 * and printed, so the decorations are still drawn.
 */
package game;

public final class Actor extends GameObject {
   /**
    * Shared table of indices, offsets, colors and comparison values that is read throughout
    * drawing; it must be filled before any Actor is built, because field initializers read it.
    */
   private static int[] constants;
   /**
    * Sprite sets indexed by frameIndex2; draw reads the entry for this actor's frameIndex2 every
    * call.
    */
   public static SpriteSet[] spriteSets;
   public int comboCount;
   /**
    * Position within currentFrame().payload; it wraps back to constants[1] once it passes the last
    * index.
    */
   private int cycleIndex;
   public boolean dead;
   public boolean frozen;
   /**
    * Selects which label from Text.labels is drawn above the actor; values equal to constants[4],
    * [5] or [3] also make the health bar taller and wider.
    */
   public short rangeA;
   public int speed;
   public int frameIndex2;
   /**
    * Reference time for the timed shrink animation. While it stays 0, the elapsed time exceeds
    * every threshold, so no sprite image is drawn in that branch.
    */
   private long startTime = 0;
   /**
    * Starts true exactly when constants[4] is nonzero, so the table must be loaded before
    * construction.
    */
   public boolean active = constants[4] != 0;
   public int facing = constants[4];
   public boolean confused;
   public int posY;
   public int posX;
   public int targetX;
   public int targetY;
   public boolean active3;
   private int frameIndex;
   public int state;
   public int height;
   public int jumpHeight;
   public int health;
   public boolean visible;
   /**
    * Index into GameScreen.bobOffsets for a vertical bob. It is a byte, so each increment is cast
    * back and the offsets array must stay within byte range.
    */
   private byte bobIndex;
   public boolean onGround;

   /**
    * Draws the actor only when isBlocked() is true. The body is wrapped in a try, so an exception
    * thrown by sprite drawing skips the overlay but still lets the health bar and effect frames
    * run.
    */
   public final void draw(Renderer graphics) {
      int cursorItem;
      if (isBlocked()) {
         int yOffset = this.posY;
         // The bob only advances for frameIndex2 values equal to constants[191] through
         // constants[194]; other sprites keep their current bobIndex.
         if (!notEqual(this.frameIndex2, constants[191]) || !notEqual(this.frameIndex2, constants[192]) || !notEqual(this.frameIndex2, constants[193]) || isEqual(this.frameIndex2, constants[194])) {
            this.bobIndex = (byte) (this.bobIndex + constants[4]);
            // Wraps to constants[1] once bobIndex passes the last index of bobOffsets, so the
            // offsets repeat in a cycle.
            if (isGreater(this.bobIndex, GameScreen.bobOffsets.length - constants[4])) {
               this.bobIndex = (byte) constants[1];
            }
         }
         // The offset is applied only above constants[124], so small bobIndex values leave the
         // sprite at posY.
         if (isGreater(this.bobIndex, constants[124])) {
            yOffset += GameScreen.bobOffsets[this.bobIndex];
         }
         // displayFrame is used by the whole-image paths and for measuring size; the zone paths
         // read currentFrame() instead.
         SpriteSet displayFrame = spriteSets[this.frameIndex2];
         // For non-active3 actors, width and height are measured once from the first image and
         // cached. A zero value means not yet measured. Active3 actors get a fixed size of
         // constants[41] for both.
         if (isZero(this.active3 ? 1 : 0)) {
            if (isZero(this.jumpHeight)) {
               this.jumpHeight = Renderer.getImageWidth(displayFrame.images[constants[1]]);
            }
            if (isZero(this.height)) {
               this.height = Renderer.getImageHeight(displayFrame.images[constants[1]]);
               if (-4 >= 0) {
                  return;
               }
            }
         } else {
            this.jumpHeight = constants[41];
            this.height = constants[41];
         }
         // Drawn before the sprite so that the sprite appears on top of it.
         drawUnderlay(graphics, this.posX, yOffset, constants[1]);
         try {
            // Positive facing draws with transform constants[1], otherwise constants[5];
            // frameIndex2 equal to constants[195] always uses constants[1], so that sprite never
            // turns.
            int transform = isPositive(this.facing) ? constants[1] : constants[5];
            if (isEqual(this.frameIndex2, constants[195])) {
               transform = constants[1];
            }
            // The timed shrink branch runs only when frameIndex2 is constants[99] or
            // constants[100] and state equals constants[4]; every other combination takes the
            // normal drawing path.
            if (notEqual(this.frameIndex2, constants[99]) && !isEqual(this.frameIndex2, constants[100]) || !isEqual(this.state, constants[4])) {
               // Active3 actors are assembled from pieces, and only when currentFrame() has zones;
               // with null zones no sprite body is drawn at all.
               if (isNonZero(this.active3 ? 1 : 0)) {
                  if (isNotNull(currentFrame().zones)) {
                     // Below constants[190] the pieces come from the fixed zone at frameIndex; at
                     // or above it the animated path advances through payload first and honours
                     // per-piece flags.
                     if (isLess(this.frameIndex2, constants[190])) {
                        Zone zone = currentFrame().zones[this.frameIndex];
                        if (0 == -1) {
                           return;
                        }
                        // Each piece i takes its source rectangle from pageSets[byteBufferC[i]]
                        // and its offset from shortBufferA[i] and shortBufferB[i], lifted by
                        // constants[4].
                        for (int i = constants[1]; !isAtLeast(i, zone.shortBufferA.length); i++) {
                           PageSet pageSet = currentFrame().pageSets[zone.byteBufferC[i]];
                           // When facing is not positive, the x offset is subtracted instead of
                           // added and transform constants[5] is used, mirroring the piece layout
                           // around posX.
                           if (isPositive(this.facing)) {
                              graphics.drawRegion(currentFrame().images[constants[1]], pageSet.retryDelay, pageSet.retryLimit, pageSet.timeoutMs, pageSet.portIndex, constants[1], this.posX + zone.shortBufferA[i], (yOffset + zone.shortBufferB[i]) - constants[4], constants[21]);
                              if (-3 == 0) {
                                 return;
                              }
                           } else {
                              graphics.drawRegion(currentFrame().images[constants[1]], pageSet.retryDelay, pageSet.retryLimit, pageSet.timeoutMs, pageSet.portIndex, constants[5], this.posX - zone.shortBufferA[i], (yOffset + zone.shortBufferB[i]) - constants[4], constants[25]);
                           }
                        }
                        if ((51 & ~51) != 0) {
                           return;
                        }
                     } else {
                        Renderer canvas = graphics;
                        Actor UIPlayer = this;
                        try {
                           // advance the animation sequence every second tick
                           if (isZero(Engine.frameCounter % constants[5]) && notEqual(UIPlayer.state, constants[3])) {
                              UIPlayer.cycleIndex += constants[4];
                              if (isGreater(UIPlayer.cycleIndex, UIPlayer.currentFrame().payload.length - constants[4])) {
                                 UIPlayer.cycleIndex = constants[1];
                              }
                              UIPlayer.frameIndex = UIPlayer.currentFrame().payload[UIPlayer.cycleIndex];
                           }
                           Zone zone = UIPlayer.currentFrame().zones[UIPlayer.frameIndex];
                           if (2 < 0) {
                              return;
                           }
                           // Pieces whose byteBufferE flag is 0 are skipped, so a zone can hide
                           // parts without removing them.
                           for (int i2 = constants[1]; !isAtLeast(i2, zone.shortBufferA.length); i2++) {
                              if (zone.byteBufferE[i2] != 0) {
                                 PageSet pageSet = UIPlayer.currentFrame().pageSets[zone.byteBufferC[i2]];
                                 int retryDelay = pageSet.retryDelay;
                                 int retryLimit = pageSet.retryLimit;
                                 int timeout = pageSet.timeoutMs;
                                 int retryCount = pageSet.portIndex;
                                 int zoneX = zone.shortBufferA[i2];
                                 short zoneY = zone.shortBufferB[i2];
                                 // keep the source rectangle inside the image
                                 if (isGreater(retryDelay, UIPlayer.currentFrame().images[constants[1]].getWidth())) {
                                    retryDelay = constants[1];
                                 }
                                 if (isGreater(retryLimit, UIPlayer.currentFrame().images[constants[1]].getHeight())) {
                                    retryLimit = constants[1];
                                 }
                                 // The width is clipped so that the rectangle ends at the image
                                 // edge. For example, with an image 64 wide, x 50 and width 20,
                                 // the end at 70 exceeds 64, so the width becomes 14. The height
                                 // is clipped the same way.
                                 if (isGreater(timeout + retryDelay, UIPlayer.currentFrame().images[constants[1]].getWidth())) {
                                    timeout = UIPlayer.currentFrame().images[constants[1]].getWidth() - retryDelay;
                                 }
                                 if (isGreater(retryCount + retryLimit, UIPlayer.currentFrame().images[constants[1]].getHeight())) {
                                    retryCount = UIPlayer.currentFrame().images[constants[1]].getHeight() - retryLimit;
                                 }
                                 // A piece's own byteBufferD flag equal to constants[4] requests
                                 // transform constants[5]; otherwise it uses constants[1].
                                 int flip = isEqual(zone.byteBufferD[i2], constants[4]) ? constants[5] : constants[1];
                                 // When facing equals constants[4], the flip is toggled and the
                                 // piece is mirrored around posX. With zoneX 10 and width 14,
                                 // zoneX becomes -24, so the piece spans -24 to -10 instead of 10
                                 // to 24.
                                 if (isEqual(UIPlayer.facing, constants[4])) {
                                    if (isEqual(flip, constants[5])) {
                                       flip = constants[1];
                                       zoneX = -(zoneX + timeout);
                                       if ((921600 ^ 655360) + 266240 == 0 || ((921600 ^ 655360) + 266240) + 505636 <= 0) {
                                          return;
                                       }
                                    } else {
                                       flip = constants[5];
                                       zoneX = -(zoneX + timeout);
                                    }
                                 }
                                 // Unlike the fixed-zone path above, y here is posY plus the zone
                                 // offset, not the bobbed yOffset, and no constants[4] lift is
                                 // applied.
                                 canvas.drawRegion(UIPlayer.currentFrame().images[constants[1]], retryDelay, retryLimit, timeout, retryCount, flip, UIPlayer.posX + zoneX, UIPlayer.posY + zoneY, constants[1]);
                              }
                           }
                        } catch (Exception exception) {
                           // A bad animation frame is reported with frameIndex2 and swallowed, so
                           // drawFrame below still runs.
                           exception.printStackTrace();
                           System.err.println(new StringBuilder(StringCipher.decrypt("")).append(UIPlayer.frameIndex2).toString());
                        }
                        if (4 == 0) {
                           return;
                        }
                        drawFrame(graphics);
                        if (-4 > 0) {
                           return;
                        }
                     }
                  }
               } else if (isEqual(this.frameIndex2, constants[125]) && notEqual(this.state, constants[8])) {
                  graphics.drawRegion(displayFrame.images[this.frameIndex], constants[1], constants[1], Renderer.getImageWidth(displayFrame.images[this.frameIndex]), Renderer.getImageHeight(displayFrame.images[this.frameIndex]), transform, this.posX, yOffset, Layout.anchor);
                  if (1 != 1) {
                     return;
                  }
               } else {
                  graphics.drawRegion(displayFrame.images[this.frameIndex], constants[1], constants[1], Renderer.getImageWidth(displayFrame.images[this.frameIndex]), Renderer.getImageHeight(displayFrame.images[this.frameIndex]), transform, this.posX, yOffset, Layout.anchor);
               }
            } else {
               // shrinking animation over the time since startTime
               long currentTime = System.currentTimeMillis();
               // Elapsed time since startTime picks the stage. Under 400 ms the image is drawn at
               // full height; under 800 ms at constants[3]/constants[6] of its height; under 1200
               // ms at height / constants[3]. From 1200 ms on, no image is drawn.
               if (isNegative(compareLongs(currentTime - this.startTime, 400L))) {
                  graphics.drawRegion(displayFrame.images[this.frameIndex], constants[1], constants[1], Renderer.getImageWidth(displayFrame.images[this.frameIndex]), Renderer.getImageHeight(displayFrame.images[this.frameIndex]), transform, this.posX, yOffset, Layout.anchor);
                  if (1 == 2) {
                     return;
                  }
               } else if (isNegative(compareLongs(currentTime - this.startTime, 800L))) {
                  // Multiplying before dividing keeps the integer height precise; dividing first
                  // would truncate the ratio.
                  graphics.drawRegion(displayFrame.images[this.frameIndex], constants[1], constants[1], Renderer.getImageWidth(displayFrame.images[this.frameIndex]), constants[3] * Renderer.getImageHeight(displayFrame.images[this.frameIndex]) / constants[6], transform, this.posX, yOffset, Layout.anchor);
                  if (175863 == 0 || (175863 ^ 219952) < 0) {
                     return;
                  }
               } else if (isNegative(compareLongs(currentTime - this.startTime, 1200L))) {
                  graphics.drawRegion(displayFrame.images[this.frameIndex], constants[1], constants[1], Renderer.getImageWidth(displayFrame.images[this.frameIndex]), Renderer.getImageHeight(displayFrame.images[this.frameIndex]) / constants[3], transform, this.posX, yOffset, Layout.anchor);
               }
               // Independent of elapsed time, an effect frame is chosen by frameCounter modulo
               // constants[8]: below constants[5] gives frame 196, below constants[2] gives 197,
               // below constants[7] gives 198, and any larger remainder draws none.
               if (isLess(Engine.frameCounter % constants[8], constants[5])) {
                  Effects.drawFrame(graphics, constants[196], this.posX, yOffset, constants[1], Layout.anchor);
                  if (4 <= 0) {
                     return;
                  }
               } else if (isLess(Engine.frameCounter % constants[8], constants[2])) {
                  Effects.drawFrame(graphics, constants[197], this.posX, yOffset, constants[1], Layout.anchor);
                  if (21 == 0 || (21 & 347) <= 0) {
                     return;
                  }
               } else if (isLess(Engine.frameCounter % constants[8], constants[7])) {
                  Effects.drawFrame(graphics, constants[198], this.posX, yOffset, constants[1], Layout.anchor);
                  if (1 == 0) {
                     return;
                  }
               }
            }
            // Skipped if any drawing above threw, because the catch lies after it.
            drawOverlay(graphics, this.posX, yOffset, constants[1]);
         } catch (Exception exception2) {
            exception2.printStackTrace();
         }
         if (-1 < -1) {
            return;
         }
         // itemY fixes the bobbed baseline that all decorations below are placed against.
         int itemY = yOffset;
         // The health bar is drawn only for the actor that GameScreen currently has selected, and
         // not while state equals constants[4]; other actors get only their label and markers.
         if (isNotNull(GameScreen.getInstance().selected) && isNonZero(GameScreen.getInstance().selected.equals(this) ? 1 : 0) && notEqual(this.state, constants[4])) {
            if (isNonZero(this.active3 ? 1 : 0)) {
               // The larger of comboCount and health serves as the maximum, so percent never
               // exceeds 100. For example, health 30 with comboCount 60 gives 30 * 100 / 60 = 50.
               // The long multiply keeps health * 100 from overflowing int.
               int maxHealth = this.comboCount;
               if (isLess(this.comboCount, this.health)) {
                  maxHealth = this.health;
               }
               int percent = (int) ((this.health * 100L) / maxHealth);
               int barWidth = this.jumpHeight;
               int height = constants[2];
               // In this branch active3 is already true, so the bar always gets height
               // constants[7] and 1 + 1/constants[5] of the width.
               if (!notEqual(this.rangeA, constants[4]) || !notEqual(this.rangeA, constants[5]) || !notEqual(this.rangeA, constants[3]) || isNonZero(this.active3 ? 1 : 0)) {
                  height = constants[7];
                  barWidth += barWidth / constants[5];
               }
               // Two extra pixels of width; the fill is computed from this widened width and then
               // kept at least constants[5] wide even at 0 percent.
               int barWidth2 = barWidth + 2;
               int percent2 = (barWidth2 * percent) / constants[101];
               if (isLess(percent2, constants[5])) {
                  percent2 = constants[5];
               }
               // Sprites constants[162] and constants[168] have their bar and labels lifted by
               // constants[21].
               if (notEqual(this.frameIndex2, constants[162]) && !isEqual(this.frameIndex2, constants[168])) {
                  cursorItem = itemY;
               } else {
                  cursorItem = itemY - constants[21];
               }
               // Sprites constants[159] and constants[173] show effect frame 200 instead of a bar.
               if (notEqual(this.frameIndex2, constants[159]) && notEqual(this.frameIndex2, constants[173])) {
                  graphics.setColor(constants[199]);
                  graphics.fillRect((this.posX - (barWidth2 / constants[5])) - constants[4], (cursorItem - this.height) - constants[13], barWidth2, height);
                  // The bar is drawn as a background fill in color constants[199], then the health
                  // fill in the color from getState(), then an outline in constants[1], all at the
                  // same origin.
                  graphics.setColor(getState());
                  graphics.fillRect((this.posX - (barWidth2 / constants[5])) - constants[4], (cursorItem - this.height) - constants[13], percent2, height);
                  graphics.setColor(constants[1]);
                  graphics.drawRect((this.posX - (barWidth2 / constants[5])) - constants[4], (cursorItem - this.height) - constants[13], barWidth2, height);
                  if (3 > 3) {
                     return;
                  }
               } else {
                  Effects.drawFrame(graphics, constants[200], this.posX, cursorItem - this.height, constants[1], constants[34]);
                  if ((70 & ~70) < 0) {
                     return;
                  }
               }
            } else {
               // Same computation as the active3 branch, except that sprites above constants[158]
               // start from half of jumpHeight, and the widening applies only when rangeA matches.
               int maxHealth2 = this.comboCount;
               if (isLess(this.comboCount, this.health)) {
                  maxHealth2 = this.health;
               }
               int percent3 = (int) ((this.health * 100L) / maxHealth2);
               int barWidth3 = this.jumpHeight;
               if (isGreater(this.frameIndex2, constants[158])) {
                  barWidth3 = this.jumpHeight / constants[5];
               }
               int height2 = constants[2];
               if (!notEqual(this.rangeA, constants[4]) || !notEqual(this.rangeA, constants[5]) || !notEqual(this.rangeA, constants[3]) || isNonZero(this.active3 ? 1 : 0)) {
                  height2 = constants[7];
                  barWidth3 += barWidth3 / constants[5];
               }
               int barWidth4 = barWidth3 + 2;
               int percent4 = (barWidth4 * percent3) / constants[101];
               if (isLess(percent4, constants[5])) {
                  percent4 = constants[5];
               }
               if (notEqual(this.frameIndex2, constants[162]) && !isEqual(this.frameIndex2, constants[168])) {
                  cursorItem = itemY;
               } else {
                  cursorItem = itemY - constants[21];
               }
               if (notEqual(this.frameIndex2, constants[159]) && notEqual(this.frameIndex2, constants[173])) {
                  graphics.setColor(constants[199]);
                  graphics.fillRect((this.posX - (barWidth4 / constants[5])) - constants[4], (cursorItem - this.height) - constants[13], barWidth4, height2);
                  graphics.setColor(getState());
                  graphics.fillRect((this.posX - (barWidth4 / constants[5])) - constants[4], (cursorItem - this.height) - constants[13], percent4, height2);
                  graphics.setColor(constants[1]);
                  graphics.drawRect((this.posX - (barWidth4 / constants[5])) - constants[4], (cursorItem - this.height) - constants[13], barWidth4, height2);
                  if (0 == 4) {
                     return;
                  }
               } else {
                  Effects.drawFrame(graphics, constants[200], this.posX, cursorItem - this.height, constants[1], constants[34]);
               }
            }
            // When a label exists, it is drawn constants[27] above the top of the sprite, and the
            // visible marker goes higher by constants[29]. Without a label the marker drops to
            // constants[16].
            if (isPositive(this.rangeA)) {
               if (isEqual(this.rangeA, constants[4])) {
                  Fonts.primary.drawString(graphics, Text.labels[this.rangeA], this.posX, (cursorItem - this.height) - constants[27], constants[5], Fonts.style);
                  if ((83 & ~83) != 0) {
                     return;
                  }
               } else if (isEqual(this.rangeA, constants[5])) {
                  Fonts.primary.drawString(graphics, Text.labels[this.rangeA], this.posX, (cursorItem - this.height) - constants[27], constants[5], Fonts.style);
                  if (0 > 1) {
                     return;
                  }
               } else if (isEqual(this.rangeA, constants[3])) {
                  Fonts.secondary.drawString(graphics, Text.labels[this.rangeA], this.posX, (cursorItem - this.height) - constants[27], constants[5], Fonts.style);
               }
               // The visible marker is placed relative to the label so that both can be shown at
               // once.
               if (isNonZero(this.visible ? 1 : 0)) {
                  Effects.drawFrame(graphics, constants[201], this.posX, (cursorItem - this.height) - constants[29], constants[1], constants[34]);
                  if (-1 > 2) {
                     return;
                  }
               }
            } else if (isNonZero(this.visible ? 1 : 0)) {
               Effects.drawFrame(graphics, constants[201], this.posX, (cursorItem - this.height) - constants[16], constants[1], constants[34]);
               if (-3 >= 0) {
                  return;
               }
            }
         } else if (isPositive(this.rangeA)) {
            if (isEqual(this.rangeA, constants[4])) {
               Fonts.primary.drawString(graphics, Text.labels[this.rangeA], this.posX, (itemY - this.height) - constants[21], constants[5], Fonts.style);
               if (-5 >= 0) {
                  return;
               }
            } else if (isEqual(this.rangeA, constants[5])) {
               Fonts.primary.drawString(graphics, Text.labels[this.rangeA], this.posX, (itemY - this.height) - constants[21], constants[5], Fonts.style);
               if ((83 & ~83) != 0) {
                  return;
               }
            } else if (isEqual(this.rangeA, constants[3])) {
               Fonts.secondary.drawString(graphics, Text.labels[this.rangeA], this.posX, (itemY - this.height) - constants[21], constants[5], Fonts.style);
            }
            if (isNonZero(this.visible ? 1 : 0)) {
               Effects.drawFrame(graphics, constants[201], this.posX, (itemY - this.height) - constants[23], constants[1], constants[34]);
               if (4 != 4) {
                  return;
               }
            }
         } else if (isNonZero(this.visible ? 1 : 0)) {
            Effects.drawFrame(graphics, constants[201], this.posX, (itemY - this.height) - constants[6], constants[1], constants[34]);
         }
         // While onGround is set, frames 202 and 203 alternate on even and odd ticks at the
         // actor's mid-height.
         if (isNonZero(this.onGround ? 1 : 0)) {
            if (isZero(Engine.frameCounter % constants[5])) {
               Effects.drawFrame(graphics, constants[202], this.posX, itemY - (this.height / constants[5]), constants[1], constants[3]);
               if (3 <= 0) {
                  return;
               }
            } else {
               Effects.drawFrame(graphics, constants[203], this.posX, itemY - (this.height / constants[5]), constants[1], constants[3]);
            }
         }
         // Effect frame 204 is drawn at the actor's base position itemY.
         if (isNonZero(this.dead ? 1 : 0)) {
            Effects.drawFrame(graphics, constants[204], this.posX, itemY, constants[1], constants[34]);
         }
         if (isNonZero(this.confused ? 1 : 0)) {
            // The tick modulo constants[7] picks the frame: 0 or constants[4] gives 207;
            // constants[5] or constants[3] gives 206; constants[2] or constants[6] gives 205. Any
            // other remainder draws nothing that tick.
            int dead = Engine.frameCounter % constants[7];
            if (isNonZero(dead) && notEqual(dead, constants[4])) {
               if (notEqual(dead, constants[5]) && notEqual(dead, constants[3])) {
                  if (!notEqual(dead, constants[2]) || isEqual(dead, constants[6])) {
                     Effects.drawFrame(graphics, constants[205], this.posX, (itemY - this.height) - constants[6], constants[1], constants[3]);
                     if (0 > 1) {
                        return;
                     }
                  }
               } else {
                  Effects.drawFrame(graphics, constants[206], this.posX, (itemY - this.height) - constants[6], constants[1], constants[3]);
                  if (3 == 0) {
                     return;
                  }
               }
            } else {
               Effects.drawFrame(graphics, constants[207], this.posX, (itemY - this.height) - constants[6], constants[1], constants[3]);
            }
         }
         // Drawn last, because every matching case returns straight away.
         if (isNonZero(this.frozen ? 1 : 0)) {
            // one sparkle per tick, moving around the sprite
            int frame = Engine.frameCounter % constants[17];
            // Remainders 0 to constants[3] cycle frames 208 to 211 at the upper left, which sits a
            // fraction constants[2] of the height below the top.
            if (isZero(frame)) {
               Effects.drawFrame(graphics, constants[208], this.posX - this.jumpHeight / constants[5], itemY - this.height + this.height / constants[2], constants[1], constants[3]);
               return;
            }
            if (isEqual(frame, constants[4])) {
               Effects.drawFrame(graphics, constants[209], this.posX - this.jumpHeight / constants[5], itemY - this.height + this.height / constants[2], constants[1], constants[3]);
               return;
            }
            if (isEqual(frame, constants[5])) {
               Effects.drawFrame(graphics, constants[210], this.posX - this.jumpHeight / constants[5], itemY - this.height + this.height / constants[2], constants[1], constants[3]);
               return;
            }
            if (isEqual(frame, constants[3])) {
               Effects.drawFrame(graphics, constants[211], this.posX - this.jumpHeight / constants[5], itemY - this.height + this.height / constants[2], constants[1], constants[3]);
               return;
            }
            // The next group of four remainders draws the same cycle at the top right.
            if (isEqual(frame, constants[2])) {
               Effects.drawFrame(graphics, constants[208], this.posX + this.jumpHeight / constants[5], itemY - this.height, constants[1], constants[3]);
               return;
            }
            if (isEqual(frame, constants[6])) {
               Effects.drawFrame(graphics, constants[209], this.posX + this.jumpHeight / constants[5], itemY - this.height, constants[1], constants[3]);
               return;
            }
            if (isEqual(frame, constants[7])) {
               Effects.drawFrame(graphics, constants[210], this.posX + this.jumpHeight / constants[5], itemY - this.height, constants[1], constants[3]);
               return;
            }
            if (isEqual(frame, constants[9])) {
               Effects.drawFrame(graphics, constants[211], this.posX + this.jumpHeight / constants[5], itemY - this.height, constants[1], constants[3]);
               return;
            }
            // This group draws the cycle at the lower left, on the baseline.
            if (isEqual(frame, constants[8])) {
               Effects.drawFrame(graphics, constants[208], this.posX - this.jumpHeight / constants[5], itemY, constants[1], constants[3]);
               return;
            }
            if (isEqual(frame, constants[10])) {
               Effects.drawFrame(graphics, constants[209], this.posX - this.jumpHeight / constants[5], itemY, constants[1], constants[3]);
               return;
            }
            if (isEqual(frame, constants[11])) {
               Effects.drawFrame(graphics, constants[210], this.posX - this.jumpHeight / constants[5], itemY, constants[1], constants[3]);
               return;
            }
            if (isEqual(frame, constants[12])) {
               Effects.drawFrame(graphics, constants[211], this.posX - this.jumpHeight / constants[5], itemY, constants[1], constants[3]);
               return;
            }
            // The last group draws at the lower right, a fraction constants[2] of the height above
            // the baseline. Remainders not listed draw nothing.
            if (isEqual(frame, constants[13])) {
               Effects.drawFrame(graphics, constants[208], this.posX + this.jumpHeight / constants[5], itemY - this.height / constants[2], constants[1], constants[3]);
               return;
            }
            if (isEqual(frame, constants[14])) {
               Effects.drawFrame(graphics, constants[209], this.posX + this.jumpHeight / constants[5], itemY - this.height / constants[2], constants[1], constants[3]);
               return;
            }
            if (isEqual(frame, constants[15])) {
               Effects.drawFrame(graphics, constants[210], this.posX + this.jumpHeight / constants[5], itemY - this.height / constants[2], constants[1], constants[3]);
               return;
            }
            if (isEqual(frame, constants[16])) {
               Effects.drawFrame(graphics, constants[211], this.posX + this.jumpHeight / constants[5], itemY - this.height / constants[2], constants[1], constants[3]);
            }
         }
      }
   }
}
