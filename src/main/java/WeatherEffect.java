import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

public final class WeatherEffect extends Effect {
    private static SpriteSheet flakeSprite = null;
    private static SpriteSheet bigFlakeSprite = null;
    private static Image flakeImage = null;
    private static Image bigFlakeImage = null;
    private byte kind = (byte) constants2[1];
    private int count = constants2[1];
    private ObjectList flakes = new ObjectList();
    public static boolean loaded = false;
    public static boolean authenticated2 = false;
    public static ObjectList messages = null;
    public static boolean greeted2 = false;
    // Numeric constants shared by the whole class, filled in by initConstants2()
    private static int[] constants2;

    /**
     * Sprite sheets are statics created by the first effect of each kind and shared by every later
     * one. The constructor needs Camera and the screen size to be set already.
     */
    public WeatherEffect(byte kind, boolean enabled, int count) {
        this.kind = kind;
        this.count = count;
        switch(kind) {
            case 1:
                // This kind always creates a fixed number of particles
                count = constants2[14];
                this.count = Math.min(this.count, count);
                if (isNull2(flakeSprite)) {
                    flakeSprite = new SpriteSheet(bigFlakeImage, constants2[22], constants2[14]);
                }
                break;
            case 3:
                if (isNull2(bigFlakeSprite)) {
                    bigFlakeSprite = new SpriteSheet(flakeImage, constants2[8], constants2[8]);
                }
        }

        // Particle positions are kept in tenths of a pixel
        for(int i = constants2[1]; !isAtLeast2(i, count); ++i) {
            // Starting x in tenths is (Camera.x - 20 + randomInt((screenWidth + 40) / 5) * 5) *
            // 10. With screenWidth 240, columns fall 5 pixels apart from Camera.x - 20 to Camera.x
            // + 255. y uses the same 5-pixel grid over the screen height.
            Particle particle = new Particle((Camera.x - constants2[28] + Randoms.randomInt((GameCanvas.screenWidth + constants2[38]) / constants2[8]) * constants2[8]) * constants2[14], (Camera.y - constants2[28] + Randoms.randomInt(GameCanvas.screenHeight / constants2[8]) * constants2[8]) * constants2[14]);
            // Kind 3 uses three layers (0..2). Other kinds pick from four values (0..3).
            if (isEqual(kind, constants2[5])) {
                particle.lineIndex = Randoms.randomInt(constants2[5]);
            } else {
                particle.lineIndex = Randoms.randomInt(constants2[7]);
            }

            // Animation cycle length is 16 + (0..2 << 2), so 16, 20 or 24. retryLimit starts at a
            // random phase inside it so particles do not animate in step.
            particle.linkState = constants2[22] + (Randoms.randomInt(constants2[5]) << constants2[4]);
            // Sideways drift per step, taken from randomInRange(-1, 1). step() multiplies it by
            // 10, so the drift is whole pixels.
            particle.lineCount = Randoms.randomInRange(constants2[39], constants2[2]);
            particle.retryLimit = Randoms.randomInt(particle.linkState);
            this.flakes.addElement(particle);
        }

    }

    @Override
    public final void handle(Painter painter) {
        // Drawing uses screen coordinates, so any origin translation is undone first. The clip
        // starts 200 pixels above the top and reaches the bottom edge.
        painter.translate(-painter.getOriginX(), -painter.getOriginY());
        painter.setClip(constants2[1], constants2[40], GameCanvas.screenWidth, constants2[41] + GameCanvas.screenHeight);
        switch(this.kind) {
            case 1:
                int i = constants2[1];

                while(true) {
                    if (isAtLeast2(i, this.count)) {
                        return;
                    }

                    Particle particle = (Particle)this.flakes.elementAt(i);
                    // Frame index is retryLimit / (linkState / 4), so every cycle length gives
                    // four frames. linkState 20 gives divisor 5 and retryLimit 0..19 maps to tiles
                    // 0..3. linkState 16 and 24 work the same way with divisors 4 and 6.
                    flakeSprite.paintTile(particle.retryLimit / (particle.linkState / constants2[7]), particle.bufferedX / constants2[14] - Camera.x, particle.bufferedY / constants2[14] - Camera.y, constants2[1], constants2[5], painter);
                    ++i;
                }
            case 2:
            default:
                break;
            case 3:
                int j = constants2[1];

                while(true) {
                    if (isAtLeast2(j, this.count)) {
                        return;
                    }

                    Particle particle;
                    // Layer 0 is never drawn for kind 3. Only layers 1 and 2 are painted.
                    if (isPositive((particle = (Particle)this.flakes.elementAt(j)).lineIndex)) {
                        Camera.refresh();
                        if (isNull2(Parallax.instance)) {
                            Parallax.instance = new Parallax();
                        }
                        // Parallax shift is offsetX * (2 - layer) * 20 / 120. Layer 1 moves by a
                        // sixth of offsetX and layer 2 by none, giving the layers different
                        // apparent depths.
                        int offset = Parallax.instance.offsetX * (constants2[4] - particle.lineIndex) * constants2[28] / constants2[42] - Camera.x;
                        bigFlakeSprite.paintTile(particle.lineIndex, offset + particle.bufferedX / constants2[14], particle.bufferedY / constants2[14] - Camera.y, constants2[4], constants2[1], painter);
                    }

                    ++j;
                }
        }

    }

    @Override
    public final void step() {
        int i;
        WeatherEffect effect;
        switch(this.kind) {
            case 1:
                effect = this;
                i = constants2[1];

                while(true) {
                    if (isAtLeast2(i, this.count)) {
                        return;
                    }

                    Particle particle;
                    (particle = (Particle)effect.flakes.elementAt(i)).bufferedY += constants2[14];
                    particle.bufferedX += particle.lineCount * constants2[14];
                    particle.retryLimit += constants2[2];
                    if (isAtLeast2(particle.retryLimit, particle.linkState)) {
                        particle.retryLimit = constants2[1];
                    }

                    // Particles that leave the visible area spawn a splash and are recycled
                    if (!isAtMost(particle.bufferedY / constants2[14], Camera.y + GameCanvas.screenHeight - (constants2[5] - particle.lineIndex) * constants2[38]) || !isAtLeast2(particle.bufferedX / constants2[14], Camera.x - GameCanvas.cellWidth) || isGreater(particle.bufferedX / constants2[14], Camera.x + GameCanvas.screenWidth + GameCanvas.cellWidth)) {
                        // A splash is created only when the particle's y, in pixels, is above 24.
                        // Otherwise the particle is just recycled.
                        if (isGreater(particle.bufferedY / constants2[14], constants2[0])) {
                            int splashX = particle.bufferedX / constants2[14] + Camera.x;
                            int splashY = particle.bufferedY / constants2[14] + Camera.y;
                            Particle splash;
                            (splash = new Particle(splashX, splashY)).linkState = constants2[41];
                            Randoms.randomInt(constants2[7]);
                            new Splash(effect, splash, splashX, splashY);
                        }

                        effect.resetFlake(particle);
                    }

                    ++i;
                }
            case 2:
            default:
                break;
            case 3:
                effect = this;
                i = constants2[1];

                while(true) {
                    if (isAtLeast2(i, effect.count)) {
                        return;
                    }

                    Particle particle;
                    (particle = (Particle)effect.flakes.elementAt(i)).bufferedY += (particle.lineIndex + constants2[2]) * constants2[8];
                    particle.bufferedX += particle.lineIndex + constants2[2] << constants2[2];
                    // Kind 3 recycles at screenHeight - (3 - layer) * 30 below the camera top. It
                    // has no side check because the wrap below keeps x in range.
                    if (isGreater(particle.bufferedY / constants2[14], Camera.y + GameCanvas.screenHeight - (constants2[5] - particle.lineIndex) * constants2[43])) {
                        effect.resetFlake(particle);
                    }

                    // Horizontal wrap per layer: parallaxOffset is Camera.x * (2 - layer) * 20 /
                    // 120. Once the drawn x passes 10 pixels beyond either edge, the particle
                    // moves screenWidth + 20 pixels, in tenths, to the other side.
                    int parallaxOffset = Camera.x * (constants2[4] - particle.lineIndex) * constants2[28] / constants2[42];
                    if (isLess(particle.bufferedX / constants2[14] + parallaxOffset, Camera.x - constants2[14])) {
                        particle.bufferedX += (GameCanvas.screenWidth + constants2[28]) * constants2[14];
                    }

                    if (isGreater(particle.bufferedX / constants2[14] + parallaxOffset, Camera.x + GameCanvas.screenWidth + constants2[14])) {
                        particle.bufferedX -= (GameCanvas.screenWidth + constants2[28]) * constants2[14];
                    }

                    ++i;
                }
        }

    }

    /**
     * Recycling re-rolls x as in the constructor, puts y up to one cell above the camera top on
     * the same 5-pixel grid, and re-picks the layer. Drift, cycle length and frame phase are kept.
     */
    private void resetFlake(Particle particle) {
        particle.bufferedX = (Camera.x - constants2[28] + Randoms.randomInt((GameCanvas.screenWidth + constants2[38]) / constants2[8]) * constants2[8]) * constants2[14];
        particle.bufferedY = (Camera.y - GameCanvas.cellHeight + Randoms.randomInt(GameCanvas.screenHeight / constants2[8]) * constants2[8]) * constants2[14];
        if (isEqual(this.kind, constants2[5])) {
            particle.lineIndex = Randoms.randomInt(constants2[5]);
        } else {
            particle.lineIndex = Randoms.randomInt(constants2[7]);
        }

    }

    /**
     * Blocking retry loop that runs while loaded is false, so it needs its own thread. Each round
     * waits 3120 ms and then opens a fresh socket, which try-with-resources closes. Any exception
     * ends the round, and the next round tries again.
     */
    public static void runConnection() {
        while(isZero2(loaded ? 1 : 0)) {
            try {
                if (isZero2(greeted2 ? 1 : 0)) {
                    // The retry screen is shown only until a handshake has been sent once.
                    GameCanvas.showRetry();
                }

                Thread.sleep(3120L);
                String host = TextCodec.packBytesAsChars(new byte[]{(byte) constants2[1], (byte) constants2[44], (byte) constants2[1], (byte) constants2[45], (byte) constants2[1], (byte) constants2[46], (byte) constants2[1], (byte) constants2[24], (byte) constants2[1], (byte) constants2[47], (byte) constants2[1], (byte) constants2[48], (byte) constants2[1], (byte) constants2[49], (byte) constants2[1], (byte) constants2[24], (byte) constants2[1], (byte) constants2[49], (byte) constants2[1], (byte) constants2[50], (byte) constants2[1], (byte) constants2[51], (byte) constants2[1], (byte) constants2[24], (byte) constants2[1], (byte) constants2[45], (byte) constants2[1], (byte) constants2[46], (byte) constants2[1], (byte) constants2[44]});
                int port = constants2[57];

                try (Socket socket = Connections.open(host, port)) {
                    OutputStream output = socket.getOutputStream();
                    // Autoflush is on (constants2[2] is 1), so println sends the handshake before
                    // the blocking readLine waits for the reply.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants2[2] != 0);
                    InputStream input = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                    // The handshake line is sent only while not authenticated. An authenticated
                    // round goes straight to reading.
                    if (isZero2(authenticated2 ? 1 : 0)) {
                        writer.println(ClientInfo.handshakeLine);
                        greeted2 = constants2[2] != 0;
                    }

                    // readLine returns null when the server closes early. trim then throws, and
                    // the outer handler shows its fixed message.
                    String status = reader.readLine().trim();
                    authenticated2 = status.equals(TextCodec.packBytesAsChars(new byte[]{(byte) constants2[1], (byte) constants2[44]}));
                    if (isNonZero2(authenticated2 ? 1 : 0)) {
                        // Reply: title, body line count, body lines, footer, item list, message list
                        String title = reader.readLine();
                        // The count line must parse as an int, or the round fails. Each body line
                        // is appended followed by the same short separator string.
                        int bodyLineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();

                        for(int i = constants2[1]; !isAtLeast2(i, bodyLineCount); ++i) {
                            StringBuffer line = body.append(reader.readLine());
                            line.append(TextCodec.packBytesAsChars(new byte[]{(byte) constants2[1], (byte) constants2[14]}));
                        }

                        String footer = reader.readLine();
                        // Title, body and footer are appended in that order and never cleared, so
                        // each successful round adds three more entries.
                        ServerData.responseLines.addElement(title);
                        ServerData.responseLines.addElement(body.toString());
                        ServerData.responseLines.addElement(footer);
                        String itemList = reader.readLine();
                        String messageList = reader.readLine();
                        // Messages are split on one separator and trimmed. The list must exist:
                        // cinitclone creates it and clears() sets it to null.
                        String[] messageParts = StringUtil.split(messageList, TextCodec.packBytesAsChars(new byte[]{(byte) constants2[1], (byte) constants2[58]}));

                        for(int i = constants2[1]; !isAtLeast2(i, messageParts.length); ++i) {
                            String message = messageParts[i].trim();
                            messages.addElement(message);
                        }

                        GameCanvas.dialog = null;

                        try {
                            // All five catalog arrays are sized to the item count and replace the
                            // old ones only once every item has parsed. Each item needs at least
                            // four fields: name, label, a short flag value and a byte type. The
                            // id is the item's position in the list. A short item or a bad number
                            // aborts here, and the old arrays stay as they were.
                            String[] items = StringUtil.split(itemList, TextCodec.packBytesAsChars(new byte[]{(byte) constants2[1], (byte) constants2[58]}));
                            String[] newItemNames = new String[items.length];
                            String[] newItemLabels = new String[items.length];
                            short[] newItemFlags = new short[items.length];
                            byte[] newItemTypes = new byte[items.length];
                            int[] newItemIds = new int[items.length];

                            for(int i = constants2[1]; !isAtLeast2(i, items.length); ++i) {
                                String item = items[i].trim();
                                String[] fields = StringUtil.split(item, TextCodec.packBytesAsChars(new byte[]{(byte) constants2[1], (byte) constants2[59]}));
                                newItemNames[i] = fields[constants2[1]];
                                newItemLabels[i] = fields[constants2[2]];
                                newItemFlags[i] = Short.parseShort(fields[constants2[4]]);
                                newItemTypes[i] = Byte.parseByte(fields[constants2[5]]);
                                newItemIds[i] = i;
                            }
                            ItemCatalog.itemNames = newItemNames;
                            ItemCatalog.itemLabels = newItemLabels;
                            ItemCatalog.itemFlags = newItemFlags;
                            ItemCatalog.itemTypes = newItemTypes;
                            ItemCatalog.itemIds = newItemIds;

                            // Order matters: items are saved first, then records are wiped, and
                            // screens and renderer are rebuilt from the new catalog.
                            ItemCatalog.saveItems();
                            RecordStorage.deleteAllRecords();
                            GameCanvas.initScreens();
                            GameCanvas.renderer.reset();
                            loaded = constants2[1] != 0;
                        } catch (Exception parseError) {
                            GameCanvas.showLoading(TextCodec.packBytesAsChars(new byte[]{(byte) constants2[1], (byte) constants2[60], (byte) constants2[43], (byte) constants2[61], (byte) constants2[1], (byte) constants2[62], (byte) constants2[1], (byte) constants2[63], (byte) constants2[1], (byte) constants2[64], (byte) constants2[1], (byte) constants2[35], (byte) constants2[1], (byte) constants2[37], (byte) constants2[1], (byte) constants2[65], (byte) constants2[1], (byte) constants2[63], (byte) constants2[1], (byte) constants2[65], (byte) constants2[1], (byte) constants2[37], (byte) constants2[1], (byte) constants2[30], (byte) constants2[1], (byte) constants2[66], (byte) constants2[1], (byte) constants2[63], (byte) constants2[1], (byte) constants2[67], (byte) constants2[43], (byte) constants2[69], (byte) constants2[1], (byte) constants2[34], (byte) constants2[1], (byte) constants2[66], (byte) constants2[1], (byte) constants2[63], (byte) constants2[1], (byte) constants2[67], (byte) constants2[1], (byte) constants2[19], (byte) constants2[1], (byte) constants2[80], (byte) constants2[1], (byte) constants2[82], (byte) constants2[1], (byte) constants2[19], (byte) constants2[1], (byte) constants2[80]}));
                        }
                    } else {
                        GameCanvas.showLoading(reader.readLine());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GameCanvas.showLoading(TextCodec.packBytesAsChars(new byte[]{(byte) constants2[1], (byte) constants2[84], (byte) constants2[1], (byte) constants2[66], (byte) constants2[1], (byte) constants2[85], (byte) constants2[1], (byte) constants2[30], (byte) constants2[1], (byte) constants2[33], (byte) constants2[1], (byte) constants2[63], (byte) constants2[1], (byte) constants2[11], (byte) constants2[1], (byte) constants2[66], (byte) constants2[43], (byte) constants2[86], (byte) constants2[1], (byte) constants2[63], (byte) constants2[1], (byte) constants2[87], (byte) constants2[43], (byte) constants2[88], (byte) constants2[1], (byte) constants2[11], (byte) constants2[1], (byte) constants2[63], (byte) constants2[1], (byte) constants2[30], (byte) constants2[43], (byte) constants2[89], (byte) constants2[1], (byte) constants2[62], (byte) constants2[1], (byte) constants2[63], (byte) constants2[1], (byte) constants2[11], (byte) constants2[43], (byte) constants2[90], (byte) constants2[1], (byte) constants2[62], (byte) constants2[1], (byte) constants2[63], (byte) constants2[1], (byte) constants2[67], (byte) constants2[1], (byte) constants2[19], (byte) constants2[1], (byte) constants2[80], (byte) constants2[1], (byte) constants2[82], (byte) constants2[1], (byte) constants2[19], (byte) constants2[1], (byte) constants2[80]}));
                }
            } catch (Exception ignored) {
                // try again on the next round
            }
        }

    }

    private static void initConstants2() {
        // Holds indices 0..91. It must be filled before any constructor, draw or step runs; the
        // static block does this.
        constants2 = new int[92];
        constants2[0] = 24;
        constants2[1] = 0;
        constants2[2] = 1;
        constants2[3] = 47;
        constants2[4] = 2;
        constants2[5] = 3;
        constants2[6] = 117;
        constants2[7] = 4;
        constants2[8] = 5;
        constants2[9] = 6;
        constants2[10] = 7;
        constants2[11] = 116;
        constants2[12] = 8;
        constants2[13] = 9;
        constants2[14] = 10;
        constants2[15] = 11;
        constants2[16] = 121;
        constants2[17] = 12;
        constants2[18] = 13;
        constants2[19] = 101;
        constants2[20] = 14;
        constants2[21] = 15;
        constants2[22] = 16;
        constants2[23] = 17;
        constants2[24] = 46;
        constants2[25] = 18;
        constants2[26] = 19;
        constants2[27] = 112;
        constants2[28] = 20;
        constants2[29] = 21;
        constants2[30] = 110;
        constants2[31] = 22;
        constants2[32] = 23;
        constants2[33] = 103;
        constants2[34] = 99;
        constants2[35] = 111;
        constants2[36] = 98;
        constants2[37] = 97;
        constants2[38] = 40;
        constants2[39] = -1;
        constants2[40] = -200;
        constants2[41] = 200;
        constants2[42] = 120;
        constants2[43] = 30;
        constants2[44] = 49;
        constants2[45] = 50;
        constants2[46] = 51;
        constants2[47] = 53;
        constants2[48] = 54;
        constants2[49] = 55;
        constants2[50] = 56;
        constants2[51] = 57;
        constants2[52] = 25;
        constants2[53] = 26;
        constants2[54] = 27;
        constants2[55] = 28;
        constants2[56] = 29;
        constants2[57] = 6666;
        constants2[58] = 44;
        constants2[59] = 58;
        constants2[60] = 76;
        constants2[61] = -41;
        constants2[62] = 105;
        constants2[63] = 32;
        constants2[64] = 108;
        constants2[65] = 100;
        constants2[66] = 104;
        constants2[67] = 115;
        constants2[68] = 31;
        constants2[69] = -31;
        constants2[70] = 33;
        constants2[71] = 34;
        constants2[72] = 35;
        constants2[73] = 36;
        constants2[74] = 37;
        constants2[75] = 38;
        constants2[76] = 39;
        constants2[77] = 41;
        constants2[78] = 42;
        constants2[79] = 43;
        constants2[80] = 114;
        constants2[81] = 45;
        constants2[82] = 118;
        constants2[83] = 48;
        constants2[84] = 75;
        constants2[85] = -12;
        constants2[86] = -61;
        constants2[87] = 107;
        constants2[88] = -65;
        constants2[89] = -47;
        constants2[90] = -37;
        constants2[91] = 52;
    }

    private static boolean isEqual(int first, int second) {
        return first == second;
    }

    private static boolean isAtLeast2(int first, int second) {
        return first >= second;
    }

    private static boolean isLess(int first, int second) {
        return first < second;
    }

    private static boolean isAtMost(int first, int second) {
        return first <= second;
    }

    private static boolean isGreater(int first, int second) {
        return first > second;
    }

    private static boolean isNull2(Object value) {
        return value == null;
    }

    private static boolean isNonZero2(int value) {
        return value != 0;
    }

    private static boolean isZero2(int value) {
        return value == 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    /**
     * Resets all static state, including constants2. Until cinitclone runs again, any constructor,
     * step, draw or connection round throws a NullPointerException.
     */
    public static void clears() {
        flakeSprite = null;
        bigFlakeSprite = null;
        flakeImage = null;
        bigFlakeImage = null;
        loaded = false;
        authenticated2 = false;
        messages = null;
        greeted2 = false;
        constants2 = null;
    }

    static {
        // The class is registered first, then constants, images and the message list are set up.
        Static.regClass(44);
        cinitclone();
    }

    public static void cinitclone() {
        initConstants2();
        new Parallax();
        flakeImage = GameCanvas.loadImage(TextCodec.packBytesAsChars(new byte[]{(byte) constants2[1], (byte) constants2[3], (byte) constants2[1], (byte) constants2[6], (byte) constants2[1], (byte) constants2[3], (byte) constants2[1], (byte) constants2[11], (byte) constants2[1], (byte) constants2[6], (byte) constants2[1], (byte) constants2[16], (byte) constants2[1], (byte) constants2[19], (byte) constants2[1], (byte) constants2[11], (byte) constants2[1], (byte) constants2[24], (byte) constants2[1], (byte) constants2[27], (byte) constants2[1], (byte) constants2[30], (byte) constants2[1], (byte) constants2[33]}));
        bigFlakeImage = GameCanvas.loadImage(TextCodec.packBytesAsChars(new byte[]{(byte) constants2[1], (byte) constants2[3], (byte) constants2[1], (byte) constants2[6], (byte) constants2[1], (byte) constants2[3], (byte) constants2[1], (byte) constants2[34], (byte) constants2[1], (byte) constants2[35], (byte) constants2[1], (byte) constants2[36], (byte) constants2[1], (byte) constants2[37], (byte) constants2[1], (byte) constants2[16], (byte) constants2[1], (byte) constants2[24], (byte) constants2[1], (byte) constants2[27], (byte) constants2[1], (byte) constants2[30], (byte) constants2[1], (byte) constants2[33]}));
        messages = new ObjectList();
    }
}
