package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The shared rules (utils 100, 104) and the data the world reads: the map tables (71), items with
 * their options (174, 16) and the sprites' stored images (42).
 */
public class WorldRulesTest {
    // A read packet hands itself to MainController, whose setup needs the emulator's device.
    @BeforeClass
    public static void startEmulator() throws Exception {
        Play.start();
    }

    // A frame not in the (empty) sprite table is drawn from its own stored image; one not stored
    // draws nothing (it is asked of the server) instead of throwing.
    @Test
    public void spritesAreDrawnFromTheirStoredImages() throws Exception {
        java.awt.image.BufferedImage red = new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 16; i++) {
            red.setRGB(i % 4, i / 4, 0xFF0000);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(red, "png", png);
        javax.microedition.lcdui.Image screen = javax.microedition.lcdui.Image.createImage(40, 40);
        ScaledGraphics g = new ScaledGraphics(screen.getGraphics());
        SpriteStore.drawFrame(g, 4077, 10, 10, 0, 0);
        SpriteStore.storeEntry(4078, png.toByteArray());
        SpriteStore.drawFrame(g, 4078, 20, 20, 0, 0);
        int[] pixels = new int[2];
        screen.getRGB(pixels, 0, 1, 11, 11, 1, 1);
        screen.getRGB(pixels, 1, 1, 21, 21, 1, 1);
        assertEquals(0xFFFFFF, pixels[0] & 0xFFFFFF);
        assertEquals(0xFF0000, pixels[1] & 0xFFFFFF);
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
