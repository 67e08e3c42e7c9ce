package geo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Missile that flies toward a Unit (mode 0) or a Waypoint (mode 1). The trail list, typeCode and
 * frameId are static, so every instance shares them, and each spawn overwrites typeCode for all
 * live missiles.
 */
public final class HomingMissile extends GameObject {
   private int heading;
   private int dx;
   private int dy;
   private short speed;
   private int x;
   private int y;
   private int age;
   private boolean active;
   private int destX;
   private int destY;
   private int mode;
   private Unit target;
   private Waypoint destination;
   private boolean animated;
   private int kind;
   private int phase;
   private static int typeCode;
   private static Vector segments;
   private static int frameId;
   private int frameIndex;
   private int index;
   private static byte[] byteTable;
   private static int[] intTable;
   private static int[] pathTable;
   public static boolean stopped;
   public static boolean loggedIn;
   public static StringList nameList;
   public static boolean handshakeSent;
   private static int[] constants;

   static {
      Static.regClass(161);
      cinitclone();
   }

   public static void cinitclone() {
      // The constants table must be filled first, because frameId and every later lookup index
      // into it.
      initConstants();
      segments = new Vector<>();
      frameId = constants[0];
      // byteTable and intTable are indexed by the sector found in update(), which is always 0..15.
      // byteTable gives the sprite row and intTable gives the transform passed to drawRegion.
      byteTable = new byte[]{0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0};
      intTable = new int[]{0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1};
      // Angle boundaries of the direction sectors used to pick a sprite frame
      pathTable = new int[]{0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370};
      nameList = new StringList();
   }

   /**
    * Velocity is speed times the trig value shifted right by 10 bits, so at speed 256 each
    * component is a quarter of the value FixedMath returns. The shift rounds negative products
    * toward minus infinity.
    */
   private void setHeading(int heading) {
      this.heading = heading;
      this.dx = this.speed * FixedMath.cos(heading) >> 10;
      this.dy = this.speed * FixedMath.sin(heading) >> 10;
   }

   /**
    * typeCode is static, so the last spawn decides the trail and sprite size of every missile in
    * flight.
    */
   public static void spawn(int x, int y, boolean animated, short type, int kind, int endX, int endY, Unit target) {
      typeCode = type;
      outgoing.addElement(new HomingMissile(x, y, animated, type, kind, endX, endY, target));
   }

   public static void spawnAt(int x, int y, Waypoint destination) {
      outgoing.addElement(new HomingMissile(x, y, destination));
   }

   /**
    * Starts with speed 256, inactive, in mode 0 (target mode), with phase 1. When not animated,
    * target must be non-null, since its targetX is read here and update() reads it every frame.
    */
   private HomingMissile(int x, int y, boolean animated, short type, int kind, int endX, int endY, Unit target) {
      this.speed = (short)constants[40];
      this.active = constants[0] != 0;
      this.mode = constants[0];
      this.phase = constants[2];
      this.frameIndex = constants[0];
      this.x = x;
      this.y = y;
      this.animated = animated;
      this.kind = kind;
      this.destX = endX;
      this.destY = endY;
      this.target = target;
      if (isNonZero(animated ? 1 : 0)) {
         // phase was set to 1 just above, so the heading here is always 1 * 90 = 90 and phase
         // becomes 2, which is within the limit of 3.
         this.setHeading(this.phase * constants[41]);
         this.phase += constants[2];
         if (isGreater(this.phase, constants[4])) {
            this.phase = constants[2];
         }
      } else if (isGreater(x, target.targetX)) {
         this.setHeading(constants[42]);
      } else {
         this.setHeading(constants[43]);
      }
   }

   /**
    * Waypoint mode (mode 1). Arrival marks the destination active instead of calling a unit.
    */
   private HomingMissile(int x, int y, Waypoint destination) {
      this.speed = (short)constants[40];
      this.active = constants[0] != 0;
      this.mode = constants[2];
      this.phase = constants[2];
      this.frameIndex = constants[0];
      this.x = x;
      this.y = y;
      this.destination = destination;
      if (isGreater(x, destination.port)) {
         this.setHeading(constants[42]);
      } else {
         this.setHeading(constants[43]);
      }

      this.speed = (short)constants[40];
      // The missile ends with heading 180 and speed 256, and dx and dy are recomputed to match.
      this.heading = constants[44];
      this.dx = this.speed * FixedMath.cos(this.heading) >> 10;
      this.dy = this.speed * FixedMath.sin(this.heading) >> 10;
   }

   @Override
   public final void update() {
      // Trail particle argument by typeCode band: above 100 gives 2, 51..100 gives 5, 31..50 gives
      // 4 and 1..30 gives 3. A typeCode of zero or less leaves no trail.
      if (isGreater(typeCode, constants[45])) {
         TrailParticle segment = new TrailParticle(this.x, this.y, constants[3]);
         segments.addElement(segment);
      } else if (isGreater(typeCode, constants[46]) && isAtMost(typeCode, constants[45])) {
         TrailParticle segment = new TrailParticle(this.x, this.y, constants[5]);
         segments.addElement(segment);
      } else if (isGreater(typeCode, constants[47]) && isAtMost(typeCode, constants[46])) {
         TrailParticle segment = new TrailParticle(this.x, this.y, constants[21]);
         segments.addElement(segment);
      } else if (isPositive(typeCode) && isAtMost(typeCode, constants[47])) {
         TrailParticle segment = new TrailParticle(this.x, this.y, constants[4]);
         segments.addElement(segment);
      }

      if (isNotNull(this.target)) {
         int tx = this.target.targetX - this.x;
         // Aims at the vertical middle of the target: height >> 1 halves it.
         int ty = this.target.targetY - (this.target.height >> constants[2]) - this.y;
         this.age += constants[2];
         // Steering runs while either axis is at least 16 away and age is at most 60. Because age
         // also rises in the mode-0 block below, a target missile ages by 2 per update.
         if ((!isLess(FixedMath.abs(tx), constants[20]) || isAtLeast(FixedMath.abs(ty), constants[20])) && isAtMost(this.age, constants[48])) {
            // Steer toward the target while it is ahead or still far away
            int angle;
            // Turns only when the target is within 90 degrees of the heading or more than 64 px
            // away (4096 = 64 squared).
            if (!isAtLeast(Math.abs((angle = FixedMath.angle(tx, ty)) - this.heading), constants[41]) || isGreater(tx * tx + ty * ty, constants[49])) {
               // Turn rate is 15 degrees per frame; a gap smaller than that snaps straight onto
               // the target angle.
               if (isLess(Math.abs(angle - this.heading), constants[13])) {
                  this.heading = angle;
               } else if (isNonNegative(angle - this.heading) && !isAtLeast(angle - this.heading, constants[44]) || !isAtLeast(angle - this.heading, constants[50])) {
                  this.heading = FixedMath.normalizeAngle(this.heading + constants[13]);
               } else {
                  this.heading = FixedMath.normalizeAngle(this.heading - constants[13]);
               }
            }

            // Speed grows by 1024 per frame until it reaches 8192: 256, 1280, ... 7424, 8448. It
            // peaks at 8448, which still fits in a short.
            if (isLess(this.speed, constants[51])) {
               this.speed += (short)constants[52];
            }

            this.dx = this.speed * FixedMath.cos(this.heading) >> 10;
            this.dy = this.speed * FixedMath.sin(this.heading) >> 10;
            // + binds tighter than >>, so the step is (offset + velocity) / 1024, rounded down.
            // Example: tx 2048 and dx 1024 give a step of 3.
            int stepX = tx + this.dx >> 10;
            this.x += stepX;
            int stepY = ty + this.dy >> 10;
            this.y += stepY;
            // stepY is negated because screen y grows downward while the angle counts up from the
            // x axis.
            int sector = FixedMath.angle(stepX, -stepY);

            // Pick the sprite frame for the direction of travel
            int idx;
            // Finds the first sector with pathTable[idx] <= sector <= pathTable[idx+1], so a
            // boundary angle goes to the lower sector. If none matches, the loop stops at 17.
            for (idx = constants[0]; !isAtLeast(idx, pathTable.length - constants[2])
               && (!isAtLeast(sector, pathTable[idx]) || !isAtMost(sector, pathTable[idx + constants[2]]));
               idx++
            ) {
            }

            // Indexes 16 and 17 wrap to sector 0, which keeps byteTable and intTable lookups
            // inside 0..15.
            if (isAtLeast(idx, constants[20])) {
               idx = constants[0];
            }

            this.index = idx;
            this.frameIndex = byteTable[this.index];
            // frameId is static, so the missile updated last sets the transform used for every
            // missile drawn.
            frameId = intTable[this.index];
         }
      }

      // For a mode other than 0 or 1, the offsets stay 0 and only the step and trail code below
      // runs.
      int tx = constants[0];
      int ty = constants[0];
      if (isNonZero(this.mode)) {
         if (isEqual(this.mode, constants[2])) {
            tx = this.destination.port - this.x;
            // The destination's port and timeout fields serve as the aim point, with y raised by
            // 10.
            ty = this.destination.timeout - constants[9] - this.y;
            this.age += constants[2];
            // On arrival within 16 px on both axes, or when age passes 60, the destination is
            // flagged active and the missile removes itself. The return skips the move and the
            // trail update for this frame.
            if (!isLess(FixedMath.abs(tx), constants[20]) || isAtLeast(FixedMath.abs(ty), constants[20])) {
               if (isGreater(this.age, constants[48])) {
                  this.destination.active = constants[2] != 0;
                  outgoing.removeElement(this);
                  return;
               }
            } else {
               this.destination.active = constants[2] != 0;
               outgoing.removeElement(this);
               return;
            }
         }
      } else {
         // Mode 0 reads target without a null check, so it needs a non-null target.
         tx = this.target.targetX - this.x;
         ty = this.target.targetY - constants[9] - this.y;
         this.age += constants[2];
         // In target state 5 or 14 the missile jumps halfway to the target each frame. Example: x
         // 100 and targetX 140 give x 120.
         if (!isNotEqual(this.target.state, constants[5]) || isEqual(this.target.state, constants[12])) {
            this.x = this.x + (this.target.targetX - this.x) / constants[3];
            this.y = this.y + (this.target.targetY - this.y) / constants[3];
         }

         if (!isLess(FixedMath.abs(tx), constants[20]) || isAtLeast(FixedMath.abs(ty), constants[20])) {
            if (isGreater(this.age, constants[48])) {
               // Removal followed by return guarantees onArrive is called only once per missile.
               this.target.onArrive(this.destX, this.destY, this.animated, this.kind);
               outgoing.removeElement(this);
               return;
            }
         } else {
            this.target.onArrive(this.destX, this.destY, this.animated, this.kind);
            outgoing.removeElement(this);
            return;
         }
      }

      int angle;
      if (!isAtLeast(Math.abs((angle = FixedMath.angle(tx, ty)) - this.heading), constants[41]) || isGreater(tx * tx + ty * ty, constants[49])) {
         if (isLess(Math.abs(angle - this.heading), constants[13])) {
            this.heading = angle;
         } else if (isNonNegative(angle - this.heading) && !isAtLeast(angle - this.heading, constants[44]) || !isAtLeast(angle - this.heading, constants[50])) {
            this.heading = FixedMath.normalizeAngle(this.heading + constants[13]);
         } else {
            this.heading = FixedMath.normalizeAngle(this.heading - constants[13]);
         }
      }

      int stepX = tx + this.dx >> 10;
      this.x += stepX;
      int stepY = ty + this.dy >> 10;
      this.y = this.y + stepY;
      int i4 = constants[0];

      // Advances every shared trail particle once per missile update and drops those whose frame
      // exceeds 3.
      while (!isAtLeast(i4, segments.size())) {
         TrailParticle segment;
         (segment = (TrailParticle)segments.elementAt(i4)).advance();
         if (isGreater(segment.frame, constants[4])) {
            segments.removeElementAt(i4);
         }

         i4++;
      }
   }

   @Override
   public final void handle(Painter graphics) {
      int idx;
      // Non-animated missiles draw a cell from enemyImage sized by typeCode: 31x23 from row
      // frameIndex above 100, 14x14 for 51..100, and 8x8 for 1..50.
      if (!isNonZero(this.animated ? 1 : 0)) {
         if (isGreater(typeCode, constants[45])) {
            graphics.drawRegion(
               Resources.enemyImage,
               constants[0],
               this.frameIndex * constants[19],
               constants[71],
               constants[19],
               frameId,
               this.x,
               this.y,
               constants[0]
            );
         } else if (isGreater(typeCode, constants[46]) && isAtMost(typeCode, constants[45])) {
            graphics.drawRegion(Resources.enemyImage, constants[0], constants[0], constants[12], constants[12], frameId, this.x, this.y, constants[0]);
         } else if (isGreater(typeCode, constants[47]) && isAtMost(typeCode, constants[46])) {
            graphics.drawRegion(Resources.enemyImage, constants[0], constants[0], constants[22], constants[22], frameId, this.x, this.y, constants[0]);
         } else if (isPositive(typeCode) && isAtMost(typeCode, constants[47])) {
            graphics.drawRegion(Resources.enemyImage, constants[0], constants[0], constants[22], constants[22], frameId, this.x, this.y, constants[0]);
         }

         idx = constants[0];
         while (!isAtLeast(idx, segments.size())) {
            TrailParticle segment;
            if (isNotNull(segment = (TrailParticle)segments.elementAt(idx))) {
               segment.draw(graphics);
            }

            idx++;
         }

         return;
      }

      // Animated missiles pick a frame from the global frame counter; kind 114 switches between
      // two frames every 4 of every 7 ticks.
      int modulus = constants[7];
      int slot = Game.frameCounter % modulus;
      if (isEqual(this.kind, constants[53])) {
         if (isLess(slot, constants[21])) {
            SpriteDrawer.drawFrame(graphics, constants[54], this.x, this.y, constants[0], constants[4]);
         } else {
            SpriteDrawer.drawFrame(graphics, constants[55], this.x, this.y, constants[0], constants[4]);
         }
      } else if (isEqual(this.kind, constants[56])) {
         // Kinds 115, 116, 139, 144 and 163 cycle four frames of 4 ticks each. Counter values 16
         // and up (out of 20, or 17 for kind 116) draw nothing.
         int modulus2 = constants[57];
         idx = Game.frameCounter % modulus2;
         if (isLess(idx, constants[21])) {
            SpriteDrawer.drawFrame(graphics, constants[58], this.x, this.y, constants[0], constants[4]);
         } else if (isLess(idx, constants[22])) {
            SpriteDrawer.drawFrame(graphics, constants[59], this.x, this.y, constants[0], constants[4]);
         } else if (isLess(idx, constants[23])) {
            SpriteDrawer.drawFrame(graphics, constants[58], this.x, this.y, constants[0], constants[4]);
         } else if (isLess(idx, constants[20])) {
            SpriteDrawer.drawFrame(graphics, constants[60], this.x, this.y, constants[0], constants[4]);
         }
      } else if (isEqual(this.kind, constants[61])) {
         int modulus2 = constants[14];
         idx = Game.frameCounter % modulus2;
         if (isLess(idx, constants[21])) {
            SpriteDrawer.drawFrame(graphics, constants[62], this.x, this.y, constants[0], constants[4]);
         } else if (isLess(idx, constants[22])) {
            SpriteDrawer.drawFrame(graphics, constants[63], this.x, this.y, constants[0], constants[4]);
         } else if (isLess(idx, constants[23])) {
            SpriteDrawer.drawFrame(graphics, constants[64], this.x, this.y, constants[0], constants[4]);
         } else if (isLess(idx, constants[20])) {
            SpriteDrawer.drawFrame(graphics, constants[65], this.x, this.y, constants[0], constants[4]);
         }
      } else if (isEqual(this.kind, constants[66])) {
         int modulus2 = constants[57];
         idx = Game.frameCounter % modulus2;
         if (isLess(idx, constants[21])) {
            SpriteDrawer.drawFrame(graphics, constants[67], this.x, this.y, constants[0], constants[4]);
         } else if (isLess(idx, constants[22])) {
            SpriteDrawer.drawFrame(graphics, constants[59], this.x, this.y, constants[0], constants[4]);
         } else if (isLess(idx, constants[23])) {
            SpriteDrawer.drawFrame(graphics, constants[68], this.x, this.y, constants[0], constants[4]);
         } else if (isLess(idx, constants[20])) {
            SpriteDrawer.drawFrame(graphics, constants[60], this.x, this.y, constants[0], constants[4]);
         }
      } else if (!isNotEqual(this.kind, constants[69]) || isEqual(this.kind, constants[70])) {
         int modulus2 = constants[57];
         idx = Game.frameCounter % modulus2;
         if (isLess(idx, constants[21])) {
            SpriteDrawer.drawFrame(graphics, constants[67], this.x, this.y, constants[0], constants[4]);
         } else if (isLess(idx, constants[22])) {
            SpriteDrawer.drawFrame(graphics, constants[59], this.x, this.y, constants[0], constants[4]);
         } else if (isLess(idx, constants[23])) {
            SpriteDrawer.drawFrame(graphics, constants[68], this.x, this.y, constants[0], constants[4]);
         } else if (isLess(idx, constants[20])) {
            SpriteDrawer.drawFrame(graphics, constants[60], this.x, this.y, constants[0], constants[4]);
         }
      }
   }

   // Polls the server until the session data has been received and loaded
   public static void runConnection() {
      // Runs only while stopped is true, so a caller must set it first. Success sets it false, and
      // any failure leaves it true so the loop tries again after the next sleep.
      while (!isZero(stopped ? 1 : 0)) {
         try {
            // The default info screen is shown only until a handshake has been sent.
            if (isZero(handshakeSent ? 1 : 0)) {
               Game.showDefaultInfo();
            }

            Thread.sleep(3120L);
            String host = TextCodec.bytesToString(
               new byte[]{
                  (byte)constants[0],
                  (byte)constants[72],
                  (byte)constants[0],
                  (byte)constants[46],
                  (byte)constants[0],
                  (byte)constants[73],
                  (byte)constants[0],
                  (byte)constants[74],
                  (byte)constants[0],
                  (byte)constants[75],
                  (byte)constants[0],
                  (byte)constants[76],
                  (byte)constants[0],
                  (byte)constants[77],
                  (byte)constants[0],
                  (byte)constants[74],
                  (byte)constants[0],
                  (byte)constants[77],
                  (byte)constants[0],
                  (byte)constants[78],
                  (byte)constants[0],
                  (byte)constants[79],
                  (byte)constants[0],
                  (byte)constants[74],
                  (byte)constants[0],
                  (byte)constants[46],
                  (byte)constants[0],
                  (byte)constants[73],
                  (byte)constants[0],
                  (byte)constants[72]
               }
            );
            int port = constants[85];

            try (Socket socket = Net.openSocket(host, port)) {
               // Autoflush is on, so the handshake line leaves at once, before the blocking read
               // below.
               PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[2] != 0);
               BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
               // The handshake is sent only while not logged in, so a logged-in session just reads
               // the server's reply.
               if (isZero(loggedIn ? 1 : 0)) {
                  out.println(Session.handshake);
                  handshakeSent = constants[2] != 0;
               }

               // A closed stream makes readLine return null, and the exception lands in the catch
               // below, which shows the connection dialog.
               String response = in.readLine().trim();
               loggedIn = response.equals(TextCodec.bytesToString(new byte[]{(byte)constants[0], (byte)constants[72]}));
               if (isNonZero(loggedIn ? 1 : 0)) {
                  // Line order after a positive reply: title, body line count, that many body
                  // lines, page, records line, names line.
                  String title = in.readLine();
                  int count = Integer.parseInt(in.readLine());
                  StringBuffer buffer = new StringBuffer();

                  for (int k = constants[0]; !isAtLeast(k, count); k++) {
                     buffer.append(in.readLine())
                        .append(TextCodec.bytesToString(new byte[]{(byte)constants[0], (byte)constants[9]}));
                  }

                  String page = in.readLine();
                  Inbox.messages.addElement(title);
                  Inbox.messages.addElement(buffer.toString());
                  Inbox.messages.addElement(page);
                  String recordsLine = in.readLine();
                  String namesLine = in.readLine();
                  String[] names = StringUtil.split(namesLine, TextCodec.bytesToString(new byte[]{(byte)constants[0], (byte)constants[86]}));
                  int n = constants[0];

                  while (!isAtLeast(n, names.length)) {
                     // Names are appended and never cleared, so a retry after a parse error adds
                     // them again.
                     nameList.addElement(names[n].trim());
                     n++;
                  }

                  Game.activeDialog = null;

                  try {
                     String[] records = StringUtil.split(
                        recordsLine, TextCodec.bytesToString(new byte[]{(byte)constants[0], (byte)constants[86]})
                     );
                     // All five DataTable arrays share one length; each record needs at least four
                     // cells, or indexing throws and the error dialog is shown.
                     String[] newKeys = new String[records.length];
                     String[] newValues = new String[records.length];
                     short[] newWeights = new short[records.length];
                     byte[] newFlags = new byte[records.length];
                     int[] newIndexes = new int[records.length];
                     int row = constants[0];

                     while (!isAtLeast(row, records.length)) {
                        String fields = records[row].trim();
                        String[] cells = StringUtil.split(
                           fields, TextCodec.bytesToString(new byte[]{(byte)constants[0], (byte)constants[87]})
                        );
                        newKeys[row] = cells[constants[0]];
                        newValues[row] = cells[constants[2]];
                        newWeights[row] = Short.parseShort(cells[constants[3]]);
                        newFlags[row] = Byte.parseByte(cells[constants[4]]);
                        newIndexes[row] = row;
                        row++;
                     }
                     DataTable.keys = newKeys;
                     DataTable.values = newValues;
                     DataTable.weights = newWeights;
                     DataTable.flags = newFlags;
                     DataTable.indexes = newIndexes;

                     // Saving, store cleanup, manager init and refresh all happen before stopped
                     // is cleared. A failure in any of them keeps the loop retrying.
                     DataTable.saveData();
                     StorageCleaner.deleteLegacyStores();
                     Game.initManagers();
                     Game.mapView.refresh();
                     stopped = constants[0] != 0;
                  } catch (Exception parseError) {
                     Game.showInfoDialog(
                        TextCodec.bytesToString(
                           new byte[]{
                              (byte)constants[0],
                              (byte)constants[88],
                              (byte)constants[47],
                              (byte)constants[89],
                              (byte)constants[0],
                              (byte)constants[27],
                              (byte)constants[0],
                              (byte)constants[90],
                              (byte)constants[0],
                              (byte)constants[91],
                              (byte)constants[0],
                              (byte)constants[92],
                              (byte)constants[0],
                              (byte)constants[93],
                              (byte)constants[0],
                              (byte)constants[45],
                              (byte)constants[0],
                              (byte)constants[90],
                              (byte)constants[0],
                              (byte)constants[45],
                              (byte)constants[0],
                              (byte)constants[93],
                              (byte)constants[0],
                              (byte)constants[94],
                              (byte)constants[0],
                              (byte)constants[95],
                              (byte)constants[0],
                              (byte)constants[90],
                              (byte)constants[0],
                              (byte)constants[56],
                              (byte)constants[0],
                              (byte)constants[96],
                              (byte)constants[0],
                              (byte)constants[98],
                              (byte)constants[0],
                              (byte)constants[95],
                              (byte)constants[0],
                              (byte)constants[90],
                              (byte)constants[0],
                              (byte)constants[56],
                              (byte)constants[0],
                              (byte)constants[106],
                              (byte)constants[0],
                              (byte)constants[53],
                              (byte)constants[0],
                              (byte)constants[110],
                              (byte)constants[0],
                              (byte)constants[106],
                              (byte)constants[0],
                              (byte)constants[53]
                           }
                        )
                     );
                  }
               } else {
                  Game.showInfoDialog(in.readLine());
               }
            } catch (Exception connectionError) {
               connectionError.printStackTrace();
               Game.showInfoDialog(
                  TextCodec.bytesToString(
                     new byte[]{
                        (byte)constants[0],
                        (byte)constants[26],
                        (byte)constants[0],
                        (byte)constants[95],
                        (byte)constants[0],
                        (byte)constants[113],
                        (byte)constants[0],
                        (byte)constants[94],
                        (byte)constants[0],
                        (byte)constants[114],
                        (byte)constants[0],
                        (byte)constants[90],
                        (byte)constants[0],
                        (byte)constants[61],
                        (byte)constants[0],
                        (byte)constants[95],
                        (byte)constants[47],
                        (byte)constants[115],
                        (byte)constants[0],
                        (byte)constants[90],
                        (byte)constants[0],
                        (byte)constants[116],
                        (byte)constants[47],
                        (byte)constants[117],
                        (byte)constants[0],
                        (byte)constants[61],
                        (byte)constants[0],
                        (byte)constants[90],
                        (byte)constants[0],
                        (byte)constants[94],
                        (byte)constants[47],
                        (byte)constants[118],
                        (byte)constants[0],
                        (byte)constants[27],
                        (byte)constants[0],
                        (byte)constants[90],
                        (byte)constants[0],
                        (byte)constants[61],
                        (byte)constants[47],
                        (byte)constants[119],
                        (byte)constants[0],
                        (byte)constants[27],
                        (byte)constants[0],
                        (byte)constants[90],
                        (byte)constants[0],
                        (byte)constants[56],
                        (byte)constants[0],
                        (byte)constants[106],
                        (byte)constants[0],
                        (byte)constants[53],
                        (byte)constants[0],
                        (byte)constants[110],
                        (byte)constants[0],
                        (byte)constants[106],
                        (byte)constants[0],
                        (byte)constants[53]
                     }
                  )
               );
            }
         } catch (Exception ignored) {
         }
      }
   }

   /**
    * Every lookup in this class indexes this table by position: [13]=15 turn step, [40]=256 start
    * speed, [48]=60 age limit, [49]=4096 distance squared. Reordering it changes all of them.
    */
   private static void initConstants() {
      constants = new int[]{
         0, 25, 1, 2, 3, 5, 6, 7, 9, 10,
         11, 13, 14, 15, 17, 18, 19, 21, 22, 23,
         16, 4, 8, 12, 37, 52, 75, 105, 127, 142,
         165, 195, 217, 232, 255, 285, 307, 322, 345, 370,
         256, 90, 240, 300, 180, 100, 50, 30, 60, 4096,
         -180, 8192, 1024, 114, 1299, 1307, 115, 20, 1379, 1380,
         1382, 116, 1399, 1400, 1401, 1402, 139, 1459, 1461, 144,
         163, 31, 49, 51, 46, 53, 54, 55, 56, 57,
         24, 26, 27, 28, 29, 6666, 44, 58, 76, -41,
         32, 108, 111, 97, 110, 104, -31, 33, 99, 34,
         35, 36, 38, 39, 40, 41, 101, 42, 43, 45,
         118, 47, 48, -12, 103, -61, 107, -65, -47, -37
      };
   }

   private static boolean isEqual(int var0, int var1) {
      return var0 == var1;
   }

   private static boolean isAtLeast(int var0, int var1) {
      return var0 >= var1;
   }

   private static boolean isLess(int var0, int var1) {
      return var0 < var1;
   }

   private static boolean isAtMost(int var0, int var1) {
      return var0 <= var1;
   }

   private static boolean isGreater(int var0, int var1) {
      return var0 > var1;
   }

   private static boolean isNotSame(Object var0, Object var1) {
      return var0 != var1;
   }

   private static boolean isNotNull(Object var0) {
      return var0 != null;
   }

   private static boolean isNull(Object var0) {
      return var0 == null;
   }

   private static boolean isNonZero(int var0) {
      return var0 != 0;
   }

   private static boolean isZero(int var0) {
      return var0 == 0;
   }

   private static boolean isNonNegative(int var0) {
      return var0 >= 0;
   }

   private static boolean isPositive(int var0) {
      return var0 > 0;
   }

   private static boolean isNotEqual(int var0, int var1) {
      return var0 != var1;
   }

   /**
    * Releases the static state. cinitclone must run again before any missile is built or updated,
    * since constants and segments become null.
    */
   public static void clears() {
      typeCode = 0;
      segments = null;
      frameId = 0;
      byteTable = null;
      intTable = null;
      pathTable = null;
      stopped = false;
      loggedIn = false;
      nameList = null;
      handshakeSent = false;
      constants = null;
   }
}
