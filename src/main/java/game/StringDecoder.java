/*
 * Turns encoded text back into strings in three ways: an int array with a trailing check value, a
 * byte array read as two-byte characters, and a string of alphabet digits whose bytes are XORed
 * with a key and then decoded under a named charset. When the class loads, the static block calls
 * cinitclone, which fills the constants table and then builds key and alphabet through
 * pairsToString. Every method reads constants, so cinitclone must have run first. After clears,
 * every method throws NullPointerException until cinitclone runs again.
 */
package game;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class StringDecoder {
    /**
     * Built in cinitclone. decode XORs each decoded byte with this key, reusing it cyclically.
     */
    private static String key;
    /**
     * Built in cinitclone. In decode, the position of an input character in this string gives that
     * character's digit value.
     */
    private static String alphabet;
    /**
     * A table of sizes, indices, byte values, masks and shifts, filled by initConstants.
     */
    private static int[] constants;

    static {
        // Runs before cinitclone during class initialization.
        Static.regClass(14);
        cinitclone();
    }

    /**
     * Public, so it can rebuild key and alphabet after clears. It must call initConstants first
     * because the buffer sizes and indices come from that table.
     */
    public static void cinitclone() {
        initConstants();
        byte[] keyBuffer = new byte[constants[0]];
        keyBuffer[constants[1]] = (byte) constants[2];
        keyBuffer[constants[3]] = (byte) constants[4];
        keyBuffer[constants[5]] = (byte) constants[6];
        keyBuffer[constants[7]] = (byte) constants[8];
        keyBuffer[constants[9]] = (byte) constants[10];
        keyBuffer[constants[11]] = (byte) constants[12];
        keyBuffer[constants[13]] = (byte) constants[10];
        keyBuffer[constants[14]] = (byte) constants[15];
        keyBuffer[constants[16]] = (byte) constants[17];
        keyBuffer[constants[18]] = (byte) constants[10];
        keyBuffer[constants[19]] = (byte) constants[20];
        keyBuffer[constants[21]] = (byte) constants[4];
        key = pairsToString(keyBuffer);
        byte[] alphabetBuffer = new byte[constants[22]];
        alphabetBuffer[constants[1]] = (byte) constants[23];
        alphabetBuffer[constants[3]] = (byte) constants[24];
        alphabetBuffer[constants[5]] = (byte) constants[25];
        alphabetBuffer[constants[7]] = (byte) constants[26];
        alphabetBuffer[constants[9]] = (byte) constants[27];
        alphabetBuffer[constants[11]] = (byte) constants[28];
        alphabetBuffer[constants[13]] = (byte) constants[29];
        alphabetBuffer[constants[14]] = (byte) constants[30];
        alphabetBuffer[constants[16]] = (byte) constants[31];
        alphabetBuffer[constants[18]] = (byte) constants[32];
        alphabetBuffer[constants[19]] = (byte) constants[33];
        alphabetBuffer[constants[21]] = (byte) constants[34];
        alphabetBuffer[constants[35]] = (byte) constants[36];
        alphabetBuffer[constants[37]] = (byte) constants[38];
        alphabetBuffer[constants[39]] = (byte) constants[40];
        alphabetBuffer[constants[41]] = (byte) constants[42];
        alphabet = pairsToString(alphabetBuffer);
    }

    /**
     * The last element is the check value and offset is its index. Each earlier element minus
     * offset is one character. With {106, 107, 213}, offset is 2, giving "hi", and (106+107-213) %
     * 2 is 0, so the method returns "hi". It returns null if the check fails. A one-element array
     * divides by zero, and an empty array indexes -1.
     */
    static String decodeChars(int[] encodedString) {
        int offset = encodedString.length - constants[1];
        int i = constants[43];
        int sum = i;
        StringBuilder sb = new StringBuilder();
        int index = i;
        while (!reachedEnd(index, offset)) {
            sum += encodedString[index];
            sb.append((char) (encodedString[index] - offset));
            index++;
        }
        // the last element is a checksum over the preceding values
        if (isZero((sum - encodedString[offset]) % offset)) {
            return String.valueOf(sb);
        }
        return null;
    }

    // every two bytes form one char: high byte first, then low byte
    public static String pairsToString(byte[] array) {
        int i = constants[43];
        StringBuilder sb = new StringBuilder();
        while (!reachedEnd(i, array.length)) {
            // Masking with 255 stops sign extension of negative bytes before the shift and OR.
            sb.append((char) ((array[i] & constants[44]) << constants[45] | array[i + constants[1]] & constants[44]));
            i += 2;
        }
        return String.valueOf(sb);
    }

    /**
     * The key repeats cyclically over str. An empty key throws ArithmeticException from the modulo
     * whenever str is not empty.
     */
    public static String xorString(String str, String xorKey) {
        int i = constants[43];
        StringBuilder sb = new StringBuilder();
        while (!reachedEnd(i, str.length())) {
            sb.append((char) (str.charAt(i) ^ xorKey.charAt(i % xorKey.length())));
            i++;
        }
        return String.valueOf(sb);
    }

    public static String decode(String input) {
        // Two input characters make one byte, so half the input length is the final size.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(input.length() / constants[46]);
        int i = constants[43];
        // each pair of alphabet digits becomes one byte
        while (!reachedEnd(i, input.length())) {
            // The first digit fills the high four bits and the second the low four: digits 3 and
            // 10 give 58. A character missing from alphabet gives -1. An odd-length input throws
            // on its last character.
            byteArrayOutputStream.write((alphabet.indexOf(input.charAt(i)) << constants[47]) | alphabet.indexOf(input.charAt(i + constants[1])));
            i += 2;
        }
        byte[] result = byteArrayOutputStream.toByteArray();
        int len = result.length;
        int keyLen = key.length();
        int index = constants[43];
        while (!reachedEnd(index, len)) {
            // The XOR of a byte and a char is an int, and the cast keeps its low eight bits.
            result[index] = (byte) (result[index] ^ key.charAt(index % keyLen));
            index++;
        }
        try {
            // The charset name is assembled as bytes and passed through pairsToString, like key
            // and alphabet.
            byte[] name = new byte[constants[48]];
            name[constants[1]] = (byte) constants[49];
            name[constants[3]] = (byte) constants[50];
            name[constants[5]] = (byte) constants[42];
            name[constants[7]] = (byte) constants[51];
            name[constants[9]] = (byte) constants[31];
            return new String(result, pairsToString(name));
        } catch (UnsupportedEncodingException unused) {
            return "";
        }
    }

    private static void initConstants() {
        constants = new int[52];
        constants[0] = 3 << 3;
        constants[1] = 1;
        constants[2] = 120;
        constants[3] = 3;
        constants[4] = 120;
        constants[5] = 5;
        constants[6] = 120;
        constants[7] = 7;
        constants[8] = 120;
        constants[9] = 9;
        constants[10] = 120;
        constants[11] = 11;
        constants[12] = 120;
        constants[13] = 13;
        constants[14] = 15;
        constants[15] = 120;
        constants[16] = 17;
        constants[17] = 120;
        constants[18] = 19;
        constants[19] = 21;
        constants[20] = 120;
        constants[21] = 23;
        constants[22] = 1 << 5;
        constants[23] = 3 << 4;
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
        constants[45] = 1 << 3;
        constants[46] = 1 << 1;
        constants[47] = 1 << 2;
        constants[48] = 5 << 1;
        constants[49] = 85;
        constants[50] = 84;
        constants[51] = 45;
    }

    private static boolean reachedEnd(int i, int offset) {
        return i >= offset;
    }

    private static boolean isZero(int val) {
        return val == 0;
    }

    /**
     * Nulling constants, not just key and alphabet, also disables decodeChars, pairsToString and
     * xorString.
     */
    public static void clears() {
        key = null;
        alphabet = null;
        constants = null;
    }
}
