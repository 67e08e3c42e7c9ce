/*
 * Runs a setup screen where the player types a name and steps through two option lists while a
 * three-part preview sprite redraws each frame. Static tables built at class load turn the chosen
 * row and column into part indices in World.parts. The static row, column and cursor values are
 * shared: updateButtons moves them from keys and touch, handleCommand moves them from button
 * commands, and render reads them. Command 8000 sends the name and selection through PacketSender.
 * A separate static loop polls a server, fills the message, entry and server lists, then rebuilds
 * the game screens. buildConstants must finish before any instance is made, because field
 * initializers and every method read the constants table.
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

/**
 * Singleton screen that is also the ActionHandler for its own buttons, so the button commands come
 * back to handleCommand.
 */
public final class CreateCharacterScreen extends Screen implements ActionHandler {
  /**
   * Lazily created by getInstance and set back to null by clears.
   */
  private static CreateCharacterScreen instance;
  /**
   * Name input field; its own button (menu.menu) becomes thirdButton while the cursor is on the
   * name line.
   */
  private static InputField menu;
  /**
   * Selected option row, kept in 0..1 by render's use of the two-entry tables tileIndexA,
   * tileIndexB and tileGrid.
   */
  private static int row;
  /**
   * Selected option column, used as the second index into tileGrid, whose rows hold 4 entries.
   */
  private static int column;
  /**
   * Index of the focused line; updateButtons, handleCommand and render all read or write it.
   */
  private static int cursor;
  /**
   * Two rows of four part indices, indexed [row][column], picking the head part for the preview
   * and the value sent with the name.
   */
  private static int[][] tileGrid;
  /**
   * Body part index per row.
   */
  private static int[] tileIndexA;
  /**
   * Legs part index per row.
   */
  private static int[] tileIndexB;
  private MenuButton backButton;
  private MenuButton nextButton;
  /**
   * Starts at constants[1], which is 0; this reads the table, so it works only after the static
   * initializer has built it.
   */
  private int lastCursor = CreateCharacterScreen.constants[1];
  /**
   * runNetworkLoop repeats only while this is true and sets it false once the server table has
   * been stored.
   */
  public static boolean finished;
  /**
   * True after the server's first status line matches the expected token; while false, every
   * connection sends the greeting again.
   */
  public static boolean authenticated;
  /**
   * Receives trimmed entries from runNetworkLoop; each successful pass appends to it without
   * clearing it first.
   */
  public static ServerList entries;
  /**
   * Set once a greeting has been written; until then each loop pass shows the exit prompt before
   * sleeping.
   */
  public static boolean greetingSent;
  /**
   * Numbers used throughout the class, filled by initConstants; indices below give their computed
   * values where they matter.
   */
  private static int[] constants;

  static {
    // Registration runs before the tables are built.
    Static.regClass(128);
    // Builds the constants and lookup tables once at class load, so the constructor and the render
    // code can index them.
    buildConstants();
  }

  public static void buildConstants() {
    // Must run first: every table size and value below is read from constants.
    initConstants();
    // constants[0] is 2, so the grid has two rows.
    int[][] grid = new int[constants[0]][];
    int firstSlot = constants[1];
    // constants[2] is 4, giving four columns; entries end up as 11, 26, 27, 28.
    int[] firstRow = new int[constants[2]];
    firstRow[constants[1]] = constants[3];
    firstRow[constants[4]] = constants[5];
    firstRow[constants[0]] = constants[6];
    firstRow[constants[7]] = constants[8];
    // constants[1] is 0, so this fills row 0.
    grid[firstSlot] = firstRow;
    int secondSlot = constants[4];
    // Row 1 gets 2, 23, 24, 25 in columns 0 to 3.
    int[] secondRow = new int[constants[2]];
    secondRow[constants[1]] = constants[0];
    secondRow[constants[4]] = constants[9];
    secondRow[constants[0]] = constants[10];
    secondRow[constants[7]] = constants[11];
    grid[secondSlot] = secondRow;
    // The finished grid is stored only after both rows are filled.
    tileGrid = grid;
    // tileIndexA becomes {9, 0}: only slot 0 is written, and slot 1 keeps the default zero.
    int[] indexA = new int[constants[0]];
    indexA[constants[1]] = constants[12];
    tileIndexA = indexA;
    // tileIndexB becomes {10, 1}.
    int[] indexB = new int[constants[0]];
    indexB[constants[1]] = constants[13];
    indexB[constants[4]] = constants[4];
    tileIndexB = indexB;
    // A fresh, empty entry list each time the tables are rebuilt.
    entries = new ServerList();
  }

  /**
   * Returns the single instance, building it on first use; after clears, buildConstants must run
   * again first or the field initializer fails on the null table.
   */
  public static CreateCharacterScreen getInstance() {
    if (isNull(instance)) {
      instance = new CreateCharacterScreen();
    }
    return instance;
  }

  /**
   * Lays out the view area for the screen size, then places the name field and the two selector
   * buttons relative to it.
   */
  public CreateCharacterScreen() {
    // constants[14] is 128: on a screen exactly 128 wide the view is 128 by 120, pinned to the
    // top-left corner.
    if (intsEqual(Game.screenWidth, constants[14])) {
      World.configure(constants[14], constants[15]);
      // (128 - 128) / 2 gives 0.
      World.viewLeft = (Game.screenWidth - constants[14]) / constants[0];
      World.viewTop = constants[1];
      "".length();
      if (-" ".length() >= 0) {
        throw null;
      }
    } else {
      // Any other width uses a 170 by 190 view centred on the screen.
      World.configure(constants[16], constants[17]);
      World.viewLeft = (Game.screenWidth - constants[16]) / constants[0];
      // Centres against a height of 220; e.g. a 240 by 320 screen gives viewLeft (240 - 170) / 2 =
      // 35 and viewTop (320 - 220) / 2 = 50.
      World.viewTop = (Game.screenHeight - constants[18]) / constants[0];
    }
    row = constants[4];
    // The input field starts 100 wide, 26 high, active, in input mode 0.
    menu = new InputField();
    menu.title = Texts.titleText;
    menu.width = constants[19];
    // This x is replaced on the next line by the centred position viewLeft + viewWidth / 2 - width
    // / 2.
    menu.x = World.viewLeft + constants[20];
    menu.x = World.viewLeft + World.viewWidth / constants[0] - menu.width / constants[0];
    // The field sits 62 below the view top.
    menu.y = World.viewTop + constants[21];
    // On 128-wide screens the width drops to 60 after x was computed with 100; render recomputes x
    // from the current width on every frame.
    if (intsEqual(Game.screenWidth, constants[14])) {
      menu.width = constants[22];
    }
    menu.height = constants[5];
    menu.active = constants[4] != 0;
    // Mode 0 is passed to the field before the selector values are reset.
    menu.setInputMode(constants[1]);
    row = constants[4];
    // Column starts at 0 and row at 1, until show picks new values.
    column = constants[1];
    // firstButton and secondButton carry commands 8001 and 8000, and the two selectors carry 8002
    // and 8003. handleCommand dispatches on exactly these values.
    secondButton = new MenuButton(Texts.labelA, this, constants[23], null);
    firstButton = new MenuButton(Texts.labelB, this, constants[24], null);
    // backButton is horizontally centred by tile width and placed 70 + 30 = 100 below the view
    // top.
    backButton = new MenuButton(
        "", this, constants[25], null, World.viewLeft + World.viewWidth / constants[0] - Screen.tileWidth / constants[0],
        World.viewTop + constants[26] + constants[27]);
    // nextButton uses the same x and sits 70 + 70 = 140 below the view top.
    nextButton = new MenuButton(
        "", this, constants[28], null, World.viewLeft + World.viewWidth / constants[0] - Screen.tileWidth / constants[0],
        World.viewTop + constants[26] + constants[26]);
    // The name field's own button starts as the third shared button.
    thirdButton = menu.menu;
  }

  @Override
  public final void show() {
    // Seeds the choices from the frame counter: row = frameCount % 2, column = frameCount % 4;
    // e.g. frame 7 gives row 1, column 3.
    row = Game.frameCount % constants[0];
    column = Game.frameCount % constants[2];
    // The parent show runs after the seed, so the first render already uses the new choice.
    super.show();
  }

  @Override
  public final void onTick(int keyCode) {
    // Each key code goes straight to the name field.
    menu.keyPressed(keyCode);
  }

  @Override
  public final void onUpdate() {
    // Scrolls the background camera one pixel per update.
    World.cameraX += constants[4];
    // Wraps once past screenWidth * 3 + 100; on a 240-wide screen cameraX runs to 821, then
    // returns to 100.
    if (intGreater(World.cameraX, Game.screenWidth * constants[7] + constants[19])) {
      World.cameraX = constants[19];
    }
    // Repositions the three shared buttons only in pointer mode on screens at least 320 wide.
    if (nonZero(Game.pointerHeld ? 1 : 0) && intAtLeast(Game.screenWidth, constants[29])) {
      if (notNull(firstButton)) {
        // All three go 26 above the bottom edge; on a 320-wide screen their x values are 160 - 160
        // = 0, 160 - 35 = 125 and 160 + 88 = 248.
        firstButton.posX = Game.screenWidth / constants[0] - constants[30];
        firstButton.posY = Game.screenHeight - constants[5];
      }
      if (notNull(secondButton)) {
        secondButton.posX = Game.screenWidth / constants[0] - constants[31];
        secondButton.posY = Game.screenHeight - constants[5];
      }
      if (notNull(thirdButton)) {
        thirdButton.posX = Game.screenWidth / constants[0] + constants[32];
        thirdButton.posY = Game.screenHeight - constants[5];
      }
    }
    // Both selector buttons are released on every update, so no press state carries over into the
    // next frame.
    if (notNull(nextButton)) {
      nextButton.release();
    }
    if (notNull(backButton)) {
      backButton.release();
    }
  }

  /**
   * cursor picks one of the Texts.rowNames lines and wraps at both ends. Line 0 is the text
   * input, line 1 cycles the row and line 2 cycles the column.
   */
  @Override
  public final void updateButtons() {
    // keyPressed[2] moves the cursor back; the decrement happens inside the test, so going below 0
    // wraps to the last line.
    if (nonZero(Game.keyPressed[constants[0]] ? 1 : 0) && isNegative(cursor -= constants[4])) {
      cursor = Texts.rowNames.length - constants[4];
    }
    // keyPressed[8] moves it forward and wraps to 0 at rowNames.length.
    if (nonZero(Game.keyPressed[constants[33]] ? 1 : 0) && intAtLeast(cursor += constants[4], Texts.rowNames.length)) {
      cursor = constants[1];
    }
    // On the name line, the field's button is the active third button and the field gets its tick.
    if (isZero(cursor)) {
      thirdButton = menu.menu;
      menu.tick();
    }
    if (intsEqual(cursor, constants[4])) {
      // keyPressed[4] and keyPressed[6] step the row down and up, wrapping within Texts.labelsA;
      // the render tables only have rows 0 and 1.
      if (nonZero(Game.keyPressed[constants[2]] ? 1 : 0) && isNegative(row -= constants[4])) {
        row = Texts.labelsA.length - constants[4];
      }
      if (nonZero(Game.keyPressed[constants[34]] ? 1 : 0)
          && intGreater(row += constants[4], Texts.labelsA.length - constants[4])) {
        row = constants[1];
      }
      // No third button while the row line has focus.
      thirdButton = null;
    }
    if (intsEqual(cursor, constants[0])) {
      // The column wraps on the length of labelsB[0] whatever the current row is.
      if (nonZero(Game.keyPressed[constants[2]] ? 1 : 0) && isNegative(column -= constants[4])) {
        column = Texts.labelsB[constants[1]].length - constants[4];
      }
      if (nonZero(Game.keyPressed[constants[34]] ? 1 : 0)
          && intGreater(column += constants[4], Texts.labelsB[constants[1]].length - constants[4])) {
        column = constants[1];
      }
    }
    // A touch on the name field strip (x from viewLeft + 5, y from viewTop + 65, full field
    // height) puts focus back on the name line.
    if (nonZero(Game.pointerActive ? 1 : 0) && nonZero(Game.isTouchInRect(World.viewLeft + constants[35],
        World.viewTop + constants[36], World.viewWidth - constants[35], Screen.fieldHeight) ? 1 : 0)) {
      cursor = constants[1];
    }
    // The parent handles button input only after the cursor and third button are settled for this
    // frame.
    super.updateButtons();
    // Selection state is cleared and then reset after every update, so a key press is acted on
    // only once.
    Game.clearSelectionState();
    Game.resetSelectionState();
  }

  @Override
  public final void render(ScaledGraphics graphics) {
    // Stays 0 and is added to the log line if drawing fails.
    int step = constants[1];
    try {
      // Order sets the layering: background, view frame, preview sprite, arrows, option labels,
      // name field, then the shared buttons on top.
      Game.drawBackground(graphics);
      UiKit.drawFrame(World.viewLeft, World.viewTop, World.viewWidth, World.viewHeight, graphics);
      // Option lines are 40 apart, or 20 on 128-wide screens.
      int lineHeight = constants[37];
      if (intsEqual(Game.screenWidth, constants[14])) {
        lineHeight = constants[38];
      }
      // The head depends on row and column, while body and legs depend only on row; e.g. row 0,
      // column 3 gives parts 28, 9 and 10.
      int headIndex = tileGrid[row][column];
      int bodyIndex = tileIndexA[row];
      int legsIndex = tileIndexB[row];
      Animation head = World.parts[headIndex];
      Animation body = World.parts[bodyIndex];
      Animation legs = World.parts[legsIndex];
      int centerX = Game.screenWidth / constants[0];
      int baseY = World.viewTop + constants[39];
      // Preview figure: each part's frame index, x offset and y offset come from the offset table
      SpriteStore.drawFrame(graphics, body.handlers[GameObject.partOffsets[constants[1]][constants[4]][constants[1]]].imageId,
          centerX + GameObject.partOffsets[constants[1]][constants[4]][constants[4]]
              + body.handlers[GameObject.partOffsets[constants[1]][constants[4]][constants[1]]].offsetX,
          baseY - GameObject.partOffsets[constants[1]][constants[4]][constants[0]]
              + body.handlers[GameObject.partOffsets[constants[1]][constants[4]][constants[1]]].offsetY,
          constants[1], constants[1]);
      // Legs use offset entry [0][2]; y subtracts the table offset and then adds the frame's own
      // offset.
      SpriteStore.drawFrame(graphics, legs.handlers[GameObject.partOffsets[constants[1]][constants[0]][constants[1]]].imageId,
          centerX + GameObject.partOffsets[constants[1]][constants[0]][constants[4]]
              + legs.handlers[GameObject.partOffsets[constants[1]][constants[0]][constants[1]]].offsetX,
          baseY - GameObject.partOffsets[constants[1]][constants[0]][constants[0]]
              + legs.handlers[GameObject.partOffsets[constants[1]][constants[0]][constants[1]]].offsetY,
          constants[1], constants[1]);
      // The head is drawn last so it sits over body and legs.
      SpriteStore.drawFrame(graphics, head.handlers[GameObject.partOffsets[constants[1]][constants[1]][constants[1]]].imageId,
          centerX + GameObject.partOffsets[constants[1]][constants[1]][constants[4]]
              + head.handlers[GameObject.partOffsets[constants[1]][constants[1]][constants[1]]].offsetX,
          baseY - GameObject.partOffsets[constants[1]][constants[1]][constants[0]]
              + head.handlers[GameObject.partOffsets[constants[1]][constants[1]][constants[1]]].offsetY,
          constants[1], constants[1]);
      // The focus arrows are drawn only when pointer mode is off.
      if (isZero(Game.pointerHeld ? 1 : 0)) {
        for (int item = constants[1]; !intAtLeast(item, Texts.rowNames.length); ++item) {
          if (intsEqual(cursor, item)) {
            // Lines after the first are raised 5 pixels (constants[40] is -5).
            int extraOffset = isPositive(item) ? constants[40] : constants[1];
            int arrowImage = constants[41];
            // Left arrow at viewLeft + 10, shifted by 1 while frameCount % 7 is above 3 (four of
            // every seven frames).
            int leftX = World.viewLeft + constants[13]
                + (intGreater(Game.frameCount % constants[42], constants[7]) ? constants[4] : constants[1]);
            // y = viewTop + 76 + item * lineHeight + extraOffset; e.g. item 2 with 40-pixel lines
            // gives viewTop + 151.
            SpriteStore.drawFrame(graphics, arrowImage, leftX, World.viewTop + constants[43] + item * lineHeight + extraOffset,
                constants[0], Backgrounds.zeta);
            arrowImage = constants[41];
            // The right arrow is 15 in from the view's right edge, moves the opposite way and is
            // drawn with transform 0 instead of 2.
            int rightX = World.viewLeft + World.viewWidth - constants[44];
            rightX -= intGreater(Game.frameCount % constants[42], constants[7]) ? constants[4] : constants[1];
            SpriteStore.drawFrame(graphics, arrowImage, rightX, World.viewTop + constants[43] + item * lineHeight + extraOffset,
                constants[1], Backgrounds.zeta);
          }
        }
      }

      // In pointer mode the buttons show the chosen labels as captions; otherwise the labels are
      // drawn as plain text.
      if (nonZero(Game.pointerHeld ? 1 : 0)) {
        backButton.caption = Texts.labelsA[row];
        backButton.paint(graphics);
        nextButton.caption = Texts.labelsB[row][column];
        nextButton.paint(graphics);
        "".length();
        if (" ".length() << (" ".length() << " ".length()) < 0) {
          return;
        }
      } else {
        // Frames are always drawn; the focused selector also gets a filled background and a frame
        // redrawn over it.
        UiKit.drawFrameAlt(backButton.posX, backButton.posY, backButton.width, backButton.height, graphics);
        if (intsEqual(cursor, constants[4])) {
          graphics.setColor(UiKit.altFillColor);
          graphics.fillScaledRect(backButton.posX, backButton.posY, backButton.width, backButton.height);
          UiKit.drawFrameAlt(backButton.posX, backButton.posY, backButton.width, backButton.height, graphics);
        }

        UiKit.drawFrameAlt(nextButton.posX, nextButton.posY, nextButton.width, nextButton.height, graphics);
        if (intsEqual(cursor, constants[0])) {
          graphics.setColor(UiKit.altFillColor);
          graphics.fillScaledRect(nextButton.posX, nextButton.posY, nextButton.width, nextButton.height);
          UiKit.drawFrameAlt(nextButton.posX, nextButton.posY, nextButton.width, nextButton.height, graphics);
        }

        // Both labels start at viewLeft + 85; the row label is one line below viewTop + 66 and the
        // column label two lines below.
        Fonts.regular.drawString(graphics, Texts.labelsA[row], World.viewLeft + constants[45],
            World.viewTop + constants[46] + lineHeight * constants[4], constants[0]);
        Fonts.regular.drawString(graphics, Texts.labelsB[row][column], World.viewLeft + constants[45],
            World.viewTop + constants[46] + lineHeight * constants[0], constants[0]);
      }

      // Re-centred every frame so width changes made in the constructor are applied.
      menu.x = World.viewLeft + World.viewWidth / constants[0] - menu.width / constants[0];
      menu.y = World.viewTop + constants[21];
      menu.hint = Texts.titleText;
      menu.paint(graphics);
      // Shared buttons are painted after the screen's own content.
      super.render(graphics);
      // Colour goes back to 0 for whatever draws next.
      graphics.setColor(constants[1]);
    } catch (Exception error) {
      // Any drawing failure is logged and swallowed, so the frame ends early without stopping the
      // game loop.
      byte[] message = new byte[constants[47]];
      message[constants[1]] = (byte) constants[1];
      message[constants[4]] = (byte) constants[48];
      message[constants[0]] = (byte) constants[1];
      message[constants[7]] = (byte) constants[49];
      message[constants[2]] = (byte) constants[1];
      message[constants[35]] = (byte) constants[50];
      message[constants[34]] = (byte) constants[1];
      message[constants[42]] = (byte) constants[51];
      message[constants[33]] = (byte) constants[1];
      message[constants[12]] = (byte) constants[52];
      message[constants[13]] = (byte) constants[1];
      message[constants[3]] = (byte) constants[50];
      message[constants[53]] = (byte) constants[1];
      message[constants[54]] = (byte) constants[48];
      message[constants[55]] = (byte) constants[1];
      message[constants[44]] = (byte) constants[56];
      message[constants[57]] = (byte) constants[1];
      message[constants[58]] = (byte) constants[51];
      message[constants[59]] = (byte) constants[1];
      message[constants[60]] = (byte) constants[49];
      message[constants[38]] = (byte) constants[1];
      message[constants[61]] = (byte) constants[62];
      message[constants[63]] = (byte) constants[1];
      message[constants[9]] = (byte) constants[64];
      message[constants[10]] = (byte) constants[1];
      message[constants[11]] = (byte) constants[49];
      message[constants[5]] = (byte) constants[1];
      message[constants[6]] = (byte) constants[47];
      message[constants[8]] = (byte) constants[1];
      message[constants[65]] = (byte) constants[66];
      message[constants[27]] = (byte) constants[1];
      message[constants[67]] = (byte) constants[51];
      message[constants[68]] = (byte) constants[1];
      message[constants[69]] = (byte) constants[70];
      message[constants[71]] = (byte) constants[1];
      message[constants[31]] = (byte) constants[72];
      message[constants[73]] = (byte) constants[1];
      message[constants[74]] = (byte) constants[52];
      message[constants[75]] = (byte) constants[1];
      message[constants[76]] = (byte) constants[37];
      message[constants[37]] = (byte) constants[1];
      message[constants[77]] = (byte) constants[77];
      message[constants[78]] = (byte) constants[1];
      message[constants[79]] = (byte) constants[80];
      message[constants[81]] = (byte) constants[1];
      message[constants[20]] = (byte) constants[68];
      // The decoded message with step appended goes to standard output, followed by the stack
      // trace.
      System.out.println(String.valueOf(new StringBuilder(StringDecoder.pairsToString(message)).append(step)));
      error.printStackTrace();
      return;
    }
    "".length();
    if (-"  ".length() >= 0) {
      return;
    }
  }

  @Override
  public final void handleCommand(int command, Object source) {
    // (4 ^ 121) << 6 = 125 << 6 = 8000, firstButton's command; only this branch sends anything.
    if (intsDiffer(command, (4 ^ 121) << ("   ".length() << " ".length()))) {
      // 1665 + 5406 - 4312 + 5242 = 8001, secondButton's command.
      if (intsDiffer(command, 1665 + 5406 - 4312 + 5242)) {
        // Addition binds tighter than the shift: (1779 + 3649 - 3684 + 2257) << 1 = 4001 << 1 =
        // 8002, backButton's command.
        if (intsDiffer(command, 1779 + 3649 - 3684 + 2257 << " ".length())) {
          // 5537 + 992 - 3659 + 5133 = 8003, nextButton's command; any other value does nothing.
          if (intsDiffer(command, 5537 + 992 - 3659 + 5133)) {
            "".length();
            if (" ".length() < 0) {
              return;
            }
          } else {
            // Tapping the column selector also gives it keyboard focus.
            this.lastCursor = constants[0];
            cursor = constants[0];
            // Both values were just set to 2, so the test holds and column advances, wrapping past
            // labelsB[0].length - 1 to 0.
            if (intsEqual(this.lastCursor, cursor)
                && intGreater(column += constants[4], Texts.labelsB[constants[1]].length - constants[4])) {
              column = constants[1];
            }
          }
        } else {
          // The row selector takes focus and steps row back by one, wrapping to labelsA.length - 1
          // below 0.
          this.lastCursor = constants[4];
          cursor = constants[4];
          if (intsEqual(this.lastCursor, cursor) && isNegative(row -= constants[4])) {
            row = Texts.labelsA.length - constants[4];
            return;
          }
        }
      } else if (nonZero(CharacterSelect.randomTile().allEmpty ? 1 : 0)) {
        // randomTile() is fetched again for each branch; when its allEmpty flag is set, the
        // loading screen opens instead.
        Game.loadingScreen.show();
      } else {
        CharacterSelect.randomTile().show();
      }
    } else {
      // Sends the typed name, the row and the head part index; e.g. row 1, column 2 sends 24 from
      // the second grid row.
      PacketSender.getInstance().sendTextByte(menu.getText(), row, tileGrid[row][column]);
    }
  }

  /**
   * Polls the server until a session has been set up, reading the news lines,
   * the entry list and the server table.
   */
  public static void runNetworkLoop() {
    "".length();
    if (" ".length() > " ".length()) {
      return;
    }
    // The loop runs only while finished is true; the successful path clears it and the next check
    // ends the loop.
    while (!isZero(finished ? 1 : 0)) {
      try {
        // The exit prompt is shown before each wait until a greeting has gone out.
        if (isZero(greetingSent ? 1 : 0)) {
          Game.showExitPrompt();
        }
        // Waits about three seconds between attempts, including the first.
        Thread.sleep(3120L);
        byte[] hostBytes = new byte[constants[27]];
        hostBytes[constants[1]] = (byte) constants[1];
        hostBytes[constants[4]] = (byte) constants[82];
        hostBytes[constants[0]] = (byte) constants[1];
        hostBytes[constants[7]] = (byte) constants[39];
        hostBytes[constants[2]] = (byte) constants[1];
        hostBytes[constants[35]] = (byte) constants[83];
        hostBytes[constants[34]] = (byte) constants[1];
        hostBytes[constants[42]] = (byte) constants[47];
        hostBytes[constants[33]] = (byte) constants[1];
        hostBytes[constants[12]] = (byte) constants[84];
        hostBytes[constants[13]] = (byte) constants[1];
        hostBytes[constants[3]] = (byte) constants[85];
        hostBytes[constants[53]] = (byte) constants[1];
        hostBytes[constants[54]] = (byte) constants[86];
        hostBytes[constants[55]] = (byte) constants[1];
        hostBytes[constants[44]] = (byte) constants[47];
        hostBytes[constants[57]] = (byte) constants[1];
        hostBytes[constants[58]] = (byte) constants[86];
        hostBytes[constants[59]] = (byte) constants[1];
        hostBytes[constants[60]] = (byte) constants[87];
        hostBytes[constants[38]] = (byte) constants[1];
        hostBytes[constants[61]] = (byte) constants[88];
        hostBytes[constants[63]] = (byte) constants[1];
        hostBytes[constants[9]] = (byte) constants[47];
        hostBytes[constants[10]] = (byte) constants[1];
        hostBytes[constants[11]] = (byte) constants[39];
        hostBytes[constants[5]] = (byte) constants[1];
        hostBytes[constants[6]] = (byte) constants[83];
        hostBytes[constants[8]] = (byte) constants[1];
        hostBytes[constants[65]] = (byte) constants[82];
        // The host and port come from fixed tables; the socket is closed at the end of each pass
        // by try-with-resources, which also closes its streams.
        String host = StringDecoder.pairsToString(hostBytes);
        int port = constants[89];
        try (Socket socket = NetUtil.openSocket(host, port)) {
          OutputStream outputStream = socket.getOutputStream();
          // Autoflush is on (1 != 0), so each println is sent at once.
          PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
              constants[4] != 0);
          InputStream inputStream = socket.getInputStream();
          BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
          // The greeting is sent on every connection until authentication succeeds.
          if (isZero(authenticated ? 1 : 0)) {
            writer.println(AccountScreen.greeting);
            greetingSent = constants[4] != 0;
          }
          // A closed connection makes readLine return null and trim throw, which lands in the
          // outer catch and its dialog.
          String status = reader.readLine().trim();
          byte[] okBytes = new byte[constants[0]];
          okBytes[constants[1]] = (byte) constants[1];
          okBytes[constants[4]] = (byte) constants[82];
          // authenticated is recomputed on every pass, so a later mismatch clears it and brings
          // back the greeting.
          authenticated = status.equals(StringDecoder.pairsToString(okBytes));
          if (nonZero(authenticated ? 1 : 0)) {
            String title = reader.readLine();
            // After the title, the reply holds a line count and then that many body lines, each
            // followed by the decoded separator; a count that is not a number goes to the outer
            // catch.
            int lineCount = Integer.parseInt(reader.readLine());
            StringBuffer body = new StringBuffer();
            for (int line = constants[1]; !intAtLeast(line, lineCount); line++) {
              StringBuffer appended = body.append(reader.readLine());
              byte[] lineBreak = new byte[constants[0]];
              lineBreak[constants[1]] = (byte) constants[1];
              lineBreak[constants[4]] = (byte) constants[13];
              appended.append(StringDecoder.pairsToString(lineBreak));
            }
            // Title, body and footer are added to serverMessages as three separate elements.
            String footer = reader.readLine();
            ServerConnectScreen.serverMessages.addElement(title);
            ServerConnectScreen.serverMessages.addElement(body.toString());
            ServerConnectScreen.serverMessages.addElement(footer);
            // The server table line comes before the entry line in the reply.
            String serverData = reader.readLine();
            String entryData = reader.readLine();
            byte[] entrySeparator = new byte[constants[0]];
            entrySeparator[constants[1]] = (byte) constants[1];
            entrySeparator[constants[4]] = (byte) constants[81];
            // Entries are split on the decoded separator and trimmed before being appended.
            String[] entryParts = MainController.split(entryData, StringDecoder.pairsToString(entrySeparator));
            for (int index = constants[1]; !intAtLeast(index, entryParts.length); index++) {
              entries.addElement(entryParts[index].trim());
            }
            // Any dialog still open is cleared before the server table is parsed.
            Game.activeDialog = null;
            try {
              byte[] serverSeparator = new byte[constants[0]];
              serverSeparator[constants[1]] = (byte) constants[1];
              serverSeparator[constants[4]] = (byte) constants[81];
              // The new table is built in local arrays, so MainMidlet keeps its old arrays if any
              // record fails to parse.
              String[] servers = MainController.split(serverData, StringDecoder.pairsToString(serverSeparator));
              String[] newNames = new String[servers.length];
              String[] newValues = new String[servers.length];
              short[] newSizes = new short[servers.length];
              byte[] newKinds = new byte[servers.length];
              int[] newIds = new int[servers.length];
              // Each record needs at least four fields: name, value, a short size and a byte kind;
              // a missing field or a bad number jumps to the error dialog.
              for (int index = constants[1]; !intAtLeast(index, servers.length); index++) {
                String server = servers[index].trim();
                byte[] fieldSeparator = new byte[constants[0]];
                fieldSeparator[constants[1]] = (byte) constants[1];
                fieldSeparator[constants[4]] = (byte) constants[80];
                String[] fields = MainController.split(server, StringDecoder.pairsToString(fieldSeparator));
                newNames[index] = fields[constants[1]];
                newValues[index] = fields[constants[4]];
                newSizes[index] = Short.parseShort(fields[constants[0]]);
                newKinds[index] = Byte.parseByte(fields[constants[7]]);
                // The id is just the record's position in this reply.
                newIds[index] = index;
              }
              // The five arrays are published together once every record has parsed.
              MainMidlet.names = newNames;
              MainMidlet.values = newValues;
              MainMidlet.sizes = newSizes;
              MainMidlet.kinds = newKinds;
              MainMidlet.ids = newIds;
              // Rebuild, preload, reset and the loading screen run only after all five arrays are
              // filled. A parse failure leaves the list arrays as they were and skips these
              // steps.
              MainMidlet.saveData();
              Storage.deleteAllStores();
              Game.initScreens();
              Game.loadingScreen.show();
              // Clearing the flag ends the network loop after this pass.
              finished = constants[1] != 0;
            } catch (Exception parseError) {
              byte[] errorText = new byte[constants[39]];
              errorText[constants[1]] = (byte) constants[1];
              errorText[constants[4]] = (byte) constants[43];
              errorText[constants[0]] = (byte) constants[27];
              errorText[constants[7]] = (byte) constants[90];
              errorText[constants[2]] = (byte) constants[1];
              errorText[constants[35]] = (byte) constants[70];
              errorText[constants[34]] = (byte) constants[1];
              errorText[constants[42]] = (byte) constants[68];
              errorText[constants[33]] = (byte) constants[1];
              errorText[constants[12]] = (byte) constants[91];
              errorText[constants[13]] = (byte) constants[1];
              errorText[constants[3]] = (byte) constants[92];
              errorText[constants[53]] = (byte) constants[1];
              errorText[constants[54]] = (byte) constants[51];
              errorText[constants[55]] = (byte) constants[1];
              errorText[constants[44]] = (byte) constants[19];
              errorText[constants[57]] = (byte) constants[1];
              errorText[constants[58]] = (byte) constants[68];
              errorText[constants[59]] = (byte) constants[1];
              errorText[constants[60]] = (byte) constants[19];
              errorText[constants[38]] = (byte) constants[1];
              errorText[constants[61]] = (byte) constants[51];
              errorText[constants[63]] = (byte) constants[1];
              errorText[constants[9]] = (byte) constants[72];
              errorText[constants[10]] = (byte) constants[1];
              errorText[constants[11]] = (byte) constants[56];
              errorText[constants[5]] = (byte) constants[1];
              errorText[constants[6]] = (byte) constants[68];
              errorText[constants[8]] = (byte) constants[1];
              errorText[constants[65]] = (byte) constants[93];
              errorText[constants[27]] = (byte) constants[1];
              errorText[constants[67]] = (byte) constants[94];
              errorText[constants[68]] = (byte) constants[1];
              errorText[constants[69]] = (byte) constants[64];
              errorText[constants[71]] = (byte) constants[1];
              errorText[constants[31]] = (byte) constants[56];
              errorText[constants[73]] = (byte) constants[1];
              errorText[constants[74]] = (byte) constants[68];
              errorText[constants[75]] = (byte) constants[1];
              errorText[constants[76]] = (byte) constants[93];
              errorText[constants[37]] = (byte) constants[1];
              errorText[constants[77]] = (byte) constants[50];
              errorText[constants[78]] = (byte) constants[1];
              errorText[constants[79]] = (byte) constants[49];
              errorText[constants[81]] = (byte) constants[1];
              errorText[constants[20]] = (byte) constants[95];
              errorText[constants[47]] = (byte) constants[1];
              errorText[constants[96]] = (byte) constants[50];
              errorText[constants[97]] = (byte) constants[1];
              errorText[constants[82]] = (byte) constants[49];
              // A parse failure shows a fixed message; finished stays true, so the whole request
              // is repeated after the next wait.
              Game.showDialog(StringDecoder.pairsToString(errorText));
            }
          } else {
            // On a rejected status, the next line from the server becomes the dialog text.
            Game.showDialog(reader.readLine());
          }
        } catch (Exception error) {
          // Connection and read failures are logged and reported with a fixed dialog, and the loop
          // tries again.
          error.printStackTrace();
          byte[] errorText = new byte[constants[87]];
          errorText[constants[1]] = (byte) constants[1];
          errorText[constants[4]] = (byte) constants[98];
          errorText[constants[0]] = (byte) constants[1];
          errorText[constants[7]] = (byte) constants[56];
          errorText[constants[2]] = (byte) constants[1];
          errorText[constants[35]] = (byte) constants[99];
          errorText[constants[34]] = (byte) constants[1];
          errorText[constants[42]] = (byte) constants[72];
          errorText[constants[33]] = (byte) constants[1];
          errorText[constants[12]] = (byte) constants[100];
          errorText[constants[13]] = (byte) constants[1];
          errorText[constants[3]] = (byte) constants[68];
          errorText[constants[53]] = (byte) constants[1];
          errorText[constants[54]] = (byte) constants[52];
          errorText[constants[55]] = (byte) constants[1];
          errorText[constants[44]] = (byte) constants[56];
          errorText[constants[57]] = (byte) constants[27];
          errorText[constants[58]] = (byte) constants[101];
          errorText[constants[59]] = (byte) constants[1];
          errorText[constants[60]] = (byte) constants[68];
          errorText[constants[38]] = (byte) constants[1];
          errorText[constants[61]] = (byte) constants[102];
          errorText[constants[63]] = (byte) constants[27];
          errorText[constants[9]] = (byte) constants[103];
          errorText[constants[10]] = (byte) constants[1];
          errorText[constants[11]] = (byte) constants[52];
          errorText[constants[5]] = (byte) constants[1];
          errorText[constants[6]] = (byte) constants[68];
          errorText[constants[8]] = (byte) constants[1];
          errorText[constants[65]] = (byte) constants[72];
          errorText[constants[27]] = (byte) constants[27];
          errorText[constants[67]] = (byte) constants[104];
          errorText[constants[68]] = (byte) constants[1];
          errorText[constants[69]] = (byte) constants[70];
          errorText[constants[71]] = (byte) constants[1];
          errorText[constants[31]] = (byte) constants[68];
          errorText[constants[73]] = (byte) constants[1];
          errorText[constants[74]] = (byte) constants[52];
          errorText[constants[75]] = (byte) constants[27];
          errorText[constants[76]] = (byte) constants[105];
          errorText[constants[37]] = (byte) constants[1];
          errorText[constants[77]] = (byte) constants[70];
          errorText[constants[78]] = (byte) constants[1];
          errorText[constants[79]] = (byte) constants[68];
          errorText[constants[81]] = (byte) constants[1];
          errorText[constants[20]] = (byte) constants[93];
          errorText[constants[47]] = (byte) constants[1];
          errorText[constants[96]] = (byte) constants[50];
          errorText[constants[97]] = (byte) constants[1];
          errorText[constants[82]] = (byte) constants[49];
          errorText[constants[39]] = (byte) constants[1];
          errorText[constants[83]] = (byte) constants[95];
          errorText[constants[106]] = (byte) constants[1];
          errorText[constants[84]] = (byte) constants[50];
          errorText[constants[85]] = (byte) constants[1];
          errorText[constants[86]] = (byte) constants[49];
          Game.showDialog(StringDecoder.pairsToString(errorText));
        }
      } catch (Exception ignored) {
        // Failures outside the socket block, such as an interrupted sleep, are ignored and the
        // loop goes on.
        continue;
      }
      "".length();
      if (" ".length() << " ".length() > " ".length() << " ".length()) {
        return;
      }
    }
  }

  // Numeric constants are built from obfuscated expressions at class load.
  private static void initConstants() {
    // The table has 107 slots; all later index values below 107 depend on it being filled here.
    constants = new int[107];
    constants[0] = " ".length() << " ".length();
    // Both operands of & are (30 ^ 9) << 1 = 46, so 46 & ~46 gives 0.
    constants[1] = (0x1e ^ 9) << " ".length() & ~((0xb7 ^ 0xa0) << " ".length());
    constants[2] = " ".length() << (" ".length() << " ".length());
    constants[3] = 0x8f ^ 0xb8 ^ (0xb8 ^ 0xb7) << (" ".length() << " ".length());
    constants[4] = " ".length();
    constants[5] = ((0x43 ^ 0xe) << " ".length() ^ 39 + 14 - 2 + 100) << " ".length();
    constants[6] = 0x52 ^ 0x49;
    constants[7] = "   ".length();
    constants[8] = ((0x45 ^ 0x1a) << " ".length() ^ 52 + 66 - 45 + 112) << (" ".length() << " ".length());
    constants[9] = 186 + 108 - 140 + 55 ^ (0xa3 ^ 0xc0) << " ".length();
    constants[10] = "   ".length() << "   ".length();
    constants[11] = 0x2b ^ 0x32;
    constants[12] = 0xaf ^ 0xa6;
    constants[13] = (0x1c ^ 0x19) << " ".length();
    constants[14] = " ".length() << (0xab ^ 0xac);
    constants[15] = (58 + 34 - -57 + 16 ^ (0x25 ^ 0x70) << " ".length()) << "   ".length();
    constants[16] = (0x69 ^ 0x52 ^ (0xa ^ 0x3d) << " ".length()) << " ".length();
    constants[17] = (0x37 ^ 0x68) << " ".length();
    constants[18] = (0x93 ^ 0xa4) << (" ".length() << " ".length());
    constants[19] = ((0x6e ^ 0x51) << " ".length() ^ (0x67 ^ 0)) << (" ".length() << " ".length());
    constants[20] = (0x4f ^ 0x6e) << (" ".length() << " ".length()) ^ 61 + 42 - 90 + 156;
    constants[21] = (0xf ^ 0x10) << " ".length();
    constants[22] = ((0x72 ^ 0x39) << " ".length() ^ 135 + 28 - 109 + 99) << (" ".length() << " ".length());
    // 235 ^ 150 = 125, and 125 << 6 = 8000.
    constants[23] = (104 + 122 - 74 + 83 ^ (0x15 ^ 0x5e) << " ".length()) << ("   ".length() << " ".length());
    // 6166 + 4045 - 7866 + 5656 = 8001.
    constants[24] = 6166 + 4045 - 7866 + 5656;
    // The sum 2795 + 1308 - 822 + 720 = 4001 is shifted left by one to give 8002.
    constants[25] = 828 + 932 - 876 + 1911 + (207 + 31 - -67 + 22 << (" ".length() << " ".length()))
        - (197 + 341 - 364 + 237 << " ".length())
        + ((0x87 ^ 0xaa) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
    constants[26] = (0x50 ^ 0x73) << " ".length();
    constants[27] = (0x33 ^ 0x3c) << " ".length();
    // 2165 + 2775 - 1152 + 4215 = 8003.
    constants[28] = 1691 + 1667 - 1642 + 449 + (964 + 833 - 1436 + 2414) - ((8 ^ 1) << (0x30 ^ 0x37))
        + (3045 + 814 - 601 + 957);
    constants[29] = (0x1b ^ 0x1e) << ("   ".length() << " ".length());
    constants[30] = (0x33 ^ 0x6e ^ (0x54 ^ 0x5f) << "   ".length())
        << ((0xb1 ^ 0xa0) << (" ".length() << " ".length()) ^ (0x87 ^ 0xc6));
    constants[31] = 0xb5 ^ 0x96;
    constants[32] = ((0x1f ^ 6) << "   ".length() ^ 190 + 134 - 221 + 92) << "   ".length();
    constants[33] = " ".length() << "   ".length();
    constants[34] = "   ".length() << " ".length();
    constants[35] = 0x8d ^ 0x88;
    constants[36] = 0x7d ^ 0x70 ^ (0x53 ^ 0x40) << (" ".length() << " ".length());
    constants[37] = ((0x3c ^ 0x2b) << (" ".length() << " ".length()) ^ (0xe6 ^ 0xbf)) << "   ".length();
    constants[38] = (0x22 ^ 0x27) << (" ".length() << " ".length());
    constants[39] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x1b ^ 0x12)) << " ".length();
    constants[40] = -((0x54 ^ 1) << " ".length() ^ 126 + 7 - -25 + 17);
    constants[41] = 572 + 472 - 742 + 459 + (811 + 820 - 1538 + 798) - (820 + 753 - 1000 + 740)
        + (52 + 149 - -96 + 28 << " ".length());
    constants[42] = 0x4b ^ 0x4c;
    constants[43] = (99 + 78 - 122 + 76 ^ (0x7e ^ 0x77) << (" ".length() << (" ".length() << " ".length())))
        << (" ".length() << " ".length());
    constants[44] = 0xc ^ 3;
    constants[45] = 0x1a ^ 0x4f;
    constants[46] = (0x6d ^ 0x4c) << " ".length();
    constants[47] = (0x20 ^ 0x37) << " ".length();
    constants[48] = 0x85 ^ 0xbe ^ (0x99 ^ 0x96) << "   ".length();
    constants[49] = ((0x2a ^ 0x3d) << " ".length() ^ (0x1e ^ 9)) << " ".length();
    constants[50] = 0x71 ^ 0x14;
    constants[51] = 0x63 ^ 2;
    constants[52] = ("   ".length() ^ (0x22 ^ 0x2d) << " ".length()) << (" ".length() << " ".length());
    constants[53] = "   ".length() << (" ".length() << " ".length());
    constants[54] = 0x4a ^ 0x53 ^ (0x24 ^ 0x21) << (" ".length() << " ".length());
    constants[55] = (0xc0 ^ 0xc7) << " ".length();
    constants[56] = ((0x6c ^ 0x3d) << " ".length() ^ 131 + 124 - 96 + 16) << "   ".length();
    constants[57] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[58] = 0x40 ^ 0x51;
    constants[59] = (0xb3 ^ 0xba) << " ".length();
    constants[60] = 0x58 ^ 0x4b;
    constants[61] = 0x5e ^ 0x4b;
    constants[62] = (0x55 ^ 0x20) << " ".length() ^ 157 + 83 - 108 + 53;
    constants[63] = (0x86 ^ 0x8d) << " ".length();
    constants[64] = 0x12 ^ 0x71;
    constants[65] = 25 + 63 - 47 + 108 ^ (0x70 ^ 0x61) << "   ".length();
    constants[66] = (0xd6 ^ 0xb1 ^ "   ".length() << (0x20 ^ 0x25))
        << (" ".length() << (" ".length() << " ".length()));
    constants[67] = 0x8f ^ 0xac ^ (0x73 ^ 0x7c) << (" ".length() << " ".length());
    constants[68] = " ".length() << (7 ^ 2);
    constants[69] = 67 + 47 - 85 + 102 ^ (0xf2 ^ 0xa3) << " ".length();
    constants[70] = 0xe3 ^ 0x8a;
    constants[71] = (0x5b ^ 0x44 ^ (0xb8 ^ 0xbf) << " ".length()) << " ".length();
    constants[72] = (0x1f ^ 0x28) << " ".length();
    constants[73] = (0x46 ^ 0x4f) << (" ".length() << " ".length());
    constants[74] = 0x4c ^ 0x69;
    constants[75] = (0xbc ^ 0xaf) << " ".length();
    constants[76] = 202 + 209 - 254 + 70 ^ (0x76 ^ 0x47) << (" ".length() << " ".length());
    constants[77] = 0 ^ 0x29;
    constants[78] = (0xbe ^ 0xab) << " ".length();
    constants[79] = 0x95 ^ 0xbe;
    constants[80] = ((0x48 ^ 0x5d) << "   ".length() ^ 57 + 29 - -68 + 27) << " ".length();
    constants[81] = (0x78 ^ 0x73) << (" ".length() << " ".length());
    constants[82] = 0x77 ^ 0x46;
    constants[83] = 0xb6 ^ 0x8d ^ " ".length() << "   ".length();
    constants[84] = 0x34 ^ 1;
    constants[85] = (0xa8 ^ 0xbb ^ " ".length() << "   ".length()) << " ".length();
    constants[86] = (0x2d ^ 0x2a) << "   ".length() ^ (0x22 ^ 0x2d);
    constants[87] = (0 + 83 - -61 + 3 ^ (0x22 ^ 7) << (" ".length() << " ".length())) << "   ".length();
    constants[88] = 0x15 ^ 0x2c;
    constants[89] = 2564 + 3004 - 5314 + 3079 << " ".length();
    constants[90] = -(0x9c ^ 0x83 ^ (0x5b ^ 0x40) << " ".length());
    constants[91] = (52 + 95 - 127 + 107 ^ (0x2f ^ 0x36) << (" ".length() << " ".length()))
        << (" ".length() << " ".length());
    constants[92] = 0x34 ^ 0x5b;
    constants[93] = 0x71 ^ 2;
    constants[94] = -(0x70 ^ 0x6f);
    constants[95] = (0x82 ^ 0xb9) << " ".length();
    constants[96] = 0xaa ^ 0x85;
    constants[97] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[98] = 0x41 ^ 0x32 ^ (0x22 ^ 0x25) << "   ".length();
    constants[99] = -(0x9b ^ 0x97);
    constants[100] = 0x42 ^ 0x25;
    constants[101] = -(0x35 ^ 0x2e ^ (0x97 ^ 0x84) << " ".length());
    constants[102] = 0x5f ^ 0x46 ^ (0x19 ^ 0x20) << " ".length();
    constants[103] = -(0x63 ^ 0x22);
    constants[104] = -(0x24 ^ 0x29 ^ (0x54 ^ 0x45) << " ".length());
    constants[105] = -((0xb8 ^ 0xad) << "   ".length() ^ 35 + 79 - 7 + 34);
    constants[106] = (163 + 115 - 143 + 68 ^ (0xd7 ^ 0xb4) << " ".length()) << (" ".length() << " ".length());
  }

  /**
   * Each helper down to intsDiffer returns the result of one comparison and has no side effects;
   * boolean flags reach nonZero and isZero as 1 or 0.
   */
  private static boolean intsEqual(int first, int second) {
    return first == second;
  }

  private static boolean intAtLeast(int first, int second) {
    return first >= second;
  }

  private static boolean intGreater(int first, int second) {
    return first > second;
  }

  private static boolean notNull(Object value) {
    return value != null;
  }

  private static boolean isNull(Object value) {
    return value == null;
  }

  private static boolean nonZero(int value) {
    return value != 0;
  }

  private static boolean isZero(int value) {
    return value == 0;
  }

  private static boolean isNegative(int value) {
    return value < 0;
  }

  private static boolean isPositive(int value) {
    return value > 0;
  }

  private static boolean intsDiffer(int first, int second) {
    return first != second;
  }

  /**
   * Puts every static field back to its default, including the constants table, so buildConstants
   * must run again before this class is used.
   */
  public static void clears() {
    instance = null;
    menu = null;
    row = 0;
    column = 0;
    cursor = 0;
    tileGrid = null;
    tileIndexA = null;
    tileIndexB = null;
    finished = false;
    authenticated = false;
    entries = null;
    greetingSent = false;
    // With the table null, the field initializer and every method that indexes constants would
    // throw until it is rebuilt.
    constants = null;
  }
}
