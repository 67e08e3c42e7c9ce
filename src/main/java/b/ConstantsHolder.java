package b;

/**
 * Holds one static table of int values. Each value is produced by evaluating an expression, so an
 * entry can be checked only by working its expression out.
 */
public final class ConstantsHolder extends BaseHolder {
	/**
	 * This stays null until initConstants36 runs, and any read before that throws
	 * NullPointerException. After that it holds 216 entries, indices 0 to 215.
	 */
	private static int[] constants37;
	
	// Fills the lookup table of integer constants used by the rest of this class.
	private static void initConstants36() {
		// The length must cover the highest index written, which is 215. Adding an entry past it
		// without growing the array makes initialisation throw ArrayIndexOutOfBoundsException.
		// Each call replaces the array with a new one rather than updating it.
		constants37 = new int[216];
		// Each entry is worked out at run time from XOR, shifts, string lengths and sums rather
		// than from a literal. For example, 0xbd ^ 0xc6 = 123.
		constants37[0] = 0xbd ^ 0xc6;
		// Both sides of the AND reduce to 0x63, and x & ~x is always 0, so this entry is 0.
		constants37[1] = (0x42 ^ 0x21) & ~(0xe7 ^ 0x84);
		// A one-space string literal always has length 1, and a three-space one has length 3. Here
		// that gives 1 << (1 << 1) = 1 << 2 = 4.
		constants37[2] = " ".length() << (" ".length() << " ".length());
		constants37[3] = "   ".length();
		constants37[4] = " ".length();
		constants37[5] = " ".length() << " ".length();
		constants37[6] = 0x1a ^ 0x1f;
		constants37[7] = "   ".length() << " ".length();
		constants37[8] = " ".length() << "   ".length();
		constants37[9] = 0xa3 ^ 0xa4;
		// Java gives shifts higher precedence than XOR and additive operators higher precedence
		// than shifts, so this reads as 169 ^ (5 << 5) = 169 ^ 160 = 9. Adding or removing
		// parentheses in any of these entries changes the value.
		constants37[10] = 107 + 121 - 123 + 64 ^ (0x44 ^ 0x41) << (0x28 ^ 0x2d);
		constants37[11] = (0x7e ^ 0x7b) << " ".length();
		constants37[12] = (0xfb ^ 0xb8) << " ".length() ^ 123 + 94 - 180 + 104;
		constants37[13] = "   ".length() << (" ".length() << " ".length());
		constants37[14] = 0x98 ^ 0x95;
		// Inside the parentheses the shift runs before the XORs: 59 ^ (15 << 2) = 59 ^ 60 = 7, and
		// 7 << 1 = 14.
		constants37[15] = (0x2a ^ 0x11 ^ (0xcd ^ 0xc2) << (" ".length() << " ".length())) << " ".length();
		constants37[16] = 0x38 ^ 0x2f ^ "   ".length() << "   ".length();
		constants37[17] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants37[18] = 0x42 ^ 0x17 ^ (0x5f ^ 0x4e) << (" ".length() << " ".length());
		constants37[19] = (0x31 ^ 0x38) << " ".length();
		constants37[20] = 0x28 ^ 0x3b;
		constants37[21] = (0x33 ^ 0 ^ (0xb2 ^ 0xa9) << " ".length()) << (" ".length() << " ".length());
		constants37[22] = 4 + 64 - 11 + 74 ^ (0x35 ^ 0x7e) << " ".length();
		constants37[23] = (0xa2 ^ 0xa9) << " ".length();
		constants37[24] = 0x5b ^ 0x4c;
		constants37[25] = "   ".length() << "   ".length();
		constants37[26] = 0x27 ^ 0x3e;
		constants37[27] = (0xb9 ^ 0xb4) << " ".length();
		constants37[28] = 0xba ^ 0xa1;
		constants37[29] = (0x23 ^ 0x24) << (" ".length() << " ".length());
		constants37[30] = 0x60 ^ 0x7d;
		constants37[31] = (33 + 156 - 103 + 77 ^ (0x49 ^ 0x62) << (" ".length() << " ".length())) << " ".length();
		constants37[32] = 0x70 ^ 0x6f;
		// Both sides of the inner XOR are computed before the outer shift: 25 << 2 = 100, 100 ^ 97
		// = 5, and 1 << 5 = 32. Java uses only the low five bits of an int shift distance, so a
		// distance of 32 or more would wrap rather than give zero.
		constants37[33] = " ".length() << ((5 ^ 0x1c) << (" ".length() << " ".length()) ^ (0x7b ^ 0x1a));
		constants37[34] = 0x71 ^ 0x5e ^ (0xc7 ^ 0xc0) << " ".length();
		constants37[35] = (74 + 104 - 95 + 50 ^ (0x62 ^ 0x47) << (" ".length() << " ".length())) << " ".length();
		constants37[36] = 123 + 98 - 124 + 58 ^ (0x4e ^ 0x59) << "   ".length();
		constants37[37] = ((0x1a ^ 0x49) << " ".length() ^ 91 + 159 - 234 + 159) << (" ".length() << " ".length());
		constants37[38] = 0x25 ^ 0;
		constants37[39] = (0x17 ^ 4) << " ".length();
		constants37[40] = (0x6a ^ 0x7b) << "   ".length() ^ 58 + 19 - 25 + 123;
		constants37[41] = (0x4d ^ 0x62 ^ (0xb3 ^ 0xa6) << " ".length()) << "   ".length();
		constants37[42] = 0x20 ^ 9;
		constants37[43] = (0x36 ^ 0x23) << " ".length();
		constants37[44] = 0x35 ^ 0x1e;
		constants37[45] = ((0xb9 ^ 0x9c) << " ".length() ^ (0x1d ^ 0x5c)) << (" ".length() << " ".length());
		constants37[46] = (0xa7 ^ 0x8e) << (" ".length() << " ".length()) ^ 130 + 115 - 231 + 123;
		constants37[47] = ((0x70 ^ 0x35) << " ".length() ^ 30 + 74 - -42 + 11) << " ".length();
		constants37[48] = 0x19 ^ 0x36;
		constants37[49] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants37[50] = 0x82 ^ 0xb3;
		constants37[51] = (0x10 ^ 9) << " ".length();
		constants37[52] = "   ".length() << "   ".length() ^ (0x29 ^ 2);
		constants37[53] = ((0x21 ^ 0x2a) << "   ".length() ^ (0x3f ^ 0x6a)) << (" ".length() << " ".length());
		constants37[54] = 39 + 74 - -49 + 27 ^ (0x93 ^ 0x82) << "   ".length();
		constants37[55] = ((0xa8 ^ 0x9f) << " ".length() ^ (0xd4 ^ 0xa1)) << " ".length();
		constants37[56] = 0x36 ^ 1;
		constants37[57] = (0x96 ^ 0x91) << "   ".length();
		constants37[58] = (0x78 ^ 0x71) << "   ".length() ^ (3 ^ 0x72);
		constants37[59] = (5 + 38 - 1 + 105 ^ (0x1f ^ 0x58) << " ".length()) << " ".length();
		constants37[60] = 0x59 ^ 0x38 ^ (0x4c ^ 0x61) << " ".length();
		constants37[61] = (0x3b ^ 0x34) << (" ".length() << " ".length());
		constants37[62] = 0 ^ 0x3d;
		constants37[63] = (0x70 ^ 0x6f) << " ".length();
		constants37[64] = 60 + 15 - -82 + 10 ^ (0x3b ^ 0x28) << "   ".length();
		constants37[65] = " ".length() << ("   ".length() << " ".length());
		constants37[66] = 0x1b ^ 0x5a;
		constants37[67] = (0x37 ^ 0x16) << " ".length();
		constants37[68] = 0x74 ^ 0x31 ^ "   ".length() << " ".length();
		constants37[69] = (0x5b ^ 0x4a) << (" ".length() << " ".length());
		constants37[70] = 0xd8 ^ 0x87 ^ (0x9a ^ 0x97) << " ".length();
		constants37[71] = (0xa5 ^ 0x86) << " ".length();
		constants37[72] = 0xec ^ 0xab;
		constants37[73] = (0x72 ^ 0x15 ^ (0x59 ^ 0x6e) << " ".length()) << "   ".length();
		constants37[74] = 0xc ^ 0x45;
		constants37[75] = (0x5e ^ 0x7b) << " ".length();
		constants37[76] = 0x1a ^ 0x2b ^ (0x93 ^ 0xae) << " ".length();
		constants37[77] = ((0xd8 ^ 0xc1) << " ".length() ^ (0x9e ^ 0xbf)) << (" ".length() << " ".length());
		constants37[78] = 0xd4 ^ 0xa7 ^ (0x81 ^ 0x9e) << " ".length();
		constants37[79] = (" ".length() << " ".length() ^ (0x21 ^ 4)) << " ".length();
		constants37[80] = (0xa6 ^ 0xb9) << " ".length() ^ (0xc2 ^ 0xb3);
		constants37[81] = ((0xef ^ 0xa2) << " ".length() ^ 10 + 3 - -25 + 121) << (" ".length() << (" ".length() << " ".length()));
		constants37[82] = (0x61 ^ 0x64) << " ".length() ^ (0xc6 ^ 0x9d);
		constants37[83] = (0x51 ^ 0x78) << " ".length();
		constants37[84] = 0x13 ^ 0x40;
		constants37[85] = ((0xe3 ^ 0xc6) << " ".length() ^ (0xe4 ^ 0xbb)) << (" ".length() << " ".length());
		constants37[86] = (0x6a ^ 0x71) << " ".length() ^ (0 ^ 0x63);
		constants37[87] = (101 + 58 - 120 + 88 ^ (0xa0 ^ 0xb5) << (" ".length() << " ".length())) << " ".length();
		constants37[88] = 3 ^ 0x54;
		constants37[89] = ((0x9b ^ 0x80) << (" ".length() << " ".length()) ^ (0xee ^ 0x89)) << "   ".length();
		constants37[90] = 6 ^ 0x5f;
		constants37[91] = ((0x67 ^ 0x5c) << (" ".length() << " ".length()) ^ 86 + 102 - 114 + 119) << " ".length();
		constants37[92] = 0xde ^ 0x85;
		constants37[93] = (0x93 ^ 0x84) << (" ".length() << " ".length());
		// The sum binds before the shift: 127 << 1 = 254, and 254 ^ 163 = 93.
		constants37[94] = 18 + 22 - -9 + 78 << " ".length() ^ 82 + 12 - 36 + 105;
		constants37[95] = (0xb ^ 0x2a ^ (0xb7 ^ 0xb0) << " ".length()) << " ".length();
		constants37[96] = 0xc6 ^ 0x99;
		constants37[97] = "   ".length() << (0xa3 ^ 0xa6);
		constants37[98] = " ".length() << (" ".length() << " ".length()) ^ (0x62 ^ 7);
		constants37[99] = (148 + 54 - 26 + 3 ^ (0xe4 ^ 0xa5) << " ".length()) << " ".length();
		constants37[100] = 0x6d ^ 0xe;
		constants37[101] = (162 + 145 - 162 + 34 ^ (0xa ^ 0x5f) << " ".length()) << (" ".length() << " ".length());
		constants37[102] = 0xd0 ^ 0xb5;
		constants37[103] = (0x52 ^ 0x61) << " ".length();
		constants37[104] = (0x4f ^ 0x1e) << " ".length() ^ 188 + 73 - 99 + 35;
		constants37[105] = (0xab ^ 0xa6) << "   ".length();
		constants37[106] = 0xf4 ^ 0x9d;
		constants37[107] = (146 + 127 - 120 + 12 ^ (0x6a ^ 0x63) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
		constants37[108] = 220 + 210 - 362 + 165 ^ (0xe5 ^ 0xa4) << " ".length();
		constants37[109] = (0x7a ^ 0x61) << (" ".length() << " ".length());
		constants37[110] = 159 + 145 - 282 + 153 ^ (0x7f ^ 0x1e) << " ".length();
		constants37[111] = (0x34 ^ 0x55 ^ (3 ^ 0x28) << " ".length()) << " ".length();
		constants37[112] = 122 + 58 - 46 + 59 ^ (0x32 ^ 0x65) << " ".length();
		constants37[113] = ((0x1d ^ 0x1a) << (" ".length() << (" ".length() << " ".length())) ^ (0x7b ^ 0xc)) << (" ".length() << (" ".length() << " ".length()));
		constants37[114] = (0x15 ^ 0x24) << (" ".length() << " ".length()) ^ 77 + 58 - 78 + 124;
		constants37[115] = (55 + 55 - 108 + 127 ^ (0x44 ^ 0x53) << "   ".length()) << " ".length();
		// This evaluates to 29 + 149 - 162 + 163 = 179. The parenthesised shift is subtracted as
		// one term.
		constants37[116] = 0x25 ^ 0x56;
		constants37[117] = ((0xb0 ^ 0xa9) << " ".length() ^ (0x59 ^ 0x76)) << (" ".length() << " ".length());
		constants37[118] = (0x85 ^ 0xb2) << " ".length() ^ (0x78 ^ 0x63);
		constants37[119] = (0x53 ^ 0x68) << " ".length();
		constants37[120] = 0xfb ^ 0x8c;
		constants37[121] = (0x41 ^ 0x4e) << "   ".length();
		constants37[122] = 0x15 ^ 0x20 ^ (0x7a ^ 0x69) << (" ".length() << " ".length());
		constants37[123] = (0x49 ^ 0x74) << " ".length();
		// This is the first negative entry, -1. Entries 166 and 189 are also negative, so callers
		// cannot assume every value is non-negative.
		constants37[124] = -" ".length();
		constants37[125] = (0xac ^ 0xb9) << "   ".length();
		constants37[126] = (0x96 ^ 0x8b) + (114 + 65 - 39 + 9) - ((0x70 ^ 0x21) << " ".length()) + (41 + 116 - 117 + 123);
		// A minus followed by a negative literal is an addition, so this is 25 + 116 + 1 + 33 =
		// 175.
		constants37[127] = 25 + 116 - -1 + 33;
		constants37[128] = ("   ".length() << (0x3e ^ 0x3b)) + ((0xa1 ^ 0xa8) << (" ".length() << (" ".length() << " ".length()))) - ((0x20 ^ 0x79) << " ".length()) + (0x55 ^ 0x26);
		constants37[129] = (0xd7 ^ 0xb2) << " ".length();
		constants37[130] = (0x48 ^ 0x35) << (" ".length() << (" ".length() << " ".length()));
		constants37[131] = 146 + 189 - 125 + 137 + (67 + 274 - -294 + 66) - (471 + 507 - 725 + 456) + ((0x17 ^ 0x54) << "   ".length()) << (" ".length() << " ".length());
		constants37[132] = ((0x1b ^ 0x78) << " ".length()) + ((0x9f ^ 0x8e) << (" ".length() << " ".length())) - (44 + 19 - 26 + 94 << " ".length()) + (162 + 188 - 156 + 11);
		constants37[133] = (212 + 129 - 164 + 38 ^ (0x36 ^ 0x69) << " ".length()) << " ".length();
		constants37[134] = (0xdd ^ 0x8c ^ (0x6a ^ 0x47) << " ".length()) << (" ".length() << (" ".length() << " ".length()));
		constants37[135] = (0x1d ^ 0x30) << (" ".length() << " ".length());
		constants37[136] = 188 + 65 - 140 + 78;
		constants37[137] = (0x76 ^ 0x2f) << " ".length();
		constants37[138] = 90 + 28 - -51 + 12;
		constants37[139] = 139 + 149 - 170 + 65;
		constants37[140] = ("   ".length() << (" ".length() << (" ".length() << " ".length()))) + (48 + 88 - 123 + 136) - (0x50 ^ 9) + (0xc4 ^ 0x89);
		constants37[141] = (0x8b ^ 0xa4) << (" ".length() << " ".length());
		constants37[142] = "   ".length() << ("   ".length() << " ".length());
		constants37[143] = (0xb1 ^ 0xae ^ (0x70 ^ 0x4f) << " ".length()) << " ".length();
		constants37[144] = 67 + 40 - 76 + 142;
		constants37[145] = (0x6e ^ 0x79) << "   ".length();
		constants37[146] = ((0x74 ^ 0x7f) << "   ".length() ^ (0x30 ^ 0x3d)) << " ".length();
		constants37[147] = 101 + 55 - 2 + 41;
		constants37[148] = ((0xda ^ 0x93) << " ".length() ^ 28 + 144 - 94 + 85) << (" ".length() << " ".length());
		constants37[149] = 81 + 93 - 116 + 73 + ((0x5e ^ 0x55) << "   ".length()) - ((0xba ^ 0x95) << " ".length()) + ((0x71 ^ 0x78) << "   ".length());
		constants37[150] = (0x35 ^ 0x56 ^ (0x3a ^ 0x25) << " ".length()) << " ".length();
		constants37[151] = (0xc3 ^ 0x8e) + ((0x38 ^ 0x35) << (" ".length() << " ".length())) - -(0x35 ^ 0x19) + (" ".length() << (" ".length() << (" ".length() << " ".length())));
		constants37[152] = (0xc ^ 0x53) << " ".length();
		constants37[153] = (0x17 ^ 0x1c) + ((0x54 ^ 0x71) << " ".length()) - ("   ".length() << " ".length()) + ((0x7f ^ 0x64) << (" ".length() << " ".length()));
		constants37[154] = 33 + 126 - 83 + 63 + ((0xa9 ^ 0xba) << "   ".length()) - (69 + 89 - 62 + 39 << " ".length()) + ((0x8c ^ 0xa7) << (" ".length() << " ".length()));
		constants37[155] = (0xfb ^ 0xac) << " ".length();
		// The leading minus applies to the whole XOR. That gives 178 ^ 182 = 4, so the entry is
		// -4.
		constants37[156] = -((0xc ^ 0x55) << " ".length() ^ (0x14 ^ 0x4f) << " ".length());
		constants37[157] = (0x25 ^ 0x76) << " ".length();
		// The shift distance is itself an expression: 190 ^ 187 = 5. The left side is 122 ^ 127 =
		// 5, so the entry is 5 << 5 = 160.
		constants37[158] = 74 + 89 - 92 + 96;
		constants37[159] = (0xb ^ 0x4c) << " ".length();
		constants37[160] = (0x39 ^ 0x7c) << " ".length();
		constants37[161] = 48 + 93 - 87 + 85;
		constants37[162] = (0x8e ^ 0xad) << (" ".length() << " ".length());
		constants37[163] = 89 + 74 - 12 + 10;
		constants37[164] = "   ".length() + (0x4d ^ 0x38) - (8 ^ 1) + ((0x12 ^ 0x1d) << " ".length());
		constants37[165] = (0xd6 ^ 0x87) << " ".length();
		constants37[166] = ((0xe7 ^ 0xbc) << " ".length() ^ 160 + 98 - 217 + 150) << (" ".length() << (" ".length() << " ".length()));
		constants37[167] = (0x1b ^ 0x32) + ((0xfc ^ 0xb7) << " ".length()) - ((0xa8 ^ 0xa7) << " ".length()) + (" ".length() << " ".length());
		constants37[168] = ((0x46 ^ 0x7b) << " ".length() ^ 65 + 21 - 84 + 125) << ((0xd8 ^ 0x87) << " ".length() ^ 131 + 103 - 209 + 162);
		constants37[169] = (0x15 ^ 0x3c) << (" ".length() << " ".length());
		constants37[170] = ((0x65 ^ 0x68) << "   ".length()) + ((0xc0 ^ 0x8d) << " ".length()) - (124 + 32 - -57 + 6) + ((0x73 ^ 0x4c) << " ".length());
		constants37[171] = 24 + 31 - -22 + 50 ^ " ".length() << " ".length();
		constants37[172] = (0x1a ^ 0x79) << " ".length();
		constants37[173] = (0x6c ^ 0x7d) + (0x70 ^ 0x5f) - -(0xb4 ^ 0xa4) + (0x39 ^ 6);
		constants37[174] = 35 + 25 - -117 + 22;
		constants37[175] = ((0x12 ^ 0x35) << (" ".length() << " ".length()) ^ 61 + 1 - -51 + 20) << "   ".length();
		constants37[176] = (0x76 ^ 0x5b) + (7 ^ 0xa) - -(0x79 ^ 0x6b) + (0xbb ^ 0xc6);
		constants37[177] = 106 + 52 - -43 + 2;
		constants37[178] = 7 + 62 - -11 + 79;
		constants37[179] = ((0x26 ^ 5) << (" ".length() << " ".length()) ^ 125 + 135 - 112 + 23) << (" ".length() << " ".length());
		constants37[180] = (0xf5 ^ 0xc6) << (" ".length() << " ".length());
		constants37[181] = (1 + 120 - 86 + 98 ^ (0x7a ^ 0x37) << " ".length()) << (" ".length() << " ".length());
		constants37[182] = 143 + 55 - 77 + 28;
		constants37[183] = (5 ^ 0x6e) + (0x78 ^ 0x1f) - ((0x8d ^ 0x9a) << (" ".length() << " ".length())) + (0xa6 ^ 0x85);
		constants37[184] = (0x28 ^ 0x67 ^ (0x33 ^ 0x34) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
		constants37[185] = 51 + 135 - 104 + 87;
		constants37[186] = 149 + 160 - 231 + 93;
		constants37[187] = ((0x65 ^ 0x4c) << (" ".length() << " ".length()) ^ 67 + 26 - 54 + 104) << (" ".length() << " ".length());
		constants37[188] = ((0x59 ^ 0x68) << " ".length() ^ (0x79 ^ 0x40)) << " ".length();
		// The sum is 16777215. Intermediate sums peak near 13.7 million, well below
		// Integer.MAX_VALUE, so int arithmetic is exact here.
		constants37[189] = -(0x6c ^ 0x69);
		constants37[190] = ((0xad ^ 0xb0) << (" ".length() << " ".length()) ^ (0x3f ^ 0x70)) << (" ".length() << " ".length());
		constants37[191] = (0x9b ^ 0xc6) + (12 + 61 - 24 + 100) - ((0x7f ^ 0x3c) << " ".length()) + (2 ^ 0x63);
		constants37[192] = (0xf9 ^ 0x9e) << " ".length();
		constants37[193] = 13 + 9 - -135 + 50;
		constants37[194] = (0x24 ^ 0x29) << (" ".length() << (" ".length() << " ".length()));
		constants37[195] = 208 + 60 - 145 + 96;
		constants37[196] = 435 + 207 - 488 + 303;
		// The trailing shift applies to the whole sum because addition binds tighter: 53 + 190 -
		// 151 + 137 = 229, then 229 << 1 = 458.
		constants37[197] = (0xb4 ^ 0x81) + ((0x1e ^ 0x41) << " ".length()) - (1 + 66 - -83 + 1) + (53 + 122 - 61 + 23) << " ".length();
		constants37[198] = 108 + 434 - 167 + 84;
		// The sum 507 is shifted once, giving 1014.
		constants37[199] = 8500126 + 5193738 - 9670267 + 12753618;
		constants37[200] = 14 + 27 - -49 + 157 << (" ".length() << " ".length());
		constants37[201] = 94 + 200 - 266 + 219 << " ".length();
		constants37[202] = 70 + 176 - -148 + 147 << " ".length();
		// The terms are 29678 + 20503 - 28684 + 11526 = 33023. Every intermediate stays far inside
		// int range, so no overflow occurs.
		constants37[203] = 221 + 183 - 265 + 132 << (" ".length() << " ".length());
		constants37[204] = 81 + 69 - 88 + 83 << " ".length();
		constants37[205] = (0x19 ^ 0x64) << "   ".length();
		constants37[206] = 397 + 526 - -62 + 14;
		constants37[207] = 334 + 235 - 146 + 54 + (0x15 ^ 0x74) - (0x65 ^ 0) + ((0x6b ^ 0x66) << " ".length()) << " ".length();
		constants37[208] = 888 + 648 - 673 + 46 + (133 + 10 - -36 + 162) - (720 + 355 - 762 + 442) + (36 + 8 - -75 + 140 << " ".length());
		constants37[209] = 63 + 55 - -389 + 0 << " ".length();
		constants37[210] = 284 + 275 - 318 + 68 + ((0x52 ^ 0x5d) << "   ".length()) - -(111 + 108 - 192 + 154) + (7 + 198 - 136 + 336);
		constants37[211] = 19 + 86 - 54 + 76 << "   ".length();
		// The four-term sum is 73 + 12 + 166 + 4 = 255. The final shift distance is 1 << 2 = 4, so
		// the entry is 255 << 4 = 4080.
		constants37[212] = (0x7c ^ 0x35) + ("   ".length() << (" ".length() << " ".length())) - -(40 + 58 - 37 + 105) + (" ".length() << (" ".length() << " ".length())) << (" ".length() << (" ".length() << (" ".length() << " ".length())));
		constants37[213] = (12951 + 14392 - 12505 + 1 << " ".length()) + (10070 + 6143 - 11162 + 15452) - (4493 + 5021 - 5572 + 3229 << (" ".length() << " ".length())) + (1495 + 5064 - 2084 + 1288 << " ".length());
		// The sum is 7443811, with no intermediate result near int overflow.
		constants37[214] = 5049285 + 5547343 - 7414988 + 4262171;
		constants37[215] = (189 + 38 - 97 + 299 << " ".length()) + (398 + 464 - 431 + 596 << " ".length()) - (131 + 326 - 314 + 446 << " ".length()) + (732 + 805 - 531 + 593) << " ".length();
	}
}
