/*
 * Polls a server in a background loop and loads the data it returns into shared client state. The
 * static initializer builds the constant table and the shared `entries` list, and the caller must
 * set `running` to true before calling `run`. Each pass waits, connects, sends
 * `ClientInfo.handshake` until a reply is accepted, and compares the first reply line with an
 * expected text. On a match it reads a title, a counted body and a footer into `Messages.list`,
 * entries into `entries`, and item records into the `Catalog` arrays, then rebuilds the catalog,
 * index and UI. `clears` resets all of this state.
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
import java.util.Vector;

/**
 * A `Vector` whose element methods below are all `synchronized` on the instance, used as the
 * shared `entries` list that `run` fills while other code may read it.
 */
public final class ServerData extends Vector
{
   /**
    * Loop condition for `run`. It defaults to false, so `run` returns at once unless a caller sets
    * it first. It is reassigned from the constant table after a successful catalog load.
    */
   public static boolean running;
   /**
    * True once the first reply line matched the expected text. While it is false, each connection
    * sends the handshake again.
    */
   public static boolean accepted;
   /**
    * Shared list that each accepted reply appends its trimmed entries to. It is never cleared
    * here, so repeated accepted replies add more entries.
    */
   public static ServerData entries;
   /**
    * Set after the handshake is written. From then on `run` no longer calls `Ui.poll` before
    * sleeping.
    */
   public static boolean requestSent;
   // Table of numeric constants used for indices, sizes and encoded bytes.
   private static int[] values;

   /**
    * Runs once when the class loads, so `values` and `entries` exist before any static method is
    * used.
    */
   static
   {
      Static.regClass(3);
      cinitclone();
   }

   /**
    * Builds the constant table and a fresh `entries` list. It is public so the state can be
    * rebuilt after `clears` has set both to null.
    */
   public static void cinitclone()
   {
      initValues();
      entries = new ServerData();
   }

   /**
    * Each override below only delegates to `Vector` under the instance lock, so every add, read,
    * insert and removal made through this type is serialized on the list.
    */
   @Override
   public final synchronized void addElement(Object o)
   {
      super.addElement(o);
   }

   @Override
   public final synchronized Object elementAt(int i)
   {
      return super.elementAt(i);
   }

   @Override
   public final synchronized void removeAllElements()
   {
      super.removeAllElements();
   }

   @Override
   public final synchronized boolean removeElement(Object o)
   {
      return super.removeElement(o);
   }

   @Override
   public final synchronized void insertElementAt(Object o, int i)
   {
      super.insertElementAt(o, i);
   }

   @Override
   public final synchronized void removeElementAt(int i)
   {
      super.removeElementAt(i);
   }

   /**
    * Repeats connect–exchange–close until `running` is false, sleeping 3120 ms before each
    * attempt. Host and port come from the constant table, and each connection gets exactly one
    * exchange. Checked exceptions are rethrown unchecked through `rethrow$`, so the method needs
    * no `throws` clause.
    */
   public static void run()
   {
      try
      {
         "".length();
         if (" ".length() < 0)
         {
            return;
         }
         // Tested at the start of each pass, so clearing `running` from another thread or after a
         // catalog load stops the loop after the current pass.
         while (!isFalse(running ? 1 : 0))
         {
            try
            {
               // `Ui.poll` is only called until the handshake has been sent once.
               if (isFalse(requestSent ? 1 : 0))
               {
                  Ui.poll();
               }
               // The wait comes before the connection, so even the first attempt starts about 3.1
               // seconds after the call.
               Thread.sleep(3120L);
               // Builds the byte form of the host name from the constant table and decodes it with
               // `TextCodec.decode` below. The result is rebuilt on every pass.
               byte[] hostBytes = new byte[values[0]];
               hostBytes[values[1]] = (byte) values[1];
               hostBytes[values[2]] = (byte) values[3];
               hostBytes[values[4]] = (byte) values[1];
               hostBytes[values[5]] = (byte) values[6];
               hostBytes[values[7]] = (byte) values[1];
               hostBytes[values[8]] = (byte) values[9];
               hostBytes[values[10]] = (byte) values[1];
               hostBytes[values[11]] = (byte) values[12];
               hostBytes[values[13]] = (byte) values[1];
               hostBytes[values[14]] = (byte) values[15];
               hostBytes[values[16]] = (byte) values[1];
               hostBytes[values[17]] = (byte) values[18];
               hostBytes[values[19]] = (byte) values[1];
               hostBytes[values[20]] = (byte) values[21];
               hostBytes[values[22]] = (byte) values[1];
               hostBytes[values[23]] = (byte) values[12];
               hostBytes[values[24]] = (byte) values[1];
               hostBytes[values[25]] = (byte) values[21];
               hostBytes[values[26]] = (byte) values[1];
               hostBytes[values[27]] = (byte) values[28];
               hostBytes[values[29]] = (byte) values[1];
               hostBytes[values[30]] = (byte) values[31];
               hostBytes[values[32]] = (byte) values[1];
               hostBytes[values[33]] = (byte) values[12];
               hostBytes[values[34]] = (byte) values[1];
               hostBytes[values[35]] = (byte) values[6];
               hostBytes[values[36]] = (byte) values[1];
               hostBytes[values[37]] = (byte) values[9];
               hostBytes[values[38]] = (byte) values[1];
               hostBytes[values[39]] = (byte) values[3];
               String host = TextCodec.decode(hostBytes);
               // The port number is also read from the constant table rather than written as a
               // literal.
               int port = values[40];
               try
               {
                  // Holds the first failure of this connection, so a later failure from closing
                  // the socket can be attached to it instead of replacing it.
                  Throwable e = null;
                  try
                  {
                     Socket socket = Net.connect(host, port);
                     // Labelled block, so a catalog parse error can `break session` out of the
                     // exchange and still reach the normal socket close below.
                     session:
                     {
                        try
                        {
                           OutputStream outputStream = socket.getOutputStream();
                           // `values[2]` is `" ".length()`, which is 1, so the writer flushes on
                           // every `println` and the handshake leaves at once without an explicit
                           // flush.
                           PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                 StandardCharsets.UTF_8), values[2] != 0);
                           InputStream inputStream = socket.getInputStream();
                           BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                 StandardCharsets.UTF_8));
                           // The handshake is sent only while no reply has yet been accepted.
                           // After acceptance, later connections just read.
                           if (isFalse(accepted ? 1 : 0))
                           {
                              writer.println(ClientInfo.handshake);
                              // `values[2]` is 1, so this sets `requestSent` to true.
                              requestSent = values[2] != 0;
                           }
                           // If the server closes the stream without a line, `readLine` returns
                           // null and `trim` throws. That throw reaches the session catch, which
                           // closes the socket and rethrows.
                           String line = reader.readLine();
                           String reply = line.trim();
                           byte[] expectedBytes = new byte[values[4]];
                           expectedBytes[values[1]] = (byte) values[1];
                           expectedBytes[values[2]] = (byte) values[3];
                           // Stored before it is tested, so a rejected reply also clears
                           // `accepted` and the next connection sends the handshake again.
                           accepted = reply.equals(TextCodec.decode(expectedBytes));
                           if (isTrue(accepted ? 1 : 0))
                           {
                              // The accepted reply is read in a fixed line order: title, line
                              // count, that many body lines, footer, item data, entry data.
                              String title = reader.readLine();
                              // A non-numeric count throws outside the inner parse `try`, so it
                              // ends the session through the generic error path rather than the
                              // catalog error message.
                              int lineCount = Integer.parseInt(reader.readLine());
                              StringBuffer body = new StringBuffer();
                              int i = values[1];
                              "".length();
                              if (" ".length() <= 0)
                              {
                                 return;
                              }
                              for (; !isAtLeast(i, lineCount); i++)
                              {
                                 StringBuffer appended = body.append(reader.readLine());
                                 byte[] separatorBytes = new byte[values[4]];
                                 separatorBytes[values[1]] = (byte) values[1];
                                 separatorBytes[values[2]] = (byte) values[16];
                                 appended.append(TextCodec.decode(separatorBytes));
                                 "".length();
                              }
                              String footer = reader.readLine();
                              // Three elements are always appended in this order, so readers of
                              // `Messages.list` can take them as title, body and footer triples.
                              Messages.list.addElement(title);
                              Messages.list.addElement(body.toString());
                              Messages.list.addElement(footer);
                              String itemData = reader.readLine();
                              String entryData = reader.readLine();
                              byte[] listSeparatorBytes = new byte[values[4]];
                              listSeparatorBytes[values[1]] = (byte) values[1];
                              listSeparatorBytes[values[2]] = (byte) values[41];
                              // Entry data is split on a decoded one-character separator, and each
                              // part is trimmed before it is stored in `entries`.
                              String[] entryParts = TextUtil.split(entryData, TextCodec.decode(listSeparatorBytes));
                              int entryIndex = values[1];
                              "".length();
                              if (-"   ".length() >= 0)
                              {
                                 return;
                              }
                              for (; !isAtLeast(entryIndex, entryParts.length); entryIndex++)
                              {
                                 entries.addElement(entryParts[entryIndex].trim());
                              }
                              // The current selection is cleared before the catalog is replaced,
                              // so it cannot point into the old arrays.
                              Ui.selected = null;
                              try
                              {
                                 byte[] itemSeparatorBytes = new byte[values[4]];
                                 itemSeparatorBytes[values[1]] = (byte) values[1];
                                 itemSeparatorBytes[values[2]] = (byte) values[41];
                                 // Item data uses the same separator as the entry list. Each item
                                 // yields one slot in five parallel arrays of equal length.
                                 String[] items = TextUtil.split(itemData, TextCodec.decode(itemSeparatorBytes));
                                 String[] newNames = new String[items.length];
                                 String[] newLabels = new String[items.length];
                                 short[] newAmounts = new short[items.length];
                                 byte[] newTypes = new byte[items.length];
                                 int[] newIndices = new int[items.length];
                                 int itemIndex = values[1];
                                 "".length();
                                 if (((0x3a ^ 0x79 ^ (0x96 ^ 0x89) << (" ".length() << " ".length()))
                                       & ((0xa3 ^ 0x86) << " ".length() ^ (0x15 ^ 0x60) ^ -" ".length()))
                                       != 0)
                                 {
                                    return;
                                 }
                                 // Each item is split again on its own separator and must have at
                                 // least four fields. A shorter item, or an amount or type outside
                                 // the `short` (−32768..32767) or `byte` (−128..127) range, throws
                                 // and jumps to the error message below.
                                 for (; !isAtLeast(itemIndex, items.length); itemIndex++)
                                 {
                                    String item = items[itemIndex].trim();
                                    byte[] fieldSeparatorBytes = new byte[values[4]];
                                    fieldSeparatorBytes[values[1]] = (byte) values[1];
                                    fieldSeparatorBytes[values[2]] = (byte) values[42];
                                    String[] fields = TextUtil.split(item, TextCodec.decode(fieldSeparatorBytes));
                                    newNames[itemIndex] = fields[values[1]];
                                    newLabels[itemIndex] = fields[values[2]];
                                    newAmounts[itemIndex] = Short.parseShort(fields[values[4]]);
                                    newTypes[itemIndex] = Byte.parseByte(fields[values[5]]);
                                    // Each item's index is its position in the received list, so
                                    // `newIndices` starts in list order.
                                    newIndices[itemIndex] = itemIndex;
                                 }
                                 // The new arrays are assigned only after every item has parsed. A
                                 // parse failure therefore leaves all five `Catalog` arrays as
                                 // they were, never half-replaced.
                                 Catalog.names = newNames;
                                 Catalog.labels = newLabels;
                                 Catalog.amounts = newAmounts;
                                 Catalog.types = newTypes;
                                 Catalog.indices = newIndices;
                                 // The order matters: the catalog is built from the new arrays
                                 // first, then the index is rebuilt, then both UI refreshes run on
                                 // the rebuilt data.
                                 Catalog.build();
                                 Index.rebuild();
                                 Ui.refresh();
                                 Ui.panel.refresh();
                                 // Reassigning `running` here decides whether the loop polls again
                                 // after a successful catalog load.
                                 running = values[1] != 0;
                              }
                              catch (Exception parseError)
                              {
                                 // Builds a fixed user message from the constant table, shows it
                                 // with `Ui.showMessage`, and then leaves the session block so the
                                 // socket is still closed.
                                 byte[] errorBytes = new byte[values[6]];
                                 errorBytes[values[1]] = (byte) values[1];
                                 errorBytes[values[2]] = (byte) values[43];
                                 errorBytes[values[4]] = (byte) values[0];
                                 errorBytes[values[5]] = (byte) values[44];
                                 errorBytes[values[7]] = (byte) values[1];
                                 errorBytes[values[8]] = (byte) values[45];
                                 errorBytes[values[10]] = (byte) values[1];
                                 errorBytes[values[11]] = (byte) values[46];
                                 errorBytes[values[13]] = (byte) values[1];
                                 errorBytes[values[14]] = (byte) values[47];
                                 errorBytes[values[16]] = (byte) values[1];
                                 errorBytes[values[17]] = (byte) values[48];
                                 errorBytes[values[19]] = (byte) values[1];
                                 errorBytes[values[20]] = (byte) values[49];
                                 errorBytes[values[22]] = (byte) values[1];
                                 errorBytes[values[23]] = (byte) values[50];
                                 errorBytes[values[24]] = (byte) values[1];
                                 errorBytes[values[25]] = (byte) values[46];
                                 errorBytes[values[26]] = (byte) values[1];
                                 errorBytes[values[27]] = (byte) values[50];
                                 errorBytes[values[29]] = (byte) values[1];
                                 errorBytes[values[30]] = (byte) values[49];
                                 errorBytes[values[32]] = (byte) values[1];
                                 errorBytes[values[33]] = (byte) values[51];
                                 errorBytes[values[34]] = (byte) values[1];
                                 errorBytes[values[35]] = (byte) values[52];
                                 errorBytes[values[36]] = (byte) values[1];
                                 errorBytes[values[37]] = (byte) values[46];
                                 errorBytes[values[38]] = (byte) values[1];
                                 errorBytes[values[39]] = (byte) values[53];
                                 errorBytes[values[0]] = (byte) values[1];
                                 errorBytes[values[54]] = (byte) values[55];
                                 errorBytes[values[46]] = (byte) values[1];
                                 errorBytes[values[56]] = (byte) values[57];
                                 errorBytes[values[58]] = (byte) values[1];
                                 errorBytes[values[59]] = (byte) values[52];
                                 errorBytes[values[60]] = (byte) values[1];
                                 errorBytes[values[61]] = (byte) values[46];
                                 errorBytes[values[62]] = (byte) values[1];
                                 errorBytes[values[63]] = (byte) values[53];
                                 errorBytes[values[64]] = (byte) values[1];
                                 errorBytes[values[65]] = (byte) values[66];
                                 errorBytes[values[67]] = (byte) values[1];
                                 errorBytes[values[68]] = (byte) values[69];
                                 errorBytes[values[41]] = (byte) values[1];
                                 errorBytes[values[70]] = (byte) values[71];
                                 errorBytes[values[12]] = (byte) values[1];
                                 errorBytes[values[72]] = (byte) values[66];
                                 errorBytes[values[73]] = (byte) values[1];
                                 errorBytes[values[3]] = (byte) values[69];
                                 Ui.showMessage(TextCodec.decode(errorBytes));
                                 "".length();
                                 if (" ".length() < 0)
                                 {
                                    return;
                                 }
                                 break session;
                              }
                              "".length();
                              if (-"  ".length() >= 0)
                              {
                                 return;
                              }
                           }
                           else
                           {
                              // On a rejected reply, the server's next line is shown to the user
                              // as is.
                              Ui.showMessage(reader.readLine());
                           }
                        }
                        catch (Throwable sessionError)
                        {
                           // Records the failure and closes the socket before rethrowing, because
                           // the close after the labelled block is skipped when an exception
                           // escapes it.
                           e = sessionError;
                           if (isNotNull(socket))
                           {
                              socket.close();
                           }
                           throw e;
                        }
                     }
                     if (isNotNull(socket))
                     {
                        socket.close();
                        "".length();
                        if (((0xbd ^ 0x9e) & ~(0x16 ^ 0x35)) >= "   ".length())
                        {
                           return;
                        }
                     }
                     // A completed exchange goes straight to the next pass. Only failures reach
                     // the handlers below.
                     continue;
                  }
                  catch (Throwable closeError)
                  {
                     // If connecting itself failed, `e` is still null, so the caught throwable
                     // becomes the one reported.
                     if (isNull(e))
                     {
                        e = closeError;
                        "".length();
                        if ("   ".length() < 0)
                        {
                           return;
                        }
                     }
                     else if (isDifferent(e, closeError))
                     {
                        e.addSuppressed(closeError);
                     }
                     throw e;
                  }
               }
               catch (Exception e)
               {
                  // Any failure of connection, exchange or close is logged and turned into a fixed
                  // message for the user, and the loop goes on to the next pass.
                  e.printStackTrace();
                  byte[] errorBytes = new byte[values[28]];
                  errorBytes[values[1]] = (byte) values[1];
                  errorBytes[values[2]] = (byte) values[74];
                  errorBytes[values[4]] = (byte) values[1];
                  errorBytes[values[5]] = (byte) values[52];
                  errorBytes[values[7]] = (byte) values[1];
                  errorBytes[values[8]] = (byte) values[75];
                  errorBytes[values[10]] = (byte) values[1];
                  errorBytes[values[11]] = (byte) values[51];
                  errorBytes[values[13]] = (byte) values[1];
                  errorBytes[values[14]] = (byte) values[76];
                  errorBytes[values[16]] = (byte) values[1];
                  errorBytes[values[17]] = (byte) values[46];
                  errorBytes[values[19]] = (byte) values[1];
                  errorBytes[values[20]] = (byte) values[77];
                  errorBytes[values[22]] = (byte) values[1];
                  errorBytes[values[23]] = (byte) values[52];
                  errorBytes[values[24]] = (byte) values[0];
                  errorBytes[values[25]] = (byte) values[78];
                  errorBytes[values[26]] = (byte) values[1];
                  errorBytes[values[27]] = (byte) values[46];
                  errorBytes[values[29]] = (byte) values[1];
                  errorBytes[values[30]] = (byte) values[79];
                  errorBytes[values[32]] = (byte) values[0];
                  errorBytes[values[33]] = (byte) values[80];
                  errorBytes[values[34]] = (byte) values[1];
                  errorBytes[values[35]] = (byte) values[77];
                  errorBytes[values[36]] = (byte) values[1];
                  errorBytes[values[37]] = (byte) values[46];
                  errorBytes[values[38]] = (byte) values[1];
                  errorBytes[values[39]] = (byte) values[51];
                  errorBytes[values[0]] = (byte) values[0];
                  errorBytes[values[54]] = (byte) values[81];
                  errorBytes[values[46]] = (byte) values[1];
                  errorBytes[values[56]] = (byte) values[45];
                  errorBytes[values[58]] = (byte) values[1];
                  errorBytes[values[59]] = (byte) values[46];
                  errorBytes[values[60]] = (byte) values[1];
                  errorBytes[values[61]] = (byte) values[77];
                  errorBytes[values[62]] = (byte) values[0];
                  errorBytes[values[63]] = (byte) values[82];
                  errorBytes[values[64]] = (byte) values[1];
                  errorBytes[values[65]] = (byte) values[45];
                  errorBytes[values[67]] = (byte) values[1];
                  errorBytes[values[68]] = (byte) values[46];
                  errorBytes[values[41]] = (byte) values[1];
                  errorBytes[values[70]] = (byte) values[53];
                  errorBytes[values[12]] = (byte) values[1];
                  errorBytes[values[72]] = (byte) values[66];
                  errorBytes[values[73]] = (byte) values[1];
                  errorBytes[values[3]] = (byte) values[69];
                  errorBytes[values[6]] = (byte) values[1];
                  errorBytes[values[9]] = (byte) values[71];
                  errorBytes[values[83]] = (byte) values[1];
                  errorBytes[values[15]] = (byte) values[66];
                  errorBytes[values[18]] = (byte) values[1];
                  errorBytes[values[21]] = (byte) values[69];
                  Ui.showMessage(TextCodec.decode(errorBytes));
               }
            }
            catch (Exception e)
            {
               // Exceptions from outside the connection handling, such as an interrupt during
               // `sleep`, are swallowed and the loop retries. Errors are not `Exception`s and fall
               // through to the outer `Throwable` handler.
               continue;
            }
            "".length();
            if (-((0x87 ^ 0xb8) << " ".length() ^ (0x85 ^ 0xb8) << " ".length()) >= 0)
            {
               return;
            }
         }
      }
      catch (Throwable undeclared$)
      {
         // Lets any throwable leave `run` unchanged while the compiler sees only an unchecked
         // throw.
         throw rethrow$(undeclared$);
      }
   }

   /**
    * Fills all 84 slots from constant expressions. `run` reads this table for indices, array
    * lengths, byte values and the port, so it must be filled before `run` and refilled after
    * `clears`.
    */
   private static void initValues()
   {
      values = new int[84];
      values[0] = (0x69 ^ 0x66) << " ".length();
      values[1] = (" ".length() << "   ".length() ^ (0x4d ^ 0x1a))
            & ((0x7e ^ 0x4b) << " ".length() ^ (0x4f ^ 0x7a) ^ -" ".length());
      values[2] = " ".length();
      values[3] = 0xf7 ^ 0xc6;
      values[4] = " ".length() << " ".length();
      values[5] = "   ".length();
      values[6] = ((0xbe ^ 0xb3) << " ".length() ^ "   ".length()) << " ".length();
      values[7] = " ".length() << (" ".length() << " ".length());
      values[8] = 0x36 ^ 0x33;
      values[9] = 9 ^ 0x3a;
      values[10] = "   ".length() << " ".length();
      values[11] = 0x20 ^ 0x35 ^ (0x10 ^ 0x19) << " ".length();
      values[12] = (0x3b ^ 0x2c) << " ".length();
      values[13] = " ".length() << "   ".length();
      values[14] = 4 + 50 - -1 + 118 ^ (0x74 ^ 0x5d) << (" ".length() << " ".length());
      values[15] = (0xa ^ 0x13) << (" ".length() << " ".length()) ^ (0xd1 ^ 0x80);
      values[16] = ((0x69 ^ 0x50) << " ".length() ^ (0x47 ^ 0x30)) << " ".length();
      values[17] = " ".length() << " ".length() ^ (0x55 ^ 0x5c);
      values[18] = (0x5d ^ 0x46) << " ".length();
      values[19] = "   ".length() << (" ".length() << " ".length());
      values[20] = (0x41 ^ 0x26) << " ".length() ^ 192 + 44 - 203 + 162;
      values[21] = 0x8a ^ 0xbd;
      values[22] = (0x91 ^ 0x96) << " ".length();
      values[23] = 0x99 ^ 0x96;
      values[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      values[25] = (0x79 ^ 0x34) << " ".length() ^ 35 + 104 - 24 + 24;
      values[26] = ((1 ^ 8) << (" ".length() << (" ".length() << " ".length())) ^ 49 + 78 - 111 + 137) << " ".length();
      values[27] = 0x4b ^ 0x58;
      values[28] = ("   ".length() << (0x20 ^ 0x25) ^ (0x43 ^ 0x24)) << "   ".length();
      values[29] = (0x1d ^ 0x18) << (" ".length() << " ".length());
      values[30] = 0x47 ^ 0x52;
      values[31] = 0x2f ^ 0x16;
      values[32] = (0x10 ^ 0x1b) << " ".length();
      values[33] = 0xd1 ^ 0xc6;
      values[34] = "   ".length() << "   ".length();
      values[35] = (0xc8 ^ 0xc3) << (" ".length() << (" ".length() << " ".length())) ^ 164 + 148 - 221 + 78;
      values[36] = (0x82 ^ 0x8f) << " ".length();
      values[37] = 0x2d ^ 0x36;
      values[38] = (0x50 ^ 0x11 ^ (0x55 ^ 0x76) << " ".length()) << (" ".length() << " ".length());
      values[39] = (0x58 ^ 0x11) << " ".length() ^ 26 + 25 - 11 + 103;
      values[40] = (43 + 124 - 56 + 74 << "   ".length()) + (14 + 74 - -28 + 111 << "   ".length())
            - (65 + 18 - 1 + 119 << " ".length()) + (153 + 6 - -143 + 137) << " ".length();
      values[41] = (0x49 ^ 0x42) << (" ".length() << " ".length());
      values[42] = (0x27 ^ 0x3a) << " ".length();
      values[43] = ((0xd6 ^ 0xc1) << (" ".length() << " ".length()) ^ (0xff ^ 0xb0)) << (" ".length() << " ".length());
      values[44] = -(0x18 ^ 0x31);
      values[45] = 0x80 ^ 0xa5 ^ (0x9e ^ 0x8d) << (" ".length() << " ".length());
      values[46] = " ".length() << (0x8d ^ 0x88);
      values[47] = (0x50 ^ 0x4b) << (" ".length() << " ".length());
      values[48] = 0x4a ^ 0x25;
      values[49] = 0x20 ^ 0x41;
      values[50] = (0x22 ^ 0x3b) << (" ".length() << " ".length());
      values[51] = ((0x37 ^ 0x1a) << (" ".length() << " ".length()) ^ 71 + 121 - 175 + 114) << " ".length();
      values[52] = (0x9e ^ 0x93) << "   ".length();
      values[53] = 0x67 ^ 0x14;
      values[54] = (0x38 ^ 0x35) << "   ".length() ^ (2 ^ 0x75);
      values[55] = -((0x5b ^ 0x5c) << (" ".length() << " ".length()) ^ "   ".length());
      values[56] = 0x75 ^ 2 ^ (0x23 ^ 8) << " ".length();
      values[57] = 0x39 ^ 0x5a;
      values[58] = (0x55 ^ 0x44) << " ".length();
      values[59] = 0x23 ^ 0;
      values[60] = ((0xc3 ^ 0xa4) << " ".length() ^ 187 + 80 - 79 + 11) << (" ".length() << " ".length());
      values[61] = 0x9f ^ 0xba;
      values[62] = (" ".length() << "   ".length() ^ (0x35 ^ 0x2e)) << " ".length();
      values[63] = (0x59 ^ 2) << " ".length() ^ 64 + 55 - 93 + 119;
      values[64] = (0x49 ^ 0x40 ^ "   ".length() << (" ".length() << " ".length())) << "   ".length();
      values[65] = 76 + 154 - 211 + 140 ^ (0x44 ^ 0x1f) << " ".length();
      values[66] = 96 + 1 - 57 + 87 << " ".length() ^ 106 + 121 - 106 + 34;
      values[67] = (0xbb ^ 0xa6 ^ " ".length() << "   ".length()) << " ".length();
      values[68] = 0x9e ^ 0xb5;
      values[69] = (0x8d ^ 0xb4) << " ".length();
      values[70] = 0x41 ^ 0x6c;
      values[71] = (0xb1 ^ 0xb4 ^ (0x15 ^ 0xa) << " ".length()) << " ".length();
      values[72] = 0xb9 ^ 0x96;
      values[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      values[74] = 0xeb ^ 0xa0;
      values[75] = -(0x10 ^ 0x2f ^ (0x22 ^ 0x11));
      values[76] = 0xf0 ^ 0x97;
      values[77] = (0xff ^ 0xba ^ (0xb ^ 0) << "   ".length()) << (" ".length() << " ".length());
      values[78] = -(0x75 ^ 0x48);
      values[79] = 0x69 ^ 2;
      values[80] = -(0xeb ^ 0xaa);
      values[81] = -(0xa4 ^ 0x8b);
      values[82] = -((0x52 ^ 0x73) << (" ".length() << " ".length()) ^ 136 + 114 - 233 + 144);
      values[83] = (0xca ^ 0xc7) << (" ".length() << " ".length());
   }

   /**
    * Loop exit test: true once the counter has reached the bound, so the loops above run while `i
    * < i1`.
    */
   private static boolean isAtLeast(int i, int i1)
   {
      return i >= i1;
   }

   /**
    * Compares by reference, not `equals`, so only distinct throwable objects count as different.
    */
   private static boolean isDifferent(Object o, Object o1)
   {
      return o != o1;
   }

   private static boolean isNotNull(Object o)
   {
      return o != null;
   }

   private static boolean isNull(Object o)
   {
      return o == null;
   }

   /**
    * `isTrue` and `isFalse` take a boolean already turned into 0 or 1 by the callers' ternaries,
    * so any nonzero value counts as true.
    */
   private static boolean isTrue(int i)
   {
      return i != 0;
   }

   private static boolean isFalse(int i)
   {
      return i == 0;
   }

   /**
    * Resets every static field, including `entries` and the constant table, to its default. After
    * this, `run` fails on its first table read unless `cinitclone` is called again.
    */
   public static void clears()
   {
      running = false;
      accepted = false;
      entries = null;
      requestSent = false;
      values = null;
   }

   /**
    * The cast to the type parameter `T` is erased, so the original throwable is thrown unchanged
    * without a checked declaration. The `RuntimeException` return type only lets callers write
    * `throw rethrow$(...)`, and no value is ever returned.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
   {
      throw (T) thrown;
   }
}
