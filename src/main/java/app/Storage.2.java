/*
 * Keeps the client's shared loading flags and item list, stores small values in MIDP record
 * stores, and runs the loop that loads data from a server. Every store name is a prefix, built
 * from a byte array by StringDecoder.fromPair, joined to the caller's key_id, and each store keeps
 * its payload in record 1. runConnection repeats passes while loaded is true, sending the
 * handshake until a status line matches, then reading a message block, an item value line and a
 * table line. Those fill MessageStore, items and the five ItemTable arrays, and a full parse saves
 * the table, deletes a fixed set of stores, builds the screens and clears loaded. All state is
 * static, and cinitclone must have filled constants before any method that builds a name or
 * message runs.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.rms.RecordStore;

public final class Storage {
  //	Базовые переменные:

  public static boolean loaded;
  /**
   * Reset from the status line on every pass; while false, each pass sends ClientInfo.handshake
   * before reading the reply.
   */
  public static boolean authorized;
  /**
   * Each trimmed entry of the server's value line is appended here; cinitclone swaps in an empty
   * list and clears sets it to null.
   */
  public static ItemList items;
  /**
   * Set once the handshake has been printed; until then each pass calls Screens.onConnectAttempt
   * before its pause.
   */
  public static boolean helloSent;
  // Index and value table used to build the encoded strings below.
  private static int[] constants;

  //	Методы:

  static {
    // Static.regClass runs first, then cinitclone fills the constants table and the list that the
    // rest of the class reads.
    Static.regClass(134);
    cinitclone();
  }

  /**
   * Public so that state can be rebuilt after clears, which nulls both constants and items.
   */
  public static void cinitclone() {
    // Must come first, because every name, charset and message builder below indexes constants.
    initConstants();
    // Any earlier list is dropped, not cleared, so holders of the old reference keep their own
    // copy.
    items = new ItemList();
  }

  /**
   * Writes data as the only payload of the store named by the prefix plus key_id, creating the
   * store if it is absent. Every failure is swallowed, including a null data (data.length throws)
   * or a store name longer than the 32 characters MIDP allows, so callers cannot tell whether the
   * write happened.
   */
  public static void saveRecord(final String key_id, final byte[] data) {
    try {
      // The prefix array is filled in pairs of slots whose first value is constants[1];
      // deleteStore, loadRecord and writeRecord build the identical array, so all four address the
      // same stores.
      final byte[] key = new byte[constants[0]];
      key[constants[1]] = (byte) constants[1];
      key[constants[2]] = (byte) constants[3];
      key[constants[4]] = (byte) constants[1];
      key[constants[5]] = (byte) constants[6];
      // Passing true makes openRecordStore create the store when it does not exist yet.
      final RecordStore store = RecordStore.openRecordStore(
          StringDecoder.fromPair(key) + key_id, true);
      // A new store gives its first record ID 1, so a store with any record is taken to hold the
      // payload at ID 1 and is overwritten there; an empty store gets that first record from
      // addRecord.
      if (isPositive(store.getNumRecords())) {
        store.setRecord(1, data, 0, data.length);
      } else {
        store.addRecord(data, 0, data.length);
      }
      // Only reached when every step above succeeded.
      store.closeRecordStore();
    } catch (final Exception ignored) {
    }
  }

  /**
   * Returns the bytes of record 1 or null. Passing false means a missing store throws
   * RecordStoreNotFoundException, which ends in null, as does any other failure such as a store
   * with no record 1.
   */
  public static byte[] loadRecord(final String key_id) {
    try {
      final byte[] key = new byte[constants[0]];
      key[constants[1]] = (byte) constants[1];
      key[constants[2]] = (byte) constants[3];
      key[constants[4]] = (byte) constants[1];
      key[constants[5]] = (byte) constants[6];
      // Uses the same prefix as saveRecord, so a store written there is found here under the same
      // key_id.
      final RecordStore store = RecordStore.openRecordStore(
          StringDecoder.fromPair(key) + key_id, false);
      // getRecord returns null for a record holding zero bytes, so an empty payload reads back as
      // null, the same as a missing store.
      final byte[] data = store.getRecord(1);
      // Closed before returning, so the open count from openRecordStore drops back once the bytes
      // are copied out.
      store.closeRecordStore();
      return data;
    } catch (final Exception e) {
      return null;
    }
  }

  /**
   * Keeps only the low eight bits of data: (byte) 300 stores 44 and (byte) 200 stores -56, the
   * value loadByte later returns.
   */
  public static void saveByte(final String key_id, final int data) {
    try {
      // The array length and the slot written both come from the constants table, and saveRecord
      // stores the whole array.
      final byte[] data_bytes = new byte[constants[2]];
      data_bytes[constants[1]] = (byte) data;
      // saveRecord already catches everything, so the try here only covers the array building.
      saveRecord(key_id, data_bytes);
    } catch (final Exception ignored) {

    }
  }

  /**
   * Converts data to bytes in the charset whose name StringDecoder.fromPair builds from
   * data_bytes, then saves them. An unsupported name throws UnsupportedEncodingException and a
   * null data throws NullPointerException; both are printed and nothing is stored.
   */
  public static void saveString(final String key_id, final String data) {
    try {
      // Built exactly like data_type in loadString; the two must name the same charset or stored
      // text reads back wrong.
      final byte[] data_bytes = new byte[constants[7]];
      data_bytes[constants[1]] = (byte) constants[1];
      data_bytes[constants[2]] = (byte) constants[8];
      data_bytes[constants[4]] = (byte) constants[1];
      data_bytes[constants[5]] = (byte) constants[9];
      data_bytes[constants[0]] = (byte) constants[1];
      data_bytes[constants[10]] = (byte) constants[11];
      data_bytes[constants[12]] = (byte) constants[1];
      data_bytes[constants[13]] = (byte) constants[14];
      data_bytes[constants[15]] = (byte) constants[1];
      data_bytes[constants[16]] = (byte) constants[17];
      // An empty string gives a zero-length record, which loadString later returns as null rather
      // than as an empty string.
      saveRecord(key_id, data.getBytes(StringDecoder.fromPair(data_bytes)));
    } catch (final Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns null when loadRecord finds nothing, including a record saved from an empty string,
   * otherwise the text decoded with the charset saveString used.
   */
  public static String loadString(final String key_id) {
    final byte[] data_bytes = loadRecord(key_id);
    // Checked before the charset is built, since new String would throw on a null array.
    if (isNull(data_bytes)) {
      return null;
    }
    try {
      // Same pair layout and values as the array in saveString.
      final byte[] data_type = new byte[constants[7]];
      data_type[constants[1]] = (byte) constants[1];
      data_type[constants[2]] = (byte) constants[8];
      data_type[constants[4]] = (byte) constants[1];
      data_type[constants[5]] = (byte) constants[9];
      data_type[constants[0]] = (byte) constants[1];
      data_type[constants[10]] = (byte) constants[11];
      data_type[constants[12]] = (byte) constants[1];
      data_type[constants[13]] = (byte) constants[14];
      data_type[constants[15]] = (byte) constants[1];
      data_type[constants[16]] = (byte) constants[17];
      // Throws UnsupportedEncodingException if the built name is not a charset the platform
      // supports.
      return new String(data_bytes, StringDecoder.fromPair(data_type));
    } catch (final Exception e) {
      // Falls back to the platform default charset, so the text can differ from what was saved if
      // that default is not the charset named above.
      return new String(data_bytes);
    }
  }

  /**
   * Returns the byte at index constants[1] of the record, sign-extended to int, or constants[18]
   * when no record can be read.
   */
  public static int loadByte(final String key_id) {
    final byte[] data1_bytes = loadRecord(key_id);
    final int data2;
    if (isNull(data1_bytes)) {
      // The same value comes back for a missing store, a record without data and any read error,
      // since loadRecord maps all three to null.
      data2 = constants[18];
    } else {
      // A byte stored as (byte) 200 is -56 here; Java bytes are signed, so values above 127 come
      // back negative.
      data2 = data1_bytes[constants[1]];
    }
    return data2;
  }

  /**
   * Deletes the store named by the shared prefix plus key_id. Per MIDP, deleting a missing store
   * or one still open throws, and that exception is ignored here.
   */
  public static void deleteStore(final String key_id) {
    try {
      final byte[] key = new byte[constants[0]];
      key[constants[1]] = (byte) constants[1];
      key[constants[2]] = (byte) constants[3];
      key[constants[4]] = (byte) constants[1];
      key[constants[5]] = (byte) constants[6];
      // Built from the same prefix array as saveRecord, so deleteStore(x) removes what
      // saveRecord(x, ...) wrote.
      RecordStore.deleteRecordStore(StringDecoder.fromPair(key) + key_id);
    } catch (final Exception ignored) {
    }
  }

  /**
   * Same write as saveRecord, with the one difference that a failure is printed instead of being
   * dropped without trace.
   */
  public static void writeRecord(final String key_id, final byte[] data) {
    try {
      final byte[] key = new byte[constants[0]];
      key[constants[1]] = (byte) constants[1];
      key[constants[2]] = (byte) constants[3];
      key[constants[4]] = (byte) constants[1];
      key[constants[5]] = (byte) constants[6];
      final RecordStore store = RecordStore.openRecordStore(
          StringDecoder.fromPair(key) + key_id, true);
      // As in saveRecord, an existing store is assumed to keep its payload at record ID 1.
      if (isPositive(store.getNumRecords())) {
        store.setRecord(1, data, 0, data.length);
      } else {
        store.addRecord(data, 0, data.length);
      }
      store.closeRecordStore();
    } catch (final Exception e) {
      // The store stays unwritten; callers get no return value or exception to act on.
      e.printStackTrace();
    }
  }

  /**
   * Deletes thirteen fixed stores, one per array below. Each built name goes through deleteStore,
   * which adds the shared prefix in front, and a missing store is skipped without error.
   * runConnection calls this right after ItemTable.saveData.
   */
  public static void deleteAllStores() {
    // Every name array here is filled in pairs of slots whose first value is constants[1]; only
    // the second slot of each pair differs between names.
    final byte[] key = new byte[constants[19]];
    key[constants[1]] = (byte) constants[1];
    key[constants[2]] = (byte) constants[20];
    key[constants[4]] = (byte) constants[1];
    key[constants[5]] = (byte) constants[6];
    key[constants[0]] = (byte) constants[1];
    key[constants[10]] = (byte) constants[21];
    key[constants[12]] = (byte) constants[1];
    key[constants[13]] = (byte) constants[22];
    key[constants[15]] = (byte) constants[1];
    key[constants[16]] = (byte) constants[23];
    key[constants[7]] = (byte) constants[1];
    key[constants[24]] = (byte) constants[23];
    key[constants[25]] = (byte) constants[1];
    key[constants[26]] = (byte) constants[27];
    key[constants[28]] = (byte) constants[1];
    key[constants[29]] = (byte) constants[30];
    // The prefix deleteStore adds comes on top of this built name, so the full store name is the
    // prefix followed by this string.
    deleteStore(StringDecoder.fromPair(key));
    final byte[] key1 = new byte[constants[31]];
    key1[constants[1]] = (byte) constants[1];
    key1[constants[2]] = (byte) constants[20];
    key1[constants[4]] = (byte) constants[1];
    key1[constants[5]] = (byte) constants[6];
    key1[constants[0]] = (byte) constants[1];
    key1[constants[10]] = (byte) constants[21];
    key1[constants[12]] = (byte) constants[1];
    key1[constants[13]] = (byte) constants[32];
    key1[constants[15]] = (byte) constants[1];
    key1[constants[16]] = (byte) constants[33];
    key1[constants[7]] = (byte) constants[1];
    key1[constants[24]] = (byte) constants[33];
    key1[constants[25]] = (byte) constants[1];
    key1[constants[26]] = (byte) constants[32];
    key1[constants[28]] = (byte) constants[1];
    key1[constants[29]] = (byte) constants[34];
    key1[constants[19]] = (byte) constants[1];
    key1[constants[35]] = (byte) constants[36];
    deleteStore(StringDecoder.fromPair(key1));
    final byte[] key2 = new byte[constants[19]];
    key2[constants[1]] = (byte) constants[1];
    key2[constants[2]] = (byte) constants[20];
    key2[constants[4]] = (byte) constants[1];
    key2[constants[5]] = (byte) constants[6];
    key2[constants[0]] = (byte) constants[1];
    key2[constants[10]] = (byte) constants[21];
    key2[constants[12]] = (byte) constants[1];
    key2[constants[13]] = (byte) constants[37];
    key2[constants[15]] = (byte) constants[1];
    key2[constants[16]] = (byte) constants[38];
    key2[constants[7]] = (byte) constants[1];
    key2[constants[24]] = (byte) constants[22];
    key2[constants[25]] = (byte) constants[1];
    key2[constants[26]] = (byte) constants[39];
    key2[constants[28]] = (byte) constants[1];
    key2[constants[29]] = (byte) constants[32];
    deleteStore(StringDecoder.fromPair(key2));
    final byte[] key3 = new byte[constants[28]];
    key3[constants[1]] = (byte) constants[1];
    key3[constants[2]] = (byte) constants[20];
    key3[constants[4]] = (byte) constants[1];
    key3[constants[5]] = (byte) constants[6];
    key3[constants[0]] = (byte) constants[1];
    key3[constants[10]] = (byte) constants[21];
    key3[constants[12]] = (byte) constants[1];
    key3[constants[13]] = (byte) constants[40];
    key3[constants[15]] = (byte) constants[1];
    key3[constants[16]] = (byte) constants[22];
    key3[constants[7]] = (byte) constants[1];
    key3[constants[24]] = (byte) constants[23];
    key3[constants[25]] = (byte) constants[1];
    key3[constants[26]] = (byte) constants[36];
    deleteStore(StringDecoder.fromPair(key3));
    final byte[] key4 = new byte[constants[19]];
    key4[constants[1]] = (byte) constants[1];
    key4[constants[2]] = (byte) constants[20];
    key4[constants[4]] = (byte) constants[1];
    key4[constants[5]] = (byte) constants[6];
    key4[constants[0]] = (byte) constants[1];
    key4[constants[10]] = (byte) constants[21];
    key4[constants[12]] = (byte) constants[1];
    key4[constants[13]] = (byte) constants[41];
    key4[constants[15]] = (byte) constants[1];
    key4[constants[16]] = (byte) constants[42];
    key4[constants[7]] = (byte) constants[1];
    key4[constants[24]] = (byte) constants[37];
    key4[constants[25]] = (byte) constants[1];
    key4[constants[26]] = (byte) constants[43];
    key4[constants[28]] = (byte) constants[1];
    key4[constants[29]] = (byte) constants[43];
    deleteStore(StringDecoder.fromPair(key4));
    // key5 holds the same values as the first four pairs of key6.
    final byte[] key5 = new byte[constants[15]];
    key5[constants[1]] = (byte) constants[1];
    key5[constants[2]] = (byte) constants[44];
    key5[constants[4]] = (byte) constants[1];
    key5[constants[5]] = (byte) constants[22];
    key5[constants[0]] = (byte) constants[1];
    key5[constants[10]] = (byte) constants[36];
    key5[constants[12]] = (byte) constants[1];
    key5[constants[13]] = (byte) constants[22];
    deleteStore(StringDecoder.fromPair(key5));
    // key6, key10 and key12 share every value from the constants[16] slot onward and differ only
    // in their leading pairs.
    final byte[] key6 = new byte[constants[45]];
    key6[constants[1]] = (byte) constants[1];
    key6[constants[2]] = (byte) constants[44];
    key6[constants[4]] = (byte) constants[1];
    key6[constants[5]] = (byte) constants[22];
    key6[constants[0]] = (byte) constants[1];
    key6[constants[10]] = (byte) constants[36];
    key6[constants[12]] = (byte) constants[1];
    key6[constants[13]] = (byte) constants[22];
    key6[constants[15]] = (byte) constants[1];
    key6[constants[16]] = (byte) constants[46];
    key6[constants[7]] = (byte) constants[1];
    key6[constants[24]] = (byte) constants[32];
    key6[constants[25]] = (byte) constants[1];
    key6[constants[26]] = (byte) constants[23];
    key6[constants[28]] = (byte) constants[1];
    key6[constants[29]] = (byte) constants[41];
    key6[constants[19]] = (byte) constants[1];
    key6[constants[35]] = (byte) constants[37];
    key6[constants[31]] = (byte) constants[1];
    key6[constants[47]] = (byte) constants[27];
    key6[constants[48]] = (byte) constants[1];
    key6[constants[49]] = (byte) constants[20];
    deleteStore(StringDecoder.fromPair(key6));
    // key7 holds the same values as the first three pairs of key8.
    final byte[] key7 = new byte[constants[12]];
    key7[constants[1]] = (byte) constants[1];
    key7[constants[2]] = (byte) constants[38];
    key7[constants[4]] = (byte) constants[1];
    key7[constants[5]] = (byte) constants[22];
    key7[constants[0]] = (byte) constants[1];
    key7[constants[10]] = (byte) constants[40];
    deleteStore(StringDecoder.fromPair(key7));
    final byte[] key8 = new byte[constants[48]];
    key8[constants[1]] = (byte) constants[1];
    key8[constants[2]] = (byte) constants[38];
    key8[constants[4]] = (byte) constants[1];
    key8[constants[5]] = (byte) constants[22];
    key8[constants[0]] = (byte) constants[1];
    key8[constants[10]] = (byte) constants[40];
    key8[constants[12]] = (byte) constants[1];
    key8[constants[13]] = (byte) constants[46];
    key8[constants[15]] = (byte) constants[1];
    key8[constants[16]] = (byte) constants[32];
    key8[constants[7]] = (byte) constants[1];
    key8[constants[24]] = (byte) constants[23];
    key8[constants[25]] = (byte) constants[1];
    key8[constants[26]] = (byte) constants[41];
    key8[constants[28]] = (byte) constants[1];
    key8[constants[29]] = (byte) constants[37];
    key8[constants[19]] = (byte) constants[1];
    key8[constants[35]] = (byte) constants[27];
    key8[constants[31]] = (byte) constants[1];
    key8[constants[47]] = (byte) constants[20];
    deleteStore(StringDecoder.fromPair(key8));
    final byte[] key9 = new byte[constants[7]];
    key9[constants[1]] = (byte) constants[1];
    key9[constants[2]] = (byte) constants[41];
    key9[constants[4]] = (byte) constants[1];
    key9[constants[5]] = (byte) constants[42];
    key9[constants[0]] = (byte) constants[1];
    key9[constants[10]] = (byte) constants[37];
    key9[constants[12]] = (byte) constants[1];
    key9[constants[13]] = (byte) constants[43];
    key9[constants[15]] = (byte) constants[1];
    key9[constants[16]] = (byte) constants[43];
    deleteStore(StringDecoder.fromPair(key9));
    final byte[] key10 = new byte[constants[45]];
    key10[constants[1]] = (byte) constants[1];
    key10[constants[2]] = (byte) constants[42];
    key10[constants[4]] = (byte) constants[1];
    key10[constants[5]] = (byte) constants[37];
    key10[constants[0]] = (byte) constants[1];
    key10[constants[10]] = (byte) constants[43];
    key10[constants[12]] = (byte) constants[1];
    key10[constants[13]] = (byte) constants[43];
    key10[constants[15]] = (byte) constants[1];
    key10[constants[16]] = (byte) constants[46];
    key10[constants[7]] = (byte) constants[1];
    key10[constants[24]] = (byte) constants[32];
    key10[constants[25]] = (byte) constants[1];
    key10[constants[26]] = (byte) constants[23];
    key10[constants[28]] = (byte) constants[1];
    key10[constants[29]] = (byte) constants[41];
    key10[constants[19]] = (byte) constants[1];
    key10[constants[35]] = (byte) constants[37];
    key10[constants[31]] = (byte) constants[1];
    key10[constants[47]] = (byte) constants[27];
    key10[constants[48]] = (byte) constants[1];
    key10[constants[49]] = (byte) constants[20];
    deleteStore(StringDecoder.fromPair(key10));
    // key11 holds the same values as the first four pairs of key12.
    final byte[] key11 = new byte[constants[15]];
    key11[constants[1]] = (byte) constants[1];
    key11[constants[2]] = (byte) constants[37];
    key11[constants[4]] = (byte) constants[1];
    key11[constants[5]] = (byte) constants[36];
    key11[constants[0]] = (byte) constants[1];
    key11[constants[10]] = (byte) constants[32];
    key11[constants[12]] = (byte) constants[1];
    key11[constants[13]] = (byte) constants[38];
    deleteStore(StringDecoder.fromPair(key11));
    final byte[] key12 = new byte[constants[45]];
    key12[constants[1]] = (byte) constants[1];
    key12[constants[2]] = (byte) constants[37];
    key12[constants[4]] = (byte) constants[1];
    key12[constants[5]] = (byte) constants[36];
    key12[constants[0]] = (byte) constants[1];
    key12[constants[10]] = (byte) constants[32];
    key12[constants[12]] = (byte) constants[1];
    key12[constants[13]] = (byte) constants[38];
    key12[constants[15]] = (byte) constants[1];
    key12[constants[16]] = (byte) constants[46];
    key12[constants[7]] = (byte) constants[1];
    key12[constants[24]] = (byte) constants[32];
    key12[constants[25]] = (byte) constants[1];
    key12[constants[26]] = (byte) constants[23];
    key12[constants[28]] = (byte) constants[1];
    key12[constants[29]] = (byte) constants[41];
    key12[constants[19]] = (byte) constants[1];
    key12[constants[35]] = (byte) constants[37];
    key12[constants[31]] = (byte) constants[1];
    key12[constants[47]] = (byte) constants[27];
    key12[constants[48]] = (byte) constants[1];
    key12[constants[49]] = (byte) constants[20];
    // The last deletion; each call catches its own errors, so a failure on one store does not stop
    // the others.
    deleteStore(StringDecoder.fromPair(key12));
  }

  // Retries the server connection for as long as the flag stays set;
  // a complete load clears it.
  public static void runConnection() {
    // The boolean is turned into 1 or 0 only to test it; the loop ends once loaded reads false at
    // the top of a pass, which only the full parse and clears bring about.
    while (!isZero(loaded ? 1 : 0)) {
      try {
        // Called on every pass until the handshake has gone out, so the connecting screen is
        // refreshed while connects keep failing.
        if (isZero(helloSent ? 1 : 0)) {
          Screens.onConnectAttempt();
        }
        // A pause of 3120 ms before every attempt, the first one included, also spaces out retries
        // after a failed pass; an interrupt skips to the outer catch and the loop goes on.
        Thread.sleep(3_120);
        // The host name is built from this array in the same pair layout, and the port comes from
        // constants[66].
        final byte[] server = new byte[constants[50]];
        server[constants[1]] = (byte) constants[1];
        server[constants[2]] = (byte) constants[51];
        server[constants[4]] = (byte) constants[1];
        server[constants[5]] = (byte) constants[52];
        server[constants[0]] = (byte) constants[1];
        server[constants[10]] = (byte) constants[53];
        server[constants[12]] = (byte) constants[1];
        server[constants[13]] = (byte) constants[54];
        server[constants[15]] = (byte) constants[1];
        server[constants[16]] = (byte) constants[55];
        server[constants[7]] = (byte) constants[1];
        server[constants[24]] = (byte) constants[56];
        server[constants[25]] = (byte) constants[1];
        server[constants[26]] = (byte) constants[57];
        server[constants[28]] = (byte) constants[1];
        server[constants[29]] = (byte) constants[54];
        server[constants[19]] = (byte) constants[1];
        server[constants[35]] = (byte) constants[57];
        server[constants[31]] = (byte) constants[1];
        server[constants[47]] = (byte) constants[17];
        server[constants[48]] = (byte) constants[1];
        server[constants[49]] = (byte) constants[58];
        server[constants[45]] = (byte) constants[1];
        server[constants[59]] = (byte) constants[54];
        server[constants[60]] = (byte) constants[1];
        server[constants[61]] = (byte) constants[52];
        server[constants[62]] = (byte) constants[1];
        server[constants[63]] = (byte) constants[53];
        server[constants[64]] = (byte) constants[1];
        server[constants[65]] = (byte) constants[51];
        final String host = StringDecoder.fromPair(server);
        final int port = constants[66];
        // The try-with-resources closes the socket at the end of every pass, so each attempt uses
        // a fresh connection from SocketOpener.open.
        try (Socket socket = SocketOpener.open(host, port)) {
          final OutputStream outputStream = socket.getOutputStream();
          // Autoflush on println sends the handshake right away; without it readLine below would
          // wait for a reply to a request still held in the buffer.
          final PrintWriter out = new PrintWriter(
              new OutputStreamWriter(
                  outputStream, StandardCharsets.UTF_8
              ), true
          );
          final InputStream inputStream = socket.getInputStream();
          final BufferedReader in = new BufferedReader(
              new InputStreamReader(
                  inputStream, StandardCharsets.UTF_8)
          );
          // Once a pass has set authorized, later passes skip the handshake and go straight to
          // reading the status line.
          if (isZero(authorized ? 1 : 0)) {
            out.println(ClientInfo.handshake);
            helloSent = true;
          }
          //Пришел ответ от сервера
          final String hello = in.readLine().trim();
          final byte[] ok_bytes = new byte[constants[4]];
          ok_bytes[constants[1]] = (byte) constants[1];
          ok_bytes[constants[2]] = (byte) constants[51];
          // Reassigned from every reply, so a status line that does not match clears authorized
          // and the next pass sends the handshake again.
          authorized = hello.equals(StringDecoder.fromPair(ok_bytes));
          if (isNonZero(authorized ? 1 : 0)) {
            // The reply must come in this order: title, a line count, that many body lines, a text
            // line, the table line and the value line.
            final String title = in.readLine();
            // A count that is not an integer throws NumberFormatException into the outer catch;
            // zero or a negative count reads no body lines.
            final int size = Integer.parseInt(in.readLine());
            final StringBuffer textBuilder = new StringBuffer();
            // Each body line gets the separator built from nextLineKey after it, so size 2 with
            // lines a and b gives a, separator, b, separator, ending in a separator.
            for (int i = constants[1]; !isAtLeast(i, size); i++) {
              final byte[] nextLineKey = new byte[constants[4]];
              nextLineKey[constants[1]] = (byte) constants[1];
              nextLineKey[constants[2]] = (byte) constants[7];
              // If the stream ends early, readLine gives null and StringBuffer.append adds the
              // four letters null, so a short body is not an error here.
              textBuilder.append(in.readLine())
                         .append(StringDecoder.fromPair(nextLineKey));
            }
            final String text = in.readLine();
            // Title, body and text are appended one after another in this order; nothing removes
            // earlier entries, so a pass that fails below and retries adds three more.
            MessageStore.messages27.addElement(title);
            MessageStore.messages27.addElement(textBuilder.toString());
            MessageStore.messages27.addElement(text);

            // The table line, parsed below into ItemTable entries.
            final String names = in.readLine();
            // The value line, whose split pieces go to items.
            final String values = in.readLine();
            // Same separator as separatorPair1 below; both the value line and the table line are
            // split by it.
            final byte[] separatorPair = new byte[constants[4]];
            separatorPair[constants[1]] = (byte) constants[1];
            separatorPair[constants[2]] = (byte) constants[67];
            final String[] values_arr =
                StringUtil.split(values, StringDecoder.fromPair(
                    separatorPair)
                );
            // Appends to items without clearing it, so a retried pass adds the values again after
            // those of the earlier pass.
            for (int i = constants[1]; !isAtLeast(i, values_arr.length); i++) {
              items.addElement(values_arr[i].trim());
            }
            // Cleared before the table is parsed; the error path below opens a new dialog if
            // parsing fails.
            Screens.dialogActive = null;

            try {
              final byte[] separatorPair1 = new byte[constants[4]];
              separatorPair1[constants[1]] = (byte) constants[1];
              separatorPair1[constants[2]] = (byte) constants[67];
              // One entry per separator-delimited piece; the five arrays below get one slot per
              // entry.
              final String[] quartet = StringUtil.split(names,
                  StringDecoder.fromPair(separatorPair1)
              );

              // The five table arrays are filled first and replace the old ones only once every
              // entry has parsed. A failure part way through leaves the old ones in place.
              String[] newNames =
                  new String[quartet.length];
              String[] newValues =
                  new String[quartet.length];
              short[] newValids =
                  new short[quartet.length];
              byte[] newTypes = new byte[quartet.length];
              int[] newColors = new int[quartet.length];

              // Each entry must split into at least four fields; a shorter entry throws
              // ArrayIndexOutOfBoundsException into the catch below, and the old ItemTable arrays
              // stay in place.
              for (int i = constants[1];
                  !isAtLeast(i, quartet.length); i++) {
                // Trimmed before splitting, so spaces around an entry do not reach the name or the
                // first field.
                final String item = quartet[i].trim();
                final byte[] itemDelimiterKey = new byte[constants[4]];
                itemDelimiterKey[constants[1]] = (byte) constants[1];
                itemDelimiterKey[constants[2]] = (byte) constants[68];
                final String[] keyValue =
                    StringUtil.split(item,
                        StringDecoder.fromPair(itemDelimiterKey));
                newNames[i] = keyValue[constants[1]];
                newValues[i] = keyValue[constants[2]];
                // Short.parseShort accepts -32768 to 32767 and Byte.parseByte -128 to 127; a field
                // such as 300 for the type throws NumberFormatException and the whole table is
                // dropped.
                newValids[i] = Short.parseShort(keyValue[constants[4]]);
                newTypes[i] = Byte.parseByte(keyValue[constants[5]]);
                // The colour slot is just the entry's position, so the third entry gets 2.
                newColors[i] = i;
              }
              // From here the new arrays are in place, so an exception from saveData or the calls
              // after it reaches the catch with the table already replaced and loaded still true.
              ItemTable.names = newNames;
              ItemTable.values = newValues;
              ItemTable.valids = newValids;
              ItemTable.types = newTypes;
              ItemTable.colors = newColors;
              // The table is saved before the fixed stores are deleted and before the screens are
              // built from it.
              ItemTable.saveData();
              deleteAllStores();
              // initScreens runs after the ItemTable arrays are assigned, so the screens are built
              // from the new table.
              Screens.initScreens();
              Screens.loadingScreen.finish();
              // Ends the loop after this pass; the socket is closed as the try-with-resources
              // block exits.
              loaded = false;
            } catch (final Exception e1) {
              // This message array is filled in pairs like the others, but some pairs start with
              // constants[50] in place of constants[1].
              final byte[] errormess = new byte[constants[52]];
              errormess[constants[1]] = (byte) constants[1];
              errormess[constants[2]] = (byte) constants[69];
              errormess[constants[4]] = (byte) constants[50];
              errormess[constants[5]] = (byte) constants[70];
              errormess[constants[0]] = (byte) constants[1];
              errormess[constants[10]] = (byte) constants[37];
              errormess[constants[12]] = (byte) constants[1];
              errormess[constants[13]] = (byte) constants[71];
              errormess[constants[15]] = (byte) constants[1];
              errormess[constants[16]] = (byte) constants[43];
              errormess[constants[7]] = (byte) constants[1];
              errormess[constants[24]] = (byte) constants[27];
              errormess[constants[25]] = (byte) constants[1];
              errormess[constants[26]] = (byte) constants[22];
              errormess[constants[28]] = (byte) constants[1];
              errormess[constants[29]] = (byte) constants[44];
              errormess[constants[19]] = (byte) constants[1];
              errormess[constants[35]] = (byte) constants[71];
              errormess[constants[31]] = (byte) constants[1];
              errormess[constants[47]] = (byte) constants[44];
              errormess[constants[48]] = (byte) constants[1];
              errormess[constants[49]] = (byte) constants[22];
              errormess[constants[45]] = (byte) constants[1];
              errormess[constants[59]] = (byte) constants[20];
              errormess[constants[60]] = (byte) constants[1];
              errormess[constants[61]] = (byte) constants[72];
              errormess[constants[62]] = (byte) constants[1];
              errormess[constants[63]] = (byte) constants[71];
              errormess[constants[64]] = (byte) constants[1];
              errormess[constants[65]] = (byte) constants[41];
              errormess[constants[50]] = (byte) constants[1];
              errormess[constants[73]] = (byte) constants[74];
              errormess[constants[71]] = (byte) constants[1];
              errormess[constants[75]] = (byte) constants[34];
              errormess[constants[76]] = (byte) constants[1];
              errormess[constants[77]] = (byte) constants[72];
              errormess[constants[78]] = (byte) constants[1];
              errormess[constants[79]] = (byte) constants[71];
              errormess[constants[80]] = (byte) constants[1];
              errormess[constants[81]] = (byte) constants[41];
              errormess[constants[82]] = (byte) constants[1];
              errormess[constants[83]] = (byte) constants[32];
              errormess[constants[84]] = (byte) constants[1];
              errormess[constants[85]] = (byte) constants[23];
              errormess[constants[67]] = (byte) constants[1];
              errormess[constants[14]] = (byte) constants[3];
              errormess[constants[54]] = (byte) constants[1];
              errormess[constants[86]] = (byte) constants[32];
              errormess[constants[87]] = (byte) constants[1];
              errormess[constants[51]] = (byte) constants[23];
              // After the dialog the loop runs again, and since authorized is still true that pass
              // reads a status line without sending the handshake.
              Screens.showDialog(StringDecoder.fromPair(errormess));
            }
          } else {
            // On a rejected status the next line is shown as the message; it is null if the server
            // has closed the stream, and how showDialog handles that depends on Screens.
            Screens.showDialog(in.readLine());
          }
        } catch (final Exception er) {
          // Reached by a failed connect, an I/O error, a missing status line or a bad line count;
          // the loop retries after its next pause.
          er.printStackTrace();
          // Built in the same pair layout, with some pairs starting with constants[50].
          final byte[] errormes = new byte[constants[17]];
          errormes[constants[1]] = (byte) constants[1];
          errormes[constants[2]] = (byte) constants[88];
          errormes[constants[4]] = (byte) constants[1];
          errormes[constants[5]] = (byte) constants[72];
          errormes[constants[0]] = (byte) constants[1];
          errormes[constants[10]] = (byte) constants[89];
          errormes[constants[12]] = (byte) constants[1];
          errormes[constants[13]] = (byte) constants[20];
          errormes[constants[15]] = (byte) constants[1];
          errormes[constants[16]] = (byte) constants[39];
          errormes[constants[7]] = (byte) constants[1];
          errormes[constants[24]] = (byte) constants[71];
          errormes[constants[25]] = (byte) constants[1];
          errormes[constants[26]] = (byte) constants[36];
          errormes[constants[28]] = (byte) constants[1];
          errormes[constants[29]] = (byte) constants[72];
          errormes[constants[19]] = (byte) constants[50];
          errormes[constants[35]] = (byte) constants[90];
          errormes[constants[31]] = (byte) constants[1];
          errormes[constants[47]] = (byte) constants[71];
          errormes[constants[48]] = (byte) constants[1];
          errormes[constants[49]] = (byte) constants[42];
          errormes[constants[45]] = (byte) constants[50];
          errormes[constants[59]] = (byte) constants[91];
          errormes[constants[60]] = (byte) constants[1];
          errormes[constants[61]] = (byte) constants[36];
          errormes[constants[62]] = (byte) constants[1];
          errormes[constants[63]] = (byte) constants[71];
          errormes[constants[64]] = (byte) constants[1];
          errormes[constants[65]] = (byte) constants[20];
          errormes[constants[50]] = (byte) constants[50];
          errormes[constants[73]] = (byte) constants[92];
          errormes[constants[71]] = (byte) constants[1];
          errormes[constants[75]] = (byte) constants[37];
          errormes[constants[76]] = (byte) constants[1];
          errormes[constants[77]] = (byte) constants[71];
          errormes[constants[78]] = (byte) constants[1];
          errormes[constants[79]] = (byte) constants[36];
          errormes[constants[80]] = (byte) constants[50];
          errormes[constants[81]] = (byte) constants[93];
          errormes[constants[82]] = (byte) constants[1];
          errormes[constants[83]] = (byte) constants[37];
          errormes[constants[84]] = (byte) constants[1];
          errormes[constants[85]] = (byte) constants[71];
          errormes[constants[67]] = (byte) constants[1];
          errormes[constants[14]] = (byte) constants[41];
          errormes[constants[54]] = (byte) constants[1];
          errormes[constants[86]] = (byte) constants[32];
          errormes[constants[87]] = (byte) constants[1];
          errormes[constants[51]] = (byte) constants[23];
          errormes[constants[52]] = (byte) constants[1];
          errormes[constants[53]] = (byte) constants[3];
          errormes[constants[94]] = (byte) constants[1];
          errormes[constants[55]] = (byte) constants[32];
          errormes[constants[56]] = (byte) constants[1];
          errormes[constants[57]] = (byte) constants[23];
          // Shown for every failure caught here, whatever its cause.
          Screens.showDialog(StringDecoder.fromPair(errormes));
        }
      } catch (final Exception ignored) {
      }
    }
  }

  /**
   * Fills a 95-entry table; each entry comes from literals and string lengths only, so every call
   * yields the same values.
   */
  private static void initConstants() {
    // Index 94 is the highest any builder in this class reads.
    constants = new int[95];
    constants[0] = " ".length() << (" ".length() << " ".length());
    constants[1] = (0x2b ^ 6) & ~(0x56 ^ 0x7b);
    constants[2] = " ".length();
    constants[3] = (0xb6 ^ 0xb9 ^ (0x4a ^ 0x47) << (" ".length() << " ".length())) << " ".length();
    constants[4] = " ".length() << " ".length();
    constants[5] = "   ".length();
    constants[6] = (0x16 ^ 0x33 ^ " ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
    constants[7] = (0x66 ^ 0x63) << " ".length();
    constants[8] = 0x72 ^ 0x27;
    constants[9] = (48 + 150 - 193 + 148 ^ (0x3f ^ 0x1c) << (" ".length() << " ".length()))
        << (" ".length() << " ".length());
    constants[10] = 0xfd ^ 0x88 ^ (0 ^ 7) << (" ".length() << (" ".length() << " ".length()));
    constants[11] = (0x42 ^ 3 ^ (0x66 ^ 0x57) << " ".length()) << " ".length();
    constants[12] = "   ".length() << " ".length();
    constants[13] = 0xac ^ 0xab;
    constants[14] = 0x40 ^ 0x6d;
    constants[15] = " ".length() << "   ".length();
    constants[16] = 0x4c ^ 0x45;
    constants[17] = (0x8e ^ 0xbd ^ (0xa4 ^ 0xa9) << (" ".length() << " ".length())) << "   ".length();
    constants[18] = -" ".length();
    constants[19] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[20] = (7 ^ 0x30) << " ".length();
    constants[21] = (0xf ^ 0x3a) << " ".length() ^ (0x21 ^ 0x14);
    constants[22] = 0x2c ^ 0x5b ^ (0xb8 ^ 0xb3) << " ".length();
    constants[23] = (160 + 29 - 110 + 94 ^ (0x22 ^ 7) << (" ".length() << " ".length())) << " ".length();
    constants[24] = 0xb8 ^ 0xb3;
    constants[25] = "   ".length() << (" ".length() << " ".length());
    constants[26] = 114 + 45 - -9 + 11 ^ (3 ^ 0x5c) << " ".length();
    constants[27] = (0x44 ^ 0x71) << " ".length() ^ (0x4b ^ 0x4e);
    constants[28] = ("   ".length() << (" ".length() << " ".length()) ^ (0x6e ^ 0x65)) << " ".length();
    constants[29] = 0xab ^ 0xa4;
    constants[30] = 0xb2 ^ 0xc5;
    constants[31] = (0xb3 ^ 0xba) << " ".length();
    constants[32] = 0xf ^ 0x6a;
    constants[33] = (151 + 25 - 119 + 120 ^ (0x42 ^ 3) << " ".length()) << " ".length();
    constants[34] = (0x8e ^ 0x83) << "   ".length() ^ (0x73 ^ 0x78);
    constants[35] = 0x4f ^ 0x5e;
    constants[36] = ((0xd9 ^ 0xc0) << " ".length() ^ (0x1d ^ 0x32)) << (" ".length() << " ".length());
    constants[37] = (0x98 ^ 0x83) << (" ".length() << " ".length()) ^ (0x41 ^ 0x44);
    constants[38] = 163 + 143 - 94 + 15 ^ (0x7c ^ 0x3b) << " ".length();
    constants[39] = 0xd3 ^ 0xb4;
    constants[40] = (4 ^ 0x5f ^ (0x8f ^ 0x98) << (" ".length() << " ".length()))
        << (" ".length() << (" ".length() << " ".length()));
    constants[41] = 0xd6 ^ 0xa5;
    constants[42] = " ".length() << (0x49 ^ 0x4c) ^ (0x3d ^ 0x76);
    constants[43] = (8 ^ 0x13) << (" ".length() << " ".length());
    constants[44] = (" ".length() << ("   ".length() << " ".length()) ^ (0x5a ^ 3)) << (" ".length() << " ".length());
    constants[45] = (0x22 ^ 0x29) << " ".length();
    constants[46] = ((5 ^ 0xc) << (" ".length() << (" ".length() << " ".length())) ^ 114 + 157 - 177 + 93)
        << " ".length();
    constants[47] = 0x52 ^ 0x45 ^ " ".length() << (" ".length() << " ".length());
    constants[48] = (14 + 127 - 136 + 126 ^ (0xce ^ 0x8d) << " ".length()) << (" ".length() << " ".length());
    constants[49] = 0x53 ^ 0x46;
    constants[50] = (0xc6 ^ 0xb7 ^ (0x47 ^ 0x78) << " ".length()) << " ".length();
    constants[51] = (0x7d ^ 0x56) << (" ".length() << " ".length()) ^ 150 + 46 - 145 + 106;
    constants[52] = (0xa5 ^ 0xbc) << " ".length();
    constants[53] = (0xf8 ^ 0xa1) << " ".length() ^ 34 + 24 - -8 + 63;
    constants[54] = (0x4b ^ 0x5c) << " ".length();
    constants[55] = 0x67 ^ 0x52;
    constants[56] = (0x7d ^ 0x66) << " ".length();
    constants[57] = 0x84 ^ 0xb3;
    constants[58] = (0x5d ^ 0x52) << "   ".length() ^ (0xc5 ^ 0x84);
    constants[59] = 0x34 ^ 0x23;
    constants[60] = "   ".length() << "   ".length();
    constants[61] = 0x8b ^ 0x92;
    constants[62] = (0x4d ^ 0x40) << " ".length();
    constants[63] = 0x79 ^ 0x62;
    constants[64] = (" ".length() << "   ".length() ^ (0x30 ^ 0x3f)) << (" ".length() << " ".length());
    constants[65] = 0x51 ^ 0x4c;
    constants[66] = 1469 + 1737 - 2299 + 1138 + ((0xb4 ^ 0xbf) << (0xbc ^ 0xbb))
        - (284 + 425 - 455 + 181 << (" ".length() << " ".length()))
        + (309 + 232 - 535 + 399 << (" ".length() << " ".length())) << " ".length();
    constants[67] = ((0x6b ^ 0x7e) << "   ".length() ^ 73 + 98 - 117 + 109) << (" ".length() << " ".length());
    constants[68] = (0xb2 ^ 0xc7 ^ (0x3c ^ 0x31) << "   ".length()) << " ".length();
    constants[69] = (" ".length() << ("   ".length() << " ".length()) ^ (0x6a ^ 0x39))
        << (" ".length() << " ".length());
    constants[70] = -(0x2b ^ 2);
    constants[71] = " ".length() << (8 ^ 0xd);
    constants[72] = (" ".length() << "   ".length() & ~(" ".length() << "   ".length()) ^ (3 ^ 0xe))
        << "   ".length();
    constants[73] = 95 + 13 - -23 + 6 ^ (0x8f ^ 0xc4) << " ".length();
    constants[74] = -((0x28 ^ 0x39) << "   ".length() ^ 137 + 69 - 194 + 139);
    constants[75] = 0x19 ^ 0xe ^ (0xda ^ 0xc1) << " ".length();
    constants[76] = (0x59 ^ 0x48) << " ".length();
    constants[77] = 0x61 ^ 0x42;
    constants[78] = (0x26 ^ 0x2f) << (" ".length() << " ".length());
    constants[79] = 0x33 ^ 0x16;
    constants[80] = (0x51 ^ 0x42) << " ".length();
    constants[81] = (0xae ^ 0xa9) << (" ".length() << " ".length()) ^ (0xa ^ 0x31);
    constants[82] = (0x80 ^ 0x85) << "   ".length();
    constants[83] = 0xaa ^ 0x83;
    constants[84] = (0x43 ^ 0x56) << " ".length();
    constants[85] = 0x6e ^ 0x45;
    constants[86] = 109 + 136 - 219 + 117 ^ (0x53 ^ 0x56) << (0x45 ^ 0x40);
    constants[87] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[88] = (0xd7 ^ 0xba) << " ".length() ^ 126 + 127 - 230 + 122;
    constants[89] = -(0x33 ^ 0x3f);
    constants[90] = -(0x9e ^ 0xa3);
    constants[91] = -(0x60 ^ 0x21);
    constants[92] = -(0x75 ^ 0x5a);
    constants[93] = -(0x47 ^ 0x62);
    constants[94] = ((0x39 ^ 0x7c) << " ".length() ^ 2 + 93 - 0 + 40) << (" ".length() << " ".length());
  }

  /**
   * Loops use !isAtLeast(i, n), which holds while i < n.
   */
  private static boolean isAtLeast(final int i, final int length) {
    return i >= length;
  }

  /**
   * Used on the results of loadRecord, which returns null for every failure.
   */
  private static boolean isNull(final Object a) {
    return a == null;
  }

  private static boolean isNonZero(final int i) {
    return i != 0;
  }

  private static boolean isZero(final int i) {
    return i == 0;
  }

  /**
   * Decides between overwriting record 1 and adding the first record.
   */
  private static boolean isPositive(final int i) {
    return i > 0;
  }

  /**
   * Resets every static field; cinitclone must run again before any method that builds a name or
   * message, because all of them index constants.
   */
  public static void clears() {
    // A running runConnection stops at its next loop check once this is false.
    loaded = false;
    authorized = false;
    // Code that appends to items needs cinitclone to supply a new list first.
    items = null;
    helloSent = false;
    // A runConnection pass still in progress then fails on the next table read, and its catches
    // absorb the resulting exception.
    constants = null;
  }
}
