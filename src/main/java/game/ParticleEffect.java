/*
 * Runs two kinds of short-lived screen effects kept in Scene.effects, plus a separate static loop
 * that fetches data tables from a server. One of two constructors picks the effect kind, then
 * update() moves it once per frame and draw() paints it with two sprite frames that alternate on
 * GameCanvas.frameCounter. Both update paths remove the effect from Scene.effects when it
 * finishes. runNetworkLoop() shares the static flags loaded, authenticated and refreshPending with
 * the game, and fills chatLines, MessageQueue.messages37 and the DataTable arrays. The constants
 * table must be built before any constructor, update or draw reads it.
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

public final class ParticleEffect
{
	/**
	 * Current spark position, used only in state 1; draw() paints the spark here.
	 */
	private int curX;
	private int curY;
	/**
	 * For a spark this is the peak it rises to before homing. For a group it is the centre that
	 * the x bounce limits are measured from.
	 */
	private int homeX;
	private int homeY;
	/**
	 * Spark sub-step: 1 while rising, 2 while flying toward the target.
	 */
	private int phase;
	/**
	 * Frame budget for the homing phase. It is reset to 100 on every rising frame, so homing
	 * starts with 100 frames.
	 */
	private int timer;
	// 1: single spark rising and then homing in on the target, 2: group of drifting particles
	private int state;
	/**
	 * The actor the spark flies to. A null target makes the next update remove the effect.
	 */
	private Actor target;
	/**
	 * Per-particle positions and horizontal step signs (+1 or -1) for state 2. All three arrays
	 * are the same length and are indexed together.
	 */
	private int[] xs;
	private int[] ys;
	private int[] dirs;
	/**
	 * Keeps runNetworkLoop iterating; the loop sets it to false once the tables are applied.
	 */
	public static boolean loaded;
	/**
	 * Set from the server's first reply line each round; while false, the next connection sends
	 * the handshake again.
	 */
	public static boolean authenticated;
	public static ElementList chatLines;
	/**
	 * Set once the handshake has been sent; while true the loop stops calling
	 * GameCanvas.refresh().
	 */
	public static boolean refreshPending;
	/**
	 * Built by initConstants(): 0=40, 1=20, 2=1, 3=2, 4=5, 5=300, 6=0, 7=10, 8=-1, 9=3, 10=100,
	 * 11=50, 12=4, 13=-5. Most other entries are only used as byte values passed to
	 * TextCodec.decode.
	 */
	private static int[] constants;
	
	/**
	 * Fills constants first, because every constructor and method indexes it; then creates an
	 * empty chat list.
	 */
	public static void cinitclone()
	{
		initConstants();
		ParticleEffect.chatLines = new ElementList();
	}
	
	/**
	 * Spark effect (state 1, phase 1). It starts at the given point and rises to homeY, which lies
	 * 20 plus MathUtil.randomBelow(40) pixels higher on screen, before chasing anim.
	 */
	public ParticleEffect(final int animX, final int animY, final Actor anim) {
		this.curX = animX;
		this.curY = animY;
		this.homeX = animX;
		this.homeY = animY - (MathUtil.randomBelow(ParticleEffect.constants[0]) + ParticleEffect.constants[1]);
		this.phase = ParticleEffect.constants[2];
		this.state = ParticleEffect.constants[2];
		this.target = anim;
	}
	
	/**
	 * Group effect (state 2) of five particles. Each starts at a random x in the range posX-20 to
	 * posX+20 and 10 pixels above posY. The timer is set to 300, but the state-2 update never
	 * reads it.
	 */
	public ParticleEffect(final int posX, final int posY) {
		this.phase = ParticleEffect.constants[2];
		this.state = ParticleEffect.constants[3];
		this.homeX = posX;
		this.homeY = posY;
		this.xs = new int[ParticleEffect.constants[4]];
		this.ys = new int[ParticleEffect.constants[4]];
		this.dirs = new int[ParticleEffect.constants[4]];
		this.timer = ParticleEffect.constants[5];
		for (int i = ParticleEffect.constants[6]; i < this.xs.length; ++i) {
			this.xs[i] = MathUtil.randomInRange(posX - ParticleEffect.constants[1], posX + ParticleEffect.constants[1]);
			this.ys[i] = posY - ParticleEffect.constants[7];
			// Even indexes start moving right (+1) and odd ones left (-1). So particles 0, 2 and 4
			// go right, and 1 and 3 go left.
			this.dirs[i] = ((i % ParticleEffect.constants[3] == 0) ? ParticleEffect.constants[2] : ParticleEffect.constants[8]);
		}
	}
	
	public final void update() {
		if (this.state == ParticleEffect.constants[2]) {
			// The target is checked before any movement, so a spark whose actor was cleared is
			// dropped without being moved.
			if (this.target == null) {
				Scene.effects.removeElement(this);
				return;
			}
			if (this.phase == ParticleEffect.constants[2]) {
				// Rises 2 pixels a frame. x drifts by 1 - frameCounter % 3, giving +1, 0, -1 in
				// turn for non-negative counters.
				if (this.curY > this.homeY) {
					this.curY -= ParticleEffect.constants[3];
					this.curX += ParticleEffect.constants[2] - GameCanvas.frameCounter % ParticleEffect.constants[9];
				}
				else {
					this.phase = ParticleEffect.constants[3];
				}
				this.timer = ParticleEffect.constants[10];
			}
			else {
				--this.timer;
				// The fast step is used only when the gap is at least 50 on both axes. For
				// example, a gap of 200 x 80 moves 20 and 8 this frame. If either axis is under
				// 50, a quarter of the gap is used instead: a 40 x 120 gap moves 10 and 30.
				if (MathUtil.absolute(this.target.x - this.curX) >= ParticleEffect.constants[11] && MathUtil.absolute(this.target.y - this.curY) >= ParticleEffect.constants[11]) {
					this.curX += (this.target.x - this.curX) / ParticleEffect.constants[7];
					this.curY += (this.target.y - this.curY) / ParticleEffect.constants[7];
				}
				else {
					this.curX += (this.target.x - this.curX) / ParticleEffect.constants[12];
					this.curY += (this.target.y - this.curY) / ParticleEffect.constants[12];
				}
				// Integer division can shrink the step to zero once a gap is under 4, so the timer
				// bounds the chase. After it drops below 0, the spark snaps to half the target's
				// height above its position. At timer -6, the first value below -5, it is removed,
				// so frames -1 through -5 are drawn snapped.
				if (this.timer < 0) {
					this.curX = this.target.x;
					this.curY = this.target.y - this.target.height / ParticleEffect.constants[3];
					if (this.timer < ParticleEffect.constants[13]) {
						Scene.effects.removeElement(this);
					}
				}
				else if (MathUtil.absolute(this.target.x - this.curX) < ParticleEffect.constants[7] && MathUtil.absolute(this.target.y - this.curY) < ParticleEffect.constants[7]) {
					Scene.effects.removeElement(this);
				}
			}
		}
		else if (this.state == ParticleEffect.constants[3]) {
			// Each particle rises 0 to 4 pixels (frameCounter % 5) and steps one pixel sideways in
			// its own direction.
			for (int i = ParticleEffect.constants[6]; i < this.xs.length; ++i) {
				this.ys[i] -= GameCanvas.frameCounter % ParticleEffect.constants[4];
				if (this.dirs[i] == ParticleEffect.constants[8]) {
					final int[] xs = this.xs;
					final int n = i;
					--xs[n];
				}
				else {
					final int[] xs2 = this.xs;
					final int n2 = i;
					++xs2[n2];
				}
				// A particle reaching or passing homeX ± 20 has its direction flipped, so it
				// bounces between those bounds. It may overshoot by one step before turning.
				if (this.xs[i] <= this.homeX - ParticleEffect.constants[1] || this.xs[i] >= this.homeX + ParticleEffect.constants[1]) {
					final int[] dirs = this.dirs;
					final int n3 = i;
					dirs[n3] *= -ParticleEffect.constants[2];
				}
				// Any single particle passing the top edge removes the whole effect, not just that
				// particle.
				if (this.ys[i] < 0) {
					Scene.effects.removeElement(this);
				}
			}
		}
	}
	
	public final void draw(final GraphicsContext gfx) {
		// Both branches choose sprite 1433 when frameCounter % 5 is 3 or 4, and 1434 for 0 to 2.
		// This makes every particle flicker in step. The group draws each particle; the spark
		// draws one sprite at curX, curY.
		if (this.state != ParticleEffect.constants[2]) {
			for (int i = ParticleEffect.constants[6]; i < this.xs.length; ++i) {
				if (GameCanvas.frameCounter % ParticleEffect.constants[4] > ParticleEffect.constants[3]) {
					SpriteDrawer.drawFrame(gfx, ParticleEffect.constants[14], this.xs[i], this.ys[i], ParticleEffect.constants[6], ParticleEffect.constants[9]);
				}
				else {
					SpriteDrawer.drawFrame(gfx, ParticleEffect.constants[15], this.xs[i], this.ys[i], ParticleEffect.constants[6], ParticleEffect.constants[9]);
				}
			}
		}
		else if (GameCanvas.frameCounter % ParticleEffect.constants[4] > ParticleEffect.constants[3]) {
			SpriteDrawer.drawFrame(gfx, ParticleEffect.constants[14], this.curX, this.curY, ParticleEffect.constants[6], ParticleEffect.constants[9]);
		}
		else {
			SpriteDrawer.drawFrame(gfx, ParticleEffect.constants[15], this.curX, this.curY, ParticleEffect.constants[6], ParticleEffect.constants[9]);
		}
	}
	
	// Polls the server until the data tables have been received and applied.
	public static void runNetworkLoop() {
		// Each round calls refresh only before the handshake has gone out, then waits 3120 ms
		// before opening a new connection.
		while (ParticleEffect.loaded) {
			try {
				if (!ParticleEffect.refreshPending) {
					GameCanvas.refresh();
				}
				Thread.sleep(3120L);
				final String sigServer = TextCodec.decode(new byte[] { (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[17], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[11], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[18], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[21], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[24], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[26], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[29], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[21], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[29], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[36], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[38], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[21], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[11], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[18], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[17] });
				try {
					// A new connection is opened every round on port 6666 and closed by
					// try-with-resources. The writer autoflushes because constants[2] != 0 is
					// true.
					try (final Socket socket = Connections.open(sigServer, ParticleEffect.constants[47])) {
						final OutputStream outStream = socket.getOutputStream();
						final PrintWriter out = new PrintWriter(new OutputStreamWriter(outStream, StandardCharsets.UTF_8), ParticleEffect.constants[2] != 0);
						final InputStream inStream = socket.getInputStream();
						final BufferedReader in = new BufferedReader(new InputStreamReader(inStream, StandardCharsets.UTF_8));
						// The handshake is sent only while not yet authenticated. Setting
						// refreshPending here stops later rounds from calling
						// GameCanvas.refresh().
						if (!ParticleEffect.authenticated) {
							out.println(Session.handshake);
							ParticleEffect.refreshPending = (ParticleEffect.constants[2] != 0);
						}
						// A null first line (a closed stream) throws here and is handled by the
						// outer catch. The round then ends with the connection-error message, and
						// the loop retries.
						final String responseCode = in.readLine().trim();
						ParticleEffect.authenticated = responseCode.equals(TextCodec.decode(new byte[] { (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[17] }));
						if (ParticleEffect.authenticated) {
							// After the status come a text line, a line count, that many lines,
							// and a signature line. Each counted line is joined with a decoded
							// separator. The three results are queued in that order (text, joined
							// block, signature).
							final String text = in.readLine();
							// A count that is not an integer throws NumberFormatException, which
							// the outer catch handles.
							final int size = Integer.parseInt(in.readLine());
							final StringBuffer encodedData = new StringBuffer();
							for (int i = ParticleEffect.constants[6]; i < size; ++i) {
								encodedData.append(in.readLine()).append(TextCodec.decode(new byte[] { (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[7] }));
							}
							final String signature = in.readLine();
							MessageQueue.messages37.addElement(text);
							MessageQueue.messages37.addElement(encodedData.toString());
							MessageQueue.messages37.addElement(signature);
							// The table line is read before the chat line but parsed after it, so
							// chat entries are added even if table parsing later fails.
							final String dataCandidates = in.readLine();
							final String textLines = in.readLine();
							final String[] lines = TextUtil.split(textLines, TextCodec.decode(new byte[] { (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[48] }));
							for (int i = ParticleEffect.constants[6]; i < lines.length; ++i) {
								ParticleEffect.chatLines.addElement(lines[i].trim());
							}
							// Clears any open dialog before the table rebuild.
							GameCanvas.activeDialog = null;
							try {
								final String[] dataCandidates2 = TextUtil.split(dataCandidates, TextCodec.decode(new byte[] { (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[48] }));
								// Each record is parsed into fresh arrays. DataTable is swapped
								// only after every record has at least four tokens and valid
								// numbers, so a malformed record leaves the old tables in place.
								String[] newKeys = new String[dataCandidates2.length];
								String[] newValues = new String[dataCandidates2.length];
								short[] newWeights = new short[dataCandidates2.length];
								byte[] newFlags = new byte[dataCandidates2.length];
								int[] newIndexes = new int[dataCandidates2.length];
								for (int j = ParticleEffect.constants[6]; j < dataCandidates2.length; ++j) {
									final String[] tokens = TextUtil.split(dataCandidates2[j].trim(), TextCodec.decode(new byte[] { (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[49] }));
									newKeys[j] = tokens[ParticleEffect.constants[6]];
									newValues[j] = tokens[ParticleEffect.constants[2]];
									// The third token must fit a short and the fourth a byte;
									// otherwise parsing throws into the catch below. Tokens after
									// the fourth are ignored.
									newWeights[j] = Short.parseShort(tokens[ParticleEffect.constants[3]]);
									newFlags[j] = Byte.parseByte(tokens[ParticleEffect.constants[9]]);
									// Indexes start as the identity order, position j mapping to
									// j.
									newIndexes[j] = j;
								}
								DataTable.keys = newKeys;
								DataTable.values = newValues;
								DataTable.weights = newWeights;
								DataTable.flags = newFlags;
								DataTable.indexes = newIndexes;
								// Saves the new tables, then deletes the legacy stores, rebuilds
								// the managers and reloads the map view, in that order. A throw in
								// any of these steps happens after the swap and skips setting
								// loaded.
								DataTable.saveData();
								StorageManager.deleteLegacyStores();
								GameCanvas.initManagers();
								GameCanvas.mapView.reload();
								// 0 != 0 is false, so this ends the loop after one successful
								// load.
								ParticleEffect.loaded = (ParticleEffect.constants[6] != 0);
							}
							catch (Exception e) {
								GameCanvas.showMessage(TextCodec.decode(new byte[] { (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[50], (byte)ParticleEffect.constants[16], (byte)ParticleEffect.constants[51], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[52], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[53], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[54], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[55], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[56], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[10], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[53], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[10], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[56], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[57], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[58], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[53], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[59], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[61], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[63], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[58], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[53], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[59], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[71], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[74], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[76], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[71], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[74] }));
							}
						}
						else {
							// When the status does not match, the server's next line is shown to
							// the user as-is.
							GameCanvas.showMessage(in.readLine());
						}
					}
				}
				catch (Exception e) {
					// Any I/O or parse failure in this round is reported but does not stop the
					// loop. The next round reconnects, and sends the handshake again if the last
					// status did not match.
					e.printStackTrace();
					GameCanvas.showMessage(TextCodec.decode(new byte[] { (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[79], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[58], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[80], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[57], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[81], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[53], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[82], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[58], (byte)ParticleEffect.constants[16], (byte)ParticleEffect.constants[83], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[53], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[84], (byte)ParticleEffect.constants[16], (byte)ParticleEffect.constants[85], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[82], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[53], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[57], (byte)ParticleEffect.constants[16], (byte)ParticleEffect.constants[86], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[52], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[53], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[82], (byte)ParticleEffect.constants[16], (byte)ParticleEffect.constants[87], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[52], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[53], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[59], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[71], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[74], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[76], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[71], (byte)ParticleEffect.constants[6], (byte)ParticleEffect.constants[74] }));
				}
			}
			catch (Exception ex) {}
		}
	}
	
	private static void initConstants() {
		(ParticleEffect.constants = new int[89])[0] = 40;
		ParticleEffect.constants[1] = 20;
		ParticleEffect.constants[2] = 1;
		ParticleEffect.constants[3] = 2;
		ParticleEffect.constants[4] = 5;
		ParticleEffect.constants[5] = 300;
		// (0x4D ^ 0x4A) is 7; shifted left by 2 it becomes 28, which XOR 0x1C gives 0. Index 6 is
		// therefore the loop start and the filler byte.
		ParticleEffect.constants[6] = (0x4D ^ 0x4A) << 2 ^ 0x1C;
		ParticleEffect.constants[7] = 10;
		ParticleEffect.constants[8] = -1;
		ParticleEffect.constants[9] = 3;
		ParticleEffect.constants[10] = 100;
		// 0x2D ^ 0x34 is 25; shifted left by 1 this gives 50, the homing distance limit.
		ParticleEffect.constants[11] = (0x2D ^ 0x34) << 1;
		ParticleEffect.constants[12] = 1 << 2;
		ParticleEffect.constants[13] = -5;
		ParticleEffect.constants[14] = 1433;
		ParticleEffect.constants[15] = 1434;
		ParticleEffect.constants[16] = 30;
		ParticleEffect.constants[17] = 49;
		ParticleEffect.constants[18] = 51;
		ParticleEffect.constants[19] = 3 << 1;
		ParticleEffect.constants[20] = 7;
		ParticleEffect.constants[21] = 46;
		ParticleEffect.constants[22] = 1 << 3;
		ParticleEffect.constants[23] = 9;
		ParticleEffect.constants[24] = 53;
		ParticleEffect.constants[25] = 11;
		ParticleEffect.constants[26] = 54;
		ParticleEffect.constants[27] = 3 << 2;
		ParticleEffect.constants[28] = 13;
		ParticleEffect.constants[29] = 55;
		ParticleEffect.constants[30] = 14;
		ParticleEffect.constants[31] = 15;
		ParticleEffect.constants[32] = 1 << (2 << 1);
		ParticleEffect.constants[33] = 17;
		ParticleEffect.constants[34] = 18;
		ParticleEffect.constants[35] = 19;
		ParticleEffect.constants[36] = 56;
		ParticleEffect.constants[37] = 21;
		ParticleEffect.constants[38] = 57;
		ParticleEffect.constants[39] = 22;
		ParticleEffect.constants[40] = 23;
		ParticleEffect.constants[41] = 24;
		ParticleEffect.constants[42] = 25;
		ParticleEffect.constants[43] = 26;
		ParticleEffect.constants[44] = 27;
		ParticleEffect.constants[45] = 28;
		ParticleEffect.constants[46] = 29;
		ParticleEffect.constants[47] = 6666;
		ParticleEffect.constants[48] = 44;
		ParticleEffect.constants[49] = 58;
		ParticleEffect.constants[50] = 76;
		ParticleEffect.constants[51] = -41;
		ParticleEffect.constants[52] = 105;
		ParticleEffect.constants[53] = 32;
		ParticleEffect.constants[54] = 108;
		ParticleEffect.constants[55] = 111;
		ParticleEffect.constants[56] = 97;
		ParticleEffect.constants[57] = 110;
		ParticleEffect.constants[58] = 104;
		ParticleEffect.constants[59] = 115;
		ParticleEffect.constants[60] = 31;
		ParticleEffect.constants[61] = -31;
		ParticleEffect.constants[62] = 33;
		ParticleEffect.constants[63] = 99;
		ParticleEffect.constants[64] = 34;
		ParticleEffect.constants[65] = 35;
		ParticleEffect.constants[66] = 36;
		ParticleEffect.constants[67] = 37;
		ParticleEffect.constants[68] = 38;
		ParticleEffect.constants[69] = 39;
		ParticleEffect.constants[70] = 41;
		ParticleEffect.constants[71] = 101;
		ParticleEffect.constants[72] = 42;
		ParticleEffect.constants[73] = 43;
		ParticleEffect.constants[74] = 114;
		ParticleEffect.constants[75] = 45;
		ParticleEffect.constants[76] = 118;
		ParticleEffect.constants[77] = 47;
		ParticleEffect.constants[78] = 48;
		ParticleEffect.constants[79] = 75;
		ParticleEffect.constants[80] = -12;
		ParticleEffect.constants[81] = 103;
		ParticleEffect.constants[82] = 116;
		ParticleEffect.constants[83] = -61;
		ParticleEffect.constants[84] = 107;
		ParticleEffect.constants[85] = -65;
		ParticleEffect.constants[86] = -47;
		ParticleEffect.constants[87] = -37;
		ParticleEffect.constants[88] = 52;
	}
	
	/**
	 * Resets the shared flags and releases the chat list and constants table. Until cinitclone()
	 * runs again, constructors, update, draw and runNetworkLoop would index a null table.
	 */
	public static void clears() {
		ParticleEffect.loaded = false;
		ParticleEffect.authenticated = false;
		ParticleEffect.chatLines = null;
		ParticleEffect.refreshPending = false;
		ParticleEffect.constants = null;
	}
	
	static {
		// Registration happens first, then cinitclone(), so the constants exist before any code
		// uses this class.
		Static.regClass(27);
		cinitclone();
	}
}
