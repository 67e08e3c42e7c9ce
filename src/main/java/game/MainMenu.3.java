/*
 * Runs the main menu screen. It lays out a centred list of three or four entries and tracks a
 * selected row from keys or touches. Button codes from that list lead to login, the map screen or
 * a terrain picker. Which entries and button row apply depends on whether a stored or pending
 * account exists, and show, render, onUpdate, updateButtons and onEvent each repeat that test, so
 * they must stay in step. Account, password and terrain choice persist through Settings. A
 * separate blocking loop talks to a server and replaces the TerrainData tables with what it
 * receives.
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
import java.time.LocalTime;

public final class MainMenu extends Screen implements ActionHandler {
	private int menuWidth;
	private int menuHeight;
	private int menuX;
	private int menuY;
	/**
	 * Index of the highlighted row; -1 means none, which show keeps on touch screens, while
	 * key-driven devices start at 0.
	 */
	private int selected = -1;
	private static String[] items;
	public static String account;
	public static String password;
	/**
	 * Credentials entered but not yet committed; while non-empty they take priority over account
	 * in the labels and are moved into account and password by codes 1003 and 10001.
	 */
	public static String pendingAccount;
	public static String pendingPassword;
	/**
	 * Built once in show and kept across later shows because they are static.
	 */
	private static MenuButton playButton, mapButton, loginButton, terrainButton, extraButton, buttonRows[][];
	private static int terrainIndex;
	public boolean countdownActive = false;
	/**
	 * While countdownActive is set and this is non-zero, onUpdate counts 31 seconds from it and
	 * restarts the network on expiry.
	 */
	public long countdownStart = 0;
	private long secondsLeft = -1;
	/**
	 * Keeps runConnectionLoop looping; set false after a successful terrain update or by clears.
	 */
	public static boolean connecting;
	/**
	 * Result of the last server reply check; while false, each new connection sends the handshake
	 * again.
	 */
	public static boolean accepted;
	public static ElementList messages;
	public static boolean handshakeSent;

	static {
		Static.regClass(52);
		cinitclone();
	}

	/**
	 * Reloads stored credentials and puts "" in place of a missing setting, so the later equals
	 * calls on account and password do not throw.
	 */
	public static void cinitclone() {
		pendingAccount = "";
		pendingPassword = "";
		playButton = null;
		mapButton = null;
		loginButton = null;
		terrainButton = null;
		extraButton = null;
		buttonRows = null;
		account = Settings.getString(StringDecoder.decode(""));
		password = Settings.getString(StringDecoder.decode(""));
		if (account == null) {
			account = "";
		}
		if (password == null) {
			password = "";
		}
		messages = new ElementList();
	}
	
	/**
	 * Applies the saved terrain index only if it lies within TerrainData.names, otherwise index 0;
	 * for example a saved 7 with five names falls back to 0.
	 */
	public static void pickRandomTerrain() {
		terrainIndex = Settings.getInt(StringDecoder.decode(""));
		if (terrainIndex >= 0 && terrainIndex <= TerrainData.names.length - 1) {
			terrainForRoll(terrainIndex);
		} else {
			terrainForRoll(0);
		}
	}
	
	/**
	 * Shuts down an open session first, then persists roll and copies its key, value and flag into
	 * the current fields. roll is not range-checked here, so callers must pass a valid index; the
	 * selection list moves to that terrain's position from TerrainData.order.
	 */
	public static void terrainForRoll(int roll) {
		if (Session.getInstance().isOpen()) {
			Session.getInstance().shutdown();
		}
		terrainIndex = roll;
		Settings.putInt(StringDecoder.decode(""), roll);
		TerrainData.currentKey = TerrainData.keys[terrainIndex];
		TerrainData.currentValue = TerrainData.values[terrainIndex];
		TerrainData.currentFlag = TerrainData.flags[terrainIndex];
		Texts.reload(0);
		GameCanvas.selectionList.selectedIndex = TerrainData.order[terrainIndex];
	}

	@Override
	public final void show() {
		Backdrop.height = GameCanvas.screenHeight;
		if (GameCanvas.displayMode == 2) {
			GameCanvas.setScene(0);
		} else {
			GameCanvas.setScene(Scene.current);
		}
		super.show();
		if (Backdrop.cache != null) {
			Backdrop.cache = null;
		}
		// Picks the scene for the next show from the clock modulo 9, giving 0 to 8, with 5 and 6
		// mapped to 4; setScene above has already used the previous value.
		Scene.current = (byte) (System.currentTimeMillis() % 9);
		if (Scene.current == 5 || Scene.current == 6) {
			Scene.current = 4;
		}
		Backdrop.setEnabled(true);
		Backdrop.scrollOffset = 100;
		menuWidth = 170;
		menuHeight = 175;
		// Small screens, 128 wide or at most 208 tall, get a 126 by 160 panel instead of 170 by
		// 175.
		if (GameCanvas.screenWidth == 128 || GameCanvas.screenHeight <= 208) {
			menuWidth = 126;
			menuHeight = 160;
		}
		// Centres the panel; for example a 240-wide screen with menuWidth 170 gives menuX 120 - 85
		// = 35.
		menuX = GameCanvas.screenWidth/2 - menuWidth/2;
		menuY = GameCanvas.screenHeight/2 - menuHeight/2;
		if (GameCanvas.screenHeight <= 250) {
			menuY = menuY - 10;
		}
		firstButton = new MenuButton(StringDecoder.decode(""), GameCanvas.listener, 8885, null);
		thirdButton = null;
		selected = -1;
		if (GameCanvas.touchScreen == false) {//not touch
			selected = 0;
		}
		if (GameCanvas.touchScreen && GameCanvas.screenWidth >= 320) {
			firstButton.x = GameCanvas.screenWidth / 2 + 88;
		}
		// Touch-screen buttons get empty labels, since the rows themselves are touched.
		if (playButton == null) {
			if (GameCanvas.touchScreen) {//touchscreen
				playButton = new MenuButton("", this, 1000, null);
			} else {
				playButton = new MenuButton(Texts.buttonText, this, 1000, null);
			}
			if (GameCanvas.touchScreen) {//touchscreen
				mapButton = new MenuButton("", this, 1001, null);
			} else {
				mapButton = new MenuButton(Texts.buttonText, this, 1001, null);
			}
			if (GameCanvas.touchScreen) {//touchscreen
				terrainButton = new MenuButton("", this, 1002, null);
			} else {
				terrainButton = new MenuButton(Texts.buttonText, this, 1002, null);
			}
			if (GameCanvas.touchScreen) {//touchscreen
				loginButton = new MenuButton("", this, 1003, null);
			} else {
				loginButton = new MenuButton(Texts.buttonText, this, 1003, null);
			}
			//buttonRows[0] is used without a stored account, buttonRows[1] with one.
			buttonRows = new MenuButton[2][];
			buttonRows[0] = new MenuButton[3];
			buttonRows[0][0] = playButton;
			buttonRows[0][1] = mapButton;
			buttonRows[0][2] = terrainButton;
			buttonRows[1] = new MenuButton[4];
			buttonRows[1][0] = loginButton;
			buttonRows[1][1] = playButton;
			buttonRows[1][2] = mapButton;
			buttonRows[1][3] = terrainButton;
		}
		// With a stored or pending account, login becomes the first of four entries; otherwise
		// there are three, matching buttonRows[1] and buttonRows[0].
		if ((account != null && !account.equals(""))
				|| !pendingAccount.equals("")) {
			items = new String[4];
			items[0] = Texts.loginText;
			items[1] = Texts.playText;
			items[2] = Texts.mapText;
			items[3] = Texts.terrainText;
		} else {
			items = new String[3];
			items[0] = Texts.playText;
			items[1] = Texts.mapText;
			items[2] = Texts.terrainText;
		}
		GameCanvas.selectionList.selectedIndex = 0;
		TerrainData.currentKey = TerrainData.keys[0];
		// Restores the saved terrain selection only when it is within the keys range; otherwise
		// index 0 and the first key stay.
		if (Settings.getInt(StringDecoder.decode("")) > -1 && Settings.getInt(StringDecoder.decode("")) < TerrainData.keys.length) {
			GameCanvas.selectionList.selectedIndex = Settings.getInt(StringDecoder.decode(""));
			TerrainData.currentKey = TerrainData.keys[Settings.getInt(StringDecoder.decode(""))];
		}
		// A twelve-digit code is generated and stored only once, when the setting is absent.
		if (Settings.getString(StringDecoder.decode("")) == null) {
			Settings.putString(StringDecoder.decode(""), randomCode());
		}
	}

	@Override
	public final void render(GameGraphics g) {
		g.setColor(0);
		g.fillScaledRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		GameCanvas.drawBackground(g);
		g.drawScaledImage(Resources.logo, GameCanvas.centerX - Resources.logo.getWidth() / 2, menuY + 10 - Resources.logo.getHeight() / 2, 0);
		if (GameCanvas.touchScreen == false && GameCanvas.selectionList.selectedIndex == -1) {
			GameCanvas.selectionList.selectedIndex = 0;
		}
		// Each row is 28 pixels tall at a 35-pixel pitch starting 50 below menuY; row 2, for
		// example, spans menuY+120 to menuY+148.
		for (int i = 0; i < items.length; i++) {
			g.setColor(Style.itemColor);
			g.fillScaledRect(menuX + 10, menuY + 50 + (i * 35), menuWidth - 20, 28);
			Style.drawFrameShadow(menuX + 10, menuY + 50 + (i * 35), menuWidth - 20, 28, g);
			if (i == selected) {
				g.setColor(Style.selectedColor);
				g.fillScaledRect(menuX + 10, menuY + 50 + (i * 35), menuWidth - 20, 28);
				Style.drawFrameShadow(menuX + 10, menuY + 50 + (i * 35), menuWidth - 20, 28, g);
			}
			if (i < items.length) {
				// Without an account the terrain row is index 2; with one it is index 3, and row 0
				// shows the masked identifier.
				if (account.equals("") && pendingAccount.equals("")) {
					if (i == 2) {
						// Math.max turns a saved -1 into terrain 0 for the label.
						String rn = TerrainData.names[Math.max(0, Settings.getInt(StringDecoder.decode("")))];
						GameFont.regular.drawText(g, items[i] + rn, menuX + menuWidth / 2, menuY + 50 + (i * 35) + 8, 2);
					} else {
						GameFont.regular.drawText(g, items[i], menuX + menuWidth / 2, menuY + 50 + (i * 35) + 8, 2);
					}
				} else if (i == 0) {
					String id = "";
					// A pending account is shown masked; a stored account starting with the
					// decoded prefix gets no suffix at all.
					if (!pendingAccount.equals("")) {
						id = StringDecoder.decode("") + mask(pendingAccount);
					} else {
						if (account.startsWith(StringDecoder.decode(""))) {
							id = "";
						} else {
							id = StringDecoder.decode("") + mask(account);
						}
					}
					GameFont.regular.drawText(g, items[i] + id, menuX + menuWidth / 2, menuY + 50 + (i * 35) + 8, 2);
				} else if (i == 3) {
					String rn = TerrainData.names[Math.max(0, Settings.getInt(StringDecoder.decode("")))];
					GameFont.regular.drawText(g, items[i] + rn, menuX + menuWidth / 2, menuY + 50 + (i * 35) + 8, 2);
				} else {
					GameFont.regular.drawText(g, items[i], menuX + menuWidth / 2, menuY + 50 + (i * 35) + 8, 2);
				}
			}
		}
		if (secondsLeft > 0) {
			GameFont.small.drawTextColored(g, StringDecoder.decode("") + secondsLeft + StringDecoder.decode(""), 5, 5, 0, GameFont.highlightColor);
		}
		// Soft buttons are drawn only while no dialog is open.
		if (GameCanvas.activeDialog == null) {
			Style.drawButtons(g, thirdButton, secondButton, firstButton);
		}
		super.render(g);
	}
	
	// Builds a masked copy of the text: one decoded symbol per character.
	public static String mask(String n) {
		String b = new String();
		for (int o = 0; o < n.length(); o++) {
			b = b + StringDecoder.decode("");
		}
		return b;
	}

	@Override
	public final void onUpdate() {
		// The focused row's button becomes the middle soft button, taken from the row set that
		// matches the account state.
		if (account.equals("") && pendingAccount.equals("")) {
			if (selected > -1 && selected < buttonRows[0].length) {
				secondButton = buttonRows[0][selected];
			}
		} else {
			if (selected > -1 && selected < buttonRows[1].length) {
				secondButton = buttonRows[1][selected];
			}
		}
		Backdrop.scrollOffset = Backdrop.scrollOffset + 1;
		// The scroll offset wraps back to 100 past three screen widths plus 100; a 240-wide screen
		// wraps after 820.
		if (Backdrop.scrollOffset > GameCanvas.screenWidth * 3 + 100) {
			Backdrop.scrollOffset = 100;
		}
		if (countdownActive && countdownStart > 0) {
			// For example, 10500 ms after the start gives (31000 - 10500) / 1000 = 20; integer
			// division yields 0 once under a second remains, which ends the countdown.
			secondsLeft = (countdownStart + 31000 - System.currentTimeMillis()) / 1000;
			if (secondsLeft <= 0) {
				countdownActive = false;
				countdownStart = 0;
				secondsLeft = -1;
				Network.restart();
			}
		}
		
		// Restarts once when the current minute, with seconds and nanos zeroed, is in the
		// scheduled set; Schedule.triggered blocks repeats and is not cleared here.
		if (Utils.scheduledTimes.contains(LocalTime.now().withSecond(0).withNano(0)) && Schedule.triggered == false && Schedule.enabled) {
			Network.restart();
			Schedule.triggered = true;
		}
		super.onUpdate();
	}

	@Override
	public final void updateButtons() {
		// Keys 2 or 4 move up and 8 or 6 move down, both wrapping around items; when an up key is
		// held the down keys are ignored.
		if (GameCanvas.keys[2] == false && GameCanvas.keys[4] == false) {
			if (GameCanvas.keys[8] == true || GameCanvas.keys[6] == true) {
				selected++;
				if (selected > items.length - 1) {
					selected = 0;
				}
			}
		} else {
			selected--;
			if (selected < 0) {
				selected = items.length - 1;
			}
		}
		
		// A touch in the list area takes the row from the pointer's offset, 35 pixels per row from
		// menuY+45; pointerY = menuY+120 gives row 2. That row's button is activated at once, and
		// during a drag the earlier selection is activated instead.
		if (GameCanvas.pointerDown && GameCanvas.isTouchInRect(menuX + 10, menuY + 45, menuWidth - 10, 170)) {
			if (!GameCanvas.pointerDragged) {
				selected = (GameCanvas.pointerY - (menuY + 45))/35;
			}
			if (account.equals("") && pendingAccount.equals("")) {
				if (selected > -1 && selected < buttonRows[0].length) {
					buttonRows[0][selected].activate();
				}
			} else {
				if (selected > -1 && selected < buttonRows[1].length) {
					buttonRows[1][selected].activate();
				}
			}
		}
		super.updateButtons();
		GameCanvas.resetInput();
	}

	/**
	 * Shows message 5 only when the session is not open; the loading indicator appears either way.
	 */
	private void refreshState() {
		if (!Session.getInstance().open) {
			GameCanvas.showMessage(5);
		}
		GameCanvas.showLoading();
	}

	@Override
	public final void onEvent(int code, Object code2) {
		// Codes from 20000 up select a terrain by index.
		if (code >= 20000) {
			if (Session.getInstance().isOpen()) {
				Session.getInstance().shutdown();
			}
			// For example code 20003 selects terrain 3; unlike terrainForRoll, this sets the raw
			// index as the list selection and does not reload Texts.
			int toSave = code - 20000;
			GameCanvas.selectionList.visible = false;
			TerrainData.currentKey = TerrainData.keys[toSave];
			TerrainData.currentValue = TerrainData.values[toSave];
			TerrainData.currentFlag = TerrainData.flags[toSave];
			Settings.putInt(StringDecoder.decode(""), toSave);
			GameCanvas.selectionList.selectedIndex = toSave;
			return;
		}
		switch (code) {
		case 1000:
			// When hasPendingName holds and account is non-empty, play first asks for
			// confirmation, which returns here as 10001.
			if (hasPendingName() && !account.equals("")) {
				GameCanvas.showDialog(Texts.confirmText, new MenuButton(Texts.loginText, this, 10001, null), new MenuButton(Texts.cancelText, GameCanvas.listener, 8882, null));
			} else {
				refreshState();
				LoginService.getInstance().login(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
			}
			break;
		case 1001:
			// The map asks for confirmation, returning as 10004, only when a non-empty stored
			// account matches hasPendingName and nothing is pending.
			if (hasPendingName() && !account.equals("") && pendingAccount.equals("")) {
				GameCanvas.showDialog(Texts.confirmText, new MenuButton(Texts.continueText, this, 10004, null), new MenuButton(Texts.cancelText, GameCanvas.listener, 8882, null));
			} else {
				GameCanvas.mapScreen.show();
			}
			break;
		case 1002://Picking a terrain.
			// One button per terrain name, with code 20000 plus its index, routed back into
			// onEvent.
			ElementList r = new ElementList();
			for (int t = 0; t < TerrainData.names.length; t++) {
				MenuButton o = new MenuButton(TerrainData.names[t], this, 20000 + t, null);
				r.addElement(o);
			}
			GameCanvas.selectionList.setItems(r);
			if (Settings.getInt(StringDecoder.decode("")) != -1 && GameCanvas.touchScreen == false) {
				GameCanvas.selectionList.selectedIndex = TerrainData.order[Settings.getInt(StringDecoder.decode(""))];
			}
			break;
		case 1003:
			refreshState();
			// Pending credentials are committed and persisted before the login call, so it uses
			// the newly entered ones.
			if (!pendingAccount.equals("")) {
				account = pendingAccount;
				password = pendingPassword;
				pendingAccount = "";
				pendingPassword = "";
				Settings.putString(StringDecoder.decode(""), account);
				Settings.putString(StringDecoder.decode(""), password);
			}
			LoginService.getInstance().login(account, password, StringDecoder.decode(""));
			break;
		case 10001:
			refreshState();
			// Here the login call comes before the pending credentials are committed, so it does
			// not receive them.
			LoginService.getInstance().login(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
			if (!pendingAccount.equals("")) {
				account = pendingAccount;
				password = pendingPassword;
				pendingAccount = "";
				pendingPassword = "";
				Settings.putString(StringDecoder.decode(""), account);
				Settings.putString(StringDecoder.decode(""), password);
			}
			break;
		case 10004:
			GameCanvas.activeDialog = null;
			GameCanvas.mapScreen.show();
			break;
		}
	}

	/**
	 * True when account is empty or starts with the decoded prefix; false when account is null.
	 */
	public static boolean hasPendingName() {
		if (account != null && (account.startsWith(StringDecoder.decode("")) || account.equals(""))) {
			return true;
		}
		return false;
	}
	
	public static String randomCode() {
		String toStore = "";
		for (int i = 0; i < 12; i++) {
			String thisC = Integer.toString(RandomUtil.randomRange(0, 9));
			toStore = toStore + thisC;
		}
		return toStore;
	}
	
	/**
	 * Blocks its thread while connecting is set. Each pass waits 3120 ms, then opens a socket to
	 * port 6666 and reads the reply; every exception is caught, so failures just lead to another
	 * pass.
	 */
	public static void runConnectionLoop() {
		while (connecting) {
			try {
				if (handshakeSent == false) {
					GameCanvas.showConnecting();
				}
				Thread.sleep(3120);
				String host = StringDecoder.decode("");
				int port = 6666;
				try (Socket socket = Network.openSocket(host, port)) {
					OutputStream output = socket.getOutputStream();
					PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), true);
					InputStream input = socket.getInputStream();
					BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
					// The handshake is sent only until a reply has been accepted.
					if (accepted == false) {
						writer.println(Resources.handshake);
						handshakeSent = true;
					}

					// A closed stream makes readLine return null, and the resulting exception is
					// caught below.
					accepted = reader.readLine().trim().equals(StringDecoder.decode(""));
					if (accepted) {
						// Accepted replies continue with a line, a count kl, kl lines joined with
						// a decoded separator, another line, the terrain line and the message
						// line, read in that order.
						String dd = reader.readLine();
						int kl = Integer.parseInt(reader.readLine());
						StringBuffer ghgg = new StringBuffer();
						for (int io = 0; io < kl; io++) {
							String nn = reader.readLine();
							ghgg.append(nn).append(StringDecoder.decode(""));
						}
						
						String qqqq = reader.readLine();
						ServerInfo.entries.addElement(dd);
						ServerInfo.entries.addElement(ghgg.toString());
						ServerInfo.entries.addElement(qqqq);
						String tst = reader.readLine();
						String oo = reader.readLine();
						String[] etData = Utils.split(oo, StringDecoder.decode(""));
						for (int i = 0; i < etData.length; i++) {
							messages.addElement(etData[i].trim());
						}
						GameCanvas.activeDialog = null;
						try {
							// Each terrain entry splits into name, key, short value and byte flag,
							// with order set to the identity. All arrays are built before any is
							// assigned, so a parse failure leaves the old tables as they were and
							// the loop retries.
							String[] terrainData = Utils.split(tst, StringDecoder.decode(""));
							String[] newNames = new String[terrainData.length];
							String[] newKeys = new String[terrainData.length];
							short[] newValues = new short[terrainData.length];
							byte[] newFlags = new byte[terrainData.length];
							int[] newOrder = new int[terrainData.length];
							for (int i = 0; i < terrainData.length; i++) {
								String[] etData2 = Utils.split(terrainData[i].trim(), StringDecoder.decode(""));
								newNames[i] = etData2[0];
								newKeys[i] = etData2[1];
								newValues[i] = Short.parseShort(etData2[2]);
								newFlags[i] = Byte.parseByte(etData2[3]);
								newOrder[i] = i;
							}
							TerrainData.names = newNames;
							TerrainData.keys = newKeys;
							TerrainData.values = newValues;
							TerrainData.flags = newFlags;
							TerrainData.order = newOrder;
							TerrainData.refresh();
							Settings.save();
							GameCanvas.reloadData();
							GameCanvas.homeScreen.show();
							// Ending the loop only after the home screen is shown; a failure above
							// skips this and retries.
							connecting = false;
						} catch (Exception e1) {
							GameCanvas.showStatus(StringDecoder.decode(""));
							continue;
						}
					} else {
						// On rejection the next line is shown as the status and the loop tries
						// again.
						String lkg = reader.readLine();
						GameCanvas.showStatus(lkg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					GameCanvas.showStatus(StringDecoder.decode(""));
				}
			} catch (Exception ex) {
				continue;
			}
		}
	}

	/**
	 * Sets account, pendingAccount and the other static fields to null; cinitclone must run again
	 * before show, render or onUpdate, which call equals on them.
	 */
	public static void clears() {
		items = null;
		account = null;
		password = null;
		pendingAccount = null;
		pendingPassword = null;
		playButton = null;
		mapButton = null;
		loginButton = null;
		terrainButton = null;
		extraButton = null;
		buttonRows = null;
		terrainIndex = 0;
		connecting = false;
		accepted = false;
		messages = null;
		handshakeSent = false;
	}
	
}
