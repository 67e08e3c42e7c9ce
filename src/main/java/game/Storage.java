/*
 * Stores small values in MIDP record stores, and runs a loop that fetches a server reply over a
 * socket and installs it as the game's data. Each store name is a fixed prefix plus the caller's
 * name, and each store keeps its payload in record 1, which saveRecord, loadRecord and the byte
 * and text wrappers read and write. runSync connects again and again, sends a greeting once and
 * checks the reply. On success it fills ServerConnectScreen's messages, the pending list and
 * MainMidlet's five arrays, wipes a fixed set of stores and stops. Every method reads the
 * constants table built by the static initializer, so clears must come only after the class is no
 * longer used.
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

import javax.microedition.rms.RecordStore;

/**
 * All state is static and shared by every caller, including the thread that runs runSync, and no
 * access to it is synchronized.
 */
public final class Storage
{
    /**
     * runSync loops only while this is true; it becomes false when a downloaded table has been
     * installed, or through clears.
     */
    public static boolean running = false;
    /**
     * True after the server's first reply line matched the expected text. While it is true,
     * runSync does not send the greeting again on later connections. Any reply that does not match
     * resets it to false.
     */
    public static boolean greeted = false;
    /**
     * Receives one trimmed entry for each item of the server's list line. cinitclone creates it
     * and runSync only appends to it, so each time a list line is read its items are added after
     * those already present.
     */
    public static ServerList pending = null;
    /**
     * Set true once the handshake has been sent. From then on runSync stops calling
     * Game.showExitPrompt before each attempt.
     */
    public static boolean sendPending = false;
    /**
     * Table of 95 ints filled by initOpTable. Every method reads it for array sizes, indices, byte
     * values, flags and the port, so it must be filled before any other member is used, and it is
     * unusable after clears.
     */
    private static int[] constants;
    
    static {
        // The registration call comes first. cinitclone then builds the table and the list, so
        // both exist before any static method of this class runs.
        Static.regClass(134);
        cinitclone();
    }
    
    /**
     * Writes data as the single payload of the store named prefix plus name. The store is opened
     * with the create flag true (constants[2] is 1), so a missing store is created. If the store
     * already has records, record 1 is overwritten; otherwise data is added as its first record.
     * Every failure, such as null data or a full store, is swallowed, so callers cannot tell
     * whether the write happened.
     */
    public static void saveRecord(String name, final byte[] data) {
        try {
            // The prefix array is four bytes long (constants[0] is 4). Slots 0 and 2 get 0
            // (constants[1]) and slots 1 and 3 get table values. StringDecoder.pairsToString turns
            // the array into the prefix string that loadRecord, deleteStore and appendRecord build
            // the same way.
            final byte[] storePrefix = new byte[Storage.constants[0]];
            storePrefix[Storage.constants[1]] = (byte)Storage.constants[1];
            storePrefix[Storage.constants[2]] = (byte)Storage.constants[3];
            storePrefix[Storage.constants[4]] = (byte)Storage.constants[1];
            storePrefix[Storage.constants[5]] = (byte)Storage.constants[6];
            final RecordStore store = RecordStore.openRecordStore(new StringBuilder().append(StringDecoder.pairsToString(storePrefix)).append(name).toString(), Storage.constants[2] != 0);
            // A second save to a store that already holds records replaces record 1 instead of
            // adding record 2, so loadRecord, which reads ID 1, sees the latest payload. If the
            // store has records but none with ID 1, setRecord throws and the catch hides it.
            if (isPositive(store.getNumRecords())) {
                store.setRecord(Storage.constants[2], data, Storage.constants[1], data.length);
            }
            else {
                store.addRecord(data, Storage.constants[1], data.length);
            }
            store.closeRecordStore();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Returns record 1 of the prefixed store, or null. A store that was never saved, a store with
     * no record 1, or any read error raises an exception, and that exception becomes the null
     * result.
     */
    public static byte[] loadRecord(final String name) {
        try {
            final byte[] storePrefix = new byte[Storage.constants[0]];
            storePrefix[Storage.constants[1]] = (byte)Storage.constants[1];
            storePrefix[Storage.constants[2]] = (byte)Storage.constants[3];
            storePrefix[Storage.constants[4]] = (byte)Storage.constants[1];
            storePrefix[Storage.constants[5]] = (byte)Storage.constants[6];
            // Unlike saveRecord, the create flag here is false (constants[1] is 0), so reading
            // never creates an empty store as a side effect.
            final RecordStore store = RecordStore.openRecordStore(new StringBuilder().append(StringDecoder.pairsToString(storePrefix)).append(name).toString(), Storage.constants[1] != 0);
            // ID 1 (constants[2]) is the record that saveRecord and appendRecord write or
            // overwrite.
            final byte[] record = store.getRecord(Storage.constants[2]);
            store.closeRecordStore();
            return record;
        }
        catch (Exception ex) {
            return null;
        }
    }
    
    /**
     * Stores a single byte. Only the low 8 bits of value are kept, so saveByte(n, 200) reads back from
     * loadByte as -56.
     */
    public static void saveByte(final String name, final int value) {
        try {
            // The array has length 1 (constants[2]) and the value goes into slot 0, so the record
            // is always exactly one byte.
            final byte[] data = new byte[Storage.constants[2]];
            data[Storage.constants[1]] = (byte)value;
            saveRecord(name, data);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Encodes text with the charset named by charsetName and stores it. An unsupported charset or a
     * null text is printed and nothing is written.
     */
    public static void saveText(final String name, final String text) {
        try {
            // Ten bytes (constants[7] is 10), with 0 in each even slot and table values in each
            // odd slot, give the charset name. loadText rebuilds the name with the same values;
            // the two must stay in step, or text written by one decodes differently in the other.
            final byte[] charsetName = new byte[Storage.constants[7]];
            charsetName[Storage.constants[1]] = (byte)Storage.constants[1];
            charsetName[Storage.constants[2]] = (byte)Storage.constants[8];
            charsetName[Storage.constants[4]] = (byte)Storage.constants[1];
            charsetName[Storage.constants[5]] = (byte)Storage.constants[9];
            charsetName[Storage.constants[0]] = (byte)Storage.constants[1];
            charsetName[Storage.constants[10]] = (byte)Storage.constants[11];
            charsetName[Storage.constants[12]] = (byte)Storage.constants[1];
            charsetName[Storage.constants[13]] = (byte)Storage.constants[14];
            charsetName[Storage.constants[15]] = (byte)Storage.constants[1];
            charsetName[Storage.constants[16]] = (byte)Storage.constants[17];
            // saveRecord swallows its own errors, so only a null text or an encoding failure
            // reaches the catch below.
            saveRecord(name, text.getBytes(StringDecoder.pairsToString(charsetName)));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Returns null when nothing is stored. Otherwise it returns the record decoded with the same
     * charset name that saveText encodes with.
     */
    public static String loadText(final String name) {
        final byte[] record = loadRecord(name);
        // The null comes from loadRecord and covers both a missing store and a read error.
        if (isNull(record)) {
            return null;
        }
        try {
            final byte[] charsetName = new byte[Storage.constants[7]];
            charsetName[Storage.constants[1]] = (byte)Storage.constants[1];
            charsetName[Storage.constants[2]] = (byte)Storage.constants[8];
            charsetName[Storage.constants[4]] = (byte)Storage.constants[1];
            charsetName[Storage.constants[5]] = (byte)Storage.constants[9];
            charsetName[Storage.constants[0]] = (byte)Storage.constants[1];
            charsetName[Storage.constants[10]] = (byte)Storage.constants[11];
            charsetName[Storage.constants[12]] = (byte)Storage.constants[1];
            charsetName[Storage.constants[13]] = (byte)Storage.constants[14];
            charsetName[Storage.constants[15]] = (byte)Storage.constants[1];
            charsetName[Storage.constants[16]] = (byte)Storage.constants[17];
            return new String(record, StringDecoder.pairsToString(charsetName));
        }
        catch (Exception ex) {
            // If the charset is not supported, the bytes are decoded with the platform default
            // instead. A string is still returned, though it may not match what saveText stored.
            return new String(record);
        }
    }
    
    /**
     * Returns the stored byte sign-extended to int, or -1 (constants[18]) when nothing is stored.
     * A stored 255 also reads back as -1, so that value cannot be told apart from a missing
     * record.
     */
    public static int loadByte(final String name) {
        final byte[] record = loadRecord(name);
        int value;
        if (isNull(record)) {
            value = Storage.constants[18];
        }
        else {
            // Reads slot 0. A zero-length record, which saveRecord accepts, would throw
            // ArrayIndexOutOfBoundsException here, and this method does not catch it.
            value = record[Storage.constants[1]];
        }
        return value;
    }
    
    /**
     * Removes the whole prefixed store and every record in it. If the store does not exist or is
     * still open, deleteRecordStore throws, and that exception is ignored.
     */
    public static void deleteStore(final String name) {
        try {
            final byte[] storePrefix = new byte[Storage.constants[0]];
            storePrefix[Storage.constants[1]] = (byte)Storage.constants[1];
            storePrefix[Storage.constants[2]] = (byte)Storage.constants[3];
            storePrefix[Storage.constants[4]] = (byte)Storage.constants[1];
            storePrefix[Storage.constants[5]] = (byte)Storage.constants[6];
            RecordStore.deleteRecordStore(new StringBuilder().append(StringDecoder.pairsToString(storePrefix)).append(name).toString());
        }
        catch (Exception ex) {}
    }
    
    /**
     * Uses the same open, overwrite-or-add and close steps as saveRecord: when the store already
     * has records, data replaces record 1 rather than being added as a new record. Unlike
     * saveRecord, failures are printed.
     */
    public static void appendRecord(final String name, final byte[] data) {
        try {
            final byte[] storePrefix = new byte[Storage.constants[0]];
            storePrefix[Storage.constants[1]] = (byte)Storage.constants[1];
            storePrefix[Storage.constants[2]] = (byte)Storage.constants[3];
            storePrefix[Storage.constants[4]] = (byte)Storage.constants[1];
            storePrefix[Storage.constants[5]] = (byte)Storage.constants[6];
            final RecordStore store = RecordStore.openRecordStore(new StringBuilder().append(StringDecoder.pairsToString(storePrefix)).append(name).toString(), Storage.constants[2] != 0);
            if (isPositive(store.getNumRecords())) {
                store.setRecord(Storage.constants[2], data, Storage.constants[1], data.length);
            }
            else {
                store.addRecord(data, Storage.constants[1], data.length);
            }
            store.closeRecordStore();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Deletes thirteen stores whose names are built here. Each name goes to deleteStore, which
     * adds the shared prefix, so the store removed is the prefix plus each built name. The
     * deletions are independent: a missing store is skipped by deleteStore's catch and the next
     * one is still tried. This method has no catch of its own, so it throws NullPointerException
     * once constants has been cleared.
     */
    public static void deleteAllStores() {
        // This name is sixteen bytes (constants[19] is 1 << (1 << (1 << 1)) = 16) with 0 in each
        // even slot. The names that follow use the same pattern, with lengths 18, 16, 14, 16, 8,
        // 22, 6, 20, 10, 22, 8 and 22.
        final byte[] firstStore = new byte[Storage.constants[19]];
        firstStore[Storage.constants[1]] = (byte)Storage.constants[1];
        firstStore[Storage.constants[2]] = (byte)Storage.constants[20];
        firstStore[Storage.constants[4]] = (byte)Storage.constants[1];
        firstStore[Storage.constants[5]] = (byte)Storage.constants[6];
        firstStore[Storage.constants[0]] = (byte)Storage.constants[1];
        firstStore[Storage.constants[10]] = (byte)Storage.constants[21];
        firstStore[Storage.constants[12]] = (byte)Storage.constants[1];
        firstStore[Storage.constants[13]] = (byte)Storage.constants[22];
        firstStore[Storage.constants[15]] = (byte)Storage.constants[1];
        firstStore[Storage.constants[16]] = (byte)Storage.constants[23];
        firstStore[Storage.constants[7]] = (byte)Storage.constants[1];
        firstStore[Storage.constants[24]] = (byte)Storage.constants[23];
        firstStore[Storage.constants[25]] = (byte)Storage.constants[1];
        firstStore[Storage.constants[26]] = (byte)Storage.constants[27];
        firstStore[Storage.constants[28]] = (byte)Storage.constants[1];
        firstStore[Storage.constants[29]] = (byte)Storage.constants[30];
        deleteStore(StringDecoder.pairsToString(firstStore));
        // Each block repeats the build-then-delete step with its own length and values. A length
        // must cover every index written; otherwise the assignment throws
        // ArrayIndexOutOfBoundsException, and the deletions after it are skipped.
        final byte[] secondStore = new byte[Storage.constants[31]];
        secondStore[Storage.constants[1]] = (byte)Storage.constants[1];
        secondStore[Storage.constants[2]] = (byte)Storage.constants[20];
        secondStore[Storage.constants[4]] = (byte)Storage.constants[1];
        secondStore[Storage.constants[5]] = (byte)Storage.constants[6];
        secondStore[Storage.constants[0]] = (byte)Storage.constants[1];
        secondStore[Storage.constants[10]] = (byte)Storage.constants[21];
        secondStore[Storage.constants[12]] = (byte)Storage.constants[1];
        secondStore[Storage.constants[13]] = (byte)Storage.constants[32];
        secondStore[Storage.constants[15]] = (byte)Storage.constants[1];
        secondStore[Storage.constants[16]] = (byte)Storage.constants[33];
        secondStore[Storage.constants[7]] = (byte)Storage.constants[1];
        secondStore[Storage.constants[24]] = (byte)Storage.constants[33];
        secondStore[Storage.constants[25]] = (byte)Storage.constants[1];
        secondStore[Storage.constants[26]] = (byte)Storage.constants[32];
        secondStore[Storage.constants[28]] = (byte)Storage.constants[1];
        secondStore[Storage.constants[29]] = (byte)Storage.constants[34];
        secondStore[Storage.constants[19]] = (byte)Storage.constants[1];
        secondStore[Storage.constants[35]] = (byte)Storage.constants[36];
        deleteStore(StringDecoder.pairsToString(secondStore));
        final byte[] thirdStore = new byte[Storage.constants[19]];
        thirdStore[Storage.constants[1]] = (byte)Storage.constants[1];
        thirdStore[Storage.constants[2]] = (byte)Storage.constants[20];
        thirdStore[Storage.constants[4]] = (byte)Storage.constants[1];
        thirdStore[Storage.constants[5]] = (byte)Storage.constants[6];
        thirdStore[Storage.constants[0]] = (byte)Storage.constants[1];
        thirdStore[Storage.constants[10]] = (byte)Storage.constants[21];
        thirdStore[Storage.constants[12]] = (byte)Storage.constants[1];
        thirdStore[Storage.constants[13]] = (byte)Storage.constants[37];
        thirdStore[Storage.constants[15]] = (byte)Storage.constants[1];
        thirdStore[Storage.constants[16]] = (byte)Storage.constants[38];
        thirdStore[Storage.constants[7]] = (byte)Storage.constants[1];
        thirdStore[Storage.constants[24]] = (byte)Storage.constants[22];
        thirdStore[Storage.constants[25]] = (byte)Storage.constants[1];
        thirdStore[Storage.constants[26]] = (byte)Storage.constants[39];
        thirdStore[Storage.constants[28]] = (byte)Storage.constants[1];
        thirdStore[Storage.constants[29]] = (byte)Storage.constants[32];
        deleteStore(StringDecoder.pairsToString(thirdStore));
        final byte[] fourthStore = new byte[Storage.constants[28]];
        fourthStore[Storage.constants[1]] = (byte)Storage.constants[1];
        fourthStore[Storage.constants[2]] = (byte)Storage.constants[20];
        fourthStore[Storage.constants[4]] = (byte)Storage.constants[1];
        fourthStore[Storage.constants[5]] = (byte)Storage.constants[6];
        fourthStore[Storage.constants[0]] = (byte)Storage.constants[1];
        fourthStore[Storage.constants[10]] = (byte)Storage.constants[21];
        fourthStore[Storage.constants[12]] = (byte)Storage.constants[1];
        fourthStore[Storage.constants[13]] = (byte)Storage.constants[40];
        fourthStore[Storage.constants[15]] = (byte)Storage.constants[1];
        fourthStore[Storage.constants[16]] = (byte)Storage.constants[22];
        fourthStore[Storage.constants[7]] = (byte)Storage.constants[1];
        fourthStore[Storage.constants[24]] = (byte)Storage.constants[23];
        fourthStore[Storage.constants[25]] = (byte)Storage.constants[1];
        fourthStore[Storage.constants[26]] = (byte)Storage.constants[36];
        deleteStore(StringDecoder.pairsToString(fourthStore));
        final byte[] fifthStore = new byte[Storage.constants[19]];
        fifthStore[Storage.constants[1]] = (byte)Storage.constants[1];
        fifthStore[Storage.constants[2]] = (byte)Storage.constants[20];
        fifthStore[Storage.constants[4]] = (byte)Storage.constants[1];
        fifthStore[Storage.constants[5]] = (byte)Storage.constants[6];
        fifthStore[Storage.constants[0]] = (byte)Storage.constants[1];
        fifthStore[Storage.constants[10]] = (byte)Storage.constants[21];
        fifthStore[Storage.constants[12]] = (byte)Storage.constants[1];
        fifthStore[Storage.constants[13]] = (byte)Storage.constants[41];
        fifthStore[Storage.constants[15]] = (byte)Storage.constants[1];
        fifthStore[Storage.constants[16]] = (byte)Storage.constants[42];
        fifthStore[Storage.constants[7]] = (byte)Storage.constants[1];
        fifthStore[Storage.constants[24]] = (byte)Storage.constants[37];
        fifthStore[Storage.constants[25]] = (byte)Storage.constants[1];
        fifthStore[Storage.constants[26]] = (byte)Storage.constants[43];
        fifthStore[Storage.constants[28]] = (byte)Storage.constants[1];
        fifthStore[Storage.constants[29]] = (byte)Storage.constants[43];
        deleteStore(StringDecoder.pairsToString(fifthStore));
        final byte[] sixthStore = new byte[Storage.constants[15]];
        sixthStore[Storage.constants[1]] = (byte)Storage.constants[1];
        sixthStore[Storage.constants[2]] = (byte)Storage.constants[44];
        sixthStore[Storage.constants[4]] = (byte)Storage.constants[1];
        sixthStore[Storage.constants[5]] = (byte)Storage.constants[22];
        sixthStore[Storage.constants[0]] = (byte)Storage.constants[1];
        sixthStore[Storage.constants[10]] = (byte)Storage.constants[36];
        sixthStore[Storage.constants[12]] = (byte)Storage.constants[1];
        sixthStore[Storage.constants[13]] = (byte)Storage.constants[22];
        deleteStore(StringDecoder.pairsToString(sixthStore));
        // Its first four value slots hold the same table values as the sixth name's four, and its
        // last seven match those of the eleventh and thirteenth names.
        final byte[] seventhStore = new byte[Storage.constants[45]];
        seventhStore[Storage.constants[1]] = (byte)Storage.constants[1];
        seventhStore[Storage.constants[2]] = (byte)Storage.constants[44];
        seventhStore[Storage.constants[4]] = (byte)Storage.constants[1];
        seventhStore[Storage.constants[5]] = (byte)Storage.constants[22];
        seventhStore[Storage.constants[0]] = (byte)Storage.constants[1];
        seventhStore[Storage.constants[10]] = (byte)Storage.constants[36];
        seventhStore[Storage.constants[12]] = (byte)Storage.constants[1];
        seventhStore[Storage.constants[13]] = (byte)Storage.constants[22];
        seventhStore[Storage.constants[15]] = (byte)Storage.constants[1];
        seventhStore[Storage.constants[16]] = (byte)Storage.constants[46];
        seventhStore[Storage.constants[7]] = (byte)Storage.constants[1];
        seventhStore[Storage.constants[24]] = (byte)Storage.constants[32];
        seventhStore[Storage.constants[25]] = (byte)Storage.constants[1];
        seventhStore[Storage.constants[26]] = (byte)Storage.constants[23];
        seventhStore[Storage.constants[28]] = (byte)Storage.constants[1];
        seventhStore[Storage.constants[29]] = (byte)Storage.constants[41];
        seventhStore[Storage.constants[19]] = (byte)Storage.constants[1];
        seventhStore[Storage.constants[35]] = (byte)Storage.constants[37];
        seventhStore[Storage.constants[31]] = (byte)Storage.constants[1];
        seventhStore[Storage.constants[47]] = (byte)Storage.constants[27];
        seventhStore[Storage.constants[48]] = (byte)Storage.constants[1];
        seventhStore[Storage.constants[49]] = (byte)Storage.constants[20];
        deleteStore(StringDecoder.pairsToString(seventhStore));
        final byte[] eighthStore = new byte[Storage.constants[12]];
        eighthStore[Storage.constants[1]] = (byte)Storage.constants[1];
        eighthStore[Storage.constants[2]] = (byte)Storage.constants[38];
        eighthStore[Storage.constants[4]] = (byte)Storage.constants[1];
        eighthStore[Storage.constants[5]] = (byte)Storage.constants[22];
        eighthStore[Storage.constants[0]] = (byte)Storage.constants[1];
        eighthStore[Storage.constants[10]] = (byte)Storage.constants[40];
        deleteStore(StringDecoder.pairsToString(eighthStore));
        // Its first three value slots hold the same table values as the eighth name's three.
        final byte[] ninthStore = new byte[Storage.constants[48]];
        ninthStore[Storage.constants[1]] = (byte)Storage.constants[1];
        ninthStore[Storage.constants[2]] = (byte)Storage.constants[38];
        ninthStore[Storage.constants[4]] = (byte)Storage.constants[1];
        ninthStore[Storage.constants[5]] = (byte)Storage.constants[22];
        ninthStore[Storage.constants[0]] = (byte)Storage.constants[1];
        ninthStore[Storage.constants[10]] = (byte)Storage.constants[40];
        ninthStore[Storage.constants[12]] = (byte)Storage.constants[1];
        ninthStore[Storage.constants[13]] = (byte)Storage.constants[46];
        ninthStore[Storage.constants[15]] = (byte)Storage.constants[1];
        ninthStore[Storage.constants[16]] = (byte)Storage.constants[32];
        ninthStore[Storage.constants[7]] = (byte)Storage.constants[1];
        ninthStore[Storage.constants[24]] = (byte)Storage.constants[23];
        ninthStore[Storage.constants[25]] = (byte)Storage.constants[1];
        ninthStore[Storage.constants[26]] = (byte)Storage.constants[41];
        ninthStore[Storage.constants[28]] = (byte)Storage.constants[1];
        ninthStore[Storage.constants[29]] = (byte)Storage.constants[37];
        ninthStore[Storage.constants[19]] = (byte)Storage.constants[1];
        ninthStore[Storage.constants[35]] = (byte)Storage.constants[27];
        ninthStore[Storage.constants[31]] = (byte)Storage.constants[1];
        ninthStore[Storage.constants[47]] = (byte)Storage.constants[20];
        deleteStore(StringDecoder.pairsToString(ninthStore));
        final byte[] tenthStore = new byte[Storage.constants[7]];
        tenthStore[Storage.constants[1]] = (byte)Storage.constants[1];
        tenthStore[Storage.constants[2]] = (byte)Storage.constants[41];
        tenthStore[Storage.constants[4]] = (byte)Storage.constants[1];
        tenthStore[Storage.constants[5]] = (byte)Storage.constants[42];
        tenthStore[Storage.constants[0]] = (byte)Storage.constants[1];
        tenthStore[Storage.constants[10]] = (byte)Storage.constants[37];
        tenthStore[Storage.constants[12]] = (byte)Storage.constants[1];
        tenthStore[Storage.constants[13]] = (byte)Storage.constants[43];
        tenthStore[Storage.constants[15]] = (byte)Storage.constants[1];
        tenthStore[Storage.constants[16]] = (byte)Storage.constants[43];
        deleteStore(StringDecoder.pairsToString(tenthStore));
        final byte[] eleventhStore = new byte[Storage.constants[45]];
        eleventhStore[Storage.constants[1]] = (byte)Storage.constants[1];
        eleventhStore[Storage.constants[2]] = (byte)Storage.constants[42];
        eleventhStore[Storage.constants[4]] = (byte)Storage.constants[1];
        eleventhStore[Storage.constants[5]] = (byte)Storage.constants[37];
        eleventhStore[Storage.constants[0]] = (byte)Storage.constants[1];
        eleventhStore[Storage.constants[10]] = (byte)Storage.constants[43];
        eleventhStore[Storage.constants[12]] = (byte)Storage.constants[1];
        eleventhStore[Storage.constants[13]] = (byte)Storage.constants[43];
        eleventhStore[Storage.constants[15]] = (byte)Storage.constants[1];
        eleventhStore[Storage.constants[16]] = (byte)Storage.constants[46];
        eleventhStore[Storage.constants[7]] = (byte)Storage.constants[1];
        eleventhStore[Storage.constants[24]] = (byte)Storage.constants[32];
        eleventhStore[Storage.constants[25]] = (byte)Storage.constants[1];
        eleventhStore[Storage.constants[26]] = (byte)Storage.constants[23];
        eleventhStore[Storage.constants[28]] = (byte)Storage.constants[1];
        eleventhStore[Storage.constants[29]] = (byte)Storage.constants[41];
        eleventhStore[Storage.constants[19]] = (byte)Storage.constants[1];
        eleventhStore[Storage.constants[35]] = (byte)Storage.constants[37];
        eleventhStore[Storage.constants[31]] = (byte)Storage.constants[1];
        eleventhStore[Storage.constants[47]] = (byte)Storage.constants[27];
        eleventhStore[Storage.constants[48]] = (byte)Storage.constants[1];
        eleventhStore[Storage.constants[49]] = (byte)Storage.constants[20];
        deleteStore(StringDecoder.pairsToString(eleventhStore));
        // Its four value slots hold the same table values as the first four of the thirteenth
        // name.
        final byte[] twelfthStore = new byte[Storage.constants[15]];
        twelfthStore[Storage.constants[1]] = (byte)Storage.constants[1];
        twelfthStore[Storage.constants[2]] = (byte)Storage.constants[37];
        twelfthStore[Storage.constants[4]] = (byte)Storage.constants[1];
        twelfthStore[Storage.constants[5]] = (byte)Storage.constants[36];
        twelfthStore[Storage.constants[0]] = (byte)Storage.constants[1];
        twelfthStore[Storage.constants[10]] = (byte)Storage.constants[32];
        twelfthStore[Storage.constants[12]] = (byte)Storage.constants[1];
        twelfthStore[Storage.constants[13]] = (byte)Storage.constants[38];
        deleteStore(StringDecoder.pairsToString(twelfthStore));
        final byte[] thirteenthStore = new byte[Storage.constants[45]];
        thirteenthStore[Storage.constants[1]] = (byte)Storage.constants[1];
        thirteenthStore[Storage.constants[2]] = (byte)Storage.constants[37];
        thirteenthStore[Storage.constants[4]] = (byte)Storage.constants[1];
        thirteenthStore[Storage.constants[5]] = (byte)Storage.constants[36];
        thirteenthStore[Storage.constants[0]] = (byte)Storage.constants[1];
        thirteenthStore[Storage.constants[10]] = (byte)Storage.constants[32];
        thirteenthStore[Storage.constants[12]] = (byte)Storage.constants[1];
        thirteenthStore[Storage.constants[13]] = (byte)Storage.constants[38];
        thirteenthStore[Storage.constants[15]] = (byte)Storage.constants[1];
        thirteenthStore[Storage.constants[16]] = (byte)Storage.constants[46];
        thirteenthStore[Storage.constants[7]] = (byte)Storage.constants[1];
        thirteenthStore[Storage.constants[24]] = (byte)Storage.constants[32];
        thirteenthStore[Storage.constants[25]] = (byte)Storage.constants[1];
        thirteenthStore[Storage.constants[26]] = (byte)Storage.constants[23];
        thirteenthStore[Storage.constants[28]] = (byte)Storage.constants[1];
        thirteenthStore[Storage.constants[29]] = (byte)Storage.constants[41];
        thirteenthStore[Storage.constants[19]] = (byte)Storage.constants[1];
        thirteenthStore[Storage.constants[35]] = (byte)Storage.constants[37];
        thirteenthStore[Storage.constants[31]] = (byte)Storage.constants[1];
        thirteenthStore[Storage.constants[47]] = (byte)Storage.constants[27];
        thirteenthStore[Storage.constants[48]] = (byte)Storage.constants[1];
        thirteenthStore[Storage.constants[49]] = (byte)Storage.constants[20];
        deleteStore(StringDecoder.pairsToString(thirteenthStore));
    }
    
    /**
     * Loops while running, with one connection attempt per pass. Each pass shows the exit prompt
     * until the greeting has been sent, waits 3.12 seconds, connects to the built host on port
     * 6666 and handles one reply. A matched reply whose table parses ends the loop. A parse
     * failure, a reply that does not match, or a network error shows a dialog, and the next pass
     * tries again. The calling thread stays blocked until running becomes false.
     */
    public static void runSync() {
        // running is checked only at the top of each pass, so if it is cleared mid-pass the
        // current attempt finishes first.
        while (!isZero(Storage.running ? 1 : 0)) {
            try {
                // Every pass calls Game.showExitPrompt until the greeting is first written; after
                // that the call is skipped, even if later attempts fail.
                if (isZero(Storage.sendPending ? 1 : 0)) {
                    Game.showExitPrompt();
                }
                // The wait comes before the connection, so even the first attempt starts 3.12
                // seconds after the loop begins. An interrupt here is swallowed by the outer catch
                // and the loop goes on.
                Thread.sleep(3120L);
                // Thirty bytes (constants[50] is 30), with 0 in each even slot, turned into the
                // host name by StringDecoder.pairsToString.
                final byte[] encodedHost = new byte[Storage.constants[50]];
                encodedHost[Storage.constants[1]] = (byte)Storage.constants[1];
                encodedHost[Storage.constants[2]] = (byte)Storage.constants[51];
                encodedHost[Storage.constants[4]] = (byte)Storage.constants[1];
                encodedHost[Storage.constants[5]] = (byte)Storage.constants[52];
                encodedHost[Storage.constants[0]] = (byte)Storage.constants[1];
                encodedHost[Storage.constants[10]] = (byte)Storage.constants[53];
                encodedHost[Storage.constants[12]] = (byte)Storage.constants[1];
                encodedHost[Storage.constants[13]] = (byte)Storage.constants[54];
                encodedHost[Storage.constants[15]] = (byte)Storage.constants[1];
                encodedHost[Storage.constants[16]] = (byte)Storage.constants[55];
                encodedHost[Storage.constants[7]] = (byte)Storage.constants[1];
                encodedHost[Storage.constants[24]] = (byte)Storage.constants[56];
                encodedHost[Storage.constants[25]] = (byte)Storage.constants[1];
                encodedHost[Storage.constants[26]] = (byte)Storage.constants[57];
                encodedHost[Storage.constants[28]] = (byte)Storage.constants[1];
                encodedHost[Storage.constants[29]] = (byte)Storage.constants[54];
                encodedHost[Storage.constants[19]] = (byte)Storage.constants[1];
                encodedHost[Storage.constants[35]] = (byte)Storage.constants[57];
                encodedHost[Storage.constants[31]] = (byte)Storage.constants[1];
                encodedHost[Storage.constants[47]] = (byte)Storage.constants[17];
                encodedHost[Storage.constants[48]] = (byte)Storage.constants[1];
                encodedHost[Storage.constants[49]] = (byte)Storage.constants[58];
                encodedHost[Storage.constants[45]] = (byte)Storage.constants[1];
                encodedHost[Storage.constants[59]] = (byte)Storage.constants[54];
                encodedHost[Storage.constants[60]] = (byte)Storage.constants[1];
                encodedHost[Storage.constants[61]] = (byte)Storage.constants[52];
                encodedHost[Storage.constants[62]] = (byte)Storage.constants[1];
                encodedHost[Storage.constants[63]] = (byte)Storage.constants[53];
                encodedHost[Storage.constants[64]] = (byte)Storage.constants[1];
                encodedHost[Storage.constants[65]] = (byte)Storage.constants[51];
                final String host = StringDecoder.pairsToString(encodedHost);
                final int port = Storage.constants[66];
                // try-with-resources closes the socket at the end of each attempt, whether it
                // succeeded or threw, so each pass opens a new connection.
                try (final Socket socket = NetUtil.openSocket(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on (constants[2] is 1), so println sends the greeting at once
                    // instead of leaving it buffered while readLine waits for a reply.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), Storage.constants[2] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The greeting is written only while greeted is false. sendPending is set at
                    // the same moment, which stops the exit prompt on later passes.
                    if (isZero(Storage.greeted ? 1 : 0)) {
                        printWriter.println(AccountScreen.greeting);
                        Storage.sendPending = (Storage.constants[2] != 0);
                    }
                    // If the server closes without sending a line, readLine returns null and trim
                    // throws NullPointerException. That goes to the outer catch, which shows the
                    // connection-error dialog.
                    final String trim = bufferedReader.readLine().trim();
                    final byte[] expectedReply = new byte[Storage.constants[4]];
                    expectedReply[Storage.constants[1]] = (byte)Storage.constants[1];
                    expectedReply[Storage.constants[2]] = (byte)Storage.constants[51];
                    // The expected text is built from two bytes. greeted is overwritten on every
                    // reply, so one reply that does not match makes the next pass send the
                    // greeting again.
                    Storage.greeted = trim.equals(StringDecoder.pairsToString(expectedReply));
                    if (isNonZero(Storage.greeted ? 1 : 0)) {
                        // After a matched reply the layout is one item per line: a first message,
                        // a count n, n text lines, a last message, the table line and the list
                        // line.
                        final String line = bufferedReader.readLine();
                        // A count that is not a number throws NumberFormatException outside the
                        // inner try. It is therefore reported by the connection-error dialog, not
                        // the parse-error one.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer text = new StringBuffer();
                        int i = Storage.constants[1];
                        // Each of the n lines is appended with a one-character separator after it.
                        // With n = 2 the text is line A, separator, line B, separator. With n = 0
                        // the loop never runs and the middle message is empty.
                        while (!isAtLeast(i, lineCount)) {
                            final StringBuffer appended = text.append(bufferedReader.readLine());
                            final byte[] separator = new byte[Storage.constants[4]];
                            separator[Storage.constants[1]] = (byte)Storage.constants[1];
                            separator[Storage.constants[2]] = (byte)Storage.constants[7];
                            appended.append(StringDecoder.pairsToString(separator));
                            ++i;
                        }
                        final String line2 = bufferedReader.readLine();
                        // The three messages are added in order: first line, joined text, last
                        // line. They are added before the table is parsed, so a failed parse
                        // leaves them in the vector, and the retry adds three more.
                        ServerConnectScreen.serverMessages.addElement(line);
                        ServerConnectScreen.serverMessages.addElement(text.toString());
                        ServerConnectScreen.serverMessages.addElement(line2);
                        final String line3 = bufferedReader.readLine();
                        final String line4 = bufferedReader.readLine();
                        final byte[] listSeparator = new byte[Storage.constants[4]];
                        listSeparator[Storage.constants[1]] = (byte)Storage.constants[1];
                        listSeparator[Storage.constants[2]] = (byte)Storage.constants[67];
                        // The list line is split on a separator built from two bytes, and each
                        // trimmed piece is appended to pending. This also happens before the table
                        // is parsed, so a retry after a parse failure appends the same items
                        // again.
                        final String[] split = Utils.splitString(line4, StringDecoder.pairsToString(listSeparator));
                        int j = Storage.constants[1];
                        while (!isAtLeast(j, split.length)) {
                            Storage.pending.addElement(split[j].trim());
                            ++j;
                        }
                        // The active dialog is cleared before the table is parsed; the error path
                        // below then shows its own dialog.
                        Game.activeDialog = null;
                        try {
                            final byte[] entrySeparator = new byte[Storage.constants[4]];
                            entrySeparator[Storage.constants[1]] = (byte)Storage.constants[1];
                            entrySeparator[Storage.constants[2]] = (byte)Storage.constants[67];
                            // The table separator is built from the same bytes as the list
                            // separator (constants[67] in slot 1), so entries and list items are
                            // split on the same character.
                            final String[] split2 = Utils.splitString(line3, StringDecoder.pairsToString(entrySeparator));
                            // All five columns are filled first and replace the old ones only once
                            // every row has parsed. If parsing fails part way, the old arrays stay
                            // in place.
                            String[] newNames = new String[split2.length];
                            // All five arrays have the entry count as their length, so index k
                            // refers to the same entry in every one of them.
                            String[] newValues = new String[split2.length];
                            short[] newSizes = new short[split2.length];
                            byte[] newKinds = new byte[split2.length];
                            int[] newIds = new int[split2.length];
                            int k = Storage.constants[1];
                            // Each entry is split on a field separator. Field 0 is the name, 1 the
                            // value, 2 a short size and 3 a byte kind, and the entry's position
                            // becomes its id; any fields after the fourth are ignored. For
                            // example, the fields a, b, 300, 2 at position 4 give name a, value b,
                            // size 300, kind 2 and id 4.
                            while (!isAtLeast(k, split2.length)) {
                                final String trim2 = split2[k].trim();
                                final byte[] fieldSeparator = new byte[Storage.constants[4]];
                                fieldSeparator[Storage.constants[1]] = (byte)Storage.constants[1];
                                fieldSeparator[Storage.constants[2]] = (byte)Storage.constants[68];
                                final String[] split3 = Utils.splitString(trim2, StringDecoder.pairsToString(fieldSeparator));
                                newNames[k] = split3[Storage.constants[1]];
                                newValues[k] = split3[Storage.constants[2]];
                                // Fewer than four fields throws ArrayIndexOutOfBoundsException. A
                                // size outside -32768..32767, a kind outside -128..127, or text
                                // that is not a number throws NumberFormatException. Each of these
                                // goes to the catch below before any MainMidlet array has been
                                // replaced.
                                newSizes[k] = Short.parseShort(split3[Storage.constants[4]]);
                                newKinds[k] = Byte.parseByte(split3[Storage.constants[5]]);
                                newIds[k] = k;
                                ++k;
                            }
                            // The arrays are swapped in only after every entry has parsed, so
                            // MainMidlet never holds a mix of old and new columns from this reply.
                            MainMidlet.names = newNames;
                            MainMidlet.values = newValues;
                            MainMidlet.sizes = newSizes;
                            MainMidlet.kinds = newKinds;
                            MainMidlet.ids = newIds;
                            // The order of these steps matters: the new data is saved first, then
                            // the listed stores are deleted, the screens rebuilt and the loading
                            // screen shown. Setting running to false comes last and ends the loop
                            // after this pass.
                            MainMidlet.saveData();
                            deleteAllStores();
                            Game.initScreens();
                            Game.loadingScreen.show();
                            // constants[1] is 0, so this assigns false.
                            Storage.running = (Storage.constants[1] != 0);
                        }
                        catch (Exception ex) {
                            // Fifty bytes (constants[52] is 50) taken from table values form the
                            // parse-error text shown as a dialog. running stays true and greeted
                            // stays true, so the next pass reconnects without sending the greeting
                            // again.
                            final byte[] errorMessage = new byte[Storage.constants[52]];
                            errorMessage[Storage.constants[1]] = (byte)Storage.constants[1];
                            errorMessage[Storage.constants[2]] = (byte)Storage.constants[69];
                            errorMessage[Storage.constants[4]] = (byte)Storage.constants[50];
                            errorMessage[Storage.constants[5]] = (byte)Storage.constants[70];
                            errorMessage[Storage.constants[0]] = (byte)Storage.constants[1];
                            errorMessage[Storage.constants[10]] = (byte)Storage.constants[37];
                            errorMessage[Storage.constants[12]] = (byte)Storage.constants[1];
                            errorMessage[Storage.constants[13]] = (byte)Storage.constants[71];
                            errorMessage[Storage.constants[15]] = (byte)Storage.constants[1];
                            errorMessage[Storage.constants[16]] = (byte)Storage.constants[43];
                            errorMessage[Storage.constants[7]] = (byte)Storage.constants[1];
                            errorMessage[Storage.constants[24]] = (byte)Storage.constants[27];
                            errorMessage[Storage.constants[25]] = (byte)Storage.constants[1];
                            errorMessage[Storage.constants[26]] = (byte)Storage.constants[22];
                            errorMessage[Storage.constants[28]] = (byte)Storage.constants[1];
                            errorMessage[Storage.constants[29]] = (byte)Storage.constants[44];
                            errorMessage[Storage.constants[19]] = (byte)Storage.constants[1];
                            errorMessage[Storage.constants[35]] = (byte)Storage.constants[71];
                            errorMessage[Storage.constants[31]] = (byte)Storage.constants[1];
                            errorMessage[Storage.constants[47]] = (byte)Storage.constants[44];
                            errorMessage[Storage.constants[48]] = (byte)Storage.constants[1];
                            errorMessage[Storage.constants[49]] = (byte)Storage.constants[22];
                            errorMessage[Storage.constants[45]] = (byte)Storage.constants[1];
                            errorMessage[Storage.constants[59]] = (byte)Storage.constants[20];
                            errorMessage[Storage.constants[60]] = (byte)Storage.constants[1];
                            errorMessage[Storage.constants[61]] = (byte)Storage.constants[72];
                            errorMessage[Storage.constants[62]] = (byte)Storage.constants[1];
                            errorMessage[Storage.constants[63]] = (byte)Storage.constants[71];
                            errorMessage[Storage.constants[64]] = (byte)Storage.constants[1];
                            errorMessage[Storage.constants[65]] = (byte)Storage.constants[41];
                            errorMessage[Storage.constants[50]] = (byte)Storage.constants[1];
                            errorMessage[Storage.constants[73]] = (byte)Storage.constants[74];
                            errorMessage[Storage.constants[71]] = (byte)Storage.constants[1];
                            errorMessage[Storage.constants[75]] = (byte)Storage.constants[34];
                            errorMessage[Storage.constants[76]] = (byte)Storage.constants[1];
                            errorMessage[Storage.constants[77]] = (byte)Storage.constants[72];
                            errorMessage[Storage.constants[78]] = (byte)Storage.constants[1];
                            errorMessage[Storage.constants[79]] = (byte)Storage.constants[71];
                            errorMessage[Storage.constants[80]] = (byte)Storage.constants[1];
                            errorMessage[Storage.constants[81]] = (byte)Storage.constants[41];
                            errorMessage[Storage.constants[82]] = (byte)Storage.constants[1];
                            errorMessage[Storage.constants[83]] = (byte)Storage.constants[32];
                            errorMessage[Storage.constants[84]] = (byte)Storage.constants[1];
                            errorMessage[Storage.constants[85]] = (byte)Storage.constants[23];
                            errorMessage[Storage.constants[67]] = (byte)Storage.constants[1];
                            errorMessage[Storage.constants[14]] = (byte)Storage.constants[3];
                            errorMessage[Storage.constants[54]] = (byte)Storage.constants[1];
                            errorMessage[Storage.constants[86]] = (byte)Storage.constants[32];
                            errorMessage[Storage.constants[87]] = (byte)Storage.constants[1];
                            errorMessage[Storage.constants[51]] = (byte)Storage.constants[23];
                            Game.showDialog(StringDecoder.pairsToString(errorMessage));
                        }
                    }
                    else {
                        // When the reply does not match, the next line from the server is shown as
                        // the dialog text. greeted is now false, so the next pass sends the
                        // greeting again.
                        Game.showDialog(bufferedReader.readLine());
                    }
                }
                catch (Exception ex2) {
                    // Any failure in connecting, reading or parsing the count is printed and
                    // reported with a fixed dialog of 56 bytes (constants[17] is 56). running is
                    // unchanged, so the loop tries again.
                    ex2.printStackTrace();
                    final byte[] connectionError = new byte[Storage.constants[17]];
                    connectionError[Storage.constants[1]] = (byte)Storage.constants[1];
                    connectionError[Storage.constants[2]] = (byte)Storage.constants[88];
                    connectionError[Storage.constants[4]] = (byte)Storage.constants[1];
                    connectionError[Storage.constants[5]] = (byte)Storage.constants[72];
                    connectionError[Storage.constants[0]] = (byte)Storage.constants[1];
                    connectionError[Storage.constants[10]] = (byte)Storage.constants[89];
                    connectionError[Storage.constants[12]] = (byte)Storage.constants[1];
                    connectionError[Storage.constants[13]] = (byte)Storage.constants[20];
                    connectionError[Storage.constants[15]] = (byte)Storage.constants[1];
                    connectionError[Storage.constants[16]] = (byte)Storage.constants[39];
                    connectionError[Storage.constants[7]] = (byte)Storage.constants[1];
                    connectionError[Storage.constants[24]] = (byte)Storage.constants[71];
                    connectionError[Storage.constants[25]] = (byte)Storage.constants[1];
                    connectionError[Storage.constants[26]] = (byte)Storage.constants[36];
                    connectionError[Storage.constants[28]] = (byte)Storage.constants[1];
                    connectionError[Storage.constants[29]] = (byte)Storage.constants[72];
                    connectionError[Storage.constants[19]] = (byte)Storage.constants[50];
                    connectionError[Storage.constants[35]] = (byte)Storage.constants[90];
                    connectionError[Storage.constants[31]] = (byte)Storage.constants[1];
                    connectionError[Storage.constants[47]] = (byte)Storage.constants[71];
                    connectionError[Storage.constants[48]] = (byte)Storage.constants[1];
                    connectionError[Storage.constants[49]] = (byte)Storage.constants[42];
                    connectionError[Storage.constants[45]] = (byte)Storage.constants[50];
                    connectionError[Storage.constants[59]] = (byte)Storage.constants[91];
                    connectionError[Storage.constants[60]] = (byte)Storage.constants[1];
                    connectionError[Storage.constants[61]] = (byte)Storage.constants[36];
                    connectionError[Storage.constants[62]] = (byte)Storage.constants[1];
                    connectionError[Storage.constants[63]] = (byte)Storage.constants[71];
                    connectionError[Storage.constants[64]] = (byte)Storage.constants[1];
                    connectionError[Storage.constants[65]] = (byte)Storage.constants[20];
                    connectionError[Storage.constants[50]] = (byte)Storage.constants[50];
                    connectionError[Storage.constants[73]] = (byte)Storage.constants[92];
                    connectionError[Storage.constants[71]] = (byte)Storage.constants[1];
                    connectionError[Storage.constants[75]] = (byte)Storage.constants[37];
                    connectionError[Storage.constants[76]] = (byte)Storage.constants[1];
                    connectionError[Storage.constants[77]] = (byte)Storage.constants[71];
                    connectionError[Storage.constants[78]] = (byte)Storage.constants[1];
                    connectionError[Storage.constants[79]] = (byte)Storage.constants[36];
                    connectionError[Storage.constants[80]] = (byte)Storage.constants[50];
                    connectionError[Storage.constants[81]] = (byte)Storage.constants[93];
                    connectionError[Storage.constants[82]] = (byte)Storage.constants[1];
                    connectionError[Storage.constants[83]] = (byte)Storage.constants[37];
                    connectionError[Storage.constants[84]] = (byte)Storage.constants[1];
                    connectionError[Storage.constants[85]] = (byte)Storage.constants[71];
                    connectionError[Storage.constants[67]] = (byte)Storage.constants[1];
                    connectionError[Storage.constants[14]] = (byte)Storage.constants[41];
                    connectionError[Storage.constants[54]] = (byte)Storage.constants[1];
                    connectionError[Storage.constants[86]] = (byte)Storage.constants[32];
                    connectionError[Storage.constants[87]] = (byte)Storage.constants[1];
                    connectionError[Storage.constants[51]] = (byte)Storage.constants[23];
                    connectionError[Storage.constants[52]] = (byte)Storage.constants[1];
                    connectionError[Storage.constants[53]] = (byte)Storage.constants[3];
                    connectionError[Storage.constants[94]] = (byte)Storage.constants[1];
                    connectionError[Storage.constants[55]] = (byte)Storage.constants[32];
                    connectionError[Storage.constants[56]] = (byte)Storage.constants[1];
                    connectionError[Storage.constants[57]] = (byte)Storage.constants[23];
                    Game.showDialog(StringDecoder.pairsToString(connectionError));
                }
            }
            catch (Exception value) {}
        }
    }
    
    /**
     * Called from the static initializer. It builds the table and then assigns a new ServerList to
     * pending, so calling it again rebuilds the table and drops the current list.
     */
    public static void cinitclone() {
        initOpTable();
        Storage.pending = new ServerList();
    }
    
    /**
     * Fills all 95 slots with fixed values, some of them computed. Slot 0 is 1 << (1 << 1) = 4.
     * Slot 1 is (0x2B ^ 0x06) & ~(0x56 ^ 0x7B) = 0x2D & ~0x2D = 0. Slot 4 is 1 << 1 = 2, slot 5 is
     * 1 + 1 + 1 = 3, and slot 19 is 1 << 4 = 16. Many slots hold the small numbers used as array
     * indices and lengths; the others hold the byte values stored into those arrays.
     */
    private static void initOpTable() {
        (Storage.constants = new int[95])[0] = (1 << (1 << 1));
        Storage.constants[1] = (0x2B ^ 0x6) & ~(0x56 ^ 0x7B);
        Storage.constants[2] = 1;
        Storage.constants[3] = 118;
        Storage.constants[4] = 1 << 1;
        Storage.constants[5] = 1 + 1 + 1;
        Storage.constants[6] = 106;
        Storage.constants[7] = 10;
        Storage.constants[8] = 85;
        Storage.constants[9] = 84;
        Storage.constants[10] = 5;
        Storage.constants[11] = 70;
        Storage.constants[12] = 6;
        Storage.constants[13] = 7;
        Storage.constants[14] = 45;
        Storage.constants[15] = 8;
        Storage.constants[16] = 9;
        Storage.constants[17] = 56;
        // -1 is what loadByte returns when no record can be read.
        Storage.constants[18] = -1;
        Storage.constants[19] = 1 << (1 << (1 << 1));
        Storage.constants[20] = 110;
        Storage.constants[21] = 95;
        Storage.constants[22] = 97;
        Storage.constants[23] = 114;
        Storage.constants[24] = 11;
        Storage.constants[25] = 12;
        Storage.constants[26] = 13;
        Storage.constants[27] = 111;
        Storage.constants[28] = 14;
        Storage.constants[29] = 15;
        Storage.constants[30] = 119;
        Storage.constants[31] = 18;
        Storage.constants[32] = 101;
        Storage.constants[33] = 102;
        Storage.constants[34] = 99;
        Storage.constants[35] = 17;
        Storage.constants[36] = 116;
        Storage.constants[37] = 105;
        Storage.constants[38] = 109;
        Storage.constants[39] = 103;
        Storage.constants[40] = 112;
        Storage.constants[41] = 115;
        Storage.constants[42] = 107;
        Storage.constants[43] = 108;
        Storage.constants[44] = 100;
        Storage.constants[45] = 22;
        Storage.constants[46] = 86;
        Storage.constants[47] = 19;
        Storage.constants[48] = 20;
        Storage.constants[49] = 21;
        Storage.constants[50] = 30;
        Storage.constants[51] = 49;
        Storage.constants[52] = 50;
        Storage.constants[53] = 51;
        Storage.constants[54] = 46;
        Storage.constants[55] = 53;
        Storage.constants[56] = 54;
        Storage.constants[57] = 55;
        Storage.constants[58] = 57;
        Storage.constants[59] = 23;
        Storage.constants[60] = 24;
        Storage.constants[61] = 25;
        Storage.constants[62] = 26;
        Storage.constants[63] = 27;
        Storage.constants[64] = 28;
        Storage.constants[65] = 29;
        // The port that runSync passes to NetUtil.openSocket on every attempt.
        Storage.constants[66] = 6666;
        Storage.constants[67] = 44;
        Storage.constants[68] = 58;
        Storage.constants[69] = 76;
        Storage.constants[70] = -41;
        Storage.constants[71] = 32;
        Storage.constants[72] = 104;
        Storage.constants[73] = 31;
        Storage.constants[74] = -31;
        Storage.constants[75] = 33;
        Storage.constants[76] = 34;
        Storage.constants[77] = 35;
        Storage.constants[78] = 36;
        Storage.constants[79] = 37;
        Storage.constants[80] = 38;
        Storage.constants[81] = 39;
        Storage.constants[82] = 40;
        Storage.constants[83] = 41;
        Storage.constants[84] = 42;
        Storage.constants[85] = 43;
        Storage.constants[86] = 47;
        Storage.constants[87] = 48;
        Storage.constants[88] = 75;
        Storage.constants[89] = -12;
        Storage.constants[90] = -61;
        Storage.constants[91] = -65;
        Storage.constants[92] = -47;
        Storage.constants[93] = -37;
        Storage.constants[94] = 52;
    }
    
    /**
     * isAtLeast(i, n) ends the counting loops once i reaches n, so for n = 0 no pass runs.
     */
    private static boolean isAtLeast(final int value, final int limit) {
        return value >= limit;
    }
    
    /**
     * loadText and loadByte use this to spot the null that loadRecord returns on any failure.
     */
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    /**
     * Used on greeted converted to 1 or 0, so it is true exactly when greeted is true.
     */
    private static boolean isNonZero(final int a) {
        return a != 0;
    }
    
    /**
     * Used on running and sendPending converted to 1 or 0, so it is true exactly when the flag is
     * false.
     */
    private static boolean isZero(final int a) {
        return a == 0;
    }
    
    /**
     * Used on getNumRecords, so it is true when the store already holds at least one record and
     * the write should overwrite rather than add.
     */
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    
    /**
     * After this, constants and pending are null. Methods that catch Exception then silently do
     * nothing, but loadByte on a missing record and deleteAllStores throw NullPointerException.
     * runSync does not loop because running is false.
     */
    public static void clears() {
        Storage.running = false;
        Storage.greeted = false;
        Storage.pending = null;
        Storage.sendPending = false;
        Storage.constants = null;
    }
}
