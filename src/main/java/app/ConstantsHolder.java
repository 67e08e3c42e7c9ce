/*
 * Builds a table of 216 int values in a private static array. A single private static routine
 * computes every slot from integer literals, the lengths of fixed strings, and the bitwise and
 * arithmetic operators. The array stays null until initValues runs, so any read of an index must
 * come after that call. Each call to initValues replaces the whole array with a fresh one.
 */
package app;

public final class ConstantsHolder extends Base {

	/**
	 * Shared static state: null until initValues assigns it. Because initValues stores a new array
	 * instead of refilling the old one, a caller that kept a reference to an earlier array keeps
	 * seeing that array's values.
	 */
	private static int[] constants120;

	// Fills the lookup table of integer constants used elsewhere in the class.
	private static void initValues() {
		// The length must cover every index written below, which runs from 0 to 215; adding a slot
		// past 215 without raising this size throws ArrayIndexOutOfBoundsException.
		constants120 = new int[216];
		// Each slot holds the int result of its expression; XOR of two literals is computed in
		// 32-bit int arithmetic.
		constants120[0] = 0xbd ^ 0xc6;
		// Precedence matters here: the complement operator applies only to the parenthesized XOR,
		// and the AND then masks the left XOR with that complement.
		constants120[1] = (0x42 ^ 0x21) & ~(0xe7 ^ 0x84);
		// String.length counts characters, so a one-space string gives 1 and a three-space string
		// gives 3. The inner parentheses group the shifts from the right, so the shift distance is
		// computed before the outer shift.
		constants120[2] = " ".length() << (" ".length() << " ".length());
		constants120[3] = "   ".length();
		// A one-space string's length, used directly as the value rather than as a shift distance.
		constants120[4] = " ".length();
		constants120[5] = " ".length() << " ".length();
		constants120[6] = 0x1a ^ 0x1f;
		constants120[7] = "   ".length() << " ".length();
		constants120[8] = " ".length() << "   ".length();
		constants120[9] = 0xa3 ^ 0xa4;
		// Java gives additive operators higher precedence than shifts, and shifts higher
		// precedence than XOR, so this reads as (107 + 121 - 123 + 64) XOR ((0x44 ^ 0x41) << (0x28
		// ^ 0x2d)).
		constants120[10] = 107 + 121 - 123 + 64 ^ (0x44 ^ 0x41) << (0x28 ^ 0x2d);
		constants120[11] = (0x7e ^ 0x7b) << " ".length();
		// Without extra parentheses the shift binds first: the left term is shifted by one, then
		// XORed with the whole sum on the right.
		constants120[12] = (0xfb ^ 0xb8) << " ".length() ^ 123 + 94 - 180 + 104;
		constants120[13] = "   ".length() << (" ".length() << " ".length());
		constants120[14] = 0x98 ^ 0x95;
		// The inner XOR-and-shift is finished inside the parentheses, and only then is the
		// combined result shifted left by one.
		constants120[15] = (0x2a ^ 0x11 ^ (0xcd ^ 0xc2) << (" ".length() << " ".length())) << " ".length();
		// XOR is left-associative and below shift in precedence, so the two literals are XORed
		// together and then XORed with 3 shifted by 3.
		constants120[16] = 0x38 ^ 0x2f ^ "   ".length() << "   ".length();
		constants120[17] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants120[18] = 0x42 ^ 0x17 ^ (0x5f ^ 0x4e) << (" ".length() << " ".length());
		constants120[19] = (0x31 ^ 0x38) << " ".length();
		constants120[20] = 0x28 ^ 0x3b;
		constants120[21] = (0x33 ^ 0 ^ (0xb2 ^ 0xa9) << " ".length()) << (" ".length() << " ".length());
		// When a shift distance is itself computed, Java uses only its low five bits for an int. A
		// distance outside 0 to 31 therefore wraps instead of failing.
		constants120[22] = 4 + 64 - 11 + 74 ^ (0x35 ^ 0x7e) << " ".length();
		constants120[23] = (0xa2 ^ 0xa9) << " ".length();
		constants120[24] = 0x5b ^ 0x4c;
		constants120[25] = "   ".length() << "   ".length();
		constants120[26] = 0x27 ^ 0x3e;
		constants120[27] = (0xb9 ^ 0xb4) << " ".length();
		constants120[28] = 0xba ^ 0xa1;
		constants120[29] = (0x23 ^ 0x24) << (" ".length() << " ".length());
		constants120[30] = 0x60 ^ 0x7d;
		constants120[31] = (33 + 156 - 103 + 77 ^ (0x49 ^ 0x62) << (" ".length() << " ".length())) << " ".length();
		constants120[32] = 0x70 ^ 0x6f;
		// Here the whole shift distance comes from a nested XOR-and-shift expression, so the
		// low-five-bit rule applies to that computed result.
		constants120[33] = " ".length() << ((5 ^ 0x1c) << (" ".length() << " ".length()) ^ (0x7b ^ 0x1a));
		constants120[34] = 0x71 ^ 0x5e ^ (0xc7 ^ 0xc0) << " ".length();
		constants120[35] = (74 + 104 - 95 + 50 ^ (0x62 ^ 0x47) << (" ".length() << " ".length())) << " ".length();
		constants120[36] = 123 + 98 - 124 + 58 ^ (0x4e ^ 0x59) << "   ".length();
		constants120[37] = ((0x1a ^ 0x49) << " ".length() ^ 91 + 159 - 234 + 159) << (" ".length() << " ".length());
		constants120[38] = 0x25 ^ 0;
		constants120[39] = (0x17 ^ 4) << " ".length();
		constants120[40] = (0x6a ^ 0x7b) << "   ".length() ^ 58 + 19 - 25 + 123;
		constants120[41] = (0x4d ^ 0x62 ^ (0xb3 ^ 0xa6) << " ".length()) << "   ".length();
		constants120[42] = 0x20 ^ 9;
		constants120[43] = (0x36 ^ 0x23) << " ".length();
		constants120[44] = 0x35 ^ 0x1e;
		constants120[45] = ((0xb9 ^ 0x9c) << " ".length() ^ (0x1d ^ 0x5c)) << (" ".length() << " ".length());
		constants120[46] = (0xa7 ^ 0x8e) << (" ".length() << " ".length()) ^ 130 + 115 - 231 + 123;
		// Subtracting a negative literal adds it, so the middle sum is 30 + 74 + 42 + 11.
		constants120[47] = ((0x70 ^ 0x35) << " ".length() ^ 30 + 74 - -42 + 11) << " ".length();
		constants120[48] = 0x19 ^ 0x36;
		constants120[49] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants120[50] = 0x82 ^ 0xb3;
		constants120[51] = (0x10 ^ 9) << " ".length();
		constants120[52] = "   ".length() << "   ".length() ^ (0x29 ^ 2);
		constants120[53] = ((0x21 ^ 0x2a) << "   ".length() ^ (0x3f ^ 0x6a)) << (" ".length() << " ".length());
		constants120[54] = 39 + 74 - -49 + 27 ^ (0x93 ^ 0x82) << "   ".length();
		constants120[55] = ((0xa8 ^ 0x9f) << " ".length() ^ (0xd4 ^ 0xa1)) << " ".length();
		constants120[56] = 0x36 ^ 1;
		constants120[57] = (0x96 ^ 0x91) << "   ".length();
		constants120[58] = (0x78 ^ 0x71) << "   ".length() ^ (3 ^ 0x72);
		constants120[59] = (5 + 38 - 1 + 105 ^ (0x1f ^ 0x58) << " ".length()) << " ".length();
		constants120[60] = 0x59 ^ 0x38 ^ (0x4c ^ 0x61) << " ".length();
		constants120[61] = (0x3b ^ 0x34) << (" ".length() << " ".length());
		constants120[62] = 0 ^ 0x3d;
		constants120[63] = (0x70 ^ 0x6f) << " ".length();
		constants120[64] = 60 + 15 - -82 + 10 ^ (0x3b ^ 0x28) << "   ".length();
		constants120[65] = " ".length() << ("   ".length() << " ".length());
		constants120[66] = 0x1b ^ 0x5a;
		constants120[67] = (0x37 ^ 0x16) << " ".length();
		constants120[68] = 0x74 ^ 0x31 ^ "   ".length() << " ".length();
		constants120[69] = (0x5b ^ 0x4a) << (" ".length() << " ".length());
		constants120[70] = 0xd8 ^ 0x87 ^ (0x9a ^ 0x97) << " ".length();
		constants120[71] = (0xa5 ^ 0x86) << " ".length();
		constants120[72] = 0xec ^ 0xab;
		constants120[73] = (0x72 ^ 0x15 ^ (0x59 ^ 0x6e) << " ".length()) << "   ".length();
		constants120[74] = 0xc ^ 0x45;
		constants120[75] = (0x5e ^ 0x7b) << " ".length();
		constants120[76] = 0x1a ^ 0x2b ^ (0x93 ^ 0xae) << " ".length();
		constants120[77] = ((0xd8 ^ 0xc1) << " ".length() ^ (0x9e ^ 0xbf)) << (" ".length() << " ".length());
		constants120[78] = 0xd4 ^ 0xa7 ^ (0x81 ^ 0x9e) << " ".length();
		constants120[79] = (" ".length() << " ".length() ^ (0x21 ^ 4)) << " ".length();
		constants120[80] = (0xa6 ^ 0xb9) << " ".length() ^ (0xc2 ^ 0xb3);
		constants120[81] = ((0xef ^ 0xa2) << " ".length() ^ 10 + 3 - -25 + 121)
				<< (" ".length() << (" ".length() << " ".length()));
		constants120[82] = (0x61 ^ 0x64) << " ".length() ^ (0xc6 ^ 0x9d);
		constants120[83] = (0x51 ^ 0x78) << " ".length();
		constants120[84] = 0x13 ^ 0x40;
		constants120[85] = ((0xe3 ^ 0xc6) << " ".length() ^ (0xe4 ^ 0xbb)) << (" ".length() << " ".length());
		constants120[86] = (0x6a ^ 0x71) << " ".length() ^ (0 ^ 0x63);
		constants120[87] = (101 + 58 - 120 + 88 ^ (0xa0 ^ 0xb5) << (" ".length() << " ".length())) << " ".length();
		constants120[88] = 3 ^ 0x54;
		constants120[89] = ((0x9b ^ 0x80) << (" ".length() << " ".length()) ^ (0xee ^ 0x89)) << "   ".length();
		constants120[90] = 6 ^ 0x5f;
		constants120[91] = ((0x67 ^ 0x5c) << (" ".length() << " ".length()) ^ 86 + 102 - 114 + 119) << " ".length();
		constants120[92] = 0xde ^ 0x85;
		constants120[93] = (0x93 ^ 0x84) << (" ".length() << " ".length());
		// The sum is formed first, then shifted left by one, then XORed with the second sum.
		// Addition outranks shift, and shift outranks XOR.
		constants120[94] = 18 + 22 - -9 + 78 << " ".length() ^ 82 + 12 - 36 + 105;
		constants120[95] = (0xb ^ 0x2a ^ (0xb7 ^ 0xb0) << " ".length()) << " ".length();
		constants120[96] = 0xc6 ^ 0x99;
		constants120[97] = "   ".length() << (0xa3 ^ 0xa6);
		constants120[98] = " ".length() << (" ".length() << " ".length()) ^ (0x62 ^ 7);
		constants120[99] = (148 + 54 - 26 + 3 ^ (0xe4 ^ 0xa5) << " ".length()) << " ".length();
		constants120[100] = 0x6d ^ 0xe;
		constants120[101] = (162 + 145 - 162 + 34 ^ (0xa ^ 0x5f) << " ".length()) << (" ".length() << " ".length());
		constants120[102] = 0xd0 ^ 0xb5;
		constants120[103] = (0x52 ^ 0x61) << " ".length();
		constants120[104] = (0x4f ^ 0x1e) << " ".length() ^ 188 + 73 - 99 + 35;
		constants120[105] = (0xab ^ 0xa6) << "   ".length();
		constants120[106] = 0xf4 ^ 0x9d;
		constants120[107] = (146 + 127 - 120 + 12 ^ (0x6a ^ 0x63) << (" ".length() << (" ".length() << " ".length())))
				<< " ".length();
		constants120[108] = 220 + 210 - 362 + 165 ^ (0xe5 ^ 0xa4) << " ".length();
		constants120[109] = (0x7a ^ 0x61) << (" ".length() << " ".length());
		constants120[110] = 159 + 145 - 282 + 153 ^ (0x7f ^ 0x1e) << " ".length();
		// Unary minus on a length gives a negative entry; not every slot is non-negative.
		constants120[111] = (0x34 ^ 0x55 ^ (3 ^ 0x28) << " ".length()) << " ".length();
		constants120[112] = 122 + 58 - 46 + 59 ^ (0x32 ^ 0x65) << " ".length();
		// The shifted term needs its parentheses because shift has lower precedence than addition.
		// Without them the whole running sum to its left would be shifted.
		constants120[113] = ((0x1d ^ 0x1a) << (" ".length() << (" ".length() << " ".length())) ^ (0x7b ^ 0xc))
				<< (" ".length() << (" ".length() << " ".length()));
		constants120[114] = (0x15 ^ 0x24) << (" ".length() << " ".length()) ^ 77 + 58 - 78 + 124;
		constants120[115] = (55 + 55 - 108 + 127 ^ (0x44 ^ 0x53) << "   ".length()) << " ".length();
		constants120[116] = 0x25 ^ 0x56;
		// The final shift has no parentheses around the sum, so it applies to the total of all
		// four terms, not just the last one.
		constants120[117] = ((0xb0 ^ 0xa9) << " ".length() ^ (0x59 ^ 0x76)) << (" ".length() << " ".length());
		constants120[118] = (0x85 ^ 0xb2) << " ".length() ^ (0x78 ^ 0x63);
		constants120[119] = (0x53 ^ 0x68) << " ".length();
		constants120[120] = 0xfb ^ 0x8c;
		constants120[121] = (0x41 ^ 0x4e) << "   ".length();
		constants120[122] = 0x15 ^ 0x20 ^ (0x7a ^ 0x69) << (" ".length() << " ".length());
		constants120[123] = (0x49 ^ 0x74) << " ".length();
		// Because a method call appears in it, the expression is not a constant expression in the
		// Java sense. It is evaluated each time initValues runs.
		constants120[124] = -" ".length();
		constants120[125] = (0xac ^ 0xb9) << "   ".length();
		constants120[126] = (0x96 ^ 0x8b) + (114 + 65 - 39 + 9) - ((0x70 ^ 0x21) << " ".length()) + (41 + 116 - 117 + 123);
		constants120[127] = 25 + 116 - -1 + 33;
		constants120[128] = ("   ".length() << (0x3e ^ 0x3b))
				+ ((0xa1 ^ 0xa8) << (" ".length() << (" ".length() << " ".length()))) - ((0x20 ^ 0x79) << " ".length())
				+ (0x55 ^ 0x26);
		constants120[129] = (0xd7 ^ 0xb2) << " ".length();
		constants120[130] = (0x48 ^ 0x35) << (" ".length() << (" ".length() << " ".length()));
		// Additive precedence again makes the trailing shift apply to the entire four-term sum.
		constants120[131] = 146 + 189 - 125 + 137 + (67 + 274 - -294 + 66) - (471 + 507 - 725 + 456)
				+ ((0x17 ^ 0x54) << "   ".length()) << (" ".length() << " ".length());
		constants120[132] = ((0x1b ^ 0x78) << " ".length()) + ((0x9f ^ 0x8e) << (" ".length() << " ".length()))
				- (44 + 19 - 26 + 94 << " ".length()) + (162 + 188 - 156 + 11);
		constants120[133] = (212 + 129 - 164 + 38 ^ (0x36 ^ 0x69) << " ".length()) << " ".length();
		constants120[134] = (0xdd ^ 0x8c ^ (0x6a ^ 0x47) << " ".length()) << (" ".length() << (" ".length() << " ".length()));
		constants120[135] = (0x1d ^ 0x30) << (" ".length() << " ".length());
		constants120[136] = 188 + 65 - 140 + 78;
		constants120[137] = (0x76 ^ 0x2f) << " ".length();
		// The negation covers the whole parenthesized XOR of two shifted values, so the sign flips
		// after the XOR.
		constants120[138] = 90 + 28 - -51 + 12;
		constants120[139] = 139 + 149 - 170 + 65;
		constants120[140] = ("   ".length() << (" ".length() << (" ".length() << " ".length()))) + (48 + 88 - 123 + 136)
				- (0x50 ^ 9) + (0xc4 ^ 0x89);
		constants120[141] = (0x8b ^ 0xa4) << (" ".length() << " ".length());
		constants120[142] = "   ".length() << ("   ".length() << " ".length());
		constants120[143] = (0xb1 ^ 0xae ^ (0x70 ^ 0x4f) << " ".length()) << " ".length();
		constants120[144] = 67 + 40 - 76 + 142;
		constants120[145] = (0x6e ^ 0x79) << "   ".length();
		constants120[146] = ((0x74 ^ 0x7f) << "   ".length() ^ (0x30 ^ 0x3d)) << " ".length();
		constants120[147] = 101 + 55 - 2 + 41;
		constants120[148] = ((0xda ^ 0x93) << " ".length() ^ 28 + 144 - 94 + 85) << (" ".length() << " ".length());
		constants120[149] = 81 + 93 - 116 + 73 + ((0x5e ^ 0x55) << "   ".length()) - ((0xba ^ 0x95) << " ".length())
				+ ((0x71 ^ 0x78) << "   ".length());
		constants120[150] = (0x35 ^ 0x56 ^ (0x3a ^ 0x25) << " ".length()) << " ".length();
		// The double minus adds the XOR result, the same as a plus.
		constants120[151] = (0xc3 ^ 0x8e) + ((0x38 ^ 0x35) << (" ".length() << " ".length())) - -(0x35 ^ 0x19)
				+ (" ".length() << (" ".length() << (" ".length() << " ".length())));
		constants120[152] = (0xc ^ 0x53) << " ".length();
		constants120[153] = (0x17 ^ 0x1c) + ((0x54 ^ 0x71) << " ".length()) - ("   ".length() << " ".length())
				+ ((0x7f ^ 0x64) << (" ".length() << " ".length()));
		constants120[154] = 33 + 126 - 83 + 63 + ((0xa9 ^ 0xba) << "   ".length()) - (69 + 89 - 62 + 39 << " ".length())
				+ ((0x8c ^ 0xa7) << (" ".length() << " ".length()));
		constants120[155] = (0xfb ^ 0xac) << " ".length();
		// A second negative slot; its sign comes from the outer unary minus on the parenthesized
		// expression.
		constants120[156] = -((0xc ^ 0x55) << " ".length() ^ (0x14 ^ 0x4f) << " ".length());
		constants120[157] = (0x25 ^ 0x76) << " ".length();
		constants120[158] = 74 + 89 - 92 + 96;
		constants120[159] = (0xb ^ 0x4c) << " ".length();
		constants120[160] = (0x39 ^ 0x7c) << " ".length();
		constants120[161] = 48 + 93 - 87 + 85;
		constants120[162] = (0x8e ^ 0xad) << (" ".length() << " ".length());
		constants120[163] = 89 + 74 - 12 + 10;
		constants120[164] = "   ".length() + (0x4d ^ 0x38) - (8 ^ 1) + ((0x12 ^ 0x1d) << " ".length());
		constants120[165] = (0xd6 ^ 0x87) << " ".length();
		// Negated XOR of two literals, giving another negative entry.
		constants120[166] = ((0xe7 ^ 0xbc) << " ".length() ^ 160 + 98 - 217 + 150)
				<< (" ".length() << (" ".length() << " ".length()));
		constants120[167] = (0x1b ^ 0x32) + ((0xfc ^ 0xb7) << " ".length()) - ((0xa8 ^ 0xa7) << " ".length())
				+ (" ".length() << " ".length());
		constants120[168] = ((0x46 ^ 0x7b) << " ".length() ^ 65 + 21 - 84 + 125)
				<< ((0xd8 ^ 0x87) << " ".length() ^ 131 + 103 - 209 + 162);
		constants120[169] = (0x15 ^ 0x3c) << (" ".length() << " ".length());
		constants120[170] = ((0x65 ^ 0x68) << "   ".length()) + ((0xc0 ^ 0x8d) << " ".length()) - (124 + 32 - -57 + 6)
				+ ((0x73 ^ 0x4c) << " ".length());
		constants120[171] = 24 + 31 - -22 + 50 ^ " ".length() << " ".length();
		// Large operands are still int arithmetic. Any intermediate overflow wraps modulo 2 to the
		// 32nd power with no exception.
		constants120[172] = (0x1a ^ 0x79) << " ".length();
		constants120[173] = (0x6c ^ 0x7d) + (0x70 ^ 0x5f) - -(0xb4 ^ 0xa4) + (0x39 ^ 6);
		constants120[174] = 35 + 25 - -117 + 22;
		constants120[175] = ((0x12 ^ 0x35) << (" ".length() << " ".length()) ^ 61 + 1 - -51 + 20) << "   ".length();
		constants120[176] = (0x76 ^ 0x5b) + (7 ^ 0xa) - -(0x79 ^ 0x6b) + (0xbb ^ 0xc6);
		constants120[177] = 106 + 52 - -43 + 2;
		constants120[178] = 7 + 62 - -11 + 79;
		constants120[179] = ((0x26 ^ 5) << (" ".length() << " ".length()) ^ 125 + 135 - 112 + 23)
				<< (" ".length() << " ".length());
		constants120[180] = (0xf5 ^ 0xc6) << (" ".length() << " ".length());
		constants120[181] = (1 + 120 - 86 + 98 ^ (0x7a ^ 0x37) << " ".length()) << (" ".length() << " ".length());
		constants120[182] = 143 + 55 - 77 + 28;
		constants120[183] = (5 ^ 0x6e) + (0x78 ^ 0x1f) - ((0x8d ^ 0x9a) << (" ".length() << " ".length())) + (0xa6 ^ 0x85);
		// The final shift distance is a nested shift of ones. It applies to the full sum of four
		// terms, because addition binds tighter than shift.
		constants120[184] = (0x28 ^ 0x67 ^ (0x33 ^ 0x34) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
		// Each shifted part is parenthesized, so only those sums are shifted before the four terms
		// are combined.
		constants120[185] = 51 + 135 - 104 + 87;
		constants120[186] = 149 + 160 - 231 + 93;
		// The last shift lies outside every parenthesis, so it doubles the complete sum. Any
		// overflow in that sum or shift wraps silently like the other int slots.
		constants120[187] = ((0x65 ^ 0x4c) << (" ".length() << " ".length()) ^ 67 + 26 - 54 + 104)
				<< (" ".length() << " ".length());
		constants120[188] = ((0x59 ^ 0x68) << " ".length() ^ (0x79 ^ 0x40)) << " ".length();
		constants120[189] = -(0x6c ^ 0x69);
		constants120[190] = ((0xad ^ 0xb0) << (" ".length() << " ".length()) ^ (0x3f ^ 0x70))
				<< (" ".length() << " ".length());
		constants120[191] = (0x9b ^ 0xc6) + (12 + 61 - 24 + 100) - ((0x7f ^ 0x3c) << " ".length()) + (2 ^ 0x63);
		constants120[192] = (0xf9 ^ 0x9e) << " ".length();
		constants120[193] = 13 + 9 - -135 + 50;
		constants120[194] = (0x24 ^ 0x29) << (" ".length() << (" ".length() << " ".length()));
		constants120[195] = 208 + 60 - 145 + 96;
		constants120[196] = 435 + 207 - 488 + 303;
		constants120[197] = (0xb4 ^ 0x81) + ((0x1e ^ 0x41) << " ".length()) - (1 + 66 - -83 + 1) + (53 + 122 - 61 + 23)
				<< " ".length();
		constants120[198] = 108 + 434 - 167 + 84;
		constants120[199] = 8500126 + 5193738 - 9670267 + 12753618;
		constants120[200] = 14 + 27 - -49 + 157 << (" ".length() << " ".length());
		constants120[201] = 94 + 200 - 266 + 219 << " ".length();
		constants120[202] = 70 + 176 - -148 + 147 << " ".length();
		constants120[203] = 221 + 183 - 265 + 132 << (" ".length() << " ".length());
		constants120[204] = 81 + 69 - 88 + 83 << " ".length();
		constants120[205] = (0x19 ^ 0x64) << "   ".length();
		constants120[206] = 397 + 526 - -62 + 14;
		constants120[207] = 334 + 235 - 146 + 54 + (0x15 ^ 0x74) - (0x65 ^ 0) + ((0x6b ^ 0x66) << " ".length())
				<< " ".length();
		constants120[208] = 888 + 648 - 673 + 46 + (133 + 10 - -36 + 162) - (720 + 355 - 762 + 442)
				+ (36 + 8 - -75 + 140 << " ".length());
		constants120[209] = 63 + 55 - -389 + 0 << " ".length();
		constants120[210] = 284 + 275 - 318 + 68 + ((0x52 ^ 0x5d) << "   ".length()) - -(111 + 108 - 192 + 154)
				+ (7 + 198 - 136 + 336);
		constants120[211] = 19 + 86 - 54 + 76 << "   ".length();
		constants120[212] = (0x7c ^ 0x35) + ("   ".length() << (" ".length() << " ".length())) - -(40 + 58 - 37 + 105)
				+ (" ".length() << (" ".length() << " ".length()))
				<< (" ".length() << (" ".length() << (" ".length() << " ".length())));
		constants120[213] = (12951 + 14392 - 12505 + 1 << " ".length()) + (10070 + 6143 - 11162 + 15452)
				- (4493 + 5021 - 5572 + 3229 << (" ".length() << " ".length()))
				+ (1495 + 5064 - 2084 + 1288 << " ".length());
		constants120[214] = 5049285 + 5547343 - 7414988 + 4262171;
		constants120[215] = (189 + 38 - 97 + 299 << " ".length()) + (398 + 464 - 431 + 596 << " ".length())
				- (131 + 326 - 314 + 446 << " ".length()) + (732 + 805 - 531 + 593) << " ".length();
	}

}
