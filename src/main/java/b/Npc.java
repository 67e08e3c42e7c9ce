/*
 * Npc entities take their looks and behaviour from a shared NpcType record: each update may attach
 * one of two effect animations based on the player's map, job and quest progress, and draw renders
 * either a single fixed sprite or a three-part body with effect and name. A static routine,
 * runNetwork, loops while loading is set. Each pass connects to a server, reads a status line and,
 * once authenticated, reads notice text, talk lines and a quiz list into Notices, messages and
 * QuizData. The static fields are shared by every instance. types must be filled before any
 * constructor runs, and clears resets all of them.
 */
package b;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Npc extends Entity
{

    /**
     * Drives behaviour: retries is compared in update and selects the fixed-sprite cases 13, 31
     * and 27 in draw; timeout, port and index pick the head, body and feet sheets; host is drawn
     * as the name.
     */
    public NpcType type;
    /**
     * Indexed by typeIndex in the constructor, so it must be loaded first; clears sets it to null.
     */
    public static NpcType[] types;
    /**
     * Keeps runNetwork looping; the loop sets it false only after the quiz list parses, and clears
     * also resets it.
     */
    public static boolean loading;
    /**
     * Once true, later passes skip sending the handshake.
     */
    public static boolean authenticated;
    /**
     * Receives the trimmed talk lines; each successful pass appends and never clears.
     */
    public static MessageList messages;
    /**
     * Until the handshake has been sent, every pass shows the title dialog first.
     */
    public static boolean greeted;

    static
    {
        Static.regClass(32);
        // cinitclone is public, so the list can be rebuilt after clears sets messages to null.
        cinitclone();
    }

	public static void cinitclone()
	{
		messages = new MessageList();
	}

    public static void clearAll()
    {
        // Casts every element of GameData.npcs to Npc, so the vector must hold only Npc objects.
        for (int i = 0; !(i >= GameData.npcs.size()); i++)
        {
            Npc npc = (Npc)GameData.npcs.elementAt(i);
            npc.effect = null;
            // A null effect lets the next update choose an effect again, and -1 keeps draw from
            // indexing effect frames.
            npc.effectFrame = -1;
        }
    }

    public Npc(int x, int y, int xScreen, int yScreen, int typeIndex)
    {
        screenX = xScreen;
        screenY = yScreen;

        // Only y is kept; a tileY of 15 hides the NPC in draw.
        tileY = y;
        this.type = types[typeIndex];
    }

    @Override
    public final void update()
    {
        // An effect is only chosen while none is attached, so once set it stays until clearAll.
        if (effect == null)
        {
            // Indexed by player job id, with slot 0 unused: jobs 1–2 map to 9, 3–4 to 10 and 5–6
            // to 11. On maps 9–10 the job id must stay within 1–6.
            byte[] temp = new byte[7];
			temp[0] = (byte)-1;
			temp[1] = (byte)9;
			temp[2] = (byte)9;
			temp[3] = (byte)10;
			temp[4] = (byte)10;
			temp[5] = (byte)11;
			temp[6] = (byte)11;
            byte[] truth = temp;

            // Example: on map 9 with job 3, truth[3] is 10, so only an NPC whose type.retries is
            // 10 matches here.
            if (getPlayer().mapId >= 9 && getPlayer().mapId <= 10 && getPlayer().job.id > 0 && truth[getPlayer().job.id] == type.retries)
            {
                if (getPlayer().quest != null)
                {
                    // Last quest step: with three steps, step 2 gives 2 + 1 == 3 and selects
                    // effect 62; earlier steps on this path get no effect.
                    if ((getPlayer().quest.step + 1) == getPlayer().quest.steps.length)
                    {
                        effect = GameData.effects[62];
                        effectFrame = 0; // reset to 0
                    }
                }
                else
                {
                    effect = GameData.effects[57];
                    effectFrame = 0; // reset to 0
                }
            }
            else
            {
                // Off maps 9–10, or when the job doesn't match, prepare runs before selectedKind
                // on every update where effect is null.
                GameData.prepare();

                short val = GameData.selectedKind();

                // A match with no quest gives 57. A match during a quest gives 62 on the last step
                // and 57 before it. No match during a quest leaves effect null.
                if (getPlayer().quest == null && val == type.retries)
                {
                    effect = GameData.effects[57];
                    effectFrame = 0; // reset to 0
                }
                else if (getPlayer().quest != null)
                {
                    if (val != type.retries)
                    {

                    }
                    else
                    {
                        if ((getPlayer().quest.step + 1) == getPlayer().quest.steps.length)
                        {
                            effect = GameData.effects[62];
                        }
                        else
                        {
                            effect = GameData.effects[57];
                        }

                        effectFrame = 0; // reset to 0
                    }
                }
            }
        }

        // Runs whatever branch was taken above, including when an effect is already attached.
        super.update();
    }

    @Override
    public final void draw(GraphicsContext g)
    {
        // Nothing is drawn when hidden or when tileY is 15; usesBaseSprite defers to the inherited
        // drawing.
        if (!isVisible())
        {
            // nothing to draw
        }
        else if (tileY == 15)
        {
            // nothing to draw
        }
        else if (usesBaseSprite)
        {
            super.draw(g);
        }
        else if (type != null)
        {
            // These three kinds draw one fixed sprite each, with marker 988 above it when this NPC
            // is the player's target.
            if (type.retries == 13)
            {
                if (getPlayer().target != null && getPlayer().target.equals(this))
                {
                    Sprites.draw(g, 988, screenX, (screenY - (height + 1)), 0, 33);
                }

                Sprites.draw(g, 1060, screenX, screenY, 0, 33);

                // QuestBoard.count is drawn 12 pixels plus one base-font line above screenY.
                Fonts.numberFont.drawString(g, String.valueOf(QuestBoard.count), screenX, ((screenY - 10) - 2) - Fonts.baseFont.getHeight(), 2);
            }
            else if (type.retries == 31)
            {
                if (getPlayer().target != null && getPlayer().target.equals(this))
                {
                    Sprites.draw(g, 988, screenX, (screenY - (height + 1)), 0, 33);
                }

                Sprites.draw(g, 1291, screenX, screenY, 0, 33);
            }
            else if (type.retries == 27)
            {
                if (getPlayer().target != null && getPlayer().target.equals(this))
                {
                    Sprites.draw(g, 988, screenX, (screenY - (height + 1)), 0, 33);
                }

                Sprites.draw(g, 1224, screenX, screenY, 0, 33);
            }
            else
            {
                // Each frameOffsets[animFrame][p] row holds the part index, x offset and y offset
                // for head (p = 0), body (1) and feet (2).
                SpriteSheet head = GameData.spriteSheets[type.timeout];
                SpriteSheet body = GameData.spriteSheets[type.port];
                SpriteSheet feet = GameData.spriteSheets[type.index];

                // Facing 1 adds the x offsets; any other facing subtracts them and passes flags 2
                // and 24 for the mirrored draw.
                if (facing == 1)
                {
                    // parts drawn as they are
                    Sprites.draw(g, head.parts[frameOffsets[animFrame][0][0]].image, (screenX + frameOffsets[animFrame][0][1] + head.parts[frameOffsets[animFrame][0][0]].offsetX), (screenY - frameOffsets[animFrame][0][2] + head.parts[frameOffsets[animFrame][0][0]].offsetY), 0, 0);
                    Sprites.draw(g, body.parts[frameOffsets[animFrame][1][0]].image, (screenX + frameOffsets[animFrame][1][1] + body.parts[frameOffsets[animFrame][1][0]].offsetX), (screenY - frameOffsets[animFrame][1][2] + body.parts[frameOffsets[animFrame][1][0]].offsetY), 0, 0);
                    Sprites.draw(g, feet.parts[frameOffsets[animFrame][2][0]].image, (screenX + frameOffsets[animFrame][2][1] + feet.parts[frameOffsets[animFrame][2][0]].offsetX), (screenY - frameOffsets[animFrame][2][2] + feet.parts[frameOffsets[animFrame][2][0]].offsetY), 0, 0);
                }
                else
                {
                    // parts drawn mirrored
                    Sprites.draw(g, head.parts[frameOffsets[animFrame][0][0]].image, (screenX - frameOffsets[animFrame][0][1] - head.parts[frameOffsets[animFrame][0][0]].offsetX), (screenY - frameOffsets[animFrame][0][2] + head.parts[frameOffsets[animFrame][0][0]].offsetY), 2, 24);
                    Sprites.draw(g, body.parts[frameOffsets[animFrame][1][0]].image, (screenX - frameOffsets[animFrame][1][1] - body.parts[frameOffsets[animFrame][1][0]].offsetX), (screenY - frameOffsets[animFrame][1][2] + body.parts[frameOffsets[animFrame][1][0]].offsetY), 2, 24);
                    Sprites.draw(g, feet.parts[frameOffsets[animFrame][2][0]].image, (screenX - frameOffsets[animFrame][2][1] - feet.parts[frameOffsets[animFrame][2][0]].offsetX), (screenY - frameOffsets[animFrame][2][2] + feet.parts[frameOffsets[animFrame][2][0]].offsetY), 2, 24);
                }

                // effect animation, advanced every second frame
                if (effectFrame >= 0 && effect != null && !usesBaseSprite)
                {
                    // Drawn at screen position plus the frame's own offset, after the body parts
                    // so it sits on top.
                    Sprites.draw(g, effect.frames[effectFrame].image, (screenX + effect.frames[effectFrame].offsetX), (screenY + effect.frames[effectFrame].offsetY), 0, 3);

                    // Advances only on even frameCounter values, so each effect frame lasts two
                    // game frames and wraps to 0 after the last.
                    if (Game.frameCounter % 2 == 0)
                    {
                        effectFrame += 1;

                        if (effectFrame >= effect.frames.length)
                        {
                            effectFrame = 0;
                        }
                    }
                }

                // name
                if (getPlayer().target != null && getPlayer().target.equals(this))
                {
                    // highlighted NPC: name and marker
                    Fonts.nameFont.drawColoredString(g, type.host, screenX, screenY - height - Fonts.baseFont.getHeight() - 7, 2, Fonts.nameColor);
                    // When targeted, the name sits 4 pixels higher than usual, leaving room for
                    // the marker at height + 2.
                    Sprites.draw(g, 988, screenX, (screenY - (height + 2)), 0, 33);
                }
                else
                {
                    Fonts.nameFont.drawColoredString(g, type.host, screenX, (screenY - (height + 3) - Fonts.baseFont.getHeight()), 2, Fonts.nameColor);
                }
            }
        }
    }

    /**
     * Each pass waits, opens a fresh connection and handles one exchange; the loop ends only when
     * loading becomes false.
     */
    public static void runNetwork()
    {
        while (loading)
        {
            try
            {
                if (!greeted)
                {
                    Game.showTitleDialog();
                }

                // Also delays the first attempt, by 3.12 s.
                Thread.sleep(3120L);

                // The host comes from a TextCodec-decoded byte array; the port is fixed at 6666.
                String host = TextCodec.decode(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                int port = 6666;

                // try-with-resources closes the socket at the end of each pass, success or
                // failure.
                try (Socket socket = Connections.open(host, port))
                {
                    OutputStream out = socket.getOutputStream();
                    // Autoflush is on, so println sends the handshake at once.
                    PrintWriter pw = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), true);

                    InputStream in_ = socket.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(in_, StandardCharsets.UTF_8));

                    // HANDSHAKE
                    if (!authenticated)
                    {
                        pw.println(Session.handshake);
                        greeted = true;
                    }

                    // The first reply line, trimmed, sets authenticated by comparing it with a
                    // decoded reference string.
                    String str = br.readLine().trim();

                    authenticated = str.equals(TextCodec.decode(new byte[]{0, 49}));

                    if (authenticated)
                    {
                        // Expected order: a title, a line count, that many lines (each given a
                        // decoded suffix), then one more line. All three go to Notices.messages13
                        // in that order.
                        String title = br.readLine();
                        // A non-numeric count throws, which the catch below handles by showing an
                        // error message.
                        int linesOnServer = Integer.parseInt(br.readLine());

                        StringBuffer buffer = new StringBuffer();

                        for (int f = 0; f < linesOnServer; f++)
                        {
                            String tmp = br.readLine();
                            tmp += TextCodec.decode(new byte[]{0, 10});
                            buffer.append(tmp);
                        }

                        String str2 = br.readLine();

                        Notices.messages13.addElement(title);
                        Notices.messages13.addElement(buffer.toString());
                        Notices.messages13.addElement(str2);

                        // ------------------------------------------------
                        str = br.readLine();

                        str2 = br.readLine();

                        String[] talkingText = Strings.split(str2, TextCodec.decode(new byte[]{0, 44}));

                        for (int f = 0; f < talkingText.length; f++)
                        {
                            messages.addElement(talkingText[f].trim());
                        }

                        Game.pendingDialog = null;

                        // ------------------------------------------------
                        try
                        {
                            // Split the raw string into entries.
                            String[] entries = Strings.split(str, TextCodec.decode(new byte[]{0, 44}));

                            String[] newQuestions = new String[entries.length];
                            String[] newAnswers = new String[entries.length];
                            short[] newRunes = new short[entries.length];
                            byte[] newLevels = new byte[entries.length];
                            int[] newOrder = new int[entries.length];

                            for (int f = 0; f < entries.length; f++)
                            {
                                str = entries[f].trim();

                                // Split each entry into its four components.
                                String[] strings = Strings.split(str, TextCodec.decode(new byte[]{0, 58}));

                                newQuestions[f] = strings[0];
                                newAnswers[f] = strings[1];
                                newRunes[f] = Short.parseShort(strings[2]);
                                newLevels[f] = Byte.parseByte(strings[3]);
                                newOrder[f] = f;
                            }
                            // The arrays are assigned only after every entry has parsed, so a bad
                            // entry leaves QuizData as it was.
                            QuizData.questions = newQuestions;
                            QuizData.answers = newAnswers;
                            QuizData.runes = newRunes;
                            QuizData.levels = newLevels;
                            QuizData.order = newOrder;

                            // Save, clear the stores, rebuild the layout and start the transition,
                            // then clear loading to end the loop.
                            QuizData.saveData();
                            Stores.removeAllStores();

                            Game.initLayout();
                            Game.screenTransition.start();

                            loading = false;
                        }
                        catch (Exception e)
                        {
                            // After a parse failure, loading stays true and authenticated stays
                            // set, so the next pass reconnects without the handshake.
                            String failMsg = TextCodec.decode(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114});

                            Game.showWait(failMsg);
                        }
                    }
                    else
                    {
                        // When not authenticated, the server's next line is shown as the wait
                        // message.
                        String lastString = br.readLine();
                        Game.showWait(lastString);
                    }

                }
                catch (Exception e)
                {
                    // Any I/O or parse error in this pass prints a trace and shows a decoded error
                    // message. The loop then tries again.
                    e.printStackTrace();

                    Game.showWait(TextCodec.decode(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                }
            }
            catch (Exception e)
            {
                // retry on the next pass
            }
        }
    }

    /**
     * Leaves messages null until cinitclone runs, and types null, so construction fails until
     * types is reloaded.
     */
    public static void clears()
    {
        types = null;
        loading = false;
        authenticated = false;
        messages = null;
        greeted = false;
    }

}
