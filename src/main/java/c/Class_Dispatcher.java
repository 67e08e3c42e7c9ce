/*
 * Keeps a server connection loop and an outgoing packet loop for the app. Each Class_Dispatcher
 * instance, run on its own thread, empties its session's pending packet list through
 * Class_Session.sendFrom for as long as the session stays ready. The static connect method polls a
 * fixed host and port about every three seconds. It sends the configured server address until the
 * reply is accepted, then stores the returned title, body and footer in Class_Inbox. It also loads
 * the message list and replaces the Class_Records arrays, after which it rebuilds the screens and
 * ends the loop. All static state depends on cinitclone having built the constants table.
 */
package c;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Class_Dispatcher implements Runnable {
   /**
    * The session whose pending list this instance drains and whose ready and encrypted flags
    * control run; it is fixed at construction.
    */
   final Class_Session session;
   /**
    * Keeps connect polling while true; it is cleared after a successful records update and by
    * clears.
    */
   public static boolean running;
   /**
    * Set on every reply from the status line. While it is false, each connection first sends
    * Class_Config.serverAddress.
    */
   public static boolean authenticated;
   /**
    * Trimmed message strings taken from the server's message line; they are appended and never
    * removed here, so repeated successful exchanges add to the same list.
    */
   public static Class_ItemList messages;
   /**
    * Starts false. Once a request has been sent it turns true, and connect stops showing the
    * default notice before each attempt.
    */
   public static boolean pending;
   /**
    * Lookup table of 84 ints used throughout as array indices, array sizes and byte values. It is
    * null until initConstants runs and again after clears.
    */
   private static int[] constants;

   static {
      // Passes 109 to Static.regClass before the statics are initialised, so the class is set up
      // as soon as it is first loaded.
      Static.regClass(109);
      cinitclone();
   }

   /**
    * Builds the constants table, then a fresh messages list. Calling this after clears restores
    * what connect needs, because clears sets both to null.
    */
   public static void cinitclone() {
      initConstants();
      messages = new Class_ItemList();
   }

   /**
    * Gives the session a fresh, empty pending list, so run starts with no queued packets left over
    * from any earlier list.
    */
   public Class_Dispatcher(Class_Session session) {
      this.session = session;
      Class_Session.setPending(session, new Class_ItemList());
   }

   /**
    * Runs the sending loop on the calling thread. It returns only when the session's ready flag is
    * false at the top of a pass.
    */
   @Override
   public final void run() {
      "".length();
      if("   ".length() < ((" ".length() << " ".length() ^ (0x4e ^ 0xf)) & ((0x7c ^ 0x6f) << " ".length() ^ (0x71 ^ 0x14) ^ -" ".length()))) {
         return;
      }

      // The ready flag is re-read on every pass, so another thread can stop the loop by clearing
      // it; the loop exits only after finishing the current pass.
      while(!isZero(this.session.ready ? 1 : 0)) {
         // an interrupted sleep only ends this pass, the loop goes on
         waiting: {
            try {
               // Queued packets are sent only while the session is encrypted. Otherwise they stay
               // in the pending list and wait for a later pass.
               if(isNonZero(this.session.encrypted ? 1 : 0)) {
                  "".length();
                  if(" ".length() << (" ".length() << " ".length()) < " ".length() << (" ".length() << " ".length())) {
                     return;
                  }

                  // Drains until the list is empty. A packet added by another thread during the
                  // drain is sent in the same pass.
                  while(!isNotPositive(Class_Session.getPending(this.session).size())) {
                     // The read and the removal use the same index, so each step removes exactly
                     // the packet it has just taken before sending it.
                     Class_Packet packet = (Class_Packet)Class_Session.getPending(this.session).elementAt(constants[0]);
                     Class_Session.getPending(this.session).removeElementAt(constants[0]);
                     // If sendFrom throws, the packet has already been removed from the list. The
                     // exception is printed by the outer catch, and the loop goes on with the next
                     // pass.
                     Class_Session.sendFrom(this.session, packet);
                  }
               }

               try {
                  // The one-millisecond sleep keeps the loop from spinning at full speed while it
                  // waits for packets or for the encrypted flag.
                  Thread.sleep(1L);
               } catch (InterruptedException interrupted) {
                  // Leaving the labelled block skips the rest of the pass body; control reaches
                  // the loop test as it would after a normal pass.
                  break waiting;
               }

               "".length();
               if("   ".length() != "   ".length()) {
                  return;
               }
               continue;
            } catch (Exception exception) {
               // Any exception from the queue or from sending is printed and does not end the
               // loop; the next pass re-checks ready.
               exception.printStackTrace();
               continue;
            }
         }

         "".length();
         if(" ".length() != " ".length()) {
            return;
         }
      }
   }

   /**
    * Polls the server until running is false: it waits, connects, sends a request if not yet
    * authenticated, and handles one reply per connection. Every failure shows a notice and leads
    * to another attempt. Any throwable that escapes is passed on unchecked through rethrow.
    */
   public static void connect() {
      try {
         "".length();
         if(" ".length() << (" ".length() << " ".length()) == 0) {
            return;
         }

         // Because running is read only here, a success that sets it false ends polling once the
         // current connection has been closed.
         while(!isZero(running?1:0)) {
            try {
               // The default notice is shown only before the first request has been sent; later
               // attempts stay silent.
               if(isZero(pending?1:0)) {
                  Class_Ui.showDefaultNotice();
               }

               // The wait comes before the first connection too, so even the first attempt starts
               // about 3.12 seconds after connect is called.
               Thread.sleep(3120L);
               // The host name is built from the constants table on every attempt and turned into
               // a string by Class_Strings.bytesToString.
               byte[] hostBytes = new byte[constants[1]];
               hostBytes[constants[0]] = (byte)constants[0];
               hostBytes[constants[2]] = (byte)constants[3];
               hostBytes[constants[4]] = (byte)constants[0];
               hostBytes[constants[5]] = (byte)constants[6];
               hostBytes[constants[7]] = (byte)constants[0];
               hostBytes[constants[8]] = (byte)constants[9];
               hostBytes[constants[10]] = (byte)constants[0];
               hostBytes[constants[11]] = (byte)constants[12];
               hostBytes[constants[13]] = (byte)constants[0];
               hostBytes[constants[14]] = (byte)constants[15];
               hostBytes[constants[16]] = (byte)constants[0];
               hostBytes[constants[17]] = (byte)constants[18];
               hostBytes[constants[19]] = (byte)constants[0];
               hostBytes[constants[20]] = (byte)constants[21];
               hostBytes[constants[22]] = (byte)constants[0];
               hostBytes[constants[23]] = (byte)constants[12];
               hostBytes[constants[24]] = (byte)constants[0];
               hostBytes[constants[25]] = (byte)constants[21];
               hostBytes[constants[26]] = (byte)constants[0];
               hostBytes[constants[27]] = (byte)constants[28];
               hostBytes[constants[29]] = (byte)constants[0];
               hostBytes[constants[30]] = (byte)constants[31];
               hostBytes[constants[32]] = (byte)constants[0];
               hostBytes[constants[33]] = (byte)constants[12];
               hostBytes[constants[34]] = (byte)constants[0];
               hostBytes[constants[35]] = (byte)constants[6];
               hostBytes[constants[36]] = (byte)constants[0];
               hostBytes[constants[37]] = (byte)constants[9];
               hostBytes[constants[38]] = (byte)constants[0];
               hostBytes[constants[39]] = (byte)constants[3];
               String host = Class_Strings.bytesToString(hostBytes);
               // The port also comes from the constants table and is the same on every attempt.
               int port = constants[40];

               try {
                  // error and the catch blocks below follow the try-with-resources pattern: a
                  // failure while the socket is open is recorded, the socket is closed, and a
                  // later failure from closing is attached as suppressed.
                  Throwable error = null;
                  Object resource = null;

                  try {
                     // If openSocket throws, error is still null, so the outer catch records that
                     // failure and rethrows it to the notice handler.
                     Socket socket = Class_Net.openSocket(host, port);

                     exchange: {
                        try {
                           OutputStream output = socket.getOutputStream();
                           // constants[2] is " ".length(), which is 1, so the writer flushes on
                           // each println and the request line goes out at once.
                           PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0);
                           InputStream input = socket.getInputStream();
                           BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                           // The server address is sent only until a reply has been accepted.
                           // After that, a new connection just reads whatever the server sends.
                           if(isZero(authenticated?1:0)) {
                              writer.println(Class_Config.serverAddress);
                              // Set right after the request line is written, so the default notice
                              // stops even if the reply then fails.
                              pending = constants[2] != 0;
                           }

                           // If the server closes without a line, readLine returns null and trim
                           // throws; the socket is closed and the failure notice is shown.
                           String status = reader.readLine().trim();
                           byte[] statusBytes = new byte[constants[4]];
                           statusBytes[constants[0]] = (byte)constants[0];
                           statusBytes[constants[2]] = (byte)constants[3];
                           // The trimmed status line must exactly match a two-byte string from the
                           // constants table. Any other line clears authenticated and leads to the
                           // else branch.
                           authenticated = status.equals(Class_Strings.bytesToString(statusBytes));
                           if(isNonZero(authenticated?1:0)) {
                              String title = reader.readLine();
                              // The third line must be a decimal count. A non-numeric line throws
                              // NumberFormatException, which ends this connection with the failure
                              // notice and not the records notice.
                              int lineCount = Integer.parseInt(reader.readLine());
                              StringBuffer body = new StringBuffer();
                              int lineIndex = constants[0];
                              "".length();
                              if(null != null) {
                                 return;
                              }

                              // Reads exactly lineCount lines. A count of 0 gives an empty body,
                              // and a negative count also reads nothing.
                              for(; !isAtLeast(lineIndex, lineCount); lineIndex++) {
                                 StringBuffer appended = body.append(reader.readLine());
                                 byte[] suffixBytes = new byte[constants[4]];
                                 suffixBytes[constants[0]] = (byte)constants[0];
                                 suffixBytes[constants[2]] = (byte)constants[16];
                                 // Each body line is followed by the same two-byte suffix, so for
                                 // example a count of 2 gives line1, suffix, line2, suffix, with a
                                 // trailing suffix.
                                 appended.append(Class_Strings.bytesToString(suffixBytes));
                                 "".length();
                              }

                              String footer = reader.readLine();
                              // Three entries are appended in a fixed order (title, body, footer),
                              // so readers of Class_Inbox.messages can take them in groups of
                              // three.
                              Class_Inbox.messages.addElement(title);
                              Class_Inbox.messages.addElement(body.toString());
                              Class_Inbox.messages.addElement(footer);
                              // The protocol order after the footer is the records line and then
                              // the messages line; both are read before either is parsed.
                              String recordData = reader.readLine();
                              String messageData = reader.readLine();
                              byte[] splitBytes = new byte[constants[4]];
                              splitBytes[constants[0]] = (byte)constants[0];
                              splitBytes[constants[2]] = (byte)constants[41];
                              // Both the message line and the records line are split on the same
                              // separator, built from constants[41].
                              String[] messageParts = Class_Text.splitString(messageData, Class_Strings.bytesToString(splitBytes));
                              int messageIndex = constants[0];
                              "".length();
                              if(-"   ".length() >= 0) {
                                 return;
                              }

                              for(; !isAtLeast(messageIndex, messageParts.length); messageIndex++) {
                                 // Each part is trimmed before it is stored, so spaces around the
                                 // separators never reach the messages list.
                                 messages.addElement(messageParts[messageIndex].trim());
                              }

                              // Cleared before the records are parsed, so it stays null even if
                              // parsing then fails.
                              Class_Ui.pendingDialog = null;

                              try {
                                 byte[] recordSplitBytes = new byte[constants[4]];
                                 recordSplitBytes[constants[0]] = (byte)constants[0];
                                 recordSplitBytes[constants[2]] = (byte)constants[41];
                                 // One element per record; each record is then trimmed and split
                                 // on a second separator into its fields.
                                 String[] records = Class_Text.splitString(recordData, Class_Strings.bytesToString(recordSplitBytes));
                                 // All five arrays are filled first, each sized to
                                 // records.length, and replace the old ones only once every
                                 // record has parsed. A failure partway through leaves the old
                                 // ones in place, and saveRecords is not reached.
                                 String[] newNames = new String[records.length];
                                 String[] newValues = new String[records.length];
                                 short[] newSizes = new short[records.length];
                                 byte[] newTypes = new byte[records.length];
                                 int[] newIds = new int[records.length];
                                 int recordIndex = constants[0];
                                 "".length();
                                 if(-" ".length() == " ".length()) {
                                    return;
                                 }

                                 for(; !isAtLeast(recordIndex, records.length); recordIndex++) {
                                    String record = records[recordIndex].trim();
                                    byte[] fieldSplitBytes = new byte[constants[4]];
                                    fieldSplitBytes[constants[0]] = (byte)constants[0];
                                    fieldSplitBytes[constants[2]] = (byte)constants[42];
                                    String[] fields = Class_Text.splitString(record, Class_Strings.bytesToString(fieldSplitBytes));
                                    // Each record needs at least four fields, in the order name,
                                    // value, size, type. A shorter record throws
                                    // ArrayIndexOutOfBoundsException and the records notice is
                                    // shown.
                                    newNames[recordIndex] = fields[constants[0]];
                                    newValues[recordIndex] = fields[constants[2]];
                                    // The size must fit a short and the type a byte. For example
                                    // "300" is rejected for the type by Byte.parseByte and fails
                                    // the whole update.
                                    newSizes[recordIndex] = Short.parseShort(fields[constants[4]]);
                                    newTypes[recordIndex] = Byte.parseByte(fields[constants[5]]);
                                    // Ids are the record's position in this reply, so they are
                                    // always 0 up to the record count minus one, whatever the
                                    // server sends.
                                    newIds[recordIndex] = recordIndex;
                                 }
                                 Class_Records.names = newNames;
                                 Class_Records.values = newValues;
                                 Class_Records.sizes = newSizes;
                                 Class_Records.types = newTypes;
                                 Class_Records.ids = newIds;

                                 // The order is save the new records, clear storage, rebuild the
                                 // screens, then refresh. A failure in any step lands in the
                                 // records catch after the arrays have already been replaced.
                                 Class_Records.saveRecords();
                                 Class_Storage.deleteAll();
                                 Class_Ui.initScreens();
                                 Class_Ui.renderer.refresh();
                                 // Set from constants[0]; this ends the polling loop after the
                                 // socket is closed.
                                 running = constants[0] != 0;
                              } catch (Exception recordError) {
                                 // The notice text is built from the constants table and shown
                                 // through Class_Ui.showNotice when the records update fails.
                                 byte[] noticeBytes = new byte[constants[6]];
                                 noticeBytes[constants[0]] = (byte)constants[0];
                                 noticeBytes[constants[2]] = (byte)constants[43];
                                 noticeBytes[constants[4]] = (byte)constants[1];
                                 noticeBytes[constants[5]] = (byte)constants[44];
                                 noticeBytes[constants[7]] = (byte)constants[0];
                                 noticeBytes[constants[8]] = (byte)constants[45];
                                 noticeBytes[constants[10]] = (byte)constants[0];
                                 noticeBytes[constants[11]] = (byte)constants[46];
                                 noticeBytes[constants[13]] = (byte)constants[0];
                                 noticeBytes[constants[14]] = (byte)constants[47];
                                 noticeBytes[constants[16]] = (byte)constants[0];
                                 noticeBytes[constants[17]] = (byte)constants[48];
                                 noticeBytes[constants[19]] = (byte)constants[0];
                                 noticeBytes[constants[20]] = (byte)constants[49];
                                 noticeBytes[constants[22]] = (byte)constants[0];
                                 noticeBytes[constants[23]] = (byte)constants[50];
                                 noticeBytes[constants[24]] = (byte)constants[0];
                                 noticeBytes[constants[25]] = (byte)constants[46];
                                 noticeBytes[constants[26]] = (byte)constants[0];
                                 noticeBytes[constants[27]] = (byte)constants[50];
                                 noticeBytes[constants[29]] = (byte)constants[0];
                                 noticeBytes[constants[30]] = (byte)constants[49];
                                 noticeBytes[constants[32]] = (byte)constants[0];
                                 noticeBytes[constants[33]] = (byte)constants[51];
                                 noticeBytes[constants[34]] = (byte)constants[0];
                                 noticeBytes[constants[35]] = (byte)constants[52];
                                 noticeBytes[constants[36]] = (byte)constants[0];
                                 noticeBytes[constants[37]] = (byte)constants[46];
                                 noticeBytes[constants[38]] = (byte)constants[0];
                                 noticeBytes[constants[39]] = (byte)constants[53];
                                 noticeBytes[constants[1]] = (byte)constants[0];
                                 noticeBytes[constants[54]] = (byte)constants[55];
                                 noticeBytes[constants[46]] = (byte)constants[0];
                                 noticeBytes[constants[56]] = (byte)constants[57];
                                 noticeBytes[constants[58]] = (byte)constants[0];
                                 noticeBytes[constants[59]] = (byte)constants[52];
                                 noticeBytes[constants[60]] = (byte)constants[0];
                                 noticeBytes[constants[61]] = (byte)constants[46];
                                 noticeBytes[constants[62]] = (byte)constants[0];
                                 noticeBytes[constants[63]] = (byte)constants[53];
                                 noticeBytes[constants[64]] = (byte)constants[0];
                                 noticeBytes[constants[65]] = (byte)constants[66];
                                 noticeBytes[constants[67]] = (byte)constants[0];
                                 noticeBytes[constants[68]] = (byte)constants[69];
                                 noticeBytes[constants[41]] = (byte)constants[0];
                                 noticeBytes[constants[70]] = (byte)constants[71];
                                 noticeBytes[constants[12]] = (byte)constants[0];
                                 noticeBytes[constants[72]] = (byte)constants[66];
                                 noticeBytes[constants[73]] = (byte)constants[0];
                                 noticeBytes[constants[3]] = (byte)constants[69];
                                 Class_Ui.showNotice(Class_Strings.bytesToString(noticeBytes));
                                 "".length();
                                 if(((0x38 ^ 0x35) << " ".length() & ~((0xc9 ^ 0xc4) << " ".length())) > "   ".length()) {
                                    return;
                                 }
                                 // Leaving the exchange block skips nothing more in it and goes to
                                 // the normal socket close. running is unchanged, so polling goes
                                 // on.
                                 break exchange;
                              }

                              "".length();
                              if(-((0x21 ^ 0x24) << (" ".length() << (" ".length() << " ".length())) ^ (0x46 ^ 0x13)) >= 0) {
                                 return;
                              }
                           } else {
                              // On a refused status, the next line is shown as a notice. If it is
                              // null, the failure is handled by the catch chain below.
                              Class_Ui.showNotice(reader.readLine());
                           }
                        } catch (Throwable failure) {
                           // Any throwable inside the exchange, including errors, is recorded, the
                           // socket is closed, and the same object is rethrown.
                           error = failure;
                           if(isNotNull(socket)) {
                              socket.close();
                           }

                           throw error;
                        }
                     }

                     // The normal path after the exchange, including the records-failure path,
                     // closes the socket here.
                     if(isNotNull(socket)) {
                        socket.close();
                        "".length();
                        if(" ".length() != " ".length()) {
                           return;
                        }
                     }
                     // Goes straight to the next poll, which waits again before reconnecting.
                     continue;
                  } catch (Throwable failure) {
                     // If nothing was recorded, the failure came from opening the socket. If
                     // something was recorded and a different throwable arrives, it was thrown by
                     // close in the inner catch.
                     if(isNull(error)) {
                        error = failure;
                        "".length();
                        if(null != null) {
                           return;
                        }
                     } else if(isDifferent(error, failure)) {
                        // The first failure is the one reported, and the close failure is kept as
                        // suppressed. A rethrow of the same object is not attached to itself,
                        // because addSuppressed rejects self-suppression.
                        error.addSuppressed(failure);
                     }

                     throw error;
                  }
               } catch (Exception connectError) {
                  // Any exception from connecting or exchanging is printed, and a fixed failure
                  // notice from the constants table is shown; the loop then goes on.
                  connectError.printStackTrace();
                  byte[] failureBytes = new byte[constants[28]];
                  failureBytes[constants[0]] = (byte)constants[0];
                  failureBytes[constants[2]] = (byte)constants[74];
                  failureBytes[constants[4]] = (byte)constants[0];
                  failureBytes[constants[5]] = (byte)constants[52];
                  failureBytes[constants[7]] = (byte)constants[0];
                  failureBytes[constants[8]] = (byte)constants[75];
                  failureBytes[constants[10]] = (byte)constants[0];
                  failureBytes[constants[11]] = (byte)constants[51];
                  failureBytes[constants[13]] = (byte)constants[0];
                  failureBytes[constants[14]] = (byte)constants[76];
                  failureBytes[constants[16]] = (byte)constants[0];
                  failureBytes[constants[17]] = (byte)constants[46];
                  failureBytes[constants[19]] = (byte)constants[0];
                  failureBytes[constants[20]] = (byte)constants[77];
                  failureBytes[constants[22]] = (byte)constants[0];
                  failureBytes[constants[23]] = (byte)constants[52];
                  failureBytes[constants[24]] = (byte)constants[1];
                  failureBytes[constants[25]] = (byte)constants[78];
                  failureBytes[constants[26]] = (byte)constants[0];
                  failureBytes[constants[27]] = (byte)constants[46];
                  failureBytes[constants[29]] = (byte)constants[0];
                  failureBytes[constants[30]] = (byte)constants[79];
                  failureBytes[constants[32]] = (byte)constants[1];
                  failureBytes[constants[33]] = (byte)constants[80];
                  failureBytes[constants[34]] = (byte)constants[0];
                  failureBytes[constants[35]] = (byte)constants[77];
                  failureBytes[constants[36]] = (byte)constants[0];
                  failureBytes[constants[37]] = (byte)constants[46];
                  failureBytes[constants[38]] = (byte)constants[0];
                  failureBytes[constants[39]] = (byte)constants[51];
                  failureBytes[constants[1]] = (byte)constants[1];
                  failureBytes[constants[54]] = (byte)constants[81];
                  failureBytes[constants[46]] = (byte)constants[0];
                  failureBytes[constants[56]] = (byte)constants[45];
                  failureBytes[constants[58]] = (byte)constants[0];
                  failureBytes[constants[59]] = (byte)constants[46];
                  failureBytes[constants[60]] = (byte)constants[0];
                  failureBytes[constants[61]] = (byte)constants[77];
                  failureBytes[constants[62]] = (byte)constants[1];
                  failureBytes[constants[63]] = (byte)constants[82];
                  failureBytes[constants[64]] = (byte)constants[0];
                  failureBytes[constants[65]] = (byte)constants[45];
                  failureBytes[constants[67]] = (byte)constants[0];
                  failureBytes[constants[68]] = (byte)constants[46];
                  failureBytes[constants[41]] = (byte)constants[0];
                  failureBytes[constants[70]] = (byte)constants[53];
                  failureBytes[constants[12]] = (byte)constants[0];
                  failureBytes[constants[72]] = (byte)constants[66];
                  failureBytes[constants[73]] = (byte)constants[0];
                  failureBytes[constants[3]] = (byte)constants[69];
                  failureBytes[constants[6]] = (byte)constants[0];
                  failureBytes[constants[9]] = (byte)constants[71];
                  failureBytes[constants[83]] = (byte)constants[0];
                  failureBytes[constants[15]] = (byte)constants[66];
                  failureBytes[constants[18]] = (byte)constants[0];
                  failureBytes[constants[21]] = (byte)constants[69];
                  Class_Ui.showNotice(Class_Strings.bytesToString(failureBytes));
               }
            } catch (Exception ignored) {
               // An exception from sleep, from building the host or from showing a notice is
               // dropped, and polling goes on with the next pass.
               continue;
            }

            "".length();
            if(" ".length() << (" ".length() << " ".length()) < "   ".length()) {
               return;
            }
         }
      } catch (Throwable undeclared) {
         // rethrow never returns; writing throw before the call marks the statement as ending the
         // method, and the original throwable reaches the caller unwrapped.
         throw rethrow(undeclared);
      }
   }

   /**
    * Fills all 84 entries from fixed integer expressions. The result is the same on every call,
    * and nothing is read from outside the class.
    */
   private static void initConstants() {
      constants = new int[84];
      constants[0] = ((0xb6 ^ 0xbf) << "   ".length() ^ "   ".length())
            & (0x44 ^ 0x5b ^ (0xa ^ 0x1f) << (" ".length() << " ".length()) ^ -" ".length());
      constants[1] = (0x50 ^ 0x5f) << " ".length();
      constants[2] = " ".length();
      constants[3] = 0x14 ^ 0x25;
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = ((0x82 ^ 0x89) << (" ".length() << " ".length()) ^ (0x98 ^ 0xad)) << " ".length();
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 0x17 ^ 0x12;
      constants[9] = 0x85 ^ 0xb6;
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0x19 ^ 0x1e;
      constants[12] = ((0x46 ^ 0x7d) << " ".length() ^ (0xde ^ 0xbf)) << " ".length();
      constants[13] = " ".length() << "   ".length();
      constants[14] = 0x51 ^ 0x58;
      constants[15] = (0x58 ^ 0x21) << " ".length() ^ 68 + 147 - 90 + 74;
      constants[16] = (0x76 ^ 0x17 ^ (0x2f ^ 0x36) << (" ".length() << " ".length())) << " ".length();
      constants[17] = 5 ^ 0x2c ^ (7 ^ 0x16) << " ".length();
      constants[18] = (84 + 89 - 121 + 167 ^ "   ".length() << ("   ".length() << " ".length())) << " ".length();
      constants[19] = "   ".length() << (" ".length() << " ".length());
      constants[20] = (0xfe ^ 0xab) << " ".length() ^ 64 + 139 - 40 + 4;
      constants[21] = 0xb0 ^ 0x87;
      constants[22] = (3 + 72 - 27 + 79 ^ (0x73 ^ 0x7c) << "   ".length()) << " ".length();
      constants[23] = 0x13 ^ 0xa ^ (0x1e ^ 0x15) << " ".length();
      constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[25] = (0x94 ^ 0x9d) << (" ".length() << " ".length()) ^ (0x6e ^ 0x5b);
      constants[26] = (8 ^ 1) << " ".length();
      constants[27] = 0x16 ^ 0x55 ^ (0x5d ^ 0x58) << (" ".length() << (" ".length() << " ".length()));
      constants[28] = ((0x5a ^ 0x4d) << (" ".length() << " ".length()) ^ (0x5b ^ 0)) << "   ".length();
      constants[29] = (0x85 ^ 0x80) << (" ".length() << " ".length());
      constants[30] = 0x59 ^ 0x4c;
      constants[31] = 117 + 28 - 115 + 115 ^ (0x10 ^ 5) << "   ".length();
      constants[32] = ((0xb6 ^ 0xb3) << (" ".length() << (" ".length() << " ".length())) ^ (0x3a ^ 0x61))
            << " ".length();
      constants[33] = 0xd ^ 0x60 ^ (0x9a ^ 0xa7) << " ".length();
      constants[34] = "   ".length() << "   ".length();
      constants[35] = (0xa8 ^ 0x91) << " ".length() ^ (0x79 ^ 0x12);
      constants[36] = (0xad ^ 0xa0) << " ".length();
      constants[37] = 7 ^ 0x1c;
      constants[38] = ((0xd3 ^ 0x98) << " ".length() ^ 84 + 105 - 73 + 29) << (" ".length() << " ".length());
      constants[39] = 0x5e ^ 0x69 ^ (0x64 ^ 0x71) << " ".length();
      constants[40] = 2742 + 1974 - 3984 + 2601 << " ".length();
      constants[41] = (0x9b ^ 0x90) << (" ".length() << " ".length());
      constants[42] = (0x29 ^ 0x16 ^ (0x48 ^ 0x59) << " ".length()) << " ".length();
      constants[43] = ((0x90 ^ 0x9b) << " ".length() ^ (0x46 ^ 0x43)) << (" ".length() << " ".length());
      constants[44] = -(" ".length() ^ (0x15 ^ 0x10) << "   ".length());
      constants[45] = 0x30 ^ 0x59;
      constants[46] = " ".length() << (0xe ^ 0xb);
      constants[47] = (0xbb ^ 0xa0) << (" ".length() << " ".length());
      constants[48] = 0x12 ^ 0x7d;
      constants[49] = 239 + 175 - 241 + 80 ^ (0x3e ^ 0x19) << (" ".length() << " ".length());
      constants[50] = (0x8b ^ 0x92) << (" ".length() << " ".length());
      constants[51] = (0x8e ^ 0xb9) << " ".length();
      constants[52] = (0x5e ^ 0x53) << "   ".length();
      constants[53] = 155 + 222 - 154 + 24 ^ (0x50 ^ 0x71) << (" ".length() << " ".length());
      constants[54] = 0xab ^ 0xb4;
      constants[55] = -(0x4f ^ 0x50);
      constants[56] = 6 ^ 0x29 ^ (0x62 ^ 0x65) << " ".length();
      constants[57] = 0xda ^ 0xb9;
      constants[58] = (0x37 ^ 0x26) << " ".length();
      constants[59] = 0x7c ^ 0x5f;
      constants[60] = (0x8f ^ 0x86) << (" ".length() << " ".length());
      constants[61] = 0xa2 ^ 0xbb ^ (0x8e ^ 0x81) << (" ".length() << " ".length());
      constants[62] = (0xa ^ 0x19) << " ".length();
      constants[63] = 0x61 ^ 0x46;
      constants[64] = (0x43 ^ 0x1c ^ (0xb0 ^ 0x9d) << " ".length()) << "   ".length();
      constants[65] = 0x92 ^ 0xbb;
      constants[66] = 29 + 216 - 148 + 130 ^ (0xe6 ^ 0xa5) << " ".length();
      constants[67] = ((0xdd ^ 0xc4) << (" ".length() << " ".length()) ^ (0xca ^ 0xbb)) << " ".length();
      constants[68] = "   ".length() ^ (0x90 ^ 0x95) << "   ".length();
      constants[69] = (0 ^ 0x39) << " ".length();
      constants[70] = (0x1e ^ 0x4b) << " ".length() ^ 62 + 87 - 51 + 37;
      constants[71] = (0xb7 ^ 0x8c) << " ".length();
      constants[72] = (0xbc ^ 0xbb) << (" ".length() << (" ".length() << " ".length())) ^ (0xee ^ 0xb1);
      constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[74] = 116 + 34 - 31 + 20 ^ "   ".length() << ("   ".length() << " ".length());
      constants[75] = -(0x9b ^ 0x97);
      constants[76] = 0x15 ^ 0x72;
      constants[77] = ((0x26 ^ 0x7f) << " ".length() ^ 144 + 153 - 291 + 169) << (" ".length() << " ".length());
      constants[78] = -(0xa2 ^ 0x9f);
      constants[79] = (0xfc ^ 0x8b) << " ".length() ^ 128 + 35 - 48 + 18;
      constants[80] = -(0x5e ^ 0x1f);
      constants[81] = -(0x80 ^ 0xaf);
      constants[82] = -(0xac ^ 0x89);
      constants[83] = (0x17 ^ 0x1a) << (" ".length() << " ".length());
   }

   /**
    * These predicates compare only their arguments and have no side effects; the loops and checks
    * above use them in place of inline comparisons.
    */
   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   private static boolean isDifferent(Object first, Object second) {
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

   /**
    * Treats a size of zero or less as empty, which is the stop condition for draining the pending
    * list.
    */
   private static boolean isNotPositive(int value) {
      return value <= 0;
   }

   /**
    * Resets all static state. After this, connect sees running false and returns, and any code
    * that indexes constants or appends to messages gets a NullPointerException until cinitclone
    * runs again.
    */
   public static void clears() {
      running = false;
      authenticated = false;
      messages = null;
      pending = false;
      constants = null;
   }

   // throws a checked throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to the type parameter T is unchecked, so a checked exception passes through
      // without being wrapped.
      throw (T) thrown;
   }
}
