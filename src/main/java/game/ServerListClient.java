package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class ServerListClient implements Runnable {
   private Item item;
   private long lastPingTime;
   /**
    * fetchServerList loops while this is true. It clears the flag itself only after a complete
    * load.
    */
   public static boolean fetchPending;
   /**
    * True when the last reply matched the expected accept line. While it is true, later
    * connections send no handshake.
    */
   public static boolean accepted;
   public static ServerList messages;
   /**
    * Becomes true once the handshake is written and stops Game.showExitPrompt from running on
    * later attempts.
    */
   public static boolean requestSent;
   private static int[] constants;

   static {
      Static.regClass(88);
      cinitclone();
   }

   public static void cinitclone() {
      // The table must be filled first, since every size, index and port below is read from it.
      // messages is replaced by an empty list on each call.
      initConstants();
      messages = new ServerList();
   }

   ServerListClient(Item item) {
      this.item = item;
   }

   // Uses the item (its slot, as LevelTask's item use sends it) once each interval of the bot
   // menu's BotMenu.limit while the world is on view, as many times as the stack holds.
   @Override
   public final void run() {
      try {
         int sent = constants[0];

         // The loop also ends when no inventory slot is free (MainController.countFreeSlots() counts
         // the empty ones). Both conditions are checked between sends, never during the sleep.
         while (Game.currentScreen instanceof World) {
            // lastPingTime starts at 0, so the first send happens as soon as the loop starts.
            if (System.currentTimeMillis() - this.lastPingTime >= BotMenu.limit) {
               PacketSender.getInstance().sendByteAction(this.item.rank);
               Thread.sleep(BotMenu.limit);
               // The time is stamped after the sleep, so the next send waits another full interval
               // measured from this point.
               this.lastPingTime = System.currentTimeMillis();
               ++sent;
               // The count is checked only after a send, so each call sends at least once if the
               // interval is reached.
               if (sent >= this.item.count) {
                  return;
               }
            }

            if (MainController.countFreeSlots() <= 0) {
               return;
            }
         }
      } catch (InterruptedException interrupted) {
         // An interrupt during the sleep ends the thread quietly, and the interrupted status is
         // not restored.
         ;
      }
   }

   // Keeps polling the list server until the news, messages and server list have been loaded.
   public static void fetchServerList() {
      try {
         while(fetchPending) {
            try {
               if (!requestSent) {
                  Game.showExitPrompt();
               }

               // The pause comes before every attempt, the first included, so attempts are at
               // least 3.12 seconds apart.
               Thread.sleep(3120L);
               // Each byte array is filled slot by slot from the table and then decoded. Its
               // length must cover the highest index written, or the store throws.
               byte[] hostBytes = new byte[constants[1]];
               hostBytes[constants[0]] = (byte)constants[0];
               hostBytes[constants[2]] = (byte)constants[3];
               hostBytes[constants[4]] = (byte)constants[0];
               hostBytes[constants[5]] = (byte)constants[6];
               hostBytes[constants[7]] = (byte)constants[0];
               hostBytes[constants[8]] = (byte)constants[9];
               hostBytes[constants[10]] = (byte)constants[0];
               hostBytes[constants[11]] = (byte)constants[12];
               hostBytes[constants[13]] = (byte)constants[0];
               hostBytes[constants[14]] = (byte)constants[15];
               hostBytes[constants[16]] = (byte)constants[0];
               hostBytes[constants[17]] = (byte)constants[18];
               hostBytes[constants[19]] = (byte)constants[0];
               hostBytes[constants[20]] = (byte)constants[21];
               hostBytes[constants[22]] = (byte)constants[0];
               hostBytes[constants[23]] = (byte)constants[12];
               hostBytes[constants[24]] = (byte)constants[0];
               hostBytes[constants[25]] = (byte)constants[21];
               hostBytes[constants[26]] = (byte)constants[0];
               hostBytes[constants[27]] = (byte)constants[28];
               hostBytes[constants[29]] = (byte)constants[0];
               hostBytes[constants[30]] = (byte)constants[31];
               hostBytes[constants[32]] = (byte)constants[0];
               hostBytes[constants[33]] = (byte)constants[12];
               hostBytes[constants[34]] = (byte)constants[0];
               hostBytes[constants[35]] = (byte)constants[6];
               hostBytes[constants[36]] = (byte)constants[0];
               hostBytes[constants[37]] = (byte)constants[9];
               hostBytes[constants[38]] = (byte)constants[0];
               hostBytes[constants[39]] = (byte)constants[3];
               // Host and port both come from the constant table, so changing any entry read here
               // changes where the client connects.
               String host = StringDecoder.pairsToString(hostBytes);
               int port = constants[40];

               try {
                  Socket socket = NetUtil.openSocket(host, port);
                  Throwable primary = null;

                  try {
                     OutputStream outputStream = socket.getOutputStream();
                     // Auto-flush is on because constants[2] is non-zero. println therefore pushes
                     // the handshake out before readLine blocks waiting for the reply.
                     PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                     InputStream inputStream = socket.getInputStream();
                     BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                     // The handshake is written only while the last reply was not accepted.
                     if (!accepted) {
                        writer.println(AccountScreen.greeting);
                        // constants[2] is " ".length(), so this becomes true once the handshake is
                        // written, and beforeConnect is skipped on later attempts.
                        requestSent = constants[2] != 0;
                     }

                     String response = reader.readLine().trim();
                     byte[] okBytes = new byte[constants[4]];
                     okBytes[constants[0]] = (byte)constants[0];
                     okBytes[constants[2]] = (byte)constants[3];
                     // This is overwritten on every reply, so a rejection clears an earlier
                     // acceptance.
                     accepted = response.equals(StringDecoder.pairsToString(okBytes));
                     if (accepted) {
                        String newsTitle = reader.readLine();
                        // The reply is read strictly in sequence: title, a line count, that many
                        // body lines, footer, server line, message line. Reading one line more or
                        // less shifts every later field.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer newsBody = new StringBuffer();

                        // A count of zero or less leaves the body empty. Every body line, the last
                        // included, gets the decoded separator appended.
                        for(int line = constants[0]; line < lineCount; ++line) {
                           StringBuffer appended = newsBody.append(reader.readLine());
                           byte[] separatorBytes = new byte[constants[4]];
                           separatorBytes[constants[0]] = (byte)constants[0];
                           separatorBytes[constants[2]] = (byte)constants[16];
                           appended.append(StringDecoder.pairsToString(separatorBytes));
                        }

                        String newsFooter = reader.readLine();
                        ServerConnectScreen.serverMessages.addElement(newsTitle);
                        ServerConnectScreen.serverMessages.addElement(newsBody.toString());
                        ServerConnectScreen.serverMessages.addElement(newsFooter);
                        String serverLine = reader.readLine();
                        String messageLine = reader.readLine();
                        byte[] listSeparatorBytes = new byte[constants[4]];
                        listSeparatorBytes[constants[0]] = (byte)constants[0];
                        listSeparatorBytes[constants[2]] = (byte)constants[41];
                        String[] messageParts = Utils.splitString(messageLine, StringDecoder.pairsToString(listSeparatorBytes));

                        for(int index = constants[0]; index < messageParts.length; ++index) {
                           // Each part is trimmed before it is added, and entries already in
                           // messages are kept.
                           messages.addElement(messageParts[index].trim());
                        }

                        // Cleared before the arrays are replaced, so no selection points into the
                        // old list.
                        Game.activeDialog = null;

                        try {
                           byte[] serverSeparatorBytes = new byte[constants[4]];
                           serverSeparatorBytes[constants[0]] = (byte)constants[0];
                           serverSeparatorBytes[constants[2]] = (byte)constants[41];
                           String[] servers = Utils.splitString(serverLine, StringDecoder.pairsToString(serverSeparatorBytes));
                           // The five arrays share one index per server and are replaced together,
                           // all sized to the entry count. Keep them the same length when adding a
                           // field.
                           String[] newNames = new String[servers.length];
                           String[] newValues = new String[servers.length];
                           short[] newSizes = new short[servers.length];
                           byte[] newKinds = new byte[servers.length];
                           int[] newIds = new int[servers.length];

                           for(int server = constants[0]; server < servers.length; ++server) {
                              String entry = servers[server].trim();
                              byte[] fieldSeparatorBytes = new byte[constants[4]];
                              fieldSeparatorBytes[constants[0]] = (byte)constants[0];
                              fieldSeparatorBytes[constants[2]] = (byte)constants[42];
                              String[] fields = Utils.splitString(entry, StringDecoder.pairsToString(fieldSeparatorBytes));
                              newNames[server] = fields[constants[0]];
                              newValues[server] = fields[constants[2]];
                              newSizes[server] = Short.parseShort(fields[constants[4]]);
                              newKinds[server] = Byte.parseByte(fields[constants[5]]);
                              // order starts as the identity mapping, e.g. three servers give {0,
                              // 1, 2}.
                              newIds[server] = server;
                           }
                           MainMidlet.names = newNames;
                           MainMidlet.values = newValues;
                           MainMidlet.sizes = newSizes;
                           MainMidlet.kinds = newKinds;
                           MainMidlet.ids = newIds;

                           // These run only after all five arrays are filled, so they never see a
                           // partly parsed list.
                           MainMidlet.saveData();
                           Storage.deleteAllStores();
                           Game.initScreens();
                           Game.loadingScreen.show();
                           // This must evaluate to false. It is the only point in this method that
                           // ends polling, and it is reached only after every entry parsed and the
                           // listeners below ran.
                           fetchPending = constants[0] != 0;
                        } catch (Exception parseFailure) {
                           // Any bad entry lands here: fewer than four fields, a port outside
                           // -32768..32767 (so 40000 fails), or a flag outside -128..127. The
                           // arrays stay as they were and fetchPending stays set, so the whole
                           // request is repeated.
                           byte[] errorBytes = new byte[constants[6]];
                           errorBytes[constants[0]] = (byte)constants[0];
                           errorBytes[constants[2]] = (byte)constants[43];
                           errorBytes[constants[4]] = (byte)constants[1];
                           errorBytes[constants[5]] = (byte)constants[44];
                           errorBytes[constants[7]] = (byte)constants[0];
                           errorBytes[constants[8]] = (byte)constants[45];
                           errorBytes[constants[10]] = (byte)constants[0];
                           errorBytes[constants[11]] = (byte)constants[46];
                           errorBytes[constants[13]] = (byte)constants[0];
                           errorBytes[constants[14]] = (byte)constants[47];
                           errorBytes[constants[16]] = (byte)constants[0];
                           errorBytes[constants[17]] = (byte)constants[48];
                           errorBytes[constants[19]] = (byte)constants[0];
                           errorBytes[constants[20]] = (byte)constants[49];
                           errorBytes[constants[22]] = (byte)constants[0];
                           errorBytes[constants[23]] = (byte)constants[50];
                           errorBytes[constants[24]] = (byte)constants[0];
                           errorBytes[constants[25]] = (byte)constants[46];
                           errorBytes[constants[26]] = (byte)constants[0];
                           errorBytes[constants[27]] = (byte)constants[50];
                           errorBytes[constants[29]] = (byte)constants[0];
                           errorBytes[constants[30]] = (byte)constants[49];
                           errorBytes[constants[32]] = (byte)constants[0];
                           errorBytes[constants[33]] = (byte)constants[51];
                           errorBytes[constants[34]] = (byte)constants[0];
                           errorBytes[constants[35]] = (byte)constants[52];
                           errorBytes[constants[36]] = (byte)constants[0];
                           errorBytes[constants[37]] = (byte)constants[46];
                           errorBytes[constants[38]] = (byte)constants[0];
                           errorBytes[constants[39]] = (byte)constants[53];
                           errorBytes[constants[1]] = (byte)constants[0];
                           errorBytes[constants[54]] = (byte)constants[55];
                           errorBytes[constants[46]] = (byte)constants[0];
                           errorBytes[constants[56]] = (byte)constants[57];
                           errorBytes[constants[58]] = (byte)constants[0];
                           errorBytes[constants[59]] = (byte)constants[52];
                           errorBytes[constants[60]] = (byte)constants[0];
                           errorBytes[constants[61]] = (byte)constants[46];
                           errorBytes[constants[62]] = (byte)constants[0];
                           errorBytes[constants[63]] = (byte)constants[53];
                           errorBytes[constants[64]] = (byte)constants[0];
                           errorBytes[constants[65]] = (byte)constants[66];
                           errorBytes[constants[67]] = (byte)constants[0];
                           errorBytes[constants[68]] = (byte)constants[69];
                           errorBytes[constants[41]] = (byte)constants[0];
                           errorBytes[constants[70]] = (byte)constants[71];
                           errorBytes[constants[12]] = (byte)constants[0];
                           errorBytes[constants[72]] = (byte)constants[66];
                           errorBytes[constants[73]] = (byte)constants[0];
                           errorBytes[constants[3]] = (byte)constants[69];
                           Game.showDialog(StringDecoder.pairsToString(errorBytes));
                        }
                     } else {
                        // On rejection the server's next line is shown as it is. fetchPending
                        // stays set, so the loop asks again after the next pause.
                        String reason = reader.readLine();
                        Game.showDialog(reason);
                     }
                  } catch (Throwable failure) {
                     primary = failure;
                     throw failure;
                  } finally {
                     // This works like try-with-resources: the socket is always closed. If the
                     // body already failed, a failure from close is attached as suppressed and
                     // does not replace the original.
                     if (socket != null) {
                        if (primary != null) {
                           try {
                              socket.close();
                           } catch (Throwable closeFailure) {
                              primary.addSuppressed(closeFailure);
                           }
                        } else {
                           socket.close();
                        }
                     }

                  }
               } catch (Exception connectFailure) {
                  // This also catches failures after connecting. A null line at end of stream
                  // makes trim throw, and a non-numeric line count makes parseInt throw. In each
                  // case the stack trace is printed, a message is shown and the loop tries again.
                  connectFailure.printStackTrace();
                  byte[] failureBytes = new byte[constants[28]];
                  failureBytes[constants[0]] = (byte)constants[0];
                  failureBytes[constants[2]] = (byte)constants[74];
                  failureBytes[constants[4]] = (byte)constants[0];
                  failureBytes[constants[5]] = (byte)constants[52];
                  failureBytes[constants[7]] = (byte)constants[0];
                  failureBytes[constants[8]] = (byte)constants[75];
                  failureBytes[constants[10]] = (byte)constants[0];
                  failureBytes[constants[11]] = (byte)constants[51];
                  failureBytes[constants[13]] = (byte)constants[0];
                  failureBytes[constants[14]] = (byte)constants[76];
                  failureBytes[constants[16]] = (byte)constants[0];
                  failureBytes[constants[17]] = (byte)constants[46];
                  failureBytes[constants[19]] = (byte)constants[0];
                  failureBytes[constants[20]] = (byte)constants[77];
                  failureBytes[constants[22]] = (byte)constants[0];
                  failureBytes[constants[23]] = (byte)constants[52];
                  failureBytes[constants[24]] = (byte)constants[1];
                  failureBytes[constants[25]] = (byte)constants[78];
                  failureBytes[constants[26]] = (byte)constants[0];
                  failureBytes[constants[27]] = (byte)constants[46];
                  failureBytes[constants[29]] = (byte)constants[0];
                  failureBytes[constants[30]] = (byte)constants[79];
                  failureBytes[constants[32]] = (byte)constants[1];
                  failureBytes[constants[33]] = (byte)constants[80];
                  failureBytes[constants[34]] = (byte)constants[0];
                  failureBytes[constants[35]] = (byte)constants[77];
                  failureBytes[constants[36]] = (byte)constants[0];
                  failureBytes[constants[37]] = (byte)constants[46];
                  failureBytes[constants[38]] = (byte)constants[0];
                  failureBytes[constants[39]] = (byte)constants[51];
                  failureBytes[constants[1]] = (byte)constants[1];
                  failureBytes[constants[54]] = (byte)constants[81];
                  failureBytes[constants[46]] = (byte)constants[0];
                  failureBytes[constants[56]] = (byte)constants[45];
                  failureBytes[constants[58]] = (byte)constants[0];
                  failureBytes[constants[59]] = (byte)constants[46];
                  failureBytes[constants[60]] = (byte)constants[0];
                  failureBytes[constants[61]] = (byte)constants[77];
                  failureBytes[constants[62]] = (byte)constants[1];
                  failureBytes[constants[63]] = (byte)constants[82];
                  failureBytes[constants[64]] = (byte)constants[0];
                  failureBytes[constants[65]] = (byte)constants[45];
                  failureBytes[constants[67]] = (byte)constants[0];
                  failureBytes[constants[68]] = (byte)constants[46];
                  failureBytes[constants[41]] = (byte)constants[0];
                  failureBytes[constants[70]] = (byte)constants[53];
                  failureBytes[constants[12]] = (byte)constants[0];
                  failureBytes[constants[72]] = (byte)constants[66];
                  failureBytes[constants[73]] = (byte)constants[0];
                  failureBytes[constants[3]] = (byte)constants[69];
                  failureBytes[constants[6]] = (byte)constants[0];
                  failureBytes[constants[9]] = (byte)constants[71];
                  failureBytes[constants[83]] = (byte)constants[0];
                  failureBytes[constants[15]] = (byte)constants[66];
                  failureBytes[constants[18]] = (byte)constants[0];
                  failureBytes[constants[21]] = (byte)constants[69];
                  Game.showDialog(StringDecoder.pairsToString(failureBytes));
               }
            } catch (Exception ignored) {
               // Swallows whatever escapes one attempt, including an InterruptedException from the
               // pause, so interrupting this thread does not stop polling. Only clearing
               // fetchPending ends the loop.
               ;
            }
         }
      } catch (Throwable undeclared$) {
         // Passes any throwable from the loop through unchanged, including checked ones this
         // method does not declare.
         throw rethrow$(undeclared$);
      }
   }

   // Fills the constant table used for sizes, indices and encoded byte values.
   private static void initConstants() {
      // Every entry is a fixed expression of literals, so the table is the same on every run.
      // Entries serve several roles; for example, constants[1] is an array length, an index and a
      // byte value. Changing one entry alters every string, size and index that reads it.
      constants = new int[84];
      constants[0] = (" ".length() << "   ".length() ^ (0x68 ^ 0x71))
              & ((0x1a ^ 0x21) << " ".length() ^ (0xa6 ^ 0xc1) ^ -" ".length());
      constants[1] = ((0x10 ^ 0x53) << " ".length() ^ 23 + 95 - 70 + 89) << " ".length();
      constants[2] = " ".length();
      constants[3] = 0x7b ^ 0x4a;
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = ((0x3f ^ 0x22) << " ".length() ^ (0xb5 ^ 0x96)) << " ".length();
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 0x53 ^ 0x56;
      constants[9] = 0x6e ^ 0x5d;
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0xad ^ 0xaa;
      constants[12] = (0xa7 ^ 0xb0) << " ".length();
      constants[13] = " ".length() << "   ".length();
      constants[14] = (5 ^ 0x22) << (" ".length() << " ".length()) ^ 55 + 125 - 105 + 74;
      constants[15] = 0x3d ^ 8;
      constants[16] = (0xc6 ^ 0xc3) << " ".length();
      constants[17] = "   ".length() << " ".length() ^ (0x18 ^ 0x15);
      constants[18] = (166 + 81 - 140 + 76 ^ (0x4b ^ 0x60) << (" ".length() << " ".length())) << " ".length();
      constants[19] = "   ".length() << (" ".length() << " ".length());
      constants[20] = 69 + 67 - 121 + 146 ^ (0x66 ^ 0x4d) << (" ".length() << " ".length());
      constants[21] = 0xbf ^ 0x88;
      constants[22] = (0x2a ^ 0x2d) << " ".length();
      constants[23] = 0x95 ^ 0x9a ^ (0x4a ^ 5) & ~(0x89 ^ 0xc6);
      constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[25] = 144 + 104 - 113 + 20 ^ (0x27 ^ 0x62) << " ".length();
      constants[26] = ("   ".length() << " ".length() ^ (0xb2 ^ 0xbd)) << " ".length();
      constants[27] = 0x90 ^ 0x83;
      constants[28] = (0x4c ^ 0x65 ^ (6 ^ 0x11) << " ".length()) << "   ".length();
      constants[29] = (0x64 ^ 0x23 ^ (0x70 ^ 0x51) << " ".length()) << (" ".length() << " ".length());
      constants[30] = (0xa ^ 7) << (" ".length() << " ".length()) ^ (3 ^ 0x22);
      constants[31] = 0x98 ^ 0xa1;
      constants[32] = (0x66 ^ 0x6d) << " ".length();
      constants[33] = (0x31 ^ 0x22) << "   ".length() ^ 27 + 39 - -59 + 18;
      constants[34] = "   ".length() << "   ".length();
      constants[35] = 0xb7 ^ 0x9e ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[36] = (0x48 ^ 0x67 ^ (0x34 ^ 0x25) << " ".length()) << " ".length();
      constants[37] = 0x22 ^ 0x67 ^ (0x7d ^ 0x52) << " ".length();
      constants[38] = ((0x3f ^ 0x20) << " ".length() ^ (0x2e ^ 0x17)) << (" ".length() << " ".length());
      constants[39] = (0xc ^ 0x27) & ~(0x22 ^ 9) ^ (0x71 ^ 0x6c);
      constants[40] = 2761 + 1670 - 2879 + 1781 << " ".length();
      constants[41] = (0x18 ^ 0x6f ^ (0x99 ^ 0x86) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constants[42] = (0x75 ^ 0x68) << " ".length();
      constants[43] = (0x52 ^ 0x77 ^ (0x82 ^ 0x99) << " ".length()) << (" ".length() << " ".length());
      constants[44] = -(" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x59 ^ 0x60));
      constants[45] = 7 ^ 0x6e;
      constants[46] = " ".length() << (0x1e ^ 0x71 ^ (0x1e ^ 0x2b) << " ".length());
      constants[47] = (0x4e ^ 0x55) << (" ".length() << " ".length());
      constants[48] = 0x63 ^ 0x58 ^ (0x6c ^ 0x79) << (" ".length() << " ".length());
      constants[49] = 0x7b ^ 0x1a;
      constants[50] = ((0x92 ^ 0xc7) << " ".length() ^ 35 + 152 - 145 + 137) << (" ".length() << " ".length());
      constants[51] = (0x7e ^ 0x47 ^ (7 ^ 0) << " ".length()) << " ".length();
      constants[52] = (0x7c ^ 0x71) << "   ".length();
      constants[53] = 0xa ^ 0x79;
      constants[54] = 0xcc ^ 0xa7 ^ (0xa5 ^ 0xb8) << (" ".length() << " ".length());
      constants[55] = -((0x60 ^ 0x2b) << " ".length() ^ 31 + 111 - 9 + 4);
      constants[56] = (0x2a ^ 1) << (" ".length() << " ".length()) ^ 134 + 96 - 127 + 38;
      constants[57] = 0xfe ^ 0x9d;
      constants[58] = (0x95 ^ 0x82 ^ "   ".length() << " ".length()) << " ".length();
      constants[59] = 0x14 ^ 0x37;
      constants[60] = (0x9b ^ 0x92) << (" ".length() << " ".length());
      constants[61] = 4 + 105 - 21 + 87 ^ (0 ^ 0x45) << " ".length();
      constants[62] = (0x25 ^ 0x36) << " ".length();
      constants[63] = (0xe ^ 0x33) << " ".length() ^ (0x6b ^ 0x36);
      constants[64] = (" ".length() << (0x33 ^ 0x34) ^ 53 + 121 - 99 + 58) << "   ".length();
      constants[65] = (0x54 ^ 3) << " ".length() ^ 2 + 0 - -29 + 104;
      constants[66] = (0xf0 ^ 0xc5) << (" ".length() << " ".length()) ^ 110 + 12 - 79 + 134;
      constants[67] = (0x1c ^ 0x6d ^ (0x79 ^ 0x60) << (" ".length() << " ".length())) << " ".length();
      constants[68] = 10 + 76 - -24 + 61 ^ " ".length() << (0xa6 ^ 0xa1);
      constants[69] = (0 ^ 0x6b ^ (0xa3 ^ 0x8a) << " ".length()) << " ".length();
      constants[70] = 0x14 ^ 0x39;
      constants[71] = (0xcd ^ 0x82 ^ (0x36 ^ 0x2b) << (" ".length() << " ".length())) << " ".length();
      constants[72] = 0x61 ^ 0xa ^ (0x96 ^ 0x87) << (" ".length() << " ".length());
      constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[74] = 0xfc ^ 0xb7;
      constants[75] = -(0x88 ^ 0x84);
      constants[76] = (0xbf ^ 0xb0) << " ".length() ^ (0x4a ^ 0x33);
      constants[77] = (8 ^ 0x15) << (" ".length() << " ".length());
      constants[78] = -(0x3f ^ 2);
      constants[79] = (0x86 ^ 0x89) << (" ".length() << " ".length()) ^ (0xeb ^ 0xbc);
      constants[80] = -(" ".length() ^ " ".length() << ("   ".length() << " ".length()));
      constants[81] = -(" ".length() ^ (0x8e ^ 0x99) << " ".length());
      constants[82] = -(0x71 ^ 0x54);
      constants[83] = ((0x62 ^ 0x69) << (" ".length() << " ".length()) ^ (0x31 ^ 0x10))
              << (" ".length() << " ".length());
   }

   /**
    * This nulls messages and constants, so cinitclone() must run again before fetchServerList or
    * run. Both index constants at once and would otherwise throw NullPointerException.
    */
   public static void clears() {
      fetchPending = false;
      accepted = false;
      messages = null;
      requestSent = false;
      constants = null;
   }

   /**
    * The cast to T is erased at run time, so the original throwable is thrown as it is, checked or
    * not, without wrapping. The RuntimeException return type only lets callers write throw
    * rethrow$(...) so the compiler treats the branch as ending.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
