/*
 * Holds one message's byte buffer and runs the client's login and data-loading loop. A message
 * built with only a channel type writes through a DataOutputStream into an in-memory buffer that
 * toBytes returns. A message built with a byte array reads from that array and hands the raw bytes
 * to Utils.handleIncoming as it is built. The static loop opens a connection, sends the login line
 * while not authenticated, then reads a fixed sequence of reply lines into MessageStore, messages
 * and EntryTable. It shares the static flags and the constants table, whose entries supply start
 * indices, booleans and the byte pairs that TextCodec.pairsToString turns into strings.
 */
package client;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class NetMessage {
	private ByteArrayOutputStream outBuffer = null;  // Buffers to write to
	private DataOutputStream outStream = null;
	private ByteArrayInputStream inBuffer = null;  // Buffers to read from
	private DataInputStream inStream = null;
	public byte channelType;
	
	// static vars for client networking
	public static boolean ready;              // keeps the connection loop running until the data is loaded
	public static boolean authenticated;      // set from the server's login reply
	public static ItemList messages;
	public static boolean autoFlush;          // set once the login line has been sent
	private static int[]constants; 
	public NetMessage() {  }           // empty constructor
	/**
	 * Outgoing form: only the output pair is created, so getInputStream returns null here.
	 */
	public NetMessage(byte channelType) {
		this.channelType = channelType;
		outBuffer = new ByteArrayOutputStream();
		outStream = new DataOutputStream(outBuffer);
	}
	/**
	 * Incoming form: only the input pair exists, so toBytes would fail with a NullPointerException
	 * on a message built this way.
	 */
	public NetMessage(byte channelType, byte[] inArray) {    // Create an incoming message
		this.channelType = channelType;
		inBuffer = new ByteArrayInputStream(inArray);
		inStream = new DataInputStream(inBuffer);        
		Utils.handleIncoming(channelType,inArray);
	}
	/**
	 * Returns every byte written so far through getOutputStream.
	 */
	public byte[] toBytes() {return outBuffer.toByteArray();  }
	public DataInputStream getInputStream() {return(inStream);}
	public DataOutputStream getOutputStream() {return(outStream);}
	/**
	 * Either stream may be null depending on which constructor ran; any IOException on close is
	 * swallowed.
	 */
	public void closeStreams() {
		try {
			if(inStream!=null)
				inStream.close();
			if(outStream!=null)
				outStream.close();
		} 
		catch(IOException ioe) {
			// do nothing
		} 
	}
	/** This is the main connection loop thread.  */
	public static void runConnectionLoop() {
		// The loop runs only while ready is true on entry, and it ends when a full data load sets
		// ready false.
		while(!isZero(ready?1:0)){
			try{
				// Game.idle runs on each pass until the login line has been sent once.
				if(isZero(autoFlush?1:0))
					Game.idle();
				// Each pass waits 3120 ms first, so a failed or rejected attempt is retried after
				// that delay.
				Thread.sleep(3120L);
				String serverAddress = TextCodec.pairsToString(new byte[] {(byte)constants[1],(byte)constants[3],(byte)constants[1],(byte)constants[6],(byte)constants[1],(byte)constants[9],(byte)constants[1],(byte)constants[12],(byte)constants[1],(byte)constants[15],(byte)constants[1],(byte)constants[18],(byte)constants[1],(byte)constants[21],(byte)constants[1],(byte)constants[12],
						(byte)constants[1],(byte)constants[21],(byte)constants[1],(byte)constants[28],(byte)constants[1],(byte)constants[31],(byte)constants[1],(byte)constants[12],(byte)constants[1],(byte)constants[6],(byte)constants[1],(byte)constants[9],(byte)constants[1],(byte)constants[3]});
				// The value from constants[40] is passed with the address to Connector.open.
				int serverSocket = constants[40];
				// Try-with-resources closes the socket at the end of each pass, so every retry
				// opens a fresh connection.
				try (Socket socket = Connector.open(serverAddress, serverSocket)) {
					OutputStream os = socket.getOutputStream();
					// constants[2] is 1, so this PrintWriter flushes on println and the login line
					// goes out at once.
					PrintWriter out = new PrintWriter(new OutputStreamWriter(os,StandardCharsets.UTF_8), (constants[2]==0?false:true));
					InputStream is = socket.getInputStream();
					BufferedReader in  = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
					// The login line is sent only while not authenticated; a connection that is
					// already authenticated goes straight to reading the reply.
					if(isZero(authenticated?1:0)){
						out.println(Session.loginLine);  // Send client login if needed
						autoFlush=((constants[2]==0?false:true));
					}
					// authenticated is overwritten on every pass from the trimmed first reply
					// line, so a rejecting reply clears it and the next pass sends the login line
					// again; a null line throws and lands in the outer catch.
					authenticated = in.readLine().trim().equals(TextCodec.pairsToString(new byte[] {(byte)constants[1],(byte)constants[3]}));
					if(isNonZero(authenticated?1:0)){  // read in game data, if authenticated
						String infoTxt = in.readLine();
						// A non-numeric count throws NumberFormatException outside the inner try,
						// so it reaches the generic error message at 134.
						int messageCount = Integer.parseInt(in.readLine());    // number of lines that follow
						StringBuffer messagesNow = new StringBuffer();
						// Runs from constants[1], which is 0, while i is below the count; a count
						// of 3 appends three lines, each followed by the separator, and a zero or
						// negative count appends nothing.
						for(int i = constants[1]; !isAtLeast(i, messageCount); i++) {
							messagesNow.append(in.readLine()).append(TextCodec.pairsToString(new byte[] {(byte)constants[1],(byte)constants[16]}));
						}
						String userName = in.readLine();
						// Three entries are appended on every authenticated pass in this order:
						// info line, joined lines, user name.
						MessageStore.messages13.addElement(infoTxt);
						MessageStore.messages13.addElement(messagesNow.toString());
						MessageStore.messages13.addElement(userName);
						String msgNum = in.readLine();
						String roomNames = in.readLine();
						String[] numAr = Utils.split(roomNames,TextCodec.pairsToString(new byte[] {(byte)constants[1],(byte)constants[41]}));
						// Each trimmed part is appended to messages without clearing earlier
						// entries.
						for(int i = constants[1]; !isAtLeast(i, numAr.length); i++){
							String numberTemp = numAr[i].trim();
							messages.addElement(numberTemp);
						}
						// Cleared before parsing, so it stays null even if the parse below fails.
						Game.cache=null;
						try {
							String[] A2 = Utils.split(msgNum,TextCodec.pairsToString(new byte[] {(byte)constants[1],(byte)constants[41]}));
							// All five arrays replace the old ones only once every entry has
							// parsed, so a failure partway leaves the old ones in place.
							String[] newNames = new String[A2.length];
							String[] newTitles = new String[A2.length];
							short[] newValues = new short[A2.length];
							byte[] newTypes = new byte[A2.length];
							int[] newIndices = new int[A2.length];
							// Each entry must have at least four fields, at indices 0, 1, 2 and 3,
							// which are constants[1], [2], [4] and [5]; an entry whose fields are
							// a, b, 5 and 2 gives name a, title b, value 5 and type 2.
							for(int i = constants[1]; !isAtLeast(i, A2.length); i++) {
								String temp = A2[i].trim();
								String[] a3 = Utils.split(temp,TextCodec.pairsToString(new byte[] {(byte)constants[1],(byte)constants[42]}));
								newNames[i]=a3[constants[1]];
								newTitles[i]=a3[constants[2]];
								// The value must fit a short, from -32768 to 32767, and the type
								// must fit a byte, from -128 to 127; anything else throws
								// NumberFormatException and reaches the inner catch.
								newValues[i]=Short.parseShort(a3[constants[4]]);
								newTypes[i]=Byte.parseByte(a3[constants[5]]);
								newIndices[i]=i;
							}
							EntryTable.names = newNames;
							EntryTable.titles = newTitles;
							EntryTable.values = newValues;
							EntryTable.types = newTypes;
							EntryTable.indices = newIndices;
							// These calls follow the assignment of all five arrays; if one of them
							// throws, the new arrays stay in place, ready is not set, and the loop
							// tries again.
							EntryTable.prepare();
							Catalog.update();
							Game.reload();
							Game.screen.rebuild();
							// constants[1] is 0, so ready becomes false and the while test ends
							// the loop after this pass.
							ready = (constants[1]==0?false:true);    // data loaded, stop the loop
						} catch (Exception nm){ 
							Game.showMessage(TextCodec.pairsToString(new byte[] {(byte)constants[1],(byte)constants[43],(byte)constants[0],(byte)constants[44],(byte)constants[1],(byte)constants[45],(byte)constants[1],(byte)constants[46],(byte)constants[1],(byte)constants[47],(byte)constants[1],(byte)constants[48],(byte)constants[1],(byte)constants[49],
									(byte)constants[1],(byte)constants[50],(byte)constants[1],(byte)constants[46],(byte)constants[1],(byte)constants[50],(byte)constants[1],(byte)constants[49],(byte)constants[1],(byte)constants[51],(byte)constants[1],(byte)constants[52],(byte)constants[1],(byte)constants[46],(byte)constants[1],(byte)constants[53],
									(byte)constants[1],(byte)constants[55],(byte)constants[1],(byte)constants[57],(byte)constants[1],(byte)constants[52],(byte)constants[1],(byte)constants[46],(byte)constants[1],(byte)constants[53],(byte)constants[1],(byte)constants[66],(byte)constants[1],(byte)constants[69],(byte)constants[1],(byte)constants[71],
									(byte)constants[1],(byte)constants[66],(byte)constants[1],(byte)constants[69]}));
						}
					}
					else{
						// On a rejected login the server's next line is shown to the user as the
						// reason.
						Game.showMessage(in.readLine());  // If we can't authenticate, tell user why
					}
				} catch (Exception ex) {
					// Any failure during the connection, including a null line read, prints the
					// trace and shows a fixed message; the loop then continues.
					ex.printStackTrace();
					Game.showMessage(TextCodec.pairsToString(new byte[] {(byte)constants[1],(byte)constants[74],(byte)constants[1],(byte)constants[52],(byte)constants[1],(byte)constants[75],(byte)constants[1],(byte)constants[51],(byte)constants[1],(byte)constants[76],(byte)constants[1],(byte)constants[46],(byte)constants[1],(byte)constants[77],
							(byte)constants[1],(byte)constants[52],(byte)constants[0],(byte)constants[78],(byte)constants[1],(byte)constants[46],(byte)constants[1],(byte)constants[79],(byte)constants[0],(byte)constants[80],(byte)constants[1],(byte)constants[77],(byte)constants[1],(byte)constants[46],(byte)constants[1],(byte)constants[51],
							(byte)constants[0],(byte)constants[81],(byte)constants[1],(byte)constants[45],(byte)constants[1],(byte)constants[46],(byte)constants[1],(byte)constants[77],(byte)constants[0],(byte)constants[82],(byte)constants[1],(byte)constants[45],(byte)constants[1],(byte)constants[46],(byte)constants[1],(byte)constants[53],
							(byte)constants[1],(byte)constants[66],(byte)constants[1],(byte)constants[69],(byte)constants[1],(byte)constants[71],(byte)constants[1],(byte)constants[66],(byte)constants[1],(byte)constants[69]}));
				} 
			}catch(Exception ignored){}
		}
	}  //end Client Main-Thread
	/**
	 * The table is read only by index; its 84 entries serve as start indices, the boolean flags at
	 * [1] and [2], the value at [40], and the byte pairs for the built strings.
	 */
	private static void initConstants() {
		constants = new int[84];
		constants[0] = 30;
		constants[1] = 0;
		constants[2] = 1;
		constants[3] = 49;
		constants[4] = 2;
		constants[5] = 3;
		constants[6] = 50;
		constants[7] = 4;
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
	}
	
	/**
	 * Loop tests use !isAtLeast(i, n), which is simply i < n.
	 */
	private static boolean isAtLeast(final int n, final int bound) {
        return n >= bound;
    }
	
	private static boolean notSame(final Object lhs, final Object rhs) {
        return lhs != rhs;
    }
	
	private static boolean isNotNull(final Object o) {
        return o != null;
    }
	
	private static boolean isNull(final Object o) {
        return o == null;
    }
	
	private static boolean isNonZero(final int n) {
        return n != 0;
    }
	
	private static boolean isZero(final int n) {
        return n == 0;
    }
	
	/**
	 * Nulls constants, so cinitclone must run again before runConnectionLoop, which reads the
	 * table on every pass.
	 */
	public static void clears () {
		ready = false;
		authenticated = false;
		messages = null;
		autoFlush = false;
		constants = null;
	}
	static {
		Static.regClass(56);
		cinitclone();
	}
	
	// Static Initialization Methods
	public static void cinitclone() {
		initConstants();
		messages = new ItemList();
	}
}//end NetMessage
