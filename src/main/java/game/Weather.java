/*
 * Runs a falling-particle weather effect and a background server poll. A Weather instance seeds a
 * Vector of TouchPoint particles around the camera. refresh moves and recycles them each tick, and
 * handle draws them: mode 1 uses the drop FrameStrip and mode 3 the layered strip with parallax.
 * cinitclone, run from the static initializer, prepares the shared number table, both images and
 * serverList, and the first constructor of each mode builds its FrameStrip. runNetworkLoop is
 * independent of the particles: while loaded is set it connects, reads a status, messages, a
 * server list and a catalog, and installs the catalog into MainMidlet's arrays once every entry
 * parses.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;
import java.util.Vector;

/**
 * Instances hold per-effect state (mode, count, particles), while the sprites, images, table and
 * network flags are static and shared by all instances and by runNetworkLoop.
 */
public final class Weather extends BaseHandler
{
    /**
     * Built on the first mode-1 construction from dropImage and reused by later drop instances,
     * because the constructor only builds it while it is null.
     */
    private static FrameStrip dropSprites;
    /**
     * Built on the first mode-3 construction from layerImage and reused in the same way as
     * dropSprites.
     */
    private static FrameStrip layerSprites;
    /**
     * Loaded in cinitclone and read only when layerSprites is first built.
     */
    private static Image layerImage;
    private static Image dropImage;
    /**
     * The constructor always overwrites this, so the initial value never reaches handle or
     * refresh. Those compare it against 1 and 3 and do nothing for any other value.
     */
    private byte mode = (byte) constants[1];
    /**
     * Loop bound for handle and refresh, which call elementAt up to this index, so it must not
     * exceed particles.size().
     */
    private int count = constants[1];
    /**
     * Holds only TouchPoint objects, which handle and refresh cast. resetParticle reuses particles
     * instead of removing them, so the size is fixed once the constructor returns.
     */
    private Vector particles = new Vector();
    /**
     * runNetworkLoop keeps going while this is true. It is changed only after a catalog install
     * has fully succeeded, or by clears.
     */
    public static boolean loaded;
    /**
     * Taken from the status line on each pass. While it is false, each connection begins by
     * sending AccountScreen.greeting.
     */
    public static boolean authenticated;
    /**
     * Items from the server's list line are appended here on each authenticated pass. Nothing in
     * this class empties it between passes.
     */
    public static Vector serverList;
    /**
     * Becomes true once a greeting has been written. Until then the loop shows the exit prompt
     * before each sleep.
     */
    public static boolean greeted;
    /**
     * Filled once by initConstants and read almost everywhere, as array sizes, as indices and as
     * plain values.
     */
    private static int[] constants;

    static {
        Static.regClass(44);
        // The table must be filled before anything below reads it, and both images must be loaded
        // before a constructor builds a FrameStrip from them.
        cinitclone();
    }

    /**
     * Prepares every static resource in an order that matters: initConstants comes first because
     * each later statement indexes the table. Calling it again after clears rebuilds the state and
     * gives serverList a fresh empty Vector.
     */
    public static void cinitclone() {
        initConstants();
        // This Class_Scroller is not stored here; handle creates Class_Scroller.instance itself
        // when it is null.
        new Class_Scroller();
        // Each path is a byte array of constants[0] entries, filled slot by slot from table values
        // and turned into a String by StringDecoder.pairsToString. The two path arrays are built
        // the same way and differ only in some filled values.
        byte[] encodedLayerPath = new byte[constants[0]];
        encodedLayerPath[constants[1]] = (byte) constants[1];
        encodedLayerPath[constants[2]] = (byte) constants[3];
        encodedLayerPath[constants[4]] = (byte) constants[1];
        encodedLayerPath[constants[5]] = (byte) constants[6];
        encodedLayerPath[constants[7]] = (byte) constants[1];
        encodedLayerPath[constants[8]] = (byte) constants[3];
        encodedLayerPath[constants[9]] = (byte) constants[1];
        encodedLayerPath[constants[10]] = (byte) constants[11];
        encodedLayerPath[constants[12]] = (byte) constants[1];
        encodedLayerPath[constants[13]] = (byte) constants[6];
        encodedLayerPath[constants[14]] = (byte) constants[1];
        encodedLayerPath[constants[15]] = (byte) constants[16];
        encodedLayerPath[constants[17]] = (byte) constants[1];
        encodedLayerPath[constants[18]] = (byte) constants[19];
        encodedLayerPath[constants[20]] = (byte) constants[1];
        encodedLayerPath[constants[21]] = (byte) constants[11];
        encodedLayerPath[constants[22]] = (byte) constants[1];
        encodedLayerPath[constants[23]] = (byte) constants[24];
        encodedLayerPath[constants[25]] = (byte) constants[1];
        encodedLayerPath[constants[26]] = (byte) constants[27];
        encodedLayerPath[constants[28]] = (byte) constants[1];
        encodedLayerPath[constants[29]] = (byte) constants[30];
        encodedLayerPath[constants[31]] = (byte) constants[1];
        encodedLayerPath[constants[32]] = (byte) constants[33];
        layerImage = Game.loadImage(StringDecoder.pairsToString(encodedLayerPath));
        // Built like the layer path above; only the value slots differ.
        byte[] encodedDropPath = new byte[constants[0]];
        encodedDropPath[constants[1]] = (byte) constants[1];
        encodedDropPath[constants[2]] = (byte) constants[3];
        encodedDropPath[constants[4]] = (byte) constants[1];
        encodedDropPath[constants[5]] = (byte) constants[6];
        encodedDropPath[constants[7]] = (byte) constants[1];
        encodedDropPath[constants[8]] = (byte) constants[3];
        encodedDropPath[constants[9]] = (byte) constants[1];
        encodedDropPath[constants[10]] = (byte) constants[34];
        encodedDropPath[constants[12]] = (byte) constants[1];
        encodedDropPath[constants[13]] = (byte) constants[35];
        encodedDropPath[constants[14]] = (byte) constants[1];
        encodedDropPath[constants[15]] = (byte) constants[36];
        encodedDropPath[constants[17]] = (byte) constants[1];
        encodedDropPath[constants[18]] = (byte) constants[37];
        encodedDropPath[constants[20]] = (byte) constants[1];
        encodedDropPath[constants[21]] = (byte) constants[16];
        encodedDropPath[constants[22]] = (byte) constants[1];
        encodedDropPath[constants[23]] = (byte) constants[24];
        encodedDropPath[constants[25]] = (byte) constants[1];
        encodedDropPath[constants[26]] = (byte) constants[27];
        encodedDropPath[constants[28]] = (byte) constants[1];
        encodedDropPath[constants[29]] = (byte) constants[30];
        encodedDropPath[constants[31]] = (byte) constants[1];
        encodedDropPath[constants[32]] = (byte) constants[33];
        dropImage = Game.loadImage(StringDecoder.pairsToString(encodedDropPath));
        serverList = new Vector();
    }

    /**
     * Sets mode and count and builds this mode's FrameStrip if it is still null. It then seeds
     * particles with grid-snapped positions, a random layer, a random frame length and start
     * frame, and a horizontal drift. Particles are made for any type, but handle and refresh only
     * use them when the type is 1 or 3.
     */
    public Weather(byte type, boolean option, int count) {
        mode = type;
        this.count = count;
        // Only mode 1 lowers the count. At most constants[14] drops exist and this.count is capped
        // to that, while mode 3 keeps the caller's count for both the list and the loops.
        if (isEqual(type, 1)) {
            // the stored count keeps the caller's value, at most the particles made
            count = constants[14];
            this.count = Math.min(this.count, count);
            if (isNull(dropSprites)) {
                // Once built, the strip stays shared; later constructors skip this even if
                // dropImage has since been reloaded.
                dropSprites = new FrameStrip(dropImage, constants[22], constants[14]);
            }
        } else if (isEqual(type, 3)) {
            if (isNull(layerSprites)) {
                layerSprites = new FrameStrip(layerImage, constants[8], constants[8]);
            }
        }
        // For type 1 this uses the local count, so the list can hold more particles than
        // this.count. For example, a caller asking for more than constants[14] gets exactly
        // constants[14] particles, and this.count equals that. For other types the list holds
        // exactly the caller's count.
        for (int i = constants[1]; !isAtLeast(i, count); i++) {
            // Positions snap to a grid of constants[8] pixels around the camera, then are
            // multiplied by constants[14]. Every handle and refresh divides by that same factor.
            TouchPoint particle = new TouchPoint((World.cameraX - constants[28]
                    + GameUtil.randomInt((Game.screenWidth + constants[38]) / constants[8]) * constants[8]) * constants[14],
                    (World.cameraY - constants[28] + GameUtil.randomInt(Game.screenHeight / constants[8]) * constants[8]) * constants[14]);
            // The layer drives fall speed and the recycle floor in refresh, and in mode 3 it is
            // also the tile index and parallax factor. resetParticle repeats this same choice.
            if (isEqual(type, constants[5])) {
                particle.layer = GameUtil.randomInt(constants[5]);
            } else {
                particle.layer = GameUtil.randomInt(constants[7]);
            }
            // handle divides frameCount by constants[7], so frameCount must never drop below
            // that or the tile index divides by zero. The minimum here is constants[22].
            particle.frameCount = constants[22] + (GameUtil.randomInt(constants[5]) << constants[4]);
            // refresh multiplies driftX by constants[14] each mode-1 tick, so it is a sideways
            // speed in screen pixels per tick. Mode 3 never reads it.
            particle.driftX = GameUtil.randomRange(constants[39], constants[2]);
            // A random start frame keeps the drops from animating in step.
            particle.frame = GameUtil.randomInt(particle.frameCount);
            particles.addElement(particle);
        }
    }

    /**
     * Draws the particles in screen space. It undoes any earlier translation, widens the clip,
     * then draws by mode. Any mode other than 1 or 3 draws nothing.
     */
    @Override
    public final void handle(ScaledGraphics graphics) {
        // Moves by the negated current origin, so the positions below, which already subtract
        // World.cameraX and World.cameraY, are not shifted a second time by an earlier
        // translation.
        graphics.translateScaled(-graphics.getOriginX(), -graphics.getOriginY());
        // The clip starts at y = constants[40], which is negative, and is constants[41] taller
        // than the screen. Sprites that partly cross the top or bottom edge are therefore still
        // drawn.
        graphics.setScaledClip(constants[1], constants[40], Game.screenWidth, constants[41] + Game.screenHeight);
        byte currentMode = this.mode;
        if (isEqual(currentMode, 1)) {
            // handle and refresh walk the field count, not the list size, so the list must hold
            // at least that many particles or elementAt throws.
            for (int i = constants[1]; !isAtLeast(i, count); i++) {
                // Dividing by constants[14] turns a stored coordinate into world pixels, and
                // subtracting the camera gives screen pixels. For example, a bufferedX of 50 *
                // constants[14] with cameraX 20 draws at x 30.
                TouchPoint particle = (TouchPoint) particles.elementAt(i);
                // Each tile is held for frameCount / constants[7] ticks, because frame advances by
                // one per refresh.
                dropSprites.drawFrame(particle.frame / (particle.frameCount / constants[7]), particle.bufferedX / constants[14] - World.cameraX,
                        particle.bufferedY / constants[14] - World.cameraY, constants[1], constants[5], graphics);
            }
        } else if (isEqual(currentMode, 3)) {
            for (int i = constants[1]; !isAtLeast(i, count); i++) {
                TouchPoint particle = (TouchPoint) particles.elementAt(i);
                // Layer-zero particles are still moved by refresh but never drawn.
                if (isPositive(particle.layer)) {
                    // World.updateCamera runs inside the loop, once per drawn particle rather than
                    // once per frame, so the camera values read below are fresh for each sprite.
                    World.updateCamera();
                    // Created lazily so that mode-3 drawing works even if nothing else has set
                    // Class_Scroller.instance.
                    if (isNull(Class_Scroller.instance)) {
                        Class_Scroller.instance = new Class_Scroller();
                    }
                    // deeper layers scroll slower
                    int offset = Class_Scroller.instance.offsetX * (constants[4] - particle.layer) * constants[28] / constants[42] - World.cameraX;
                    // When the layer equals constants[4], the scroller term is zero and the
                    // particle scrolls with the world like a drop, while smaller layers add a
                    // larger share of offsetX. The multiplications run before the division, so
                    // integer truncation happens only once. The tile drawn is the particle's
                    // layer.
                    layerSprites.drawFrame(particle.layer, offset + particle.bufferedX / constants[14], particle.bufferedY / constants[14] - World.cameraY,
                            constants[4], constants[1], graphics);
                }
            }
        }
    }

    /**
     * Advances each particle by one tick and recycles those that leave their area. It reads the
     * camera and the Game screen sizes live, so a camera move is taken into account on the same
     * tick. Modes other than 1 and 3 do nothing, matching handle.
     */
    @Override
    public final void refresh() {
        byte currentMode = this.mode;
        if (isEqual(currentMode, 1)) {
            for (int i = constants[1]; !isAtLeast(i, count); i++) {
                TouchPoint particle = (TouchPoint) particles.elementAt(i);
                // Stored units are constants[14] per pixel, so each drop falls one screen pixel
                // per tick.
                particle.bufferedY += constants[14];
                particle.bufferedX += particle.driftX * constants[14];
                particle.frame += constants[2];
                // The frame wraps to zero when it reaches frameCount, keeping it in the range that
                // the tile division in handle expects.
                if (isAtLeast(particle.frame, particle.frameCount)) {
                    particle.frame = constants[1];
                }
                // A drop is recycled when it passes a floor that depends on its layer, with larger
                // layer values reaching further down. It is also recycled when it leaves the
                // screen sideways by more than Game.cellWidth.
                if (!isAtMost(particle.bufferedY / constants[14], World.cameraY + Game.screenHeight - (constants[5] - particle.layer) * constants[38])
                        || !isAtLeast(particle.bufferedX / constants[14], World.cameraX - Game.cellWidth)
                        || isGreater(particle.bufferedX / constants[14], World.cameraX + Game.screenWidth + Game.cellWidth)) {
                    // Only drops recycled past world y constants[0] make a splash; those recycled
                    // higher up vanish without one.
                    if (isGreater(particle.bufferedY / constants[14], constants[0])) {
                        // The splash position adds the camera offset to the particle's world
                        // position and is passed unscaled, unlike the particle coordinates.
                        int splashX = particle.bufferedX / constants[14] + World.cameraX;
                        int splashY = particle.bufferedY / constants[14] + World.cameraY;
                        TouchPoint splash = new TouchPoint(splashX, splashY);
                        splash.frameCount = constants[41];
                        GameUtil.randomInt(constants[7]);
                        // The Splash object is not kept here; constructing it with this instance
                        // is the only step taken.
                        new Splash(this, splash, splashX, splashY);
                    }
                    // The same TouchPoint is reused, so the list size and count never change while
                    // the effect runs.
                    resetParticle(particle);
                }
            }
        } else if (isEqual(currentMode, 3)) {
            for (int i = constants[1]; !isAtLeast(i, count); i++) {
                TouchPoint particle = (TouchPoint) particles.elementAt(i);
                // Fall speed grows with the layer: layer 0 moves constants[2] * constants[8]
                // stored units per tick, and each higher layer adds another constants[8].
                particle.bufferedY += (particle.layer + constants[2]) * constants[8];
                // Sideways speed also grows with the layer: (layer + constants[2]) shifted left by
                // constants[2] is that sum times two raised to constants[2].
                particle.bufferedX += (particle.layer + constants[2]) << constants[2];
                // Mode 3 only recycles at the bottom. Sideways exits are wrapped below instead of
                // reset.
                if (isGreater(particle.bufferedY / constants[14],
                        World.cameraY + Game.screenHeight - (constants[5] - particle.layer) * constants[43])) {
                    resetParticle(particle);
                }
                // Uses the same parallax form as the draw offset, but driven by World.cameraX.
                int parallax = World.cameraX * (constants[4] - particle.layer) * constants[28] / constants[42];
                if (isLess(particle.bufferedX / constants[14] + parallax, World.cameraX - constants[14])) {
                    // Wrapping moves the particle a full screen width plus constants[28] pixels.
                    // With screenWidth 240, bufferedX grows by (240 + constants[28]) *
                    // constants[14], so a particle leaving on the left reappears on the right.
                    particle.bufferedX += (Game.screenWidth + constants[28]) * constants[14];
                }
                // Each check runs once per tick, so a particle far outside the screen comes back
                // at most one wrap width per tick.
                if (isGreater(particle.bufferedX / constants[14] + parallax, World.cameraX + Game.screenWidth + constants[14])) {
                    particle.bufferedX -= (Game.screenWidth + constants[28]) * constants[14];
                }
            }
        }
    }

    // TouchPoint coordinates are kept at ten times screen resolution.
    private void resetParticle(TouchPoint particle) {
        // Unlike the constructor, the vertical start is offset by Game.cellHeight.
        particle.bufferedX = (World.cameraX - constants[28] + GameUtil.randomInt((Game.screenWidth + constants[38]) / constants[8]) * constants[8])
                * constants[14];
        particle.bufferedY = (World.cameraY - Game.cellHeight + GameUtil.randomInt(Game.screenHeight / constants[8]) * constants[8]) * constants[14];
        // The layer is re-rolled by the constructor's rule, but frameCount, frame and driftX keep
        // their old values.
        if (isEqual(mode, constants[5])) {
            particle.layer = GameUtil.randomInt(constants[5]);
        } else {
            particle.layer = GameUtil.randomInt(constants[7]);
        }
    }

    // Keeps polling the server while the flag is set; a successful catalog download clears it.
    public static void runNetworkLoop() {
        // The loop ends only when loaded is false at the top of a pass, which a full catalog
        // install or clears can cause.
        while (!isZero(loaded ? 1 : 0)) {
            try {
                // greeted is set only after a greeting is written, so the exit prompt appears
                // before each pass until a connection has sent one.
                if (isZero(greeted ? 1 : 0)) {
                    Game.showExitPrompt();
                }
                // Waits 3120 milliseconds before each attempt. An interrupt during the sleep is
                // caught by the outermost catch, and the loop carries on.
                Thread.sleep(3120L);
                // The host name is built from the table the same way as the image paths, and the
                // port comes from constants[57].
                byte[] encodedHost = new byte[constants[43]];
                encodedHost[constants[1]] = (byte) constants[1];
                encodedHost[constants[2]] = (byte) constants[44];
                encodedHost[constants[4]] = (byte) constants[1];
                encodedHost[constants[5]] = (byte) constants[45];
                encodedHost[constants[7]] = (byte) constants[1];
                encodedHost[constants[8]] = (byte) constants[46];
                encodedHost[constants[9]] = (byte) constants[1];
                encodedHost[constants[10]] = (byte) constants[24];
                encodedHost[constants[12]] = (byte) constants[1];
                encodedHost[constants[13]] = (byte) constants[47];
                encodedHost[constants[14]] = (byte) constants[1];
                encodedHost[constants[15]] = (byte) constants[48];
                encodedHost[constants[17]] = (byte) constants[1];
                encodedHost[constants[18]] = (byte) constants[49];
                encodedHost[constants[20]] = (byte) constants[1];
                encodedHost[constants[21]] = (byte) constants[24];
                encodedHost[constants[22]] = (byte) constants[1];
                encodedHost[constants[23]] = (byte) constants[49];
                encodedHost[constants[25]] = (byte) constants[1];
                encodedHost[constants[26]] = (byte) constants[50];
                encodedHost[constants[28]] = (byte) constants[1];
                encodedHost[constants[29]] = (byte) constants[51];
                encodedHost[constants[31]] = (byte) constants[1];
                encodedHost[constants[32]] = (byte) constants[24];
                encodedHost[constants[0]] = (byte) constants[1];
                encodedHost[constants[52]] = (byte) constants[45];
                encodedHost[constants[53]] = (byte) constants[1];
                encodedHost[constants[54]] = (byte) constants[46];
                encodedHost[constants[55]] = (byte) constants[1];
                encodedHost[constants[56]] = (byte) constants[44];
                String host = StringDecoder.pairsToString(encodedHost);
                int port = constants[57];
                try {
                    // try-with-resources closes the socket at the end of each pass, whether it
                    // ends normally or by an exception, so every pass opens a new connection.
                    try (Socket socket = NetUtil.openSocket(host, port)) {
                        OutputStream outputStream = socket.getOutputStream();
                        // Autoflush follows constants[2] != 0. With autoflush on, println sends
                        // the greeting before the blocking readLine below waits for the reply.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                StandardCharsets.UTF_8), constants[2] != 0);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                StandardCharsets.UTF_8));
                        // The greeting goes out on every pass until a status line marks the
                        // session authenticated.
                        if (isZero(authenticated ? 1 : 0)) {
                            writer.println(AccountScreen.greeting);
                            greeted = constants[2] != 0;
                        }
                        // If the server closes without sending a line, readLine returns null and
                        // trim throws, which lands in the catch that prints the stack trace and
                        // shows the connection error.
                        String status = reader.readLine().trim();
                        byte[] encodedStatus = new byte[constants[4]];
                        encodedStatus[constants[1]] = (byte) constants[1];
                        encodedStatus[constants[2]] = (byte) constants[44];
                        // Only this comparison decides authenticated. A status that stops matching
                        // on a later pass turns it off, and the greeting is sent again.
                        authenticated = status.equals(StringDecoder.pairsToString(encodedStatus));
                        if (isNonZero(authenticated ? 1 : 0)) {
                            // The rest of the reply must arrive in a fixed order: title, line
                            // count, that many body lines, footer, catalog line, list line.
                            String title = reader.readLine();
                            // A non-numeric count throws NumberFormatException into the
                            // connection-error catch. A count of zero or less leaves the body
                            // empty.
                            int lineCount = Integer.parseInt(reader.readLine());
                            StringBuffer body = new StringBuffer();
                            for (int i = constants[1]; !isAtLeast(i, lineCount); i++) {
                                String line = reader.readLine();
                                // A stream that ends early stops the body instead of failing, but
                                // the footer and the later reads then get null.
                                if (isNull(line)) {
                                    break;
                                }
                                // StringBuffer.append returns the same buffer, so appended and
                                // body are one object and each line is followed by the suffix,
                                // including the last.
                                StringBuffer appended = body.append(line);
                                byte[] encodedSuffix = new byte[constants[4]];
                                encodedSuffix[constants[1]] = (byte) constants[1];
                                encodedSuffix[constants[2]] = (byte) constants[14];
                                appended.append(StringDecoder.pairsToString(encodedSuffix));
                            }
                            String footer = reader.readLine();
                            // Title, body and footer are added as three consecutive entries. A
                            // null footer is added as a null element.
                            ServerConnectScreen.serverMessages.addElement(title);
                            ServerConnectScreen.serverMessages.addElement(body.toString());
                            ServerConnectScreen.serverMessages.addElement(footer);
                            String catalogLine = reader.readLine();
                            String listLine = reader.readLine();
                            byte[] encodedDelimiter = new byte[constants[4]];
                            encodedDelimiter[constants[1]] = (byte) constants[1];
                            encodedDelimiter[constants[2]] = (byte) constants[58];
                            // listLine is split on a one-character delimiter, and each trimmed
                            // piece is appended to serverList before the catalog is parsed, so
                            // these items stay even if the catalog fails.
                            String[] items = Utils.splitString(listLine, StringDecoder.pairsToString(encodedDelimiter));
                            for (int j = constants[1]; !isAtLeast(j, items.length); j++) {
                                serverList.addElement(items[j].trim());
                            }
                            // Drops the reference held in Game.activeDialog before parsing. A
                            // failure below sets a new dialog through Game.showDialog.
                            Game.activeDialog = null;
                            try {
                                byte[] encodedEntryDelimiter = new byte[constants[4]];
                                encodedEntryDelimiter[constants[1]] = (byte) constants[1];
                                encodedEntryDelimiter[constants[2]] = (byte) constants[58];
                                // The catalog line uses the same delimiter as the list line. Each
                                // entry is then split again, and its fields are read at indices
                                // constants[1], constants[2], constants[4] and constants[5].
                                String[] entries = Utils.splitString(catalogLine, StringDecoder.pairsToString(encodedEntryDelimiter));
                                // All five arrays are filled first and replace the old ones only
                                // once every entry has parsed. If an entry fails, the old ones
                                // stay as they were.
                                String[] newNames = new String[entries.length];
                                String[] newValues = new String[entries.length];
                                short[] newSizes = new short[entries.length];
                                byte[] newKinds = new byte[entries.length];
                                int[] newIds = new int[entries.length];
                                // An entry with too few fields throws
                                // ArrayIndexOutOfBoundsException, and a non-numeric size or kind
                                // throws NumberFormatException. Either goes to the catch below
                                // without touching MainMidlet. Ids are just each entry's position,
                                // so the first entry gets 0.
                                for (int k = constants[1]; !isAtLeast(k, entries.length); k++) {
                                    String entry = entries[k].trim();
                                    byte[] encodedFieldDelimiter = new byte[constants[4]];
                                    encodedFieldDelimiter[constants[1]] = (byte) constants[1];
                                    encodedFieldDelimiter[constants[2]] = (byte) constants[59];
                                    String[] fields = Utils.splitString(entry, StringDecoder.pairsToString(encodedFieldDelimiter));
                                    newNames[k] = fields[constants[1]];
                                    newValues[k] = fields[constants[2]];
                                    newSizes[k] = Short.parseShort(fields[constants[4]]);
                                    newKinds[k] = Byte.parseByte(fields[constants[5]]);
                                    newIds[k] = k;
                                }
                                // All five arrays are created with entries.length slots, so they
                                // have matching lengths once these assignments finish.
                                MainMidlet.names = newNames;
                                MainMidlet.values = newValues;
                                MainMidlet.sizes = newSizes;
                                MainMidlet.kinds = newKinds;
                                MainMidlet.ids = newIds;
                                // Next the data is saved, every store is deleted, the screens are
                                // rebuilt and the loading screen is shown. loaded changes only
                                // after all of that, so an exception in any of these steps shows
                                // the catalog error and the loop tries again.
                                MainMidlet.saveData();
                                Storage.deleteAllStores();
                                Game.initScreens();
                                Game.loadingScreen.show();
                                loaded = constants[1] != 0;
                            } catch (Exception ex) {
                                // Parse or install failures show a fixed message built from the
                                // table. loaded is left unchanged, so the next pass retries.
                                byte[] encodedError = new byte[constants[45]];
                                encodedError[constants[1]] = (byte) constants[1];
                                encodedError[constants[2]] = (byte) constants[60];
                                encodedError[constants[4]] = (byte) constants[43];
                                encodedError[constants[5]] = (byte) constants[61];
                                encodedError[constants[7]] = (byte) constants[1];
                                encodedError[constants[8]] = (byte) constants[62];
                                encodedError[constants[9]] = (byte) constants[1];
                                encodedError[constants[10]] = (byte) constants[63];
                                encodedError[constants[12]] = (byte) constants[1];
                                encodedError[constants[13]] = (byte) constants[64];
                                encodedError[constants[14]] = (byte) constants[1];
                                encodedError[constants[15]] = (byte) constants[35];
                                encodedError[constants[17]] = (byte) constants[1];
                                encodedError[constants[18]] = (byte) constants[37];
                                encodedError[constants[20]] = (byte) constants[1];
                                encodedError[constants[21]] = (byte) constants[65];
                                encodedError[constants[22]] = (byte) constants[1];
                                encodedError[constants[23]] = (byte) constants[63];
                                encodedError[constants[25]] = (byte) constants[1];
                                encodedError[constants[26]] = (byte) constants[65];
                                encodedError[constants[28]] = (byte) constants[1];
                                encodedError[constants[29]] = (byte) constants[37];
                                encodedError[constants[31]] = (byte) constants[1];
                                encodedError[constants[32]] = (byte) constants[30];
                                encodedError[constants[0]] = (byte) constants[1];
                                encodedError[constants[52]] = (byte) constants[66];
                                encodedError[constants[53]] = (byte) constants[1];
                                encodedError[constants[54]] = (byte) constants[63];
                                encodedError[constants[55]] = (byte) constants[1];
                                encodedError[constants[56]] = (byte) constants[67];
                                encodedError[constants[43]] = (byte) constants[1];
                                encodedError[constants[68]] = (byte) constants[69];
                                encodedError[constants[63]] = (byte) constants[1];
                                encodedError[constants[70]] = (byte) constants[34];
                                encodedError[constants[71]] = (byte) constants[1];
                                encodedError[constants[72]] = (byte) constants[66];
                                encodedError[constants[73]] = (byte) constants[1];
                                encodedError[constants[74]] = (byte) constants[63];
                                encodedError[constants[75]] = (byte) constants[1];
                                encodedError[constants[76]] = (byte) constants[67];
                                encodedError[constants[38]] = (byte) constants[1];
                                encodedError[constants[77]] = (byte) constants[19];
                                encodedError[constants[78]] = (byte) constants[1];
                                encodedError[constants[79]] = (byte) constants[80];
                                encodedError[constants[58]] = (byte) constants[1];
                                encodedError[constants[81]] = (byte) constants[82];
                                encodedError[constants[24]] = (byte) constants[1];
                                encodedError[constants[3]] = (byte) constants[19];
                                encodedError[constants[83]] = (byte) constants[1];
                                encodedError[constants[44]] = (byte) constants[80];
                                Game.showDialog(StringDecoder.pairsToString(encodedError));
                            }
                        } else {
                            // When the status does not match, the next line is shown as the
                            // server's own message and nothing more is read.
                            Game.showDialog(reader.readLine());
                        }
                    }
                } catch (Exception e) {
                    // Connection, read and count failures print the stack trace and show a second
                    // fixed message. The loop resumes after the next sleep.
                    e.printStackTrace();
                    byte[] encodedError = new byte[constants[50]];
                    encodedError[constants[1]] = (byte) constants[1];
                    encodedError[constants[2]] = (byte) constants[84];
                    encodedError[constants[4]] = (byte) constants[1];
                    encodedError[constants[5]] = (byte) constants[66];
                    encodedError[constants[7]] = (byte) constants[1];
                    encodedError[constants[8]] = (byte) constants[85];
                    encodedError[constants[9]] = (byte) constants[1];
                    encodedError[constants[10]] = (byte) constants[30];
                    encodedError[constants[12]] = (byte) constants[1];
                    encodedError[constants[13]] = (byte) constants[33];
                    encodedError[constants[14]] = (byte) constants[1];
                    encodedError[constants[15]] = (byte) constants[63];
                    encodedError[constants[17]] = (byte) constants[1];
                    encodedError[constants[18]] = (byte) constants[11];
                    encodedError[constants[20]] = (byte) constants[1];
                    encodedError[constants[21]] = (byte) constants[66];
                    encodedError[constants[22]] = (byte) constants[43];
                    encodedError[constants[23]] = (byte) constants[86];
                    encodedError[constants[25]] = (byte) constants[1];
                    encodedError[constants[26]] = (byte) constants[63];
                    encodedError[constants[28]] = (byte) constants[1];
                    encodedError[constants[29]] = (byte) constants[87];
                    encodedError[constants[31]] = (byte) constants[43];
                    encodedError[constants[32]] = (byte) constants[88];
                    encodedError[constants[0]] = (byte) constants[1];
                    encodedError[constants[52]] = (byte) constants[11];
                    encodedError[constants[53]] = (byte) constants[1];
                    encodedError[constants[54]] = (byte) constants[63];
                    encodedError[constants[55]] = (byte) constants[1];
                    encodedError[constants[56]] = (byte) constants[30];
                    encodedError[constants[43]] = (byte) constants[43];
                    encodedError[constants[68]] = (byte) constants[89];
                    encodedError[constants[63]] = (byte) constants[1];
                    encodedError[constants[70]] = (byte) constants[62];
                    encodedError[constants[71]] = (byte) constants[1];
                    encodedError[constants[72]] = (byte) constants[63];
                    encodedError[constants[73]] = (byte) constants[1];
                    encodedError[constants[74]] = (byte) constants[11];
                    encodedError[constants[75]] = (byte) constants[43];
                    encodedError[constants[76]] = (byte) constants[90];
                    encodedError[constants[38]] = (byte) constants[1];
                    encodedError[constants[77]] = (byte) constants[62];
                    encodedError[constants[78]] = (byte) constants[1];
                    encodedError[constants[79]] = (byte) constants[63];
                    encodedError[constants[58]] = (byte) constants[1];
                    encodedError[constants[81]] = (byte) constants[67];
                    encodedError[constants[24]] = (byte) constants[1];
                    encodedError[constants[3]] = (byte) constants[19];
                    encodedError[constants[83]] = (byte) constants[1];
                    encodedError[constants[44]] = (byte) constants[80];
                    encodedError[constants[45]] = (byte) constants[1];
                    encodedError[constants[46]] = (byte) constants[82];
                    encodedError[constants[91]] = (byte) constants[1];
                    encodedError[constants[47]] = (byte) constants[19];
                    encodedError[constants[48]] = (byte) constants[1];
                    encodedError[constants[49]] = (byte) constants[80];
                    Game.showDialog(StringDecoder.pairsToString(encodedError));
                }
            } catch (Exception e) {
                // try again on the next pass
            }
        }
    }

    /**
     * Fills the 92-entry table. Each entry is a self-contained constant expression of string
     * lengths, XOR, shifts and sums, so no entry reads another and the assignment order does not
     * matter. The whole table must exist before cinitclone's first index. Entries written with a
     * leading minus, such as constants[39] and constants[40], are negative, which is why they
     * serve as the lower drift bound and the clip's top.
     */
    private static void initConstants() {
        constants = new int[92];
        constants[0] = "   ".length() << "   ".length();
        constants[1] = (0x4a ^ 0x43) << "   ".length() & ~((0x4b ^ 0x42) << "   ".length());
        constants[2] = " ".length();
        constants[3] = (0x21 ^ 0x3a) << " ".length() ^ (0x3b ^ 0x22);
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = 0xd3 ^ 0xa6;
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 90 + 72 - 141 + 124 ^ (0x78 ^ 0x5d) << (" ".length() << " ".length());
        constants[9] = "   ".length() << " ".length();
        constants[10] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0xc ^ 0x3b);
        constants[11] = ((0x20 ^ 0x17) << " ".length() ^ (8 ^ 0x7b)) << (" ".length() << " ".length());
        constants[12] = " ".length() << "   ".length();
        constants[13] = 0x5e ^ 0x3f ^ (0xa5 ^ 0xa8) << "   ".length();
        constants[14] = (0xc6 ^ 0xc3) << " ".length();
        constants[15] = (0x4e ^ 0x65) << " ".length() ^ (7 ^ 0x5a);
        constants[16] = (0x54 ^ 0x6b) << " ".length() ^ (0x6e ^ 0x69);
        constants[17] = "   ".length() << (" ".length() << " ".length());
        constants[18] = 0x9f ^ 0xc2 ^ (0xc3 ^ 0xc6) << (" ".length() << (" ".length() << " ".length()));
        constants[19] = 0x54 ^ 0x13 ^ (0x91 ^ 0x80) << " ".length();
        constants[20] = (0xa8 ^ 0xaf) << " ".length();
        constants[21] = (0x71 ^ 0x20) << " ".length() ^ 65 + 157 - 55 + 6;
        constants[22] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[23] = " ".length() << (" ".length() << " ".length()) ^ (0x6f ^ 0x7a);
        constants[24] = (0x1d ^ 0xa) << " ".length();
        constants[25] = (0x8a ^ 0x83) << " ".length();
        constants[26] = 0xd5 ^ 0xc6;
        constants[27] = (0x68 ^ 0x6f) << (" ".length() << (" ".length() << " ".length()));
        constants[28] = (0xac ^ 0xa9) << (" ".length() << " ".length());
        constants[29] = 0x8b ^ 0x9e;
        constants[30] = (0xb ^ 0x3c) << " ".length();
        constants[31] = (0xd ^ 6) << " ".length();
        constants[32] = 0x51 ^ 0x6a ^ (9 ^ 2) << (" ".length() << " ".length());
        constants[33] = 0x55 ^ 0x32;
        constants[34] = 0x6e ^ 0xd;
        constants[35] = 9 ^ 0x66;
        constants[36] = ("   ".length() << " ".length() ^ (0xb2 ^ 0x85)) << " ".length();
        constants[37] = 0x54 ^ 0x35;
        constants[38] = (0x7d ^ 0x78) << "   ".length();
        constants[39] = -" ".length();
        constants[40] = -((6 ^ 3) + (0xe7 ^ 0xba) - (0xf6 ^ 0xb1) + (26 + 149 - 51 + 49));
        constants[41] = (0x23 ^ 0xc ^ (0xd8 ^ 0xc3) << " ".length()) << "   ".length();
        constants[42] = (28 + 26 - -39 + 46 ^ (0x47 ^ 0x66) << (" ".length() << " ".length())) << "   ".length();
        constants[43] = (0xcf ^ 0xc0) << " ".length();
        constants[44] = 0xbb ^ 0x8a;
        constants[45] = (0xda ^ 0xb1 ^ (0x64 ^ 0x5d) << " ".length()) << " ".length();
        constants[46] = 9 ^ 0x3a;
        constants[47] = (0xc3 ^ 0x92) << " ".length() ^ 28 + 137 - 87 + 73;
        constants[48] = ((0x44 ^ 0x5d) << " ".length() ^ (0x96 ^ 0xbf)) << " ".length();
        constants[49] = 0x28 ^ 0x1f;
        constants[50] = (0xc2 ^ 0xc5) << "   ".length();
        constants[51] = 87 + 129 - 206 + 129 ^ (0x17 ^ 0x4e) << " ".length();
        constants[52] = 0x95 ^ 0x8c;
        constants[53] = (0xe0 ^ 0xad ^ " ".length() << ("   ".length() << " ".length())) << " ".length();
        constants[54] = 31 + 78 - -29 + 39 ^ (0x3b ^ 0x6e) << " ".length();
        constants[55] = (2 ^ 5) << (" ".length() << " ".length());
        constants[56] = 0xa8 ^ 0xb5;
        constants[57] = 2970 + 916 - 3701 + 3148 << " ".length();
        constants[58] = (0x75 ^ 0x7e) << (" ".length() << " ".length());
        constants[59] = (0x55 ^ 0x48) << " ".length();
        constants[60] = (0x2f ^ 0x3c) << (" ".length() << " ".length());
        constants[61] = -((0xa6 ^ 0x9d) << (" ".length() << " ".length()) ^ 24 + 3 - -143 + 27);
        constants[62] = 0xd3 ^ 0x8c ^ (0x50 ^ 0x4b) << " ".length();
        constants[63] = " ".length() << ((0x1a ^ 0x11) << "   ".length() ^ (0x32 ^ 0x6f));
        constants[64] = ((0x31 ^ 0x20) << (" ".length() << " ".length()) ^ (3 ^ 0x5c)) << (" ".length() << " ".length());
        constants[65] = (0x39 ^ 0x20) << (" ".length() << " ".length());
        constants[66] = (158 + 24 - 93 + 74 ^ (0x3a ^ 0x6d) << " ".length()) << "   ".length();
        constants[67] = (0x33 ^ 0x38) << " ".length() ^ (0xfe ^ 0x9b);
        constants[68] = 0x5f ^ 0x40;
        constants[69] = -(0x84 ^ 0x9b);
        constants[70] = 0x9b ^ 0xba;
        constants[71] = (0x35 ^ 0x24) << " ".length();
        constants[72] = 0x67 ^ 0x44;
        constants[73] = (0xab ^ 0xa2) << (" ".length() << " ".length());
        constants[74] = 0 ^ 0x25;
        constants[75] = (64 + 120 - 119 + 84 ^ (0x57 ^ 0x14) << " ".length()) << " ".length();
        constants[76] = 0x3d ^ 0x1a;
        constants[77] = 0x27 ^ 0x44 ^ (4 ^ 0x21) << " ".length();
        constants[78] = (0xd ^ 0x18) << " ".length();
        constants[79] = (0x2c ^ 0x25) << (" ".length() << (" ".length() << " ".length())) ^ 91 + 95 - 142 + 143;
        constants[80] = (0x7a ^ 0x43) << " ".length();
        constants[81] = 0x5c ^ 0x71;
        constants[82] = (0x27 ^ 0x1c) << " ".length();
        constants[83] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[84] = (0x99 ^ 0x82) << (" ".length() << " ".length()) ^ (0x68 ^ 0x4f);
        constants[85] = -(0x4d ^ 0x2e ^ (9 ^ 0x66));
        constants[86] = -(0x8b ^ 0xb6);
        constants[87] = "   ".length() ^ (0x55 ^ 0x58) << "   ".length();
        constants[88] = -(7 + 113 - 93 + 174 ^ (0x37 ^ 0x26) << "   ".length());
        constants[89] = -(0x8f ^ 0xa0);
        constants[90] = -(0xa8 ^ 0x8d);
        constants[91] = (0x35 ^ 0x38) << (" ".length() << " ".length());
    }

    /**
     * Comparison wrappers used in loop and branch conditions. Each returns the plain Java
     * comparison, so a loop test such as !isAtLeast(i, count) means i < count.
     */
    private static boolean isEqual(final int left, final int right) {
        return left == right;
    }

    private static boolean isAtLeast(final int left, final int right) {
        return left >= right;
    }

    private static boolean isLess(final int left, final int right) {
        return left < right;
    }

    private static boolean isAtMost(final int left, final int right) {
        return left <= right;
    }

    private static boolean isGreater(final int left, final int right) {
        return left > right;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    /**
     * After this, constants, serverList and both images are null. The constructor, refresh and
     * runNetworkLoop then throw NullPointerException until cinitclone() is called again, because
     * the static initializer does not run a second time. Clearing loaded also stops a running
     * network loop after its current pass.
     */
    public static void clears() {
        // The FrameStrips are cleared along with the images. Otherwise the next constructor would
        // keep using strips built from the old images.
        dropSprites = null;
        layerSprites = null;
        layerImage = null;
        dropImage = null;
        loaded = false;
        // Clearing authenticated and greeted makes a restarted network loop show the exit prompt
        // and send the greeting again.
        authenticated = false;
        serverList = null;
        greeted = false;
        constants = null;
    }
}
