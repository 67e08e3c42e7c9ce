/*
 * Runs a background loop that repeatedly connects to a fixed server, sends a handshake line, and
 * on a matching reply reads a message block, a list of entries and a delimited item line. The
 * message lines go to Class_Inbox.messages13 and the entries to the shared messages list. The
 * items become new Class_Catalog arrays, after which the catalog is saved, record stores are
 * removed and the screen layout restarts. Static flags carry progress between passes: stopped
 * governs the loop, while handshakeOk and greetingSent record handshake progress. cinitclone must
 * run before pollLoop or run(), since both read the table and list it builds, and clears() nulls
 * them again.
 */
package client;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Each instance carries only a slot number for run(); all polling state is static and shared by
 * every caller of pollLoop.
 */
public class Class_ServerPoller implements Runnable {
   /**
    * Set once by the constructor and passed to Class_SlotLoader.load when run() executes.
    */
   private final int slot;
   /**
    * pollLoop keeps iterating only while this flag is true, because the loop tests !isUnset of it;
    * a successful catalog update reassigns it from the table, and clears() sets it false.
    */
   public static boolean stopped;
   /**
    * Becomes true once a server status line matches the expected text; while it stays false, every
    * new connection sends the handshake line before reading the reply.
    */
   public static boolean handshakeOk;
   /**
    * Trimmed entries from each successful reply are appended here and never removed by this class,
    * so the list grows across passes; clears() drops it entirely.
    */
   public static Class_StringList messages;
   /**
    * While false, every pass shows the title dialog before sleeping; it is reassigned from the
    * table each time the handshake line is written.
    */
   public static boolean greetingSent;
   /**
    * Holds every index, length, byte value, port and flag that run() and pollLoop read, so it must
    * be filled before either runs.
    */
   private static int[] constants;

   static {
      // Registers the class with Static under the number 147 before the static state is built.
      Static.regClass(147);
      cinitclone();
   }

   /**
    * Builds a fresh table and an empty messages list; calling it again after clears() restores the
    * state that method nulls.
    */
   public static void cinitclone() {
      initConstants();
      messages = new Class_StringList();
   }

   /**
    * Package-private, so instances come only from this package; the slot is kept for run().
    */
   Class_ServerPoller(int slot) {
      this.slot = slot;
   }

   @Override
   public final void run() {
      l1: {
         try {
            // Any exception from the load is printed and the labelled block is left, so a failed
            // load does not stop the rest of run().
            Class_SlotLoader.load(this.slot);
            "".length();
         } catch (Exception e) {
            e.printStackTrace();
            break l1;
         }
         "".length();
         if (-" ".length() >= 0) {
            return;
         }
      }
      System.gc();
      // The settings flag is turned into 1 or 0 for isSet, so the media restart happens only while
      // the setting is enabled.
      if (isSet(Class_Settings.getInstance().enabled ? 1 : 0)) {
         Class_Media.getInstance().restart();
      }
      Class_Screen.resume();
      // Assigned after resume(), so this table-derived value replaces whatever the field held
      // before the assignment.
      Class_Screen.isPaused = constants[0] != 0;
   }

   /**
    * Each pass may show the title dialog, then sleeps, connects, and exchanges lines with the
    * server. Exceptions within a pass are printed or ignored and the loop tries again; only
    * throwables escaping every inner handler reach the outer catch, which rethrows them unchecked.
    */
   public static void pollLoop() {
      try {
         "".length();
         if (" ".length() << (" ".length() << " ".length()) == "   ".length()) {
            return;
         }
         // The loop condition is true only while stopped is true; the flag is checked once per
         // pass, before the sleep.
         while (!isUnset(stopped ? 1 : 0)) {
            try {
               // Repeats the title dialog on each pass until a handshake line has been written and
               // greetingSent set from the table.
               if (isUnset(greetingSent ? 1 : 0)) {
                  Class_Screen.showTitleDialog();
               }
               // A fixed 3120 ms pause precedes every connection, including the first; an
               // interrupt thrown here skips the failure handler and is caught by the per-pass
               // catch, which just starts the next pass.
               Thread.sleep(3120L);
               // Text is stored as UTF-16BE bytes
               byte[] hostBytes = new byte[constants[1]];
               hostBytes[constants[0]] = (byte) constants[0];
               hostBytes[constants[2]] = (byte) constants[3];
               hostBytes[constants[4]] = (byte) constants[0];
               hostBytes[constants[5]] = (byte) constants[6];
               hostBytes[constants[7]] = (byte) constants[0];
               hostBytes[constants[8]] = (byte) constants[9];
               hostBytes[constants[10]] = (byte) constants[0];
               hostBytes[constants[11]] = (byte) constants[12];
               hostBytes[constants[13]] = (byte) constants[0];
               hostBytes[constants[14]] = (byte) constants[15];
               hostBytes[constants[16]] = (byte) constants[0];
               hostBytes[constants[17]] = (byte) constants[18];
               hostBytes[constants[19]] = (byte) constants[0];
               hostBytes[constants[20]] = (byte) constants[21];
               hostBytes[constants[22]] = (byte) constants[0];
               hostBytes[constants[23]] = (byte) constants[12];
               hostBytes[constants[24]] = (byte) constants[0];
               hostBytes[constants[25]] = (byte) constants[21];
               hostBytes[constants[26]] = (byte) constants[0];
               hostBytes[constants[27]] = (byte) constants[28];
               hostBytes[constants[29]] = (byte) constants[0];
               hostBytes[constants[30]] = (byte) constants[31];
               hostBytes[constants[32]] = (byte) constants[0];
               hostBytes[constants[33]] = (byte) constants[12];
               hostBytes[constants[34]] = (byte) constants[0];
               hostBytes[constants[35]] = (byte) constants[6];
               hostBytes[constants[36]] = (byte) constants[0];
               hostBytes[constants[37]] = (byte) constants[9];
               hostBytes[constants[38]] = (byte) constants[0];
               hostBytes[constants[39]] = (byte) constants[3];
               // The host name is built byte by byte from the table and decoded by
               // Class_TextCodec, so its length and content depend entirely on the table.
               String host = Class_TextCodec.decode(hostBytes);
               // The port number also comes from the table.
               int port = constants[40];
               try {
                  // Holds the first throwable from the socket block, so that a later failure while
                  // closing can be attached to it as suppressed rather than replacing it.
                  Throwable e = null;
                  String line = null;
                  try {
                     // If connect throws, e is still null, so the outer catch records that
                     // exception as the one to rethrow.
                     Socket socket = Class_Network.connect(host, port);
                     l2: {
                        try {
                           OutputStream outputStream = socket.getOutputStream();
                           // Autoflush is set from the table; without autoflush, the handshake
                           // line would stay buffered while readLine waits for the server's reply.
                           PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                 StandardCharsets.UTF_8), constants[2] != 0);
                           InputStream inputStream = socket.getInputStream();
                           BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                 StandardCharsets.UTF_8));
                           // Once handshakeOk is true, later connections skip this line and go
                           // straight to reading the status.
                           if (isUnset(handshakeOk ? 1 : 0)) {
                              writer.println(Class_Protocol.handshake);
                              greetingSent = constants[2] != 0;
                           }
                           // readLine returns null at end of stream, and trim() on null throws
                           // NullPointerException, which closes the socket and ends in the failure
                           // handler.
                           String status = reader.readLine().trim();
                           byte[] okBytes = new byte[constants[4]];
                           okBytes[constants[0]] = (byte) constants[0];
                           okBytes[constants[2]] = (byte) constants[3];
                           // Compares the status with a short text decoded from two table bytes;
                           // the result decides both this pass's branch and whether later
                           // connections resend the handshake.
                           handshakeOk = status.equals(Class_TextCodec.decode(okBytes));
                           if (isSet(handshakeOk ? 1 : 0)) {
                              // A matching reply continues, in order: a header line, a count line,
                              // that many body lines, a footer line, the item line and the list
                              // line. Each readLine consumes exactly one of them.
                              String header = reader.readLine();
                              // A non-numeric count throws NumberFormatException before anything
                              // is stored; a count of zero or less reads no body lines at all.
                              int lineCount = Integer.parseInt(reader.readLine());
                              StringBuffer body = new StringBuffer();
                              int lineIndex = constants[0];
                              "".length();
                              if (" ".length() == 0) {
                                 return;
                              }
                              // Each body line is followed by a separator decoded from the table,
                              // so lines "a" and "b" give a+sep+b+sep. A null line from a closed
                              // stream is appended as the four characters "null".
                              for (; !isAtLeast(lineIndex, lineCount); lineIndex++) {
                                 StringBuffer appended = body.append(reader.readLine());
                                 byte[] separatorBytes = new byte[constants[4]];
                                 separatorBytes[constants[0]] = (byte) constants[0];
                                 separatorBytes[constants[2]] = (byte) constants[16];
                                 appended.append(Class_TextCodec.decode(separatorBytes));
                                 "".length();
                              }
                              String footer = reader.readLine();
                              // Header, body and footer are added before any item parsing, so they
                              // remain in the inbox even when the catalog update fails later.
                              Class_Inbox.messages13.addElement(header);
                              Class_Inbox.messages13.addElement(body.toString());
                              Class_Inbox.messages13.addElement(footer);
                              // The item line arrives before the list line, even though the list
                              // is processed first below.
                              String itemData = reader.readLine();
                              String listData = reader.readLine();
                              byte[] delimiterBytes = new byte[constants[4]];
                              delimiterBytes[constants[0]] = (byte) constants[0];
                              delimiterBytes[constants[2]] = (byte) constants[41];
                              // Splits the list line on a delimiter decoded from the table; each
                              // piece is trimmed and appended to messages.
                              String[] entries = Class_StringUtil.split(listData, Class_TextCodec.decode(delimiterBytes));
                              int j = constants[0];
                              "".length();
                              if (" ".length() << " ".length() > " ".length() << " ".length()) {
                                 return;
                              }
                              for (; !isAtLeast(j, entries.length); j++) {
                                 messages.addElement(entries[j].trim());
                              }
                              // Cleared before the catalog update, whether that update then
                              // succeeds or fails.
                              Class_Screen.dialog = null;
                              try {
                                 byte[] itemDelimiterBytes = new byte[constants[4]];
                                 itemDelimiterBytes[constants[0]] = (byte) constants[0];
                                 itemDelimiterBytes[constants[2]] = (byte) constants[41];
                                 // Uses the same delimiter bytes as the list line to cut the item
                                 // line into records.
                                 String[] items = Class_StringUtil.split(itemData, Class_TextCodec.decode(itemDelimiterBytes));
                                 // All five catalog arrays are filled as new ones sized to
                                 // items.length and replace the old ones only once every item
                                 // has parsed. If parsing fails partway, the old ones stay as
                                 // they were, and saveData() is not reached.
                                 String[] newItemNames = new String[items.length];
                                 String[] newItemLabels = new String[items.length];
                                 short[] newItemFlags = new short[items.length];
                                 byte[] newItemTypes = new byte[items.length];
                                 int[] newItemIds = new int[items.length];
                                 // Serves as the item index and also becomes each item's stored
                                 // id.
                                 int itemIndex = constants[0];
                                 "".length();
                                 if ("   ".length() < 0) {
                                    return;
                                 }
                                 for (; !isAtLeast(itemIndex, items.length); itemIndex++) {
                                    // Each record is trimmed and then split on its own field
                                    // separator. A record with too few fields throws
                                    // ArrayIndexOutOfBoundsException, and a value that is
                                    // non-numeric or out of range for short or byte throws
                                    // NumberFormatException.
                                    String item = items[itemIndex].trim();
                                    byte[] fieldSeparatorBytes = new byte[constants[4]];
                                    fieldSeparatorBytes[constants[0]] = (byte) constants[0];
                                    fieldSeparatorBytes[constants[2]] = (byte) constants[42];
                                    String[] fields = Class_StringUtil.split(item, Class_TextCodec.decode(fieldSeparatorBytes));
                                    newItemNames[itemIndex] = fields[constants[0]];
                                    newItemLabels[itemIndex] = fields[constants[2]];
                                    newItemFlags[itemIndex] = Short.parseShort(fields[constants[4]]);
                                    newItemTypes[itemIndex] = Byte.parseByte(fields[constants[5]]);
                                    // The id is the item's position in the line rather than a
                                    // parsed field; for example, the third record gets id 2.
                                    newItemIds[itemIndex] = itemIndex;
                                 }
                                 // All arrays are assigned before saveData() runs, so the save
                                 // sees the new catalog.
                                 Class_Catalog.itemNames = newItemNames;
                                 Class_Catalog.itemLabels = newItemLabels;
                                 Class_Catalog.itemFlags = newItemFlags;
                                 Class_Catalog.itemTypes = newItemTypes;
                                 Class_Catalog.itemIds = newItemIds;
                                 // Failures in saveData() and the calls after it also go to the
                                 // catch below, but by then the new arrays are already in place.
                                 Class_Catalog.saveData();
                                 Class_RecordStores.removeAllStores();
                                 Class_Screen.initLayout();
                                 Class_Screen.screenTransition.start();
                                 // Reassigned from the table; because the loop runs only while
                                 // this flag is true, this value decides whether polling goes on
                                 // after a successful update.
                                 stopped = constants[0] != 0;
                              } catch (Exception e1) {
                                 // Builds a message from the table and shows it with showWait,
                                 // then leaves the block so the socket is closed.
                                 byte[] errorBytes = new byte[constants[6]];
                                 errorBytes[constants[0]] = (byte) constants[0];
                                 errorBytes[constants[2]] = (byte) constants[43];
                                 errorBytes[constants[4]] = (byte) constants[1];
                                 errorBytes[constants[5]] = (byte) constants[44];
                                 errorBytes[constants[7]] = (byte) constants[0];
                                 errorBytes[constants[8]] = (byte) constants[45];
                                 errorBytes[constants[10]] = (byte) constants[0];
                                 errorBytes[constants[11]] = (byte) constants[46];
                                 errorBytes[constants[13]] = (byte) constants[0];
                                 errorBytes[constants[14]] = (byte) constants[47];
                                 errorBytes[constants[16]] = (byte) constants[0];
                                 errorBytes[constants[17]] = (byte) constants[48];
                                 errorBytes[constants[19]] = (byte) constants[0];
                                 errorBytes[constants[20]] = (byte) constants[49];
                                 errorBytes[constants[22]] = (byte) constants[0];
                                 errorBytes[constants[23]] = (byte) constants[50];
                                 errorBytes[constants[24]] = (byte) constants[0];
                                 errorBytes[constants[25]] = (byte) constants[46];
                                 errorBytes[constants[26]] = (byte) constants[0];
                                 errorBytes[constants[27]] = (byte) constants[50];
                                 errorBytes[constants[29]] = (byte) constants[0];
                                 errorBytes[constants[30]] = (byte) constants[49];
                                 errorBytes[constants[32]] = (byte) constants[0];
                                 errorBytes[constants[33]] = (byte) constants[51];
                                 errorBytes[constants[34]] = (byte) constants[0];
                                 errorBytes[constants[35]] = (byte) constants[52];
                                 errorBytes[constants[36]] = (byte) constants[0];
                                 errorBytes[constants[37]] = (byte) constants[46];
                                 errorBytes[constants[38]] = (byte) constants[0];
                                 errorBytes[constants[39]] = (byte) constants[53];
                                 errorBytes[constants[1]] = (byte) constants[0];
                                 errorBytes[constants[54]] = (byte) constants[55];
                                 errorBytes[constants[46]] = (byte) constants[0];
                                 errorBytes[constants[56]] = (byte) constants[57];
                                 errorBytes[constants[58]] = (byte) constants[0];
                                 errorBytes[constants[59]] = (byte) constants[52];
                                 errorBytes[constants[60]] = (byte) constants[0];
                                 errorBytes[constants[61]] = (byte) constants[46];
                                 errorBytes[constants[62]] = (byte) constants[0];
                                 errorBytes[constants[63]] = (byte) constants[53];
                                 errorBytes[constants[64]] = (byte) constants[0];
                                 errorBytes[constants[65]] = (byte) constants[66];
                                 errorBytes[constants[67]] = (byte) constants[0];
                                 errorBytes[constants[68]] = (byte) constants[69];
                                 errorBytes[constants[41]] = (byte) constants[0];
                                 errorBytes[constants[70]] = (byte) constants[71];
                                 errorBytes[constants[12]] = (byte) constants[0];
                                 errorBytes[constants[72]] = (byte) constants[66];
                                 errorBytes[constants[73]] = (byte) constants[0];
                                 errorBytes[constants[3]] = (byte) constants[69];
                                 Class_Screen.showWait(Class_TextCodec.decode(errorBytes));
                                 "".length();
                                 if (" ".length() << " ".length() != " ".length() << " ".length()) {
                                    return;
                                 }
                                 // Leaves the labelled block, so the socket is closed below and
                                 // the loop retries. The old catalog arrays stay in place.
                                 break l2;
                              }
                              "".length();
                              if (" ".length() == 0) {
                                 return;
                              }
                           } else {
                              // On a mismatch, the next line from the server is shown as the wait
                              // text; handshakeOk is now false, so the next connection sends the
                              // handshake again.
                              Class_Screen.showWait(reader.readLine());
                           }
                        } catch (Throwable e1) {
                           // Records the failure, closes the socket, and rethrows, so the
                           // connection is not left open when reading or parsing throws.
                           e = e1;
                           if (notNull(socket)) {
                              socket.close();
                           }
                           throw e;
                        }
                     }
                     // The normal path closes the socket here, then continue starts the next pass
                     // with a new connection.
                     if (notNull(socket)) {
                        socket.close();
                        "".length();
                        if (" ".length() >= " ".length() << " ".length()) {
                           return;
                        }
                     }
                     continue;
                  } catch (Throwable e1) {
                     // When e is still null, as after a failed connect or a failed close on the
                     // normal path, this throwable becomes the one rethrown.
                     if (isNull(e)) {
                        e = e1;
                        "".length();
                        if ((((0x1e ^ 0xd) << " ".length() ^ (0x69 ^ 0x1a))
                              & (172 + 7 - -18 + 16 ^ " ".length() << (0x1b ^ 0x1c) ^ -" ".length()))
                              >= " ".length() << " ".length()) {
                           return;
                        }
                     } else if (differs(e, e1)) {
                        e.addSuppressed(e1);
                     }
                     throw e;
                  }
               } catch (Exception e) {
                  // Prints the trace and shows a failure text built from the table; the pass then
                  // ends and the next one starts after the usual pause.
                  e.printStackTrace();
                  byte[] failureBytes = new byte[constants[28]];
                  failureBytes[constants[0]] = (byte) constants[0];
                  failureBytes[constants[2]] = (byte) constants[74];
                  failureBytes[constants[4]] = (byte) constants[0];
                  failureBytes[constants[5]] = (byte) constants[52];
                  failureBytes[constants[7]] = (byte) constants[0];
                  failureBytes[constants[8]] = (byte) constants[75];
                  failureBytes[constants[10]] = (byte) constants[0];
                  failureBytes[constants[11]] = (byte) constants[51];
                  failureBytes[constants[13]] = (byte) constants[0];
                  failureBytes[constants[14]] = (byte) constants[76];
                  failureBytes[constants[16]] = (byte) constants[0];
                  failureBytes[constants[17]] = (byte) constants[46];
                  failureBytes[constants[19]] = (byte) constants[0];
                  failureBytes[constants[20]] = (byte) constants[77];
                  failureBytes[constants[22]] = (byte) constants[0];
                  failureBytes[constants[23]] = (byte) constants[52];
                  failureBytes[constants[24]] = (byte) constants[1];
                  failureBytes[constants[25]] = (byte) constants[78];
                  failureBytes[constants[26]] = (byte) constants[0];
                  failureBytes[constants[27]] = (byte) constants[46];
                  failureBytes[constants[29]] = (byte) constants[0];
                  failureBytes[constants[30]] = (byte) constants[79];
                  failureBytes[constants[32]] = (byte) constants[1];
                  failureBytes[constants[33]] = (byte) constants[80];
                  failureBytes[constants[34]] = (byte) constants[0];
                  failureBytes[constants[35]] = (byte) constants[77];
                  failureBytes[constants[36]] = (byte) constants[0];
                  failureBytes[constants[37]] = (byte) constants[46];
                  failureBytes[constants[38]] = (byte) constants[0];
                  failureBytes[constants[39]] = (byte) constants[51];
                  failureBytes[constants[1]] = (byte) constants[1];
                  failureBytes[constants[54]] = (byte) constants[81];
                  failureBytes[constants[46]] = (byte) constants[0];
                  failureBytes[constants[56]] = (byte) constants[45];
                  failureBytes[constants[58]] = (byte) constants[0];
                  failureBytes[constants[59]] = (byte) constants[46];
                  failureBytes[constants[60]] = (byte) constants[0];
                  failureBytes[constants[61]] = (byte) constants[77];
                  failureBytes[constants[62]] = (byte) constants[1];
                  failureBytes[constants[63]] = (byte) constants[82];
                  failureBytes[constants[64]] = (byte) constants[0];
                  failureBytes[constants[65]] = (byte) constants[45];
                  failureBytes[constants[67]] = (byte) constants[0];
                  failureBytes[constants[68]] = (byte) constants[46];
                  failureBytes[constants[41]] = (byte) constants[0];
                  failureBytes[constants[70]] = (byte) constants[53];
                  failureBytes[constants[12]] = (byte) constants[0];
                  failureBytes[constants[72]] = (byte) constants[66];
                  failureBytes[constants[73]] = (byte) constants[0];
                  failureBytes[constants[3]] = (byte) constants[69];
                  failureBytes[constants[6]] = (byte) constants[0];
                  failureBytes[constants[9]] = (byte) constants[71];
                  failureBytes[constants[83]] = (byte) constants[0];
                  failureBytes[constants[15]] = (byte) constants[66];
                  failureBytes[constants[18]] = (byte) constants[0];
                  failureBytes[constants[21]] = (byte) constants[69];
                  Class_Screen.showWait(Class_TextCodec.decode(failureBytes));
               }
            } catch (Exception e) {
               // Catches anything from the pass not handled above, including an interrupted sleep
               // or a failure inside the failure handler, and moves on to the next pass.
               continue;
            }
            "".length();
            if (-" ".length() > " ".length()) {
               return;
            }
         }
      } catch (Throwable thrown) {
         // Only throwables that are not Exceptions get this far; they are rethrown unchanged
         // rather than wrapped.
         throw sneakyThrow(thrown);
      }
   }

   // Lookup table of obfuscated integer constants
   private static void initConstants() {
      // Each of the 84 entries is computed from fixed bit arithmetic whenever cinitclone runs, so
      // the values are the same on every call.
      constants = new int[84];
      constants[0] = (0x95 ^ 0x9e ^ (0x6d ^ 0x44) << " ".length())
            & (49 + 108 - 85 + 145 ^ " ".length() << (0x6c ^ 0x6b) ^ -" ".length());
      constants[1] = ((0x5e ^ 0x4f) << "   ".length() ^ 87 + 119 - 157 + 86) << " ".length();
      constants[2] = " ".length();
      constants[3] = 88 + 58 - -10 + 5 ^ (0x50 ^ 0x59) << (" ".length() << (" ".length() << " ".length()));
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = (47 + 33 - -115 + 28 ^ (0x60 ^ 3) << " ".length()) << " ".length();
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = (0x7b ^ 0x40) << " ".length() ^ (0x2f ^ 0x5c);
      constants[9] = 0xa6 ^ 0x95;
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0x9c ^ 0x9b;
      constants[12] = (0x81 ^ 0x96) << " ".length();
      constants[13] = " ".length() << "   ".length();
      constants[14] = 0xba ^ 0xb3;
      constants[15] = (0x60 ^ 0x6b) << (" ".length() << (" ".length() << " ".length())) ^ 95 + 30 - 57 + 65;
      constants[16] = ((0xc4 ^ 0x83) << " ".length() ^ 135 + 125 - 173 + 52) << " ".length();
      constants[17] = 0x48 ^ 0x43;
      constants[18] = (80 + 78 - 131 + 100 ^ (0xad ^ 0xb4) << (" ".length() << " ".length())) << " ".length();
      constants[19] = "   ".length() << (" ".length() << " ".length());
      constants[20] = 0x66 ^ 0x6b;
      constants[21] = (0x1b ^ 0x54) << " ".length() ^ 74 + 155 - 174 + 114;
      constants[22] = (0x77 ^ 0x70) << " ".length();
      constants[23] = 0x4d ^ 0x42;
      constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[25] = 0x10 ^ 1;
      constants[26] = (0x19 ^ 0x10) << " ".length();
      constants[27] = 0x61 ^ 0x28 ^ (0x3f ^ 0x12) << " ".length();
      constants[28] = ((0xa1 ^ 0x8c) << (" ".length() << " ".length()) ^ 53 + 169 - 57 + 14) << "   ".length();
      constants[29] = (0x18 ^ 0x1d) << (" ".length() << " ".length());
      constants[30] = 0x53 ^ 0x46;
      constants[31] = 0x3d ^ 4;
      constants[32] = (0x94 ^ 0x9f) << " ".length();
      constants[33] = 0x68 ^ 0x27 ^ (0x4f ^ 0x44) << "   ".length();
      constants[34] = "   ".length() << "   ".length();
      constants[35] = 0x50 ^ 0x49;
      constants[36] = (0 ^ 0xd) << " ".length();
      constants[37] = 0x4d ^ 0x56;
      constants[38] = ((0x8b ^ 0x98) << " ".length() ^ (0x93 ^ 0xb2)) << (" ".length() << " ".length());
      constants[39] = 0x3f ^ 0x22;
      constants[40] = (311 + 503 - 112 + 167 << " ".length()) + (26 + 119 - -13 + 429) - (1508 + 432 - 1472 + 1167)
            + (527 + 602 - 950 + 2464) << " ".length();
      constants[41] = (6 ^ 0x45 ^ (0x66 ^ 0x6f) << "   ".length()) << (" ".length() << " ".length());
      constants[42] = (0x2c ^ 0x31) << " ".length();
      constants[43] = ((0x9a ^ 0xb3) << " ".length() ^ (0xf1 ^ 0xb0)) << (" ".length() << " ".length());
      constants[44] = -(0xaa ^ 0x83);
      constants[45] = 30 + 96 - 38 + 121 ^ (0x64 ^ 0x73) << "   ".length();
      constants[46] = " ".length() << (19 + 136 - 142 + 164 ^ (0x95 ^ 0xb8) << (" ".length() << " ".length()));
      constants[47] = (0xac ^ 0xb7) << (" ".length() << " ".length());
      constants[48] = 0xe ^ 0x61;
      constants[49] = (0x70 ^ 3) << " ".length() ^ 24 + 126 - 39 + 24;
      constants[50] = ((5 ^ 0x2c) << " ".length() ^ (0x59 ^ 0x12)) << (" ".length() << " ".length());
      constants[51] = (0x1f ^ 0x12 ^ (0xb1 ^ 0xac) << " ".length()) << " ".length();
      constants[52] = (0x1b ^ 0x16) << "   ".length();
      constants[53] = 0x79 ^ 0xa;
      constants[54] = 0x35 ^ 0x2a;
      constants[55] = -(0xd8 ^ 0xc7);
      constants[56] = 0xbf ^ 0x9e;
      constants[57] = 0x41 ^ 0x22;
      constants[58] = (0xd0 ^ 0xc1) << " ".length();
      constants[59] = 0xe1 ^ 0xc2;
      constants[60] = (0xc1 ^ 0xba ^ (0x67 ^ 0x5e) << " ".length()) << (" ".length() << " ".length());
      constants[61] = (0x65 ^ 0x4c) << " ".length() ^ (0x66 ^ 0x11);
      constants[62] = (10 + 176 - 115 + 112 ^ (0x25 ^ 0xc) << (" ".length() << " ".length())) << " ".length();
      constants[63] = 62 + 121 - 100 + 88 ^ (0x98 ^ 0xbb) << (" ".length() << " ".length());
      constants[64] = (0xe2 ^ 0xbd ^ (0x27 ^ 0xa) << " ".length()) << "   ".length();
      constants[65] = 0xae ^ 0x87;
      constants[66] = 0x1c ^ 0x79;
      constants[67] = (0xd0 ^ 0xc5) << " ".length();
      constants[68] = 0xba ^ 0x91;
      constants[69] = (4 ^ 0x3d) << " ".length();
      constants[70] = 2 ^ 0x2f;
      constants[71] = (0x55 ^ 0x6e) << " ".length();
      constants[72] = 4 + 128 - -91 + 10 ^ (0xcb ^ 0xa8) << " ".length();
      constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[74] = 15 + 115 - 29 + 124 ^ (0xc3 ^ 0x96) << " ".length();
      constants[75] = -(0x23 ^ 0x2f);
      constants[76] = (0xa7 ^ 0xb0) << " ".length() ^ (0x7d ^ 0x34);
      constants[77] = (0x76 ^ 0x6b) << (" ".length() << " ".length());
      constants[78] = -((0xbd ^ 0xba) << "   ".length() ^ (3 ^ 6));
      constants[79] = 0xd9 ^ 0x82 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[80] = -(0xa9 ^ 0x82 ^ (0x60 ^ 0x55) << " ".length());
      constants[81] = -(0x10 ^ 0x15 ^ (0x86 ^ 0x93) << " ".length());
      constants[82] = -((0x44 ^ 0x19) << " ".length() ^ 20 + 105 - 3 + 37);
      constants[83] = (0x4e ^ 0xb ^ (0x69 ^ 0x60) << "   ".length()) << (" ".length() << " ".length());
   }

   /**
    * Callers use !isAtLeast(i, n) as the loop guard, which is equivalent to i < n.
    */
   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   /**
    * Compares references rather than using equals, which is what the suppression check needs.
    */
   private static boolean differs(Object first, Object second) {
      return first != second;
   }

   private static boolean notNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   /**
    * Callers convert booleans to 1 or 0 before calling, so any non-zero value counts as set.
    */
   private static boolean isSet(int value) {
      return value != 0;
   }

   private static boolean isUnset(int value) {
      return value == 0;
   }

   /**
    * Resets every static field. Until cinitclone runs again, run() fails when it reads the null
    * table, and with stopped false the pollLoop loop does not start.
    */
   public static void clears() {
      stopped = false;
      handshakeOk = false;
      messages = null;
      greetingSent = false;
      constants = null;
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The type parameter is inferred as RuntimeException at the call site, and the cast is
      // unchecked and erased, so the original throwable passes through unchanged and no value is
      // ever returned.
      throw (T) thrown;
   }
}
