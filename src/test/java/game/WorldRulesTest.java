package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The shared rules (utils 100, 104) and the data the world reads: the map tables (71) and items with
 * their options (174, 16).
 */
public class WorldRulesTest {
    // A read packet hands itself to MainController, whose setup needs the emulator's device.
    @BeforeClass
    public static void startEmulator() throws InterruptedException {
        WorldEffectsTest.startEmulator();
    }

    @Test
    public void trigTablesGiveFixedPointSinesAndAngles() {
        GameUtil.initTrigTables();
        assertEquals(1024, GameUtil.sin(90));
        assertEquals(512, GameUtil.sin(30));
        assertEquals(-1024, GameUtil.sin(270));
        assertEquals(-1024, GameUtil.cos(180));
        assertEquals(270, GameUtil.normalizeAngle(-90));
        assertEquals(40, GameUtil.normalizeAngle(400));
        assertEquals(0, GameUtil.arctan(10, 0));
        assertEquals(45, GameUtil.arctan(10, 10));
        assertEquals(90, GameUtil.arctan(0, 10));
        assertEquals(180, GameUtil.arctan(-10, 0));
        assertEquals(270, GameUtil.arctan(0, -10));
        assertEquals(100, GameUtil.sinScaled(90, 100));
        assertEquals(5, GameUtil.distance(0, 0, 3, 4));
        assertEquals(5, GameUtil.negate(-5));
    }

    @Test
    public void splitKeepsEmptyPiecesAndReplaceCoversEveryMatch() {
        assertArrayEquals(new String[] {"a", "b", "", "c"}, Utils.splitString("a,b,,c", ","));
        assertEquals("xabyab", Utils.replaceAll("x#y#", "#", "ab"));
    }

    @Test
    public void advancingAnItemScalesItsOptionsByTheIndexDifference() {
        Item item = new Item();
        item.index = 2;
        item.slots = new Vector();
        SlotEntry option = new SlotEntry();
        option.connection = new ConnectionInfo();
        option.slot = 10;
        item.slots.addElement(option);
        int[][] perType = {{6, 15}, {8, 10}, {10, 5}, {16, 3}, {21, 150}, {5, 0}};
        for (int[] rule : perType) {
            option.connection.status = rule[0];
            Item advanced = item.advanceTo(5);
            assertEquals(5, advanced.index);
            assertEquals(10 + 3 * rule[1], ((SlotEntry) advanced.slots.elementAt(0)).slot);
        }
        // The copy's options are new objects: the item itself keeps its value.
        assertEquals(10, option.slot);
    }

    @Test
    public void mapTablesLoadLayersWithTheirSubEntries() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(1);
        for (int layer = 0; layer < 3; layer++) {
            // size 4: one sub-entry of three shorts
            out.writeByte(4);
            out.writeShort(7 + layer);
            out.writeShort(70 + layer);
            out.writeShort(1);
            out.writeShort(11);
            out.writeShort(12);
        }
        out.writeByte(2);
        out.writeShort(5);
        out.writeShort(55);
        out.writeByte(0);
        out.writeByte(0);
        MapData.loadTables(new Packet((byte) 0, bytes.toByteArray()));
        MapData entry = (MapData) MapData.layerOne.fetch("7");
        assertEquals(70, entry.code);
        assertEquals(11, ((MapData) entry.table.fetch("1")).x);
        assertEquals(12, ((MapData) entry.table.fetch("1")).y);
        assertEquals(72, ((MapData) MapData.layerThree.fetch("9")).code);
    }
}
