/*
 * Drives one game Task from a numeric value that parseValue pulls out of server messages, and runs
 * a polling loop that loads message text and catalog data from a server. update reads the shared
 * static value once per call and then picks one of several actions: finish the task, request an
 * item, log progress, use an item, reset the map, move toward a target map, or log and pop the
 * screen. runConnectLoop opens a socket each round and may send a handshake first. It then reads a
 * status line and, when that line matches, reads a fixed sequence of lines into MessageBoard, the
 * lines list and the Catalog arrays. Every number and text literal comes from the constants table
 * built by initConstants or from strings built in cinitclone, so initConstants must run before any
 * other member reads constants. clears sets every static back to its default, and then update,
 * parseValue and toString would hit a null table until cinitclone runs again.
 */
package network;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Task driven by a value reported by the server; also holds the loop that fetches
 * the news and catalog data from the server.
 */
public final class ServerTask
extends Task {
    /**
     * Controls one extra, detailed log line in update. After that line is written, the flag is set
     * back to constants[0] != 0, the same expression cinitclone uses for its starting value, so
     * each time it is enabled it yields at most one such log.
     */
    public static boolean flagEnabled;
    /**
     * Holds the three strings cinitclone builds. parseValue compares a whole message with one of
     * them and uses the other two as start and end markers around a number.
     */
    private static String[] strings;
    /**
     * The server-reported number that update checks against constants[30] at the start of every
     * call and writes into its log messages. It is shared by all instances because it is static.
     * init resets it, parseValue overwrites it, and toString prints it.
     */
    private static int value;
    /**
     * Item looked up with Inventory.find(constants[0]). A null value means the lookup found
     * nothing, and update then takes its request-item branch. update reads the fields id, flags,
     * size and count.
     */
    private Item state;
    /**
     * runConnectLoop repeats while this is true, checking it at the top of each round. Its success
     * path assigns it from constants[0] != 0, and clears sets it to false.
     */
    public static boolean stopped;
    /**
     * Result of comparing the last status reply with the expected text. While it is false, every
     * round sends Config.handshake before it reads the reply.
     */
    public static boolean serverReady;
    /**
     * Receives trimmed entries from the list line of each successful server round. New entries are
     * appended after any entries already present. clears sets it to null, and cinitclone creates a
     * new list.
     */
    public static ElementList lines;
    /**
     * Set to true once a handshake has been sent. While it is false, each round of runConnectLoop
     * shows the exit prompt before it sleeps.
     */
    public static boolean sendPending;
    // Obfuscated integer table used for every number and string in this class.
    private static int[] constants;

    static {
        // Passes 127 to Static.regClass and only then builds the tables. The registration call
        // therefore runs while constants and strings are still null.
        Static.regClass(127);
        ServerTask.cinitclone();
    }

    /**
     * Builds all static state this class needs: the constants table, flagEnabled, the three
     * strings and an empty lines list. It is public and starts by calling initConstants, so
     * calling it again after clears rebuilds the same tables from scratch.
     */
    public static void cinitclone() {
        // Must run first, because every following statement indexes constants. Moving it later
        // would throw a NullPointerException at the first lookup.
        ServerTask.initConstants();
        ServerTask.flagEnabled = ServerTask.constants[0] != 0;
        // The array has constants[1] = 3 slots. The second and third strings go to indexes
        // constants[3] = 1 and constants[5] = 2.
        String[] decoded = new String[ServerTask.constants[1]];
        int firstIndex = ServerTask.constants[0];
        // The length and every index/value pair in this array are lookups into constants, and
        // TextCodec.pairsToString converts the finished array into a string. Because the same
        // table entries serve as positions and as byte values in many strings, editing one entry
        // in initConstants changes every string that uses it. The (byte) cast keeps only the low 8
        // bits of each int.
        byte[] firstBytes = new byte[ServerTask.constants[2]];
        firstBytes[ServerTask.constants[0]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[3]] = (byte)ServerTask.constants[4];
        firstBytes[ServerTask.constants[5]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[1]] = (byte)ServerTask.constants[6];
        firstBytes[ServerTask.constants[7]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[8]] = (byte)ServerTask.constants[9];
        firstBytes[ServerTask.constants[10]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[11]] = (byte)ServerTask.constants[12];
        firstBytes[ServerTask.constants[13]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[14]] = (byte)ServerTask.constants[15];
        firstBytes[ServerTask.constants[16]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[17]] = (byte)ServerTask.constants[18];
        firstBytes[ServerTask.constants[19]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[20]] = (byte)ServerTask.constants[21];
        firstBytes[ServerTask.constants[22]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[23]] = (byte)ServerTask.constants[12];
        firstBytes[ServerTask.constants[24]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[25]] = (byte)ServerTask.constants[26];
        firstBytes[ServerTask.constants[27]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[28]] = (byte)ServerTask.constants[29];
        firstBytes[ServerTask.constants[30]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[31]] = (byte)ServerTask.constants[15];
        firstBytes[ServerTask.constants[32]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[33]] = (byte)ServerTask.constants[12];
        firstBytes[ServerTask.constants[34]] = (byte)ServerTask.constants[3];
        firstBytes[ServerTask.constants[35]] = (byte)ServerTask.constants[25];
        firstBytes[ServerTask.constants[36]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[37]] = (byte)ServerTask.constants[38];
        firstBytes[ServerTask.constants[39]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[40]] = (byte)ServerTask.constants[12];
        firstBytes[ServerTask.constants[41]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[42]] = (byte)ServerTask.constants[43];
        firstBytes[ServerTask.constants[12]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[44]] = (byte)ServerTask.constants[45];
        firstBytes[ServerTask.constants[46]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[47]] = (byte)ServerTask.constants[9];
        firstBytes[ServerTask.constants[48]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[49]] = (byte)ServerTask.constants[12];
        firstBytes[ServerTask.constants[50]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[51]] = (byte)ServerTask.constants[52];
        firstBytes[ServerTask.constants[53]] = (byte)ServerTask.constants[41];
        firstBytes[ServerTask.constants[54]] = (byte)ServerTask.constants[55];
        firstBytes[ServerTask.constants[56]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[57]] = (byte)ServerTask.constants[58];
        firstBytes[ServerTask.constants[59]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[60]] = (byte)ServerTask.constants[12];
        firstBytes[ServerTask.constants[61]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[62]] = (byte)ServerTask.constants[15];
        firstBytes[ServerTask.constants[63]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[64]] = (byte)ServerTask.constants[52];
        firstBytes[ServerTask.constants[65]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[66]] = (byte)ServerTask.constants[67];
        firstBytes[ServerTask.constants[68]] = (byte)ServerTask.constants[41];
        firstBytes[ServerTask.constants[69]] = (byte)ServerTask.constants[70];
        firstBytes[ServerTask.constants[71]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[72]] = (byte)ServerTask.constants[9];
        firstBytes[ServerTask.constants[73]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[74]] = (byte)ServerTask.constants[12];
        firstBytes[ServerTask.constants[75]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[76]] = (byte)ServerTask.constants[77];
        firstBytes[ServerTask.constants[78]] = (byte)ServerTask.constants[41];
        firstBytes[ServerTask.constants[79]] = (byte)ServerTask.constants[80];
        firstBytes[ServerTask.constants[81]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[82]] = (byte)ServerTask.constants[12];
        firstBytes[ServerTask.constants[83]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[84]] = (byte)ServerTask.constants[58];
        firstBytes[ServerTask.constants[85]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[86]] = (byte)ServerTask.constants[18];
        firstBytes[ServerTask.constants[87]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[88]] = (byte)ServerTask.constants[12];
        firstBytes[ServerTask.constants[89]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[90]] = (byte)ServerTask.constants[91];
        firstBytes[ServerTask.constants[4]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[92]] = (byte)ServerTask.constants[67];
        firstBytes[ServerTask.constants[93]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[94]] = (byte)ServerTask.constants[18];
        firstBytes[ServerTask.constants[95]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[96]] = (byte)ServerTask.constants[29];
        firstBytes[ServerTask.constants[97]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[98]] = (byte)ServerTask.constants[61];
        firstBytes[ServerTask.constants[99]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[100]] = (byte)ServerTask.constants[12];
        firstBytes[ServerTask.constants[101]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[102]] = (byte)ServerTask.constants[4];
        firstBytes[ServerTask.constants[103]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[104]] = (byte)ServerTask.constants[38];
        firstBytes[ServerTask.constants[105]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[106]] = (byte)ServerTask.constants[21];
        firstBytes[ServerTask.constants[107]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[108]] = (byte)ServerTask.constants[12];
        firstBytes[ServerTask.constants[109]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[110]] = (byte)ServerTask.constants[111];
        firstBytes[ServerTask.constants[112]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[113]] = (byte)ServerTask.constants[114];
        firstBytes[ServerTask.constants[115]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[116]] = (byte)ServerTask.constants[18];
        firstBytes[ServerTask.constants[117]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[18]] = (byte)ServerTask.constants[21];
        firstBytes[ServerTask.constants[118]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[26]] = (byte)ServerTask.constants[12];
        firstBytes[ServerTask.constants[119]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[120]] = (byte)ServerTask.constants[43];
        firstBytes[ServerTask.constants[121]] = (byte)ServerTask.constants[41];
        firstBytes[ServerTask.constants[91]] = (byte)ServerTask.constants[122];
        firstBytes[ServerTask.constants[52]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[67]] = (byte)ServerTask.constants[67];
        firstBytes[ServerTask.constants[123]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[124]] = (byte)ServerTask.constants[12];
        firstBytes[ServerTask.constants[43]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[9]] = (byte)ServerTask.constants[77];
        firstBytes[ServerTask.constants[15]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[29]] = (byte)ServerTask.constants[45];
        firstBytes[ServerTask.constants[125]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[111]] = (byte)ServerTask.constants[29];
        firstBytes[ServerTask.constants[126]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[127]] = (byte)ServerTask.constants[12];
        firstBytes[ServerTask.constants[58]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[114]] = (byte)ServerTask.constants[15];
        firstBytes[ServerTask.constants[77]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[128]] = (byte)ServerTask.constants[91];
        firstBytes[ServerTask.constants[129]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[21]] = (byte)ServerTask.constants[45];
        firstBytes[ServerTask.constants[130]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[131]] = (byte)ServerTask.constants[21];
        firstBytes[ServerTask.constants[132]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[133]] = (byte)ServerTask.constants[12];
        firstBytes[ServerTask.constants[134]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[135]] = (byte)ServerTask.constants[52];
        firstBytes[ServerTask.constants[136]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[137]] = (byte)ServerTask.constants[6];
        firstBytes[ServerTask.constants[138]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[139]] = (byte)ServerTask.constants[9];
        firstBytes[ServerTask.constants[140]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[141]] = (byte)ServerTask.constants[12];
        firstBytes[ServerTask.constants[142]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[143]] = (byte)ServerTask.constants[127];
        firstBytes[ServerTask.constants[144]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[145]] = (byte)ServerTask.constants[18];
        firstBytes[ServerTask.constants[146]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[147]] = (byte)ServerTask.constants[114];
        firstBytes[ServerTask.constants[148]] = (byte)ServerTask.constants[0];
        firstBytes[ServerTask.constants[149]] = (byte)ServerTask.constants[61];
        // This first string is the one parseValue compares with the whole message. An exact match
        // there sets value to a fixed constant and cancels the current game action.
        decoded[firstIndex] = TextCodec.pairsToString(firstBytes);
        // The second string is built the same way, into an array of constants[75] bytes.
        // parseValue uses it as the marker that comes right before the number.
        int secondIndex = ServerTask.constants[3];
        byte[] secondBytes = new byte[ServerTask.constants[75]];
        secondBytes[ServerTask.constants[0]] = (byte)ServerTask.constants[3];
        secondBytes[ServerTask.constants[3]] = (byte)ServerTask.constants[24];
        secondBytes[ServerTask.constants[5]] = (byte)ServerTask.constants[0];
        secondBytes[ServerTask.constants[1]] = (byte)ServerTask.constants[150];
        secondBytes[ServerTask.constants[7]] = (byte)ServerTask.constants[0];
        secondBytes[ServerTask.constants[8]] = (byte)ServerTask.constants[21];
        secondBytes[ServerTask.constants[10]] = (byte)ServerTask.constants[0];
        secondBytes[ServerTask.constants[11]] = (byte)ServerTask.constants[12];
        secondBytes[ServerTask.constants[13]] = (byte)ServerTask.constants[0];
        secondBytes[ServerTask.constants[14]] = (byte)ServerTask.constants[43];
        secondBytes[ServerTask.constants[16]] = (byte)ServerTask.constants[0];
        secondBytes[ServerTask.constants[17]] = (byte)ServerTask.constants[45];
        secondBytes[ServerTask.constants[19]] = (byte)ServerTask.constants[0];
        secondBytes[ServerTask.constants[20]] = (byte)ServerTask.constants[12];
        secondBytes[ServerTask.constants[22]] = (byte)ServerTask.constants[0];
        secondBytes[ServerTask.constants[23]] = (byte)ServerTask.constants[43];
        secondBytes[ServerTask.constants[24]] = (byte)ServerTask.constants[41];
        secondBytes[ServerTask.constants[25]] = (byte)ServerTask.constants[151];
        secondBytes[ServerTask.constants[27]] = (byte)ServerTask.constants[0];
        secondBytes[ServerTask.constants[28]] = (byte)ServerTask.constants[15];
        secondBytes[ServerTask.constants[30]] = (byte)ServerTask.constants[0];
        secondBytes[ServerTask.constants[31]] = (byte)ServerTask.constants[12];
        secondBytes[ServerTask.constants[32]] = (byte)ServerTask.constants[0];
        secondBytes[ServerTask.constants[33]] = (byte)ServerTask.constants[15];
        secondBytes[ServerTask.constants[34]] = (byte)ServerTask.constants[0];
        secondBytes[ServerTask.constants[35]] = (byte)ServerTask.constants[52];
        secondBytes[ServerTask.constants[36]] = (byte)ServerTask.constants[41];
        secondBytes[ServerTask.constants[37]] = (byte)ServerTask.constants[152];
        secondBytes[ServerTask.constants[39]] = (byte)ServerTask.constants[0];
        secondBytes[ServerTask.constants[40]] = (byte)ServerTask.constants[15];
        secondBytes[ServerTask.constants[41]] = (byte)ServerTask.constants[0];
        secondBytes[ServerTask.constants[42]] = (byte)ServerTask.constants[12];
        secondBytes[ServerTask.constants[12]] = (byte)ServerTask.constants[0];
        secondBytes[ServerTask.constants[44]] = (byte)ServerTask.constants[15];
        secondBytes[ServerTask.constants[46]] = (byte)ServerTask.constants[0];
        secondBytes[ServerTask.constants[47]] = (byte)ServerTask.constants[52];
        secondBytes[ServerTask.constants[48]] = (byte)ServerTask.constants[0];
        secondBytes[ServerTask.constants[49]] = (byte)ServerTask.constants[67];
        secondBytes[ServerTask.constants[50]] = (byte)ServerTask.constants[41];
        secondBytes[ServerTask.constants[51]] = (byte)ServerTask.constants[70];
        secondBytes[ServerTask.constants[53]] = (byte)ServerTask.constants[0];
        secondBytes[ServerTask.constants[54]] = (byte)ServerTask.constants[9];
        secondBytes[ServerTask.constants[56]] = (byte)ServerTask.constants[0];
        secondBytes[ServerTask.constants[57]] = (byte)ServerTask.constants[12];
        secondBytes[ServerTask.constants[59]] = (byte)ServerTask.constants[0];
        secondBytes[ServerTask.constants[60]] = (byte)ServerTask.constants[77];
        secondBytes[ServerTask.constants[61]] = (byte)ServerTask.constants[41];
        secondBytes[ServerTask.constants[62]] = (byte)ServerTask.constants[80];
        secondBytes[ServerTask.constants[63]] = (byte)ServerTask.constants[0];
        secondBytes[ServerTask.constants[64]] = (byte)ServerTask.constants[12];
        secondBytes[ServerTask.constants[65]] = (byte)ServerTask.constants[0];
        secondBytes[ServerTask.constants[66]] = (byte)ServerTask.constants[58];
        secondBytes[ServerTask.constants[68]] = (byte)ServerTask.constants[0];
        secondBytes[ServerTask.constants[69]] = (byte)ServerTask.constants[52];
        secondBytes[ServerTask.constants[71]] = (byte)ServerTask.constants[41];
        secondBytes[ServerTask.constants[72]] = (byte)ServerTask.constants[153];
        secondBytes[ServerTask.constants[73]] = (byte)ServerTask.constants[0];
        secondBytes[ServerTask.constants[74]] = (byte)ServerTask.constants[12];
        // Stored at index 1. parseValue searches for this string and starts reading the number
        // just after its last character.
        decoded[secondIndex] = TextCodec.pairsToString(secondBytes);
        // The third string, built into an array of constants[132] bytes. parseValue uses it as the
        // marker where the number ends.
        int thirdIndex = ServerTask.constants[5];
        byte[] thirdBytes = new byte[ServerTask.constants[132]];
        thirdBytes[ServerTask.constants[0]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[3]] = (byte)ServerTask.constants[12];
        thirdBytes[ServerTask.constants[5]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[1]] = (byte)ServerTask.constants[58];
        thirdBytes[ServerTask.constants[7]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[8]] = (byte)ServerTask.constants[126];
        thirdBytes[ServerTask.constants[10]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[11]] = (byte)ServerTask.constants[29];
        thirdBytes[ServerTask.constants[13]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[14]] = (byte)ServerTask.constants[15];
        thirdBytes[ServerTask.constants[16]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[17]] = (byte)ServerTask.constants[91];
        thirdBytes[ServerTask.constants[19]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[20]] = (byte)ServerTask.constants[12];
        thirdBytes[ServerTask.constants[22]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[23]] = (byte)ServerTask.constants[15];
        thirdBytes[ServerTask.constants[24]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[25]] = (byte)ServerTask.constants[91];
        thirdBytes[ServerTask.constants[27]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[28]] = (byte)ServerTask.constants[45];
        thirdBytes[ServerTask.constants[30]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[31]] = (byte)ServerTask.constants[21];
        thirdBytes[ServerTask.constants[32]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[33]] = (byte)ServerTask.constants[12];
        thirdBytes[ServerTask.constants[34]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[35]] = (byte)ServerTask.constants[52];
        thirdBytes[ServerTask.constants[36]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[37]] = (byte)ServerTask.constants[6];
        thirdBytes[ServerTask.constants[39]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[40]] = (byte)ServerTask.constants[9];
        thirdBytes[ServerTask.constants[41]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[42]] = (byte)ServerTask.constants[12];
        thirdBytes[ServerTask.constants[12]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[44]] = (byte)ServerTask.constants[15];
        thirdBytes[ServerTask.constants[46]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[47]] = (byte)ServerTask.constants[18];
        thirdBytes[ServerTask.constants[48]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[49]] = (byte)ServerTask.constants[21];
        thirdBytes[ServerTask.constants[50]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[51]] = (byte)ServerTask.constants[61];
        thirdBytes[ServerTask.constants[53]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[54]] = (byte)ServerTask.constants[12];
        thirdBytes[ServerTask.constants[56]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[57]] = (byte)ServerTask.constants[96];
        thirdBytes[ServerTask.constants[59]] = (byte)ServerTask.constants[41];
        thirdBytes[ServerTask.constants[60]] = (byte)ServerTask.constants[154];
        thirdBytes[ServerTask.constants[61]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[62]] = (byte)ServerTask.constants[67];
        thirdBytes[ServerTask.constants[63]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[64]] = (byte)ServerTask.constants[12];
        thirdBytes[ServerTask.constants[65]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[66]] = (byte)ServerTask.constants[15];
        thirdBytes[ServerTask.constants[68]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[69]] = (byte)ServerTask.constants[91];
        thirdBytes[ServerTask.constants[71]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[72]] = (byte)ServerTask.constants[45];
        thirdBytes[ServerTask.constants[73]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[74]] = (byte)ServerTask.constants[21];
        thirdBytes[ServerTask.constants[75]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[76]] = (byte)ServerTask.constants[12];
        thirdBytes[ServerTask.constants[78]] = (byte)ServerTask.constants[3];
        thirdBytes[ServerTask.constants[79]] = (byte)ServerTask.constants[25];
        thirdBytes[ServerTask.constants[81]] = (byte)ServerTask.constants[3];
        thirdBytes[ServerTask.constants[82]] = (byte)ServerTask.constants[155];
        thirdBytes[ServerTask.constants[83]] = (byte)ServerTask.constants[41];
        thirdBytes[ServerTask.constants[84]] = (byte)ServerTask.constants[38];
        thirdBytes[ServerTask.constants[85]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[86]] = (byte)ServerTask.constants[26];
        thirdBytes[ServerTask.constants[87]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[88]] = (byte)ServerTask.constants[12];
        thirdBytes[ServerTask.constants[89]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[90]] = (byte)ServerTask.constants[15];
        thirdBytes[ServerTask.constants[4]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[92]] = (byte)ServerTask.constants[52];
        thirdBytes[ServerTask.constants[93]] = (byte)ServerTask.constants[41];
        thirdBytes[ServerTask.constants[94]] = (byte)ServerTask.constants[152];
        thirdBytes[ServerTask.constants[95]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[96]] = (byte)ServerTask.constants[15];
        thirdBytes[ServerTask.constants[97]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[98]] = (byte)ServerTask.constants[12];
        thirdBytes[ServerTask.constants[99]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[100]] = (byte)ServerTask.constants[58];
        thirdBytes[ServerTask.constants[101]] = (byte)ServerTask.constants[41];
        thirdBytes[ServerTask.constants[102]] = (byte)ServerTask.constants[156];
        thirdBytes[ServerTask.constants[103]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[104]] = (byte)ServerTask.constants[67];
        thirdBytes[ServerTask.constants[105]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[106]] = (byte)ServerTask.constants[12];
        thirdBytes[ServerTask.constants[107]] = (byte)ServerTask.constants[3];
        thirdBytes[ServerTask.constants[108]] = (byte)ServerTask.constants[25];
        thirdBytes[ServerTask.constants[109]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[110]] = (byte)ServerTask.constants[18];
        thirdBytes[ServerTask.constants[112]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[113]] = (byte)ServerTask.constants[12];
        thirdBytes[ServerTask.constants[115]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[116]] = (byte)ServerTask.constants[65];
        thirdBytes[ServerTask.constants[117]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[18]] = (byte)ServerTask.constants[63];
        thirdBytes[ServerTask.constants[118]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[26]] = (byte)ServerTask.constants[12];
        thirdBytes[ServerTask.constants[119]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[120]] = (byte)ServerTask.constants[43];
        thirdBytes[ServerTask.constants[121]] = (byte)ServerTask.constants[41];
        thirdBytes[ServerTask.constants[91]] = (byte)ServerTask.constants[151];
        thirdBytes[ServerTask.constants[52]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[67]] = (byte)ServerTask.constants[15];
        thirdBytes[ServerTask.constants[123]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[124]] = (byte)ServerTask.constants[12];
        thirdBytes[ServerTask.constants[43]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[9]] = (byte)ServerTask.constants[26];
        thirdBytes[ServerTask.constants[15]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[29]] = (byte)ServerTask.constants[29];
        thirdBytes[ServerTask.constants[125]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[111]] = (byte)ServerTask.constants[15];
        thirdBytes[ServerTask.constants[126]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[127]] = (byte)ServerTask.constants[12];
        thirdBytes[ServerTask.constants[58]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[114]] = (byte)ServerTask.constants[15];
        thirdBytes[ServerTask.constants[77]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[128]] = (byte)ServerTask.constants[52];
        thirdBytes[ServerTask.constants[129]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[21]] = (byte)ServerTask.constants[153];
        thirdBytes[ServerTask.constants[130]] = (byte)ServerTask.constants[0];
        thirdBytes[ServerTask.constants[131]] = (byte)ServerTask.constants[61];
        // Stored at index 2. parseValue searches for it from the start of the message, not from
        // the number's start.
        decoded[thirdIndex] = TextCodec.pairsToString(thirdBytes);
        // The field is assigned only after all three strings exist, so parseValue never sees a
        // partly filled array from this method.
        ServerTask.strings = decoded;
        // Creates a new, empty list, replacing any list from an earlier run and the null that
        // clears leaves behind.
        ServerTask.lines = new ElementList();
    }

    /**
     * Updates the shared value from a server message. If the whole message equals
     * strings[constants[0]], value becomes constants[31] and GameActions.cancel() runs. Otherwise,
     * if the start marker strings[1] occurs, the text between that marker and the end marker
     * strings[2] is trimmed and parsed as an int. Messages containing neither string leave value
     * unchanged. message must not be null, because equals is called on it.
     */
    public static void parseValue(String message) {
        if (ServerTask.isNonZero(message.equals(ServerTask.strings[ServerTask.constants[0]]) ? 1 : 0)) {
            ServerTask.value = ServerTask.constants[31];
            // value is set before cancel runs, so the next update call already compares the new
            // number with its threshold.
            GameActions.cancel();
        } else {
            // indexOf returns -1 when the marker is absent. The isNotNegative check then skips
            // parsing, and value keeps its old number.
            int start = message.indexOf(ServerTask.strings[ServerTask.constants[3]]);
            if (ServerTask.isNotNegative(start)) {
                // Example: if the start marker has length 3 and is found at index 5, the number is
                // read from index 8 up to the first index of the end marker. The end index is
                // searched from the start of the whole message, so the end marker must occur after
                // the start marker. If it does not, substring throws
                // StringIndexOutOfBoundsException, which this method does not catch.
                String number = message.substring(start + ServerTask.strings[ServerTask.constants[3]].length(), message.indexOf(ServerTask.strings[ServerTask.constants[5]])).trim();
                try {
                    // A blank or non-numeric substring throws NumberFormatException, and the catch
                    // leaves value unchanged. Surrounding spaces never cause a failure, because
                    // trim removes them first.
                    ServerTask.value = Integer.parseInt(number);
                }
                catch (NumberFormatException numberFormatException) {
                    // a malformed number leaves the value unchanged
                }
            }
        }
    }

    /**
     * Prepares the task for a new run. It resets the shared value to constants[0], looks up the
     * item, calls the base start, and then chooses the map that update will travel to. Because
     * value is static, calling init on one instance also resets the value seen by every other
     * ServerTask.
     */
    public final void init() {
        ServerTask.value = ServerTask.constants[0];
        // Same lookup as resetState and as the refresh after requestItem in update, so all three
        // see the item the same way.
        this.state = Inventory.find(ServerTask.constants[0]);
        super.start();
        // Keeps the current map as the target when GameMap supports it. Otherwise the target falls
        // back to constants[3] = 1. update checks the target again before moving, so an
        // unsupported target is replaced there as well.
        if (ServerTask.isNonZero(GameMap.isSupported(GameMap.currentId) ? 1 : 0)) {
            this.targetMap = GameMap.currentId;
        } else {
            this.targetMap = ServerTask.constants[3];
        }
    }

    /**
     * Refreshes only the item lookup. value and targetMap keep whatever they held, so a reset does
     * not undo progress reported by the server.
     */
    @Override
    public final void resetState() {
        this.state = Inventory.find(ServerTask.constants[0]);
    }

    /**
     * Runs one step of the task, choosing exactly one action from the current value, map and item.
     * While value is at most constants[30], it tries process first, then branches on whether the
     * current map is supported, and then on the item's id and flags. When value is above
     * constants[30], it logs and pops the screen. Most branches change some state, either the item
     * field, the map or the game, so the next call can take a different branch.
     */
    @Override
    public final void update() {
        // The only check on the server value. Every action except the final log and popScreen
        // requires value to be at or below constants[30].
        if (ServerTask.isAtMost(ServerTask.value, ServerTask.constants[30])) {
            // process is given whatever Inventory.findAny returns. When process returns true, the
            // task finishes with the same boolean expression used for flagEnabled's starting
            // value, and nothing else runs this step.
            if (ServerTask.isNonZero(this.process(Inventory.findAny()) ? 1 : 0)) {
                Task.finish(ServerTask.constants[0] != 0);
            } else if (ServerTask.isNonZero(GameMap.isSupported(GameMap.currentId) ? 1 : 0)) {
                // No item was found, so the step logs, records a statistic, requests an item and
                // looks it up again.
                if (ServerTask.isNull(this.state)) {
                    byte[] prefixBytes = new byte[ServerTask.constants[24]];
                    prefixBytes[ServerTask.constants[0]] = (byte)ServerTask.constants[0];
                    prefixBytes[ServerTask.constants[3]] = (byte)ServerTask.constants[97];
                    prefixBytes[ServerTask.constants[5]] = (byte)ServerTask.constants[0];
                    prefixBytes[ServerTask.constants[1]] = (byte)ServerTask.constants[52];
                    prefixBytes[ServerTask.constants[7]] = (byte)ServerTask.constants[41];
                    prefixBytes[ServerTask.constants[8]] = (byte)ServerTask.constants[152];
                    prefixBytes[ServerTask.constants[10]] = (byte)ServerTask.constants[0];
                    prefixBytes[ServerTask.constants[11]] = (byte)ServerTask.constants[15];
                    prefixBytes[ServerTask.constants[13]] = (byte)ServerTask.constants[0];
                    prefixBytes[ServerTask.constants[14]] = (byte)ServerTask.constants[12];
                    prefixBytes[ServerTask.constants[16]] = (byte)ServerTask.constants[0];
                    prefixBytes[ServerTask.constants[17]] = (byte)ServerTask.constants[97];
                    prefixBytes[ServerTask.constants[19]] = (byte)ServerTask.constants[0];
                    prefixBytes[ServerTask.constants[20]] = (byte)ServerTask.constants[105];
                    prefixBytes[ServerTask.constants[22]] = (byte)ServerTask.constants[0];
                    prefixBytes[ServerTask.constants[23]] = (byte)ServerTask.constants[12];
                    // This message adds constants[3] = 1 to value, while the other messages print
                    // value unchanged. Example: value 4 is logged here as 5.
                    StringBuilder builder = new StringBuilder(TextCodec.pairsToString(prefixBytes)).append(ServerTask.value + ServerTask.constants[3]);
                    byte[] suffixBytes = new byte[ServerTask.constants[10]];
                    suffixBytes[ServerTask.constants[0]] = (byte)ServerTask.constants[0];
                    suffixBytes[ServerTask.constants[3]] = (byte)ServerTask.constants[62];
                    suffixBytes[ServerTask.constants[5]] = (byte)ServerTask.constants[0];
                    suffixBytes[ServerTask.constants[1]] = (byte)ServerTask.constants[65];
                    suffixBytes[ServerTask.constants[7]] = (byte)ServerTask.constants[0];
                    suffixBytes[ServerTask.constants[8]] = (byte)ServerTask.constants[63];
                    Util.logMessage(String.valueOf(builder.append(TextCodec.pairsToString(suffixBytes))));
                    // All three supported-map branches call record with the same first two
                    // arguments. Only the third argument differs: constants[0] here, constants[5]
                    // = 2 after logging the value, and constants[1] = 3 before a map reset.
                    Statistics.record(ServerTask.constants[35], ServerTask.constants[3], ServerTask.constants[0]);
                    // The item is looked up again right after the request. If the lookup is still
                    // null, the next step takes this branch again and repeats the request.
                    GameActions.requestItem();
                    this.state = Inventory.find(ServerTask.constants[0]);
                } else if (ServerTask.isAtLeast(this.state.id, this.state.flags)) {
                    // If countOccupied reports zero or less, the step only logs and keeps the
                    // item. The next step then reaches this same check again.
                    if (ServerTask.isNotPositive(Util.countOccupied())) {
                        byte[] messageBytes = new byte[ServerTask.constants[39]];
                        messageBytes[ServerTask.constants[0]] = (byte)ServerTask.constants[0];
                        messageBytes[ServerTask.constants[3]] = (byte)ServerTask.constants[4];
                        messageBytes[ServerTask.constants[5]] = (byte)ServerTask.constants[0];
                        messageBytes[ServerTask.constants[1]] = (byte)ServerTask.constants[45];
                        messageBytes[ServerTask.constants[7]] = (byte)ServerTask.constants[0];
                        messageBytes[ServerTask.constants[8]] = (byte)ServerTask.constants[15];
                        messageBytes[ServerTask.constants[10]] = (byte)ServerTask.constants[0];
                        messageBytes[ServerTask.constants[11]] = (byte)ServerTask.constants[52];
                        messageBytes[ServerTask.constants[13]] = (byte)ServerTask.constants[0];
                        messageBytes[ServerTask.constants[14]] = (byte)ServerTask.constants[12];
                        messageBytes[ServerTask.constants[16]] = (byte)ServerTask.constants[0];
                        messageBytes[ServerTask.constants[17]] = (byte)ServerTask.constants[58];
                        messageBytes[ServerTask.constants[19]] = (byte)ServerTask.constants[0];
                        messageBytes[ServerTask.constants[20]] = (byte)ServerTask.constants[126];
                        messageBytes[ServerTask.constants[22]] = (byte)ServerTask.constants[0];
                        messageBytes[ServerTask.constants[23]] = (byte)ServerTask.constants[18];
                        messageBytes[ServerTask.constants[24]] = (byte)ServerTask.constants[0];
                        messageBytes[ServerTask.constants[25]] = (byte)ServerTask.constants[15];
                        messageBytes[ServerTask.constants[27]] = (byte)ServerTask.constants[0];
                        messageBytes[ServerTask.constants[28]] = (byte)ServerTask.constants[91];
                        messageBytes[ServerTask.constants[30]] = (byte)ServerTask.constants[0];
                        messageBytes[ServerTask.constants[31]] = (byte)ServerTask.constants[12];
                        messageBytes[ServerTask.constants[32]] = (byte)ServerTask.constants[3];
                        messageBytes[ServerTask.constants[33]] = (byte)ServerTask.constants[25];
                        messageBytes[ServerTask.constants[34]] = (byte)ServerTask.constants[41];
                        messageBytes[ServerTask.constants[35]] = (byte)ServerTask.constants[151];
                        messageBytes[ServerTask.constants[36]] = (byte)ServerTask.constants[0];
                        messageBytes[ServerTask.constants[37]] = (byte)ServerTask.constants[21];
                        Util.logMessage(TextCodec.pairsToString(messageBytes));
                    } else {
                        // With a positive count, the step logs the value, records the statistic
                        // with 2 as the last argument, and drops the item.
                        byte[] prefixBytes = new byte[ServerTask.constants[39]];
                        prefixBytes[ServerTask.constants[0]] = (byte)ServerTask.constants[0];
                        prefixBytes[ServerTask.constants[3]] = (byte)ServerTask.constants[4];
                        prefixBytes[ServerTask.constants[5]] = (byte)ServerTask.constants[0];
                        prefixBytes[ServerTask.constants[1]] = (byte)ServerTask.constants[29];
                        prefixBytes[ServerTask.constants[7]] = (byte)ServerTask.constants[0];
                        prefixBytes[ServerTask.constants[8]] = (byte)ServerTask.constants[45];
                        prefixBytes[ServerTask.constants[10]] = (byte)ServerTask.constants[0];
                        prefixBytes[ServerTask.constants[11]] = (byte)ServerTask.constants[15];
                        prefixBytes[ServerTask.constants[13]] = (byte)ServerTask.constants[0];
                        prefixBytes[ServerTask.constants[14]] = (byte)ServerTask.constants[12];
                        prefixBytes[ServerTask.constants[16]] = (byte)ServerTask.constants[0];
                        prefixBytes[ServerTask.constants[17]] = (byte)ServerTask.constants[58];
                        prefixBytes[ServerTask.constants[19]] = (byte)ServerTask.constants[0];
                        prefixBytes[ServerTask.constants[20]] = (byte)ServerTask.constants[52];
                        prefixBytes[ServerTask.constants[22]] = (byte)ServerTask.constants[0];
                        prefixBytes[ServerTask.constants[23]] = (byte)ServerTask.constants[45];
                        prefixBytes[ServerTask.constants[24]] = (byte)ServerTask.constants[0];
                        prefixBytes[ServerTask.constants[25]] = (byte)ServerTask.constants[15];
                        prefixBytes[ServerTask.constants[27]] = (byte)ServerTask.constants[0];
                        prefixBytes[ServerTask.constants[28]] = (byte)ServerTask.constants[52];
                        prefixBytes[ServerTask.constants[30]] = (byte)ServerTask.constants[0];
                        prefixBytes[ServerTask.constants[31]] = (byte)ServerTask.constants[12];
                        prefixBytes[ServerTask.constants[32]] = (byte)ServerTask.constants[0];
                        prefixBytes[ServerTask.constants[33]] = (byte)ServerTask.constants[97];
                        prefixBytes[ServerTask.constants[34]] = (byte)ServerTask.constants[0];
                        prefixBytes[ServerTask.constants[35]] = (byte)ServerTask.constants[105];
                        prefixBytes[ServerTask.constants[36]] = (byte)ServerTask.constants[0];
                        prefixBytes[ServerTask.constants[37]] = (byte)ServerTask.constants[12];
                        StringBuilder builder = new StringBuilder(TextCodec.pairsToString(prefixBytes)).append(ServerTask.value);
                        byte[] suffixBytes = new byte[ServerTask.constants[10]];
                        suffixBytes[ServerTask.constants[0]] = (byte)ServerTask.constants[0];
                        suffixBytes[ServerTask.constants[3]] = (byte)ServerTask.constants[62];
                        suffixBytes[ServerTask.constants[5]] = (byte)ServerTask.constants[0];
                        suffixBytes[ServerTask.constants[1]] = (byte)ServerTask.constants[65];
                        suffixBytes[ServerTask.constants[7]] = (byte)ServerTask.constants[0];
                        suffixBytes[ServerTask.constants[8]] = (byte)ServerTask.constants[63];
                        Util.logMessage(String.valueOf(builder.append(TextCodec.pairsToString(suffixBytes))));
                        // The statistic is recorded with a last argument of constants[5] = 2,
                        // marking this path apart from the other two.
                        Statistics.record(ServerTask.constants[35], ServerTask.constants[3], ServerTask.constants[5]);
                        // Clearing the item sends the next step into the null branch, which
                        // requests a new item.
                        this.state = null;
                    }
                } else {
                    // Here the item's id is below its flags. The step logs, records with 3 as the
                    // last argument, resets the map and hands the screen to process.
                    byte[] prefixBytes = new byte[ServerTask.constants[30]];
                    prefixBytes[ServerTask.constants[0]] = (byte)ServerTask.constants[3];
                    prefixBytes[ServerTask.constants[3]] = (byte)ServerTask.constants[24];
                    prefixBytes[ServerTask.constants[5]] = (byte)ServerTask.constants[0];
                    prefixBytes[ServerTask.constants[1]] = (byte)ServerTask.constants[67];
                    prefixBytes[ServerTask.constants[7]] = (byte)ServerTask.constants[0];
                    prefixBytes[ServerTask.constants[8]] = (byte)ServerTask.constants[12];
                    prefixBytes[ServerTask.constants[10]] = (byte)ServerTask.constants[0];
                    prefixBytes[ServerTask.constants[11]] = (byte)ServerTask.constants[43];
                    prefixBytes[ServerTask.constants[13]] = (byte)ServerTask.constants[0];
                    prefixBytes[ServerTask.constants[14]] = (byte)ServerTask.constants[45];
                    prefixBytes[ServerTask.constants[16]] = (byte)ServerTask.constants[0];
                    prefixBytes[ServerTask.constants[17]] = (byte)ServerTask.constants[9];
                    prefixBytes[ServerTask.constants[19]] = (byte)ServerTask.constants[0];
                    prefixBytes[ServerTask.constants[20]] = (byte)ServerTask.constants[12];
                    prefixBytes[ServerTask.constants[22]] = (byte)ServerTask.constants[0];
                    prefixBytes[ServerTask.constants[23]] = (byte)ServerTask.constants[97];
                    prefixBytes[ServerTask.constants[24]] = (byte)ServerTask.constants[0];
                    prefixBytes[ServerTask.constants[25]] = (byte)ServerTask.constants[105];
                    prefixBytes[ServerTask.constants[27]] = (byte)ServerTask.constants[0];
                    prefixBytes[ServerTask.constants[28]] = (byte)ServerTask.constants[12];
                    StringBuilder builder = new StringBuilder(TextCodec.pairsToString(prefixBytes)).append(ServerTask.value);
                    byte[] suffixBytes = new byte[ServerTask.constants[10]];
                    suffixBytes[ServerTask.constants[0]] = (byte)ServerTask.constants[0];
                    suffixBytes[ServerTask.constants[3]] = (byte)ServerTask.constants[62];
                    suffixBytes[ServerTask.constants[5]] = (byte)ServerTask.constants[0];
                    suffixBytes[ServerTask.constants[1]] = (byte)ServerTask.constants[65];
                    suffixBytes[ServerTask.constants[7]] = (byte)ServerTask.constants[0];
                    suffixBytes[ServerTask.constants[8]] = (byte)ServerTask.constants[63];
                    Util.logMessage(String.valueOf(builder.append(TextCodec.pairsToString(suffixBytes))));
                    Statistics.record(ServerTask.constants[35], ServerTask.constants[3], ServerTask.constants[1]);
                    // The map is reset before process runs, so process sees the state after the
                    // reset.
                    GameMap.reset();
                    this.process(screen);
                }
            } else if (ServerTask.isNotNull(this.state) && ServerTask.isEqual(GameMap.currentId, this.state.size)) {
                // The same id-versus-flags test as on a supported map, but here reaching the limit
                // completes the task instead of logging.
                if (ServerTask.isAtLeast(this.state.id, this.state.flags)) {
                    Task.complete();
                } else {
                    // Uses the item identified by state.count. The other arguments are
                    // constants[3] = 1 and the same boolean expression used for flagEnabled's
                    // starting value.
                    this.useItem(this.state.count, ServerTask.constants[3], ServerTask.constants[0] != 0);
                    // When the flag is set, one detailed line is logged with value, the item's id
                    // and flags, and the state of ItemTypes.items[state.count]. state.count must
                    // be a valid index into that array, or the lookup throws.
                    if (ServerTask.isNonZero(ServerTask.flagEnabled ? 1 : 0)) {
                        byte[] prefixBytes = new byte[ServerTask.constants[27]];
                        prefixBytes[ServerTask.constants[0]] = (byte)ServerTask.constants[0];
                        prefixBytes[ServerTask.constants[3]] = (byte)ServerTask.constants[97];
                        prefixBytes[ServerTask.constants[5]] = (byte)ServerTask.constants[0];
                        prefixBytes[ServerTask.constants[1]] = (byte)ServerTask.constants[52];
                        prefixBytes[ServerTask.constants[7]] = (byte)ServerTask.constants[0];
                        prefixBytes[ServerTask.constants[8]] = (byte)ServerTask.constants[67];
                        prefixBytes[ServerTask.constants[10]] = (byte)ServerTask.constants[41];
                        prefixBytes[ServerTask.constants[11]] = (byte)ServerTask.constants[70];
                        prefixBytes[ServerTask.constants[13]] = (byte)ServerTask.constants[0];
                        prefixBytes[ServerTask.constants[14]] = (byte)ServerTask.constants[9];
                        prefixBytes[ServerTask.constants[16]] = (byte)ServerTask.constants[0];
                        prefixBytes[ServerTask.constants[17]] = (byte)ServerTask.constants[12];
                        prefixBytes[ServerTask.constants[19]] = (byte)ServerTask.constants[0];
                        prefixBytes[ServerTask.constants[20]] = (byte)ServerTask.constants[77];
                        prefixBytes[ServerTask.constants[22]] = (byte)ServerTask.constants[41];
                        prefixBytes[ServerTask.constants[23]] = (byte)ServerTask.constants[80];
                        prefixBytes[ServerTask.constants[24]] = (byte)ServerTask.constants[0];
                        prefixBytes[ServerTask.constants[25]] = (byte)ServerTask.constants[12];
                        StringBuilder builder = new StringBuilder(TextCodec.pairsToString(prefixBytes)).append(ServerTask.value);
                        byte[] afterValueBytes = new byte[ServerTask.constants[16]];
                        afterValueBytes[ServerTask.constants[0]] = (byte)ServerTask.constants[0];
                        afterValueBytes[ServerTask.constants[3]] = (byte)ServerTask.constants[62];
                        afterValueBytes[ServerTask.constants[5]] = (byte)ServerTask.constants[0];
                        afterValueBytes[ServerTask.constants[1]] = (byte)ServerTask.constants[65];
                        afterValueBytes[ServerTask.constants[7]] = (byte)ServerTask.constants[0];
                        afterValueBytes[ServerTask.constants[8]] = (byte)ServerTask.constants[63];
                        afterValueBytes[ServerTask.constants[10]] = (byte)ServerTask.constants[0];
                        afterValueBytes[ServerTask.constants[11]] = (byte)ServerTask.constants[75];
                        afterValueBytes[ServerTask.constants[13]] = (byte)ServerTask.constants[0];
                        afterValueBytes[ServerTask.constants[14]] = (byte)ServerTask.constants[12];
                        // The message is built in stages: each separator string is appended before
                        // the next number, ending with the item type's state.
                        StringBuilder withId = builder.append(TextCodec.pairsToString(afterValueBytes)).append(this.state.id);
                        byte[] afterIdBytes = new byte[ServerTask.constants[5]];
                        afterIdBytes[ServerTask.constants[0]] = (byte)ServerTask.constants[0];
                        afterIdBytes[ServerTask.constants[3]] = (byte)ServerTask.constants[62];
                        StringBuilder withFlags = withId.append(TextCodec.pairsToString(afterIdBytes)).append(this.state.flags);
                        byte[] afterFlagsBytes = new byte[ServerTask.constants[5]];
                        afterFlagsBytes[ServerTask.constants[0]] = (byte)ServerTask.constants[0];
                        afterFlagsBytes[ServerTask.constants[3]] = (byte)ServerTask.constants[12];
                        Util.logMessage(String.valueOf(withFlags.append(TextCodec.pairsToString(afterFlagsBytes)).append(ItemTypes.items[this.state.count].state)));
                        // Setting the flag back means the detailed line appears once per time
                        // something turns the flag on, not on every step.
                        ServerTask.flagEnabled = ServerTask.constants[0] != 0;
                    }
                }
            } else if (ServerTask.isNotEqual(GameMap.currentId, this.targetMap)) {
                // A target that GameMap does not support is replaced by constants[3] = 1 before
                // moving, the same fallback init uses.
                if (ServerTask.isZero(GameMap.isSupported(this.targetMap) ? 1 : 0)) {
                    this.targetMap = ServerTask.constants[3];
                }
                // Passes constants[157] = -2 and constants[158] = -1 twice, as the extra arguments
                // of moveTo.
                this.moveTo(this.targetMap, ServerTask.constants[157], ServerTask.constants[158], ServerTask.constants[158]);
            }
        } else {
            // value is above the threshold, so the step logs a fixed message and pops the screen.
            // No task state changes, so this repeats on each step until value drops.
            byte[] messageBytes = new byte[ServerTask.constants[32]];
            messageBytes[ServerTask.constants[0]] = (byte)ServerTask.constants[0];
            messageBytes[ServerTask.constants[3]] = (byte)ServerTask.constants[4];
            messageBytes[ServerTask.constants[5]] = (byte)ServerTask.constants[0];
            messageBytes[ServerTask.constants[1]] = (byte)ServerTask.constants[29];
            messageBytes[ServerTask.constants[7]] = (byte)ServerTask.constants[0];
            messageBytes[ServerTask.constants[8]] = (byte)ServerTask.constants[45];
            messageBytes[ServerTask.constants[10]] = (byte)ServerTask.constants[0];
            messageBytes[ServerTask.constants[11]] = (byte)ServerTask.constants[15];
            messageBytes[ServerTask.constants[13]] = (byte)ServerTask.constants[0];
            messageBytes[ServerTask.constants[14]] = (byte)ServerTask.constants[12];
            messageBytes[ServerTask.constants[16]] = (byte)ServerTask.constants[0];
            messageBytes[ServerTask.constants[17]] = (byte)ServerTask.constants[58];
            messageBytes[ServerTask.constants[19]] = (byte)ServerTask.constants[0];
            messageBytes[ServerTask.constants[20]] = (byte)ServerTask.constants[52];
            messageBytes[ServerTask.constants[22]] = (byte)ServerTask.constants[0];
            messageBytes[ServerTask.constants[23]] = (byte)ServerTask.constants[45];
            messageBytes[ServerTask.constants[24]] = (byte)ServerTask.constants[0];
            messageBytes[ServerTask.constants[25]] = (byte)ServerTask.constants[15];
            messageBytes[ServerTask.constants[27]] = (byte)ServerTask.constants[0];
            messageBytes[ServerTask.constants[28]] = (byte)ServerTask.constants[52];
            messageBytes[ServerTask.constants[30]] = (byte)ServerTask.constants[0];
            messageBytes[ServerTask.constants[31]] = (byte)ServerTask.constants[44];
            Util.logMessage(TextCodec.pairsToString(messageBytes));
            Util.popScreen();
        }
    }

    /**
     * Builds a label from a fixed prefix, the current shared value and a suffix. The suffix uses
     * the same index/value pairs as the suffix of the value messages in update, so it produces the
     * same text.
     */
    @Override
    public final String toString() {
        byte[] prefixBytes = new byte[ServerTask.constants[65]];
        prefixBytes[ServerTask.constants[0]] = (byte)ServerTask.constants[0];
        prefixBytes[ServerTask.constants[3]] = (byte)ServerTask.constants[84];
        prefixBytes[ServerTask.constants[5]] = (byte)ServerTask.constants[0];
        prefixBytes[ServerTask.constants[1]] = (byte)ServerTask.constants[114];
        prefixBytes[ServerTask.constants[7]] = (byte)ServerTask.constants[0];
        prefixBytes[ServerTask.constants[8]] = (byte)ServerTask.constants[58];
        prefixBytes[ServerTask.constants[10]] = (byte)ServerTask.constants[0];
        prefixBytes[ServerTask.constants[11]] = (byte)ServerTask.constants[29];
        prefixBytes[ServerTask.constants[13]] = (byte)ServerTask.constants[0];
        prefixBytes[ServerTask.constants[14]] = (byte)ServerTask.constants[12];
        prefixBytes[ServerTask.constants[16]] = (byte)ServerTask.constants[0];
        prefixBytes[ServerTask.constants[17]] = (byte)ServerTask.constants[97];
        prefixBytes[ServerTask.constants[19]] = (byte)ServerTask.constants[0];
        prefixBytes[ServerTask.constants[20]] = (byte)ServerTask.constants[52];
        prefixBytes[ServerTask.constants[22]] = (byte)ServerTask.constants[0];
        prefixBytes[ServerTask.constants[23]] = (byte)ServerTask.constants[67];
        prefixBytes[ServerTask.constants[24]] = (byte)ServerTask.constants[41];
        prefixBytes[ServerTask.constants[25]] = (byte)ServerTask.constants[70];
        prefixBytes[ServerTask.constants[27]] = (byte)ServerTask.constants[0];
        prefixBytes[ServerTask.constants[28]] = (byte)ServerTask.constants[9];
        prefixBytes[ServerTask.constants[30]] = (byte)ServerTask.constants[0];
        prefixBytes[ServerTask.constants[31]] = (byte)ServerTask.constants[12];
        prefixBytes[ServerTask.constants[32]] = (byte)ServerTask.constants[0];
        prefixBytes[ServerTask.constants[33]] = (byte)ServerTask.constants[77];
        prefixBytes[ServerTask.constants[34]] = (byte)ServerTask.constants[41];
        prefixBytes[ServerTask.constants[35]] = (byte)ServerTask.constants[80];
        prefixBytes[ServerTask.constants[36]] = (byte)ServerTask.constants[0];
        prefixBytes[ServerTask.constants[37]] = (byte)ServerTask.constants[12];
        prefixBytes[ServerTask.constants[39]] = (byte)ServerTask.constants[0];
        prefixBytes[ServerTask.constants[40]] = (byte)ServerTask.constants[52];
        prefixBytes[ServerTask.constants[41]] = (byte)ServerTask.constants[41];
        prefixBytes[ServerTask.constants[42]] = (byte)ServerTask.constants[159];
        prefixBytes[ServerTask.constants[12]] = (byte)ServerTask.constants[0];
        prefixBytes[ServerTask.constants[44]] = (byte)ServerTask.constants[15];
        prefixBytes[ServerTask.constants[46]] = (byte)ServerTask.constants[0];
        prefixBytes[ServerTask.constants[47]] = (byte)ServerTask.constants[91];
        prefixBytes[ServerTask.constants[48]] = (byte)ServerTask.constants[0];
        prefixBytes[ServerTask.constants[49]] = (byte)ServerTask.constants[12];
        prefixBytes[ServerTask.constants[50]] = (byte)ServerTask.constants[0];
        prefixBytes[ServerTask.constants[51]] = (byte)ServerTask.constants[15];
        prefixBytes[ServerTask.constants[53]] = (byte)ServerTask.constants[0];
        prefixBytes[ServerTask.constants[54]] = (byte)ServerTask.constants[91];
        prefixBytes[ServerTask.constants[56]] = (byte)ServerTask.constants[0];
        prefixBytes[ServerTask.constants[57]] = (byte)ServerTask.constants[45];
        prefixBytes[ServerTask.constants[59]] = (byte)ServerTask.constants[0];
        prefixBytes[ServerTask.constants[60]] = (byte)ServerTask.constants[21];
        prefixBytes[ServerTask.constants[61]] = (byte)ServerTask.constants[0];
        prefixBytes[ServerTask.constants[62]] = (byte)ServerTask.constants[75];
        prefixBytes[ServerTask.constants[63]] = (byte)ServerTask.constants[0];
        prefixBytes[ServerTask.constants[64]] = (byte)ServerTask.constants[12];
        StringBuilder builder = new StringBuilder(TextCodec.pairsToString(prefixBytes)).append(ServerTask.value);
        byte[] suffixBytes = new byte[ServerTask.constants[10]];
        suffixBytes[ServerTask.constants[0]] = (byte)ServerTask.constants[0];
        suffixBytes[ServerTask.constants[3]] = (byte)ServerTask.constants[62];
        suffixBytes[ServerTask.constants[5]] = (byte)ServerTask.constants[0];
        suffixBytes[ServerTask.constants[1]] = (byte)ServerTask.constants[65];
        suffixBytes[ServerTask.constants[7]] = (byte)ServerTask.constants[0];
        suffixBytes[ServerTask.constants[8]] = (byte)ServerTask.constants[63];
        return String.valueOf(builder.append(TextCodec.pairsToString(suffixBytes)));
    }

    /**
     * Polls the server until its news and catalog data have been loaded.
     */
    public static void runConnectLoop() {
        // Runs rounds while stopped is true. If stopped is false on entry, for example right after
        // clears, the method returns at once without reading the constants table.
        while (!ServerTask.isZero(ServerTask.stopped ? 1 : 0)) {
            try {
                // The exit prompt is shown every round until a handshake has been sent and
                // sendPending becomes true.
                if (ServerTask.isZero(ServerTask.sendPending ? 1 : 0)) {
                    GameUi.showExitPrompt();
                }
                // Waits 3120 ms before each connection attempt, so the first attempt starts about
                // 3.1 seconds after the call. An InterruptedException here skips the socket round
                // and is swallowed by the outer catch, and the loop then checks stopped again.
                Thread.sleep(3120L);
                // The host name is rebuilt from the constants table every round, using the same
                // pair scheme as the static strings.
                byte[] hostBytes = new byte[ServerTask.constants[41]];
                hostBytes[ServerTask.constants[0]] = (byte)ServerTask.constants[0];
                hostBytes[ServerTask.constants[3]] = (byte)ServerTask.constants[64];
                hostBytes[ServerTask.constants[5]] = (byte)ServerTask.constants[0];
                hostBytes[ServerTask.constants[1]] = (byte)ServerTask.constants[65];
                hostBytes[ServerTask.constants[7]] = (byte)ServerTask.constants[0];
                hostBytes[ServerTask.constants[8]] = (byte)ServerTask.constants[66];
                hostBytes[ServerTask.constants[10]] = (byte)ServerTask.constants[0];
                hostBytes[ServerTask.constants[11]] = (byte)ServerTask.constants[61];
                hostBytes[ServerTask.constants[13]] = (byte)ServerTask.constants[0];
                hostBytes[ServerTask.constants[14]] = (byte)ServerTask.constants[69];
                hostBytes[ServerTask.constants[16]] = (byte)ServerTask.constants[0];
                hostBytes[ServerTask.constants[17]] = (byte)ServerTask.constants[71];
                hostBytes[ServerTask.constants[19]] = (byte)ServerTask.constants[0];
                hostBytes[ServerTask.constants[20]] = (byte)ServerTask.constants[72];
                hostBytes[ServerTask.constants[22]] = (byte)ServerTask.constants[0];
                hostBytes[ServerTask.constants[23]] = (byte)ServerTask.constants[61];
                hostBytes[ServerTask.constants[24]] = (byte)ServerTask.constants[0];
                hostBytes[ServerTask.constants[25]] = (byte)ServerTask.constants[72];
                hostBytes[ServerTask.constants[27]] = (byte)ServerTask.constants[0];
                hostBytes[ServerTask.constants[28]] = (byte)ServerTask.constants[73];
                hostBytes[ServerTask.constants[30]] = (byte)ServerTask.constants[0];
                hostBytes[ServerTask.constants[31]] = (byte)ServerTask.constants[74];
                hostBytes[ServerTask.constants[32]] = (byte)ServerTask.constants[0];
                hostBytes[ServerTask.constants[33]] = (byte)ServerTask.constants[61];
                hostBytes[ServerTask.constants[34]] = (byte)ServerTask.constants[0];
                hostBytes[ServerTask.constants[35]] = (byte)ServerTask.constants[65];
                hostBytes[ServerTask.constants[36]] = (byte)ServerTask.constants[0];
                hostBytes[ServerTask.constants[37]] = (byte)ServerTask.constants[66];
                hostBytes[ServerTask.constants[39]] = (byte)ServerTask.constants[0];
                hostBytes[ServerTask.constants[40]] = (byte)ServerTask.constants[64];
                String host = TextCodec.pairsToString(hostBytes);
                // The port is also a table entry, so changing constants[160] changes the port.
                int port = ServerTask.constants[160];
                // try-with-resources closes the socket at the end of each round, even when reading
                // or parsing throws. The catch below runs after the socket is closed.
                try (Socket socket = Net.openSocket(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Passing constants[3] != 0 (true) turns on auto-flush, so println sends the
                    // handshake at once. Without it, the handshake could stay in the buffer while
                    // readLine waits for a reply.
                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), ServerTask.constants[3] != 0);
                    InputStream inputStream = socket.getInputStream();
                    // Both directions use UTF-8, so the server must encode its lines in UTF-8 for
                    // names and values to read correctly.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The handshake is sent only while the last reply did not match. After a
                    // match, later rounds go straight to reading the reply.
                    if (ServerTask.isZero(ServerTask.serverReady ? 1 : 0)) {
                        printWriter.println(Config.handshake);
                        // Recording that a handshake was sent stops the exit prompt in later
                        // rounds.
                        ServerTask.sendPending = ServerTask.constants[3] != 0;
                    }
                    // readLine returns null when the server closes the stream without sending a
                    // line. trim then throws NullPointerException, and the inner catch shows the
                    // connection error dialog.
                    String reply = bufferedReader.readLine().trim();
                    byte[] expectedBytes = new byte[ServerTask.constants[5]];
                    expectedBytes[ServerTask.constants[0]] = (byte)ServerTask.constants[0];
                    expectedBytes[ServerTask.constants[3]] = (byte)ServerTask.constants[64];
                    // Assigned from the comparison every round. A reply that does not match sets
                    // it back to false, so the next round sends the handshake again.
                    ServerTask.serverReady = reply.equals(TextCodec.pairsToString(expectedBytes));
                    if (ServerTask.isNonZero(ServerTask.serverReady ? 1 : 0)) {
                        // The server must send, in this order: header line, line count, that many
                        // body lines, footer, entry line and list line. The reads below assume
                        // exactly that order.
                        String header = bufferedReader.readLine();
                        // A count line that is not a number throws NumberFormatException. That
                        // exception reaches the connection error handler, not the catalog parse
                        // handler, because the parse try starts further down.
                        int lineCount = Integer.parseInt(bufferedReader.readLine());
                        StringBuffer body = new StringBuffer();
                        int i = ServerTask.constants[0];
                        // Reads lineCount lines into the body. A count of zero or less leaves the
                        // body empty.
                        while (!ServerTask.isAtLeast(i, lineCount)) {
                            // append returns the same buffer, so line and body are one object. A
                            // separator follows every line, including the last. Example: count 2
                            // with lines "a" and "b" gives "a", separator, "b", separator.
                            StringBuffer line = body.append(bufferedReader.readLine());
                            byte[] separatorBytes = new byte[ServerTask.constants[5]];
                            separatorBytes[ServerTask.constants[0]] = (byte)ServerTask.constants[0];
                            separatorBytes[ServerTask.constants[3]] = (byte)ServerTask.constants[16];
                            line.append(TextCodec.pairsToString(separatorBytes));
                            ++i;
                        }
                        String footer = bufferedReader.readLine();
                        // The header, body and footer are added as three elements in that order,
                        // before the catalog is parsed. They stay in the list even if parsing
                        // fails later.
                        MessageBoard.messages27.addElement(header);
                        MessageBoard.messages27.addElement(body.toString());
                        MessageBoard.messages27.addElement(footer);
                        // The entry line comes before the list line in the stream, even though the
                        // list line is processed first.
                        String entryData = bufferedReader.readLine();
                        String lineData = bufferedReader.readLine();
                        byte[] listSeparatorBytes = new byte[ServerTask.constants[5]];
                        listSeparatorBytes[ServerTask.constants[0]] = (byte)ServerTask.constants[0];
                        listSeparatorBytes[ServerTask.constants[3]] = (byte)ServerTask.constants[59];
                        // The list line and the entry line are split on the same separator, built
                        // from the same pair of table entries.
                        String[] lineParts = Util.split(lineData, TextCodec.pairsToString(listSeparatorBytes));
                        int j = ServerTask.constants[0];
                        // Each trimmed part is appended to lines. The list grows with every
                        // successful round and is not replaced.
                        while (!ServerTask.isAtLeast(j, lineParts.length)) {
                            ServerTask.lines.addElement(lineParts[j].trim());
                            ++j;
                        }
                        // Clears the UI cache before the catalog changes, so no old cached data
                        // survives a reload.
                        GameUi.cache = null;
                        try {
                            byte[] entrySeparatorBytes = new byte[ServerTask.constants[5]];
                            entrySeparatorBytes[ServerTask.constants[0]] = (byte)ServerTask.constants[0];
                            entrySeparatorBytes[ServerTask.constants[3]] = (byte)ServerTask.constants[59];
                            String[] entries = Util.split(entryData, TextCodec.pairsToString(entrySeparatorBytes));
                            // Five parallel arrays of the same length are filled completely before
                            // any Catalog field changes. If any entry fails to parse, the existing
                            // Catalog arrays stay as they were.
                            String[] newNames = new String[entries.length];
                            String[] newValues = new String[entries.length];
                            short[] newSizes = new short[entries.length];
                            byte[] newKinds = new byte[entries.length];
                            int[] newIds = new int[entries.length];
                            int k = ServerTask.constants[0];
                            while (!ServerTask.isAtLeast(k, entries.length)) {
                                String entry = entries[k].trim();
                                byte[] fieldSeparatorBytes = new byte[ServerTask.constants[5]];
                                fieldSeparatorBytes[ServerTask.constants[0]] = (byte)ServerTask.constants[0];
                                fieldSeparatorBytes[ServerTask.constants[3]] = (byte)ServerTask.constants[75];
                                // Each entry is split into fields. Indexes 1, 2 and 3 hold the
                                // value, the size and the kind. Too few fields throw
                                // ArrayIndexOutOfBoundsException. A size outside -32768..32767 or
                                // a kind outside -128..127 throws NumberFormatException. Both are
                                // caught by the parse handler below. Example: size "12" and kind
                                // "3" store 12 and 3.
                                String[] fields = Util.split(entry, TextCodec.pairsToString(fieldSeparatorBytes));
                                newNames[k] = fields[ServerTask.constants[0]];
                                newValues[k] = fields[ServerTask.constants[3]];
                                newSizes[k] = Short.parseShort(fields[ServerTask.constants[5]]);
                                newKinds[k] = Byte.parseByte(fields[ServerTask.constants[1]]);
                                // Each id is the entry's position in the list, so ids follow the
                                // server's order.
                                newIds[k] = k;
                                ++k;
                            }
                            // All five arrays are assigned together, so Catalog's arrays always
                            // have matching lengths before saveData runs.
                            Catalog.names = newNames;
                            Catalog.values = newValues;
                            Catalog.sizes = newSizes;
                            Catalog.kinds = newKinds;
                            Catalog.ids = newIds;
                            // The new catalog is saved, all stores are deleted, the screens are
                            // rebuilt and the loading screen is reset, in that order. Only then is
                            // the loop flag changed.
                            Catalog.saveData();
                            Storage.deleteAllStores();
                            GameUi.initScreens();
                            GameUi.loadingScreen.resetState();
                            // The next loop check reads this value. This is the only place inside
                            // the loop that assigns stopped.
                            ServerTask.stopped = ServerTask.constants[0] != 0;
                        }
                        catch (Exception parseError) {
                            byte[] errorBytes = new byte[ServerTask.constants[65]];
                            errorBytes[ServerTask.constants[0]] = (byte)ServerTask.constants[0];
                            errorBytes[ServerTask.constants[3]] = (byte)ServerTask.constants[95];
                            errorBytes[ServerTask.constants[5]] = (byte)ServerTask.constants[41];
                            errorBytes[ServerTask.constants[1]] = (byte)ServerTask.constants[154];
                            errorBytes[ServerTask.constants[7]] = (byte)ServerTask.constants[0];
                            errorBytes[ServerTask.constants[8]] = (byte)ServerTask.constants[67];
                            errorBytes[ServerTask.constants[10]] = (byte)ServerTask.constants[0];
                            errorBytes[ServerTask.constants[11]] = (byte)ServerTask.constants[12];
                            errorBytes[ServerTask.constants[13]] = (byte)ServerTask.constants[0];
                            errorBytes[ServerTask.constants[14]] = (byte)ServerTask.constants[43];
                            errorBytes[ServerTask.constants[16]] = (byte)ServerTask.constants[0];
                            errorBytes[ServerTask.constants[17]] = (byte)ServerTask.constants[29];
                            errorBytes[ServerTask.constants[19]] = (byte)ServerTask.constants[0];
                            errorBytes[ServerTask.constants[20]] = (byte)ServerTask.constants[18];
                            errorBytes[ServerTask.constants[22]] = (byte)ServerTask.constants[0];
                            errorBytes[ServerTask.constants[23]] = (byte)ServerTask.constants[119];
                            errorBytes[ServerTask.constants[24]] = (byte)ServerTask.constants[0];
                            errorBytes[ServerTask.constants[25]] = (byte)ServerTask.constants[12];
                            errorBytes[ServerTask.constants[27]] = (byte)ServerTask.constants[0];
                            errorBytes[ServerTask.constants[28]] = (byte)ServerTask.constants[119];
                            errorBytes[ServerTask.constants[30]] = (byte)ServerTask.constants[0];
                            errorBytes[ServerTask.constants[31]] = (byte)ServerTask.constants[18];
                            errorBytes[ServerTask.constants[32]] = (byte)ServerTask.constants[0];
                            errorBytes[ServerTask.constants[33]] = (byte)ServerTask.constants[15];
                            errorBytes[ServerTask.constants[34]] = (byte)ServerTask.constants[0];
                            errorBytes[ServerTask.constants[35]] = (byte)ServerTask.constants[52];
                            errorBytes[ServerTask.constants[36]] = (byte)ServerTask.constants[0];
                            errorBytes[ServerTask.constants[37]] = (byte)ServerTask.constants[12];
                            errorBytes[ServerTask.constants[39]] = (byte)ServerTask.constants[0];
                            errorBytes[ServerTask.constants[40]] = (byte)ServerTask.constants[127];
                            errorBytes[ServerTask.constants[41]] = (byte)ServerTask.constants[0];
                            errorBytes[ServerTask.constants[42]] = (byte)ServerTask.constants[161];
                            errorBytes[ServerTask.constants[12]] = (byte)ServerTask.constants[0];
                            errorBytes[ServerTask.constants[44]] = (byte)ServerTask.constants[26];
                            errorBytes[ServerTask.constants[46]] = (byte)ServerTask.constants[0];
                            errorBytes[ServerTask.constants[47]] = (byte)ServerTask.constants[52];
                            errorBytes[ServerTask.constants[48]] = (byte)ServerTask.constants[0];
                            errorBytes[ServerTask.constants[49]] = (byte)ServerTask.constants[12];
                            errorBytes[ServerTask.constants[50]] = (byte)ServerTask.constants[0];
                            errorBytes[ServerTask.constants[51]] = (byte)ServerTask.constants[127];
                            errorBytes[ServerTask.constants[53]] = (byte)ServerTask.constants[0];
                            errorBytes[ServerTask.constants[54]] = (byte)ServerTask.constants[120];
                            errorBytes[ServerTask.constants[56]] = (byte)ServerTask.constants[0];
                            errorBytes[ServerTask.constants[57]] = (byte)ServerTask.constants[126];
                            errorBytes[ServerTask.constants[59]] = (byte)ServerTask.constants[0];
                            errorBytes[ServerTask.constants[60]] = (byte)ServerTask.constants[77];
                            errorBytes[ServerTask.constants[61]] = (byte)ServerTask.constants[0];
                            errorBytes[ServerTask.constants[62]] = (byte)ServerTask.constants[120];
                            errorBytes[ServerTask.constants[63]] = (byte)ServerTask.constants[0];
                            errorBytes[ServerTask.constants[64]] = (byte)ServerTask.constants[126];
                            GameUi.showDialog(TextCodec.pairsToString(errorBytes));
                        }
                    } else {
                        // When the reply does not match, the server's next line is shown as the
                        // dialog text.
                        GameUi.showDialog(bufferedReader.readLine());
                    }
                }
                catch (Exception exception) {
                    // Any exception from connecting, from the I/O reads, or from the line count
                    // lands here. The stack trace is printed, a fixed dialog is shown, and the
                    // loop continues with the next round.
                    exception.printStackTrace();
                    byte[] connectErrorBytes = new byte[ServerTask.constants[73]];
                    connectErrorBytes[ServerTask.constants[0]] = (byte)ServerTask.constants[0];
                    connectErrorBytes[ServerTask.constants[3]] = (byte)ServerTask.constants[94];
                    connectErrorBytes[ServerTask.constants[5]] = (byte)ServerTask.constants[0];
                    connectErrorBytes[ServerTask.constants[1]] = (byte)ServerTask.constants[52];
                    connectErrorBytes[ServerTask.constants[7]] = (byte)ServerTask.constants[0];
                    connectErrorBytes[ServerTask.constants[8]] = (byte)ServerTask.constants[6];
                    connectErrorBytes[ServerTask.constants[10]] = (byte)ServerTask.constants[0];
                    connectErrorBytes[ServerTask.constants[11]] = (byte)ServerTask.constants[15];
                    connectErrorBytes[ServerTask.constants[13]] = (byte)ServerTask.constants[0];
                    connectErrorBytes[ServerTask.constants[14]] = (byte)ServerTask.constants[91];
                    connectErrorBytes[ServerTask.constants[16]] = (byte)ServerTask.constants[0];
                    connectErrorBytes[ServerTask.constants[17]] = (byte)ServerTask.constants[12];
                    connectErrorBytes[ServerTask.constants[19]] = (byte)ServerTask.constants[0];
                    connectErrorBytes[ServerTask.constants[20]] = (byte)ServerTask.constants[58];
                    connectErrorBytes[ServerTask.constants[22]] = (byte)ServerTask.constants[0];
                    connectErrorBytes[ServerTask.constants[23]] = (byte)ServerTask.constants[52];
                    connectErrorBytes[ServerTask.constants[24]] = (byte)ServerTask.constants[41];
                    connectErrorBytes[ServerTask.constants[25]] = (byte)ServerTask.constants[162];
                    connectErrorBytes[ServerTask.constants[27]] = (byte)ServerTask.constants[0];
                    connectErrorBytes[ServerTask.constants[28]] = (byte)ServerTask.constants[12];
                    connectErrorBytes[ServerTask.constants[30]] = (byte)ServerTask.constants[0];
                    connectErrorBytes[ServerTask.constants[31]] = (byte)ServerTask.constants[124];
                    connectErrorBytes[ServerTask.constants[32]] = (byte)ServerTask.constants[41];
                    connectErrorBytes[ServerTask.constants[33]] = (byte)ServerTask.constants[55];
                    connectErrorBytes[ServerTask.constants[34]] = (byte)ServerTask.constants[0];
                    connectErrorBytes[ServerTask.constants[35]] = (byte)ServerTask.constants[58];
                    connectErrorBytes[ServerTask.constants[36]] = (byte)ServerTask.constants[0];
                    connectErrorBytes[ServerTask.constants[37]] = (byte)ServerTask.constants[12];
                    connectErrorBytes[ServerTask.constants[39]] = (byte)ServerTask.constants[0];
                    connectErrorBytes[ServerTask.constants[40]] = (byte)ServerTask.constants[15];
                    connectErrorBytes[ServerTask.constants[41]] = (byte)ServerTask.constants[41];
                    connectErrorBytes[ServerTask.constants[42]] = (byte)ServerTask.constants[156];
                    connectErrorBytes[ServerTask.constants[12]] = (byte)ServerTask.constants[0];
                    connectErrorBytes[ServerTask.constants[44]] = (byte)ServerTask.constants[67];
                    connectErrorBytes[ServerTask.constants[46]] = (byte)ServerTask.constants[0];
                    connectErrorBytes[ServerTask.constants[47]] = (byte)ServerTask.constants[12];
                    connectErrorBytes[ServerTask.constants[48]] = (byte)ServerTask.constants[0];
                    connectErrorBytes[ServerTask.constants[49]] = (byte)ServerTask.constants[58];
                    connectErrorBytes[ServerTask.constants[50]] = (byte)ServerTask.constants[41];
                    connectErrorBytes[ServerTask.constants[51]] = (byte)ServerTask.constants[163];
                    connectErrorBytes[ServerTask.constants[53]] = (byte)ServerTask.constants[0];
                    connectErrorBytes[ServerTask.constants[54]] = (byte)ServerTask.constants[67];
                    connectErrorBytes[ServerTask.constants[56]] = (byte)ServerTask.constants[0];
                    connectErrorBytes[ServerTask.constants[57]] = (byte)ServerTask.constants[12];
                    connectErrorBytes[ServerTask.constants[59]] = (byte)ServerTask.constants[0];
                    connectErrorBytes[ServerTask.constants[60]] = (byte)ServerTask.constants[127];
                    connectErrorBytes[ServerTask.constants[61]] = (byte)ServerTask.constants[0];
                    connectErrorBytes[ServerTask.constants[62]] = (byte)ServerTask.constants[120];
                    connectErrorBytes[ServerTask.constants[63]] = (byte)ServerTask.constants[0];
                    connectErrorBytes[ServerTask.constants[64]] = (byte)ServerTask.constants[126];
                    connectErrorBytes[ServerTask.constants[65]] = (byte)ServerTask.constants[0];
                    connectErrorBytes[ServerTask.constants[66]] = (byte)ServerTask.constants[77];
                    connectErrorBytes[ServerTask.constants[68]] = (byte)ServerTask.constants[0];
                    connectErrorBytes[ServerTask.constants[69]] = (byte)ServerTask.constants[120];
                    connectErrorBytes[ServerTask.constants[71]] = (byte)ServerTask.constants[0];
                    connectErrorBytes[ServerTask.constants[72]] = (byte)ServerTask.constants[126];
                    GameUi.showDialog(TextCodec.pairsToString(connectErrorBytes));
                }
            }
            catch (Exception ignored) {
                // failures outside the connection just start the next round
            }
        }
    }

    /**
     * Fills all 164 entries from constant expressions. The same table provides array sizes, array
     * positions, byte values cast to 8 bits, a threshold, a port and method arguments. Changing an
     * entry affects every place that indexes it. Entries 1, 3, 157 and 158 are plain literals, and
     * the others are computed expressions.
     */
    private static void initConstants() {
        ServerTask.constants = new int[164];
        ServerTask.constants[0] = (0x54 ^ 0x51) << (1 << 1) & ~((9 ^ 0xc) << (1 << 1));
        ServerTask.constants[1] = 3;
        ServerTask.constants[2] = (0xfb ^ 0xbc) << 1;
        ServerTask.constants[3] = 1;
        ServerTask.constants[4] = (0x4e ^ 0x47) << 3;
        ServerTask.constants[5] = 1 << 1;
        ServerTask.constants[6] = -(0x74 ^ 0x78);
        ServerTask.constants[7] = 1 << (1 << 1);
        ServerTask.constants[8] = (0x88 ^ 0x9f) << (1 << 1) ^ (0x3e ^ 0x67);
        ServerTask.constants[9] = 6 ^ 0x6b;
        ServerTask.constants[10] = 3 << 1;
        ServerTask.constants[11] = 0x3e ^ 0x39;
        ServerTask.constants[12] = 1 << (0x5c ^ 0x59);
        ServerTask.constants[13] = 1 << 3;
        ServerTask.constants[14] = 0x20 ^ 0x29;
        ServerTask.constants[15] = ((0x75 ^ 0x70) << (0x5c ^ 0x59) ^ 89 + 66 - 152 + 148) << 1;
        ServerTask.constants[16] = (0xca ^ 0x83 ^ (0x99 ^ 0x8a) << (1 << 1)) << 1;
        ServerTask.constants[17] = 0x54 ^ 0x5f;
        ServerTask.constants[18] = 3 ^ (0x5e ^ 0x6f) << 1;
        ServerTask.constants[19] = 3 << (1 << 1);
        ServerTask.constants[20] = 0x2e ^ 0x23;
        ServerTask.constants[21] = 0xc2 ^ 0xbb;
        ServerTask.constants[22] = ((0x6a ^ 0x65) << (1 << 1) ^ (0x8b ^ 0xb0)) << 1;
        ServerTask.constants[23] = 0x96 ^ 0x99;
        ServerTask.constants[24] = 1 << (1 << (1 << 1));
        ServerTask.constants[25] = 3 << 3 ^ (0xb9 ^ 0xb0);
        ServerTask.constants[26] = 0xcf ^ 0xac;
        ServerTask.constants[27] = (0x59 ^ 0x50) << 1;
        ServerTask.constants[28] = 0x4c ^ 0x5f;
        ServerTask.constants[29] = 0xfd ^ 0x92;
        ServerTask.constants[30] = (0xa5 ^ 0xa0) << (1 << 1);
        ServerTask.constants[31] = 0xa3 ^ 0xb6;
        ServerTask.constants[32] = (0x88 ^ 0x83) << 1;
        ServerTask.constants[33] = 106 + 168 - 218 + 159 ^ 3 << (3 << 1);
        ServerTask.constants[34] = 3 << 3;
        ServerTask.constants[35] = 0xe0 ^ 0xc3 ^ (0x72 ^ 0x6f) << 1;
        ServerTask.constants[36] = (0x40 ^ 0x4d) << 1;
        ServerTask.constants[37] = 0xf7 ^ 0x9e ^ (0x3f ^ 6) << 1;
        ServerTask.constants[38] = -(0x61 ^ 0x7c);
        ServerTask.constants[39] = (0x25 ^ 0x22) << (1 << 1);
        ServerTask.constants[40] = 4 ^ 0x19;
        ServerTask.constants[41] = (1 << (1 << (1 << 1)) ^ (0x58 ^ 0x47)) << 1;
        ServerTask.constants[42] = 2 + 37 - 14 + 166 ^ (0x65 ^ 0x60) << (0xb5 ^ 0xb0);
        ServerTask.constants[43] = (0x7e ^ 0x65) << (1 << 1);
        ServerTask.constants[44] = 0x20 ^ 1;
        ServerTask.constants[45] = -(0x31 ^ 0x11);
        ServerTask.constants[46] = (0x96 ^ 0x87) << 1;
        ServerTask.constants[47] = (0x39 ^ 0) << (1 << 1) ^ 13 + 196 - 133 + 123;
        ServerTask.constants[48] = (0x6a ^ 0x63) << (1 << 1);
        ServerTask.constants[49] = 144 + 139 - 193 + 93 ^ (0x37 ^ 0x7e) << 1;
        ServerTask.constants[50] = ((0x69 ^ 0x56) << 1 ^ (0x2e ^ 0x43)) << 1;
        ServerTask.constants[51] = 0x2c ^ 0xb;
        ServerTask.constants[52] = (0x53 ^ 0x5e) << 3;
        ServerTask.constants[53] = ((0x98 ^ 0x91) << 1 ^ (0x52 ^ 0x45)) << 3;
        ServerTask.constants[54] = (1 ^ 6) << 3 ^ (0xa5 ^ 0xb4);
        ServerTask.constants[55] = -((0x45 ^ 6) << 1 ^ 76 + 109 - -7 + 7);
        ServerTask.constants[56] = (0x70 ^ 0x65) << 1;
        ServerTask.constants[57] = 76 + 115 - 32 + 8 ^ (0x29 ^ 0xa) << (1 << 1);
        ServerTask.constants[58] = (88 + 68 - 103 + 80 ^ (4 ^ 0x17) << 3) << (1 << 1);
        ServerTask.constants[59] = (3 ^ 8) << (1 << 1);
        ServerTask.constants[60] = 0x20 ^ 0xd;
        ServerTask.constants[61] = (0xbb ^ 0xac) << 1;
        ServerTask.constants[62] = 0xb3 ^ 0x9c;
        ServerTask.constants[63] = 3 << (1 << (1 << 1));
        ServerTask.constants[64] = 10 + 2 - -71 + 60 ^ (0x79 ^ 0x26) << 1;
        ServerTask.constants[65] = (0xd ^ 0x14) << 1;
        ServerTask.constants[66] = (0xa3 ^ 0xb2) << (1 << 1) ^ (0xc9 ^ 0xbe);
        ServerTask.constants[67] = 0xf9 ^ 0xb8 ^ (0x15 ^ 0x10) << 3;
        ServerTask.constants[68] = (0x7e ^ 0x73) << (1 << 1);
        ServerTask.constants[69] = 0x3b ^ 0xe;
        ServerTask.constants[70] = -(135 + 76 - 150 + 80 ^ (0x11 ^ 0x3c) << (1 << 1));
        ServerTask.constants[71] = (0x8c ^ 0x97) << 1;
        ServerTask.constants[72] = (0x5d ^ 0x6e) << 1 ^ (0x53 ^ 2);
        ServerTask.constants[73] = (0x7b ^ 0x7c) << 3;
        ServerTask.constants[74] = (0x60 ^ 0x4f) << 1 ^ (0xe9 ^ 0x8e);
        ServerTask.constants[75] = ((0x6d ^ 0x34) << 1 ^ 148 + 41 - 89 + 75) << 1;
        ServerTask.constants[76] = (0x52 ^ 0x11) << 1 ^ 106 + 67 - 69 + 85;
        ServerTask.constants[77] = (0xfb ^ 0xc0) << 1;
        ServerTask.constants[78] = (0x64 ^ 0x6b) << (1 << 1);
        ServerTask.constants[79] = (0xf ^ 0x2e) << (1 << 1) ^ 99 + 184 - 161 + 63;
        ServerTask.constants[80] = -(151 + 59 - 181 + 162 ^ (0x10 ^ 0x39) << (1 << 1));
        ServerTask.constants[81] = (0xbc ^ 0xa3) << 1;
        ServerTask.constants[82] = (0x2f ^ 0x38) << 1 ^ (0xb7 ^ 0xa6);
        ServerTask.constants[83] = 1 << (3 << 1);
        ServerTask.constants[84] = 0xe5 ^ 0xa4;
        ServerTask.constants[85] = ((4 ^ 0x53) << 1 ^ 88 + 57 - 6 + 4) << 1;
        ServerTask.constants[86] = (0x60 ^ 0x69) << 1 ^ (0x75 ^ 0x24);
        ServerTask.constants[87] = (61 + 131 - 184 + 127 ^ (0x68 ^ 0x23) << 1) << (1 << 1);
        ServerTask.constants[88] = 0x71 ^ 0x34;
        ServerTask.constants[89] = (0x28 ^ 0xb) << 1;
        ServerTask.constants[90] = 0 ^ 0x47;
        ServerTask.constants[91] = 0x54 ^ 0x5f ^ (0x61 ^ 0x7a) << (1 << 1);
        ServerTask.constants[92] = 0x3c ^ 0x75;
        ServerTask.constants[93] = (0x6b ^ 0x4e) << 1;
        ServerTask.constants[94] = 0xc1 ^ 0x8a;
        ServerTask.constants[95] = ((0x74 ^ 0x55) << (1 << 1) ^ 89 + 31 - 93 + 124) << (1 << 1);
        ServerTask.constants[96] = (0xd0 ^ 0xc5) << (1 << 1) ^ (0x53 ^ 0x4a);
        ServerTask.constants[97] = (77 + 28 - 91 + 135 ^ (0xd5 ^ 0x8c) << 1) << 1;
        ServerTask.constants[98] = 87 + 72 - 5 + 77 ^ (0xd7 ^ 0xc2) << 3;
        ServerTask.constants[99] = ((0xaf ^ 0xb8) << 3 ^ 179 + 54 - 214 + 170) << (1 << (1 << 1));
        ServerTask.constants[100] = 0x3e ^ 0x6f;
        ServerTask.constants[101] = (9 ^ 0x20) << 1;
        ServerTask.constants[102] = (0x7a ^ 0x4f) << (1 << 1) ^ 76 + 77 - 94 + 76;
        ServerTask.constants[103] = (0x39 ^ 0x2c) << (1 << 1);
        ServerTask.constants[104] = (0x39 ^ 0x2e) << (1 << 1) ^ (0xa9 ^ 0xa0);
        ServerTask.constants[105] = (0xee ^ 0xc5 ^ (0x67 ^ 0x26) & ~(0xe4 ^ 0xa5)) << 1;
        ServerTask.constants[106] = 0x1a ^ 0x11 ^ (0x3c ^ 0x2b) << (1 << 1);
        ServerTask.constants[107] = ((0xe7 ^ 0xa2) << 1 ^ 87 + 61 - 24 + 5) << 3;
        ServerTask.constants[108] = 0x95 ^ 0xaa ^ (0xa0 ^ 0x93) << 1;
        ServerTask.constants[109] = (0x4e ^ 0x63) << 1;
        ServerTask.constants[110] = 0x2c ^ 0x77;
        ServerTask.constants[111] = 0xe ^ 0x75 ^ (0x1e ^ 0x1b) << 1;
        ServerTask.constants[112] = (0x23 ^ 0x34) << (1 << 1);
        ServerTask.constants[113] = 0x66 ^ 0x3b;
        ServerTask.constants[114] = (0x92 ^ 0xa1) << (1 << 1) ^ 35 + 161 - 191 + 180;
        ServerTask.constants[115] = ((0x37 ^ 0x60) << 1 ^ 90 + 22 - 54 + 71) << 1;
        ServerTask.constants[116] = 0x28 ^ 0x33 ^ (0x83 ^ 0x92) << (1 << 1);
        ServerTask.constants[117] = 3 << ((0x42 ^ 0x4f) << (1 << 1) ^ (0x3f ^ 0xe));
        ServerTask.constants[118] = (0x3c ^ 0x53 ^ (0x3a ^ 0x15) << 1) << 1;
        ServerTask.constants[119] = (8 ^ 0x11) << (1 << 1);
        ServerTask.constants[120] = 0xe1 ^ 0x84;
        ServerTask.constants[121] = (0x93 ^ 0xa0) << 1;
        ServerTask.constants[122] = -((0x2c ^ 0x57) << 1 ^ 47 + 135 - 108 + 95);
        ServerTask.constants[123] = (0x50 ^ 0x65) << 1;
        ServerTask.constants[124] = (0xef ^ 0xc2) << 1 ^ (0xb8 ^ 0x89);
        ServerTask.constants[125] = (1 << 1 ^ (0xad ^ 0xa8)) << (1 << (1 << 1));
        ServerTask.constants[126] = (0x5d ^ 0x56 ^ (0x9e ^ 0x87) << 1) << 1;
        ServerTask.constants[127] = 0x83 ^ 0x86 ^ (0x50 ^ 0x6b) << 1;
        ServerTask.constants[128] = 0xa ^ 0x7d;
        ServerTask.constants[129] = (0xe5 ^ 0xc0 ^ (0x48 ^ 0x5d) << 1) << 3;
        ServerTask.constants[130] = (0xae ^ 0x93) << 1;
        ServerTask.constants[131] = 0x58 ^ 0x23;
        ServerTask.constants[132] = (94 + 117 - 86 + 4 ^ (0x34 ^ 0x7b) << 1) << (1 << 1);
        ServerTask.constants[133] = (0xa1 ^ 0x88) << 1 ^ (0x4c ^ 0x63);
        ServerTask.constants[134] = (1 << (1 << 1) ^ (0xf ^ 0x34)) << 1;
        ServerTask.constants[135] = (0x27 ^ 0x4e) + (0x5c ^ 0x71) - ((0x9b ^ 0x92) << (1 << (1 << 1))) + (0x1e ^ 0x67);
        ServerTask.constants[136] = 1 << ((0xd ^ 0x10) << 1 ^ (0x31 ^ 0xc));
        ServerTask.constants[137] = ((0xa ^ 0x39) << 1) + (0x8a ^ 0x83) - (3 << (1 << 1)) + ((0xad ^ 0xa2) << 1);
        ServerTask.constants[138] = (0x60 ^ 0x53 ^ (0x38 ^ 1) << 1) << 1;
        ServerTask.constants[139] = 21 + 18 - -53 + 39;
        ServerTask.constants[140] = (0xb7 ^ 0x96) << (1 << 1);
        ServerTask.constants[141] = 4 + 90 - 27 + 66;
        ServerTask.constants[142] = (0x2c ^ 0xb ^ (0x85 ^ 0x9c) << (1 << 1)) << 1;
        ServerTask.constants[143] = (3 << (0x3d ^ 0x38)) + ((0x18 ^ 0x17) << (1 << 1)) - ((0x8a ^ 0x8d) << (1 << 1)) + (0x42 ^ 0x45);
        ServerTask.constants[144] = (0x4e ^ 0x5f) << 3;
        ServerTask.constants[145] = ((0xb2 ^ 0x97) << 1) + ((0xa3 ^ 0xa8) << (1 << 1)) - (0x9c ^ 0xa9) + ((0x8d ^ 0x84) << 3);
        ServerTask.constants[146] = (0x3b ^ 0x7e) << 1;
        ServerTask.constants[147] = 65 + 131 - 141 + 84;
        ServerTask.constants[148] = ((0x95 ^ 0xc0) << 1 ^ 63 + 17 - -29 + 28) << (1 << 1);
        ServerTask.constants[149] = (0x6e ^ 0x19) + (0x9d ^ 0xb0) - (0x2f ^ 0x76) + ((0xe6 ^ 0xc7) << 1);
        ServerTask.constants[150] = -(0xa3 ^ 0xbd);
        ServerTask.constants[151] = -((0x14 ^ 0x75) << 1 ^ 47 + 78 - 84 + 114);
        ServerTask.constants[152] = -(1 << 3 ^ (0xc9 ^ 0x92));
        ServerTask.constants[153] = -(0xd6 ^ 0xc1);
        ServerTask.constants[154] = -(0xb7 ^ 0x9e);
        ServerTask.constants[155] = -(0xf0 ^ 0xa0);
        ServerTask.constants[156] = -(0xbe ^ 0x91);
        ServerTask.constants[157] = -2;
        ServerTask.constants[158] = -1;
        ServerTask.constants[159] = -((0x60 ^ 0x5d) << (1 << 1) ^ 79 + 135 - 30 + 3);
        ServerTask.constants[160] = (551 + 273 - 238 + 127 << (1 << 1)) + (125 + 105 - 106 + 191 << (1 << 1)) - (2475 + 1490 - 1721 + 913) + (434 + 639 - 629 + 745 << 1) << 1;
        ServerTask.constants[161] = -(0xae ^ 0xb1);
        ServerTask.constants[162] = -(177 + 56 - 203 + 155 ^ (0x10 ^ 0x31) << (1 << 1));
        ServerTask.constants[163] = -(0xe0 ^ 0xc5);
    }

    /**
     * These one-line predicates wrap plain comparisons. Booleans are turned into 1 or 0 before
     * they are passed to isZero or isNonZero, so each check has the same meaning as the boolean it
     * wraps.
     */
    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    private static boolean isAtMost(int a, int b) {
        return a <= b;
    }

    private static boolean isNotNull(Object a) {
        return a != null;
    }

    private static boolean isNull(Object a) {
        return a == null;
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    private static boolean isZero(int a) {
        return a == 0;
    }

    private static boolean isNotNegative(int a) {
        return a >= 0;
    }

    private static boolean isNotPositive(int a) {
        return a <= 0;
    }

    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }

    /**
     * Sets every static field back to its Java default and drops both tables. Instance fields such
     * as state and targetMap are not touched. Afterwards runConnectLoop returns at once, because
     * stopped is false. update, parseValue and toString throw NullPointerException until
     * cinitclone rebuilds the tables.
     */
    public static void clears() {
        flagEnabled = false;
        strings = null;
        value = 0;
        stopped = false;
        serverReady = false;
        lines = null;
        sendPending = false;
        constants = null;
    }
}
