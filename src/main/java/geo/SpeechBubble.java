/*
 * Shows a speech bubble above an avatar and runs a polling loop that loads server data. A bubble
 * follows its owner's position, counts its timer down once per update, and is drawn as a rounded
 * box of wrapped text with a sprite on its lower edge. Text with several pages becomes a chain of
 * bubbles that the shared static `current` advances through, turned by a button whose event comes
 * back to onEvent. The static network loop reconnects every pass, sends the session handshake
 * until the server accepts, then reads a message for Mailbox, a list for `entries` and the
 * catalogue for Catalog. Every method reads the `constants` table, so cinitclone must have run (it
 * runs from the static initializer) and must run again after clears() before anything else is
 * used.
 */
package geo;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * A GameObject that can be updated and drawn, and an ActionHandler so the page button can deliver
 * its event id back to onEvent.
 */
public final class SpeechBubble
        extends GameObject implements ActionHandler {
    /**
     * Width in pixels used for both wrapping and drawing: 100 by default, 64 for text under 10
     * characters, and 128 whenever the screen is exactly 128 wide.
     */
    private int          w;
    /**
     * Avatar the bubble follows; whether its `bubble` field still points here decides when update
     * removes this bubble.
     */
    private Avatar       owner;
    /**
     * Copied from the owner on every update, and once in create so the first draw already has a
     * position.
     */
    private int          x;
    private int          y;
    /**
     * Wrapped text, one entry per drawn row; its length sets the box height at 12 pixels per row.
     */
    private String[]     lines;
    private boolean      active;
    /**
     * Remaining update ticks; update removes the bubble when this reaches exactly 0.
     */
    private int          timer;
    /**
     * Button that sends event 8000 to onEvent; the first page creates it and every later page
     * bubble reuses the same instance.
     */
    public ActionButton  pageFrame;
    /**
     * All page strings, shared by reference between every bubble of one paged text.
     */
    private String[]     pages;
    /**
     * Vertical offset added to every drawn y; starts at 7 and drops by 1 per update down to 1, so
     * the bubble rises 6 pixels over its first six updates and then stays still.
     */
    private int          bounce;
    private int          pageIndex;
    /**
     * Owner height plus 10, so the box sits above the avatar whatever its height.
     */
    private int          offsetY;
    /**
     * Bubble currently showing a paged text; onEvent advances this one, not the bubble that
     * received the event.
     */
    public static SpeechBubble current;
    /**
     * The network loop keeps running while this is true and sets it to false only after a
     * catalogue has been fully installed.
     */
    public static boolean polling;
    /**
     * Result of comparing the last status line; the handshake is sent only while this is false.
     */
    public static boolean accepted;
    public static EntryList entries;
    /**
     * Set once a handshake has been written; until then each loop pass shows the default info
     * first.
     */
    public static boolean requestSent;
    // Lookup table of the numeric constants used throughout this class.
    private static int[] constants;

    static {
        Static.regClass(153);
        cinitclone();
    }
    
    /**
     * Resets all static state, including `constants`, so constructing, opening or polling after
     * this throws until cinitclone has run again.
     */
    public static void clears() {
        SpeechBubble.current = null;
        SpeechBubble.polling = false;
        SpeechBubble.accepted = false;
        SpeechBubble.entries = null;
        SpeechBubble.requestSent = false;
        SpeechBubble.constants = null;
    }
    
    /**
     * Starts with the default width of 100 from `constants[0]`; create may narrow or widen it
     * afterwards.
     */
    public SpeechBubble() {
        super();
        this.w = SpeechBubble.constants[0];
        this.active = (SpeechBubble.constants[1] != 0);
    }
    
    /**
     * The table must be filled before anything else, because even the constructor and the loop
     * read it.
     */
    public static void cinitclone() {
        initConstants();
        SpeechBubble.entries = new EntryList();
    }
    
    // Splits the text into pages; more than one page gets a button that turns them.
    public static void open(String text, int duration, Avatar speaker) {
        // The page separator is built at run time as a two-byte array and turned into a string by
        // ByteText.bytesToString; the same pattern builds every separator and message below.
        byte[] separatorBytes = new byte[SpeechBubble.constants[2]];
        separatorBytes[SpeechBubble.constants[1]] = (byte) SpeechBubble.constants[1];
        separatorBytes[SpeechBubble.constants[3]] = (byte) SpeechBubble.constants[4];
        String[] parts = TextUtil.splitString(text, ByteText.bytesToString(separatorBytes),
                SpeechBubble.constants[1]);
        // A single part gives a plain bubble without a button and leaves `current` unchanged; both
        // branches give the bubble 1000 ticks from `constants[5]`, whatever `duration` holds.
        if (isEqual(parts.length, SpeechBubble.constants[3])) {
            create(parts[SpeechBubble.constants[1]], SpeechBubble.constants[5], speaker);
        } else {
            // For several parts only the first page is shown now; the rest stay in `pages` for
            // onEvent, starting from index 0.
            current = create(parts[SpeechBubble.constants[1]], SpeechBubble.constants[5], speaker);
            current.pageIndex = SpeechBubble.constants[1];
            current.pages = parts;
            // The id 8000 from `constants[6]` is the one onEvent checks, and `current` is the
            // handler that receives it.
            current.pageFrame = new ActionButton(Texts.nextLabel, current, SpeechBubble.constants[6], null);
        }
    }
    
    /**
     * Builds a bubble, links it as the speaker's bubble and adds it to GameObject.outgoing.
     * Replacing `speaker.bubble` makes any older bubble of the same speaker remove itself on its
     * next update.
     */
    public static SpeechBubble create(String text, int duration, Avatar speaker) {
        SpeechBubble bubble = new SpeechBubble();
        // The screen check runs second and wins: "Hi" on a 128-wide screen first gets 64, then
        // 128.
        if (isLess(text.length(), SpeechBubble.constants[4])) {
            bubble.w = SpeechBubble.constants[7];
        }
        if (isEqual(Game.screenWidth, SpeechBubble.constants[8])) {
            bubble.w = SpeechBubble.constants[8];
        }
        // Wraps to the width minus 10, so the default width of 100 gives 90 pixels of text.
        bubble.lines = Fonts.small.wrap(text, bubble.w - SpeechBubble.constants[4]);
        bubble.timer = duration;
        bubble.owner = speaker;
        bubble.x = speaker.x;
        bubble.y = speaker.y;
        speaker.bubble = bubble;
        // Starting offset of 7, which update lowers to 1.
        bubble.bounce = SpeechBubble.constants[9];
        // Added to GameObject.outgoing; update later takes it out of that list and of
        // GameObject.replies.
        GameObject.outgoing.addElement(bubble);
        return bubble;
    }
    
    /**
     * Runs once per tick: it follows the owner, counts the timer and bounce down, and removes the
     * bubble when it has been replaced or its time is over.
     */
    @Override
    public final void update() {
        if (isNotNull(this.owner)) {
            this.x = this.owner.x;
            this.y = this.owner.y;
            // With an owner 30 pixels tall this gives 40.
            this.offsetY = (this.owner.height + SpeechBubble.constants[4]);
        }
        // The timer only counts down while positive, so a bubble created with 0 is removed on its
        // first update, and one created with a negative value is never removed by time.
        if (isPositive(this.timer)) {
            this.timer -= SpeechBubble.constants[3];
        }
        // Stops at 1, not 0, so once settled the bubble stays drawn one pixel lower than its
        // resting formula alone would give.
        if (isGreater(this.bounce, SpeechBubble.constants[3])) {
            this.bounce -= SpeechBubble.constants[3];
        }
        // Removed once the owner shows another bubble, dropped its bubble, or the time ran out.
        if (((isNotNull(this.owner)) && (isNotNull(this.owner.bubble)) && (!isSame(this.owner.bubble, this)))
                || ((isNotNull(this.owner)) && (!isNotNull(this.owner.bubble))) || (isZero(this.timer))) {
            // The bubble only leaves the two lists here; the owner's `bubble` field is not
            // changed, so it may still refer to this bubble after it is removed.
            GameObject.replies.removeElement(this);
            GameObject.outgoing.removeElement(this);
        }
    }
    
    /**
     * Draws a filled box with colour 0xFFFFFF, an outline in colour 0, a sprite frame on the lower
     * edge, and the text rows stacked upward from the anchor point.
     */
    @Override
    public final void handle(Painter g) {
        int i = this.x;
        int j = this.y;
        g.setColor(SpeechBubble.constants[10]);
        // Left edge is x - w/2 - 1 and top is y - offsetY - 15 + bounce - 12·rows - 10. For x=50,
        // y=200, w=100, offsetY=40, bounce=1 and 2 rows, the fill runs from (-1,112) and is 102
        // wide and 3·12+1 = 37 tall, ending at y=149.
        g.fillRoundRect(i - this.w / SpeechBubble.constants[2] - SpeechBubble.constants[3],
                j - this.offsetY - SpeechBubble.constants[11] + this.bounce - this.lines.length * SpeechBubble.constants[12]
                        - SpeechBubble.constants[4],
                this.w + SpeechBubble.constants[2],
                (this.lines.length + SpeechBubble.constants[3]) * SpeechBubble.constants[12] + SpeechBubble.constants[3],
                SpeechBubble.constants[12], SpeechBubble.constants[12]);
        g.setColor(SpeechBubble.constants[1]);
        // Same corner as the fill but one pixel narrower and one pixel shorter, so the outline
        // lies on the filled area.
        g.drawRoundRect(i - this.w / SpeechBubble.constants[2] - SpeechBubble.constants[3],
                j - this.offsetY - SpeechBubble.constants[11] + this.bounce - this.lines.length * SpeechBubble.constants[12]
                        - SpeechBubble.constants[4],
                this.w + SpeechBubble.constants[3],
                (this.lines.length + SpeechBubble.constants[3]) * SpeechBubble.constants[12], SpeechBubble.constants[12],
                SpeechBubble.constants[12]);
        // Frame 941 is placed at x - 3, two pixels above the fill's bottom edge (base + 3), so it
        // overlaps the box border.
        Sprites.drawFrame(g, SpeechBubble.constants[13],
                i - SpeechBubble.constants[14], j - this.offsetY - SpeechBubble.constants[11] + this.bounce
                        + SpeechBubble.constants[2],
                SpeechBubble.constants[1], SpeechBubble.constants[15]);
        // Row k is drawn at base + 12·k - 12·rows - 4, where base is y - offsetY - 15 + bounce.
        // With 2 rows that is base - 28 and base - 16, the first 6 pixels below the box top at
        // base - 34.
        for (int k = SpeechBubble.constants[1]; !isGreaterOrEqual(k, this.lines.length); ++k) {
            Fonts.normal.drawString(g, this.lines[k], i,
                    j - this.offsetY - SpeechBubble.constants[11] + this.bounce + k * SpeechBubble.constants[12]
                            - this.lines.length * SpeechBubble.constants[12] - SpeechBubble.constants[16],
                    SpeechBubble.constants[2]);
        }
    }
    
    /**
     * Handles only event 8000 and always acts on the static `current`, so the one shared page
     * button keeps working as pages are replaced. With 3 pages, pressing at index 2 moves to 3,
     * which is not below 3, so the chain ends.
     */
    @Override
    public final void onEvent(int eventId, Object data) {
        if (isEqual(eventId, SpeechBubble.constants[6])) {
            int i = current.pageIndex;
            ++i;
            if (isGreaterOrEqual(i, current.pages.length)) {
                // Clearing the owner's bubble makes the last page remove itself on its next
                // update, because its owner now has no bubble.
                current.owner.bubble = null;
                current = null;
                return;
            }
            SpeechBubble bubble;
            (bubble = create(current.pages[i], current.timer, current.owner)).pageIndex = i;
            bubble.pages = current.pages;
            bubble.pageFrame = current.pageFrame;
            current = bubble;
        }
    }
    
    // Polls the server until it accepts the handshake and the catalogue has been loaded.
    public static void runNetworkLoop() {
        // If `polling` is already false when this is called, the method returns at once without
        // connecting.
        while (!isZero(polling ? 1 : 0)) {
            try {
                // While no handshake has been written, each pass first shows the default info.
                if (isZero(requestSent ? 1 : 0)) {
                    Game.showDefaultInfo();
                }
                // Every attempt, including the first, waits 3120 ms, which paces reconnects after
                // failures.
                Thread.sleep(3120L);
                // The host name is built from a 30-byte array through ByteText, and the connection
                // uses port 6666 from `constants[47]`.
                byte[] hostBytes = new byte[SpeechBubble.constants[17]];
                hostBytes[SpeechBubble.constants[1]] = (byte) SpeechBubble.constants[1];
                hostBytes[SpeechBubble.constants[3]] = (byte) SpeechBubble.constants[18];
                hostBytes[SpeechBubble.constants[2]] = (byte) SpeechBubble.constants[1];
                hostBytes[SpeechBubble.constants[14]] = (byte) SpeechBubble.constants[19];
                hostBytes[SpeechBubble.constants[16]] = (byte) SpeechBubble.constants[1];
                hostBytes[SpeechBubble.constants[20]] = (byte) SpeechBubble.constants[21];
                hostBytes[SpeechBubble.constants[22]] = (byte) SpeechBubble.constants[1];
                hostBytes[SpeechBubble.constants[9]] = (byte) SpeechBubble.constants[23];
                hostBytes[SpeechBubble.constants[24]] = (byte) SpeechBubble.constants[1];
                hostBytes[SpeechBubble.constants[25]] = (byte) SpeechBubble.constants[26];
                hostBytes[SpeechBubble.constants[4]] = (byte) SpeechBubble.constants[1];
                hostBytes[SpeechBubble.constants[27]] = (byte) SpeechBubble.constants[28];
                hostBytes[SpeechBubble.constants[12]] = (byte) SpeechBubble.constants[1];
                hostBytes[SpeechBubble.constants[29]] = (byte) SpeechBubble.constants[30];
                hostBytes[SpeechBubble.constants[31]] = (byte) SpeechBubble.constants[1];
                hostBytes[SpeechBubble.constants[11]] = (byte) SpeechBubble.constants[23];
                hostBytes[SpeechBubble.constants[32]] = (byte) SpeechBubble.constants[1];
                hostBytes[SpeechBubble.constants[15]] = (byte) SpeechBubble.constants[30];
                hostBytes[SpeechBubble.constants[33]] = (byte) SpeechBubble.constants[1];
                hostBytes[SpeechBubble.constants[34]] = (byte) SpeechBubble.constants[35];
                hostBytes[SpeechBubble.constants[36]] = (byte) SpeechBubble.constants[1];
                hostBytes[SpeechBubble.constants[37]] = (byte) SpeechBubble.constants[38];
                hostBytes[SpeechBubble.constants[39]] = (byte) SpeechBubble.constants[1];
                hostBytes[SpeechBubble.constants[40]] = (byte) SpeechBubble.constants[23];
                hostBytes[SpeechBubble.constants[41]] = (byte) SpeechBubble.constants[1];
                hostBytes[SpeechBubble.constants[42]] = (byte) SpeechBubble.constants[19];
                hostBytes[SpeechBubble.constants[43]] = (byte) SpeechBubble.constants[1];
                hostBytes[SpeechBubble.constants[44]] = (byte) SpeechBubble.constants[21];
                hostBytes[SpeechBubble.constants[45]] = (byte) SpeechBubble.constants[1];
                hostBytes[SpeechBubble.constants[46]] = (byte) SpeechBubble.constants[18];
                String host = ByteText.bytesToString(hostBytes);
                int port = SpeechBubble.constants[47];
                // Try-with-resources closes the socket at the end of every pass, so each attempt
                // uses a new connection.
                try (Socket socket = NetUtil.openSocket(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on (`constants[3]` is 1), so println sends the handshake at
                    // once instead of leaving it buffered.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                            StandardCharsets.UTF_8), SpeechBubble.constants[3] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                            StandardCharsets.UTF_8));
                    // Once accepted, later passes send nothing and only read what the server
                    // sends.
                    if (isZero(accepted ? 1 : 0)) {
                        writer.println(Session.handshake);
                        requestSent = SpeechBubble.constants[3] != 0;
                    }
                    // If the server closes the connection before sending a line, readLine returns
                    // null and trim throws; the outer catch then shows the connection message.
                    String status = reader.readLine().trim();
                    byte[] acceptBytes = new byte[SpeechBubble.constants[2]];
                    acceptBytes[SpeechBubble.constants[1]] = (byte) SpeechBubble.constants[1];
                    acceptBytes[SpeechBubble.constants[3]] = (byte) SpeechBubble.constants[18];
                    // Set again on every pass, so a later rejection makes the next pass send the
                    // handshake again.
                    accepted = status.equals(ByteText.bytesToString(acceptBytes));
                    // An accepted reply carries, in order: a title line, a line count, that many
                    // body lines, a footer line, the catalogue line and the entry line.
                    if (isNonZero(accepted ? 1 : 0)) {
                        String title = reader.readLine();
                        // A count that is not a number throws NumberFormatException, which goes to
                        // the outer catch like a connection error.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();
                        // Each body line gets a two-byte separator added after it; a count of 2
                        // reads two lines and adds two separators.
                        for (int lineIndex = SpeechBubble.constants[1]; !isGreaterOrEqual(lineIndex, lineCount); lineIndex++) {
                            StringBuffer appended = body.append(reader.readLine());
                            byte[] breakBytes = new byte[SpeechBubble.constants[2]];
                            breakBytes[SpeechBubble.constants[1]] = (byte) SpeechBubble.constants[1];
                            breakBytes[SpeechBubble.constants[3]] = (byte) SpeechBubble.constants[4];
                            appended.append(ByteText.bytesToString(breakBytes));
                        }
                        String footer = reader.readLine();
                        // The three parts are queued as separate elements in the order title,
                        // body, footer.
                        Mailbox.messages.addElement(title);
                        Mailbox.messages.addElement(body.toString());
                        Mailbox.messages.addElement(footer);
                        String catalogLine = reader.readLine();
                        String entryLine = reader.readLine();
                        byte[] listSeparatorBytes = new byte[SpeechBubble.constants[2]];
                        listSeparatorBytes[SpeechBubble.constants[1]] = (byte) SpeechBubble.constants[1];
                        listSeparatorBytes[SpeechBubble.constants[3]] = (byte) SpeechBubble.constants[48];
                        // Each part is trimmed before it is stored; the list is only appended to
                        // and is not emptied first.
                        String[] entryParts = Splitter.split(entryLine, ByteText.bytesToString(listSeparatorBytes));
                        for (int entryIndex = SpeechBubble.constants[1]; !isGreaterOrEqual(entryIndex, entryParts.length); entryIndex++) {
                            entries.addElement(entryParts[entryIndex].trim());
                        }
                        // The current selection is cleared before the catalogue is replaced.
                        Game.selection = null;
                        try {
                            byte[] recordSeparatorBytes = new byte[SpeechBubble.constants[2]];
                            recordSeparatorBytes[SpeechBubble.constants[1]] = (byte) SpeechBubble.constants[1];
                            recordSeparatorBytes[SpeechBubble.constants[3]] = (byte) SpeechBubble.constants[48];
                            // Records are split with the same separator as the entry list.
                            String[] records = Splitter.split(catalogLine, ByteText.bytesToString(recordSeparatorBytes));
                            // All five arrays are filled first and replace the old ones only once
                            // every record has parsed. A failure partway leaves the old ones in
                            // place until a later pass succeeds.
                            String[] newNames = new String[records.length];
                            String[] newDescriptions = new String[records.length];
                            short[] newPrices = new short[records.length];
                            byte[] newKinds = new byte[records.length];
                            int[] newIds = new int[records.length];
                            for (int recordIndex = SpeechBubble.constants[1]; !isGreaterOrEqual(recordIndex, records.length); recordIndex++) {
                                String record = records[recordIndex].trim();
                                byte[] fieldSeparatorBytes = new byte[SpeechBubble.constants[2]];
                                fieldSeparatorBytes[SpeechBubble.constants[1]] = (byte) SpeechBubble.constants[1];
                                fieldSeparatorBytes[SpeechBubble.constants[3]] = (byte) SpeechBubble.constants[49];
                                // Fields are name, description, price and kind. A record with
                                // fewer than four fields, or a price outside the short range or a
                                // kind outside the byte range, throws and ends the whole update in
                                // the catch below.
                                String[] fields = Splitter.split(record, ByteText.bytesToString(fieldSeparatorBytes));
                                newNames[recordIndex] = fields[SpeechBubble.constants[1]];
                                newDescriptions[recordIndex] = fields[SpeechBubble.constants[3]];
                                newPrices[recordIndex] = Short.parseShort(fields[SpeechBubble.constants[2]]);
                                newKinds[recordIndex] = Byte.parseByte(fields[SpeechBubble.constants[14]]);
                                // Ids are the record positions, 0 to records.length - 1.
                                newIds[recordIndex] = recordIndex;
                            }
                            Catalog.names = newNames;
                            Catalog.descriptions = newDescriptions;
                            Catalog.prices = newPrices;
                            Catalog.kinds = newKinds;
                            Catalog.ids = newIds;
                            // The rebuild and reloads run after the arrays have been assigned, so
                            // an exception from them also lands in the catch below, but with the
                            // new arrays already in place.
                            Catalog.build();
                            Inventory.reload();
                            Game.reloadData();
                            Game.mainScreen.refresh();
                            // Stopping the loop happens only here, after a full successful
                            // install; every failure path leaves `polling` true.
                            polling = SpeechBubble.constants[1] != 0;
                        } catch (Exception parseError) {
                            byte[] errorBytes = new byte[SpeechBubble.constants[19]];
                            errorBytes[SpeechBubble.constants[1]] = (byte) SpeechBubble.constants[1];
                            errorBytes[SpeechBubble.constants[3]] = (byte) SpeechBubble.constants[50];
                            errorBytes[SpeechBubble.constants[2]] = (byte) SpeechBubble.constants[17];
                            errorBytes[SpeechBubble.constants[14]] = (byte) SpeechBubble.constants[51];
                            errorBytes[SpeechBubble.constants[16]] = (byte) SpeechBubble.constants[1];
                            errorBytes[SpeechBubble.constants[20]] = (byte) SpeechBubble.constants[52];
                            errorBytes[SpeechBubble.constants[22]] = (byte) SpeechBubble.constants[1];
                            errorBytes[SpeechBubble.constants[9]] = (byte) SpeechBubble.constants[53];
                            errorBytes[SpeechBubble.constants[24]] = (byte) SpeechBubble.constants[1];
                            errorBytes[SpeechBubble.constants[25]] = (byte) SpeechBubble.constants[54];
                            errorBytes[SpeechBubble.constants[4]] = (byte) SpeechBubble.constants[1];
                            errorBytes[SpeechBubble.constants[27]] = (byte) SpeechBubble.constants[55];
                            errorBytes[SpeechBubble.constants[12]] = (byte) SpeechBubble.constants[1];
                            errorBytes[SpeechBubble.constants[29]] = (byte) SpeechBubble.constants[56];
                            errorBytes[SpeechBubble.constants[31]] = (byte) SpeechBubble.constants[1];
                            errorBytes[SpeechBubble.constants[11]] = (byte) SpeechBubble.constants[0];
                            errorBytes[SpeechBubble.constants[32]] = (byte) SpeechBubble.constants[1];
                            errorBytes[SpeechBubble.constants[15]] = (byte) SpeechBubble.constants[53];
                            errorBytes[SpeechBubble.constants[33]] = (byte) SpeechBubble.constants[1];
                            errorBytes[SpeechBubble.constants[34]] = (byte) SpeechBubble.constants[0];
                            errorBytes[SpeechBubble.constants[36]] = (byte) SpeechBubble.constants[1];
                            errorBytes[SpeechBubble.constants[37]] = (byte) SpeechBubble.constants[56];
                            errorBytes[SpeechBubble.constants[39]] = (byte) SpeechBubble.constants[1];
                            errorBytes[SpeechBubble.constants[40]] = (byte) SpeechBubble.constants[57];
                            errorBytes[SpeechBubble.constants[41]] = (byte) SpeechBubble.constants[1];
                            errorBytes[SpeechBubble.constants[42]] = (byte) SpeechBubble.constants[58];
                            errorBytes[SpeechBubble.constants[43]] = (byte) SpeechBubble.constants[1];
                            errorBytes[SpeechBubble.constants[44]] = (byte) SpeechBubble.constants[53];
                            errorBytes[SpeechBubble.constants[45]] = (byte) SpeechBubble.constants[1];
                            errorBytes[SpeechBubble.constants[46]] = (byte) SpeechBubble.constants[59];
                            errorBytes[SpeechBubble.constants[17]] = (byte) SpeechBubble.constants[1];
                            errorBytes[SpeechBubble.constants[60]] = (byte) SpeechBubble.constants[61];
                            errorBytes[SpeechBubble.constants[53]] = (byte) SpeechBubble.constants[1];
                            errorBytes[SpeechBubble.constants[62]] = (byte) SpeechBubble.constants[63];
                            errorBytes[SpeechBubble.constants[64]] = (byte) SpeechBubble.constants[1];
                            errorBytes[SpeechBubble.constants[65]] = (byte) SpeechBubble.constants[58];
                            errorBytes[SpeechBubble.constants[66]] = (byte) SpeechBubble.constants[1];
                            errorBytes[SpeechBubble.constants[67]] = (byte) SpeechBubble.constants[53];
                            errorBytes[SpeechBubble.constants[68]] = (byte) SpeechBubble.constants[1];
                            errorBytes[SpeechBubble.constants[69]] = (byte) SpeechBubble.constants[59];
                            errorBytes[SpeechBubble.constants[70]] = (byte) SpeechBubble.constants[1];
                            errorBytes[SpeechBubble.constants[71]] = (byte) SpeechBubble.constants[72];
                            errorBytes[SpeechBubble.constants[73]] = (byte) SpeechBubble.constants[1];
                            errorBytes[SpeechBubble.constants[74]] = (byte) SpeechBubble.constants[75];
                            errorBytes[SpeechBubble.constants[48]] = (byte) SpeechBubble.constants[1];
                            errorBytes[SpeechBubble.constants[76]] = (byte) SpeechBubble.constants[77];
                            errorBytes[SpeechBubble.constants[23]] = (byte) SpeechBubble.constants[1];
                            errorBytes[SpeechBubble.constants[78]] = (byte) SpeechBubble.constants[72];
                            errorBytes[SpeechBubble.constants[79]] = (byte) SpeechBubble.constants[1];
                            errorBytes[SpeechBubble.constants[18]] = (byte) SpeechBubble.constants[75];
                            Game.showInfoDialog(ByteText.bytesToString(errorBytes));
                        }
                    } else {
                        // On rejection, the line after the status is shown to the player as it is.
                        Game.showInfoDialog(reader.readLine());
                    }
                } catch (Exception connectionError) {
                    connectionError.printStackTrace();
                    byte[] messageBytes = new byte[SpeechBubble.constants[35]];
                    messageBytes[SpeechBubble.constants[1]] = (byte) SpeechBubble.constants[1];
                    messageBytes[SpeechBubble.constants[3]] = (byte) SpeechBubble.constants[80];
                    messageBytes[SpeechBubble.constants[2]] = (byte) SpeechBubble.constants[1];
                    messageBytes[SpeechBubble.constants[14]] = (byte) SpeechBubble.constants[58];
                    messageBytes[SpeechBubble.constants[16]] = (byte) SpeechBubble.constants[1];
                    messageBytes[SpeechBubble.constants[20]] = (byte) SpeechBubble.constants[81];
                    messageBytes[SpeechBubble.constants[22]] = (byte) SpeechBubble.constants[1];
                    messageBytes[SpeechBubble.constants[9]] = (byte) SpeechBubble.constants[57];
                    messageBytes[SpeechBubble.constants[24]] = (byte) SpeechBubble.constants[1];
                    messageBytes[SpeechBubble.constants[25]] = (byte) SpeechBubble.constants[82];
                    messageBytes[SpeechBubble.constants[4]] = (byte) SpeechBubble.constants[1];
                    messageBytes[SpeechBubble.constants[27]] = (byte) SpeechBubble.constants[53];
                    messageBytes[SpeechBubble.constants[12]] = (byte) SpeechBubble.constants[1];
                    messageBytes[SpeechBubble.constants[29]] = (byte) SpeechBubble.constants[83];
                    messageBytes[SpeechBubble.constants[31]] = (byte) SpeechBubble.constants[1];
                    messageBytes[SpeechBubble.constants[11]] = (byte) SpeechBubble.constants[58];
                    messageBytes[SpeechBubble.constants[32]] = (byte) SpeechBubble.constants[17];
                    messageBytes[SpeechBubble.constants[15]] = (byte) SpeechBubble.constants[84];
                    messageBytes[SpeechBubble.constants[33]] = (byte) SpeechBubble.constants[1];
                    messageBytes[SpeechBubble.constants[34]] = (byte) SpeechBubble.constants[53];
                    messageBytes[SpeechBubble.constants[36]] = (byte) SpeechBubble.constants[1];
                    messageBytes[SpeechBubble.constants[37]] = (byte) SpeechBubble.constants[85];
                    messageBytes[SpeechBubble.constants[39]] = (byte) SpeechBubble.constants[17];
                    messageBytes[SpeechBubble.constants[40]] = (byte) SpeechBubble.constants[86];
                    messageBytes[SpeechBubble.constants[41]] = (byte) SpeechBubble.constants[1];
                    messageBytes[SpeechBubble.constants[42]] = (byte) SpeechBubble.constants[83];
                    messageBytes[SpeechBubble.constants[43]] = (byte) SpeechBubble.constants[1];
                    messageBytes[SpeechBubble.constants[44]] = (byte) SpeechBubble.constants[53];
                    messageBytes[SpeechBubble.constants[45]] = (byte) SpeechBubble.constants[1];
                    messageBytes[SpeechBubble.constants[46]] = (byte) SpeechBubble.constants[57];
                    messageBytes[SpeechBubble.constants[17]] = (byte) SpeechBubble.constants[17];
                    messageBytes[SpeechBubble.constants[60]] = (byte) SpeechBubble.constants[87];
                    messageBytes[SpeechBubble.constants[53]] = (byte) SpeechBubble.constants[1];
                    messageBytes[SpeechBubble.constants[62]] = (byte) SpeechBubble.constants[52];
                    messageBytes[SpeechBubble.constants[64]] = (byte) SpeechBubble.constants[1];
                    messageBytes[SpeechBubble.constants[65]] = (byte) SpeechBubble.constants[53];
                    messageBytes[SpeechBubble.constants[66]] = (byte) SpeechBubble.constants[1];
                    messageBytes[SpeechBubble.constants[67]] = (byte) SpeechBubble.constants[83];
                    messageBytes[SpeechBubble.constants[68]] = (byte) SpeechBubble.constants[17];
                    messageBytes[SpeechBubble.constants[69]] = (byte) SpeechBubble.constants[88];
                    messageBytes[SpeechBubble.constants[70]] = (byte) SpeechBubble.constants[1];
                    messageBytes[SpeechBubble.constants[71]] = (byte) SpeechBubble.constants[52];
                    messageBytes[SpeechBubble.constants[73]] = (byte) SpeechBubble.constants[1];
                    messageBytes[SpeechBubble.constants[74]] = (byte) SpeechBubble.constants[53];
                    messageBytes[SpeechBubble.constants[48]] = (byte) SpeechBubble.constants[1];
                    messageBytes[SpeechBubble.constants[76]] = (byte) SpeechBubble.constants[59];
                    messageBytes[SpeechBubble.constants[23]] = (byte) SpeechBubble.constants[1];
                    messageBytes[SpeechBubble.constants[78]] = (byte) SpeechBubble.constants[72];
                    messageBytes[SpeechBubble.constants[79]] = (byte) SpeechBubble.constants[1];
                    messageBytes[SpeechBubble.constants[18]] = (byte) SpeechBubble.constants[75];
                    messageBytes[SpeechBubble.constants[19]] = (byte) SpeechBubble.constants[1];
                    messageBytes[SpeechBubble.constants[21]] = (byte) SpeechBubble.constants[77];
                    messageBytes[SpeechBubble.constants[89]] = (byte) SpeechBubble.constants[1];
                    messageBytes[SpeechBubble.constants[26]] = (byte) SpeechBubble.constants[72];
                    messageBytes[SpeechBubble.constants[28]] = (byte) SpeechBubble.constants[1];
                    messageBytes[SpeechBubble.constants[30]] = (byte) SpeechBubble.constants[75];
                    Game.showInfoDialog(ByteText.bytesToString(messageBytes));
                }
            } catch (Exception retryError) {
                // Try again on the next pass.
                continue;
            }
        }
    }
    
    /**
     * Fills the 90-entry table. Index 1 holds 0 and index 3 holds 1, and they are used throughout
     * as the zero and one for indices, flags and steps.
     */
    private static void initConstants() {
        SpeechBubble.constants = new int[90];
        SpeechBubble.constants[0] = 100;
        SpeechBubble.constants[1] = 0;
        SpeechBubble.constants[2] = 2;
        SpeechBubble.constants[3] = 1;
        SpeechBubble.constants[4] = 10;
        SpeechBubble.constants[5] = 1000;
        SpeechBubble.constants[6] = 8000;
        SpeechBubble.constants[7] = 64;
        SpeechBubble.constants[8] = 128;
        SpeechBubble.constants[9] = 7;
        SpeechBubble.constants[10] = 0xFFFFFF;
        SpeechBubble.constants[11] = 15;
        SpeechBubble.constants[12] = 12;
        SpeechBubble.constants[13] = 941;
        SpeechBubble.constants[14] = 3;
        SpeechBubble.constants[15] = 17;
        SpeechBubble.constants[16] = 4;
        SpeechBubble.constants[17] = 30;
        SpeechBubble.constants[18] = 49;
        SpeechBubble.constants[19] = 50;
        SpeechBubble.constants[20] = 5;
        SpeechBubble.constants[21] = 51;
        SpeechBubble.constants[22] = 6;
        SpeechBubble.constants[23] = 46;
        SpeechBubble.constants[24] = 8;
        SpeechBubble.constants[25] = 9;
        SpeechBubble.constants[26] = 53;
        SpeechBubble.constants[27] = 11;
        SpeechBubble.constants[28] = 54;
        SpeechBubble.constants[29] = 13;
        SpeechBubble.constants[30] = 55;
        SpeechBubble.constants[31] = 14;
        SpeechBubble.constants[32] = 16;
        SpeechBubble.constants[33] = 18;
        SpeechBubble.constants[34] = 19;
        SpeechBubble.constants[35] = 56;
        SpeechBubble.constants[36] = 20;
        SpeechBubble.constants[37] = 21;
        SpeechBubble.constants[38] = 57;
        SpeechBubble.constants[39] = 22;
        SpeechBubble.constants[40] = 23;
        SpeechBubble.constants[41] = 24;
        SpeechBubble.constants[42] = 25;
        SpeechBubble.constants[43] = 26;
        SpeechBubble.constants[44] = 27;
        SpeechBubble.constants[45] = 28;
        SpeechBubble.constants[46] = 29;
        SpeechBubble.constants[47] = 6666;
        SpeechBubble.constants[48] = 44;
        SpeechBubble.constants[49] = 58;
        SpeechBubble.constants[50] = 76;
        SpeechBubble.constants[51] = -41;
        SpeechBubble.constants[52] = 105;
        SpeechBubble.constants[53] = 32;
        SpeechBubble.constants[54] = 108;
        SpeechBubble.constants[55] = 111;
        SpeechBubble.constants[56] = 97;
        SpeechBubble.constants[57] = 110;
        SpeechBubble.constants[58] = 104;
        SpeechBubble.constants[59] = 115;
        SpeechBubble.constants[60] = 31;
        SpeechBubble.constants[61] = -31;
        SpeechBubble.constants[62] = 33;
        SpeechBubble.constants[63] = 99;
        SpeechBubble.constants[64] = 34;
        SpeechBubble.constants[65] = 35;
        SpeechBubble.constants[66] = 36;
        SpeechBubble.constants[67] = 37;
        SpeechBubble.constants[68] = 38;
        SpeechBubble.constants[69] = 39;
        SpeechBubble.constants[70] = 40;
        SpeechBubble.constants[71] = 41;
        SpeechBubble.constants[72] = 101;
        SpeechBubble.constants[73] = 42;
        SpeechBubble.constants[74] = 43;
        SpeechBubble.constants[75] = 114;
        SpeechBubble.constants[76] = 45;
        SpeechBubble.constants[77] = 118;
        SpeechBubble.constants[78] = 47;
        SpeechBubble.constants[79] = 48;
        SpeechBubble.constants[80] = 75;
        SpeechBubble.constants[81] = -12;
        SpeechBubble.constants[82] = 103;
        SpeechBubble.constants[83] = 116;
        SpeechBubble.constants[84] = -61;
        SpeechBubble.constants[85] = 107;
        SpeechBubble.constants[86] = -65;
        SpeechBubble.constants[87] = -47;
        SpeechBubble.constants[88] = -37;
        SpeechBubble.constants[89] = 52;
    }
    
    /**
     * Small comparison helpers used by the checks above, each a single primitive comparison.
     */
    private static boolean isEqual(int left, int right) {
        return left == right;
    }
    
    private static boolean isGreaterOrEqual(int left, int right) {
        return left >= right;
    }
    
    private static boolean isLess(int left, int right) {
        return left < right;
    }
    
    private static boolean isGreater(int left, int right) {
        return left > right;
    }
    
    private static boolean isNotNull(Object value) {
        return value != null;
    }
    
    /**
     * Compares references, not contents, so update sees a replacement as soon as the owner points
     * at any other bubble object.
     */
    private static boolean isSame(Object left, Object right) {
        return left == right;
    }
    
    private static boolean isNonZero(int value) {
        return value != 0;
    }
    
    /**
     * Booleans are passed in as 1 or 0 (for example `polling ? 1 : 0`), so this is true exactly
     * when the flag is false.
     */
    private static boolean isZero(int value) {
        return value == 0;
    }
    
    private static boolean isPositive(int value) {
        return value > 0;
    }
    
}
