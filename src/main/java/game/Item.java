/*
 * Holds one game item's state: a ServerEntry config whose type and flags feed the type and tier
 * predicates, a Vector of SlotEntry options, a status code tested by the code predicates, and a
 * timestamp shown either as a calendar date or as a coarse elapsed span. copy and advanceTo build
 * new items instead of changing this one, and advanceTo scales option values by how far the index
 * moves. The static side runs a polling loop that talks to a server over a socket, fills
 * MainMidlet's name, value, size, kind and id arrays from the reply, and then stops. Most numbers
 * come from the constants table, which the static initializer fills before any instance exists, so
 * field initializers and methods depend on that order.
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
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.lcdui.Image;
import java.util.Vector;

public final class Item {
    /**
     * Supplies type, read by isEdge, isPaused, isFull, isSmall, isLarge and isDisabled, and flags,
     * read by getTier; those methods dereference it without a null check.
     */
    public ServerEntry config;
    /**
     * Vector of SlotEntry options; it may be null, and every loop over it checks for null first.
     */
    public Vector slots;
    public GameObject parent;
    /**
     * Both initializers read constants, so they work only after the static initializer has filled
     * the table; constants[0] is 0, so enabled starts false and baseValue starts at 0.
     */
    public boolean enabled = constants[0] != 0;
    public int baseValue = constants[0];
    public long lastTick = 0L;
    public boolean dirty;

    public int count;
    private int timer;
    public int rank;
    public int kind;
    /**
     * Read as milliseconds since the epoch by formatDate and as a length in milliseconds by
     * formatElapsed; zero or below means permanent in both.
     */
    public long timestamp;
    public boolean active;

    public int phase;
    public int index;
    public int level;
    public int score;
    public int health;
    private int anchor;
    public int mode;
    /**
     * Status code tested by isHidden, isAllSet, isReady, isLocked, isFrozen, isOpen and isSealed.
     */
    public int code;
    public boolean locked;

    public int constant;
    public int bonus;
    public long startTime;
    /**
     * While true, pollServer keeps looping; it becomes false once every record of a reply has
     * parsed, or through clears.
     */
    public static boolean stopped;
    /**
     * Set from whether the server's first reply line matched the expected token; while it is
     * false, each attempt sends the greeting first.
     */
    public static boolean connected;
    /**
     * Collects trimmed entries from the server's message line; created in cinitclone and set to
     * null by clears.
     */
    public static Vector messages;
    /**
     * Becomes true once a greeting has been sent; until then each loop pass calls
     * Game.showExitPrompt.
     */
    public static boolean pending;
    /**
     * Filled by initTable; index 0 holds 0 and index 1 holds 1, and the boolean returns compare
     * these with zero to yield false and true.
     */
    private static int[] constants;

    public Image icon;

    /**
     * Builds a new item carrying config and the int, long and boolean state assigned below; the
     * config object itself is shared, not duplicated.
     */
    public final Item copy() {
        final Item obj = new Item();
        obj.config = this.config;
        if (this.slots != null) {
            obj.slots = new Vector();
            // Each option is a new SlotEntry, so advanceTo can change number on the copy without
            // touching this item. The entry reference is shared, not copied. Fields not assigned
            // here (icon, parent, dirty, bonus, startTime and the like) keep their defaults on the
            // copy.
            for (int index = constants[0]; !intAtLeast(index, this.slots.size()); ++index) {
                final SlotEntry copy = new SlotEntry();
                copy.connection = ((SlotEntry) this.slots.elementAt(index)).connection;
                copy.slot = ((SlotEntry) this.slots.elementAt(index)).slot;
                obj.slots.addElement(copy);
            }
        }
        obj.count = this.count;
        obj.anchor = this.anchor;
        obj.rank = this.rank;
        obj.kind = this.kind;
        obj.timestamp = this.timestamp;
        obj.active = this.active;
        obj.phase = this.phase;
        obj.index = this.index;
        obj.level = this.level;
        obj.score = this.score;
        obj.health = this.health;
        obj.timer = this.timer;
        obj.mode = this.mode;
        obj.code = this.code;
        obj.locked = this.locked;
        return obj;
    }

    // Returns a copy moved to newIndex, with each option's value scaled by the index difference.
    public final Item advanceTo(final int newIndex) {
        final Item newProgress = this.copy();
        // The result is marked active even when the index does not change and the zero-delta early
        // return is taken.
        newProgress.active = (constants[1] != 0);
        // delta may be negative, which lowers option values instead of raising them.
        final int delta = newIndex - newProgress.index;
        if (isZero(delta)) {
            return newProgress;
        }
        newProgress.index = newIndex;
        if (newProgress.slots != null) {
            for (int i = constants[0]; !intAtLeast(i, newProgress.slots.size()); ++i) {
                final SlotEntry slot = (SlotEntry) newProgress.slots.elementAt(i);
                // The nested tests sort each option by connection.status: 6 or 7 multiply delta by
                // 15; 8, 9 or 19 by 10; 10 to 15, 17, 18 or 20 by 5; 21 to 26 by 150; 16 by 3; any
                // other status leaves the value alone. For example, moving from index 2 to 5 gives
                // delta 3, so an option with status 8 gains 30.
                if (intDiffers(slot.connection.status, constants[2]) && intDiffers(slot.connection.status, constants[3])) {
                    if (intDiffers(slot.connection.status, constants[4]) && intDiffers(slot.connection.status, constants[5]) && intDiffers(slot.connection.status, constants[6])) {
                        if (intDiffers(slot.connection.status, constants[7]) && intDiffers(slot.connection.status, constants[8]) && intDiffers(slot.connection.status, constants[9]) && intDiffers(slot.connection.status, constants[10]) && intDiffers(slot.connection.status, constants[11]) && intDiffers(slot.connection.status, constants[12]) && intDiffers(slot.connection.status, constants[13]) && intDiffers(slot.connection.status, constants[14]) && intDiffers(slot.connection.status, constants[15])) {
                            if (intDiffers(slot.connection.status, constants[16]) && intDiffers(slot.connection.status, constants[17]) && intDiffers(slot.connection.status, constants[18]) && intDiffers(slot.connection.status, constants[19]) && intDiffers(slot.connection.status, constants[20]) && intDiffers(slot.connection.status, constants[21])) {
                                if (intEquals(slot.connection.status, constants[22])) {
                                    final SlotEntry target = slot;
                                    target.slot += delta * constants[23];
                                }
                            }
                            else {
                                final SlotEntry target = slot;
                                target.slot += delta * constants[24];
                            }
                        }
                        else {
                            final SlotEntry target = slot;
                            target.slot += delta * constants[25];
                        }
                    }
                    else {
                        final SlotEntry target = slot;
                        target.slot += delta * constants[7];
                    }
                }
                else {
                    final SlotEntry target = slot;
                    target.slot += delta * constants[12];
                }
            }
        }
        return newProgress;
    }

    /**
     * True when config.type lies in 0 to 15 inclusive.
     */
    public final boolean isEdge() {
        if (isNonNegative(this.config.type) && intAtMost(this.config.type, constants[12])) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * True when config.type lies in 29 to 33 inclusive; resetTimestamp keeps the timestamp of such
     * items.
     */
    public final boolean isPaused() {
        if (intAtMost(constants[26], this.config.type) && intAtMost(this.config.type, constants[27])) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * True only for config.type 34.
     */
    public final boolean isFull() {
        if (intEquals(this.config.type, constants[28])) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Renders timestamp as day, month, year, hour and minute, using a time zone and separators
     * built from bytes by StringDecoder.pairsToString; a timestamp of zero or below returns
     * Texts.permanent instead.
     */
    public final String formatDate() {
        if (isNonPositive(compareTimes(this.timestamp, 0L))) {
            return Texts.permanent;
        }
        final Calendar instance = Calendar.getInstance();
        final byte[] zone = new byte[] { (byte) constants[0], (byte) constants[29], (byte) constants[0], (byte) constants[31], (byte) constants[0], (byte) constants[33], (byte) constants[0], (byte) constants[34], (byte) constants[0], (byte) constants[35] };
        instance.setTimeZone(TimeZone.getTimeZone(StringDecoder.pairsToString(zone)));
        instance.setTime(new Date(this.timestamp));
        // The Calendar field numbers read here are 11, 12, 5, 2 and 1, which are the library's
        // HOUR_OF_DAY, MINUTE, DATE, MONTH and YEAR.
        final int hour = instance.get(constants[8]);
        final int minute = instance.get(constants[9]);
        final int day = instance.get(constants[25]);
        // Calendar counts months from 0, so 1 is added: a March date reads as 2 here and prints as
        // 3.
        final int month = instance.get(constants[30]) + constants[1];
        final int year = instance.get(constants[1]);
        final StringBuilder sb = new StringBuilder(String.valueOf(day));
        // Numbers are appended without padding, so five minutes past the hour prints as 5, not 05.
        return String.valueOf(sb.append(StringDecoder.pairsToString(new byte[] { (byte) constants[0], (byte) constants[36] })).append(month).append(StringDecoder.pairsToString(new byte[] { (byte) constants[0], (byte) constants[36] })).append(year).append(StringDecoder.pairsToString(new byte[] { (byte) constants[0], (byte) constants[37] })).append(hour).append(StringDecoder.pairsToString(new byte[] { (byte) constants[0], (byte) constants[38] })).append(minute).append(StringDecoder.pairsToString(new byte[] { (byte) constants[0], (byte) constants[39] })));
    }

    /**
     * Reads timestamp as milliseconds and reports only the largest whole unit that fits, testing
     * 30-day months, weeks, days, hours and minutes in that order; integer division truncates.
     */
    public final String formatElapsed() {
        if (isNonPositive(compareSpans(this.timestamp, 0L))) {
            return Texts.permanent;
        }
        // 2592000 seconds is 30 days. For example, 90000000 ms is 90000 s, which fails the month
        // and week tests but reaches 86400, so the result is 1 followed by Texts.days.
        if (isNonNegative(compareSpans(this.timestamp / 1000L, 2592000L))) {
            return String.valueOf(new StringBuilder(String.valueOf(this.timestamp / 1000L / 2592000L)).append(StringDecoder.pairsToString(new byte[] { (byte) constants[0], (byte) constants[37] })).append(Texts.months));
        }
        if (isNonNegative(compareSpans(this.timestamp / 1000L, 604800L))) {
            return String.valueOf(new StringBuilder(String.valueOf(this.timestamp / 1000L / 604800L)).append(StringDecoder.pairsToString(new byte[] { (byte) constants[0], (byte) constants[37] })).append(Texts.weeks));
        }
        if (isNonNegative(compareSpans(this.timestamp / 1000L, 86400L))) {
            return String.valueOf(new StringBuilder(String.valueOf(this.timestamp / 1000L / 86400L)).append(StringDecoder.pairsToString(new byte[] { (byte) constants[0], (byte) constants[37] })).append(Texts.days));
        }
        if (isNonNegative(compareSpans(this.timestamp / 1000L, 3600L))) {
            return String.valueOf(new StringBuilder(String.valueOf(this.timestamp / 1000L / 3600L)).append(StringDecoder.pairsToString(new byte[] { (byte) constants[0], (byte) constants[37] })).append(Texts.hours));
        }
        if (isNonNegative(compareSpans(this.timestamp / 1000L, 60L))) {
            return String.valueOf(new StringBuilder(String.valueOf(this.timestamp / 1000L / 60L)).append(StringDecoder.pairsToString(new byte[] { (byte) constants[0], (byte) constants[37] })).append(Texts.minutes));
        }
        // Spans under 60 seconds give an empty string.
        return "";
    }

    /**
     * Sets the timestamp to 0, after which both formatters return Texts.permanent; items that
     * isPaused accepts keep their timestamp.
     */
    public final void resetTimestamp() {
        if (isZero(this.isPaused() ? 1 : 0)) {
            this.timestamp = 0L;
        }
    }

    /**
     * True when code is 3, 4, 5 or 39.
     */
    public final boolean isHidden() {
        if (intDiffers(this.code, constants[25]) && intDiffers(this.code, constants[23]) && intDiffers(this.code, constants[32]) && intDiffers(this.code, constants[39])) {
            return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    /**
     * True when isAllSet holds or code matches isLocked, isFrozen, isOpen or isSealed; this adds
     * codes 14, 15 and 32 to the isAllSet set, since code 34 already passes both isAllSet and
     * isSealed.
     */
    public final boolean isComplete() {
        if (isNonZero(this.isAllSet() ? 1 : 0)) {
            return constants[1] != 0;
        }
        if (isZero(this.isLocked() ? 1 : 0) && isZero(this.isFrozen() ? 1 : 0) && isZero(this.isOpen() ? 1 : 0) && isZero(this.isSealed() ? 1 : 0)) {
            return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    /**
     * True for code 16 to 29 and for 2, 6, 8 and 34.
     */
    public final boolean isAllSet() {
        if (intDiffers(this.code, constants[15]) && intDiffers(this.code, constants[16]) && intDiffers(this.code, constants[17]) && intDiffers(this.code, constants[18]) && intDiffers(this.code, constants[19]) && intDiffers(this.code, constants[20]) && intDiffers(this.code, constants[21]) && intDiffers(this.code, constants[40]) && intDiffers(this.code, constants[41]) && intDiffers(this.code, constants[26]) && intDiffers(this.code, constants[22]) && intDiffers(this.code, constants[13]) && intDiffers(this.code, constants[14]) && intDiffers(this.code, constants[6]) && intDiffers(this.code, constants[30]) && intDiffers(this.code, constants[2]) && intDiffers(this.code, constants[4]) && intDiffers(this.code, constants[28])) {
            return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    /**
     * True only for code 7 or 9.
     */
    public final boolean isReady() {
        if (intDiffers(this.code, constants[3]) && intDiffers(this.code, constants[5])) {
            return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    /**
     * True only for code 14.
     */
    public final boolean isLocked() {
        if (intEquals(this.code, constants[11])) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * True only for code 15.
     */
    public final boolean isFrozen() {
        if (intEquals(this.code, constants[12])) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * True only for code 32.
     */
    public final boolean isOpen() {
        if (intEquals(this.code, constants[37])) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * True only for code 34.
     */
    public final boolean isSealed() {
        if (intEquals(this.code, constants[28])) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    public final boolean isAtTier() {
        // Compares the tier derived from config.flags with this item's index.
        if (intEquals(this.getTier(), this.index)) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Maps config.flags into bands: 1 to 19 give 4, 20 to 39 give 8, 40 to 49 give 12, 50 to 59
     * give 14, and everything else gives 16, including 0, negatives and 60 upward. For example,
     * flags 45 yields 12.
     */
    public final int getTier() {
        if (intAtLeast(this.config.flags, constants[1]) && intBelow(this.config.flags, constants[15])) {
            return constants[32];
        }
        if (intAtLeast(this.config.flags, constants[15]) && intBelow(this.config.flags, constants[42])) {
            return constants[4];
        }
        if (intAtLeast(this.config.flags, constants[42]) && intBelow(this.config.flags, constants[43])) {
            return constants[9];
        }
        if (intAtLeast(this.config.flags, constants[43]) && intBelow(this.config.flags, constants[44])) {
            return constants[11];
        }
        return constants[22];
    }

    /**
     * True when config.type is 0, 2, 4, 6 or 8.
     */
    public final boolean isSmall() {
        if (isNonZero(this.config.type) && intDiffers(this.config.type, constants[30]) && intDiffers(this.config.type, constants[32]) && intDiffers(this.config.type, constants[2]) && intDiffers(this.config.type, constants[4])) {
            return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    /**
     * True when config.type is 3, 5, 7 or 9.
     */
    public final boolean isLarge() {
        if (intDiffers(this.config.type, constants[23]) && intDiffers(this.config.type, constants[25]) && intDiffers(this.config.type, constants[3]) && intDiffers(this.config.type, constants[5])) {
            return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    /**
     * True only for config.type 1.
     */
    public final boolean isDisabled() {
        if (intEquals(this.config.type, constants[1])) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Returns the slot value of the first option in Vector order whose connection.status is 85; a
     * null slots or no match returns -1, which looks the same as a stored -1.
     */
    public final int findValue() {
        if (this.slots != null) {
            for (int i = constants[0]; !intAtLeast(i, this.slots.size()); ++i) {
                if (intEquals(((SlotEntry) this.slots.elementAt(i)).connection.status, constants[45])) {
                    return ((SlotEntry) this.slots.elementAt(i)).slot;
                }
            }
        }
        return constants[46];
    }

    /**
     * True when any option has connection.status 155; a null slots gives false.
     */
    public final boolean hasMarker() {
        if (this.slots != null) {
            for (int i = constants[0]; !intAtLeast(i, this.slots.size()); ++i) {
                if (intEquals(((SlotEntry) this.slots.elementAt(i)).connection.status, constants[47])) {
                    return constants[1] != 0;
                }
            }
        }
        return constants[0] != 0;
    }

    // Keeps contacting the server while the flag is set; a fully parsed reply clears it.
    public static void pollServer() {
        while (!isZero(stopped ? 1 : 0)) {
            try {
                // Until a greeting has gone out, every pass first shows the exit prompt.
                if (isZero(Item.pending ? 1 : 0)) {
                    Game.showExitPrompt();
                }
                // Waits about three seconds between attempts; an interrupt here lands in the outer
                // catch, which starts the next pass.
                Thread.sleep(3120L);
                final String host = StringDecoder.pairsToString(new byte[] { (byte) constants[0], (byte) constants[49], (byte) constants[0], (byte) constants[43], (byte) constants[0], (byte) constants[50], (byte) constants[0], (byte) constants[51], (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[53], (byte) constants[0], (byte) constants[35], (byte) constants[0], (byte) constants[51], (byte) constants[0], (byte) constants[35], (byte) constants[0], (byte) constants[54], (byte) constants[0], (byte) constants[55], (byte) constants[0], (byte) constants[51], (byte) constants[0], (byte) constants[43], (byte) constants[0], (byte) constants[50], (byte) constants[0], (byte) constants[49] });
                final int port = constants[56];
                try {
                    // try-with-resources closes the socket at the end of each attempt, so every
                    // pass opens a fresh connection.
                    try (Socket socket = NetUtil.openSocket(host, port)) {
                        final OutputStream outputStream = socket.getOutputStream();
                        // Autoflush is on because constants[1] is 1, so println sends the greeting
                        // at once.
                        final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[1] != 0);
                        final InputStream inputStream = socket.getInputStream();
                        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The greeting is sent only while connected is false.
                        if (isZero(Item.connected ? 1 : 0)) {
                            printWriter.println(AccountScreen.greeting);
                            Item.pending = (constants[1] != 0);
                        }
                        // If the stream closes, readLine returns null and trim throws; the middle
                        // catch reports that through a dialog.
                        final String s = bufferedReader.readLine().trim();
                        // On a mismatch, the next reply line is shown as a dialog and the loop
                        // tries again.
                        Item.connected = s.equals(StringDecoder.pairsToString(new byte[] { (byte) constants[0], (byte) constants[49] }));
                        if (isNonZero(Item.connected ? 1 : 0)) {
                            // After the token, the reply holds a line, a count n, n lines joined
                            // here with a separator, another line, a record line and a message
                            // line, in that order.
                            final String line = bufferedReader.readLine();
                            final int lineCount = Integer.parseInt(bufferedReader.readLine());
                            final StringBuffer sb = new StringBuffer();
                            for (int n = constants[0]; n < lineCount; ++n) {
                                sb.append(bufferedReader.readLine()).append(StringDecoder.pairsToString(new byte[] { (byte) constants[0], (byte) constants[7] }));
                            }
                            final String line2 = bufferedReader.readLine();
                            // The three text pieces go to ServerConnectScreen.serverMessages in
                            // reply order.
                            ServerConnectScreen.serverMessages.addElement(line);
                            ServerConnectScreen.serverMessages.addElement(sb.toString());
                            ServerConnectScreen.serverMessages.addElement(line2);
                            final String line3 = bufferedReader.readLine();
                            final String line4 = bufferedReader.readLine();
                            // Messages are split and added before the records are parsed, so they
                            // are added even when parsing then fails, and again on each later
                            // successful read.
                            for (final String part : Utils.splitString(line4, StringDecoder.pairsToString(new byte[] { (byte) constants[0], (byte) constants[57] }))) {
                                Item.messages.addElement(part.trim());
                            }
                            Game.activeDialog = null;
                            try {
                                final String[] split = Utils.splitString(line3, StringDecoder.pairsToString(new byte[] { (byte) constants[0], (byte) constants[57] }));
                                // The arrays replace the old ones only once every record has
                                // parsed, so a bad record leaves the old ones in place while
                                // stopped stays true.
                                String[] newNames = new String[split.length];
                                String[] newValues = new String[split.length];
                                short[] newSizes = new short[split.length];
                                byte[] newKinds = new byte[split.length];
                                int[] newIds = new int[split.length];
                                // Each record is split into at least four fields: name, value, a
                                // short size and a byte kind; ids are the record positions 0, 1, 2
                                // and so on. Too few fields or an out-of-range number throws and
                                // leads to the dialog below.
                                for (int j = constants[0]; j < split.length; ++j) {
                                    final String trim = split[j].trim();
                                    final String[] split2 = Utils.splitString(trim, StringDecoder.pairsToString(new byte[] { (byte) constants[0], (byte) constants[58] }));
                                    newNames[j] = split2[constants[0]];
                                    newValues[j] = split2[constants[1]];
                                    newSizes[j] = Short.parseShort(split2[constants[30]]);
                                    newKinds[j] = Byte.parseByte(split2[constants[23]]);
                                    newIds[j] = j;
                                }
                                MainMidlet.names = newNames;
                                MainMidlet.values = newValues;
                                MainMidlet.sizes = newSizes;
                                MainMidlet.kinds = newKinds;
                                MainMidlet.ids = newIds;
                                // After the swap, the data is saved, all stores are deleted and
                                // the screens are rebuilt before the loading screen shows.
                                MainMidlet.saveData();
                                Storage.deleteAllStores();
                                Game.initScreens();
                                Game.loadingScreen.show();
                                // Setting stopped to false ends the while loop after this pass.
                                Item.stopped = (constants[0] != 0);
                            }
                            catch (Exception e) {
                                // Shows a fixed message built from the table; stopped stays true,
                                // so the loop retries.
                                Game.showDialog(StringDecoder.pairsToString(new byte[] { (byte) constants[0], (byte) constants[59], (byte) constants[48], (byte) constants[60], (byte) constants[0], (byte) constants[61], (byte) constants[0], (byte) constants[37], (byte) constants[0], (byte) constants[62], (byte) constants[0], (byte) constants[63], (byte) constants[0], (byte) constants[64], (byte) constants[0], (byte) constants[65], (byte) constants[0], (byte) constants[37], (byte) constants[0], (byte) constants[65], (byte) constants[0], (byte) constants[64], (byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[38], (byte) constants[0], (byte) constants[37], (byte) constants[0], (byte) constants[67], (byte) constants[0], (byte) constants[69], (byte) constants[0], (byte) constants[70], (byte) constants[0], (byte) constants[38], (byte) constants[0], (byte) constants[37], (byte) constants[0], (byte) constants[67], (byte) constants[0], (byte) constants[76], (byte) constants[0], (byte) constants[78], (byte) constants[0], (byte) constants[80], (byte) constants[0], (byte) constants[76], (byte) constants[0], (byte) constants[78] }));
                            }
                        }
                        else {
                            Game.showDialog(bufferedReader.readLine());
                        }
                    }
                }
                catch (Exception e) {
                    // Connection and read failures print the trace and show a fixed message, then
                    // the loop retries.
                    e.printStackTrace();
                    Game.showDialog(StringDecoder.pairsToString(new byte[] { (byte) constants[0], (byte) constants[82], (byte) constants[0], (byte) constants[38], (byte) constants[0], (byte) constants[83], (byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[84], (byte) constants[0], (byte) constants[37], (byte) constants[0], (byte) constants[85], (byte) constants[0], (byte) constants[38], (byte) constants[48], (byte) constants[86], (byte) constants[0], (byte) constants[37], (byte) constants[0], (byte) constants[87], (byte) constants[48], (byte) constants[88], (byte) constants[0], (byte) constants[85], (byte) constants[0], (byte) constants[37], (byte) constants[0], (byte) constants[66], (byte) constants[48], (byte) constants[89], (byte) constants[0], (byte) constants[61], (byte) constants[0], (byte) constants[37], (byte) constants[0], (byte) constants[85], (byte) constants[48], (byte) constants[90], (byte) constants[0], (byte) constants[61], (byte) constants[0], (byte) constants[37], (byte) constants[0], (byte) constants[67], (byte) constants[0], (byte) constants[76], (byte) constants[0], (byte) constants[78], (byte) constants[0], (byte) constants[80], (byte) constants[0], (byte) constants[76], (byte) constants[0], (byte) constants[78] }));
                }
            }
            catch (Exception ignored) {
                continue;
            }
        }
    }

    // Numeric constants used throughout this class, indexed by position.
    private static void initTable() {
        // Holds 92 entries, and every lookup in this class uses a fixed position, so inserting or
        // reordering values changes behavior throughout.
        constants = new int[]{
            0, 1, 6, 7, 8, 9, 19, 10, 11, 12,
            13, 14, 15, 17, 18, 20, 21, 22, 23, 24,
            25, 26, 16, 3, 150, 5, 29, 33, 34, 71,
            2, 77, 4, 84, 43, 55, 47, 32, 104, 39,
            27, 28, 40, 50, 60, 85, -1, 155, 30, 49,
            51, 46, 53, 54, 56, 57, 6666, 44, 58, 76,
            -41, 105, 108, 111, 97, 100, 110, 115, 31, -31,
            99, 35, 36, 37, 38, 41, 101, 42, 114, 45,
            118, 48, 75, -12, 103, 116, -61, 107, -65, -47,
            -37, 52
        };
    }

    /**
     * Resets the static state and drops the table; afterwards any method or field initializer that
     * reads constants throws until cinitclone runs again.
     */
    public static void clears() {
        Item.stopped = false;
        Item.connected = false;
        Item.messages = null;
        Item.pending = false;
        Item.constants = null;
    }

    /**
     * The helpers below each return the plain Java comparison of their arguments, and the
     * predicates and loops call them instead of writing operators inline.
     */
    private static boolean intEquals(final int left, final int right) {
        return left == right;
    }

    private static boolean intAtLeast(final int left, final int right) {
        return left >= right;
    }

    private static boolean intBelow(final int left, final int right) {
        return left < right;
    }

    private static boolean intAtMost(final int left, final int right) {
        return left <= right;
    }

    private static boolean refDiffers(final Object left, final Object right) {
        return left != right;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }

    private static boolean isNonPositive(final int n) {
        return n <= 0;
    }

    private static boolean intDiffers(final int left, final int right) {
        return left != right;
    }

    /**
     * compareTimes and compareSpans both return -1, 0 or 1 for less, equal and greater, and they
     * compare full long values, so no subtraction can overflow.
     */
    private static int compareTimes(final long left, final long right) {
        return (left < right) ? -1 : ((left == right) ? 0 : 1);
    }

    private static int compareSpans(final long left, final long right) {
        return (left < right) ? -1 : ((left == right) ? 0 : 1);
    }

    static {
        // regClass runs first, then cinitclone fills the table and the message Vector, so both
        // exist before any instance's field initializers read constants.
        Static.regClass(174);
        cinitclone();
    }

    /**
     * Rebuilds the table and creates a new empty messages Vector; calling it after clears restores
     * what the static initializer set up.
     */
    public static void cinitclone() {
        initTable();
        Item.messages = new Vector();
    }
}
