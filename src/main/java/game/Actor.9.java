/*
 * Draws one actor each frame, but only when isNonZero100 accepts the result of isStuck(). paint
 * first works out a vertical bob offset and picks the SpriteSet for the current action from the
 * static cells table. It then draws the body in one of three ways: from per-part frame layouts, as
 * a whole icon, or as a timed shrinking icon with a cycling tile over it. After the body it draws
 * the health bar and status label for the selected actor, then tiles driven by the active,
 * active2, attacking, airborne and dead flags. Nearly every index, offset, colour and tile id
 * comes from the shared static constants120 table, and GameClock.frameCount drives every cyclic
 * effect. frameWidth and frameHeight are settled during the body step and reused for all later
 * placement, so the steps must keep their order.
 */
package game;

/**
 * Members that paint calls on this but that are not declared here, such as isStuck, currentCell,
 * paintItemsAt, paintItems, paintExtras and getSizeCode, come from the GameObject hierarchy.
 */
public final class Actor extends GameObject {

    /**
     * Shared by every actor and indexed by action (cells[this.action]), so each action value an
     * actor takes must be a valid index into this array.
     */
    public static SpriteSet[] cells;
    /**
     * paint divides this value by the larger of delay and health to get the health bar's
     * percentage.
     */
    public int health;
    /**
     * paint uses this as the baseline maximum for the health bar, and replaces it with health when
     * health is larger.
     */
    public int delay;
    /**
     * posX is the horizontal anchor for every body part, bar, label and overlay tile drawn by
     * paint.
     */
    public int posX;
    /**
     * Most drawing uses posY plus the bob offset, but the sequenced layout path draws its parts
     * from posY directly, so the bob does not move those parts.
     */
    public int posY;
    /**
     * Index into the current cell's items layouts in the layout paths, and into sprite.icons in
     * the whole-icon paths. The sequenced path overwrites it from payload[sequenceIndex].
     */
    private int frame;

    /**
     * The whole-icon and static-layout paths test this with isPositive to choose the unflipped or
     * mirrored drawing. The sequenced path compares it with constants120[4] to decide whether to
     * reflect each part.
     */
    public int facing = constants120[4];

    public int mode;
    public int targetX;
    public int targetY;
    /**
     * Width and height used to size the health bar and to place overlay tiles. For active3 actors,
     * paint recomputes each one from the cell's first icon only when isFlagSet accepts its current
     * value, so an accepted value acts as "not yet measured". Otherwise both are reset to
     * constants120[41] on every paint.
     */
    public int frameWidth;
    public int frameHeight;

    /**
     * active selects the marker tile constants120[201] above the actor. active2, dead, attacking
     * and airborne each add their own overlay tiles after the health bar step.
     */
    public boolean active;
    public boolean active2;
    public boolean dead;
    public boolean attacking;
    public boolean airborne;

    /**
     * Picks the SpriteSet from cells and decides bobbing, flip overrides, the layout versus
     * sequence choice, bar halving and raising, and whether a bar or a tile is drawn.
     */
    public int action;
    public int anchorX;
    /**
     * When isPositive accepts it, this value indexes Labels.statusTexts for the label above the
     * actor and picks the font. Some values also enlarge the health bar.
     */
    public short damage;
    /**
     * Chooses layout-based drawing from currentCell() and the measured frame size, instead of
     * whole-icon drawing and the fixed size.
     */
    public boolean active3;
    /**
     * The shrinking draw measures elapsed milliseconds from this stamp; paint only reads it.
     */
    private long lastTime = 0L;
    public boolean autoRepeat = constants120[4] != 0;
    /**
     * Index into GameScreen.bobOffsets, advanced only while the action is one of the bobbing
     * actions and wrapped back to constants120[1] past the array's end.
     */
    private byte bobIndex;
    /**
     * Position in the current cell's payload sequence. It wraps to constants120[1] once it passes
     * payload.length - constants120[4].
     */
    private int sequenceIndex;
    /**
     * Shared table of ints that supplies the indices, offsets, colours, tile ids and thresholds
     * used throughout paint, and the initial values of facing and autoRepeat.
     */
    private static int[] constants120;

    public final void paint(Painter gfx) {
        if (isNonZero100(this.isStuck() ? 1 : 0)) {
            // Working y for the body and overlays; the bob offset is added to it below, so posY
            // itself is left unchanged.
            int drawY = this.posY;
            // some actions make the sprite bob up and down
            if (!intsDiffer(this.action, constants120[191]) || !intsDiffer(this.action, constants120[192])
                    || !intsDiffer(this.action, constants120[193]) || intsEqual(this.action, constants120[194])) {
                // Only the four action tests above advance the bob, one step per paint. The wrap
                // check compares against length - constants120[4] so the index stays within
                // bobOffsets.
                this.bobIndex += constants120[4];
                if (intGreaterThan(this.bobIndex, GameScreen.bobOffsets.length - constants120[4])) {
                    this.bobIndex = (byte)constants120[1];
                }
            }
            // This check sits outside the action test, so an actor whose action no longer advances
            // bobIndex still gets the offset stored at its last index.
            if (intGreaterThan(this.bobIndex, constants120[124])) {
                drawY += GameScreen.bobOffsets[this.bobIndex];
            }

            // Looked up before branching because the whole-icon paths and the frame measurement
            // both read it, while the layout paths go through currentCell() instead.
            SpriteSet sprite = cells[this.action];
            if (isFlagSet(this.active3 ? 1 : 0)) {
                if (isFlagSet(this.frameWidth)) {
                    this.frameWidth = Painter.getScaledWidth(sprite.icons[constants120[1]]);
                }

                if (isFlagSet(this.frameHeight)) {
                    this.frameHeight = Painter.getScaledHeight(sprite.icons[constants120[1]]);
                }
            } else {
                // Non-active3 actors get a fixed size from the table instead of a measured one.
                this.frameWidth = this.frameHeight = constants120[41];
            }

            // Runs before the body is drawn, so whatever it paints lies under the body, while
            // paintItems at the end of the try lies over it.
            this.paintItemsAt(gfx, this.posX, drawY, constants120[1]);

            try {
                // flip is used only by the whole-icon and shrinking draws; the layout paths
                // compute their own mirroring per part.
                int flip;
                if (isPositive(this.facing)) {
                    flip = constants120[1];
                } else {
                    flip = constants120[5];
                }

                // This action is always drawn unflipped, whatever facing says.
                if (intsEqual(this.action, constants120[195])) {
                    flip = constants120[1];
                }

                // By Java precedence this reads (intsDiffer && !intsEqual) || !intsEqual. So the
                // shrinking branch in the else is reached only when the mode test and both action
                // tests (entries 99 and 100) fail together.
                if (intsDiffer(this.action, constants120[99]) && !intsEqual(this.action, constants120[100])
                        || !intsEqual(this.mode, constants120[4])) {
                    // For active3 actors the body is drawn only when the current cell has layouts;
                    // if items is null, no body is drawn and painting moves on to the items and
                    // the bar.
                    if (isNonZero100(this.active3 ? 1 : 0)) {
                        if (isNonNull(this.currentCell().items)) {
                            // Actions below constants120[190] draw one fixed layout per frame.
                            // Higher actions step through the payload sequence and get bounds
                            // clamping and paintExtras.
                            if (intLessThan(this.action, constants120[190])) {
                                FrameLayout table = this.currentCell().items[this.frame];

                                // Each layout entry i is one part of the body: byteTableC[i] picks
                                // a SpriteRegion from records, and shortTableA[i] and
                                // shortTableB[i] are its offsets from the anchor.
                                for (int i = constants120[1]; !intAtLeast3(i, table.shortTableA.length); ++i) {
                                    SpriteSet data = this.currentCell();
                                    byte idx1 = table.byteTableC[i];
                                    SpriteRegion part = data.records[idx1];
                                    // Facing decides the sign of the x offset and the flip
                                    // argument, so a mirrored actor places each part at posX minus
                                    // its offset, the reflection across posX.
                                    if (isPositive(this.facing)) {
                                        gfx.drawScaledRegion(
                                                this.currentCell().icons[constants120[1]],
                                                part.retryCount,
                                                part.bufferSize,
                                                part.portIndex,
                                                part.timeoutMs,
                                                constants120[1],
                                                this.posX + table.shortTableA[i],
                                                drawY + table.shortTableB[i] - constants120[4],
                                                constants120[21]
                                        );
                                    } else {
                                        gfx.drawScaledRegion(
                                                this.currentCell().icons[constants120[1]],
                                                part.retryCount,
                                                part.bufferSize,
                                                part.portIndex,
                                                part.timeoutMs,
                                                constants120[5],
                                                this.posX - table.shortTableA[i],
                                                drawY + table.shortTableB[i] - constants120[4],
                                                constants120[25]
                                        );
                                    }
                                }
                            } else {
                                // Problems in the sequenced path are caught here so that
                                // paintExtras still runs and the rest of paint continues.
                                try {
                                    // advance the animation sequence every other frame
                                    if (isFlagSet(GameClock.frameCount % constants120[5]) && intsDiffer(this.mode, constants120[3])) {
                                        this.sequenceIndex += constants120[4];
                                        if (intGreaterThan(
                                                this.sequenceIndex, this.currentCell().payload.length - constants120[4])) {
                                            this.sequenceIndex = constants120[1];
                                        }

                                        this.frame = this.currentCell().payload[this.sequenceIndex];
                                    }

                                    FrameLayout table = this.currentCell().items[this.frame];

                                    for (int i = constants120[1]; !intAtLeast3(i, table.shortTableA.length); ++i) {
                                        // byteTableE[i] lets a layout switch individual parts off
                                        // without removing them from the tables.
                                        if (isNonZero100(table.byteTableE[i])) {
                                            SpriteSet data = this.currentCell();
                                            byte idx1 = table.byteTableC[i];
                                            SpriteRegion part = data.records[idx1];
                                            int srcX = part.retryCount;
                                            int srcY = part.bufferSize;
                                            int srcWidth = part.portIndex;
                                            int srcHeight = part.timeoutMs;
                                            int dstX = table.shortTableA[i];
                                            short dstY = table.shortTableB[i];
                                            // keep the source region inside the image
                                            if (intGreaterThan(srcX, this.currentCell().icons[constants120[1]].getWidth())) {
                                                srcX = constants120[1];
                                            }

                                            if (intGreaterThan(srcY, this.currentCell().icons[constants120[1]].getHeight())) {
                                                srcY = constants120[1];
                                            }

                                            if (intGreaterThan(srcX + srcWidth, this.currentCell().icons[constants120[1]].getWidth())) {
                                                srcWidth = this.currentCell().icons[constants120[1]].getWidth() - srcX;
                                            }

                                            if (intGreaterThan(srcY + srcHeight, this.currentCell().icons[constants120[1]].getHeight())) {
                                                srcHeight = this.currentCell().icons[constants120[1]].getHeight() - srcY;
                                            }

                                            int mirrorMode;
                                            // byteTableD[i] gives each part its own mirror
                                            // setting, independent of which way the actor faces.
                                            if (intsEqual(table.byteTableD[i], constants120[4])) {
                                                mirrorMode = constants120[5];
                                            } else {
                                                mirrorMode = constants120[1];
                                            }

                                            int flipMode = mirrorMode;
                                            // Facing equal to constants120[4] swaps the part's
                                            // mirror setting and reflects its box about posX. For
                                            // example, dstX 4 with srcWidth 10 becomes -(4 + 10) =
                                            // -14, so the part spans -14 to -4, the mirror of 4 to
                                            // 14.
                                            if (intsEqual(this.facing, constants120[4])) {
                                                if (intsEqual(flipMode, constants120[5])) {
                                                    flipMode = constants120[1];
                                                    dstX = -(dstX + srcWidth);
                                                } else {
                                                    flipMode = constants120[5];
                                                    dstX = -(dstX + srcWidth);
                                                }
                                            }

                                            // The y here is posY + dstY rather than drawY, so this
                                            // path ignores the bob offset computed above.
                                            gfx.drawScaledRegion(
                                                    this.currentCell().icons[constants120[1]],
                                                    srcX,
                                                    srcY,
                                                    srcWidth,
                                                    srcHeight,
                                                    flipMode,
                                                    this.posX + dstX,
                                                    this.posY + dstY,
                                                    constants120[1]
                                            );
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Logs the decoded prefix text followed by the failing action
                                    // number, so the bad cell can be found from the log.
                                    System.err.println(String.valueOf(new StringBuilder(TextDecoder.decodeString("")).append(this.action)));
                                }

                                // Called only on the sequenced layout path, after the parts, so
                                // its drawing lies over them.
                                this.paintExtras(gfx);
                            }
                        }
                    } else if (intsEqual(this.action, constants120[125]) && intsDiffer(this.mode, constants120[8])) {
                        gfx.drawScaledRegion(
                                sprite.icons[this.frame],
                                constants120[1],
                                constants120[1],
                                Painter.getScaledWidth(sprite.icons[this.frame]),
                                Painter.getScaledHeight(sprite.icons[this.frame]),
                                flip,
                                this.posX,
                                drawY,
                                Anchors.SPRITE
                        );
                    } else {
                        gfx.drawScaledRegion(
                                sprite.icons[this.frame],
                                constants120[1],
                                constants120[1],
                                Painter.getScaledWidth(sprite.icons[this.frame]),
                                Painter.getScaledHeight(sprite.icons[this.frame]),
                                flip,
                                this.posX,
                                drawY,
                                Anchors.SPRITE
                        );
                    }
                } else {
                    // the sprite shrinks in steps over time
                    long stateTime;
                    // Elapsed time is the current clock minus lastTime (for example 1500 - 1000 =
                    // 500 ms) and is tested against 400, 800 and 1200 ms in turn. The stages draw
                    // full height, constants120[3] * h / constants120[6], then h /
                    // constants120[3]; if none of the tests passes, no body is drawn.
                    if (isNegative(compareLongPair((stateTime = System.currentTimeMillis()) - this.lastTime, 400L))) {
                        gfx.drawScaledRegion(
                                sprite.icons[this.frame],
                                constants120[1],
                                constants120[1],
                                Painter.getScaledWidth(sprite.icons[this.frame]),
                                Painter.getScaledHeight(sprite.icons[this.frame]),
                                flip,
                                this.posX,
                                drawY,
                                Anchors.SPRITE
                        );
                    } else if (isNegative(compareLongPair(stateTime - this.lastTime, 800L))) {
                        gfx.drawScaledRegion(
                                sprite.icons[this.frame],
                                constants120[1],
                                constants120[1],
                                Painter.getScaledWidth(sprite.icons[this.frame]),
                                constants120[3] * Painter.getScaledHeight(sprite.icons[this.frame]) / constants120[6],
                                flip,
                                this.posX,
                                drawY,
                                Anchors.SPRITE
                        );
                    } else if (isNegative(compareLongPair(stateTime - this.lastTime, 1200L))) {
                        gfx.drawScaledRegion(
                                sprite.icons[this.frame],
                                constants120[1],
                                constants120[1],
                                Painter.getScaledWidth(sprite.icons[this.frame]),
                                Painter.getScaledHeight(sprite.icons[this.frame]) / constants120[3],
                                flip,
                                this.posX,
                                drawY,
                                Anchors.SPRITE
                        );
                    }

                    // Whether or not a body stage is drawn, an overlay tile cycles with frameCount
                    // modulo constants120[8]. Tiles 196, 197 and 198 cover the rising thresholds,
                    // and residues at or past the last threshold draw no tile.
                    if (intLessThan(GameClock.frameCount % constants120[8], constants120[5])) {
                        TileSheet.drawTile(gfx, constants120[196], this.posX, drawY, constants120[1], Anchors.SPRITE);
                    } else if (intLessThan(GameClock.frameCount % constants120[8], constants120[2])) {
                        TileSheet.drawTile(gfx, constants120[197], this.posX, drawY, constants120[1], Anchors.SPRITE);
                    } else if (intLessThan(GameClock.frameCount % constants120[8], constants120[7])) {
                        TileSheet.drawTile(gfx, constants120[198], this.posX, drawY, constants120[1], Anchors.SPRITE);
                    }
                }

                // Inside the try, so an exception in any body path skips these items. The catch
                // then lets the health bar and flags still be drawn.
                this.paintItems(gfx, this.posX, drawY, constants120[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The bar and labels are placed from fillY, which starts at the bobbed y and is raised
            // for two specific actions.
            int fillY = drawY;
            // the selected actor shows a health bar above it
            if (isNonNull(GameScreen.getInstance().selectedActor) && isNonZero100(GameScreen.getInstance().selectedActor.equals(this) ? 1 : 0)
                    && intsDiffer(this.mode, constants120[4])) {
                int maxHealth;
                int percent;
                int barWidth;
                int barHeight;
                // The two branches compute the bar the same way, except that the non-active3
                // branch halves the width for actions above constants120[158].
                if (isNonZero100(this.active3 ? 1 : 0)) {
                    maxHealth = this.delay;
                    if (intLessThan(maxHealth, this.health)) {
                        maxHealth = this.health;
                    }

                    // delay is only a floor for the maximum, and the 100L makes the product a long
                    // so a large health cannot overflow int. For example, health 50 and delay 200
                    // give 50 * 100 / 200 = 25.
                    percent = (int)(this.health * 100L / maxHealth);
                    barWidth = this.frameWidth;
                    barHeight = constants120[2];
                    // Inside this branch active3 is already true, so the last operand passes here
                    // and the bar always gets height constants120[7] and extra width barWidth /
                    // constants120[5].
                    if (!intsDiffer(this.damage, constants120[4])
                            || !intsDiffer(this.damage, constants120[5])
                            || !intsDiffer(this.damage, constants120[3])
                            || isNonZero100(this.active3 ? 1 : 0)) {
                        barHeight = constants120[7];
                        barWidth += barWidth / constants120[5];
                    }

                    // The 2 extra units leave room for the outline drawn around the bar.
                    barWidth += 2;
                    int fillWidth;
                    // fillWidth is clamped up to constants120[5], so the fill stays visible even
                    // at zero health.
                    if (intLessThan(fillWidth = barWidth * percent / constants120[101], constants120[5])) {
                        fillWidth = constants120[5];
                    }

                    // These two actions lift the bar and its label by constants120[21].
                    if (!intsDiffer(this.action, constants120[162]) || intsEqual(this.action, constants120[168])) {
                        fillY = drawY - constants120[21];
                    }

                    // Except for actions 159 and 173, the bar is drawn as a background fill, then
                    // the health fill in the colour from getSizeCode, then an outline in colour
                    // constants120[1], all starting at the same left x. Those two actions show
                    // tile constants120[200] instead.
                    if (intsDiffer(this.action, constants120[159]) && intsDiffer(this.action, constants120[173])) {
                        gfx.setColor(constants120[199]);
                        gfx.fillScaledRect(this.posX - barWidth / constants120[5] - constants120[4], fillY - this.frameHeight - constants120[13], barWidth, barHeight);
                        gfx.setColor(this.getSizeCode());
                        gfx.fillScaledRect(this.posX - barWidth / constants120[5] - constants120[4], fillY - this.frameHeight - constants120[13], fillWidth, barHeight);
                        gfx.setColor(constants120[1]);
                        gfx.drawScaledRect(this.posX - barWidth / constants120[5] - constants120[4], fillY - this.frameHeight - constants120[13], barWidth, barHeight);
                    } else {
                        TileSheet.drawTile(
                                gfx,
                                constants120[200],
                                this.posX,
                                fillY - this.frameHeight,
                                constants120[1],
                                constants120[34]
                        );
                    }
                } else {
                    maxHealth = this.delay;
                    if (intLessThan(maxHealth, this.health)) {
                        maxHealth = this.health;
                    }

                    percent = (int)(this.health * 100L / maxHealth);
                    barWidth = this.frameWidth;
                    // Actions above this threshold use half the measured width before any
                    // widening.
                    if (intGreaterThan(this.action, constants120[158])) {
                        barWidth = this.frameWidth / constants120[5];
                    }

                    barHeight = constants120[2];
                    // Here active3 is false, so only the three damage values decide the taller,
                    // wider bar.
                    if (!intsDiffer(this.damage, constants120[4])
                            || !intsDiffer(this.damage, constants120[5])
                            || !intsDiffer(this.damage, constants120[3])
                            || isNonZero100(this.active3 ? 1 : 0)) {
                        barHeight = constants120[7];
                        barWidth += barWidth / constants120[5];
                    }

                    barWidth += 2;
                    int fillWidth;
                    if (intLessThan(fillWidth = barWidth * percent / constants120[101], constants120[5])) {
                        fillWidth = constants120[5];
                    }

                    if (!intsDiffer(this.action, constants120[162]) || intsEqual(this.action, constants120[168])) {
                        fillY = drawY - constants120[21];
                    }

                    if (intsDiffer(this.action, constants120[159]) && intsDiffer(this.action, constants120[173])) {
                        gfx.setColor(constants120[199]);
                        gfx.fillScaledRect(this.posX - barWidth / constants120[5] - constants120[4], fillY - this.frameHeight - constants120[13], barWidth, barHeight);
                        gfx.setColor(this.getSizeCode());
                        gfx.fillScaledRect(this.posX - barWidth / constants120[5] - constants120[4], fillY - this.frameHeight - constants120[13], fillWidth, barHeight);
                        gfx.setColor(constants120[1]);
                        gfx.drawScaledRect(this.posX - barWidth / constants120[5] - constants120[4], fillY - this.frameHeight - constants120[13], barWidth, barHeight);
                    } else {
                        TileSheet.drawTile(
                                gfx,
                                constants120[200],
                                this.posX,
                                fillY - this.frameHeight,
                                constants120[1],
                                constants120[34]
                        );
                    }
                }

                // The label font depends on the damage value: the first two values share
                // Fonts.regular and the third uses Fonts.highlight. Other positive values draw no
                // label and only offer the marker.
                if (isPositive(this.damage)) {
                    if (intsEqual(this.damage, constants120[4])) {
                        Fonts.regular.drawString(gfx, Labels.statusTexts[this.damage], this.posX, fillY - this.frameHeight - constants120[27], constants120[5], Fonts.labelStyle);
                    } else if (intsEqual(this.damage, constants120[5])) {
                        Fonts.regular.drawString(gfx, Labels.statusTexts[this.damage], this.posX, fillY - this.frameHeight - constants120[27], constants120[5], Fonts.labelStyle);
                    } else if (intsEqual(this.damage, constants120[3])) {
                        Fonts.highlight.drawString(gfx, Labels.statusTexts[this.damage], this.posX, fillY - this.frameHeight - constants120[27], constants120[5], Fonts.labelStyle);
                    }
                    // With a label shown, the marker sits at offset constants120[29]; without one,
                    // it uses constants120[16]. The two offsets keep the marker positioned
                    // relative to the label.
                    if (isNonZero100(this.active ? 1 : 0)) {
                        TileSheet.drawTile(gfx, constants120[201], this.posX, fillY - this.frameHeight - constants120[29], constants120[1], constants120[34]);
                    }
                } else if (isNonZero100(this.active ? 1 : 0)) {
                    TileSheet.drawTile(gfx, constants120[201], this.posX, fillY - this.frameHeight - constants120[16], constants120[1], constants120[34]);
                }
            } else if (isPositive(this.damage)) {
                if (intsEqual(this.damage, constants120[4])) {
                    Fonts.regular.drawString(gfx, Labels.statusTexts[this.damage], this.posX, drawY - this.frameHeight - constants120[21], constants120[5], Fonts.labelStyle);
                } else if (intsEqual(this.damage, constants120[5])) {
                    Fonts.regular.drawString(gfx, Labels.statusTexts[this.damage], this.posX, drawY - this.frameHeight - constants120[21], constants120[5], Fonts.labelStyle);
                } else if (intsEqual(this.damage, constants120[3])) {
                    Fonts.highlight.drawString(gfx, Labels.statusTexts[this.damage], this.posX, drawY - this.frameHeight - constants120[21], constants120[5], Fonts.labelStyle);
                }
                if (isNonZero100(this.active ? 1 : 0)) {
                    TileSheet.drawTile(gfx, constants120[201], this.posX, drawY - this.frameHeight - constants120[23], constants120[1], constants120[34]);
                }
            } else if (isNonZero100(this.active ? 1 : 0)) {
                TileSheet.drawTile(gfx, constants120[201], this.posX, drawY - this.frameHeight - constants120[6], constants120[1], constants120[34]);
            }

            // active2 alternates between two tiles at half the frame height, chosen by the
            // frameCount test on each paint.
            if (isNonZero100(this.active2 ? 1 : 0)) {
                if (isFlagSet(GameClock.frameCount % constants120[5])) {
                    TileSheet.drawTile(gfx, constants120[202], this.posX, drawY - this.frameHeight / constants120[5], constants120[1], constants120[3]);
                } else {
                    TileSheet.drawTile(gfx, constants120[203], this.posX, drawY - this.frameHeight / constants120[5], constants120[1], constants120[3]);
                }
            }

            // attacking draws its tile at the body's y, not above the frame.
            if (isNonZero100(this.attacking ? 1 : 0)) {
                TileSheet.drawTile(gfx, constants120[204], this.posX, drawY, constants120[1], constants120[34]);
            }

            if (isNonZero100(this.airborne ? 1 : 0)) {
                int phase;
                // phase is frameCount modulo constants120[7]. Phases rejected by the zero test or
                // equal to entry 4 draw tile 207, and entries 5 and 3 draw tile 206. Of the rest,
                // only entries 2 and 6 draw tile 205, and any other phase draws nothing.
                if (isNonZero100(phase = GameClock.frameCount % constants120[7]) && intsDiffer(phase, constants120[4])) {
                    if (intsDiffer(phase, constants120[5]) && intsDiffer(phase, constants120[3])) {
                        if (!intsDiffer(phase, constants120[2]) || intsEqual(phase, constants120[6])) {
                            TileSheet.drawTile(gfx, constants120[205], this.posX, drawY - this.frameHeight - constants120[6], constants120[1], constants120[3]);
                        }
                    } else {
                        TileSheet.drawTile(gfx, constants120[206], this.posX, drawY - this.frameHeight - constants120[6], constants120[1], constants120[3]);
                    }
                } else {
                    TileSheet.drawTile(gfx, constants120[207], this.posX, drawY - this.frameHeight - constants120[6], constants120[1], constants120[3]);
                }
            }

            // cycle the death effect around the sprite
            if (isNonZero100(this.dead ? 1 : 0)) {
                int phase;
                // The death effect uses frameCount modulo constants120[17], and each matched phase
                // draws one of tiles 208 to 211 at one of four spots. This first group of four
                // phases uses posX - frameWidth / constants120[5] at drawY - frameHeight +
                // frameHeight / constants120[2]. Phases matching none of the sixteen tests draw
                // nothing on that paint.
                if (isFlagSet(phase = GameClock.frameCount % constants120[17])) {
                    TileSheet.drawTile(
                            gfx,
                            constants120[208],
                            this.posX - this.frameWidth / constants120[5],
                            drawY - this.frameHeight + this.frameHeight / constants120[2],
                            constants120[1],
                            constants120[3]
                    );
                } else if (intsEqual(phase, constants120[4])) {
                    TileSheet.drawTile(
                            gfx,
                            constants120[209],
                            this.posX - this.frameWidth / constants120[5],
                            drawY - this.frameHeight + this.frameHeight / constants120[2],
                            constants120[1],
                            constants120[3]
                    );
                } else if (intsEqual(phase, constants120[5])) {
                    TileSheet.drawTile(
                            gfx,
                            constants120[210],
                            this.posX - this.frameWidth / constants120[5],
                            drawY - this.frameHeight + this.frameHeight / constants120[2],
                            constants120[1],
                            constants120[3]
                    );
                } else if (intsEqual(phase, constants120[3])) {
                    TileSheet.drawTile(
                            gfx,
                            constants120[211],
                            this.posX - this.frameWidth / constants120[5],
                            drawY - this.frameHeight + this.frameHeight / constants120[2],
                            constants120[1],
                            constants120[3]
                    );
                } else if (intsEqual(phase, constants120[2])) {
                    // The second group moves the tile to posX + frameWidth / constants120[5] at
                    // drawY - frameHeight and steps through the same four tiles in the same order.
                    TileSheet.drawTile(
                            gfx,
                            constants120[208],
                            this.posX + this.frameWidth / constants120[5],
                            drawY - this.frameHeight,
                            constants120[1],
                            constants120[3]
                    );
                } else if (intsEqual(phase, constants120[6])) {
                    TileSheet.drawTile(
                            gfx,
                            constants120[209],
                            this.posX + this.frameWidth / constants120[5],
                            drawY - this.frameHeight,
                            constants120[1],
                            constants120[3]
                    );
                } else if (intsEqual(phase, constants120[7])) {
                    TileSheet.drawTile(
                            gfx,
                            constants120[210],
                            this.posX + this.frameWidth / constants120[5],
                            drawY - this.frameHeight,
                            constants120[1],
                            constants120[3]
                    );
                } else if (intsEqual(phase, constants120[9])) {
                    TileSheet.drawTile(
                            gfx,
                            constants120[211],
                            this.posX + this.frameWidth / constants120[5],
                            drawY - this.frameHeight,
                            constants120[1],
                            constants120[3]
                    );
                } else if (intsEqual(phase, constants120[8])) {
                    // The third group draws at posX - frameWidth / constants120[5] on the body's
                    // own y, drawY.
                    TileSheet.drawTile(
                            gfx,
                            constants120[208],
                            this.posX - this.frameWidth / constants120[5],
                            drawY,
                            constants120[1],
                            constants120[3]
                    );
                } else if (intsEqual(phase, constants120[10])) {
                    TileSheet.drawTile(
                            gfx,
                            constants120[209],
                            this.posX - this.frameWidth / constants120[5],
                            drawY,
                            constants120[1],
                            constants120[3]
                    );
                } else if (intsEqual(phase, constants120[11])) {
                    TileSheet.drawTile(
                            gfx,
                            constants120[210],
                            this.posX - this.frameWidth / constants120[5],
                            drawY,
                            constants120[1],
                            constants120[3]
                    );
                } else if (intsEqual(phase, constants120[12])) {
                    TileSheet.drawTile(
                            gfx,
                            constants120[211],
                            this.posX - this.frameWidth / constants120[5],
                            drawY,
                            constants120[1],
                            constants120[3]
                    );
                } else if (intsEqual(phase, constants120[13])) {
                    // The fourth group draws at posX + frameWidth / constants120[5] at drawY -
                    // frameHeight / constants120[2], again stepping through tiles 208 to 211.
                    TileSheet.drawTile(
                            gfx,
                            constants120[208],
                            this.posX + this.frameWidth / constants120[5],
                            drawY - this.frameHeight / constants120[2],
                            constants120[1],
                            constants120[3]
                    );
                } else if (intsEqual(phase, constants120[14])) {
                    TileSheet.drawTile(
                            gfx,
                            constants120[209],
                            this.posX + this.frameWidth / constants120[5],
                            drawY - this.frameHeight / constants120[2],
                            constants120[1],
                            constants120[3]
                    );
                } else if (intsEqual(phase, constants120[15])) {
                    TileSheet.drawTile(
                            gfx,
                            constants120[210],
                            this.posX + this.frameWidth / constants120[5],
                            drawY - this.frameHeight / constants120[2],
                            constants120[1],
                            constants120[3]
                    );
                } else if (intsEqual(phase, constants120[16])) {
                    TileSheet.drawTile(
                            gfx,
                            constants120[211],
                            this.posX + this.frameWidth / constants120[5],
                            drawY - this.frameHeight / constants120[2],
                            constants120[1],
                            constants120[3]
                    );
                }
            }
        }

    }
}
