package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class LightningEffect extends Effect {
    private int[] colors;
    private ItemVector points;
    private ItemVector[] branches;
    private PathPoint tip;
    private long lastTime;
    private boolean growing;
    private boolean branching;
    private int age;
    private int phase;
    private int drawCount;
    private int limit;

    public static boolean finished;
    public static boolean authenticated;
    public static ItemVector messages;
    public static boolean flushRequested;
    // Numeric constants used throughout the class, filled by initConstants().
    private static int[] constants;

    static {
        Static.regClass(86);
        cinitclone();
    }

    public static void cinitclone() {
        initConstants();
        messages = new ItemVector();
    }

    public LightningEffect() {
        int[] colorArr = new int[constants[0]];
        colorArr[constants[1]] = constants[2];
        colorArr[constants[3]] = constants[4];
        colors = colorArr;
        points = new ItemVector();
        lastTime = 0L;
        growing = constants[1] != 0;
        branching = constants[3] != 0;
        age = constants[1];
        phase = constants[1];
        drawCount = constants[1];
        limit = constants[5];
    }

    public static void spawn(ItemVector list, PathPoint start, boolean grow, int colorIndex) {
        LightningEffect created;
        (created = new LightningEffect()).colors[constants[3]] = colorIndex;

        // Drop targets that lie too far from the start point.
        for (int k = constants[1]; !isAtLeast(k, list.size()); k++) {
            PathPoint candidate;
            if (isNotNull(candidate = (PathPoint) list.elementAt(k)) && (!isLess(MathUtil.abs(candidate.posX
                    - start.posX), constants[6]) || isAtLeast(MathUtil.abs(candidate.posY - start.posY), constants[7]))) {
                list.removeElementAt(k);
                k--;
            }
        }

        created.grow(list, start, constants[3] != 0);
        Effect.pendingPages.addElement(created);
    }

    // Builds jagged segments from the start point to each target, then adds short side sparks.
    private void grow(ItemVector list, PathPoint start, boolean growFlag) {
        if (isNonZero(list.size())) {
            this.growing = growFlag;
            if (isZero(growFlag ? 1 : 0)) {
                ItemVector items = list;
                int size = list.size();
                for (int pos = constants[1]; !isAtLeast(pos, size - constants[3]); pos++) {
                    PathPoint cur = (PathPoint) items.elementAt(pos);
                    for (int other = pos + constants[3]; !isAtLeast(other, size); other++) {
                        PathPoint cand = (PathPoint) items.elementAt(other);
                        if (isGreater(cur.posX, cand.posX)) {
                            items.setElementAt(cur, other);
                            items.setElementAt(cand, pos);
                            cur = cand;
                        }
                    }
                }
            }

            this.points = list;
            this.tip = start;
            branches = new ItemVector[list.size()];
            for (int pos = constants[1]; !isAtLeast(pos, branches.length); pos++) {
                branches[pos] = new ItemVector();
            }

            start.flags = (byte) constants[8];
            branches[constants[1]].addElement(start);
            int lastIdx = constants[8];

            for (int ringIndex = constants[1]; !isAtLeast(ringIndex, list.size()); ringIndex++) {
                int baseX = start.posX;
                int baseY = start.posY;
                if (isNonZero(growFlag ? 1 : 0) && isNotEqual(lastIdx, constants[8])) {
                    PathPoint picked;
                    baseX = (picked = (PathPoint) list.elementAt(lastIdx)).posX;
                    baseY = picked.posY;
                }

                if (isZero(growFlag ? 1 : 0)) {
                    ItemVector items = list;
                    int matchCount = constants[1];
                    int idx;
                    for (idx = constants[1]; !isAtLeast(idx, items.size()); idx++) {
                        if (isEqual(((PathPoint) items.elementAt(idx)).count, constants[8])) {
                            matchCount++;
                        }
                    }

                    // Pick a random target that has not been used yet.
                    int found = constants[8];
                    if (isNonZero(matchCount)) {
                        int roll = MathUtil.randomInt(matchCount);
                        int hit = constants[1];
                        for (int scan = constants[1]; !isAtLeast(scan, items.size()); scan++) {
                            PathPoint pt;
                            if (isEqual((pt = (PathPoint) items.elementAt(scan)).count, constants[8])) {
                                if (isEqual(roll, hit)) {
                                    pt.count = (short) constants[1];
                                    found = scan;
                                    break;
                                }
                                hit++;
                            }
                        }
                    }
                    lastIdx = found;
                } else {
                    lastIdx++;
                }

                int slot = branches[lastIdx].size() - constants[3];
                PathPoint target = (PathPoint) list.elementAt(lastIdx);
                int angleToTarget = MathUtil.arctan(target.posX - baseX, -(target.posY - baseY));
                int len = MathUtil.randomInt(constants[9]) + constants[10];
                int seg = constants[1];
                while (true) {
                    int ang = constants[1];
                    if (isNonZero(seg)) {
                        ang = angleToTarget - constants[11] + MathUtil.randomInt(constants[10]);
                    }

                    int angle = MathUtil.normalizeAngle(ang);
                    int dx = len * seg * MathUtil.cos(angle) >> constants[10];
                    int dy = -(len * seg * MathUtil.sin(angle)) >> constants[10];
                    PathPoint np = new PathPoint(baseX + dx, baseY + dy, slot++);
                    branches[lastIdx].addElement(np);
                    if (isAtLeast(MathUtil.distance(baseX, baseY, baseX + dx, baseY + dy),
                            MathUtil.distance(baseX, baseY, target.posX, target.posY) - constants[12])) {
                        break;
                    }
                    seg++;
                }
            }

            for (int branch = constants[1]; !isAtLeast(branch, branches.length); branch++) {
                int size = branches[branch].size();
                PathPoint pt;
                (pt = (PathPoint) list.elementAt(branch)).flags = (byte) (branches[branch].size() - constants[3]);
                pt.count = (short) constants[8];
                PathPoint copy;
                (copy = new PathPoint(pt.posX, pt.posY, pt.flags)).count = (short) constants[8];
                branches[branch].addElement(copy);

                for (int step = constants[3]; !isAtLeast(step, size); step++) {
                    PathPoint prev = (PathPoint) branches[branch].elementAt(step);
                    int k = MathUtil.randomInt(constants[0]);
                    for (int i = constants[1]; !isAtLeast(i, k); i++) {
                        int angle0 = constants[13] + MathUtil.randomInt(constants[13]);
                        int ang;
                        int dx = (ang = constants[11] + MathUtil.randomInt(constants[10])) * MathUtil.cos(MathUtil.normalizeAngle(angle0))
                                >> constants[10];
                        int dy = -(ang * MathUtil.sin(MathUtil.normalizeAngle(angle0))) >> constants[10];
                        PathPoint np;
                        (np = new PathPoint(prev.posX + dx, prev.posY + dy, step)).count = (short) constants[1];
                        branches[branch].addElement(np);
                    }
                }
            }
        }
    }

    @Override
    public final void stop() {
        if (!isNull(tip)) {
            try {
                if (isEqual(MainCanvas.frameCount % constants[0], constants[3])) {
                    tip.flags = (byte) constants[8];
                    tip.count = (short) constants[8];

                    for (int i = constants[1]; !isAtLeast(i, points.size()); i++) {
                        PathPoint pt;
                        (pt = (PathPoint) points.elementAt(i)).count = (short) constants[8];
                        pt.flags = (byte) constants[8];
                    }

                    if (isNonZero(growing ? 1 : 0) && isNonZero(branching ? 1 : 0) && isGreater(points.size(), constants[3])
                            && isPositive(compareLong(System.currentTimeMillis() / 10L - lastTime, 30L))) {
                        lastTime = System.currentTimeMillis() / 10L;
                        tip = (PathPoint) points.elementAt(constants[1]);
                        points.removeElementAt(constants[1]);
                    }

                    grow(points, tip, growing);
                    if (isGreater(age, constants[14])) {
                        limit = constants[5];
                        Effect.pendingPages.removeElement(this);
                    }

                    age += constants[3];
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Effect.pageIds.addElement(this);
        }
    }

    @Override
    public final void handleRequest(GameGraphics gfx) {
        drawCount = constants[1];
        phase += constants[3];
        if (isAtLeast(phase, constants[15])) {
            phase = constants[1];
        }

        if (isNotNull(branches)) {
            for (int i = constants[1]; !isAtLeast(i, branches.length); i++) {
                for (int j = constants[1]; !isAtLeast(j, branches[i].size()); j++) {
                    PathPoint pt;
                    if (isNonNegative((pt = (PathPoint) branches[i].elementAt(j)).flags) && isLess(pt.flags, branches[i].size())) {
                        PathPoint parent = (PathPoint) branches[i].elementAt(pt.flags);
                        if (isNonZero(MainCanvas.isPointInArea(pt.posX, pt.posY) ? 1 : 0)
                                && isNonZero(MainCanvas.isPointInArea(parent.posX, parent.posY) ? 1 : 0)) {
                            gfx.setColor(colors[constants[1]]);
                            gfx.drawScaledLine(pt.posX, pt.posY, parent.posX, parent.posY);
                            if (isEqual(pt.count, constants[8])) {
                                gfx.setColor(colors[constants[3]]);
                                gfx.drawScaledLine(pt.posX - constants[3], pt.posY, parent.posX - constants[3], parent.posY);
                                if (isNonZero(growing ? 1 : 0) && isNonZero(branching ? 1 : 0)) {
                                    gfx.drawScaledLine(pt.posX + constants[3], pt.posY, parent.posX + constants[3],
                                            parent.posY);
                                }
                            }
                        }

                        if (isNonZero(growing ? 1 : 0) && isNonZero(branching ? 1 : 0)) {
                            drawCount += constants[3];
                            if (isAtLeast(drawCount, limit)) {
                                limit += constants[5];
                                return;
                            }
                        }
                    }
                }

                PathPoint seg;
                (seg = (PathPoint) points.elementAt(i)).level += constants[3];
                if (isAtLeast(seg.level, constants[15])) {
                    seg.level = (byte) constants[1];
                }
            }
        }
    }

    // Repeatedly connects to the server, sends the handshake and loads the delivered data.
    public static void connectLoop() {
        while (isZero(finished ? 1 : 0)) {
            try {
                if (isZero(flushRequested ? 1 : 0)) {
                    MainCanvas.showExitPrompt();
                }

                Thread.sleep(3120L);
                byte[] keyBytes = new byte[constants[16]];
                keyBytes[constants[1]] = (byte) constants[1];
                keyBytes[constants[3]] = (byte) constants[17];
                keyBytes[constants[0]] = (byte) constants[1];
                keyBytes[constants[14]] = (byte) constants[7];
                keyBytes[constants[18]] = (byte) constants[1];
                keyBytes[constants[11]] = (byte) constants[19];
                keyBytes[constants[20]] = (byte) constants[1];
                keyBytes[constants[5]] = (byte) constants[21];
                keyBytes[constants[22]] = (byte) constants[1];
                keyBytes[constants[23]] = (byte) constants[24];
                keyBytes[constants[10]] = (byte) constants[1];
                keyBytes[constants[25]] = (byte) constants[26];
                keyBytes[constants[15]] = (byte) constants[1];
                keyBytes[constants[27]] = (byte) constants[28];
                keyBytes[constants[29]] = (byte) constants[1];
                keyBytes[constants[9]] = (byte) constants[21];
                keyBytes[constants[30]] = (byte) constants[1];
                keyBytes[constants[31]] = (byte) constants[28];
                keyBytes[constants[32]] = (byte) constants[1];
                keyBytes[constants[33]] = (byte) constants[34];
                keyBytes[constants[12]] = (byte) constants[1];
                keyBytes[constants[35]] = (byte) constants[36];
                keyBytes[constants[37]] = (byte) constants[1];
                keyBytes[constants[38]] = (byte) constants[21];
                keyBytes[constants[39]] = (byte) constants[1];
                keyBytes[constants[40]] = (byte) constants[7];
                keyBytes[constants[41]] = (byte) constants[1];
                keyBytes[constants[42]] = (byte) constants[19];
                keyBytes[constants[43]] = (byte) constants[1];
                keyBytes[constants[44]] = (byte) constants[17];
                String host = TextCodec.pairsToString(keyBytes);
                int port = constants[45];

                try (Socket socket = NetClient.openSocket(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                            StandardCharsets.UTF_8), constants[3] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                            StandardCharsets.UTF_8));
                    if (isZero(authenticated ? 1 : 0)) {
                        writer.println(ClientInfo.handshake);
                        flushRequested = constants[3] != 0;
                    }

                    String resp = reader.readLine().trim();
                    byte[] okKey = new byte[constants[0]];
                    okKey[constants[1]] = (byte) constants[1];
                    okKey[constants[3]] = (byte) constants[17];
                    authenticated = resp.equals(TextCodec.pairsToString(okKey));
                    if (isNonZero(authenticated ? 1 : 0)) {
                        String title = reader.readLine();
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer buffer = new StringBuffer();

                        for (int k = constants[1]; !isAtLeast(k, lineCount); k++) {
                            String line = reader.readLine();
                            if (isNull(line)) {
                                break;
                            }
                            StringBuffer buffer1 = buffer.append(line);
                            byte[] pieceKey = new byte[constants[0]];
                            pieceKey[constants[1]] = (byte) constants[1];
                            pieceKey[constants[3]] = (byte) constants[10];
                            buffer1.append(TextCodec.pairsToString(pieceKey));
                        }

                        String footer = reader.readLine();
                        MessageBoard.messages.addElement(title);
                        MessageBoard.messages.addElement(buffer.toString());
                        MessageBoard.messages.addElement(footer);
                        String namesLine = reader.readLine();
                        String valuesLine = reader.readLine();
                        byte[] listKey = new byte[constants[0]];
                        listKey[constants[1]] = (byte) constants[1];
                        listKey[constants[3]] = (byte) constants[46];
                        String[] valueParts = TextUtil.split(valuesLine, TextCodec.pairsToString(listKey));

                        for (int j = constants[1]; !isAtLeast(j, valueParts.length); j++) {
                            messages.addElement(valueParts[j].trim());
                        }

                        MainCanvas.activeDialog = null;

                        try {
                            byte[] entryKey = new byte[constants[0]];
                            entryKey[constants[1]] = (byte) constants[1];
                            entryKey[constants[3]] = (byte) constants[46];
                            String[] entries = TextUtil.split(namesLine, TextCodec.pairsToString(entryKey));
                            String[] newNames = new String[entries.length];
                            String[] newValues = new String[entries.length];
                            short[] newSizes = new short[entries.length];
                            byte[] newKinds = new byte[entries.length];
                            int[] newIds = new int[entries.length];

                            for (int row = constants[1]; !isAtLeast(row, entries.length); row++) {
                                String entry = entries[row].trim();
                                byte[] partKey = new byte[constants[0]];
                                partKey[constants[1]] = (byte) constants[1];
                                partKey[constants[3]] = (byte) constants[47];
                                String[] parts = TextUtil.split(entry, TextCodec.pairsToString(partKey));
                                newNames[row] = parts[constants[1]];
                                newValues[row] = parts[constants[3]];
                                newSizes[row] = Short.parseShort(parts[constants[0]]);
                                newKinds[row] = Byte.parseByte(parts[constants[14]]);
                                newIds[row] = row;
                            }
                            CatalogData.names = newNames;
                            CatalogData.values = newValues;
                            CatalogData.sizes = newSizes;
                            CatalogData.kinds = newKinds;
                            CatalogData.ids = newIds;

                            CatalogData.saveData();
                            RecordStorage.deleteAllStores();
                            MainCanvas.initScreens();
                            MainCanvas.loadingScreen.reload();
                            finished = constants[1] != 0;
                        } catch (Exception loadError) {
                            byte[] fallbackKey = new byte[constants[7]];
                            fallbackKey[constants[1]] = (byte) constants[1];
                            fallbackKey[constants[3]] = (byte) constants[48];
                            fallbackKey[constants[0]] = (byte) constants[16];
                            fallbackKey[constants[14]] = (byte) constants[49];
                            fallbackKey[constants[18]] = (byte) constants[1];
                            fallbackKey[constants[11]] = (byte) constants[50];
                            fallbackKey[constants[20]] = (byte) constants[1];
                            fallbackKey[constants[5]] = (byte) constants[51];
                            fallbackKey[constants[22]] = (byte) constants[1];
                            fallbackKey[constants[23]] = (byte) constants[52];
                            fallbackKey[constants[10]] = (byte) constants[1];
                            fallbackKey[constants[25]] = (byte) constants[53];
                            fallbackKey[constants[15]] = (byte) constants[1];
                            fallbackKey[constants[27]] = (byte) constants[54];
                            fallbackKey[constants[29]] = (byte) constants[1];
                            fallbackKey[constants[9]] = (byte) constants[6];
                            fallbackKey[constants[30]] = (byte) constants[1];
                            fallbackKey[constants[31]] = (byte) constants[51];
                            fallbackKey[constants[32]] = (byte) constants[1];
                            fallbackKey[constants[33]] = (byte) constants[6];
                            fallbackKey[constants[12]] = (byte) constants[1];
                            fallbackKey[constants[35]] = (byte) constants[54];
                            fallbackKey[constants[37]] = (byte) constants[1];
                            fallbackKey[constants[38]] = (byte) constants[55];
                            fallbackKey[constants[39]] = (byte) constants[1];
                            fallbackKey[constants[40]] = (byte) constants[56];
                            fallbackKey[constants[41]] = (byte) constants[1];
                            fallbackKey[constants[42]] = (byte) constants[51];
                            fallbackKey[constants[43]] = (byte) constants[1];
                            fallbackKey[constants[44]] = (byte) constants[57];
                            fallbackKey[constants[16]] = (byte) constants[1];
                            fallbackKey[constants[58]] = (byte) constants[59];
                            fallbackKey[constants[51]] = (byte) constants[1];
                            fallbackKey[constants[60]] = (byte) constants[61];
                            fallbackKey[constants[62]] = (byte) constants[1];
                            fallbackKey[constants[63]] = (byte) constants[56];
                            fallbackKey[constants[64]] = (byte) constants[1];
                            fallbackKey[constants[65]] = (byte) constants[51];
                            fallbackKey[constants[66]] = (byte) constants[1];
                            fallbackKey[constants[67]] = (byte) constants[57];
                            fallbackKey[constants[68]] = (byte) constants[1];
                            fallbackKey[constants[69]] = (byte) constants[70];
                            fallbackKey[constants[71]] = (byte) constants[1];
                            fallbackKey[constants[72]] = (byte) constants[73];
                            fallbackKey[constants[46]] = (byte) constants[1];
                            fallbackKey[constants[74]] = (byte) constants[75];
                            fallbackKey[constants[21]] = (byte) constants[1];
                            fallbackKey[constants[76]] = (byte) constants[70];
                            fallbackKey[constants[77]] = (byte) constants[1];
                            fallbackKey[constants[17]] = (byte) constants[73];
                            MainCanvas.showDialog(TextCodec.pairsToString(fallbackKey));
                        }
                    } else {
                        MainCanvas.showDialog(reader.readLine());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    byte[] errorKey = new byte[constants[34]];
                    errorKey[constants[1]] = (byte) constants[1];
                    errorKey[constants[3]] = (byte) constants[78];
                    errorKey[constants[0]] = (byte) constants[1];
                    errorKey[constants[14]] = (byte) constants[56];
                    errorKey[constants[18]] = (byte) constants[1];
                    errorKey[constants[11]] = (byte) constants[79];
                    errorKey[constants[20]] = (byte) constants[1];
                    errorKey[constants[5]] = (byte) constants[55];
                    errorKey[constants[22]] = (byte) constants[1];
                    errorKey[constants[23]] = (byte) constants[80];
                    errorKey[constants[10]] = (byte) constants[1];
                    errorKey[constants[25]] = (byte) constants[51];
                    errorKey[constants[15]] = (byte) constants[1];
                    errorKey[constants[27]] = (byte) constants[81];
                    errorKey[constants[29]] = (byte) constants[1];
                    errorKey[constants[9]] = (byte) constants[56];
                    errorKey[constants[30]] = (byte) constants[16];
                    errorKey[constants[31]] = (byte) constants[82];
                    errorKey[constants[32]] = (byte) constants[1];
                    errorKey[constants[33]] = (byte) constants[51];
                    errorKey[constants[12]] = (byte) constants[1];
                    errorKey[constants[35]] = (byte) constants[83];
                    errorKey[constants[37]] = (byte) constants[16];
                    errorKey[constants[38]] = (byte) constants[84];
                    errorKey[constants[39]] = (byte) constants[1];
                    errorKey[constants[40]] = (byte) constants[81];
                    errorKey[constants[41]] = (byte) constants[1];
                    errorKey[constants[42]] = (byte) constants[51];
                    errorKey[constants[43]] = (byte) constants[1];
                    errorKey[constants[44]] = (byte) constants[55];
                    errorKey[constants[16]] = (byte) constants[16];
                    errorKey[constants[58]] = (byte) constants[85];
                    errorKey[constants[51]] = (byte) constants[1];
                    errorKey[constants[60]] = (byte) constants[50];
                    errorKey[constants[62]] = (byte) constants[1];
                    errorKey[constants[63]] = (byte) constants[51];
                    errorKey[constants[64]] = (byte) constants[1];
                    errorKey[constants[65]] = (byte) constants[81];
                    errorKey[constants[66]] = (byte) constants[16];
                    errorKey[constants[67]] = (byte) constants[86];
                    errorKey[constants[68]] = (byte) constants[1];
                    errorKey[constants[69]] = (byte) constants[50];
                    errorKey[constants[71]] = (byte) constants[1];
                    errorKey[constants[72]] = (byte) constants[51];
                    errorKey[constants[46]] = (byte) constants[1];
                    errorKey[constants[74]] = (byte) constants[57];
                    errorKey[constants[21]] = (byte) constants[1];
                    errorKey[constants[76]] = (byte) constants[70];
                    errorKey[constants[77]] = (byte) constants[1];
                    errorKey[constants[17]] = (byte) constants[73];
                    errorKey[constants[7]] = (byte) constants[1];
                    errorKey[constants[19]] = (byte) constants[75];
                    errorKey[constants[87]] = (byte) constants[1];
                    errorKey[constants[24]] = (byte) constants[70];
                    errorKey[constants[26]] = (byte) constants[1];
                    errorKey[constants[28]] = (byte) constants[73];
                    MainCanvas.showDialog(TextCodec.pairsToString(errorKey));
                }
            } catch (Exception ignored) {
            }
        }
    }

    private static void initConstants() {
        constants = new int[88];
        constants[0] = " ".length() << " ".length();
        constants[1] = (0x11 ^ 0x1a) << (" ".length() << " ".length())
                & ~((0x9a ^ 0x91) << (" ".length() << " ".length()));
        constants[2] = (45593 + 176574 - 214708 + 486364 << (" ".length() << " ".length()))
                + (10181579 + 3350442 - 6843191 + 5042819) - (1456012 + 457364 - 1751315 + 1324700 << "   ".length())
                + (435952 + 903316 - 56627 + 563232 << "   ".length());
        constants[3] = " ".length();
        constants[4] = 7785 + 96475 - -117300 + 6629 + (462925 + 1877703 - 2010134 + 1606283)
                - -(27536 + 366369 - 97854 + 230637) + (70066 + 34789 - 57061 + 57607) << (" ".length() << " ".length());
        constants[5] = (0x15 ^ 0x1a) << " ".length() ^ (0xf ^ 0x16);
        constants[6] = (0xdb ^ 0xc2) << (" ".length() << " ".length());
        constants[7] = (0xb3 ^ 0xaa) << " ".length();
        constants[8] = -" ".length();
        constants[9] = "   ".length() << " ".length() ^ (0x5a ^ 0x53);
        constants[10] = (115 + 6 - 47 + 69 ^ (0xdb ^ 0x9e) << " ".length()) << " ".length();
        constants[11] = (0x6c ^ 0x49) << " ".length() ^ (0xc ^ 0x43);
        constants[12] = (0x76 ^ 0x73) << (" ".length() << " ".length());
        constants[13] = ((0xa4 ^ 0xbd) << (" ".length() << " ".length()) ^ (0x6e ^ 0x27))
                << (" ".length() << " ".length());
        constants[14] = "   ".length();
        constants[15] = "   ".length() << (" ".length() << " ".length());
        constants[16] = ((0x5e ^ 0x55) << (" ".length() << (" ".length() << " ".length())) ^ 81 + 119 - 17 + 8)
                << " ".length();
        constants[17] = (0x9d ^ 0xa2) << " ".length() ^ (0xc5 ^ 0x8a);
        constants[18] = " ".length() << (" ".length() << " ".length());
        constants[19] = 134 + 117 - 142 + 34 ^ (0x96 ^ 0xb9) << (" ".length() << " ".length());
        constants[20] = "   ".length() << " ".length();
        constants[21] = (148 + 45 - 69 + 33 ^ (0x4a ^ 0xf) << " ".length()) << " ".length();
        constants[22] = " ".length() << "   ".length();
        constants[23] = (0x8e ^ 0xbb) << " ".length() ^ (0x50 ^ 0x33);
        constants[24] = 0x72 ^ 0x47;
        constants[25] = (0x9d ^ 0x98) << (" ".length() << (" ".length() << " ".length())) ^ (0xf8 ^ 0xa3);
        constants[26] = ((0xad ^ 0x98) << " ".length() ^ (0xfc ^ 0x8d)) << " ".length();
        constants[27] = 0x85 ^ 0x88;
        constants[28] = 116 + 21 - 44 + 42 ^ (0x12 ^ 0x19) << (" ".length() << (" ".length() << " ".length()));
        constants[29] = ((0x44 ^ 1) << " ".length() ^ 93 + 96 - 76 + 28) << " ".length();
        constants[30] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[31] = (0x39 ^ 0x12) << (" ".length() << " ".length()) ^ 32 + 113 - 27 + 71;
        constants[32] = ((0xa4 ^ 0x8d) << " ".length() ^ (0xcd ^ 0x96)) << " ".length();
        constants[33] = 0x6c ^ 0x49 ^ (0x8f ^ 0x94) << " ".length();
        constants[34] = ((0x82 ^ 0x91) << (" ".length() << " ".length()) ^ (0x43 ^ 8)) << "   ".length();
        constants[35] = 0xb8 ^ 0x8d ^ " ".length() << (0x94 ^ 0x91);
        constants[36] = (0x1a ^ 0x33) << (" ".length() << " ".length()) ^ 1 + 146 - 67 + 77;
        constants[37] = (0x86 ^ 0xc5 ^ (0xba ^ 0xb3) << "   ".length()) << " ".length();
        constants[38] = 0x6e ^ 0x41 ^ (0xb8 ^ 0xbf) << "   ".length();
        constants[39] = "   ".length() << "   ".length();
        constants[40] = 107 + 128 - 120 + 40 ^ (0xe6 ^ 0xa7) << " ".length();
        constants[41] = (0xbf ^ 0xc4 ^ (0xa0 ^ 0x9b) << " ".length()) << " ".length();
        constants[42] = 0x30 ^ 0x2b;
        constants[43] = ((0x63 ^ 0x42) << " ".length() ^ (0xe5 ^ 0xa0)) << (" ".length() << " ".length());
        constants[44] = 0xb1 ^ 0xac;
        constants[45] = 345 + 2657 - 2444 + 2775 << " ".length();
        constants[46] = ((0x6f ^ 0x2e) << " ".length() ^ 45 + 45 - 53 + 100) << (" ".length() << " ".length());
        constants[47] = (0x9c ^ 0x81) << " ".length();
        constants[48] = (0xd5 ^ 0xc6) << (" ".length() << " ".length());
        constants[49] = -(0x8f ^ 0xa6);
        constants[50] = 0 + 212 - 102 + 145 ^ (0x22 ^ 0x69) << " ".length();
        constants[51] = " ".length() << (0x69 ^ 0x6c);
        constants[52] = ((0x6f ^ 0x70) << (" ".length() << " ".length()) ^ (0x3b ^ 0x5c))
                << (" ".length() << " ".length());
        constants[53] = 0x5e ^ 0x31;
        constants[54] = 154 + 30 - 61 + 100 ^ (0x17 ^ 0x48) << " ".length();
        constants[55] = (0x28 ^ 0x1f) << " ".length();
        constants[56] = (0x4c ^ 0x41) << "   ".length();
        constants[57] = 0x42 ^ 0x31;
        constants[58] = (0xdd ^ 0xc6) << (" ".length() << " ".length()) ^ (0x50 ^ 0x23);
        constants[59] = -(" ".length() ^ (0x88 ^ 0x87) << " ".length());
        constants[60] = (0xce ^ 0xc3) << " ".length() ^ (0x88 ^ 0xb3);
        constants[61] = "   ".length() ^ "   ".length() << (0x10 ^ 0x15);
        constants[62] = ((0x89 ^ 0xbc) << " ".length() ^ (0x72 ^ 9)) << " ".length();
        constants[63] = 124 + 29 - 45 + 33 ^ (0x20 ^ 0x77) << " ".length();
        constants[64] = ((0xdb ^ 0xbc) << " ".length() ^ 120 + 26 - 16 + 69) << (" ".length() << " ".length());
        constants[65] = (0x16 ^ 0x31) << " ".length() ^ (8 ^ 0x63);
        constants[66] = (0x80 ^ 0x93) << " ".length();
        constants[67] = (0x41 ^ 0x12) << " ".length() ^ 85 + 82 - 149 + 111;
        constants[68] = (0xac ^ 0xa9 ^ (0x5e ^ 0x47) & ~(0x23 ^ 0x3a)) << "   ".length();
        constants[69] = (0xa8 ^ 0x8d) << (" ".length() << " ".length()) ^ 170 + 117 - 266 + 168;
        constants[70] = (0x6e ^ 0x65) << " ".length() ^ (0x3d ^ 0x4e);
        constants[71] = (0 + 114 - -15 + 22 ^ (0 ^ 0x41) << " ".length()) << " ".length();
        constants[72] = 0x88 ^ 0xa3;
        constants[73] = (153 + 217 - 266 + 147 ^ (0x15 ^ 0x74) << " ".length()) << " ".length();
        constants[74] = 0x67 ^ 0x4a;
        constants[75] = (0x79 ^ 0x42) << " ".length();
        constants[76] = (0x60 ^ 0x6b) << "   ".length() ^ (0xf0 ^ 0x87);
        constants[77] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[78] = (0xbc ^ 0x8d) << (" ".length() << " ".length()) ^ 26 + 102 - 2 + 17;
        constants[79] = -(0x13 ^ 0x1f);
        constants[80] = 0x68 ^ 0x19 ^ (0x14 ^ 0x1f) << " ".length();
        constants[81] = (0xc9 ^ 0xbe ^ (0x26 ^ 0x13) << " ".length()) << (" ".length() << " ".length());
        constants[82] = -((0x2a ^ 5) << (" ".length() << " ".length()) ^ 46 + 10 - -7 + 66);
        constants[83] = 108 + 113 - 127 + 33 << " ".length() ^ 132 + 121 - 158 + 54;
        constants[84] = -((0x9d ^ 0xb0) << " ".length() ^ (0x73 ^ 0x68));
        constants[85] = -(0x1d ^ 0x32);
        constants[86] = -(0x1d ^ 0x4a ^ (0x33 ^ 0xa) << " ".length());
        constants[87] = ((0x95 ^ 0x98) << (" ".length() << " ".length()) ^ (0x9a ^ 0xa3))
                << (" ".length() << " ".length());
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    private static boolean isGreater(int a, int b) {
        return a > b;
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

    private static boolean isNonNegative(int a) {
        return a >= 0;
    }

    private static boolean isPositive(int a) {
        return a > 0;
    }

    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }

    private static int compareLong(long a, long b) {
        return a < b ? -1 : a == b ? 0 : 1;
    }

    public static void clears() {
        finished = false;
        authenticated = false;
        messages = null;
        flushRequested = false;
        constants = null;
    }
}
