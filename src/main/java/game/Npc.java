/*
 * An NPC game object that chooses an overhead effect animation from the player's quest state, then
 * draws either one fixed sprite or a figure built from head, body and leg parts. It also holds a
 * static polling loop that connects to a server, reads a line-based reply, and rebuilds the
 * MainMidlet tables from it. The static templates table must be filled before any Npc is built.
 * The loop runs while fetchingServerList is true, and clears() resets the shared static state.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

public final class Npc extends GameObject {
   public NpcTemplate template;
   /**
    * Indexed directly by the constructor's templateId, so that id must lie inside this array.
    */
   public static NpcTemplate[] templates;
   /**
    * Keeps fetchServerList looping; it becomes false only after a full rebuild succeeds.
    */
   public static boolean fetchingServerList;
   /**
    * Once true, later passes skip sending the greeting.
    */
   public static boolean serverAccepted;
   /**
    * Receives the trimmed comma-split message entries from each accepted server reply; clears()
    * nulls it, so cinitclone must run again before another fetch.
    */
   public static Vector serverMessages;
   public static boolean handshakeSent;

   /**
    * The id parameter is never read.
    */
   public Npc(int id, int state, int x, int y, int templateId) {
      this.x = x;
      this.y = y;
      this.state = state;
      this.template = templates[templateId];
   }

   /**
    * Frame -1 stops draw from drawing or advancing the effect until update picks a new one.
    */
   public static void clearEffects() {
      for(int i = 0; i < World.npcs.size(); ++i) {
         Npc npc;
         (npc = (Npc)World.npcs.elementAt(i)).effect = null;
         npc.effectFrame = -1;
      }

   }

   @Override
   public final void update() {
      // An effect is picked only while none is set, so a chosen effect stays until clearEffects
      // resets it.
      if(this.effect == null) {
         byte[] ids = new byte[]{-1, 9, 9, 10, 10, 11, 11};
         byte[] regionNpcIds = ids;
         // The table is indexed by classId, so classId must stay within 1..6. Example: classId 3
         // gives 10, so only the NPC whose template id is 10 qualifies while progress is 9 or 10.
         if(getPlayer().progress >= 9 && getPlayer().progress <= 10 && getPlayer().classId > 0 && regionNpcIds[getPlayer().classId] == this.template.id) {
            if(getPlayer().quest != null) {
               if(getPlayer().quest != null) {
                  // On the quest's last step (step + 1 equals the step count) effect 62 is shown;
                  // an active quest on an earlier step leaves this NPC without an effect.
                  if(getPlayer().quest.step + 1 == getPlayer().quest.steps.length) {
                     this.effect = World.animations[62];
                     this.effectFrame = 0;
                  }
               }
            } else {
               // With no quest yet, the class NPC gets effect 57.
               this.effect = World.animations[57];
               this.effectFrame = 0;
            }
         } else {
            // The quest NPC id is read right after World.refresh(), so it reflects the refreshed
            // world state.
            World.refresh();
            short questNpcId = World.getQuestNpcId();
            // Three cases: no quest and this is the quest NPC gives 57; an active quest and this
            // is the quest NPC gives 62 on the last step, otherwise 57; anything else sets no
            // effect.
            if(getPlayer().quest != null || questNpcId != this.template.id) {
               if(getPlayer().quest != null) {
                  if(questNpcId == this.template.id) {
                     if(getPlayer().quest.step + 1 == getPlayer().quest.steps.length) {
                        this.effect = World.animations[62];
                     } else {
                        this.effect = World.animations[57];
                     }

                     this.effectFrame = 0;
                  }
               }
            } else {
               this.effect = World.animations[57];
               this.effectFrame = 0;
            }
         }
      }

      // Base update runs on every call, whether or not an effect was chosen.
      super.update();
   }

   @Override
   public final void draw(ScaledGraphics g) {
      // State 15 hides the NPC entirely.
      if(this.isVisible() && this.state != 15) {
         // Any nonzero paintMode hands drawing to GameObject.
         if(this.paintMode != 0) {
            super.draw(g);
         } else if(this.template != null) {
            // Templates 13, 31 and 27 draw one fixed sprite with no name label and no effect
            // overlay, even if update has set an effect.
            if(this.template.id == 13) {
               if(getPlayer().focused != null && getPlayer().focused.equals(this)) {
                  SpriteStore.drawFrame(g, 988, this.x, this.y - this.height - 1, 0, 33);
               }

               SpriteStore.drawFrame(g, 1060, this.x, this.y, 0, 33);
               // Template 13 also shows MainController.count above its sprite.
               Fonts.numberFont.drawString(g, String.valueOf(MainController.count), this.x, this.y - 10 - 2 - Fonts.regular.getHeight(), 2);
            } else if(this.template.id == 31) {
               if(getPlayer().focused != null && getPlayer().focused.equals(this)) {
                  SpriteStore.drawFrame(g, 988, this.x, this.y - this.height - 1, 0, 33);
               }

               SpriteStore.drawFrame(g, 1291, this.x, this.y, 0, 33);
            } else if(this.template.id == 27) {
               if(getPlayer().focused != null && getPlayer().focused.equals(this)) {
                  SpriteStore.drawFrame(g, 988, this.x, this.y - this.height - 1, 0, 33);
               }

               SpriteStore.drawFrame(g, 1224, this.x, this.y, 0, 33);
            } else {
               // Each part id indexes World.parts; partOffsets[frame][part] supplies the handler
               // index, x offset and y offset for head (0), body (1) and leg (2).
               Animation head = World.parts[this.template.headPartId];
               Animation body = World.parts[this.template.bodyPartId];
               Animation leg = World.parts[this.template.legPartId];
               // Direction 1 adds the offsets; any other direction subtracts them. Example: x=100,
               // dx=3, offsetX=-5 gives 98 facing direction 1 and 102 otherwise.
               if(this.direction == 1) {
                  SpriteStore.drawFrame(g, head.handlers[GameObject.partOffsets[this.frame][0][0]].imageId, this.x + GameObject.partOffsets[this.frame][0][1] + head.handlers[GameObject.partOffsets[this.frame][0][0]].offsetX, this.y - GameObject.partOffsets[this.frame][0][2] + head.handlers[GameObject.partOffsets[this.frame][0][0]].offsetY, 0, 0);
                  SpriteStore.drawFrame(g, body.handlers[GameObject.partOffsets[this.frame][1][0]].imageId, this.x + GameObject.partOffsets[this.frame][1][1] + body.handlers[GameObject.partOffsets[this.frame][1][0]].offsetX, this.y - GameObject.partOffsets[this.frame][1][2] + body.handlers[GameObject.partOffsets[this.frame][1][0]].offsetY, 0, 0);
                  SpriteStore.drawFrame(g, leg.handlers[GameObject.partOffsets[this.frame][2][0]].imageId, this.x + GameObject.partOffsets[this.frame][2][1] + leg.handlers[GameObject.partOffsets[this.frame][2][0]].offsetX, this.y - GameObject.partOffsets[this.frame][2][2] + leg.handlers[GameObject.partOffsets[this.frame][2][0]].offsetY, 0, 0);
               } else {
                  // Mirrored drawing passes 2, 24 to drawFrame instead of 0, 0.
                  SpriteStore.drawFrame(g, head.handlers[GameObject.partOffsets[this.frame][0][0]].imageId, this.x - GameObject.partOffsets[this.frame][0][1] - head.handlers[GameObject.partOffsets[this.frame][0][0]].offsetX, this.y - GameObject.partOffsets[this.frame][0][2] + head.handlers[GameObject.partOffsets[this.frame][0][0]].offsetY, 2, 24);
                  SpriteStore.drawFrame(g, body.handlers[GameObject.partOffsets[this.frame][1][0]].imageId, this.x - GameObject.partOffsets[this.frame][1][1] - body.handlers[GameObject.partOffsets[this.frame][1][0]].offsetX, this.y - GameObject.partOffsets[this.frame][1][2] + body.handlers[GameObject.partOffsets[this.frame][1][0]].offsetY, 2, 24);
                  SpriteStore.drawFrame(g, leg.handlers[GameObject.partOffsets[this.frame][2][0]].imageId, this.x - GameObject.partOffsets[this.frame][2][1] - leg.handlers[GameObject.partOffsets[this.frame][2][0]].offsetX, this.y - GameObject.partOffsets[this.frame][2][2] + leg.handlers[GameObject.partOffsets[this.frame][2][0]].offsetY, 2, 24);
               }

               // effectFrame must be a valid handler index; clearEffects sets -1 to skip this
               // block.
               if(this.effectFrame >= 0 && this.effect != null && this.paintMode == 0) {
                  SpriteStore.drawFrame(g, this.effect.handlers[this.effectFrame].imageId, this.x + this.effect.handlers[this.effectFrame].offsetX, this.y + this.effect.handlers[this.effectFrame].offsetY, 0, 3);
                  // The effect is advanced inside draw, once every second tick, and wraps back to
                  // frame 0.
                  if(Game.frameCount % 2 == 0) {
                     ++this.effectFrame;
                     if(this.effectFrame >= this.effect.handlers.length) {
                        this.effectFrame = 0;
                     }
                  }
               }

               // The focused NPC gets its name raised 4 pixels more and marker sprite 988 above
               // its head.
               if(getPlayer().focused != null && getPlayer().focused.equals(this)) {
                  Fonts.textFont.drawString(g, this.template.name, this.x, this.y - this.height - Fonts.regular.getHeight() - 7, 2, Fonts.shadowFont);
                  SpriteStore.drawFrame(g, 988, this.x, this.y - this.height - 2, 0, 33);
               } else {
                  Fonts.textFont.drawString(g, this.template.name, this.x, this.y - this.height - 3 - Fonts.regular.getHeight(), 2, Fonts.shadowFont);
               }
            }
         }
      }

   }

   /**
    * Polls a fixed host on port 6666 until a reply is accepted and its server table is fully
    * parsed and applied. Each pass waits 3120 ms first, and every failure shows a dialog and lets
    * the loop try again.
    */
   public static void fetchServerList() {
      while(fetchingServerList) {
         try {
            // The exit prompt is shown on each pass until the greeting has been sent once.
            if(!handshakeSent) {
               Game.showExitPrompt();
            }

            Thread.sleep(3120L);
            String host = StringDecoder.pairsToString(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
            int port = 6666;

            try {
               // The socket is closed on the normal path after the labeled block and in the catch
               // below if anything throws.
               Socket socket = NetUtil.openSocket(host, port);

               label134: {
                  try {
                     OutputStream output = socket.getOutputStream();
                     PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), true);
                     InputStream input = socket.getInputStream();
                     BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                     if(!serverAccepted) {
                        writer.println(AccountScreen.greeting);
                        handshakeSent = true;
                     }

                     // A closed stream makes readLine return null, so trim throws here; that
                     // reaches the outer catch, which shows the error dialog.
                     String reply = reader.readLine().trim();
                     serverAccepted = reply.equals(StringDecoder.pairsToString(new byte[]{0, 49}));

                     // On refusal the next line is shown as a dialog, and serverAccepted stays
                     // false, so the next pass sends the greeting again.
                     if(!serverAccepted) {
                        Game.showDialog(reader.readLine());
                     } else {
                        String title = reader.readLine();
                        // Reply layout after acceptance: title, a line count, that many text
                        // lines, footer, server data, then comma-separated messages.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer text = new StringBuffer();
                        int lineIndex = 0;

                        // Collects lineCount lines, each followed by a newline; a count of 2 with
                        // lines a and b gives "a\nb\n".
                        while(true) {
                           if(lineIndex >= lineCount) {
                              String footer = reader.readLine();
                              // Title, text and footer go to ServerConnectScreen's vector; the
                              // split messages go to this class's vector.
                              ServerConnectScreen.serverMessages.addElement(title);
                              ServerConnectScreen.serverMessages.addElement(text.toString());
                              ServerConnectScreen.serverMessages.addElement(footer);
                              String serverData = reader.readLine();
                              String messageData = reader.readLine();
                              String[] messages = Utils.splitString(messageData, StringDecoder.pairsToString(new byte[]{0, 44}));

                              for(int i = 0; i < messages.length; ++i) {
                                 // Messages are appended before the server data is parsed, so a
                                 // pass whose parse fails adds them again on the retry.
                                 serverMessages.addElement(messages[i].trim());
                              }

                              Game.activeDialog = null;

                              int serverIndex;
                              try {
                                 // Each entry holds four fields: name, value, a short size and a
                                 // byte kind; its position becomes its id.
                                 String[] entries = Utils.splitString(serverData, StringDecoder.pairsToString(new byte[]{0, 44}));
                                 String[] newNames = new String[entries.length];
                                 String[] newValues = new String[entries.length];
                                 short[] newSizes = new short[entries.length];
                                 byte[] newKinds = new byte[entries.length];
                                 int[] newIds = new int[entries.length];

                                 for(serverIndex = 0; serverIndex < entries.length; ++serverIndex) {
                                    String entry = entries[serverIndex].trim();
                                    String[] fields = Utils.splitString(entry, StringDecoder.pairsToString(new byte[]{0, 58}));
                                    newNames[serverIndex] = fields[0];
                                    newValues[serverIndex] = fields[1];
                                    // Fewer than four fields or a non-numeric size or kind throws,
                                    // and the catch below shows a dialog.
                                    newSizes[serverIndex] = Short.parseShort(fields[2]);
                                    newKinds[serverIndex] = Byte.parseByte(fields[3]);
                                    newIds[serverIndex] = serverIndex;
                                 }
                                 // The tables are replaced only after every entry parses, so a
                                 // failed parse leaves the old MainMidlet data in place.
                                 MainMidlet.names = newNames;
                                 MainMidlet.values = newValues;
                                 MainMidlet.sizes = newSizes;
                                 MainMidlet.kinds = newKinds;
                                 MainMidlet.ids = newIds;

                                 // fetchingServerList is cleared only after rebuild, save and
                                 // refresh all succeed. Any exception leaves it true, so the loop
                                 // retries.
                                 MainMidlet.saveData();
                                 // After saving, all stores are deleted and the screens rebuilt
                                 // before the loading screen opens.
                                 Storage.deleteAllStores();
                                 Game.initScreens();
                                 Game.loadingScreen.show();
                                 fetchingServerList = false;
                              } catch (Exception e) {
                                 Game.showDialog(StringDecoder.pairsToString(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                              }
                              // Leaves the reading block and continues to the normal socket close.
                              break label134;
                           }

                           text.append(reader.readLine()).append(StringDecoder.pairsToString(new byte[]{0, 10}));
                           ++lineIndex;
                        }
                     }
                  } catch (Throwable failure) {
                     // Closes the socket before rethrowing, so a read failure does not leave the
                     // connection open.
                     if(socket != null) {
                        // a failing close must not hide the original error
                        try {
                           socket.close();
                        } catch (Throwable closeFailure) {
                           failure.addSuppressed(closeFailure);
                        }
                     }

                     // The rethrown error reaches the catch below, which prints it and shows a
                     // dialog.
                     throw failure;
                  }
               }

               if(socket != null) {
                  socket.close();
               }
            } catch (Exception e) {
               // Connection, read and close errors all end here; the loop continues because
               // fetchingServerList is still true.
               e.printStackTrace();
               Game.showDialog(StringDecoder.pairsToString(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
            }
         } catch (Exception e) {
            // ignored, the next pass of the loop tries again
         }
      }

   }

   static {
      // The class registers itself with id 32 and creates the message vector when it is loaded.
      Static.regClass(32);
      cinitclone();
   }

   public static void cinitclone() {
      serverMessages = new Vector();
   }

   /**
    * Nulls templates and serverMessages and lowers the loop and handshake flags; a fetch started
    * after this fails unless cinitclone has recreated the vector.
    */
   public static void clears() {
      templates = null;
      fetchingServerList = serverAccepted = false;
      serverMessages = null;
      handshakeSent = false;
   }
}
