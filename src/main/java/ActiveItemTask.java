/**
 * Walks the player to within 22 units of the NPC found by entry 1 of constantTable, picks menu
 * entry 4, then sends the code of each non-null active-item slot to the server. The static
 * initializer fills constantTable before any instance exists, and every step of execute and
 * toString reads from it. clears() nulls the table, after which both methods throw
 * NullPointerException until cinitclone runs again.
 */
public class ActiveItemTask extends BotTask {
    private static int[] constantTable;

    static {
        Static.regClass(0);
        cinitclone();
    }

    public ActiveItemTask() {
        init();
    }

    @Override
    protected void execute() {
        // Entry 0 is 0, so finish always receives false here, and the rest of the step is skipped.
        if (isNonZero(this.shouldStop(GameChar.getPlayer()) ? 1 : 0)) {
            this.finish(constantTable[0] != 0);
            return;
        }
        // A move is made when either axis gap exceeds 22. With the player at x 100 and the NPC at
        // x 130, the gap of 30 triggers a walk even if y matches. If findNpc returns null, no walk
        // happens but the menu is still selected.
        if (isNotNull(GameScreen.findNpc(constantTable[1])) && (!intAtMost(Math.abs(GameScreen.findNpc(constantTable[1]).x - GameChar.getPlayer().x), constantTable[2]) || intGreaterThan(Math.abs(GameScreen.findNpc(constantTable[1]).y - GameChar.getPlayer().y), constantTable[2]))) {
            GameChar.moveTo(GameScreen.findNpc(constantTable[1]).x, GameScreen.findNpc(constantTable[1]).y);
            Timing.sleep(1000L);
        }
        GameScreen.getMenu().select(constantTable[3]);
        Timing.sleep(1000L);
        // countActive only gates the loop. Inside it, null slots are skipped rather than ending
        // the scan.
        if (isPositive(BotController.countActive())) {
            for (int i = constantTable[0]; !intAtLeast(i, GameChar.getPlayer().activeItems.length); ++i) {
                final Item item = GameChar.getPlayer().activeItems[i];
                if (isNotNull(item)) {
                    PacketSender.getInstance().sendStringAlt(item.code);
                    Timing.sleep(100L);
                }
            }
        }
        Timing.sleep(2000L);
        // Clearing BotController.current here releases the controller's current task once the
        // codes are sent.
        BotController.current = null;
    }

    @Override
    public String toString() {
        // The twelve writes below cover slots 0 to 11 once each, so TextDecoder.decode receives a
        // fully set array.
        final byte[] array = new byte[constantTable[4]];
        array[constantTable[0]] = (byte)constantTable[0];
        array[constantTable[5]] = (byte)constantTable[6];
        array[constantTable[7]] = (byte)constantTable[8];
        array[constantTable[9]] = (byte)constantTable[10];
        array[constantTable[3]] = (byte)constantTable[0];
        array[constantTable[1]] = (byte)constantTable[11];
        array[constantTable[12]] = (byte)constantTable[0];
        array[constantTable[13]] = (byte)constantTable[14];
        array[constantTable[15]] = (byte)constantTable[5];
        array[constantTable[16]] = (byte)constantTable[17];
        array[constantTable[18]] = (byte)constantTable[8];
        array[constantTable[19]] = (byte)constantTable[20];
        return TextDecoder.decode(array);
    }

    public static void cinitclone() {
        initConstantTable();
    }

    // Integer constants used throughout this class
    private static void initConstantTable() {
        (constantTable = new int[21])[0] = 0;
        constantTable[1] = 5;
        constantTable[2] = 22;
        constantTable[3] = 4;
        constantTable[4] = 12;
        constantTable[5] = 1;
        constantTable[6] = 76;
        constantTable[7] = 2;
        constantTable[8] = 30;
        constantTable[9] = 3;
        constantTable[10] = -91;
        constantTable[11] = 121;
        constantTable[12] = 6;
        constantTable[13] = 7;
        constantTable[14] = 32;
        constantTable[15] = 8;
        constantTable[16] = 9;
        constantTable[17] = 17;
        constantTable[18] = 10;
        constantTable[19] = 11;
        constantTable[20] = -45;
    }

    private static boolean intAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean intAtMost(final int n, final int n2) {
        return n <= n2;
    }

    private static boolean intGreaterThan(final int n, final int n2) {
        return n > n2;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    public static void clears() {
        ActiveItemTask.constantTable = null;
    }
}
