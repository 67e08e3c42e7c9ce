/*
 * Runs a retry loop that connects to a server over a socket, authenticates, and loads startup
 * content into shared static stores. Each pass waits, opens a connection, sends a handshake while
 * not yet authenticated, and then reads a fixed sequence of lines: a status line, an error line on
 * rejection, a stamp, a counted block of message-of-the-day lines, a background image line, an
 * encoded site list and a separated message list. Parsed site entries replace the SiteTable
 * arrays, after which the managers and map view are refreshed and ready stops the loop. Every
 * host, port, separator and index comes from the constants table, so InitConstants must run before
 * runClient.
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

public final class ServerLoader {
	public int version;
	public String edition;
	
	public int anonymous;
	/**
	 * Loop exit flag for runClient, set only after the site table has been parsed, saved and
	 * applied.
	 */
	public static boolean ready = false;
	/**
	 * Recomputed from each status reply; while true the handshake line is not sent on a new
	 * connection.
	 */
	public static boolean authenticated = false;
	/**
	 * Collects the trimmed pieces of the message list line; runClient appends to it and never
	 * clears it.
	 */
	public static StringList messages;
	/**
	 * Becomes true once a handshake has been sent, after which showDefaultInfo is no longer called
	 * at the top of each pass.
	 */
	public static boolean initialized = false;
	
	static {
		Static.regClass(50);
		cinitclone();
	}
	/**
	 * Fills the constants table before creating messages; runClient reads both, so this must run
	 * again after clears has nulled them.
	 */
	public static void cinitclone() {
		InitConstants();
		messages = new StringList();
	}
	

	/**
	 * Blocks the calling thread until one load succeeds; each pass opens a fresh socket, and
	 * try-with-resources closes it on every exit from the block, including the continue
	 * statements.
	 */
	public static void runClient() {
		
		while(!ready) {
			try {
				if(!initialized)AppController.showDefaultInfo();
				// A 3120 ms wait precedes every attempt, the first one included, which spaces out
				// retries after a failure.
				Thread.sleep(3120L);
				//initialization
				String host = TextCodec.bytesToString(
			            new byte[]{
			                    (byte)constants[1], (byte)constants[3],
			                    (byte)constants[1], (byte)constants[6],
			                    (byte)constants[1], (byte)constants[9],
			                    (byte)constants[1], (byte)constants[12],
			                    (byte)constants[1], (byte)constants[15],
			                    (byte)constants[1], (byte)constants[18],
			                    (byte)constants[1], (byte)constants[21],
			                    (byte)constants[1], (byte)constants[12],
			                    (byte)constants[1], (byte)constants[21],
			                    (byte)constants[1], (byte)constants[28],
			                    (byte)constants[1], (byte)constants[31],
			                    (byte)constants[1], (byte)constants[12],
			                    (byte)constants[1], (byte)constants[6],
			                    (byte)constants[1], (byte)constants[9],
			                    (byte)constants[1], (byte)constants[3]
			                }
			        );
				// The port is read from the constants table, like the host above.
				int port = constants[40];
				// connect
				try(Socket socket = Network.openSocket(host, port)) {
						OutputStream out = socket.getOutputStream();
						// Autoflush is on, so println sends the handshake at once; otherwise it
						// could stay buffered while readLine below blocks waiting for a reply.
						PrintWriter writer = new PrintWriter(
					            new OutputStreamWriter(out, StandardCharsets.UTF_8),
					            true
					    );
						InputStream in = socket.getInputStream();
						BufferedReader reader = new BufferedReader(
					            new InputStreamReader(in, StandardCharsets.UTF_8)
					    );
						// handshake and authentication
						if(!authenticated) {
							writer.println(ClientInfo.handshake);
							initialized=true;
						}
						// If the server closes the stream, readLine returns null and trim throws a
						// NullPointerException, which the catch at the end of this try handles
						// before the loop retries.
						String ok = reader.readLine().trim();
						// The trimmed status must equal exactly the string built from the
						// constants; any other reply counts as rejected.
						authenticated = ok.equals(TextCodec.bytesToString(new byte[]{(byte)constants[1],(byte)constants[3]}));
						if(!authenticated) {
							// On rejection the server's next line is shown to the user, and
							// continue closes the socket and starts a new attempt after the wait.
							AppController.showInfoDialog(
						                reader.readLine()
						            );
							continue;
						}
						//motd stuff
						String stamp = reader.readLine();
						// The count line must be a decimal integer, or parseInt throws into the
						// catch below; zero or a negative count reads no lines and leaves fullmotd
						// empty.
						int motdcounty = Integer.parseInt(reader.readLine());
						StringBuffer fullmotd = new StringBuffer();
						// constants[1] is 0, so exactly motdcounty lines are read, each followed
						// by the separator; a count of 3 gives three lines, each ending in the
						// separator.
						for(int j = constants[1];j<motdcounty;j++)fullmotd.append(reader.readLine()).append(TextCodec.bytesToString(new byte[]{(byte)constants[1],(byte)constants[16]}));
						String bgimg = reader.readLine();
						// The three entries go in the fixed order stamp, motd, background image,
						// one group per successful exchange.
						MessageStore.messages37.addElement(stamp);
						MessageStore.messages37.addElement(fullmotd.toString());
						MessageStore.messages37.addElement(bgimg);
						
						
						
						// The site line arrives before the message line, so it is held here and
						// parsed only after the messages are stored.
						String encodedmsgs = reader.readLine();
						String msgrawch = reader.readLine();
						String[] msgs = StringUtil.split(msgrawch,
					            TextCodec.bytesToString(new byte[]{(byte)constants[1],(byte)constants[41]})
					        );
						for(int i=constants[1];i<msgs.length;i++) {
							messages.addElement(msgs[i].trim());
						}
						
												
						AppController.currentItem = null;
						
						
						try {
							String[] rawsite = StringUtil.split(encodedmsgs,
						                TextCodec.bytesToString(new byte[]{(byte)constants[1],(byte)constants[41]
						            })
						        );
						        // The new arrays replace the old ones only once every entry has
						        // parsed. If an entry fails, the old arrays stay and saveData is
						        // not reached.
						        String[] newKeys = new String[rawsite.length];
						        String[] newValues = new String[rawsite.length];
						        short[] newWeights = new short[rawsite.length];
						        byte[] newFlags = new byte[rawsite.length];
						       int[] newIndexes = new int[rawsite.length];
						        // Each entry must split into at least four fields, read at
						        // constants[1], [2], [4] and [5], which are indices 0 to 3; fewer
						        // fields throw ArrayIndexOutOfBoundsException.
						        for (int i = constants[1]; i < rawsite.length; i++) {
						            String entry = rawsite[i].trim();
						            
						            String[] parts = StringUtil.split(entry,
						                    TextCodec.bytesToString(new byte[]{(byte)constants[1],(byte)constants[42]
						                })
						            );
						            
						             newKeys[i] = parts[constants[1]];
						             newValues[i] = parts[constants[2]];
						             // The weight must fit a short (-32768 to 32767) and the flag
						             // a byte (-128 to 127), else NumberFormatException; fields
						             // key, value, 300, 7 give weight 300 and flag 7, while a flag
						             // of 200 fails the whole load.
						             newWeights[i] = Short.parseShort(parts[constants[4]]);
						            newFlags[i] = Byte.parseByte(parts[constants[5]]);
						            
						           // Indexes start as the identity order 0 to n-1, matching the
						           // position of each entry.
						           newIndexes[i] = i;
						            
						        }
						        SiteTable.keys = newKeys;
						        SiteTable.values = newValues;
						        SiteTable.weights = newWeights;
						        SiteTable.flags = newFlags;
						       SiteTable.indexes = newIndexes;
						        // Saving happens only after all five arrays are assigned, so the
						        // stored data reflects one complete parse.
						        SiteTable.saveData();
						       LegacyStores.deleteLegacyStores();
						       
						       // Managers and the map view are rebuilt only once the new table is
						       // in place.
						       AppController.initManagers();
						       AppController.mapView.refresh();
						       
						        // becomes true, so the loop stops after a successful load
						        ready = true;
						    } catch (Exception e) {
						    	// A parse or apply failure shows a dialog and leaves ready false;
						    	// the continue below then repeats the whole exchange, so the
						    	// stamp, motd, image and messages are appended again on the next
						    	// successful read.
						    	AppController.showInfoDialog(
								                TextCodec.bytesToString(new byte[]{
								                    			(byte)constants[1],
								                    			(byte)constants[43],
								                    			(byte)constants[0],
								                    			(byte)constants[44],
								                    			(byte)constants[1],
								                    			(byte)constants[45],
								                    			(byte)constants[1],
								                    			(byte)constants[46],
								                    			(byte)constants[1],
								                    			(byte)constants[47],
								                    			(byte)constants[1],
								                    			(byte)constants[48],
								                    			(byte)constants[1],
								                    			(byte)constants[49],
								                    			(byte)constants[1],
								                    			(byte)constants[50],
								                    			(byte)constants[1],
								                    			(byte)constants[46],
								                    			(byte)constants[1],
								                    			(byte)constants[50],
								                    			(byte)constants[1],
								                    			(byte)constants[49],
								                    			(byte)constants[1],
								                    			(byte)constants[51],
								                    			(byte)constants[1],
								                    			(byte)constants[52],
								                    			(byte)constants[1],
								                    			(byte)constants[46],
								                    			(byte)constants[1],
								                    			(byte)constants[53],
								                    			(byte)constants[1],
								                   				(byte)constants[55],
								                    			(byte)constants[1],
								                    			(byte)constants[57],
								                    			(byte)constants[1],
								                    			(byte)constants[52],
								                    			(byte)constants[1],
								                    			(byte)constants[46],
								                    			(byte)constants[1],
								                    			(byte)constants[53],
								                    			(byte)constants[1],
								                    			(byte)constants[66],
								                    			(byte)constants[1],
								                    			(byte)constants[69],
								                    			(byte)constants[1],
								                    			(byte)constants[71],
								                    			(byte)constants[1],
								                    			(byte)constants[66],
								                    			(byte)constants[1],
								                    			(byte)constants[69],
								                        
								                    }
								            )
								        );
						    }
						
							
						
						// Ends the pass either way; after a success ready is true, so the while
						// condition stops the loop.
						continue;
					} catch (Exception e) {
						// Connection and protocol errors print a stack trace and show a dialog;
						// ready stays false, so the loop tries again.
						e.printStackTrace();
						AppController.showInfoDialog(
						                TextCodec.bytesToString(new byte[]{
						                    (byte)constants[1],
						                    (byte)constants[74],
						                    (byte)constants[1],
						                    (byte)constants[52],
						                    (byte)constants[1],
						                    (byte)constants[75],
						                    (byte)constants[1],
						                    (byte)constants[51],
						                    (byte)constants[1],
						                    (byte)constants[76],
						                    (byte)constants[1],
						                    (byte)constants[46],
						                    (byte)constants[1],
						                    (byte)constants[77],
						                    (byte)constants[1],
						                    (byte)constants[52],
						                    (byte)constants[0],
						                    (byte)constants[78],
						                    (byte)constants[1],
						                    (byte)constants[46],
						                    (byte)constants[1],
						                    (byte)constants[79],
						                    (byte)constants[0],
						                    (byte)constants[80],
						                    (byte)constants[1],
						                    (byte)constants[77],
						                    (byte)constants[1],
						                    (byte)constants[46],
						                    (byte)constants[1],
						                    (byte)constants[51],
						                    (byte)constants[0],
						                    (byte)constants[81],
						                    (byte)constants[1],
						                    (byte)constants[45],
						                    (byte)constants[1],
						                    (byte)constants[46],
						                    (byte)constants[1],
						                    (byte)constants[77],
						                    (byte)constants[0],
						                    (byte)constants[82],
						                    (byte)constants[1],
						                    (byte)constants[45],
						                    (byte)constants[1],
						                    (byte)constants[46],
						                    (byte)constants[1],
						                    (byte)constants[53],
						                    (byte)constants[1],
						                    (byte)constants[66],
						                    (byte)constants[1],
						                    (byte)constants[69],
						                    (byte)constants[1],
						                    (byte)constants[71],
						                    (byte)constants[1],
						                    (byte)constants[66],
						                    (byte)constants[1],
						                    (byte)constants[69],
						                    		
						                }
						            )
						        );
					}
				}catch (Exception e) {
				}
			}

	}
	
	/**
	 * Lookup table whose entries serve as array indices, small counts, a port and byte values for
	 * building strings.
	 */
	private static int[] constants;
	private static void InitConstants() {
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
	 * Resets every flag and drops messages and constants; runClient needs both, so cinitclone has
	 * to run before it is called again.
	 */
	public static void clears() {
		ready = false;
		authenticated = false;
		messages = null;
		initialized = false;
		constants = null;
	}
}
