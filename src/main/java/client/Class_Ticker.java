/*
 * Drives a one-line scrolling message strip drawn near the bottom of the screen, and runs a
 * blocking loop that fetches settings from a socket server. Text comes in through enqueue or
 * enqueueEntry, where tryMerge may fold it into the shown or last queued item; otherwise it joins
 * a first-in, first-out queue. update is called once per tick and moves a state machine through
 * slide-in, hold, scroll-off, pause and fetch-next, while render draws the current item clipped to
 * the strip at the position update keeps. All state is static and is built by cinitclone, which
 * must run before the other methods because they read the constants table; clears drops it all.
 * connect keeps retrying until a server reply has been fully applied.
 */
package client;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Has no instance members: every field and method is static, so the strip and the connection loop
 * exist once per class loader.
 */
public final class Class_Ticker {

    /**
     * Items waiting to be shown, oldest first; update takes from the front, and enqueue and
     * enqueueEntry cap it so it holds at most 11 items after an add.
     */
    private static Class_Vector queue;
    /**
     * Item on the strip, or null once the queue has run dry; render draws nothing while it is
     * null, and tryMerge may extend its host text in place.
     */
    private static Class_TickerItem current;
    /**
     * Phase read by update: 0 slide in, 2 hold, 3 scroll off, 4 pause, 5 take the next item. It
     * starts at 5, so the first update call dequeues.
     */
    private static int state;
    // ticks spent in the current waiting state
    private static int frame;
    // x coordinate of the scrolling text
    private static int position;
    /**
     * Pixel width of current.host measured with its mode.stringWidth; update adds it to position
     * to find the text's right end.
     */
    private static int textWidth;
    /**
     * Left x of the text area: 2 at start, 1 after an enqueue on a 128-pixel-wide screen, and left
     * + 2 whenever render lays out for touch input.
     */
    private static int origin;
    /**
     * Strip height, 20, used for the clip rectangle, the background fill and the touch frame.
     */
    private static int extent;
    /**
     * Keeps connect looping; only a fully applied reply sets it false.
     */
    public static boolean connecting;
    /**
     * Whether the last reply's status line matched the expected code; once true, later attempts
     * skip writing the address line.
     */
    public static boolean accepted;
    /**
     * Receives every trimmed entry of the items line from an accepted reply; entries are only
     * appended.
     */
    public static Class_Vector pendingQueue;
    /**
     * Set once the address line has been written; while it is false, each attempt first shows the
     * default notice.
     */
    public static boolean handshakeSent;
    private static int[] constants;

    static {
        // Registration comes first, then cinitclone, so the constants table exists before any
        // method reads it.
        Static.regClass(63);
        cinitclone();
    }

    /**
     * initConstants runs first because every assignment after it reads the table. current,
     * position, frame and textWidth are left as they are, so after clears they start from the zero
     * values clears set.
     */
    public static void cinitclone() {
        initConstants();
        queue = new Class_Vector();
        state = constants[0];
        origin = constants[1];
        extent = constants[2];
        pendingQueue = new Class_Vector();
    }

    /**
     * Lays out the strip, then draws the current item. Without touch input the strip spans the
     * full width, 23 pixels above the bottom. With touch input it sits 60 above the bottom and is
     * inset: at width 480 left is 130 and width 220; at width 320 left is 80 and width 150. It
     * also rewrites origin to left + 2, so the slide-in and scroll targets in update follow the
     * last render.
     */
    public static void render(Class_Graphics graphics) {
        int left = origin;
        int top = Class_MainCanvas.screenHeight - constants[3];
        int width = Class_MainCanvas.screenWidth;
        if (isNonZero(Class_MainCanvas.hasTouchInput ? 1 : 0)) {
            if (isAtLeast(Class_MainCanvas.screenWidth, constants[4])) {
                left = constants[5];
                width = Class_MainCanvas.screenWidth - constants[6];
            } else {
                left = constants[7];
                width = Class_MainCanvas.screenWidth - constants[8] - constants[9];
            }
            top = Class_MainCanvas.screenHeight - constants[10];
            origin = left + constants[1];
        }
        // Nothing is drawn while no item is current or a pending dialog has content.
        if (isNotNull(current) && (!isNotNull(Class_MainCanvas.pendingDialog)
                || isNull(Class_MainCanvas.pendingDialog.content))) {
            // The full-screen clip comes first so the frame, which reaches 4 pixels above the
            // strip and 10 past its width, is not cut off.
            graphics.setClip(constants[11], constants[11], Class_MainCanvas.screenWidth, Class_MainCanvas.screenHeight);
            if (isNonZero(Class_MainCanvas.hasTouchInput ? 1 : 0)) {
                Class_Decor.drawFrame(left, top - constants[12], width + constants[9], extent + constants[13], graphics);
            } else {
                graphics.setColor(constants[11]);
                graphics.fillRect(left - constants[1], top, width + constants[1], extent);
            }
            // Only the text is clipped to the strip, so while it slides in or scrolls, the parts
            // left of left or past left + width stay hidden.
            graphics.setClip(left, top, width, extent);
            current.mode.drawString(graphics, current.host, position, top + constants[14], constants[11]);
        }
    }

    /**
     * Advances the strip by one tick; each call runs the branch for the current state, and a
     * branch changes state only when its own end condition is met.
     */
    public static void update() {
        if (isZero(state)) {
            // slide in towards the left edge
            position += (origin - position) / constants[14];
            if (isLessThan(position - origin, constants[14])) {
                position = origin + constants[1];
                state = constants[1];
                frame = constants[11];
            }
        } else if (intEquals(state, constants[1])) {
            // Hold: frame counts ticks until it exceeds current.port, then scrolling starts with
            // frame reset.
            frame += constants[15];
            if (isGreater(frame, current.port)) {
                state = constants[14];
                frame = constants[11];
            }
        } else if (intEquals(state, constants[14])) {
            // Moves 6 pixels a tick once the text's right end is more than 20 pixels inside the
            // right edge, else 2. Long text therefore creeps until its tail is in view, then
            // leaves quickly.
            if (isLessThan(position + textWidth, origin + Class_MainCanvas.screenWidth - constants[2])) {
                position -= constants[16];
            } else {
                position -= constants[1];
            }
            // Once the right end has passed origin the text is fully out of view; the pause that
            // follows lasts 11 ticks, because frame must exceed 10.
            if (isLessThan(position + textWidth, origin)) {
                state = constants[12];
                frame = constants[11];
            }
        } else if (intEquals(state, constants[12])) {
            frame += constants[15];
            if (isGreater(frame, constants[9])) {
                state = constants[0];
                frame = constants[11];
            }
        } else if (intEquals(state, constants[0])) {
            // An empty queue skips to clearing current, which stops render drawing.
            if (isPositive(queue.size())) {
                Class_TickerItem newEntry = (Class_TickerItem) queue.firstElement();
                queue.removeElementAt(constants[11]);
                // skip an entry repeating the text already shown
                if (isNotNull(current) && isNonZero(newEntry.host.equals(current.host) ? 1 : 0)) {
                    // The repeated item has already been removed and state stays 5, so the next
                    // tick tries the following item while the old one stays current.
                    return;
                }
                current = newEntry;
                // Measured once here; only a merge into the shown item measures again.
                textWidth = newEntry.mode.stringWidth(current.host);
                frame = constants[11];
                state = constants[11];
                // Starts at the right screen edge so state 0 slides it in.
                position = Class_MainCanvas.screenWidth;
                return;
            }
            current = null;
        }
    }

    /**
     * Adds text as a new item unless tryMerge absorbed it. A queue already holding 11 items drops
     * its oldest first, so it holds at most 11 after the add. A null text throws
     * NullPointerException inside tryMerge.
     */
    public static void enqueue(String text) {
        if (isZero(tryMerge(text) ? 1 : 0)) {
            if (intEquals(Class_MainCanvas.screenWidth, constants[17])) {
                origin = constants[15];
            }
            if (isGreater(queue.size(), constants[9])) {
                queue.removeElementAt(constants[11]);
            }
            queue.addElement(new Class_TickerItem(text));
        }
    }

    /**
     * Returns true when text needs no new queue entry: it equals the current or the last queued
     * text, or it shares its first 8 characters with one of them and its tail has been appended.
     * Text shorter than 8 characters is only checked for exact equality. The current item is tried
     * first, and only while state is below 3, before it starts scrolling off; otherwise the newest
     * queued item is tried.
     */
    private static boolean tryMerge(String text) {
        if (isNotNull(Class_Ticker.current) && isNotNull(Class_Ticker.current.host)
                && isNonZero(text.equals(Class_Ticker.current.host) ? 1 : 0)) {
            return constants[15] != 0;
        } else if (isPositive(queue.size())
                && isNonZero(text.equals(((Class_TickerItem) queue.lastElement()).host) ? 1 : 0)) {
            return constants[15] != 0;
        } else if (isLessThan(text.length(), constants[13])) {
            return constants[11] != 0;
        }

        if (isNotNull(Class_Ticker.current) && isNotNull(Class_Ticker.current.host)
                && isLessThan(state, constants[14])
                && isAtLeast(Class_Ticker.current.host.length(), constants[13])
                && isNonZero(text.substring(constants[11], constants[13])
                        .equals(Class_Ticker.current.host.substring(constants[11], constants[13])) ? 1 : 0)) {
            // skip the shared non-digit part and append only the rest
            int commonPrefix = constants[18];
            // Scanning starts at index 7, the last of the 8 shared characters. It stops past
            // either end, where the characters differ, or where the text's character lies in 48 to
            // 57. If index 7 is in that range, the suffix starts at 7; if indexes 7 to 9 match
            // outside it and 10 differs, the suffix starts at 10.
            while (isLessThan(commonPrefix, text.length())
                    && isLessThan(commonPrefix, Class_Ticker.current.host.length())
                    && (!isAtLeast(text.charAt(commonPrefix), constants[19])
                            || isGreater(text.charAt(commonPrefix), constants[20]))
                    && !notEquals(text.charAt(commonPrefix), Class_Ticker.current.host.charAt(commonPrefix))) {
                commonPrefix++;
            }
            String suffix = text.substring(commonPrefix, text.length());
            Class_TickerItem currentHost = Class_Ticker.current;
            StringBuilder builder = new StringBuilder(String.valueOf(currentHost.host));
            // Four bytes decoded by Class_TextCodec.bytesToString give the string placed between
            // the old text and the new suffix.
            byte[] tagBytes = new byte[constants[12]];
            tagBytes[constants[11]] = (byte) constants[11];
            tagBytes[constants[15]] = (byte) constants[21];
            tagBytes[constants[1]] = (byte) constants[11];
            tagBytes[constants[14]] = (byte) constants[22];
            currentHost.host = String.valueOf(builder.append(Class_TextCodec.bytesToString(tagBytes)).append(suffix));
            textWidth = currentHost.mode.stringWidth(currentHost.host);
            // The grown text is remeasured, and the hold restarts at state 2 with frame 0, so the
            // added part stays in view for a full hold.
            state = constants[1];
            frame = constants[11];
            return constants[15] != 0;
        } else if (isPositive(queue.size())) {
            // Same merge against the newest queued item; no width is measured, because update
            // measures the item when it becomes current.
            Class_TickerItem previous = (Class_TickerItem) queue.lastElement();
            String prevText = previous.host;
            if (isAtLeast(prevText.length(), constants[13])
                    && isNonZero(text.substring(constants[11], constants[13])
                            .equals(prevText.substring(constants[11], constants[13])) ? 1 : 0)) {
                int commonPrefix = constants[18];
                while (isLessThan(commonPrefix, text.length()) && isLessThan(commonPrefix, prevText.length())
                        && (!isAtLeast(text.charAt(commonPrefix), constants[19])
                                || isGreater(text.charAt(commonPrefix), constants[20]))
                        && !notEquals(text.charAt(commonPrefix), prevText.charAt(commonPrefix))) {
                    commonPrefix++;
                }
                String suffix = text.substring(commonPrefix, text.length());
                previous.host = new StringBuffer(String.valueOf(prevText))
                        .append(Class_TextCodec.bytesToString(new byte[] {
                                (byte) constants[11], (byte) constants[21], (byte) constants[11],
                                (byte) constants[22]
                        })).append(suffix).toString();
                return constants[15] != 0;
            }
        }

        return constants[11] != 0;
    }

    /**
     * Works like enqueue, with the same 11-item cap and 128-pixel origin rule, but builds the item
     * with the given font and extra value. Text merged by tryMerge keeps the font of the item it
     * joined.
     */
    public static void enqueueEntry(String text, int extra, Class_Font font) {
        if (isZero(tryMerge(text) ? 1 : 0)) {
            if (intEquals(Class_MainCanvas.screenWidth, constants[17])) {
                origin = constants[15];
            }
            if (isGreater(queue.size(), constants[9])) {
                queue.removeElementAt(constants[11]);
            }
            queue.addElement(new Class_TickerItem(text, font, extra));
        }
    }

    /**
     * True only in state 5 with an empty queue, that is after the last item has scrolled off and
     * paused; current may still be set until the next update clears it.
     */
    public static boolean isIdle() {
        if (intEquals(state, constants[0])) {
            if (isZero(queue.size())) {
                return constants[15] != 0;
            }
        }
        return constants[11] != 0;
    }

    /**
     * Blocks the calling thread and retries every 3.12 seconds while connecting is true. Each
     * attempt opens a new socket to a fixed host name on port 6666 and reads a line-based UTF-8
     * reply. First comes a status line; on success it is followed by a notice line, a body line
     * count, that many body lines, a bottom label, a sections line and an items line. Any
     * exception ends only that attempt, and the loop tries again.
     */
    public static void connect() {
        while (!isZero(connecting ? 1 : 0)) {
            try {
                if (isZero(handshakeSent ? 1 : 0)) {
                    // Shown before each wait until the address line has been sent.
                    Class_MainCanvas.showDefaultNotice();
                }
                Thread.sleep(3120L);
                String hostName = Class_TextCodec.bytesToString(new byte[] {
                        (byte) constants[11], (byte) constants[24], (byte) constants[11], (byte) constants[25],
                        (byte) constants[11], (byte) constants[26], (byte) constants[11], (byte) constants[27],
                        (byte) constants[11], (byte) constants[29], (byte) constants[11], (byte) constants[31],
                        (byte) constants[11], (byte) constants[34], (byte) constants[11], (byte) constants[27],
                        (byte) constants[11], (byte) constants[34], (byte) constants[11], (byte) constants[41],
                        (byte) constants[11], (byte) constants[20], (byte) constants[11], (byte) constants[27],
                        (byte) constants[11], (byte) constants[25], (byte) constants[11], (byte) constants[26],
                        (byte) constants[11], (byte) constants[24]
                });
                int port = constants[50];
                // try-with-resources closes the socket after each attempt, whether it completes or
                // throws.
                try (Socket socket = Class_Network.openSocket(hostName, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Auto-flush is on, so println sends the line at once without an explicit
                    // flush.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
                            constants[15] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (isZero(accepted ? 1 : 0)) {
                        writer.println(Class_Config.serverAddress);
                        handshakeSent = constants[15] != 0;
                    }
                    // A stream closed before any line gives null here; the call to trim then
                    // throws, and the attempt ends in the generic notice below.
                    String response = reader.readLine().trim();
                    String expected = Class_TextCodec.bytesToString(new byte[] {
                            (byte) constants[11], (byte) constants[24]
                    });
                    // Recomputed on every attempt, so a later rejection sets it back to false.
                    accepted = response.equals(expected);
                    if (isNonZero(accepted ? 1 : 0)) {
                        String noticeText = reader.readLine();
                        String lineCountStr = reader.readLine();
                        // A non-numeric count throws NumberFormatException and ends the attempt; a
                        // count of 0 or less reads no body lines.
                        int linesCount = Integer.parseInt(lineCountStr);
                        StringBuffer bodyBuilder = new StringBuffer();
                        int currentIndex = constants[11];
                        while (!isAtLeast(currentIndex, linesCount)) {
                            String bodyLine = reader.readLine();
                            if (isNull(bodyLine)) {
                                throw new EOFException();
                            }
                            // Each body line is followed by a short decoded string before the next
                            // line is appended.
                            bodyBuilder.append(bodyLine)
                                    .append(Class_TextCodec.bytesToString(new byte[] {
                                            (byte) constants[11], (byte) constants[9]
                                    }));
                            currentIndex++;
                        }
                        String bottomLabel = reader.readLine();
                        // The notice, the joined body and the label are stored in that order
                        // before the sections are parsed, so a section failure does not remove
                        // them.
                        Class_Messages.messages19.addElement(noticeText);
                        Class_Messages.messages19.addElement(bodyBuilder.toString());
                        Class_Messages.messages19.addElement(bottomLabel);
                        String sectionsRaw = reader.readLine();
                        String itemsRaw = reader.readLine();
                        String splitter = Class_TextCodec.bytesToString(new byte[] {
                                (byte) constants[11], (byte) constants[21]
                        });
                        // Items are split on a decoded separator, and each piece is trimmed before
                        // it is queued.
                        String[] items = Class_StringUtil.splitString(itemsRaw, splitter);
                        int idx = constants[11];
                        while (!isAtLeast(idx, items.length)) {
                            String trimmed = items[idx].trim();
                            pendingQueue.addElement(trimmed);
                            idx++;
                        }
                        // Clearing pendingDialog also lets render draw the strip again.
                        Class_MainCanvas.pendingDialog = null;

                        try {
                            splitter = Class_TextCodec.bytesToString(new byte[] {
                                    (byte) constants[11], (byte) constants[21]
                            });
                            String[] sections = Class_StringUtil.splitString(sectionsRaw, splitter);
                            // All five arrays are filled at the section count and replace the old
                            // ones only once every section has parsed. A failure partway leaves
                            // the old ones in place, and saveRecords is then not reached.
                            String[] newNames = new String[sections.length];
                            String[] newValues = new String[sections.length];
                            short[] newSizes = new short[sections.length];
                            byte[] newTypes = new byte[sections.length];
                            int[] newIds = new int[sections.length];
                            int sectionIdx = constants[11];
                            while (!isAtLeast(sectionIdx, sections.length)) {
                                String sectionLine = sections[sectionIdx].trim();
                                String delimiter = Class_TextCodec.bytesToString(new byte[] {
                                        (byte) constants[11], (byte) constants[51]
                                });
                                // Each section needs at least four parts, in newNames, newValues,
                                // newSizes and newTypes order; the size must fit a short and the
                                // type a byte. Too few parts or an out-of-range number throws, and
                                // the catch below shows a fixed notice.
                                String[] sectionParts = Class_StringUtil.splitString(sectionLine, delimiter);
                                newNames[sectionIdx] = sectionParts[constants[11]];
                                newValues[sectionIdx] = sectionParts[constants[15]];
                                newSizes[sectionIdx] = Short.parseShort(sectionParts[constants[1]]);
                                newTypes[sectionIdx] = Byte.parseByte(sectionParts[constants[14]]);
                                // Ids are just each section's position in the line.
                                newIds[sectionIdx] = sectionIdx;
                                sectionIdx++;
                            }
                            Class_Records.names = newNames;
                            Class_Records.values = newValues;
                            Class_Records.sizes = newSizes;
                            Class_Records.types = newTypes;
                            Class_Records.ids = newIds;
                            Class_Records.saveRecords();
                            Class_Storage.deleteAll();
                            Class_MainCanvas.initScreens();
                            Class_MainCanvas.renderer.refresh();
                            // Only this path clears connecting, so the loop ends after the socket
                            // closes; every failure leaves it true.
                            connecting = constants[11] != 0;
                        } catch (Exception sectionError) {
                            // connecting stays true, so the loop retries; accepted is already
                            // true, so the next attempt skips the address line.
                            Class_MainCanvas.showNotice(Class_TextCodec.bytesToString(new byte[] {
                                    (byte) constants[11], (byte) constants[52], (byte) constants[23],
                                    (byte) constants[53], (byte) constants[11], (byte) constants[54],
                                    (byte) constants[11], (byte) constants[22], (byte) constants[11],
                                    (byte) constants[55], (byte) constants[11], (byte) constants[56],
                                    (byte) constants[11], (byte) constants[57], (byte) constants[11],
                                    (byte) constants[58], (byte) constants[11], (byte) constants[22],
                                    (byte) constants[11], (byte) constants[58], (byte) constants[11],
                                    (byte) constants[57], (byte) constants[11], (byte) constants[59],
                                    (byte) constants[11], (byte) constants[60], (byte) constants[11],
                                    (byte) constants[22], (byte) constants[11], (byte) constants[61],
                                    (byte) constants[11], (byte) constants[63], (byte) constants[11],
                                    (byte) constants[65], (byte) constants[11], (byte) constants[60],
                                    (byte) constants[11], (byte) constants[22], (byte) constants[11],
                                    (byte) constants[61], (byte) constants[11], (byte) constants[74],
                                    (byte) constants[11], (byte) constants[77], (byte) constants[11],
                                    (byte) constants[79], (byte) constants[11], (byte) constants[74],
                                    (byte) constants[11], (byte) constants[77]
                            }));
                        }
                    } else {
                        // On a rejected status, the next reply line is shown as the notice.
                        Class_MainCanvas.showNotice(reader.readLine());
                    }
                } catch (Exception e) {
                    // Covers socket failures, a missing status line, a bad count and an early end
                    // of stream; the stack trace goes to standard error and a fixed notice is
                    // shown.
                    e.printStackTrace();
                    Class_MainCanvas.showNotice(Class_TextCodec.bytesToString(new byte[] {
                            (byte) constants[11], (byte) constants[81], (byte) constants[11], (byte) constants[60],
                            (byte) constants[11], (byte) constants[82], (byte) constants[11], (byte) constants[59],
                            (byte) constants[11], (byte) constants[83], (byte) constants[11], (byte) constants[22],
                            (byte) constants[11], (byte) constants[84], (byte) constants[11], (byte) constants[60],
                            (byte) constants[23], (byte) constants[85], (byte) constants[11], (byte) constants[22],
                            (byte) constants[11], (byte) constants[86], (byte) constants[23], (byte) constants[87],
                            (byte) constants[11], (byte) constants[84], (byte) constants[11], (byte) constants[22],
                            (byte) constants[11], (byte) constants[59], (byte) constants[23], (byte) constants[88],
                            (byte) constants[11], (byte) constants[54], (byte) constants[11], (byte) constants[22],
                            (byte) constants[11], (byte) constants[84], (byte) constants[23], (byte) constants[89],
                            (byte) constants[11], (byte) constants[54], (byte) constants[11], (byte) constants[22],
                            (byte) constants[11], (byte) constants[61], (byte) constants[11], (byte) constants[74],
                            (byte) constants[11], (byte) constants[77], (byte) constants[11], (byte) constants[79],
                            (byte) constants[11], (byte) constants[74], (byte) constants[11], (byte) constants[77]
                    }));
                }
            } catch (Exception e) {
                // an interrupted wait or a failing notice just starts the next attempt
                continue;
            }
        }
    }

    /**
     * Fills the 91-entry table that the methods read by index. Entry 11 is 0 and entry 15 is 1,
     * and the code uses them for zero, false and true.
     */
    private static void initConstants() {
        constants = new int[91];
        constants[0] = 5;
        constants[1] = 2;
        constants[2] = 20;
        constants[3] = 23;
        constants[4] = 450;
        constants[5] = 130;
        constants[6] = 260;
        constants[7] = 80;
        constants[8] = 160;
        constants[9] = 10;
        constants[10] = 60;
        constants[11] = 0;
        constants[12] = 4;
        constants[13] = 8;
        constants[14] = 3;
        constants[15] = 1;
        constants[16] = 6;
        constants[17] = 128;
        constants[18] = 7;
        constants[19] = 48;
        constants[20] = 57;
        constants[21] = 44;
        constants[22] = 32;
        constants[23] = 30;
        constants[24] = 49;
        constants[25] = 50;
        constants[26] = 51;
        constants[27] = 46;
        constants[28] = 9;
        constants[29] = 53;
        constants[30] = 11;
        constants[31] = 54;
        constants[32] = 12;
        constants[33] = 13;
        constants[34] = 55;
        constants[35] = 14;
        constants[36] = 15;
        constants[37] = 16;
        constants[38] = 17;
        constants[39] = 18;
        constants[40] = 19;
        constants[41] = 56;
        constants[42] = 21;
        constants[43] = 22;
        constants[44] = 24;
        constants[45] = 25;
        constants[46] = 26;
        constants[47] = 27;
        constants[48] = 28;
        constants[49] = 29;
        constants[50] = 6666;
        constants[51] = 58;
        constants[52] = 76;
        constants[53] = -41;
        constants[54] = 105;
        constants[55] = 108;
        constants[56] = 111;
        constants[57] = 97;
        constants[58] = 100;
        constants[59] = 110;
        constants[60] = 104;
        constants[61] = 115;
        constants[62] = 31;
        constants[63] = -31;
        constants[64] = 33;
        constants[65] = 99;
        constants[66] = 34;
        constants[67] = 35;
        constants[68] = 36;
        constants[69] = 37;
        constants[70] = 38;
        constants[71] = 39;
        constants[72] = 40;
        constants[73] = 41;
        constants[74] = 101;
        constants[75] = 42;
        constants[76] = 43;
        constants[77] = 114;
        constants[78] = 45;
        constants[79] = 118;
        constants[80] = 47;
        constants[81] = 75;
        constants[82] = -12;
        constants[83] = 103;
        constants[84] = 116;
        constants[85] = -61;
        constants[86] = 107;
        constants[87] = -65;
        constants[88] = -47;
        constants[89] = -37;
        constants[90] = 52;
    }

    /**
     * Each helper below returns the plain Java comparison of its arguments and has no side
     * effects.
     */
    private static boolean intEquals(int i, int i1) {
        return i == i1;
    }

    private static boolean isAtLeast(int i, int i1) {
        return i >= i1;
    }

    private static boolean isLessThan(int i, int i1) {
        return i < i1;
    }

    private static boolean isGreater(int i, int i1) {
        return i > i1;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    private static boolean notEquals(int i, int i1) {
        return i != i1;
    }

    /**
     * Drops all state, including the constants table. Until cinitclone runs again, render, update,
     * enqueue, enqueueEntry and isIdle throw NullPointerException, while connect returns at once
     * because connecting is false.
     */
    public static void clears() {
        queue = null;
        current = null;
        state = 0;
        frame = 0;
        position = 0;
        textWidth = 0;
        origin = 0;
        extent = 0;
        connecting = false;
        accepted = false;
        pendingQueue = null;
        handshakeSent = false;
        constants = null;
    }
}
