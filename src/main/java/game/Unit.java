/*
 * Draws a unit each frame, and only while the inherited isBlocked() check passes. The sprite comes
 * from the UnitDefinition picked by action: a vertical bob offset is applied first, then the
 * sprite is drawn as a multi-part animated frame, a single image, or an image that shrinks over
 * time. After the sprite, the selected unit gets a health bar and an attackPower label, and every
 * unit gets status effects driven by its flags and phased by GameLoop.frameCounter. The draw
 * position, frame, sequenceIndex and bobIndex carry over between calls. Every comparison reads the
 * static constants37 table by index, and the field initializers read it too, so it must be filled
 * before any Unit is constructed.
 */
package game;

public final class Unit extends Actor {
    /**
     * Shared table indexed by action; render reads definitions[action] outside its try block, so
     * an action outside the array's range throws out of render.
     */
    public static UnitDefinition[] definitions;
    /**
     * Current health; it is the numerator of the health bar percentage.
     */
    public int health;
    /**
     * render uses this as the bar's full-health value, raised to health when it is smaller, so the
     * fill never exceeds the bar.
     */
    public int collisionMode;
    public int posX;
    public int posY;
    /**
     * Index into definition.images on the single-image paths and into currentTile().frames on the
     * part paths; the sequence path overwrites it from frameOrder.
     */
    private int frame;
    /**
     * On the first part path a positive value draws unflipped with offsets added, and anything
     * else flips and subtracts offsets; the sequence path instead tests equality with entry 4 of
     * constants37.
     */
    public int mirrored = Unit.constants37[4];
    public int state;
    public int counter;
    public int stepCounter;
    public int frameWidth;
    public int frameHeight;
    public boolean canMove;
    public boolean active2;
    public boolean arrived;
    public boolean blocked;
    public boolean blocked2;
    public int action;
    public int speed;
    public short attackPower;
    public boolean chasing;
    /**
     * Start time in milliseconds for the shrinking draw; render only reads it, and while it stays
     * 0 the elapsed time exceeds 1200 ms, so that path draws no sprite.
     */
    private long lastFrameTime = 0L;
    /**
     * True exactly when entry 4 of constants37 is non-zero at construction.
     */
    public boolean enabled = Unit.constants37[4] != 0;
    /**
     * Position in GameCanvas.bobOffsets; a byte, advanced and wrapped in render.
     */
    private byte bobIndex;
    /**
     * Position in currentTile().frameOrder for the sequenced animation.
     */
    private int sequenceIndex;
    /**
     * Shared int table; action and state tests, offsets, colours and effect ids all read it by
     * index.
     */
    private static int[] constants37;

    public final void render(GameGraphics g) {
        // The whole body is inside this test, so nothing is drawn when isBlocked() is false.
        if (isNonZero(isBlocked() ? 1 : 0)) {
            // Local copy so the bob offset never changes posY itself; most later draws use this
            // value.
            int newPosY = this.posY;
            // For four action values the bob position advances one entry per call; other actions
            // keep the last bobIndex.
            if (!isNotEqual(this.action, constants37[191]) || !isNotEqual(this.action, constants37[192])
                    || !isNotEqual(this.action, constants37[193]) || isEqual(this.action, constants37[194])) {
                this.bobIndex += constants37[4];
                // Wraps back to entry 1 of constants37 once the index passes the array length
                // minus entry 4, keeping it inside bobOffsets.
                if (isGreater(this.bobIndex, GameCanvas.bobOffsets.length - constants37[4])) {
                    this.bobIndex = (byte) constants37[1];
                }
            }
            // The offset is added only when bobIndex exceeds entry 124, so lower indices leave the
            // sprite at posY.
            if (isGreater(this.bobIndex, constants37[124])) {
                newPosY += GameCanvas.bobOffsets[this.bobIndex];
            }

            // Looked up before the try, so a bad action index is not caught below.
            UnitDefinition definition = Unit.definitions[this.action];
            // Non-chasing units measure the first image once and cache the size while it is zero,
            // whereas chasing units get a fixed size from the table on every call.
            if (isZero(this.chasing ? 1 : 0)) {
                if (isZero(this.frameWidth)) {
                    this.frameWidth = GameGraphics.imageWidth(definition.images[constants37[1]]);
                }
                if (isZero(this.frameHeight)) {
                    this.frameHeight = GameGraphics.imageHeight(definition.images[constants37[1]]);
                }
            } else {
                this.frameWidth = constants37[41];
                this.frameHeight = constants37[41];
            }

            // Called before any sprite drawing; drawEntitiesOffset is called after it, with the
            // same position.
            this.drawEntities(g, this.posX, newPosY, constants37[1]);
            // Any exception while drawing the sprite is printed here, and render then goes on to
            // the bar and effects.
            try {
                int flipMode;
                // Flip for the single-image draws: positive mirrored gives entry 1, otherwise
                // entry 5.
                if (isPositive(this.mirrored)) {
                    flipMode = constants37[1];
                } else {
                    flipMode = constants37[5];
                }
                int flipMode2 = flipMode;
                // One action value is always drawn with transform entry 1 regardless of mirroring.
                if (isEqual(this.action, constants37[195])) {
                    flipMode2 = constants37[1];
                }

                // The shrinking branch below is taken only when action equals one of two values
                // and state equals entry 4; every other case uses normal drawing.
                if (isNotEqual(this.action, constants37[99]) && !isEqual(this.action, constants37[100])
                        || !isEqual(this.state, constants37[4])) {
                    // Chasing units are built from frame parts, and nothing is drawn for them when
                    // currentTile().frames is null.
                    if (isNonZero(this.chasing ? 1 : 0)) {
                        if (isNotNull(currentTile().frames)) {
                            // Actions below entry 190 draw the current frame as it stands, without
                            // advancing the animation.
                            if (isLess(this.action, constants37[190])) {
                                AnimationFrame animationFrame = currentTile().frames[this.frame];
                                for (int part = constants37[1]; !isAtLeast(part, animationFrame.offsetsX.length); part++) {
                                    UnitDefinition tile = currentTile();
                                    byte regionIndex = animationFrame.partIndices[part];
                                    ImageRegion region = tile.regions[regionIndex];
                                    // Mirroring switches the transform, subtracts the part's x
                                    // offset instead of adding it, and changes the anchor from
                                    // entry 21 to entry 25.
                                    if (isPositive(this.mirrored)) {
                                        g.drawRegion(currentTile().images[constants37[1]], region.x, region.y, region.width,
                                                region.height, constants37[1], this.posX + animationFrame.offsetsX[part],
                                                newPosY + animationFrame.offsetsY[part] - constants37[4], constants37[21]);
                                    } else {
                                        g.drawRegion(currentTile().images[constants37[1]], region.x, region.y, region.width,
                                                region.height, constants37[5], this.posX - animationFrame.offsetsX[part],
                                                newPosY + animationFrame.offsetsY[part] - constants37[4], constants37[25]);
                                    }
                                }
                            } else {
                                // sprite assembled from regions of the first image, frame order cycling every other tick
                                try {
                                    // The frame advances only when frameCounter is divisible by
                                    // entry 5 and state is not entry 3; otherwise the same frame
                                    // is redrawn.
                                    if (isZero(GameLoop.frameCounter % constants37[5])
                                            && isNotEqual(this.state, constants37[3])) {
                                        this.sequenceIndex += constants37[4];
                                        // Past the last frameOrder index the sequence restarts at
                                        // entry 1.
                                        if (isGreater(this.sequenceIndex, currentTile().frameOrder.length - constants37[4])) {
                                            this.sequenceIndex = constants37[1];
                                        }
                                        this.frame = currentTile().frameOrder[this.sequenceIndex];
                                    }
                                    AnimationFrame animationFrame = currentTile().frames[this.frame];
                                    for (int part = constants37[1]; !isAtLeast(part, animationFrame.offsetsX.length); part++) {
                                        // Parts whose partVisible value is zero are skipped.
                                        if (isNonZero(animationFrame.partVisible[part])) {
                                            UnitDefinition tile = currentTile();
                                            byte regionIndex = animationFrame.partIndices[part];
                                            ImageRegion region = tile.regions[regionIndex];
                                            int regionX = region.x;
                                            int regionY = region.y;
                                            int regionWidth = region.width;
                                            int regionHeight = region.height;
                                            int offsetX = animationFrame.offsetsX[part];
                                            short offsetY = animationFrame.offsetsY[part];
                                            // clip the region to the image bounds
                                            if (isGreater(regionX, currentTile().images[constants37[1]].getWidth())) {
                                                regionX = constants37[1];
                                            }
                                            if (isGreater(regionY, currentTile().images[constants37[1]].getHeight())) {
                                                regionY = constants37[1];
                                            }
                                            if (isGreater(regionX + regionWidth, currentTile().images[constants37[1]].getWidth())) {
                                                regionWidth = currentTile().images[constants37[1]].getWidth() - regionX;
                                            }
                                            if (isGreater(regionY + regionHeight, currentTile().images[constants37[1]].getHeight())) {
                                                regionHeight = currentTile().images[constants37[1]].getHeight() - regionY;
                                            }
                                            int partFlip;
                                            // A part flag equal to entry 4 selects transform entry
                                            // 5; any other value gives entry 1.
                                            if (isEqual(animationFrame.partFlips[part], constants37[4])) {
                                                partFlip = constants37[5];
                                            } else {
                                                partFlip = constants37[1];
                                            }
                                            int transform = partFlip;
                                            // Mirroring swaps the two transforms and reflects the
                                            // offset about posX, so an offset of 5 with width 10
                                            // becomes -15 and the part's right edge lands at posX
                                            // - 5.
                                            if (isEqual(this.mirrored, constants37[4])) {
                                                if (isEqual(transform, constants37[5])) {
                                                    transform = constants37[1];
                                                    offsetX = -(offsetX + regionWidth);
                                                } else {
                                                    transform = constants37[5];
                                                    offsetX = -(offsetX + regionWidth);
                                                }
                                            }
                                            // Drawn at posY instead of newPosY, so these parts do
                                            // not follow the bob offset.
                                            g.drawRegion(currentTile().images[constants37[1]], regionX, regionY, regionWidth,
                                                    regionHeight, transform, this.posX + offsetX, this.posY + offsetY,
                                                    constants37[1]);
                                        }
                                    }
                                } catch (Exception e1) {
                                    // On failure the stack trace and a message ending with the
                                    // action value are printed, and no further parts of that frame
                                    // are drawn.
                                    e1.printStackTrace();
                                    System.err.println(String.valueOf(new StringBuilder(StringDecoder.decode(""))
                                            .append(this.action)));
                                }
                                // Outside the inner try, so drawExtras runs even when a part
                                // failed.
                                this.drawExtras(g);
                            }
                        }
                    } else if (isEqual(this.action, constants37[125]) && isNotEqual(this.state, constants37[8])) {
                        // Whole image definition.images[frame] at full size with flipMode2.
                        g.drawRegion(definition.images[this.frame], constants37[1], constants37[1],
                                GameGraphics.imageWidth(definition.images[this.frame]),
                                GameGraphics.imageHeight(definition.images[this.frame]), flipMode2, this.posX, newPosY,
                                DrawConstants.delta);
                    } else {
                        // Same full-size single-image draw for every remaining non-chasing case.
                        g.drawRegion(definition.images[this.frame], constants37[1], constants37[1],
                                GameGraphics.imageWidth(definition.images[this.frame]),
                                GameGraphics.imageHeight(definition.images[this.frame]), flipMode2, this.posX, newPosY,
                                DrawConstants.delta);
                    }
                } else {
                    // shrinking sprite over time
                    long now = System.currentTimeMillis();
                    // Elapsed time since lastFrameTime picks the height: under 400 ms full height,
                    // under 800 ms scaled by entries 3 and 6, under 1200 ms divided by entry 3,
                    // and after that no sprite; for example, 500 ms takes the second branch.
                    if (isNegative(compareLongs(now - this.lastFrameTime, 400L))) {
                        g.drawRegion(definition.images[this.frame], constants37[1], constants37[1],
                                GameGraphics.imageWidth(definition.images[this.frame]),
                                GameGraphics.imageHeight(definition.images[this.frame]), flipMode2, this.posX, newPosY,
                                DrawConstants.delta);
                    } else if (isNegative(compareLongs(now - this.lastFrameTime, 800L))) {
                        g.drawRegion(definition.images[this.frame], constants37[1], constants37[1],
                                GameGraphics.imageWidth(definition.images[this.frame]),
                                constants37[3] * GameGraphics.imageHeight(definition.images[this.frame]) / constants37[6],
                                flipMode2, this.posX, newPosY, DrawConstants.delta);
                    } else if (isNegative(compareLongs(now - this.lastFrameTime, 1200L))) {
                        g.drawRegion(definition.images[this.frame], constants37[1], constants37[1],
                                GameGraphics.imageWidth(definition.images[this.frame]),
                                GameGraphics.imageHeight(definition.images[this.frame]) / constants37[3], flipMode2,
                                this.posX, newPosY, DrawConstants.delta);
                    }

                    // frameCounter modulo entry 8 selects one of three effects by range; phases at
                    // or above entry 7 draw none.
                    if (isLess(GameLoop.frameCounter % constants37[8], constants37[5])) {
                        EffectRenderer.drawEffect(g, constants37[196], this.posX, newPosY, constants37[1], DrawConstants.delta);
                    } else if (isLess(GameLoop.frameCounter % constants37[8], constants37[2])) {
                        EffectRenderer.drawEffect(g, constants37[197], this.posX, newPosY, constants37[1], DrawConstants.delta);
                    } else if (isLess(GameLoop.frameCounter % constants37[8], constants37[7])) {
                        EffectRenderer.drawEffect(g, constants37[198], this.posX, newPosY, constants37[1], DrawConstants.delta);
                    }
                }

                // Runs after the sprite, but is skipped when the sprite drawing threw.
                this.drawEntitiesOffset(g, this.posX, newPosY, constants37[1]);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            // The bar's y starts at the bobbed position and may be raised for two actions.
            int barY = newPosY;
            // The bar is shown only for the unit that GameCanvas reports as selected, compared
            // with equals, and only when state is not entry 4.
            if (isNotNull(GameCanvas.getInstance().selectedUnit)
                    && isNonZero(GameCanvas.getInstance().selectedUnit.equals(this) ? 1 : 0)
                    && isNotEqual(this.state, constants37[4])) {
                if (isNonZero(this.chasing ? 1 : 0)) {
                    int maxHealth;
                    // maxHealth is the larger of collisionMode and health.
                    if (isLess(maxHealth = this.collisionMode, this.health)) {
                        maxHealth = this.health;
                    }
                    // Computed in long so health times 100 cannot overflow int; for example,
                    // health 30 against max 120 gives 25.
                    int percent = (int) (this.health * 100L / maxHealth);
                    int newFrameWidth = this.frameWidth;
                    int barHeight = constants37[2];
                    // In this branch chasing is true, so the condition always holds and the bar
                    // always uses the taller height and the widened width.
                    if (!isNotEqual(this.attackPower, constants37[4]) || !isNotEqual(this.attackPower, constants37[5])
                            || !isNotEqual(this.attackPower, constants37[3]) || isNonZero(this.chasing ? 1 : 0)) {
                        barHeight = constants37[7];
                        newFrameWidth += newFrameWidth / constants37[5];
                    }
                    // Two extra pixels so the outline frames the sprite width.
                    newFrameWidth += 2;
                    int width;
                    // Fill width is the bar width times percent over entry 101, never below entry
                    // 5, so a nearly dead unit still shows some fill.
                    if (isLess(width = newFrameWidth * percent / constants37[101], constants37[5])) {
                        width = constants37[5];
                    }
                    // Two actions lift the bar by entry 21.
                    if (!isNotEqual(this.action, constants37[162]) || isEqual(this.action, constants37[168])) {
                        barY = newPosY - constants37[21];
                    }
                    // Two actions draw an effect in place of the bar.
                    if (isNotEqual(this.action, constants37[159]) && isNotEqual(this.action, constants37[173])) {
                        // Three layers: a full-width background in colour entry 199, the fill in
                        // frameIndex() colour, then an outline in colour entry 1.
                        g.setColor(constants37[199]);
                        g.fillRect(this.posX - newFrameWidth / constants37[5] - constants37[4],
                                barY - this.frameHeight - constants37[13], newFrameWidth, barHeight);
                        g.setColor(frameIndex());
                        g.fillRect(this.posX - newFrameWidth / constants37[5] - constants37[4],
                                barY - this.frameHeight - constants37[13], width, barHeight);
                        g.setColor(constants37[1]);
                        g.drawRect(this.posX - newFrameWidth / constants37[5] - constants37[4],
                                barY - this.frameHeight - constants37[13], newFrameWidth, barHeight);
                    } else {
                        EffectRenderer.drawEffect(g, constants37[200], this.posX, barY - this.frameHeight, constants37[1],
                                constants37[34]);
                    }
                } else {
                    // Non-chasing branch; it matches the one above except for the width rule
                    // below.
                    int maxHealth;
                    if (isLess(maxHealth = this.collisionMode, this.health)) {
                        maxHealth = this.health;
                    }
                    int percent = (int) (this.health * 100L / maxHealth);
                    int newFrameWidth = this.frameWidth;
                    // Actions above entry 158 start from the frame width divided by entry 5.
                    if (isGreater(this.action, constants37[158])) {
                        newFrameWidth = this.frameWidth / constants37[5];
                    }
                    int barHeight = constants37[2];
                    // Here the taller, wider bar applies only for the three attackPower values
                    // checked.
                    if (!isNotEqual(this.attackPower, constants37[4]) || !isNotEqual(this.attackPower, constants37[5])
                            || !isNotEqual(this.attackPower, constants37[3]) || isNonZero(this.chasing ? 1 : 0)) {
                        barHeight = constants37[7];
                        newFrameWidth += newFrameWidth / constants37[5];
                    }
                    newFrameWidth += 2;
                    int width;
                    // Same lower clamp on the fill width as in the chasing branch.
                    if (isLess(width = newFrameWidth * percent / constants37[101], constants37[5])) {
                        width = constants37[5];
                    }
                    if (!isNotEqual(this.action, constants37[162]) || isEqual(this.action, constants37[168])) {
                        barY = newPosY - constants37[21];
                    }
                    // Same three-layer bar, or an effect for the two excluded actions.
                    if (isNotEqual(this.action, constants37[159]) && isNotEqual(this.action, constants37[173])) {
                        g.setColor(constants37[199]);
                        g.fillRect(this.posX - newFrameWidth / constants37[5] - constants37[4],
                                barY - this.frameHeight - constants37[13], newFrameWidth, barHeight);
                        g.setColor(frameIndex());
                        g.fillRect(this.posX - newFrameWidth / constants37[5] - constants37[4],
                                barY - this.frameHeight - constants37[13], width, barHeight);
                        g.setColor(constants37[1]);
                        g.drawRect(this.posX - newFrameWidth / constants37[5] - constants37[4],
                                barY - this.frameHeight - constants37[13], newFrameWidth, barHeight);
                    } else {
                        EffectRenderer.drawEffect(g, constants37[200], this.posX, barY - this.frameHeight, constants37[1],
                                constants37[34]);
                    }
                }

                // The label comes from Texts.powerLabels indexed by attackPower: two values use
                // the small font and the third the large font, placed above the bar.
                if (isPositive(this.attackPower)) {
                    if (isEqual(this.attackPower, constants37[4])) {
                        Fonts.smallFont.drawString(g, Texts.powerLabels[this.attackPower], this.posX,
                                barY - this.frameHeight - constants37[27], constants37[5], Fonts.textColor);
                    } else if (isEqual(this.attackPower, constants37[5])) {
                        Fonts.smallFont.drawString(g, Texts.powerLabels[this.attackPower], this.posX,
                                barY - this.frameHeight - constants37[27], constants37[5], Fonts.textColor);
                    } else if (isEqual(this.attackPower, constants37[3])) {
                        Fonts.largeFont.drawString(g, Texts.powerLabels[this.attackPower], this.posX,
                                barY - this.frameHeight - constants37[27], constants37[5], Fonts.textColor);
                    }

                    // With a label, the canMove marker sits entry 29 above the frame top; without
                    // one it sits at entry 16.
                    if (isNonZero(this.canMove ? 1 : 0)) {
                        EffectRenderer.drawEffect(g, constants37[201], this.posX, barY - this.frameHeight - constants37[29],
                                constants37[1], constants37[34]);
                    }
                } else if (isNonZero(this.canMove ? 1 : 0)) {
                    EffectRenderer.drawEffect(g, constants37[201], this.posX, barY - this.frameHeight - constants37[16],
                            constants37[1], constants37[34]);
                }
            } else if (isPositive(this.attackPower)) {
                if (isEqual(this.attackPower, constants37[4])) {
                    Fonts.smallFont.drawString(g, Texts.powerLabels[this.attackPower], this.posX,
                            newPosY - this.frameHeight - constants37[21], constants37[5], Fonts.textColor);
                } else if (isEqual(this.attackPower, constants37[5])) {
                    Fonts.smallFont.drawString(g, Texts.powerLabels[this.attackPower], this.posX,
                            newPosY - this.frameHeight - constants37[21], constants37[5], Fonts.textColor);
                } else if (isEqual(this.attackPower, constants37[3])) {
                    Fonts.largeFont.drawString(g, Texts.powerLabels[this.attackPower], this.posX,
                            newPosY - this.frameHeight - constants37[21], constants37[5], Fonts.textColor);
                }

                // Marker offset is entry 23 when a label is drawn and entry 6 when not.
                if (isNonZero(this.canMove ? 1 : 0)) {
                    EffectRenderer.drawEffect(g, constants37[201], this.posX, newPosY - this.frameHeight - constants37[23],
                            constants37[1], constants37[34]);
                }
            } else if (isNonZero(this.canMove ? 1 : 0)) {
                EffectRenderer.drawEffect(g, constants37[201], this.posX, newPosY - this.frameHeight - constants37[6],
                        constants37[1], constants37[34]);
            }

            // active2 alternates two effects at mid-height, chosen by whether frameCounter is
            // divisible by entry 5.
            if (isNonZero(this.active2 ? 1 : 0)) {
                if (isZero(GameLoop.frameCounter % constants37[5])) {
                    EffectRenderer.drawEffect(g, constants37[202], this.posX, newPosY - this.frameHeight / constants37[5],
                            constants37[1], constants37[3]);
                } else {
                    EffectRenderer.drawEffect(g, constants37[203], this.posX, newPosY - this.frameHeight / constants37[5],
                            constants37[1], constants37[3]);
                }
            }

            // Drawn at the unit's anchor position whenever blocked is set.
            if (isNonZero(this.blocked ? 1 : 0)) {
                EffectRenderer.drawEffect(g, constants37[204], this.posX, newPosY, constants37[1], constants37[34]);
            }

            // phase is frameCounter modulo entry 7: phases zero or entry 4 draw effect 207,
            // entries 5 or 3 draw 206, entries 2 or 6 draw 205, and any other phase draws nothing.
            if (isNonZero(this.blocked2 ? 1 : 0)) {
                int phase;
                if (isNonZero(phase = GameLoop.frameCounter % constants37[7]) && isNotEqual(phase, constants37[4])) {
                    if (isNotEqual(phase, constants37[5]) && isNotEqual(phase, constants37[3])) {
                        if (!isNotEqual(phase, constants37[2]) || isEqual(phase, constants37[6])) {
                            EffectRenderer.drawEffect(g, constants37[205], this.posX,
                                    newPosY - this.frameHeight - constants37[6], constants37[1], constants37[3]);
                        }
                    } else {
                        EffectRenderer.drawEffect(g, constants37[206], this.posX,
                                newPosY - this.frameHeight - constants37[6], constants37[1], constants37[3]);
                    }
                } else {
                    EffectRenderer.drawEffect(g, constants37[207], this.posX, newPosY - this.frameHeight - constants37[6],
                            constants37[1], constants37[3]);
                }
            }

            // phase is frameCounter modulo entry 17, and four groups of four phases place the
            // effects: upper left, upper right, lower left, then mid-height right; within each
            // group effects 208 to 211 play in turn, and unmatched phases draw nothing.
            if (isNonZero(this.arrived ? 1 : 0)) {
                int phase;
                if (isZero(phase = GameLoop.frameCounter % constants37[17])) {
                    EffectRenderer.drawEffect(g, constants37[208], this.posX - this.frameWidth / constants37[5],
                            newPosY - this.frameHeight + this.frameHeight / constants37[2], constants37[1], constants37[3]);
                } else if (isEqual(phase, constants37[4])) {
                    EffectRenderer.drawEffect(g, constants37[209], this.posX - this.frameWidth / constants37[5],
                            newPosY - this.frameHeight + this.frameHeight / constants37[2], constants37[1], constants37[3]);
                } else if (isEqual(phase, constants37[5])) {
                    EffectRenderer.drawEffect(g, constants37[210], this.posX - this.frameWidth / constants37[5],
                            newPosY - this.frameHeight + this.frameHeight / constants37[2], constants37[1], constants37[3]);
                } else if (isEqual(phase, constants37[3])) {
                    EffectRenderer.drawEffect(g, constants37[211], this.posX - this.frameWidth / constants37[5],
                            newPosY - this.frameHeight + this.frameHeight / constants37[2], constants37[1], constants37[3]);
                } else if (isEqual(phase, constants37[2])) {
                    EffectRenderer.drawEffect(g, constants37[208], this.posX + this.frameWidth / constants37[5],
                            newPosY - this.frameHeight, constants37[1], constants37[3]);
                } else if (isEqual(phase, constants37[6])) {
                    EffectRenderer.drawEffect(g, constants37[209], this.posX + this.frameWidth / constants37[5],
                            newPosY - this.frameHeight, constants37[1], constants37[3]);
                } else if (isEqual(phase, constants37[7])) {
                    EffectRenderer.drawEffect(g, constants37[210], this.posX + this.frameWidth / constants37[5],
                            newPosY - this.frameHeight, constants37[1], constants37[3]);
                } else if (isEqual(phase, constants37[9])) {
                    EffectRenderer.drawEffect(g, constants37[211], this.posX + this.frameWidth / constants37[5],
                            newPosY - this.frameHeight, constants37[1], constants37[3]);
                } else if (isEqual(phase, constants37[8])) {
                    EffectRenderer.drawEffect(g, constants37[208], this.posX - this.frameWidth / constants37[5], newPosY,
                            constants37[1], constants37[3]);
                } else if (isEqual(phase, constants37[10])) {
                    EffectRenderer.drawEffect(g, constants37[209], this.posX - this.frameWidth / constants37[5], newPosY,
                            constants37[1], constants37[3]);
                } else if (isEqual(phase, constants37[11])) {
                    EffectRenderer.drawEffect(g, constants37[210], this.posX - this.frameWidth / constants37[5], newPosY,
                            constants37[1], constants37[3]);
                } else if (isEqual(phase, constants37[12])) {
                    EffectRenderer.drawEffect(g, constants37[211], this.posX - this.frameWidth / constants37[5], newPosY,
                            constants37[1], constants37[3]);
                } else if (isEqual(phase, constants37[13])) {
                    EffectRenderer.drawEffect(g, constants37[208], this.posX + this.frameWidth / constants37[5],
                            newPosY - this.frameHeight / constants37[2], constants37[1], constants37[3]);
                } else if (isEqual(phase, constants37[14])) {
                    EffectRenderer.drawEffect(g, constants37[209], this.posX + this.frameWidth / constants37[5],
                            newPosY - this.frameHeight / constants37[2], constants37[1], constants37[3]);
                } else if (isEqual(phase, constants37[15])) {
                    EffectRenderer.drawEffect(g, constants37[210], this.posX + this.frameWidth / constants37[5],
                            newPosY - this.frameHeight / constants37[2], constants37[1], constants37[3]);
                } else if (isEqual(phase, constants37[16])) {
                    EffectRenderer.drawEffect(g, constants37[211], this.posX + this.frameWidth / constants37[5],
                            newPosY - this.frameHeight / constants37[2], constants37[1], constants37[3]);
                }
            }
        }
    }
}
