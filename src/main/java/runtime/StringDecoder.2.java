package runtime;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class StringDecoder {

   private static String key;
   private static String alphabet;
   private static int[] constants;

   static {
      Static.regClass(14);
      cinitclone();
   }

   public static void cinitclone() {
      initConstants();
      byte[] keyBytes = new byte[constants['\u0000']];
      keyBytes[constants['\u0001']] = (byte)constants['\u0002'];
      keyBytes[constants['\u0003']] = (byte)constants['\u0004'];
      keyBytes[constants['\u0005']] = (byte)constants['\u0006'];
      keyBytes[constants['\u0007']] = (byte)constants['\b'];
      keyBytes[constants['\t']] = (byte)constants['\n'];
      keyBytes[constants['\u000b']] = (byte)constants['\f'];
      keyBytes[constants['\r']] = (byte)constants['\n'];
      keyBytes[constants['\u000e']] = (byte)constants['\u000f'];
      keyBytes[constants['\u0010']] = (byte)constants['\u0011'];
      keyBytes[constants['\u0012']] = (byte)constants['\n'];
      keyBytes[constants['\u0013']] = (byte)constants['\u0014'];
      keyBytes[constants['\u0015']] = (byte)constants['\u0004'];
      key = decodeBytePairs(keyBytes);
      byte[] alphabetBytes = new byte[constants['\u0016']];
      alphabetBytes[constants['\u0001']] = (byte)constants['\u0017'];
      alphabetBytes[constants['\u0003']] = (byte)constants['\u0018'];
      alphabetBytes[constants['\u0005']] = (byte)constants['\u0019'];
      alphabetBytes[constants['\u0007']] = (byte)constants['\u001a'];
      alphabetBytes[constants['\t']] = (byte)constants['\u001b'];
      alphabetBytes[constants['\u000b']] = (byte)constants['\u001c'];
      alphabetBytes[constants['\r']] = (byte)constants['\u001d'];
      alphabetBytes[constants['\u000e']] = (byte)constants['\u001e'];
      alphabetBytes[constants['\u0010']] = (byte)constants['\u001f'];
      alphabetBytes[constants['\u0012']] = (byte)constants[' '];
      alphabetBytes[constants['\u0013']] = (byte)constants['!'];
      alphabetBytes[constants['\u0015']] = (byte)constants['"'];
      alphabetBytes[constants['#']] = (byte)constants['$'];
      alphabetBytes[constants['%']] = (byte)constants['&'];
      alphabetBytes[constants['\'']] = (byte)constants['('];
      alphabetBytes[constants[')']] = (byte)constants['*'];
      alphabet = decodeBytePairs(alphabetBytes);
   }

   // The last element is a checksum; every other element is a character shifted by the payload length.
   static String decodeShifted(int[] values) {
      int last = values.length - constants['\u0001'];
      int sum = constants['+'];
      StringBuilder builder = new StringBuilder();
      int index = constants['+'];

      while(!isAtLeast(index, last)) {
         sum += values[index];
         builder.append((char)(values[index] - last));
         ++index;
      }

      return isZero((sum - values[last]) % last)?String.valueOf(builder):null;
   }

   // Each pair of bytes forms one character: high byte, then low byte.
   public static String decodeBytePairs(byte[] bytes) {
      StringBuilder builder = new StringBuilder();
      int index = constants['+'];

      while(!isAtLeast(index, bytes.length)) {
         builder.append((char)((bytes[index] & constants[',']) << constants['-'] | bytes[index + constants['\u0001']] & constants[',']));
         index += 2;
      }

      return String.valueOf(builder);
   }

   public static String xorStrings(String text, String xorKey) {
      StringBuilder builder = new StringBuilder();
      int index = constants['+'];

      while(!isAtLeast(index, text.length())) {
         builder.append((char)(text.charAt(index) ^ xorKey.charAt(index % xorKey.length())));
         ++index;
      }

      return String.valueOf(builder);
   }

   // Two alphabet characters make one byte (high and low nibble); the bytes are then XORed with the key.
   public static String decodeString(String encoded) {
      ByteArrayOutputStream stream = new ByteArrayOutputStream(encoded.length() / constants['.']);
      int index = constants['+'];

      while(!isAtLeast(index, encoded.length())) {
         stream.write(alphabet.indexOf(encoded.charAt(index)) << constants['/'] | alphabet.indexOf(encoded.charAt(index + constants['\u0001'])));
         index += 2;
      }

      byte[] bytes = stream.toByteArray();
      int length = bytes.length;
      int keyLength = key.length();
      int i = constants['+'];

      while(!isAtLeast(i, length)) {
         bytes[i] ^= (byte)key.charAt(i % keyLength);
         ++i;
      }

      try {
         byte[] charsetBytes = new byte[constants['0']];
         charsetBytes[constants['\u0001']] = (byte)constants['1'];
         charsetBytes[constants['\u0003']] = (byte)constants['2'];
         charsetBytes[constants['\u0005']] = (byte)constants['*'];
         charsetBytes[constants['\u0007']] = (byte)constants['3'];
         charsetBytes[constants['\t']] = (byte)constants['\u001f'];
         return new String(bytes, decodeBytePairs(charsetBytes));
      } catch (UnsupportedEncodingException e) {
         return "";
      }
   }

   private static void initConstants() {
      constants = new int[52];
      constants['\u0000'] = 3 << 3;
      constants['\u0001'] = 1;
      constants['\u0002'] = 4 ^ 111;
      constants['\u0003'] = 3;
      constants['\u0004'] = ((15 ^ 26) << 3 ^ 65 + 54 - 42 + 88) << 3;
      constants['\u0005'] = 155 ^ 158;
      constants['\u0006'] = 97 ^ 14;
      constants['\u0007'] = 160 ^ 167;
      constants['\b'] = 99 ^ 4;
      constants['\t'] = (139 ^ 128) << 3 ^ (209 ^ 128);
      constants['\n'] = (42 ^ 39) << (1 << 1) ^ (58 ^ 111);
      constants['\u000b'] = 23 ^ 28;
      constants['\f'] = ((157 ^ 136) << 1 ^ (148 ^ 165)) << (1 << 1);
      constants['\r'] = (67 ^ 104) << (1 << 1) ^ 118 + 91 - 100 + 52;
      constants['\u000e'] = 69 ^ 74;
      constants['\u000f'] = (21 ^ 8) << (1 << 1);
      constants['\u0010'] = 43 ^ 58;
      constants['\u0011'] = ((160 ^ 191) << (1 << 1) ^ (9 ^ 76)) << 1;
      constants['\u0012'] = 36 ^ 55;
      constants['\u0013'] = 100 ^ 113;
      constants['\u0014'] = (180 ^ 131) << 1;
      constants['\u0015'] = 141 ^ 154;
      constants['\u0016'] = 1 << ((129 ^ 188) << 1 ^ 25 + 73 - 76 + 105);
      constants['\u0017'] = 3 << (1 << (1 << 1));
      constants['\u0018'] = 1 << 3 ^ (135 ^ 190);
      constants['\u0019'] = (152 ^ 129) << 1;
      constants['\u001a'] = 49 + 118 - 122 + 106 ^ (98 ^ 75) << (1 << 1);
      constants['\u001b'] = (167 ^ 170) << (1 << 1);
      constants['\u001c'] = (37 ^ 54) << 3 ^ 147 + 136 - 222 + 112;
      constants['\u001d'] = (92 ^ 71) << 1;
      constants['\u001e'] = 44 + 2 - -86 + 27 ^ (97 ^ 116) << 3;
      constants['\u001f'] = (32 ^ 39) << 3;
      constants[' '] = (137 ^ 154) << 3 ^ 49 + 122 - 127 + 117;
      constants['!'] = 70 ^ 7;
      constants['"'] = (47 ^ 14) << 1;
      constants['#'] = 91 ^ 66;
      constants['$'] = 110 ^ 45;
      constants['%'] = 127 ^ 100;
      constants['&'] = (72 ^ 89) << (1 << 1);
      constants['\''] = 118 + 104 - 197 + 118 ^ (94 ^ 23) << 1;
      constants['('] = 124 ^ 57;
      constants[')'] = 121 ^ 18 ^ (145 ^ 140) << (1 << 1);
      constants['*'] = ((173 ^ 128) << (1 << 1) ^ 124 + 113 - 185 + 99) << 1;
      constants['+'] = (1 << (36 ^ 33) & ~(1 << (127 ^ 122)));
      constants[','] = 181 + 218 - 384 + 240;
      constants['-'] = 1 << 3;
      constants['.'] = 1 << 1;
      constants['/'] = 1 << (1 << 1);
      constants['0'] = (86 ^ 101 ^ (60 ^ 39) << 1) << 1;
      constants['1'] = 3 + 74 - -24 + 146 ^ (193 ^ 144) << 1;
      constants['2'] = (140 ^ 153) << (1 << 1);
      constants['3'] = 51 ^ 30;
   }

   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   public static void clears() {
      key = null;
      alphabet = null;
      constants = null;
   }
}
