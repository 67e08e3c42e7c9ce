/*
 * Stores small values in RMS record stores and runs a polling loop that loads data from a fixed
 * server into Results, messages and Catalog. Every store name starts with one shared prefix, and
 * each store keeps its value in record 1. writeRecord and writeRecordVerbose create or overwrite
 * that record, and readRecord returns it or null. writeString, readString, writeByteValue and
 * readByte add text and single-byte encodings on top of those. Most methods read the shared
 * constants table, so cinitclone must have run, and clears leaves them unusable until it runs
 * again. runSyncLoop repeats while synced is true and clears synced once a full item list is
 * parsed, saved and a fixed set of stores is deleted.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.rms.RecordStore;

/**
 * Every member is static, so the whole program shares one set of flags, one message list and one
 * constants table.
 */
public final class SyncStorage {
    /**
     * Loop flag for runSyncLoop. The loop keeps polling while this is true, and the success path
     * sets it false. It starts false, so the loop does nothing unless something sets it true
     * first.
     */
    public static boolean synced;
    /**
     * Result of the most recent status-line comparison. While it is false, each new connection
     * sends the greeting first; once it is true, later connections skip it.
     */
    public static boolean authenticated;
    /**
     * Collects the trimmed message entries from every successful response. Entries from earlier
     * polls are kept, not replaced. cinitclone sets a new list and clears sets it to null.
     */
    public static ElementList messages;
    /**
     * Set once the greeting has been written. While it is false, each loop pass shows the retry
     * screen before waiting. Only clears resets it.
     */
    public static boolean helloSent;
    /**
     * Int table the other methods index for lengths, offsets, record ids, flags and raw byte
     * values. For example constants[1] is 0, constants[2] is 1 and constants[4] is 2. It is null
     * after clears, so any indexing then throws NullPointerException.
     */
    private static int[] constants;

    static {
        // The registration call runs first. cinitclone then fills constants and messages, so the
        // static methods work as soon as the class has loaded.
        Static.regClass(134);
        cinitclone();
    }

    /**
     * Rebuilds the constants table and replaces messages with an empty list. Call it again after
     * clears before using any storage or sync method.
     */
    public static void cinitclone() {
        initConstants();
        messages = new ElementList();
    }

    public static void writeRecord(String key, byte[] data) {
        // Every exception is swallowed, so a caller gets no signal that a write failed.
        try {
            // The prefix is four bytes long because constants[0] is 4. readRecord,
            // deleteRecordStore and writeRecordVerbose build the same bytes, so changing the
            // prefix in only one place would make stores written here invisible to the others.
            byte[] prefix = new byte[constants[0]];
            prefix[0] = (byte) constants[1];
            prefix[1] = (byte) constants[3];
            prefix[2] = (byte) constants[1];
            prefix[3] = (byte) constants[6];
            // The store is opened with create set to true, since constants[2] is 1, so a missing
            // store is created. A store that already has records gets record 1 overwritten, and an
            // empty one gets its first record added, which RMS numbers 1.
            RecordStore store;
            // The store name is a fixed prefix followed by the key; record 1 holds the value.
            if (isPositive((store = RecordStore.openRecordStore(String.valueOf(new StringBuilder(TextBytes.packBytesAsChars(prefix)).append(key)), constants[2] != 0)).getNumRecords())) {
                store.setRecord(constants[2], data, constants[1], data.length);
            } else {
                store.addRecord(data, constants[1], data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
        }

    }

    /**
     * Opens with create set to false, since constants[1] is 0. A key that was never written
     * therefore throws and yields null instead of creating an empty store, and a store without
     * record 1 also ends in null.
     */
    public static byte[] readRecord(String key) {
        try {
            byte[] prefix = new byte[constants[0]];
            prefix[0] = (byte) constants[1];
            prefix[1] = (byte) constants[3];
            prefix[2] = (byte) constants[1];
            prefix[3] = (byte) constants[6];
            RecordStore store;
            byte[] record = (store = RecordStore.openRecordStore(String.valueOf(new StringBuilder(TextBytes.packBytesAsChars(prefix)).append(key)), constants[1] != 0)).getRecord(constants[2]);
            store.closeRecordStore();
            return record;
        } catch (Exception e) {
            // Null is the single failure signal; readString and readByte both treat it as "nothing
            // stored".
            return null;
        }
    }

    /**
     * The entries serve several roles: small integers used as array lengths, indices, offsets and
     * record ids, a port number at index 66, and values cast into the byte arrays that build
     * strings. Editing or reordering any entry changes every store name, separator and message
     * built from it.
     */
    private static void initConstants() {
        constants = new int[95];
        constants[0] = 4;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 118;
        constants[4] = 2;
        constants[5] = 3;
        constants[6] = 106;
        constants[7] = 10;
        constants[8] = 85;
        constants[9] = 84;
        constants[10] = 5;
        constants[11] = 70;
        constants[12] = 6;
        constants[13] = 7;
        constants[14] = 45;
        constants[15] = 8;
        constants[16] = 9;
        constants[17] = 56;
        constants[18] = -1;
        constants[19] = 16;
        constants[20] = 110;
        constants[21] = 95;
        constants[22] = 97;
        constants[23] = 114;
        constants[24] = 11;
        constants[25] = 12;
        constants[26] = 13;
        constants[27] = 111;
        constants[28] = 14;
        constants[29] = 15;
        constants[30] = 119;
        constants[31] = 18;
        constants[32] = 101;
        constants[33] = 102;
        constants[34] = 99;
        constants[35] = 17;
        constants[36] = 116;
        constants[37] = 105;
        constants[38] = 109;
        constants[39] = 103;
        constants[40] = 112;
        constants[41] = 115;
        constants[42] = 107;
        constants[43] = 108;
        constants[44] = 100;
        constants[45] = 22;
        constants[46] = 86;
        constants[47] = 19;
        constants[48] = 20;
        constants[49] = 21;
        constants[50] = 30;
        constants[51] = 49;
        constants[52] = 50;
        constants[53] = 51;
        constants[54] = 46;
        constants[55] = 53;
        constants[56] = 54;
        constants[57] = 55;
        constants[58] = 57;
        constants[59] = 23;
        constants[60] = 24;
        constants[61] = 25;
        constants[62] = 26;
        constants[63] = 27;
        constants[64] = 28;
        constants[65] = 29;
        constants[66] = 6666;
        constants[67] = 44;
        constants[68] = 58;
        constants[69] = 76;
        constants[70] = -41;
        constants[71] = 32;
        constants[72] = 104;
        constants[73] = 31;
        constants[74] = -31;
        constants[75] = 33;
        constants[76] = 34;
        constants[77] = 35;
        constants[78] = 36;
        constants[79] = 37;
        constants[80] = 38;
        constants[81] = 39;
        constants[82] = 40;
        constants[83] = 41;
        constants[84] = 42;
        constants[85] = 43;
        constants[86] = 47;
        constants[87] = 48;
        constants[88] = 75;
        constants[89] = -12;
        constants[90] = -61;
        constants[91] = -65;
        constants[92] = -47;
        constants[93] = -37;
        constants[94] = 60;
    }

    /**
     * Deletes thirteen fixed stores. Each name is built from its own byte array and passed through
     * deleteRecordStore, which adds the shared prefix. Each delete ignores its own failure, so a
     * store that does not exist does not stop the rest. runSyncLoop calls this after the new
     * catalog is saved.
     */
    public static void deleteAllRecords() {
        // The array length comes from constants[19], which is 16; the other names take their
        // lengths the same way, for example constants[31] is 18 and constants[15] is 8. A length
        // shorter than the assignments that follow would throw ArrayIndexOutOfBoundsException,
        // which this method does not catch.
        byte[] name0 = new byte[constants[19]];
        name0[0] = (byte) constants[1];
        name0[1] = (byte) constants[20];
        name0[2] = (byte) constants[1];
        name0[3] = (byte) constants[6];
        name0[4] = (byte) constants[1];
        name0[5] = (byte) constants[21];
        name0[6] = (byte) constants[1];
        name0[7] = (byte) constants[22];
        name0[8] = (byte) constants[1];
        name0[9] = (byte) constants[23];
        name0[10] = (byte) constants[1];
        name0[11] = (byte) constants[23];
        name0[12] = (byte) constants[1];
        name0[13] = (byte) constants[27];
        name0[14] = (byte) constants[1];
        name0[15] = (byte) constants[30];
        deleteRecordStore(TextBytes.packBytesAsChars(name0));
        byte[] name1 = new byte[constants[31]];
        name1[0] = (byte) constants[1];
        name1[1] = (byte) constants[20];
        name1[2] = (byte) constants[1];
        name1[3] = (byte) constants[6];
        name1[4] = (byte) constants[1];
        name1[5] = (byte) constants[21];
        name1[6] = (byte) constants[1];
        name1[7] = (byte) constants[32];
        name1[8] = (byte) constants[1];
        name1[9] = (byte) constants[33];
        name1[10] = (byte) constants[1];
        name1[11] = (byte) constants[33];
        name1[12] = (byte) constants[1];
        name1[13] = (byte) constants[32];
        name1[14] = (byte) constants[1];
        name1[15] = (byte) constants[34];
        name1[16] = (byte) constants[1];
        name1[17] = (byte) constants[36];
        deleteRecordStore(TextBytes.packBytesAsChars(name1));
        byte[] name2 = new byte[constants[19]];
        name2[0] = (byte) constants[1];
        name2[1] = (byte) constants[20];
        name2[2] = (byte) constants[1];
        name2[3] = (byte) constants[6];
        name2[4] = (byte) constants[1];
        name2[5] = (byte) constants[21];
        name2[6] = (byte) constants[1];
        name2[7] = (byte) constants[37];
        name2[8] = (byte) constants[1];
        name2[9] = (byte) constants[38];
        name2[10] = (byte) constants[1];
        name2[11] = (byte) constants[22];
        name2[12] = (byte) constants[1];
        name2[13] = (byte) constants[39];
        name2[14] = (byte) constants[1];
        name2[15] = (byte) constants[32];
        deleteRecordStore(TextBytes.packBytesAsChars(name2));
        byte[] name3 = new byte[constants[28]];
        name3[0] = (byte) constants[1];
        name3[1] = (byte) constants[20];
        name3[2] = (byte) constants[1];
        name3[3] = (byte) constants[6];
        name3[4] = (byte) constants[1];
        name3[5] = (byte) constants[21];
        name3[6] = (byte) constants[1];
        name3[7] = (byte) constants[40];
        name3[8] = (byte) constants[1];
        name3[9] = (byte) constants[22];
        name3[10] = (byte) constants[1];
        name3[11] = (byte) constants[23];
        name3[12] = (byte) constants[1];
        name3[13] = (byte) constants[36];
        deleteRecordStore(TextBytes.packBytesAsChars(name3));
        byte[] name4 = new byte[constants[19]];
        name4[0] = (byte) constants[1];
        name4[1] = (byte) constants[20];
        name4[2] = (byte) constants[1];
        name4[3] = (byte) constants[6];
        name4[4] = (byte) constants[1];
        name4[5] = (byte) constants[21];
        name4[6] = (byte) constants[1];
        name4[7] = (byte) constants[41];
        name4[8] = (byte) constants[1];
        name4[9] = (byte) constants[42];
        name4[10] = (byte) constants[1];
        name4[11] = (byte) constants[37];
        name4[12] = (byte) constants[1];
        name4[13] = (byte) constants[43];
        name4[14] = (byte) constants[1];
        name4[15] = (byte) constants[43];
        deleteRecordStore(TextBytes.packBytesAsChars(name4));
        byte[] name5 = new byte[constants[15]];
        name5[0] = (byte) constants[1];
        name5[1] = (byte) constants[44];
        name5[2] = (byte) constants[1];
        name5[3] = (byte) constants[22];
        name5[4] = (byte) constants[1];
        name5[5] = (byte) constants[36];
        name5[6] = (byte) constants[1];
        name5[7] = (byte) constants[22];
        deleteRecordStore(TextBytes.packBytesAsChars(name5));
        byte[] name6 = new byte[constants[45]];
        name6[0] = (byte) constants[1];
        name6[1] = (byte) constants[44];
        name6[2] = (byte) constants[1];
        name6[3] = (byte) constants[22];
        name6[4] = (byte) constants[1];
        name6[5] = (byte) constants[36];
        name6[6] = (byte) constants[1];
        name6[7] = (byte) constants[22];
        name6[8] = (byte) constants[1];
        name6[9] = (byte) constants[46];
        name6[10] = (byte) constants[1];
        name6[11] = (byte) constants[32];
        name6[12] = (byte) constants[1];
        name6[13] = (byte) constants[23];
        name6[14] = (byte) constants[1];
        name6[15] = (byte) constants[41];
        name6[16] = (byte) constants[1];
        name6[17] = (byte) constants[37];
        name6[18] = (byte) constants[1];
        name6[19] = (byte) constants[27];
        name6[20] = (byte) constants[1];
        name6[21] = (byte) constants[20];
        deleteRecordStore(TextBytes.packBytesAsChars(name6));
        byte[] name7 = new byte[constants[12]];
        name7[0] = (byte) constants[1];
        name7[1] = (byte) constants[38];
        name7[2] = (byte) constants[1];
        name7[3] = (byte) constants[22];
        name7[4] = (byte) constants[1];
        name7[5] = (byte) constants[40];
        deleteRecordStore(TextBytes.packBytesAsChars(name7));
        byte[] name8 = new byte[constants[48]];
        name8[0] = (byte) constants[1];
        name8[1] = (byte) constants[38];
        name8[2] = (byte) constants[1];
        name8[3] = (byte) constants[22];
        name8[4] = (byte) constants[1];
        name8[5] = (byte) constants[40];
        name8[6] = (byte) constants[1];
        name8[7] = (byte) constants[46];
        name8[8] = (byte) constants[1];
        name8[9] = (byte) constants[32];
        name8[10] = (byte) constants[1];
        name8[11] = (byte) constants[23];
        name8[12] = (byte) constants[1];
        name8[13] = (byte) constants[41];
        name8[14] = (byte) constants[1];
        name8[15] = (byte) constants[37];
        name8[16] = (byte) constants[1];
        name8[17] = (byte) constants[27];
        name8[18] = (byte) constants[1];
        name8[19] = (byte) constants[20];
        deleteRecordStore(TextBytes.packBytesAsChars(name8));
        byte[] name9 = new byte[constants[7]];
        name9[0] = (byte) constants[1];
        name9[1] = (byte) constants[41];
        name9[2] = (byte) constants[1];
        name9[3] = (byte) constants[42];
        name9[4] = (byte) constants[1];
        name9[5] = (byte) constants[37];
        name9[6] = (byte) constants[1];
        name9[7] = (byte) constants[43];
        name9[8] = (byte) constants[1];
        name9[9] = (byte) constants[43];
        deleteRecordStore(TextBytes.packBytesAsChars(name9));
        byte[] name10 = new byte[constants[45]];
        name10[0] = (byte) constants[1];
        name10[1] = (byte) constants[42];
        name10[2] = (byte) constants[1];
        name10[3] = (byte) constants[37];
        name10[4] = (byte) constants[1];
        name10[5] = (byte) constants[43];
        name10[6] = (byte) constants[1];
        name10[7] = (byte) constants[43];
        name10[8] = (byte) constants[1];
        name10[9] = (byte) constants[46];
        name10[10] = (byte) constants[1];
        name10[11] = (byte) constants[32];
        name10[12] = (byte) constants[1];
        name10[13] = (byte) constants[23];
        name10[14] = (byte) constants[1];
        name10[15] = (byte) constants[41];
        name10[16] = (byte) constants[1];
        name10[17] = (byte) constants[37];
        name10[18] = (byte) constants[1];
        name10[19] = (byte) constants[27];
        name10[20] = (byte) constants[1];
        name10[21] = (byte) constants[20];
        deleteRecordStore(TextBytes.packBytesAsChars(name10));
        byte[] name11 = new byte[constants[15]];
        name11[0] = (byte) constants[1];
        name11[1] = (byte) constants[37];
        name11[2] = (byte) constants[1];
        name11[3] = (byte) constants[36];
        name11[4] = (byte) constants[1];
        name11[5] = (byte) constants[32];
        name11[6] = (byte) constants[1];
        name11[7] = (byte) constants[38];
        deleteRecordStore(TextBytes.packBytesAsChars(name11));
        byte[] name12 = new byte[constants[45]];
        name12[0] = (byte) constants[1];
        name12[1] = (byte) constants[37];
        name12[2] = (byte) constants[1];
        name12[3] = (byte) constants[36];
        name12[4] = (byte) constants[1];
        name12[5] = (byte) constants[32];
        name12[6] = (byte) constants[1];
        name12[7] = (byte) constants[38];
        name12[8] = (byte) constants[1];
        name12[9] = (byte) constants[46];
        name12[10] = (byte) constants[1];
        name12[11] = (byte) constants[32];
        name12[12] = (byte) constants[1];
        name12[13] = (byte) constants[23];
        name12[14] = (byte) constants[1];
        name12[15] = (byte) constants[41];
        name12[16] = (byte) constants[1];
        name12[17] = (byte) constants[37];
        name12[18] = (byte) constants[1];
        name12[19] = (byte) constants[27];
        name12[20] = (byte) constants[1];
        name12[21] = (byte) constants[20];
        deleteRecordStore(TextBytes.packBytesAsChars(name12));
    }

    /**
     * Stores only the low 8 bits of value as a one-byte record, since constants[2] is 1. For
     * example 300 is stored as 44, and 200 reads back through readByte as -56.
     */
    public static void writeByteValue(String key, int value) {
        try {
            byte[] data = new byte[constants[2]];
            data[constants[1]] = (byte) value;
            writeRecord(key, data);
        } catch (Exception e) {
        }

    }

    /**
     * Encodes value with the charset named by the string built below and writes it as record 1. If
     * that charset name is rejected or value is null, the stack trace is printed and nothing is
     * written.
     */
    public static void writeString(String key, String value) {
        try {
            // The charset name is ten bytes long (constants[7] is 10). readString rebuilds it byte
            // for byte, and the two must stay identical for text to round-trip.
            byte[] charset = new byte[constants[7]];
            charset[0] = (byte) constants[1];
            charset[1] = (byte) constants[8];
            charset[2] = (byte) constants[1];
            charset[3] = (byte) constants[9];
            charset[4] = (byte) constants[1];
            charset[5] = (byte) constants[11];
            charset[6] = (byte) constants[1];
            charset[7] = (byte) constants[14];
            charset[8] = (byte) constants[1];
            charset[9] = (byte) constants[17];
            writeRecord(key, value.getBytes(TextBytes.packBytesAsChars(charset)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null when no record exists. Otherwise it decodes with the same charset as
     * writeString, falling back to the platform default charset if that name is rejected.
     */
    public static String readString(String key) {
        byte[] data;
        if (isNull(data = readRecord(key))) {
            return null;
        } else {
            try {
                byte[] charset = new byte[constants[7]];
                charset[0] = (byte) constants[1];
                charset[1] = (byte) constants[8];
                charset[2] = (byte) constants[1];
                charset[3] = (byte) constants[9];
                charset[4] = (byte) constants[1];
                charset[5] = (byte) constants[11];
                charset[6] = (byte) constants[1];
                charset[7] = (byte) constants[14];
                charset[8] = (byte) constants[1];
                charset[9] = (byte) constants[17];
                return new String(data, TextBytes.packBytesAsChars(charset));
            } catch (Exception e) {
                return new String(data);
            }
        }
    }

    /**
     * Returns constants[18], which is -1, when no record exists. Otherwise it returns the first
     * byte sign-extended to int, so stored values range from -128 to 127, and a stored -1 cannot
     * be told apart from a missing record.
     */
    public static int readByte(String key) {
        byte[] data;
        int value;
        if (isNull(data = readRecord(key))) {
            value = constants[18];
        } else {
            // constants[1] is 0, so only the first byte is read; any further bytes in the record
            // are ignored.
            value = data[constants[1]];
        }

        return value;
    }

    /**
     * Deletes the store named by the shared prefix plus key. Every failure is ignored, including a
     * store that does not exist or one that is still open.
     */
    public static void deleteRecordStore(String key) {
        try {
            byte[] prefix = new byte[constants[0]];
            prefix[0] = (byte) constants[1];
            prefix[1] = (byte) constants[3];
            prefix[2] = (byte) constants[1];
            prefix[3] = (byte) constants[6];
            RecordStore.deleteRecordStore(String.valueOf(new StringBuilder(TextBytes.packBytesAsChars(prefix)).append(key)));
        } catch (Exception e) {
        }

    }

    /**
     * Runs the same open, overwrite-or-add and close sequence as writeRecord, but failures print a
     * stack trace instead of passing silently.
     */
    public static void writeRecordVerbose(String key, byte[] data) {
        try {
            byte[] prefix = new byte[constants[0]];
            prefix[0] = (byte) constants[1];
            prefix[1] = (byte) constants[3];
            prefix[2] = (byte) constants[1];
            prefix[3] = (byte) constants[6];
            RecordStore store;
            if (isPositive((store = RecordStore.openRecordStore(String.valueOf(new StringBuilder(TextBytes.packBytesAsChars(prefix)).append(key)), constants[2] != 0)).getNumRecords())) {
                store.setRecord(constants[2], data, constants[1], data.length);
            } else {
                store.addRecord(data, constants[1], data.length);
            }

            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Blocks the calling thread. Each pass shows the retry screen if the greeting has never been
     * sent, waits, connects, exchanges lines, and then either applies the response or shows an
     * error message. Interruption during the wait is swallowed by the outermost catch, so it just
     * starts the next pass.
     */
    public static void runSyncLoop() {
        // Polls the server until a complete item list has been received and stored.
        while (!isZero(synced ? 1 : 0)) {
            try {
                if (isZero(helloSent ? 1 : 0)) {
                    Screens.showRetry();
                }

                // The 3120 ms wait comes before every attempt, including the first, so the server
                // is never contacted sooner than this after the loop starts.
                Thread.sleep(3120L);
                // The host string is thirty bytes long (constants[50]), and the port comes from
                // constants[66], which is 6666.
                byte[] hostBytes = new byte[constants[50]];
                hostBytes[0] = (byte) constants[1];
                hostBytes[1] = (byte) constants[51];
                hostBytes[2] = (byte) constants[1];
                hostBytes[3] = (byte) constants[52];
                hostBytes[4] = (byte) constants[1];
                hostBytes[5] = (byte) constants[53];
                hostBytes[6] = (byte) constants[1];
                hostBytes[7] = (byte) constants[54];
                hostBytes[8] = (byte) constants[1];
                hostBytes[9] = (byte) constants[55];
                hostBytes[10] = (byte) constants[1];
                hostBytes[11] = (byte) constants[56];
                hostBytes[12] = (byte) constants[1];
                hostBytes[13] = (byte) constants[57];
                hostBytes[14] = (byte) constants[1];
                hostBytes[15] = (byte) constants[54];
                hostBytes[16] = (byte) constants[1];
                hostBytes[17] = (byte) constants[57];
                hostBytes[18] = (byte) constants[1];
                hostBytes[19] = (byte) constants[17];
                hostBytes[20] = (byte) constants[1];
                hostBytes[21] = (byte) constants[58];
                hostBytes[22] = (byte) constants[1];
                hostBytes[23] = (byte) constants[54];
                hostBytes[24] = (byte) constants[1];
                hostBytes[25] = (byte) constants[52];
                hostBytes[26] = (byte) constants[1];
                hostBytes[27] = (byte) constants[53];
                hostBytes[28] = (byte) constants[1];
                hostBytes[29] = (byte) constants[51];
                String host = TextBytes.packBytesAsChars(hostBytes);
                int port = constants[66];

                try {
                    // try-with-resources closes the socket on every exit path, including the error
                    // path further down.
                    try (Socket socket = Connector.open(host, port)) {
                        OutputStream outputStream = socket.getOutputStream();
                        // Auto-flush is on because constants[2] is 1, so println sends the
                        // greeting at once instead of leaving it buffered while the code blocks
                        // waiting for the reply.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The greeting goes out only while the last status did not match. After a
                        // matching status, later connections read the status without sending
                        // anything first.
                        if (isZero(authenticated ? 1 : 0)) {
                            writer.println(Session.greeting);
                            helloSent = constants[2] != 0;
                        }

                        // If the server closes the connection, readLine returns null and trim
                        // throws NullPointerException. That lands in the outer catch below, which
                        // shows its fixed error message.
                        String status = reader.readLine().trim();
                        byte[] okBytes = new byte[constants[4]];
                        okBytes[0] = (byte) constants[1];
                        okBytes[1] = (byte) constants[51];
                        // authenticated is overwritten on every pass, so a later non-matching
                        // status turns greeting-sending back on for the next connection.
                        authenticated = status.equals(TextBytes.packBytesAsChars(okBytes));
                        if (isNonZero(authenticated ? 1 : 0)) {
                            String heading = reader.readLine();
                            // The count line must be a plain integer, or NumberFormatException
                            // goes to the outer catch. For example, a count of 3 reads three lines
                            // and the body becomes line, separator, line, separator, line,
                            // separator. A count of 0 or below gives an empty body.
                            int lineCount = Integer.parseInt(reader.readLine());
                            StringBuffer body = new StringBuffer();

                            for (int line = constants[1]; !isAtLeast(line, lineCount); ++line) {
                                StringBuffer appended = body.append(reader.readLine());
                                byte[] lineSeparator = new byte[constants[4]];
                                lineSeparator[0] = (byte) constants[1];
                                lineSeparator[1] = (byte) constants[7];
                                appended.append(TextBytes.packBytesAsChars(lineSeparator));
                            }

                            String closing = reader.readLine();
                            // These three entries are appended before the item list is parsed. A
                            // pass that fails later still leaves them in Results.results, and the
                            // next successful retry appends another three.
                            Results.results.addElement(heading);
                            Results.results.addElement(body.toString());
                            Results.results.addElement(closing);
                            String itemList = reader.readLine();
                            String messageList = reader.readLine();
                            byte[] listSeparator = new byte[constants[4]];
                            listSeparator[0] = (byte) constants[1];
                            listSeparator[1] = (byte) constants[67];
                            // Messages are split on the same separator as items (both come from
                            // constants[67]). Each part is trimmed and added to messages without
                            // clearing the earlier entries.
                            String[] messageParts = TextUtil.split(messageList, TextBytes.packBytesAsChars(listSeparator));

                            for (int index = constants[1]; !isAtLeast(index, messageParts.length); ++index) {
                                messages.addElement(messageParts[index].trim());
                            }
                            // dialog is cleared before item parsing, whether that parsing then
                            // succeeds or fails.
                            Screens.dialog = null;

                            try {
                                byte[] itemSeparator = new byte[constants[4]];
                                itemSeparator[0] = (byte) constants[1];
                                itemSeparator[1] = (byte) constants[67];
                                String[] items = TextUtil.split(itemList, TextBytes.packBytesAsChars(itemSeparator));
                                // The Catalog arrays are filled first and replace the old ones
                                // only once every item has parsed. A failure part way leaves
                                // the old ones in place.
                                String[] newNames = new String[items.length];
                                String[] newLabels = new String[items.length];
                                short[] newSizes = new short[items.length];
                                byte[] newFlags = new byte[items.length];
                                int[] newIndexes = new int[items.length];

                                // Each item is trimmed and split on a second separator from
                                // constants[68]. Fields 0 and 1 become the name and label, field 2
                                // is parsed as a short, field 3 as a byte, and the index is the
                                // item's own position. For example, fields f0, f1, "120" and "3"
                                // give name f0, label f1, size 120 and flag 3. Fewer than four
                                // fields, a size outside -32768..32767 or a flag outside -128..127
                                // throws and goes to the catch below.
                                for (int index = constants[1]; !isAtLeast(index, items.length); ++index) {
                                    String item = items[index].trim();
                                    byte[] fieldSeparator = new byte[constants[4]];
                                    fieldSeparator[0] = (byte) constants[1];
                                    fieldSeparator[1] = (byte) constants[68];
                                    String[] fields = TextUtil.split(item, TextBytes.packBytesAsChars(fieldSeparator));
                                    newNames[index] = fields[constants[1]];
                                    newLabels[index] = fields[constants[2]];
                                    newSizes[index] = Short.parseShort(fields[constants[4]]);
                                    newFlags[index] = Byte.parseByte(fields[constants[5]]);
                                    newIndexes[index] = index;
                                }
                                // The five arrays are assigned only after every item has parsed,
                                // so they always share one length.
                                Catalog.names = newNames;
                                Catalog.labels = newLabels;
                                Catalog.sizes = newSizes;
                                Catalog.flags = newFlags;
                                Catalog.indexes = newIndexes;

                                // saveItems runs before the stores are deleted. If it throws,
                                // nothing is deleted and synced keeps its value, so the next pass
                                // tries again, although by then the new Catalog arrays are already
                                // assigned.
                                Catalog.saveItems();
                                deleteAllRecords();
                                Screens.initScreens();
                                Screens.renderer.refresh();
                                // constants[1] is 0, so this sets synced to false, and the while
                                // test ends the loop after this pass.
                                synced = constants[1] != 0;
                            } catch (Exception e) {
                                // Any parse, save or screen-setup failure in the block above ends
                                // here. It shows a fixed fifty-byte message (constants[52] is 50)
                                // and leaves synced as it was, so the loop retries.
                                byte[] errorBytes = new byte[constants[52]];
                                errorBytes[0] = (byte) constants[1];
                                errorBytes[1] = (byte) constants[69];
                                errorBytes[2] = (byte) constants[50];
                                errorBytes[3] = (byte) constants[70];
                                errorBytes[4] = (byte) constants[1];
                                errorBytes[5] = (byte) constants[37];
                                errorBytes[6] = (byte) constants[1];
                                errorBytes[7] = (byte) constants[71];
                                errorBytes[8] = (byte) constants[1];
                                errorBytes[9] = (byte) constants[43];
                                errorBytes[10] = (byte) constants[1];
                                errorBytes[11] = (byte) constants[27];
                                errorBytes[12] = (byte) constants[1];
                                errorBytes[13] = (byte) constants[22];
                                errorBytes[14] = (byte) constants[1];
                                errorBytes[15] = (byte) constants[44];
                                errorBytes[16] = (byte) constants[1];
                                errorBytes[17] = (byte) constants[71];
                                errorBytes[18] = (byte) constants[1];
                                errorBytes[19] = (byte) constants[44];
                                errorBytes[20] = (byte) constants[1];
                                errorBytes[21] = (byte) constants[22];
                                errorBytes[22] = (byte) constants[1];
                                errorBytes[23] = (byte) constants[20];
                                errorBytes[24] = (byte) constants[1];
                                errorBytes[25] = (byte) constants[72];
                                errorBytes[26] = (byte) constants[1];
                                errorBytes[27] = (byte) constants[71];
                                errorBytes[28] = (byte) constants[1];
                                errorBytes[29] = (byte) constants[41];
                                errorBytes[30] = (byte) constants[1];
                                errorBytes[31] = (byte) constants[74];
                                errorBytes[32] = (byte) constants[1];
                                errorBytes[33] = (byte) constants[34];
                                errorBytes[34] = (byte) constants[1];
                                errorBytes[35] = (byte) constants[72];
                                errorBytes[36] = (byte) constants[1];
                                errorBytes[37] = (byte) constants[71];
                                errorBytes[38] = (byte) constants[1];
                                errorBytes[39] = (byte) constants[41];
                                errorBytes[40] = (byte) constants[1];
                                errorBytes[41] = (byte) constants[32];
                                errorBytes[42] = (byte) constants[1];
                                errorBytes[43] = (byte) constants[23];
                                errorBytes[44] = (byte) constants[1];
                                errorBytes[45] = (byte) constants[3];
                                errorBytes[46] = (byte) constants[1];
                                errorBytes[47] = (byte) constants[32];
                                errorBytes[48] = (byte) constants[1];
                                errorBytes[49] = (byte) constants[23];
                                Screens.showLoading(TextBytes.packBytesAsChars(errorBytes));
                            }
                        } else {
                            // When the status does not match, the line that follows it is passed
                            // to showLoading as the message.
                            Screens.showLoading(reader.readLine());
                        }
                    }
                } catch (Exception e) {
                    // Connection, read and count-parsing errors end here. The stack trace is
                    // printed, a fixed fifty-six-byte message is shown (constants[17] is 56), and
                    // the loop tries again after the next wait.
                    e.printStackTrace();
                    byte[] errorBytes = new byte[constants[17]];
                    errorBytes[0] = (byte) constants[1];
                    errorBytes[1] = (byte) constants[88];
                    errorBytes[2] = (byte) constants[1];
                    errorBytes[3] = (byte) constants[72];
                    errorBytes[4] = (byte) constants[1];
                    errorBytes[5] = (byte) constants[89];
                    errorBytes[6] = (byte) constants[1];
                    errorBytes[7] = (byte) constants[20];
                    errorBytes[8] = (byte) constants[1];
                    errorBytes[9] = (byte) constants[39];
                    errorBytes[10] = (byte) constants[1];
                    errorBytes[11] = (byte) constants[71];
                    errorBytes[12] = (byte) constants[1];
                    errorBytes[13] = (byte) constants[36];
                    errorBytes[14] = (byte) constants[1];
                    errorBytes[15] = (byte) constants[72];
                    errorBytes[16] = (byte) constants[50];
                    errorBytes[17] = (byte) constants[90];
                    errorBytes[18] = (byte) constants[1];
                    errorBytes[19] = (byte) constants[71];
                    errorBytes[20] = (byte) constants[1];
                    errorBytes[21] = (byte) constants[42];
                    errorBytes[22] = (byte) constants[50];
                    errorBytes[23] = (byte) constants[91];
                    errorBytes[24] = (byte) constants[1];
                    errorBytes[25] = (byte) constants[36];
                    errorBytes[26] = (byte) constants[1];
                    errorBytes[27] = (byte) constants[71];
                    errorBytes[28] = (byte) constants[1];
                    errorBytes[29] = (byte) constants[20];
                    errorBytes[30] = (byte) constants[50];
                    errorBytes[31] = (byte) constants[92];
                    errorBytes[32] = (byte) constants[1];
                    errorBytes[33] = (byte) constants[37];
                    errorBytes[34] = (byte) constants[1];
                    errorBytes[35] = (byte) constants[71];
                    errorBytes[36] = (byte) constants[1];
                    errorBytes[37] = (byte) constants[36];
                    errorBytes[38] = (byte) constants[50];
                    errorBytes[39] = (byte) constants[93];
                    errorBytes[40] = (byte) constants[1];
                    errorBytes[41] = (byte) constants[37];
                    errorBytes[42] = (byte) constants[1];
                    errorBytes[43] = (byte) constants[71];
                    errorBytes[44] = (byte) constants[1];
                    errorBytes[45] = (byte) constants[41];
                    errorBytes[46] = (byte) constants[1];
                    errorBytes[47] = (byte) constants[32];
                    errorBytes[48] = (byte) constants[1];
                    errorBytes[49] = (byte) constants[23];
                    errorBytes[50] = (byte) constants[1];
                    errorBytes[51] = (byte) constants[3];
                    errorBytes[52] = (byte) constants[1];
                    errorBytes[53] = (byte) constants[32];
                    errorBytes[54] = (byte) constants[1];
                    errorBytes[55] = (byte) constants[23];
                    Screens.showLoading(TextBytes.packBytesAsChars(errorBytes));
                }
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * Every loop in this class uses this as its guard in the form !isAtLeast(i, n), which means it
     * continues while i is less than n.
     */
    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    private static boolean isNotSame(Object first, Object second) {
        return first != second;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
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

    /**
     * Resets the flags to false and nulls messages and constants. Until cinitclone runs again,
     * writeRecord, readRecord and deleteRecordStore fail silently, readString returns null, and
     * readByte and deleteAllRecords throw NullPointerException.
     */
    public static void clears() {
        synced = false;
        authenticated = false;
        messages = null;
        helloSent = false;
        constants = null;
    }
}
