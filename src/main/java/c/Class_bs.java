/*
 * Runs a background retry loop that connects to a fixed host, sends Class_dw.serverAddress, and
 * reads back a status line, a message block, a message list and a record list. A successful pass
 * replaces the Class_cv record arrays, saves them, calls Class_fd.deleteAll and rebuilds the
 * screens. The static fields are shared by every caller and carry state between passes: whether
 * the handshake was sent, whether the server accepted it, and whether the loop may stop.
 * cinitclone must have filled constants and messages before connectLoop runs, because clears sets
 * both to null.
 */
package c;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Class_bs {
    /**
     * Set to true only after a full record list has been parsed and applied, which ends
     * connectLoop; failed passes leave it false so the loop retries.
     */
    public static boolean done;
    /**
     * Holds the result of the last status-line comparison and survives between passes, so after
     * one accepted reply later passes skip resending serverAddress.
     */
    public static boolean authenticated;
    /**
     * Receives the trimmed entries of each accepted message list and is only appended to, so
     * entries from earlier passes stay in place.
     */
    public static Class_ep messages;
    /**
     * Stays false until serverAddress has been written once, and until then every pass of
     * connectLoop first shows the default notice.
     */
    public static boolean handshakeSent;

    // Table of numeric values used to build the port, array sizes and encoded text below
    private static int[] constants;

    static {
        // Registers the class with Static before cinitclone fills the table, so the table and
        // messages exist before any static method can use them.
        Static.regClass(15);
        cinitclone();
    }

    /**
     * Rebuilds the table and a fresh message list, and must be called again after clears before
     * connectLoop can run. Indexes 1 and 2 hold 0 and 1, which the rest of the class uses as the
     * zero start and the true flag.
     */
    public static void cinitclone() {
        constants = new int[84];
        constants[0] = 30;
        constants[1] = 0;
        constants[2] = 1 << 0;
        constants[3] = 49;
        constants[4] = 1 << 1;
        constants[5] = 3;
        constants[6] = 50;
        constants[7] = 1 << 2;
        constants[8] = 5;
        constants[9] = 51;
        constants[10] = 6;
        constants[11] = 7;
        constants[12] = 46;
        constants[13] = 8;
        constants[14] = 9;
        constants[15] = 53;
        constants[16] = 10;
        constants[17] = 11;
        constants[18] = 54;
        constants[19] = 12;
        constants[20] = 13;
        constants[21] = 55;
        constants[22] = 14;
        constants[23] = 15;
        constants[24] = 16;
        constants[25] = 17;
        constants[26] = 18;
        constants[27] = 19;
        constants[28] = 56;
        constants[29] = 20;
        constants[30] = 21;
        constants[31] = 57;
        constants[32] = 22;
        constants[33] = 23;
        constants[34] = 24;
        constants[35] = 25;
        constants[36] = 26;
        constants[37] = 27;
        constants[38] = 28;
        constants[39] = 29;
        constants[40] = 6666;
        constants[41] = 44;
        constants[42] = 58;
        constants[43] = 76;
        constants[44] = -41;
        constants[45] = 105;
        constants[46] = 32;
        constants[47] = 108;
        constants[48] = 111;
        constants[49] = 97;
        constants[50] = 100;
        constants[51] = 110;
        constants[52] = 104;
        constants[53] = 115;
        constants[54] = 31;
        constants[55] = -31;
        constants[56] = 33;
        constants[57] = 99;
        constants[58] = 34;
        constants[59] = 35;
        constants[60] = 36;
        constants[61] = 37;
        constants[62] = 38;
        constants[63] = 39;
        constants[64] = 40;
        constants[65] = 41;
        constants[66] = 101;
        constants[67] = 42;
        constants[68] = 43;
        constants[69] = 114;
        constants[70] = 45;
        constants[71] = 118;
        constants[72] = 47;
        constants[73] = 48;
        constants[74] = 75;
        constants[75] = -12;
        constants[76] = 103;
        constants[77] = 116;
        constants[78] = -61;
        constants[79] = 107;
        constants[80] = -65;
        constants[81] = -47;
        constants[82] = -37;
        constants[83] = 52;
        messages = new Class_ep();
    }

    /**
     * Returns at once and runs Class_br on a new thread, passing ip both before and after
     * hostname; each call starts another thread.
     */
    public static void startConnection(String hostname, final String ip, final Class_bx onSuccess, final Class_bx onFailure) {
        Thread t = new Thread(new Class_br(ip, hostname, ip, onSuccess, onFailure));
        t.start();
    }

    /**
     * Starts the thread held by Class_fq.instance; Thread.start throws IllegalThreadStateException
     * if that thread was already started.
     */
    public static void startWorker() {
        Class_fq.instance.connectThread.start();
    }

    public static void connectLoop() {
        while (!done) {
            try {
                if(!handshakeSent){
                    Class_ct.showDefaultNotice();
                }

                // Waits 3120 ms before every attempt, the first included; an InterruptedException
                // here reaches the outermost catch and the loop goes on.
                Thread.sleep(3120);
                String host = Class_fj.bytesToString(new byte[]{
                        (byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12],
                        (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[12], (byte) constants[1],
                        (byte) constants[21], (byte) constants[1], (byte) constants[28], (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[6],
                        (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[3]
                });
                try {
                    // The second argument is the table value at index 40. The try-with-resources
                    // closes the socket at the end of each pass, so every retry opens a new
                    // connection.
                    try (Socket socket = Class_gv.openSocket(host, constants[40])) {
                        OutputStream os = socket.getOutputStream();
                        // constants[2] is 1, so the writer flushes on println and the handshake
                        // line is sent right away.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), constants[2] > 0);
                        InputStream is = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                        if(!authenticated) {
                            writer.println(Class_dw.serverAddress);
                            handshakeSent = constants[2] > 0;
                        }
                        // If the stream ends, readLine returns null and trim throws. The outer
                        // catch then shows the connection notice, and the loop retries.
                        String response = reader.readLine().trim();
                        authenticated = response.equals(Class_fj.bytesToString(new byte[]{
                                (byte) constants[1], (byte) constants[3]
                        }));
                        if (authenticated) {
                            String header = reader.readLine();
                            // The count line must parse as an int, or NumberFormatException
                            // reaches the outer catch. For "3", exactly three lines are read, each
                            // followed by the separator.
                            int lineCount = Integer.parseInt(reader.readLine());
                            StringBuffer body = new StringBuffer();
                            for (int counter = constants[1]; counter < lineCount; counter++) {
                                String line = reader.readLine();
                                // If the stream ends before the promised number of lines,
                                // EOFException is thrown rather than a shorter body being kept.
                                if (line == null) {
                                    throw new EOFException();
                                }
                                body.append(line).append(Class_fj.bytesToString(new byte[]{
                                        (byte) constants[1], (byte) constants[16]
                                }));
                            }
                            String footer = reader.readLine();
                            // Header, body and footer are added in this order as three consecutive
                            // entries, before the record list is checked.
                            Class_er.messages19.addElement(header);
                            Class_er.messages19.addElement(body.toString());
                            Class_er.messages19.addElement(footer);
                            String recordList = reader.readLine();
                            String messageList = reader.readLine();
                            String[] messageParts = Class_bw.splitString(messageList, Class_fj.bytesToString(new byte[]{
                                    (byte) constants[1], (byte) constants[41]
                            }));
                            // The messages are appended before the records are parsed, so they
                            // stay in the list even when the record step below fails and the pass
                            // is retried.
                            for (int index = constants[1]; index < messageParts.length; index++) {
                                messages.addElement(messageParts[index].trim());
                            }

                            // Cleared before parsing, so any dialog that was pending is dropped
                            // whether the records load or not.
                            Class_ct.pendingDialog = null;
                            try {
                                String[] records = Class_bw.splitString(recordList, Class_fj.bytesToString(new byte[]{
                                        (byte) constants[1], (byte) constants[41]
                                }));
                                String[] newNames = new String[records.length];
                                String[] newValues = new String[records.length];
                                short[] newSizes = new short[records.length];
                                byte[] newTypes = new byte[records.length];
                                int[] newIds = new int[records.length];
                                // Each record must split into at least four fields: name, value, a
                                // short size and a byte type. With fewer fields the array index
                                // throws, and a size over 32767 or a type over 127 throws
                                // NumberFormatException; either one ends in the inner catch. The
                                // ids are just the record positions 0, 1, 2 and so on.
                                for (int recordIndex = constants[1]; recordIndex < records.length; recordIndex++) {
                                    String[] fields = Class_bw.splitString(records[recordIndex].trim(), Class_fj.bytesToString(new byte[]{
                                            (byte) constants[1], (byte) constants[42]
                                    }));
                                    newNames[recordIndex] = fields[constants[1]];
                                    newValues[recordIndex] = fields[constants[2]];
                                    newSizes[recordIndex] = Short.parseShort(fields[constants[4]]);
                                    newTypes[recordIndex] = Byte.parseByte(fields[constants[5]]);
                                    newIds[recordIndex] = recordIndex;
                                }
                                // The arrays are swapped in only after every record has parsed, so
                                // a bad record leaves the previous Class_cv data intact.
                                Class_cv.names = newNames;
                                Class_cv.values = newValues;
                                Class_cv.sizes = newSizes;
                                Class_cv.types = newTypes;
                                Class_cv.ids = newIds;
                                // Saving, then deleting, then rebuilding the screens and
                                // refreshing run in this order, so the screens are built from the
                                // records just stored.
                                Class_cv.saveRecords();
                                Class_fd.deleteAll();
                                Class_ct.initScreens();
                                Class_ct.renderer.refresh();
                                // Reached only when every step above succeeded; this is the single
                                // path that stops the loop.
                                done = constants[2] > 0;
                            } catch (Exception e) {
                                // Shown when record parsing or storing fails; done stays false, so
                                // the next pass reconnects without resending serverAddress.
                                Class_ct.showNotice(
                                        Class_fj.bytesToString(new byte[]{
                                                (byte) constants[1], (byte) constants[43], (byte) constants[0], (byte) constants[44], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[47],
                                                (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[50],
                                                (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53],
                                                (byte) constants[1], (byte) constants[55], (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53],
                                                (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69]
                                        })
                                );
                            }
                        } else {
                            // When the status line does not match, the server's next line is shown
                            // as the notice, and authenticated stays false, so the next pass sends
                            // serverAddress again.
                            Class_ct.showNotice(reader.readLine());
                        }
                    }
                } catch (Exception e) {
                    // Any socket, read or header-parsing failure lands here; the notice is shown
                    // and the while loop tries again after the next sleep.
                    e.printStackTrace();
                    Class_ct.showNotice(Class_fj.bytesToString(new byte[]{
                            (byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[76],
                            (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[52], (byte) constants[0], (byte) constants[78], (byte) constants[1], (byte) constants[46],
                            (byte) constants[1], (byte) constants[79], (byte) constants[0], (byte) constants[80], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[51],
                            (byte) constants[0], (byte) constants[81], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[0], (byte) constants[82],
                            (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69],
                            (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69]
                    }));
                }
            } catch (Exception ignored) {
                // try again on the next pass
            }
        }
    }

    /**
     * Resets all shared state and nulls the table and message list, so cinitclone has to run
     * before connectLoop is used again.
     */
    public static void clears() {
        constants = null;
        done = false;
        authenticated = false;
        messages = null;
        handshakeSent = false;
    }
}
