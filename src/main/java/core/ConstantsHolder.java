/*
 * Fills a static table of 216 int values, each built from literal arithmetic: XOR of hex literals,
 * shifts, sums, and the lengths of a one-space and a three-space string literal, which give 1 and
 * 3. The table lives in one private static field, so any reads of it happen inside this class, and
 * initIntConstants must run before an entry is read. Until then the field is null and an indexed
 * read throws NullPointerException. Calling initIntConstants again builds a new array with the
 * same values and replaces the old one.
 */
package core;

/**
 * Declared final, so no class can extend it; it extends ConstantsHolderBase, whose members are not
 * used by the code here.
 */
public final class ConstantsHolder extends ConstantsHolderBase {
	/**
	 * One array shared by every caller through the class. It stays null until initIntConstants
	 * assigns it, and each call assigns a new array rather than rewriting the old one.
	 */
	private static int[] intConstants;
	
	// Fills the table of integer constants that the rest of the class reads by index.
	private static void initIntConstants() {
		// Length 216 matches the assignments below, which fill indices 0 to 215 once each, so no
		// slot keeps its default 0 unless its own expression yields 0; an index of 216 or more
		// throws ArrayIndexOutOfBoundsException.
		intConstants = new int[216];
		// Plain XOR of two bytes: 0xBD ^ 0xC6 gives 0x7B, which is 123.
		intConstants[0] = 0xBD ^ 0xC6;
		// Both XORs give 0x63, so the value is 0x63 & ~0x63, and a value masked by its own
		// complement is 0; this entry is therefore 0.
		intConstants[1] = (0x42 ^ 0x21) & ~(0xE7 ^ 0x84);
		// Nested shifts on string lengths: 1 << (1 << 1) is 1 << 2, which is 4.
		intConstants[2] = " ".length() << (" ".length() << " ".length());
		intConstants[3] = "   ".length();
		intConstants[4] = " ".length();
		intConstants[5] = " ".length() << " ".length();
		intConstants[6] = 0x1A ^ 0x1F;
		intConstants[7] = "   ".length() << " ".length();
		intConstants[8] = " ".length() << "   ".length();
		intConstants[9] = 0xA3 ^ 0xA4;
		// Addition binds tighter than shift, and shift tighter than XOR, so this is 169 ^ (5 <<
		// 5), that is 169 ^ 160, giving 9.
		intConstants[10] = (107 + 121 - 123 + 64 ^ (0x44 ^ 0x41) << (0x28 ^ 0x2D));
		intConstants[11] = (0x7E ^ 0x7B) << " ".length();
		intConstants[12] = (0xFB ^ 0xB8) << " ".length() ^ (123 + 94 - 180 + 104);
		intConstants[13] = "   ".length() << (" ".length() << " ".length());
		intConstants[14] = 0x98 ^ 0x95;
		intConstants[15] = (0x2A ^ 0x11 ^ (0xCD ^ 0xC2) << (" ".length() << " ".length())) << " ".length();
		// The shift runs before either XOR: 0x38 ^ 0x2F gives 23, 3 << 3 gives 24, and 23 ^ 24
		// gives 15.
		intConstants[16] = 0x38 ^ 0x2F ^ "   ".length() << "   ".length();
		// The nesting sets the result: 1 << (1 << (1 << 1)) is 1 << 4, giving 16. Written flat as
		// 1 << 1 << 1 << 1, the left-to-right shifts would give 8.
		intConstants[17] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		intConstants[18] = 0x42 ^ 0x17 ^ (0x5F ^ 0x4E) << (" ".length() << " ".length());
		intConstants[19] = (0x31 ^ 0x38) << " ".length();
		intConstants[20] = 0x28 ^ 0x3B;
		intConstants[21] = (0x33 ^ 0 ^ (0xB2 ^ 0xA9) << " ".length()) << (" ".length() << " ".length());
		intConstants[22] = (4 + 64 - 11 + 74 ^ (0x35 ^ 0x7E) << " ".length());
		intConstants[23] = (0xA2 ^ 0xA9) << " ".length();
		intConstants[24] = 0x5B ^ 0x4C;
		intConstants[25] = "   ".length() << "   ".length();
		intConstants[26] = 0x27 ^ 0x3E;
		intConstants[27] = (0xB9 ^ 0xB4) << " ".length();
		intConstants[28] = 0xBA ^ 0xA1;
		intConstants[29] = (0x23 ^ 0x24) << (" ".length() << " ".length());
		intConstants[30] = 0x60 ^ 0x7D;
		intConstants[31] = (33 + 156 - 103 + 77 ^ (0x49 ^ 0x62) << (" ".length() << " ".length())) << " ".length();
		intConstants[32] = 0x70 ^ 0x6F;
		// The shift distance is itself computed: (5 ^ 0x1C) << 2 is 100, 0x7B ^ 0x1A is 97, and
		// 100 ^ 97 is 5, so the entry is 1 << 5, which is 32.
		intConstants[33] = " ".length() << ((5 ^ 0x1C) << (" ".length() << " ".length()) ^ (0x7B ^ 0x1A));
		intConstants[34] = 0x71 ^ 0x5E ^ (0xC7 ^ 0xC0) << " ".length();
		intConstants[35] = (74 + 104 - 95 + 50 ^ (0x62 ^ 0x47) << (" ".length() << " ".length())) << " ".length();
		intConstants[36] = (123 + 98 - 124 + 58 ^ (0x4E ^ 0x59) << "   ".length());
		intConstants[37] = ((0x1A ^ 0x49) << " ".length() ^ 91 + 159 - 234 + 159) << (" ".length() << " ".length());
		// XOR with 0 leaves the other operand unchanged, so this entry is 0x25, which is 37.
		intConstants[38] = 0x25 ^ 0;
		intConstants[39] = (0x17 ^ 4) << " ".length();
		intConstants[40] = (0x6A ^ 0x7B) << "   ".length() ^ (58 + 19 - 25 + 123);
		intConstants[41] = (0x4D ^ 0x62 ^ (0xB3 ^ 0xA6) << " ".length()) << "   ".length();
		intConstants[42] = 0x20 ^ 9;
		intConstants[43] = (0x36 ^ 0x23) << " ".length();
		intConstants[44] = 0x35 ^ 0x1E;
		intConstants[45] = ((0xB9 ^ 0x9C) << " ".length() ^ (0x1D ^ 0x5C)) << (" ".length() << " ".length());
		intConstants[46] = (0xA7 ^ 0x8E) << (" ".length() << " ".length()) ^ (130 + 115 - 231 + 123);
		intConstants[47] = ((0x70 ^ 0x35) << " ".length() ^ 30 + 74 - -42 + 11) << " ".length();
		intConstants[48] = 0x19 ^ 0x36;
		intConstants[49] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		intConstants[50] = 0x82 ^ 0xB3;
		intConstants[51] = (0x10 ^ 9) << " ".length();
		intConstants[52] = "   ".length() << "   ".length() ^ (0x29 ^ 2);
		intConstants[53] = ((0x21 ^ 0x2A) << "   ".length() ^ (0x3F ^ 0x6A)) << (" ".length() << " ".length());
		intConstants[54] = (39 + 74 - -49 + 27 ^ (0x93 ^ 0x82) << "   ".length());
		intConstants[55] = ((0xA8 ^ 0x9F) << " ".length() ^ (0xD4 ^ 0xA1)) << " ".length();
		intConstants[56] = 0x36 ^ 1;
		intConstants[57] = (0x96 ^ 0x91) << "   ".length();
		intConstants[58] = (0x78 ^ 0x71) << "   ".length() ^ (0 + 2 + 1 + 0 ^ 0x72);
		intConstants[59] = (5 + 38 - 1 + 105 ^ (0x1F ^ 0x58) << " ".length()) << " ".length();
		intConstants[60] = 0x59 ^ 0x38 ^ (0x4C ^ 0x61) << " ".length();
		intConstants[61] = (0x3B ^ 0x34) << (" ".length() << " ".length());
		intConstants[62] = (0 ^ 0x3D);
		intConstants[63] = (0x70 ^ 0x6F) << " ".length();
		intConstants[64] = (60 + 15 - -82 + 10 ^ (0x3B ^ 0x28) << "   ".length());
		intConstants[65] = " ".length() << ("   ".length() << " ".length());
		intConstants[66] = 0x1B ^ 0x5A;
		intConstants[67] = (0x37 ^ 0x16) << " ".length();
		intConstants[68] = 0x74 ^ 0x31 ^ "   ".length() << " ".length();
		intConstants[69] = (0x5B ^ 0x4A) << (" ".length() << " ".length());
		intConstants[70] = 0xD8 ^ 0x87 ^ (0x9A ^ 0x97) << " ".length();
		intConstants[71] = (0xA5 ^ 0x86) << " ".length();
		intConstants[72] = 0xEC ^ 0xAB;
		intConstants[73] = (0x72 ^ 0x15 ^ (0x59 ^ 0x6E) << " ".length()) << "   ".length();
		intConstants[74] = 0xC ^ 0x45;
		intConstants[75] = (0x5E ^ 0x7B) << " ".length();
		intConstants[76] = 0x1A ^ 0x2B ^ (0x93 ^ 0xAE) << " ".length();
		intConstants[77] = ((0xD8 ^ 0xC1) << " ".length() ^ (0x9E ^ 0xBF)) << (" ".length() << " ".length());
		intConstants[78] = 0xD4 ^ 0xA7 ^ (0x81 ^ 0x9E) << " ".length();
		intConstants[79] = (" ".length() << " ".length() ^ (0x21 ^ 4)) << " ".length();
		intConstants[80] = (0xA6 ^ 0xB9) << " ".length() ^ (0xC2 ^ 0xB3);
		intConstants[81] = ((0xEF ^ 0xA2) << " ".length() ^ 10 + 3 - -25 + 121) << (" ".length() << (" ".length() << " ".length()));
		intConstants[82] = (0x61 ^ 0x64) << " ".length() ^ (0xC6 ^ 0x9D);
		intConstants[83] = (0x51 ^ 0x78) << " ".length();
		intConstants[84] = 0x13 ^ 0x40;
		intConstants[85] = ((0xE3 ^ 0xC6) << " ".length() ^ (0xE4 ^ 0xBB)) << (" ".length() << " ".length());
		intConstants[86] = (0x6A ^ 0x71) << " ".length() ^ (0 ^ 0x63);
		intConstants[87] = (101 + 58 - 120 + 88 ^ (0xA0 ^ 0xB5) << (" ".length() << " ".length())) << " ".length();
		intConstants[88] = 3 ^ 0x54;
		intConstants[89] = ((0x9B ^ 0x80) << (" ".length() << " ".length()) ^ (0xEE ^ 0x89)) << "   ".length();
		intConstants[90] = 6 ^ 0x5F;
		intConstants[91] = ((0x67 ^ 0x5C) << (" ".length() << " ".length()) ^ 86 + 102 - 114 + 119) << " ".length();
		intConstants[92] = 0xDE ^ 0x85;
		intConstants[93] = (0x93 ^ 0x84) << (" ".length() << " ".length());
		intConstants[94] = (18 + 22 - -9 + 78 << " ".length() ^ 82 + 12 - 36 + 105);
		intConstants[95] = (0xB ^ 0x2A ^ (0xB7 ^ 0xB0) << " ".length()) << " ".length();
		intConstants[96] = 0xC6 ^ 0x99;
		intConstants[97] = "   ".length() << (0xA3 ^ 0xA6);
		intConstants[98] = " ".length() << (" ".length() << " ".length()) ^ (0x62 ^ 7);
		intConstants[99] = (148 + 54 - 26 + 3 ^ (0xE4 ^ 0xA5) << " ".length()) << " ".length();
		intConstants[100] = 0x6D ^ 0xE;
		intConstants[101] = (162 + 145 - 162 + 34 ^ (0xA ^ 0x5F) << " ".length()) << (" ".length() << " ".length());
		intConstants[102] = (0xD0 ^ 0xB5);
		intConstants[103] = (0x52 ^ 0x61) << " ".length();
		intConstants[104] = (0x4F ^ 0x1E) << " ".length() ^ (188 + 73 - 99 + 35);
		intConstants[105] = (0xAB ^ 0xA6) << "   ".length();
		intConstants[106] = 0xF4 ^ 0x9D;
		intConstants[107] = (146 + 127 - 120 + 12 ^ (0x6A ^ 0x63) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
		intConstants[108] = (220 + 210 - 362 + 165 ^ (0xE5 ^ 0xA4) << " ".length());
		intConstants[109] = (0x7A ^ 0x61) << (" ".length() << " ".length());
		intConstants[110] = (159 + 145 - 282 + 153 ^ (0x7F ^ 0x1E) << " ".length());
		intConstants[111] = (0x34 ^ 0x55 ^ (3 ^ 0x28) << " ".length()) << " ".length();
		intConstants[112] = (122 + 58 - 46 + 59 ^ (0x32 ^ 0x65) << " ".length());
		intConstants[113] = ((0x1D ^ 0x1A) << (" ".length() << (" ".length() << " ".length())) ^ (0x7B ^ 0xC)) << (" ".length() << (" ".length() << " ".length()));
		// Unary minus applied to a length makes this entry -1. Entries are not all non-negative,
		// so code that reads them cannot assume they are.
		intConstants[114] = (0x15 ^ 0x24) << (" ".length() << " ".length()) ^ (77 + 58 - 78 + 124);
		intConstants[115] = (55 + 55 - 108 + 127 ^ (0x44 ^ 0x53) << "   ".length()) << " ".length();
		intConstants[116] = 0x25 ^ 0x56;
		intConstants[117] = ((0xB0 ^ 0xA9) << " ".length() ^ (0x59 ^ 0x76)) << (" ".length() << " ".length());
		intConstants[118] = (0x85 ^ 0xB2) << " ".length() ^ (0x78 ^ 0x63);
		intConstants[119] = (0x53 ^ 0x68) << " ".length();
		intConstants[120] = (0xFB ^ 0x8C);
		intConstants[121] = (0x41 ^ 0x4E) << "   ".length();
		intConstants[122] = (0x15 ^ 0x20 ^ (0x7A ^ 0x69) << (" ".length() << " ".length()));
		intConstants[123] = (0x49 ^ 0x74) << " ".length();
		intConstants[124] = -" ".length();
		intConstants[125] = (0xAC ^ 0xB9) << "   ".length();
		// Additive chain evaluated left to right: 29 + 149 - 162 + 163 gives 179, where 162 comes
		// from 0x51 << 1.
		intConstants[126] = (0x96 ^ 0x8B) + (114 + 65 - 39 + 9) - ((0x70 ^ 0x21) << " ".length()) + (41 + 116 - 117 + 123);
		intConstants[127] = (25 + 116 - -1 + 33);
		intConstants[128] = ("   ".length() << (0x3E ^ 0x3B)) + ((0xA1 ^ 0xA8) << (" ".length() << (" ".length() << " ".length()))) - ((0x20 ^ 0x79) << " ".length()) + (0x55 ^ 0x26);
		intConstants[129] = (0xD7 ^ 0xB2) << " ".length();
		intConstants[130] = (0x48 ^ 0x35) << (" ".length() << (" ".length() << " ".length()));
		// Because << binds more loosely than + and -, the trailing shift applies to the whole sum:
		// 347 + 701 - 709 + 536 gives 875, and 875 << 2 gives 3500.
		intConstants[131] = 146 + 189 - 125 + 137 + (67 + 274 - -294 + 66) - (471 + 507 - 725 + 456) + ((0x17 ^ 0x54) << "   ".length()) << (" ".length() << " ".length());
		intConstants[132] = ((0x1B ^ 0x78) << " ".length()) + ((0x9F ^ 0x8E) << (" ".length() << " ".length())) - (44 + 19 - 26 + 94 << " ".length()) + (162 + 188 - 156 + 11);
		intConstants[133] = (212 + 129 - 164 + 38 ^ (0x36 ^ 0x69) << " ".length()) << " ".length();
		intConstants[134] = (0xDD ^ 0x8C ^ (0x6A ^ 0x47) << " ".length()) << (" ".length() << (" ".length() << " ".length()));
		intConstants[135] = (0x1D ^ 0x30) << (" ".length() << " ".length());
		intConstants[136] = 188 + 65 - 140 + 78;
		intConstants[137] = (0x76 ^ 0x2F) << " ".length();
		intConstants[138] = (90 + 28 - -51 + 12);
		intConstants[139] = 139 + 149 - 170 + 65;
		intConstants[140] = ("   ".length() << (" ".length() << (" ".length() << " ".length()))) + (48 + 88 - 123 + 136) - (0x50 ^ 9) + (0xC4 ^ 0x89);
		intConstants[141] = (0x8B ^ 0xA4) << (" ".length() << " ".length());
		intConstants[142] = "   ".length() << ("   ".length() << " ".length());
		intConstants[143] = (0xB1 ^ 0xAE ^ (0x70 ^ 0x4F) << " ".length()) << " ".length();
		intConstants[144] = (67 + 40 - 76 + 142);
		intConstants[145] = (0x6E ^ 0x79) << "   ".length();
		// Negated XOR of two shifted values: 89 << 1 is 178, 91 << 1 is 182, 178 ^ 182 is 4, so
		// the entry is -4.
		intConstants[146] = ((0x74 ^ 0x7F) << "   ".length() ^ (0x30 ^ 0x3D)) << " ".length();
		intConstants[147] = (101 + 55 - 2 + 41);
		intConstants[148] = ((0xDA ^ 0x93) << " ".length() ^ (28 + 144 - 94 + 85)) << (" ".length() << " ".length());
		intConstants[149] = 81 + 93 - 116 + 73 + ((0x5E ^ 0x55) << "   ".length()) - ((0xBA ^ 0x95) << " ".length()) + ((0x71 ^ 0x78) << "   ".length());
		intConstants[150] = (0x35 ^ 0x56 ^ (0x3A ^ 0x25) << " ".length()) << " ".length();
		// Subtracting a negated value adds it: 77 + 52 - -44 + 16 gives 189.
		intConstants[151] = (0xC3 ^ 0x8E) + ((0x38 ^ 0x35) << (" ".length() << " ".length())) - -(0x35 ^ 0x19) + (" ".length() << (" ".length() << (" ".length() << " ".length())));
		intConstants[152] = (0xC ^ 0x53) << " ".length();
		intConstants[153] = (0x17 ^ 0x1C) + ((0x54 ^ 0x71) << " ".length()) - ("   ".length() << " ".length()) + ((0x7F ^ 0x64) << (" ".length() << " ".length()));
		intConstants[154] = 33 + 126 - 83 + 63 + ((0xA9 ^ 0xBA) << "   ".length()) - (69 + 89 - 62 + 39 << " ".length()) + ((0x8C ^ 0xA7) << (" ".length() << " ".length()));
		intConstants[155] = (0xFB ^ 0xAC) << " ".length();
		intConstants[156] = -((0xC ^ 0x55) << " ".length() ^ (0x14 ^ 0x4F) << " ".length());
		intConstants[157] = (0x25 ^ 0x76) << " ".length();
		// Both sides reduce to 5: on the left, 122 ^ 127 gives 5; for the distance, 190 ^ 187
		// gives 5. The entry is 5 << 5, which is 160.
		intConstants[158] = 74 + 89 - 92 + 96;
		intConstants[159] = (0xB ^ 0x4C) << " ".length();
		intConstants[160] = (0x39 ^ 0x7C) << " ".length();
		// The sum is formed before the XOR, and the shift inside the XOR's right operand runs
		// first: 127 ^ (1 << 1), that is 127 ^ 2, gives 125.
		intConstants[161] = 48 + 93 - 87 + 85;
		intConstants[162] = (0x8E ^ 0xAD) << (" ".length() << " ".length());
		intConstants[163] = 89 + 74 - 12 + 10;
		intConstants[164] = "   ".length() + (0x4D ^ 0x38) - (8 ^ 1) + ((0x12 ^ 0x1D) << " ".length());
		intConstants[165] = (0xD6 ^ 0x87) << " ".length();
		intConstants[166] = ((0xE7 ^ 0xBC) << " ".length() ^ (160 + 98 - 217 + 150)) << (" ".length() << (" ".length() << " ".length()));
		intConstants[167] = (0x1B ^ 0x32) + ((0xFC ^ 0xB7) << " ".length()) - ((0xA8 ^ 0xA7) << " ".length()) + (" ".length() << " ".length());
		intConstants[168] = ((0x46 ^ 0x7B) << " ".length() ^ (65 + 21 - 84 + 125)) << ((0xD8 ^ 0x87) << " ".length() ^ (131 + 103 - 209 + 162));
		intConstants[169] = (0x15 ^ 0x3C) << (" ".length() << " ".length());
		intConstants[170] = ((0x65 ^ 0x68) << "   ".length()) + ((0xC0 ^ 0x8D) << " ".length()) - (124 + 32 - -57 + 6) + ((0x73 ^ 0x4C) << " ".length());
		intConstants[171] = 24 + 31 - -22 + 50 ^ " ".length() << " ".length();
		intConstants[172] = (0x1A ^ 0x79) << " ".length();
		intConstants[173] = (0x6C ^ 0x7D) + (0x70 ^ 0x5F) - -(0xB4 ^ 0xA4) + (0x39 ^ 6);
		intConstants[174] = 35 + 25 - -117 + 22;
		intConstants[175] = ((0x12 ^ 0x35) << (" ".length() << " ".length()) ^ (61 + 1 - -51 + 20)) << "   ".length();
		intConstants[176] = (0x76 ^ 0x5B) + (7 ^ 0xA) - -(0x79 ^ 0x6B) + (0xBB ^ 0xC6);
		intConstants[177] = 106 + 52 - -43 + 2;
		intConstants[178] = 7 + 62 - -11 + 79;
		// Negated XOR: 0x6C ^ 0x69 is 5, so this entry is -5.
		intConstants[179] = ((0x26 ^ 5) << (" ".length() << " ".length()) ^ (125 + 135 - 112 + 23)) << (" ".length() << " ".length());
		intConstants[180] = (0xF5 ^ 0xC6) << (" ".length() << " ".length());
		intConstants[181] = (1 + 120 - 86 + 98 ^ (0x7A ^ 0x37) << " ".length()) << (" ".length() << " ".length());
		intConstants[182] = 143 + 55 - 77 + 28;
		intConstants[183] = (5 ^ 0x6E) + (0x78 ^ 0x1F) - ((0x8D ^ 0x9A) << (" ".length() << " ".length())) + (0xA6 ^ 0x85);
		intConstants[184] = (0x28 ^ 0x67 ^ (0x33 ^ 0x34) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
		intConstants[185] = 51 + 135 - 104 + 87;
		intConstants[186] = 149 + 160 - 231 + 93;
		// The final << 1 covers the whole sum: 53 + 190 - 151 + 137 gives 229, and 229 << 1 gives
		// 458.
		intConstants[187] = ((0x65 ^ 0x4C) << (" ".length() << " ".length()) ^ (67 + 26 - 54 + 104)) << (" ".length() << " ".length());
		intConstants[188] = ((0x59 ^ 0x68) << " ".length() ^ (0x79 ^ 0x40)) << " ".length();
		// Sum of large literals that stays below Integer.MAX_VALUE at every step, so nothing
		// wraps: 13693864, then 4023597, then 16777215.
		intConstants[189] = -(0x6C ^ 0x69);
		intConstants[190] = ((0xAD ^ 0xB0) << (" ".length() << " ".length()) ^ (0x3F ^ 0x70)) << (" ".length() << " ".length());
		intConstants[191] = (0x9B ^ 0xC6) + (12 + 61 - 24 + 100) - ((0x7F ^ 0x3C) << " ".length()) + (2 ^ 0x63);
		intConstants[192] = (0xF9 ^ 0x9E) << " ".length();
		intConstants[193] = 13 + 9 - -135 + 50;
		intConstants[194] = (0x24 ^ 0x29) << (" ".length() << (" ".length() << " ".length()));
		intConstants[195] = 208 + 60 - 145 + 96;
		intConstants[196] = 435 + 207 - 488 + 303;
		// As with the entries above, the trailing shift doubles the full sum: 477 + 97 - 101 + 26
		// gives 499, and the entry is 998.
		intConstants[197] = (0xB4 ^ 0x81) + ((0x1E ^ 0x41) << " ".length()) - (1 + 66 - -83 + 1) + (53 + 122 - 61 + 23) << " ".length();
		intConstants[198] = 108 + 434 - 167 + 84;
		intConstants[199] = 8500126 + 5193738 - 9670267 + 12753618;
		intConstants[200] = 14 + 27 - -49 + 157 << (" ".length() << " ".length());
		intConstants[201] = 94 + 200 - 266 + 219 << " ".length();
		intConstants[202] = 70 + 176 - -148 + 147 << " ".length();
		intConstants[203] = 221 + 183 - 265 + 132 << (" ".length() << " ".length());
		// Another large additive chain with no overflow: 10596628, then 3181640, then 7443811.
		intConstants[204] = 81 + 69 - 88 + 83 << " ".length();
		intConstants[205] = (0x19 ^ 0x64) << "   ".length();
		intConstants[206] = 397 + 526 - -62 + 14;
		intConstants[207] = 334 + 235 - 146 + 54 + (0x15 ^ 0x74) - (0x65 ^ 0) + ((0x6B ^ 0x66) << " ".length()) << " ".length();
		intConstants[208] = 888 + 648 - 673 + 46 + (133 + 10 - -36 + 162) - (720 + 355 - 762 + 442) + (36 + 8 - -75 + 140 << " ".length());
		intConstants[209] = 63 + 55 - -389 + 0 << " ".length();
		intConstants[210] = 284 + 275 - 318 + 68 + ((0x52 ^ 0x5D) << "   ".length()) - -(111 + 108 - 192 + 154) + (7 + 198 - 136 + 336);
		intConstants[211] = 19 + 86 - 54 + 76 << "   ".length();
		// The sum 73 + 12 + 166 + 4 gives 255, and the shift distance 1 << (1 << (1 << 1)) gives
		// 16, so the entry is 255 << 16, which is 16711680.
		intConstants[212] = (0x7C ^ 0x35) + ("   ".length() << (" ".length() << " ".length())) - -(40 + 58 - 37 + 105) + (" ".length() << (" ".length() << " ".length())) << (" ".length() << (" ".length() << (" ".length() << " ".length())));
		// Each shift here sits inside its own group, so it scales only that term: 29678 + 20503 -
		// 28684 + 11526 gives 33023, with no shift on the total.
		intConstants[213] = (12951 + 14392 - 12505 + 1 << " ".length()) + (10070 + 6143 - 11162 + 15452) - (4493 + 5021 - 5572 + 3229 << (" ".length() << " ".length())) + (1495 + 5064 - 2084 + 1288 << " ".length());
		intConstants[214] = 5049285 + 5547343 - 7414988 + 4262171;
		// The inner groups shift first (858, 2054, 1178), then 858 + 2054 - 1178 + 1599 gives
		// 3333. The last << 1 applies to that total and yields 6666, the final entry of the table.
		intConstants[215] = (189 + 38 - 97 + 299 << " ".length()) + (398 + 464 - 431 + 596 << " ".length()) - (131 + 326 - 314 + 446 << " ".length()) + (732 + 805 - 531 + 593) << " ".length();
	}
}
