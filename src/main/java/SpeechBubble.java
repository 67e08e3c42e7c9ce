/*
 * Shows wrapped text in rounded bubbles that follow an actor on screen. It also runs a blocking
 * loop that polls a server over a socket for dialog lines, queued messages and an item table.
 * createBubble builds a bubble, claims the owner's bubble slot and adds it to Entity.primaryQueue.
 * step then tracks the owner and removes the bubble once its countdown ends or the owner's slot
 * points elsewhere, and handle paints it. Text with several pages keeps its paging state in the
 * static current, and onEvent replaces that bubble page by page. Every member reads the static
 * constants table, so the static initializer, or cinitclone after clears, has to run first.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Instances sit in Entity queues, while the statics are shared by every bubble and by the network
 * loop until clears resets them.
 */
public final class SpeechBubble extends Entity implements EventHandler {
    /**
     * Width used both to wrap the text, less constants[4], and to size the box in handle; it
     * starts from constants[0] and createBubble may override it.
     */
    private int width;
    /**
     * Steps left before step removes the bubble. It only counts down while positive, so a value
     * that starts at zero removes the bubble on the first step, and a negative one never triggers
     * removal by time.
     */
    private int countdown;
    /**
     * Added to every y drawn; step lowers it by one per step while it is above 1, so the bubble
     * slides into place over its first steps.
     */
    private int yOffset;
    /**
     * Text wrapped by Fonts.layoutFont; its length sets the box height and the number of rows
     * drawn.
     */
    private String[] lines;
    /**
     * This and screenY are copied from the owner on creation and again on every step, so the
     * bubble follows the actor.
     */
    private int screenX;
    private int screenY;
    /**
     * Height above the owner's point where the box is anchored: the owner's height plus
     * constants[4], refreshed each step. It holds the field default until step first runs.
     */
    private int anchorY;
    /**
     * Actor whose bubble slot this bubble claims; step compares owner.bubble with this to decide
     * removal.
     */
    private Actor owner;
    private boolean visible;
    /**
     * Index into pages of the piece this bubble shows.
     */
    private int pageIndex;
    /**
     * Every piece of a text with several pages; onEvent carries the same array into each following
     * bubble.
     */
    private String[] pages;
    /**
     * Command attached to a text with several pages; onEvent hands the same instance on to each
     * next page's bubble.
     */
    public Command sprite;
    /**
     * Bubble of the text now being paged; onEvent reads and replaces it, and it is null before
     * paging starts and after the last page.
     */
    public static SpeechBubble current;
    /**
     * runNetworkLoop repeats only while this is true; a successful item load reassigns it from
     * constants[1].
     */
    public static boolean stopped;
    /**
     * True once a server status line matched the expected text; while true the handshake line is
     * not sent on the next pass.
     */
    public static boolean connected;
    /**
     * Receives each trimmed message cut from the server's message line.
     */
    public static MessageQueue messageQueue;
    /**
     * Stays false until a handshake has been written; while false, each pass of runNetworkLoop
     * first calls Game.showRetry.
     */
    public static boolean needsReset;
    /**
     * Table that every size, index, colour and packed byte in the class is read from; filled by
     * initConstants.
     */
    private static int[] constants;

    static {
        // Registers the class and then fills constants and the message queue; both have to happen
        // before any other use of the class.
        Static.regClass(153);
        cinitclone();
    }

    /**
     * Defaults that createBubble may override: width from constants[0], plus the visible flag.
     */
    public SpeechBubble() {
        super();
        this.width = constants[0];
        this.visible = constants[1] != 0;
    }

    /**
     * Splits text on a separator that TextCodec packs from bytes, and shows the first piece in a
     * new bubble for owner.
     */
    public static void showText(String text, int countdown, Actor owner) {
        byte[] keyBytes = new byte[constants[2]];
        keyBytes[constants[1]] = (byte) constants[1];
        keyBytes[constants[3]] = (byte) constants[4];
        // The same byte pattern builds the separator that runNetworkLoop appends after each dialog
        // line it reads, so text joined that way splits here into one piece per joined line.
        String[] split = TextUtil.split(text, TextCodec.packBytesAsChars(keyBytes), constants[1]);
        // A single piece means no separator was found, so the bubble gets no command and current
        // is left as it was.
        if (intEquals(split.length, constants[3])) {
            createBubble(split[constants[1]], constants[5], owner);
            return;
        }
        // Text with several pages gets a command that advances through them.
        current = createBubble(split[constants[1]], constants[5], owner);
        // pageIndex takes the same index as the piece just shown, so the first advance in onEvent
        // shows the next one.
        current.pageIndex = constants[1];
        current.pages = split;
        // The command is created with constants[6], the only event id onEvent acts on, and with
        // current as its second argument.
        current.sprite = new Command(Texts.commandLabel, current, constants[6], null);
    }

    /**
     * Builds a bubble for owner, adds it to Entity.primaryQueue and returns it. owner must not be
     * null, because its position is read at once.
     */
    public static SpeechBubble createBubble(String text, int countdown, Actor owner) {
        SpeechBubble bubble;
        bubble = new SpeechBubble();
        // Text shorter than constants[4] characters gets width constants[7] instead of the
        // default.
        if (intLess(text.length(), constants[4])) {
            bubble.width = constants[7];
        }
        // Checked last so it wins over both earlier widths: a screen exactly constants[8] wide
        // always uses that width.
        if (intEquals(Game.screenWidth, constants[8])) {
            bubble.width = constants[8];
        }
        // Wrapping leaves constants[4] of the width free as margin inside the box.
        bubble.lines = Fonts.layoutFont.wrap(
            text,
            bubble.width - constants[4]
        );
        bubble.owner = owner;
        bubble.screenX = owner.screenX;
        bubble.screenY = owner.screenY;
        bubble.countdown = countdown;
        // Claiming the owner's slot makes an earlier bubble of this owner fail its refEquals
        // check, so that bubble removes itself at its next step.
        owner.bubble = bubble;
        // Starts offset by constants[9]; step then counts it down toward 1.
        bubble.yOffset = constants[9];
        Entity.primaryQueue.addElement(bubble);
        return bubble;
    }

    @Override
    public final void step() {
        if (isNotNull(this.owner)) {
            this.screenX = this.owner.screenX;
            this.screenY = this.owner.screenY;
            // Recomputed every step, so a change in the owner's height moves the box with it.
            this.anchorY = this.owner.height + constants[4];
        }
        if (isPositive(this.countdown)) {
            this.countdown -= constants[3];
        }
        if (intGreater(this.yOffset, constants[3])) {
            this.yOffset -= constants[3];
        }
        // && binds tighter than ||, so there are three alternatives: the owner holds a different
        // bubble, the owner holds none, or countdown is zero. With a null owner only the countdown
        // case can apply.
        if (isNotNull(this.owner)
            && isNotNull(this.owner.bubble)
            && !refEquals(this.owner.bubble, this)
            || isNotNull(this.owner)
            && !isNotNull(this.owner.bubble) || isZero(this.countdown)) {
            // Removal leaves owner.bubble as it is; onEvent clears it when a paged text ends.
            Entity.tertiaryQueue.removeElement(this);
            Entity.primaryQueue.removeElement(this);
        }
    }

    @Override
    public final void onEvent(int eventId, Object src) {
        // Only id constants[6], the one given to the Command in showText, advances the page.
        if (!intEquals(eventId, constants[6])) {
            return;
        }
        // Advance the bubble currently shown to its next page.
        int pageIndex = current.pageIndex;
        pageIndex++;
        // Example: with three pages, index 2 becomes 3, which is at least the length, so paging
        // ends instead of reading past the array.
        if (intAtLeast(pageIndex, current.pages.length)) {
            // Clearing the owner's slot makes the bubble on screen remove itself at its next step.
            current.owner.bubble = null;
            current = null;
            return;
        }
        // The new page takes the old bubble's remaining countdown, which step has been lowering
        // since that page appeared. If it already reached zero, the new page is removed on its
        // first step.
        SpeechBubble bubble = createBubble(
            current.pages[pageIndex],
            current.countdown,
            current.owner
        );
        // Pages and command move to the new bubble, and createBubble already claimed the owner's
        // slot, so the previous page removes itself on its next step.
        bubble.pageIndex = pageIndex;
        bubble.pages = current.pages;
        bubble.sprite = current.sprite;
        current = bubble;
    }

    /**
     * Blocks the calling thread in a sleep-and-connect loop. Each pass waits, opens a socket, may
     * send the handshake and reads a status line. On a match it reads dialog lines, a message line
     * and an item table, installs the items and resets stored data.
     */
    public static void runNetworkLoop() {
        // Polls the server until the item data has been received.
        while (!isZero(stopped ? 1 : 0)) {

            try {
                // needsReset stays false until a handshake has been written, so Game.showRetry
                // runs before every pass up to then.
                if (isZero(needsReset ? 1 : 0)) {
                    Game.showRetry();
                }
                // The pause also comes before the first attempt, so every pass, retries included,
                // waits 3120 ms.
                Thread.sleep(3120L);

                // Builds the address string for Connections.open by packing a byte array into
                // chars; it is rebuilt on every pass.
                byte[] urlBytes = new byte[constants[17]];
                urlBytes[constants[1]] = (byte) constants[1];
                urlBytes[constants[3]] = (byte) constants[18];
                urlBytes[constants[2]] = (byte) constants[1];
                urlBytes[constants[14]] = (byte) constants[19];
                urlBytes[constants[16]] = (byte) constants[1];
                urlBytes[constants[20]] = (byte) constants[21];
                urlBytes[constants[22]] = (byte) constants[1];
                urlBytes[constants[9]] = (byte) constants[23];
                urlBytes[constants[24]] = (byte) constants[1];
                urlBytes[constants[25]] = (byte) constants[26];
                urlBytes[constants[4]] = (byte) constants[1];
                urlBytes[constants[27]] = (byte) constants[28];
                urlBytes[constants[12]] = (byte) constants[1];
                urlBytes[constants[29]] = (byte) constants[30];
                urlBytes[constants[31]] = (byte) constants[1];
                urlBytes[constants[11]] = (byte) constants[23];
                urlBytes[constants[32]] = (byte) constants[1];
                urlBytes[constants[15]] = (byte) constants[30];
                urlBytes[constants[33]] = (byte) constants[1];
                urlBytes[constants[34]] = (byte) constants[35];
                urlBytes[constants[36]] = (byte) constants[1];
                urlBytes[constants[37]] = (byte) constants[38];
                urlBytes[constants[39]] = (byte) constants[1];
                urlBytes[constants[40]] = (byte) constants[23];
                urlBytes[constants[41]] = (byte) constants[1];
                urlBytes[constants[42]] = (byte) constants[19];
                urlBytes[constants[43]] = (byte) constants[1];
                urlBytes[constants[44]] = (byte) constants[21];
                urlBytes[constants[45]] = (byte) constants[1];
                urlBytes[constants[46]] = (byte) constants[18];
                String url = TextCodec.packBytesAsChars(urlBytes);
                // Try-with-resources closes the socket at the end of every pass, whether the pass
                // succeeds or throws, so each pass uses a new connection.
                try (Socket socket = Connections.open(
                         url,
                         constants[47]
                     );) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Auto-flush is on because constants[3] is 1, so println sends the handshake
                    // before the blocking readLine below waits for the reply.
                    PrintWriter writer = new PrintWriter(
                        new OutputStreamWriter(
                            outputStream,
                            StandardCharsets.UTF_8
                        ),
                        constants[3] != 0
                    );
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(
                        new InputStreamReader(
                            inputStream,
                            StandardCharsets.UTF_8
                        )
                    );
                    // The handshake goes out only while not connected, and sending it sets
                    // needsReset, which stops the showRetry calls on later passes.
                    if (isZero(connected ? 1 : 0)) {
                        writer.println(Session.handshakeLine);
                        needsReset = constants[3] != 0;
                    }
                    // A closed stream makes readLine return null and trim throw; the catch at the
                    // end of this try then shows its retry text.
                    String status = reader.readLine().trim();
                    byte[] statusKey = new byte[constants[2]];
                    statusKey[constants[1]] = (byte) constants[1];
                    statusKey[constants[3]] = (byte) constants[18];
                    // connected is reassigned on every pass, so a later status mismatch makes the
                    // next pass send the handshake again.
                    connected = status.equals(
                        TextCodec.packBytesAsChars(statusKey)
                    );

                    if (isNonZero(connected ? 1 : 0)) {
                        // After a matching status the reply is read strictly in this order: a
                        // dialog line, a count, that many lines, a closing line, the item table
                        // line and the message line.
                        String dialog = reader.readLine();
                        String line;
                        // A non-numeric count throws NumberFormatException, which the same catch
                        // takes as it does socket errors.
                        int count = Integer.parseInt(
                            reader.readLine()
                        );
                        StringBuffer sb = new StringBuffer();
                        int n = constants[1];
                        // Each counted line is followed by the separator showText splits on. With
                        // count 2 and lines a and b, the buffer holds a, separator, b, separator.
                        while (!intAtLeast(n, count)) {
                            sb.append(reader.readLine());
                            byte[] key = new byte[constants[2]];
                            key[constants[1]] = (byte) constants[1];
                            key[constants[3]] = (byte) constants[4];
                            sb.append(TextCodec.packBytesAsChars(key));
                            n++;
                        }
                        String enter = reader.readLine();
                        // Three entries are appended for each matching status: the dialog line,
                        // the joined lines and the closing line, in that order.
                        Responses.responseLines.addElement(dialog);
                        Responses.responseLines.addElement(sb.toString());
                        Responses.responseLines.addElement(enter);

                        line = reader.readLine();
                        String split = reader.readLine();
                        byte[] splitKey = new byte[constants[2]];
                        splitKey[constants[1]] = (byte) constants[1];
                        splitKey[constants[3]] = (byte) constants[48];
                        // The message line is cut on a separator packed from bytes, and each piece
                        // is trimmed before it is queued.
                        String[] messages = Tokenizer.split(split, TextCodec.packBytesAsChars(splitKey));
                        int k = constants[1];
                        while (!intAtLeast(k, messages.length)) {
                            SpeechBubble.messageQueue.addElement(messages[k].trim());
                            k++;
                        }
                        // Cleared before the table is parsed, so it stays cleared even if parsing
                        // fails.
                        Game.dialog = null;
                        try {
                            byte[] syncKey = new byte[constants[2]];
                            syncKey[constants[1]] = (byte) constants[1];
                            syncKey[constants[3]] = (byte) constants[48];
                            // The item table uses the same separator bytes as the message line;
                            // each piece is one item row.
                            String[] dataRows = Tokenizer.split(line, TextCodec.packBytesAsChars(syncKey));
                            // The arrays replace the old ones only once every row has parsed. A
                            // failure part way through leaves the old ones in place.
                            String[] newItemNames = new String[dataRows.length];
                            String[] newItemLabels = new String[dataRows.length];
                            short[] newItemFlags = new short[dataRows.length];
                            byte[] newItemTypes = new byte[dataRows.length];
                            int[] newItemIds = new int[dataRows.length];
                            int i = constants[1];
                            while (!intAtLeast(i, dataRows.length)) {
                                String entry = dataRows[i].trim();
                                byte[] entryKey = new byte[constants[2]];
                                entryKey[constants[1]] = (byte) constants[1];
                                entryKey[constants[3]] = (byte) constants[49];
                                // Each row needs at least four fields, since the last is read at
                                // index 3 (constants[14]). Fewer fields, a non-numeric value or a
                                // flag or type out of range throws into the catch below.
                                String[] part = Tokenizer.split(entry, TextCodec.packBytesAsChars(entryKey));
                                newItemNames[i] = part[constants[1]];
                                newItemLabels[i] = part[constants[3]];
                                newItemFlags[i] = Short.parseShort(part[constants[2]]);
                                newItemTypes[i] = Byte.parseByte(part[constants[14]]);
                                // Each id equals its row's position in dataRows.
                                newItemIds[i] = i;
                                i++;
                            }
                            Items.itemNames = newItemNames;
                            Items.itemLabels = newItemLabels;
                            Items.itemFlags = newItemFlags;
                            Items.itemTypes = newItemTypes;
                            Items.itemIds = newItemIds;
                            // Once the new table is in place it is saved, every stored record is
                            // deleted, and the screens are rebuilt and redrawn, in that order.
                            Items.saveItems();
                            Storage.deleteAllRecords();
                            Game.initScreens();
                            Game.renderer.refresh();
                            // The loop's while condition reads this value at its next check.
                            stopped = constants[1] != 0;
                        } catch (Exception e) {
                            // Text for Game.showLoading, packed from a byte array.
                            byte[] loadKey = new byte[constants[19]];
                            loadKey[constants[1]] = (byte) constants[1];
                            loadKey[constants[3]] = (byte) constants[50];
                            loadKey[constants[2]] = (byte) constants[17];
                            loadKey[constants[14]] = (byte) constants[51];
                            loadKey[constants[16]] = (byte) constants[1];
                            loadKey[constants[20]] = (byte) constants[52];
                            loadKey[constants[22]] = (byte) constants[1];
                            loadKey[constants[9]] = (byte) constants[53];
                            loadKey[constants[24]] = (byte) constants[1];
                            loadKey[constants[25]] = (byte) constants[54];
                            loadKey[constants[4]] = (byte) constants[1];
                            loadKey[constants[27]] = (byte) constants[55];
                            loadKey[constants[12]] = (byte) constants[1];
                            loadKey[constants[29]] = (byte) constants[56];
                            loadKey[constants[31]] = (byte) constants[1];
                            loadKey[constants[11]] = (byte) constants[0];
                            loadKey[constants[32]] = (byte) constants[1];
                            loadKey[constants[15]] = (byte) constants[53];
                            loadKey[constants[33]] = (byte) constants[1];
                            loadKey[constants[34]] = (byte) constants[0];
                            loadKey[constants[36]] = (byte) constants[1];
                            loadKey[constants[37]] = (byte) constants[56];
                            loadKey[constants[39]] = (byte) constants[1];
                            loadKey[constants[40]] = (byte) constants[57];
                            loadKey[constants[41]] = (byte) constants[1];
                            loadKey[constants[42]] = (byte) constants[58];
                            loadKey[constants[43]] = (byte) constants[1];
                            loadKey[constants[44]] = (byte) constants[53];
                            loadKey[constants[45]] = (byte) constants[1];
                            loadKey[constants[46]] = (byte) constants[59];
                            loadKey[constants[17]] = (byte) constants[1];
                            loadKey[constants[60]] = (byte) constants[61];
                            loadKey[constants[53]] = (byte) constants[1];
                            loadKey[constants[62]] = (byte) constants[63];
                            loadKey[constants[64]] = (byte) constants[1];
                            loadKey[constants[65]] = (byte) constants[58];
                            loadKey[constants[66]] = (byte) constants[1];
                            loadKey[constants[67]] = (byte) constants[53];
                            loadKey[constants[68]] = (byte) constants[1];
                            loadKey[constants[69]] = (byte) constants[59];
                            loadKey[constants[70]] = (byte) constants[1];
                            loadKey[constants[71]] = (byte) constants[72];
                            loadKey[constants[73]] = (byte) constants[1];
                            loadKey[constants[74]] = (byte) constants[75];
                            loadKey[constants[48]] = (byte) constants[1];
                            loadKey[constants[76]] = (byte) constants[77];
                            loadKey[constants[23]] = (byte) constants[1];
                            loadKey[constants[78]] = (byte) constants[72];
                            loadKey[constants[79]] = (byte) constants[1];
                            loadKey[constants[18]] = (byte) constants[75];
                            Game.showLoading(TextCodec.packBytesAsChars(loadKey));
                        }
                    } else {
                        // On a status mismatch the server's next line is shown as the loading
                        // text.
                        Game.showLoading(reader.readLine());
                    }
                } catch (Exception e) {
                    // Errors from the socket, reads or the count are printed, a packed retry text
                    // is shown, and the loop goes on to its next pause.
                    e.printStackTrace();
                    byte[] retryKey = new byte[constants[35]];
                    retryKey[constants[1]] = (byte) constants[1];
                    retryKey[constants[3]] = (byte) constants[80];
                    retryKey[constants[2]] = (byte) constants[1];
                    retryKey[constants[14]] = (byte) constants[58];
                    retryKey[constants[16]] = (byte) constants[1];
                    retryKey[constants[20]] = (byte) constants[81];
                    retryKey[constants[22]] = (byte) constants[1];
                    retryKey[constants[9]] = (byte) constants[57];
                    retryKey[constants[24]] = (byte) constants[1];
                    retryKey[constants[25]] = (byte) constants[82];
                    retryKey[constants[4]] = (byte) constants[1];
                    retryKey[constants[27]] = (byte) constants[53];
                    retryKey[constants[12]] = (byte) constants[1];
                    retryKey[constants[29]] = (byte) constants[83];
                    retryKey[constants[31]] = (byte) constants[1];
                    retryKey[constants[11]] = (byte) constants[58];
                    retryKey[constants[32]] = (byte) constants[17];
                    retryKey[constants[15]] = (byte) constants[84];
                    retryKey[constants[33]] = (byte) constants[1];
                    retryKey[constants[34]] = (byte) constants[53];
                    retryKey[constants[36]] = (byte) constants[1];
                    retryKey[constants[37]] = (byte) constants[85];
                    retryKey[constants[39]] = (byte) constants[17];
                    retryKey[constants[40]] = (byte) constants[86];
                    retryKey[constants[41]] = (byte) constants[1];
                    retryKey[constants[42]] = (byte) constants[83];
                    retryKey[constants[43]] = (byte) constants[1];
                    retryKey[constants[44]] = (byte) constants[53];
                    retryKey[constants[45]] = (byte) constants[1];
                    retryKey[constants[46]] = (byte) constants[57];
                    retryKey[constants[17]] = (byte) constants[17];
                    retryKey[constants[60]] = (byte) constants[87];
                    retryKey[constants[53]] = (byte) constants[1];
                    retryKey[constants[62]] = (byte) constants[52];
                    retryKey[constants[64]] = (byte) constants[1];
                    retryKey[constants[65]] = (byte) constants[53];
                    retryKey[constants[66]] = (byte) constants[1];
                    retryKey[constants[67]] = (byte) constants[83];
                    retryKey[constants[68]] = (byte) constants[17];
                    retryKey[constants[69]] = (byte) constants[88];
                    retryKey[constants[70]] = (byte) constants[1];
                    retryKey[constants[71]] = (byte) constants[52];
                    retryKey[constants[73]] = (byte) constants[1];
                    retryKey[constants[74]] = (byte) constants[53];
                    retryKey[constants[48]] = (byte) constants[1];
                    retryKey[constants[76]] = (byte) constants[59];
                    retryKey[constants[23]] = (byte) constants[1];
                    retryKey[constants[78]] = (byte) constants[72];
                    retryKey[constants[79]] = (byte) constants[1];
                    retryKey[constants[18]] = (byte) constants[75];
                    retryKey[constants[19]] = (byte) constants[1];
                    retryKey[constants[21]] = (byte) constants[77];
                    retryKey[constants[89]] = (byte) constants[1];
                    retryKey[constants[26]] = (byte) constants[72];
                    retryKey[constants[28]] = (byte) constants[1];
                    retryKey[constants[30]] = (byte) constants[75];
                    Game.showLoading(TextCodec.packBytesAsChars(retryKey));
                }
            } catch (Exception missingResource) {
                continue;
            }
        }
    }

    @Override
    public final void handle(Painter g) {
        int x0 = this.screenX;
        int y0 = this.screenY;
        // Fill colour comes from constants[10]; the outline uses constants[1].
        g.setColor(constants[10]);
        // cornerY serves as both the row height and the corner arc size.
        int cornerY = constants[12];
        // The fill is one unit wider and taller than the outline. With 2 lines it is 3 rows of
        // cornerY plus 1 tall and width + 2 across; the outline is 3 rows tall and width + 1
        // across.
        g.fillRoundRect(
            x0 - this.width / constants[2] - constants[3],
            y0 - this.anchorY - constants[11] + this.yOffset
            - this.lines.length * cornerY - constants[4],
            this.width + constants[2],
            (this.lines.length + constants[3]) * cornerY + constants[3],
            cornerY,
            cornerY
        );
        g.setColor(constants[1]);
        // Both boxes put their top lines.length rows above the shared base, so extra lines grow
        // the box upward while its lower edge stays put.
        g.drawRoundRect(
            x0 - this.width / constants[2] - constants[3],
            y0 - this.anchorY - constants[11] + this.yOffset
            - this.lines.length * cornerY - constants[4],
            this.width + constants[3],
            (this.lines.length + constants[3]) * cornerY,
            cornerY,
            cornerY
        );

        // The tail sits 3 left of screenX at a fixed offset from the shared base, so it does not
        // move when the line count changes.
        int tailX = x0 - constants[14];
        int tailY = y0 - this.anchorY - constants[11] + this.yOffset + constants[2];
        FrameDrawer.drawFrame(g, constants[13], tailX, tailY, constants[1], constants[15]);
        // Row i is drawn at base + (i - lines.length) * cornerY - constants[16]. With 2 lines, row
        // 0 sits two rows and row 1 one row above the base.
        for (int i = constants[1]; !intAtLeast(i, this.lines.length); i++) {
            Fonts.textFont.drawString(
                g,
                this.lines[i],
                x0,
                y0
                    - this.anchorY
                    - constants[11]
                    + this.yOffset
                    + i * cornerY
                    - this.lines.length * cornerY - constants[16],
                constants[2]
            );
        }
    }

    /**
     * Resets every static, constants included; the constructor and createBubble fail until
     * cinitclone runs again.
     */
    public static void clears() {
        current = null;
        stopped = false;
        connected = false;
        messageQueue = null;
        needsReset = false;
        constants = null;
    }

    /**
     * Restores the two statics the class needs before use, the constants table and an empty
     * message queue; the static initializer calls it once.
     */
    public static void cinitclone() {
        initConstants();
        messageQueue = new MessageQueue();
    }

    /**
     * Fills all 90 entries. Every size, index, colour and packed byte in the class reads from
     * here, so each entry must keep its position.
     */
    private static void initConstants() {
        SpeechBubble.constants = new int[90];
        SpeechBubble.constants[0] = (3 ^ (0x51 ^ 0x5c) << 1) << (1 << 1);
        SpeechBubble.constants[1] = (0x99 ^ 0x96) & ~(0xb5 ^ 0xba);
        SpeechBubble.constants[2] = 1 << 1;
        SpeechBubble.constants[3] = 1;
        SpeechBubble.constants[4] = ((0x23 ^ 0) << (1 << 1) ^ 79 + 37 - 77 + 98) << 1;
        SpeechBubble.constants[5] = (0x71 ^ 0x22 ^ (0x9e ^ 0x89) << 1) << 3;
        SpeechBubble.constants[6] = (3 << 3 ^ (0x38 ^ 0x5d)) << (3 << 1);
        SpeechBubble.constants[7] = 1 << (3 << 1);
        SpeechBubble.constants[8] = 1 << (153 + 72 - 40 + 2 ^ (0xaa ^ 0x85) << (1 << 1));
        SpeechBubble.constants[9] = 0x4c ^ 0x4b;
        SpeechBubble.constants[10] = 181057 + 8184552 - -422381 + 42595 + (94472 + 874958 - 937349 + 1104634)
            - (1893656 + 3451248 - 5289727 + 4142740) + (530470 + 372597 - -257491 + 215421 << 3);
        SpeechBubble.constants[11] = 0x2d ^ 0x22;
        SpeechBubble.constants[12] = 3 << (1 << 1);
        SpeechBubble.constants[13] = 111 + 343 - -424 + 63;
        SpeechBubble.constants[14] = 3;
        SpeechBubble.constants[15] = (0x57 ^ 0x40) << 3 ^ 8 + 89 - 40 + 112;
        SpeechBubble.constants[16] = 1 << (1 << 1);
        SpeechBubble.constants[17] = (0x52 ^ 0x5d) << 1;
        SpeechBubble.constants[18] = 0xb1 ^ 0x80;
        SpeechBubble.constants[19] = (3 << 3 ^ 1) << 1;
        SpeechBubble.constants[20] = 124 + 170 - 187 + 84 ^ (0xd9 ^ 0x84) << 1;
        SpeechBubble.constants[21] = 0xae ^ 0xbb ^ (0x46 ^ 0x55) << 1;
        SpeechBubble.constants[22] = 3 << 1;
        SpeechBubble.constants[23] = (1 ^ (0x96 ^ 0x9d) << 1) << 1;
        SpeechBubble.constants[24] = 1 << 3;
        SpeechBubble.constants[25] = 0x76 ^ 0x4d ^ (0x13 ^ 0xa) << 1;
        SpeechBubble.constants[26] = 0xb8 ^ 0x8d;
        SpeechBubble.constants[27] = 0x8b ^ 0x80;
        SpeechBubble.constants[28] = (0x3e ^ 0x25) << 1;
        SpeechBubble.constants[29] = 0x5c ^ 0x51;
        SpeechBubble.constants[30] = 0xad ^ 0xb4 ^ (0x40 ^ 0x57) << 1;
        SpeechBubble.constants[31] = (0x4d ^ 0x4a) << 1;
        SpeechBubble.constants[32] = 1 << (1 << (1 << 1));
        SpeechBubble.constants[33] = ((0xa1 ^ 0xaa) << 3 ^ (0xa ^ 0x5b)) << 1;
        SpeechBubble.constants[34] = 0x41 ^ 0x52;
        SpeechBubble.constants[35] = ((0x1a ^ 0x53) << 1 ^ 36 + 134 - 26 + 5) << 3;
        SpeechBubble.constants[36] = (0x75 ^ 0x70) << (1 << 1);
        SpeechBubble.constants[37] = 0x9d ^ 0x88;
        SpeechBubble.constants[38] = (0xa5 ^ 0x88) << 1 ^ (0xec ^ 0x8f);
        SpeechBubble.constants[39] = (0x82 ^ 0x89) << 1;
        SpeechBubble.constants[40] = 0x35 ^ 0x22;
        SpeechBubble.constants[41] = 3 << 3;
        SpeechBubble.constants[42] = (0x4f ^ 0x60) << (1 << 1) ^ 25 + 30 - -102 + 8;
        SpeechBubble.constants[43] = (0x52 ^ 0x5f) << 1;
        SpeechBubble.constants[44] = 0x60 ^ 0x7b;
        SpeechBubble.constants[45] = (57 + 20 - 48 + 112 ^ (0x1f ^ 0x5a) << 1) << (1 << 1);
        SpeechBubble.constants[46] = (0x83 ^ 0x9c) << (1 << 1) ^ (0x31 ^ 0x50);
        SpeechBubble.constants[47] = 3312 + 1850 - 3522 + 1693 << 1;
        SpeechBubble.constants[48] = ((0x7a ^ 0x7d) << (1 << (1 << 1)) ^ (0xf8 ^ 0x83)) << (1 << 1);
        SpeechBubble.constants[49] = (0x21 ^ 0x4e ^ (0x11 ^ 0x28) << 1) << 1;
        SpeechBubble.constants[50] = (22 + 107 - 83 + 97 ^ (0x34 ^ 0x13) << (1 << 1)) << (1 << 1);
        SpeechBubble.constants[51] = -((0x30 ^ 0x17) << 1 ^ (0x45 ^ 0x22));
        SpeechBubble.constants[52] = 0x7d ^ 8 ^ (0xa7 ^ 0xa0) << (1 << 1);
        SpeechBubble.constants[53] = 1 << (1 << (0xb1 ^ 0xb4) ^ (0x46 ^ 0x63));
        SpeechBubble.constants[54] = (0x88 ^ 0x93) << (1 << 1);
        SpeechBubble.constants[55] = (0x71 ^ 0x18) << 1 ^ 119 + 56 - 130 + 144;
        SpeechBubble.constants[56] = 0x2f ^ 0x4e;
        SpeechBubble.constants[57] = (77 + 115 - 65 + 62 ^ (0x51 ^ 0x14) << 1) << 1;
        SpeechBubble.constants[58] = (1 ^ 0xc) << 3;
        SpeechBubble.constants[59] = 0x74 ^ 0x17 ^ 1 << (1 << (1 << 1));
        SpeechBubble.constants[60] = 101 + 0 - -15 + 45 ^ (0x9b ^ 0xc4) << 1;
        SpeechBubble.constants[61] = -(0x53 ^ 0x6e ^ (0x81 ^ 0x90) << 1);
        SpeechBubble.constants[62] = 0xbe ^ 0xb9 ^ (0xb0 ^ 0xa3) << 1;
        SpeechBubble.constants[63] = (0x10 ^ 0x2f) << 1 ^ (0x3b ^ 0x26);
        SpeechBubble.constants[64] = (160 + 16 - 22 + 31 ^ (0x74 ^ 0x61) << 3) << 1;
        SpeechBubble.constants[65] = 119 + 12 - 61 + 99 ^ (0x61 ^ 0x24) << 1;
        SpeechBubble.constants[66] = (0x7e ^ 0x77) << (1 << 1);
        SpeechBubble.constants[67] = (0xd9 ^ 0x80) << 1 ^ 143 + 30 - 54 + 32;
        SpeechBubble.constants[68] = ((0x50 ^ 0x61) << 1 ^ (0x6c ^ 0x1d)) << 1;
        SpeechBubble.constants[69] = 141 + 139 - 220 + 113 ^ (0xc4 ^ 0x81) << 1;
        SpeechBubble.constants[70] = (0x7a ^ 0x7f) << 3;
        SpeechBubble.constants[71] = 27 + 13 - -38 + 53 ^ (0x60 ^ 0x35) << 1;
        SpeechBubble.constants[72] = 0xa5 ^ 0xc0;
        SpeechBubble.constants[73] = (0x67 ^ 0x72) << 1;
        SpeechBubble.constants[74] = 0x39 ^ 2 ^ 1 << (1 << (1 << 1));
        SpeechBubble.constants[75] = (0xa ^ 0x4f ^ (0xbf ^ 0xa0) << (1 << 1)) << 1;
        SpeechBubble.constants[76] = 1 << (1 << (1 << 1)) ^ (0x84 ^ 0xb9);
        SpeechBubble.constants[77] = ((0xc ^ 0x2f) << 1 ^ (0xff ^ 0x82)) << 1;
        SpeechBubble.constants[78] = 0x81 ^ 0xae;
        SpeechBubble.constants[79] = 3 << (1 << (1 << 1));
        SpeechBubble.constants[80] = 0x64 ^ 0x2f;
        SpeechBubble.constants[81] = -(0x7e ^ 0x73 ^ 1);
        SpeechBubble.constants[82] = 0xc2 ^ 0xa5;
        SpeechBubble.constants[83] = (0xf ^ 0x12) << (1 << 1);
        SpeechBubble.constants[84] = -(0x3e ^ 0x67 ^ (0x46 ^ 0x5f) << (1 << 1));
        SpeechBubble.constants[85] = (0x34 ^ 0x39) << (1 << 1) ^ (0x2e ^ 0x71);
        SpeechBubble.constants[86] = -(0x2b ^ 0x6a);
        SpeechBubble.constants[87] = -((0xb0 ^ 0x89) << 1 ^ (0xc7 ^ 0x9a));
        SpeechBubble.constants[88] = -(21 + 129 - -4 + 1 ^ (0xd2 ^ 0x8d) << 1);
        SpeechBubble.constants[89] = (0x45 ^ 0x48) << (1 << 1);
    }

    /**
     * Each helper wraps one operator, and boolean statics are tested by turning them into 1 or 0
     * first, as in isZero(stopped ? 1 : 0).
     */
    private static boolean intEquals(int left, int right) {
        return left == right;
    }

    private static boolean intAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean intLess(int left, int right) {
        return left < right;
    }

    private static boolean intGreater(int left, int right) {
        return left > right;
    }

    private static boolean refNotEquals(Object left, Object right) {
        return left != right;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean refEquals(Object left, Object right) {
        return left == right;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }
}
