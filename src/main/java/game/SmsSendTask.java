package game;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import javax.microedition.io.Connector;

/**
 * Sends one text message and reports the outcome through exactly one of two callbacks, unless
 * onFailure itself throws.
 */
public final class SmsSendTask implements Runnable {
	private final String address;

	private final String message;

	private final String suffix;

	private final Callback onSuccess;

	private final Callback onFailure;

	// Integer constants shared by the methods of this class.
	private static int[] self;

	SmsSendTask(String address, String text, String country,
			Callback onSuccess, Callback onFailure) {
		this.address = address;
		message = text;
		// The country value is used only in the log line.
		suffix = country;
		this.onSuccess = onSuccess;
		this.onFailure = onFailure;
	}

	@Override
	public final void run() {
		// Any exception, including one from the log line or from onSuccess.fire, leads to
		// onFailure. So both callbacks can fire for one send.
		MessageConnection conn = null;
		try {
			conn = (MessageConnection) Connector
					.open(address);
			TextMessage msg = (TextMessage) conn
					.newMessage(TextCodec.decodeBytePairs(new byte[] {
							(byte) self[1], (byte) self[3], (byte) self[1], (byte) self[6],
							(byte) self[1], (byte) self[9], (byte) self[1], (byte) self[3] }));
			// The same address string opens the connection and addresses the message.
			msg.setAddress(address);
			msg.setPayloadText(message);
			conn.send(msg);
			System.out
					.println(new StringBuilder(TextCodec
							.decodeBytePairs(new byte[] {
									(byte) self[1], (byte) self[13], (byte) self[1], (byte) self[14],
									(byte) self[1], (byte) self[13], (byte) self[1], (byte) self[15],
									(byte) self[1], (byte) self[17], (byte) self[1], (byte) self[20],
									(byte) self[1], (byte) self[3], (byte) self[1], (byte) self[20],
									(byte) self[1], (byte) self[27], (byte) self[1], (byte) self[15] })).append(
							message).append(
							TextCodec
									.decodeBytePairs(new byte[] {
											(byte) self[1], (byte) self[30], (byte) self[1], (byte) self[15],
											(byte) self[1], (byte) self[3], (byte) self[1], (byte) self[31],
											(byte) self[1], (byte) self[27], (byte) self[1], (byte) self[15] }))
							.append(suffix));
			onSuccess.fire();
		} catch (Exception ex) {
			onFailure.fire();
		} finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	/**
	 * Must run before run(), which reads self.
	 */
	public static void cinitclone() {
		initConstantTable();
	}

	/**
	 * After this, run() throws inside the try and always reports failure.
	 */
	public static void clears() {
		self = null;
	}

	static {
		Static.regClass(181);
		cinitclone();
	}

	private static void initConstantTable() {
		self = new int[32];
		self[0] = 1 << 3;
		self[1] = (20 + 59 - 17 + 191 ^ 3 << (3 << 1))
				& (0x7f ^ 2 ^ 1 << (3 << 1) ^ -1);
		self[2] = 1;
		self[3] = (0xbb ^ 0xa6) << (1 << 1);
		self[4] = 1 << 1;
		self[5] = 3;
		self[6] = (0x82 ^ 0xb9) << (1 << 1) ^ 113 + 85 - 195 + 134;
		self[7] = 1 << (1 << 1);
		self[8] = 0x61 ^ 0x64;
		self[9] = (1 << (0x93 ^ 0x94) ^ 18 + 41 - -28 + 56) << 3;
		self[10] = 3 << 1;
		self[11] = 0x15 ^ 0x12;
		self[12] = ((0xb2 ^ 0xa3) << 3 ^ 11 + 87 - 20 + 63) << (1 << 1);
		self[13] = (3 ^ 0xa) << 3 ^ (0xac ^ 0xb7);
		self[14] = 54 + 82 - 31 + 94 ^ (0x72 ^ 0x37) << 1;
		self[15] = 1 << (0xe6 ^ 0xc5 ^ (0xd4 ^ 0xc7) << 1);
		self[16] = 6 ^ 0xf;
		self[17] = (0x5d ^ 0x46 ^ 1 << 1) << (1 << 1);
		self[18] = (0x48 ^ 0x47 ^ (0x2b ^ 0x2e) << 1) << 1;
		self[19] = 0x39 ^ 0x32;
		self[20] = 0x32 ^ 0x53;
		self[21] = 3 << (1 << 1);
		self[22] = 0xcc ^ 0xc1;
		self[23] = (0x8c ^ 0x8b) << 1;
		self[24] = 0x9a ^ 0x95;
		self[25] = 1 << (1 << (1 << 1));
		self[26] = (0xe5 ^ 0xb4) << 1 ^ 16 + 102 - 91 + 152;
		self[27] = ((0xa0 ^ 0x9d) << 1 ^ (0x1f ^ 0x78)) << 1;
		self[28] = ((0xbc ^ 0xbb) << 3 ^ (0x62 ^ 0x53)) << 1;
		self[29] = 0x2c ^ 0xd ^ (0x28 ^ 0x31) << 1;
		self[30] = (0 ^ 0xb) << (1 << 1);
		self[31] = 0x99 ^ 0x84 ^ (7 ^ 0x3e) << 1;
	}
}
