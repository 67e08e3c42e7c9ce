/*
 * Keeps the client's shared static state and turns server text into game effects. Commands split
 * into fields pick a branch that updates settings, screen text, a remote flag or per-slot record
 * lists. Score-rate reports and inventory cost totals read the shared player state. A looping
 * connection routine reconnects while connecting is set, reads an authentication reply, then a
 * notice, a list and a catalog that replace the shared catalog arrays. Start indexes, field
 * positions, the port and defaults come from the numbers table by position rather than from
 * literals.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class GameClient implements Runnable {
    /**
     * Table of int constants read by position throughout: start indexes, field positions within
     * split commands, a multiplier, the port and a fallback value all come from here.
     */
    private static int[] numbers;
    public static boolean visible;
    public static boolean remoteEnabled;
    public static short[] shortTable;
    public static PromptScreen promptScreen;
    public static GameScreen currentScreen;
    /**
     * Parallel lists with one entry per session slot, always indexed by Session.slotIndex; the add
     * and clear commands touch both lists of the same slot together.
     */
    public static ServerList[] recordKeys;
    public static ServerList[] recordValues;
    public static GameClient instance;
    public static String message;
    public static int[] parsedValues;
    public static ServerList queue;
    /**
     * The connection loop runs only while this is true; it is reassigned after a catalog is
     * applied.
     */
    public static boolean connecting;
    /**
     * Set from the server's reply on every connection; while false, the greeting is sent first on
     * the next connection.
     */
    public static boolean authenticated;
    public static ServerList cursorItem;
    /**
     * While false, each pass of the connection loop shows the exit prompt before sleeping.
     */
    public static boolean handshakeSent;
    public static boolean running;
    public static boolean stopped;

    /**
     * Splits text on a decoded separator and parses each part with Integer.parseInt into a newly
     * sized parsedValues array. For example, parts "5", "x", "7" give 5, then numbers[3] as the
     * fallback, then 7.
     */
    public static void parseIntList(String text) {
        String[] parts;
        // A new array replaces parsedValues on every call, so code still holding the old array
        // keeps the old values.
        GameClient.parsedValues = new int[(parts = GameClient.split(text, StringDecoder.decodeString(""))).length];
        int index = GameClient.numbers[0];
        "".length();
        if (((87 + 10 - -9 + 117 ^ (0x39 ^ 0x28) << "   ".length())
                & ((0x30 ^ 0x55) << " ".length() ^ 49 + 108 - 152 + 152 ^ -" ".length())) == " ".length()) {
            return;
        }
        while (!GameClient.isAtLeast(index, parts.length)) {
            try {
                GameClient.parsedValues[index] = Integer.parseInt(parts[index]);
            } catch (Exception ex) {
                // Entries that are not numbers get the default value
                GameClient.parsedValues[index] = GameClient.numbers[3];
                // The index has to advance here because continue skips the increment at the end of
                // the loop body.
                index++;
                continue;
            }
            "".length();
            if (((122 + 35 - -16 + 6 ^ (0xe3 ^ 0xb4) << " ".length())
                    & (0x1b ^ 0x46 ^ " ".length() << ("   ".length() << " ".length()) ^ -" ".length())) != 0) {
                return;
            }
            index++;
        }
    }

    /**
     * Records the text locally under the player's id, then sends the channel and text to the
     * server and pauses before returning.
     */
    public static void publishMessage(String channel, String text) {
        MessageLog.getInstance().setItemValues(channel, PlayerState.getInstance().playerId, text);
        ServerLink.getInstance().sendTwoUtf(channel, text);
        Utils.pause(20L);
    }

    /**
     * Acts only when command matches a decoded keyword. It measures score gained since the current
     * screen's startScore and whole seconds since its startTime, then publishes both together with
     * a rate.
     */
    public static void reportRate(String channel, String command) {
        if (isNonZero(command.equals(StringDecoder.decodeString("")) ? 1 : 0)) {
            final int gained = PlayerState.getInstance().score - GameClient.currentScreen.startScore;
            final int seconds = (int)((System.currentTimeMillis() - GameClient.currentScreen.startTime) / 1000L);
            // The rate divides as integers before multiplying by numbers[46], so 90 points over 60
            // seconds gives 1 times numbers[46]. Math.max keeps the divisor at least 1 during the
            // first second.
            GameClient.publishMessage(channel, new StringBuilder(StringDecoder.decodeString("")).append(gained).append(StringDecoder.decodeString("")).append(TextUtil.formatCode(seconds)).append(StringDecoder.decodeString("")).append(gained / Math.max(seconds, 1) * GameClient.numbers[46]).toString());
        }
        else if (isNonZero(command.equals(StringDecoder.decodeString("")) ? 1 : 0)) {
            return;
        }
    }

    /**
     * Splits the command into fields, and the field at numbers[0] picks the action. Nothing
     * happens while GameScreen.isBlocked() is true, and only the first matching keyword branch
     * runs.
     */
    public static void applyCommand(final String sender, final String command) {
        final String[] parts = GameClient.split(command, StringDecoder.decodeString(""));
        if (isZero(GameScreen.isBlocked() ? 1 : 0)) {
            if (isNonZero(parts[GameClient.numbers[0]].equals(StringDecoder.decodeString("")) ? 1 : 0)) {
                // Six ints and five switches are read from fixed field positions. A missing or
                // non-numeric field throws before saveText, so settings already assigned keep
                // their new values and nothing is stored.
                Settings.firstValue = Integer.parseInt(parts[GameClient.numbers[1]]);
                Settings.secondValue = Integer.parseInt(parts[GameClient.numbers[8]]);
                Settings.thirdValue = Integer.parseInt(parts[GameClient.numbers[9]]);
                Settings.fourthValue = Integer.parseInt(parts[GameClient.numbers[10]]);
                Settings.fifthValue = Integer.parseInt(parts[GameClient.numbers[7]]);
                Settings.sixthValue = Integer.parseInt(parts[GameClient.numbers[11]]);
                Settings.firstSwitch = parts[GameClient.numbers[6]].equals(StringDecoder.decodeString(""));
                Settings.secondSwitch = parts[GameClient.numbers[5]].equals(StringDecoder.decodeString(""));
                Settings.thirdSwitch = parts[GameClient.numbers[12]].equals(StringDecoder.decodeString(""));
                Settings.fourthSwitch = parts[GameClient.numbers[13]].equals(StringDecoder.decodeString(""));
                Settings.fifthSwitch = parts[GameClient.numbers[14]].equals(StringDecoder.decodeString(""));
                // Stores all eleven settings as one text in the same order they were assigned,
                // joined by decoded separators.
                Storage.saveText(StringDecoder.decodeString(""), new StringBuilder(String.valueOf(Settings.firstValue)).append(StringDecoder.decodeString("")).append(Settings.secondValue).append(StringDecoder.decodeString("")).append(Settings.thirdValue).append(StringDecoder.decodeString("")).append(Settings.fourthValue).append(StringDecoder.decodeString("")).append(Settings.fifthValue).append(StringDecoder.decodeString("")).append(Settings.sixthValue).append(StringDecoder.decodeString("")).append(Settings.firstSwitch).append(StringDecoder.decodeString("")).append(Settings.secondSwitch).append(StringDecoder.decodeString("")).append(Settings.thirdSwitch).append(StringDecoder.decodeString("")).append(Settings.fourthSwitch).append(StringDecoder.decodeString("")).append(Settings.fifthSwitch).toString());
                GameClient.logText(StringDecoder.decodeString(""));
            }
            else if (isNonZero(parts[GameClient.numbers[0]].equals(StringDecoder.decodeString("")) ? 1 : 0)) {
                // If a message screen is showing, its title and text change in place. Otherwise
                // the shared promptScreen is filled from three fields and pushed.
                if (isNonZero(GameClient.currentScreen instanceof MessageScreen ? 1 : 0)) {
                    GameClient.currentScreen.title = Utils.parseText(parts[GameClient.numbers[1]]);
                    GameClient.currentScreen.text = Utils.parseText(parts[GameClient.numbers[8]]);
                }
                else {
                    GameClient.promptScreen.configure(Utils.parseText(parts[GameClient.numbers[9]]), Utils.parseText(parts[GameClient.numbers[1]]), Utils.parseText(parts[GameClient.numbers[8]]));
                    GameClient.pushScreen(GameClient.promptScreen);
                }
            }
            else if (isNonZero(parts[GameClient.numbers[0]].equals(StringDecoder.decodeString("")) ? 1 : 0)) {
                int flag;
                // remoteEnabled takes the low bit of numbers[1] when the parsed field equals
                // numbers[1], and the low bit of numbers[0] otherwise.
                if (GameClient.intsEqual(Integer.parseInt(parts[GameClient.numbers[1]]), GameClient.numbers[1])) {
                    flag = GameClient.numbers[1];
                    "".length();
                    if ("   ".length() == " ".length()) {
                        return;
                    }
                }
                else {
                    flag = GameClient.numbers[0];
                }
                GameClient.remoteEnabled = (flag & 1) != 0;
            }
            else if (isNonZero(parts[GameClient.numbers[0]].equals(StringDecoder.decodeString("")) ? 1 : 0)) {
                // Logs the slot's list size before the append, then adds one key and one value so
                // both lists grow together.
                GameClient.logText(new StringBuilder(StringDecoder.decodeString("")).append(GameClient.recordKeys[Session.slotIndex].size()).append(StringDecoder.decodeString("")).append(String.valueOf(Session.slotIndex)).toString());
                GameClient.recordKeys[Session.slotIndex].addElement(Integer.valueOf(parts[GameClient.numbers[1]]));
                GameClient.recordValues[Session.slotIndex].addElement(Integer.valueOf(parts[GameClient.numbers[8]]));
                // Persists the updated record lists after the change.
                GameClient.saveRecords();
            }
            else if (isNonZero(parts[GameClient.numbers[0]].equals(StringDecoder.decodeString("")) ? 1 : 0)) {
                GameClient.logText(new StringBuilder(StringDecoder.decodeString("")).append(String.valueOf(Session.slotIndex)).toString());
                // Empties both lists of the current slot and then saves, so stored records match
                // the cleared state.
                GameClient.recordKeys[Session.slotIndex].removeAllElements();
                GameClient.recordValues[Session.slotIndex].removeAllElements();
                GameClient.saveRecords();
            }
            else if (GameClient.isNotNull(GameClient.currentScreen)) {
                if (isNonZero(parts[GameClient.numbers[0]].equals(StringDecoder.decodeString("")) ? 1 : 0)) {
                    GameClient.currentScreen.text = Utils.parseText(parts[GameClient.numbers[1]]);
                }
                else if (isNonZero(parts[GameClient.numbers[0]].equals(StringDecoder.decodeString("")) ? 1 : 0)) {
                    GameClient.currentScreen.title = Utils.parseText(parts[GameClient.numbers[1]]);
                }
            }
        }
    }

    /**
     * Adds GameData.levelCosts[score] for each non-null slot whose thread.thread equals
     * numbers[55] and whose score passes the isAtMost check against numbers[10]. For example,
     * matching slots with scores 2 and 4 add levelCosts[2] + levelCosts[4] to the starting total.
     */
    public static int sumCost() {
        final InventorySlot[] slots = PlayerState.getInstance().slots;
        int total = GameClient.numbers[0];
        int index = GameClient.numbers[0];
        "".length();
        if (((0x13 ^ 0) << (" ".length() << " ".length()) & ~((0x27 ^ 0x34) << (" ".length() << " ".length()))) != 0) {
            return (0x39 ^ 0x1e) << " ".length() & ~((0x26 ^ 1) << " ".length());
        }
        while (!GameClient.isAtLeast(index, slots.length)) {
            InventorySlot slot;
            if (GameClient.isNotNull(slot = slots[index]) && GameClient.intsEqual(slot.thread.thread, GameClient.numbers[55]) && GameClient.isAtMost(slot.thread.score, GameClient.numbers[10])) {
                total += GameData.levelCosts[slot.thread.score];
            }
            ++index;
        }
        return total;
    }

    /**
     * Works like sumCost, but each counted score must lie between minScore and maxScore inclusive.
     * Callers must keep that range within levelCosts, because the score is used directly as an
     * index. If minScore is above maxScore, the starting total is returned unchanged.
     */
    public static int sumCostInRange(final int minScore, final int maxScore) {
        final InventorySlot[] slots = PlayerState.getInstance().slots;
        int total = GameClient.numbers[0];
        int index = GameClient.numbers[0];
        "".length();
        if (" ".length() << " ".length() <= " ".length()) {
            return (0x90 ^ 0xb3) << " ".length() & ~((0x14 ^ 0x37) << " ".length());
        }
        while (!GameClient.isAtLeast(index, slots.length)) {
            InventorySlot slot;
            if (GameClient.isNotNull(slot = slots[index]) && GameClient.intsEqual(slot.thread.thread, GameClient.numbers[55]) && GameClient.isAtLeast(slot.thread.score, minScore) && GameClient.isAtMost(slot.thread.score, maxScore)) {
                total += GameData.levelCosts[slot.thread.score];
            }
            ++index;
        }
        return total;
    }

    /**
     * Each pass may show the exit prompt, waits, connects, and handles one exchange. Failures show
     * a dialog, and the pass repeats while connecting stays true.
     */
    public static void runConnectionLoop() {
        "".length();
        if (" ".length() == 0) {
            return;
        }
        while (!GameClient.isZero(GameClient.connecting ? 1 : 0)) {
            try {
                if (isZero(GameClient.handshakeSent ? 1 : 0)) {
                    Game.showExitPrompt();
                }
                // Waits 3120 milliseconds before every connection attempt, including retries after
                // errors.
                Thread.sleep(3120L);
                final String host = StringDecoder.decodeString("");
                final int port = GameClient.numbers[57];
                try {
                    // try-with-resources closes the socket at the end of every pass, so each pass
                    // opens a fresh connection.
                    try (final Socket localSocket = NetUtil.openSocket(host, port)) {
                        // Autoflush is set by numbers[1]; without it the greeting printed below
                        // would stay buffered and not reach the server before the reply is read.
                        final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(localSocket.getOutputStream(), StandardCharsets.UTF_8), GameClient.numbers[1] != 0);
                        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(localSocket.getInputStream(), StandardCharsets.UTF_8));
                        // The greeting is sent only while not yet authenticated. Once a reply
                        // succeeds, later connections skip straight to reading.
                        if (isZero(GameClient.authenticated ? 1 : 0)) {
                            printWriter.println(AccountScreen.greeting);
                            GameClient.handshakeSent = (GameClient.numbers[1] != 0);
                        }
                        // At end of stream readLine returns null and trim throws. The catch below
                        // then shows an error dialog and the loop retries.
                        final String reply = bufferedReader.readLine().trim();
                        GameClient.authenticated = reply.equals(StringDecoder.decodeString(""));
                        if (isNonZero(GameClient.authenticated ? 1 : 0)) {
                            // Notice: a title, a counted block of lines and a closing line
                            final String title = bufferedReader.readLine();
                            final String countLine = bufferedReader.readLine();
                            // The count line gives how many body lines follow; each one is joined
                            // to the body with a decoded separator.
                            int lineCount = Integer.parseInt(countLine);
                            final StringBuffer body = new StringBuffer();
                            int lineIndex = GameClient.numbers[0];
                            "".length();
                            if (null != null) {
                                return;
                            }
                            while (!GameClient.isAtLeast(lineIndex, lineCount)) {
                                final String line = bufferedReader.readLine();
                                body.append(line).append(StringDecoder.decodeString(""));
                                "".length();
                                ++lineIndex;
                            }
                            final String footer = bufferedReader.readLine();
                            // Adds the notice as three consecutive messages, in the order title,
                            // body, footer.
                            ServerConnectScreen.serverMessages.addElement(title);
                            ServerConnectScreen.serverMessages.addElement(body.toString());
                            ServerConnectScreen.serverMessages.addElement(footer);
                            // The catalog line arrives before the list line, although the list is
                            // handled first.
                            final String catalogLine = bufferedReader.readLine();
                            final String listLine = bufferedReader.readLine();
                            final String[] entries = GameClient.split(listLine, StringDecoder.decodeString(""));
                            int entryIndex = GameClient.numbers[0];
                            "".length();
                            if (" ".length() == 0) {
                                return;
                            }
                            while (!GameClient.isAtLeast(entryIndex, entries.length)) {
                                final String entry = entries[entryIndex];
                                // Each list entry is trimmed and appended to cursorItem, which
                                // grows across reconnects.
                                GameClient.cursorItem.addElement(entry.trim());
                                ++entryIndex;
                            }
                            Game.activeDialog = null;
                            try {
                                // The catalog is built into fresh arrays and published only after
                                // every entry parses, so a bad field leaves the previous catalog
                                // untouched.
                                final String[] catalogEntries = GameClient.split(catalogLine, StringDecoder.decodeString(""));
                                String[] newCodes = new String[catalogEntries.length];
                                String[] newNames = new String[catalogEntries.length];
                                short[] newPrices = new short[catalogEntries.length];
                                byte[] newKinds = new byte[catalogEntries.length];
                                int[] newIds = new int[catalogEntries.length];
                                int catalogIndex = GameClient.numbers[0];
                                "".length();
                                if (-"   ".length() > 0) {
                                    return;
                                }
                                while (!GameClient.isAtLeast(catalogIndex, catalogEntries.length)) {
                                    final String catalogEntry = catalogEntries[catalogIndex].trim();
                                    final String[] fields = GameClient.split(catalogEntry, StringDecoder.decodeString(""));
                                    newCodes[catalogIndex] = fields[GameClient.numbers[0]];
                                    newNames[catalogIndex] = fields[GameClient.numbers[1]];
                                    // Each entry needs at least four fields; the price must fit a
                                    // short and the kind a byte, or parsing throws.
                                    newPrices[catalogIndex] = Short.parseShort(fields[GameClient.numbers[8]]);
                                    newKinds[catalogIndex] = Byte.parseByte(fields[GameClient.numbers[9]]);
                                    // Ids are simply each entry's position in the received
                                    // catalog.
                                    newIds[catalogIndex] = catalogIndex;
                                    ++catalogIndex;
                                }
                                Catalog.codes = newCodes;
                                MainMidlet.names = newNames;
                                Catalog.prices = newPrices;
                                MainMidlet.kinds = newKinds;
                                MainMidlet.ids = newIds;
                                // Saves the new catalog first, then deletes all stores and
                                // rebuilds the screens from the new data.
                                MainMidlet.saveData();
                                Storage.deleteAllStores();
                                Game.initScreens();
                                Game.loadingScreen.show();
                                // The loop continues afterwards only if numbers[0] is nonzero.
                                GameClient.connecting = (GameClient.numbers[0] != 0);
                                "".length();
                                if ("   ".length() <= -" ".length()) {
                                    return;
                                }
                            }
                            catch (Exception parseError) {
                                // A catalog parse failure only shows a dialog. connecting is left
                                // as it is, and because authenticated is still true, the next pass
                                // does not resend the greeting.
                                Game.showDialog(StringDecoder.decodeString(""));
                                "".length();
                                if (" ".length() <= ("   ".length()
                                        << (0xea ^ 0xbb ^ (0x7f ^ 0x6a) << (" ".length() << " ".length()))
                                        & ("   ".length() << ((0xc1 ^ 0xc6) << " ".length() ^ (0x1f ^ 0x14))
                                        ^ -" ".length()))) {
                                    return;
                                }
                            }
                        }
                        else {
                            // On a failed reply, the next line from the server is shown as the
                            // dialog text.
                            Game.showDialog(bufferedReader.readLine());
                        }
                    }
                    // After a completed exchange, the next pass starts straight away.
                    continue;
                }
                catch (Exception connectionError) {
                    // Any socket, read or parse error outside the catalog block prints its trace
                    // and shows a dialog. The loop then retries after the usual wait.
                    connectionError.printStackTrace();
                    Game.showDialog(StringDecoder.decodeString(""));
                }
            }
            catch (Exception ignored) {
                // Catches failures outside the connection block, such as an interrupted sleep, and
                // begins the next pass.
                continue;
            }
            "".length();
            if (" ".length() <= 0) {
                return;
            }
        }
    }
}
