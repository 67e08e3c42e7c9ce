/*
 * Polls a fixed server from a static loop until its data has been applied, while subclasses supply
 * painting and key and pointer handling. Each pass waits, opens a new socket, sends
 * Settings.placeName if not yet authenticated, and reads a status line. On success it reads a
 * header, a counted body and a footer into ResponseStore, appends the entry parts to entries, and
 * rebuilds ItemCatalog from the item line. The static flags are shared with clears(), and loaded
 * must be true before runConnectionLoop is called or it returns at once.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen {
	   // stays true until the server data has been received and applied
	   public static boolean loaded;
	   public static boolean authenticated;
	   /**
	    * Gets the trimmed parts of the entry line on each authenticated pass; nothing here removes
	    * them.
	    */
	   public static ElementList entries;
	   /**
	    * Set once the place name has been written, so every later pass shows the retry prompt
	    * before sleeping.
	    */
	   public static boolean requestSent;

	   static {
	      Static.regClass(81);
	      // clears() sets entries to null, so cinitclone must run again before another loop pass
	      // can append entries.
	      cinitclone();
	   }

	   public static void cinitclone() {
	      entries = new ElementList();
	   }

	   protected abstract void paint(Graphics g);

	   protected abstract void keyPressed(int keyCode);

	   protected abstract void keyReleased(int keyCode);

	   protected abstract void pointerPressed(int x, int y);

	   protected abstract void pointerReleased(int x, int y);

	   protected abstract void pointerDragged(int x, int y);

	   /**
	    * Blocks the calling thread and opens a new socket every pass, about 3120 ms apart, until
	    * loaded turns false.
	    */
	   public static void runConnectionLoop() {
	      while(loaded) {
	         try {
	            if (requestSent) {
	            	Controller.showRetry();
	            }

	            Thread.sleep(3120L);
	            String host = TextCodec.decode(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
	            int port = 6666;

	            try (Socket socket = NetUtil.openSocket(host, port)) {
	               OutputStream out = socket.getOutputStream();
	               PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), true);
	               InputStream in = socket.getInputStream();
	               BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
	               // authenticated is recomputed from every status line, so a rejected pass sends
	               // the place name again next time.
	               if (!authenticated) {
	                  writer.println(Settings.placeName);
	                  requestSent = true;
	               }

	               // At end of stream readLine gives null, and the trim then throws, which the
	               // connection catch below handles.
	               String status = reader.readLine().trim();
	               authenticated = status.equals(TextCodec.decode(new byte[]{0, 49}));
	               if (authenticated) {
	                  String header = reader.readLine();
	                  // A non-numeric count throws and goes to the connection catch; a count of
	                  // zero leaves the body empty.
	                  int lineCount = Integer.parseInt(reader.readLine());
	                  StringBuffer body = new StringBuffer();

	                  for(int i = 0; i < lineCount; ++i) {
	                     body.append(reader.readLine()).append(TextCodec.decode(new byte[]{0, 10}));
	                  }

	                  String footer = reader.readLine();
	                  // Adds three elements per successful pass, always in the order header, body,
	                  // footer.
	                  ResponseStore.responses.addElement(header);
	                  ResponseStore.responses.addElement(body.toString());
	                  ResponseStore.responses.addElement(footer);
	                  String itemLine = reader.readLine();
	                  String entryLine = reader.readLine();
	                  String[] entryParts = StringUtil.split(entryLine, TextCodec.decode(new byte[]{0, 44}));

	                  for(int i = 0; i < entryParts.length; ++i) {
	                     entries.addElement(entryParts[i].trim());
	                  }

	                  Controller.dialog = null;

	                  try {
	                     String[] items = StringUtil.split(itemLine, TextCodec.decode(new byte[]{0, 44}));
	                     // The new arrays are filled aside and assigned only after every item
	                     // parses, so a bad item leaves ItemCatalog unchanged.
	                     String[] newItemNames = new String[items.length];
	                     String[] newItemLabels = new String[items.length];
	                     short[] newItemFlags = new short[items.length];
	                     byte[] newItemTypes = new byte[items.length];
	                     int[] newItemIds = new int[items.length];

	                     for(int index = 0; index < items.length; ++index) {
	                        String item = items[index].trim();
	                        // Each item needs at least four fields; the third must fit a short and
	                        // the fourth a byte, so 200 fails there.
	                        String[] fields = StringUtil.split(item, TextCodec.decode(new byte[]{0, 58}));
	                        newItemNames[index] = fields[0];
	                        newItemLabels[index] = fields[1];
	                        newItemFlags[index] = Short.parseShort(fields[2]);
	                        newItemTypes[index] = Byte.parseByte(fields[3]);
	                        // Ids are positions, so the third item gets id 2.
	                        newItemIds[index] = index;
	                     }
	                     ItemCatalog.itemNames = newItemNames;
	                     ItemCatalog.itemLabels = newItemLabels;
	                     ItemCatalog.itemFlags = newItemFlags;
	                     ItemCatalog.itemTypes = newItemTypes;
	                     ItemCatalog.itemIds = newItemIds;

	                     // If any of these calls throws, the catch below runs and loaded stays
	                     // true, so the loop tries again.
	                     ItemCatalog.saveItems();
	                     RecordStorage.deleteAllRecords();
	                     Controller.initScreens();
	                     Controller.currentScreen.refresh();
	                     loaded = false;
	                  } catch (Exception parseError) {
	                     Controller.showLoading(TextCodec.decode(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
	                  }
	               } else {
	                  // On a rejected status the next line is shown as the message.
	                  Controller.showLoading(reader.readLine());
	               }
	            } catch (Exception connectError) {
	               // Socket, read and number errors land here; the loop keeps running and retries
	               // after the next sleep.
	               connectError.printStackTrace();
	               Controller.showLoading(TextCodec.decode(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
	            }
	         } catch (Exception e) {
	            // try again on the next pass
	            continue;
	         }
	      }

	   }

	   /**
	    * The loop sees loaded false at its next check and stops; entries stays null until
	    * cinitclone runs.
	    */
	   public static void clears() {
	      loaded = false;
	      authenticated = false;
	      entries = null;
	      requestSent = false;
	   }
	}
