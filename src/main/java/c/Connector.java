/*
 * Runs a blocking retry loop that, while the static connected flag is set, waits, opens a socket
 * to a host and port taken from the CONSTANTS table, sends a handshake until the server's reply is
 * accepted, and reads a line-based answer. On an accepted answer it pushes notice text into
 * Notices.list, queues trimmed food entries in messageQueue, parses catalog entries into fresh
 * arrays that replace Catalog's, then rebuilds the catalog, sprites and view. All connection state
 * is static and shared by every caller. cinitclone must fill CONSTANTS before connectLoop or the
 * constructor reads it, and clears empties it all again. Exceptions in a pass are shown through
 * Game.showMessage or ignored, and the loop goes round again while connected stays set; Errors end
 * the loop.
 */
package c;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Instances only carry the index and flag fields set by the constructor; connectLoop is static and
 * never touches them.
 */
public final class Connector
{

    /**
     * connectLoop runs another pass only while this is true; within the loop it is written only
     * after the catalog has been swapped in, and clears resets it to false.
     */
    public static boolean connected;
    /**
     * Persists across passes, so once a reply is accepted later passes skip the handshake; every
     * pass that reaches the reply check overwrites it.
     */
    public static boolean authenticated;
    /**
     * Receives the trimmed food entries of each accepted reply; entries are appended without
     * clearing, so entries from earlier passes stay until cinitclone replaces the list.
     */
    public static ElementList messageQueue;
    /**
     * Checked at the start of each pass to decide whether Game.onRetry runs; it is set from
     * CONSTANTS only after a handshake line has been written.
     */
    public static boolean greeted;
    public boolean enabled;
    /**
     * Only the constructor writes startIndex, endIndex and currentIndex; currentIndex starts out
     * equal to endIndex.
     */
    public int startIndex;
    public int endIndex;
    public int currentIndex;
    /**
     * Field initialisers run before the constructor body, so this needs CONSTANTS to be filled;
     * after clears, creating a Connector throws NullPointerException here until cinitclone runs
     * again.
     */
    public int flags = CONSTANTS[0];
    /**
     * Filled by initConstants with 84 entries; every other member reads it for array sizes, array
     * positions, byte values, the port and flag tests.
     */
    private static int[] CONSTANTS;

    static
    {
        // Registration with Static.regClass comes first, then cinitclone fills CONSTANTS and
        // creates the queue, so both exist before any instance or static call can use them.
        Static.regClass(115);
        cinitclone();
    }

    /**
     * Rebuilds CONSTANTS and replaces messageQueue with a new empty list, dropping any queued
     * entries; calling it after clears restores the state the static initialiser set up.
     */
    public static void cinitclone()
    {
        initConstants();
        messageQueue = new ElementList();
    }

    /**
     * Stores the two indexes as given, with no check on their order or range.
     */
    public Connector(int startIndex, int endIndex)
    {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        currentIndex = endIndex;
        // enabled is derived from a CONSTANTS entry rather than a parameter, so every instance
        // gets the same value.
        enabled = CONSTANTS[1] != 0;
    }

    /**
     * Never returns a value: it exits only when connected is false at the top of a pass, or when
     * an Error escapes. Each pass waits, connects, talks to the server, and reports any failure
     * before looping again.
     */
    public static void connectLoop()
    {
        try
        {
            do
            {
                // keep retrying only while the flag is set
                if(!connected)
                    return;
                try
                {
                    // Game.onRetry runs on every pass until a handshake has been sent once, since
                    // only the handshake step writes greeted.
                    if(!greeted)
                        Game.onRetry();

                    // Every pass, the first included, waits 3120 ms before connecting; an
                    // InterruptedException lands in the silent catch at the bottom of the loop,
                    // and the next pass starts.
                    Thread.sleep(3120L);

                    // The host name is assembled byte by byte: the array length comes from
                    // CONSTANTS[2], and each position and value from other entries, then
                    // ByteStrings.bytesToString turns it into a String. An exception here, for
                    // example with CONSTANTS null after clears, is swallowed silently.
                    byte addressBytes[] = new byte[CONSTANTS[2]];
                    addressBytes[CONSTANTS[1]] = (byte)CONSTANTS[1];
                    addressBytes[CONSTANTS[3]] = (byte)CONSTANTS[4];
                    addressBytes[CONSTANTS[5]] = (byte)CONSTANTS[1];
                    addressBytes[CONSTANTS[0]] = (byte)CONSTANTS[6];
                    addressBytes[CONSTANTS[7]] = (byte)CONSTANTS[1];
                    addressBytes[CONSTANTS[8]] = (byte)CONSTANTS[9];
                    addressBytes[CONSTANTS[10]] = (byte)CONSTANTS[1];
                    addressBytes[CONSTANTS[11]] = (byte)CONSTANTS[12];
                    addressBytes[CONSTANTS[13]] = (byte)CONSTANTS[1];
                    addressBytes[CONSTANTS[14]] = (byte)CONSTANTS[15];
                    addressBytes[CONSTANTS[16]] = (byte)CONSTANTS[1];
                    addressBytes[CONSTANTS[17]] = (byte)CONSTANTS[18];
                    addressBytes[CONSTANTS[19]] = (byte)CONSTANTS[1];
                    addressBytes[CONSTANTS[20]] = (byte)CONSTANTS[21];
                    addressBytes[CONSTANTS[22]] = (byte)CONSTANTS[1];
                    addressBytes[CONSTANTS[23]] = (byte)CONSTANTS[12];
                    addressBytes[CONSTANTS[24]] = (byte)CONSTANTS[1];
                    addressBytes[CONSTANTS[25]] = (byte)CONSTANTS[21];
                    addressBytes[CONSTANTS[26]] = (byte)CONSTANTS[1];
                    addressBytes[CONSTANTS[27]] = (byte)CONSTANTS[28];
                    addressBytes[CONSTANTS[29]] = (byte)CONSTANTS[1];
                    addressBytes[CONSTANTS[30]] = (byte)CONSTANTS[31];
                    addressBytes[CONSTANTS[32]] = (byte)CONSTANTS[1];
                    addressBytes[CONSTANTS[33]] = (byte)CONSTANTS[12];
                    addressBytes[CONSTANTS[34]] = (byte)CONSTANTS[1];
                    addressBytes[CONSTANTS[35]] = (byte)CONSTANTS[6];
                    addressBytes[CONSTANTS[36]] = (byte)CONSTANTS[1];
                    addressBytes[CONSTANTS[37]] = (byte)CONSTANTS[9];
                    addressBytes[CONSTANTS[38]] = (byte)CONSTANTS[1];
                    addressBytes[CONSTANTS[39]] = (byte)CONSTANTS[4];
                    String host = ByteStrings.bytesToString(addressBytes);
                    int port;
                    // The port is a fixed CONSTANTS entry, so every pass contacts the same host
                    // and port.
                    port = CONSTANTS[40];
                    try
                    {
                        // primary keeps the first throwable of the socket block so that a later
                        // failure from closing the socket is attached to it rather than replacing
                        // it.
                        Throwable primary = null;
                        Object ignored = null;
                        try
                        {
                            // try connecting
                            Socket socket = Net.connect(host, port);
                            try
                            {

                                OutputStream outputStream = socket.getOutputStream();
                                // The second constructor argument is PrintWriter's autoFlush flag;
                                // println flushes the handshake onto the socket only when that
                                // flag is true.
                                PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), CONSTANTS[3] != 0);
                                InputStream inputStream = socket.getInputStream();
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                // The handshake goes out only while no reply has been accepted
                                // yet; a rejected reply clears authenticated, so the next pass
                                // sends it again.
                                if((authenticated ? 1 : 0) == 0)
                                { // not authenticated yet: send the handshake
                                    printWriter.println(ClientInfo.handshake);
                                    greeted = CONSTANTS[3] != 0;
                                }

                                // readLine returns null once the server closes the stream; trim
                                // then throws NullPointerException, which closes the socket and
                                // ends in the generic error message.
                                String msg = bufferedReader.readLine(); // read answer
                                msg = msg.trim();

                                // The expected acknowledgement is a short string built from
                                // CONSTANTS, with a length from CONSTANTS[5], and compared for
                                // exact equality after trimming, so surrounding spaces in the
                                // reply do not matter.
                                byte expectedStr[] = new byte[CONSTANTS[5]];
                                expectedStr[CONSTANTS[1]] = (byte)CONSTANTS[1];
                                expectedStr[CONSTANTS[3]] = (byte)CONSTANTS[4];

                                authenticated = msg.equals(ByteStrings.bytesToString(expectedStr));
                                if(authenticated)
                                {
                                    String intro = bufferedReader.readLine(); // intro
                                    // The count line must be a plain integer: "3" makes the loop
                                    // read three content lines, while null or "abc" throws
                                    // NumberFormatException. That happens outside the inner try,
                                    // so it reaches the generic error message and Notices is left
                                    // untouched.
                                    int nb_lines = Integer.parseInt(bufferedReader.readLine()); // nb lines
                                    StringBuffer content = new StringBuffer(); // content
                                    // !isAtLeast(k, nb_lines) keeps looping while k is below
                                    // nb_lines; a count at or below the start value reads no
                                    // content lines, and the outro is read next.
                                    for(int k = CONSTANTS[1]; !isAtLeast(k, nb_lines); k++)
                                    { // foreach lines
                                        content.append(bufferedReader.readLine());
                                        // The suffix is appended after every content line, the
                                        // last one included, so the joined content always ends
                                        // with it when at least one line was read.
                                        byte lineSuffix[] = new byte[CONSTANTS[5]];
                                        lineSuffix[CONSTANTS[1]] = (byte)CONSTANTS[1];
                                        lineSuffix[CONSTANTS[3]] = (byte)CONSTANTS[16];
                                        content.append(ByteStrings.bytesToString(lineSuffix));
                                    }
                                    String outro = bufferedReader.readLine(); // outro

                                    // add a server message
                                    Notices.list.addElement(intro);
                                    // Notices.list gets intro just before this, then content and
                                    // outro, so each accepted reply adds three consecutive
                                    // elements. This happens before any catalog parsing, so they
                                    // remain even if that parsing fails.
                                    Notices.list.addElement(content.toString());
                                    Notices.list.addElement(outro);

                                    // The server sends the element line first and the food line
                                    // second; this read order must match, or each string would be
                                    // parsed with the other's format.
                                    String strAllElementFishSizeAndProba = bufferedReader.readLine();
                                    String strAllFood = bufferedReader.readLine();
                                    // The food separator is a one-character-position pattern built
                                    // from CONSTANTS[5] and CONSTANTS[41]; the element line below
                                    // uses the same construction.
                                    byte splitStr[] = new byte[CONSTANTS[5]];
                                    splitStr[CONSTANTS[1]] = (byte)CONSTANTS[1];
                                    splitStr[CONSTANTS[3]] = (byte)CONSTANTS[41];

                                    // Each piece from StringUtil.splitString is trimmed before it
                                    // is queued, so spaces around the separator do not reach
                                    // messageQueue consumers.
                                    String allFoodSplit[] = StringUtil.splitString(strAllFood, ByteStrings.bytesToString(splitStr));
                                    for(int l = CONSTANTS[1]; !isAtLeast(l, allFoodSplit.length); l++)
                                    {
                                        messageQueue.addElement(allFoodSplit[l].trim());
                                    }
                                    // Game.pendingData is cleared once the food entries are
                                    // queued, before the catalog parse, so it stays cleared even
                                    // when that parse fails.
                                    Game.pendingData = null;

                                    try
                                    {
                                        // Built the same way as splitStr, so the element line is
                                        // split on the same separator as the food line.
                                        byte splitStr2[] = new byte[CONSTANTS[5]];
                                        splitStr2[CONSTANTS[1]] = (byte)CONSTANTS[1];
                                        splitStr2[CONSTANTS[3]] = (byte)CONSTANTS[41];

                                        // create element array
                                        String allElementsFishSizeAndProbSplit[] = StringUtil.splitString(strAllElementFishSizeAndProba, ByteStrings.bytesToString(splitStr2));

                                        // All five Catalog arrays are filled first and replace the
                                        // old ones only once every entry has parsed. If parsing
                                        // fails part way, the old ones stay as they were, and
                                        // Catalog.build is not called.
                                        String[] newNames = new String[allElementsFishSizeAndProbSplit.length];
                                        String[] newLabels = new String[allElementsFishSizeAndProbSplit.length];
                                        short[] newSizes = new short[allElementsFishSizeAndProbSplit.length];
                                        byte[] newChances = new byte[allElementsFishSizeAndProbSplit.length];
                                        // newIndices ends up as the identity mapping: position i
                                        // holds i.
                                        int[] newIndices = new int[allElementsFishSizeAndProbSplit.length];

                                        // foreach elements
                                        for(int i1 = CONSTANTS[1]; !isAtLeast(i1, allElementsFishSizeAndProbSplit.length); i1++)
                                        {
                                            // remove spaces
                                            String curElementFishSizeAndProba = allElementsFishSizeAndProbSplit[i1].trim();

                                            // Each element entry is split again on a second
                                            // separator taken from CONSTANTS[42].
                                            byte splitStr3[] = new byte[CONSTANTS[5]];
                                            splitStr3[CONSTANTS[1]] = (byte)CONSTANTS[1];
                                            splitStr3[CONSTANTS[3]] = (byte)CONSTANTS[42];

                                            // create sub element array
                                            String curElementFishSizeAndProbSplit[] = StringUtil.splitString(curElementFishSizeAndProba, ByteStrings.bytesToString(splitStr3));

                                            // Each entry needs at least four parts at the
                                            // positions given by CONSTANTS[1], [3], [5] and [0];
                                            // fewer parts throw ArrayIndexOutOfBoundsException
                                            // into the catch below, and Catalog keeps its old
                                            // arrays.
                                            newNames[i1] = curElementFishSizeAndProbSplit[CONSTANTS[1]];
                                            newLabels[i1] = curElementFishSizeAndProbSplit[CONSTANTS[3]];
                                            // Sizes must fit a short and chances a byte: "40000"
                                            // or "200" throw NumberFormatException, as does
                                            // non-numeric text, and either case aborts the whole
                                            // element list.
                                            newSizes[i1] = Short.parseShort(curElementFishSizeAndProbSplit[CONSTANTS[5]]);
                                            newChances[i1] = Byte.parseByte(curElementFishSizeAndProbSplit[CONSTANTS[0]]);
                                            newIndices[i1] = i1;

                                        }
                                        // The swap happens before build, load, refresh and rebuild
                                        // run. If any of those throws, the catch below still runs,
                                        // but Catalog already holds the new arrays.
                                        Catalog.names = newNames;
                                        Catalog.labels = newLabels;
                                        Catalog.sizes = newSizes;
                                        Catalog.chances = newChances;
                                        Catalog.indices = newIndices;
                                        // Catalog.build runs on the new arrays before
                                        // Sprites.load, Game.refresh and the view rebuild, which
                                        // come after it in that order.
                                        Catalog.build();
                                        Sprites.load();
                                        Game.refresh();
                                        Game.view.rebuild();

                                        // data received, stop retrying
                                        connected = CONSTANTS[1] != 0;
                                    }
                                    catch(Exception e)
                                    {
                                        // This message is built from CONSTANTS bytes like the
                                        // host. connected is not changed here, so a further pass
                                        // fetches and parses everything again, adding another
                                        // three Notices entries and another set of food entries.
                                        byte errorMsg[] = new byte[CONSTANTS[6]];
                                        errorMsg[CONSTANTS[1]] = (byte)CONSTANTS[1];
                                        errorMsg[CONSTANTS[3]] = (byte)CONSTANTS[43];
                                        errorMsg[CONSTANTS[5]] = (byte)CONSTANTS[2];
                                        errorMsg[CONSTANTS[0]] = (byte)CONSTANTS[44];
                                        errorMsg[CONSTANTS[7]] = (byte)CONSTANTS[1];
                                        errorMsg[CONSTANTS[8]] = (byte)CONSTANTS[45];
                                        errorMsg[CONSTANTS[10]] = (byte)CONSTANTS[1];
                                        errorMsg[CONSTANTS[11]] = (byte)CONSTANTS[46];
                                        errorMsg[CONSTANTS[13]] = (byte)CONSTANTS[1];
                                        errorMsg[CONSTANTS[14]] = (byte)CONSTANTS[47];
                                        errorMsg[CONSTANTS[16]] = (byte)CONSTANTS[1];
                                        errorMsg[CONSTANTS[17]] = (byte)CONSTANTS[48];
                                        errorMsg[CONSTANTS[19]] = (byte)CONSTANTS[1];
                                        errorMsg[CONSTANTS[20]] = (byte)CONSTANTS[49];
                                        errorMsg[CONSTANTS[22]] = (byte)CONSTANTS[1];
                                        errorMsg[CONSTANTS[23]] = (byte)CONSTANTS[50];
                                        errorMsg[CONSTANTS[24]] = (byte)CONSTANTS[1];
                                        errorMsg[CONSTANTS[25]] = (byte)CONSTANTS[46];
                                        errorMsg[CONSTANTS[26]] = (byte)CONSTANTS[1];
                                        errorMsg[CONSTANTS[27]] = (byte)CONSTANTS[50];
                                        errorMsg[CONSTANTS[29]] = (byte)CONSTANTS[1];
                                        errorMsg[CONSTANTS[30]] = (byte)CONSTANTS[49];
                                        errorMsg[CONSTANTS[32]] = (byte)CONSTANTS[1];
                                        errorMsg[CONSTANTS[33]] = (byte)CONSTANTS[51];
                                        errorMsg[CONSTANTS[34]] = (byte)CONSTANTS[1];
                                        errorMsg[CONSTANTS[35]] = (byte)CONSTANTS[52];
                                        errorMsg[CONSTANTS[36]] = (byte)CONSTANTS[1];
                                        errorMsg[CONSTANTS[37]] = (byte)CONSTANTS[46];
                                        errorMsg[CONSTANTS[38]] = (byte)CONSTANTS[1];
                                        errorMsg[CONSTANTS[39]] = (byte)CONSTANTS[53];
                                        errorMsg[CONSTANTS[2]] = (byte)CONSTANTS[1];
                                        errorMsg[CONSTANTS[54]] = (byte)CONSTANTS[55];
                                        errorMsg[CONSTANTS[46]] = (byte)CONSTANTS[1];
                                        errorMsg[CONSTANTS[56]] = (byte)CONSTANTS[57];
                                        errorMsg[CONSTANTS[58]] = (byte)CONSTANTS[1];
                                        errorMsg[CONSTANTS[59]] = (byte)CONSTANTS[52];
                                        errorMsg[CONSTANTS[60]] = (byte)CONSTANTS[1];
                                        errorMsg[CONSTANTS[61]] = (byte)CONSTANTS[46];
                                        errorMsg[CONSTANTS[62]] = (byte)CONSTANTS[1];
                                        errorMsg[CONSTANTS[63]] = (byte)CONSTANTS[53];
                                        errorMsg[CONSTANTS[64]] = (byte)CONSTANTS[1];
                                        errorMsg[CONSTANTS[65]] = (byte)CONSTANTS[66];
                                        errorMsg[CONSTANTS[67]] = (byte)CONSTANTS[1];
                                        errorMsg[CONSTANTS[68]] = (byte)CONSTANTS[69];
                                        errorMsg[CONSTANTS[41]] = (byte)CONSTANTS[1];
                                        errorMsg[CONSTANTS[70]] = (byte)CONSTANTS[71];
                                        errorMsg[CONSTANTS[12]] = (byte)CONSTANTS[1];
                                        errorMsg[CONSTANTS[72]] = (byte)CONSTANTS[66];
                                        errorMsg[CONSTANTS[73]] = (byte)CONSTANTS[1];
                                        errorMsg[CONSTANTS[4]] = (byte)CONSTANTS[69];
                                        Game.showMessage(ByteStrings.bytesToString(errorMsg));
                                    }
                                }
                                else
                                {
                                    // show the server's reply line
                                    msg = bufferedReader.readLine();
                                    // On a rejected reply, the line after it is passed to
                                    // Game.showMessage; if the server has already closed, readLine
                                    // gives null and that null is passed on.
                                    Game.showMessage(msg);
                                }
                            }
                            catch(Throwable failure)
                            {
                                // Any throwable from the conversation closes the socket before
                                // being rethrown. If close itself throws, that exception reaches
                                // the next catch, where it is added as suppressed to primary.
                                primary = failure;
                                if(socket != null)
                                    socket.close();
                                throw primary;
                            }
                            // The normal path closes the socket here; if this close throws,
                            // primary is still null, so the next catch adopts the close exception
                            // as the failure.
                            if(socket != null)
                            {
                                socket.close();
                            }
                        }
                        catch(Throwable caught)
                        {
                            // primary is rethrown unchanged, so its type decides the next step:
                            // Exceptions go to the error-message handler, and Errors escape the
                            // pass and end the loop.
                            if(primary == null)
                            {
                                primary = caught;
                            } else
                            if(primary != caught)
                            {
                                primary.addSuppressed(caught);
                            }
                            throw primary;
                        }
                    }
                    catch(Exception e)
                    {
                        // Reached for connect failures, broken or missing reply lines and a bad
                        // line count. The stack trace is printed and a fixed message shown, and
                        // the loop then continues.
                        e.printStackTrace();
                        // Sized from CONSTANTS[28] and filled like the other byte-built strings
                        // before being shown.
                        byte errorMsg[] = new byte[CONSTANTS[28]];

                        errorMsg[CONSTANTS[1]] = (byte)CONSTANTS[1];
                        errorMsg[CONSTANTS[3]] = (byte)CONSTANTS[74];
                        errorMsg[CONSTANTS[5]] = (byte)CONSTANTS[1];
                        errorMsg[CONSTANTS[0]] = (byte)CONSTANTS[52];
                        errorMsg[CONSTANTS[7]] = (byte)CONSTANTS[1];
                        errorMsg[CONSTANTS[8]] = (byte)CONSTANTS[75];
                        errorMsg[CONSTANTS[10]] = (byte)CONSTANTS[1];
                        errorMsg[CONSTANTS[11]] = (byte)CONSTANTS[51];
                        errorMsg[CONSTANTS[13]] = (byte)CONSTANTS[1];
                        errorMsg[CONSTANTS[14]] = (byte)CONSTANTS[76];
                        errorMsg[CONSTANTS[16]] = (byte)CONSTANTS[1];
                        errorMsg[CONSTANTS[17]] = (byte)CONSTANTS[46];
                        errorMsg[CONSTANTS[19]] = (byte)CONSTANTS[1];
                        errorMsg[CONSTANTS[20]] = (byte)CONSTANTS[77];
                        errorMsg[CONSTANTS[22]] = (byte)CONSTANTS[1];
                        errorMsg[CONSTANTS[23]] = (byte)CONSTANTS[52];
                        errorMsg[CONSTANTS[24]] = (byte)CONSTANTS[2];
                        errorMsg[CONSTANTS[25]] = (byte)CONSTANTS[78];
                        errorMsg[CONSTANTS[26]] = (byte)CONSTANTS[1];
                        errorMsg[CONSTANTS[27]] = (byte)CONSTANTS[46];
                        errorMsg[CONSTANTS[29]] = (byte)CONSTANTS[1];
                        errorMsg[CONSTANTS[30]] = (byte)CONSTANTS[79];
                        errorMsg[CONSTANTS[32]] = (byte)CONSTANTS[2];
                        errorMsg[CONSTANTS[33]] = (byte)CONSTANTS[80];
                        errorMsg[CONSTANTS[34]] = (byte)CONSTANTS[1];
                        errorMsg[CONSTANTS[35]] = (byte)CONSTANTS[77];
                        errorMsg[CONSTANTS[36]] = (byte)CONSTANTS[1];
                        errorMsg[CONSTANTS[37]] = (byte)CONSTANTS[46];
                        errorMsg[CONSTANTS[38]] = (byte)CONSTANTS[1];
                        errorMsg[CONSTANTS[39]] = (byte)CONSTANTS[51];
                        errorMsg[CONSTANTS[2]] = (byte)CONSTANTS[2];
                        errorMsg[CONSTANTS[54]] = (byte)CONSTANTS[81];
                        errorMsg[CONSTANTS[46]] = (byte)CONSTANTS[1];
                        errorMsg[CONSTANTS[56]] = (byte)CONSTANTS[45];
                        errorMsg[CONSTANTS[58]] = (byte)CONSTANTS[1];
                        errorMsg[CONSTANTS[59]] = (byte)CONSTANTS[46];
                        errorMsg[CONSTANTS[60]] = (byte)CONSTANTS[1];
                        errorMsg[CONSTANTS[61]] = (byte)CONSTANTS[77];
                        errorMsg[CONSTANTS[62]] = (byte)CONSTANTS[2];
                        errorMsg[CONSTANTS[63]] = (byte)CONSTANTS[82];
                        errorMsg[CONSTANTS[64]] = (byte)CONSTANTS[1];
                        errorMsg[CONSTANTS[65]] = (byte)CONSTANTS[45];
                        errorMsg[CONSTANTS[67]] = (byte)CONSTANTS[1];
                        errorMsg[CONSTANTS[68]] = (byte)CONSTANTS[46];
                        errorMsg[CONSTANTS[41]] = (byte)CONSTANTS[1];
                        errorMsg[CONSTANTS[70]] = (byte)CONSTANTS[53];
                        errorMsg[CONSTANTS[12]] = (byte)CONSTANTS[1];
                        errorMsg[CONSTANTS[72]] = (byte)CONSTANTS[66];
                        errorMsg[CONSTANTS[73]] = (byte)CONSTANTS[1];
                        errorMsg[CONSTANTS[4]] = (byte)CONSTANTS[69];
                        errorMsg[CONSTANTS[6]] = (byte)CONSTANTS[1];
                        errorMsg[CONSTANTS[9]] = (byte)CONSTANTS[71];
                        errorMsg[CONSTANTS[83]] = (byte)CONSTANTS[1];
                        errorMsg[CONSTANTS[15]] = (byte)CONSTANTS[66];
                        errorMsg[CONSTANTS[18]] = (byte)CONSTANTS[1];
                        errorMsg[CONSTANTS[21]] = (byte)CONSTANTS[69];
                        Game.showMessage(ByteStrings.bytesToString(errorMsg));
                    }
                }
                catch(Exception ignoredException) { }
            } while(true);
        }
        catch(Throwable undeclared)
        {
            // Only non-Exception throwables reach this point, since every Exception is caught
            // inside the loop. sneakyThrow rethrows them unchanged, which ends connectLoop.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Recomputes every entry from fixed arithmetic, so each call yields the same table; it is
     * called from cinitclone.
     */
    private static void initConstants()
    {
        // 84 entries cover every index read elsewhere, the highest being 83.
        CONSTANTS=new int[84];
        CONSTANTS[0]="   ".length();
        CONSTANTS[1]=((0x6f ^ 0x62) << "   ".length() ^ (0x3c ^ 0x7d)) << " ".length() & ((87 + 1 - -79 + 16 ^ (0xda ^ 0x95) << " ".length()) << " ".length() ^ -" ".length());
        CONSTANTS[2]=((0x16 ^ 0xb) << (" ".length() << " ".length()) ^ (6 ^ 0x7d)) << " ".length();
        CONSTANTS[3]=" ".length();
        CONSTANTS[4]=(0x1d ^ 0xe) << (" ".length() << " ".length()) ^ (0xdf ^ 0xa2);
        CONSTANTS[5]=" ".length() << " ".length();
        CONSTANTS[6]=(0xc ^ 0x15) << " ".length();
        CONSTANTS[7]=" ".length() << (" ".length() << " ".length());
        CONSTANTS[8]=(0x72 ^ 0x57) << (" ".length() << " ".length()) ^ 140 + 39 - 135 + 101;
        CONSTANTS[9]=163 + 35 - 46 + 35 ^ (0x58 ^ 0x49) << "   ".length();
        CONSTANTS[10]="   ".length() << " ".length();
        CONSTANTS[11]=0x59 ^ 0x5e;
        CONSTANTS[12]=(0xe ^ 0x19) << " ".length();
        CONSTANTS[13]=" ".length() << "   ".length();
        CONSTANTS[14]=0x52 ^ 0x5b;
        CONSTANTS[15]=0x7f ^ 0x4a;
        CONSTANTS[16]=(0x4b ^ 0x4e) << " ".length();
        CONSTANTS[17]=0x5a ^ 0x51;
        CONSTANTS[18]=(0x1b ^ 0) << " ".length();
        CONSTANTS[19]="   ".length() << (" ".length() << " ".length());
        CONSTANTS[20]=0xa1 ^ 0xac;
        CONSTANTS[21]=(0x99 ^ 0xb8) << " ".length() ^ (0xc2 ^ 0xb7);
        CONSTANTS[22]=(0x4f ^ 0x78 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        CONSTANTS[23]=0x95 ^ 0x9a;
        CONSTANTS[24]=" ".length() << (" ".length() << (" ".length() << " ".length()));
        CONSTANTS[25]=0x64 ^ 0x75;
        CONSTANTS[26]=(0x6e ^ 0x1d ^ (0x56 ^ 0x6b) << " ".length()) << " ".length();
        CONSTANTS[27]=(0x15 ^ 0) << (" ".length() << " ".length()) ^ (0x3b ^ 0x7c);
        CONSTANTS[28]=(0x39 ^ 0x3e) << "   ".length();
        CONSTANTS[29]=(0xb7 ^ 0xb2) << (" ".length() << " ".length());
        CONSTANTS[30]=(0x8d ^ 0x8a) << (" ".length() << " ".length()) ^ (0x78 ^ 0x71);
        CONSTANTS[31]=0xe6 ^ 0xb1 ^ (0xbf ^ 0x88) << " ".length();
        CONSTANTS[32]=(108 + 95 - 143 + 73 ^ (0x7c ^ 0x3b) << " ".length()) << " ".length();
        CONSTANTS[33]=(0x3b ^ 0x1c) << (" ".length() << " ".length()) ^ 35 + 133 - 68 + 39;
        CONSTANTS[34]="   ".length() << "   ".length();
        CONSTANTS[35]=0x5c ^ 0x45;
        CONSTANTS[36]=((0x84 ^ 0xb3) << " ".length() ^ (0x4c ^ 0x2f)) << " ".length();
        CONSTANTS[37]=0x55 ^ 0x4e;
        CONSTANTS[38]=(0x9e ^ 0x99) << (" ".length() << " ".length());
        CONSTANTS[39]=0x72 ^ 0x6f;
        CONSTANTS[40]=1927 + 1886 - 2880 + 2400 << " ".length();
        CONSTANTS[41]=(0x1e ^ 0x15) << (" ".length() << " ".length());
        CONSTANTS[42]=(0xf8 ^ 0xc7 ^ (0x8c ^ 0x9d) << " ".length()) << " ".length();
        CONSTANTS[43]=(0x2d ^ 0x3e) << (" ".length() << " ".length());
        CONSTANTS[44]=-(0x8b ^ 0xa2);
        CONSTANTS[45]=0x78 ^ 0x11;
        CONSTANTS[46]=" ".length() << (65 + 47 - 12 + 53 ^ (0xd ^ 0x2a) << (" ".length() << " ".length()));
        CONSTANTS[47]=(0x36 ^ 0x2d) << (" ".length() << " ".length());
        CONSTANTS[48]=0x38 ^ 0x57;
        CONSTANTS[49]=0x5c ^ 0x3d;
        CONSTANTS[50]=(0x88 ^ 0x91) << (" ".length() << " ".length());
        CONSTANTS[51]=(0x8b ^ 0xb2 ^ (0x9f ^ 0x98) << " ".length()) << " ".length();
        CONSTANTS[52]=(0x12 ^ 0x1f) << "   ".length();
        CONSTANTS[53]=4 + 158 - 141 + 198 ^ (0x9e ^ 0x8b) << "   ".length();
        CONSTANTS[54]=0x3f ^ 0x64 ^ (0x67 ^ 0x76) << (" ".length() << " ".length());
        CONSTANTS[55]=-(" ".length() << (0x61 ^ 0x64) ^ (0x19 ^ 0x26));
        CONSTANTS[56]=9 ^ 0x28;
        CONSTANTS[57]=(0x83 ^ 0x86) << (" ".length() << " ".length()) ^ (0x4b ^ 0x3c);
        CONSTANTS[58]=(0x50 ^ 0x41) << " ".length();
        CONSTANTS[59]=(0x65 ^ 0x7a) << (" ".length() << " ".length()) ^ (0x60 ^ 0x3f);
        CONSTANTS[60]=(0xae ^ 0xa7) << (" ".length() << " ".length());
        CONSTANTS[61]=0x80 ^ 0xa5;
        CONSTANTS[62]=((0xb4 ^ 0x95) << (" ".length() << " ".length()) ^ 142 + 45 - 57 + 21) << " ".length();
        CONSTANTS[63]=" ".length() ^ (0xd3 ^ 0xc0) << " ".length();
        CONSTANTS[64]=(0x77 ^ 0x72) << "   ".length();
        CONSTANTS[65]=0xb4 ^ 0x9d;
        CONSTANTS[66]=0xc5 ^ 0xa0;
        CONSTANTS[67]=(0xbc ^ 0xa9) << " ".length();
        CONSTANTS[68]=0xb4 ^ 0x99 ^ "   ".length() << " ".length();
        CONSTANTS[69]=((0x9d ^ 0x88) << " ".length() ^ (0x79 ^ 0x6a)) << " ".length();
        CONSTANTS[70]=(0xbe ^ 0x95) << (" ".length() << " ".length()) ^ 116 + 77 - 81 + 17;
        CONSTANTS[71]=(0x85 ^ 0xbe) << " ".length();
        CONSTANTS[72]=0x6c ^ 0x43;
        CONSTANTS[73]="   ".length() << (" ".length() << (" ".length() << " ".length()));
        CONSTANTS[74]=4 ^ 0x4f;
        CONSTANTS[75]=-((0x62 ^ 0x23) << " ".length() ^ (0x7a ^ 0x3d) << " ".length());
        CONSTANTS[76]=0xf5 ^ 0x92;
        CONSTANTS[77]=(0x1d ^ 0) << (" ".length() << " ".length());
        CONSTANTS[78]=-((0xa1 ^ 0xae) << (" ".length() << " ".length()) ^ " ".length());
        CONSTANTS[79]=(0x71 ^ 0x46) << (" ".length() << " ".length()) ^ 173 + 145 - 207 + 72;
        CONSTANTS[80]=-(0x66 ^ 0x27);
        CONSTANTS[81]=-(0x49 ^ 0x66);
        CONSTANTS[82]=-(44 + 73 - -34 + 10 ^ (0x89 ^ 0xa8) << (" ".length() << " ".length()));
        CONSTANTS[83]=(0x8d ^ 0xc0 ^ " ".length() << ("   ".length() << " ".length())) << (" ".length() << " ".length());
    }


    /**
     * Resets every static field. Afterwards connectLoop returns at once, because connected is
     * false, and constructing a Connector or adding to messageQueue fails until cinitclone runs.
     */
    public static void clears()
    {
        connected = false;
        authenticated = false;
        messageQueue = null;
        greeted = false;
        CONSTANTS = null;
    }

    /**
     * The loops call it negated, so each runs while its counter i is below the limit j.
     */
    private static boolean isAtLeast(int i, int j)
    {
        return i >= j;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // T is erased, so the cast does no check, and the original throwable is rethrown as is,
        // checked or not. The RuntimeException return type lets callers write throw
        // sneakyThrow(x); the method never actually returns.
        throw (T) thrown;
    }

}
