/*
 * Builds a branching, jagged lightning effect from an origin node to a list of target nodes, and
 * also runs a static loop that fetches messages and a score table from a server. spawn filters the
 * targets by distance and queues a new effect in inbox. layout builds one point list per target,
 * each ending in a marked tip and carrying random side twigs. refresh rebuilds the paths on a
 * frame schedule, and handle draws them each frame. serverLoop fills MessageBoard, inbox2 and the
 * Scoreboard arrays, and uses the static flags stopped, connected and greeted to decide whether to
 * repeat. Every method reads constants34, which must be filled by cinitclone before any other use.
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

public final class Lightning
  extends Effect
{
  /**
   * Two colours: the entry at constants34[1] is the main line colour and the entry at
   * constants34[3] is the highlight colour. The constructor sets both, and spawn overrides the
   * highlight colour.
   */
  private int[] values = new int[constants34[0]];
  /**
   * Target nodes. Entry i is the end point of paths[i], and handle advances its frame counter
   * after drawing that path.
   */
  private ObjectList points;
  /**
   * One node list per target, rebuilt by every layout call. handle treats each node's flags as the
   * index, within the same list, of the node it draws a line to.
   */
  private ObjectList[] paths;
  /**
   * Origin of every path. A null value makes refresh hand the effect to outbox.
   */
  private PathNode head;
  /**
   * Time in hundredths of a second (currentTimeMillis / 10) when refresh last advanced the head in
   * chained repeat mode.
   */
  private long lastTick = 0L;
  /**
   * Chained mode, as last passed to layout. When it is set, the paths run from one target to the
   * next instead of each starting at the head.
   */
  private boolean sortEnabled;
  /**
   * Together with sortEnabled, this turns on advancing the head, the count-limited drawing in
   * handle, and the second highlight line.
   */
  private boolean repeat;
  /**
   * Number of rebuild ticks so far. Once it passes constants34[14], refresh removes the effect
   * from inbox.
   */
  private int tickCount;
  /**
   * Frame counter that handle advances and wraps at constants34[15].
   */
  private int phase;
  /**
   * Number of valid segments handle has visited in the current frame. It is only counted in
   * chained repeat mode.
   */
  private int count;
  /**
   * Segment budget for one frame in chained repeat mode. It grows by constants34[5] each time the
   * budget is reached, so the drawing extends further frame by frame.
   */
  private int limit;

  public Lightning()
  {
    this.values[constants34[1]] = constants34[2];
    this.values[constants34[3]] = constants34[4];
    this.points = new ObjectList();
    // Both flags are taken from table entries, so their starting values depend on constants34 and
    // not on a literal.
    this.sortEnabled = isNonZero(constants34[1]);
    this.repeat = isNonZero(constants34[3]);
    this.tickCount = constants34[1];
    this.phase = constants34[1];
    this.count = constants34[1];
    this.limit = constants34[5];
  }
  
  /**
   * Removes from nodes, in place, every node that lies too far from origin, lays out the rest, and
   * queues the effect in inbox. The caller's list is changed and then kept as the effect's points.
   */
  public static void spawn(ObjectList nodes, PathNode origin, boolean option, int color)
  {
    Lightning lightning = new Lightning();
    // Overrides the highlight colour, so color only affects the lines drawn for nodes whose level
    // is the marker value.
    lightning.values[constants34[3]] = color;
    int i = constants34[1];
    // The loop re-reads size() on every pass because elements are removed during it.
    while (!isAtLeast(i, nodes.size()))
    {
      PathNode node;
      // Null entries are kept and stepped over. They are not removed.
      if (isNotNull(node = (PathNode)nodes.elementAt(i)))
      {
        // A node is kept only when its horizontal offset is under constants34[6] and its vertical
        // offset is under constants34[7]. Both bounds are exclusive.
        if ((isBelow(MathUtil.absolute(node.major - origin.major), constants34[6])) && (!isAtLeast(MathUtil.absolute(node.minor - origin.minor), constants34[7])))
        {
          i++;
          continue;
        }
        // Out of range: drop it and check the element that moved into this slot.
        nodes.removeElementAt(i);
        continue;
      }
      i++;
    }
    // Always lays out in the mode given by constants34[3]. spawn's option parameter is not read.
    lightning.layout(nodes, origin, isNonZero(constants34[3]));
    // Queued into inbox here. refresh later removes it from inbox after enough ticks.
    inbox.addElement(lightning);
  }
  
  // Builds a jagged path towards each node, then adds short side branches along every path.
  private void layout(ObjectList nodes, PathNode origin, boolean chained)
  {
    // An empty target list leaves paths, points and head unchanged.
    if (isNonZero(nodes.size()))
    {
      this.sortEnabled = chained;
      // In unchained mode, targets are first put in ascending order of major by exchanging pairs
      // in place, so the caller's list is reordered.
      if (isZero(chained ? 1 : 0))
      {
        int size = nodes.size();
        int i = constants34[1];
        while (!isAtLeast(i, size - constants34[3]))
        {
          PathNode first = (PathNode)nodes.elementAt(i);
          int k = i + constants34[3];
          while (!isAtLeast(k, size))
          {
            PathNode other = (PathNode)nodes.elementAt(k);
            // The current minimum is kept in first after a swap, so later comparisons in this pass
            // use the smaller value.
            if (isAbove(first.major, other.major))
            {
              nodes.setElementAt(first, k);
              nodes.setElementAt(other, i);
              first = other;
            }
            k++;
          }
          i++;
        }
      }
      // This keeps a reference to the list and does not copy it, so a later removal in refresh
      // changes the same list the caller passed.
      this.points = nodes;
      this.head = origin;
      // Every target gets its own path. Only the first path starts with the origin node, and every
      // other path begins empty.
      this.paths = new ObjectList[nodes.size()];
      int j = constants34[1];
      for (;;)
      {
        if (isAtLeast(j, this.paths.length)) {
          break;
        }
        this.paths[j] = new ObjectList();
        j++;
      }
      // The origin's flags get the marker value, which is negative when the marker is negative.
      // handle only draws nodes whose flags are non-negative, so the origin then gets no line of
      // its own.
      origin.flags = ((byte)constants34[8]);
      this.paths[constants34[1]].addElement(origin);
      // The target holds the marker value until a target has been chosen. In chained mode, the
      // first pass starts at origin and each later pass starts at the previous target.
      int target = constants34[8];
      j = constants34[1];
      while (!isAtLeast(j, nodes.size()))
      {
        int startX = origin.major;
        int startY = origin.minor;
        // In chained mode, each new path starts where the previous target lies, which links the
        // paths into one zigzag from target to target.
        if ((isNonZero(chained ? 1 : 0)) && (notEqualInt(target, constants34[8])))
        {
          PathNode previous = (PathNode)nodes.elementAt(target);
          startX = previous.major;
          startY = previous.minor;
        }
        if (isZero(chained ? 1 : 0))
        {
          // Counts the targets whose level still equals the marker, meaning not yet chosen in this
          // layout.
          int open = constants34[1];
          int k = constants34[1];
          while (!isAtLeast(k, nodes.size()))
          {
            if (isEqual(((PathNode)nodes.elementAt(k)).level, constants34[8])) {
              open++;
            }
            k++;
          }
          target = constants34[8];
          if (isNonZero(open))
          {
            // Picks one open target uniformly at random by walking the list and counting only open
            // entries until the pick-th one is reached.
            int pick = MathUtil.randomInt(open);
            int seen = constants34[1];
            int n = constants34[1];
            while (!isAtLeast(n, nodes.size()))
            {
              PathNode candidate;
              if (isEqual((candidate = (PathNode)nodes.elementAt(n)).level, constants34[8]))
              {
                if (isEqual(pick, seen))
                {
                  // Clearing the level here stops this target from being picked again. The
                  // end-marking pass at the bottom of layout sets it back to the marker.
                  candidate.level = ((short)constants34[1]);
                  target = n;
                  break;
                }
                seen++;
              }
              n++;
            }
          }
        }
        else
        {
          // In chained mode, targets are used in list order, one per outer pass.
          target++;
        }
        // The index of the last node already in the target path. The first new node links to it,
        // and each later node links to the one before it through parent++.
        int parent = paths[target].size() - constants34[3];
        
        PathNode goal = (PathNode)nodes.elementAt(target);
        // The y difference is negated before taking the angle. This matches the negated sine used
        // for dy below, so a step along heading moves towards goal.
        int heading = MathUtil.angle(goal.major - startX, -(goal.minor - startY));
        // Each path gets a random step length that is at least constants34[10] and is used for the
        // whole path.
        int stepLength = MathUtil.randomInt(constants34[9]) + constants34[10];
        int step = constants34[1];
        for (;;)
        {
          int direction = constants34[1];
          // On step zero, the direction is left at its start value. The distance term is zero on
          // that step, so the first node always sits exactly at the start point.
          if (isNonZero(step)) {
            direction = heading - constants34[11] + MathUtil.randomInt(constants34[10]);
          }
          int angle = MathUtil.normalizeAngle(direction);
          // The offset is the step length times the step number along the angle, scaled by the
          // sine or cosine and shifted right by constants34[10]. The offset is measured from the
          // start each time, so the random deviation does not build up from step to step.
          int dx = stepLength * step * MathUtil.cos(angle) >> constants34[10];
          int dy = -(stepLength * step * MathUtil.sin(angle)) >> constants34[10];
          PathNode node = new PathNode(startX + dx, startY + dy, parent++);
          paths[target].addElement(node);
          // A path ends once the new node is at least as far from the start as the goal is, less
          // constants34[12]. The outer index j only advances here, so each outer pass adds exactly
          // one path.
          if (isAtLeast(MathUtil.distance(startX, startY, startX + dx, startY + dy), MathUtil.distance(startX, startY, goal.major, goal.minor) - constants34[12]))
          {
            j++;
            break;
          }
          step++;
        }
      }
      j = constants34[1];
      while (!isAtLeast(j, paths.length))
      {
        int size = paths[j].size();
        PathNode end = (PathNode)nodes.elementAt(j);
        // Reads the index of the path's last node before the tip is added. The target and the tip
        // both link back to that node.
        end.flags = ((byte)(paths[j].size() - constants34[3]));
        end.level = ((short)constants34[8]);
        // The tip is a copy of the target's position, linked to the last node and given the marker
        // level, so handle draws its final segment with the highlight colour.
        PathNode tip = new PathNode(end.major, end.minor, end.flags);
        tip.level = ((short)constants34[8]);
        paths[j].addElement(tip);
        // Twigs are added only from the size recorded before the tip and twigs were appended, so
        // they branch off path nodes only and never off other twigs or the tip.
        int k = constants34[3];
        while (!isAtLeast(k, size))
        {
          PathNode base = (PathNode)paths[j].elementAt(k);
          // Each path node gets a random number of twigs, which may be zero.
          int twigs = MathUtil.randomInt(constants34[0]);
          int t = constants34[1];
          while (!isAtLeast(t, twigs))
          {
            int direction = constants34[13] + MathUtil.randomInt(constants34[13]);
            int length = constants34[11] + MathUtil.randomInt(constants34[10]);
            int dx = length * MathUtil.cos(MathUtil.normalizeAngle(direction)) >> constants34[10];
            int dy = -(length * MathUtil.sin(MathUtil.normalizeAngle(direction))) >> constants34[10];
            // Each twig links to its base node k and has a zero level, so handle draws it in the
            // main colour only.
            PathNode twig = new PathNode(base.major + dx, base.minor + dy, k);
            twig.level = ((short)constants34[1]);
            paths[j].addElement(twig);
            t++;
          }
          k++;
        }
        j++;
      }
    }
  }

  @Override
  public final void refresh()
  {
    // An effect without a head leaves at once by being added to outbox. Nothing is rebuilt for it.
    if (isNull35(this.head))
    {
      outbox.addElement(this);
      return;
    }
    try
    {
      // Rebuilds only on frames where frameCounter modulo constants34[0] equals constants34[3].
      if (isEqual(Game.frameCounter % constants34[0], constants34[3]))
      {
        // Every node's level is set back to the marker, so unchained layout can choose every
        // target again. Flags are reset before layout rewrites them.
        this.head.flags = ((byte)constants34[8]);
        this.head.level = ((short)constants34[8]);
        int i = constants34[1];
        while (!isAtLeast(i, this.points.size()))
        {
          PathNode node;
          (node = (PathNode)this.points.elementAt(i)).level = ((short)constants34[8]);
          node.flags = ((byte)constants34[8]);
          i++;
        }
        // In chained repeat mode with more than constants34[3] targets, the first target becomes
        // the new head and is removed from the list. This happens at most once every 30 hundredths
        // of a second, which is 300 ms.
        if ((isNonZero(this.sortEnabled ? 1 : 0)) && (isNonZero(this.repeat ? 1 : 0)) && (isAbove(this.points.size(), constants34[3])) && (isPositive(compareLong(System.currentTimeMillis() / 10L - this.lastTick, 30L))))
        {
          this.lastTick = (System.currentTimeMillis() / 10L);
          this.head = ((PathNode)this.points.elementAt(constants34[1]));
          this.points.removeElementAt(constants34[1]);
        }
        layout(this.points, this.head, this.sortEnabled);
        // After more than constants34[14] rebuilds, the effect is removed from inbox and limit is
        // reset. tickCount keeps counting after that.
        if (isAbove(this.tickCount, constants34[14]))
        {
          this.limit = constants34[5];
          inbox.removeElement(this);
        }
        this.tickCount += constants34[3];
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  public final void handle(Painter painter)
  {
    // The segment count starts again each frame, while limit carries over between frames. Together
    // they reveal more of the bolt over time in chained repeat mode.
    this.count = constants34[1];
    this.phase += constants34[3];
    if (isAtLeast(this.phase, constants34[15])) {
      this.phase = constants34[1];
    }
    if (isNotNull(this.paths))
    {
      int i = constants34[1];
      for (;;)
      {
        if (isAtLeast(i, this.paths.length)) {
          break;
        }
        int j = constants34[1];
        for (;;)
        {
          if (isAtLeast(j, this.paths[i].size())) {
            break;
          }
          PathNode node;
          // A node is drawn only when its flags is a valid index into its own path. This skips the
          // origin and any first node whose link is negative.
          if ((isNonNegative((node = (PathNode)this.paths[i].elementAt(j)).flags)) && (isBelow(node.flags, this.paths[i].size())))
          {
            PathNode parent = (PathNode)this.paths[i].elementAt(node.flags);
            if ((isNonZero(Game.isOnScreen(node.major, node.minor) ? 1 : 0)) && (isNonZero(Game.isOnScreen(parent.major, parent.minor) ? 1 : 0)))
            {
              // A segment is drawn only when both ends pass Game.isOnScreen. It is still counted
              // against limit below even when it is not drawn.
              painter.setColor(this.values[constants34[1]]);
              painter.drawLine(node.major, node.minor, parent.major, parent.minor);
              // Nodes at the marker level, such as the tips and the chained main-path nodes, get a
              // second line in the highlight colour shifted left. In chained repeat mode they also
              // get a third line shifted right.
              if (isEqual(node.level, constants34[8]))
              {
                painter.setColor(this.values[constants34[3]]);
                painter.drawLine(node.major - constants34[3], node.minor, parent.major - constants34[3], parent.minor);
                if ((isNonZero(this.sortEnabled ? 1 : 0)) && (isNonZero(this.repeat ? 1 : 0))) {
                  painter.drawLine(node.major + constants34[3], node.minor, parent.major + constants34[3], parent.minor);
                }
              }
            }
            if ((isNonZero(this.sortEnabled ? 1 : 0)) && (isNonZero(this.repeat ? 1 : 0)))
            {
              this.count += constants34[3];
              // When the budget is reached, the frame ends early. The frame counters of the
              // remaining targets are then not advanced in this frame.
              if (isAtLeast(this.count, this.limit))
              {
                this.limit += constants34[5];
                return;
              }
            }
          }
          j++;
        }
        // This assumes points has at least as many entries as there are paths. Each target's frame
        // counter wraps at constants34[15].
        PathNode end = (PathNode)this.points.elementAt(i);
        end.frame += constants34[3];
        if (isAtLeast(end.frame, constants34[15])) {
          end.frame = ((byte)constants34[1]);
        }
        i++;
      }
    }
  }

  // Polls the server until the score table has been received and applied.
  public static void serverLoop()
  {
    // The loop repeats while the stopped flag is true. Only a successful table parse reassigns it.
    while (!isZero(stopped ? 1 : 0))
    {
      try
      {
        // The title dialog keeps being shown until a handshake has been sent at least once.
        if (isZero(greeted ? 1 : 0)) {
          Game.showTitleDialog();
        }
        // Waits 3120 ms before every attempt, including the first.
        Thread.sleep(3120L);
        
        byte[] serverBytes = new byte[constants34[16]];
        serverBytes[constants34[1]] = ((byte)constants34[1]);
        serverBytes[constants34[3]] = ((byte)constants34[17]);
        serverBytes[constants34[0]] = ((byte)constants34[1]);
        serverBytes[constants34[14]] = ((byte)constants34[7]);
        serverBytes[constants34[18]] = ((byte)constants34[1]);
        serverBytes[constants34[11]] = ((byte)constants34[19]);
        serverBytes[constants34[20]] = ((byte)constants34[1]);
        serverBytes[constants34[5]] = ((byte)constants34[21]);
        serverBytes[constants34[22]] = ((byte)constants34[1]);
        serverBytes[constants34[23]] = ((byte)constants34[24]);
        serverBytes[constants34[10]] = ((byte)constants34[1]);
        serverBytes[constants34[25]] = ((byte)constants34[26]);
        serverBytes[constants34[15]] = ((byte)constants34[1]);
        serverBytes[constants34[27]] = ((byte)constants34[28]);
        serverBytes[constants34[29]] = ((byte)constants34[1]);
        serverBytes[constants34[9]] = ((byte)constants34[21]);
        serverBytes[constants34[30]] = ((byte)constants34[1]);
        serverBytes[constants34[31]] = ((byte)constants34[28]);
        serverBytes[constants34[32]] = ((byte)constants34[1]);
        serverBytes[constants34[33]] = ((byte)constants34[34]);
        serverBytes[constants34[12]] = ((byte)constants34[1]);
        serverBytes[constants34[35]] = ((byte)constants34[36]);
        serverBytes[constants34[37]] = ((byte)constants34[1]);
        serverBytes[constants34[38]] = ((byte)constants34[21]);
        serverBytes[constants34[39]] = ((byte)constants34[1]);
        serverBytes[constants34[40]] = ((byte)constants34[7]);
        serverBytes[constants34[41]] = ((byte)constants34[1]);
        serverBytes[constants34[42]] = ((byte)constants34[19]);
        serverBytes[constants34[43]] = ((byte)constants34[1]);
        serverBytes[constants34[44]] = ((byte)constants34[17]);
        // The host is decoded by TextCodec from the byte table above. The port comes from
        // constants34.
        String server = TextCodec.pairsToString(serverBytes);
        int port = constants34[45];
        try
        {
          // The try-with-resources closes the socket on every path, including the early exits
          // caused by parse errors.
          try (Socket socket = Network.connect(server, port))
          {
            OutputStream output = socket.getOutputStream();
            // Auto-flush is set from a table entry, so a println reaches the socket only if that
            // entry is non-zero.
            PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), isNonZero(constants34[3]));
            
            InputStream input = socket.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
            // The handshake is sent only while connected is false. After a rejected reply,
            // connected is false again, so the next attempt sends it again.
            if (isZero(connected ? 1 : 0))
            {
              writer.println(Profile.handshake);
              greeted = isNonZero(constants34[3]);
            }
            // If the server closes the stream, readLine returns null. The trim then throws, and
            // the outer handler shows the error message.
            String reply = reader.readLine().trim();
            
            byte[] expectedBytes = new byte[constants34[0]];
            expectedBytes[constants34[1]] = ((byte)constants34[1]);
            expectedBytes[constants34[3]] = ((byte)constants34[17]);
            // connected is true only when the trimmed first line equals the decoded expected reply
            // exactly.
            connected = reply.equals(TextCodec.pairsToString(expectedBytes));
            if (isNonZero(connected ? 1 : 0))
            {
              String title = reader.readLine();
              // The second line must be a decimal line count. A non-numeric value throws
              // NumberFormatException, which goes to the connection error handler.
              int lineCount = Integer.parseInt(reader.readLine());
              StringBuffer body = new StringBuffer();
              int n = constants34[1];
              while (!isAtLeast(n, lineCount))
              {
                // Each body line is followed by the decoded separator, including the last line. A
                // null line is appended as the text null.
                body.append(reader.readLine());
                
                byte[] joinBytes = new byte[constants34[0]];
                joinBytes[constants34[1]] = ((byte)constants34[1]);
                joinBytes[constants34[3]] = ((byte)constants34[10]);
                body.append(TextCodec.pairsToString(joinBytes));
                n++;
              }
              String footer = reader.readLine();
              
              // Title, body and footer are appended to MessageBoard before the table is parsed. A
              // later parse failure does not take them back, and they are added again on the next
              // attempt.
              MessageBoard.messages13.addElement(title);
              MessageBoard.messages13.addElement(body.toString());
              MessageBoard.messages13.addElement(footer);
              
              String table = reader.readLine();
              String entries = reader.readLine();
              
              byte[] listSeparatorBytes = new byte[constants34[0]];
              listSeparatorBytes[constants34[1]] = ((byte)constants34[1]);
              listSeparatorBytes[constants34[3]] = ((byte)constants34[46]);
              // Every entry in the entries line is trimmed and appended to inbox2. Like the
              // messages, these stay even when the table parse below fails.
              String[] entryList = TextUtil.split(entries, TextCodec.pairsToString(listSeparatorBytes));
              int e = constants34[1];
              while (!isAtLeast(e, entryList.length))
              {
                inbox2.addElement(entryList[e].trim());
                e++;
              }
              // The dialog is cleared once a valid reply has arrived, whether or not the table
              // parses.
              Game.dialog = null;
              try
              {
                byte[] rowSeparatorBytes = new byte[constants34[0]];
                rowSeparatorBytes[constants34[1]] = ((byte)constants34[1]);
                rowSeparatorBytes[constants34[3]] = ((byte)constants34[46]);
                // The rows are first filled into local arrays, and the Scoreboard fields are
                // replaced only after every row has parsed. A failure therefore leaves the old
                // scoreboard in place.
                String[] rows = TextUtil.split(table, TextCodec.pairsToString(rowSeparatorBytes));
                String[] newNames = new String[rows.length];
                String[] newTags = new String[rows.length];
                short[] newScores = new short[rows.length];
                byte[] newLevels = new byte[rows.length];
                int[] newOrder = new int[rows.length];
                int r = constants34[1];
                while (!isAtLeast(r, rows.length))
                {
                  String row = rows[r].trim();
                  
                  byte[] fieldSeparatorBytes = new byte[constants34[0]];
                  fieldSeparatorBytes[constants34[1]] = ((byte)constants34[1]);
                  fieldSeparatorBytes[constants34[3]] = ((byte)constants34[47]);
                  // Each row needs at least four fields. Fewer fields, a score outside the short
                  // range, or a level outside the byte range throws into the parse handler,
                  // before the Scoreboard arrays are replaced.
                  String[] fields = TextUtil.split(row, TextCodec.pairsToString(fieldSeparatorBytes));
                  newNames[r] = fields[constants34[1]];
                  newTags[r] = fields[constants34[3]];
                  newScores[r] = Short.parseShort(fields[constants34[0]]);
                  newLevels[r] = Byte.parseByte(fields[constants34[14]]);
                  // order starts as the identity, where row r maps to r, so that Scoreboard.sort
                  // has an index list to rearrange.
                  newOrder[r] = r;
                  r++;
                }
                // All five arrays are assigned together and have equal length, one entry per row.
                Scoreboard.names = newNames;
                Scoreboard.tags = newTags;
                Scoreboard.scores = newScores;
                Scoreboard.levels = newLevels;
                Scoreboard.order = newOrder;
                // Sort, ranking update and list update run in this order after the new arrays are
                // in place, so each step sees the fresh data.
                Scoreboard.sort();
                Ranking.update();
                Game.updateLists();
                Game.screenTransition.restart();
                
                // Reassigned from a table entry. This is the only place the loop's condition
                // changes.
                stopped = isNonZero(constants34[1]);
              }
              catch (Exception parseError)
              {
                // A table parse failure only shows the decoded wait message. stopped is unchanged,
                // so the loop tries again after the next sleep.
                byte[] failureBytes = new byte[constants34[7]];
                failureBytes[constants34[1]] = ((byte)constants34[1]);
                failureBytes[constants34[3]] = ((byte)constants34[48]);
                failureBytes[constants34[0]] = ((byte)constants34[16]);
                failureBytes[constants34[14]] = ((byte)constants34[49]);
                failureBytes[constants34[18]] = ((byte)constants34[1]);
                failureBytes[constants34[11]] = ((byte)constants34[50]);
                failureBytes[constants34[20]] = ((byte)constants34[1]);
                failureBytes[constants34[5]] = ((byte)constants34[51]);
                failureBytes[constants34[22]] = ((byte)constants34[1]);
                failureBytes[constants34[23]] = ((byte)constants34[52]);
                failureBytes[constants34[10]] = ((byte)constants34[1]);
                failureBytes[constants34[25]] = ((byte)constants34[53]);
                failureBytes[constants34[15]] = ((byte)constants34[1]);
                failureBytes[constants34[27]] = ((byte)constants34[54]);
                failureBytes[constants34[29]] = ((byte)constants34[1]);
                failureBytes[constants34[9]] = ((byte)constants34[6]);
                failureBytes[constants34[30]] = ((byte)constants34[1]);
                failureBytes[constants34[31]] = ((byte)constants34[51]);
                failureBytes[constants34[32]] = ((byte)constants34[1]);
                failureBytes[constants34[33]] = ((byte)constants34[6]);
                failureBytes[constants34[12]] = ((byte)constants34[1]);
                failureBytes[constants34[35]] = ((byte)constants34[54]);
                failureBytes[constants34[37]] = ((byte)constants34[1]);
                failureBytes[constants34[38]] = ((byte)constants34[55]);
                failureBytes[constants34[39]] = ((byte)constants34[1]);
                failureBytes[constants34[40]] = ((byte)constants34[56]);
                failureBytes[constants34[41]] = ((byte)constants34[1]);
                failureBytes[constants34[42]] = ((byte)constants34[51]);
                failureBytes[constants34[43]] = ((byte)constants34[1]);
                failureBytes[constants34[44]] = ((byte)constants34[57]);
                failureBytes[constants34[16]] = ((byte)constants34[1]);
                failureBytes[constants34[58]] = ((byte)constants34[59]);
                failureBytes[constants34[51]] = ((byte)constants34[1]);
                failureBytes[constants34[60]] = ((byte)constants34[61]);
                failureBytes[constants34[62]] = ((byte)constants34[1]);
                failureBytes[constants34[63]] = ((byte)constants34[56]);
                failureBytes[constants34[64]] = ((byte)constants34[1]);
                failureBytes[constants34[65]] = ((byte)constants34[51]);
                failureBytes[constants34[66]] = ((byte)constants34[1]);
                failureBytes[constants34[67]] = ((byte)constants34[57]);
                failureBytes[constants34[68]] = ((byte)constants34[1]);
                failureBytes[constants34[69]] = ((byte)constants34[70]);
                failureBytes[constants34[71]] = ((byte)constants34[1]);
                failureBytes[constants34[72]] = ((byte)constants34[73]);
                failureBytes[constants34[46]] = ((byte)constants34[1]);
                failureBytes[constants34[74]] = ((byte)constants34[75]);
                failureBytes[constants34[21]] = ((byte)constants34[1]);
                failureBytes[constants34[76]] = ((byte)constants34[70]);
                failureBytes[constants34[77]] = ((byte)constants34[1]);
                failureBytes[constants34[17]] = ((byte)constants34[73]);
                
                Game.showWait(TextCodec.pairsToString(failureBytes));
              }
            }
            else
            {
              // On a rejected reply, the server's next line is shown as the wait message.
              Game.showWait(reader.readLine());
            }
          }
        }
        catch (Exception connectError)
        {
          // Covers connection failures, closed streams and malformed header lines. A decoded
          // message is shown and the loop goes on.
          connectError.printStackTrace();
          
          byte[] errorBytes = new byte[constants34[34]];
          errorBytes[constants34[1]] = ((byte)constants34[1]);
          errorBytes[constants34[3]] = ((byte)constants34[78]);
          errorBytes[constants34[0]] = ((byte)constants34[1]);
          errorBytes[constants34[14]] = ((byte)constants34[56]);
          errorBytes[constants34[18]] = ((byte)constants34[1]);
          errorBytes[constants34[11]] = ((byte)constants34[79]);
          errorBytes[constants34[20]] = ((byte)constants34[1]);
          errorBytes[constants34[5]] = ((byte)constants34[55]);
          errorBytes[constants34[22]] = ((byte)constants34[1]);
          errorBytes[constants34[23]] = ((byte)constants34[80]);
          errorBytes[constants34[10]] = ((byte)constants34[1]);
          errorBytes[constants34[25]] = ((byte)constants34[51]);
          errorBytes[constants34[15]] = ((byte)constants34[1]);
          errorBytes[constants34[27]] = ((byte)constants34[81]);
          errorBytes[constants34[29]] = ((byte)constants34[1]);
          errorBytes[constants34[9]] = ((byte)constants34[56]);
          errorBytes[constants34[30]] = ((byte)constants34[16]);
          errorBytes[constants34[31]] = ((byte)constants34[82]);
          errorBytes[constants34[32]] = ((byte)constants34[1]);
          errorBytes[constants34[33]] = ((byte)constants34[51]);
          errorBytes[constants34[12]] = ((byte)constants34[1]);
          errorBytes[constants34[35]] = ((byte)constants34[83]);
          errorBytes[constants34[37]] = ((byte)constants34[16]);
          errorBytes[constants34[38]] = ((byte)constants34[84]);
          errorBytes[constants34[39]] = ((byte)constants34[1]);
          errorBytes[constants34[40]] = ((byte)constants34[81]);
          errorBytes[constants34[41]] = ((byte)constants34[1]);
          errorBytes[constants34[42]] = ((byte)constants34[51]);
          errorBytes[constants34[43]] = ((byte)constants34[1]);
          errorBytes[constants34[44]] = ((byte)constants34[55]);
          errorBytes[constants34[16]] = ((byte)constants34[16]);
          errorBytes[constants34[58]] = ((byte)constants34[85]);
          errorBytes[constants34[51]] = ((byte)constants34[1]);
          errorBytes[constants34[60]] = ((byte)constants34[50]);
          errorBytes[constants34[62]] = ((byte)constants34[1]);
          errorBytes[constants34[63]] = ((byte)constants34[51]);
          errorBytes[constants34[64]] = ((byte)constants34[1]);
          errorBytes[constants34[65]] = ((byte)constants34[81]);
          errorBytes[constants34[66]] = ((byte)constants34[16]);
          errorBytes[constants34[67]] = ((byte)constants34[86]);
          errorBytes[constants34[68]] = ((byte)constants34[1]);
          errorBytes[constants34[69]] = ((byte)constants34[50]);
          errorBytes[constants34[71]] = ((byte)constants34[1]);
          errorBytes[constants34[72]] = ((byte)constants34[51]);
          errorBytes[constants34[46]] = ((byte)constants34[1]);
          errorBytes[constants34[74]] = ((byte)constants34[57]);
          errorBytes[constants34[21]] = ((byte)constants34[1]);
          errorBytes[constants34[76]] = ((byte)constants34[70]);
          errorBytes[constants34[77]] = ((byte)constants34[1]);
          errorBytes[constants34[17]] = ((byte)constants34[73]);
          errorBytes[constants34[7]] = ((byte)constants34[1]);
          errorBytes[constants34[19]] = ((byte)constants34[75]);
          errorBytes[constants34[87]] = ((byte)constants34[1]);
          errorBytes[constants34[24]] = ((byte)constants34[70]);
          errorBytes[constants34[26]] = ((byte)constants34[1]);
          errorBytes[constants34[28]] = ((byte)constants34[73]);
          Game.showWait(TextCodec.pairsToString(errorBytes));
        }
      }
      catch (Exception ignored)
      {
        // Errors thrown outside the connection block, such as an interrupted sleep or a failure in
        // the title dialog, are ignored and the loop goes on.
        continue;
      }
    }
  }
  
  // Lookup table of encoded constants.
  private static void initConstants33()
  {
    // Every index used in this class must be below 88. The array is rebuilt whenever cinitclone
    // runs.
    constants34 = new int[88];
    constants34[0] = " ".length() << " ".length();
    constants34[1] = (0x11 ^ 0x1a) << (" ".length() << " ".length())
            & ~((0x9a ^ 0x91) << (" ".length() << " ".length()));
    constants34[2] = (45593 + 176574 - 214708 + 486364 << (" ".length() << " ".length()))
            + (10181579 + 3350442 - 6843191 + 5042819) - (1456012 + 457364 - 1751315 + 1324700 << "   ".length())
            + (435952 + 903316 - 56627 + 563232 << "   ".length());
    constants34[3] = " ".length();
    constants34[4] = 7785 + 96475 - -117300 + 6629 + (462925 + 1877703 - 2010134 + 1606283)
            - -(27536 + 366369 - 97854 + 230637) + (70066 + 34789 - 57061 + 57607) << (" ".length() << " ".length());
    constants34[5] = (0x15 ^ 0x1a) << " ".length() ^ (0xf ^ 0x16);
    constants34[6] = (0xdb ^ 0xc2) << (" ".length() << " ".length());
    constants34[7] = (0xb3 ^ 0xaa) << " ".length();
    constants34[8] = -" ".length();
    constants34[9] = "   ".length() << " ".length() ^ (0x5a ^ 0x53);
    constants34[10] = (115 + 6 - 47 + 69 ^ (0xdb ^ 0x9e) << " ".length()) << " ".length();
    constants34[11] = (0x6c ^ 0x49) << " ".length() ^ (0xc ^ 0x43);
    constants34[12] = (0x76 ^ 0x73) << (" ".length() << " ".length());
    constants34[13] = ((0xa4 ^ 0xbd) << (" ".length() << " ".length()) ^ (0x6e ^ 0x27))
            << (" ".length() << " ".length());
    constants34[14] = "   ".length();
    constants34[15] = "   ".length() << (" ".length() << " ".length());
    constants34[16] = ((0x5e ^ 0x55) << (" ".length() << (" ".length() << " ".length())) ^ 81 + 119 - 17 + 8)
            << " ".length();
    constants34[17] = (0x9d ^ 0xa2) << " ".length() ^ (0xc5 ^ 0x8a);
    constants34[18] = " ".length() << (" ".length() << " ".length());
    constants34[19] = 134 + 117 - 142 + 34 ^ (0x96 ^ 0xb9) << (" ".length() << " ".length());
    constants34[20] = "   ".length() << " ".length();
    constants34[21] = (148 + 45 - 69 + 33 ^ (0x4a ^ 0xf) << " ".length()) << " ".length();
    constants34[22] = " ".length() << "   ".length();
    constants34[23] = (0x8e ^ 0xbb) << " ".length() ^ (0x50 ^ 0x33);
    constants34[24] = 0x72 ^ 0x47;
    constants34[25] = (0x9d ^ 0x98) << (" ".length() << (" ".length() << " ".length())) ^ (0xf8 ^ 0xa3);
    constants34[26] = ((0xad ^ 0x98) << " ".length() ^ (0xfc ^ 0x8d)) << " ".length();
    constants34[27] = 0x85 ^ 0x88;
    constants34[28] = 116 + 21 - 44 + 42 ^ (0x12 ^ 0x19) << (" ".length() << (" ".length() << " ".length()));
    constants34[29] = ((0x44 ^ 1) << " ".length() ^ 93 + 96 - 76 + 28) << " ".length();
    constants34[30] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants34[31] = (0x39 ^ 0x12) << (" ".length() << " ".length()) ^ 32 + 113 - 27 + 71;
    constants34[32] = ((0xa4 ^ 0x8d) << " ".length() ^ (0xcd ^ 0x96)) << " ".length();
    constants34[33] = 0x6c ^ 0x49 ^ (0x8f ^ 0x94) << " ".length();
    constants34[34] = ((0x82 ^ 0x91) << (" ".length() << " ".length()) ^ (0x43 ^ 8)) << "   ".length();
    constants34[35] = 0xb8 ^ 0x8d ^ " ".length() << (0x94 ^ 0x91);
    constants34[36] = (0x1a ^ 0x33) << (" ".length() << " ".length()) ^ 1 + 146 - 67 + 77;
    constants34[37] = (0x86 ^ 0xc5 ^ (0xba ^ 0xb3) << "   ".length()) << " ".length();
    constants34[38] = 0x6e ^ 0x41 ^ (0xb8 ^ 0xbf) << "   ".length();
    constants34[39] = "   ".length() << "   ".length();
    constants34[40] = 107 + 128 - 120 + 40 ^ (0xe6 ^ 0xa7) << " ".length();
    constants34[41] = (0xbf ^ 0xc4 ^ (0xa0 ^ 0x9b) << " ".length()) << " ".length();
    constants34[42] = 0x30 ^ 0x2b;
    constants34[43] = ((0x63 ^ 0x42) << " ".length() ^ (0xe5 ^ 0xa0)) << (" ".length() << " ".length());
    constants34[44] = 0xb1 ^ 0xac;
    constants34[45] = 345 + 2657 - 2444 + 2775 << " ".length();
    constants34[46] = ((0x6f ^ 0x2e) << " ".length() ^ 45 + 45 - 53 + 100) << (" ".length() << " ".length());
    constants34[47] = (0x9c ^ 0x81) << " ".length();
    constants34[48] = (0xd5 ^ 0xc6) << (" ".length() << " ".length());
    constants34[49] = -(0x8f ^ 0xa6);
    constants34[50] = 0 + 212 - 102 + 145 ^ (0x22 ^ 0x69) << " ".length();
    constants34[51] = " ".length() << (0x69 ^ 0x6c);
    constants34[52] = ((0x6f ^ 0x70) << (" ".length() << " ".length()) ^ (0x3b ^ 0x5c))
            << (" ".length() << " ".length());
    constants34[53] = 0x5e ^ 0x31;
    constants34[54] = 154 + 30 - 61 + 100 ^ (0x17 ^ 0x48) << " ".length();
    constants34[55] = (0x28 ^ 0x1f) << " ".length();
    constants34[56] = (0x4c ^ 0x41) << "   ".length();
    constants34[57] = 0x42 ^ 0x31;
    constants34[58] = (0xdd ^ 0xc6) << (" ".length() << " ".length()) ^ (0x50 ^ 0x23);
    constants34[59] = -(" ".length() ^ (0x88 ^ 0x87) << " ".length());
    constants34[60] = (0xce ^ 0xc3) << " ".length() ^ (0x88 ^ 0xb3);
    constants34[61] = "   ".length() ^ "   ".length() << (0x10 ^ 0x15);
    constants34[62] = ((0x89 ^ 0xbc) << " ".length() ^ (0x72 ^ 9)) << " ".length();
    constants34[63] = 124 + 29 - 45 + 33 ^ (0x20 ^ 0x77) << " ".length();
    constants34[64] = ((0xdb ^ 0xbc) << " ".length() ^ 120 + 26 - 16 + 69) << (" ".length() << " ".length());
    constants34[65] = (0x16 ^ 0x31) << " ".length() ^ (8 ^ 0x63);
    constants34[66] = (0x80 ^ 0x93) << " ".length();
    constants34[67] = (0x41 ^ 0x12) << " ".length() ^ 85 + 82 - 149 + 111;
    constants34[68] = (0xac ^ 0xa9 ^ (0x5e ^ 0x47) & ~(0x23 ^ 0x3a)) << "   ".length();
    constants34[69] = (0xa8 ^ 0x8d) << (" ".length() << " ".length()) ^ 170 + 117 - 266 + 168;
    constants34[70] = (0x6e ^ 0x65) << " ".length() ^ (0x3d ^ 0x4e);
    constants34[71] = (0 + 114 - -15 + 22 ^ (0 ^ 0x41) << " ".length()) << " ".length();
    constants34[72] = 0x88 ^ 0xa3;
    constants34[73] = (153 + 217 - 266 + 147 ^ (0x15 ^ 0x74) << " ".length()) << " ".length();
    constants34[74] = 0x67 ^ 0x4a;
    constants34[75] = (0x79 ^ 0x42) << " ".length();
    constants34[76] = (0x60 ^ 0x6b) << "   ".length() ^ (0xf0 ^ 0x87);
    constants34[77] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    constants34[78] = (0xbc ^ 0x8d) << (" ".length() << " ".length()) ^ 26 + 102 - 2 + 17;
    constants34[79] = -(0x13 ^ 0x1f);
    constants34[80] = 0x68 ^ 0x19 ^ (0x14 ^ 0x1f) << " ".length();
    constants34[81] = (0xc9 ^ 0xbe ^ (0x26 ^ 0x13) << " ".length()) << (" ".length() << " ".length());
    constants34[82] = -((0x2a ^ 5) << (" ".length() << " ".length()) ^ 46 + 10 - -7 + 66);
    constants34[83] = 108 + 113 - 127 + 33 << " ".length() ^ 132 + 121 - 158 + 54;
    constants34[84] = -((0x9d ^ 0xb0) << " ".length() ^ (0x73 ^ 0x68));
    constants34[85] = -(0x1d ^ 0x32);
    constants34[86] = -(0x1d ^ 0x4a ^ (0x33 ^ 0xa) << " ".length());
    constants34[87] = ((0x95 ^ 0x98) << (" ".length() << " ".length()) ^ (0x9a ^ 0xa3))
            << (" ".length() << " ".length());
  }

  private static boolean isEqual(int a, int b) {
    return a == b;
  }
  
  private static boolean isAtLeast(int a, int b) {
    return a >= b;
  }
  
  private static boolean isBelow(int a, int b) {
    return a < b;
  }
  
  private static boolean isAbove(int a, int b) {
    return a > b;
  }
  
  private static boolean isNotNull(Object value) {
    return value != null;
  }
  
  private static boolean isNull35(Object value) {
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
  
  private static boolean isPositive(int value) {
    return value > 0;
  }
  
  private static boolean notEqualInt(int a, int b) {
    return a != b;
  }
  
  /**
   * Returns -1, 0 or 1 by comparing the two values. refresh uses it to test whether more than 30
   * hundredths of a second have passed.
   */
  private static int compareLong(long a, long b) {
    return a < b ? -1 : a == b ? 0 : 1;
  }

  static
  {
    // Runs once when the class loads, so constants34 and inbox2 exist before any constructor or
    // static method uses them.
    Static.regClass(86);
    cinitclone();
  }
  
  /**
   * These fields are declared after the static block but have no initializers, so the values
   * cinitclone sets while the block runs are not overwritten.
   */
  private static int[] constants34;
  public static boolean stopped;
  public static boolean connected;
  public static ObjectList inbox2;
  public static boolean greeted;
  
  /**
   * Refills the constant table and gives inbox2 a new empty list, which drops any entries added
   * before.
   */
  public static void cinitclone()
  {
    initConstants33();
    inbox2 = new ObjectList();
  }

  /**
   * Resets the static state and sets constants34 and inbox2 to null. cinitclone must run again
   * before any Lightning is built or serverLoop is called.
   */
  public static void clears() {
    stopped = false;
    connected = false;
    inbox2 = null;
    greeted = false;
    constants34 = null;
  }
}
