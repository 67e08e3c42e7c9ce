/*
 * Runs a blocking loop that connects to a game server, sends a handshake, and downloads text and a
 * data table; it also holds a small record of group, row and slot indexes. The static initializer
 * fills an 84-entry integer table that every later step reads: the bytes for the host, reply and
 * dialog texts, the port, the separators and the column indexes all come from it, so initConstants
 * must run before the constructor or runSession. runSession repeats while finished is true, and
 * each pass reads a fixed sequence of lines into Class_Messages.messages37, messages and the
 * Class_DataTable arrays. A full load clears finished and ends the loop; any error shows a dialog
 * and the loop tries again.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Instances carry only the index fields set by the constructor; all session state is static and
 * shared by every caller of runSession.
 */
public final class Class_Session {
    public short groupId;
    public short rowIndex;
    public short slotIndex;
    public byte flags;
    public byte mode;
    /**
     * Gets one trimmed entry for each separated item on the last line of every successful
     * download. It is reset only by clears, which sets it to null, and by cinitclone, which makes
     * a new list.
     */
    public static Class_ItemList messages;

    static {
        // Runs before cinitclone, so the constants table and the message list are built once, when
        // the class is first initialized.
        Static.regClass(77);
        cinitclone();
    }

    /**
     * Parameter order differs from field order: priority goes to rowIndex, value to slotIndex and
     * offset to groupId. Each is narrowed to short, so values outside -32768..32767 wrap. mode
     * comes from constants[0], so the constructor throws NullPointerException if clears ran
     * without a later cinitclone.
     */
    public Class_Session(int priority, int value, int offset) {
        this.mode = (byte) constants[0];
        this.groupId = (short) offset;
        this.rowIndex = (short) priority;
        this.slotIndex = (short) value;
    }

    /**
     * Loop condition of runSession. It starts false and nothing in this class sets it true, so
     * runSession does nothing until some caller sets it.
     */
    public static boolean finished;

    /**
     * Kept across passes: once a reply matches, later passes skip sending the handshake line. A
     * reply that does not match resets it to false.
     */
    public static boolean authenticated;

    /**
     * Set after a handshake is sent; while it is true, runSession skips Class_Game.showDefaultInfo
     * at the start of each pass.
     */
    public static boolean pending;

    /**
     * Lookup table with indexes 0 to 83, filled by initConstants and shared by the constructor and
     * runSession; it is null after clears.
     */
    private static int[] constants;

    /**
     * Resets all static state to its defaults and drops the constants table and the message list.
     * cinitclone must run again before the class is used, or reads of constants fail with
     * NullPointerException.
     */
    public static void clears() {
        Class_Session.finished = false;
        Class_Session.authenticated = false;
        Class_Session.messages = null;
        Class_Session.pending = false;
        Class_Session.constants = null;
    }

    /**
     * Builds the table first and then a fresh, empty message list, so it also serves to
     * re-initialize the class after clears.
     */
    public static void cinitclone() {
        initConstants();
        Class_Session.messages = new Class_ItemList();
    }

    /**
     * Each entry is a constant expression of shifts, XORs and sums, stored as an int. runSession
     * casts entries to byte when it builds texts, which keeps only the low eight bits.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = (0x6B ^ 0x6E) << 1 & ~((0xB8 ^ 0xBD) << 1);
        constants[1] = (0x16 ^ 0x41 ^ (0x1A ^ 0x11) << 3) << 1;
        constants[2] = 1;
        constants[3] = 61 + 9 - -79 + 16 ^ (0x61 ^ 0x44) << (1 << 1);
        constants[4] = 1 << 1;
        constants[5] = 3;
        constants[6] = ((0x21 ^ 0x2E) << (1 << 1) ^ (0x39 ^ 0x1C)) << 1;
        constants[7] = 1 << (1 << 1);
        constants[8] = 0x4E ^ 0x4B;
        constants[9] = 0x6D ^ 0x5E;
        constants[10] = 3 << 1;
        constants[11] = (0x09 ^ 0x00) << 1 ^ (0x67 ^ 0x72);
        constants[12] = (28 + 32 - -56 + 39 ^ (0x8B ^ 0xA8) << (1 << 1)) << 1;
        constants[13] = 1 << 3;
        constants[14] = 0xE2 ^ 0xC5 ^ (0x95 ^ 0x82) << 1;
        constants[15] = 0xBD ^ 0xC6 ^ (0xE4 ^ 0xC3) << 1;
        constants[16] = (111 + 12 - 13 + 53 ^ (0x5B ^ 8) << 1) << 1;
        constants[17] = 0x23 ^ 0x28;
        constants[18] = (0xA2 ^ 0xB9) << 1;
        constants[19] = 3 << (1 << 1);
        constants[20] = 0xEA ^ 0xAB ^ (0xB9 ^ 0xAA) << (1 << 1);
        constants[21] = (0x86 ^ 0xA7) << (1 << 1) ^ 103 + 55 - 152 + 173;
        constants[22] = (0x17 ^ 0x10) << 1;
        constants[23] = 0x7A ^ 0x75;
        constants[24] = 1 << (1 << (1 << 1));
        constants[25] = (0x37 ^ 0x32) << 1 ^ (0x43 ^ 0x58);
        constants[26] = ((0x65 ^ 0x42) << (1 << 1) ^ 135 + 17 - 123 + 120) << 1;
        constants[27] = 0x63 ^ 0x70;
        constants[28] = (0xA3 ^ 0xA4) << 3;
        constants[29] = (0xF7 ^ 0x98 ^ (0x7A ^ 0x4F) << 1) << (1 << 1);
        constants[30] = 3 << (1 << (1 << 1)) ^ (0x59 ^ 0x7C);
        constants[31] = 0x90 ^ 0xA9;
        constants[32] = (0x5D ^ 0x0E ^ (0x36 ^ 0x3D) << 3) << 1;
        constants[33] = (0x7C ^ 0x7B) << 3 ^ (0x94 ^ 0xBB);
        constants[34] = 3 << 3;
        constants[35] = 0xBD ^ 0xC4 ^ 3 << (0x57 ^ 0x52);
        constants[36] = (0x6F ^ 0x62) << 1;
        constants[37] = (0x35 ^ 0x30) << 1 ^ (0x11 ^ 0x00);
        constants[38] = (0x97 ^ 0x90) << (1 << 1);
        constants[39] = (0x0E ^ 0x35) << 1 ^ (0x0A ^ 0x61);
        constants[40] = (3 << (0xC1 ^ 0xC4))
                + (25 + 144 - 114 + 102 << (1 << (1 << 1)))
                - ((0x6C ^ 0x45) << (1 << 1)) + (851 + 376 - 925 + 587) << 1;
        constants[41] = (0x5D ^ 0x64 ^ (0x02 ^ 0x1B) << 1) << (1 << 1);
        constants[42] = ((0x6F ^ 0x4C) << (1 << 1) ^ 62 + 73 - 125 + 135) << 1;
        constants[43] = ((0x13 ^ 0x18) << (1 << (1 << 1)) ^ 74 + 85 - 7 + 11) << (1 << 1);
        constants[44] = -(0xE9 ^ 0xC0);
        constants[45] = 0x0F ^ 0x22 ^ (0x86 ^ 0x97) << (1 << 1);
        constants[46] = 1 << (0xC0 ^ 0xC5);
        constants[47] = (0x77 ^ 0x6C) << (1 << 1);
        constants[48] = 0x51 ^ 0x32 ^ 3 << (1 << 1);
        constants[49] = 0xF0 ^ 0x91;
        constants[50] = (8 ^ 0x63 ^ (0x17 ^ 0x2E) << 1) << (1 << 1);
        constants[51] = (0xA8 ^ 0x9F) << 1;
        constants[52] = (0x2B ^ 0x26) << 3;
        constants[53] = 0xE5 ^ 0x96;
        constants[54] = 0xB7 ^ 0x98 ^ 3 << (1 << (1 << 1));
        constants[55] = -((0x2F ^ 0x2A) << (1 << (1 << 1)) ^ (0x3D ^ 0x72));
        constants[56] = (0x40 ^ 0x47) << (1 << 1) ^ (0x1D ^ 0x20);
        constants[57] = (0x99 ^ 0x84) << (1 << 1) ^ (0x1A ^ 0x0D);
        constants[58] = (133 + 54 - 154 + 146 ^ (0x39 ^ 0x68) << 1) << 1;
        constants[59] = 0xEB ^ 0xC4 ^ 3 << (1 << 1);
        constants[60] = (0x0D ^ 0x04) << (1 << 1);
        constants[61] = 0x22 ^ 0x07;
        constants[62] = ((0xD9 ^ 0xC6) << 1 ^ (0x6F ^ 0x42)) << 1;
        constants[63] = (0x18 ^ 0x2D) << 1 ^ (0x89 ^ 0xC4);
        constants[64] = (0xE4 ^ 0xBD ^ (0x38 ^ 0x2F) << (1 << 1)) << 3;
        constants[65] = 0x38 ^ 0x5F ^ (0x43 ^ 0x64) << 1;
        constants[66] = 0x90 ^ 0xA9 ^ (0x9F ^ 0x88) << (1 << 1);
        constants[67] = (0x21 ^ 0x34) << 1;
        constants[68] = 0x5C ^ 0x77;
        constants[69] = (0xB9 ^ 0x80) << 1;
        constants[70] = (0xBD ^ 0x9C) << (1 << 1) ^ 34 + 31 - -12 + 92;
        constants[71] = (0x92 ^ 0xA9) << 1;
        constants[72] = 192 + 106 - 260 + 197 ^ (0x3C ^ 0x0D) << (1 << 1);
        constants[73] = 3 << (1 << (1 << 1));
        constants[74] = (0x55 ^ 0x58) << 3 ^ (0xA2 ^ 0x81);
        constants[75] = -(148 + 115 - 205 + 101 ^ 6 + 44 - -19 + 78);
        constants[76] = 0x7B ^ 0x1C;
        constants[77] = (0x74 ^ 0x69) << (1 << 1);
        constants[78] = -(3 ^ (0x74 ^ 0x6B) << 1);
        constants[79] = (0xB0 ^ 0xAB) << 3 ^ 36 + 157 - 130 + 116;
        constants[80] = -(0xC5 ^ 0x84);
        constants[81] = -(0x7A ^ 0x55);
        constants[82] = -(0x8F ^ 0xAA);
        constants[83] = (0x56 ^ 0x59 ^ 1 << 1) << (1 << 1);
    }

    /**
     * Запускает сессию обмена сообщениями с сервером.
     *
     * Последовательность выполнения:
     * 1. Проверка статуса завершения
     * 2. Отображение информационного окна при необходимости
     * 3. Установка соединения с сервером
     * 4. Аутентификация
     * 5. Загрузка данных справочников
     */
    public static void runSession() {
        // The guard is checked before each pass, so the pass that completes the load ends the
        // loop, while any failure leaves finished true and another pass starts.
        while (finished) {
            try {
                // Отображение информационного окна если требуется
                if (!pending) {
                    // Shown on every pass until a handshake has been sent once.
                    Class_Game.showDefaultInfo();
                }

                // Waits 3120 ms before every attempt, including the first, which spaces out
                // retries. An InterruptedException here reaches the outermost catch, which just
                // starts the next pass.
                Thread.sleep(3120);

                // Формирование адреса сервера
                String serverHost = Class_TextCodec.bytesToString(new byte[] {
                        (byte) constants[0], (byte) constants[3],
                        (byte) constants[0], (byte) constants[6],
                        (byte) constants[0], (byte) constants[9],
                        (byte) constants[0], (byte) constants[12],
                        (byte) constants[0], (byte) constants[15],
                        (byte) constants[0], (byte) constants[18],
                        (byte) constants[0], (byte) constants[21],
                        (byte) constants[0], (byte) constants[12],
                        (byte) constants[0], (byte) constants[21],
                        (byte) constants[0], (byte) constants[28],
                        (byte) constants[0], (byte) constants[31],
                        (byte) constants[0], (byte) constants[12],
                        (byte) constants[0], (byte) constants[6],
                        (byte) constants[0], (byte) constants[9],
                        (byte) constants[0], (byte) constants[3]
                });

                // Both the port and the host text above are read from the table on each pass. The
                // host is built from byte pairs passed to Class_TextCodec.bytesToString.
                int serverPort = constants[40];

                // Any exception from connecting, reading or parsing the reply lands in the catch
                // below, which prints the stack trace and shows the connection-error dialog. The
                // try-with-resources closes the socket on every path.
                try {
                    // Попытка подключения к серверу
                    try (Socket socket = Class_Network.openSocket(serverHost, serverPort)) {

                        // The second argument turns on auto-flush when constants[2] is non-zero,
                        // so println sends the handshake at once instead of leaving it in the
                        // buffer.
                        PrintWriter writer = new PrintWriter(
                                new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8),
                                constants[2] != 0
                        );

                        BufferedReader reader = new BufferedReader(
                                new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)
                        );

                        // The handshake goes out only while not authenticated, so a client that
                        // matched on an earlier pass reads the server's first line without sending
                        // anything.
                        if (!authenticated) {
                            writer.println(Class_Protocol.handshake);
                            pending = constants[2] != 0;
                        }

                        // Чтение ответа от сервера
                        String response = reader.readLine().trim();
                        // readLine returns null once the server closes the stream, and trim then
                        // throws NullPointerException, which is handled as a connection error.
                        // Only an exact match with the text built from two table bytes sets
                        // authenticated; any other reply takes the else branch.
                        authenticated = response.equals(
                                Class_TextCodec.bytesToString(new byte[] {
                                        (byte) constants[0], (byte) constants[3]
                                })
                        );

                        // Reply lines are read in a fixed order: header, a decimal line count,
                        // that many body lines, footer, the table line, and then one list line.
                        if (authenticated) {
                            // Чтение заголовка
                            String header = reader.readLine();

                            // Обработка основного контента
                            int contentLength = Integer.parseInt(reader.readLine());
                            // A count that is not a number throws NumberFormatException before
                            // this line and is treated as a connection error. A count of zero or
                            // less leaves the body empty.
                            StringBuffer contentBuilder = new StringBuffer();

                            // The separator built from constants[16] is appended after each body
                            // line, so it ends the last line too. A null line is appended as the
                            // text "null" by StringBuffer.
                            for (int i = constants[0]; i < contentLength; i++) {
                                contentBuilder.append(reader.readLine()).append(Class_TextCodec.bytesToString(new byte[] {
                                        (byte) constants[0], (byte) constants[16]
                                }));
                            }

                            String body = contentBuilder.toString();

                            String footer = reader.readLine();
                            // These three entries are added before the table is parsed, so they
                            // stay even when the table step fails, and a retry adds them again.
                            Class_Messages.messages37.addElement(header);
                            Class_Messages.messages37.addElement(body);
                            Class_Messages.messages37.addElement(footer);

                            // tableHeader holds every row of the data table on one line. The next
                            // line is the list that is split into messages; both use the separator
                            // built from constants[41].
                            String tableHeader = reader.readLine();
                            String[] rows = Class_Strings.split(reader.readLine(),
                                    Class_TextCodec.bytesToString(new byte[] {
                                            (byte) constants[0], (byte) constants[41]
                                    })
                            );

                            // Заполнение вектора сообщений
                            for (int i = constants[0]; i < rows.length; i++) {
                                // Appends to the existing list, so repeated successful passes add
                                // up entries.
                                messages.addElement(rows[i].trim());
                            }

                            // Сброс активного диалога
                            Class_Game.activeDialog = null;

                            // A failure inside this block shows the data-error dialog instead of
                            // the connection dialog and leaves finished true, so the next pass
                            // downloads everything again.
                            try {
                                // Разбор таблицы данных
                                String[] mobStringData = Class_Strings.split(tableHeader,
                                        Class_TextCodec.bytesToString(new byte[] {
                                                (byte) constants[0], (byte) constants[41]
                                        })
                                );
                                // Five parallel arrays, all sized to the row count and using the
                                // same index for a row, so the table fields always end up with
                                // equal lengths.
                                String[] newKeys = new String[mobStringData.length];
                                String[] newValues = new String[mobStringData.length];
                                short[] newWeights = new short[mobStringData.length];
                                byte[] newFlags = new byte[mobStringData.length];
                                int[] newIndexes = new int[mobStringData.length];

                                // Разбор строк таблицы на столбцы
                                for (int i = constants[0]; i < mobStringData.length; i++) {
                                    // Columns within a row are split on the text built from
                                    // constants[42], which is separate from the row separator.
                                    String line = mobStringData[i].trim();
                                    String[] cols = Class_Strings.split(line,
                                            Class_TextCodec.bytesToString(new byte[] {
                                                    (byte) constants[0], (byte) constants[42]
                                            })
                                    );

                                    // Column indexes are constants[0]=0, constants[2]=1,
                                    // constants[4]=2 and constants[5]=3, so every row needs at
                                    // least four columns. A shorter row throws
                                    // ArrayIndexOutOfBoundsException, leaves the arrays as
                                    // they were and shows the data-error dialog.
                                    newKeys[i] = cols[constants[0]];
                                    newValues[i] = cols[constants[2]];
                                    // parseShort and parseByte throw NumberFormatException for
                                    // text that is not a number or is out of range; for example,
                                    // 200 in the flag column exceeds a byte's 127, and this also
                                    // ends in the data-error dialog.
                                    newWeights[i] = Short.parseShort(cols[constants[4]]);
                                    newFlags[i] = Byte.parseByte(cols[constants[5]]);
                                    // indexes starts in identity order; three rows give 0, 1, 2,
                                    // matching the row positions.
                                    newIndexes[i] = i;
                                }
                                Class_DataTable.keys = newKeys;
                                Class_DataTable.values = newValues;
                                Class_DataTable.weights = newWeights;
                                Class_DataTable.flags = newFlags;
                                Class_DataTable.indexes = newIndexes;

                                // Runs after the new arrays are in place. A failure here or in the
                                // three calls below also shows the data-error dialog, even though
                                // the table fields have already been replaced.
                                Class_DataTable.saveData();

                                Class_Storage.deleteLegacyStores();
                                Class_Game.initManagers();
                                Class_Game.mapView.refresh();

                                // constants[0] is 0, so this sets finished to false and the while
                                // loop stops after this pass.
                                finished = constants[0] != 0;
                            } catch (Exception e) {
                                // Сообщение если возникла проблема с данными
                                Class_Game.showInfoDialog(Class_TextCodec.bytesToString(new byte[] {
                                        (byte) constants[0], (byte) constants[43],
                                        (byte) constants[1], (byte) constants[44],
                                        (byte) constants[0], (byte) constants[45],
                                        (byte) constants[0], (byte) constants[46],
                                        (byte) constants[0], (byte) constants[47],
                                        (byte) constants[0], (byte) constants[48],
                                        (byte) constants[0], (byte) constants[49],
                                        (byte) constants[0], (byte) constants[50],
                                        (byte) constants[0], (byte) constants[46],
                                        (byte) constants[0], (byte) constants[50],
                                        (byte) constants[0], (byte) constants[49],
                                        (byte) constants[0], (byte) constants[51],
                                        (byte) constants[0], (byte) constants[52],
                                        (byte) constants[0], (byte) constants[46],
                                        (byte) constants[0], (byte) constants[53],
                                        (byte) constants[0], (byte) constants[55],
                                        (byte) constants[0], (byte) constants[57],
                                        (byte) constants[0], (byte) constants[52],
                                        (byte) constants[0], (byte) constants[46],
                                        (byte) constants[0], (byte) constants[53],
                                        (byte) constants[0], (byte) constants[66],
                                        (byte) constants[0], (byte) constants[69],
                                        (byte) constants[0], (byte) constants[71],
                                        (byte) constants[0], (byte) constants[66],
                                        (byte) constants[0], (byte) constants[69]
                                }));
                            }

                        } else {
                            // Чтение информационного сообщения
                            String infoMessage = reader.readLine();
                            // Shown when the first reply did not match. authenticated is now
                            // false, so the next pass sends the handshake again.
                            Class_Game.showInfoDialog(infoMessage);
                        }
                    }
                } catch (Exception e) {
                    // Обработка общей ошибки соединения
                    e.printStackTrace();
                    // Reached for socket, stream, null-line and line-count errors. finished is
                    // unchanged, so the loop sleeps and tries again.
                    Class_Game.showInfoDialog(Class_TextCodec.bytesToString(new byte[] {
                            (byte) constants[0], (byte) constants[74],
                            (byte) constants[0], (byte) constants[52],
                            (byte) constants[0], (byte) constants[75],
                            (byte) constants[0], (byte) constants[51],
                            (byte) constants[0], (byte) constants[76],
                            (byte) constants[0], (byte) constants[46],
                            (byte) constants[0], (byte) constants[77],
                            (byte) constants[0], (byte) constants[52],
                            (byte) constants[1], (byte) constants[78],
                            (byte) constants[0], (byte) constants[46],
                            (byte) constants[0], (byte) constants[79],
                            (byte) constants[1], (byte) constants[80],
                            (byte) constants[0], (byte) constants[77],
                            (byte) constants[0], (byte) constants[46],
                            (byte) constants[0], (byte) constants[51],
                            (byte) constants[1], (byte) constants[81],
                            (byte) constants[0], (byte) constants[45],
                            (byte) constants[0], (byte) constants[46],
                            (byte) constants[0], (byte) constants[77],
                            (byte) constants[1], (byte) constants[82],
                            (byte) constants[0], (byte) constants[45],
                            (byte) constants[0], (byte) constants[46],
                            (byte) constants[0], (byte) constants[53],
                            (byte) constants[0], (byte) constants[66],
                            (byte) constants[0], (byte) constants[69],
                            (byte) constants[0], (byte) constants[71],
                            (byte) constants[0], (byte) constants[66],
                            (byte) constants[0], (byte) constants[69]
                    }));
                }
            } catch (Exception e) {
                // Swallows anything that escapes the inner handlers, including
                // InterruptedException from sleep, and goes back to the check of finished.
                continue;
            }
        }
    }
}
