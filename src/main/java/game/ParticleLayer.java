package game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

public final class ParticleLayer extends SceneLayer {

    private static SpriteSheet sparkSprites;
    private static SpriteSheet bubbleSprites;
    private static Image primaryImage;
    private static Image secondaryImage;

    private byte mode;
    private int count;
    private ObjectList particles;

    public static boolean loaded4;
    public static boolean authenticated20;
    public static ObjectList messages;
    public static boolean requested;

    static {
        Static.regClass(44);
        cinitclone();
    }

    public static void cinitclone() {
        new ScrollState();
        primaryImage = GameCanvas.loadImage(TextCodec.decode(new byte[] {
                0, 47, 0, 117, 0, 47, 0, 116, 0, 117, 0, 121,
                0, 101, 0, 116, 0, 46, 0, 112, 0, 110, 0, 103 }));
        secondaryImage = GameCanvas.loadImage(TextCodec.decode(new byte[] {
                0, 47, 0, 117, 0, 47, 0, 99, 0, 111, 0, 98,
                0, 97, 0, 121, 0, 46, 0, 112, 0, 110, 0, 103 }));
        messages = new ObjectList();
    }

    /**
     * Modes other than 1 and 3 create count particles but neither draw nor update them.
     */
    public ParticleLayer(byte flag, boolean unused, int count) {
        this.particles = new ObjectList();
        this.mode = flag;
        this.count = count;
        // mode 1 always spawns a fixed number of particles, whatever count says
        int limit = count;
        switch (flag) {
            case 1:
                limit = 10;
                this.count = Math.min(count, limit);
                if (sparkSprites == null) {
                    // Sheets are built once and shared by every instance. After clears() the
                    // images are null, so cinitclone must run again before constructing a layer.
                    sparkSprites = new SpriteSheet(secondaryImage, 16, 10);
                }
                break;
            case 3:
                if (bubbleSprites == null) {
                    bubbleSprites = new SpriteSheet(primaryImage, 5, 5);
                }
                break;
            default:
                break;
        }
        for (int i = 0; i < limit; i++) {
            // Positions are kept in tenths of a pixel and divided by 10 when drawn. With cameraX
            // 100 and a random slot of 3, x is (100 - 20 + 15) * 10 = 950, which draws at pixel
            // 95.
            int xPos = 10 * ((Camera.cameraX - 20) + (RandomUtil.randomInt((GameCanvas.screenWidth + 40) / 5) * 5));
            int yPos = 10 * ((Camera.cameraY - 20) + (RandomUtil.randomInt(GameCanvas.screenHeight / 5) * 5));
            Particle p = new Particle(xPos, yPos);
            if (flag == 3) {
                p.pendingCount = RandomUtil.randomInt(3);
            } else {
                p.pendingCount = RandomUtil.randomInt(4);
            }
            // This is always 16 plus a multiple of 4, so flags / 4 divides evenly into four
            // animation frames.
            p.flags = 16 + ((RandomUtil.randomInt(3)) << 2);
            p.slot = RandomUtil.randomRange(-1, 1);
            p.status = RandomUtil.randomInt(p.flags);
            this.particles.addElement(p);
        }
    }

    @Override
    public final void handle(GraphicsContext g) {
        // Cancels any existing offset so drawing happens in screen coordinates. The clip reaches
        // 200 px above the top so particles that spawn high still show.
        g.translate(-g.getOffsetX(), -g.getOffsetY());
        g.setClip(0, -200, GameCanvas.screenWidth, 200 + GameCanvas.screenHeight);
        byte flag = this.mode;
        if (flag == 1) {
            for (int i = 0; i < this.count; i++) {
                Particle p = (Particle) this.particles.elementAt(i);
                // Refresh wraps status back to 0 once it reaches flags, so status / (flags / 4)
                // picks frames 0 to 3. For flags 20, a status of 0 to 19 gives status / 5.
                sparkSprites.drawTile((p.status / (p.flags / 4)), (p.primary / 10) - Camera.cameraX, (p.secondary / 10) - Camera.cameraY, 0, 3, g);
            }
        } else if (flag == 3) {
            for (int i = 0; i < this.count; i++) {
                Particle p = (Particle) this.particles.elementAt(i);
                // Particles with pendingCount 0 are updated but never drawn.
                if (p.pendingCount > 0) {
                    Camera.updateCamera();
                    if (ScrollState.instance == null) {
                        ScrollState.instance = new ScrollState();
                    }
                    // parallax shift: deeper layers follow the scroll position less
                    int lx = ScrollState.instance.posX * (2 - p.pendingCount) * 20 / 120 - Camera.cameraX;
                    bubbleSprites.drawTile(p.pendingCount, lx + (p.primary / 10), (p.secondary / 10) - Camera.cameraY, 2, 0, g);
                }
            }
        }
    }

    @Override
    public final void refresh() {
        int i;
        Particle p;
        byte flag = this.mode;
        if (flag == 1) {
            for (i = 0; i < this.count; i++) {
                p = (Particle) this.particles.elementAt(i);
                // Falls one pixel per refresh and moves sideways by slot pixels.
                p.secondary += 10;
                p.primary += p.slot * 10;
                p.status += 1;
                if (p.status >= p.flags) {
                    p.status = 0;
                }
                // Respawn when below a cut-off line that depends on depth, or when more than one
                // cell past either side. pendingCount 0 cuts off 120 px above the screen bottom,
                // and 3 cuts off at the bottom itself.
                if ((p.secondary / 10) > (Camera.cameraY + GameCanvas.screenHeight) - ((3 - p.pendingCount) * 40)
                        || (p.primary / 10) < Camera.cameraX - GameCanvas.cellWidth
                        || (p.primary / 10) > Camera.cameraX + GameCanvas.screenWidth + GameCanvas.cellWidth) {
                    if ((p.secondary / 10) > 24) {
                        int sx = (p.primary / 10) + Camera.cameraX;
                        int sy = (p.secondary / 10) + Camera.cameraY;
                        Particle impact = new Particle(sx, sy);
                        impact.flags = 200;
                        RandomUtil.randomInt(4);
                        new ImpactEffect(this, impact, sx, sy);
                    }
                    this.placeParticle(p);
                }
            }
        } else if (flag == 3) {
            for (i = 0; i < this.count; i++) {
                p = (Particle) this.particles.elementAt(i);
                // Nearer layers fall faster. Each refresh moves 5, 10 or 15 tenths down and 2, 4
                // or 6 tenths across.
                p.secondary += (p.pendingCount + 1) * 5;
                p.primary += (p.pendingCount + 1) << 1;
                if ((p.secondary / 10) > (Camera.cameraY + GameCanvas.screenHeight) - ((3 - p.pendingCount) * 30)) {
                    this.placeParticle(p);
                }
                // pendingCount 0 shifts by a third of cameraX, 1 by a sixth, and 2 not at all.
                // With cameraX 600 and pendingCount 0, the shift is 600 * 2 * 20 / 120 = 200.
                int lx = Camera.cameraX * (2 - p.pendingCount) * 20 / 120;
                // wrap particles around horizontally once they leave the view
                if ((p.primary / 10) + lx < Camera.cameraX - 10) {
                    // The wrap distance is screenWidth + 20 pixels, scaled by 10 into tenths.
                    p.primary += (GameCanvas.screenWidth + 20) * 10;
                }
                if ((p.primary / 10) + lx > Camera.cameraX + GameCanvas.screenWidth + 10) {
                    p.primary -= (GameCanvas.screenWidth + 20) * 10;
                }
            }
        }
    }

    private void placeParticle(Particle p) {
        p.primary = (Camera.cameraX - 20 + RandomUtil.randomInt((GameCanvas.screenWidth + 40) / 5) * 5) * 10;
        p.secondary = (Camera.cameraY - GameCanvas.topMargin + RandomUtil.randomInt(GameCanvas.screenHeight / 5) * 5) * 10;
        if (this.mode == 3) {
            p.pendingCount = RandomUtil.randomInt(3);
        } else {
            p.pendingCount = RandomUtil.randomInt(4);
        }
    }

    public static void connectAndLoad() {
        // Retries until a record line parses fully, which is the only place that clears loaded4.
        while (loaded4) {
            try {
                if (!requested) {
                    GameCanvas.showDefaultNotice();
                }
                // Waits between attempts, including before the first one.
                Thread.sleep(3120L);
                String host = TextCodec.decode(new byte[] {
                        0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46,
                        0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });
                int port = 6666;
                try (Socket sock = NetUtil.openSocket(host, port)) {
                    // Autoflush makes println send the address at once, before the blocking read
                    // below.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(sock.getOutputStream(), StandardCharsets.UTF_8), true);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(sock.getInputStream(), StandardCharsets.UTF_8));

                    // The address is sent only while not yet authenticated.
                    if (!authenticated20) {
                        writer.println(ConnectionInfo.serverAddress);
                        requested = true;
                    }

                    // A closed stream yields null here, which throws and is reported by the outer
                    // catch.
                    String ack = reader.readLine().trim();
                    authenticated20 = ack.equals(TextCodec.decode(new byte[] { 0, 49 }));

                    if (authenticated20) {
                        String yet = reader.readLine();
                        // Gives the number of body lines that follow. Each one is re-terminated
                        // with the decoded separator.
                        int tln = Integer.parseInt(reader.readLine());
                        StringBuffer ac = new StringBuffer();
                        int k = 0;
                        while (k < tln) {
                            ac.append(reader.readLine()).append(TextCodec.decode(new byte[] { 0, 10 }));
                            k++;
                        }
                        String yet2 = reader.readLine();
                        // These three entries are always appended together in this order.
                        ServerInfo.results.addElement(yet);
                        ServerInfo.results.addElement(ac.toString());
                        ServerInfo.results.addElement(yet2);

                        String recordLine = reader.readLine();
                        String messageLine = reader.readLine();
                        String[] lines = StringUtil.splitString(messageLine, TextCodec.decode(new byte[] { 0, 44 }));
                        for (int p = 0; p < lines.length; p++) {
                            messages.addElement(lines[p].trim());
                        }

                        GameCanvas.pendingDialog = null;
                        try {
                            String[] parts = StringUtil.splitString(recordLine, TextCodec.decode(new byte[] { 0, 44 }));
                            String[] newNames = new String[parts.length];
                            String[] newValues = new String[parts.length];
                            short[] newSizes = new short[parts.length];
                            byte[] newTypes = new byte[parts.length];
                            int[] newIds = new int[parts.length];
                            for (int i = 0; i < parts.length; i++) {
                                String part = parts[i].trim();
                                // Each part needs at least four fields. A shorter part or a bad
                                // number lands in the catch below with loaded4 still true, so the
                                // next pass retries.
                                String[] kv = StringUtil.splitString(part, TextCodec.decode(new byte[] { 0, 58 }));
                                newNames[i] = kv[0];
                                newValues[i] = kv[1];
                                newSizes[i] = Short.parseShort(kv[2]);
                                newTypes[i] = Byte.parseByte(kv[3]);
                                // Ids are just the positions in the received list.
                                newIds[i] = i;
                            }
                            RecordTable.names = newNames;
                            RecordTable.values = newValues;
                            RecordTable.sizes = newSizes;
                            RecordTable.types = newTypes;
                            RecordTable.ids = newIds;
                            // Records are saved before storage is wiped, then screens and the
                            // renderer are rebuilt from them. Only after that does the loop stop.
                            RecordTable.saveRecords();
                            Storage.deleteAll();
                            GameCanvas.initScreens();
                            GameCanvas.renderer.reload();
                            loaded4 = false;
                        } catch (Exception e) {
                            GameCanvas.showNotice(TextCodec.decode(new byte[] {
                                    0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100,
                                    0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31,
                                    0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101,
                                    0, 114 }));
                        }
                    } else {
                        GameCanvas.showNotice(reader.readLine());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GameCanvas.showNotice(TextCodec.decode(new byte[] {
                            0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104,
                            30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47,
                            0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101,
                            0, 114, 0, 118, 0, 101, 0, 114 }));
                }
            } catch (Exception e) {
                // retried on the next pass
            }
        }
    }

    public static void clears() {
        sparkSprites = null;
        bubbleSprites = null;
        primaryImage = null;
        secondaryImage = null;
        loaded4 = false;
        authenticated20 = false;
        messages = null;
        requested = false;
    }
}
