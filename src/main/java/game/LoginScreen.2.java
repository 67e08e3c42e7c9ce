/*
 * Runs a login screen that can switch into a four-field registration form, animates its backdrop
 * and tip text, and routes menu commands to login, registration, recovery, settings and exit
 * actions. The constructor stacks four InputField objects 35 pixels apart and builds the
 * soft-button commands. onUpdate, updateButtons, onTick and render run each frame, with selection
 * and each field's active flag deciding which field takes keys and which buttons show. handleEvent
 * dispatches numeric command ids, and many ids open dialogs whose buttons carry follow-up ids
 * handled by the same switch. A static networkLoop, driven by shared static flags, polls a server
 * and, on an accepted reply, stores news and pending items, replaces GameMidlet's parallel data
 * arrays and stops.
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

// Login and registration screen
public final class LoginScreen extends Screen implements CommandHandler {
	/**
	 * Receives keys while active, is prefilled from Account.userName, and must be at least 5
	 * printable characters to register.
	 */
	private InputField primaryItem;    // First item
	/**
	 * Sent with logins and registrations, and must equal the third field's text before a
	 * registration is sent.
	 */
	private InputField secondaryItem;    // Second item
	private InputField tertiaryItem; // Third item
	/**
	 * Ticked, painted and focusable only in registration mode; non-empty text makes command 2002
	 * ask for confirmation, and the text is sent as the third registration string.
	 */
	private InputField quaternaryItem;
	private static LoginScreen instance;
	/**
	 * Index 0..3 of the focused field, wrapped by updateButtons; in login mode, value 2 also puts
	 * modePanel on the second soft button.
	 */
	private int selection;
	/**
	 * Kept within 135..155 by the constructor.
	 */
	private int itemSize; // Width of the input fields
	/**
	 * Eased toward targetY by halving the gap on each onUpdate.
	 */
	private int currentY;
	private int targetY;
	/**
	 * Toggled by command 2001 or by a touch, and chooses the on or off label of modePanel.
	 */
	private boolean flagged = false;
	private boolean extended = false; // Registration mode with all four fields
	/**
	 * Command 2000, the login action; modePanel sends 2001, extraPanel sends 2002 to submit a
	 * registration.
	 */
	private MenuCommand mainPanel;
	private MenuCommand modePanel;
	private MenuCommand extraPanel;
	/**
	 * First button restored by command 10021 when leaving registration mode.
	 */
	private MenuCommand activePanel;

	public static Image logo;

	/**
	 * Top of the first field, then advanced by 35 for each later field, so after the constructor
	 * it holds the fourth field's top.
	 */
	private int startY;
	private String[] messageLines;
	/**
	 * A value of -1 leaves tip rotation off in onUpdate; 0 or more advances it every 100 frames.
	 */
	private int messageIndex = -1;
	/**
	 * Together with velocity, offset and direction, this drives the bounce animation in onUpdate.
	 */
	private int scrollSpeed = 2;
	private int velocity = 0;
	private int offset = -40;
	private int direction = 1;

	public static boolean ready;

	private String inputText = "";

	/**
	 * Line sent to the server on each networkLoop pass until a reply is accepted.
	 */
	public static String handshake;

	/**
	 * Keeps networkLoop running; the loop clears it after a successful reply.
	 */
	public static boolean polling;
	/**
	 * Result of the last reply check; while it is false, each pass resends the handshake.
	 */
	public static boolean authenticated;

	/**
	 * Filled by networkLoop with trimmed entries from the server's item line.
	 */
	public static ElementList pendingItems;

	/**
	 * Set once the handshake is written; until then each pass first updates the loading display.
	 */
	public static boolean helloSent;

	static {
		Static.regClass(93);
		cinitclone();
	}

	/**
	 * Creates the static state that clears() nulls, so it must run again before networkLoop is
	 * used after clears().
	 */
	public static void cinitclone() {
		handshake = StringDecoder.decode("");
		pendingItems = new ElementList();
	}

	@Override
	public final void show() {
		// Writes a default value for this decoded key only when none is stored yet.
		if (Settings.get(StringDecoder.decode("")) == null) {
			Settings.put(StringDecoder.decode(""), Account.defaultSetting());
		}

		// Restarts the slide-in from above and returns to the two-field login mode.
		this.currentY = -50;
		this.extended = false;
		WorldScreen.viewHeight = MainCanvas.height;
		// Scenery mode 2 forces scenery 0; any other mode uses the variant picked in the
		// constructor.
		if (MainCanvas.sceneryMode == 2) {
			MainCanvas.setScenery(0);
		} else {
			MainCanvas.setScenery(Scenery.variant);
		}
		super.show();
		if (WorldScreen.target != null) {
			WorldScreen.target = null;
		}
		// Replaces an existing popup with a fresh one so items from the previous screen are not
		// kept.
		if (MainCanvas.popupMenu != null) {
			MainCanvas.popupMenu = new PopupMenu();
		}

		MainCanvas.flag = false;

		// Command 2005 becomes the first button in login mode.
		this.firstButton = this.activePanel = new MenuCommand(Texts.linkLabel, this, 2005, null);

		WorldScreen.events.removeAllElements();
	}

	/**
	 * Repeats show() but enters registration mode, and its first button sends 20051, which returns
	 * to WorldScreen.
	 */
	public final void onVisibilityChanged(boolean visible) {
		this.extended = true;
		this.currentY = -50;
		WorldScreen.viewHeight = MainCanvas.height;
		if (MainCanvas.sceneryMode == 2) {
			MainCanvas.setScenery(0);
		} else {
			MainCanvas.setScenery(Scenery.variant);
		}
		super.show();
		if (WorldScreen.target != null) {
			WorldScreen.target = null;
		}
		if (MainCanvas.popupMenu != null) {
			MainCanvas.popupMenu = new PopupMenu();
		}

		MainCanvas.flag = false;

		this.firstButton = this.activePanel = new MenuCommand(StringDecoder.decode(""), this,
				20051, null);
	}

	public LoginScreen() {
		instance = this;
		this.extended = false;
		// currentTimeMillis % 9 gives a variant from 0 to 8.
		Scenery.variant = (byte) (System.currentTimeMillis() % 9);
		// Variants 5 and 6 fall back to 4
		if (Scenery.variant == 5 || Scenery.variant == 6) {
			Scenery.variant = 4;
		}
		WorldScreen.reset(true);
		WorldScreen.scrollX = 100;
		// Screens taller than 200 place the target 80 above center, smaller ones 65 above.
		if (MainCanvas.height > 200) {
			this.targetY = MainCanvas.centerY - 80;
		} else {
			this.targetY = MainCanvas.centerY - 65;
		}
		this.currentY = -50;
		// Width minus 30, kept within 135..155; for example, width 240 gives 210, stored as 155,
		// and width 128 gives 98, stored as 135.
		this.itemSize = MainCanvas.width - 30;
		if (this.itemSize < 135) {
			this.itemSize = 135;
		}
		if (this.itemSize > 155) {
			this.itemSize = 155;
		}
		// Screens 160 or less high use a fixed top of 20 instead of a centered one.
		this.startY = MainCanvas.centerY - Screen.originX - 5;
		if (MainCanvas.height <= 160) {
			this.startY = 20;
		}

		this.primaryItem = new InputField();
		this.primaryItem.title = Texts.nameLabel;
		// Every field shares the same left edge, 77 left of center.
		this.primaryItem.left = MainCanvas.centerX - 20 - 57;
		this.primaryItem.top = this.startY;
		this.primaryItem.width = this.itemSize;
		this.primaryItem.height = Screen.originX + 2;
		this.primaryItem.active = true;
		this.primaryItem.setInputMode(3);
		// These static references are shared by all InputField instances and are set here, when
		// the first screen is built.
		InputField.midlet = GameMidlet.instance;
		InputField.canvas = DisplayCanvas.instance;

		this.secondaryItem = new InputField();
		this.secondaryItem.title = Texts.passwordLabel;
		this.secondaryItem.left = MainCanvas.centerX - 20 - 57;
		// Each later field sits 35 pixels below the previous one.
		this.startY += 35;
		this.secondaryItem.top = this.startY;
		this.secondaryItem.width = this.itemSize;
		this.secondaryItem.height = Screen.originX + 2;
		this.secondaryItem.active = false;
		this.secondaryItem.setInputMode(2);

		this.tertiaryItem = new InputField();
		this.tertiaryItem.title = Texts.repeatTitle;
		this.tertiaryItem.left = MainCanvas.centerX - 20 - 57;
		this.startY += 35;
		this.tertiaryItem.top = this.startY;
		this.tertiaryItem.width = this.itemSize;
		this.tertiaryItem.height = Screen.originX + 2;
		this.tertiaryItem.active = false;
		this.tertiaryItem.setInputMode(2);

		this.quaternaryItem = new InputField();
		this.quaternaryItem.title = StringDecoder.decode("");
		this.quaternaryItem.left = MainCanvas.centerX - 20 - 57;
		this.startY += 35;
		this.quaternaryItem.top = this.startY;
		this.quaternaryItem.width = this.itemSize;
		this.quaternaryItem.height = Screen.originX + 2;
		this.quaternaryItem.active = false;
		this.quaternaryItem.setInputMode(3);

		this.flagged = true;

		// A stored name starting with the decoded prefix clears both fields; any other stored name
		// is filled in with its token.
		if (Account.userName != null) {
			if (Account.userName.startsWith(StringDecoder.decode(""))) {
				this.primaryItem.setText("");
				this.secondaryItem.setText("");
			} else {
				this.primaryItem.setText(Account.userName);
				this.secondaryItem.setText(Account.userToken);
			}
		}
		this.selection = 0;

		this.mainPanel = new MenuCommand(Texts.okLabel, this, 2000, null);
		this.modePanel = new MenuCommand(Texts.toggleOffLabel, this, 2001, null);
		this.extraPanel = new MenuCommand(Texts.registerLabel, this, 2002, null);
		new MenuCommand(Texts.linkLabel, this, 2004,
				null);

		if (this.extended == false) {
			this.firstButton = this.activePanel = new MenuCommand(Texts.linkLabel, this,
					2005, null);
		} else {
			this.firstButton = this.activePanel = new MenuCommand(Texts.backLabel, this,
					20051, null);
		}

		// On touch screens at least 320 wide there is no second button and OK is third; elsewhere
		// OK is second and the focused field's menu is third.
		if (MainCanvas.touchMode && MainCanvas.width >= 320) {
			this.secondButton = null;
			this.thirdButton = this.mainPanel;
		} else {
			this.secondButton = this.mainPanel;
			this.thirdButton = this.primaryItem.menu;
		}
	}

	public static LoginScreen getInstance() {
		return instance;
	}

	/**
	 * Mirrors the flag into MainCanvas and stores 1 for true or 2 for false; commands 3000 and
	 * 3001 call it with false and true.
	 */
	private static void saveFlag(boolean flag) {
		MainCanvas.flag = flag;
		String key = StringDecoder.decode("");
		int value;
		if (flag) {
			value = 1;
		} else {
			value = 2;
		}
		Settings.put(key, value);
	}

	/**
	 * Switches to loading mode 3 with progress text, then sends the client info before the name,
	 * password and fourth-field text.
	 */
	private void sendRegistration(String text) {
		GameMidlet.label = GameMidlet.values[0];
		MainCanvas.setLoadingText(Texts.loadingTitle);
		MainCanvas.setLoadingMode(3);
		MainCanvas.setLoadingText(Texts.registerProgress);
		NetClient.getInstance().sendClientInfo();
		NetClient.getInstance().sendStringTriple(text, this.secondaryItem.getText(),
				this.quaternaryItem.getText());
	}

	@Override
	public final void onUpdate() {
		// The backdrop scrolls one pixel per update and wraps to 100 after passing 3*width+100;
		// for width 240 it wraps after 820.
		WorldScreen.scrollX += 1;
		if (WorldScreen.scrollX > MainCanvas.width * 3 + 100) {
			WorldScreen.scrollX = 100;
		}

		// The two login fields always tick; the registration fields tick only in registration
		// mode.
		this.primaryItem.tick();
		this.secondaryItem.tick();

		if (this.extended != false) {
			this.tertiaryItem.tick();
			this.quaternaryItem.tick();
		}

		if (this.targetY != this.currentY) {
			// The arithmetic shift halves the gap each update; from -50 toward 100 it goes 25, 62,
			// 81, 90, 95, 97, 98, 99, then stays at 99, because a gap of 1 shifts to 0.
			this.currentY += (this.targetY - this.currentY) >> 1;
		}

		// Touch mode shows only a third button, the registration submit or OK; key mode picks the
		// second button from mode and selection.
		if (MainCanvas.touchMode) {
			this.secondButton = null;
			if (this.extended != false) {
				this.thirdButton = this.extraPanel;
			} else {
				this.thirdButton = this.mainPanel;
			}
		} else if (this.extended != false) {
			this.secondButton = this.extraPanel;
		} else if (this.selection == 2) {
			this.secondButton = this.modePanel;
			if (this.flagged != false) {
				this.secondButton.label = Texts.toggleOnLabel;
			} else {
				this.secondButton.label = Texts.toggleOffLabel;
			}
		} else {
			this.secondButton = this.mainPanel;
		}

		// Velocity grows by scrollSpeed each frame; once offset passes 0, direction flips and
		// velocity drops by twice scrollSpeed, then direction flips again when velocity reaches 0.
		// From -40 offset goes -38, -34, -28, -20, -10, 2, then -8, -16, -22, -26, -28, and climbs
		// again.
		if (this.velocity >= 0) {
			this.offset += this.direction * this.velocity;
			this.velocity += this.direction * this.scrollSpeed;

			if (this.velocity <= 0) {
				this.direction = -this.direction;
			}

			if (this.offset > 0) {
				this.direction = -this.direction;
				this.velocity -= 2 * this.scrollSpeed;
			}
		}

		// Every 100 frames the next tip is chosen, wrapping to 0 after the last, and is wrapped to
		// width minus 40.
		if (this.messageIndex >= 0 && MainCanvas.frame % 100 == 0) {
			this.messageIndex += 1;
			if (this.messageIndex >= Texts.tips.length) {
				this.messageIndex = 0;
			}
			this.messageLines = BitmapFont.small.wrap(Texts.tips[this.messageIndex],
					MainCanvas.width - 40);
		}
	}

	@Override
	public final void onTick(int key) {
		// Keys go to the first active field in this order, with the last two considered only in
		// registration mode.
		if (this.primaryItem.active != false) {
			this.primaryItem.handleKey(key);
		} else if (this.secondaryItem.active != false) {
			this.secondaryItem.handleKey(key);
		} else if (this.extended != false && this.tertiaryItem.active != false) {
			this.tertiaryItem.handleKey(key);
		} else if (this.extended != false && this.quaternaryItem.active != false) {
			this.quaternaryItem.handleKey(key);
		}
		super.onTick(key);
	}

	@Override
	public final void hide() {
		super.hide();
	}

	@Override
	public final void render(Painter graphics) {
		// Clears to black before the background so uncovered areas stay dark.
		graphics.setColor(0);
		graphics.fillScaledRect(0, 0, MainCanvas.width, MainCanvas.height);

		MainCanvas.drawBackground(graphics);

		// The logo row sits 45 above the first field, or 40 above it on screens 220 or less high.
		int labelY = this.primaryItem.top - 45;
		if (MainCanvas.height <= 220) {
			labelY += 5;
		}

		// Fields, frame and hints are drawn only while no dialog is open; with a dialog open, only
		// the wrapped tip lines are drawn, 10 pixels apart.
		if (MainCanvas.activeDialog == null) {
			if (this.extended != false) {
				// The frame is 150 high for four fields and 90 high for two.
				Frames.drawFrameBorder(MainCanvas.centerX - 85,
						this.primaryItem.top - 15, 170,
						150, graphics);
			} else {
				Frames.drawFrameBorder(MainCanvas.centerX - 85,
						this.primaryItem.top - 15, 170,
						90, graphics);
			}
			if (MainCanvas.height > 160 && logo != null) {
				graphics.drawScaledImage(logo, MainCanvas.centerX, labelY - 2, 3);
			}

			this.primaryItem.paint(graphics);
			this.secondaryItem.paint(graphics);

			if (this.extended != false) {
				this.tertiaryItem.paint(graphics);
				this.quaternaryItem.paint(graphics);
			}
			graphics.translateScaled(0, 0, MainCanvas.width,
					MainCanvas.height);

			int index = 0;
			// Screens wider than 200 draw hints inside empty fields, shaded when the field is
			// focused; narrower ones put short labels 35 pixels left of the fields.
			if (MainCanvas.width > 200) {
				// Hints inside empty fields
				if (this.primaryItem.getText().equals("")) {
					if (!this.primaryItem.active) {
						BitmapFont.regular.draw(graphics, Texts.nameLabel,
								this.primaryItem.left + 5, this.primaryItem.top
										+ 7, 0);
					} else {
						BitmapFont.shaded.draw(graphics, Texts.nameLabel,
								this.primaryItem.left + 5, this.primaryItem.top
										+ 7, 0);
					}
				}
				if (this.secondaryItem.getText().equals("")) {
					if (!this.secondaryItem.active) {
						BitmapFont.regular.draw(graphics, Texts.passwordLabel,
								this.secondaryItem.left + 5, this.secondaryItem.top
										+ 7, 0);
					} else {
						BitmapFont.shaded.draw(graphics, Texts.passwordLabel,
								this.secondaryItem.left + 5, this.secondaryItem.top
										+ 7, 0);
					}
				}
				if (this.extended != false) {
					if (this.tertiaryItem.getText().equals("")) {
						if (!this.tertiaryItem.active) {
							BitmapFont.regular.draw(graphics, Texts.repeatLabel,
									this.tertiaryItem.left + 5, this.tertiaryItem.top
											+ 7, 0);
							BitmapFont.regular.draw(graphics, Texts.passwordLabel,
									this.tertiaryItem.left + 50, this.tertiaryItem.top
											+ 7, 0);
						} else {
							BitmapFont.shaded.draw(graphics, Texts.repeatLabel,
									this.tertiaryItem.left + 5, this.tertiaryItem.top
											+ 7, 0);
							BitmapFont.shaded.draw(graphics, Texts.passwordLabel,
									this.tertiaryItem.left + 50, this.tertiaryItem.top
											+ 7, 0);
						}
					}
					if (this.quaternaryItem.getText().equals("")) {
						if (!this.quaternaryItem.active) {
							BitmapFont.regular.draw(graphics, StringDecoder.decode(""),
									this.quaternaryItem.left + 5, this.quaternaryItem.top
											+ 5, 0);
						} else {
							BitmapFont.shaded.draw(graphics, StringDecoder.decode(""),
									this.quaternaryItem.left + 5, this.quaternaryItem.top
											+ 5, 0);
						}
					}
				}
			} else {
				// Narrow screens: labels to the left of the fields
				if (this.primaryItem.getText().equals("")) {
					BitmapFont.regular.draw(graphics, Texts.nameShortLabel,
							this.primaryItem.left - 35,
							this.primaryItem.top + 7, 0);
				}
				if (this.secondaryItem.getText().equals("")) {
					BitmapFont.regular.draw(graphics, Texts.passwordShortLabel,
							this.secondaryItem.left - 35,
							this.secondaryItem.top + 7, 0);
				}
				if (this.extended != false) {
					BitmapFont.regular.draw(graphics, Texts.repeatShortLabel,
							this.tertiaryItem.left - 35,
							this.tertiaryItem.top - 1, 0);
					BitmapFont.regular.draw(graphics, Texts.passwordShortLabel,
							this.tertiaryItem.left - 35,
							this.tertiaryItem.top + 13, 0);
					BitmapFont.regular.draw(graphics, StringDecoder.decode(""),
							this.quaternaryItem.left - 35,
							this.quaternaryItem.top + 5, 0);
				}
			}
		} else if (messageLines != null) {
			for (int i = 0; i < messageLines.length; i++) {
				BitmapFont.small.drawWith(graphics, messageLines[i],
						MainCanvas.width / 2,
						this.primaryItem.top - 15 + i * 10,
						2, BitmapFont.shaded);
			}
		}

		super.render(graphics);
	}

	@Override
	public final void updateButtons() {
		// Key index 2 moves the selection back and index 8 moves it forward, wrapping over 0..3;
		// for example, going back from 0 gives 3.
		if (MainCanvas.keyPressed[2]) {
			this.selection -= 1;
			if (this.selection < 0) {
				this.selection = 3;
			}
		} else if (MainCanvas.keyPressed[8]) {
			this.selection += 1;
			if (this.selection > 3) {
				this.selection = 0;
			}
		}

		if (MainCanvas.keyPressed[2] || MainCanvas.keyPressed[8]) {
			MainCanvas.resetSelectionState();
			if (this.selection == 1) {
				this.primaryItem.active = false;
				this.secondaryItem.active = true;
				this.tertiaryItem.active = false;
				this.quaternaryItem.active = false;
				this.thirdButton = this.secondaryItem.menu;
			} else if (this.selection == 0) {
				this.primaryItem.active = true;
				this.secondaryItem.active = false;
				this.tertiaryItem.active = false;
				this.quaternaryItem.active = false;
				this.thirdButton = this.primaryItem.menu;
			} else {
				this.primaryItem.active = false;
				this.secondaryItem.active = false;
				if (this.extended != false) {
					if (this.selection == 2) {
						this.tertiaryItem.active = true;
						this.quaternaryItem.active = false;
						this.thirdButton = this.tertiaryItem.menu;
					} else if (this.selection == 3) {
						this.quaternaryItem.active = true;
						this.tertiaryItem.active = false;
						this.thirdButton = this.quaternaryItem.menu;
					}
				}
			}
		}

		// A touch in a field's rectangle selects it; in login mode a touch anywhere else sets
		// selection 2, and a touch inside the 80x20 box below center also toggles flagged.
		if (MainCanvas.pointerPressed) {
			if (MainCanvas.isTouchInRect(this.primaryItem.left, this.primaryItem.top,
					this.primaryItem.width, this.primaryItem.height)) {
				this.selection = 0;
			} else if (MainCanvas.isTouchInRect(this.secondaryItem.left, this.secondaryItem.top,
					this.secondaryItem.width, this.secondaryItem.height)) {
				this.selection = 1;
			} else {
				if (this.extended != false) {
					if (MainCanvas.isTouchInRect(this.tertiaryItem.left, this.tertiaryItem.top,
							this.tertiaryItem.width, this.tertiaryItem.height)) {
						this.selection = 2;
					} else if (MainCanvas.isTouchInRect(this.quaternaryItem.left,
							this.quaternaryItem.top, this.quaternaryItem.width,
							this.quaternaryItem.height)) {
						this.selection = 3;
					}
				} else {
					if (MainCanvas.isTouchInRect(this.primaryItem.left - 20,
							MainCanvas.centerY + 40, 80, 20)) {
						if (this.flagged != false) {
							this.flagged = false;
						} else {
							this.flagged = true;
						}
					}
					this.selection = 2;
				}
			}
		}

		// Selection state is reset after the base class reads it, so one press is not handled
		// twice.
		super.updateButtons();
		MainCanvas.resetSelectionState();
	}

	@Override
	public final void handleEvent(int eventId, Object data) {
		int id = eventId;
		switch (id) {
		// Entering registration mode focuses the name field and replaces the first button with a
		// Back command, 10021.
		case 1002:
			// Switch to registration mode
			this.extended = true;
			this.tertiaryItem.active = false;
			this.quaternaryItem.active = false;
			this.secondaryItem.active = false;
			this.primaryItem.active = true;
			this.thirdButton = this.primaryItem.menu;
			this.firstButton = new MenuCommand(Texts.backLabel, this, 10021, null);
			return;
		case 1003:
			try {
				GameMidlet.instance.platformRequest(StringDecoder.decode(""));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		// Builds the popup: a setting toggle on non-touch devices only, then exit, then reset when
		// this screen is current.
		case 1004: {
			ElementList items = new ElementList();
			int setting = Settings.getInt(StringDecoder.decode(""));
			if (!MainCanvas.touchMode) {
				// A stored 1 offers command 10041, which stores 0; any other value offers 10042,
				// which stores 1.
				if (setting == 1) {
					items.addElement(new MenuCommand(Texts.settingOffLabel, this, 10041, null));
				} else {
					items.addElement(new MenuCommand(Texts.settingOnLabel, this, 10042, null));
				}
			}
			items.addElement(new MenuCommand(Texts.exitLabel, this, 1006, null));
			if (MainCanvas.currentScreen == this) {
				items.addElement(new MenuCommand(Texts.resetLabel, this, 1009, null));
			}
			MainCanvas.popupMenu.setItems(items);
			return;
		}
		// The dialog buttons lead to 3000 and 3001, which store the flag as false or true.
		case 1005:
			MainCanvas.showDialog(Texts.flagQuestion,
					new MenuCommand(StringDecoder.decode(""), this, 3000, null),
					new MenuCommand(StringDecoder.decode(""), this, 3001, null));
			return;
		case 1006:
			MainCanvas.showDialog(Texts.exitQuestion,
					new MenuCommand(Texts.yesLabel, this, 10061, null),
					new MenuCommand(Texts.cancelLabel, MainCanvas.getInstance(), 8882, null));
			return;
		case 1009:
			Settings.deleteAllStores();
			return;
		case 2000:
			// The name and password are copied to Account only when both are non-empty, but the
			// loading screen opens in every case.
			if (!this.primaryItem.getText().equals("") && !this.secondaryItem.getText().equals("")) {
				Account.inputText = this.primaryItem.getText();
				Account.inputBuffer = this.secondaryItem.getText();
			}
			MainCanvas.loadingScreen.show();
			return;
		case 2001:
			if (this.flagged != false) {
				this.flagged = false;
				return;
			}
			this.flagged = true;
			return;
		// Checks run in order, stopping at the first failure: name present, every character
		// printable, password and repeat present, name at least 5 long, password equal to repeat.
		// For example, name "abc" with matching passwords fails the length check.
		case 2002: {
			if (!this.primaryItem.getText().equals("")) {
				char[] chars = this.primaryItem.getText().toCharArray();

				for (int charIndex = 0; charIndex < chars.length; charIndex++) {
					if (!InputField.isPrintable(chars[charIndex])) {
						MainCanvas.showError(Texts.invalidCharError);
						return;
					}
				}

				if (this.secondaryItem.getText().equals("")) {
					MainCanvas.showError(Texts.emptyPasswordError);
					return;
				}
				if (this.tertiaryItem.getText().equals("")) {
					MainCanvas.showError(Texts.emptyRepeatError);
					return;
				}
				this.tertiaryItem.getText().equals("");
				if (this.primaryItem.getText().length() < 5) {
					MainCanvas.showError(Texts.shortNameError);
					return;
				}
				if (!this.secondaryItem.getText().equals(this.tertiaryItem.getText())) {
					MainCanvas.showError(Texts.mismatchError);
					return;
				}
				// A filled fourth field asks for confirmation naming the account (4000); otherwise
				// a plain dialog continues (4001), and both lead to sendRegistration.
				if (!this.quaternaryItem.getText().equals("")) {
					MainCanvas.dialogScreen.present(
							Texts.confirmParts[0] + StringDecoder.decode("")
							+ this.primaryItem.getText() + StringDecoder.decode("")
							+ Texts.confirmParts[1],
							new MenuCommand(Texts.yesLabel, this, 4000, null), null,
							new MenuCommand(Texts.cancelLabel, MainCanvas.instance, 8882, null));
					MainCanvas.activeDialog = MainCanvas.dialogScreen;
					return;
				}
				MainCanvas.showDialog(StringDecoder.decode(""),
						new MenuCommand(Texts.continueLabel, this, 4001, null),
						new MenuCommand(Texts.cancelLabel, MainCanvas.instance, 8882, null));
				return;
			}
			MainCanvas.showError(Texts.emptyInputError);
			return;
		}
		case 2003:
			GameMidlet.openLink(StringDecoder.decode(""));
			return;
		case 2004:
			MainCanvas.inputDialog.open(Texts.recoveryPrompt,
					new MenuCommand(Texts.okLabel, this, 20041, null), 0);
			return;
		case 2005:
			MainCanvas.showDialog(StringDecoder.decode(""),
					new MenuCommand(Texts.okLabel, this, 20052, null),
					new MenuCommand(Texts.cancelLabel, MainCanvas.instance, 8882, null));
			return;
		case 3000:
			saveFlag(false);
			MainCanvas.closeDialog();
			return;
		case 3001:
			saveFlag(true);
			MainCanvas.closeDialog();
			return;
		case 4000:
			this.sendRegistration(this.primaryItem.getText());
			return;
		case 4001:
			this.sendRegistration(this.primaryItem.getText());
			return;
		// Returns to login mode, focuses the name field and restores the first button saved as
		// activePanel.
		case 10021:
			// Back to login mode
			this.extended = false;
			this.tertiaryItem.active = false;
			this.secondaryItem.active = false;
			this.primaryItem.active = true;
			this.thirdButton = this.primaryItem.menu;
			this.firstButton = this.activePanel;
			return;
		case 10041:
			Settings.put(StringDecoder.decode(""), 0);
			// Both setting changes end in the same alert, which carries id 8885.
			MainCanvas.showAlertPrompt(Texts.settingChangedText, 8885, null);
			return;
		case 10042:
			Settings.put(StringDecoder.decode(""), 1);
			MainCanvas.showAlertPrompt(Texts.settingChangedText, 8885, null);
			return;
		// Closes the dialog and runs Terrain.terrainForRoll(-1) before ending the MIDlet.
		case 10061:
			MainCanvas.closeDialog();
			Terrain.terrainForRoll(-1);
			GameMidlet.instance.notifyDestroyed();
			return;
		// The recovery input is saved before the dialog closes; empty input shows an error, and
		// other input leads to a send-or-cancel question.
		case 20041:
			this.inputText = MainCanvas.inputDialog.inputField.getText().toString();
			MainCanvas.closeDialog();
			if (this.inputText.equals("")) {
				MainCanvas.showError(Texts.emptyInputError);
				return;
			}
			MainCanvas.showDialog(Texts.recoveryQuestion,
					new MenuCommand(Texts.sendLabel, this, 200421, null),
					new MenuCommand(Texts.cancelLabel, this, 200422, null));
			return;
		case 20051:
			WorldScreen.getInstance().show();
			return;
		case 20052:
			GameMidlet.openLink(StringDecoder.decode(""));
			return;
		// Loading mode 1 here, unlike mode 3 for registration, while the saved recovery input is
		// sent.
		case 200421: {
			MainCanvas.closeDialog();
			String text = this.inputText;
			GameMidlet.label = GameMidlet.values[0];
			MainCanvas.setLoadingText(Texts.loadingTitle);
			MainCanvas.setLoadingMode(1);
			MainCanvas.setLoadingText(Texts.recoveryProgress);
			NetClient.getInstance().sendRequest(text);
			return;
		}
		// Cancelling shows the recovery hint formatted with the saved input.
		case 200422:
			MainCanvas.showError(Texts.format(Texts.recoveryHint, this.inputText));
			return;
		default:
			return;
		}
	}

	/**
	 * Each pass waits 3120 ms and opens a fresh connection to port 6666, which try-with-resources
	 * closes at the end of the pass. The loop continues until a reply is fully parsed or polling
	 * is cleared elsewhere.
	 */
	public static void networkLoop() {
		while (polling) {
			try {
				if (!helloSent) {
					MainCanvas.updateLoading();
				}

				Thread.sleep(3120L);

				String host = StringDecoder.decode("");
				int port = 6666;

				try (Socket socket = Connections.open(host, port)) {
					OutputStream outputStream = socket.getOutputStream();
					PrintWriter writer = new PrintWriter(
							new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
					InputStream inputStream = socket.getInputStream();
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(inputStream, StandardCharsets.UTF_8));
					// The handshake goes out only until a reply is accepted, and helloSent then
					// stops the loading-display updates.
					if (!authenticated) {
						writer.println(handshake);
						helloSent = true;
					}

					// The first reply line decides authenticated; a null line throws, and the
					// catch below prints it and shows a notice.
					authenticated = reader.readLine().trim()
							.equals(StringDecoder.decode(""));

					if (authenticated) {
						// Server message: type, counted body lines and a closing line
						String messageType = reader.readLine();
						int messageCount = Integer.parseInt(reader.readLine());
						StringBuffer stringBuffer = new StringBuffer();

						for (int i = 0; i < messageCount; i++) {
							stringBuffer.append(reader.readLine()).append(StringDecoder.decode(""));
						}

						String lastLine = reader.readLine();
						NewsFeed.messages.addElement(messageType);
						NewsFeed.messages
						.addElement(stringBuffer.toString());
						NewsFeed.messages.addElement(lastLine);

						// A header line and an item line follow; the item line is split, and each
						// trimmed piece is appended to pendingItems before the header is parsed.
						String itemsHeader = reader.readLine();
						String itemsRaw = reader.readLine();
						String[] parsedItems = TextUtil.split(itemsRaw, StringDecoder.decode(""));

						for (int i = 0; i < parsedItems.length; i++) {
							pendingItems.addElement(parsedItems[i].trim());
						}

						MainCanvas.activeDialog = null;

						try {
							String[] entries = TextUtil.split(itemsHeader, StringDecoder.decode(""));
							String[] newNames = new String[entries.length];
							String[] newValues = new String[entries.length];
							short[] newSizes = new short[entries.length];
							byte[] newKinds = new byte[entries.length];
							int[] newIds = new int[entries.length];

							// Each header entry splits into name, value, short size and byte kind,
							// and its id is its index; a bad number or missing part throws into
							// the catch below.
							for (int i = 0; i < entries.length; i++) {
								String entry = entries[i].trim();
								String[] parts = TextUtil.split(entry, StringDecoder.decode(""));

								newNames[i] = parts[0];
								newValues[i] = parts[1];
								newSizes[i] = Short.parseShort(parts[2]);
								newKinds[i] = Byte.parseByte(parts[3]);
								newIds[i] = i;
							}
							// The GameMidlet arrays are replaced only after every entry parsed, so
							// a parse failure leaves the old arrays.
							GameMidlet.names = newNames;
							GameMidlet.values = newValues;
							GameMidlet.sizes = newSizes;
							GameMidlet.kinds = newKinds;
							GameMidlet.ids = newIds;

							// Data is saved and stores are cleared before the screens are rebuilt,
							// and clearing polling ends the loop.
							GameMidlet.saveData();

							Settings.deleteAllStores();
							MainCanvas.initScreens();

							MainCanvas.loadingScreen.show();
							polling = false;
						} catch (Exception e) {
							// A failed parse shows a notice and retries on the next pass; news and
							// pending items from this pass stay.
							MainCanvas.showNotice(StringDecoder.decode(""));
							continue;
						}
						continue;
					}

					// A rejected reply carries one more line, shown as the notice; continue skips
					// the general failure notice below.
					String error = reader.readLine();
					MainCanvas.showNotice(error);
					continue;
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Reached only after an exception inside the connection block.
				MainCanvas.showNotice(StringDecoder.decode(""));
			} catch (Exception e) {
				// Retried on the next pass
			}
		}
	}

	/**
	 * Returns the static state to its unset values; handshake and pendingItems are null until
	 * cinitclone runs again.
	 */
	public static void clears() {
		instance = null;
		logo = null;
		ready = false;
		handshake = null;
		polling = false;
		authenticated = false;
		pendingItems = null;
		helloSent = false;
	}

}
