/*
 * Drives automated turns: runTurn repeatedly picks the movable active entity with the lowest
 * offset. It then either hands a whole offset group to finishTurn or upgrades the chosen entity by
 * consuming stored entities whose profile.glyphX falls in a range chosen by offset. Both paths
 * follow the same pattern: select through Commands, confirm with Sync.poll, read the result slot
 * from EntityIndex.defaultZoom, and feed an upgrade a filler array built from
 * Board.storedEntities. When nothing is movable or storage cannot cover an upgrade, combinePieces
 * merges stored pieces of equal glyphX in groups of four or sixteen. State is shared through
 * statics such as Board, GameState and EntityIndex, and stored slots are nulled as entities are
 * handed to commands.
 */
package game;

public class TurnRunner {

    /**
     * Loops until some step returns; each pass handles one entity, and the only path that repeats
     * is a completed upgrade whose prize is back in storage and released with a successful poll.
     */
    static void runTurn() {
        while (true) {
            // pick the movable active entity with the lowest offset
            Entity best = null;
            // The outer loop stops at the first movable entity, and the inner loop scans only
            // later slots, so best ends as the lowest offset and, on ties, the earliest slot.
            for (int i = 0; i < Board.getInstance().activeEntities.length; ++i) {
                if (Board.getInstance().activeEntities[i] == null || !isMovable(Board.getInstance().activeEntities[i]))
                    continue;
                best = Board.getInstance().activeEntities[i];
                for (int k = i + 1; k < Board.getInstance().activeEntities.length; ++k) {
                    if (Board.getInstance().activeEntities[k] == null || !isMovable(Board.getInstance().activeEntities[k]))
                        continue;
                    if (Board.getInstance().activeEntities[k].offset < best.offset)
                        best = Board.getInstance().activeEntities[k];
                }
                break;
            }
            // With no movable entity left the turn ends, after a merge pass when autoMerge is on;
            // the true flag makes combinePieces also take stored entities of glyphX mergeLimit - 1
            // afterwards.
            if (best == null) {
                if (Board.autoMerge)
                    combinePieces((Board.mergeLimit - 1), true);
                return;
            }
            // These offsets return once finishTurn has run for their group, so the entity is not
            // taken again through the range selection below.
            if (best.offset == 15) {
                if ((best.isCompact() || best.isWide()) && !best.isHeader())
                    finishTurn(best.offset, 7);
                if (best.isHeader())
                    finishTurn(best.offset, 8);
                if (best.isCompact() || best.isWide() || best.isHeader())
                    return;
            }
            if (best.offset >= 11 && best.offset <= 14) {
                finishTurn(best.offset, 7);
                return;
            }
            // These Layout-based offsets are handled as whole groups: finishTurn gathers every
            // movable entity at that offset and upgrades them with stored entities of the given
            // glyphX.
            if (best.offset == (Layout.get().spacing - 1)) {
                finishTurn(best.offset, Layout.get().stride);
                return;
            }
            if (best.offset == (Layout.get().offsetY + 1)) {
                finishTurn(best.offset, Layout.get().stride);
                return;
            }
            if (best.offset == Layout.get().offsetX) {
                finishTurn(best.offset, EntityIndex.combo);
                return;
            }
            // min and max bound the glyphX of stored entities that may serve as fillers; any
            // offset not matched above reaches this selection, and one not listed below gets
            // originX to padding.
            int min;
            int max;
            if (best.offset == Layout.get().offsetY) {
                if (best.isHeader()) {
                    min = Layout.get().stride;
                    max = Layout.get().offsetX;
                } else {
                    min = Layout.get().lastIndex - 10;
                    max = Layout.get().stride;
                }
            } else if (best.offset == Layout.get().stride) {
                min = Layout.get().padding;
                max = Layout.get().lastIndex - 10;
            } else if (best.offset == (Layout.get().padding + 1)) {
                min = Layout.get().padding;
                if (best.isHeader())
                    max = Layout.get().lastIndex - 10;
                else
                    max = Layout.get().padding;
            } else if (best.offset == Layout.get().padding) {
                min = Layout.get().originY - 10;
                max = Layout.get().padding;
            } else if (best.offset == (Layout.get().originY - 10)) {
                min = Layout.get().margin;
                max = Layout.get().padding;
            } else if (best.offset == Layout.get().margin) {
                if (best.isHeader())
                    min = Layout.get().originX + 1;
                else
                    min = Layout.get().originX;
                max = Layout.get().padding;
            } else {
                min = Layout.get().originX;
                max = Layout.get().padding;
            }
            // glyphX is the divisor of the percentage ratio, index is the ratio the fillers must
            // reach, and glyphY is compared with the board budget.
            EntityMetrics sb = new EntityMetrics(best);
            int glyphX = sb.glyphX;
            int glyphY = sb.glyphY;
            int sbIndex = sb.index;
            int fee = 0;
            // fee totals the weights of every eligible stored entity, the most that fillers could
            // contribute to this upgrade.
            for (int co = 0; co < Board.getInstance().storedEntities.length; ++co) {
                Entity d = Board.getInstance().storedEntities[co];
                if ((d != null) && (d.profile.glyphY == 26) && (d.profile.glyphX >= min) && (d.profile.glyphX <= max))
                    fee += GameState.weights[d.profile.glyphX];
            }
            // The ratio is whole percent: fee 30 and glyphX 20 give 150, so an index of 200 cannot
            // be reached and the turn ends by merging the glyphX values below min instead. glyphX
            // is a divisor here, so it must not be zero.
            if (((fee * 100) / glyphX) < sbIndex || glyphY > Board.getInstance().budget) {
                if (min > 0)
                    combinePieces(min, false);
                return;
            }
            // Selecting the group is expected to leave the result slot in EntityIndex.defaultZoom,
            // which the next check reads.
            GameState.selectedId = best.group;
            Commands.get().select(best.group);
            Entity prize;
            // The upgrade goes ahead only if the poll succeeds and defaultZoom points at a
            // non-null stored slot; otherwise defaultZoom is cleared, a stored entity at that slot
            // with the same glyphX as best is released, and the turn ends.
            if (!Sync.poll() || (EntityIndex.defaultZoom < 0) || ((prize = Board.getInstance().storedEntities[EntityIndex.defaultZoom]) == null)) {
                if (EntityIndex.defaultZoom >= 0) {
                    Entity sp = Board.getInstance().storedEntities[EntityIndex.defaultZoom];
                    EntityIndex.defaultZoom = -1;
                    if (sp != null && sp.profile.glyphX == best.profile.glyphX) {
                        Commands.get().release(sp.group);
                        Sync.poll();
                    }
                }
                return;
            }
            // Clearing defaultZoom keeps a stale slot from being read on a later pass or in
            // finishTurn.
            EntityIndex.defaultZoom = -1;
            // With the guard enabled, the entity with id 37 is preferred, then id 35; if neither
            // exists a request is sent and id 35 is looked up again after a two-second pause. A
            // found entity is used with argument 5 and the guard activated.
            if (Guard.isEnabled(Guard.state)) {
                Entity shield;
                if ((shield = EntityIndex.findEntityById(37)) == null && (shield = EntityIndex.findEntityById(35)) == null) {
                    GameState.setMode(4, 0, 0);
                    Delay.sleep(100L);
                    Commands.get().request(9, 6, 1);
                    Sync.pause(2000L);
                    shield = EntityIndex.findEntityById(35);
                }
                if (shield != null) {
                    Commands.get().use(shield.group, 5);
                    Guard.activate();
                }
            }
            // If the guard is enabled but not ready, the prize is released and the turn stops here
            // without any merge.
            if (!Guard.isReady(Guard.state)) {
                GameState.selectedId = prize.group;
                Commands.get().release(prize.group);
                Sync.poll();
                return;
            }
            // The mode is set and confirmed before the prize slot is cleared and fillers are
            // gathered.
            GameState.setMode(Layout.get().stride, Layout.get().originX, Layout.get().originX);
            Sync.poll();
            GameState.mainEntity = prize;
            // Clearing the prize's slot keeps the filler scan below from taking the prize as one
            // of its own fillers.
            Board.getInstance().storedEntities[prize.group] = null;
            GameState.fillers = new Entity[18];
            int gIndex = 0;
            int fillerFee = 0;
            float fillerIndex = 0;
            // Fillers are taken in slot order and removed from storage as they are added. gIndex
            // advances only while the ratio stays below sbIndex, so the filler that reaches the
            // target stays as the last element, and the 17 check keeps writes inside the
            // 18-element array. Example: glyphX 50, weights of 20 and index 100 give ratios 40, 80
            // and 120, so three fillers are stored and the loop stops.
            for (int z = 0; z < Board.getInstance().storedEntities.length; ++z) {
                Entity filler = Board.getInstance().storedEntities[z];
                if ((filler == null) || (filler.profile.glyphY != 26) || (filler.profile.glyphX < min) || (filler.profile.glyphX > max))
                    continue;
                GameState.selectedId = filler.group;
                GameState.fillers[gIndex] = filler;
                Board.getInstance().storedEntities[z] = null;
                fillerFee += GameState.weights[filler.profile.glyphX];
                // The division is done in integers before the float conversion, so the ratio is a
                // whole percent.
                fillerIndex = (fillerFee * 100) / glyphX;
                if (fillerIndex < sbIndex) {
                    if (gIndex >= 17)
                        break;
                    ++gIndex;
                } else
                    break;
            }
            // A ratio of zero, as when no stored entity matched the range, skips the upgrade.
            if (fillerIndex > 0) {
                Delay.sleep(1000L);
                Commands.get().upgrade(GameState.mainEntity, GameState.fillers, false);
                if (Sync.poll())
                    Delay.sleep(1000L);
            }
            if (GameState.needsRefresh()) {
                GameState.screen().refresh();
            }
            // The prize slot was cleared above, so the loop carries on only if the slot has been
            // filled again by now; then the prize is released and, after a pause, another entity
            // is chosen.
            if (Board.getInstance().storedEntities[prize.group] == null)
                return;
            GameState.selectedId = prize.group;
            Commands.get().release(prize.group);
            if (!Sync.poll())
                return;
            Delay.sleep(1000L);
        }
    }

    /**
     * Handles every movable active entity at offset totally as one group, using stored fillers of
     * glyphX j. weight is the number of such fillers the group needs and children the summed
     * metric glyphY, which must fit the budget; if weight is zero or either check fails, levels
     * below j are merged instead.
     */
    private static void finishTurn(int totally, int j) {
        ObjectList vv = new ObjectList();
        int weight = 0;
        int children = 0;
        for (int i = 0; i < Board.getInstance().activeEntities.length; ++i) {
            Entity d = Board.getInstance().activeEntities[i];
            // For offset 15, a j of 8 keeps only headers and any other j keeps only non-headers,
            // matching the two calls from runTurn.
            if ((d == null) || (d.offset != totally) || !isMovable(d) || (totally == 15 && d.isHeader() != (j == 8)))
                continue;
            vv.addElement(d);
            children += new EntityMetrics(d).glyphY;
            // Example at offset 14: two compact entities and one header need 2 + 2 + 7 = 11 stored
            // fillers. The fixed offsets 11 to 15 and the Layout-based offsets below are tested
            // separately, so an offset matching both adds both amounts.
            if (totally == 15) {
                if (d.isCompact() && j == 7)
                    weight += 4;
                else if (d.isWide() && j == 7)
                    weight += 5;
                else if (d.isHeader() && j == 8)
                    weight += 4;
            }
            if (totally == 14) {
                if (d.isCompact())
                    weight += 2;
                else if (d.isWide())
                    weight += 3;
                else if (d.isHeader())
                    weight += 7;
            }
            if (totally == 13) {
                if (d.isCompact())
                    weight += 1;
                else if (d.isWide())
                    weight += 2;
                else if (d.isHeader())
                    weight += 5;
            }
            if (totally == 12) {
                if (d.isCompact())
                    weight += 1;
                else if (d.isWide())
                    weight += 2;
                else if (d.isHeader())
                    weight += 4;
            }
            if (totally == 11) {
                if (d.isCompact())
                    weight += 1;
                else if (d.isWide())
                    weight += 2;
                else if (d.isHeader())
                    weight += 5;
            }
            if (totally == (Layout.get().spacing - 1)) {
                if (d.isCompact())
                    weight += Layout.get().originX + 1;
                else if (d.isWide())
                    weight += Layout.get().margin;
                else if (d.isHeader())
                    weight += Layout.get().padding;
            } else if (totally == (Layout.get().offsetY + 1)) {
                if (d.isCompact() || d.isWide())
                    weight += Layout.get().margin - 1;
                else if (d.isHeader()) {
                    weight += Layout.get().originY - 10;
                }
            } else if (totally == Layout.get().offsetX) {
                if (j == Layout.get().stride) {
                    if (d.isCompact() || d.isWide())
                        weight += Layout.get().originX + 1;
                    else if (d.isHeader())
                        weight += Layout.get().margin;
                } else if (d.isCompact())
                    weight += Layout.get().margin;
                else if (d.isWide())
                    weight += Layout.get().originY - 10;
                else if (d.isHeader())
                    weight += Layout.get().offsetX;
            }
        }
        // total counts stored entities with glyphY 26 and glyphX j, each once regardless of its
        // weight.
        int total = 0;
        for (int i = 0; i < Board.getInstance().storedEntities.length; ++i) {
            Entity d = Board.getInstance().storedEntities[i];
            if ((d == null) || (d.profile.glyphY != 26))
                continue;
            if (d.profile.glyphX == j)
                ++total;
        }
        if ((weight > 0) && (total >= weight) && (children <= Board.getInstance().budget)) {
            Entity prize = null;
            if (Guard.isEnabled(Guard.state)) {
                if ((prize = EntityIndex.findEntityById(37)) == null) {
                    if ((prize = EntityIndex.findEntityById(35)) == null) {
                        GameState.setMode(4, 0, 0);
                        Delay.sleep(100L);
                        Commands.get().request(9, 6, 1);
                        Sync.pause(2000L);
                        prize = EntityIndex.findEntityById(35);
                    }
                }
                if (prize != null) {
                    Commands.get().use(prize.group, 5);
                    Guard.activate();
                }
            }
            // If the guard is not ready, nothing more is done for the group and no merge is made.
            if (Guard.isReady(Guard.state)) {
                for (int mn = 0; mn < vv.size(); ++mn) {
                    Entity d = (Entity) vv.elementAt(mn);
                    EntityMetrics ns = new EntityMetrics(d);
                    int x = ns.glyphX;
                    int y = ns.glyphY;
                    int index = ns.index;
                    int co = 0;
                    // The weight sum is taken again for each entity because earlier upgrades in
                    // this loop removed fillers from storage.
                    for (int oc = 0; oc < Board.getInstance().storedEntities.length; ++oc) {
                        Entity t = Board.getInstance().storedEntities[oc];
                        if ((t != null) && (t.profile.glyphY == 26) && (t.profile.glyphX == j))
                            co += GameState.weights[t.profile.glyphX];
                    }
                    // An entity whose ratio falls short or whose glyphY exceeds the budget is
                    // skipped and the next group member tried.
                    if (((co * 100) / x) < index || y > Board.getInstance().budget)
                        continue;
                    GameState.selectedId = d.group;
                    Commands.get().select(d.group);
                    Entity prize2;
                    // Same upgrade sequence as in runTurn, but fillers must have glyphX exactly j,
                    // and afterwards the loop moves to the next group member rather than
                    // returning.
                    if (Sync.poll() && (EntityIndex.defaultZoom >= 0) && ((prize2 = Board.getInstance().storedEntities[EntityIndex.defaultZoom]) != null)) {
                        EntityIndex.defaultZoom = -1;
                        GameState.setMode(Layout.get().stride, Layout.get().originX, Layout.get().originX);
                        Sync.poll();
                        GameState.mainEntity = prize2;
                        Board.getInstance().storedEntities[prize2.group] = null;
                        GameState.fillers = new Entity[18];
                        int gIndex = 0;
                        int fillerFee = 0;
                        float fillerIndex = 0;
                        for (int z = 0; z < Board.getInstance().storedEntities.length; ++z) {
                            Entity filler = Board.getInstance().storedEntities[z];
                            if ((filler == null) || (filler.profile.glyphY != 26) || (filler.profile.glyphX != j))
                                continue;
                            GameState.selectedId = filler.group;
                            GameState.fillers[gIndex] = filler;
                            Board.getInstance().storedEntities[z] = null;
                            fillerFee += GameState.weights[filler.profile.glyphX];
                            fillerIndex = (fillerFee * 100) / x;
                            if (fillerIndex < index) {
                                if (gIndex >= 17)
                                    break;
                                ++gIndex;
                            } else
                                break;
                        }
                        if (fillerIndex > 0) {
                            Delay.sleep(1000L);
                            Commands.get().upgrade(GameState.mainEntity, GameState.fillers, false);
                            if (Sync.poll())
                                Delay.sleep(1000L);
                        }
                        if (GameState.needsRefresh()) {
                            GameState.screen().refresh();
                        }
                        if (Board.getInstance().storedEntities[prize2.group] != null) {
                            GameState.selectedId = prize2.group;
                            Commands.get().release(prize2.group);
                            if (Sync.poll())
                                Delay.sleep(1000L);
                        }
                        continue;
                    }
                    // Without a result slot, the whole group stops after a stored entity at
                    // defaultZoom with the same glyphX is released.
                    if (EntityIndex.defaultZoom >= 0) {
                        Entity sp = Board.getInstance().storedEntities[EntityIndex.defaultZoom];
                        EntityIndex.defaultZoom = -1;
                        if (sp != null && sp.profile.glyphX == d.profile.glyphX) {
                            Commands.get().release(sp.group);
                            Sync.poll();
                        }
                    }
                    return;
                }
            }
        } else
            combinePieces(j, false);
    }

    /**
     * Merges stored pieces of each glyphX from 0 up to x - 1, lowest first, and with shape set
     * also takes stored pieces of glyphX x afterwards. It does nothing unless
     * EntityIndex.getValue() is positive, the board stage is above 9, and some id below x has a
     * summed weight of at least 4.
     */
    static void combinePieces(int x, boolean shape) {
        int value = EntityIndex.getValue();
        // The guard state is read on entry, before the guard may be activated below, and Cleanup
        // at the end uses this entry value.
        boolean shield = Guard.isEnabled(Guard.state);
        Board board = Board.getInstance();
        if (value <= 0 || board.stage <= 9)
            return;
        boolean winning = false;
        Entity shuffled = null;
        for (int i = 0; i < x; ++i) {
            if (EntityIndex.sumWeightById(i) >= 4) {
                winning = true;
                break;
            }
        }
        if (winning) {
            Entity piece;
            if (shield) {
                if ((piece = EntityIndex.findEntityById(37)) == null) {
                    if ((piece = EntityIndex.findEntityById(35)) == null) {
                        GameState.setMode(4, 0, 0);
                        Delay.sleep(100L);
                        Commands.get().request(9, 6, 1);
                        Sync.pause(2000L);
                        piece = EntityIndex.findEntityById(35);
                    }
                }
                if (piece != null) {
                    Commands.get().use(piece.group, 5);
                    Guard.activate();
                }
            }
            if (Guard.isReady(Guard.state)) {
                GameState.setMode(6, 1, 1);
                Sync.poll();
                ObjectList pieces = new ObjectList();
                groups:
                for (int cX = 0; cX < x; ++cX) {
                    // Unlike the filler scans, pieces are matched by glyphX alone, with no glyphY
                    // check.
                    pieces.removeAllElements();
                    for (int i = 0; i < board.storedEntities.length; ++i) {
                        piece = board.storedEntities[i];
                        if (piece == null) {
                            continue;
                        }
                        if (piece.profile.glyphX == cX) {
                            pieces.addElement(piece);
                        }
                    }
                    // count is multiplied by four for each level from cX while that level's cost
                    // fits the budget and enough pieces remain, stopping at 16, so it ends as 1, 4
                    // or 16. Example: ten pieces, cX 2, x 5, costs in budget: count becomes 4, 16
                    // exceeds ten, so four merge; of the six left four more merge and two remain.
                    while (pieces.size() >= 4) {
                        // groups of four are merged, up to sixteen pieces at a time
                        int count = 1;
                        int y = cX;
                        for (; y < x && GameState.costs[y] <= board.budget && (count << 2) <= pieces.size() && count < 16; y++) {
                            count <<= 2;
                        }
                        // When even four cannot be merged, as when costs[cX] exceeds the budget,
                        // the labelled break ends every remaining glyphX, not just this one.
                        if (count == 1)
                            break groups;
                        GameState.batch = new Entity[24];
                        for (int i = 0; i < count; i++) {
                            shuffled = (Entity) pieces.elementAt(0);
                            GameState.batch[i] = shuffled;
                            // Each piece leaves storage as it joins the batch; after the combine,
                            // batch[0] is put back at its group slot but not added to pieces, so
                            // it is not merged again in this pass.
                            board.storedEntities[shuffled.group] = null;
                            pieces.removeElementAt(0);
                        }
                        Commands.get().combine(GameState.batch);
                        Sync.pause(2000L);
                        if (GameState.batch[0] != null) {
                            board.storedEntities[GameState.batch[0].group] = GameState.batch[0];
                        }
                    }
                }
                if (GameState.needsRefresh()) {
                    GameState.screen().refresh();
                    Delay.sleep(1000L);
                }
                // With shape set, view 4 is opened when there is no selection, the board moves to
                // marker 5 when it is more than 22 away on either axis, and up to countPending
                // stored pieces of glyphX x are taken in slot order.
                if (shape) {
                    if (Board.getInstance().selection == null) {
                        Commands.get().open(4);
                        Sync.pause(7000L);
                    }
                    if (GameState.findMarker(5) != null && (Math.abs(GameState.findMarker(5).x - Board.getInstance().x) > 22 || Math.abs(GameState.findMarker(5).y - Board.getInstance().y) > 22)) {
                        Board.moveTo(GameState.findMarker(5).x, GameState.findMarker(5).y);
                    }
                    GameState.screen().show(4);
                    int total = EntityIndex.countPending();
                    for (int i = 0; i < Board.getInstance().storedEntities.length; ++i) {
                        if (Board.getInstance().storedEntities[i] == null || Board.getInstance().storedEntities[i].profile.glyphX != x)
                            continue;
                        if (total > 0) {
                            Commands.get().take(Board.getInstance().storedEntities[i].group);
                            --total;
                        }
                    }
                }
                // finish and its poll run whenever the guard was ready, whether or not any batch
                // was combined.
                Commands.get().finish();
                Sync.poll();
                if (shield)
                    Cleanup.run();
            }
        }
    }

    /**
     * An entity qualifies only with profile.glyphY from 0 to 9, profile.glyphX at most 780, and an
     * offset below EntityIndex.bestScore while maxOffset reaches it. Example: with bestScore 12,
     * offset 11 and maxOffset 12 qualify, but offset 12 does not.
     */
    private static boolean isMovable(Entity c) {
        if ((c.profile.glyphY >= 0) && (c.profile.glyphY <= 9) && (c.profile.glyphX <= 780))
            return ((c.offset < EntityIndex.bestScore) && (c.maxOffset() >= EntityIndex.bestScore) && (c.offset < c.maxOffset()));
        return false;
    }
}
