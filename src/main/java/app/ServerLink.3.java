/*
 * Connects to a server in a retry loop and loads what it sends into shared static state: a message
 * store, an item list and the Catalog arrays. runClient sleeps, builds the host and port from the
 * constants table, opens a socket through SocketOpener, and sends Session.handshake while not yet
 * authenticated. It then checks the first reply line and reads a fixed sequence of lines: head,
 * count, body, tail, catalog and items. On success it fills Catalog, triggers DataLoader and
 * Screen refreshes and sets connected, which ends the loop. Alongside this, store and lookup share
 * a CacheEntry table keyed by flags. The class's static initializer builds that table; clears
 * tears it down.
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

/**
 * Holds only static state, so every caller shares one cache, one item list and one set of
 * connection flags.
 */
public final class ServerLink {
  /**
   * Maps a boxed Short made from each entry's flags to the CacheEntry itself; cinitclone creates
   * it and clears sets it to null.
   */
  private static ObjectTable  cache;
  /**
   * Loop condition of runClient: while false the client keeps reconnecting. It is assigned only
   * after the catalog has been parsed and published.
   */
  public static boolean       connected;
  /**
   * Result of the most recent reply check. While it is true, later connections skip sending the
   * handshake line.
   */
  public static boolean       authenticated;
  /**
   * Receives the trimmed parts of the items line on each authenticated pass. Nothing here empties
   * it first, so parts from every such pass accumulate.
   */
  public static ElementList   items;
  /**
   * Set once the handshake has been sent. While it is false, each loop iteration shows the default
   * notice before sleeping.
   */
  public static boolean       pending;
  /**
   * Table of 84 ints filled by initConstants. runClient reads array sizes, array positions, byte
   * values, the port and the autoflush flag from it, so it must be filled before runClient runs.
   */
  private static int[]        constants;
  static {
    Static.regClass(68);
    // Runs once, when the class is first initialised, so the cache, items and constants exist
    // before any static method is called.
    ServerLink.cinitclone();
  }
  
  /**
   * Fills constants before anything else because runClient reads them. It then replaces the cache
   * and items with new, empty instances. Calling it again after clears restores a usable state.
   */
  public static void cinitclone() {
    ServerLink.initConstants();
    ServerLink.cache = new ObjectTable();
    ServerLink.items = new ElementList();
  }
  
  /**
   * Keys the entry by its flags boxed as a Short so that lookup can box the same value and reach
   * it. What happens when two entries share flags depends on ObjectTable.store.
   */
  public static void store(final CacheEntry object) {
    ServerLink.cache.store(new Short(object.flags), object);
  }
  
  /**
   * Boxes flags the same way store does, so the keys match. The cast assumes every value in the
   * table came through store. The result for an absent key depends on ObjectTable.lookup.
   */
  public static CacheEntry lookup(final short flags) {
    return (CacheEntry) ServerLink.cache.lookup(new Short(flags));
  }
  
  /**
   * Blocks the calling thread until connected becomes true, waiting 3120 ms before every attempt,
   * the first included. Exceptions from one attempt are reported or swallowed and the loop
   * retries. Any Throwable that escapes the loop is rethrown unchanged through rethrow$.
   */
  public static void runClient() {
    try {
      "".length();
      if ("   ".length() < -" ".length()) {
        return;
      }
      // Keeps retrying every few seconds until the server's lists have been loaded
      while (!isZero(ServerLink.connected ? 1 : 0)) {
        try {
          // Before the handshake has ever been sent, the default notice is shown on every pass.
          if (isZero(ServerLink.pending ? 1 : 0)) Screen.showDefaultNotice();
          // The wait comes before the connect, so even the first connection opens about 3.12 s
          // after the call. An interrupt here lands in the last catch of the loop body, which
          // continues the loop.
          Thread.sleep(3120L);
          // The host string is rebuilt from the constants table on every attempt. The array length
          // and every byte come from table entries, and TextCodec turns the bytes into the String.
          final byte[] hostBytes = new byte[ServerLink.constants[0]];
          hostBytes[ServerLink.constants[1]] = (byte) ServerLink.constants[1];
          hostBytes[ServerLink.constants[2]] = (byte) ServerLink.constants[3];
          hostBytes[ServerLink.constants[4]] = (byte) ServerLink.constants[1];
          hostBytes[ServerLink.constants[5]] = (byte) ServerLink.constants[6];
          hostBytes[ServerLink.constants[7]] = (byte) ServerLink.constants[1];
          hostBytes[ServerLink.constants[8]] = (byte) ServerLink.constants[9];
          hostBytes[ServerLink.constants[10]] = (byte) ServerLink.constants[1];
          hostBytes[ServerLink.constants[11]] = (byte) ServerLink.constants[12];
          hostBytes[ServerLink.constants[13]] = (byte) ServerLink.constants[1];
          hostBytes[ServerLink.constants[14]] = (byte) ServerLink.constants[15];
          hostBytes[ServerLink.constants[16]] = (byte) ServerLink.constants[1];
          hostBytes[ServerLink.constants[17]] = (byte) ServerLink.constants[18];
          hostBytes[ServerLink.constants[19]] = (byte) ServerLink.constants[1];
          hostBytes[ServerLink.constants[20]] = (byte) ServerLink.constants[21];
          hostBytes[ServerLink.constants[22]] = (byte) ServerLink.constants[1];
          hostBytes[ServerLink.constants[23]] = (byte) ServerLink.constants[12];
          hostBytes[ServerLink.constants[24]] = (byte) ServerLink.constants[1];
          hostBytes[ServerLink.constants[25]] = (byte) ServerLink.constants[21];
          hostBytes[ServerLink.constants[26]] = (byte) ServerLink.constants[1];
          hostBytes[ServerLink.constants[27]] = (byte) ServerLink.constants[28];
          hostBytes[ServerLink.constants[29]] = (byte) ServerLink.constants[1];
          hostBytes[ServerLink.constants[30]] = (byte) ServerLink.constants[31];
          hostBytes[ServerLink.constants[32]] = (byte) ServerLink.constants[1];
          hostBytes[ServerLink.constants[33]] = (byte) ServerLink.constants[12];
          hostBytes[ServerLink.constants[34]] = (byte) ServerLink.constants[1];
          hostBytes[ServerLink.constants[35]] = (byte) ServerLink.constants[6];
          hostBytes[ServerLink.constants[36]] = (byte) ServerLink.constants[1];
          hostBytes[ServerLink.constants[37]] = (byte) ServerLink.constants[9];
          hostBytes[ServerLink.constants[38]] = (byte) ServerLink.constants[1];
          hostBytes[ServerLink.constants[39]] = (byte) ServerLink.constants[3];
          final String host = TextCodec.bytesToString(hostBytes);
          // The port is read from the same table, so changing the endpoint means changing the
          // table entries, not this code.
          final int port = ServerLink.constants[40];
          try {
            Throwable failure = null;
            Object resource = null;
            try {
              // If the connect fails, the exception reaches the outer Exception handler, which
              // prints it, shows a notice, and lets the loop try again.
              final Socket socket = SocketOpener.open(host, port);
              session: {
                try {
                  final OutputStream outputStream = socket.getOutputStream();
                  // The second PrintWriter argument is the autoflush flag, taken from whether
                  // constants[2] is non-zero. With autoflush off, println would leave the
                  // handshake buffered and unsent.
                  final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), ServerLink.constants[2] != 0);
                  final InputStream inputStream = socket.getInputStream();
                  final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                  // The handshake is sent only while not yet authenticated. pending is set right
                  // after, so later passes stop showing the default notice.
                  if (isZero(ServerLink.authenticated ? 1 : 0)) {
                    printWriter.println(Session.handshake);
                    ServerLink.pending = (ServerLink.constants[2] != 0);
                  }
                  // BufferedReader.readLine returns null at end of stream, and calling trim on
                  // null throws NullPointerException. That exception closes the socket and is then
                  // reported by the outer handler.
                  final String reply = bufferedReader.readLine().trim();
                  // The expected reply is a two-byte array converted by TextCodec. authenticated
                  // becomes true only when the trimmed reply equals it exactly.
                  final byte[] expectedBytes = new byte[ServerLink.constants[4]];
                  expectedBytes[ServerLink.constants[1]] = (byte) ServerLink.constants[1];
                  expectedBytes[ServerLink.constants[2]] = (byte) ServerLink.constants[3];
                  ServerLink.authenticated = reply.equals(TextCodec.bytesToString(expectedBytes));
                  // After a matching reply the server must send, in order: a head line, a count
                  // line, that many body lines, a tail line, a catalog line and an items line.
                  if (isNonZero(ServerLink.authenticated ? 1 : 0)) {
                    final String headLine = bufferedReader.readLine();
                    final String countLine = bufferedReader.readLine();
                    // A non-numeric count throws NumberFormatException outside the catalog try.
                    // That ends the session through the Throwable handler, which closes the
                    // socket.
                    final int lineCount = Integer.parseInt(countLine);
                    final StringBuffer body = new StringBuffer();
                    int lineIndex = ServerLink.constants[1];
                    "".length();
                    if (-" ".length() > " ".length()) {
                      return;
                    }
                    // Reads exactly lineCount lines and appends a two-byte suffix after each one.
                    // For example, a count of 3 gives line1+suffix+line2+suffix+line3+suffix. A
                    // count of zero or less leaves body empty.
                    for (; !isAtLeast(lineIndex, lineCount); lineIndex++) {
                      // If the stream ends early, StringBuffer.append(String) appends the text
                      // "null" for the missing line instead of failing.
                      final StringBuffer appended = body.append(bufferedReader.readLine());
                      final byte[] suffixBytes = new byte[ServerLink.constants[4]];
                      suffixBytes[ServerLink.constants[1]] = (byte) ServerLink.constants[1];
                      suffixBytes[ServerLink.constants[2]] = (byte) ServerLink.constants[16];
                      appended.append(TextCodec.bytesToString(suffixBytes));
                      "".length();
                    }
                    final String tailLine = bufferedReader.readLine();
                    // The three elements are added one after another in head, body, tail order.
                    MessageStore.messages.addElement(headLine);
                    MessageStore.messages.addElement(body.toString());
                    MessageStore.messages.addElement(tailLine);
                    // The catalog line comes before the items line on the wire, but the items are
                    // processed first.
                    final String catalogLine = bufferedReader.readLine();
                    final String itemsLine = bufferedReader.readLine();
                    final byte[] delimiterBytes = new byte[ServerLink.constants[4]];
                    delimiterBytes[ServerLink.constants[1]] = (byte) ServerLink.constants[1];
                    delimiterBytes[ServerLink.constants[2]] = (byte) ServerLink.constants[41];
                    // Each part is trimmed before it is stored, so spaces around the delimiter are
                    // dropped. A line with no delimiter yields one element, as far as
                    // StringUtil.splitString returns the whole string in that case.
                    final String[] itemParts = StringUtil.splitString(itemsLine, TextCodec.bytesToString(delimiterBytes));
                    int itemIndex = ServerLink.constants[1];
                    "".length();
                    if ("   ".length() != "   ".length()) {
                      return;
                    }
                    for (; !isAtLeast(itemIndex, itemParts.length); itemIndex++) {
                      ServerLink.items.addElement(itemParts[itemIndex].trim());
                    }
                    // The overlay is cleared before catalog parsing, so it is gone whether or not
                    // the parse succeeds.
                    Screen.overlay = null;
                    try {
                      final byte[] listDelimiterBytes = new byte[ServerLink.constants[4]];
                      listDelimiterBytes[ServerLink.constants[1]] = (byte) ServerLink.constants[1];
                      listDelimiterBytes[ServerLink.constants[2]] = (byte) ServerLink.constants[41];
                      // Catalog entries use the same delimiter as the items line. Each entry is
                      // then split again on a second delimiter into its fields.
                      final String[] entries = StringUtil.splitString(catalogLine, TextCodec.bytesToString(listDelimiterBytes));
                      // The five Catalog arrays are filled with the same length and are parallel
                      // by index. They are assigned only after the loop, so a failure part-way
                      // leaves the old arrays in place.
                      String[] newKeys = new String[entries.length];
                      String[] newTitles = new String[entries.length];
                      short[] newIds = new short[entries.length];
                      byte[] newKinds = new byte[entries.length];
                      int[] newOrder = new int[entries.length];
                      int entryIndex = ServerLink.constants[1];
                      "".length();
                      if ((0xbc ^ 0xb9) <= 0) {
                        return;
                      }
                      // Each entry needs at least four fields, read from positions constants[1],
                      // [2], [4] and [5]. Too few fields throw ArrayIndexOutOfBoundsException;
                      // text that is not a number throws NumberFormatException. Both are handled
                      // by the parseError catch.
                      for (; !isAtLeast(entryIndex, entries.length); entryIndex++) {
                        final String entry = entries[entryIndex].trim();
                        final byte[] fieldDelimiterBytes = new byte[ServerLink.constants[4]];
                        fieldDelimiterBytes[ServerLink.constants[1]] = (byte) ServerLink.constants[1];
                        fieldDelimiterBytes[ServerLink.constants[2]] = (byte) ServerLink.constants[42];
                        final String[] fields = StringUtil.splitString(entry, TextCodec.bytesToString(fieldDelimiterBytes));
                        newKeys[entryIndex] = fields[ServerLink.constants[1]];
                        newTitles[entryIndex] = fields[ServerLink.constants[2]];
                        // Short.parseShort accepts only -32768 to 32767, and Byte.parseByte below
                        // accepts only -128 to 127. Values outside these ranges throw
                        // NumberFormatException, so the whole catalog is rejected.
                        newIds[entryIndex] = Short.parseShort(fields[ServerLink.constants[4]]);
                        newKinds[entryIndex] = Byte.parseByte(fields[ServerLink.constants[5]]);
                        // order starts as the identity mapping: three entries give {0, 1, 2}.
                        newOrder[entryIndex] = entryIndex;
                      }
                      Catalog.keys = newKeys;
                      Catalog.titles = newTitles;
                      Catalog.ids = newIds;
                      Catalog.kinds = newKinds;
                      Catalog.order = newOrder;
                      // These calls run inside the same try, after the arrays have already been
                      // replaced. If one of them throws, the notice is shown, the new arrays stay
                      // in place and connected is not assigned.
                      Catalog.rebuild();
                      DataLoader.load();
                      Screen.refresh();
                      Screen.panel.refresh();
                      // Only this assignment can end the outer loop. It sets connected from
                      // whether constants[1] is non-zero.
                      ServerLink.connected = ServerLink.constants[1] != 0;
                    } catch (Exception parseError) {
                      final byte[] errorBytes = new byte[ServerLink.constants[6]];
                      errorBytes[ServerLink.constants[1]] = (byte) ServerLink.constants[1];
                      errorBytes[ServerLink.constants[2]] = (byte) ServerLink.constants[43];
                      errorBytes[ServerLink.constants[4]] = (byte) ServerLink.constants[0];
                      errorBytes[ServerLink.constants[5]] = (byte) ServerLink.constants[44];
                      errorBytes[ServerLink.constants[7]] = (byte) ServerLink.constants[1];
                      errorBytes[ServerLink.constants[8]] = (byte) ServerLink.constants[45];
                      errorBytes[ServerLink.constants[10]] = (byte) ServerLink.constants[1];
                      errorBytes[ServerLink.constants[11]] = (byte) ServerLink.constants[46];
                      errorBytes[ServerLink.constants[13]] = (byte) ServerLink.constants[1];
                      errorBytes[ServerLink.constants[14]] = (byte) ServerLink.constants[47];
                      errorBytes[ServerLink.constants[16]] = (byte) ServerLink.constants[1];
                      errorBytes[ServerLink.constants[17]] = (byte) ServerLink.constants[48];
                      errorBytes[ServerLink.constants[19]] = (byte) ServerLink.constants[1];
                      errorBytes[ServerLink.constants[20]] = (byte) ServerLink.constants[49];
                      errorBytes[ServerLink.constants[22]] = (byte) ServerLink.constants[1];
                      errorBytes[ServerLink.constants[23]] = (byte) ServerLink.constants[50];
                      errorBytes[ServerLink.constants[24]] = (byte) ServerLink.constants[1];
                      errorBytes[ServerLink.constants[25]] = (byte) ServerLink.constants[46];
                      errorBytes[ServerLink.constants[26]] = (byte) ServerLink.constants[1];
                      errorBytes[ServerLink.constants[27]] = (byte) ServerLink.constants[50];
                      errorBytes[ServerLink.constants[29]] = (byte) ServerLink.constants[1];
                      errorBytes[ServerLink.constants[30]] = (byte) ServerLink.constants[49];
                      errorBytes[ServerLink.constants[32]] = (byte) ServerLink.constants[1];
                      errorBytes[ServerLink.constants[33]] = (byte) ServerLink.constants[51];
                      errorBytes[ServerLink.constants[34]] = (byte) ServerLink.constants[1];
                      errorBytes[ServerLink.constants[35]] = (byte) ServerLink.constants[52];
                      errorBytes[ServerLink.constants[36]] = (byte) ServerLink.constants[1];
                      errorBytes[ServerLink.constants[37]] = (byte) ServerLink.constants[46];
                      errorBytes[ServerLink.constants[38]] = (byte) ServerLink.constants[1];
                      errorBytes[ServerLink.constants[39]] = (byte) ServerLink.constants[53];
                      errorBytes[ServerLink.constants[0]] = (byte) ServerLink.constants[1];
                      errorBytes[ServerLink.constants[54]] = (byte) ServerLink.constants[55];
                      errorBytes[ServerLink.constants[46]] = (byte) ServerLink.constants[1];
                      errorBytes[ServerLink.constants[56]] = (byte) ServerLink.constants[57];
                      errorBytes[ServerLink.constants[58]] = (byte) ServerLink.constants[1];
                      errorBytes[ServerLink.constants[59]] = (byte) ServerLink.constants[52];
                      errorBytes[ServerLink.constants[60]] = (byte) ServerLink.constants[1];
                      errorBytes[ServerLink.constants[61]] = (byte) ServerLink.constants[46];
                      errorBytes[ServerLink.constants[62]] = (byte) ServerLink.constants[1];
                      errorBytes[ServerLink.constants[63]] = (byte) ServerLink.constants[53];
                      errorBytes[ServerLink.constants[64]] = (byte) ServerLink.constants[1];
                      errorBytes[ServerLink.constants[65]] = (byte) ServerLink.constants[66];
                      errorBytes[ServerLink.constants[67]] = (byte) ServerLink.constants[1];
                      errorBytes[ServerLink.constants[68]] = (byte) ServerLink.constants[69];
                      errorBytes[ServerLink.constants[41]] = (byte) ServerLink.constants[1];
                      errorBytes[ServerLink.constants[70]] = (byte) ServerLink.constants[71];
                      errorBytes[ServerLink.constants[12]] = (byte) ServerLink.constants[1];
                      errorBytes[ServerLink.constants[72]] = (byte) ServerLink.constants[66];
                      errorBytes[ServerLink.constants[73]] = (byte) ServerLink.constants[1];
                      errorBytes[ServerLink.constants[3]] = (byte) ServerLink.constants[69];
                      // The error text is assembled from table entries the same way as the host.
                      Screen.showNotice(TextCodec.bytesToString(errorBytes));
                      "".length();
                      if (-"  ".length() >= 0) {
                        return;
                      }
                      // Leaves the labelled block, skipping the rest of the success path. The
                      // socket is then closed and the loop continues.
                      break session;
                    }
                    "".length();
                    if (((0x58 ^ 0x7f) << " ".length() & ~((0x21 ^ 6) << " ".length())) != (" "
                        .length() << (" ".length() << " ".length())
                        & ~(" ".length() << (" ".length() << " ".length())))) {
                      return;
                    }
                  } else {
                    // When the reply does not match, the next line is shown as the notice text. A
                    // null from end of stream is passed on unchanged.
                    Screen.showNotice(bufferedReader.readLine());
                  }
                } catch (Throwable thrown) {
                  failure = thrown;
                  if (isNotNull(socket)) {
                    socket.close();
                  }
                  throw failure;
                }
              }
              // Normal exit from the session, including after break session: the socket is closed
              // and continue goes back to check connected.
              if (isNotNull(socket)) {
                socket.close();
                "".length();
                if (null != null) {
                  return;
                }
              }
              continue;
            } catch (Throwable thrown) {
              if (isNull(failure)) {
                failure = thrown;
                "".length();
                if (((0x19 ^ 0) << " ".length() & ~((0x4f ^ 0x56) << " ".length())) > 0) {
                  return;
                }
              } else if (isNotSame(failure, thrown)) {
                failure.addSuppressed(thrown);
              }
              throw failure;
            }
          } catch (Exception ex) {
            ex.printStackTrace();
            final byte[] failureBytes = new byte[ServerLink.constants[28]];
            failureBytes[ServerLink.constants[1]] = (byte) ServerLink.constants[1];
            failureBytes[ServerLink.constants[2]] = (byte) ServerLink.constants[74];
            failureBytes[ServerLink.constants[4]] = (byte) ServerLink.constants[1];
            failureBytes[ServerLink.constants[5]] = (byte) ServerLink.constants[52];
            failureBytes[ServerLink.constants[7]] = (byte) ServerLink.constants[1];
            failureBytes[ServerLink.constants[8]] = (byte) ServerLink.constants[75];
            failureBytes[ServerLink.constants[10]] = (byte) ServerLink.constants[1];
            failureBytes[ServerLink.constants[11]] = (byte) ServerLink.constants[51];
            failureBytes[ServerLink.constants[13]] = (byte) ServerLink.constants[1];
            failureBytes[ServerLink.constants[14]] = (byte) ServerLink.constants[76];
            failureBytes[ServerLink.constants[16]] = (byte) ServerLink.constants[1];
            failureBytes[ServerLink.constants[17]] = (byte) ServerLink.constants[46];
            failureBytes[ServerLink.constants[19]] = (byte) ServerLink.constants[1];
            failureBytes[ServerLink.constants[20]] = (byte) ServerLink.constants[77];
            failureBytes[ServerLink.constants[22]] = (byte) ServerLink.constants[1];
            failureBytes[ServerLink.constants[23]] = (byte) ServerLink.constants[52];
            failureBytes[ServerLink.constants[24]] = (byte) ServerLink.constants[0];
            failureBytes[ServerLink.constants[25]] = (byte) ServerLink.constants[78];
            failureBytes[ServerLink.constants[26]] = (byte) ServerLink.constants[1];
            failureBytes[ServerLink.constants[27]] = (byte) ServerLink.constants[46];
            failureBytes[ServerLink.constants[29]] = (byte) ServerLink.constants[1];
            failureBytes[ServerLink.constants[30]] = (byte) ServerLink.constants[79];
            failureBytes[ServerLink.constants[32]] = (byte) ServerLink.constants[0];
            failureBytes[ServerLink.constants[33]] = (byte) ServerLink.constants[80];
            failureBytes[ServerLink.constants[34]] = (byte) ServerLink.constants[1];
            failureBytes[ServerLink.constants[35]] = (byte) ServerLink.constants[77];
            failureBytes[ServerLink.constants[36]] = (byte) ServerLink.constants[1];
            failureBytes[ServerLink.constants[37]] = (byte) ServerLink.constants[46];
            failureBytes[ServerLink.constants[38]] = (byte) ServerLink.constants[1];
            failureBytes[ServerLink.constants[39]] = (byte) ServerLink.constants[51];
            failureBytes[ServerLink.constants[0]] = (byte) ServerLink.constants[0];
            failureBytes[ServerLink.constants[54]] = (byte) ServerLink.constants[81];
            failureBytes[ServerLink.constants[46]] = (byte) ServerLink.constants[1];
            failureBytes[ServerLink.constants[56]] = (byte) ServerLink.constants[45];
            failureBytes[ServerLink.constants[58]] = (byte) ServerLink.constants[1];
            failureBytes[ServerLink.constants[59]] = (byte) ServerLink.constants[46];
            failureBytes[ServerLink.constants[60]] = (byte) ServerLink.constants[1];
            failureBytes[ServerLink.constants[61]] = (byte) ServerLink.constants[77];
            failureBytes[ServerLink.constants[62]] = (byte) ServerLink.constants[0];
            failureBytes[ServerLink.constants[63]] = (byte) ServerLink.constants[82];
            failureBytes[ServerLink.constants[64]] = (byte) ServerLink.constants[1];
            failureBytes[ServerLink.constants[65]] = (byte) ServerLink.constants[45];
            failureBytes[ServerLink.constants[67]] = (byte) ServerLink.constants[1];
            failureBytes[ServerLink.constants[68]] = (byte) ServerLink.constants[46];
            failureBytes[ServerLink.constants[41]] = (byte) ServerLink.constants[1];
            failureBytes[ServerLink.constants[70]] = (byte) ServerLink.constants[53];
            failureBytes[ServerLink.constants[12]] = (byte) ServerLink.constants[1];
            failureBytes[ServerLink.constants[72]] = (byte) ServerLink.constants[66];
            failureBytes[ServerLink.constants[73]] = (byte) ServerLink.constants[1];
            failureBytes[ServerLink.constants[3]] = (byte) ServerLink.constants[69];
            failureBytes[ServerLink.constants[6]] = (byte) ServerLink.constants[1];
            failureBytes[ServerLink.constants[9]] = (byte) ServerLink.constants[71];
            failureBytes[ServerLink.constants[83]] = (byte) ServerLink.constants[1];
            failureBytes[ServerLink.constants[15]] = (byte) ServerLink.constants[66];
            failureBytes[ServerLink.constants[18]] = (byte) ServerLink.constants[1];
            failureBytes[ServerLink.constants[21]] = (byte) ServerLink.constants[69];
            Screen.showNotice(TextCodec.bytesToString(failureBytes));
          }
        }
        catch (Exception ex3) {
          continue;
        }
        "".length();
        if (" ".length() << (" ".length() << " ".length()) <= " ".length() << " ".length()) {
          return;
        }
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  /**
   * Fills all 84 entries from fixed integer expressions, so the values are identical on every
   * call. Callers that read constants depend on this having run first, and cinitclone guarantees
   * that order.
   */
  private static void initConstants() {
    ServerLink.constants = new int[84];
    ServerLink.constants[0] = ((0xe5 ^ 0xc0) << (" ".length() << " ".length()) ^ 106 + 42 - 102 + 109) << " ".length();
    ServerLink.constants[1] = ((0x3a ^ 0x67) << " ".length() ^ 47 + 24 - 67 + 167) << (" ".length() << " ".length())
        & ((0x2e ^ 0x67 ^ (0x70 ^ 0x7b) << "   ".length()) << (" ".length() << " ".length()) ^ -" ".length());
    ServerLink.constants[2] = " ".length();
    ServerLink.constants[3] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ " ".length();
    ServerLink.constants[4] = " ".length() << " ".length();
    ServerLink.constants[5] = "   ".length();
    ServerLink.constants[6] = ((0x4b ^ 0x60) << (" ".length() << " ".length()) ^ 16 + 30 - -25 + 110) << " ".length();
    ServerLink.constants[7] = " ".length() << (" ".length() << " ".length());
    ServerLink.constants[8] = 0x2e ^ 0x2b;
    ServerLink.constants[9] = 0x7b ^ 0x48;
    ServerLink.constants[10] = "   ".length() << " ".length();
    ServerLink.constants[11] = 7 ^ 0;
    ServerLink.constants[12] = (0xbe ^ 0xa9) << " ".length();
    ServerLink.constants[13] = " ".length() << "   ".length();
    ServerLink.constants[14] = 45 + 162 - 203 + 159 ^ (0xcb ^ 0x9e) << " ".length();
    ServerLink.constants[15] = 0xa ^ 0x3f;
    ServerLink.constants[16] = (4 ^ 1) << " ".length();
    ServerLink.constants[17] = 0x34 ^ 0x2b ^ (0xc1 ^ 0xc4) << (" ".length() << " ".length());
    ServerLink.constants[18] = (0x18 ^ 0x31 ^ (0x9f ^ 0x86) << " ".length()) << " ".length();
    ServerLink.constants[19] = "   ".length() << (" ".length() << " ".length());
    ServerLink.constants[20] = 0xb5 ^ 0xb8;
    ServerLink.constants[21] = 0x60 ^ 0x57;
    ServerLink.constants[22] = (0x41 ^ 0x46) << " ".length();
    ServerLink.constants[23] = (0x65 ^ 0x40) << (" ".length() << " ".length()) ^ 116 + 64 - 128 + 103;
    ServerLink.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    ServerLink.constants[25] = 0xdf ^ 0xaa ^ (0x10 ^ 9) << (" ".length() << " ".length());
    ServerLink.constants[26] = (0xa9 ^ 0x90 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
    ServerLink.constants[27] = 0x15 ^ 6;
    ServerLink.constants[28] = (16 + 126 - 124 + 111 ^ (0xd1 ^ 0x92) << " ".length()) << "   ".length();
    ServerLink.constants[29] = ((0x57 ^ 0x4a) << (" ".length() << " ".length()) ^ (0x18 ^ 0x69))
        << (" ".length() << " ".length());
    ServerLink.constants[30] = 0x42 ^ 0x57;
    ServerLink.constants[31] = 0x15 ^ 0x24 ^ " ".length() << "   ".length();
    ServerLink.constants[32] = (0x78 ^ 0x73) << " ".length();
    ServerLink.constants[33] = 0x68 ^ 0x7f;
    ServerLink.constants[34] = "   ".length() << "   ".length();
    ServerLink.constants[35] = 0x54 ^ 0x4d;
    ServerLink.constants[36] = (0xc8 ^ 0xc5) << " ".length();
    ServerLink.constants[37] = 7 ^ 0x5a ^ (0x85 ^ 0xa6) << " ".length();
    ServerLink.constants[38] = (100 + 34 - 61 + 70 ^ (0x44 ^ 0x55) << "   ".length()) << (" ".length() << " ".length());
    ServerLink.constants[39] = 0x23 ^ 0x6c ^ (0x94 ^ 0xbd) << " ".length();
    ServerLink.constants[40] = ((0xe4 ^ 0xbf) << " ".length())
        + (119 + 80 - 156 + 96 << (" ".length() << (" ".length() << " ".length())))
        - (9 + 4 - -162 + 76 << " ".length()) + (1225 + 449 - 1145 + 900) << " ".length();
    ServerLink.constants[41] = ((0x51 ^ 0x44) << "   ".length() ^ 92 + 22 - -3 + 46) << (" ".length() << " ".length());
    ServerLink.constants[42] = (0x50 ^ 0x4d) << " ".length();
    ServerLink.constants[43] = (0x89 ^ 0x8e ^ (0x5a ^ 0x5f) << (" ".length() << " ".length())) << (" ".length() << " ".length());
    ServerLink.constants[44] = -(0x8e ^ 0xa7);
    ServerLink.constants[45] = 0x55 ^ 0x74 ^ (0x33 ^ 0x3a) << "   ".length();
    ServerLink.constants[46] = " ".length() << (0xa0 ^ 0xa5);
    ServerLink.constants[47] = (1 ^ 0x48 ^ (0xa2 ^ 0x8b) << " ".length()) << (" ".length() << " ".length());
    ServerLink.constants[48] = 0x74 ^ 0x23 ^ (0x63 ^ 0x64) << "   ".length();
    ServerLink.constants[49] = 0x4b ^ 0x2a;
    ServerLink.constants[50] = (0x44 ^ 0x5d) << (" ".length() << " ".length());
    ServerLink.constants[51] = (0xb3 ^ 0x82 ^ "   ".length() << " ".length()) << " ".length();
    ServerLink.constants[52] = (0xc9 ^ 0xc4) << "   ".length();
    ServerLink.constants[53] = (0xf3 ^ 0x90) << " ".length() ^ 63 + 140 - 170 + 148;
    ServerLink.constants[54] = 0x93 ^ 0x8c;
    ServerLink.constants[55] = -(0xd9 ^ 0xc6);
    ServerLink.constants[56] = 0x47 ^ 0x66;
    ServerLink.constants[57] = 0x6f ^ 0xc;
    ServerLink.constants[58] = ((0x3a ^ 0x31) << (" ".length() << " ".length()) ^ (0xaf ^ 0x92)) << " ".length();
    ServerLink.constants[59] = 0x5b ^ 0x78;
    ServerLink.constants[60] = (0xca ^ 0xc3) << (" ".length() << " ".length());
    ServerLink.constants[61] = 0xbb ^ 0x90 ^ (0x6b ^ 0x6c) << " ".length();
    ServerLink.constants[62] = (0x51 ^ 0x42) << " ".length();
    ServerLink.constants[63] = 0x7d ^ 0x5a;
    ServerLink.constants[64] = (0xa7 ^ 0xa2) << "   ".length();
    ServerLink.constants[65] = (0x4f ^ 0x62) << " ".length() ^ (0xf6 ^ 0x85);
    ServerLink.constants[66] = 0xe2 ^ 0x87;
    ServerLink.constants[67] = (0 ^ 0x15) << " ".length();
    ServerLink.constants[68] = 0x26 ^ 0xd;
    ServerLink.constants[69] = (8 ^ 0x2f ^ (0x97 ^ 0x98) << " ".length()) << " ".length();
    ServerLink.constants[70] = 0x17 ^ 0x3a;
    ServerLink.constants[71] = (0xc3 ^ 0xba ^ (0x49 ^ 0x68) << " ".length()) << " ".length();
    ServerLink.constants[72] = 0x23 ^ 0xc;
    ServerLink.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    ServerLink.constants[74] = 0x88 ^ 0xc3;
    ServerLink.constants[75] = -((0x91 ^ 0x96) << (" ".length() << (" ".length() << " ".length()))
        ^ (0x3a ^ 0x25) << (" ".length() << " ".length()));
    ServerLink.constants[76] = 0xcc ^ 0xab;
    ServerLink.constants[77] = (0x6a ^ 0x77) << (" ".length() << " ".length());
    ServerLink.constants[78] = -(0x4a ^ 0x3f ^ (0x47 ^ 0x4e) << "   ".length());
    ServerLink.constants[79] = (0xaa ^ 0x9f) << (" ".length() << " ".length()) ^ 24 + 128 - -20 + 19;
    ServerLink.constants[80] = -(0x8e ^ 0xa9 ^ (0x1c ^ 0x2f) << " ".length());
    ServerLink.constants[81] = -(0xbb ^ 0x94);
    ServerLink.constants[82] = -(" ".length() << (0x94 ^ 0x91) ^ (0x91 ^ 0x94));
    ServerLink.constants[83] = ((0x28 ^ 0x27) << " ".length() ^ (0x32 ^ 0x21)) << (" ".length() << " ".length());
  }
  
  /**
   * Used as the exit test of every counting loop here, so each loop runs while the index is below
   * the bound.
   */
  private static boolean isAtLeast(final int n, final int n2) {
    return n >= n2;
  }
  
  /**
   * Compares references, not equals, which is exactly what addSuppressed requires: it rejects the
   * throwable itself.
   */
  private static boolean isNotSame(final Object o, final Object obj) {
    return o != obj;
  }
  
  /**
   * Used before closing the socket and when checking failure.
   */
  private static boolean isNotNull(final Object o) {
    return o != null;
  }
  
  private static boolean isNull(final Object o) {
    return o == null;
  }
  
  /**
   * Tests the int form of authenticated, 1 for true and 0 for false.
   */
  private static boolean isNonZero(final int n) {
    return n != 0;
  }
  
  /**
   * Tests the int form of connected, authenticated and pending.
   */
  private static boolean isZero(final int n) {
    return n == 0;
  }
  
  /**
   * Resets every static field, constants included. Afterwards store, lookup and runClient throw
   * NullPointerException until cinitclone runs again.
   */
  public static void clears() {
    ServerLink.cache = null;
    ServerLink.connected = false;
    ServerLink.authenticated = false;
    ServerLink.items = null;
    ServerLink.pending = false;
    ServerLink.constants = null;
  }
  
  /**
   * Type erasure makes the cast to T unchecked, so the original throwable is thrown as it is, even
   * a checked one, with no throws clause needed at the call site. The RuntimeException return type
   * only lets callers write throw rethrow$(x); the method never returns.
   */
  private static <T extends Throwable> RuntimeException rethrow$(final Throwable thrown) throws T {
    throw (T) thrown;
  }
}
