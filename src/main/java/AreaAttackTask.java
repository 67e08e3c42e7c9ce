/**
 * Moves the player to the hunt map and zone and then to HuntSpot's coordinates. In mode 1 it also
 * fires the current skill at nearby characters that pass a filter. The constructor fixes the map
 * and zone from HuntSpot. Each execute call either travels and returns early, or positions the
 * player and possibly attacks, so progress spreads over repeated calls. All indices, limits and
 * packet arguments come from constantTable, which the static initializer fills when the class
 * loads.
 */
public class AreaAttackTask extends BotTask {
    /**
     * Mode 0 targets HuntSpot.zoneId. Any other value targets altZoneId, but only mode 1 attacks
     * and only modes 0 and 1 produce a label.
     */
    private int mode;
    private static int[] constantTable;

    static {
        Static.regClass(34);
        cinitclone();
    }

    public AreaAttackTask(final int mode) {
        init();
        this.mode = mode;
        // The map and zone are copied once, so later changes to HuntSpot's map or zone do not
        // reach an existing task, though x and y are read live on each call.
        this.mapId = HuntSpot.mapId;
        if (isZero(this.mode)) {
            this.zoneId = HuntSpot.zoneId;

        }
        else {
            this.zoneId = HuntSpot.altZoneId;
        }
    }

    @Override
    protected void execute() {
        if (isNonZero(this.shouldStop(GameChar.getPlayer()) ? 1 : 0)) {
            this.finish(constantTable[0] != 0);
            return;
        }
        // The refresh is queued before the location check, so it is requested even on calls that
        // only travel.
        BotController.queueRefresh();
        if (!intEquals(CurrentLocation.mapId, this.mapId) || !intEquals(this.zoneId, CurrentLocation.zoneId)) {
            // Both extra travel arguments are -1. The early return means positioning and attacking
            // wait for a later call made once the zone matches.
            this.travelTo(this.mapId, this.zoneId, constantTable[8], constantTable[8]);
            return;
        }
        GameChar.moveTo(HuntSpot.x, HuntSpot.y);
        if (intEquals(this.mode, constantTable[1])) {
            final EntityList targets = new EntityList();
            if (isNotNull(BotTask.currentSkill)) {
                final Skill skill = AreaAttackTask.currentSkill;

                // Collect living characters of the wanted kind close to the player, up to the skill's target limit
                for (int i = constantTable[0]; intLessThan(i, GameScreen.characters.size()) && !intAtLeast(targets.size(), skill.xOffset); ++i) {
                    final GameChar character = (GameChar)GameScreen.characters.elementAt(i);
                    // A character qualifies only if it is non-null, has hp above 0, has a status
                    // other than 14, 5 and 15, has kind 3, and is within 50 on both axes. With the
                    // player at (200, 200), a kind-3 target at (240, 260) fails on y because the
                    // gap of 60 exceeds 50. The loop stops once targets reaches skill.xOffset, so
                    // an xOffset of 0 or less collects nobody and no attack is sent.
                    if (isNotNull(character) && isPositive(character.hp) && intNotEquals(character.status, constantTable[2]) && intNotEquals(character.status, constantTable[3]) && intNotEquals(character.status, constantTable[4]) && intEquals(character.kind, constantTable[5]) && intAtMost(Math.abs(GameChar.getPlayer().x - character.x), constantTable[6]) && intAtMost(Math.abs(GameChar.getPlayer().y - character.y), constantTable[6])) {
                        targets.addElement(character);
                    }
                }
                // compareLongs returns the sign of elapsed time against duration without narrowing
                // to int. For example, with startTime 10000, duration 1500 and now 11200, the
                // elapsed 1200 gives -1 and the skill is held back.
                if (isPositive(targets.size()) && isNonNegative(compareLongs(System.currentTimeMillis() - skill.startTime, skill.duration))) {
                    PacketSender.getInstance().sendShortValue(skill.drawProgress.id);
                    // The targets go out as the second list, beside an empty first list, with
                    // argument 2.
                    PacketSender.getInstance().sendInventory(new EntityList(), targets, constantTable[7]);
                    skill.pulsing = constantTable[1] != 0;
                    // Resetting startTime starts the next cooldown window, so the following call
                    // waits the full duration again.
                    skill.startTime = System.currentTimeMillis();
                    // The local skill effect is applied only while BotController.resetFlag is
                    // false. The packets above are sent either way.
                    if (isZero(BotController.resetFlag ? 1 : 0)) {
                        GameChar.getPlayer().applySkill(GameScreen.skills[skill.drawProgress.id], constantTable[0]);
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        // For modes other than 0 and 1, the empty string is returned unchanged.
        String label = "";
        if (isZero(this.mode)) {
            // The mode-0 label uses 12 bytes and the mode-1 label uses 14. Every slot of each
            // array is written once before decoding.
            final byte[] array = new byte[constantTable[9]];
            array[constantTable[0]] = (byte)constantTable[0];
            array[constantTable[1]] = (byte)constantTable[10];
            array[constantTable[7]] = (byte)constantTable[0];
            array[constantTable[5]] = (byte)constantTable[11];
            array[constantTable[12]] = (byte)constantTable[13];
            array[constantTable[3]] = (byte)constantTable[14];
            array[constantTable[15]] = (byte)constantTable[0];
            array[constantTable[16]] = (byte)constantTable[17];
            array[constantTable[18]] = (byte)constantTable[0];
            array[constantTable[19]] = (byte)constantTable[20];
            array[constantTable[21]] = (byte)constantTable[0];
            array[constantTable[22]] = (byte)constantTable[23];
            label = TextDecoder.decode(array);

        }
        else {
            if (intEquals(this.mode, constantTable[1])) {
                byte[] array2 = new byte[constantTable[2]];
                array2[constantTable[0]] = (byte)constantTable[1];
                array2[constantTable[1]] = (byte)constantTable[24];
                array2[constantTable[7]] = (byte)constantTable[0];
                array2[constantTable[5]] = (byte)constantTable[25];
                array2[constantTable[12]] = (byte)constantTable[0];
                array2[constantTable[3]] = (byte)constantTable[26];
                array2[constantTable[15]] = (byte)constantTable[0];
                array2[constantTable[16]] = (byte)constantTable[11];
                array2[constantTable[18]] = (byte)constantTable[0];
                array2[constantTable[19]] = (byte)constantTable[17];
                array2[constantTable[21]] = (byte)constantTable[0];
                array2[constantTable[22]] = (byte)constantTable[20];
                array2[constantTable[9]] = (byte)constantTable[0];
                array2[constantTable[27]] = (byte)constantTable[23];
                label = TextDecoder.decode(array2);
            }
        }
        return label;
    }

    public static void cinitclone() {
        initConstantTable();
    }

    // Integer constants used throughout this class
    private static void initConstantTable() {
        (constantTable = new int[28])[0] = 0;
        constantTable[1] = 1;
        constantTable[2] = 14;
        constantTable[3] = 5;
        constantTable[4] = 15;
        constantTable[5] = 3;
        constantTable[6] = 50;
        constantTable[7] = 2;
        constantTable[8] = -1;
        constantTable[9] = 12;
        constantTable[10] = 67;
        constantTable[11] = 104;
        constantTable[12] = 4;
        constantTable[13] = 30;
        constantTable[14] = -35;
        constantTable[15] = 6;
        constantTable[16] = 7;
        constantTable[17] = 32;
        constantTable[18] = 8;
        constantTable[19] = 9;
        constantTable[20] = 112;
        constantTable[21] = 10;
        constantTable[22] = 11;
        constantTable[23] = 107;
        constantTable[24] = 16;
        constantTable[25] = -31;
        constantTable[26] = 110;
        constantTable[27] = 13;
    }

    private static boolean intEquals(final int n, final int n2) {
        return n == n2;
    }

    private static boolean intAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean intLessThan(final int n, final int n2) {
        return n < n2;
    }

    private static boolean intAtMost(final int n, final int n2) {
        return n <= n2;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    private static boolean intNotEquals(final int n, final int n2) {
        return n != n2;
    }

    private static int compareLongs(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }

    /**
     * After this, constructing or running the task throws NullPointerException until cinitclone
     * refills the table.
     */
    public static void clears() {
        AreaAttackTask.constantTable = null;
    }
}
