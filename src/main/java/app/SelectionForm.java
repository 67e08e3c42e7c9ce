/*
 * Keeps one shared selection index that is loaded from storage, edited on a MIDP form and saved
 * back, and uses it together with task and player state to decide which service requests to send.
 * A static initializer fills the integer table that every string, index and constant in the class
 * is built from, so that table must exist before any other member runs. loadSelection sets the
 * index from storage, the constructor shows it as the checked choice, and commandAction writes the
 * new choice back and returns to MainScreen. getSelectionLabel turns the index into text, and
 * checkAndNotify is a per-task check that calls Service.
 */
package app;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * A Form with an exclusive four-entry choice, a text item and two commands; it is its own
 * CommandListener, so every command on it goes to commandAction.
 */
public class SelectionForm extends Form implements CommandListener {

    /**
     * The choice item built in the constructor; commandAction reads the user's pick from it.
     */
    private ChoiceGroup choiceGroup;
    /**
     * Kept so commandAction can tell the save command from the other one by reference.
     */
    private Command saveCommand;
    /**
     * Static, so it is shared by every form and by the static methods; loadSelection,
     * commandAction and clears write it, and the constructor and getSelectionLabel read it.
     */
    public static int selectedIndex;
    /**
     * Every numeric literal and text byte in the class is read from this table, so it must be
     * filled before any other code in the class runs; clears sets it to null.
     */
    private static int[] constantTable;

    static {
        // Runs once when the class is first used, before any static method or constructor can run.
        Static.regClass(154);
        // Fills constantTable here so the static methods can index it from their first call.
        cinitclone();
    }

    /**
     * Sets selectedIndex from storage; when nothing is stored it leaves the current value, which
     * is 0 on first load or after clears.
     */
    public static void loadSelection() {
        // The key bytes here are the same index sequence that commandAction saves under, so load
        // and save use one key.
        if (isNotNull(Storage.load(StringCodec.decode(new byte[]{(byte) constantTable[1], (byte) constantTable[3], (byte) constantTable[1], (byte) constantTable[6], (byte) constantTable[1], (byte) constantTable[9], (byte) constantTable[1], (byte) constantTable[12], (byte) constantTable[1], (byte) constantTable[15], (byte) constantTable[1], (byte) constantTable[18], (byte) constantTable[1], (byte) constantTable[21], (byte) constantTable[1], (byte) constantTable[24], (byte) constantTable[1], (byte) constantTable[18]})))) {
            try {
                // Loads the value a second time and parses it; the parsed number is not limited to
                // 0..3 here, so a stored out-of-range number reaches the constructor unchanged.
                selectedIndex = Integer.parseInt(Storage.load(StringCodec.decode(new byte[]{(byte) constantTable[1], (byte) constantTable[3], (byte) constantTable[1], (byte) constantTable[6], (byte) constantTable[1], (byte) constantTable[9], (byte) constantTable[1], (byte) constantTable[12], (byte) constantTable[1], (byte) constantTable[15], (byte) constantTable[1], (byte) constantTable[18], (byte) constantTable[1], (byte) constantTable[21], (byte) constantTable[1], (byte) constantTable[24], (byte) constantTable[1], (byte) constantTable[18]})));
            } catch (Exception e) {
                // Any failure to parse, such as stored text that is not a number, falls back to
                // constantTable[4], which is 2.
                selectedIndex = constantTable[4];
            }
        }
    }

    /**
     * Builds the byte array for the form title; it is a separate method so the constructor can
     * pass the decoded title straight to super.
     */
    private static byte[] headerBytes() {
        return new byte[]{(byte) constantTable[1], (byte) constantTable[28], (byte) constantTable[1], (byte) constantTable[29], (byte) constantTable[1], (byte) constantTable[30], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[2], (byte) constantTable[26], (byte) constantTable[32], (byte) constantTable[33], (byte) constantTable[1], (byte) constantTable[3], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[1], (byte) constantTable[15], (byte) constantTable[32], (byte) constantTable[35], (byte) constantTable[1], (byte) constantTable[21], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[2], (byte) constantTable[26], (byte) constantTable[32], (byte) constantTable[44]};
    }

    /**
     * Builds the form from the current selectedIndex, so loadSelection must run first for the
     * stored choice to show.
     */
    public SelectionForm() {
        // The title has to be decoded inside the super call because nothing may run before the
        // Form constructor.
        super(StringCodec.decode(headerBytes()));

        // The choice type is constantTable[2], which is 1, the MIDP value for an exclusive choice;
        // it gets four entries in order 0 to 3 and no images, so its positions match the values
        // that selectedIndex and getSelectionLabel handle.
        append(choiceGroup = new ChoiceGroup(StringCodec.decode(new byte[]{(byte) constantTable[1], (byte) constantTable[45], (byte) constantTable[32], (byte) constantTable[35], (byte) constantTable[1], (byte) constantTable[21], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[2], (byte) constantTable[26], (byte) constantTable[32], (byte) constantTable[44]}), constantTable[2], new String[]{StringCodec.decode(new byte[]{(byte) constantTable[1], (byte) constantTable[46], (byte) constantTable[32], (byte) constantTable[47], (byte) constantTable[1], (byte) constantTable[3], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[1], (byte) constantTable[3], (byte) constantTable[32], (byte) constantTable[48], (byte) constantTable[1], (byte) constantTable[30], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[1], (byte) constantTable[21], (byte) constantTable[1], (byte) constantTable[49], (byte) constantTable[32], (byte) constantTable[50]}), StringCodec.decode(new byte[]{(byte) constantTable[1], (byte) constantTable[52], (byte) constantTable[1], (byte) constantTable[53], (byte) constantTable[1], (byte) constantTable[54], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[32], (byte) constantTable[55], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[1], (byte) constantTable[3], (byte) constantTable[1], (byte) constantTable[56], (byte) constantTable[2], (byte) constantTable[57], (byte) constantTable[32], (byte) constantTable[58], (byte) constantTable[1], (byte) constantTable[54], (byte) constantTable[1], (byte) constantTable[59], (byte) constantTable[1], (byte) constantTable[60], (byte) constantTable[1], (byte) constantTable[15], (byte) constantTable[1], (byte) constantTable[29], (byte) constantTable[1], (byte) constantTable[54], (byte) constantTable[1], (byte) constantTable[59]}), StringCodec.decode(new byte[]{(byte) constantTable[1], (byte) constantTable[64], (byte) constantTable[32], (byte) constantTable[65], (byte) constantTable[1], (byte) constantTable[3], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[1], (byte) constantTable[15], (byte) constantTable[32], (byte) constantTable[35], (byte) constantTable[1], (byte) constantTable[21], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[2], (byte) constantTable[26], (byte) constantTable[32], (byte) constantTable[44]}), StringCodec.decode(new byte[]{(byte) constantTable[1], (byte) constantTable[46], (byte) constantTable[32], (byte) constantTable[47], (byte) constantTable[1], (byte) constantTable[3], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[1], (byte) constantTable[67], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[1], (byte) constantTable[6], (byte) constantTable[1], (byte) constantTable[68], (byte) constantTable[1], (byte) constantTable[54], (byte) constantTable[1], (byte) constantTable[60], (byte) constantTable[1], (byte) constantTable[52], (byte) constantTable[1], (byte) constantTable[53], (byte) constantTable[1], (byte) constantTable[54], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[1], (byte) constantTable[54], (byte) constantTable[1], (byte) constantTable[49], (byte) constantTable[1], (byte) constantTable[30], (byte) constantTable[32], (byte) constantTable[70], (byte) constantTable[1], (byte) constantTable[73], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[1], (byte) constantTable[6], (byte) constantTable[1], (byte) constantTable[68], (byte) constantTable[1], (byte) constantTable[54]})}, null));
        // Adds a plain text item under the choice; it has no item reference, so nothing reads it
        // back later.
        append(StringCodec.decode(new byte[]{(byte) constantTable[1], (byte) constantTable[64], (byte) constantTable[1], (byte) constantTable[49], (byte) constantTable[1], (byte) constantTable[68], (byte) constantTable[1], (byte) constantTable[83], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[1], (byte) constantTable[24], (byte) constantTable[1], (byte) constantTable[84], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[1], (byte) constantTable[30], (byte) constantTable[1], (byte) constantTable[3], (byte) constantTable[1], (byte) constantTable[12], (byte) constantTable[1], (byte) constantTable[83], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[1], (byte) constantTable[24], (byte) constantTable[1], (byte) constantTable[12], (byte) constantTable[1], (byte) constantTable[15], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[1], (byte) constantTable[85], (byte) constantTable[1], (byte) constantTable[49], (byte) constantTable[1], (byte) constantTable[30], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[1], (byte) constantTable[21], (byte) constantTable[1], (byte) constantTable[49], (byte) constantTable[32], (byte) constantTable[35], (byte) constantTable[1], (byte) constantTable[54], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[1], (byte) constantTable[91], (byte) constantTable[32], (byte) constantTable[47], (byte) constantTable[1], (byte) constantTable[3], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[1], (byte) constantTable[3], (byte) constantTable[32], (byte) constantTable[48], (byte) constantTable[1], (byte) constantTable[30], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[1], (byte) constantTable[21], (byte) constantTable[1], (byte) constantTable[49], (byte) constantTable[32], (byte) constantTable[50], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[1], (byte) constantTable[49], (byte) constantTable[1], (byte) constantTable[18], (byte) constantTable[32], (byte) constantTable[33], (byte) constantTable[1], (byte) constantTable[21], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[1], (byte) constantTable[121], (byte) constantTable[1], (byte) constantTable[53], (byte) constantTable[1], (byte) constantTable[54], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[32], (byte) constantTable[55], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[1], (byte) constantTable[3], (byte) constantTable[1], (byte) constantTable[56], (byte) constantTable[2], (byte) constantTable[57], (byte) constantTable[32], (byte) constantTable[58], (byte) constantTable[1], (byte) constantTable[54], (byte) constantTable[1], (byte) constantTable[59], (byte) constantTable[1], (byte) constantTable[60], (byte) constantTable[1], (byte) constantTable[15], (byte) constantTable[1], (byte) constantTable[29], (byte) constantTable[1], (byte) constantTable[54], (byte) constantTable[1], (byte) constantTable[59]}));

        // Command type constantTable[7] is 4 and priority constantTable[1] is 0; this reference is
        // the only command commandAction treats as save.
        addCommand(saveCommand = new Command(StringCodec.decode(new byte[]{(byte) constantTable[1], (byte) constantTable[45], (byte) constantTable[2], (byte) constantTable[57], (byte) constantTable[1], (byte) constantTable[73]}), constantTable[7], constantTable[1]));
        // Type constantTable[11] is 7, priority 0; no field keeps this command, so commandAction
        // handles it in the branch that only returns to MainScreen.
        addCommand(new Command(StringCodec.decode(new byte[]{(byte) constantTable[1], (byte) constantTable[64], (byte) constantTable[1], (byte) constantTable[49], (byte) constantTable[1], (byte) constantTable[18], (byte) constantTable[1], (byte) constantTable[53], (byte) constantTable[1], (byte) constantTable[3]}), constantTable[11], constantTable[1]));
        // Commands only reach commandAction after this registration.
        setCommandListener(this);
        // The second argument is constantTable[2] != 0, which is true. MIDP's setSelectedIndex
        // throws IndexOutOfBoundsException when the index is outside 0..3, so selectedIndex must
        // be within that range when the form is built.
        choiceGroup.setSelectedIndex(selectedIndex, constantTable[2] != 0);
    }

    /**
     * Maps selectedIndex to display text: 0 and 1 decode the same byte sequences as the first two
     * choice entries, 3 has its own text, and every other value, 2 included, falls through to one
     * default text.
     */
    public static String getSelectionLabel() {
        // 0 is the first choice and also the value after clears, so a reset index shows this text.
        if (isZero(selectedIndex)) {
            return StringCodec.decode(new byte[]{(byte) constantTable[1], (byte) constantTable[46], (byte) constantTable[32], (byte) constantTable[47], (byte) constantTable[1], (byte) constantTable[3], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[1], (byte) constantTable[3], (byte) constantTable[32], (byte) constantTable[48], (byte) constantTable[1], (byte) constantTable[30], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[1], (byte) constantTable[21], (byte) constantTable[1], (byte) constantTable[49], (byte) constantTable[32], (byte) constantTable[50]});
        }
        // constantTable[2] is 1, the second choice.
        if (isEqual(selectedIndex, constantTable[2])) {
            return StringCodec.decode(new byte[]{(byte) constantTable[1], (byte) constantTable[52], (byte) constantTable[1], (byte) constantTable[53], (byte) constantTable[1], (byte) constantTable[54], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[32], (byte) constantTable[55], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[1], (byte) constantTable[3], (byte) constantTable[1], (byte) constantTable[56], (byte) constantTable[2], (byte) constantTable[57], (byte) constantTable[32], (byte) constantTable[58], (byte) constantTable[1], (byte) constantTable[54], (byte) constantTable[1], (byte) constantTable[59], (byte) constantTable[1], (byte) constantTable[60], (byte) constantTable[1], (byte) constantTable[15], (byte) constantTable[1], (byte) constantTable[29], (byte) constantTable[1], (byte) constantTable[54], (byte) constantTable[1], (byte) constantTable[59]});
        }
        // constantTable[5] is 3. For example, an index of 2, or a stray stored 7, both get the
        // final text.
        return isEqual(selectedIndex, constantTable[5]) ? StringCodec.decode(new byte[]{(byte) constantTable[1], (byte) constantTable[45], (byte) constantTable[32], (byte) constantTable[35], (byte) constantTable[1], (byte) constantTable[21], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[1], (byte) constantTable[91], (byte) constantTable[1], (byte) constantTable[30], (byte) constantTable[1], (byte) constantTable[9]}) : StringCodec.decode(new byte[]{(byte) constantTable[1], (byte) constantTable[64], (byte) constantTable[32], (byte) constantTable[65], (byte) constantTable[1], (byte) constantTable[3]});
    }

    /**
     * Called with a task; it returns early for a null task or a positive offset, then it may send
     * select, sync or release requests to Service. It reads MessageLog, PlayerState and Config,
     * and it writes only task.deadline.
     */
    public static void checkAndNotify(Task task) {
        // A null task is ignored, so the task.session reads below never see null.
        if (isNull(task)) {
            return;
        }
        // Only tasks whose offset is 0 or negative go on.
        if (isPositive(task.offset)) {
            return;
        }

        // Starts at constantTable[1], which is 0, and walks the whole MessageLog buffer.
        int i = constantTable[1];
        while (true) {
            if (isAtLeast(i, MessageLog.buffer.length)) {
                break;
            }
            // The entry must be positive and equal to the task's session id, and the current
            // player must be active or ready; the negated isZero test is the same as isActive
            // being true.
            if (isPositive(MessageLog.buffer[i]) && isEqual(task.session.id, MessageLog.buffer[i]) && (!isZero(PlayerState.isActive(PlayerState.current) ? 1 : 0) || isNonZero(PlayerState.isReady(PlayerState.current) ? 1 : 0))) {
                // Sends once per matching entry, so the same id appearing twice in the buffer
                // sends two select requests with value 1.
                Service.getInstance().sendSelect(task.rank, constantTable[2]);
            }
            i++;
        }
        // Goes on only when Config.enabled is set, the session level is within 0..9
        // (constantTable[14] is 9), and at least 5000 ms have passed since task.deadline.
        // compareLong gives -1, 0 or 1; with deadline 1000 and now 7000 the difference 6000
        // compares as 1, so it goes on, while a difference of 4999 gives -1 and it stops.
        if (isNonZero(Config.enabled ? 1 : 0) && isNonNegative(task.session.level) && isAtMost(task.session.level, constantTable[14]) && isNonNegative(compareLong(System.currentTimeMillis() - task.deadline, 5000L))) {
            // A task that is not dirty gets a sync; only this branch resets the timer.
            if (isZero(task.dirty ? 1 : 0)) {
                Service.getInstance().sendSync(task.flags, task.rank);
                Notifier.signal();
                // Setting the deadline to now makes the next sync wait another 5000 ms; the two
                // dirty branches below leave it as it is, so they can fire on every call once the
                // wait has passed.
                task.deadline = System.currentTimeMillis();
            } else if (!isGreater(task.bonus, constantTable[8])) {
                // A dirty task with bonus at most constantTable[8], which is 5, is released; a
                // bonus of 5 releases and 6 goes to the next test.
                Service.getInstance().sendRelease(task.rank);
            } else if (!isZero(PlayerState.isActive(PlayerState.current) ? 1 : 0) || isNonZero(PlayerState.isReady(PlayerState.current) ? 1 : 0)) {
                // A dirty task with bonus above 5 gets the same select request as the loop, again
                // only when the player is active or ready.
                Service.getInstance().sendSelect(task.rank, constantTable[2]);
            }
        }
    }

    /**
     * Every command on this form ends by showing MainScreen.instance; only the save command also
     * stores the choice and logs a message.
     */
    @Override
    public void commandAction(Command command, Displayable displayable) {
        // Compared by reference to the Command made in the constructor.
        if (isSameRef(this.saveCommand, command)) {
            try {
                // Updates the shared index before saving, so if the save throws, the in-memory
                // index still holds the new choice.
                selectedIndex = this.choiceGroup.getSelectedIndex();
                // Stores the index as decimal text under the same key loadSelection reads, so
                // loadSelection parses it back with Integer.parseInt.
                Storage.save(StringCodec.decode(new byte[]{(byte) constantTable[1], (byte) constantTable[3], (byte) constantTable[1], (byte) constantTable[6], (byte) constantTable[1], (byte) constantTable[9], (byte) constantTable[1], (byte) constantTable[12], (byte) constantTable[1], (byte) constantTable[15], (byte) constantTable[1], (byte) constantTable[18], (byte) constantTable[1], (byte) constantTable[21], (byte) constantTable[1], (byte) constantTable[24], (byte) constantTable[1], (byte) constantTable[18]}), String.valueOf(selectedIndex));
                // Logged only after the save returns without throwing.
                MessageLog.logMessage(StringCodec.decode(new byte[]{(byte) constantTable[1], (byte) constantTable[45], (byte) constantTable[2], (byte) constantTable[57], (byte) constantTable[1], (byte) constantTable[73], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[1], (byte) constantTable[21], (byte) constantTable[1], (byte) constantTable[29], (byte) constantTable[1], (byte) constantTable[30], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[2], (byte) constantTable[26], (byte) constantTable[32], (byte) constantTable[33], (byte) constantTable[1], (byte) constantTable[3], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[1], (byte) constantTable[3], (byte) constantTable[1], (byte) constantTable[49], (byte) constantTable[1], (byte) constantTable[29], (byte) constantTable[1], (byte) constantTable[54], (byte) constantTable[1], (byte) constantTable[49], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[1], (byte) constantTable[21], (byte) constantTable[1], (byte) constantTable[136], (byte) constantTable[1], (byte) constantTable[54], (byte) constantTable[1], (byte) constantTable[59]}));
            } catch (Exception e) {
                // A failed save or log still leaves the form, with no message and no retry.
                Display.getDisplay(AppMidlet.instance).setCurrent(MainScreen.instance);
                return;
            }
            Display.getDisplay(AppMidlet.instance).setCurrent(MainScreen.instance);
        } else {
            // Any other command, the one added second, leaves without saving, so selectedIndex
            // keeps its earlier value.
            Display.getDisplay(AppMidlet.instance).setCurrent(MainScreen.instance);
        }
    }

    /**
     * Public way to refill constantTable; the static initializer calls it, and after clears it is
     * the only member shown that makes the table usable again.
     */
    public static void cinitclone() {
        fillConstants();
    }

    // Values used as array sizes, indices and encoded text bytes.
    private static void fillConstants() {
        // 137 slots, indices 0 to 136; 136 is the highest index the class reads, used in the save
        // log message.
        constantTable = new int[137];
        constantTable[0] = 18;
        constantTable[1] = 0;
        constantTable[2] = 1;
        constantTable[3] = 116;
        constantTable[4] = 2;
        constantTable[5] = 3;
        constantTable[6] = 121;
        constantTable[7] = 4;
        constantTable[8] = 5;
        constantTable[9] = 112;
        constantTable[10] = 6;
        constantTable[11] = 7;
        constantTable[12] = 101;
        constantTable[13] = 8;
        constantTable[14] = 9;
        constantTable[15] = 108;
        constantTable[16] = 10;
        constantTable[17] = 11;
        constantTable[18] = 111;
        constantTable[19] = 12;
        constantTable[20] = 13;
        constantTable[21] = 99;
        constantTable[22] = 14;
        constantTable[23] = 15;
        constantTable[24] = 100;
        constantTable[25] = 16;
        constantTable[26] = 17;
        constantTable[27] = 28;
        constantTable[28] = 67;
        constantTable[29] = -32;
        constantTable[30] = 105;
        constantTable[31] = 32;
        constantTable[32] = 30;
        constantTable[33] = -73;
        constantTable[34] = 19;
        constantTable[35] = -51;
        constantTable[36] = 20;
        constantTable[37] = 21;
        constantTable[38] = 22;
        constantTable[39] = 23;
        constantTable[40] = 24;
        constantTable[41] = 25;
        constantTable[42] = 26;
        constantTable[43] = 27;
        constantTable[44] = -45;
        constantTable[45] = 76;
        constantTable[46] = 86;
        constantTable[47] = -23;
        constantTable[48] = -95;
        constantTable[49] = 104;
        constantTable[50] = -41;
        constantTable[51] = 34;
        constantTable[52] = 66;
        constantTable[53] = -31;
        constantTable[54] = 110;
        constantTable[55] = -33;
        constantTable[56] = 114;
        constantTable[57] = -80;
        constantTable[58] = -35;
        constantTable[59] = 103;
        constantTable[60] = 47;
        constantTable[61] = 29;
        constantTable[62] = 31;
        constantTable[63] = 33;
        constantTable[64] = 84;
        constantTable[65] = -81;
        constantTable[66] = 46;
        constantTable[67] = 53;
        constantTable[68] = -22;
        constantTable[69] = 35;
        constantTable[70] = -63;
        constantTable[71] = 36;
        constantTable[72] = 37;
        constantTable[73] = 117;
        constantTable[74] = 38;
        constantTable[75] = 39;
        constantTable[76] = 40;
        constantTable[77] = 41;
        constantTable[78] = 42;
        constantTable[79] = 43;
        constantTable[80] = 44;
        constantTable[81] = 45;
        constantTable[82] = 120;
        constantTable[83] = 109;
        constantTable[84] = 115;
        constantTable[85] = 107;
        constantTable[86] = 48;
        constantTable[87] = 49;
        constantTable[88] = 50;
        constantTable[89] = 51;
        constantTable[90] = 52;
        constantTable[91] = 118;
        constantTable[92] = 54;
        constantTable[93] = 55;
        constantTable[94] = 56;
        constantTable[95] = 57;
        constantTable[96] = 58;
        constantTable[97] = 59;
        constantTable[98] = 60;
        constantTable[99] = 61;
        constantTable[100] = 62;
        constantTable[101] = 63;
        constantTable[102] = 64;
        constantTable[103] = 65;
        constantTable[104] = 68;
        constantTable[105] = 69;
        constantTable[106] = 70;
        constantTable[107] = 71;
        constantTable[108] = 72;
        constantTable[109] = 73;
        constantTable[110] = 74;
        constantTable[111] = 75;
        constantTable[112] = 77;
        constantTable[113] = 78;
        constantTable[114] = 79;
        constantTable[115] = 80;
        constantTable[116] = 81;
        constantTable[117] = 82;
        constantTable[118] = 83;
        constantTable[119] = 85;
        constantTable[120] = 87;
        constantTable[121] = 98;
        constantTable[122] = 88;
        constantTable[123] = 89;
        constantTable[124] = 90;
        constantTable[125] = 91;
        constantTable[126] = 92;
        constantTable[127] = 93;
        constantTable[128] = 94;
        constantTable[129] = 95;
        constantTable[130] = 96;
        constantTable[131] = 97;
        constantTable[132] = 102;
        constantTable[133] = 106;
        constantTable[134] = 113;
        constantTable[135] = 119;
        constantTable[136] = -12;
    }

    /**
     * Used by the loop in checkAndNotify to stop once i reaches the buffer length.
     */
    private static boolean isAtLeast(int i, int i2) {
        return i >= i2;
    }

    /**
     * Used for the upper level bound, so level 9 passes and 10 does not.
     */
    private static boolean isAtMost(int i, int i2) {
        return i <= i2;
    }

    /**
     * Compares int values only, not references.
     */
    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    /**
     * Strictly greater, so equal values count as not greater in the release test.
     */
    private static boolean isGreater(int i, int i2) {
        return i > i2;
    }

    /**
     * With compareLong, true means the elapsed time is 5000 ms or more.
     */
    private static boolean isNonNegative(int i) {
        return i >= 0;
    }

    /**
     * Takes booleans converted to 1 or 0 by the callers.
     */
    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    /**
     * Returns 1, 0 or -1 for greater, equal or less, so callers can test the sign; comparing the
     * longs directly avoids the overflow of casting their difference to int.
     */
    private static int compareLong(long j, long j2) {
        if (j >= j2) {
            return j == j2 ? 0 : 1;
        }
        return -1;
    }

    /**
     * Reference identity, not equals, so only the exact saveCommand object matches.
     */
    private static boolean isSameRef(Object obj, Object obj2) {
        return obj == obj2;
    }

    /**
     * Also takes booleans converted to 1 or 0, where 0 means false.
     */
    private static boolean isZero(int i) {
        return i == 0;
    }

    /**
     * Resets the shared index to 0 and drops the constant table.
     */
    public static void clears() {
        selectedIndex = 0;
        // After this, any member that reads constantTable, the constructor included, throws
        // NullPointerException until cinitclone is called again.
        constantTable = null;
    }
}
