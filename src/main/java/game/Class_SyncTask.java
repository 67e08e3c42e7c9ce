package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * A task driven by repeated update() calls. All shared data is held in statics: the integer table,
 * the three decoded strings, the parsed counter `value` and the connection flags. Only `quest`
 * belongs to an instance.
 */
public final class Class_SyncTask extends Task {
    /**
     * Set once from constants[0] in initStrings. update() prints its detailed status line only on a
     * pass where this is true, then writes constants[0] back into it.
     */
    public static boolean sent;
    private static String[] strings;
    /**
     * Counter filled by parseValue and reset by reset(). update() keeps working only while it is at
     * most constants[30]. It is also the number shown in every status line and in toString().
     */
    private static int value;

    /**
     * Lookup result from GameObject.findQuest. It can be null: update() tests for that and sets
     * it to null itself after a recorded outcome.
     */
    private Quest quest;

    /**
     * runConnection loops only while this is true. It must therefore be true before that method is
     * entered, or the method returns at once.
     */
    public static boolean finished;
    /**
     * Holds whether the last server reply matched the expected token. The handshake is sent only
     * while this is false.
     */
    public static boolean authorized;
    /**
     * Entries from the server's list line are appended here. Nothing in this class empties it, so
     * every successful exchange adds to what is already there.
     */
    public static ServerList queue;
    /**
     * Becomes true once a handshake has been sent. While it is false, each connection attempt
     * first opens the title dialog.
     */
    public static boolean pending;
    // table of the integers used by this class
    private static int[] constants;

    static {
        // Registration runs before any table is built. Every later step in this class reads
        // `constants`, so cinitclone has to follow in this order.
        Static.regClass(127);
        cinitclone();
    }

    /**
     * Rebuilds all static tables and the queue. Must run again after clears(), because clears()
     * nulls `constants`, `strings` and `queue`, and every method here reads them.
     */
    public static void cinitclone() {
        // Must come first: initStrings sizes and fills its arrays purely through indexes into
        // `constants`.
        initConstants();
        initStrings();
        // Created after the tables. It is a fresh empty list, so any earlier contents are dropped
        // on re-initialisation.
        queue = new ServerList();
    }

    /**
     * Fills the fixed 164-slot integer table. Every index, length and byte used elsewhere in this
     * class is read from here. Adding an entry means growing the array, and reordering entries
     * changes every string and branch that uses them.
     */
    private static void initConstants() {
        constants = new int[164];
        constants[0] = (0x54 ^ 0x51) << (" ".length() << " ".length()) & ~((9 ^ 0xc) << (" ".length() << " ".length()));
        constants[1] = "   ".length();
        constants[2] = (0xfb ^ 0xbc) << " ".length();
        constants[3] = " ".length();
        constants[4] = (0x4e ^ 0x47) << "   ".length();
        constants[5] = " ".length() << " ".length();
        constants[6] = -(0x74 ^ 0x78);
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = (0x88 ^ 0x9f) << (" ".length() << " ".length()) ^ (0x3e ^ 0x67);
        constants[9] = 6 ^ 0x6b;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x3e ^ 0x39;
        constants[12] = " ".length() << (0x5c ^ 0x59);
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x20 ^ 0x29;
        constants[15] = ((0x75 ^ 0x70) << (0x5c ^ 0x59) ^ 89 + 66 - 152 + 148) << " ".length();
        constants[16] = (0xca ^ 0x83 ^ (0x99 ^ 0x8a) << (" ".length() << " ".length())) << " ".length();
        constants[17] = 0x54 ^ 0x5f;
        constants[18] = "   ".length() ^ (0x5e ^ 0x6f) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x2e ^ 0x23;
        constants[21] = 0xc2 ^ 0xbb;
        constants[22] = ((0x6a ^ 0x65) << (" ".length() << " ".length()) ^ (0x8b ^ 0xb0)) << " ".length();
        constants[23] = 0x96 ^ 0x99;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = "   ".length() << "   ".length() ^ (0xb9 ^ 0xb0);
        constants[26] = 0xcf ^ 0xac;
        constants[27] = (0x59 ^ 0x50) << " ".length();
        constants[28] = 0x4c ^ 0x5f;
        constants[29] = 0xfd ^ 0x92;
        constants[30] = (0xa5 ^ 0xa0) << (" ".length() << " ".length());
        constants[31] = 0xa3 ^ 0xb6;
        constants[32] = (0x88 ^ 0x83) << " ".length();
        constants[33] = 106 + 168 - 218 + 159 ^ "   ".length() << ("   ".length() << " ".length());
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0xe0 ^ 0xc3 ^ (0x72 ^ 0x6f) << " ".length();
        constants[36] = (0x40 ^ 0x4d) << " ".length();
        constants[37] = 0xf7 ^ 0x9e ^ (0x3f ^ 6) << " ".length();
        constants[38] = -(0x61 ^ 0x7c);
        constants[39] = (0x25 ^ 0x22) << (" ".length() << " ".length());
        constants[40] = 4 ^ 0x19;
        constants[41] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x58 ^ 0x47)) << " ".length();
        constants[42] = 2 + 37 - 14 + 166 ^ (0x65 ^ 0x60) << (0xb5 ^ 0xb0);
        constants[43] = (0x7e ^ 0x65) << (" ".length() << " ".length());
        constants[44] = 0x20 ^ 1;
        constants[45] = -(0x31 ^ 0x11);
        constants[46] = (0x96 ^ 0x87) << " ".length();
        constants[47] = (0x39 ^ 0) << (" ".length() << " ".length()) ^ 13 + 196 - 133 + 123;
        constants[48] = (0x6a ^ 0x63) << (" ".length() << " ".length());
        constants[49] = 144 + 139 - 193 + 93 ^ (0x37 ^ 0x7e) << " ".length();
        constants[50] = ((0x69 ^ 0x56) << " ".length() ^ (0x2e ^ 0x43)) << " ".length();
        constants[51] = 0x2c ^ 0xb;
        constants[52] = (0x53 ^ 0x5e) << "   ".length();
        constants[53] = ((0x98 ^ 0x91) << " ".length() ^ (0x52 ^ 0x45)) << "   ".length();
        constants[54] = (1 ^ 6) << "   ".length() ^ (0xa5 ^ 0xb4);
        constants[55] = -((0x45 ^ 6) << " ".length() ^ 76 + 109 - -7 + 7);
        constants[56] = (0x70 ^ 0x65) << " ".length();
        constants[57] = 76 + 115 - 32 + 8 ^ (0x29 ^ 0xa) << (" ".length() << " ".length());
        constants[58] = (88 + 68 - 103 + 80 ^ (4 ^ 0x17) << "   ".length()) << (" ".length() << " ".length());
        constants[59] = (3 ^ 8) << (" ".length() << " ".length());
        constants[60] = 0x20 ^ 0xd;
        constants[61] = (0xbb ^ 0xac) << " ".length();
        constants[62] = 0xb3 ^ 0x9c;
        constants[63] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[64] = 10 + 2 - -71 + 60 ^ (0x79 ^ 0x26) << " ".length();
        constants[65] = (0xd ^ 0x14) << " ".length();
        constants[66] = (0xa3 ^ 0xb2) << (" ".length() << " ".length()) ^ (0xc9 ^ 0xbe);
        constants[67] = 0xf9 ^ 0xb8 ^ (0x15 ^ 0x10) << "   ".length();
        constants[68] = (0x7e ^ 0x73) << (" ".length() << " ".length());
        constants[69] = 0x3b ^ 0xe;
        constants[70] = -(135 + 76 - 150 + 80 ^ (0x11 ^ 0x3c) << (" ".length() << " ".length()));
        constants[71] = (0x8c ^ 0x97) << " ".length();
        constants[72] = (0x5d ^ 0x6e) << " ".length() ^ (0x53 ^ 2);
        constants[73] = (0x7b ^ 0x7c) << "   ".length();
        constants[74] = (0x60 ^ 0x4f) << " ".length() ^ (0xe9 ^ 0x8e);
        constants[75] = ((0x6d ^ 0x34) << " ".length() ^ 148 + 41 - 89 + 75) << " ".length();
        constants[76] = (0x52 ^ 0x11) << " ".length() ^ 106 + 67 - 69 + 85;
        constants[77] = (0xfb ^ 0xc0) << " ".length();
        constants[78] = (0x64 ^ 0x6b) << (" ".length() << " ".length());
        constants[79] = (0xf ^ 0x2e) << (" ".length() << " ".length()) ^ 99 + 184 - 161 + 63;
        constants[80] = -(151 + 59 - 181 + 162 ^ (0x10 ^ 0x39) << (" ".length() << " ".length()));
        constants[81] = (0xbc ^ 0xa3) << " ".length();
        constants[82] = (0x2f ^ 0x38) << " ".length() ^ (0xb7 ^ 0xa6);
        constants[83] = " ".length() << ("   ".length() << " ".length());
        constants[84] = 0xe5 ^ 0xa4;
        constants[85] = ((4 ^ 0x53) << " ".length() ^ 88 + 57 - 6 + 4) << " ".length();
        constants[86] = (0x60 ^ 0x69) << " ".length() ^ (0x75 ^ 0x24);
        constants[87] = (61 + 131 - 184 + 127 ^ (0x68 ^ 0x23) << " ".length()) << (" ".length() << " ".length());
        constants[88] = 0x71 ^ 0x34;
        constants[89] = (0x28 ^ 0xb) << " ".length();
        constants[90] = 0 ^ 0x47;
        constants[91] = 0x54 ^ 0x5f ^ (0x61 ^ 0x7a) << (" ".length() << " ".length());
        constants[92] = 0x3c ^ 0x75;
        constants[93] = (0x6b ^ 0x4e) << " ".length();
        constants[94] = 0xc1 ^ 0x8a;
        constants[95] = ((0x74 ^ 0x55) << (" ".length() << " ".length()) ^ 89 + 31 - 93 + 124) << (" ".length() << " ".length());
        constants[96] = (0xd0 ^ 0xc5) << (" ".length() << " ".length()) ^ (0x53 ^ 0x4a);
        constants[97] = (77 + 28 - 91 + 135 ^ (0xd5 ^ 0x8c) << " ".length()) << " ".length();
        constants[98] = 87 + 72 - 5 + 77 ^ (0xd7 ^ 0xc2) << "   ".length();
        constants[99] = ((0xaf ^ 0xb8) << "   ".length() ^ 179 + 54 - 214 + 170) << (" ".length() << (" ".length() << " ".length()));
        constants[100] = 0x3e ^ 0x6f;
        constants[101] = (9 ^ 0x20) << " ".length();
        constants[102] = (0x7a ^ 0x4f) << (" ".length() << " ".length()) ^ 76 + 77 - 94 + 76;
        constants[103] = (0x39 ^ 0x2c) << (" ".length() << " ".length());
        constants[104] = (0x39 ^ 0x2e) << (" ".length() << " ".length()) ^ (0xa9 ^ 0xa0);
        constants[105] = (0xee ^ 0xc5 ^ (0x67 ^ 0x26) & ~(0xe4 ^ 0xa5)) << " ".length();
        constants[106] = 0x1a ^ 0x11 ^ (0x3c ^ 0x2b) << (" ".length() << " ".length());
        constants[107] = ((0xe7 ^ 0xa2) << " ".length() ^ 87 + 61 - 24 + 5) << "   ".length();
        constants[108] = 0x95 ^ 0xaa ^ (0xa0 ^ 0x93) << " ".length();
        constants[109] = (0x4e ^ 0x63) << " ".length();
        constants[110] = 0x2c ^ 0x77;
        constants[111] = 0xe ^ 0x75 ^ (0x1e ^ 0x1b) << " ".length();
        constants[112] = (0x23 ^ 0x34) << (" ".length() << " ".length());
        constants[113] = 0x66 ^ 0x3b;
        constants[114] = (0x92 ^ 0xa1) << (" ".length() << " ".length()) ^ 35 + 161 - 191 + 180;
        constants[115] = ((0x37 ^ 0x60) << " ".length() ^ 90 + 22 - 54 + 71) << " ".length();
        constants[116] = 0x28 ^ 0x33 ^ (0x83 ^ 0x92) << (" ".length() << " ".length());
        constants[117] = "   ".length() << ((0x42 ^ 0x4f) << (" ".length() << " ".length()) ^ (0x3f ^ 0xe));
        constants[118] = (0x3c ^ 0x53 ^ (0x3a ^ 0x15) << " ".length()) << " ".length();
        constants[119] = (8 ^ 0x11) << (" ".length() << " ".length());
        constants[120] = 0xe1 ^ 0x84;
        constants[121] = (0x93 ^ 0xa0) << " ".length();
        constants[122] = -((0x2c ^ 0x57) << " ".length() ^ 47 + 135 - 108 + 95);
        constants[123] = (0x50 ^ 0x65) << " ".length();
        constants[124] = (0xef ^ 0xc2) << " ".length() ^ (0xb8 ^ 0x89);
        constants[125] = (" ".length() << " ".length() ^ (0xad ^ 0xa8)) << (" ".length() << (" ".length() << " ".length()));
        constants[126] = (0x5d ^ 0x56 ^ (0x9e ^ 0x87) << " ".length()) << " ".length();
        constants[127] = 0x83 ^ 0x86 ^ (0x50 ^ 0x6b) << " ".length();
        constants[128] = 0xa ^ 0x7d;
        constants[129] = (0xe5 ^ 0xc0 ^ (0x48 ^ 0x5d) << " ".length()) << "   ".length();
        constants[130] = (0xae ^ 0x93) << " ".length();
        constants[131] = 0x58 ^ 0x23;
        constants[132] = (94 + 117 - 86 + 4 ^ (0x34 ^ 0x7b) << " ".length()) << (" ".length() << " ".length());
        constants[133] = (0xa1 ^ 0x88) << " ".length() ^ (0x4c ^ 0x63);
        constants[134] = (" ".length() << (" ".length() << " ".length()) ^ (0xf ^ 0x34)) << " ".length();
        constants[135] = (0x27 ^ 0x4e) + (0x5c ^ 0x71) - ((0x9b ^ 0x92) << (" ".length() << (" ".length() << " ".length()))) + (0x1e ^ 0x67);
        constants[136] = " ".length() << ((0xd ^ 0x10) << " ".length() ^ (0x31 ^ 0xc));
        constants[137] = ((0xa ^ 0x39) << " ".length()) + (0x8a ^ 0x83) - ("   ".length() << (" ".length() << " ".length())) + ((0xad ^ 0xa2) << " ".length());
        constants[138] = (0x60 ^ 0x53 ^ (0x38 ^ 1) << " ".length()) << " ".length();
        constants[139] = 21 + 18 - -53 + 39;
        constants[140] = (0xb7 ^ 0x96) << (" ".length() << " ".length());
        constants[141] = 4 + 90 - 27 + 66;
        constants[142] = (0x2c ^ 0xb ^ (0x85 ^ 0x9c) << (" ".length() << " ".length())) << " ".length();
        constants[143] = ("   ".length() << (0x3d ^ 0x38)) + ((0x18 ^ 0x17) << (" ".length() << " ".length())) - ((0x8a ^ 0x8d) << (" ".length() << " ".length())) + (0x42 ^ 0x45);
        constants[144] = (0x4e ^ 0x5f) << "   ".length();
        constants[145] = ((0xb2 ^ 0x97) << " ".length()) + ((0xa3 ^ 0xa8) << (" ".length() << " ".length())) - (0x9c ^ 0xa9) + ((0x8d ^ 0x84) << "   ".length());
        constants[146] = (0x3b ^ 0x7e) << " ".length();
        constants[147] = 65 + 131 - 141 + 84;
        constants[148] = ((0x95 ^ 0xc0) << " ".length() ^ 63 + 17 - -29 + 28) << (" ".length() << " ".length());
        constants[149] = (0x6e ^ 0x19) + (0x9d ^ 0xb0) - (0x2f ^ 0x76) + ((0xe6 ^ 0xc7) << " ".length());
        constants[150] = -(0xa3 ^ 0xbd);
        constants[151] = -((0x14 ^ 0x75) << " ".length() ^ 47 + 78 - 84 + 114);
        constants[152] = -(" ".length() << "   ".length() ^ (0xc9 ^ 0x92));
        constants[153] = -(0xd6 ^ 0xc1);
        constants[154] = -(0xb7 ^ 0x9e);
        constants[155] = -(0xf0 ^ 0xa0);
        constants[156] = -(0xbe ^ 0x91);
        constants[157] = -"  ".length();
        constants[158] = -" ".length();
        constants[159] = -((0x60 ^ 0x5d) << (" ".length() << " ".length()) ^ 79 + 135 - 30 + 3);
        constants[160] = (551 + 273 - 238 + 127 << (" ".length() << " ".length())) + (125 + 105 - 106 + 191 << (" ".length() << " ".length())) - (2475 + 1490 - 1721 + 913) + (434 + 639 - 629 + 745 << " ".length()) << " ".length();
        constants[161] = -(0xae ^ 0xb1);
        constants[162] = -(177 + 56 - 203 + 155 ^ (0x10 ^ 0x31) << (" ".length() << " ".length()));
        constants[163] = -(0xe0 ^ 0xc5);
    }

    /**
     * Builds the three strings parseValue matches against. Each one is stored as a byte array and
     * turned into text by StringDecoder.pairsToString. Any slot not assigned keeps Java's default
     * zero byte.
     */
    private static void initStrings() {
        // The only initial value of `sent`. update() later writes this same constants[0] value back
        // after printing.
        sent = constants[0] != 0;

        // The table length comes from constants[1]. Only slots constants[0], constants[3] and
        // constants[5] are filled below, and parseValue reads exactly those three.
        strings = new String[constants[1]];
        {
            // The array length must cover the highest index written below, or the assignments
            // throw ArrayIndexOutOfBoundsException during class initialisation.
            final byte[] exactMatchBytes = new byte[constants[2]];
            exactMatchBytes[constants[0]] = (byte) constants[0];
            exactMatchBytes[constants[3]] = (byte) constants[4];
            exactMatchBytes[constants[5]] = (byte) constants[0];
            exactMatchBytes[constants[1]] = (byte) constants[6];
            exactMatchBytes[constants[7]] = (byte) constants[0];
            exactMatchBytes[constants[8]] = (byte) constants[9];
            exactMatchBytes[constants[10]] = (byte) constants[0];
            exactMatchBytes[constants[11]] = (byte) constants[12];
            exactMatchBytes[constants[13]] = (byte) constants[0];
            exactMatchBytes[constants[14]] = (byte) constants[15];
            exactMatchBytes[constants[16]] = (byte) constants[0];
            exactMatchBytes[constants[17]] = (byte) constants[18];
            exactMatchBytes[constants[19]] = (byte) constants[0];
            exactMatchBytes[constants[20]] = (byte) constants[21];
            exactMatchBytes[constants[22]] = (byte) constants[0];
            exactMatchBytes[constants[23]] = (byte) constants[12];
            exactMatchBytes[constants[24]] = (byte) constants[0];
            exactMatchBytes[constants[25]] = (byte) constants[26];
            exactMatchBytes[constants[27]] = (byte) constants[0];
            exactMatchBytes[constants[28]] = (byte) constants[29];
            exactMatchBytes[constants[30]] = (byte) constants[0];
            exactMatchBytes[constants[31]] = (byte) constants[15];
            exactMatchBytes[constants[32]] = (byte) constants[0];
            exactMatchBytes[constants[33]] = (byte) constants[12];
            exactMatchBytes[constants[34]] = (byte) constants[3];
            exactMatchBytes[constants[35]] = (byte) constants[25];
            exactMatchBytes[constants[36]] = (byte) constants[0];
            exactMatchBytes[constants[37]] = (byte) constants[38];
            exactMatchBytes[constants[39]] = (byte) constants[0];
            exactMatchBytes[constants[40]] = (byte) constants[12];
            exactMatchBytes[constants[41]] = (byte) constants[0];
            exactMatchBytes[constants[42]] = (byte) constants[43];
            exactMatchBytes[constants[12]] = (byte) constants[0];
            exactMatchBytes[constants[44]] = (byte) constants[45];
            exactMatchBytes[constants[46]] = (byte) constants[0];
            exactMatchBytes[constants[47]] = (byte) constants[9];
            exactMatchBytes[constants[48]] = (byte) constants[0];
            exactMatchBytes[constants[49]] = (byte) constants[12];
            exactMatchBytes[constants[50]] = (byte) constants[0];
            exactMatchBytes[constants[51]] = (byte) constants[52];
            exactMatchBytes[constants[53]] = (byte) constants[41];
            exactMatchBytes[constants[54]] = (byte) constants[55];
            exactMatchBytes[constants[56]] = (byte) constants[0];
            exactMatchBytes[constants[57]] = (byte) constants[58];
            exactMatchBytes[constants[59]] = (byte) constants[0];
            exactMatchBytes[constants[60]] = (byte) constants[12];
            exactMatchBytes[constants[61]] = (byte) constants[0];
            exactMatchBytes[constants[62]] = (byte) constants[15];
            exactMatchBytes[constants[63]] = (byte) constants[0];
            exactMatchBytes[constants[64]] = (byte) constants[52];
            exactMatchBytes[constants[65]] = (byte) constants[0];
            exactMatchBytes[constants[66]] = (byte) constants[67];
            exactMatchBytes[constants[68]] = (byte) constants[41];
            exactMatchBytes[constants[69]] = (byte) constants[70];
            exactMatchBytes[constants[71]] = (byte) constants[0];
            exactMatchBytes[constants[72]] = (byte) constants[9];
            exactMatchBytes[constants[73]] = (byte) constants[0];
            exactMatchBytes[constants[74]] = (byte) constants[12];
            exactMatchBytes[constants[75]] = (byte) constants[0];
            exactMatchBytes[constants[76]] = (byte) constants[77];
            exactMatchBytes[constants[78]] = (byte) constants[41];
            exactMatchBytes[constants[79]] = (byte) constants[80];
            exactMatchBytes[constants[81]] = (byte) constants[0];
            exactMatchBytes[constants[82]] = (byte) constants[12];
            exactMatchBytes[constants[83]] = (byte) constants[0];
            exactMatchBytes[constants[84]] = (byte) constants[58];
            exactMatchBytes[constants[85]] = (byte) constants[0];
            exactMatchBytes[constants[86]] = (byte) constants[18];
            exactMatchBytes[constants[87]] = (byte) constants[0];
            exactMatchBytes[constants[88]] = (byte) constants[12];
            exactMatchBytes[constants[89]] = (byte) constants[0];
            exactMatchBytes[constants[90]] = (byte) constants[91];
            exactMatchBytes[constants[4]] = (byte) constants[0];
            exactMatchBytes[constants[92]] = (byte) constants[67];
            exactMatchBytes[constants[93]] = (byte) constants[0];
            exactMatchBytes[constants[94]] = (byte) constants[18];
            exactMatchBytes[constants[95]] = (byte) constants[0];
            exactMatchBytes[constants[96]] = (byte) constants[29];
            exactMatchBytes[constants[97]] = (byte) constants[0];
            exactMatchBytes[constants[98]] = (byte) constants[61];
            exactMatchBytes[constants[99]] = (byte) constants[0];
            exactMatchBytes[constants[100]] = (byte) constants[12];
            exactMatchBytes[constants[101]] = (byte) constants[0];
            exactMatchBytes[constants[102]] = (byte) constants[4];
            exactMatchBytes[constants[103]] = (byte) constants[0];
            exactMatchBytes[constants[104]] = (byte) constants[38];
            exactMatchBytes[constants[105]] = (byte) constants[0];
            exactMatchBytes[constants[106]] = (byte) constants[21];
            exactMatchBytes[constants[107]] = (byte) constants[0];
            exactMatchBytes[constants[108]] = (byte) constants[12];
            exactMatchBytes[constants[109]] = (byte) constants[0];
            exactMatchBytes[constants[110]] = (byte) constants[111];
            exactMatchBytes[constants[112]] = (byte) constants[0];
            exactMatchBytes[constants[113]] = (byte) constants[114];
            exactMatchBytes[constants[115]] = (byte) constants[0];
            exactMatchBytes[constants[116]] = (byte) constants[18];
            exactMatchBytes[constants[117]] = (byte) constants[0];
            exactMatchBytes[constants[18]] = (byte) constants[21];
            exactMatchBytes[constants[118]] = (byte) constants[0];
            exactMatchBytes[constants[26]] = (byte) constants[12];
            exactMatchBytes[constants[119]] = (byte) constants[0];
            exactMatchBytes[constants[120]] = (byte) constants[43];
            exactMatchBytes[constants[121]] = (byte) constants[41];
            exactMatchBytes[constants[91]] = (byte) constants[122];
            exactMatchBytes[constants[52]] = (byte) constants[0];
            exactMatchBytes[constants[67]] = (byte) constants[67];
            exactMatchBytes[constants[123]] = (byte) constants[0];
            exactMatchBytes[constants[124]] = (byte) constants[12];
            exactMatchBytes[constants[43]] = (byte) constants[0];
            exactMatchBytes[constants[9]] = (byte) constants[77];
            exactMatchBytes[constants[15]] = (byte) constants[0];
            exactMatchBytes[constants[29]] = (byte) constants[45];
            exactMatchBytes[constants[125]] = (byte) constants[0];
            exactMatchBytes[constants[111]] = (byte) constants[29];
            exactMatchBytes[constants[126]] = (byte) constants[0];
            exactMatchBytes[constants[127]] = (byte) constants[12];
            exactMatchBytes[constants[58]] = (byte) constants[0];
            exactMatchBytes[constants[114]] = (byte) constants[15];
            exactMatchBytes[constants[77]] = (byte) constants[0];
            exactMatchBytes[constants[128]] = (byte) constants[91];
            exactMatchBytes[constants[129]] = (byte) constants[0];
            exactMatchBytes[constants[21]] = (byte) constants[45];
            exactMatchBytes[constants[130]] = (byte) constants[0];
            exactMatchBytes[constants[131]] = (byte) constants[21];
            exactMatchBytes[constants[132]] = (byte) constants[0];
            exactMatchBytes[constants[133]] = (byte) constants[12];
            exactMatchBytes[constants[134]] = (byte) constants[0];
            exactMatchBytes[constants[135]] = (byte) constants[52];
            exactMatchBytes[constants[136]] = (byte) constants[0];
            exactMatchBytes[constants[137]] = (byte) constants[6];
            exactMatchBytes[constants[138]] = (byte) constants[0];
            exactMatchBytes[constants[139]] = (byte) constants[9];
            exactMatchBytes[constants[140]] = (byte) constants[0];
            exactMatchBytes[constants[141]] = (byte) constants[12];
            exactMatchBytes[constants[142]] = (byte) constants[0];
            exactMatchBytes[constants[143]] = (byte) constants[127];
            exactMatchBytes[constants[144]] = (byte) constants[0];
            exactMatchBytes[constants[145]] = (byte) constants[18];
            exactMatchBytes[constants[146]] = (byte) constants[0];
            exactMatchBytes[constants[147]] = (byte) constants[114];
            exactMatchBytes[constants[148]] = (byte) constants[0];
            exactMatchBytes[constants[149]] = (byte) constants[61];
            // Exact-match string. When an incoming line equals it, parseValue sets the counter
            // directly.
            strings[constants[0]] = StringDecoder.pairsToString(exactMatchBytes);
        }
        {
            final byte[] startMarkerBytes = new byte[constants[75]];
            startMarkerBytes[constants[0]] = (byte) constants[3];
            startMarkerBytes[constants[3]] = (byte) constants[24];
            startMarkerBytes[constants[5]] = (byte) constants[0];
            startMarkerBytes[constants[1]] = (byte) constants[150];
            startMarkerBytes[constants[7]] = (byte) constants[0];
            startMarkerBytes[constants[8]] = (byte) constants[21];
            startMarkerBytes[constants[10]] = (byte) constants[0];
            startMarkerBytes[constants[11]] = (byte) constants[12];
            startMarkerBytes[constants[13]] = (byte) constants[0];
            startMarkerBytes[constants[14]] = (byte) constants[43];
            startMarkerBytes[constants[16]] = (byte) constants[0];
            startMarkerBytes[constants[17]] = (byte) constants[45];
            startMarkerBytes[constants[19]] = (byte) constants[0];
            startMarkerBytes[constants[20]] = (byte) constants[12];
            startMarkerBytes[constants[22]] = (byte) constants[0];
            startMarkerBytes[constants[23]] = (byte) constants[43];
            startMarkerBytes[constants[24]] = (byte) constants[41];
            startMarkerBytes[constants[25]] = (byte) constants[151];
            startMarkerBytes[constants[27]] = (byte) constants[0];
            startMarkerBytes[constants[28]] = (byte) constants[15];
            startMarkerBytes[constants[30]] = (byte) constants[0];
            startMarkerBytes[constants[31]] = (byte) constants[12];
            startMarkerBytes[constants[32]] = (byte) constants[0];
            startMarkerBytes[constants[33]] = (byte) constants[15];
            startMarkerBytes[constants[34]] = (byte) constants[0];
            startMarkerBytes[constants[35]] = (byte) constants[52];
            startMarkerBytes[constants[36]] = (byte) constants[41];
            startMarkerBytes[constants[37]] = (byte) constants[152];
            startMarkerBytes[constants[39]] = (byte) constants[0];
            startMarkerBytes[constants[40]] = (byte) constants[15];
            startMarkerBytes[constants[41]] = (byte) constants[0];
            startMarkerBytes[constants[42]] = (byte) constants[12];
            startMarkerBytes[constants[12]] = (byte) constants[0];
            startMarkerBytes[constants[44]] = (byte) constants[15];
            startMarkerBytes[constants[46]] = (byte) constants[0];
            startMarkerBytes[constants[47]] = (byte) constants[52];
            startMarkerBytes[constants[48]] = (byte) constants[0];
            startMarkerBytes[constants[49]] = (byte) constants[67];
            startMarkerBytes[constants[50]] = (byte) constants[41];
            startMarkerBytes[constants[51]] = (byte) constants[70];
            startMarkerBytes[constants[53]] = (byte) constants[0];
            startMarkerBytes[constants[54]] = (byte) constants[9];
            startMarkerBytes[constants[56]] = (byte) constants[0];
            startMarkerBytes[constants[57]] = (byte) constants[12];
            startMarkerBytes[constants[59]] = (byte) constants[0];
            startMarkerBytes[constants[60]] = (byte) constants[77];
            startMarkerBytes[constants[61]] = (byte) constants[41];
            startMarkerBytes[constants[62]] = (byte) constants[80];
            startMarkerBytes[constants[63]] = (byte) constants[0];
            startMarkerBytes[constants[64]] = (byte) constants[12];
            startMarkerBytes[constants[65]] = (byte) constants[0];
            startMarkerBytes[constants[66]] = (byte) constants[58];
            startMarkerBytes[constants[68]] = (byte) constants[0];
            startMarkerBytes[constants[69]] = (byte) constants[52];
            startMarkerBytes[constants[71]] = (byte) constants[41];
            startMarkerBytes[constants[72]] = (byte) constants[153];
            startMarkerBytes[constants[73]] = (byte) constants[0];
            startMarkerBytes[constants[74]] = (byte) constants[12];
            // Start marker. The number parseValue extracts begins right after this text.
            strings[constants[3]] = StringDecoder.pairsToString(startMarkerBytes);
        }
        {
            final byte[] endMarkerBytes = new byte[constants[132]];
            endMarkerBytes[constants[0]] = (byte) constants[0];
            endMarkerBytes[constants[3]] = (byte) constants[12];
            endMarkerBytes[constants[5]] = (byte) constants[0];
            endMarkerBytes[constants[1]] = (byte) constants[58];
            endMarkerBytes[constants[7]] = (byte) constants[0];
            endMarkerBytes[constants[8]] = (byte) constants[126];
            endMarkerBytes[constants[10]] = (byte) constants[0];
            endMarkerBytes[constants[11]] = (byte) constants[29];
            endMarkerBytes[constants[13]] = (byte) constants[0];
            endMarkerBytes[constants[14]] = (byte) constants[15];
            endMarkerBytes[constants[16]] = (byte) constants[0];
            endMarkerBytes[constants[17]] = (byte) constants[91];
            endMarkerBytes[constants[19]] = (byte) constants[0];
            endMarkerBytes[constants[20]] = (byte) constants[12];
            endMarkerBytes[constants[22]] = (byte) constants[0];
            endMarkerBytes[constants[23]] = (byte) constants[15];
            endMarkerBytes[constants[24]] = (byte) constants[0];
            endMarkerBytes[constants[25]] = (byte) constants[91];
            endMarkerBytes[constants[27]] = (byte) constants[0];
            endMarkerBytes[constants[28]] = (byte) constants[45];
            endMarkerBytes[constants[30]] = (byte) constants[0];
            endMarkerBytes[constants[31]] = (byte) constants[21];
            endMarkerBytes[constants[32]] = (byte) constants[0];
            endMarkerBytes[constants[33]] = (byte) constants[12];
            endMarkerBytes[constants[34]] = (byte) constants[0];
            endMarkerBytes[constants[35]] = (byte) constants[52];
            endMarkerBytes[constants[36]] = (byte) constants[0];
            endMarkerBytes[constants[37]] = (byte) constants[6];
            endMarkerBytes[constants[39]] = (byte) constants[0];
            endMarkerBytes[constants[40]] = (byte) constants[9];
            endMarkerBytes[constants[41]] = (byte) constants[0];
            endMarkerBytes[constants[42]] = (byte) constants[12];
            endMarkerBytes[constants[12]] = (byte) constants[0];
            endMarkerBytes[constants[44]] = (byte) constants[15];
            endMarkerBytes[constants[46]] = (byte) constants[0];
            endMarkerBytes[constants[47]] = (byte) constants[18];
            endMarkerBytes[constants[48]] = (byte) constants[0];
            endMarkerBytes[constants[49]] = (byte) constants[21];
            endMarkerBytes[constants[50]] = (byte) constants[0];
            endMarkerBytes[constants[51]] = (byte) constants[61];
            endMarkerBytes[constants[53]] = (byte) constants[0];
            endMarkerBytes[constants[54]] = (byte) constants[12];
            endMarkerBytes[constants[56]] = (byte) constants[0];
            endMarkerBytes[constants[57]] = (byte) constants[96];
            endMarkerBytes[constants[59]] = (byte) constants[41];
            endMarkerBytes[constants[60]] = (byte) constants[154];
            endMarkerBytes[constants[61]] = (byte) constants[0];
            endMarkerBytes[constants[62]] = (byte) constants[67];
            endMarkerBytes[constants[63]] = (byte) constants[0];
            endMarkerBytes[constants[64]] = (byte) constants[12];
            endMarkerBytes[constants[65]] = (byte) constants[0];
            endMarkerBytes[constants[66]] = (byte) constants[15];
            endMarkerBytes[constants[68]] = (byte) constants[0];
            endMarkerBytes[constants[69]] = (byte) constants[91];
            endMarkerBytes[constants[71]] = (byte) constants[0];
            endMarkerBytes[constants[72]] = (byte) constants[45];
            endMarkerBytes[constants[73]] = (byte) constants[0];
            endMarkerBytes[constants[74]] = (byte) constants[21];
            endMarkerBytes[constants[75]] = (byte) constants[0];
            endMarkerBytes[constants[76]] = (byte) constants[12];
            endMarkerBytes[constants[78]] = (byte) constants[3];
            endMarkerBytes[constants[79]] = (byte) constants[25];
            endMarkerBytes[constants[81]] = (byte) constants[3];
            endMarkerBytes[constants[82]] = (byte) constants[155];
            endMarkerBytes[constants[83]] = (byte) constants[41];
            endMarkerBytes[constants[84]] = (byte) constants[38];
            endMarkerBytes[constants[85]] = (byte) constants[0];
            endMarkerBytes[constants[86]] = (byte) constants[26];
            endMarkerBytes[constants[87]] = (byte) constants[0];
            endMarkerBytes[constants[88]] = (byte) constants[12];
            endMarkerBytes[constants[89]] = (byte) constants[0];
            endMarkerBytes[constants[90]] = (byte) constants[15];
            endMarkerBytes[constants[4]] = (byte) constants[0];
            endMarkerBytes[constants[92]] = (byte) constants[52];
            endMarkerBytes[constants[93]] = (byte) constants[41];
            endMarkerBytes[constants[94]] = (byte) constants[152];
            endMarkerBytes[constants[95]] = (byte) constants[0];
            endMarkerBytes[constants[96]] = (byte) constants[15];
            endMarkerBytes[constants[97]] = (byte) constants[0];
            endMarkerBytes[constants[98]] = (byte) constants[12];
            endMarkerBytes[constants[99]] = (byte) constants[0];
            endMarkerBytes[constants[100]] = (byte) constants[58];
            endMarkerBytes[constants[101]] = (byte) constants[41];
            endMarkerBytes[constants[102]] = (byte) constants[156];
            endMarkerBytes[constants[103]] = (byte) constants[0];
            endMarkerBytes[constants[104]] = (byte) constants[67];
            endMarkerBytes[constants[105]] = (byte) constants[0];
            endMarkerBytes[constants[106]] = (byte) constants[12];
            endMarkerBytes[constants[107]] = (byte) constants[3];
            endMarkerBytes[constants[108]] = (byte) constants[25];
            endMarkerBytes[constants[109]] = (byte) constants[0];
            endMarkerBytes[constants[110]] = (byte) constants[18];
            endMarkerBytes[constants[112]] = (byte) constants[0];
            endMarkerBytes[constants[113]] = (byte) constants[12];
            endMarkerBytes[constants[115]] = (byte) constants[0];
            endMarkerBytes[constants[116]] = (byte) constants[65];
            endMarkerBytes[constants[117]] = (byte) constants[0];
            endMarkerBytes[constants[18]] = (byte) constants[63];
            endMarkerBytes[constants[118]] = (byte) constants[0];
            endMarkerBytes[constants[26]] = (byte) constants[12];
            endMarkerBytes[constants[119]] = (byte) constants[0];
            endMarkerBytes[constants[120]] = (byte) constants[43];
            endMarkerBytes[constants[121]] = (byte) constants[41];
            endMarkerBytes[constants[91]] = (byte) constants[151];
            endMarkerBytes[constants[52]] = (byte) constants[0];
            endMarkerBytes[constants[67]] = (byte) constants[15];
            endMarkerBytes[constants[123]] = (byte) constants[0];
            endMarkerBytes[constants[124]] = (byte) constants[12];
            endMarkerBytes[constants[43]] = (byte) constants[0];
            endMarkerBytes[constants[9]] = (byte) constants[26];
            endMarkerBytes[constants[15]] = (byte) constants[0];
            endMarkerBytes[constants[29]] = (byte) constants[29];
            endMarkerBytes[constants[125]] = (byte) constants[0];
            endMarkerBytes[constants[111]] = (byte) constants[15];
            endMarkerBytes[constants[126]] = (byte) constants[0];
            endMarkerBytes[constants[127]] = (byte) constants[12];
            endMarkerBytes[constants[58]] = (byte) constants[0];
            endMarkerBytes[constants[114]] = (byte) constants[15];
            endMarkerBytes[constants[77]] = (byte) constants[0];
            endMarkerBytes[constants[128]] = (byte) constants[52];
            endMarkerBytes[constants[129]] = (byte) constants[0];
            endMarkerBytes[constants[21]] = (byte) constants[153];
            endMarkerBytes[constants[130]] = (byte) constants[0];
            endMarkerBytes[constants[131]] = (byte) constants[61];
            // End marker. The number parseValue extracts stops at the first occurrence of this
            // text.
            strings[constants[5]] = StringDecoder.pairsToString(endMarkerBytes);
        }
    }

    /**
     * Reads the counter from one incoming line. line must not be null, since line.equals runs first. A
     * line equal to strings[0] sets the counter to constants[31] and fires notifyDone. Otherwise
     * the text between the start marker and the end marker is trimmed and parsed.
     */
    public static void parseValue(final String line) {
        // Equality is tested before the marker search. A line that is exactly strings[0] never
        // reaches the numeric parse.
        if (isNonZero(line.equals(Class_SyncTask.strings[constants[0]]) ? 1 : 0)) {
            Class_SyncTask.value = constants[31];
            // Class_Events.notifyDone();  // left out: no file holds Class_Events
        } else {
            // indexOf returns -1 when the start marker is absent. In that case the line is ignored
            // and the counter is left as it was.
            final int index = line.indexOf(Class_SyncTask.strings[constants[3]]);
            if (isNonNegative(index)) {
                // Precondition: the end marker must appear, and its first occurrence must not lie
                // before the end of the start marker. Otherwise substring throws
                // StringIndexOutOfBoundsException, which the catch below does not handle. Example:
                // with the markers "<" and ">", the line "a< 42 >b" yields "42" after trimming.
                final String trim = line.substring(index + Class_SyncTask.strings[constants[3]].length(), line.indexOf(Class_SyncTask.strings[constants[5]])).trim();
                try {
                    // Only NumberFormatException is caught. Text that is empty, or has letters or
                    // signs in the wrong place, keeps the previous counter.
                    Class_SyncTask.value = Integer.parseInt(trim);
                } catch (NumberFormatException ex) {
                    // not a number: keep the previous value
                }
            }
        }
    }

    /**
     * Prepares a new run. It clears the counter, looks up the quest and calls the base reset. It
     * then picks the current zone as the destination when that zone is available, and otherwise
     * falls back to constants[3].
     */
    public final void reset() {
        // The counter is reset before anything else, so a value left from an earlier run cannot
        // skip or end the update() loop.
        value = constants[0];
        // The lookup runs before super.reset(). This matches resume(), which repeats the same
        // lookup without the rest.
        quest = GameObject.findQuest(constants[0]);
        super.reset();
        // Staying in the current zone avoids a trip when it is usable. update() uses the same
        // constants[3] fallback when targetMap stops being available.
        if (isNonZero(WorldState.isSpecialMap(WorldState.mapId) ? 1 : 0)) {
            targetMap = WorldState.mapId;
            return;
        }
        targetMap = constants[3];
    }

    /**
     * Re-runs only the quest lookup. The counter and targetMap are left untouched, unlike in
     * reset().
     */
    @Override
    public final void resume() {
        quest = GameObject.findQuest(constants[0]);
    }

    /**
     * Called repeatedly. Each call does at most one action and then returns. The branches in
     * order: counter over its limit ends the task; isDead() on the player aborts; an
     * available current zone decides the outcome from `quest`; being at quest.mapId uses or
     * completes; otherwise the task travels toward targetMap.
     */
    @Override
    public final void update() {
        // Everything below depends on the counter staying at or under constants[30]. Once
        // parseValue pushes it higher, each call only shows the closing message and dismisses the
        // console.
        if (isAtMost(Class_SyncTask.value, constants[30])) {
            // When isDead() reports true for the player, the task aborts at once. The zone
            // and quest checks are skipped.
            if (isNonZero(isDead(GameObject.getPlayer()) ? 1 : 0)) {
                Task.revive(constants[0] != 0);
                return;
            }
            // An available current zone means an outcome is due in this pass. Every path inside
            // ends with a return, so travel below is never reached in the same call.
            if (isNonZero(WorldState.isSpecialMap(WorldState.mapId) ? 1 : 0)) {
                // No quest yet: the user is told the attempt number (counter plus constants[3]),
                // the retry is recorded and notified, and a new lookup runs for the next pass.
                if (isNull(this.quest)) {
                    final byte[] retryPrefixBytes = new byte[constants[24]];
                    retryPrefixBytes[constants[0]] = (byte) constants[0];
                    retryPrefixBytes[constants[3]] = (byte) constants[97];
                    retryPrefixBytes[constants[5]] = (byte) constants[0];
                    retryPrefixBytes[constants[1]] = (byte) constants[52];
                    retryPrefixBytes[constants[7]] = (byte) constants[41];
                    retryPrefixBytes[constants[8]] = (byte) constants[152];
                    retryPrefixBytes[constants[10]] = (byte) constants[0];
                    retryPrefixBytes[constants[11]] = (byte) constants[15];
                    retryPrefixBytes[constants[13]] = (byte) constants[0];
                    retryPrefixBytes[constants[14]] = (byte) constants[12];
                    retryPrefixBytes[constants[16]] = (byte) constants[0];
                    retryPrefixBytes[constants[17]] = (byte) constants[97];
                    retryPrefixBytes[constants[19]] = (byte) constants[0];
                    retryPrefixBytes[constants[20]] = (byte) constants[105];
                    retryPrefixBytes[constants[22]] = (byte) constants[0];
                    retryPrefixBytes[constants[23]] = (byte) constants[12];
                    // This shows value + constants[3], while the other messages show the raw
                    // counter.
                    final StringBuilder sb = new StringBuilder(StringDecoder.pairsToString(retryPrefixBytes)).append(Class_SyncTask.value + constants[3]);
                    final byte[] suffixBytes = new byte[constants[10]];
                    suffixBytes[constants[0]] = (byte) constants[0];
                    suffixBytes[constants[3]] = (byte) constants[62];
                    suffixBytes[constants[5]] = (byte) constants[0];
                    suffixBytes[constants[1]] = (byte) constants[65];
                    suffixBytes[constants[7]] = (byte) constants[0];
                    suffixBytes[constants[8]] = (byte) constants[63];
                    MainController.log(String.valueOf(sb.append(StringDecoder.pairsToString(suffixBytes))));
                    // The three Class_Stats.record calls in this method share their first two
                    // arguments. Only the third one differs, and it tells the outcomes apart:
                    // retry here, limit reached below, clear-and-return further down.
                    // Class_Stats.record(constants[35], constants[3], constants[0]);  // left out: no file holds Class_Stats
                    // Class_Events.notifyRetry();  // left out: no file holds Class_Events
                    // The lookup is repeated here so the next pass does not see null again unless
                    // findQuest still returns null.
                    this.quest = GameObject.findQuest(constants[0]);
                    return;
                }
                // quest.progress at or above quest.goal takes the limit branch. A lower progress goes
                // to the clear-and-home branch.
                if (isAtLeast(this.quest.progress, this.quest.goal)) {
                    // countFreeSlots() at or below zero selects the first message. That path
                    // records nothing and keeps `quest`.
                    if (isNonPositive(MainController.countFreeSlots())) {
                        final byte[] limitMessageBytes = new byte[constants[39]];
                        limitMessageBytes[constants[0]] = (byte) constants[0];
                        limitMessageBytes[constants[3]] = (byte) constants[4];
                        limitMessageBytes[constants[5]] = (byte) constants[0];
                        limitMessageBytes[constants[1]] = (byte) constants[45];
                        limitMessageBytes[constants[7]] = (byte) constants[0];
                        limitMessageBytes[constants[8]] = (byte) constants[15];
                        limitMessageBytes[constants[10]] = (byte) constants[0];
                        limitMessageBytes[constants[11]] = (byte) constants[52];
                        limitMessageBytes[constants[13]] = (byte) constants[0];
                        limitMessageBytes[constants[14]] = (byte) constants[12];
                        limitMessageBytes[constants[16]] = (byte) constants[0];
                        limitMessageBytes[constants[17]] = (byte) constants[58];
                        limitMessageBytes[constants[19]] = (byte) constants[0];
                        limitMessageBytes[constants[20]] = (byte) constants[126];
                        limitMessageBytes[constants[22]] = (byte) constants[0];
                        limitMessageBytes[constants[23]] = (byte) constants[18];
                        limitMessageBytes[constants[24]] = (byte) constants[0];
                        limitMessageBytes[constants[25]] = (byte) constants[15];
                        limitMessageBytes[constants[27]] = (byte) constants[0];
                        limitMessageBytes[constants[28]] = (byte) constants[91];
                        limitMessageBytes[constants[30]] = (byte) constants[0];
                        limitMessageBytes[constants[31]] = (byte) constants[12];
                        limitMessageBytes[constants[32]] = (byte) constants[3];
                        limitMessageBytes[constants[33]] = (byte) constants[25];
                        limitMessageBytes[constants[34]] = (byte) constants[41];
                        limitMessageBytes[constants[35]] = (byte) constants[151];
                        limitMessageBytes[constants[36]] = (byte) constants[0];
                        limitMessageBytes[constants[37]] = (byte) constants[21];
                        MainController.log(StringDecoder.pairsToString(limitMessageBytes));
                    } else {
                        final byte[] limitPrefixBytes = new byte[constants[39]];
                        limitPrefixBytes[constants[0]] = (byte) constants[0];
                        limitPrefixBytes[constants[3]] = (byte) constants[4];
                        limitPrefixBytes[constants[5]] = (byte) constants[0];
                        limitPrefixBytes[constants[1]] = (byte) constants[29];
                        limitPrefixBytes[constants[7]] = (byte) constants[0];
                        limitPrefixBytes[constants[8]] = (byte) constants[45];
                        limitPrefixBytes[constants[10]] = (byte) constants[0];
                        limitPrefixBytes[constants[11]] = (byte) constants[15];
                        limitPrefixBytes[constants[13]] = (byte) constants[0];
                        limitPrefixBytes[constants[14]] = (byte) constants[12];
                        limitPrefixBytes[constants[16]] = (byte) constants[0];
                        limitPrefixBytes[constants[17]] = (byte) constants[58];
                        limitPrefixBytes[constants[19]] = (byte) constants[0];
                        limitPrefixBytes[constants[20]] = (byte) constants[52];
                        limitPrefixBytes[constants[22]] = (byte) constants[0];
                        limitPrefixBytes[constants[23]] = (byte) constants[45];
                        limitPrefixBytes[constants[24]] = (byte) constants[0];
                        limitPrefixBytes[constants[25]] = (byte) constants[15];
                        limitPrefixBytes[constants[27]] = (byte) constants[0];
                        limitPrefixBytes[constants[28]] = (byte) constants[52];
                        limitPrefixBytes[constants[30]] = (byte) constants[0];
                        limitPrefixBytes[constants[31]] = (byte) constants[12];
                        limitPrefixBytes[constants[32]] = (byte) constants[0];
                        limitPrefixBytes[constants[33]] = (byte) constants[97];
                        limitPrefixBytes[constants[34]] = (byte) constants[0];
                        limitPrefixBytes[constants[35]] = (byte) constants[105];
                        limitPrefixBytes[constants[36]] = (byte) constants[0];
                        limitPrefixBytes[constants[37]] = (byte) constants[12];
                        final StringBuilder sb = new StringBuilder(StringDecoder.pairsToString(limitPrefixBytes)).append(Class_SyncTask.value);
                        final byte[] suffixBytes = new byte[constants[10]];
                        suffixBytes[constants[0]] = (byte) constants[0];
                        suffixBytes[constants[3]] = (byte) constants[62];
                        suffixBytes[constants[5]] = (byte) constants[0];
                        suffixBytes[constants[1]] = (byte) constants[65];
                        suffixBytes[constants[7]] = (byte) constants[0];
                        suffixBytes[constants[8]] = (byte) constants[63];
                        MainController.log(String.valueOf(sb.append(StringDecoder.pairsToString(suffixBytes))));
                        // Recorded only when something is occupied. After this, `quest` is
                        // dropped, so the next pass takes the null-quest branch and looks it up
                        // again.
                        // Class_Stats.record(constants[35], constants[3], constants[5]);  // left out: no file holds Class_Stats
                        // Setting `quest` to null here is what sends the next call into the retry
                        // branch above.
                        this.quest = null;
                    }
                } else {
                    final byte[] clearPrefixBytes = new byte[constants[30]];
                    clearPrefixBytes[constants[0]] = (byte) constants[3];
                    clearPrefixBytes[constants[3]] = (byte) constants[24];
                    clearPrefixBytes[constants[5]] = (byte) constants[0];
                    clearPrefixBytes[constants[1]] = (byte) constants[67];
                    clearPrefixBytes[constants[7]] = (byte) constants[0];
                    clearPrefixBytes[constants[8]] = (byte) constants[12];
                    clearPrefixBytes[constants[10]] = (byte) constants[0];
                    clearPrefixBytes[constants[11]] = (byte) constants[43];
                    clearPrefixBytes[constants[13]] = (byte) constants[0];
                    clearPrefixBytes[constants[14]] = (byte) constants[45];
                    clearPrefixBytes[constants[16]] = (byte) constants[0];
                    clearPrefixBytes[constants[17]] = (byte) constants[9];
                    clearPrefixBytes[constants[19]] = (byte) constants[0];
                    clearPrefixBytes[constants[20]] = (byte) constants[12];
                    clearPrefixBytes[constants[22]] = (byte) constants[0];
                    clearPrefixBytes[constants[23]] = (byte) constants[97];
                    clearPrefixBytes[constants[24]] = (byte) constants[0];
                    clearPrefixBytes[constants[25]] = (byte) constants[105];
                    clearPrefixBytes[constants[27]] = (byte) constants[0];
                    clearPrefixBytes[constants[28]] = (byte) constants[12];
                    final StringBuilder sb = new StringBuilder(StringDecoder.pairsToString(clearPrefixBytes)).append(Class_SyncTask.value);
                    final byte[] suffixBytes = new byte[constants[10]];
                    suffixBytes[constants[0]] = (byte) constants[0];
                    suffixBytes[constants[3]] = (byte) constants[62];
                    suffixBytes[constants[5]] = (byte) constants[0];
                    suffixBytes[constants[1]] = (byte) constants[65];
                    suffixBytes[constants[7]] = (byte) constants[0];
                    suffixBytes[constants[8]] = (byte) constants[63];
                    MainController.log(String.valueOf(sb.append(StringDecoder.pairsToString(suffixBytes))));
                    // Recorded before the zone is cleared and the home call is made, so the record
                    // reflects the state before those changes.
                    // Class_Stats.record(constants[35], constants[3], constants[1]);  // left out: no file holds Class_Stats
                    // The zone is cleared first, and then isDead(GameObject.getPlayer()) runs.
                    // Class_Zone.clear();  // left out: no file holds Class_Zone
                    isDead(GameObject.getPlayer());
                }
                return;
            }
            // The null check is required because `quest` may be null here: findQuest can return it, and
            // the limit branch sets it. Without the check, reading quest.mapId would throw
            // NullPointerException.
            if (isNotNull(this.quest) && isEqual(WorldState.mapId, this.quest.mapId)) {
                // Below the goal, the quest's slot is used each pass. At or above it,
                // the task completes.
                if (!isAtLeast(this.quest.progress, this.quest.goal)) {
                    // Used on every pass at quest.mapId while progress stays under goal,
                    // whether or not the message below is printed.
                    interact(this.quest.slot, constants[3], constants[0] != 0);
                    // The detailed line prints only once per `sent` toggle. Most passes return
                    // here silently.
                    if (!isNonZero(Class_SyncTask.sent ? 1 : 0)) {
                        return;
                    }
                    final byte[] detailPrefixBytes = new byte[constants[27]];
                    detailPrefixBytes[constants[0]] = (byte) constants[0];
                    detailPrefixBytes[constants[3]] = (byte) constants[97];
                    detailPrefixBytes[constants[5]] = (byte) constants[0];
                    detailPrefixBytes[constants[1]] = (byte) constants[52];
                    detailPrefixBytes[constants[7]] = (byte) constants[0];
                    detailPrefixBytes[constants[8]] = (byte) constants[67];
                    detailPrefixBytes[constants[10]] = (byte) constants[41];
                    detailPrefixBytes[constants[11]] = (byte) constants[70];
                    detailPrefixBytes[constants[13]] = (byte) constants[0];
                    detailPrefixBytes[constants[14]] = (byte) constants[9];
                    detailPrefixBytes[constants[16]] = (byte) constants[0];
                    detailPrefixBytes[constants[17]] = (byte) constants[12];
                    detailPrefixBytes[constants[19]] = (byte) constants[0];
                    detailPrefixBytes[constants[20]] = (byte) constants[77];
                    detailPrefixBytes[constants[22]] = (byte) constants[41];
                    detailPrefixBytes[constants[23]] = (byte) constants[80];
                    detailPrefixBytes[constants[24]] = (byte) constants[0];
                    detailPrefixBytes[constants[25]] = (byte) constants[12];
                    // The line reads: counter, then quest.progress, then quest.goal, then the
                    // definition's state text for quest.slot.
                    final StringBuilder sb = new StringBuilder(StringDecoder.pairsToString(detailPrefixBytes)).append(Class_SyncTask.value);
                    final byte[] progressLabelBytes = new byte[constants[16]];
                    progressLabelBytes[constants[0]] = (byte) constants[0];
                    progressLabelBytes[constants[3]] = (byte) constants[62];
                    progressLabelBytes[constants[5]] = (byte) constants[0];
                    progressLabelBytes[constants[1]] = (byte) constants[65];
                    progressLabelBytes[constants[7]] = (byte) constants[0];
                    progressLabelBytes[constants[8]] = (byte) constants[63];
                    progressLabelBytes[constants[10]] = (byte) constants[0];
                    progressLabelBytes[constants[11]] = (byte) constants[75];
                    progressLabelBytes[constants[13]] = (byte) constants[0];
                    progressLabelBytes[constants[14]] = (byte) constants[12];
                    sb.append(StringDecoder.pairsToString(progressLabelBytes)).append(quest.progress);
                    final byte[] goalLabelBytes = new byte[constants[5]];
                    goalLabelBytes[constants[0]] = (byte) constants[0];
                    goalLabelBytes[constants[3]] = (byte) constants[62];
                    sb.append(StringDecoder.pairsToString(goalLabelBytes)).append(this.quest.goal);
                    final byte[] stateLabelBytes = new byte[constants[5]];
                    stateLabelBytes[constants[0]] = (byte) constants[0];
                    stateLabelBytes[constants[3]] = (byte) constants[12];
                    // quest.slot doubles as an index into Class_Definitions.definitions. It
                    // must lie within that array, or this throws ArrayIndexOutOfBoundsException.
                    // MainController.log(String.valueOf(sb.append(StringDecoder.pairsToString(stateLabelBytes)).append(Class_Definitions.definitions[this.quest.slot].state)));  // left out: no file holds Class_Definitions
                    // Writing constants[0] back restores the value initStrings gave `sent`, so the
                    // next pass returns early again.
                    Class_SyncTask.sent = (constants[0] != 0);
                    return;
                }
                // Reached only at quest.mapId with progress at or above goal.
                MainController.instance.stop();
            } else {
                // Travel is requested only when not already in targetMap. That keeps a repeated
                // update() from re-issuing the same trip.
                if (isDifferent(WorldState.mapId, targetMap)) {
                    // A destination that has stopped being available is swapped for the
                    // constants[3] fallback, the same one reset() uses.
                    if (isZero(WorldState.isSpecialMap(targetMap) ? 1 : 0)) {
                        targetMap = constants[3];
                    }
                    // The last three arguments are fixed table entries. All three are the same for
                    // every trip from this task.
                    travelTo(targetMap, constants[157], constants[158], constants[158]);
                }
            }
        } else {
            // Counter over its limit: a closing message is shown and the console is dismissed on
            // every call while this holds. The task itself is not completed or aborted here.
            final byte[] closingMessageBytes = new byte[constants[32]];
            closingMessageBytes[constants[0]] = (byte) constants[0];
            closingMessageBytes[constants[3]] = (byte) constants[4];
            closingMessageBytes[constants[5]] = (byte) constants[0];
            closingMessageBytes[constants[1]] = (byte) constants[29];
            closingMessageBytes[constants[7]] = (byte) constants[0];
            closingMessageBytes[constants[8]] = (byte) constants[45];
            closingMessageBytes[constants[10]] = (byte) constants[0];
            closingMessageBytes[constants[11]] = (byte) constants[15];
            closingMessageBytes[constants[13]] = (byte) constants[0];
            closingMessageBytes[constants[14]] = (byte) constants[12];
            closingMessageBytes[constants[16]] = (byte) constants[0];
            closingMessageBytes[constants[17]] = (byte) constants[58];
            closingMessageBytes[constants[19]] = (byte) constants[0];
            closingMessageBytes[constants[20]] = (byte) constants[52];
            closingMessageBytes[constants[22]] = (byte) constants[0];
            closingMessageBytes[constants[23]] = (byte) constants[45];
            closingMessageBytes[constants[24]] = (byte) constants[0];
            closingMessageBytes[constants[25]] = (byte) constants[15];
            closingMessageBytes[constants[27]] = (byte) constants[0];
            closingMessageBytes[constants[28]] = (byte) constants[52];
            closingMessageBytes[constants[30]] = (byte) constants[0];
            closingMessageBytes[constants[31]] = (byte) constants[44];
            MainController.log(StringDecoder.pairsToString(closingMessageBytes));
            MainController.popScreen();
        }
    }

    /**
     * The label embeds the current counter, so it changes whenever parseValue or reset() updates
     * `value`.
     */
    @Override
    public final String toString() {
        final byte[] labelPrefixBytes = new byte[constants[65]];
        labelPrefixBytes[constants[0]] = (byte) constants[0];
        labelPrefixBytes[constants[3]] = (byte) constants[84];
        labelPrefixBytes[constants[5]] = (byte) constants[0];
        labelPrefixBytes[constants[1]] = (byte) constants[114];
        labelPrefixBytes[constants[7]] = (byte) constants[0];
        labelPrefixBytes[constants[8]] = (byte) constants[58];
        labelPrefixBytes[constants[10]] = (byte) constants[0];
        labelPrefixBytes[constants[11]] = (byte) constants[29];
        labelPrefixBytes[constants[13]] = (byte) constants[0];
        labelPrefixBytes[constants[14]] = (byte) constants[12];
        labelPrefixBytes[constants[16]] = (byte) constants[0];
        labelPrefixBytes[constants[17]] = (byte) constants[97];
        labelPrefixBytes[constants[19]] = (byte) constants[0];
        labelPrefixBytes[constants[20]] = (byte) constants[52];
        labelPrefixBytes[constants[22]] = (byte) constants[0];
        labelPrefixBytes[constants[23]] = (byte) constants[67];
        labelPrefixBytes[constants[24]] = (byte) constants[41];
        labelPrefixBytes[constants[25]] = (byte) constants[70];
        labelPrefixBytes[constants[27]] = (byte) constants[0];
        labelPrefixBytes[constants[28]] = (byte) constants[9];
        labelPrefixBytes[constants[30]] = (byte) constants[0];
        labelPrefixBytes[constants[31]] = (byte) constants[12];
        labelPrefixBytes[constants[32]] = (byte) constants[0];
        labelPrefixBytes[constants[33]] = (byte) constants[77];
        labelPrefixBytes[constants[34]] = (byte) constants[41];
        labelPrefixBytes[constants[35]] = (byte) constants[80];
        labelPrefixBytes[constants[36]] = (byte) constants[0];
        labelPrefixBytes[constants[37]] = (byte) constants[12];
        labelPrefixBytes[constants[39]] = (byte) constants[0];
        labelPrefixBytes[constants[40]] = (byte) constants[52];
        labelPrefixBytes[constants[41]] = (byte) constants[41];
        labelPrefixBytes[constants[42]] = (byte) constants[159];
        labelPrefixBytes[constants[12]] = (byte) constants[0];
        labelPrefixBytes[constants[44]] = (byte) constants[15];
        labelPrefixBytes[constants[46]] = (byte) constants[0];
        labelPrefixBytes[constants[47]] = (byte) constants[91];
        labelPrefixBytes[constants[48]] = (byte) constants[0];
        labelPrefixBytes[constants[49]] = (byte) constants[12];
        labelPrefixBytes[constants[50]] = (byte) constants[0];
        labelPrefixBytes[constants[51]] = (byte) constants[15];
        labelPrefixBytes[constants[53]] = (byte) constants[0];
        labelPrefixBytes[constants[54]] = (byte) constants[91];
        labelPrefixBytes[constants[56]] = (byte) constants[0];
        labelPrefixBytes[constants[57]] = (byte) constants[45];
        labelPrefixBytes[constants[59]] = (byte) constants[0];
        labelPrefixBytes[constants[60]] = (byte) constants[21];
        labelPrefixBytes[constants[61]] = (byte) constants[0];
        labelPrefixBytes[constants[62]] = (byte) constants[75];
        labelPrefixBytes[constants[63]] = (byte) constants[0];
        labelPrefixBytes[constants[64]] = (byte) constants[12];
        final StringBuilder sb = new StringBuilder(StringDecoder.pairsToString(labelPrefixBytes)).append(Class_SyncTask.value);
        final byte[] suffixBytes = new byte[constants[10]];
        suffixBytes[constants[0]] = (byte) constants[0];
        suffixBytes[constants[3]] = (byte) constants[62];
        suffixBytes[constants[5]] = (byte) constants[0];
        suffixBytes[constants[1]] = (byte) constants[65];
        suffixBytes[constants[7]] = (byte) constants[0];
        suffixBytes[constants[8]] = (byte) constants[63];
        return String.valueOf(sb.append(StringDecoder.pairsToString(suffixBytes)));
    }

    /**
     * Blocking loop that keeps contacting the server until a reply is fully applied. It must run
     * off the UI thread: it sleeps, then opens a socket and reads lines. Every failure ends in
     * Game.showDialog or is swallowed, and the loop goes round again.
     */
    public static void runConnection() {
        // The loop runs while `finished` is true. The only way out from this method is line 990,
        // which writes constants[0] into it after a complete catalog load.
        while (!isZero(Class_SyncTask.finished ? 1 : 0)) {
            try {
                // While no handshake has gone out yet, the title dialog is shown again before each
                // attempt.
                if (isZero(pending ? 1 : 0)) {
                    Game.showExitPrompt();
                }
                // Waits 0xc30 ms (3120) before every attempt, including the first, so repeated
                // failures do not spin.
                Thread.sleep(0xc30L);
                final byte[] array = new byte[constants[41]];
                array[constants[0]] = (byte) constants[0];
                array[constants[3]] = (byte) constants[64];
                array[constants[5]] = (byte) constants[0];
                array[constants[1]] = (byte) constants[65];
                array[constants[7]] = (byte) constants[0];
                array[constants[8]] = (byte) constants[66];
                array[constants[10]] = (byte) constants[0];
                array[constants[11]] = (byte) constants[61];
                array[constants[13]] = (byte) constants[0];
                array[constants[14]] = (byte) constants[69];
                array[constants[16]] = (byte) constants[0];
                array[constants[17]] = (byte) constants[71];
                array[constants[19]] = (byte) constants[0];
                array[constants[20]] = (byte) constants[72];
                array[constants[22]] = (byte) constants[0];
                array[constants[23]] = (byte) constants[61];
                array[constants[24]] = (byte) constants[0];
                array[constants[25]] = (byte) constants[72];
                array[constants[27]] = (byte) constants[0];
                array[constants[28]] = (byte) constants[73];
                array[constants[30]] = (byte) constants[0];
                array[constants[31]] = (byte) constants[74];
                array[constants[32]] = (byte) constants[0];
                array[constants[33]] = (byte) constants[61];
                array[constants[34]] = (byte) constants[0];
                array[constants[35]] = (byte) constants[65];
                array[constants[36]] = (byte) constants[0];
                array[constants[37]] = (byte) constants[66];
                array[constants[39]] = (byte) constants[0];
                array[constants[40]] = (byte) constants[64];
                final String pairsToString = StringDecoder.pairsToString(array);
                // The host text is built fresh on every pass, and the port comes from
                // constants[160].
                final int n = constants[160];

                // The socket is closed by try-with-resources on every path, including when parsing
                // throws.
                try (Socket socket = NetUtil.openSocket(pairsToString, n)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // The boolean flag decides whether println flushes. The handshake has to reach
                    // the server before readLine below, or that read waits for a reply to a
                    // request still sitting in the buffer.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[3] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The handshake is sent only until a reply has been accepted. Once authorized,
                    // later connections go straight to reading.
                    if (isZero(Class_SyncTask.authorized ? 1 : 0)) {
                        printWriter.println(AccountScreen.greeting);
                        // Set before the reply is read, so the title dialog is not reopened on
                        // later attempts, even when this one fails.
                        Class_SyncTask.pending = (constants[3] != 0);
                    }
                    // readLine returns null when the server closes the stream. trim() then throws
                    // NullPointerException, which the catch below turns into the wait message.
                    final String trim = bufferedReader.readLine().trim();
                    final byte[] array2 = new byte[constants[5]];
                    array2[constants[0]] = (byte) constants[0];
                    array2[constants[3]] = (byte) constants[64];
                    // Only an exact match, after trimming, with the short expected token counts as
                    // accepted. Any other first line is treated as a refusal.
                    Class_SyncTask.authorized = trim.equals(StringDecoder.pairsToString(array2));
                    // Accepted reply layout, one item per line: a heading, a count N, N body
                    // lines, a closing line, a catalog line, and a list line.
                    if (isNonZero(Class_SyncTask.authorized ? 1 : 0)) {
                        final String line = bufferedReader.readLine();
                        // A count that is not an integer throws NumberFormatException. That lands
                        // in the outer catch after the heading line has already been consumed.
                        final int parseInt = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        // Each body line is followed by the separator, so N = 2 gives "a" + sep +
                        // "b" + sep. N at or below zero yields an empty body.
                        for (int i = constants[0]; !isAtLeast(i, parseInt); ++i) {
                            final StringBuffer sb1 = sb.append(bufferedReader.readLine());
                            final byte[] separator = new byte[constants[5]];
                            separator[constants[0]] = (byte) constants[0];
                            separator[constants[3]] = (byte) constants[16];
                            sb1.append(StringDecoder.pairsToString(separator));
                        }
                        // The three message parts are added in the order heading, body, closing
                        // line. Readers of messages13 depend on that triple order.
                        final String line2 = bufferedReader.readLine();
                        ServerConnectScreen.serverMessages.addElement(line);
                        ServerConnectScreen.serverMessages.addElement(sb.toString());
                        ServerConnectScreen.serverMessages.addElement(line2);
                        // The catalog line is read before the list line, but the list is applied
                        // first, outside the inner try. A catalog parse failure therefore still
                        // leaves the new list entries queued.
                        final String line3 = bufferedReader.readLine();
                        final String line4 = bufferedReader.readLine();
                        final byte[] array3 = new byte[constants[5]];
                        array3[constants[0]] = (byte) constants[0];
                        array3[constants[3]] = (byte) constants[59];
                        // Each list item is trimmed before queuing. An empty line still yields
                        // whatever Class_Console.split returns for it.
                        final String[] split = Utils.splitString(line4, StringDecoder.pairsToString(array3));
                        for (int j = constants[0]; !isAtLeast(j, split.length); ++j) {
                            Class_SyncTask.queue.addElement(split[j].trim());
                        }
                        // The selection is cleared before the catalog is replaced, so it cannot
                        // point into the old arrays.
                        Game.activeDialog = null;
                        try {
                            final byte[] array4 = new byte[constants[5]];
                            array4[constants[0]] = (byte) constants[0];
                            array4[constants[3]] = (byte) constants[59];
                            final String[] split2 = Utils.splitString(line3, StringDecoder.pairsToString(array4));
                            // All five catalog arrays are allocated with the entry count and
                            // replace the old ones only once every entry has parsed. A failure
                            // partway through leaves the old ones in place.
                            String[] newNames = new String[split2.length];
                            String[] newValues = new String[split2.length];
                            short[] newSizes = new short[split2.length];
                            byte[] newKinds = new byte[split2.length];
                            int[] newIds = new int[split2.length];
                            for (int k = constants[0]; !isAtLeast(k, split2.length); ++k) {
                                final String trim2 = split2[k].trim();
                                final byte[] array5 = new byte[constants[5]];
                                array5[constants[0]] = (byte) constants[0];
                                array5[constants[3]] = (byte) constants[75];
                                // Each entry must split into at least four fields: name, label,
                                // size, flag. Fewer fields throw ArrayIndexOutOfBoundsException,
                                // which the inner catch handles.
                                final String[] split3 = Utils.splitString(trim2, StringDecoder.pairsToString(array5));
                                newNames[k] = split3[constants[0]];
                                newValues[k] = split3[constants[3]];
                                // The size must fit a short (-32768 to 32767) and the flag must
                                // fit a byte (-128 to 127). Values outside those ranges throw
                                // NumberFormatException.
                                newSizes[k] = Short.parseShort(split3[constants[5]]);
                                newKinds[k] = Byte.parseByte(split3[constants[1]]);
                                // Each index simply records the entry's position in the server's
                                // order.
                                newIds[k] = k;
                            }
                            MainMidlet.names = newNames;
                            MainMidlet.values = newValues;
                            MainMidlet.sizes = newSizes;
                            MainMidlet.kinds = newKinds;
                            MainMidlet.ids = newIds;
                            // Save, store removal, layout and transition run in that order, and
                            // only after every entry parsed.
                            MainMidlet.saveData();
                            Storage.deleteAllStores();
                            Game.initScreens();
                            Game.loadingScreen.show();
                            // Set only after a full catalog load. A failure in the block above
                            // skips it, so the loop stays in the retry state.
                            Class_SyncTask.finished = (constants[0] != 0);
                        } catch (Exception ex3) {
                            // Catalog failure: a wait message is shown and `finished` is left
                            // unchanged, so the next pass connects again. Because `authorized` is
                            // already true, that pass sends no handshake.
                            final byte[] array6 = new byte[constants[65]];
                            array6[constants[0]] = (byte) constants[0];
                            array6[constants[3]] = (byte) constants[95];
                            array6[constants[5]] = (byte) constants[41];
                            array6[constants[1]] = (byte) constants[154];
                            array6[constants[7]] = (byte) constants[0];
                            array6[constants[8]] = (byte) constants[67];
                            array6[constants[10]] = (byte) constants[0];
                            array6[constants[11]] = (byte) constants[12];
                            array6[constants[13]] = (byte) constants[0];
                            array6[constants[14]] = (byte) constants[43];
                            array6[constants[16]] = (byte) constants[0];
                            array6[constants[17]] = (byte) constants[29];
                            array6[constants[19]] = (byte) constants[0];
                            array6[constants[20]] = (byte) constants[18];
                            array6[constants[22]] = (byte) constants[0];
                            array6[constants[23]] = (byte) constants[119];
                            array6[constants[24]] = (byte) constants[0];
                            array6[constants[25]] = (byte) constants[12];
                            array6[constants[27]] = (byte) constants[0];
                            array6[constants[28]] = (byte) constants[119];
                            array6[constants[30]] = (byte) constants[0];
                            array6[constants[31]] = (byte) constants[18];
                            array6[constants[32]] = (byte) constants[0];
                            array6[constants[33]] = (byte) constants[15];
                            array6[constants[34]] = (byte) constants[0];
                            array6[constants[35]] = (byte) constants[52];
                            array6[constants[36]] = (byte) constants[0];
                            array6[constants[37]] = (byte) constants[12];
                            array6[constants[39]] = (byte) constants[0];
                            array6[constants[40]] = (byte) constants[127];
                            array6[constants[41]] = (byte) constants[0];
                            array6[constants[42]] = (byte) constants[161];
                            array6[constants[12]] = (byte) constants[0];
                            array6[constants[44]] = (byte) constants[26];
                            array6[constants[46]] = (byte) constants[0];
                            array6[constants[47]] = (byte) constants[52];
                            array6[constants[48]] = (byte) constants[0];
                            array6[constants[49]] = (byte) constants[12];
                            array6[constants[50]] = (byte) constants[0];
                            array6[constants[51]] = (byte) constants[127];
                            array6[constants[53]] = (byte) constants[0];
                            array6[constants[54]] = (byte) constants[120];
                            array6[constants[56]] = (byte) constants[0];
                            array6[constants[57]] = (byte) constants[126];
                            array6[constants[59]] = (byte) constants[0];
                            array6[constants[60]] = (byte) constants[77];
                            array6[constants[61]] = (byte) constants[0];
                            array6[constants[62]] = (byte) constants[120];
                            array6[constants[63]] = (byte) constants[0];
                            array6[constants[64]] = (byte) constants[126];
                            Game.showDialog(StringDecoder.pairsToString(array6));
                        }
                    } else {
                        // Refused reply: the server's next line is shown as is. If that line is
                        // null, showWait receives null.
                        Game.showDialog(bufferedReader.readLine());
                    }
                } catch (Exception ex2) {
                    // Any failure in socket setup or in reading the reply is printed and replaced
                    // by the wait message. The loop then tries again.
                    ex2.printStackTrace();
                    final byte[] array7 = new byte[constants[73]];
                    array7[constants[0]] = (byte) constants[0];
                    array7[constants[3]] = (byte) constants[94];
                    array7[constants[5]] = (byte) constants[0];
                    array7[constants[1]] = (byte) constants[52];
                    array7[constants[7]] = (byte) constants[0];
                    array7[constants[8]] = (byte) constants[6];
                    array7[constants[10]] = (byte) constants[0];
                    array7[constants[11]] = (byte) constants[15];
                    array7[constants[13]] = (byte) constants[0];
                    array7[constants[14]] = (byte) constants[91];
                    array7[constants[16]] = (byte) constants[0];
                    array7[constants[17]] = (byte) constants[12];
                    array7[constants[19]] = (byte) constants[0];
                    array7[constants[20]] = (byte) constants[58];
                    array7[constants[22]] = (byte) constants[0];
                    array7[constants[23]] = (byte) constants[52];
                    array7[constants[24]] = (byte) constants[41];
                    array7[constants[25]] = (byte) constants[162];
                    array7[constants[27]] = (byte) constants[0];
                    array7[constants[28]] = (byte) constants[12];
                    array7[constants[30]] = (byte) constants[0];
                    array7[constants[31]] = (byte) constants[124];
                    array7[constants[32]] = (byte) constants[41];
                    array7[constants[33]] = (byte) constants[55];
                    array7[constants[34]] = (byte) constants[0];
                    array7[constants[35]] = (byte) constants[58];
                    array7[constants[36]] = (byte) constants[0];
                    array7[constants[37]] = (byte) constants[12];
                    array7[constants[39]] = (byte) constants[0];
                    array7[constants[40]] = (byte) constants[15];
                    array7[constants[41]] = (byte) constants[41];
                    array7[constants[42]] = (byte) constants[156];
                    array7[constants[12]] = (byte) constants[0];
                    array7[constants[44]] = (byte) constants[67];
                    array7[constants[46]] = (byte) constants[0];
                    array7[constants[47]] = (byte) constants[12];
                    array7[constants[48]] = (byte) constants[0];
                    array7[constants[49]] = (byte) constants[58];
                    array7[constants[50]] = (byte) constants[41];
                    array7[constants[51]] = (byte) constants[163];
                    array7[constants[53]] = (byte) constants[0];
                    array7[constants[54]] = (byte) constants[67];
                    array7[constants[56]] = (byte) constants[0];
                    array7[constants[57]] = (byte) constants[12];
                    array7[constants[59]] = (byte) constants[0];
                    array7[constants[60]] = (byte) constants[127];
                    array7[constants[61]] = (byte) constants[0];
                    array7[constants[62]] = (byte) constants[120];
                    array7[constants[63]] = (byte) constants[0];
                    array7[constants[64]] = (byte) constants[126];
                    array7[constants[65]] = (byte) constants[0];
                    array7[constants[66]] = (byte) constants[77];
                    array7[constants[68]] = (byte) constants[0];
                    array7[constants[69]] = (byte) constants[120];
                    array7[constants[71]] = (byte) constants[0];
                    array7[constants[72]] = (byte) constants[126];
                    Game.showDialog(StringDecoder.pairsToString(array7));
                }
            } catch (Exception ex) {
                // Catches InterruptedException from sleep and anything thrown by showTitleDialog
                // or by the handlers above. The loop always continues; the interrupt is not
                // re-raised.
                continue;
            }
        }
    }

    // comparison helpers

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean isAtMost(int left, int right) {
        return left <= right;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean isNonPositive(int value) {
        return value <= 0;
    }

    private static boolean isDifferent(int left, int right) {
        return left != right;
    }

    /**
     * Resets every static to its default and drops all tables. After this, every method here that
     * reads `constants`, `strings` or `queue` throws NullPointerException until cinitclone() runs.
     * Instance `quest` fields are not touched.
     */
    public static void clears() {
        sent = false;
        strings = null;
        value = 0;
        finished = false;
        authorized = false;
        queue = null;
        pending = false;
        // Nulled last, though the order does not matter here: nothing in this method reads the
        // table.
        constants = null;
    }
}
