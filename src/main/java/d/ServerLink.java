/*
 * Talks to a remote server over a line-based socket protocol and polls in the background while a
 * wait screen is shown. fetchFromServer loops while loaded is set, sending the handshake until the
 * server accepts it. It then reads news, a counted block of lines, credits, a bullet list and a
 * config list, and rebuilds the module table from the bullet list. The static flags and entries
 * are shared state that clears resets.
 */
package d;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class ServerLink implements Runnable {
	static {
		Static.regClass(88);
		cinitclone();
	}

	private PollConfig config;

	/**
	 * Starts at zero, so the first loop pass in run polls at once.
	 */
	private long lastPollTime;

	public static boolean loaded;
	public static boolean authenticated;

	public static EntryList entries;
	public static boolean needsFlush;

	public static void cinitclone() {
		entries = new EntryList();
	}

	ServerLink(PollConfig config) {
		this.config = config;
	}

	@Override
	public final void run() {
		try {

			int index = 0;
			do {
				if (!(Ui.currentScreen instanceof WaitScreen)) {
					return;
				}

				if (System.currentTimeMillis() - lastPollTime >= Timing.limit) {

					Poller.getInstance().poll(config.group);

					Thread.sleep(Timing.limit);
					// Stamped after the sleep, so with a limit of 1000 ms the next poll comes
					// about 2000 ms after the previous one.
					lastPollTime = System.currentTimeMillis();

					index += 1;
					// With flags at 0 or 1 the loop ends after the first poll, since index is then
					// 1.
					if (index >= config.flags) {
						break;
					}
				}
			} while (Utils.countOccupied() > 0);

		} catch (InterruptedException e) {
			return;
		}
	}

	public static void fetchFromServer() {
		// retries every few seconds for as long as the flag stays set
		while (loaded) {
			try {

				// needsFlush becomes true only once the handshake has gone out, so the exit prompt
				// shows on every attempt before that.
				if (!(needsFlush)) {
					Ui.showExitPrompt();
				}

				// The delay runs before every attempt, including the first.
				Thread.sleep(3_120L);

				String host = TextCodec.pairsToString(new byte[]{
						0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46,
						0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49,
				});
				int port = 6666;

				try (Socket gateway = Net.openSocket(host, port)) {
					PrintWriter out = new PrintWriter(new OutputStreamWriter(gateway.getOutputStream(), StandardCharsets.UTF_8), true);
					BufferedReader in = new BufferedReader(new InputStreamReader(gateway.getInputStream(), StandardCharsets.UTF_8));

					if (!(authenticated)) {
						out.println(Session.handshake);
						needsFlush = true;
					}

					// The first reply line, trimmed, decides acceptance; a closed stream gives
					// null, and the resulting exception reaches the outer catch and its dialog.
					authenticated = in.readLine().trim().equals(TextCodec.pairsToString(new byte[]{
							0, 49,
					}));

					// a rejected login is followed by the message to show
					if (!(authenticated)) {
						Ui.showDialog(in.readLine());
						// loaded is still set, so this retries after the next delay.
						continue;
					}

					String news = in.readLine();
					// This count gives how many following lines form the news body.
					int newsLines = Integer.parseInt(in.readLine());
					StringBuffer newsBuffer = new StringBuffer();
					int newsLineIndex = 0;
					while (!(newsLineIndex >= newsLines)) {
						newsBuffer.append(in.readLine()).append(TextCodec.pairsToString(new byte[]{
								0, 10,
						}));
						newsLineIndex += 1;
					}
					String credits = in.readLine();

					MessageBoard.messages27.addElement(news);
					MessageBoard.messages27.addElement(newsBuffer.toString());
					MessageBoard.messages27.addElement(credits);

					String rawBulletPointArray = in.readLine();
					String rawConfigArray = in.readLine();

					String configDelimiter = TextCodec.pairsToString(new byte[]{
							0, 44,
					});
					String[] configArray = Utils.split(rawConfigArray, configDelimiter);
					int i = 0;
					while (!(i >= configArray.length)) {
						// Entries are appended on every accepted login, so a retry after a failed
						// module parse adds the same items again.
						entries.addElement(configArray[i].trim());
						i += 1;
					}

					Ui.activeDialog = null;

					try {
						String moduleDelimiter = TextCodec.pairsToString(new byte[]{
								0, 44,
						});

						String[] rawMoudule = Utils.split(rawBulletPointArray, moduleDelimiter);
						String[] newNames = new String[rawMoudule.length];
						String[] newValues = new String[rawMoudule.length];
						short[] newSizes = new short[rawMoudule.length];
						byte[] newKinds = new byte[rawMoudule.length];
						int[] newIds = new int[rawMoudule.length];

						int x = 0;
						// Each item needs four fields: name, value, a short size and a byte kind,
						// with its index as id. A missing field or bad number throws before
						// ModuleTable is touched, since the arrays are assigned only after the
						// loop.
						while (!(x >= rawMoudule.length)) {
							String rawModuleValue = rawMoudule[x].trim();
							String valueDelimiter = TextCodec.pairsToString(new byte[]{
									0, 58,
							});
							String[] moduleData = Utils.split(rawModuleValue, valueDelimiter);
							{
								newNames[x] = moduleData[0];
								newValues[x] = moduleData[1];
								newSizes[x] = Short.parseShort(moduleData[2]);
								newKinds[x] = Byte.parseByte(moduleData[3]);
								newIds[x] = x;
							}
							x++;
						}
						ModuleTable.names = newNames;
						ModuleTable.values = newValues;
						ModuleTable.sizes = newSizes;
						ModuleTable.kinds = newKinds;
						ModuleTable.ids = newIds;

						ModuleTable.saveData();
						StoreManager.deleteAllStores();
						Ui.initScreens();

						Ui.loadingScreen.finish();
						// Clearing loaded ends the retry loop only after the table is saved and
						// the screens are rebuilt.
						loaded = false;
					} catch (Exception e1) {
						Ui.showDialog(TextCodec.pairsToString(new byte[]{
								0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100,
								0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31,
								0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101,
								0, 114,
						}));
					}

				} catch (Exception e) {
					e.printStackTrace();
					Ui.showDialog(TextCodec.pairsToString(new byte[]{
							0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104,
							30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47,
							0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101,
							0, 114, 0, 118, 0, 101, 0, 114,
					}));
				}

			} catch (Exception ignored) {
			}
		}
	}

	public static void clears() {
		loaded = false;
		authenticated = false;
		// entries stays null until cinitclone runs again, which must happen before a later fetch
		// appends to it.
		entries = null;
		needsFlush = false;
	}
}
