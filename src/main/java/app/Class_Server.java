/*
 * Keeps a per-code image cache and runs a polling loop that talks to a line-based text server to
 * refresh messages and the item catalog. fetchEntry tries to fill an image in stages: from the
 * cache, then from a stored record, then from an image path, and finally from a network request
 * through Class_ImageRequests, with the last two stages limited to one attempt per ten seconds.
 * putImage is where a delivered image lands back in that same cache entry. connectLoop waits 3.12
 * seconds before each connection and sends the session handshake until the server accepts it. It
 * then reads a fixed sequence of lines and swaps in a new catalog. The shared constants table must
 * be built by initConstants, through the static initialiser or cinitclone, before the image and
 * network code runs, and clears empties all statics again.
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

import javax.microedition.lcdui.Image;

/**
 * All members are static, so the class acts as one shared module whose state lasts as long as the
 * loaded class or until clears resets it.
 */
public final class Class_Server {
	
	/**
	 * Runs once when the class loads. It registers the class through Static.regClass and then
	 * builds the constants table and fresh caches through cinitclone.
	 */
	static 
	{
		Static.regClass(26);
		cinitclone();
	}
	
	/**
	 * Builds state in a fixed order: the constants table comes first, because mode is read from
	 * it, then two empty caches and an empty message list. Calling it again replaces the caches
	 * and discards every cached image.
	 */
	public static void cinitclone() 
	{
		initConstants();
		
		mode = constants[0];
		imageCache = new Class_Cache();
		dataCache = new Class_Cache();
		messages = new Class_MessageList();
	}
	/**
	 * Copied from constants[0] at init and reset by clears; no other method in this class reads or
	 * writes it.
	 */
	public static int mode;
	/**
	 * Maps String.valueOf(shortCode) to a Class_ImageEntry. Entries stay cached even while their
	 * image is null, so each entry's updateTime can throttle retries.
	 */
	public static Class_Cache imageCache;
	public static Class_Cache dataCache;
	/**
	 * connectLoop goes on looping only while this is true, and reassigns it after a catalog update
	 * has been applied.
	 */
	public static boolean stopped;
	/**
	 * Overwritten from each server reply. While it is false, every new connection sends the
	 * handshake first.
	 */
	public static boolean authenticated;
	/**
	 * Collects the trimmed items split from the last line of each accepted reply; items accumulate
	 * across passes.
	 */
	public static Class_MessageList messages;
	/**
	 * Becomes true once the handshake has been written. Until then, each pass of connectLoop first
	 * shows the default screen.
	 */
	public static boolean sentHello;
	
	/**
	 * Returns the cache entry for a code, creating and caching an empty one if needed, and tries
	 * to fill its image. Stored records are checked on every call. An image path (codes of zero or
	 * more only) and a network request are tried at most once per ten seconds. The returned entry
	 * may still hold a null image, and it is the same object putImage later fills. Any exception
	 * gives null instead of an entry.
	 */
	public static Class_ImageEntry fetchEntry(short shortCode) {
		try {
			Class_ImageEntry entry;
			// This counts as a hit only when the entry exists and already has an image; an entry
			// with a null image falls through to the loading branch.
			if (isNotNull(entry = (Class_ImageEntry) Class_Server.imageCache.lookup(String.valueOf(shortCode)))
					&& (!isNotNull(entry) || !isNull(entry.image))) {
				System.currentTimeMillis();
			}
			else {
				// The empty entry is cached before loading so that updateTime stamps from failed
				// attempts persist between calls.
				if (isNull(entry)) {
					entry = new Class_ImageEntry();
					Class_Server.imageCache.store(String.valueOf(shortCode), entry);
				}
				// encoded text, decoded by Class_Text.decode
				byte[] recordKey = new byte[constants[1]];
				recordKey[constants[0]] = (byte) constants[0];
				recordKey[constants[2]] = (byte) constants[3];
				recordKey[constants[4]] = (byte) constants[0];
				recordKey[constants[5]] = (byte) constants[6];
				recordKey[constants[7]] = (byte) constants[0];
				recordKey[constants[8]] = (byte) constants[6];
				recordKey[constants[9]] = (byte) constants[0];
				recordKey[constants[10]] = (byte) constants[3];
				recordKey[constants[11]] = (byte) constants[0];
				recordKey[constants[12]] = (byte) constants[13];
				recordKey[constants[14]] = (byte) constants[0];
				recordKey[constants[15]] = (byte) constants[16];
				recordKey[constants[17]] = (byte) constants[0];
				recordKey[constants[18]] = (byte) constants[19];
				// The record key is a decoded prefix followed by the decimal code, for example
				// prefix + "42" for code 42. This lookup is not throttled and runs on every call
				// while the image is missing.
				entry.image = Class_ImageDecoder.decode(Class_Storage.loadRecord(String.valueOf(new StringBuilder(Class_Text.decode(recordKey))
						.append(shortCode))));
				// retry a missing image at most every ten seconds
				if (isNull(entry.image) && isPositive(compareLong(System.currentTimeMillis() / 1000L - entry.updateTime, 10L))) {
					// The stamp is set before trying, so even a failing path load blocks another
					// attempt for ten seconds. For example, with updateTime 100, a call at second
					// 115 compares 15 with 10, gets 1 and retries. A call at second 110 gets 0 and
					// waits, so exactly ten seconds is not enough.
					entry.updateTime = (int) (System.currentTimeMillis() / 1000L);
					// Negative codes skip the path lookup and can only be fetched through the
					// network request.
					if (isNonNegative(shortCode)) {
						byte[] pathHead = new byte[constants[20]];
						pathHead[constants[0]] = (byte) constants[0];
						pathHead[constants[2]] = (byte) constants[21];
						pathHead[constants[4]] = (byte) constants[0];
						pathHead[constants[5]] = (byte) constants[3];
						pathHead[constants[7]] = (byte) constants[0];
						pathHead[constants[8]] = (byte) constants[6];
						pathHead[constants[9]] = (byte) constants[0];
						pathHead[constants[10]] = (byte) constants[6];
						pathHead[constants[11]] = (byte) constants[0];
						pathHead[constants[12]] = (byte) constants[22];
						pathHead[constants[14]] = (byte) constants[0];
						pathHead[constants[15]] = (byte) constants[23];
						pathHead[constants[17]] = (byte) constants[0];
						pathHead[constants[18]] = (byte) constants[24];
						pathHead[constants[1]] = (byte) constants[0];
						pathHead[constants[25]] = (byte) constants[16];
						pathHead[constants[26]] = (byte) constants[0];
						pathHead[constants[27]] = (byte) constants[28];
						pathHead[constants[29]] = (byte) constants[0];
						pathHead[constants[30]] = (byte) constants[21];
						// The path is the decoded head, then the decimal code, then the decoded
						// tail appended below.
						StringBuilder builder = new StringBuilder(Class_Text.decode(pathHead)).append(shortCode);
						byte[] pathTail = new byte[constants[11]];
						pathTail[constants[0]] = (byte) constants[0];
						pathTail[constants[2]] = (byte) constants[31];
						pathTail[constants[4]] = (byte) constants[0];
						pathTail[constants[5]] = (byte) constants[32];
						pathTail[constants[7]] = (byte) constants[0];
						pathTail[constants[8]] = (byte) constants[33];
						pathTail[constants[9]] = (byte) constants[0];
						pathTail[constants[10]] = (byte) constants[34];
						entry.image = Class_Screen.loadImage(String.valueOf(builder.append(Class_Text.decode(pathTail))));
					}
					// A request is sent only when Class_NetStatus reports ready; otherwise the
					// next chance comes after another ten seconds. Restamping after sending makes
					// the wait count from the request.
					if (isNull(entry.image) && isNonZero(Class_NetStatus.getInstance().isReady() ? 1 : 0)) {
						Class_ImageRequests.getInstance().sendShortCode(shortCode);
						entry.updateTime = (int) (System.currentTimeMillis() / 1000L);
					}
					System.currentTimeMillis();
					"".length();
					if (null != null) {
						return null;
					}
				}
			}
			// The image may still be null here, so callers must check it.
			return entry;
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	/**
	 * Stores a received image under a code, reusing the cached entry so that an object already
	 * handed out by fetchEntry sees it. An empty array records a failed delivery instead.
	 */
	public static void putImage(short shortCode, byte[] array) {
		try {
			Class_ImageEntry entry;
			if (isNull(entry = (Class_ImageEntry) Class_Server.imageCache.lookup(String.valueOf(shortCode)))) {
				entry = new Class_ImageEntry();
			}
			// The entry is stored before the array is examined. Even a null array, which throws at
			// array.length and is swallowed, leaves the entry cached.
			Class_Server.imageCache.store(String.valueOf(shortCode), entry);
			if (isPositive(array.length)) {
				// If createImage throws on bytes it cannot decode, the catch below swallows it,
				// and the entry keeps its previous image and updateTime.
				entry.image = Image.createImage(array, constants[0], array.length);
				"".length();
				if ("   ".length() <= ((0x36 ^ 0x17) << " ".length() & ~((0x1f ^ 0x3e) << " ".length()))) {
					return;
				}
			}
			else {
				// Restamping makes fetchEntry wait more than ten seconds before asking again for
				// this code.
				entry.updateTime = (int) (System.currentTimeMillis() / 1000L);
			}
			System.currentTimeMillis();
		}
		catch (Exception ex) {
			return;
		}
		"".length();
		if (((173 + 13 - -6 + 11 ^ (0x26 ^ 0x61) << " ".length())
				& (212 + 16 - 191 + 206 ^ (0x58 ^ 3) << " ".length() ^ -" ".length())) != (((0x25 ^ 0x22)
				<< (" ".length() << " ".length()) ^ (0xb3 ^ 0xbe))
				& ((0x4d ^ 0x50) << (" ".length() << " ".length()) ^ (0xc6 ^ 0xa3) ^ -" ".length()))) {
			return;
		}
	}
	
	/**
	 * Runs the server loop on the calling thread while the stopped flag stays true; each pass
	 * sleeps, opens one connection, performs one exchange and closes it. An accepted reply is read
	 * in this order: status line, a line, a count, the counted block lines, a line, the catalog
	 * line, then the items line. Exceptions in a pass are shown as a status or ignored, and the
	 * loop continues.
	 */
	public static void connectLoop() {
		try {
			"".length();
			if (" ".length() == 0) {
				return;
			}
			// This is true only while stopped is set. It is checked once per pass, so clearing the
			// flag lets the current exchange finish.
			while (!isZero(Class_Server.stopped ? 1 : 0)) {
				try {
					if (isZero(Class_Server.sentHello ? 1 : 0)) {
						Class_Screen.showDefault();
					}
					// The delay comes before every connection, including the first, so passes
					// start at least 3.12 seconds apart.
					Thread.sleep(3120L);
					byte[] hostBytes = new byte[constants[35]];
					hostBytes[constants[0]] = (byte) constants[0];
					hostBytes[constants[2]] = (byte) constants[36];
					hostBytes[constants[4]] = (byte) constants[0];
					hostBytes[constants[5]] = (byte) constants[37];
					hostBytes[constants[7]] = (byte) constants[0];
					hostBytes[constants[8]] = (byte) constants[38];
					hostBytes[constants[9]] = (byte) constants[0];
					hostBytes[constants[10]] = (byte) constants[31];
					hostBytes[constants[11]] = (byte) constants[0];
					hostBytes[constants[12]] = (byte) constants[39];
					hostBytes[constants[14]] = (byte) constants[0];
					hostBytes[constants[15]] = (byte) constants[40];
					hostBytes[constants[17]] = (byte) constants[0];
					hostBytes[constants[18]] = (byte) constants[41];
					hostBytes[constants[1]] = (byte) constants[0];
					hostBytes[constants[25]] = (byte) constants[31];
					hostBytes[constants[26]] = (byte) constants[0];
					hostBytes[constants[27]] = (byte) constants[41];
					hostBytes[constants[29]] = (byte) constants[0];
					hostBytes[constants[30]] = (byte) constants[42];
					hostBytes[constants[20]] = (byte) constants[0];
					hostBytes[constants[43]] = (byte) constants[44];
					hostBytes[constants[45]] = (byte) constants[0];
					hostBytes[constants[46]] = (byte) constants[31];
					hostBytes[constants[47]] = (byte) constants[0];
					hostBytes[constants[48]] = (byte) constants[37];
					hostBytes[constants[49]] = (byte) constants[0];
					hostBytes[constants[50]] = (byte) constants[38];
					hostBytes[constants[51]] = (byte) constants[0];
					hostBytes[constants[52]] = (byte) constants[36];
					final String host = Class_Text.decode(hostBytes);
					// The host comes from decoded bytes and the port from the constants table;
					// both are rebuilt on each pass.
					final int port = constants[53];
					try {
						Throwable failure = null;
						try {
							// The socket is closed on both paths below: by the inner catch when
							// something is thrown, and otherwise by the close that follows the
							// exchange.
							final Socket socket = Class_Sockets.open(host, port);
							try {
								final OutputStream outputStream = socket.getOutputStream();
								// constants[2] is " ".length(), which is 1, so autoflush is on and
								// each println reaches the server at once.
								final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream,
										StandardCharsets.UTF_8), constants[2] != 0);
								final InputStream inputStream = socket.getInputStream();
								final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream,
										StandardCharsets.UTF_8));
								// The handshake goes out only while not yet authenticated. Once it
								// is accepted, later connections go straight to reading the
								// server's first line.
								if (isZero(Class_Server.authenticated ? 1 : 0)) {
									printWriter.println(Class_Session.handshake);
									Class_Server.sentHello = constants[2] != 0;
								}
								// At end of stream, readLine returns null and trim throws
								// NullPointerException. That is caught below and shown as the
								// failure status.
								final String reply = bufferedReader.readLine().trim();
								byte[] expectedReplyBytes = new byte[constants[4]];
								expectedReplyBytes[constants[0]] = (byte) constants[0];
								expectedReplyBytes[constants[2]] = (byte) constants[36];
								// The flag is overwritten on every reply, so a rejection after an
								// earlier success makes the next connection send the handshake
								// again.
								Class_Server.authenticated = reply.equals(Class_Text.decode(expectedReplyBytes));
								if (isNonZero(Class_Server.authenticated ? 1 : 0)) {
									final String line = bufferedReader.readLine();
									// A count that is not a number throws NumberFormatException,
									// which is reported like a connection failure.
									final int lineCount = Integer.parseInt(bufferedReader.readLine());
									final StringBuffer sb = new StringBuffer();
									int i = constants[0];
									"".length();
									if (-" ".length() == " ".length()) {
										return;
									}
									// Each block line is appended followed by the decoded
									// separator, the last line included. For example, lines a and
									// b give a + sep + b + sep.
									for (; !isAtLeast(i, lineCount); i++) {
										StringBuffer appended = sb.append(bufferedReader.readLine());
										byte[] separatorBytes = new byte[constants[4]];
										separatorBytes[constants[0]] = (byte) constants[0];
										separatorBytes[constants[2]] = (byte) constants[14];
										appended.append(Class_Text.decode(separatorBytes));
										"".length();
									}
									final String line2 = bufferedReader.readLine();
									// Each accepted reply adds exactly three entries, in this
									// order: the first line, the joined block, then the closing
									// line.
									Class_Inbox.messages.addElement(line);
									Class_Inbox.messages.addElement(sb.toString());
									Class_Inbox.messages.addElement(line2);
									final String line3 = bufferedReader.readLine();
									final String line4 = bufferedReader.readLine();
									byte[] delimiterBytes = new byte[constants[4]];
									delimiterBytes[constants[0]] = (byte) constants[0];
									delimiterBytes[constants[2]] = (byte) constants[54];
									// Items are split from the last line with a decoded delimiter
									// and handled before the catalog line read just above.
									final String[] items = Class_Strings.split(line4, Class_Text.decode(delimiterBytes));
									int itemIndex = constants[0];
									"".length();
									if (-(0xb9 ^ 0xbd) > 0) {
										return;
									}
									for (; !isAtLeast(itemIndex, items.length); itemIndex++) {
										Class_Server.messages.addElement(items[itemIndex].trim());
									}
									// The overlay is cleared on every accepted reply, whether or
									// not the catalog below parses.
									Class_Screen.overlay = null;
									try {
										byte[] catalogDelimiterBytes = new byte[constants[4]];
										catalogDelimiterBytes[constants[0]] = (byte) constants[0];
										catalogDelimiterBytes[constants[2]] = (byte) constants[54];
										// The catalog line uses the same decoded delimiter as the
										// items line to separate entries.
										final String[] split = Class_Strings.split(line3, Class_Text.decode(catalogDelimiterBytes));
										// All five arrays are filled first and replace the old
										// ones only once every entry has parsed. A failing entry
										// leaves the old ones in place.
										String[] newNames = new String[split.length];
										String[] newLabels = new String[split.length];
										short[] newSizes = new short[split.length];
										byte[] newFlags = new byte[split.length];
										int[] newOffsets = new int[split.length];
										int j = constants[0];
										"".length();
										if (null != null) {
											return;
										}
										for (; !isAtLeast(j, split.length); j++) {
											// Each catalog entry is trimmed and split into fields
											// by a second decoded delimiter. Four fields are read
											// at indices taken from the constants table, so an
											// entry with too few fields throws.
											final String entryText = split[j].trim();
											byte[] fieldDelimiterBytes = new byte[constants[4]];
											fieldDelimiterBytes[constants[0]] = (byte) constants[0];
											fieldDelimiterBytes[constants[2]] = (byte) constants[55];
											final String[] split2 = Class_Strings.split(entryText, Class_Text.decode(fieldDelimiterBytes));
											newNames[j] = split2[constants[0]];
											newLabels[j] = split2[constants[2]];
											// Size must fit a short and flags a byte. For example,
											// a size of 40000 or a flag of 200 throws
											// NumberFormatException.
											newSizes[j] = Short.parseShort(split2[constants[4]]);
											newFlags[j] = Byte.parseByte(split2[constants[5]]);
											// offsets records each entry's position, so offsets[j]
											// equals j in the new catalog.
											newOffsets[j] = j;
										}
										Class_Catalog.names = newNames;
										Class_Catalog.labels = newLabels;
										Class_Catalog.sizes = newSizes;
										Class_Catalog.flags = newFlags;
										Class_Catalog.offsets = newOffsets;
										// Saving the index, clearing stores and rebuilding screens
										// happen only after all five arrays were swapped. An
										// exception from any of these steps is caught below with
										// the catalog already replaced.
										Class_Catalog.saveIndex();
										Class_Storage.clearStores();
										Class_Screen.initScreens();
										Class_Screen.resourceLoader.reload();
										// The flag is reassigned only after a full catalog update;
										// the loop checks it again at the start of the next pass.
										Class_Server.stopped = constants[0] != 0;
									}
									catch (Exception ex) {
										byte[] errorBytes = new byte[constants[37]];
										errorBytes[constants[0]] = (byte) constants[0];
										errorBytes[constants[2]] = (byte) constants[56];
										errorBytes[constants[4]] = (byte) constants[35];
										errorBytes[constants[5]] = (byte) constants[57];
										errorBytes[constants[7]] = (byte) constants[0];
										errorBytes[constants[8]] = (byte) constants[58];
										errorBytes[constants[9]] = (byte) constants[0];
										errorBytes[constants[10]] = (byte) constants[19];
										errorBytes[constants[11]] = (byte) constants[0];
										errorBytes[constants[12]] = (byte) constants[59];
										errorBytes[constants[14]] = (byte) constants[0];
										errorBytes[constants[15]] = (byte) constants[28];
										errorBytes[constants[17]] = (byte) constants[0];
										errorBytes[constants[18]] = (byte) constants[23];
										errorBytes[constants[1]] = (byte) constants[0];
										errorBytes[constants[25]] = (byte) constants[60];
										errorBytes[constants[26]] = (byte) constants[0];
										errorBytes[constants[27]] = (byte) constants[19];
										errorBytes[constants[29]] = (byte) constants[0];
										errorBytes[constants[30]] = (byte) constants[60];
										errorBytes[constants[20]] = (byte) constants[0];
										errorBytes[constants[43]] = (byte) constants[23];
										errorBytes[constants[45]] = (byte) constants[0];
										errorBytes[constants[46]] = (byte) constants[33];
										errorBytes[constants[47]] = (byte) constants[0];
										errorBytes[constants[48]] = (byte) constants[61];
										errorBytes[constants[49]] = (byte) constants[0];
										errorBytes[constants[50]] = (byte) constants[19];
										errorBytes[constants[51]] = (byte) constants[0];
										errorBytes[constants[52]] = (byte) constants[62];
										errorBytes[constants[35]] = (byte) constants[0];
										errorBytes[constants[63]] = (byte) constants[64];
										errorBytes[constants[19]] = (byte) constants[0];
										errorBytes[constants[65]] = (byte) constants[13];
										errorBytes[constants[66]] = (byte) constants[0];
										errorBytes[constants[67]] = (byte) constants[61];
										errorBytes[constants[68]] = (byte) constants[0];
										errorBytes[constants[69]] = (byte) constants[19];
										errorBytes[constants[70]] = (byte) constants[0];
										errorBytes[constants[71]] = (byte) constants[62];
										errorBytes[constants[72]] = (byte) constants[0];
										errorBytes[constants[73]] = (byte) constants[3];
										errorBytes[constants[74]] = (byte) constants[0];
										errorBytes[constants[75]] = (byte) constants[76];
										errorBytes[constants[54]] = (byte) constants[0];
										errorBytes[constants[77]] = (byte) constants[78];
										errorBytes[constants[31]] = (byte) constants[0];
										errorBytes[constants[21]] = (byte) constants[3];
										errorBytes[constants[79]] = (byte) constants[0];
										errorBytes[constants[36]] = (byte) constants[76];
										// A catalog that fails to parse shows a decoded status
										// message; the connection still closes and the loop
										// continues.
										Class_Screen.showStatus(Class_Text.decode(errorBytes));
										"".length();
										if (((" ".length() << (" ".length() << (" ".length() << " ".length()))
												^ (0x52 ^ 0x6b)) << " ".length() & (((2 ^ 0x4b) & ~(0xe2 ^ 0xab)
												^ (0x58 ^ 0x71)) << " ".length() ^ -" ".length())) >= " ".length()) {
											return;
										}
									}
									"".length();
									if (-" ".length() > " ".length() << (" ".length() << " ".length())) {
										return;
									}
								}
								else {
									// On rejection the server's next line is shown as the status,
									// and it is passed to showStatus without a null check.
									Class_Screen.showStatus(bufferedReader.readLine());
								}
							}
							catch (Throwable thrown) {
								// Remembered so the outer catch can rethrow this same throwable
								// and attach a close failure to it as suppressed.
								failure = thrown;
								if (isNotNull(socket)) {
									socket.close();
								}
								throw failure;
							}
							// The normal path closes the socket here, and continue then starts the
							// next pass.
							if (isNotNull(socket)) {
								socket.close();
								"".length();
								if (-" ".length() >= " ".length()) {
									return;
								}
							}
							continue;
						}
						catch (Throwable thrown) {
							// With no recorded failure, the throwable came from opening the socket
							// or from a close on the normal path. If close fails after an earlier
							// failure, the close error is added to the first one as suppressed,
							// and the first one is rethrown.
							if (isNull(failure)) {
								failure = thrown;
								"".length();
								if (" ".length() <= 0) {
									return;
								}
							}
							else if (isNotSame(failure, thrown)) {
								failure.addSuppressed(thrown);
							}
							throw failure;
						}
					}
					catch (Exception ex2) {
						// Any Exception from the exchange, including I/O and parse errors, prints
						// a stack trace and shows a decoded failure status, then the loop
						// continues. Errors are not caught here.
						ex2.printStackTrace();
						byte[] failureBytes = new byte[constants[42]];
						failureBytes[constants[0]] = (byte) constants[0];
						failureBytes[constants[2]] = (byte) constants[80];
						failureBytes[constants[4]] = (byte) constants[0];
						failureBytes[constants[5]] = (byte) constants[61];
						failureBytes[constants[7]] = (byte) constants[0];
						failureBytes[constants[8]] = (byte) constants[81];
						failureBytes[constants[9]] = (byte) constants[0];
						failureBytes[constants[10]] = (byte) constants[33];
						failureBytes[constants[11]] = (byte) constants[0];
						failureBytes[constants[12]] = (byte) constants[34];
						failureBytes[constants[14]] = (byte) constants[0];
						failureBytes[constants[15]] = (byte) constants[19];
						failureBytes[constants[17]] = (byte) constants[0];
						failureBytes[constants[18]] = (byte) constants[16];
						failureBytes[constants[1]] = (byte) constants[0];
						failureBytes[constants[25]] = (byte) constants[61];
						failureBytes[constants[26]] = (byte) constants[35];
						failureBytes[constants[27]] = (byte) constants[82];
						failureBytes[constants[29]] = (byte) constants[0];
						failureBytes[constants[30]] = (byte) constants[19];
						failureBytes[constants[20]] = (byte) constants[0];
						failureBytes[constants[43]] = (byte) constants[83];
						failureBytes[constants[45]] = (byte) constants[35];
						failureBytes[constants[46]] = (byte) constants[84];
						failureBytes[constants[47]] = (byte) constants[0];
						failureBytes[constants[48]] = (byte) constants[16];
						failureBytes[constants[49]] = (byte) constants[0];
						failureBytes[constants[50]] = (byte) constants[19];
						failureBytes[constants[51]] = (byte) constants[0];
						failureBytes[constants[52]] = (byte) constants[33];
						failureBytes[constants[35]] = (byte) constants[35];
						failureBytes[constants[63]] = (byte) constants[85];
						failureBytes[constants[19]] = (byte) constants[0];
						failureBytes[constants[65]] = (byte) constants[58];
						failureBytes[constants[66]] = (byte) constants[0];
						failureBytes[constants[67]] = (byte) constants[19];
						failureBytes[constants[68]] = (byte) constants[0];
						failureBytes[constants[69]] = (byte) constants[16];
						failureBytes[constants[70]] = (byte) constants[35];
						failureBytes[constants[71]] = (byte) constants[86];
						failureBytes[constants[72]] = (byte) constants[0];
						failureBytes[constants[73]] = (byte) constants[58];
						failureBytes[constants[74]] = (byte) constants[0];
						failureBytes[constants[75]] = (byte) constants[19];
						failureBytes[constants[54]] = (byte) constants[0];
						failureBytes[constants[77]] = (byte) constants[62];
						failureBytes[constants[31]] = (byte) constants[0];
						failureBytes[constants[21]] = (byte) constants[3];
						failureBytes[constants[79]] = (byte) constants[0];
						failureBytes[constants[36]] = (byte) constants[76];
						failureBytes[constants[37]] = (byte) constants[0];
						failureBytes[constants[38]] = (byte) constants[78];
						failureBytes[constants[87]] = (byte) constants[0];
						failureBytes[constants[39]] = (byte) constants[3];
						failureBytes[constants[40]] = (byte) constants[0];
						failureBytes[constants[41]] = (byte) constants[76];
						Class_Screen.showStatus(Class_Text.decode(failureBytes));
					}
				}
				catch (Exception ex4) {
					// Covers the sleep's InterruptedException and anything else thrown in the
					// pass. The pass is dropped and the loop condition is checked again, so an
					// interrupt does not end the loop.
					continue;
				}
				"".length();
				if (((0x16 ^ 0x31) & ~(0x37 ^ 0x10)) < 0) {
					return;
				}
			}
		}
		catch (Throwable undeclared) {
			// Only Throwables that are not Exceptions, such as Errors, reach this point.
			// rethrowUnchecked passes them on unchanged, which ends the loop.
			throw rethrowUnchecked(undeclared);
		}
	}

	/**
	 * True when n is at or past the limit n2; the loops here use its negation as their condition.
	 */
	private static boolean isAtLeast(final int n, final int n2) {
		return n >= n2;
	}
	
	/**
	 * Fills all 88 slots of the table that supplies array sizes, indices, byte values and the
	 * port. It must run before any other code here reads constants.
	 */
	private static void initConstants() {
		constants = new int[88];
		constants[0] = (85 + 49 - 123 + 120 ^ (0xd9 ^ 0x80) << " ".length()) << " ".length() & (((0x2b ^ 0x36) << (" ".length() << " ".length()) ^ (0xda ^ 0x9f)) << " ".length() ^ -" ".length());
		constants[1] = (0x27 ^ 0x20) << " ".length();
		constants[2] = " ".length();
		constants[3] = 0x30 ^ 0x55;
		constants[4] = " ".length() << " ".length();
		constants[5] = "   ".length();
		constants[6] = (0x83 ^ 0xb0) << " ".length();
		constants[7] = " ".length() << (" ".length() << " ".length());
		constants[8] = 0x74 ^ 0x71;
		constants[9] = "   ".length() << " ".length();
		constants[10] = 51 + 85 - 120 + 159 ^ (0xf ^ 0x1a) << "   ".length();
		constants[11] = " ".length() << "   ".length();
		constants[12] = 0x7c ^ 0x75;
		constants[13] = (0x37 ^ 0x3e) << (" ".length() << " ".length()) ^ (0x7e ^ 0x39);
		constants[14] = (0xc1 ^ 0xc4) << " ".length();
		constants[15] = 0xac ^ 0xa7;
		constants[16] = (0xd5 ^ 0xbe ^ (0x5a ^ 0x61) << " ".length()) << (" ".length() << " ".length());
		constants[17] = "   ".length() << (" ".length() << " ".length());
		constants[18] = (0xb3 ^ 0xb8) << (" ".length() << " ".length()) ^ (0xa5 ^ 0x84);
		constants[19] = " ".length() << ("   ".length() << (" ".length() << " ".length()) ^ (0xbe ^ 0xb7));
		constants[20] = (0x45 ^ 0x1e ^ (0x95 ^ 0xba) << " ".length()) << (" ".length() << " ".length());
		constants[21] = 0x52 ^ 0x63 ^ (0xbb ^ 0xb4) << " ".length();
		constants[22] = (0x9b ^ 0x8e) << (" ".length() << " ".length()) ^ (0x35 ^ 0x3e);
		constants[23] = (0xd1 ^ 0x82) << " ".length() ^ 54 + 152 - 188 + 181;
		constants[24] = 0xb5 ^ 0xc0;
		constants[25] = 0x2a ^ 0x25;
		constants[26] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[27] = 0x89 ^ 0x98;
		constants[28] = 0x2e ^ 0x41;
		constants[29] = ((0xca ^ 0xc5) << " ".length() ^ (0x13 ^ 4)) << " ".length();
		constants[30] = 0x68 ^ 0x7b;
		constants[31] = (3 ^ 0x4a ^ (0x48 ^ 0x67) << " ".length()) << " ".length();
		constants[32] = (0x13 ^ 0x14) << (" ".length() << (" ".length() << " ".length()));
		constants[33] = ((0xe2 ^ 0xc7) << " ".length() ^ (0x5e ^ 0x23)) << " ".length();
		constants[34] = 0xe ^ 0x69;
		constants[35] = (0x73 ^ 0x4e ^ (0x5c ^ 0x45) << " ".length()) << " ".length();
		constants[36] = 0xa3 ^ 0x92;
		constants[37] = (0x67 ^ 8 ^ (0x76 ^ 0x4d) << " ".length()) << " ".length();
		constants[38] = 0x1d ^ 0x2c ^ " ".length() << " ".length();
		constants[39] = 0x14 ^ 0x1d ^ (0xb1 ^ 0xbe) << (" ".length() << " ".length());
		constants[40] = (0x24 ^ 0x3f) << " ".length();
		constants[41] = 0x28 ^ 0x1f;
		constants[42] = (0xb6 ^ 0x8b ^ (0x71 ^ 0x6c) << " ".length()) << "   ".length();
		constants[43] = 0x5f ^ 0x4a;
		constants[44] = (0x7a ^ 0x71) << "   ".length() ^ (0xb ^ 0x6a);
		constants[45] = (0xa9 ^ 0xa2) << " ".length();
		constants[46] = 0xb7 ^ 0xa0;
		constants[47] = "   ".length() << "   ".length();
		constants[48] = 0xa9 ^ 0xb0;
		constants[49] = ((0x4a ^ 0x41) << "   ".length() ^ (0x17 ^ 0x42)) << " ".length();
		constants[50] = 0x53 ^ 0x48;
		constants[51] = (0x4d ^ 0x4a) << (" ".length() << " ".length());
		constants[52] = 0xcd ^ 0xc0 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[53] = 1478 + 119 - 958 + 2694 << " ".length();
		constants[54] = (0xec ^ 0xa1 ^ (0x1f ^ 0x3c) << " ".length()) << (" ".length() << " ".length());
		constants[55] = (123 + 213 - 267 + 148 ^ (0x57 ^ 0x66) << (" ".length() << " ".length())) << " ".length();
		constants[56] = ((0x4e ^ 5) << " ".length() ^ 67 + 1 - 35 + 100) << (" ".length() << " ".length());
		constants[57] = -((0x51 ^ 0x58) << (" ".length() << (" ".length() << " ".length())) ^ 115 + 179 - 283 + 174);
		constants[58] = 0x3c ^ 0x55;
		constants[59] = (0x1e ^ 5) << (" ".length() << " ".length());
		constants[60] = (0xf ^ 0x16) << (" ".length() << " ".length());
		constants[61] = (0x70 ^ 0x13 ^ (0x13 ^ 0x24) << " ".length()) << "   ".length();
		constants[62] = 0x50 ^ 0x23;
		constants[63] = 39 + 140 - 169 + 141 ^ (0x5e ^ 0x4f) << "   ".length();
		constants[64] = -((0x2f ^ 0x30) << (" ".length() << " ".length()) ^ (0x34 ^ 0x57));
		constants[65] = 0x1a ^ 0x3b;
		constants[66] = (0x5e ^ 0x4f) << " ".length();
		constants[67] = 0x40 ^ 0x63;
		constants[68] = (0x47 ^ 0x7a ^ (0x49 ^ 0x44) << (" ".length() << " ".length())) << (" ".length() << " ".length());
		constants[69] = 0x75 ^ 0x50;
		constants[70] = ((0x67 ^ 0x7e) << " ".length() ^ (0x25 ^ 4)) << " ".length();
		constants[71] = (0x59 ^ 0x54) << (" ".length() << " ".length()) ^ (5 ^ 0x16);
		constants[72] = (0x21 ^ 0x24) << "   ".length();
		constants[73] = (0xaa ^ 0x95) << " ".length() ^ (0xec ^ 0xbb);
		constants[74] = (0x5e ^ 0x4b) << " ".length();
		constants[75] = 132 + 149 - 194 + 78 ^ (0x31 ^ 0x76) << " ".length();
		constants[76] = ("   ".length() << " ".length() ^ (0x80 ^ 0xbf)) << " ".length();
		constants[77] = 0x51 ^ 0x7c;
		constants[78] = (0x4e ^ 0x75) << " ".length();
		constants[79] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[80] = 8 ^ 0x6d ^ (0x9b ^ 0x8c) << " ".length();
		constants[81] = -(0xdd ^ 0xbe ^ (0x6b ^ 4));
		constants[82] = -(0xe ^ 0x4d ^ (0xfa ^ 0xc5) << " ".length());
		constants[83] = " ".length() ^ (0x38 ^ 0xd) << " ".length();
		constants[84] = -(0xf6 ^ 0xb7);
		constants[85] = -(0x85 ^ 0xb2 ^ "   ".length() << "   ".length());
		constants[86] = -(0x8b ^ 0x80 ^ (1 ^ 0x16) << " ".length());
		constants[87] = (0xcb ^ 0xc6) << (" ".length() << " ".length());
	}

	/**
	 * Compares references, not equals. The suppression code uses it so a throwable is never added
	 * to itself, which addSuppressed would reject with IllegalArgumentException.
	 */
	private static boolean isNotSame(final Object o, final Object o2) {
		return o != o2;
	}

	/**
	 * Strictly greater than zero: an empty array in putImage and a comparison result of 0 in
	 * fetchEntry both count as not positive.
	 */
	private static boolean isPositive(final int n) {
		return n > 0;
	}

	/**
	 * Returns -1, 0 or 1 like a three-way compare. fetchEntry treats only 1 as old enough, so 11
	 * seconds against 10 gives 1 and exactly 10 gives 0.
	 */
	private static int compareLong(final long n, final long n2) {
		return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	/**
	 * Zero counts as non-negative, so code 0 still gets the path lookup.
	 */
	private static boolean isNonNegative(final int n) {
		return n >= 0;
	}

	private static boolean isNotNull(final Object o) {
		return o != null;
	}

	private static boolean isZero(final int n) {
		return n == 0;
	}

	private static boolean isNull(final Object o) {
		return o == null;
	}

	// lookup table for the numeric values used throughout this class
	private static int[] constants;

	/**
	 * Resets every static field to its default and drops the table and caches. Afterwards
	 * fetchEntry returns null from the caught NullPointerException, putImage returns silently, and
	 * connectLoop does not loop, until cinitclone runs again.
	 */
	public static void clears() {
		mode = 0;
		imageCache = null;
		dataCache = null;
		stopped = false;
		authenticated = false;
		messages = null;
		sentHello = false;
		constants = null;
	}

	// rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The unchecked cast lets a checked throwable escape without a throws clause. Callers
		// write throw rethrowUnchecked(...) so the compiler sees a statement that never completes,
		// and the RuntimeException return value is never actually produced.
		throw (T) thrown;
	}
}
