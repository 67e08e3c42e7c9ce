/*
 * Login and registration screen: it draws the scrolling world behind a framed form of text fields,
 * moves focus between fields from arrow keys or taps, and turns command events into account,
 * storage, dialog and network actions. The constructor builds the four fields and the commands and
 * records itself as the shared instance; show or resetScreen then reloads the stage and sets the
 * middle command. Each frame, update eases the form toward its target, reassigns soft keys and
 * advances the bounce state, while render, onKey and handleInput branch on the same
 * extraFieldsVisible flag and focus state. A separate static loop polls a server over a socket,
 * filling the inbox and server tables, and stops once a server list is applied; clears resets all
 * the static fields.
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

public final class Class_LoginScreen extends Class_Screen implements Class_CommandListener {

	private Class_TextField nameBox;
	private Class_TextField passwordBox;
	private Class_TextField confirmPasswordBox;
	/**
	 * Fourth field, ticked, painted and given key input only while extraFieldsVisible is set; its
	 * text goes out with the registration.
	 */
	private Class_TextField extraBox;
	private static Class_LoginScreen instance;
	/**
	 * Selected row: 0 name, 1 password, 2 confirm, 3 extra. handleInput wraps it within 0..3, and
	 * in login mode state 2 also turns the left soft key into the checkbox in update.
	 */
	private int state;
	/**
	 * Width shared by all four fields: the screen width minus 30, clamped to 135..155.
	 */
	private int boxWidth;
	/**
	 * scrollY is reset to -50 by show, resetScreen and the constructor, and update eases it toward
	 * targetY.
	 */
	private int scrollY;
	private int targetY;
	/**
	 * Checkbox state, flipped by command 2001 or by a tap below the login form; update reflects it
	 * in the check button's label.
	 */
	private boolean checked = false;
	/**
	 * True while the registration form with the confirm and extra fields is shown.
	 */
	private boolean extraFieldsVisible = false;
	private Class_Command loginButton;
	private Class_Command checkButton;
	private Class_Command submitButton;
	private Class_Command mainButton;
	public static Image logo;
	/**
	 * Running y used while laying out the fields; each field after the first sits 35 pixels below
	 * the previous one.
	 */
	private int fieldY;
	/**
	 * Wrapped lines of the current tip, drawn only while a dialog is open.
	 */
	private String[] textLines;
	/**
	 * A value of -1 keeps the tip rotation in update switched off.
	 */
	private int textIndex = -1;
	/**
	 * Bounce state advanced in update: offset moves by direction times velocity each frame,
	 * starting from -40 at rest.
	 */
	private int speed = 2;
	private int velocity = 0;
	private int offset = -40;
	private int direction = 1;
	public static boolean connected;
	/**
	 * Name typed into the restore prompt, kept from event 20041 until its accept or decline
	 * answer.
	 */
	private String enteredName = "";
	/**
	 * Line written first on each poll until the server answers with the expected reply.
	 */
	public static String handshake;
	/**
	 * Keeps runNetworkLoop running; cleared once a server list is applied, or by clears.
	 */
	public static boolean polling;
	/**
	 * Result of the last reply check; while it is true, the handshake is not written again, even
	 * if the following parse fails.
	 */
	public static boolean authenticated;
	/**
	 * Trimmed entries from the server's item line, appended on every authenticated poll.
	 */
	public static Class_ItemList pendingItems;
	/**
	 * Set after the first handshake is written; until then each poll shows the title dialog before
	 * sleeping.
	 */
	public static boolean sentHandshake;

	static {
		Static.regClass(93);
		cinitclone();
	}

	/**
	 * Gives handshake and pendingItems their starting values, both of which clears sets to null.
	 */
	public static void cinitclone() {
		handshake = Class_StringDecoder.decodeString("");
		pendingItems = new Class_ItemList();
	}

	@Override
	public final void show() {
		// The random digits are stored only when nothing is stored under the key yet, so an
		// existing value survives repeated shows.
		if (Class_Storage.loadText(Class_StringDecoder.decodeString("")) == null) {
			Class_Storage.saveText(Class_StringDecoder.decodeString(""), Class_Account.randomDigits());
		}
		this.scrollY = -50;
		this.extraFieldsVisible = false;
		Class_World.height = Class_Core.screenHeight;
		// When Class_Core.stage is 2, stage 0 is loaded; otherwise the current Class_Stage.id is
		// loaded.
		if (Class_Core.stage == 2)
			Class_Core.loadStage(0);
		else
			Class_Core.loadStage(Class_Stage.id);
		super.show();
		if (Class_World.effect != null)
			Class_World.effect = null;
		// A fresh menu is created only when one already exists; a null menu stays null.
		if (Class_Core.menu != null)
			Class_Core.menu = new Class_Menu();
		Class_Core.isDemo = false;
		this.middleCommand = this.mainButton = new Class_Command(Class_Texts.moreLabel, this, 2005, null);
		Class_World.particles.removeAllElements();
	}

	/**
	 * Same steps as show, except that it leaves the registration fields visible, touches neither
	 * storage nor particles, and binds the middle command to 20051, which shows the world screen.
	 */
	public final void resetScreen(boolean simple) {
		this.extraFieldsVisible = true;
		this.scrollY = -50;
		Class_World.height = Class_Core.screenHeight;
		if (Class_Core.stage == 2)
			Class_Core.loadStage(0);
		else
			Class_Core.loadStage(Class_Stage.id);
		super.show();
		if (Class_World.effect != null)
			Class_World.effect = null;
		if (Class_Core.menu != null)
			Class_Core.menu = new Class_Menu();
		Class_Core.isDemo = false;
		this.middleCommand = this.mainButton = new Class_Command(Class_StringDecoder.decodeString(""), this, 20051, null);
	}

	public Class_LoginScreen() {
		instance = this;
		this.extraFieldsVisible = false;
		// Picks a stage id from 0 to 8 from the clock; ids 5 and 6 are replaced by 4, so a time
		// whose remainder mod 9 is 6 loads stage 4.
		Class_Stage.id = (byte) (System.currentTimeMillis() % 9);
		if (Class_Stage.id == 5 || Class_Stage.id == 6)
			Class_Stage.id = 4;
		Class_World.setScrolling(true);
		// Starts at the same value update wraps back to.
		Class_World.scrollOffset = 100;
		// Taller screens target 80 pixels above centre, the rest 65.
		if (Class_Core.screenHeight > 200)
			this.targetY = Class_Core.centerY - 80;
		else
			this.targetY = Class_Core.centerY - 65;
		this.scrollY = -50;
		// A 176-wide screen gives 146, inside the clamp; 128 gives 98, raised to 135; 240 gives
		// 210, cut to 155.
		this.boxWidth = Class_Core.screenWidth - 30;
		if (this.boxWidth < 135)
			this.boxWidth = 135;
		if (this.boxWidth > 155)
			this.boxWidth = 155;
		// The first field sits one line plus 5 pixels above centre; screens 160 high or less pin
		// it at y 20.
		this.fieldY = Class_Core.centerY - Class_Screen.lineHeight - 5;
		if (Class_Core.screenHeight <= 160)
			this.fieldY = 20;
		this.nameBox = new Class_TextField();
		this.nameBox.label = Class_Texts.usernameLabel;
		// Every field's x is centerX minus 77, whatever boxWidth is.
		this.nameBox.x = Class_Core.centerX - 20 - 57;
		this.nameBox.y = this.fieldY;
		this.nameBox.width = this.boxWidth;
		this.nameBox.height = Class_Screen.lineHeight + 2;
		this.nameBox.focused = true;
		this.nameBox.setInputMode(3);
		Class_TextField.midlet = Class_App.midlet;
		Class_TextField.canvas = Class_Canvas.instance;
		this.passwordBox = new Class_TextField();
		this.passwordBox.label = Class_Texts.passwordLabel;
		this.passwordBox.x = Class_Core.centerX - 20 - 57;
		// The compound assignment moves fieldY down 35 and uses the new value, so the four fields
		// land at fieldY, +35, +70 and +105.
		this.passwordBox.y = this.fieldY += 35;
		this.passwordBox.width = this.boxWidth;
		this.passwordBox.height = Class_Screen.lineHeight + 2;
		this.passwordBox.focused = false;
		this.passwordBox.setInputMode(2);
		this.confirmPasswordBox = new Class_TextField();
		this.confirmPasswordBox.label = Class_Texts.confirmPasswordLabel;
		this.confirmPasswordBox.x = Class_Core.centerX - 20 - 57;
		this.confirmPasswordBox.y = this.fieldY += 35;
		this.confirmPasswordBox.width = this.boxWidth;
		this.confirmPasswordBox.height = Class_Screen.lineHeight + 2;
		this.confirmPasswordBox.focused = false;
		this.confirmPasswordBox.setInputMode(2);
		this.extraBox = new Class_TextField();
		this.extraBox.label = Class_StringDecoder.decodeString("");
		this.extraBox.x = Class_Core.centerX - 20 - 57;
		this.extraBox.y = this.fieldY += 35;
		this.extraBox.width = this.boxWidth;
		this.extraBox.height = Class_Screen.lineHeight + 2;
		this.extraBox.focused = false;
		this.extraBox.setInputMode(3);
		this.checked = true;
		// Prefills name and password from the stored account, unless the name starts with a fixed
		// prefix, in which case both boxes are emptied; a null userName leaves them as created.
		if (Class_Account.userName != null) {
			if (Class_Account.userName.startsWith(Class_StringDecoder.decodeString(""))) {
				this.nameBox.setText("");
				this.passwordBox.setText("");
			} else {
				this.nameBox.setText(Class_Account.userName);
				this.passwordBox.setText(Class_Account.password);
			}
		}
		// State 0 matches the name field having focus.
		this.state = 0;
		this.loginButton = new Class_Command(Class_Texts.okLabel, this, 2000, null);
		this.checkButton = new Class_Command(Class_Texts.checkboxOffLabel, this, 2001, null);
		this.submitButton = new Class_Command(Class_Texts.submitLabel, this, 2002, null);
		new Class_Command(Class_Texts.moreLabel, this, 2004, null);
		if (!this.extraFieldsVisible) {
			this.middleCommand = this.mainButton = new Class_Command(Class_Texts.moreLabel, this, 2005, null);
		} else {
			this.middleCommand = this.mainButton = new Class_Command(Class_Texts.backLabel, this, 20051, null);
		}

		// Touch screens at least 320 wide put login on the right soft key and leave the left
		// empty; otherwise login is on the left and the right key is the name field's own command.
		if (Class_Core.touchEnabled && Class_Core.screenWidth >= 320) {
			this.leftCommand = null;
			this.rightCommand = this.loginButton;
		} else {
			this.leftCommand = this.loginButton;
			this.rightCommand = this.nameBox.command;
		}
	}

	public static Class_LoginScreen getInstance() {
		return instance;
	}

	/**
	 * Stores 1 for demo and 2 otherwise under one key, and mirrors the choice into
	 * Class_Core.isDemo.
	 */
	private static void saveFlag(boolean demo) {
		Class_Core.isDemo = demo;
		String key = Class_StringDecoder.decodeString("");
		Class_Storage.saveByte(key, demo ? 1 : 2);
	}

	/**
	 * Targets the first known server address, shows progress, connects, then sends the name,
	 * password and extra text; the confirm text is not sent, since event 2002 has already checked
	 * that it matches.
	 */
	private void register(String playerName) {
		Class_App.serverAddress = Class_App.serverAddresses[0];
		Class_Core.showInfo(Class_Texts.connectingText);
		Class_Core.showProgress(3);
		Class_Core.showInfo(Class_Texts.registeringText);
		Class_Network.getInstance().connect();
		Class_Network.getInstance().sendRegistration(playerName, this.passwordBox.getText(), this.extraBox.getText());
	}

	@Override
	public final void update() {
		// The background scrolls one pixel a frame and wraps back to 100 after three screen widths
		// plus 100.
		Class_World.scrollOffset += 1;
		if (Class_World.scrollOffset > Class_Core.screenWidth * 3 + 100)
			Class_World.scrollOffset = 100;
		this.nameBox.tick();
		this.passwordBox.tick();
		if (this.extraFieldsVisible) {
			this.confirmPasswordBox.tick();
			this.extraBox.tick();
		}
		// Moves half the remaining gap each frame with an arithmetic shift; from -50 toward 40 the
		// steps are 45, 22, 11, 6, 3.
		if (this.targetY != this.scrollY)
			this.scrollY += this.targetY - this.scrollY >> 1;
		// Soft keys are reassigned every frame, overriding what the constructor, handleInput and
		// onEvent set; on touch screens the right key is submit or login depending on the form.
		if (Class_Core.touchEnabled) {
			this.leftCommand = null;
			if (this.extraFieldsVisible)
				this.rightCommand = this.submitButton;
			else
				this.rightCommand = this.loginButton;
		} else if (this.extraFieldsVisible) {
			this.leftCommand = this.submitButton;
		} else if (this.state == 2) {
			this.leftCommand = this.checkButton;
			if (this.checked) {
				this.leftCommand.label = Class_Texts.checkboxOnLabel;
			} else {
				this.leftCommand.label = Class_Texts.checkboxOffLabel;
			}
		} else {
			this.leftCommand = this.loginButton;
		}
		// bouncing movement: reverses when the speed runs out or the offset passes zero
		if (this.velocity >= 0) {
			this.offset += this.direction * this.velocity;
			this.velocity += this.direction * this.speed;
			if (this.velocity <= 0)
				this.direction = -this.direction;
			// From offset -40, velocity 0 and speed 2, the offset runs -40, -38, -34, -28, -20,
			// -10, 2; once past zero, the direction flips and velocity drops from 14 to 10, then
			// shrinks by 2 a frame until it reaches 0 and the direction flips back.
			if (this.offset > 0) {
				this.direction = -this.direction;
				this.velocity -= 2 * this.speed;
			}
		}
		// Every 100th frame, once textIndex is at least 0, moves to the next tip, wrapping to the
		// first, and rewraps it to the screen width minus 40.
		if (this.textIndex >= 0 && Class_Core.frameCounter % 100 == 0) {
			this.textIndex += 1;
			if (this.textIndex >= Class_Texts.tips.length)
				this.textIndex = 0;
			this.textLines = Class_Fonts.body.wrap(Class_Texts.tips[this.textIndex], Class_Core.screenWidth - 40);
		}
	}

	@Override
	public final void onKey(int keyCode) {
		// Keys go only to the first focused field in the order name, password, confirm, extra,
		// with the last two only in the registration form; the base class always receives the key
		// as well.
		if (this.nameBox.focused) {
			this.nameBox.keyPressed(keyCode);
		} else if (this.passwordBox.focused) {
			this.passwordBox.keyPressed(keyCode);
		} else if (this.extraFieldsVisible && this.confirmPasswordBox.focused) {
			this.confirmPasswordBox.keyPressed(keyCode);
		} else if (this.extraFieldsVisible && this.extraBox.focused) {
			this.extraBox.keyPressed(keyCode);
		}
		super.onKey(keyCode);
	}

	@Override
	public final void hide() {
		super.hide();
	}

	@Override
	public final void render(Class_Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, Class_Core.screenWidth, Class_Core.screenHeight);
		Class_Core.renderWorld(g);
		// The logo sits 45 pixels above the name field, 5 pixels lower on screens 220 high or
		// less.
		int logoY = this.nameBox.y - 45;
		if (Class_Core.screenHeight <= 220)
			logoY += 5;

		// With no dialog open the form is drawn, in a frame 150 tall for registration and 90 tall
		// for login.
		if (Class_Core.dialog == null) {
			if (this.extraFieldsVisible)
				Class_Frame.drawFrame(Class_Core.centerX - 85, this.nameBox.y - 15, 170, 150, g);
			else
				Class_Frame.drawFrame(Class_Core.centerX - 85, this.nameBox.y - 15, 170, 90, g);
			// The logo is drawn only on screens taller than 160, and only once it is loaded.
			if (Class_Core.screenHeight > 160 && logo != null)
				g.drawImage(logo, Class_Core.centerX, logoY - 2, 3);
			this.nameBox.paint(g);
			this.passwordBox.paint(g);
			if (this.extraFieldsVisible) {
				this.confirmPasswordBox.paint(g);
				this.extraBox.paint(g);
			}
			g.setClip(0, 0, Class_Core.screenWidth, Class_Core.screenHeight);
			if (Class_Core.screenWidth > 200) {
				// hints are drawn inside the empty fields
				if (this.nameBox.getText().equals(""))
					if (!this.nameBox.focused)
						Class_Fonts.plain.drawString(g, Class_Texts.usernameLabel,
								this.nameBox.x + 5, this.nameBox.y + 7, 0);
					else
						Class_Fonts.highlight.drawString(g, Class_Texts.usernameLabel,
								this.nameBox.x + 5, this.nameBox.y + 7, 0);
				if (this.passwordBox.getText().equals(""))
					if (!this.passwordBox.focused)
						Class_Fonts.plain.drawString(g, Class_Texts.passwordLabel,
								this.passwordBox.x + 5, this.passwordBox.y + 7, 0);
					else
						Class_Fonts.highlight.drawString(g, Class_Texts.passwordLabel,
								this.passwordBox.x + 5, this.passwordBox.y + 7, 0);
				if (this.extraFieldsVisible) {
					if (this.confirmPasswordBox.getText().equals(""))
						if (!this.confirmPasswordBox.focused) {
							Class_Fonts.plain.drawString(g, Class_Texts.confirmPrefix,
									this.confirmPasswordBox.x + 5, this.confirmPasswordBox.y + 7, 0);
							Class_Fonts.plain.drawString(g, Class_Texts.passwordLabel,
									this.confirmPasswordBox.x + 50, this.confirmPasswordBox.y + 7, 0);
						} else {
							Class_Fonts.highlight.drawString(g, Class_Texts.confirmPrefix,
									this.confirmPasswordBox.x + 5, this.confirmPasswordBox.y + 7, 0);
							Class_Fonts.highlight.drawString(g, Class_Texts.passwordLabel,
									this.confirmPasswordBox.x + 50, this.confirmPasswordBox.y + 7, 0);
						}
					if (this.extraBox.getText().equals("")) {
						if (!this.extraBox.focused)
							Class_Fonts.plain.drawString(g, Class_StringDecoder.decodeString(""),
									this.extraBox.x + 5, this.extraBox.y + 5, 0);
						else
							Class_Fonts.highlight.drawString(g, Class_StringDecoder.decodeString(""),
									this.extraBox.x + 5, this.extraBox.y + 5, 0);
					}
				}
			} else {
				// narrow screens: labels to the left of the fields
				if (this.nameBox.getText().equals(""))
					Class_Fonts.plain.drawString(g, Class_Texts.usernameShort,
							this.nameBox.x - 35, this.nameBox.y + 7, 0);
				if (this.passwordBox.getText().equals(""))
					Class_Fonts.plain.drawString(g, Class_Texts.passwordShort,
							this.passwordBox.x - 35, this.passwordBox.y + 7, 0);
				// On narrow screens the registration labels are drawn whether or not those fields
				// hold text, and the confirm label is split over two lines.
				if (this.extraFieldsVisible) {
					Class_Fonts.plain.drawString(g, Class_Texts.confirmShort,
							this.confirmPasswordBox.x - 35, this.confirmPasswordBox.y - 1, 0);
					Class_Fonts.plain.drawString(g, Class_Texts.passwordShort,
							this.confirmPasswordBox.x - 35, this.confirmPasswordBox.y + 13, 0);
					Class_Fonts.plain.drawString(g, Class_StringDecoder.decodeString(""),
							this.extraBox.x - 35, this.extraBox.y + 5, 0);
				}
			}
		} else if (this.textLines != null) {
			for (int i = 0; i < this.textLines.length; i++)
				Class_Fonts.body.drawOutlined(g, this.textLines[i], Class_Core.screenWidth / 2,
						this.nameBox.y - 15 + i * 10, 2, Class_Fonts.highlight);
		}
		super.render(g);
	}

	@Override
	public final void handleInput() {
		// keys[2] moves the selection up and keys[8] down, wrapping within 0..3; up from 0 gives
		// 3.
		if (Class_Core.keys[2]) {
			this.state -= 1;
			if (this.state < 0)
				this.state = 3;
		} else if (Class_Core.keys[8]) {
			this.state += 1;
			if (this.state > 3)
				this.state = 0;
		}
		if (Class_Core.keys[2] || Class_Core.keys[8]) {
			Class_Core.clearPressedKeys();
			if (this.state == 1) {
				this.nameBox.focused = false;
				this.passwordBox.focused = true;
				this.confirmPasswordBox.focused = false;
				this.extraBox.focused = false;
				this.rightCommand = this.passwordBox.command;
			} else if (this.state == 0) {
				this.nameBox.focused = true;
				this.passwordBox.focused = false;
				this.confirmPasswordBox.focused = false;
				this.extraBox.focused = false;
				this.rightCommand = this.nameBox.command;
			} else {
				this.nameBox.focused = false;
				this.passwordBox.focused = false;
				if (this.extraFieldsVisible) {
					if (this.state == 2) {
						this.confirmPasswordBox.focused = true;
						this.extraBox.focused = false;
						this.rightCommand = this.confirmPasswordBox.command;
					} else if (this.state == 3) {
						this.extraBox.focused = true;
						this.confirmPasswordBox.focused = false;
						this.rightCommand = this.extraBox.command;
					}
				}
			}
		}
		// A tap selects the field under the pointer; in login mode any other tap sets state 2, and
		// a tap inside an 80 by 20 area starting 20 left of the name field and 40 below centre
		// also flips checked.
		if (Class_Core.pointerUp) {
			if (Class_Core.isInRect(this.nameBox.x, this.nameBox.y,
					this.nameBox.width, this.nameBox.height)) {
				this.state = 0;
			} else if (Class_Core.isInRect(this.passwordBox.x,
					this.passwordBox.y, this.passwordBox.width,
					this.passwordBox.height)) {
				this.state = 1;
			} else {
				if (this.extraFieldsVisible) {
					if (Class_Core.isInRect(this.confirmPasswordBox.x,
							this.confirmPasswordBox.y, this.confirmPasswordBox.width,
							this.confirmPasswordBox.height))
						this.state = 2;
					else if (Class_Core.isInRect(this.extraBox.x,
							this.extraBox.y, this.extraBox.width,
							this.extraBox.height))
						this.state = 3;
				} else {
					if (Class_Core.isInRect(this.nameBox.x - 20,
							Class_Core.centerY + 40, 80, 20)) {
						this.checked = !this.checked;
					}
					this.state = 2;
				}
			}
		}
		super.handleInput();
		Class_Core.clearPressedKeys();
	}

	@Override
	public final void onEvent(int event, Object data) {
		switch (event) {
		case 1002: {
			// switch to the registration form
			this.extraFieldsVisible = true;
			this.confirmPasswordBox.focused = false;
			this.extraBox.focused = false;
			this.passwordBox.focused = false;
			// Focus returns to the name field, and the middle key becomes back, raised as 10021.
			this.nameBox.focused = true;
			this.rightCommand = this.nameBox.command;
			this.middleCommand = new Class_Command(Class_Texts.backLabel, this, 10021, null);
			return;
		}
		case 1003: {
			try {
				Class_App.midlet.platformRequest(Class_StringDecoder.decodeString(""));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}
		case 1004: {
			// Builds the options menu: the storage-mode toggle only on non-touch devices, labelled
			// from the stored byte (1 offers 10041, anything else 10042), exit always, and clear
			// data only while this screen is current.
			Class_ItemList options = new Class_ItemList();
			int storageMode = Class_Storage.loadByte(Class_StringDecoder.decodeString(""));
			if (!Class_Core.touchEnabled) {
				if (storageMode == 1) {
					options.addElement(new Class_Command(Class_Texts.storageModeOffLabel, this, 10041, null));
				} else {
					options.addElement(new Class_Command(Class_Texts.storageModeOnLabel, this, 10042, null));
				}
			}
			options.addElement(new Class_Command(Class_Texts.exitLabel, this, 1006, null));
			if (Class_Core.currentScreen == this) {
				options.addElement(new Class_Command(Class_Texts.clearDataLabel, this, 1009, null));
			}
			Class_Core.menu.setItems(options);
			return;
		}
		case 1005: {
			// The two answers call saveFlag with false (3000) or true (3001) and close the dialog.
			Class_Core.showDialogButtons(Class_Texts.storageQuestion,
					new Class_Command(Class_StringDecoder.decodeString(""), this, 3000, null),
					new Class_Command(Class_StringDecoder.decodeString(""), this, 3001, null));
			return;
		}
		case 1006: {
			// Yes raises 10061 here, while cancel goes to Class_Core as 8882.
			Class_Core.showDialogButtons(Class_Texts.exitQuestion,
					new Class_Command(Class_Texts.yesLabel, this, 10061, null),
					new Class_Command(Class_Texts.cancelLabel, Class_Core.getInstance(), 8882, null));
			return;
		}
		case 1009: {
			Class_Storage.removeAllStores();
			return;
		}
		case 2000: {
			// The typed credentials become the pending account only when both are non-empty; the
			// next screen is shown either way.
			if (!this.nameBox.getText().equals("") && !this.passwordBox.getText().equals("")) {
				Class_Account.pendingUserName = this.nameBox.getText();
				Class_Account.pendingPassword = this.passwordBox.getText();
			}
			Class_Core.nextScreen.show();
			return;
		}
		case 2001: {
			if (this.checked) {
				this.checked = false;
				return;
			}
			this.checked = true;
			return;
		}
		case 2002: {
			// Checks run in order: non-empty name, allowed characters, non-empty password and
			// confirm, a name of at least 5 characters, matching passwords; the first failure
			// shows its error and stops.
			if (!this.nameBox.getText().equals("")) {
				char[] usernameChars = this.nameBox.getText().toCharArray();
				for (int ci = 0; ci < usernameChars.length; ci++) {
					if (!Class_TextField.isInputChar(usernameChars[ci])) {
						Class_Core.showError(Class_Texts.invalidCharError);
						return;
					}
				}
				if (this.passwordBox.getText().equals("")) {
					Class_Core.showError(Class_Texts.emptyPasswordError);
					return;
				}
				if (this.confirmPasswordBox.getText().equals("")) {
					Class_Core.showError(Class_Texts.emptyConfirmError);
					return;
				}
				this.confirmPasswordBox.getText().equals("");
				if (this.nameBox.getText().length() < 5) {
					Class_Core.showError(Class_Texts.shortNameError);
					return;
				}
				if (!this.passwordBox.getText().equals(this.confirmPasswordBox.getText())) {
					Class_Core.showError(Class_Texts.mismatchError);
					return;
				}
				// A non-empty extra field gets a confirm dialog naming the account, with yes as
				// 4000; an empty one gets a plain dialog with register as 4001; both paths end in
				// register.
				if (!this.extraBox.getText().equals("")) {
					Class_Core.confirmDialog.show(
							Class_Texts.registerConfirmParts[0] + Class_StringDecoder.decodeString("") + this.nameBox.getText()
									+ Class_StringDecoder.decodeString("") + Class_Texts.registerConfirmParts[1],
							new Class_Command(Class_Texts.yesLabel, this, 4000, null), null,
							new Class_Command(Class_Texts.cancelLabel, Class_Core.instance, 8882, null));
					// The confirm dialog is shown directly, so it is made the active dialog by
					// hand.
					Class_Core.dialog = Class_Core.confirmDialog;
					return;
				}
				Class_Core.showDialogButtons(Class_StringDecoder.decodeString(""),
						new Class_Command(Class_Texts.registerLabel, this, 4001, null),
						new Class_Command(Class_Texts.cancelLabel, Class_Core.instance, 8882, null));
				return;
			}
			Class_Core.showError(Class_Texts.emptyInputError);
			return;
		}
		case 2003: {
			Class_App.openUrl(Class_StringDecoder.decodeString(""));
			return;
		}
		case 2004: {
			// The OK answer raises 20041, which reads the prompt's text.
			Class_Core.textInput.show(Class_Texts.restorePrompt,
					new Class_Command(Class_Texts.okLabel, this, 20041, null), 0);
			return;
		}
		case 2005: {
			Class_Core.showDialogButtons(Class_StringDecoder.decodeString(""),
					new Class_Command(Class_Texts.okLabel, this, 20052, null),
					new Class_Command(Class_Texts.cancelLabel, Class_Core.instance, 8882, null));
			return;
		}
		case 3000: {
			saveFlag(false);
			Class_Core.closeDialog();
			return;
		}
		case 3001: {
			saveFlag(true);
			Class_Core.closeDialog();
			return;
		}
		case 4000: {
			register(this.nameBox.getText());
			return;
		}
		case 4001: {
			register(this.nameBox.getText());
			return;
		}
		case 10021: {
			// back to the login form
			this.extraFieldsVisible = false;
			this.confirmPasswordBox.focused = false;
			this.passwordBox.focused = false;
			this.nameBox.focused = true;
			this.rightCommand = this.nameBox.command;
			this.middleCommand = this.mainButton;
			return;
		}
		case 10041: {
			// Stores mode 0 here and mode 1 in 10042, then shows a notice that a restart is
			// needed.
			Class_Storage.saveByte(Class_StringDecoder.decodeString(""), 0);
			Class_Core.showLabel(Class_Texts.restartNotice, 8885, null);
			return;
		}
		case 10042: {
			Class_Storage.saveByte(Class_StringDecoder.decodeString(""), 1);
			Class_Core.showLabel(Class_Texts.restartNotice, 8885, null);
			return;
		}
		case 10061: {
			// Closes the dialog, stops sound and ends the midlet.
			Class_Core.closeDialog();
			Class_Sound.play(-1);
			Class_App.midlet.notifyDestroyed();
			return;
		}
		case 20041: {
			// The text is read before the dialog closes; empty input shows an error, otherwise the
			// user is asked to accept (200421) or decline (200422).
			this.enteredName = Class_Core.textInput.field.getText().toString();
			Class_Core.closeDialog();
			if (this.enteredName.equals("")) {
				Class_Core.showError(Class_Texts.emptyInputError);
				return;
			}
			Class_Core.showDialogButtons(Class_Texts.restoreQuestion,
					new Class_Command(Class_Texts.acceptLabel, this, 200421, null),
					new Class_Command(Class_Texts.cancelLabel, this, 200422, null));
			return;
		}
		case 20051: {
			Class_World.getInstance().show();
			return;
		}
		case 20052: {
			Class_App.openUrl(Class_StringDecoder.decodeString(""));
			return;
		}
		case 200421: {
			Class_Core.closeDialog();
			String restoreUsername = this.enteredName;
			// As in register, the first server address is used, and the entered name is sent as a
			// command.
			Class_App.serverAddress = Class_App.serverAddresses[0];
			Class_Core.showInfo(Class_Texts.connectingText);
			Class_Core.showProgress(1);
			Class_Core.showInfo(Class_Texts.restoringText);
			Class_Network.getInstance().sendCommand(restoreUsername);
			return;
		}
		case 200422: {
			// Declining shows the restore info text formatted with the entered name.
			Class_Core.showError(Class_Texts.format(Class_Texts.restoreInfoFormat, this.enteredName));
			return;
		}
		}
	}

	// Polls the server until it has sent the server list.
	public static void runNetworkLoop() {
		// Each pass shows the title dialog until the handshake is sent, waits 3.12 seconds, opens
		// a socket to port 6666, writes the handshake unless already authenticated, and checks the
		// first reply line; a null line or a bad number throws into the inner catch, and the loop
		// retries while polling holds.
		while (polling) {
			try {
				if (!sentHandshake) {
					Class_Core.showTitleDialog();
				}
				Thread.sleep(3120L);
				String serverAddress = Class_StringDecoder.decodeString("");
				int port = 6666;
				try (Socket socket = Class_Connection.open(serverAddress, port)) {
					OutputStream os = socket.getOutputStream();
					PrintWriter writer = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), true);
					InputStream is = socket.getInputStream();
					BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));

					if (!authenticated) {
						writer.println(handshake);
						sentHandshake = true;
					}

					// On a match, the reply continues with a status line, a count n, n message
					// lines, a footer, a server data line and an item line, read in that order.
					authenticated = reader.readLine().trim().equals(Class_StringDecoder.decodeString(""));
					if (authenticated) {
						String status = reader.readLine();
						int msgCount = Integer.parseInt(reader.readLine());
						StringBuffer msgBuffer = new StringBuffer();
						// Each message line is followed by the same separator, including the last.
						for (int i = 0; i < msgCount; i++) {
							msgBuffer.append(reader.readLine()).append(Class_StringDecoder.decodeString(""));
						}
						String footer = reader.readLine();
						// Status, joined messages and footer go into the inbox as three separate
						// entries.
						Class_Inbox.messages.addElement(status);
						Class_Inbox.messages.addElement(msgBuffer.toString());
						Class_Inbox.messages.addElement(footer);
						String serverData = reader.readLine();
						String[] items = Class_TextUtil.split(reader.readLine(), Class_StringDecoder.decodeString(""));
						for (int k = 0; k < items.length; k++) {
							pendingItems.addElement(items[k].trim());
						}
						Class_Core.dialog = null;
						try {
							// Server data splits into records and each record into at least four
							// cells: name, address, port as a short and type as a byte; the id is
							// the record's index, so the third record gets id 2.
							String[] recStrings = Class_TextUtil.split(serverData, Class_StringDecoder.decodeString(""));
							String[] newServerNames = new String[recStrings.length];
							String[] newServerAddresses = new String[recStrings.length];
							short[] newServerPorts = new short[recStrings.length];
							byte[] newServerTypes = new byte[recStrings.length];
							int[] newServerIds = new int[recStrings.length];
							// The new arrays are filled first and handed to Class_App only after
							// every record parses, so a bad record leaves the old tables in place.
							for (int r = 0; r < recStrings.length; r++) {
								String[] cells = Class_TextUtil.split(recStrings[r].trim(), Class_StringDecoder.decodeString(""));
								newServerNames[r] = cells[0];
								newServerAddresses[r] = cells[1];
								newServerPorts[r] = Short.parseShort(cells[2]);
								newServerTypes[r] = Byte.parseByte(cells[3]);
								newServerIds[r] = r;
							}
							Class_App.serverNames = newServerNames;
							Class_App.serverAddresses = newServerAddresses;
							Class_App.serverPorts = newServerPorts;
							Class_App.serverTypes = newServerTypes;
							Class_App.serverIds = newServerIds;
							// After the servers are applied, stored data is wiped, the layout
							// rebuilt and the next screen shown; clearing polling ends the loop
							// after this pass.
							Class_App.applyServers();
							Class_Storage.removeAllStores();
							Class_Core.initLayout();
							Class_Core.nextScreen.show();
							polling = false;
						} catch (Exception e) {
							// A parse failure shows a wait message, and the loop polls again
							// without resending the handshake.
							Class_Core.showWait(Class_StringDecoder.decodeString(""));
						}
					} else {
						// On a non-matching reply, the following line becomes the wait message.
						Class_Core.showWait(reader.readLine());
					}
				} catch (Exception e) {
					e.printStackTrace();
					Class_Core.showWait(Class_StringDecoder.decodeString(""));
				}
			} catch (Exception e) {
				// Failures outside the socket block, such as an interrupted sleep, skip straight
				// to the next pass.
				continue;
			}
		}
	}

	/**
	 * Resets every static field of this class; clearing polling stops runNetworkLoop after its
	 * current pass.
	 */
	public static void clears() {
		instance = null;
		logo = null;
		connected = false;
		handshake = null;
		polling = false;
		authenticated = false;
		pendingItems = null;
		sentHandshake = false;
	}
}
