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
    private InputField hostField;
    private InputField portField;
    private InputField codeField;
    private static AccountScreen instance;
    private int focusIndex;
    private int fieldTop;
    private int animY;
    private int targetY;
    private boolean cursorVisible;
    private boolean extraFieldsShown;
    private MenuCommand idleTransition;
    private MenuCommand typingTransition;
    private MenuCommand sendingTransition;
    private MenuCommand currentTransition;
    public static Image logoImage;
    private int buttonX;
    private String[] messageLines;
    private int tipIndex;
    private int accelStep;
    private int velocity;
    private int offsetX;
    private int direction;
    public static boolean clientReady;
    private String enteredText = "";
    public static String greeting;
    public static boolean stopRequested;
    public static boolean handshakeDone;
    public static ItemList incomingQueue;
    public static boolean handshakeSent;

    
    static
    {
        Static.regClass(93);
        
        cinitclone();
    }
    
    public static void cinitclone()
    {
        greeting = TextDecoder.decode("");
        incomingQueue = new ItemList();
    }

    @Override
    public final void activate()
    {
        if (Storage.readRecord(TextDecoder.decode("")) == null)
        {
            Storage.writeByteValue(TextDecoder.decode(""), Profile.defaultMode());
        }

        animY = -50;
        extraFieldsShown = false;
        Scene.viewHeight = Game.screenHeight;

        if (Game.themeMode == 2) {
            Game.applyTheme(0);
        } else {
            Game.applyTheme(Theme.index);
        }

        super.activate();

        if (Scene.overlay != null) Scene.overlay = null;

        if (Game.inputHandler != null) Game.inputHandler = new PopupMenu();

        Game.onlineMode = false;
        upperTile = currentTransition = new MenuCommand(Texts.nextLabel, this, 2005, null);
        Scene.pendingEvents.removeAllElements();
    }

    public final void openExtended(boolean z)
    {
        extraFieldsShown = true;
        animY = -50;
        Scene.viewHeight = Game.screenHeight;

        if (Game.themeMode == 2) {
            Game.applyTheme(0);
        } else {
            Game.applyTheme(Theme.index);
        }

        super.activate();

        if (Scene.overlay != null) Scene.overlay = null;

        if (Game.inputHandler != null) Game.inputHandler = new PopupMenu();

        Game.onlineMode = false;
        upperTile = currentTransition = new MenuCommand(TextDecoder.decode(""), this, 20051, null);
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

        Theme.index = (byte)(System.currentTimeMillis() % 9);

        if (Theme.index == 5 || Theme.index == 6) Theme.index = (byte) 4;

        Scene.setActive(true);

        Scene.scrollX = 100;

        if (Game.screenHeight > 200) {
            targetY = Game.centerY - 80;
        } else {
            targetY = Game.centerY - 65;
        }
        
        animY = -50;
        
        int screenWidth = Game.screenWidth - 30;
        
        if (screenWidth < 135)
        {
            screenWidth = 135;
        }
        
        if (screenWidth > 155)
        {
            screenWidth = 155;
        }

        /////////////////////////////////////////////////////////////////////////////////////////////

        int top = (Game.centerY - Screen.originX) - 5;

        if (Game.screenHeight <= 160) top = 20;
        
        fieldTop = screenWidth;
        buttonX = top;
        
        nameField = new InputField();
        nameField.label        = Texts.nameLabel;
        nameField.left         = Game.centerX - 20 - 57;
        nameField.top          = top;
        nameField.width        = fieldTop;
        nameField.height       = Screen.originX + 2;
        nameField.focused      = true;
        nameField.setInputMode(3);
        InputField.midlet = GameMidlet.instance;
        InputField.canvas = MainCanvas.instance;

        /////////////////////////////////////////////////////////////////////////////////////////////

        top = buttonX += 35;
        hostField = new InputField();
        hostField.label        = Texts.hostLabel;
        hostField.left         = Game.centerX - 20 - 57;
        hostField.top          = top;
        hostField.width        = fieldTop;
        hostField.height       = Screen.originX + 2;
        hostField.focused      = false;
        hostField.setInputMode(2);

        /////////////////////////////////////////////////////////////////////////////////////////////

        top = buttonX += 35;
        portField = new InputField();
        portField.label        = Texts.portLabel;
        portField.left         = Game.centerX - 20 - 57;
        portField.top          = top;
        portField.width        = fieldTop;
        portField.height       = Screen.originX + 2;
        portField.focused      = false;
        portField.setInputMode(2);

        /////////////////////////////////////////////////////////////////////////////////////////////

        top = buttonX += 35;
        codeField = new InputField();
        codeField.label        = TextDecoder.decode("");
        codeField.left         = Game.centerX - 20 - 57;
        codeField.top          = top;
        codeField.width        = fieldTop;
        codeField.height       = Screen.originX + 2;
        codeField.focused      = false;
        codeField.setInputMode(3);

        /////////////////////////////////////////////////////////////////////////////////////////////

        cursorVisible = true;
        
        if (Profile.hostName != null) {
            if (Profile.hostName.startsWith(TextDecoder.decode(""))) {
                nameField.setText("");
                hostField.setText("");
            } else {
                nameField.setText(Profile.hostName);
                hostField.setText(Profile.hostTitle);
            }
        }

        focusIndex                = 0;
        idleTransition  = new MenuCommand(Texts.doneLabel, this, 2000, null);
        typingTransition     = new MenuCommand(Texts.toggleOffLabel, this, 2001, null);
        sendingTransition = new MenuCommand(Texts.submitLabel, this, 2002, null);

        // created but not stored
        new MenuCommand(Texts.nextLabel, this, 2004, null);

        if (!extraFieldsShown) {
            upperTile = currentTransition = new MenuCommand(Texts.nextLabel, this, 2005, null);
        } else {
            upperTile = currentTransition = new MenuCommand(Texts.returnLabel, this, 20051, null);
        }

        if (Game.touchMode && Game.screenWidth >= 320) {
            leftTile = null;
            rightTile = idleTransition;
        } else {
            leftTile = idleTransition;
            rightTile = nameField.commandHandler;
        }
    }

    // Methods 

    public static AccountScreen pickRandomPalette()
    {
        return instance;
    }

    private static void saveOnlineFlag(boolean flag)
    {
        Game.onlineMode = flag;
        Storage.writeByteValue(TextDecoder.decode(""), (flag ? 1 : 2));
    }

    private void showDialog(String cmd)
    {
        GameMidlet.sessionToken = GameMidlet.itemLabels[0];
        Game.openUrl(Texts.loadingTitle);
        Game.setLoadingStage(3);
        Game.openUrl(Texts.registerStep);
        NetClient.getInstance().sendClientInfo();
        NetClient.getInstance().sendAccountUpdate(cmd, hostField.getText(), codeField.getText());
    }

    @Override
    public final void onUpdate()
    {
        Scene.scrollX += 1;

        if (Scene.scrollX > Game.screenWidth * 3 + 100) Scene.scrollX = 100;

        nameField.tick();
        hostField.tick();

        if (extraFieldsShown)
        {
            portField.tick();
            codeField.tick();
        }

        if (targetY != animY) animY += (targetY - animY) >> 1;

        if (Game.touchMode) {
            leftTile = null;
            
            if (extraFieldsShown) {
                rightTile = sendingTransition;
            } else {
                rightTile = idleTransition;
            }
        } else if (extraFieldsShown) {
            leftTile = sendingTransition;
        } else if (focusIndex == 2) {
            leftTile = typingTransition;

            if (cursorVisible) {
                leftTile.caption = Texts.toggleOnLabel;
            } else {
                leftTile.caption = Texts.toggleOffLabel;
            }
        } else {
            leftTile = idleTransition;
        }
        
        if (velocity >= 0) {
            offsetX += direction * velocity;
            velocity += direction * accelStep;
            
            if (velocity <= 0) direction = -direction;
            if (offsetX > 0) {
                direction = -direction;
                velocity -= 2 * accelStep;
            }
        }
        
        if (tipIndex >= 0 && Game.frameCount % 100 == 0) {
            tipIndex += 1;
            
            if (tipIndex >= Texts.tips.length) tipIndex = 0;
            
            messageLines = Fonts.text.wrap(Texts.tips[tipIndex], Game.screenWidth - 40);
        }
    }

    @Override
    public final void onTick(int key)
    {
        if (nameField.focused) {
            nameField.handleKey(key);
        } else if (hostField.focused) {
            hostField.handleKey(key);
        } else if (extraFieldsShown && portField.focused) {
            portField.handleKey(key);
        } else if (extraFieldsShown && codeField.focused) {
            codeField.handleKey(key);
        }

        super.onTick(key);
    }

    @Override
    public final void exit()
    {
        super.exit();
    }

    @Override
    public final void render(Painter g)
    {
        g.setColor(0);
        g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        
        Game.paintBackground(g);
        
        int labelY = nameField.top - 45;
        
        if (Game.screenHeight <= 220) labelY += 5;
        
        if (Game.dialog == null) {
            if (!extraFieldsShown) {
                Frames.drawPanel(Game.centerX - 85, nameField.top - 15, 170, 90, g);
            } else {
                Frames.drawPanel(Game.centerX - 85, nameField.top - 15, 170, 150, g);
            }
            
            if (Game.screenHeight > 160 && logoImage != null) {
                g.drawImage(logoImage, Game.centerX, labelY - 2, 3);
            }
            
            nameField.paint(g);
            hostField.paint(g);

            if (extraFieldsShown) 
            {
                portField.paint(g);
                codeField.paint(g);
            }

            g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
            
            final int letting = 0;
            
            if (Game.screenWidth > 200) 
            {
                if (nameField.getText().equals("")) {
                    if (!nameField.focused) {
                        Fonts.light.drawString(g, Texts.nameLabel, nameField.left + 5, nameField.top + 7, letting);
                    } else {
                        Fonts.dark.drawString(g, Texts.nameLabel, nameField.left + 5, nameField.top + 7, letting);
                    }
                }

                if (hostField.getText().equals("")) {

                    if (!hostField.focused) {
                        Fonts.light.drawString(g, Texts.hostLabel, hostField.left + 5, hostField.top + 7, letting);
                    } else {
                        Fonts.dark.drawString(g, Texts.hostLabel, hostField.left + 5, hostField.top + 7, letting);
                    }
                }

                if (extraFieldsShown)
                {
                    if (portField.getText().equals("")) {
                        if (!portField.focused) {
                            Fonts.light.drawString(g, Texts.repeatLabel, portField.left + 5, portField.top + 7, letting);
                            Fonts.light.drawString(g, Texts.hostLabel, portField.left + 50, portField.top + 7, letting);
                        } else {
                            Fonts.dark.drawString(g, Texts.repeatLabel, portField.left + 5, portField.top + 7, letting);
                            Fonts.dark.drawString(g, Texts.hostLabel, portField.left + 50, portField.top + 7, letting);
                        }
                    }

                    if (codeField.getText().equals("")) {
                        if (!codeField.focused) {
                            Fonts.light.drawString(g, TextDecoder.decode(""), codeField.left + 5, codeField.top + 5, letting);
                        } else {
                            Fonts.dark.drawString(g, TextDecoder.decode(""), codeField.left + 5, codeField.top + 5, letting);
                        }
                    }
                }
            } 
            else 
            {
                if (nameField.getText().equals("")) {
                    Fonts.light.drawString(g, Texts.nameShortLabel, nameField.left - 35, nameField.top + 7, letting);
                }
                
                if (hostField.getText().equals("")) {
                    Fonts.light.drawString(g, Texts.hostShortLabel, hostField.left - 35, hostField.top + 7, letting);
                }

                if (extraFieldsShown) {
                    Fonts.light.drawString(g, Texts.portShortLabel, portField.left - 35, portField.top - 1, letting);
                    Fonts.light.drawString(g, Texts.hostShortLabel, portField.left - 35, portField.top + 13, letting);
                    Fonts.light.drawString(g, TextDecoder.decode(""), codeField.left - 35, codeField.top + 5, letting);
                }
            }
        } 
        else if (messageLines != null) 
        {
            for (int i = 0; i < messageLines.length; i++) 
            {
                Fonts.text.drawOutlined(g, messageLines[i], Game.screenWidth / 2, nameField.top - 15 + i * 10, 2, Fonts.dark);
            }
        }

        super.render(g);
    }

    @Override
    public final void processInput()
    {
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

        if ((!Game.keyPressed[2] 
            && !Game.keyPressed[8]) == false)
        {
            Game.resetKeys();

            if (focusIndex == 1)
            {
                nameField.focused = false;
                hostField.focused = true;
                portField.focused = false;
                codeField.focused = false;
                rightTile     = hostField.commandHandler;
            }
            else if (focusIndex == 0)
            {
                nameField.focused = true;
                hostField.focused = false;
                portField.focused = false;
                codeField.focused = false;
                rightTile     = nameField.commandHandler;
            }
            else
            {
                nameField.focused = false;
                hostField.focused = false;
                
                if (extraFieldsShown != false)
                {
                    if (focusIndex == 2)
                    {
                        portField.focused = true;
                        codeField.focused = false;
                        rightTile     = portField.commandHandler;
                    }
                    else if (focusIndex == 3)
                    {
                        codeField.focused = true;
                        portField.focused = false;
                        rightTile     = codeField.commandHandler;
                    }
                }
            }
        }

        // ключ мыши 

        if (Game.pointerPressed)
        {
            if (Game.isPointerInside(nameField.left, nameField.top, nameField.width, nameField.height))
            {
                focusIndex = 0;
            }
            else if (Game.isPointerInside(hostField.left, hostField.top, hostField.width, hostField.height))
            {
                focusIndex = 1;
            }
            else
            {
                if (extraFieldsShown != false)
                {
                    if (Game.isPointerInside(portField.left, portField.top, portField.width, portField.height))
                    {
                        focusIndex = 2;
                    }
                    else if (Game.isPointerInside(codeField.left, codeField.top, codeField.width, codeField.height))
                    {
                        focusIndex = 3;
                    }
                }
                else
                {
                    if (Game.isPointerInside(nameField.left - 20, Game.centerY + 40, 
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
                }

                focusIndex = 2;
            }
        }

        super.processInput();
        Game.resetKeys();
    }

    @Override
    public final void handleEvent(int eventCode, Object arg)
    {
        switch (eventCode)
        {
            case 1003:
            {
                try
                {
                    GameMidlet.instance.platformRequest(TextDecoder.decode(""));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            }
            case 1002:
            {
                extraFieldsShown = true;
                portField.focused = false;
                codeField.focused = false;
                hostField.focused = false;
                nameField.focused = true;
                rightTile = nameField.commandHandler;
                upperTile = new MenuCommand(Texts.returnLabel, this, 10021, null);
                
                break;
            }
            case 1006:
            {
                Game.showDialog(Texts.exitQuestion, 
                    new MenuCommand(Texts.okLabel, this, 10061, null), 
                    new MenuCommand(Texts.backLabel, Game.pickRandomPalette(), 8882, null));

                break;
            }
            case 2005:
            {
                Game.showDialog(TextDecoder.decode(""), 
                    new MenuCommand(Texts.doneLabel, this, 20052, null), 
                    new MenuCommand(Texts.backLabel, Game.instance, 8882, null));

                break;
            }
            case 1004:
            {
                ItemList menuItems = new ItemList();
                int isOnline = Storage.readByte(TextDecoder.decode(""));

                if (Game.touchMode == false)
                {
                    if (isOnline == 1)
                    {
                        menuItems.addElement(new MenuCommand(Texts.disableLabel, this, 10041, null));
                    }
                    else
                    {
                        menuItems.addElement(new MenuCommand(Texts.enableLabel, this, 10042, null));
                    }
                }

                menuItems.addElement(new MenuCommand(Texts.exitLabel, this, 1006, null));

                if (Game.currentScreen == this)
                {
                    menuItems.addElement(new MenuCommand(Texts.clearDataLabel, this, 1009, null));
                }

                Game.inputHandler.setItems(menuItems);
                break;
            }
            case 1005:
            {
                Game.showDialog(Texts.onlineQuestion, 
                    new MenuCommand(TextDecoder.decode(""), this, 3000, null), 
                    new MenuCommand(TextDecoder.decode(""), this, 3001, null));
                break;
            }
            case 10041:
            {
                Storage.writeByteValue(TextDecoder.decode(""), 0);
                Game.showPrompt(Texts.restartNotice, 8885, null);
                break;
            }
            case 10042:
            {
                Storage.writeByteValue(TextDecoder.decode(""), 1);
                Game.showPrompt(Texts.restartNotice, 8885, null);

                break;
            }
            case 10061:
            {
                Game.closeDialog();
                
                Preferences.pickPalette(-1);
                GameMidlet.instance.notifyDestroyed();

                break;
            }
            case 20041:
            {
                enteredText = Game.textPanel.input.getText().toString();
                Game.closeDialog();

                if (enteredText.equals("")) 
                {
                    Game.showAlert(Texts.emptyInputMessage);
                } 
                else 
                {
                    Game.showDialog(Texts.confirmQuestion, 
                        new MenuCommand(Texts.sendLabel, this, 200421, null), 
                        new MenuCommand(Texts.backLabel, this, 200422, null));
                }

                break;
            }
            case 2002:
            {
                if (nameField.getText().equals(""))
                {
                    Game.showAlert(Texts.emptyInputMessage);

                    return;
                }

                char[] nameChars = nameField.getText().toCharArray();

                for (int i = 0;
                    i < nameChars.length;
                    ++i)
                {
                    if (InputField.isAllowedChar(nameChars[i]) == false)
                    {
                        Game.showAlert(Texts.invalidNameMessage);
                        
                        return;
                    }
                }

                if (hostField.getText().equals(""))
                {
                    Game.showAlert(Texts.emptyHostMessage);
                    
                    return;
                }

                if (portField.getText().equals(""))
                {
                    Game.showAlert(Texts.emptyPortMessage);
                    
                    return;
                }

                portField.getText().equals("");

                if (nameField.getText().length() < 5)
                {
                    Game.showAlert(Texts.shortNameMessage);
                    
                    return;
                }

                if (hostField.getText().equals(portField.getText()) == false)
                {
                    Game.showAlert(Texts.mismatchMessage);
                    
                    return;
                }

                if (codeField.getText().equals("") == false)
                {
                    Game.dialogBox.setContent(Texts.confirmParts[0] + TextDecoder.decode("") + nameField
                        .getText() + TextDecoder.decode("") + Texts.confirmParts[1], new MenuCommand(
                        Texts.okLabel, this, 4000, null), null, new MenuCommand(
                        Texts.backLabel, Game.instance, 8882, null));

                    Game.dialog = Game.dialogBox;
                    return;
                }

                Game.showDialog(TextDecoder.decode(""), new MenuCommand(
                    Texts.continueLabel, this, 4001, null), new MenuCommand(
                    Texts.backLabel, Game.instance, 8882, null));

                break;
            }
            case 10021:
            {
                extraFieldsShown = false;
                portField.focused = false;
                hostField.focused = false;
                nameField.focused = true;
                rightTile = nameField.commandHandler;
                upperTile = currentTransition;

                break;
            }
            case 2004:
            {
                Game.textPanel.open(Texts.inputTitle, new MenuCommand(Texts.doneLabel, this, 20041, null), 0);
                
                break;
            }
            case 200421:
            {
                Game.closeDialog();
                String cmd = enteredText;
                GameMidlet.sessionToken = GameMidlet.itemLabels[0];
                Game.openUrl(Texts.loadingTitle);
                Game.setLoadingStage(1);
                Game.openUrl(Texts.sendStep);
                NetClient.getInstance().sendCommand(cmd);

                break;
            }
            case 20051:
            {
                Scene.getInstance().open();
                break;
            }
            case 20052:
            case 2003:
            {
                GameMidlet.openLink(TextDecoder.decode(""));
                break;
            }
            case 200422:
            {
                Game.showAlert(Texts.format(Texts.sentMessage, enteredText));
                break;
            }
            case 2000:
            {
                if (nameField.getText().equals("") == false 
                    && hostField.getText().equals("") == false)
                {
                    Profile.nameInput = nameField.getText();
                    Profile.titleInput = hostField.getText();
                }
                
                Game.renderer.activate();
                
                break;
            }
            case 1009:
            {
                Storage.deleteAllRecords();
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
                cursorVisible = !cursorVisible;
                break;
            }
            case 4000:
            case 4001:
            {
                showDialog(nameField.getText());
                break;
            }

        }
    }

    public static void runConnectionLoop()
    {
        while (stopRequested)
        {
            try
            {
                if (handshakeSent == false)
                {
                    Game.showConnecting();
                }

                Thread.sleep(3120L);
                
                String host = TextDecoder.decode("");
                int port = 6666;
                
                try (Socket socket = Connections.open(host, port))
                {
                    OutputStream os = socket.getOutputStream();
                    PrintWriter pw = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), true);

                    InputStream is = socket.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));

                    if (handshakeDone == false) 
                    {
                        pw.println(greeting);
                        handshakeSent = true;
                    }

                    String response = br.readLine().trim();
                    handshakeDone = (response.equals(TextDecoder.decode("")) != false);

                    if (handshakeDone != false)
                    {
                        String firstLine = br.readLine();
                        int count = Integer.parseInt(br.readLine());

                        StringBuffer sb = new StringBuffer();
                        
                        for (int i = 0; i < count; ++i)
                        {
                            sb.append(br.readLine()).append(TextDecoder.decode(""));
                        }

                        String lastLine = br.readLine();
                        
                        Inbox.responseLines.addElement(firstLine);
                        Inbox.responseLines.addElement(sb.toString());
                        Inbox.responseLines.addElement(lastLine);

                        String itemData = br.readLine();
                        String[] queueItems = TextUtil.split(br.readLine(), TextDecoder.decode(""));

                        for (int i = 0; i < queueItems.length; ++i)
                        {
                            incomingQueue.addElement(queueItems[i].trim());
                        }

                        Game.dialog = null;

                        try
                        {
                            String itemText = itemData;
                            String[] itemEntries = TextUtil.split(itemText, TextDecoder.decode(""));
                            GameMidlet.itemNames = new String[itemEntries.length];
                            GameMidlet.itemLabels = new String[itemEntries.length];
                            GameMidlet.itemFlags = new short[itemEntries.length];
                            GameMidlet.itemTypes = new byte[itemEntries.length];
                            GameMidlet.itemIds = new int[itemEntries.length];

                            for (int i = 0; i < itemEntries.length; ++i)
                            {
                                String[] parts = TextUtil.split(itemEntries[i].trim(), TextDecoder.decode(""));
                                GameMidlet.itemNames[i] = parts[0];
                                GameMidlet.itemLabels[i] = parts[1];
                                GameMidlet.itemFlags[i] = Short.parseShort(parts[2]);
                                GameMidlet.itemTypes[i] = Byte.parseByte(parts[3]);
                                GameMidlet.itemIds[i] = i;
                            }

                            GameMidlet.saveItems();
                            Storage.deleteAllRecords();
                            Game.reloadData();
                            Game.renderer.activate();
                            stopRequested = false;
                        }
                        catch (Exception e)
                        {
                            Game.showError(TextDecoder.decode(""));
                        }
                    }
                    else
                    {
                        String errorMsg = br.readLine();
                        Game.showError(errorMsg);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Game.showError(TextDecoder.decode(""));
                }
            }
            catch (Exception e)
            {
                continue;
            }
        }
    }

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
