package app;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Random;

public final class Utils {
   private static Random random;
   public static boolean connected;
   public static boolean authorized;
   public static ItemList pendingCommands;
   public static boolean handshakeSent;
   private static int[] intConstants;

   /**
    * Every other method reads intConstants, so the table is filled before anything else here runs.
    * The static block at the end calls this once at class load; after clears() it must be called
    * again.
    */
   public static void cinitclone() {
      initConstants();
      random = new Random();
      pendingCommands = new ItemList();
   }

   /**
    * bound must be positive, or Random.nextInt throws IllegalArgumentException.
    */
   public static int nextRandom(int bound) {
      return random.nextInt(bound);
   }

   // Both arguments are ignored; the range is fixed.
   public static int nextRandomOffset(int min, int max) {
      // Yields -7 through 6: intConstants[0] evaluates to -7 and intConstants[1] to 14.
      return intConstants[0] + random.nextInt(intConstants[1]);
   }

   /**
    * Reads exactly length bytes, or throws. A negative length is rejected up front, zero returns
    * an empty array, and a stream that ends early raises EOFException.
    */
   private static byte[] readLength(InputStream in, int length) throws IOException {
      if (length < 0) {
         throw new IOException("Negative block length: " + length);
      }

      // The buffer is capped at 8192 so a large length from the stream does not allocate it all at
      // once. Memory grows only with the bytes actually received.
      byte[] chunk = new byte[Math.min(length, 8192)];
      ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
      int remaining = length;

      while (remaining > 0) {
         // read may return fewer bytes than asked, so the loop keeps going until remaining reaches
         // zero.
         int count = in.read(chunk, 0, Math.min(remaining, chunk.length));
         if (count < 0) {
            throw new EOFException();
         }

         out.write(chunk, 0, count);
         remaining -= count;
      }

      return out.toByteArray();
   }

   /**
    * Any failure, including a short or negative block, is printed and turned into a null return.
    * Callers must check for null.
    */
   public static byte[] readBlock(Packet packet) {
      try {
         // The left operand is evaluated first, so input() is fetched before readInt consumes the
         // 4-byte length prefix.
         return readLength(packet.input(), packet.input().readInt());
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Behaves the same as readBlock(Packet).
    */
   public static byte[] readBytesPrefixed(Packet packet) {
      try {
         return readLength(packet.input(), packet.input().readInt());
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   public static byte[] readBlock(DataInputStream stream) {
      try {
         // DataInputStream.readInt reads the length as 4 bytes, big-endian.
         return readLength(stream, stream.readInt());
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * search must be non-empty. indexOf of an empty string returns 0, so the text would never
    * shrink and the loop would not end.
    */
   public static String replaceAll(String text, String search, String replacement) {
      StringBuffer buffer = new StringBuffer();
      int index = intConstants[2];

      // intConstants[3] is -1, so the loop stops when no match remains. Each pass keeps the text
      // before the match plus the replacement, then drops everything through the match.
      for (; !isEqual(index = text.indexOf(search), intConstants[3]); text = text.substring(index + search.length())) {
         buffer.append(String.valueOf(new StringBuilder(String.valueOf(text.substring(intConstants[2], index))).append(replacement)));
      }

      buffer.append(text);
      return buffer.toString();
   }

   /**
    * Groups the characters of text in threes from the right. Seven characters "1234567" get a
    * separator after positions 0 and 3, giving 1, sep, 234, sep, 567. An empty text returns "".
    */
   public static String decodeString(String text) {
      String result;
      done: {
         String body = "";
         String prefix = "";
         if (isNonZero(text.equals("") ? 1 : 0)) {
            result = body;
         } else {
            // A leading character equal to intConstants[4] is taken off and put back in front at
            // the end. It is never counted in the grouping.
            if (isEqual(text.charAt(intConstants[2]), intConstants[4])) {
               byte[] prefixChars = new byte[intConstants[5]];
               prefixChars[intConstants[2]] = (byte) intConstants[2];
               prefixChars[intConstants[6]] = (byte) intConstants[4];
               prefix = TextCodec.packBytesAsChars(prefixChars);
               text = text.substring(intConstants[6]);
            }

            // Walks right to left, so each character is prepended to body.
            int position = text.length() - intConstants[6];

            while (true) {
               if (isNegative(position)) {
                  result = String.valueOf(new StringBuilder(String.valueOf(prefix)).append(body));
                  break done;
               }

               // every third character counted from the end gets a separator after it
               if (isZero((text.length() - intConstants[6] - position) % intConstants[7])
                  && isPositive(text.length() - intConstants[6] - position)) {
                  StringBuilder builder = new StringBuilder(String.valueOf(text.charAt(position)));
                  byte[] separatorChars = new byte[intConstants[5]];
                  separatorChars[intConstants[2]] = (byte) intConstants[2];
                  separatorChars[intConstants[6]] = (byte) intConstants[8];
                  String grouped = String.valueOf(builder.append(TextCodec.packBytesAsChars(separatorChars)).append(body));
                  body = grouped;
               } else {
                  String plain = String.valueOf(new StringBuilder(String.valueOf(text.charAt(position))).append(body));
                  body = plain;
               }

               position--;
            }
         }
      }

      return result;
   }

   /**
    * The port is appended as signed decimal text after a fixed prefix. Ports from the server list
    * were parsed with Short.parseShort, so they lie in -32768..32767.
    */
   public static void sendCommand(String host, short port) {
      byte[] commandChars = new byte[intConstants[9]];
      commandChars[intConstants[2]] = (byte) intConstants[2];
      commandChars[intConstants[6]] = (byte) intConstants[10];
      commandChars[intConstants[5]] = (byte) intConstants[2];
      commandChars[intConstants[7]] = (byte) intConstants[11];
      commandChars[intConstants[12]] = (byte) intConstants[2];
      commandChars[intConstants[13]] = (byte) intConstants[10];
      commandChars[intConstants[14]] = (byte) intConstants[2];
      commandChars[intConstants[15]] = (byte) intConstants[16];
      commandChars[intConstants[17]] = (byte) intConstants[2];
      commandChars[intConstants[18]] = (byte) intConstants[19];
      commandChars[intConstants[20]] = (byte) intConstants[2];
      commandChars[intConstants[21]] = (byte) intConstants[19];
      String command = String.valueOf(new StringBuilder(TextCodec.packBytesAsChars(commandChars)).append(port));
      MenuCommand first = new MenuCommand("", MainScreen.getInstance(), intConstants[22], null);
      MenuCommand second = new MenuCommand("", MainScreen.getInstance(), intConstants[23], null);
      Connector.startConnection(host, command, first, second);
   }

   /**
    * notifyDestroyed sits in finally, so the midlet exits after every attempt. That includes the
    * case where platformRequest throws and the catch returns.
    */
   public static void openUrl(String url) {
      try {
         try {
            MainMidlet.instance.platformRequest(url);
         } catch (Exception e) {
            e.printStackTrace();
            return;
         }
      } finally {
         MainMidlet.instance.notifyDestroyed();
      }
   }

   // Splits a count of seconds into days, hours, minutes and seconds.
   public static String encodeNumber(int seconds) {
      // Each unit is carried up only when it reaches its limit: 60 seconds, 60 minutes, 24 hours.
      // For example, 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second.
      int minutes = intConstants[2];
      if (isAtLeast(seconds, intConstants[24])) {
         minutes = seconds / intConstants[24];
         seconds %= intConstants[24];
      }

      int hours = intConstants[2];
      if (isAtLeast(minutes, intConstants[24])) {
         hours = minutes / intConstants[24];
         minutes %= intConstants[24];
      }

      int days = intConstants[2];
      if (isAtLeast(hours, intConstants[25])) {
         days = hours / intConstants[25];
         hours %= intConstants[25];
      }

      String start = "";
      String result;
      // With days present, only days and hours are shown. With hours present, only hours and
      // minutes. Smaller units are dropped.
      if (isPositive(days)) {
         String text = String.valueOf(new StringBuilder(String.valueOf(start)).append(days));
         StringBuilder builder = new StringBuilder(String.valueOf(text));
         byte[] firstChars = new byte[intConstants[5]];
         firstChars[intConstants[2]] = (byte) intConstants[2];
         firstChars[intConstants[6]] = (byte) intConstants[26];
         text = String.valueOf(builder.append(TextCodec.packBytesAsChars(firstChars)));
         builder = new StringBuilder(String.valueOf(text)).append(hours);
         byte[] secondChars = new byte[intConstants[5]];
         secondChars[intConstants[2]] = (byte) intConstants[2];
         secondChars[intConstants[6]] = (byte) intConstants[27];
         result = String.valueOf(builder.append(TextCodec.packBytesAsChars(secondChars)));
      } else if (isPositive(hours)) {
         String text = String.valueOf(new StringBuilder(String.valueOf(start)).append(hours));
         StringBuilder builder = new StringBuilder(String.valueOf(text));
         byte[] firstChars = new byte[intConstants[5]];
         firstChars[intConstants[2]] = (byte) intConstants[2];
         firstChars[intConstants[6]] = (byte) intConstants[27];
         text = String.valueOf(builder.append(TextCodec.packBytesAsChars(firstChars)));
         builder = new StringBuilder(String.valueOf(text)).append(minutes);
         byte[] secondChars = new byte[intConstants[5]];
         secondChars[intConstants[2]] = (byte) intConstants[2];
         secondChars[intConstants[6]] = (byte) intConstants[28];
         result = String.valueOf(builder.append(TextCodec.packBytesAsChars(secondChars)));
      } else {
         String text;
         // intConstants[18] is 9, so values of 9 or less get one pad character in front. For
         // example, 125 seconds gives 2 minutes and 5 seconds, and both are padded.
         if (isGreater(minutes, intConstants[18])) {
            text = String.valueOf(new StringBuilder(String.valueOf(start)).append(minutes));
         } else {
            StringBuilder builder = new StringBuilder(String.valueOf(start));
            byte[] padChars = new byte[intConstants[5]];
            padChars[intConstants[2]] = (byte) intConstants[2];
            padChars[intConstants[6]] = (byte) intConstants[29];
            text = String.valueOf(builder.append(TextCodec.packBytesAsChars(padChars)).append(minutes));
         }

         StringBuilder builder = new StringBuilder(String.valueOf(text));
         byte[] separatorChars = new byte[intConstants[5]];
         separatorChars[intConstants[2]] = (byte) intConstants[2];
         separatorChars[intConstants[6]] = (byte) intConstants[16];
         String withSeparator = String.valueOf(builder.append(TextCodec.packBytesAsChars(separatorChars)));
         if (isGreater(seconds, intConstants[18])) {
            result = String.valueOf(new StringBuilder(String.valueOf(withSeparator)).append(seconds));
         } else {
            StringBuilder padded = new StringBuilder(String.valueOf(withSeparator));
            byte[] padChars = new byte[intConstants[5]];
            padChars[intConstants[2]] = (byte) intConstants[2];
            padChars[intConstants[6]] = (byte) intConstants[29];
            result = String.valueOf(padded.append(TextCodec.packBytesAsChars(padChars)).append(seconds));
         }
      }

      return result;
   }

   /**
    * separator must be non-empty, for the same reason as in replaceAll. The result always has at
    * least one element, and a trailing separator yields an empty last element: "a,b," gives "a",
    * "b", "".
    */
   public static String[] splitString(String text, String separator) {
      ItemList parts = new ItemList();
      int index = text.indexOf(separator);

      while (!isNegative(index)) {
         parts.addElement(text.substring(intConstants[2], index));
         text = text.substring(index + separator.length());
         index = text.indexOf(separator);
      }

      parts.addElement(text);
      String[] result = new String[parts.size()];
      // Always true, because the final remainder is always added.
      if (isPositive(parts.size())) {
         int position = intConstants[2];

         while (!isAtLeast(position, parts.size())) {
            result[position] = (String) parts.elementAt(position);
            position++;
         }
      }

      return result;
   }

   /**
    * Blocks the calling thread for as long as connected stays true. If connected is false on
    * entry, it returns at once. The loop ends only when a server list has been fully parsed.
    */
   public static void runConnectLoop() {
      while (!isZero(connected ? 1 : 0)) {
         try {
            // The retry screen is shown on each pass until a login request has been written once.
            if (isZero(handshakeSent ? 1 : 0)) {
               MainScreen.showRetry();
            }

            // The wait comes before every attempt, the first one included.
            Thread.sleep(3120L);
            byte[] hostChars = new byte[intConstants[30]];
            hostChars[intConstants[2]] = (byte) intConstants[2];
            hostChars[intConstants[6]] = (byte) intConstants[31];
            hostChars[intConstants[5]] = (byte) intConstants[2];
            hostChars[intConstants[7]] = (byte) intConstants[32];
            hostChars[intConstants[12]] = (byte) intConstants[2];
            hostChars[intConstants[13]] = (byte) intConstants[33];
            hostChars[intConstants[14]] = (byte) intConstants[2];
            hostChars[intConstants[15]] = (byte) intConstants[8];
            hostChars[intConstants[17]] = (byte) intConstants[2];
            hostChars[intConstants[18]] = (byte) intConstants[34];
            hostChars[intConstants[20]] = (byte) intConstants[2];
            hostChars[intConstants[21]] = (byte) intConstants[35];
            hostChars[intConstants[9]] = (byte) intConstants[2];
            hostChars[intConstants[36]] = (byte) intConstants[37];
            hostChars[intConstants[1]] = (byte) intConstants[2];
            hostChars[intConstants[38]] = (byte) intConstants[8];
            hostChars[intConstants[39]] = (byte) intConstants[2];
            hostChars[intConstants[40]] = (byte) intConstants[37];
            hostChars[intConstants[41]] = (byte) intConstants[2];
            hostChars[intConstants[42]] = (byte) intConstants[43];
            hostChars[intConstants[44]] = (byte) intConstants[2];
            hostChars[intConstants[45]] = (byte) intConstants[46];
            hostChars[intConstants[47]] = (byte) intConstants[2];
            hostChars[intConstants[48]] = (byte) intConstants[8];
            hostChars[intConstants[25]] = (byte) intConstants[2];
            hostChars[intConstants[49]] = (byte) intConstants[32];
            hostChars[intConstants[50]] = (byte) intConstants[2];
            hostChars[intConstants[51]] = (byte) intConstants[33];
            hostChars[intConstants[52]] = (byte) intConstants[2];
            hostChars[intConstants[53]] = (byte) intConstants[31];
            String host = TextCodec.packBytesAsChars(hostChars);
            int port = intConstants[54];

            // try-with-resources closes the socket on every path, including the protocol failures
            // caught below.
            try (Socket socket = SocketOpener.open(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
                  intConstants[6] != 0);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               // authorized carries over between passes. Once accepted, later passes read the
               // server's reply without sending the login request again.
               if (isZero(authorized ? 1 : 0)) {
                  writer.println(Session.loginRequest);
                  handshakeSent = intConstants[6] != 0;
               }

               // If the server closes before sending a line, readLine returns null and trim
               // throws. The catch below then shows the failure text and the loop retries.
               String status = reader.readLine().trim();
               byte[] acceptedChars = new byte[intConstants[5]];
               acceptedChars[intConstants[2]] = (byte) intConstants[2];
               acceptedChars[intConstants[6]] = (byte) intConstants[31];
               // authorized is overwritten on every pass, so a later rejection clears it again.
               authorized = status.equals(TextCodec.packBytesAsChars(acceptedChars));
               if (isNonZero(authorized ? 1 : 0)) {
                  String title = reader.readLine();
                  // A non-numeric count throws, and the outer catch handles it. A zero or negative
                  // count reads no message lines.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer message = new StringBuffer();

                  for (int line = intConstants[2]; !isAtLeast(line, lineCount); line++) {
                     // Every message line, including the last, gets a line separator appended
                     // after it.
                     StringBuffer appended = message.append(reader.readLine());
                     byte[] lineBreakChars = new byte[intConstants[5]];
                     lineBreakChars[intConstants[2]] = (byte) intConstants[2];
                     lineBreakChars[intConstants[6]] = (byte) intConstants[20];
                     appended.append(TextCodec.packBytesAsChars(lineBreakChars));
                  }

                  String footer = reader.readLine();
                  // Title, message and footer are added as three consecutive entries. Each
                  // accepted pass that reaches here adds three more.
                  News.entries.addElement(title);
                  News.entries.addElement(message.toString());
                  News.entries.addElement(footer);
                  String serverData = reader.readLine();
                  String commandData = reader.readLine();
                  byte[] listSeparatorChars = new byte[intConstants[5]];
                  listSeparatorChars[intConstants[2]] = (byte) intConstants[2];
                  listSeparatorChars[intConstants[6]] = (byte) intConstants[55];
                  String[] commands = TextSplitter.split(commandData, TextCodec.packBytesAsChars(listSeparatorChars));

                  for (int index = intConstants[2]; !isAtLeast(index, commands.length); index++) {
                     // Commands are trimmed and added to pendingCommands on every accepted pass.
                     // This happens even if the server list below fails to parse.
                     pendingCommands.addElement(commands[index].trim());
                  }

                  MainScreen.activeDialog = null;

                  try {
                     byte[] entrySeparatorChars = new byte[intConstants[5]];
                     entrySeparatorChars[intConstants[2]] = (byte) intConstants[2];
                     entrySeparatorChars[intConstants[6]] = (byte) intConstants[55];
                     String[] entries = TextSplitter.split(serverData, TextCodec.packBytesAsChars(entrySeparatorChars));
                     // The five arrays replace the old ones only once every entry has parsed,
                     // and they share one index. If an entry fails, the old ones stay and
                     // onServersLoaded is not called.
                     String[] newServerNames = new String[entries.length];
                     String[] newServerHosts = new String[entries.length];
                     short[] newServerPorts = new short[entries.length];
                     byte[] newServerFlags = new byte[entries.length];
                     int[] newServerIndices = new int[entries.length];

                     for (int index = intConstants[2]; !isAtLeast(index, entries.length); index++) {
                        String entry = entries[index].trim();
                        byte[] fieldSeparatorChars = new byte[intConstants[5]];
                        fieldSeparatorChars[intConstants[2]] = (byte) intConstants[2];
                        fieldSeparatorChars[intConstants[6]] = (byte) intConstants[16];
                        // Each entry needs at least four fields: name, host, port, flags. Fewer
                        // fields throw ArrayIndexOutOfBoundsException, and the catch below handles
                        // it.
                        String[] fields = TextSplitter.split(entry, TextCodec.packBytesAsChars(fieldSeparatorChars));
                        newServerNames[index] = fields[intConstants[2]];
                        newServerHosts[index] = fields[intConstants[6]];
                        // Ports above 32767 or below -32768 throw NumberFormatException here.
                        // Flags outside -128..127 fail in the same way.
                        newServerPorts[index] = Short.parseShort(fields[intConstants[5]]);
                        newServerFlags[index] = Byte.parseByte(fields[intConstants[7]]);
                        newServerIndices[index] = index;
                     }
                     MainMidlet.serverNames = newServerNames;
                     MainMidlet.serverHosts = newServerHosts;
                     MainMidlet.serverPorts = newServerPorts;
                     MainMidlet.serverFlags = newServerFlags;
                     MainMidlet.serverIndices = newServerIndices;

                     MainMidlet.onServersLoaded();
                     ServerView.refresh();
                     MainScreen.rebuild();
                     MainScreen.menu.update();
                     // This false value is what ends the loop. It is reached only after every
                     // entry parsed and the UI refresh calls returned.
                     connected = intConstants[2] != 0;
                  } catch (Exception e) {
                     // Parse failure leaves connected true, so the whole exchange is repeated
                     // after the next wait.
                     byte[] errorChars = new byte[intConstants[32]];
                     errorChars[intConstants[2]] = (byte) intConstants[2];
                     errorChars[intConstants[6]] = (byte) intConstants[56];
                     errorChars[intConstants[5]] = (byte) intConstants[30];
                     errorChars[intConstants[7]] = (byte) intConstants[57];
                     errorChars[intConstants[12]] = (byte) intConstants[2];
                     errorChars[intConstants[13]] = (byte) intConstants[58];
                     errorChars[intConstants[14]] = (byte) intConstants[2];
                     errorChars[intConstants[15]] = (byte) intConstants[59];
                     errorChars[intConstants[17]] = (byte) intConstants[2];
                     errorChars[intConstants[18]] = (byte) intConstants[60];
                     errorChars[intConstants[20]] = (byte) intConstants[2];
                     errorChars[intConstants[21]] = (byte) intConstants[61];
                     errorChars[intConstants[9]] = (byte) intConstants[2];
                     errorChars[intConstants[36]] = (byte) intConstants[62];
                     errorChars[intConstants[1]] = (byte) intConstants[2];
                     errorChars[intConstants[38]] = (byte) intConstants[26];
                     errorChars[intConstants[39]] = (byte) intConstants[2];
                     errorChars[intConstants[40]] = (byte) intConstants[59];
                     errorChars[intConstants[41]] = (byte) intConstants[2];
                     errorChars[intConstants[42]] = (byte) intConstants[26];
                     errorChars[intConstants[44]] = (byte) intConstants[2];
                     errorChars[intConstants[45]] = (byte) intConstants[62];
                     errorChars[intConstants[47]] = (byte) intConstants[2];
                     errorChars[intConstants[48]] = (byte) intConstants[63];
                     errorChars[intConstants[25]] = (byte) intConstants[2];
                     errorChars[intConstants[49]] = (byte) intConstants[27];
                     errorChars[intConstants[50]] = (byte) intConstants[2];
                     errorChars[intConstants[51]] = (byte) intConstants[59];
                     errorChars[intConstants[52]] = (byte) intConstants[2];
                     errorChars[intConstants[53]] = (byte) intConstants[10];
                     errorChars[intConstants[30]] = (byte) intConstants[2];
                     errorChars[intConstants[64]] = (byte) intConstants[65];
                     errorChars[intConstants[59]] = (byte) intConstants[2];
                     errorChars[intConstants[66]] = (byte) intConstants[67];
                     errorChars[intConstants[68]] = (byte) intConstants[2];
                     errorChars[intConstants[69]] = (byte) intConstants[27];
                     errorChars[intConstants[70]] = (byte) intConstants[2];
                     errorChars[intConstants[71]] = (byte) intConstants[59];
                     errorChars[intConstants[72]] = (byte) intConstants[2];
                     errorChars[intConstants[28]] = (byte) intConstants[10];
                     errorChars[intConstants[73]] = (byte) intConstants[2];
                     errorChars[intConstants[74]] = (byte) intConstants[75];
                     errorChars[intConstants[76]] = (byte) intConstants[2];
                     errorChars[intConstants[77]] = (byte) intConstants[78];
                     errorChars[intConstants[55]] = (byte) intConstants[2];
                     errorChars[intConstants[4]] = (byte) intConstants[79];
                     errorChars[intConstants[8]] = (byte) intConstants[2];
                     errorChars[intConstants[19]] = (byte) intConstants[75];
                     errorChars[intConstants[29]] = (byte) intConstants[2];
                     errorChars[intConstants[31]] = (byte) intConstants[78];
                     MainScreen.showLoading(TextCodec.packBytesAsChars(errorChars));
                  }
               } else {
                  // On rejection, the server's next line is shown as-is. authorized is now false,
                  // so the next pass sends the login request again.
                  MainScreen.showLoading(reader.readLine());
               }
            } catch (Exception e) {
               // Covers failure to open the socket and any error in the exchange above, apart from
               // server list parsing. A fixed message is shown and the loop retries.
               e.printStackTrace();
               byte[] failureChars = new byte[intConstants[43]];
               failureChars[intConstants[2]] = (byte) intConstants[2];
               failureChars[intConstants[6]] = (byte) intConstants[80];
               failureChars[intConstants[5]] = (byte) intConstants[2];
               failureChars[intConstants[7]] = (byte) intConstants[27];
               failureChars[intConstants[12]] = (byte) intConstants[2];
               failureChars[intConstants[13]] = (byte) intConstants[81];
               failureChars[intConstants[14]] = (byte) intConstants[2];
               failureChars[intConstants[15]] = (byte) intConstants[63];
               failureChars[intConstants[17]] = (byte) intConstants[2];
               failureChars[intConstants[18]] = (byte) intConstants[82];
               failureChars[intConstants[20]] = (byte) intConstants[2];
               failureChars[intConstants[21]] = (byte) intConstants[59];
               failureChars[intConstants[9]] = (byte) intConstants[2];
               failureChars[intConstants[36]] = (byte) intConstants[83];
               failureChars[intConstants[1]] = (byte) intConstants[2];
               failureChars[intConstants[38]] = (byte) intConstants[27];
               failureChars[intConstants[39]] = (byte) intConstants[30];
               failureChars[intConstants[40]] = (byte) intConstants[84];
               failureChars[intConstants[41]] = (byte) intConstants[2];
               failureChars[intConstants[42]] = (byte) intConstants[59];
               failureChars[intConstants[44]] = (byte) intConstants[2];
               failureChars[intConstants[45]] = (byte) intConstants[85];
               failureChars[intConstants[47]] = (byte) intConstants[30];
               failureChars[intConstants[48]] = (byte) intConstants[86];
               failureChars[intConstants[25]] = (byte) intConstants[2];
               failureChars[intConstants[49]] = (byte) intConstants[83];
               failureChars[intConstants[50]] = (byte) intConstants[2];
               failureChars[intConstants[51]] = (byte) intConstants[59];
               failureChars[intConstants[52]] = (byte) intConstants[2];
               failureChars[intConstants[53]] = (byte) intConstants[63];
               failureChars[intConstants[30]] = (byte) intConstants[30];
               failureChars[intConstants[64]] = (byte) intConstants[87];
               failureChars[intConstants[59]] = (byte) intConstants[2];
               failureChars[intConstants[66]] = (byte) intConstants[58];
               failureChars[intConstants[68]] = (byte) intConstants[2];
               failureChars[intConstants[69]] = (byte) intConstants[59];
               failureChars[intConstants[70]] = (byte) intConstants[2];
               failureChars[intConstants[71]] = (byte) intConstants[83];
               failureChars[intConstants[72]] = (byte) intConstants[30];
               failureChars[intConstants[28]] = (byte) intConstants[88];
               failureChars[intConstants[73]] = (byte) intConstants[2];
               failureChars[intConstants[74]] = (byte) intConstants[58];
               failureChars[intConstants[76]] = (byte) intConstants[2];
               failureChars[intConstants[77]] = (byte) intConstants[59];
               failureChars[intConstants[55]] = (byte) intConstants[2];
               failureChars[intConstants[4]] = (byte) intConstants[10];
               failureChars[intConstants[8]] = (byte) intConstants[2];
               failureChars[intConstants[19]] = (byte) intConstants[75];
               failureChars[intConstants[29]] = (byte) intConstants[2];
               failureChars[intConstants[31]] = (byte) intConstants[78];
               failureChars[intConstants[32]] = (byte) intConstants[2];
               failureChars[intConstants[33]] = (byte) intConstants[79];
               failureChars[intConstants[89]] = (byte) intConstants[2];
               failureChars[intConstants[34]] = (byte) intConstants[75];
               failureChars[intConstants[35]] = (byte) intConstants[2];
               failureChars[intConstants[37]] = (byte) intConstants[78];
               MainScreen.showLoading(TextCodec.packBytesAsChars(failureChars));
            }
         } catch (Exception e) {
            // retried on the next pass of the loop
            continue;
         }
      }
   }

   /**
    * Fills the 90-entry table that every other method indexes, using indexes 0 through 89. Each
    * value depends only on " ".length() being 1 and "   ".length() being 3.
    */
   private static void initConstants() {
      intConstants = new int[90];
      intConstants[0] = -(9 + 80 - 48 + 154 ^ (39 ^ 22) << (" ".length() << " ".length()));
      intConstants[1] = (132 ^ 131) << " ".length();
      // The mask clears every bit the left side sets, so this entry is 0. Many loops and arrays
      // use it as their starting index.
      intConstants[2] = (41 ^ 32) << (" ".length() << " ".length()) & ~((144 ^ 153) << (" ".length() << " ".length()));
      intConstants[3] = -" ".length();
      intConstants[4] = " ".length() ^ (132 ^ 143) << (" ".length() << " ".length());
      intConstants[5] = " ".length() << " ".length();
      intConstants[6] = " ".length();
      intConstants[7] = "   ".length();
      intConstants[8] = (150 ^ 177 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
      intConstants[9] = "   ".length() << (" ".length() << " ".length());
      intConstants[10] = 219 ^ 168;
      intConstants[11] = 15 ^ 98;
      intConstants[12] = " ".length() << (" ".length() << " ".length());
      intConstants[13] = 40 ^ 9 ^ (133 ^ 140) << (" ".length() << " ".length());
      intConstants[14] = "   ".length() << " ".length();
      intConstants[15] = (124 ^ 105) << " ".length() ^ (129 ^ 172);
      intConstants[16] = (154 ^ 135) << " ".length();
      intConstants[17] = " ".length() << "   ".length();
      intConstants[18] = 103 ^ 54 ^ (33 ^ 42) << "   ".length();
      intConstants[19] = (161 ^ 168) << "   ".length() ^ (221 ^ 186);
      intConstants[20] = (1 ^ 4) << " ".length();
      intConstants[21] = 84 + 41 - 13 + 29 ^ (198 ^ 133) << " ".length();
      intConstants[22] = 15481 + 86688 - 77066 + 63724;
      intConstants[23] = 11207 + 13496 - 13591 + 10197 + (17804 + 7368 - 18183 + 12828) - (5026 + 952 - 326 + 8629 << " ".length())
         + (7473 + 738 - 6562 + 7994) << (" ".length() << " ".length());
      intConstants[24] = (89 ^ 86) << (" ".length() << " ".length());
      intConstants[25] = "   ".length() << "   ".length();
      intConstants[26] = ((204 ^ 197) << "   ".length() ^ (45 ^ 124)) << (" ".length() << " ".length());
      intConstants[27] = (140 ^ 129) << "   ".length();
      intConstants[28] = 196 ^ 155 ^ (65 ^ 78) << "   ".length();
      intConstants[29] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      intConstants[30] = (143 ^ 128) << " ".length();
      intConstants[31] = 189 ^ 140;
      intConstants[32] = (6 ^ 31) << " ".length();
      intConstants[33] = 4 + 93 - 96 + 130 ^ (136 ^ 131) << (" ".length() << (" ".length() << " ".length()));
      intConstants[34] = (221 ^ 196) << (" ".length() << " ".length()) ^ (231 ^ 182);
      intConstants[35] = ((135 ^ 164) << (" ".length() << " ".length()) ^ 72 + 123 - 116 + 72) << " ".length();
      intConstants[36] = (122 ^ 85) << " ".length() ^ (198 ^ 149);
      intConstants[37] = 101 ^ 82;
      intConstants[38] = 148 ^ 155;
      intConstants[39] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      intConstants[40] = 76 + 171 - 86 + 22 ^ (215 ^ 132) << " ".length();
      intConstants[41] = ((142 ^ 187) << " ".length() ^ (111 ^ 12)) << " ".length();
      intConstants[42] = 170 ^ 155 ^ (174 ^ 191) << " ".length();
      intConstants[43] = ((132 ^ 147) << " ".length() ^ (153 ^ 176)) << "   ".length();
      intConstants[44] = (96 ^ 115 ^ (177 ^ 186) << " ".length()) << (" ".length() << " ".length());
      intConstants[45] = 87 ^ 120 ^ (68 ^ 89) << " ".length();
      intConstants[46] = 131 ^ 186;
      intConstants[47] = (51 ^ 56) << " ".length();
      intConstants[48] = 21 ^ 2;
      intConstants[49] = 16 + 99 - 114 + 146 ^ (241 ^ 180) << " ".length();
      intConstants[50] = (179 ^ 190) << " ".length();
      intConstants[51] = 2 ^ 25;
      intConstants[52] = (92 ^ 91) << (" ".length() << " ".length());
      intConstants[53] = 3 ^ 30;
      intConstants[54] = (33 + 161 - 82 + 65 << "   ".length()) + (362 + 1728 - 1424 + 2051) - (509 + 387 - 398 + 111 << " ".length())
            + (130 + 151 - 190 + 118 << " ".length())
         << " ".length();
      intConstants[55] = (179 ^ 184) << (" ".length() << " ".length());
      intConstants[56] = ((14 ^ 27) << " ".length() ^ (96 ^ 89)) << (" ".length() << " ".length());
      intConstants[57] = -(163 + 60 - 124 + 70 ^ " ".length() << (36 ^ 35));
      intConstants[58] = 209 ^ 184;
      intConstants[59] = " ".length() << (47 ^ 58 ^ " ".length() << (" ".length() << (" ".length() << " ".length())));
      intConstants[60] = (218 ^ 193) << (" ".length() << " ".length());
      intConstants[61] = 80 + 96 - 166 + 199 ^ (40 ^ 119) << " ".length();
      intConstants[62] = (103 ^ 120) << "   ".length() ^ 69 + 4 - 11 + 91;
      intConstants[63] = (37 ^ 18) << " ".length();
      intConstants[64] = 104 ^ 119;
      intConstants[65] = -((133 ^ 150) << (" ".length() << " ".length()) ^ (208 ^ 131));
      intConstants[66] = (56 ^ 123) << " ".length() ^ 130 + 89 - 74 + 22;
      intConstants[67] = 5 + 40 - -55 + 61 ^ (113 ^ 16) << " ".length();
      intConstants[68] = (121 ^ 104) << " ".length();
      intConstants[69] = (233 ^ 198) << (" ".length() << " ".length()) ^ 123 + 60 - 114 + 90;
      intConstants[70] = (37 + 173 - 52 + 27 ^ (14 ^ 5) << (" ".length() << (" ".length() << " ".length()))) << (" ".length() << " ".length());
      intConstants[71] = 228 ^ 193;
      intConstants[72] = (0 ^ 97 ^ (157 ^ 164) << " ".length()) << " ".length();
      intConstants[73] = (70 ^ 109 ^ (118 ^ 97) << " ".length()) << "   ".length();
      intConstants[74] = 222 ^ 181 ^ (109 ^ 76) << " ".length();
      intConstants[75] = 149 + 202 - 129 + 21 ^ (248 ^ 179) << " ".length();
      intConstants[76] = (127 ^ 78 ^ (169 ^ 160) << (" ".length() << " ".length())) << " ".length();
      intConstants[77] = 245 ^ 166 ^ (52 ^ 59) << "   ".length();
      intConstants[78] = (127 ^ 28 ^ (167 ^ 138) << " ".length()) << " ".length();
      intConstants[79] = (" ".length() << ("   ".length() << " ".length()) ^ (203 ^ 176)) << " ".length();
      intConstants[80] = 84 + 184 - 83 + 66 ^ (39 ^ 44) << (" ".length() << (" ".length() << " ".length()));
      intConstants[81] = -(78 ^ 66);
      intConstants[82] = 222 ^ 185;
      intConstants[83] = ((177 ^ 150) << " ".length() ^ (25 ^ 74)) << (" ".length() << " ".length());
      intConstants[84] = -(169 ^ 148);
      intConstants[85] = 78 ^ 37;
      intConstants[86] = -((108 ^ 25) << " ".length() ^ 118 + 99 - 201 + 155);
      intConstants[87] = -(14 ^ 33);
      intConstants[88] = -(150 ^ 179);
      intConstants[89] = (126 ^ 115) << (" ".length() << " ".length());
   }

   private static boolean isEqual(int left, int right) {
      return left == right;
   }

   private static boolean isAtLeast(int left, int right) {
      return left >= right;
   }

   private static boolean isGreater(int left, int right) {
      return left > right;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isNegative(int value) {
      return value < 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   /**
    * After this, any method that uses random, intConstants or pendingCommands throws
    * NullPointerException until cinitclone runs again.
    */
   public static void clears() {
      random = null;
      connected = false;
      authorized = false;
      pendingCommands = null;
      handshakeSent = false;
      intConstants = null;
   }

   static {
      Static.regClass(100);
      cinitclone();
   }
}
