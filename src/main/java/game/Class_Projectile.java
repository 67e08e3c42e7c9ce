/*
 * Moves and draws projectile entities and also runs a blocking network routine that loads news,
 * messages and a catalog from a server. Projectiles are created only through the static spawn
 * methods, which queue them on Class_Entity.pendingPages. Each call to stop steers a projectile
 * toward a unit or a goal and ages the shared trail list; handleRequest draws it. Several static
 * fields hold state that every instance shares, such as kind, spriteId, trails and the lookup
 * tables built by cinitclone. Every method reads the constants table, so initConstants must run
 * before anything else here, and clears must not be followed by further use until cinitclone runs
 * again.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Both constructors are private, so instances come only from spawn and spawnFromGoal, and each new
 * instance is put on Class_Entity.pendingPages rather than returned.
 */
public final class Class_Projectile extends Class_Entity {

    /**
     * Written by every call to spawn and read by stop and handleRequest of all instances, so the
     * most recent spawn decides the trail and drawing band for every live projectile;
     * spawnFromGoal leaves it unchanged.
     */
    private static int kind;

    /**
     * Starts at constants[2]; the homing constructor uses it to pick the initial heading as frame
     * times constants[41].
     */
    private int frame;

    /**
     * Bucket chosen in stop from the movement angle; it indexes frameTable and spriteTable.
     */
    private int frameIndex;

    /**
     * Copied from frameTable[frameIndex]; in the first kind band of handleRequest it is multiplied
     * by constants[19] to pick the source row in projectileImage.
     */
    private int frameByte;

    /**
     * Static, so whichever projectile last steered sets the value that every non-homing projectile
     * passes to drawScaledRegion.
     */
    private static int spriteId;

    /**
     * The connect loop runs while this equals constants[0] != 0; a fully parsed catalog sets it to
     * constants[2] != 0.
     */
    public static boolean running;

    private boolean paused;

    /**
     * Holds the result of comparing the server's first reply line; it also decides on the next
     * attempt whether the handshake line is sent.
     */
    public static boolean connected;

    /**
     * Set after the handshake is sent; connect shows the exit prompt at the start of an attempt
     * when it equals constants[0] != 0.
     */
    public static boolean requestPending;

    /**
     * Passed back through onArrive and, for homing projectiles, selects which animation
     * handleRequest plays.
     */
    private int type;

    /**
     * Destination in goal mode; only the goal constructor sets it.
     */
    private Class_Goal goal;

    /**
     * Destination unit in unit mode; it stays null for goal projectiles, which the target != null
     * check in stop relies on.
     */
    private Class_Unit target;

    /**
     * Source coordinates kept only to hand back unchanged to target.onArrive on arrival.
     */
    private int sourceX;

    private int sourceY;

    /**
     * Current position, moved in stop and used as the draw position in handleRequest.
     */
    private int posX;

    private int posY;

    /**
     * Per-step velocity in fixed point: speed times the cosine or sine of heading, shifted right
     * by constants[9].
     */
    private int offsetX;

    private int offsetY;

    /**
     * Direction in the angle units of Class_MathUtil; any change must be followed by recomputing
     * offsetX and offsetY, as setHeading does.
     */
    private int heading;

    /**
     * Starts at constants[40] and grows by constants[52] per steering step while below
     * constants[51].
     */
    private short speed;

    /**
     * Step counter; once it passes constants[48] the projectile is treated as arrived whatever its
     * distance.
     */
    private int age;

    /**
     * Selects the destination in stop: constants[0] means target, constants[2] means goal; the
     * constructors set it to match the field they fill.
     */
    private int mode;

    /**
     * Chooses the drawing path in handleRequest and the initial-heading rule in the unit
     * constructor, and is passed on to onArrive.
     */
    private boolean homing;

    /**
     * Static list of Class_Trail objects shared by all projectiles; stop adds to and ages it,
     * handleRequest draws it.
     */
    private static Vector trails;

    /**
     * Per-bucket byte copied into frameByte; entries not assigned in cinitclone stay 0.
     */
    private static byte[] frameTable;

    /**
     * Per-bucket sprite id copied into spriteId; its length is constants[20], which the bucket
     * search keeps within.
     */
    private static int[] spriteTable;

    /**
     * Ascending angle bounds; bucket n covers the movement angles from pathTable[n] to pathTable[n
     * + 1].
     */
    private static int[] pathTable;

    /**
     * Integer table behind every literal in this class; it is filled once by initConstants and set
     * to null by clears.
     */
    private static int[] constants;

    /**
     * Receives each message the server sends; connect appends and never clears it.
     */
    public static Class_MessageList messages;

    static {
        // Class registration runs before cinitclone, so it runs before the tables exist.
        Static.regClass(161);
        cinitclone();
    }

    /**
     * Recomputes the velocity offsets for heading h; speed must already be set, because both
     * offsets scale with it.
     */
    private void setHeading(int h) {
        heading = h;
        // Multiplication binds tighter than the shift, so the product is formed first and then
        // scaled down by constants[9] bits.
        offsetX = speed * Class_MathUtil.cos(h) >> constants[9];
        offsetY = speed * Class_MathUtil.sin(h) >> constants[9];
    }

    /**
     * Builds all static tables and lists from scratch; calling it again discards existing trails
     * and messages.
     */
    public static void cinitclone() {
        // Must run first, because every following line indexes constants.
        initConstants();
        trails = new Vector();
        spriteId = constants[0];
        byte[] frames=new byte[constants[1]];
        frames[constants[2]] = (byte)constants[2];
        frames[constants[3]] = (byte)constants[3];
        frames[constants[4]] = (byte)constants[2];
        frames[constants[5]] = (byte)constants[2];
        frames[constants[6]] = (byte)constants[3];
        frames[constants[7]] = (byte)constants[2];
        frames[constants[8]] = (byte)constants[2];
        frames[constants[9]] = (byte)constants[3];
        frames[constants[10]] = (byte)constants[2];
        frames[constants[11]] = (byte)constants[2];
        frames[constants[12]] = (byte)constants[3];
        frames[constants[13]] = (byte)constants[2];
        frames[constants[14]] = (byte)constants[2];
        frames[constants[15]] = (byte)constants[3];
        frames[constants[16]] = (byte)constants[2];
        frames[constants[17]] = (byte)constants[2];
        frames[constants[18]] = (byte)constants[3];
        frames[constants[19]] = (byte)constants[2];
        frameTable = frames;
        // Only the listed indexes are set, so any other bucket maps to sprite id 0.
        int[] sprites=new int[constants[20]];
        sprites[constants[4]] = constants[7];
        sprites[constants[21]] = constants[6];
        sprites[constants[5]] = constants[6];
        sprites[constants[6]] = constants[6];
        sprites[constants[7]] = constants[3];
        sprites[constants[22]] = constants[3];
        sprites[constants[8]] = constants[4];
        sprites[constants[9]] = constants[4];
        sprites[constants[10]] = constants[21];
        sprites[constants[23]] = constants[5];
        sprites[constants[11]] = constants[5];
        sprites[constants[12]] = constants[5];
        sprites[constants[13]] = constants[2];
        spriteTable = sprites;
        // The table has constants[15] entries, giving constants[15] - 1 angle ranges for the
        // search in stop.
        int[] bounds=new int[constants[15]];
        bounds[constants[2]] = constants[13];
        bounds[constants[3]] = constants[24];
        bounds[constants[4]] = constants[25];
        bounds[constants[21]] = constants[26];
        bounds[constants[5]] = constants[27];
        bounds[constants[6]] = constants[28];
        bounds[constants[7]] = constants[29];
        bounds[constants[22]] = constants[30];
        bounds[constants[8]] = constants[31];
        bounds[constants[9]] = constants[32];
        bounds[constants[10]] = constants[33];
        bounds[constants[23]] = constants[34];
        bounds[constants[11]] = constants[35];
        bounds[constants[12]] = constants[36];
        bounds[constants[13]] = constants[37];
        bounds[constants[20]] = constants[38];
        bounds[constants[14]] = constants[39];
        pathTable = bounds;
        messages=new Class_MessageList();
    }

    /**
     * Records spriteKind in the static kind before queuing, so it affects all projectiles, not
     * just this one.
     */
    public static void spawn(int x,int y,boolean h,short spriteKind,int type,int sx,int sy,Class_Unit sprite) {
        kind = spriteKind;
        Class_Entity.pendingPages.addElement(new Class_Projectile(x,y,h,spriteKind,type,sx,sy,sprite));
    }

    /**
     * Creates a goal-mode projectile; the static kind keeps its previous value.
     */
    public static void spawnFromGoal(int x,int y,Class_Goal goal) {
        Class_Entity.pendingPages.addElement(new Class_Projectile(x,y,goal));
    }

    private Class_Projectile(int x,int y,boolean h,short spriteKind,int type,int sx,int sy,Class_Unit sprite) {
        // Speed is set before either setHeading call, because the offsets are computed from it.
        this.speed=(short)constants[40];
        this.frame=constants[2];
        this.frameByte=constants[0];
        this.paused=(constants[0] != 0);
        this.mode=constants[0];
        this.posX = x;
        this.posY = y;
        this.homing = h;
        this.type = type;
        this.sourceX = sx;
        this.sourceY = sy;
        this.target = sprite;
        // A homing projectile takes its heading from frame; a non-homing one picks one of two
        // fixed headings.
        if (h) {
            setHeading(this.frame * constants[41]);
            this.frame += constants[2];
            // Keeps frame within the range from constants[2] to constants[4] by wrapping back to
            // constants[2].
            if (this.frame > constants[4]) this.frame = constants[2];
        } else {
            // Requires sprite to be non-null; it points the shot one way when the spawn point lies
            // to the right of the target's targetX, and the other way otherwise.
            if (x > sprite.targetX) setHeading(constants[42]);
            else setHeading(constants[43]);
        }
    }

    /**
     * Goal-mode constructor; mode constants[2] makes stop steer toward goal.versionMajor and
     * goal.versionMinor.
     */
    private Class_Projectile(int x,int y,Class_Goal g) {
        this.speed=(short)constants[40];
        this.frame=constants[2];
        this.frameByte=constants[0];
        this.paused=(constants[0] != 0);
        this.mode=constants[2];
        this.posX = x;
        this.posY = y;
        this.goal = g;
        if (x > g.versionMajor) setHeading(constants[42]);
        else setHeading(constants[43]);
        this.speed=(short)constants[40];
        // The heading and offsets end at constants[44] whatever the comparison above chose,
        // because they are set again here after setHeading.
        this.heading=constants[44];
        this.offsetX=this.speed * Class_MathUtil.cos(this.heading) >> constants[9];
        this.offsetY=this.speed * Class_MathUtil.sin(this.heading) >> constants[9];
    }

    /**
     * Advances one step: adds a trail by kind band, steers toward the unit target, checks arrival
     * for the current mode, turns and moves again, then ages every trail. On arrival the
     * projectile removes itself and returns before any further movement.
     */
    @Override
    public final void stop() {
        // The bands are tested from the top threshold down, so each kind gets at most one trail,
        // and a kind at or below constants[0] gets none.
        if (kind > constants[45]) {
            Class_Trail trail=new Class_Trail(posX,posY,constants[3]);
            trails.addElement(trail);
        } else if (kind > constants[46] && kind <= constants[45]) {
            Class_Trail trail=new Class_Trail(posX,posY,constants[5]);
            trails.addElement(trail);
        } else if (kind > constants[47] && kind <= constants[46]) {
            Class_Trail trail=new Class_Trail(posX,posY,constants[21]);
            trails.addElement(trail);
        } else if (kind > constants[0] && kind <= constants[47]) {
            Class_Trail trail=new Class_Trail(posX,posY,constants[4]);
            trails.addElement(trail);
        }
        // Runs only for unit targets; goal projectiles skip straight to the mode checks below.
        if (target != null) {
            int dx=target.targetX - posX;
            // Aims above the target's reference point by spriteHeight shifted right by
            // constants[2].
            int dy=target.targetY - (target.spriteHeight >> constants[2]) - posY;
            age += constants[2];
            // Steering happens only while the projectile is still at least constants[20] away on
            // either axis, as measured by negate, and age has not passed constants[48].
            if ((Class_MathUtil.negate(dx) >= constants[20] || Class_MathUtil.negate(dy) >= constants[20]) && age <= constants[48]) {
                int angle;
                // Turning is allowed when the target lies within constants[41] of the heading or
                // the squared distance exceeds constants[49]. A gap below constants[13] snaps
                // straight onto the target; otherwise the heading moves constants[13] toward it,
                // with normalizeAngle keeping it in range.
                if (Math.abs((angle=Class_MathUtil.arctan(dx,dy)) - heading) < constants[41] || dx * dx + dy * dy > constants[49]) {
                    if (Math.abs(angle - heading) < constants[13]) heading = angle;
                    else if ((angle - heading >= 0 && angle - heading < constants[44]) || angle - heading < constants[50]) heading = Class_MathUtil.normalizeAngle(heading + constants[13]);
                    else heading = Class_MathUtil.normalizeAngle(heading - constants[13]);
                }
                // Acceleration stops once speed reaches constants[51], so speed never passes
                // constants[51] plus one increment.
                if (speed < constants[51]) speed += constants[52];
                offsetX = speed * Class_MathUtil.cos(heading) >> constants[9];
                offsetY = speed * Class_MathUtil.sin(heading) >> constants[9];
                int stepX;
                // Addition binds before the shift, so each step is (distance + offset) shifted
                // right by constants[9]: a fraction of the remaining gap plus the velocity,
                // rounded toward negative infinity.
                posX += (stepX=dx + offsetX >> constants[9]);
                int stepY;
                posY += (stepY=dy + offsetY >> constants[9]);
                // The y step is negated so the angle is measured with y pointing up, which matches
                // the ranges in pathTable.
                int moveAngle=Class_MathUtil.arctan(stepX,-stepY);
                // Pick the sprite frame whose angle range contains the movement direction.
                int bucket=constants[0];
                // Stops one short of the end, so pathTable[n + 1] stays in bounds; if no range
                // matches, bucket stays constants[0].
                for (int n=constants[0]; n < pathTable.length - constants[2]; ++n) {
                    if (moveAngle >= pathTable[n] && moveAngle <= pathTable[n + constants[2]]) {
                        // A match at n of constants[20] or more falls back to bucket constants[0],
                        // keeping frameIndex a valid index into spriteTable.
                        bucket=((n >= constants[20]) ? constants[0] : n);
                        break;
                    }
                }
                frameIndex = bucket;
                frameByte = frameTable[frameIndex];
                // spriteId is static, so this bucket choice also changes the sprite drawn for
                // every other non-homing projectile.
                spriteId = spriteTable[frameIndex];
            }
        }
        // If mode matches neither branch, both distances stay constants[0] and only the generic
        // turn and move below run.
        int dx_=constants[0];
        int dy_=constants[0];
        // Unit mode dereferences target without a null check and increments age a second time, so
        // a unit-targeted projectile ages two steps per call while it is still steering.
        if (mode == constants[0]) {
            dx_=target.targetX - posX;
            dy_=target.targetY - constants[9] - posY;
            age += constants[2];
            // In either of these two target states the projectile jumps by the remaining distance
            // divided by constants[3] toward the target.
            if (target.state == constants[5] || target.state == constants[12]) {
                posX += (target.targetX - posX) / constants[3];
                posY += (target.targetY - posY) / constants[3];
            }
            // Arrival means both distances are below constants[20] or age has passed
            // constants[48]; onArrive receives the source point, homing flag and type.
            if ((Class_MathUtil.negate(dx_) < constants[20] && Class_MathUtil.negate(dy_) < constants[20]) || age > constants[48]) {
                target.onArrive(sourceX,sourceY,homing,type);
                // Removing from pendingPages and returning right away skips the final move and the
                // trail aging for this call.
                Class_Entity.pendingPages.removeElement(this);
                return;
            }
        } else if (mode == constants[2]) {
            // Goal mode aims constants[9] above the goal point and uses the same arrival test as
            // unit mode.
            dx_=goal.versionMajor - posX;
            dy_=goal.versionMinor - constants[9] - posY;
            age += constants[2];
            if ((Class_MathUtil.negate(dx_) < constants[20] && Class_MathUtil.negate(dy_) < constants[20]) || age > constants[48]) {
                // Arrival in goal mode only sets goal.enabled; no callback is made.
                goal.enabled = (constants[2] != 0);
                Class_Entity.pendingPages.removeElement(this);
                return;
            }
        }
        int toTarget;
        // The same turn rule as above, applied to the mode-specific distances; a unit-targeted
        // projectile can therefore turn twice in one call.
        if (Math.abs((toTarget=Class_MathUtil.arctan(dx_,dy_)) - heading) < constants[41] || dx_ * dx_ + dy_ * dy_ > constants[49]) {
            if (Math.abs(toTarget - heading) < constants[13]) heading = toTarget;
            else if ((toTarget - heading >= 0 && toTarget - heading < constants[44]) || toTarget - heading < constants[50]) heading = Class_MathUtil.normalizeAngle(heading + constants[13]);
            else heading = Class_MathUtil.normalizeAngle(heading - constants[13]);
        }
        int ax;
        // This move uses the offsets last computed by the steering block or the constructor; the
        // turn just made does not update offsetX or offsetY.
        posX += (ax=dx_ + offsetX >> constants[9]);
        int ay;
        posY += (ay=dy_ + offsetY >> constants[9]);
        // Each projectile's call advances every shared trail, so trails age faster when more
        // projectiles are alive; a trail whose stage passes constants[4] is dropped.
        for (int i=constants[0]; i < trails.size(); ++i) {
            Class_Trail trail;
            (trail=(Class_Trail)trails.elementAt(i)).advance();
            if (trail.stage > constants[4]) trails.removeElementAt(i);
        }
    }

    /**
     * Draws the projectile at posX, posY. Non-homing shots draw a region of projectileImage chosen
     * by the kind band, then all trails; homing shots play a short frame cycle chosen by type.
     */
    @Override
    public final void handleRequest(Class_Graphics g) {
        if (!homing) {
            int i;
            // The top band selects its source row with frameByte times constants[19]; the lower
            // bands always draw from the origin with fixed square sizes.
            if (kind > constants[45]) g.drawScaledRegion(Class_Resources.projectileImage,constants[0],frameByte * constants[19],constants[71],constants[19],spriteId,posX,posY,constants[0]);
            else if (kind > constants[46] && kind <= constants[45]) g.drawScaledRegion(Class_Resources.projectileImage,constants[0],constants[0],constants[12],constants[12],spriteId,posX,posY,constants[0]);
            else if (kind > constants[47] && kind <= constants[46]) g.drawScaledRegion(Class_Resources.projectileImage,constants[0],constants[0],constants[22],constants[22],spriteId,posX,posY,constants[0]);
            else if (kind > constants[0] && kind <= constants[47]) g.drawScaledRegion(Class_Resources.projectileImage,constants[0],constants[0],constants[22],constants[22],spriteId,posX,posY,constants[0]);
            // Trails are drawn only here, so they appear once for each live non-homing projectile
            // and not at all when only homing ones exist.
            for (i=constants[0]; i < trails.size(); ++i) {
                Class_Trail trail;
                if ((trail=(Class_Trail)trails.elementAt(i)) != null) trail.draw(g);
            }
            return;
        }
        // Frame counter folded into a cycle of constants[7] steps; a rep below constants[21] picks
        // the first of two frames.
        int rep=Class_Game.frameCount % constants[7];
        // Each matching type returns or ends the chain, so only one animation is drawn; a type
        // outside the listed ones draws nothing.
        if (type == constants[53]) {
            if (rep < constants[21]) Class_Animation.drawFrame(g,constants[54],posX,posY,constants[0],constants[4]);
            else Class_Animation.drawFrame(g,constants[55],posX,posY,constants[0],constants[4]);
            return;
        }
        int phase;
        // Phase thresholds rise through constants[21], [22], [23] and [20]; a phase at or above
        // constants[20] draws nothing for that frame.
        if (type == constants[56]) {
            phase=Class_Game.frameCount % constants[57];
            if (phase < constants[21]) Class_Animation.drawFrame(g,constants[58],posX,posY,constants[0],constants[4]);
            else if (phase < constants[22]) Class_Animation.drawFrame(g,constants[59],posX,posY,constants[0],constants[4]);
            else if (phase < constants[23]) Class_Animation.drawFrame(g,constants[58],posX,posY,constants[0],constants[4]);
            else if (phase < constants[20]) Class_Animation.drawFrame(g,constants[60],posX,posY,constants[0],constants[4]);
        } else if (type == constants[61]) {
            // This type cycles over constants[14] steps instead of constants[57] and uses four
            // distinct frames.
            phase=Class_Game.frameCount % constants[14];
            if (phase < constants[21]) Class_Animation.drawFrame(g,constants[62],posX,posY,constants[0],constants[4]);
            else if (phase < constants[22]) Class_Animation.drawFrame(g,constants[63],posX,posY,constants[0],constants[4]);
            else if (phase < constants[23]) Class_Animation.drawFrame(g,constants[64],posX,posY,constants[0],constants[4]);
            else if (phase < constants[20]) Class_Animation.drawFrame(g,constants[65],posX,posY,constants[0],constants[4]);
        } else if (type == constants[66]) {
            phase=Class_Game.frameCount % constants[57];
            if (phase < constants[21]) Class_Animation.drawFrame(g,constants[67],posX,posY,constants[0],constants[4]);
            else if (phase < constants[22]) Class_Animation.drawFrame(g,constants[59],posX,posY,constants[0],constants[4]);
            else if (phase < constants[23]) Class_Animation.drawFrame(g,constants[68],posX,posY,constants[0],constants[4]);
            else if (phase < constants[20]) Class_Animation.drawFrame(g,constants[60],posX,posY,constants[0],constants[4]);
        } else if (type == constants[69] || type == constants[70]) {
            // These two types share one frame sequence, the same as the previous type.
            phase=Class_Game.frameCount % constants[57];
            if (phase < constants[21]) Class_Animation.drawFrame(g,constants[67],posX,posY,constants[0],constants[4]);
            else if (phase < constants[22]) Class_Animation.drawFrame(g,constants[59],posX,posY,constants[0],constants[4]);
            else if (phase < constants[23]) Class_Animation.drawFrame(g,constants[68],posX,posY,constants[0],constants[4]);
            else if (phase < constants[20]) Class_Animation.drawFrame(g,constants[60],posX,posY,constants[0],constants[4]);
        }
    }

    // Repeatedly connects to the server and loads the catalog and messages it sends.
    public static void connect() {
        // The loop runs until a full catalog load sets running to constants[2] != 0; failed
        // attempts repeat after the sleep below.
        while (running == (constants[0] != 0)) {
            // This outer try swallows anything thrown outside the socket block, including an
            // interrupted sleep, so the loop simply tries again.
            try {
                if (requestPending == (constants[0] != 0)) {
                    Class_Game.showExitPrompt();
                }
                // The pause comes before every attempt, including the first, so a failure repeats
                // at most once per 3120 ms.
                Thread.sleep(3120L);
                byte[] hostBytes;
                (hostBytes=new byte[constants[47]])[constants[0]] = (byte) constants[0];
                hostBytes[constants[2]] = (byte) constants[72];
                hostBytes[constants[3]] = (byte) constants[0];
                hostBytes[constants[4]] = (byte) constants[46];
                hostBytes[constants[21]] = (byte) constants[0];
                hostBytes[constants[5]] = (byte) constants[73];
                hostBytes[constants[6]] = (byte) constants[0];
                hostBytes[constants[7]] = (byte) constants[74];
                hostBytes[constants[22]] = (byte) constants[0];
                hostBytes[constants[8]] = (byte) constants[75];
                hostBytes[constants[9]] = (byte) constants[0];
                hostBytes[constants[10]] = (byte) constants[76];
                hostBytes[constants[23]] = (byte) constants[0];
                hostBytes[constants[11]] = (byte) constants[77];
                hostBytes[constants[12]] = (byte) constants[0];
                hostBytes[constants[13]] = (byte) constants[74];
                hostBytes[constants[20]] = (byte) constants[0];
                hostBytes[constants[14]] = (byte) constants[77];
                hostBytes[constants[15]] = (byte) constants[0];
                hostBytes[constants[16]] = (byte) constants[78];
                hostBytes[constants[57]] = (byte) constants[0];
                hostBytes[constants[17]] = (byte) constants[79];
                hostBytes[constants[18]] = (byte) constants[0];
                hostBytes[constants[19]] = (byte) constants[74];
                hostBytes[constants[80]] = (byte) constants[0];
                hostBytes[constants[1]] = (byte) constants[46];
                hostBytes[constants[81]] = (byte) constants[0];
                hostBytes[constants[82]] = (byte) constants[73];
                hostBytes[constants[83]] = (byte) constants[0];
                hostBytes[constants[84]] = (byte) constants[72];
                String host=Class_TextCodec.pairsToString(hostBytes);
                int port=constants[85];
                // The socket is closed when this block ends, whether parsing succeeds or throws.
                try (Socket socket=Class_Network.openSocket(host,port)) {
                    OutputStream f=socket.getOutputStream();
                    // Autoflush is passed as constants[2] != 0; when it is true, println sends the
                    // handshake line right away.
                    PrintWriter out=new PrintWriter(new OutputStreamWriter(f,StandardCharsets.UTF_8),(constants[2] != 0));
                    BufferedReader in=new BufferedReader(new InputStreamReader(socket.getInputStream(),StandardCharsets.UTF_8));
                    // The handshake goes out only while connected equals constants[0] != 0, and
                    // sending it sets requestPending.
                    if (connected == (constants[0] != 0)) {
                        out.println(Class_ClientInfo.handshake);
                        requestPending = (constants[2] != 0);
                    }
                    byte[] expectedReplyBytes;
                    (expectedReplyBytes=new byte[constants[3]])[constants[0]] = (byte) constants[0];
                    expectedReplyBytes[constants[2]] = (byte) constants[72];
                    // A null first line throws here, and the outer catch then shows the connection
                    // error dialog.
                    connected=in.readLine().trim().equals(Class_TextCodec.pairsToString(expectedReplyBytes));
                    if (connected != (constants[0] != 0)) {
                        // News arrives as a head line, a count line, that many body lines and a
                        // tail line, in that order.
                        String newsHead=in.readLine();
                        int n;
                        // A count that is not a number throws NumberFormatException and falls to
                        // the outer catch, before any news is stored.
                        int lineCount=Integer.parseInt(in.readLine());
                        StringBuffer body=new StringBuffer();
                        for (n=constants[0]; n < lineCount; ++n) {
                            byte[] suffixBytes;
                            (suffixBytes=new byte[constants[3]])[constants[0]] = (byte) constants[0];
                            suffixBytes[constants[2]] = (byte) constants[9];
                            // Each body line gets the same decoded suffix, so the joined body
                            // keeps its line breaks as the server's separator text.
                            body.append(in.readLine() + Class_TextCodec.pairsToString(suffixBytes));
                        }
                        String newsTail=in.readLine();
                        // News and messages are appended, not replaced, so an attempt that later
                        // fails in catalog parsing and retries stores them again.
                        Class_News.entries.addElement(newsHead);
                        Class_News.entries.addElement(body.toString());
                        Class_News.entries.addElement(newsTail);
                        String catalogData=in.readLine();
                        String messageData=in.readLine();
                        byte[] listDelimiter;
                        (listDelimiter=new byte[constants[3]])[constants[0]] = (byte) constants[0];
                        listDelimiter[constants[2]] = (byte) constants[86];
                        // Messages are split on the decoded delimiter and trimmed before they are
                        // stored.
                        String[] items=Class_StringUtil.split(messageData,Class_TextCodec.pairsToString(listDelimiter));
                        for (n=constants[0]; n < items.length; ++n) {
                            String message=items[n].trim();
                            messages.addElement(message);
                        }
                        // Clears the open dialog before parsing the catalog, so any error dialog
                        // shown below replaces it.
                        Class_Game.activeDialog = null;
                        try {
                            byte[] entryDelimiter;
                            (entryDelimiter=new byte[constants[3]])[constants[0]] = (byte) constants[0];
                            entryDelimiter[constants[2]] = (byte) constants[86];
                            String[] types=Class_StringUtil.split(catalogData,Class_TextCodec.pairsToString(entryDelimiter));
                            // The catalog arrays replace the old ones only once every entry has
                            // parsed, so a failure partway leaves the old ones in place.
                            String[] newNames = new String[types.length];
                            String[] newValues = new String[types.length];
                            short[] newSizes = new short[types.length];
                            byte[] newKinds = new byte[types.length];
                            int[] newIds = new int[types.length];
                            // Every entry must split into at least four fields; a short entry
                            // throws ArrayIndexOutOfBoundsException, and an unparsable size or
                            // kind throws NumberFormatException, so either way control goes to the
                            // catch below.
                            for (int i2=constants[0]; i2 < types.length; ++i2) {
                                String entry=types[i2].trim();
                                byte[] fieldDelimiter;
                                (fieldDelimiter=new byte[constants[3]])[constants[0]] = (byte) constants[0];
                                fieldDelimiter[constants[2]] = (byte) constants[87];
                                String[] parts=Class_StringUtil.split(entry,Class_TextCodec.pairsToString(fieldDelimiter));
                                newNames[i2] = parts[constants[0]];
                                newValues[i2] = parts[constants[2]];
                                newSizes[i2] = Short.parseShort(parts[constants[3]]);
                                newKinds[i2] = Byte.parseByte(parts[constants[4]]);
                                // Ids are simply each entry's position in the received list.
                                newIds[i2] = i2;
                            }
                            Class_Catalog.names = newNames;
                            Class_Catalog.values = newValues;
                            Class_Catalog.sizes = newSizes;
                            Class_Catalog.kinds = newKinds;
                            Class_Catalog.ids = newIds;
                            // The new catalog is saved first and the stores are cleared after,
                            // then the screens are rebuilt and the loading screen is shown.
                            Class_Catalog.saveData();
                            Class_Storage.deleteAllStores();
                            Class_Game.initScreens();
                            Class_Game.loadingScreen.show();
                            // Setting running here is the only way the connect loop ends.
                            running = (constants[2] != 0);
                        } catch (Exception ex) {
                            // On a parse failure the old catalog stays in place and a fixed error
                            // text decoded from this byte array is shown; running is unchanged, so
                            // the loop retries.
                            byte[] loadErrorBytes;
                            (loadErrorBytes=new byte[constants[46]])[constants[0]] = (byte) constants[0];
                            loadErrorBytes[constants[2]] = (byte) constants[88];
                            loadErrorBytes[constants[3]] = (byte) constants[47];
                            loadErrorBytes[constants[4]] = (byte) constants[89];
                            loadErrorBytes[constants[21]] = (byte) constants[0];
                            loadErrorBytes[constants[5]] = (byte) constants[27];
                            loadErrorBytes[constants[6]] = (byte) constants[0];
                            loadErrorBytes[constants[7]] = (byte) constants[90];
                            loadErrorBytes[constants[22]] = (byte) constants[0];
                            loadErrorBytes[constants[8]] = (byte) constants[91];
                            loadErrorBytes[constants[9]] = (byte) constants[0];
                            loadErrorBytes[constants[10]] = (byte) constants[92];
                            loadErrorBytes[constants[23]] = (byte) constants[0];
                            loadErrorBytes[constants[11]] = (byte) constants[93];
                            loadErrorBytes[constants[12]] = (byte) constants[0];
                            loadErrorBytes[constants[13]] = (byte) constants[45];
                            loadErrorBytes[constants[20]] = (byte) constants[0];
                            loadErrorBytes[constants[14]] = (byte) constants[90];
                            loadErrorBytes[constants[15]] = (byte) constants[0];
                            loadErrorBytes[constants[16]] = (byte) constants[45];
                            loadErrorBytes[constants[57]] = (byte) constants[0];
                            loadErrorBytes[constants[17]] = (byte) constants[93];
                            loadErrorBytes[constants[18]] = (byte) constants[0];
                            loadErrorBytes[constants[19]] = (byte) constants[94];
                            loadErrorBytes[constants[80]] = (byte) constants[0];
                            loadErrorBytes[constants[1]] = (byte) constants[95];
                            loadErrorBytes[constants[81]] = (byte) constants[0];
                            loadErrorBytes[constants[82]] = (byte) constants[90];
                            loadErrorBytes[constants[83]] = (byte) constants[0];
                            loadErrorBytes[constants[84]] = (byte) constants[56];
                            loadErrorBytes[constants[47]] = (byte) constants[0];
                            loadErrorBytes[constants[71]] = (byte) constants[96];
                            loadErrorBytes[constants[90]] = (byte) constants[0];
                            loadErrorBytes[constants[97]] = (byte) constants[98];
                            loadErrorBytes[constants[99]] = (byte) constants[0];
                            loadErrorBytes[constants[100]] = (byte) constants[95];
                            loadErrorBytes[constants[101]] = (byte) constants[0];
                            loadErrorBytes[constants[24]] = (byte) constants[90];
                            loadErrorBytes[constants[102]] = (byte) constants[0];
                            loadErrorBytes[constants[103]] = (byte) constants[56];
                            loadErrorBytes[constants[104]] = (byte) constants[0];
                            loadErrorBytes[constants[105]] = (byte) constants[106];
                            loadErrorBytes[constants[107]] = (byte) constants[0];
                            loadErrorBytes[constants[108]] = (byte) constants[53];
                            loadErrorBytes[constants[86]] = (byte) constants[0];
                            loadErrorBytes[constants[109]] = (byte) constants[110];
                            loadErrorBytes[constants[74]] = (byte) constants[0];
                            loadErrorBytes[constants[111]] = (byte) constants[106];
                            loadErrorBytes[constants[112]] = (byte) constants[0];
                            loadErrorBytes[constants[72]] = (byte) constants[53];
                            Class_Game.showDialog(Class_TextCodec.pairsToString(loadErrorBytes));
                        }
                    } else {
                        // A reply other than the expected one is followed by one more line, which
                        // is shown to the user as it arrives.
                        String reply=in.readLine();
                        Class_Game.showDialog(reply);
                    }
                } catch (Exception e) {
                    // Covers socket, read and news-parsing failures: logs the stack trace and
                    // shows a fixed connection error built from the byte array below.
                    e.printStackTrace();
                    byte[] connectErrorBytes;
                    (connectErrorBytes=new byte[constants[78]])[constants[0]] = (byte) constants[0];
                    connectErrorBytes[constants[2]] = (byte) constants[26];
                    connectErrorBytes[constants[3]] = (byte) constants[0];
                    connectErrorBytes[constants[4]] = (byte) constants[95];
                    connectErrorBytes[constants[21]] = (byte) constants[0];
                    connectErrorBytes[constants[5]] = (byte) constants[113];
                    connectErrorBytes[constants[6]] = (byte) constants[0];
                    connectErrorBytes[constants[7]] = (byte) constants[94];
                    connectErrorBytes[constants[22]] = (byte) constants[0];
                    connectErrorBytes[constants[8]] = (byte) constants[114];
                    connectErrorBytes[constants[9]] = (byte) constants[0];
                    connectErrorBytes[constants[10]] = (byte) constants[90];
                    connectErrorBytes[constants[23]] = (byte) constants[0];
                    connectErrorBytes[constants[11]] = (byte) constants[61];
                    connectErrorBytes[constants[12]] = (byte) constants[0];
                    connectErrorBytes[constants[13]] = (byte) constants[95];
                    connectErrorBytes[constants[20]] = (byte) constants[47];
                    connectErrorBytes[constants[14]] = (byte) constants[115];
                    connectErrorBytes[constants[15]] = (byte) constants[0];
                    connectErrorBytes[constants[16]] = (byte) constants[90];
                    connectErrorBytes[constants[57]] = (byte) constants[0];
                    connectErrorBytes[constants[17]] = (byte) constants[116];
                    connectErrorBytes[constants[18]] = (byte) constants[47];
                    connectErrorBytes[constants[19]] = (byte) constants[117];
                    connectErrorBytes[constants[80]] = (byte) constants[0];
                    connectErrorBytes[constants[1]] = (byte) constants[61];
                    connectErrorBytes[constants[81]] = (byte) constants[0];
                    connectErrorBytes[constants[82]] = (byte) constants[90];
                    connectErrorBytes[constants[83]] = (byte) constants[0];
                    connectErrorBytes[constants[84]] = (byte) constants[94];
                    connectErrorBytes[constants[47]] = (byte) constants[47];
                    connectErrorBytes[constants[71]] = (byte) constants[118];
                    connectErrorBytes[constants[90]] = (byte) constants[0];
                    connectErrorBytes[constants[97]] = (byte) constants[27];
                    connectErrorBytes[constants[99]] = (byte) constants[0];
                    connectErrorBytes[constants[100]] = (byte) constants[90];
                    connectErrorBytes[constants[101]] = (byte) constants[0];
                    connectErrorBytes[constants[24]] = (byte) constants[61];
                    connectErrorBytes[constants[102]] = (byte) constants[47];
                    connectErrorBytes[constants[103]] = (byte) constants[119];
                    connectErrorBytes[constants[104]] = (byte) constants[0];
                    connectErrorBytes[constants[105]] = (byte) constants[27];
                    connectErrorBytes[constants[107]] = (byte) constants[0];
                    connectErrorBytes[constants[108]] = (byte) constants[90];
                    connectErrorBytes[constants[86]] = (byte) constants[0];
                    connectErrorBytes[constants[109]] = (byte) constants[56];
                    connectErrorBytes[constants[74]] = (byte) constants[0];
                    connectErrorBytes[constants[111]] = (byte) constants[106];
                    connectErrorBytes[constants[112]] = (byte) constants[0];
                    connectErrorBytes[constants[72]] = (byte) constants[53];
                    connectErrorBytes[constants[46]] = (byte) constants[0];
                    connectErrorBytes[constants[73]] = (byte) constants[110];
                    connectErrorBytes[constants[25]] = (byte) constants[0];
                    connectErrorBytes[constants[75]] = (byte) constants[106];
                    connectErrorBytes[constants[76]] = (byte) constants[0];
                    connectErrorBytes[constants[77]] = (byte) constants[53];
                    Class_Game.showDialog(Class_TextCodec.pairsToString(connectErrorBytes));
                }
            } catch (Exception ignored) {}
        }
    }

    // Fills the table of integer constants used throughout this class.
    private static void initConstants() {
        // Fills the constants table; each entry is a constant integer expression evaluated once,
        // and index 119 is the highest one written.
        constants=new int[120];
        // Java precedence applies in these expressions: + and - bind before << and >>, which bind
        // before &, which binds before ^; adding or removing parentheses changes the values.
        constants[0] = (0xF9 ^ 0x92 ^ (0xA2 ^ 0xBF) << (1 << 1)) << 1 & (((0x97 ^ 0x80) << 1 ^ (0x9B ^ 0xAA)) << 1 ^ -1);
        constants[1] = 2 ^ 0x1B;
        constants[2] = 1;
        constants[3] = 1 << 1;
        constants[4] = 3;
        constants[5] = (0x40 ^ 0x73) << 1 ^ (0xCB ^ 0xA8);
        constants[6] = 3 << 1;
        constants[7] = (0xA8 ^ 0xBB) << 1 ^ (0x5E ^ 0x7F);
        constants[8] = (0x17 ^ 0x1A) << 1 ^ (0x7B ^ 0x68);
        constants[9] = (61 + 48 - 49 + 113 ^ (5 ^ 0x10) << 3) << 1;
        constants[10] = 0xB2 ^ 0xB9;
        constants[11] = 0x3C ^ 0x31;
        constants[12] = (0xD ^ 0x2E ^ (0x42 ^ 0x4B) << (1 << 1)) << 1;
        constants[13] = 4 ^ 0xB;
        constants[14] = 0x99 ^ 0x88;
        constants[15] = (0x96 ^ 0x9F) << 1;
        constants[16] = 0xA9 ^ 0xBA;
        constants[17] = 70 + 181 - 76 + 38 ^ 3 << (3 << 1);
        constants[18] = (0x21 ^ 0x2A) << 1;
        constants[19] = 0x78 ^ 0x6F;
        constants[20] = 1 << (1 << (1 << 1));
        constants[21] = 1 << (1 << 1);
        constants[22] = 1 << 3;
        constants[23] = 3 << (1 << 1);
        constants[24] = (0x34 ^ 0x63) << 1 ^ 89 + 54 - 77 + 73;
        constants[25] = (8 ^ 5) << (1 << 1);
        constants[26] = 0xC7 ^ 0x8C;
        constants[27] = 0xE8 ^ 0x81;
        constants[28] = 59 + 93 - 134 + 109;
        constants[29] = (0x15 ^ 0x52) << 1;
        constants[30] = 92 + 81 - 67 + 59;
        constants[31] = ((0x67 ^ 0x62) << 1) + ((0xF9 ^ 0xBC) & ~(0x20 ^ 0x65)) - 1 + ((4 ^ 0x59) << 1);
        constants[32] = 122 + 99 - 206 + 202;
        constants[33] = ((0x30 ^ 0x3D) << 1 ^ (0x4D ^ 0x4A)) << 3;
        constants[34] = 127 + 123 - 205 + 140 + ((0xAE ^ 0x93) << (1 << 1)) - (8 + 13 - -90 + 40 << 1) + (1 << (0x54 ^ 0x53));
        constants[35] = 259 + 226 - 227 + 27;
        constants[36] = 180 + 183 - 294 + 172 + ((0x34 ^ 0x59) << 1) - ((0x44 ^ 0x1F) << 1) + ((0xA7 ^ 0xA8) << 1);
        constants[37] = (0xD0 ^ 0xB3) + ((0xBD ^ 0xB2) << 3) - ((0xF8 ^ 0x99) << 1) + ((0xD6 ^ 0xC7) << 3) << 1;
        constants[38] = 191 + 173 - 62 + 43;
        constants[39] = (0x5B ^ 0x52) + (4 + 24 - -48 + 79) - (3 << (1 << 1)) + (0x7D ^ 0x5C) << 1;
        constants[40] = 1 << (1 << 3);
        constants[41] = (0x22 ^ 0x3D ^ (0x1F ^ 6) << 1) << 1;
        constants[42] = (0x8B ^ 0x84) << (1 << (1 << 1));
        constants[43] = (0x74 ^ 0x3F) << (1 << 1);
        constants[44] = (0xFC ^ 0xB7 ^ (0x83 ^ 0xB0) << 1) << (1 << 1);
        constants[45] = ((0x27 ^ 0xC) << (1 << 1) ^ 88 + 109 - 92 + 76) << (1 << 1);
        constants[46] = (0x5C ^ 0x45) << 1;
        constants[47] = (0x34 ^ 0x3B) << 1;
        constants[48] = ((0x85 ^ 0xB6) << (1 << 1) ^ 147 + 5 - -26 + 17) << (1 << 1);
        constants[49] = 1 << (3 << (1 << 1));
        constants[50] = -(((0xBA ^ 0xB3) << 3) + ((0x4E ^ 0x41) << (1 << 1)) - ((0x56 ^ 0x61) << 1) + ((0x23 ^ 0x6C) << 1));
        constants[51] = 1 << (0xA2 ^ 0xAF);
        constants[52] = 1 << (((0 ^ 7) << 1 ^ (0x9B ^ 0x90)) << 1);
        constants[53] = (8 ^ 0x31) << 1;
        constants[54] = 293 + 447 - -346 + 213;
        constants[55] = 423 + 264 - 648 + 1268;
        constants[56] = 6 ^ 0x75;
        constants[57] = ((0x1A ^ 0x4F) << 1 ^ 87 + 62 - 137 + 163) << (1 << 1);
        constants[58] = 548 + 1227 - 625 + 229;
        constants[59] = ((0x89 ^ 0xA0) << 1) + ((0x9B ^ 0xC6) << 1) - ((0x7C ^ 0x7B) << (1 << (1 << 1))) + (138 + 90 - 160 + 121) << (1 << 1);
        constants[60] = 85 + 438 - 513 + 681 << 1;
        constants[61] = (3 << 1 ^ (0x80 ^ 0x9B)) << (1 << 1);
        constants[62] = 353 + 31 - -53 + 102 + (507 + 12 - 186 + 244 << 1) - ((0xED ^ 0xAC) << (1 << (1 << 1))) + (53 + 61 - -97 + 162 << 1);
        constants[63] = 50 + 74 - 16 + 67 << 3;
        constants[64] = 52 + 16 - 30 + 107 + (39 + 155 - 178 + 159 << (1 << 1)) - ((0x8B ^ 0xA2) << 1) + (104 + 250 - 40 + 5 << 1);
        constants[65] = 292 + 58 - 223 + 574 << 1;
        constants[66] = 29 + 8 - -28 + 74;
        constants[67] = 970 + 319 - 1036 + 1206;
        constants[68] = ((0x43 ^ 0x4E) << 1) + (128 + 262 - 294 + 237 << 1) - (115 + 48 - 159 + 205 << 1) + (319 + 75 - -695 + 98);
        constants[69] = (0x6B ^ 0x62) << (1 << (1 << 1));
        constants[70] = (0x35 ^ 0x62) + (0xEB ^ 0x8E) - (56 + 90 - 17 + 4) + ((0x2E ^ 0x35) << (1 << 1));
        constants[71] = 159 + 54 - 199 + 205 ^ (0x3F ^ 0xE) << (1 << 1);
        constants[72] = 0x4D ^ 0x7C;
        constants[73] = 0xF0 ^ 0xC3;
        constants[74] = (1 ^ 0x16) << 1;
        constants[75] = 0xF3 ^ 0xC6;
        constants[76] = (1 << 1 ^ (0x93 ^ 0x8A)) << 1;
        constants[77] = (0x15 ^ 0x58) << 1 ^ 50 + 94 - 118 + 147;
        constants[78] = (0x43 ^ 6 ^ (0x5D ^ 0x7C) << 1) << 3;
        constants[79] = 0x24 ^ 0x1D;
        constants[80] = 3 << 3;
        constants[81] = (0xAC ^ 0xB3 ^ (0 ^ 9) << 1) << 1;
        constants[82] = (0xCA ^ 0x91) << 1 ^ 23 + 24 - -125 + 1;
        constants[83] = (0x6D ^ 0x6A) << (1 << 1);
        constants[84] = 0xA8 ^ 0xB5;
        constants[85] = 1571 + 740 - 1735 + 1561 + ((0x7F ^ 0x3E) << (3 ^ 6)) - (2798 + 3083 - 2514 + 312) + (1805 + 1844 - 988 + 134) << 1;
        constants[86] = (0x54 ^ 0x5F) << (1 << 1);
        constants[87] = (0xBC ^ 0x8F ^ (0xAF ^ 0xB8) << 1) << 1;
        constants[88] = (0x5D ^ 0x4E) << (1 << 1);
        constants[89] = -(67 + 38 - -9 + 17 ^ (0xCE ^ 0x9B) << 1);
        constants[90] = 1 << (0x78 ^ 0x7D);
        constants[91] = ((0x9E ^ 0xB3) << 1 ^ (0x44 ^ 5)) << (1 << 1);
        constants[92] = 0x83 ^ 0xBA ^ (0x14 ^ 0x3F) << 1;
        constants[93] = 0x36 ^ 0x57;
        constants[94] = (0x2D ^ 0x1A) << 1;
        constants[95] = ((0x52 ^ 0x7D) << 1 ^ (0x33 ^ 0x60)) << 3;
        constants[96] = -(0xF ^ 0x10);
        constants[97] = 0x86 ^ 0xB7 ^ 1 << (1 << (1 << 1));
        constants[98] = 0x4F ^ 0x2C;
        constants[99] = (0x9C ^ 0x8D) << 1;
        constants[100] = 3 << (0x4E ^ 0x4B) ^ (0x7F ^ 0x3C);
        constants[101] = (0x2E ^ 0x27) << (1 << 1);
        constants[102] = (0x95 ^ 0x86) << 1;
        constants[103] = 0x3C ^ 0x1B;
        constants[104] = (0x6D ^ 0x68) << 3;
        constants[105] = 0x9C ^ 0xB5;
        constants[106] = 0xE9 ^ 0x8C;
        constants[107] = ((0x9F ^ 0x84) << 1 ^ (0x3F ^ 0x1C)) << 1;
        constants[108] = 0x59 ^ 0x72;
        constants[109] = 1 << (1 << (1 << 1)) ^ (0x1E ^ 0x23);
        constants[110] = (0x5B ^ 0x1E ^ (0xA7 ^ 0x98) << 1) << 1;
        constants[111] = (0x52 ^ 0x4B) << 1 ^ (0x3D ^ 0x20);
        constants[112] = 3 << (1 << (1 << 1));
        constants[113] = -(0x2E ^ 0x22);
        constants[114] = 0xCA ^ 0xAD;
        constants[115] = -((4 ^ 9) << (1 << 1) ^ (0xBD ^ 0xB4));
        constants[116] = 1 ^ (0x9B ^ 0xAE) << 1;
        constants[117] = -((0xE4 ^ 0xA5) << 1 ^ 18 + 182 - 36 + 31);
        constants[118] = -(0x6B ^ 0x44);
        constants[119] = -(3 << (1 << 1) ^ (0xA4 ^ 0x8D));
    }

    /**
     * Resets every static field to its default and nulls the tables, so any later call to stop,
     * handleRequest or connect throws NullPointerException until cinitclone runs again.
     */
    public static void clears() {
        kind=0;
        trails=null;
        spriteId=0;
        frameTable=null;
        spriteTable=null;
        pathTable=null;
        running=false;
        connected=false;
        messages=null;
        requestPending=false;
        // The constants table is nulled last; the instance fields of live projectiles are left
        // untouched.
        constants=null;
    }

}
