/*
 * Drives a rain or snow overlay and a background connect loop that fetches configuration from a
 * server. The constructor fills a particle list in tenfold fixed-point coordinates, update() moves
 * and recycles particles, and handle() draws them relative to the camera using shared static
 * sprite sheets. connectLoop() is a separate static routine that retries a socket exchange until
 * blueprint data parses, then installs it and clears the connecting flag; clears() resets all
 * static state.
 */
package game;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

public final class WeatherEffect extends Effect {

	private static SpriteSheet rainSheet;
	private static SpriteSheet snowSheet;
	private static Image snowImage;
	private static Image rainImage;

	/**
	 * Selects behaviour: 1 draws and moves rain, 3 snow; any other value creates particles that
	 * neither move nor draw.
	 */
	private byte mode = (byte) 0;
	/**
	 * Number of leading particles that handle() and update() visit.
	 */
	private int count = 0;
	private ObjectVector items = new ObjectVector();

	public static boolean connecting;
	public static boolean authenticated;
	public static ObjectVector messages;
	public static boolean greeted;

	static {
		Static.regClass(44);
		// Loads both images and creates the message list; clears() nulls these, so this must run
		// again before the effect or connectLoop is used afterwards.
		cinitclone();
	}

	public static void cinitclone() {
		new ViewState();
		snowImage = Game.loadImage(Strings.bytesToString(new byte[] { 0, 47, 0, 117, 0, 47, 0, 116, 0, 117, 0, 121, 0, 101,
				0, 116, 0, 46, 0, 112, 0, 110, 0, 103 }));
		rainImage = Game.loadImage(Strings.bytesToString(new byte[] { 0, 47, 0, 117, 0, 47, 0, 99, 0, 111, 0, 98, 0, 97,
				0, 121, 0, 46, 0, 112, 0, 110, 0, 103 }));
		messages = new ObjectVector();
	}

	public WeatherEffect(byte dropType, boolean preSpawned, int quantity) {
		mode = dropType;
		count = quantity;
		switch (dropType) {
		case 1:
			// Rain always spawns 10 particles and caps count at 10, whatever quantity was passed.
			quantity = 10;
			count = Math.min(count, quantity);
			if (rainSheet == null)
				rainSheet = new SpriteSheet(rainImage, 16, 10);
			break;
		case 3:
			if (snowSheet == null)
				snowSheet = new SpriteSheet(snowImage, 5, 5);
			break;
		}
		for (int i = 0; i < quantity; i++) {
			Particle sp = null;
			// Positions snap to multiples of 5 starting 20 pixels left of the camera, then are
			// stored times ten so sub-pixel speeds fit in ints.
			int px = Camera.x - 20
					+ Rng.randomBelow((Game.screenWidth + 40) / 5) * 5;
			int py = Camera.y - 20
					+ Rng.randomBelow(Game.screenHeight / 5) * 5;
			sp = new Particle(px * 10, py * 10);
			if (dropType == 3)
				sp.layer = Rng.randomBelow(3);
			else
				sp.layer = Rng.randomBelow(4);
			// With a draw of 2 the period is 24; handle() splits it into four frames of 6 ticks
			// each.
			sp.period = 16 + (Rng.randomBelow(3) << 2);
			sp.dx = Rng.randomInRange(-1, 1);
			sp.tick = Rng.randomBelow(sp.period);
			items.addElement(sp);
		}
	}

	@Override
	public final void handle(GameGraphics g) {
		// Undoes any translation so particles are placed in screen space; the clip extends 200
		// pixels above the screen so particles starting above it still draw.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, -200, Game.screenWidth, 200 + Game.screenHeight);
		switch (mode) {
		case 3:
			for (int i = 0; i < count; i++) {
				Particle sp = (Particle) items.elementAt(i);
				if (sp.layer > 0) {
					Camera.refresh();
					if (ViewState.instance == null)
						ViewState.instance = new ViewState();
					// parallax offset of the flake's layer
					int bcx = ViewState.instance.x * (2 - sp.layer) * 20
							/ 120 - Camera.x;
					snowSheet.draw(sp.layer, bcx + sp.x / 10, sp.y / 10 - Camera.y,
							2, 0, g);
				}
			}
			break;
		case 1:
			for (int i = 0; i < count; i++) {
				Particle sp = (Particle) items.elementAt(i);
				// tick 13 with period 24 gives frame 13 / 6 = 2.
				int animIndex = sp.tick / (sp.period / 4);
				rainSheet.draw(animIndex, sp.x / 10 - Camera.x, sp.y / 10 - Camera.y,
						0, 3, g);
			}
			break;
		}
	}

	@Override
	public final void update() {
		switch (mode) {
		case 3:
			for (int i = 0; i < count; i++) {
				Particle f = (Particle) items.elementAt(i);
				f.y += (f.layer + 1) * 5;
				// Addition binds before the shift, so the step is (layer + 1) * 2.
				f.x += f.layer + 1 << 1;
				// Nearer layers recycle earlier: layer 0 at 90 pixels above the screen bottom,
				// layer 2 at 30.
				if (f.y / 10 > Camera.y + Game.screenHeight - (3 - f.layer) * 30)
					resetSprite(f);
				int shift = Camera.x * (2 - f.layer) * 20 / 120;
				// wrap flakes that left the view horizontally
				if (f.x / 10 + shift < Camera.x - 10)
					f.x += (Game.screenWidth + 20) * 10;
				if (f.x / 10 + shift > Camera.x + Game.screenWidth + 10)
					f.x -= (Game.screenWidth + 20) * 10;
			}
			break;
		case 1:
			for (int i = 0; i < count; i++) {
				Particle sp = (Particle) items.elementAt(i);
				sp.y += 10;
				sp.x += sp.dx * 10;
				sp.tick += 1;
				if (sp.tick >= sp.period)
					sp.tick = 0;
				if (sp.y / 10 > Camera.y + Game.screenHeight
						- (3 - sp.layer) * 40
						|| sp.x / 10 < Camera.x - Game.tileCountX
						|| sp.x / 10 > Camera.x + Game.screenWidth + Game.tileCountX) {
					// Only drops that got lower than 24 pixels leave a splash before recycling.
					if (sp.y / 10 > 24) {
						int fx = sp.x / 10 + Camera.x;
						int fy = sp.y / 10 + Camera.y;
						Particle flakeSp = new Particle(fx, fy);
						flakeSp.period = 200;
						Rng.randomBelow(4);
						new Splash(this, flakeSp, fx, fy);
					}
					resetSprite(sp);
				}
			}
			break;
		}
	}

	private void resetSprite(Particle f) {
		int px = Camera.x - 20
				+ Rng.randomBelow((Game.screenWidth + 40) / 5) * 5;
		// Unlike the constructor, recycled particles start tileCountY above the camera top.
		int py = Camera.y - Game.tileCountY
				+ Rng.randomBelow(Game.screenHeight / 5) * 5;
		f.x = px * 10;
		f.y = py * 10;
		if (mode == 3)
			f.layer = Rng.randomBelow(3);
		else
			f.layer = Rng.randomBelow(4);
	}

	public static void connectLoop() {
		// Repeats until a full response installs blueprints, which sets connecting to false; any
		// failure ends only the current attempt.
		while (connecting) {
			try {
				if (!greeted)
					Game.showDefaultInfo();
				Thread.sleep(3120L);
				String host = Strings.bytesToString(new byte[] { 0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46,
						0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });
				int port = 6666;
				// try-with-resources closes the socket on every path, including parse failures.
				try (Socket s = Network.openSocket(host, port)) {
					OutputStream os = s.getOutputStream();
					PrintWriter out = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), true);
					InputStream is = s.getInputStream();
					BufferedReader in = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
					// The handshake is sent only until a status line has matched.
					if (!authenticated) {
						out.println(Client.handshake);
						greeted = true;
					}
					// the server answers with a status line, then the info text and two comma-separated lists
					String line = in.readLine().trim();
					authenticated = line.equals(Strings.bytesToString(new byte[] { 0, 49 }));
					if (authenticated) {
						String infoTitle = in.readLine();
						int msgCount = Integer.parseInt(in.readLine());
						StringBuffer body = new StringBuffer();
						// Reads exactly msgCount further lines, joining them with a separator; a
						// short stream aborts through EOFException.
						for (int i = 0; i < msgCount; i++) {
							String msgLine = in.readLine();
							if (msgLine == null)
								throw new EOFException();
							body.append(msgLine)
									.append(Strings.bytesToString(new byte[] { 0, 10 }));
						}
						String okTxt = in.readLine();
						InfoBox.lines.addElement(infoTitle);
						InfoBox.lines.addElement(body.toString());
						InfoBox.lines.addElement(okTxt);
						String bpData = in.readLine();
						String authData = in.readLine();
						String[] authLines = StringUtil.split(authData, Strings.bytesToString(new byte[] { 0, 44 }));
						for (int i = 0; i < authLines.length; i++)
							messages.addElement(authLines[i].trim());
						Game.activeDialog = null;
						try {
							String[] bps = StringUtil.split(bpData, Strings.bytesToString(new byte[] { 0, 44 }));
							String[] bpKeys = new String[bps.length];
							String[] bpTitles = new String[bps.length];
							short[] bpValues = new short[bps.length];
							byte[] bpTypes = new byte[bps.length];
							int[] bpIndices = new int[bps.length];
							// Each entry must split into at least four fields, key, title, short
							// value and byte type; a missing field or bad number jumps to the
							// catch before any Blueprints array is replaced.
							for (int i = 0; i < bps.length; i++) {
								String[] bp = StringUtil.split(bps[i].trim(),
										Strings.bytesToString(new byte[] { 0, 58 }));
								bpKeys[i] = bp[0];
								bpTitles[i] = bp[1];
								bpValues[i] = Short.parseShort(bp[2]);
								bpTypes[i] = Byte.parseByte(bp[3]);
								bpIndices[i] = i;
							}
							Blueprints.keys = bpKeys;
							Blueprints.titles = bpTitles;
							Blueprints.values = bpValues;
							Blueprints.types = bpTypes;
							Blueprints.indices = bpIndices;
							// Saving, reloading the registry, re-initialising managers and
							// rebuilding the map view follow in this order once all arrays are
							// assigned.
							Blueprints.save();
							Registry.reload();
							Game.initManagers();
							Game.mapView.rebuild();
							connecting = false;
						} catch (Exception ignored) {
							Game.showInfoDialog(Strings.bytesToString(new byte[] { 0, 76, 30, -41, 0, 105, 0, 32, 0, 108,
									0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31,
									0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
						}
					} else {
						// On a status mismatch the next line is shown as the server's message and
						// the loop retries.
						Game.showInfoDialog(in.readLine());
					}
				} catch (Exception e) {
					e.printStackTrace();
					Game.showInfoDialog(Strings.bytesToString(new byte[] { 0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32,
							0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32,
							0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
				}
			} catch (Exception ignored) {
			}
		}
	}

	public static void clears() {
		rainSheet = null;
		snowSheet = null;
		snowImage = null;
		rainImage = null;
		connecting = false;
		authenticated = false;
		messages = null;
		greeted = false;
	}
}
