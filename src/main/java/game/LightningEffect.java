/*
 * Generates and draws a jagged lightning effect from a head point to a list of target points. It
 * also runs a blocking loop that connects to a server and installs the data the server returns.
 * spawn filters the targets; build turns them into one Vector of MapPoint steps per target, plus
 * random twigs; refresh rebuilds those branches on every other frame until the effect expires;
 * handle draws each point-to-point segment through ScaledGraphics. Every numeric literal is read
 * from the constants table filled by initConstants in the static initializer, so that table must
 * exist before any instance is created or connect runs, and clears empties it.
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
import java.util.Vector;

/**
 * An instance is kept in BaseHandler.firstList by spawn, and refresh removes it from that list
 * after a fixed number of rebuilds; handle only reads the branches that build last produced.
 */
public final class LightningEffect extends BaseHandler {
	/**
	 * Two entries: index 0 is the main stroke colour and index 1 is the edge colour drawn beside
	 * segments whose start point has index -1; spawn overwrites index 1 with its color argument.
	 */
	private int[] colors;
	/**
	 * The same Vector the caller passed to spawn, not a copy. handle indexes it by branch number,
	 * which stays valid because build sizes branches from it on every rebuild, even after refresh
	 * removes its first element.
	 */
	private Vector path;
	/**
	 * One polyline per target: the start point, the jittered steps, a closing point on the target
	 * and then any twigs.
	 */
	private Vector[] branches;
	/**
	 * Start point of every branch; in looping mode refresh replaces it with the first target
	 * whenever the chain advances.
	 */
	private MapPoint head;
	/**
	 * Time of the last chain advance in hundredths of a second (milliseconds divided by 10).
	 */
	private long lastTick;
	/**
	 * Both must be true for the animated mode, which chains the targets, draws a third stroke and
	 * reveals segments gradually; the constructor sets looping false and active true, so build's
	 * looping argument decides the mode.
	 */
	private boolean looping, active;
	/**
	 * counter counts refresh passes toward expiry, phase cycles 0 to 11 once per draw, and hits
	 * and limit cap how many segments one animated draw visits.
	 */
	private int counter, phase, hits, limit;
	public static boolean ready, authorized;
	/**
	 * Trimmed lines received from the server by connect; cinitclone creates it and clears sets it
	 * to null.
	 */
	public static Vector messages;
	/**
	 * Set once the greeting has been sent, which stops connect from calling Game.showExitPrompt on
	 * later attempts.
	 */
	public static boolean pending;
	/**
	 * Shared table of every number this class uses; a null table makes every method here throw.
	 */
	private static int[] constants;
	static {
		// cinitclone runs after Static.regClass, so constants and messages are filled before the
		// class can be used.
		Static.regClass(86);
		cinitclone();
	}
	/**
	 * Recreates the constants table and an empty message Vector; after clears this must run again
	 * before the class is usable.
	 */
	public static void cinitclone() {
		initConstants();
		messages = new Vector();
	}
	public LightningEffect() {
		// constants[0] is 2, so colors holds exactly the main colour and the edge colour.
		int[] buf = new int[constants[0]];
		buf[constants[1]] = constants[2];
		buf[constants[3]] = constants[4];
		colors = buf;
		path = new Vector();
		lastTick = 0L;
		// constants[1] is 0 and constants[3] is 1, giving looping false and active true.
		looping = constants[1] != 0;
		active = constants[3] != 0;
		counter = constants[1];
		phase = constants[1];
		hits = constants[1];
		// Starting segment budget of 7 for an animated draw; handle raises it by 7 each time the
		// budget is reached.
		limit = constants[5];
	}
	/**
	 * Creates an effect and registers it. Targets too far from the head are removed from list
	 * first, so the caller's Vector is changed in place.
	 */
	public static void spawn(Vector list, MapPoint head, boolean loop, int color) {
		LightningEffect effect = new LightningEffect();
		effect.colors[constants[3]] = color;
		int j = constants[1];
		int base = 1, shift = 2;
		// 1 << 2 is 4, so the early return below never fires.
		int shifted = base << shift;
		if (shifted == 0) return;
		// Drop targets that are out of reach of the head
		for (; !isAtLeast(j, list.size());  j++) {
			MapPoint check = (MapPoint) list.elementAt(j);
			// A null entry is kept. Otherwise a point is removed unless GameUtil.negate of its x
			// offset from the head is below 100 and that of its y offset is below 50; the j-- then
			// re-checks the element that moved into the freed slot.
			if (isNotNull(check))
				if (!isLess(GameUtil.negate(check.posX-head.posX), constants[6])
						|| isAtLeast(GameUtil.negate(check.posY - head.posY), constants[7]))
					list.removeElementAt(j--);
		}
		// build is always given true as its looping flag here, so spawned effects chain their
		// targets in list order.
		effect.build(list, head, constants[3] != 0);
		// refresh removes the effect from this same list once counter passes 3.
		BaseHandler.firstList.addElement(effect);
	}
	/**
	 * Rebuilds branches from list; an empty list leaves every field unchanged. Sets path and head,
	 * so later refresh calls keep using these same objects.
	 */
	private void build(Vector list, MapPoint head, boolean loop) {
		if (isNonZero( list.size())) {
			looping = loop;
			// Sort the targets by their first coordinate
			if (isZero(loop ? 1 : 0))
				for (int i = constants[1]; ; ) {
					int lim = list.size() - constants[3];
					if (isAtLeast(i, lim))
						break;
					MapPoint lowest = (MapPoint) list.elementAt(i);
					for (int j = i + constants[3]; ; ) {
						int len = list.size();
						if (isAtLeast(j, len))
							break;
						MapPoint candidate = (MapPoint) list.elementAt(j);
						boolean outOfOrder = lowest.posX > candidate.posX;
						if (outOfOrder) {
							list.setElementAt(lowest, j);
							list.setElementAt(candidate, i);
							lowest = candidate;
						}
						j++;
					}
					i++;
				}
			this.path = list;
			this.head = head;
			// One Vector per target, so branch k always ends on list element k.
			branches = new Vector[list.size()];
			int k = constants[1];
			for (; ; ) {
				int branchCount = branches.length;
				if (isAtLeast(k, branchCount))
					break;
				branches[k] = new Vector();
				k++;
			}
			// flags -1 stops handle from drawing a segment that starts at the head.
			head.flags = (byte) constants[8];
			branches[constants[1]].addElement(head);
			// -1 means no target chosen yet; in looping mode the first increment makes it 0.
			int parentIdx = constants[8];
			int branchIdx = constants[1];
			for (; ; ) {
				int targetCount = list.size();
				if (isAtLeast(branchIdx, targetCount))
					break;
				int prevX = head.posX;
				int prevY = head.posY;
				// In looping mode each branch after the first starts at the previous target,
				// forming a chain; in the other mode every branch starts at the head.
				if (isNonZero(looping?1:0))
					if (notEqual(parentIdx, constants[8])) {
						MapPoint parent = (MapPoint) list.elementAt(parentIdx);
						prevX = parent.posX;
						prevY = parent.posY;
					}
				if (isZero(looping?1:0)) {
					// Pick a random target that has not been reached yet
					int count = constants[1];
					// Targets with index -1 are unreached; refresh resets every path point to -1
					// before rebuilding, so each rebuild draws a fresh random order.
					int si = constants[1];
					for (; ; ) {
						int size = list.size();
						if (isAtLeast(si, size))
							break;
						short targetIndex = ((MapPoint) list.elementAt(si)).index;
						if (isEqual(targetIndex, constants[8]))
							count++;
						si++;
					}
					if (isNonZero(count)) {
						// targetR selects which of the count unreached targets is taken, counting
						// only unreached ones in list order.
						int targetR = GameUtil.randomInt(count);
						int curR = constants[1];
						int fi = constants[1];
						for (; ; ) {
							int fsize = list.size();
							if (isAtLeast(fi, fsize)) {
								parentIdx = constants[8];
								break;
							}
							MapPoint candidate = (MapPoint) list.elementAt(fi);
							if (isEqual(candidate.index, constants[8])) {
								if (isEqual(targetR, curR)) {
									// Index 0 marks the target as reached, so the next count
									// excludes it.
									candidate.index = (short) constants[1];
									parentIdx = fi;
									break;
								}
								curR++;
							}
							fi++;
						}
					} else {
						// With no unreached target left, parentIdx stays -1.
						parentIdx = constants[8];
					}
				} else
					parentIdx++;
				// The last index of the branch before this target's steps are added; in looping
				// mode branches after the first start empty, giving -1 for their first step.
				int idxInParent = branches[parentIdx].size() - constants[3];
				MapPoint parentCe = (MapPoint) list.elementAt(parentIdx);
				// Direction from the start point to the target, with y negated before the call.
				int angle = GameUtil.arctan(parentCe.posX-prevX, -(parentCe.posY-prevY));
				// endLen is 10 plus GameUtil.randomInt(15), the spacing between successive steps
				// along the ray.
				int radius = GameUtil.randomInt(constants[9]);
				int endLen = constants[10] + radius;
				int dirIndex = constants[1];
				// Step towards the target with jittered segments until it is reached
				for (; ; ) {
					int rot = constants[1];
					// The first step uses rot 0, which does not matter because dirIndex 0 makes
					// its offset zero; later steps jitter the angle by angle - 5 plus
					// GameUtil.randomInt(10).
					if (isNonZero(dirIndex))
						rot = angle - constants[11] + GameUtil.randomInt(constants[10]);
					int rotDeg = GameUtil.normalizeAngle(rot);
					// The offset grows with dirIndex, so each step lies further along the ray; >>
					// 10 divides the product by 1024, rounding toward negative infinity.
					int dx = GameUtil.cos(rotDeg) * endLen * dirIndex >> constants[10];
					int dy = -(GameUtil.sin(rotDeg )*endLen * dirIndex) >> constants[10];
					// Each step is given the index of the point added just before it in the same
					// branch.
					MapPoint step = new MapPoint(prevX+dx, prevY+dy, idxInParent++);
					branches[parentIdx].addElement(step);
					int origin = GameUtil.distance(prevX, prevY, prevX+dx, prevY+dy);
					int interparantLen = GameUtil.distance(prevX, prevY, parentCe.posX, parentCe.posY);
					// Stops once a step reaches within 20 of the target distance. For example,
					// with the target 100 away and steps 20 apart, distances 0, 20, 40, 60
					// continue and 80 stops, since 80 >= 100 - 20. A target closer than 20 stops
					// at the zero-length first step.
					if (isAtLeast(origin, interparantLen - constants[12])) {
						break;
					}
					dirIndex++;
				}
				branchIdx++;
			}
			// Close each branch at its target and scatter short twigs along it
			for (int bi = constants[1]; ; ) {
				// Second pass over all branches, run only after every target has received its
				// steps.
				if (isAtLeast(bi, branches.length))
					break;
				// Size taken before the closing point is added, so twigs only grow from the
				// jittered steps.
				int count = branches[bi].size();
				MapPoint target = (MapPoint) list.elementAt(bi);
				// The target now points at the last step of its branch, and index -1 marks it
				// unreached for the next rebuild.
				target.flags = (byte) (branches[bi].size() - constants[3]);
				target.index = (short) constants[8];
				// Closing point on the target, linked to the last step, with index -1 so it gets
				// the edge stroke.
				MapPoint end = new MapPoint(target.posX, target.posY, target.flags);
				end.index = (short) constants[8];
				branches[bi].addElement(end);
				// Starts at 1, skipping the branch's first point.
				for (int pi = constants[3]; ; ) {
					if (isAtLeast(pi, count))
						break;
					MapPoint base = (MapPoint) branches[bi].elementAt(pi);
					// Zero or more twigs per step, from GameUtil.randomInt(2).
					int twigs = GameUtil.randomInt(constants[0]);
					for (int ti = constants[1]; ; ) {
						if (isAtLeast(ti, twigs))
							break;
						// Angle 180 plus GameUtil.randomInt(180); length 5 plus
						// GameUtil.randomInt(10).
						int twigAngle = constants[13] + GameUtil.randomInt(constants[13]);
						int twigLen = constants[11] + GameUtil.randomInt(constants[10]);
						int tx = twigLen * GameUtil.cos(GameUtil.normalizeAngle(twigAngle)) >> constants[10];
						int ty = -(twigLen * GameUtil.sin(GameUtil.normalizeAngle(twigAngle))) >> constants[10];
						MapPoint twig = new MapPoint(base.posX + tx, base.posY + ty, pi);
						// Index 0 means twigs get only the main stroke, never the edge stroke.
						twig.index = (short) constants[1];
						branches[bi].addElement(twig);
						ti++;
					}
					pi++;
				}
				bi++;
			}
		}
	}
	@Override
	public final void refresh() {
		// With no head the effect was never built; it is added to BaseHandler.secondList instead
		// of being updated.
		if (isNull(head)) {
			BaseHandler.secondList.addElement(this);
		} else {
			try {
				int newTag = constants[8];
				int shortInvalid = constants[8];
				// Only frames where Game.frameCount % 2 is 1 rebuild, so the lightning reshapes on
				// every other frame.
				boolean cond = isEqual(Game.frameCount % constants[0], constants[3]);
				if (!cond)
					return;
				// Clearing flags and index on the head and all targets undoes what the last build
				// wrote, so the random pick sees every target as unreached again.
				head.flags = (byte) newTag;
				head.index = (short) shortInvalid;
				for (int i = constants[1]; ; ) {
					int size = path.size();
					boolean finished = isAtLeast(i, size);
					if (finished)
						break;
					MapPoint point = (MapPoint) path.elementAt(i);
					point.index = (short) constants[8];
					point.flags = (byte) constants[8];
					i++;
				}
				boolean animating = looping ? isNonZero(active?1:0) : false;
				if (isNonZero( animating ? 1:0)) {
					int sz = path.size();
					if (isGreater(sz, constants[3])) {
						// Compared in hundredths of a second: the chain advances only when more
						// than 30 (300 ms) have passed since lastTick.
						long now = System.currentTimeMillis()/10;
						long delta = now-lastTick;
						int cmp = compareLong(delta, 30L);
						boolean high = isPositive(cmp);
						if (high) {
							lastTick = System.currentTimeMillis()/10;
							// The first target becomes the new head and leaves path, so the chain
							// shortens by one target per advance while more than one remains.
							head = (MapPoint) path.elementAt(constants[1]);
							path.removeElementAt(constants[1]);
						}
					}
				}
				// Rebuilding on every pass gives the bolt new jitter and twigs each time.
				build(path, head, looping);
				int maxC = constants[14];
				// counter is checked before it is incremented: passes with counter 0 to 3 keep the
				// effect, and the fifth pass (counter 4) removes it from firstList.
				boolean over = isGreater(counter, maxC);
				if (over) {
					limit = constants[5];
					BaseHandler.firstList.removeElement(this);
				}
				counter += constants[3];
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void handle(ScaledGraphics g) {
		// hits restarts each draw, so limit bounds the segments visited in a single call.
		hits = constants[1];
		// phase counts 0 to 11 and wraps to 0 at 12.
		phase += constants[3];
		if (isAtLeast(phase, constants[15]))
			phase = constants[1];
		// Skipped entirely until build has created branches.
		for (int b = constants[1]; ; ) {
			boolean pos = isNotNull(branches);
			if (!pos)
				break;
			int size = branches.length;
			if (isAtLeast(b, size))
				break;
			int i = constants[1];
			while (true) {
				int max = branches[b].size();
				if (isAtLeast(i, max))
					break;
				MapPoint curr = (MapPoint) branches[b].elementAt(i);
				int tagVal = curr.flags;
				boolean nonNegative = isNonNegative(tagVal);
				int tagV = curr.flags;
				int maxT = branches[b].size();
				// Only points whose flags are a valid index in their own branch start a segment;
				// the head and a branch's unlinked first point carry -1.
				boolean inBranch = nonNegative && isLess(tagV, maxT);
				if (inBranch) {
					int tIdx = curr.flags;
					MapPoint target = (MapPoint) branches[b].elementAt(tIdx);
					int cx = curr.posX;
					int cy = curr.posY;
					// A segment is drawn only when both of its ends pass Game.isInView.
					boolean currInView = Game.isInView(cx, cy);
					boolean okCurr = isNonZero( currInView ? 1:0);
					if (okCurr) {
						int tx = target.posX;
						int ty = target.posY;
						boolean targetInView = Game.isInView(tx, ty);
						boolean okTgt = isNonZero( targetInView ? 1:0);
						if (okTgt) {
							int mainColor = colors[constants[1]];
							g.setColor(mainColor);
							int x1 = curr.posX;
							int y1 = curr.posY;
							int x2 = target.posX;
							int y2 = target.posY;
							g.drawScaledLine(x1, y1, x2, y2);
							short index = curr.index;
							boolean dual = isEqual(index, constants[8]);
							// Points with index -1 (targets' closing points and reset targets) get
							// the edge colour one unit to the left, and a second edge line one
							// unit to the right in animated mode.
							if (dual) {
								int edgeColor = colors[constants[3]];
								g.setColor(edgeColor);
								int x1b = curr.posX - constants[3];
								int y1b = curr.posY;
								int x2b = target.posX - constants[3];
								int y2b = target.posY;
								g.drawScaledLine(x1b, y1b, x2b, y2b);
								boolean animating =  looping ? isNonZero(active?1:0) : false;
								if (isNonZero( animating ? 1:0)) {
									int x1c = curr.posX + constants[3];
									int y1c = curr.posY;
									int x2c = target.posX + constants[3];
									int y2c = target.posY;
									g.drawScaledLine(x1c, y1c, x2c, y2c);
								}
							}
						}
					}
					boolean animating = looping ? isNonZero(active?1:0) : false;
					// Every valid segment counts toward the budget, drawn or not. With limit 7 the
					// first animated draw stops after 7 segments and raises limit to 14, so each
					// later draw reveals 7 more.
					if (isNonZero( animating ? 1:0)) {
						hits += constants[3];
						if (isAtLeast(hits, limit)) {
							limit += constants[5];
							return;
						}
					}
				}
				i++;
			}
			// Each completed branch bumps its target's flags, cycling them through 0 to 11 like
			// phase.
			MapPoint pathPoint = (MapPoint) path.elementAt(b);
			pathPoint.flags += constants[3];
			int step = pathPoint.flags;
			int stepLimit = constants[15];
			if (isAtLeast(step, stepLimit)) {
				pathPoint.flags = (byte) constants[1];
			}

			b++;
		}
	}

	// Keeps contacting the server until it accepts the handshake and its data is loaded
	public static void connect() {
		// Repeats while ready is true; only a fully successful data install sets it false.
		for (; !isZero(ready?1:0); ) {
			try {
				// Before the greeting has been sent, each attempt first calls Game.showExitPrompt.
				if (isZero(pending?1:0)) Game.showExitPrompt();
				// Waits 3120 ms before every attempt, including the first.
				Thread.sleep(3120L);
				// The host name is assembled from this byte table by StringDecoder.pairsToString;
				// the port is taken from the constants table.
				byte[] temp44 = new byte[constants[16]];
				int t14 = constants[1];
				temp44[t14] = (byte) constants[1];
				int t15 = constants[3];
				temp44[t15] = (byte) constants[17];
				int t16 = constants[0];
				temp44[t16] = (byte) constants[1];
				int t17 = constants[14];
				temp44[t17] = (byte) constants[7];
				int t18 = constants[18];
				temp44[t18] = (byte) constants[1];
				int t19 = constants[11];
				temp44[t19] = (byte) constants[19];
				int t20 = constants[20];
				temp44[t20] = (byte) constants[1];
				int t21 = constants[5];
				temp44[t21] = (byte) constants[21];
				int t22 = constants[22];
				temp44[t22] = (byte) constants[1];
				int t23 = constants[23];
				temp44[t23] = (byte) constants[24];
				int t24 = constants[10];
				temp44[t24] = (byte) constants[1];
				int t25 = constants[25];
				temp44[t25] = (byte) constants[26];
				int t26 = constants[15];
				temp44[t26] = (byte) constants[1];
				int t27 = constants[27];
				temp44[t27] = (byte) constants[28];
				int t28 = constants[29];
				temp44[t28] = (byte) constants[1];
				int t29 = constants[9];
				temp44[t29] = (byte) constants[21];
				int t30 = constants[30];
				temp44[t30] = (byte) constants[1];
				int t31 = constants[31];
				temp44[t31] = (byte) constants[28];
				int t32 = constants[32];
				temp44[t32] = (byte) constants[1];
				int t33 = constants[33];
				temp44[t33] = (byte) constants[34];
				int t34 = constants[12];
				temp44[t34] = (byte) constants[1];
				int t35 = constants[35];
				temp44[t35] = (byte) constants[36];
				int t36 = constants[37];
				temp44[t36] = (byte) constants[1];
				int t37 = constants[38];
				temp44[t37] = (byte) constants[21];
				int t38 = constants[39];
				temp44[t38] = (byte) constants[1];
				int t39 = constants[40];
				temp44[t39] = (byte) constants[7];
				int t40 = constants[41];
				temp44[t40] = (byte) constants[1];
				int t41 = constants[42];
				temp44[t41] = (byte) constants[19];
				int t42 = constants[43];
				temp44[t42] = (byte) constants[1];
				int t43 = constants[44];
				temp44[t43] = (byte) constants[17];
				String host = StringDecoder.pairsToString(temp44);
				int port = constants[45];
				// try-with-resources closes the socket at the end of each attempt, whatever the
				// outcome.
				try (Socket socket = NetUtil.openSocket(host, port)){
					OutputStream out = socket.getOutputStream();
					// Autoflush is enabled, so println sends the greeting immediately.
					PrintWriter writer = new PrintWriter(
							new OutputStreamWriter(out, StandardCharsets.UTF_8), (constants[3]!=0));
					InputStream in = socket.getInputStream();
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(in, StandardCharsets.UTF_8));

					// The greeting is only sent while authorized is false; a confirmation line is
					// read either way.
					boolean auth = isZero(authorized?1:0);
					if (auth) {
						writer.println(AccountScreen.greeting);
						pending = (constants[3]!=0);
					}
					// A closed connection makes readLine return null, so trim throws and the outer
					// catch shows the failure dialog.
					String rawResp = reader.readLine();
					String resp = rawResp.trim();
					byte[] temp47 = new byte[constants[0]];
					int z0 = constants[1];
					temp47[z0] = (byte) constants[1];
					int z1 = constants[3];
					temp47[z1] = (byte) constants[17];
					String confirmKey = StringDecoder.pairsToString(temp47);
					// authorized is replaced by this comparison on every attempt.
					boolean ok = resp.equals(confirmKey);
					authorized = ok;
					boolean a2 = authorized ? isNonZero( ok?1:0) : false;

					if (a2) {
						// After a header line, a count line gives how many body lines follow; then
						// a footer line, a line of entries and a line of messages, in that order.
						String header = reader.readLine();
						String lenStr = reader.readLine();
						// A non-numeric count throws NumberFormatException, handled by the outer
						// catch.
						int count = Integer.parseInt(lenStr);
						StringBuffer buffer = new StringBuffer();
						int k = constants[1];
						for (; ; ) {
							boolean exit = isAtLeast(k, count);
							if (exit)
								break;
							String extra = reader.readLine();
							// The separator is appended after every body line, including the last.
							StringBuffer sb = buffer.append(extra);
							byte[] temp50 = new byte[constants[0]];
							int m0 = constants[1];
							temp50[m0] = (byte) constants[1];
							int m1 = constants[3];
							temp50[m1] = (byte) constants[10];
							String sep = StringDecoder.pairsToString(temp50);
							sb.append(sep);
							k++;
						}
						String footer = reader.readLine();
						// Header, joined body and footer are added as three separate entries.
						ServerConnectScreen.serverMessages.addElement(header);
						ServerConnectScreen.serverMessages.addElement(buffer.toString());
						ServerConnectScreen.serverMessages.addElement(footer);
						String serverMsg = reader.readLine();
						String lineMsg = reader.readLine();
						byte[] temp52 = new byte[constants[0]];
						int y0 = constants[1];
						temp52[y0] = (byte) constants[1];
						int y1 = constants[3];
						temp52[y1] = (byte) constants[46];
						String delim = StringDecoder.pairsToString(temp52);
						// Each delimited piece of the last line is trimmed and appended to
						// messages.
						String[] linesArr = Utils.splitString(lineMsg, delim);
						int i2 = constants[1];
						int j2 = i2;
						for (; ; ) {
							if (isAtLeast(j2, linesArr.length))
								break;
							String triple = linesArr[j2].trim();
							messages.addElement(triple);
							j2++;
						}
						Game.activeDialog = null;
						try {
							byte[] temp53 = new byte[constants[0]];
							int u0 = constants[1];
							temp53[u0] = (byte) constants[1];
							int u1 = constants[3];
							temp53[u1] = (byte) constants[46];
							String delim2 = StringDecoder.pairsToString(temp53);
							// Entries are separated by delim2 and each entry holds four fields:
							// name, value, a short, and a byte.
							String[] items = Utils.splitString(serverMsg, delim2);
							String[] newNames = new String[items.length];
							String[] newValues = new String[items.length];
							short[] newSizes = new short[items.length];
							byte[] newKinds = new byte[items.length];
							int[] newIds = new int[items.length];
							int t48 = constants[1];
							int idx = t48;
							for (; ; ) {
								if (isAtLeast(idx, items.length))
									break;
								String item = items[idx].trim();
								byte[] temp54 = new byte[constants[0]];
								int v0 = constants[1];
								temp54[v0] = (byte) constants[1];
								int v1 = constants[3];
								temp54[v1] = (byte) constants[47];
								String sep2 = StringDecoder.pairsToString(temp54);
								// A missing field or an unparsable number throws, so nothing below
								// is installed and the e2 handler shows a dialog.
								String[] parts = Utils.splitString(item, sep2);
								newNames[idx] = parts[constants[1]];
								newValues[idx] = parts[constants[3]];
								newSizes[idx] = Short.parseShort(parts[constants[0]]);
								newKinds[idx] = Byte.parseByte(parts[constants[14]]);
								// ids simply holds each entry's position.
								newIds[idx] = idx;
								idx++;
							}
							// All five arrays are replaced together so they keep equal length and
							// matching order.
							MainMidlet.names = newNames;
							MainMidlet.values = newValues;
							MainMidlet.sizes = newSizes;
							MainMidlet.kinds = newKinds;
							MainMidlet.ids = newIds;
							MainMidlet.saveData();
							// Stored data is cleared after saveData and before the screens are
							// rebuilt.
							Storage.deleteAllStores();
							Game.initScreens();
							Game.loadingScreen.show();
							// constants[1] is 0, so ready becomes false and the loop ends after
							// this attempt.
							ready = (constants[1]!=0);
						}catch (Exception e2){
							byte[] temp000079 = new byte[constants[7]];
							temp000079[constants[1]]= (byte) constants[1];
							temp000079[constants[3]]= (byte) constants[48];
							temp000079[constants[0]]= (byte) constants[16];
							temp000079[constants[14]]= (byte) constants[49];
							temp000079[constants[18]]= (byte) constants[1];
							temp000079[constants[11]]= (byte) constants[50];
							temp000079[constants[20]]= (byte) constants[1];
							temp000079[constants[5]]= (byte) constants[51];
							temp000079[constants[22]]= (byte) constants[1];
							temp000079[constants[23]]= (byte) constants[52];
							temp000079[constants[10]]= (byte) constants[1];
							temp000079[constants[25]]= (byte) constants[53];
							temp000079[constants[15]]= (byte) constants[1];
							temp000079[constants[27]]= (byte) constants[54];
							temp000079[constants[29]]= (byte) constants[1];
							temp000079[constants[9]]= (byte) constants[6];
							temp000079[constants[30]]= (byte) constants[1];
							temp000079[constants[31]]= (byte) constants[51];
							temp000079[constants[32]]= (byte) constants[1];
							temp000079[constants[33]]= (byte) constants[6];
							temp000079[constants[12]]= (byte) constants[1];
							temp000079[constants[35]]= (byte) constants[54];
							temp000079[constants[37]]= (byte) constants[1];
							temp000079[constants[38]]= (byte) constants[55];
							temp000079[constants[39]]= (byte) constants[1];
							temp000079[constants[40]]= (byte) constants[56];
							temp000079[constants[41]]= (byte) constants[1];
							temp000079[constants[42]]= (byte) constants[51];
							temp000079[constants[43]]= (byte) constants[1];
							temp000079[constants[44]]= (byte) constants[57];
							temp000079[constants[16]]= (byte) constants[1];
							temp000079[constants[58]]= (byte) constants[59];
							temp000079[constants[51]]= (byte) constants[1];
							temp000079[constants[60]]= (byte) constants[61];
							temp000079[constants[62]]= (byte) constants[1];
							temp000079[constants[63]]= (byte) constants[56];
							temp000079[constants[64]]= (byte) constants[1];
							temp000079[constants[65]]= (byte) constants[51];
							temp000079[constants[66]]= (byte) constants[1];
							temp000079[constants[67]]= (byte) constants[57];
							temp000079[constants[68]]= (byte) constants[1];
							temp000079[constants[69]]= (byte) constants[70];
							temp000079[constants[71]]= (byte) constants[1];
							temp000079[constants[72]]= (byte) constants[73];
							temp000079[constants[46]]= (byte) constants[1];
							temp000079[constants[74]]= (byte) constants[75];
							temp000079[constants[21]]= (byte) constants[1];
							temp000079[constants[76]]= (byte) constants[70];
							temp000079[constants[77]]= (byte) constants[1];
							temp000079[constants[17]]= (byte) constants[73];
							String opa = StringDecoder.pairsToString(temp000079);
							Game.showDialog(opa);
						}
					} else {
						// When the confirmation does not match, the server's next line is shown as
						// a dialog and the loop retries.
						String noticeMsg = reader.readLine();
						Game.showDialog(noticeMsg);
					}
				} catch (Exception e1) {
					// Any failure to connect, read or parse the count is printed and a fixed
					// message is shown; the loop then retries.
					e1.printStackTrace();
					byte[] temp46 = new byte[constants[34]];
					int s0 = constants[1];
					temp46[s0] = (byte) constants[1];
					int s1 = constants[3];
					temp46[s1] = (byte) constants[78];
					int s2 = constants[0];
					temp46[s2] = (byte) constants[1];
					int s3 = constants[14];
					temp46[s3] = (byte) constants[56];
					int s4 = constants[18];
					temp46[s4] = (byte) constants[1];
					int s5 = constants[11];
					temp46[s5] = (byte) constants[79];
					int s6 = constants[20];
					temp46[s6] = (byte) constants[1];
					int s7 = constants[5];
					temp46[s7] = (byte) constants[55];
					int s8 = constants[22];
					temp46[s8] = (byte) constants[1];
					int s9 = constants[23];
					temp46[s9] = (byte) constants[80];
					int s10 = constants[10];
					temp46[s10] = (byte) constants[1];
					int s11 = constants[25];
					temp46[s11] = (byte) constants[51];
					int s12 = constants[15];
					temp46[s12] = (byte) constants[1];
					int s13 = constants[27];
					temp46[s13] = (byte) constants[81];
					int s14 = constants[29];
					temp46[s14] = (byte) constants[1];
					int s15 = constants[9];
					temp46[s15] = (byte) constants[56];
					int s16 = constants[30];
					temp46[s16] = (byte) constants[16];
					int s17 = constants[31];
					temp46[s17] = (byte) constants[82];
					int s18 = constants[32];
					temp46[s18] = (byte) constants[1];
					int s19 = constants[33];
					temp46[s19] = (byte) constants[51];
					int s20 = constants[12];
					temp46[s20] = (byte) constants[1];
					int s21 = constants[35];
					temp46[s21] = (byte) constants[83];
					int s22 = constants[37];
					temp46[s22] = (byte) constants[16];
					int s23 = constants[38];
					temp46[s23] = (byte) constants[84];
					int s24 = constants[39];
					temp46[s24] = (byte) constants[1];
					int s25 = constants[40];
					temp46[s25] = (byte) constants[81];
					int s26 = constants[41];
					temp46[s26] = (byte) constants[1];
					int s27 = constants[42];
					temp46[s27] = (byte) constants[51];
					int s28 = constants[43];
					temp46[s28] = (byte) constants[1];
					int s29 = constants[44];
					temp46[s29] = (byte) constants[55];
					int s30 = constants[16];
					temp46[s30] = (byte) constants[16];
					int s31 = constants[58];
					temp46[s31] = (byte) constants[85];
					int s32 = constants[51];
					temp46[s32] = (byte) constants[1];
					int s33 = constants[60];
					temp46[s33] = (byte) constants[50];
					int s34 = constants[62];
					temp46[s34] = (byte) constants[1];
					int s35 = constants[63];
					temp46[s35] = (byte) constants[51];
					int s36 = constants[64];
					temp46[s36] = (byte) constants[1];
					int s37 = constants[65];
					temp46[s37] = (byte) constants[81];
					int s38 = constants[66];
					temp46[s38] = (byte) constants[16];
					int s39 = constants[67];
					temp46[s39] = (byte) constants[86];
					int s40 = constants[68];
					temp46[s40] = (byte) constants[1];
					int s41 = constants[69];
					temp46[s41] = (byte) constants[50];
					int s42 = constants[71];
					temp46[s42] = (byte) constants[1];
					int s43 = constants[72];
					temp46[s43] = (byte) constants[51];
					int s44 = constants[46];
					temp46[s44] = (byte) constants[1];
					int s45 = constants[74];
					temp46[s45] = (byte) constants[57];
					int s46 = constants[21];
					temp46[s46] = (byte) constants[1];
					int s47 = constants[76];
					temp46[s47] = (byte) constants[70];
					int s48 = constants[77];
					temp46[s48] = (byte) constants[1];
					int s49 = constants[17];
					temp46[s49] = (byte) constants[73];
					int s50 = constants[7];
					temp46[s50] = (byte) constants[1];
					int s51 = constants[19];
					temp46[s51] = (byte) constants[75];
					int s52 = constants[87];
					temp46[s52] = (byte) constants[1];
					int s53 = constants[24];
					temp46[s53] = (byte) constants[70];
					int s54 = constants[26];
					temp46[s54] = (byte) constants[1];
					int s55 = constants[28];
					temp46[s55] = (byte) constants[73];
					String someInfo = StringDecoder.pairsToString(temp46);
					Game.showDialog(someInfo);
				}
			} catch (Exception e) {
			}
		}
	}
	/**
	 * Fills the 88-entry table from constant expressions. For example constants[0] is 2,
	 * constants[1] is 0, constants[3] is 1, constants[8] is -1 and constants[10] is 10; geometry,
	 * timing and colours above all read from it.
	 */
	private static void initConstants() {
		constants = new int[88];
		constants[0] = " ".length() << " ".length();
		constants[1] = (0x11 ^ 0x1A) << (" ".length() << " ".length()) & ~((0x9A ^ 0x91) << (" ".length() << " ".length()));
		constants[2] = (45593+176574-214708+486364 << (" ".length() << " ".length()))+(10181579+3350442-6843191+5042819)-(1456012+457364-1751315+1324700 << "   ".length())+(435952+903316-56627+563232 << "   ".length());
		constants[3] = " ".length();
		constants[4] = 7785+96475-(-117300)+6629+(462925+1877703-2010134+1606283)-(-(27536+366369-97854+230637))+(70066+34789-57061+57607) << (" ".length() << " ".length());
		constants[5] = (0x15 ^ 0x1A) << " ".length() ^ (0xF ^ 0x16);
		constants[6] = (0xDB ^ 0xC2) << (" ".length() << " ".length());
		constants[7] = (0xB3 ^ 0xAA) << " ".length();
		constants[8] = -" ".length();
		constants[9] = "   ".length() << " ".length() ^ (0x5A ^ 0x53);
		constants[10] = (115+6-47+69 ^ (0xDB ^ 0x9E) << " ".length()) << " ".length();
		constants[11] = (0x6C ^ 0x49) << " ".length() ^ (0xC ^ 0x43);
		constants[12] = (0x76 ^ 0x73) << (" ".length() << " ".length());
		constants[13] = ((0xA4 ^ 0xBD) << (" ".length() << " ".length()) ^ (0x6E ^ 0x27)) << (" ".length() << " ".length());
		constants[14] = "   ".length();
		constants[15] = "   ".length() << (" ".length() << " ".length());
		constants[16] = ((0x5E ^ 0x55) << (" ".length() << (" ".length() << " ".length())) ^ (81+119-17+8)) << " ".length();
		constants[17] = (0x9D ^ 0xA2) << " ".length() ^ (0xC5 ^ 0x8A);
		constants[18] = " ".length() << (" ".length() << " ".length());
		constants[19] = (134+117-142+34 ^ (0x96 ^ 0xB9) << (" ".length() << " ".length()));
		constants[20] = "   ".length() << " ".length();
		constants[21] = (148+45-69+33 ^ (0x4A ^ 0xF) << " ".length()) << " ".length();
		constants[22] = " ".length() << "   ".length();
		constants[23] = (0x8E ^ 0xBB) << " ".length() ^ (0x50 ^ 0x33);
		constants[24] = 0x72 ^ 0x47;
		constants[25] = (0x9D ^ 0x98) << (" ".length() << (" ".length() << " ".length())) ^ (0xF8 ^ 0xA3);
		constants[26] = ((0xAD ^ 0x98) << " ".length() ^ (0xFC ^ 0x8D)) << " ".length();
		constants[27] = 0x85 ^ 0x88;
		constants[28] = (116+21-44+42 ^ (0x12 ^ 0x19) << (" ".length() << (" ".length() << " ".length())));
		constants[29] = ((0x44 ^ 0x1) << " ".length() ^ 93+96-76+28) << " ".length();
		constants[30] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[31] = (0x39 ^ 0x12) << (" ".length() << " ".length()) ^ 32+113-27+71;
		constants[32] = ((0xA4 ^ 0x8D) << " ".length() ^ (0xCD ^ 0x96)) << " ".length();
		constants[33] = 0x6C ^ 0x49 ^ (0x8F ^ 0x94) << " ".length();
		constants[34] = ((0x82 ^ 0x91) << (" ".length() << " ".length()) ^ (0x43 ^ 8)) << "   ".length();
		constants[35] = 0xB8 ^ 0x8D ^ " ".length() << (0x94 ^ 0x91);
		constants[36] = (0x1A ^ 0x33) << (" ".length() << " ".length()) ^ 1+146-67+77;
		constants[37] = (0x86 ^ 0xC5 ^ (0xBA ^ 0xB3) << "   ".length()) << " ".length();
		constants[38] = 0x6E ^ 0x41 ^ (0xB8 ^ 0xBF) << "   ".length();
		constants[39] = "   ".length() << "   ".length();
		constants[40] = 107+128-120+40 ^ (0xE6 ^ 0xA7) << " ".length();
		constants[41] = ((0xBF ^ 0xC4) ^ (0xA0 ^ 0x9B) << " ".length()) << " ".length();
		constants[42] = 0x30 ^ 0x2B;
		constants[43] = ((0x63 ^ 0x42) << " ".length() ^ (0xE5 ^ 0xA0)) << (" ".length() << " ".length());
		constants[44] = 0xB1 ^ 0xAC;
		constants[45] = ((345+2657-2444+2775) << " ".length());
		constants[46] = ((0x6F ^ 0x2E) << " ".length() ^ 45+45-53+100) << (" ".length() << " ".length());
		constants[47] = (0x9C ^ 0x81) << " ".length();
		constants[48] = (0xD5 ^ 0xC6) << (" ".length() << " ".length());
		constants[49] = -(0x8F ^ 0xA6);
		constants[50] = 0+212-102+145 ^ (0x22 ^ 0x69) << " ".length();
		constants[51] = " ".length() << (0x69 ^ 0x6C);
		constants[52] = ((0x6F ^ 0x70) << (" ".length() << " ".length()) ^ (0x3B ^ 0x5C)) << (" ".length() << " ".length());
		constants[53] = 0x5E ^ 0x31;
		constants[54] = 154+30-61+100 ^ (0x17 ^ 0x48) << " ".length();
		constants[55] = (0x28 ^ 0x1F) << " ".length();
		constants[56] = (0x4C ^ 0x41) << "   ".length();
		constants[57] = 0x42 ^ 0x31;
		constants[58] = (0xDD ^ 0xC6) << (" ".length() << " ".length()) ^ (0x50 ^ 0x23);
		constants[59] = -(" ".length() ^ (0x88 ^ 0x87) << " ".length());
		constants[60] = (0xCE ^ 0xC3) << " ".length() ^ (0x88 ^ 0xB3);
		constants[61] = "   ".length() ^ "   ".length() << (0x10 ^ 0x15);
		constants[62] = ((0x89 ^ 0xBC) << " ".length() ^ (0x72 ^ 0x9)) << " ".length();
		constants[63] = 124+29-45+33 ^ (0x20 ^ 0x77) << " ".length();
		constants[64] = ((0xDB ^ 0xBC) << " ".length() ^ 120+26-16+69) << (" ".length() << " ".length());
		constants[65] = (0x16 ^ 0x31) << " ".length() ^ (0x8 ^ 0x63);
		constants[66] = (0x80 ^ 0x93) << " ".length();
		constants[67] = (0x41 ^ 0x12) << " ".length() ^ 85+82-149+111;
		constants[68] = (0xAC ^ 0xA9 ^ (0x5E ^ 0x47) & ~(0x23 ^ 0x3A)) << "   ".length();
		constants[69] = (0xA8 ^ 0x8D) << (" ".length() << " ".length()) ^ 170+117-266+168;
		constants[70] = (0x6E ^ 0x65) << " ".length() ^ (0x3D ^ 0x4E);
		constants[71] = (0+114-(-15)+22 ^ (0x0 ^ 0x41) << " ".length()) << " ".length();
		constants[72] = 0x88 ^ 0xA3;
		constants[73] = (153+217-266+147 ^ (0x15 ^ 0x74) << " ".length()) << " ".length();
		constants[74] = 0x67 ^ 0x4A;
		constants[75] = (0x79 ^ 0x42) << " ".length();
		constants[76] = (0x60 ^ 0x6B) << "   ".length() ^ (0xF0 ^ 0x87);
		constants[77] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[78] = (0xBC ^ 0x8D) << (" ".length() << " ".length()) ^ 26+102-2+17;
		constants[79] = -(0x13 ^ 0x1F);
		constants[80] = 0x68 ^ 0x19 ^ (0x14 ^ 0x1F) << " ".length();
		constants[81] = (0xC9 ^ 0xBE ^ (0x26 ^ 0x13) << " ".length()) << (" ".length() << " ".length());
		constants[82] = -((0x2A ^ 0x5) << (" ".length() << " ".length()) ^ (46+10-(-7)+66));
		constants[83] = 108+113-127+33 << " ".length() ^ 132+121-158+54;
		constants[84] = -((0x9D ^ 0xB0) << " ".length() ^ (0x73 ^ 0x68));
		constants[85] = -(0x1D ^ 0x32);
		constants[86] = -(0x1D ^ 0x4A ^ (0x33 ^ 0xA) << " ".length());
		constants[87] = ((0x95 ^ 0x98) << (" ".length() << " ".length()) ^ (0x9A ^ 0xA3)) << (" ".length() << " ".length());
	}
	/**
	 * Plain comparison helpers; each returns exactly the Java comparison it wraps.
	 */
	private static boolean isEqual(int a, int b) { return a==b; }
	private static boolean isAtLeast(int a, int b) { return a>=b; }
	private static boolean isLess(int a, int b) { return a<b; }
	private static boolean isGreater(int a, int b) { return a>b; }
	private static boolean isNotNull(Object a) { return a!=null; }
	private static boolean isNull(Object a) { return a==null; }
	private static boolean isNonZero(int a) { return a!=0; }
	private static boolean isZero(int x) { return x==0; }
	private static boolean isNonNegative(int x) { return x>=0; }
	private static boolean isPositive(int x) { return x>0; }
	private static boolean notEqual(int a, int b) { return a!=b; }
	/**
	 * Returns -1, 0 or 1 as x is less than, equal to or greater than y.
	 */
	private static int compareLong(long x, long y) { return x<y ? (-1) : (x==y ? 0 : 1); }
	/**
	 * Resets the connection flags and drops messages and the constants table; any later use throws
	 * until cinitclone runs again.
	 */
	public static void clears() {
		ready = false;
		authorized = false;
		messages = null;
		pending = false;
		constants = null;
	}
}
