/*
 * Runs a background retry loop that connects to a fixed host on port 6666, sends the account's
 * login data and reads a line-based reply. If authentication succeeds, it reads message-of-the-day
 * lines into MessageBoard, a server list into serverList and a file table into FileIndex, then
 * rebuilds the screens and stops. State is shared through static flags: finished ends the loop,
 * authenticated decides whether login data is sent, and requested decides whether the default
 * screen is shown.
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

public final class ServerSync
{
	public static boolean finished;
	public byte protocolMajor;
	public byte protocolMinor;
	public int bufferSize;
	public static ItemList serverList;
	public static boolean authenticated;
	/**
	 * Becomes true once login data has been sent; while it is false, every pass first shows the
	 * default screen.
	 */
	public static boolean requested;
	
	static
	{
		Static.regClass(152);
		cinitclone();
	}
	
	public static void syncLoop()
	{
		while(!finished)
		{
			try
			{
				if(!requested)
				{
					MainScreen.showDefault();
				}
				// Waits about 3.1 seconds before each attempt, including the first one.
				Thread.sleep(3120);
				String host = TextCodec.decode(new byte[] {0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
				int port = 6666;
				try
				{
					Socket socket = Network.openSocket(host, port);
					try {
						OutputStream outputStream = socket.getOutputStream();
						PrintWriter out = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
						InputStream inputStream = socket.getInputStream();
						BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
						// Login data is only sent while unauthenticated, so a pass that
						// authenticated but failed to parse files skips it on retry.
						if(!authenticated)
						{
							out.println(Account.loginData);
							requested = true;
						}
						// A null first line makes trim throw, which closes the socket and lands in
						// the status handler at the outer catch.
						String challengeResponse = in.readLine().trim();
						String respone = TextCodec.decode(new byte[] {0, 49});
						authenticated = challengeResponse.equals(respone);
						if(!authenticated)
						{
							String message = in.readLine();
							MainScreen.showStatus(message);
						}
						else
						{
							String motd_b16 = in.readLine();
							int motdLines = Integer.parseInt(in.readLine());
							StringBuffer motd_buffer = new StringBuffer();
							// Reads exactly motdLines lines, each followed by a decoded separator;
							// a count of zero or less reads none.
							for (int i = 0; !isAtLeast(i, motdLines);i++)
							{
								motd_buffer.append(in.readLine()).append(TextCodec.decode(new byte[] {0, 10}));
							}
							String motd_c = in.readLine();
							MessageBoard.messages.addElement(motd_b16);
							MessageBoard.messages.addElement(motd_buffer.toString());
							MessageBoard.messages.addElement(motd_c);
							String filesline = in.readLine();
							String serverlist_line = in.readLine();
							String[] servers = TextUtil.split(serverlist_line, TextCodec.decode(new byte[] {0, 44}));
							// Entries are appended and never cleared, so each authenticated pass
							// that does not finish adds the servers again.
							for(int i=0; !isAtLeast(i, servers.length);i++) {
								serverList.addElement(servers[i].trim());
							}
							MainScreen.overlay = null;
							try {
								String[] files = TextUtil.split(filesline, TextCodec.decode(new byte[] {0, 44}));
								String[] newNames = new String[files.length];
								String[] newLabels = new String[files.length];
								short[] newSizes = new short[files.length];
								byte[] newFlags = new byte[files.length];
								int[] newOffsets = new int[files.length];
								for (int fileIndex = 0; !isAtLeast(fileIndex, files.length);fileIndex++)
								{
									String file = files[fileIndex].trim();
									// Each entry needs at least four fields; for example "a", "b",
									// "300", "1" gives name a, label b, size 300 and flag 1, with
									// its index as offset. Fewer fields or bad numbers throw into
									// the status handler at 110.
									String[] file_F = TextUtil.split(file, TextCodec.decode(new byte[] {0, 58}));
									newNames[fileIndex] = file_F[0];
									newLabels[fileIndex] = file_F[1];
									newSizes[fileIndex] = Short.parseShort(file_F[2]);
									newFlags[fileIndex] = Byte.parseByte(file_F[3]);
									newOffsets[fileIndex] = fileIndex;
								}
								// All arrays are built before any is assigned, so a parse failure
								// leaves FileIndex unchanged.
								FileIndex.names = newNames;
								FileIndex.labels = newLabels;
								FileIndex.sizes = newSizes;
								FileIndex.flags = newFlags;
								FileIndex.offsets = newOffsets;
								FileIndex.saveIndex();
								StoreManager.clearStores();
								MainScreen.initScreens();
								MainScreen.resourceLoader.load();
								// Set only after the index is saved and the screens and resources
								// are reloaded, so a failure in any of those steps retries the
								// whole exchange.
								finished = true;
					        } catch(Exception exception) {
					        	MainScreen.showStatus(TextCodec.decode(new byte[] {0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 30, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
					        }
						}
					}
					catch (Throwable localThrowable2) {
						if (isNotNull(socket)) {
							socket.close();
						} 
						throw localThrowable2;
					}
					if (isNotNull(socket)) {
						socket.close();
					}
				} catch (Exception localException) {
					localException.printStackTrace();
					MainScreen.showStatus(TextCodec.decode(new byte[] {0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
				}
			} catch (Exception localException1) {
				// try again on the next pass
			}
		}
	}
	
	public static void cinitclone()
	{
		serverList = new ItemList();
	}
	
	/**
	 * serverList is left null, so cinitclone must create a new list before syncLoop adds servers
	 * again.
	 */
	public static void clears()
	{
		finished = false;
		authenticated = false;
		serverList=null;
		requested = false;
	}
	
	/**
	 * Used as the loop exit test, so loops run while i0 is below i1.
	 */
	private static boolean isAtLeast(int i0, int i1) {
		return i0>=i1;
	}
	
	private static boolean isNotNull(Object i0) {
		return i0 != null;
	}
}
