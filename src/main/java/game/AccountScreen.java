/*
 * Runs the sign-in and registration form: two input fields, or four with the extra fields open,
 * plus the buttons that act on them. The constructor lays the fields out and prefills them, show()
 * or openExtended() activates the screen, and each frame the game calls onUpdate, updateButtons,
 * onTick and render, which share focusIndex and extraFieldsShown to decide which fields are live.
 * Buttons and dialogs report back through handleCommand by numeric event code, where validation,
 * settings storage and packet sending happen. A separate static loop, runConnectionLoop, polls a
 * server over a socket, replaces MainMidlet's data tables and ends once a handshake succeeds.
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

public final class AccountScreen extends Screen implements ActionHandler
{
    // Fields 

    private InputField nameField;
    private InputField passwordField;
    private InputField confirmField;
    private InputField codeField;
    private static AccountScreen instance;
    /**
     * Selects the focused field: 0 name, 1 password, 2 confirm, 3 code; arrow keys wrap it within
     * 0..3.
     */
    private int focusIndex;
    private int fieldWidth;
    /**
     * Eased toward targetY by onUpdate; reset to -50 whenever the screen is shown.
     */
    private int animY;
    private int targetY;
    /**
     * Flipped by event 2001 and by the touch area in updateButtons; onUpdate uses it to pick the
     * toggle button's on or off caption.
     */
    private boolean cursorVisible;
    /**
     * When false, the confirm and code fields do not tick, paint or receive keys, and the frame is
     * drawn 90 px tall instead of 150.
     */
    private boolean extraFieldsShown;
    private MenuButton doneButton;
    private MenuButton toggleButton;
    private MenuButton submitButton;
    private MenuButton nextButton;
    public static Image logoImage;
    private int fieldY;
    /**
     * Wrapped tip text, drawn in place of the form while a dialog is active.
     */
    private String[] messageLines;
    /**
     * A negative value stops tip rotation in onUpdate.
     */
    private int tipIndex;
    /**
     * The four fields below drive the bounce of offsetX in onUpdate.
     */
    private int accelStep;
    private int velocity;
    private int offsetX;
    private int direction;
    public static boolean clientReady;
    /**
     * Holds the input-dialog text between event 20041 and the follow-up events 200421 or 200422.
     */
    private String enteredText = "";
    public static String greeting;
    /**
     * runConnectionLoop keeps polling only while this is true; a successful data load sets it
     * false.
     */
    public static boolean stopRequested;
    /**
     * Set from the server's first reply line; once true, the greeting is no longer sent.
     */
    public static boolean handshakeDone;
    /**
     * Receives the trimmed items of the queue line read by runConnectionLoop.
     */
    public static ServerList incomingQueue;
    public static boolean handshakeSent;

    
    static
    {
        Static.regClass(93);
        
        cinitclone();
    }
    
    /**
     * Sets the static defaults; the static block calls it, and because clears() nulls greeting and
     * incomingQueue, it must run again before runConnectionLoop is used after a clear.
     */
    public static void cinitclone()
    {
        greeting = StringDecoder.decode("");
        incomingQueue = new ServerList();
    }

    @Override
    public final void show()
    {
        // Creates the stored record on first run, seeding it with a random code, so later loads
        // find a value.
        if (Storage.loadRecord(StringDecoder.decode("")) == null)
        {
            Storage.saveText(StringDecoder.decode(""), MainMenuScreen.makeRandomCode());
        }

        // Restarting at -50 makes the form ease in from above again each time the screen is shown.
        animY = -50;
        extraFieldsShown = false;
        World.viewHeight = Game.screenHeight;

        // Screen state 2 uses layer set 0; any other state uses the background picked in the
        // constructor.
        if (Game.screenState == 2) {
            Game.loadLayers(0);
        } else {
            Game.loadLayers(WorldState.backgroundId);
        }

        super.show();

        if (World.panel != null) World.panel = null;

        // Only an existing handler is replaced with a fresh MenuBar; a null handler stays null.
        if (Game.inputHandler != null) Game.inputHandler = new MenuBar();

        Game.legacyKeys = false;
        // Puts the Next button first; its event 2005 leads to the dialog whose Done opens a link.
        firstButton = nextButton = new MenuButton(Texts.nextLabel, this, 2005, null);
        World.effects.removeAllElements();
    }

    /**
     * Does the same setup as show() but with the confirm and code fields open and a first button
     * whose event 20051 returns to the World screen.
     */
    public final void openExtended(boolean z)
    {
        extraFieldsShown = true;
        animY = -50;
        World.viewHeight = Game.screenHeight;

        if (Game.screenState == 2) {
            Game.loadLayers(0);
        } else {
            Game.loadLayers(WorldState.backgroundId);
        }

        super.show();

        if (World.panel != null) World.panel = null;

        if (Game.inputHandler != null) Game.inputHandler = new MenuBar();

        Game.legacyKeys = false;
        firstButton = nextButton = new MenuButton(StringDecoder.decode(""), this, 20051, null);
    }

    // Constructors 

    public AccountScreen()
    {
        tipIndex            = -1;
        offsetX             = -40;
        cursorVisible = false;
        direction            = 1;
        accelStep              = 2;
        velocity             = 0;
        extraFieldsShown = false;
        
        instance = this;
        extraFieldsShown = false;

        // The time modulo 9 gives 0..8, and 5 and 6 are folded into 4, so those two backgrounds
        // never appear; for example, 1234 ms gives 1.
        WorldState.backgroundId = (byte)(System.currentTimeMillis() % 9);

        if (WorldState.backgroundId == 5 || WorldState.backgroundId == 6) WorldState.backgroundId = (byte) 4;

        World.setActive(true);

        World.cameraX = 100;

        // Screens taller than 200 px stop the eased form 80 px above cellHeight; smaller ones stop
        // it 65 px above.
        if (Game.screenHeight > 200) {
            targetY = Game.cellHeight - 80;
        } else {
            targetY = Game.cellHeight - 65;
        }
        
        animY = -50;
        
        // Clamped to 135..155: a 176 px screen gives 146, 240 gives 210 and then 155, and 128
        // gives 98 and then 135.
        int width = Game.screenWidth - 30;
        
        if (width < 135)
        {
            width = 135;
        }
        
        if (width > 155)
        {
            width = 155;
        }

        /////////////////////////////////////////////////////////////////////////////////////////////

        int top = (Game.cellHeight - Screen.fieldHeight) - 5;

        // Very short screens, 160 px or less, pin the first field at y 20 instead of deriving it
        // from cellHeight.
        if (Game.screenHeight <= 160) top = 20;
        
        fieldWidth = width;
        fieldY = top;
        
        nameField = new InputField();
        nameField.label        = Texts.nameLabel;
        // Every field shares this x, which is 77 px left of cellWidth, and each one sits 35 px
        // below the one before.
        nameField.x         = Game.cellWidth - 20 - 57;
        nameField.y          = top;
        nameField.width        = fieldWidth;
        nameField.height       = Screen.fieldHeight + 2;
        nameField.focused      = true;
        nameField.setInputMode(3);
        // Static hooks shared by all InputField instances; they are set once here, before any
        // field takes input.
        InputField.midlet = MainMidlet.instance;
        InputField.canvas = GameCanvas.instance;

        /////////////////////////////////////////////////////////////////////////////////////////////

        top = fieldY += 35;
        passwordField = new InputField();
        passwordField.label        = Texts.hostLabel;
        passwordField.x         = Game.cellWidth - 20 - 57;
        passwordField.y          = top;
        passwordField.width        = fieldWidth;
        passwordField.height       = Screen.fieldHeight + 2;
        passwordField.focused      = false;
        passwordField.setInputMode(2);

        /////////////////////////////////////////////////////////////////////////////////////////////

        top = fieldY += 35;
        confirmField = new InputField();
        confirmField.label        = Texts.portLabel;
        confirmField.x         = Game.cellWidth - 20 - 57;
        confirmField.y          = top;
        confirmField.width        = fieldWidth;
        confirmField.height       = Screen.fieldHeight + 2;
        confirmField.focused      = false;
        confirmField.setInputMode(2);

        /////////////////////////////////////////////////////////////////////////////////////////////

        top = fieldY += 35;
        codeField = new InputField();
        codeField.label        = StringDecoder.decode("");
        codeField.x         = Game.cellWidth - 20 - 57;
        codeField.y          = top;
        codeField.width        = fieldWidth;
        codeField.height       = Screen.fieldHeight + 2;
        codeField.focused      = false;
        codeField.setInputMode(3);

        /////////////////////////////////////////////////////////////////////////////////////////////

        cursorVisible = true;
        
        // A stored name that starts with the decoded prefix clears both fields; any other stored
        // name prefills name and password.
        if (MainMenuScreen.playerName != null) {
            if (MainMenuScreen.playerName.startsWith(StringDecoder.decode(""))) {
                nameField.setText("");
                passwordField.setText("");
            } else {
                nameField.setText(MainMenuScreen.playerName);
                passwordField.setText(MainMenuScreen.playerPassword);
            }
        }

        focusIndex                = 0;
        doneButton  = new MenuButton(Texts.doneLabel, this, 2000, null);
        toggleButton     = new MenuButton(Texts.toggleOffLabel, this, 2001, null);
        submitButton = new MenuButton(Texts.submitLabel, this, 2002, null);

        // created but not stored
        new MenuButton(Texts.nextLabel, this, 2004, null);

        // extraFieldsShown was set false above, so the constructor always builds the Next button
        // here.
        if (!extraFieldsShown) {
            firstButton = nextButton = new MenuButton(Texts.nextLabel, this, 2005, null);
        } else {
            firstButton = nextButton = new MenuButton(Texts.returnLabel, this, 20051, null);
        }

        // Wide touch screens drop the middle soft button and put Done on the right; other screens
        // keep Done in the middle and the name field's menu on the right.
        if (Game.pointerEnabled && Game.screenWidth >= 320) {
            secondButton = null;
            thirdButton = doneButton;
        } else {
            secondButton = doneButton;
            thirdButton = nameField.menu;
        }
    }

    // Methods 

    public static AccountScreen getInstance()
    {
        return instance;
    }

    /**
     * The flag goes both to Game.legacyKeys and to storage, as 1 for true and 2 for false.
     */
    private static void saveOnlineFlag(boolean flag)
    {
        Game.legacyKeys = flag;
        Storage.saveByte(StringDecoder.decode(""), (flag ? 1 : 2));
    }

    /**
     * Shows the loading and register-step dialogs, then sends client info before the name,
     * password and code triple, in that order.
     */
    private void register(String name)
    {
        MainMidlet.label = MainMidlet.values[0];
        Game.showDialog(Texts.loadingTitle);
        Game.showMessage(3);
        Game.showDialog(Texts.registerStep);
        PacketSender.getInstance().sendClientInfo();
        PacketSender.getInstance().sendStringTriple(name, passwordField.getText(), codeField.getText());
    }

    @Override
    public final void onUpdate()
    {
        // Scrolls the background one pixel per frame and wraps back to 100 past 3 × width + 100; a
        // 240 px screen wraps after 820.
        World.cameraX += 1;

        if (World.cameraX > Game.screenWidth * 3 + 100) World.cameraX = 100;

        nameField.tick();
        passwordField.tick();

        if (extraFieldsShown)
        {
            confirmField.tick();
            codeField.tick();
        }

        // Moves half the remaining gap each frame, rounded down by the shift; toward 100 from -50
        // it goes -50, 25, 62, 81, 90 and so on.
        if (targetY != animY) animY += (targetY - animY) >> 1;

        // Picks the middle and right soft buttons: touch screens show Submit or Done on the right,
        // while key screens show Submit, the toggle (at focus 2) or Done in the middle.
        if (Game.pointerEnabled) {
            secondButton = null;
            
            if (extraFieldsShown) {
                thirdButton = submitButton;
            } else {
                thirdButton = doneButton;
            }
        } else if (extraFieldsShown) {
            secondButton = submitButton;
        } else if (focusIndex == 2) {
            secondButton = toggleButton;

            // The caption tracks cursorVisible every frame, so a toggle shows on the next update.
            if (cursorVisible) {
                secondButton.caption = Texts.toggleOnLabel;
            } else {
                secondButton.caption = Texts.toggleOffLabel;
            }
        } else {
            secondButton = doneButton;
        }
        
        // Bounce with velocity 0, accelStep 2 and offsetX -40: offsetX goes -40, -38, -34, -28,
        // -20, -10, 2; passing 0 flips direction and cuts velocity to 10, then it falls back to
        // -28, where velocity reaches 0 and direction flips again.
        if (velocity >= 0) {
            offsetX += direction * velocity;
            velocity += direction * accelStep;
            
            if (velocity <= 0) direction = -direction;
            if (offsetX > 0) {
                direction = -direction;
                velocity -= 2 * accelStep;
            }
        }
        
        // Advances the tip every 100th frame, wrapping to the first tip, and rewraps it to the
        // screen width minus 40.
        if (tipIndex >= 0 && Game.frameCount % 100 == 0) {
            tipIndex += 1;
            
            if (tipIndex >= Texts.tips.length) tipIndex = 0;
            
            messageLines = Fonts.textFont.wrap(Texts.tips[tipIndex], Game.screenWidth - 40);
        }
    }

    @Override
    public final void onTick(int key)
    {
        // Only the first focused field in this order gets the key; the confirm and code fields are
        // skipped while hidden.
        if (nameField.focused) {
            nameField.keyPressed(key);
        } else if (passwordField.focused) {
            passwordField.keyPressed(key);
        } else if (extraFieldsShown && confirmField.focused) {
            confirmField.keyPressed(key);
        } else if (extraFieldsShown && codeField.focused) {
            codeField.keyPressed(key);
        }

        super.onTick(key);
    }

    @Override
    public final void hide()
    {
        super.hide();
    }

    @Override
    public final void render(ScaledGraphics graphics)
    {
        graphics.setColor(0);
        graphics.fillScaledRect(0, 0, Game.screenWidth, Game.screenHeight);
        
        Game.drawBackground(graphics);
        
        // The logo sits 45 px above the name field, or 40 px on screens 220 px tall or less.
        int labelY = nameField.y - 45;
        
        if (Game.screenHeight <= 220) labelY += 5;
        
        // With no dialog up, the form is drawn; while a dialog is up, only the wrapped tip lines
        // are drawn, if any exist.
        if (Game.activeDialog == null) {
            if (!extraFieldsShown) {
                UiKit.drawFrame(Game.cellWidth - 85, nameField.y - 15, 170, 90, graphics);
            } else {
                UiKit.drawFrame(Game.cellWidth - 85, nameField.y - 15, 170, 150, graphics);
            }
            
            if (Game.screenHeight > 160 && logoImage != null) {
                graphics.drawScaledImage(logoImage, Game.cellWidth, labelY - 2, 3);
            }
            
            nameField.paint(graphics);
            passwordField.paint(graphics);

            if (extraFieldsShown) 
            {
                confirmField.paint(graphics);
                codeField.paint(graphics);
            }

            // Restores the full-screen clip before drawing the labels, which on narrow screens sit
            // outside the field boxes.
            graphics.setScaledClip(0, 0, Game.screenWidth, Game.screenHeight);
            
            final int anchor = 0;
            
            // Labels are drawn only while a field is empty, so they act as placeholders; wider
            // screens put them inside the field, and focused fields use the black font.
            if (Game.screenWidth > 200) 
            {
                if (nameField.getText().equals("")) {
                    if (!nameField.focused) {
                        Fonts.whiteFont.drawString(graphics, Texts.nameLabel, nameField.x + 5, nameField.y + 7, anchor);
                    } else {
                        Fonts.blackFont.drawString(graphics, Texts.nameLabel, nameField.x + 5, nameField.y + 7, anchor);
                    }
                }

                if (passwordField.getText().equals("")) {

                    if (!passwordField.focused) {
                        Fonts.whiteFont.drawString(graphics, Texts.hostLabel, passwordField.x + 5, passwordField.y + 7, anchor);
                    } else {
                        Fonts.blackFont.drawString(graphics, Texts.hostLabel, passwordField.x + 5, passwordField.y + 7, anchor);
                    }
                }

                if (extraFieldsShown)
                {
                    if (confirmField.getText().equals("")) {
                        if (!confirmField.focused) {
                            Fonts.whiteFont.drawString(graphics, Texts.repeatLabel, confirmField.x + 5, confirmField.y + 7, anchor);
                            Fonts.whiteFont.drawString(graphics, Texts.hostLabel, confirmField.x + 50, confirmField.y + 7, anchor);
                        } else {
                            Fonts.blackFont.drawString(graphics, Texts.repeatLabel, confirmField.x + 5, confirmField.y + 7, anchor);
                            Fonts.blackFont.drawString(graphics, Texts.hostLabel, confirmField.x + 50, confirmField.y + 7, anchor);
                        }
                    }

                    if (codeField.getText().equals("")) {
                        if (!codeField.focused) {
                            Fonts.whiteFont.drawString(graphics, StringDecoder.decode(""), codeField.x + 5, codeField.y + 5, anchor);
                        } else {
                            Fonts.blackFont.drawString(graphics, StringDecoder.decode(""), codeField.x + 5, codeField.y + 5, anchor);
                        }
                    }
                }
            } 
            else 
            {
                if (nameField.getText().equals("")) {
                    Fonts.whiteFont.drawString(graphics, Texts.nameShortLabel, nameField.x - 35, nameField.y + 7, anchor);
                }
                
                if (passwordField.getText().equals("")) {
                    Fonts.whiteFont.drawString(graphics, Texts.hostShortLabel, passwordField.x - 35, passwordField.y + 7, anchor);
                }

                if (extraFieldsShown) {
                    Fonts.whiteFont.drawString(graphics, Texts.portShortLabel, confirmField.x - 35, confirmField.y - 1, anchor);
                    Fonts.whiteFont.drawString(graphics, Texts.hostShortLabel, confirmField.x - 35, confirmField.y + 13, anchor);
                    Fonts.whiteFont.drawString(graphics, StringDecoder.decode(""), codeField.x - 35, codeField.y + 5, anchor);
                }
            }
        } 
        else if (messageLines != null) 
        {
            for (int i = 0; i < messageLines.length; i++) 
            {
                // Each wrapped line is drawn 10 px below the last, starting 15 px above the name
                // field, at the screen's horizontal centre.
                Fonts.textFont.drawString(graphics, messageLines[i], Game.screenWidth / 2, nameField.y - 15 + i * 10, 2, Fonts.blackFont);
            }
        }

        super.render(graphics);
    }

    @Override
    public final void updateButtons()
    {
        // Key 2 moves focus up and key 8 down, wrapping 0 to 3 and 3 to 0.
        if (Game.keyPressed[2])
        {
            focusIndex = focusIndex - 1;

            if (focusIndex < 0)
            {
                focusIndex        = 3;
            }
        }
        else if (Game.keyPressed[8])
        {
            focusIndex = focusIndex + 1;

            if (focusIndex > 3)
            {
                focusIndex = 0;
            }
        }

        // This double negation is true when either key was pressed, so focus flags change only on
        // a key press.
        if ((!Game.keyPressed[2] 
            && !Game.keyPressed[8]) == false)
        {
            Game.resetSelectionState();

            if (focusIndex == 1)
            {
                nameField.focused = false;
                passwordField.focused = true;
                confirmField.focused = false;
                codeField.focused = false;
                thirdButton     = passwordField.menu;
            }
            else if (focusIndex == 0)
            {
                nameField.focused = true;
                passwordField.focused = false;
                confirmField.focused = false;
                codeField.focused = false;
                thirdButton     = nameField.menu;
            }
            else
            {
                // At index 2 or 3 with the extra fields hidden, no field is focused and
                // thirdButton keeps its old value.
                nameField.focused = false;
                passwordField.focused = false;
                
                if (extraFieldsShown != false)
                {
                    if (focusIndex == 2)
                    {
                        confirmField.focused = true;
                        codeField.focused = false;
                        thirdButton     = confirmField.menu;
                    }
                    else if (focusIndex == 3)
                    {
                        codeField.focused = true;
                        confirmField.focused = false;
                        thirdButton     = codeField.menu;
                    }
                }
            }
        }

        // ключ мыши 

        if (Game.pointerHeld)
        {
            // A touch only changes focusIndex; the fields' focused flags are set by the key branch
            // above, not here.
            if (Game.isTouchInRect(nameField.x, nameField.y, nameField.width, nameField.height))
            {
                focusIndex = 0;
            }
            else if (Game.isTouchInRect(passwordField.x, passwordField.y, passwordField.width, passwordField.height))
            {
                focusIndex = 1;
            }
            else
            {
                if (extraFieldsShown != false)
                {
                    if (Game.isTouchInRect(confirmField.x, confirmField.y, confirmField.width, confirmField.height))
                    {
                        focusIndex = 2;
                    }
                    else if (Game.isTouchInRect(codeField.x, codeField.y, codeField.width, codeField.height))
                    {
                        focusIndex = 3;
                    }
                }
                else
                {
                    // With the extra fields hidden, a touch in the 80 × 20 area 40 px below
                    // cellHeight flips cursorVisible, and any touch outside the two fields sets
                    // focus 2.
                    if (Game.isTouchInRect(nameField.x - 20, Game.cellHeight + 40, 
                        80, 20) != false)
                    {
                        int toggled;
                        if (cursorVisible != false)
                        {
                            toggled = 0;
                        }
                        else
                        {
                            toggled = 1;
                        }

                        cursorVisible = ((toggled & 1) != 0);
                    }

                    focusIndex = 2;
                }
            }
        }

        super.updateButtons();
        // Cleared after the base class has handled the input, so the same press is not handled
        // again next frame.
        Game.resetSelectionState();
    }

    @Override
    public final void handleCommand(int eventCode, Object arg)
    {
        // Events come from the MenuButtons this screen creates, and each code matches the number
        // passed to a button here.
        switch (eventCode)
        {
            case 1003:
            {
                try
                {
                    // A failed platform request is only printed and the screen stays as it is.
                    MainMidlet.instance.platformRequest(StringDecoder.decode(""));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            }
            case 1002:
            {
                // Opens the extra fields and puts the Return button (10021) first, which undoes
                // this.
                extraFieldsShown = true;
                confirmField.focused = false;
                codeField.focused = false;
                passwordField.focused = false;
                nameField.focused = true;
                thirdButton = nameField.menu;
                firstButton = new MenuButton(Texts.returnLabel, this, 10021, null);
                
                break;
            }
            case 1006:
            {
                // OK leads to 10061, which exits the app; Back is handled by Game under 8882.
                Game.showDialog(Texts.exitQuestion, 
                    new MenuButton(Texts.okLabel, this, 10061, null), 
                    new MenuButton(Texts.backLabel, Game.getInstance(), 8882, null));

                break;
            }
            case 2005:
            {
                Game.showDialog(StringDecoder.decode(""), 
                    new MenuButton(Texts.doneLabel, this, 20052, null), 
                    new MenuButton(Texts.backLabel, Game.instance, 8882, null));

                break;
            }
            case 1004:
            {
                ServerList menuItems = new ServerList();
                // The menu offers Disable only when the stored byte is 1; any other value offers
                // Enable.
                int isOnline = Storage.loadByte(StringDecoder.decode(""));

                // The online toggle is offered only on devices without a pointer.
                if (Game.pointerEnabled == false)
                {
                    if (isOnline == 1)
                    {
                        menuItems.addElement(new MenuButton(Texts.disableLabel, this, 10041, null));
                    }
                    else
                    {
                        menuItems.addElement(new MenuButton(Texts.enableLabel, this, 10042, null));
                    }
                }

                menuItems.addElement(new MenuButton(Texts.exitLabel, this, 1006, null));

                // Clear data (1009) is listed only while this screen is the current one.
                if (Game.currentScreen == this)
                {
                    menuItems.addElement(new MenuButton(Texts.clearDataLabel, this, 1009, null));
                }

                Game.inputHandler.setItems(menuItems);
                break;
            }
            case 1005:
            {
                Game.showDialog(Texts.onlineQuestion, 
                    new MenuButton(StringDecoder.decode(""), this, 3000, null), 
                    new MenuButton(StringDecoder.decode(""), this, 3001, null));
                break;
            }
            case 10041:
            {
                // Stores 0 and shows the restart notice; 10042 below stores 1.
                Storage.saveByte(StringDecoder.decode(""), 0);
                Game.showPrompt(Texts.restartNotice, 8885, null);
                break;
            }
            case 10042:
            {
                Storage.saveByte(StringDecoder.decode(""), 1);
                Game.showPrompt(Texts.restartNotice, 8885, null);

                break;
            }
            case 10061:
            {
                Game.closeDialog();
                
                // Called with -1 before the MIDlet is told it is destroyed.
                MainMenuScreen.kindForIndex(-1);
                MainMidlet.instance.notifyDestroyed();

                break;
            }
            case 20041:
            {
                // Copies the typed text before closing the dialog; empty text gives an error, and
                // any other text asks for confirmation through 200421 or 200422.
                enteredText = Game.inputDialog.textField.getText().toString();
                Game.closeDialog();

                if (enteredText.equals("")) 
                {
                    Game.showError(Texts.emptyInputMessage);
                } 
                else 
                {
                    Game.showDialog(Texts.confirmQuestion, 
                        new MenuButton(Texts.sendLabel, this, 200421, null), 
                        new MenuButton(Texts.backLabel, this, 200422, null));
                }

                break;
            }
            case 2002:
            {
                // The checks run in order and stop at the first failure, so only one error shows:
                // empty name, a non-alphanumeric character, empty password, empty confirmation, a
                // name under 5 characters, then a mismatch. For example, "abcd" passes the
                // character check but fails the length check.
                if (nameField.getText().equals(""))
                {
                    Game.showError(Texts.emptyInputMessage);

                    return;
                }

                char[] nameChars = nameField.getText().toCharArray();

                for (int i = 0;
                    i < nameChars.length;
                    ++i)
                {
                    if (InputField.isAlphanumeric(nameChars[i]) == false)
                    {
                        Game.showError(Texts.invalidNameMessage);
                        
                        return;
                    }
                }

                if (passwordField.getText().equals(""))
                {
                    Game.showError(Texts.emptyHostMessage);
                    
                    return;
                }

                if (confirmField.getText().equals(""))
                {
                    Game.showError(Texts.emptyPortMessage);
                    
                    return;
                }

                confirmField.getText().equals("");

                if (nameField.getText().length() < 5)
                {
                    Game.showError(Texts.shortNameMessage);
                    
                    return;
                }

                if (passwordField.getText().equals(confirmField.getText()) == false)
                {
                    Game.showError(Texts.mismatchMessage);
                    
                    return;
                }

                // A non-empty code shows a confirmation naming the user with OK (4000); an empty
                // code shows a plain dialog with Continue (4001); both end in register().
                if (codeField.getText().equals("") == false)
                {
                    Game.dialogScreen.setContent(Texts.confirmParts[0] + StringDecoder.decode("") + nameField
                        .getText() + StringDecoder.decode("") + Texts.confirmParts[1], new MenuButton(
                        Texts.okLabel, this, 4000, null), null, new MenuButton(
                        Texts.backLabel, Game.instance, 8882, null));

                    Game.activeDialog = Game.dialogScreen;
                    return;
                }

                Game.showDialog(StringDecoder.decode(""), new MenuButton(
                    Texts.continueLabel, this, 4001, null), new MenuButton(
                    Texts.backLabel, Game.instance, 8882, null));

                break;
            }
            case 10021:
            {
                // Hides the extra fields, focuses the name field and restores the Next button
                // saved in nextButton.
                extraFieldsShown = false;
                confirmField.focused = false;
                passwordField.focused = false;
                nameField.focused = true;
                thirdButton = nameField.menu;
                firstButton = nextButton;

                break;
            }
            case 2004:
            {
                Game.inputDialog.open(Texts.inputTitle, new MenuButton(Texts.doneLabel, this, 20041, null), 0);
                
                break;
            }
            case 200421:
            {
                // Closes the confirmation, shows the loading and send-step dialogs, and then sends
                // the text entered under 20041.
                Game.closeDialog();
                MainMidlet.label = MainMidlet.values[0];
                Game.showDialog(Texts.loadingTitle);
                Game.showMessage(1);
                Game.showDialog(Texts.sendStep);
                PacketSender.getInstance().sendName(enteredText);

                break;
            }
            case 20051:
            {
                World.getInstance().show();
                break;
            }
            case 20052:
            case 2003:
            {
                MainMidlet.openUrl(StringDecoder.decode(""));
                break;
            }
            case 200422:
            {
                // Shows enteredText formatted into the sent message through the error dialog.
                Game.showError(Texts.format(Texts.sentMessage, enteredText));
                break;
            }
            case 2000:
            {
                // The pending credentials are updated only when both fields have text; the loading
                // screen opens either way.
                if (nameField.getText().equals("") == false 
                    && passwordField.getText().equals("") == false)
                {
                    MainMenuScreen.pendingName = nameField.getText();
                    MainMenuScreen.pendingPassword = passwordField.getText();
                }
                
                Game.loadingScreen.show();
                
                break;
            }
            case 1009:
            {
                Storage.deleteAllStores();
                break;
            }
            case 3000:
            {
                saveOnlineFlag(false);
                Game.closeDialog();

                break;
            }
            case 3001:
            {
                saveOnlineFlag(true);
                Game.closeDialog();

                break;
            }
            case 2001:
            {
                // Same flip as the touch area in updateButtons.
                cursorVisible = !cursorVisible;
                break;
            }
            case 4000:
            case 4001:
            {
                register(nameField.getText());
                break;
            }

        }
    }

    /**
     * Polls the server every 3120 ms while stopRequested is true and opens a new socket on each
     * pass; try-with-resources closes it at the end of the pass. The outer catch covers the sleep
     * and showTitle, and the inner catch turns socket, read and parse failures into a dialog
     * before the next pass.
     */
    public static void runConnectionLoop()
    {
        while (stopRequested)
        {
            try
            {
                // The title is shown on each pass until the greeting has been sent once.
                if (handshakeSent == false)
                {
                    Game.showTitle();
                }

                Thread.sleep(3120L);
                
                String host = StringDecoder.decode("");
                int port = 6666;
                
                try (Socket socket = NetUtil.openSocket(host, port))
                {
                    OutputStream os = socket.getOutputStream();
                    PrintWriter pw = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), true);

                    InputStream is = socket.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));

                    // The greeting goes out only until a reply has matched the expected text;
                    // after that, each new connection just reads.
                    if (handshakeDone == false) 
                    {
                        pw.println(greeting);
                        handshakeSent = true;
                    }

                    // readLine returns null at end of stream, and trim then throws, which the
                    // inner catch turns into the error dialog.
                    String response = br.readLine().trim();
                    handshakeDone = (response.equals(StringDecoder.decode("")) != false);

                    // A successful reply holds, in order, a first line, a count N, N lines joined
                    // with a separator, a last line, an item line and a queue line.
                    if (handshakeDone != false)
                    {
                        String firstLine = br.readLine();
                        int count = Integer.parseInt(br.readLine());

                        StringBuffer sb = new StringBuffer();
                        
                        for (int i = 0; i < count; ++i)
                        {
                            sb.append(br.readLine()).append(StringDecoder.decode(""));
                        }

                        String lastLine = br.readLine();
                        
                        // The first line, the joined block and the last line are appended to the
                        // shared server messages as three separate entries.
                        ServerConnectScreen.serverMessages.addElement(firstLine);
                        ServerConnectScreen.serverMessages.addElement(sb.toString());
                        ServerConnectScreen.serverMessages.addElement(lastLine);

                        String itemData = br.readLine();
                        String[] queueItems = MainController.split(br.readLine(), StringDecoder.decode(""));

                        for (int i = 0; i < queueItems.length; ++i)
                        {
                            incomingQueue.addElement(queueItems[i].trim());
                        }

                        // Clears the active dialog before the item line is parsed.
                        Game.activeDialog = null;

                        try
                        {
                            String itemText = itemData;
                            String[] itemEntries = MainController.split(itemText, StringDecoder.decode(""));
                            String[] newNames = new String[itemEntries.length];
                            String[] newValues = new String[itemEntries.length];
                            short[] newSizes = new short[itemEntries.length];
                            byte[] newKinds = new byte[itemEntries.length];
                            int[] newIds = new int[itemEntries.length];

                            // Each entry must split into at least four parts: name, value, a short
                            // size and a byte kind; the id is simply the entry's position, 0..n-1.
                            for (int i = 0; i < itemEntries.length; ++i)
                            {
                                String[] parts = MainController.split(itemEntries[i].trim(), StringDecoder.decode(""));
                                newNames[i] = parts[0];
                                newValues[i] = parts[1];
                                newSizes[i] = Short.parseShort(parts[2]);
                                newKinds[i] = Byte.parseByte(parts[3]);
                                newIds[i] = i;
                            }
                            // The arrays are assigned only after every entry has parsed, so a bad
                            // entry throws first and the previous tables are kept.
                            MainMidlet.names = newNames;
                            MainMidlet.values = newValues;
                            MainMidlet.sizes = newSizes;
                            MainMidlet.kinds = newKinds;
                            MainMidlet.ids = newIds;

                            // Saves the new tables, wipes all stores, rebuilds the screens and
                            // shows loading; setting stopRequested false then ends the loop.
                            MainMidlet.saveData();
                            Storage.deleteAllStores();
                            Game.initScreens();
                            Game.loadingScreen.show();
                            stopRequested = false;
                        }
                        catch (Exception e)
                        {
                            Game.showDialog(StringDecoder.decode(""));
                        }
                    }
                    else
                    {
                        // On a non-matching reply, the next line is shown as an alert and the loop
                        // tries again after the next sleep.
                        String errorMsg = br.readLine();
                        Game.showAlert(errorMsg);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Game.showDialog(StringDecoder.decode(""));
                }
            }
            catch (Exception e)
            {
                continue;
            }
        }
    }

    /**
     * Resets all static state; incomingQueue and greeting become null, so cinitclone must run
     * again before runConnectionLoop is used.
     */
    public static void clears()
    {
        instance = null;
        logoImage = null;
        clientReady = false;
        greeting = null;
        stopRequested = false;
        handshakeDone = false;
        incomingQueue = null;
        handshakeSent = false;
    }
}
