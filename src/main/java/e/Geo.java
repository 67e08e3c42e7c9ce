/*
 * Rebuilds a key, a lookup alphabet and a charset name from a table of integers when the class
 * loads, then turns encoded strings back into text. The static block fills the table, then decodes
 * the key and alphabet through bytesToString, which pairs bytes into chars. decrypt maps each pair
 * of input characters to one byte by their alphabet positions, XORs the bytes with the key
 * cyclically and decodes them with the charset. bytesToString, decrypt, xorStrings and
 * decodeIntArray read the shared table, so they throw NullPointerException after clears().
 */
package e;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class Geo {
	private static String key;
	private static String alphabet;
	private static int[] constants;

	static {
		Static.regClass(14);
		cinitclone();
	}
	
	public static void cinitclone() {
		// Must run first, because bytesToString below indexes the table filled here.
		initConstants();
		
		//key (placeholder)
		byte[] bytes = new byte[constants[0]];
		bytes[constants[1]] = (byte)constants[2];
		bytes[constants[3]] = (byte)constants[4];
		bytes[constants[5]] = (byte)constants[6];
		bytes[constants[7]] = (byte)constants[8];
		bytes[constants[9]] = (byte)constants[10];
		bytes[constants[11]] = (byte)constants[12];
		bytes[constants[13]] = (byte)constants[10];
		bytes[constants[14]] = (byte)constants[15];
		bytes[constants[16]] = (byte)constants[17];
		bytes[constants[18]] = (byte)constants[10];
		bytes[constants[19]] = (byte)constants[20];
		bytes[constants[21]] = (byte)constants[4];
		key = bytesToString(bytes);

		//alph
		bytes = new byte[constants[22]];
		bytes[constants[1]] = (byte)constants[23];
		bytes[constants[3]] = (byte)constants[24];
		bytes[constants[5]] = (byte)constants[25];
		bytes[constants[7]] = (byte)constants[26];
		bytes[constants[9]] = (byte)constants[27];
		bytes[constants[11]] = (byte)constants[28];
		bytes[constants[13]] = (byte)constants[29];
		bytes[constants[14]] = (byte)constants[30];
		bytes[constants[16]] = (byte)constants[31];
		bytes[constants[18]] = (byte)constants[32];
		bytes[constants[19]] = (byte)constants[33];
		bytes[constants[21]] = (byte)constants[34];
		bytes[constants[35]] = (byte)constants[36];
		bytes[constants[37]] = (byte)constants[38];
		bytes[constants[39]] = (byte)constants[40];
		bytes[constants[41]] = (byte)constants[42];
		alphabet = bytesToString(bytes);
	}
	
	static String decodeIntArray(int[] el) {
		// The last element is a checksum, not a character, and n is also the offset subtracted
		// from each char: {5, 6, 3} gives n = 2 and chars 3 and 4.
		int n = el.length - constants[1];
		int sum = constants[43];
		StringBuilder builder = new StringBuilder();
		for (int i = constants[43]; !isAtOrPast(i, n); i++) {
			sum += el[i];
			builder.append((char)(el[i] - n));
		}
		String result;
		// Text is returned only when the data sum minus the checksum is a multiple of n (for {5,
		// 6, 3}, 11 - 3 = 8, divisible by 2), else null; a one-element array makes n zero and
		// throws ArithmeticException.
		if (!isZero((sum - el[n]) % n)) {
			result = null;
		} else {
			result = String.valueOf(builder);
		}
		return result;
	}
	
	public static String bytesToString(byte[] result) {
		StringBuilder builder = new StringBuilder();
		for (int i = constants[43]; !isAtOrPast(i, result.length); i += 2) {
			// Joins each byte pair high byte first: bytes 0x00, 0x41 give char 0x41; the 255 mask
			// stops sign extension, and an odd length overruns the array.
			builder.append((char)(((result[i] & constants[44]) << constants[45]) | (result[i + constants[1]] & constants[44])));
		}
		return String.valueOf(builder);
	}
	
	public static String xorStrings(String a, String b) {
		StringBuilder b2 = new StringBuilder();
		for (int i = constants[43]; !isAtOrPast(i, a.length()); i++) {
			// b repeats cyclically over a; an empty b with a non-empty a throws
			// ArithmeticException.
			b2.append((char)(a.charAt(i) ^ b.charAt(i % b.length())));
		}
		return String.valueOf(b2);
	}
	
	public static String decrypt(String str) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream(str.length() / constants[46]);
		for (int i = constants[43]; !isAtOrPast(i, str.length()); i += 2) {
			// The first character's alphabet position gives the high four bits and the second's
			// the low four, so positions 3 and 10 give 0x3A; a character missing from the alphabet
			// makes the whole value -1, written as byte 0xFF.
			int ch = (alphabet.indexOf(str.charAt(i)) << constants[47]) | alphabet.indexOf(str.charAt(i + constants[1]));
			bytes.write(ch);
		}
		byte data[] = bytes.toByteArray();
		for (int i = 0, length = data.length, keylen = key.length(); !isAtOrPast(i, length); i++) {
			// The compound assignment narrows back to byte, so only the low eight bits of each key
			// char matter.
			data[i] ^= key.charAt(i % keylen);
		}
		String result;
		try {
			byte[] even = new byte[constants[48]];
			even[constants[1]] = (byte)constants[49];
			even[constants[3]] = (byte)constants[50];
			even[constants[5]] = (byte)constants[42];
			even[constants[7]] = (byte)constants[51];
			even[constants[9]] = (byte)constants[31];
			// The charset name comes from its own byte table, decoded the same way as the key.
			result = new String(data, bytesToString(even));
		} catch (UnsupportedEncodingException e) {
			// An unknown charset name yields an empty string instead of an exception.
			result = "";
		}
		return result;
	}
	
	private static void initConstants() {
		constants = new int[52];
		constants[0] = 24;
		constants[1] = 1;
		constants[2] = 88;
		constants[3] = 3;
		constants[4] = 88;
		constants[5] = 5;
		constants[6] = 88;
		constants[7] = 7;
		constants[8] = 88;
		constants[9] = 9;
		constants[10] = 88;
		constants[11] = 11;
		constants[12] = 88;
		constants[13] = 13;
		constants[14] = 15;
		constants[15] = 88;
		constants[16] = 17;
		constants[17] = 88;
		constants[18] = 19;
		constants[19] = 21;
		constants[20] = 88;
		constants[21] = 23;
		constants[22] = 32;
		constants[23] = 48;
		constants[24] = 49;
		constants[25] = 50;
		constants[26] = 51;
		constants[27] = 52;
		constants[28] = 53;
		constants[29] = 54;
		constants[30] = 55;
		constants[31] = 56;
		constants[32] = 57;
		constants[33] = 65;
		constants[34] = 66;
		constants[35] = 25;
		constants[36] = 67;
		constants[37] = 27;
		constants[38] = 68;
		constants[39] = 29;
		constants[40] = 69;
		constants[41] = 31;
		constants[42] = 70;
		constants[43] = 0;
		constants[44] = 255;
		constants[45] = 8;
		constants[46] = 2;
		constants[47] = 4;
		constants[48] = 10;
		constants[49] = 85;
		constants[50] = 84;
		constants[51] = 45;
	}
	
	private static boolean isAtOrPast(int a, int b) {
		return a >= b;
	}
	
	private static boolean isZero(int a) {
		return a == 0;
	}
	
	public static void clears() {
		// Afterwards, methods reading these fields fail until cinitclone runs again.
		key = null;
		alphabet = null;
		constants = null;
	}
}
