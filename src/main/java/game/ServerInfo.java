package game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Connection state is kept in static fields, so every caller shares one loop state, one message
 * list and one constants table.
 */
public final class ServerInfo
{
	public byte connectLoop;
	public String host;
	public int timeout;
	public int delay;
	public int version;
	public String[] labels;
	public Entry[] entries;
	public static boolean ready;
	public static boolean handshakeOk;
	public static ServerList messages;
	public static boolean helloSent;
	private static int[] constants;

	static {
	    // The constants table must be filled before runConnectionLoop runs, because every host,
	    // separator and error string is built from it.
	    Static.regClass(8);
	    cinitclone();
	}

	public static void cinitclone()
	{
	    // initConstants has to run first, since clears() nulls constants and this method is what
	    // restores them.
	    initConstants();
	    messages = new ServerList();
	}

	/**
	 * Keeps connecting to the server while ready is set; clears it once the
	 * item table has been received and applied.
	 */
	public static void runConnectionLoop() {
	    // The loop does nothing unless ready is already true. Only a fully parsed item table
	    // clears it here, so every other outcome leads to another attempt.
	    while (!isZero(ready ? 1 : 0)) {
	      try {
	        // helloSent becomes true only after the handshake line is written, so the connecting
	        // notice repeats on each pass until one send succeeds.
	        if (isZero(helloSent ? 1 : 0)) {
	          Game.showExitPrompt();
	        }
	        // The wait comes before the connect, so even the first attempt is delayed by 3120 ms,
	        // and failed attempts are spaced by the same amount.
	        Thread.sleep(3120L);
	        // The host name is rebuilt from the constants table on every pass. Each index used
	        // here must stay below constants[0], or the pass fails before connecting.
	        byte[] bytes = new byte[constants[0]];
	        bytes[constants[1]] = (byte)constants[1];
	        bytes[constants[2]] = (byte)constants[3];
	        bytes[constants[4]] = (byte)constants[1];
	        bytes[constants[5]] = (byte)constants[6];
	        bytes[constants[7]] = (byte)constants[1];
	        bytes[constants[8]] = (byte)constants[9];
	        bytes[constants[10]] = (byte)constants[1];
	        bytes[constants[11]] = (byte)constants[12];
	        bytes[constants[13]] = (byte)constants[1];
	        bytes[constants[14]] = (byte)constants[15];
	        bytes[constants[16]] = (byte)constants[1];
	        bytes[constants[17]] = (byte)constants[18];
	        bytes[constants[19]] = (byte)constants[1];
	        bytes[constants[20]] = (byte)constants[21];
	        bytes[constants[22]] = (byte)constants[1];
	        bytes[constants[23]] = (byte)constants[12];
	        bytes[constants[24]] = (byte)constants[1];
	        bytes[constants[25]] = (byte)constants[21];
	        bytes[constants[26]] = (byte)constants[1];
	        bytes[constants[27]] = (byte)constants[28];
	        bytes[constants[29]] = (byte)constants[1];
	        bytes[constants[30]] = (byte)constants[31];
	        bytes[constants[32]] = (byte)constants[1];
	        bytes[constants[33]] = (byte)constants[12];
	        bytes[constants[34]] = (byte)constants[1];
	        bytes[constants[35]] = (byte)constants[6];
	        bytes[constants[36]] = (byte)constants[1];
	        bytes[constants[37]] = (byte)constants[9];
	        bytes[constants[38]] = (byte)constants[1];
	        bytes[constants[39]] = (byte)constants[3];
	        String host = StringDecoder.pairsToString(bytes);
	        int port = constants[40];
	        // A new socket is opened on every pass, and try-with-resources closes it when the pass
	        // ends, whether it succeeds or fails.
	        try (Socket socket = NetUtil.openSocket(host, port)) {
	          // Auto-flush is on, so println pushes the handshake line out before the blocking
	          // readLine below waits for the reply.
	          PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
	          BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
	          // The handshake line is sent only while handshakeOk is false. After a pass that was
	          // accepted but failed to parse, the next pass only reads.
	          if (isZero(handshakeOk ? 1 : 0)) {
	            out.println(AccountScreen.greeting);
	            helloSent = true;
	          }
	          // If the server closes the stream early, readLine returns null and trim throws. The
	          // catch below then shows the connection error.
	          String response = in.readLine().trim();
	          byte[] bytes4 = new byte[constants[4]];
	          bytes4[constants[1]] = (byte)constants[1];
	          bytes4[constants[2]] = (byte)constants[3];
	          // handshakeOk is recomputed from each response, so one rejected reply makes the next
	          // pass send the handshake line again.
	          handshakeOk = response.equals(StringDecoder.pairsToString(bytes4));
	          if (isNonZero(handshakeOk ? 1 : 0)) {
	            // Message block: title, line count, body lines, footer
	            String title = in.readLine();
	            // A non-numeric count throws outside the catalog try, so it shows the connection
	            // error rather than the parse error. A count of zero or less leaves the body
	            // empty.
	            int count = Integer.parseInt(in.readLine());
	            StringBuffer body = new StringBuffer();
	            // Each body line is followed by the separator built from bytes2, so the body also
	            // ends with one.
	            for (int i = 0; !isAtLeast(i, count); i++) {
	              StringBuffer sb = body.append(in.readLine());
	              byte[] bytes2 = new byte[constants[4]];
	              bytes2[constants[1]] = (byte)constants[1];
	              bytes2[constants[2]] = (byte)constants[16];
	              sb.append(StringDecoder.pairsToString(bytes2));
	            }
	            String footer = in.readLine();
	            // These three entries are added on every accepted handshake, before the catalog is
	            // parsed. A retry after a parse failure adds them again.
	            ServerConnectScreen.serverMessages.addElement(title);
	            ServerConnectScreen.serverMessages.addElement(body.toString());
	            ServerConnectScreen.serverMessages.addElement(footer);
	            String itemsLine = in.readLine();
	            String namesLine = in.readLine();
	            byte[] bytes3 = new byte[constants[4]];
	            bytes3[constants[1]] = (byte)constants[1];
	            bytes3[constants[2]] = (byte)constants[41];
	            // Names are split on the same byte values used as the row separator below. Each
	            // trimmed part is appended to messages, which is never emptied here.
	            String[] parts = Utils.splitString(namesLine, StringDecoder.pairsToString(bytes3));
	            for (int i = 0; !isAtLeast(i, parts.length); i++) {
	              messages.addElement(parts[i].trim());
	            }
	            // The current dialog is dropped before the catalog is replaced, even if parsing
	            // then fails.
	            Game.activeDialog = null;
	            try {
	              byte[] rowSeparator = new byte[constants[4]];
	              rowSeparator[constants[1]] = (byte)constants[1];
	              rowSeparator[constants[2]] = (byte)constants[41];
	              String[] rows = Utils.splitString(itemsLine, StringDecoder.pairsToString(rowSeparator));
	              // All five arrays are filled first and share one length, and replace the old
	              // ones only once every row has parsed. If a row fails, the old arrays stay,
	              // and ready stays true.
	              String[] newNames = new String[rows.length];
	              String[] newValues = new String[rows.length];
	              short[] newSizes = new short[rows.length];
	              byte[] newKinds = new byte[rows.length];
	              int[] newIds = new int[rows.length];
	              for (int i = 0; !isAtLeast(i, rows.length); i++) {
	                String row = rows[i].trim();
	                byte[] columnSeparator = new byte[constants[4]];
	                columnSeparator[constants[1]] = (byte)constants[1];
	                columnSeparator[constants[2]] = (byte)constants[42];
	                // A row needs at least four columns, or indexing cols throws and the parse
	                // error is shown.
	                String[] cols = Utils.splitString(row, StringDecoder.pairsToString(columnSeparator));
	                newNames[i] = cols[0];
	                newValues[i] = cols[1];
	                // The amount must fit a short (-32768 to 32767) and the kind must fit a byte
	                // (-128 to 127), or parsing throws.
	                newSizes[i] = Short.parseShort(cols[2]);
	                newKinds[i] = Byte.parseByte(cols[3]);
	                // indices starts as the identity mapping, for example row 3 maps to 3, before
	                // rebuild runs.
	                newIds[i] = i;
	              }
	              MainMidlet.names = newNames;
	              MainMidlet.values = newValues;
	              MainMidlet.sizes = newSizes;
	              MainMidlet.kinds = newKinds;
	              MainMidlet.ids = newIds;
	              // The refresh steps run in this order, after all rows are stored. ready is
	              // cleared last, so the loop ends only if every step succeeds.
	              MainMidlet.saveData();
	              Storage.deleteAllStores();
	              Game.initScreens();
	              Game.loadingScreen.show();
	              ready = false;
	            } catch (Exception parseError) {
	              // The array length is constants[6]. Any index at or above it throws here, and
	              // that exception is handled by the outer catch as a connection error.
	              byte[] errorText = new byte[constants[6]];
	              errorText[constants[1]] = (byte)constants[1];
	              errorText[constants[2]] = (byte)constants[43];
	              errorText[constants[4]] = (byte)constants[0];
	              errorText[constants[5]] = (byte)constants[44];
	              errorText[constants[7]] = (byte)constants[1];
	              errorText[constants[8]] = (byte)constants[45];
	              errorText[constants[10]] = (byte)constants[1];
	              errorText[constants[11]] = (byte)constants[46];
	              errorText[constants[13]] = (byte)constants[1];
	              errorText[constants[14]] = (byte)constants[47];
	              errorText[constants[16]] = (byte)constants[1];
	              errorText[constants[17]] = (byte)constants[48];
	              errorText[constants[19]] = (byte)constants[1];
	              errorText[constants[20]] = (byte)constants[49];
	              errorText[constants[22]] = (byte)constants[1];
	              errorText[constants[23]] = (byte)constants[50];
	              errorText[constants[24]] = (byte)constants[1];
	              errorText[constants[25]] = (byte)constants[46];
	              errorText[constants[26]] = (byte)constants[1];
	              errorText[constants[27]] = (byte)constants[50];
	              errorText[constants[29]] = (byte)constants[1];
	              errorText[constants[30]] = (byte)constants[49];
	              errorText[constants[32]] = (byte)constants[1];
	              errorText[constants[33]] = (byte)constants[51];
	              errorText[constants[34]] = (byte)constants[1];
	              errorText[constants[35]] = (byte)constants[52];
	              errorText[constants[36]] = (byte)constants[1];
	              errorText[constants[37]] = (byte)constants[46];
	              errorText[constants[38]] = (byte)constants[1];
	              errorText[constants[39]] = (byte)constants[53];
	              errorText[constants[0]] = (byte)constants[1];
	              errorText[constants[54]] = (byte)constants[55];
	              errorText[constants[46]] = (byte)constants[1];
	              errorText[constants[56]] = (byte)constants[57];
	              errorText[constants[58]] = (byte)constants[1];
	              errorText[constants[59]] = (byte)constants[52];
	              errorText[constants[60]] = (byte)constants[1];
	              errorText[constants[61]] = (byte)constants[46];
	              errorText[constants[62]] = (byte)constants[1];
	              errorText[constants[63]] = (byte)constants[53];
	              errorText[constants[64]] = (byte)constants[1];
	              errorText[constants[65]] = (byte)constants[66];
	              errorText[constants[67]] = (byte)constants[1];
	              errorText[constants[68]] = (byte)constants[69];
	              errorText[constants[41]] = (byte)constants[1];
	              errorText[constants[70]] = (byte)constants[71];
	              errorText[constants[12]] = (byte)constants[1];
	              errorText[constants[72]] = (byte)constants[66];
	              errorText[constants[73]] = (byte)constants[1];
	              errorText[constants[3]] = (byte)constants[69];
	              Game.showDialog(StringDecoder.pairsToString(errorText));
	            }
	          } else {
	            // On a rejected handshake, the server's next line is shown as is and ready stays
	            // true, so the loop tries again.
	            Game.showDialog(in.readLine());
	          }
	        } catch (Exception error) {
	          // This catch covers connect, read and handshake failures. The pass ends here, and
	          // the loop retries after the next delay.
	          error.printStackTrace();
	          // The array length is constants[28], and every index below must stay under it.
	          byte[] errorText = new byte[constants[28]];
	          errorText[constants[1]] = (byte)constants[1];
	          errorText[constants[2]] = (byte)constants[74];
	          errorText[constants[4]] = (byte)constants[1];
	          errorText[constants[5]] = (byte)constants[52];
	          errorText[constants[7]] = (byte)constants[1];
	          errorText[constants[8]] = (byte)constants[75];
	          errorText[constants[10]] = (byte)constants[1];
	          errorText[constants[11]] = (byte)constants[51];
	          errorText[constants[13]] = (byte)constants[1];
	          errorText[constants[14]] = (byte)constants[76];
	          errorText[constants[16]] = (byte)constants[1];
	          errorText[constants[17]] = (byte)constants[46];
	          errorText[constants[19]] = (byte)constants[1];
	          errorText[constants[20]] = (byte)constants[77];
	          errorText[constants[22]] = (byte)constants[1];
	          errorText[constants[23]] = (byte)constants[52];
	          errorText[constants[24]] = (byte)constants[0];
	          errorText[constants[25]] = (byte)constants[78];
	          errorText[constants[26]] = (byte)constants[1];
	          errorText[constants[27]] = (byte)constants[46];
	          errorText[constants[29]] = (byte)constants[1];
	          errorText[constants[30]] = (byte)constants[79];
	          errorText[constants[32]] = (byte)constants[0];
	          errorText[constants[33]] = (byte)constants[80];
	          errorText[constants[34]] = (byte)constants[1];
	          errorText[constants[35]] = (byte)constants[77];
	          errorText[constants[36]] = (byte)constants[1];
	          errorText[constants[37]] = (byte)constants[46];
	          errorText[constants[38]] = (byte)constants[1];
	          errorText[constants[39]] = (byte)constants[51];
	          errorText[constants[0]] = (byte)constants[0];
	          errorText[constants[54]] = (byte)constants[81];
	          errorText[constants[46]] = (byte)constants[1];
	          errorText[constants[56]] = (byte)constants[45];
	          errorText[constants[58]] = (byte)constants[1];
	          errorText[constants[59]] = (byte)constants[46];
	          errorText[constants[60]] = (byte)constants[1];
	          errorText[constants[61]] = (byte)constants[77];
	          errorText[constants[62]] = (byte)constants[0];
	          errorText[constants[63]] = (byte)constants[82];
	          errorText[constants[64]] = (byte)constants[1];
	          errorText[constants[65]] = (byte)constants[45];
	          errorText[constants[67]] = (byte)constants[1];
	          errorText[constants[68]] = (byte)constants[46];
	          errorText[constants[41]] = (byte)constants[1];
	          errorText[constants[70]] = (byte)constants[53];
	          errorText[constants[12]] = (byte)constants[1];
	          errorText[constants[72]] = (byte)constants[66];
	          errorText[constants[73]] = (byte)constants[1];
	          errorText[constants[3]] = (byte)constants[69];
	          errorText[constants[6]] = (byte)constants[1];
	          errorText[constants[9]] = (byte)constants[71];
	          errorText[constants[83]] = (byte)constants[1];
	          errorText[constants[15]] = (byte)constants[66];
	          errorText[constants[18]] = (byte)constants[1];
	          errorText[constants[21]] = (byte)constants[69];
	          Game.showDialog(StringDecoder.pairsToString(errorText));
	        }
	      } catch (Exception ex) {
	        // try again on the next pass
	        continue;
	      }
	    }
	}

  /**
   * Fills the lookup table used to build the encoded strings.
   */
  private static void initConstants() {
    // The size must stay above the highest index used in runConnectionLoop, which is 83.
    constants = new int[84];
    constants[0] = (0x4c ^ 0x43) << " ".length();
    constants[1] = (0x66 ^ 7) & ~(0x74 ^ 0x15);
    constants[2] = " ".length();
    constants[3] = " ".length() << (" ".length() << " ".length()) ^ (0x3b ^ 0xe);
    constants[4] = " ".length() << " ".length();
    constants[5] = "   ".length();
    constants[6] = ((0xaa ^ 0xc5) << " ".length() ^ 90 + 56 - -44 + 9) << " ".length();
    constants[7] = " ".length() << (" ".length() << " ".length());
    constants[8] = (0x56 ^ 0x5b) << " ".length() ^ (0x60 ^ 0x7f);
    constants[9] = 0x2a ^ 0x19;
    constants[10] = "   ".length() << " ".length();
    constants[11] = (0x37 ^ 0x3e) << (" ".length() << (" ".length() << " ".length())) ^ 39 + 8 - -9 + 95;
    constants[12] = (0x77 ^ 0x10 ^ (0x66 ^ 0x61) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
    constants[13] = " ".length() << "   ".length();
    constants[14] = 0xa0 ^ 0x89 ^ " ".length() << (0xb2 ^ 0xb7);
    constants[15] = 7 ^ 0x32;
    constants[16] = (0x4f ^ 0x4a) << " ".length();
    constants[17] = (0x2f ^ 0x3a) << (" ".length() << " ".length()) ^ (0x59 ^ 6);
    constants[18] = (0xf ^ 0x14) << " ".length();
    constants[19] = "   ".length() << (" ".length() << " ".length());
    constants[20] = 0xa5 ^ 0xa8;
    constants[21] = 0xf4 ^ 0xc3;
    constants[22] = (11 + 89 - 16 + 113 ^ (0xfc ^ 0x9d) << " ".length()) << " ".length();
    constants[23] = (0x25 ^ 0x64) << " ".length() ^ 70 + 119 - 120 + 72;
    constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[25] = (0x52 ^ 0x1b) << " ".length() ^ 54 + 9 - -21 + 47;
    constants[26] = (92 + 143 - 119 + 91 ^ (0x23 ^ 0x40) << " ".length()) << " ".length();
    constants[27] = 0x10 ^ 9 ^ (0x51 ^ 0x54) << " ".length();
    constants[28] = (0x1a ^ 0x1d) << "   ".length();
    constants[29] = ((0x2c ^ 0x39) << (" ".length() << " ".length()) ^ (0x33 ^ 0x62)) << (" ".length() << " ".length());
    constants[30] = (0x3f ^ 0x66) << " ".length() ^ 49 + 37 - 46 + 127;
    constants[31] = 0x3f ^ 6;
    constants[32] = (0x25 ^ 0x2e) << " ".length();
    constants[33] = 0x9c ^ 0x8b;
    constants[34] = "   ".length() << "   ".length();
    constants[35] = 0x5e ^ 0x47;
    constants[36] = (0x59 ^ 0x54) << " ".length();
    constants[37] = 1 ^ 0x1a;
    constants[38] = ((0x7d ^ 0x70) << (" ".length() << " ".length()) ^ (0x5c ^ 0x6f)) << (" ".length() << " ".length());
    constants[39] = 0x9a ^ 0x87;
    constants[40] = 2700 + 85 - 167 + 715 << " ".length();
    constants[41] = (0xa0 ^ 0xab) << (" ".length() << " ".length());
    constants[42] = (0x6f ^ 0x72) << " ".length();
    constants[43] = (3 ^ 0x1e ^ (0xb5 ^ 0xb2) << " ".length()) << (" ".length() << " ".length());
    constants[44] = -((0x70 ^ 0x55) << (" ".length() << " ".length()) ^ 100 + 44 - 142 + 187);
    constants[45] = 187 + 53 - 239 + 234 ^ (0xe9 ^ 0xa8) << " ".length();
    constants[46] = " ".length() << (0x28 ^ 0x6d ^ " ".length() << ("   ".length() << " ".length()));
    constants[47] = (0x1a ^ 1) << (" ".length() << " ".length());
    constants[48] = 108 + 94 - 79 + 76 ^ (0x34 ^ 0x21) << "   ".length();
    constants[49] = 0xe2 ^ 0x83;
    constants[50] = (0x29 ^ 0x30) << (" ".length() << " ".length());
    constants[51] = (0x22 ^ 0x15) << " ".length();
    constants[52] = (0x32 ^ 0x3f) << "   ".length();
    constants[53] = 0x4b ^ 0x38;
    constants[54] = 0x37 ^ 0x28;
    constants[55] = -(88 + 107 - 65 + 33 ^ (0xee ^ 0xc1) << (" ".length() << " ".length()));
    constants[56] = 0x11 ^ 0x30;
    constants[57] = 87 + 178 - 71 + 31 ^ (0xe9 ^ 0xa8) << " ".length();
    constants[58] = (0xf6 ^ 0x8f ^ (0x81 ^ 0x8c) << "   ".length()) << " ".length();
    constants[59] = 0x5a ^ 0x79;
    constants[60] = (0x15 ^ 0x1c) << (" ".length() << " ".length());
    constants[61] = (0x98 ^ 0x91) << "   ".length() ^ (0x1a ^ 0x77);
    constants[62] = (47 + 20 - -72 + 8 ^ " ".length() << (0x82 ^ 0x85)) << " ".length();
    constants[63] = (0x40 ^ 0x67) << (" ".length() << " ".length()) ^ 106 + 108 - 187 + 160;
    constants[64] = (59 + 88 - 74 + 122 ^ (0xdb ^ 0xb8) << " ".length()) << "   ".length();
    constants[65] = 0x3d ^ 6 ^ (0x82 ^ 0x8b) << " ".length();
    constants[66] = 0x76 ^ 0x13;
    constants[67] = (0x39 ^ 0x2c) << " ".length();
    constants[68] = 0x42 ^ 0x69;
    constants[69] = (0x4f ^ 0x76) << " ".length();
    constants[70] = 0x6b ^ 0x66 ^ " ".length() << (0 ^ 5);
    constants[71] = (" ".length() << "   ".length() ^ (0xf2 ^ 0xc1)) << " ".length();
    constants[72] = 0x2c ^ 3;
    constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[74] = (0xb7 ^ 0xbe) << "   ".length() ^ "   ".length();
    constants[75] = -(0x66 ^ 0x6a);
    constants[76] = (0xff ^ 0x96) << " ".length() ^ 99 + 42 - 32 + 72;
    constants[77] = (0xa8 ^ 0xb5) << (" ".length() << " ".length());
    constants[78] = -(0x5d ^ 0x60);
    constants[79] = 0xf2 ^ 0x99;
    constants[80] = -((0xa4 ^ 0xb3) << " ".length() ^ (0x15 ^ 0x7a));
    constants[81] = -(" ".length() << (0x2a ^ 0x2d) ^ 67 + 146 - 145 + 107);
    constants[82] = -(0xb6 ^ 0x99 ^ (0x2c ^ 0x29) << " ".length());
    constants[83] = ((0x26 ^ 0x7b) << " ".length() ^ 102 + 123 - 75 + 33) << (" ".length() << " ".length());
  }

  /**
   * Returns true when value is greater than or equal to other. It is used as the loop exit test,
   * so count and length bounds are exclusive.
   */
  private static boolean isAtLeast(int value, int other) {
    return value >= other;
  }
  private static boolean isNonZero(int val) {
    return val != 0;
  }
  private static boolean isZero(int val) {
    return val == 0;
  }
  /**
   * Resets all shared state. Because ready becomes false, a running loop stops after its current
   * pass. cinitclone must run again before another loop, since constants and messages are null.
   */
  public static void clears() {
	    ready = false;
	    handshakeOk = false;
	    messages = null;
	    helloSent = false;
	    constants = null;
	  }
}
