/*
 * Draws and ages short sprite animations in the world, and runs a blocking loop that downloads
 * shop catalog data from a server. The spawn methods fill in an Effect and queue it on
 * GameObject.pendingPages. Each frame, handleRequest draws it and stop advances its frame,
 * removing it once its loops or its end time run out. runConnectionLoop uses the static flags and
 * messages, and it stops only after the catalog parses. Every static, and each instance's
 * defaults, read the constants table, so cinitclone must have run before either is used.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Instances are effects created by the spawn methods; the static members hold connection state
 * shared by all callers.
 */
public final class Effect extends GameObject {

	private Animation animation; // animation track
	private int frame; // current frame index
	private int x, y; // world x, y
	/**
	 * Starts as constants[0], which is 1; handleRequest multiplies the frame's x offset by this
	 * value, so -1 flips the offset as well as mirroring the sprite.
	 */
	private int direction = constants[0]; // horizontal direction, mirrors sprite when not 1
	private Actor attached; // optional actor to follow
	/**
	 * Counts whole passes through the animation, not frames; spawn, spawnDirected and spawnOn
	 * overwrite this default of 0.
	 */
	private short lifespan = (short) constants[1]; // remaining animation loops before removal
	private long ignoreUntil = 0; // ms timestamp after which the effect is removed (0 = limited by lifespan instead)

	// the connection loop keeps running while this is set; cleared once the server data is loaded
	public static boolean connected;
	/**
	 * Holds whether the server's last first reply line matched the expected token; while it is
	 * true, the handshake line is not sent again.
	 */
	public static boolean accepted;
	/**
	 * Collects the trimmed entries from the comma-split pairs line; each accepted attempt appends
	 * to it without clearing it.
	 */
	public static TextList messages;
	/**
	 * Once set, runConnectionLoop stops showing the connecting screen before each attempt.
	 */
	public static boolean handshakeSent;
	private static int[] constants;

	static {
		// Registers the class and builds the constants and message list at load time, before any
		// instance's field initializers read constants.
		Static.regClass(72);
		cinitclone();
	}

	/**
	 * Must run again after clears before any Effect is created, because instance defaults and
	 * spawnDelayed read constants.
	 */
	public static void cinitclone() {
		initConstants();
		messages = new TextList();
	}

	/**
	 * Uses the default direction of 1 and no actor, so the effect stays at (px, py) and plays
	 * ticks full passes.
	 */
	public static void spawn(int effectId, int px, int py, int ticks) {
		Effect fx = new Effect();
		fx.animation = World.animations[effectId];
		fx.x = px;
		fx.y = py;
		fx.lifespan = (short) ticks;
		GameObject.pendingPages.addElement(fx);
	}

	public static void spawnDirected(int effectId, int px, int py, int ticks, byte dir) {
		Effect fx = new Effect();
		fx.animation = World.animations[effectId];
		fx.x = px;
		fx.y = py;
		fx.lifespan = (short) ticks;
		fx.direction = dir;
		GameObject.pendingPages.addElement(fx);
	}

	public static void spawnOn(int effectId, Actor actor, int ticks) {
		Effect fx = new Effect();
		fx.animation = World.animations[effectId];
		fx.attached = actor;
		fx.lifespan = (short) ticks;
		GameObject.pendingPages.addElement(fx);
	}

	/** Spawn an effect that follows actor's position and loops until the given number of seconds has passed. */
	public static void spawnDelayed(int effectId, Actor actor, int ignoreTicks) {
		Effect fx = new Effect();
		fx.animation = World.animations[effectId];
		fx.attached = actor;
		fx.ignoreUntil = System.currentTimeMillis() + ignoreTicks * constants[2];
		GameObject.pendingPages.addElement(fx);
	}

	/**
	 * Reads the current frame that stop last set, so it relies on frame always being below
	 * frames.length.
	 */
	@Override
	public final void handleRequest(Surface g) {
		// follow attached actor position
		if (attached != null) {
			// Copies the actor's position on every draw, so attached effects never keep their own
			// coordinates.
			x = attached.x;
			y = attached.y;
		}
		int dx = x + animation.frames[frame].offsetX * direction;
		int dy = y + animation.frames[frame].offsetY;
		if (Game.isOnScreen(dx, dy)) {
			int frameId = animation.frames[frame].imageId;
			// direction 1 draws unmirrored, any other direction mirrored
			int mirrorFlag = (direction == constants[0]) ? constants[1] : constants[3];
			SpriteRenderer.draw(g, frameId, dx, dy, mirrorFlag, constants[4]);
		}
	}

	/**
	 * Called once per game tick, after or between draws, to move the animation forward one frame.
	 */
	@Override
	public final void stop() {
		// advance animation and check lifespan
		if (ignoreUntil != 0) {
			// timed effect: loop the animation until the end time has passed, then remove it
			frame += constants[0];
			if (frame >= animation.frames.length) {
				frame = constants[1]; // loop animation
			}
			// Compares the difference with zero instead of comparing the times directly, so the
			// effect stays until the end time has strictly passed.
			if (System.currentTimeMillis() - ignoreUntil > 0) {
				// Only an animation of type 120 clears Game.effectActive when it ends;
				// constants[1] is 0, so the flag becomes false.
				if (animation.type == constants[5]) {
					Game.effectActive = constants[1] != 0;
				}
				GameObject.pendingPages.removeElement(this);
			}
		} else {
			frame += constants[0];
			if (frame >= animation.frames.length) {
				// Example: ticks 2 with 4 frames gives 8 stop calls, because lifespan drops to 1
				// after the fourth and to 0 after the eighth. A lifespan of 0 or less still plays
				// one full pass.
				lifespan -= constants[0];
				if (lifespan <= 0) {
					if (animation.type == constants[5]) { // special effect id
						Game.effectActive = constants[1] != 0;
					}
					GameObject.pendingPages.removeElement(this);
				} else {
					frame = constants[1]; // loop animation while lifespan remains
				}
			}
		}

		// every few ticks, drop effects whose actor (other than the player) has left the world
		if (Game.tick % constants[6] == 0 && attached != null && attached != Actor.getPlayer()) {
			if (!World.actors.contains(attached)) {
				GameObject.pendingPages.removeElement(this);
			}
		}
	}

	/**
	 * Blocks the calling thread until a catalog parses; each pass waits 3120 ms and then makes one
	 * socket attempt.
	 */
	public static void runConnectionLoop() {
		while (connected) {
			try {
				if (!handshakeSent) Game.showConnecting();
				Thread.sleep(3120L);
				String h = TextCodec.decode(new byte[]{(byte) constants[1], (byte) constants[8], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[20], (byte) constants[1], (byte) constants[23], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[23], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[33], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[8]});
				int port = constants[42];
				// try-with-resources closes the socket after each attempt, so every retry opens a
				// new connection.
				try (Socket socket = Net.openSocket(h, port)) {
					// The second argument is true, so println flushes the handshake line at once.
					PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[0] != 0);
					BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
					if (!accepted) {
						out.println(ClientInfo.handshake);
						handshakeSent = constants[0] != 0;
					}
					// A closed stream makes readLine return null. The trim then throws, and the
					// inner catch shows the connection error.
					accepted = in.readLine().trim().equals(TextCodec.decode(new byte[]{(byte) constants[1], (byte) constants[8]}));
					if (accepted) {
						// The server sends lines in a fixed order: tail, a count n, n body lines,
						// head, the catalog line, and then the pairs line.
						String tail = in.readLine();
						int n = Integer.parseInt(in.readLine());
						StringBuffer body = new StringBuffer();
						for (int i = constants[1]; i < n; i++)
							body.append(in.readLine()).append(TextCodec.decode(new byte[]{(byte) constants[1], (byte) constants[19]}));
						String head = in.readLine();
						// Adds the three strings in the order tail, body, head, which differs from
						// the order they are read in.
						Inbox.messages.addElement(tail);
						Inbox.messages.addElement(body.toString());
						Inbox.messages.addElement(head);
						String bps = in.readLine();
						String rawPairs = in.readLine();
						String[] useList = TextUtil.split(rawPairs, TextCodec.decode(new byte[]{(byte) constants[1], (byte) constants[43]}));
						for (int i = constants[1]; i < useList.length; i++)
							messages.addElement(useList[i].trim());
						// Drops the item cache before parsing, even if the parse then fails.
						Game.itemCache = null;
						try {
							String[] bpsList = TextUtil.split(bps, TextCodec.decode(new byte[]{(byte) constants[1], (byte) constants[43]}));
							// All five Catalog arrays replace the old ones only once every
							// entry has parsed. If an entry fails, the old ones stay as they
							// were.
							String[] newNames = new String[bpsList.length];
							String[] newDescriptions = new String[bpsList.length];
							short[] newPrices = new short[bpsList.length];
							byte[] newTypes = new byte[bpsList.length];
							int[] newOrder = new int[bpsList.length];
							// Each entry must split into at least four fields, with the price
							// fitting a short and the type a byte. If not, the exception skips the
							// assignments below.
							for (int i = constants[1]; i < bpsList.length; i++) {
								String bpLine = bpsList[i].trim();
								String[] bps2 = TextUtil.split(bpLine, TextCodec.decode(new byte[]{(byte) constants[1], (byte) constants[44]}));
								newNames[i] = bps2[constants[1]];
								newDescriptions[i] = bps2[constants[0]];
								newPrices[i] = Short.parseShort(bps2[constants[3]]);
								newTypes[i] = Byte.parseByte(bps2[constants[4]]);
								// Catalog.order starts as the identity order 0..n-1.
								newOrder[i] = i;
							}
							Catalog.names = newNames;
							Catalog.descriptions = newDescriptions;
							Catalog.prices = newPrices;
							Catalog.types = newTypes;
							Catalog.order = newOrder;
							Catalog.rebuild();
							Shop.refresh();
							Game.reload();
							Game.menu.refresh();
							// Ends the while loop; this is the only place in the loop that clears
							// connected.
							connected = constants[1] != 0;
						} catch (Exception e) {
							Game.showMessage(TextCodec.decode(new byte[]{(byte) constants[1], (byte) constants[45], (byte) constants[7], (byte) constants[46], (byte) constants[1], (byte) constants[47], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[54], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[55], (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[59], (byte) constants[1], (byte) constants[54], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[55], (byte) constants[1], (byte) constants[68], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[73], (byte) constants[1], (byte) constants[68], (byte) constants[1], (byte) constants[71]}));
						}
					} else Game.showMessage(in.readLine());
				} catch (Exception e) {
					e.printStackTrace();
					Game.showMessage(TextCodec.decode(new byte[]{(byte) constants[1], (byte) constants[76], (byte) constants[1], (byte) constants[54], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[78], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[79], (byte) constants[1], (byte) constants[54], (byte) constants[7], (byte) constants[80], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[81], (byte) constants[7], (byte) constants[82], (byte) constants[1], (byte) constants[79], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[53], (byte) constants[7], (byte) constants[83], (byte) constants[1], (byte) constants[47], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[79], (byte) constants[7], (byte) constants[84], (byte) constants[1], (byte) constants[47], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[55], (byte) constants[1], (byte) constants[68], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[73], (byte) constants[1], (byte) constants[68], (byte) constants[1], (byte) constants[71]}));
				}
			} catch (Exception ignored) {
			}
		}
	}

	private static void initConstants()
	{
		// Sized 86 so indexes 0..85 are valid; the other methods and field initializers in this
		// class read only indexes below that.
		constants = new int[86];
		constants[0] = 1;
		constants[1] = 0;
		constants[2] = 1000;
		constants[3] = 2;
		constants[4] = 3;
		constants[5] = 120;
		constants[6] = 11;
		constants[7] = 30;
		constants[8] = 49;
		constants[9] = 50;
		constants[10] = 4;
		constants[11] = 5;
		constants[12] = 51;
		constants[13] = 6;
		constants[14] = 7;
		constants[15] = 46;
		constants[16] = 8;
		constants[17] = 9;
		constants[18] = 53;
		constants[19] = 10;
		constants[20] = 54;
		constants[21] = 12;
		constants[22] = 13;
		constants[23] = 55;
		constants[24] = 14;
		constants[25] = 15;
		constants[26] = 16;
		constants[27] = 17;
		constants[28] = 18;
		constants[29] = 19;
		constants[30] = 56;
		constants[31] = 20;
		constants[32] = 21;
		constants[33] = 57;
		constants[34] = 22;
		constants[35] = 23;
		constants[36] = 24;
		constants[37] = 25;
		constants[38] = 26;
		constants[39] = 27;
		constants[40] = 28;
		constants[41] = 29;
		constants[42] = 6666;
		constants[43] = 44;
		constants[44] = 58;
		constants[45] = 76;
		constants[46] = -41;
		constants[47] = 105;
		constants[48] = 32;
		constants[49] = 108;
		constants[50] = 111;
		constants[51] = 97;
		constants[52] = 100;
		constants[53] = 110;
		constants[54] = 104;
		constants[55] = 115;
		constants[56] = 31;
		constants[57] = -31;
		constants[58] = 33;
		constants[59] = 99;
		constants[60] = 34;
		constants[61] = 35;
		constants[62] = 36;
		constants[63] = 37;
		constants[64] = 38;
		constants[65] = 39;
		constants[66] = 40;
		constants[67] = 41;
		constants[68] = 101;
		constants[69] = 42;
		constants[70] = 43;
		constants[71] = 114;
		constants[72] = 45;
		constants[73] = 118;
		constants[74] = 47;
		constants[75] = 48;
		constants[76] = 75;
		constants[77] = -12;
		constants[78] = 103;
		constants[79] = 116;
		constants[80] = -61;
		constants[81] = 107;
		constants[82] = -65;
		constants[83] = -47;
		constants[84] = -37;
		constants[85] = 52;
	}

	/**
	 * Puts every static back to its type default; constants becomes null, so creating or spawning
	 * an Effect after this throws until cinitclone runs.
	 */
	public static void clears() {
		connected = false;
		accepted = false;
		messages = null;
		handshakeSent = false;
		constants = null;
	}
}
